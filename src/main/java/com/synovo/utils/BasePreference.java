package com.synovo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's SharedPreferences.
 */
public class BasePreference {
    private static final String PREFERENCE_NAME = "BasePreference";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Gives the literal "" for a key never set; BaseActivity.setLanguagePack compares with it by
     * reference.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /* Stores the object as JSON */
    public static void setJson(Context context, String key, Object object) {
        setString(context, key, new Gson().toJson(object));
    }

    /**
     * Gives the stored object of the class of object, or object itself when nothing is stored.
     */
    public static <T> T getJson(Context context, String key, T object) {
        String json = getString(context, key);
        if ("".equals(json)) {
            return object;
        }
        return (T) new Gson().fromJson(json, object.getClass());
    }
}
