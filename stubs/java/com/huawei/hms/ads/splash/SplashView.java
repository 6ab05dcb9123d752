/* Stand-in for HUAWEI Ads Kit (com.huawei.hms:ads-lite, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;

/** load fills at once and shows the splash: loaded, then dismissed. */
public class SplashView extends FrameLayout {
    public SplashView(Context context) {
        super(context);
    }

    public void load(String adId, int orientation, AdParam adParam, SplashAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdLoaded();
            listener.onAdDismissed();
        });
    }

    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
