/*
 * Draws a small count badge in one corner of an image view, either over an icon drawable or as a
 * filled circle, with centered text showing the numeric value or a hint string. Attributes read in
 * init feed the paints that initPaints builds. updateLayout turns gravity, badge size and spacing
 * into a bounds rectangle and a center, and it is recomputed on each measure. onDraw then places
 * the text from that center and paints the chosen shape.
 */
package app.badge;

import lib.badge.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

public class BadgeView extends AppCompatImageView {

    /**
     * Only the four exact corner combinations are handled by updateLayout; any other value leaves
     * the center and bounds as they were.
     */
    public int gravity = Gravity.BOTTOM | Gravity.LEFT;
    // 0 draws the icon drawable, 1 draws a filled circle
    public int shape = 1;
    public float centerX, centerY;
    public Paint textPaint, backgroundPaint, forwardPaint;
    public int badgeWidth, badgeHeight;
    public float textX, textY;
    public int textColor = Color.WHITE;
    public int textSize;
    /**
     * Kept as a decimal string so it can be drawn directly; increment, decrement and getBadgeValue
     * parse it back to an int.
     */
    public String value = "0";
    public int backgroundColor = Color.RED;
    public int disableBackgroundColor = Color.BLACK;
    public Typeface typeface;
    public int horizontalSpace = 0;
    public int verticalSpace = 0;
    public String hintText = "!";
    public boolean showHint = false;
    public boolean showForward = false;
    public int forwardColor;
    public int left, right, top, bottom;
    public Drawable iconDrawable;

    /**
     * Reads no XML attributes, so the paints are built with a text size of 0 and no typeface until
     * fields are set and initPaints runs again.
     */
    public BadgeView(Context context) {
        super(context);
        initPaints();
        updateLayout();
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Puts the baseline half the text height below the center so the glyphs sit vertically
     * centered. With centerY 10 and a bounds height of 8, textY becomes 14. The text is measured
     * as currently shown, so a hint and a value give different offsets.
     */
    public final void updateTextPosition() {
        Rect bounds = new Rect();

        String text = showHint ? hintText : value;
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        textY = centerY + bounds.height() * 0.5f;
        textX = centerX;
    }

    /**
     * Clears hint mode so the new number is what gets drawn.
     */
    public void decrement(int delta) {
        showHint = false;
        value = String.valueOf(Integer.parseInt(value) - delta);
        invalidate();
    }

    public void increment(int delta) {
        showHint = false;
        value = String.valueOf(Integer.parseInt(value) + delta);
        invalidate();
    }


    /**
     * The paints copy their colors when created, so they are rebuilt for the new color to take
     * effect.
     */
    public BadgeView setBadgeBackgroundColor(int colorResId) {
        backgroundColor = colorResId;
        initPaints();
        invalidate();
        return this;
    }

    public BadgeView setHintText(String hintText) {
        showHint = true;
        this.hintText = hintText;
        invalidate();
        return this;
    }

    public BadgeView setValue(int newValue) {
        showHint = false;
        value = String.valueOf(newValue);
        invalidate();
        return this;
    }

    public BadgeView setShowForward(boolean show) {
        showForward = show;
        invalidate();
        return this;
    }

    /**
     * Centers and edges are measured from the view's measured size. At TOP|RIGHT with a width of
     * 100, badgeWidth 20 and horizontalSpace 4, centerX is 100 - 10 - 4 = 86, left is 76 and right
     * is 96. Before the first measure the sizes are 0, so a right or bottom badge is placed off
     * its final position until onMeasure calls this again.
     */
    public final void updateLayout() {
        if (gravity == (Gravity.TOP | Gravity.RIGHT)) {
            centerX = getMeasuredWidth() - badgeWidth / 2f - horizontalSpace;
            centerY = badgeHeight / 2f + verticalSpace;
            left = getMeasuredWidth() - badgeWidth - horizontalSpace;
            top = verticalSpace;
            right = getMeasuredWidth() - horizontalSpace;
            bottom = badgeHeight + verticalSpace;
        }
        if (gravity == (Gravity.BOTTOM | Gravity.RIGHT)) {
            centerX = getMeasuredWidth() - badgeWidth / 2f - horizontalSpace;
            centerY = getMeasuredHeight() - badgeHeight / 2f - verticalSpace;
            left = getMeasuredWidth() - badgeWidth - horizontalSpace;
            top = getMeasuredHeight() - badgeHeight - verticalSpace;
            right = getMeasuredWidth() - horizontalSpace;
            bottom = getMeasuredHeight() - verticalSpace;
        }
        if (gravity == (Gravity.TOP | Gravity.LEFT)) {
            centerX = badgeWidth / 2f + horizontalSpace;
            centerY = badgeHeight / 2f + verticalSpace;
            left = horizontalSpace;
            top = verticalSpace;
            right = badgeWidth + horizontalSpace;
            bottom = badgeHeight + verticalSpace;
        }

        if (gravity == (Gravity.BOTTOM | Gravity.LEFT)) {
            centerX = badgeWidth / 2f + horizontalSpace;
            centerY = getMeasuredHeight() - badgeHeight / 2f - verticalSpace;
            left = horizontalSpace;
            top = getMeasuredHeight() - badgeHeight - verticalSpace;
            right = badgeWidth + horizontalSpace;
            bottom = getMeasuredHeight() - verticalSpace;
        }
    }

    /**
     * Builds new Paint objects from the current field values, replacing any color that
     * setupBadgeBackground set directly on backgroundPaint.
     */
    public final void initPaints() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(typeface);


        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);


        forwardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        forwardPaint.setColor(forwardColor);
        forwardPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * Each current field value is the default for a missing attribute. The text size and forward
     * color fall back to library resources.
     */
    public final void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BadgeView);
        try {
            gravity = array.getInt(R.styleable.BadgeView_bv_badgeGravity, gravity);
            shape = array.getInt(R.styleable.BadgeView_bv_badgeShape, shape);

            badgeWidth = array.getDimensionPixelSize(R.styleable.BadgeView_bv_badgeWidth, badgeWidth);
            badgeHeight = array.getDimensionPixelSize(R.styleable.BadgeView_bv_badgeHeight, badgeHeight);

            horizontalSpace = array.getDimensionPixelSize(R.styleable.BadgeView_bv_horizontalSpace, horizontalSpace);
            verticalSpace = array.getDimensionPixelSize(R.styleable.BadgeView_bv_verticalSpace, verticalSpace);

            textColor = array.getColor(R.styleable.BadgeView_bv_badgeTextColor, textColor);
            textSize = array.getDimensionPixelSize(R.styleable.BadgeView_bv_badgeTextSize, getResources().getDimensionPixelSize(R.dimen.counter_txt_size));

            backgroundColor = array.getColor(R.styleable.BadgeView_bv_badgeBackColor, backgroundColor);

            forwardColor = array.getColor(R.styleable.BadgeView_bv_badgeForwardColor, getResources().getColor(R.color.badgeForwardColor));

            disableBackgroundColor = array.getColor(R.styleable.BadgeView_bv_badgeDisableBackColor, disableBackgroundColor);

            iconDrawable = array.getDrawable(R.styleable.BadgeView_bv_iconDrawable);

            if (array.hasValue(R.styleable.BadgeView_bv_badgeFontFamily)) {
                typeface = ResourcesCompat.getFont(context, array.getResourceId(R.styleable.BadgeView_bv_badgeFontFamily, -1));
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            array.recycle();
        }
        // The paints are built only after every attribute has been read, because they capture the
        // colors, size and typeface at creation.
        initPaints();
        updateLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text position is recomputed on every draw, since the value, the hint or the center may
        // have changed since the last one.
        updateTextPosition();
        switch (shape) {
            case 0:
                // A missing icon still gets its text and forward overlay drawn.
                if (iconDrawable != null) {
                    iconDrawable.setBounds(left, top, right, bottom);
                    iconDrawable.draw(canvas);
                }

                canvas.drawText(showHint ? hintText : value, textX, textY, textPaint);
                if (showForward) {
                    // The forward circle is drawn last, over the text. The integer division rounds
                    // the radius down, so a width of 21 gives 10.
                    canvas.drawCircle(centerX, centerY, badgeWidth / 2, forwardPaint);
                }
                break;
            case 1:
                canvas.drawCircle(centerX, centerY, badgeWidth / 2, backgroundPaint);
                canvas.drawText(showHint ? hintText : value, textX, textY, textPaint);
                if (showForward) {
                    canvas.drawCircle(centerX, centerY, badgeWidth / 2, forwardPaint);
                }
                break;
        }
    }

    /**
     * Measured size is known only after super.onMeasure, so the corner placement is refreshed
     * here.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateLayout();
    }

    public int getBadgeBackgroundColor() {
        return backgroundColor;
    }

    public int getBadgeValue() {
        return Integer.parseInt(value);
    }

    public BadgeView getView() {
        return this;
    }

    /**
     * Changes only the paint, not backgroundColor, so getBadgeBackgroundColor still returns the
     * earlier color and the next initPaints restores it.
     */
    public void setupBadgeBackground(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public int getDisableBackgroundColor() {
        return disableBackgroundColor;
    }
}
