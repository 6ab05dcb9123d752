/*
 * Runs a timed decimal arithmetic quiz in which each question shows two operands, a plus or minus
 * sign and one proposed answer; tapping the first option scores when the proposed answer equals
 * the rounded result, and tapping the second option scores when it differs. onCreate resets the
 * shared QuizState, reads the level from preferences and calls nextQuestion, which picks the
 * addition or subtraction builder at random. Each builder fills the views, appends one entry to
 * each history list and starts a Timer that darkens ten bullet images, one per tick. A correct tap
 * or the tenth tick moves on through a delayed post on the static mainHandler, either to the next
 * question or, after the last one, to openResultScreen. That method saves daily totals to
 * StatsDatabase, hands the histories to QuizState and starts ResultActivity2 once a full-screen ad
 * closes; the transitions cancel the timer or clear pending posts before they schedule new work.
 */
package app.game.decimal;

import app.main.R;

import app.game.data.StatsDatabase;
import app.result.LanguageSettingActivity;
import app.result.ResultActivity2;

import app.prefs.PrefsStore;

import app.quizstats.QuizState;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * Acts as the click listener for the two option layouts and the back and settings buttons. All
 * game state lives in public fields that are shared by click handlers, Handler posts and timer
 * ticks, and the timer ticks hop to the UI thread before they touch these fields.
 */
public class DecimalGameFourActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout rootLayout;
    public ImageView backButton;
    public ImageView settingButton;
    /**
     * Countdown markers. startBullets darkens them from bullet10 down to bullet1, one per tick,
     * and both question builders reset all ten at the start of every question.
     */
    public ImageView bullet1;
    public ImageView bullet2;
    public ImageView bullet3;
    public ImageView bullet4;
    public ImageView bullet5;
    public ImageView bullet6;
    public ImageView bullet7;
    public ImageView bullet8;
    public ImageView bullet9;
    public ImageView bullet10;

    public TextView wrongView;
    /**
     * Shows "+" or "-" and is set by the builder that made the current question.
     */
    public TextView signView;
    public TextView questionView;
    public TextView questionNumberView;

    public TextView firstNumberView;
    public TextView secondNumberView;
    /**
     * Shows selectedAnswer, which is either the correct result or a wrong candidate that is 2 to 6
     * larger.
     */
    public TextView answerView;
    /**
     * Options 1 and 2 score in opposite cases: option 1 scores when selectedAnswer equals
     * correctAnswer, and option 2 scores when they differ.
     */
    public TextView option1View;
    public TextView option2View;
    public TextView rightView;

    public LinearLayout settingBackground;
    public LinearLayout backgroundLayout;
    public LinearLayout option1Layout;
    public LinearLayout option2Layout;

    @Nullable
    public QuizState session;
    /**
     * 1-based number of the current question. It is raised at the start of each question, so it
     * equals GameSettings.questionCount while the last one is on screen.
     */
    public int questionIndex = 0;
    /**
     * Set by onPause and read by onResume, so the countdown restarts only after a real pause and
     * not on the first resume after creation.
     */
    public boolean paused;
    @Nullable
    public Animation flipAnimation;
    /**
     * Counts questions whose first tap was correct. A correct tap that follows a wrong tap on the
     * same question does not raise it.
     */
    public  int rightScore = 0;

    /**
     * Counts questions whose first tap was wrong, plus questions that timed out with no tap at
     * all.
     */
    public  int wrongCount = 0;
    /**
     * Raised on every correct tap, including a correct tap that follows a wrong one, so it can
     * exceed rightScore.
     */
    public  int correctAnswers = 0;
    /**
     * The true result, already rounded to one decimal on level 0 and to two decimals on other
     * levels. Because the shown answer is an exact copy of it or of that value plus a whole
     * number, the taps can compare them with ==.
     */
    public  double correctAnswer;
    /**
     * Zero until the first tap on the current question. The tap handlers count a right or wrong
     * result only while it is zero, so later taps change colours but not scores.
     */
    public  int questionAnswered;
    /**
     * Set when the first tap was wrong. The timeout post checks it so that such a question is not
     * counted wrong a second time.
     */
    public boolean wrongAnswered = false;
    /**
     * Number of bullets already darkened for the current question, from 0 to 10. onResume and the
     * dialog's close button pass it back to startBullets to continue the countdown where it
     * stopped.
     */
    public int bulletIndex = 0;
    public double selectedAnswer;
    @Nullable
    public Timer timer;
    @Nullable
    public StatsDatabase database;
    /**
     * Raw generated operands. The builders may show them in swapped order so that the larger one
     * is always on top.
     */
    public double firstNumber;
    public double secondNumber;
    /**
     * Parallel per-question histories. Each builder appends exactly one entry to leftHistory,
     * rightHistory, operatorHistory, equationHistory, resultHistory and answerHistory; leftHistory
     * always holds the larger operand, or the second operand when the two are equal.
     */
    public ArrayList<String> leftHistory;
    public ArrayList<String> rightHistory;
    @NonNull
    public ArrayList<String> equationHistory;
    public ArrayList<String> operatorHistory;
    public ArrayList<String> resultHistory;
    public ArrayList<String> answerHistory;
    /**
     * Unlike the other lists, this one grows only when a first tap is made or when a question
     * times out untapped, not when a question is built.
     */
    public ArrayList<Boolean> answerResults;

    @Nullable
    public PrefsStore prefs;

    /**
     * Static and bound to the main looper, so it is shared by every instance of this activity.
     * removeCallbacksAndMessages(null) clears all of its pending posts, including delayed bullet
     * starts and timeout runnables.
     */
    public static Handler mainHandler = new Handler( Looper.getMainLooper());
    /**
     * Timer delay and period in milliseconds. They are set per level by the builders and are
     * forced to at least 1 in startBullets.
     */
    public int bulletDelay;
    public int bulletPeriod;
    public Intent intent;
    public RelativeLayout topAdLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView( R.layout.activity_decimal_game4);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // The database is opened here and used by saveResult and the three query helpers when the
        // game ends.
        this.database = new StatsDatabase(this );
        session = QuizState.getInstance();
        // Clears data left in the singleton by an earlier game before the new histories are
        // created.
        session.reset();
        // The lists must exist before nextQuestion runs, because each builder appends to all of
        // them.
        leftHistory = new ArrayList();
        rightHistory = new ArrayList();
        equationHistory = new ArrayList();
        resultHistory = new ArrayList();
        answerResults = new ArrayList();
        answerHistory = new ArrayList();
        operatorHistory = new ArrayList();
        setupViews();
        // prefs is null on a fresh instance, so the store is always created here before the level
        // is read.
        if (prefs == null) {
            this.prefs = new PrefsStore( "pref_name_save_setting", "pref_key_save_setting");
        }
        // The level has to be set before the first nextQuestion, because it decides the number
        // ranges, the decimal places and the tick timing.
        GameSettings.level = this.prefs.getSettingDecimal( this);
        this.paused = false;
        this.nextQuestion();
        // The settings icon shows whether a custom range is currently switched on. The dialog's
        // close and OK handlers refresh it the same way.
        if (GameSettings.customRange) {
            this.settingButton.setImageResource( R.drawable.setting_check);
        } else {
            this.settingButton.setImageResource( R.drawable.setting_u);
        }
        loadAds();
    }

    public final void setupViews() {
        // The bundled rounded font is used for the numbers and counters, while the option labels
        // use the font chosen for the current language.
        @NonNull Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/arlrdbd.ttf");
        @NonNull
        Typeface font = Typeface.createFromAsset(this.getAssets(), LanguageSettingActivity.fontPath);
        backgroundLayout = findViewById( R.id.bg_back);
        settingBackground = findViewById( R.id.bg_setting);
        rightView = findViewById( R.id.right1);
        rightView.setTypeface(typeface);
        wrongView = findViewById( R.id.wrong1);
        wrongView.setTypeface(typeface);
        questionNumberView = findViewById( R.id.qno);
        questionNumberView.setTypeface(typeface);
        signView = findViewById( R.id.sgn);
        signView.setTypeface(typeface);
        questionView = findViewById( R.id.question);
        questionView.setTypeface(typeface);
        // Shows the total as "/N" beside the running question number, for example "/10" when
        // GameSettings.questionCount is 10.
        @NonNull
        String lastQuestion = "/" + GameSettings.questionCount;
        questionView.setText(lastQuestion);
        firstNumberView = findViewById( R.id.n1);
        firstNumberView.setTypeface(typeface);
        secondNumberView = findViewById( R.id.n2);
        secondNumberView.setTypeface(typeface);
        answerView = findViewById( R.id.ans);
        answerView.setTypeface(typeface);
        option1View = findViewById( R.id.opt11);
        option2View = findViewById( R.id.opt21);
        option1Layout = findViewById( R.id.opt1);
        option1Layout.setOnClickListener(this);
        option1View.setTypeface(font);
        option2Layout = findViewById( R.id.opt2);
        option2Layout.setOnClickListener(this);
        option2View.setTypeface(font);
        backButton = findViewById( R.id.bck);
        backButton.setOnClickListener(this);
        settingButton = findViewById( R.id.setting);
        settingButton.setOnClickListener(this);
        this.rootLayout = findViewById( R.id.l6);
        bullet1 = findViewById( R.id.i1);
        bullet2 = findViewById( R.id.i2);
        bullet3 = findViewById( R.id.i3);
        bullet4 = findViewById( R.id.i4);
        bullet5 = findViewById( R.id.i5);
        bullet6 = findViewById( R.id.i6);
        bullet7 = findViewById( R.id.i7);
        bullet8 = findViewById( R.id.i8);
        bullet9 = findViewById( R.id.i9);
        bullet10 = findViewById( R.id.i10);
        // Starts every bullet in the day style. The builders then repaint them for night mode when
        // it is on.
        bullet1.setBackgroundResource( R.drawable.bullet_select);
        bullet2.setBackgroundResource( R.drawable.bullet_select);
        bullet3.setBackgroundResource( R.drawable.bullet_select);
        bullet4.setBackgroundResource( R.drawable.bullet_select);
        bullet5.setBackgroundResource( R.drawable.bullet_select);
        bullet6.setBackgroundResource( R.drawable.bullet_select);
        bullet7.setBackgroundResource( R.drawable.bullet_select);
        bullet8.setBackgroundResource( R.drawable.bullet_select);
        bullet9.setBackgroundResource( R.drawable.bullet_select);
        bullet10.setBackgroundResource( R.drawable.bullet_select);
        // Loaded once and replayed on the root layout each time a question is built.
        this.flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
    }


    @Override
    public void onClick(@NonNull View view) {
        // The pop animation plays on every tap, including taps after the game is over.
        animateClicked(view);
        int currentQuestion = this.questionIndex;
        // Once questionIndex is one past the question count, every tap is routed to the menu
        // screen at the bottom of this method instead of being handled here.
        if (currentQuestion != GameSettings.questionCount + 1) {
            int id = view.getId();
            if (id == R.id.bck) {
                SoundPlayer.play( 1, 1.0f);
                this.onBackPressed();
                return;
            }
            if (id == R.id.opt1) {
                // Option 1 is the right choice when the shown answer is the correct result.
                if (selectedAnswer == correctAnswer) {
                    correctAnswers++;
                    option1Layout.setBackgroundResource( R.drawable.green);
                    SoundPlayer.play( 2, 1.0f);
                    // Only a first tap changes the score and adds a result. If the player first
                    // tapped wrong, this correct tap raises correctAnswers only.
                    if (questionAnswered == 0) {
                        questionAnswered++;
                        rightScore++;
                        answerResults.add(Boolean.valueOf(true));
                    }

                    // Both options are disabled so that no further taps are handled during the 400
                    // ms before the screen changes.
                    option1Layout.setEnabled(false);
                    option2Layout.setEnabled(false);
                    rightView.setText(Integer.toString(rightScore));
                    wrongView.setText(Integer.toString(wrongCount));
                    questionNumberView.setText(Integer.toString(questionIndex));
                    @NonNull
                    Runnable runnable = new Runnable() {
                        public void run() {
                            // This is true when questionIndex >= GameSettings.questionCount. With 10
                            // questions, answering question 10 opens the results.
                            if (questionIndex > GameSettings.questionCount - 1) {
                                openResultScreen();
                            } else {
                                // The old countdown is stopped and every pending post is removed,
                                // which includes any timeout runnable, before the next question is
                                // built.
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }

                                mainHandler.removeCallbacksAndMessages(null);
                                nextQuestion();
                            }
                        }
                    };
                    // The green highlight stays visible for 400 ms before the next question or the
                    // results screen appears.
                    mainHandler.postDelayed(runnable, 400);
                    return;
                }
                // A wrong first tap is counted once and marks wrongAnswered, so the timeout does
                // not count the same question again.
                if (questionAnswered == 0) {
                    questionAnswered++;
                    wrongCount++;
                    wrongAnswered = true;
                    answerResults.add(Boolean.valueOf(false));
                }
                rightView.setText(Integer.toString(rightScore));
                wrongView.setText(Integer.toString(wrongCount));
                questionNumberView.setText(Integer.toString(questionIndex));
                // Both options stay enabled after a wrong tap, so the player can still tap the
                // other one, but only correctAnswers can change from then on.
                option1Layout.setBackgroundResource( R.drawable.red);
                option1View.setTextColor(Color.BLACK);
                SoundPlayer.play( 3, 1.0f);
                return;
            }
            if (id == R.id.opt2) {
                // Option 2 is the right choice when the shown answer is the wrong candidate, that
                // is, when it differs from correctAnswer.
                if (!(selectedAnswer == correctAnswer)) {
                    option2Layout.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1.0f);
                    if (questionAnswered == 0) {
                        ++questionAnswered;
                        ++rightScore;
                        answerResults.add(true);
                    }

                    // After the block above, questionAnswered is already 1, so the next check
                    // never changes the score again.
                    ++correctAnswers;
                    if (questionAnswered == 0) {
                        ++questionAnswered;
                        ++rightScore;
                    }
                    option1Layout.setEnabled(false);
                    option2Layout.setEnabled(false);
                    rightView.setText(Integer.toString(rightScore));
                    wrongView.setText(Integer.toString(wrongCount));
                    questionNumberView.setText(Integer.toString(questionIndex));
                    @NonNull
                    Runnable runnable = new Runnable() {
                        public void run() {
                            // The same end test as in option 1: with 10 questions, the results
                            // open once question 10 has been answered correctly.
                            if (questionIndex > GameSettings.questionCount - 1) {
                                openResultScreen();
                            } else {
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                }

                                mainHandler.removeCallbacksAndMessages(null);
                                nextQuestion();
                            }
                        }
                    };
                    mainHandler.postDelayed(runnable, 400);
                    return;
                }
                // The counting rules for a wrong tap on option 2 match those for option 1.
                if (questionAnswered == 0) {
                    ++questionAnswered;
                    ++wrongCount;
                    wrongAnswered = true;
                    answerResults.add(false);
                }

                option2Layout.setBackgroundResource( R.drawable.red);
                option2View.setTextColor(Color.BLACK);
                SoundPlayer.play( 3, 1.0f);
                rightView.setText(Integer.toString(rightScore));
                wrongView.setText(Integer.toString(wrongCount));
                questionNumberView.setText(Integer.toString(questionIndex));
                return;
            }
            // The dialog stops the countdown while it is open. Closing it resumes the countdown,
            // and OK restarts the game.
            if (id == R.id.setting) {
                SoundPlayer.play( 1, 1.0f);
                initDialogSettings();
            }

            return;
        }
        // Reached only when questionIndex equals GameSettings.questionCount + 1. This activity is
        // not finished here.
        startActivity(intent = new Intent(DecimalGameFourActivity.this, DecimalMenuActivity.class));
    }

    /**
     * Restarts the countdown with index bullets already darkened, then darkens one more bullet per
     * tick. Example on level 0: index 0 with 1000 ms delay and period darkens bullet10 at 1 s and
     * bullet1 at 10 s, and the timeout runs at 10.5 s; level 1 and level 2 use 800 ms, so their
     * timeout runs at 8.5 s. Resuming with index 4 darkens bullet6 on the next tick.
     */
    public void startBullets(int index) {
        // java.util.Timer rejects a negative delay or a period of zero or less, so any value of
        // zero or below is raised to 1 ms first.
        if (bulletDelay <= 0) bulletDelay = 1;
        if (bulletPeriod <= 0) bulletPeriod = 1;
        this.bulletIndex = index;
        // Only one countdown may run at a time. A cancelled Timer cannot be reused, so a new one
        // is created each call.
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = new Timer();
        this.timer.scheduleAtFixedRate( new TimerTask() {
            public void run() {
                // Timer tasks run on a background thread, so the view and field updates are handed
                // to the UI thread.
                DecimalGameFourActivity.this.runOnUiThread( new Runnable() {
                    public void run() {
                        @NonNull
                        DecimalGameFourActivity activity = DecimalGameFourActivity.this;
                        // Tick n darkens bullet number 11 - n, so the bar empties from bullet10
                        // toward bullet1 and plays the same sound on each tick.
                        int newIndex = activity.bulletIndex + 1;
                        activity.bulletIndex = newIndex;
                        if (newIndex == 1) {
                            DecimalGameFourActivity.this.bullet10.setBackgroundResource( R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0f);
                        }
                        if (bulletIndex == 2) {
                            DecimalGameFourActivity.this.bullet9.setBackgroundResource( R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0f);
                        }
                        if (bulletIndex == 3) {
                            DecimalGameFourActivity.this.bullet8.setBackgroundResource( R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0f);
                        }
                        if (bulletIndex == 4) {
                            DecimalGameFourActivity.this.bullet7.setBackgroundResource( R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0f);
                        }
                        if (bulletIndex == 5) {
                            DecimalGameFourActivity.this.bullet6.setBackgroundResource( R.drawable.night_bullets);
                            SoundPlayer.play( 4, 1.0f);
                        }
                        if (bulletIndex == 6) {
                            DecimalGameFourActivity.this.bullet5.setBackgroundResource( R.drawable.night_bullets);
                            SoundPlayer.play( 4, 1.0f);
                        }
                        if (bulletIndex == 7) {
                            DecimalGameFourActivity.this.bullet4.setBackgroundResource( R.drawable.night_bullets);
                            SoundPlayer.play( 4, 1.0f);
                        }
                        if (bulletIndex == 8) {
                            DecimalGameFourActivity.this.bullet3.setBackgroundResource( R.drawable.night_bullets);
                            SoundPlayer.play( 4, 1.0f);
                        }
                        if (bulletIndex == 9) {
                            DecimalGameFourActivity.this.bullet2.setBackgroundResource( R.drawable.night_bullets);
                            SoundPlayer.play( 4, 1.0f);
                        }
                        // The tenth tick ends the countdown. The timer is cancelled at once so no
                        // eleventh tick follows, and the timeout result is posted 500 ms later.
                        if (bulletIndex == 10) {
                            DecimalGameFourActivity.this.bullet1.setBackgroundResource( R.drawable.night_bullets);
                            SoundPlayer.play( 4, 1.0f);
                            if (DecimalGameFourActivity.this.timer != null) {
                                DecimalGameFourActivity.this.timer.cancel();
                        DecimalGameFourActivity. this.timer = null;
                            }
                            @NonNull
                            Runnable r = new Runnable() {
                                public void run() {
                                    SoundPlayer.play( 3, 1.0f);
                                    // A question that was tapped wrong already counts as wrong.
                                    // Only an untapped question, or one tapped correctly in the
                                    // same moment, is counted here.
                                    if (!DecimalGameFourActivity.this.wrongAnswered) {
                                        @NonNull
                                        DecimalGameFourActivity allOperator2Activity = DecimalGameFourActivity.this;
                                        allOperator2Activity.wrongCount = allOperator2Activity.wrongCount + 1;
                                        allOperator2Activity. answerResults.add(Boolean.valueOf(false));
                                    }
                                    // With 10 questions, a timeout on question 10 opens the
                                    // results; any earlier timeout builds the next question.
                                    if (DecimalGameFourActivity.this.questionIndex >= GameSettings.questionCount) {
                                        DecimalGameFourActivity.this.openResultScreen();
                                    } else {
                                        DecimalGameFourActivity.this.nextQuestion();
                                    }
                                }
                            };
                            DecimalGameFourActivity.mainHandler.postDelayed(r, 500);
                        }
                    }
                });
            }
        }, (long) bulletDelay, (long) bulletPeriod);
    }

    /**
     * Adds this run's scores to today's row for game type 4, category 5, the current level and the
     * current profile, or creates that row if it is missing. Example: if today's row holds 7 right
     * and 3 wrong and this run scored 8 and 2, the row is updated to 15 and 5.
     */
    public final void saveResult() {
        // The date is stored as a yyyy-MM-dd string. Rows are matched by string equality, so all
        // runs on the same day share one row.
        String currentDate = new SimpleDateFormat( "yyyy-MM-dd").format(new Date());
        if (hasRecord( currentDate, 4, GameSettings.level, prefs.getUserProfile( this), 5)) {
            @NonNull
            StatsDatabase statsDatabase = database;
            int gameType = 4;
            int profileId = prefs.getUserProfile( this);
            int level = GameSettings.level;
            // The stored totals are read back with the same five keys that hasRecord matched, and
            // this run's counts are added to them.
            statsDatabase.updateGameStat( gameType, profileId, level, queryCorrectCount( currentDate, 4, GameSettings.level, prefs.getUserProfile( this), 5) + rightScore, queryWrongCount( currentDate, 4, GameSettings.level, prefs.getUserProfile( this), 5) + wrongCount, currentDate, 5);
        } else {
            database.insertGameStat( 4, prefs.getUserProfile( this), GameSettings.level, rightScore, wrongCount, currentDate, 5, 5);
        }
    }

    /**
     * The row matches when column 0 equals gameType, column 5 equals date, column 2 equals level,
     * column 1 equals profileId and column 6 equals category. These are the same columns the two
     * count queries check.
     */
    public final boolean hasRecord(@NonNull String date, int gameType, int level, int profileId, int category) {
        // Scans every row of the table. The cursor is closed on both the match path and the
        // no-match path.
        Cursor allGameStats = database.getAllGameStats();
        while (allGameStats.moveToNext()) {
            if (allGameStats.getInt( 0) != gameType
                    || !allGameStats.getString( 5).equals( date)
                    || allGameStats.getInt( 2) != level
                    || allGameStats.getInt( 1) != profileId
                    || allGameStats.getInt( 6) != category) {
            } else {
                allGameStats.close();
                return true;
            }
        }
        allGameStats.close();
        return false;
    }

    /**
     * Shows the top banner when the remote setting allows it. Otherwise the banner layout is
     * removed from the layout, and onResume repeats that check.
     */
    public final void loadAds() {
        topAdLayout = findViewById( R.id.adViewTop);
        if (ConfigManager.isBannerEnabled( this)) {
            AdManager.getInstance().showBanner( this, topAdLayout);
        } else {
            topAdLayout.setVisibility( View.GONE);
        }
    }

    /**
     * nextInt(2) returns 0 or 1 with equal chance: 0 builds an addition question and 1 builds a
     * subtraction question.
     */
    public void nextQuestion() {
        if (new Random().nextInt( 2) != 1) {
            nextAdditionQuestion();
            return;
        }
        nextSubtractionQuestion();
    }

    /**
     * Builds an addition question. It resets the per-question state, restyles the screen for night
     * or day mode, generates two operands for the level, shows one of two candidate answers and
     * starts the countdown. questionIndex is raised here, so each call is one more question.
     */
    public void nextAdditionQuestion() {
        signView.setText("+");
        this.bulletIndex = 0;
        this.wrongAnswered = false;
        // Drops any pending timeout or delayed bullet start from the previous question, so an old
        // post cannot count against or advance the new one.
        mainHandler.removeCallbacksAndMessages(null);
        if (GameSettings.nightMode) {
            this.bullet1.setBackgroundResource( R.drawable.bullet);
            this.bullet2.setBackgroundResource( R.drawable.bullet);
            this.bullet3.setBackgroundResource( R.drawable.bullet);
            this.bullet4.setBackgroundResource( R.drawable.bullet);
            this.bullet5.setBackgroundResource( R.drawable.bullet);
            this.bullet6.setBackgroundResource( R.drawable.bullet);
            this.bullet7.setBackgroundResource( R.drawable.bullet);
            this.bullet8.setBackgroundResource( R.drawable.bullet);
            this.bullet9.setBackgroundResource( R.drawable.bullet);
            this.bullet10.setBackgroundResource( R.drawable.bullet);
        } else {
            this.bullet1.setBackgroundResource( R.drawable.bullet_select);
            this.bullet2.setBackgroundResource( R.drawable.bullet_select);
            this.bullet3.setBackgroundResource( R.drawable.bullet_select);
            this.bullet4.setBackgroundResource( R.drawable.bullet_select);
            this.bullet5.setBackgroundResource( R.drawable.bullet_select);
            this.bullet6.setBackgroundResource( R.drawable.bullet_select);
            this.bullet7.setBackgroundResource( R.drawable.bullet_select);
            this.bullet8.setBackgroundResource( R.drawable.bullet_select);
            this.bullet9.setBackgroundResource( R.drawable.bullet_select);
            this.bullet10.setBackgroundResource( R.drawable.bullet_select);
        }
        this.rootLayout.startAnimation(this.flipAnimation);
        @NonNull
        int[] androidcolors = getResources().getIntArray( R.array.androidcolors);
        // A random colour from the resource array is drawn every time, but it is applied only in
        // day mode.
        int randomColor = androidcolors[new Random().nextInt(androidcolors.length)];
        if (GameSettings.nightMode) {
            this.rootLayout.setBackgroundColor(this.getResources().getColor( R.color.dark_grey));
            this.backgroundLayout.setBackgroundResource( R.drawable.night_back_bg);
            this.settingBackground.setBackgroundResource( R.drawable.night_game_level);
            this.option1Layout.setBackgroundResource( R.drawable.night_option);
            this.option2Layout.setBackgroundResource( R.drawable.night_option);
            this.rightView.setTextColor(getResources().getColor( R.color.white));
            this.rightView.setBackgroundResource( R.drawable.night_point_green);
            this.wrongView.setTextColor(getResources().getColor( R.color.white));
            this.wrongView.setBackgroundResource( R.drawable.night_points_red);
        } else {
            this.rootLayout.setBackgroundColor(randomColor);
            this.backgroundLayout.setBackgroundResource( R.drawable.layout_bg_add);
            this.settingBackground.setBackgroundResource( R.drawable.bg_timer);
            this.option1Layout.setBackgroundResource( R.drawable.blue);
            this.option2Layout.setBackgroundResource( R.drawable.blue);
            this.rightView.setTextColor(getResources().getColor( R.color.white));
            this.rightView.setBackgroundResource( R.drawable.green1);
            this.wrongView.setTextColor(getResources().getColor( R.color.white));
            this.wrongView.setBackgroundResource( R.drawable.red1);
        }
        // Resetting questionAnswered lets the first tap on the new question count. The index is
        // raised before it is shown, so the first question displays 1.
        this.questionAnswered = 0;
        this.questionIndex++;
        this.option1View.setTextColor(Color.WHITE);
        this.option2View.setTextColor(Color.WHITE);
        this.option1Layout.setEnabled(true);
        this.option2Layout.setEnabled(true);
        Random change_text1 = new Random();
        // Level 0 draws operands from 1 to 10 with one decimal and 1000 ms ticks. Level 1 draws
        // from 1 to 30 and level 2 from 50 to 950, both with two decimals and 800 ms ticks. For
        // any other level the operands and timings keep their previous values.
        if (GameSettings.level == 0) {
            this.bulletDelay = 1000;
            this.bulletPeriod = 1000;
            this.firstNumber = randomOneDecimal( 1, 10);
            this.secondNumber = randomOneDecimal( 1, 10);
        } else if (GameSettings.level == 1) {
            this.bulletDelay = 800;
            this.bulletPeriod = 800;
            this.firstNumber = randomTwoDecimal( 1, 30);
            this.secondNumber = randomTwoDecimal( 1, 30);
        } else if (GameSettings.level == 2) {
            this.bulletDelay = 800;
            this.bulletPeriod = 800;
            this.firstNumber = randomTwoDecimal( 50, 950);
            this.secondNumber = randomTwoDecimal( 50, 950);
        }
        // The wrong candidate is offset by a whole number from 2 to 6. The offset is whole, so the
        // candidate has the same decimal places as the correct result.
        int wrongAns = change_text1.nextInt(5) + 2;
        @NonNull
        DecimalFormat decimalFormat;
        // The pattern has no grouping, so a level 2 sum such as 1834.5 formats as "1834,50"
        // without thousands separators.
        if (GameSettings.level == 0) {
            decimalFormat = new DecimalFormat("0.0");
        } else {
            decimalFormat = new DecimalFormat("0.00");
        }
        String numberText;
        // The German symbols produce a decimal comma, and parseLocaleDouble turns it back into a
        // point. The result does not depend on the device locale.
        decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.GERMAN));
        // The sum is the same in both orders. This branch only chooses which operand is displayed
        // on top.
        if (this.firstNumber > this.secondNumber) {
            this.correctAnswer = this.firstNumber + this.secondNumber;
            // Rounding through the formatter trims floating-point residue to the level's decimal
            // places. Example on level 1: 3.45 + 12.7 formats as "16,15" and parses back to 16.15.
            this.correctAnswer = parseLocaleDouble(decimalFormat.format(this.correctAnswer)).doubleValue();
            numberText = String.valueOf(this.firstNumber);
            if (GameSettings.level != 0) {
                // String.valueOf drops trailing zeros, so on two-decimal levels a single
                // fractional digit gets a "0" appended. Example: 12.5 becomes "12.50", while on
                // level 0 it stays "12.5".
                if (numberText.substring((numberText.indexOf( ".")) + 1).length() == 1) {
                    numberText = (numberText + "0");
                }
            }
            this.firstNumberView.setText(numberText.toString());
            numberText = String.valueOf(this.secondNumber);
            if (GameSettings.level != 0) {
                if (numberText.substring((numberText.indexOf( ".")) + 1).length() == 1) {
                    numberText = (numberText + "0");
                }
            }
            this.secondNumberView.setText(numberText.toString());
            // The histories are stored with plain String concatenation, so they are not padded the
            // way the views are.
            this.leftHistory.add("" + this.firstNumber);
            this.rightHistory.add("" + this.secondNumber);
            this.operatorHistory.add("+");
            this.equationHistory.add(this.firstNumber + " " + '+' + " " + this.secondNumber);
            this.resultHistory.add("" + this.correctAnswer);
        } else {
            // Here secondNumber is at least as large as firstNumber, so the two are shown swapped
            // to keep the larger operand in firstNumberView.
            this.correctAnswer = this.secondNumber + this.firstNumber;
            this.correctAnswer = parseLocaleDouble(decimalFormat.format(this.correctAnswer)).doubleValue();
            numberText = String.valueOf(this.firstNumber);
            if (GameSettings.level != 0) {
                if (numberText.substring((numberText.indexOf( ".")) + 1).length() == 1) {
                    numberText = (numberText + "0");
                }
            }
            this.secondNumberView.setText(numberText.toString());
            numberText = String.valueOf(this.secondNumber);
            if (GameSettings.level != 0) {
                if (numberText.substring((numberText.indexOf( ".")) + 1).length() == 1) {
                    numberText = (numberText + "0");
                }
            }
            this.firstNumberView.setText(numberText.toString());
            this.leftHistory.add("" + this.secondNumber);
            this.rightHistory.add("" + this.firstNumber);
            this.operatorHistory.add("+");
            // The equation text keeps the generated order even though the views show the operands
            // swapped.
            this.equationHistory.add(this.firstNumber + " " + "+" + " " +  this.secondNumber);
            this.resultHistory.add("" + this.correctAnswer);
        }
        @NonNull
        ArrayList<Double> arraylist = new ArrayList();
        arraylist.add(Double.valueOf(this.correctAnswer));
        arraylist.add(Double.valueOf(this.correctAnswer + wrongAns));

        // After the shuffle, either candidate can sit at index 0, so the shown answer is the
        // correct one in about half of the questions.
        Collections.shuffle(arraylist);
        this.selectedAnswer = (Double) arraylist.get(0);
        @NonNull
        String answerStr = String.valueOf(this.selectedAnswer);
        if (GameSettings.level != 0) {
            if ((answerStr.substring((answerStr.indexOf( ".")) + 1).length()) == 1) {
                answerStr = (answerStr + "0");
            }
        }

        this.answerView.setText(answerStr.toString());
        // Records exactly the padded text that was shown, one entry per question.
        answerHistory.add(answerStr);
        @NonNull
        View decorView = getWindow().getDecorView();
        // Hides the navigation bar again, in case it was brought back since the last question.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        rightView.setText(Integer.toString(rightScore));
        wrongView.setText(Integer.toString(wrongCount));
        questionNumberView.setText(Integer.toString(questionIndex));
        System.out.print("Addition4call");
        // Only the first question waits 700 ms before its countdown starts. Later questions start
        // the countdown at once.
        if (this.questionIndex == 1) {
            @NonNull
            Runnable r = new Runnable() {
                public void run() {
                    startBullets(bulletIndex);
                }
            };
            mainHandler.postDelayed(r, 700);
            return;
        }
        startBullets(this.bulletIndex);
    }

    /**
     * Builds a subtraction question in the same steps as the addition builder. The differences are
     * the sign, a result that is always the larger operand minus the smaller, and an equation text
     * that always puts the larger operand first.
     */
    public void nextSubtractionQuestion() {
        signView.setText("-");
        this.bulletIndex = 0;
        this.wrongAnswered = false;
        // Pending timeouts from the previous question are cleared here as well, before any new
        // countdown is scheduled.
        mainHandler.removeCallbacksAndMessages(null);
        if (GameSettings.nightMode) {
            this.bullet1.setBackgroundResource( R.drawable.bullet);
            this.bullet2.setBackgroundResource( R.drawable.bullet);
            this.bullet3.setBackgroundResource( R.drawable.bullet);
            this.bullet4.setBackgroundResource( R.drawable.bullet);
            this.bullet5.setBackgroundResource( R.drawable.bullet);
            this.bullet6.setBackgroundResource( R.drawable.bullet);
            this.bullet7.setBackgroundResource( R.drawable.bullet);
            this.bullet8.setBackgroundResource( R.drawable.bullet);
            this.bullet9.setBackgroundResource( R.drawable.bullet);
            this.bullet10.setBackgroundResource( R.drawable.bullet);
        } else {
            this.bullet1.setBackgroundResource( R.drawable.bullet_select);
            this.bullet2.setBackgroundResource( R.drawable.bullet_select);
            this.bullet3.setBackgroundResource( R.drawable.bullet_select);
            this.bullet4.setBackgroundResource( R.drawable.bullet_select);
            this.bullet5.setBackgroundResource( R.drawable.bullet_select);
            this.bullet6.setBackgroundResource( R.drawable.bullet_select);
            this.bullet7.setBackgroundResource( R.drawable.bullet_select);
            this.bullet8.setBackgroundResource( R.drawable.bullet_select);
            this.bullet9.setBackgroundResource( R.drawable.bullet_select);
            this.bullet10.setBackgroundResource( R.drawable.bullet_select);
        }
        this.rootLayout.startAnimation(this.flipAnimation);
        @NonNull
        int[] androidcolors = getResources().getIntArray( R.array.androidcolors);
        int randomColor = androidcolors[new Random().nextInt(androidcolors.length)];
        if (GameSettings.nightMode) {
            this.rootLayout.setBackgroundColor(this.getResources().getColor( R.color.dark_grey));
            this.backgroundLayout.setBackgroundResource( R.drawable.night_back_bg);
            this.settingBackground.setBackgroundResource( R.drawable.night_game_level);
            this.option1Layout.setBackgroundResource( R.drawable.night_option);
            this.option2Layout.setBackgroundResource( R.drawable.night_option);
            this.rightView.setTextColor(getResources().getColor( R.color.white));
            this.rightView.setBackgroundResource( R.drawable.night_point_green);
            this.wrongView.setTextColor(getResources().getColor( R.color.white));
            this.wrongView.setBackgroundResource( R.drawable.night_points_red);
        } else {
            this.rootLayout.setBackgroundColor(randomColor);
            this.backgroundLayout.setBackgroundResource( R.drawable.layout_bg_add);
            this.settingBackground.setBackgroundResource( R.drawable.bg_timer);
            this.option1Layout.setBackgroundResource( R.drawable.blue);
            this.option2Layout.setBackgroundResource( R.drawable.blue);
            this.rightView.setTextColor(getResources().getColor( R.color.white));
            this.rightView.setBackgroundResource( R.drawable.green1);
            this.wrongView.setTextColor(getResources().getColor( R.color.white));
            this.wrongView.setBackgroundResource( R.drawable.red1);
        }
        this.questionAnswered = 0;
        this.questionIndex++;
        this.option1View.setTextColor(Color.WHITE);
        this.option2View.setTextColor(Color.WHITE);
        this.option1Layout.setEnabled(true);
        this.option2Layout.setEnabled(true);
        Random change_text1 = new Random();
        // The level ranges and tick timings match those of the addition builder.
        if (GameSettings.level == 0) {
            this.bulletDelay = 1000;
            this.bulletPeriod = 1000;
            this.firstNumber = randomOneDecimal( 1, 10);
            this.secondNumber = randomOneDecimal( 1, 10);
        } else if (GameSettings.level == 1) {
            this.bulletDelay = 800;
            this.bulletPeriod = 800;
            this.firstNumber = randomTwoDecimal( 1, 30);
            this.secondNumber = randomTwoDecimal( 1, 30);
        } else if (GameSettings.level == 2) {
            this.bulletDelay = 800;
            this.bulletPeriod = 800;
            this.firstNumber = randomTwoDecimal( 50, 950);
            this.secondNumber = randomTwoDecimal( 50, 950);
        }
        // As in addition, the wrong candidate lies 2 to 6 above the result, so it is never
        // negative.
        int wrongAns = change_text1.nextInt(5) + 2;
       DecimalFormat decimalFormat;
        String numberText;
        if (GameSettings.level == 0) {
            decimalFormat = new DecimalFormat("0.0");
        } else {
            decimalFormat = new DecimalFormat("0.00");
        }
        decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.GERMAN));
        // Subtracting the smaller operand from the larger keeps the result at zero or above.
        // Example on level 0: 7.5 and 3.2 give 4.3, and 3.2 and 7.5 take the else branch and give
        // the same 4.3.
        if (this.firstNumber > this.secondNumber) {
            this.correctAnswer = this.firstNumber - this.secondNumber;
            this.correctAnswer = parseLocaleDouble(decimalFormat.format(this.correctAnswer)).doubleValue();
            numberText = String.valueOf(this.firstNumber);
            if (GameSettings.level != 0) {
                if (numberText.substring((numberText.indexOf( ".")) + 1).length() == 1) {
                    numberText = (numberText + "0");
                }
            }
            this.firstNumberView.setText(numberText.toString());
            numberText = String.valueOf(this.secondNumber);
            if (GameSettings.level != 0) {
                if (numberText.substring((numberText.indexOf( ".")) + 1).length() == 1) {
                    numberText = (numberText + "0");
                }
            }
            this.secondNumberView.setText(numberText.toString());
            this.leftHistory.add("" + this.firstNumber);
            this.rightHistory.add("" + this.secondNumber);
            this.operatorHistory.add("-");
            this.equationHistory.add(this.firstNumber + " " + '-' + " " + this.secondNumber);
            this.resultHistory.add("" + this.correctAnswer);
        } else {
            // Here secondNumber is the larger operand, so it is subtracted from and shown in
            // firstNumberView, above firstNumber.
            this.correctAnswer = this.secondNumber - this.firstNumber;
            this.correctAnswer = parseLocaleDouble(decimalFormat.format(this.correctAnswer)).doubleValue();

            numberText = String.valueOf(this.firstNumber);
            if (GameSettings.level != 0) {
                if (numberText.substring((numberText.indexOf( ".")) + 1).length() == 1) {
                    numberText = (numberText + "0");
                }
            }
            this.secondNumberView.setText(numberText.toString());
            numberText = String.valueOf(this.secondNumber);
            if (GameSettings.level != 0) {
                if (numberText.substring((numberText.indexOf( ".")) + 1).length() == 1) {
                    numberText = (numberText + "0");
                }
            }
            this.firstNumberView.setText(numberText.toString());
            this.leftHistory.add("" + this.secondNumber);
            this.rightHistory.add("" + this.firstNumber);
            this.operatorHistory.add("-");
            // Unlike the addition branch, the equation text is written larger operand first here,
            // matching what the views show.
            this.equationHistory.add(this.secondNumber + " " + "-" + " " +this.firstNumber );
            this.resultHistory.add("" + this.correctAnswer);
        }
        @NonNull
        ArrayList arraylist = new ArrayList();
        arraylist.add(Double.valueOf(this.correctAnswer));
        arraylist.add(Double.valueOf(this.correctAnswer + wrongAns));

        // One of the two candidates is picked at random, as in addition.
        Collections.shuffle(arraylist);
        this.selectedAnswer = (Double) arraylist.get(0);
        @NonNull
        String answerStr = String.valueOf(this.selectedAnswer);
        if (GameSettings.level != 0) {
            if ((answerStr.substring((answerStr.indexOf( ".")) + 1).length()) == 1) {
                answerStr = (answerStr + "0");
            }
        }
        this.answerView.setText(answerStr.toString());
        answerHistory.add(answerStr);
        @NonNull
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        rightView.setText(Integer.toString(rightScore));
        wrongView.setText(Integer.toString(wrongCount));
        questionNumberView.setText(Integer.toString(questionIndex));
        System.out.print("Addition4call");
        // As in addition, only question 1 delays its countdown by 700 ms.
        if (this.questionIndex == 1) {
            @NonNull
            Runnable r = new Runnable() {
                public void run() {
                    startBullets(bulletIndex);
                }
            };
            mainHandler.postDelayed(r, 700);
            return;
        }
        startBullets(this.bulletIndex);
    }

    /**
     * Leaving the game stops the countdown and every pending post at once, then waits for the
     * full-screen ad before it moves on. No result is saved on this path.
     */
    @Override
    public void onBackPressed() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mainHandler.removeCallbacksAndMessages(null);

        // Only when the ad listener reports that the ad closed is the activity finished and the
        // menu started.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int requestCode) {
                DecimalGameFourActivity.this.finish();
                intent = new Intent( DecimalGameFourActivity.this, DecimalMenuActivity.class);
                startActivity(intent);
            }



        });

    }

    /**
     * Stopping the timer here leaves bulletIndex untouched, so onResume can continue from the same
     * bullet.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Reapplies immersive mode each time the activity comes back and hides the banner if the
     * remote setting now disables it.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled( this)) {
            topAdLayout.setVisibility( View.GONE);
        }
        // Restarts the countdown only after a real pause. On the first resume after onCreate,
        // paused is false and the builder has already started it.
        if (this.paused) {
            startBullets(this.bulletIndex);
            this.paused = false;
        }
    }

    /**
     * A static wrapper around saveResult, called from the ad listener in openResultScreen.
     */
    public static void saveFrom(DecimalGameFourActivity activity) {
        activity.saveResult();
    }

    /**
     * Ends the game. It stops the countdown and pending posts right away, then saves, hands over
     * the histories and opens the results only after the full-screen ad closes.
     */
    public void openResultScreen() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mainHandler.removeCallbacksAndMessages( null);

        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int requestCode) {
                // The scores are read when the ad closes, not when openResultScreen was called.
                @NonNull
                String right = Integer.toString(rightScore);
                @NonNull
                String wrong = Integer.toString(wrongCount);
                // The stats are saved before the activity finishes, so the database is written
                // once per completed game.
                DecimalGameFourActivity.saveFrom( DecimalGameFourActivity.this);
                answerHistory.get(0).toString();
                resultHistory.get(0).toString();
                // Each QuizState setter receives one of the histories, and the lists are matched
                // by position, one entry per question. The other side pairs them by these setter
                // names.
                session.setChoices(leftHistory);
                session.setLabels(rightHistory);
                session.setHistory(operatorHistory);
                session.setOptions(equationHistory);
                session.setQuestions(resultHistory);
                session.setHints(answerHistory);
                session.setFlags(answerResults);
                session.setTimed(true);
                // finish is called before startActivity, so the back stack goes from the results
                // screen straight past this game.
                DecimalGameFourActivity.this.finish();
                intent = new Intent( DecimalGameFourActivity.this, ResultActivity2.class);
                @NonNull
                Bundle bundle = new Bundle();
                bundle.putString("right", right);
                bundle.putString("wrong",  wrong);
                // The results screen receives the counts as strings along with a key naming this
                // game.
                bundle.putString("KEY_ACTIVITY", "DECIMAL_GAME_4");
                intent.putExtras(bundle);
                DecimalGameFourActivity.this.startActivity(intent);
            }


        });

    }

    /**
     * Loads a new animation instance for every tap, so taps on different views do not share one
     * animation.
     */
    public void animateClicked(View view) {
        Animation animation = AnimationUtils.loadAnimation( this, R.anim.pop_in_low);
        view.startAnimation(animation);
    }


    /**
     * Opens the custom-range dialog. The countdown is stopped while the dialog is open and
     * bulletIndex is kept, so closing the dialog resumes the same question and OK starts a new
     * game. The seek bars write GameSettings.customMin and customMax as they move, while the
     * checkbox is applied only by OK.
     */
    public final void initDialogSettings() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        final Typeface typeface = Typeface.createFromAsset(getAssets(),
                "fonts/arlrdbd.ttf");


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width_Screen = displayMetrics.widthPixels;


        // The dialog is a square about eight-ninths of the screen width. Example: 1080 px wide
        // gives 1080 - 120 = 960 px for both width and height.
        int width_dialog = width_Screen - (width_Screen / 9);
        int height_dialog = width_dialog;


        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // The window is kept non-focusable while it is shown so the immersive system UI flags stay
        // in effect. The flag is cleared after show at the end of this method so the dialog can
        // take input.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        dialog.setContentView(R.layout.dialog_customize1);


        FrameLayout.LayoutParams l1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        l1.width = width_dialog;
        l1.height = height_dialog;

        l1.gravity = Gravity.CENTER;
        final ConstraintLayout parent_layout =  dialog.findViewById(R.id.parent);
        parent_layout.setLayoutParams(l1);


        final CheckBox ch_custom =  dialog.findViewById(R.id.ch_custom);
        final SeekBar seek_min =  dialog.findViewById(
                R.id.seek_min);
        final SeekBar seek_max =  dialog.findViewById(R.id.seek_max);
        final TextView val_min =  dialog.findViewById(R.id.val_min);
        final TextView val_max =  dialog.findViewById(R.id.val_max);
        final ImageView close =  dialog.findViewById(R.id.close);
        final Button ok =  dialog.findViewById(R.id.ok);
        final TextView title_min =  dialog.findViewById(R.id.title_min);
        final TextView title_max = dialog.findViewById(R.id.title_max);


        final TextView txt_custom =  dialog.findViewById(R.id.txt_custom);


        txt_custom.setTypeface(typeface);
        title_min.setTypeface(typeface);
        title_max.setTypeface(typeface);
        ok.setTypeface(typeface);
        val_max.setTypeface(typeface);
        val_min.setTypeface(typeface);




        // When no custom range is active, the range controls open greyed to half opacity and
        // disabled.
        if (!GameSettings.customRange) {
            seek_min.setAlpha(0.5f);
            seek_max.setAlpha(0.5f);
            val_min.setAlpha(0.5f);
            val_max.setAlpha(0.5f);
            title_min.setAlpha(0.5f);
            title_max.setAlpha(0.5f);
            seek_min.setEnabled(false);
            seek_max.setEnabled(false);
            val_min.setEnabled(false);
            val_max.setEnabled(false);

        }
        if (GameSettings.nightMode) {
            parent_layout.setBackgroundResource( R.drawable.night_home);
            ok.setBackgroundResource( R.drawable.night_btn);
        } else {
            parent_layout.setBackgroundResource( R.drawable.subtraction);
            ok.setBackgroundResource( R.drawable.btn_bg5);
        }




        ch_custom.setChecked( GameSettings.customRange);




        // Each seek step stands for 10 units. Example: a customMax of 80 sets progress 8, and
        // moving that bar to 12 stores 120.
        seek_max.setProgress( GameSettings.customMax / 10);
        seek_min.setProgress( GameSettings.customMin / 10);
        val_max.setText(String.valueOf( GameSettings.customMax));
        val_min.setText(String.valueOf( GameSettings.customMin));

        // The one-element array lets the lambda change the pending checkbox state. finalChecked
        // below is the same array, so OK reads what the checkbox last set.
        final boolean[] checked = {GameSettings.customRange};

        // Toggles the pending state and the look of the range controls only.
        // GameSettings.customRange is not touched until OK.
        ch_custom.setOnClickListener(view -> {
            SoundPlayer.play( 1, 1.0f);
            if (checked[0]) {
                checked[0] = false;
                seek_min.setAlpha(0.5f);
                seek_max.setAlpha(0.5f);
                val_min.setAlpha(0.5f);
                val_max.setAlpha(0.5f);
                title_min.setAlpha(0.5f);
                title_max.setAlpha(0.5f);
                seek_min.setEnabled(false);
                seek_max.setEnabled(false);
                val_min.setEnabled(false);
                val_max.setEnabled(false);
            } else {
                checked[0] = true;
                seek_min.setAlpha(1);
                seek_max.setAlpha(1);
                val_min.setAlpha(1);
                val_max.setAlpha(1);
                title_min.setAlpha(1);
                title_max.setAlpha(1);
                seek_min.setEnabled(true);
                seek_max.setEnabled(true);
                val_min.setEnabled(true);
                val_max.setEnabled(true);
            }
            ch_custom.setChecked(checked[0]);
        });


        final boolean[] finalChecked = checked;

        // Every progress change, from the user or from setProgress, writes customMax at once, so a
        // closed dialog still leaves the new value in GameSettings.
        seek_max.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                GameSettings.customMax = progress * 10;
                val_max.setText(String.valueOf(GameSettings.customMax));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When released at 2 or below, the maximum snaps to progress 2, that is 20.
                if (seekBar.getProgress() <= 2) {
                    seek_max.setProgress(2);
                }
                // If the minimum is not below the maximum, the minimum bar is moved to 10. Its own
                // listener then stores customMin = 10.
                if (GameSettings.customMin >= GameSettings.customMax) {
                    seek_min.setProgress(1);
                }
            }
        });


        // Mirrors the maximum bar for customMin, again with 10 units per step and immediate writes
        // to GameSettings.
        seek_min.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                GameSettings.customMin = progress * 10;
                val_min.setText(String.valueOf(GameSettings.customMin));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When released at 1 or below, the minimum snaps to progress 1, that is 10.
                if (seekBar.getProgress() <= 1) {
                    seekBar.setProgress(1);

                }

                // Example: with a maximum of 30, dragging the minimum to 50 and releasing resets
                // it to 10.
                if (GameSettings.customMin >= GameSettings.customMax) {
                    seekBar.setProgress(1);
                }
            }
        });


        // Close resumes the countdown from the current bullet. It discards the checkbox change but
        // keeps any min or max already written by the seek bars.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClicked(view);
                SoundPlayer.play( 1, 1.0f);
                dialog.dismiss();
                startBullets(bulletIndex);
                if (GameSettings.customRange) {
                    settingButton.setImageResource( R.drawable.setting_check);
                } else {
                    settingButton.setImageResource( R.drawable.setting_u);
                }

            }
        });
        // OK applies the checkbox state and restarts the game from question 1, resetting all
        // scores, the session and every history list.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClicked(view);
                SoundPlayer.play( 1, 1.0f);
                GameSettings.customRange = finalChecked[0];
                rightScore = 0;
                wrongCount = 0;
                correctAnswers = 0;
                questionAnswered = 0;
                // Setting questionIndex to 0 lets the following nextQuestion raise it to 1, so the
                // new first question again waits 700 ms before its countdown.
                questionIndex = 0;

                questionNumberView.setText(String.valueOf(0));
                rightView.setText(String.valueOf(rightScore));
                wrongView.setText(String.valueOf(wrongCount));
                dialog.dismiss();
                session.reset();
                // New lists are created rather than cleared, so any list already handed to the
                // session keeps its old contents.
                leftHistory = new ArrayList();
                rightHistory = new ArrayList();
                equationHistory = new ArrayList();
                resultHistory = new ArrayList();
                answerHistory = new ArrayList();
                answerResults = new ArrayList();
                operatorHistory = new ArrayList();


                nextQuestion();
                if (GameSettings.customRange) {
                    settingButton.setImageResource( R.drawable.setting_check);
                } else {
                    settingButton.setImageResource( R.drawable.setting_u);
                }
            }
        });

        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Returns a random value from min to max rounded to one decimal through the German-format
     * round trip. Example: (1, 10) with nextDouble 0.5 gives 5.5. A raw value such as 9.97 rounds
     * to 10.0, so max itself can come out.
     */
    public final double randomOneDecimal(int min, int max) {
        Random random = new Random();
        double randNumber = min + (max - min) * random.nextDouble();
        DecimalFormat df = new DecimalFormat("0.0");
        DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.GERMAN);
        df.setDecimalFormatSymbols(decimalFormatSymbols);
        double modData = parseLocaleDouble(df.format(randNumber));
        new StringBuilder().append("getRandomDoubleNum: ").append(modData);
        return modData;
    }

    /**
     * Same as randomOneDecimal but rounded to two decimals. Example: (1, 30) with nextDouble 0.25
     * gives 1 + 29 * 0.25 = 8.25, which formats as "8,25" and parses to 8.25.
     */
    public final double randomTwoDecimal(int min, int max) {
        Random random = new Random();
        double randNumber = min + (max - min) * random.nextDouble();
        @NonNull
        DecimalFormat df = new DecimalFormat("0.00");
        df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.GERMAN));
        return parseLocaleDouble(df.format(randNumber));
    }

    /**
     * Returns column 3 of the last row that matches all five keys, or 0 when no row matches.
     * saveResult adds this to the current run's right count.
     */
    public final int queryCorrectCount(String gameDate, int gameId, int gameLevel, int gameProfileId, int gameCategory) {
        Cursor res = database.getAllGameStats();
        int gameRight = 0;
        while (res.moveToNext()) {
            if (res.getInt( 0) == gameId && res.getString( 5).equals( gameDate) && res.getInt( 2) == gameLevel && res.getInt( 1) == gameProfileId && res.getInt( 1) == gameProfileId && res.getInt( 6) == gameCategory) {
                gameRight = res.getInt( 3);
            }
        }
        res.close();
        return gameRight;
    }

    /**
     * Works like queryCorrectCount but reads column 4, the stored wrong count, with the same
     * matching rules.
     */
    public final int queryWrongCount(String gameDate, int gameId, int gameLevel, int gameProfileId, int gameCategory) {
        Cursor res = database.getAllGameStats();
        int gameWrong = 0;
        while (res.moveToNext()) {
            if (res.getInt( 0) == gameId && res.getString( 5).equals( gameDate) && res.getInt( 2) == gameLevel && res.getInt( 1) == gameProfileId && res.getInt( 1) == gameProfileId && res.getInt( 6) == gameCategory) {
                gameWrong = res.getInt( 4);
            }
        }
        res.close();
        return gameWrong;
    }


    // Numbers are formatted with German symbols, so the decimal comma is turned back into a point.
    public final Double parseLocaleDouble(@NonNull String stringNumber){
        String finalNumberString;

        try {
            finalNumberString = stringNumber  ;

            // Example: "16,15" becomes "16.15" and parses to 16.15. A string without a comma is
            // parsed as it is.
            if(stringNumber.indexOf(",") != -1) finalNumberString = stringNumber.replace(",",".");

            return Double.parseDouble(finalNumberString.trim());

        } catch(NumberFormatException e){
            // On a parse failure a new question is built and 0.0 is returned to the caller.
            nextQuestion();
        }
        return 0.0;

    }
}
