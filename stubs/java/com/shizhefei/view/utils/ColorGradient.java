// Stand-in for shizhefei ViewPagerIndicator (com.shizhefei.view.utils), which no registry serves:
// only the members the app calls.
package com.shizhefei.view.utils;

import android.graphics.Color;

/** The colours between two colours in a number of even steps. */
public class ColorGradient {
    private final int startColor;
    private final int endColor;
    private final int steps;

    public ColorGradient(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
    }

    public int getColor(int step) {
        float f = Math.max(0, Math.min(step, steps)) / (float) steps;
        return Color.argb(
                Math.round(Color.alpha(startColor) + (Color.alpha(endColor) - Color.alpha(startColor)) * f),
                Math.round(Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * f),
                Math.round(Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)) * f),
                Math.round(Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * f));
    }
}
