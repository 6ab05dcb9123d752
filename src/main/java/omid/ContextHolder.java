/*
 * Process-wide singleton holding a Context; setContext stores the application context of whatever
 * it is given, or null when given null.
 */
package omid;

import android.content.Context;

public class ContextHolder {
    public static ContextHolder INSTANCE = new ContextHolder();
    public Context appContext;

    private ContextHolder () {}

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setContext(Context context) {
        appContext = context != null ? context.getApplicationContext() : null;
    }
}
