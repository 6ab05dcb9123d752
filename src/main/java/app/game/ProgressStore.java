/*
 * A singleton that saves game progress in one SharedPreferences file: answered questions, stars
 * per question, a count of finished sections, open levels, the timer setting and a
 * played-questions counter. Every method reopens the file named by prefsName and commits each
 * write synchronously. Keys are built from the section's enum name, the level and the question
 * number. The constructor migrates an older per-version file once, and it also creates a
 * GameSession and SoundPlayer that are kept as fields.
 */
package app.game;

import util.GameSession;
import util.SoundPlayer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.Map;

public class ProgressStore {

    /**
     * The first Activity passed to getInstance is kept for the life of the singleton, and later
     * arguments are ignored.
     */
    public static ProgressStore instance;
    public Activity activity;
    /**
     * This initial value is replaced in the constructor before any preference is read.
     */
    public String prefsName = "iq_brain_trainer_pref_test7";
    public String testPrefsName;
    public GameSession adManager;
    public SoundPlayer adController;

    private ProgressStore(Activity activity) {
        this.activity = activity;
        // Progress is kept in one fixed file across versions; progress saved under the older
        // per-version file name is copied into it once.
        prefsName = "iq_brain_trainer_pref_test8";
        try {
            // The old file name ends with the installed versionName, so only the file of the
            // current version is copied.
            copyOldPrefs("iq_brain_trainer_pref_test_" + activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Without the app's own package info there is no per-version file to copy.
        }
        adManager = GameSession.getInstance(activity, null);
        adController = new SoundPlayer(activity, adManager);
        testPrefsName = "iq_brain_trainer_test";
    }

    private void copyOldPrefs(String oldName) {
        SharedPreferences prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Copying happens only while the new file is empty. Once anything is saved, later starts
        // skip it. If the old file is also empty, nothing is written.
        if (!prefs.getAll().isEmpty())
            return;
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : activity.getSharedPreferences(oldName, Context.MODE_PRIVATE).getAll().entrySet()) {
            // Only Integer and Boolean entries are copied; other value types are dropped. This
            // store writes only ints and booleans.
            if (entry.getValue() instanceof Integer)
                editor.putInt(entry.getKey(), (Integer) entry.getValue());
            else if (entry.getValue() instanceof Boolean)
                editor.putBoolean(entry.getKey(), (Boolean) entry.getValue());
        }
        // commit writes synchronously, so the copied values are present before any getter runs.
        editor.commit();
    }


    public static ProgressStore getInstance(Activity activity) {
        if (instance == null)
            instance = new ProgressStore(activity);
        return instance;
    }

    public void finishLesson(TSectionType lessonType) {
        // The guard makes the finished-sections counter go up only once per section, however often
        // this is called.
        if (!isLessonFinished(lessonType)) {
            SharedPreferences prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putInt(getFinishedKey(lessonType), 1);
            // The new count is a read-then-write of the stored value, plus one.
            editor.putInt(finishedLessonsKey(), getFinishedLessonsCount() + 1);
            editor.commit();
        }
    }

    public void setOpenLevel(TSectionType lessonType, int level) {
        SharedPreferences prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The stored value is one more than the argument: setOpenLevel(ABC_MATH, 2) stores 3.
        editor.putInt(getOpenLevelKey(lessonType), level + 1);
        editor.commit();
    }

    public void saveQuestionResult(TSectionType lessonType, int lesson, int question, int starsCount) {
        SharedPreferences prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // The answered flag and the stars are kept under separate keys. For ABC_MATH, level 2,
        // question 5, these are "lesson_ABC_MATH_level_2_question_5" and the same key with
        // "_stars" appended.
        editor.putBoolean(getQuestionKey(lessonType, lesson, question), true);
        editor.putInt(getStarsKey(lessonType, lesson, question), starsCount);
        editor.commit();

        // The counter is written in a second commit, after the result has been saved.
        incrementPlayedQuestions();
    }

    public boolean isLessonFinished(TSectionType lessonType) {
        SharedPreferences prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        return prefs.getInt(getFinishedKey(lessonType), 0) == 1;
    }

    public boolean isQuestionAnswered(TSectionType lessonType, int lesson, int question) {
        SharedPreferences prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(getQuestionKey(lessonType, lesson, question), false);
    }

    public int getStars(TSectionType lessonType, int lesson, int question) {
        SharedPreferences prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // The default of -1 tells a question with no saved result apart from one saved with 0
        // stars.
        return prefs.getInt(getStarsKey(lessonType, lesson, question), -1);
    }

    public void setTimerEnabled(boolean isTimerOn) {
        SharedPreferences prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The setting is stored as the int 1 or 0 rather than a boolean. isTimerOn treats a
        // missing key as off.
        editor.putInt(timerKey(), isTimerOn ? 1 : 0);
        editor.commit();
    }

    public boolean isTimerOn() {
        SharedPreferences prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        int isOn = prefs.getInt(timerKey(), 0);
        return isOn == 1;
    }

    public final String getQuestionKey(TSectionType lessonType, int lesson, int question) {
        // String.valueOf on the enum gives the constant's name, not getValue. Renaming a constant
        // therefore orphans its saved progress.
        return new String("lesson_" + String.valueOf(lessonType) + "_level_" + lesson + "_question_" + question);
    }

    public final String getStarsKey(TSectionType lessonType, int lesson, int question) {
        return new String("lesson_" + String.valueOf(lessonType) + "_level_" + lesson + "_question_" + question + "_stars");
    }

    public final String getFinishedKey(TSectionType lessonType) {
        return new String("lesson_" + String.valueOf(lessonType) + "_finished");
    }

    public final String getOpenLevelKey(TSectionType lessonType) {
        return new String("lesson_" + String.valueOf(lessonType) + "_open_level");
    }

    public final String timerKey() {
        return new String("timer");
    }

    public final String playedQuestionsKey() {
        return new String("played_questions_counter_new");
    }

    public final void incrementPlayedQuestions() {
        SharedPreferences prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(playedQuestionsKey(), prefs.getInt(playedQuestionsKey(), 0) + 1);
        editor.commit();
    }

    public final String finishedLessonsKey() {
        // The trailing underscore is part of the stored key, so changing it loses existing counts.
        return new String("finished_lessons_");
    }

    public int getFinishedLessonsCount() {
        SharedPreferences prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getInt(finishedLessonsKey(), 0);
    }

    /**
     * The numeric values are not used by any key built in this class.
     */
    public enum TSectionType {
        ABC_MATH(1),
        ANIMALS_WORLD(2),
        BASIC_SKILLS(3),
        ADVANCED_SKILLS(4),
        ADS_TYPE(5);

        private int value;

        TSectionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
