/*
 * Callbacks that SettingPresenter drives through one submission: loading shown, then hidden, then
 * success or failure with a reason.
 */
package cn.obvetro.speedtest_tv.main.feedback;

/**
 * 意见反馈的契约
 */
public interface FeedbackContract {

    interface View {
        void showLoading();

        void hideLoading();

        void onFeedbackSubmitted();

        void onSubmitFailed(String reason);
    }
}
