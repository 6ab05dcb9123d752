package app.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Scanline flood fill over AppState.pixels. Matching reads AppState.originalPixels, so painted
 * pixels never change what counts as a match.
 */
public class GameSession {
    public int fillColor = 0;
    public Bitmap mBitmap = null;
    public boolean[] mMatchMask;
    public Queue<Span> mQueue;
    public int[] targetRgb = {0, 0, 0};
    public int[] mTolerance = {0, 0, 0};
    public int mWidth = 0;
    public int mHeight = 0;

    public class Span {
        public int left;
        public int right;
        public int row;

        public Span(GameSession gameSession, int i, int i2, int i3) {
            this.left = i;
            this.right = i2;
            this.row = i3;
        }
    }

    public GameSession(Bitmap bitmap) {
        loadPixels(bitmap);
    }

    /**
     * True when each channel of the original pixel lies within the tolerance of targetRgb. A
     * target red of 120 with tolerance 20 accepts 100 to 140. Alpha is ignored.
     */
    public boolean matchesColor(int i) {
        int i2 = AppState.originalPixels[i];
        int i3 = (i2 >>> 16) & 255;
        int i4 = (i2 >>> 8) & 255;
        int i5 = i2 & 255;
        int[] iArr = this.targetRgb;
        int i6 = iArr[0];
        int[] iArr2 = this.mTolerance;
        return i3 >= i6 - iArr2[0] && i3 <= i6 + iArr2[0] && i4 >= iArr[1] - iArr2[1] && i4 <= iArr[1] + iArr2[1] && i5 >= iArr[2] - iArr2[2] && i5 <= iArr[2] + iArr2[2];
    }

    /**
     * Paints the run through (i, i2) and queues it as a span. The seed pixel is always painted, so
     * callers must check the mask and the match first.
     */
    public void fillSpan(int i, int i2) {
        int i6 = this.mWidth * i2 + i;
        int i7 = i;
        boolean[] zArr;
        // Paint leftwards from the seed until a filled or non-matching pixel is met
        do {
            // In sample mode each pixel copies the reference bitmap tiled from the origin: with
            // sampleWidth 100, x 250 reads column 50. sampleWidth and sampleHeight must be nonzero
            // here. Without a reference bitmap the pixel keeps its value but is still marked.
            if (AppState.sourceMode != 0) {
                int i10 = this.mWidth;
                int i11 = i6 / i10;
                int i12 = (i6 % i10) % AppState.sampleWidth;
                int i13 = i11 % AppState.sampleHeight;
                if (AppState.referenceBitmap != null) {
                    if (i12 >= 0 && i13 >= 0) {
                        AppState.pixels[i6] = AppState.referenceBitmap.getPixel(i12, i13);
                    } else {
                        AppState.pixels[i6] = this.fillColor;
                    }
                }
            } else {
                AppState.pixels[i6] = this.fillColor;
            }
            zArr = this.mMatchMask;
            zArr[i6] = true;
            i7--;
            i6--;
        } while (i7 >= 0 && !zArr[i6] && matchesColor(i6));
        int i14 = (this.mWidth * i2) + i;
        boolean[] zArr2;
        // Paint rightwards from the seed in the same way
        do {
            if (AppState.sourceMode != 0) {
                int i15 = this.mWidth;
                int i16 = i14 / i15;
                int i17 = (i14 % i15) % AppState.sampleWidth;
                int i18 = i16 % AppState.sampleHeight;
                if (AppState.referenceBitmap != null) {
                    if (i17 >= 0 && i18 >= 0) {
                        AppState.pixels[i14] = AppState.referenceBitmap.getPixel(i17, i18);
                    } else {
                        AppState.pixels[i14] = this.fillColor;
                    }
                }
            } else {
                AppState.pixels[i14] = this.fillColor;
            }
            zArr2 = this.mMatchMask;
            zArr2[i14] = true;
            i++;
            i14++;
        } while (i < this.mWidth && !zArr2[i14] && matchesColor(i14));
        Span span = new Span(this, i7 + 1, i - 1, i2);
        this.mQueue.offer(span);
    }

    public void initBuffers() {
        this.mMatchMask = new boolean[AppState.pixels.length];
        this.mQueue = new LinkedList<>();
    }

    public void loadPixels(Bitmap bitmap) {
        this.mWidth = bitmap.getWidth();
        this.mHeight = bitmap.getHeight();
        // Drawn into an RGB_565 copy, so the stored pixels carry no transparency.
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(this.mWidth, this.mHeight, Bitmap.Config.RGB_565);
        this.mBitmap = bitmapCreateBitmap;
        new Canvas(bitmapCreateBitmap).drawBitmap(bitmap, 0.0f, 0.0f, null);
        int i = this.mWidth * this.mHeight;
        AppState.pixels = new int[i];
        AppState.originalPixels = new int[i];
        this.mBitmap.getPixels(AppState.pixels, 0, this.mWidth, 0, 0, this.mWidth, this.mHeight);
        this.mBitmap.getPixels(AppState.originalPixels, 0, this.mWidth, 0, 0, this.mWidth, this.mHeight);
    }

    public void floodFill(int i, int i2) {
        System.err.println("boook:: floodFill");
        // Each fill starts with a fresh mask and queue. Every pixel is marked once and never
        // refilled, so the queue always drains.
        initBuffers();
        int i3 = (i2 * this.mWidth) + i;
        new StringBuilder().append("AppState.originalPixels ").append(i3).append(": ").append(AppState.originalPixels[i3]);
        int i4 = AppState.originalPixels[(this.mWidth * i2) + i];
        // The target is the seed's original color, so the seed always matches.
        this.targetRgb[0] = (i4 >> 16) & 255;
        this.targetRgb[1] = (i4 >> 8) & 255;
        this.targetRgb[2] = i4 & 255;
        fillSpan(i, i2);
        while (this.mQueue.size() > 0) {
            Span spanRemove = this.mQueue.remove();
            int i5 = this.mWidth;
            int i6 = (spanRemove.row + 1) * i5 + spanRemove.left;
            int i7 = spanRemove.left + (i5 * (spanRemove.row - 1));
            // Check the rows above and below each filled span for further seeds
            for (int i8 = spanRemove.left; i8 <= spanRemove.right; i8++) {
                // The row checks run before the mask is indexed, which keeps the first and last
                // rows inside the array.
                if (spanRemove.row > 0 && !this.mMatchMask[i7] && matchesColor(i7)) {
                    fillSpan(i8, spanRemove.row - 1);
                }
                if (spanRemove.row < this.mHeight - 1 && !this.mMatchMask[i6] && matchesColor(i6)) {
                    fillSpan(i8, spanRemove.row + 1);
                }
                i6++;
                i7++;
            }
        }
    }

    public void setSeedColor(int i) {
        int[] iArr = this.targetRgb;
        iArr[0] = Color.red(i);
        iArr[1] = Color.green(i);
        iArr[2] = Color.blue(i);
    }

    public void setTolerance(int i) {
        System.err.println("boook:: setTolerance");
        this.mTolerance = new int[]{i, i, i};
    }

    /**
     * Loads no pixels. floodFill needs AppState.pixels and originalPixels already set. The first
     * argument is the seed color, the second the fill.
     */
    public GameSession(int i, int i2) {
        this.mWidth = AppState.defaultWidth;
        this.mHeight = AppState.defaultHeight;
        setFillColor(i2);
        setSeedColor(i);
    }

    public void setFillColor(int i) {
        this.fillColor = i;
    }
}
