/* Stand-in for HUAWEI Ads Kit (com.huawei.hms:ads-lite, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.huawei.hms.ads;

public class AdParam {
    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
