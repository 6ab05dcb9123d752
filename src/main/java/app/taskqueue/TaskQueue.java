/*
 * Runs BaseTasks strictly one at a time, in the order they were enqueued: a task starts only after
 * the previous task's onPostExecute has reported back through onTaskFinished. The executor has a
 * single thread. current stays non-null while a task is running, so enqueue starts work only when
 * the queue is idle.
 */
package app.taskqueue;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskQueue implements BaseTask.TaskListener {
    private final ThreadPoolExecutor executor;
    private final BlockingQueue<Runnable> workQueue;
    private final ArrayDeque<BaseTask> queue = new ArrayDeque<>();
    private BaseTask current = null;

    public TaskQueue() {
        workQueue = new LinkedBlockingQueue<>();
        executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, workQueue);
    }

    @Override
    public void onTaskFinished(BaseTask task) {
        current = null;
        runNext();
    }

    private void runNext() {
        BaseTask next = this.queue.poll();
        this.current = next;
        if (next != null) {
            next.runOn(executor);
        }
    }

    public void enqueue(BaseTask task) {
        task.setListener(this);
        queue.add(task);
        if (this.current == null) {
            runNext();
        }
    }
}
