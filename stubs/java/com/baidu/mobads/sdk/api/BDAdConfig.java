/* Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    public void init() {
    }

    public static class Builder {
        public Builder setAppsid(String appsid) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
