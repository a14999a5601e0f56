/*
 * Shows the privacy consent dialog, with a title and body, confirm and cancel buttons, and two
 * link rows that open the user agreement and the privacy policy. The Builder copies values into a
 * new instance. setupViews applies the title and body, locks the dialog against cancelling, routes
 * back-key releases to an optional BackListener, styles the controls and finally gives OK focus.
 * Clicks come through PrivacyDialogFragment_ViewBinding into onViewClicked, where the buttons go
 * to the ButtonListener and the rows open an agreement page. The language from MyApplication is
 * read at each use and decides both whether the user agreement row shows and which privacy policy
 * opens.
 */
package cn.obvetro.speedtest_tv.widget.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.app.common.util.ButtonStyler;
import app.core.common.utils.AgreementNavigator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.base.BaseDialogFragment;

/**
 * 隐私协议弹窗
 */
public class PrivacyDialogFragment extends BaseDialogFragment {

    /**
     * Filled by the generated binding class, which is why these fields are package-private.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_user_agreen)
    LinearLayout llUserAgreen;
    @BindView(R.id.ll_user_primary)
    LinearLayout llUserPrimary;
    @BindView(R.id.iv_user_agreen)
    ImageView ivUserAgreen;
    @BindView(R.id.tv_user_agreen)
    TextView tvUserAgreen;
    @BindView(R.id.iv_user_primary)
    ImageView ivUserPrimary;
    @BindView(R.id.tv_user_primary)
    TextView tvUserPrimary;

    /**
     * Not part of the Builder; set it through setBackListener after build if needed.
     */
    private BackListener backListener;
    private ButtonListener buttonListener;

    private String title;
    private String content;
    private String cancelText;
    private String okText;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;

    /**
     * Fluent builder in which every setter returns this. The cancelable flags default to true and
     * the strings to null.
     */
    public static class Builder {
        private String title;
        private String content;
        private String cancelText;
        private String okText;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private ButtonListener buttonListener;

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setButtonListener(ButtonListener buttonListener) {
            this.buttonListener = buttonListener;
            return this;
        }

        /**
         * Creates a fresh fragment on each call and copies every Builder value into its private
         * fields.
         */
        public PrivacyDialogFragment build() {
            PrivacyDialogFragment dialog = new PrivacyDialogFragment();
            dialog.title = this.title;
            dialog.content = this.content;
            dialog.cancelText = this.cancelText;
            dialog.okText = this.okText;
            dialog.cancelable = this.cancelable;
            dialog.canceledOnTouchOutside = this.canceledOnTouchOutside;
            dialog.buttonListener = this.buttonListener;
            return dialog;
        }
    }

    /**
     * Each link row gets a group style made of the row itself, its icon and text, and two
     * alternative icon-and-text-colour pairs. The background is transparent in both cases, so only
     * the icon and the text colour change.
     */
    private void styleButtons() {
        ButtonStyler.applyGroupStyle(
                getContext(),
                llUserAgreen,
                new View[]{ivUserAgreen, tvUserAgreen},
                new int[]{cn.obvetro.lib_res.R.drawable.ic_user_agreen_sel, cn.obvetro.lib_res.R.color.txt_gray_subtitle},
                new int[]{cn.obvetro.lib_res.R.drawable.ic_user_agreen_def, cn.obvetro.lib_res.R.color.title_text_color},
                llUserAgreen,
                cn.obvetro.lib_res.R.color.transparent,
                cn.obvetro.lib_res.R.color.transparent
        );

        ButtonStyler.applyGroupStyle(
                getContext(),
                llUserPrimary,
                new View[]{ivUserPrimary, tvUserPrimary},
                new int[]{cn.obvetro.lib_res.R.drawable.ic_user_primary_sel, cn.obvetro.lib_res.R.color.txt_gray_subtitle},
                new int[]{cn.obvetro.lib_res.R.drawable.ic_user_primary_def, cn.obvetro.lib_res.R.color.title_text_color},
                llUserPrimary,
                cn.obvetro.lib_res.R.color.transparent,
                cn.obvetro.lib_res.R.color.transparent
        );

        // Both buttons use the same pair of background drawables.
        ButtonStyler.applyStyle(getContext(), tvOk, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg,
                cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        ButtonStyler.applyStyle(getContext(), tvCancel, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg,
                cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);

        // The test is a case-sensitive substring match. "en_US" or "EN" hides the user agreement
        // row, "zh_CN" shows it, and a value such as "En" matches neither, so the row stays
        // visible. The same test picks the privacy policy page in onViewClicked.
        String language = MyApplication.getInstance().getLanguage2();
        if (language.contains("en") || language.contains("EN")) {
            llUserAgreen.setVisibility(View.GONE);
        } else {
            llUserAgreen.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setupViews() {
        // 已通过 Builder 预置标题和文案
        tvTitle.setText(title);
        // Title and content are written with no null check, and TextView shows null as empty text,
        // so an unset value blanks the layout's text. Only these two strings are applied, so the
        // buttons show the labels from the layout.
        tvContent.setText(content);

        // The dialog is made non-cancelable here whatever the Builder's flags hold. Back and
        // outside touches cannot dismiss it, so it stays up until code dismisses it, for example
        // from a ButtonListener.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // A back release calls onBack and returns true, consuming the event so the
                    // dialog does no back handling of its own for it.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (backListener != null){
                            backListener.onBack();
                        }
                        return true;
                    }
                }

                return false;
            }
        });
        // Styling runs after the key listener is set and before focus is requested, so OK is
        // already styled when it takes focus.
        styleButtons();

        // Focusable in touch mode must be set before requestFocusFromTouch, or that call does not
        // take focus. The result is that OK is focused when the dialog opens.
        tvOk.setFocusable(true);
        tvOk.setFocusableInTouchMode(true);
        tvOk.requestFocus();
        tvOk.requestFocusFromTouch();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_privacy_dialog;
    }

    public BackListener getBackListener() {
        return backListener;
    }

    /**
     * Four clickable ids share this handler. The two buttons defer to the ButtonListener, which is
     * skipped when none is set, and pass the fragment so the listener can close it. The rows open
     * agreement pages through AgreementNavigator using the inherited context.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_ok, R.id.ll_user_agreen, R.id.ll_user_primary})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (buttonListener != null) {
                    buttonListener.onCancel(PrivacyDialogFragment.this);
                }
                break;
            case R.id.tv_ok:
                if (buttonListener != null) {
                    buttonListener.onConfirm(PrivacyDialogFragment.this);
                }
                break;
            case R.id.ll_user_agreen: // 用户协议
                AgreementNavigator.open(context, AgreementNavigator.AgreementType.USER_AGREEMENT);
                break;
            case R.id.ll_user_primary: // 隐私政策
                // The language is read again at click time, so the page follows the current
                // language: "en_US" opens PRIVACY_POLICY_EN and "zh_CN" opens PRIVACY_POLICY.
                String language = MyApplication.getInstance().getLanguage2();
                if (language.contains("en") || language.contains("EN")) {
                    AgreementNavigator.open(context, AgreementNavigator.AgreementType.PRIVACY_POLICY_EN);
                } else {
                    AgreementNavigator.open(context, AgreementNavigator.AgreementType.PRIVACY_POLICY);
                }
                break;
            default:
                break;
        }
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public interface BackListener{
        void onBack();
    }

    /**
     * Each callback receives the dialog that was clicked.
     */
    public interface  ButtonListener {
        void onConfirm(PrivacyDialogFragment fragment);
        void onCancel(PrivacyDialogFragment fragment);
    }
}
