package app.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.View;

/**
 * The colour wheel itself: hue around the centre, saturation from the centre (white) to the rim,
 * laid out as ColorWheelView.colorAt reads it.
 */
public class WheelBackgroundView extends View {

    public Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelBackgroundView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) * 0.5f;
        if (radius <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + width * 0.5f;
        float centerY = getPaddingTop() + height * 0.5f;
        // Hue 0 at the right, growing counter-clockwise on screen, as colorAt computes it.
        int[] hues = new int[13];
        float[] hsv = {0, 1, 1};
        for (int i = 0; i < hues.length; i++) {
            hsv[0] = (360 - i * 30) % 360;
            hues[i] = Color.HSVToColor(hsv);
        }
        Shader sweep = new SweepGradient(centerX, centerY, hues, null);
        Shader saturation = new RadialGradient(centerX, centerY, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(sweep, saturation, PorterDuff.Mode.SRC_OVER));
        canvas.drawCircle(centerX, centerY, radius, wheelPaint);
    }
}
