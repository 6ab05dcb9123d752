/*
 * Callback that receives the new color plus two caller-defined flags, which ColorHolder passes
 * through unchanged.
 */
package color;

public interface ColorListener {

    void onColorChanged(final int color, final boolean firstFlag, final boolean secondFlag);

}
