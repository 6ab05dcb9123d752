/*
 * Runs a timed arithmetic game: each level generates nine random equations, lays their answers out
 * as a 3x3 grid of tappable tiles, and shows the equations one at a time for the player to match.
 * Control flows from onCreate through resetGame and showCountdown into generateQuestions and
 * buildGrid, then alternates animateQuestionIn, taps handled by checkAns, and animateQuestionOut
 * until the list is used up; then the level and score rise and the countdown starts again. A
 * java.util.Timer darkens one of ten bullet icons every three seconds, and reaching ten opens a
 * five-second dialog that restarts the activity. Fields such as questionIndex, bulletCount, score,
 * paused and canAnswer are shared between these callbacks, and the best score is saved through
 * PrefsStore on restart, level end and back navigation.
 */
package app.equations;

import core.res.R;

import app.main.BaseActivity;

import app.jalravia.equations.MainMenuActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import model.Question;

import sound.SoundPlayer;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * Acts as its own click listener for the back, pause and play controls wired in initViews.
 */
public class FastCalculatorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Persists the best score; it is created in onCreate only if still null, and every save first
     * compares it with score so the stored value only rises.
     */
    public PrefsStore bestScore;
    /**
     * True while the bullet timer must not run: set by onPause, the pause button and back
     * navigation, cleared by the play button and onResume; animateQuestionIn skips starting the
     * timer while it is true.
     */
    public boolean paused;
    /**
     * Current level, starting at 1 in onCreate and raised after the last question of a level;
     * showCountdown displays it.
     */
    public int level;
    public LinearLayout gameLayout, pauseLayout, backLayout;
    public LinearLayout pauseBgLayout;
    public GridLayout gridLayout;
    public TextView equationView;
    public TextView levelCountView;
    public TextView levelTitleView;
    public TextView countView;
    public TextView scoreView;
    public ConstraintLayout readyLayout;

    public ImageView pauseButton, playButton;
    /**
     * Position in questions of the equation now on screen; reset to 0 by resetGame and advanced
     * only at the end of animateQuestionOut.
     */
    public int questionIndex;
    //add our questions to dynamic list
    public ArrayList<Question> questions = new ArrayList<>();
    /**
     * Number of bullets already darkened for the current question, 0 to 10; it is kept across
     * pauses so startBulletTimer can resume where it stopped.
     */
    public int bulletCount;
    /**
     * Background timer driving the bullets; every path that stops it cancels and nulls it, so a
     * later start never finds a stale instance.
     */
    public Timer timer;
    public int score;                              //declare int score

    /**
     * Countdown digit shown before a level; resetGame sets it to 3 and each scale animation lowers
     * it by one.
     */
    public int flashCount;
    /**
     * Gate for tile taps: blockAnswer clears it once a correct tile is tapped and allowAnswer sets
     * it after the next question has slid in, so taps during the slide-out are ignored.
     */
    public boolean canAnswer;
    /**
     * Main-thread handler; onBackPressed clears all pending callbacks and messages on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public RelativeLayout adLayout;
    public Typeface typeface;
    /**
     * wrongAnswered records whether the current question already cost a point, answeredCorrectly
     * stops the time-up dialog after a correct tap; both are reset each time a question finishes
     * sliding in.
     */
    public boolean wrongAnswered, answeredCorrectly, timeUpShown;
    public CountDownTimer countdownTimer; // Timer for countdown


    /**
     * Ten bullet icons; the timer darkens them from bullet10 down to bullet1, and applyColors
     * restores all of them.
     */
    public ImageView bullet1, bullet2, bullet3, bullet4, bullet5, bullet6, bullet7, bullet8, bullet9, bullet10;


    /**
     * Shows a short centered toast built from a custom layout; the OK button of the time-up dialog
     * uses it.
     */
    public void showCustomToast() {
        View layout = getLayoutInflater().inflate(R.layout.custom_toast, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Builds the time-up dialog, which back presses and outside taps cannot cancel; it ends only
     * by restarting the activity, either from the close icon or when its five-second countdown
     * runs out.
     */
    public void showTimeDialog() {

        Dialog dialogTimed;
        dialogTimed = new Dialog(FastCalculatorActivity.this, R.style.AlertDialogCustom);
        dialogTimed.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTimed.setCancelable(false);
        dialogTimed.setContentView(R.layout.game_time_dialog);
        LinearLayout dialog_bg = dialogTimed.findViewById(R.id.bg_dialog);
        LinearLayout ok_btn = dialogTimed.findViewById(R.id.ok);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);


        // Counts down 5000 ms in 1000 ms steps; onTick shows the whole seconds left, e.g. 3400 ms
        // remaining shows 3.
        countdownTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Update the counter TextView
                TextView counterTextView = dialogTimed.findViewById(R.id.counter);
                counterTextView.setText(String.valueOf(millisUntilFinished / 1000));

                ((ImageView) dialogTimed.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogTimed.dismiss();
                        restartActivity();
                    }
                });

                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCustomToast();
                    }
                });

            }

            // When time runs out the dialog closes itself and the game restarts, with the same ad
            // and best-score handling as the close icon.
            public void onFinish() {

                dialogTimed.dismiss();
                restartActivity();
            }
        };

        // Shown only if the current question was not answered and the activity is not already
        // closing; otherwise the countdown object is built but never started.
        if (!answeredCorrectly && !isFinishing()) {
            timeUpShown = false;
            if (GameSettings.nightMode) {
                dialog_bg.setBackgroundResource(R.drawable.night_option);
                ok_btn.setBackgroundResource(R.drawable.bg_wrong);
            } else {
                dialog_bg.setBackgroundResource(R.drawable.blue);
                ok_btn.setBackgroundResource(R.drawable.red1);
            }

            ok_btn.setAnimation(animation);

            dialogTimed.show();
            countdownTimer.start();

        }
    }

    /**
     * Stops both timers first so neither can fire into the finishing activity, then waits for the
     * full-screen ad to close before saving the best score and relaunching this activity, which
     * starts a fresh game at level 1 with score 0.
     */
    public void restartActivity() {
        if (countdownTimer != null) {
            countdownTimer.cancel(); // Cancel the countdown timer
            countdownTimer = null;
        }

        if (timer != null) {
            timer.cancel(); // Cancel the bullet timer
            timer = null;
        }

        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int adIndex) {
                if (score > bestScore.getBestScoreCalculator(FastCalculatorActivity.this))
                    bestScore.setBestScoreCalculator(FastCalculatorActivity.this, score);
                // finish is called before startActivity so the old instance is removed and only
                // the new game remains.
                Intent icall = new Intent(FastCalculatorActivity.this, FastCalculatorActivity.class);
                finish();
                startActivity(icall);
            }
        });
    }

    /**
     * Looks up every view and applies the bundled font; it must run before applyColors and
     * resetGame, which use these fields.
     */
    public final void initViews() {
        // Typeface from the font in assets
        typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        gameLayout = findViewById(R.id.l1);
        readyLayout = findViewById(R.id.lay_ready);
        pauseLayout = findViewById(R.id.pause_lay);
        pauseBgLayout = findViewById(R.id.bg_pause);
        backLayout = findViewById(R.id.bg_back);
        gridLayout = findViewById(R.id.grid);
        equationView = findViewById(R.id.equation);
        equationView.setTypeface(typeface);
        scoreView = findViewById(R.id.score);
        scoreView.setTypeface(typeface);
        pauseButton = findViewById(R.id.pause);
        playButton = findViewById(R.id.play);

        levelCountView = findViewById(R.id.level_count);
        levelCountView.setTypeface(typeface);
        levelTitleView = findViewById(R.id.txt_level);
        levelTitleView.setTypeface(typeface);
        countView = findViewById(R.id.count);
        countView.setTypeface(typeface);
        levelCountView.setTypeface(typeface);


        bullet1 = findViewById(R.id.i1);
        bullet2 = findViewById(R.id.i2);
        bullet3 = findViewById(R.id.i3);
        bullet4 = findViewById(R.id.i4);
        bullet5 = findViewById(R.id.i5);
        bullet6 = findViewById(R.id.i6);
        bullet7 = findViewById(R.id.i7);
        bullet8 = findViewById(R.id.i8);
        bullet9 = findViewById(R.id.i9);
        bullet10 = findViewById(R.id.i10);


        // Only the back area and the pause and play buttons go through this activity's onClick;
        // grid tiles get their own listeners in buildGrid.
        backLayout.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
    }

    /**
     * Recolors the screen for the next question, using fixed dark resources in night mode and
     * otherwise a random color from the androidcolors array for both the game and pause layouts.
     * Both branches also reset all ten bullet backgrounds, which is what refills the bullets after
     * the timer darkened them.
     */
    public void applyColors() {
        Resources res = getResources();
        int[] colors = res.getIntArray(R.array.androidcolors);
        // A new index is drawn on each call, so consecutive questions may share a color.
        int colorIndex = new Random().nextInt(colors.length);
        int color = colors[colorIndex];
        if (GameSettings.nightMode) {
            gameLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            pauseLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backLayout.setBackgroundResource(R.drawable.night_back_bg);
            equationView.setTextColor(getResources().getColor(R.color.white));
            scoreView.setBackgroundResource(R.drawable.night_top_game);
            pauseBgLayout.setBackgroundResource(R.drawable.night_game_level);
            bullet1.setBackgroundResource(R.drawable.bullet);
            bullet2.setBackgroundResource(R.drawable.bullet);
            bullet3.setBackgroundResource(R.drawable.bullet);
            bullet4.setBackgroundResource(R.drawable.bullet);
            bullet5.setBackgroundResource(R.drawable.bullet);
            bullet6.setBackgroundResource(R.drawable.bullet);
            bullet7.setBackgroundResource(R.drawable.bullet);
            bullet8.setBackgroundResource(R.drawable.bullet);
            bullet9.setBackgroundResource(R.drawable.bullet);
            bullet10.setBackgroundResource(R.drawable.bullet);
        } else {
            gameLayout.setBackgroundColor(color);
            pauseLayout.setBackgroundColor(color);
            backLayout.setBackgroundResource(R.drawable.layout_bg_add);
            equationView.setTextColor(getResources().getColor(R.color.white));
            scoreView.setBackgroundResource(R.drawable.newgamebutton);
            pauseBgLayout.setBackgroundResource(R.drawable.bg_timer);
            bullet1.setBackgroundResource(R.drawable.bullet_select);
            bullet2.setBackgroundResource(R.drawable.bullet_select);
            bullet3.setBackgroundResource(R.drawable.bullet_select);
            bullet4.setBackgroundResource(R.drawable.bullet_select);
            bullet5.setBackgroundResource(R.drawable.bullet_select);
            bullet6.setBackgroundResource(R.drawable.bullet_select);
            bullet7.setBackgroundResource(R.drawable.bullet_select);
            bullet8.setBackgroundResource(R.drawable.bullet_select);
            bullet9.setBackgroundResource(R.drawable.bullet_select);
            bullet10.setBackgroundResource(R.drawable.bullet_select);
        }
    }

    /**
     * Fills questions with gridSize squared random equations and their integer answers, e.g. 9 for
     * a 3x3 grid; the list is cleared first so each level starts with fresh questions, and each of
     * the four forms keeps its result non-negative.
     */
    public void generateQuestions(int gridSize) {
        questions.clear(); // Clear previous questions

        Random random = new Random();

        for (int i = 0; i < gridSize * gridSize; i++) {
            int equationType = random.nextInt(4); // One of the four equation forms

            if (equationType == 0) {
                // Randomly generate four numbers for equation 1
                int num1 = random.nextInt(99) + 1; // Random number between 1 and 99
                int num2 = random.nextInt(99) + 1; // Random number between 1 and 99
                int num3 = random.nextInt(9) + 1; // Random number between 1 and 9
                int num4 = random.nextInt(99) + 1; // Random number between 1 and 99

                // For 12, 30 and 2 this is (12 + 30) x 2 = 84.
                int sumParentheses = (num1 + num2) * num3;

                // A num4 above the bracket value is redrawn from 0 up to that value minus one,
                // e.g. 95 against 84 becomes 0 to 83, so the answer stays at least 1; the value is
                // at least 2 here, so nextInt never receives zero.
                if (num4 > sumParentheses) {
                    num4 = random.nextInt(sumParentheses);
                }

                String equation = "((" + num1 + " + " + num2 + ") x " + num3 + ") - " + num4;
                int operatorResult = sumParentheses - num4;

                questions.add(new Question(equation, operatorResult));
            } else if (equationType == 1) {
                // Randomly generate numbers for equation 2
                int num1 = random.nextInt(9) + 1; // Random number between 1 and 9
                int num2 = random.nextInt(9) + 1; // Random number between 1 and 9
                // Building the dividend as a product makes the division exact: for 6 and 7, 42 ÷ 6
                // = 7, and with num4 20 and operator1 3 the answer is (7 + 20) x 3 = 81.
                int num3 = num1 * num2; // num3 should be a multiple of num1
                int num4 = random.nextInt(99) + 1; // Random number between 1 and 99
                int operator1 = random.nextInt(9) + 1; // Random number between 1 and 9

                int divisionResult = num3 / num1;
                int sumInParentheses = divisionResult + num4;

                String equation = "((" + num3 + " \u00f7 " + num1 + ") + " + num4 + ") x " + operator1;
                int operatorResult = sumInParentheses * operator1;

                questions.add(new Question(equation, operatorResult));
            } else if (equationType == 2) {
                // Randomly generate four numbers for equation 3
                int num1 = random.nextInt(99) + 1; // Random number between 1 and 99
                int num2 = random.nextInt(99) + 1; // Random number between 1 and 99
                int num3 = random.nextInt(99) + 1; // Random number between 1 and 99
                int num4 = random.nextInt(99) + 1; // Random number between 1 and 99

                // Sum of three numbers from 1 to 99, so between 3 and 297.
                int sumParentheses = num1 + num2 + num3;

                // Same clamp as the first form: a num4 larger than the sum is redrawn from 0 up to
                // the sum minus one.
                if (num4 > sumParentheses) {
                    num4 = random.nextInt(sumParentheses);
                }

                String equation = "(" + num1 + " + " + num2 + " + " + num3 + ") - " + num4;
                int operatorResult = sumParentheses - num4;

                questions.add(new Question(equation, operatorResult));
            } else if (equationType == 3) {
                // Randomly generate four numbers for equation 4
                int num1 = random.nextInt(99) + 1; // Random number between 1 and 99
                int num2 = random.nextInt(99) + 1; // Random number between 1 and 99
                int num3 = random.nextInt(99) + 1; // Random number between 1 and 99

                int sumParentheses = num1 + num2;

                // Keeps the subtraction non-negative before multiplying, e.g. 10 + 15 with num3 40
                // redraws num3 from 0 to 24.
                if (num3 > sumParentheses) {
                    num3 = random.nextInt(sumParentheses);
                }

                int operator1 = random.nextInt(9) + 1; // Random number between 1 and 9

                String equation = "((" + num1 + " + " + num2 + ") - " + num3 + ") x " + operator1;
                // The largest possible answer here is (99 + 99 - 0) x 9 = 1782.
                int operatorResult = (sumParentheses - num3) * operator1;

                questions.add(new Question(equation, operatorResult));
            }
        }
    }


    //create this method to display level in between levels
    public void showCountdown() {
        // Each call plays one 1500 ms scale-up of the digit and calls itself again from the
        // animation end until flashCount reaches zero, e.g. 3, 2, 1; only then are questions
        // generated and the grid built.
        readyLayout.setVisibility(View.VISIBLE);
        //give it a text
        levelCountView.setText(String.valueOf(level));

        //scale animation
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.scale_up);
        animation.setDuration(1500);

        //start the animation to the text
        countView.startAnimation(animation);

        //count down, then build the grid and show the first question
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The digit is set when the animation starts, so each pass shows the value before
                // its decrement.
                countView.setText(String.valueOf(flashCount));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //repeat the animation until the count reaches 0
                flashCount--;
                // With flashCount starting at 3 the animation plays three times; the third end
                // drops it to 0 and takes the else branch.
                if (flashCount > 0) {

                    showCountdown();
                } else {
                    readyLayout.setVisibility(View.GONE);
                    // Questions must exist before buildGrid, which copies their answers into the
                    // tiles, and before animateQuestionIn, which reads
                    // questions.get(questionIndex).
                    generateQuestions(3);
                    buildGrid(3);
                    animateQuestionIn();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {


            }
        });

    }

    /**
     * Slides the current equation in from 2000 px to the right over 700 ms; the text is set when
     * the slide starts, while answering and the bullet timer are enabled only when it ends.
     */
    public void animateQuestionIn() {
        TranslateAnimation animation = new TranslateAnimation(2000, 0, 0, 0);
        animation.setDuration(700);
        equationView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                equationView.setVisibility(View.VISIBLE);
                equationView.setText(questions.get(questionIndex).getText());
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Clearing both flags here gives each question its own one-point penalty and its
                // own time-up check.
                answeredCorrectly = false;
                wrongAnswered = false;
                allowAnswer();

                // While paused the timer stays off, and the play button or onResume may start it
                // later from bulletCount.
                if (!paused) {
                    startBulletTimer(bulletCount);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Restarts the bullet timer from a given count: the count is stored in bulletCount, and a tick
     * every 3000 ms, the first after 3000 ms, raises it by one. From 0 the first bullet darkens
     * after 3 s and the tenth after 30 s; resuming from 4 darkens bullet6 on the next tick.
     */
    public void startBulletTimer(int seconds) {
        // Any running timer is cancelled first so two timers never advance bulletCount together.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        bulletCount = seconds;

        //Create a new timer object
        timer = new Timer();

        //Schedule this timer to fire events every 3 seconds.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so view and sound work is posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bulletCount++;
                        // Each count from 1 to 10 darkens one bullet, from bullet10 down to
                        // bullet1, and plays the same tick sound.
                        if (bulletCount == 1) {
                            bullet10.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1f);
                        }
                        if (bulletCount == 2) {
                            bullet9.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1f);
                        }
                        if (bulletCount == 3) {
                            bullet8.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1f);
                        }
                        if (bulletCount == 4) {
                            bullet7.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1f);
                        }
                        if (bulletCount == 5) {
                            bullet6.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1f);
                        }
                        if (bulletCount == 6) {
                            bullet5.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1f);
                        }
                        if (bulletCount == 7) {
                            bullet4.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1f);
                        }
                        if (bulletCount == 8) {
                            bullet3.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1f);
                        }
                        if (bulletCount == 9) {
                            bullet2.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1f);
                        }
                        if (bulletCount == 10) {
                            bullet1.setBackgroundResource(R.drawable.night_bullets);

                            SoundPlayer.play(4, 1f);

                            // At 10 the timer stops itself before the dialog opens, so no further
                            // tick follows.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            showTimeDialog();
                        }

                    }
                });
            }
        }, 3000L, 3000L);
    }

    /**
     * Shows the top banner when the remote config enables it and otherwise hides its space; it
     * needs the content view, so it runs after setContentView.
     */
    public final void setupAd() {
        adLayout = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this))
            AdManager.getInstance().showBanner(this, adLayout);
        else {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a level over from its first question with no bullets used and a three-step countdown;
     * score and level are left as they are.
     */
    public void resetGame() {
        questionIndex = 0;
        bulletCount = 0;
        flashCount = 3;
        showCountdown();
    }

    /**
     * Fills the grid with one tile per question, each showing that question's answer and sized
     * from the screen width: on a 1080 px wide screen with size 3 each cell is 360 px and the tile
     * is 360 - 24 = 336 px.
     */
    public void buildGrid(int gridSize) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        int buttonSize = width / gridSize;
        int buttonCount = gridSize * gridSize;

        gridLayout.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        gridLayout.setRowCount(gridSize);
        gridLayout.setColumnCount(gridSize);

        // Old tiles are removed first because the grid is rebuilt at the start of every level.
        gridLayout.removeAllViews();

        // One params object is shared by every container, so all cells get the same size.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        params.weight = 1.0f;

        // This local counter walks the freshly generated list in order and is separate from the
        // questionIndex field.
        int questionIndex = 0;

        for (int i = 0; i < buttonCount; i++) {
            LinearLayout containerLayout = new LinearLayout(this);
            containerLayout.setLayoutParams(params);
            containerLayout.setGravity(Gravity.CENTER);

            TextView tv = new TextView(this);
            if (GameSettings.nightMode) {
                tv.setBackgroundResource(R.drawable.night_btn);
            } else {
                tv.setBackgroundResource(R.drawable.btn_bg4);
            }

            tv.setText(String.valueOf(questions.get(questionIndex).getAnswer()));
            tv.setTextColor(getResources().getColor(R.color.white));
            tv.setTypeface(typeface);

            // Converts the dimension from pixels back to its density-independent value, because
            // setTextSize with one argument treats the number as scaled pixels.
            float textSize = getResources().getDimension(R.dimen.Textsize30)
                    / getResources().getDisplayMetrics().density;
            tv.setTextSize(textSize);

            tv.setGravity(Gravity.CENTER);

            int padding = buttonSize / 15;
            int maxSize = buttonSize - padding;
            tv.setHeight(maxSize);
            tv.setWidth(maxSize);

            // Taps reach checkAns only while canAnswer is true, that is after the current question
            // has fully slid in.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canAnswer) {
                        checkAns(v);
                    }
                }
            });

            // Add TextView to the container LinearLayout
            containerLayout.addView(tv);

            // Add the container LinearLayout to the GridLayout
            gridLayout.addView(containerLayout);

            questionIndex++;

        }

        // Shuffling after the tiles are filled makes the order in which equations are asked differ
        // from the tile layout, while each tile still holds one question's answer.
        Collections.shuffle(questions);
    }

    /**
     * Plays the correct-answer sound and slides the equation out to the left over 700 ms; when the
     * slide ends it either moves to the next question or closes the level.
     */
    public final void animateQuestionOut() {

        SoundPlayer.play(2, 1f);

        //create this translate animation since our question is moving
        TranslateAnimation animation2 = new TranslateAnimation(0, -2000, 0, 0);
        animation2.setDuration(700);
        equationView.startAnimation(animation2); //apply animation2 to our question
        animation2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation2) {

            }

            @Override
            public void onAnimationEnd(Animation animation2) {
                equationView.setVisibility(View.INVISIBLE);
                // Advancing here rather than in checkAns keeps questionIndex on the answered
                // equation until it has left the screen.
                questionIndex++;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // With nine questions, indexes 0 to 8 continue the level and reaching 9 ends it.
                if (questionIndex < questions.size()) {
                    // Each new question starts with a full set of bullets: the count goes to 0 and
                    // applyColors restores every bullet icon.
                    bulletCount = 0;
                    applyColors();
                    animateQuestionIn();

                } else {
                    // At level end the level goes up and the score doubles, e.g. 7 becomes 14, and
                    // it is saved if it beats the stored best before the next countdown.
                    level++;
                    score *= 2;
                    scoreView.setText(String.valueOf(score));
                    if (score > bestScore.getBestScoreCalculator(FastCalculatorActivity.this))
                        bestScore.setBestScoreCalculator(FastCalculatorActivity.this, score);
                    applyColors();
                    resetGame();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation2) {

            }
        });
    }

    /**
     * Reads the tapped tile's number and compares it with the answer of the question on screen;
     * only the numbers are compared, so any tile showing the same value is accepted.
     */
    public void checkAns(View v) {

        try {
            // If the tile text is not a plain integer, the NumberFormatException is caught and the
            // tap changes nothing.
            int answer = Integer.parseInt(((TextView) v).getText().toString().trim());

            if (answer == questions.get(questionIndex).getAnswer()) {
                // The answer is correct
                // Reset the background of all TextViews in the gridLayout
                for (int i = 0; i < gridLayout.getChildCount(); i++) {
                    LinearLayout containerLayout = (LinearLayout) gridLayout.getChildAt(i);
                    View tv = containerLayout.getChildAt(0);
                    if (GameSettings.nightMode) {
                        tv.setBackgroundResource(R.drawable.night_btn);
                    } else {
                        tv.setBackgroundResource(R.drawable.btn_bg4);
                    }
                }

                // A question answered after a mistake earns nothing, so each question moves the
                // score by at most one point either way.
                if (!wrongAnswered) {
                    score++;
                }
                answeredCorrectly = true;
                // The matched tile stays disabled and faded for the rest of the level, since the
                // grid is only rebuilt when a new level starts.
                v.setEnabled(false);
                v.setAlpha(0.3f);
                animateQuestionOut(); // Execute the animation immediately
                // Blocks further taps until animateQuestionIn enables them again for the next
                // question.
                blockAnswer();
            } else {
                // Incorrect answer
                SoundPlayer.play(3, 1f);

                // Only the first wrong tap of a question costs a point and the score never drops
                // below 0; later wrong taps only turn the tile red.
                if (!wrongAnswered) {
                    wrongAnswered = true;
                    if (score > 0) {
                        score--;
                    }
                }
                if (GameSettings.nightMode) {
                    v.setBackgroundResource(R.drawable.wrong_ans2);
                } else {
                    v.setBackgroundResource(R.drawable.bg_wrong);
                }
            }

            scoreView.setText(String.valueOf(score)); // Output the current score after checking the answer

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Saves the best score first because the ad and navigation below end this game.
        if (score > bestScore.getBestScoreCalculator(this))
            bestScore.setBestScoreCalculator(this, score);

        // Stops the bullet timer and pending handler work before the full-screen ad; once the ad
        // closes the activity finishes and the main menu opens.
        paused = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);

        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int adIndex) {
                FastCalculatorActivity.this.finish();
                startActivity(new Intent(FastCalculatorActivity.this, MainMenuActivity.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every control click plays a sound and a pop animation before dispatching by view id.
        SoundPlayer.play(1, 1f);
        animateClicked(v);

        int id = v.getId();
        if (id == R.id.bg_back) {
            onBackPressed();
        } else if (id == R.id.pause) {

            // Pausing keeps bulletCount, so the play button later resumes the timer from the same
            // bullet.
            v.setVisibility(View.INVISIBLE);
            pauseLayout.setVisibility(View.VISIBLE);
            paused = true;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }

        } else if (id == R.id.play) {
            // Play hides the overlay, brings back the pause button and restarts the timer from the
            // saved count.
            pauseLayout.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
            paused = false;
            startBulletTimer(bulletCount);
        }

    }


    /**
     * Plays a short pop-in animation on the clicked view.
     */
    public final void animateClicked(View v) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(animation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content view is set, so it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_fast_calculator);

        // Hides the system bars through ImmersionBar and sets sticky immersive flags so bars
        // swiped into view hide again.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );

        if (bestScore == null) {
            bestScore = new PrefsStore("pref_name", "pref_key");
        }

        // Fresh game state; canAnswer starts true, though no tile exists until the countdown ends.
        answeredCorrectly = false;
        level = 1;
        score = 0;
        wrongAnswered = false;
        timeUpShown = false;
        paused = false;
        canAnswer = true;


        // Order matters: views must exist before applyColors colors them and before resetGame
        // starts the countdown.
        initViews();
        applyColors();
        resetGame();
        setupAd();
    }

    @Override
    public void onPause() {
        // The timer is cancelled but bulletCount is kept, so resuming continues from the same
        // bullet.
        super.onPause();
        paused = true;

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // paused is set by onPause, the pause button and back navigation. Resuming restarts the
        // timer from the saved bullet count unless the pause overlay or level countdown is shown.
        if (paused && pauseLayout.getVisibility() != View.VISIBLE) {
            if (readyLayout.getVisibility() != View.VISIBLE) {
                startBulletTimer(bulletCount);
            }
            paused = false;
        }
        // Hides the banner on every resume when the remote config has it turned off.
        if (!ConfigManager.isBannerEnabled(this)) {
            adLayout.setVisibility(View.GONE);
        }

    }




    /**
     * Reopens tile taps; only animateQuestionIn calls it, once the slide-in ends.
     */
    public void allowAnswer() {
        canAnswer = true;
    }

    /**
     * Closes tile taps; only checkAns calls it, right after a correct answer.
     */
    public final void blockAnswer() {
        canAnswer = false;
    }
}
