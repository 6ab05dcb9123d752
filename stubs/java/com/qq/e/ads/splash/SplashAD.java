/* Stand-in for the Tencent GDT ad SDK (com.qq.e, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/** fetchFullScreenAdOnly fills at once; showFullScreenAd reports present, exposure, then dismissed. */
public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void fetchFullScreenAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L));
    }

    public void showFullScreenAd(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADDismissed();
        });
    }
}
