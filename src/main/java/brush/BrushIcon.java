package brush;

/**
 * One entry of the glow-drawing style and shape lists: the icon shown in the list, the image a
 * stamp draws (type 7), the shape number (type 6) and the draw type.
 */
public class BrushIcon {
    public int iconRes;
    public int imageRes;
    public int shapeType;
    public int type;

    public BrushIcon(int iconRes, int imageRes, int shapeType, int type) {
        this.iconRes = iconRes;
        this.imageRes = imageRes;
        this.shapeType = shapeType;
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getShapeType() {
        return shapeType;
    }

    public int getType() {
        return type;
    }
}
