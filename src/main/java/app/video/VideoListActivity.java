/*
 * Lists downloadable videos and plays those already on disk. onCreate reads the video list from
 * the "data" extra, wires the controller bar to this activity as its PlayerControl, and lets a tap
 * either play a video or start its download. playing holds the index of the current video; play
 * updates it and serves both taps and the next button. The PlayerControl methods forward straight
 * to the player.
 */
package app.video;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.model.MenuItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.main.R;
import media.player.VideoPlayerView;

/**
 * The video screen the video classes serve: the config item's videos ("data": name, pic and
 * downUrl each) in the download list; a tap downloads a video, or plays it once it is on disk in
 * the player above, driven by the controller bar (play, next, loop mode).
 */
public class VideoListActivity extends Activity implements PlayerControl {
    public List<VideoInfo> videos = new ArrayList<>();
    public VideoPlayerView player;
    public MediaControllerView controller;
    public DownloadAdapter adapter;
    /**
     * -1 while nothing has played, so the first press of next asks for index 0.
     */
    public int playing = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        String data = getIntent().getStringExtra("data");
        // Without the extra, videos stays empty and play always returns false.
        if (!TextUtils.isEmpty(data)) {
            MenuItem item = new Gson().fromJson(data, MenuItem.class);
            // getData's value is written back to JSON and read again with a TypeToken, turning it
            // into a typed List<VideoInfo>.
            videos = new Gson().fromJson(new Gson().toJson(item.getData()), new TypeToken<List<VideoInfo>>() {
            }.getType());
        }
        player = findViewById(R.id.video_player);
        controller = findViewById(R.id.video_controller);
        controller.setMediaPlayerControl(this);
        player.setOnPlayerStateListener(new VideoPlayerView.OnPlayerStateListener() {
            @Override
            public void onStateChanged(VideoPlayerView.PlayerState state) {
                // Each player state change refreshes the controller bar, so its buttons follow the
                // player.
                controller.refreshState();
            }
        });
        controller.setNextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next moves one past the current index and wraps at the end; if that video isn't
                // downloaded, nothing plays and playing keeps its value.
                play(playing + 1);
            }
        });
        RecyclerView list = findViewById(R.id.video_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadAdapter(videos);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // A video not on disk is downloaded instead; the tapped view's tag goes to the
                // download manager with a listener built over the whole list.
                if (!play(position)) {
                    DownloadManager.getInstance().startDownload(videos.get(position).getDownUrl(), view.getTag(),
                            ProxyCacheUtil.createDownloadListener(videos));
                }
            }
        });
        list.setAdapter(adapter);
    }

    /** Plays the video at position when it is on disk; position wraps round the list. */
    public boolean play(int position) {
        if (videos.isEmpty()) {
            return false;
        }
        // Wraps both ends: with 3 videos, 3 becomes 0 and -1 becomes 2. Indexes from -size upward
        // wrap this way.
        position = (position + videos.size()) % videos.size();
        // The file is looked up at the downloader's default save path for the video's URL.
        File file = new File(FileDownloadUtils.getDefaultSaveFilePath(videos.get(position).getDownUrl()));
        if (!file.exists()) {
            return false;
        }
        // playing changes only when a file was found, so a failed next stays on the current video.
        playing = position;
        player.setVideoPath(file.getAbsolutePath());
        player.start();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.release();
        player.release();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {
        player.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return player.getBufferPercentage();
    }

    @Override
    public int getPlayerState() {
        // The state goes out as its ordinal, the position in VideoPlayerView.PlayerState's
        // declaration order.
        return player.getCurrentPlayerState().ordinal();
    }
}
