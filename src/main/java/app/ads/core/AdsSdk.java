package app.ads.core;

import android.content.Context;

public final class AdsSdk {

    public static AdsInitializer initializer = new AdsInitializer();

    private AdsSdk() {
        // Prevent instantiation
    }

    /**
     * Ads SDK initialization method.
     *
     * @param context The application context.
     */
    public static void init(Context context) {
        // Only the application context is passed on, so the initializer never receives an
        // Activity.
        Context appContext = context.getApplicationContext();
        initializer.init(appContext);
    }

    /**
     * Ads SDK is initialized
     *
     * @return True if initialized.
     */
    public static boolean isInitialized() {
        return initializer.isInitialized();
    }
}
