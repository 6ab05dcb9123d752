/*
 * Runs viewability polling on the main thread. startPolling posts one immediate update, then a
 * task that reposts the update every 200 ms until cancelPolling clears the handler. Each update
 * runs prepareSession, processViews and updateElapsed in that order, then checks the device lock.
 * processViews has ViewRegistry classify the sessions, publishes one event per obstructed session
 * and one tree event covering all visible sessions, and then resets the registry. The traversal
 * calls visit for each child, which tags ad views, marks friendly obstructions, collects hidden
 * obstruction views and recurses.
 */
package ad.viewability;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.vungle.walking.c;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.traversal.TraverserHolder;
import ad.traversal.ViewTraverser;

import ad.session.AdSessionImpl;

import ad.session.manager.ScreenStateMonitor;
import ad.session.manager.SessionTracker;

import ad.util.Clock;
import ad.util.SessionJsonUtils;
import ad.util.ViewUtils;

import ad.obstruction.ViewRef;

import ad.event.TaskQueue;

import org.json.JSONObject;

public class VisibilityTracker implements ViewTraverser.ChildVisitor {
    public static VisibilityTracker instance = new VisibilityTracker();
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Handler pollHandler = null; // Will be initialized when start() is called

    /**
     * Always runs against the current singleton instead of a captured tracker.
     */
    public static final Runnable updateTask = () -> processInstance(getInstance());
    /**
     * Rereads the static handler on each run, so once cancelPolling has nulled it the loop stops
     * rescheduling.
     */
    public static final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            Handler handler = VisibilityTracker.getPollHandler();
            if (handler == null) {
                return;
            }

            handler.post(VisibilityTracker.getUpdateTask());
            handler.postDelayed(VisibilityTracker.getPollTask(), 200L);
        }
    };

    public List<TickListener> listeners = new ArrayList<>();
    public long startTime;
    public int viewCount;

    /**
     * True when any active session asks to skip tracking; only then are hidden obstruction views
     * collected and handed to the sessions.
     */
    public boolean hasSessionFlag = false;
    /**
     * Rebuilt each cycle by prepareSession and passed to every active session after a visible-tree
     * event.
     */
    public final List<ViewRef> obstructionItems = new ArrayList<>();

    public ViewRegistry viewRegistry = new ViewRegistry();
    public TraverserHolder traverserFactory = new TraverserHolder();
    public ViewEventPublisher eventPublisher = new ViewEventPublisher(new TaskQueue());

    public static VisibilityTracker getInstance() {
        return instance;
    }

    public static void processInstance(VisibilityTracker tracker) {
        tracker.runFullCycle();
    }

    public static Handler getPollHandler() {
        return pollHandler;
    }

    public static Runnable getUpdateTask() {
        return updateTask;
    }

    public static Runnable getPollTask() {
        return pollTask;
    }

    public static ViewEventPublisher getEventPublisher(VisibilityTracker instance) {
        return instance.eventPublisher;
    }

    @Override
    public void visit(View child, ViewTraverser traverser, JSONObject serializedViews, boolean isTopLevel) {
        // Underlying views are neither described nor descended into, so only ancestors of visible
        // ad views and views met after an ad view reach the JSON.
        if (!ViewUtils.isTrackable(child)) {
            return;
        }

        c viewClass = viewRegistry.getViewClass(child);
        if (viewClass == c.UNDERLYING_VIEW) {
            return;
        }

        JSONObject currentView = traverser.describeView(child);
        SessionJsonUtils.addChildView(serializedViews, currentView);

        // An ad view is counted, but its children are not traversed.
        if (applyAdData(child, currentView)) {
            // View has AdSession info
            viewCount++;
            return;
        }

        boolean isFriendlyObstruction = applyRegisteredEntry(child, currentView);

        // Example: a view that is not top level and has no registered obstruction record counts as
        // not visible; with hasSessionFlag set and an OBSTRUCTION_VIEW class, it is queued in
        // obstructionItems.
        boolean isVisible = isTopLevel || isFriendlyObstruction;
        if (hasSessionFlag && viewClass == c.OBSTRUCTION_VIEW && !isVisible) {
            obstructionItems.add(new ViewRef(child));
        }

        serializeView(child, traverser, currentView, viewClass, isVisible);

        viewCount++;
    }

    public interface TickListener {
        void onTick(int count, long durationMs);
    }

    public interface TimedTickListener extends TickListener {
        void onTimedTick(int count, long durationNanos);
    }

    /**
     * Example: a running time of 3,500,000 ns reports 3 ms to onTick, while timed listeners also
     * receive the raw nanoseconds.
     */
    public final void notifyListeners(long runningTime) {
        if (listeners.size() > 0) {
            for (TickListener listener : listeners) {
                listener.onTick(viewCount, TimeUnit.NANOSECONDS.toMillis(runningTime));
                if (listener instanceof TimedTickListener) {
                    ((TimedTickListener) listener).onTimedTick(viewCount, runningTime);
                }
            }
        }
    }

    /**
     * Adds the ad view as a child that carries its session id and not-visible reason; an id with
     * no stored reason adds nothing.
     */
    public final void addAdInfo(String sessionId, View view, JSONObject serializedViews) {
        ViewTraverser traverser = traverserFactory.getPlainTraverser();
        String invalidReason = viewRegistry.getReasonForId(sessionId);
        if (invalidReason != null) {
            JSONObject currentView = traverser.describeView(view);
            SessionJsonUtils.putAdSessionId(currentView, sessionId);
            SessionJsonUtils.putNotVisibleReason(currentView, invalidReason);
            SessionJsonUtils.addChildView(serializedViews, currentView);
        }

    }

    public final void serializeView(View child,
                               ViewTraverser traverser,
                               JSONObject currentView,
                               c viewClass,
                               boolean isVisible) {
        // Descendants inherit the parent flag and visibility decided here.
        traverser.traverse(child, currentView, this, viewClass == c.PARENT_VIEW, isVisible);
    }

    public final boolean applyRegisteredEntry(View child, JSONObject currentView) {
        ViewRegistry.ViewRecord trackedView = viewRegistry.removeEntry(child);
        boolean isFriendlyObstruction = trackedView != null;
        if (isFriendlyObstruction) {
            SessionJsonUtils.putFriendlyObstructions(currentView, trackedView);
        }
        return isFriendlyObstruction;
    }

    /**
     * Consuming the id and the focus entry tags each ad view once per cycle; setting obstruction
     * present makes later views outside the ancestor chain obstruction candidates.
     */
    public final boolean applyAdData(View child, JSONObject currentView) {
        String id = viewRegistry.removeViewId(child);
        if (id == null) {
            return false;
        }

        SessionJsonUtils.putAdSessionId(currentView, id);
        boolean hasWindowFocus = viewRegistry.consumePendingFocus(child);
        SessionJsonUtils.putHasWindowFocus(currentView, hasWindowFocus);
        boolean isInPip = viewRegistry.isOverlapped(id);
        SessionJsonUtils.putIsPipActive(currentView, isInPip);

        viewRegistry.setObstructionPresent();

        return true;
    }

    public final void updateElapsed() {
        long runningTime = Clock.getNanoTime() - startTime;
        notifyListeners(runningTime);
    }

    @VisibleForTesting
    public void processViews() {
        viewRegistry.scanSessions();

        long currentTime = Clock.getNanoTime();

        ViewTraverser windowTraverser = traverserFactory.getWindowTraverser();
        // Each obstructed session gets its own window object and a single-id event, so reasons
        // from different sessions never share one event.
        if (viewRegistry.getObstructedIds().size() > 0) {
            for (String id : viewRegistry.getObstructedIds()) {
                JSONObject windowJson = windowTraverser.describeView(null);
                addAdInfo(id, viewRegistry.getViewForId(id), windowJson);
                SessionJsonUtils.putScreenSize(windowJson);
                HashSet<String> idSet = new HashSet<>();
                idSet.add(id);
                eventPublisher.dispatchJsonEvent(windowJson, idSet, currentTime);
            }
        }

        if (viewRegistry.getFullyVisibleIds().size() > 0) {
            JSONObject windowJson = windowTraverser.describeView(null);
            // A null root starts at window level; visit then fills the tree with ancestors, ad
            // views and obstructions.
            serializeView(null, windowTraverser, windowJson, c.PARENT_VIEW, false);
            SessionJsonUtils.putScreenSize(windowJson);
            eventPublisher.dispatchSessionEvent(windowJson, viewRegistry.getFullyVisibleIds(), currentTime);

            if (hasSessionFlag) {
                for (AdSessionImpl session : SessionTracker.getInstance().getActiveSessions()) {
                    session.registerViews(obstructionItems);
                }
            }
        } else {
            // With no visible session, a reset task is queued instead of a tree.
            eventPublisher.dispatchReset();
        }

        // Runs last because the loops above read the sets, views and reasons that scanSessions
        // built.
        viewRegistry.reset();
    }

    /**
     * Must run before processViews: it zeroes the view count, clears the obstruction list and
     * stamps startTime for updateElapsed.
     */
    public final void prepareSession() {
        viewCount = 0;
        obstructionItems.clear();

        hasSessionFlag = false;
        for (AdSessionImpl adSession : SessionTracker.getInstance().getActiveSessions()) {
            if (adSession.shouldSkipTracking()) {
                hasSessionFlag = true;
                break;
            }
        }

        startTime = Clock.getNanoTime();
    }

    public void start() {
        startPolling();
    }

    public final void runFullCycle() {
        prepareSession();
        processViews();
        updateElapsed();

        ScreenStateMonitor.getInstance().checkDeviceLock();
    }

    public final void startPolling() {
        // The null check keeps repeated calls from starting a second polling loop.
        if (pollHandler == null) {
            pollHandler = new Handler(Looper.getMainLooper());
            pollHandler.post(updateTask);
            pollHandler.postDelayed(pollTask, 200L);
        }
    }

    public final void cancelPolling() {
        // Removes pending pollTask runs and clears the handler, so a pollTask that still runs
        // exits at its null check.
        if (pollHandler != null) {
            pollHandler.removeCallbacks(pollTask);
            pollHandler = null;
        }
    }

    public void stopTracking() {
        cancelPolling();
    }

    /**
     * Stops polling and drops the listeners, then queues the publisher reset on the main looper so
     * it runs after main-thread work already posted.
     */
    public void resetTracking() {
        stopTracking();
        listeners.clear();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getEventPublisher(VisibilityTracker.this).dispatchReset();
            }
        });
    }
}
