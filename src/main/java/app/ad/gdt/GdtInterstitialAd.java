/*
 * Drives a UnifiedInterstitialAD that is created once, on the first loadAd2 call that has an
 * Activity and an "interid" in params. loadAd2 shows the ad at once if an earlier load left it
 * ready and valid. Otherwise it answers -2 and starts a load, so a later call can show the result.
 * show() only starts a preload. SDK callbacks share the ready, preloading and callback fields with
 * these methods, and closing a shown ad starts the next load by itself.
 */
package app.ad.gdt;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import app.ad.api.FullScreenAdListener;
import app.ad.api.InterstitialAd2;

import app.util.Logger;

public class GdtInterstitialAd implements InterstitialAd2 {
    public Context context;
    public FullScreenAdListener callback;
    public Map params;
    /**
     * ready is set only by onADReceive and is cleared whenever an ad is shown, closed or fails.
     * preloading is true only between a show() preload and the next loadAd2, and it keeps load
     * failures from reaching the listener.
     */
    public boolean ready = false;
    public boolean preloading = false;
    public UnifiedInterstitialAD interstitialAD;
    public int successCount = 0, failCount = 0;

    public GdtInterstitialAd(Context context, Map params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public double getSuccessRate() {
        // Same ratio as the banner class: successes over successes plus load and render failures,
        // or -1 before any of them.
        double percent = -1.0f;
        try {
            int total = successCount + failCount;
            if (total != 0) {
                percent = 1.0 * successCount / total;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return percent;
    }

    @Override
    public void loadAd2(final Activity activity, FullScreenAdListener listener) {
        this.callback = listener;
        // Any call to loadAd2 ends preload mode, so a failure from here on can be reported to the
        // new listener.
        preloading = false;

        // onAdClosed receives -2 when nothing can be shown on this call, -1 when a load or render
        // fails while a listener is still held, and 0 when a shown ad is closed.
        if (activity == null) {
            if (this.callback != null) {
                this.callback.onAdClosed(-2);
            }
            return;
        }

        if (params == null || !params.containsKey("interid")) {
            if (this.callback != null) {
                this.callback.onAdClosed(-2);
            }
            return;
        }

        // The ad object is built only once, so the Activity and id from the first call that gets
        // this far stay bound for the life of this object.
        if (interstitialAD == null) {
            interstitialAD = new UnifiedInterstitialAD(activity, (String) params.get("interid"), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    // A received ad only sets ready; the listener is not told, and the ad is shown
                    // on the next loadAd2 call.
                    Logger.log("gdt-InterstitialImp-onADReceive : " + interstitialAD.isValid());
                    successCount++;
                    ready = true;
                }

                @Override
                public void onNoAD(AdError adError) {
                    Logger.log("gdt-InterstitialImp-onNoAD,code:" + adError.getErrorCode() + ",msg:" + adError.getErrorMsg());
                    failCount++;
                    ready = false;
                    // The listener is skipped during a preload and is normally already null after
                    // the not-ready branch, so -1 arrives mainly after a ready ad was sent to
                    // show.
                    if (callback != null && !preloading) {
                        callback.onAdClosed(-1);
                        callback = null;
                    }
                }

                @Override
                public void onADOpened() {
                    Logger.log("gdt-InterstitialImp-onADOpened");
                }

                @Override
                public void onADExposure() {
                    Logger.log("gdt-InterstitialImp-onADExposure");
                }

                @Override
                public void onADClicked() {
                    Logger.log("gdt-InterstitialImp-onADClicked");
                }

                @Override
                public void onADLeftApplication() {
                    Logger.log("gdt-InterstitialImp-onADLeftApplication");
                }

                @Override
                public void onADClosed() {
                    Logger.log("gdt-InterstitialImp-onADClosed");
                    // Closing reports 0 once, drops the listener and starts the next load, so a
                    // following loadAd2 can show at once if it succeeds.
                    if (callback != null) {
                        callback.onAdClosed(0);
                        callback = null;
                    }
                    ready = false;
                    // 广告关闭后再加载新的
                    interstitialAD.loadAD();
                }

                @Override
                public void onVideoCached() {
                    Logger.log("gdt-InterstitialImp-onVideoCached : " + interstitialAD.isValid());
                }

                @Override
                public void onRenderSuccess() {
                    Logger.log("gdt-InterstitialImp-onRenderSuccess : " + interstitialAD.isValid());
                }

                @Override
                public void onRenderFail() {
                    Logger.log("gdt-InterstitialImp-onRenderFail");
                    failCount++;
                    ready = false;
                    if (callback != null && !preloading) {
                        callback.onAdClosed(-1);
                        callback = null;
                    }
                }
            });
            VideoOption videoOption = new VideoOption
                    .Builder()
                    .setAutoPlayMuted(true) // 自动播放时，是否静音
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // 自动播放的网络条件, AutoPlayPolicy 中预置了三个可选值，分别是 WIFI、ALWAYS、NEVER
                    .setDetailPageMuted(false) // 视频详情页是否静音
                    .build();
            interstitialAD.setVideoOption(videoOption);
        }
        // Both the local flag and the SDK's isValid must hold; a ready flag alone could point at
        // an ad the SDK no longer accepts.
        if (ready && interstitialAD.isValid()) {
            Logger.log("gdt-InterstitialImp-is ready and show");
            if (this.callback != null) {
                this.callback.onAdLoaded();
            }
            // ready is cleared before show so a second loadAd2 made while this ad is open starts a
            // new load and does not show the same ad again.
            ready = false;
            interstitialAD.show();
        } else {
            Logger.log("gdt-InterstitialImp-is not ready and load");
            if (this.callback != null) {
                // The callback is cleared here, so if this load fails, the same listener does not
                // also receive -1.
                this.callback.onAdClosed(-2);
                this.callback = null;
            }
            ready = false;
            // When this load succeeds, ready becomes true, and the next loadAd2 takes the show
            // branch.
            interstitialAD.loadAD();
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show() {
         // 需要预先加载
        if (!ready && interstitialAD != null) {
            Logger.log("gdt-InterstitialImp-is not ready and preload");
            preloading = true;
            interstitialAD.loadAD();
        }
    }
}
