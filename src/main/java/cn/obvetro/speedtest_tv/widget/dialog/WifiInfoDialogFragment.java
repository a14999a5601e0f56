/*
 * Shows a dialog with an optional icon, a title, a message and up to two buttons, whose colours,
 * labels and content height can be overridden. Values arrive either through WifiInfoDialogBuilder,
 * which copies its fields into a new fragment in build, or through the fragment's own setters;
 * onInitViews then applies them to the bound views once. Unset values use sentinels: null or empty
 * text, and -1 for a colour or height, keep what the layout defines. The confirm and cancel views
 * are named right and left, and clicks on them reach the confirm and cancel listeners with the
 * dialog and the clicked view.
 */
package cn.obvetro.speedtest_tv.widget.dialog;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.ui.util.FocusBackgroundUtil;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseDialogFragment;

public class WifiInfoDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_dialog_icon)
    ImageView ivDialogIcon;
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_msg)
    TextView tvDialogMsg;
    @BindView(R.id.tv_confirm)
    TextView tvRight;
    @BindView(R.id.tv_cancel)
    TextView tvLeft;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Read only in onInitViews, so a value set by a setter shows only if it is set before that
     * runs.
     */
    String title = null;
    String message = null;
    Drawable icon = null;
    boolean rightVisible = true;
    boolean leftVisible = true;
    /**
     * -1 means keep the layout colour. Any other value is applied as a packed ARGB colour,
     * including opaque colours such as 0xFF000000, which are negative ints.
     */
    int leftTextColor = -1;
    /**
     * Follows the same -1 rule as leftTextColor; since -1 is also 0xFFFFFFFF, opaque white cannot
     * be requested this way.
     */
    int rightTextColor = -1;
    private String rightText;
    private String leftText;
    private WifiInfoConfirmListener confirmListener;
    private WifiInfoCancelListener cancelListener;
    // -1 keeps the layout's own height
    private int height = -1;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    /**
     * Takes a packed ARGB int, such as 0xFFFF0000 for opaque red, and not a colour resource id,
     * because onInitViews passes it straight to setTextColor.
     */
    public void setLeftTextColor(int color) {
        leftTextColor = color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Gives both buttons the same pair of focus backgrounds and puts the initial focus on the
     * confirm button, in touch mode as well.
     */
    private void setupButtons() {
        FocusBackgroundUtil.setFocusBackground(requireContext(), tvRight, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg,
                cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        FocusBackgroundUtil.setFocusBackground(requireContext(), tvLeft, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg,
                cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        tvRight.setFocusable(true);
        tvRight.setFocusableInTouchMode(true);
        tvRight.requestFocus();
        tvRight.requestFocusFromTouch();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wifipw_info_dialog;
    }

    @Override
    protected void onInitViews() {
        // A null icon hides the image view completely instead of leaving the layout's image.
        if (icon != null) {
            ivDialogIcon.setImageDrawable(icon);
        } else {
            ivDialogIcon.setVisibility(View.GONE);
        }
        // A null or empty title or message keeps the layout's text, as the button labels below do.
        if (!TextUtils.isEmpty(title)) {
            tvDialogTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tvDialogMsg.setText(message);
        }
        // Example: setRightTextColor(-16777216) (opaque black) is applied, as is any value other
        // than -1.
        if (rightTextColor != -1)
            tvRight.setTextColor(rightTextColor);
        if (leftTextColor != -1)
            tvLeft.setTextColor(leftTextColor);
        if (rightVisible)
            tvRight.setVisibility(View.VISIBLE);
        else
            tvRight.setVisibility(View.GONE);
        if (leftVisible)
            tvLeft.setVisibility(View.VISIBLE);
        else
            tvLeft.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
        }
        if (!TextUtils.isEmpty(leftText)) {
            tvLeft.setText(leftText);
        }
        // Example: setHeight(300) sets the panel's params object to 300 pixels in place.
        if (height != -1) {
            rlContent.getLayoutParams().height = height;
        }
        setupButtons();
    }

    /**
     * tv_confirm is the field tvRight and tv_cancel is tvLeft; neither branch dismisses the
     * dialog, so the listener must do that if needed.
     */
    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (cancelListener != null)
                    cancelListener.onCancel(this, view);
                break;
            case R.id.tv_confirm:
                if (confirmListener != null)
                    confirmListener.onConfirm(this, view);
                break;
        }
    }

    public void setLeftVisible(boolean leftVisible) {
        this.leftVisible = leftVisible;
    }

    public void setRightVisible(boolean rightVisible) {
        this.rightVisible = rightVisible;
    }

    /**
     * Value in pixels for the content panel's layout params; because -1 is also
     * ViewGroup.LayoutParams.MATCH_PARENT, passing MATCH_PARENT leaves the layout height
     * unchanged, while WRAP_CONTENT (-2) is applied.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setRightTextColor(int color) {
        rightTextColor = color;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * Replaces any earlier listener; null makes a confirm click do nothing.
     */
    public void setConfirmListener(WifiInfoConfirmListener listener) {
        confirmListener = listener;
    }

    public void setCancelListener(WifiInfoCancelListener listener) {
        cancelListener = listener;
    }

    /**
     * Receives the dialog and the clicked view.
     */
    public interface WifiInfoConfirmListener {
        /**
         * The dialog arrives typed as DialogFragment, so a listener needs a cast to reach
         * WifiInfoDialogFragment members.
         */
        void onConfirm(androidx.fragment.app.DialogFragment dialog, View v);
    }

    public interface WifiInfoCancelListener {
        void onCancel(androidx.fragment.app.DialogFragment dialog, View v);
    }

    /**
     * Each build creates a new fragment holding the builder's current values; the drawable and
     * listeners are shared by reference between fragments built from one builder.
     */
    public static class WifiInfoDialogBuilder {
        private String title = null;
        private String message = null;
        private Drawable icon = null;
        private boolean rightVisible = true;
        private boolean leftVisible = true;
        /**
         * Same -1 sentinel as the fragment: any other colour is applied.
         */
        private int leftTextColor = -1;
        private int rightTextColor = -1;
        private WifiInfoConfirmListener confirmListener;
        private WifiInfoCancelListener cancelListener;
        private String rightText;
        private String leftText;
        /**
         * Same -1 default as the fragment, so a builder that never calls setHeight keeps the
         * layout height.
         */
        private int height = -1;

        public WifiInfoDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public WifiInfoDialogBuilder setRightVisible(boolean rightVisible) {
            this.rightVisible = rightVisible;
            return this;
        }

        public WifiInfoDialogBuilder setRightTextColor(int rightTextColor) {
            this.rightTextColor = rightTextColor;
            return this;
        }

        public WifiInfoDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WifiInfoDialogBuilder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public WifiInfoDialogBuilder setLeftTextColor(int leftTextColor) {
            this.leftTextColor = leftTextColor;
            return this;
        }

        public WifiInfoDialogBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public WifiInfoDialogBuilder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public WifiInfoDialogBuilder setLeftVisible(boolean leftVisible) {
            this.leftVisible = leftVisible;
            return this;
        }

        public WifiInfoDialogBuilder setConfirmListener(WifiInfoConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public WifiInfoDialogBuilder setCancelListener(WifiInfoCancelListener listener) {
            cancelListener = listener;
            return this;
        }

        public WifiInfoDialogBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Writes the fields directly and validates nothing; the fragment's own setters can still
         * change these values before the dialog is shown.
         */
        public WifiInfoDialogFragment build() {
            final WifiInfoDialogFragment f = new WifiInfoDialogFragment();
            f.title = this.title;
            f.message = this.message;
            f.icon = this.icon;
            f.rightVisible = this.rightVisible;
            f.leftVisible = this.leftVisible;
            f.leftTextColor = this.leftTextColor;
            f.rightTextColor = this.rightTextColor;
            f.confirmListener = this.confirmListener;
            f.cancelListener = this.cancelListener;
            f.rightText = this.rightText;
            f.leftText = this.leftText;
            f.height = this.height;
            return f;
        }
    }
}
