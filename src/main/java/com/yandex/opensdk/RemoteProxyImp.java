/*
 * Wraps the Yandex Mobile Ads adapters behind the app's AdProvider interface, one ad format per
 * instance. The constructor reads a "type" string from params and creates one wrapper, leaving the
 * other fields null. The static init starts the Mobile Ads SDK, and only in the main process. The
 * preload, isReady and getter methods then work on whichever fields are non-null.
 */
package com.yandex.opensdk;

import android.content.Context;

import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Map;

import app.ad.api.AdProvider;
import app.ad.api.BannerAd;
import app.ad.api.InterstitialAd2;
import app.ad.api.SplashAdApi;

import app.util.AndroidUtils;
import app.util.Logger;

import ads.yandex.adapter.AppOpenAdWrapper;
import ads.yandex.adapter.BannerAdWrapper;
import ads.yandex.adapter.InterstitialAdWrapper;
import ads.yandex.adapter.NativeBannerAd;
import ads.yandex.adapter.RewardedVideoAd;

public class RemoteProxyImp implements AdProvider {

    public SplashAdApi splashAd;
    public BannerAd bannerAd;
    public BannerAd nativeAd;
    public InterstitialAd2 rewardedAd;
    public InterstitialAd2 interstitialAd;
    public InterstitialAd2 fallbackAd;

    public RemoteProxyImp(Context ctx, Map params, Map cfg) {
        super();
        // A missing params map or missing "type" key gives "", which matches no branch, so every
        // field stays null. A non-String value fails the cast. A key mapped to null makes the
        // contains calls below throw.
        String type = params != null && params.containsKey("type")
                ? (String) params.get("type") : "";
        // The checks run in this order and the first substring match wins. For example,
        // "reward_interstitial" matches "reward" before "interstitial", so only rewardedAd is set.
        if (type.contains("splash")) {
            splashAd = new AppOpenAdWrapper(ctx, cfg);
        } else if (type.contains("banner")) {
            bannerAd = new BannerAdWrapper(ctx, cfg);
        } else if (type.contains("reward")) {
            rewardedAd = new RewardedVideoAd(ctx, cfg);
        } else if (type.contains("interstitial")){
            interstitialAd = new InterstitialAdWrapper(ctx, cfg);
        } else if (type.contains("native")) {
            nativeAd = new NativeBannerAd(ctx, cfg);
        }
    }

    public static boolean init(Context ctx, Map params) {
        String curProcName = AndroidUtils.getCurrentProcessName(ctx);
        // A process whose name differs from the package name, ignoring case, is treated as a
        // secondary process and gets no SDK initialization.
        if (!ctx.getPackageName().equalsIgnoreCase(curProcName)) { // Skip other processes
            return false;
        }
        // The "appid" key only gates initialization; its value is not passed to the SDK here.
        if (params != null && params.containsKey("appid")) {
            MobileAds.enableDebugErrorIndicator(false);
            MobileAds.initialize(ctx, new InitializationListener() {
                @Override
                public void onInitializationCompleted() {
                    Logger.log("yd-ads-onInitializationComplete");
                }
            });
            // Returns true as soon as initialization is requested, before the listener reports
            // completion.
            return true;
        }
        return false;
    }

    @Override
    public void preload() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
        if (rewardedAd != null) {
            rewardedAd.show();
        }
        if (fallbackAd != null) {
            fallbackAd.show();
        }
    }

    @Override
    public boolean isReady() {
        // Only the first non-null of interstitialAd, rewardedAd and fallbackAd is consulted. If
        // that one is not ready, the result is false even when a later field is ready.
        if (interstitialAd != null) {
            return interstitialAd.isReady();
        }
        if (rewardedAd != null) {
            return rewardedAd.isReady();
        }
        if (fallbackAd != null) {
            return fallbackAd.isReady();
        }
        return false;
    }

    @Override
    public String getAdTag() {
        return "yd";
    }

    @Override
    public BannerAd getBannerAd() {
        return nativeAd;
    }

    @Override
    public SplashAdApi getSplashAd() {
        return splashAd;
    }

    @Override
    public InterstitialAd2 getRewardVideoAd() {
        return interstitialAd;
    }

    @Override
    public BannerAd getExpressBannerAd() {
        return bannerAd;
    }

    @Override
    public InterstitialAd2 getFullScreenAd() {
        return fallbackAd;
    }

    @Override
    public InterstitialAd2 getInterstitialAd() {
        return rewardedAd;
    }

}
