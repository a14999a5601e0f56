/*
 * Shows a two-button prompt whose title, content and optional OK label are filled in by its
 * Builder before it is shown. initViews copies these values into the layout and routes each button
 * to the listener. It passes the dialog itself, so the listener can dismiss it.
 */
package cn.obvetro.speedtest_tv.widget.dialog;

import android.text.TextUtils;
import android.widget.TextView;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseDialog;

/**
 * 权限/定位服务提示：标题、说明和两个按钮，按钮交给 OnButtonClickListener 处理
 */
public class CheckPermissionDialog extends BaseDialog {

    /**
     * Set only by Builder.build; initViews reads them when the views are created.
     */
    private String content;
    private String title;
    private String okText;
    private OnButtonClickListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nonet_hint_dialog;
    }

    @Override
    protected void initViews() {
        ((TextView) requireView().findViewById(R.id.tv_title)).setText(title);
        ((TextView) requireView().findViewById(R.id.tv_content)).setText(content);
        TextView tvOk = requireView().findViewById(R.id.tv_ok);
        // An empty or null okText keeps the label defined in the layout.
        if (!TextUtils.isEmpty(okText)) {
            tvOk.setText(okText);
        }
        tvOk.setOnClickListener(v -> {
            // With no listener the buttons do nothing, and the dialog does not close itself here.
            if (listener != null) {
                listener.onPositiveClick(this);
            }
        });
        requireView().findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegativeClick(this);
            }
        });
    }

    public interface OnButtonClickListener {
        void onPositiveClick(BaseDialog dialog);

        void onNegativeClick(BaseDialog dialog);
    }

    public static class Builder {
        private final String content;
        private final String title;
        private final String okText;
        private OnButtonClickListener listener;

        public Builder(String content, String title, String okText) {
            this.content = content;
            this.title = title;
            this.okText = okText;
        }

        public Builder setOnButtonClickListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog that carries the same texts and listener.
         */
        public CheckPermissionDialog build() {
            CheckPermissionDialog dialog = new CheckPermissionDialog();
            dialog.content = content;
            dialog.title = title;
            dialog.okText = okText;
            dialog.listener = listener;
            return dialog;
        }
    }
}
