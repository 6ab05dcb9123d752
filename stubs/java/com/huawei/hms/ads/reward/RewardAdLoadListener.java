/* Stand-in for HUAWEI Ads Kit (com.huawei.hms:ads-lite, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {
    public void onRewardAdFailedToLoad(int errorCode) {
    }

    public void onRewardedLoaded() {
    }
}
