/*
 * Tracks touch gestures on a view and turns a mostly horizontal drag into a nested scroll:
 * onTouchEvent records the down point, starts a nested scroll once horizontal travel reaches the
 * slop and exceeds vertical travel, and stops it on up or cancel. The nestedScrolling flag is
 * shared with flushPendingScroll, which dispatches one pixel of horizontal nested scroll only
 * while a gesture is active. For a ViewPager, an inner PageScrollListener calls that flush when a
 * drag rests at offset zero on the first or last page.
 */
package app.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * Starts a nested scroll on {@link #view} once a horizontal drag exceeds the touch slop.
 */
public class ScrollInterceptHelper {
    public final View view;

    public final float touchSlop;

    public float initialX;
    public float initialY;

    /**
     * True from the move that crosses the slop until up, cancel or resetScrolling, which keeps
     * startNestedScroll from being called twice per gesture.
     */
    public boolean nestedScrolling;

    public ScrollInterceptHelper(@NonNull final View view) {
        // Uses the system scaled touch slop for this view's context.
        this(view, getTouchSlop(view));
    }

    public ScrollInterceptHelper(@NonNull final ViewPager viewPager) {
        // Delegates to the ViewPager overload, which adds the page listener.
        this(viewPager, getTouchSlop(viewPager));
    }

    @VisibleForTesting
    public ScrollInterceptHelper(@NonNull final ViewPager viewPager, final float touchSlop) {
        this((View) viewPager, touchSlop);
        // Registered after the view constructor has set the view, slop and nested-scrolling flag.
        viewPager.addOnPageChangeListener(new PageScrollListener(viewPager));
    }

    @VisibleForTesting
    public ScrollInterceptHelper(@NonNull final View view, final float touchSlop) {
        this.view = view;
        // Enabling nested scrolling up front lets the later start and dispatch calls reach a
        // nested-scrolling parent.
        ViewCompat.setNestedScrollingEnabled(view, true);
        this.touchSlop = touchSlop;
    }

    public void resetScrolling() {
        nestedScrolling = false;
    }

    public void flushPendingScroll(boolean invisibleToUser) {
        if (nestedScrolling && invisibleToUser) {
            // Reports nothing consumed and one pixel of unconsumed horizontal distance, with no
            // window offset array.
            ViewCompat.dispatchNestedScroll(view, 0, 0, 1, 0, null);
        }
    }

    public void onTouchEvent(@NonNull final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(event.getX() - initialX);
                float deltaY = Math.abs(event.getY() - initialY);
                // If view initiating gesture vertically, don't try to intercept
                if (!nestedScrolling && deltaX >= touchSlop && deltaX > deltaY) {
                    nestedScrolling = true;
                    // Axis 1 is ViewCompat's horizontal flag; with a slop of 8, a move of 10 right
                    // and 3 down starts here, while 10 right and 12 down does not.
                    ViewCompat.startNestedScroll(view, 1);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                nestedScrolling = false;
                ViewCompat.stopNestedScroll(view);
                break;
        }
    }

    public static int getTouchSlop(@NonNull View child) {
        ViewConfiguration configuration = ViewConfiguration.get(child.getContext());
        return configuration.getScaledTouchSlop();
    }

    public class PageScrollListener extends ViewPager.SimpleOnPageChangeListener {
        public final ViewPager viewPager;
        public float lastOffset;
        /**
         * Starts at -1, which matches no ViewPager scroll state, until the first state change
         * arrives.
         */
        public int lastState = -1;

        private PageScrollListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            lastState = state;
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Setting -1 on idle means a new drag needs one onPageScrolled call to store
                // offset 0 before any flush can happen.
                lastOffset = -1;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The adapter must be set here; with 5 pages lastIndex is 4, so only positions 0 and 4
            // qualify.
            int lastIndex = viewPager.getAdapter().getCount() - 1;
            boolean currentlyVisibleToUser =
                    position == 0 || position == lastIndex;
            boolean pageStartedInNonHiddenPage =
                    lastState == ViewPager.SCROLL_STATE_DRAGGING
                            && lastOffset == 0
                            && positionOffset == 0;
            if (currentlyVisibleToUser && pageStartedInNonHiddenPage) {
                // On the first or last page, a drag whose previous and current offsets
                // are both zero flushes the pending nested scroll.
                flushPendingScroll(true);
            }
            lastOffset = positionOffset;
        }
    }
}
