/*
 * Video render surface built on TextureView. AspectMeasurer sets the measured size from the aspect
 * ratio, video size and rotation handed in through the RenderView methods. SurfaceListener
 * receives the texture's lifecycle, records the current texture and size, and forwards each event
 * to the registered RenderCallbacks through a fresh VideoPlayerBinder. The binder attaches a
 * MediaPlayer to a Surface over the view's texture. It tells a new player from the one already
 * bound by comparing hashCode with currentMediaPlayerCode.
 */
package app.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoTextureView extends TextureView implements RenderView {

    /**
     * The texture recorded when a surface first became available after construction or after
     * release cleared it; bindPlayer may put it back on the view, and release frees it.
     */
    public SurfaceTexture surfaceTexture;
    public int currentMediaPlayerCode = 0;//用来保存当前正在播的video所绑定的mediaplayer的hashcode
    public AspectMeasurer measurer;
    public SurfaceListener surfaceListener;

    public VideoTextureView(Context context) {
        super(context);
        init(context);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VideoTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        measurer = new AspectMeasurer(this);
        surfaceListener = new SurfaceListener(this);
        setSurfaceTextureListener(surfaceListener);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(VideoTextureView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(VideoTextureView.class.getName());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes entirely from the measurer; super.onMeasure is not called, and
        // setMeasuredDimension meets the onMeasure contract.
        measurer.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measurer.getMeasuredWidth(),
                measurer.getMeasuredHeight());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void release() {
        // While the texture is available, release is deferred: onSurfaceTextureDestroyed then
        // returns true, which tells the TextureView to release the texture itself. A texture that
        // is no longer available is released here and the reference is dropped.
        if (surfaceTexture != null) {
            if (isAvailable()) {
                surfaceListener.setReleaseOnDestroy(true);
            } else {
                surfaceTexture.release();
                surfaceTexture = null;
            }
        }
    }


    @Override
    public void setAspectRatio(int aspectRatio) {
        measurer.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Zero or negative sizes are ignored, so the measurer keeps its last accepted size.
        if (videoWidth > 0 && videoHeight > 0) {
            measurer.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int videoRotation) {
        measurer.setVideoRotation(videoRotation);
        // Besides informing the measurer, the whole view is rotated by the same number of degrees.
        setRotation(videoRotation);
    }

    public RenderHolder getSurfaceHolder() {
        // A new binder on each call; a binder holds nothing but the view.
        return new VideoPlayerBinder(this);
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void addRenderCallback(RenderCallback callback) {
        surfaceListener.addCallback(callback);
    }

    @Override
    public void removeRenderCallback(RenderCallback callback) {
        surfaceListener.removeCallback(callback);
    }

    /**
     * Player Binder
     */
    public static final class VideoPlayerBinder implements RenderHolder {

        public VideoTextureView view;

        public VideoPlayerBinder(VideoTextureView view) {
            this.view = view;
        }

        @Override
        public RenderView getRenderView() {
            return view;
        }

        public Surface createSurface() {
            // Wraps the TextureView's current texture; bindPlayer checks that it is non-null
            // before calling this.
            return new Surface(view.getSurfaceTexture());
        }

        @Override
        public void bindPlayer(MediaPlayer player) {
            // Nothing happens without a player or before the TextureView has a texture.
            if (player != null && view.getSurfaceTexture() != null) {
                //如果绑定发现的mediaplayer对象与之前的不同，那么采用这个mediaplayer对象,重新配置surface
                if (player.hashCode() != view.getCurrentMediaPlayerCode()) {
                    player.setSurface(createSurface());
                } else {
                    //处理情况，在surface没有被销毁的情况下，从一个页面切换到另一个有video的页面
                    if (!view.getLastSurfaceTexture().equals(view.getSurfaceTexture())) {
                        // The same player with a different current texture gets the stored texture
                        // put back on the view, so the player keeps drawing into the surface it
                        // was given earlier.
                        view.setSurfaceTexture(view.getLastSurfaceTexture());
                    }
                }
                //这个必须在处理surface之后，不然有的时候可能会出现黑屏情况
                view.setCurrentMediaPlayerCode(player.hashCode());
            }
        }
    }

    /**
     * One listener per view that fans surface events out to any number of RenderCallbacks and
     * remembers the latest texture and size for callbacks added later.
     */
    public static final class SurfaceListener implements SurfaceTextureListener {
        /**
         * Returned from onSurfaceTextureDestroyed; release sets it when the texture is still
         * available.
         */
        public volatile boolean releaseOnDestroy = false;
        /**
         * Weak, so this listener does not by itself keep the view reachable.
         */
        public WeakReference<VideoTextureView> viewRef;
        /**
         * Used as a concurrent set: each callback maps to itself, duplicates collapse, and
         * iteration tolerates adds and removes during dispatch.
         */
        public Map<RenderCallback, Object> callbacks = new ConcurrentHashMap<>();

        public SurfaceTexture surfaceTexture;
        /**
         * True only between a size change and the next availability or destruction; addCallback
         * uses it to replay onSurfaceChanged.
         */
        public boolean sizeChanged;
        //宽高
        public int width, height;

        public SurfaceListener(VideoTextureView view) {
            viewRef = new WeakReference<>(view);
        }

        public void setReleaseOnDestroy(boolean releaseOnDestroy) {
            this.releaseOnDestroy = releaseOnDestroy;
        }

        public void addCallback(RenderCallback callback) {
            callbacks.put(callback, callback);

            //有可能此时callback才绑定上，因此需要检查下是否当前surface已经存在，已经尺寸发生变化。
            VideoPlayerBinder holder = null;
            // After availability alone, width and height are still 0, so a late callback first
            // sees a zero size, as the early ones did.
            if (surfaceTexture != null) {
                holder = new VideoPlayerBinder(viewRef.get());
                callback.onSurfaceSizeChanged(holder, width, height);
            }
            if (sizeChanged) {
                // Reuses the binder from the first replayed call when there was one.
                callback.onSurfaceChanged(null == holder ? new VideoPlayerBinder(viewRef.get()) : holder, 0, width, height);
            }
        }

        public void removeCallback(RenderCallback callback) {
            callbacks.remove(callback);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            this.surfaceTexture = surface;
            // Only a texture arriving when none is stored is recorded on the view, so bindPlayer
            // can compare it against later textures.
            if (viewRef.get() != null && viewRef.get().getLastSurfaceTexture() == null) {
                viewRef.get().setLastSurfaceTexture(surface);
            }
            // Size state is reset, and availability is reported as onSurfaceSizeChanged with 0 x
            // 0; width and height are filled only by onSurfaceTextureSizeChanged.
            sizeChanged = false;
            this.width = 0;
            this.height = 0;

            VideoPlayerBinder holder = new VideoPlayerBinder(viewRef.get());
            for (RenderCallback callback : callbacks.keySet()) {
                callback.onSurfaceSizeChanged(holder, 0, 0);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            surfaceTexture = surface;
            sizeChanged = true;
            this.width = width;
            this.height = height;

            VideoPlayerBinder holder = new VideoPlayerBinder(viewRef.get());
            for (RenderCallback callback : callbacks.keySet()) {
                // The format argument is always 0.
                callback.onSurfaceChanged(holder, 0, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The destroyed texture stays referenced, so addCallback afterwards still reports a
            // zero-size surface.
            surfaceTexture = surface;
            sizeChanged = false;
            this.width = 0;
            this.height = 0;

            VideoPlayerBinder holder = new VideoPlayerBinder(viewRef.get());
            for (RenderCallback callback : callbacks.keySet()) {
                callback.onSurfaceDestroyed(holder);
            }
            // True lets the TextureView release the texture; false leaves that to the view's
            // release method.
            return releaseOnDestroy;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            //do nothing

        }
    }

    public int getCurrentMediaPlayerCode() {
        return currentMediaPlayerCode;
    }


    public void setCurrentMediaPlayerCode(int currentMediaPlayerCode) {
        this.currentMediaPlayerCode = currentMediaPlayerCode;
    }

    public SurfaceTexture getLastSurfaceTexture() {
        // Reads this view's own field, not TextureView.getSurfaceTexture(); the two can differ,
        // which bindPlayer checks.
        return surfaceTexture;
    }

    public void setLastSurfaceTexture(SurfaceTexture lastSurfaceTexture) {
        this.surfaceTexture = lastSurfaceTexture;
    }

    @Override
    public View getView() {
        return this;
    }
}
