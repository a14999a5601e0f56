package cn.obvetro.speedtest_tv.event;

/**
 * A level and a message posted for the screens that log or show them.
 */
public class LogLevel {

    /**
     * The level values are chosen by whoever posts; nothing here checks them.
     */
    public final int level;
    public final String message;

    public LogLevel(int level, String message) {
        this.level = level;
        this.message = message;
    }
}
