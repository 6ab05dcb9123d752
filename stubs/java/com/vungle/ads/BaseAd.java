/* Stand-in for the Vungle/Liftoff ads SDK v7 (com.vungle:vungle-ads, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** load fills at once; play reports start, impression, the reward (rewarded ads), then the end. */
public abstract class BaseAd {
    private boolean loaded;

    protected abstract BaseAdListener listener();

    public void load(String adMarkup) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener() != null) listener().onAdLoaded(this);
        });
    }

    public boolean canPlayAd() {
        return loaded;
    }

    public void play(Context context) {
        loaded = false;
        BaseAdListener shownTo = listener();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shownTo == null) return;
            shownTo.onAdStart(this);
            shownTo.onAdImpression(this);
            if (shownTo instanceof RewardedAdListener) {
                ((RewardedAdListener) shownTo).onAdRewarded(this);
            }
            shownTo.onAdEnd(this);
        });
    }
}
