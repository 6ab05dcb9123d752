/*
 * Runs a multiple-choice quiz on multiplying two fractions. Each round draws a question matrix,
 * shows its two fractions, and puts their product on one of four shuffled option buttons, while
 * the other three show sums of unrelated random fraction pairs. Clicks go through onClick to
 * handleOptionClick, which scores only the first choice of each round and records it in parallel
 * history lists. After a correct pick it waits 500 ms, then starts the next round or ends the
 * quiz. The quiz ends when answeredCount reaches GameSettings.questionCount; openResultScreen then
 * waits for a full-screen ad to close, merges the counts into today's row in StatsDatabase, hands
 * the history to the shared QuizState and opens the result screen.
 */
package app.fraction.game;

import math.games.R;

import app.game.data.StatsDatabase;
import app.game.ui.DrawFragment;
import app.result.ResultActivity2;

import math.fraction.Fraction;
import math.fraction.FractionMatrix;

import app.prefs.PrefsStore;

import app.quizstats.QuizState;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Implements View.OnClickListener itself, so the back, help-close, setting and four option views
 * share one onClick dispatcher keyed by view id.
 */
public class FractionGameActivity2 extends AppCompatActivity implements View.OnClickListener {

    public TextView signView;
    public TextView equalsView;
    public TextView questionView;
    public TextView questionNumberView;
    public TextView answerView;
    public TextView wrongCountView;
    public TextView rightCountView;
    public ImageView backButton;
    public ImageView settingButton;
    public ImageView closeHowButton;
    public Intent nextIntent;
    public ConstraintLayout howToLayout;
    public ConstraintLayout rootLayout;
    public LinearLayout settingBackgroundView;
    public LinearLayout backgroundView;
    /**
     * Number of rounds whose first pick was wrong; later wrong picks in the same round do not add
     * to it.
     */
    public int wrongCount = 0;
    /**
     * The four option views in shuffled order. After each shuffle, index 0 holds the correct
     * product, so position in this list, not the view id, decides which button is right.
     */
    public ArrayList<TextView> optionViews = new ArrayList<>();

    public Animation flipAnimation;
    public RelativeLayout RelativeLayout;
    public QuizState recorder;
    /**
     * Incremented at the start of every round, so it reads 1 during the first question.
     */
    public int questionNumber = 0;
    /**
     * 0 until the first click of the current round, then 1. Only that first choice changes
     * rightCount or wrongCount and the history lists; startNewRound resets it to 0.
     */
    public int answerSelected;
    /**
     * Rises only on a correct click, and all options are disabled right after one. It therefore
     * counts finished rounds and is compared with GameSettings.questionCount to end the quiz.
     */
    public int answeredCount = 0;
    public int rightCount = 0;
    public StatsDatabase db;
    public PrefsStore settingsStore;

    /**
     * The {numerator, denominator} pair returned by getProduct for the current question;
     * isCorrectOption compares reduced distractors against it.
     */
    public int[] answerParts;

    public String operatorSign;

    /**
     * Per-round history lists. Every startNewRound appends one entry to firstFractions,
     * secondFractions, questionTexts and answerTexts, while choiceTexts and correctFlags gain one
     * entry on the first click of each round.
     */
    public ArrayList<String> firstFractions;
    public ArrayList<String> secondFractions;
    public ArrayList<String> questionTexts;
    public ArrayList<String> answerTexts;

    public ArrayList<String> choiceTexts;
    public ArrayList<Boolean> correctFlags;

    public FractionBarView firstFractionView;   // Fraction 1 display
    public FractionBarView secondFractionView; // Fraction 2 display
    public FractionBarView option1View, option2View, option3View, option4View; // Options display

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fraction_game3);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        db = new StatsDatabase(this);
        // QuizState is a shared instance, so it is reset here to keep a previous quiz's data out
        // of this one.
        recorder = QuizState.getInstance();
        recorder.reset();

        // Initialize lists to store operations data
        firstFractions = new ArrayList<>();
        secondFractions = new ArrayList<>();
        questionTexts = new ArrayList<>();
        answerTexts = new ArrayList<>();
        choiceTexts = new ArrayList<>();
        correctFlags = new ArrayList<>();

        initViews();

        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (settingsStore == null)
            settingsStore = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        GameSettings.difficulty = settingsStore.getSettingFraction(this);
        showTopAd();

        // Cleared before filling so the list always holds exactly the four option views;
        // startNewRound reorders it every round.
        optionViews.clear();
        optionViews.add(option1View);
        optionViews.add(option2View);
        optionViews.add(option3View);
        optionViews.add(option4View);
        // START GAME
        startNewRound();

        // Runs after startNewRound because that call loads GameSettings.questionCount from saved
        // preferences. The view shows the total, for example "/10", beside the question number.
        questionView.setText("/" + GameSettings.questionCount);
        setupDrawer();
    }


    /**
     * Binds every view field and loads one Typeface asset that all text views share. It must run
     * before applyTheme and startNewRound, which use these fields.
     */
    public final void initViews() {
        // Background layout
        backgroundView = findViewById(R.id.bg_back);

        // Right / wrong answer counters
        rightCountView = findViewById(R.id.right1);
        Typeface HY = Typeface.createFromAsset(this.getAssets(), "fonts/arlrdbd.ttf");
        rightCountView.setTypeface(HY);

        wrongCountView = findViewById(R.id.wrong1);
        wrongCountView.setTypeface(HY);

        // Question number display
        questionNumberView = findViewById(R.id.qno);
        questionNumberView.setTypeface(HY);

        // Question panel: first fraction / operator / second fraction / answer
        questionView = findViewById(R.id.question);
        questionView.setTypeface(HY);

        firstFractionView = findViewById(R.id.n1);
        firstFractionView.setTypeface(HY);

        secondFractionView = findViewById(R.id.n2);
        secondFractionView.setTypeface(HY);

        answerView = findViewById(R.id.ans);
        answerView.setTypeface(HY);

        // Multiple-choice buttons
        option1View = findViewById(R.id.opt1);
        option1View.setOnClickListener(this);
        option1View.setTypeface(HY);

        option2View = findViewById(R.id.opt2);
        option2View.setOnClickListener(this);
        option2View.setTypeface(HY);

        option3View = findViewById(R.id.opt3);
        option3View.setOnClickListener(this);
        option3View.setTypeface(HY);

        option4View = findViewById(R.id.opt4);
        option4View.setOnClickListener(this);
        option4View.setTypeface(HY);

        // Operator and equals signs
        signView = findViewById(R.id.sgn);
        signView.setTypeface(HY);

        equalsView = findViewById(R.id.eql);
        equalsView.setTypeface(HY);

        // Back button
        backButton = findViewById(R.id.bck);
        backButton.setOnClickListener(this);

        // Other layout / controls
        rootLayout = findViewById(R.id.l1);

        settingBackgroundView = findViewById(R.id.bg_setting);

        howToLayout = findViewById(R.id.howLay);

        settingButton = findViewById(R.id.setting);
        settingButton.setOnClickListener(this);

        closeHowButton = findViewById(R.id.closeHow);
        closeHowButton.setOnClickListener(this);
    }

    /**
     * Hides the banner container when banners are switched off; otherwise AdManager fills the
     * container.
     */
    public final void showTopAd() {

        RelativeLayout = findViewById(R.id.adViewTop);
        if (!ConfigManager.isBannerEnabled(this)) {
            RelativeLayout.setVisibility(View.GONE);
            return;
        }
        AdManager.getInstance().showBanner(this, RelativeLayout);
    }


    /**
     * The drawer button toggles on the drawer's current visibility. Any exception from creating or
     * committing the drawer fragment is swallowed, which leaves the button working without
     * content.
     */
    public final void setupDrawer() {
        findViewById(R.id.drawerBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE)
                    hideDrawer();
                else
                    showDrawer();
            }
        });

        try {
            DrawFragment drawer = new DrawFragment(new DrawFragment.DrawerCloseListener() {
                @Override
                public void onClose() {
                    hideDrawer();
                }
            });
            getSupportFragmentManager().beginTransaction().replace(R.id.container, drawer).commit();
        } catch (Exception e) {
        }
    }

    public final void showDrawer() {
        // Starts 2000 px to the right and slides to its place over 1000 ms.
        Animation animation = new TranslateAnimation(2000f, 0f, 0f, 0f);
        animation.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(animation);
        SoundPlayer.playSound(10, 1);
        // The toggle button is disabled while the slide runs, so a second tap cannot start a
        // competing animation.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void hideDrawer() {
        // Mirrors showDrawer, sliding from 0 to 2000 px right over 1000 ms.
        Animation animation = new TranslateAnimation(0f, 2000f, 0f, 0f);
        animation.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(animation);
        SoundPlayer.playSound(10, 1);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The drawer is set to GONE only when the slide ends, so it stays visible while
                // moving out.
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Runs at every round start. Besides theming, it resets the option backgrounds that
     * handleOptionClick painted green or red in the previous round.
     */
    public final void applyTheme() {

        int[] colorArray = super.getResources().getIntArray(R.array.androidcolors);
        // A new random color is drawn on each call, so in day mode the root background changes
        // every round.
        int randomThemeColor = colorArray[new Random().nextInt(colorArray.length)];

        if (GameSettings.nightMode) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backgroundView.setBackgroundResource(R.drawable.night_back_bg);
            settingBackgroundView.setBackgroundResource(R.drawable.night_game_level);
            option1View.setBackgroundResource(R.drawable.night_option);
            option2View.setBackgroundResource(R.drawable.night_option);
            option3View.setBackgroundResource(R.drawable.night_option);
            option4View.setBackgroundResource(R.drawable.night_option);
            rightCountView.setTextColor(getResources().getColor(R.color.white));
            rightCountView.setBackgroundResource(R.drawable.night_point_green);
            wrongCountView.setTextColor(getResources().getColor(R.color.white));
            wrongCountView.setBackgroundResource(R.drawable.night_points_red);
        } else {
            rootLayout.setBackgroundColor(randomThemeColor);
            backgroundView.setBackgroundResource(R.drawable.layout_bg_add);
            settingBackgroundView.setBackgroundResource(R.drawable.bg_timer);
            option1View.setBackgroundResource(R.drawable.blue);
            option2View.setBackgroundResource(R.drawable.orange);
            option3View.setBackgroundResource(R.drawable.yellow);
            option4View.setBackgroundResource(R.drawable.purple);
            rightCountView.setTextColor(getResources().getColor(R.color.white));
            rightCountView.setBackgroundResource(R.drawable.green1);
            wrongCountView.setTextColor(getResources().getColor(R.color.white));
            wrongCountView.setBackgroundResource(R.drawable.red1);
        }
    }

    /**
     * Prepares one question. It resets the per-round click state, re-enables the options and bumps
     * questionNumber. It then builds the product answer plus three distractors, places them on the
     * shuffled option views and logs the question into the history lists.
     */
    public void startNewRound() {
        rootLayout.startAnimation(flipAnimation);
        applyTheme();

        answerSelected = 0;
        questionNumber++;

        option1View.setTextColor(Color.WHITE);
        option2View.setTextColor(Color.WHITE);
        option3View.setTextColor(Color.WHITE);
        option4View.setTextColor(Color.WHITE);

        option1View.setEnabled(true);
        option2View.setEnabled(true);
        option3View.setEnabled(true);
        option4View.setEnabled(true);
        // Both settings are re-read from preferences each round, so a change saved elsewhere takes
        // effect on the next question.
        GameSettings.questionCount = settingsStore.getSavedQnoFraction(this);
        GameSettings.matrixSize = settingsStore.getSettingFraction(this);
        // Create first matrix (the question)
        FractionMatrix fractionMatrix1 = new FractionMatrix(GameSettings.matrixSize);
        // Only this matrix is read through its matrix field afterwards; the other three use the
        // array that generateMatrix returns.
        fractionMatrix1.generateMatrix(); // Initialize matrix1.matrix

        // Create three more matrices for the wrong options
        int[][] matrix2 = new FractionMatrix(GameSettings.matrixSize).generateMatrix();
        int[][] matrix3 = new FractionMatrix(GameSettings.matrixSize).generateMatrix();
        int[][] matrix4 = new FractionMatrix(GameSettings.matrixSize).generateMatrix();

        // Distractors are sums of other random fraction pairs, not products. They are only
        // compared with the answer after reduction in isCorrectOption.
        int[] calculatedFraction1 = new Fraction(matrix2[0][0], matrix2[0][1], matrix2[1][0], matrix2[1][1]).getSum();
        int[] calculatedFraction2 = new Fraction(matrix3[0][0], matrix3[0][1], matrix3[1][0], matrix3[1][1]).getSum();
        int[] calculatedFraction3 = new Fraction(matrix4[0][0], matrix4[0][1], matrix4[1][0], matrix4[1][1]).getSum();

        Fraction fraction = new Fraction(fractionMatrix1.matrix[0][0], fractionMatrix1.matrix[0][1], fractionMatrix1.matrix[1][0], fractionMatrix1.matrix[1][1]);

        // Row 0 of the matrix is the first fraction and row 1 the second; "\n" stacks each
        // numerator above its denominator.
        firstFractionView.setText(fractionMatrix1.matrix[0][0] + "\n" + fractionMatrix1.matrix[0][1]);
        secondFractionView.setText(fractionMatrix1.matrix[1][0] + "\n" + fractionMatrix1.matrix[1][1]);

        firstFractions.add(fractionMatrix1.matrix[0][0] + "\n" + fractionMatrix1.matrix[0][1]);
        secondFractions.add(fractionMatrix1.matrix[1][0] + "\n" + fractionMatrix1.matrix[1][1]);

        operatorSign = "x";
        questionTexts.add(fractionMatrix1.matrix[0][0] + "\n" + fractionMatrix1.matrix[0][1] + " x " + fractionMatrix1.matrix[1][0] + "\n" + fractionMatrix1.matrix[1][1]);

        // The shuffle runs before the texts are set, so the correct product lands on a random one
        // of the four buttons.
        Collections.shuffle(optionViews);
        answerParts = fraction.getProduct(); // {x, y} like 3/8
        optionViews.get(0).setText(answerParts[0] + "\n" + answerParts[1]);
        // Tag "1" marks the correct option, and handleOptionClick checks it first.
        optionViews.get(0).setTag("1");
        answerTexts.add(answerParts[0] + "\n" + answerParts[1]);
        optionViews.get(1).setText(calculatedFraction1[0] + "\n" + calculatedFraction1[1]);
        // Distractors get an empty main tag plus their raw numerator and denominator under keyed
        // tags. isCorrectOption parses those keyed tags to catch a distractor equal to the answer.
        optionViews.get(1).setTag("");
        optionViews.get(1).setTag(R.id.tag_first, "" + calculatedFraction1[0]);
        optionViews.get(1).setTag(R.id.tag_second, "" + calculatedFraction1[1]);

        optionViews.get(2).setText(calculatedFraction2[0] + "\n" + calculatedFraction2[1]);
        optionViews.get(2).setTag("");
        optionViews.get(2).setTag(R.id.tag_first, "" + calculatedFraction2[0]);
        optionViews.get(2).setTag(R.id.tag_second, "" + calculatedFraction2[1]);


        optionViews.get(3).setText(calculatedFraction3[0] + "\n" + calculatedFraction3[1]);
        optionViews.get(3).setTag("");
        optionViews.get(3).setTag(R.id.tag_first, "" + calculatedFraction3[0]);
        optionViews.get(3).setTag(R.id.tag_second, "" + calculatedFraction3[1]);
        rightCountView.setText(Integer.toString(rightCount));
        wrongCountView.setText(Integer.toString(wrongCount));
        questionNumberView.setText(Integer.toString(questionNumber));

    }


    @Override
    public void onClick(View view) {
        animateClicked(view);

        // Once every question is answered, any further click schedules the result screen after 500
        // ms instead of being dispatched.
        if (answeredCount == GameSettings.questionCount) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    openResultScreen();
                }
            }, 500);
        } else {
            // Dispatches by view id. The setting button opens the help overlay, and closeHow hides
            // it again.
            int clickedId = view.getId();
            if (clickedId == R.id.bck) {
                SoundPlayer.playSound(1, 1);
                onBackPressed();
            } else {
                if (clickedId == R.id.closeHow) {
                    SoundPlayer.playSound(1, 1);
                    howToLayout.setVisibility(View.GONE);
                } else {
                    if (clickedId == R.id.opt1) {
                        handleOptionClick(option1View);
                    } else {
                        if (clickedId == R.id.opt2) {
                            handleOptionClick(option2View);
                        } else {
                            if (clickedId == R.id.opt3) {
                                handleOptionClick(option3View);
                            } else {
                                if (clickedId == R.id.opt4) {
                                    handleOptionClick(option4View);
                                } else {
                                    if (clickedId == R.id.setting) {
                                        SoundPlayer.playSound(1, 1);
                                        howToLayout.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    return;
                                }
                            }
                        }
                    }
                    return;
                }
            }
            return;
        }
    }

    @Override
    public void onBackPressed() {

        // Leaving waits for the full-screen ad. Only when it closes does the activity finish and
        // open MainMenuActivity.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int adType) {
                finish();
                nextIntent = new Intent(FractionGameActivity2.this, MainMenuActivity.class);
                FractionGameActivity2.this.startActivity(nextIntent);
            }
        });
    }

    /**
     * Scores one click on an option. A correct pick locks all options and advances after 500 ms. A
     * wrong pick marks only that button and leaves the others enabled, so the player retries until
     * a correct pick ends the round.
     */
    public final void handleOptionClick(TextView view) {

        // Correct if the view carries tag "1" or its reduced fraction equals the product. A
        // distractor of 6/16 against an answer of 3/8 therefore counts as right.
        if (view.getTag().equals("1") || isCorrectOption(view)) {
            answeredCount++;
            // Counts the round as right only if this is the round's first click. A correct pick
            // after a wrong one advances the game without adding to rightCount.
            if (answerSelected == 0) {
                answerSelected++;
                rightCount++;
                choiceTexts.add(view.getText().toString().trim());
                correctFlags.add(true);
            }
            view.setBackgroundResource(R.drawable.green);
            SoundPlayer.playSound(2, 1);
            // All four options are disabled so no further click is scored during the 500 ms delay.
            option1View.setEnabled(false);
            option2View.setEnabled(false);
            option3View.setEnabled(false);
            option4View.setEnabled(false);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    // answeredCount is checked inside the delayed task, after this click has
                    // incremented it.
                    if (answeredCount != GameSettings.questionCount) {
                        startNewRound();
                    } else {
                        // On the last question no new round refreshes the counters, so they are
                        // set here before leaving.
                        rightCountView.setText(Integer.toString(rightCount));
                        wrongCountView.setText(Integer.toString(wrongCount));
                        openResultScreen();
                    }
                }
            }, 500);
        } else {
            // Only the first wrong pick of a round adds to wrongCount and the history. Later wrong
            // picks just turn red.
            if (answerSelected == 0) {
                answerSelected++;
                wrongCount++;
                choiceTexts.add(view.getText().toString().trim());
                correctFlags.add(false);
            }
            view.setBackgroundResource(R.drawable.red);
            view.setTextColor(Color.BLACK);
            SoundPlayer.playSound(3, 1);
        }
    }

    // An option counts as correct when its reduced fraction equals the answer
    public final boolean isCorrectOption(TextView opt) {
        // Reduces the stored distractor by its greatest common divisor before comparing. For tags
        // "6" and "16", gcd is 2, giving 3/8.
        int x = Integer.parseInt(opt.getTag(R.id.tag_first).toString());
        int y = Integer.parseInt(opt.getTag(R.id.tag_second).toString());
        int g = gcd(x, y);
        y /= g;
        x /= g;
        if (x == answerParts[0] && y == answerParts[1]) {
            return true;
        }
        return false;
    }

    /**
     * Euclid's algorithm, recursing until the first argument is 0. For example gcd(6,16) goes to
     * gcd(4,6), then gcd(2,4), then gcd(0,2), which returns 2; gcd(0,b) returns b.
     */
    public int gcd(int a, int b) {
        return a != 0 ? gcd(b % a, a) : b;
    }

    /**
     * The result flow waits for the full-screen ad. Saving, handing data to QuizState and starting
     * the next activity all run only after onAdClosed.
     */
    public void openResultScreen() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int adType) {


                String rc = Integer.toString(rightCount);
                String wi = Integer.toString(wrongCount);
                // The counts are read into strings before saving, and saveProgress adds this
                // session's counts to any row already stored for today.
                saveProgress();
                // Each history list goes to one fixed QuizState setter. Changing this pairing
                // changes what every slot of the recorder holds.
                recorder.setChoices(firstFractions);
                recorder.setLabels(secondFractions);
                recorder.setMessage(operatorSign);
                recorder.setOptions(questionTexts);
                recorder.setQuestions(answerTexts);
                recorder.setHints(choiceTexts);
                recorder.setFlags(correctFlags);
                recorder.setLocked(true);

                nextIntent = new Intent(FractionGameActivity2.this, ResultActivity2.class);
                Bundle bd = new Bundle();
                bd.putString("right", rc);
                bd.putString("wrong", wi);
                // Tags the result screen with which game produced these results.
                bd.putString("KEY_ACTIVITY", "FRACTION_GAME_3");
                nextIntent.putExtras(bd);
                // Finishing first removes this activity from the back stack, so Back from the
                // result screen does not return to a finished quiz.
                finish();
                startActivity(nextIntent);

            }
        });

    }

    public final void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }


    /**
     * Scans every stats row and keeps column 3 from the last row matching id, uid, difficulty,
     * date and operation type. It returns 0 when no row matches.
     */
    public final int loadRightCount(String date, int id, int diffiCulty, int uid, int operationType) {
        Cursor cursor = db.getAllGameStats();
        int rightCount = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == id && cursor.getString(5).equals(date) && cursor.getInt(2) == diffiCulty && cursor.getInt(1) == uid && cursor.getInt(1) == uid && cursor.getInt(6) == operationType) {
                rightCount = cursor.getInt(3);
            }
        }
        cursor.close();
        return rightCount;
    }

    /**
     * Same scan as loadRightCount, but it returns column 4 of the last matching row, or 0 when
     * none matches.
     */
    public final int loadWrongCount(String date, int id, int diffiCulty, int uid, int operationType) {
        Cursor cursor = db.getAllGameStats();
        int wrongCount = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == id && cursor.getString(5).equals(date) && cursor.getInt(2) == diffiCulty && cursor.getInt(1) == uid && cursor.getInt(1) == uid && cursor.getInt(6) == operationType) {
                wrongCount = cursor.getInt(4);
            }
        }
        cursor.close();
        return wrongCount;
    }

    /**
     * Merges this session into today's row, with the date formatted as yyyy-MM-dd. If a row exists
     * with 4 right and 1 wrong and this session scored 8 and 2, it is updated to 12 and 3;
     * otherwise a new row is inserted with the session's counts.
     */
    public final void saveProgress() {

        String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (hasSavedRecord(formattedDate, 15, GameSettings.difficulty, settingsStore.getUserProfile(this), 6)) {
            db.updateGameStat(15, settingsStore.getUserProfile(this), GameSettings.difficulty, loadRightCount(formattedDate, 15, GameSettings.difficulty, settingsStore.getUserProfile(this), 6) + rightCount, loadWrongCount(formattedDate, 15, GameSettings.difficulty, settingsStore.getUserProfile(this), 6) + wrongCount, formattedDate, 6);
        } else {
            db.insertGameStat(15, settingsStore.getUserProfile(this), GameSettings.difficulty, rightCount, wrongCount, formattedDate, 6, 1);
        }
    }

    /**
     * Returns true at the first row matching all five keys. The cursor is closed on both the match
     * and the no-match path.
     */
    public final boolean hasSavedRecord(String date, int id, int difficulty, int uid, int operationType) {
        Cursor cursor = db.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == id && cursor.getString(5).equals(date) && cursor.getInt(2) == difficulty && cursor.getInt(1) == uid && cursor.getInt(6) == operationType) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

}
