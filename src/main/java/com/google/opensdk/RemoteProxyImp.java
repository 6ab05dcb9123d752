/*
 * Adapts one ad placement to the AdProvider interface: the constructor reads the "type" entry of
 * opts and creates at most one ad implementation, leaving every other field null. The static init
 * starts the Mobile Ads SDK once the process and consent checks pass. The instance methods forward
 * preload and readiness queries to whichever full-screen implementation exists, and the getters
 * simply hand back fields.
 */
package com.google.opensdk;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

import app.ad.api.AdProvider;
import app.ad.api.BannerAd;
import app.ad.api.InterstitialAd2;
import app.ad.api.SplashAdApi;

import app.util.AndroidUtils;
import app.util.Logger;

public class RemoteProxyImp implements AdProvider {

    public InterstitialAd2 interstitialImp;
    public InterstitialAd2 rewardVideoImp;
    public InterstitialAd2 rewardInterstitialImp;

    public BannerAd nativeImp;
    public BannerAd bannerImp;
    public SplashAdApi splashImp;

    public RemoteProxyImp(Context context, Map opts, Map options) {
        // A missing "type" key leaves the string empty, which matches no branch, so no
        // implementation is created.
        String type = "";
        if (opts!=null && opts.containsKey("type")) {
            type = (String)opts.get("type");
        }
        // Order matters because matching is by substring: "rewardInterstitial" also contains
        // "reward", so it is tested first; for example "rewardInterstitial_x" yields a
        // RewardInterstitialImp, while "reward_video" yields a RewardVideoImp.
        if(type.contains("splash")) {
            splashImp = new SplashImp(context, options);
        } else if (type.contains("banner")) {
            bannerImp = new BannerImp(context, options);
        } else if (type.contains("rewardInterstitial")) {
            rewardInterstitialImp = new RewardInterstitialImp(context, options);
        } else if (type.contains("reward")) {
            rewardVideoImp = new RewardVideoImp(context, options);
        } else if (type.contains("interstitial")) {
            interstitialImp = new InterstitialImp(context, options);
        } else if (type.contains("native")) {
            nativeImp = new NativeImp(context, options);
        }
    }

    public static boolean init(Context context, Map options) {
        do {
            // Initialization runs only in the app's main process, recognized by the process name
            // equaling the package name; other processes get false.
            if (!context.getPackageName().equalsIgnoreCase(AndroidUtils.getCurrentProcessName(context))) {
                break;
            }
            if (options==null || !options.containsKey("appid")) break;

            //UMP 隐私初始化
            if (!ConsentManager.getInstance(context, (Map) options.get("option")).canRequestAds())  break;

            // By this point consent allows ads, and canRequestAds also returns true when consent
            // checks are not configured. true is returned as soon as initialization is requested;
            // completion is only logged.
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Logger.log("gg-ads-onInitializationComplete");
                }
            });

            return true;
        } while (false);
        return false;
    }

    @Override
    public void preload() {
        // For InterstitialImp, show() only starts a background load when no ad is ready; the other
        // types' show() is called the same way.
        if (interstitialImp!=null) {
            interstitialImp.show();
        }
        if (rewardVideoImp!=null) {
            rewardVideoImp.show();
        }
        if (rewardInterstitialImp!=null) {
            rewardInterstitialImp.show();
        }
    }

    @Override
    public boolean isReady() {
        // Because the constructor creates at most one implementation, the first non-null field
        // decides the result; banner, native and splash placements always report false.
        if (interstitialImp!=null) {
            return interstitialImp.isReady();
        } else if (rewardVideoImp!=null) {
            return rewardVideoImp.isReady();
        } else if (rewardInterstitialImp!=null) {
            return rewardInterstitialImp.isReady();
        }
        return false;
    }

    @Override
    public BannerAd getBannerAd() {
        return nativeImp;
    }

    @Override
    public InterstitialAd2 getInterstitialAd() {
        return rewardVideoImp;
    }

    @Override
    public SplashAdApi getSplashAd() {
        return splashImp;
    }

    @Override
    public InterstitialAd2 getFullScreenAd() {
        return rewardInterstitialImp;
    }

    @Override
    public BannerAd getExpressBannerAd() {
        return bannerImp;
    }

    @Override
    public InterstitialAd2 getRewardVideoAd() {
        return interstitialImp;
    }

    @Override
    public String getAdTag() {
        return "gg";
    }
}
