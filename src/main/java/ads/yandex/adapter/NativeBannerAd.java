/*
 * Shows a Yandex native ad as a templated banner inside an Android RelativeLayout. The constructor
 * fixes the banner's pixel size from the screen metrics and from an optional "option" map in
 * config. loadBanner then picks or creates the host layout, clears it, and requests an ad for
 * config's "nativeid". The load listener is built once together with the loader; it counts each
 * outcome, tells the shared callback, and on success adds a NativeBannerView to whichever layout
 * bannerLayout holds at that moment. getSuccessRate reads the same two counters.
 */
package ads.yandex.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.union.utils.AdPosType;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

import java.util.Map;

import app.ad.api.BannerAd;
import app.ad.api.FullScreenAdListener;

import app.util.Logger;

public class NativeBannerAd implements BannerAd
{
    /**
     * Listener for the latest loadBanner call. It is set to null after onAdClosed(-1), so a
     * failure is reported once per call.
     */
    public FullScreenAdListener callback;
    public Context context;
    public Map config;
    public NativeBannerView bannerView;
    public NativeAdLoader adLoader;
    /**
     * Host chosen by the latest call. The load listener reads it when an ad arrives, not when the
     * request is made.
     */
    private RelativeLayout bannerLayout;
    /**
     * Layout this class made itself because no layout was passed in. It is removed from its parent
     * before a new one replaces it.
     */
    private RelativeLayout ownLayout;

    public NativeAdEventListener adEventListener;
    /**
     * Banner size in pixels, fixed by the constructor. The layout params take width and let the
     * view's height wrap its content.
     */
    public int width ;
    public int height ;

    /**
     * Load outcomes behind getSuccessRate. They are never reset.
     */
    public int successCount = 0;
    public int failureCount = 0;

    public NativeBannerAd(final Context context, final Map config)
    {
        this.context = context;
        this.config = config;

        DisplayMetrics metrics = new DisplayMetrics();

        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // Default size: the shorter screen side wide, 3/20 of it high
        width = Math.min(metrics.widthPixels,metrics.heightPixels);
        // On a 1080x1920 screen: width 1080, height round(3*1080/20) = 162.
        height = (int)Math.round(3*width*1.0/20);

        if(config != null && config.containsKey("option"))
        {
            try
            {
                // If option is not a Map, or a value is not a Double, a cast throws before any
                // assignment, so the default size stays.
                Map option = (Map) config.get("option");

                double widthParameter = option.containsKey("width") ? (Double) option.get("width") : 0;
                double heightParameter = option.containsKey("height") ? (Double) option.get("height") : 0;
                double ratioParameter = option.containsKey("ratio") ? (Double) option.get("ratio") : 0;

                // Both sides given: the dp values are multiplied by density, e.g. 320x50 at
                // density 3 gives 960x150.
                if (widthParameter > 0 && heightParameter > 0)
                {
                    width = (int)(widthParameter*metrics.density);
                    height = (int)(heightParameter*metrics.density);
                }
                else if (ratioParameter > 0 && (widthParameter > 0 || heightParameter > 0))
                {
                    // One side plus ratio (width over height): 300 dp wide at density 2 with ratio
                    // 6 gives 600 wide and 100 high.
                    if (widthParameter > 0)
                    {
                        width = (int)(widthParameter*metrics.density);
                        height = (int)(width / ratioParameter);
                    }
                    else if (heightParameter > 0)
                    {
                        height = (int)(heightParameter*metrics.density);
                        width = (int)(height * ratioParameter);
                    }

                }
                else if (ratioParameter > 0)
                {
                    // Ratio alone keeps the default width and derives the height, e.g. 1080 / 4 =
                    // 270.
                    height = (int)(width / ratioParameter);
                }
                else if(heightParameter > 0)
                {
                    // Height alone is scaled by density, and the width stays the default.
                    height = (int)(heightParameter*metrics.density);
                }
                else if (widthParameter != 0 || heightParameter != 0)
                {
                    // Reached only when height and ratio are not positive. Nonzero values are
                    // taken as raw pixels without density, so a lone width of 300 gives 300
                    // pixels.
                    if (heightParameter != 0)
                    {
                        height = (int)heightParameter;
                    }

                    if (widthParameter != 0)
                    {
                        width = (int)widthParameter;
                    }

                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    @Override
    public double getSuccessRate() {
        // Fraction of loads that succeeded, e.g. 3 successes and 1 failure give 0.75. It is -1
        // before any outcome.
        try {
            if ((successCount + failureCount) != 0) {
                return (successCount * 1.0 / (successCount + failureCount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void loadBanner(final Activity activity, final RelativeLayout layout, final AdPosType adPosType, final FullScreenAdListener cb)
    {
        // Stored before the checks, so an early return replaces the earlier listener without
        // notifying either one.
        callback = cb;

        // Needs a layout, or an activity to build one in. Otherwise it returns silently, just as
        // it does when nativeid is missing.
        if(layout == null && activity == null) return;

        if(config == null || !config.containsKey("nativeid")) return;



        RelativeLayout rl = layout;
        if(rl == null)
        {
            // A previous self-made layout is detached first, so repeated calls don't stack
            // full-size overlays.
            if(ownLayout != null && ownLayout.getParent() instanceof ViewGroup)
            {
                ((ViewGroup) ownLayout.getParent()).removeView(ownLayout);
            }
            rl = new RelativeLayout(this.context);
            ownLayout = rl;

            // Added over the activity's content and filling it, so the position rules act against
            // the whole content area.
            activity.addContentView(rl, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }

        // Detaches the old banner from any parent, which may not be this call's layout.
        if(bannerView != null && bannerView.getParent() instanceof ViewGroup)
        {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }

        // Clears the host so the new banner does not join older children.
        rl.removeAllViews();
        bannerLayout = rl;

        // The loader and its listeners are built only on the first call. They capture that call's
        // activity and position, and later calls reuse them; the banner goes into the latest layout.
        if(adLoader == null)
        {
            // An activity is preferred. The stored context is used only when the first call had no
            // activity, which requires that call to pass a layout.
            adLoader = new NativeAdLoader(activity != null ? activity : context);

            adEventListener = new NativeAdEventListener() {
                @Override
                public void onAdClicked() {
                    Logger.log("yd-NativeImp-onAdClicked");
                }

                @Override
                public void onImpression(final ImpressionData impressionData) {
                    Logger.log("yd-NativeImp-onImpression");
                }

                @Override
                public void onLeftApplication() {
                    Logger.log("yd-NativeImp-onLeftApplication");
                }

                @Override
                public void onReturnedToApplication() {
                    Logger.log("yd-NativeImp-onReturnedToApplication");
                }
            };

            adLoader.setNativeAdLoadListener(new NativeAdLoadListener() {
                @Override
                public void onAdFailedToLoad(final AdRequestError adRequestError) {
                    Logger.log("yd-NativeImp-onAdFailedToLoad");

                    failureCount++;

                    // Callback cleared after reporting, so later events for this request don't
                    // reach it.
                    if(callback != null)
                    {
                        callback.onAdClosed(-1);
                        callback = null;
                    }
                }

                @Override
                public void onAdLoaded(final NativeAd nativeAd) {
                    Logger.log("yd-NativeImp-onAdLoaded");

                    // A null ad counts as a failure and is handled like onAdFailedToLoad.
                    if (nativeAd != null)
                    {
                        successCount++;

                        // Unlike on failure, the callback is kept after success.
                        if(callback != null)
                        {
                            callback.onAdLoaded();
                        }

                        nativeAd.setNativeAdEventListener(adEventListener);

                        // Built with the host's context, so the view matches bannerLayout as set
                        // by the latest call.
                        bannerView = new NativeBannerView(bannerLayout.getContext());

                        bannerView.setAd(nativeAd);

                        // Fixed pixel width from the constructor, with the height wrapping the
                        // template's content.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);

                        // A position type that matches no branch gets no rules and sits at the
                        // layout's top-left corner.
                        if(adPosType == AdPosType.CENTER_BOTTOM)
                        {
                            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        }
                        else if(adPosType == AdPosType.CENTER_TOP)
                        {
                            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        }
                        else if(adPosType == AdPosType.LEFT_TOP)
                        {
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        }
                        else if(adPosType == AdPosType.LEFT_BOTTOM)
                        {
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        }
                        else if(adPosType == AdPosType.RIGHT_TOP)
                        {
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        }
                        else if(adPosType == AdPosType.RIGHT_BOTTOM)
                        {
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        }
                        else if(adPosType == AdPosType.CENTER_NONE)
                        {
                            // Centers horizontally only, so the banner stays at the top edge.
                            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        }
                        else if(adPosType == AdPosType.CENTER_CENTER)
                        {
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        }

                        bannerLayout.addView(bannerView,params);
                    }
                    else
                    {
                        failureCount++;

                        if(callback != null)
                        {
                            callback.onAdClosed(-1);
                            callback = null;
                        }
                    }

                }
            });

        }

        // Every call sends a new request. A nativeid that is not a String makes the cast throw.
        final NativeAdRequestConfiguration adRequestConfiguration =
                new NativeAdRequestConfiguration.Builder((String)config.get("nativeid")).build();
        adLoader.loadAd(adRequestConfiguration);

    }
}
