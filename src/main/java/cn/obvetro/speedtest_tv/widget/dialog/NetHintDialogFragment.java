/*
 * Builds the network notice dialog, with a title, body and cancel and OK buttons. The nested
 * builder collects texts, flags and a button listener, and build() copies them into a new
 * fragment. initViews then writes the title, body and any non-empty button labels into the views.
 * It also styles and focuses the buttons and hooks the back key. Button clicks go to the builder's
 * NetHintButtonListener, and a released back key goes to the NetHintBackListener set through
 * setBackListener. The back listener is looked up at key time, so it may be attached after the
 * fragment is built.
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

public class NetHintDialogFragment extends BaseDialogFragment {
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
     * Filled in only by the builder. initViews reads the texts once, so later changes are not
     * shown.
     */
    private String content;
    private String title;
    private boolean showCancel;
    private boolean showOk;
    private boolean cancelable;
    private String okText;
    private String cancelText;
    private NetHintDialogFragment.NetHintButtonListener buttonListener;
    /**
     * Set and read through its own accessor pair rather than the builder; null means back presses
     * trigger no callback.
     */
    private NetHintBackListener backListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nonet_hint_dialog;
    }

    /**
     * Applies the same two lib_res drawables to both buttons through ButtonStyler, then gives OK
     * the starting focus for remote or D-pad navigation.
     */
    private void setButtonStyle() {
        ButtonStyler.apply(getContext(), tvOk, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg,
                cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        ButtonStyler.apply(getContext(), tvCancel, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg,
                cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        tvOk.setFocusable(true);
        // Without focusable-in-touch-mode, requestFocus would fail while the device is in touch
        // mode; requestFocusFromTouch also switches out of touch mode.
        tvOk.setFocusableInTouchMode(true);
        tvOk.requestFocus();
        tvOk.requestFocusFromTouch();
    }

    @Override
    protected void initViews() {
        // A null title or content appears as empty text.
        tvTitle.setText(title);
        tvContent.setText(content);
        // A null or empty label keeps the text that comes from the layout.
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(okText)) {
            tvOk.setText(okText);
        }

        setButtonStyle();

        // Needs getDialog() to be non-null when initViews runs, because the listener is set on the
        // dialog itself.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Reacting only to key-up gives one onBack call per back press.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (null != backListener) {
                            backListener.onBack();
                        }
                    }
                }
                // The key is never consumed, so the dialog's own back handling runs after onBack
                // as well.
                return false;
            }
        });
    }

    /**
     * Returns whatever was last passed to setBackListener, or null if nothing was.
     */
    public NetHintBackListener getBackListener() {
        return backListener;
    }

    /**
     * The dialog is not dismissed here; the listener gets this fragment and decides whether to
     * close it. With no listener, clicks have no effect.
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
    public void setBackListener(NetHintBackListener backListener) {
        this.backListener = backListener;
    }

    public interface NetHintBackListener {
        void onBack();
    }

    public interface NetHintButtonListener {
        void onCancel(NetHintDialogFragment fragment);

        void onConfirm(NetHintDialogFragment fragment);
    }

    /**
     * Defaults are both buttons shown, not cancelable, and null texts and listener.
     */
    public static class NetHintDialogFragmentBuilder {
        private String title;
        private String content;
        private boolean showCancel = true;
        private boolean showOk = true;
        private String okText;
        private String cancelText;
        private boolean cancelable = false;
        private NetHintDialogFragment.NetHintButtonListener buttonListener;

        public NetHintDialogFragment.NetHintDialogFragmentBuilder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public NetHintDialogFragment.NetHintDialogFragmentBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public NetHintDialogFragment.NetHintDialogFragmentBuilder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public NetHintDialogFragment.NetHintDialogFragmentBuilder setTitle(String title) {
            this.title = title;
            return this;

        }

        public NetHintDialogFragment.NetHintDialogFragmentBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public NetHintDialogFragment.NetHintDialogFragmentBuilder setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public NetHintDialogFragment.NetHintDialogFragmentBuilder setShowOk(boolean showOk) {
            this.showOk = showOk;
            return this;
        }

        /**
         * The listener is held by reference, so every fragment built from this builder afterwards
         * shares the same object.
         */
        public NetHintDialogFragment.NetHintDialogFragmentBuilder setButtonListener(NetHintDialogFragment.NetHintButtonListener buttonListener) {
            this.buttonListener = buttonListener;
            return this;
        }

        /**
         * Creates a new fragment on each call and assigns its private fields directly, which the
         * nested class is allowed to do.
         */
        public NetHintDialogFragment build() {
            NetHintDialogFragment fragment = new NetHintDialogFragment();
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
