/*
 * Fills a connected region of similar pixels with a scanline queue. Each horizontal run of
 * matching pixels is marked in one pass and queued as a segment, and then the rows above and below
 * each queued segment are searched for new runs. Source colors are read from pixels and the fill
 * is written as fillColor into labels, while visited keeps any pixel from being scanned twice. The
 * array-taking constructor sets the dimensions and colors, and floodFill then takes its seed color
 * from the start pixel.
 */
package app.coloring;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.LinkedList;
import java.util.Queue;

public class FloodFill {

    /**
     * reset reallocates this for each fill, at the same size as labels.
     */
    public boolean[] visited;
    public int fillColor = 0;
    public int height = 0;
    public int[] labels;
    public int[] pixels;
    public Queue<FillSegment> queue;
    /**
     * Red, green and blue of the color being replaced. Each channel matches within plus or minus
     * the entry at the same index of tolerance.
     */
    public int[] seedRgb = {0, 0, 0};
    public int[] tolerance = {0, 0, 0};
    public int width = 0;

    public FloodFill(Bitmap bitmap) {
    }

    /**
     * Alpha is ignored. Example: seed red 100 with tolerance 10 accepts red values 90 to 110, and
     * the green and blue checks must also pass. An index past the end of labels counts as no
     * match.
     */
    public boolean matchesSeed(int index) {
        if (index >= labels.length) {
            return false;
        }
        int colorValue = pixels[index];
        int red = (colorValue >>> 16) & 0xff;
        int green = (colorValue >>> 8) & 0xff;
        int blue = colorValue & 0xff;

        return red >= seedRgb[0] - tolerance[0] && red <= seedRgb[0] + tolerance[0]
                && green >= seedRgb[1] - tolerance[1] && green <= seedRgb[1] + tolerance[1]
                && blue >= seedRgb[2] - tolerance[2] && blue <= seedRgb[2] + tolerance[2];
    }

    /**
     * Each loop marks the current pixel before it steps, so the run always includes (x, y).
     * Checking left < 0 and right >= width before visited keeps the scan inside the row. Example:
     * from x = 5, with columns 3 and 4 matching and column 2 not, the left loop stops with left =
     * 2, so the segment starts at left + 1 = 3.
     */
    public void scanSpan(int x, int y) {
        int startIndex = width * y + x;
        int left = x;
        int right = x;
        int pixelIndex = startIndex;
        while (true) {
            labels[pixelIndex] = fillColor;
            visited[pixelIndex] = true;
            left--;
            pixelIndex--;
            if (left < 0) break;
            if (visited[pixelIndex]) break;
            if (!matchesSeed(pixelIndex)) break;
        }
        pixelIndex = startIndex;
        while (true) {
            labels[pixelIndex] = fillColor;
            visited[pixelIndex] = true;
            right++;
            pixelIndex++;
            if (right >= width) break;
            if (visited[pixelIndex]) break;
            if (!matchesSeed(pixelIndex)) break;
        }
        FillSegment segment = new FillSegment(this, left + 1, right - 1, y);
        queue.offer(segment);
    }

    /**
     * Gives each fill a fresh visited map and an empty queue; floodFill calls it first.
     */
    public void reset() {
        visited = new boolean[labels.length];
        queue = new LinkedList<>();
    }

    /**
     * labels, pixels, width and height must be set first. The seed color from the constructor is
     * replaced here by the color of the start pixel.
     */
    public void floodFill(int x, int y) {
        System.err.println("boook:: floodFill");
        reset();
        int pixel = pixels[width * y + x];
        seedRgb[0] = (pixel >> 16) & 0xff;
        seedRgb[1] = (pixel >> 8) & 0xff;
        seedRgb[2] = pixel & 0xff;
        scanSpan(x, y);
        // Each segment is taken once. A matching unvisited pixel above or below starts a new run
        // scan, which marks the whole run, so later columns of the same run are skipped.
        while (queue.size() > 0) {
            FillSegment segment = queue.remove();
            int rowBelow = segment.rowY + 1;
            int startBelow = width * rowBelow + segment.startX;
            int rowAbove = segment.rowY - 1;
            int startAbove = width * rowAbove + segment.startX;
            for (int currentX = segment.startX; currentX <= segment.endX; currentX++) {
                if (startAbove < visited.length) {
                    // rowY > 0 is tested before visited[startAbove], so the negative index
                    // computed for row -1 is never read.
                    if (segment.rowY > 0 && !visited[startAbove] && matchesSeed(startAbove)) {
                        scanSpan(currentX, rowAbove);
                    }
                    startAbove++;
                }
                if (startBelow < visited.length) {
                    // On the last row the index can pass the end of the array; the length check
                    // and rowY < height - 1 both guard against that.
                    if (segment.rowY < height - 1 && !visited[startBelow] && matchesSeed(startBelow)) {
                        scanSpan(currentX, rowBelow);
                    }
                    startBelow++;
                }
            }
        }
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setSeedColor(int color) {
        seedRgb[0] = Color.red(color);
        seedRgb[1] = Color.green(color);
        seedRgb[2] = Color.blue(color);
    }

    public void setTolerance(int tolerance) {
        System.err.println("boook:: setTolerance");
        // One value is applied to all three channels.
        this.tolerance = new int[]{tolerance, tolerance, tolerance};
    }

    public FloodFill(int seedColor, int fillValue, int[] labels, int[] pixels, int width, int height) {
        this.width = width;
        this.height = height;
        this.labels = labels;
        this.pixels = pixels;
        setFillColor(fillValue);
        setSeedColor(seedColor);
    }

    public class FillSegment {
        public int startX;
        public int endX;
        public int rowY;

        public FillSegment(FloodFill parent, int startX, int endX, int rowY) {
            this.startX = startX;
            this.endX = endX;
            this.rowY = rowY;
        }
    }
}
