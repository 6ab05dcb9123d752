/*
 * Runs the tracking that is active while ad sessions are active: it owns a VolumeObserver and
 * listens to SessionStateMonitor foreground changes. init must run before start or stop, because
 * both use the observer it creates. start sets this as the monitor's listener, starts the monitor
 * and OmidLifecycle, and registers the observer, and stop undoes these. Each volume change is
 * stored and pushed to every active session's publisher, and foreground changes start or pause
 * OmidLifecycle.
 */
package omid;

import android.content.Context;
import android.os.Handler;

import volume2.VolumeListener;
import volume2.VolumeObserver;
import volume2.VolumeObserverFactory;
import volume2.VolumeRatio;
import volume2.VolumeRatioFactory;

import app.adsession.AdSessionImpl;
import omid.lifecycle.OmidLifecycle;

public class OmidController implements AppStateMonitor.AppStateListener, VolumeListener {
    /**
     * Created on first call to getInstance with default factories, unless assigned directly.
     */
    public static OmidController INSTANCE;

    public final VolumeObserverFactory volumeObserverFactory;
    public final VolumeRatioFactory ratioFactory;
    public VolumeObserver volumeObserver;
    public SessionRegistry sessionRegistry;
    public float currentVolume = 0.0f;

    public OmidController(VolumeObserverFactory volumeObserverFactory, VolumeRatioFactory ratioFactory){
        this.volumeObserverFactory = volumeObserverFactory;
        this.ratioFactory = ratioFactory;
    }

    public static OmidController getInstance() {
        if (INSTANCE == null) {
            VolumeRatioFactory ratioFactory = new VolumeRatioFactory();
            VolumeObserverFactory volumeObserverFactory = new VolumeObserverFactory();
            INSTANCE = new OmidController(volumeObserverFactory, ratioFactory);
        }
        return INSTANCE;
    }

    public final SessionRegistry getSessionRegistry() {
        if (sessionRegistry == null) {
            sessionRegistry = SessionRegistry.getInstance();
        }
        return sessionRegistry;
    }

      public void init(Context context){
        VolumeRatio volumeRatio = ratioFactory.createVolumeRatio();
        // The Handler is bound to the calling thread's Looper, so init must run on a thread that
        // has one, and volume callbacks are delivered there.
        volumeObserver = volumeObserverFactory.createObserver(new Handler(), context, volumeRatio, this);
    }

    public float getCurrentVolume() {
        return currentVolume;
    }

    public void stop(){
        OmidLifecycle.getInstance().stop();
        SessionStateMonitor.getInstance().stop();
        // Needs init to have run, since volumeObserver is otherwise null.
        volumeObserver.unregister();
    }

    /**
     * Starts tracking the foreground state and the device volume
     * */
    public void start(){
        // The monitor's start reports its first reading only to its own hook, which updates the
        // sessions, so this listener hears only later changes.
        SessionStateMonitor.getInstance().setListener(this);
        SessionStateMonitor.getInstance().start();
        OmidLifecycle.getInstance().start();
        // register reads the current volume at once and calls onVolumeChanged, so active sessions
        // get a value right away.
        volumeObserver.register();
    }

    @Override
    public void onVolumeChanged(float currentVolume) {
        this.currentVolume = currentVolume;
        // Only sessions active at this moment receive the value; sessions activated later are not
        // sent it here.
        for (AdSessionImpl session : getSessionRegistry().getActiveSessions()) {
            session.getPublisher().setDeviceVolume(currentVolume);
        }
    }

    @Override
    public void onForegroundChanged(boolean foreground) {
        if(foreground){
            OmidLifecycle.getInstance().start();
        }else{
            OmidLifecycle.getInstance().pause();
        }
    }
}
