/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here): only the members this project calls. */
package com.google.android.gms.ads;

import java.util.List;

/** The stand-ins fill every request alike, so the targeting given here is not kept. */
public class AdRequest {
    public static class Builder {
        public Builder setContentUrl(String contentUrl) {
            return this;
        }

        public Builder setNeighboringContentUrls(List<String> urls) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
