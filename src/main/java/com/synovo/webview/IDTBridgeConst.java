/*
 * Distinct integer event codes that pick the branches of the web bridge's switch statements, plus
 * string preference keys.
 */
package com.synovo.webview;

public class IDTBridgeConst {
    public static final int IDT_JOIN = 0x0010;
    public static final int IDT_LOGIN = 0x0020;
    public static final int IDT_AUTO = 0x0030;
    public static final int IDT_LOGINOUT = 0x0040;
    public static final int IDT_CHAT = 0x0060;
    public static final int IDT_LOGOUT = 0x0050;
    public static final int IDT_CONSULTING = 0x0070;
    public static final int IDT_OPEN_CHAANEL= 0x0080;
    public static final int IDT_LANGUAGE= 0x0090;

    /**
     * Preference key for the auto-login flag; logout writes "N" here.
     */
    public static final String IDT_AUTO_LOGIN = "IDT_AUTO_LOGIN";
    public static final String IDT_APP_LANGUAGE = "IDT_APP_LANGUAGE";
}
