/* Stand-in for the Vungle/Liftoff ads SDK v7 (com.vungle:vungle-ads, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VungleAds {
    public static void init(Context context, String appId, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}
