/*
 * Read access to a color plus listener registration, implemented by ColorHolder.
 */
package color;

public interface ColorSource {

    int getColor();

    void addListener(final ColorListener listener);

    void removeListener(final ColorListener listener);

}
