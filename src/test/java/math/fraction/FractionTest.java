/*
 * Checks that Fraction gives its sum, difference, product and quotient in lowest terms, and that
 * FractionMatrix in each of modes 0 to 2 deals two proper fractions with the larger one first.
 * Each mode is dealt 200 times, since the pairs are random.
 */
package math.fraction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FractionTest {

    @Test
    public void resultsComeInLowestTerms() {
        // 1/4 + 1/6 = 3/12 + 2/12 = 5/12, and 1/4 - 1/6 = 1/12.
        assertArrayEquals(new int[]{5, 12}, new Fraction(1, 4, 1, 6).getSum());
        assertArrayEquals(new int[]{1, 12}, new Fraction(1, 4, 1, 6).getDifference());
        assertArrayEquals(new int[]{1, 3}, new Fraction(2, 3, 1, 2).getProduct());
        assertArrayEquals(new int[]{4, 3}, new Fraction(2, 3, 1, 2).getQuotient());
    }

    @Test
    public void everyModeDealsTwoProperFractionsLargerFirst() {
        for (int mode = 0; mode < 3; mode++) {
            for (int i = 0; i < 200; i++) {
                int[][] m = new FractionMatrix(mode).generateMatrix();
                assertTrue(m[0][0] > 0 && m[0][0] < m[0][1] && m[1][0] > 0 && m[1][0] < m[1][1]);
                // Compares a/b and c/d by cross-multiplying, without division: 3/4 against 2/3
                // gives 9 >= 8.
                assertTrue(m[0][0] * m[1][1] >= m[1][0] * m[0][1]);
            }
        }
    }
}
