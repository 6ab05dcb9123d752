/*
 * Wraps the GDT ad SDK behind the AdProvider interface. The static init starts the SDK, but only
 * in the app's main process. Each instance builds a single ad object, chosen from the "type" entry
 * of its ad info map. The getters hand those fields to callers, and preload and isReady act on
 * whichever interstitial or reward object was built.
 */
package com.qq.opensdk;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.Map;

import app.ad.gdt.GdtBannerAd;
import app.ad.gdt.GdtInterstitialAd;
import app.ad.gdt.GdtRewardVideoAd;
import app.ad.gdt.GdtSplashAd;

import app.ad.api.BannerAd;
import app.ad.api.AdProvider;
import app.ad.api.InterstitialAd2;
import app.ad.api.SplashAdApi;

import app.util.Logger;
import app.util.AndroidUtils;

public class RemoteProxyImp implements AdProvider {

    public SplashAdApi splashAd;
    public BannerAd bannerAd;
    public InterstitialAd2 rewardAd;
    public InterstitialAd2 interstitialAd;

    /**
     * The type is matched by substring in a fixed order (splash, banner, reward, interstitial), so
     * a type such as "splash_reward" yields only a splash ad. A null map or a missing "type" key
     * leaves the empty string, and every field stays null.
     */
    public RemoteProxyImp(Context context, Map adInfo, Map report) {
        String type = "";
        if(adInfo != null && adInfo.containsKey("type")){
            type = (String)adInfo.get("type");
        }
        if(type.contains("splash")){
            splashAd = new GdtSplashAd(context, report);
        }else if(type.contains("banner")){
            bannerAd = new GdtBannerAd(context, report);
        }else if(type.contains("reward")) {
            rewardAd = new GdtRewardVideoAd(context, report);
        }else if(type.contains("interstitial")){
            interstitialAd = new GdtInterstitialAd(context, report);
        }
    }


    /**
     * Returns true only when the current process name equals the package name and adInfo has an
     * "appid" entry. In every other case the SDK is not touched. The start outcome arrives later
     * through the listener, so true means a start was requested, not that it succeeded.
     */
    public static boolean init(Context context, Map adInfo) {
        // only initialize the SDK in the main process
        boolean foreground  = context.getPackageName().equalsIgnoreCase(AndroidUtils.getCurrentProcessName(context));

        if(!foreground){
            return false;
        }

        boolean realInit  = false;
        if(adInfo != null && adInfo.containsKey("appid")){
            Logger.log("gdt-ads-onInitializationComplete : "  + (String)adInfo.get("appid"));
            realInit  = true;
            GlobalSetting.setEnableCollectAppInstallStatus(true);
            GDTAdSdk.initWithoutStart(context, (String)adInfo.get("appid"));
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartSuccess() {
                }
                @Override
                public void onStartFailed(Exception e) {
                    Logger.log("gdt onStartFailed:" + e.toString());
                }
            });
        }
        return realInit;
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
        return bannerAd;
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
        return "qq";
    }

    @Override
    public void preload() {
        if(interstitialAd != null){
            interstitialAd.show();
        }

        if(rewardAd != null){
            rewardAd.show();
        }
    }

    @Override
    public boolean isReady() {
        if(interstitialAd != null){
            return interstitialAd.isReady();
        }
        if(rewardAd != null) {
            return rewardAd.isReady();
        }
        return false;
    }
}
