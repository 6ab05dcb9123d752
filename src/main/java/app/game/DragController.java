/*
 * Runs a drag gesture: beginDragFromView snapshots a view, startDrag shows the snapshot in a
 * floating DragPreviewView, and interceptTouch and handleTouch move the preview, track which
 * registered DragCallback target is under the finger and, on release, call drop and endDrag. The
 * DragListener gets onDragStart before drag state is set and onDragEnd once dragging stops. Touch
 * points are screen pixels clamped to display metrics that are refreshed on every down event.
 * Per-id tables of answer clip ids, gap durations and result ids are also kept here, and
 * saveResult plays them through the SoundPlayer.
 */
package app.game;

import util.DragCallback;
import util.Droppable;
import util.SoundPlayer;

import app.ui.cards.GameEventListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class DragController {
    /**
     * A dragAction equal to this hides the source view for the length of the drag.
     */
    public static int hideViewId;
    public Integer currentId;
    public Context context;
    public Droppable dragSource;
    public DragPreviewView dragPreview;
    public FrameLayout dragLayout;
    public Object dragPayload;
    /**
     * Last clamped down point; startDrag places the preview from it, so an ACTION_DOWN must reach
     * interceptTouch first.
     */
    public float downX;
    public float downY;
    public DragListener dragListener;
    /**
     * Touch point relative to the dragged view's screen origin, passed to every target callback.
     */
    public float offsetX;
    public float offsetY;
    public GameEventListener hostView;
    public boolean dragging;
    public SoundPlayer soundPlayer;
    public DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Drop targets; when they overlap, a later entry wins, and resetTargets swaps in a new empty
     * list.
     */
    public ArrayList<DragCallback> targets = new ArrayList<>();
    /**
     * Reused for the source view's screen position and for hit-test results, so a value holds only
     * until the next call that writes here.
     */
    public final int[] location = new int[2];
    public Rect hitRect = new Rect();
    /**
     * Target under the finger at the last move, cleared on each down; endDrag reports whether it
     * is non-null.
     */
    public DragCallback currentTarget;
    public InputMethodManager inputMethodManager;
    public IBinder windowToken;
    public View unhandledMoveTarget;
    public View sourceView;
    /**
     * Gap in milliseconds between answer clips, keyed like answerMap.
     */
    public HashMap<Integer, Long> durationMap;
    public Integer defaultDuration = 500;
    public HashMap<Integer, Integer> idMap;
    public HashMap<Integer, Integer> idOverrides;
    /**
     * Answer clip ids per thumbnail resource id, filled by putAnswer.
     */
    public HashMap<Integer, Integer[]> answerMap;

    public interface DragListener {
        void onDragEnd(boolean overTarget, boolean cancelled);

        void onDragStart(Droppable droppable, Object payload, int dragAction);
    }

    public DragController(GameEventListener gameEventListener) {
        this.context = gameEventListener.getContext();
        this.hostView = gameEventListener;
        this.soundPlayer = ProgressStore.getInstance(gameEventListener.getContext()).adController;
    }

    public void startDrag(Bitmap bitmap, int left, int top, int srcX, int srcY, int width, int height, Droppable droppable, Object payload, int dragAction) {
        if (this.inputMethodManager == null) {
            this.inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Hides the soft keyboard before the drag starts.
        this.inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0);
        if (this.dragListener != null) {
            // The listener runs before dragging is set, so AnswerDropLayout can register its
            // targets first.
            this.dragListener.onDragStart(droppable, payload, dragAction);
        }
        // Example: a touch at x 420 on a view whose screen left is 400 gives offsetX 20.
        this.offsetX = this.downX - ((float) left);
        this.offsetY = this.downY - ((float) top);
        this.dragging = true;
        this.dragSource = droppable;
        this.dragPayload = payload;
        // The preview gets the same touch offset, so it first appears right over the source view.
        this.dragPreview = new DragPreviewView(this.context, bitmap, ((int) this.downX) - left, ((int) this.downY) - top, srcX, srcY, width, height);
        this.dragPreview.show(this.windowToken, (int) this.downX, (int) this.downY);
    }

    public void beginDragFromView(View view, Droppable droppable, Object payload, int dragAction) {
        // Non-draggable items and failed snapshots start no drag.
        if (droppable.isDraggable()) {
            this.sourceView = view;
            Bitmap captureView = captureView(view);
            if (captureView != null) {
                view.getLocationOnScreen(this.location);
                startDrag(captureView, this.location[0], this.location[1], 0, 0, captureView.getWidth(), captureView.getHeight(), droppable, payload, dragAction);
                // The snapshot is recycled as soon as startDrag returns.
                captureView.recycle();
                if (dragAction == hideViewId) {
                    // endDrag makes sourceView visible again.
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    public boolean forwardUnhandledMove(View view, int direction) {
        if (this.unhandledMoveTarget == null) {
            return false;
        }
        // Returns false when no view is set to receive unhandled focus moves.
        return this.unhandledMoveTarget.dispatchUnhandledMove(view, direction);
    }

    /**
     * Turns on the drawing cache with a transparent background, copies the cache into a new
     * bitmap, then restores the view's earlier cache settings.
     */
    public final Bitmap captureView(View view) {
        view.clearFocus();
        view.setPressed(false);
        boolean willNotCacheDrawing = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int drawingCacheBackgroundColor = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        // A cache built on a non-transparent background is discarded so it gets rebuilt on
        // transparent.
        if (drawingCacheBackgroundColor != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        // On failure the settings are still restored and null is returned.
        if (drawingCache == null) {
            new StringBuilder().append("failed getViewBitmap(").append(view).append(")");
            new RuntimeException();
            view.setWillNotCacheDrawing(willNotCacheDrawing);
            view.setDrawingCacheBackgroundColor(drawingCacheBackgroundColor);
            return null;
        }
        Bitmap copy = Bitmap.createBitmap(drawingCache);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCacheDrawing);
        view.setDrawingCacheBackgroundColor(drawingCacheBackgroundColor);
        return copy;
    }

    public final void updateMetrics() {
        ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(this.displayMetrics);
    }

    public boolean interceptTouch(MotionEvent ev) {
        int action = ev.getAction();
        // Metrics are refreshed on each down so clamping follows the current display size.
        if (action == MotionEvent.ACTION_DOWN) {
            updateMetrics();
        }
        // Example: on a 1080-pixel-wide display, a raw x of 1080 clamps to 1079.
        int x = clamp((int) ev.getRawX(), 0, this.displayMetrics.widthPixels);
        int y = clamp((int) ev.getRawY(), 0, this.displayMetrics.heightPixels);
        if (action == MotionEvent.ACTION_DOWN) {
            this.downX = (float) x;
            this.downY = (float) y;
            this.currentTarget = null;
            return this.dragging;
        } else if (!(action == MotionEvent.ACTION_UP || (action != MotionEvent.ACTION_MOVE && action == MotionEvent.ACTION_CANCEL))) {
            return this.dragging;
        } else {
            if (this.dragging) {
                drop((float) x, (float) y);
            }
            endDrag(false);
            return this.dragging;
        }
    }

    public boolean handleTouch(MotionEvent ev) {
        if (!this.dragging) {
            // Does not consume events unless a drag is in progress.
            return false;
        }
        int action = ev.getAction();
        int x = clamp((int) ev.getRawX(), 0, this.displayMetrics.widthPixels);
        int y = clamp((int) ev.getRawY(), 0, this.displayMetrics.heightPixels);
        if (action == MotionEvent.ACTION_DOWN) {
            this.downX = (float) x;
            this.downY = (float) y;
        } else if (action == MotionEvent.ACTION_UP) {
            if (this.dragging) {
                drop((float) x, (float) y);
            }
            endDrag(false);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // The preview follows the raw point, while hit testing uses the clamped one.
            this.dragPreview.moveTo((int) ev.getRawX(), (int) ev.getRawY());
            DragCallback target = findTargetAt(x, y, this.location);
            if (target != null) {
                // Entering a new target sends onDragEnded to the previous one and onDragCanceled
                // to the new one; staying on the same target sends onDragMoved.
                if (this.currentTarget != target) {
                    if (this.currentTarget != null) {
                        this.currentTarget.onDragEnded(this.dragSource, this.location[0], this.location[1], (int) this.offsetX, (int) this.offsetY, this.dragPreview, this.dragPayload);
                    }
                    target.onDragCanceled(this.dragSource, this.location[0], this.location[1], (int) this.offsetX, (int) this.offsetY, this.dragPreview, this.dragPayload);
                } else {
                    target.onDragMoved(this.dragSource, this.location[0], this.location[1], (int) this.offsetX, (int) this.offsetY, this.dragPreview, this.dragPayload);
                }
            } else if (this.currentTarget != null) {
                this.currentTarget.onDragEnded(this.dragSource, this.location[0], this.location[1], (int) this.offsetX, (int) this.offsetY, this.dragPreview, this.dragPayload);
            }
            // endDrag later reads this to report whether the drag ended over a target.
            this.currentTarget = target;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // A cancel in handleTouch ends the drag as cancelled and drops nothing.
            cancelDrag();
        }
        return true;
    }

    public boolean handleKeyEvent(KeyEvent event) {
        // Reports every key as consumed during a drag.
        return this.dragging;
    }

    public final boolean drop(float x, float y) {
        DragCallback target = findTargetAt((int) x, (int) y, this.location);
        if (target == null) {
            return false;
        }
        target.onDragEnded(this.dragSource, this.location[0], this.location[1], (int) this.offsetX, (int) this.offsetY, this.dragPreview, this.dragPayload);
        // The drop counts only if onDragStarted returns true. Any hit returns true, and setHovered
        // gets true only on acceptance. Each target must be a View.
        if (target.onDragStarted(this.dragSource, this.location[0], this.location[1], (int) this.offsetX, (int) this.offsetY, this.dragPreview, this.dragPayload)) {
            target.onDropped(this.dragSource, this.location[0], this.location[1], (int) this.offsetX, (int) this.offsetY, this.dragPreview, this.dragPayload);
            this.dragSource.setHovered((View) target, true);
            return true;
        }
        this.dragSource.setHovered((View) target, false);
        return true;
    }

    // Searches the targets from last added to first; on a hit, outLocation holds the point relative to the target.
    public final DragCallback findTargetAt(int x, int y, int[] outLocation) {
        DragCallback dragCallback;
        Rect rect = this.hitRect;
        ArrayList<DragCallback> arrayList = this.targets;
        int size = arrayList.size();
        do {
            size--;
            if (size < 0) {
                return null;
            }
            dragCallback = arrayList.get(size);
            dragCallback.getHitRect(rect);
            dragCallback.getLocationOnScreen(outLocation);
            // getHitRect gives parent coordinates; shifting by screen position minus left and top
            // turns them into screen coordinates. Example: left 100, top 50, screen (100, 250)
            // shifts by (0, 200).
            rect.offset(outLocation[0] - dragCallback.getLeft(), outLocation[1] - dragCallback.getTop());
        } while (!rect.contains(x, y));
        outLocation[0] = x - outLocation[0];
        outLocation[1] = y - outLocation[1];
        return dragCallback;
    }

    public void cancelDrag() {
        endDrag(true);
    }

    public final void endDrag(boolean cancelled) {
        // Nothing happens unless a drag is active, so calling it again after the drag has ended
        // has no effect.
        if (this.dragging) {
            this.dragging = false;
            if (this.sourceView != null) {
                this.sourceView.setVisibility(View.VISIBLE);
            }
            if (this.dragListener != null) {
                // The listener is told before the preview is dismissed.
                this.dragListener.onDragEnd(this.currentTarget != null, cancelled);
            }
            if (this.dragPreview != null) {
                this.dragPreview.dismiss();
                this.dragPreview = null;
            }
        }
    }

    public static int clamp(int value, int min, int max) {
        // The upper bound is exclusive: values at or above max become max - 1.
        return value < min ? min : value >= max ? max + -1 : value;
    }

    public void setIdOverrides(HashMap<Integer, Integer> hashMap) {
        this.idOverrides = hashMap;
    }

    public void setDragLayout(FrameLayout frameLayout) {
        this.dragLayout = frameLayout;
    }

    public void removeDragItem(DraggableImageView draggableImageView) {
        this.dragLayout.removeView(draggableImageView);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void addTarget(DragCallback dragCallback) {
        this.targets.add(dragCallback);
    }

    public void resetTargets() {
        // Replaces the list instead of clearing it.
        this.targets = new ArrayList<>();
    }

    public void setCurrentId(Integer num) {
        this.currentId = num;
    }

    public Integer getCurrentId() {
        return this.currentId;
    }

    public Integer getResultId(Integer num) {
        if (this.idMap == null || !this.idMap.containsKey(num)) {
            // Returns -1 when no result id was registered for the key.
            return -1;
        }
        return this.idMap.get(num);
    }

    public Integer getMappedId(Integer num) {
        // Requires setIdOverrides first; keys without an override map to themselves.
        return this.idOverrides.containsKey(num) ? this.idOverrides.get(num) : num;
    }

    public long getDuration(Integer num) {
        if (this.durationMap == null) {
            return 0;
        }
        if (this.durationMap.containsKey(num)) {
            return this.durationMap.get(num).longValue();
        }
        return (long) this.defaultDuration.intValue();
    }

    public void saveResult(Integer num) {
        // Plays the card's answer clips in order, spaced by its gap duration.
        this.soundPlayer.playSequence(getAnswerIds(num), getDuration(num));
    }

    /**
     * Creates the tables on first use and stores the clip ids and gap under the same key,
     * replacing any earlier entry.
     */
    public void putAnswer(Integer num, Integer[] numArr, Long l) {
        if (this.answerMap == null) {
            this.answerMap = new HashMap<>();
        }
        if (this.durationMap == null) {
            this.durationMap = new HashMap<>();
        }
        this.answerMap.put(num, numArr);
        this.durationMap.put(num, l);
    }

    public void putResultId(Integer num, Integer num2) {
        if (this.idMap == null) {
            this.idMap = new HashMap<>();
        }
        this.idMap.put(num, num2);
    }

    public Integer[] getAnswerIds(Integer thumbResId) {
        // An empty array stands for no clips, so callers can read the length without a null check.
        Integer[] answerIds = new Integer[0];
        if (this.answerMap != null && this.answerMap.containsKey(thumbResId)) {
            answerIds = this.answerMap.get(thumbResId);
        }
        return answerIds;
    }
}
