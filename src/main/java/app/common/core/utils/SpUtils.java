/*
 * Writes long values into the app's default SharedPreferences. Every instance reaches the same
 * file through the application context.
 */
package app.common.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用默认 SharedPreferences 的读写
 */
public class SpUtils {

    private final SharedPreferences prefs;

    private SpUtils(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static SpUtils getInstance(Context context) {
        return new SpUtils(context);
    }

    public void putLong(String key, long value) {
        // apply() stores the value asynchronously, so the call returns before the write reaches
        // disk.
        prefs.edit().putLong(key, value).apply();
    }
}
