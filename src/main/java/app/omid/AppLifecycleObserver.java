package app.omid;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import app.omid.impl.AdSessionImpl;

import java.util.Collection;

/**
 * Application lifecycle observer. Tracks application state.
 * <p>
 */
public class AppLifecycleObserver implements Application.ActivityLifecycleCallbacks {

    /**
     * Receives visibility changes only while tracking is on.
     */
    public interface AppStateListener {

        /**
         * Called when the application starts and stops.
         */
        void onAppVisibilityChanged(boolean isVisible);
    }

    // singleton instance
    public static AppLifecycleObserver instance = new AppLifecycleObserver();

    public boolean tracking;
    public boolean inBackground;
    public AppStateListener listener;

    private AppLifecycleObserver() {

    }

    /**
     * Provides the instance.
     */
    public static AppLifecycleObserver getInstance() {
        return instance;
    }

    /**
     * Registers the application context for receiving application events.
     */
    public void register(@NonNull Context context) {
        // Only an Application context can register; other contexts are ignored silently.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * Stops tracking application state.
     */
    public void stop() {
        // Clearing the listener means later lifecycle events notify no one until setListener and
        // start run again.
        tracking = false;
        inBackground = false;
        listener = null;

    }

    /**
     * Sets the app listener to notify about application events.
     */
    public void setListener(AppStateListener listener) {
        this.listener = listener;
    }

    /**
     * Enable track of application lifecycle.
     */
    public void start() {
        tracking = true;
        // Start always assumes foreground and pushes visible to every registered session, not just
        // active ones.
        inBackground = false;

        notifySessionsVisibility();
    }

    /**
     * Changes application state and notifies that change.
     */
    public final void setInBackground(boolean inBackground) {
        // Notifies only on an actual change, and only while tracking; untracked changes still
        // update the flag.
        if (this.inBackground != inBackground) {
            this.inBackground = inBackground;
            if (tracking) {
                notifySessionsVisibility();
                if (listener != null) {
                    listener.onAppVisibilityChanged(!inBackground);
                }
            }
        }
    }

    /**
     * Notifies all sessions about the new visibility state.
     */
    public final void notifySessionsVisibility() {

        // Covers all registered sessions, active or not.
        Collection<AdSessionImpl> sessions = SessionRegistry.getInstance().getSessions();
        boolean isVisible = !inBackground;
        for (AdSessionImpl session : sessions) {

            session.getAdSessionStatePublisher().setAppVisible(isVisible);
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Any activity starting marks the app as foreground.
        setInBackground(false);

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // check if all tracked view signal their visibility state as being not visible.

        boolean processInBackground = false;
        ActivityManager.RunningAppProcessInfo myProcess = getProcessInfo();
        // processInBackground becomes true when the process importance is anything other than
        // IMPORTANCE_FOREGROUND.
        if (myProcess.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            processInBackground = true;
        }
        boolean noAdViewFocused = true;
        Collection<AdSessionImpl> sessions = SessionRegistry.getInstance().getActiveSessions();
        // Sessions that are not running are skipped when checking focus.
        for (AdSessionImpl session : sessions) {
            if (!session.isRunning()) {
                continue;
            }
            View adView = session.getAdView();
            if (adView != null && adView.hasWindowFocus()) {
                noAdViewFocused = false;
            }
        }
        // Background is set only when the process is not at foreground importance and no running
        // active session's ad view has window focus.
        setInBackground(processInBackground && noAdViewFocused);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @VisibleForTesting
    public RunningAppProcessInfo getProcessInfo() {
        // get method added in API 16
        RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        // Fills importance and other fields of myProcess for the current process.
        ActivityManager.getMyMemoryState(myProcess);
        return myProcess;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // not relevant

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // not relevant

    }

}
