/*
 * Static helpers that format millisecond or Date values with SimpleDateFormat and compare days,
 * weeks and months with Calendar. Every call builds a new formatter, so no formatter instance is
 * shared between calls or threads. Same-day checks format both values with one pattern and compare
 * the strings. Week and day arithmetic goes through Calendar.add in the default locale and time
 * zone.
 */
package com.synovo.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private DateUtils() {
    }

    public static String stringFromDate(String strfmt) {
        SimpleDateFormat sdf = new SimpleDateFormat(strfmt, Locale.getDefault());
        Date date = new Date();
        return sdf.format(date);
    }

    public static boolean dateCheck(String date) {
        // The argument must match today rendered exactly as "yyyy. MM. dd.", dots and spaces
        // included; a string missing one space never matches.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy. MM. dd.", Locale.getDefault());
        Date curDate = new Date();
        String strCurDate = sdf.format(curDate);
        return strCurDate.equals(date);
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(time);
    }

    public static String formatDateTime(long time) {
        // Timestamps from today show only hours and minutes, and any other day shows the full
        // date.
        if (isToday(time)) {
            return formatTime(time);
        } else {
            return formatDate(time);
        }
    }

    public static String displayFullDate(long miliseconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(miliseconds);
    }

    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time);
    }

    public static String defaultformatDate(Date date) {
        // The pattern ends with a literal dot, giving eight digits followed by ".".
        return new SimpleDateFormat("yyyyMMdd.").format(date);
    }

    public static boolean isToday(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy. MM. dd.", Locale.getDefault());
        return sdf.format(time).equals(sdf.format(System.currentTimeMillis()));
    }

    public static boolean hasSameDate(long time1, long time2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Any two instants on the same calendar day in the default time zone match, whatever their
        // hours.
        return sdf.format(time1).equals(sdf.format(time2));
    }

    public static String formatStringDate(long time) {
        return new SimpleDateFormat("E d, MMMM", Locale.getDefault()).format(time);
    }

    public static String formatStringMonth(long time) {
        // The month name is always English, whatever the device locale.
        return new SimpleDateFormat("MMMM", Locale.ENGLISH).format(time);
    }

    public static String formatMonth(long time) {
        // Returns the two-digit day of the month, such as 05.
        return new SimpleDateFormat("dd", Locale.getDefault()).format(time);
    }

    public static int getCurrentWeek(Date date) {
        return operateWeek(date, 0);

    }

    public static int operateWeek(Date date, int week) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(date);
        // An offset of 0 skips add and returns the date's own week number; a negative offset moves
        // backward.
        if (week != 0) {
            cal.add(Calendar.WEEK_OF_YEAR, week);
        }
        return cal.get(Calendar.WEEK_OF_YEAR);
    }

    public static Date operateDay(Date date, int day) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(date);
        if (day != 0) {
            cal.add(Calendar.DAY_OF_MONTH, day);
        }
        return cal.getTime();
    }

    public static boolean isPestDate(Date date) {
        // The cutoff is this exact moment one day ago, not the start of yesterday, so a date 23
        // hours old is not counted as past.
        return date.getTime() < operateDay(new Date(), -1).getTime();
    }

    public static boolean isRecentWeek(Date date) {
        int fweek = getCurrentWeek(date);
        // Only WEEK_OF_YEAR values are compared, with no year check. A date counts when its week
        // number equals last week's, this week's or next week's.
        return fweek == operateWeek(new Date(), -1) || fweek == operateWeek(new Date(), 0) || fweek == operateWeek(new Date(), +1);
    }

    public static boolean isSameMonth(Date date, Date ndate) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        Calendar ncal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(date);
        ncal.setTime(ndate);
        return cal.get(Calendar.MONTH) == ncal.get(Calendar.MONTH) && cal.get(Calendar.YEAR) == ncal.get(Calendar.YEAR);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getFullDateFormat(Locale locale) {
        // getBestDateTimePattern returns a locale-ordered pattern for these fields, not a
        // formatted date.
        return DateFormat.getBestDateTimePattern(locale, "MM/dd/yyyy HH:mm:ss");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getFullDateFormatNotTime(Locale locale) {
        return DateFormat.getBestDateTimePattern(locale, "MM/dd/yyyy");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getSimpleDateFormat(Locale locale) {
        return DateFormat.getBestDateTimePattern(locale, "MM/dd/yyyy");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getSimpleMonthDateFormat(Locale locale) {
        return DateFormat.getBestDateTimePattern(locale, "MMM/dd");
    }

    public static String nowLocaleDateNoFormatString() {
        SimpleDateFormat date = new SimpleDateFormat("yyyyMMddHHmmss");

        try {
            return date.format(new Date());
        } catch (Exception e) {
            return "";
        }
    }
}
