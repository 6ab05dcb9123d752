/*
 * Wraps a Yandex interstitial loader in a preload-then-show cycle. The first valid loadAd2 call
 * creates the loader and both listeners. Later calls show a cached ad if one is loaded; otherwise
 * they report onAdClosed(-2) at once and start a load whose result only fills the cache. show()
 * starts a preload only when nothing is loaded, and a dismissal requests the next ad
 * automatically. The loaded flag and interstitialAd hold the cache, and preloadRequested keeps
 * failures of show() preloads from reaching the listener.
 */
package ads.yandex.adapter;

import android.app.Activity;
import android.content.Context;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.util.Map;

import app.ad.api.InterstitialAd2;
import app.ad.api.FullScreenAdListener;

import app.util.Logger;

public class InterstitialAdWrapper implements InterstitialAd2 {
    public Context context;
    public Map params;

    public FullScreenAdListener listener;

    public int successCount = 0;
    public int failCount = 0;

    public InterstitialAdWrapper(Context context, Map params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public double getSuccessRate() {
        // Successes over finished loads, or -1 before any load has finished; both load and show
        // failures count as failures.
        try {
            if ((successCount + failCount) != 0) {
                return (successCount * 1d / (successCount + failCount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1d;
    }

    public boolean loaded = false; //广告数据是否加载到本地
    /**
     * Set by show() and cleared by loadAd2; while it is set, load and show failures are not
     * reported to the listener.
     */
    public boolean preloadRequested = false;

    /**
     * Created on the first valid loadAd2 call, so show() does nothing before that.
     */
    public InterstitialAdLoader loader;
    public InterstitialAd interstitialAd;
    public InterstitialAdEventListener eventListener;

    /**
     * The flag is set by a finished load and cleared on show, dismissal and any failure.
     */
    @Override
    public boolean isReady() {
        return loaded;
    }

    @Override
    public void loadAd2(Activity activity, FullScreenAdListener listener) {
        this.listener = listener;
        preloadRequested = false;
        // Unlike the other paths here, missing input still reports -2 so the caller is not left
        // waiting.
        if (activity == null || params == null || !params.containsKey("interid")) {
            if (this.listener != null) {
                this.listener.onAdClosed(-2);
            }
            return;
        }

        // The listeners are made once and read the wrapper's fields when they fire, so callbacks
        // reach whichever listener the latest call stored.
        if (loader == null) {
            loader = new InterstitialAdLoader(activity);
            loader.setAdLoadListener(new InterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    Logger.log("yd-InterstitialImp-onAdLoaded");
                    interstitialAd = ad;
                    successCount++;
                    loaded = true;
                }

                @Override
                public void onAdFailedToLoad(AdRequestError error) {
                    Logger.log("yd-InterstitialImp-onAdFailedToLoad");
                    failCount++;
                    loaded = false;
                    // A failure is reported only while a listener is still held and the load was
                    // not a preload started by show().
                    if (InterstitialAdWrapper.this.listener != null && (!preloadRequested)) {
                        InterstitialAdWrapper.this.listener.onAdClosed(-1);
                        InterstitialAdWrapper.this.listener = null;
                    }
                }
            });

            eventListener = new InterstitialAdEventListener() {
                @Override
                public void onAdClicked() {
                    Logger.log("yd-InterstitialImp-onAdClicked");
                }

                @Override
                public void onAdShown() {
                    Logger.log("yd-InterstitialImp-onAdShown");
                }

                @Override
                public void onAdDismissed() {
                    Logger.log("yd-InterstitialImp-onAdDismissed");
                    // The listener gets 0 first; then the cache is emptied and a new load starts,
                    // so a later loadAd2 can show at once.
                    if (InterstitialAdWrapper.this.listener != null) {
                        InterstitialAdWrapper.this.listener.onAdClosed(0);
                        InterstitialAdWrapper.this.listener = null;
                    }
                    if (interstitialAd != null) {
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }
                    loaded = false;
                    if (loader != null) {
                        // Reuses the "interid" value that was checked when the loader was created.
                        loader.loadAd(new AdRequestConfiguration.Builder((String) params.get("interid")).build());
                    }
                }

                @Override
                public void onAdFailedToShow(AdError adError) {
                    Logger.log("yd-InterstitialImp-onAdFailedToShow");
                    if (interstitialAd != null) {
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }
                    failCount++;
                    loaded = false;
                    if (InterstitialAdWrapper.this.listener != null && (!preloadRequested)) {
                        InterstitialAdWrapper.this.listener.onAdClosed(-1);
                        InterstitialAdWrapper.this.listener = null;
                    }
                }

                @Override
                public void onAdImpression(ImpressionData impressionData) {
                    Logger.log("yd-InterstitialImp-onAdImpression");
                }
            };
        }
        // The listener is kept on this path so the display listener can later report the dismissal
        // or a show failure.
        if (loaded && interstitialAd != null) {
            Logger.log("yd-InterstitialImp-is ready and show");
            if (this.listener != null) {
                this.listener.onAdLoaded();
            }
            // Clearing the flag before show keeps isReady false until the next load finishes.
            loaded = false;
            interstitialAd.setAdEventListener(eventListener);
            interstitialAd.show(activity);
            // The wrapper lets go of the ad once show is called, and the cache waits for the next
            // load.
            interstitialAd = null;
        } else {
            Logger.log("yd-InterstitialImp-is not ready and load");
            if (this.listener != null) {
                // The caller gets -2 at once. The listener is then cleared, so a failure of this
                // load is not reported to it a second time.
                this.listener.onAdClosed(-2);
                this.listener = null;
            }
            loaded = false;
            if (loader != null) {
                AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder((String) params.get("interid")).build();
                loader.loadAd(adRequestConfiguration);
            }
        }
    }

    @Override
    public void show() {
        // When an ad is already loaded this does nothing; the ad is shown by the next loadAd2
        // call.
        if (!loaded) {
            if (loader != null) {
                Logger.log("yd-InterstitialImp-is not ready and preload");
                preloadRequested = true;
                // The loader is non-null only after a loadAd2 call that found "interid" in params,
                // so the lookup here relies on that call.
                AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder((String) params.get("interid")).build();
                loader.loadAd(adRequestConfiguration);
            }
        }
    }
}
