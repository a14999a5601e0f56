/*
 * Supplies SimpleActivity with a layout id of 0 and does no view setup of its own.
 */
package cn.obvetro.speedtest_tv.main;

import cn.obvetro.speedtest_tv.base.SimpleActivity;

/**
 * 功能概述：引导页面
 */

public class GuideActivity extends SimpleActivity {
    
    @Override
    protected int getLayoutId() {
        return 0;
    }
    
    @Override
    protected void initViews() {
    }
}
