/*
 * Banner contract: loads a banner into a container at a position, reports through a listener, and
 * exposes a success rate.
 */
package app.ad.api;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.union.utils.AdPosType;

public interface BannerAd {

    void loadBanner(Activity activity, RelativeLayout bannerContainer, AdPosType adPosType, FullScreenAdListener listener);

    double getSuccessRate();
}
