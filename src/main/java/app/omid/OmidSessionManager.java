/*
 * Coordinates the measurement engine: initialize builds a volume observer, and start and stop
 * switch the app lifecycle observer, the view tracker and the volume observer on and off together.
 * As the volume listener it stores each new volume and forwards it to the publisher of every
 * active session. As the app state listener it resumes or pauses the view tracker when the app
 * becomes visible or hidden. initialize must run before start or stop, since controller is only
 * assigned there.
 */
package app.omid;

import android.content.Context;
import android.os.Handler;

import app.adsession.walker.ViewTracker;

import app.omid.impl.AdSessionImpl;

import java.util.Collection;

import volume.RatioCalculator;
import volume.RatioCalculatorFactory;
import volume.VolumeListener;
import volume.VolumeObserver;
import volume.VolumeObserverFactory;

/**
 * Manages Omid session state, hosted in a singleton.
 *
 */
public class OmidSessionManager implements AppLifecycleObserver.AppStateListener, VolumeListener {
    public static OmidSessionManager instance;

    //volume controller
    public VolumeObserver controller;
    public final VolumeObserverFactory factory;

    // provider
    public final RatioCalculatorFactory provider;

    /**
     * Last value passed to onVolumeChanged, and 0 until the first change arrives.
     */
    public float volume = 0;

    public SessionRegistry sessionRegistry;

    public OmidSessionManager(VolumeObserverFactory volumeObserverFactory, RatioCalculatorFactory provider) {
        factory = volumeObserverFactory;
        this.provider = provider;
    }

    public static OmidSessionManager getInstance() {
        if (instance == null) {
            RatioCalculatorFactory ratioCalculatorFactory = new RatioCalculatorFactory();
            VolumeObserverFactory volumeObserverFactory = new VolumeObserverFactory();
            instance = new OmidSessionManager(volumeObserverFactory, ratioCalculatorFactory);
        }
        return instance;

    }

    public final SessionRegistry getSessionRegistry() {
        if (sessionRegistry == null) {
            sessionRegistry = SessionRegistry.getInstance();
        }
        return sessionRegistry;

    }

    public void initialize(Context ctx) {
        RatioCalculator calculator = provider.createCalculator();
        // new Handler() binds to the calling thread's Looper, so initialize must run on a thread
        // that has one, such as the main thread.
        controller = factory.createVolumeObserver(new Handler(), ctx, calculator, this);
    }

    public float getVolume() {
        return volume;
    }

    /**
     * Stops the OMID engine (observers and volume controller).
     */
    public void stop() {
        ViewTracker.getInstance().onPause();
        AppLifecycleObserver.getInstance().stop();
        controller.unregister();
    }

    /**
     * Starts the OMID engine (observers and volume controller).
     */
    public void start() {
        // The listener is set before start, so visibility changes from then on reach
        // onAppVisibilityChanged. AppLifecycleObserver.stop clears it again.
        AppLifecycleObserver.getInstance().setListener(this);
        AppLifecycleObserver.getInstance().start();
        ViewTracker.getInstance().onResume();
        controller.register();

    }

    @Override
    public void onVolumeChanged(float volume) {
        this.volume = volume;
        // Only active sessions get the new volume, while the stored value stays readable through
        // getVolume.
        Collection<AdSessionImpl> sessions = getSessionRegistry().getActiveSessions();
        for (AdSessionImpl session : sessions) {
            session.getAdSessionStatePublisher().setDeviceVolume(volume);
        }

    }

    @Override
    public void onAppVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            ViewTracker.getInstance().onResume();
        } else {
            ViewTracker.getInstance().onPause();
        }

    }


}
