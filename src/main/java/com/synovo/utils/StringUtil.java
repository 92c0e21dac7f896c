/*
 * Static string helpers with no shared state: a minimum-length check, null tests that also treat
 * the text "null" as null, list joining, float parsing that falls back to 0, conversion between
 * UPPER_SNAKE column names and camelCase, and null-safe trim, compare and empty-string helpers.
 * camelcaseFromColumnString relies on capitalize for every piece after the first.
 */
package com.synovo.utils;

import android.util.Log;

import java.util.ArrayList;

public class StringUtil {

    /**
     * Returns false for fewer than two characters, e.g. "a" gives false and "ab" true; a null
     * message is caught, leaves the length at 0 and so also gives false.
     */
    public static boolean checkTwoStringLength(String message) {
        int messageLength = 0;
        int tmpsize = 0;
        boolean hasValidLength = true;

        try {
            messageLength = message.length();
            tmpsize = message.getBytes("EUC-KR").length; // 2씩 증가

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (messageLength < 2) {
            hasValidLength = false;
        } else if (messageLength == 1 && tmpsize == 2) { // 메시지 길이가 1이면서 tmpsize가 2일 경우는 한글만 2개 들어왔기 때문에 null처리
            hasValidLength = false;
        }

        return hasValidLength;
    }


    public static String printStringArray(String[] strarray) {
        StringBuilder builder = new StringBuilder();
        builder.append("String[]{ ");
        for (String str : strarray) {
            builder.append(str + " | ");
        }
        builder.append("}");

        // For {"a","b"} the result is ">>> ArrayString: String[]{ a | b | }", with a separator
        // after every element.
        return ">>> ArrayString: " + builder.toString();
    }

    public static boolean isNotNull(String s) {
        return !isNull(s);
    }


    public static boolean isNull(String s) {
        // The comparison ignores case, so "Null" and "NULL" count as null, while a single space
        // does not.
        return s == null || s.length() < 1 || s.toUpperCase().equals("NULL");
    }

    public static boolean isNotNull(String[] str) {
        return !isNull(str);
    }

    /**
     * True when the array is null or empty or any element is null by the single-string rule, so
     * isNotNull holds only when every element has real text.
     */
    public static boolean isNull(String[] str) {
        if (str == null || str.length < 1) {
            return true;
        }

        for (String string : str) {
            if (isNull(string)) {
                return true;
            }
        }

        return false;
    }


    public static String toStringFromArray(ArrayList<String> stringArr) {
        if (stringArr == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        int len = stringArr.size();
        // The separator is added only between elements, so ["a","b","c"] joins to "a, b, c" and an
        // empty list to "".
        for(int j=0; j<len; j++) {
            sb.append(stringArr.get(j));
            if(j<len-1) {
                sb.append(", ");
            }
        }

        Log.d("", sb.toString());

        return sb.toString();
    }


    /**
     * 스트링(arraylist)을 float 배열로 변환, 변환 실패 시 0
     * @param stringArr
     * @return
     */
    public static float[] convertStringArraytoFloatArray(ArrayList<String> stringArr) {

        if(stringArr == null) {
            return null;
        }

        // The result has one slot per element; an unparsable or null element throws inside
        // parseFloat and is stored as 0, so ["1.5","x"] gives [1.5, 0.0].
        float[] floatArray = new float[stringArr.size()];

        for(int i=0; i<stringArr.size(); i++) {
            try {
                floatArray[i] = Float.parseFloat(stringArr.get(i));
            } catch (Exception e) {
                floatArray[i] = 0f;
            }
        }

        return floatArray;
    }

    public static float convertStringtoFloat(String s) {
        float floatValue = 0f;

        if(s != null) {
            try {
                floatValue = Float.parseFloat(s);
            } catch (Exception e) {
                floatValue = 0f;
            }
        }
        return floatValue;
    }


    public static String camelcaseFromColumnString(String source) {
        StringBuilder builder = new StringBuilder();
        // Lowercasing first makes "USER_NAME_ID" split into user, name, id and build "userNameId";
        // empty pieces before the first real one leave the builder empty, so that next piece also
        // stays lowercase.
        String[] subStrs = source.toLowerCase().split("_");

        for (String str : subStrs) {
            if (builder.toString().equals("")) {
                builder.append(str);
            } else {
                builder.append(capitalize(str));
            }
        }

        return builder.toString();
    }


    public static String columnStringFromCamelcase(String source) {
        StringBuilder builder = new StringBuilder();
        // The split drops each capital letter and the limit -1 keeps trailing empty pieces, so
        // "userNameId" splits into "user", "ame", "d".
        String[] subStrs = source.split("[A-Z]", -1);
        char[] chars = source.toCharArray();
        int cnt = 0;
        int ccnt = 1;

        for (char c : chars) {
            // Each capital after the first character is put back in front of the piece that
            // follows its split point, turning those pieces into "Name" and "Id" before they are
            // joined with "_" and uppercased to "USER_NAME_ID".
            if (c >= 'A' && c <= 'Z' && cnt > 0) {
                subStrs[ccnt] = String.valueOf(c) + subStrs[ccnt];
                ccnt++;
            }
            cnt++;
        }

        for (int i = 0; i < subStrs.length; i++) {
            String str = subStrs[i];
            if (i == subStrs.length - 1) {
                builder.append(str);
            } else {
                builder.append(str);
                builder.append("_");
            }
        }

        return builder.toString().toUpperCase();
    }


    public static String capitalize(String line) {
        if (line.length() == 0) {
            return line;
        }

        // The rest of the word is lowercased too, so "hELLO" becomes "Hello".
        return line.substring(0, 1).toUpperCase() + line.substring(1).toLowerCase();
    }


    /**
     * Null-safe: two nulls are equal, and a null never equals a non-null string.
     */
    public static boolean equals(String a, String b) {
        if (a == null) {
            return b == null;
        } else {
            return a.equals(b);
        }
    }

    public static String safeTrim(String s) {
        if (s == null) {
            return s;
        } else {
            return s.trim();
        }
    }

    public static String toTitleCase(String s) {
        String[] tokens = s.split(" ");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < tokens.length; i++) {
            // An empty token, e.g. between a double space, keeps its space. Only the first letter
            // changes, so "hello wORLD" gives "Hello WORLD".
            if (tokens[i].length() > 0) {
                sb.append(Character.toUpperCase(tokens[i].charAt(0)));
                sb.append(tokens[i].substring(1));
            }
            sb.append(" ");
        }
        // The trim removes the space appended after the last token, and also one left by a leading
        // space in the input, so " a" gives "A".
        return sb.toString().trim();
    }

    /**
     * A null input becomes "" and any other string is returned as is, the same as nullToEmpty.
     */
    public static String nullCheck(String str) {
        String rVal = "";
        if (str == null) {
            rVal = "";
        } else {
            rVal = str;
        }
        return rVal;
    }

    public static String nullToEmpty(String data) {
        if (data == null) {
            return "";
        } else {
            return data;
        }
    }
}
