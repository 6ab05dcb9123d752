/* Stand-in for HUAWEI Ads Kit (com.huawei.hms:ads-lite, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.huawei.hms.ads.reward;

public abstract class RewardAdStatusListener {
    public void onRewardAdClosed() {
    }

    public void onRewardAdFailedToShow(int errorCode) {
    }

    public void onRewardAdOpened() {
    }

    public void onRewarded(Reward reward) {
    }
}
