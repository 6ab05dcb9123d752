/*
 * No-op FullScreenAdListener whose callbacks ignore every event, for callers that need a listener
 * but don't react.
 */
package ads.mediation;

import app.ad.api.FullScreenAdListener;

public class EmptyFullScreenAdListener implements FullScreenAdListener {
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed(int code) {

    }

}
