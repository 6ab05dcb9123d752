/* Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdExposed();

    void onAdDismissed();

    void onAdClick();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onLpClosed();

    void onAdSkip();
}
