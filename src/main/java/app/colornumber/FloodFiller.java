/*
 * Scanline flood fill over an int ARGB pixel array: floodFill takes the target RGB from the start
 * pixel, fills the horizontal run there and queues it as a segment. Each dequeued segment is
 * scanned on the rows above and below, and every matching unvisited pixel there starts a new run.
 * A pixel matches when each RGB channel is within the tolerance of the target, and a visited array
 * keeps pixels from being filled twice. Pixels come either from the caller's array, written in
 * place, or from a bitmap copied into RGB_565 form.
 */
package app.colornumber;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.LinkedList;
import java.util.Queue;

public class FloodFiller {

    /**
     * One filled horizontal run, inclusive from startX to endX on row y.
     */
    public class Segment {

        public int endX;
        public int startX;
        public int y;


        public Segment(int startX, int endX, int startY) {
            this.startX = startX;
            this.endX = endX;
            this.y = startY;
        }
    }

    public int fillColor = 0;
    public int height = 0;
    public Bitmap rgbBitmap = null;
    public Queue<Segment> segments;
    public int[] targetRgb = {
            0, 0, 0
    };
    public int[] toleranceRgb = {
            0, 0, 0
    };
    /**
     * Sized to pixels and recreated by reset; it also stops a fill colour that still matches the
     * target from being filled again.
     */
    public boolean[] visited = null;
    public int width = 0;
    public int[] pixels;


    /**
     * Writes into the given array in place; width × height should equal its length, since offsets
     * are y × width + x.
     */
    public FloodFiller(int targetColor, int fillColor, int[] pixels, int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        setFillColor(fillColor);
        setTargetColor(targetColor);
    }


    public FloodFiller(Bitmap image) {
        setBitmap(image);
    }


    /**
     * Compares red, green and blue only, ignoring alpha. With target red 100 and tolerance 10, red
     * values 90 to 110 pass. Offsets past the end return false.
     */
    public boolean matchesTarget(int offset) {
        if (offset >= pixels.length)
            return false;
        int pixelColor = pixels[offset];
        int r = (pixelColor >>> 16) & 0x000000FF;
        int g = (pixelColor >>> 8) & 0x000000FF;
        int b = pixelColor & 0x000000FF;

        return r >= this.targetRgb[0] - this.toleranceRgb[0]
                && r <= this.targetRgb[0] + this.toleranceRgb[0]
                && g >= this.targetRgb[1] - this.toleranceRgb[1]
                && g <= this.targetRgb[1] + this.toleranceRgb[1]
                && b >= this.targetRgb[2] - this.toleranceRgb[2]
                && b <= this.targetRgb[2] + this.toleranceRgb[2];
    }


    // Fills the horizontal run through (x, y) and queues it as a segment.
    public void fillSpan(int x, int y) {
        int xx;
        int offset;
        int startX = x;
        offset = (this.width * y) + x;
        xx = x;
        // The first pixel is filled without a match test; the loop checks xx >= 0 before indexing,
        // so offset -1 is never read.
        do {
            pixels[offset] = this.fillColor;
            this.visited[offset] = true;
            xx--;
            offset--;
        } while (xx >= 0 && !this.visited[offset] && matchesTarget(offset));


        // Example: width 10, a matching run from x 3 to 7 on row 2 and a start at x 5 give
        // spanStart 3 and endX 7.
        int spanStart = xx + 1;

        int endX;
        offset = (this.width * y) + startX;
        xx = startX;
        // Restarts at startX, filling it again, and checks xx < width first so the fill does not
        // run on into the next row.
        do {
            pixels[offset] = this.fillColor;
            this.visited[offset] = true;
            xx++;
            offset++;
        } while (xx < this.width && !this.visited[offset] && matchesTarget(offset));
        endX = xx - 1;
        this.segments.offer(new Segment(spanStart, endX, y));
    }

    /**
     * fillSpan needs visited and segments, so reset runs first.
     */
    public void floodFill(int startX, int startY) {
        System.err.println("boook:: " + "floodFill");
        reset();
        // The target always comes from the start pixel, replacing any setTargetColor value.
        int pixelColor = this.pixels[(this.width * startY) + startX];
        this.targetRgb[0] = (pixelColor >> 16) & 0x000000FF;
        this.targetRgb[1] = (pixelColor >> 8) & 0x000000FF;
        this.targetRgb[2] = pixelColor & 0x000000FF;

        fillSpan(startX, startY);
        while (this.segments.size() > 0) {

            Segment segment = this.segments.remove();

            int offset = (this.width * (segment.y + 1)) + segment.startX;
            int upOffset = (this.width * (segment.y - 1)) + segment.startX;
            // Row 0 has no row above and the last row none below; these flags stop those rows
            // being read, even though upOffset is negative on row 0.
            boolean doUpSegment = segment.y > 0;
            boolean doDownSegment = segment.y < this.height - 1;
            int xx = segment.startX;

            while (xx <= segment.endX) {
                try {

                    // Both offsets advance once per xx, so they stay under the segment's current
                    // column.
                    if (upOffset < this.visited.length) {
                        if (doUpSegment && !this.visited[upOffset] && matchesTarget(upOffset)) {
                            fillSpan(xx, segment.y - 1);
                        }
                        upOffset++;
                    }


                    if (offset < this.visited.length) {

                        if (doDownSegment && !this.visited[offset] && matchesTarget(offset)) {
                            fillSpan(xx, segment.y + 1);
                        }
                        offset++;
                    }

                } catch (ArrayIndexOutOfBoundsException e) {
                    // An out-of-range index is printed and the scan moves on to the next column.
                    e.printStackTrace();
                }
                xx++;
            }
        }

    }


    /**
     * Does nothing while pixels is null, leaving visited and segments null.
     */
    public void reset() {
        if (this.pixels != null) {
            this.visited = new boolean[this.pixels.length];
            this.segments = new LinkedList<>();
        }
    }


    /**
     * Drawing onto an RGB_565 bitmap drops alpha and reduces channel precision, so pixels holds
     * the reduced colours.
     */
    public void setBitmap(Bitmap image) {
        this.width = image.getWidth();
        this.height = image.getHeight();
        this.rgbBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.RGB_565);
        new Canvas(this.rgbBitmap).drawBitmap(image, 0.0f, 0.0f, null);
        this.pixels = new int[this.width * this.height];
        this.rgbBitmap.getPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
    }


    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }


    /**
     * Only the RGB parts are kept; floodFill overwrites them from its start pixel.
     */
    public void setTargetColor(int targetColor) {
        this.targetRgb[0] = Color.red(targetColor);
        this.targetRgb[1] = Color.green(targetColor);
        this.targetRgb[2] = Color.blue(targetColor);
    }


    /**
     * Applies the same plus-or-minus range to all three channels.
     */
    public void setTolerance(int tolerance) {
        System.err.println("boook:: " + "setTolerance");
        this.toleranceRgb = new int[]{
                tolerance, tolerance, tolerance
        };
    }
}
