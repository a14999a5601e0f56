package cn.obvetro.speedtest_tv.event;

/**
 * Posted when the speed unit settings change; speedResult carries the new unit text.
 */
public class SpeedEventData {

    public final int type;
    /**
     * Not final and not set by the constructor, so it is null until assigned.
     */
    public String speedResult;

    public SpeedEventData(int type) {
        this.type = type;
    }
}
