/*
 * Static helpers for the video cache and downloads: a lazily built shared HTTP proxy cache server,
 * recursive deletion of a directory, dp-to-pixel conversion, and a download listener that forwards
 * FileDownloader events to list view holders. The proxy stores files under FileDownloader's
 * default root and names each one by the MD5 of its URL. The listener matches each task back to
 * the holder tagged on it and reports states to that holder's listener using the integer codes
 * passed in each callback.
 */
package app.video;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;
import java.io.IOException;
import java.util.List;

import com.danikula.videocache.file.FileNameGenerator;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

public class ProxyCacheUtil {
    /**
     * Shared server, null until getProxy first builds it.
     */
    public static HttpProxyCacheServer proxyServer = null;

    /**
     * Deletes everything inside path but keeps path itself; a missing path, or one that listFiles
     * cannot list (such as a plain file), is ignored.
     */
    public static void clearDirectory(File path) throws IOException {
        if (!path.exists()) {
            return;
        }
        File[] files = path.listFiles();

        if (files == null) {
            return;
        }
        for (File file : files) {
            ProxyCacheUtil.delete(file);
        }
    }

    /**
     * Delete the specified file
     *
     * @param file
     *            The specified file will be deleted
     * @throws IOException
     *             File cannot be deleted
     */
    public static void deleteFile(File file) throws IOException {
        if (file.exists()) {
            if (!file.delete()) {
                throw new IOException(String.format("File %s can't be deleted", file.getAbsolutePath()));
            }
        }
    }

    public static HttpProxyCacheServer newProxy(Context context) {
        return new HttpProxyCacheServer.Builder(context)
                .cacheDirectory(ProxyCacheUtil.getCacheDir(context))
                .fileNameGenerator(new FileNameGenerator() {
                    @Override
                    public String generate(String url) {
                        // The cache file name is the URL's MD5, so the same URL always maps to the
                        // same cached file.
                        return FileDownloadUtils.md5(url);
                    }
                })
                .build();
    }

    /**
     * Regular files are deleted directly; anything else is treated as a directory, emptied
     * recursively through clearDirectory, then removed. The first failure throws and stops the
     * walk.
     */
    private static void delete(File file) throws IOException {
        if (file.isFile() && file.exists()) {
            deleteFile(file);
            return;
        }
        clearDirectory(file);
        deleteFile(file);
    }

    public static int systemDpToPx(float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()
        );
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 3dp at density 1.5 gives 4.5, then
     * 5, whereas systemDpToPx truncates 4.5 to 4 and uses the system metrics, not the context's.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()
        ) + 0.5f);
    }

    /**
     * Only the first call's context is used to build the server; later calls return it unchanged,
     * whatever context they pass.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        return proxyServer == null ? (proxyServer = ProxyCacheUtil.newProxy(context)) : proxyServer;
    }

    public static FileDownloadListener createDownloadListener(List<VideoInfo> urls) {
        return new FileDownloadSampleListener() {

            // the holder tagged on the task, as long as its item still belongs to this task
            public final MediaViewHolder resolveHolder(BaseDownloadTask task) {
                if (task.getTag() != null && task.getTag() instanceof MediaViewHolder) {
                    MediaViewHolder holder = (MediaViewHolder) task.getTag();
                    // Rejects a holder whose position is out of range, or whose current item's
                    // download URL yields a different task id, meaning it now shows another item.
                    if (holder.getItemPosition() < urls.size() &&
                            DownloadManager.getInstance().getTaskId(urls.get(holder.getItemPosition()).getDownUrl()) == task.getId()) {
                        return holder;
                    }
                }
                return null;
            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                MediaViewHolder holder = resolveHolder(task);
                if (holder == null) return;
                // Paused is reported as progress code -2 with the bytes so far; paused, completed
                // and error are the events that drop the task from the manager's map.
                holder.getListener().onProgressUpdate(holder, -2, soFarBytes, totalBytes);
                DownloadManager.getInstance().removeTask(task.getId());
            }

            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
                MediaViewHolder holder = resolveHolder(task);
                if (holder == null) return;
                // Pending, connected, progress and started report buffer codes 1, 2, 3 and 6;
                // started has no byte counts, so it passes 0 of 1.
                holder.getListener().onBufferUpdate(holder, 1, soFarBytes, totalBytes);
            }

            @Override
            public void completed(BaseDownloadTask task) {
                super.completed(task);
                MediaViewHolder holder = resolveHolder(task);
                if (holder == null) return;
                holder.getListener().onStop(holder);
                DownloadManager.getInstance().removeTask(task.getId());
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                MediaViewHolder holder = resolveHolder(task);
                if (holder == null) return;
                holder.getListener().onBufferUpdate(holder, 3, soFarBytes, totalBytes);
            }

            @Override
            public void connected(BaseDownloadTask task, String etag, boolean isResume, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isResume, soFarBytes, totalBytes);
                MediaViewHolder holder = resolveHolder(task);
                if (holder == null) return;
                holder.getListener().onBufferUpdate(holder, 2, soFarBytes, totalBytes);
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                MediaViewHolder holder = resolveHolder(task);
                if (holder == null) return;
                // The error callback carries no byte counts, so they are read from the task and
                // sent as progress code -1.
                holder.getListener().onProgressUpdate(holder, -1, task.getSoFarBytes(), task.getTotalBytes());
                DownloadManager.getInstance().removeTask(task.getId());
            }

            @Override
            public void started(BaseDownloadTask task) {
                super.started(task);
                MediaViewHolder holder = resolveHolder(task);
                if (holder == null) return;
                holder.getListener().onBufferUpdate(holder, 6, 0L, 1L);
            }
        };
    }

    //获取缓存路径
    public static File getCacheDir(Context context) {
        // This is the same root FileDownloader uses for its default save paths, so cached and
        // downloaded files share one directory.
        String path = FileDownloadUtils.getDefaultSaveRootPath();
        return new File(path);
    }

}
