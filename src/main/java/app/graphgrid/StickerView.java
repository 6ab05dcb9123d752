/*
 * A colouring canvas view that keeps strokes and fills in one static offscreen bitmap and layers
 * the overlay on top of it when drawing. onSizeChanged allocates that bitmap, its drawCanvas and
 * the AppState.pixels buffer. dispatchDraw calls onSizeChanged itself if drawCanvas is still null.
 * Touches build drawPath, which dispatchDraw paints into drawCanvas each frame and which is
 * committed and reset on release. A fill tap copies the bitmap into AppState.pixels, floods it and
 * copies it back. Tool mode, colour, sizes and touch position are shared through static AppState
 * fields, and removed stickers are reported to stickerListener.
 */
package app.graphgrid;

import sprite.Sprite;
import app.colornumber.FloodFiller;
import app.main.AppState;
import app.main.SoundPlayer;

import coloring.app.R;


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
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.common.tools.ConfigManager;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;

/**
 * Draws the shared stroke bitmap, a grid, a background, an optional texture and stickers, in that
 * order. Touches either paint strokes, flood-fill a tapped area when toolMode is 0, erase when it
 * is 2, or remove a sticker when not in brush mode.
 */
public class StickerView extends View {

    /**
     * True once backgroundBitmap has been baked into canvasBitmap by a fill tap. resetBitmap
     * clears it, so the next fill bakes the background again.
     */
    public boolean backgroundDrawn;
    /**
     * Canvas backed by canvasBitmap that receives strokes and the baked background. It stays null
     * until onSizeChanged allocates it.
     */
    public Canvas drawCanvas;
    public Bitmap backgroundBitmap;
    /**
     * Set when a brush stroke is committed, so the next fill tap re-bakes the background over the
     * strokes.
     */
    public boolean needsRedraw;
    /**
     * Static, so it is shared by every instance. The constructor nulls it, and a new view has no
     * bitmap until onSizeChanged allocates one.
     */
    public static Bitmap canvasBitmap;
    public Paint bitmapPaint;
    public Paint cursorPaint;
    /**
     * True from a stroke's ACTION_DOWN until its release. dispatchDraw shows the eraser cursor
     * only while this is set.
     */
    public boolean isDrawing;
    public Paint pathPaint;
    /**
     * Stroke in progress. dispatchDraw paints it into drawCanvas on every frame, so it already
     * lands in the bitmap before the finger is lifted.
     */
    public Path drawPath;
    /**
     * Last touch point. It is the quadTo control point while moving and the fill or commit point
     * on release.
     */
    public float lastX;
    public float lastY;
    /**
     * Set to the inverse of the banner-ad flag. When false, a strip at the bottom is left out of
     * backgroundRect.
     */
    public boolean drawingDisabled;
    public GraphDrawActivity activity;
    public RectF viewRect;
    /**
     * The grid always has 10 columns. cellWidth = width / 10 and gridRows = height / cellWidth, so
     * the cells are square. For example, 1080×1920 gives cellWidth 108 and gridRows 17.78, so 18
     * horizontal lines are drawn.
     */
    public float gridColumns;
    public float gridRows;
    public float cellWidth;
    public StickerView view;
    public Matrix matrix;
    /**
     * Cycles 0 to 99. The eraser sound plays whenever it is a multiple of 30, which is at most
     * four times per cycle.
     */
    public int frameCount;
    public Paint gridPaint;
    /**
     * Destination rectangle for backgroundBitmap both on screen and when it is baked into
     * canvasBitmap, so the two copies line up.
     */
    public RectF backgroundRect = new RectF();
    /**
     * When true, touches paint or fill. When false (set by setTexture), a tap removes the topmost
     * sticker under the finger. Release sets it back to true once no stickers remain.
     */
    public boolean isBrushMode = true;

    /**
     * Drawn in list order, so later stickers sit on top. Hit-testing walks the list backwards to
     * find the topmost one.
     */
    public ArrayList<Sprite> sprites = new ArrayList<>();

    /**
     * Scaled to the view size by setTexture and drawn over the background across viewRect.
     */
    public Bitmap textureBitmap = null;

    public app.editor.StickerView.StickerListener stickerListener;

    public StickerView(Context context, AttributeSet attr) {
        super(context, attr);

        // The context must be a GraphDrawActivity, or this cast throws.
        this.activity = (GraphDrawActivity) context;
        this.view = this;
        this.isDrawing = false;
        this.matrix = new Matrix();
        this.viewRect = new RectF();
        this.frameCount = 0;
        this.gridPaint = new Paint();

        this.canvasBitmap = null;

        this.gridPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.gridPaint.setColor(this.getResources().getColor(R.color.black1));
        drawingDisabled = ConfigManager.isAdEnabled(context, ConfigManager.bannerPosKey) ? false : true;
        this.initPaints();
        SoundPlayer soundPlayer = new SoundPlayer(context);
    }

    /**
     * pathPaint gets round joins and caps plus a 10px corner effect, which smooths stroke corners.
     * The bitmap paint dithers.
     */
    public final void initPaints() {
        this.drawPath = new Path();
        (this.pathPaint = new Paint()).setAntiAlias(true);
        this.pathPaint.setStyle(Paint.Style.STROKE);
        this.pathPaint.setStrokeJoin(Paint.Join.ROUND);
        this.pathPaint.setStrokeCap(Paint.Cap.ROUND);
        this.pathPaint.setPathEffect(new CornerPathEffect(10.0f));
        this.bitmapPaint = new Paint(Paint.DITHER_FLAG);
        (this.cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setColor(Color.BLACK);
        this.initStrokeWidth();
    }


    /**
     * 添加贴图
     *
     * @param drawable 图片id
     * @param rotation 旋转度数
     * @param size     大小
     * @param point    点
     */
    public void addSticker(int drawable, float rotation, int size, Point point) {
        // A drawable id of 0 adds nothing.
        if (drawable != 0) {
            new StringBuilder().append("drawable: ").append(drawable);
            new StringBuilder().append("rotation: ").append(rotation);
            new StringBuilder().append("size: ").append(size);
            new StringBuilder().append("point.x: ").append(point.x);
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), drawable);
            // Forced to a size×size square, so the aspect ratio is not kept. The full-size decode
            // is recycled right after unless the scaler returned it as is.
            Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, size, size, false);
            if (bitmap2 != bitmap) {
                bitmap.recycle();
            }
            // The rotation in degrees is stored through setScale. dispatchDraw reads it back as
            // sticker.scale and passes it to postRotate.
            Sprite sprite = new Sprite(drawable, point, size);
            sprite.setScale(rotation);
            sprite.setBitmap(bitmap2);
            sprites.add(sprite);
            new StringBuilder().append("size: ").append(sprites.size());
            sprites.size();
            invalidate();

        }

    }


    /**
     * Called lazily from dispatchDraw while either grid count is zero.
     */
    public final void updateGrid() {
        gridColumns = 10; // 设置你想要的列数
        cellWidth = getWidth() / gridColumns;
        gridRows = getHeight() / cellWidth; // 根据单元格宽度调整行数
        invalidate();
    }

    /**
     * Scaling by -1 about the centre mirrors the image in place, so the result keeps the source
     * size. Filtering is enabled.
     */
    public Bitmap flipBitmap(Bitmap source, boolean flipHorizontal, boolean flipVertical) {
        Matrix matrix = new Matrix();
        // 设置翻转操作
        matrix.postScale(flipHorizontal ? -1 : 1, flipVertical ? -1 : 1, source.getWidth() / 2f, source.getHeight() / 2f);
        // 创建翻转后的位图对象
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Does nothing without a background. Otherwise strokes and stickers are wiped with the flip,
     * and resetBitmap whitens the bitmap and clears backgroundDrawn, so the next fill bakes the
     * mirrored outline.
     */
    public void flipBackground() {   // 翻转背景
        if (backgroundBitmap != null) {
            drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            sprites.clear();
            backgroundBitmap = flipBitmap(backgroundBitmap, true, false);
            resetBitmap();
            invalidate();
        }
    }

    /**
     * AppState.strokeWidth is kept in step because ACTION_DOWN reapplies it to pathPaint.
     */
    public final void initStrokeWidth() {
        AppState.strokeWidth = 20;
        this.pathPaint.setStrokeWidth(20.0f);
    }

    /**
     * Wipes strokes, stickers and texture, then resets the palette, the activity's drawing state
     * and pattern mode. If drawCanvas is still null, the first step throws and the caught
     * exception leaves every later step undone.
     */
    public void clearAll() {
        try {
            drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            sprites.clear();
            resetBitmap();
            view.textureBitmap = null;
            AppState.selectedIndex = 0;
            this.activity.setupColorRecycler(activity.getPalette(0));
            this.activity.resetDrawing();
            GraphDrawActivity.patternMode = false;
            view.invalidate();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

    }


    /**
     * 特效
     * @param view view
     */
    public void playEffects(View view) {
        // Five one-shot Leonids bursts from the given view. Each system allows up to 5 particles
        // with its own lifetime in milliseconds and emits 4, 3, 2, 4 and 3 particles.
        new ParticleSystem(activity, 5, R.drawable.spark_bluedot, 200L)
                .setSpeedRange(0.45f, 0.75f)
                .oneShot(view, 4);

        new ParticleSystem(activity, 5, R.drawable.effect_star1, 300L)
                .setSpeedRange(0.35f, 0.7f)
                .oneShot(view, 3);

        new ParticleSystem(activity, 5, R.drawable.effect_star2, 400L)
                .setSpeedRange(0.3f, 0.68f)
                .oneShot(view, 2);

        new ParticleSystem(activity, 5, R.drawable.effect_star3, 250L)
                .setSpeedRange(0.42f, 0.6f)
                .oneShot(view, 4);

        new ParticleSystem(activity, 5, R.drawable.spark_yellowdot, 350L)
                .setSpeedRange(0.37f, 0.65f)
                .oneShot(view, 3);
    }


    @Override
    public void dispatchDraw(Canvas canvas_displayed) {
        // Grid and bitmap are created lazily here in case a draw arrives before sizing.
        // onSizeChanged only allocates while AppState.updateCount is below 2.
        if (gridRows == 0 || gridColumns == 0) {
            updateGrid(); // 如果没有网格就画网格
        }
        if (drawCanvas == null) {
            onSizeChanged(AppState.canvasWidth, AppState.canvasHeight,
                    AppState.canvasWidth, AppState.canvasHeight);
        }
        if (!drawingDisabled) {
            // Leave a strip free at the bottom
            this.backgroundRect.set(0.0f, 0.0f, AppState.canvasWidth, AppState.canvasHeight - Math.round(AppState.canvasHeight / 12.7f));
        } else {
            this.backgroundRect.set(0.0f, 0.0f, AppState.canvasWidth, AppState.canvasHeight);
        }
        this.viewRect.set(0.0f, 0.0f, AppState.canvasWidth, AppState.canvasHeight);
        // Any exception ends the frame at that point, and it is not reported.
        try {
            this.frameCount++;
            if (this.frameCount == 100) {
                this.frameCount = 0;
            }
            canvas_displayed.save();
            // The stroke bitmap is stretched to the AppState canvas size, not to the view's
            // current size.
            canvas_displayed.drawBitmap(canvasBitmap, null, this.viewRect, this.bitmapPaint);

            if (this.gridColumns != 0 && this.gridRows != 0) {
                // Lines sit at multiples of cellWidth. The first line in each direction is 7px
                // thick and the rest are 1px. Because i stops below 10, there is no line at the
                // right edge.
                for (int i = 0; i < this.gridColumns; ++i) {
                    if (i == 0) {
                        gridPaint.setStrokeWidth(7.0f);
                    } else {
                        gridPaint.setStrokeWidth(1.0f);
                    }
                    canvas_displayed.drawLine(i * this.cellWidth, 0.0f, i * this.cellWidth, this.getHeight(), this.gridPaint);
                }

                for (int j = 0; j < this.gridRows; ++j) {
                    if (j == 0) {
                        gridPaint.setStrokeWidth(7.0f);
                    } else {
                        gridPaint.setStrokeWidth(1.0f);
                    }
                    canvas_displayed.drawLine(0.0f, j * this.cellWidth, this.getWidth(), j * this.cellWidth, this.gridPaint);
                }
            }
            // Uses pathPaint's current colour or shader, so a pattern or the eraser's white goes
            // straight into the bitmap.
            this.drawCanvas.drawPath(this.drawPath, this.pathPaint);
            if (AppState.toolMode == 2) {
                if (this.isDrawing) {
                    if (this.frameCount % 30 == 0) {
                        this.activity.soundPlayer.playSound(R.raw.eraser);
                    }
                    this.pathPaint.setShader(null);
                    // Eraser cursor: black ring around a white disc
                    this.cursorPaint.setColor(Color.BLACK);
                    canvas_displayed.drawCircle(AppState.touchX, AppState.touchY, AppState.touchRadius, this.cursorPaint);
                    this.cursorPaint.setColor(Color.WHITE);
                    final float touchX = AppState.touchX;
                    final float touchY = AppState.touchY;
                    final double touchRadius = AppState.touchRadius;
                    Double.isNaN(touchRadius);
                    // The white disc is 90% of the radius, which leaves a black ring a tenth of
                    // the radius wide.
                    canvas_displayed.drawCircle(touchX, touchY, (float) (touchRadius * 0.9), this.cursorPaint);
                }
            }

            // Drawn after the stroke bitmap, so strokes show only through the background's
            // transparent pixels.
            if (backgroundBitmap != null) {
                canvas_displayed.drawBitmap(backgroundBitmap, null, backgroundRect, bitmapPaint);
            }
            if (this.textureBitmap != null) {
                canvas_displayed.drawBitmap(this.textureBitmap, null, this.viewRect, this.bitmapPaint);
            }

            for (int index = 0; index < sprites.size(); index++) {
                Sprite sticker = sprites.get(index);
                // Translates to the sticker's position, then rotates about its centre at position
                // + size/2 (integer division).
                matrix.setTranslate(sticker.position.x, sticker.position.y);
                matrix.postRotate(sticker.scale, sticker.size / 2 + sticker.position.x, sticker.size / 2 + sticker.position.y);
                canvas_displayed.drawBitmap(sticker.bitmap, this.matrix, sticker.paint);
            }
            canvas_displayed.restore();
            // Child views are drawn last, above everything else.
            super.dispatchDraw(canvas_displayed);
        } catch (Exception ex) {
            new StringBuilder().append("dispatchDraw: ").append(ex);
        }
    }


    @Override
    public void onSizeChanged(final int width, final int height, int oldWidth, final int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        ++AppState.updateCount;
        // GraphDrawActivity resets AppState.updateCount on entry, so only the first call allocates
        // the bitmap and pixel buffer. Later size changes leave them untouched.
        if (AppState.updateCount < 2) {
            if (AppState.canvasWidth == 0 || AppState.canvasHeight == 0) {
                AppState.canvasWidth = 700;
                AppState.canvasHeight = 700;
            }
            if (this.canvasBitmap == null) {
                // Sized from the width and height arguments, not from AppState, which is only
                // updated afterwards.
                this.canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                this.drawCanvas = new Canvas(this.canvasBitmap);
            }
            AppState.canvasWidth = width;
            AppState.canvasHeight = height;
            // One int per canvas pixel. For example, 1080×1920 needs 2,073,600 entries. The image
            // is loaded only after the buffer exists.
            AppState.pixels = new int[AppState.canvasWidth * AppState.canvasHeight];
            System.err.println("  AppState.pixels:" + AppState.pixels.length);
            GraphDrawActivity.getInstance().loadImageFromIntent();
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // Multi-touch is ignored and the event is not consumed.
        if (motionEvent.getPointerCount() != 1) {
            return false;
        }
        final float x = motionEvent.getX();
        final float y = motionEvent.getY();
        AppState.touchX = x;
        AppState.touchY = y;
        // The masked action is handled as 0 (down), 1 (up) or 2 (move). Any other action returns
        // false.
        final int action = 0xFF & motionEvent.getAction();
        // Breaking out of this block skips the check that turns brush mode back on.
        touchHandled:
        {
            if (action != 0) {
                if (action != 1) {
                    if (action != 2) {
                        return false;
                    }
                    // Moves extend the stroke only in brush mode with a non-fill tool.
                    if (this.isBrushMode && AppState.toolMode != 0) {
                        final float abs = Math.abs(x - this.lastX);
                        final float abs2 = Math.abs(y - this.lastY);
                        if (abs >= 0.0f || abs2 >= 0.0f) {
                            final Path drawPath = this.drawPath;
                            final float lastX = this.lastX;
                            final float lastY = this.lastY;
                            // The previous point is the control point and the midpoint is the end
                            // point, which smooths the line. For example, last (10,10) and now
                            // (20,30) end the curve at (15,20).
                            drawPath.quadTo(lastX, lastY, (lastX + x) / 2.0f, (lastY + y) / 2.0f);
                            this.lastX = x;
                            this.lastY = y;
                        }
                    }
                } else {
                    try {

                        // The preview image is moved and the click and effects play on every
                        // release, before any mode check.
                        this.setCursorPosition(this.lastX, this.lastY);
                        this.activity.soundPlayer.playClick();
                        this.playEffects(GraphDrawActivity.previewImage);

                        if (this.isBrushMode) {
                            if (AppState.toolMode != 0) {
                                this.needsRedraw = true;
                                this.drawPath.lineTo(this.lastX, this.lastY);
                                this.drawCanvas.drawPath(this.drawPath, this.pathPaint);
                                this.drawPath.reset();
                                this.isDrawing = false;
                            } else {
                                // The outline is baked into the bitmap before filling, so fill
                                // boundaries come from it. This happens only the first time, or
                                // again after a stroke.
                                if (backgroundBitmap != null && (!backgroundDrawn || needsRedraw)) {
                                    System.err.println("ooo::" + this.drawCanvas + "--" + backgroundBitmap + "---" + bitmapPaint);
                                    this.drawCanvas.drawBitmap(backgroundBitmap, null, backgroundRect, bitmapPaint);
                                    backgroundDrawn = true;
                                    needsRedraw = false;
                                }

                                // Fill the tapped area through the shared pixel buffer
                                this.canvasBitmap.getPixels(AppState.pixels, 0, AppState.canvasWidth, 0, 0, AppState.canvasWidth, AppState.canvasHeight);
                                // A release outside the bitmap makes getPixel throw, and the catch
                                // below ends the fill.
                                final int pixel = this.canvasBitmap.getPixel((int) this.lastX, (int) this.lastY);
                                final int red = Color.red(pixel);
                                final int green = Color.green(pixel);
                                final int blue = Color.blue(pixel);
                                int color = -1;
                                // Equal-channel greys below 255 keep the target at white (-1): for
                                // example, (128,128,128) is filled as white. Pure black returns
                                // false with no fill. Any other pixel, including pure white, is
                                // its own target.
                                if (red < 255 && red == green && red == blue) {
                                    // Black pixels are never filled
                                    if (red <= 0) {
                                        return false;
                                    }
                                } else {
                                    color = pixel;
                                }
                                this.invalidate();
                                // Fills from the tapped point in the shared buffer with tolerance
                                // 60, then writes the whole buffer back into the bitmap.
                                final FloodFiller brushStroke = new FloodFiller(color, AppState.penColor, AppState.pixels, AppState.canvasWidth, AppState.canvasHeight);
                                brushStroke.setTolerance(60);
                                brushStroke.floodFill((int) this.lastX, (int) this.lastY);
                                this.canvasBitmap.setPixels(AppState.pixels, 0, AppState.canvasWidth, 0, 0, AppState.canvasWidth, AppState.canvasHeight);
                            }
                            // With a background set, brush-mode releases skip the sticker check.
                            if (this.backgroundBitmap != null) {
                                break touchHandled;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Sticker mode ends once no stickers are left.
                    if (sprites.isEmpty()) {
                        this.isBrushMode = true;
                    }
                }
            } else {
                this.lastX = motionEvent.getX();
                this.lastY = motionEvent.getY();
                if (!this.isBrushMode) {
                    // Walks from the topmost sticker down, removes at most one per tap and
                    // notifies the listener before removal.
                    for (int i = this.sprites.size() - 1; i >= 0; --i) {
                        if (this.sprites.get(i).contains((int) x, (int) y)) {
                            Sprite s = this.sprites.get(i);
                            this.stickerRemoved(s.id, s.size, s.position, s.scale);
                            this.sprites.remove(i);
                            break;
                        }
                    }
                }
                if (this.isBrushMode && AppState.toolMode != 0) {
                    this.pathPaint.setStrokeWidth(AppState.strokeWidth);
                    // In pattern mode the colour is white and any shader from setPattern is kept.
                    // The eraser paints white without a shader at activeSize.
                    if (AppState.toolMode != 2 && !GraphDrawActivity.patternMode) {
                        this.setPathColor(AppState.penColor);
                    } else if (AppState.toolMode == 2) {
                        this.pathPaint.setShader(null);
                        this.pathPaint.setColor(Color.WHITE);
                        this.pathPaint.setStrokeWidth(AppState.activeSize);
                    } else {
                        this.pathPaint.setColor(Color.WHITE);
                    }
                    // moveTo plus lineTo at the same point makes a plain tap leave a round dot.
                    this.drawPath.moveTo(x, y);
                    this.drawPath.lineTo(x, y);
                    this.isDrawing = true;
                }
                // Panels are dismissed on every touch-down, whatever the mode.
                this.activity.dismissPanels(true);
            }
        }
        this.invalidate();
        return true;
    }

    /**
     * Clearing the shader lets the solid colour replace a previous pattern.
     */
    public void setPathColor(final int color) {
        System.err.println("color cliked inside color");
        this.pathPaint.setShader(null);
        this.pathPaint.setColor(color);
    }

    /**
     * The colour is white so the tiled bitmap shader alone supplies the stroke pixels.
     */
    public void setPattern(final String name) {
        System.err.println("color cliked inside pattern");
        this.invalidate();
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                this.getResources().getIdentifier(name, "drawable", this.activity.getPackageName()));
        Shader.TileMode mode = Shader.TileMode.REPEAT;
        BitmapShader shader = new BitmapShader(bitmap, mode, mode);
        this.pathPaint.setColor(Color.WHITE);
        this.pathPaint.setShader(shader);
    }

    public final void setCursorPosition(final float x, final float y) {
        GraphDrawActivity.previewImage.setX(x);
        GraphDrawActivity.previewImage.setY(y);
    }

    /**
     * Whitens the bitmap, or allocates one through onSizeChanged if it is missing. backgroundDrawn
     * is then cleared so the next fill re-bakes the background.
     */
    public void resetBitmap() {
        this.invalidate();
        if (this.canvasBitmap != null) {
            this.canvasBitmap.eraseColor(Color.WHITE);
        } else {
            this.onSizeChanged(AppState.canvasWidth, AppState.canvasHeight, AppState.canvasWidth, AppState.canvasHeight);
        }
        this.backgroundDrawn = false;
    }

    /**
     * Passes the removed sticker's id, size, position and rotation to the listener, if one is set.
     */
    public void stickerRemoved(final int id, final int size, final Point point, final float rotation) {
        if (this.stickerListener != null) {
            this.stickerListener.onStickerTouch(id, size, point, rotation);
        }
    }

    /**
     * An empty name clears the texture. Otherwise the named drawable is scaled to the current view
     * size. Either way the view switches to sticker-removal mode, unless an exception stops it
     * first.
     */
    public void setTexture(final String name) {
        try {
            if (!name.equals("")) {
                this.textureBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), this.getResources().getIdentifier(name, "drawable", this.activity.getPackageName())), this.getWidth(), this.getHeight(), false);
            } else {
                this.textureBitmap = null;
            }
            this.isBrushMode = false;
            this.invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only one listener is kept. A new one replaces the old.
     */
    public void addOnStickerTouchListener(final app.editor.StickerView.StickerListener stickerListener) {
        this.stickerListener = stickerListener;
    }
}
