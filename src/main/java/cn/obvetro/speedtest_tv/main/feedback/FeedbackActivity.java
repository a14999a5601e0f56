/*
 * Hosts FeedbackFragment full screen. With a layout id of 0, SimpleActivity sets no content view,
 * so initViews places the fragment in the window's content container.
 */
package cn.obvetro.speedtest_tv.main.feedback;

import cn.obvetro.speedtest_tv.base.SimpleActivity;

/**
 * 意见反馈页面（网页里的"意见反馈"打开）：整屏显示反馈表单
 */
public class FeedbackActivity extends SimpleActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new FeedbackFragment())
                .commit();
    }
}
