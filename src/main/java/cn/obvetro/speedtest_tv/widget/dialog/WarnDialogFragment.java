/*
 * Declares a warning dialog on its own layout, with title, content, icon, panel, cancel and OK
 * views bound by ButterKnife; both button ids are routed to onViewClicked.
 */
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
 * Warning dialog whose views and button clicks are bound by WarnDialogFragment_ViewBinding.
 * Nothing in the app opens it.
 */
public class WarnDialogFragment extends BaseDialogFragment {
    /**
     * ButterKnife sets these fields by view id once it binds this fragment; until then they are
     * null.
     */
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_warn_dialog;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
    }
}
