/*
 * Shows a video by wrapping a MediaPlayer and drawing its frames through a swappable RenderView,
 * either a texture view or a surface view, with a subtitle TextView and a centred loading
 * animation stacked above it in this FrameLayout. Playback needs both a URI and a render surface:
 * setVideoPath stores the URI and calls openVideo, and the render callback's onSurfaceSizeChanged
 * either binds the new surface to the existing player or opens the video itself. Player events
 * come back through the internal listeners, which update currentState, forward to the caller's
 * listeners and post loading-hint messages to a main-looper handler that toggles the overlay. The
 * startRequested flag records whether playback should begin once preparation or surface sizing
 * finishes. start sets it, and pause, completion and errors clear it.
 */
package media.player;

import media.app.R;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.TimedText;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

import app.video.RenderView;
import app.video.VideoSurfaceView;
import app.video.VideoTextureView;

/**
 * Implements MediaController.MediaPlayerControl so a standard MediaController can drive it; each
 * control call reaches the player only while isInPlaybackState holds, and otherwise returns a
 * neutral value or does nothing.
 */
public class VideoPlayerView extends FrameLayout implements MediaController.MediaPlayerControl {
    /**
     * STATE_VIDEOSIZE_CHANGED is reported through setStateAndNotify with force set, so listeners
     * hear every size change even when already in that state. isInPlaybackState also counts it as
     * a playback state.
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
    /**
     * Read only by createRenderView during init; the two-argument constructor assigns it before
     * init runs, and a later change has no effect until createRenderView is called again.
     */
    public boolean useTextureView = true;
    /**
     * Handler message code for the loading overlay; arg1 is 1 to show it and 0 to hide it.
     */
    private static final int MESSAGE_SHOW_LOADING = 0x01;

    public Uri videoUri;
    public Context appContext;
    public TextView subtitleView;

    public RenderView renderView;
    public boolean infoMessagesEnabled = true;
    public OnPlayerStateListener playerStateListener;
    /**
     * Changed through setCurrentState, which notifies only on a real change, or setStateAndNotify,
     * which can force a notification.
     */
    public PlayerState currentState = PlayerState.STATE_IDLE;
    /**
     * Set by onSurfaceSizeChanged and cleared when the surface is destroyed or the render view is
     * replaced; openVideo does nothing while this is null.
     */
    public RenderView.RenderHolder renderSurface = null;
    public MediaPlayer mediaPlayer = null;

    public int videoWidth;
    public int videoHeight;
    /**
     * Last size from onSurfaceChanged; onPrepared compares it with the video size to decide
     * whether it can start at once.
     */
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Aspect-ratio mode for the render view; setVideoScalingMode stores 0, 1 or 3 here, and
     * setRenderView reapplies it to each new render view.
     */
    public int aspectRatio = 0;
    public int videoRotation = 0;

    /**
     * -1 means no pending seek; createMediaPlayer applies a stored position once and then resets
     * it to -1.
     */
    public int seekPosition = -1;
    public int wakeMode = 0;
    /**
     * -1 marks a volume as unset; both channels must be above -1 before createMediaPlayer calls
     * setVolume.
     */
    public float leftVolume = -1.0f;
    public float rightVolume = -1.0f;
    public boolean looping = false;

    public RelativeLayout loadingLayout = null;
    public ImageView loadingView;
    public FrameLayout renderContainer = null;

    public MediaPlayer.OnPreparedListener preparedListener;
    public MediaPlayer.OnCompletionListener completionListener;
    public MediaPlayer.OnInfoListener infoListener;
    public MediaPlayer.OnErrorListener errorListener;
    public MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    /**
     * Latest percentage from the buffering callback; openVideo resets it to 0 for each new player.
     */
    public int bufferPercentage;
    /**
     * When false, postCachingHint sends nothing, so the loading overlay stays hidden for
     * buffering, seeking and preparing alike.
     */
    public boolean cachingHintEnabled = true;
    public boolean canPause = true;
    public boolean canSeekBackward = true;
    public boolean canSeekForward = true;


    public VideoPlayerView(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayerView(Context context, boolean textureViewUsed) {
        super(context);
        useTextureView = textureViewUsed;
        init(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The overlay fills the view and starts GONE. init adds it after the render container and the
     * subtitle, so it is drawn above both. Only an AnimationDrawable on the image gets started or
     * stopped by updateLoadingAnimation.
     */
    public final void createLoadingView() {
        loadingLayout = new RelativeLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        loadingLayout.setVisibility(GONE);
        addView(loadingLayout, layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView = new ImageView(getContext());
        loadingView.setId(R.id.no_ad_loading);
        loadingView.setImageResource(R.drawable.anim_video_loading);
        loadingLayout.addView(loadingView, layoutParams1);
    }

    /**
     * Java runs the field initializers, including renderViewCallback and messageHandler, after
     * super() and before the constructor body, so they already exist when this registers
     * callbacks. The render container is added first so the subtitle and loading views stack above
     * the video. mediaPlayer is still null here, so createRenderView skips its player-binding
     * branch.
     */
    public final void init(Context context) {
        appContext = context.getApplicationContext();
        setBackgroundColor(0xFF373535);
        renderContainer = new FrameLayout(context);
        addView(renderContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        createRenderView();
        createSubtitleView();
        createLoadingView();

        videoWidth = 0;
        videoHeight = 0;

        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        // currentState already starts as STATE_IDLE, so this call changes nothing and notifies no
        // listener.
        setCurrentState(PlayerState.STATE_IDLE);
    }

    /**
     * Pinned to the bottom edge at text size 24; timedTextListener fills it with each timed-text
     * cue.
     */
    public final void createSubtitleView() {
        subtitleView = new TextView(getContext());
        subtitleView.setTextSize(24);
        subtitleView.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        addView(subtitleView, layoutParams);
    }

    /**
     * Builds a fresh player and applies settings stored in the fields. A setting is applied only
     * when it holds a real value: a seek position above -1, a wake mode above 0, both volumes
     * above -1, or looping set true.
     */
    public MediaPlayer createMediaPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        if (seekPosition > -1) {
            mediaPlayer.seekTo(seekPosition);
            seekPosition = -1;
        }
        if(wakeMode > 0) {
            mediaPlayer.setWakeMode(getContext(), wakeMode);
        }
        if(leftVolume > -1f && rightVolume > -1f) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
        if(looping) {
            mediaPlayer.setLooping(looping);
        }
        return mediaPlayer;
    }

    /**
     * Surface-view render views are never detached or reattached by these two methods; only other
     * render views are removed from and put back into the container.
     */
    public void detachRenderView() {
        if(renderView == null || renderView instanceof VideoSurfaceView) {
            return;
        }
        View view = renderView.getView();
        renderContainer.removeView(view);
    }

    public void attachRenderView() {
        if(renderView == null || renderView instanceof VideoSurfaceView) {
            return;
        }
        View view = renderView.getView();
        // A view that already has a parent is left alone, so calling attach twice does not add the
        // view twice; ViewGroup.addView rejects a view that already has a parent.
        if(view.getParent() != null) {
            return;
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        view.setLayoutParams(layoutParams);
        renderContainer.addView(view);
    }

    /**
     * A null holder clears the player's display. Otherwise the holder binds the player to its own
     * surface in whatever way that render type needs.
     */
    public final void bindDisplay(MediaPlayer mediaPlayer, RenderView.RenderHolder holder) {
        if(mediaPlayer == null) {
            return;
        }
        if(holder == null) {
            mediaPlayer.setDisplay(null);
        } else {
            holder.bindPlayer(mediaPlayer);
        }
    }

    /**
     * Called when the surface is destroyed; only a surface-view player has its display cleared,
     * and a texture-view player keeps its binding.
     */
    public final void detachSurface() {
        if(mediaPlayer != null && renderView instanceof VideoSurfaceView) {
            mediaPlayer.setDisplay(null);
        }
    }

    /**
     * Runs once both the URI and the surface exist, whichever arrives last, because both
     * setVideoURI and onSurfaceSizeChanged call it. The old player is released with false, so a
     * pending start request survives reopening. All listeners are attached before the data source
     * and prepareAsync, so an early onPrepared or error is not missed.
     */
    public final void openVideo() {
        if(videoUri == null || renderSurface == null) {
            return;
        }
        releaseMediaPlayer(false);

        /* Just request for audio focus, no response from the system is expected */
        AudioManager am = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        try {
            mediaPlayer = createMediaPlayer();
            bufferPercentage = 0;
            mediaPlayer.setOnPreparedListener(internalPreparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnInfoListener(internalInfoListener);
            mediaPlayer.setOnBufferingUpdateListener(internalBufferingListener);
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
            mediaPlayer.setOnTimedTextListener(timedTextListener);

            // setDataSource can throw IOException or IllegalArgumentException. Either catch marks
            // the error, drops the start request and routes through internalErrorListener, which
            // hides the overlay and informs the caller. The failed player stays in mediaPlayer, so
            // a later start() in STATE_ERROR reopens the video.
            mediaPlayer.setDataSource(appContext, videoUri);
            bindDisplay(mediaPlayer, renderSurface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            postCachingHint(true);

            setCurrentState(PlayerState.STATE_PREPARING);
        } catch (IOException ex) {
            setCurrentState(PlayerState.STATE_ERROR);
            startRequested = false;
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalArgumentException ex) {
            setCurrentState(PlayerState.STATE_ERROR);
            startRequested = false;
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * A new texture view can take over a live player at once by binding it and copying its size
     * and aspect mode. A surface view instead waits for its surface callbacks, which lead to
     * bindDisplay or openVideo.
     */
    public void createRenderView() {
        if (useTextureView) {
            VideoTextureView videoTextureView = new VideoTextureView(getContext());
            if (mediaPlayer != null) {
                videoTextureView.getSurfaceHolder().bindPlayer(mediaPlayer);
                videoTextureView.setVideoSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
                videoTextureView.setAspectRatio(aspectRatio);
            }
            setRenderView(videoTextureView);
        } else {
            VideoSurfaceView videoSurfaceView = new VideoSurfaceView(getContext());
            setRenderView(videoSurfaceView);
        }
    }

    /**
     * The image's visibility changes only when its drawable is an AnimationDrawable; any other
     * drawable leaves both the image and its animation untouched.
     */
    public void updateLoadingAnimation(boolean visible) {
        if (loadingView != null) {
            Drawable animDrawable = loadingView.getDrawable();
            if(animDrawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) loadingView.getDrawable();
                if (visible) {
                    loadingView.setVisibility(VISIBLE);
                    animationDrawable.start();
                } else {
                    loadingView.setVisibility(GONE);
                    animationDrawable.stop();
                }
            }
        }
    }

    /**
     * Runs on the main thread through messageHandler; it toggles the whole overlay layout and then
     * the animated image inside it.
     */
    private void setCachingHintViewVisibility(boolean visible) {
        if (visible) {
            loadingLayout.setVisibility(VISIBLE);
        } else {
            loadingLayout.setVisibility(GONE);
        }
        updateLoadingAnimation(visible);
    }


    /**
     * Clears the start request along with the player, then frees the render view's resources; the
     * render view itself stays in the container.
     */
    public void release() {
        releaseMediaPlayer(true);
        if (renderView != null) {
            renderView.release();
        }
    }

    /**
     * Resets the player and clears its display before releasing it. The release and the nulling
     * happen together under the player's monitor. resetStartFlag is false only from openVideo,
     * where a pending start must outlive the swap to a new player.
     */
    public final void releaseMediaPlayer(boolean resetStartFlag) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.setDisplay(null);
            synchronized (mediaPlayer) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            setCurrentState(PlayerState.STATE_IDLE);
            if(resetStartFlag) {
                startRequested = false;
            }
            AudioManager am = (AudioManager)appContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    /**
     * Stops the player before releasing it and always drops the start request.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            releaseMediaPlayer(true);
        }
    }

    /**
     * Hides the overlay that seekTo shows when it begins seeking.
     */
    public MediaPlayer.OnSeekCompleteListener seekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            postCachingHint(false);
        }
    };

    /**
     * A null cue clears the subtitle text.
     */
    public MediaPlayer.OnTimedTextListener timedTextListener = new MediaPlayer.OnTimedTextListener() {
        @Override
        public void onTimedText(MediaPlayer mp, TimedText text) {
            subtitleView.setText(text != null ? text.getText() : null);
        }
    };


    /**
     * The size is read back from the player rather than from the callback's arguments. A zero
     * width or height, as with audio-only media, skips resizing and layout, but the forced
     * notification still fires.
     */
    public MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            if (videoWidth != 0 && videoHeight != 0) {
                if (renderView != null) {
                    renderView.setVideoSize(videoWidth, videoHeight);
                }
                requestLayout();
            }
            setStateAndNotify(PlayerState.STATE_VIDEOSIZE_CHANGED, true);
        }
    };

    /**
     * Unlike setCurrentState, this can notify listeners even when the state is unchanged if force
     * is true.
     */
    public final void setStateAndNotify(PlayerState newState, boolean force) {
        if (force || currentState != newState) {
            currentState = newState;
            if (playerStateListener != null) {
                playerStateListener.onStateChanged(newState);
            }
        }
    }

    /**
     * Moves to PREPARED, hides the overlay and forwards to the caller. It then auto-starts only if
     * a start is pending and either the render view reports not valid or the surface already
     * matches the video size. With a 1280x720 video and a 1920x1080 surface it waits until
     * onSurfaceChanged reports 1280x720 and starts there.
     */
    public MediaPlayer.OnPreparedListener internalPreparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mp) {
            setCurrentState(PlayerState.STATE_PREPARED);
            postCachingHint(false);
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            if(preparedListener != null) {
                preparedListener.onPrepared(mediaPlayer);
            }
            if (videoWidth != 0 && videoHeight != 0) {
                // With no render view, a video that has a size never auto-starts from this branch.
                if (renderView == null) {
                    return;
                }
                renderView.setVideoSize(videoWidth, videoHeight);
                if (!renderView.isValid() || (surfaceWidth == videoWidth && surfaceHeight == videoHeight)) {
                    if (startRequested) {
                        start();
                    }
                }
            } else {
                if (startRequested) {
                    start();
                }
            }
        }
    };

    /**
     * Clearing the start request stops a later surface change from restarting playback; calling
     * start() afterwards re-prepares the player from the beginning.
     */
    public MediaPlayer.OnCompletionListener internalCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            postCachingHint(false);
            setCurrentState(PlayerState.STATE_PLAYBACK_COMPLETED);
            startRequested = false;
            if(completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            }
        }
    };

    /**
     * The caller's return value is ignored and true is always returned. Buffering start and end
     * drive the overlay, and metadata updates are posted as info messages.
     */
    public MediaPlayer.OnInfoListener internalInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if(infoListener != null) {
                infoListener.onInfo(mp, what, extra);
            }
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    postCachingHint(true);
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    postCachingHint(false);
                    break;
                case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    postInfoMessage(what, extra);
                    break;
            }
            return true;
        }
    };

    /**
     * Returning true tells MediaPlayer the error was handled, so its completion listener is not
     * called as well. The caller's errorListener receives the current player field rather than mp.
     */
    public MediaPlayer.OnErrorListener internalErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
            setCurrentState(PlayerState.STATE_ERROR);
            startRequested = false;
            postCachingHint(false);
            if(errorListener != null) {
                errorListener.onError(mediaPlayer, framework_err, impl_err);
            }
            return true;
        }
    };

    /**
     * Stores the percentage for getBufferPercentage before forwarding it to the caller's listener.
     */
    public MediaPlayer.OnBufferingUpdateListener internalBufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            bufferPercentage = percent;
            if(bufferingUpdateListener != null) {
                bufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        }
    };

    /**
     * Goes through the main-looper handler so that player callbacks, on whatever thread they
     * arrive, change the overlay views on the UI thread.
     */
    public final void postCachingHint(boolean show) {
        if(!cachingHintEnabled) {
            return;
        }
        Message message = messageHandler.obtainMessage();
        message.what = MESSAGE_SHOW_LOADING;
        message.arg1 = show? 1 : 0;
        messageHandler.sendMessage(message);
    }

    /**
     * Sends the info code as the message code and extra as arg1; messageHandler's switch acts only
     * on MESSAGE_SHOW_LOADING.
     */
    public final void postInfoMessage(int what, int extra) {
        if(!infoMessagesEnabled) {
            return;
        }
        Message message = messageHandler.obtainMessage();
        message.what = what;
        message.arg1 = extra;
        messageHandler.sendMessage(message);
    }

    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread no matter which
     * thread posted the message.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case MESSAGE_SHOW_LOADING:
                    setCachingHintViewVisibility(msg.arg1 == 1);
                    break;
            }
        }
    };

    /**
     * Uri.parse turns the path into a URI; playback opens at once if a surface is ready, and
     * otherwise the surface callback opens it later.
     */
    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    private void setVideoURI(Uri uri) {
        videoUri = uri;
        openVideo();
        requestLayout();
        invalidate();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnPlayerStateListener(OnPlayerStateListener listener) {
        playerStateListener = listener;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    /**
     * Values outside 1 to 3 are ignored and the current mode is kept. A valid value is stored so
     * later render views get it too, and it is applied to the current render view at once.
     */
    public void setVideoScalingMode(int videoScalingMode) {
        // Scaling modes 1, 2 and 3 map to the render view's aspect ratio modes 0, 1 and 3
        if (videoScalingMode != 1
                && videoScalingMode != 2
                && videoScalingMode != 3) {
            return;
        }
        if (videoScalingMode == 1) {
            aspectRatio = 0;
        } else if (videoScalingMode == 2) {
            aspectRatio = 1;
        } else {
            aspectRatio = 3;
        }
        if (renderView != null) {
            renderView.setAspectRatio(aspectRatio);
        }
    }

    /**
     * Each callback first checks that the holder belongs to the current render view, so late
     * events from a replaced view cannot rebind, restart or clear the current player's surface.
     */
    public RenderView.RenderCallback renderViewCallback = new RenderView.RenderCallback() {
        @Override
        public void onSurfaceSizeChanged(RenderView.RenderHolder holder, int width, int height) {
            if (holder.getRenderView() != renderView) {
                return;
            }
            // Keeps the new surface for openVideo. An existing player is rebound to it, and
            // otherwise this surface's arrival is what opens the video.
            renderSurface = holder;
            if(mediaPlayer != null) {
                bindDisplay(mediaPlayer, holder);
            } else {
                openVideo();
            }
        }

        @Override
        public void onSurfaceChanged(RenderView.RenderHolder holder, int format, int w, int h) {
            if (holder.getRenderView() != renderView) {
                return;
            }
            // Starts playback only when a start is pending, a player exists, and either the render
            // view reports not valid or the surface now equals the video size; this is the
            // counterpart of the wait in onPrepared.
            surfaceWidth = w;
            surfaceHeight = h;
            boolean isValidState = startRequested;
            boolean hasValidSize = !renderView.isValid() || (videoWidth == w && videoHeight == h);
            if (mediaPlayer != null && isValidState && hasValidSize) {
                start();
            }
        }

        @Override
        public void onSurfaceDestroyed(RenderView.RenderHolder holder) {
            if (holder.getRenderView() != renderView) {
                return;
            }
            // With renderSurface null, openVideo waits for the next surface; only a surface-view
            // player has its display cleared.
            renderSurface = null;
            detachSurface();
        }
    };

    /**
     * The old view's display binding is cleared, its callback removed, the view released and taken
     * out of the container. Passing null stops after this teardown and leaves no render view. A
     * new view gets the stored aspect mode and any known video size before it is added, and its
     * callback is registered after it joins the container.
     */
    public void setRenderView(RenderView renderView) {
        if (this.renderView != null) {
            if (mediaPlayer != null)
                mediaPlayer.setDisplay(null);

            View renderUIView = this.renderView.getView();
            this.renderView.removeRenderCallback(renderViewCallback);
            this.renderView.release();
            this.renderView = null;
            this.renderSurface = null;
            renderContainer.removeView(renderUIView);
        }

        if (renderView == null) {
            return;
        }

        this.renderView = renderView;
        renderView.setAspectRatio(aspectRatio);
        if (videoWidth > 0 && videoHeight > 0)
            renderView.setVideoSize(videoWidth, videoHeight);


        View renderUIView = this.renderView.getView();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        renderUIView.setLayoutParams(layoutParams);
        renderContainer.addView(renderUIView);
        this.renderView.addRenderCallback(renderViewCallback);
        this.renderView.setVideoRotation(videoRotation);
    }


    /**
     * Pending intent to play, checked by onPrepared and onSurfaceChanged; start sets it, while
     * pause, completion, errors and releases with true clear it.
     */
    public boolean startRequested = false;

    /**
     * From COMPLETED the player is stopped first, then re-prepared, and it auto-starts in
     * onPrepared because the flag is set below. From ERROR the video is opened again on a new
     * player. In other playback states it starts right away.
     */
    @Override
    public void start() {
        // PLAYBACK_COMPLETED counts as a playback state, so it must be tested here first;
        // otherwise the else branch would call start on the finished player directly.
        if (mediaPlayer != null && (currentState == PlayerState.STATE_ERROR || currentState == PlayerState.STATE_PLAYBACK_COMPLETED)) {
            if (currentState == PlayerState.STATE_ERROR) {
                openVideo();
            } else {
                mediaPlayer.stop();
                mediaPlayer.prepareAsync();
                postCachingHint(true);
                setCurrentState(PlayerState.STATE_PREPARING);
            }
        } else if (isInPlaybackState()) {
            mediaPlayer.start();
            setCurrentState(PlayerState.STATE_PLAYING);
        }
        // Set in every branch, even with no player or while preparing, so onPrepared or
        // onSurfaceChanged starts playback later.
        startRequested = true;
    }

    @Override
    public void pause() {
        // The flag is cleared even when nothing is playing, so a pause during preparation cancels
        // the pending auto-start.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setCurrentState(PlayerState.STATE_PAUSED);
        }
        startRequested = false;
    }

    /**
     * Returns 0 whenever no player is in a playback state, including during preparation.
     */
    @Override
    public int getDuration() {
        if (isInPlaybackState()) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Outside a playback state the seek is dropped and not stored in seekPosition. Otherwise the
     * overlay shows until seekCompleteListener hides it.
     */
    @Override
    public void seekTo(int position) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(position);
            postCachingHint(true);
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /**
     * The stored percentage is reported only while a player exists; with no player it reports 0.
     */
    @Override
    public int getBufferPercentage() {
        if (mediaPlayer  != null) {
            return bufferPercentage;
        }
        return 0;
    }

    /**
     * PREPARED, PLAYING, PAUSED, PLAYBACK_COMPLETED and VIDEOSIZE_CHANGED all count as playback
     * states when a player exists.
     */
    public final boolean isInPlaybackState() {
        return (mediaPlayer != null && currentState != PlayerState.STATE_ERROR &&
                currentState != PlayerState.STATE_IDLE && currentState != PlayerState.STATE_PREPARING);
    }

    @Override
    public boolean canPause() {
        return canPause;
    }

    @Override
    public boolean canSeekBackward() {
        return canSeekBackward;
    }

    @Override
    public boolean canSeekForward() {
        return canSeekForward;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Notifies only on a real change: PREPARING to PREPARED notifies, but PREPARING to PREPARING
     * is silent.
     */
    private void setCurrentState(PlayerState state) {
        if(currentState != state) {
            currentState = state;

            if (playerStateListener != null) {
                playerStateListener.onStateChanged(state);
            }
        }
    }

    public PlayerState getCurrentPlayerState() {
        return currentState;
    }

    /**
     * Called synchronously from setCurrentState and setStateAndNotify, on whatever thread made the
     * state change.
     */
    public interface OnPlayerStateListener {
        public void onStateChanged(PlayerState state);
    }
}
