/*
 * Adds scaling on top of the superclass color handling. The title grows linearly from minScale to
 * scale 1 while entering and shrinks back while leaving.
 */
package net.lucode.hackware.magicindicator.ext.titles;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    public float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void OooO00o(int index, int totalCount, float enterPercent, boolean leftToRight) { // 进入
        super.OooO00o(index, totalCount, enterPercent, leftToRight);
        // With minScale 0.75, enterPercent 0.5 gives 0.75 + 0.25 * 0.5 = 0.875; 0 gives 0.75 and 1
        // gives 1.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void OooO0Oo(int index, int totalCount, float leavePercent, boolean leftToRight) { // 离开
        super.OooO0Oo(index, totalCount, leavePercent, leftToRight);
        // This is the reverse ramp: leavePercent 0.4 gives 1 - 0.25 * 0.4 = 0.9, reaching minScale
        // at 1.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
