/*
 * Clears the banner root when the user picks a dislike reason; showing or cancelling the dislike
 * dialog does nothing.
 */
package ads.adapter;

import com.bytedance.sdk.openadsdk.TTAdDislike;

import app.util.Logger;

public class BannerDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final BannerLoadListener loader;
    public BannerDislikeListener(BannerLoadListener _loader){
        loader = _loader;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        Logger.log("tt-BannerImp-onSelected-Dislike :" + value);
        // Only the views go; the ad object stays in BannerAd until destroyAd runs.
        if (loader.adRoot != null) {
            loader.adRoot.removeAllViews();  //用户选择不喜欢原因后，移除广告展示
        }
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onCancel() {
    }
}
