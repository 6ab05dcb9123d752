/*
 * Singleton expression function named getColorAlpha, built on the ColorGetFunction base with
 * ColorAlphaComponentGetter.OooO0oO; getName returns the NAME constant.
 */
package app.evaluable.color;

import com.yandex.div.evaluable.function.ColorAlphaComponentGetter;

public final class ColorAlphaGetter extends ColorGetFunction {

    public static final ColorAlphaGetter INSTANCE = new ColorAlphaGetter();

    public static final String NAME = "getColorAlpha";

    private ColorAlphaGetter() {
        super(ColorAlphaComponentGetter.OooO0oO);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
