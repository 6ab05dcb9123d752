/*
 * A touch canvas that paints strokes into an offscreen bitmap or, when drawing is off, removes the
 * topmost sprite under a tap. onSizeChanged must run before any draw, because it creates the
 * bitmap and its canvas, which drawStickers and endTouch write to. Touch events drive startPath,
 * moveTouch and endTouch to build a smoothed Path, drawn with the shared paint that setErase and
 * setBrushSize reconfigure. Each frame stretches the bitmap over the view and then draws the
 * sprites in list order, so later stickers appear above earlier ones.
 */
package app.doodle;

import sprite.Sprite;
import editor.resources.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class StickerView extends View {

    /**
     * Static, so every instance shares one value, set by whichever view was resized last.
     */
    public static int viewWidth;
    public static int viewHeight;
    public final String tag = "STICKER_TEST";
    public Context context;
    public RectF viewRect = new RectF();
    public int selectedIndex = -1;
    public Matrix matrix = new Matrix();
    public OnStickerTouchListener stickerTouchListener;
    public ArrayList<Sprite> stickers;
    public Bitmap bitmap;
    public Canvas canvas;

    public Paint paint;

    public boolean drawing;

    public Path path;

    public float lastX, lastY;

    public int touchCounter = 0;
    public Paint bitmapPaint;


    public interface OnStickerTouchListener{
        void onStickerRemoved(int id,int size,Point point,float angle);
    }

    public StickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        stickers = new ArrayList<>();
        this.context=context;
        drawing = true;
        paint = new Paint();
        path = new Path();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        initPaint();
    }

    public void initPaint()
    {
        paint.setAntiAlias(true);
        paint.setDither(true);
        // CLEAR makes the pixels under the stroke transparent in the offscreen bitmap, starting at
        // a width of 100 pixels.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(100);
    }

    public void addSticker(int drawable,float scale,int size, Point point) {
        if (drawable != 0) {
            new StringBuilder().append("drawable: ").append(drawable);
            new StringBuilder().append("rotation: ").append(scale);
            new StringBuilder().append("size: ").append(size);
            new StringBuilder().append("point.x: ").append(point.x);
            // The resource is decoded and scaled to a size-by-size square. The original is
            // recycled only when scaling returned a different object, because createScaledBitmap
            // may return the same bitmap.
            Bitmap image = BitmapFactory.decodeResource(getContext().getResources(), drawable);
            Bitmap resized = Bitmap.createScaledBitmap(image, size, size, false);
            if (resized != image) {
                image.recycle();
            }
            Sprite sprite = new Sprite(drawable, point, size);
            sprite.setScale(scale);
            sprite.setBitmap(resized);
            stickers.add(sprite);
            new StringBuilder().append("size: ").append(stickers.size());
            selectedIndex = stickers.size() - 1;
            invalidate();
        }
    }

    public final void drawStickers(Canvas canvas){

        viewRect.set(0,0,getWidth(),getHeight());
        // The in-progress path is rendered into the offscreen bitmap on every frame, so a stroke
        // is visible while the finger is still moving.
        this.canvas.drawPath(path, paint);
        canvas.drawBitmap(bitmap,null,viewRect,bitmapPaint);

        for (int i = 0; i < stickers.size(); i++){
            Sprite sticker = stickers.get(i);
            matrix.setTranslate(sticker.position.x,sticker.position.y);
            // The sprite's scale value is used as a rotation angle in degrees, about the centre of
            // its size-by-size square.
            matrix.postRotate(sticker.scale,sticker.position.x + sticker.size/2,sticker.position.y + sticker.size/2);
            canvas.drawBitmap(sticker.bitmap,matrix,sticker.paint);
        }
    }

    public void notifyStickerRemoved(int id,int size,Point point,float angle){
        if (stickerTouchListener != null){
           stickerTouchListener.onStickerRemoved(id,size,point,angle);
        }
    }

    //start draw curve
    public final void startPath(float x, float y) {
        path.moveTo(x, y);
        lastX = x;
        lastY = y;

    }

    //draw curve
    public final void moveTouch(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // Moves under 4 pixels on both axes are ignored. Otherwise a quadratic segment ends at the
        // midpoint: from last (10,10) to (20,14), the control point is (10,10) and the segment
        // ends at (15,12), which keeps the joints smooth.
        if (dx >= 4 || dy >= 4) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
    }

    //finish draw curve
    public final void endTouch() {
        // The closing line reaches the last accepted point, then the path is committed to the
        // bitmap and reset for the next stroke.
        path.lineTo(lastX, lastY);
        canvas.drawPath(path, paint);
        path.reset();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Every size change replaces the bitmap with a freshly filled one, so earlier strokes are
        // not carried over.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        canvas.drawColor(getResources().getColor(R.color.dark_grey));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Keeps touchCounter within 0 to 99.
        if(++touchCounter==100) touchCounter=0;

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                if(!drawing)
                for(int i = stickers.size() - 1 ; i >= 0; i--) {
                    if(stickers.get(i).contains((int) x, (int) y)) {
                        Sprite s=stickers.get(i);
                        notifyStickerRemoved(s.id,s.size,s.position,s.scale);
                        stickers.remove(i);
                        selectedIndex=-1;
                        break;
                    }
                }

                if (drawing) {
                    startPath(x,y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    moveTouch(x,y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    endTouch();
                }
                break;
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view after ACTION_DOWN.
        return true;
    }

    public void setBrushSize(int s){
        paint.setStrokeWidth(s);
    }

    public void setErase(boolean enabled){

        // reset also drops the width set by setBrushSize, so setBrushSize must be called after
        // setErase for a custom width to apply.
        paint.reset();

        // When enabled, strokes paint the background grey at width 25, covering marks rather than
        // clearing them. When disabled, strokes use CLEAR again at width 15.
        if(enabled)
        {
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(getResources().getColor(R.color.dark_grey));
            paint.setStrokeWidth(25);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);

        }
        else
        {
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStrokeWidth(15);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);

        }
    }

    public void addOnStickerTouchListener(OnStickerTouchListener listener){
        this.stickerTouchListener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawStickers(canvas);
    }
}
