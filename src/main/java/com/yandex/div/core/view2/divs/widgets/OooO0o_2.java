/*
 * Contract for a view that owns a border drawer, takes a border to use with the view and an
 * expression resolver, and exposes two boolean flags with setters.
 */
package com.yandex.div.core.view2.divs.widgets;

import android.view.View;

import com.yandex.div2.DivBorder;

public interface OooO0o_2 {
    void OooO0Oo(DivBorder border, View view, com.yandex.div.json.expressions.OooO0o_2 expressionResolver);

    DivBorderDrawer getDivBorderDrawer();

    boolean getNeedClipping();

    boolean isDrawing();

    void setDrawing(boolean isDrawing);

    void setNeedClipping(boolean needClipping);
}
