/*
 * Gates and shows ads through a process-wide singleton that init creates and getInstance returns.
 * init stores the context and, once the privacy flag in PrefUtils is set, reads the remote config
 * on a background thread and passes its "ads" map to AdMediator.initSdks. Each show or load call
 * first runs canShowAd for its position key. It then lazily builds one AdMediator per ad kind from
 * that key's position and the shared ad list, and keeps it in a field for later calls. Refused
 * full-screen calls still report to the listener.
 */
package com.common.tools;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.union.utils.AdPosType;

import java.util.HashMap;
import java.util.Map;

import app.ad.api.FullScreenAdListener;
import ads.mediation.AdMediator;
import ads.mediation.BannerAdCallback;

public class AdManager {


    /**
     * Null until init runs, so getInstance returns null before that.
     */
    public static AdManager instance;
    public Context context;
    /**
     * Each loader below is built on the first call that passes canShowAd and is reused afterwards;
     * the context and position read at that first build stay with it.
     */
    public BannerAdCallback bannerLoader;
    public BannerAdCallback interstitialLoader;
    public BannerAdCallback splashLoader;
    public BannerAdCallback rewardLoader;
    public BannerAdCallback nativeLoader;

    private AdManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new AdManager(context);
        instance.loadRemoteConfig(context);
    }

    /**
     * Without the privacy flag nothing is read and the SDKs are not initialized here; a config
     * that is null or has no "ads" key is skipped the same way.
     */
    public void loadRemoteConfig(Context context) {
        if (PrefUtils.isPrivacy(context)) {
            // Read the configuration off the main thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HashMap config = ConfigManager.getConfig(context);
                    if (config != null && config.containsKey("ads")) {
                        // Initialize AdMediator with the configuration data
                        AdMediator.initSdks(context, (Map) config.get("ads"));
                    }
                }
            }).start();
        }
    }

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * All checks must pass. The last one requires AdHelper.canShowAds() to return false.
     */
    public boolean canShowAd(String posKey) {
        // Evaluation stops at the first false, so the config and AdHelper lookups run only when
        // the network is up and the privacy flag is set; the network check needs
        // NetworkHelper.init to have stored its context first.
        return NetworkHelper.isNetworkAvailable()
                && PrefUtils.isPrivacy(context)
                && ConfigManager.isAdEnabled(context, posKey)
                && AdHelper.shouldRequestAd(context, posKey)
                && !AdHelper.canShowAds(context);
    }

    public void showBanner(Activity activity, RelativeLayout container) {
        showBannerAd(activity, container, AdPosType.CENTER_NONE);
    }

    public void showAd(Activity activity, AdPosType adPos) {
        showBannerAd(activity, null, adPos);
    }

    public void showBannerAd(Activity activity, RelativeLayout container, AdPosType adPos) {
        if (!canShowAd(ConfigManager.bannerPosKey)) return;

        // The activity, when given, becomes the mediator's context; otherwise the context stored
        // by init is used.
        if (bannerLoader == null) {
            bannerLoader = new AdMediator(
                    activity != null ? activity : context,
                    ConfigManager.getAdPosition(context, ConfigManager.bannerPosKey),
                    ConfigManager.getAds(context)
            );
        }
        // When showAd is the caller the container is null and is passed through as is, along with
        // adPos.
        bannerLoader.showBanner(activity, container, adPos);
    }

    public void loadSplash(Activity activity) {
        loadSplash(activity, null);
    }

    public void loadSplash(Activity activity, FullScreenAdListener listener) {
        // Passing -1 to onAdClosed lets a caller that waits on the listener carry on even though
        // no ad was attempted; a null listener is allowed and simply skipped.
        if (!canShowAd(ConfigManager.splashPosKey)) {
            if(listener != null){
                listener.onAdClosed(-1);
            }
            return;
        }
        if (splashLoader == null) {
            splashLoader = new AdMediator(
                    activity != null ? activity : context,
                    ConfigManager.getAdPosition(context, ConfigManager.splashPosKey),
                    ConfigManager.getAds(context)
            );
        }
        splashLoader.loadFullScreenAd(activity, listener);
    }


    public void loadInterstitial(Activity activity, FullScreenAdListener listener) {
        if (!canShowAd(ConfigManager.interPosKey)) {
            if(listener != null){
                listener.onAdClosed(-1);
            }
            return;
        }
        if (interstitialLoader == null) {
            interstitialLoader = new AdMediator(
                    activity != null ? activity : context,
                    ConfigManager.getAdPosition(context, ConfigManager.interPosKey),
                    ConfigManager.getAds(context)
            );
        }
        interstitialLoader.loadFullScreenAd(activity, listener);
    }



    public void loadReward(Activity activity, FullScreenAdListener listener) {
        if (!canShowAd(ConfigManager.rewardPosKey)) {
            if(listener != null){
                listener.onAdClosed(-1);
            }
            return;
        }
        if (rewardLoader == null) {
            rewardLoader = new AdMediator(
                    activity != null ? activity : context,
                    ConfigManager.getAdPosition(context, ConfigManager.rewardPosKey),
                    ConfigManager.getAds(context)
            );
        }
        rewardLoader.loadFullScreenAd(activity, listener);
    }





    /**
     * Native ads take the same full-screen load path and the same -1 refusal callback as the
     * splash, interstitial and reward calls.
     */
    public void loadNative(Activity activity, FullScreenAdListener listener) {
        if (!canShowAd(ConfigManager.nativePosKey)) {
            if(listener != null){
                listener.onAdClosed(-1);
            }
            return;
        }
        if (nativeLoader == null) {
            nativeLoader = new AdMediator(
                    activity != null ? activity : context,
                    ConfigManager.getAdPosition(context, ConfigManager.nativePosKey),
                    ConfigManager.getAds(context)
            );
        }
        nativeLoader.loadFullScreenAd(activity, listener);
    }

}
