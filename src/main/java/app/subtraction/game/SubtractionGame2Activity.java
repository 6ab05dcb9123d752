/*
 * Runs a round of subtraction questions in which one operand is hidden and four tappable options
 * are offered, then hands the round's history to the shared QuizState and opens ResultActivity2.
 * onCreate loads the saved difficulty and draws the first question with generateQuestionAnswerB.
 * After each right tap, onClick waits 500 ms and draws the next question, using the B form when
 * the answer sat in option 1 or 3 and the A form when it sat in option 2 or 4. Counters and
 * per-question history lists are shared fields: the generators append the question side and
 * onClick appends the first tap of each question. Once answeredCount reaches
 * GameSettings.questionCount, openResultScreen waits for AdManager's full-screen ad to close, adds
 * the round into the daily stats table and starts the result screen, while the settings dialog can
 * clear all round state and start over.
 */
package app.subtraction.game;

import mathgame.res.R;

import app.game.data.StatsDatabase;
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
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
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

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * Four-option subtraction drill. Each question shows either A - ? = diff or ? - B = diff, and
 * rounds run to GameSettings.questionCount. Results are merged into one stats row per day and
 * level.
 */
public class SubtractionGame2Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Slot 0..3 (option1..option4) that holds the correct answer for the current question; it is
     * static, so every instance of the activity shares it.
     */
    public static int choiceIndex;
    /**
     * Last value drawn by randomizeChoice, kept alongside choiceIndex.
     */
    public static int randomChoice;
    /**
     * Set to "-" by each generator and passed to QuizState as the message when the results open.
     */
    public String operator;


    /**
     * Banner host assigned in setupAds; onResume relies on onCreate having run setupAds first.
     */
    public RelativeLayout adContainer;

    public ImageView backButton;
    public LinearLayout backgroundLayout;
    /**
     * Text of the right option for the current question. onClick compares each tapped option's
     * trimmed text to it, so a match is found by string and not by slot.
     */
    public String correctAnswerText;
    public LinearLayout gameLayout;
    /**
     * Loaded once in initViews and replayed on gameLayout for each new question.
     */
    public Animation flipAnimation;
    public TextView minusLabel;
    public TextView questionNumberLabel;
    public TextView rightCountLabel;
    public TextView equalsLabel;
    public TextView option1Label;
    public TextView option2Label;
    public TextView option3Label;
    public TextView option4Label;
    public TextView totalLabel;
    public TextView wrongCountLabel;
    /**
     * These labels show the minuend and the subtrahend; whichever one is asked for shows "?" and
     * gets the wider layout weight.
     */
    public TextView operandALabel;
    public TextView operandBLabel;
    /**
     * Shows the difference, which is always given.
     */
    public TextView answerLabel;



    public LinearLayout settingsLayout;
    /**
     * After a question is drawn, operandA is never smaller than operandB, so operandA - operandB
     * is never negative.
     */
    public int operandA;
    public int operandB;
    /**
     * Set once the result screen's ad callback runs; any later callback returns early, so stats
     * are saved and ResultActivity2 is started only once per instance.
     */
    private boolean resultOpened;

    /**
     * operandAHistory, operandBHistory, expressionHistory, differenceHistory and resultHistory
     * each gain an entry when a question is drawn; answerHistory and correctnessHistory gain one
     * on that question's first tap.
     */
    public ArrayList<String> operandAHistory;
    public ArrayList<String> operandBHistory;
    public ArrayList<String> expressionHistory;
    public ArrayList<String> differenceHistory;
    public ArrayList<String> answerHistory;
    public ArrayList<Boolean> correctnessHistory;
    /**
     * false for the B form (subtrahend hidden), true for the A form (minuend hidden).
     */
    public ArrayList<Boolean> resultHistory;


    /**
     * questionCount counts questions drawn and drives the on-screen number. answeredCount counts
     * questions closed by a right tap and ends the round when it equals
     * GameSettings.questionCount. correctCount and wrongCount score only the first tap of each
     * question.
     */
    public int questionCount = 0;
    public int answeredCount = 0;
    public int correctCount = 0;
    public int wrongCount = 0;
    /**
     * 0 until the first tap on the current question, then 1; the generators reset it, so only that
     * first tap updates scores and history.
     */
    public int answerAttempted;

    /**
     * Process-wide QuizState instance; it is reset at start and on settings OK, and filled in
     * openResultScreen before ResultActivity2 starts.
     */
    public QuizState statsTracker;


    /**
     * Holds the daily stats rows that getRightCount, getWrongCount and hasDailyResult read and
     * saveDailyResult writes.
     */
    public StatsDatabase database;

    public ImageView settingsButton;
    /**
     * Last Intent this screen started, set by the back and result paths.
     */
    public Intent nextIntent;

    /**
     * Draws a slot 0..3 with a fresh Random, stores it in the static randomChoice and prints it to
     * stdout; the generators copy the result into choiceIndex.
     */
    public static int randomizeChoice() {
        Random rand = new Random();
        randomChoice = rand.nextInt(4);
        System.out.println("random--" + randomChoice);
        return randomChoice;
    }

    // Shows the larger operand and asks for the smaller one.
    public void generateQuestionAnswerB() {
        // Replays the flip on the whole question panel each time a question is drawn.
        gameLayout.startAnimation(flipAnimation);

        // In day mode the panel gets a random entry from R.array.androidcolors; night mode ignores
        // the drawn colour.
        int[] colorList = getResources().getIntArray(R.array.androidcolors);
        Random rnd1 = new Random();
        int randomColor = colorList[rnd1.nextInt(colorList.length)];

        // Every option background is set again here, which also clears the green or red marks left
        // by the previous question's taps.
        if (GameSettings.nightMode) {
            gameLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);

            settingsLayout.setBackgroundResource(R.drawable.night_game_level);
            option2Label.setBackgroundResource(R.drawable.night_option);
            option1Label.setBackgroundResource(R.drawable.night_option);
            option3Label.setBackgroundResource(R.drawable.night_option);
            option4Label.setBackgroundResource(R.drawable.night_option);

            rightCountLabel.setTextColor(getResources().getColor(R.color.white));
            rightCountLabel.setBackgroundResource(R.drawable.night_point_green);
            wrongCountLabel.setTextColor(getResources().getColor(R.color.white));
            wrongCountLabel.setBackgroundResource(R.drawable.night_points_red);

        } else {
            gameLayout.setBackgroundColor(randomColor);
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            settingsLayout.setBackgroundResource(R.drawable.bg_timer);
            option2Label.setBackgroundResource(R.drawable.orange);
            option1Label.setBackgroundResource(R.drawable.blue);
            option3Label.setBackgroundResource(R.drawable.yellow);
            option4Label.setBackgroundResource(R.drawable.purple);

            rightCountLabel.setTextColor(getResources().getColor(R.color.white));
            rightCountLabel.setBackgroundResource(R.drawable.green1);
            wrongCountLabel.setTextColor(getResources().getColor(R.color.white));
            wrongCountLabel.setBackgroundResource(R.drawable.red1);

        }


        // The first-tap flag is cleared before the new question. The first call from onCreate
        // makes questionCount 1.
        answerAttempted = 0;
        questionCount++;
        // A wrong tap turns an option's text black and a right tap disables all four options, so
        // both changes are undone here.
        option1Label.setTextColor(Color.WHITE);
        option2Label.setTextColor(Color.WHITE);
        option3Label.setTextColor(Color.WHITE);
        option4Label.setTextColor(Color.WHITE);


        option1Label.setEnabled(true);
        option2Label.setEnabled(true);
        option3Label.setEnabled(true);
        option4Label.setEnabled(true);


        Random rnd = new Random();
        int diff;


        // A custom range draws each operand from customMin to customMax - 1; for example, min 10
        // and max 50 give 10..49. Random.nextInt throws unless customMax is greater than
        // customMin.
        if (GameSettings.customRange) {
            operandA = rnd.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin;
            operandB = rnd.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin;
            String aa = "min: " + GameSettings.customMin + " max: " + GameSettings.customMax;
        } else {
            // Built-in ranges for each operand: difficulty 0 gives 1..10, difficulty 1 gives 1..30
            // and difficulty 2 gives 50..999.
            if (GameSettings.difficulty == 0) {
                operandA = rnd.nextInt(10) + 1;
                operandB = rnd.nextInt(10) + 1;
            } else if (GameSettings.difficulty == 1) {
                operandA = rnd.nextInt(30) + 1;
                operandB = rnd.nextInt(30) + 1;
            } else if (GameSettings.difficulty == 2) {
                operandA = rnd.nextInt(950) + 50;
                operandB = rnd.nextInt(950) + 50;
            }
        }


        // Orders the pair so that operandA >= operandB. For example, 3 and 7 become 7 and 3 with
        // diff 4, and two equal draws give diff 0.
        if (operandA > operandB) {
            diff = operandA - operandB;

        } else {
            int temp = operandA;
            operandA = operandB;
            operandB = temp;
            diff = operandA - operandB;
        }


        // Distractor pool. Levels 0 and 1 use the whole range 1..10 or 1..30. A custom range and
        // level 2 use the eleven values diff..diff+10, which sit near the difference rather than
        // near the answer.
        ArrayList<Integer> uniqueNumbers = new ArrayList<>();
        if (GameSettings.customRange) {
            for (int i = 0; i < 11; i++) {
                uniqueNumbers.add(diff + i);
            }
        } else {
            if (GameSettings.difficulty == 0) { //0/1/2
                for (int i = 1; i < 11; i++) {
                    uniqueNumbers.add(new Integer(i));
                }
            } else if (GameSettings.difficulty == 1) { //0/1/2
                for (int i = 1; i < 31; i++) {
                    uniqueNumbers.add(new Integer(i));
                }
            } else if (GameSettings.difficulty == 2) { //0/1/2
                for (int i = 0; i < 11; i++) {
                    uniqueNumbers.add(diff + i);
                }
            }
        }


        // Shuffling first makes the first four entries left after the removal a random pick of
        // distinct values.
        Collections.shuffle(uniqueNumbers);
        // Boxing the answer with Integer.valueOf selects List.remove(Object), which deletes that
        // value; a plain int argument would delete by index instead.
        uniqueNumbers.remove(Integer.valueOf(operandB));
        int item1 = 0, item2 = 0, item3 = 0, item4 = 0;


        // The answer was removed from the pool above, so no candidate equals it.
        item1 = uniqueNumbers.get(0);
        item2 = uniqueNumbers.get(1);
        item3 = uniqueNumbers.get(2);
        item4 = uniqueNumbers.get(3);


        // The hidden subtrahend is the answer: 7 - ? = 4 gives "3".
        correctAnswerText = Integer.toString(operandB);

        choiceIndex = randomizeChoice();

        // Each option slot takes a fixed pool entry unless it holds the answer: option1 takes
        // item4, option2 item2, option3 item1 and option4 item3. For choiceIndex 0, option1 shows
        // the answer and item4 goes unused.
        if (choiceIndex == 0) {
            option1Label.setText(correctAnswerText);
            option3Label.setText(Integer.toString(item1));
            option2Label.setText(Integer.toString(item2));
            option4Label.setText(Integer.toString(item3));
        }
        if (choiceIndex == 1) {
            option2Label.setText(correctAnswerText);
            option3Label.setText(Integer.toString(item1));
            option1Label.setText(Integer.toString(item4));
            option4Label.setText(Integer.toString(item3));
        }
        if (choiceIndex == 2) {
            option3Label.setText(correctAnswerText);
            option1Label.setText(Integer.toString(item4));
            option2Label.setText(Integer.toString(item2));
            option4Label.setText(Integer.toString(item3));
        }
        if (choiceIndex == 3) {
            option4Label.setText(correctAnswerText);
            option3Label.setText(Integer.toString(item1));
            option2Label.setText(Integer.toString(item2));
            option1Label.setText(Integer.toString(item4));
        }
        // The "?" label gets weight 1.2 against 1.0 for the shown operand, so the blank is a
        // little wider.
        LinearLayout.LayoutParams opt1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        LinearLayout.LayoutParams opt2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.2f);

        operandALabel.setLayoutParams(opt1);
        operandBLabel.setLayoutParams(opt2);

        operandALabel.setText(Integer.toString(operandA));
        operandBLabel.setText("?");

        answerLabel.setText(Integer.toString(diff));

        // Records the question side of the history; expressionHistory holds text such as "7 - 3".
        operandAHistory.add(operandA + "" + "");
        operandBHistory.add(operandB + "");
        operator = "-";
        expressionHistory.add(operandA + " - " + operandB);
        differenceHistory.add(diff + "");

        // false marks the B form, in which the subtrahend was hidden.
        resultHistory.add(false);

        // The counters are redrawn from the fields on each question, because onClick changes them
        // without touching these labels until the round ends.
        rightCountLabel.setText(Integer.toString(correctCount));
        wrongCountLabel.setText(Integer.toString(wrongCount));
        questionNumberLabel.setText(Integer.toString(questionCount));
    }


    // Shows the smaller operand and asks for the larger one.
    public void generateQuestionAnswerA() {
        // Same theming, reset and operand draw as generateQuestionAnswerB; only the hidden side,
        // the pool offsets and the history flag differ.
        gameLayout.startAnimation(flipAnimation);

        int[] colorList = getResources().getIntArray(R.array.androidcolors);
        Random rnd1 = new Random();
        int randomColor = colorList[rnd1.nextInt(colorList.length)];

        if (GameSettings.nightMode) {
            gameLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);

            settingsLayout.setBackgroundResource(R.drawable.night_game_level);
            option2Label.setBackgroundResource(R.drawable.night_option);
            option1Label.setBackgroundResource(R.drawable.night_option);
            option3Label.setBackgroundResource(R.drawable.night_option);
            option4Label.setBackgroundResource(R.drawable.night_option);

            rightCountLabel.setTextColor(getResources().getColor(R.color.white));
            rightCountLabel.setBackgroundResource(R.drawable.night_point_green);
            wrongCountLabel.setTextColor(getResources().getColor(R.color.white));
            wrongCountLabel.setBackgroundResource(R.drawable.night_points_red);

        } else {
            gameLayout.setBackgroundColor(randomColor);
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            settingsLayout.setBackgroundResource(R.drawable.bg_timer);
            option2Label.setBackgroundResource(R.drawable.orange);
            option1Label.setBackgroundResource(R.drawable.blue);
            option3Label.setBackgroundResource(R.drawable.yellow);
            option4Label.setBackgroundResource(R.drawable.purple);

            rightCountLabel.setTextColor(getResources().getColor(R.color.white));
            rightCountLabel.setBackgroundResource(R.drawable.green1);
            wrongCountLabel.setTextColor(getResources().getColor(R.color.white));
            wrongCountLabel.setBackgroundResource(R.drawable.red1);

        }


        answerAttempted = 0;
        questionCount++;
        option1Label.setTextColor(Color.WHITE);
        option2Label.setTextColor(Color.WHITE);
        option3Label.setTextColor(Color.WHITE);
        option4Label.setTextColor(Color.WHITE);


        option1Label.setEnabled(true);
        option2Label.setEnabled(true);
        option3Label.setEnabled(true);
        option4Label.setEnabled(true);


        Random rnd = new Random();
        int diff;


        if (GameSettings.customRange) {
            operandA = rnd.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin;
            operandB = rnd.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin;
            String aa = "min: " + GameSettings.customMin + " max: " + GameSettings.customMax;
        } else {
            if (GameSettings.difficulty == 0) {
                operandA = rnd.nextInt(10) + 1;
                operandB = rnd.nextInt(10) + 1;
            } else if (GameSettings.difficulty == 1) {
                operandA = rnd.nextInt(30) + 1;
                operandB = rnd.nextInt(30) + 1;
            } else if (GameSettings.difficulty == 2) {
                operandA = rnd.nextInt(950) + 50;
                operandB = rnd.nextInt(950) + 50;
            }
        }


        if (operandA > operandB) {
            diff = operandA - operandB;

        } else {
            int temp = operandA;
            operandA = operandB;
            operandB = temp;
            diff = operandA - operandB;
        }


        // In this form the custom and level 2 pools are diff+1..diff+10, ten values, one fewer
        // than the B form's diff..diff+10.
        ArrayList<Integer> uniqueNumbers = new ArrayList<>();
        if (GameSettings.customRange) {
            for (int i = 1; i < 11; i++) {
                uniqueNumbers.add(diff + i);
            }
        } else {
            if (GameSettings.difficulty == 0) { //0/1/2
                for (int i = 1; i < 11; i++) {
                    uniqueNumbers.add(new Integer(i));
                }
            } else if (GameSettings.difficulty == 1) { //0/1/2
                for (int i = 1; i < 31; i++) {
                    uniqueNumbers.add(new Integer(i));
                }
            } else if (GameSettings.difficulty == 2) { //0/1/2
                for (int i = 1; i < 11; i++) {
                    uniqueNumbers.add(diff + i);
                }
            }
        }


        Collections.shuffle(uniqueNumbers);
        // Here the minuend operandA is the answer, so it is the value taken out of the pool: ? - 3
        // = 4 removes 7.
        uniqueNumbers.remove(Integer.valueOf(operandA));
        int item1 = 0, item2 = 0, item3 = 0, item4 = 0;


        // The answer was removed from the pool above, so no candidate equals it.
        item1 = uniqueNumbers.get(0);
        item2 = uniqueNumbers.get(1);
        item3 = uniqueNumbers.get(2);
        item4 = uniqueNumbers.get(3);


        // For ? - 3 = 4 the right option reads "7".
        correctAnswerText = Integer.toString(operandA);

        choiceIndex = randomizeChoice();

        if (choiceIndex == 0) {
            option1Label.setText(correctAnswerText);
            option3Label.setText(Integer.toString(item1));
            option2Label.setText(Integer.toString(item2));
            option4Label.setText(Integer.toString(item3));
        }
        if (choiceIndex == 1) {
            option2Label.setText(correctAnswerText);
            option3Label.setText(Integer.toString(item1));
            option1Label.setText(Integer.toString(item4));
            option4Label.setText(Integer.toString(item3));
        }
        if (choiceIndex == 2) {
            option3Label.setText(correctAnswerText);
            option1Label.setText(Integer.toString(item4));
            option2Label.setText(Integer.toString(item2));
            option4Label.setText(Integer.toString(item3));
        }
        if (choiceIndex == 3) {
            option4Label.setText(correctAnswerText);
            option3Label.setText(Integer.toString(item1));
            option2Label.setText(Integer.toString(item2));
            option1Label.setText(Integer.toString(item4));
        }
        LinearLayout.LayoutParams opt1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        LinearLayout.LayoutParams opt2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.2f);

        // The weights are swapped from the B form, so the wider slot again holds "?", which is now
        // operandALabel.
        operandBLabel.setLayoutParams(opt1);
        operandALabel.setLayoutParams(opt2);

        operandBLabel.setText(Integer.toString(operandB));
        operandALabel.setText("?");
        answerLabel.setText(Integer.toString(diff));

        operandAHistory.add(operandA + "" + "");
        operandBHistory.add(operandB + "");
        operator = "-";
        expressionHistory.add(operandA + " - " + operandB);
        differenceHistory.add(diff + "");

        // true marks this form, in which the minuend was hidden.
        resultHistory.add(true);

        rightCountLabel.setText(Integer.toString(correctCount));
        wrongCountLabel.setText(Integer.toString(wrongCount));
        questionNumberLabel.setText(Integer.toString(questionCount));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, so this call comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_subtraction_game2);

        // The bars are hidden through ImmersionBar here and through decor view flags after
        // initViews; onResume reapplies immersive mode through AppUtils.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The tracker and fresh history lists must exist before the first question, because the
        // generator appends to the lists.
        database = new StatsDatabase(this);
        statsTracker = QuizState.getInstance();
        statsTracker.reset();
        operandAHistory = new ArrayList<>();
        operandBHistory = new ArrayList<>();
        expressionHistory = new ArrayList<>();
        differenceHistory = new ArrayList<>();
        answerHistory = new ArrayList<>();
        correctnessHistory = new ArrayList<>();
        resultHistory = new ArrayList<>();
        initViews();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (prefs == null) {
            prefs = new PrefsStore("pref_name_save_setting_subtraction", "pref_key_save_setting_subtraction");
        }
        // The saved subtraction level overwrites GameSettings.difficulty before the first draw
        // reads it.
        GameSettings.difficulty = prefs.getSettingSubtraction(SubtractionGame2Activity.this);
        // The first question always uses the B form; later questions follow the slot of each right
        // answer.
        generateQuestionAnswerB();

        // The settings icon shows whether a custom range is on; the dialog's OK and close handlers
        // set it the same way.
        if (GameSettings.customRange) {
            settingsButton.setImageResource(R.drawable.setting_check);
        } else {
            settingsButton.setImageResource(R.drawable.setting_u);
        }


        setupAds();
        setupDrawerButton();
    }

    /**
     * Shows AdManager's banner in adViewTop when ConfigManager allows banners, and otherwise
     * collapses the container.
     */
    public final void setupAds() {
        adContainer = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);

        // ConfigManager is checked again on each resume, so the banner area is hidden whenever
        // banners are off at that moment.
        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the drawer toggle and mounts DrawFragment, handing it hideDrawer as its close
     * callback.
     */
    public final void setupDrawerButton() {
        findViewById(R.id.drawerBtn).setOnClickListener(v -> {
            // The open state is read from the drawer's visibility. showDrawer sets it at once, and
            // hideDrawer clears it only after its slide ends.
            if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                hideDrawer();
            } else {
                showDrawer();
            }
        });

        // Set the fragment
        try {
            // Any exception from building or committing the fragment transaction is caught and
            // dropped.
            getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    new DrawFragment(SubtractionGame2Activity.this::hideDrawer)).commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Slides the drawer in from 2000 px to the right over one second and plays sound 10. drawerBtn
     * is disabled while the slide runs, so a second tap cannot start the opposite animation
     * halfway through.
     */
    public final void showDrawer() {
        Animation an = new TranslateAnimation(2000, 0, 0, 0);
        an.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(an);
        SoundPlayer.playSound(10, 1.0f);

        an.setAnimationListener(new Animation.AnimationListener() {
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

    /**
     * Slides the drawer out by 2000 px to the right. It turns GONE only in onAnimationEnd, so the
     * slide stays visible and the toggle reads the drawer as open until the slide ends.
     */
    public void hideDrawer() {
        Animation an = new TranslateAnimation(0, 2000, 0, 0);
        an.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(an);
        SoundPlayer.playSound(10, 1.0f);

        an.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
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
     * Looks up every view, sets the bundled font on the text views and registers this activity as
     * click listener for the four options, back and settings. It must run before either generator,
     * since both write to these fields.
     */
    public final void initViews() {
        Typeface regularFont = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        backgroundLayout = findViewById(R.id.bg_back);
        settingsLayout = findViewById(R.id.bg_setting);

        rightCountLabel = findViewById(R.id.right1);
        rightCountLabel.setTypeface(regularFont);
        wrongCountLabel = findViewById(R.id.wrong1);
        wrongCountLabel.setTypeface(regularFont);
        questionNumberLabel = findViewById(R.id.qno);
        questionNumberLabel.setTypeface(regularFont);
        totalLabel = (TextView) findViewById(R.id.question);
        totalLabel.setTypeface(regularFont);
        // The total shows as "/N" from GameSettings.questionCount and is read only once, here.
        totalLabel.setText("/" + GameSettings.questionCount);

        operandALabel = (TextView) findViewById(R.id.n1);
        operandALabel.setTypeface(regularFont);
        operandBLabel = (TextView) findViewById(R.id.n2);
        operandBLabel.setTypeface(regularFont);

        answerLabel = (TextView) findViewById(R.id.ans);
        answerLabel.setTypeface(regularFont);

        option1Label = (TextView) findViewById(R.id.opt1);
        option1Label.setTypeface(regularFont);
        option1Label.setOnClickListener(this);
        option2Label = (TextView) findViewById(R.id.opt2);
        option2Label.setTypeface(regularFont);
        option2Label.setOnClickListener(this);
        option3Label = (TextView) findViewById(R.id.opt3);
        option3Label.setTypeface(regularFont);
        option3Label.setOnClickListener(this);
        option4Label = (TextView) findViewById(R.id.opt4);
        option4Label.setTypeface(regularFont);
        option4Label.setOnClickListener(this);
        backButton = findViewById(R.id.bck);
        backButton.setOnClickListener(this);
        settingsButton = findViewById(R.id.setting);
        settingsButton.setOnClickListener(this);

        minusLabel = (TextView) findViewById(R.id.sgn);
        minusLabel.setTypeface(regularFont);
        equalsLabel = (TextView) findViewById(R.id.eql);
        equalsLabel.setTypeface(regularFont);

        gameLayout = findViewById(R.id.ls2);
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
    }

    /**
     * Handles option, back and settings taps. A right tap counts the question as answered, locks
     * all options and, after 500 ms, draws the next question or ends the round. A wrong tap marks
     * the option red but leaves it enabled, so the player can try again. Only the first tap per
     * question changes the score and the history, so a wrong tap followed by the right one scores
     * one wrong and still advances.
     */
    @Override
    public void onClick(View v) {

        animateClicked(v);

        int viewId = v.getId();
        // Once the round is complete, any tap routed here, including back and settings, opens the
        // results after 500 ms; only the first ad callback acts, because of resultOpened.
        if (answeredCount == GameSettings.questionCount) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    openResultScreen();
                }
            }, 500);
            return;
        }

        if (viewId == R.id.opt1) {
            if (option1Label.getText().toString().trim().equals(correctAnswerText)) {
                answeredCount++;
                if (answerAttempted == 0) {
                    answerAttempted++;
                    correctCount++;
                    answerHistory.add(option1Label.getText().toString().trim());
                    correctnessHistory.add(true);
                }
                option1Label.setBackgroundResource(R.drawable.green);
                SoundPlayer.playSound(2, 1.0f);
                option1Label.setEnabled(false);
                option2Label.setEnabled(false);
                option3Label.setEnabled(false);
                option4Label.setEnabled(false);
                // The answer in option 1 or 3 leads to the B form next; the green mark stays on
                // screen for the 500 ms delay.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // On the last question the counters are drawn once more, since otherwise
                        // they are refreshed only when a question is drawn.
                        if (answeredCount != GameSettings.questionCount) {
                            generateQuestionAnswerB();
                        } else {
                            rightCountLabel.setText(Integer.toString(correctCount));
                            wrongCountLabel.setText(Integer.toString(wrongCount));
                            openResultScreen();
                        }
                    }
                }, 500);
            } else {
                // Wrong answer: the option shows black text on red until the next question resets
                // it.
                if (answerAttempted == 0) {
                    answerAttempted++;
                    wrongCount++;
                    answerHistory.add(option1Label.getText().toString().trim());
                    correctnessHistory.add(false);
                }
                option1Label.setBackgroundResource(R.drawable.red);
                option1Label.setTextColor(Color.BLACK);
                SoundPlayer.playSound(3, 1.0f);
            }
        } else if (viewId == R.id.opt2) {
            if (option2Label.getText().toString().trim().equals(correctAnswerText)) {
                answeredCount++;
                if (answerAttempted == 0) {
                    answerAttempted++;
                    correctCount++;
                    answerHistory.add(option2Label.getText().toString().trim());
                    correctnessHistory.add(true);
                }
                option2Label.setBackgroundResource(R.drawable.green);
                SoundPlayer.playSound(2, 1.0f);
                option1Label.setEnabled(false);
                option2Label.setEnabled(false);
                option3Label.setEnabled(false);
                option4Label.setEnabled(false);
                // The answer in option 2 or 4 leads to the A form next.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (answeredCount != GameSettings.questionCount) {
                            generateQuestionAnswerA();
                        } else {
                            rightCountLabel.setText(Integer.toString(correctCount));
                            wrongCountLabel.setText(Integer.toString(wrongCount));
                            openResultScreen();
                        }
                    }
                }, 500);
            } else {
                if (answerAttempted == 0) {
                    answerAttempted++;
                    wrongCount++;
                    answerHistory.add(option2Label.getText().toString().trim());
                    correctnessHistory.add(false);
                }
                option2Label.setBackgroundResource(R.drawable.red);
                option2Label.setTextColor(Color.BLACK);
                SoundPlayer.playSound(3, 1.0f);

            }
        } else if (viewId == R.id.opt3) {
            if (option3Label.getText().toString().trim().equals(correctAnswerText)) {
                answeredCount++;
                if (answerAttempted == 0) {
                    answerAttempted++;
                    correctCount++;
                    answerHistory.add(option3Label.getText().toString().trim());
                    correctnessHistory.add(true);
                }
                option1Label.setEnabled(false);
                option2Label.setEnabled(false);
                option3Label.setEnabled(false);
                option4Label.setEnabled(false);

                option3Label.setBackgroundResource(R.drawable.green);
                SoundPlayer.playSound(2, 1.0f);

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (answeredCount != GameSettings.questionCount) {
                            generateQuestionAnswerB();
                        } else {
                            rightCountLabel.setText(Integer.toString(correctCount));
                            wrongCountLabel.setText(Integer.toString(wrongCount));
                            openResultScreen();
                        }
                    }
                }, 500);
            } else {
                if (answerAttempted == 0) {
                    answerAttempted++;
                    wrongCount++;
                    answerHistory.add(option3Label.getText().toString().trim());
                    correctnessHistory.add(false);
                }
                option3Label.setBackgroundResource(R.drawable.red);
                option3Label.setTextColor(Color.BLACK);
                SoundPlayer.playSound(3, 1.0f);

            }
        } else if (viewId == R.id.opt4) {
            if (option4Label.getText().toString().trim().equals(correctAnswerText)) {
                answeredCount++;
                if (answerAttempted == 0) {
                    answerAttempted++;
                    correctCount++;
                    answerHistory.add(option4Label.getText().toString().trim());
                    correctnessHistory.add(true);
                }
                option1Label.setEnabled(false);
                option2Label.setEnabled(false);
                option3Label.setEnabled(false);
                option4Label.setEnabled(false);


                option4Label.setBackgroundResource(R.drawable.green);
                SoundPlayer.playSound(2, 1.0f);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (answeredCount != GameSettings.questionCount) {
                            generateQuestionAnswerA();
                        } else {
                            rightCountLabel.setText(Integer.toString(correctCount));
                            wrongCountLabel.setText(Integer.toString(wrongCount));
                            openResultScreen();
                        }
                    }
                }, 500);
            } else {
                if (answerAttempted == 0) {
                    answerAttempted++;
                    wrongCount++;
                    answerHistory.add(option4Label.getText().toString().trim());
                    correctnessHistory.add(false);
                }
                option4Label.setBackgroundResource(R.drawable.red);
                option4Label.setTextColor(Color.BLACK);
                SoundPlayer.playSound(3, 1.0f);

            }
        } else if (viewId == R.id.bck) {
            SoundPlayer.playSound(1, 1.0f);
            // Goes to SubtractionActivity after AdManager's full-screen ad closes; unlike
            // onBackPressed, this path does not call finish().
            AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
                @Override
                public void onAdClosed(int requestCode) {
                    final Intent e = new Intent(SubtractionGame2Activity.this, SubtractionActivity.class);
                    nextIntent = e;
                    startActivity(e);
                }
            });
        }else if (viewId == R.id.setting) {
            // Options are disabled while a right answer moves on; OK in the dialog would then
            // draw a second question on top of the pending one.
            if (!option1Label.isEnabled()) {
                return;
            }
            SoundPlayer.playSound(1, 1.0f);
            showSettingsDialog();
        }
    }

    /**
     * Builds the custom-range dialog. The checkbox state lives in checked[0] and reaches
     * GameSettings.customRange only on OK. Moving a slider writes GameSettings.customMin or
     * customMax at once, and those values stay even when the dialog is closed with the X.
     */
    public final void showSettingsDialog() {
        Typeface regularFont = Typeface.createFromAsset(getAssets(),
                "fonts/arlrdbd.ttf");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog is a square of the screen width minus a ninth: on a screen 1080 px wide the
        // margin is 120 and the panel 960 by 960.
        int width_l = dm.widthPixels;
        int margin = width_l / 9;
        int width_s = width_l - margin;
        int height_s = width_l - margin;

        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so it closes only through the X or OK.
        dialog.setCancelable(false);
        // The window is unfocusable until after show(), with immersive flags on its decor view, so
        // that opening it does not bring the system bars back; focus is allowed again right after
        // show().
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        dialog.setContentView(R.layout.dialog_customize1);

        // set width and height
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.width = width_s;
        params.height = height_s;
        params.gravity = Gravity.CENTER;
        ConstraintLayout rl = (ConstraintLayout) dialog.findViewById(R.id.parent);
        rl.setLayoutParams(params);

        final CheckBox cbBasic = (CheckBox) dialog
                .findViewById(R.id.ch_custom);

        final SeekBar max = (SeekBar) dialog
                .findViewById(R.id.seek_max);
        final SeekBar min = (SeekBar) dialog
                .findViewById(R.id.seek_min);

        final TextView maxVal = (TextView) dialog
                .findViewById(R.id.val_max);
        final TextView minVal = (TextView) dialog
                .findViewById(R.id.val_min);


        final ImageView cancel = (ImageView) dialog.findViewById(R.id.close);
        final Button ok = (Button) dialog.findViewById(R.id.ok);

        final TextView minTitle = (TextView) dialog.findViewById(R.id.title_min);
        final TextView maxTitle = (TextView) dialog.findViewById(R.id.title_max);

        TextView cb = (TextView) dialog.findViewById(R.id.txt_custom);


        cb.setTypeface(regularFont);

        minTitle.setTypeface(regularFont);
        maxTitle.setTypeface(regularFont);

        ok.setTypeface(regularFont);
        maxVal.setTypeface(regularFont);
        minVal.setTypeface(regularFont);

        // While the custom range is off, the sliders and their labels are dimmed and disabled.
        if (!GameSettings.customRange) {
            min.setAlpha((float) 0.5);
            max.setAlpha((float) 0.5);

            minVal.setAlpha((float) 0.5);
            maxVal.setAlpha((float) 0.5);

            minTitle.setAlpha((float) 0.5);
            maxTitle.setAlpha((float) 0.5);

            min.setEnabled(false);
            max.setEnabled(false);

            minVal.setEnabled(false);
            maxVal.setEnabled(false);
        }

        if (GameSettings.nightMode) {
            rl.setBackgroundResource(R.drawable.night_home);
            ok.setBackgroundResource(R.drawable.night_btn);
        } else {
            rl.setBackgroundResource(R.drawable.subtraction);
            ok.setBackgroundResource(R.drawable.btn_bg5);
        }


        cbBasic.setChecked(GameSettings.customRange);
        // Seek bar progress is the bound divided by 10, so customMax 95 gives progress 9. The
        // listeners are attached after these calls, so the calls write nothing back.
        max.setProgress(GameSettings.customMax / 10);
        min.setProgress(GameSettings.customMin / 10);

        maxVal.setText(String.valueOf(GameSettings.customMax));
        minVal.setText(String.valueOf(GameSettings.customMin));
        // A one-element array lets the anonymous click listener change the flag it captures.
        final boolean checked[] = new boolean[]{GameSettings.customRange};

        // Flips the pending flag and the slider enablement together, then sets the box to match
        // checked[0].
        cbBasic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.playSound(1, 1.0f);

                if (checked[0]) {
                    checked[0] = false;

                    min.setAlpha((float) 0.5);
                    max.setAlpha((float) 0.5);

                    minVal.setAlpha((float) 0.5);
                    maxVal.setAlpha((float) 0.5);

                    minTitle.setAlpha((float) 0.5);
                    maxTitle.setAlpha((float) 0.5);

                    min.setEnabled(false);
                    max.setEnabled(false);

                    minVal.setEnabled(false);
                    maxVal.setEnabled(false);

                } else {
                    checked[0] = true;

                    min.setAlpha((float) 1.0);
                    max.setAlpha((float) 1.0);

                    minVal.setAlpha((float) 1.0);
                    maxVal.setAlpha((float) 1.0);

                    minTitle.setAlpha((float) 1.0);
                    maxTitle.setAlpha((float) 1.0);

                    min.setEnabled(true);
                    max.setEnabled(true);

                    minVal.setEnabled(true);
                    maxVal.setEnabled(true);
                }
                cbBasic.setChecked(checked[0]);
            }
        });

        max.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Each step is 10: progress 7 makes customMax 70.
                GameSettings.customMax = i * 10;
                maxVal.setText(String.valueOf(GameSettings.customMax));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override

            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, max is held at progress 2 or more (customMax >= 20). Min is then set
                // to progress 1 if it has reached max.
                if (seekBar.getProgress() <= 2) {
                    max.setProgress(2);
                }

                // For example, max released at progress 3 (30) with min at 40 calls
                // min.setProgress(1), whose onProgressChanged sets customMin to 10.
                if (GameSettings.customMin >= GameSettings.customMax) {
                    min.setProgress(1);
                }
            }
        });

        min.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Each step is 10: progress 3 makes customMin 30.
                GameSettings.customMin = i * 10;
                minVal.setText(String.valueOf(GameSettings.customMin));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // On release, min is held at progress 1 or more, so customMin is at least 10.
                if (seekBar.getProgress() <= 1) {
                    seekBar.setProgress(1);
                }

                // A min at or above max, for example 60 against 50, drops back to 10.
                if (GameSettings.customMin >= GameSettings.customMax) {
                    seekBar.setProgress(1);
                }

            }
        });

        // The X keeps the saved customRange, so the icon shows the setting that was in force
        // before the dialog opened.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClicked(v);
                SoundPlayer.playSound(1, 1.0f);
                dialog.dismiss();

                if (GameSettings.customRange) {
                    settingsButton.setImageResource(R.drawable.setting_check);
                } else {
                    settingsButton.setImageResource(R.drawable.setting_u);
                }
            }
        });

        // OK applies the checkbox and restarts the round. Counters, the shared tracker and every
        // history list are reset before a new B-form question is drawn, which makes questionCount
        // 1 again.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClicked(v);
                SoundPlayer.playSound(1, 1.0f);
                GameSettings.customRange = checked[0];
                correctCount = 0;
                wrongCount = 0;
                answeredCount = 0;
                answerAttempted = 0;
                questionCount = 0;
                questionNumberLabel.setText(String.valueOf(0));
                rightCountLabel.setText(String.valueOf(correctCount));
                wrongCountLabel.setText(String.valueOf(wrongCount));
                dialog.dismiss();

                statsTracker.reset();
                operandAHistory = new ArrayList<String>();
                operandBHistory = new ArrayList<String>();
                expressionHistory = new ArrayList<String>();
                differenceHistory = new ArrayList<String>();
                answerHistory = new ArrayList<String>();
                correctnessHistory = new ArrayList<Boolean>();
                resultHistory = new ArrayList<Boolean>();
                generateQuestionAnswerB();

                if (GameSettings.customRange) {
                    settingsButton.setImageResource(R.drawable.setting_check);
                } else {
                    settingsButton.setImageResource(R.drawable.setting_u);
                }

            }
        });

        dialog.show();
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Scans every stats row for one that matches game, date, level, user and the onOff column, and
     * returns column 3 of the last match, or 0 when nothing matches. The columns read are 0 game,
     * 1 user, 2 level, 3 right, 4 wrong, 5 date and 6 onOff.
     */
    public final int getRightCount(String c_date, int gameId, int level, int userID, int onOff) {
        Cursor stats = database.getAllGameStats();
        int rc = 0;
        while (stats.moveToNext()) {
            if ((stats.getInt(0) == gameId) && stats.getString(5).equals(c_date) && (stats.getInt(2) == level)
                    && (stats.getInt(1) == userID) && (stats.getInt(1) == userID) && (stats.getInt(6) == onOff)) {
                rc = stats.getInt(3);
            }
        }
        stats.close();
        return rc;
    }

    /**
     * Same scan as getRightCount, but it returns column 4, the wrong count, of the last match, or
     * 0.
     */
    public final int getWrongCount(String c_date, int gameId, int level, int userID, int onOff) {
        Cursor stats = database.getAllGameStats();
        int wc = 0;
        while (stats.moveToNext()) {
            if ((stats.getInt(0) == gameId) && stats.getString(5).equals(c_date) && (stats.getInt(2) == level)
                    && (stats.getInt(1) == userID) && (stats.getInt(1) == userID) && (stats.getInt(6) == onOff)) {
                wc = stats.getInt(4);
            }
        }
        stats.close();
        return wc;
    }


    /**
     * Adds this round to today's row for game 1 at the current level and user. If a row exists,
     * its stored counts are summed with this round's: 5 right and 2 wrong stored plus 8 and 1 now
     * gives 13 and 3. Otherwise a new row is inserted with this round's counts.
     */
    public final void saveDailyResult() {
        // The date key is the local day as yyyy-MM-dd, the same text the lookups compare with
        // column 5.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDateandTime = sdf.format(new Date());
        if (hasDailyResult(currentDateandTime, 1, GameSettings.difficulty, prefs.getUserProfile(SubtractionGame2Activity.this), 1)) {

            database.updateGameStat(1, prefs.getUserProfile(SubtractionGame2Activity.this), GameSettings.difficulty, correctCount + getRightCount(currentDateandTime, 1, GameSettings.difficulty,
                    prefs.getUserProfile(SubtractionGame2Activity.this), 1), wrongCount + getWrongCount(currentDateandTime, 1, GameSettings.difficulty,
                    prefs.getUserProfile(SubtractionGame2Activity.this), 1), currentDateandTime, 1);
        } else {
            database.insertGameStat(1, prefs.getUserProfile(SubtractionGame2Activity.this), GameSettings.difficulty, correctCount, wrongCount, currentDateandTime, 1, 2);
        }
    }


    /**
     * Returns at the first row that matches all five keys, and closes the cursor on both exits.
     */
    public final boolean hasDailyResult(String c_date, int gameId, int level, int userID, int onOff) {
        Cursor stats = database.getAllGameStats();
        while (stats.moveToNext()) {
            if ((stats.getInt(0) == gameId) && stats.getString(5).equals(c_date) && (stats.getInt(2) == level)
                    && (stats.getInt(1) == userID) && (stats.getInt(6) == onOff)) {
                stats.close();
                return true;
            }
        }
        stats.close();
        return false;
    }


    /**
     * Called when the round is complete. Everything runs in the full-screen ad's close callback,
     * so stats are saved and results shown only after the ad closes.
     */
    public void openResultScreen() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int requestCode) {
                if (resultOpened) return;
                resultOpened = true;
                String right = Integer.toString(correctCount);
                String wrong = Integer.toString(wrongCount);

                // The daily stats row is written before the tracker is filled and before the
                // result screen starts.
                saveDailyResult();

                // The history lists, the operator and setStarted(true) go to the shared QuizState
                // before the result screen is started.
                statsTracker.setChoices(operandAHistory);
                statsTracker.setLabels(operandBHistory);
                statsTracker.setMessage(operator);
                statsTracker.setOptions(expressionHistory);
                statsTracker.setQuestions(differenceHistory);
                statsTracker.setHints(answerHistory);
                statsTracker.setFlags(correctnessHistory);
                statsTracker.setStarted(true);
                statsTracker.setMarks(resultHistory);

                // The counts travel as strings under "right" and "wrong", and KEY_ACTIVITY names
                // this game.
                Intent e = new Intent(SubtractionGame2Activity.this, ResultActivity2.class);
                nextIntent = e;
                Bundle bundle = new Bundle();
                bundle.putString("right", right);
                bundle.putString("wrong", wrong);
                bundle.putString("KEY_ACTIVITY", "SUBTRACTION_GAME_2");
                e.putExtras(bundle);
                // finish() comes before startActivity, so this screen leaves the back stack; the
                // new activity is still started from this context.
                finish();
                startActivity(e);
            }
        });

    }

    /**
     * Plays pop_in_low on the tapped view, loading the animation anew on each call; option, back,
     * settings and dialog button taps use it.
     */
    public void animateClicked(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(SubtractionGame2Activity.this, R.anim.pop_in_low));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back leaves only through the ad callback, which
        // finishes this one and starts SubtractionActivity.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int requestCode) {
                final Intent a = new Intent(SubtractionGame2Activity.this, SubtractionActivity.class);
                nextIntent = a;
                finish();
                startActivity(a);
            }
        });
    }

    /**
     * Preference store for the subtraction level and the user profile; it is created in onCreate
     * and read several times on each saveDailyResult.
     */
    public PrefsStore prefs;
}
