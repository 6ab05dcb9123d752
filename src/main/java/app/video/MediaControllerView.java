/*
 * Playback control bar that inflates a play/pause button, a next button, a loop-mode button, a
 * seek bar and a time label, and drives them from a PlayerControl given through
 * setMediaPlayerControl. refreshState reads the player's state and posts the matching button and
 * seek bar setup to the main thread. In the playing state it also starts a 500 ms Timer that posts
 * syncProgress, which copies the position and duration into the bar. A drag on the seek bar sets
 * dragging to hold off those updates, then seeks the player when released. durationKnown lets
 * setMax apply the duration once after each refreshState.
 */
package app.video;

import media.core.R;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.tools.PrefUtils;
import com.common.tools.Sound;

import java.util.Timer;
import java.util.TimerTask;

public class MediaControllerView extends RelativeLayout implements View.OnClickListener {
    public ImageView nextButton;
    public ImageView playButton;
    public ImageView modeButton;
    public SeekBar seekBar;

    public TextView timeText;
    /**
     * True between touch start and touch stop on the seek bar; while it is set, syncProgress
     * neither records the position nor moves the bar.
     */
    public boolean dragging;
    /**
     * Set once setMax has applied a positive duration; refreshState clears it so the next sync
     * reads the duration again.
     */
    public boolean durationKnown;
    /**
     * Last position in milliseconds sampled while not dragging, or the seek target after a drag;
     * resetProgress zeroes it.
     */
    public long savedPosition;

    public Timer progressTimer;
    /**
     * Bound to the main looper, so posted runnables may touch views even when the caller runs on
     * the Timer thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public PlayerControl mediaControl = null;
    public View.OnClickListener nextListener;

    public MediaControllerView(Context context) {
        super(context);
        this.dragging = false;
        this.durationKnown = false;
        mediaControl = null;
        initView(context);
    }

    public MediaControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dragging = false;
        this.durationKnown = false;
        mediaControl = null;
        initView(context);
    }

    public void refreshState() {
        PlayerState[] states = PlayerState.values();
        // The player's int is used as an index into values(), that is as an ordinal, and is not
        // matched against the code field: 0 gives STATE_ERROR and 4 gives STATE_PLAYING. A null
        // player also yields STATE_ERROR, and an int outside 0..7 throws.
        final PlayerState currentState = states[mediaControl == null ? 0 : mediaControl.getPlayerState()];
        durationKnown = false;
        // The state is read on the calling thread, but every view change runs later on the main
        // thread; STATE_VIDEOSIZE_CHANGED matches no branch and leaves the views as they are.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (currentState == PlayerState.STATE_IDLE || currentState == PlayerState.STATE_ERROR) {
                    stopProgressTimer();
                    playButton.setEnabled(true);
                    playButton.setImageResource(R.drawable.mv_play);
                    seekBar.setEnabled(false);
                    updateTimeText(mediaControl == null ? 0 : mediaControl.getCurrentPosition(), mediaControl == null ? 0 : mediaControl.getDuration());
                } else if (currentState == PlayerState.STATE_PREPARING) {
                    playButton.setEnabled(false);
                    seekBar.setEnabled(false);
                } else if (currentState == PlayerState.STATE_PREPARED) {
                    playButton.setEnabled(true);
                    playButton.setImageResource(R.drawable.mv_play);
                    seekBar.setEnabled(true);
                    updateTimeText(mediaControl == null ? 0 : mediaControl.getCurrentPosition(), mediaControl == null ? 0 : mediaControl.getDuration());
                    // The bar's range is the duration in milliseconds, so its progress values are
                    // positions passed straight to seekTo.
                    seekBar.setMax(mediaControl == null ? 0 : mediaControl.getDuration());
                } else if (currentState == PlayerState.STATE_PLAYING) {
                    startProgressTimer();
                    seekBar.setEnabled(true);
                    playButton.setEnabled(true);
                    playButton.setImageResource(R.drawable.mv_pause);
                } else if (currentState == PlayerState.STATE_PAUSED) {
                    stopProgressTimer();
                    playButton.setEnabled(true);
                    playButton.setImageResource(R.drawable.mv_play);
                } else if (currentState == PlayerState.STATE_PLAYBACK_COMPLETED) {
                    stopProgressTimer();
                    // Fills the bar to its maximum, since the timer has just been stopped and no
                    // later tick would move it.
                    seekBar.setProgress(seekBar.getMax());
                    seekBar.setEnabled(false);
                    playButton.setEnabled(true);
                    playButton.setImageResource(R.drawable.mv_play);
                }
            }
        });
    }

    public void updateCache(final long cacheProgress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Narrowed to int for the seek bar's secondary progress.
                setCache((int) cacheProgress);
            }
        });
    }


    /**
     * Runs on the calling thread, unlike refreshState, so it must be called on the main thread;
     * durationKnown is left unchanged.
     */
    public void resetProgress() {
        savedPosition = 0;
        timeText.setText("00:00/00:00");
        seekBar.setMax(0);
        seekBar.setProgress(0);
    }

    public void release() {
        // Only the progress timer is stopped; the player and listener references are kept.
        stopProgressTimer();
    }

    /**
     * Declaration order matters because refreshState looks states up by ordinal; each code is one
     * less than its ordinal and is not read in this class.
     */
    public enum PlayerState {
        STATE_ERROR(-1),
        STATE_IDLE(0),
        STATE_PREPARING(1),
        STATE_PREPARED(2),
        STATE_PLAYING(3),
        STATE_PAUSED(4),
        STATE_PLAYBACK_COMPLETED(5),
        STATE_VIDEOSIZE_CHANGED(6);

        private int code;

        PlayerState(int code) {
            this.code = code;
        }

    }

    public final void initView(Context context) {
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout's children directly to this
        // RelativeLayout, which is why the ids below are found in it.
        View view = inflate.inflate(R.layout.bar_advanced_media_controller, this);
        playButton = (ImageView) view.findViewById(R.id.mv_btnplay);
        playButton.setOnClickListener(this);
        nextButton = (ImageView) view.findViewById(R.id.mv_btnnext);
        nextButton.setOnClickListener(this);
        //显示播放模式
        modeButton = (ImageView) view.findViewById(R.id.mv_btnmode);
        modeButton.setOnClickListener(this);
        // The loop mode is stored through PrefUtils under isLoopList and defaults to list looping;
        // onClick flips it.
        if (PrefUtils.getBoolean(context, "isLoopList", true)) {
            modeButton.setImageResource(R.drawable.ic_videoplayer_loop_list_selector);
        } else {
            modeButton.setImageResource(R.drawable.ic_videoplayer_loop_single_selector);
        }

        timeText = (TextView) view.findViewById(R.id.mv_time);
        seekBar = (SeekBar) view.findViewById(R.id.mv_progress);
        seekBar.setMax(0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
                // Runs for programmatic setProgress as well as for drags, since fromuser is
                // ignored, so every timer update also refreshes the time label.
                int duration = mediaControl == null ? 0 : mediaControl.getDuration();
                updateTimeText(progress, duration);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // No seek happens without a player or a positive duration, but dragging is cleared
                // either way so timer updates resume.
                if (mediaControl != null && mediaControl.getDuration() > 0) {
                    savedPosition = bar.getProgress();
                    mediaControl.seekTo(bar.getProgress());
                }
                dragging = false;
            }
        });
        // Both controls start disabled until refreshState reports a state that enables them.
        seekBar.setEnabled(false);
        playButton.setEnabled(false);
    }

    /**
     * Returns false on every path. Example: savedPosition 1500, the player at 2000 and no drag, so
     * savedPosition becomes 2000 and the bar moves to 2000; if the player still reports 2000 on
     * the next tick, setProgress is skipped.
     */
    public boolean syncProgress() {
        if (mediaControl != null) {
            long progress = mediaControl.getCurrentPosition();
            long previousPosition = savedPosition;
            if (progress > 0 && !getIsDragging()) {
                savedPosition = progress;
            }
            // The position is recorded before this check, so hidden controls still keep
            // savedPosition current.
            if (this.getVisibility() != View.VISIBLE) {
                return false;
            }
            if (!getIsDragging()) {
                int duration = mediaControl.getDuration();
                if (duration > 0) {
                    setMax(duration);
                    // Compared with the value from before this tick, so an unchanged position
                    // causes no repeated setProgress.
                    if (previousPosition != progress) setProgress((int) progress);
                }
            }
        }
        return false;
    }

    public final void startProgressTimer() {
        // Cancels any running timer first, so repeated calls never leave two timers ticking.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        progressTimer = new Timer();
        // Ticks at once and then every 500 ms on the Timer's own thread, which only posts to the
        // main handler.
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        syncProgress();
                    }
                });
            }

        }, 0, 500);
    }

    public final void updateTimeText(int position, int duration) {
        if (timeText != null) {
            timeText.setText(formatTime(position) + "/" + formatTime(duration));
        }
    }

    public final void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Takes milliseconds and shows hours only when they are nonzero. Example: 3,725,000 gives 3725
     * s, which is 1 h, 2 min and 5 s, so "01:02:05"; 65,000 gives "01:05".
     */
    public final String formatTime(int time) {
        int hour = time / 1000 / 3600;
        int minute = time / 1000 % 3600 / 60;
        int second = time / 1000 % 3600 % 60;
        if (hour != 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            return String.format("%02d:%02d", minute, second);
        }
    }

    public View.OnClickListener getNextListener() {
        return nextListener;
    }

    public void setNextListener(View.OnClickListener nextListener) {
        this.nextListener = nextListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mv_btnplay) {
            if (mediaControl != null) {
                Sound.play(Sound.SoundType.CLICK);
                // The icon is switched from the player's current state before pause or start; a
                // later refreshState sets it again from the reported state.
                if (mediaControl.isPlaying()) {
                    playButton.setImageResource(R.drawable.mv_play);
                    mediaControl.pause();
                } else {
                    playButton.setImageResource(R.drawable.mv_pause);
                    mediaControl.start();
                }
            }
        } else if (v.getId() == R.id.mv_btnnext) {
            Sound.play(Sound.SoundType.CLICK);
            // The click sound plays even when no next listener is set.
            if (nextListener != null) nextListener.onClick(v);
        } else if (v.getId() == R.id.mv_btnmode) {
            Sound.play(Sound.SoundType.CLICK);
            // Flips the stored flag and swaps the icon to match; initView reads the new value in
            // later instances.
            if (PrefUtils.getBoolean(getContext(), "isLoopList", true)) {
                PrefUtils.putBoolean(getContext(), "isLoopList", false);
                modeButton.setImageResource(R.drawable.ic_videoplayer_loop_single_selector);
            } else {
                PrefUtils.putBoolean(getContext(), "isLoopList", true);
                modeButton.setImageResource(R.drawable.ic_videoplayer_loop_list_selector);
            }
        }
    }

    public boolean getIsDragging() {
        return dragging;
    }

    public Handler getMainThreadHandler() {
        return mainHandler;
    }

    public void setMediaPlayerControl(PlayerControl player) {
        mediaControl = player;
    }

    public void setCache(int cache) {
        if (seekBar != null) {
            // Writes only when the value changes.
            if (cache != seekBar.getSecondaryProgress()) seekBar.setSecondaryProgress(cache);
        }
    }

    /**
     * Applies only until a positive duration is seen. A duration of 0 leaves durationKnown false,
     * so the next tick tries again. It also refreshes the time label with the player's current
     * position.
     */
    public void setMax(int duration) {
        if (!durationKnown) {
            if (seekBar != null) seekBar.setMax(duration);
            int position = mediaControl == null ? 0 : mediaControl.getCurrentPosition();
            updateTimeText(position, duration);
            if (duration > 0) durationKnown = true;
        }
    }

    public void setProgress(int progress) {
        if (seekBar != null) seekBar.setProgress(progress);
    }
}
