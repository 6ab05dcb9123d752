/*
 * Derives colors from the inherited int color tiles and the inherited brightness: the hue and
 * saturation of tiles stay fixed and only the HSV value changes.
 */
package app.view.gradient;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

public class GradientView extends AbstractColorView {
    public GradientView(Context context) {
        super(context);
    }

    @Override
    public int getColor() {
        float[] hsv = new float[3];
        Color.colorToHSV(this.tiles, hsv);
        hsv[2] = this.brightness;
        return Color.HSVToColor(hsv);
    }

    @Override
    public void applyGradient(Paint paint) {
        float[] hsv = new float[3];
        Color.colorToHSV(this.tiles, hsv);
        hsv[2] = 0.0F;
        int color0 = Color.HSVToColor(hsv);
        hsv[2] = 1.0F;
        int color1 = Color.HSVToColor(hsv);
        paint.setShader(new LinearGradient(0.0F, 0.0F, this.getWidth(), this.getHeight(), color0, color1, Shader.TileMode.CLAMP));
    }

    @Override
    public float getBrightness(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    public GradientView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
