/*
 * Contract for a view that renders video: callers push the video size, rotation and an integer
 * aspect mode, register callbacks for surface size change, change and destruction, and bind a
 * MediaPlayer through the RenderHolder each callback receives.
 */
package app.video;

import android.media.MediaPlayer;
import android.view.View;

public interface RenderView {

    interface RenderCallback {
        void onSurfaceSizeChanged(RenderHolder holder, int width, int height);

        void onSurfaceChanged(RenderHolder holder, int visibility, int width, int height);

        void onSurfaceDestroyed(RenderHolder holder);
    }

    interface RenderHolder {

        void bindPlayer(MediaPlayer player);

        RenderView getRenderView();
    }

    void setVideoSize(int videoWidth, int videoHeight);

    boolean isValid();

    void addRenderCallback(RenderCallback callback);

    void removeRenderCallback(RenderCallback callback);

    View getView();

    void release();

    void setAspectRatio(int aspectRatio);

    void setVideoRotation(int degree);
}
