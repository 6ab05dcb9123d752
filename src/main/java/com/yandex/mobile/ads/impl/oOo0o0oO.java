/*
 * r50 implementation whose no-argument method returns j22.OooO00o() and whose Uri-and-map variant
 * delegates to cm2, passing itself.
 */
package com.yandex.mobile.ads.impl;

import android.net.Uri;

import java.util.Map;

public final class oOo0o0oO implements r50 {

    @Override
    public final n50[] a() {
        return j22.OooO00o();
    }

    @Override
    public n50[] a(Uri uri, Map map) {
        return cm2.OooO00o(this, uri, map);
    }
}
