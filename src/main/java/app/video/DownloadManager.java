package app.video;

import android.text.TextUtils;
import android.util.SparseArray;

import o00O.OooO00o_2;
import o00O.OooOOO_2;
import o00O.o00Oo0_2;

import o00OO0o.OooOOO0_2;

/**
 * Process-wide singleton keeping started tasks by id, so tags can be attached and callbacks can
 * remove them.
 */
public class DownloadManager {

    public SparseArray<OooO00o_2> tasks;

    private DownloadManager() {
        tasks = new SparseArray<>();
    }

    public static DownloadManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The holder class initializes on first access, giving lazy creation without locking.
     */
    public static final class InstanceHolder {
        public static final DownloadManager instance = new DownloadManager();

        private InstanceHolder() {}

        public static DownloadManager getInstance() {
            return instance;
        }
    }

    public boolean isFinished(int status) {
        return status == 1
                || status == 6
                || status == 2
                || status == 3;
    }

    public int getTaskStatus(int taskId, String url) {
        return o00Oo0_2.OooO0Oo().OooO0oo(taskId, url);
    }

    public long getSoFarBytes(int taskId) {
        return o00Oo0_2.OooO0Oo().OooO0oO(taskId);
    }

    public long getTotalBytes(int taskId) {
        return o00Oo0_2.OooO0Oo().OooO(taskId);
    }

    public boolean isPaused(int status) {
        return status == -3;
    }

    public void setTaskTag(int taskId, Object tag) {
        OooO00o_2 task = tasks.get(taskId);
        // Unknown ids are ignored.
        if (task == null) return;
        task.OooOOo(tag);
    }

    public String getFileName(String url) {
        if (TextUtils.isEmpty(url)) return null;
        return OooOOO0_2.OooOo0O(url);
    }

    public int getTaskId(String url) {
        String fileName = getFileName(url);
        // Returns -1 for an empty URL or an empty file name.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) return -1;
        return OooOOO0_2.OooOOo(url, fileName);
    }

    public void startDownload(String url, Object tag, OooOOO_2 downloadListener) {
        DownloadInfo info = createInfo(url);
        // Nothing starts, and no error is raised, for an empty URL or file name.
        if (info == null) return;
        OooO00o_2 task = o00Oo0_2.OooO0Oo().OooO0OO(info.getUrl())
                .OooOooo(info.getFileName())
                .OooOOO(100)
                .Oooo0OO(downloadListener);
        // Must be stored before tagging, because setTaskTag looks the task up in this map and
        // ignores unknown ids.
        tasks.put(task.getId(), task);
        if (tag != null) {
            setTaskTag(task.getId(), tag);
        }
        task.start();
    }

    public DownloadInfo createInfo(String url) {
        String fileName = getFileName(url);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) return null;
        int taskId = OooOOO0_2.OooOOo(url, fileName);
        DownloadInfo info = new DownloadInfo();
        info.setId(taskId);
        info.setUrl(url);
        info.setFileName(fileName);
        return info;
    }

    public void delete(String url) {
        int taskId = getTaskId(url);
        tasks.remove(taskId);
    }

    public void removeTask(int taskId) {
        tasks.remove(taskId);
    }

}
