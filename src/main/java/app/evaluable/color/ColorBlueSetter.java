/*
 * Singleton expression function named setColorBlue, built on ColorSetFunction with
 * ColorBlueComponentSetter.OooO0oO; getName returns the NAME constant.
 */
package app.evaluable.color;

import com.yandex.div.evaluable.function.ColorBlueComponentSetter;

public final class ColorBlueSetter extends ColorSetFunction {

    public static final ColorBlueSetter INSTANCE = new ColorBlueSetter();

    public static final String NAME = "setColorBlue";

    private ColorBlueSetter() {
        super(ColorBlueComponentSetter.OooO0oO);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
