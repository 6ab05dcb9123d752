/*
 * Drives one or more MagicIndicator views from a ValueAnimator so they can move between pages
 * without a ViewPager scrolling them. Each animated float value is split into a page index and a
 * fractional offset, and that pair is broadcast to every registered indicator as an onPageScrolled
 * call. When the animation ends, an idle scroll state is broadcast and the animator reference is
 * cleared. A static helper returns PositionData for indices outside a list by stepping linearly
 * from the nearest end.
 */
package app.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import position.PositionData;

/**
 * 通过属性动画，让{@link MagicIndicator}有平滑过渡效果
 *
 */
public class IndicatorAnimationHelper {
    /**
     * Every dispatch loops over this list in insertion order; the single-argument constructor adds
     * exactly one indicator.
     */
    public List<MagicIndicator> indicators = new ArrayList<MagicIndicator>();
    /**
     * Reset to null by the end listener, so a non-null value means an animation has not yet
     * finished.
     */
    public ValueAnimator animator;
    public int duration = 150;
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // 将动画值拆分为页码和偏移量，偏移量保持非负
            float value = (Float) animation.getAnimatedValue();
            // The cast truncates toward zero, so for negative values the index and offset must be
            // corrected below.
            int position = (int) value;
            float positionOffset = value - position;
            // Example: -0.3 first gives index 0 and offset -0.3, and this branch turns that into
            // index -1 and offset 0.7; an exact -1.0 becomes index -2 and offset 1.0.
            if (value < 0) {
                position = position - 1;
                positionOffset = 1 + positionOffset;
            }
            // The pixel offset is always passed as 0 because the animation works only in page
            // units.
            dispatchPageScrolled(position, positionOffset, 0);
        }
    };
    //动画结束回调
    public Animator.AnimatorListener animatorEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Indicators are told the scroll is idle before the animator is cleared.
            dispatchScrollState(ViewPager.SCROLL_STATE_IDLE);
            animator = null;
        }
    };

    /**
     * 扩展绘制新的PositionData
     *
     * @param current       当前的PositionData
     * @param index         参考的list索引位置
     * @return 新的PositionData
     */
    public static PositionData extrapolatePositionData(List<PositionData> current, int index) {
        // An in-range index returns the stored object itself; a new object is built only outside
        // the range, and an empty list throws on either path.
        if (index >= 0 && index <= current.size() - 1) {
            return current.get(index);
        } else {
            PositionData result = new PositionData();
            if (index < 0) {
                // Before the start, each coordinate is the first entry's value plus getStep()
                // times the negative index; for example, x 100, step 50 and index -2 give 0.
                PositionData nextData = current.get(0);
                // All four coordinates advance by getStep(), while the per-axis step fields are
                // copied through unchanged.
                result.x = nextData.x + nextData.getStep() * (index);
                result.xStep = nextData.xStep;
                result.y = nextData.y + nextData.getStep() * (index);
                result.yStep = nextData.yStep;
                result.z = nextData.z + nextData.getStep() * (index);
                result.zStep = nextData.zStep;
                result.w = nextData.w + nextData.getStep() * (index);
                result.wStep = nextData.wStep;
            } else {
                PositionData lastData = current.get(current.size() - 1);
                // The multiplier counts steps past the last entry: with 3 entries, index 4 gives 2
                // steps.
                result.x = lastData.x + lastData.getStep() * (index - current.size() + 1);
                result.xStep = lastData.xStep;
                result.y = lastData.y + lastData.getStep() * (index - current.size() + 1);
                result.yStep = lastData.yStep;
                result.z = lastData.z + lastData.getStep() * (index - current.size() + 1);
                result.zStep = lastData.zStep;
                result.w = lastData.w + lastData.getStep() * (index - current.size() + 1);
                result.wStep = lastData.wStep;
            }
            return result;
        }
    }

    public final void dispatchScrollState(int state) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    public final void dispatchPageScrolled(int state, float offset, int offsetPixels) {
        for (MagicIndicator indicator : indicators) {
            indicator.onPageScrolled(state, offset, offsetPixels);
        }
    }

    public IndicatorAnimationHelper() {
    }

    public IndicatorAnimationHelper(MagicIndicator magicIndicator) {
        indicators.add(magicIndicator);
    }


}
