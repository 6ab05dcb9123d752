/*
 * Static values shared by all balloons and fields. Screen size, balloon width and defaultFrames
 * must be set before any Balloon is built.
 */
package app.balloon;

public class GameState
{
    public static int screenWidth;
    public static int screenHeight;
    public static boolean popEnabled;
    public static boolean touched = true;
    public static int poppedCount;

    public static int balloonWidth;
    public static int defaultFrames;
}
