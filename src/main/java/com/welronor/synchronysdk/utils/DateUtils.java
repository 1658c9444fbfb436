/*
 * Supplies dates and calendars for payment scheduling, reading the current time from TrueTime when
 * it is initialized and from the device clock otherwise. Calendars and formatters work in the
 * America/New_York zone with Locale.US, and date strings default to the yyyyMMdd pattern. The
 * payment window starts today in that zone, or tomorrow once 23:59 has passed, and ends 90 days
 * after that start.
 */
package com.welronor.synchronysdk.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.instacart.library.truetime.TrueTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class DateUtils {

    public static Calendar dateStringToCalendar(@NonNull String dateString) {
        return dateStringToCalendar(dateString, "yyyyMMdd");
    }

    public static Calendar getCalendarInServerTimezone() {
        // Built from now(), so it follows TrueTime when that is available.
        return getGregorianCalendar(getServerTimezone(), Locale.US);
    }

    public static Calendar getGregorianCalendar(TimeZone timeZone, Locale locale) {
        return getGregorianCalendar(timeZone, locale, now());
    }

    public static Calendar getLocalCalendar() {
        Calendar today = Calendar.getInstance();
        today.setTime(now());
        return today;
    }

    public static Calendar getMaximumPaymentDate() {
        return getMaximumPaymentDate(getMinimumPaymentDate());
    }

    public static Calendar getMinimumPaymentDate() {
        return getMinimumPaymentDate(getLocalCalendar());
    }

    public static SimpleDateFormat getServerSimpleDateFormat(String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
        // Giving the formatter a server-zone calendar makes parse and format use that zone rather
        // than the device's.
        dateFormat.setCalendar(getCalendarInServerTimezone());
        return dateFormat;
    }

    public static TimeZone getServerTimezone() {
        return TimeZone.getTimeZone("America/New_York");
    }

    public static boolean isNtpInitialized() {
        // Any exception from TrueTime is logged and treated as not initialized.
        try {
            return TrueTime.isInitialized();
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

    public static Date now() {
        try {
            if (TrueTime.isInitialized()) {
                return TrueTime.now();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        // Device clock fallback, used when TrueTime is not ready or throws.
        return new Date();
    }

    @NonNull
    public static Calendar setCalendarToMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // getTime() forces the calendar to recompute its fields after the set calls.
        calendar.getTime();

        return calendar;
    }

    public static String toString(Calendar calendar, String format) {
        return getServerSimpleDateFormat(format).format(calendar.getTime());
    }

    /**
     * A null string returns null, a null pattern falls back to yyyyMMdd, and unparseable text is
     * logged and returns null. The formatter is lenient by default, so out-of-range fields roll
     * over instead of failing.
     */
    public static Calendar dateStringToCalendar(String dateString, @Nullable String pattern) {
        if (dateString == null) {
            return null;
        }

        Calendar calendar = getCalendarInServerTimezone();

        Date date;

        try {
            String dateFormatString = pattern == null ? "yyyyMMdd" : pattern;
            SimpleDateFormat formatter = getServerSimpleDateFormat(dateFormatString);
            date = formatter.parse(dateString);
        }
        catch (ParseException e) {
            Timber.e(e);
            return null;
        }
        calendar.setTime(date);
        return calendar;
    }

    public static Calendar getCalendarInServerTimezone(Date date) {
        return getGregorianCalendar(getServerTimezone(), Locale.US, date);
    }

    public static Calendar getGregorianCalendar(TimeZone timeZone, Locale locale, Date date) {
        Calendar calendar = Calendar.getInstance(timeZone, locale);
        calendar.setTime(date);
        return calendar;
    }

    public static Calendar getMaximumPaymentDate(Calendar minimalPaymentDate) {
        // This is the same object, not a copy: adding 90 days changes the passed calendar, which
        // is also the one returned.
        Calendar maximumPaymentDate = minimalPaymentDate;
        maximumPaymentDate.add(Calendar.DATE, 90);

        return maximumPaymentDate;
    }

    /**
     * Moves the passed calendar to the server zone in place. Before 23:59:00 it is returned
     * unchanged; from 23:59:00 on, a clone moved to the next day at 0:00 is returned. For example,
     * 23:58:59 stays on the same day, while 23:59:00 gives the next day.
     */
    public static Calendar getMinimumPaymentDate(Calendar minimalPaymentDate) {
        minimalPaymentDate.setTimeZone(getServerTimezone());
        minimalPaymentDate.getTime();

        // User has until 23:59 to choose same day as a payment date.
        // After that time expired, user may choose next day as a payment date.
        Calendar cutoffDate = (Calendar) minimalPaymentDate.clone();
        cutoffDate.setTimeZone(getServerTimezone());
        cutoffDate.set(Calendar.HOUR_OF_DAY, 23);
        cutoffDate.set(Calendar.MINUTE, 59);
        cutoffDate.set(Calendar.SECOND, 0);
        cutoffDate.set(Calendar.MILLISECOND, 0);
        cutoffDate.getTime();
        if (minimalPaymentDate.before(cutoffDate)) {
            return minimalPaymentDate;
        }

        // eg. if current date is 10/8 @ 11:59:59PM, minimal payment date is 10/9 @ 0:0:0.000
        cutoffDate.add(Calendar.DATE, 1);
        // Seconds and milliseconds were already zeroed for the cutoff, so only hour and minute
        // need resetting.
        cutoffDate.set(Calendar.HOUR_OF_DAY, 0);
        cutoffDate.set(Calendar.MINUTE, 0);
        cutoffDate.getTime();
        return cutoffDate;
    }

    public static Date setCalendarToMidnight(Date date) {
        // Midnight is taken in the server zone, not the device zone.
        Calendar calendar = getCalendarInServerTimezone(date);
        setCalendarToMidnight(calendar);
        return calendar.getTime();
    }

}
