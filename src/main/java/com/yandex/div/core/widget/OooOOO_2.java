/*
 * Static float accessors for DivLayoutParams in two pairs, where an outer method delegates to an
 * inner one that reads a single value from the params; a null argument fails on dereference in the
 * inner method.
 */
package com.yandex.div.core.widget;

import com.yandex.div.internal.widget.DivLayoutParams;

public final class OooOOO_2 {
    public static final float OooO00o(DivLayoutParams divLayoutParams) {
        return OooO0OO(divLayoutParams);
    }

    public static final float OooO0OO(DivLayoutParams divLayoutParams) {
        return divLayoutParams.OooO0Oo();
    }

    public static final float OooO0O0(DivLayoutParams divLayoutParams) {
        return OooO0Oo(divLayoutParams);
    }

    public static final float OooO0Oo(DivLayoutParams divLayoutParams) {
        return divLayoutParams.OooO();
    }
}
