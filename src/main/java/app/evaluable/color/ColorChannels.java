/*
 * Converts between integer color channels in 0..255 and unit doubles in 0..1; toUnit and toChannel
 * simply forward to the checked conversions.
 */
package app.evaluable.color;

public final class ColorChannels {

    public static final double toUnit(final int channel) {
        return channelToUnit(channel);
    }

    public static final int toChannel(final double unit) {
        return unitToChannel(unit);
    }

    public static final double channelToUnit(final int channel) throws IllegalArgumentException {
        if (channel >= 0 && channel < 256) {
            // Dividing by 255 maps 0 to 0.0 and 255 to 1.0, and 128 gives about 0.502.
            return (double) channel / 255.0f;
        } else {
            throw new IllegalArgumentException("Value out of channel range 0..255");
        }
    }

    public static final int unitToChannel(final double unit) throws IllegalArgumentException {
        if (unit < 0.0 || unit > 1.0) {
            throw new IllegalArgumentException();
        } else {
            // Adding 0.5 before the int cast rounds to the nearest channel, so 0.5 gives 127.5 +
            // 0.5 = 128.
            return (int)(unit * 255.0f + 0.5f);
        }
    }

}
