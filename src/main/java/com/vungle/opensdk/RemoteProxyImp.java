/*
 * Wraps Vungle ads behind AdProvider. The constructor reads the "type" entry of the ad info and
 * builds at most one adapter: an interstitial adapter for the splash slot, or a reward video
 * adapter. The static init starts the Vungle SDK with the "appid" entry, and only in the app's
 * main process. The getters hand out whichever adapter was built, and preload and isReady act on
 * the reward adapter alone. Every other slot returns null.
 */
package com.vungle.opensdk;

import android.content.Context;

import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;

import java.util.Map;

import ads.vungle.adapter.InterstitialAdapter;
import ads.vungle.adapter.RewardVideoAdapter;

import app.ad.api.AdProvider;
import app.ad.api.BannerAd;
import app.ad.api.InterstitialAd2;
import app.ad.api.SplashAdApi;

import app.util.AndroidUtils;
import app.util.Logger;

/**
 * Vungle ads, one per instance, chosen by the "type" entry like the other networks' proxies.
 * Its full-screen interstitial serves the splash slot (it reads "splashid"); there is no banner.
 */
public class RemoteProxyImp implements AdProvider {

    public SplashAdApi splashAd;
    public InterstitialAd2 rewardAd;

    public RemoteProxyImp(Context context, Map adInfo, Map report) {
        // The empty default means a missing "type" entry matches neither branch, so both fields
        // stay null.
        String type = "";
        if (adInfo != null && adInfo.containsKey("type")) {
            type = (String) adInfo.get("type");
        }
        // "splash" is tested first, so a type containing both words gets only the splash adapter.
        if (type.contains("splash")) {
            splashAd = new InterstitialAdapter(context, report);
        } else if (type.contains("reward")) {
            rewardAd = new RewardVideoAdapter(context, report);
        }
    }

    public static boolean init(Context context, Map adInfo) {
        // only initialize the SDK in the main process
        if (!context.getPackageName().equalsIgnoreCase(AndroidUtils.getCurrentProcessName(context))) {
            return false;
        }
        if (adInfo != null && adInfo.containsKey("appid")) {
            // The listener only logs, so init returns true as soon as the call is made, not when
            // initialization has finished.
            VungleAds.init(context, (String) adInfo.get("appid"), new InitializationListener() {
                @Override
                public void onSuccess() {
                    Logger.log("vu-ads-onInitializationComplete");
                }

                @Override
                public void onError(VungleError vungleError) {
                    Logger.log("vu-ads-onInitializationError:" + vungleError.getErrorMessage());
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
        // The interstitial slot hands out the reward video adapter, so it returns null on a
        // splash-type instance.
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
        return null;
    }

    @Override
    public String getAdTag() {
        return "vu";
    }

    @Override
    public void preload() {
        if (rewardAd != null) {
            rewardAd.show();
        }
    }

    @Override
    public boolean isReady() {
        // Only the reward adapter is consulted, so a splash-type instance always reports false.
        if (rewardAd != null) {
            return rewardAd.isReady();
        }
        return false;
    }
}
