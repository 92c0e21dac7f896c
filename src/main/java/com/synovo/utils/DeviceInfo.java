/*
 * Static queries for telephony identifiers, build and app versions, location and notification
 * settings, locale, time zone and storage sizes. The identifier methods check READ_PHONE_STATE at
 * run time only on API 23 and up, where runtime permissions begin. Below that they call
 * TelephonyManager without a check. Most failures end in an empty string or zero, but getBrand,
 * getIMEI and the locale calls have no catch.
 */
package com.synovo.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {

    /**
     * Returns the line-1 number, else the SIM serial when that is null. The result is an empty
     * string when neither exists or when the permission is missing on API 23 and up.
     */
    public static String getPhoneNumber(Context c) {
        String PhoneNum = "";

        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(c, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telManager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    // An exception from either read is logged and leaves whatever value was
                    // already assigned.
                    if (telManager.getLine1Number() != null) {
                        PhoneNum = telManager.getLine1Number();
                    } else {
                        if (telManager.getSimSerialNumber() != null) {
                            PhoneNum = telManager.getSimSerialNumber();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {

            TelephonyManager telManager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                if (telManager.getLine1Number() != null) {
                    PhoneNum = telManager.getLine1Number();
                } else {
                    if (telManager.getSimSerialNumber() != null) {
                        PhoneNum = telManager.getSimSerialNumber();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return PhoneNum;
    }

    public static String getIMEI(Context c) {
        String IMEI = "";

        // No catch here: any exception from getDeviceId reaches the caller.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(c, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telManager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
                IMEI = telManager.getDeviceId();
            }
        } else {
            TelephonyManager telManager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
            IMEI = telManager.getDeviceId();
        }

        // Falls back to ANDROID_ID when the device id is null or empty by StringUtil.isNull, which
        // also covers a denied permission on API 23 and up.
        if (StringUtil.isNull(IMEI)) {
            IMEI = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return IMEI;
    }

    public static String getBrand(Context c) {
        TelephonyManager telManager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        return telManager.getSimOperatorName();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBuildVersion() {
        return Build.DISPLAY;
    }

    public static String getAppVersion(Context c) {
        String version = "";
        try {
            PackageInfo pi = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            version = pi.versionName;
            // A null or empty versionName becomes "1.0.0", and a package that is not found leaves
            // "".
            if (StringUtil.isNull(version)) {
                version = "1.0.0";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static boolean isGpsOn(Context context) {
        String allowedLocationProviders;
        LocationManager locationService = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The provider flag is checked first, and the settings string is read only when that flag
        // reports off. Either source reporting on gives true.
        boolean isEnabled = locationService.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Second check: the provider list in LOCATION_PROVIDERS_ALLOWED must contain "gps"
        // anywhere; a missing list counts as off.
        if (!isEnabled) {
            allowedLocationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return allowedLocationProviders != null && allowedLocationProviders.matches(".*gps.*");
        } else {
            return isEnabled;
        }
    }

    public static boolean isNotications(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static String getLocale(Context context) {
        Locale currentLocal = context.getResources().getConfiguration().locale;
        String language = currentLocal.getLanguage().toLowerCase();
        String country = currentLocal.getCountry().toUpperCase();
        // Lowercased language plus uppercased country, for example en_US; an empty country gives
        // "en_".
        return language + "_" + country;
    }

    public static Locale getCurrentLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    public static String getDisplayLocale() {
        Locale currentLocal = Locale.getDefault();
        return currentLocal.getDisplayLanguage();
    }

    public static String getDiffGMTTimeZone(Context context) {
        Locale currentLocale = getCurrentLocale(context);
        // The calendar's GMT zone does not reach the formatter, which uses the default time zone.
        // The result is therefore the device zone's short name, for example GMT+09:00 for a UTC+9
        // zone without an abbreviation.
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), currentLocale);
        Date currentLocalTime = mCalendar.getTime();
        SimpleDateFormat date = new SimpleDateFormat("z");
        String localTime = date.format(currentLocalTime);
        Log.d("", ">>>> " + localTime);
        return localTime;
    }


    /********** Checks whether external storage is mounted **********/
    private static boolean IsExternalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /********** Gets the internal memory size.  **********/
    public static long GetTotalInternalMemorySize() {
        File pathName = Environment.getDataDirectory();
        StatFs statFS = new StatFs(pathName.getPath());
        // blockData is a long, so the int block count is widened before multiplying. For example,
        // 2,000,000 blocks of 4096 bytes gives 8,192,000,000 without overflow.
        long blockData = statFS.getBlockSize();
        return statFS.getBlockCount() * blockData;
    }

    /********** Get internal memory size available **********/
    public static long GetAvailableInternalMemorySize() {
        File pathName = Environment.getDataDirectory();
        StatFs statFS = new StatFs(pathName.getPath());
        long blockData = statFS.getBlockSize();
        // Counts only the blocks available to applications, not every free block.
        return statFS.getAvailableBlocks() * blockData;
    }

    /********** Obtaining Expanded Memory Size **********/
    public static long GetTotalExternalMemorySize() {
        long rtnVal = 0;
        // Returns 0 when external storage is not mounted, so 0 can mean either no storage or no
        // space.
        if (IsExternalMemoryAvailable()) {
            File pathName = Environment.getExternalStorageDirectory();
            StatFs statFS = new StatFs(pathName.getPath());
            long blockData = statFS.getBlockSize();
            rtnVal = statFS.getBlockCount() * blockData;
        }
        return rtnVal;
    }

    /********** Obtaining available memory space **********/
    public static long GetAvailableExternalMemorySize() {
        long rtnVal = 0;
        if (IsExternalMemoryAvailable()) {
            File pathName = Environment.getExternalStorageDirectory();
            StatFs statFS = new StatFs(pathName.getPath());
            long blockData = statFS.getBlockSize();
            rtnVal = statFS.getAvailableBlocks() * blockData;
        }
        return rtnVal;
    }

    /**
     * Divides by 1024 at most twice, in integer steps, so results stop at MB and are truncated; no
     * unit means bytes. For example, 1,500,000,000 becomes 1,464,843 KB, then 1430 MB, shown as
     * "1,430MB".
     */
    public static String FormatSize(long size) {
        String formatString = null;
        String s = "";
        if (size >= 1024) {
            formatString = "KB";
            size /= 1024;
            if (size >= 1024) {
                formatString = "MB";
                size /= 1024;
            }
        }
        StringBuilder formatted = new StringBuilder(Long.toString(size));
        // Inserts commas every three digits from the right. For "1234567", count 4 gives
        // "1234,567", then count 1 gives "1,234,567".
        int count = formatted.length() - 3;
        while (count > 0) {
            formatted.insert(count, ',');
            count -= 3;
        }
        s = formatted.toString();

        if (null != formatString) {
            s += formatString;
        }
        return s;
    }
}
