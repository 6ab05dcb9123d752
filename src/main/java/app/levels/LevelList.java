package app.levels;

import java.util.ArrayList;

/**
 * The level list as read from the levels JSON: {"randomGameLevels": [level, ...]}.
 */
public class LevelList {
    private ArrayList<Level> randomGameLevels;

    public ArrayList<Level> getRandomGameLevels() {
        return randomGameLevels;
    }
}
