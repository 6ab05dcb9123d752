/*
 * Ad source contract: readiness check, preload, an identifying tag, and accessors for each banner,
 * splash and full-screen ad kind.
 */
package app.ad.api;

public interface AdProvider {
    boolean isReady();

    void preload();

    InterstitialAd2 getFullScreenAd();

    BannerAd getBannerAd();

    BannerAd getExpressBannerAd();

    String getAdTag();

    InterstitialAd2 getRewardVideoAd();

    SplashAdApi getSplashAd();

    InterstitialAd2 getInterstitialAd();
}
