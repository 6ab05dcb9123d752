/*
 * Wraps an HMS reward ad behind the InterstitialAd2 interface. The first valid loadAd2 call
 * creates the ad and both listeners. Each later call shows the ad if a load has finished;
 * otherwise it reports -2 and starts a load. The listeners and both entry points share the ready,
 * preloading and callback fields. onAdClosed receives 0 after a normal close, -1 after a load or
 * show failure and -2 when nothing is shown. After every close a new load starts, so the next
 * loadAd2 can show at once.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import java.util.Map;

import app.ad.api.FullScreenAdListener;
import app.ad.api.InterstitialAd2;

import app.util.Logger;

public class RewardVideoAdapter implements InterstitialAd2 {

    public Context context;
    public RewardAd rewardAd;

    public Map params;
    public FullScreenAdListener callback;
    public RewardAdLoadListener loadListener;
    /**
     * Only onRewardedLoaded sets this to true; it is cleared before every show and load and after
     * any failure or close.
     */
    public boolean ready = false;
    /**
     * Set by show() when it starts a background load and reset by each loadAd2. While it is true,
     * failure listeners neither send -1 nor clear the callback.
     */
    public boolean preloading = false;
    public RewardAdStatusListener statusListener;
    /**
     * Feed getSuccessRate. failCount counts load failures and show failures alike.
     */
    public int successCount = 0;
    public int failCount = 0;

    public RewardVideoAdapter(Context context, Map params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public void loadAd2(Activity activity, FullScreenAdListener listener) {
        this.callback = listener;
        this.preloading = false;
        // Without an activity, params or a "rewardid" key, the listener gets -2 and no ad is
        // created. The callback field is kept in this case.
        if (activity == null || params == null || !params.containsKey("rewardid")) {
            if (this.callback != null) {
                this.callback.onAdClosed(-2);
            }
            return;
        }
        // The ad and listeners are built only once. Later calls reuse the first ad id and context.
        // The listeners read the callback field when an event fires, so they reach whichever
        // listener the latest loadAd2 stored.
        if (rewardAd == null) {
            rewardAd = new RewardAd(context, (String) params.get("rewardid"));
            loadListener = new RewardAdLoadListener() {
                @Override
                public void onRewardAdFailedToLoad(int errorCode) {
                    Logger.log("hw-RewardVideoImp-onAdFailed : " + errorCode);
                    failCount++;
                    // During a preload the failure is only counted, and the stored callback stays
                    // in place.
                    if (callback != null && !preloading) {
                        callback.onAdClosed(-1);
                        callback = null;
                    }
                    ready = false;
                }

                @Override
                public void onRewardedLoaded() {
                    Logger.log("hw-RewardVideoImp-onAdLoaded");
                    ready = true;
                    successCount++;
                }
            };

            statusListener = new RewardAdStatusListener() {
                @Override
                public void onRewarded(Reward reward) {
                    Logger.log("hw-RewardVideoImp-onRewarded : " + reward.getAmount());
                    if (callback != null) {
                        // The reward is passed on as a click; its amount is only logged.
                        callback.onAdClicked();
                    }
                }

                @Override
                public void onRewardAdOpened() {
                    Logger.log("hw-RewardVideoImp-onRewardAdOpened");
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    Logger.log("hw-RewardVideoImp-onRewardAdFailedToShow");
                    failCount++;
                    ready = false;
                    if (callback != null && !preloading) {
                        callback.onAdClosed(-1);
                        callback = null;
                    }
                }

                @Override
                public void onRewardAdClosed() {
                    Logger.log("hw-RewardVideoImp-onRewardAdClosed");
                    // The close is reported as 0, and then the next ad is loaded right away.
                    if (callback != null) {
                        callback.onAdClosed(0);
                        callback = null;
                    }
                    ready = false;
                    AdParam adParam = new AdParam.Builder().build();
                    rewardAd.loadAd(adParam, loadListener);
                }
            };
        }
        // Both flags must agree: ready can be stale if the SDK no longer holds a loaded ad.
        if (ready && rewardAd.isLoaded()) {
            Logger.log("hw-RewardVideoImp-is ready and show");
            if (callback != null) {
                callback.onAdLoaded();
            }
            // ready is cleared before show, so a second loadAd2 during playback loads instead of
            // showing again. statusListener later reports 0 or -1.
            ready = false;
            rewardAd.show(activity, statusListener);
            return;
        }
        Logger.log("hw-RewardVideoImp-is not ready and load");
        // The listener gets -2 at once and is then cleared, so if this load then fails it does not
        // also receive -1.
        if (callback != null) {
            callback.onAdClosed(-2);
            callback = null;
        }
        ready = false;
        rewardAd.loadAd(new AdParam.Builder().build(), loadListener);
    }

    @Override
    public double getSuccessRate() {
        try {
            if ((successCount + failCount) != 0) {
                // Example: 3 successes and 1 failure give 3 / 4 = 0.75. With no attempts the
                // method falls through to -1.0.
                return (double) successCount * 1.0 / (successCount + failCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1.0;
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    @Override
    public void show() {
        // show() never displays the ad. It only starts a preload, and only when nothing is loaded
        // and loadAd2 has already created rewardAd.
        if (!ready) {
            if (rewardAd != null) {
                Logger.log("hw-RewardVideoImp-is not ready and preload");
                preloading = true;
                rewardAd.loadAd(new AdParam.Builder().build(), loadListener);
            }
        }
    }

}
