/*
 * Adapts a Baidu rewarded video ad to the InterstitialAd2 interface. loadAd2 builds the SDK ad
 * once, with a callback object that updates the shared loaded and preloading flags and the load
 * counters. It then either shows an ad that the SDK reports ready, or tells the caller -2 and
 * starts a load for a later call. The stored listener is cleared when the SDK callbacks or the
 * not-ready path send it a close code. show() only starts a preload once the SDK ad exists.
 */
package ad.reward;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.Map;

import app.ad.api.FullScreenAdListener;
import app.ad.api.InterstitialAd2;

import app.util.Logger;

public class RewardVideoImp implements InterstitialAd2 {

    public RewardVideoAd rewardVideoAd;
    public Context context;
    public Map params;
    public boolean loaded = false;
    public FullScreenAdListener listener;
    /**
     * True while a load started by show() is pending; it stops failure callbacks from reporting
     * -1, and only loadAd2 resets it.
     */
    public boolean preloading = false;

    public int loadSuccessCount = 0;
    public int loadFailCount = 0;

    public RewardVideoImp(Context context, Map params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public double getSuccessRate() {
        try {
            // For example, 3 successes and 1 failure give 3 / 4 = 0.75; with no finished loads,
            // -1.0 is returned.
            int total = loadSuccessCount + loadFailCount;
            if (total != 0) {
                return 1.0 * loadSuccessCount / total;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1.0;
    }

    @Override
    public void loadAd2(Activity activity, FullScreenAdListener listener) {
        this.listener = listener;
        // Cleared so that load failures during this request are reported to the new listener.
        preloading = false;
        // Without a "rewardid" the caller gets -2 and no SDK ad is created.
        if (params == null || !params.containsKey("rewardid")) {
            if (listener != null)
                listener.onAdClosed(-2);
            return;
        }
        // The SDK ad and its callback object are created once and reused by later calls.
        if (rewardVideoAd == null) {
            rewardVideoAd = new RewardVideoAd(context, (String) params.get("rewardid"), new RewardVideoAd.RewardVideoAdListener() {
                @Override
                public void onAdShow() {
                    Logger.log("bd-RewardVideoImp-onAdShow");
                }

                @Override
                public void onAdClick() {
                    Logger.log("bd-RewardVideoImp-onAdClick");
                }

                @Override
                public void onVideoDownloadSuccess() {
                    Logger.log("bd-RewardVideoImp-onVideoDownloadSuccess : " + rewardVideoAd.isReady());
                }

                @Override
                public void onVideoDownloadFailed() {
                    Logger.log("bd-RewardVideoImp-onVideoDownloadFailed");
                    loadFailCount++;
                    loaded = false;
                    // A preload started by show() has no caller waiting, so only a non-preload
                    // failure reports -1 and drops the listener.
                    if (RewardVideoImp.this.listener != null && !preloading) {
                        RewardVideoImp.this.listener.onAdClosed(-1);
                        RewardVideoImp.this.listener = null;
                    }
                }

                @Override
                public void playCompletion() {
                    Logger.log("bd-RewardVideoImp-playCompletion");
                    // Finishing playback is forwarded as onAdClicked.
                    if (RewardVideoImp.this.listener != null)
                        RewardVideoImp.this.listener.onAdClicked();
                }

                @Override
                public void onAdClose(float playScale) {
                    Logger.log("bd-RewardVideoImp-onAdClose");
                    // Closing reports 0, then a new load starts, so a later loadAd2 can find an ad
                    // ready.
                    if (RewardVideoImp.this.listener != null) {
                        RewardVideoImp.this.listener.onAdClosed(0);
                        RewardVideoImp.this.listener = null;
                    }
                    loaded = false;
                    //启用自动重新加载
                    rewardVideoAd.load();
                }

                @Override
                public void onAdFailed(String reason) {
                    Logger.log("bd-RewardVideoImp-onAdFailed," + reason);
                    loadFailCount++;
                    loaded = false;
                    //load over and the reason is failed
                    if (RewardVideoImp.this.listener != null && !preloading) {
                        RewardVideoImp.this.listener.onAdClosed(-1);
                        RewardVideoImp.this.listener = null;
                    }
                }

                @Override
                public void onAdSkip(float playScale) {
                    Logger.log("bd-RewardVideoImp-onAdSkip");
                }

                @Override
                public void onAdLoaded() {
                    Logger.log("bd-RewardVideoImp-onAdLoaded : " + rewardVideoAd.isReady());
                    loadSuccessCount++;
                    // The only place loaded becomes true, after the SDK reports a successful load.
                    loaded = true;
                }

                @Override
                public void onRewardVerify(boolean rewardVerify) {
                    Logger.log("bd-RewardVideoImp-onRewardVerify");
                }
            });
            rewardVideoAd.setShowDialogOnSkip(false);
            // app下载确认策略
            rewardVideoAd.setDownloadAppConfirmPolicy(3);
        }
        // Both the local flag and the SDK must agree the ad is ready.
        if(loaded && rewardVideoAd.isReady()){
            Logger.log("bd-RewardVideoImp-is ready and show");
            if(listener != null)
                listener.onAdLoaded();
            // Cleared before showing, so a second call cannot show the same ad again.
            loaded = false;
            rewardVideoAd.show();
        } else {
            Logger.log("bd-RewardVideoImp-is not ready and load");
            // The caller is told -2 at once and dropped, so this load's result reaches no
            // listener; it only prepares an ad for the next call.
            if(listener != null)
                listener.onAdClosed(-2);
            this.listener = null;
            loaded = false;
            rewardVideoAd.load();
        }
    }

    @Override
    public boolean isReady() {
        return loaded;
    }

    @Override
    public void show() {
        // Does not display anything; it only preloads when no ad is loaded and loadAd2 has already
        // created the SDK ad.
        if (!loaded && rewardVideoAd != null) {
            Logger.log("bd-RewardVideoImp-is not ready and preload");
            preloading = true;
            rewardVideoAd.load();
        }
    }
}
