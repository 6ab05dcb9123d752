/*
 * Combines a ViewPager and a CirclePageIndicator, both inflated from one layout, into a carousel
 * that can advance itself on a timer. initAttributes reads the XML attributes once during
 * construction and pushes indicator styling through small setters that forward to the indicator.
 * Attaching to a window schedules an AutoSlideRunnable. Its run calls advancePage, which moves one
 * page forward or jumps back to page 0, then reposts the task while autoSlide is still true.
 * Detaching calls stopAutoSlide to remove the scheduled task. Paging only works after setAdapter,
 * because advancePage does nothing while the pager has no adapter.
 */
package app.colorgame;

import infinite.pager.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;

public class AutoSlideViewPager extends FrameLayout {
    /**
     * Gates both the first scheduling in startAutoSlide and every repost in advancePage, so
     * setting it false through setAutoSlideEnabled lets a pending run finish once and then stops
     * the cycle.
     */
    public boolean autoSlide;
    /**
     * Delay in milliseconds between page advances, read from the autoSlideDuration attribute, with
     * 4000 when the attribute is absent.
     */
    public long autoSlideDuration;
    /**
     * Created lazily by startAutoSlide and kept, so that stopAutoSlide passes removeCallbacks the
     * same instance that was posted.
     */
    public AutoSlideRunnable autoSlideTask;
    /**
     * Height-to-width factor used by onMeasure only when isAspectRatio is true; the default 0.32
     * makes a 1000 px wide view 320 px tall.
     */
    public float aspectRatio;
    public final int defaultGravity;
    public CirclePageIndicator indicator;
    public int indicatorGravity;
    public int indicatorMarginHorizontal;
    public int indicatorMarginVertical;
    public int indicatorVisibility;
    public boolean isAspectRatio;
    public ViewPager pager;

    /**
     * Holds the view through a WeakReference so a queued task does not keep the view reachable;
     * once the view is collected, run does nothing and the chain of reposts ends.
     */
    public static final class AutoSlideRunnable implements Runnable {
        public final WeakReference<AutoSlideViewPager> pagerRef;

        public AutoSlideRunnable(AutoSlideViewPager view) {
            this.pagerRef = new WeakReference<>(view);
        }

        @Override // java.lang.Runnable
        public void run() {
            AutoSlideViewPager view = this.pagerRef.get();
            if (view != null) {
                view.advancePage();
            }
        }
    }

    /**
     * Both constructors set the same defaults before initAttributes, which reads indicatorGravity
     * and indicatorVisibility as fallbacks and may replace them from XML.
     */
    public AutoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.defaultGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.indicatorGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.indicatorVisibility = View.VISIBLE;
        this.autoSlideDuration = 4000L;
        this.autoSlide = false;
        initAttributes(context, attrs);
    }

    public AutoSlideViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.defaultGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.indicatorGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.indicatorVisibility = View.VISIBLE;
        this.autoSlideDuration = 4000L;
        this.autoSlide = false;
        initAttributes(context, attrs);
    }

    /**
     * The layout is inflated first because every setter called below forwards to the indicator
     * found in it. The margins are read before setIndicatorGravity because that call copies them
     * into the indicator's layout params; in the other order the params would carry zero margins.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        LayoutInflater.from(context).inflate(R.layout.pager_number_layout, this);
        this.pager = (ViewPager) findViewById(R.id.pager);
        this.indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InfiniteViewPager);
        try {
            this.isAspectRatio = a.getBoolean(R.styleable.InfiniteViewPager_isAspectRatio, false);
            this.aspectRatio = a.getFloat(R.styleable.InfiniteViewPager_aspectRatio, 0.32f);
            this.autoSlide = a.getBoolean(R.styleable.InfiniteViewPager_autoSlide, false);
            this.autoSlideDuration = a.getInt(R.styleable.InfiniteViewPager_autoSlideDuration, 4000);
            this.indicatorMarginVertical = a.getDimensionPixelSize(R.styleable.InfiniteViewPager_indicatorMarginVertical, getResources().getDimensionPixelSize(R.dimen.default_indicator_margin_vertical));
            this.indicatorMarginHorizontal = a.getDimensionPixelSize(R.styleable.InfiniteViewPager_indicatorMarginHorizontal, getResources().getDimensionPixelSize(R.dimen.default_indicator_margin_horizontal));
            setIndicatorGravity(a.getInt(R.styleable.InfiniteViewPager_indicatorGravity, this.indicatorGravity));
            // The integer from XML goes straight to View.setVisibility, so it has to be one of the
            // View.VISIBLE, INVISIBLE or GONE values.
            this.indicatorVisibility = a.getInt(R.styleable.InfiniteViewPager_indicatorVisibility, this.indicatorVisibility);
            setIndicatorVisibility(this.indicatorVisibility);
            // Colors, radius, gap and clickability are forwarded only when the indicator is
            // visible; otherwise the indicator keeps the values from its own initAttributes.
            if (this.indicatorVisibility == View.VISIBLE) {
                int unselectedColor = a.getColor(R.styleable.InfiniteViewPager_unselectedColor, Color.WHITE);
                // A value of 0 is skipped, for a color as well as for the sizes below, so the
                // indicator keeps its own default instead of receiving transparent or zero.
                if (unselectedColor != 0) {
                    setUnselectedColor(unselectedColor);
                }
                int selectedColor = a.getColor(R.styleable.InfiniteViewPager_selectedColor, Color.BLACK);
                if (selectedColor != 0) {
                    setSelectedColor(selectedColor);
                }
                int radius = a.getDimensionPixelSize(R.styleable.InfiniteViewPager_indicatorRadius, (int) (3.0f * density));
                if (radius != 0) {
                    setRadius(radius);
                }
                int margin = a.getDimensionPixelSize(R.styleable.InfiniteViewPager_marginBtwIndicators, (int) (4.0f * density));
                if (margin != 0) {
                    setMargin(margin);
                }
                setIndicatorClickable(a.getBoolean(R.styleable.InfiniteViewPager_clickable, true));
            }
        } finally {
            // Recycling in finally releases the TypedArray even when a read or a setter throws.
            a.recycle();
        }
    }

    /**
     * With 5 pages and the current item at 4, the pager jumps to 0 without animation; at item 2 it
     * animates to 3. The repost goes through the pager, whereas startAutoSlide posts through this
     * view.
     */
    public void advancePage() {
        if (this.pager != null && this.pager.getAdapter() != null) {
            int current = this.pager.getCurrentItem() + 1;
            if (this.pager.getCurrentItem() == this.pager.getAdapter().getCount() - 1) {
                this.pager.setCurrentItem(0, false);
            } else {
                this.pager.setCurrentItem(current, true);
            }
            if (this.autoSlide && this.autoSlideTask != null) {
                this.pager.postDelayed(this.autoSlideTask, this.autoSlideDuration);
            }
        }
    }

    /**
     * Each call posts the task once more; it is called from onAttachedToWindow and paired with
     * stopAutoSlide in onDetachedFromWindow.
     */
    public void startAutoSlide() {
        if (this.autoSlide) {
            if (this.autoSlideTask == null) {
                this.autoSlideTask = new AutoSlideRunnable(this);
            }
            postDelayed(this.autoSlideTask, this.autoSlideDuration);
        }
    }

    public void stopAutoSlide() {
        if (this.autoSlideTask != null) {
            removeCallbacks(this.autoSlideTask);
        }
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoSlide();
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoSlide();
    }

    @Override // android.widget.FrameLayout, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's height spec with an exact height derived from the width; for
        // example, a width of 1080 and a ratio of 0.32 round to 346.
        if (this.isAspectRatio) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.round(this.aspectRatio * View.MeasureSpec.getSize(widthMeasureSpec)), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The adapter is set on the pager first because setViewPager reads the page count from the
     * pager's adapter.
     */
    public void setAdapter(InfinitePagerAdapter adapter) {
        this.pager.setAdapter(adapter);
        this.indicator.setViewPager(this.pager);
    }

    public void setAutoSlideEnabled(boolean value) {
        this.autoSlide = value;
    }

    public void setIndicatorClickable(boolean value) {
        this.indicator.setClickable(value);
    }

    /**
     * New layout params are built on every call from the current margin fields, so margins changed
     * afterwards only take effect on the next call.
     */
    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        // The horizontal margin goes on both sides and the vertical margin on
        // top and bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = this.indicatorGravity;
        params.setMargins(this.indicatorMarginHorizontal, this.indicatorMarginVertical, this.indicatorMarginHorizontal, this.indicatorMarginVertical);
        this.indicator.setLayoutParams(params);
    }

    public void setIndicatorVisibility(int visibility) {
        this.indicator.setVisibility(visibility);
    }

    public void setMargin(int margin) {
        this.indicator.setMargin(margin);
    }

    public void setRadius(int radius) {
        this.indicator.setRadius(radius);
    }

    public void setSelectedColor(int color) {
        this.indicator.setSelectedColor(color);
    }

    public void setUnselectedColor(int color) {
        this.indicator.setUnselectedColor(color);
    }
}
