/*
 * Shows the about page from the layout given to the Fragment constructor and fills its version
 * line with the installed version name.
 */
package cn.obvetro.speedtest_tv.main.about;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.juqing.cesuwang_tv.R;

import core.app.common.util.AppInfoUtils;

/**
 * 关于我们：应用名称与当前版本（纯文本页面，没有可聚焦内容）
 */
public class AboutUsFragment extends Fragment {

    public AboutUsFragment() {
        super(R.layout.fragment_about_us);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvVersion = view.findViewById(R.id.tv_about_version);
        // requireContext() succeeds here because onViewCreated runs while the fragment is
        // attached.
        tvVersion.setText("当前版本：" + AppInfoUtils.getVersionName(requireContext()));
    }
}
