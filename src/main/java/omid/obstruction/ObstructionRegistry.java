package omid.obstruction;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import ad.util.ViewUtils;

import app.adsession.AdSessionImpl;

import omid.FriendlyObstruction;
import omid.SessionRegistry;

/**
 * What one scan knows about the running sessions: which ad views can be seen, which can't and
 * why, the views between each seen ad view and its window, and the friendly obstructions.
 */
public class ObstructionRegistry {
    public final HashMap<View, String> adViewIds = new HashMap<>();
    public final HashMap<String, View> hiddenViews = new HashMap<>();
    public final HashMap<String, String> hiddenReasons = new HashMap<>();
    public final HashSet<String> visibleIds = new HashSet<>();
    public final HashSet<View> parentViews = new HashSet<>();
    public final HashMap<View, FriendlyObstructionInfo> obstructions = new HashMap<>();
    public boolean adViewSeen;

    /** A friendly obstruction and the sessions it is declared for. */
    public static class FriendlyObstructionInfo {
        public final FriendlyObstruction friendlyObstruction;
        public final ArrayList<String> sessionIds = new ArrayList<>();

        public FriendlyObstructionInfo(FriendlyObstruction friendlyObstruction) {
            this.friendlyObstruction = friendlyObstruction;
        }

        public FriendlyObstruction getFriendlyObstruction() {
            return friendlyObstruction;
        }

        public Iterable<String> getFriendlyObstructionFor() {
            return sessionIds;
        }
    }

    public void scanSessions() {
        for (AdSessionImpl session : SessionRegistry.getInstance().getActiveSessions()) {
            if (!session.isRunning()) continue;
            String id = session.getSessionId();
            View adView = session.getAdView();
            String reason = adView == null ? "noAdView" : findHiddenReason(adView);
            if (reason != null) {
                hiddenViews.put(id, adView);
                hiddenReasons.put(id, reason);
                continue;
            }
            visibleIds.add(id);
            adViewIds.put(adView, id);
            for (FriendlyObstruction obstruction : session.getFriendlyObstructions()) {
                View view = obstruction.getViewReference().get();
                if (view == null) continue;
                FriendlyObstructionInfo info = obstructions.get(view);
                if (info == null) {
                    info = new FriendlyObstructionInfo(obstruction);
                    obstructions.put(view, info);
                }
                info.sessionIds.add(id);
            }
        }
    }

    /** Why the ad view can't be seen, or null: then it and its parents are recorded. */
    public String findHiddenReason(View adView) {
        HashSet<View> chain = new HashSet<>();
        for (View view = adView; view != null; ) {
            String reason = ViewUtils.findObstructionReason(view);
            if (reason != null) return reason;
            chain.add(view);
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        parentViews.addAll(chain);
        return null;
    }

    public boolean isParent(View view) {
        return parentViews.contains(view);
    }

    /** The session id of an ad view met in the walk; each is met once a scan. */
    public String takeAdView(View view) {
        String id = adViewIds.remove(view);
        if (id != null) adViewSeen = true;
        return id;
    }

    public FriendlyObstructionInfo takeObstruction(View view) {
        return obstructions.remove(view);
    }

    public void reset() {
        adViewIds.clear();
        hiddenViews.clear();
        hiddenReasons.clear();
        visibleIds.clear();
        parentViews.clear();
        obstructions.clear();
        adViewSeen = false;
    }
}
