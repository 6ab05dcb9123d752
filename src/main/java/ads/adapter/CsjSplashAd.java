/*
 * Shows a splash ad from the TTAdSdk in a full-screen container laid over the given activity's
 * content. loadAd checks for the "splashid" code id and builds a slot sized to the screen,
 * optionally with mediation data from "option.isAdSlot". It then adds an empty container, starts
 * an optional timeout timer and requests the ad. The SDK load and render callbacks, the close
 * listener and the timer all share the callback field; whichever reports first nulls it, ending
 * the request with 0 for a normal end, -1 for a failure or timeout, or -2 for missing input. Load
 * outcomes feed the counters behind getSuccessRate.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

import java.util.Map;

import app.ad.api.FullScreenAdListener;
import app.ad.api.SplashAdApi;
import app.util.AndroidUtils;
import app.util.Logger;

public class CsjSplashAd implements SplashAdApi {
    public TTAdNative adNative;
    public CSJSplashAd splashAd;
    public CountDownTimer timer;
    /**
     * Timeout in seconds read from "option.loadTime"; -1 or 0 means no timer, and because it is a
     * field, a value set by one call stays in force for later calls whose options omit it.
     */
    public int loadTime = -1;
    public Map params;
    public Context context;
    public FullScreenAdListener callback;
    /**
     * Successes count loads that delivered a non-null ad; failures count null ads, load errors and
     * render errors.
     */
    public int successCount = 0, failCount = 0;

    public CsjSplashAd(Context context, Map params) {
        this.context = context;
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // The native client is made once per instance here, so each loadAd call reuses it.
        this.adNative = ttAdManager.createAdNative(context);
        this.params = params;
    }

    @Override
    public double getSuccessRate() {
        try {
            int all = successCount + failCount;
            if (all != 0) {
                return successCount * 1.0 / all;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    @Override
    public void loadAd(final Activity activity, FullScreenAdListener callback) {
        this.callback = callback;
        if (activity == null || params == null || !params.containsKey("splashid")) {
            // Any timer left from an earlier call is stopped so it cannot report -1 on top of this
            // -2.
            cancelTimer();
            if (this.callback != null) {
                this.callback.onAdClosed(-2);
            }
            return;
        }
        // The image size is given in pixels and the express view size in dp, both taken from the
        // full screen width and full-screen height.
        int imgWidth = AndroidUtils.getScreenWidth(context);
        int imgHeight = AndroidUtils.getFullScreenHeight(context);
        float w = AndroidUtils.getScreenWidthDp(context);
        float h = AndroidUtils.pxToDp(context, imgHeight);
        MediationSplashRequestInfo mediationSplashRequestInfo = null;
        if (params.containsKey("option")) {
            Map option = (Map) params.get("option");
            if (option.containsKey("isAdSlot")) {
                try {
                    Map isAdSlot = (Map) option.get("isAdSlot");
                    // The four strings come from the "isAdSlot" map; a missing value of the wrong
                    // type or a non-map throws and is caught, leaving the request without
                    // mediation data.
                    mediationSplashRequestInfo = new MediationSplashRequestInfo((String) isAdSlot.get("adn"),
                            (String) isAdSlot.get("posId"),
                            (String) isAdSlot.get("appId"),
                            (String) isAdSlot.get("appKey")) {
                    };
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (option.containsKey("loadTime")) {
                try {
                    // Numbers from the option map arrive as Double and are truncated, e.g. 3.7
                    // gives a 3-second timer.
                    loadTime = (int) (double) ((Double) option.get("loadTime"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        AdSlot adSlot = null;
        if (mediationSplashRequestInfo != null) {
            adSlot = new AdSlot.Builder()
                    .setCodeId((String) params.get("splashid"))
                    .setImageAcceptedSize(imgWidth, imgHeight)
                    .setExpressViewAcceptedSize(w, h)
                    .setMediationAdSlot(new MediationAdSlot.Builder().setMediationSplashRequestInfo(mediationSplashRequestInfo).build())
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId((String) params.get("splashid"))
                    .setImageAcceptedSize(imgWidth, imgHeight)
                    .setExpressViewAcceptedSize(w, h)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();
        }

        // The container is added over the activity before loading so the ad has a parent to render
        // into; each failure path removes it again.
        final RelativeLayout splashAdRl = new RelativeLayout(context);
        // Holds this call's listener so the load callback can tell, once callback has been nulled,
        // that this request was already answered.
        final FullScreenAdListener requestCallback = callback;
        activity.addContentView(splashAdRl, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The timer runs alongside the SDK timeout of 4000 passed below; if it fires first it
        // reports -1, and a later successful load is then discarded by the check in
        // onSplashLoadSuccess.
        if (loadTime > 0) {
            startTimer(loadTime);
        }

        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                Logger.log("tt-SplashImp-onSplashLoadSuccess");
                // Stopping the timer first keeps it from reporting -1 after a load result has
                // arrived.
                cancelTimer();
                if (csjSplashAd == null) {
                    failCount++;
                    removeContainer(splashAdRl);
                    if (CsjSplashAd.this.callback != null) {
                        CsjSplashAd.this.callback.onAdClosed(-1);
                        CsjSplashAd.this.callback = null;
                    }
                    return;
                }
                successCount++;
                // A result already reported, such as the timer's -1, leaves nothing to show.
                if (requestCallback != null && CsjSplashAd.this.callback == null) {
                    removeContainer(splashAdRl);
                    return;
                }
                if (CsjSplashAd.this.callback != null) {
                    CsjSplashAd.this.callback.onAdLoaded();
                }
                // The ad is stored so onSplashRenderSuccess can attach the close listener to it;
                // old views are cleared before the ad view is placed in the container.
                splashAd = csjSplashAd;
                splashAdRl.removeAllViews();
                splashAd.showSplashView(splashAdRl);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Logger.log("tt-SplashImp-onSplashLoadFail");
                failCount++;
                removeContainer(splashAdRl);
                cancelTimer();
                if (CsjSplashAd.this.callback != null) {
                    CsjSplashAd.this.callback.onAdClosed(-1);
                    CsjSplashAd.this.callback = null;
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Logger.log("tt-SplashImp-onSplashRenderFail" + error.getMsg());
                failCount++;
                removeContainer(splashAdRl);
                cancelTimer();
                if (CsjSplashAd.this.callback != null) {
                    CsjSplashAd.this.callback.onAdClosed(-1);
                    CsjSplashAd.this.callback = null;
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Logger.log("tt-SplashImp-onSplashAdLoad -开屏广告请求成功");
                cancelTimer();
                // With a stored ad and a live activity, the request ends only through the close
                // listener; otherwise the container is removed and the request ends with 0 right
                // away.
                if (splashAd != null && !activity.isFinishing()) {
                    splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                            Logger.log("tt-SplashImp-onSplashAdShow");
                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                            Logger.log("tt-SplashImp-onSplashAdClick");
                        }

                        // Closing removes the container and ends the request with 0.
                        @Override
                        public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                            Logger.log("tt-SplashImp-onSplashAdClose");
                            cancelTimer();
                            removeContainer(splashAdRl);
                            if (CsjSplashAd.this.callback != null) {
                                CsjSplashAd.this.callback.onAdClosed(0);
                                CsjSplashAd.this.callback = null;
                            }
                        }
                    });
                } else {
                    removeContainer(splashAdRl);
                    if (CsjSplashAd.this.callback != null) {
                        CsjSplashAd.this.callback.onAdClosed(0);
                        CsjSplashAd.this.callback = null;
                    }
                }
            }
        }, 4000);
    }

    /**
     * Replaces any running timer with one of timeoutSeconds seconds, e.g. 3 gives 3000 ms with
     * 1000 ms ticks that do nothing; when it finishes it reports -1 and nulls callback, but leaves
     * the container in place.
     */
    public final void startTimer(long timeoutSeconds) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(timeoutSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onAdClosed(-1);
                    callback = null;
                }
            }
        };
        timer.start();
    }

    /**
     * Stops and drops the timer; with no timer it does nothing, so every result path can call it.
     */
    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Detaches the container only while it still has a ViewGroup parent, so a second call on a
     * container already removed does nothing.
     */
    private static void removeContainer(ViewGroup container) {
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
