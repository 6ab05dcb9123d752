/*
 * Performs arithmetic on two fractions given to the constructor. Each get method runs one
 * operation, reduces the answer through setReduced and returns the shared result array. Every call
 * overwrites that same array, so a caller must copy it before starting the next operation.
 */
package math.fraction;

public class Fraction {
    public int numerator;
    public int denominator;
    public int num1;
    public int den1;
    public int num2;
    public int den2;
    public int[] result = new int[2];

    public Fraction(int n1, int d1, int n2, int d2) {
        num1 = n1;
        den1 = d1;
        num2 = n2;
        den2 = d2;
    }

    public int[] getProduct() {
        multiply(num1, den1, num2, den2);
        return result;
    }

    /**
     * For example, 1/4 + 1/6 gives lcm = 24/2 = 12 and n = 3 + 2 = 5, which is 5/12.
     */
    public void add(int n1, int d1, int n2, int d2) {
        int lcm = ((d1 * d2)
                / gcd(d1, d2));
        int n = ((n1 * (lcm / d1)) + (n2 * (lcm / d2)));
        setReduced(lcm, n);
    }

    /**
     * Takes the denominator first. If both values are 0, gcd returns 0 and the division throws
     * ArithmeticException.
     */
    public void setReduced(int d, int n) {
        int gcd = gcd(n, d);
        d = d / gcd;
        n = n / gcd;
        System.out.println(n + "/" + d);
        numerator = n;
        denominator = d;
        result[0] = numerator;
        result[1] = denominator;

    }

    /**
     * Produces the absolute difference, so 1/6 - 1/4 gives 1/12.
     */
    public void subtract(int n1, int d1, int n2, int d2) {
        int lcm = ((d1 * d2)
                / gcd(d1, d2));

        int n_1 = n1 * (lcm / d1);
        int n_2 = n2 * (lcm / d2);
        int n;
        if (n_1 > n_2) {
            n = (n_1) - (n_2);
        } else {
            n = (n_2) - (n_1);
        }
        setReduced(lcm, n);
    }

    public int[] getSum() {
        add(num1, den1, num2, den2);
        return result;
    }

    public int[] getQuotient() {
        divide(num1, den1, num2, den2);
        return result;
    }

    public int[] getDifference() {
        subtract(num1, den1, num2, den2);
        return result;
    }

    public void divide(int n1, int d1, int n2, int d2) {
        int n = n1 * d2;
        int d = d1 * n2;
        setReduced(d, n);
    }

    public int gcd(int n, int m) {
        if (n == 0) {
            return m;
        }
        return gcd(m % n, n);
    }

    public void multiply(int n1, int d1, int n2, int d2) {
        int n = n1 * n2;
        int d = d1 * d2;
        setReduced(d, n);
    }
}
