/*
 * Stores a timer's running flag, duration and save timestamp in the default SharedPreferences,
 * under keys suffixed with timerId so several timers can share one store. saveState writes all
 * three values. getRemainingTime reads the saveTime field, which only setDurations assigns.
 */
package widgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsTimer {
    public String timerId;
    public long duration;
    public Context context;
    public long saveTime;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsTimer(Context context, String id) {
        this.context=context;
        this.timerId=id;
        this.initPrefs();

    }

    public long getRemainingTime() {

        // Elapsed time is the saveTime field minus the stored save time, or zero when none is
        // stored. For example, a stored duration of 60000, a stored save time of 1000 and a
        // saveTime of 31000 leave 30000; negative results clamp to 0.
        long pauseDuration= prefs.getLong("current_duration_"+timerId,this.duration);
        long pauseTime= saveTime-prefs.getLong("save_time_"+timerId, saveTime);
        long remainingTime = pauseDuration - pauseTime;

        if (remainingTime<= 0) {
            return 0;
        }

        return remainingTime;
    }

    public int countLoops(long startDuration, long endTime) {
        long pauseDuration= prefs.getLong("current_duration_"+timerId,startDuration);
        long pauseTime= endTime-prefs.getLong("save_time_"+timerId, endTime);

        // Elapsed seconds are divided by cycle seconds and rounded up: 25 s elapsed on a 10 s
        // duration gives 2.5, so 3 loops. When nothing is stored, elapsed is 0, the count is 0,
        // and the check below raises it to 1.
        double timerLoopCounter = ((double) toSeconds(pauseTime)) / ((double) toSeconds(startDuration));
        new StringBuilder().append("start duration = ").append(toSeconds(startDuration));

        new StringBuilder().append("save duration = ").append(toSeconds(pauseDuration));
        new StringBuilder().append("pass Time= ").append(toSeconds(pauseTime));
        new StringBuilder().append("timerLoopCounter = ").append(timerLoopCounter);

        int loops = (int) Math.ceil(timerLoopCounter);
        if (loops <=0 ){
            loops+=1;
        }
        new StringBuilder().append("timerLoopCounter int = ").append(loops);

        return loops;
    }

    public final void initPrefs() {
        // One editor is created here and reused by every saveState call.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        this.editor = prefs.edit();
        editor.apply();

    }

    public boolean isRunning() {
        return prefs.getBoolean("timer_running_" + timerId, false);
    }

    public PrefsTimer saveState(boolean isRunningNew, long saveDuration, long saveTime) {
        this.duration= saveDuration;
        editor.putBoolean("timer_running_" + timerId, isRunningNew);
        editor.putLong("current_duration_"+timerId,saveDuration);
        editor.putLong("save_time_"+timerId, saveTime);

        editor.apply();
        return this;

    }

    public PrefsTimer setDurations(long current, long ms) {
        this.duration=current;
        this.saveTime=ms;
        return this;
    }
    public final double toSeconds(long ms) {
        // The long division happens before widening, so only whole seconds remain: 2500 ms gives
        // 2.0.
        return ms/1000;
    }

}
