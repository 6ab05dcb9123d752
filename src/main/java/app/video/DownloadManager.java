/*
 * Singleton that starts FileDownloader tasks for URLs and answers status queries about them. A URL
 * becomes a save path through the library's default scheme, and the URL together with that path
 * gives the task id, so any caller can derive the same id from the URL alone. Started tasks are
 * kept in an id-keyed map so tags can be attached after creation; entries leave it through
 * removeTask or delete. Status, byte counts and completion are read from the library, not from the
 * map.
 */
package app.video;

import android.text.TextUtils;
import android.util.SparseArray;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

public class DownloadManager {

    /**
     * Tasks started here, keyed by task id; SparseArray.remove on an absent id does nothing.
     */
    public SparseArray<BaseDownloadTask> tasks;

    private DownloadManager() {
        tasks = new SparseArray<>();
    }

    public static DownloadManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Holder idiom: the instance is built when this class is first loaded, on the first
     * getInstance call.
     */
    public static final class InstanceHolder {
        public static final DownloadManager instance = new DownloadManager();

        private InstanceHolder() {}

        public static DownloadManager getInstance() {
            return instance;
        }
    }

    public boolean isDownloading(int status) {
        return status == FileDownloadStatus.pending
                || status == FileDownloadStatus.started
                || status == FileDownloadStatus.connected
                || status == FileDownloadStatus.progress;
    }

    public int getTaskStatus(int taskId, String url) {
        return FileDownloader.getImpl().getStatus(taskId, url);
    }

    public long getSoFarBytes(int taskId) {
        return FileDownloader.getImpl().getSoFar(taskId);
    }

    public long getTotalBytes(int taskId) {
        return FileDownloader.getImpl().getTotal(taskId);
    }

    public boolean isCompleted(int status) {
        return status == FileDownloadStatus.completed;
    }

    public void setTaskTag(int taskId, Object tag) {
        BaseDownloadTask task = tasks.get(taskId);
        if (task == null) return;
        task.setTag(tag);
    }

    public String getFileName(String url) {
        if (TextUtils.isEmpty(url)) return null;
        return FileDownloadUtils.getDefaultSaveFilePath(url);
    }

    /**
     * Returns -1 for a null or empty url; otherwise the same id that createInfo computes for it.
     */
    public int getTaskId(String url) {
        String fileName = getFileName(url);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) return -1;
        return FileDownloadUtils.generateId(url, fileName);
    }

    /**
     * Does nothing when the url is empty. The task goes into the map before setTaskTag, because
     * setTaskTag looks the task up there and silently skips unknown ids.
     */
    public void startDownload(String url, Object tag, FileDownloadListener downloadListener) {
        DownloadInfo info = createInfo(url);
        if (info == null) return;
        BaseDownloadTask task = FileDownloader.getImpl().create(info.getUrl())
                .setPath(info.getFileName())
                .setCallbackProgressTimes(100)
                .setListener(downloadListener);
        tasks.put(task.getId(), task);
        if (tag != null) {
            setTaskTag(task.getId(), tag);
        }
        task.start();
    }

    public DownloadInfo createInfo(String url) {
        String fileName = getFileName(url);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) return null;
        int taskId = FileDownloadUtils.generateId(url, fileName);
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
