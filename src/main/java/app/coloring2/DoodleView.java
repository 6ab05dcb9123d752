/*
 * Implements a coloring canvas that keeps an offscreen bitmap (canvasBitmap, drawn through canvas)
 * and shows it stretched over the view, with an outline overlay, an optional texture, draggable
 * stickers and a delete target layered on top. Touches flow through onTouchEvent: down starts a
 * stroke or picks a sticker, move extends the stroke with quadratic segments or drags the sticker,
 * and up either commits the stroke into the buffer or flood-fills the tapped region. Much of the
 * state is shared through static AppState fields, including the buffer size, the pixel arrays used
 * for filling, the tool mode in gridOffsetY and the colour in gridOffsetX. onSizeChanged must run
 * once to create the buffer and pixel arrays before drawing or filling works, and dispatchDraw
 * calls it when the buffer is missing.
 */
package app.coloring2;

import app.main.AppState;
import app.coloring.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.common.tools.Sound;
import com.common.tools.TouchSoundPlayer;
import com.plattysoft.leonids.ParticleSystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DoodleView extends View {

    /**
     * Owning activity; the constructor casts the context to it, and touch handling calls back into
     * it for menus, colours and tool state.
     */
    public PaintActivity host;
    /**
     * Last point of the current stroke; each move uses it as the curve's control point, and
     * release uses it as the fill seed and the particle origin.
     */
    public float touchX, touchY;
    /**
     * Side of the square delete target in pixels; it is static, so each new view overwrites it
     * with defaultWidth / 5.3.
     */
    public static int deleteSize = 44;
    /**
     * Offscreen buffer holding finished strokes, fills and the baked-in overlay; the getPixels and
     * setPixels calls rely on it being at least defaultWidth by defaultHeight.
     */
    public Bitmap canvasBitmap;
    public Paint pathPaint, bitmapPaint, eraserPaint, linePaint;
    public Path path;
    public Canvas canvas;
    /**
     * Outline image shown above the buffer, and also drawn into the buffer when overlayDrawn is
     * false or overlayDirty is true.
     */
    public Bitmap overlayBitmap;

    /**
     * Sticker size; the constructor sets both to a quarter of defaultWidth, so stickers are
     * square.
     */
    public int canvasHeight = 300;
    public int canvasWidth = 300;
    /**
     * Pointer position at the last sticker move, so moveSticker can shift the sticker by the
     * difference.
     */
    public int lastX, lastY;
    /**
     * Index into stickers of the sticker being dragged, or -1 for none.
     */
    public int selectedIndex = -1;
    /**
     * Counts draws from 1 to 99 and then wraps to 0; the eraser sound plays when it is a multiple
     * of 30.
     */
    public int frameCount = 0;
    public RectF canvasRect = new RectF();
    public RectF overlayRect = new RectF();
    public RectF deleteButtonRect;
    public Bitmap deleteButtonBitmap;

    public ArrayList<StickerItem> stickers;
    /**
     * True while a free-draw stroke is in progress; in tool mode 2 it makes dispatchDraw show the
     * ring cursor.
     */
    public boolean cursorVisible;
    /**
     * While true, touches are ignored and onTouchEvent only returns delayPassed.
     */
    public boolean inputLocked;
    public boolean showDeleteButton;
    /**
     * True for drawing and filling; false makes touches select and drag stickers instead.
     */
    public boolean freeDrawMode = true;
    /**
     * When true, the next dispatchDraw bakes the overlay into the buffer if needed and copies the
     * buffer into AppState.originalPixels.
     */
    public boolean redrawPending = true;
    public boolean dragging = false;
    /**
     * Set 500 ms after construction; onTouchEvent returns it, so touches are not consumed before
     * then.
     */
    public boolean delayPassed;
    /**
     * Chooses between the centred overlay layout and the full-width layout with a separator line
     * near the bottom.
     */
    public boolean compactLayout;
    public Bitmap texture = null;
    /**
     * overlayDrawn records that the overlay is already in the buffer; overlayDirty asks for it to
     * be drawn in again after a brush stroke went over it.
     */
    public boolean overlayDrawn;
    public boolean overlayDirty;
    public float strokeTolerance = 8.0F;

    /**
     * A sticker image with its top-left position and the hit-test rectangle used on touch down.
     */
    public class StickerItem {
        public int posX, posY;
        public Bitmap bitmap;
        public Paint paint;
        public Rect bounds;

        public StickerItem(Bitmap bitmap, int x, int y) {
            paint = new Paint();
            paint.setAntiAlias(true);
            posX = x;
            posY = y;
            this.bitmap = bitmap;
            // Bounds start at the view's sticker size; scaleBitmap returns bitmaps of exactly that
            // size, so they match the image until clampToCanvas recomputes them.
            bounds = new Rect(x, y, x + canvasWidth, y + canvasHeight);
        }

        /**
         * Keeps the sticker inside canvasRect and refreshes bounds. With canvasRect ending at 700,
         * a 175-wide sticker at posX 650 would end at 825, so right becomes 700 and posX 525. The
         * left and top checks run first, so a sticker wider than the canvas ends up pinned to the
         * right edge.
         */
        public void clampToCanvas() {
            if (posX < 0)
                posX = 0;
            if (posY < 0)
                posY = 0;
            int right = posX + bitmap.getWidth();
            if (right > canvasRect.right) {
                right = (int) canvasRect.right;
                posX = right - bitmap.getWidth();
            }
            int bottom = posY + bitmap.getHeight();
            if (bottom > canvasRect.bottom) {
                bottom = (int) canvasRect.bottom;
                posY = bottom - bitmap.getHeight();
            }
            bounds.left = posX;
            bounds.top = posY;
            bounds.right = right;
            bounds.bottom = bottom;
        }
    }

    /**
     * The context must be a PaintActivity, or the cast throws.
     */
    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        host = (PaintActivity) context;
        stickers = new ArrayList<>();
        cursorVisible = false;
        inputLocked = false;
        delayPassed = false;
        compactLayout = true;
        initPaints();
        // Both sticker sides come from defaultWidth: 700 gives 175 by 175, and deleteSize 700 /
        // 5.3 rounds to 132.
        canvasHeight = Math.round((float) AppState.defaultWidth / 4.0f);
        canvasWidth = Math.round((float) AppState.defaultWidth / 4.0f);
        deleteSize = Math.round((float) AppState.defaultWidth / 5.3f);
        deleteButtonRect = new RectF();
        deleteButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stick_delete);
        // Posted to the main looper, so delayPassed changes on the UI thread half a second later.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                delayPassed = true;
            }
        }, 500L);
    }

    /**
     * Whites out the buffer or, if it does not exist yet, asks onSizeChanged to create it at the
     * default size, which only happens if no size change has been counted yet. Clearing
     * overlayDrawn makes the next bake draw the outline in again.
     */
    public void clearCanvas() {
        invalidate();
        if (canvasBitmap != null) {
            canvasBitmap.eraseColor(Color.WHITE);
        } else {
            onSizeChanged(AppState.defaultWidth, AppState.defaultHeight, AppState.defaultWidth, AppState.defaultHeight);
        }
        overlayDrawn = false;
    }

    /**
     * Ignores null or empty URIs and images that fail to decode. A loaded image is scaled to
     * sticker size and placed at (0, 200), and free drawing is switched off so the following
     * touches move stickers.
     */
    public void addSticker(String uri) {
        if (uri == null || uri.isEmpty()) {
            return;
        }
        Bitmap bitmap = loadBitmap(uri);
        if (bitmap != null) {
            freeDrawMode = false;
            stickers.add(new StickerItem(scaleBitmap(bitmap, canvasHeight, canvasWidth), 0, 200));
            invalidate();
        }
    }

    /**
     * Returns null if the asset cannot be opened or read, and decodeStream can also return null.
     * The stream is closed in every case, and errors while closing are ignored.
     */
    public final Bitmap loadAssetBitmap(String assetPath) {
        InputStream inputStream = null;
        try {
            inputStream = getResources().getAssets().open(assetPath);
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException unused) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException unused2) {
                }
            }
        }
    }

    public Bitmap loadBitmap(String uri) {
        if (uri.startsWith("file:///android_asset/")) {
            return loadAssetBitmap(uri.replaceAll("file:///android_asset/", ""));
        }
        return BitmapFactory.decodeFile(uri.replaceAll("file://", ""));
    }

    /**
     * Moves the selected sticker by how far the pointer went since the last call: going from lastX
     * 100 to x 130 adds 30 to posX. Nothing happens if no sticker is selected or the index is out
     * of range.
     */
    public final void moveSticker(int x, int y) {
        int index = this.selectedIndex;
        if (index == -1 || index >= this.stickers.size()) {
            return;
        }
        int dx = x - this.lastX;
        int dy = y - this.lastY;
        this.lastX = x;
        this.lastY = y;
        this.stickers.get(this.selectedIndex).posX += dx;
        this.stickers.get(this.selectedIndex).posY += dy;
        this.stickers.get(this.selectedIndex).clampToCanvas();
    }

    /**
     * Dropping a sticker inside the delete target removes it; the selection and drag state are
     * cleared either way.
     */
    public final void releaseSticker(int x, int y) {
        if (this.deleteButtonRect.contains(x, y)) {
            removeSelectedSticker();
        }
        this.selectedIndex = -1;
        this.dragging = false;
    }

    /**
     * Removes by position, so later stickers move down one index.
     */
    public void removeSelectedSticker() {
        int index = this.selectedIndex;
        if (index != -1) {
            this.stickers.remove(index);
            invalidate();
        }
    }

    /**
     * targetHeight comes before targetWidth. The image is drawn centred, then scaled
     * about the centre to fill the target; a 350x700 image into 175x175 scales by 0.5 and 0.25.
     * The result is always canvasWidth by canvasHeight.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int targetHeight, int targetWidth) {
        Bitmap result = Bitmap.createBitmap(this.canvasWidth, this.canvasHeight, Bitmap.Config.ARGB_8888);
        float widthF = targetWidth;
        float scaleX = widthF / bitmap.getWidth();
        float heightF = targetHeight;
        float scaleY = heightF / bitmap.getHeight();
        float centerX = widthF / 2.0f;
        float centerY = heightF / 2.0f;
        Matrix matrix = new Matrix();
        // For a 350x700 image into 175x175, the image is drawn from (-87.5, -262.5); scaling about
        // (87.5, 87.5) by 0.5 and 0.25 maps it exactly onto 0 to 175 on both axes.
        matrix.setScale(scaleX, scaleY, centerX, centerY);
        Canvas canvas = new Canvas(result);
        canvas.setMatrix(matrix);
        // Bitmap filtering gives smoother scaling.
        canvas.drawBitmap(bitmap, centerX - (bitmap.getWidth() / 2.0f), centerY - (bitmap.getHeight() / 2.0f), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * Keeps AppState.brushSize and the stroke width in step; touch down applies brushSize again.
     */
    public final void setDefaultStroke() {
        AppState.brushSize = 20;
        pathPaint.setStrokeWidth(20.0f);
    }

    /**
     * Moves the static preview view to the given point; onTouchEvent calls this on release so the
     * particle bursts start where the touch ended.
     */
    public final void setTouchPosition(float x, float y) {
        PaintActivity.previewView.setX(x);
        PaintActivity.previewView.setY(y);
    }

    /**
     * Builds all paints and the stroke path; setDefaultStroke runs last because it needs pathPaint
     * to exist. pathPaint draws rounded strokes whose corners the CornerPathEffect softens,
     * eraserPaint draws the ring cursor and linePaint the 5-pixel separator.
     */
    public final void initPaints() {
        path = new Path();
        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setPathEffect(new CornerPathEffect(10.0f));
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setColor(Color.BLACK);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(5.0f);
        setDefaultStroke();
    }

    /**
     * Returns the view to a blank free-draw state: empties the path, stickers, texture and
     * pattern, restores the host's first menu and default colour, and whitens the buffer. The
     * buffer is cleared to transparent and then refilled white by clearCanvas. If canvas is still
     * null, the NullPointerException stops the reset at that point and is only printed.
     */
    public void resetDrawing() {
        try {
            freeDrawMode = true;
            redrawPending = true;
            path = new Path();
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            stickers.clear();
            texture = null;
            AppState.useBitmap = 0;
            PaintActivity coloringHost = this.host;
            coloringHost.setMenuItems(coloringHost.getMenuItems(0));
            this.host.resetToDefaultColor();
            PaintActivity.usePattern = false;
            clearCanvas();
            invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fires five one-shot Leonids bursts from the given view, each with its own drawable, particle
     * lifetime in milliseconds, speed range and particle count, with each system capped at five
     * particles.
     */
    public void emitParticles(View view) {
        new ParticleSystem(this.host, 5, R.drawable.spark_bluedot, 200L).setSpeedRange(0.45f, 0.75f).oneShot(view, 4);
        new ParticleSystem(this.host, 5, R.drawable.effect_star1, 300L).setSpeedRange(0.35f, 0.7f).oneShot(view, 3);
        new ParticleSystem(this.host, 5, R.drawable.effect_star2, 400L).setSpeedRange(0.3f, 0.68f).oneShot(view, 2);
        new ParticleSystem(this.host, 5, R.drawable.effect_star3, 250L).setSpeedRange(0.42f, 0.6f).oneShot(view, 4);
        new ParticleSystem(this.host, 5, R.drawable.spark_yellowdot, 350L).setSpeedRange(0.37f, 0.65f).oneShot(view, 3);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        if (this.canvas == null) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getWidth());
        }
        try {
            this.canvasRect.set(0.0f, 0.0f, AppState.defaultWidth, AppState.defaultHeight);
            if (!compactLayout) {
                int size = deleteSize;
                // In the full layout the delete target sits a twentieth of the height above the
                // bottom, and the overlay stops above a strip of height / 12.7, which is 55 pixels
                // at 700 and leaves 645.
                this.deleteButtonRect.set(AppState.defaultWidth - size, (AppState.defaultHeight - size) - (AppState.defaultHeight / 20.0f), AppState.defaultWidth, AppState.defaultHeight - (AppState.defaultHeight / 20.0f));
                this.overlayRect.set(0.0f, 0.0f, AppState.defaultWidth, AppState.defaultHeight - Math.round(AppState.defaultHeight / 12.7f));
            } else {
                // The compact layout lifts the delete target by a fiftieth of the height, 14
                // pixels at 700.
                int size = deleteSize;
                this.deleteButtonRect.set(AppState.defaultWidth - size, (AppState.defaultHeight - size) - (AppState.defaultHeight / 50.0f), AppState.defaultWidth, AppState.defaultHeight - (AppState.defaultHeight / 50.0f));
                // Compact layout centres an overlay of overlayWidth by overlayHeight. With width
                // 700 and overlayWidth 500 it starts at x 100.
                this.overlayRect.set((AppState.defaultWidth - AppState.overlayWidth) / 2, (AppState.defaultHeight - AppState.overlayHeight) / 2, ((AppState.defaultWidth - AppState.overlayWidth) / 2) + AppState.overlayWidth, ((AppState.defaultHeight - AppState.overlayHeight) / 2) + AppState.overlayHeight);
            }
            // The counter takes the values 1 to 99 and then 0.
            int nextFrame = this.frameCount + 1;
            this.frameCount = nextFrame;
            if (nextFrame == 100) {
                this.frameCount = 0;
            }
            canvas.save();
            // The stroke still in progress is drawn into the buffer on every frame, so it shows
            // while the finger moves.
            this.canvas.drawPath(this.path, this.pathPaint);
            // The buffer is stretched to canvasRect, which covers defaultWidth by defaultHeight.
            canvas.drawBitmap(this.canvasBitmap, null, this.canvasRect, this.bitmapPaint);
            if (!compactLayout) {
                // The separator is drawn both on screen and into the buffer, so it stays in the
                // buffer's pixels.
                canvas.drawLine(0.0f, AppState.defaultHeight - Math.round(AppState.defaultHeight / 12.7f), AppState.defaultWidth, AppState.defaultHeight - Math.round(AppState.defaultHeight / 12.7f), this.linePaint);
                Canvas buffer = this.canvas;
                float lineY = AppState.defaultHeight - Math.round(AppState.defaultHeight / 12.7f);
                float width = AppState.defaultWidth;
                buffer.drawLine(0.0f, lineY, width, lineY, this.linePaint);
            }
            if (AppState.gridOffsetY == 2 && this.cursorVisible) {
                // With the counter wrapping at 100, the sound plays at 30, 60, 90 and 0, four
                // times per hundred frames.
                if (this.frameCount % 30 == 0) {
                    Sound.play(Sound.SoundType.ERASER);
                }
                this.pathPaint.setShader(null);
                this.eraserPaint.setColor(Color.BLACK);
                // Ring cursor at the last touch point: a black disc of radius AppState.scale
                // covered by a white disc of 90 percent, so a radius of 40 leaves a 4-pixel black
                // ring.
                canvas.drawCircle(AppState.zoom, AppState.offsetY, AppState.scale, this.eraserPaint);
                this.eraserPaint.setColor(Color.WHITE);
                canvas.drawCircle(AppState.zoom, AppState.offsetY, (float) (AppState.scale * 0.9d), this.eraserPaint);
            }
            if (this.overlayBitmap != null) {
                canvas.drawBitmap(this.overlayBitmap, null, this.overlayRect, this.bitmapPaint);
            }
            if (this.texture != null) {
                canvas.drawBitmap(this.texture, null, this.canvasRect, this.bitmapPaint);
            }
            if (this.stickers.size() > 0) {
                for (StickerItem stickerItem : this.stickers) {
                    canvas.drawBitmap(stickerItem.bitmap, stickerItem.posX, stickerItem.posY, stickerItem.paint);
                }
            }
            if (this.showDeleteButton) {
                canvas.drawBitmap(this.deleteButtonBitmap, null, this.deleteButtonRect, null);
            }
            // Bakes the overlay into the buffer when needed, then snapshots the buffer into
            // AppState.originalPixels. getPixels throws if the buffer is smaller than defaultWidth
            // by defaultHeight, and the catch then skips restore and the rest of the frame.
            if (this.redrawPending) {
                if (this.canvas == null) {
                    onSizeChanged(getWidth(), getHeight(), getWidth(), getWidth());
                }
                if (this.overlayBitmap != null && (!this.overlayDrawn || this.overlayDirty)) {
                    System.err.println("ooo::" + this.canvas + "--" + this.overlayBitmap + "---" + this.bitmapPaint);
                    this.canvas.drawBitmap(this.overlayBitmap, null, this.overlayRect, this.bitmapPaint);
                    this.overlayDrawn = true;
                    this.overlayDirty = false;
                }
                this.redrawPending = false;
                this.canvasBitmap.getPixels(AppState.originalPixels, 0, AppState.defaultWidth, 0, 0, AppState.defaultWidth, AppState.defaultHeight);
            }
            canvas.restore();
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first size change sets up the drawing buffers
        if (++AppState.sizeChangeCount < 2) {
            if (AppState.defaultWidth == 0 || AppState.defaultHeight == 0) {
                AppState.defaultWidth = 700;
                AppState.defaultHeight = 700;
            }
            if (this.canvasBitmap == null || this.canvas == null) {
                this.canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(this.canvasBitmap);
                this.canvas = canvas;
                canvas.drawColor(Color.WHITE);
            }
            AppState.defaultWidth = w;
            AppState.defaultHeight = h;
            AppState.pixels = new int[AppState.defaultWidth * AppState.defaultHeight];
            AppState.originalPixels = new int[AppState.defaultWidth * AppState.defaultHeight];
            System.err.println("  AppState.pixels:" + AppState.pixels.length);
            PaintActivity.getInstance().loadImageFromIntent();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.inputLocked || motionEvent.getPointerCount() != 1) {
            return this.delayPassed;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        AppState.zoom = x;
        AppState.offsetY = y;
        // Masking drops the pointer index. Actions other than down, up and move are not handled.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            this.touchX = motionEvent.getX();
            this.touchY = motionEvent.getY();
            if (!this.freeDrawMode) {
                // Picks the lowest-index sticker under the finger; this position becomes the base
                // for moveSticker's deltas.
                for (int i = 0; i < this.stickers.size(); i++) {
                    if (this.stickers.get(i).bounds.contains((int) x, (int) y)) {
                        this.selectedIndex = i;
                        this.lastX = (int) x;
                        this.lastY = (int) y;
                        break;
                    }
                }
            }
            // Tool mode 0 is filling, so no stroke starts; other modes take their width from
            // AppState.brushSize.
            if (this.freeDrawMode && AppState.gridOffsetY != 0) {
                this.pathPaint.setStrokeWidth(AppState.brushSize);
                // Mode 2 paints plain white with width AppState.sampleStep, and pattern mode keeps
                // the shader from setPattern and only sets a white colour; otherwise
                // AppState.gridOffsetX becomes the stroke colour.
                if (AppState.gridOffsetY == 2 || PaintActivity.usePattern) {
                    if (AppState.gridOffsetY == 2) {
                        this.pathPaint.setShader(null);
                        this.pathPaint.setColor(Color.WHITE);
                        this.pathPaint.setStrokeWidth(AppState.sampleStep);
                    } else {
                        this.pathPaint.setColor(Color.WHITE);
                    }
                } else {
                    setPathColor(AppState.gridOffsetX);
                }
                // A move and a line to the same point make a tap leave a round dot.
                this.path.moveTo(x, y);
                this.path.lineTo(x, y);
                this.cursorVisible = true;
            }
            this.host.refreshToolState();
        } else if (action != MotionEvent.ACTION_UP) {
            if (action != MotionEvent.ACTION_MOVE) {
                return false;
            }
            if (!this.freeDrawMode) {
                int index = this.selectedIndex;
                if (index != -1 && index < this.stickers.size()) {
                    // While a selected sticker is dragged, the delete target is shown, and its
                    // highlighted image is loaded while the finger is over it.
                    moveSticker((int) x, (int) y);
                    this.showDeleteButton = true;
                    if (this.deleteButtonRect.contains((int) x, (int) y)) {
                        this.deleteButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stick_delete_sel);
                    } else {
                        this.deleteButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stick_delete);
                    }
                } else {
                    this.showDeleteButton = false;
                }
                if (this.dragging) {
                    moveSticker((int) x, (int) y);
                }
            }
            if (this.freeDrawMode && AppState.gridOffsetY != 0) {
                // Each move adds a quadratic curve with the previous point as control and the
                // midpoint as end: from (100, 100) to (120, 110) the curve ends at (110, 105),
                // which smooths the stroke.
                float dx = Math.abs(x - this.touchX);
                float dy = Math.abs(y - this.touchY);
                if (dx >= 0.0f || dy >= 0.0f) {
                    Path path = this.path;
                    float prevX = this.touchX;
                    float prevY = this.touchY;
                    path.quadTo(prevX, prevY, (prevX + x) / 2.0f, (prevY + y) / 2.0f);
                    this.touchX = x;
                    this.touchY = y;
                }
            }
        } else {
            // Stickers are dropped only in sticker mode; the delete target is hidden on every
            // release.
            if (this.stickers.size() > 0 && !this.freeDrawMode) {
                releaseSticker((int) x, (int) y);
            }
            this.showDeleteButton = false;
            try {
                setTouchPosition(this.touchX, this.touchY);
                TouchSoundPlayer.playRandom();
                emitParticles(PaintActivity.previewView);
                if (this.freeDrawMode) {
                    // Fill: the overlay is baked first so the pixels copied out include the
                    // outline; the buffer goes into AppState.pixels, the fill runs from the tapped
                    // point, and the pixels are written back.
                    if (AppState.gridOffsetY == 0) {
                        if (this.overlayBitmap != null && (!this.overlayDrawn || this.overlayDirty)) {
                            System.err.println("ooo::" + this.canvas + "--" + this.overlayBitmap + "---" + this.bitmapPaint);
                            this.canvas.drawBitmap(this.overlayBitmap, null, this.overlayRect, this.bitmapPaint);
                            this.overlayDrawn = true;
                            this.overlayDirty = false;
                        }
                        this.canvasBitmap.getPixels(AppState.pixels, 0, AppState.defaultWidth, 0, 0, AppState.defaultWidth, AppState.defaultHeight);
                        // The tapped pixel decides the starting colour of the fill; a coloured or
                        // pure white pixel is used as it is.
                        int pixel = this.canvasBitmap.getPixel((int) this.touchX, (int) this.touchY);
                        int targetColor = Color.WHITE;
                        int red = Color.red(pixel);
                        int green = Color.green(pixel);
                        int blue = Color.blue(pixel);
                        // Grey pixels are filled as white; black outline pixels are not filled
                        if (red < 255 && red == green && red == blue) {
                            // A black pixel ends the event here, returning false without redrawing
                            // or the texture-mode reset.
                            if (red <= 0) {
                                return false;
                            }
                        } else {
                            targetColor = pixel;
                        }
                        invalidate();
                        // FloodFiller gets the starting colour and AppState.gridOffsetX, the same
                        // value strokes use as their colour, with a tolerance of 60.
                        FloodFiller floodFiller = new FloodFiller(targetColor, AppState.gridOffsetX);
                        floodFiller.setTolerance(60);
                        floodFiller.floodFill((int) this.touchX, (int) this.touchY);
                        this.canvasBitmap.setPixels(AppState.pixels, 0, AppState.defaultWidth, 0, 0, AppState.defaultWidth, AppState.defaultHeight);
                    } else {
                        // Brush release: the stroke ends at the last point, is drawn into the
                        // buffer, and the path is reset so the next stroke starts fresh;
                        // overlayDirty lets the next bake draw the outline over it.
                        this.overlayDirty = true;
                        this.path.lineTo(this.touchX, this.touchY);
                        this.canvas.drawPath(this.path, this.pathPaint);
                        this.path.reset();
                        this.cursorVisible = false;
                    }
                    // With an overlay present, free-draw releases return here, so the texture-mode
                    // reset below runs only without an overlay or outside free drawing.
                    if (this.overlayBitmap != null) {
                        invalidate();
                        return this.delayPassed;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When the host is in texture mode and no stickers remain, a release returns to free
            // drawing with the first menu, the default colour and no pattern.
            if (this.stickers.isEmpty()) {
                PaintActivity coloringHost = this.host;
                if (coloringHost.textureMode) {
                    coloringHost.textureMode = false;
                    this.freeDrawMode = true;
                    AppState.useBitmap = 0;
                    this.host.setMenuItems(coloringHost.getMenuItems(0));
                    this.host.resetToDefaultColor();
                    PaintActivity.usePattern = false;
                }
            }
        }
        invalidate();
        return this.delayPassed;
    }

    /**
     * Clearing the shader lets the plain colour show; a pattern set by setPattern would otherwise
     * take over.
     */
    public void setPathColor(int color) {
        System.err.println("color cliked inside color");
        this.pathPaint.setShader(null);
        this.pathPaint.setColor(color);
    }

    /**
     * Loads a drawable by resource name and tiles it along strokes. The pattern's size goes to
     * AppState.cellWidth and cellHeight, and the previous AppState.sourceBitmap is recycled before
     * being replaced by a bitmap of that size. An IllegalArgumentException is printed, leaving the
     * paint as far as it was set.
     */
    public void setPattern(String name) {
        try {
            System.err.println("color cliked inside pattern");
            invalidate();
            Bitmap pattern = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(name, "drawable", this.host.getPackageName()));
            BitmapShader bitmapShader = new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            this.pathPaint.setColor(Color.WHITE);
            this.pathPaint.setShader(bitmapShader);
            int width = pattern.getWidth();
            int height = pattern.getHeight();
            AppState.cellWidth = width;
            AppState.cellHeight = height;
            Bitmap bitmap = AppState.sourceBitmap;
            if (bitmap != null) {
                bitmap.recycle();
                AppState.sourceBitmap = null;
            }
            AppState.sourceBitmap = Bitmap.createScaledBitmap(pattern, AppState.cellWidth, AppState.cellHeight, false);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty name removes the texture; otherwise the named drawable is stretched to the view's
     * size and drawn over the whole canvas. Either way free drawing is turned off, so touches go
     * to stickers until a release finds no stickers while the host is in texture mode.
     */
    public void setTexture(String name) {
        try {
            if (!name.equals("")) {
                this.texture = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(name, "drawable", this.host.getPackageName())), getWidth(), getHeight(), false);
            } else {
                this.texture = null;
            }
            this.freeDrawMode = false;
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
