/*
 * Drags a puzzle piece by rewriting its RelativeLayout margins as the finger moves. It keeps the
 * piece within the screen width and above maxTop, and when the piece is released close enough to
 * its stored target values, it snaps there. A snapped piece has sizeFixed cleared, so later
 * touches return early and the piece stays put; 300 ms after the snap the activity checks whether
 * the puzzle is complete. Screen sizes are read once, in the constructor.
 */
package app.jigsaw;

import puzzlegame.resources.R;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

public class PieceTouchListener implements View.OnTouchListener
{
    public PuzzleActivity activity;

    public float downX;
    public float downY;

    public int screenWidth;
    /**
     * Lowest allowed bottom edge for a piece, 85% of the screen height: a 2000 px tall display
     * gives 2000 / 10 * 8.5 = 1700.
     */
    public int maxTop;

    public PieceTouchListener(PuzzleActivity activity)
    {
        this.activity = activity;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        maxTop = Math.round(screenHeight / 10f * 8.5f);

        int bottomRange = screenWidth / 10;
    }

    public final void animateClick(View v)
    {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bounce_low);
        animation.setDuration(50);
        v.startAnimation(animation);
    }

    /**
     * With maxTop 1700 and a piece height of 300, a top of 1500 becomes 1400 and a negative top
     * becomes 0.
     */
    public int clampTop(int top, SizedImageView sized) {
        if (top < 0) {
            top = 0;
        } else if (top + sized.height >= maxTop) {
            top = maxTop - sized.height;
        }
        return top;
    }

    public void removeFromParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
    }

    /**
     * Index 0 is drawn first in the parent, so the re-added view sits below its siblings.
     */
    public void moveToFront(View view)
    {
        animateClick(view);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
            parent.addView(view, 0);
        }
    }

    @Override
    public boolean onTouch(final View view, MotionEvent event) {

        float rawX = event.getRawX();
        float rawY = event.getRawY();

        // Snap tolerance is a tenth of the piece's diagonal: a 300 x 400 piece gives sqrt(90000 +
        // 160000) / 10 = 50 px.
        double snapRatio = Math.sqrt(Math.pow(view.getWidth(), 2d) + Math.pow(view.getHeight(), 2d)) / 10d;

        final SizedImageView sized = (SizedImageView) view;

        // Returning true still consumes the event, so an unsized or already snapped piece takes
        // every touch without moving.
        if (!sized.sizeFixed) {
            return true; // size is not fixed yet
        }

        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                // Offset of the finger inside the piece: raw 500 with leftMargin 420 gives downX
                // 80, so a move to raw 600 sets leftMargin 520.
                downX = rawX - lParams.leftMargin;
                downY = rawY - lParams.topMargin;

                sized.bringToFront();

                break;

            case MotionEvent.ACTION_UP:


                int xDiff = StrictMath.abs(sized.marginTop - lParams.leftMargin);
                int yDiff = StrictMath.abs(sized.marginLeft - lParams.topMargin);

                if (xDiff <= snapRatio && yDiff <= snapRatio)
                {
                    lParams.leftMargin = sized.marginTop;
                    lParams.topMargin = sized.marginLeft;

                    sized.setLayoutParams(lParams);

                    sized.sizeFixed = false;

                    moveToFront(sized);

                    // The Handler posts back to the touch thread after 300 ms, and checkComplete
                    // decides whether the container is cleared.
                    new Handler().postDelayed(new Runnable()
                    {

                        @Override
                        public void run()
                        {

                            if (activity.checkComplete())
                            {
                                removeFromParent(sized);
                            }

                        }
                    }, 300);

                }


                break;

            case MotionEvent.ACTION_MOVE:

                lParams.leftMargin = (int) (rawX - downX);
                lParams.topMargin = (int) (rawY - downY);

                lParams.topMargin = clampTop(lParams.topMargin, sized);

                int rightMargin = screenWidth - sized.width;

                if (lParams.leftMargin > rightMargin) {
                    lParams.leftMargin = rightMargin;
                }

                // This check runs after the right-edge clamp, so a piece wider than the screen
                // ends at 1 rather than at a negative margin.
                if (lParams.leftMargin < 1) {
                    lParams.leftMargin = 1;
                }

                view.setLayoutParams(lParams);

                break;
        }

        return true;
    }
}
