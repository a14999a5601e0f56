/*
 * Application subclass that keeps itself as a static instance for code without a Context and
 * registers the network and Wi-Fi state receivers. It also opens the greenDAO session on
 * "speedtest.db" on first use and keeps the last known coordinates in static fields. Other helpers
 * report locale strings and convert dp to pixels. Analytics starts only after consent is recorded
 * in PrivacyPreferences.
 */
package cn.obvetro.speedtest_tv.app;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import java.util.Locale;

import base.app.common.util.analytics.Analytics;
import base.app.common.util.log.ErrorLogger;
import base.lib.common.util.PrivacyPreferences;

import cn.obvetro.speedtest_tv.gen.DaoMaster;
import cn.obvetro.speedtest_tv.gen.DaoSession;
import cn.obvetro.speedtest_tv.receiver.NetReceiver;
import cn.obvetro.speedtest_tv.receiver.WifiBroadcastReceiver;

/**
 * 应用入口：注册网络变化广播（NetReceiver 把变化发到 EventBus），提供语言、数据库会话和定位坐标。
 */
public class MyApplication extends Application {

    private static final String DB_NAME = "speedtest.db";

    /**
     * Null until onCreate runs; NetworkMonitor.isConnected and PrivacyPreferences read it.
     */
    private static MyApplication instance;

    /** 定位坐标，Double.MAX_VALUE 表示未知 */
    public static double latitude = Double.MAX_VALUE;
    public static double longitude = Double.MAX_VALUE;

    private DaoSession daoSession;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the receivers are registered, so getInstance is non-null by the time any
        // broadcast arrives.
        instance = this;
        // CONNECTIVITY_ACTION reaches only receivers registered at run time.
        registerReceiver(new NetReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(new WifiBroadcastReceiver(), new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    /** 已同意隐私协议时才启动统计。 */
    public void initAnalyticsIfAllowed() {
        if (PrivacyPreferences.getInstance().isPrivacyAgreed()) {
            Analytics.getInstance().init(this);
        }
    }

    public synchronized DaoSession getDaoSession() {
        // synchronized, so concurrent first calls create a single session; later calls reuse it.
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, DB_NAME).getWritableDb()).newSession();
        }
        return daoSession;
    }

    /** 从系统定位服务取最近一次的位置（没有定位权限或没有位置时保持原值）。 */
    public void updateLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // Enabled providers are tried in the order returned, and the first one with a cached
            // fix wins. If none has one, the coordinates keep their previous values, possibly
            // Double.MAX_VALUE.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    return;
                }
            }
        } catch (SecurityException e) {
            // A missing permission is only logged; the coordinates stay unchanged.
            ErrorLogger.log(e);
        }
    }

    /** 系统语言，如 "zh"、"en" */
    public String getLanguage() {
        return currentLocale().getLanguage();
    }

    /** 语言和地区，如 "zh_CN"、"en_US" */
    public String getLanguage2() {
        return currentLocale().toString();
    }

    public boolean isEnglish() {
        // Compares the language code only, so English in any region counts.
        return getLanguage().startsWith("en");
    }

    public int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private Locale currentLocale() {
        return Locale.getDefault();
    }
}
