/*
 * Polls the ad view state on the main looper: startPolling posts one scan immediately and a
 * runnable that reposts a scan every 200 ms until stopPolling clears pollHandler. Each scan resets
 * counters, lets ViewStateMap classify sessions, and sends one state per hidden session with its
 * reason to TimingAggregator. When any session is visible it dispatches a root state with this
 * tracker as the listener, then aggregates the focus state; otherwise it flushes. Afterwards
 * listeners get the view count and elapsed time. onViewState, applyNamedState and
 * applyObstructionState consume ViewStateMap entries, so all of this shares one ViewStateMap that
 * is cleared at the end of each scan.
 */
package app.adsession.walker;

import app.omid.SessionRegistry;
import app.omid.impl.AdSessionImpl;
import app.ref.ViewRef;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.huawei.walking.b;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.omid.processor.AdHelper;
import app.omid.processor.AppLauncher;

import app.omid.timing.TimingAggregator;

import ad.util.SessionJsonUtils;
import app.omid.util.AdSdkProvider;
import ad.util.Clock;
import ad.util.ViewUtils;

import app.omid.sink.TimingSink;

import org.json.JSONObject;

/**
 * 视图状态追踪器
 */
public class ViewTracker implements AdHelper.ViewStateListener {

    public static ViewTracker INSTANCE = new ViewTracker();

    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A null handler means polling is stopped; startPolling creates it and stopPolling sets it
     * back to null.
     */
    public static Handler pollHandler = null;

    // 轮询更新 Runnable
    public static final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // 执行一次追踪
            getInstance().startTracking();
        }
    };
    // 重新调度轮询更新 Runnable
    public static final Runnable pollRescheduleRunnable = new Runnable() {
        @Override
        public void run() {
            if (pollHandler != null) {
                pollHandler.post(pollRunnable);
                // Starting at t=0 gives scans at 0, 200, 400 ms and so on; the null check lets
                // stopPolling end the chain even if a reschedule was already queued.
                pollHandler.postDelayed(pollRescheduleRunnable, 200L);
            }
        }
    };

    // 定义Tick事件回调接口
    public interface TickListener {
        void onTick(int viewCount, long tickDelta);
    }

    // 定义时间Tick事件回调接口
    public interface TimeTickListener extends TickListener {
        void onTimeTick(int viewCount, long tickDuration);
    }

    // 存储监听器列表
    public List<TickListener> listeners = new ArrayList();
    // 记录轮询开始时间
    public long startTimeNanos;
    // 跟踪视图数量
    public int viewCount;
    // 跟踪障碍物列表
    public final List<ViewRef> trackedObstructions = new ArrayList<>();
    // 是否存在原生追踪的会话
    public boolean hasNativeTrackingSession = false;
    public ViewStateMap viewStateMap = new ViewStateMap();
    public AppLauncher jsonWriter = new AppLauncher();
    // 存储时间聚合
    public TimingAggregator timingAggregator = new TimingAggregator(new TimingSink());

    public static ViewTracker getInstance() {
        return INSTANCE;
    }

    public void pauseTracking() {
        stopPolling();
    }

    public void onResume() {
        startPolling();
    }

    /**
     * Listeners are dropped after polling stops, and the flush is posted so it runs after work
     * already queued on the main thread.
     */
    public void onPause() {
        pauseTracking();
        listeners.clear();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                timingAggregator.flush();
            }
        });
    }

    /**
     * Ad views named for a visible session get their session id and focus flag, and this method
     * dispatches nothing further below them. Other views are dispatched with covered set when the
     * parent was covered or the view is itself a declared obstruction. For example, parentCovered
     * false with a record gives true, which then holds for its children.
     */
    @Override
    public void onViewState(View view, AdHelper adHelper, JSONObject parentJson, boolean parentCovered) {
        // 判断view是否可见
        if (!ViewUtils.isTrackable(view)) {
            return;
        }

        // 获取指定View的状态
        b viewType = viewStateMap.getViewState(view);
        // 底层视图直接返回
        if (viewType == b.UNDERLYING_VIEW) {
            return;
        }

        // 构建视图状态的json对象
        JSONObject viewState = adHelper.buildViewState(view);
        // 合并视图信息
        SessionJsonUtils.addChildView(parentJson, viewState);

        // 视图不是某个会话的广告视图时才处理遮挡信息
        if (!applyNamedState(view, viewState)) {
            // 拿到配置的验证添加信息的结果
            boolean isFriendlyObstruction = applyObstructionState(view, viewState);
            boolean covered;
            // 判断是否被覆盖
            if (!parentCovered && !isFriendlyObstruction) {
                covered = false;
            } else {
                covered = true;
            }

            // 存在原生追踪会话时，记录未被覆盖的遮挡视图
            if (hasNativeTrackingSession && viewType == b.OBSTRUCTION_VIEW && !covered) {
                trackedObstructions.add(new ViewRef(view));
            }

            // 分发视图状态
            dispatchViewState(view, adHelper, viewState, viewType, covered);
        }

        // 视图计数加一
        viewCount++;
    }

    /**
     * A second call while polling is running does nothing, because the handler already exists.
     */
    public final void startPolling() {
        // 如果pollHandler为空, 轮询Runnable
        if (pollHandler == null) {
            pollHandler = new Handler(Looper.getMainLooper());
            pollHandler.post(pollRunnable);
            pollHandler.postDelayed(pollRescheduleRunnable, 200L);
        }
    }

    /**
     * Only the reschedule runnable is removed; a scan already posted may still run once.
     */
    public final void stopPolling() {
        if (pollHandler != null) {
            pollHandler.removeCallbacks(pollRescheduleRunnable);
            pollHandler = null;
        }
    }

    /**
     * Order matters: resetScan must run before the scan so viewCount and the native flag start
     * fresh, and pollNow must follow so listeners see this scan's count.
     */
    public final void startTracking() {
        resetScan();
        scanViewTree();
        pollNow();
    }

    /**
     * 通知所有监听器当前tick值和时间戳
     */
    public final void pollNow() {
        // 获取当前时间戳与开始轮询时间戳的差
        long tickDelta = Clock.getNanoTime() - startTimeNanos;
        notifyListeners(tickDelta);
    }

    /**
     * onTick receives the delta in milliseconds and onTimeTick the raw nanoseconds, so a 3,500,000
     * ns scan reports 3 and 3500000 respectively.
     */
    public final void notifyListeners(long tickDelta) {
        // 添加过监听器就不为0
        if (listeners.size() > 0) {
            for (TickListener tickListener : listeners) {
                // 通知监听器视图数量和时间间隔（毫秒）
                tickListener.onTick(viewCount, TimeUnit.NANOSECONDS.toMillis(tickDelta));
                // 判断是否是时间tick监听器并通知
                if (tickListener instanceof TimeTickListener) {
                    ((TimeTickListener) tickListener).onTimeTick(viewCount, tickDelta);
                }
            }
        }
    }

    @VisibleForTesting
    public void scanViewTree() {
        // 扫描所有活动会话
        viewStateMap.scanSessions();
        // One timestamp is taken per scan and shared by every aggregation call in it.
        long currentTime = Clock.getNanoTime();
        AdHelper adHelper = jsonWriter.createAdHelper();

        // 遍历障碍物
        if (viewStateMap.getObstructionNames().size() > 0) {
            for (String sessionId : viewStateMap.getObstructionNames()) {
                // Each hidden session gets its own root state holding a single child with its id
                // and reason, aggregated under a set containing only that id.
                JSONObject viewState = adHelper.buildViewState(null);
                // 获取指定sessionId的View
                View view = viewStateMap.getViewForName(sessionId);
                // 添加命名页面状态
                addNamedViewState(sessionId, view, viewState);
                // 确保子View
                SessionJsonUtils.putScreenSize(viewState);

                HashSet<String> focusSet = new HashSet<>();
                focusSet.add(sessionId);
                // 添加障碍状态观察
                timingAggregator.aggregateObstruction(viewState, focusSet, currentTime);
            }
        }

        // 遍历焦点
        if (viewStateMap.getFocusNames().size() > 0) {
            // 构建父视图状态
            JSONObject viewState = adHelper.buildViewState(null);
            // 分发父视图状态
            dispatchViewState(null, adHelper, viewState, b.PARENT_VIEW, false);
            // 确保子View
            SessionJsonUtils.putScreenSize(viewState);
            // 添加焦点状态观察
            timingAggregator.aggregateFocus(viewState, viewStateMap.getFocusNames(), currentTime);

            // 存在原生追踪会话时收集原生视图
            if (hasNativeTrackingSession) {
                for (AdSessionImpl adSession : SessionRegistry.getInstance().getActiveSessions()) {
                    // 收集原生视图
                    adSession.collectNativeViews(trackedObstructions);
                }
            }
        } else {
            // 刷新聚合数据
            timingAggregator.flush();
        }

        // 重置保存视图状态的集合
        viewStateMap.clearAll();
    }

    /**
     * scanSessions stores an error for every session it puts in obstructionNames, so for those
     * names the child is always added.
     */
    public final void addNamedViewState(String name, View view, JSONObject parentJson) {
        AdHelper adHelper = this.jsonWriter.getAdHelper();
        String notVisibleReason = this.viewStateMap.getErrorForName(name);
        if (notVisibleReason != null) {
            JSONObject viewState = adHelper.buildViewState(view);
            SessionJsonUtils.putAdSessionId(viewState, name);
            SessionJsonUtils.putNotVisibleReason(viewState, notVisibleReason);
            SessionJsonUtils.addChildView(parentJson, viewState);
        }
    }

    /**
     * 重置轮询
     */
    public final void resetScan() {
        // 重置视图数量为0
        this.viewCount = 0;
        // 清空障碍物
        this.trackedObstructions.clear();
        // 恢复标记
        this.hasNativeTrackingSession = false;
        // 查找原生追踪的活动会话
        for (AdSessionImpl adSession : SessionRegistry.getInstance().getActiveSessions()) {
            // One native-tracking session is enough to set the flag, so the loop stops at the
            // first match.
            if (adSession.isNativeTracking()) {
                this.hasNativeTrackingSession = true;
                break;
            }
        }
        // 记录轮询开始时间戳
        this.startTimeNanos = Clock.getNanoTime();
    }

    /**
     * 分发视图状态
     */
    public final void dispatchViewState(View view, AdHelper adHelper, JSONObject viewState, b viewType, boolean covered) {
        // The boolean passed to dispatch is true only for PARENT_VIEW; the root state uses it in
        // scanViewTree with view null and covered false.
        adHelper.dispatch(view, viewState, this, viewType == b.PARENT_VIEW, covered);
    }

    /**
     * 写入视图的遮挡记录
     *
     * @return 是否存在该视图的记录
     */
    public final boolean applyObstructionState(View view, JSONObject viewState) {
        // 取出并移除该View的记录
        ViewStateMap.ViewRecord record = viewStateMap.removeRecord(view);
        if (record == null) {
            return false;
        }
        // 配置添加信息
        AdSdkProvider.putVerification(viewState, record);
        return true;
    }

    /**
     * 写入视图对应的会话名和窗口焦点信息
     *
     * @return 视图是否对应某个会话
     */
    public final boolean applyNamedState(View view, JSONObject viewState) {
        // 取出视图对应的会话名
        String sessionId = viewStateMap.takeViewName(view);
        // 获取结果是否为null
        if (sessionId == null) {
            return false;
        }
        SessionJsonUtils.putAdSessionId(viewState, sessionId);
        SessionJsonUtils.putHasWindowFocus(viewState, viewStateMap.markWindowFocusChecked(view));
        viewStateMap.markAdViewReached();
        return true;
    }
}
