/*
 * Draws in layers: the background colour, then an optional background picture stretched over the
 * view, then the stroke bitmap, then the stickers on top. Strokes are not kept as paths. Each
 * touch move draws only its newest segment into strokeBitmap, once per segment around the view
 * centre, so earlier strokes exist only as pixels. ACTION_DOWN first checks the stickers from the
 * top down. A hit removes that sticker and reports it to the listener. Otherwise it prepares the
 * paints and starts a stroke that later moves extend.
 */
package app.brush.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

import app.editor.StickerView;
import sprite.Sprite;

/**
 * The mandala canvas: every stroke is repeated around the centre as many times as the chosen
 * mandala has segments, over a background colour or picture, in one of four brush styles (glow,
 * dashed glow, dotted glow, plain line). Stickers placed on it are picked up again by a touch.
 */
public class DrawingView extends View {

    public boolean touchEnabled = true;
    public int bgColor = Color.WHITE;
    public Bitmap bgBitmap;
    public int brushStyle = 0;
    /**
     * Default number of copies of each stroke around the centre; setBrushTexture keeps it at 1 or
     * more.
     */
    public int segments = 8;
    public int color = Color.RED;
    public boolean randomColor;
    public boolean erase;
    /**
     * Holds every stroke drawn so far as pixels. It is created in onSizeChanged, so it is null
     * until the view has a size.
     */
    public Bitmap strokeBitmap;
    public Canvas strokeCanvas;
    public Path path = new Path();
    public Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint corePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public ArrayList<Sprite> stickers = new ArrayList<>();
    public StickerView.StickerListener stickerListener;
    public Random random = new Random();
    public Matrix matrix = new Matrix();
    public float lastX, lastY;
    /**
     * True from an ACTION_DOWN that starts a stroke until ACTION_UP. After a sticker is picked it
     * stays false, so moves in that gesture draw nothing.
     */
    private boolean stroking;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (Paint paint : new Paint[]{glowPaint, corePaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        // Sets the widths, dash and blur of both paints. Without this call, strokes would use the
        // default Paint width until a style is chosen.
        setBrushStyle(0);
    }

    public void setBgColor(int color) {
        bgColor = color;
        // Dropping the picture is needed because onDraw paints the bitmap over the colour, which
        // would hide the new colour.
        bgBitmap = null;
        invalidate();
    }

    public void setBgImage(int drawableId) {
        bgBitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        invalidate();
    }

    /** 0 glow, 1 dashed glow, 2 dotted glow, 3 plain line. */
    public void setBrushStyle(int style) {
        brushStyle = style;
        float density = getResources().getDisplayMetrics().density;
        // Style 1 gives 12 dp dashes with 10 dp gaps. Style 2 gives 1-pixel dashes with 10 dp
        // gaps, which the round caps turn into dots. Other styles get no effect. At density 2,
        // style 1 gives 24 px on and 20 px off.
        DashPathEffect effect = style == 1 ? new DashPathEffect(new float[]{12 * density, 10 * density}, 0)
                : style == 2 ? new DashPathEffect(new float[]{1, 10 * density}, 0) : null;
        glowPaint.setPathEffect(effect);
        corePaint.setPathEffect(effect);
        glowPaint.setStrokeWidth(8 * density);
        // The core is 3 dp, or 4 dp for the plain line, drawn over an 8 dp glow. In the glow
        // styles that glow is blurred by 6 dp.
        corePaint.setStrokeWidth((style == 3 ? 4 : 3) * density);
        glowPaint.setMaskFilter(style == 3 ? null : new BlurMaskFilter(6 * density, BlurMaskFilter.Blur.NORMAL));
    }

    /** The number of times each stroke is repeated around the centre. */
    public void setBrushTexture(int segments) {
        // Values below 1 become 1, so each stroke is drawn at least once and never skipped.
        this.segments = Math.max(1, segments);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setRandomColor(boolean randomColor) {
        this.randomColor = randomColor;
    }

    public void setErase(boolean erase) {
        this.erase = erase;
    }

    public void clearDrawing() {
        // Clears only the stroke layer; the background colour and picture stay.
        if (strokeCanvas != null) {
            strokeCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        stickers.clear();
        invalidate();
    }

    /** Stamps a sticker image, size by size, rotated by angle about its centre. */
    public void placeSticker(int drawableId, float angle, int size, Point position) {
        if (drawableId == 0) {
            return;
        }
        Bitmap image = BitmapFactory.decodeResource(getResources(), drawableId);
        if (image == null) {
            return;
        }
        Sprite sprite = new Sprite(drawableId, position, size);
        // The angle goes into the sprite's scale field, and onDraw rotates the sticker by that
        // value in degrees.
        sprite.setScale(angle);
        // Scaled to a size × size square, whatever the image's own aspect ratio.
        sprite.setBitmap(Bitmap.createScaledBitmap(image, size, size, true));
        stickers.add(sprite);
        invalidate();
    }

    public void addOnStickerTouchListener(StickerView.StickerListener listener) {
        stickerListener = listener;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size keeps the old layer. On a real size, old strokes are copied to the top-left
        // of the new bitmap, so a larger view keeps them and a smaller one crops them.
        if (w > 0 && h > 0) {
            Bitmap old = strokeBitmap;
            strokeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            strokeCanvas = new Canvas(strokeBitmap);
            if (old != null) {
                strokeCanvas.drawBitmap(old, 0, 0, null);
            }
        }
    }

    /** Draws the path into the stroke layer once per segment, each turned by 360 / segments. */
    public final void strokeSymmetric(Path stroke) {
        if (strokeCanvas == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The plain line style draws the core paint only; the other styles draw the glow first,
        // then the core on top.
        Paint[] paints = brushStyle == 3 ? new Paint[]{corePaint} : new Paint[]{glowPaint, corePaint};
        for (int i = 0; i < segments; i++) {
            strokeCanvas.save();
            // Each copy is rotated about the view centre; with 8 segments the copies sit at 0, 45,
            // 90 … 315 degrees.
            strokeCanvas.rotate(360f * i / segments, cx, cy);
            for (Paint paint : paints) {
                strokeCanvas.drawPath(stroke, paint);
            }
            strokeCanvas.restore();
        }
    }

    public final void preparePaints() {
        // In erase mode, both paints clear stroke-layer pixels instead of colouring them. The
        // background below shows through, because it is never drawn into strokeBitmap.
        PorterDuffXfermode clear = erase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null;
        // The colour is fixed once per stroke, because this runs at ACTION_DOWN. A random colour
        // is a hue from 0 to 359 at full saturation and brightness.
        int strokeColor = randomColor ? Color.HSVToColor(new float[]{random.nextInt(360), 1f, 1f}) : color;
        glowPaint.setXfermode(clear);
        corePaint.setXfermode(clear);
        glowPaint.setColor(strokeColor);
        // In the glow styles the core is white over the coloured glow; only the plain line takes
        // the stroke colour.
        corePaint.setColor(brushStyle == 3 ? strokeColor : Color.WHITE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Searches from the last sticker added, which onDraw paints on top, so the topmost
                // sticker under the finger is taken.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    Sprite sprite = stickers.get(i);
                    if (sprite.contains((int) x, (int) y)) {
                        stroking = false;
                        stickers.remove(i);
                        if (stickerListener != null) {
                            // The sticker is already removed, and its id, size, position and angle
                            // are passed on so the listener can rebuild it.
                            stickerListener.onStickerTouch(sprite.id, sprite.size, sprite.position, sprite.scale);
                        }
                        invalidate();
                        return true;
                    }
                }
                preparePaints();
                stroking = true;
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!stroking) {
                    break;
                }
                // The path is reset to hold only the segment from the last point to this one.
                // Redrawing the whole path each move would paint earlier segments again and
                // thicken the blurred glow.
                path.reset();
                path.moveTo(lastX, lastY);
                path.lineTo(x, y);
                strokeSymmetric(path);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (!stroking) {
                    break;
                }
                stroking = false;
                path.reset();
                path.moveTo(lastX, lastY);
                path.lineTo(x, y);
                strokeSymmetric(path);
                break;
            default:
                break;
        }
        // Reached for every handled event, including moves ignored while not stroking.
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        if (bgBitmap != null) {
            // Stretched to the whole view, so the picture's aspect ratio is not kept.
            canvas.drawBitmap(bgBitmap, null, new RectF(0, 0, getWidth(), getHeight()), bitmapPaint);
        }
        if (strokeBitmap != null) {
            canvas.drawBitmap(strokeBitmap, 0, 0, bitmapPaint);
        }
        for (Sprite sprite : stickers) {
            matrix.setTranslate(sprite.position.x, sprite.position.y);
            // Rotation is about the sticker's centre, its position plus half its size on each
            // axis.
            matrix.postRotate(sprite.scale, sprite.position.x + sprite.size / 2f, sprite.position.y + sprite.size / 2f);
            canvas.drawBitmap(sprite.bitmap, matrix, sprite.paint);
        }
    }
}
