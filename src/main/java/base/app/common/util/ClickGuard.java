/*
 * Debounces events with two independent timestamps kept in static fields, so every caller in the
 * process shares them. Each check records the current time before it returns.
 */
package base.app.common.util;

import android.os.SystemClock;

/**
 * 防连点：isFastClick 过滤遥控器的连按，isFastRepeat 过滤接连到来的同类通知（如网络变化）。
 */
public final class ClickGuard {

    private static final long CLICK_INTERVAL_MS = 500;
    private static final long REPEAT_INTERVAL_MS = 1000;

    private static long lastClickTime;
    private static long lastRepeatTime;

    private ClickGuard() {
    }

    /** 距上次点击不到 500 ms 时返回 true，这次点击应被忽略 */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime counts from boot and does not change when the wall clock is edited.
        long now = SystemClock.elapsedRealtime();
        boolean fast = isWithin(now, lastClickTime, CLICK_INTERVAL_MS);
        // The time is updated even when the click is rejected, so a key that repeats every 300 ms
        // keeps being filtered for as long as it is held.
        lastClickTime = now;
        return fast;
    }

    /** 距上次不到 1 s 时返回 true */
    public static synchronized boolean isFastRepeat() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = isWithin(now, lastRepeatTime, REPEAT_INTERVAL_MS);
        lastRepeatTime = now;
        return fast;
    }

    // last 为 0 表示还没有过；时钟没有前进（如计时重新开始）时也不算连点
    private static boolean isWithin(long now, long last, long interval) {
        // Example with a 500 ms interval and last = 1000: now = 1300 gives true, now = 1600 gives
        // false, and now = 1000 gives false.
        return last != 0 && now > last && now - last < interval;
    }
}
