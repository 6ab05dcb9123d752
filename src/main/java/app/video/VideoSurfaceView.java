/*
 * SurfaceView-based RenderView whose size comes from an AspectMeasurer fed with the video size and
 * aspect ratio. Surface lifecycle events from the SurfaceHolder pass through HolderCallback, which
 * keeps the current surface state and forwards each event to every registered RenderCallback,
 * wrapping the holder in a SurfaceDisplay that can attach a MediaPlayer to it. Callbacks
 * registered late are replayed the current state at once. Rotation has no effect here, getBitmap
 * yields null and release does nothing.
 */
package app.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoSurfaceView extends SurfaceView implements RenderView {
    public AspectMeasurer measureHelper;
    public HolderCallback holderCallback;

    public VideoSurfaceView(Context context) {
        super(context);
        initView(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Always reports itself usable.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        measureHelper.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Zero or negative sizes are ignored; otherwise the surface buffer is fixed to the video's
        // pixel size while the measurer decides the view's on-screen size.
        if (videoWidth > 0 && videoHeight > 0) {
            measureHelper.setVideoSize(videoWidth, videoHeight);
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        new StringBuilder().append("SurfaceView doesn't support rotation (").append(degree).append(")!\n");
    }

    public final void initView(Context context) {
        // The measurer and the holder callback are made before registering, so layout and surface
        // events find them in place.
        measureHelper = new AspectMeasurer(this);
        holderCallback = new HolderCallback(this);
        getHolder().addCallback(holderCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(VideoSurfaceView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(VideoSurfaceView.class.getName());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement is delegated wholly to the measurer, which uses the stored video size and
        // aspect ratio.
        measureHelper.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
    }

    @Override
    public void release() {
    }

    @Override
    public View getView() {
        return this;
    }

    public Bitmap getBitmap() {
        return null;
    }

    @Override
    public void addRenderCallback(RenderCallback callback) {
        holderCallback.addCallback(callback);
    }

    @Override
    public void removeRenderCallback(RenderCallback callback) {
        holderCallback.removeCallback(callback);
    }

    public static final class HolderCallback implements SurfaceHolder.Callback {
        /**
         * The view is held weakly, so the callback does not keep it alive; once collected,
         * SurfaceDisplay gets a null view.
         */
        public WeakReference<VideoSurfaceView> viewRef;
        /**
         * Used as a set of callbacks; its weakly consistent iteration lets callbacks be added or
         * removed while events are being dispatched.
         */
        public Map<RenderCallback, Object> callbacks = new ConcurrentHashMap<>();
        public SurfaceHolder holder;
        /**
         * True only between surfaceChanged and the next surfaceCreated or surfaceDestroyed.
         */
        public boolean surfaceReady;
        public int format;
        public int surfaceWidth;
        public int surfaceHeight;

        public HolderCallback(VideoSurfaceView view) {
            viewRef = new WeakReference<>(view);
        }

        /**
         * Registering again with the same callback keeps one entry but replays the state again; a
         * late callback first gets the stored size, which is 0 by 0 right after creation, then
         * onSurfaceChanged if the surface is ready.
         */
        public void addCallback(RenderCallback callback) {
            callbacks.put(callback, callback);
            SurfaceDisplay rh = null;
            if (holder != null) {
                rh = new SurfaceDisplay(viewRef.get(), holder);
                callback.onSurfaceSizeChanged(rh, surfaceWidth, surfaceHeight);
            }
            if (surfaceReady) {
                callback.onSurfaceChanged(rh == null ? new SurfaceDisplay(viewRef.get(), holder) : rh, format, surfaceWidth, surfaceHeight);
            }
        }

        public void removeCallback(RenderCallback callback) {
            callbacks.remove(callback);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // The latest holder, format and size are stored before dispatch so callbacks added
            // later are replayed the same values.
            this.holder = holder;
            this.surfaceReady = true;
            this.format = format;
            this.surfaceWidth = width;
            this.surfaceHeight = height;

            SurfaceDisplay rh = new SurfaceDisplay(viewRef.get(), this.holder);
            for (RenderCallback callback : callbacks.keySet()) {
                callback.onSurfaceChanged(rh, format, width, height);
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            this.holder = holder;
            // A new surface has no known size until surfaceChanged, so state is reset and
            // callbacks are told 0 by 0.
            this.surfaceReady = false;
            this.format = 0;
            this.surfaceWidth = 0;
            this.surfaceHeight = 0;

            new StringBuilder().append("surfaceCreated: ").append(holder.getSurface());
            SurfaceDisplay rh = new SurfaceDisplay(viewRef.get(), this.holder);
            for (RenderCallback callback : callbacks.keySet()) {
                callback.onSurfaceSizeChanged(rh, 0, 0);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The holder is cleared before dispatch, so the SurfaceDisplay passed to
            // onSurfaceDestroyed holds a null holder, and binding a player with it detaches the
            // player's display.
            this.holder = null;
            this.surfaceReady = false;
            this.format = 0;
            this.surfaceWidth = 0;
            this.surfaceHeight = 0;

            SurfaceDisplay rh = new SurfaceDisplay(viewRef.get(), this.holder);
            for (RenderCallback callback : callbacks.keySet()) {
                callback.onSurfaceDestroyed(rh);
            }
        }
    }

    public static final class SurfaceDisplay implements RenderHolder {
        public VideoSurfaceView view;
        public SurfaceHolder holder;

        public SurfaceDisplay(VideoSurfaceView view, SurfaceHolder holder) {
            this.view = view;
            this.holder = holder;
        }

        @Override
        public void bindPlayer(MediaPlayer player) {
            // A null player is ignored; otherwise the player draws into this display's holder.
            if (player != null)
                player.setDisplay(holder);
        }

        @Override
        public RenderView getRenderView() {
            return view;
        }
    }

}
