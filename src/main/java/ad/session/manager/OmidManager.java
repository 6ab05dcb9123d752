/*
 * Coordinates the shared tracking services for ad sessions. startTracking sets this object as the
 * foreground listener, then starts foreground monitoring, the visibility tracker and the volume
 * observer, and stopTracking undoes these. Foreground changes start or stop the visibility
 * tracker. Volume changes are cached and pushed to each active session. startVolumeObserver must
 * run before either tracking call, because both use the observer it creates.
 */
package ad.session.manager;

import android.content.Context;
import android.os.Handler;

import java.util.Iterator;

import ad.session.AdSessionImpl;

import app.volume.VolumeCalculator;
import app.volume.VolumeCalculatorFactory;
import app.volume.VolumeListener;
import app.volume.VolumeObserver;
import app.volume.VolumeObserverFactory;

import ad.viewability.VisibilityTracker;

public class OmidManager implements AppStateMonitor.AppStateListener, VolumeListener {
    public static OmidManager instance;
    public final VolumeObserverFactory observerFactory;
    public final VolumeCalculatorFactory calculatorFactory;
    public VolumeObserver volumeObserver;
    public float deviceVolume = 0.0F;
    public SessionTracker sessionTracker;

    public OmidManager(VolumeObserverFactory observerFactory, VolumeCalculatorFactory calculatorFactory) {
        this.observerFactory = observerFactory;
        this.calculatorFactory = calculatorFactory;
    }

    /**
     * Created on first call with the default factories; the public constructor lets callers supply
     * other factories instead.
     */
    public static OmidManager getInstance() {
        if (instance == null) {
            VolumeCalculatorFactory calculatorFactory = new VolumeCalculatorFactory();
            VolumeObserverFactory observerFactory = new VolumeObserverFactory();
            instance = new OmidManager(observerFactory, calculatorFactory);
        }

        return instance;
    }

    public final SessionTracker getSessionTracker() {
        if (this.sessionTracker == null) {
            this.sessionTracker = SessionTracker.getInstance();
        }

        return this.sessionTracker;
    }

    public void startVolumeObserver(Context context) {
        VolumeCalculator calculator = this.calculatorFactory.createCalculator();
        // new Handler() binds to the calling thread's looper, so this must run on a thread with a
        // Looper, and volume changes are delivered on that thread.
        Handler handler = new Handler();
        this.volumeObserver = this.observerFactory.createObserver(handler, context, calculator, this);
    }

    public float getDeviceVolume() {
        return this.deviceVolume;
    }

    public void stopTracking() {
        VisibilityTracker.getInstance().resetTracking();
        ForegroundMonitor.getInstance().stop();
        this.volumeObserver.stopObserving();
    }

    public void startTracking() {
        // start() reports the current state to sessions through the monitor's own hook; this
        // listener only receives later changes.
        ForegroundMonitor.getInstance().setListener(this);
        ForegroundMonitor.getInstance().start();
        VisibilityTracker.getInstance().start();
        this.volumeObserver.startObserving();
    }

    @Override
    public void onAppStateChanged(boolean foreground) {
        if (foreground) {
            VisibilityTracker.getInstance().start();
        } else {
            VisibilityTracker.getInstance().stopTracking();
        }

    }

    @Override
    public void onVolumeChanged(float volume) {
        // Cached so getDeviceVolume returns the latest reported value.
        this.deviceVolume = volume;

        AdSessionImpl session;
        // The loop body sits in the for update clause: each pass fetches the next session, and the
        // update then pushes the volume to it.
        for(Iterator iterator = this.getSessionTracker().getActiveSessions().iterator(); iterator.hasNext(); session.getPublisher().updateDeviceVolume(volume)) {
            session = (AdSessionImpl)iterator.next();
        }

    }
}
