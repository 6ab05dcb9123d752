/*
 * Keeps one Vungle rewarded ad per adapter, loads it ahead of time, and plays it only on a loadAd2
 * call made after a load has finished. A ready call plays at once; otherwise the listener gets
 * close -2 and a new load starts for the next call. show() starts a preload and marks it so that
 * load failures do not close a listener. After an ad ends the listener gets 0 and the ad reloads,
 * and a reward reaches the listener as onAdClicked.
 */
package ads.vungle.adapter;

import android.app.Activity;
import android.content.Context;

import com.vungle.ads.BaseAd;
import com.vungle.ads.AdConfig;
import com.vungle.ads.VungleError;
import com.vungle.ads.RewardedAdListener;
import com.vungle.ads.RewardedAd;

import java.util.Map;

import app.ad.api.InterstitialAd2;
import app.ad.api.FullScreenAdListener;

import app.util.Logger;

public class RewardVideoAdapter implements InterstitialAd2 {
    public FullScreenAdListener callback;
    public RewardedAd rewardAd;
    /**
     * Set only by onAdLoaded; cleared on play, end or failure.
     */
    public boolean ready = false;
    public boolean preloading = false;

    public Context context;
    public Map params;

    public int successCount = 0;
    public int failCount = 0;

    public RewardVideoAdapter(Context context, Map params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public double getSuccessRate() {
        try {
            int total = successCount + failCount;
            if (total != 0) {
                return successCount * 1.0 / total;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return -1.0;
    }

    @Override
    public void loadAd2(final Activity activity, FullScreenAdListener listener) {
        this.callback = listener;
        // Clears any preload mark so failures from here on reach this listener.
        preloading = false;
        if (activity != null && params != null && params.containsKey("rewardid")) {
            // The SDK listener is attached once; its methods read the fields, so events go to
            // whichever listener the latest call stored.
            if (rewardAd == null) {
                rewardAd = new RewardedAd(activity, (String) params.get("rewardid"), new AdConfig());
                rewardAd.setAdListener(new RewardedAdListener() {
                    @Override
                    public void onAdClicked(BaseAd baseAd) {
                        Logger.log("vu-RewardVideoImp-onAdClicked");
                    }

                    @Override
                    public void onAdEnd(BaseAd baseAd) {
                        Logger.log("vu-RewardVideoImp-onAdEnd");
                        if (callback != null) {
                            callback.onAdClosed(0);
                            callback = null;
                        }
                        ready = false;
                        // Reloads right away so a later loadAd2 may find an ad ready.
                        rewardAd.load(null);
                    }

                    @Override
                    public void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError) {
                        Logger.log("vu-RewardVideoImp-onAdFailedToLoad");
                        ready = false;
                        failCount++;
                        // Failures during a preload started by show() leave the listener
                        // untouched.
                        if (callback != null && !preloading) {
                            callback.onAdClosed(-1);
                            callback = null;
                        }
                    }

                    @Override
                    public void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError) {
                        Logger.log("vu-RewardVideoImp-onAdFailedToPlay");
                        ready = false;
                        failCount++;
                        if (callback != null && !preloading) {
                            callback.onAdClosed(-1);
                            callback = null;
                        }
                    }

                    @Override
                    public void onAdImpression(BaseAd baseAd) {
                        Logger.log("vu-RewardVideoImp-onAdImpression");
                    }

                    @Override
                    public void onAdLeftApplication(BaseAd baseAd) {
                        Logger.log("vu-RewardVideoImp-onAdLeftApplication");
                    }

                    @Override
                    public void onAdLoaded(BaseAd baseAd) {
                        Logger.log("vu-RewardVideoImp-onAdLoaded");
                        // Only marks the ad ready; playing waits for the next loadAd2.
                        ready = true;
                        successCount++;
                    }

                    @Override
                    public void onAdRewarded(BaseAd baseAd) {
                        Logger.log("vu-RewardVideoImp-onAdRewarded");
                        if (callback != null) {
                            // The reward reaches the listener as onAdClicked.
                            callback.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdStart(BaseAd baseAd) {
                        Logger.log("vu-RewardVideoImp-onAdStart");
                    }
                });
            }
            if (ready && rewardAd.canPlayAd()) {
                Logger.log("vu-RewardVideoImp-is ready and show");
                if (callback != null) {
                    callback.onAdLoaded();
                }
                // Clears ready before play so a second call cannot replay the same ad.
                ready = false;
                rewardAd.play(activity);
            } else {
                Logger.log("vu-RewardVideoImp-is not ready and load");
                if (callback != null) {
                    // Closes with -2 and nulls callback before loading, so this load's outcome
                    // reaches no listener.
                    callback.onAdClosed(-2);
                    callback = null;
                }
                ready = false;
                rewardAd.load(null);
            }
        } else {
            if (callback != null) {
                callback.onAdClosed(-2);
            }
        }
    }

    // Starts a preload when no ad is ready yet.
    @Override
    public void show() {
        // Works only after loadAd2 has created the ad; the preload mark lasts until the next
        // loadAd2.
        if (!ready && rewardAd != null) {
            Logger.log("vu-RewardVideoImp-is not ready and preload");
            preloading = true;
            rewardAd.load(null);
        }
    }

    @Override
    public boolean isReady() {
        // Reports the flag only and does not ask canPlayAd.
        return ready;
    }
}
