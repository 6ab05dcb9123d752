package shapes;

import android.graphics.drawable.Drawable;

/**
 * Encapsulates a point's x and y coordinates, a color and an optional Drawable.
 */
public class Sprite {

    public float posX;
    public float posY;
    public int   color;
    /**
     * This is null unless the four-argument constructor is used.
     */
    public Drawable drawable;

    /**
     * Initialise the shape object.
     * 
     * @param posX  the x position of the <code>Sprite</code> on a canvas.
     * @param posY  the y position of the <code>Sprite</code> on a canvas.
     */
    public Sprite(float posX, float posY)   {
        // A color of 0 is fully transparent black in ARGB.
        this.color = 0;
        this.posX  = posX;
        this.posY  = posY;
    }

    /**
     * Initialise the shape object.
     * 
     * @param posX  the x position of the <code>Sprite</code> on a canvas.
     * @param posY  the y position of the <code>Sprite</code> on a canvas.
     * @param color  the color value of this <code>Sprite</code>.
     */
    public Sprite(float posX, float posY, int color)   {
        this.posX  = posX;
        this.posY  = posY;
        this.color = color;
    }

    /**
     * Initialise the shape object.
     *
     * @param posX  the x position of the <code>Sprite</code> on a canvas.
     * @param posY  the y position of the <code>Sprite</code> on a canvas.
     * @param color  the color value of this <code>Sprite</code>.
     * @param drawable the <code>drawable</code>associated with this <code>Sprite</code>
     */
    public Sprite(float posX, float posY, int color, Drawable drawable)   {
        this.posX     = posX;
        this.posY     = posY;
        this.color    = color;
        this.drawable = drawable;
    }

    /**
     * @return The color of this object.
     */
    public int getColor() {
        return color;
    }

    /**
     * @return The X position of this object.
     */
    public float getPosX() {
        // The getters return the public fields, which callers can also write directly.
        return  posX;
    }

    /**
     * @return The Y position of this object.
     */
    public float getPosY() {
        return posY;
    }

}
