/*
 * Full-screen ad contract: load with a listener, show, check readiness, and report a success rate.
 */
package app.ad.api;

import android.app.Activity;

public interface InterstitialAd2 {

    void loadAd2(Activity activity, FullScreenAdListener fullScreenAdListener);

    void show();

    boolean isReady();

    double getSuccessRate();
}
