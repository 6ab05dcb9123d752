package app.equations;

import app.prefs.PrefsStore;

import android.content.Context;

/**
 * The leaderboard's reads of each game's stored best. Scores are kept by the games in PrefsStore;
 * hard, solve and unfill belong to games this app does not have, so nothing stores them and they
 * read 0.
 */
public class StickerItem {

    public static PrefsStore store() {
        return new PrefsStore("pref_name", "pref_key");
    }

    public static int getSudokuTime(Context context) {
        return store().getBestScoreSudoku(context);
    }

    public static int getMatchScore(Context context) {
        return store().getBestScoreMatch(context);
    }

    public static int getPuzzleScore(Context context) {
        return store().getBestScorePuzzle(context);
    }

    public static int getPuzzle15Score(Context context) {
        return store().getBestScorePuzzle15(context);
    }

    public static int getMixScore(Context context) {
        return store().getBestScoreMix(context);
    }

    public static int getMemoryScore(Context context) {
        return store().getBestScoreMemory(context);
    }

    public static int getMemoryMatchScore(Context context) {
        return store().getBestScoreMemoryMatch(context);
    }

    /**
     * The equation grid keeps no score; its best is the highest level cleared.
     */
    public static int getEquationScore(Context context) {
        return store().getCompletedLevel(context);
    }

    public static int getPiecesScore(Context context) {
        return store().getLevelMathPieces(context);
    }

    public static int getPro2048Score(Context context) {
        return store().getLevelPro2048(context);
    }

    public static int getHardScore(Context context) {
        return 0;
    }

    public static int getSolveScore(Context context) {
        return 0;
    }

    public static int getUnfillScore(Context context) {
        return 0;
    }
}
