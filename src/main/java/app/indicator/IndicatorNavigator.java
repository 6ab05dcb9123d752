/*
 * Turns ViewPager scroll callbacks into per-page enter and leave progress, plus selected and
 * deselected events, for an OnScrollListener. The caller feeds setTotalCount, setScrollState,
 * onPageSelected and onPageScrolled, and scrollState decides which branch onPageScrolled takes.
 * positionOffsets stores each page's last leave fraction, where 1 means fully left, and
 * selectedPositions stores the last selection report. Both maps are used to skip repeat events and
 * are cleared by setTotalCount.
 */
package app.indicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.viewpager.widget.ViewPager;

/**
 * 指示器页面切换进度转换器，用于将ViewPager页面滚动状态转换为进入/离开进度
 */
public class IndicatorNavigator {
    public int currentIndex;
    /**
     * Holds the last combined progress (page plus offset), used to find the scroll direction and
     * to skip duplicate callbacks.
     */
    public float scrollPercent;
    /**
     * Holds the page selected before the current one, so dispatchDeselect still reports it when
     * filtering is active.
     */
    public int lastIndex;
    /**
     * When false, unforced enter and leave reports are filtered in dispatchSelect and
     * dispatchDeselect.
     */
    public boolean followTouch;
    public OnScrollListener scrollListener;
    public int totalCount;
    public int scrollState;
    public SparseBooleanArray selectedPositions = new SparseBooleanArray();
    public SparseArray<Float> positionOffsets = new SparseArray<Float>();

    public void onPageScrolled(int state, float percent, int offset) {
        float progress = state + percent;
        boolean leftToRight;
        // Going from 1.4 to 1.6 counts as leftToRight; equal progress also counts as leftToRight.
        leftToRight = scrollPercent <= progress;

        if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
            if (progress == scrollPercent) {
                return;
            }
            boolean forward = true;
            // The second page in play is usually the next one. At an exact page boundary reached
            // while moving forward, it is the previous page instead, and the roles swap.
            int extraIndex = state + 1;
            // Example: from 0.9 to state 1 with percent 0, page 0 leaves with 1.0 and page 1
            // enters with 1.0.
            if (percent == 0 && leftToRight) {
                extraIndex = state - 1;
                forward = false;
            }
            for (int i = 0; i < totalCount; i++) {
                // Pages outside the pair that are not yet fully left are forced to a leave
                // fraction of 1.
                if (i != state && i != extraIndex && positionOffsets.get(i, 0f) != 1) {
                    dispatchDeselect(i, 1.0f, leftToRight, true);
                }
            }
            if (forward) {
                // Example with state 2 and percent 0.3: moving forward, page 2 leaves at 0.3 and
                // page 3 enters at 0.3; moving back, page 3 leaves at 0.7 and page 2 enters at
                // 0.7.
                if (leftToRight) {
                    dispatchDeselect(state, percent, true, false);
                    dispatchSelect(extraIndex, percent, true, false);
                } else {
                    dispatchDeselect(extraIndex, 1.0f - percent, false, false);
                    dispatchSelect(state, 1.0f - percent, false, false);
                }
            } else {
                dispatchDeselect(extraIndex, 1.0f - percent, true, false);
                dispatchSelect(state, 1.0f - percent, true, false);
            }
        } else {
            // When idle, every other page is snapped to deselected and fully left, and the current
            // page to fully entered and selected.
            for (int i = 0; i < totalCount; i++) {
                if (i != currentIndex) {
                    if (selectedPositions.get(i, true)) {
                        markDeselected(i);
                    }
                    if (positionOffsets.get(i, 0f) != 1) {
                        dispatchDeselect(i, 1.0f, false, true);
                    }
                }
            }
            dispatchSelect(currentIndex, 1.0f, false, true);
            markSelected(currentIndex);
        }
        scrollPercent = progress;
    }

    public final void markSelected(int index) {
        if (scrollListener != null) {
            scrollListener.onSelected(index, totalCount);
        }
        selectedPositions.put(index, true);
    }

    public final void dispatchSelect(int index, float enterPercent, boolean leftToRight, boolean force) {
        // Unforced enter reports for pages other than the current one are dropped unless
        // followTouch is set or the user is dragging.
        if (!followTouch && index != currentIndex && scrollState != ViewPager.SCROLL_STATE_DRAGGING && !force) {
            return;
        }
        if (scrollListener != null) {
            scrollListener.onEnterProgress(index, totalCount, enterPercent, leftToRight);
        }
        // Stores 1 minus the enter fraction, so a fully entered page records 0 in the same map as
        // leave fractions.
        positionOffsets.put(index, 1.0f - enterPercent);
    }

    public final void dispatchDeselect(int index, float leavePercent, boolean leftToRight, boolean force) {
        // Unforced leave reports pass only for the last page, while dragging, with followTouch, or
        // for a neighbour of the current page that is not already fully left.
        if (!followTouch && index != lastIndex && scrollState != ViewPager.SCROLL_STATE_DRAGGING &&
                ((index != currentIndex - 1 && index != currentIndex + 1) || positionOffsets.get(index, 0f) == 1) && !force) {
            return;
        }
        if (scrollListener != null) {
            scrollListener.onLeaveProgress(index, totalCount, leavePercent, leftToRight);
        }
        positionOffsets.put(index, leavePercent);
    }

    public final void markDeselected(int index) {
        if (scrollListener != null) {
            scrollListener.onDeselected(index, totalCount);
        }
        selectedPositions.put(index, false);
    }

    public int getScrollState() {
        return scrollState;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void onPageSelected(int position) {
        // lastIndex must be saved before currentIndex is overwritten.
        lastIndex = currentIndex;
        currentIndex = position;

        markSelected(currentIndex);
        for (int i = 0; i < totalCount; i++) {
            // The default of true means pages with no record get one onDeselected call; after that
            // they are stored as false and skipped.
            if (i != currentIndex && selectedPositions.get(i, true)) {
                markDeselected(i);
            }
        }
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        // Stored progress is indexed by page, so it is dropped whenever the page count changes.
        selectedPositions.clear();
        positionOffsets.clear();
    }

    public void setScrollState(int state) {
        scrollState = state;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setNavigatorScrollListener(OnScrollListener navigatorScrollListener) {
        scrollListener = navigatorScrollListener;
    }

    public interface OnScrollListener {
        void onEnterProgress(int origin, int total, float enterPercent, boolean leftTo);
        void onLeaveProgress(int origin, int total, float leavePercent, boolean leftTo);
        void onSelected(int index, int totalCount);
        void onDeselected(int index, int totalCount);
    }
}
