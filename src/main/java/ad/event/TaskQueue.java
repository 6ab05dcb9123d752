/*
 * Runs CallbackTasks one at a time in insertion order. enqueue makes this queue each task's
 * listener and starts a task only when none is current. Each completion callback clears
 * currentTask and polls the next task. The single-thread executor and the one-running-task rule
 * together keep that order.
 */
package ad.event;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 在单线程池中依次执行排队的任务
 */
public class TaskQueue implements CallbackTask.ResultListener {
    public final ArrayDeque<CallbackTask> pendingTasks;
    public final BlockingQueue<Runnable> taskQueue;
    public final ThreadPoolExecutor executor;
    public CallbackTask currentTask;

    public TaskQueue() {
        pendingTasks = new ArrayDeque<>();
        currentTask = null;
        taskQueue = new LinkedBlockingQueue<>();
        executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, taskQueue);
    }

    @Override
    public void onTaskComplete(CallbackTask task) {
        currentTask = null;
        runNext();
    }

    public final void runNext() {
        // poll returns null on an empty deque, which leaves the queue idle until the next enqueue.
        currentTask = pendingTasks.poll();
        if (currentTask != null) {
            currentTask.runOn(executor);
        }
    }

    public void enqueue(CallbackTask task) {
        task.setListener(this);
        pendingTasks.add(task);
        if (currentTask == null) {
            runNext();
        }
    }
}
