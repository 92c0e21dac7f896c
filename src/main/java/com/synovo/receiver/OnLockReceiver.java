package com.synovo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.synovo.utils.BaseConst;

/**
 * Registered by BaseApplication for screen on and off.
 */
public class OnLockReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        /* 화면 꺼짐: 잠금 화면 호출 */
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            context.sendBroadcast(new Intent(BaseConst.Action.ACTION_CALL_LOCK_SCREEN.getKey()));
        }
    }
}
