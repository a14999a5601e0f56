/*
 * Fixed set of six menu entries, each carrying the Chinese label it shows; getTitle returns that
 * label, which the constructor sets once and never changes.
 */
package cn.obvetro.speedtest_tv.bean;

/**
 * 菜单项实体类
 *
 * 显示项类型
 */
public enum MenuItem {
    /**
     * 关于我们
     */
    ABOUT_US("关于我们"),
    /**
     * 检查更新
     */
    CHECK_UPDATE("检查更新"),
    /**
     * 客服咨询
     */
    CUSTOMER_SERVICE("客服咨询"),
    /**
     * 意见反馈
     */
    FEEDBACK("意见反馈"),
    /**
     * 用户协议
     */
    USER_AGREEMENT("用户协议"),
    /**
     * 隐私政策
     */
    PRIVACY_POLICY("隐私政策");
    private final String title;

    MenuItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
