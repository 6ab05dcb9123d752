/*
 * Draws a progress indicator over an image, either as a circular arc (shape 1) or as a rounded
 * rectangle whose height follows the value (shape 2), with an optional centred percentage. init
 * reads the XML attributes once and initPaints configures the shared paints. onMeasure sizes the
 * view and calls updateBounds to lay out arcRect and roundRect. onDraw then turns currentValue and
 * maxValue into a sweep angle or a rectangle top through computeSweepAngle and updateRoundRect.
 * The value, maximum and colour setters redraw, while the padding setters only take effect at the
 * next measure.
 */
package app.badge;

import progressview.library.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

public class ProgressView extends AppCompatImageView {
    /**
     * Divisor for the sweep angle, the linear fill scale and the percent, so it must be nonzero
     * for those results to be finite.
     */
    public float maxValue = 100;

    public RectF arcRect;
    public RectF roundRect;
    public int progressColor = -1442840576;
    public int backColor = Color.GRAY;
    public Paint backPaint;
    public Paint progressPaint;
    public Paint fillPaint;
    public float currentValue = 0;
    public float angleScale;
    public float linearScale;
    public float cornerRadiusX;
    public float cornerRadiusY;
    /**
     * Unfilled top of roundRect, saved by updateBounds. updateRoundRect overwrites roundRect.top
     * on every draw, and without this copy each draw would scale from the previous fill level.
     */
    public float rectTop;
    public Paint percentPaint;
    public int percentTextSize;
    public boolean drawEnabled;
    public int percentTextColor;
    public boolean drawPercents;
    /**
     * Reverses the fill: the arc sweeps the remaining part of the range, and the rectangle is cut
     * from the top instead of rising from the bottom.
     */
    public boolean reverseProgress = false;

    public int getProgressColor() {
        return progressColor;
    }

    /**
     * Sets the colour on both the stroke paint and the fill paint so that either shape shows it.
     */
    public ProgressView setProgressColor(int value) {
        this.progressColor = value;
        this.progressPaint.setColor(value);
        this.fillPaint.setColor(value);
        invalidate();
        return this;
    }

    public float wheelWidth;
    public float getWheelWidth() {
        return wheelWidth;
    }

    public boolean showBackground;
    public ProgressView getView() {
        return this;
    }

    public float progressShapePaddingTop;
    public float progressShapePaddingBottom;
    public float progressShapePaddingLeft;
    public float progressShapePaddingRight;
    public float progressOffset;
    public float startAngle;
    /**
     * Chooses what onDraw paints: 1 draws the background and progress arcs, 2 draws the filled
     * rounded rectangle, and any other value draws neither, though the percentage text can still
     * appear.
     */
    public int progressShape;
    public Typeface percentTypeface;
    public int circleRadius;

    /**
     * Sets the same defaults but reads no attributes and skips initPaints, so the paints keep
     * their default settings until onSizeChanged configures them.
     */
    public ProgressView(Context context) {
        super(context);
        progressShape = 1;
        circleRadius = 80;
        wheelWidth = 20;
        showBackground = true;
        progressShapePaddingTop = 0;
        progressShapePaddingBottom = 0;
        progressShapePaddingLeft = 0;
        progressShapePaddingRight = 0;
        progressOffset = 0;
        progressColor = -1442840576;
        backColor = Color.GRAY;
        percentPaint = new Paint();
        fillPaint = new Paint();
        this.progressPaint = new Paint();
        this.backPaint = new Paint();
        roundRect = new RectF();
        arcRect = new RectF();
        maxValue = 100;
        currentValue = 0;
        startAngle = 270;
        percentTextColor = Color.BLACK;
        drawPercents = false;
        drawEnabled = true;
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressShape = 1;
        circleRadius = 80;
        wheelWidth = 20;
        showBackground = true;
        progressShapePaddingTop = 0;
        progressShapePaddingBottom = 0;
        progressShapePaddingLeft = 0;
        progressShapePaddingRight = 0;
        progressOffset = 0;
        progressColor = -1442840576;
        backColor = Color.GRAY;
        percentPaint = new Paint();
        fillPaint = new Paint();
        this.progressPaint = new Paint();
        this.backPaint = new Paint();
        roundRect = new RectF();
        arcRect = new RectF();
        maxValue = 100;
        currentValue = 0;
        startAngle = 270;
        percentTextColor = Color.BLACK;
        drawPercents = false;
        drawEnabled = true;
        this.init(context, attrs);
    }

    /**
     * angleScale is 360 / maxValue, and the result is value times that, or (maxValue - value)
     * times it when reversed. With maxValue 100, value 25 gives 90 degrees, or 270 when reversed.
     * Passing maxValue itself gives the full 360 used for the background ring.
     */
    public final float computeSweepAngle(float value, boolean reversed) {
        angleScale = 360f / maxValue;
        return reversed ? (maxValue - value) * angleScale : value * angleScale;
    }

    // Moves the top edge of the filled rectangle so its height reflects the value.
    public final RectF updateRoundRect(float value, boolean reversed) {
        // Spreads the padded height over maxValue. With rectTop 0, bottom 200 and maxValue 100 the
        // scale is 2, so value 30 puts the top at 140, or at 60 when reversed. The returned object
        // is the shared roundRect.
        linearScale = (roundRect.bottom - rectTop) / maxValue;
        if (reversed) {
            roundRect.top = rectTop + (value * linearScale);
        } else {
            roundRect.top = roundRect.bottom - (value * linearScale);
        }
        return roundRect;
    }

    public ProgressView setMaxValue(int maxValue){
        this.maxValue = maxValue;
        invalidate();
        return this;
    }

    /**
     * Resolves one dimension from the desired size i and the spec i2. AT_MOST gives the smaller of
     * the two, EXACTLY gives the spec size, and UNSPECIFIED gives the desired size. For example, a
     * desired 40 against AT_MOST 300 gives 40.
     */
    public final int measureDimension(int i, int i2) {
        int mode = MeasureSpec.getMode(i2);
        i2 = MeasureSpec.getSize(i2);
        if (mode == MeasureSpec.AT_MOST) {
            if (i < i2) {
                return i;
            }
            return i2;
        } else if (mode == MeasureSpec.EXACTLY) {
            return i2;
        } else {
            return i;
        }
    }

    /**
     * The value is not clamped to 0..maxValue. For example, 150 with a maximum of 100 gives a
     * percent of 150 and a sweep of 540 degrees.
     */
    public ProgressView setCurrentValue(int currentValue){
        this.currentValue = currentValue;
        invalidate();
        return this;
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(int value) {
        this.circleRadius = value;
    }

    public float getProgressShapePaddingBottom() {
        return progressShapePaddingBottom;
    }

    public ProgressView setProgressShapePaddingBottom(float progressShapePaddingBottom) {
        this.progressShapePaddingBottom = progressShapePaddingBottom;
        return this;
    }

    public float getProgressShapePaddingLeft() {
        return progressShapePaddingLeft;
    }

    public ProgressView setProgressShapePaddingLeft(float progressShapePaddingLeft) {
        this.progressShapePaddingLeft = progressShapePaddingLeft;
        return this;
    }

    public float getProgressShapePaddingRight() {
        return progressShapePaddingRight;
    }

    public ProgressView setProgressShapePaddingRight(float progressShapePaddingRight) {
        this.progressShapePaddingRight = progressShapePaddingRight;
        return this;
    }

    public float getProgressShapePaddingTop() {
        return progressShapePaddingTop;
    }

    public ProgressView setProgressShapePaddingTop(float progressShapePaddingTop) {
        this.progressShapePaddingTop = progressShapePaddingTop;
        return this;
    }

    public ProgressView setProgressShapePadding(float progressShapePadding) {
        this.progressShapePaddingLeft = progressShapePadding;
        this.progressShapePaddingTop = progressShapePadding;
        this.progressShapePaddingRight = progressShapePadding;
        this.progressShapePaddingBottom = progressShapePadding;
        return this;
    }

    /**
     * Fits both shapes inside the padding at the measured size. The arc rectangle is inset a
     * further half wheelWidth because the stroke is centred on its path. With width 200, no
     * padding and wheelWidth 20, the arc runs from 10 to 190, so the stroke covers 0 to 200.
     */
    public final void updateBounds() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        arcRect.set(progressShapePaddingLeft + (wheelWidth / 2), progressShapePaddingTop + (wheelWidth / 2), ((float) width) - (progressShapePaddingRight + (wheelWidth / 2)), ((float) height) - ((wheelWidth / 2) + progressShapePaddingBottom));
        roundRect.set(progressShapePaddingLeft, progressShapePaddingTop, ((float) width) - progressShapePaddingRight, ((float) height) - progressShapePaddingBottom);
        rectTop = roundRect.top;
    }

    /**
     * Only the text paint is recreated; the other three paints are reused and reconfigured. Both
     * arc paints stroke at wheelWidth, which matches the half-width inset in updateBounds.
     */
    public final void initPaints(){
        percentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.percentPaint.setColor(percentTextColor);
        this.percentPaint.setStyle(Paint.Style.FILL);
        this.percentPaint.setTextSize(percentTextSize);
        this.percentPaint.setTextAlign(Paint.Align.CENTER);

        this.percentPaint.setTypeface(percentTypeface);

        this.progressPaint.setColor(progressColor);
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(wheelWidth);


        this.backPaint.setColor(backColor);
        this.backPaint.setAntiAlias(true);
        this.backPaint.setStyle(Paint.Style.STROKE);
        this.backPaint.setStrokeWidth(wheelWidth);

        this.fillPaint.setColor(progressColor);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Reads the XML attributes, passing the current field value as the default where one is given,
     * and then configures the paints. The array is recycled in the finally block even if a read
     * throws.
     */
    public final void init(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ProgressView);
        try {
            this.progressShape = typedArray.getInt(R.styleable.ProgressView_pv_progressShape, this.progressShape);
            this.cornerRadiusX = typedArray.getFloat(R.styleable.ProgressView_pv_rectCornerRoundX, 0);
            this.cornerRadiusY = typedArray.getFloat(R.styleable.ProgressView_pv_rectCornerRoundY, 0);
            this.reverseProgress = typedArray.getBoolean(R.styleable.ProgressView_pv_reverseProgress, this.reverseProgress);
            this.drawPercents = typedArray.getBoolean(R.styleable.ProgressView_pv_drawPercents, this.drawPercents);
            // The dimension is truncated to whole pixels before it is stored, so 20.7 becomes 20.
            this.wheelWidth = (int) typedArray.getDimension(R.styleable.ProgressView_pv_wheelWidth, this.wheelWidth);
            this.progressColor = typedArray.getColor(R.styleable.ProgressView_pv_progressColor, this.progressColor);
            this.backColor = typedArray.getColor(R.styleable.ProgressView_pv_backColor, this.backColor);

            this.maxValue = typedArray.getFloat(R.styleable.ProgressView_pv_maxValue, this.maxValue);
            this.currentValue = typedArray.getFloat(R.styleable.ProgressView_pv_currentProgressValue, this.currentValue);

            // Forced into 0..360, so -30 becomes 0 and 400 becomes 360.
            this.startAngle = clampAngle(typedArray.getFloat(R.styleable.ProgressView_pv_startAngle, this.startAngle));

            this.percentTextSize = typedArray.getDimensionPixelSize(R.styleable.ProgressView_pv_percentTextSize, getResources().getDimensionPixelSize(R.dimen.percent_progress_wheel_text_size));
            this.percentTextColor = typedArray.getColor(R.styleable.ProgressView_pv_percentTextColor, this.percentTextColor);

            this.setProgressShapePaddingLeft(typedArray.getDimensionPixelSize(R.styleable.ProgressView_pv_progressShapePaddingLeft, 0));
            this.setProgressShapePaddingRight(typedArray.getDimensionPixelSize(R.styleable.ProgressView_pv_progressShapePaddingRight, 0));
            this.setProgressShapePaddingTop(typedArray.getDimensionPixelSize(R.styleable.ProgressView_pv_progressShapePaddingTop, 0));
            this.setProgressShapePaddingBottom(typedArray.getDimensionPixelSize(R.styleable.ProgressView_pv_progressShapePaddingBottom, 0));
            // A nonzero uniform padding overrides all four per-side values read above. A value of
            // zero is treated as unset and leaves them as they are.
            if (typedArray.getDimensionPixelSize(R.styleable.ProgressView_pv_progressShapePadding, 0) != 0) {
                this.setProgressShapePadding(typedArray.getDimensionPixelSize(R.styleable.ProgressView_pv_progressShapePadding, 0));
            }

            // If the attribute is absent, percentTypeface stays null and the text paint uses the
            // default typeface.
            if (typedArray.hasValue(R.styleable.ProgressView_pv_percentFontFamily)) {
                percentTypeface = ResourcesCompat.getFont(context, typedArray.getResourceId(R.styleable.ProgressView_pv_percentFontFamily, -1));
            }

        } finally {
            typedArray.recycle();
        }
        initPaints();
    }

    public final float clampAngle(float value) {
        if (value < 0) {
            return 0.0f;
        }

        if (value > 360) {
            return 360.0f;
        }
        return value;
    }

    /**
     * The percentage is drawn before the shape, so where the two overlap the shape covers the
     * text.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawEnabled) {
            if (drawPercents) {
                Paint.FontMetrics fontMetrics = this.percentPaint.getFontMetrics();
                float desiredheight = fontMetrics.descent - fontMetrics.ascent;
                float xoffset = getWidth() / 2.0f;
                // Centres the text box vertically. With ascent -30 and descent 10 the height is
                // 40, so the baseline sits 10 below the centre and the glyphs span from centre-20
                // to centre+20.
                float yoffset = getHeight() / 2.0f + (desiredheight / 2.0f - fontMetrics.descent);
                canvas.drawText(getPercent() + "%", xoffset, yoffset, this.percentPaint);
            }

            if (progressShape == 1){
                // The background ring always sweeps the full 360 degrees, and the progress arc is
                // drawn over it from the same start angle.
                canvas.drawArc(arcRect, startAngle, computeSweepAngle(maxValue, false), false, backPaint);
                canvas.drawArc(arcRect, startAngle, computeSweepAngle(currentValue, reverseProgress), false, progressPaint);
            } else if (progressShape == 2){
                updateRoundRect(currentValue, reverseProgress);
                canvas.drawRoundRect(roundRect, cornerRadiusX, cornerRadiusY, fillPaint);
            }
        }
    }

    /**
     * Truncates toward zero: 1 of 3 gives 33, and 99.9 of 100 gives 99.
     */
    public int getPercent() {
        return (int) ((currentValue / maxValue) * 100);
    }

    /**
     * The desired size is only the view's padding, so under AT_MOST or UNSPECIFIED the view asks
     * for just that. The shape bounds are recomputed from the measured size right after it is set.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureDimension(Math.round(getPaddingLeft() + getPaddingRight()), widthMeasureSpec), measureDimension(Math.round(getPaddingTop() + getPaddingBottom()), heightMeasureSpec));
        updateBounds();
    }

    /**
     * Every size change rebuilds the paints and redraws. For the Context-only constructor, this is
     * the first point where the paints are configured.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initPaints();
        invalidate();
    }

    public void setDraw(boolean draw){
        this.drawEnabled = draw;
        invalidate();
    }

}
