/*
 * Singleton expression function named setColorRed, built on ColorSetFunction with
 * ColorRedComponentSetter.OooO0oO; getName returns the NAME constant.
 */
package app.evaluable.color;

import com.yandex.div.evaluable.function.ColorRedComponentSetter;

public final class ColorRedSetter extends ColorSetFunction {

    public static final ColorRedSetter INSTANCE = new ColorRedSetter();

    public static final String NAME = "setColorRed";

    private ColorRedSetter() {
        super(ColorRedComponentSetter.OooO0oO);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
