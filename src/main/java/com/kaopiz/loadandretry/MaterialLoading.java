/*
 * Shows a centred circular spinner on a light disc that grows in when shown and shrinks away when
 * hidden. showProgress and hideProgress set the refreshing flag and start a scale animation on the
 * disc. Both animations share one listener. When an animation ends, that listener either starts
 * the spinner or, if refreshing is now false, resets and hides the disc. Visibility changes,
 * detaching from the window and disabling the view also drive these same paths.
 */
package com.kaopiz.loadandretry;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import app.ui3.ShadowView;

public class MaterialLoading extends RelativeLayout {

    public CircularProgressDrawable progressDrawable;

    public int size;

    public ShadowView circleView;

    public Animation.AnimationListener animationListener;
    public Animation scaleUpAnimation;
    public Animation scaleDownAnimation;
    /**
     * Written only by showProgress and hideProgress, and read when an animation ends to choose
     * between spinning and reset.
     */
    public boolean refreshing;
    /**
     * The platform's medium animation time, used only for the scale-up; the scale-down uses the
     * fixed SCALE_DOWN_DURATION.
     */
    public int animationDuration;

    public MaterialLoading(Context context) {
        this(context, null);
    }

    public MaterialLoading(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialLoading(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        animationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // An ending scale-up leaves refreshing true and starts the spinner. An ending
                // scale-down leaves it false, so the disc is hidden only after it has shrunk.
                if (refreshing) {
                    progressDrawable.setAlpha(255);
                    progressDrawable.start();
                } else {
                    reset();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
    }

    private void setColorViewAlpha(int alpha) {
        // The alpha (0 to 255) is applied to both the disc background and the spinner, so they
        // fade together.
        circleView.getBackground().setAlpha(alpha);
        progressDrawable.setAlpha(alpha);
    }

    public final void initViews() {
        circleView = new ShadowView(getContext(), 0xfffafafa);
        circleView.setImageDrawable(null);
        progressDrawable = new CircularProgressDrawable(getContext());
        progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
        progressDrawable.setColorSchemeColors(0xffe8554d);
        circleView.setImageDrawable(progressDrawable);
        // The disc starts GONE and becomes visible only in showProgress.
        circleView.setVisibility(View.GONE);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The diameter is in dp and converted to pixels, so a density of 2.0 gives an 80 by 80
        // pixel disc.
        size = (int) (CIRCLE_DIAMETER * metrics.density);

        final RelativeLayout.LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT);
        // These margins are raw pixels and are not scaled by density.
        params.setMargins(5, 5, 5, 5);
        circleView.setLayoutParams(
                params
        );
        addView(circleView);
    }

    public void reset() {
        circleView.clearAnimation();
        progressDrawable.stop();
        circleView.setVisibility(View.GONE);
        setColorViewAlpha(255);
        // Setting the scale to 0 means the next showProgress grows the disc from nothing.
        setAnimationProgress(0);
    }

    public void showProgress() {
        refreshing = true;

        circleView.setVisibility(View.VISIBLE);
        progressDrawable.setAlpha(255);

        scaleUpAnimation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // The interpolated time maps directly to scale, so halfway through the animation
                // the disc is drawn at 0.5 size.
                setAnimationProgress(interpolatedTime);
            }
        };
        scaleUpAnimation.setDuration(animationDuration);
        circleView.setAnimationListener(animationListener);
        // Clearing first means a running scale-down is replaced by this scale-up rather than
        // finishing.
        circleView.clearAnimation();
        circleView.startAnimation(scaleUpAnimation);
    }

    public void hideProgress() {
        refreshing = false;
        scaleDownAnimation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // The scale is inverted, so at time 0.25 the disc is drawn at 0.75 size and at the
                // end it reaches 0.
                setAnimationProgress(1 - interpolatedTime);
            }
        };
        scaleDownAnimation.setDuration(SCALE_DOWN_DURATION);
        circleView.setAnimationListener(animationListener);
        circleView.clearAnimation();
        circleView.startAnimation(scaleDownAnimation);
    }

    @Override
    public boolean isShown() {
        // Only this view and its direct parent are checked; further ancestors do not affect the
        // result.
        if (getVisibility() != View.VISIBLE) {
            return false;
        }
        ViewParent pv = getParent();
        if (pv == null) {
            return false;
        }
        return ((View) pv).getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resetting on detach stops the spinner and hides the disc so it does not keep running off
        // screen.
        reset();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This runs for visibility changes of this view or an ancestor. Becoming hidden plays the
        // scale-down, and becoming shown replays the scale-up.
        if (!isShown()) {
            hideProgress();
        } else {
            showProgress();
        }
    }

    public void setAnimationProgress(float progress) {
        circleView.setScaleX(progress);
        circleView.setScaleY(progress);
    }

    /**
     * Set the colors used in the progress animation from color resources.
     *
     * @param colorResIds Colors resources.
     */
    @SuppressWarnings("deprecation")
    public void setColorSchemeResources(@ColorRes int... colorResIds) {
        final Context context = getContext();
        // Each resource id is resolved to an ARGB colour in order, and the resolved array is
        // handed to setColorSchemeColors.
        int[] colorRes = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colorRes[i] = ContextCompat.getColor(context, colorResIds[i]);
        }
        setColorSchemeColors(colorRes);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling hides the disc at once, with no scale-down animation.
        if (!enabled) {
            reset();
        }
    }

    // CircularProgressDrawable.LARGE or DEFAULT; other values are ignored
    public void setSize(int size) {
        if (size != CircularProgressDrawable.LARGE && size != CircularProgressDrawable.DEFAULT) {
            return;
        }
        // LARGE uses 56 dp and DEFAULT uses 40 dp, so at density 3.0 the stored size is 168 or 120
        // pixels.
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (size == CircularProgressDrawable.LARGE) {
            this.size = (int) (CIRCLE_DIAMETER_LARGE * metrics.density);
        } else {
            this.size = (int) (CIRCLE_DIAMETER * metrics.density);
        }

        circleView.setImageDrawable(null);
        // The drawable is detached and reattached around the style change, in the same order as in
        // initViews.
        progressDrawable.setStyle(size);
        circleView.setImageDrawable(progressDrawable);

    }

    /**
     * @deprecated Use {@link #setColorSchemeResources(int...)}
     */
    @Deprecated
    public void setColorScheme(@ColorRes int... colors) {
        setColorSchemeResources(colors);
    }

    /**
     * Set the colors used in the progress animation.
     */
    public void setColorSchemeColors(@ColorInt int... colors) {
        progressDrawable.setColorSchemeColors(colors);
    }

    /**
     * @deprecated Use {@link #setProgressBackgroundColorSchemeResource(int)}
     */
    @Deprecated
    public void setProgressBackgroundColor(int colorRes) {
        setProgressBackgroundColorSchemeResource(colorRes);
    }

    /**
     * Set the background color of the progress spinner disc.
     */
    public void setProgressBackgroundColorSchemeColor(@ColorInt int color) {
        // This sets the disc view's background colour, which is the background that
        // setColorViewAlpha fades.
        circleView.setBackgroundColor(color);
    }

    /**
     * Set the background color of the progress spinner disc.
     *
     * @param colorRes Resource id of the color.
     */
    @SuppressWarnings("deprecation")
    public void setProgressBackgroundColorSchemeResource(@ColorRes int colorRes) {
        setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * The scale-down duration is in milliseconds, and the two diameters below are in dp.
     */
    private static final int SCALE_DOWN_DURATION = 150;
    private static final int CIRCLE_DIAMETER = 40;
    private static final int CIRCLE_DIAMETER_LARGE = 56;
}
