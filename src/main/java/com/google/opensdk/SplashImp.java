/*
 * Loads and shows an app-open ad as a splash screen and reports every outcome to a
 * FullScreenAdListener through onAdClosed codes: 0 for dismissal or timer expiry, -1 for a load or
 * show failure, -2 when no request can be made. The constructor reads content URLs and two
 * timeouts from the "option" map. loadAd asks for consent, builds the load and content callbacks
 * if none exist, then loads an ad and may arm a timer. The callbacks, timer, timedOut flag and
 * stored ad are shared state, and reset clears the ad, load callback and timer.
 */
package com.google.opensdk;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import com.google.android.ump.FormError;

import app.ad.api.FullScreenAdListener;
import app.ad.api.SplashAdApi;

import app.util.Logger;

public class SplashImp implements SplashAdApi {
    private Context context;
    private FullScreenAdListener callback;
    private Map params;
    private List<String> contentUrls;
    private AppOpenAd appOpenAd;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private FullScreenContentCallback fullScreenCallback;
    // 加载时最长等待的时长，单位：秒
    private int loadTime = -1;
    // 展示后等待关闭的时长，单位：秒
    private int showTime = -1;
    /**
     * Counters accumulate over the instance's lifetime and feed getSuccessRate; show failures also
     * add to loadFailCount.
     */
    private int loadSuccessCount = 0;
    private int loadFailCount = 0;
    // Set when a timer has reported the close, so a load finishing later shows nothing.
    private boolean timedOut = false;

    public SplashImp(Context context, Map params) {
        this.context = context;
        this.params = params;
        if (params != null) {
            if (params.containsKey("option")) {
                Map map = (Map) params.get("option");
                if (map.containsKey("contentUrl")) {
                    Gson gson = new Gson();
                    // Round-trips the raw value through JSON so any list-like value becomes a
                    // List<String>.
                    String json = gson.toJson(map.get("contentUrl"));
                    contentUrls = gson.fromJson(json, new TypeToken<List<String>>() {
                    }.getType());
                }
                if (map.containsKey("loadTime")) {
                    try {
                        // The cast only succeeds for a boxed Double, for example 3.7 becomes 3
                        // seconds; any other type throws, is caught, and leaves -1, which disables
                        // the timer.
                        double time = (double) map.get("loadTime");
                        loadTime = (int) time;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (map.containsKey("showTime")) {
                    try {
                        double time = (double) map.get("showTime");
                        showTime = (int) time;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public double getSuccessRate() {
        try {
            // With 3 successes and 1 failure this returns 0.75; with no attempts it returns -1.
            if (loadSuccessCount + loadFailCount != 0) {
                return (loadSuccessCount * 1.0) / (loadSuccessCount + loadFailCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void loadAd(Activity activity, FullScreenAdListener listener) {
        this.callback = listener;
        timedOut = false;
        if (params != null) {
            // Consent is requested whenever params exist, even when the checks below then reject
            // the call.
            ConsentManager.getInstance(context, (Map) params.get("option")).requestConsent(activity, SplashImp::logShow);
        }
        // The listener only hears -2 if one was passed; otherwise the call silently returns.
        if (activity == null || params == null || !params.containsKey("splashid")) {
            if (this.callback != null) {
                Logger.log("gg-SplashImp-close 1");
                this.callback.onAdClosed(-2);
                reset();
            }
            return;
        }
        // Callbacks are built only when reset has cleared loadCallback, and they capture the
        // activity passed to that call.
        if (loadCallback == null) {
            fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Logger.log("gg-SplashImp-onAdDismissedFullScreenContent");
                    if (callback != null) {
                        callback.onAdClosed(0);
                        callback = null;
                        reset();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    Logger.log("gg-SplashImp-onAdFailedToShowFullScreenContent, error:" + adError.getMessage());
                    loadFailCount++;
                    if (callback != null) {
                        callback.onAdClosed(-1);
                        callback = null;
                        reset();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Logger.log("gg-SplashImp-onAdShowedFullScreenContent");
                }
            };
            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    // Called when an app open ad has loaded.
                    Logger.log("gg-SplashImp-onAdLoaded");
                    loadSuccessCount++;
                    // After a timer has already reported the close, the loaded ad still counts as
                    // a success but is dropped unshown.
                    if (timedOut) {
                        return;
                    }
                    if (callback != null) {
                        callback.onAdLoaded();
                    }
                    appOpenAd = ad;
                    appOpenAd.setFullScreenContentCallback(fullScreenCallback);
                    appOpenAd.show(activity);
                    // The ad is shown once and not kept, and the load timer is replaced by the
                    // show timer when showTime is positive.
                    appOpenAd = null;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (showTime > 0) {
                        startShowTimer(showTime);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Called when an app open ad has failed to load.
                    Logger.log("gg-SplashImp-onAdFailedToLoad , error:" + loadAdError.getMessage());
                    loadFailCount++;
                    if (callback != null) {
                        callback.onAdClosed(-1);
                        callback = null;
                        reset();
                    }
                }
            };
        }
        // A stored ad is shown right away instead of loading a new one, with the same timer
        // handling as onAdLoaded.
        if (appOpenAd != null) {
            Logger.log("gg-SplashImp-show");
            appOpenAd.show(activity);
            appOpenAd = null;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (showTime > 0) {
                startShowTimer(showTime);
            }
            return;
        }
        // Consent status is checked again at this point, after the request above was started.
        if (ConsentManager.getInstance(context, (Map) params.get("option")).canRequestAds()) {
            requestAd(activity);
            if (loadTime > 0) {
                // The load timer's expiry reports onAdClosed(0) as if dismissed. A load finishing
                // afterwards shows nothing.
                startShowTimer(loadTime);
            }
        } else {
            if (this.callback != null) {
                Logger.log("gg-SplashImp-close 0");
                this.callback.onAdClosed(-2);
                reset();
            }
        }
    }
    private CountDownTimer timer;

    /**
     * Any pending timer is cancelled first, so at most one countdown is live.
     */
    private void startShowTimer(long seconds) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Seconds become milliseconds, so a loadTime of 5 gives a 5000 ms countdown; ticks are
        // ignored and only expiry matters.
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Expiry reports the same code 0 as a user dismissal, clears the listener so later
                // callbacks stay silent, and sets timedOut to block a late show; it does not call
                // reset.
                if (callback != null) {
                    callback.onAdClosed(0);
                    callback = null;
                    timedOut = true;
                }
            }
        }.start();
    }

    private void requestAd(Context context) {
        // One URL uses setContentUrl, two or more use setNeighboringContentUrls, and a null or
        // empty list falls through to a plain request.
        if (contentUrls != null && contentUrls.size() > 0) {
            if (contentUrls.size() == 1) {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest request = builder.setContentUrl(contentUrls.get(0)).build();
                // The ad unit id is read from "splashid", which loadAd has already checked exists.
                AppOpenAd.load(context, (String) params.get("splashid"), request, loadCallback);
            } else {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest request = builder.setNeighboringContentUrls(contentUrls).build();
                AppOpenAd.load(context, (String) params.get("splashid"), request, loadCallback);
            }
            Logger.log("gg-SplashImp-load with content url");
            return;
        }
        Logger.log("gg-SplashImp-load");
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, (String) params.get("splashid"), request, loadCallback);
    }

    private void reset() {
        // Clearing loadCallback forces the next loadAd to rebuild the callbacks with its own
        // activity; the listener is cleared by the callers, not here.
        appOpenAd = null;
        loadCallback = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Passed as the consent callback, and logs only when consent returns an error.
     */
    private static void logShow(FormError formError) {
        if (formError != null) {
            Logger.log("gg-SplashImp-onShow: " + String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }
    }
}
