/*
 * A TextView that draws its text as usual and then paints a filled horizontal bar over it with the
 * view's own text Paint, centred left to right.
 */
package app.fraction.game;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class FractionBarView extends TextView {

    public FractionBarView(Context context) {
        super(context);
    }

    public FractionBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FractionBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draws the fraction bar across the vertical middle of the text.
        int centerY = getHeight() / 2;
        // Each side is inset by width / 3.5, so the bar spans about 43% of the width. For example,
        // width 350 gives left 100, right 250 and thickness 6 (100 / 15 truncated). The bar's top
        // edge is at centerY and it grows downward.
        int left = (int) (getWidth() / 3.5f);
        int right = getWidth() - left;
        int thickness = (int) (left / 15.0F);

        canvas.drawRect(left, centerY, right, centerY + thickness, getPaint());
    }
}
