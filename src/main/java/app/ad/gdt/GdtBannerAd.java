/*
 * Computes a banner size in pixels once, from the screen and an optional "option" map, then on
 * each loadBanner call replaces any earlier banner with a new UnifiedBannerView for the "bannerid"
 * in params. The view is placed at the requested anchor in a supplied RelativeLayout, or in one
 * this class adds to the activity, and its load is started. The ad SDK's listener callbacks update
 * the success and failure counters read by getSuccessRate. They also forward load success or
 * failure to whichever FullScreenAdListener the latest loadBanner call stored.
 */
package app.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.union.utils.AdPosType;

import java.util.Map;

import app.ad.api.BannerAd;
import app.ad.api.FullScreenAdListener;

import app.util.Logger;
import app.util.AndroidUtils;

public class GdtBannerAd implements BannerAd {
    public UnifiedBannerView bannerView;
    public Context context;
    public FullScreenAdListener callback;
    public Map params;
    /**
     * Pixel size of the banner, fixed by the constructor and reused by every loadBanner call.
     */
    public int width, height;
    /**
     * Incremented only by the banner listener's onADReceive and onNoAD callbacks.
     */
    public int successCount = 0, failCount = 0;
    /**
     * Layout this class added to an activity itself, kept so the next call without a container can
     * detach it.
     */
    private RelativeLayout ownContainer = null;

    public GdtBannerAd(Context context, Map params) {
        this.context = context;
        this.params = params;

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // The shorter screen side is taken so the default width is the portrait width in either
        // orientation; for example a 1080x2340 display gives width 1080 and height
        // Math.round(1080/6.4f) = round(168.75) = 169.
        width = Math.min(dm.widthPixels, dm.heightPixels);
        height = Math.round(width / 6.4f); // 默认6.4:1

        if (params != null && params.containsKey("option")) {
            // Each value present in option is unboxed through a cast to double, so it must be a
            // Double; another boxed type throws ClassCastException here.
            final Map option = (Map) params.get("option");
            double explicitWidth = 0, explicitHeight = 0, ratio = 0;
            // width和height不为0时用固定宽高
            if (option.containsKey("width")) {
                explicitWidth = (double) option.get("width");
            }
            if (option.containsKey("height")) {
                explicitHeight = (double) option.get("height");
            }
            if (option.containsKey("ratio")) {
                ratio = (double) option.get("ratio");
            }
            // With both sides given, ratio is ignored and each side is scaled by getDensityInt;
            // for example width 320 and height 50 with a multiplier of 3 give 960x150.
            if (explicitWidth > 0 && explicitHeight > 0) {  // 两个都有才指定
                width = (int) Math.round(explicitWidth * AndroidUtils.getDensityInt(context));
                height = (int) Math.round(explicitHeight * AndroidUtils.getDensityInt(context));
            } else if (ratio > 0 && (explicitWidth > 0 || explicitHeight > 0)) { // 比例+宽或高
                if (explicitWidth > 0) {
                    width = (int) Math.round(explicitWidth * AndroidUtils.getDensityInt(context));
                    height = (int) Math.round(width / ratio);
                } else {
                    height = (int) Math.round(explicitHeight * AndroidUtils.getDensityInt(context));
                    width = (int) Math.round(height * ratio);
                }
            } else if (ratio > 0) { // 比例+屏幕宽
                height = (int) Math.round(width / ratio);
            } else if (explicitWidth > 0) { // 按6.4:1比例计算
                width = (int) Math.round(explicitWidth * AndroidUtils.getDensityInt(context));
                height = (int) Math.round(width / (double) 6.4f);
            } else if (explicitHeight > 0) {
                height = (int) Math.round(explicitHeight * AndroidUtils.getDensityInt(context));
                width = (int) Math.round(height * (double) 6.4f);
            }
        }
    }

    @Override
    public double getSuccessRate() {
        // Returns successes over all finished loads, or -1 before any load has finished; 3
        // successes and 1 failure give 0.75.
        double percent = -1.0f;
        try {
            int total = successCount + failCount;
            if (total != 0) {
                percent = 1.0 * successCount / total;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return percent;
    }

    @Override
    public void loadBanner(final Activity activity, final RelativeLayout containerView, final AdPosType position, final FullScreenAdListener listener) {
        // The listener is stored before the checks below, so an early return still replaces the
        // previous listener without notifying either one.
        this.callback = listener;

        if (activity == null) {
            return;
        }
        // Without a "bannerid" entry nothing is created and the listener is not called.
        if (params == null || !params.containsKey("bannerid")) {
            return;
        }

        // 当存在id并且未创建时，添加容器
        RelativeLayout container = containerView;
        // Without a supplied container, a full-screen RelativeLayout is added to the activity's
        // content in place of the one the previous call added.
        if (container == null) {
            if (ownContainer != null && ownContainer.getParent() != null) {
                ((ViewGroup) ownContainer.getParent()).removeView(ownContainer);
            }
            container = new RelativeLayout(context);
            ownContainer = container;
            activity.addContentView(container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
        // Any views left in the container, including an earlier banner, are removed before the new
        // one is added.
        container.removeAllViews();

        // Destroying the old view first means at most one banner from this object is alive at a
        // time.
        destroyBanner();
        // The listener reads the fields bannerView and callback when each event fires, so it
        // always sees the values set by the most recent loadBanner call.
        bannerView = new UnifiedBannerView(activity, (String) params.get("bannerid"), new UnifiedBannerADListener() {

            @Override
            public void onADClicked() {
                Logger.log("gdt-BannerImp-onADClicked");
            }

            @Override
            public void onADClosed() {
                Logger.log("gdt-BannerImp-onADClosed");
            }

            @Override
            public void onADExposure() {
                Logger.log("gdt-BannerImp-onADExposure");
            }

            @Override
            public void onADLeftApplication() {
                Logger.log("gdt-BannerImp-onADLeftApplication");
            }

            @Override
            public void onADReceive() {
                // bannerView may already be null here if destroyBanner ran before the SDK
                // delivered this event.
                if (bannerView != null) {
                    Logger.log("gdt-BannerImp-onADReceive"
                            + ", ECPM: " + bannerView.getECPM()
                            + ", ECPMLevel: " + bannerView.getECPMLevel()
                            + ", adNetWorkName: " + bannerView.getAdNetWorkName()
                            + ", testExtraInfo:" + bannerView.getExtraInfo().get("mp"));
                }
                // A successful load counts toward getSuccessRate and is reported through
                // onAdLoaded, while the listener is kept for later events.
                successCount++;
                if (callback != null) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // A failed load destroys the view, reports -1 through onAdClosed and then drops
                // the listener, so it gets at most one failure report per load.
                destroyBanner();
                failCount++;
                if (callback != null) {
                    callback.onAdClosed(-1);
                    callback = null;
                }
                Logger.log("gdt-BannerImp-onNoAD,code:" + adError.getErrorCode() + ",msg:" + adError.getErrorMsg());
            }
        });

        // This local named params shadows the params field for the rest of the method, so later
        // uses of params mean these layout params.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // A position not listed below, including null, adds no rule, so RelativeLayout puts the
        // banner at its top-left corner.
        if (position == AdPosType.CENTER_BOTTOM) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (position == AdPosType.CENTER_TOP) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (position == AdPosType.LEFT_TOP) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (position == AdPosType.LEFT_BOTTOM) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (position == AdPosType.RIGHT_TOP) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (position == AdPosType.RIGHT_BOTTOM) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (position == AdPosType.CENTER_NONE) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (position == AdPosType.CENTER_CENTER) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        // The view is attached with its size and rules before loadAD is called, so the ad renders
        // into a view that is already laid out.
        container.addView(bannerView, params);
        bannerView.loadAD();
    }

    /**
     * Can be called any number of times; after the first call bannerView is null and later calls
     * do nothing.
     */
    public void destroyBanner() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }
}
