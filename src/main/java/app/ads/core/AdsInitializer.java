/*
 * Runs one-time SDK setup for a non-null context. The first init call starts the session manager,
 * registers the lifecycle observer, records display metrics and stores the context. Later calls
 * only recheck the context.
 */
package app.ads.core;

import android.content.Context;

import app.omid.AppContextHolder;
import app.omid.AppLifecycleObserver;
import app.omid.OmidSessionManager;

import ad.util.SessionJsonUtils;
import app.omid.util.ArgChecker;

public class AdsInitializer {

    public boolean initialized;

    public void init(final Context context) {
        checkContext(context);
        if (!isInitialized()) {
            // The flag is set before the setup steps, so even if one of them throws, later calls
            // still skip setup.
            setInitialized(true);

            OmidSessionManager omidSessionManager = OmidSessionManager.getInstance();
            omidSessionManager.initialize(context);
            AppLifecycleObserver.getInstance().register(context);

            SessionJsonUtils.updateDisplayMetrics(context);

            AppContextHolder.getInstance().setContext(context);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public final void checkContext(Context context) {
        ArgChecker.checkNotNull(context, "Application Context cannot be null");
    }

}
