/*
 * Single-method callback that receives an int value.
 */
package util;

public interface IntCallback {

    void onValue(final int value);

}
