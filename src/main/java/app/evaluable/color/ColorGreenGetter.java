/*
 * Singleton expression function named getColorGreen, built on the ColorGetFunction base with
 * ColorGreenComponentGetter.OooO0oO; getName returns the NAME constant.
 */
package app.evaluable.color;

import com.yandex.div.evaluable.function.ColorGreenComponentGetter;

public final class ColorGreenGetter extends ColorGetFunction {

    public static final ColorGreenGetter INSTANCE = new ColorGreenGetter();

    public static final String NAME = "getColorGreen";

    private ColorGreenGetter() {
        super(ColorGreenComponentGetter.OooO0oO);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
