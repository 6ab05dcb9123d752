/*
 * Writes each message at verbose level under the tag "Logger" and returns Log.v's result.
 */
package app.util;

import android.util.Log;

public class Logger {

    public static int log(String msg) {
        return Log.v("Logger", msg);
    }

}
