/*
 * Runs a fraction arithmetic quiz in which each question shows two random fractions, an operator
 * and a proposed result. The player taps one of two options: the first counts as correct when the
 * shown result equals the computed answer, the second when it is a generated wrong fraction.
 * onCreate loads settings, resets the shared QuizState and builds the first question; each correct
 * tap schedules the next one after 400 ms until the configured count is reached. goToResult then
 * shows a full-screen ad, adds the session's totals to today's row in StatsDatabase, hands the
 * per-question lists to QuizState and opens ResultActivity2.
 */
package app.fraction.game;

import base.resources.R;

import app.result.LanguageSettingActivity;
import app.result.ResultActivity2;
import app.game.data.StatsDatabase;
import app.game.ui.DrawFragment;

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

import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.Timer;

import ads.mediation.EmptyFullScreenAdListener;

public class FractionGame6Activity  extends AppCompatActivity implements View.OnClickListener{
    public TextView rightc;
    public TextView wrongc;
    public TextView question;
    public TextView lblQNo;
    public TextView lblOpt11;
    public TextView lblOpt21;
    public LinearLayout opt1;
    public LinearLayout opt2;
    public ImageView back;
    public FractionBarView n1;
    public FractionBarView n2;
    public FractionBarView ans;
    public TextView sgn;

    public ImageView settingbtn;
    public ImageView i1, i2, i3, i4, i5, i6, i7, i8, i9, i10;
    /**
     * Number of questions whose first tap was correct; shown in rightc and added to the daily
     * total in saveDailyScore.
     */
    public int rt = 0;
    /**
     * Number of questions whose first tap was wrong; shown in wrongc and added to the daily total
     * in saveDailyScore.
     */
    public int wt = 0;
    /**
     * One-based number of the current question: nextQuestion increments it before building the
     * question, so the first call from onCreate makes it 1.
     */
    public int qno = 0;
    /**
     * Incremented on every correct tap.
     */
    public int aC = 0;
    public int timer1;
    public int timer2;
    public StatsDatabase mGameStatsHelper;
    /**
     * Numerator and denominator of the correct result for the current question, set by
     * nextQuestion and read by matches.
     */
    public int[] answerFraction;
    /**
     * Result of the last matches check made while drawing a wrong answer.
     */
    public boolean found;
    /**
     * Static and bound to the main looper, so the delayed advance runs on the UI thread;
     * removeCallbacksAndMessages(null) clears every pending runnable on this shared handler.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());
    public Timer mTimer;
    /**
     * Set when the first tap of a question is wrong and cleared at the start of each question.
     */
    public boolean incorrect = false;
    public PrefsStore prefsStore;
    /**
     * nextQuestion adds exactly one entry per question to expression, resultlist, qtextlist,
     * qtextlist2, questiontext and historylist, so their indexes line up by question;
     * ArrayListword instead gets one entry per question that has been tapped at least once.
     */
    public ArrayList<String> expression;
    public ArrayList<String> resultlist;
    public ArrayList<String> qtextlist2;
    public ArrayList<String> questiontext;
    public ArrayList<Boolean> ArrayListword;
    public ArrayList<String>historylist;
    public ArrayList<String>qtextlist;
    public boolean quizFinished;
    /**
     * Shared singleton that carries this round's lists to the result screen; it is reset in
     * onCreate and filled in goToResult.
     */
    public QuizState quizState;

    public Animation flipAnimation;



    /**
     * The order matters: settings are read before initViews uses GameSettings.questionCount, and
     * initViews must run before nextQuestion because nextQuestion writes to the views it looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Full screen plus ImmersionBar hides the status and navigation bars; nextQuestion
        // re-applies the immersive flags for each question.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fraction_game6);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        mGameStatsHelper = new StatsDatabase(this);
        if (prefsStore==null) {
            prefsStore = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");

        }
        // Difficulty and fractionMode below are both read from getSettingFraction, so they hold
        // the same value; difficulty keys the stats rows and fractionMode drives FractionMatrix.
        GameSettings.difficulty=prefsStore.getSettingFraction(this);

        quizState = QuizState.getInstance();
        // Clears data left by a previous round before this round's lists are handed over in
        // goToResult.
        quizState.reset();

        resultlist=new ArrayList<String>();
        expression=new ArrayList<String>();
        qtextlist2=new ArrayList<String>();
        questiontext=new ArrayList<String>();
        qtextlist=new ArrayList<String>();
        ArrayListword=new ArrayList<Boolean>();
        historylist = new ArrayList<>();

        quizFinished = false;

        GameSettings.fractionMode=prefsStore.getSettingFraction(this);

        // Number of questions in the round; onClick goes to the result screen once qno reaches it.
        GameSettings.questionCount=prefsStore.getSavedQnoFraction(this);


        initViews();



        nextQuestion();



        adsOnStart();
        setupDrawer();

        // The settings button icon reflects GameSettings.settingsOn.
        if (GameSettings.settingsOn) {
            settingbtn.setImageResource(R.drawable.setting_check);

        }
        else{
            settingbtn.setImageResource(R.drawable.setting_u);

        }
    }

    /**
     * Looks up every view, applies the fonts and registers this activity as click listener for
     * both options, the back button and the settings button, so onClick dispatches on view id.
     */
    public final void initViews() {

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        // The option labels use the font chosen in LanguageSettingActivity, while numbers and
        // counters use the bundled rounded font.
        Typeface tf1 = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);

        backLayout = (LinearLayout) findViewById(R.id.bg_back);
        settingLayout = (LinearLayout) findViewById(R.id.bg_setting);
        back = findViewById(R.id.bck);
        rightc = (TextView) findViewById(R.id.right1);
        rightc.setTypeface(tf);
        wrongc = (TextView) findViewById(R.id.wrong1);
        wrongc.setTypeface(tf);
        lblQNo = (TextView) findViewById(R.id.qno);
        lblQNo.setTypeface(tf);
        sgn = (TextView) findViewById(R.id.sgn);
        sgn.setTypeface(tf);
        question = (TextView) findViewById(R.id.question);
        question.setTypeface(tf);
        // Shows the total as "/N" beside lblQNo, which holds the current question number.
        question.setText("/"+GameSettings.questionCount);

        n1 = (FractionBarView) findViewById(R.id.n1);
        n1.setTypeface(tf);
        n2 = (FractionBarView) findViewById(R.id.n2);
        n2.setTypeface(tf);
        ans = (FractionBarView) findViewById(R.id.ans);
        ans.setTypeface(tf);
        lblOpt11 = (TextView) findViewById(R.id.opt11);
        lblOpt21 = (TextView) findViewById(R.id.opt21);

        opt1 = (LinearLayout) findViewById(R.id.opt1);
        opt1.setOnClickListener(this);
        lblOpt11.setTypeface(tf1);

        opt2 = (LinearLayout) findViewById(R.id.opt2);
        opt2.setOnClickListener(this);

        lblOpt21.setTypeface(tf1);


        back.setOnClickListener(this);

        settingbtn = (ImageView) findViewById(R.id.setting);
        settingbtn.setOnClickListener(this);

        l6 = (LinearLayout) findViewById(R.id.l6);

        i1 =  findViewById(R.id.i1);
        i2 =  findViewById(R.id.i2);
        i3 =  findViewById(R.id.i3);
        i4 =  findViewById(R.id.i4);
        i5 =  findViewById(R.id.i5);
        i6 =  findViewById(R.id.i6);
        i7 =  findViewById(R.id.i7);
        i8 =  findViewById(R.id.i8);
        i9 =  findViewById(R.id.i9);
        i10 =  findViewById(R.id.i10);

        // Start-up state of the ten bullet images; nextQuestion sets them again on every question
        // to match night mode.
        i1.setBackgroundResource(R.drawable.bullet_select);
        i2.setBackgroundResource(R.drawable.bullet_select);
        i3.setBackgroundResource(R.drawable.bullet_select);
        i4.setBackgroundResource(R.drawable.bullet_select);
        i5.setBackgroundResource(R.drawable.bullet_select);
        i6.setBackgroundResource(R.drawable.bullet_select);
        i7.setBackgroundResource(R.drawable.bullet_select);
        i8.setBackgroundResource(R.drawable.bullet_select);
        i9.setBackgroundResource(R.drawable.bullet_select);
        i10.setBackgroundResource(R.drawable.bullet_select);

        // Loaded once and replayed on l6 by every call to nextQuestion.
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
    }

    public LinearLayout l6;
    /**
     * Zero until the first tap of the current question; once it is set, later taps on the same
     * question no longer change rt, wt or ArrayListword.
     */
    public int answered = 0;
    public int answeredCount = 0;
    /**
     * Resets per-question state, themes the screen, draws two fractions and an operator, computes
     * the correct result, and shows either that result or a generated wrong one, tagging whichever
     * option is correct with "1".
     */
    public void nextQuestion() {
        answeredCount = 0;
        incorrect = false;
        // Drops any pending 400 ms advance so a stale runnable cannot call nextQuestion a second
        // time.
        mHandler.removeCallbacksAndMessages(null);

        // Each question re-themes the bullets, panels and counters from GameSettings.nightMode, so
        // a change to that flag shows up from the next question on.
        if (GameSettings.nightMode) {

            i1.setBackgroundResource(R.drawable.bullet);
            i2.setBackgroundResource(R.drawable.bullet);
            i3.setBackgroundResource(R.drawable.bullet);
            i4.setBackgroundResource(R.drawable.bullet);
            i5.setBackgroundResource(R.drawable.bullet);
            i6.setBackgroundResource(R.drawable.bullet);
            i7.setBackgroundResource(R.drawable.bullet);
            i8.setBackgroundResource(R.drawable.bullet);
            i9.setBackgroundResource(R.drawable.bullet);
            i10.setBackgroundResource(R.drawable.bullet);
        } else {
            i1.setBackgroundResource(R.drawable.bullet_select);
            i2.setBackgroundResource(R.drawable.bullet_select);
            i3.setBackgroundResource(R.drawable.bullet_select);
            i4.setBackgroundResource(R.drawable.bullet_select);
            i5.setBackgroundResource(R.drawable.bullet_select);
            i6.setBackgroundResource(R.drawable.bullet_select);
            i7.setBackgroundResource(R.drawable.bullet_select);
            i8.setBackgroundResource(R.drawable.bullet_select);
            i9.setBackgroundResource(R.drawable.bullet_select);
            i10.setBackgroundResource(R.drawable.bullet_select);
        }




        l6.startAnimation(flipAnimation);

        // A random colour from R.array.androidcolors is picked each time but only used as the
        // panel background in day mode.
        int[] color_array = getResources().getIntArray(R.array.androidcolors);

        Random rand = new Random();
        int index = rand.nextInt(color_array.length);
        int color = color_array[index];
        if (GameSettings.nightMode) {
            l6.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backLayout.setBackgroundResource(R.drawable.night_back_bg);
            settingLayout.setBackgroundResource(R.drawable.night_game_level);
            opt1.setBackgroundResource(R.drawable.night_option);
            opt2.setBackgroundResource(R.drawable.night_option);
            rightc.setTextColor(getResources().getColor(R.color.white));
            rightc.setBackgroundResource(R.drawable.night_point_green);
            wrongc.setTextColor(getResources().getColor(R.color.white));
            wrongc.setBackgroundResource(R.drawable.night_points_red);


        }
        else
        {
            l6.setBackgroundColor(color);
            backLayout.setBackgroundResource(R.drawable.layout_bg_add);
            settingLayout.setBackgroundResource(R.drawable.bg_timer);
            opt1.setBackgroundResource(R.drawable.blue);
            opt2.setBackgroundResource(R.drawable.blue);
            rightc.setTextColor(getResources().getColor(R.color.white));
            rightc.setBackgroundResource(R.drawable.green1);
            wrongc.setTextColor(getResources().getColor(R.color.white));
            wrongc.setBackgroundResource(R.drawable.red1);


        }

        // Resets the first-tap guard and re-enables both options, which a correct tap disabled on
        // the previous question.
        answered = 0;
        qno = qno + 1;
        lblOpt11.setTextColor(Color.WHITE);
        lblOpt21.setTextColor(Color.WHITE);
        opt1.setEnabled(true);
        opt2.setEnabled(true);
        timer1 = 1000;
        timer2 = 1000;
        // matrix[0] holds the first fraction and matrix[1] the second, each as numerator then
        // denominator.
        FractionMatrix matrix = new FractionMatrix(GameSettings.fractionMode);
        matrix.generateMatrix();

        Fraction fractions = new Fraction(matrix.matrix[0][0], matrix.matrix[0][1], matrix.matrix[1][0], matrix.matrix[1][1]);

        // FractionBarView receives numerator and denominator separated by a newline; the same
        // format is used in every list entry.
        n1.setText(matrix.matrix[0][0] + "\n" + matrix.matrix[0][1]);
        n2.setText(matrix.matrix[1][0] + "\n" + matrix.matrix[1][1]);
        // qtextlist gets the first operand and qtextlist2 the second, one entry each per question.
        qtextlist.add(matrix.matrix[0][0] + "\n" + matrix.matrix[0][1]);
        qtextlist2.add(matrix.matrix[1][0] + "\n" + matrix.matrix[1][1]);
        new StringBuilder().append(matrix.matrix[0][0]).append("\n").append(matrix.matrix[0][1]);

        new StringBuilder().append(matrix.matrix[1][0]).append("\n").append(matrix.matrix[1][1]);

        Random random = new Random();
        // sign is 0 to 4: 1 adds, 2 subtracts, 3 multiplies, 4 divides, and 0 falls into the else
        // branch, which also multiplies, so multiplication comes up in 2 of the 5 outcomes.
        int sign = random.nextInt(5);
        if (sign == 1) {
            sgn.setText(R.string.plus);
            answerFraction = fractions.getSum();
            historylist.add("+");
            expression.add(matrix.matrix[0][0] + "\n" + matrix.matrix[0][1] + " + " + matrix.matrix[1][0] + "\n" + matrix.matrix[1][1]);

        }
        else if (sign == 2) {
            sgn.setText(R.string.minus);
            answerFraction = fractions.getDifference();
            historylist.add("-");
            expression.add(matrix.matrix[0][0] + "\n" + matrix.matrix[0][1] + " - " + matrix.matrix[1][0] + "\n" + matrix.matrix[1][1]);

        }
        else if (sign == 3) {
            sgn.setText(R.string.multiply);
            answerFraction = fractions.getProduct();
            historylist.add("x");

            expression.add(matrix.matrix[0][0] + "\n" + matrix.matrix[0][1] + " x " + matrix.matrix[1][0] + "\n" + matrix.matrix[1][1]);

        }
        else if (sign == 4) {
            sgn.setText(R.string.divide);
            answerFraction = fractions.getQuotient();
            historylist.add("÷");
            expression.add(matrix.matrix[0][0] + "\n" + matrix.matrix[0][1] + "÷" + matrix.matrix[1][0] + "\n" + matrix.matrix[1][1]);

        }
        else {
            // Same result as sign 3, but the expression string has no spaces around the x.
            sgn.setText(R.string.multiply);
            answerFraction = fractions.getProduct();

            historylist.add("x");

            expression.add(matrix.matrix[0][0] + "\n" + matrix.matrix[0][1] + "x" + matrix.matrix[1][0] + "\n" + matrix.matrix[1][1]);

        }

        // questiontext records the correct result for each question, whatever fraction is shown.
        questiontext.add(answerFraction[0] + "\n"+answerFraction[1]);

        new StringBuilder().append("ANS - ").append(answerFraction[0]).append("/").append(answerFraction[1]);

        Random random2 = new Random();
        // rand1 is 0 to 2: 0 and 1 show the correct result with opt1 tagged correct, and 2 shows a
        // wrong fraction with opt2 tagged correct, so the true result is shown two times in three.
        int rand1 = random2.nextInt(3);


        if (rand1 == 1) {
            ans.setText(answerFraction[0] + "\n" + answerFraction[1]);
            lblOpt11.setTag("1");
            lblOpt21.setTag("");
            resultlist.add(answerFraction[0] + "\n" + answerFraction[1]);


        } else if (rand1 == 2) {
            // generateWrongAnswer sets the ans text and adds the shown fraction to resultlist
            // itself, so resultlist still gets one entry for this question.
            generateWrongAnswer();
            lblOpt11.setTag("");
            lblOpt21.setTag("1");
        }
        else
        {
            ans.setText(answerFraction[0] + "\n" + answerFraction[1]);
            lblOpt11.setTag("1");
            lblOpt21.setTag("");

            resultlist.add(answerFraction[0] + "\n" + answerFraction[1]);


        }


        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


        // Refreshes the counters and the question number, which was just incremented.
        rightc.setText(Integer.toString(rt));
        wrongc.setText(Integer.toString(wt));
        lblQNo.setText(Integer.toString(qno));
        System.out.print("Addition4" + "call");






    }

    /**
     * Slides the drawer 2000 px to the right over one second and hides it at the end; DrawFragment
     * also gets this method as a callback to close the drawer.
     */
    public void addBounceAnimation() {
        TranslateAnimation slide = new TranslateAnimation(0, 2000, 0, 00);
        slide.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(slide);
        SoundPlayer.play(10,1);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                // The drawer button stays disabled while the slide runs, so a second tap cannot
                // start the opposite animation halfway through.
                findViewById(R.id.drawerBtn).setEnabled(false);
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationEnd(Animation arg0) {
                // GONE after sliding out lets setupDrawer's visibility check choose the slide-in
                // path on the next tap.
                findViewById(R.id.drawer).setVisibility(View.GONE);
findViewById(R.id.drawerBtn).setEnabled(true);

            }
        });

    }

    /**
     * Slides the drawer in from 2000 px to the right over one second, with the same button locking
     * as addBounceAnimation.
     */
    public final void startAnimation() {
        TranslateAnimation slide = new TranslateAnimation(2000, 0, 0, 0);
        slide.setDuration(1000);
        // The drawer has to be made visible before it is animated, since addBounceAnimation leaves
        // it GONE.
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);

        findViewById(R.id.drawer).startAnimation(slide);
        SoundPlayer.play(10,1);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationEnd(Animation arg0) {

findViewById(R.id.drawerBtn).setEnabled(true);

            }
        });


    }
    /**
     * The drawer button toggles on the drawer's visibility: visible slides it out, anything else
     * slides it in.
     */
    public final void setupDrawer() {
        findViewById(R.id.drawerBtn).setOnClickListener(view -> {
            if (findViewById(R.id.drawer).getVisibility()==View.VISIBLE) {

                addBounceAnimation();
            }
            else {
                startAnimation();

            }
        });

        try {
            // Any exception thrown while adding DrawFragment is caught and ignored, so the quiz
            // still runs without the drawer's content.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new DrawFragment(this::addBounceAnimation))
                    .commit();
        } catch (Exception e) {
        }
    }

    /**
     * Scans every stats row and returns column 3 of the row matching game, date, sub-game, profile
     * and operation; as the loop keeps going, the last match wins, and 0 is returned when none
     * match.
     */
    public final int getRightCount(final String currentDate, final int gameID, int subGame,int profile,int operation) {
        Cursor cursor = mGameStatsHelper.getAllGameStats();
        int count = 0;
        // Columns as used here: 0 game id, 1 profile, 2 sub-game, 3 right count, 4 wrong count, 5
        // date string, 6 operation.
        while (cursor.moveToNext()) {
            if ((cursor.getInt(0) == gameID)
                    && (cursor.getString(5).equals(currentDate)
                    && (cursor.getInt(2) == subGame) && (cursor.getInt(1) == profile))
                    && (cursor.getInt(1) == profile)&&(cursor.getInt(6)==operation)) {
                count = cursor.getInt(3);


            }
        }
        cursor.close();
        return count;
    }

    /**
     * Same scan as getRightCount but returns column 4, the wrong count of the last matching row,
     * or 0 if none match.
     */
    public final int getWrongCount(final String currentDate, final int gameID, int subGame,int profile,int operation) {
        Cursor cursor = mGameStatsHelper.getAllGameStats();
        int count = 0;
        while (cursor.moveToNext()) {
            if ((cursor.getInt(0) == gameID)
                    && (cursor.getString(5).equals(currentDate)
                    && (cursor.getInt(2) == subGame) && (cursor.getInt(1) == profile))
                    && (cursor.getInt(1) == profile)&&(cursor.getInt(6)==operation)) {
                count = cursor.getInt(4);

            }
        }
        cursor.close();
        return count;
    }
    /**
     * Returns true as soon as one row matches game, date, sub-game, profile and operation.
     */
    public final boolean checkAnyQuestionAvailableForGivenDateAndGame(
            final String currentDate, final int gameID, int subGame,int profile,int operation) {
        Cursor cursor = mGameStatsHelper.getAllGameStats();
        while (cursor.moveToNext()) {
            if ((cursor.getInt(0) == gameID)
                    && (cursor.getString(5).equals(currentDate)
                    && (cursor.getInt(2) == subGame) && (cursor.getInt(1) == profile))
                    && (cursor.getInt(6)==operation)) {
                // The cursor is closed on both the early return and the fall-through path.
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }


    /**
     * Adds this session's totals into today's row for game 6, operation 6, the current difficulty
     * and profile, or creates that row. For example, a stored 7 right and 2 wrong plus a session
     * of 8 and 2 is updated to 15 and 4.
     */
    public final void saveDailyScore() {
        // The date is formatted as yyyy-MM-dd in the default time zone, and the lookups compare it
        // with column 5 as an exact string.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (checkAnyQuestionAvailableForGivenDateAndGame(date,
                6, GameSettings.difficulty,prefsStore.getUserProfile(this),6)) {
            int count = getRightCount(date, 6, GameSettings.difficulty,prefsStore.getUserProfile(this),6)
                    + rt;
            int wcount = getWrongCount(date, 6, GameSettings.difficulty,prefsStore.getUserProfile(this),6)
                    + wt;
            mGameStatsHelper.updateGameStat(6,prefsStore.getUserProfile(this),
                    GameSettings.difficulty, count, wcount, date,6);



        } else {
            // No row yet for today, so this session's counts become the row's starting values.
            mGameStatsHelper.insertGameStat(6,prefsStore.getUserProfile(this),GameSettings.difficulty, rt, wt, date,6,1);
        }
    }

    public RelativeLayout topAdLayout;
    /**
     * Shows the top banner when ConfigManager enables it; otherwise the banner area is hidden so
     * it takes no space.
     */
    public final void adsOnStart(){
        // Setup top banner ad
        topAdLayout = findViewById(R.id.adViewTop);

        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, topAdLayout);
        } else {
            topAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the back button, both answer options and the settings button; answer taps only count
     * while the round is still running.
     */
    @Override
    public void onClick(View v) {
        // Every click, on any view, plays the pop animation before being handled.
        animateClicked(v);

        // qno reaches questionCount+1 only if nextQuestion runs past the last question; in that
        // case any click opens the main menu.
        if (qno!=  GameSettings.questionCount+1) {

            Object tag;

            int id = v.getId();

            if (id == R.id.bck) {

                    SoundPlayer.play(1,1);
                    onBackPressed();
            } else if (id == R.id.opt1) {


                    // A tag of "1", set by nextQuestion, marks the option that is correct for this
                    // question.
                    tag = lblOpt11.getTag();


                    if (tag.equals("1")) {
                        aC = aC + 1;

                        opt1.setBackgroundResource(R.drawable.green);

                        SoundPlayer.play(2, 1);


                        // Only the first tap on a question is scored. For example, tapping the
                        // wrong option and then the right one adds 1 to wt, records false, and
                        // then advances without changing rt.
                        if (answered==0){
                            answered=answered+1;
                            rt = rt + 1;
                            ArrayListword.add(true);
                        }


                        // Both options are locked after a correct tap so nothing can be scored
                        // during the 400 ms before the next question.
                        opt1.setEnabled(false);
                        opt2.setEnabled(false);

                        rightc.setText(Integer.toString(rt));
                        wrongc.setText(Integer.toString(wt));
                        lblQNo.setText(Integer.toString(qno));

                        // The 400 ms delay lets the green highlight and sound play before the
                        // screen changes.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // qno > questionCount-1 means the question just answered was the
                                // last. With 10 questions, qno 10 goes to the results and qno 9
                                // moves on.
                                if (qno>GameSettings.questionCount-1) {
                                    goToResult();
                                }
                                else {
                                    // mTimer is cancelled, if it was set, before the next question
                                    // starts.
                                    if (mTimer != null) {
                                        mTimer.cancel();
                                        mTimer = null;

                                    }
                                    mHandler.removeCallbacksAndMessages(null);
                                    nextQuestion();

                                }
                            }
                        }, 400);



                    }
                    else
                    {

                        // A wrong tap leaves both options enabled so the player can try again, but
                        // only this first tap is scored.
                        if (answered==0){
                            answered=answered+1;
                            wt=wt+1;
                            incorrect=true;
                            ArrayListword.add(false);

                        }



                        rightc.setText(Integer.toString(rt));
                        wrongc.setText(Integer.toString(wt));
                        lblQNo.setText(Integer.toString(qno));
                        // Marks the wrong choice red and darkens its label; nextQuestion restores
                        // the colours and backgrounds.
                        opt1.setBackgroundResource(R.drawable.red);
                        lblOpt11.setTextColor(Color.BLACK);
                        SoundPlayer.play(3, 1);



                    }

            } else if (id == R.id.opt2) {

                    // Mirrors the opt1 branch, reading the tag of the second label.
                    tag = lblOpt21.getTag();


                    if (tag.equals("1")) {

                        opt2.setBackgroundResource(R.drawable.green);

                        SoundPlayer.play(2,1);

                        if (answered	==0){
                            answered=answered+1;
                            rt=rt+1;
                            ArrayListword.add(true);


                        }

                        aC = aC + 1;
                        if (answered	==0){
                            answered=answered+1;
                            rt=rt+1;

                        }

                        opt1.setEnabled(false);
                        opt2.setEnabled(false);

                        rightc.setText(Integer.toString(rt));
                        wrongc.setText(Integer.toString(wt));
                        lblQNo.setText(Integer.toString(qno));

                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (qno>GameSettings.questionCount-1) {
                                    goToResult();
                                }
                                else {
                                    if (mTimer != null) {
                                        mTimer.cancel();
                                        mTimer = null;

                                    }
                                    mHandler.removeCallbacksAndMessages(null);
                                    nextQuestion();
                                }
                            }
                        }, 400);



                    } else {
                        // As for opt1, only the first wrong tap counts, and the options stay
                        // enabled for another try.
                        if (answered==0){
                            answered=answered+1;
                            wt=wt+1;
                            incorrect=true;
                            ArrayListword.add(false);


                        }


                        opt2.setBackgroundResource(R.drawable.red);
                        lblOpt21.setTextColor(Color.BLACK);

                        SoundPlayer.play(3, 1);
                        rightc.setText(Integer.toString(rt));
                        wrongc.setText(Integer.toString(wt));
                        lblQNo.setText(Integer.toString(qno));






                    }
            } else if (id == R.id.setting) {
                    // The settings button only plays a sound here.
                    SoundPlayer.play(1, 1);
            }

        }



        else{
            // Opens the main menu without finishing this activity.
            launchIntent = new Intent(FractionGame6Activity.this, MainMenuActivity.class);

            startActivity(launchIntent);
        }


    }
    public Intent launchIntent;
    public LinearLayout backLayout;
    public LinearLayout settingLayout;

/**
 * Clears pending advances, then waits for the full-screen ad; only when it closes are the stats
 * saved, the lists handed to QuizState and the result screen opened.
 */
public void goToResult() {
    // Stops any queued nextQuestion call from running while the ad is showing.
    mHandler.removeCallbacksAndMessages(null);
    AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
        @Override
        public void onAdClosed(int source) {
            // The counts are read when the ad closes, then passed to ResultActivity2 as strings
            // under "right" and "wrong".
            String rtotal = Integer.toString(rt);
            String wtotal = Integer.toString(wt);
            saveDailyScore();

            // Each list is handed to the matching QuizState setter: first operands as choices,
            // expressions as labels, operators as history, shown fractions as options, correct
            // results as questions, second operands as hints and first-tap outcomes as flags.
            quizState.setChoices(qtextlist);
            quizState.setLabels(expression);
            quizState.setHistory(historylist);
            quizState.setOptions(resultlist);

            quizState.setQuestions(questiontext);


            quizState.setHints(qtextlist2);


            quizState.setFlags(ArrayListword);

            quizState.setShowHints(true);

            quizState.setLocked(true);

            // This quiz is finished before the result screen starts, so going back from the
            // results does not return to it.
            finish();

            launchIntent = new Intent(FractionGame6Activity.this, ResultActivity2.class);



            Bundle extras = new Bundle();
            extras.putString("right", rtotal);

            extras.putString("wrong", wtotal);
            // KEY_ACTIVITY identifies this quiz to ResultActivity2.
            extras.putString("KEY_ACTIVITY", "FRACTION_GAME_6");
            launchIntent.putExtras(extras);
            startActivity(launchIntent);
        }
    });





}

    /**
     * Back shows the full-screen ad first, then closes the quiz and opens the main menu; the round
     * is not saved.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int source) {
                finish();
                launchIntent = new Intent(FractionGame6Activity.this, MainMenuActivity.class);

                startActivity(launchIntent);
            }
        });
    }
    /**
     * Compares against answerFraction, so it must only be called after the current question's answer
     * has been computed.
     */
    public final boolean matches(int[][] matrix) {
        int a = matrix[0][0];
        int b = matrix[0][1];

        // The drawn fraction is reduced by its gcd before comparing. For example, 2/4 has gcd 2
        // and becomes 1/2.
        int divisor = gcd(a, b);
        int reducedDenominator = b / divisor;
        int reducedNumerator = a / divisor;
        // A match on the numerator alone or on the denominator alone counts, so an accepted wrong
        // fraction differs from answerFraction in both reduced numerator and reduced denominator.
        if (reducedNumerator == answerFraction[0] || reducedDenominator == answerFraction[1]) {
            return true;
        }

        return false;
    }


    // Shows a fraction that differs from the right answer, drawing again until it does
    public final void generateWrongAnswer() {
        int[][] matrix = new int[1][1];

        // Wrong fractions are always drawn with mode 1, whatever GameSettings.fractionMode is;
        // only row 0 of the result is used.
        int[][] generated = new FractionMatrix(1).generateMatrix();

        // found is overwritten on every attempt, so it holds the outcome of the last draw.
        found = matches(generated);
        if (found) {
            // Draws again by recursion until matches returns false; the shown text is the
            // unreduced fraction.
            generateWrongAnswer();
            return;
        }

        ans.setText(generated[0][0] + "\n" + generated[0][1]);


        // The unreduced wrong fraction is what gets recorded for the result screen.
        resultlist.add(generated[0][0] + "\n" + generated[0][1]);
    }

    /**
     * Euclid's algorithm by recursion: gcd(4,6) calls gcd(2,4), then gcd(0,2), which returns 2.
     */
    public int gcd(int a, int b){
        return (a==0) ? b : gcd(b%a,a);
    }



    /**
     * Plays the pop_in_low animation on the tapped view; onClick calls it for every click before
     * acting on it.
     */
    public final void animateClicked(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(anim);
    }
}
