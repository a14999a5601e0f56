/*
 * Opens system settings screens with implicit intents started from the given activity: either the
 * wireless settings page or the main settings page.
 */
package base.app.common.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * 打开系统设置页。
 */
public final class SettingsLauncher {

    private SettingsLauncher() {
    }

    /** 网络设置 */
    public static void openNetworkSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /** 系统设置首页 */
    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
