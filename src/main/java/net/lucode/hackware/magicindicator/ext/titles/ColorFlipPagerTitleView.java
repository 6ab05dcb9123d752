/*
 * Snaps the title's text color instead of blending it. Entering at or past changePercent shows
 * OooO and leaving at or past it shows OooOO0, with the other color used below the threshold.
 */
package net.lucode.hackware.magicindicator.ext.titles;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    public float changePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void OooO00o(int index, int totalCount, float enterPercent, boolean leftToRight) { // 进入
        if (enterPercent >= changePercent) {
            setTextColor(OooO);
        } else {
            setTextColor(OooOO0);
        }
    }

    @Override
    public void OooO0Oo(int index, int totalCount, float leavePercent, boolean leftToRight) { // 离开
        if (leavePercent >= changePercent) {
            setTextColor(OooOO0);
        } else {
            setTextColor(OooO);
        }
    }

    /**
     * Left empty, so these calls do not run the superclass version.
     */
    @Override
    public void OooO0O0(int index, int totalCount) {
    }

    @Override
    public void OooO0OO(int index, int totalCount) {
    }

    public float getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }
}
