/* Stand-in for the Vungle/Liftoff ads SDK v7 (com.vungle:vungle-ads, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.vungle.ads;

import android.content.Context;

public class RewardedAd extends BaseAd {
    private RewardedAdListener adListener;

    public RewardedAd(Context context, String placementId, AdConfig adConfig) {
    }

    public void setAdListener(RewardedAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    protected BaseAdListener listener() {
        return adListener;
    }
}
