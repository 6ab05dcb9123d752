/*
 * Keeps fill-related state in mutable public static fields shared across the process: pixel
 * arrays, a source bitmap, and grid and cell sizes, each at its default until assigned.
 */
package app.coloring2;

import android.graphics.Bitmap;

public class FillState {
    /**
     * Both pixel arrays start null and hold nothing until assigned.
     */
    public static int[] workPixels = null;
    public static int defaultWidth = 700;
    public static int defaultHeight = 700;
    public static int brushSize = 20;
    public static int strokeWidth = 50;
    public static int sampleStep = 70;
    public static int pixelOffset = 0;
    public static float scale = 30;
    public static Bitmap sourceBitmap = null;
    public static int gridOffsetX = 0;
    public static int gridOffsetY = 0;
    public static int cellWidth = 0;

    public static int[] originalPixels = null;
    public static int sampleLeft = 0;
    public static int sampleRight = 0;
    public static int cellHeight = 0;
    public static boolean drawing = false;
    public static int useBitmap = 0;
    public static int cellSize = 0;
    public static float zoom = 0;
    public static double scaleFactor = 0;
    public static float offsetY = 0;
    public static int cellDensity = 0;
}
