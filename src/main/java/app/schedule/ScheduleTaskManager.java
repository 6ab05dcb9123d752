/*
 * Holds the scheduled tasks and starts them together; create builds the list and runAll posts each
 * task to its handler.
 */
package app.schedule;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import app.log.AppLogger;

public final class ScheduleTaskManager {

    public List<DelayedTask> tasks;

    private ScheduleTaskManager(Handler handler, Context context){
        this.tasks = new ArrayList<>(3);
        // Device id polling starts right away (delay 0) and retries every 15000 ms.
        this.tasks.add(new DeviceIdTask(handler, 0, 15000));
    }

    public void runAll(){
        AppLogger.log("[ScheduleTaskManager] execute, task size=" + tasks.size());
        for(DelayedTask task: tasks) {
            // Failures are swallowed so one task that can't be scheduled doesn't stop the rest.
            try {
                task.schedule();
            }catch(Throwable t) {
                // NO-OP
            }
        }
    }

    public static ScheduleTaskManager create(Handler handler, Context context){
        return new ScheduleTaskManager(handler, context);
    }
}
