/*
 * Process-wide holder for one Context, reduced to its application context so that storing it does
 * not keep an Activity alive.
 */
package ad.session.manager;

import android.content.Context;

public class AppContext {
    public static AppContext instance = new AppContext();
    public Context context;

    private AppContext() {
    }

    public static AppContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        // Passing null clears the stored context instead of failing on getApplicationContext.
        this.context = context != null ? context.getApplicationContext() : null;
    }
}
