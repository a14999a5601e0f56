/*
 * Exposes only the style lookup of SignalLevels. The default provider keeps its own
 * DefaultSignalLevelProvider and returns that provider's level for the given dBm.
 */
package app.common.core.utils.network;

/**
 * 按信号强度取显示样式（进度条等），样式即 SignalLevels 的等级。
 */
public class SignalStyles {

    public interface SignalStyleProvider {
        SignalLevels.SignalLevel getStyle(int dbm);
    }

    public static class DefaultSignalStyleProvider implements SignalStyleProvider {

        private final SignalLevels.SignalLevelProvider levels = new SignalLevels.DefaultSignalLevelProvider();

        @Override
        public SignalLevels.SignalLevel getStyle(int dbm) {
            return levels.getStyle(dbm);
        }
    }
}
