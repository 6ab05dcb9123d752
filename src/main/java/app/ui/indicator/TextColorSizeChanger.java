/*
 * Indicator transition listener that blends a tab's text color and size by the transition offset.
 * onTransition finds the tab's TextView, picks a color from a 100-step gradient and interpolates
 * the size between endSize and startSize. The range setters must run first; until they do, color
 * and size are left unchanged.
 */
package app.ui.indicator;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.utils.ColorGradient;

public class TextColorSizeChanger implements com.shizhefei.view.indicator.Indicator.OnTransitionListener {
    public ColorGradient colorGradient;

    /**
     * -1 marks an unset size; onTransition changes the size only when both ends are positive.
     */
    public float startSize = -1.0f;
    public float endSize = -1.0f;
    public float sizeDelta = -1.0f;
    public boolean usePixelSize = false;

    public TextColorSizeChanger() {}

    public TextColorSizeChanger(float startSize, float endSize, int selectedColor, int unSelectedColor) {
        this.setColorRange(selectedColor, unSelectedColor);
        this.setSizeRange(startSize, endSize);
    }

    public final TextColorSizeChanger setColorRange(int selectedColor, int unSelectedColor) {
        // The gradient starts at the unselected color, and onTransition maps offset 0 to 1 onto
        // steps 0 to 100.
        this.colorGradient = new ColorGradient(unSelectedColor, selectedColor, 100);
        return this;
    }

    public final TextColorSizeChanger setSizeRange(float startSize, float endSize) {
        this.usePixelSize = false;
        this.startSize = startSize;
        this.endSize = endSize;
        // Offset 0 gives endSize and offset 1 gives startSize; e.g. startSize 16 and endSize 12
        // give a delta of 4, so offset 0.5 yields 12 + 4 * 0.5 = 14.
        this.sizeDelta = startSize - endSize;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float positionOffset) {
        TextView textView = this.findTextView(view, position);
        if (textView != null) {
            if (this.colorGradient != null) {
                textView.setTextColor(this.colorGradient.getColor((int) (positionOffset * 100.0f)));
            }

            if (this.endSize > 0.0f && this.startSize > 0.0f) {
                if (this.usePixelSize) {
                    // The one-argument call uses sp.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.endSize + this.sizeDelta * positionOffset);
                } else {
                    textView.setTextSize(this.endSize + this.sizeDelta * positionOffset);
                }
            }

        }
    }

    /**
     * Returns the view itself if it is a TextView, else its first direct TextView child, else
     * null; deeper descendants are not searched.
     */
    public TextView findTextView(View view, int position) {
        if (view instanceof TextView) {
            return (TextView) view;
        } else {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;

                for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                    if (viewGroup.getChildAt(i) instanceof TextView) {
                        return (TextView) viewGroup.getChildAt(i);
                    }
                }
            }

            return null;
        }
    }
}
