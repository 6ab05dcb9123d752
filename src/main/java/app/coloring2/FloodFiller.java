/*
 * Fills a connected region of similar color from a seed pixel, writing into AppState.pixels while
 * matching against the untouched AppState.originalPixels. setBitmap loads both arrays from a
 * bitmap. floodFill resets the per-fill buffers, reads the seed color and paints the seed's run
 * with fillSpan. It then takes queued spans one by one and looks for matching pixels directly
 * above and below them. Painted pixels get fillColor, or in tiled mode a pixel from
 * AppState.sourceBitmap.
 */
package app.coloring2;

import app.main.AppState;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Scanline flood fill over AppState's pixel arrays. It fills horizontal runs and queues each run
 * so the rows above and below it can be scanned.
 */
public class FloodFiller {
    public int width = 0;
    public int height = 0;
    public Bitmap bitmap = null;
    public int fillColor = 0;
    public Queue<Span> queue;
    /**
     * Allowed distance from the seed for each channel; 0 means an exact match.
     */
    public int[] tolerance = {0, 0, 0};
    public int[] seedRgb = {0, 0, 0};
    /**
     * Indexed like the pixel arrays; it keeps a pixel from being painted or queued twice within
     * one fill.
     */
    public boolean[] visited;

    public FloodFiller(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    public void fillSpan(int x, int y) {
        // 坐标转换为一维数组的索引
        int offset = (y * width) + x;

        // Paints leftward from x and then rightward while pixels are unvisited and match the seed;
        // both walks include the start column. For example, if columns 3..7 match and x=5, the
        // left walk stops at x=2 (left1=3) and the right walk stops at x=8, so span 3..7 is
        // queued.
        int left = x;
        while (true) {
            if (AppState.useBitmap != 0) {
                // Tiled mode uses the pixel's x modulo cellWidth and its y modulo cellHeight, so
                // the source repeats. For example, width 700 and offset 1405 give x=5, y=2, which
                // with 4x4 cells reads getPixel(1, 2). cellWidth and cellHeight must be nonzero
                // here.
                int row = ((offset % width) % AppState.cellWidth);
                int col = ((offset / width) % AppState.cellHeight);
                // If tiled mode has no source bitmap, the pixel keeps its color but is still
                // marked visited.
                if (AppState.sourceBitmap != null) {
                    if (row >= 0 && col >= 0) {
                        AppState.pixels[offset] = AppState.sourceBitmap.getPixel(row, col);
                    } else {
                        AppState.pixels[offset] = this.fillColor;
                    }
                }
            } else {
                AppState.pixels[offset] = this.fillColor;
            }

            this.visited[offset] = true;

            x--;
            offset--;

            // x < 0 is tested first, so the other checks never read the previous row's last pixel
            // or index -1.
            if (x < 0 || this.visited[offset] || !matchesSeed(offset)) break;
        }
        int left1 = x + 1;
        x = left;
        offset = (y * width) + x;
        while (true) {

            if (AppState.useBitmap != 0) {
                int row = ((offset % width) % AppState.cellWidth);
                int col = ((offset / width) % AppState.cellHeight);
                if (AppState.sourceBitmap != null) {
                    if (row >= 0 && col >= 0) {
                        AppState.pixels[offset] = AppState.sourceBitmap.getPixel(row, col);
                    } else {
                        AppState.pixels[offset] = this.fillColor;
                    }
                }
            } else {
                AppState.pixels[offset] = this.fillColor;
            }

            this.visited[offset] = true;

            x++;
            offset++;

            // x >= width is tested first, so the other checks never spill into the next row or
            // past the array end.
            if (x >= this.width || this.visited[offset] || !matchesSeed(offset)) break;
        }
        // The span is left1..x-1, the inclusive run just painted.
        this.queue.offer(new Span(this, left1, x - 1, y));
    }

    public void initBuffers() {
        // Fresh buffers for each fill, sized to the current pixel array, so an earlier fill's
        // visited marks never block a new one.
        this.visited = new boolean[AppState.pixels.length];
        this.queue = new LinkedList<Span>();
    }

    public void setBitmap(Bitmap bitmap) {
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        // Drawing into an RGB_565 copy reduces colors to 5/6/5 bits, so matching compares these
        // reduced values rather than the source's exact ones.
        this.bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.RGB_565);
        Canvas g = new Canvas(this.bitmap);
        g.drawBitmap(bitmap, 0, 0, null);
        // pixels receives the paint, while originalPixels keeps the image as read, so later fills
        // still match the unpainted colors.
        AppState.pixels = new int[this.width * this.height];
        AppState.originalPixels = new int[this.width * this.height];
        this.bitmap.getPixels(AppState.pixels, 0, this.width, 0, 0, this.width, this.height);
        this.bitmap.getPixels(AppState.originalPixels, 0, this.width, 0, 0, this.width, this.height);
    }

    /**
     * Requires setBitmap to have populated AppState's arrays. The seed color read here overrides
     * any setSeedColor value.
     */
    public void floodFill(int x, int y) {
        System.err.println("boook:: floodFill");
        initBuffers();
        // Because the seed comes from originalPixels, a fill started inside an already filled area
        // matches that area's original color.
        int pixel = AppState.originalPixels[y * this.width + x]; // 获取x,y坐标的点的像素值
        this.seedRgb[0] = (pixel >> 16) & 0xff;
        this.seedRgb[1] = (pixel >> 8) & 0xff;
        this.seedRgb[2] = pixel & 0xff;
        fillSpan(x, y);
        while (this.queue.size() > 0) {
            Span range = (Span) this.queue.remove();
            // Both indices start at the span's left column and advance with i. The row checks
            // short-circuit before an out-of-range index is read.
            int downPxIdx = (this.width * (range.row + 1)) + range.left;
            int upPxIdx = (this.width * (range.row - 1)) + range.left;
            for (int i = range.left; i <= range.right; i++) {
                if (range.row > 0 && (!this.visited[upPxIdx]) && matchesSeed(upPxIdx)) {
                    fillSpan(i, range.row - 1);
                }
                if (range.row < this.height - 1 && (!this.visited[downPxIdx]) && matchesSeed(downPxIdx)) {
                    fillSpan(i, range.row + 1);
                }
                upPxIdx++;
                downPxIdx++;
            }
        }
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setSeedColor(int color) {
        this.seedRgb[0] = Color.red(color);
        this.seedRgb[1] = Color.green(color);
        this.seedRgb[2] = Color.blue(color);
    }

    public void setTolerance(int tolerance) {
        System.err.println("boook:: setTolerance");
        // Applies the same tolerance to all three channels.
        this.tolerance = new int[]{tolerance, tolerance, tolerance};
    }

    public boolean matchesSeed(int offset) {
        int color = AppState.originalPixels[offset];
        int r = (color >>> 16) & 255;
        int g = (color >>> 8) & 255;
        int b = color & 255;
        // Alpha is ignored, and every channel must pass. For example, seed red 200 with tolerance
        // 10 accepts red from 190 to 210.
        return (r >= this.seedRgb[0] - this.tolerance[0] && r <= this.seedRgb[0] + this.tolerance[0]) && (g >= this.seedRgb[1] - this.tolerance[1] && g <= this.seedRgb[1] + this.tolerance[1]) && (b >= this.seedRgb[2] - this.tolerance[2] && b <= this.seedRgb[2] + this.tolerance[2]);
    }

    /**
     * An inclusive column range [left, right] on one row, waiting to have the rows above and below
     * scanned.
     */
    public class Span {
        public int left;
        public int right;
        public int row;


        public Span(FloodFiller filler, int left, int right, int row) {
            this.left = left;
            this.right = right;
            this.row = row;
        }
    }

    /**
     * Takes its size from AppState defaults without loading a bitmap or arrays, so floodFill
     * relies on AppState.pixels and originalPixels already holding width*height entries.
     */
    public FloodFiller(int seedColor, int fillColor) {
        this.width = AppState.defaultWidth;
        this.height = AppState.defaultHeight;
        setFillColor(fillColor);
        setSeedColor(seedColor);
    }
}
