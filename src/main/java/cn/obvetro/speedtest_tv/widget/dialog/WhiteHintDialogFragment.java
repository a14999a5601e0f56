/*
 * Shows a hint dialog with a title, a message and up to two buttons, configured through
 * WhiteHintDialogBuilder and applied to the bound views in onInitViews. build copies the builder's
 * values straight into a new fragment's fields, and onInitViews reads them once. Button clicks go
 * to the WhiteHintButtonListener together with the dialog itself. A released back key goes to the
 * WhiteHintBackListener, which is set on the fragment rather than through the builder.
 */
package cn.obvetro.speedtest_tv.widget.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.ui.util.FocusBackgroundUtil;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseDialogFragment;

public class WhiteHintDialogFragment extends BaseDialogFragment {


    private String title;
    private String content;
    private String cancelText;
    private String okText;
    /**
     * Both visibility flags default to false here, but the builder defaults them to true and
     * always copies them, so a fragment made by build shows both buttons unless told otherwise.
     */
    private boolean cancelVisible ;
    private boolean okVisible;
    private boolean cancelable= false;
    private WhiteHintBackListener backListener;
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
     * Receives both button clicks; when null, clicks do nothing.
     */
    private WhiteHintButtonListener buttonListener;

    /**
     * Gives both buttons the same pair of focus backgrounds and puts the initial focus on OK, in
     * touch mode as well.
     */
    private void setupButtons() {
        FocusBackgroundUtil.setFocusBackground(getActivity(), tvOk, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg,
                cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        FocusBackgroundUtil.setFocusBackground(getActivity(), tvCancel, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg,
                cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        tvOk.setFocusable(true);
        tvOk.setFocusableInTouchMode(true);
        tvOk.requestFocus();
        tvOk.requestFocusFromTouch();
    }

    @Override
    protected void onInitViews() {
        // Title and content are set even when null, which shows empty text; the button labels
        // instead keep the layout's text when left null or empty.
        tvTitle.setText(title);
        tvContent.setText(content);
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(okText)) {
            tvOk.setText(okText);
        }
        if (cancelVisible)
            tvCancel.setVisibility(View.VISIBLE);
        else
            tvCancel.setVisibility(View.GONE);
        if (okVisible) {
            tvOk.setVisibility(View.VISIBLE);
        } else {
            tvOk.setVisibility(View.GONE);
        }
        // The builder's flag makes the dialog cancelable. Left false, the dialog keeps what its
        // caller set on the fragment.
        if (cancelable) {
            setCancelable(true);
        }
        setupButtons();
        // requireDialog throws IllegalStateException when the fragment has no dialog, so this step
        // needs the dialog to exist already.
        requireDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // back key released
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (backListener != null) {
                            backListener.onBack();
                        }
                    }
                }
                // Returning false leaves the key unconsumed, so the dialog's normal back handling,
                // such as cancelling when cancelable, still follows the callback.
                return false;
            }
        });
    }


    /**
     * Neither branch dismisses the dialog; the listener gets the dialog so it can do that itself.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (buttonListener != null)
                    buttonListener.onCancel(this);
                break;
            case R.id.tv_ok:
                if (buttonListener != null)
                    buttonListener.onConfirm(this);
                break;
        }
    }

    /**
     * Takes effect on the next back release, since the key listener reads the field each time.
     */
    public void setOnBackListener(WhiteHintBackListener listener) {
        backListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nonet_hint_dialog;
    }

    public interface WhiteHintButtonListener {
        void onCancel(WhiteHintDialogFragment dialog);

        void onConfirm(WhiteHintDialogFragment dialog);
    }

    public interface WhiteHintBackListener {
        void onBack();
    }

    /**
     * Chained setters can be called in any order; each build makes a new fragment from the current
     * values, and fragments built from one builder share the same listener object.
     */
    public static class WhiteHintDialogBuilder {
        private String title;
        private String content;
        private String cancelText;
        private String okText;
        private boolean cancelVisible = true;
        private boolean okVisible = true;
        private boolean cancelable = false;
        private WhiteHintButtonListener buttonListener;

        public WhiteHintDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public WhiteHintDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public WhiteHintDialogBuilder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public WhiteHintDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WhiteHintDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public WhiteHintDialogBuilder setCancelVisible(boolean cancelVisible) {
            this.cancelVisible = cancelVisible;
            return this;
        }

        public WhiteHintDialogBuilder setOkVisible(boolean okVisible) {
            this.okVisible = okVisible;
            return this;
        }

        public WhiteHintDialogBuilder setButtonListener(WhiteHintButtonListener listener) {
            buttonListener = listener;
            return this;
        }

        /**
         * Writes straight into the new fragment's private fields and validates nothing, so a null
         * title or content is passed through as is.
         */
        public WhiteHintDialogFragment build() {
            WhiteHintDialogFragment fragment = new WhiteHintDialogFragment();
            fragment.title = title;
            fragment.content = content;
            fragment.cancelText = cancelText;
            fragment.okText = okText;
            fragment.cancelVisible = cancelVisible;
            fragment.okVisible = okVisible;
            fragment.cancelable = cancelable;
            fragment.buttonListener = buttonListener;
            return fragment;
        }
    }

}
