/*
 * Tells every registered ad session whether the device is effectively locked, meaning the screen
 * is off or the keyguard is locked. register() holds the context weakly and listens for screen on
 * and off broadcasts, and checkDeviceLock polls the keyguard. Both feed notifyScreenState, which
 * compares the new combined flag with the stored fields before the caller updates them. Sessions
 * therefore hear only changes of the combined flag.
 */
package ad.session.manager;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import ad.session.AdSessionImpl;

public class ScreenStateMonitor {
    public static ScreenStateMonitor instance = new ScreenStateMonitor();
    public boolean screenOff = false;
    public boolean deviceLocked = false;
    public WeakReference<Context> contextRef;

    public static ScreenStateMonitor getInstance() {
        return instance;
    }

    public void checkDeviceLock() {
        // Requires register() to have run first, since contextRef is assigned only there.
        Context context = this.contextRef.get();
        if (context != null) {
            KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
            boolean locked;
            // isDeviceLocked exists from API 22; older versions fall back to
            // inKeyguardRestrictedInputMode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                locked = keyguardManager.isDeviceLocked();
            } else {
                locked = keyguardManager.inKeyguardRestrictedInputMode();
            }

            // Notify before storing so that notifyScreenState still compares against the old lock
            // value; with the order reversed, the lock part of old and new would always match.
            this.notifyScreenState(this.screenOff, locked);
            this.deviceLocked = locked;
        }

    }

    public void register(Context context) {
        if (context != null) {
            this.contextRef = new WeakReference(context);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            BroadcastReceiver receiver = new BroadcastReceiver() {
                public void onReceive(Context receiverContext, Intent intent) {
                    if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                        // As with the lock check, the stored screen flag is updated only after the
                        // comparison.
                        ScreenStateMonitor.this.notifyScreenState(true, ScreenStateMonitor.this.deviceLocked);
                        ScreenStateMonitor.this.screenOff = true;
                    } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                        ScreenStateMonitor.this.notifyScreenState(false, ScreenStateMonitor.this.deviceLocked);
                        ScreenStateMonitor.this.screenOff = false;
                    }

                }
            };
            context.registerReceiver(receiver, filter);
        }

    }

    public void notifyScreenState(boolean screenOff, boolean locked) {
        // Example: with the screen on and unlocked, oldState is false; a screen-off event gives
        // newState true, so sessions get true. A later lock while the screen stays off keeps both
        // true and sends nothing.
        boolean newState = locked || screenOff;
        boolean oldState = this.deviceLocked || this.screenOff;
        if (newState != oldState) {
            Iterator iterator = SessionTracker.getInstance().getAllSessions().iterator();

            while(iterator.hasNext()) {
                AdSessionImpl session = (AdSessionImpl)iterator.next();
                session.getPublisher().updateDeviceLock(newState);
            }
        }
    }
}
