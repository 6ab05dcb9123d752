/*
 * Wraps the Huawei ads SDK behind the AdProvider interface. The static init starts the SDK in the
 * main process only. Each instance builds at most one ad adapter, chosen by the "type" entry of
 * factory_param, and passes page_param to it. The getters return that adapter or null, and isReady
 * checks whichever full-screen adapter was built.
 */
package com.huawei.opensdk;

import android.content.Context;

import androidx.annotation.Keep;

import com.huawei.hms.ads.HwAds;

import java.util.Map;

import app.ads.adapter.BannerImp;

import app.ad.api.BannerAd;
import app.ad.api.AdProvider;
import app.ad.api.InterstitialAd2;
import app.ad.api.SplashAdApi;

import app.util.Logger;
import app.util.AndroidUtils;

import app.ads.adapter.InterstitialImp;
import app.ads.adapter.RewardVideoAdapter;
import app.ads.adapter.SplashAdapter;

/**
 * 华为广告的代理实现，按 type 参数创建对应的广告实例。
 */
@Keep
public class RemoteProxyImp implements AdProvider {

    /**
     * The constructor sets at most one of these four fields, and the rest stay null.
     */
    public BannerAd bannerAd;
    public InterstitialAd2 interstitialAd;
    public InterstitialAd2 rewardAd;
    public SplashAdApi splashAd;

    @Keep
    public RemoteProxyImp(Context context, Map factory_param, Map page_param) {
        // With this empty default, a null map or one without a "type" key fails every check below,
        // so no adapter is built.
        String type = "";
        if (factory_param != null) {
            if (factory_param.containsKey("type")) {
                type = (String) factory_param.get("type");
            }
        }
        // These are substring checks taken in order, so a type like "splash_banner" builds only
        // the splash adapter.
        if (type.contains("splash")) {
            splashAd = new SplashAdapter(context, page_param);
        } else if (type.contains("banner")) {
            bannerAd = new BannerImp(context, page_param);
        } else if (type.contains("reward")) {
            rewardAd = new RewardVideoAdapter(context, page_param);
        } else if (type.contains("interstitial")) {
            interstitialAd = new InterstitialImp(context, page_param);
        }

    }

    @Keep
    public static boolean init(Context activity_, Map factory_param) {
        //判断当前进程，仅在主进程中初始化
        boolean isMainProcess = activity_.getPackageName().equalsIgnoreCase(AndroidUtils.getCurrentProcessName(activity_));
        // Secondary processes return false without touching the SDK.
        if (!isMainProcess) return false;
        if (factory_param != null) {
            // Only the presence of "appid" is checked, and its value is never passed to
            // HwAds.init.
            if (factory_param.containsKey("appid")) {
                HwAds.init(activity_);
                Logger.log("hw-ads-onInitializationComplete");
                return true;
            }
        }
        return false;
    }


    @Override
    public BannerAd getBannerAd() {
        return null;
    }

    @Override
    public InterstitialAd2 getFullScreenAd() {
        return null;
    }

    @Override
    public InterstitialAd2 getInterstitialAd() {
        return rewardAd;
    }

    @Override
    public BannerAd getExpressBannerAd() {
        return bannerAd;
    }

    @Override
    public InterstitialAd2 getRewardVideoAd() {
        return interstitialAd;
    }

    @Override
    public SplashAdApi getSplashAd() {
        return splashAd;
    }

    @Override
    public String getAdTag() {
        return "hw";
    }

    @Override
    public void preload() {
        if (interstitialAd != null) interstitialAd.show();
        if (rewardAd != null) rewardAd.show();
    }

    @Override
    public boolean isReady() {
        // The interstitial adapter is checked first, and if neither adapter was built the method
        // returns false.
        if (interstitialAd != null) return interstitialAd.isReady();
        if (rewardAd != null) return rewardAd.isReady();
        return false;
    }
}
