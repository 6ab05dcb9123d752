/*
 * Exposes one boxed Boolean constant, disabled, which is set to false.
 */
package app.startup;

public final class Flags {

    public static final Boolean disabled = false;
}
