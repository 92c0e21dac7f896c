/*
 * Base for the app's activities. It tracks whether the app has come back to the foreground,
 * applies a saved language, shows yes/no, alert and progress dialogs, and offers navigation,
 * keyboard, toast and exit helpers. onCreate fills the static shared loginHelper and registers a
 * lifecycle callback; that callback's count of started activities sets mAppStatus, which onResume
 * copies into MainActivity.isScreen. Subclasses must assign mContext in their own onCreate,
 * because navigation, dialogs, toasts and the language check all use it. onDestroy closes the
 * dialogs and removes the callback.
 */
package com.synovo.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.widget.EditText;
import android.widget.Toast;

import com.synovo.android.R;
import com.synovo.dialog.YesNoDialog;
import com.synovo.manager.ConnectionManager;
import com.synovo.manager.LoginHelper;
import com.synovo.utils.BaseConst;
import com.synovo.utils.BasePreference;
import com.synovo.utils.LanguageUtil;
import com.sendbird.android.SendBird;
import com.sendbird.utils.PreferenceUtils;

import java.util.TimerTask;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * MyActivityLifecycleCallbacks writes these values from its count of started activities, and
     * onResume maps them onto MainActivity.isScreen.
     */
    public enum AppStatus {
        BACKGROUND,
        RETURNED_TO_FOREGROUND,
        FOREGROUND;
    }

    /* Timer 시간 */
    private static final int MILLIS_IN_SEC = 1000;

    /* BackKey Timer 시간 */
    private static final int BACKKEY_TIMEOUT = 1;

    /* timer expired 번호 */
    private static final int MSG_TIMER_EXPIRED = 1;

    /**
     * Built once in onCreate; setLanguagePack depends on it, which holds because onResume always
     * follows onCreate.
     */
    private LanguageUtil languageUtil;

    private AlertDialog alertDialog;

    protected Context mContext = null;

    /**
     * Static, so every activity shares one helper; it is reassigned in each onCreate, and
     * MainActivity's static callAutoLogin reads it.
     */
    public static LoginHelper loginHelper;

    /* 프로그래스 바 */
    protected android.app.ProgressDialog progressDialog;

    /* permission */
    protected String mPermissions[] = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA
    };

    private boolean isBackKeyPressed = false;

    /* 현재 시간 */
    private long currentTimeByMillis = 0;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * When true, the next onResume broadcasts a lock-screen request once and then clears the flag.
     */
    public boolean mCallLockScreen = false;

    /**
     * Each activity instance has its own callback object, so it has its own counter and status
     * from the moment it registers in onCreate.
     */
    private MyActivityLifecycleCallbacks lifecycleCallbacks = new MyActivityLifecycleCallbacks();

    /**
     * A Handler built with no arguments is bound to the looper of the thread that creates the
     * activity. Once startTimer's delay has passed, the expiry message clears isBackKeyPressed.
     */
    private Handler backTimerHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIMER_EXPIRED)
            {
                isBackKeyPressed = false;
            }
        }
    };

    /**
     * Stops at the first permission that is not granted. If BaseConst.IS_PERMISSION is set, it
     * clears it so this happens only once and goes back to MainActivity, finishing this activity.
     * If every permission is granted, nothing happens.
     */
    protected void permissionCheck() {
        for (String permission : mPermissions) {
            /* 거부 했을경우 */
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                if (BaseConst.IS_PERMISSION) {
                    BaseConst.IS_PERMISSION = false;
                    goActivity(MainActivity.class, null, true);
                }
                break;
            }
        }
    }

    /**
     * Extras are copied from the intent passed in. With finishFlag, CLEAR_TOP|SINGLE_TOP reuses an
     * existing instance of the target and removes the activities above it, and this activity then
     * finishes. The transition animation is set right after startActivity so that it applies to
     * this switch.
     */
    public void goActivity(Class<?> goClass, Intent intent, boolean finishFlag) {
        Intent nextView = new Intent(mContext, goClass);

        if (intent != null) {
            nextView.putExtras(intent);
        }

        if (finishFlag) {
            nextView.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        mContext.startActivity(nextView);
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

        if (finishFlag) {
            finish();
        }
    }

    /**
     * This runs before a subclass has set mContext, so initLoginHelper is given this activity
     * directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoginHelper(this);

        if(languageUtil == null) {
            languageUtil = new LanguageUtil(this, getBaseContext());
        }

        getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    protected void initLoginHelper(Context mContext) {
        loginHelper = LoginHelper.getInstance(mContext);
    }

    protected String getLoginUserId() {
        return loginHelper.getUserId();
    }

    protected String getUserNicName() {
        return loginHelper.getUserNicName();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mCallLockScreen) {
            showLockScreen();
            mCallLockScreen = false;
        }
        setLanguagePack();

        // At this point the callback has already counted this activity's start. For example,
        // coming back from the background makes the count 1, so the status is
        // RETURNED_TO_FOREGROUND and isScreen becomes true. Any other status makes it false.
        if(getAppStatus() == AppStatus.BACKGROUND) {
            MainActivity.isScreen = false;
        } else if(getAppStatus() == AppStatus.RETURNED_TO_FOREGROUND) {
            MainActivity.isScreen = true;
        } else if(getAppStatus() == AppStatus.FOREGROUND) {
            MainActivity.isScreen = false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
            case Configuration.ORIENTATION_PORTRAIT:
                break;
        }
    }

    protected void initLayout() {}

    /**
     * A stored "LANGUAGE" value that differs from the current system language is applied through
     * LanguageUtil on every resume.
     */
    protected void setLanguagePack() {
        String language = languageUtil.getSystemLanguage();
        String savedLanguage = BasePreference.getString(mContext, "LANGUAGE");

        if(savedLanguage != "" && !savedLanguage.equals(language)) {
            languageUtil.setLanguage(savedLanguage);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses both kinds of progress dialog and removes the lifecycle callback added in
        // onCreate, so the Application stops calling into this destroyed instance.
        if(alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        closeProgressBar();
        hideProgress();
        getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void onClick(View v) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Views that use this listener get the activity's default touch result.
        return super.onTouchEvent(event);
    }

    /* 잠금 화면 호출 */
    private void showLockScreen(){
        // The action string comes from BaseConst; whatever receiver is registered for that action
        // handles the lock screen.
        Intent intent = new Intent(BaseConst.Action.ACTION_CALL_LOCK_SCREEN.getKey());
        sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Counts started minus stopped activities. For example, starting A gives 1 and
     * RETURNED_TO_FOREGROUND; starting B before A stops gives 2 and FOREGROUND; stopping A gives 1
     * with no change; stopping B gives 0 and BACKGROUND.
     */
    public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks{

        private int running = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            running++;
            if(running == 1){
                mAppStatus = AppStatus.RETURNED_TO_FOREGROUND;
            }else if(running > 1){
                mAppStatus = AppStatus.FOREGROUND;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            running--;

            if(running == 0){
                mAppStatus = AppStatus.BACKGROUND;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * FINISH and CONFIRM show the two-button dialog, and ALERT shows the single-button one; any
     * other tag shows nothing. The listeners run from onDismiss because YesNoDialog routes each
     * button to them. When a JsResult is given, "yes" confirms it and "no" or back cancels it.
     */
    protected void showNotificationDialog(final int tag, String title, String message, final JsResult result){
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        switch (tag) {
            case BaseConst.NOTI_DIALOG_TYPE_FINISH:
            case BaseConst.DIALOG_TYPE_CONFIRM:
                YesNoDialog dialog = new YesNoDialog(mContext, true, true, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        // For the FINISH tag, "yes" ends the app.
                        if(tag == BaseConst.NOTI_DIALOG_TYPE_FINISH){
                            killApplication();
                        } else {
                            dialog.dismiss();
                        }
                        dialog.dismiss();
                        if (result != null) {
                            result.confirm();
                        }
                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.dismiss();
                        if (result != null) {
                            result.cancel();
                        }
                    }
                });

                // An empty title hides the title row, which is how MainActivity's callers get a
                // message-only dialog.
                dialog.setLayout(title, message);
                dialog.show();
                // Runs after show(), overriding the cancelable flag passed to the constructor, so
                // a touch outside no longer cancels the dialog; the back key still closes it
                // through YesNoDialog.onKeyDown.
                dialog.setCancelable(false);
                break;

            case BaseConst.DIALOG_TYPE_ALERT:
                // Single "yes" button; with no "no" listener, a back press only dismisses.
                YesNoDialog dialog2 = new YesNoDialog(mContext, title, message, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                dialog2.show();
                dialog2.setCancelable(false);
                break;
        }
    }

    /**
     * Closes any earlier platform progress dialog first, so at most one is tracked in
     * progressDialog.
     */
    public void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        closeProgressBar();
        progressDialog = new android.app.ProgressDialog(this);

        // A null or empty message becomes "", and then no message is set at all.
        if (message == null || "".equals(message)) {
            message = "";
        }

        if (cancelListener != null) {
            progressDialog.setOnCancelListener(cancelListener);
        }

        if(!message.equals("")) {
            progressDialog.setMessage(message);
        }

        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    /**
     * progressDialog is set to null whether or not it was showing.
     */
    public void closeProgressBar() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        progressDialog = null;
    }

    /**
     * The keyboard request runs on the java.util.Timer's own thread after 500 ms; the try covers
     * only the scheduling, not the later call.
     */
    public static void showKeyboard(final Context mContext, final EditText editText) {
        try {
            TimerTask delaybytime = new TimerTask() {
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                }
            };
            java.util.Timer t = new java.util.Timer();
            t.schedule(delaybytime, 500);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void hideKeyboard(final EditText editText) {
        // Posting to the view puts the hide on the UI thread after the work already queued for
        // that view. It uses mContext, which must be set by then.
        editText.post(new Runnable() {
            @Override
            public void run() {
                try {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void Toast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public void ToastLong(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
    }

    /* 앱 완전 종료 */
    protected void killApplication() {
        // Finishes this activity and the ones below it in the task that share its affinity, then
        // ends the process with exit status 0.
        ActivityCompat.finishAffinity(this);
        System.exit(0);
    }

    /**
     * mode is ignored; this only hides the custom progress dialog.
     */
    protected void finishAuthCheck(int mode) {
        hideProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Only MainActivity asks for confirmation; every other activity keeps the default back
        // behaviour.
        if (mContext instanceof MainActivity) {
            // Logout starts before the dialog appears, so it happens whichever button the user
            // then picks. The connected flag is cleared once the disconnect callback fires.
            if (loginHelper != null && loginHelper.isLoginInfo() && !"".equals(loginHelper.getUserId())) {
                ConnectionManager.logout(new SendBird.DisconnectHandler() {
                    @Override
                    public void onDisconnected() {
                        PreferenceUtils.setConnected(false);
                    }
                });
            }

            showNotificationDialog(BaseConst.NOTI_DIALOG_TYPE_FINISH, "", getString(R.string.app_finish), null);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posts the expiry message after BACKKEY_TIMEOUT * MILLIS_IN_SEC = 1 * 1000 = 1000 ms.
     */
    private void startTimer() {
        backTimerHandler.sendEmptyMessageDelayed(MSG_TIMER_EXPIRED, BACKKEY_TIMEOUT * MILLIS_IN_SEC);
    }

    /**
     * This is the app's own com.synovo.main.ProgressDialog, not the platform one held in
     * progressDialog.
     */
    ProgressDialog progress = null;
    protected Dialog createdDialog(int id) {
        switch (id) {
            case BaseConst.DialogCode.PROGRESS_DIALOG_ID:
                // Each request for this id builds a new dialog and overwrites progress, so
                // hideProgress dismisses only the newest one. For any other id, the existing value
                // is returned, which may be null.
                progress = new ProgressDialog(mContext);
                progress.setCancelable(false);
        }

        return progress;
    }

    protected void showProgress() {
        createdDialog(BaseConst.DialogCode.PROGRESS_DIALOG_ID).show();
    }

    protected void hideProgress() {
        if(progress != null) {
            progress.dismiss();
        }
    }

    /**
     * Stays FOREGROUND until the callback sees its first start or stop.
     */
    AppStatus mAppStatus = AppStatus.FOREGROUND;

    public AppStatus getAppStatus(){
        return mAppStatus;
    }

    /**
     * True only while the last started transition was from zero activities to one.
     */
    public boolean isReturnedForground(){

        return mAppStatus == AppStatus.RETURNED_TO_FOREGROUND;
    }


}
