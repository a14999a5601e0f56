/*
 * Maps a stored level index to a label by appending "P" to that level's value, or returns an empty
 * string when the index matches no level.
 */
package cn.obvetro.speedtest_tv.main.videotest.record;

import cn.obvetro.speedtest_tv.bean.videotest.VideoTestLevelNum;

/**
 * 记录中的分辨率以等级序号保存，这里换成显示用的文字，例如 3 显示为 "720P"。
 */
public class ResolutionUtils {

    public static String getResolutionText(int index) {
        VideoTestLevelNum levelNum = VideoTestLevelNum.getLevelNumFromIndex(index);
        return levelNum == null ? "" : levelNum.value + "P";
    }
}
