/*
 * Tracks whether the app is in the foreground by combining activity lifecycle callbacks with the
 * process importance that ActivityManager reports. After register hooks it into the Application,
 * onActivityStarted reports true and onActivityStopped re-checks isImportant. Both go through
 * updateForeground, which records the state and, only while started, calls the onForegroundChanged
 * hook and then the listener. start takes a first reading and gives it to the hook but not to the
 * listener, and stop clears the listener. Subclasses override onForegroundChanged and isFocused to
 * change what is notified and what counts as foreground.
 */
package omid;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    public interface AppStateListener {
        void onForegroundChanged(boolean foreground);
    }

    public AppStateListener listener;

    public boolean started;
    public boolean foreground;

    public AppStateMonitor() {}

    public void start() {
        started = true;
        // The first reading is stored directly and passed only to the hook, skipping
        // updateForeground's change check, so the hook fires even when the state is unchanged and
        // the listener is not told.
        onForegroundChanged(this.foreground = isImportant());
    }

    public void register(@NonNull Context context) {
        // Any other Context, such as an Activity, is ignored and no callbacks arrive.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    public void setListener(AppStateListener listener) {
        this.listener = listener;
    }

    public final void updateForeground(boolean foreground) {
        // Duplicate reports are dropped, so repeated onActivityStarted calls while already in the
        // foreground produce no notifications.
        if (this.foreground == foreground) {
            return;
        }

        this.foreground = foreground;

        // The field is still updated while stopped, so isForeground reflects the latest state even
        // though nobody is notified.
        if (!started) {
            return;
        }

        this.onForegroundChanged(foreground);

        if (listener != null) {
            listener.onForegroundChanged(foreground);
        }
    }

    /**
     * @return true if the process has foreground importance or a tracked view has window focus
     * */
    public final boolean isImportant() {
      return getRunningProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || isFocused();
    }

    /**
     * Hook called with the new foreground state while started
     * */
    public void onForegroundChanged(boolean foreground) {}

    @VisibleForTesting
    public ActivityManager.RunningAppProcessInfo getRunningProcessInfo() {
        final ActivityManager.RunningAppProcessInfo memoryState = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(memoryState);
        return memoryState;
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isFocused() {
        return false;
    }

    public void stop() {
        started = false;
        listener = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityStarted(Activity activity) {
        updateForeground(true);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stopped activity does not mean background: another activity may keep the process at
        // foreground importance, or a focused view may count through isFocused.
        updateForeground(isImportant());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
