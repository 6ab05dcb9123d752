/* Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.ImpressionData;

/** show reports shown, impression, the reward, then dismissed. */
public class RewardedAd {
    private RewardedAdEventListener listener;

    RewardedAd() {
    }

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        RewardedAdEventListener shownTo = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shownTo == null) return;
            shownTo.onAdShown();
            shownTo.onAdImpression(new ImpressionData());
            shownTo.onRewarded(new Reward());
            shownTo.onAdDismissed();
        });
    }
}
