/*
 * Singleton Bridge that answers integer-typed call requests: it handles some types itself (the app
 * context, listener registration) and routes others to a Caller taken from the provider set
 * through dq(d). The provider field d_3 is shared state read on every routed call, so dq(d) must
 * run before types 4 to 8 and 10 can return anything but null. Registered EventListeners are
 * wrapped and handed to the ox field, which d() also exposes as the activity lifecycle callbacks.
 */
package com.bytedance.sdk.openadsdk.ox;

import android.app.Application;
import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;

public final class ox implements Bridge {

    /**
     * Stays null until dq(d) is called, and every routed call type returns null while it is.
     */
    private d d_3;
    /**
     * volatile so the double-checked lock in dq() publishes a fully built instance to other
     * threads.
     */
    private static volatile ox dq;
    /**
     * Created along with the instance; d() returns it as lifecycle callbacks and listener
     * registration passes wrappers to it.
     */
    private dq ox = new dq();

    private ox() {
    }

    public static ox dq() {
        if (dq != null) {
            return dq;
        }
        // The second null check inside the lock makes two racing threads build only one instance.
        synchronized (ox.class) {
            if (dq == null) {
                dq = new ox();
            }
        }
        return dq;
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> clazz) {
        switch (type) {
            case 2:
                // Inside this class ox resolves to the field, not the type, so this returns the
                // field's own dq() result.
                return (T) ox.dq();

            case 3: {
                Context context = TTAppContextHolder.getContext();
                return (T) context;
            }

            case 9: {
                // Only an EventListener in slot 0 is registered; any other object is ignored and
                // the call returns null.
                Object obj = args.objectValue(0, Object.class);
                if (obj instanceof EventListener) {
                    dq((EventListener) obj);
                }
            }
            break;

            case 10: {
                d provider = d_3;
                if (provider == null) {
                    return null;
                }
                // Slot 0 of args picks which Caller the provider returns.
                return (T) provider.dq(args.intValue(0));
            }

            case 4:
            case 5:
            case 6:
            case 7:
            case 8: {
                d provider = d_3;
                if (provider != null) {
                    // All five types go to the Caller the provider returns for 4, which receives
                    // the original type, args and class unchanged.
                    Caller caller = provider.dq(4);
                    if (caller != null) {
                        T resultValue = caller.call(type, args, clazz);
                        return resultValue;
                    }
                }
            }
            break;

            default:
                break;
        }
        return null;
    }

    public void dq(d callerProvider) {
        this.d_3 = callerProvider;
    }

    /**
     * The callback's d() sends event 1 and its dq() sends event 0, both with a null payload.
     */
    private void dq(final EventListener listener) {
        ox.dq(new dq.dq_2() {
            @Override
            public void d() {
                listener.onEvent(1, null);
            }

            @Override
            public void dq() {
                listener.onEvent(0, null);
            }
        });
    }

    public Application.ActivityLifecycleCallbacks d() {
        return ox;
    }

    @Override
    public ValueSet values() {
        return com.bykv.dq.dq.dq.dq.d.dq().dq(10000, 5).d();
    }

}
