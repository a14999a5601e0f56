/*
 * Builds a two-button confirmation dialog whose title, body, button labels, button visibility and
 * cancelability are collected by the nested builder and copied into a new fragment by build().
 * Those values are read once, when initViews fills the bound views. After that, user input reaches
 * callers by two routes. Clicks on the cancel and OK buttons go to the ExitHintButtonListener
 * given to the builder. A released back key goes to the ExitHintBackListener set through
 * setBackListener, which may be attached any time before the key is pressed because it is looked
 * up at key time.
 */
package cn.obvetro.speedtest_tv.widget.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.app.common.util.ButtonStyler;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseDialogFragment;

public class ExitHintDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_panel)
    RelativeLayout llPanel;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    /**
     * Configuration copied in by the builder. initViews reads it once into the views, so changing
     * these fields after the views are filled does not change what is shown.
     */
    private String content;
    private String title;
    private boolean showCancel;
    private boolean showOk;
    private boolean cancelable;
    private String okText;
    private String cancelText;
    /**
     * The button listener can only come from the builder, while the back listener has its own
     * setter; either may stay null, and each use is null-checked.
     */
    private ExitHintDialogFragment.ExitHintButtonListener buttonListener;
    private ExitHintBackListener backListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exit_hint_dialog;
    }

    /**
     * Both buttons get the same pair of drawables from lib_res through ButtonStyler. The OK button
     * is then made focusable and given the initial focus, so a D-pad user starts on confirm.
     */
    private void setButtonStyle() {
        ButtonStyler.apply(getContext(), tvOk, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg,
                cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        ButtonStyler.apply(getContext(), tvCancel, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg,
                cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        tvOk.setFocusable(true);
        // Focusable-in-touch-mode lets the OK button take focus even while the device is in touch
        // mode, where plain requestFocus on a view that is only focusable would fail;
        // requestFocusFromTouch also leaves touch mode before focusing.
        tvOk.setFocusableInTouchMode(true);
        tvOk.requestFocus();
        tvOk.requestFocusFromTouch();
    }

    @Override
    protected void initViews() {
        // A null title or content is shown as empty text, since TextView treats null as an empty
        // string.
        tvTitle.setText(title);
        tvContent.setText(content);
        // An empty or null label leaves the text defined in the layout, so callers only override
        // the labels they care about.
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(okText)) {
            tvOk.setText(okText);
        }
        if (showCancel) {
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the button from layout entirely rather than leaving a blank slot, so
            // the remaining button can take the space.
            tvCancel.setVisibility(View.GONE);
        }
        if (showOk) {
            tvOk.setVisibility(View.VISIBLE);
        } else {
            tvOk.setVisibility(View.GONE);
        }
        // Passes the builder's flag, false unless set, to DialogFragment so back presses and
        // outside touches do not close the dialog by default.
        setCancelable(cancelable);
        setButtonStyle();

        // The key listener is installed on the dialog itself, so getDialog() must already exist
        // when initViews runs.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-up half of the press is acted on, so one back press produces
                // exactly one onBack call rather than one for down and one for up.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (null != backListener) {
                            backListener.onBack();
                        }
                    }
                }
                // Returning false leaves the key unconsumed, so the dialog's own back handling
                // still runs after onBack; whether that closes the dialog depends on the
                // cancelable flag set above.
                return false;
            }
        });
    }

    /**
     * Neither button dismisses the dialog here; the listener receives this fragment and must
     * dismiss it itself. With no listener set, the clicks do nothing.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (null != buttonListener) buttonListener.onCancel(this);
                break;
            case R.id.tv_ok:
                if (null != buttonListener) buttonListener.onConfirm(this);
                break;
        }
    }

    /**
     * 设置返回按键监听器
     */
    public void setBackListener(ExitHintBackListener backListener) {
        this.backListener = backListener;
    }

    public interface ExitHintBackListener {
        void onBack();
    }

    public interface ExitHintButtonListener {
        void onCancel(ExitHintDialogFragment fragment);

        void onConfirm(ExitHintDialogFragment fragment);
    }

    /**
     * Defaults: both buttons shown, not cancelable, and null texts, which keep the layout's labels
     * for the buttons.
     */
    public static class ExitHintDialogFragmentBuilder {
        private String title;
        private String content;
        private boolean showCancel = true;
        private boolean showOk = true;
        private String okText;
        private String cancelText;
        private boolean cancelable = false;
        private ExitHintButtonListener buttonListener;

        public ExitHintDialogFragmentBuilder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public ExitHintDialogFragmentBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public ExitHintDialogFragmentBuilder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public ExitHintDialogFragmentBuilder setTitle(String title) {
            this.title = title;
            return this;

        }

        public ExitHintDialogFragmentBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ExitHintDialogFragmentBuilder setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public ExitHintDialogFragmentBuilder setShowOk(boolean showOk) {
            this.showOk = showOk;
            return this;
        }

        public ExitHintDialogFragmentBuilder setButtonListener(ExitHintButtonListener buttonListener) {
            this.buttonListener = buttonListener;
            return this;
        }

        /**
         * Each call creates a new fragment and copies the current builder values into its private
         * fields. Building twice gives two fragments that share the same listener object.
         */
        public ExitHintDialogFragment build() {
            ExitHintDialogFragment fragment = new ExitHintDialogFragment();
            fragment.title = this.title;
            fragment.content = this.content;
            fragment.cancelText = this.cancelText;
            fragment.okText = this.okText;
            fragment.showCancel = this.showCancel;
            fragment.showOk = this.showOk;
            fragment.cancelable = this.cancelable;
            fragment.buttonListener = this.buttonListener;
            return fragment;
        }
    }
}
