/*
 * Supplies the current wall-clock date and a monotonic nanosecond timestamp.
 */
package ad.util;

import java.util.Date;

public class Clock {

    public Date getDate() {
        return new Date();
    }

    public static long getNanoTime() {
        return System.nanoTime();
    }
}
