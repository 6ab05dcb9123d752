/*
 * Supplies the two AdHelper walkers of a view scan. The root walker gathers the distinct root
 * views of the active sessions' visible ad views, orders them by z-index and hands each to the
 * listener together with the view walker. The view walker describes a view by its screen rectangle
 * and hands on its direct children, optionally sorted by elevation. Both are single instances
 * reused for every scan.
 */
package app.omid.processor;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;

import ad.util.SessionJsonUtils;
import ad.util.ViewUtils;

import app.omid.SessionRegistry;
import app.omid.impl.AdSessionImpl;

import org.json.JSONObject;

/**
 * The two walkers of a scan: createAdHelper starts at the root views of the running sessions' ad
 * views; getAdHelper walks the children of one view.
 */
public class AppLauncher {
    private final AdHelper viewHelper = new AdHelper() {
        // Reused by every buildViewState call to receive the on-screen position, so no array is
        // made per view.
        private final int[] location = new int[2];

        @Override
        public JSONObject buildViewState(View view) {
            if (view == null) {
                // A null view is described as an empty rectangle at the origin.
                return SessionJsonUtils.createRectObject(0, 0, 0, 0);
            }
            view.getLocationOnScreen(location);
            return SessionJsonUtils.createRectObject(location[0], location[1], view.getWidth(), view.getHeight());
        }

        @Override
        public void dispatch(View view, JSONObject viewState, ViewStateListener listener, boolean orderByZ, boolean covered) {
            if (!(view instanceof ViewGroup)) {
                return;
            }
            ViewGroup group = (ViewGroup) view;
            // Children are copied into a list so they can be sorted without touching the group's
            // own order.
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            if (orderByZ) {
                // a stable sort keeps the drawing order of children at the same height
                Collections.sort(children, (a, b) -> Float.compare(a.getZ(), b.getZ()));
            }
            for (View child : children) {
                listener.onViewState(child, this, viewState, covered);
            }
        }
    };

    private final AdHelper rootHelper = new AdHelper() {
        @Override
        public JSONObject buildViewState(View view) {
            // The root walker stands for no real view, so its state is always an empty rectangle.
            return SessionJsonUtils.createRectObject(0, 0, 0, 0);
        }

        @Override
        public void dispatch(View view, JSONObject viewState, ViewStateListener listener, boolean orderByZ, boolean covered) {
            List<View> roots = new ArrayList<>();
            // Identity decides duplicates: two ad views in the same window share one root, which
            // is then walked once.
            IdentityHashMap<View, View> seen = new IdentityHashMap<>();
            for (AdSessionImpl session : SessionRegistry.getInstance().getActiveSessions()) {
                View adView = session.getAdView();
                if (adView == null || !ViewUtils.isViewVisible(adView)) {
                    continue;
                }
                View root = adView.getRootView();
                if (root != null && !seen.containsKey(root)) {
                    seen.put(root, root);
                    roots.add(root);
                }
            }
            // Roots are handed over from the lowest z-index to the highest.
            Collections.sort(roots, (a, b) -> Float.compare(ViewUtils.getZIndex(a), ViewUtils.getZIndex(b)));
            for (View root : roots) {
                // Passing viewHelper makes the listener continue into each root's children with
                // the per-view walker.
                listener.onViewState(root, viewHelper, viewState, covered);
            }
        }
    };

    public AdHelper createAdHelper() {
        return rootHelper;
    }

    public AdHelper getAdHelper() {
        return viewHelper;
    }
}
