/*
 * Declares a single-method source of an int, read through getValue.
 */
package app.binding;

public interface IntValueProvider {
    int getValue();
}
