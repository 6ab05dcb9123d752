/*
 * Wraps one HMS interstitial ad behind a single call that shows it if ready and otherwise loads
 * it. loadAd2 creates the ad and its callbacks on first use. It then either shows an ad already
 * loaded, or reports -2 and starts a load so that a later call can show it. show only starts a
 * preload. The loaded and preloading flags, shared with the callbacks, decide what is shown and
 * who is told, and the callbacks read the listener field, so they follow whichever listener the
 * latest loadAd2 stored.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

import java.util.Map;

import app.ad.api.FullScreenAdListener;
import app.ad.api.InterstitialAd2;
import app.util.Logger;

public class InterstitialImp implements InterstitialAd2 {
    public Context context;
    public Map params;
    public FullScreenAdListener listener;
    /**
     * Set only by onAdLoaded and cleared whenever an ad is shown, fails or closes, so it marks a
     * loaded ad not yet used.
     */
    public boolean loaded = false;
    /**
     * True while a load started by show() runs, so its failure is not reported to the listener.
     */
    public boolean preloading = false;
    public com.huawei.hms.ads.InterstitialAd interstitialAd;
    public int successCount = 0, failCount = 0;

    public InterstitialImp(Context ctx, Map adParams) {
        context = ctx;
        params = adParams;
    }

    @Override
    public double getSuccessRate() {
        try {
            int total = successCount + failCount;
            if (total != 0) return successCount * 1.0 / total;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public boolean isReady() {
        return loaded;
    }

    @Override
    public void loadAd2(final Activity act, final FullScreenAdListener listener) {
        this.listener = listener;
        // A direct call ends preload mode, so a later failure is reported again.
        preloading = false;
        // Missing activity, params or interid reports -2 without creating the ad.
        if (act == null || params == null || !params.containsKey("interid")) {
            if (this.listener != null) this.listener.onAdClosed(-2);
            return;
        }

        // The ad and its callbacks are built once and reused by every later call.
        if (interstitialAd == null) {
            interstitialAd = new com.huawei.hms.ads.InterstitialAd(context);
            interstitialAd.setAdId((String) params.get("interid"));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Logger.log("hw-InterstitialImp-onAdLoaded");
                    loaded = true;
                    successCount++;
                }

                @Override
                public void onAdFailed(int errorCode) {
                    Logger.log("hw-InterstitialImp-onAdFailed");
                    failCount++;
                    if (InterstitialImp.this.listener != null && !preloading) {
                        InterstitialImp.this.listener.onAdClosed(-1);
                        InterstitialImp.this.listener = null;
                    }
                    loaded = false;
                }

                @Override
                public void onAdOpened() {
                    Logger.log("hw-InterstitialImp-onAdOpened");
                }

                @Override
                public void onAdLeave() {
                    Logger.log("hw-InterstitialImp-onAdLeave");
                    // The listener is kept here, so it receives 0 from onAdClosed once the ad closes.
                }

                @Override
                public void onAdClicked() {
                    Logger.log("hw-InterstitialImp-onAdClicked");
                }

                @Override
                public void onAdClosed() {
                    Logger.log("hw-InterstitialImp-onAdClosed");
                    if (InterstitialImp.this.listener != null) {
                        InterstitialImp.this.listener.onAdClosed(0);
                        InterstitialImp.this.listener = null;
                    }
                    loaded = false;
                    // Starts the next load as soon as an ad closes, so the following loadAd2 can
                    // show without waiting.
                    interstitialAd.loadAd(new AdParam.Builder().build());
                }

                @Override
                public void onAdImpression() {
                    Logger.log("hw-InterstitialImp-onAdImpression");
                }
            });
        }
        // The flag and the library's own state must both agree before showing.
        if (loaded && interstitialAd.isLoaded()) {
            Logger.log("hw-InterstitialImp-is ready and show");
            if (this.listener != null) this.listener.onAdLoaded();
            // Cleared before showing, so a call made during display takes the load path instead of
            // showing again.
            loaded = false;
            interstitialAd.show(act);
        } else {
            Logger.log("hw-InterstitialImp-is not ready and load");
            // The caller hears -2 at once and is dropped, so the load started here only prepares a
            // later call.
            if (this.listener != null) this.listener.onAdClosed(-2);
            this.listener = null;
            loaded = false;
            interstitialAd.loadAd(new AdParam.Builder().build());
        }
    }

    @Override
    public void show() {
        // Starts a preload when no ad is loaded yet
        if (!loaded && interstitialAd != null) {
            Logger.log("hw-InterstitialImp-is not ready and preload");
            preloading = true;
            interstitialAd.loadAd(new AdParam.Builder().build());
        }
    }
}
