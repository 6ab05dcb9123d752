/*
 * Loads one Yandex app-open ad and shows it as soon as it arrives, reporting the outcome to a
 * FullScreenAdListener. loadAd stores the listener, builds a display listener, registers a load
 * listener on the loader made in the constructor, and requests the ad unit id stored under
 * "splashid". A successful load counts a success, calls onAdLoaded, attaches the display listener
 * and shows the ad. A failed load or show counts a failure and reports onAdClosed(-1), and a
 * dismissal reports onAdClosed(0). The listener is cleared after each close report, so it hears
 * that close only once.
 */
package ads.yandex.adapter;

import android.app.Activity;
import android.content.Context;

import com.yandex.mobile.ads.appopenad.AppOpenAd;
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener;
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.Map;

import app.ad.api.FullScreenAdListener;
import app.ad.api.SplashAdApi;

import app.util.Logger;

public class AppOpenAdWrapper implements SplashAdApi {

    public Context context;
    public Map params;

    /**
     * Nothing in this class resets these counters, so getSuccessRate covers every load finished
     * over the object's life.
     */
    public int successCount = 0;
    public int failCount = 0;

    public FullScreenAdListener listener;

    public AppOpenAdWrapper(Context context, Map params) {
        this.context = context;
        this.params = params;
        loader = new AppOpenAdLoader(context);
    }

    @Override
    public double getSuccessRate() {
        try {
            // With no finished loads the division is skipped and -1 is returned; for example 3
            // successes and 1 failure give 3 / 4 = 0.75.
            if ((successCount + failCount) != 0) {
                return (successCount * 1d / (successCount + failCount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1d;
    }

    public AppOpenAdLoader loader;
    public AppOpenAd appOpenAd;
    public AppOpenAdEventListener eventListener;

    @Override
    public void loadAd(Activity activity, FullScreenAdListener listener) {
        this.listener = listener;
        // Missing input returns without any callback, so the caller hears nothing for this
        // request.
        if (activity == null || params == null || !params.containsKey("splashid")) {
            return;
        }
        // Built before the load starts so onAdLoaded can attach it to the ad before calling show.
        eventListener = new AppOpenAdEventListener() {
            @Override
            public void onAdShown() {
                Logger.log("yd-SplashImp-onAdShown");
            }

            @Override
            public void onAdFailedToShow(AdError adError) {
                Logger.log("yd-SplashImp-onAdFailedToShow");
                // Detaching the listener and dropping the reference releases the ad, so a later
                // load starts from an empty field.
                if (appOpenAd != null) {
                    appOpenAd.setAdEventListener(null);
                    appOpenAd = null;
                }
                failCount++;
                if (AppOpenAdWrapper.this.listener != null) {
                    AppOpenAdWrapper.this.listener.onAdClosed(-1);
                    AppOpenAdWrapper.this.listener = null;
                }
            }

            @Override
            public void onAdDismissed() {
                Logger.log("yd-SplashImp-onAdDismissed");
                if (appOpenAd != null) {
                    appOpenAd.setAdEventListener(null);
                    appOpenAd = null;
                }
                if (AppOpenAdWrapper.this.listener != null) {
                    AppOpenAdWrapper.this.listener.onAdClosed(0);
                    AppOpenAdWrapper.this.listener = null;
                }
            }

            @Override
            public void onAdClicked() {
                Logger.log("yd-SplashImp-onAdClicked");
            }

            @Override
            public void onAdImpression(ImpressionData impressionData) {
                Logger.log("yd-SplashImp-onAdImpression");
            }
        };
        // Each call registers a fresh load listener on the loader shared by all calls, capturing
        // this call's activity for show.
        loader.setAdLoadListener(new AppOpenAdLoadListener() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                Logger.log("yd-SplashImp-onAdLoaded");
                // The parameter shadows the field, so the field is reached through
                // AppOpenAdWrapper.this.
                AppOpenAdWrapper.this.appOpenAd = appOpenAd;
                if (AppOpenAdWrapper.this.appOpenAd != null) {
                    successCount++;
                    if (AppOpenAdWrapper.this.listener != null) {
                        AppOpenAdWrapper.this.listener.onAdLoaded();
                    }
                    // The listener is attached before show so display callbacks such as dismissal
                    // reach the wrapper.
                    AppOpenAdWrapper.this.appOpenAd.setAdEventListener(eventListener);
                    AppOpenAdWrapper.this.appOpenAd.show(activity);
                } else {
                    failCount++;
                    if (AppOpenAdWrapper.this.listener != null) {
                        AppOpenAdWrapper.this.listener.onAdClosed(-1);
                        AppOpenAdWrapper.this.listener = null;
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
                Logger.log("yd-SplashImp-onAdFailedToLoad");
                failCount++;
                if (AppOpenAdWrapper.this.listener != null) {
                    AppOpenAdWrapper.this.listener.onAdClosed(-1);
                    AppOpenAdWrapper.this.listener = null;
                }
            }
        });
        // The value under "splashid" is cast to String, so any other type throws a
        // ClassCastException here.
        AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder((String) params.get("splashid")).build();
        loader.loadAd(adRequestConfiguration);
    }
}
