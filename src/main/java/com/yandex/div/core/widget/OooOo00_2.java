/*
 * Builds view property delegates and wraps common Android MeasureSpec checks and constructions.
 * The two delegate factories differ only in which delegate class they construct from an initial
 * value and an optional initializer, and each has a companion that takes a flag mask which can
 * drop the initializer first.
 */
package com.yandex.div.core.widget;

import android.view.View;

import functions.ConfigInitializer;

import properties.PropertyDelegate;

public final class OooOo00_2 {
    public static PropertyDelegate OooO0O0(Object obj, ConfigInitializer function1, int i, Object obj2) {
        // Bit value 2 marks the initializer as omitted: with i = 3 the bit is set and null is
        // passed on, while i = 1 keeps the caller's initializer.
        if ((i & 2) != 0) {
            function1 = null;
        }
        return OooO00o(obj, function1);
    }

    public static final <T> PropertyDelegate<View, T> OooO00o(T obj, ConfigInitializer<? super T, ? extends T> function1) {
        return new OooO0O0_2<>(obj, function1);
    }

    public static PropertyDelegate OooO0Oo(Object obj, ConfigInitializer function1, int i, Object obj2) {
        if ((i & 2) != 0) {
            function1 = null;
        }
        return OooO0OO(obj, function1);
    }

    public static final <T> PropertyDelegate<View, T> OooO0OO(T obj, ConfigInitializer<? super T, ? extends T> function1) {
        return new OooO0OO_2<>(obj, function1);
    }

    /**
     * Only the mode bits of the spec are compared; its size part is ignored.
     */
    public static final boolean OooO0o(int i) {
        return View.MeasureSpec.getMode(i) == View.MeasureSpec.UNSPECIFIED;
    }

    public static final boolean OooO0o0(int i) {
        return View.MeasureSpec.getMode(i) == View.MeasureSpec.EXACTLY;
    }

    public static final int OooO0oO(int i) {
        return View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.AT_MOST);
    }

    public static final int OooO0oo(int i) {
        return View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.EXACTLY);
    }

    /**
     * A size of 0 with UNSPECIFIED mode puts no bound on the child being measured.
     */
    public static final int OooO() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
