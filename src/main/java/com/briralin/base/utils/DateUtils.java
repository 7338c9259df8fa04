package com.briralin.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /** "yyyy-M-d" (or "yyyy-MM-dd") to epoch milliseconds; 0 when it can't be read. */
    public static long getDateLong(String date) {
        try {
            return new SimpleDateFormat("yyyy-M-d", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A server time (epoch milliseconds or already a date-time text) as "yyyy-MM-dd HH:mm:ss". */
    public static String getDateTimeString(String time) {
        if (time != null && time.matches("\\d+")) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(Long.parseLong(time)));
        }
        return time;
    }
}
