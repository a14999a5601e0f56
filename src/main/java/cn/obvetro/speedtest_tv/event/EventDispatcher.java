package cn.obvetro.speedtest_tv.event;

/**
 * The name some screens use for the app's event bus; it is the same bus.
 */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    /**
     * Same singleton, so registering through either name reaches the same subscribers.
     */
    public static EventBus getDefault() {
        return EventBus.getInstance();
    }
}
