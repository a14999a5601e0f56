/*
 * Declares an empty view type for the privacy page.
 */
package cn.obvetro.speedtest_tv.main.web.privacy;

/**
 * 协议网页的契约：页面只显示网页，不需要 presenter 回调
 */
public interface PrivacyWebContract {

    interface PrivacyWebContractView {
    }
}
