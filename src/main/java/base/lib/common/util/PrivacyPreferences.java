/*
 * Keeps privacy consent in the "privacy" SharedPreferences file: whether the user agreed, and
 * which policy version. Callers compare that version with getLatestPrivacyVersion. Each call
 * reopens the file through MyApplication.getInstance(), so the application must already have been
 * created.
 */
package base.lib.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.obvetro.speedtest_tv.app.MyApplication;

/**
 * 隐私协议同意状态：是否同意过、同意的是哪个版本。当前协议版本随应用发布，协议更新时调高
 * LATEST_PRIVACY_VERSION，已同意旧版本的用户会再看到更新说明。
 */
public final class PrivacyPreferences {

    private static final int LATEST_PRIVACY_VERSION = 100;
    private static final String PREFS_NAME = "privacy";
    private static final String KEY_AGREED = "privacy_agreed";
    private static final String KEY_AGREED_VERSION = "privacy_agreed_version";

    private static final PrivacyPreferences INSTANCE = new PrivacyPreferences();

    private PrivacyPreferences() {
    }

    public static PrivacyPreferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isPrivacyAgreed() {
        // Missing keys read as not agreed and version 0, so a fresh install is below any positive
        // latest version.
        return prefs().getBoolean(KEY_AGREED, false);
    }

    public void setPrivacyAgreed(boolean agreed) {
        // apply() writes to disk in the background. A read right after it still sees the new value
        // from the in-memory copy.
        prefs().edit().putBoolean(KEY_AGREED, agreed).apply();
    }

    public int getAgreedPrivacyVersion() {
        return prefs().getInt(KEY_AGREED_VERSION, 0);
    }

    public void setAgreedPrivacyVersion(int version) {
        prefs().edit().putInt(KEY_AGREED_VERSION, version).apply();
    }

    public int getLatestPrivacyVersion() {
        return LATEST_PRIVACY_VERSION;
    }
}
