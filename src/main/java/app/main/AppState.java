package app.main;

import app.res.R;

import android.graphics.Bitmap;

/**
 * Global mutable state shared across the app with no synchronization.
 */
public class AppState {
    /**
     * Set when the settings screen closes; the colouring home then shows one pending prompt.
     */
    public static boolean pendingAd;
    public static int currentHeight;
    public static int currentColor;
    public static int undoCount;
    public static int maxUndo = 5;
    public static int defaultTolerance = 20;
    public static int defaultRadius = 50;
    public static int strokeCount;
    public static int scrollX = 0;
    public static int scrollY = 0;
    public static boolean zoomed = false;
    public static double scale = 0.0;
    public static boolean smoothEdges = true;
    public static boolean hasChanges = false;
    public static int paletteIndex = 0;
    /**
     * Color resource ids, not color values; resolve them before drawing.
     */
    public static int[] paletteColors = {R.color.black1, R.color.color13, R.color.brown1, R.color.color10, R.color.orange1, R.color.pink1, R.color.purple1, R.color.red1, R.color.white1, R.color.yellow1, R.color.skin, R.color.grey};
    public static int selectedColor = 0;
    public static int defaultWidth = 700;
    public static int defaultHeight = 700;
    public static boolean isLoaded = false;
    public static boolean isDrawing = false;
    public static float brushSize = 30.0f;
    public static int brushAlpha = 50;
    /**
     * pixels holds the painted result and originalPixels the colors matched against. loadPixels
     * allocates both at the bitmap's size.
     */
    public static int[] pixels = null;
    public static int[] originalPixels = null;
    public static Bitmap sourceBitmap = null;
    public static int sourceMode;
    /**
     * Must be nonzero whenever sourceMode is nonzero, since GameSession takes pixel coordinates
     * modulo them.
     */
    public static int sampleWidth;
    public static int sampleHeight;
    public static Bitmap referenceBitmap = null;
    public static int touchSlop = 0;
    public static float offsetX = 0.0f;
    public static float offsetY = 0.0f;
    public static boolean showGrid = true;
    public static int zoomLevel = 0;
    public static int screenWidth = 0;
    /**
     * Unset until GalleryActivity.onCreate assigns it.
     */
    public static int screenHeight;
}
