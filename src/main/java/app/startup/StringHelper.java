/*
 * Forwards combine to AppState.join, passing base and segment unchanged.
 */
package app.startup;

public final class StringHelper {

    private StringHelper() {
    }

    public static String combine(final String base, final String segment) {
        return AppState.join(base, segment);
    }
}
