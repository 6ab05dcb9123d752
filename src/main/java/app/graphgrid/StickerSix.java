/*
 * Declares an empty final class that holds no fields, methods or behaviour.
 */
package app.graphgrid;

public final class StickerSix {
}
