/*
 * Declares an empty final class in app.loader; it has no members.
 */
package app.loader;

public final class LoaderConstants {
}
