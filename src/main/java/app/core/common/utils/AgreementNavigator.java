/*
 * Opens one legal page in PrivacyWebActivity. open finds the LegalUrls page whose constant name
 * matches the type's name and passes that page's url and progress flag to the activity as extras.
 */
package app.core.common.utils;

import android.content.Context;
import android.content.Intent;

import app.common.config.web.LegalUrls;

import cn.obvetro.speedtest_tv.main.web.privacy.PrivacyWebActivity;

/**
 * 打开协议网页（用户协议、隐私政策、个人信息收集清单、第三方共享清单、备案信息），
 * 在 PrivacyWebActivity 里显示 LegalUrls 给出的地址。
 */
public final class AgreementNavigator {

    /** PrivacyWebActivity 读取的 extra */
    private static final String EXTRA_LOAD_URL = "LOAD_URL";
    /**
     * Key name under which the page's showProgress flag is passed.
     */
    private static final String EXTRA_SHOW_PROGRESS = "SHOW_PROGRESS";

    public enum AgreementType {
        USER_AGREEMENT, USER_AGREEMENT_EN,
        PRIVACY_POLICY, PRIVACY_POLICY_EN,
        PERSONAL_COLLECTION, PERSONAL_COLLECTION_EN,
        THIRD_DATA_SHARE, THIRD_DATA_SHARE_EN,
        ICP_URL
    }

    private AgreementNavigator() {
    }

    public static void open(Context context, AgreementType type) {
        // Matching is by name, so every AgreementType constant needs a WebPage constant spelled
        // the same way; otherwise valueOf throws IllegalArgumentException.
        LegalUrls.WebPage page = LegalUrls.WebPage.valueOf(type.name());
        Intent intent = new Intent(context, PrivacyWebActivity.class);
        // The url is whatever the latest LegalUrls.setBaseUrl call produced.
        intent.putExtra(EXTRA_LOAD_URL, page.url);
        intent.putExtra(EXTRA_SHOW_PROGRESS, page.showProgress);
        context.startActivity(intent);
    }
}
