/*
 * Draws a text view with extra effects layered over the normal text: outer shadows, a bitmap
 * texture clipped to the glyphs, an outline stroke and inner shadows. Each effect comes from
 * calling the parent onDraw again after changing the paint, text color or shadow layer. Effects
 * come from XML attributes in initAttributes or from the public add and set methods. During onDraw
 * the compound padding is frozen with capturePadding, and invalidate, postInvalidate and
 * requestLayout calls are dropped until clearPaddingOverride. Without this, the setters called
 * while drawing would request new passes or shift the text. Texture and inner shadows are composed
 * in an offscreen bitmap that prepareLayer keeps per view size.
 */
package com.common.widget;

import com.common.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class MagicTextView extends AppCompatTextView {

    /**
     * Shadows are drawn in the order they were added; outer ones go onto the view's canvas, inner
     * ones through the offscreen layer.
     */
    public ArrayList<ShadowLayer> innerShadows;
    public ArrayList<ShadowLayer> outerShadows;
    /**
     * Offscreen canvas and bitmap pairs keyed by "widthxheight", e.g. a 200 by 50 view uses
     * "200x50".
     */
    public WeakHashMap<String, Pair<Canvas, Bitmap>> canvasCache;

    /**
     * The pair prepareLayer selected for the current size; valid only after it has run in this
     * draw.
     */
    public Canvas layerCanvas;
    public Bitmap layerBitmap;

    // Stored padding for TextView
    public boolean paddingOverridden = false;
    /**
     * Compound padding in the order left, right, top, bottom, read by the getCompoundPadding
     * overrides while paddingOverridden is true.
     */
    public int[] paddingOverride;

    /**
     * Applied in onDraw only when it is a BitmapDrawable; other drawable types are stored but not
     * drawn.
     */
    public Drawable foregroundDrawable;
    /**
     * Null means no stroke pass; setStroke makes it non-null.
     */
    public Integer strokeColor;

    public float strokeMiter;
    public Paint.Join strokeJoin;
    public float strokeWidth;

    public MagicTextView(Context context) {
        super(context);
        initAttributes(null);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * One shadow pass: radius feeds setShadowLayer for outer shadows and BlurMaskFilter for inner
     * ones, and dx, dy offset it in pixels.
     */
    public static class ShadowLayer {
        public float radius;
        public float dx, dy;
        public int color;

        public ShadowLayer(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }

    /**
     * Captures the current padding for this TextView.
     */
    public void capturePadding() {
        // Reads the values through the overrides, so it must run while the override is off to pick
        // up the real padding, as onDraw does before removing the compound drawables.
        paddingOverride = new int[]{getCompoundPaddingLeft(), getCompoundPaddingRight(), getCompoundPaddingTop(), getCompoundPaddingBottom()};
        paddingOverridden = true;
    }

    public void clearPaddingOverride() {
        paddingOverridden = false;
    }

    /**
     * Needs a laid-out view, because Bitmap.createBitmap rejects a zero width or height. A size
     * seen before reuses its cached pair, and onDraw clears the bitmap after each use so the
     * reused one starts transparent.
     */
    public final void prepareLayer() {
        String key = String.format("%dx%d", getWidth(), getHeight());
        Pair<Canvas, Bitmap> data = canvasCache.get(key);
        if (data != null) {
            layerCanvas = data.first;
            layerBitmap = data.second;
        } else {
            layerCanvas = new Canvas();
            layerBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            layerCanvas.setBitmap(layerBitmap);

            canvasCache.put(key, new Pair<>(layerCanvas, layerBitmap));
        }
    }

    public void initAttributes(AttributeSet attrs) {
        innerShadows = new ArrayList<>();
        outerShadows = new ArrayList<>();

        if (canvasCache == null) {
            canvasCache = new WeakHashMap<String, Pair<Canvas, Bitmap>>();
        }

        // Without attributes, only the empty shadow lists and the cache are set up.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MagicTextView);
            String fontName = ta.getString(R.styleable.MagicTextView_typeface);
            if (fontName != null) {
                // The typeface attribute names a file under assets/fonts without its extension,
                // e.g. "Bold" loads fonts/Bold.ttf.
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName + ".ttf");
                setTypeface(myTypeface);
            }

            if (ta.hasValue(R.styleable.MagicTextView_foreground)) {
                Drawable fg = ta.getDrawable(R.styleable.MagicTextView_foreground);
                if (fg != null) {
                    setForegroundDrawable(fg);
                } else {
                    // A non-drawable value is read as a text color instead, defaulting to opaque
                    // black.
                    setTextColor(ta.getColor(R.styleable.MagicTextView_foreground, 0xFF000000));
                }
            }

            if (ta.hasValue(R.styleable.MagicTextView_background_mtv)) {
                Drawable bg = ta.getDrawable(R.styleable.MagicTextView_background_mtv);
                if (bg != null) {
                    setBackgroundDrawable(bg);
                } else {
                    setBackgroundColor(ta.getColor(R.styleable.MagicTextView_background_mtv, 0xFF000000));
                }
            }

            if (ta.hasValue(R.styleable.MagicTextView_innerShadowColor)) {
                addInnerShadow(ta.getDimensionPixelSize(R.styleable.MagicTextView_innerShadowRadius, 0), ta.getDimensionPixelOffset(R.styleable.MagicTextView_innerShadowDx, 0), ta.getDimensionPixelOffset(R.styleable.MagicTextView_innerShadowDy, 0), ta.getColor(R.styleable.MagicTextView_innerShadowColor, 0xFF000000));
            }

            if (ta.hasValue(R.styleable.MagicTextView_outerShadowColor)) {
                addOuterShadow(ta.getDimensionPixelSize(R.styleable.MagicTextView_outerShadowRadius, 0), ta.getDimensionPixelOffset(R.styleable.MagicTextView_outerShadowDx, 0), ta.getDimensionPixelOffset(R.styleable.MagicTextView_outerShadowDy, 0), ta.getColor(R.styleable.MagicTextView_outerShadowColor, 0xFF000000));
            }


            if (ta.hasValue(R.styleable.MagicTextView_strokeColor)) {
                // Defaults to a width of 1 px and a miter of 10 px when only a stroke color is
                // given.
                float strokeWidth = ta.getDimensionPixelSize(R.styleable.MagicTextView_strokeWidth, 1);
                int strokeColor = ta.getColor(R.styleable.MagicTextView_strokeColor, 0xFF000000);
                float strokeMiter = ta.getDimensionPixelSize(R.styleable.MagicTextView_strokeMiter, 10);
                Paint.Join strokeJoin = null;

                // 0, 1 and 2 map to miter, bevel and round joins; any other value leaves the join
                // null.
                switch (ta.getInt(R.styleable.MagicTextView_strokeJoinStyle, 0)) {
                    case 0: strokeJoin = Paint.Join.MITER; break;
                    case 1: strokeJoin = Paint.Join.BEVEL; break;
                    case 2: strokeJoin = Paint.Join.ROUND; break;
                }

                setStroke(strokeWidth, strokeColor, strokeJoin, strokeMiter);
            }

            ta.recycle();
        }

        // Software rendering is turned on only here, so shadows or a foreground added later
        // through the public methods do not change the layer type.
        if (innerShadows.size() > 0 || foregroundDrawable != null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setStroke(float width, int color, Paint.Join join, float miter) {
        strokeWidth = width;
        strokeColor = color;
        strokeJoin = join;
        strokeMiter = miter;
    }

    public void setForegroundDrawable(Drawable d) {
        foregroundDrawable = d;
    }

    /**
     * Falls back to a color drawable of the current text color when no foreground was set.
     */
    @Override
    public Drawable getForeground() {
        if (foregroundDrawable == null) {
            return new ColorDrawable(getCurrentTextColor());
        }
        return foregroundDrawable;
    }

    /**
     * Together with the other invalidate, postInvalidate and requestLayout overrides, drops redraw
     * and layout requests while onDraw has the padding frozen.
     */
    @Override
    public void invalidate() {
        if (!paddingOverridden) {
            super.invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The plain text is drawn first; every later pass draws on top of it.
        super.onDraw(canvas);

        // 0. Fake the padding so we can lock it in place.
        capturePadding();

        // Saved so they can be restored after the passes; they are removed below, and without the
        // frozen padding that removal would move the text.
        Drawable[] drawables = getCompoundDrawables();

        // 1: draw any non-innershadow shadows ...

        // Get the current text color so we can reset it back for each step.
        int currentColor = getCurrentTextColor();

        // Get the Drawable background if we have it, so we can re-set it on the
        // text
        Drawable textViewBackground = getBackground();

        // Get rid of the compound drawables for onDraw.
        setCompoundDrawables(null, null, null, null);

        for (ShadowLayer shadow : outerShadows) {

            // Each outer shadow redraws the whole text with a shadow layer, so n shadows cost n
            // extra text passes.
            setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
            super.onDraw(canvas);
        }

        // Clear out the shadows so the inner shadows and foreground appear
        // cleanly.
        setShadowLayer(0, 0, 0, 0);
        setTextColor(currentColor);

        if (foregroundDrawable != null && foregroundDrawable instanceof BitmapDrawable) {

            prepareLayer();

            // 2. draw the text into the layer canvas
            super.onDraw(layerCanvas);

            // 3: draw foreground somewhere ...
            BitmapDrawable fd = (BitmapDrawable) foregroundDrawable;
            Paint p = fd.getPaint();
            // SRC_ATOP on the texture's paint keeps texture pixels only where the layer already
            // has text, so the bitmap appears only inside the glyphs.
            PorterDuffXfermode prev_mode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
            p.setXfermode(prev_mode);

            // We set the bitmap Drawable bounds to be the same as this Canvas
            // bounds.
            foregroundDrawable.setBounds(canvas.getClipBounds());

            // Finally, we draw the colored object onto the bitmap Canvas ...
            foregroundDrawable.draw(layerCanvas);

            // 4: copy the layer onto the view's canvas.

            canvas.drawBitmap(layerBitmap, 0, 0, null);

            // and clear out the layer canvas from the Foreground Image.
            layerCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);

        }

        // Draw the stroke around the text.
        if (strokeColor != null) {
            // The stroke pass reuses the text paint, so its style and color are restored right
            // after to keep later passes filled.
            Paint p = getPaint();
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeJoin(strokeJoin);
            p.setStrokeMiter(strokeMiter);

            setTextColor(strokeColor);
            p.setStrokeWidth(strokeWidth);

            super.onDraw(canvas);

            p.setStyle(Paint.Style.FILL);
            setTextColor(currentColor);
        }

        if (innerShadows.size() > 0) {

            prepareLayer();
            Paint p = getPaint();

            // Each inner shadow first fills the text in the shadow color in the layer. It then
            // draws black text shifted by dx, dy and blurred with DST_OUT, which erases the layer
            // where the shifted text covers it. What remains is shadow color along the glyph
            // edges; e.g. dx = 2 leaves a band on the left side of each stroke.
            for (ShadowLayer shadow : innerShadows) {
                // Draw the text in the shadow color into the offscreen canvas.

                setTextColor(shadow.color);
                super.onDraw(layerCanvas);

                // Redraw an offset "negative shadow" over the top.
                setTextColor(0xff000000);

                PorterDuffXfermode prev_mode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
                p.setXfermode(prev_mode);
                p.setMaskFilter(new BlurMaskFilter(shadow.radius, BlurMaskFilter.Blur.NORMAL));
                layerCanvas.save();
                layerCanvas.translate(shadow.dx, shadow.dy);
                super.onDraw(layerCanvas);
                layerCanvas.restore();

                // The layer is copied and then cleared inside the loop, so each inner shadow is
                // composed separately.
                canvas.drawBitmap(layerBitmap, 0, 0, null);
                layerCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);

                // Cleanup
                p.setXfermode(null);
                p.setMaskFilter(null);
                setTextColor(currentColor);
                setShadowLayer(0, 0, 0, 0);
            }
        }

        // Re-set the compound drawables we removed above
        if (drawables != null) {
            // Restored with their intrinsic bounds, replacing any bounds they had before.
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        }

        setBackgroundDrawable(textViewBackground);

        // Now that we've finished drawing ...
        setTextColor(currentColor);

        //...reset the padding to be dynamic again.
        clearPaddingOverride();
    }

    @Override
    public void postInvalidate() {
        if (!paddingOverridden) {
            super.postInvalidate();
        }
    }

    @Override
    public void requestLayout() {
        if (!paddingOverridden) {
            super.requestLayout();
        }
    }

    @Override
    public void invalidate(Rect dirty) {
        if (!paddingOverridden) {
            super.invalidate(dirty);
        }
    }

    @Override
    public void postInvalidate(int left, int top, int right, int bottom) {
        if (!paddingOverridden) {
            super.postInvalidate(left, top, right, bottom);
        }
    }

    @Override
    public void invalidate(int l, int t, int r, int b) {
        if (!paddingOverridden) {
            super.invalidate(l, t, r, b);
        }
    }

    /**
     * A zero radius is raised to 0.0001 because BlurMaskFilter rejects a radius that is not
     * positive.
     */
    public void addInnerShadow(float radius, float dx, float dy, int color) {

        if (radius == 0)
            radius = 0.0001f;

        // Hardware acceleration has to be disabled for this to work...

        innerShadows.add(new ShadowLayer(radius, dx, dy, color));
    }

    public void addOuterShadow(float radius, float dx, float dy, int color) {

        // For outer shadows the tiny radius keeps the shadow layer active, since a radius of 0 in
        // setShadowLayer removes it; the result is a sharp offset copy.
        if (radius == 0)
            radius = 0.0001f;

        outerShadows.add(new ShadowLayer(radius, dx, dy, color));
    }

    /**
     * Index 3 is bottom, matching the order capturePadding stores.
     */
    @Override
    public int getCompoundPaddingBottom() {
        return !paddingOverridden ? super.getCompoundPaddingBottom() : paddingOverride[3];
    }

    @Override
    public int getCompoundPaddingLeft() {
        return !paddingOverridden ? super.getCompoundPaddingLeft() : paddingOverride[0];
    }

    @Override
    public int getCompoundPaddingRight() {
        return !paddingOverridden ? super.getCompoundPaddingRight() : paddingOverride[1];
    }

    @Override
    public int getCompoundPaddingTop() {
        return !paddingOverridden ? super.getCompoundPaddingTop() : paddingOverride[2];
    }
}
