/*
 * Holds one shared Initializer and passes it the application context, so repeated init calls set
 * components up only once.
 */
package app.startup;

import android.content.Context;

public final class Startup {

    public static Initializer initializer = new Initializer();

    private Startup() {
    }

    public static void init(final Context context) {
        initializer.start(context.getApplicationContext());
    }

    public static boolean isInitialized() {
        return initializer.isInitialized();
    }
}
