/*
 * Holds drawing settings as mutable public static fields with defaults, so the whole process
 * shares one copy and any assignment changes it for every reader.
 */
package app.coloring2;

public class DrawConfig {
    public static int canvasWidth = 700;
    public static int canvasHeight = 700;
    public static int penSize = 30;
    public static float textSize = 30;
    public static int maxHistory = 50;
    public static int toolSize = 50;
    public static double zoomLevel = 0;
    /**
     * Has no default palette; it stays null until something assigns it.
     */
    public static int[] palette = null;
    public static int undoLimit = 5;
    public static int brushStyle = 0;
    public static int eraserMode = 0;
    public static int fillStyle = 0;
    public static int shapeMode = 0;
    public static float opacity = 0;
    public static boolean useShadow = false;
    public static boolean snapToGrid = false;
    public static int gridSize = 0;
    public static float spacing = 0;
    public static boolean fillEnabled = false;
    public static boolean smoothing = true;
    public static int alpha = 0;
    public static int gapX = 0;
    public static int gapY = 0;
    public static int retries = 0;
    public static boolean showGrid = false;
    public static int hintMode = 0;
}
