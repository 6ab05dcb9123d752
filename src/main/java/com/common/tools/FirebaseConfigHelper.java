package com.common.tools;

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

    /** Analytics event for an opened picture; with no analytics SDK in the app it goes to the log. */
    public static void logPurchaseEvent(Context context, String category, String name) {
        Log.i("FirebaseConfigHelper", "purchase " + category + ": " + name);
    }
}
