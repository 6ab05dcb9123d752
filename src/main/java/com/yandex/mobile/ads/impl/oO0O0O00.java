/*
 * Holds one static method whose empty body ignores its media source argument.
 */
package com.yandex.mobile.ads.impl;

public final class oO0O0O00 {
    public static void OooO00o(ik.f mediaSource) {
    }
}
