/* Stand-in for Yandex Mobile Ads (com.yandex.android:mobileads, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.yandex.mobile.ads.nativeads;

public class NativeAd {
    private NativeAdEventListener listener;

    NativeAd() {
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }
}
