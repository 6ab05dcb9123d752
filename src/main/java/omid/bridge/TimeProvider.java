package omid.bridge;

import java.util.Date;

/**
 * TimeProvider is used to return the current date as a Date object and as a long value in
 * nanoseconds that can be used to measure durations.
 */

public class TimeProvider {

    /**
     * Get the current time relative to some arbitrary time reference.
     *
     * This should only be used for measuring short time intervals.
     *
     * @return The number of nanoseconds elapsed since some arbitrary time reference.
     */
    public static long nanoTime() {
        return System.nanoTime();
    }

    /**
     * Get the current date.
     *
     * @return Date object representing the current date.
     */
    public Date getCurrentDate() {
        return new Date();
    }
}
