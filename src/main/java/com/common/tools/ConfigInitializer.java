package com.common.tools;

import android.content.Context;

/**
 * Loads the config (the cached remote one, else the bundled asset) at start-up, before the
 * network and ad set-up read it.
 */
public class ConfigInitializer {

    public static void init(Context context) {
        ConfigManager.getConfig(context);
    }
}
