/*
 * Starts a view-tree walk at the window level. Instead of the given root, it visits the root view
 * of each visible ad view among the tracker's active sessions, and passes the fallback traverser
 * to walk below each root. findRootViews collects these roots, drops repeats by identity and sorts
 * them by z. describeView ignores its view and reports a zero rectangle plus the current output
 * device status.
 */
package ad.traversal;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;

import ad.session.AdSessionImpl;

import ad.session.manager.SessionTracker;

import ad.util.HdmiOutputMonitor;
import ad.util.SessionJsonUtils;
import ad.util.ViewUtils;

import org.json.JSONObject;

public class WindowTraverser implements ViewTraverser {
    private final ViewTraverser fallback;

    public WindowTraverser(ViewTraverser fallback) {
        this.fallback = fallback;
    }

    @Override
    public void traverse(View root, JSONObject baseRect, ChildVisitor visitor, boolean orderByZ, boolean verticalInherit) {
        // root and orderByZ are ignored; the order always comes from the z sort in findRootViews.
        Iterator it = findRootViews().iterator();
        while (it.hasNext()) {
            visitor.visit((View) it.next(), this.fallback, baseRect, verticalInherit);
        }
    }

    /** Collects the distinct root views of the active sessions' ad views, ordered by ascending z value. */
    @NonNull
    public ArrayList<View> findRootViews() {
        View rootView;
        ArrayList<View> rootViews = new ArrayList<>();
        SessionTracker tracker = SessionTracker.getInstance();
        if (tracker != null) {
            Collection<AdSessionImpl> sessions = tracker.getActiveSessions();
            // Identity keys mean two sessions whose ad views share one root yield a single entry.
            IdentityHashMap<View, View> seenViewMap = new IdentityHashMap<>((sessions.size() * 2) + 3);
            Iterator it = sessions.iterator();
            while (it.hasNext()) {
                AdSessionImpl session = (AdSessionImpl) it.next();
                View adView = session.getAdView();
                if (!(adView == null || !ViewUtils.isViewVisible(adView) || (rootView = adView.getRootView()) == null || seenViewMap.containsKey(rootView))) {
                    seenViewMap.put(rootView, rootView);
                    float zIndex = ViewUtils.getZIndex(rootView);
                    int j = rootViews.size();
                    // This is an insertion sort that steps left past strictly larger z values, so
                    // roots with equal z keep session order. With existing z values [0, 5] and a
                    // new root at z 3, j goes from 2 to 1 and the list becomes [0, 3, 5].
                    while (j > 0 && ViewUtils.getZIndex(rootViews.get(j - 1)) > zIndex) {
                        j--;
                    }
                    rootViews.add(j, rootView);
                }
            }
        }
        return rootViews;
    }

    @Override
    public JSONObject describeView(View target) {
        JSONObject info = SessionJsonUtils.createRectObject(0, 0, 0, 0);
        SessionJsonUtils.putNoOutputDevice(info, HdmiOutputMonitor.getStatus());
        return info;
    }
}
