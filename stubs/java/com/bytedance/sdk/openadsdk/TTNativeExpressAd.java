/* Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/** render draws the ad at once: render success, then shown. */
public class TTNativeExpressAd {
    private final View adView;
    private ExpressAdInteractionListener listener;
    private boolean destroyed;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context) {
        adView = new FrameLayout(context);
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public View getExpressAdView() {
        return adView;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) return;
            listener.onRenderSuccess(adView, 320, 50);
            listener.onAdShow(adView, 1);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
