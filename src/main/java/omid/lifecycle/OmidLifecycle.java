/*
 * Each poll, scan has the obstruction registry sort the running sessions into hidden and visible
 * ad views. It then queues one broadcast task per hidden view, carrying only that view's frame and
 * reason. It also queues either a clear task when nothing is visible, or one guarded task carrying
 * the walked tree of every window that holds a visible ad view. The registry is reset at the end
 * of each scan, so its maps describe one pass only. Polling runs on the main looper. The static
 * pollHandler also serves as the started flag, and all queued tasks share one host holding a
 * single payload field.
 */
package omid.lifecycle;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;

import ad.util.ViewUtils;

import app.adsession.AdSessionImpl;
import app.taskqueue.BaseTask;
import app.taskqueue.BroadcastTask;
import app.taskqueue.ClearTask;
import app.taskqueue.GuardedTask;
import app.taskqueue.TaskQueue;

import omid.SessionRegistry;
import omid.bridge.OutputDeviceMonitor;
import omid.bridge.TimeProvider;
import omid.bridge.ViewStateJson;
import omid.obstruction.ObstructionRegistry;

import org.json.JSONObject;

/**
 * The tree walker: every 200 ms while started, walks the windows of the running sessions' ad
 * views and queues what it finds for publishing: the state of hidden ad views each time, the
 * state of the seen ones when it changed.
 */
public class OmidLifecycle {
    public static final OmidLifecycle INSTANCE = new OmidLifecycle();
    /**
     * Null while stopped; start, pause and the poll runnable all test it.
     */
    public static Handler pollHandler;

    public final ObstructionRegistry registry = new ObstructionRegistry();
    public final TaskQueue queue = new TaskQueue();
    public final BaseTask.TaskHost host = new BaseTask.TaskHost() {
        private JSONObject payload;

        @Override
        public JSONObject getPayload() {
            return payload;
        }

        @Override
        public void setPayload(JSONObject payload) {
            this.payload = payload;
        }
    };
    /**
     * Filled by every describe call instead of allocating an array per view.
     */
    private final int[] location = new int[2];
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Returns without rescheduling once pause has cleared the handler, which ends the poll
            // chain.
            if (pollHandler == null) return;
            scan();
            // Reposting after each scan gives the 200 ms period, counted from the end of the scan,
            // so a slow scan stretches the interval.
            pollHandler.postDelayed(this, 200L);
        }
    };

    public static OmidLifecycle getInstance() {
        return INSTANCE;
    }

    public void start() {
        // A second start while running does nothing, so only one poll chain exists.
        if (pollHandler == null) {
            pollHandler = new Handler(Looper.getMainLooper());
            pollHandler.post(pollTask);
        }
    }

    public void pause() {
        if (pollHandler != null) {
            pollHandler.removeCallbacks(pollTask);
            pollHandler = null;
        }
    }

    /** Stops and forgets the last state published. */
    public void stop() {
        pause();
        // The clear task is posted to the main looper, so it is queued on the same thread as the
        // tasks from the scans.
        new Handler(Looper.getMainLooper()).post(() -> queue.enqueue(new ClearTask(host)));
    }

    public void scan() {
        registry.scanSessions();
        long now = TimeProvider.nanoTime();
        // Each hidden session gets its own state on every scan: an empty root whose only child is
        // the ad view's frame, tagged with the session id and the reason.
        for (String id : registry.hiddenViews.keySet()) {
            JSONObject state = ViewStateJson.createViewState(0, 0, 0, 0);
            // For a "noAdView" session the view is null, and describe returns an all-zero frame.
            JSONObject adState = describe(registry.hiddenViews.get(id));
            ViewStateJson.putAdSessionId(adState, id);
            ViewStateJson.putNotVisibleReason(adState, registry.hiddenReasons.get(id));
            ViewStateJson.addChildView(state, adState);
            ViewStateJson.putScreenSize(state);
            HashSet<String> ids = new HashSet<>();
            ids.add(id);
            queue.enqueue(new BroadcastTask(host, ids, state, now));
        }
        if (registry.visibleIds.isEmpty()) {
            queue.enqueue(new ClearTask(host));
        } else {
            JSONObject state = ViewStateJson.createViewState(0, 0, 0, 0);
            ViewStateJson.putOutputDeviceStatus(state, OutputDeviceMonitor.getOutputDeviceStatus());
            // Windows come lowest first, so their subtrees are appended to the root state in
            // drawing order.
            for (View root : rootViews()) {
                walk(root, state);
            }
            ViewStateJson.putScreenSize(state);
            // The id set is copied because reset clears visibleIds just below.
            queue.enqueue(new GuardedTask(host, new HashSet<>(registry.visibleIds), state, now));
        }
        // Must run last, so the next scan starts from empty maps and no ids from sessions that
        // stopped are carried over.
        registry.reset();
    }

    /** The windows holding a seen ad view, lowest first. */
    public final List<View> rootViews() {
        List<View> roots = new ArrayList<>();
        // Roots are deduplicated by reference, so two ad views in one window yield one root.
        IdentityHashMap<View, View> seen = new IdentityHashMap<>();
        for (AdSessionImpl session : SessionRegistry.getInstance().getActiveSessions()) {
            View adView = session.getAdView();
            // Only sessions marked visible in this scan count; hidden ones were already published
            // above.
            if (adView == null || !registry.visibleIds.contains(session.getSessionId())) continue;
            View root = adView.getRootView();
            if (!seen.containsKey(root)) {
                seen.put(root, root);
                roots.add(root);
            }
        }
        Collections.sort(roots, (a, b) -> Float.compare(ViewUtils.getZIndex(a), ViewUtils.getZIndex(b)));
        return roots;
    }

    /**
     * Views below the ad view are left out: only its parents, the ad view and what is drawn over
     * it are described.
     */
    public final void walk(View view, JSONObject parentState) {
        if (!ViewUtils.isTrackable(view)) return;
        boolean parent = registry.isParent(view);
        // Until an ad view has been met, only views on an ad view's parent chain are described.
        // For example, in a FrameLayout holding a creative and then the ad view, the creative is
        // dropped, the ad view is taken, and later siblings are kept. The flag is per scan, not
        // per window.
        if (!parent && !registry.adViewSeen) return;
        JSONObject state = describe(view);
        ViewStateJson.addChildView(parentState, state);
        // takeAdView removes the entry, so an ad view is tagged once per scan, and its own
        // children are never walked.
        String adSessionId = registry.takeAdView(view);
        if (adSessionId != null) {
            ViewStateJson.putAdSessionId(state, adSessionId);
            ViewStateJson.putHasWindowFocus(state, view.hasWindowFocus());
            return;
        }
        // Removing the obstruction on take attaches it to the first view that reaches it and to no
        // other.
        ObstructionRegistry.FriendlyObstructionInfo obstruction = registry.takeObstruction(view);
        if (obstruction != null) {
            ViewStateJson.addFriendlyObstructions(state, obstruction);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            if (parent) {
                // Only groups on the parent chain are reordered by Z. The sort is stable, so
                // children with equal Z keep their index order.
                Collections.sort(children, (a, b) -> Float.compare(a.getZ(), b.getZ()));
            }
            for (View child : children) {
                walk(child, state);
            }
        }
    }

    public final JSONObject describe(View view) {
        if (view == null) return ViewStateJson.createViewState(0, 0, 0, 0);
        view.getLocationOnScreen(location);
        return ViewStateJson.createViewState(location[0], location[1], view.getWidth(), view.getHeight());
    }
}
