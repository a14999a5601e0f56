/*
 * Builds and shows a two-button hint dialog whose title, body and button labels are set through a
 * Builder before it is shown. The Builder copies its values into a new fragment instance. The base
 * class uses getLayoutId and setupViews, and setupViews writes any non-null strings onto views
 * that NoNetHintDialogFragment_ViewBinding has filled in. Button clicks reach onViewClicked
 * through that binding and are handed to the ButtonListener along with the fragment itself. A
 * back-key release goes to the optional BackListener. Nothing in this class dismisses the dialog,
 * so closing it is left to the listeners' code.
 */
package cn.obvetro.speedtest_tv.widget.dialog;

import android.content.DialogInterface;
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

/**
 * 无网络状态弹窗
 */
public class NoNetHintDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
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

    /**
     * Set only through setBackListener, not the Builder, so it may still be null when the back key
     * is released.
     */
    private BackListener backListener;
    private ButtonListener buttonListener;

    /**
     * Copied in by Builder.build; a null string here means the layout's own text is kept.
     */
    private String title;
    private String content;
    private String cancelText;
    private String okText;
    private boolean cancelable;
    private boolean canceledOnTouchOutside;
    private boolean keepOnBack;

    /**
     * Fluent builder: each setter returns this so calls can be chained, and build can be called
     * more than once to get separate fragments that share the same listener. Defaults are
     * cancelable and canceledOnTouchOutside true, keepOnBack false, and all strings null.
     */
    public static class Builder {
        private String title;
        private String content;
        private String cancelText;
        private String okText;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private boolean keepOnBack = false;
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

        public Builder setKeepOnBack(boolean keepOnBack) {
            this.keepOnBack = keepOnBack;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setButtonListener(ButtonListener buttonListener) {
            this.buttonListener = buttonListener;
            return this;
        }

        /**
         * Creates the fragment with its default constructor and assigns its private fields
         * directly, which the nested class may do because it has access to the outer class's
         * private members.
         */
        public NoNetHintDialogFragment build() {
            NoNetHintDialogFragment dialog = new NoNetHintDialogFragment();
            dialog.title = this.title;
            dialog.content = this.content;
            dialog.cancelText = this.cancelText;
            dialog.okText = this.okText;
            dialog.cancelable = this.cancelable;
            dialog.canceledOnTouchOutside = this.canceledOnTouchOutside;
            dialog.keepOnBack = this.keepOnBack;
            dialog.buttonListener = this.buttonListener;
            return dialog;
        }
    }

    private void styleButtons() {
        // Both buttons get the same two drawables from the shared resource library, so OK and
        // cancel look alike apart from their text.
        ButtonStyler.applyStyle(getContext(), tvOk, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg,
                cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        ButtonStyler.applyStyle(getContext(), tvCancel, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg,
                cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        // OK is made focusable in touch mode before requestFocusFromTouch, because that call only
        // takes focus when the view allows focus in touch mode. As a result, OK holds focus when
        // the dialog opens and key navigation starts there.
        tvOk.setFocusable(true);
        tvOk.setFocusableInTouchMode(true);
        tvOk.requestFocus();
        tvOk.requestFocusFromTouch();
    }

    @Override
    protected void setupViews() {
        // Styling runs before any text is set. Each null check keeps the layout's default text, so
        // a Builder that sets only a title still shows the layout's body and button labels.
        styleButtons();
        if (title != null) { tvTitle.setText(title); }
        if (content != null) { tvContent.setText(content); }
        if (cancelText != null) { tvCancel.setText(cancelText); }
        if (okText != null) { tvOk.setText(okText); }

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key release counts, so one press of back calls onBack once rather than
                // once for down and again for up.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (backListener != null){
                            backListener.onBack();
                        }
                    }
                }

                // Returning false leaves the event unconsumed, so the dialog still handles back in
                // its usual way after onBack runs.
                return false;
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nonet_hint_dialog2;
    }

    public BackListener getBackListener() {
        return backListener;
    }

    /**
     * Reached through the debounced listeners set by the binding. The fragment passed on lets the
     * listener dismiss or inspect this dialog. Any other id falls to default and does nothing.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // With no ButtonListener set, the click is ignored.
                if (buttonListener != null) {
                    buttonListener.onCancel(NoNetHintDialogFragment.this);
                }
                break;
            case R.id.tv_ok:
                if (buttonListener != null) {
                    buttonListener.onConfirm(NoNetHintDialogFragment.this);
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
     * Each callback receives the dialog that was clicked, so one listener can serve several
     * dialogs.
     */
    public interface  ButtonListener {
        void onConfirm(NoNetHintDialogFragment fragment);
        void onCancel(NoNetHintDialogFragment fragment);
    }
}
