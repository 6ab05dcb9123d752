/*
 * Keeps two tables in one SQLite file: one profile row per id, and dated result rows. Callers read
 * whole tables or a date range through Cursors. The Cursors index columns by number, so the table
 * column order is part of the contract. Stat rows are written in two steps: the caller asks
 * whether today's row exists, then calls updateGameStat with the summed totals or insertGameStat.
 * This class never checks that for itself.
 */
package app.game.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The players' profiles and their per-day game results.
 * <p>
 * getAllProfiles columns: 0 name, 1 profile id (0-3), 2 age group ("toddler", "teen", "adult"),
 * 3 email, 4 avatar index, 5-11 level of addition, subtraction, multiplication, division,
 * exponents, decimals and fractions.
 * <p>
 * Game stats columns: 0 game type, 1 profile id, 2 level, 3 right count, 4 wrong count, 5 date
 * (yyyy-MM-dd), 6 category, 7 extra value given on insert. One row per game, profile, level, day
 * and category; updateGameStat replaces the counts of that row.
 */
public class StatsDatabase extends SQLiteOpenHelper {
    private static final String NAME = "stats.db";
    private static final String PROFILES = "profiles";
    private static final String STATS = "game_stats";
    /**
     * The order must match insertProfile's level parameters and the CREATE TABLE columns, because
     * getAllProfiles callers read levels at indexes 5 to 11.
     */
    private static final String[] LEVEL_COLUMNS = {"add_level", "sub_level", "mul_level", "div_level", "exp_level", "dec_level", "frac_level"};

    public StatsDatabase(Context context) {
        // Schema version 1; onUpgrade does nothing, so changing the schema means handling old
        // files yourself.
        super(context, NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // profile_id is the primary key, so inserting a profile with an id that already exists
        // fails.
        db.execSQL("CREATE TABLE " + PROFILES + " (name TEXT, profile_id INTEGER PRIMARY KEY, age TEXT, email TEXT, avatar INTEGER, "
                + "add_level INTEGER, sub_level INTEGER, mul_level INTEGER, div_level INTEGER, exp_level INTEGER, dec_level INTEGER, frac_level INTEGER)");
        // No key or unique constraint exists here, so several rows for one game, profile, level,
        // day and category are possible if callers insert twice.
        db.execSQL("CREATE TABLE " + STATS + " (game_type INTEGER, profile_id INTEGER, level INTEGER, right_count INTEGER, wrong_count INTEGER, "
                + "date TEXT, category INTEGER, extra INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getAllProfiles() {
        // SELECT * returns columns in table order, which gives the indexes listed above. The
        // caller must close the Cursor.
        return getReadableDatabase().rawQuery("SELECT * FROM " + PROFILES + " ORDER BY profile_id", null);
    }

    public boolean insertProfile(String name, int profileId, String age, String email, int avatar,
                                 int addLevel, int subLevel, int mulLevel, int divLevel, int expLevel, int decLevel, int fracLevel) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("profile_id", profileId);
        values.put("age", age);
        values.put("email", email);
        values.put("avatar", avatar);
        int[] levels = {addLevel, subLevel, mulLevel, divLevel, expLevel, decLevel, fracLevel};
        for (int i = 0; i < levels.length; i++) {
            values.put(LEVEL_COLUMNS[i], levels[i]);
        }
        // insert returns -1 on failure, for example for a duplicate profile_id, so this returns
        // false.
        return getWritableDatabase().insert(PROFILES, null, values) != -1;
    }

    /**
     * The id comes as text for the where argument. Levels are left alone, and the result is false
     * when no row has that id.
     */
    public boolean updateProfile(String name, String profileId, String age, String email, int avatar) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("age", age);
        values.put("email", email);
        values.put("avatar", avatar);
        return getWritableDatabase().update(PROFILES, values, "profile_id = ?", new String[]{profileId}) > 0;
    }

    /**
     * Updating a missing profile changes nothing and reports nothing.
     */
    private void updateLevel(String column, int profileId, int level) {
        ContentValues values = new ContentValues();
        values.put(column, level);
        getWritableDatabase().update(PROFILES, values, "profile_id = ?", new String[]{String.valueOf(profileId)});
    }

    public void updateAddDifficulty(int profileId, int level) {
        updateLevel("add_level", profileId, level);
    }

    public void updateSubDifficulty(int profileId, int level) {
        updateLevel("sub_level", profileId, level);
    }

    public void updateMulDifficulty(int profileId, int level) {
        updateLevel("mul_level", profileId, level);
    }

    public void updateDivDifficulty(int profileId, int level) {
        updateLevel("div_level", profileId, level);
    }

    public void updateExpoDifficulty(int profileId, int level) {
        updateLevel("exp_level", profileId, level);
    }

    public void updateDeciDifficulty(int profileId, int level) {
        updateLevel("dec_level", profileId, level);
    }

    public void updateFracDifficulty(int profileId, int level) {
        updateLevel("frac_level", profileId, level);
    }

    /**
     * Gives every row of every profile and day; the caller must close the Cursor.
     */
    public Cursor getAllGameStats() {
        return getReadableDatabase().rawQuery("SELECT * FROM " + STATS, null);
    }

    /** Rows whose date lies between from and to (yyyy-MM-dd), both included. */
    public Cursor getGameStatsBetweenDates(String from, String to) {
        // Dates are compared as text, which works because zero-padded year-month-day text sorts in
        // date order. A date in another format falls outside that order.
        return getReadableDatabase().rawQuery("SELECT * FROM " + STATS + " WHERE date BETWEEN ? AND ?", new String[]{from, to});
    }

    /**
     * Adds a new row without checking for an existing one, so callers first check whether today's
     * row exists.
     */
    public boolean insertGameStat(int gameType, int profileId, int level, int rightCount, int wrongCount, String date, int category, int extra) {
        ContentValues values = new ContentValues();
        values.put("game_type", gameType);
        values.put("profile_id", profileId);
        values.put("level", level);
        values.put("right_count", rightCount);
        values.put("wrong_count", wrongCount);
        values.put("date", date);
        values.put("category", category);
        values.put("extra", extra);
        return getWritableDatabase().insert(STATS, null, values) != -1;
    }

    /**
     * Only the counts change, and they are replaced, not added to. It returns false when no row
     * matches all five keys, so the caller must insert in that case.
     */
    public boolean updateGameStat(int gameType, int profileId, int level, int rightCount, int wrongCount, String date, int category) {
        ContentValues values = new ContentValues();
        values.put("right_count", rightCount);
        values.put("wrong_count", wrongCount);
        return getWritableDatabase().update(STATS, values,
                "game_type = ? AND profile_id = ? AND level = ? AND date = ? AND category = ?",
                new String[]{String.valueOf(gameType), String.valueOf(profileId), String.valueOf(level), date, String.valueOf(category)}) > 0;
    }
}
