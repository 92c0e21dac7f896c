/*
 * Stores chat state in the private preferences file named sendbird; init must run before any
 * getter or setter.
 */
package com.sendbird.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the SendBird sample app's PreferenceUtils: the chat state kept in SharedPreferences.
 */
public class PreferenceUtils {
    private static Context mAppContext;

    public static void init(Context appContext) {
        mAppContext = appContext;
    }

    private static SharedPreferences getSharedPreferences() {
        return mAppContext.getSharedPreferences("sendbird", Context.MODE_PRIVATE);
    }

    public static void setConnected(boolean tf) {
        getSharedPreferences().edit().putBoolean("connected", tf).apply();
    }

    public static boolean getConnected() {
        return getSharedPreferences().getBoolean("connected", false);
    }

    public static void setNickname(String nickname) {
        getSharedPreferences().edit().putString("nickname", nickname).apply();
    }
}
