/*
 * Static, unsynchronized fields shared by every screen. Nothing in this class saves them, so they
 * hold only what was set in the current process. Fields without an initializer start at 0 or
 * false.
 */
package settings;

import app.main.R;

/**
 * The app's static game settings: written by the menus and setting screens, read by the games.
 * Values that nothing writes start at what the games expect.
 */
public class GameSettings {
    // sound, music, colour and theme
    public static boolean soundOn = true;
    public static boolean musicOn = true;
    public static boolean colorOn = true;
    public static boolean nightMode = false;
    public static int themeMode;
    public static int themeColor;
    public static int backgroundColor;

    // profiles
    public static int currentProfile;
    public static int selectedUser;
    public static int ageLevel;
    /**
     * Starts true, so the profile chooser comes up at start until something turns it off.
     */
    public static boolean chooseProfileOnStart = true;
    /**
     * Eight drawable ids, valid indexes 0 to 7.
     */
    public static int[] avatars = {R.drawable.av_a1, R.drawable.av_a2, R.drawable.av_a3, R.drawable.av_a4,
            R.drawable.av_a5, R.drawable.av_a6, R.drawable.av_a7, R.drawable.av_a8};
    /**
     * Six drawable ids, valid indexes 0 to 5.
     */
    public static int[] badges = {R.drawable.badge_1, R.drawable.badge_2, R.drawable.badge_3,
            R.drawable.badge_4, R.drawable.badge_5, R.drawable.badge_6};

    // per-topic levels
    public static int additionLevel;
    public static int subtractionLevel;
    public static int multiplicationLevel;
    public static int divisionLevel;
    public static int exponentialLevel;
    public static int decimalLevel;
    public static int fractionLevel;
    public static int divisionSetting;
    public static int fractionSetting;
    public static int selectedFractionSetting;
    public static int fractionMode;
    public static int matrixMode;
    public static int matrixSize;
    public static int calvazaLevel;
    public static int completedLevelsLorneTo;

    // difficulty and level of the game being played
    public static int difficulty;
    public static int difficultyLevel;
    public static int level;
    public static boolean isHardMode;
    public static int settingLevel;
    public static int settingMode;
    public static int savedLevel;
    public static int selectedLevel;
    public static int currentLevel;
    public static int completedLevel;
    public static int levelIndex;
    public static boolean levelUnchanged;
    public static int savedCheckBoxMode;
    public static int hintCount;
    public static int solvedCount;
    /**
     * In milliseconds: 60000 is one minute.
     */
    public static int levelTimeMs = 60000;

    // question count
    public static int questionCount = 10;

    // custom number range
    public static boolean customRange;
    public static boolean customRangeEnabled;
    public static boolean customEnabled;
    public static boolean customMode;
    /**
     * The custom range defaults to 10 through 50.
     */
    public static int customMin = 10;
    public static int customMax = 50;
    public static int minValue;
    public static int maxValue;
    public static int minRange;
    public static int maxRange;
    public static int rangeMin;
    public static int rangeMax;

    // screen flow
    public static boolean allowClicks;
    public static boolean backAllowed;
    public static boolean backPressed;
    public static boolean closeRequested;
    public static boolean gameStarted;
    public static boolean returnToHome;
    public static boolean returnToMainMenu;
    public static boolean returnToMenu;
    public static boolean returningToMenu;
    public static boolean splashShown;
    public static boolean newAppPending;
    /**
     * Starts true, unlike the other screen-flow flags, which start false.
     */
    public static boolean showNewApp = true;
    public static boolean nameBarVisible;
    public static boolean settingsOn;
}
