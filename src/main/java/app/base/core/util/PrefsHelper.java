/*
 * Reads and writes single values in the app's default SharedPreferences. Each getInstance call
 * builds a new wrapper, but every wrapper reaches the same preference file through the application
 * context.
 */
package app.base.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用设置的读写（单位、量程、历史记录等），存在应用默认的 SharedPreferences 里。
 */
public class PrefsHelper {

    private final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        // The application context keeps the wrapper from holding on to an activity.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    public String getString(String key) {
        // Returns null when the key was never stored.
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply() writes to disk asynchronously, but later reads through any wrapper already see
        // the new value.
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        // Returns 0 when the key was never stored, so a missing value and a stored 0 look the
        // same.
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
