/*
 * Collects per-scan view state for the view tracker: scanSessions sorts every running session into
 * visible ones, keyed by ad view, and hidden ones, keyed by session id with an error. It also
 * records visible sessions' obstruction views and marks each visible ad view and its ancestors as
 * PARENT_VIEW. During the tree walk takeViewName and removeRecord consume entries, and
 * markAdViewReached switches later views from UNDERLYING_VIEW to OBSTRUCTION_VIEW. clearAll resets
 * everything after a scan except windowFocusCache, whose weak keys carry focus history between
 * scans.
 */
package app.adsession.walker;

import app.omid.FriendlyObstruction;
import app.omid.SessionRegistry;
import app.omid.impl.AdSessionImpl;

import android.view.View;
import android.view.ViewParent;

import com.iab.omid.library.huawei.walking.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.WeakHashMap;

import ad.util.ViewUtils;

public class ViewStateMap {
    /**
     * Ad view to session id for visible sessions; entries are removed as the walk reaches each ad
     * view.
     */
    public final HashMap<View, String> viewToName = new HashMap<>();
    /**
     * One record per obstruction view, shared by all visible sessions that declared that view.
     */
    public final HashMap<View, ViewRecord> viewToRecord = new HashMap<>();
    public final HashMap<String, View> nameToView = new HashMap<>();
    /**
     * Visible ad views plus every ancestor, filled only when the whole parent chain passed the
     * visibility check.
     */
    public final HashSet<View> attachedViews = new HashSet<>();
    public final HashSet<String> focusNames = new HashSet<>();
    public final HashSet<String> obstructionNames = new HashSet<>();
    public final HashMap<String, String> nameToError = new HashMap<>();
    /**
     * Weak keys let detached views drop out; absent means the view had focus or was never seen,
     * false means focus was lost once, true means the tracker has already reported it unfocused.
     */
    public final Map<View, Boolean> windowFocusCache = new WeakHashMap<>();
    public boolean adViewReached = false;

    public static class ViewRecord {
        public final FriendlyObstruction obstruction;
        public final ArrayList<String> sessionIds = new ArrayList<>();

        public ViewRecord(FriendlyObstruction friendlyObstruction, String sessionId) {
            this.obstruction = friendlyObstruction;
            addSessionId(sessionId);
        }

        public FriendlyObstruction getObstruction() {
            return this.obstruction;
        }

        public void addSessionId(String sessionId) {
            this.sessionIds.add(sessionId);
        }

        public ArrayList<String> getSessionIds() {
            return this.sessionIds;
        }
    }

    public HashSet<String> getFocusNames() {
        return this.focusNames;
    }

    public View getViewForName(String name) {
        return this.nameToView.get(name);
    }

    /**
     * Returns "notAttached", "noWindowFocus", the reason the view or its nearest ancestor is hidden, or
     * null. Only on null are the view and all its ancestors recorded, and they become PARENT_VIEW.
     */
    public final String findNotVisibleReason(View view) {
        if (!view.isAttachedToWindow()) {
            return "notAttached";
        }
        if (hasWindowFocusCached(view)) {
            return "noWindowFocus";
        }
        // Ancestors gather in a local set first so that a hidden ancestor higher up discards the
        // whole chain instead of leaving part of it in attachedViews.
        HashSet<View> attachedRootCandidates = new HashSet();
        while (view != null) {
            String reason = ViewUtils.findObstructionReason(view);
            if (reason != null) {
                return reason;
            }
            attachedRootCandidates.add(view);
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        this.attachedViews.addAll(attachedRootCandidates);
        return null;
    }

    public void clearAll() {
        this.viewToName.clear();
        this.viewToRecord.clear();
        this.nameToView.clear();
        this.attachedViews.clear();
        this.focusNames.clear();
        this.obstructionNames.clear();
        this.nameToError.clear();
        this.adViewReached = false;
    }

    /**
     * Views whose reference yields null are skipped. When two sessions declare the same view, the
     * first FriendlyObstruction is kept and the second session's id is appended to its record.
     */
    public final void registerRecord(FriendlyObstruction friendlyObstruction, AdSessionImpl adSession) {
        View view = friendlyObstruction.getViewReference().get();
        if (view == null) {
            return;
        }
        ViewRecord viewRecord = this.viewToRecord.get(view);
        if (viewRecord != null) {
            viewRecord.addSessionId(adSession.getAdSessionId());
        } else {
            this.viewToRecord.put(view, new ViewRecord(friendlyObstruction, adSession.getAdSessionId()));
        }
    }

    /**
     * For a view without focus: first call caches false and returns false so the scan proceeds;
     * after markWindowFocusChecked stores true, the next call returns true and the view is
     * reported as noWindowFocus. Regaining focus removes the entry, restarting the cycle.
     */
    public final Boolean hasWindowFocusCached(View view) {
        if (view.hasWindowFocus()) {
            this.windowFocusCache.remove(view);
            return false;
        } else if (this.windowFocusCache.containsKey(view)) {
            return this.windowFocusCache.get(view);
        } else {
            this.windowFocusCache.put(view, false);
            return false;
        }
    }

    /**
     * Only visible sessions reach here, so hidden sessions' obstructions never get records.
     */
    public final void registerSession(AdSessionImpl adSession) {
        for (FriendlyObstruction friendlyObstruction : adSession.getObstructions()) {
            registerRecord(friendlyObstruction, adSession);
        }
    }

    public String getErrorForName(String name) {
        return this.nameToError.get(name);
    }

    public HashSet<String> getObstructionNames() {
        return this.obstructionNames;
    }

    public ViewRecord removeRecord(View view) {
        ViewRecord viewRecord = this.viewToRecord.get(view);
        if (viewRecord != null) {
            this.viewToRecord.remove(view);
        }
        return viewRecord;
    }

    /**
     * Removing the entry means each ad view is named once per scan; the size check returns early
     * once all have been taken.
     */
    public String takeViewName(View view) {
        if (this.viewToName.size() == 0) {
            return null;
        }
        String name = this.viewToName.get(view);
        if (name != null) {
            this.viewToName.remove(view);
        }
        return name;
    }

    public void markAdViewReached() {
        this.adViewReached = true;
    }

    /**
     * Sessions that are not running are skipped entirely. A running session lands in focusNames,
     * in obstructionNames with an error ("noAdView" or the hidden reason), or, when its view only
     * lacks window focus, in neither.
     */
    public void scanSessions() {
        SessionRegistry registry = SessionRegistry.getInstance();
        if (registry != null) {
            for (AdSessionImpl adSession : registry.getActiveSessions()) {
                View adView = adSession.getAdView();
                if (adSession.isRunning()) {
                    String sessionId = adSession.getAdSessionId();
                    if (adView != null) {
                        String reason = findNotVisibleReason(adView);
                        if (reason == null) {
                            this.focusNames.add(sessionId);
                            this.viewToName.put(adView, sessionId);
                            registerSession(adSession);
                        } else if (reason != "noWindowFocus") {
                            this.obstructionNames.add(sessionId);
                            this.nameToView.put(sessionId, adView);
                            this.nameToError.put(sessionId, reason);
                        }
                    } else {
                        this.obstructionNames.add(sessionId);
                        this.nameToError.put(sessionId, "noAdView");
                    }
                }
            }
        }
    }

    /**
     * Views seen before any ad view come back UNDERLYING_VIEW and are dropped by the tracker;
     * after markAdViewReached the rest become OBSTRUCTION_VIEW.
     */
    public b getViewState(View view) {
        if (this.attachedViews.contains(view)) {
            return b.PARENT_VIEW;
        }
        // adViewReached becomes true once the walk reaches a session ad view.
        return this.adViewReached ? b.OBSTRUCTION_VIEW : b.UNDERLYING_VIEW;
    }

    /**
     * For a view already in the cache (focus lost), stores true so the next scan reports
     * noWindowFocus, and returns false as the focus value to write; any other view returns true.
     */
    public boolean markWindowFocusChecked(View view) {
        if (this.windowFocusCache.containsKey(view)) {
            this.windowFocusCache.put(view, true);
            return false;
        }
        return true;
    }
}
