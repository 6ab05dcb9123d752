/*
 * Splash ad contract: load for an activity with a listener, and report a success rate.
 */
package app.ad.api;

import android.app.Activity;

public interface SplashAdApi {

    void loadAd(Activity activity, FullScreenAdListener listener);

    double getSuccessRate();
}
