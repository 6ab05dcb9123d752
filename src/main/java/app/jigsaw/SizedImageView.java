/*
 * An image view that, once a drawable is set, measures to its public width and height fields, and
 * otherwise measures normally; on every draw it logs those fields and the canvas size.
 */
package app.jigsaw;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;

public class SizedImageView extends androidx.appcompat.widget.AppCompatImageView {
    public int width=0;
    public int height=0;
    public boolean sizeFixed=true;

    public int marginTop=0;
    public int marginLeft=0;

    public SizedImageView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Log.wtf("SizedImageView", "SizedImageView size : w " + width + " h : " + height);
        Log.wtf("SizedImageView", "SizedImageView Canvas size : w " + canvas.getWidth() + " h : " + canvas.getHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (getDrawable() != null) {
            // Both fields start at 0, so unless they are set the view measures 0 by 0 once it has
            // a drawable; the parent's specs are ignored.
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
