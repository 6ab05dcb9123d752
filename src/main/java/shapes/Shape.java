/*
 * Holds one shape's drawing data: sprites, a single path or a path list, a drawable, and weight,
 * offset and type values. Each constructor fills only some of these fields and leaves the rest
 * null or zero. The getters return the stored references as given.
 */
package shapes;

import android.graphics.Path;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public class Shape {

    public ArrayList<Sprite> sprites;
    public Path         path;
    public ArrayList<android.graphics.Path> paths;
    public Drawable     drawable;
    public int          weight;
    public int          offset;
    public int          type;

    public  Shape(ArrayList<Sprite> sprites, int weight, int offset, int type)   {
        this.sprites = sprites;
        this.weight  = weight;
        this.offset  = offset;
        this.type    = type;
    }

    /**
     * The list is stored in paths, so getSprites returns null for shapes built this way.
     */
    public Shape(ArrayList<Path> sprites, int weight, int type)   {
        this.paths  = sprites;
        this.weight = weight;
        this.type   = type;
    }

    public Shape(ArrayList<Sprite> sprites, int weight, Drawable drawable, int type)   {
        this.sprites  = sprites;
        this.weight   = weight;
        this.drawable = drawable;
        this.type     = type;
    }

    public Shape(Path path,  int weight, int type)   {
        this.path   = path;
        this.weight = weight;
        this.type   = type;
    }

    /**
     * Weight and offset stay zero here, so getWeight returns 0.
     */
    public Shape(ArrayList<Sprite> sprites, ArrayList<Path> paths, int type) {
        this.sprites = sprites;
        this.paths   = paths;
        this.type    = type;
    }


    public int getWeight() {
        return  weight;
    }

    public ArrayList<Sprite>  getSprites() {
        return sprites;
    }

    public Path  getPath() {
        return path;
    }

    public ArrayList<android.graphics.Path>  getPaths() {
        return paths;
    }

    public int getOffset() { return  offset; }

    public Drawable getDrawable() { return drawable; }

    public int getType() {return type;}

}
