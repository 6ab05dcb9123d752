/*
 * Runs an addition quiz screen that shows a sum and one addend, and the player picks the missing
 * addend from four buttons. Each question comes from one of two generators. They pick operands
 * from GameSettings (level or custom range), fill the buttons with the answer and three
 * distractors, and append to per-question history lists. A correct click locks the buttons and,
 * after 500 ms, draws the next question or ends the round. Only the first click on a question is
 * scored, but the round advances only on correct clicks, counted in answeredCount. At the end, an
 * interstitial ad callback adds the score to today's stats row, copies the history into the shared
 * QuizState and opens ResultActivity2.
 */
package app.game.addition;

import mathgame.app.R;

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
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
 * Addition quiz that hides one addend and offers four options. After GameSettings.questionCount correct
 * answers it saves the day's stats and opens ResultActivity2.
 */
public class AdditionGameActivity4 extends AppCompatActivity implements View.OnClickListener {
    public TextView firstNumberView, secondNumberView, signView, equalsView, answerView, rightCountView;
    public TextView wrongCountView, questionCountView, questionNumberView, option1View;
    public TextView option2View, option3View, option4View;
    public LinearLayout backgroundLayout, settingLayout, questionLayout;
    public ImageView backButton;
    public ImageView settingButton;
    public Animation flipAnimation;
    /**
     * Shared instance from QuizState.getInstance(). It is reset in onCreate and by the settings
     * dialog's OK button, and filled only in the ad callback inside openResultScreen.
     */
    public QuizState session;
    /**
     * Per-question flag: 0 until the first option click on the current question, then 1. Later
     * clicks on the same question then change no score and add no history entry.
     */
    public int answered;
    /**
     * Number of questions drawn in this round, incremented by each generator and shown in
     * questionNumberView; the settings OK button sets it back to 0.
     */
    public int questionCount = 0;
    /**
     * The game ends when this reaches GameSettings.questionCount.
     */
    public int answeredCount = 0;
    /**
     * Operands of the current question; the hidden one, as decimal text, is stored in
     * correctAnswer and compared against the trimmed button text on each click.
     */
    public int firstNumber, secondNumber;
    public String correctAnswer;
    /**
     * rightCount counts questions whose first click was correct, and wrongCount counts those whose
     * first click was wrong, so together they equal the number of questions clicked at least once.
     */
    public int rightCount = 0;
    public int wrongCount = 0;
    public RelativeLayout adLayout;
    public PrefsStore preferences;
    public StatsDatabase database;
    /**
     * firstNumbers, secondNumbers, equations and answers gain one entry per drawn question;
     * chosenAnswers and answerResults gain one per first click. The next question is drawn only
     * after a correct click, so all these lists have the same length when the result screen opens.
     */
    public ArrayList<String> firstNumbers;
    public ArrayList<String> secondNumbers;
    public ArrayList<String> equations;
    public ArrayList<String> answers;
    public ArrayList<String> chosenAnswers;
    /**
     * Set to "+" by each generator and passed to QuizState as the round's operator.
     */
    public String operator;
    /**
     * answerResults holds true when a question's first click was correct. questionResults holds
     * one entry per question: false when the second addend was hidden, true when the first was.
     */
    public ArrayList<Boolean> answerResults, questionResults;
    /**
     * Static, so shared by every instance. answerSlot 0–3 is the index of the button (option1View
     * to option4View) that holds the correct answer.
     */
    public static int randomSlot;
    public static int answerSlot;
    public Intent nextIntent;
    /**
     * Set on the first ad close in openResultScreen so stats are saved and the result screen is
     * opened only once per round.
     */
    private boolean resultOpened;

    /**
     * Draws a question with the second addend shown as "?". It is called on start, after the
     * settings OK button, and after a correct click on option1View or option3View.
     */
    public void generateQuestionHidingSecond() {

        // The flip animation plays on every new question, including the first one drawn in
        // onCreate.
        questionLayout.startAnimation(flipAnimation);

        //====Get random color from array=====//
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        // A random colour from the resource array; it is used only in day mode, while night mode
        // uses a fixed dark grey.
        int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
        //===END OF Get  color from array=====//

        if (GameSettings.nightMode) {

            questionLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);
            settingLayout.setBackgroundResource(R.drawable.night_game_level);
            option2View.setBackgroundResource(R.drawable.night_option);
            option1View.setBackgroundResource(R.drawable.night_option);
            option3View.setBackgroundResource(R.drawable.night_option);
            option4View.setBackgroundResource(R.drawable.night_option);

            rightCountView.setTextColor(getResources().getColor(R.color.white));
            rightCountView.setBackgroundResource(R.drawable.night_point_green);
            wrongCountView.setTextColor(getResources().getColor(R.color.white));
            wrongCountView.setBackgroundResource(R.drawable.night_points_red);
        } else {
            questionLayout.setBackgroundColor(randomAndroidColor);
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            settingLayout.setBackgroundResource(R.drawable.bg_timer);
            option2View.setBackgroundResource(R.drawable.orange);
            option1View.setBackgroundResource(R.drawable.blue);
            option3View.setBackgroundResource(R.drawable.yellow);
            option4View.setBackgroundResource(R.drawable.purple);
            rightCountView.setTextColor(getResources().getColor(R.color.white));
            rightCountView.setBackgroundResource(R.drawable.green1);
            wrongCountView.setTextColor(getResources().getColor(R.color.white));
            wrongCountView.setBackgroundResource(R.drawable.red1);
        }

        // Clearing answered lets the first click on the new question be scored.
        answered = 0;
        questionCount++;

        // Restores white text and re-enables the buttons, undoing the black text from wrong clicks
        // and the lock applied on the previous correct click.
        option1View.setTextColor(Color.WHITE);
        option2View.setTextColor(Color.WHITE);
        option3View.setTextColor(Color.WHITE);
        option4View.setTextColor(Color.WHITE);
        option1View.setEnabled(true);
        option2View.setEnabled(true);
        option3View.setEnabled(true);
        option4View.setEnabled(true);

        Random random = new Random();


        if (GameSettings.customRange) {
            // nextInt(max - min) + min yields min to max - 1; for example, min 10 and max 50 give
            // 10..49. Level 0 yields 1..10, level 1 yields 1..30, and level 2 yields 50..999.
            firstNumber = random.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin;
            secondNumber = random.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin;
            new StringBuilder().append("min: ").append(GameSettings.customMin).append(" max: ").append(GameSettings.customMax);
        } else if (GameSettings.level == 0) {
            firstNumber = random.nextInt(10) + 1;
            secondNumber = random.nextInt(10) + 1;
        } else if (GameSettings.level == 1) {
            firstNumber = random.nextInt(30) + 1;
            secondNumber = random.nextInt(30) + 1;
        } else if (GameSettings.level == 2) {
            firstNumber = random.nextInt(950) + 50;
            secondNumber = random.nextInt(950) + 50;
        }
        // For example, operands 7 and 5 show "7 + ? = 12", and the answer is 5.
        int sum = firstNumber + secondNumber;
        ArrayList<Integer> wrongAnsList = new ArrayList<Integer>();
        // Distractor pools: custom range uses sum+1..sum+19 (every value is above the sum), level
        // 0 uses 1..20, level 1 uses 1..59 and level 2 uses 1..98.
        if (GameSettings.customRange) {
            for (int a = 1; a < 20; a++) {
                wrongAnsList.add(sum + a);
            }
        } else if (GameSettings.level == 0) {
            for (int a = 1; a < 21; a++) {
                wrongAnsList.add(new Integer(a));
            }
        } else if (GameSettings.level == 1) {
            for (int a = 1; a < 60; a++) {
                wrongAnsList.add(new Integer(a));
            }
        } else if (GameSettings.level == 2) {
            for (int a = 1; a < 99; a++) {
                wrongAnsList.add(new Integer(a));
            }
        }
        // The pool is shuffled first, so its first four entries are random. Removal uses
        // Integer.valueOf so it deletes by value rather than by index. Each pool has at least 19
        // distinct values, so at least 18 remain and indices 0–3 exist.
        Collections.shuffle(wrongAnsList);
        wrongAnsList.remove(Integer.valueOf(secondNumber));
        int optionOne, optionTwo, optionThre, optionFour;
        // The answer was removed from the pool above, so no candidate equals it.
        optionOne = wrongAnsList.get(0);
        optionTwo = wrongAnsList.get(1);
        optionThre = wrongAnsList.get(2);
        optionFour = wrongAnsList.get(3);
        correctAnswer = Integer.toString(secondNumber);
        // Each slot puts the answer in one button and three different pool entries in the others.
        // For example, slot 2 gives option3View the answer, option1View optionFour, option2View
        // optionTwo and option4View optionThre.
        answerSlot = pickRandomSlot();

        if (answerSlot == 0) {
            option1View.setText(correctAnswer);
            option3View.setText(Integer.toString(optionOne));
            option2View.setText(Integer.toString(optionTwo));
            option4View.setText(Integer.toString(optionThre));

        }
        if (answerSlot == 1) {
            option2View.setText(correctAnswer);
            option3View.setText(Integer.toString(optionOne));
            option1View.setText(Integer.toString(optionFour));
            option4View.setText(Integer.toString(optionThre));
        }
        if (answerSlot == 2) {
            option3View.setText(correctAnswer);
            option1View.setText(Integer.toString(optionFour));
            option2View.setText(Integer.toString(optionTwo));
            option4View.setText(Integer.toString(optionThre));
        }
        if (answerSlot == 3) {
            option4View.setText(correctAnswer);
            option3View.setText(Integer.toString(optionOne));
            option2View.setText(Integer.toString(optionTwo));
            option1View.setText(Integer.toString(optionFour));
        }
        // Layout weights: the "?" view gets 1.2 and the visible operand gets 1, so the hidden slot
        // is drawn slightly wider.
        LinearLayout.LayoutParams nullView = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f);
        LinearLayout.LayoutParams valueView = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.2f);
        firstNumberView.setLayoutParams(nullView);
        secondNumberView.setLayoutParams(valueView);

        firstNumberView.setText(Integer.toString(firstNumber));
        // The hidden addend shows as "?" while answerView shows the sum, which is underlined in
        // initViews.
        secondNumberView.setText("?");
        answerView.setText(Integer.toString(sum));

        // History entries store the full equation text, such as "7 + 5", and the sum; the hidden
        // addend itself goes only into correctAnswer.
        firstNumbers.add("" + firstNumber);
        secondNumbers.add("" + secondNumber);
        operator = "+";
        equations.add(firstNumber + " " + "+" + " " + secondNumber);
        answers.add("" + sum);
        // false records that the second addend was hidden for this question.
        questionResults.add(false);

        // Counters are redrawn here so the values set by the settings OK button appear at once.
        rightCountView.setText(Integer.toString(rightCount));
        wrongCountView.setText(Integer.toString(wrongCount));
        questionNumberView.setText(Integer.toString(questionCount));
    }

    /**
     * Same steps as generateQuestionHidingSecond, but the first addend is hidden; it is called
     * after a correct click on option2View or option4View. It differs in its level 2 distractor
     * pool, the value removed from the pool, the swapped layout weights and the true entry in
     * questionResults.
     */
    public void generateQuestionHidingFirst() {

        questionLayout.startAnimation(flipAnimation);

        //====Get random color from array=====//
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
        //===END OF Get  color from array=====//

        if (GameSettings.nightMode) {

            questionLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);
            settingLayout.setBackgroundResource(R.drawable.night_game_level);
            option2View.setBackgroundResource(R.drawable.night_option);
            option1View.setBackgroundResource(R.drawable.night_option);
            option3View.setBackgroundResource(R.drawable.night_option);
            option4View.setBackgroundResource(R.drawable.night_option);

            rightCountView.setTextColor(getResources().getColor(R.color.white));
            rightCountView.setBackgroundResource(R.drawable.night_point_green);
            wrongCountView.setTextColor(getResources().getColor(R.color.white));
            wrongCountView.setBackgroundResource(R.drawable.night_points_red);
        } else {
            questionLayout.setBackgroundColor(randomAndroidColor);
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            settingLayout.setBackgroundResource(R.drawable.bg_timer);
            option2View.setBackgroundResource(R.drawable.orange);
            option1View.setBackgroundResource(R.drawable.blue);
            option3View.setBackgroundResource(R.drawable.yellow);
            option4View.setBackgroundResource(R.drawable.purple);
            rightCountView.setTextColor(getResources().getColor(R.color.white));
            rightCountView.setBackgroundResource(R.drawable.green1);
            wrongCountView.setTextColor(getResources().getColor(R.color.white));
            wrongCountView.setBackgroundResource(R.drawable.red1);
        }

        answered = 0;
        questionCount++;

        option1View.setTextColor(Color.WHITE);
        option2View.setTextColor(Color.WHITE);
        option3View.setTextColor(Color.WHITE);
        option4View.setTextColor(Color.WHITE);
        option1View.setEnabled(true);
        option2View.setEnabled(true);
        option3View.setEnabled(true);
        option4View.setEnabled(true);

        Random random = new Random();


        if (GameSettings.customRange) {
            firstNumber = random.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin;
            secondNumber = random.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin;
            new StringBuilder().append("min: ").append(GameSettings.customMin).append(" max: ").append(GameSettings.customMax);
        } else if (GameSettings.level == 0) {
            firstNumber = random.nextInt(10) + 1;
            secondNumber = random.nextInt(10) + 1;
        } else if (GameSettings.level == 1) {
            firstNumber = random.nextInt(30) + 1;
            secondNumber = random.nextInt(30) + 1;
        } else if (GameSettings.level == 2) {
            firstNumber = random.nextInt(950) + 50;
            secondNumber = random.nextInt(950) + 50;
        }
        int sum = firstNumber + secondNumber;
        ArrayList<Integer> wrongAnsList = new ArrayList<Integer>();
        if (GameSettings.customRange) {
            for (int a = 1; a < 20; a++) {
                wrongAnsList.add(sum + a);
            }
        } else if (GameSettings.level == 0) {
            for (int a = 1; a < 21; a++) {
                wrongAnsList.add(new Integer(a));
            }
        } else if (GameSettings.level == 1) {
            for (int a = 1; a < 60; a++) {
                wrongAnsList.add(new Integer(a));
            }
        } else if (GameSettings.level == 2) {
            // At level 2 this generator uses sum+1..sum+19 as its pool, not 1..98.
            for (int a = 1; a < 20; a++) {
                wrongAnsList.add(sum + a);
            }
        }
        Collections.shuffle(wrongAnsList);
        // Removes the hidden first addend by value, for the same reason as in the other generator.
        wrongAnsList.remove(Integer.valueOf(firstNumber));
        int optionOne, optionTwo, optionThre, optionFour;
        // The answer was removed from the pool above, so no candidate equals it.
        optionOne = wrongAnsList.get(0);
        optionTwo = wrongAnsList.get(1);
        optionThre = wrongAnsList.get(2);
        optionFour = wrongAnsList.get(3);
        correctAnswer = Integer.toString(firstNumber);
        answerSlot = pickRandomSlot();

        if (answerSlot == 0) {
            option1View.setText(correctAnswer);
            option3View.setText(Integer.toString(optionOne));
            option2View.setText(Integer.toString(optionTwo));
            option4View.setText(Integer.toString(optionThre));

        }
        if (answerSlot == 1) {
            option2View.setText(correctAnswer);
            option3View.setText(Integer.toString(optionOne));
            option1View.setText(Integer.toString(optionFour));
            option4View.setText(Integer.toString(optionThre));
        }
        if (answerSlot == 2) {
            option3View.setText(correctAnswer);
            option1View.setText(Integer.toString(optionFour));
            option2View.setText(Integer.toString(optionTwo));
            option4View.setText(Integer.toString(optionThre));
        }
        if (answerSlot == 3) {
            option4View.setText(correctAnswer);
            option3View.setText(Integer.toString(optionOne));
            option2View.setText(Integer.toString(optionTwo));
            option1View.setText(Integer.toString(optionFour));
        }
        LinearLayout.LayoutParams nullView = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f);
        LinearLayout.LayoutParams valueView = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.2f);
        // Weights are swapped relative to the other generator so the "?" in firstNumberView gets
        // 1.2.
        firstNumberView.setLayoutParams(valueView);
        secondNumberView.setLayoutParams(nullView);

        secondNumberView.setText(Integer.toString(secondNumber));
        firstNumberView.setText("?");
        answerView.setText(Integer.toString(sum));

        firstNumbers.add("" + firstNumber);
        secondNumbers.add("" + secondNumber);
        operator = "+";
        equations.add(firstNumber + " " + "+" + " " + secondNumber);
        answers.add("" + sum);
        // true records that the first addend was hidden for this question.
        questionResults.add(true);

        rightCountView.setText(Integer.toString(rightCount));
        wrongCountView.setText(Integer.toString(wrongCount));
        questionNumberView.setText(Integer.toString(questionCount));
    }

    /**
     * Returns 0, 1, 2 or 3 with equal chance, stores it in the static randomSlot and prints it to
     * standard output.
     */
    public static int pickRandomSlot() {
        Random rand = new Random();
        randomSlot = rand.nextInt(4);
        System.out.println("random--" + randomSlot);
        return randomSlot;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_addition_game2);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        // Lock portrait orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The stats database is used only by saveDailyStats and the three lookup methods at the
        // end of a round.
        database = new StatsDatabase(this);

        session = QuizState.getInstance();
        // Clears any data left in the shared quiz state by an earlier round before this one
        // starts.
        session.reset();

        // The history lists must exist before the first question is drawn, because each generator
        // appends to them.
        firstNumbers = new ArrayList();
        secondNumbers = new ArrayList();
        equations = new ArrayList();
        answers = new ArrayList();
        chosenAnswers = new ArrayList();
        answerResults = new ArrayList();
        questionResults = new ArrayList();

        // Views are bound before generating a question, because the generators write to all of
        // them.
        initViews();

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);

        // The field is null in a fresh activity, so the preference store is created here on every
        // onCreate.
        if (preferences == null) {
            preferences = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        }
        // The saved level is read before the first question so the operand ranges match it.
        GameSettings.level = preferences.getSetting(this);

        // The first question of a round always hides the second addend.
        generateQuestionHidingSecond();

        // loadBannerAd assigns adLayout, which onResume reads; onResume runs after onCreate, so
        // the field is set by then.
        loadBannerAd();

        // The settings icon marks whether a custom range is in use.
        if (GameSettings.customRange) {
            settingButton.setImageResource(R.drawable.setting_check);
        } else {
            settingButton.setImageResource(R.drawable.setting_u);
        }
        
        // Setup drawer
        setupDrawer();
    }

    /**
     * Initialize all views
     */
    public final void initViews() {
        // The same asset font is applied to every text view of the quiz.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        backgroundLayout = findViewById(R.id.bg_back);
        settingLayout = findViewById(R.id.bg_setting);

        rightCountView = findViewById(R.id.right1);
        rightCountView.setTypeface(typeface);
        wrongCountView = findViewById(R.id.wrong1);
        wrongCountView.setTypeface(typeface);
        questionNumberView = findViewById(R.id.qno);
        questionNumberView.setTypeface(typeface);
        questionCountView = findViewById(R.id.question);
        questionCountView.setTypeface(typeface);
        // Shows the round length after the current question number, for example "/20" when
        // GameSettings.questionCount is 20.
        questionCountView.setText("/"+GameSettings.questionCount);
        firstNumberView = findViewById(R.id.n1);
        firstNumberView.setTypeface(typeface);
        secondNumberView = findViewById(R.id.n2);
        secondNumberView.setTypeface(typeface);
        answerView = findViewById(R.id.ans);
        answerView.setTypeface(typeface);
        answerView.setPaintFlags(answerView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        option1View = findViewById(R.id.opt1);
        option1View.setTypeface(typeface);
        // Each option, the back button and the settings button send their clicks to onClick, which
        // tells them apart by view id.
        option1View.setOnClickListener(this);
        option2View = findViewById(R.id.opt2);
        option2View.setTypeface(typeface);
        option2View.setOnClickListener(this);
        option3View = findViewById(R.id.opt3);
        option3View.setTypeface(typeface);
        option3View.setOnClickListener(this);
        option4View = findViewById(R.id.opt4);
        option4View.setTypeface(typeface);
        option4View.setOnClickListener(this);
        backButton = findViewById(R.id.bck);
        backButton.setOnClickListener(this);
        settingButton = findViewById(R.id.setting);
        settingButton.setOnClickListener(this);
        signView = findViewById(R.id.sgn);
        signView.setTypeface(typeface);
        equalsView = findViewById(R.id.eql);
        equalsView.setTypeface(typeface);
        questionLayout = findViewById(R.id.l2);
        // The flip animation is loaded once and reused by every call to either generator.
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
    }

    @Override
    public void onResume() {
        // Hides the banner on each return to the screen if banners are now disabled. Banners
        // enabled here after a start without them are not loaded again.
        super.onResume();
        // Hide the banner when banners are disabled
        if (!ConfigManager.isBannerEnabled(this)) {
            adLayout.setVisibility(View.GONE);
        }
        com.common.tools.AppUtils.setImmersiveMode(this);
    }

    /**
     * Show an interstitial ad, then save the stats and open the result screen
     */
    public void openResultScreen() {
        // Stats are saved and the next screen opens only in the ad callback. Nothing here runs
        // until onAdClosed fires.
        AdManager.getInstance().loadInterstitial(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int result) {
                // Every click after the last answer schedules another call to this method, so this
                // guard lets only the first ad close save stats and navigate.
                if (resultOpened) return;
                resultOpened = true;
                // Scores are converted to strings for the extras bundle sent to the result screen.
                String RIGHT_SCORE = Integer.toString(rightCount);
                String WRONG_SCORE = Integer.toString(wrongCount);

                // Save daily statistics
                saveDailyStats();

                // Hands the round's history lists and operator to the shared QuizState, which
                // ResultActivity2 can read after this activity finishes.
                session.setChoices(firstNumbers);
                session.setLabels(secondNumbers);
                session.setMessage(operator);
                session.setOptions(equations);
                session.setQuestions(answers);
                session.setHints(chosenAnswers);
                session.setFlags(answerResults);
                session.setStarted(true);
                session.setMarks(questionResults);

                nextIntent = new Intent(AdditionGameActivity4.this, ResultActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("right", RIGHT_SCORE);
                bundle.putString("wrong", WRONG_SCORE);
                // Identifies which quiz screen opened the result screen.
                bundle.putString("KEY_ACTIVITY", "ADDTITION_GAME_2");
                nextIntent.putExtras(bundle);
                // Finishing first removes this quiz from the back stack, so going back from the
                // results does not return to a finished round.
                finish();
                startActivity(nextIntent);
            }
        });
    }

    /**
     * Show the top banner ad, or hide its container when banners are disabled
     */
    public final void loadBannerAd() {
        // Looks up the banner container and shows an ad in it, or hides it when banners are
        // disabled.
        adLayout = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adLayout);
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Animate button click
        animateClicked(v);

        // Once answeredCount equals GameSettings.questionCount, any click only opens the result screen after
        // 500 ms. Option clicks are no longer handled.
        if (answeredCount != GameSettings.questionCount) {
            // While the round is running, each click is handled by exactly one branch below,
            // chosen by the clicked view's id.
            int id = v.getId();
            if (id == R.id.bck) {
                // The back button plays a sound and goes to the menu only after the interstitial
                // closes.
                SoundPlayer.playSound(1, 1);

                AdManager.getInstance().loadInterstitial(this, new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int result) {
                        finish();
                        nextIntent = new Intent(AdditionGameActivity4.this, MenuActivity.class);
                        startActivity(nextIntent);
                    }
                });
                return;
            }
            if (id == R.id.opt1) {
                // The button text is trimmed and compared as a string with correctAnswer.
                if (option1View.getText().toString().trim().equals(correctAnswer)) {
                    // Every correct click moves the round forward, even if a wrong click came
                    // first. The score itself is decided only by the first click.
                    answeredCount++;
                    // If this is the first click on the question, it is scored as right and its
                    // text is recorded.
                    if (answered == 0) {
                        answered++;
                        rightCount++;
                        chosenAnswers.add(option1View.getText().toString().trim());
                        answerResults.add(true);
                    }
                    option1View.setBackgroundResource(R.drawable.green);
                    SoundPlayer.playSound(2, 1);
                    // All four buttons are locked so no second correct click can schedule another
                    // question during the 500 ms delay.
                    option1View.setEnabled(false);
                    option2View.setEnabled(false);
                    option3View.setEnabled(false);
                    option4View.setEnabled(false);
                    // After 500 ms, a correct answer in option1View or option3View leads to a
                    // question that hides the second addend; option2View or option4View leads to
                    // one that hides the first.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Once answeredCount reaches the round length, the final scores are
                            // drawn and the result flow starts.
                            if (answeredCount != GameSettings.questionCount) {
                                generateQuestionHidingSecond();
                            } else {
                                rightCountView.setText(Integer.toString(rightCount));
                                wrongCountView.setText(Integer.toString(wrongCount));
                                openResultScreen();
                            }
                        }
                    }, 500);
                    return;
                }
                // If a wrong click is the first click on the question, it is scored as wrong and
                // its text is recorded.
                if (answered == 0) {
                    answered++;
                    wrongCount++;
                    chosenAnswers.add(option1View.getText().toString().trim());
                    answerResults.add(false);
                }
                // A wrong button turns red with black text, but stays enabled, so the player can
                // keep trying until a correct click.
                option1View.setBackgroundResource(R.drawable.red);
                option1View.setTextColor(Color.BLACK);
                SoundPlayer.playSound(3, 1);
                return;
            }
            // Same handling as option1View; a correct answer here leads to a question that hides
            // the first addend.
            if (id == R.id.opt2) {
                if (option2View.getText().toString().trim().equals(correctAnswer)) {
                    answeredCount++;
                    if (answered == 0) {
                        answered++;
                        rightCount++;
                        chosenAnswers.add(option2View.getText().toString().trim());
                        answerResults.add(true);
                    }
                    option2View.setBackgroundResource(R.drawable.green);
                    SoundPlayer.playSound(2, 1);
                    option1View.setEnabled(false);
                    option2View.setEnabled(false);
                    option3View.setEnabled(false);
                    option4View.setEnabled(false);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answeredCount != GameSettings.questionCount) {
                                generateQuestionHidingFirst();
                            } else {
                                rightCountView.setText(Integer.toString(rightCount));
                                wrongCountView.setText(Integer.toString(wrongCount));
                                openResultScreen();
                            }
                        }
                    }, 500);
                    return;
                }
                if (answered == 0) {
                    answered++;
                    wrongCount++;
                    chosenAnswers.add(option2View.getText().toString().trim());
                    answerResults.add(false);
                }
                option2View.setBackgroundResource(R.drawable.red);
                option2View.setTextColor(Color.BLACK);
                SoundPlayer.playSound(3, 1);
                return;
            }
            // Same handling as option1View; a correct answer here leads to a question that hides
            // the second addend.
            if (id == R.id.opt3) {
                if (option3View.getText().toString().trim().equals(correctAnswer)) {
                    answeredCount++;
                    if (answered == 0) {
                        answered++;
                        rightCount++;
                        chosenAnswers.add(option3View.getText().toString().trim());
                        answerResults.add(true);
                    }
                    option1View.setEnabled(false);
                    option2View.setEnabled(false);
                    option3View.setEnabled(false);
                    option4View.setEnabled(false);
                    option3View.setBackgroundResource(R.drawable.green);
                    SoundPlayer.playSound(2, 1);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answeredCount != GameSettings.questionCount) {
                                generateQuestionHidingSecond();
                            } else {
                                rightCountView.setText(Integer.toString(rightCount));
                                wrongCountView.setText(Integer.toString(wrongCount));
                                openResultScreen();
                            }
                        }
                    }, 500);
                    return;
                }
                if (answered == 0) {
                    answered++;
                    wrongCount++;
                    chosenAnswers.add(option3View.getText().toString().trim());
                    answerResults.add(false);
                }
                option3View.setBackgroundResource(R.drawable.red);
                option3View.setTextColor(Color.BLACK);
                SoundPlayer.playSound(3, 1);
                return;
            }
            // Same handling as option1View; a correct answer here leads to a question that hides
            // the first addend.
            if (id == R.id.opt4) {
                if (option4View.getText().toString().trim().equals(correctAnswer)) {
                    answeredCount++;
                    if (answered == 0) {
                        answered++;
                        rightCount++;
                        chosenAnswers.add(option4View.getText().toString().trim());
                        answerResults.add(true);
                    }
                    option1View.setEnabled(false);
                    option2View.setEnabled(false);
                    option3View.setEnabled(false);
                    option4View.setEnabled(false);
                    option4View.setBackgroundResource(R.drawable.green);
                    SoundPlayer.playSound(2, 1);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answeredCount != GameSettings.questionCount) {
                                generateQuestionHidingFirst();
                            } else {
                                rightCountView.setText(Integer.toString(rightCount));
                                wrongCountView.setText(Integer.toString(wrongCount));
                                openResultScreen();
                            }
                        }
                    }, 500);
                    return;
                }
                if (answered == 0) {
                    answered++;
                    wrongCount++;
                    chosenAnswers.add(option4View.getText().toString().trim());
                    answerResults.add(false);
                }
                option4View.setBackgroundResource(R.drawable.red);
                option4View.setTextColor(Color.BLACK);
                SoundPlayer.playSound(3, 1);
                return;
            }
            if (id == R.id.setting) {
                // Options are disabled while a right answer moves on; OK in the dialog would then
                // draw a second question on top of the pending one.
                if (!option1View.isEnabled()) {
                    return;
                }
                // The settings dialog opens only while a question is waiting for its answer.
                SoundPlayer.playSound(1, 1);
                showSettingsDialog();
            }
        } else {
            // After the last correct answer, any click (back and settings included) only schedules
            // openResultScreen after 500 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    openResultScreen();
                }
            }, 500);
        }
    }

    /**
     * Animate button click
     */
    public void animateClicked(View viewbutton) {
        // Plays a short pop animation on whichever view was clicked.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        viewbutton.startAnimation(animation);
    }

    /**
     * Show an interstitial ad, then return to the main menu
     */
    @Override
    public void onBackPressed() {
        // super is not called, so leaving happens only when the interstitial's close callback
        // finishes this activity and starts the menu.
        AdManager.getInstance().loadInterstitial(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int result) {
                finish();
                nextIntent = new Intent(AdditionGameActivity4.this, MenuActivity.class);
                startActivity(nextIntent);
            }
        });
    }

    public final void showSettingsDialog() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        //========get window screen size===========//
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // The dialog's width is the screen width minus one ninth; for example, 1080 px gives 1080
        // - 120 = 960 px.
        int parentWidth = (screenWidth - (screenWidth / 9));
        //=========END of get window screen size===========//


        /*START CUSTOM ALERT DIALOG*/
        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so it closes only through its close or OK buttons.
        dialog.setCancelable(false);
        // The window is shown without focus so the immersive flags set next take effect before it
        // can take focus; focus is given back right after show().
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        dialog.setContentView(R.layout.dialog_customize1);

        /*==============set dynamic parent ================*/
        int parentHeight = parentWidth;
        // Uses equal width and height, so the dialog is a centred square; for example, 960 × 960
        // px on a 1080 px wide screen.
        FrameLayout.LayoutParams parentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        parentParams.width = parentWidth;
        parentParams.height = parentHeight;
        parentParams.gravity = Gravity.CENTER;
        /*==========end of set dynamic parent==============*/


        final ConstraintLayout parentLayout = (ConstraintLayout) dialog.findViewById(R.id.parent);

        parentLayout.setLayoutParams(parentParams);
        final CheckBox chkCustom = dialog.findViewById(R.id.ch_custom);
        final SeekBar seekMin = dialog.findViewById(R.id.seek_min);
        final SeekBar seekMax = dialog.findViewById(R.id.seek_max);
        final TextView valMin = dialog.findViewById(R.id.val_min);
        final TextView valMax = dialog.findViewById(R.id.val_max);
        final ImageView close = dialog.findViewById(R.id.close);
        Button ok = dialog.findViewById(R.id.ok);
        TextView titleTxt = dialog.findViewById(R.id.title_min);
        TextView titleTxt1 = dialog.findViewById(R.id.title_max);
        TextView txtcustom = dialog.findViewById(R.id.txt_custom);

        txtcustom.setTypeface(typeface);
        titleTxt.setTypeface(typeface);
        titleTxt1.setTypeface(typeface);
        ok.setTypeface(typeface);
        valMax.setTypeface(typeface);
        valMin.setTypeface(typeface);

        // When no custom range is active, the range controls start dimmed and disabled.
        if(!GameSettings.customRange){
            seekMin.setAlpha(.5f);
            seekMax.setAlpha(.5f);
            valMin.setAlpha(.5f);
            valMax.setAlpha(.5f);
            titleTxt.setAlpha(.5f);
            titleTxt1.setAlpha(.5f);
            seekMin.setEnabled(false);
            seekMax.setEnabled(false);
            valMin.setEnabled(false);
            valMax.setEnabled(false);
        }

        if (GameSettings.nightMode) {
            parentLayout.setBackgroundResource(R.drawable.night_home);
            ok.setBackgroundResource(R.drawable.night_btn);
        } else {
            parentLayout.setBackgroundResource(R.drawable.subtraction);
            ok.setBackgroundResource(R.drawable.btn_bg5);
        }

        // A one-element array lets the anonymous checkbox listener change this value. The value
        // reaches GameSettings only when OK is pressed.
        final boolean[] isCustomChecked = {GameSettings.customRange};

        chkCustom.setChecked(GameSettings.customRange);
        // Each slider step is 10, so progress is the value divided by 10. The listeners are
        // attached later, so these calls do not write back to GameSettings.
        seekMax.setProgress(GameSettings.customMax/10);
        seekMin.setProgress(GameSettings.customMin/10);

        valMax.setText(String.valueOf(GameSettings.customMax));
        valMin.setText(String.valueOf(GameSettings.customMin));


        // Each click flips the local flag, dims or enables the range controls to match, and then
        // sets the checkbox to the flag so the two stay in step.
        chkCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SoundPlayer.playSound(1, 1);
                if (isCustomChecked[0]) {
                    isCustomChecked[0] = false;
                    seekMin.setAlpha(.5f);
                    seekMax.setAlpha(.5f);
                    valMin.setAlpha(.5f);
                    valMax.setAlpha(.5f);
                    titleTxt.setAlpha(.5f);
                    titleTxt1.setAlpha(.5f);
                    seekMin.setEnabled(false);
                    seekMax.setEnabled(false);
                    valMin.setEnabled(false);
                    valMax.setEnabled(false);
                } else {
                    isCustomChecked[0] = true;
                    seekMin.setAlpha(1f);
                    seekMax.setAlpha(1f);
                    valMin.setAlpha(1f);
                    valMax.setAlpha(1f);
                    titleTxt.setAlpha(1f);
                    titleTxt1.setAlpha(1f);
                    seekMin.setEnabled(true);
                    seekMax.setEnabled(true);
                    valMin.setEnabled(true);
                    valMax.setEnabled(true);
                }

                chkCustom.setChecked(isCustomChecked[0]);

            }
        });

        seekMax.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Slider moves write GameSettings.customMax at once, so they persist even if the
                // dialog is closed with the close button instead of OK.
                GameSettings.customMax = progress * 10;
                valMax.setText(String.valueOf(GameSettings.customMax));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // On release, max is kept at 20 or more. If min is then not below max, min is set
                // back to 10; for example, min 50 and max 30 leave min at 10.
                if (seekBar.getProgress() <= 2) {
                    seekMax.setProgress(2);
                }
                if (GameSettings.customMin >= GameSettings.customMax) {
                    seekMin.setProgress(1);
                }
            }
        });

        seekMin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Like the max slider, this writes GameSettings.customMin at once on every change.
                GameSettings.customMin = progress * 10;
                valMin.setText(String.valueOf(GameSettings.customMin));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // On release, min is kept at 10 or more, and reset to 10 if it reached or passed
                // max.
                if (seekBar.getProgress() <= 1) {
                    seekBar.setProgress(1);
                }
                if (GameSettings.customMin >= GameSettings.customMax) {
                    seekBar.setProgress(1);
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close leaves customRange as it was and keeps the round in progress; only the
                // settings icon is refreshed.
                animateClicked(v);
                SoundPlayer.playSound(1, 1);
                dialog.dismiss();
                if (GameSettings.customRange) {
                    settingButton.setImageResource(R.drawable.setting_check);
                } else {
                    settingButton.setImageResource(R.drawable.setting_u);
                }
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClicked(v);
                SoundPlayer.playSound(1, 1);
                // OK commits the checkbox state and restarts the round: counters, the shared
                // QuizState and all history lists are cleared before a new first question is
                // drawn.
                GameSettings.customRange = isCustomChecked[0];
                rightCount = 0;
                wrongCount = 0;
                answeredCount = 0;
                answered = 0;
                questionCount = 0;
                questionNumberView.setText(String.valueOf(0));
                rightCountView.setText(String.valueOf(rightCount));
                wrongCountView.setText(String.valueOf(wrongCount));
                dialog.dismiss();
                // The session is reset and new lists are created, so the stats from the abandoned
                // round never reach the result screen.
                session.reset();
                firstNumbers = new ArrayList();
                secondNumbers = new ArrayList();
                equations = new ArrayList();
                answers = new ArrayList();
                chosenAnswers = new ArrayList();
                answerResults = new ArrayList();
                questionResults = new ArrayList();
                // As in onCreate, the new round starts with a question that hides the second
                // addend.
                generateQuestionHidingSecond();
                if (GameSettings.customRange) {
                    settingButton.setImageResource(R.drawable.setting_check);
                } else {
                    settingButton.setImageResource(R.drawable.setting_u);
                }
            }
        });
        //noinspection ConstantConditions
        dialog.show();
        // Clearing the flag after show() makes the dialog focusable again so its checkbox, sliders
        // and buttons accept input.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }


    /**
     * Scans every stats row for one that matches the operation, user id, mode, date and module in
     * columns 0, 1, 2, 5 and 6. It returns column 3 of the last match, or 0 if no row matches.
     */
    public final int findRightScore(String date, int op_id, int mode, int id, int module) {
        Cursor cursor = database.getAllGameStats();
        int right = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == op_id && cursor.getString(5).equals(date) && cursor.getInt(2) == mode && cursor.getInt(1) == id && cursor.getInt(1) == id && cursor.getInt(6) == module) {
                right = cursor.getInt(3);
            }
        }
        cursor.close();
        return right;
    }

    /**
     * Uses the same match as findRightScore but returns column 4, the wrong count, or 0 if no row
     * matches.
     */
    public final int findWrongScore(String date, int op_id, int mode, int id, int module) {
        Cursor cursor = database.getAllGameStats();
        int wrong = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == op_id && cursor.getString(5).equals(date) && cursor.getInt(2) == mode && cursor.getInt(1) == id && cursor.getInt(6) == module) {
                wrong = cursor.getInt(4);
            }
        }
        cursor.close();
        return wrong;
    }


    /**
     * Returns true as soon as one row matches the same five columns, and false for an empty table
     * or no match.
     */
    public final boolean hasRecord(String date, int op_id, int mode, int id, int module) {
        Cursor cursor = database.getAllGameStats();
        boolean has = false;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == op_id && cursor.getString(5).equals(date) && cursor.getInt(2) == mode && cursor.getInt(1) == id && cursor.getInt(6) == module) {
                has = true;
                break;
            }
        }
        cursor.close();
        return has;
    }

    /**
     * Save daily statistics
     */
    public final void saveDailyStats() {
        // Get current date
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        
        // Update operation stats
        if (hasRecord(date, 1, GameSettings.level, preferences.getUserProfile(this), 0)) {
            // If today's row already exists, this round's counts are added to it; for example, a
            // stored 7 right and 3 wrong plus a round of 10 and 2 becomes 17 and 5.
            database.updateGameStat(1, preferences.getUserProfile(this), GameSettings.level,
                    findRightScore(date, 1, GameSettings.level, preferences.getUserProfile(this), 0) + rightCount,
                    findWrongScore(date, 1, GameSettings.level, preferences.getUserProfile(this), 0) + wrongCount,
                    date,
                    0);
        } else {
            // The first round of the day for this user and level inserts a new row holding this
            // round's counts.
            database.insertGameStat(1, preferences.getUserProfile(this), GameSettings.level, rightCount, wrongCount, date, 0, 2);
        }
    }

    /**
     * Slide the drawer in
     */
    public final void showDrawer() {
        // Slide in animation from Right to Left
        Animation slideIn = new TranslateAnimation(2000, 0, 0, 0);
        // The drawer slides in from 2000 px to the right over one second.
        slideIn.setDuration(1000);

        ConstraintLayout drawer = findViewById(R.id.drawer);
        // The drawer is made visible before animating so the slide-in can be seen.
        drawer.setVisibility(View.VISIBLE);
        drawer.startAnimation(slideIn);

        SoundPlayer.playSound(10, 1f);

        // Disable open button during animation
        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The toggle button is disabled during the slide so no second animation can start.
                // The listener is set after startAnimation but before the first animated frame, so
                // this callback still runs.
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * Close drawer using Animation
     */
    public void hideDrawer() {
        // Slide out animation
        Animation slideOut = new TranslateAnimation(0, 2000, 0, 0); // Slide to right
        // The drawer slides 2000 px to the right over one second.
        slideOut.setDuration(1000);

        // Get drawer
        ConstraintLayout drawer = findViewById(R.id.drawer);
        drawer.startAnimation(slideOut);
        SoundPlayer.playSound(10, 1f);
        // Hide when animation ends
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The drawer stays VISIBLE until the slide ends, so the toggle still reads it as
                // open; the button is disabled until then.
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * Initialize the drawer button and the drawer fragment
     */
    public final void setupDrawer() {

        // Setup open drawer button
        findViewById(R.id.drawerBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer's visibility decides the direction: visible means slide out, anything
                // else means slide in.
                if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                    hideDrawer();
                } else {
                    showDrawer();
                }
            }
        });

        // Puts a DrawFragment into the container; its close callback slides the drawer out. Any
        // exception from the transaction is swallowed.
        try {
            // Create and add DrawFragment
            // Pass a listener that closes the drawer
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new DrawFragment(new DrawFragment.DrawerCloseListener() {
                        @Override
                        public void onClose() {
                            hideDrawer();
                        }
                    }))
                    .commit();

        } catch (Exception e) {
            // Errors are ignored
        }
    }

}
