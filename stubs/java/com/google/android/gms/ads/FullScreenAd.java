/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here): only the members this project calls. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * What the full-screen formats share: show reports shown, then the reward when a reward listener
 * is given, then dismissed, at once on the main thread.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback shownTo = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shownTo != null) {
                shownTo.onAdShowedFullScreenContent();
                shownTo.onAdImpression();
            }
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem(1));
            }
            if (shownTo != null) {
                shownTo.onAdDismissedFullScreenContent();
            }
        });
    }

    protected static <T> void fill(AdLoadCallback<T> callback, T ad) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }
}
