/*
 * Draws a black stroke-only circle at currentPoint. The circle's radius is two thirds of
 * selectorRadiusPx, so the default 27 gives about 17.8 px. A new point repaints the view at once.
 * A new radius only takes effect at the next redraw.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;

/**
 * The ring that marks the picked point on the colour wheel.
 */
public class SelectorView extends View {

    public Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float selectorRadiusPx = 27;
    public PointF currentPoint = new PointF();

    public SelectorView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.BLACK);
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setSelectorRadiusPx(float radius) {
        this.selectorRadiusPx = radius;
    }

    public void setCurrentPoint(PointF point) {
        // Copies the coordinates into the kept point, so the caller may reuse its PointF.
        currentPoint.set(point);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawCircle(currentPoint.x, currentPoint.y, selectorRadiusPx * 0.66f, ringPaint);
    }
}
