/*
 * Checks the video list's two paths for a row: a video whose file is already on disk plays, and
 * one without a file starts a download. FileDownloader is set up first, then an empty file is
 * written where the downloader would save the first URL and is registered with ShadowMediaPlayer
 * as a playable source. The activity gets a JSON list of both videos, and each row is clicked once
 * its RecyclerView has been laid out.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import app.main.R;

/** The video list plays a video that is on disk and downloads one that is not. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @Test
    public void aDownloadedVideoPlaysAndAMissingOneIsFetched() throws Exception {
        FileDownloader.setup(RuntimeEnvironment.getApplication());
        String here = "http://127.0.0.1:18765/stories/v/here.mp4";
        String away = "http://127.0.0.1:18765/stories/v/away.mp4";
        // The save path is derived from the URL, so the activity looks for the first video in
        // exactly this file.
        File file = new File(FileDownloadUtils.getDefaultSaveFilePath(here));
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        // Gives the shadow player a 1000 ms duration and no preparation delay for this file, so it
        // can play the empty file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("data", "{\"name\":\"Videos\",\"glass\":\"app.video.VideoListActivity\",\"data\":["
                        + "{\"name\":\"Here\",\"pic\":\"\",\"downUrl\":\"" + here + "\"},"
                        + "{\"name\":\"Away\",\"pic\":\"\",\"downUrl\":\"" + away + "\"}]}");
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.video_list);
        // A RecyclerView creates its rows only after measure and layout, and without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, screen.playing);
        // The player must point at the local file, not at the URL.
        assertEquals(file.getAbsolutePath(), screen.player.videoUri.getPath());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking the missing video leaves playing at row 0: it is not played.
        assertEquals(0, screen.playing);
        // A task must now exist under the id DownloadManager gives the second URL.
        assertTrue(DownloadManager.getInstance().tasks.get(DownloadManager.getInstance().getTaskId(away)) != null);
    }
}
