/*
 * Singleton that writes analytics calls to Logcat under the tag "Analytics". logEvent, trackEvent
 * and track all forward to onEvent, so changing onEvent changes every alias.
 */
package base.app.common.util.analytics;

import android.content.Context;
import android.util.Log;

/**
 * 统计的替身：应用的统计服务在此不可用，这里只把页面和点击事件写到 Android 的 Log，不发送任何数据。
 * 各页面用不同的方法名上报同一种事件（事件名, 页面名），都走 onEvent。
 */
public final class Analytics {

    private static final String TAG = "Analytics";

    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Only logs the package name. No context is kept, and nothing here requires init to run
        // before onEvent.
        Log.i(TAG, "init " + context.getPackageName());
    }

    public void onEvent(String event, String page) {
        Log.i(TAG, event + " @ " + page);
    }

    public void logEvent(String event, String page) {
        onEvent(event, page);
    }

    public void trackEvent(String event, String page) {
        onEvent(event, page);
    }

    public void track(String event, String page) {
        onEvent(event, page);
    }
}
