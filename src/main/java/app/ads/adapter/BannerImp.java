/*
 * Places an HMS banner ad into a RelativeLayout and tracks how often it loads. The constructor
 * fixes the banner size once, either from the screen's shorter side or from an optional bannerType
 * in params. loadBanner then builds a fresh BannerView with that size, positions it in the given
 * layout or in one it adds to the activity, and starts loading. Load results update successCount
 * and failCount, which getSuccessRate turns into a ratio. They are also passed to the
 * FullScreenAdListener stored by the latest loadBanner call.
 */
package app.ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.union.utils.AdPosType;

import java.util.Map;

import app.ad.api.BannerAd;
import app.ad.api.FullScreenAdListener;
import app.util.Logger;

public class BannerImp implements BannerAd {
    public Context context;
    public Map params;
    public BannerView bannerView = null;
    public FullScreenAdListener listener;
    /**
     * width is the screen's shorter side in pixels and becomes the banner's layout width; height
     * is the chosen ad size's height converted to pixels.
     */
    public int width, height;
    public BannerAdSize adSize;
    public int successCount = 0, failCount = 0;
    /**
     * Holds a layout this object created and added to the activity itself, so the next loadBanner
     * can detach it; it stays null when the caller supplies the layout.
     */
    private RelativeLayout ownLayout = null;

    public BannerImp(Context ctx, Map adParams) {
        context = ctx;
        params = adParams;

        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;

        // Guards the dp conversion below against division by zero.
        if (density == 0) {
            density = 1.0f;
        }
        // Takes the shorter side so the size follows portrait width in either orientation, e.g. a
        // 1080x2340 screen gives 1080.
        width = Math.min(outMetrics.widthPixels, outMetrics.heightPixels);

        double widthDp = width * 1.0 / density;
        // Worked example: 1080 px at density 2.75 is 392.7 dp, rounded to 393 dp, and the library
        // picks a banner size for that width in the current orientation.
        adSize = BannerAdSize.getCurrentDirectionBannerSize(context, (int) Math.round(widthDp));
        height = Math.round(adSize.getHeight() * outMetrics.density);

        // An option map can replace the adaptive size with a fixed one, and its bannerType is
        // matched case-insensitively.
        if (params != null && params.containsKey("option")) {
            Map option = (Map) params.get("option");
            String bannerType = option.containsKey("bannerType") ? (String) option.get("bannerType") : "";

            if (bannerType.equalsIgnoreCase("320x50")) {
                adSize = BannerAdSize.BANNER_SIZE_320_50;
            } else if (bannerType.equalsIgnoreCase("320x100")) {
                adSize = BannerAdSize.BANNER_SIZE_320_100;
            } else if (bannerType.equalsIgnoreCase("300x250")) {
                adSize = BannerAdSize.BANNER_SIZE_300_250;
            } else if (bannerType.equalsIgnoreCase("360x57")) {
                adSize = BannerAdSize.BANNER_SIZE_360_57;
            } else if (bannerType.equalsIgnoreCase("360x144")) {
                adSize = BannerAdSize.BANNER_SIZE_360_144;
            } else if (bannerType.equalsIgnoreCase("468x60")) {
                adSize = BannerAdSize.BANNER_SIZE_468_60;
            } else if (bannerType.equalsIgnoreCase("728x90")) {
                adSize = BannerAdSize.BANNER_SIZE_728_90;
            } else if (bannerType.equalsIgnoreCase("smart")) {
                adSize = BannerAdSize.BANNER_SIZE_SMART;
            } else if (bannerType.equalsIgnoreCase("advanced")) {
                adSize = BannerAdSize.BANNER_SIZE_ADVANCED;
            } else {
                // An unknown or missing bannerType ends the constructor early, keeping the
                // adaptive size and height computed above.
                return;
            }

            // Recomputes the pixel height for the fixed size, e.g. a 50 dp tall banner at density
            // 3 gives 150 px.
            height = Math.round(adSize.getHeight() * outMetrics.density);
        }
    }

    @Override
    public double getSuccessRate() {
        try {
            // Returns loads over attempts, e.g. 3 loads and 1 failure give 0.75; with no attempts
            // yet it falls through to -1.
            int total = successCount + failCount;
            if (total != 0) return successCount * 1.0 / total;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    @Override
    public void loadBanner(final Activity act, RelativeLayout layout, AdPosType pos, final FullScreenAdListener listener) {
        this.listener = listener;
        // Without a layout, or an activity to add one to, there is nowhere to put the banner.
        if (layout == null && act == null) {
            return;
        }

        // Without a bannerid the call does nothing further, though the listener has already been
        // replaced.
        if (params != null && params.containsKey("bannerid")) {
            // Detaches the layout a previous call added to the activity, so repeated calls don't
            // stack full-screen containers.
            if (ownLayout != null) {
                ownLayout.removeAllViews();
                if (ownLayout.getParent() instanceof ViewGroup) {
                    ((ViewGroup) ownLayout.getParent()).removeView(ownLayout);
                }
                ownLayout = null;
            }
            // Here act is non-null, because the case where both are null returned above.
            if (layout == null) {
                layout = new RelativeLayout(context);
                ownLayout = layout;
                act.addContentView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }

            // Only one banner lives at a time: the old view is removed and destroyed before a new
            // one is made.
            layout.removeAllViews();
            destroyBannerView();

            bannerView = new BannerView(act == null ? context : act);
            bannerView.setAdId((String) params.get("bannerid"));
            bannerView.setBannerAdSize(adSize);
            // Asks the library to refresh the banner with an interval of 15, so loaded callbacks
            // can recur after the first load.
            bannerView.setBannerRefresh(15);
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdFailed(int errorCode) {
                    Logger.log("hw-BannerImp-onAdFailed :" + errorCode);
                    // A failure destroys the view and reports -1 once; clearing the listener keeps
                    // any later callback from reaching the caller.
                    destroyBannerView();
                    failCount++;
                    if (BannerImp.this.listener != null) {
                        BannerImp.this.listener.onAdClosed(-1);
                        BannerImp.this.listener = null;
                    }
                }

                @Override
                public void onAdLeave() {
                    Logger.log("hw-BannerImp-onAdLeave");
                }

                @Override
                public void onAdOpened() {
                    Logger.log("hw-BannerImp-onAdOpened");
                }

                @Override
                public void onAdClosed() {
                    Logger.log("hw-BannerImp-onAdClosed");
                }

                @Override
                public void onAdLoaded() {
                    Logger.log("hw-BannerImp-onAdLoaded");
                    // Every successful load is counted, and the listener is kept so it hears each
                    // one.
                    successCount++;
                    if (BannerImp.this.listener != null)
                        BannerImp.this.listener.onAdLoaded();
                }

                @Override
                public void onAdClicked() {
                    Logger.log("hw-BannerImp-onAdClicked");
                }
            });
            // This local params shadows the params field for the rest of the method; it gives the
            // banner the screen's shorter width and a wrap-content height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // A pos matching none of these branches adds no rules, so the banner sits at the
            // layout's top-left corner.
            if (pos == AdPosType.CENTER_BOTTOM) {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else if (pos == AdPosType.CENTER_TOP) {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if (pos == AdPosType.LEFT_TOP) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if (pos == AdPosType.LEFT_BOTTOM) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else if (pos == AdPosType.RIGHT_TOP) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if (pos == AdPosType.RIGHT_BOTTOM) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else if (pos == AdPosType.CENTER_NONE) {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (pos == AdPosType.CENTER_CENTER) {
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            }

            layout.addView(bannerView, params);
            AdParam adParam = new AdParam.Builder().build();
            bannerView.loadAd(adParam);
        }
    }

    /**
     * Nulls the field after destroy, so later calls from onAdFailed or the next loadBanner do
     * nothing further.
     */
    public void destroyBannerView() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }
}
