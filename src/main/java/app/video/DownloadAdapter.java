/*
 * Binds each VideoInfo row of a download list: name, Glide-loaded cover, a click listener on the
 * row root, and a download indicator. For each row it asks DownloadManager for a task record keyed
 * by the item's download URL, stores the holder as that task's tag, and derives a status. A file
 * already at the default save path forces the status to completed. The status then picks one of
 * three downloadCallback methods, which only toggle a progress layout and a download icon and set
 * the progress bar. The same callback object is handed to every holder through setListener.
 */
package app.video;

import library.video.R;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.List;

public class DownloadAdapter extends BaseQuickAdapter<VideoInfo, MediaViewHolder> {

    public DownloadAdapter(List<VideoInfo> data) {
        super(R.layout.video_item_video_download, data);
    }

    @Override
    public void convert(final MediaViewHolder helper, VideoInfo item) {
        helper.addOnClickListener(R.id.item_root);
        helper.setText(R.id.video_tv_video_name, item.getName());
        Glide.with(mContext).load(item.getPic())
                .placeholder(R.drawable.default_song_cover_h)
                .into((ImageView) helper.getView(R.id.video_iv_video_image));
        // Records the layout position at bind time; a recycled holder gets the new row's position
        // on each rebind.
        helper.setItemPosition(helper.getLayoutPosition());
        helper.setListener(downloadCallback);
        // Stores the holder itself as the root view's tag, so code holding only the root view can
        // reach this holder.
        helper.setTag(R.id.item_root, helper);

        // A null record means no task could be made for this URL; the row then falls to the last
        // branch, which hides both indicators.
        DownloadInfo info = DownloadManager.getInstance().createInfo(item.getDownUrl());
        if (null != info) {
            DownloadManager.getInstance().setTaskTag(info.getId(), helper);

            // A video file already on disk overrides the task status with completed before the
            // downloading check.
            int status = DownloadManager.getInstance().getTaskStatus(info.getId(), info.getFileName());
            // The default save path is derived from the URL alone, so a finished file from any
            // earlier run is detected even when the task status says otherwise.
            String videoPath = FileDownloadUtils.getDefaultSaveFilePath(item.getDownUrl());
            if (!TextUtils.isEmpty(videoPath)) {
                if (new File(videoPath).exists()) {
                    // 视频文件已存在
                    status = FileDownloadStatus.completed;
                }
            }
            // Only an active download shows the progress layout; the bar is filled from the task's
            // current byte counts.
            if (DownloadManager.getInstance().isDownloading(status)) {
                downloadCallback.onBufferUpdate(helper, status, DownloadManager.getInstance().getSoFarBytes(info.getId()), DownloadManager.getInstance().getTotalBytes(info.getId()));
            } else {
                // Completed hides the progress layout and shows the download icon through onStop.
                if (DownloadManager.getInstance().isCompleted(status)) {
                    downloadCallback.onStop(helper);
                } else {
                    // 下载文件 或者 临时文件 是否存在
                    if (new File(info.getFileName()).exists() || new File(FileDownloadUtils.getTempPath(info.getFileName())).exists()) {
                        // With a partial or full file on disk the real byte counts are passed, but
                        // onProgressUpdate ignores its numbers and hides both views, so this and
                        // the zero branch look the same on screen.
                        downloadCallback.onProgressUpdate(helper, status, DownloadManager.getInstance().getSoFarBytes(info.getId()), DownloadManager.getInstance().getTotalBytes(info.getId()));
                    } else {
                        //文件不存在
                        downloadCallback.onProgressUpdate(helper, status, 0, 0);
                    }
                }
            }
        } else {
            downloadCallback.onProgressUpdate(helper, 0, 0, 0);
        }
    }

    /**
     * Public so holders and other code can drive the same show and hide rules for a row outside
     * convert.
     */
    public ProgressListener downloadCallback = new ProgressListener() {

        @Override
        public void onProgressUpdate(BaseViewHolder helper, int status, long sofar, long total) {
            helper.setVisible(R.id.video_rl_video_download, false);
            helper.setVisible(R.id.video_iv_video_download, false);
        }

        @Override
        public void onStop(BaseViewHolder helper) {
            helper.setVisible(R.id.video_rl_video_download, false);
            helper.setVisible(R.id.video_iv_video_download, true);
        }

        @Override
        public void onBufferUpdate(BaseViewHolder helper, int status, long sofar, long total) {
            helper.setVisible(R.id.video_rl_video_download, true);
            helper.setVisible(R.id.video_iv_video_download, false);
            // Unknown sizes (zero or negative) show an empty bar and avoid dividing by a zero
            // total.
            if (sofar <= 0 || total <= 0) {
                helper.setProgress(R.id.video_pb_video_download, 0);
            } else {
                // The multiply is done in long, then divided as float and truncated; 2,500,000 of
                // 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.0, shown as 25.
                helper.setProgress(R.id.video_pb_video_download, (int) ((float) (sofar * 100) / (total)));
            }
        }
    };
}
