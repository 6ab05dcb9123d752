package com.common.tools;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Fetches the remote config: the app's server answers "getconfig", and NetworkHelper caches a
 * changed config for the next read.
 */
public class FirebaseConfigHelper {

    public static void fetchRemoteConfig(Context context) {
        NetworkHelper.loadConfig(context);
    }

    /**
     * Records that the child opened a paid-for kind of item (analytics has no service here, so
     * the event goes to the log).
     */
    public static void logPurchaseEvent(Activity activity, String type, String item) {
        Log.i("PurchaseEvent", type + ": " + item);
    }
}
