package cn.obvetro.speedtest_tv.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseDialogFragment;

/**
 * Warning with a title, a content line and two buttons, built through WarnDialogBuilder; views are
 * bound by WarnDialogFragment_ViewBinding. Neither button closes the dialog: the listener gets
 * this fragment for that.
 */
public class WarnDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_panel)
    ConstraintLayout llPanel;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    private String title;
    private String content;
    private WarnButtonListener buttonListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_warn_dialog;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(title);
        tvContent.setText(content);
        tvOk.requestFocus();
    }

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

    public interface WarnButtonListener {
        void onCancel(WarnDialogFragment fragment);

        void onConfirm(WarnDialogFragment fragment);
    }

    public static class WarnDialogBuilder {
        private String title;
        private String content;
        private WarnButtonListener buttonListener;

        public WarnDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WarnDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public WarnDialogBuilder setButtonListener(WarnButtonListener buttonListener) {
            this.buttonListener = buttonListener;
            return this;
        }

        public WarnDialogFragment build() {
            WarnDialogFragment fragment = new WarnDialogFragment();
            fragment.title = title;
            fragment.content = content;
            fragment.buttonListener = buttonListener;
            return fragment;
        }
    }
}
