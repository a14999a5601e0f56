/*
 * Returns the SpUtils instance for a context by delegating straight to SpUtils.getInstance.
 */
package lib.core.common.util;

import android.content.Context;

import app.common.core.utils.SpUtils;

/**
 * 同 SpUtils（同一份 SharedPreferences）
 */
public final class SpUtil {

    private SpUtil() {
    }

    public static SpUtils getInstance(Context context) {
        return SpUtils.getInstance(context);
    }
}
