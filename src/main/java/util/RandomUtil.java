/*
 * Random helpers that create a new Random on each call.
 */
package util;

import java.util.Random;

public class RandomUtil {

    public static void shuffle(final Integer[] values) {
        // Swaps each position except the last with a random index anywhere in the array, possibly
        // itself.
        for (int i = 0; i < values.length - 1; i++) {
            int index = Math.abs(new Random().nextInt()) % values.length;
            Integer temp = values[i];
            values[i] = values[index];
            values[index] = temp;
        }
    }

    public static int randomInRange(final int min, final int max) {
        int rand = Math.abs(new Random().nextInt());
        int realMin = Math.min(min, max);
        int realMax = Math.max(min, max);
        // Arguments may come in either order: min 7 and max 3 become 3..7, rand % 5 lies in 0..4,
        // and adding 3 gives 3..7 inclusive.
        rand = rand % (realMax - realMin + 1);
        return rand + realMin;
    }

}
