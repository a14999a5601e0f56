/*
 * Declares an empty view type for the welcome page.
 */
package cn.obvetro.speedtest_tv.main.welcom;

/**
 * 欢迎页契约：隐私协议的判断都在页面里，presenter 只持有页面。
 */
public interface WelcomeContract {

    interface WelcomeView {
    }
}
