/*
 * Runs a fraction-division quiz: each round shows two fractions, puts their quotient on one of
 * four shuffled option views and fills the other three with sums of other random fractions.
 * onCreate prepares the views, the preferences and the shared QuizState, then nextQuestion builds
 * each round. Option clicks pass through onClick to checkAnswer, which scores only the first click
 * of a round and moves on after a correct one. When the click counter reaches the saved question
 * count, showResult waits for an ad to close, saves today's totals to StatsDatabase, hands the
 * per-round lists to QuizState and opens ResultActivity2. A side drawer hosts DrawFragment and
 * slides in and out from its toggle button.
 */
package app.fraction.game;

import app.result.ResultActivity2;
import app.game.data.StatsDatabase;
import app.game.ui.DrawFragment;
import app.prefs.PrefsStore;
import app.quizstats.QuizState;

import math.fraction.Fraction;
import math.fraction.FractionMatrix;

import settings.GameSettings;

import sound.SoundPlayer;

import jalravia.app.R;

import android.content.Intent;
import android.content.res.Resources;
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

public class FractionGame4Activity extends AppCompatActivity implements View.OnClickListener {
    public FractionBarView n1, n2, opt1, opt2, opt3, opt4;
    public TextView qno, r1, question, ans, wrongAnswer1, equal, sgn;
    public ImageView back, setting;
    public LinearLayout l1, settingLayout;
    public RelativeLayout layoutTop;
    public Intent in;
    public LinearLayout parentLayout;
    /**
     * Holds the four option views. nextQuestion shuffles it each round, so index 0, which always
     * gets the correct quotient and tag "1", lands on a random button.
     */
    public ArrayList<TextView> viewsAlphaAnim = new ArrayList<TextView>();
    public Animation pi;

    /**
     * Parallel per-round records for the result screen: choices holds the first operand, labels
     * the second, options the whole division expression, totalquestions the correct quotient and
     * hints the text of the first option clicked; isAnswerCorrect holds whether that first click
     * was right.
     */
    public ArrayList<String> totalquestions, choices, labels, hints, options;
    public String msg;
    public ArrayList<Boolean> isAnswerCorrect;
    public QuizState mState;
    public PrefsStore mSPHelper;
    public StatsDatabase mDatabase;

    /**
     * Round number shown in qno; nextQuestion increments it before display, so the first round
     * shows 1.
     */
    public int quesnum = 0;
    /**
     * Counts rounds answered correctly. A round only ends on a correct click, so this equals
     * finished rounds, and reaching GameSettings.questionCount ends the game.
     */
    public int click = 0;
    public int rightCount = 0;
    public int wrongCount = 0;
    public int[] ques1;
    /**
     * Zero until the first click of the current round, then 1; it keeps later clicks in the same
     * round from being scored.
     */
    public int count = 0;
    /**
     * Keeps the stats save and the navigation in showResult from running twice when several result
     * requests are posted.
     */
    private boolean resultShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fraction_game4);

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        mDatabase = new StatsDatabase(this);

        mState = QuizState.getInstance();
        // Cleared so lists from an earlier game are not carried into this one.
        mState.reset();

        choices = new ArrayList<>();
        labels = new ArrayList<>();
        options = new ArrayList<>();
        totalquestions = new ArrayList<>();
        hints = new ArrayList<>();
        isAnswerCorrect = new ArrayList<>();
        
        // Must run before nextQuestion and setUIColor, which both use the views found here.
        initViews();
        pi = AnimationUtils.loadAnimation(FractionGame4Activity.this, R.anim.flip);

        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(uiOptions);

        // create the settings store unless it already exists
        if (mSPHelper == null) {
            mSPHelper = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        }
        GameSettings.fractionSetting = mSPHelper.getSettingFraction(this);

        initAd();

        // Filled after initViews so the list holds the found views rather than nulls.
        viewsAlphaAnim.clear();
        viewsAlphaAnim.add(opt1);
        viewsAlphaAnim.add(opt2);
        viewsAlphaAnim.add(opt3);
        viewsAlphaAnim.add(opt4);

        // nextQuestion reloads GameSettings.questionCount from preferences, so the total label is
        // written only after it.
        nextQuestion();
        question.setText("/" + GameSettings.questionCount);

        setupDrawer();
    }

    @Override
    public void onBackPressed() {
        // Leaves only from the ad's close callback, which finishes this screen and starts the main
        // menu.
        AdManager.getInstance().loadSplash(FractionGame4Activity.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int currentEcpmLevel) {
                FractionGame4Activity.this.finish();
                Intent in = new Intent(FractionGame4Activity.this, MainMenuActivity.class);
                FractionGame4Activity.this.in = in;
                startActivity(in);
            }
        });
    }

    @Override
    public void onClick(View v) {

        animateClicked(v);

        // Once click equals the question count the buttons no longer dispatch. Any click, even
        // back, instead schedules showResult after 500 ms, and the resultShown guard keeps
        // repeated clicks from saving or navigating twice.
        if (click != GameSettings.questionCount) {

            int id = v.getId();
            if (id == R.id.bck) {
                SoundPlayer.play(1, 1.0F);
                onBackPressed();
            } else if (id == R.id.opt1) {
                checkAnswer(opt1);
            } else if (id == R.id.opt2) {
                checkAnswer(opt2);
            } else if (id == R.id.opt3) {
                checkAnswer(opt3);
            } else if (id == R.id.opt4) {
                checkAnswer(opt4);
            } else if (id == R.id.setting) {
                // The settings button only plays a sound here.
                SoundPlayer.play(1, 1.0F);
            }
        } else {

            new Handler(Looper.getMainLooper())
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showResult();
                        }
                    }, 500);
        }
    }

    /**
     * Saves the stats and opens the result screen once the ad is closed
     */
    public void showResult() {
        AdManager.getInstance().loadSplash(FractionGame4Activity.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int currentEcpmLevel) {
                if (resultShown) {
                    return;
                }
                resultShown = true;
                String rightAnswerinstring = Integer.toString(rightCount);
                String wrongAnswerinstring = Integer.toString(wrongCount);
                // Runs before the intent is built so today's totals are stored before this screen
                // finishes.
                saveOrUpdateGameStat();

                mState.setChoices(choices);
                mState.setLabels(labels);
                mState.setMessage(msg);
                mState.setOptions(options);
                mState.setQuestions(totalquestions);
                mState.setHints(hints);
                mState.setFlags(isAnswerCorrect);
                // The lists are handed over by reference and the state is locked for the result
                // screen to read.
                mState.setLocked(true);

                in = new Intent(FractionGame4Activity.this, ResultActivity2.class);
                Bundle extras1 = new Bundle();
                extras1.putString("right", rightAnswerinstring);
                extras1.putString("wrong", wrongAnswerinstring);
                extras1.putString("KEY_ACTIVITY", "FRACTION_GAME_4");
                in.putExtras(extras1);
                // Finishing first keeps the result screen from returning to a game that has
                // already ended.
                finish();
                startActivity(in);
            }
        });
    }

    /**
     * Initialize all views
     */
    public final void initViews() {
        parentLayout = findViewById(R.id.bg_back);
        r1 = findViewById(R.id.right1);
        // Loaded once and shared by every text view below.
        Typeface myCustomFont = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        r1.setTypeface(myCustomFont);
        wrongAnswer1 = findViewById(R.id.wrong1);
        wrongAnswer1.setTypeface(myCustomFont);
        qno = findViewById(R.id.qno);
        qno.setTypeface(myCustomFont);
        question = findViewById(R.id.question);
        question.setTypeface(myCustomFont);
        n1 = findViewById(R.id.n1);
        n1.setTypeface(myCustomFont);

        n2 = findViewById(R.id.n2);
        n2.setTypeface(myCustomFont);

        ans = findViewById(R.id.ans);
        ans.setTypeface(myCustomFont);

        opt1 = findViewById(R.id.opt1);
        // Option, back and settings clicks all go to onClick; the drawer button has its own
        // listener.
        opt1.setOnClickListener(this);
        opt1.setTypeface(myCustomFont);

        opt2 = findViewById(R.id.opt2);
        opt2.setOnClickListener(this);
        opt2.setTypeface(myCustomFont);

        opt3 = findViewById(R.id.opt3);
        opt3.setOnClickListener(this);
        opt3.setTypeface(myCustomFont);

        opt4 = findViewById(R.id.opt4);
        opt4.setOnClickListener(this);
        opt4.setTypeface(myCustomFont);

        sgn = findViewById(R.id.sgn);
        sgn.setTypeface(myCustomFont);

        equal = findViewById(R.id.eql);
        equal.setTypeface(myCustomFont);

        back = findViewById(R.id.bck);
        back.setOnClickListener(this);

        l1 = findViewById(R.id.l1);
        settingLayout = findViewById(R.id.bg_setting);
        setting = findViewById(R.id.setting);
        setting.setOnClickListener(this);

    }

    public final void initAd() {
        layoutTop = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, layoutTop);
        } else {
            layoutTop.setVisibility(View.GONE);
        }
    }

    public final void setupDrawer() {
        // Toggles by the drawer's current visibility, which hideDrawer changes only when its slide
        // ends.
        findViewById(R.id.drawerBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                    hideDrawer();
                } else {
                    showDrawer();
                }
            }
        });
        try {
            // DrawFragment gets a listener so its own close action slides the drawer away. Any
            // exception from the transaction is swallowed, leaving the game playable without the
            // drawer content.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new DrawFragment(new DrawFragment.DrawerCloseListener() {
                        @Override
                        public void onClose() {
                            hideDrawer();
                        }
                    }))
                    .commit();
        } catch (Exception e) {
        }
    }

    public final void showDrawer() {
        // ABSOLUTE offsets are in pixels: the drawer starts 2000 px to the right and slides to its
        // laid-out place over 1000 ms. It is made visible first so the slide can be seen.
        Animation a = new TranslateAnimation(Animation.ABSOLUTE, 2000, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        a.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(a);
        SoundPlayer.play(10, 1.0F);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Disabling the toggle while the slide runs stops a second tap from starting the
                // opposite slide halfway.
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
        Animation a = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 2000, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        a.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(a);
        SoundPlayer.play(10, 1.0F);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden only at the end so the outward slide stays visible.
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Sets the question
     */
    public void nextQuestion() {

        l1.startAnimation(pi);
        // Besides choosing colours, this restores the option backgrounds that checkAnswer turned
        // green or red; the text colours below undo the black set on wrong answers.
        setUIColor();
        count = 0;
        quesnum++;
        opt1.setTextColor(Color.WHITE);
        opt2.setTextColor(Color.WHITE);
        opt3.setTextColor(Color.WHITE);
        opt4.setTextColor(Color.WHITE);

        // Re-enables the options that a correct answer disabled.
        opt1.setEnabled(true);
        opt2.setEnabled(true);
        opt3.setEnabled(true);
        opt4.setEnabled(true);

        // Re-read every round; onClick and checkAnswer compare click against this value.
        GameSettings.questionCount = mSPHelper.getSavedQnoFraction(FractionGame4Activity.this);


        GameSettings.fractionMode = mSPHelper.getSettingFraction(FractionGame4Activity.this);
        // matrix[0][0]/matrix[0][1] is the first fraction and matrix[1][0]/matrix[1][1] the
        // second. Each is shown with its numerator and denominator on separate lines.
        FractionMatrix fractionMatrix = new FractionMatrix(GameSettings.fractionMode);
        fractionMatrix.generateMatrix();
        int[][] arrayMax = new int[2][2];
        arrayMax = new FractionMatrix(GameSettings.fractionMode).generateMatrix();
        int[][] arrayMax1 = new int[2][2];
        arrayMax1 = new FractionMatrix(GameSettings.fractionMode).generateMatrix();
        int[][] arrayMax2 = new int[2][2];
        arrayMax2 = new FractionMatrix(GameSettings.fractionMode).generateMatrix();
        // Three independent matrices feed the distractors: each becomes the sum of its two
        // fractions as a {numerator, denominator} pair through getSum.
        Fraction fractionobj = new Fraction(arrayMax[0][0], arrayMax[0][1], arrayMax[1][0], arrayMax[1][1]);
        Fraction fractionobj1 = new Fraction(arrayMax1[0][0], arrayMax1[0][1], arrayMax1[1][0], arrayMax1[1][1]);
        Fraction fractionobj2 = new Fraction(arrayMax2[0][0], arrayMax2[0][1], arrayMax2[1][0], arrayMax2[1][1]);

        int[] addFraction1 = fractionobj.getSum();
        int[] addFraction2 = fractionobj1.getSum();
        int[] addFraction3 = fractionobj2.getSum();
        String fractionsLog = "calFractions fun result : " + fractionMatrix.matrix[0][0] + "/" + fractionMatrix.matrix[0][1] + "  " + fractionMatrix.matrix[1][0] + "/" + fractionMatrix.matrix[1][1];
        Fraction mulFraction = new Fraction(fractionMatrix.matrix[0][0], fractionMatrix.matrix[0][1], fractionMatrix.matrix[1][0], fractionMatrix.matrix[1][1]);

        n1.setText(fractionMatrix.matrix[0][0] + "\n" + fractionMatrix.matrix[0][1]);
        n2.setText(fractionMatrix.matrix[1][0] + "\n" + fractionMatrix.matrix[1][1]);
        choices.add(fractionMatrix.matrix[0][0] + "\n" + fractionMatrix.matrix[0][1]);
        labels.add(fractionMatrix.matrix[1][0] + "\n" + fractionMatrix.matrix[1][1]);
        msg = "÷";
        options.add(fractionMatrix.matrix[0][0] + "\n" + fractionMatrix.matrix[0][1] + " ÷ " + fractionMatrix.matrix[1][0] + "\n" + fractionMatrix.matrix[1][1]);
        Collections.shuffle(viewsAlphaAnim);
        // The quotient of the shown pair is the correct answer, kept as {numerator, denominator}
        // for isEquivalentAnswer.
        ques1 = mulFraction.getQuotient();
        viewsAlphaAnim.get(0).setText(ques1[0] + "\n" + ques1[1]);
        // Tag "1" marks the correct option; checkAnswer tests it first.
        viewsAlphaAnim.get(0).setTag("1");
        totalquestions.add(ques1[0] + "\n" + ques1[1]);

        viewsAlphaAnim.get(1).setText(addFraction1[0] + "\n" + addFraction1[1]);
        // The empty tag clears a "1" the view may carry from an earlier round. tag_first and
        // tag_second keep the unreduced sum so isEquivalentAnswer can accept a distractor equal in
        // value to the quotient.
        viewsAlphaAnim.get(1).setTag("");
        viewsAlphaAnim.get(1).setTag(R.id.tag_first, "" + addFraction1[0]);
        viewsAlphaAnim.get(1).setTag(R.id.tag_second, "" + addFraction1[1]);

        viewsAlphaAnim.get(2).setText(addFraction2[0] + "\n" + addFraction2[1]);
        viewsAlphaAnim.get(2).setTag("");
        viewsAlphaAnim.get(2).setTag(R.id.tag_first, "" + addFraction2[0]);
        viewsAlphaAnim.get(2).setTag(R.id.tag_second, "" + addFraction2[1]);

        viewsAlphaAnim.get(3).setText(addFraction3[0] + "\n" + addFraction3[1]);
        viewsAlphaAnim.get(3).setTag("");
        viewsAlphaAnim.get(3).setTag(R.id.tag_first, "" + addFraction3[0]);
        viewsAlphaAnim.get(3).setTag(R.id.tag_second, "" + addFraction3[1]);


        // Refreshes the score and round labels for the new round.
        r1.setText(Integer.toString(rightCount));
        wrongAnswer1.setText(Integer.toString(wrongCount));
        qno.setText(Integer.toString(quesnum));

    }

    /**
     * Euclid's algorithm by recursion, e.g. gcd(6, 9) calls gcd(3, 6), then gcd(0, 3), and returns
     * 3. A zero first argument returns the second; both zero returns 0. Java's % keeps the
     * dividend's sign, so negative input can give a negative result.
     */
    public int gcd(int numerator, int denominator) {
        return numerator != 0 ? gcd(denominator % numerator, numerator) : denominator;
    }

    /**
     * Compares the option's reduced fraction with the correct answer
     */
    public final boolean isEquivalentAnswer(TextView v) {
        // The tags are set by nextQuestion on distractor views only. checkAnswer's short-circuit
        // calls this only when the tag is not "1", so the tags are always present.
        int firstValue = Integer.parseInt(v.getTag(R.id.tag_first).toString());
        int secondValue = Integer.parseInt(v.getTag(R.id.tag_second).toString());
        // E.g. a sum of 4/8 gives divisor 4 and reduces to 1/2, so it counts as correct when ques1
        // is {1, 2}. The test compares exact integers, so it matches only when ques1 holds that
        // same pair.
        int divisor = gcd(firstValue, secondValue);
        secondValue = secondValue / divisor;
        firstValue = firstValue / divisor;
        return firstValue == ques1[0] && secondValue == ques1[1];
    }

    /**
     * @param v checks and increases count
     */
    public final void checkAnswer(TextView v) {

        // A correct click is either the tagged option or a distractor whose reduced sum equals the
        // quotient.
        if (v.getTag().equals("1") || isEquivalentAnswer(v)) {
            // Incremented on every correct click, even after a wrong first click, because the
            // round always ends here.
            click = click + 1;
            // Only the first click of a round is scored; a wrong click followed by a right one
            // leaves the round counted wrong, with the wrong text in hints.
            if (count == 0) {
                count++;
                rightCount++;
                hints.add(v.getText().toString().trim());
                isAnswerCorrect.add(true);
            }
            v.setBackgroundResource(R.drawable.green);
            SoundPlayer.play(2, 1.0F);
            // Blocks further clicks during the 500 ms before the next round, which would otherwise
            // raise click again.
            opt1.setEnabled(false);
            opt2.setEnabled(false);
            opt3.setEnabled(false);
            opt4.setEnabled(false);

            new Handler(Looper.getMainLooper())
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // At the final count the labels get their last values and showResult
                            // runs instead of a new round.
                            if (click != GameSettings.questionCount)
                                nextQuestion();
                            else {
                                r1.setText(Integer.toString(rightCount));
                                wrongAnswer1.setText(Integer.toString(wrongCount));

                                showResult();
                            }
                        }
                    }, 500);

        } else {
            // The options stay enabled so the player can keep trying, but only a first click
            // changes the score.
            if (count == 0) {
                count++;
                wrongCount++;
                hints.add(v.getText().toString().trim());
                isAnswerCorrect.add(false);
            }
            v.setBackgroundResource(R.drawable.red);
            v.setTextColor(Color.BLACK);
            SoundPlayer.play(3, 1.0F);
        }

    }

    public final void animateClicked(View view) {
        Animation clickAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(clickAnimation);
    }


    /**
     * Function to SAVE and UPDATE tables with result
     */
    public final void saveOrUpdateGameStat() {

        int attempts = 0;
        int points = 0;

        // A date string without time, so the key matches one stats row per day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date());

        // Category 16, type 6, the fraction setting, the user profile and the date identify the
        // row; insert uses the same values.
        if (hasAnswer(date, 16, GameSettings.fractionSetting, mSPHelper.getUserProfile(this), 6)) {
            attempts = queryAttempts(date, 16, GameSettings.fractionSetting, mSPHelper.getUserProfile(this), 6);
            points = queryPoints(date, 16, GameSettings.fractionSetting, mSPHelper.getUserProfile(this), 6);

            // E.g. a stored row of 3 and 1 plus a game with 7 right and 3 wrong is written back as
            // 10 and 4. Column 3 accumulates rightCount and column 4 wrongCount.
            attempts += rightCount;
            points += wrongCount;

            mDatabase.updateGameStat(16, mSPHelper.getUserProfile(this), GameSettings.fractionSetting, attempts, points, date, 6);
        } else {
            // A first row for this key starts from this game's counts, with 1 as its last value.
            mDatabase.insertGameStat(16, mSPHelper.getUserProfile(this), GameSettings.fractionSetting, rightCount, wrongCount, date, 6, 1);
        }
    }

    /**
     * @return true if answer exists else return false
     */
    public final boolean hasAnswer(String date, int categoryId, int levelId, int playerId, int type) {

        // Scans every row. Column 0 is the category, 1 the player, 2 the level, 5 the date and 6
        // the type. The cursor is closed on both exits.
        Cursor data = mDatabase.getAllGameStats();

        while (data.moveToNext()) {
            if (data.getInt(0) == categoryId && data.getString(5).equals(date) && data.getInt(2) == levelId && data.getInt(1) == playerId && data.getInt(6) == type) {
                data.close();
                return true;
            }
        }
        data.close();
        return false;
    }

    public final int queryAttempts(String date, int categoryId, int levelId, int playerId, int type) {
        // Uses the same match as hasAnswer. If several rows match, the last one's column 3 wins;
        // with no match the result is 0.
        int attempts = 0;
        Cursor data = mDatabase.getAllGameStats();

        while (data.moveToNext()) {
            if (data.getInt(0) == categoryId && data.getString(5).equals(date) && data.getInt(2) == levelId && data.getInt(1) == playerId && data.getInt(1) == playerId && data.getInt(6) == type) {
                attempts = data.getInt(3);
            }
        }
        data.close();
        return attempts;
    }

    public final int queryPoints(String date, int categoryId, int levelId, int playerId, int type) {
        // Same scan as queryAttempts, but reads column 4.
        int points = 0;
        Cursor data = mDatabase.getAllGameStats();

        while (data.moveToNext()) {
            if (data.getInt(0) == categoryId && data.getString(5).equals(date) && data.getInt(2) == levelId && data.getInt(1) == playerId && data.getInt(1) == playerId && data.getInt(6) == type) {
                points = data.getInt(4);
            }
        }
        data.close();
        return points;
    }

    public final void setUIColor() {
        Resources res = getResources();
        int[] colors = res.getIntArray(R.array.androidcolors);

        Random random = new Random();
        // A new random colour each round, used only outside night mode.
        int color = colors[random.nextInt(colors.length)];
        // Night mode uses fixed drawables. Both branches reset all four option backgrounds, which
        // the next round depends on.
        if(GameSettings.nightMode){
            l1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            parentLayout.setBackgroundResource(R.drawable.night_back_bg);
            settingLayout.setBackgroundResource(R.drawable.night_game_level);
            opt2.setBackgroundResource(R.drawable.night_option);
            opt1.setBackgroundResource(R.drawable.night_option);
            opt3.setBackgroundResource(R.drawable.night_option);
            opt4.setBackgroundResource(R.drawable.night_option);
            r1.setTextColor(getResources().getColor(R.color.white));
            r1.setBackgroundResource(R.drawable.night_point_green);
            wrongAnswer1.setTextColor(getResources().getColor(R.color.white));
            wrongAnswer1.setBackgroundResource(R.drawable.night_points_red);
        }else{
            l1.setBackgroundColor(color);
            parentLayout.setBackgroundResource(R.drawable.layout_bg_add);
            settingLayout.setBackgroundResource(R.drawable.bg_timer);
            opt2.setBackgroundResource(R.drawable.orange);
            opt1.setBackgroundResource(R.drawable.blue);
            opt3.setBackgroundResource(R.drawable.yellow);
            opt4.setBackgroundResource(R.drawable.purple);
            r1.setTextColor(getResources().getColor(R.color.white));
            r1.setBackgroundResource(R.drawable.green1);
            wrongAnswer1.setTextColor(getResources().getColor(R.color.white));
            wrongAnswer1.setBackgroundResource(R.drawable.red1);
        }


    }
}
