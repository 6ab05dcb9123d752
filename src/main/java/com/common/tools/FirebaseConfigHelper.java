package com.common.tools;

import android.content.Context;

/**
 * Fetches the remote config: the app's server answers "getconfig", and NetworkHelper caches a
 * changed config for the next read.
 */
public class FirebaseConfigHelper {

    public static void fetchRemoteConfig(Context context) {
        NetworkHelper.loadConfig(context);
    }
}
