package app.traffic;

import traffic.module.R;

import app.resource.BitmapLoader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * <p>Endless tiled scroll animation. This view generates the tile sequence at runtime, to fill the whole width
 *  of this view. For this reason only the height is relevant for this views layout.
 *  The tile sequence may be repeating random tiles. Per XML configuration you specify a number of tile repetitions.
 * </p>
 * Supports an animation speed to be set initially via XML, and updated at runtime as required per this views setter function.
 * The animation can be stopped/started given an occurence of an external event.
 */
public class ParallaxView extends View {

    /**
     * Every instance loads its tiles through this shared loader, and it does so in the
     * constructor, so a replacement must be assigned before any ParallaxView is inflated.
     */
    public static BitmapLoader bitmapLoader = new BitmapLoader() {
        @Override
        public Bitmap loadBitmap(Context context, int resourceId) {
            return BitmapFactory.decodeResource(context.getResources(),resourceId);
        }
    };

    public List<Bitmap> tiles;
    public int[] tileSequence;
    public float speed;
    public RectF tileRect = new RectF();
    public Rect clipRect = new Rect();
    public boolean animating;
    public int viewHeight;
    public int patternIndex;
    public float scrollX;
    public int tileHeight = 0;

    public ParallaxView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ParallaxView, 0, 0);
        try {
            // An initialState of 0 starts scrolling at once; any other value leaves the view still
            // until startScroll().
            boolean initiallyScrolling = a.getInt(R.styleable.ParallaxView_initialState, 0) == 0;
            // The fallback of 10 is used as raw pixels, while an XML dimension is converted to
            // pixels.
            speed = a.getDimension(R.styleable.ParallaxView_speed, 10);
            int sceneLength = a.getInt(R.styleable.ParallaxView_sceneLength, 1000);
            int randomnessResource = a.getResourceId(R.styleable.ParallaxView_randomness, 0);
            int[] repetitions = randomnessResource > 0 ? getResources().getIntArray(randomnessResource) : new int[0];
            int srcType = isInEditMode() ? TypedValue.TYPE_STRING : a.peekValue(R.styleable.ParallaxView_src).type;

            // An array resource resolves to TYPE_REFERENCE; a single drawable resolves to
            // TYPE_STRING, its file path. Edit mode forces the single-tile branch.
            if (android.util.TypedValue.TYPE_REFERENCE == srcType) {
                TypedArray drawables = getResources().obtainTypedArray(a.getResourceId(R.styleable.ParallaxView_src, 0));
                int repetitionSum = 0;
                for (int repetition : repetitions) {
                    repetitionSum += repetition;
                }
                tiles = new ArrayList<Bitmap>(Math.max(drawables.length(), repetitionSum));
                for (int i = 0; i < drawables.length(); i++) {
                    // Each drawable is added repetitions[i] times, and missing or sub-1 entries
                    // count as 1. With repetitions {3,1}, tiles is [A,A,A,B] and each slot picks A
                    // with probability 3/4.
                    int repetition = repetitions.length > 0 && i < repetitions.length ? Math.max(1, repetitions[i]) : 1;
                    Bitmap tile = bitmapLoader.loadBitmap(getContext(), drawables.getResourceId(i, 0));
                    if (tile == null) {
                        continue;
                    }
                    for (int j = 0; j < repetition; j++) {
                        tiles.add(tile);
                    }
                    // The tallest tile sets the measured height.
                    tileHeight = Math.max(tile.getHeight(), tileHeight);
                }
                Random rnd = new Random();
                tileSequence = new int[sceneLength];
                for (int i = 0; i < tileSequence.length; i++) {
                    // An empty drawable array makes nextInt(0) throw.
                    tileSequence[i] = rnd.nextInt(tiles.size());
                }
                drawables.recycle();
            } else if (android.util.TypedValue.TYPE_STRING == srcType) {
                Bitmap tile = bitmapLoader.loadBitmap(getContext(), a.getResourceId(R.styleable.ParallaxView_src, 0));
                if (tile != null) {
                    tiles = Collections.singletonList(tile);
                    // A single source always uses a one-entry sequence, whatever sceneLength is.
                    tileSequence = new int[]{0};
                    tileHeight = tiles.get(0).getHeight();
                } else {
                    tiles = Collections.emptyList();
                }
            }
            if (initiallyScrolling) {
                startScroll();
            }
        } finally {
            a.recycle();
        }
    }

    /** Start the scroll animation. */
    public void startScroll() {
        if (!animating) {
            animating = true;
            // The guard keeps repeated calls from queuing extra frame callbacks.
            postInvalidateOnAnimation();
        }
    }

    /** Stop the animation. */
    public void stopScroll() {
        if (animating) {
            animating = false;
            // This redraws once; onDraw schedules no further frame now that animating is false.
            invalidate();
        }
    }

    /**
     * Draw a sequence of repeated bitmaps. If the animation is running,
     * the bitmaps are translated by the animation speed.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }
        super.onDraw(canvas);
        if (canvas == null || tiles.isEmpty()) {
            return;
        }
        canvas.getClipBounds(clipRect);
        float tileWidth;
        // Whole tiles that have left the left edge are dropped and the remainder is kept. With
        // width 100 and scrollX -130, this gives scrollX -30 and the next pattern index.
        while (scrollX <= -getTile(patternIndex).getWidth()) {
            scrollX += getTile(patternIndex).getWidth();
            patternIndex = (patternIndex + 1) % tileSequence.length;
        }
        // The local copy walks across the view without moving the stored offset.
        float scrollX = this.scrollX;
        int i = 0;
        while (scrollX < clipRect.width()) {
            Bitmap tile = getTile((patternIndex + i++) % tileSequence.length);
            tileWidth = tile.getWidth();
            // Tiles are stretched to the view height, not drawn at their own height.
            tileRect.set(adjustX(tileWidth,scrollX), 0, adjustX(tileWidth,scrollX) + tileWidth, viewHeight);
            canvas.drawBitmap(tile, null, tileRect, null);
            scrollX += tileWidth;
        }
        if (animating && speed != 0) {
            // The offset always decreases; adjustX mirrors it when speed is negative.
            this.scrollX -= Math.abs(speed);
            postInvalidateOnAnimation();
        }
    }

    /** The height is adjusted to match the max height of the tiles.  */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height ignores the parent's spec and is always the tallest tile's height.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), tileHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int old) {
        super.onSizeChanged(w, h, oldw, old);
        viewHeight = h;
    }

    /** Adjust the animations scroll speed. */
    public void setSpeed(float speed) {
        this.speed = speed;
        // A speed of 0 stops onDraw from posting frames, so this restarts the loop.
        if (animating) {
            postInvalidateOnAnimation();
        }
    }

    public final Bitmap getTile(int index) {
        return tiles.get(tileSequence[index]);
    }

    public final float adjustX(float tileWidth, float scrollX) {
        // Negative speed mirrors positions from the right edge. With clip 500, tile 100 and
        // scrollX 0, the tile sits at 400, so the scene runs the other way.
        return speed < 0 ? clipRect.width() - tileWidth - scrollX : scrollX;
    }

}
