/*
 * Finds a chain of grid cells starting beside an empty cell, where each step moves up, down, left
 * or right to a neighbour holding double the previous value. The constructor runs
 * longestIncreasingPath at once. That method seeds a chain from the start cell's first neighbour
 * equal to the given value. It measures the chain with the memoised longestIncreasingPath1, then
 * followLongest walks that memo to record the cells. getPathArray returns the longest recorded
 * chain as row*4+col indices.
 */
package app.game2048.ui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LongestIncreasingPath implements Serializable {
    public static final String TAG = "LongestIncreasingPath";
    /**
     * Each entry is one chain of cell indices, starting with the seed neighbour of the start cell.
     */
    List<List<Integer>> paths;
    int startRow, startCol, startValue;

    public LongestIncreasingPath(int[][] matrix, int sRow, int sCol, int sValue) {
        paths = new ArrayList<>();
        startRow = sRow;
        startCol = sCol;
        startValue = sValue;
        paths.clear();

        longestIncreasingPath(matrix, startRow, startCol, startValue);


    }


    /**
     * Sorts the chain lengths only to read the maximum, then returns the first stored path with
     * that length; returns null when nothing was seeded.
     */
    public List<Integer> getPathArray() {

        List<Integer> sizeArray = new ArrayList<>();
        for (List<Integer> path : paths) {
            sizeArray.add(path.size());
        }

        Collections.sort(sizeArray);

        int longestIndex = 0;
        for (int i = 0; i < paths.size(); i++) {
            if (sizeArray.get(sizeArray.size() - 1) == paths.get(i).size()) {
                longestIndex = i;
                break;


            }


        }
        if (paths.size() > 0)
            return paths.get(longestIndex);
        else return null;
    }


    /**
     * Returns the seed's chain length, or 0 when the start cell is non-zero or no neighbour equals
     * val, and inserts that chain at the front of paths. matrix needs at least one row.
     */
    public int longestIncreasingPath(int[][] matrix, int i, int j, int val) {

        int longestPath = 0;
        int[][] memo = new int[matrix.length][matrix[0].length];
        List<Integer> pathNumbers = new ArrayList<>();
        pathNumbers.clear();

        int seedCount = 0;

        int[][] directions = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
        for (int[] dir : directions) {
            if ((i + dir[0]) < 0 || (j + dir[1]) < 0) continue;
            if ((i + dir[0]) < matrix.length && (j + dir[1]) < matrix[0].length) {
                if (matrix[i][j] == 0) {
                    if (matrix[i + dir[0]][j + dir[1]] == val) {

                        // Only the first matching neighbour seeds a chain. Example: start (1,1)
                        // with val 2 above and to the left: only the upper cell, checked first, is
                        // used.
                        if (seedCount == 0) {

                            // cells are stored as a single index in a 4-column grid
                            List<Integer> temp = new ArrayList<>();
                            temp.add(((dir[0] + i) * 4) + (dir[1] + j));
                            paths.add(seedCount, temp);

                            pathNumbers.add(longestIncreasingPath1(matrix, i + dir[0], j + dir[1], memo, 0));
                            temp.subList(1, temp.size()).clear();
                            // followLongest appends the later cells in the same encoding, so
                            // (0,0)→(0,1)→(1,1) becomes [0, 1, 5].
                            followLongest(matrix, memo, i + dir[0], j + dir[1], temp);
                        }

                        seedCount++;


                    }

                }
            }
        }
        Collections.sort(pathNumbers);

        if (pathNumbers.size() > 0) {
            longestPath = pathNumbers.get(pathNumbers.size() - 1);
        }
        return longestPath;


    }


    /**
     * Memoised depth-first search for the number of cells in the longest doubling chain from (i,
     * j). Lengths are at least 1, so a memo of 0 means not yet computed. Example: 2 next to 4 next
     * to 8 stores 1, 2, 3 for 8, 4, 2.
     */
    public int longestIncreasingPath1(int matrix[][], int i, int j, int[][] memo, int val) {


        // if the current state was already computed then return it
        if (memo[i][j] > 0) {
            return memo[i][j];
        }
        int length = 1;

        // try finding the longest path in all 4 directions
        int[][] directions = new int[4][];
        directions[0] = new int[]{-1, 0}; // up
        directions[1] = new int[]{1, 0}; // down
        directions[2] = new int[]{0, -1}; // left
        directions[3] = new int[]{0, 1}; // right
        for (int[] dir : directions) {
            if ((i + dir[0]) < 0 || (j + dir[1]) < 0) continue;
            if ((i + dir[0]) < matrix.length && (j + dir[1]) < matrix[0].length) {
                // a neighbour holding double the current value is found
                // the length of this path is 1 + the length of the longest path starting from that neighbour

                if (matrix[i + dir[0]][j + dir[1]] == matrix[i][j] * 2) {
                    length = Math.max(length,
                            1 + longestIncreasingPath1(matrix, i + dir[0], j + dir[1], memo, val));


                }

            }
        }

        // store and return the longest path found
        memo[i][j] = length;
        return length;
    }

    /**
     * Steps to the first neighbour that doubles the value and has a memo one less, so each step
     * stays on a longest chain. It stops where the memo is 1. It needs the memo that
     * longestIncreasingPath1 filled from the same seed.
     */
    private void followLongest(int[][] matrix, int[][] memo, int r, int c, List<Integer> path) {
        int[][] directions = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
        for (int[] dir : directions) {
            int nr = r + dir[0], nc = c + dir[1];
            if (nr < 0 || nc < 0 || nr >= matrix.length || nc >= matrix[0].length) continue;
            if (matrix[nr][nc] == matrix[r][c] * 2 && memo[nr][nc] == memo[r][c] - 1) {
                path.add(nr * 4 + nc);
                followLongest(matrix, memo, nr, nc, path);
                return;
            }
        }
    }


}
