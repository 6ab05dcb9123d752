/*
 * Loads and shows full-screen video ads from an ad SDK, reporting through a FullScreenAdListener:
 * 0 after a shown ad closes, -1 for a failed load and -2 when nothing was shown. loadAd2 shows a
 * ready ad at once; otherwise it reports -2 and starts a load so a later call can show it. show()
 * only starts a preload when no ad is ready, and closing a shown ad starts another load, so an ad
 * can be waiting for the next loadAd2. The SDK object, slot and listener are built on the first
 * loadAd2 with valid params and reused afterwards.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.Map;

import app.ad.api.FullScreenAdListener;

import app.util.Logger;

public class InterstitialAd2 implements app.ad.api.InterstitialAd2{
    public TTAdNative adNative;
    public Context context;
    public boolean adReady = false; //广告是否准备好
    public TTAdNative.FullScreenVideoAdListener adListener;
    public AdSlot adSlot;
    public TTFullScreenVideoAd fullScreenAd;
    public Map params;
    public FullScreenAdListener callback;
    /**
     * Set by show() and reset only by loadAd2; while set, load failures are not reported to the
     * callback.
     */
    public boolean isPreloading = false;
    public int successCount = 0, failCount = 0;

    public InterstitialAd2(Context _context, Map _params) {
        context = _context;
        params = _params;
    }

    @Override
    public double getSuccessRate() {
        try {
            if(successCount + failCount == 0)
                return -1;
            else
                return successCount * 1.0 / (successCount + failCount) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1.0;
    }

    @Override
    public void loadAd2(Activity activity, FullScreenAdListener listener) {

        callback = listener;
        isPreloading = false;

        // Missing activity, params or "interid" ends the call with -2, and the callback is kept
        // rather than cleared.
        if (null == activity || null == params || !params.containsKey("interid")) {
            if(null != callback)
                callback.onAdClosed(-2);
            return;
        }

        //如果第一次进入，初始化adNative和adListener
        if(null == adNative){
            // The slot and listener are built once, so the ad id and options read here apply to
            // every later load.
            TTAdSdk.getAdManager().requestPermissionIfNecessary(context);
            adNative = TTAdSdk.getAdManager().createAdNative(context);

            // Orientation defaults to 1 and reaches the slot only in mediation mode; a non-Boolean
            // isMediation or non-Double orientation throws, is printed, and leaves that key and
            // any after it at the default.
            boolean isMediation = false;
            int oriention = 1;
            if(params.containsKey("option")){
                Map option = (Map)params.get("option");
                try {
                    if(option.containsKey("isMediation")){
                        isMediation = (Boolean)option.get("isMediation");
                    }
                    if(option.containsKey("orientation")){
                        oriention = ((Double)option.get("orientation")).intValue();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(isMediation) {
                adSlot = new AdSlot.Builder()
                        .setCodeId((String) params.get("interid"))
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .setOrientation(oriention)
                        .build();
            }
            else{
                adSlot = new AdSlot.Builder()
                        .setCodeId((String) params.get("interid"))
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .build();
            }

            adListener = new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Logger.log("tt-InterstitialImp-onError: " + code + "  message: " + message);
                    // During a preload from show(), a failure only updates the counter and
                    // readiness.
                    ++failCount;
                    adReady = false;
                    if(null != callback && !isPreloading) {
                        callback.onAdClosed(-1);
                        callback = null;
                    }
                }

                @Override //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
                public void onFullScreenVideoCached() {
                    Logger.log("tt-InterstitialImp-onFullScreenVideoCached");
                }

                @Override //视频广告加载后的视频文件资源缓存到本地的回调
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    // The cached callback reruns handleAd on the ad it carries, without touching
                    // the counters or adReady.
                    Logger.log("tt-InterstitialImp-onFullScreenVideoCached(*)");
                    handleAd(ad);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    Logger.log("tt-InterstitialImp-onFullScreenVideoAdLoad");
                    // Success and readiness are set before handleAd, so a null ad then also adds a
                    // failure and clears adReady.
                    ++successCount;
                    adReady = true;
                    handleAd(ad);
                }

                public void handleAd(TTFullScreenVideoAd ad) {
                    if(null == ad){
                        ++failCount;
                        adReady = false;
                        if(null != callback && !isPreloading){
                            callback.onAdClosed(-1);
                            callback = null;
                        }
                        return;
                    }
                    fullScreenAd = ad;
                    // The interaction listener reads the shared fields when events arrive, so it
                    // reports to whatever callback is current then.
                    fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Logger.log("tt-InterstitialImp-onAdShow");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Logger.log("tt-InterstitialImp-onAdVideoBarClick");
                        }

                        @Override
                        public void onAdClose() {
                            Logger.log("tt-InterstitialImp-onAdClose");
                            // 0 means the ad was shown and closed; the reload right after lets the
                            // next loadAd2 find an ad ready.
                            if(null != callback) {
                                callback.onAdClosed(0);
                                callback = null;
                            }
                            //关闭之后本地cache清空，重新load
                            fullScreenAd = null;
                            adReady = false;
                            adNative.loadFullScreenVideoAd(adSlot, adListener);
                        }

                        @Override
                        public void onVideoComplete() {
                            Logger.log("tt-InterstitialImp-onVideoComplete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Logger.log("tt-InterstitialImp-onSkippedVideo");
                        }
                    });

                }
            };
        }

        //fullScreenAd有可能还有cache
        if(adReady && fullScreenAd != null) {
            Logger.log("tt-InterstitialImp-is ready and show");
            if (callback != null) {
                callback.onAdLoaded();
            }
            // Readiness and the cached ad are cleared before playback, so a loadAd2 during
            // playback takes the load branch; the callback stays so onAdClose can report 0 to it.
            adReady = false;
            fullScreenAd.showFullScreenVideoAd(activity);
            fullScreenAd = null;
        }
        else {
            Logger.log("tt-InterstitialImp-is not ready and load");
            if (null != callback) {
                // -2 means nothing was shown this time. The callback is then cleared, so a
                // failure of this load is not reported to it a second time.
                callback.onAdClosed(-2);
                callback = null;
            }

            adReady = false;
            fullScreenAd = null;
            adNative.loadFullScreenVideoAd(adSlot, adListener);
        }
    }

    @Override
    public boolean isReady() {
        // Set true only by onFullScreenVideoAdLoad; cleared when loadAd2 shows or reloads, on
        // close, on error and on a null ad.
        return adReady;
    }

    @Override
    public void show() {
        // Does nothing before the first valid loadAd2, while adNative is still null, or when an ad
        // is already ready; it never shows an ad itself.
        if(!adReady && adNative != null) {
            Logger.log("tt-InterstitialImp-is not ready and preload");
            isPreloading = true;
            adNative.loadFullScreenVideoAd(adSlot, adListener);
        }
    }
}
