/*
 * Wraps System.currentTimeMillis behind a static instance; INSTANCE is public and non-final, so
 * another TimeSource can be swapped in and getInstance will return it.
 */
package app.view;

import androidx.annotation.NonNull;

public class TimeSource {

    @NonNull
    public static TimeSource INSTANCE = new TimeSource();

    @NonNull
    public static TimeSource getInstance() {
        return INSTANCE;
    }

    public long currentTime() {
        return System.currentTimeMillis();
    }
}
