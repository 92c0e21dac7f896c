/*
 * A loading dialog that only shows the dialog_loading_progress layout in the NewDialog style;
 * BaseActivity's showProgress and hideProgress create and dismiss it.
 */
package com.synovo.main;

import android.app.Dialog;
import android.content.Context;

import com.synovo.android.R;

public class ProgressDialog extends Dialog {

    private static final String TAG = ProgressDialog.class.getSimpleName();

    public ProgressDialog(Context context) {
        super(context, R.style.NewDialog);
        construct(context);
    }

    private void construct(Context context) {
        setContentView(R.layout.dialog_loading_progress);
    }
}
