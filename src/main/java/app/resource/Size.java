/*
 * Width-height pair set once by the constructor, with public fields and plain getters.
 */
package app.resource;

public class Size {
    public int width;
    public int height;

    public Size(int w, int h) {
        width = w;
        height = h;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
