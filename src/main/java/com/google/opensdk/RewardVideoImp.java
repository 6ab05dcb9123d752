/*
 * Wraps a Google Mobile Ads rewarded video ad (RewardedAd) behind InterstitialAd2 using the same
 * flow as RewardInterstitialImp, reading the ad unit id from the "rewardid" key. loadAd2 builds
 * the shared callbacks lazily, then shows a cached ad or reports -2 and loads one, while show()
 * preloads without reporting failures. Outcomes reach the FullScreenAdListener as onAdClosed
 * codes: 0 after dismissal, -1 on a reported load or show failure, and -2 when nothing could be
 * shown right away.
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import app.ad.api.FullScreenAdListener;

import app.ad.api.InterstitialAd2;
import app.util.Logger;

/**
 * 结构介绍：RewardVideoImp 实现 InterstitialAd2
 *
 * */

public class RewardVideoImp implements InterstitialAd2 {

    public RewardedAd rewardedAd;// 广告实例
    public RewardedAdLoadCallback loadCallback;// 广告加载回调
    public OnUserEarnedRewardListener rewardListener; // 奖励回调
    public FullScreenContentCallback fullScreenCallback; // 全屏广告回调
    public boolean ready = false;// 是否准备就绪
    /**
     * When set by show(), load and show failures are not passed on to the listener.
     */
    public boolean preloading = false;// 是否预加载
    /**
     * Loads count as successes; both failed loads and failed shows count as failures.
     */
    public int successCount = 0, failCount = 0; // 成功次数,失败次数
    /**
     * The current request's listener, set to null once a request-ending code has been delivered.
     */
    public FullScreenAdListener adStateCallback;
    public List<String> contentUrls;
    public Context context;
    public Map params;


    public RewardVideoImp(Context mContext, Map oParams) {
        context = mContext;
        params = oParams;
        if (oParams != null) {
            if (oParams.containsKey("option")) {
                Map optionMap = (Map) oParams.get("option");
                if (optionMap.containsKey("contentUrl")) {
                    // Converts the config value into a List<String> by serializing it to JSON and
                    // parsing it back.
                    contentUrls = new Gson().fromJson(new Gson().toJson(optionMap.get("contentUrl")), new TypeToken<List<String>>() {}.getType());
                }
            }
        }
    }

    @Override
    public double getSuccessRate() {
        try {
            // Example: 2 loads and 2 failures give 0.5, and the -1 result stands for "no attempts
            // recorded".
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
        // Clears any earlier preload mark so that failures from now on are reported to this
        // caller.
        preloading = false;
        // Missing activity, params or "rewardid" ends the call with -2 and starts no load.
        if (mActivity == null || params == null || !params.containsKey("rewardid")) {
            if (adStateCallback != null)
                adStateCallback.onAdClosed(-2);
            return;
        }
        // Built only once; show() checks loadCallback to tell whether this setup has happened.
        if (loadCallback == null) {
            loadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    Logger.log("gg-RewardVideoImp-onAdLoaded");
                    successCount++;
                    ready = true;
                    RewardVideoImp.this.rewardedAd = rewardedAd;
                    // Only a loaded ad gets the full-screen callback, which later reports
                    // dismissal or show failure.
                    RewardVideoImp.this.rewardedAd.setFullScreenContentCallback(fullScreenCallback);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Logger.log("gg-RewardVideoImp-onAdFailed : " + loadAdError.getMessage());
                    rewardedAd = null;
                    failCount++;
                    ready = false;
                    // -1 goes only to a caller that is still waiting and did not come from a
                    // preload.
                    if (adStateCallback != null && !preloading) {
                        adStateCallback.onAdClosed(-1);
                        adStateCallback = null;
                    }
                }
            };
            fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Logger.log("gg-RewardVideoImp-onAdDismissed");
                    if (adStateCallback != null) {
                        adStateCallback.onAdClosed(0);
                        adStateCallback = null;
                    }
                    ready = false;
                    rewardedAd = null;
                    // Reloads after each dismissal when consent allows, which keeps an ad cached
                    // for the next call.
                    if (ConsentManager.getInstance(context, (Map) params.get("option")).canRequestAds()) {
                        loadAd();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    Logger.log("gg-RewardVideoImp-onAdFailedToShow");
                    failCount++;
                    ready = false;
                    if (adStateCallback != null && !preloading) {
                        adStateCallback.onAdClosed(-1);
                        adStateCallback = null;
                    }
                    rewardedAd = null;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Logger.log("gg-RewardVideoImp-onAdShowed");
                }
            };
            rewardListener = new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Logger.log("gg-RewardVideoImp-onUserEarnedReward : " + rewardItem.getAmount());
                    if (adStateCallback != null) {
                        // The reward event is passed on as onAdClicked.
                        adStateCallback.onAdClicked();
                    }
                }
            };
        }
        // The listener hears onAdLoaded first, then the ad is shown and the local reference is
        // dropped, so each loaded ad is shown at most once.
        if (ready && rewardedAd != null) {
            Logger.log("gg-RewardVideoImp-is ready and show");
            if (adStateCallback != null) {
                adStateCallback.onAdLoaded();
            }
            ready = false;
            rewardedAd.show(mActivity, rewardListener);
            rewardedAd = null;
        } else {
            if (ConsentManager.getInstance(context, (Map) params.get("option")).canRequestAds()) {
                Logger.log("gg-RewardVideoImp-is not ready and load");
                // The caller is told -2 and released before loading, so this load only prepares an
                // ad for a later call.
                if (adStateCallback != null) {
                    adStateCallback.onAdClosed(-2);
                    adStateCallback = null;
                }
                ready = false;
                loadAd();
            } else {
                // Without consent nothing is loaded, and the listener stays set.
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
        // Loads only when no ad is ready and the callbacks exist from an earlier loadAd2.
        if (!ready && loadCallback != null) {
            Logger.log("gg-RewardVideoImp-is not ready and preload");
            preloading = true;
            loadAd();
        }
    }

    public final void loadAd() {
        if (contentUrls != null && contentUrls.size() > 0) {
            AdRequest request;
            // A single URL becomes the content URL, while two or more are sent as neighboring
            // content URLs.
            if (contentUrls.size() == 1) {
                request = new AdRequest.Builder().setContentUrl(contentUrls.get(0)).build();
            } else {
                request = new AdRequest.Builder().setNeighboringContentUrls(contentUrls).build();
            }
            RewardedAd.load(context, (String) params.get("rewardid"), request, loadCallback);
        } else {
            RewardedAd.load(context, (String) params.get("rewardid"), new AdRequest.Builder().build(), loadCallback);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }
}
