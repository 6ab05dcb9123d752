/*
 * Picks one RecyclerView item as active, based on how much of it is on screen and where it sits,
 * and calls onActive and onInactive on holders that implement RecyclerAdapter.VisibleItem.
 * selectMostVisible scans the laid-out positions and keeps those at least visibleThresholdPercent
 * visible. It then takes either the first of them (modeFirst) or the one whose centre is closest
 * to a focus line (any other mode). currentItem carries the active holder between calls, so each
 * scan deactivates the previous choice when it changes. releaseIfHidden deactivates the current
 * item once it falls below the threshold.
 */
package com.bytedance.adsdk.ugeno.recycler;

import android.graphics.Rect;
import android.view.View;

import com.bytedance.sdk.component.widget.recycler.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import util.ProcessUtils;

public class VisibilityTracker {

    /**
     * Compared with >=. For example, 60 means at least 120 rows of a 200 px tall item must be
     * visible.
     */
    public int visibleThresholdPercent = 60;

    public RecyclerAdapter.VisibleItem currentItem;

    public static int modeFirst = 0;

    public static int modeDefault = 1;

    /**
     * Only modeFirst changes behaviour. Any other value uses closest-to-focus selection.
     */
    public int mode = modeDefault;

    /**
     * For example, a 2300 px screen puts the focus line at 1000. A view at y 900 and 400 tall has
     * its centre at 1100, giving a distance of 100.
     */
    public final int computeDistanceToCenter(View view) {
        double screenHeight = ProcessUtils.getScreenHeight(view.getContext());
        // Focus line sits slightly above the vertical middle of the screen.
        int visibleCenterY = (int) (screenHeight / 2.3);

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int viewCenterY = location[1] + view.getHeight() / 2;
        return Math.abs(viewCenterY - visibleCenterY);
    }

    /**
     * The percentage is truncated: 150 visible rows of 200 gives 75. It returns -1 when no part is
     * visible or the measured height is 0, which fails any non-negative threshold.
     */
    public final int getVisiblePercent(View view) {
        Rect localVisibleRect = new Rect();
        if (view.getLocalVisibleRect(localVisibleRect)) {
            int visibleHeight = localVisibleRect.height();
            int fullHeight = view.getMeasuredHeight();
            if (fullHeight > 0) {
                return (visibleHeight * 100) / fullHeight;
            }
        }
        return -1;
    }

    public final boolean isVisibleEnough(View itemView, int thresholdPercent) {
        Rect visibleRect = new Rect();
        boolean visible = itemView.getLocalVisibleRect(visibleRect);
        return visible && itemView.getVisibility() == View.VISIBLE && getVisiblePercent(itemView) >= thresholdPercent;
    }

    /**
     * Returns the chosen adapter position, or -1 when the layout manager is not a
     * LinearLayoutManager or no item qualifies.
     */
    public int selectMostVisible(RecyclerView recyclerView) {
        com.bytedance.sdk.component.widget.recycler.LinearLayoutManager layoutManager;
        if (recyclerView.getLayoutManager() instanceof com.bytedance.sdk.component.widget.recycler.LinearLayoutManager) {
            layoutManager = (com.bytedance.sdk.component.widget.recycler.LinearLayoutManager) recyclerView.getLayoutManager();
        } else {
            layoutManager = null;
        }
        if (layoutManager != null) {
            int firstPos = layoutManager.o();
            int lastPos = layoutManager.ig();

            LinkedHashMap<Integer, RecyclerAdapter.VisibleItem> visibleItems = new LinkedHashMap<>();

            for (int i = firstPos; i <= lastPos; i++) {
                RecyclerView.ViewHolder holder = recyclerView.p(i);
                if (!(holder instanceof RecyclerAdapter.VisibleItem)) {
                    continue;
                }

                RecyclerAdapter.VisibleItem visibilityHandler = (RecyclerAdapter.VisibleItem) holder;
                View itemView = visibilityHandler.getItemView();
                if (itemView == null) {
                    continue;
                }

                if (!isVisibleEnough(itemView, visibleThresholdPercent)) {
                    continue;
                }

                // In first mode the first sufficiently visible item wins.
                if (mode == modeFirst) {
                    if (currentItem != null && currentItem != visibilityHandler) {
                        currentItem.onInactive();
                    }
                    visibilityHandler.onActive();
                    currentItem = visibilityHandler;
                    return i;
                }

                visibleItems.put(i, visibilityHandler);
            }

            // Uses a strict comparison, so among items at equal distance the earliest position in
            // the scan wins.
            int minDistance = Integer.MAX_VALUE;
            int bestPosition = -1;
            RecyclerAdapter.VisibleItem bestHandler = null;

            for (Map.Entry<Integer, RecyclerAdapter.VisibleItem> entry : visibleItems.entrySet()) {
                int position = entry.getKey();
                RecyclerAdapter.VisibleItem visibilityHandler = entry.getValue();
                View itemView = visibilityHandler.getItemView();
                int distance = computeDistanceToCenter(itemView);
                if (distance < minDistance) {
                    minDistance = distance;
                    bestHandler = visibilityHandler;
                    bestPosition = position;
                }
            }

            // When nothing qualifies, bestHandler is null: the previous item is deactivated,
            // currentItem is cleared, and -1 is returned.
            if (currentItem != bestHandler) {
                if (currentItem != null) {
                    currentItem.onInactive();
                }
                currentItem = bestHandler;
            }

            // onActive runs on every scan, even when the same item stays current, so
            // implementations can receive repeated calls.
            if (currentItem != null) {
                currentItem.onActive();
                return bestPosition;
            }
        }

        return -1;
    }

    /**
     * currentItem is not cleared here. A later scan that picks the same item calls onActive again,
     * and one that picks another item calls onInactive on this one a second time.
     */
    public void releaseIfHidden() {
        if (currentItem != null && currentItem.getItemView() != null) {
            if (!isVisibleEnough(currentItem.getItemView(), visibleThresholdPercent)) {
                currentItem.onInactive();
            }
        }
    }
}
