/*
 * Shows an HMS splash ad in a full-screen RelativeLayout laid over the activity's content. Results
 * go to a FullScreenAdListener: 0 on dismissal, -1 on load failure and -2 on bad input. On failure
 * or dismissal the listener removes the overlay and clears the callback, so each load reports its
 * close once. Every loadAd call builds a new overlay and SplashView, and the load results feed
 * getSuccessRate.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashView;

import java.util.Map;

import app.ad.api.FullScreenAdListener;
import app.ad.api.SplashAdApi;

import app.util.Logger;

public class SplashAdapter implements SplashAdApi {
    public SplashView splashView;
    public Context context;
    public Map params;
    public FullScreenAdListener callback;
    public int successCount = 0;
    public int failCount = 0;

    public SplashAdapter(Context context, Map params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public double getSuccessRate() {
        try {
            if ((successCount + failCount) != 0) {
                // Same formula as the reward adapter: 2 successes and 2 failures give 0.5, and no
                // attempts give -1.0.
                return (double) successCount * 1.0 / (successCount + failCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1.0;
    }

    @Override
    public void loadAd(Activity activity, FullScreenAdListener listener) {
        this.callback = listener;
        // Missing input yields -2 before any view is added to the activity.
        if (activity == null || params == null || !params.containsKey("splashid")) {
            if (callback != null) {
                callback.onAdClosed(-2);
            }
            return;
        }
        // The overlay matches the parent in both directions and sits above existing content.
        // Repeated calls stack further overlays.
        ViewGroup root = new RelativeLayout(context);
        activity.addContentView(root, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashView = new SplashView(activity);
        root.addView(splashView);
        String adId = (String) params.get("splashid");

        SplashView.SplashAdLoadListener loadListener = new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Logger.log("hw-SplashImp-onAdFailedToLoad,code:" + errorCode);
                failCount++;
                // A root with no parent is null, which fails instanceof, so removal is skipped
                // instead of throwing.
                if (root.getParent() instanceof ViewGroup) {
                    ((ViewGroup) root.getParent()).removeView(root);
                }
                if (callback != null) {
                    callback.onAdClosed(-1);
                    callback = null;
                }
            }

            @Override
            public void onAdLoaded() {
                Logger.log("hw-SplashImp-onAdLoaded");
                successCount++;
                if (callback != null) {
                    // The callback is kept after loading, so the later dismissal can still report
                    // 0.
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onAdDismissed() {
                Logger.log("hw-SplashImp-onAdDismissed");
                if (root.getParent() instanceof ViewGroup) {
                    ((ViewGroup) root.getParent()).removeView(root);
                }
                if (callback != null) {
                    callback.onAdClosed(0);
                    callback = null;
                }
            }
        };
        // The orientation comes from the context's current configuration at load time.
        splashView.load(adId, getOrientation(), new AdParam.Builder().build(), loadListener);
    }

    /**
     * Example: a landscape configuration maps to SCREEN_ORIENTATION_LANDSCAPE; any other value,
     * including undefined, maps to portrait.
     */
    public final int getOrientation() {
        int orientation = context.getResources().getConfiguration().orientation;
        return (orientation == Configuration.ORIENTATION_LANDSCAPE) ?
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
