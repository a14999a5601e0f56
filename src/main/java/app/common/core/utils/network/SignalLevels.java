/*
 * Maps a Wi-Fi signal reading in dBm to one of four levels. Each level holds its hint text, its
 * list icon and its progress-bar drawable. DefaultSignalLevelProvider does the mapping, and its
 * getStyle returns the same level as getLevel.
 */
package app.common.core.utils.network;

import cn.obvetro.lib_res.R;

/**
 * Wi-Fi 信号等级，分档与网络诊断页相同：(-40, 0) 强，(-60, -40] 较强，(-80, -60] 较弱，其余弱。
 * 每档带提示文字和列表里用的图标、进度条样式。
 */
public class SignalLevels {

    public enum SignalLevel {
        BEST_STRONG(R.string.hint_signal_best_strong, R.drawable.nm_ic_icon_wi_fi_strong, R.drawable.progress_signal_strong),
        BETTER_STRONG(R.string.hint_signal_better_strong, R.drawable.nm_ic_icon_wi_fi_normal, R.drawable.progress_signal_strong),
        BETTER_WEAK(R.string.hint_signal_better_weak, R.drawable.nm_ic_icon_wi_fi_weak, R.drawable.progress_signal_weak),
        BEST_WEAK(R.string.hint_signal_best_weak, R.drawable.nm_ic_icon_wi_fi_bad, R.drawable.progress_signal_bad);

        public final int labelRes;
        public final int connectedIconRes;
        public final int disconnectedIconRes;
        public final int progressDrawableRes;

        /**
         * The disconnected icon is the same drawable for every level, so only three resources vary
         * from level to level.
         */
        SignalLevel(int labelRes, int connectedIconRes, int progressDrawableRes) {
            this.labelRes = labelRes;
            this.connectedIconRes = connectedIconRes;
            this.disconnectedIconRes = R.drawable.ic_wifi_white;
            this.progressDrawableRes = progressDrawableRes;
        }
    }

    public interface SignalLevelProvider {
        SignalLevel getLevel(int dbm);

        SignalLevel getStyle(int dbm);
    }

    public static class DefaultSignalLevelProvider implements SignalLevelProvider {

        @Override
        public SignalLevel getLevel(int dbm) {
            // Examples: -35 gives BEST_STRONG, -40 gives BETTER_STRONG, -60 gives BETTER_WEAK and
            // -80 gives BEST_WEAK.
            if (dbm < 0 && dbm > -40) {
                return SignalLevel.BEST_STRONG;
            } else if (dbm <= -40 && dbm > -60) {
                return SignalLevel.BETTER_STRONG;
            } else if (dbm <= -60 && dbm > -80) {
                return SignalLevel.BETTER_WEAK;
            }
            // Any reading of -80 or below ends here as BEST_WEAK, and so does any reading of 0 or
            // above.
            return SignalLevel.BEST_WEAK;
        }

        @Override
        public SignalLevel getStyle(int dbm) {
            // Styles are the levels themselves, so the two methods never disagree.
            return getLevel(dbm);
        }
    }
}
