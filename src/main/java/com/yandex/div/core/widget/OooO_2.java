/*
 * Copies layout values from a source LayoutParams onto a target in place and returns that same
 * target. Width and height are copied whenever a source exists; margins are copied only when both
 * objects are MarginLayoutParams, and two DivLayoutParams values are copied only when both are
 * DivLayoutParams. The second method delegates with the same argument order.
 */
package com.yandex.div.core.widget;

import android.view.ViewGroup;

import com.yandex.div.internal.widget.DivLayoutParams;

public final class OooO_2 {
    public static final ViewGroup.LayoutParams OooO0O0(ViewGroup.LayoutParams target, ViewGroup.LayoutParams layoutParams) {
        // A null source returns the target unchanged; the target itself is not null-checked, so a
        // null target fails at the width write below.
        if (layoutParams == null) {
            return target;
        }
        target.width = layoutParams.width;
        target.height = layoutParams.height;
        if ((target instanceof ViewGroup.MarginLayoutParams) && (layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) target;
            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.leftMargin = marginLayoutParams2.leftMargin;
            marginLayoutParams.topMargin = marginLayoutParams2.topMargin;
            marginLayoutParams.rightMargin = marginLayoutParams2.rightMargin;
            marginLayoutParams.bottomMargin = marginLayoutParams2.bottomMargin;
            // Start and end margins are copied only from a relative source, so an absolute source
            // leaves the target's existing start and end values as they were.
            if (marginLayoutParams2.isMarginRelative()) {
                marginLayoutParams.setMarginStart(marginLayoutParams2.getMarginStart());
                marginLayoutParams.setMarginEnd(marginLayoutParams2.getMarginEnd());
            }
        }
        if ((target instanceof DivLayoutParams) && (layoutParams instanceof DivLayoutParams)) {
            DivLayoutParams divLayoutParams2 = (DivLayoutParams) target;
            DivLayoutParams divLayoutParams3 = (DivLayoutParams) layoutParams;
            divLayoutParams2.OooOOOo(divLayoutParams3.OooO0o());
            divLayoutParams2.OooOOOO(divLayoutParams3.OooO0o0());
        }
        return target;
    }

    public static final ViewGroup.LayoutParams OooO00o(ViewGroup.LayoutParams layoutParams, ViewGroup.LayoutParams layoutParams2) {
        return OooO0O0(layoutParams, layoutParams2);
    }
}
