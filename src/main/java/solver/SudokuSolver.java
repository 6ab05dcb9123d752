/*
 * solve works on a row-by-row copy of the board. It first checks each given digit against the
 * other digits in its row, column and box, then fills empty cells by depth-first backtracking in
 * row-major order, trying 1 to size. The box side is the integer square root of size: 3 for 9, 2
 * for 4.
 */
package solver;

/**
 * Backtracking solver for the two sudoku screens. Zero marks an empty cell.
 */
public class SudokuSolver {

    /**
     * Returns a solved copy of the board, or null when the given digits cannot be completed. The
     * board passed in is left as it is.
     */
    public static int[][] solve(int[][] board) {
        int size = board.length;
        int[][] copy = new int[size][];
        for (int i = 0; i < size; i++) {
            // Rows are cloned one by one so the caller's board is never written.
            copy[i] = board[i].clone();
        }
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                if (copy[i][j] != 0) {
                    int digit = copy[i][j];
                    // The digit is lifted first so canPlace does not find it colliding with
                    // itself; a 5 at (0,0) would otherwise fail on its own cell.
                    copy[i][j] = 0;
                    if (!canPlace(copy, i, j, digit)) {
                        return null;
                    }
                    copy[i][j] = digit;
                }
            }
        }
        return fill(copy, 0) ? copy : null;
    }

    public static void printBoard(int[][] board, int size) {
        for (int i = 0; i < size; i++) {
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < size; j++) {
                sb.append(board[i][j]).append(' ');
            }
            System.out.println(sb.toString().trim());
        }
    }

    private static boolean fill(int[][] board, int cell) {
        int size = board.length;
        // Cells run from 0 to size*size - 1. On a 9x9 board, cell 40 is row 4, column 4, and
        // reaching 81 means every cell holds a digit.
        if (cell == size * size) {
            return true;
        }
        int row = cell / size;
        int col = cell % size;
        if (board[row][col] != 0) {
            return fill(board, cell + 1);
        }
        for (int digit = 1; digit <= size; digit++) {
            if (canPlace(board, row, col, digit)) {
                board[row][col] = digit;
                if (fill(board, cell + 1)) {
                    return true;
                }
                // Resetting the cell on failure lets later digits and earlier cells see it as
                // empty again.
                board[row][col] = 0;
            }
        }
        return false;
    }

    private static boolean canPlace(int[][] board, int row, int col, int digit) {
        int size = board.length;
        int box = (int) Math.sqrt(size);
        for (int k = 0; k < size; k++) {
            if (board[row][k] == digit || board[k][col] == digit) {
                return false;
            }
        }
        // Top-left corner of the box: on a 9x9 board, row 5 gives 5 - 2 = 3.
        int top = row - row % box;
        int left = col - col % box;
        for (int i = top; i < top + box; i++) {
            for (int j = left; j < left + box; j++) {
                if (board[i][j] == digit) {
                    return false;
                }
            }
        }
        return true;
    }
}
