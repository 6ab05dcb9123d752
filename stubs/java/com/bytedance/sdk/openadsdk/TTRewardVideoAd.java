/* Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** showRewardVideoAd reports shown, the finished video and the reward, then closed. */
public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener shownTo = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shownTo == null) return;
            shownTo.onAdShow();
            shownTo.onVideoComplete();
            shownTo.onRewardVerify(true, 1, "", 0, "");
            shownTo.onRewardArrived(true, 0, new Bundle());
            shownTo.onAdClose();
        });
    }
}
