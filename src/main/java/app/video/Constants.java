/*
 * Declares an empty final class with no members at all.
 */
package app.video;

public final class Constants {
}
