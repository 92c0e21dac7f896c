/*
 * Base64 and URL-encoding helpers, plus a length test that decides whether stored text is treated
 * as encoded.
 */
package com.synovo.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class EncryptUtil {

    public static String getBase64encode(String value) {
        // Base64.DEFAULT wraps lines and appends a newline, so encoded values end with "\n".
        return Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
    }

    public static String getBase64decode(String value) {
        return new String(Base64.decode(value, Base64.DEFAULT));
    }

    public static String getURLEncode(String value) {
        String result = null;
        try {
            // Percent-escapes use EUC-KR bytes, not UTF-8; the result is null if that charset is
            // unsupported.
            result = URLEncoder.encode(value, "euc-kr");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getURLDecode(String value) {
        String result = null;
        try {
            result = URLDecoder.decode(value, "euc-kr");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isEncrypt(String value) {
        // Any string longer than seven characters counts as encoded; its content is never checked.
        if (value == null || "".equals(value))
            return false;
        if (value.length()<= 7)
            return false;
        return true;
    }

}
