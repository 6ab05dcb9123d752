/*
 * Loads and shows a splash ad from the ad SDK in a full-screen container added on top of the given
 * activity's content. Each loadAd call builds a fresh request, container and listener, so nothing
 * is reused between calls. The listener reports onAdLoaded on load, then onAdClosed with 0 for
 * dismiss, skip or landing page close and -1 for load or cache failure, removing the container
 * first. A call with no activity or no splashid entry gets -2 at once.
 */
package ad.reward;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;

import java.util.Map;

import app.ad.api.FullScreenAdListener;
import app.ad.api.SplashAdApi;

import app.util.Logger;

/**
 * 该类主要作用：加载一个开屏广告并显示。
 */
public class SplashAdapter implements SplashAdApi {
    public Context context;
    public SplashAd splashAd;
    public FullScreenAdListener callback;
    public Map params;
    /**
     * Feed getSuccessRate; onADLoaded counts a success, while onAdFailed and onAdCacheFailed count
     * failures.
     */
    public int successCount = 0;
    public int failCount = 0;

    public SplashAdapter(Context context, Map params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public double getSuccessRate() {
        // Stays -1.0 while nothing is counted; 1 load and 1 failure give 1 / 2 = 0.5.
        double rate = -1.0;

        try {
            int total = this.successCount + this.failCount;
            if (total != 0) {
                rate = this.successCount * 1.0 / total;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return rate;
    }

    @Override
    public void loadAd(Activity context, final FullScreenAdListener callback) {
        // Kept in a field so the listener reads the current callback; it is cleared after the
        // first close report, so later close events stay silent.
        this.callback = callback;
        if (context != null && this.params != null && this.params.containsKey("splashid")) {
            // The extras go to the SDK as string key and value pairs in one RequestParameters
            // object.
            RequestParameters.Builder builder = new RequestParameters.Builder();
            builder.addExtra("timeout", "4200");
            builder.addExtra("displayDownloadInfo", "true");
            builder.addExtra("use_dialog_frame", "true");
            // The container is built from the constructor's context but attached to the given
            // activity's content view. Every close path below takes it off again.
            final RelativeLayout container = new RelativeLayout(this.context);

            SplashInteractionListener spListener = new SplashInteractionListener() {
                // A load counts and notifies the caller but keeps the callback, since a close or
                // failure event still has to follow.
                public void onADLoaded() {
                    Logger.log("bd-SplashImp-onADLoaded");
                    ++SplashAdapter.this.successCount;
                    if (SplashAdapter.this.callback != null) {
                        SplashAdapter.this.callback.onAdLoaded();
                    }

                }

                public void onAdCacheSuccess() {
                    Logger.log("bd-SplashImp-onAdCacheSuccess");
                }

                public void onAdCacheFailed() {
                    Logger.log("bd-SplashImp-onAdCacheFailed");
                    ++SplashAdapter.this.failCount;
                    // The container is removed before calling back, so the activity's layout is
                    // restored by the time the caller resumes.
                    removeContainer(container);
                    if (SplashAdapter.this.callback != null) {
                        SplashAdapter.this.callback.onAdClosed(-1);
                        SplashAdapter.this.callback = null;
                    }

                }

                public void onAdPresent() {
                    Logger.log("bd-SplashImp-onAdPresent");
                }

                public void onAdClick() {
                    Logger.log("bd-SplashImp-onAdClick");
                }

                public void onAdDismissed() {
                    Logger.log("bd-SplashImp-onAdDismissed");
                    // Dismiss, landing page close and skip all end with 0; whichever comes first
                    // clears the callback, so only one reaches the caller.
                    removeContainer(container);
                    if (SplashAdapter.this.callback != null) {
                        SplashAdapter.this.callback.onAdClosed(0);
                        SplashAdapter.this.callback = null;
                    }

                }

                public void onAdFailed(String reason) {
                    Logger.log("bd-SplashImp-onAdFailed," + reason);
                    ++SplashAdapter.this.failCount;
                    removeContainer(container);
                    if (SplashAdapter.this.callback != null) {
                        SplashAdapter.this.callback.onAdClosed(-1);
                        SplashAdapter.this.callback = null;
                    }

                }

                public void onLpClosed() {
                    Logger.log("bd-SplashImp-onLpClosed");
                    removeContainer(container);
                    if (SplashAdapter.this.callback != null) {
                        SplashAdapter.this.callback.onAdClosed(0);
                        SplashAdapter.this.callback = null;
                    }

                }

                public void onAdSkip() {
                    Logger.log("bd-SplashImp-onAdSkip");
                    removeContainer(container);
                    if (SplashAdapter.this.callback != null) {
                        SplashAdapter.this.callback.onAdClosed(0);
                        SplashAdapter.this.callback = null;
                    }

                }

                public void onAdExposed() {
                    Logger.log("bd-SplashImp-onAdExposed");
                }
            };

            // Created with the activity rather than the stored context, and given the listener at
            // construction.
            this.splashAd = new SplashAd(context, (String)this.params.get("splashid"), builder.build(), spListener);
            // The container fills the content area.
            context.addContentView(container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // The container is attached before this call, so the ad draws into a view already in
            // the window.
            this.splashAd.loadAndShow(container);
        } else if (this.callback != null) {
            // The callback stays stored on this path.
            this.callback.onAdClosed(-2);
        }
    }

    /**
     * Detaches only when the parent is a ViewGroup, so a second close event or a container never
     * attached does nothing.
     */
    private static void removeContainer(ViewGroup container) {
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
