/*
 * Generates two random proper fractions for mode 0, 1 or 2. It returns them in a 2x2 array with
 * one fraction per row, numerator then denominator, and the larger fraction in row 0.
 */
package math.fraction;

import java.util.Random;

public class FractionMatrix {

	public int[][] matrix = new int[2][2];
	public int mode;

	public FractionMatrix(int md) {
		mode = md;
	}

	/**
	 * The returned array is the matrix field itself, so the next call first writes its new values
	 * into that array. Any other mode value leaves the previous contents in place, which are zeros
	 * on the first call.
	 */
	public int[][] generateMatrix() {
		Random r = new Random();
		int n1 = 0;
		int d1 = 0;
		int n2 = 0;
		int d2 = 0;
		int l = 0;
		int l2 = 0;
		if (mode == 0) {
			// In mode 0, n1 is 1..7 and d1 is n1+1..9. The second fraction's denominator stays
			// below 9.
			n1 = r.nextInt(7) + 1;
			l = n1 + 1;
			if (l < 10)
				d1 = r.nextInt(10 - l) + l;
			else
				d1 = 10;
			matrix[0][0] = n1;
			matrix[0][1] = d1;
			if (matrix[0][0] == matrix[0][1]) {matrix[0][1] = matrix[0][1] + 1;}

			n2 = r.nextInt(7) + 1;
			l2 = n2 + 1;
			if (l2 < 9)
				d2 = r.nextInt(9 - l2) + l2;
			else
				d2 = 9;
			matrix[1][0] = n2;
			matrix[1][1] = d2;
			if (matrix[1][0] == matrix[1][1]) {matrix[1][1] = matrix[1][1] + 1;}

		} else if (mode == 1) {
			n1 = r.nextInt(7) + 1;
			l = n1 + 1;
			if (l < 15)
				d1 = r.nextInt(15 - l) + l;
			else
				d1 = 15;
			matrix[0][0] = n1;
			matrix[0][1] = d1;
			if (matrix[0][0] == matrix[0][1]) {matrix[0][1] = matrix[0][1] + 1;}

			n2 = r.nextInt(8) + 1;
			l2 = n2 + 1;
			if (l2 < 15)
				d2 = r.nextInt(15 - l2) + l2;
			else
				d2 = 15;
			matrix[1][0] = n2;
			matrix[1][1] = d2;
			if (matrix[1][0] == matrix[1][1]) {matrix[1][1] = matrix[1][1] + 1;}
		} else if (mode == 2) {
			n1 = r.nextInt(20) + 10;
			l = n1 + 1;
			if (l < 50)
				d1 = r.nextInt(50 - l) + l;
			else
				d1 = 50;
			matrix[0][0] = n1;
			matrix[0][1] = d1;
			if (matrix[0][0] == matrix[0][1]) {matrix[0][1] = matrix[0][1] + 1;}

			n2 = r.nextInt(49) + 1;
			l2 = n2 + 1;
			if (l2 < 50)
				d2 = r.nextInt(50 - l2) + l2;
			else
				d2 = 50;
			matrix[1][0] = n2;
			matrix[1][1] = d2;
			if (matrix[1][0] == matrix[1][1]) {matrix[1][1] = matrix[1][1] + 1;}
		}

		// Cross-multiplying compares a/b with c/d without division. For 3/4 against 2/3, 9 > 8, so
		// 3/4 stays first; equal fractions take the else branch.
		int[][] m = new int[2][2];

		// put the larger fraction first
		if (
		(matrix[0][0] * matrix[1][1]) > (matrix[0][1] * matrix[1][0])) {
			m[0][0] = matrix[0][0];
			m[0][1] = matrix[0][1];
			m[1][0] = matrix[1][0];
			m[1][1] = matrix[1][1];
		} else {
			m[0][0] = matrix[1][0];
			m[0][1] = matrix[1][1];
			m[1][0] = matrix[0][0];
			m[1][1] = matrix[0][1];
		}
		matrix=m;
		return matrix;
	}

}
