/*
 * Callback contract for reporting a thread's crash and choosing which throwables to ignore.
 */
package app.crash;

public interface CrashCallback {

    void onCrash(long threadId, Thread thread, Throwable throwable);

    boolean shouldIgnore(Throwable throwable);

}
