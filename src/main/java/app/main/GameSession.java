/*
 * Performs a scanline flood fill with per-channel colour tolerance over the shared AppState.pixels
 * array, deciding which pixels match by reading AppState.originalPixels. Construction from a
 * bitmap copies it into both arrays; the caller then sets the fill colour and tolerance and calls
 * floodFill with a seed point. floodFill resets the mask and span queue, reads the seed colour and
 * lets fillSpan paint each horizontal run and queue it, then scans the rows above and below each
 * queued span for new seeds until the queue is empty. The painted result is left in
 * AppState.pixels.
 */
package app.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.LinkedList;
import java.util.Queue;

public class GameSession {
    public int fillColor = 0;
    public Bitmap mBitmap = null;
    /**
     * Marks pixels already painted in the current fill, so each pixel is painted at most once per
     * run search and spans do not repeat.
     */
    public boolean[] mMatchMask;
    public Queue<Span> mQueue;
    /**
     * Red, green and blue of the seed; floodFill overwrites whatever setSeedColor stored.
     */
    public int[] targetRgb = {0, 0, 0};
    /**
     * Starts at zero, so without setTolerance only exact colour matches are filled.
     */
    public int[] mTolerance = {0, 0, 0};
    public int mWidth = 0;
    public int mHeight = 0;

    public class Span {
        public int left;
        public int right;
        public int row;

        public Span(GameSession gameSession, int left, int right, int row) {
            this.left = left;
            this.right = right;
            this.row = row;
        }
    }

    public GameSession(Bitmap bitmap) {
        loadPixels(bitmap);
    }

    /**
     * Bounds are inclusive and all three channels must pass: with target red 100 and tolerance 20,
     * red values 80 to 120 match.
     */
    public boolean matchesColor(int index) {
        int pixel = AppState.originalPixels[index];
        int red = (pixel >>> 16) & 255;
        int green = (pixel >>> 8) & 255;
        int blue = pixel & 255;
        int[] target = this.targetRgb;
        int targetRed = target[0];
        int[] tolerance = this.mTolerance;
        return red >= targetRed - tolerance[0] && red <= targetRed + tolerance[0] && green >= target[1] - tolerance[1] && green <= target[1] + tolerance[1] && blue >= target[2] - tolerance[2] && blue <= target[2] + tolerance[2];
    }

    /**
     * Paints the run through (x, y) and queues it as a span. The seed pixel is always painted, so
     * callers must check the mask and the match first.
     */
    public void fillSpan(int x, int y) {
        int leftIndex = this.mWidth * y + x;
        int leftX = x;
        boolean[] leftMask;
        // Paint leftwards from the seed until a filled or non-matching pixel is met
        do {
            // Tiled mode: with mWidth 700, index 1450 is row 2, column 50; with sampleWidth 32 and
            // sampleHeight 16 this samples (18, 2).
            if (AppState.sourceMode != 0) {
                int width = this.mWidth;
                int row = leftIndex / width;
                int sampleX = (leftIndex % width) % AppState.sampleWidth;
                int sampleY = row % AppState.sampleHeight;
                if (AppState.referenceBitmap != null) {
                    if (sampleX >= 0 && sampleY >= 0) {
                        AppState.pixels[leftIndex] = AppState.referenceBitmap.getPixel(sampleX, sampleY);
                    } else {
                        AppState.pixels[leftIndex] = this.fillColor;
                    }
                }
            } else {
                AppState.pixels[leftIndex] = this.fillColor;
            }
            // The pixel is marked even when nothing was written, so it is never revisited in this
            // fill.
            leftMask = this.mMatchMask;
            leftMask[leftIndex] = true;
            leftX--;
            leftIndex--;
        } while (leftX >= 0 && !leftMask[leftIndex] && matchesColor(leftIndex));
        // The right pass restarts at the seed; example: seed x 5 in a matching run 2 to 9 leaves
        // leftX at 1 and x at 10, giving Span(2, 9).
        int rightIndex = (this.mWidth * y) + x;
        boolean[] rightMask;
        // Paint rightwards from the seed in the same way
        do {
            if (AppState.sourceMode != 0) {
                int width = this.mWidth;
                int row = rightIndex / width;
                int sampleX = (rightIndex % width) % AppState.sampleWidth;
                int sampleY = row % AppState.sampleHeight;
                if (AppState.referenceBitmap != null) {
                    if (sampleX >= 0 && sampleY >= 0) {
                        AppState.pixels[rightIndex] = AppState.referenceBitmap.getPixel(sampleX, sampleY);
                    } else {
                        AppState.pixels[rightIndex] = this.fillColor;
                    }
                }
            } else {
                AppState.pixels[rightIndex] = this.fillColor;
            }
            rightMask = this.mMatchMask;
            rightMask[rightIndex] = true;
            x++;
            rightIndex++;
        } while (x < this.mWidth && !rightMask[rightIndex] && matchesColor(rightIndex));
        // The painted run is queued so floodFill can look for matches above and below it.
        this.mQueue.offer(new Span(this, leftX + 1, x - 1, y));
    }

    public void initBuffers() {
        // Fresh buffers on each fill, sized to the current pixels array, so nothing is marked when
        // floodFill starts.
        this.mMatchMask = new boolean[AppState.pixels.length];
        this.mQueue = new LinkedList<>();
    }

    public void loadPixels(Bitmap bitmap) {
        this.mWidth = bitmap.getWidth();
        this.mHeight = bitmap.getHeight();
        // The copy keeps only 5/6/5-bit colour and no alpha channel, so the values read back are
        // opaque and quantised.
        Bitmap rgbCopy = Bitmap.createBitmap(this.mWidth, this.mHeight, Bitmap.Config.RGB_565);
        this.mBitmap = rgbCopy;
        new Canvas(rgbCopy).drawBitmap(bitmap, 0.0f, 0.0f, null);
        int pixelCount = this.mWidth * this.mHeight;
        AppState.pixels = new int[pixelCount];
        AppState.originalPixels = new int[pixelCount];
        this.mBitmap.getPixels(AppState.pixels, 0, this.mWidth, 0, 0, this.mWidth, this.mHeight);
        // Both arrays start equal; only pixels is painted afterwards, so originalPixels stays the
        // matching reference.
        this.mBitmap.getPixels(AppState.originalPixels, 0, this.mWidth, 0, 0, this.mWidth, this.mHeight);
    }

    public void floodFill(int x, int y) {
        System.err.println("boook:: floodFill");
        initBuffers();
        // x and y must lie inside the image; the index is y × mWidth + x.
        int seedIndex = (y * this.mWidth) + x;
        new StringBuilder().append("AppState.originalPixels ").append(seedIndex).append(": ").append(AppState.originalPixels[seedIndex]);
        int seedColor = AppState.originalPixels[(this.mWidth * y) + x];
        this.targetRgb[0] = (seedColor >> 16) & 255;
        this.targetRgb[1] = (seedColor >> 8) & 255;
        this.targetRgb[2] = seedColor & 255;
        fillSpan(x, y);
        while (this.mQueue.size() > 0) {
            Span span = this.mQueue.remove();
            int width = this.mWidth;
            // Both indexes are computed before the row checks; for row 0 aboveIndex is negative
            // but is only read after span.row > 0 passes.
            int belowIndex = (span.row + 1) * width + span.left;
            int aboveIndex = span.left + (width * (span.row - 1));
            // Check the rows above and below each filled span for further seeds
            for (int column = span.left; column <= span.right; column++) {
                // After one fillSpan covers a neighbouring run, the mask check skips the rest of
                // that run's columns in this loop.
                if (span.row > 0 && !this.mMatchMask[aboveIndex] && matchesColor(aboveIndex)) {
                    fillSpan(column, span.row - 1);
                }
                if (span.row < this.mHeight - 1 && !this.mMatchMask[belowIndex] && matchesColor(belowIndex)) {
                    fillSpan(column, span.row + 1);
                }
                belowIndex++;
                aboveIndex++;
            }
        }
    }

    public void setSeedColor(int color) {
        int[] target = this.targetRgb;
        target[0] = Color.red(color);
        target[1] = Color.green(color);
        target[2] = Color.blue(color);
    }

    public void setTolerance(int tolerance) {
        System.err.println("boook:: setTolerance");
        this.mTolerance = new int[]{tolerance, tolerance, tolerance};
    }

    /**
     * Builds a session without a bitmap: the size comes from AppState defaults, and
     * AppState.pixels and originalPixels must already be loaded at that size before floodFill.
     */
    public GameSession(int seedColor, int fillColor) {
        this.mWidth = AppState.defaultWidth;
        this.mHeight = AppState.defaultHeight;
        setFillColor(fillColor);
        setSeedColor(seedColor);
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }
}
