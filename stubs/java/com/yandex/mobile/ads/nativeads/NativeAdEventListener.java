/* Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.ImpressionData;

public interface NativeAdEventListener {
    void onAdClicked();

    void onLeftApplication();

    void onReturnedToApplication();

    void onImpression(ImpressionData impressionData);
}
