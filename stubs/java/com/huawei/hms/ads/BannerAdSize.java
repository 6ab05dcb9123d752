/* Stand-in for HUAWEI Ads Kit (com.huawei.hms:ads-lite, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.huawei.hms.ads;

import android.content.Context;

public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_320_50 = new BannerAdSize(320, 50);
    public static final BannerAdSize BANNER_SIZE_320_100 = new BannerAdSize(320, 100);
    public static final BannerAdSize BANNER_SIZE_300_250 = new BannerAdSize(300, 250);
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize(360, 57);
    public static final BannerAdSize BANNER_SIZE_360_144 = new BannerAdSize(360, 144);
    public static final BannerAdSize BANNER_SIZE_468_60 = new BannerAdSize(468, 60);
    public static final BannerAdSize BANNER_SIZE_728_90 = new BannerAdSize(728, 90);
    public static final BannerAdSize BANNER_SIZE_SMART = new BannerAdSize(-1, 50);
    public static final BannerAdSize BANNER_SIZE_ADVANCED = new BannerAdSize(-1, 80);

    private final int height;

    public BannerAdSize(int width, int height) {
        this.height = height;
    }

    /** An adaptive banner for the width (dp): about an eighth of it high, 50 to 90 dp. */
    public static BannerAdSize getCurrentDirectionBannerSize(Context context, int width) {
        return new BannerAdSize(width, Math.max(50, Math.min(90, width / 8)));
    }

    public int getHeight() {
        return height;
    }
}
