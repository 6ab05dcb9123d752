/*
 * Callback contract that loads a full-screen ad reporting to a listener, and shows a banner in a
 * container at an ad position.
 */
package ads.mediation;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.union.utils.AdPosType;

import app.ad.api.FullScreenAdListener;

public interface BannerAdCallback {
    public void loadFullScreenAd(Activity activity, FullScreenAdListener listener);
    public void showBanner(Activity activity, RelativeLayout container, AdPosType adPosType);
}
