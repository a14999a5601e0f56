/*
 * Keeps a reference to the welcome page from attachView until detachView clears it.
 */
package cn.obvetro.speedtest_tv.main.welcom;

/**
 * 欢迎页 presenter。
 */
public class WelcomePresenter {

    WelcomeContract.WelcomeView view;

    public void attachView(WelcomeContract.WelcomeView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
