/*
 * Stores app settings, game progress and best scores in Android SharedPreferences, with one
 * private preferences file per value. Each setter opens its own named file, writes a single key
 * and calls apply(). The matching getter opens the same file name and key, and returns a fixed
 * default when nothing has been stored. A setter and getter therefore pair up only while both
 * string literals match exactly on both sides. The constructor's file name and key are used only
 * by the generic setStoredValue/getStoredValue pair. The two new-app methods take their context
 * from App.getAppContext() instead of a parameter.
 */
package app.prefs;

import app.result.App;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps no cached values, so every call goes back to SharedPreferences. Instances differ only in
 * the two public fields that the generic accessors use, and any instance reads what another
 * instance wrote.
 */
public class PrefsStore {
        /**
         * Preferences file name used only by setStoredValue and getStoredValue. It is public and
         * non-final, so reassigning it between calls points the generic pair at a different file.
         */
        public String prefName;
        /**
         * Key inside prefName that the generic pair reads and writes. If a read uses a different
         * key from the earlier write, it gets the default 0 instead of the stored value.
         */
        public String prefKey;

        public PrefsStore(String prefName, String prefKey) {
                this.prefName = prefName;
                this.prefKey = prefKey;
        }

        /**
         * Writes value under prefKey in the file named prefName. apply() updates the in-memory
         * preferences at once and writes to disk in the background, so a getStoredValue right
         * after this already sees the new value.
         */
        public void setStoredValue(Context ctx, int value) {
               SharedPreferences.Editor sp =
                            ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
               sp.putInt(prefKey,value);
               // apply() returns without waiting for the disk write and reports no failure.
               // commit() would block until the write finishes and return a success flag instead.
               sp.apply();
        }

       /**
        * Returns 0 when nothing is stored yet, so callers cannot tell a stored 0 from a missing
        * value.
        */
       public int getStoredValue(Context ctx) {
                SharedPreferences sp =ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
                return sp.getInt(prefKey, 0);
        }

        /**
         * Writes the flag to its own file and key. Any reader must use these exact two literals,
         * or it gets its own default instead of this value.
         */
        public void setLeaderboardEnabled(Context context, boolean isEnabled) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_leaderboard", Context.MODE_PRIVATE).edit();
                spEditor.putBoolean("pref_key_leaderboard", isEnabled);
                spEditor.apply();

        }

        /**
         * Completed-level counters for three games are kept in separate files: this one, the
         * Calvaza one below and the Meze one. Updating one never changes the others, and
         * getCompletedLevel reads this value back with default 0.
         */
        public void setCompletedLevel(Context context, int completedlevel) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_completedlevel", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_completedlevel", completedlevel);
                spEditor.apply();
        }

        /**
         * Paired with getCalvazaCompletedLevel, which reads the same file and key and returns 0
         * until this setter has run once.
         */
        public void setCalvazaCompletedLevel(Context context, int completedlevel) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_calvaza_completedlevel", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_calvaza_completedlevel", completedlevel);
                spEditor.apply();
        }



        /**
         * Every best-score setter overwrites the stored value unconditionally. Any comparison with
         * the previous best must happen before the call, using the matching getter, which returns
         * 0 when no score is stored.
         */
        public void setBestScoreCalculator(Context context, int bestScore) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("best_score_name_calculator", Context.MODE_PRIVATE).edit();
                spEditor.putInt("best_score_key_calculator", bestScore);
                spEditor.apply();
        }

        public void setBestScoreClearboard(Context context, int bestScore) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("best_score_name_clearboard", Context.MODE_PRIVATE).edit();
                spEditor.putInt("best_score_key_clearboard", bestScore);

                spEditor.apply();
        }

        public void setBestScoreMatch(Context context, int bestScore) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("best_score_name_match", Context.MODE_PRIVATE).edit();
                spEditor.putInt("best_score_key_match", bestScore);
                spEditor.apply();
        }

        public void setBestScoreMemory(Context context, int bestScore) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("best_score_name_memory", Context.MODE_PRIVATE).edit();
                spEditor.putInt("best_score_key_memory", bestScore);
                spEditor.apply();
        }

        /**
         * Memory and MemoryMatch write to different files and keys, so saving one best score
         * leaves the other unchanged.
         */
        public void setBestScoreMemoryMatch(Context context, int bestScore) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("best_score_name_memory_match", Context.MODE_PRIVATE).edit();
                spEditor.putInt("best_score_key_memory_match", bestScore);
                spEditor.apply();
        }

        /**
         * Stores the level reached in the 2048 game. getLevelPro2048 reads it back and returns 0
         * if nothing is saved.
         */
        public void setLevelPro2048(Context context, int level) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("level_name_pro2048", Context.MODE_PRIVATE).edit();
                spEditor.putInt("level_key_pro2048", level);
                spEditor.apply();
        }

        public void setBestScoreMix(Context context, int bestScore) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("best_score_name_mix", Context.MODE_PRIVATE).edit();
                spEditor.putInt("best_score_key_mix", bestScore);
                spEditor.apply();
        }

        /**
         * Puzzle15 and Puzzle also use distinct files and keys, so their best scores are kept
         * apart despite the similar names.
         */
        public void setBestScorePuzzle15(Context context, int bestScore) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("best_score_name_puzzle15", Context.MODE_PRIVATE).edit();
                spEditor.putInt("best_score_key_puzzle15", bestScore);
                spEditor.apply();
        }

        public void setBestScorePuzzle(Context context, int bestScore) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("best_score_name_puzzle", Context.MODE_PRIVATE).edit();
                spEditor.putInt("best_score_key_puzzle", bestScore);
                spEditor.apply();
        }

        public void setBestScoreSudoku(Context context, int bestScore) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("best_score_name_sudoku", Context.MODE_PRIVATE).edit();
                spEditor.putInt("best_score_key_sudoku", bestScore);
                spEditor.apply();
        }

        /**
         * Saves a number so it survives restarts. getSavedRandomNumber returns 0 until this has
         * been called once.
         */
        public void setSavedRandomNumber(Context context, int setNumber) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_save_random_number", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_save_random_number", setNumber);
                spEditor.apply();
        }

        /**
         * The Qno setters keep one file per operation: general, subtraction, decimal, exponential,
         * division, fraction and multiplication. All seven matching getters default to 10, so an
         * operation with nothing saved reports 10.
         */
        public void setSavedQno(Context context, int setQno) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_save_qno", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_save_qno", setQno);
                spEditor.apply();

        }

        public void setSavedQnoSubtraction(Context context, int setQno) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_save_qno_subtraction", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_save_qno_subtraction", setQno);
                spEditor.apply();

        }

        public void setSavedQnoDecimal(Context context, int setQno) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_save_qno_decimal", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_save_qno_decimal", setQno);
                spEditor.apply();

        }

        public void setSavedQnoExponential(Context context, int setQno) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_save_qno_exponential", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_save_qno_exponential", setQno);
                spEditor.apply();

        }

        public void setSavedQnoDivision(Context context, int setQno) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_save_qno_division", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_save_qno_division", setQno);
                spEditor.apply();

        }

        public void setSavedQnoFraction(Context context, int setQno) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_save_qno_fraction", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_save_qno_fraction", setQno);
                spEditor.apply();

        }

        public void setSavedQnoMultiplication(Context context, int setQno) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_save_qno_multiplication", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_save_qno_multiplication", setQno);
                spEditor.apply();

        }

        /**
         * Stores a String. Passing null to putString removes the key, after which getMyName falls
         * back to the empty string again.
         */
        public void setMyName(Context context, String value) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_myname", Context.MODE_PRIVATE).edit();
                spEditor.putString("pref_key_myname", value);
                spEditor.apply();

        }

        /**
         * getAge falls back to 1, not 0, when no age is stored.
         */
        public void setAge(Context context, int age) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_age", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_age", age);
                spEditor.apply();

        }

        /**
         * The Setting setters follow the same one-file-per-operation pattern as the Qno setters.
         * Their getters default to 0 instead of 10, so the two families start from different
         * values on a fresh install.
         */
        public void setSetting(Context context, int settingSave) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_save_setting", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_save_setting", settingSave);
                spEditor.apply();

        }

        public void setSettingDecimal(Context context, int settingSave) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_save_setting_decimal", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_save_setting_decimal", settingSave);
                spEditor.apply();

        }

        public void setSettingDivision(Context context, int settingSave) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_save_setting_division", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_save_setting_division", settingSave);
                spEditor.apply();

        }

        public void setSettingMultiplication(Context context, int settingSave) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_save_setting_multiplication", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_save_setting_multiplication", settingSave);
                spEditor.apply();

        }

        public void setSettingSubtraction(Context context, int settingSave) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_save_setting_subtraction", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_save_setting_subtraction", settingSave);
                spEditor.apply();

        }

        public void setSettingFraction(Context context, int settingSave) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_save_setting_fraction", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_save_setting_fraction", settingSave);
                spEditor.apply();

        }

        public void setSettingExponential(Context context, int settingSave) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_save_setting_exponential", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_save_setting_exponential", settingSave);
                spEditor.apply();

        }

        /**
         * isFirstTime defaults to true. A caller must store false here once, or every later check
         * keeps reporting true.
         */
        public void setFirstTime(Context context, boolean isFirstTime) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("first_time_name", Context.MODE_PRIVATE).edit();
                spEditor.putBoolean("first_time_key", isFirstTime);
                spEditor.apply();

        }

        /**
         * Read back by getMezeCompletedLevel. The file and key contain number_meze, unlike the
         * method names, and both sides must keep that exact spelling.
         */
        public void setMezeCompletedLevel(Context context, int completedlevel) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("pref_name_number_meze_completedlevel", Context.MODE_PRIVATE).edit();
                spEditor.putInt("pref_key_number_meze_completedlevel", completedlevel);
                spEditor.apply();
        }

        /**
         * isProfileCreator reports true until false is stored here.
         */
        public void setProfileCreator(Context context, boolean isProfileCreator) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("name_profile_creator", Context.MODE_PRIVATE).edit();
                spEditor.putBoolean("key_profile_creator", isProfileCreator);
                spEditor.apply();

        }

        /**
         * The key is name_key_profile, which getUserProfile also uses. Renaming it on only one
         * side makes the getter fall back to 0.
         */
        public void setUserProfile(Context context, int userProfileIndex) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("name_user_profile", Context.MODE_PRIVATE).edit();
                spEditor.putInt("name_key_profile", userProfileIndex);
                spEditor.apply();

        }

        /**
         * Takes its context from App.getAppContext() rather than a parameter, so it can be called
         * without a Context. A NullPointerException raised while opening or editing the
         * preferences is caught and only printed, and the flag is then not saved.
         */
        public void setNewAppShown(boolean isNewAppShown) {
                try {
                SharedPreferences.Editor spEditor = App.getAppContext().getSharedPreferences("pref_name_isshownewapp", Context.MODE_PRIVATE).edit();
                spEditor.putBoolean("pref_key_isshownewapp", isNewAppShown);
                spEditor.apply();
                }catch(NullPointerException e){
                        e.printStackTrace();
                }

        }

        /**
         * isMusicOn and isSoundOn default to true, while isColorOn defaults to false. An install
         * where these have never been set therefore reports music and sound on and color off.
         */
        public void setMusicOn(Context context, boolean isMusicOn) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("name_music", Context.MODE_PRIVATE).edit();
                spEditor.putBoolean("key_music", isMusicOn);
                spEditor.apply();

        }

        public void setColorOn(Context context, boolean isColorOn) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("name_color", Context.MODE_PRIVATE).edit();
                spEditor.putBoolean("key_color", isColorOn);
                spEditor.apply();

        }

        public void setSoundOn(Context context, boolean isSoundOn) {
                SharedPreferences.Editor spEditor = context.getSharedPreferences("name_sound", Context.MODE_PRIVATE).edit();
                spEditor.putBoolean("key_sound", isSoundOn);
                spEditor.apply();

        }



        /**
         * The getters below open the same file and key as their setters, and the second argument
         * to getInt, getBoolean or getString is returned when the key is absent. If a key was
         * stored with a different type, these calls throw ClassCastException.
         */
        public int getSavedRandomNumber(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_save_random_number", Context.MODE_PRIVATE);
                int setRandomNumber = sp.getInt("pref_key_save_random_number", 0);
                return setRandomNumber;
        }

        /**
         * Defaults to 10, as every Qno getter does, while the Setting getters further down default
         * to 0.
         */
        public int getSavedQno(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_save_qno", Context.MODE_PRIVATE);
                int setQno = sp.getInt("pref_key_save_qno", 10);
                return setQno;
        }

        public int getSavedQnoSubtraction(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_save_qno_subtraction", Context.MODE_PRIVATE);
                int setQno = sp.getInt("pref_key_save_qno_subtraction", 10);
                return setQno;
        }

        public int getSavedQnoMultiplication(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_save_qno_multiplication", Context.MODE_PRIVATE);
                int setQno = sp.getInt("pref_key_save_qno_multiplication", 10);
                return setQno;
        }

        public int getSavedQnoDecimal(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_save_qno_decimal", Context.MODE_PRIVATE);
                int setQno = sp.getInt("pref_key_save_qno_decimal", 10);
                return setQno;
        }

        public int getSavedQnoFraction(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_save_qno_fraction", Context.MODE_PRIVATE);
                int setQno = sp.getInt("pref_key_save_qno_fraction", 10);
                return setQno;
        }

        public int getSavedQnoDivision(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_save_qno_division", Context.MODE_PRIVATE);
                int setQno = sp.getInt("pref_key_save_qno_division", 10);
                return setQno;
        }

        public int getSavedQnoExponential(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_save_qno_exponential", Context.MODE_PRIVATE);
                int setQno = sp.getInt("pref_key_save_qno_exponential", 10);
                return setQno;
        }

        /**
         * Each best-score getter returns 0 when no score has been saved, so a first result is
         * compared against 0.
         */
        public int getBestScoreCalculator(Context context) {
                SharedPreferences sp = context.getSharedPreferences("best_score_name_calculator", Context.MODE_PRIVATE);
                int bestScore = sp.getInt("best_score_key_calculator", 0);
                return bestScore;
        }

        public int getBestScoreClearboard(Context context) {
                SharedPreferences sp = context.getSharedPreferences("best_score_name_clearboard", Context.MODE_PRIVATE);
                int bestScore = sp.getInt("best_score_key_clearboard", 0);
                return bestScore;
        }

        public int getBestScoreMatch(Context context) {
                SharedPreferences sp = context.getSharedPreferences("best_score_name_match", Context.MODE_PRIVATE);
                int bestScore = sp.getInt("best_score_key_match", 0);
                return bestScore;
        }

        public int getBestScoreMemory(Context context) {
                SharedPreferences sp = context.getSharedPreferences("best_score_name_memory", Context.MODE_PRIVATE);
                int bestScore = sp.getInt("best_score_key_memory", 0);
                return bestScore;
        }

        public int getBestScoreMemoryMatch(Context context) {
                SharedPreferences sp = context.getSharedPreferences("best_score_name_memory_match", Context.MODE_PRIVATE);
                int bestScore = sp.getInt("best_score_key_memory_match", 0);
                return bestScore;
        }

        public int getBestScoreMix(Context context) {
                SharedPreferences sp = context.getSharedPreferences("best_score_name_mix", Context.MODE_PRIVATE);
                int bestScore = sp.getInt("best_score_key_mix", 0);
                return bestScore;
        }

        public int getBestScorePuzzle15(Context context) {
                SharedPreferences sp = context.getSharedPreferences("best_score_name_puzzle15", Context.MODE_PRIVATE);
                int bestScore = sp.getInt("best_score_key_puzzle15", 0);
                return bestScore;
        }

        public int getBestScorePuzzle(Context context) {
                SharedPreferences sp = context.getSharedPreferences("best_score_name_puzzle", Context.MODE_PRIVATE);
                int bestScore = sp.getInt("best_score_key_puzzle", 0);
                return bestScore;
        }

        public int getBestScoreSudoku(Context context) {
                SharedPreferences sp = context.getSharedPreferences("best_score_name_sudoku", Context.MODE_PRIVATE);
                int bestScore = sp.getInt("best_score_key_sudoku", 0);
                return bestScore;
        }

        /**
         * Returns 0 until setLevelPro2048 has stored a level.
         */
        public int getLevelPro2048(Context context) {
                SharedPreferences sp = context.getSharedPreferences("level_name_pro2048", Context.MODE_PRIVATE);
                int level = sp.getInt("level_key_pro2048", 0);
                return level;
        }

        /**
         * Returns 0 until an int is stored under level_key_mathpieces in the level_name_mathpieces
         * file.
         */
        public int getLevelMathPieces(Context context) {
                SharedPreferences sp = context.getSharedPreferences("level_name_mathpieces", Context.MODE_PRIVATE);
                int level = sp.getInt("level_key_mathpieces", 0);
                return level;
        }

        /**
         * Returns 0 before any level is recorded. The value comes only from setCompletedLevel and
         * is independent of the Calvaza and Meze counters.
         */
        public int getCompletedLevel(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_completedlevel", Context.MODE_PRIVATE);
                int completedlevel = sp.getInt("pref_key_completedlevel", 0);
                return completedlevel;
        }

        public int getCalvazaCompletedLevel(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_calvaza_completedlevel", Context.MODE_PRIVATE);
                int completedlevel = sp.getInt("pref_key_calvaza_completedlevel", 0);
                return completedlevel;
        }

        public int getMezeCompletedLevel(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_number_meze_completedlevel", Context.MODE_PRIVATE);
                int completedlevel = sp.getInt("pref_key_number_meze_completedlevel", 0);
                return completedlevel;
        }

        /**
         * Returns the empty string when no name is stored, so callers get a String to work with
         * even before a name has been saved.
         */
        public String getMyName(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_myname", Context.MODE_PRIVATE);
                return sp.getString("pref_key_myname", "");
        }

        public int getAge(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_age", Context.MODE_PRIVATE);
                int age = sp.getInt("pref_key_age", 1);
                return age;
        }

        /**
         * Returns the value written by setSetting, or 0 if none has been written. The other
         * Setting getters below behave the same way for their own files.
         */
        public int getSetting(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_save_setting", Context.MODE_PRIVATE);
                int val = sp.getInt("pref_key_save_setting", 0);
                return val;
        }

        public int getSettingDecimal(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_save_setting_decimal", Context.MODE_PRIVATE);
                int val = sp.getInt("pref_key_save_setting_decimal", 0);
                return val;
        }

        public int getSettingDivision(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_save_setting_division", Context.MODE_PRIVATE);
                int val = sp.getInt("pref_key_save_setting_division", 0);
                return val;
        }

        public int getSettingMultiplication(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_save_setting_multiplication", Context.MODE_PRIVATE);
                int val = sp.getInt("pref_key_save_setting_multiplication", 0);
                return val;
        }

        public int getSettingSubtraction(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_save_setting_subtraction", Context.MODE_PRIVATE);
                int val = sp.getInt("pref_key_save_setting_subtraction", 0);
                return val;
        }

        public int getSettingFraction(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_save_setting_fraction", Context.MODE_PRIVATE);
                int val = sp.getInt("pref_key_save_setting_fraction", 0);
                return val;
        }

        public int getSettingExponential(Context context) {
                SharedPreferences sp = context.getSharedPreferences("pref_name_save_setting_exponential", Context.MODE_PRIVATE);
                int val = sp.getInt("pref_key_save_setting_exponential", 0);
                return val;
        }

        /**
         * Returns true whenever the key is absent, including after the app's data is cleared,
         * because the preferences file no longer exists then.
         */
        public boolean isFirstTime(Context context) {
                SharedPreferences sp = context.getSharedPreferences("first_time_name", Context.MODE_PRIVATE);
                return sp.getBoolean("first_time_key", true);
        }

        public boolean isMusicOn(Context context) {
                SharedPreferences sp = context.getSharedPreferences("name_music", Context.MODE_PRIVATE);
                return sp.getBoolean("key_music", true);
        }

        public boolean isColorOn(Context context) {
                SharedPreferences sp = context.getSharedPreferences("name_color", Context.MODE_PRIVATE);
                return sp.getBoolean("key_color", false);
        }

        public boolean isSoundOn(Context context) {
                SharedPreferences sp = context.getSharedPreferences("name_sound", Context.MODE_PRIVATE);
                return sp.getBoolean("key_sound", true);
        }

        /**
         * Reports true until setProfileCreator stores false.
         */
        public boolean isProfileCreator(Context context) {
                SharedPreferences sp = context.getSharedPreferences("name_profile_creator", Context.MODE_PRIVATE);
                return sp.getBoolean("key_profile_creator", true);
        }

        /**
         * Returns 0 when no profile index has been stored, so index 0 is the default.
         */
        public int getUserProfile(Context context) {
                SharedPreferences sp = context.getSharedPreferences("name_user_profile", Context.MODE_PRIVATE);
                int userProfileIndex = sp.getInt("name_key_profile", 0);
                return userProfileIndex;
        }

        /**
         * Starts from false and returns it unchanged if a NullPointerException occurs during the
         * lookup, so a failed lookup reads as not shown.
         */
        public boolean isNewAppShown() {
                boolean isNewAppShown=false;
                try {
                        SharedPreferences sp = App.getAppContext().getSharedPreferences("pref_name_isshownewapp", Context.MODE_PRIVATE);
                          isNewAppShown = sp.getBoolean("pref_key_isshownewapp", false);


                } catch (NullPointerException e) {
                       // Always false here, because the assignment inside the try did not complete
                       // before the exception.
                       return isNewAppShown;
                }
                return isNewAppShown;


        }

}
