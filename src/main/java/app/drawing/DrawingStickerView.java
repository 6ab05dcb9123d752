/*
 * A finger-painting surface that keeps an off-screen ARGB bitmap where strokes, eraser strokes and
 * tap flood fills are committed. Each frame it draws that bitmap, an overlay image, an optional
 * full-view texture and a list of rotated sticker sprites on top. In stroke mode, touches build a
 * smoothed Path that is committed to the bitmap on release. When drawMode is 0, a tap instead
 * flood fills the tapped region through the shared AppState.pixels buffer. With stroke mode off, a
 * touch-down lifts the topmost sprite under the finger and reports it to the sticker listener.
 * Sizes, touch position, colors and widths are shared through static AppState fields, and
 * onSizeChanged must allocate the bitmap and buffers before drawing or filling can work.
 */
package app.drawing;

import app.colornumber.FloodFiller;
import app.main.AppState;

import app.coloring3.ColoringActivity;

import app.common.R;

import app.editor.StickerView;

import sprite.Sprite;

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
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.common.tools.ConfigManager;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;

public class DrawingStickerView extends View {

    // Canvas & Pixel storage
    public Bitmap drawingBitmap;
    /**
     * Wraps drawingBitmap, and both are created together in onSizeChanged. Committed strokes, the
     * live stroke, the overlay stamp and the guide line are all drawn through it.
     */
    public Canvas drawingCanvas;

    // Paints
    public Paint strokePaint;
    public Paint bitmapPaint;
    /**
     * Draws the eraser cursor. It is recolored black and then white on every frame that shows it.
     */
    public Paint cursorPaint;

    /**
     * Set by addOnStickerTouchListener and may stay null, which notifyStickerTouch checks before
     * calling it.
     */
    public StickerView.StickerListener stickerListener;

    // Touch coordinates
    public float tx, ty;

    /**
     * Reused for every sprite in dispatchDraw. setTranslate replaces its previous contents, so no
     * transform carries over from one sprite to the next.
     */
    public Matrix matrix = new Matrix();
    public DrawingStickerView view;

    /**
     * A drawable id of 0 is ignored. The resource is decoded, scaled to a size-by-size square and
     * stored with the sprite, which is appended so it draws above all earlier stickers.
     */
    public void  addSticker(int drawable, float rotation, int size, Point dstPoint){
        if (drawable!=0){
            new StringBuilder().append("drawable: ").append(drawable);
            new StringBuilder().append("rotation: ").append(rotation);
            new StringBuilder().append("size: ").append(size);
            new StringBuilder().append("point.x: ").append(dstPoint.x);
            Bitmap original = BitmapFactory.decodeResource( getContext().getResources(), drawable);
            Bitmap scaled = Bitmap.createScaledBitmap(original, size, size, false);
            // createScaledBitmap can hand back the same object when no scaling is needed, so the
            // source is recycled only when a separate copy exists.
            if (scaled != original) original.recycle();

            Sprite sprite=new Sprite(drawable,dstPoint,size );
            // dispatchDraw passes this stored value to postRotate, so it acts as a rotation in
            // degrees about the sprite's centre.
            sprite.setScale(rotation);
            sprite.setBitmap(scaled);
            this.stickers.add(sprite);
            new StringBuilder().append("size: ").append(this.stickers.size());
            int index=this.stickers.size()-1;
            invalidate();
        }
    }

    /**
     * True from a stroke's ACTION_DOWN until its ACTION_UP or ACTION_CANCEL. Together with
     * drawMode 2, it makes dispatchDraw show the eraser cursor and play the eraser sound.
     */
    public boolean stickerActive;

    public RectF rectF = new RectF();

    /**
     * Counts dispatchDraw calls and wraps from 100 back to 0. While erasing, the sound plays on
     * ticks 0, 30, 60 and 90.
     */
    public int frametick = 0;

    public ColoringActivity activity;

    /* 描画エリア */
    public RectF cropRect = new RectF();

    /**
     * When true, touches draw or fill. When false, a touch-down picks stickers instead. setTexture
     * turns it off, and clearAll and the texture reset on ACTION_UP turn it back on.
     */
    public boolean strokeMode = true;
    /**
     * While true, onTouchEvent handles no events and only returns touchhalf.
     */
    public boolean touchLocked;
    public boolean showCropLine;
    /**
     * Set by clearAll. The next dispatchDraw uses it to stamp the overlay into the bitmap and take
     * a pixel snapshot, then clears it.
     */
    public boolean needsRedraw = true;
    /**
     * Kept in drawing order, so the last entry appears on top and is the first one hit-tested on
     * touch-down.
     */
    public ArrayList<Sprite> stickers = new ArrayList();

    public Path strokePath;

    /**
     * The context must be a ColoringActivity, or the cast throws. touchhalf starts false, so
     * touches in the first 500 ms report as unconsumed.
     */
    public DrawingStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (ColoringActivity) context;
        this.view = this;
        stickerActive = false;
        touchLocked = false;
        touchhalf = false;
        needsRedraw = true;

        if (ConfigManager.isAdEnabled(context, ConfigManager.bannerPosKey)) {
            showCropLine = false;
        } else {
            showCropLine = true;
        }
        showCropLine = true;

        initPaints();

        // After 500 ms on the main thread, touchhalf becomes true, and from then on handled
        // touches return true so the view keeps receiving the rest of each gesture.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            /* 描画ロック開放処理実行 */
            @Override
            public void run() {
                touchhalf = true;
            }
        }, 500);
    }

    /*===========================================================================
 * 塗り絵領域を設定する
 * @return 無し
 *===========================================================================
 */
    public void resetBitmap() {
        // If the bitmap exists, it is painted white. Otherwise onSizeChanged is asked to allocate
        // it, which only happens if the one-time size setup has not yet run.
        invalidate();
        if (drawingBitmap != null) {
            drawingBitmap.eraseColor(Color.WHITE);
        } else  {
            /* 塗り絵描画用のBitmap生成 */
            onSizeChanged(AppState.width,AppState.height, AppState.width, AppState.height);
        }

        // Clearing this flag lets the next pass that stamps the overlay put the line art back onto
        // the whitened bitmap.
        overlayDrawn = false;
    }

    /*===========================================================================
     * ペインを初期化する
     * @return 無し
     *===========================================================================
     */
    public final void initPaints() {
        // Must run before any drawing or touch handling, since dispatchDraw and onTouchEvent use
        // strokePath, strokePaint and guidePaint without null checks.
        strokePath = new Path();

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // A corner radius of 10 rounds the joins between the short quad segments that make up a
        // stroke.
        PathEffect mPathEffect = new CornerPathEffect(10);
        strokePaint.setPathEffect(mPathEffect);
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cursorPaint.setColor(Color.BLACK);

        // Draws the 5-pixel guide line across the bottom strip when showCropLine is false.
        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        guidePaint.setStrokeJoin(Paint.Join.ROUND);
        guidePaint.setStrokeCap(Paint.Cap.ROUND);
        guidePaint.setColor(Color.BLACK);
        guidePaint.setStrokeWidth(5);
        setDefaultStrokeWidth();
    }

    public final void setDefaultStrokeWidth() {
        // AppState.strokeWidth and the paint width are set together so the next ACTION_DOWN
        // applies the same width.
        AppState.strokeWidth = 20;
        strokePaint.setStrokeWidth(20);
    }

    /*===========================================================================
  * 描画位置を更新する
  * @reg1 x座標
  * @reg2 y座標
  * @return 無し
  *===========================================================================
  */
    public final void updateSelectionPoint(float x, float y) {
        // Moves the shared preview image to the touch point. On ACTION_UP this puts the particle
        // effects where the finger lifted.
        ColoringActivity.previewImage.setX(x);
        ColoringActivity.previewImage.setY(y);
    }

    /*===========================================================================
 * データを初期化する
 * @return 無し
 *===========================================================================
 */
    public void clearAll() {
        // Empties the bitmap, path, stickers and texture, and returns the palette to page 0. A
        // NullPointerException, such as one from drawing before the canvas exists, is printed and
        // leaves the reset only partly done.
        try {
            strokeMode = true;
            needsRedraw = true;

            strokePath = new Path();
            // CLEAR mode makes every pixel transparent. resetBitmap, called further down, then
            // paints the bitmap white.
            drawingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            stickers.clear();
            textureBitmap = null;
            AppState.pageIndex = 0;
            activity.initPalette(activity.getPalette(AppState.pageIndex));
            activity.resetColor();
            ColoringActivity.patternMode = false;
            resetBitmap();
            invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /*===========================================================================
 * エフェクトを埋め込む
 * @reg1 表示View
 *===========================================================================
 */
    public void spawnEffects(final View view) {
        // Fires five one-shot particle bursts from the given view. Each burst allows up to 5
        // particles, emits 2 to 4 of them, and lets them live 200 to 400 ms.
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
    public void dispatchDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);

        // Creates the drawing bitmap on demand if no size callback has allocated it yet.
        if (drawingCanvas == null) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getWidth());
        }

        try {
            if (!showCropLine) {
                // Leaves a bottom strip of height/12.7, rounded, out of the overlay area. For
                // example, a height of 1270 gives a 100-pixel strip and a crop bottom at 1170.
                cropRect.set(0f, 0, AppState.width, AppState.height - Math.round(AppState.height / 12.7f));
            } else {
                cropRect.set(0f, 0, AppState.width, AppState.height);
            }
            frametick++;
            if (frametick == 100) {
                frametick = 0;
            }

            // キャンバスをセーブする
            canvas.save();

            // The unfinished stroke path is drawn into the bitmap on every frame, so the stroke
            // shows while the finger moves, before ACTION_UP commits it.
            drawingCanvas.drawPath(strokePath, strokePaint);
            rectF.set(0f, 0, AppState.width, AppState.height);
            canvas.drawBitmap(drawingBitmap, null, rectF, bitmapPaint);
            // CropLineの描画
            if (!showCropLine) {
                // The guide line is drawn both on screen and into the bitmap, so it also becomes
                // part of the pixels that flood fills read.
                canvas.drawLine(0, AppState.height - Math.round(AppState.height / 12.7f), AppState.width, AppState.height - Math.round(AppState.height / 12.7f), guidePaint);
                drawingCanvas.drawLine(0, AppState.height - Math.round(AppState.height / 12.7f), AppState.width, AppState.height - Math.round(AppState.height / 12.7f), guidePaint);
            }

            // 消しゴムカーソル処理
            if (AppState.drawMode == 2 && stickerActive==true) {
                if (frametick%30==0){
                    ((ColoringActivity) activity).soundPlayer.playSound(R.raw.eraser);
                }
                // Clears any pattern shader so the eraser's white color is used as is.
                strokePaint.setShader(null);
                cursorPaint.setColor(Color.BLACK);
                // Draws a black circle of radius r and then a white one of radius 0.9r, leaving a
                // ring. With r = 40, the ring is 4 pixels wide.
                canvas.drawCircle(AppState.touchX, AppState.touchY, AppState.circleRadius, cursorPaint);

                cursorPaint.setColor(Color.WHITE);
                canvas.drawCircle(AppState.touchX, AppState.touchY, (float) (AppState.circleRadius * 0.9), cursorPaint);
            }

            // オーバレイ・スタンプBitMapを描画する
            if (overlayBitmap != null) {
                // Drawn over the bitmap on every frame and scaled into cropRect, so the line art
                // stays visible above fresh color.
                canvas.drawBitmap(overlayBitmap, null, cropRect, bitmapPaint);
            }
            if (textureBitmap != null) {
                canvas.drawBitmap(textureBitmap, null, rectF, bitmapPaint);
            }

            for (int i = 0; i <stickers.size(); i++) {
                Sprite p = stickers.get(i);
                // Places the sprite's top-left corner at its position, then rotates about position
                // plus half the size. For example, a sprite of size 100 at (200, 300) turns about
                // (250, 350).
                matrix.setTranslate(p.position.x,p.position.y);
                matrix.postRotate(p.scale,(p.size/2)+p.position.x, (p.size/2)+p.position.y);
                canvas.drawBitmap(p.bitmap, matrix, p.paint);
            }
            if (needsRedraw) {
                // 書き込み描画初期化
                if (drawingCanvas == null) {
                    onSizeChanged(getWidth(), getHeight(), getWidth(), getWidth());
                }
                // The overlay is stamped into the bitmap once after a reset, and again once a
                // committed stroke has set overlayPending, so fills treat its lines as borders.
                if (overlayBitmap != null && (overlayDrawn == false || overlayPending == true)) {
                    System.err.println("ooo::" + drawingCanvas + "--" + overlayBitmap + "---" + bitmapPaint);

                    drawingCanvas.drawBitmap(overlayBitmap, null, cropRect, bitmapPaint);
                    overlayDrawn = true;
                    overlayPending = false;
                }
                needsRedraw = false;
                // Snapshot状態を格納する
                drawingBitmap.getPixels(AppState.snapshotPixels, 0, AppState.width, 0, 0, AppState.width, AppState.height);

            }
        //end save(お絵描き領域の描画)
            canvas.restore();
            super.dispatchDraw(canvas);

        } catch (Exception e) {
            new StringBuilder().append("dispatchDraw: ").append(e);
            e.printStackTrace();
        }
    }


    /**
     * The value onTouchEvent returns for handled events. It stays false until the constructor's
     * delayed task sets it.
     */
    public boolean touchhalf;

    /**
     * By the framework's signature, the first two arguments carry the new size, and these become
     * AppState.width and AppState.height.
     */
    @Override
    public void onSizeChanged(int oldWidth, int oldHeight, int w, int h) {
        super.onSizeChanged(oldWidth, oldHeight, w, h);
        /* 一度のみ描画デバイス作成実行 */
        if (++AppState.sizeInitCount < 2) {

            if (AppState.width == 0 || AppState.height == 0) {
                AppState.width = 700;
                AppState.height = 700;
            }
            AppState.width = oldWidth;
            AppState.height = oldHeight;
            /*塗り絵の描画用キャンバス情報を初期化*/
            if (drawingBitmap == null || drawingCanvas == null) {
                // ARGB_8888 takes 4 bytes per pixel. At 1080 × 1600, that is about 6.9 MB, plus
                // two int arrays of the same pixel count.
                drawingBitmap = Bitmap.createBitmap(AppState.width, AppState.height, Bitmap.Config.ARGB_8888);
                /* 描画キャンバス作成 */
                drawingCanvas = new Canvas(drawingBitmap);
                /* 背景白塗り */
                drawingCanvas.drawColor(Color.WHITE);
            }
            /*画面サイズにあった塗り絵の領域を確保*/
            AppState.pixels = new int[AppState.width * AppState.height];
            AppState.snapshotPixels = new int[AppState.width * AppState.height];
            System.err.println("   AppState.pixels:" + AppState.pixels.length);
            // Runs only after the bitmap and both pixel buffers exist.
            ColoringActivity.getInstance().loadImage();
        }
    }

    public Paint guidePaint;
    public Bitmap overlayBitmap;
    public Bitmap textureBitmap = null;
    /**
     * Set when a stroke is committed, so that the next stamping pass puts the overlay back over
     * it.
     */
    public boolean overlayPending;
    /**
     * Tracks whether the overlay has been stamped into the bitmap since the last resetBitmap.
     */
    public boolean overlayDrawn;

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        /* ロック中またはシングルタッチ以外は処理しない */
        if (touchLocked || motionEvent.getPointerCount() != 1) {
            // Locked views and multi-finger events skip all handling, including invalidate.
            return touchhalf;
        }

        float currentX = motionEvent.getX();
        float currentY = motionEvent.getY();

        AppState.touchX = currentX;
        AppState.touchY = currentY;

        // ACTION_MASK strips the pointer index, so each case matches regardless of which finger
        // triggered it.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            /* タッチ検知 */
            case MotionEvent.ACTION_DOWN:  {
                // 指タッチ開始座標を保持する
                tx = motionEvent.getX();
                ty = motionEvent.getY();

                if (!strokeMode) {
                    // Searches from the end so the topmost sticker wins. That sticker is removed
                    // from this view, and its id, size, position and rotation go to the listener.
                    for (int i = stickers.size() - 1; i >= 0; i--) {
                        if (stickers.get(i).contains((int) currentX, (int) currentY)) {
                            Sprite sp=stickers.get(i);
                            notifyStickerTouch(sp.id,sp.size , sp.position, sp.scale);
                            stickers.remove(i);
                            break;
                        }
                    }
                }

                // 筆跡描画モードの場合、ペイント座標設定
                if (strokeMode && AppState.drawMode != 0) {
                    // The width is taken from AppState on every touch-down. The eraser branch
                    // below overrides it with eraserWidth.
                    strokePaint.setStrokeWidth(AppState.strokeWidth);

                    // ペインの色を設定する
                    if (AppState.drawMode == 2 || (ColoringActivity.patternMode == true)) {
                        if (AppState.drawMode == 2) {
                            strokePaint.setShader(null);
                            strokePaint.setColor(Color.WHITE);
                            strokePaint.setStrokeWidth(AppState.eraserWidth);
                        } else {
                            strokePaint.setColor(Color.WHITE);
                        }
                    } else {
                        setPathColor(AppState.FillColor);
                    }

                    // Moving to and drawing a line to the same point makes a tap without movement
                    // leave a round-capped dot.
                    strokePath.moveTo(currentX, currentY);
                    strokePath.lineTo(currentX, currentY);
                    stickerActive = true;
                }
                activity.hidePanels(true);
                break;
            }

            /* タッチ終了 */
            case MotionEvent.ACTION_UP:  {
                try {

                    // tx and ty hold the last move point, so effects appear where the finger
                    // lifted.
                    updateSelectionPoint(tx, ty);
                    ((ColoringActivity) activity).soundPlayer.release();
                    spawnEffects(ColoringActivity.previewImage);
                    if (strokeMode) {
                        // 筆記モード選択時
                        if (AppState.drawMode != 0) {
                            // Marks the overlay for re-stamping over this stroke. The path is then
                            // committed into the bitmap and emptied.
                            overlayPending = true;
                            strokePath.lineTo(tx, ty);
                            drawingCanvas.drawPath(strokePath, strokePaint);
                            strokePath.reset();
                            stickerActive = false;
                        } else {
                            // ドロップカラー初期化
                            if (overlayBitmap != null && (overlayDrawn == false || overlayPending == true)) {
                                System.err.println("ooo::" + drawingCanvas + "--" + overlayBitmap + "---" + bitmapPaint);

                                drawingCanvas.drawBitmap(overlayBitmap, null, cropRect, bitmapPaint);
                                overlayDrawn = true;
                                overlayPending = false;
                            }
                            // Copies the whole bitmap into AppState.pixels with a row stride of
                            // width, which FloodFiller edits in place.
                            drawingBitmap.getPixels(AppState.pixels, 0, AppState.width, 0, 0, AppState.width, AppState.height);
                            int selectedColor = drawingBitmap.getPixel((int) tx, (int) ty);


                            int red = Color.red(selectedColor);
                            int green = Color.green(selectedColor);
                            int blue = Color.blue(selectedColor);
                            // 灰色・黒の画素は線画とみなす
                            boolean isBlackLine = ((red < 255) && ((red == green) && (red == blue)));
                            if (isBlackLine==true&&red<=0){
                                // Returning here skips the invalidate and the texture reset below.
                                return false;
                            }

                            invalidate();
                            FloodFiller brushStroke = new FloodFiller(isBlackLine == true ? Color.WHITE : selectedColor,AppState.FillColor, AppState.pixels, AppState.width, AppState.height);
                            brushStroke.setTolerance(60);
                            brushStroke.floodFill((int) tx, (int) ty);
                            // The whole bitmap is overwritten with AppState.pixels, which were
                            // captured after the overlay stamp.
                            drawingBitmap.setPixels(AppState.pixels, 0, AppState.width, 0, 0, AppState.width, AppState.height);
                        }
                    }

                    // スタンプリセット処理
                    if (stickers.isEmpty() && activity.textureMode) {
                        activity.textureMode = false;
                        strokeMode = true;
                        AppState.pageIndex = 0;
                        activity.initPalette(activity.getPalette(AppState.pageIndex));
                        activity.resetColor();
                        ColoringActivity.patternMode = false;
                    }
                } /* 例外処理 */ catch (Exception e) {
                    new StringBuilder().append("onTouchEvent: ").append(e);
                    e.printStackTrace();

                    // スタンプリセット処理
                    if (stickers.isEmpty() && activity.textureMode) {
                        activity.textureMode = false;
                        strokeMode = true;
                        AppState.pageIndex = 0;
                        activity.initPalette(activity.getPalette(AppState.pageIndex));
                        activity.resetColor();
                        ColoringActivity.patternMode = false;
                    }
                }
                break;
            }
            /* 座標移動 */
            case MotionEvent.ACTION_MOVE:  {
                if (strokeMode && AppState.drawMode != 0) {
                    float deltaX = Math.abs(currentX - tx);
                    float deltaY = Math.abs(currentY - ty);

                    if (deltaX >= 0 || deltaY >= 0) {
                        /* 動作線を引く */
                        strokePath.quadTo(tx, ty, (currentX + tx) / 2, (currentY + ty) / 2);
                        tx = currentX;
                        ty = currentY;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:  {
                // The part drawn so far stays in the bitmap; the path is cleared so the next
                // stroke does not draw it again.
                strokePath.reset();
                stickerActive = false;
                break;
            }
            default:
                // Other actions, such as extra pointers, return false without redrawing.
                return false;
        }

        // Redraws after every handled action. The early returns above skip this.
        invalidate();

        return touchhalf;
    }

    public void setPathColor(int color) {
        System.err.println("color cliked inside color");
        // Clears the pattern shader so the solid color shows.
        strokePaint.setShader(null);
        strokePaint.setColor(color);

    }

    /**
     * Looks up the drawable by name and sets it as a repeating shader on the stroke paint. It also
     * records the pattern's size and replaces AppState.patternBitmap, recycling the old one.
     * Exceptions are printed, leaving the paint as far as it got.
     */
    public void setPattern(String pPatternName)
    {
        try{
            System.err.println("color cliked inside pattern");
            invalidate();
            Bitmap brush = BitmapFactory.decodeResource(getResources(),
                    getResources().getIdentifier(pPatternName,"drawable",activity.getPackageName()));
                Shader patternWhole = new BitmapShader(brush, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                strokePaint.setColor(Color.WHITE);
                strokePaint.setShader(patternWhole);

            // パターンブラシのサイズを保持する
            int waveWidth = brush.getWidth();
            int waveHeight = brush.getHeight();
            AppState.patternWidth = waveWidth;
            AppState.patternHeight = waveHeight;
            if (AppState.patternBitmap != null) {
                AppState.patternBitmap.recycle();
                AppState.patternBitmap=null;
            }
            // Scaling to the brush's own size keeps its dimensions unchanged.
            AppState.patternBitmap = Bitmap.createScaledBitmap(brush, AppState.patternWidth, AppState.patternHeight, false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * An empty name removes the texture. Otherwise the drawable is stretched to the view's current
     * size. Either way, strokeMode is turned off, so touches now pick stickers.
     */
    public void setTexture(String pPatternName)
    {
       try {
           if(pPatternName.equals("")){
               textureBitmap = null;
           }else{
               Bitmap brush = BitmapFactory.decodeResource(getResources(),
                       getResources().getIdentifier( pPatternName, "drawable", activity.getPackageName()));
               textureBitmap = Bitmap.createScaledBitmap(brush, getWidth(), getHeight(), false);
           }
               strokeMode = false;
           invalidate();
        }catch (Exception e){
           e.printStackTrace();
       }
    }


    public void addOnStickerTouchListener(StickerView.StickerListener listener) {
        // Only one listener is kept, and a later call replaces it.
        stickerListener = listener;
    }

    public void notifyStickerTouch(int id,int size, Point position, float resizeZoom) {
        if (stickerListener != null) {
            stickerListener.onStickerTouch(id,size,position, resizeZoom);
        }
    }
}
