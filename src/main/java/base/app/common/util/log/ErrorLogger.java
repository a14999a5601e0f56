/*
 * Static logging facade over android.util.Log with the fixed tag "ErrorLogger". The String methods
 * log at info, debug or error level. The Throwable methods log at error level with the stack
 * trace.
 */
package base.app.common.util.log;

import android.util.Log;

/**
 * 应用日志：信息、调试和错误都写到 Android 的 Log，标签 ErrorLogger。
 */
public final class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(String msg) {
        // String.valueOf turns a null message into "null", so Log is never handed a null string.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        debug(msg);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        error(msg);
    }

    public static void logError(Throwable e) {
        // Both Throwable aliases go through log(Throwable), so they share its error level and
        // stack trace.
        log(e);
    }

    public static void logException(Throwable e) {
        log(e);
    }
}
