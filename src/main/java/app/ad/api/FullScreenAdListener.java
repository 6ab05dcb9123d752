/*
 * Callbacks for an ad's load, its close with an int result code, and a click.
 */
package app.ad.api;

public interface FullScreenAdListener {
    void onAdLoaded();

    void onAdClosed(int code);

    void onAdClicked();
}
