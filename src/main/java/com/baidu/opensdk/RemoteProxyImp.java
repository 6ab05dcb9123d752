/*
 * Wraps one Baidu ad of the kind named by adInfo's type and exposes it through the AdProvider
 * getters, which return null for kinds this class doesn't make. The static init starts the Baidu
 * SDK with the given app id, only in the main process. isReady reports on whichever full-screen ad
 * the constructor made.
 */
package com.baidu.opensdk;

import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;

import java.util.Map;

import ad.reward.InterstitialAdapter;
import ad.reward.RewardVideoImp;
import ad.reward.SplashAdapter;

import app.ad.api.AdProvider;
import app.ad.api.BannerAd;
import app.ad.api.InterstitialAd2;
import app.ad.api.SplashAdApi;

import app.util.AndroidUtils;
import app.util.Logger;

/**
 * Baidu ads, one per instance, chosen by the "type" entry like the other networks' proxies.
 * Baidu has no banner here.
 */
public class RemoteProxyImp implements AdProvider {

    public SplashAdApi splashAd;
    public InterstitialAd2 rewardAd;
    public InterstitialAd2 interstitialAd;

    public RemoteProxyImp(Context context, Map adInfo, Map report) {
        // A missing map or type leaves type empty, so no ad object is made and every ad getter
        // returns null.
        String type = "";
        if (adInfo != null && adInfo.containsKey("type")) {
            type = (String) adInfo.get("type");
        }
        // Checks use contains, in the order splash, reward, interstitial, so the first match wins:
        // "reward_interstitial" makes a reward ad only.
        if (type.contains("splash")) {
            splashAd = new SplashAdapter(context, report);
        } else if (type.contains("reward")) {
            rewardAd = new RewardVideoImp(context, report);
        } else if (type.contains("interstitial")) {
            interstitialAd = new InterstitialAdapter(context, report);
        }
    }

    public static boolean init(Context context, Map adInfo) {
        // only initialize the SDK in the main process
        if (!context.getPackageName().equalsIgnoreCase(AndroidUtils.getCurrentProcessName(context))) {
            return false;
        }
        // Without an appid the SDK stays uninitialized and init returns false.
        if (adInfo != null && adInfo.containsKey("appid")) {
            new BDAdConfig.Builder().setAppsid((String) adInfo.get("appid")).build(context).init();
            // Logged right after init() is called; true is returned without waiting for any
            // callback.
            Logger.log("bd-ads-onInitializationComplete");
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
        return null;
    }

    @Override
    public BannerAd getExpressBannerAd() {
        return null;
    }

    @Override
    public BannerAd getBannerAd() {
        return null;
    }

    @Override
    public InterstitialAd2 getRewardVideoAd() {
        return interstitialAd;
    }

    @Override
    public String getAdTag() {
        return "bd";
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
        // The interstitial is checked first; an instance holding only a splash ad is never ready.
        if (interstitialAd != null) {
            return interstitialAd.isReady();
        }
        if (rewardAd != null) {
            return rewardAd.isReady();
        }
        return false;
    }
}
