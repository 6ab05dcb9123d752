/*
 * Runs a matching game on six tiles, where the player draws a line from one tile to its partner;
 * the pairs are 0-1, 2-3 and 4-5, and pair g uses path g in pathMap. A press on an unmatched tile
 * starts that pair's path. Each move redraws a straight line from the press point to the finger.
 * On release, the tile under the finger decides the outcome: a correct partner closes the path,
 * shows both tiles' overlays, plays a sound and raises the host activity's correctStreak. A wrong
 * tile hides the line and lowers the streak. The listener gets onHide, onShow and onToggle(all
 * three pairs matched), and the host activity must be a MatchSpellingActivity.
 */
package app.match;

import kids.learning.R;

import app.drawing2.Bounds;
import app.drawing2.PaintedPath;
import app.drawing2.Sprite;
import app.drawing2.StateListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.common.tools.TouchSoundPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MatchBoardView extends View {
    public Paint bitmapPaint;
    public Activity activity;

    /**
     * One PaintedPath per pair, under keys 0 to 2, built in initViews. onDraw strokes only entries
     * marked filled, and a closed entry means that pair is matched.
     */
    public HashMap<Integer, PaintedPath> pathMap;

    /**
     * Static, so every MatchBoardView shares it. It is true only while the current press began on
     * an unmatched tile, and ACTION_MOVE draws nothing while it is false.
     */
    public static boolean touchActive;
    /**
     * Last recorded line end; ACTION_MOVE and commitPath update it, and moves under 10 px from it
     * on both axes are ignored.
     */
    public float mX, mY;
    public Path currentPath;
    public Paint linePaint;
    public ArrayList<Bounds> itemData;
    public ArrayList<Bitmap> bitmapList;
    /**
     * True between press and release; hitTest plays the tile's sound only while it is set, so
     * sounds play on press, not on drop.
     */
    public boolean isTouching;
    public float screenWidth;

    /**
     * Six tiles built by initViews; tile i belongs to pair i / 2.
     */
    public ArrayList<Sprite> matchItems;

    /**
     * Tile index where the press began, or 7 when the press hit no unmatched tile.
     */
    public int selectedIndex;
    public boolean useRewind;

    /**
     * Set by hitTest on every hit or by a multi-pointer event; each touch event schedules a reset
     * to false one second later.
     */
    public boolean touchHit;
    /**
     * Pair of the tile where the press began; a wrong drop cancels this pair's line, not the drop
     * tile's.
     */
    public int groupIndex;

    /**
     * Anchor of the drawn line; every redraw starts its segment here.
     */
    public float startX;
    public float startY;

    public float screenHeight;

    public StateListener listener;

    /**
     * bitmapList stays null here, yet initViews reads it for tiles 1, 3 and 5 whenever itemData
     * has more than five entries.
     */
    public MatchBoardView(Activity activity, ArrayList<Bounds> itemData, boolean useRewind) {
        super(activity);
        this.activity = activity;
        this.itemData = itemData;
        this.useRewind = useRewind;
        initViews();

    }

    public MatchBoardView(Activity activity, ArrayList<Bounds> itemData, ArrayList<Bitmap> bitmapList, boolean useRewind) {
        super(activity);
        this.activity = activity;
        this.itemData = itemData;
        this.bitmapList = bitmapList;
        this.useRewind = useRewind;
        initViews();
    }

    /**
     * Marks both tiles of the given pair visible so onDraw adds their overlay; onDraw calls it for
     * each closed path, and values other than 0 to 2 change nothing.
     */
    public final void highlightGroup(Canvas canvas, int groupIndex) {
        if (groupIndex == 0) {
            matchItems.get(0).setVisible(true);
            matchItems.get(1).setVisible(true);

        } else if (groupIndex == 1) {
            matchItems.get(2).setVisible(true);
            matchItems.get(3).setVisible(true);
        } else if (groupIndex == 2) {
            matchItems.get(4).setVisible(true);
            matchItems.get(5).setVisible(true);
        }

    }

    /**
     * The output size depends only on the source width. With ScreenUtils.getScreenWidth() = 960 and ScreenUtils.getScreenHeight() = 1400:
     * h = 200 and w = 200, so the result is 200x195, or 195x195 if the source is wider than 200.
     */
    public Bitmap scaleSmallBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // The target height h comes from the screen width and the target width w from the screen
        // height; both branches below scale to w by h-5, so the source height never changes the
        // result.
        float heightF = ScreenUtils.getScreenWidth() / 4.8f;
        float widthF = ScreenUtils.getScreenHeight() / 7f;

        float h = heightF;
        float w = widthF;
        //device w h
        Bitmap bm = bitmap;
        if (height > h) {

            int mnh = (int) h;
            int mnw = (int) w;
            bm = Bitmap.createScaledBitmap(bm, mnw, mnh - 5, true);

        } else {

            int mnh = (int) h;
            int mnw = (int) w;
            bm = Bitmap.createScaledBitmap(bm, mnw, mnh - 5, true);
        }


        // width is the source bitmap's width, read before any scaling, so this test ignores the
        // resize just done.
        if (width > w) {
            int mnw = (int) w;
            int mnh = (int) h;
            bm = Bitmap.createScaledBitmap(bm, mnw - 5, mnh - 5, true);
        } else {
            int mnh = (int) h;
            int mnw = (int) w;
            bm = Bitmap.createScaledBitmap(bm, mnw, mnh - 5, true);

        }
        return bm;
    }

    /**
     * Same steps as scaleSmallBitmap with larger targets: on a 960x1400 screen h = 240 and w =
     * 280, giving 280x235, or 275x235 when the source is wider than 280.
     */
    public Bitmap scaleLargeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float heightF = ScreenUtils.getScreenWidth() / 4.0f;
        float widthF = ScreenUtils.getScreenHeight() / 5f;

        float h = heightF;
        float w = widthF;
        //device w h
        Bitmap bm = bitmap;
        if (height > h) {

            int mnh = (int) h;
            int mnw = (int) w;
            bm = Bitmap.createScaledBitmap(bm, mnw, mnh - 5, true);

        } else {

            int mnh = (int) h;
            int mnw = (int) w;
            bm = Bitmap.createScaledBitmap(bm, mnw, mnh - 5, true);
        }


        if (width > w) {
            int mnw = (int) w;
            int mnh = (int) h;
            bm = Bitmap.createScaledBitmap(bm, mnw - 5, mnh - 5, true);
        } else {
            int mnh = (int) h;
            int mnw = (int) w;
            bm = Bitmap.createScaledBitmap(bm, mnw, mnh - 5, true);

        }
        return bm;
    }

    /**
     * Looks up keys 0 to size-1, which are exactly the keys initViews stores, and counts the
     * closed paths. The result is true only when all three pairs are closed, and false for a null
     * or empty map.
     */
    public boolean isAllDone() {
        int doneCount = 0;
        if (pathMap != null) {
            for (int i = 0; i < pathMap.size(); i++) {
                if (pathMap.get(i).isClosed()) {
                    ++doneCount;
                }
            }
        }
        return doneCount == 3;
    }

    /**
     * Accepts a correct pairing for pair groupIndex. It closes and fills the path, plays the
     * success sound, adds one to the activity's streak and notifies onHide. It then ends the line
     * at the release point. With useRewind the path is cleared first, so one straight segment
     * remains; without it a final segment is added to the earlier ones.
     */
    public final void commitPath(int groupIndex,MotionEvent event) {

        if (pathMap.get(groupIndex) != null) {
            pathMap.get(groupIndex).setClosed(true);
            pathMap.get(groupIndex).setFilled(true);
            TouchSoundPlayer.play(R.raw.right);
            ((MatchSpellingActivity) activity).correctStreak = ((MatchSpellingActivity) activity).correctStreak + 1;
             notifyListener();
            mX =event.getX();
            mY = event.getY();
            if(useRewind) {
                pathMap.get(groupIndex).getPath().rewind();
                pathMap.get(groupIndex).getPath().moveTo(startX, startY);
            }else{
                pathMap.get(groupIndex).getPath().moveTo(startX,startY);
            }
            pathMap.get(groupIndex).getPath().lineTo(mX, mY);

        }

    }

    /**
     * Sent only after a correct match.
     */
    public void notifyListener() {

        if (listener != null) {
            listener.onHide();
        }
    }

    /**
     * Treats getRight() and getBottom() as the tile's top-left corner and getTop() and getLeft()
     * as its width and height. For example, right 100, bottom 300, top 240 and left 233 accept x
     * in [100, 340) and y in [300, 533). Tiles of an already closed pair never count as hit, so
     * matched tiles ignore both presses and drops.
     */
    public final boolean hitTest(Sprite sprite, MotionEvent event, int index) {
        int bx = sprite.getRight();
        int by = sprite.getBottom();
        if (event.getX() < bx || event.getX() >= (bx + sprite.getTop())
                || event.getY() < by || event.getY() >= (by + sprite.getLeft())) {
            return false;
        }

        if (pathMap.get(index).isClosed()) {
            return false;
        }
         if (isTouching) {
             TouchSoundPlayer.play(sprite.getAlpha());
         }
        touchHit = true;
        return true;
    }

    /**
     * groupIndex is the drop tile's pair and selectedGroup is the drop tile's index. Example: a
     * press on tile 2 and a drop on tile 3 gives selectedIndex 2 and selectedGroup 3, so
     * commitPath(1) runs. A press on tile 0 and a drop on tile 3 falls to the wrong branch, which
     * cancels pair 0's line.
     */
    public final void finishDrag(int groupIndex,int selectedGroup, MotionEvent event) {
        if (touchHit) {
            // items 0-1, 2-3 and 4-5 are the matching pairs
            if (selectedIndex != selectedGroup && selectedIndex != 7) {
                if ((selectedGroup == 0) && (selectedIndex == 1)) {
                   commitPath(groupIndex,event);
                } else if ((selectedGroup == 1) && (selectedIndex == 0)) {
                    commitPath(groupIndex,event);
                } else if ((selectedGroup == 2) && (selectedIndex == 3)) {
                    commitPath(groupIndex, event);
                } else if ((selectedGroup == 3) && (selectedIndex == 2)) {
                    commitPath(groupIndex, event);
                }  else if ((selectedGroup == 4) && (selectedIndex == 5)) {
                    commitPath(groupIndex, event);
                }  else if ((selectedGroup == 5) && (selectedIndex == 4)) {
                    commitPath(groupIndex, event);
                } else {
                    TouchSoundPlayer.play(R.raw.drag_wrong);
                    cancelPath(this.groupIndex);
                    ((MatchSpellingActivity)activity).correctStreak = ((MatchSpellingActivity)activity).correctStreak - 1;
                    notifyReset();
                }
            } else {
                // The drop landed on the press tile itself, or the press began outside every tile,
                // so the drop pair's unfinished line is hidden without scoring.
                pathMap.get(groupIndex).setFilled(false);
            }
            // Runs after every drop on a tile, whether the pairing is correct, wrong or ignored.
            notifyProgress(1);
        } else {
            pathMap.get(groupIndex).setFilled(false);
        }

    }
    /**
     * Reports through onToggle whether all three pairs are now matched; count is not read.
     */
    public void notifyProgress(int count){
        if(listener != null) {
            listener.onToggle(isAllDone());
        }

    }
    /**
     * Sent only after a wrong pairing.
     */
    public void notifyReset(){
        if(listener != null) {
            listener.onShow();
        }

    }
    /**
     * Hides the line only when the pair is not yet matched, so completed lines stay drawn; a
     * missing key is skipped.
     */
    public final void cancelPath(int groupIndex) {
        if (pathMap.get(groupIndex) != null && !pathMap.get(groupIndex).isClosed()) {
            pathMap.get(groupIndex).setFilled(false);
        }

    }

    /**
     * Tiles are a quarter of the screen width and a sixth of its height, truncated. For a 960x1400
     * screen that gives 240x233.
     */
    public final void initViews() {
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        float w = screenWidth / 4;
        float h = screenHeight / 6;
        int width = (int) w;
        int height = (int) h;
        matchItems = new ArrayList<>();

        // Sprites are built only for more than five entries; the touch code always reads tiles 0
        // to 5.
        if (itemData.size() > 5) {

            for (int i = 0; i < itemData.size(); i++) {

                Bitmap b = ((BitmapDrawable) getResources().getDrawable(R.drawable.match_item_bg)).getBitmap();
                Bitmap bb = null;


                // Even tiles load their picture from the drawable resource id in getRight(), and
                // odd tiles take bitmapList entries 0, 1 and 2 in order.
                if (i == 0 || i == 2 || i == 4) {
                    bb = ((BitmapDrawable) getResources().getDrawable(itemData.get(i).getRight())).getBitmap();
                }
                if (i == 1) {

                    bb = bitmapList.get(0);
                }
                if (i == 3) {

                    bb = bitmapList.get(1);
                }
                if (i == 5) {

                    bb = bitmapList.get(2);
                }
                Bitmap ab = ((BitmapDrawable) getResources().getDrawable(R.drawable.alphabet_match)).getBitmap();

                // Every tile shares the same background and alphabet_match bitmaps; it is placed
                // by getLeft() and getTop(), with getBottom() passed as the final argument.
                Sprite sprite = new Sprite(b, bb, ab, width, height, itemData.get(i).getLeft(), itemData.get(i).getTop(), false, itemData.get(i).getBottom());
                matchItems.add(sprite);
            }
        }

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        bitmapPaint.setColor(Color.RED);

        pathMap = new HashMap<>();

        currentPath = new Path();
        // One stroke paint per pair, 10 px wide with round ends; onDraw draws each path with the
        // paint stored here.
        int[] colors = new int[]{Color.RED, Color.BLUE, getResources().getColor(R.color.color9)};
        for (int i = 0; i < 3; i++) {

            Paint mpaint = new Paint();
            mpaint.setColor(colors[i]);
            mpaint.setStyle(Paint.Style.STROKE);
            mpaint.setStrokeJoin(Paint.Join.ROUND);
            mpaint.setStrokeCap(Paint.Cap.ROUND);
            mpaint.setStrokeWidth(10);
            PaintedPath paintPath = new PaintedPath(i, new Path(), mpaint, true, false);
            pathMap.put(i, paintPath);

        }
    }

    /**
     * Points currentPath at the pair's stored Path, so ACTION_MOVE edits pathMap's path in place.
     * Marking the path filled makes onDraw start showing it.
     */
    public final void startPath(int index, int color, float x, float y) {

        linePaint = new Paint();
        linePaint.setColor(color);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(10);

        if (pathMap != null) {
            currentPath = pathMap.get(index).getPath();
        }
        if (!pathMap.get(index).isClosed()) {
            currentPath.moveTo(x, y);
            pathMap.get(index).setFilled(true);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Paths are drawn before tiles, so tiles cover the line ends. highlightGroup also sets
        // visibility before the tile loop reads it, so a newly closed pair shows its overlay in
        // the same frame.
        for (Map.Entry<Integer, PaintedPath> pathsMap : pathMap.entrySet()) {
            if (pathsMap.getValue().isFilled()) {
                canvas.drawPath(pathsMap.getValue().getPath(), pathsMap.getValue().getPaint());
                if (pathsMap.getValue().isClosed()) {
                    highlightGroup(canvas, pathsMap.getKey());
                }
            }

        }
        // Per tile, the drawing order is: the tertiary bitmap at full size at the tile origin,
        // then the small primary bitmap. The secondary bitmap, drawn at full size, covers both
        // once the tile is visible.
        for (int ii = 0; ii < matchItems.size(); ii++) {
            Paint paint = bitmapPaint;
            Bitmap f = matchItems.get(ii).getTertiaryBitmap();
            Bitmap ff = scaleLargeBitmap(f);

            Bitmap s = matchItems.get(ii).getPrimaryBitmap();
            Bitmap ss = scaleSmallBitmap(s);
            canvas.drawBitmap(ff, matchItems.get(ii).getRight(), matchItems.get(ii).getBottom(), paint);
            // The small bitmap is inset 50 px right and 25 px down from the tile origin.
            canvas.drawBitmap(ss, matchItems.get(ii).getRight() + 50, matchItems.get(ii).getBottom() + 25, paint);
            if (matchItems.get(ii).isVisible()) {
                Bitmap n = matchItems.get(ii).getSecondaryBitmap();
                Bitmap nn = scaleLargeBitmap(n);
                canvas.drawBitmap(nn, matchItems.get(ii).getRight(), matchItems.get(ii).getBottom(), paint);
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getPointerCount() > 1) {
            touchHit = true;
        }
        // Every event, moves included, queues another reset of touchHit for one second later.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                touchHit = false;
            }

        }, 1000);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;

                // Tiles are tested from 0 to 5 and the first hit wins. The third argument is the
                // tile's pair, so tiles of matched pairs are skipped.
                if (hitTest(matchItems.get(0), event, 0)) {
                    selectedIndex = 0;
                    groupIndex = 0;
                    startPath(groupIndex, Color.RED, x, y);
                    startX = x;
                    startY = y;
                    touchActive = true;

                } else if (hitTest(matchItems.get(1), event, 0)) {

                    selectedIndex = 1;
                    groupIndex = 0;
                    startPath(groupIndex, Color.RED, x, y);
                    startX = x;
                    startY = y;
                    touchActive = true;
                } else if (hitTest(matchItems.get(2), event, 1)) {

                    selectedIndex = 2;
                    groupIndex = 1;
                    startPath(groupIndex, getResources().getColor(R.color.color9), x, y);
                    startX = x;
                    startY = y;
                    touchActive = true;


                } else if (hitTest(matchItems.get(3), event, 1)) {

                    selectedIndex = 3;
                    groupIndex = 1;
                    startPath(groupIndex, getResources().getColor(R.color.color9), x, y);
                    startX = x;
                    startY = y;
                    touchActive = true;

                }
                else if (hitTest(matchItems.get(4), event, 2)) {
                    selectedIndex = 4;
                    groupIndex = 2;
                    startPath(groupIndex, Color.BLUE, x, y);
                    startX = x;
                    startY = y;
                    touchActive = true;

                } else if (hitTest(matchItems.get(5), event, 2)) {

                    selectedIndex = 5;
                    groupIndex = 2;
                    startPath(groupIndex, Color.BLUE, x, y);
                    startX = x;
                    startY = y;
                    touchActive = true;

                }else {
                    // No unmatched tile under the press: moves draw nothing and selectedIndex
                    // takes the value 7, which means "no tile".
                    touchActive = false;
                    selectedIndex = 7;
                }
                break;
            case MotionEvent.ACTION_UP:
                isTouching = false;
                // The drop is tested in the same order, passing the pair and the tile index to
                // finishDrag.
                if (hitTest(matchItems.get(0), event, 0)) {
                    finishDrag(0, 0, event);
                } else if (hitTest(matchItems.get(1), event, 0)) {
                    finishDrag(0, 1, event);
                } else if (hitTest(matchItems.get(2), event, 1)) {
                    finishDrag(1, 2, event);
                } else if (hitTest(matchItems.get(3), event, 1)) {
                    finishDrag(1, 3, event);

                }
                else if (hitTest(matchItems.get(4), event, 2)) {
                    finishDrag(2, 4, event);
                } else if (hitTest(matchItems.get(5), event, 2)) {
                    finishDrag(2, 5, event);

                } else {
                    // A drop outside every unmatched tile hides the line of the pair where the
                    // press began.
                    cancelPath(groupIndex);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null && touchActive) {
                    float dx = Math.abs(x - mX);
                    float dy = Math.abs(y - mY);

                    // Example: with the last point at (100, 100), the finger at (105, 108) is
                    // ignored, while (112, 100) is accepted.
                    if (dx >= 10 || dy >= 10) {
                        mX = x;
                        mY = y;
                        // With useRewind the path is cleared, so the line follows the finger as
                        // one segment. Without it, each accepted move adds another segment from
                        // the anchor, and all stay drawn.
                        if(useRewind) {
                            currentPath.rewind();

                            currentPath.moveTo(startX,startY);
                        }else{
                            currentPath.moveTo(startX,startY);
                        }
                        currentPath.lineTo(mX, mY);


                    }
                    invalidate();
                }
                break;

        }
        return true;
    }

    /**
     * Keeps a single listener, replacing any earlier one.
     */
    public void setOnMatchList(StateListener listener) {
        this.listener = listener;
    }
}
