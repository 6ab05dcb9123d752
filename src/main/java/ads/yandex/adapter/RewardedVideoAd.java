/*
 * Wraps a Yandex rewarded ad behind the InterstitialAd2 contract, where show preloads and loadAd2
 * displays. Both use one loader, created by the first loadAd2 with its activity, so show does
 * nothing before that call. loadAd2 either shows a preloaded ad and reports onAdLoaded, or reports
 * onAdClosed(-2) and starts a load for the next call. The load and event listeners update adReady,
 * rewardedAd and the counters. A reward reaches the callback as onAdClicked, and dismissal reports
 * onAdClosed(0) and loads the next ad.
 */
package ads.yandex.adapter;

import android.app.Activity;
import android.content.Context;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import java.util.Map;

import app.ad.api.InterstitialAd2;
import app.ad.api.FullScreenAdListener;

import app.util.Logger;

public class RewardedVideoAd implements InterstitialAd2
{
    public FullScreenAdListener callback;
    public Context context;
    public Map options;
    public RewardedAdLoader loader;
    public RewardedAd rewardedAd;
    public RewardedAdEventListener eventListener;
    /**
     * Set by a successful load, and cleared whenever an ad is taken, fails to show or closes.
     * isReady returns it.
     */
    public boolean adReady = false;
    /**
     * True after show starts a preload, until the next loadAd2 resets it. While it is true,
     * failures are not reported.
     */
    public boolean loading = false;

    public int successCount = 0;
    public int failureCount = 0;

    public RewardedVideoAd(Context context, Map options)
    {
        this.context = context;
        this.options = options;
    }
    @Override
    public double getSuccessRate() {
        // E.g. 1 success and 3 failures give 0.25. It is -1 before any outcome.
        try {
            if ((successCount + failureCount) != 0) {
                return (successCount * 1.0 / (successCount + failureCount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void loadAd2(final Activity activity, final FullScreenAdListener callback)
    {
        this.callback = callback;
        // Reset so that show failures during this call can be reported.
        this.loading = false;

        // Without an activity nothing can be shown. -2 is reported, but the callback is kept.
        if(activity == null)
        {
            if(this.callback != null)
            {
                this.callback.onAdClosed(-2);
            }

            return;
        }

        if(options == null || !options.containsKey("rewardid"))
        {
            if(this.callback != null)
            {
                this.callback.onAdClosed(-2);
            }

            return;
        }

        if(loader == null)
        {
            // Built with this first activity, and reused by later calls and by show.
            loader = new RewardedAdLoader(activity);

            loader.setAdLoadListener(new RewardedAdLoadListener() {
                @Override
                public void onAdLoaded(final RewardedAd rewardedAd) {
                    Logger.log("yd-RewardVideoImp-onAdLoaded");

                    // Held until a loadAd2 call takes it. adReady marks it as usable.
                    RewardedVideoAd.this.rewardedAd = rewardedAd;

                    successCount++;

                    adReady = true;
                }

                @Override
                public void onAdFailedToLoad(final AdRequestError adRequestError) {
                    Logger.log("yd-RewardVideoImp-onAdFailedToLoad");

                    failureCount++;

                    adReady = false;

                    // Failures of a preload started by show stay silent.
                    if(RewardedVideoAd.this.callback != null && !loading)
                    {
                        RewardedVideoAd.this.callback.onAdClosed(-1);
                        RewardedVideoAd.this.callback = null;
                    }
                }
            });

            eventListener = new RewardedAdEventListener() {
                @Override
                public void onAdShown() {
                    Logger.log("yd-RewardVideoImp-onAdShown");
                }

                @Override
                public void onAdFailedToShow(final AdError adError) {
                    Logger.log("yd-RewardVideoImp-onAdFailedToShow");

                    // The failed ad is detached and dropped so it cannot be shown again.
                    if(rewardedAd != null)
                    {
                        rewardedAd.setAdEventListener(null);
                        rewardedAd = null;
                    }

                    failureCount++;

                    adReady = false;

                    if(RewardedVideoAd.this.callback != null && !loading)
                    {
                        RewardedVideoAd.this.callback.onAdClosed(-1);
                        RewardedVideoAd.this.callback = null;
                    }

                }

                @Override
                public void onAdDismissed() {
                    Logger.log("yd-RewardVideoImp-onAdDismissed");

                    if(RewardedVideoAd.this.callback != null)
                    {
                        // 0 marks a normal close, in contrast to -1 for a failure and -2 for
                        // nothing ready.
                        RewardedVideoAd.this.callback.onAdClosed(0);
                        RewardedVideoAd.this.callback = null;
                    }

                    if(rewardedAd != null)
                    {
                        rewardedAd.setAdEventListener(null);
                        rewardedAd = null;
                    }

                    adReady = false;

                    // Loads the next ad at once, so a later loadAd2 can find adReady set.
                    if(loader != null)
                    {
                        final AdRequestConfiguration adRequestConfiguration =
                                new AdRequestConfiguration.Builder((String)options.get("rewardid")).build();
                        loader.loadAd(adRequestConfiguration);
                    }
                }

                @Override
                public void onAdImpression(final ImpressionData impressionData) {
                    Logger.log("yd-RewardVideoImp-onAdImpression");
                }

                @Override
                public void onRewarded(final Reward reward) {
                    Logger.log("yd-RewardVideoImp-onRewarded");

                    // The reward is passed on as onAdClicked. The callback stays set so that
                    // onAdDismissed can still report the close.
                    if(RewardedVideoAd.this.callback != null)
                    {
                        RewardedVideoAd.this.callback.onAdClicked();
                    }
                }

                @Override
                public void onAdClicked() {
                    Logger.log("yd-RewardVideoImp-onAdClicked");
                }

            };
        }

        // Needs both the flag and the ad. onAdFailedToShow clears both.
        if(adReady && rewardedAd != null)
        {
            Logger.log("yd-RewardVideoImp-is ready and show");

            if(RewardedVideoAd.this.callback != null)
            {
                RewardedVideoAd.this.callback.onAdLoaded();
            }

            // Cleared before showing, so a second call during display takes the load path instead.
            adReady = false;

            rewardedAd.setAdEventListener(eventListener);

            rewardedAd.show(activity);

            // The shown ad is no longer held here. It keeps eventListener for its later events.
            rewardedAd = null;
        }
        else
        {
            Logger.log("yd-RewardVideoImp-is not ready and load");

            // -2 means nothing was ready. The callback is cleared, so the load started below
            // reports its outcome to no one.
            if(RewardedVideoAd.this.callback != null)
            {
                RewardedVideoAd.this.callback.onAdClosed(-2);
                RewardedVideoAd.this.callback = null;
            }

            adReady = false;

            if(loader != null)
            {
                final AdRequestConfiguration adRequestConfiguration =
                        new AdRequestConfiguration.Builder((String)options.get("rewardid")).build();
                loader.loadAd(adRequestConfiguration);
            }
        }
    }

    @Override
    public boolean isReady()
    {
        // True only between a successful load and the next take, show failure or dismissal.
        return adReady;
    }

    // Preloads the ad; while loading is set, load failures are not reported to the callback
    @Override
    public void show()
    {
        // Skips when an ad is already waiting, or before loadAd2 has created the loader.
        if(adReady || loader == null)
        {
            return;
        }

        Logger.log("yd-RewardVideoImp-is not ready and preload");

        loading = true;

        final AdRequestConfiguration adRequestConfiguration =
                new AdRequestConfiguration.Builder((String)options.get("rewardid")).build();
        loader.loadAd(adRequestConfiguration);
    }
}
