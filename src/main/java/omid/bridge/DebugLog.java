package omid.bridge;

import android.text.TextUtils;

import app.startup.Flags;

/**
 * Centralized spot to handle logging for the SDK
 */
final public class DebugLog {

    public static void logDebug(final String message) {
        if (Flags.disabled) {
            // No output is produced; the message is only checked for emptiness
            TextUtils.isEmpty(message);
        }
    }

    /**
     * Like logDebug, this produces no output, and the exception argument is never read.
     */
    public static void logError(final String message, final Exception e) {
        if (Flags.disabled) {
            TextUtils.isEmpty(message);
        }
    }
}
