/*
 * Hosts the settings screens. On first creation it puts a SettingListFragment in the list
 * container. Its fragments then set the header text through setTitle and can claim the back key
 * through the registered listener.
 */
package com.synovo.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.synovo.android.R;
import com.synovo.main.fragment.SettingListFragment;

public class SettingActivity extends BaseActivity {
    private onBackPressedListener mOnBackPressedListener;

    TextView txt_setting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_settings );
        mContext = this;

        txt_setting = (TextView) findViewById( R.id.txt_setting );

        // Runs only on first creation, because after recreation the fragment manager restores its
        // fragments itself.
        if (savedInstanceState == null) {
            SettingListFragment fragment = SettingListFragment.newInstance();

            FragmentManager manager = getSupportFragmentManager();
            manager.popBackStack();
            manager.beginTransaction().replace( R.id.container_list, fragment ).commit();
        }
    }

    interface onBackPressedListener {
        boolean onBack();
    }

    public void setOnBackPressedListener(onBackPressedListener listener) {
        mOnBackPressedListener = listener;
    }

    @Override
    public void onBackPressed() {
        // The listener gets the first chance: returning true consumes the press, and otherwise
        // default handling pops the back stack or closes the activity.
        if (mOnBackPressedListener != null && mOnBackPressedListener.onBack()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Overload taking a String, so a fragment passing a String changes the header TextView rather
     * than the window title.
     */
    public void setTitle(String text) {
        txt_setting.setText( text );
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition( R.anim.slide_out_up, R.anim.slide_in_up );
    }
}
