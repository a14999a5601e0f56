/*
 * A single diagnosis level; its string is the failure text that DiagnosisPresenter attaches to a
 * failed stage.
 */
package cn.obvetro.speedtest_tv.main.tools.diagnosis;

import cn.obvetro.lib_res.R;

/**
 * 诊断结论的等级。LEVEL_4 是最差的一级（未连接）：诊断页把失败的一步的提示设成它的文字，
 * 各诊断视图拿这段文字判断某一步是否失败。
 */
public enum DiagnosisLevel {
    LEVEL_4(R.string.txt_not_connect);

    /** 该等级的提示文字 */
    public final int resId;

    DiagnosisLevel(int resId) {
        this.resId = resId;
    }
}
