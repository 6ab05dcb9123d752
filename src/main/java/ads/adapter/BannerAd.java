/*
 * Sizes, requests and places a native express banner from an ad SDK inside a RelativeLayout. The
 * constructor fixes the banner's pixel size once, from the screen and an optional "option" map in
 * params. loadBanner converts that size back by the integer density, builds an ad slot and gives a
 * BannerLoadListener the target root, position and activity. That listener and its render listener
 * write back into the public fields here (expressAd, adView, the counters and callback), clearing
 * callback after any failure they report.
 */
package ads.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.union.utils.AdPosType;

import java.util.Map;

import app.ad.api.FullScreenAdListener;

import app.util.AndroidUtils;

public class BannerAd implements app.ad.api.BannerAd{

    public Context context;
    public TTAdNative adNative;
    public int width;
    public int height;
    public View adView = null;
    public Map params;
    public TTNativeExpressAd expressAd;
    public FullScreenAdListener callback;
    /**
     * Read only in the constructor; when true the slot asks for an image size and the loaded ad's
     * view is shown without calling render.
     */
    public boolean isMediation = false;
    /**
     * Root this class created itself when loadBanner got no adRoot; kept so the next such call can
     * detach it before adding a new one.
     */
    private RelativeLayout ownRoot = null;
    /**
     * Raised by the listeners: success once per load that returned ads, fail once per error, empty
     * result or render failure.
     */
    public int successCount = 0, failCount = 0;

    public BannerAd(Context _context, Map _params) {
        context = _context;
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        params = _params;
        TTAdSdk.getAdManager().requestPermissionIfNecessary(context);

        //动态设置banner宽高
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // The shorter screen side is used so the default fits either orientation; a 1080x2340
        // display gives width 1080 and height round(1080*3/20) = 162.
        float expectExpressWidth = Math.min(dm.widthPixels, dm.heightPixels);
        float expectExpressHeight = Math.round(expectExpressWidth * 3 * 1.0 / 20); //将CSJ广告比例当做基准比例，按基准比例来计算的宽和高
        width = (int)expectExpressWidth;
        height = (int)expectExpressHeight;
        if(null != params && params.containsKey("option")){
            Map option = (Map)_params.get("option");
            double op_width = 0, op_height = 0, op_ratio = 0;
            // Values are cast to Double and Boolean; a value of another type throws here, is
            // printed, and skips every key after it in this block, leaving those at 0 or false.
            try{
                if(option.containsKey("width"))
                    op_width = (Double)option.get("width");
                if(option.containsKey("height"))
                    op_height = (Double)option.get("height");
                if(option.containsKey("ratio"))
                    op_ratio = (Double)option.get("ratio");
                if(option.containsKey("isMediation"))
                    isMediation = (Boolean)option.get("isMediation");
            }catch (Exception e){
                e.printStackTrace();
            }
            //这里的计算规则：(1)如果宽高都不为0，则按用户宽高设置
            if(op_width > 0 && op_height > 0){
                // Option sizes are multiplied by the integer density, so width 360 at density 3
                // becomes 1080 pixels.
                width = (int) Math.round(op_width * AndroidUtils.getDensityInt(context));
                height = (int)Math.round(op_height * AndroidUtils.getDensityInt(context));
            }
            //(2)若用户宽高不能提供准确的比例，则使用用户传来的比例，优先按用户宽自适应高，若无宽，则按用户高自适应宽
            else if(op_ratio > 0 && (op_width > 0 || op_height > 0)){
                if(op_width > 0) {
                    width = (int) Math.round(op_width * AndroidUtils.getDensityInt(context));
                    // Ratio is width over height: width 1080 with ratio 6 gives height 180.
                    height = (int) Math.round(width * 1.0f / op_ratio);
                }
                else{
                    height = (int) Math.round(op_height * AndroidUtils.getDensityInt(context));
                    width = (int) Math.round(height * op_ratio );
                }
            }
            //(3)若只有比例，则按照最小边自适应
            else if(op_ratio > 0){
                // Width stays the screen's shorter side here, so 1080 with ratio 4 gives height
                // 270.
                height = (int) Math.round(width * 1.0f / op_ratio);
            }
            //(4)若只有宽，则高自适应
            else if(op_width > 0){
                width = (int) Math.round(op_width * AndroidUtils.getDensityInt(context));
                height = (int) Math.round(width * 1.0f / 6.666666666666667);//按20:3比例计算
            }
            //(5)若只有高，则宽自适应
            else if(op_height > 0){
                height = (int) Math.round(op_height * AndroidUtils.getDensityInt(context));
                width = (int) Math.round(height * 6.666666666666667);//按20:3比例计算
            }
        }
    }

    @Override
    public double getSuccessRate() {
        // Returns -1 before any load has finished, otherwise the share of successes, so 3
        // successes and 1 failure give 0.75.
        try {
            if(successCount + failCount == 0)
                return -1;
            else
                return successCount * 1.0 / (successCount + failCount) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1.0;
    }

    @Override
    public void loadBanner(Activity activity, RelativeLayout adRoot, AdPosType adPosType, FullScreenAdListener listener) {
        callback = listener;
        // && binds before ||, so this returns when both activity and adRoot are null or when
        // params lacks "bannerid"; the listener is stored but never called in that case.
        if(null == adRoot && null == activity || null == params || !params.containsKey("bannerid"))
            return;
        // Without a root, a full-screen RelativeLayout is laid over the activity's content, after
        // removing the one from the previous such call so overlays do not pile up.
        if(null == adRoot){
            if(null != ownRoot && null != ownRoot.getParent())
                ((ViewGroup) ownRoot.getParent()).removeView(ownRoot);
            adRoot = new RelativeLayout(context);
            ownRoot = adRoot;
            activity.addContentView(adRoot, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Old views and the previous ad are released before the new request, so at most one banner
        // is held.
        adRoot.removeAllViews();
        destroyAd();

        // The slot takes density-independent sizes, so the pixel size is divided back by the
        // integer density (1080 / 3 = 360); if a division throws, that side stays in pixels.
        int accepted_width = width, accepted_height = height;
        try {
            accepted_width = width / AndroidUtils.getDensityInt(context);
        } catch (Exception e) {
        }
        try {
            accepted_height = height / AndroidUtils.getDensityInt(context);
        } catch (Exception e) {
        }
        AdSlot adSlot = null;
        // Express mode passes an express view size, mediation mode the same numbers as an image
        // size; up to three ads are asked for, but the load listener uses only the first.
        if(!isMediation) {
            adSlot = new AdSlot.Builder()
                    .setCodeId((String) params.get("bannerid"))
                    .setAdCount(3)
                    .setExpressViewAcceptedSize(accepted_width, accepted_height)
                    .build();
        }
        else{
            adSlot = new AdSlot.Builder()
                    .setCodeId((String) params.get("bannerid"))
                    .setAdCount(3)
                    .setImageAcceptedSize(accepted_width, accepted_height)
                    .build();
        }

        // Each call gets its own listener carrying this call's root, position and activity.
        adNative.loadBannerExpressAd(adSlot, new BannerLoadListener(this, adRoot, adPosType, activity));
    }

    public void destroyAd() {
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    /**
     * Each position becomes RelativeLayout rules on a wrap-content view; CENTER_NONE only centres
     * horizontally, leaving the banner at the top, and a position with no branch gets no rules and
     * sits top-left.
     */
    public final RelativeLayout.LayoutParams buildLayoutParams(AdPosType adPosType) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (adPosType == AdPosType.CENTER_BOTTOM) {   //中间底部
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (adPosType == AdPosType.CENTER_TOP) {  //中间顶部
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (adPosType == AdPosType.LEFT_TOP) {    //左上角
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (adPosType == AdPosType.LEFT_BOTTOM) {  //左下角
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (adPosType == AdPosType.RIGHT_TOP) {    //右上角
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (adPosType == AdPosType.RIGHT_BOTTOM) { //右下角
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (adPosType == AdPosType.CENTER_NONE) { //先占住上中的位置
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (adPosType == AdPosType.CENTER_CENTER) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        return layoutParams;
    }
}
