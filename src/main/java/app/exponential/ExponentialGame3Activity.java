/*
 * Runs a multiple-choice quiz on small integer powers: each round shows a base and an exponent,
 * puts the correct power on one of four option views and fills the other three with values just
 * above it. onCreate resets the shared QuizState and builds the views, which also loads the
 * difficulty from prefs; nextQuestion then draws the first round. onClick scores only the first
 * tap of each round and, after a correct tap, waits 500 ms before it either draws the next round
 * or calls goToResult once GameSettings.questionCount rounds are solved. goToResult waits for a
 * full-screen ad to close, adds this session to today's totals in StatsDatabase through
 * saveResult, hands the per-round lists to QuizState and opens ResultActivity2.
 */
package app.exponential;

import core.resources.R;

import app.game.data.StatsDatabase;
import app.result.ResultActivity2;
import app.game.ui.DrawFragment;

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

public class ExponentialGame3Activity extends AppCompatActivity implements View.OnClickListener {
    public StatsDatabase database;
    public PrefsStore prefs;
    /**
     * Shared singleton: it is reset in onCreate so nothing from an earlier game remains, and it is
     * filled only in goToResult.
     */
    public QuizState store;

    public RelativeLayout topAdLayout;


    /**
     * Base and exponent of the round on screen, drawn in nextQuestion and read when the expression
     * and answer are stored.
     */
    public int firstOperand, secondOperand;
    /**
     * Static, so the last value drawn by randomBelow is shared by every instance of this activity.
     */
    public static int lastRandom;
    public TextView option1, option2, option3, option4;
    public LinearLayout backgroundLayout, mainLayout;
    public TextView n1Text,n2Text,equalsText, answerText, rightView, wrongView, questionNumberView, questionText;
    /**
     * Text of the right answer for the current round; onClick compares each tapped option's text
     * with it using string equality.
     */
    public String correctAnswer;
    public Animation flipAnimation;
    /**
     * Number of rounds shown so far, displayed as the question number. It is raised in
     * nextQuestion before anything else is drawn, so the first round shows 1.
     */
    public int attempts = 0; 
    /**
     * Rounds solved with a correct tap. Only this counter ends the game, so a round stays on
     * screen until its right option is tapped, however many wrong taps come first.
     */
    public int answeredCount = 0;
    public int rightCount = 0;
    public int wrongCount = 0;
    /**
     * 0 until the first option tap of the current round, then 1. Only that first tap changes
     * rightCount or wrongCount and adds to answeredOptions and answerResults.
     */
    public int answeredFlag;
    /**
     * Static index 0 to 3 of the option view that holds the correct answer in the current round.
     */
    public static int answerPosition = 0;
    public ImageView backButton;
    /**
     * Per-round lists. expressions, n1Values, n2Values and answers gain one entry each time
     * nextQuestion runs; answeredOptions and answerResults gain one entry on the first tap of each
     * round. Since a new round is drawn only after a correct tap, index i of every list describes
     * the same round.
     */
    public ArrayList<String> expressions;
    public ArrayList<String> n1Values;
    public ArrayList<String> n2Values;
    public ArrayList<String> answers;
    public ArrayList<String> answeredOptions;
    public ArrayList<Boolean> answerResults;
    public Intent nextIntent;
    /**
     * Set on the first run of the ad-closed callback in goToResult, so stats are saved and the
     * result screen opened only once even if goToResult is called again.
     */
    private boolean resultSaved = false;
    
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exponential_game3);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The order below matters: the lists must exist before nextQuestion adds to them, and
        // initViews must run before nextQuestion because it looks up the views and the flip
        // animation and sets GameSettings.difficulty, all of which nextQuestion reads.
        this.database = new StatsDatabase(this);
        this.store = QuizState.getInstance();
        this.store.reset();
        this.n1Values = new ArrayList<>();
        this.n2Values = new ArrayList<>();
        this.expressions = new ArrayList<>();
        this.answers = new ArrayList<>();
        this.answeredOptions = new ArrayList<>();
        this.answerResults = new ArrayList<>();
        initViews();
        nextQuestion();
        initDrawer();

    }

   /**
    * Returns a value from 0 to range - 1 from a new Random and also keeps it in lastRandom. range
    * must be positive, or Random.nextInt throws IllegalArgumentException.
    */
   public static int randomBelow(int range) {
        Random random = new Random();
        lastRandom = random.nextInt(range);
        System.out.println("random--" + lastRandom);
        return lastRandom;
    }

   /**
    * Draws a new round: restyles the screen for night or day mode, re-enables the four options,
    * picks the operands for the current difficulty, stores the round in the per-round lists and
    * places the correct answer and three wrong values on the options.
    */
   public void nextQuestion() {
        mainLayout.startAnimation(flipAnimation);
        // In day mode the main panel gets a random color from the androidcolors array each round;
        // in night mode it stays dark grey.
        int[] colors = getResources().getIntArray(R.array.androidcolors);
        int randomColor = colors[new Random().nextInt(colors.length)];
        if (GameSettings.nightMode) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);
            option2.setBackgroundResource(R.drawable.night_option);
            option1.setBackgroundResource(R.drawable.night_option);
            option3.setBackgroundResource(R.drawable.night_option);
            option4.setBackgroundResource(R.drawable.night_option);
            rightView.setTextColor(getResources().getColor(R.color.white));
            rightView.setBackgroundResource(R.drawable.night_point_green);
            wrongView.setTextColor(getResources().getColor(R.color.white));
            wrongView.setBackgroundResource(R.drawable.night_points_red);
        } else {
            mainLayout.setBackgroundColor(randomColor);
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            option2.setBackgroundResource(R.drawable.orange);
            option1.setBackgroundResource(R.drawable.blue);
            option3.setBackgroundResource(R.drawable.yellow);
            option4.setBackgroundResource(R.drawable.purple);
            rightView.setTextColor(getResources().getColor(R.color.white));
            rightView.setBackgroundResource(R.drawable.green1);
            wrongView.setTextColor(getResources().getColor(R.color.white));
            wrongView.setBackgroundResource(R.drawable.red1);
        }
        // Clearing the flag makes the next tap the first, scoring tap of this round. Colors and
        // enabled state are reset because a wrong tap turns its option text black and a correct
        // tap disables all four options.
        this.answeredFlag = 0;
        this.attempts++;
        this.option1.setTextColor(Color.WHITE);
        this.option2.setTextColor(Color.WHITE);
        this.option3.setTextColor(Color.WHITE);
        this.option4.setTextColor(Color.WHITE);

        this.option1.setEnabled(true);
        this.option2.setEnabled(true);
        this.option3.setEnabled(true);
        this.option4.setEnabled(true);
        Random random = new Random();
         // Exponent is 1 to 4 at every level; the base is 1 to 7, 1 to 14 or 1 to 20 for
         // difficulty 0, 1 or 2. The largest result is 20 ^ 4 = 160000, well inside int range.
         if (GameSettings.difficulty == 0) {
                 firstOperand = random.nextInt(7) + 1;
                secondOperand = random.nextInt(4) + 1;
             System.out.print("valu..n1.."+firstOperand);
                 System.out.print("valu..n2.."+secondOperand);
             } else if (GameSettings.difficulty == 1) {
                 firstOperand = random.nextInt(14) + 1;
                 secondOperand = random.nextInt(4) + 1;
             } else if (GameSettings.difficulty == 2) {
                 firstOperand = random.nextInt(20) + 1;
                 secondOperand = random.nextInt(4) + 1;
             }
        System.out.print("valu..n1.."+firstOperand);
             System.out.print("valu..n2.."+secondOperand);
        // For example, base 3 and exponent 2 give correctValue 9.
        int correctValue = power(firstOperand, secondOperand);

        // The four lists stay parallel: each gets one entry per round, in the same order.
        this.n1Values.add("" + firstOperand);
        this.n2Values.add("" + secondOperand);
        this.expressions.add(firstOperand + " ^ " + secondOperand);
        this.answers.add("" + correctValue);

        // Wrong options are picked from the values just above the correct answer
        ArrayList randomList = new ArrayList();
        // Each level fills the list with correctValue + 1 up to correctValue + 50, so for 9 it
        // holds 10 to 59. Every candidate is larger than the answer, so no wrong option can equal
        // it.
        if (GameSettings.difficulty == 0) {
            for (int i = 1; i <= 50; i++) {
                randomList.add(Integer.valueOf(correctValue + i));
            }
        } else if (GameSettings.difficulty == 1) {
            for (int i = 1; i <= 50; i++) {
                randomList.add(Integer.valueOf(correctValue + i));
            }
        } else if (GameSettings.difficulty == 2) {
            for (int i = 1; i <= 50; i++) {
                randomList.add(Integer.valueOf(correctValue + i));
            }
        }

        // After shuffling, the first four values become opt1 to opt4. Because the candidates are
        // distinct, the wrong options on screen never repeat one another.
        Collections.shuffle(randomList);
        int opt1 = (((Integer) randomList.get(0)).intValue() != correctValue) ? ((Integer) randomList.get(0)).intValue() : (correctValue + 2);
        int opt2 = (((Integer) randomList.get(1)).intValue() != correctValue) ? ((Integer) randomList.get(1)).intValue() : (correctValue + 2);
        int opt3 = (((Integer) randomList.get(2)).intValue() != correctValue) ? ((Integer) randomList.get(2)).intValue() : (correctValue + 2);
        int opt4 = (((Integer) randomList.get(3)).intValue() != correctValue) ? ((Integer) randomList.get(3)).intValue() : (correctValue + 2);

        correctAnswer = Integer.toString(correctValue);

        // The correct answer goes to option view answerPosition + 1. For position 0 and answer 9,
        // option1 shows 9, option3 shows opt1, option2 opt2 and option4 opt3. Each branch fills
        // the other three views with three of opt1 to opt4.
        answerPosition = randomBelow(4);
        int position = answerPosition;
        if (position == 0) {
            this.option1.setText(correctAnswer);
            this.option3.setText(Integer.toString(opt1));
            this.option2.setText(Integer.toString(opt2));
            this.option4.setText(Integer.toString(opt3));
        }
        if (answerPosition == 1) {
            this.option2.setText(correctAnswer);
            this.option3.setText(Integer.toString(opt1));
            this.option1.setText(Integer.toString(opt4));
            this.option4.setText(Integer.toString(opt3));
        }
        if (answerPosition == 2) {
            this.option3.setText(correctAnswer);
            this.option1.setText(Integer.toString(opt4));
            this.option2.setText(Integer.toString(opt2));
            this.option4.setText(Integer.toString(opt3));
        }
        if (answerPosition == 3) {
            this.option4.setText(correctAnswer);
            this.option3.setText(Integer.toString(opt1));
            this.option2.setText(Integer.toString(opt2));
            this.option1.setText(Integer.toString(opt4));
        }
        // The answer slot shows "?" until the round is solved; the score views are refreshed here
        // so they show the totals from earlier rounds.
        this.n1Text.setText(Integer.toString(firstOperand));
        this.n2Text.setText(Integer.toString(secondOperand));
        this.answerText.setText("?");
        this.rightView.setText(Integer.toString(this.rightCount));
        this.wrongView.setText(Integer.toString(this.wrongCount));
        this.questionNumberView.setText(Integer.toString(this.attempts));
    }

    /**
     * Looks up every view, applies the bundled font, wires the four options and the back icon to
     * onClick, loads the flip animation and reads the saved difficulty. It must run before the
     * first nextQuestion.
     */
    public final void initViews() {
        backgroundLayout = (LinearLayout) findViewById(R.id.bg_back);
        this.rightView = (TextView) findViewById(R.id.right1);
        Typeface robotoBold = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        this.rightView.setTypeface(robotoBold);
        this.wrongView = (TextView) findViewById(R.id.wrong1);
        this.wrongView.setTypeface(robotoBold);
        this.questionNumberView = (TextView) findViewById(R.id.qno);
        this.questionNumberView.setTypeface(robotoBold);
        this.questionText = (TextView) findViewById(R.id.question);
        this.questionText.setTypeface(robotoBold);
        // Shows the round total next to the running question number, as in "/10" when
        // GameSettings.questionCount is 10.
        this.questionText.setText("/" + GameSettings.questionCount);
        this.n1Text = (TextView) findViewById(R.id.n1);
        this.n1Text.setTypeface(robotoBold);
        this.n2Text = (TextView) findViewById(R.id.n2);
        this.n2Text.setTypeface(robotoBold);
        this.answerText = (TextView) findViewById(R.id.ans);
        this.answerText.setTypeface(robotoBold);
        this.option1 = (TextView) findViewById(R.id.opt1);
        this.option1.setOnClickListener(this);
        this.option1.setTypeface(robotoBold);
        this.option2 = (TextView) findViewById(R.id.opt2);
        this.option2.setOnClickListener(this);
        this.option2.setTypeface(robotoBold);
        this.option3 = (TextView) findViewById(R.id.opt3);
        this.option3.setOnClickListener(this);
        this.option3.setTypeface(robotoBold);
        this.option4 = (TextView) findViewById(R.id.opt4);
        this.option4.setOnClickListener(this);
        this.option4.setTypeface(robotoBold);
        this.equalsText = (TextView) findViewById(R.id.eql);
        this.equalsText.setTypeface(robotoBold);
        this.backButton = (ImageView) findViewById(R.id.bck);
        this.backButton.setOnClickListener(this);
        mainLayout = (LinearLayout) findViewById(R.id.l1);
        int[] colors = getResources().getIntArray(R.array.androidcolors);
        int randomColor = colors[new Random().nextInt(colors.length)];
        if (GameSettings.nightMode) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
        } else {
            mainLayout.setBackgroundColor(randomColor);
        }
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // prefs is created here only if no other code has set it; saveResult relies on it being
        // set later.
        if (this.prefs == null) {
            this.prefs = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        }
        // Overwrites the global difficulty with the value saved for this game, so every round of
        // this session uses it.
        GameSettings.difficulty = this.prefs.getSettingExponential(this);
        initAd();
    }
    /**
     * Shows the top banner when ConfigManager allows banners and removes its layout space
     * otherwise.
     */
    public final void initAd() {
        topAdLayout = (RelativeLayout) findViewById(R.id.adViewTop);
        // Show banner if config allows
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, topAdLayout);
        } else {
            topAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Work happens only in the ad-closed callback, so scores are saved and the result screen
     * opened after the full-screen ad is dismissed.
     */
    public void goToResult() {
        // Load splash ad, then navigate to result screen
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int position) {
                if (resultSaved) {
                    return;
                }
                // The flag is set before any work, so a second close callback returns at once
                // instead of adding this session's counts to the stats again.
                resultSaved = true;
                String rightScore = Integer.toString(rightCount);
                String wrongScore = Integer.toString(wrongCount);
                
                saveResult();
                
                // Save all answer data to QuizState
                store.setChoices(n1Values);
                store.setLabels(n2Values);
                store.setOptions(expressions);
                store.setQuestions(answers);
                store.setHints(answeredOptions);
                store.setFlags(answerResults);
                store.setMuted(true);
                
                // The result screen gets the right and wrong counts as strings and the key
                // "EXPONENTIAL_GAME_3" under KEY_ACTIVITY.
                nextIntent = new Intent(ExponentialGame3Activity.this, ResultActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("right", rightScore);
                bundle.putString("wrong", wrongScore);
                bundle.putString("KEY_ACTIVITY", "EXPONENTIAL_GAME_3");
                nextIntent.putExtras(bundle);
                // This activity is finished before the result screen starts, so going back from
                // the result does not return to a game that has ended.
                finish();
                startActivity(nextIntent);
            }
        });
    }

   /**
    * Slides the drawer 2000 pixels to the right over one second and plays sound 10. The toggle
    * button is disabled while the slide runs, so a second tap cannot start another animation; at
    * the end the drawer is set to GONE and the button is enabled again.
    */
   public void hideDrawer() {
        Animation slideToRight = new TranslateAnimation(0.0f, 2000, 0, 0);
        slideToRight.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(slideToRight);
        SoundPlayer.play(10, 1.0f);

        slideToRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }
        });
    }

    /**
     * The toggle button checks the drawer's visibility to pick hideDrawer or showDrawer; the
     * drawer is visible after showDrawer and gone after hideDrawer finishes.
     */
    public final void initDrawer() {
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
        // The drawer content is a DrawFragment whose close callback runs hideDrawer. An exception
        // while creating or committing it is caught and dropped, so onCreate continues.
        try {
            DrawFragment drawerFragment = new DrawFragment(new DrawFragment.DrawerCloseListener() {
                @Override
                public void onClose() {
                    hideDrawer();
                }
            });
            getSupportFragmentManager().beginTransaction().replace(R.id.container, drawerFragment).commit();

        } catch (Exception e) {
        }

    }

    /**
     * Mirror of hideDrawer: the drawer is made visible first so the slide from 2000 pixels to 0
     * can be drawn, and the toggle button stays disabled until the slide ends.
     */
    public final void showDrawer() {
        Animation slideToLeft = new TranslateAnimation(2000, 0, 0, 0);
        slideToLeft.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(slideToLeft);
        SoundPlayer.play(10, 1.0f);
        slideToLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(true);
            }
        });
    }


    /**
     * Multiplies base by itself exp times, starting at 1, so exp 0 gives 1 and power(3, 2) gives 1
     * * 3 * 3 = 9. A negative exp also gives 1, because the loop never runs.
     */
    public final int power(int base, int exp) {
        int result = 1;
        for (int i = 0; i < exp; i++) {
            result *= base;
        }
        return result;
    }

    /**
     * Plays the short pop animation on whichever view was tapped, including the back icon.
     */
    public final void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * Every tap plays the pop animation first. While rounds remain, the back icon leaves the game
     * and each option either ends the round (correct) or marks itself red (wrong).
     */
    @Override
    public void onClick(View x) {
        animateClicked(x);
        // Once answeredCount reaches GameSettings.questionCount, any tap, including the back
        // icon, only schedules the result screen after 500 ms.
        if (answeredCount != GameSettings.questionCount) {
            // The four option branches repeat one pattern. A correct tap always raises
            // answeredCount, but rightCount only if it was the round's first tap, then turns the
            // option green, disables all four and after 500 ms shows the next round or, after the
            // last one, goToResult. A wrong tap raises wrongCount only as the first tap, and turns
            // that option red with black text while the others stay enabled.
            int viewId = x.getId();
            if (viewId == R.id.bck) {
                    // Sound 1 marks the back icon, sound 2 a correct option and sound 3 a wrong
                    // one.
                    SoundPlayer.play(1, 1.0f);
                    onBackPressed();
                    return;
            } else if (viewId == R.id.opt1) {
                    if (option1.getText().toString().equals(correctAnswer)) {
                        answeredCount++;
                        // Example: in a round where option2 is tapped wrong and then option1
                        // right, the first tap adds 1 to wrongCount and records option2's value
                        // with false; this tap still solves the round but adds nothing to
                        // rightCount.
                        if (answeredFlag == 0) {
                            answeredFlag++;
                            rightCount++;
                            answeredOptions.add(option1.getText().toString().trim());
                            answerResults.add(true);
                        }
                        option1.setBackgroundResource(R.drawable.green);
                        SoundPlayer.play(2, 1.0f);
                        // Disabling the options until nextQuestion re-enables them stops more
                        // option taps from scoring during the 500 ms pause.
                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                           public void run() {
                               // answeredCount was already raised, so the last correct tap makes
                               // it equal questionCount and leads to goToResult instead of a new
                               // round.
                               if (answeredCount != GameSettings.questionCount) {
                                   nextQuestion();
                                   return;
                               }
                               // The score views are refreshed before leaving because
                               // nextQuestion, which normally updates them, does not run after the
                               // last round.
                               rightView.setText(Integer.toString(rightCount));
                                wrongView.setText(Integer.toString(wrongCount));
                                goToResult();
                            }
                        }, 500);
                        return;
                    }
                    if (answeredFlag == 0) {
                        answeredFlag++;
                        wrongCount++;
                        answeredOptions.add(option1.getText().toString().trim());
                        answerResults.add(false);
                    }
                    option1.setBackgroundResource(R.drawable.red);
                    option1.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1.0f);
                    return;
            } else if (viewId == R.id.opt2) {
                    if (option2.getText().toString().equals(correctAnswer)) {
                        answeredCount++;
                        if (answeredFlag == 0) {
                            answeredFlag++;
                            rightCount++;
                            answeredOptions.add(option2.getText().toString().trim());
                            answerResults.add(true);
                        }
                        option2.setBackgroundResource(R.drawable.green);
                        SoundPlayer.play(2, 1.0f);
                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                if (answeredCount != GameSettings.questionCount) {
                                    nextQuestion();
                                    return;
                                }
                                rightView.setText(Integer.toString(rightCount));
                                wrongView.setText(Integer.toString(wrongCount));
                                goToResult();
                            }
                        }, 500);
                        return;
                    }
                    if (answeredFlag == 0) {
                        answeredFlag++;
                        wrongCount++;
                        answeredOptions.add(option2.getText().toString().trim());
                        answerResults.add(false);
                    }
                    option2.setBackgroundResource(R.drawable.red);
                    option2.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1.0f);
                    return;
            } else if (viewId == R.id.opt3) {
                    if (option3.getText().toString().equals(correctAnswer)) {
                        answeredCount++;
                        if (answeredFlag == 0) {
                            answeredFlag++;
                            rightCount++;
                            answeredOptions.add(option3.getText().toString().trim());
                            answerResults.add(true);
                        }
                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);
                        option3.setBackgroundResource(R.drawable.green);
                        SoundPlayer.play(2, 1.0f);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                if (answeredCount != GameSettings.questionCount) {
                                    nextQuestion();
                                    return;
                                }
                                rightView.setText(Integer.toString(rightCount));
                                wrongView.setText(Integer.toString(wrongCount));
                                goToResult();
                            }
                        }, 500);
                        return;
                    }
                    if (answeredFlag == 0) {
                        answeredFlag++;
                        wrongCount++;
                        answeredOptions.add(option3.getText().toString().trim());
                        answerResults.add(false);
                    }
                    option3.setBackgroundResource(R.drawable.red);
                    option3.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1.0f);
                    return;
            } else if (viewId == R.id.opt4) {
                    if (option4.getText().toString().equals(correctAnswer)) {
                        answeredCount++;
                        if (answeredFlag == 0) {
                            answeredFlag++;
                            rightCount++;
                            answeredOptions.add(option4.getText().toString().trim());
                            answerResults.add(true);
                        }
                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);
                        option4.setBackgroundResource(R.drawable.green);
                        SoundPlayer.play(2, 1.0f);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                if (answeredCount != GameSettings.questionCount) {
                                    nextQuestion();
                                    return;
                                }
                                rightView.setText(Integer.toString(rightCount));
                                wrongView.setText(Integer.toString(wrongCount));
                                goToResult();
                            }
                        }, 500);
                        return;
                    }
                    if (answeredFlag == 0) {
                        answeredFlag++;
                        wrongCount++;
                        answeredOptions.add(option4.getText().toString().trim());
                        answerResults.add(false);
                    }
                    option4.setBackgroundResource(R.drawable.red);
                    option4.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1.0f);
                    return;
            } else {
                    return;
            }
        } else {
            // After the last round every tap, including the back icon, schedules another
            // goToResult call; resultSaved keeps the save and navigation to one run.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    goToResult();
                }
            }, 500);
        }
    }

   /**
    * Does not call the superclass: the activity finishes only after the full-screen ad closes, and
    * then the main menu is opened.
    */
   @Override
   public void onBackPressed() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int position) {
                finish();
                startActivity(new Intent(ExponentialGame3Activity.this, MainMenuActivity.class));
            }
        });
    }

    /**
     * Adds this session's counts to the stats row for today's date (formatted as yyyy-MM-dd), game
     * id 9, the current difficulty, the user profile and the value 4. The same five values are
     * used to find the row and to write it.
     */
    public final void saveResult() {
        String input = "yyyy-MM-dd"; 
        String currentDate = new SimpleDateFormat(input).format(new Date());

        // If a row exists, the stored totals are added to this session's: 5 right stored plus 3
        // now gives 8. Otherwise a new row is inserted with only this session's counts.
        if (hasRecord(currentDate, 9, GameSettings.difficulty, this.prefs.getUserProfile(this), 4)) {
            this.database.updateGameStat(9, 
                    this.prefs.getUserProfile(this),
                    GameSettings.difficulty,
                    loadCorrectCount(currentDate, 9, GameSettings.difficulty, this.prefs.getUserProfile(this), 4) + this.rightCount,
                    loadWrongCount(currentDate, 9, GameSettings.difficulty, this.prefs.getUserProfile(this), 4) + this.wrongCount,
                    currentDate, 
                    4);
        } else {
            this.database.insertGameStat(9, 
                    this.prefs.getUserProfile(this),
                    GameSettings.difficulty,
                    this.rightCount,
                    this.wrongCount,
                    currentDate,
                    4, 
                    4);
        }
    }
    
    /**
     * Scans every stored row, reading column 0 as game id, 1 as profile, 2 as difficulty, 5 as
     * date and 6 as the last key value, and returns true at the first full match. The cursor is
     * closed on both return paths.
     */
    public final boolean hasRecord(String date, int gameId, int difficulty, int profileId, int dimension) {
        Cursor cursor = this.database.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId && 
                cursor.getString(5).equals(date) && 
                cursor.getInt(2) == difficulty && 
                cursor.getInt(1) == profileId && 
                cursor.getInt(6) == dimension) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    /**
     * Uses the same match as hasRecord and returns column 3 of the last matching row, or 0 if no
     * row matches.
     */
    public final int loadCorrectCount(String date, int gameId, int difficulty, int profileId, int dimension) {
        Cursor cursor = this.database.getAllGameStats();
        int val = 0;
        int myIndex = 3;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId && 
                    cursor.getString(5).equals(date) && 
                    cursor.getInt(2) == difficulty && 
                    cursor.getInt(1) == profileId && 
                    cursor.getInt(1) == profileId && 
                    cursor.getInt(6) == dimension) {
                val = cursor.getInt(myIndex);
            }
        }
        cursor.close();
        return val;
    }

    /**
     * Same scan as loadCorrectCount but reads column 4; it returns 0 when no row matches.
     */
    public final int loadWrongCount(String date, int gameId, int difficulty, int profileId, int dimension) {
        Cursor cursor = this.database.getAllGameStats();
        int val = 0;
        int myIndex = 4;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId && 
                    cursor.getString(5).equals(date) && 
                    cursor.getInt(2) == difficulty && 
                    cursor.getInt(1) == profileId && 
                    cursor.getInt(1) == profileId && 
                    cursor.getInt(6) == dimension) {
                val = cursor.getInt(myIndex);
            }
        }
        cursor.close();
        return val;
    }
    
    /**
     * topAdLayout was set by initAd during onCreate, which always runs before onResume, so it is
     * available here. The banner is hidden again whenever banners are turned off in the config.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is applied again on every resume, after the window has had its focus
        // back.
        AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled(ExponentialGame3Activity.this)){
            topAdLayout.setVisibility(View.GONE);
        }
    }
}
