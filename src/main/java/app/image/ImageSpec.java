/*
 * Bundles an ImageView with a width and a height given at construction; all three fields stay
 * public and can be changed later.
 */
package app.image;

import android.widget.ImageView;

public class ImageSpec {
    public ImageView imageView;
    public int width;
    public int height;

    public ImageSpec(ImageView image,int orig_w, int orig_h) {
        this.width = orig_w;
        this.height = orig_h;
        this.imageView = image;
    }

}
