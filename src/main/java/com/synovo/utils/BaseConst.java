/*
 * Holds app-wide flags, endpoint and key strings, and integer codes for request and dialog types.
 * The flags and several strings are non-final statics, so code can change them at run time.
 * APPSTORE is computed from IS_APPSTORE once, when the class initializes, and does not follow
 * later changes to that flag.
 */
package com.synovo.utils;

public class BaseConst {

    public static boolean IS_DEBUG = false;
    public static boolean IS_APPSTORE = true;

    public static String ANDROID = "ANDROID";
    public static String APPSTORE = IS_APPSTORE ? "baidu" : "360";

    public static boolean IS_PERMISSION = false;

    /* Broadcast */
    public static final String BROAD_CAST_LANGUAGE = "com.synovo.main.SEND_BROAD_CAST.language";

    public static final String IDT_URL = "http://travel-app.example";
    public static final String IDT_DEBUG_URL = "http://203.0.113.10/main.act";
    public static final String ASSETS_URL = "file:///android_asset/index.html";
    public static final String IDT_SPLASH = "http://travel-app.example/img/splash/splash";
    public static final String SENDBIRD_APP_ID = "YOUR_SENDBIRD_APP_ID";
    public static final String IDT_CHANNEL_URL = "YOUR_SENDBIRD_CHANNEL_URL";

    public static final String IDT_ADMIN = "IDT_ADMIN";
    public static final String IDT_CONSULTING = "IDT_CONSULTING";
    public static final String IDT_CONSULTING_ROOM = "IDT_CONSULTING_ROOM";
    public static final String IDT_CHATTING_ROOM = "IDT_CHATTING_ROOM";



    /**
     * AUTH_INIT and AUTH_LOGIN are case labels in VoManager.getJsonData, so their values must stay
     * different from each other and from IDT_LOGOUT and IDT_LANGUAGE there, or that switch will not
     * compile.
     */
    public static final int AUTH_INIT = 0x0030;
    public static final int AUTH_LOGIN = 0x0010;
    /**
     * AUTH_LOGOUT is not a case label in VoManager.getJsonData; logout payloads there go through
     * IDTBridgeConst.IDT_LOGOUT.
     */
    public static final int AUTH_LOGOUT = 0x0020;

    public enum Action {
        /**
         * Each constant wraps a string that getKey returns.
         */
        ACTION_CALL_LOCK_SCREEN("com.samsung.nmcs.CALL.LOCK.SCREEN")

        ;

        Action(String name) {
            this.name = name;
        }

        private final String name;

        public String getKey() {
            return name;
        }
    }

    public static final int DIALOG_TYPE_ALERT = 0x1010;
    public static final int DIALOG_TYPE_CONFIRM = 0x1020;
    public static final int NOTI_DIALOG_TYPE_FINISH = 0x1000;

    /**
     * Lowercase ISO 639-1 language codes.
     */
    public static class LocaleLanguage{
        public static final String EN = "en";
        public static final String ZH = "zh";
        public static final String KO = "ko";
        public static final String LANGUAGE = "LANGUAGE";

    }

    public static class DialogCode {
        public static final int PROGRESS_DIALOG_ID = 1;
    }
}
