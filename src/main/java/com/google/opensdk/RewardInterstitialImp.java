/*
 * Wraps a Google Mobile Ads rewarded interstitial behind the InterstitialAd2 interface, keeping at
 * most one loaded ad and reporting its lifecycle to a FullScreenAdListener as onAdClosed codes.
 * loadAd2 builds the shared load, full-screen and reward callbacks on its first valid call, then
 * either shows a loaded ad or reports -2 and starts a load so that a later call can show it.
 * show() only preloads, and it does nothing until loadAd2 has created the callbacks. The ready
 * flag, ad reference, counters and current listener are fields changed by both the callers and the
 * ad callbacks.
 */
package com.google.opensdk;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import app.ad.api.FullScreenAdListener;

import app.ad.api.InterstitialAd2;
import app.util.Logger;

/**
 * 结构介绍：RewardInterstitialImp 实现 InterstitialAd2
 *
 * */


public class RewardInterstitialImp implements InterstitialAd2 {


    public RewardedInterstitialAd rewardedInterstitialAd;// 广告实例
    public RewardedInterstitialAdLoadCallback loadCallback;// 广告加载回调
    public OnUserEarnedRewardListener rewardListener; // 奖励回调
    public FullScreenContentCallback fullScreenCallback; // 全屏广告回调
    public boolean ready = false;// 是否准备就绪
    /**
     * While true, load and show failures are not reported to the listener; show() sets it and
     * loadAd2 clears it.
     */
    public boolean preloading = false;// 是否预加载
    /**
     * successCount counts loads, while failCount counts both load failures and show failures; both
     * feed getSuccessRate.
     */
    public int successCount = 0, failCount = 0; // 成功次数,失败次数
    /**
     * Holds the listener of the latest loadAd2 call; paths that end a request set it to null after
     * reporting, so later ad events do not reach it.
     */
    public FullScreenAdListener adStateCallback;
    public List<String> contentUrls; // 广告请求的内容URL
    public Context context;
    public Map params;


    public RewardInterstitialImp(Context mContext, Map oParams) {
        context = mContext;
        params = oParams;
        if (oParams != null) {
            if (oParams.containsKey("option")) {
                Map optionMap = (Map) oParams.get("option");
                if (optionMap.containsKey("contentUrl")) {
                    // Round-trips the value through JSON so that a list-shaped config value
                    // becomes a List<String>.
                    contentUrls = new Gson().fromJson(new Gson().toJson(optionMap.get("contentUrl")), new TypeToken<List<String>>() {}.getType());
                }
            }
        }
    }

    @Override
    public double getSuccessRate() {
        try {
            // Example: 3 loads and 1 failure give 3 / 4 = 0.75; with no attempts yet, -1 means no
            // rate is known.
            if ((successCount + failCount) != 0)
                return 1.0 * successCount / (successCount + failCount);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return -1;
    }

    /**
     * 展示广告，未就绪时加载广告
     */
    @Override
    public void loadAd2(final Activity mActivity, FullScreenAdListener callback) {
        adStateCallback = callback;
        // A direct call clears preloading, so a failure to show this call's ad is reported to this listener.
        preloading = false;
        // Invalid input reports -2 but keeps the listener; "rewardInterid" is the ad unit id that
        // loadAd later passes to load.
        if (mActivity == null || params == null || !params.containsKey("rewardInterid")) {
            if (adStateCallback != null)
                adStateCallback.onAdClosed(-2);
            return;
        }
        // The callbacks are built once and reused by every later load; fullScreenCallback must
        // exist before onAdLoaded attaches it.
        if (loadCallback == null) {
            loadCallback = new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                    Logger.log("gg-RewardInterstitialImp-onAdLoaded");
                    successCount++;
                    ready = true;
                    RewardInterstitialImp.this.rewardedInterstitialAd = rewardedInterstitialAd;
                    // Attaching it here routes the dismiss and show-failure events of the ad that
                    // is shown later to this object.
                    RewardInterstitialImp.this.rewardedInterstitialAd.setFullScreenContentCallback(fullScreenCallback);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Logger.log("gg-RewardInterstitialImp-onAdFailed : " + loadAdError.getMessage());
                    rewardedInterstitialAd = null;
                    failCount++;
                    ready = false;
                    // A preload failure stays silent; otherwise the waiting listener gets -1 once
                    // and is then dropped.
                    if (adStateCallback != null && !preloading) {
                        adStateCallback.onAdClosed(-1);
                        adStateCallback = null;
                    }
                }
            };
            fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Logger.log("gg-RewardInterstitialImp-onAdDismissed");
                    if (adStateCallback != null) {
                        adStateCallback.onAdClosed(0);
                        adStateCallback = null;
                    }
                    ready = false;
                    rewardedInterstitialAd = null;
                    // Dismissal starts the next load at once, so the following loadAd2 call can
                    // find a ready ad, but only when consent allows ad requests.
                    if (ConsentManager.getInstance(context, (Map) params.get("option")).canRequestAds()) {
                        loadAd();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    Logger.log("gg-RewardInterstitialImp-onAdFailedToShow");
                    failCount++;
                    ready = false;
                    if (adStateCallback != null && !preloading) {
                        adStateCallback.onAdClosed(-1);
                        adStateCallback = null;
                    }
                    rewardedInterstitialAd = null;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Logger.log("gg-RewardInterstitialImp-onAdShowed");
                }
            };
            rewardListener = new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Logger.log("gg-RewardInterstitialImp-onUserEarnedReward : " + rewardItem.getAmount());
                    if (adStateCallback != null) {
                        // A granted reward is reported to the listener through onAdClicked.
                        adStateCallback.onAdClicked();
                    }
                }
            };
        }
        // onAdLoaded is sent before show, and ready and the reference are cleared so the same ad
        // is not shown twice; its attached callback still reports the dismissal.
        if (ready && rewardedInterstitialAd != null) {
            Logger.log("gg-RewardInterstitialImp-is ready and show");
            if (adStateCallback != null) {
                adStateCallback.onAdLoaded();
            }
            ready = false;
            rewardedInterstitialAd.show(mActivity, rewardListener);
            rewardedInterstitialAd = null;
        } else {
            if (ConsentManager.getInstance(context, (Map) params.get("option")).canRequestAds()) {
                Logger.log("gg-RewardInterstitialImp-is not ready and load");
                // When not ready, the caller gets -2 and is dropped, so the load started next only
                // fills the cache and its result never reaches this listener.
                if (adStateCallback != null) {
                    adStateCallback.onAdClosed(-2);
                    adStateCallback = null;
                }
                ready = false;
                loadAd();
            } else {
                if (adStateCallback != null) {
                    adStateCallback.onAdClosed(-2);
                }
            }
        }
    }

    /**
     * 预加载广告
     */
    @Override
    public void show() {
        // Depends on loadCallback, so this does nothing before the first valid loadAd2, and it
        // skips loading when an ad is already ready.
        if (!ready && loadCallback != null) {
            Logger.log("gg-RewardInterstitialImp-is not ready and preload");
            preloading = true;
            loadAd();
        }
    }

    public final void loadAd() {
        // One URL is sent as the content URL, several as neighboring content URLs, and none as a
        // plain request; for example ["a","b"] takes the neighboring branch.
        if (contentUrls != null && contentUrls.size() > 0) {
            AdRequest request;
            if (contentUrls.size() == 1) {
                request = new AdRequest.Builder().setContentUrl(contentUrls.get(0)).build();
            } else {
                request = new AdRequest.Builder().setNeighboringContentUrls(contentUrls).build();
            }
            RewardedInterstitialAd.load(context, (String) params.get("rewardInterid"), request, loadCallback);
        } else {
            RewardedInterstitialAd.load(context, (String) params.get("rewardInterid"), new AdRequest.Builder().build(), loadCallback);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }
}
