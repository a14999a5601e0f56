/*
 * Writes messages to Logcat under one fixed tag at debug, info or error level.
 */
package lib.core.common.util.log;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void debug(String msg) {
        // String.valueOf lets a null message be logged as the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(Throwable e) {
        // Logs the throwable's text together with its stack trace.
        Log.e(TAG, String.valueOf(e), e);
    }
}
