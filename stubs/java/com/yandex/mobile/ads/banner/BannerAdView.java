/* Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.ImpressionData;

/** loadAd fills at once: loaded, then the impression. */
public class BannerAdView extends FrameLayout {
    private BannerAdEventListener listener;
    private boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(BannerAdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) return;
            listener.onAdLoaded();
            listener.onImpression(new ImpressionData());
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
