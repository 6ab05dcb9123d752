/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks and the process
 * importance. register() hooks the callbacks into an Application, start() takes a first reading
 * and arms notifications, and stop() disarms them and drops the listener. Activity starts force
 * the foreground state, and activity stops re-check the process. updateForeground forwards only
 * real changes, first to the overridable onAppStateChanged hook and then to the listener.
 * Subclasses can widen the foreground test by overriding hasFocusedWindow.
 */
package ad.session.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    public boolean appInForeground;
    public boolean initialized;
    public AppStateMonitor.AppStateListener listener;

    public void start() {
        this.initialized = true;
        this.appInForeground = this.isProcessForeground();
        // start() calls only the hook, not the listener, so a listener learns the initial state by
        // reading isAppInForeground.
        this.onAppStateChanged(this.appInForeground);
    }

    /**
     * Lifecycle callbacks can only be registered on an Application; any other context is ignored,
     * and then no activity transitions arrive.
     */
    public void register(@NonNull Context context) {
        if (context instanceof Application) {
            ((Application)context).registerActivityLifecycleCallbacks(this);
        }

    }

    public void setListener(AppStateMonitor.AppStateListener listener) {
        this.listener = listener;
    }

    /**
     * The field is updated even before start(), but callbacks fire only while initialized; a
     * repeated value is dropped, so two activities starting in a row produce a single true event.
     */
    public final void updateForeground(boolean foreground) {
        if (this.appInForeground != foreground) {
            this.appInForeground = foreground;
            if (this.initialized) {
                this.onAppStateChanged(foreground);
                if (this.listener != null) {
                    this.listener.onAppStateChanged(foreground);
                }
            }
        }

    }

    @VisibleForTesting
    public ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info;
    }

    public boolean hasFocusedWindow() {
        return false;
    }

    /**
     * Foreground means the process importance is IMPORTANCE_FOREGROUND, or the subclass reports a
     * focused window.
     */
    public final boolean isProcessForeground() {
        return this.getRunningAppProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || this.hasFocusedWindow();
    }

    public void onAppStateChanged(boolean foreground) {
    }

    public boolean isAppInForeground() {
        return this.appInForeground;
    }

    public void stop() {
        this.initialized = false;
        this.listener = null;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
        this.updateForeground(true);
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
        // When one activity stops, another may still be visible, so the state is recomputed rather
        // than set to false.
        this.updateForeground(this.isProcessForeground());
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public interface AppStateListener {
        void onAppStateChanged(boolean foreground);
    }
}
