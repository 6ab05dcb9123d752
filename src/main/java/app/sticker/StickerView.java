/*
 * A sticker that can be dragged, rotated and resized: a RelativeLayout that inflates an image plus
 * four handle buttons and places itself inside a parent RelativeLayout through the margins of its
 * own layout params. Dragging the body moves it. The scale handle grows or shrinks it by one
 * percent per move event, based on drag direction and current rotation. The rotate handle turns it
 * to follow the pointer around its centre. Drop and delete report the sticker's child index in its
 * parent to one registered StickerEventListener, which is then cleared; a second constructor
 * rebuilds a sticker at a saved position and angle.
 */
package app.sticker;

import app.main.AppState;
import app.main.SoundPlayer;

import resources.generated.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class StickerView extends RelativeLayout {

    /**
     * Kept so initialize can obtain a LayoutInflater.
     */
    public Context context;

    /**
     * Shared by the move, scale and rotate handlers, which change it and then reapply it:
     * leftMargin and topMargin place the sticker in its parent, and width and height are always
     * set to the same value here, so the sticker stays square.
     */
    public RelativeLayout.LayoutParams lp;
    /**
     * Size at construction; grow and shrink compute every new width as oW times scale.
     */
    public int oW;
    /**
     * Current width, compared with each new width to work out how far the margins must shift to
     * keep the centre fixed.
     */
    public int cW;

    /**
     * Pointer offset from the sticker centre during a rotate drag, fed to angleBetween.
     */
    public float deltaX;
    public float deltaY;

    /**
     * Pointer position from the previous scale event, so each move is judged against the event
     * before it.
     */
    public int lastTouchX;
    public int lastTouchY;

    /**
     * Sticker centre in margin coordinates, taken once when the rotate handle is pressed.
     */
    public int centerX;
    public int centerY;

    /**
     * Pointer-to-margin distance captured on press, so later raw positions minus these values give
     * the new margins.
     */
    public int offsetX;
    public int offsetY;

    /**
     * Multiplier of oW: grow multiplies it by 1.01 and shrink divides it by 1.01, so it only
     * changes when the width actually changes.
     */
    public float scale = 1.0f;

    public RelativeLayout stickerLayout;
    public ImageButton rotate;
    public ImageButton del;
    public ImageButton scl;
    public ImageButton drop;
    public ImageView stickerImage;
    public LayoutInflater inflater;

    /**
     * Resource id of the sticker image, returned by getDrawableId.
     */
    public int drawable;

    /**
     * Rotation in degrees passed to setRotation; adjustedAngle is always angle plus 45 and picks
     * which drag direction grows the sticker.
     */
    public float angle = 0f;
    public float adjustedAngle = 0f;

    /**
     * Refreshed from getParent before each use; grow reads it, so it must be set before grow runs.
     */
    public RelativeLayout parentLayout;
    /**
     * Only one listener is held, and each notify method clears it after the first call.
     */
    public StickerEventListener eventListener;

    // plays the button click sound
    public SoundPlayer soundPlayer;

    /**
     * Builds a fresh sticker of ow by ow pixels with left margin 0 and top margin ow / 2.
     */
    public StickerView(final Context context, int ow, int drawable) {

        super(context);
        
        this.context = context;
        // The view refers to itself through this field in every handler and helper.
        this.stickerLayout = (RelativeLayout) this;

        oW = ow;
        cW = ow;

        this.drawable = drawable;

        soundPlayer = new SoundPlayer(context);

        // Must run before the listeners below are attached, because it fills del, rotate, scl,
        // drop and stickerImage from the inflated layout.
        initialize();

        lp = new RelativeLayout.LayoutParams(ow, ow);
        lp.topMargin = (ow / 2);
        stickerLayout.setLayoutParams(lp);

        stickerImage.setImageResource(drawable);

        // move sticker logic
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Dragging the sticker body moves it by rewriting its margins.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        stickerLayout.invalidate();
                        stickerLayout.performClick();
                        // Example: a press at raw x 300 with leftMargin 100 gives offsetX 200, so
                        // a later move to raw x 350 gives a new leftMargin of 150.
                        offsetX = (int) (event.getRawX() - lp.leftMargin);
                        offsetY = (int) (event.getRawY() - lp.topMargin);
                        break;

                    case MotionEvent.ACTION_MOVE:

                        int dx = (int) event.getRawX();
                        int dy = (int) event.getRawY();
                        dx -= offsetX;
                        dy -= offsetY;

                        parentLayout = (RelativeLayout) getParent();

                        // Each axis changes only while its new margin is above 0 and below the
                        // parent size minus the sticker size; outside that range that axis keeps
                        // its old margin while the other can still move.
                        if (dx > 0) {
                            if (dx < (parentLayout.getWidth() - stickerLayout.getWidth()))
                                lp.leftMargin = (int) event.getRawX() - offsetX;
                        }
                        if (dy > 0) {
                            if (dy < (parentLayout.getHeight() - stickerLayout.getHeight()))
                                lp.topMargin = (int) event.getRawY() - offsetY;
                        }

                        // Reapplying the params makes the parent lay the sticker out at the new
                        // margins.
                        stickerLayout.setLayoutParams(lp);
                        break;
                }
                // Returning true on every event claims the gesture, so the MOVE events that follow
                // the press are delivered to this listener.
                return true;
            }
        });

        // scale logic
        scl.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The scale handle changes the size by one step per MOVE event, based on how the
                // pointer moved since the previous event.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        soundPlayer.play(R.raw.button_click);
                        stickerLayout.invalidate();
                        stickerLayout.performClick();
                        // Starting point for the first MOVE comparison.
                        lastTouchX = (int) event.getRawX();
                        lastTouchY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:

                        int x_cord = (int) event.getRawX();
                        int y_cord = (int) event.getRawY();
                        parentLayout = (RelativeLayout) getParent();

                        // For adjustedAngle in 0 to 180, moving down grows and moving up shrinks;
                        // for 180 to 270 and for -90 to 0, moving up grows and moving down
                        // shrinks. Horizontal direction never changes the outcome. Example:
                        // adjustedAngle 45 with the pointer going from (100,100) to (105,110)
                        // grows. A move with no change on either axis, or an adjustedAngle outside
                        // these ranges, changes nothing.
                        if (adjustedAngle >= 0 && adjustedAngle <= 90) {

                            // br
                            if (x_cord > lastTouchX && y_cord > lastTouchY) {
                                grow();
                            }
                            // tr
                            else if (x_cord > lastTouchX && y_cord < lastTouchY) {
                                shrink();
                            }
                            // bl
                            else if (x_cord < lastTouchX && y_cord > lastTouchY) {
                                grow();
                            }
                            // tl
                            else if (x_cord < lastTouchX && y_cord < lastTouchY) {
                                shrink();
                            }

                        } else if (adjustedAngle > 90 && adjustedAngle <= 180) {

                            // bl
                            if (x_cord < lastTouchX && y_cord > lastTouchY) {
                                grow();
                            }

                            // tl
                            else if (x_cord < lastTouchX && y_cord < lastTouchY) {
                                shrink();
                            }

                            // br
                            else if (x_cord > lastTouchX && y_cord > lastTouchY) {
                                grow();
                            }

                            // tr
                            else if (x_cord > lastTouchX
                                    && y_cord < lastTouchY) {
                                shrink();
                            }

                        } else if (adjustedAngle > 180 && adjustedAngle <= 270) {

                            // tl
                            if (x_cord < lastTouchX && y_cord < lastTouchY) {
                                grow();
                            }

                            // bl
                            else if (x_cord < lastTouchX && y_cord > lastTouchY) {
                                shrink();
                            }

                            // tr
                            else if (x_cord > lastTouchX && y_cord < lastTouchY) {
                                grow();
                            }

                            // br
                            else if (x_cord > lastTouchX && y_cord > lastTouchY) {
                                shrink();
                            }

                        } else if (adjustedAngle > -90 && adjustedAngle <= 0) {
                            // tr
                            if (x_cord > lastTouchX && y_cord < lastTouchY) {
                                grow();
                            }

                            // br
                            else if (x_cord > lastTouchX && y_cord > lastTouchY) {
                                shrink();
                            }

                            // tl
                            else if (x_cord < lastTouchX && y_cord < lastTouchY) {
                                grow();
                            }

                            // bl
                            else if (x_cord < lastTouchX && y_cord > lastTouchY) {
                                shrink();
                            }
                        }

                        // grow and shrink only edit lp, so the new size and margins take effect
                        // here.
                        stickerLayout.setLayoutParams(lp);

                        // Comparing against the last event instead of the press point lets the
                        // user reverse direction mid-drag.
                        lastTouchX = x_cord;
                        lastTouchY = y_cord;

                        break;

                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });

        // rotation logic
        rotate.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        soundPlayer.play(R.raw.button_click);

                        stickerLayout.invalidate();
                        stickerLayout.performClick();

                        // Centre in parent coordinates: left margin plus half the width, top
                        // margin plus half the height.
                        centerX = lp.leftMargin + (lp.width / 2);
                        centerY = lp.topMargin + (lp.height / 2);

                        break;

                    // The pointer's direction from the centre sets the rotation directly, so the
                    // sticker follows the finger.
                    case MotionEvent.ACTION_MOVE:
                        float currentDegree = 0.0f;
                        int nowX = (int) event.getRawX();
                        int nowY = (int) event.getRawY();

                        deltaX = nowX - centerX;
                        deltaY = nowY - centerY;

                        currentDegree = angleBetween(deltaX, deltaY);
                        // The 135-degree offset turns the pointer bearing into the view rotation.
                        // Example: a pointer up and left of centre, deltaX -10 and deltaY -10,
                        // gives bearing 225 and angle 90; down and right gives bearing 45 and
                        // angle -90.
                        angle = currentDegree - 135;

                        if (angle >= 360)
                            angle = angle % 360;

                        new StringBuilder().append("currentDegree: ").append(angle);
                        // Keeps the scale direction rules in step with the new rotation.
                        adjustedAngle = angle + 45;

                        parentLayout = (RelativeLayout) getParent();

                        // Rotation turns the drawn view without changing its margins or size in
                        // lp.
                        stickerLayout.setRotation(angle);
                        stickerLayout.setLayoutParams(lp);
                        break;
                }

                return true;
            }
        });

        drop.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                // Only the press triggers a drop; the rest of the gesture is consumed and ignored.
                if (action == MotionEvent.ACTION_DOWN) {
                    soundPlayer.play(R.raw.button_click);

                    drop();
                }
                return true;
            }

        });

        // delete the sticker
        del.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                soundPlayer.play(R.raw.button_click);
                parentLayout = (RelativeLayout) getParent();
                if (parentLayout != null) {
                    // The listener gets this sticker's position among its parent's children; with
                    // no parent, nothing is reported.
                    notifyRemoved(parentLayout.indexOfChild(stickerLayout));
                }
            }
        });
    }

    /**
     * Inflates the sticker layout straight into this view, then looks up the handles and image by
     * id.
     */
    private void initialize() {

        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.custom_sticker, this, true);
        del = (ImageButton) findViewById(R.id.del);
        rotate = (ImageButton) findViewById(R.id.rotate);
        scl = (ImageButton) findViewById(R.id.scale);
        drop = (ImageButton) findViewById(R.id.drop);
        stickerImage = (ImageView) findViewById(R.id.sticker_image);
    }

    /**
     * Returns the bearing of (deltaX, deltaY) in degrees from 0 up to 360, with y growing
     * downwards as on screen. Example: (0, 10) gives 90, (-10, 0) gives 180, and (0, -10) gives
     * -90 from atan2, which becomes 270.
     */
    public float angleBetween(float deltaX, float deltaY) {
        float r = (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
        if (r < 0) {
            r = 360 + r;
        }
        return r;
    }

    /**
     * Replaces any earlier listener; it must be registered again after each drop or removal to
     * hear later events.
     */
    public void addOnEventChangeListener(StickerEventListener mEventListener) {
        eventListener = mEventListener;
    }

    /**
     * Reports this sticker's index as dropped; with no parent, nothing is reported.
     */
    public void drop() {
        stickerLayout.invalidate();
        stickerLayout.performClick();
        parentLayout = (RelativeLayout) getParent();

        if (parentLayout != null) {
            notifyDropped(parentLayout.indexOfChild(stickerLayout));
        }
    }

    /**
     * Clearing the listener means a second delete or a later drop reports nothing until a new
     * listener is added.
     */
    public void notifyRemoved(int index) {
        if (eventListener != null) {
            eventListener.onRemoved(index);
            eventListener = null;
        }
    }

    /**
     * Clearing the listener means a repeated drop or a later delete reports nothing until a new
     * listener is added.
     */
    public void notifyDropped(int index) {
        if (eventListener != null) {
            eventListener.onDropped(index);
            eventListener = null;
        }
    }

    /**
     * Reduces the size by one step, moving the margins in so the centre stays put. Example: oW 200
     * and scale 1 give nW 198 and nWS -1, so both margins grow by 1.
     */
    public void shrink() {

        int nW = (int) (oW * (scale / 1.01f));
        int nWS = 0;

        // Widths below AppState.minStickerSize leave the layout params, cW and scale untouched.
        if (nW < AppState.minStickerSize)
            return;
        // Updated only after the size check passes, so a refused shrink leaves scale unchanged.
        scale /= 1.01f;

        // Negative when shrinking, so subtracting it moves the margins right and down; integer
        // division drops odd pixels.
        nWS = (nW - cW) / 2;

        lp.width = nW;
        lp.height = nW;

        lp.topMargin -= nWS;
        lp.leftMargin -= nWS;

        cW = nW;

    }

    /**
     * Enlarges by one step around the centre. The caller must have set parentLayout first.
     * Example: oW 200 and scale 1 give nW 202 and nWS 1, so both margins drop by 1.
     */
    public void grow() {

        int nW = (int) (oW * scale * 1.01f);
        int nWS = 0;

        // Refuses any size whose far edge would pass the parent's bottom or right edge from the
        // current margins.
        if (lp.topMargin + nW > parentLayout.getHeight()
                || lp.leftMargin + nW > parentLayout.getWidth()) {
            return;
        }

        // Growth also needs both margins above zero, so a sticker touching the top or left edge
        // cannot grow.
        if (lp.topMargin + 0 > 0 && lp.leftMargin + 0 > 0) {

            // Half the width change, taken off each margin so the sticker grows evenly on every
            // side.
            nWS = (nW - cW) / 2;

            lp.width = nW;
            lp.height = nW;

            lp.topMargin -= nWS;
            lp.leftMargin -= nWS;
            cW = nW;
            scale *= 1.01f;
        }
    }

    /**
     * Rotation in degrees, as last set by a constructor or the rotate handle.
     */
    public float getCurrentAngle() {
        return angle;
    }

    public int getDrawableId() {
        return drawable;
    }

    /**
     * Current square size in pixels, the same value as cW after any resize.
     */
    public int getSize() {
        return lp.width;
    }

    /**
     * Top-left position as the margins within the parent; together with getSize and
     * getCurrentAngle it matches the second constructor's arguments.
     */
    public Point getPoints() {
        return new Point(lp.leftMargin, lp.topMargin);
    }

    /**
     * Works only when the image drawable is a BitmapDrawable; any other drawable type fails the
     * cast.
     */
    public Bitmap getBitmap() {
        stickerImage.invalidate();
        return ((BitmapDrawable) stickerImage.getDrawable()).getBitmap();
    }

    /**
     * Recreates a sticker at a given position and angle.
     *
     * @param context  The context associated with this view.
     * @param ow       The initial width and height of the sticker.
     * @param drawable The drawable to use
     * @param point    The coordinates of where the sticker is...
     * @param angle    the angle of the sticker.
     */
    public StickerView(final Context context, int ow, int drawable, Point point, float angle) {

        super(context);
        this.context = context;
        this.stickerLayout = (RelativeLayout) this;

        oW = ow;
        cW = ow;

        this.drawable = drawable;
        // Restoring both angle and adjustedAngle keeps the scale handle's direction rules
        // consistent with the restored rotation.
        this.angle = angle;
        this.adjustedAngle = angle + 45;

        soundPlayer = new SoundPlayer(context);

        initialize();

        lp = new RelativeLayout.LayoutParams(ow, ow);
        // Position comes from the saved point rather than the default top margin of ow / 2.
        lp.leftMargin = point.x;
        lp.topMargin = point.y;

        // Applied at once so the restored sticker appears at its saved rotation.
        stickerLayout.setRotation(angle);
        stickerLayout.setLayoutParams(lp);
        stickerImage.setImageResource(drawable);

        // move sticker logic
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Same body-drag behaviour as the first constructor: margins follow the pointer
                // within the parent bounds.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        stickerLayout.invalidate();
                        stickerLayout.performClick();
                        offsetX = (int) (event.getRawX() - lp.leftMargin);
                        offsetY = (int) (event.getRawY() - lp.topMargin);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) event.getRawX();
                        int dy = (int) event.getRawY();
                        dx -= offsetX;
                        dy -= offsetY;

                        parentLayout = (RelativeLayout) getParent();

                        if (dx > 0) {
                            if (dx < (parentLayout.getWidth() - stickerLayout.getWidth()))
                                lp.leftMargin = (int) event.getRawX() - offsetX;
                        }
                        if (dy > 0) {
                            if (dy < (parentLayout.getHeight() - stickerLayout.getHeight()))
                                lp.topMargin = (int) event.getRawY() - offsetY;
                        }

                        stickerLayout.setLayoutParams(lp);
                        break;
                }
                return true;
            }
        });

        // scale logic
        scl.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Same scale rules as the first constructor, keyed on adjustedAngle.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        soundPlayer.play(R.raw.button_click);
                        stickerLayout.invalidate();
                        stickerLayout.performClick();
                        lastTouchX = (int) event.getRawX();
                        lastTouchY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:

                        int x_cord = (int) event.getRawX();
                        int y_cord = (int) event.getRawY();
                        parentLayout = (RelativeLayout) getParent();

                        if (adjustedAngle >= 0 && adjustedAngle <= 90) {

                            // br
                            if (x_cord > lastTouchX && y_cord > lastTouchY) {
                                grow();
                            }
                            // tr
                            else if (x_cord > lastTouchX && y_cord < lastTouchY) {
                                shrink();
                            }
                            // bl
                            else if (x_cord < lastTouchX && y_cord > lastTouchY) {
                                grow();
                            }
                            // tl
                            else if (x_cord < lastTouchX && y_cord < lastTouchY) {
                                shrink();
                            }

                        } else if (adjustedAngle > 90 && adjustedAngle <= 180) {

                            // bl
                            if (x_cord < lastTouchX && y_cord > lastTouchY) {
                                grow();
                            }

                            // tl
                            else if (x_cord < lastTouchX && y_cord < lastTouchY) {
                                shrink();
                            }

                            // br
                            else if (x_cord > lastTouchX && y_cord > lastTouchY) {
                                grow();
                            }

                            // tr
                            else if (x_cord > lastTouchX
                                    && y_cord < lastTouchY) {
                                shrink();
                            }

                        } else if (adjustedAngle > 180 && adjustedAngle <= 270) {

                            // tl
                            if (x_cord < lastTouchX && y_cord < lastTouchY) {
                                grow();
                            }

                            // bl
                            else if (x_cord < lastTouchX && y_cord > lastTouchY) {
                                shrink();
                            }

                            // tr
                            else if (x_cord > lastTouchX && y_cord < lastTouchY) {
                                grow();
                            }

                            // br
                            else if (x_cord > lastTouchX && y_cord > lastTouchY) {
                                shrink();
                            }

                        } else if (adjustedAngle > -90 && adjustedAngle <= 0) {
                            // tr
                            if (x_cord > lastTouchX && y_cord < lastTouchY) {
                                grow();
                            }

                            // br
                            else if (x_cord > lastTouchX && y_cord > lastTouchY) {
                                shrink();
                            }

                            // tl
                            else if (x_cord < lastTouchX && y_cord < lastTouchY) {
                                grow();
                            }

                            // bl
                            else if (x_cord < lastTouchX && y_cord > lastTouchY) {
                                shrink();
                            }
                        }

                        stickerLayout.setLayoutParams(lp);

                        lastTouchX = x_cord;
                        lastTouchY = y_cord;
                        break;

                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });

        // rotation logic
        rotate.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Same rotation behaviour as the first constructor.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        soundPlayer.play(R.raw.button_click);

                        stickerLayout.invalidate();
                        stickerLayout.performClick();

                        centerX = lp.leftMargin + (lp.width / 2);
                        centerY = lp.topMargin + (lp.height / 2);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float currentDegree = 0.0f;
                        int nowX = (int) event.getRawX();
                        int nowY = (int) event.getRawY();

                        deltaX = nowX - centerX;
                        deltaY = nowY - centerY;

                        currentDegree = angleBetween(deltaX, deltaY);
                        // Qualified with StickerView.this because the constructor parameter angle
                        // hides the field; the field is what getCurrentAngle returns.
                        StickerView.this.angle = currentDegree - 135;

                        if (StickerView.this.angle >= 360)
                            StickerView.this.angle = StickerView.this.angle % 360;

                        new StringBuilder().append("currentDegree: ").append(StickerView.this.angle);

                        adjustedAngle = StickerView.this.angle + 45;

                        parentLayout = (RelativeLayout) getParent();

                        stickerLayout.setRotation(StickerView.this.angle);
                        stickerLayout.setLayoutParams(lp);
                        break;
                }

                return true;
            }
        });

        drop.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                // Same as the first constructor: a press reports the drop.
                if (action == MotionEvent.ACTION_DOWN) {
                    soundPlayer.play(R.raw.button_click);

                    drop();
                    return true;
                }
                return true;
            }

        });

        // delete the sticker
        del.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                soundPlayer.play(R.raw.button_click);
                parentLayout = (RelativeLayout) getParent();
                // Reports this sticker's current child index to the listener, if one is
                // registered.
                notifyRemoved(parentLayout.indexOfChild(stickerLayout));
            }
        });
    }

    /**
     * Callbacks are one-shot: StickerView drops its listener after calling either method, so the
     * index is valid for the moment of the call.
     */
    public interface StickerEventListener {

        /**
         * Called when the sticker is dropped, with its index in the parent layout.
         */
        void onDropped(int parentLayoutIndex);

        /**
         * Called when the delete button is pressed, with the sticker's index in the parent layout.
         */
        void onRemoved(int parentLayoutIndex);
    }
}
