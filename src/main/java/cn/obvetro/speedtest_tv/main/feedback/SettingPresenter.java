/*
 * Submits a feedback body and reports the outcome to the view attached through attach. Both
 * success and failure first hide the loading state. detachView cancels the request, and any reply
 * still delivered afterwards is ignored.
 */
package cn.obvetro.speedtest_tv.main.feedback;

import com.google.gson.JsonObject;

import base.app.common.util.log.ErrorLogger;

import common.app.core.data.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 意见反馈的 presenter：把编码好的反馈提交到服务器，服务器返回 code 0 即为成功。
 */
public class SettingPresenter {

    private FeedbackContract.View view;
    private final ApiService apiService = new ApiService();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attach(FeedbackContract.View view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    public void submitFeedback(String body) {
        // Requires attach to have been called, since the view is used before the request starts.
        view.showLoading();
        disposables.add(apiService.submitFeedback(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    if (view == null) {
                        return;
                    }
                    view.hideLoading();
                    // A missing code counts as failure, as does any code other than 0;
                    // {"code":1,"msg":"x"} leads to onSubmitFailed("x").
                    if (reply.has("code") && reply.get("code").getAsInt() == 0) {
                        view.onFeedbackSubmitted();
                    } else {
                        view.onSubmitFailed(message(reply));
                    }
                }, e -> {
                    ErrorLogger.log(e);
                    if (view != null) {
                        view.hideLoading();
                        // String.valueOf turns a null exception message into the text "null"
                        // rather than passing null.
                        view.onSubmitFailed(String.valueOf(e.getMessage()));
                    }
                }));
    }

    private static String message(JsonObject reply) {
        // A reply without msg gives an empty reason.
        return reply.has("msg") ? reply.get("msg").getAsString() : "";
    }
}
