/*
 * Keeps the app's shared state in public static fields that screens read and write directly, with
 * no synchronisation and no reset, so a value stays in place for the life of the process and a
 * later screen sees whatever an earlier one left. The flood fill in GameSession depends on pixels,
 * originalPixels, sourceMode, sampleWidth, sampleHeight, referenceBitmap, defaultWidth and
 * defaultHeight. The gallery screen writes screenWidth and screenHeight, and its grid reads
 * screenHeight.
 */
package app.main;

import app.res.R;

import android.graphics.Bitmap;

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
    public static float scale = 30;
    public static boolean smoothEdges = true;
    public static boolean hasChanges = false;
    public static int paletteIndex = 0;
    /**
     * Holds colour resource ids from R.color, not ARGB values, so each entry must be resolved
     * through the app's resources before it is used as a paint colour.
     */
    public static int[] paletteColors = {R.color.black1, R.color.color13, R.color.brown1, R.color.color10, R.color.orange1, R.color.pink1, R.color.purple1, R.color.red1, R.color.white1, R.color.yellow1, R.color.skin, R.color.grey};
    public static int selectedColor = 0;
    /**
     * GameSession's two-int constructor takes its fill size from defaultWidth and defaultHeight,
     * so pixels must already hold defaultWidth × defaultHeight entries before that session fills;
     * at 700 × 700 that is 490000.
     */
    public static int defaultWidth = 700;
    public static int defaultHeight = 700;
    public static boolean isLoaded = false;
    public static boolean isDrawing = false;
    public static int brushSize = 20;
    public static int brushAlpha = 50;
    /**
     * The fill target: GameSession.loadPixels allocates it in row-major order (index = y × width +
     * x) at the loaded bitmap's size, and fillSpan writes painted colours into it.
     */
    public static int[] pixels = null;
    /**
     * A copy of pixels taken at load time; matchesColor compares against it, so painting never
     * changes which pixels count as matching during a fill.
     */
    public static int[] originalPixels = null;
    public static Bitmap sourceBitmap = null;
    /**
     * When nonzero, fillSpan copies pixels from referenceBitmap, tiled by sampleWidth and
     * sampleHeight, instead of painting the flat fill colour.
     */
    public static int sourceMode;
    /**
     * Used as a modulus in fillSpan, so sampleWidth and sampleHeight must be positive whenever
     * sourceMode is nonzero; with sampleWidth 32, image column 50 samples column 18.
     */
    public static int sampleWidth;
    public static int sampleHeight;
    /**
     * Must be at least sampleWidth × sampleHeight, since getPixel is called with coordinates up to
     * one less than each; while it is null and sourceMode is nonzero, fillSpan writes nothing into
     * pixels.
     */
    public static Bitmap referenceBitmap = null;
    public static int touchSlop = 0;
    public static float offsetX = 0.0f;
    public static float offsetY = 0.0f;
    public static boolean showGrid = false;
    public static double zoomLevel = 0;
    /**
     * Set by GalleryActivity.onCreate from DisplayUtils before its grid adapter reads
     * screenHeight.
     */
    public static int screenWidth = 0;
    public static int screenHeight;

    // The fill state of the colouring and doodle screens (once AppState); pixels is their fill target.
    public static int strokeWidth = 50;
    public static int sampleStep = 70;
    public static int pixelOffset = 0;
    public static int gridOffsetX = 0;
    public static int gridOffsetY = 0;
    public static int cellWidth = 0;
    public static int overlayHeight = 0;
    public static int overlayWidth = 0;
    public static int cellHeight = 0;
    public static boolean drawing = false;
    public static int useBitmap = 0;
    public static int cellSize = 0;
    public static float zoom = 0;
    public static double scaleFactor = 0;
    public static int cellDensity = 0;

    // Drawing settings (once AppState). The 700x700 default matches defaultWidth and defaultHeight.
    public static int canvasWidth = 700;
    public static int canvasHeight = 700;
    public static int penSize = 30;
    public static float textSize = 30;
    public static int maxHistory = 50;
    public static int toolSize = 50;
    public static int[] palette = null;
    public static int undoLimit = 5;
    public static int brushStyle = 0;
    public static int eraserMode = 0;
    public static int fillStyle = 0;
    public static int shapeMode = 0;
    public static int opacity = 0;
    public static boolean useShadow = false;
    public static boolean snapToGrid = false;
    public static int gridSize = 0;
    public static float spacing = 0;
    public static boolean fillEnabled = false;
    public static boolean smoothing = true;
    public static float alpha = 0;
    public static int gapX = 0;
    public static int gapY = 0;
    public static int retries = 0;
    public static int hintMode = 0;

    // Brush, tool and canvas state of the drawing screens (once AppState).
    public static int width = 700;
    public static int height = 700;
    public static int[] snapshotPixels = null;
    public static int color;
    public static int brushColor = 0xFF000000;
    public static int penColor;
    public static int strokeColor;
    public static int FillColor;
    public static int colorIndex;
    public static int selectedIndex;
    public static int brushType;
    public static int colorMode;
    public static int paletteType;
    public static int pathStyle;
    public static int drawMode;
    public static int toolMode;
    public static int toolType;
    public static int activeMode;
    public static int activeSize;
    public static int eraserSize = 50;
    public static int eraserWidth = 50;
    public static int blackStrokeWidth = 5;
    public static int dashSize = 5;
    public static float circleRadius = 30;
    public static float radius = 30;
    public static float touchRadius = 30;
    public static float touchX;
    public static float touchY;
    public static boolean eraseMode;
    public static boolean eraserOn;
    public static boolean isErasing;
    public static boolean isRainbow;
    public static boolean randomColors;
    public static boolean whiteBackground;
    public static boolean darkMode;
    public static boolean dirty;
    public static boolean exiting;
    public static boolean skipAd;
    public static boolean pickerActive;
    public static boolean colorPickerOpen;
    public static boolean returningToMain;
    public static boolean backToMain;
    public static int dragState;
    public static int drawCount;
    public static int pageIndex;
    public static int resizeCount;
    public static int sizeChangeCount;
    public static int sizeInitCount;
    public static int updateCount;
    public static int columnWidth;
    public static int itemSize;
    public static int stickerSize;
    public static int thirdHeight;
    public static int minStickerSize = 100;
    public static int targetWidth = 700;
    public static int targetHeight = 700;
    public static double aspectRatio;
    public static double screenRatio;
    public static int patternWidth;
    public static int patternHeight;
    public static Bitmap patternBitmap;
    /** The finished picture handed from a drawing screen to the next one. */
    public static Bitmap currentPicture;
    public static Bitmap savedState;
}
