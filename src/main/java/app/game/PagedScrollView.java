/*
 * A horizontal scroll view that snaps to fixed-width pages. Each touch first goes to a
 * GestureDetector, whose onFling can step one page. Otherwise onTouch records the first MOVE x and
 * the UP x and steps one page in the direction of the swipe. currentPage is 0-based, while
 * goToPage takes a 1-based page and reports it to pageListener. targetScrollX is reapplied after
 * every layout, so the snapped position survives relayouts. Only the four-argument constructor
 * wires up the touch handling.
 */
package app.game;

import util.IntCallback;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

public class PagedScrollView extends HorizontalScrollView implements GestureDetector.OnGestureListener, View.OnTouchListener {

    public GestureDetector gestureDetector;
    public IntCallback pageListener;
    public int targetScrollX = 0;
    public int pagesNumber = 0;
    public int currentPage = 0;
    public float moveX = 0;
    public float upX;
    public boolean isTouchStart = true;
    public int pageWidth = 0;
    public boolean flingEnabled = true;
    public boolean touchEnabled = true;

    public PagedScrollView(Context context) {
        super(context);
        // The view fills its FrameLayout parent.
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PagedScrollView(Context context, IntCallback pageListener, int pagesNumber, int pageWidth) {
        this(context);
        this.pagesNumber = pagesNumber;
        this.pageWidth = pageWidth;
        gestureDetector = new GestureDetector(context, this);
        this.pageListener = pageListener;
        setOnTouchListener(this);
    }

    public int getPagesNumber() {
        return pagesNumber;
    }

    public void goToPage(int page) {
        // Pages are 1-based here. With pageWidth 500, goToPage(3) stores currentPage 2 and scrolls
        // to x 1000. Pages beyond pagesNumber are ignored, and nothing happens without a listener.
        // The listener is told before the scroll starts.
        if (page <= pagesNumber) {
            if (pageListener != null) {
                pageListener.onValue(page);
                this.currentPage = page - 1;
                this.targetScrollX = pageWidth * this.currentPage;
                smoothScrollTo(targetScrollX, 0);
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent firstMotionEvent,
                           MotionEvent secondMotionEvent, float velocityX, float velocityY) {
        if (flingEnabled || firstMotionEvent == null || secondMotionEvent == null)
            return false;
        boolean ret = false;
        float firstMotionX = firstMotionEvent.getX();
        float secondMotionX = secondMotionEvent.getX();
        // A page step needs more than 300 px of horizontal travel and more than 300 px/s of speed.
        // For example, going from x 800 to x 400 at -1200 px/s moves to the next page. The index
        // is kept between 0 and pagesNumber - 1.
        if (firstMotionX - secondMotionX > 300 && Math.abs(velocityX) > 300) {
            ret = true;
            if (currentPage < pagesNumber - 1) {
                currentPage++;
            }
        } else if (secondMotionX - firstMotionX > 300 && Math.abs(velocityX) > 300) {
            ret = true;
            if (currentPage > 0) {
                currentPage--;
            }
        }

        // Even when no threshold is met, the view snaps back to the current page. In that case it
        // returns false, so onTouch goes on to its manual tracking.
        targetScrollX = pageWidth * currentPage;
        smoothScrollTo(targetScrollX, 0);
        return ret;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1,
                            float v, float v1) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-scrolling after layout keeps the current page in place when the view is measured or
        // resized.
        smoothScrollTo(targetScrollX, 0);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (touchEnabled) {
            // A fling that the detector handles ends processing here.
            Boolean b = gestureDetector.onTouchEvent(event);
            if (b)
                return true;
            // The raw x is a screen coordinate, so it does not shift while this view scrolls.
            int eX = (int) event.getRawX();
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // get touch start position
                    if (isTouchStart) {
                        // The start position is taken from the first MOVE event, because onDown is
                        // not used. isTouchStart latches it until UP.
                        moveX = eX;
                        isTouchStart = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:// get touch up position
                    // isTouchStart is reset so that the next gesture records a fresh start x.
                    isTouchStart = true;
                    upX = eX;

                    // Any nonzero difference steps one page, whatever the distance. Equal values
                    // leave currentPage unchanged and simply re-snap to it.
                    if (moveX - upX > 0) {// right to left scroll
                        if (currentPage >= pagesNumber - 1) {
                            // it is last item now.so it must no shift from
                            // current page
                            return false;
                        } else {
                            currentPage++;
                        }
                    } else if (moveX - upX < 0) {// left to right scroll
                        if (currentPage <= 0) {
                            // it is first item now.so it must no shift from
                            // current page
                            return false;
                        } else {
                            currentPage--;
                        }
                    }
                    // goToPage takes a 1-based page, hence the +1. It writes the same index back
                    // into currentPage.
                    goToPage(currentPage + 1);
                    b = true;
                    break;
            }
            return b;
        }
        // With touch disabled, every event is consumed, so the scroll view itself never scrolls.
        return true;
    }
}
