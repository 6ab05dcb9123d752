/*
 * Main-thread subclass of OooO0O0_2 whose overrides read items from the inherited SparseArray
 * OooO0Oo, blending one item's two values by a ratio and testing the last item.
 */
package com.yandex.div.internal.widget.tabs;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import asserts.Asserts;

@MainThread
public class Oooo0_2 extends OooO0O0_2 {

    @Override
    public int OooO0o(@NonNull o000oOoO_2 indicatorItem, int index, float ratio) {
        // Any index above 0 yields the end value OooO0O0; otherwise a ratio under 0.01 yields the
        // start, and for example start 100, end 200, ratio 0.25 gives round(100 + 100 * 0.25) =
        // 125.
        if (index > 0) {
            return indicatorItem.OooO0O0();
        }
        if (ratio < 0.01f) {
            return indicatorItem.OooO00o();
        }
        int start = indicatorItem.OooO00o();
        return Math.round(start + ((indicatorItem.OooO0O0() - start) * ratio));
    }

    @Override
    public boolean OooO0OO(int index, float ratio) {
        // True when OooO0oO() holds, or when the last item's two values differ and the index is 0,
        // or the index is 1 with a ratio at or below 0.
        if (!OooO0oO() && ((index != 0 && (index != 1 || !(ratio <= 0.0f))) || !OooOO0())) {
            return false;
        }
        return true;
    }

    public final boolean OooOO0() {
        // Expects at least one stored item, since the lookup below reads the entry at index size -
        // 1.
        Asserts.assertTrue(OooO0Oo.size() > 0);
        SparseArray<o000oOoO_2> sparseArray = OooO0Oo;
        o000oOoO_2 valueAt = sparseArray.valueAt(sparseArray.size() - 1);
        if (valueAt.OooO00o() != valueAt.OooO0O0()) {
            return true;
        }
        return false;
    }

    public Oooo0_2(@NonNull ViewGroup parent, @NonNull Oooo000_2.OooO0O0_2 offsetCalculator, @NonNull Oooo000_2.OooO00o_2 sizeProvider) {
        super(parent, offsetCalculator, sizeProvider);
    }
}
