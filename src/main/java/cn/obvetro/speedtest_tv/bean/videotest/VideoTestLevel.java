/*
 * Groups the seven resolution steps of VideoTestLevelNum into four tiers. Each tier carries string
 * resource ids for a title, a watch description and a speed description.
 */
package cn.obvetro.speedtest_tv.bean.videotest;

import cn.obvetro.lib_res.R;

public enum VideoTestLevel {
    NORMAL(0, R.string.txt_vt_normal_title,R.string.txt_vt_normal_watch,R.string.txt_vt_normal_speed),
    HIGH(1, R.string.txt_vt_high_title,R.string.txt_vt_high_watch,R.string.txt_vt_high_speed),
    VERY(2, R.string.txt_vt_very_title,R.string.txt_vt_very_watch,R.string.txt_vt_very_speed),
    FOURK(3, R.string.txt_vt_fourk_title,R.string.txt_vt_fourk_watch,R.string.txt_vt_fourk_speed);

    /**
     * This tier index runs 0 to 3 and differs from the VideoTestLevelNum index of 0 to 6.
     */
    public int index;
    public int des_title;
    public int des_watch;
    public int des_speed;

    VideoTestLevel(int index, int des_title, int des_watch, int des_speed) {
        this.index = index;
        this.des_title = des_title;
        this.des_watch = des_watch;
        this.des_speed = des_speed;
    }

    /**
     * Expects a VideoTestLevelNum index, not a tier index. Indexes 0 to 2 map to NORMAL, 3 to
     * HIGH, 4 and 5 to VERY, and 6 to FOURK. For example, index 5 (P1440) gives VERY. Passing
     * FOURK's own index of 3 gives HIGH.
     */
    public static VideoTestLevel getLevelFromIndex(int index) {
        // Rejects any index outside the P240 to P2160 range by returning null. Callers must handle
        // null.
        if (index < VideoTestLevelNum.P240.index || index > VideoTestLevelNum.P2160.index) {
            return null;
        }
        if (index >= VideoTestLevelNum.P240.index && index <= VideoTestLevelNum.P480.index) {
            return NORMAL;
        } else if (index == VideoTestLevelNum.P720.index) {
            return HIGH;
        } else if (index == VideoTestLevelNum.P1080.index || index == VideoTestLevelNum.P1440.index) {
            return VERY;
        } else if (index == VideoTestLevelNum.P2160.index) {
            return FOURK;
        }
        return null;
    }
}
