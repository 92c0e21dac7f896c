package com.synovo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 인터넷 연결 여부 확인 유틸
 */
public final class NetworkUtils {

    /**
     * Check Network Contected
     *
     * @param context
     * @return boolean
     */
    public static boolean isNetworkContected(Context context) {
        // 인터넷 연결 여부 확인하기
        NetworkInfo wifi = getWifiNetwork(context);
        NetworkInfo mobile = getMobileNetwork(context);
        NetworkInfo mobile4G = getMobileNetwork4G(context);

        boolean TMobile4G = false;
        // Each network's info may be null on a device without that radio, so it is checked
        // before use.
        if (mobile4G != null) {
            TMobile4G = mobile4G.isConnectedOrConnecting();
        }

        // Connected or still connecting on any one of the three networks counts as true.
        return (((wifi != null) && wifi.isConnectedOrConnecting()) || ((mobile != null) && mobile.isConnectedOrConnecting()) || TMobile4G);
    }

    /**
     * Get Wifi Network Info
     *
     * @param context
     * @return
     */
    public static NetworkInfo getWifiNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Get Mobile 3G Network Info
     *
     * @param context
     * @return
     */
    public static NetworkInfo getMobileNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

    }

    /**
     * Get Moblie 4G (WiMAX) Network Info
     *
     * @param context
     * @return
     */
    public static NetworkInfo getMobileNetwork4G(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
    }

    /**
     * Check Available connect internet
     *
     * @param context
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context) {
        // 인터넷 연결 여부 확인하기
        NetworkInfo wifi = getWifiNetwork(context);
        NetworkInfo mobile = getMobileNetwork(context);
        NetworkInfo mobile4G = getMobileNetwork4G(context);

        boolean TMobile4G = false;
        if (mobile4G != null) {
            TMobile4G = mobile4G.isConnectedOrConnecting();
        }

        // Wi-Fi and mobile are tested for availability, but WiMAX still uses
        // connected-or-connecting.
        return (((wifi != null) && wifi.isAvailable()) || ((mobile != null) && mobile.isAvailable()) || TMobile4G);
    }

    /**
     * Get Network Type Name
     *
     * @param context
     * @return String
     */
    public static String getNetwork(Context context) {
        ConnectivityManager cni = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no active network, as getActiveNetworkInfo does.
        NetworkInfo active = cni.getActiveNetworkInfo();
        return active != null ? active.getTypeName() : null;
    }

    /*
     *	현재 네트워크 상태에 따라 3G나 WIFI로 반환
     */
    public static String getNetworkTypeName(Context context) {
        String type = null;
        // Mobile is checked first, so "3G" wins when both networks are connected. Returns null
        // when neither is connected; a network whose info is null (no such radio) is not connected.
        NetworkInfo mobile = getMobileNetwork(context);
        NetworkInfo wifi = getWifiNetwork(context);
        if (mobile != null && mobile.isConnected()) {
            type = "3G";
            return type;
        } else if (wifi != null && wifi.isConnected()) {
            type = "WIFI";
            return type;
        }
        return type;
    }
}
