/* Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.yandex.mobile.ads.appopenad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.ImpressionData;

/** show reports shown, impression, then dismissed. */
public class AppOpenAd {
    private AppOpenAdEventListener listener;

    AppOpenAd() {
    }

    public void setAdEventListener(AppOpenAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        AppOpenAdEventListener shownTo = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shownTo == null) return;
            shownTo.onAdShown();
            shownTo.onAdImpression(new ImpressionData());
            shownTo.onAdDismissed();
        });
    }
}
