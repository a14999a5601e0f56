/*
 * Gives a settings fragment back handling. The fragment records the opening menu index through
 * either setter pair, and handleBack or handleBackKey asks SettingActivity to return to that item.
 */
package cn.obvetro.speedtest_tv.main.setting;

import android.app.Activity;

/**
 * 设置页Fragment的返回助手：记住打开Fragment的菜单项索引，返回时让SettingActivity回到该菜单项。
 */
public class SettingHelper {

    private final Activity activity;
    // 源菜单索引，-1表示未设置
    private int sourceMenuIndex = -1;

    public SettingHelper(Activity activity) {
        this.activity = activity;
    }

    public void setSourceMenuIndex(int index) {
        sourceMenuIndex = index;
    }

    public int getSourceMenuIndex() {
        return sourceMenuIndex;
    }

    /**
     * Alias for setSourceMenuIndex; both write the same field.
     */
    public void setMenuIndex(int index) {
        setSourceMenuIndex(index);
    }

    public int getMenuIndex() {
        return getSourceMenuIndex();
    }

    /**
     * 回到源菜单项；宿主不是SettingActivity或索引未设置时不处理，返回false
     */
    public boolean handleBack() {
        // Both conditions are required: a host other than SettingActivity, or the default index
        // -1, leaves the back press unhandled so the caller can fall back.
        if (activity instanceof SettingActivity && sourceMenuIndex >= 0) {
            return ((SettingActivity) activity).backToMenu(sourceMenuIndex);
        }
        return false;
    }

    public boolean handleBackKey() {
        return handleBack();
    }
}
