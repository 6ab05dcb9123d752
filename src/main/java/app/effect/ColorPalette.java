package app.effect;

import app.main.R;

/**
 * The colours, pictures and sounds of the falling balloons, stars, small items, donuts and hearts:
 * colours are ARGB, the id arrays are drawables (overlayIds are the seven faces drawn over a
 * layered item), popSoundIds are raw sounds, smallItemLabels name smallItemIds in order.
 */
public class ColorPalette {
    public static int[] colors = {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFFD81B60, 0xFF00ACC1};
    public static int[] balloonIds = {R.drawable.balloon_red, R.drawable.balloon_orange, R.drawable.balloon_yellow, R.drawable.balloon_green, R.drawable.balloon_pink};
    public static int[] starIds = {R.drawable.star_blue, R.drawable.star_gold, R.drawable.star_green, R.drawable.star_pink};
    public static int[] smallItemIds = {R.drawable.bal_1, R.drawable.bal_2, R.drawable.bal_3, R.drawable.bal_4, R.drawable.bal_5};
    public static String[] smallItemLabels = {"1", "2", "3", "4", "5"};
    public static int[] donutIds = {R.drawable.donut_1, R.drawable.donut_2, R.drawable.donut_3};
    public static int[] heartIds = {R.drawable.heart_1, R.drawable.heart_2, R.drawable.heart_3};
    public static int[] overlayIds = {R.drawable.balloon_face_1, R.drawable.balloon_face_2, R.drawable.balloon_face_3, R.drawable.balloon_face_4,
            R.drawable.balloon_face_5, R.drawable.balloon_face_6, R.drawable.balloon_face_7};
    public static int[] largeIds = balloonIds;
    public static int[] smallIds = smallItemIds;
    public static int[] popSoundIds = {R.raw.balloon_pop, R.raw.pop};
}
