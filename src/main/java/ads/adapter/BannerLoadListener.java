/*
 * Receives the result of one banner request and either shows the ad or reports failure. On success
 * it keeps only the first ad in BannerAd and attaches interaction and dislike listeners bound to
 * this loader. In express mode it then calls render and waits for the render callbacks; in
 * mediation mode it places the ad's view at once.
 */
package ads.adapter;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.union.utils.AdPosType;

import java.util.List;

import app.util.Logger;

public class BannerLoadListener implements TTAdNative.NativeExpressAdListener {
    public final BannerAd banner;
    public final RelativeLayout adRoot;
    public final AdPosType adPosType;
    public final Activity activity;
    public BannerLoadListener(BannerAd _banner, RelativeLayout _adRoot, AdPosType _adPosType, Activity _activity){
        banner = _banner;
        adRoot = _adRoot;
        adPosType = _adPosType;
        activity = _activity;
    }

    @Override
    public void onError(int code, String errmsg) {
        Logger.log("tt-BannerImp-onError : " + code + ", " + errmsg);
        // Errors empty the root, release any ad, add a failure and report -1 once by clearing the
        // callback.
        adRoot.removeAllViews();
        banner.destroyAd();
        ++banner.failCount;
        if (banner.callback != null) {
            banner.callback.onAdClosed(-1);
            banner.callback = null;
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        Logger.log("tt-BannerImp-onNativeExpressAdLoad");
        // An empty list is handled like onError, except that the root's current views are left in
        // place.
        if (ads == null || ads.size() == 0) {
            banner.destroyAd();

            ++banner.failCount;
            if (banner.callback != null) {
                banner.callback.onAdClosed(-1);
                banner.callback = null;
            }
            return;
        } else {
            ++banner.successCount;
            // onAdLoaded fires before rendering, so in express mode a later render failure can
            // still follow it with onAdClosed(-1).
            if (banner.callback != null) {
                banner.callback.onAdLoaded();
            }
        }

        // Usually null because loadBanner already destroyed it, but an earlier ad can still be
        // held when requests overlap, so it is released before being replaced.
        if(null != banner.expressAd)
            banner.expressAd.destroy();
        banner.expressAd = ads.get(0);
        banner.expressAd.setSlideIntervalTime(30 * 1000);  //轮播间隔时间
        banner.expressAd.setExpressInteractionListener(new BannerInteractionListener(this));  //用来接收广告的交互事件，通过监听回调广告的生命周期（展示、点击等）
        banner.expressAd.setDislikeCallback(activity, new BannerDislikeListener(this));  //用户点击了广告字样变成Dislike的回调

        if(!banner.isMediation) {
            banner.expressAd.render();  // 调用render开始渲染广告
        }
        else{
            // In mediation mode the SDK view is taken as is, with no render call and no render
            // callbacks.
            banner.adView = this.banner.expressAd.getExpressAdView();
            //通过banner展示广告
            if(banner.adView != null && adRoot != null) {
                adRoot.removeAllViews();
                adRoot.addView(banner.adView, banner.buildLayoutParams(adPosType));
            }
        }
    }
}
