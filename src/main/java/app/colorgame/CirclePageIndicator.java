/*
 * Draws one filled circle per page in a row, colored to mark the selected page, and lets a tap on
 * a circle select that page in the attached ViewPager. setViewPager reads the page count from the
 * adapter and registers pageListener, which updates currentPage and redraws when the page changes.
 * onMeasure sizes the view to the row of circles plus padding. The radius and gap setters trigger
 * a new layout; the color setters only store the value, which is used at the next draw.
 */
package app.colorgame;

import infinite.pager.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View {
    public boolean clickable;
    /**
     * Index of the highlighted circle, changed only by pageListener.
     */
    public int currentPage;
    public int margin;
    public Paint paint;
    /**
     * Set once, in setViewPager, and stays 0 until an adapter is found there.
     */
    public int pageCount;
    public int radius;
    public final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override // androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener, androidx.viewpager.widget.ViewPager.OnPageChangeListener
        public void onPageSelected(int position) {
            if (CirclePageIndicator.this.viewPager != null) {
                PagerAdapter adapter = CirclePageIndicator.this.viewPager.getAdapter();
                if (adapter != null) {
                    if (adapter instanceof InfinitePagerAdapter) {
                        // For an empty adapter, itemPositionFor yields PagerAdapter.POSITION_NONE,
                        // which matches no circle index, so no circle is highlighted.
                        position = ((InfinitePagerAdapter) adapter).itemPositionFor(position);
                    }
                    // A redraw is requested only when the index actually changes.
                    if (CirclePageIndicator.this.currentPage != position) {
                        CirclePageIndicator.this.currentPage = position;
                        CirclePageIndicator.this.invalidate();
                    }
                }
            }
        }
    };
    public int selectedColor;
    public int unselectedColor;
    public ViewPager viewPager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pageCount = 0;
        this.currentPage = 0;
        initAttributes(context, attrs);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.pageCount = 0;
        this.currentPage = 0;
        initAttributes(context, attrs);
    }

    /**
     * On success the TypedArray is recycled inside the try block; the catch recycles it on failure
     * and rethrows, so it is released exactly once on either path.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator);
        try {
            this.margin = a.getDimensionPixelSize(R.styleable.CirclePageIndicator_marginBtwIndicators, (int) (4.0f * density));
            this.radius = a.getDimensionPixelSize(R.styleable.CirclePageIndicator_indicatorRadius, (int) (3.0f * density));
            // Defaults are opaque black for selected, white for unselected, a 4 dp gap and a 3 dp
            // radius.
            this.selectedColor = a.getColor(R.styleable.CirclePageIndicator_selectedColor, Color.BLACK);
            this.unselectedColor = a.getColor(R.styleable.CirclePageIndicator_unselectedColor, Color.WHITE);
            this.clickable = a.getBoolean(R.styleable.CirclePageIndicator_clickable, true);
            a.recycle();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        } catch (Throwable th) {
            a.recycle();
            throw th;
        }
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pages nothing is drawn, and onMeasure gives the view only its padding.
        if (this.pageCount > 0) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int diameter = this.radius * 2;
            // The loop draws every circle but the last and steps left by one diameter plus the
            // gap; the last is drawn after the loop at the final left. With radius 6, gap 8 and no
            // padding, the centers fall at x = 6, 26 and 46.
            for (int i = 0; i < this.pageCount - 1; i++) {
                this.paint.setColor(i == this.currentPage ? this.selectedColor : this.unselectedColor);
                canvas.drawCircle(this.radius + left, this.radius + top, this.radius, this.paint);
                left = left + diameter + this.margin;
            }
            this.paint.setColor((this.pageCount - 1) == this.currentPage ? this.selectedColor : this.unselectedColor);
            canvas.drawCircle(left + this.radius, this.radius + top, this.radius, this.paint);
        }
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured width is padding plus n diameters plus (n − 1) gaps, and the height is
        // padding plus one diameter, regardless of the parent's specs. With 3 pages, radius 6 and
        // gap 8 that gives 12 + 20 + 20 = 52 by 12.
        int left = getPaddingLeft() + getPaddingRight();
        int hei = getPaddingTop() + getPaddingBottom();
        if (this.pageCount > 0) {
            int diameter = this.radius * 2;
            left += diameter;
            hei += diameter;
            for (int i = 1; i < this.pageCount; i++) {
                left += this.margin + diameter;
            }
        }
        setMeasuredDimension(View.MeasureSpec.makeMeasureSpec(left, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(hei, View.MeasureSpec.EXACTLY));
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN selects a page. Each circle owns a slot from its left edge to one
        // diameter plus one gap further; with radius 6 and gap 8, x from 0 to 20 picks page 0 and
        // x up to 40 picks page 1. Every event returns true, so this view consumes all touches.
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.clickable) {
            int left = getPaddingLeft();
            int diameter = this.radius * 2;
            for (int i = 0; i < this.pageCount; i++) {
                if (event.getX() >= left && event.getX() <= left + diameter + this.margin) {
                    this.viewPager.setCurrentItem(i);
                    return true;
                }
                left = left + diameter + this.margin;
            }
        }
        return true;
    }

    public void setMargin(int margin) {
        this.margin = margin;
        requestLayout();
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    /**
     * The page count is read only here, so the adapter has to be on the pager before this call,
     * and later changes to its count are not picked up. Each call also registers pageListener
     * again.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this.pageListener);
        PagerAdapter adapter = (InfinitePagerAdapter) this.viewPager.getAdapter();
        if (adapter != null) {
            this.pageCount = adapter.getCount();
        }
        if (this.pageCount > 0) {
            requestLayout();
        }
    }

    public int getMargin() {
        return this.margin;
    }

    public int getRadius() {
        return this.radius;
    }

    @Override // android.view.View
    public void setClickable(boolean value) {
        this.clickable = value;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }
}
