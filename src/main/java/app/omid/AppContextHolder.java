/*
 * Process-wide holder for one Android Context. setContext stores the application context rather
 * than the one passed in, and null clears it.
 */
package app.omid;

import android.content.Context;

public class AppContextHolder {
    public static AppContextHolder instance = new AppContextHolder();
    public Context context;

    private AppContextHolder() {

    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }


}
