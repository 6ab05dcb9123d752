/*
 * Holds a single shared, mutable static integer, defaultState, which starts at 1.
 */
package app.image;

public class ImageDefaults {
    public static int defaultState = 1;
}
