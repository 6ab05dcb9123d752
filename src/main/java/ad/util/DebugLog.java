package ad.util;

import android.text.TextUtils;

import ad.sdk.DebugConfig;

/**
 * Each method acts only while DebugConfig.enabled is true, and the flag is read on every call.
 */
public final class DebugLog {

    /**
     * Log a debug message.
     *
     * @param msg debug message
     */
    public static void logDebug(String msg) {
        if (DebugConfig.enabled) {
            TextUtils.isEmpty(msg);
        }
    }

    /**
     * Log an exception with an error message.
     *
     * @param msg error message
     * @param t   exception
     */
    public static void logError(String msg, Exception t) {
        if (DebugConfig.enabled) {
            TextUtils.isEmpty(msg);
        }
    }

}
