/*
 * Shows an AdMob native ad as a banner. Each loadBanner needs a "nativeid", consent from
 * ConsentManager, and either a container or an activity that will host a full-screen
 * RelativeLayout created here. It clears the container and destroys the previous ad before
 * starting a new load. A loaded ad is placed in a NativeAdView laid out by buildLayoutParams,
 * while a failure reports onAdClosed(-1) once and drops the listener. Both outcomes feed
 * getSuccessRate.
 */
package com.google.opensdk;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.union.utils.AdPosType;

import java.util.Map;

import app.ad.api.BannerAd;
import app.ad.api.FullScreenAdListener;

import app.util.Logger;

/**
 * An AdMob native ad shown as a banner: each loadBanner loads one ad ("nativeid") and places its
 * view in the container, the shorter screen side wide.
 */
public class NativeImp implements BannerAd {
    public Context context;
    public Map options;
    public FullScreenAdListener listener;
    public NativeAd nativeAd;
    /**
     * The layout this class added itself, remembered so the next call can remove it instead of
     * stacking overlays.
     */
    private RelativeLayout ownContainer = null;
    public int width;
    /**
     * Count finished loads for getSuccessRate. Loads skipped by the early returns are not counted.
     */
    public int successCount = 0, failCount = 0;

    public NativeImp(Context context, Map options) {
        this.context = context;
        this.options = options;
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // The shorter side keeps the ad width the same in either orientation, for example 1080 on
        // a 1080x2340 screen.
        width = Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    @Override
    public double getSuccessRate() {
        if (successCount + failCount != 0) {
            // For example, 3 loads and 1 failure give 0.75. The result is -1 when no load has
            // finished yet.
            return successCount * 1.0 / (successCount + failCount);
        }
        return -1;
    }

    @Override
    public void loadBanner(Activity activity, RelativeLayout container, AdPosType adPosType, FullScreenAdListener listener) {
        // Stored before the guards below, so a call that returns early keeps the new listener, but
        // no callback is fired.
        this.listener = listener;
        if (container == null && activity == null) return;
        if (options == null || !options.containsKey("nativeid")) return;
        // Without consent to request ads nothing is loaded and the container is left untouched.
        if (!ConsentManager.getInstance(context, (Map) options.get("option")).canRequestAds()) return;
        if (container == null) {
            if (ownContainer != null && ownContainer.getParent() != null) {
                ((ViewGroup) ownContainer.getParent()).removeView(ownContainer);
            }
            container = new RelativeLayout(context);
            ownContainer = container;
            activity.addContentView(container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        final RelativeLayout adRoot = container;
        // The old view and the old ad object are released before the new request, so only one ad
        // is held at a time.
        adRoot.removeAllViews();
        destroyAd();
        AdLoader adLoader = new AdLoader.Builder(context, (String) options.get("nativeid"))
                .forNativeAd(ad -> {
                    Logger.log("gg-NativeImp-onNativeAdLoaded");
                    successCount++;
                    nativeAd = ad;
                    // The activity is preferred as the view's context when one was given.
                    NativeAdView adView = new NativeAdView(activity != null ? activity : context);
                    adView.setNativeAd(ad);
                    adRoot.addView(adView, buildLayoutParams(adPosType));
                    if (NativeImp.this.listener != null) {
                        NativeImp.this.listener.onAdLoaded();
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Logger.log("gg-NativeImp-onAdFailedToLoad :" + adError.getMessage());
                        failCount++;
                        if (NativeImp.this.listener != null) {
                            NativeImp.this.listener.onAdClosed(-1);
                            // Cleared after the -1 report so that this listener is told of the
                            // failure only once.
                            NativeImp.this.listener = null;
                        }
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public final RelativeLayout.LayoutParams buildLayoutParams(AdPosType adPosType) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The horizontal rule is chosen first and the vertical one next. For example, LEFT_BOTTOM
        // gives ALIGN_PARENT_LEFT plus ALIGN_PARENT_BOTTOM, while CENTER_NONE only centers
        // horizontally and so stays at the top. A value matching no branch gets no rules and sits
        // top-left.
        if (adPosType == AdPosType.CENTER_BOTTOM || adPosType == AdPosType.CENTER_TOP || adPosType == AdPosType.CENTER_NONE) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (adPosType == AdPosType.LEFT_TOP || adPosType == AdPosType.LEFT_BOTTOM) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (adPosType == AdPosType.RIGHT_TOP || adPosType == AdPosType.RIGHT_BOTTOM) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (adPosType == AdPosType.CENTER_CENTER) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        if (adPosType == AdPosType.CENTER_BOTTOM || adPosType == AdPosType.LEFT_BOTTOM || adPosType == AdPosType.RIGHT_BOTTOM) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (adPosType == AdPosType.CENTER_TOP || adPosType == AdPosType.LEFT_TOP || adPosType == AdPosType.RIGHT_TOP) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        return params;
    }

    public void destroyAd() {
        // Can be called when no ad is held. Clearing the field keeps a second call from destroying
        // the same ad again.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
