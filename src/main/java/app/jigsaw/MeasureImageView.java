/*
 * An image view that always takes the raw sizes from its parent's measure specs as its measured
 * size, whatever its drawable's proportions are.
 */
package app.jigsaw;

import android.content.Context;
import android.util.AttributeSet;

class MeasureImageView extends androidx.appcompat.widget.AppCompatImageView {
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);

        // Replaces the size that super computed with the spec sizes, in every spec mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),MeasureSpec.getSize(heightMeasureSpec));
    }

    public MeasureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
