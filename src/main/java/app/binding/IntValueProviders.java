/*
 * Static helper that reads an int by calling the given provider's getValue.
 */
package app.binding;

public final class IntValueProviders {

    public static int readValue(final IntValueProvider provider) {
        return provider.getValue();
    }

}
