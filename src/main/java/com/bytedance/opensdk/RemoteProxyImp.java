/*
 * Starts the CSJ SDK and exposes up to one CSJ ad object per instance through the AdProvider
 * getters. The static init starts the SDK only when called in the app's main process with an
 * "appid" entry. The constructor builds just the ad whose kind matches the "type" string and
 * leaves the other three fields null. The getters hand these fields out, while preload and isReady
 * act on whichever full-screen field is set.
 */
package com.bytedance.opensdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.Map;

import ads.adapter.CsjRewardVideoAd;
import ads.adapter.CsjSplashAd;

import app.ad.api.AdProvider;
import app.ad.api.BannerAd;
import app.ad.api.InterstitialAd2;
import app.ad.api.SplashAdApi;

import app.util.AndroidUtils;
import app.util.Logger;

/**
 * CSJ (Pangle) ads, one per instance, chosen by the "type" entry like the other networks'
 * proxies.
 */
public class RemoteProxyImp implements AdProvider {

    public SplashAdApi splashAd;
    public BannerAd bannerAd;
    public InterstitialAd2 rewardAd;
    public InterstitialAd2 interstitialAd;

    public RemoteProxyImp(Context context, Map adInfo, Map report) {
        String type = "";
        // A null map or a missing "type" leaves type as "", which matches no branch, so all four
        // fields stay null.
        if (adInfo != null && adInfo.containsKey("type")) {
            // The cast throws ClassCastException if the entry holds a non-String value.
            type = (String) adInfo.get("type");
        }
        // The checks use contains and run in this order, so "splash_v2" picks the splash ad, and a
        // type holding both "splash" and "reward" builds only the splash ad.
        if (type.contains("splash")) {
            splashAd = new CsjSplashAd(context, report);
        } else if (type.contains("banner")) {
            bannerAd = new ads.adapter.BannerAd(context, report);
        } else if (type.contains("reward")) {
            rewardAd = new CsjRewardVideoAd(context, report);
        } else if (type.contains("interstitial")) {
            interstitialAd = new ads.adapter.InterstitialAd2(context, report);
        }
    }

    public static boolean init(Context context, Map adInfo) {
        // only initialize the SDK in the main process
        if (!context.getPackageName().equalsIgnoreCase(AndroidUtils.getCurrentProcessName(context))) {
            return false;
        }
        if (adInfo != null && adInfo.containsKey("appid")) {
            // The SDK is initialised before start is called. The true returned below only means
            // start was requested; the callback's success or failure is just logged.
            TTAdSdk.init(context, new TTAdConfig.Builder().appId((String) adInfo.get("appid")).build());
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Logger.log("tt-ads-onInitializationComplete");
                }

                @Override
                public void fail(int code, String msg) {
                    Logger.log("tt onStartFailed:" + code + " " + msg);
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public SplashAdApi getSplashAd() {
        return splashAd;
    }

    @Override
    public InterstitialAd2 getInterstitialAd() {
        return rewardAd;
    }

    @Override
    public InterstitialAd2 getFullScreenAd() {
        // This network never supplies a full-screen ad here.
        return null;
    }

    @Override
    public BannerAd getExpressBannerAd() {
        return bannerAd;
    }

    @Override
    public BannerAd getBannerAd() {
        // This network never supplies a plain banner here.
        return null;
    }

    @Override
    public InterstitialAd2 getRewardVideoAd() {
        return interstitialAd;
    }

    @Override
    public String getAdTag() {
        return "tt";
    }

    @Override
    public void preload() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
        if (rewardAd != null) {
            rewardAd.show();
        }
    }

    @Override
    public boolean isReady() {
        // The interstitial field is checked first; with neither full-screen field set the answer
        // is false.
        if (interstitialAd != null) {
            return interstitialAd.isReady();
        }
        if (rewardAd != null) {
            return rewardAd.isReady();
        }
        return false;
    }
}
