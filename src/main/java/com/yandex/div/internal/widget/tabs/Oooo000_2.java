/*
 * Factory contract that builds a ViewPagerFixedSizeLayout.OooO00o_2 from a parent group, an offset
 * calculator that maps a child, orientation and two sizes to an int, and an int provider.
 */
package com.yandex.div.internal.widget.tabs;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface Oooo000_2 {
    ViewPagerFixedSizeLayout.OooO00o_2 OooO00o(@NonNull ViewGroup parent, @NonNull OooO0O0_2 offsetCalculator, @NonNull OooO00o_2 sizeProvider);

    interface OooO00o_2 {
        int apply();
    }

    interface OooO0O0_2 {
        int OooO00o(@NonNull ViewGroup child, int orientation, int itemSize, int viewSize);
    }
}
