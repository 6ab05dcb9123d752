/*
 * Splash ad backed by the SDK's SplashAD: loadAd adds a full-screen container to the activity,
 * fetches an ad into it and reports to the listener. Load results feed the success and failure
 * counters, which getSuccessRate turns into a ratio. The listener is kept in a field and cleared
 * after the first close callback, so a later dismiss or no-ad event reports nothing more. Each
 * loadAd call replaces both the listener and the SplashAD instance.
 */
package app.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import app.ad.api.FullScreenAdListener;
import app.ad.api.SplashAdApi;

import app.util.Logger;

public class GdtSplashAd implements SplashAdApi {
    public Context context;
    public Map params;
    public FullScreenAdListener listener;
    public SplashAD splashAD;
    public int successCount = 0;
    public int failCount = 0;

    public GdtSplashAd(Context context, Map params) {
        this.context = context;
        this.params = params;
    }

    /**
     * Returns -1 while nothing has loaded or failed yet; e.g. 3 successes and 1 failure give 3 / 4
     * = 0.75.
     */
    @Override
    public double getSuccessRate() {
        try {
            int total = successCount + failCount;
            if (total == 0) {
                return -1;
            }
            return (double) successCount / total;
        } catch ( Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public void loadAd(Activity activity, FullScreenAdListener adListener) {
        this.listener = adListener;
        // Without an activity, params or a "splashid" entry no ad can be requested, so the
        // listener is closed at once with -2.
        if (activity == null || params == null || !params.containsKey("splashid")) {
            if (listener != null) {
                listener.onAdClosed(-2);
            }

            return;
        }
        RelativeLayout adContainer = new RelativeLayout(context);
        // The container covers the whole activity content, so the splash shows over the existing
        // layout.
        activity.addContentView(adContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        splashAD = new SplashAD(activity, (String) params.get("splashid"), new SplashADListener() {
            @Override
            public void onADClicked() {
                Logger.log("gdt-SplashImp-onADClicked");
            }

            @Override
            public void onADDismissed() {
                Logger.log("gdt-SplashImp-onADDismissed");
                // Removing the container on dismiss uncovers the activity's own content again.
                if (adContainer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adContainer.getParent()).removeView(adContainer);
                }
                if (listener != null) {
                    listener.onAdClosed(0);
                    listener = null;
                }
            }

            @Override
            public void onADExposure() {
                Logger.log("gdt-SplashImp-onADExposure");
            }

            @Override
            public void onADLoaded(long l) {
                Logger.log("gdt-SplashImp-onADLoaded expireTimestamp:" + l);
                // The ad is shown as soon as it loads, and only then counted as a success.
                splashAD.showFullScreenAd(adContainer);
                successCount++;
                if (listener != null) {

                    listener.onAdLoaded();

                }
            }

            @Override
            public void onADPresent() {
                Logger.log("gdt-SplashImp-onADPresent");
            }

            @Override
            public void onADTick(long l) {
                Logger.log("gdt-SplashImp-onADTick");
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.log("gdt-SplashImp-onNoAD,code:" + adError.getErrorCode() + ",msg:" + adError.getErrorMsg());
                failCount++;
                if (adContainer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adContainer.getParent()).removeView(adContainer);
                }
                if (listener != null) {
                    // -1 marks a no-ad result from the SDK, apart from -2 for a setup failure and
                    // 0 for a normal dismiss.
                    listener.onAdClosed(-1);
                    listener = null;
                }
            }
        });
        // This call only fetches; showing happens in onADLoaded once the ad arrives.
        splashAD.fetchFullScreenAdOnly();
    }
}
