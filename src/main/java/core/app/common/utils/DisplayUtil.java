/*
 * Looks up the platform's status bar height resource by name and returns it in pixels.
 */
package core.app.common.utils;

import android.app.Activity;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    /** 状态栏高度（像素），取不到时为 0 */
    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, which is why the fallback is 0.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
