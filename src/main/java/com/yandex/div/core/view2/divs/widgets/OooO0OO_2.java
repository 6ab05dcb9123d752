/*
 * Static helpers that act on a border host's drawer when it has one, passing it two ints or
 * releasing it; a host whose drawer is null is skipped.
 */
package com.yandex.div.core.view2.divs.widgets;

public final class OooO0OO_2 {
    public static void OooO00o(OooO0o_2 divBorderHost, int i, int i2) {
        DivBorderDrawer divBorderDrawer = divBorderHost.getDivBorderDrawer();
        if (divBorderDrawer != null) {
            divBorderDrawer.OooOo00(i, i2);
        }
    }

    public static void OooO0O0(OooO0o_2 divBorderHost) {
        DivBorderDrawer divBorderDrawer = divBorderHost.getDivBorderDrawer();
        if (divBorderDrawer != null) {
            divBorderDrawer.release();
        }
    }
}
