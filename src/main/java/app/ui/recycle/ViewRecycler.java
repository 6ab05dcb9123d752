/*
 * Pools detached views for reuse, one SparseArray per view type, keyed by the position the view
 * last held. setViewTypeCount must run before any other call, since it builds the pools and
 * currentScrapViews, the shortcut used when there is only one type. scrapActiveViews moves views
 * out of activeViews into the pools and then trims them. getScrapView prefers the view kept for
 * the same position and otherwise takes the one with the highest key in its pool.
 */
package app.ui.recycle;

import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {
    public SparseArray<View>[] scrapViews;

    public int viewTypeCount;

    public SparseArray<View> currentScrapViews;

    public View[] activeViews = new View[0];
    public int[] activeViewTypes = new int[0];

    /**
     * Removes and returns the view stored under position; otherwise the entry with the highest
     * key, since SparseArray keys are sorted; null when the pool is empty.
     */
    public static View findScrapView(SparseArray<View> scrapViews, int position) {
        int index;

        int size;
        View result;
        if ((size = scrapViews.size()) > 0) {
            for (index = 0; index < size; ++index) {
                int fromPosition = scrapViews.keyAt(index);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }

            // no view kept for this position, reuse the last one
            index = size - 1;
            result = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return result;
        } else {
            return null;
        }
    }

    public void addScrapView(View scrap, int position, int viewType) {
        if (this.viewTypeCount == 1) {
            this.currentScrapViews.put(position, scrap);
        } else {
            this.scrapViews[viewType].put(position, scrap);
        }

        // Clears the accessibility delegate so a reused view keeps no delegate from its old
        // position.
        scrap.setAccessibilityDelegate(null);
    }

    public View getScrapView(int position, int viewType) {
        View scrapView;
        if (this.viewTypeCount == 1) {
            scrapView = findScrapView(this.currentScrapViews, position);
        } else {
            int whichScrap = viewType;
            // An out-of-range view type returns null instead of throwing.
            if (whichScrap >= 0 && whichScrap < this.scrapViews.length) {
                scrapView = findScrapView(this.scrapViews[whichScrap], position);
            } else {
                scrapView = null;
            }
        }

        return scrapView;
    }

    /**
     * Trims each pool to at most activeViews.length entries, dropping the highest keys first; e.g.
     * 5 scraps with 3 active views remove the 2 highest, and a pool already small enough is left
     * alone.
     */
    public final void trimScrapHeap() {
        int extras = this.activeViews.length;
        int typeCount = this.viewTypeCount;
        SparseArray<View>[] scrapViews = this.scrapViews;

        for (int i = 0; i < typeCount; ++i) {
            SparseArray<View> scrap = scrapViews[i];
            int scrapCount = scrap.size();
            int excess = scrapCount - extras;
            int j = scrapCount - 1;

            for (int k = 0; k < excess; ++k) {
                scrap.remove(scrap.keyAt(j--));
            }
        }
    }

    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        } else {
            SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];

            for (int i = 0; i < viewTypeCount; ++i) {
                scrapViews[i] = new SparseArray<>();
            }

            this.viewTypeCount = viewTypeCount;
            this.currentScrapViews = scrapViews[0];
            this.scrapViews = scrapViews;
        }
    }

    public void scrapActiveViews() {
        View[] activeViews = this.activeViews;
        int[] activeViewTypes = this.activeViewTypes;
        boolean multipleScraps = this.viewTypeCount > 1;
        SparseArray<View> scrapViews = this.currentScrapViews;

        // Walks backwards, resetting each slot to null and type -1 so the slot no longer holds the
        // view once it is pooled.
        for (int i = activeViews.length - 1; i >= 0; --i) {
            View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];
                activeViews[i] = null;
                activeViewTypes[i] = -1;
                // Only negative types such as -1 are refused; those views are dropped rather than
                // pooled.
                if (this.isValidViewType(whichScrap)) {
                    if (multipleScraps) {
                        scrapViews = this.scrapViews[whichScrap];
                    }

                    // The key is the slot index i, which getScrapView later matches against a
                    // requested position.
                    scrapViews.put(i, victim);
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        this.trimScrapHeap();
    }

    public boolean isValidViewType(int viewType) {
        return viewType >= 0;
    }
}
