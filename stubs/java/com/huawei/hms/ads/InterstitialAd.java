/* Stand-in for HUAWEI Ads Kit (com.huawei.hms:ads-lite, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** loadAd fills at once; show reports opened, impression, then closed. */
public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        loaded = false;
        AdListener shownTo = adListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shownTo == null) return;
            shownTo.onAdOpened();
            shownTo.onAdImpression();
            shownTo.onAdClosed();
        });
    }
}
