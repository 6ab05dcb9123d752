/*
 * Handles the render results of the express ad chosen by BannerLoadListener, reaching the banner,
 * root and position through that loader.
 */
package ads.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.util.Logger;

public class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final BannerLoadListener loader;
    public BannerInteractionListener(BannerLoadListener _loader){
        loader = _loader;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Logger.log("tt-BannerImp-onAdClicked-广告被点击");
    }

    @Override
    public void onAdShow(View view, int type) {
        Logger.log("tt-BannerImp-onAdShow-广告展示");
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Logger.log("tt-BannerImp-onRenderFail-" + msg + " code:" + code);
        // A render failure releases the ad and counts as a failure although the load already
        // counted a success; the callback gets -1 once and is cleared so later events cannot
        // report again.
        loader.banner.destroyAd();

        ++loader.banner.failCount;
        if (loader.banner.callback != null) {
            loader.banner.callback.onAdClosed(-1);
            loader.banner.callback = null;
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) { //广告的渲染结果
        Logger.log("tt-BannerImp-onRenderSuccess-渲染成功");
        // The rendered view replaces whatever the root holds, placed by the loader's position.
        loader.banner.adView = view;
        //通过banner展示广告
        if(loader.banner.adView != null && loader.adRoot != null) {
            loader.adRoot.removeAllViews();
            loader.adRoot.addView(loader.banner.adView, loader.banner.buildLayoutParams(loader.adPosType));
        }
    }
}
