/*
 * A Handler that holds its callback only through a weak reference and forwards each message to it.
 * Once the callback has been collected, incoming messages are silently dropped.
 */
package com.common.tools;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T extends WeakHandler.WeakHandlerCallback> extends Handler {
    public final WeakReference<T> ref;

    public interface WeakHandlerCallback {
        void onHandleMessage(WeakHandler handler, Message message);
    }

    public WeakHandler(T t) {
        this.ref = new WeakReference(t);
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The callback may already be gone at this point, hence the null check before dispatch.
        WeakHandlerCallback weakHandlerCallback = (WeakHandlerCallback) this.ref.get();
        if (weakHandlerCallback != null) {
            weakHandlerCallback.onHandleMessage(this, message);
        }
    }
}
