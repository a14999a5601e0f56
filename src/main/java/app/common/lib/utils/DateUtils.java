/*
 * Formats dates as text and parses text into epoch milliseconds with a pattern. The pattern can be
 * one of the constants below or any SimpleDateFormat pattern.
 */
package app.common.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_TIME = "HH:mm";

    private DateUtils() {
    }

    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat is built for each call, so no instance of that non-thread-safe
        // class is shared between threads. The default locale and time zone apply.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static long parseToMillis(String text, String pattern) throws ParseException {
        // Throws ParseException when the start of text does not match the pattern.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
    }
}
