/*
 * Holds the state for one polling cycle over the active ad sessions. scanSessions puts each active
 * session either in a fully visible set or in an obstructed set with a reason. For each visible ad
 * view it records the session id, the chain of ancestors that holds the view, and the session's
 * friendly obstruction views. The traversal then consumes those entries through removeViewId,
 * removeEntry and getViewClass. reset clears everything except the window-focus cache, which
 * carries over from cycle to cycle.
 */
package ad.viewability;

import android.view.View;
import android.view.ViewParent;

import com.iab.omid.library.vungle.walking.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.WeakHashMap;

import ad.session.AdSessionImpl;

import ad.session.manager.SessionTracker;
import ad.session.manager.ObstructionInfo;

import ad.util.ViewUtils;

public class ViewRegistry {
    public final HashMap<View, String> viewIds = new HashMap<>();
    public final HashMap<View, ViewRecord> obstructionRecords = new HashMap<>();
    public final HashMap<String, View> idViews = new HashMap<>();
    public final HashSet<View> parentViews = new HashSet<>();
    public final HashSet<String> fullyVisibleIds = new HashSet<>();
    public final HashSet<String> obstructedIds = new HashSet<>();
    public final HashMap<String, String> obstructionReasons = new HashMap<>();

    public final HashSet<String> overlappedIds = new HashSet<>();

    /**
     * Weakly keyed, so entries for discarded views drop out; reset leaves this map alone, so a
     * view's focus state carries into later cycles.
     */
    public final Map<View, Boolean> focusCache = new WeakHashMap<>();
    /**
     * Set once the traversal reaches an ad view; from then on, views outside the ad's ancestor
     * chain count as possible obstructions rather than underlying content.
     */
    public boolean obstructionPresent;

    /**
     * A view with focus clears its entry and yields FALSE. A view without focus yields its cached
     * value, or caches FALSE the first time it is seen; the value turns TRUE only after
     * consumePendingFocus marks it. Example: on the first unfocused cycle FALSE is cached, the
     * traversal marks it TRUE, and the next unfocused cycle returns TRUE.
     */
    public final Boolean checkWindowFocus(View child) {
        if (child.hasWindowFocus()) {
            focusCache.remove(child);
            return Boolean.FALSE;
        } else if (focusCache.containsKey(child)) {
            return focusCache.get(child);
        } else {
            focusCache.put(child, Boolean.FALSE);
            return Boolean.FALSE;
        }
    }

    public final String getObstructionReason(View target, boolean isOverlapped) {
        if (!target.isAttachedToWindow())
            return "notAttached";
        // An overlapped (picture-in-picture) ad view is not reported for lacking focus.
        if (checkWindowFocus(target) && !isOverlapped)
            return "noWindowFocus";

        // Walks from the view up through each View parent, and the first non-null reason from
        // ViewUtils ends the walk; the ancestors are kept only when the whole chain passes.
        HashSet<View> hierarchyChain = new HashSet<>();
        View currentView = target;
        while (currentView != null) {
            String reason = ViewUtils.findObstructionReason(currentView);
            if (reason != null)
                return reason;
            hierarchyChain.add(currentView);
            ViewParent parent = currentView.getParent();
            if (parent instanceof View)
                currentView = (View) parent;
            else
                currentView = null;
        }

        parentViews.addAll(hierarchyChain);
        return null;
    }

    public final void registerView(ObstructionInfo obstructionInfo, AdSessionImpl adSession) {
        View target = obstructionInfo.getView().get();
        if (target == null)
            return;

        // Several sessions can name the same obstruction view; they share one record that lists
        // every session id, repeats included.
        ViewRecord record = obstructionRecords.get(target);
        if (record != null) {
            record.addSessionId(adSession.getId());
        } else {
            obstructionRecords.put(target, new ViewRecord(obstructionInfo, adSession.getId()));
        }
    }

    public final void registerSessionViews(AdSessionImpl adSession) {
        for (ObstructionInfo obstructionInfo : adSession.getObstructions()) {
            registerView(obstructionInfo, adSession);
        }
    }

    public void reset() {
        viewIds.clear();
        obstructionRecords.clear();
        idViews.clear();
        parentViews.clear();
        fullyVisibleIds.clear();
        obstructedIds.clear();
        obstructionReasons.clear();
        obstructionPresent = false;

        overlappedIds.clear();
    }

    /**
     * Example: ancestors of a visible ad view, and the ad view itself, are PARENT_VIEW; any other
     * view is UNDERLYING_VIEW until an ad view has been tagged in this traversal, and
     * OBSTRUCTION_VIEW after that.
     */
    public c getViewClass(View view) {
        return parentViews.contains(view) ? c.PARENT_VIEW : (obstructionPresent ? c.OBSTRUCTION_VIEW : c.UNDERLYING_VIEW);
    }

    public void setObstructionPresent() {
        obstructionPresent = true;
    }

    public boolean isOverlapped(String sessionId) {
        return overlappedIds.contains(sessionId);
    }

    public String removeViewId(View view) {
        // Removing the id means each ad view is tagged only once per cycle.
        if (viewIds.size() == 0) {
            return null;
        }

        String id = viewIds.get(view);
        if (id != null) {
            viewIds.remove(view);
        }
        return id;
    }

    /**
     * Returns true when the view has no cache entry, meaning it had focus or was never checked.
     * Otherwise it marks the entry TRUE and returns false, so the next checkWindowFocus reports
     * the missing focus.
     */
    public boolean consumePendingFocus(View view) {
        if (focusCache.containsKey(view)) {
            focusCache.put(view, true);
            return false;
        }
        return true;
    }

    /**
     * Removing the record means each registered obstruction is applied to a single node per
     * traversal.
     */
    public ViewRecord removeEntry(View view) {
        ViewRecord trackedView = obstructionRecords.get(view);
        if (trackedView != null) {
            obstructionRecords.remove(view);
        }
        return trackedView;
    }

    public void scanSessions() {
        SessionTracker sessionTracker = SessionTracker.getInstance();
        if (sessionTracker == null)
            return;

        for (AdSessionImpl adSession : sessionTracker.getActiveSessions()) {
            View adView = adSession.getAdView();
            // Inactive sessions end up in neither set.
            if (!adSession.isActive())
                continue;
            String id = adSession.getId();
            if (adView != null) {
                boolean isPip = ViewUtils.isOverlappedView(adView);
                if (isPip)
                    overlappedIds.add(id);

                String reason = getObstructionReason(adView, isPip);
                if (reason == null) {
                    // notify about visible view
                    fullyVisibleIds.add(id);
                    viewIds.put(adView, id);
                    registerSessionViews(adSession);
                } else if (reason != "noWindowFocus") {
                    // notify about obstruction
                    obstructedIds.add(id);

                    idViews.put(id, adView);
                    obstructionReasons.put(id, reason);
                }
            } else {
                // notify about obstruction
                obstructedIds.add(id);
                obstructionReasons.put(id, "noAdView");
            }
        }
    }

    public View getViewForId(String id) {
        return idViews.get(id);
    }

    public String getReasonForId(String id) {
        return obstructionReasons.get(id);
    }

    public HashSet<String> getObstructedIds() {
        return obstructedIds;
    }

    public HashSet<String> getFullyVisibleIds() {
        return fullyVisibleIds;
    }

    public static class ViewRecord {
        public final ObstructionInfo trackedView;
        public final ArrayList<String> sessionIds = new ArrayList<>();

        public ViewRecord(ObstructionInfo trackedView, String sessionId) {
            this.trackedView = trackedView;

            addSessionId(sessionId);
        }

        public ObstructionInfo getTrackedView() {
            return trackedView;
        }

        public void addSessionId(String sessionId) {
            sessionIds.add(sessionId);
        }

        public ArrayList<String> getSessionIds() {
            return sessionIds;
        }
    }
}
