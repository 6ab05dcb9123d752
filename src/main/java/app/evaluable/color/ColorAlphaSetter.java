/*
 * Singleton expression function named setColorAlpha, built on the ColorSetFunction base with
 * ColorAlphaComponentSetter.OooO0oO; getName returns the NAME constant.
 */
package app.evaluable.color;

import com.yandex.div.evaluable.function.ColorAlphaComponentSetter;

public final class ColorAlphaSetter extends ColorSetFunction {

    public static final ColorAlphaSetter INSTANCE = new ColorAlphaSetter();

    public static final String NAME = "setColorAlpha";

    private ColorAlphaSetter() {
        super(ColorAlphaComponentSetter.OooO0oO);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
