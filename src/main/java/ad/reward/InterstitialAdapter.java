/*
 * Wraps one express interstitial ad from the ad SDK behind the InterstitialAd2 interface. The SDK
 * ad object is built on the first loadAd2 call and reused after that. loadAd2 either shows an ad
 * that an earlier load left ready, or answers -2 and starts a load, while show() only starts a
 * background preload. The SDK listener updates the shared ready, preloading and counter fields and
 * reports to the stored callback through onAdClosed: 0 after a normal close and -1 after a
 * failure. Closing an ad starts the next load at once.
 */
package ad.reward;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

import java.util.Map;

import app.ad.api.InterstitialAd2;
import app.ad.api.FullScreenAdListener;

import app.util.Logger;

/**
 * 该类主要作用：加载一个插页广告并显示。
 */
public class InterstitialAdapter implements InterstitialAd2 {
    public Map params;
    public Context context;
    public ExpressInterstitialAd interstitialAd;
    /**
     * Listener for the current request; most paths that report a close set it to null afterwards,
     * so later SDK events do not answer the same request twice.
     */
    public FullScreenAdListener callback;
    /**
     * Set true only by onADLoaded, and cleared when an ad is shown, on each failure event and on
     * close, so it marks a loaded ad not yet used.
     */
    public boolean ready = false;
    /**
     * True while a load started by show() runs; failure events then update the counters but do not
     * report to the callback. loadAd2 clears it.
     */
    public boolean preloading = false;
    /**
     * Feeds getSuccessRate; only onADLoaded counts a success, while no-fill, load, cache, exposure
     * and video download failures each count one failure.
     */
    public int successCount = 0;
    public int failCount = 0;

    public InterstitialAdapter(Context context, Map params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public double getSuccessRate() {
        // Stays -1.0 until some outcome is counted; otherwise it is successes over all outcomes,
        // so 3 loads and 1 failure give 3 / 4 = 0.75. Multiplying by 1.0 keeps the division out of
        // integer arithmetic.
        double rate = -1.0;

        try {
            int total = this.successCount + this.failCount;
            if (total != 0) {
                rate = this.successCount * 1.0 / total;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return rate;
    }

    @Override
    public void loadAd2(Activity context, final FullScreenAdListener callback) {
        this.callback = callback;
        // From here on, failure events from a still running load are reported to the new callback
        // while it is held.
        this.preloading = false;
        if (context != null && this.params != null && this.params.containsKey("interid")) {
            // The SDK ad and its listener are made once and reused, so later calls only show or
            // reload the same object; it is built with the constructor's context, while show uses
            // the activity passed to this call.
            if (this.interstitialAd == null) {
                this.interstitialAd = new ExpressInterstitialAd(this.context, (String)this.params.get("interid"));
                ExpressInterstitialListener iListener = new ExpressInterstitialListener() {
                    public void onNoAd(int errorCode, String reason) {
                        Logger.log("bd-InterstitialImp-onNoAd, reason:" + reason + "errorCode:" + errorCode);
                        // No fill counts as a failure, and a held callback outside preload mode
                        // gets -1 once before it is dropped.
                        ++InterstitialAdapter.this.failCount;
                        InterstitialAdapter.this.ready = false;
                        if (InterstitialAdapter.this.callback != null && !InterstitialAdapter.this.preloading) {
                            InterstitialAdapter.this.callback.onAdClosed(-1);
                            InterstitialAdapter.this.callback = null;
                        }

                    }

                    public void onADLoaded() {
                        // A load only marks the ad ready; the caller hears nothing until a later
                        // loadAd2 finds it ready and shows it.
                        Logger.log("bd-InterstitialImp-onAdLoaded : " + InterstitialAdapter.this.interstitialAd.isReady());
                        ++InterstitialAdapter.this.successCount;
                        InterstitialAdapter.this.ready = true;
                    }

                    // The ad failed to display after a show; handled the same way as onNoAd.
                    public void onADExposureFailed() {
                        Logger.log("bd-InterstitialImp-onADExposureFailed");
                        ++InterstitialAdapter.this.failCount;
                        InterstitialAdapter.this.ready = false;
                        if (InterstitialAdapter.this.callback != null && !InterstitialAdapter.this.preloading) {
                            InterstitialAdapter.this.callback.onAdClosed(-1);
                            InterstitialAdapter.this.callback = null;
                        }

                    }

                    public void onADExposed() {
                        Logger.log("bd-InterstitialImp-onADExposed");
                    }

                    public void onAdCacheSuccess() {
                        Logger.log("bd-InterstitialImp-onAdCacheSuccess");
                    }

                    // Cache and video download failures follow the same rule: count, clear ready,
                    // and report -1 only to a caller outside preload mode.
                    public void onAdCacheFailed() {
                        Logger.log("bd-InterstitialImp-onAdCacheFailed");
                        ++InterstitialAdapter.this.failCount;
                        InterstitialAdapter.this.ready = false;
                        if (InterstitialAdapter.this.callback != null && !InterstitialAdapter.this.preloading) {
                            InterstitialAdapter.this.callback.onAdClosed(-1);
                            InterstitialAdapter.this.callback = null;
                        }

                    }

                    public void onAdClick() {
                        Logger.log("bd-InterstitialImp-onAdClick");
                    }

                    public void onVideoDownloadFailed() {
                        Logger.log("bd-InterstitialImp-onVideoDownloadFailed");
                        ++InterstitialAdapter.this.failCount;
                        InterstitialAdapter.this.ready = false;
                        if (InterstitialAdapter.this.callback != null && !InterstitialAdapter.this.preloading) {
                            InterstitialAdapter.this.callback.onAdClosed(-1);
                            InterstitialAdapter.this.callback = null;
                        }

                    }

                    public void onVideoDownloadSuccess() {
                        Logger.log("bd-InterstitialImp-onVideoDownloadSuccess : " + InterstitialAdapter.this.interstitialAd.isReady());
                    }

                    public void onAdFailed(int errorCode, String reason) {
                        Logger.log("bd-InterstitialImp-onAdFailed reason:" + reason + "errorCode:" + errorCode);
                        ++InterstitialAdapter.this.failCount;
                        InterstitialAdapter.this.ready = false;
                        if (InterstitialAdapter.this.callback != null && !InterstitialAdapter.this.preloading) {
                            InterstitialAdapter.this.callback.onAdClosed(-1);
                            InterstitialAdapter.this.callback = null;
                        }

                    }

                    // A normal close answers 0 even during a preload, then clears ready and
                    // reloads, so a later loadAd2 can show without waiting.
                    public void onAdClose() {
                        Logger.log("bd-InterstitialImp-onAdClose");
                        if (InterstitialAdapter.this.callback != null) {
                            InterstitialAdapter.this.callback.onAdClosed(0);
                            InterstitialAdapter.this.callback = null;
                        }

                        InterstitialAdapter.this.ready = false;
                        InterstitialAdapter.this.interstitialAd.load();
                    }

                    public void onLpClosed() {
                        Logger.log("bd-InterstitialImp-onLpClosed");
                    }
                };
                // Registered once on the SDK object, so these handlers serve every later load and
                // show.
                this.interstitialAd.setLoadListener(iListener);
            }

            // Both the local flag and the SDK's own isReady must be true; the flag is cleared
            // before show, so a call made while this ad is on screen takes the load branch.
            if (this.ready && this.interstitialAd.isReady()) {
                Logger.log("bd-InterstitialImp-is ready and show");
                if (this.callback != null) {
                    // Here onAdLoaded means the show is about to start; the close or a failure
                    // event ends the request later.
                    this.callback.onAdLoaded();
                }

                this.ready = false;
                this.interstitialAd.show(context);
            } else {
                Logger.log("bd-InterstitialImp-is not ready and load");
                // With nothing ready the caller gets -2 at once and a load starts. The callback is
                // then cleared, so a failure of this load is not reported to it a second time.
                if (this.callback != null) {
                    this.callback.onAdClosed(-2);
                    this.callback = null;
                }

                this.ready = false;
                this.interstitialAd.load();
            }

        } else {
            // Without an activity or an interid entry nothing is created and the caller gets -2.
            if (this.callback != null) {
                this.callback.onAdClosed(-2);
            }

        }
    }

    @Override
    public void show() {
        // Starts a background load only when nothing is ready and the SDK ad already exists;
        // before the first loadAd2 this does nothing.
        if (!this.ready && this.interstitialAd != null) {
            Logger.log("bd-InterstitialImp-is not ready and preload");
            this.preloading = true;
            this.interstitialAd.load();
        }

    }

    @Override
    public boolean isReady() {
        // Reports only the local flag, not the SDK's own isReady.
        return this.ready;
    }
}
