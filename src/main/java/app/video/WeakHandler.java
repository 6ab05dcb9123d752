/*
 * Handler that holds its listener only weakly, so queued messages don't keep the listener alive;
 * once it is collected, messages are dropped.
 */
package app.video;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 以弱引用持有监听者的 Handler
 */
public class WeakHandler<T extends MessageListener> extends Handler {
    public final WeakReference<T> ref;

    public WeakHandler(T t) {
        ref = new WeakReference<T>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Read once into a local so the referent cannot vanish between the null check and the
        // call.
        T t = ref.get();
        if (t != null) {
            t.handleWeakMessage(this, msg);
        }
    }
}
