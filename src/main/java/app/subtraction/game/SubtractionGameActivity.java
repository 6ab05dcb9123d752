/*
 * Runs a timed-free true-or-false subtraction quiz. Each question takes two random numbers, shows
 * the larger minus the smaller, and proposes an answer that is either the real difference or that
 * difference plus 2 to 6. The first option is right when the proposal matches and the second when
 * it does not. Five parallel lists gather one entry per question; once solvedCount reaches
 * GameSettings.questionCount, finishGame saves today's totals to StatsDatabase, passes the lists
 * to the QuizState singleton and opens the result screen after an interstitial. A settings dialog
 * edits the custom range held in static GameSettings fields and restarts the round from zero.
 */
package app.subtraction.game;

import mathapp.res.R;

import app.game.data.StatsDatabase;
import app.result.LanguageSettingActivity;
import app.result.ResultActivity2;
import app.game.ui.DrawFragment;

import app.prefs.PrefsStore;

import app.quizstats.QuizState;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.tools.AppUtils;
import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class SubtractionGameActivity extends AppCompatActivity implements OnClickListener {

    /**
     * Has no initializer, so onCreate builds it; it supplies the saved level and the user profile
     * id that saveRecord uses as part of each stats key.
     */
    public PrefsStore prefs;
    public LinearLayout backgroundLayout, settingBackgroundLayout;
    public Intent nextIntent;

    /**
     * Holds the proposed answer on screen, which is either difference or difference plus the 2 to
     * 6 offset; taps are judged by comparing it with difference.
     */
    public int correctAnswer;
    /**
     * Is 0 until the first tap on the current question and 1 after it, so only that first tap
     * changes rightCount, wrongCount and answerLog; nextQuestion and the dialog's OK set it back
     * to 0.
     */
    public int answerFlag;
    /**
     * Always the larger number minus the smaller, so it is never negative and is 0 when both draws
     * are equal.
     */
    public int difference;
    public int firstNumber;
    public int secondNumber;
    /**
     * rightCount and wrongCount count first taps only, solvedCount counts correct taps and ends
     * the round at GameSettings.questionCount, and questionNumber counts questions drawn,
     * including the one on screen.
     */
    public int wrongCount = 0;
    public int questionNumber = 0;
    public int solvedCount = 0;
    public int rightCount = 0;

    public LinearLayout rootLayout;
    public LinearLayout option1Layout;
    public LinearLayout option2Layout;
    public TextView rightView;
    public TextView signView;
    public TextView option1TextView;
    public TextView firstNumberView;
    public TextView equalsView;
    public TextView wrongView;
    public TextView option2TextView;
    public TextView secondNumberView;
    public TextView answerView;
    public TextView questionCounterView;
    public TextView questionNumberView;
    public Animation flipAnimation;
    public RelativeLayout adContainer;
    public ImageView backButton;
    public ImageView settingButton;

    /**
     * Only ever set to "-"; it goes to QuizState as the round's message.
     */
    public String operator;

    /**
     * Reset in onCreate and on the dialog's OK, and filled from the lists only in finishGame.
     */
    public QuizState gameRepository;

    /**
     * firstOperands, secondOperands, equations, differences and answerChoices each gain one entry
     * per nextQuestion call, in the same order. answerLog gains one on the first tap of each
     * question, and since a question is left only through a correct tap, it lines up with the
     * others when the round ends.
     */
    public ArrayList<String> firstOperands;
    public ArrayList<String> secondOperands;
    public ArrayList<String> equations;
    public ArrayList<String> differences;
    public ArrayList<String> answerChoices;
    public ArrayList<Boolean> answerLog;
    public StatsDatabase dbHelper;

    /**
     * Order matters here: the views and flipAnimation must exist, and GameSettings.level must be
     * loaded, before nextQuestion runs, because nextQuestion writes to those views, animates
     * rootLayout and picks its number range from the level.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // Android requires window features to be requested before any content is set, so this
        // comes ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_subtraction_game5);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // init database
        dbHelper = new StatsDatabase(this);
        gameRepository = QuizState.getInstance();
        // Clears the shared holder so data from an earlier round does not show up in this round's
        // results.
        gameRepository.reset();
        firstOperands = new ArrayList<>();
        secondOperands = new ArrayList<>();
        equations = new ArrayList<>();
        differences = new ArrayList<>();
        answerChoices = new ArrayList<>();
        answerLog = new ArrayList<>();
        initViews();
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
        if (prefs == null) {  // initialize if needed
            prefs = new PrefsStore("pref_name_save_setting_subtraction", "pref_key_save_setting_subtraction");
        }
        // Loaded before the first question because the level-based ranges in nextQuestion read it.
        GameSettings.level = prefs.getSettingSubtraction(this);
        nextQuestion();
        // The settings icon shows whether a custom range is active; close and OK in the dialog
        // repeat this same check.
        if(GameSettings.customRange){
            settingButton.setImageResource(R.drawable.setting_check);
        }else {
            settingButton.setImageResource(R.drawable.setting_u);
        }
        // loadAd binds adContainer, so it has to run here before onResume reads that field.
        loadAd();
        setupDrawerButton();
    }

    /**
     * Runs on every return to the foreground: it restores immersive mode and checks banner
     * availability again, hiding the container when banners are off.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the next question and redraws the board. Every call appends one entry to each of the
     * five question lists and replaces correctAnswer and difference, so the tap handlers always
     * judge the question currently on screen.
     */
    public void nextQuestion() {
        rootLayout.startAnimation(flipAnimation);

        // A fresh random color is taken from the resource array on every call, but only day mode
        // uses it as the page background.
        int[] intArray = getResources().getIntArray(R.array.androidcolors);
        int randomColor = intArray[(new Random()).nextInt(intArray.length)];
        // Night mode uses fixed dark drawables; day mode uses the random color plus the light
        // drawables, so the look is set again on every question.
        if (GameSettings.nightMode) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);
            settingBackgroundLayout.setBackgroundResource(R.drawable.night_game_level);
            option1Layout.setBackgroundResource(R.drawable.night_option);
            option2Layout.setBackgroundResource(R.drawable.night_option);
            rightView.setTextColor(getResources().getColor(R.color.white));
            rightView.setBackgroundResource(R.drawable.night_point_green);
            wrongView.setTextColor(getResources().getColor(R.color.white));
            wrongView.setBackgroundResource(R.drawable.night_points_red);
        } else {
            rootLayout.setBackgroundColor(randomColor);
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            settingBackgroundLayout.setBackgroundResource(R.drawable.bg_timer);
            option1Layout.setBackgroundResource(R.drawable.blue);
            option2Layout.setBackgroundResource(R.drawable.blue);
            rightView.setTextColor(getResources().getColor(R.color.white));
            rightView.setBackgroundResource(R.drawable.green1);
            wrongView.setTextColor(getResources().getColor(R.color.white));
            wrongView.setBackgroundResource(R.drawable.red1);
        }
        // Resetting the flag here lets the first tap on the new question count toward the score.
        this.answerFlag = 0; // not answered yet
        this.questionNumber++; // next question
        option1TextView.setTextColor(Color.WHITE);
        option2TextView.setTextColor(Color.WHITE);
        // Re-enables both options, which a correct tap disables; the settings button also checks
        // this state.
        option1Layout.setEnabled(true);
        option2Layout.setEnabled(true);

        Random rand = new Random();
        // nextInt(max - min) + min gives min up to max - 1: with min 10 and max 50, draws fall in
        // 10 to 49. This needs customMax above customMin, and the dialog's min handler sets min
        // back to 10 on release when it is not below max.
        if (GameSettings.customRange) {
            this.firstNumber = rand.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin;
            this.secondNumber = rand.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin;
            StringBuilder sb = new StringBuilder();
            sb.append("min: ");
            sb.append(GameSettings.customMin);
            sb.append(" max: ");
            sb.append(GameSettings.customMax);
        } else {
            // Level 0 draws 1 to 10, level 1 draws 1 to 30, and level 2 draws nextInt(950) + 50,
            // which is 50 to 999.
            if (GameSettings.level == 0) {
                this.firstNumber = rand.nextInt(10) + 1; // 1-10
                this.secondNumber = rand.nextInt(10) + 1;
            } else if (GameSettings.level == 1) {
                this.firstNumber = rand.nextInt(30) + 1;
                this.secondNumber = rand.nextInt(30) + 1;
            } else if (GameSettings.level == 2) {
                this.firstNumber = rand.nextInt(950) + 50;
                this.secondNumber = rand.nextInt(950) + 50;
            }
        }
        // nextInt(5) gives 0 to 4, so the offset is 2 to 6. Because it is never 0, the wrong
        // proposal can never equal the difference.
        int question_diff = rand.nextInt(5) + 2;
        // Puts the larger number first so the shown subtraction never goes negative. Example:
        // draws 4 and 9 go to the else branch, which shows 9 - 4 and stores "9", "4", "9 - 4" and
        // "5". Equal draws also take the else branch and give difference 0.
        if (firstNumber > secondNumber) { // larger number first
            difference = firstNumber - secondNumber;
            firstNumberView.setText(Integer.toString(firstNumber));
            secondNumberView.setText(Integer.toString(secondNumber));
            firstOperands.add(firstNumber + "");
            secondOperands.add(secondNumber + "");
            operator = "-";
            equations.add(firstNumber + " - " + secondNumber);
            differences.add(difference + "");
        } else {
            difference = secondNumber - firstNumber;
            secondNumberView.setText(Integer.toString(firstNumber));
            firstNumberView.setText(Integer.toString(secondNumber));
            firstOperands.add(secondNumber + "");
            secondOperands.add(firstNumber + "");
            operator = "-";
            equations.add(secondNumber + " - " + firstNumber);
            differences.add(difference + "");
        }
        // Two candidates are shuffled and the first is shown, so each is proposed about half the
        // time. Example: difference 5 and offset 3 give [5, 8], and the screen shows either 5 or
        // 8.
        ArrayList<Integer> set = new ArrayList<>(); // candidate answers
        set.add(difference);
        set.add(difference + question_diff);
        Collections.shuffle(set);

        correctAnswer = set.get(0); // shown answer, right or off by a few
        answerChoices.add(correctAnswer + "");
        answerView.setText(Integer.toString(correctAnswer)); // show the proposed answer
        // The navigation bar is hidden again on every question because system UI can reappear
        // after user interaction.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);// immersive mode
        this.rightView.setText(Integer.toString(rightCount));
        this.wrongView.setText(Integer.toString(wrongCount));
        this.questionNumberView.setText(Integer.toString(questionNumber));
    }

    /**
     * Slides the drawer 2000 px to the right over one second, then marks it GONE. The drawer
     * button is disabled while the slide runs, which stops a second toggle from starting over a
     * running animation.
     */
    public void hideDrawer() {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                2000,   // toXDelta
                0,
                0);             // toYDelta
        animate.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(animate);
        SoundPlayer.play(10, 1.0F);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility changes only after the slide ends, so the drawer stays visible while
                // it moves. setupDrawerButton decides between hiding and showing by reading this
                // visibility.
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }
        });
    }

    /**
     * Binds every view the game reads and sets fonts. Numbers and counters use the bundled rounded
     * font, while the two option labels use the font whose asset path
     * LanguageSettingActivity.fontPath holds at this moment.
     */
    public final void initViews() {
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        String CustomFont = LanguageSettingActivity.fontPath;
        Typeface tf = Typeface.createFromAsset(getAssets(), CustomFont);
        backgroundLayout = findViewById(R.id.bg_back);
        settingBackgroundLayout = (LinearLayout) findViewById(R.id.bg_setting);
        rightView = (TextView) findViewById(R.id.right1);
        rightView.setTypeface(font1);
        wrongView = (TextView) findViewById(R.id.wrong1);
        wrongView.setTypeface(font1);
        questionNumberView = (TextView) findViewById(R.id.qno);
        questionNumberView.setTypeface(font1);
        signView = (TextView) findViewById(R.id.sgn);
        signView.setTypeface(font1);
        equalsView = (TextView) findViewById(R.id.eql);
        equalsView.setTypeface(font1);
        questionCounterView = (TextView) findViewById(R.id.question);
        questionCounterView.setTypeface(font1);
        // Shows the round length as "/N" next to the running question number.
        questionCounterView.setText("/" + GameSettings.questionCount);
        firstNumberView = (TextView) findViewById(R.id.n1);
        firstNumberView.setTypeface(font1);
        secondNumberView = (TextView) findViewById(R.id.n2);
        secondNumberView.setTypeface(font1);
        answerView = findViewById(R.id.ans);
        answerView.setTypeface(font1);
        // Underlines the proposed answer by adding the underline bit to its existing paint flags.
        answerView.setPaintFlags(answerView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        option1TextView = (TextView) findViewById(R.id.opt11);
        option2TextView = (TextView) findViewById(R.id.opt21);
        option1Layout = (LinearLayout) findViewById(R.id.opt1);
        // This activity is the click listener for both options, the back button and the settings
        // button, so all four are handled in onClick by view id.
        option1Layout.setOnClickListener(this);
        option1TextView.setTypeface(tf);
        option2Layout = (LinearLayout) findViewById(R.id.opt2);
        option2Layout.setOnClickListener(this);
        option2TextView.setTypeface(tf);
        backButton = findViewById(R.id.bck);
        backButton.setOnClickListener(this);
        settingButton = findViewById(R.id.setting);
        settingButton.setOnClickListener(this);
        // rootLayout is the view that nextQuestion animates and recolors on each question.
        rootLayout = findViewById(R.id.ls5);
    }

    /**
     * The mirror of hideDrawer: the drawer is made visible first, then slides in from 2000 px to
     * the right to its place, with the button disabled for that second.
     */
    public final void showDrawer() {
        TranslateAnimation animate = new TranslateAnimation(
                2000,
                0,      // toXDelta
                0,
                0);    // toYDelta
        animate.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(animate);
        SoundPlayer.play(10, 1.0F);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }
        });
    }

    public final void setupDrawerButton() {
        // Each tap toggles the drawer based on its current visibility; hideDrawer sets GONE only
        // when its slide ends, and the button stays disabled in between.
        findViewById(R.id.drawerBtn).setOnClickListener(v -> {
            if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                hideDrawer();
            } else {
                showDrawer();
            }
        });
        // Initialize the drawer fragment
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The drawer fragment gets a callback that calls hideDrawer, so it can close the
            // drawer itself; an exception while committing is caught and nothing more happens.
            fragmentTransaction.replace(R.id.container, new DrawFragment(() -> {
                hideDrawer();
            }));
            fragmentTransaction.commit();
        } catch (Exception e) {

        }
    }

    // Method to save the game record to the database
    public final void saveRecord() {
        // get todays date
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Stats rows are keyed by this day string, game 3, level, profile and category 1. If
        // today's row exists, this round's counts are added to the stored ones; otherwise a row is
        // inserted with them. Example: stored 7 right and 2 wrong, plus a round of 10 right and 1
        // wrong, becomes 17 and 3.
        String currentDate = dateFormat.format(new Date());

        // check if a record for the current date and current profile already exists
        if (hasStoredRecord(currentDate, 3, GameSettings.level, prefs.getUserProfile(this), 1)) {
            // update right and wrong counts
            dbHelper.updateGameStat(3,
                    prefs.getUserProfile(this),
                    GameSettings.level,
                    getStoredCount(currentDate, 3, GameSettings.level, prefs.getUserProfile(this), 1) + rightCount,
                    getStoredTotal(currentDate, 3, GameSettings.level, prefs.getUserProfile(this), 1) + wrongCount,
                    currentDate,
                    1);
        } else {
            // create a new record
            dbHelper.insertGameStat(3,
                    prefs.getUserProfile(this),
                    GameSettings.level,
                    rightCount,
                    wrongCount,
                    currentDate,
                    1,
                    4);
        }
    }


    // Method to check if a record already exists for the given date, game ID, difficulty level, and profile
    public final boolean hasStoredRecord(String date, int gameId, int difficulty, int profileId, int categoryId) {
        // Scans every stats row and compares columns by position: 0 game, 1 profile, 2 level, 5
        // date and 6 category. It returns on the first match and closes the cursor on both exit
        // paths.
        Cursor cursor = dbHelper.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId && cursor.getString(5).equals(date) && cursor.getInt(2) == difficulty && cursor.getInt(1) == profileId && cursor.getInt(6) == categoryId) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    // Method to retrieve the current right count for a specific date, game ID, difficulty level, profile, and category
    public final int getStoredCount(String date, int gameId, int difficulty, int profileId, int categoryId) {
        // Scans every row, keeping column 3 from the last row that matches the key. It returns 0
        // when none match, so a missing row adds nothing.
        Cursor cursor = dbHelper.getAllGameStats();
        int rightCount = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId && cursor.getString(5).equals(date) && cursor.getInt(2) == difficulty && cursor.getInt(1) == profileId && cursor.getInt(1) == profileId && cursor.getInt(6) == categoryId) {
                rightCount = cursor.getInt(3);
            }
        }
        cursor.close();
        return rightCount;
    }

    // Method to retrieve the current wrong count for a specific date, game ID, difficulty level, profile, and category
    public final int getStoredTotal(String date, int gameId, int difficulty, int profileId, int categoryId) {
        // Same scan as getStoredCount but reads column 4, the stored wrong count, with 0 when no
        // row matches.
        Cursor cursor = dbHelper.getAllGameStats();
        int wrongCount = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId && cursor.getString(5).equals(date) && cursor.getInt(2) == difficulty && cursor.getInt(1) == profileId && cursor.getInt(1) == profileId && cursor.getInt(6) == categoryId) {
                // retrieve wrong count
                wrongCount = cursor.getInt(4);
            }
        }
        cursor.close();
        return wrongCount;
    }

    // load ad
    public final void loadAd() {
        // Binds adContainer here, so onResume depends on onCreate having called this first.
        adContainer = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(SubtractionGameActivity.this)) {
            AdManager.getInstance().showBanner(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Every tap first plays the pop animation. Once solvedCount equals the round length, any click
     * skips the game logic and opens the subtraction activity without finishing this one.
     */
    @Override
    public void onClick(View view) {
        animateClicked(view);
        if (this.solvedCount != GameSettings.questionCount) {
            int id = view.getId();
            // Back waits for the interstitial's close callback before finishing and opening the
            // subtraction activity, so nothing moves until the ad flow reports closed.
            if (id == R.id.bck) {
                SoundPlayer.play(1, 1.0F);
                AdManager.getInstance().loadInterstitial(SubtractionGameActivity.this, new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int i) {
                        nextIntent = new Intent(SubtractionGameActivity.this, SubtractionActivity.class);
                        finish();
                        startActivity(nextIntent);
                    }
                });
            } else if (id == R.id.opt1) {
                // The first option is right exactly when the shown proposal equals the true
                // difference.
                if (correctAnswer == difference) {
                    // Counts every correct tap, but both options are disabled just below, so it
                    // rises once per question.
                    solvedCount++; // correct answer
                    option1Layout.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1.0F); // play audio

                    // add correct only once
                    if (answerFlag == 0) {
                        answerFlag++;
                        rightCount++;
                        answerLog.add(true);  // correct answer
                    }
                    // Disabling both options blocks repeat taps during the 500 ms pause and also
                    // makes the settings button ignore taps until the next question re-enables
                    // them.
                    option1Layout.setEnabled(false);
                    option2Layout.setEnabled(false);
                    rightView.setText(Integer.toString(rightCount));
                    wrongView.setText(Integer.toString(wrongCount));
                    questionNumberView.setText(Integer.toString(questionNumber));// next
                    // After half a second on the main thread, the round either ends or the next
                    // question is drawn; by then solvedCount already includes this tap.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (solvedCount == GameSettings.questionCount) {
                                finishGame();
                            } else {
                                nextQuestion();
                            }
                        }
                    }, 500);
                } else {
                    // A wrong tap leaves both options enabled, so the player can still pick the
                    // other one. Example: wrong first tap gives wrongCount + 1 and a false log
                    // entry; the later right tap adds to solvedCount and moves on, but leaves
                    // rightCount unchanged.
                    if (answerFlag == 0) {
                        answerFlag++; // count mistakes
                        wrongCount++;
                        answerLog.add(false); // wrong answer
                    }
                    rightView.setText(Integer.toString(rightCount));
                    wrongView.setText(Integer.toString(wrongCount));
                    questionNumberView.setText(Integer.toString(questionNumber));
                    option1Layout.setBackgroundResource(R.drawable.red);
                    option1TextView.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1.0F);
                }
            } else if (id == R.id.opt2) {
                // The second option is right exactly when the proposal differs from the
                // difference, which with the 2 to 6 offset means it is larger by that offset.
                if (correctAnswer != difference) {
                    option2Layout.setBackgroundResource(R.drawable.green); // correct answer
                    SoundPlayer.play(2, 1.0F); // play audio
                    if (answerFlag == 0) {
                        answerFlag++; // add correct only once
                        rightCount++;
                        answerLog.add(true);  // correct answer
                    }
                    solvedCount++;
                    if (answerFlag == 0) {
                        answerFlag++;
                        rightCount++;
                    }
                    option1Layout.setEnabled(false); // close layouts
                    option2Layout.setEnabled(false);
                    rightView.setText(Integer.toString(rightCount));
                    wrongView.setText(Integer.toString(wrongCount));
                    questionNumberView.setText(Integer.toString(questionNumber));// next
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (solvedCount == GameSettings.questionCount) {
                                finishGame();
                            } else {
                                nextQuestion();
                            }
                        }
                    }, 500);
                } else {
                    if (answerFlag == 0) {
                        answerFlag++; // count mistakes
                        wrongCount++;
                        answerLog.add(false); // wrong answer
                    }
                    option2Layout.setBackgroundResource(R.drawable.red);
                    option2TextView.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1.0F);
                    rightView.setText(Integer.toString(rightCount));
                    wrongView.setText(Integer.toString(wrongCount));
                    questionNumberView.setText(Integer.toString(questionNumber));
                }
            } else if (id == R.id.setting) {
                // Options are disabled while a right answer moves on; OK in the dialog would then
                // draw a second question on top of the pending one.
                if (!option1Layout.isEnabled()) {
                    return;
                }
                SoundPlayer.play(1, 1.0F);
                showSettingsDialog();
            }
        } else
            {
            // Reached only after the final correct answer, during the 500 ms pause or while the
            // end-of-round ad flow runs.
            nextIntent = new Intent(SubtractionGameActivity.this, SubtractionActivity.class);
            startActivity(nextIntent);
        }
    }

    /**
     * Everything here waits for the interstitial's close callback. Counts are turned into text
     * first, then saveRecord stores them, QuizState is filled and marked finished, and the result
     * screen opens with this activity finished.
     */
    public void finishGame() {
        AdManager.getInstance().loadInterstitial(SubtractionGameActivity.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int i) {
                String rightText = Integer.toString(rightCount);
                String wrongText = Integer.toString(wrongCount);
                // hand the round's data to the result holder
                saveRecord();
                // Lists go to setters by position: larger operands to setChoices, smaller operands
                // to setLabels, the operator to setMessage, equations to setOptions, differences
                // to setQuestions, proposals to setHints and first-tap outcomes to setFlags.
                // Whatever reads QuizState has to use the same pairing.
                gameRepository.setChoices(firstOperands);
                gameRepository.setLabels(secondOperands);
                gameRepository.setMessage(operator);
                gameRepository.setOptions(equations);
                gameRepository.setQuestions(differences);
                gameRepository.setHints(answerChoices);
                gameRepository.setFlags(answerLog);
                // set game finished
                gameRepository.setFinished(true);
                // The result screen gets right and wrong as strings plus a KEY_ACTIVITY tag that
                // names this game.
                nextIntent = new Intent(SubtractionGameActivity.this, ResultActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("right", rightText);
                bundle.putString("wrong", wrongText);
                bundle.putString("KEY_ACTIVITY", "SUBTRACTION_GAME_5");
                nextIntent.putExtras(bundle);
                finish();
                startActivity(nextIntent);
            }
        });

    }

    /**
     * super is not called, so system back does not finish the activity directly; leaving happens
     * only when the interstitial flow reports closed, as with the back button.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().loadInterstitial(SubtractionGameActivity.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int i) {
                nextIntent = new Intent(SubtractionGameActivity.this, SubtractionActivity.class);
                finish();
                startActivity(nextIntent);
            }
        });
    }

    /**
     * Plays the shared pop-in animation on any tapped view, including dialog buttons.
     */
    public void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    // Method to show the settings dialog
    public final void showSettingsDialog() {


        CheckBox customCheckbox;
        SeekBar minSeekbar, maxSeekbar;
        TextView maxVal, minVal;
        // Builds the custom range dialog. Seek bar moves write GameSettings.customMin and
        // customMax at once, while the checkbox state is kept locally and applied only on OK.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The dialog is square, with a side equal to the screen width minus a ninth. Example: 1080
        // px wide gives 1080 - 120 = 960 px.
        int dialogSize = width - (width / 9);

        // Create the dialog
        Dialog dialog = new Dialog(SubtractionGameActivity.this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close the dialog; only the close and OK buttons
        // dismiss it.
        dialog.setCancelable(false);
        // The window starts not focusable so the hidden-bar flags are in place before it takes
        // focus; the flag is cleared right after show.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        dialog.setContentView(R.layout.dialog_customize1);
        FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        dialogParams.width = dialogSize;
        dialogParams.height = dialogSize;
        dialogParams.gravity = Gravity.CENTER;

        ConstraintLayout parentLayout = (ConstraintLayout) dialog.findViewById(R.id.parent);
        parentLayout.setLayoutParams(dialogParams);

        customCheckbox = (CheckBox) dialog.findViewById(R.id.ch_custom);
        minSeekbar = (SeekBar) dialog.findViewById(R.id.seek_min);
        maxSeekbar = (SeekBar) dialog.findViewById(R.id.seek_max);
        minVal = (TextView) dialog.findViewById(R.id.val_min);
        maxVal = (TextView) dialog.findViewById(R.id.val_max);
        ImageView closeButton = (ImageView) dialog.findViewById(R.id.close);
        Button okButton = (Button) dialog.findViewById(R.id.ok);
        TextView min_title = (TextView) dialog.findViewById(R.id.title_min);
        TextView max_title = (TextView) dialog.findViewById(R.id.title_max);
        TextView titleText = (TextView) dialog.findViewById(R.id.txt_custom);

        titleText.setTypeface(font);
        min_title.setTypeface(font);
        max_title.setTypeface(font);
        okButton.setTypeface(font);
        maxVal.setTypeface(font);
        minVal.setTypeface(font);

        // With no custom range active, the range controls start dimmed to half opacity and
        // disabled, matching the state the checkbox handler sets.
        if (!GameSettings.customRange) { // set initial state based on custom flag
            minSeekbar.setAlpha(0.5f);
            maxSeekbar.setAlpha(0.5f);
            minVal.setAlpha(0.5f);
            maxVal.setAlpha(0.5f);
            min_title.setAlpha(0.5f);
            max_title.setAlpha(0.5f);
            minSeekbar.setEnabled(false);
            maxSeekbar.setEnabled(false);
            minVal.setEnabled(false);
            maxVal.setEnabled(false);
        }
        if (GameSettings.nightMode) {
            parentLayout.setBackgroundResource(R.drawable.night_home);
            okButton.setBackgroundResource(R.drawable.night_btn);
        } else {
            parentLayout.setBackgroundResource(R.drawable.subtraction);
            okButton.setBackgroundResource(R.drawable.btn_bg5);
        }

        customCheckbox.setChecked(GameSettings.customRange);

        // Seek bar progress is the value divided by 10, so values move in steps of 10. Example:
        // customMax 50 gives progress 5, and progress 7 writes back 70.
        maxSeekbar.setProgress(GameSettings.customMax / 10);
        minSeekbar.setProgress(GameSettings.customMin / 10);

        maxVal.setText(String.valueOf(GameSettings.customMax));
        minVal.setText(String.valueOf(GameSettings.customMin));

        // A one-element array lets the anonymous listener change the flag.
        // GameSettings.customRange reads it only on OK, so close throws away a checkbox change but
        // keeps any range already written by the seek bars.
        boolean[] customFlag = {GameSettings.customRange}; // use a mutable variable to track the custom flag state


        customCheckbox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.play(1, 1.0F);
                // Each click flips the local flag and dims or restores and enables or disables the
                // range controls to match.
                if (customFlag[0]) {
                    customFlag[0] = false;
                    minSeekbar.setAlpha(0.5f);
                    maxSeekbar.setAlpha(0.5f);
                    minVal.setAlpha(0.5f);
                    maxVal.setAlpha(0.5f);
                    min_title.setAlpha(0.5f);
                    max_title.setAlpha(0.5f);
                    minSeekbar.setEnabled(false);
                    maxSeekbar.setEnabled(false);
                    minVal.setEnabled(false);
                    maxVal.setEnabled(false);
                } else {
                    customFlag[0] = true;
                    minSeekbar.setAlpha(1f);
                    maxSeekbar.setAlpha(1f);
                    minVal.setAlpha(1f);
                    maxVal.setAlpha(1f);
                    min_title.setAlpha(1f);
                    max_title.setAlpha(1f);
                    minSeekbar.setEnabled(true);
                    maxSeekbar.setEnabled(true);
                    minVal.setEnabled(true);
                    maxVal.setEnabled(true);
                }
                // Sets the checkbox from the local flag so its check mark always matches
                // customFlag.
                customCheckbox.setChecked(customFlag[0]); // update the checkbox state
            }
        });

        // set listeners for seekbars
        maxSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Writes GameSettings.customMax on every progress change during the drag, not only
                // on release, so nextQuestion reads whatever value is current.
                GameSettings.customMax = progress * 10;
                maxVal.setText(String.valueOf(progress * 10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing max at progress 2 or below snaps it to 2, which is 20. If min is then
                // not below max, min drops to progress 1, which is 10.
                if (seekBar.getProgress() <= 2) {
                    // setProgress fires onProgressChanged for the bar it changes, so these snaps
                    // also update GameSettings and the value labels.
                    maxSeekbar.setProgress(2);
                }
                if (GameSettings.customMin >= GameSettings.customMax) {
                    minSeekbar.setProgress(1);
                }
            }
        });

        minSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                GameSettings.customMin = progress * 10;
                minVal.setText(String.valueOf(progress * 10));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing at progress 0 or 1 sets min to progress 1, which is 10. Releasing at
                // or above max also drops it to 10: with max 30, a min released at 40 becomes 10.
                if (seekBar.getProgress() <= 1) {
                    seekBar.setProgress(1);
                }
                if (GameSettings.customMin >= GameSettings.customMax) {
                    seekBar.setProgress(1);
                }
            }
        });

        // set close button click listener
        closeButton.setOnClickListener(new OnClickListener() {
            // Close only dismisses and refreshes the settings icon from GameSettings.customRange,
            // which close never changes, so the round and score carry on.
            @Override
            public void onClick(View view) {
                animateClicked(view);
                SoundPlayer.play(1, 1.0F);
                dialog.dismiss();
                if(GameSettings.customRange){
                    settingButton.setImageResource(R.drawable.setting_check);
                }else {
                    settingButton.setImageResource(R.drawable.setting_u);
                }
            }
        });

        // set ok button click listener
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClicked(view);
                SoundPlayer.play(1, 1.0F);
                // OK applies the checkbox state and restarts the round: every counter goes to
                // zero, QuizState is reset, the lists are replaced and a new question is drawn
                // under the current settings.
                GameSettings.customRange = customFlag[0];

                // reset score and counts
                rightCount = 0;
                wrongCount = 0;
                solvedCount = 0;
                answerFlag = 0;
                questionNumber = 0;
                // questionNumber shows 0 here only until nextQuestion below raises it to 1 and
                // redraws the counters.
                questionNumberView.setText(String.valueOf(questionNumber));
                rightView.setText(String.valueOf(rightCount));
                wrongView.setText(String.valueOf(wrongCount));

                dialog.dismiss();
                gameRepository.reset();

                // re-initialize lists
                firstOperands = new ArrayList<>();
                secondOperands = new ArrayList<>();
                equations = new ArrayList<>();
                differences = new ArrayList<>();
                answerChoices = new ArrayList<>();
                answerLog = new ArrayList<>();

                // generate a new question with the updated settings
                nextQuestion();
                if(GameSettings.customRange){
                    settingButton.setImageResource(R.drawable.setting_check);
                }else {
                    settingButton.setImageResource(R.drawable.setting_u);
                }
            }
        });

        // Show the dialog
        dialog.show();
        // Focus comes back only after show, once the hidden-bar flags set while the window was not
        // focusable are in place.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
