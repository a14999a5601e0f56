/*
 * Shows a fixed storage-permission explanation, with title and message taken from string
 * resources; its OK button only dismisses it.
 */
package cn.obvetro.speedtest_tv.widget.dialog;

import android.widget.TextView;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseDialogFragment;

/**
 * 存储权限说明：申请权限时显示在系统授权框旁边，授权结果回来后关闭
 */
public class PermissionDescDialog extends BaseDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hint_dialog;
    }

    @Override
    protected void initViews() {
        ((TextView) requireView().findViewById(R.id.tv_title)).setText(R.string.txt_per_permission1);
        ((TextView) requireView().findViewById(R.id.tv_hint_msg)).setText(R.string.txt_permission_desc_update);
        requireView().findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
    }

    public static class Builder {
        /**
         * Returns a new instance each time; the dialog takes no arguments and holds no state.
         */
        public PermissionDescDialog build() {
            return new PermissionDescDialog();
        }
    }
}
