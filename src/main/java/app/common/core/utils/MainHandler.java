/*
 * Delivers messages on the main thread to a callback it holds only weakly. Once the callback has
 * been collected, messages still in the queue are dropped without any notice.
 */
package app.common.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程 Handler。只弱引用页面，页面关闭后消息不再回调，也不会因为排队的消息而泄漏页面。
 */
public class MainHandler extends Handler {

    public interface HandlerCallback {
        void handleMessage(Message msg);
    }

    private final WeakReference<HandlerCallback> callbackRef;

    public MainHandler(HandlerCallback callback) {
        // Binding to the main looper makes delivery happen on the UI thread even when the handler
        // is created on another thread.
        super(Looper.getMainLooper());
        // Only this weak reference is kept, so the caller must hold the callback strongly for as
        // long as messages should arrive.
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerCallback callback = callbackRef.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
