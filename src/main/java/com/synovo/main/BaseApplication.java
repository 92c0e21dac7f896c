/*
 * Sets the app up at launch: keeps a static base context, initialises chat preference storage and
 * SendBird, and registers receivers for screen on/off and for a language-change action.
 * attachBaseContext installs MultiDex before onCreate runs. The language receiver forwards each
 * broadcast to the static callLanguage methods of MainActivity and WebviewActivity, which push the
 * change to their web pages.
 */
package com.synovo.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.synovo.receiver.OnLockReceiver;
import com.sendbird.android.SendBird;
import com.sendbird.utils.PreferenceUtils;

public class BaseApplication extends MultiDexApplication {

    /* 초기 context */
    public static Context mContext;

    /* 버전 */
    public static final String VERSION = "3.0.40";

    protected OnLockReceiver receiver;
    protected BroadcastReceiver broadcast;

    @Override
    public void onCreate() {
        super.onCreate();

        // getContext() returns null until this assignment in onCreate.
        mContext = getBaseContext();

        PreferenceUtils.init(getApplicationContext());
        /* sendbird 최초 셋팅 */
        SendBird.init("YOUR_SENDBIRD_APP_ID", getApplicationContext());

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // A priority of 100 places this receiver ahead of lower-priority receivers for ordered
        // broadcasts of these actions.
        intentFilter.setPriority(100);

        receiver = new OnLockReceiver();
        registerReceiver(receiver, intentFilter);

        startService(new Intent(getApplicationContext(), OnLockReceiver.class));

        setBroadcast();
    }

    /**
     * Context 얻기
     * @return Context
     */
    public static Context getContext() {
        return mContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs in attachBaseContext so that classes in the secondary dex files can be loaded
        // before onCreate.
        MultiDex.install(this);
    }

    /* Broadcast 등록 */
    private void setBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.synovo.main.SEND_BROAD_CAST.language");

        broadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context mContext, Intent mIntent) {
                // Both calls only post a delayed bridge message, so onReceive returns straight
                // away.
                MainActivity.callLanguage();
                WebviewActivity.callLanguage();
            }
        };

        registerReceiver(broadcast, intentFilter);
    }
}
