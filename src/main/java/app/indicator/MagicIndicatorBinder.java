/*
 * Forwards each ViewPager page-change callback to a MagicIndicator unchanged, so the indicator
 * follows the pager's selection, scrolling and scroll state.
 */
package app.indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ViewPager和{@link MagicIndicator}一些适配策略
 *
 */
public class MagicIndicatorBinder {

    /**
     * 让ViewPager与{@link MagicIndicator}进行绑定和联动
     */
    public static void bind(final MagicIndicator indicator,  ViewPager viewPager) {
        // Each call adds another listener, so binding the same pair twice makes the indicator
        // receive every event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });

    }
}
