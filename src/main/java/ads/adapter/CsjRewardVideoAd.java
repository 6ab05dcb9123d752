/*
 * Wraps a rewarded video ad from the TTAdSdk behind the InterstitialAd2 interface, using a
 * show-if-cached, otherwise-load cycle. On its first valid call, loadAd2 builds the SDK client,
 * the slot and one shared load listener. After that it either shows an ad the listener has already
 * cached, or reports -2 and starts a load. The load listener caches the first ad delivered and
 * attaches a playback listener; that listener reports the close with 0, signals a valid reward
 * through onAdClicked and starts the next load at once. show() only starts a background load, and
 * does so only after loadAd2 has created the client; load outcomes feed the counters behind
 * getSuccessRate.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Map;

import app.ad.api.FullScreenAdListener;
import app.ad.api.InterstitialAd2;
import app.util.Logger;

public class CsjRewardVideoAd implements InterstitialAd2 {
    /**
     * Listener of the current request; every path that reports a final result nulls it so a
     * request is answered at most once, except the early -2 return on bad input, which leaves it
     * set.
     */
    public FullScreenAdListener callback;
    public TTAdNative adNative;
    public TTRewardVideoAd rewardVideoAd;
    public AdSlot adSlot;
    public TTAdNative.RewardVideoAdListener adListener;
    /**
     * loaded is set by a successful load callback and cleared on error, on close, on show and
     * before each new load; preloading marks a load started by show(), whose errors are not passed
     * to the callback.
     */
    public boolean loaded = false, preloading = false;
    /**
     * Counted from SDK callbacks; loadFailCount also counts playback errors reported through
     * onVideoError.
     */
    public int loadSuccessCount = 0, loadFailCount = 0;
    public Map params;
    public Context context;

    public CsjRewardVideoAd(Context context, Map params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public double getSuccessRate() {
        try {
            int all = loadSuccessCount + loadFailCount;
            if (all != 0) {
                return loadSuccessCount * 1.0 / all;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    @Override
    public void loadAd2(Activity activity, FullScreenAdListener callback) {
        CsjRewardVideoAd.this.callback = callback;
        // Clearing preloading lets a playback error of an ad shown by this call report -1 to the
        // callback.
        preloading = false;

        // Without an activity or a "rewardid" code id there is nothing to load, so the request
        // ends at once with -2.
        if (activity == null || params == null || !params.containsKey("rewardid")) {
            if (CsjRewardVideoAd.this.callback != null) {
                CsjRewardVideoAd.this.callback.onAdClosed(-2);
            }
            return;
        }

        // The client, slot and listener are built once and reused by every later load, including
        // the reload after each close and the loads from show(); options are read only here.
        if (adNative == null) {
            TTAdSdk.getAdManager().requestPermissionIfNecessary(context);
            adNative = TTAdSdk.getAdManager().createAdNative(context);
            boolean isMediation = false;
            int orientation = 1;
            if (params.containsKey("option")) {
                Map option = (Map) params.get("option");
                try {
                    isMediation = option.containsKey("isMediation") ? (boolean) option.get("isMediation") : false;
                    if (option.containsKey("orientation")) {
                        // Numeric options arrive as Double, so the value is unboxed and truncated
                        // to int; a non-numeric value throws and is caught, leaving the default of
                        // 1.
                        orientation = (int) (double) ((Double) option.get("orientation"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only the mediation slot carries the orientation; both slots use load type LOAD and
            // ask for a reward of 2 of the named item.
            if (isMediation) {
                adSlot = new AdSlot.Builder()
                        .setCodeId((String) params.get("rewardid"))
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .setOrientation(orientation)
                        .setRewardAmount(2)
                        .setRewardName("金币")
                        .build();
            } else {
                adSlot = new AdSlot.Builder()
                        .setCodeId((String) params.get("rewardid"))
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .setRewardAmount(2)
                        .setRewardName("金币")
                        .build();
            }

            adListener = new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Logger.log("tt-RewardVideoImp-onError: " + code + ", " + message);
                    loadFailCount++;
                    loaded = false;
                    if (CsjRewardVideoAd.this.callback != null && !preloading) {
                        CsjRewardVideoAd.this.callback.onAdClosed(-1);
                        CsjRewardVideoAd.this.callback = null;
                    }
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    Logger.log("tt-RewardVideoImp-onRewardVideoAdLoad");
                    loadSuccessCount++;
                    loaded = true;
                    cacheAd(ad);
                }

                @Override
                public void onRewardVideoCached() {
                    Logger.log("tt-RewardVideoImp-onRewardVideoCached()");
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {
                    Logger.log("tt-RewardVideoImp-onRewardVideoCached(*)");
                    cacheAd(ad);
                }

                // Keeps only the first ad delivered; onRewardVideoAdLoad and
                // onRewardVideoCached(ad) may each pass one, and any ad arriving while one is held
                // is ignored, so the interaction listener is attached once per cached ad.
                public void cacheAd(TTRewardVideoAd ad) {
                    if (rewardVideoAd != null) {
                        return;
                    }
                    rewardVideoAd = ad;

                    rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Logger.log("tt-RewardVideoImp- onAdShow");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Logger.log("tt-RewardVideoImp- onAdVideoBarClick");
                        }

                        // Closing ends the request with 0, and a fresh load starts at once so the
                        // next loadAd2 call can find an ad ready.
                        @Override
                        public void onAdClose() {
                            Logger.log("tt-RewardVideoImp- onAdClose");
                            if (CsjRewardVideoAd.this.callback != null) {
                                CsjRewardVideoAd.this.callback.onAdClosed(0);
                                CsjRewardVideoAd.this.callback = null;
                            }
                            loaded = false;
                            rewardVideoAd = null;
                            adNative.loadRewardVideoAd(adSlot, adListener);
                        }

                        @Override
                        public void onVideoComplete() {
                            Logger.log("tt-RewardVideoImp- onVideoComplete");
                        }

                        // A playback failure counts as a failed load and ends the request with -1,
                        // unless preloading is set.
                        @Override
                        public void onVideoError() {
                            Logger.log("tt-RewardVideoImp- onVideoError");
                            loadFailCount++;
                            loaded = false;
                            if (CsjRewardVideoAd.this.callback != null && !preloading) {
                                CsjRewardVideoAd.this.callback.onAdClosed(-1);
                                CsjRewardVideoAd.this.callback = null;
                            }
                        }

                        @Override
                        public void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMsg) {
                            Logger.log("tt-RewardVideoImp-verify:verify:" + verified + " amount:" + amount + " name:" + name + " errorCode:" + errorCode + " errorMsg:" + errorMsg);
                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                            Logger.log("tt-RewardVideoImp- onRewardArrived");
                            // A valid reward is passed on through onAdClicked, the only reward
                            // signal this class sends to the callback.
                            if (CsjRewardVideoAd.this.callback != null && isRewardValid) {
                                CsjRewardVideoAd.this.callback.onAdClicked();
                            }
                        }

                        @Override
                        public void onSkippedVideo() {
                            Logger.log("tt-RewardVideoImp- onSkippedVideo");
                        }
                    });
                }
            };
        }

        // The callback is kept here so the playback listener can later report the reward and the
        // close; rewardVideoAd is cleared so that the next ad delivered can be cached.
        if (loaded && rewardVideoAd != null) {
            Logger.log("tt-RewardVideoImp- is ready and show");
            if (CsjRewardVideoAd.this.callback != null) {
                CsjRewardVideoAd.this.callback.onAdLoaded();
            }
            loaded = false;
            rewardVideoAd.showRewardVideoAd(activity);
            rewardVideoAd = null;
            return;
        }

        // When no ad is ready, the request is answered with -2 and the callback dropped, so this
        // call never plays an ad; the load it starts only prepares one for a later call, e.g. the
        // first call on a new instance always ends here.
        Logger.log("tt-RewardVideoImp- is not ready and load");

        if (CsjRewardVideoAd.this.callback != null) {
            CsjRewardVideoAd.this.callback.onAdClosed(-2);
            CsjRewardVideoAd.this.callback = null;
        }
        loaded = false;
        rewardVideoAd = null;
        adNative.loadRewardVideoAd(adSlot, adListener);
    }

    @Override
    public boolean isReady() {
        return loaded;
    }

    @Override
    public void show() {
        if (!loaded && adNative != null) {
            Logger.log("tt-RewardVideoImp- is not ready and preload");
            preloading = true;
            adNative.loadRewardVideoAd(adSlot, adListener);
        }
    }
}
