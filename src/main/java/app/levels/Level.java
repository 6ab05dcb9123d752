package app.levels;

import java.util.ArrayList;

/**
 * One level of the random-number game: the numbers on the keypad, the target number to reach, the
 * hints (one equation each) and how many of them may be shown.
 */
public class Level {
    private int[] numbers;
    private int randomNumber;
    private int maxHints;
    private ArrayList<String> hints;

    public int[] getNumbers() {
        return numbers;
    }

    public int getRandomNumber() {
        return randomNumber;
    }

    public int getMaxHints() {
        return maxHints;
    }

    public ArrayList<String> getHints() {
        return hints;
    }
}
