/*
 * Performs one-time setup of the omid components with a given context: start checks the context,
 * sets the initialized flag, then hands the context to each component in a fixed sequence. Later
 * calls return early because the flag is already set.
 */
package app.startup;

import android.content.Context;

import omid.SessionStateMonitor;
import omid.OmidManager;
import omid.ContextHolder;
import omid.OmidController;

import omid.bridge.ProcessUtils;
import omid.bridge.ViewStateJson;
import omid.bridge.OutputDeviceMonitor;
import omid.bridge.SessionValidator;

public class Initializer {

    public boolean initialized;


    public void start(final Context context) {
        requireContext(context);
        // Components are set up only on the first call
        if (isInitialized()) {
            return;
        }
        // The flag is set before any component runs, so a component that throws still leaves this
        // instance marked initialized.
        setInitialized(true);
        final OmidController controller = OmidController.getInstance();
        controller.init(context);
        SessionStateMonitor.getInstance().register(context);
        ProcessUtils.init(context);
        ViewStateJson.initialize(context);
        OutputDeviceMonitor.registerHdmiReceiver(context);
        ContextHolder.getInstance().setContext(context);
        OmidManager.getInstance().init(context);
    }

    public void setInitialized(final boolean initialized) {
        this.initialized = initialized;
    }

    public final void requireContext(final Context context) {
        SessionValidator.checkNotNull(context, "Application Context cannot be null");
    }

    public boolean isInitialized() {
        return initialized;
    }
}
