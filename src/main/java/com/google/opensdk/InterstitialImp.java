/*
 * Loads and shows one full-screen ad, either a plain interstitial or a rewarded interstitial
 * depending on the configured type, and reports outcomes to a FullScreenAdListener. loadAd2 builds
 * the shared callbacks on its first valid call, then either shows an ad already cached as ready or
 * answers -2 at once and starts a load; show() only starts a background preload. The load and
 * display callbacks update the ready flag, the cached ad and the count/fails totals behind
 * getSuccessRate, and a dismissed ad triggers the next load when consent allows it. Listener codes
 * are 0 for closed after display, -1 for failure and -2 for nothing shown.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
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

public class InterstitialImp implements InterstitialAd2 {

    //请求信息
    public Context context;
    /**
     * Only "reward" in any letter case selects the rewarded interstitial path; every other value,
     * including this default, uses the plain interstitial.
     */
    public String interType = "common";
    public Map options;

    public RewardedInterstitialAd rewardedInterstitialAd;
    public RewardedInterstitialAdLoadCallback rewardedLoadCallback;

    public InterstitialAd interstitial;
    public InterstitialAdLoadCallback loadCallback;

    /**
     * True only between a successful load and the next show attempt or failure; it is checked
     * together with the cached ad reference before showing.
     */
    public boolean ready = false;
    /**
     * Set by show() and cleared by loadAd2, so load and show failures from a background preload do
     * not report -1 to a listener.
     */
    public boolean preload = false;

    public FullScreenContentCallback fullScreenContentCallback;

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * Replaced on each loadAd2 call and set to null after the terminal reports in the callbacks,
     * so a stale listener is not called for later events.
     */
    public FullScreenAdListener listener;

    /**
     * Successful loads and failures (of loading or showing) respectively; both feed
     * getSuccessRate.
     */
    public int count = 0;
    public int fails = 0;

    public List<String> contentUrl;

    /**
     * Reads settings from the nested "option" map inside options. contentUrl is serialized back to
     * JSON and parsed as List<String>, so any list-like value in the map becomes a typed string
     * list.
     */
    public InterstitialImp(Context context, Map options) {
        this.context = context;
        this.options = options;
        if (options!=null && options.containsKey("option")) {
            Map config = (Map) options.get("option");
            if (config.containsKey("interType")) {
                this.interType = (String) config.get("interType");
            }
            if (config.containsKey("contentUrl")) {
                contentUrl = new Gson().fromJson(new Gson().toJson(config.get("contentUrl")), new TypeToken<List<String>>() {
                }.getType());
            }
        }

    }

    @Override
    public double getSuccessRate() {
        double rate = -1;
        try {
            if (count + fails != 0) {
                rate = (count * 1.0) / (count + fails);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rate;
    }

    @Override
    public void loadAd2(Activity act, FullScreenAdListener adListener) {
        // The listener is stored before any check so the -2 reported for invalid input reaches it.
        this.listener = adListener;
        // A caller is now waiting, so a show failure below reports -1 to this listener.
        this.preload = false;

        do {
            // Without an activity or an ad unit id under "interid", nothing is loaded and the
            // listener gets -2.
            if (act==null) break;
            if (options==null || !options.containsKey("interid")) break;
            // The callbacks are created once and reused by every later load; the loaders hand them
            // to the SDK, and show() treats their being non-null as proof that loadAd2 has run.
            if (fullScreenContentCallback==null) {
                fullScreenContentCallback = new FullScreenContentCallback(){

                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        Logger.log("gg-InterstitialImp-onAdClicked");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        Logger.log("gg-InterstitialImp-onAdDismissedFullScreenContent");
                        // Code 0 marks a normal close. The cached ad is single-use, so its
                        // reference is dropped and, if consent still allows ads, the next one is
                        // loaded right away for a later loadAd2.
                        if(listener!=null){
                            listener.onAdClosed(0);
                            listener = null;
                        }
                        ready = false;
                        if (isRewardType()) {
                            rewardedInterstitialAd = null;
                            // options.get("option") may be null or lack "UMP-GDPR"; either way
                            // canRequestAds returns true and loading proceeds. Each getInstance
                            // call here also replaces the singleton's options with this ad's
                            // "option" map.
                            if (ConsentManager.getInstance(context, (Map) options.get("option")).canRequestAds()) {
                                loadRewardedInterstitial();
                            }
                        } else {
                            interstitial = null;
                            if (ConsentManager.getInstance(context, (Map) options.get("option")).canRequestAds()) {
                                loadInterstitial();
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Logger.log("gg-InterstitialImp-onAdFailedToShowFullScreenContent");
                        // A show failure counts against the success rate even though the same ad
                        // was already counted in count when it loaded.
                        fails++;

                        ready = false;
                        if (listener!=null && !preload){
                            listener.onAdClosed(-1);
                            listener = null;
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        Logger.log("gg-InterstitialImp-onAdImpression");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Logger.log("gg-InterstitialImp-onAdShowedFullScreenContent");
                    }
                };

                rewardedLoadCallback = new RewardedInterstitialAdLoadCallback(){
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                        Logger.log("gg-RewardedInterstitialImp-onAdLoaded");
                        // Success is not reported to the listener here; the ad waits as ready for
                        // the next loadAd2 call to show it.
                        count++;
                        ready = true;
                        InterstitialImp.this.rewardedInterstitialAd = rewardedInterstitialAd;
                        // Attaching the shared callback is what routes this ad's dismiss and
                        // show-failure events to the handlers above.
                        InterstitialImp.this.rewardedInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Logger.log("gg-RewardedInterstitialImp-onAdFailedToLoad,"+loadAdError.getMessage());
                        rewardedInterstitialAd = null;

                        fails++;
                        ready = false;
                        // With preload set the failure is only counted; without it a waiting
                        // listener gets -1 once.
                        if (listener!=null && !preload){
                            listener.onAdClosed(-1);
                            listener = null;
                        }
                    }
                };

                loadCallback = new InterstitialAdLoadCallback(){
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd1) {
                        Logger.log("gg-InterstitialImp-onAdLoaded");
                        count++;
                        ready = true;
                        interstitial = interstitialAd1;
                        interstitial.setFullScreenContentCallback(fullScreenContentCallback);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error
                        Logger.log("gg-InterstitialImp-onAdFailedToLoad,"+adError.getMessage());
                        interstitial = null;

                        fails++;
                        ready = false;
                        if (listener!=null && !preload){
                            listener.onAdClosed(-1);
                            listener = null;
                        }
                    }
                };
            }
            if (isRewardType()) {
                // Both the flag and the reference are required, since the reference is also nulled
                // after a show and on a failed load.
                if (ready && rewardedInterstitialAd!=null){
                    Logger.log("gg-RewardedInterstitialImp-is ready and show");
                    if(listener!=null) listener.onAdLoaded();
                    // ready is cleared and the reference dropped around show, so a second loadAd2
                    // during display goes to the load branch instead of showing the same ad again.
                    ready = false;
                    rewardedInterstitialAd.show(act, new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(@NonNull RewardItem item) {
            // The earned reward is reported through the listener's onAdClicked; the amount is only
            // logged.
            Logger.log("gg-RewardedInterstitialImp-onUserEarnedReward : "+item.getAmount());
            if (listener!=null) {
                listener.onAdClicked();
            }
        }
    });
                    rewardedInterstitialAd = null;
                } else {
                    if (ConsentManager.getInstance(context, (Map) options.get("option")).canRequestAds()) {
                        Logger.log("gg-RewardedInterstitialImp-is not ready and load");
                        // The caller gets -2 immediately while a load starts. The listener is
                        // then cleared, so if this load fails the caller does not also receive -1.
                        // A successful load is not shown automatically.
                        if(listener!=null) listener.onAdClosed(-2);
                        listener = null;
                        ready = false;
                        loadRewardedInterstitial();
                    } else {
                        // Consent blocks loading here: -2 is reported but the listener is kept,
                        // unlike in the load branch above.
                        if(listener!=null) listener.onAdClosed(-2);
                    }
                }
            } else {
                if (ready && interstitial!=null){
                    Logger.log("gg-InterstitialImp-is ready and show");
                    if(listener!=null) listener.onAdLoaded();
                    ready = false;
                    interstitial.show(act);
                    interstitial = null;
                } else {
                    if (ConsentManager.getInstance(context, (Map) options.get("option")).canRequestAds()) {
                        Logger.log("gg-InterstitialImp-is not ready and load");
                        if(listener!=null) listener.onAdClosed(-2);
                        listener = null;
                        ready = false;
                        loadInterstitial();
                    } else {
                        if(listener!=null) listener.onAdClosed(-2);
                    }
                }
            }
            return;
        } while (false);
            if(listener!=null) listener.onAdClosed(-2);
        return ;

    }

    @Override
    public void show() {
        do {
            // Preloads only when nothing is ready and loadAd2 has already created the callbacks;
            // otherwise this is a no-op. It never displays an ad.
            if (!ready && (rewardedLoadCallback!=null || loadCallback!=null)){
                if (isRewardType()) {
                    if (ConsentManager.getInstance(context, (Map) options.get("option")).canRequestAds()) {
                        Logger.log("gg-InterstitialImp-is not ready and preload");
                        preload = true;
                        loadRewardedInterstitial();
                    }
                } else {
                    if (ConsentManager.getInstance(context, (Map) options.get("option")).canRequestAds()) {
                        Logger.log("gg-InterstitialImp-is not ready and preload");
                        preload = true;
                        loadInterstitial();
                    }
                }
            }

            return;
        } while (false);
    }

    /**
     * Picks the request form from the size of contentUrl: null or empty gives a plain request, one
     * URL is set as the content URL, and two or more go in as neighboring content URLs, so ["a",
     * "b"] takes the third form. loadCallback must already exist, which loadAd2 ensures.
     */
    public final void loadInterstitial(){
        do {
            if (contentUrl == null || contentUrl.size() <= 0) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(context, (String)options.get("interid"), adRequest, loadCallback);
            } else {
                if (contentUrl.size() == 1) {
                    AdRequest adRequest = new AdRequest.Builder().setContentUrl(contentUrl.get(0)).build();
                    InterstitialAd.load(context, (String)options.get("interid"), adRequest, loadCallback);
                } else {
                    AdRequest adRequest = new AdRequest.Builder().setNeighboringContentUrls(contentUrl).build();
                    InterstitialAd.load(context, (String)options.get("interid"), adRequest, loadCallback);
                }
            }
            return;
        }while (false);
    }

    public final boolean isRewardType() {
        return "reward".equalsIgnoreCase(interType);
    }

    /**
     * Makes the same request choice as loadInterstitial for the rewarded format and delivers
     * results to rewardedLoadCallback.
     */
    public final void loadRewardedInterstitial() {
        do {
            if (contentUrl == null || contentUrl.size() <= 0) {
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedInterstitialAd.load(context, (String)options.get("interid"), adRequest, rewardedLoadCallback);
            } else {
                if (contentUrl.size() == 1) {
                    AdRequest adRequest = new AdRequest.Builder().setContentUrl(contentUrl.get(0)).build();
                    RewardedInterstitialAd.load(context, (String)options.get("interid"), adRequest, rewardedLoadCallback);
                } else {
                    AdRequest adRequest = new AdRequest.Builder().setNeighboringContentUrls(contentUrl).build();
                    RewardedInterstitialAd.load(context, (String)options.get("interid"), adRequest, rewardedLoadCallback);
                }
            }
            return;
        }while (false);
    }
}
