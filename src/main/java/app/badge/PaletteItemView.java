/*
 * Extends an image view to draw two concentric circles and a centered number text on top of its
 * image. The two-argument and three-argument constructors read colors, paddings, text offsets and
 * draw flags from XML attributes, then build the paints. The setters keep the fields and paints in
 * step and then request a redraw. onMeasure uses only the padding as the preferred size, so the
 * final size comes mostly from the parent's measure spec.
 */
package app.badge;

import coloring.resources.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class PaletteItemView extends androidx.appcompat.widget.AppCompatImageView{
    public Paint backCirclePaint = new Paint();
    public Paint forwardCirclePaint = new Paint();
    public Paint numberPaint = new Paint();

    public int backCircleColor = Color.WHITE;
    public int forwardCircleColor = Color.BLACK;
    public int numberColor = Color.WHITE;
    /**
     * A default only. init replaces it with the attribute or the palette_numbers_size dimension.
     * The one-argument constructor skips init, so the paints keep their initial state until a
     * setter calls updatePaints.
     */
    public int numbersSize = 27;
    public String numbersText = "1";

    /**
     * These pairs are subtracted when drawing. The text moves right by left minus right and down
     * by top minus bottom.
     */
    public int numberTranslationYTop;
    public int numberTranslationYBottom;
    public int numberTranslationXRight;
    public int numberTranslationXLeft;

    public int forwardCirclePadding = 0;
    public int backCirclePadding = 0;

    public boolean drawNumber = true;
    public boolean drawCircle = true;

    public PaletteItemView(Context context) {
        super(context);
    }

    public PaletteItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PaletteItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PaletteItemView);
        try {
            forwardCircleColor = a.getColor(R.styleable.PaletteItemView_piv_forwardCircleColor, forwardCircleColor);
            backCircleColor = a.getColor(R.styleable.PaletteItemView_piv_backCircleColor, backCircleColor);
            numberColor = a.getColor(R.styleable.PaletteItemView_piv_numberColor, numberColor);
            numbersSize = a.getDimensionPixelSize(R.styleable.PaletteItemView_piv_numbersSize, getResources().getDimensionPixelSize(R.dimen.palette_numbers_size));
            forwardCirclePadding = a.getDimensionPixelSize(R.styleable.PaletteItemView_piv_forwardCirclePadding, forwardCirclePadding);
            backCirclePadding = a.getDimensionPixelSize(R.styleable.PaletteItemView_piv_backCirclePadding, backCirclePadding);
            numberTranslationYTop = a.getDimensionPixelSize(R.styleable.PaletteItemView_piv_numberTranslationYTop,numberTranslationYTop);
            numberTranslationYBottom = a.getDimensionPixelSize(R.styleable.PaletteItemView_piv_numberTranslationYBottom,numberTranslationYBottom);
            numberTranslationXLeft = a.getDimensionPixelSize(R.styleable.PaletteItemView_piv_numberTranslationXLeft,numberTranslationXLeft);
            numberTranslationXRight = a.getDimensionPixelSize(R.styleable.PaletteItemView_piv_numberTranslationXRight,numberTranslationXRight);
            drawNumber = a.getBoolean(R.styleable.PaletteItemView_piv_drawNumber,drawNumber);
            drawCircle = a.getBoolean(R.styleable.PaletteItemView_piv_drawCircle, drawCircle);
            numbersText = a.getString(R.styleable.PaletteItemView_piv_numbersText);
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            a.recycle();
        }
        updatePaints();
    }

    /**
     * Example: AT_MOST with size 100 gives 20 for a preferred 20 and 100 for a preferred 150.
     * EXACTLY always gives the spec size.
     */
    public final int measureSpec(int preferred, int measureSpec) {
        final int mode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                // View wants to be this exact size. So that's what we'll do.
                return specSize;
            case MeasureSpec.AT_MOST:
                // Use the preferred size, but no more than this spec size.
                return preferred >= specSize ? specSize : preferred;
            default:
            case MeasureSpec.UNSPECIFIED:
                // No restrictions. Return the preferred size.
                return preferred;
        }
    }

    public final void updatePaints() {
        // Forward circle
        forwardCirclePaint.setColor(forwardCircleColor);
        forwardCirclePaint.setAntiAlias(true);
        forwardCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Back circle
        backCirclePaint.setColor(backCircleColor);
        backCirclePaint.setAntiAlias(true);
        backCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Number
        numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numberPaint.setColor(numberColor);
        numberPaint.setStyle(Paint.Style.FILL);
        numberPaint.setTextSize(numbersSize);
        numberPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The image is drawn first, so the circles and number appear on top of it.
        super.onDraw(canvas);

        Paint.FontMetrics metrics = numberPaint.getFontMetrics();

        if(drawCircle){
            // Both radii come from the width, and the back circle is drawn first. Example: width
            // 100, back padding 0 and forward padding 6 give radii 50 and 44, leaving a 6-pixel
            // ring of the back color.
            canvas.drawCircle(getMeasuredWidth() / 2f, getMeasuredHeight() / 2f, getMeasuredWidth() / 2f - backCirclePadding, backCirclePaint);
            canvas.drawCircle(getMeasuredWidth() / 2f, getMeasuredHeight() / 2f, getMeasuredWidth() / 2f - forwardCirclePadding, forwardCirclePaint);
        }
        // The offset (descent - ascent) / 2 - descent puts the text's vertical middle at the view
        // center. Example: ascent -30 and descent 8 give 11, so the baseline sits 11 pixels below
        // center.
        if(drawNumber) canvas.drawText(numbersText, getMeasuredWidth() / 2f + numberTranslationXLeft - numberTranslationXRight, getMeasuredHeight() / 2f + ((metrics.descent - metrics.ascent) / 2 - metrics.descent) + numberTranslationYTop-numberTranslationYBottom, numberPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size computed by super is overridden by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The preferred size is just the padding, so under AT_MOST the view shrinks to its padding
        // unless the parent sets an exact size.
        int templateMinWidth = Math.round(getPaddingLeft() + getPaddingRight());
        int templateMinHeight = Math.round(getPaddingTop() + getPaddingBottom());

        int width = measureSpec(templateMinWidth, widthMeasureSpec);
        int height = measureSpec(templateMinHeight, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /** Getters and setters */
    public int getBackCircleColor() {
        return backCircleColor;
    }

    public void setBackCircleColor(int backCircleColor) {
        this.backCircleColor = backCircleColor;

        updatePaints();
        invalidate();
    }

    public int getForwardCircleColor() {
        return forwardCircleColor;
    }

    public void setForwardCircleColor(int forwardCircleColor) {
        this.forwardCircleColor = forwardCircleColor;

        updatePaints();
        invalidate();
    }

    public void setNumberColor(int shaderColor) {
        this.numberColor = shaderColor;

        updatePaints();
        invalidate();
    }

    public void setNumberText(String numberText) {
        this.numbersText = numberText;

        // Rebuilding the paints is not needed for the text itself, but it also reapplies the
        // current number color and size.
        updatePaints();
        invalidate();
    }

    /**
     * The offsets are read directly in onDraw, so a redraw is enough and no paint needs
     * rebuilding.
     */
    public void setNumberTranslationYTop(int numberTranslationYTop) {
        this.numberTranslationYTop = numberTranslationYTop;
        invalidate();
    }

    public void setNumberTranslationYBottom(int numberTranslationYBottom) {
        this.numberTranslationYBottom = numberTranslationYBottom;
        invalidate();
    }

    public void setNumberTranslationXRight(int numberTranslationXRight) {
        this.numberTranslationXRight = numberTranslationXRight;
        invalidate();
    }

    public void setNumberTranslationXLeft(int numberTranslationXLeft) {
        this.numberTranslationXLeft = numberTranslationXLeft;
        invalidate();
    }

    /**
     * Only the paint changes and the field keeps its old color. The next updatePaints, for example
     * from setNumberText, puts the field's color back.
     */
    public void setupForwardCircleColor(int color) {
        forwardCirclePaint.setColor(color);
        invalidate();
    }

    public void setupBackCircleColor(int color) {
        backCirclePaint.setColor(color);
        invalidate();
    }
}
