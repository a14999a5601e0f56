/*
 * Builds the address of each web page from one base URL. Every WebPage constant keeps its doc key,
 * and setBaseUrl rewrites the url of all constants together.
 */
package app.common.config.web;

import lib.app.core.net.api.ApiUrls;

/**
 * 协议、隐私政策、客服等网页的地址，随 ApiUrls.BASE_URL 一起设置。
 */
public final class LegalUrls {

    public enum WebPage {
        USER_AGREEMENT("user_agreement", true),
        USER_AGREEMENT_EN("user_agreement_en", true),
        PRIVACY_POLICY("privacy_policy", true),
        PRIVACY_POLICY_EN("privacy_policy_en", true),
        PERSONAL_COLLECTION("personal_collection", true),
        PERSONAL_COLLECTION_EN("personal_collection_en", true),
        THIRD_DATA_SHARE("third_data_share", true),
        THIRD_DATA_SHARE_EN("third_data_share_en", true),
        ICP_URL("icp", true),
        /**
         * This is the only page whose showProgress is false.
         */
        KEFU_ZIXUN("kefu", false);

        private final String doc;
        public final boolean showProgress;
        /**
         * Mutable and shared by all readers: it holds whatever the latest setBaseUrl call
         * produced.
         */
        public String url;

        WebPage(String doc, boolean showProgress) {
            this.doc = doc;
            this.showProgress = showProgress;
        }

        static {
            // Runs once, when the enum is first used and after all constants exist, so every url
            // is filled before any caller can read it.
            setBaseUrl(ApiUrls.BASE_URL);
        }
    }

    private LegalUrls() {
    }

    public static void setBaseUrl(String baseUrl) {
        for (WebPage page : WebPage.values()) {
            // For example, doc "icp" gives baseUrl + "/page?doc=icp".
            page.url = baseUrl + "/page?doc=" + page.doc;
        }
    }
}
