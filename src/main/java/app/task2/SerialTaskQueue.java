/*
 * Runs tasks one at a time: enqueue makes the queue each task's listener and appends the task,
 * starting it only when nothing is running; when a task's onPostExecute reports completion, the
 * next pending task is polled and started on a single-thread executor.
 */
package app.task2;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs queued tasks one after another on a single worker thread. */
public class SerialTaskQueue implements BaseTask.TaskListener {

  public final ArrayDeque<BaseTask> pending = new ArrayDeque<>();
  public BaseTask running = null;

  public final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
  public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, queue);

  @Override
  public void onTaskFinished(BaseTask task) {
    running = null;
    startNext();
  }

  public final void startNext() {
    // poll returns null on an empty deque, leaving running null so the next enqueue starts its
    // task at once.
    running = pending.poll();
    if (running != null) {
      running.executeOn(executor);
    }
  }

  public void enqueue(BaseTask task) {
    task.setListener(this);
    pending.add(task);
    if (running == null) {
      startNext();
    }
  }
}
