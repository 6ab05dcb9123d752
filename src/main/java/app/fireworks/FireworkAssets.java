package app.fireworks;

import app.main.R;

/**
 * The pictures and sounds of the fireworks: particle sparks, the launcher picture, seven rocket
 * pictures, the rocket types (each an index into particleDrawables) and six bang sounds.
 */
public class FireworkAssets {
    public static int[] particleDrawables = {R.drawable.spark, R.drawable.spark_bluedot, R.drawable.spark_yellowdot};
    public static int[] rocketDrawables = {R.drawable.bg_rocket_anim};
    public static int[] rocketImages = {R.drawable.firework_rocket_1, R.drawable.firework_rocket_2, R.drawable.firework_rocket_3,
            R.drawable.firework_rocket_4, R.drawable.firework_rocket_5, R.drawable.firework_rocket_6, R.drawable.firework_rocket_7};
    public static int[] rocketTypes = {0, 1, 2};
    public static int[] soundIds = {R.raw.firework_1, R.raw.firework_2, R.raw.firework_3, R.raw.firework_4, R.raw.firework_5, R.raw.firework_6};
}
