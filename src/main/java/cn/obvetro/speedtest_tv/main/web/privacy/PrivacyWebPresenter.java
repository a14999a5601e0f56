/*
 * Holds the privacy page between attachView and detachView and never calls anything on it.
 */
package cn.obvetro.speedtest_tv.main.web.privacy;

/**
 * 协议网页的 presenter：网页由页面自己加载，这里只持有页面
 */
public class PrivacyWebPresenter {

    private PrivacyWebContract.PrivacyWebContractView view;

    public void attachView(PrivacyWebContract.PrivacyWebContractView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
