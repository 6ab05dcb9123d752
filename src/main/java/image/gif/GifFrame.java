/*
 * Plain holder for one GIF frame's placement, size, local color table, disposal, delay, interlace
 * and transparency values.
 */
package image.gif;

import androidx.annotation.ColorInt;

public class GifFrame {

    public int left;
    public int top;
    public int width;
    public int height;
    public int blockSize;
    public int disposalMethod;
    @ColorInt
    public int[] localColorTable;
    public boolean interlaced;

    public int delayMillis;
    public boolean transparent;
    public int bufferStart;
}
