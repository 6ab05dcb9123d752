/*
 * Singleton expression function named setColorGreen, built on the ColorSetFunction base with
 * ColorGreenComponentSetter.OooO0oO; getName returns the NAME constant.
 */
package app.evaluable.color;

import com.yandex.div.evaluable.function.ColorGreenComponentSetter;

public final class ColorGreenSetter extends ColorSetFunction {

    public static final ColorGreenSetter INSTANCE = new ColorGreenSetter();

    public static final String NAME = "setColorGreen";

    private ColorGreenSetter() {
        super(ColorGreenComponentSetter.OooO0oO);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
