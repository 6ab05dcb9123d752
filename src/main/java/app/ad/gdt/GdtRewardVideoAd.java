/*
 * Drives a RewardVideoAD built once from the stored Context and the "rewardid" in params, in the
 * same ready, load and show cycle as the interstitial class. loadAd2 shows a loaded and valid
 * video straight away, or answers -2 and starts a load. show() only preloads. Video completion is
 * passed to the listener's onAdClicked, closing reports 0 and reloads, and errors report -1 unless
 * a preload is running.
 */
package app.ad.gdt;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import app.ad.api.FullScreenAdListener;
import app.ad.api.InterstitialAd2;

import app.util.Logger;

public class GdtRewardVideoAd implements InterstitialAd2 {
    public Context context;
    public FullScreenAdListener callback;
    public Map params;
    public boolean ready = false;
    public boolean preloading = false;
    public RewardVideoAD rewardVideoAD;
    public int successCount = 0, failCount = 0;

    public GdtRewardVideoAd(Context context, Map params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public double getSuccessRate() {
        // Successes over successes plus errors, or -1 before either has happened.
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
        preloading = false;

        // Unlike the interstitial class there is no Activity check here, since the ad is built
        // from the stored Context.
        if (params == null || !params.containsKey("rewardid")) {
            if (this.callback != null) {
                this.callback.onAdClosed(-2);
            }
            return;
        }

        if (rewardVideoAD == null) {
            // Built only on the first call that has a "rewardid", so that id stays in use for the
            // life of this object.
            rewardVideoAD = new RewardVideoAD(context, (String) params.get("rewardid"), new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    Logger.log("gdt-RewardVideoImp-onADLoad : " + rewardVideoAD.isValid());
                    successCount++;
                    // A finished load only marks the video as ready; it is shown by the next
                    // loadAd2 call.
                    ready = true;
                }

                @Override
                public void onVideoCached() {
                    Logger.log("gdt-RewardVideoImp-onVideoCached : " + rewardVideoAD.isValid());
                }

                @Override
                public void onADShow() {
                    Logger.log("gdt-RewardVideoImp-onADShow");
                }

                @Override
                public void onADExpose() {
                    Logger.log("gdt-RewardVideoImp-onADExpose");
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    Logger.log("gdt-RewardVideoImp-onReward");
                }

                @Override
                public void onADClick() {
                    Logger.log("gdt-RewardVideoImp-onADClick");
                }

                @Override
                public void onVideoComplete() {
                    Logger.log("gdt-RewardVideoImp-onVideoComplete");
                    // The listener is kept after this call, so it can still receive 0 when the
                    // video is closed.
                    if (callback != null) {
                        callback.onAdClicked();
                    }
                }

                @Override
                public void onADClose() {
                    Logger.log("gdt-RewardVideoImp-onADClose");
                    // After reporting 0, the next video is loaded so a following loadAd2 can show
                    // it right away.
                    if (callback != null) {
                        callback.onAdClosed(0);
                        callback = null;
                    }
                    ready = false;
                    // 广告关闭后再加载新的
                    rewardVideoAD.loadAD();
                }

                @Override
                public void onError(AdError adError) {
                    Logger.log("gdt-RewardVideoImp-onError,code:" + adError.getErrorCode() + ",msg:" + adError.getErrorMsg());
                    failCount++;
                    ready = false;
                    // The guard keeps a failure during a preload from reaching the listener; after
                    // the not-ready branch the listener is already null.
                    if (callback != null && !preloading) {
                        callback.onAdClosed(-1);
                        callback = null;
                    }
                }
            });
        }

        // ready is set only by onADLoad, and isValid must also still hold before showAD is called.
        if (ready && rewardVideoAD.isValid()) { //判断广告是否有效
            Logger.log("gdt-RewardVideoImp-is ready and show");
            if (this.callback != null) {
                this.callback.onAdLoaded();
            }
            ready = false;
            rewardVideoAD.showAD();
        } else {
            Logger.log("gdt-RewardVideoImp-is not ready and load");
            if (this.callback != null) {
                // The listener gets -2 now and is then cleared, so a failure of this load is not
                // reported to it a second time.
                this.callback.onAdClosed(-2);
                this.callback = null;
            }
            ready = false;
            rewardVideoAD.loadAD();
        }
    }

    /**
     * 需要预先加载
     */
    @Override
    public void show() {
        // Does nothing before the first loadAd2 has created the ad, or while a loaded video is
        // waiting to be shown.
        if (!ready && rewardVideoAD != null) {
            Logger.log("gdt-RewardVideoImp-is not ready and preload");
            preloading = true;
            rewardVideoAD.loadAD();
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }
}
