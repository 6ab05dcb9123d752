/*
 * ViewPager that takes its height from the natural height of its first child rather than from its
 * parent.
 */
package app.colorgame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MeasuredViewPager extends ViewPager {
    /**
     * Static, so it is shared by every instance and only grows: once a tall first child is
     * measured, all MeasuredViewPagers keep at least that height.
     */
    public static int maxChildHeight;

    public MeasuredViewPager(Context context) {
        super(context);
    }

    public MeasuredViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.ViewGroup, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Of all the children, only index 0 is measured here.
        for (int i = 0; i < getChildCount(); i++) {
            if (i == 0) {
                View view = getChildAt(i);
                // UNSPECIFIED gives the natural height. Only child 0 is measured.
                view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int h = view.getMeasuredHeight();
                if (h > maxChildHeight) {
                    maxChildHeight = h;
                }
            }
        }
        // While the height is 0, the parent's spec is kept.
        int heightMeasureSpec2 = maxChildHeight != 0 ? View.MeasureSpec.makeMeasureSpec(maxChildHeight, View.MeasureSpec.EXACTLY) : heightMeasureSpec;
        // The children are measured again by ViewPager with the chosen height spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec2);
    }

    @Override // androidx.viewpager.widget.ViewPager
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
