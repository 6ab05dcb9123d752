/* Stand-in for the Vungle/Liftoff ads SDK v7 (com.vungle:vungle-ads, not served here): only the members this project calls. Requests fill at once; callbacks arrive on the main thread. */
package com.vungle.ads;

public interface InitializationListener {
    void onSuccess();

    void onError(VungleError vungleError);
}
