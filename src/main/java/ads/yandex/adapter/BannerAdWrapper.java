/*
 * Works out a banner size in pixels from the screen and an optional "option" map, turns it into a
 * Yandex BannerAdSize, and on loadBanner places a new BannerAdView in a RelativeLayout at the
 * requested position and starts loading. When no layout is passed, it adds its own full-screen
 * layout to the activity and keeps it in ownRoot so the next call can remove it. Each load first
 * clears the container and destroys the previous banner. Results update the counters and go to the
 * FullScreenAdListener: onAdLoaded on success, or onAdClosed(-1) on failure, after which the
 * listener is cleared.
 */
package ads.yandex.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.union.utils.AdPosType;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.Map;

import app.ad.api.BannerAd;
import app.ad.api.FullScreenAdListener;

import app.util.Logger;
import app.util.AndroidUtils;

public class BannerAdWrapper implements BannerAd {
    public Context context;
    public Map params;

    public FullScreenAdListener listener;

    /**
     * Pixel size, used both for the SDK size, converted to dp, and for the layout params in
     * loadBanner.
     */
    public int width;
    public int height;
    public BannerAdSize adSize;
    /**
     * The layout this class added to the activity; kept so repeated calls without a layout replace
     * it instead of stacking new ones.
     */
    private RelativeLayout ownRoot = null;

    public int successCount = 0;
    public int failCount = 0;

    public BannerAdWrapper(Context context, Map params) {
        this.context = context;
        this.params = params;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);

        // The default width is the shorter screen side, so the banner fits either orientation, and
        // the default height is 3/20 of it; for example a width of 1080 gives a height of 162.
        width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        height = (int) Math.round(width * 3 * 1d / 20d);
        String type = "fixed";

        // Option values are in dp and are scaled by AndroidUtils.getDensityInt; width, height and
        // ratio must be Double, and type must be String, or the casts throw.
        if (params != null && params.containsKey("option")) {
            Map option = (Map) params.get("option");
            double w = 0;
            double h = 0;
            double ratio = 0;
            if (option.containsKey("width")) {
                w = (Double) option.get("width");
            }
            if (option.containsKey("height")) {
                h = (Double) option.get("height");
            }
            if (option.containsKey("ratio")) {
                ratio = (Double) option.get("ratio");
            }
            if (option.containsKey("type")) {
                type = (String) option.get("type");
            }
            // Both sides given win over ratio; with a factor of 3, a width of 320 and a height of
            // 50 give 960 by 150 pixels.
            if (w > 0 && h > 0) {
                width = (int) Math.round(w * 1d * AndroidUtils.getDensityInt(this.context));
                height = (int) Math.round(h * 1d * AndroidUtils.getDensityInt(this.context));
            } else if (ratio > 0 && (w > 0 || h > 0)) {
                if (w > 0) {
                    width = (int) Math.round(w * 1d * AndroidUtils.getDensityInt(this.context));
                    height = (int) Math.round(width * 1d / ratio);
                } else {
                    height = (int) Math.round(h * 1d * AndroidUtils.getDensityInt(this.context));
                    width = (int) Math.round(height * 1d * ratio);
                }
            } else if (ratio > 0) {
                height = (int) Math.round(width * 1d / ratio);
            } else if (w > 0) {
                width = (int) Math.round(w * 1d * AndroidUtils.getDensityInt(this.context));
                height = (int) Math.round(width * 1d / 6.666666666666667);
            } else if (h > 0) {
                height = (int) Math.round(h * 1d * AndroidUtils.getDensityInt(this.context));
                width = (int) Math.round(height * 1d * 6.666666666666667);
            }
        }

        // The SDK takes dp, so pixels are divided by displayMetrics.density; 960 by 150 at density
        // 3 becomes 320 by 50.
        if ("fixed".equalsIgnoreCase(type)) {
            adSize = BannerAdSize.fixedSize(context, (int) Math.round(width * 1d / displayMetrics.density), (int) Math.round(height * 1d / displayMetrics.density));
        } else if ("sticky".equalsIgnoreCase(type)) {
            // A sticky size takes only a width; its height is read back from the SDK and converted
            // to pixels so the layout params match it.
            adSize = BannerAdSize.stickySize(context, (int) Math.round(width * 1d / displayMetrics.density));
            height = Math.round(adSize.getHeight() * displayMetrics.density);
        } else if ("inline".equalsIgnoreCase(type)) {
            adSize = BannerAdSize.inlineSize(context, (int) Math.round(width * 1d / displayMetrics.density), (int) Math.round(height * 1d / displayMetrics.density));
        }
    }

    @Override
    public double getSuccessRate() {
        // Same rule as the other wrappers: successes over finished loads, or -1 before any load
        // has finished.
        try {
            if ((successCount + failCount) != 0) {
                return (successCount * 1d / (successCount + failCount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1d;
    }

    public BannerAdView adViewBanner;

    @Override
    public void loadBanner(Activity activity, RelativeLayout rl, AdPosType bannerPos, FullScreenAdListener listener) {
        this.listener = listener;
        // Either a layout or an activity is needed; with only a layout, the view is built from the
        // stored context.
        if (rl == null && activity == null) {
            return;
        }
        if (params == null || !params.containsKey("bannerid")) {
            return;
        }
        // The previous own layout is detached before a new one is added, so only one stays on the
        // activity.
        if (rl == null) {
            if (ownRoot != null && ownRoot.getParent() != null) {
                ((ViewGroup) ownRoot.getParent()).removeView(ownRoot);
            }
            rl = new RelativeLayout(this.context);
            ownRoot = rl;
            activity.addContentView(rl, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        // This also removes any views the caller had placed in the given layout.
        rl.removeAllViews();

        // The old banner is destroyed before its reference is overwritten, so it is not left
        // loaded with nothing pointing at it.
        destroyBanner();

        adViewBanner = new BannerAdView(activity != null ? activity : this.context);
        adViewBanner.setAdSize(adSize);
        adViewBanner.setAdUnitId((String) params.get("bannerid"));
        final Activity finalActivity = activity;
        adViewBanner.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                successCount++;
                if (BannerAdWrapper.this.listener != null) {
                    BannerAdWrapper.this.listener.onAdLoaded();
                }
                Logger.log("yd-BannerImp-onAdLoaded");
                // If the activity was destroyed during loading, the success is still counted and
                // reported, and the banner is destroyed afterwards.
                if (finalActivity != null && finalActivity.isDestroyed()) {
                    destroyBanner();
                }
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                Logger.log("yd-BannerImp-onAdFailedToLoad");
                // After a failure, adViewBanner is null until the next loadBanner call.
                destroyBanner();
                failCount++;
                if (BannerAdWrapper.this.listener != null) {
                    BannerAdWrapper.this.listener.onAdClosed(-1);
                    BannerAdWrapper.this.listener = null;
                }
            }

            @Override
            public void onLeftApplication() {
                Logger.log("yd-BannerImp-onLeftApplication");
            }

            @Override
            public void onReturnedToApplication() {
                Logger.log("yd-BannerImp-onReturnedToApplication");
            }

            @Override
            public void onImpression(ImpressionData impressionData) {
                Logger.log("yd-BannerImp-onImpression");
            }

            @Override
            public void onAdClicked() {
                Logger.log("yd-BannerImp-onAdClicked");
            }
        });
        // The layout uses the pixel size, which for sticky banners is the height the SDK chose.
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(width, height);

        // A null or unmatched position adds no rule, so the view sits at the layout's top-left.
        if (bannerPos == AdPosType.CENTER_BOTTOM) {
            relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (bannerPos == AdPosType.CENTER_TOP) {
            relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (bannerPos == AdPosType.LEFT_TOP) {
            relParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (bannerPos == AdPosType.LEFT_BOTTOM) {
            relParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (bannerPos == AdPosType.RIGHT_TOP) {
            relParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (bannerPos == AdPosType.RIGHT_BOTTOM) {
            relParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (bannerPos == AdPosType.CENTER_NONE) {
            // Centers horizontally only, so the banner stays at the top of the layout.
            relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (bannerPos == AdPosType.CENTER_CENTER) {
            relParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }

        rl.addView(adViewBanner, relParams);
        adViewBanner.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing when no banner exists, so it may be called repeatedly.
     */
    public void destroyBanner() {
        if (adViewBanner != null) {
            adViewBanner.destroy();
            adViewBanner = null;
        }
    }

}
