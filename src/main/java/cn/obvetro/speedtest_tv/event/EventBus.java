/*
 * Keeps subscribers in a copy-on-write list, so registering or unregistering inside a handler does
 * not disturb a delivery loop in progress, which runs over the list as it stood when the loop
 * began. All posting ends on the main thread. Delivery matches each event to subscriber methods by
 * parameter type alone, never by method name.
 */
package cn.obvetro.speedtest_tv.event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App-wide event bus. A posted event is handed, on the main thread, to every public one-argument
 * method of each registered subscriber whose parameter takes the event (for a NetworkChangeEvent:
 * networkStatus, onNetworkChanged, ...). The last network change is kept, like Android keeps the
 * connectivity broadcast, and handed to a subscriber when it registers.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because post writes it on the main thread while register may read it from another
     * thread.
     */
    private volatile NetworkChangeEvent lastNetworkEvent;

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        // Duplicates are found with equals; a second register does nothing and gets no replay.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
            NetworkChangeEvent event = lastNetworkEvent;
            if (event != null) {
                // The replay runs at once on the caller's thread, not through the main handler.
                deliver(subscriber, event);
            }
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object... events) {
        // Off the main thread the whole batch is rescheduled on the main looper and this returns
        // at once; on the main thread delivery is synchronous.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    post(events);
                }
            });
            return;
        }
        for (Object event : events) {
            if (event instanceof NetworkChangeEvent) {
                // Stored before delivery, so a subscriber registering from inside a handler still
                // gets this event replayed.
                lastNetworkEvent = (NetworkChangeEvent) event;
            }
            for (Object subscriber : subscribers) {
                deliver(subscriber, event);
            }
        }
    }

    private void deliver(Object subscriber, Object event) {
        for (Method m : subscriber.getClass().getMethods()) {
            Class<?>[] params = m.getParameterTypes();
            // An activity with networkStatus(NetworkChangeEvent) and
            // onNetworkChanged(NetworkChangeEvent) gets both called. A method taking Object is
            // skipped, so it does not fire for every event. Methods declared in classes whose
            // names start with android, which includes androidx, are skipped.
            if (params.length != 1 || params[0] == Object.class || !params[0].isInstance(event)
                    || m.getDeclaringClass().getName().startsWith("android")) {
                continue;
            }
            try {
                m.invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                // The subscriber's own runtime exception is rethrown as is, which stops delivery
                // of this event to the remaining methods and subscribers.
                if (e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) e.getCause();
                }
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
