package app.video;

import android.view.View;
import android.view.View.MeasureSpec;

import java.lang.ref.WeakReference;

/**
 * Computes a view size for a video from the measure specs, rotation, sample aspect ratio and
 * aspect mode. Results are stored in measuredWidth and measuredHeight and read back by getter.
 */
public final class AspectMeasurer {

    /**
     * Weak, so the measurer does not keep the render view alive.
     */
    public WeakReference<View> viewRef;
    public int videoWidth;
    public int videoHeight;
    public int videoSarNum;
    public int videoSarDen;
    public int videoRotation;
    public int measuredWidth;
    public int measuredHeight;
    public int aspectRatio = 0;

    public AspectMeasurer(View renderView) {
        super();
        viewRef = new WeakReference<>(renderView);
    }

    /**
     * Returns nothing; callers read getMeasuredWidth and getMeasuredHeight afterwards.
     */
    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        int videoWidth = this.videoWidth;
        int videoHeight = this.videoHeight;

        int temp;
        // At 90 or 270 degrees the view's width spans the video's height, so the specs are swapped
        // and the sizing below runs in the video's own frame.
        if (videoRotation == 90 || videoRotation == 270) {
            temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }

        // UNSPECIFIED keeps the video size and the other modes take the spec size. These stay the
        // result while the video size is still zero.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (aspectRatio == 3) {
            // keep the given measure specs as they are
            measuredWidth = widthMeasureSpec;
            measuredHeight = heightMeasureSpec;
            return;
        }

        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
                // the final width & height may be larger than size specified,
                // so calculate the appropriate size to satisfy the aspect ratio
                float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;
                float displayAspectRatio;
                switch (aspectRatio) {
                    case 4: {
                        // 16:9, inverted for a rotated video
                        if (videoRotation == 90 || videoRotation == 270) {
                            displayAspectRatio = 9.0f / 16.0f;
                        } else {
                            displayAspectRatio = 16.0f / 9.0f;
                        }
                    }
                    break;
                    case 5: {
                        // 4:3, inverted for a rotated video
                        if (videoRotation == 90 || videoRotation == 270) {
                            displayAspectRatio = 3.0f / 4.0f;
                        } else {
                            displayAspectRatio = 4.0f / 3.0f;
                        }
                    }
                    break;
                    default:
                        // Corrected by the sample aspect ratio only when both parts are positive.
                        // For example, 720x576 with 16:15 gives 1.25 * 16 / 15 = 1.333.
                        displayAspectRatio = (float) videoWidth / (float) videoHeight;
                        if (videoSarNum > 0 && videoSarDen > 0) {
                            displayAspectRatio = displayAspectRatio * videoSarNum / videoSarDen;
                        }
                        break;
                }
                // For example, with a 1080x1920 spec (0.5625) and a 1920x1080 video (1.778), the
                // video is wider, so mode 0 gives 1080 x (int) (1080 / 1.778) = 607.
                boolean shouldBeWider = displayAspectRatio > specAspectRatio;

                switch (aspectRatio) {
                    case 0:
                    case 4:
                    case 5: {
                        if (shouldBeWider) {
                            // too wide, fix width
                            width = widthSpecSize;
                            height = (int) (width / displayAspectRatio);
                        } else {
                            // too high, fix height
                            height = heightSpecSize;
                            width = (int) (height * displayAspectRatio);
                        }
                    }
                    break;
                    // Mode 1 fills the spec box, so one side ends up larger than its spec size.
                    case 1: {
                        if (shouldBeWider) {
                            // too wide, fix height and let the width overflow
                            height = heightSpecSize;
                            width = (int) (height * displayAspectRatio);
                        } else {
                            // too high, fix width and let the height overflow
                            width = widthSpecSize;
                            height = (int) (width / displayAspectRatio);
                        }
                    }
                    break;
                    // Other modes fit like mode 0 but never exceed the video's own width or
                    // height.
                    default:
                        if (shouldBeWider) {
                            // too wide, fix width
                            width = Math.min(videoWidth, widthSpecSize);
                            height = (int) (width / displayAspectRatio);
                        } else {
                            // too high, fix height
                            height = Math.min(videoHeight, heightSpecSize);
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // the final width & height are fixed, shrink one side to keep the video's aspect ratio
                width = widthSpecSize;
                height = heightSpecSize;

                // Compares by cross multiplication to stay in integers. For example, a 1920x1080
                // video in 1000x1000 gives 1920000 > 1080000, so height = 1080 * 1000 / 1920 =
                // 562.
                if (videoWidth * height < width * videoHeight) {
                    // too high, fit width
                    width = videoWidth * height / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    // too wide, fit height
                    height = videoHeight * width / videoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // width is fixed, the initial height may exceed the size specified
                int initialHeight = videoHeight * widthSpecSize / videoWidth;
                // the final size must either equal to the specified size,
                // or smaller when the height exceeds the threshold
                height = heightSpecMode == MeasureSpec.AT_MOST ? Math.min(initialHeight, heightSpecSize) : initialHeight;
                // For example, a 1920x1080 video at exact width 1080 gives a height of 1080 * 1080
                // / 1920 = 607 before any AT_MOST cap.
                width = widthSpecSize;
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // height is fixed, the initial width may exceed the size specified
                int initialWidth = videoWidth * heightSpecSize / videoHeight;
                // the final size must either equal to the specified size,
                // or smaller when the width exceeds the threshold
                width = widthSpecMode == MeasureSpec.AT_MOST ? Math.min(initialWidth, widthSpecSize) : initialWidth;
                height = heightSpecSize;
            } else {
                // neither the width nor the height are fixed, try largest size
                // in the specified video size
                width = videoWidth;
                height = videoHeight;

                // Height is capped first, then width. If both overflow, the width step recomputes
                // the height, so the width limit wins.
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // the height is too large, fix height and fit width
                    height = heightSpecSize;
                    width = videoWidth * heightSpecSize / videoHeight;
                }

                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // the width is too large, fix width and fit height
                    width = widthSpecSize;
                    height = videoHeight * widthSpecSize / videoWidth;
                }
            }
        }

        // Also reached with the spec-derived defaults when the video size is not yet known.
        measuredWidth = width;
        measuredHeight = height;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setVideoRotation(int videoRotation) {
        this.videoRotation = videoRotation;
    }
}
