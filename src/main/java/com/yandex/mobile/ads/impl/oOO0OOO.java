/*
 * Returns the immutable empty map for any source and never reads the argument.
 */
package com.yandex.mobile.ads.impl;

import java.util.Collections;
import java.util.Map;

public final class oOO0OOO {

    public static Map OooO00o(ju source) {
        return Collections.emptyMap();
    }
}
