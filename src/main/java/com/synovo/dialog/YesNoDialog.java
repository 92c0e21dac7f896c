/*
 * Builds a confirmation dialog from one layout and sends each way of closing it to a listener the
 * caller supplies. Each constructor calls construct() to inflate the layout and wire the buttons,
 * then sets the title, the message or which buttons show. The "yes" button, the "no" button and
 * the back key each install the matching listener with setOnDismissListener just before calling
 * dismiss(), so the caller's code runs from onDismiss. setLayout and setButton can change the
 * texts once the dialog is built.
 */
package com.synovo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.android.R;

public class YesNoDialog extends Dialog {

    private final Context mContext;

    private DialogInterface.OnDismissListener mYesListener = null;

    private DialogInterface.OnDismissListener mNoListener = null;

    /**
     * Set to true when the back key closes the dialog and not cleared by this class, so a caller
     * can read it after dismissal to tell a back press from a button press.
     */
    public boolean mIsBackKeyPressed = false;

    private LinearLayout layout_title;

    private TextView txt_title;

    private TextView txt_massage;

    private TextView btn_yes;

    private TextView btn_no;

    /**
     * No listeners are given here, so the yes button dismisses with a null dismiss listener, and
     * the no button and the back key only dismiss.
     */
    public YesNoDialog(Context context, boolean isCancelable, boolean isCancelTouchOutside) {
        super(context, R.style.full_screen_common_dialog);
        this.setCancelable(isCancelable);
        this.setCanceledOnTouchOutside(isCancelTouchOutside);

        this.mContext = context;
        construct();
    }

    /**
     * Shows the message with no title row, and the dialog is not cancelable.
     */
    public YesNoDialog(Context context, String massage, final DialogInterface.OnDismissListener yesListener, final DialogInterface.OnDismissListener noListener) {
        super(context, R.style.full_screen_common_dialog);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        this.mContext = context;
        this.mYesListener = yesListener;
        this.mNoListener = noListener;
        construct();
        // Must follow construct(), which is what assigns layout_title and txt_massage; before that
        // call they are null.
        layout_title.setVisibility(View.GONE);
        txt_massage.setText(massage);
    }

    /**
     * Single-button form: only "yes" is shown, and mNoListener stays null, so the back key just
     * dismisses.
     */
    public YesNoDialog(Context context, String title, String massage, final DialogInterface.OnDismissListener yesListener) {
        super(context, R.style.full_screen_common_dialog);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        this.mContext = context;
        this.mYesListener = yesListener;
        construct();
        setLayout(title, massage);
        btn_no.setVisibility(View.GONE);
    }

    /**
     * The title and message keep the layout's defaults until the caller calls setLayout.
     */
    public YesNoDialog(Context context, boolean isCancelable, boolean isCancelTouchOutside, final DialogInterface.OnDismissListener yesListener, final DialogInterface.OnDismissListener noListener) {
        super(context, R.style.full_screen_common_dialog);
        this.setCancelable(isCancelable);
        this.setCanceledOnTouchOutside(isCancelTouchOutside);

        this.mContext = context;
        this.mYesListener = yesListener;
        this.mNoListener = noListener;
        construct();
    }

    public void setLayout(String title, String massage) {
        // A null or empty title hides the whole title row; for example setLayout("", "Quit?")
        // shows only the message. The message view is made visible even when the message is null.
        if (title != null && ! "".equals(title)) {
            txt_title.setText(title);
            layout_title.setVisibility(View.VISIBLE);
        } else {
            layout_title.setVisibility(View.GONE);
        }

        txt_massage.setVisibility(View.VISIBLE);
        txt_massage.setText(massage);
    }

    /**
     * Both buttons get new text, including the "no" button when it is hidden.
     */
    public void setButton(String yesText, String noText) {
        btn_yes.setText(yesText);
        btn_no.setText(noText);
    }

    /**
     * Inflates the layout and looks up every view that the constructors and setLayout use, so it
     * has to run first in each constructor.
     */
    private void construct() {
        setContentView(R.layout.dialog_yesno);
        layout_title = (LinearLayout) findViewById(R.id.layout_title);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_massage = (TextView) findViewById(R.id.txt_massage);
        btn_yes = (TextView) findViewById(R.id.btn_yes);
        btn_no = (TextView) findViewById(R.id.btn_no);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is installed even when it is null, which clears any dismiss
                // listener already set, and dismiss() then fires it.
                setOnDismissListener(mYesListener);
                dismiss();
            }
        });


        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When there is no "no" listener, any dismiss listener already on the dialog is
                // left in place and runs on dismiss.
                if (mNoListener != null) {
                    setOnDismissListener(mNoListener);
                }
                dismiss();
            }
        });
    }

    /* Action */
    /* 뒤로 가기 버튼 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Takes the same route as the "no" button and also sets the flag. onKeyDown is called
        // whatever setCancelable was given, so the back key closes even a non-cancelable dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mIsBackKeyPressed = true;
            if (mNoListener != null) {
                setOnDismissListener(mNoListener);
            }
            dismiss();
        }

        // The key still goes to the default handling after the dialog has been dismissed.
        return super.onKeyDown(keyCode, event);
    }
}
