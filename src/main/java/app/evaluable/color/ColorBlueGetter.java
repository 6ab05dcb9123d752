/*
 * Singleton expression function named getColorBlue, built on ColorGetFunction with
 * ColorBlueComponentGetter.OooO0oO; getName returns the NAME constant.
 */
package app.evaluable.color;

import com.yandex.div.evaluable.function.ColorBlueComponentGetter;

public final class ColorBlueGetter extends ColorGetFunction {

    public static final ColorBlueGetter INSTANCE = new ColorBlueGetter();

    public static final String NAME = "getColorBlue";

    private ColorBlueGetter() {
        super(ColorBlueComponentGetter.OooO0oO);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
