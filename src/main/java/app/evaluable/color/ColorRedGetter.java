/*
 * Singleton expression function named getColorRed, built on ColorGetFunction with
 * ColorRedComponentGetter.OooO0oO; getName returns the NAME constant.
 */
package app.evaluable.color;

import com.yandex.div.evaluable.function.ColorRedComponentGetter;

public final class ColorRedGetter extends ColorGetFunction {

    public static final ColorRedGetter INSTANCE = new ColorRedGetter();

    public static final String NAME = "getColorRed";

    private ColorRedGetter() {
        super(ColorRedComponentGetter.OooO0oO);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
