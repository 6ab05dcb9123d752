/*
 * One mutable static int shared across the process, starting at zero.
 */
package app.resource;

public class GlobalState {
    public static int sharedValue = 0;
}
