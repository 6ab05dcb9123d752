/*
 * An ImageView that acts both as a drag source and as a drop target. Dragging and clicks are
 * allowed only while clickEnabled is true. The view's own id is translated through the
 * DragController to get its drop id. When setHovered reports a hover, the view stops being
 * draggable, leaves the controller, and repaints the hovered drop zone with the controller's
 * current background and this view's result thumbnail. setDragController must be called before
 * getDropId, setHovered or getResultThumbIdResource.
 */
package app.game;

import util.DragCallback;
import util.Droppable;
import util.BitmapHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

public class DraggableImageView extends ImageView implements Droppable, DragCallback {

    public Integer thumbResId;
    public boolean isHighlighted = false;
    public DragController dragController;
    public boolean clickEnabled = false;

    public DraggableImageView(Context context) {
        super(context);
    }

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getDropId() {
        // The raw view id set through setDropId is mapped by the controller, so two views can
        // report the same drop id.
        return dragController.getMappedId(this.getId());
    }

    public int getThumbIdResource() {
        // Unboxes thumbResId, which stays null until setBackgroundResource(Integer) has run;
        // calling this earlier throws NullPointerException.
        return thumbResId;
    }

    @Override
    public boolean isDraggable() {
        return clickEnabled;
    }

    @Override
    public boolean onDragStarted(Droppable view, int x, int y, int left, int top, DragPreviewView dragShadow, Object tag) {
        // Accepts the drag only while this view is highlighted and the dragged item's drop id
        // equals this view's id. For example, a dragged item mapping to 7 matches only the
        // highlighted view whose id is 7.
        return isHighlighted && view.getDropId() == getId();
    }

    @Override
    public void onDragEnded(Droppable view, int x, int y, int left, int top, DragPreviewView dragShadow, Object tag) {
        // Dims the highlighted target slightly after a drag; onDragCanceled restores full opacity.
        if (isHighlighted)
            setAlpha(0.9F);
    }

    @Override
    public void onDragMoved(Droppable view, int x, int y, int left, int top, DragPreviewView dragShadow, Object tag) {
    }

    @Override
    public void onDragCanceled(Droppable view, int x, int y, int left, int top, DragPreviewView dragShadow, Object tag) {
        if (isHighlighted)
            setAlpha(1.0F);
    }

    @Override
    public void onDropped(Droppable dropTarget, int x, int y, int left, int top, DragPreviewView dragShadow, Object tag) {
        // Clearing the highlight makes onDragStarted reject every later drag on this view.
        isHighlighted = false;
        dragShadow.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_bright));
    }

    @Override
    public void setHovered(View dropZone, boolean hover) {
        if (hover) {
            // Dragging and clicking are switched off for this view from here on. The drop zone is
            // cast, so it must be a DraggableImageView.
            clickEnabled = false;
            this.dragController.removeDragItem(this);
            DraggableImageView myIv = (DraggableImageView) dropZone;
            // The old image is cleared before the background is replaced, so the new background is
            // not shown beneath it.
            myIv.setImageDrawable(null);
            myIv.setBackgroundResource(dragController.getCurrentId());
            myIv.setImageDrawable(getResources().getDrawable(getResultThumbIdResource()));
        }
    }

    public int getResultThumbIdResource() {
        // The controller returns -1 when thumbResId has no result mapping. In that case the view's
        // own thumbnail is used: a thumb with no mapping yields itself.
        int result = dragController.getResultId(thumbResId);
        return result == -1 ? thumbResId : result;
    }

    @Override
    public boolean performClick() {
        // While disabled, the super call is skipped, so click listeners never run and false is
        // returned.
        return clickEnabled ? super.performClick() : false;
    }

    @Override
    public boolean performLongClick() {
        return clickEnabled ? super.performLongClick() : false;
    }

    // Applies the alpha through a zero-length animation instead of the view property
    @Override
    public void setAlpha(float alpha) {
        // A start and end alpha equal to the same value, zero duration and fill-after together
        // hold the alpha after the animation ends. A later call replaces the animation.
        AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        startAnimation(alphaAnimation);
    }

    public void setBackgroundResource(Integer backgroundResource) {
        BitmapHelper.setImageBackground(this, backgroundResource);
        // The id is recorded so that getResultThumbIdResource and getThumbIdResource can look it
        // up later.
        this.thumbResId = backgroundResource;
    }

    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    public void setDropId(int id) {
        // Sets the raw id that getDropId later maps through the controller.
        super.setId(id);
    }
}
