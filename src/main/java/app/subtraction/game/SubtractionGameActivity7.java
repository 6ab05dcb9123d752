/*
 * Runs a timed true-or-false subtraction quiz: each question shows a larger-minus-smaller problem
 * with a proposed answer that is either the real difference or the difference plus 2 to 6, and the
 * player taps opt1 to accept it or opt2 to reject it. generateQuestion builds the problem and
 * starts the ten-tick countdown in startTimer. onClick scores the first tap, and a correct tap
 * moves on after 400 ms; a countdown that reaches its tenth tick counts an untouched question as
 * wrong and moves on after 500 ms. Both paths call openResultScreen once questionIndex reaches
 * GameSettings.questionCount, which saves today's totals, fills the shared QuizState and opens
 * ResultActivity2. The static handler and the single timer field are cleared at most transitions,
 * so delayed work from one question does not land in the next.
 */
package app.subtraction.game;

import appresources.main.R;

import app.game.data.StatsDatabase;
import app.result.LanguageSettingActivity;
import app.result.ResultActivity2;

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
import java.util.Timer;
import java.util.TimerTask;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * The activity is its own click listener, so both answer options, the back button and the settings
 * button all go through the single onClick below, which tells them apart by view id.
 */
public class SubtractionGameActivity7 extends AppCompatActivity implements OnClickListener {
    RelativeLayout adLayout;

    /**
     * Score and per-question state for the current round. difference holds the true result of the
     * shown problem and correctAnswer holds the value actually displayed, so a question is a
     * "true" one exactly when the two are equal.
     */
    int rightCount = 0, wrongCount = 0, questionIndex = 0,
            difference = 0, number2 = 0, number1 = 0, correctAnswer = 0;
    /**
     * Countdown timing in milliseconds, set by generateQuestion from the difficulty: the first
     * bullet fills after initialDelay and each later one after period, so at 1000/1000 the tenth
     * tick lands ten seconds after the start.
     */
    int initialDelay, period;
    String operator;
    Intent intent;
    TextView option1Text, option2Text, equalsText, signText, rightCountText,
            wrongCountText, questionNumberText, number1Text,
            number2Text, answerText, questionText;
    ConstraintLayout gameLayout;
    LinearLayout backLayout, settingLayout;
    LinearLayout option1Layout, option2Layout;
    Animation flipAnimation;

    ImageView backButton, image1, image2, image3, image4,
            image5, image6, image7, image8,
            image9, image10, settingButton;

    /**
     * answerState is 0 until the first tap on the current question and non-zero after it, which
     * stops later taps or the timeout from scoring the same question twice; bulletIndex counts how
     * many of the ten bullets have been filled.
     */
    int correctClicks = 0, answerState, bulletIndex = 0;

    /**
     * Only one countdown Timer is kept; every path that starts or stops the countdown cancels this
     * field first.
     */
    private Timer timer;
    /**
     * Static handler on the main looper for the delayed steps (700 ms first start, 400 ms and 500
     * ms advances); removeCallbacksAndMessages(null) on it drops every pending step at once.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());


    public PrefsStore prefsStore;
    public StatsDatabase statsDatabase;

    public QuizState quizState;

    /**
     * Parallel per-question logs, one entry added to each by generateQuestion, handed to QuizState
     * when the round ends.
     */
    private ArrayList<String> firstOperands;
    private ArrayList<String> secondOperands;
    private ArrayList<String> expressions;
    private ArrayList<String> results;
    private ArrayList<String> answers;
    /**
     * Holds at most one entry per question: true or false from the first tap, or false added by
     * the timeout when no tap came.
     */
    private ArrayList<Boolean> answerResults;

    /**
     * Sets up a full-screen portrait window, binds the views and fonts, loads the saved difficulty
     * and starts the first question before the banner is loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before content is set, which is why it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_subtraction_game6);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        statsDatabase = new StatsDatabase(this);

        quizState = QuizState.getInstance();
        // Clears the shared QuizState singleton so results from an earlier round do not carry into
        // this one.
        quizState.reset();
        firstOperands = new ArrayList<String>();
        secondOperands = new ArrayList<String>();
        expressions = new ArrayList<String>();
        results = new ArrayList<String>();
        answers = new ArrayList<String>();
        answerResults = new ArrayList<Boolean>();

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        Typeface custom_font2 = Typeface.createFromAsset(this.getAssets(), LanguageSettingActivity.fontPath);
        backLayout = findViewById(R.id.bg_back);
        settingLayout = findViewById(R.id.bg_setting);
        rightCountText = findViewById(R.id.right1);

        rightCountText.setTypeface(custom_font);
        wrongCountText = findViewById(R.id.wrong1);
        wrongCountText.setTypeface(custom_font);

        questionNumberText = findViewById(R.id.qno);
        questionNumberText.setTypeface(custom_font);
        signText = findViewById(R.id.sgn);
        signText.setTypeface(custom_font);
        equalsText = findViewById(R.id.eql);
        equalsText.setTypeface(custom_font);
        questionText = findViewById(R.id.question);
        questionText.setTypeface(custom_font);
        // Shows the total as "/N" next to the running question number, so the pair reads like
        // "3/10".
        questionText.setText("/" + GameSettings.questionCount);
        number1Text = findViewById(R.id.n1);
        number1Text.setTypeface(custom_font);
        number2Text = findViewById(R.id.n2);
        number2Text.setTypeface(custom_font);
        answerText = findViewById(R.id.ans);
        answerText.setTypeface(custom_font);
        // Keeps the existing paint flags and ORs in the underline, so the proposed answer is
        // underlined without losing other text styling.
        answerText.setPaintFlags(answerText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        option1Text = findViewById(R.id.opt11);
        option2Text = findViewById(R.id.opt21);
        option1Layout = findViewById(R.id.opt1);
        option1Layout.setOnClickListener(this);
        option1Text.setTypeface(custom_font2);
        option2Layout = findViewById(R.id.opt2);
        option2Layout.setOnClickListener(this);
        option2Text.setTypeface(custom_font2);
        backButton = findViewById(R.id.bck);
        backButton.setOnClickListener(this);
        settingButton = findViewById(R.id.setting);
        settingButton.setOnClickListener(this);
        gameLayout = findViewById(R.id.ls6);
        image1 = findViewById(R.id.i1);
        image2 = findViewById(R.id.i2);
        image3 = findViewById(R.id.i3);
        image4 = findViewById(R.id.i4);
        image5 = findViewById(R.id.i5);
        image6 = findViewById(R.id.i6);
        image7 = findViewById(R.id.i7);
        image8 = findViewById(R.id.i8);
        image9 = findViewById(R.id.i9);
        image10 = findViewById(R.id.i10);
        flipAnimation = AnimationUtils.loadAnimation(SubtractionGameActivity7.this, R.anim.flip);
        System.out.println("Addition4call");
        // The store is opened with the subtraction-specific preference names, and its saved
        // setting becomes GameSettings.difficulty on the next line.
        if (prefsStore == null) {
            prefsStore = new PrefsStore("pref_name_save_setting_subtraction", "pref_key_save_setting_subtraction");
        }

        GameSettings.difficulty = prefsStore.getSettingSubtraction(this);
        // The difficulty must be loaded before this call because generateQuestion picks operand
        // ranges and timer speed from it.
        generateQuestion();
        if (GameSettings.customRange) {
            settingButton.setImageResource(R.drawable.setting_check);
        } else {
            settingButton.setImageResource(R.drawable.setting_u);
        }
        loadBanner();
    }

    /**
     * Resets the bullets and colours, draws two operands for the current mode, shows the problem
     * with one proposed answer, logs it, and starts the countdown; any exception leaves the screen
     * through onBackPressed.
     */
    public void generateQuestion() {
        try {
            // The countdown restarts from zero for every question, and clearing the handler drops
            // any advance or start still pending from the previous one.
            bulletIndex = 0;
            handler.removeCallbacksAndMessages(null);
            if (GameSettings.nightMode) {
                image1.setBackgroundResource(R.drawable.bullet);
                image2.setBackgroundResource(R.drawable.bullet);
                image3.setBackgroundResource(R.drawable.bullet);
                image4.setBackgroundResource(R.drawable.bullet);
                image5.setBackgroundResource(R.drawable.bullet);
                image6.setBackgroundResource(R.drawable.bullet);
                image7.setBackgroundResource(R.drawable.bullet);
                image8.setBackgroundResource(R.drawable.bullet);
                image9.setBackgroundResource(R.drawable.bullet);
                image10.setBackgroundResource(R.drawable.bullet);
            } else {
                image1.setBackgroundResource(R.drawable.bullet_select);
                image2.setBackgroundResource(R.drawable.bullet_select);
                image3.setBackgroundResource(R.drawable.bullet_select);
                image4.setBackgroundResource(R.drawable.bullet_select);
                image5.setBackgroundResource(R.drawable.bullet_select);
                image6.setBackgroundResource(R.drawable.bullet_select);
                image7.setBackgroundResource(R.drawable.bullet_select);
                image8.setBackgroundResource(R.drawable.bullet_select);
                image9.setBackgroundResource(R.drawable.bullet_select);
                image10.setBackgroundResource(R.drawable.bullet_select);
            }
            // Each new question replays the flip animation on the whole game area.
            gameLayout.startAnimation(flipAnimation);
            int[] androidcolor = getResources().getIntArray(R.array.androidcolors);
            // In day mode the background gets a random colour from the androidcolors array; night
            // mode ignores it and uses dark grey.
            int randomAndroidColor = androidcolor[new Random().nextInt(androidcolor.length)];
            if (GameSettings.nightMode) {
                // Setting some color to background
                gameLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
                backLayout.setBackgroundResource(R.drawable.night_back_bg);
                settingLayout.setBackgroundResource(R.drawable.night_game_level);
                option1Layout.setBackgroundResource(R.drawable.night_option);
                option2Layout.setBackgroundResource(R.drawable.night_option);
                rightCountText.setTextColor(getResources().getColor(R.color.white));
                rightCountText.setBackgroundResource(R.drawable.night_point_green);
                wrongCountText.setTextColor(getResources().getColor(R.color.white));
                wrongCountText.setBackgroundResource(R.drawable.night_points_red);

            } else {
                // Setting some color to background
                gameLayout.setBackgroundColor(randomAndroidColor);
                backLayout.setBackgroundResource(R.drawable.layout_bg_add);
                settingLayout.setBackgroundResource(R.drawable.bg_timer);
                option1Layout.setBackgroundResource(R.drawable.blue);
                option2Layout.setBackgroundResource(R.drawable.blue);
                rightCountText.setTextColor(getResources().getColor(R.color.white));
                rightCountText.setBackgroundResource(R.drawable.green1);
                wrongCountText.setTextColor(getResources().getColor(R.color.white));
                wrongCountText.setBackgroundResource(R.drawable.red1);

            }
            // Marks the new question as unanswered so the first tap or the timeout can score it.
            answerState = 0;
            questionIndex++;
            option1Text.setTextColor(Color.WHITE);
            option2Text.setTextColor(Color.WHITE);
            // Both options are re-enabled here because a correct tap disables them until the next
            // question.
            option1Layout.setEnabled(true);
            option2Layout.setEnabled(true);
            Random random = new Random();
            int maxNumber = 9;
            int minNumber = 1;
            int maxDiff = 5;
            // Custom mode uses the range from the settings dialog and always the 1000 ms pace,
            // whatever the difficulty.
            if (GameSettings.customRange) {
                initialDelay = 1000;
                period = 1000;
                // nextInt(max - min) + min gives min up to max - 1, so with min 10 and max 50 each
                // operand falls in 10..49.
                number1 = random.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin;
                number2 = random.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin;
                maxNumber = GameSettings.customMax;
                minNumber = GameSettings.customMin;
                new StringBuilder().append("min: ").append(minNumber).append(" max: ").append(maxNumber);
            } else {
                // easy
                if (GameSettings.difficulty == 0) {
                    // Easy: nextInt(10) + 1 gives operands from 1 to 10, with one bullet per
                    // second.
                    maxNumber = 10;
                    minNumber = 1;
                    initialDelay = 1000;
                    period = 1000;
                    maxDiff = 5;
                    number1 = random.nextInt(maxNumber) + minNumber;
                    number2 = random.nextInt(maxNumber) + minNumber;

                }
                // medium
                else if (GameSettings.difficulty == 1) {
                    // Medium: nextInt(30) + 1 gives operands from 1 to 30, with bullets every 800
                    // ms.
                    maxNumber = 30;
                    minNumber = 1;
                    initialDelay = 800;
                    period = 800;
                    maxDiff = 5;
                    number1 = random.nextInt(maxNumber) + minNumber;
                    number2 = random.nextInt(maxNumber) + minNumber;
                }
                // hard
                else if (GameSettings.difficulty == 2) {
                    // Hard: nextInt(999 + 1 - 50) + 50, that is nextInt(950) + 50, gives operands
                    // from 50 to 999 at the 800 ms pace.
                    maxNumber = 999;
                    minNumber = 50;
                    initialDelay = 800;
                    period = 800;
                    maxDiff = 5;
                    number1 = random.nextInt(maxNumber + 1 - minNumber) + minNumber;
                    number2 = random.nextInt(maxNumber + 1 - minNumber) + minNumber;
                }


            }
            // Offset for the wrong proposal: nextInt(5) + 2 is 2..6, so a wrong answer never
            // equals the true difference.
            int option1 = random.nextInt(maxDiff) + 2;
            // Generate the subtraction question, larger number first
            if (number1 > number2) {
                difference = number1 - number2;
                number1Text.setText(Integer.toString(number1));
                number2Text.setText(Integer.toString(number2));

                firstOperands.add("" + number1);
                secondOperands.add("" + number2);
                operator = "-";
                expressions.add(number1 + " - " + number2);
                results.add("" + difference);
            } else {
                // Example: number1 = 4 and number2 = 9 give difference 5; the text fields are
                // swapped so the screen reads 9 - 4, and the logs record "9", "4" and "9 - 4".
                difference = number2 - number1;
                number2Text.setText(Integer.toString(number1));
                number1Text.setText(Integer.toString(number2));
                firstOperands.add("" + number2);
                secondOperands.add("" + number1);
                operator = "-";
                expressions.add(number2 + " - " + number1);
                results.add("" + difference);
            }
            // Show either the true difference or a wrong one
            ArrayList<Integer> options = new ArrayList<Integer>();

            // Two candidates, the true difference and the difference plus the offset. After
            // shuffling, whichever lands first is shown, so each appears with equal chance. With
            // difference 5 and offset 3 the screen shows either 5 or 8.
            options.add(difference);
            options.add(difference + option1);

            Collections.shuffle(options);
            correctAnswer = options.get(0);
            answerText.setText(Integer.toString(correctAnswer));
            answers.add("" + correctAnswer);
            // Re-applies sticky immersive mode on every question so the navigation bar stays
            // hidden during play.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            rightCountText.setText(Integer.toString(rightCount));
            wrongCountText.setText(Integer.toString(wrongCount));
            questionNumberText.setText(Integer.toString(questionIndex));
            System.out.print("Addition4call");
            // The first question waits 700 ms before the countdown starts, which gives the flip
            // animation time; later questions start at once.
            if (questionIndex == 1) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startTimer(bulletIndex);
                    }
                }, 700);
            } else {
                startTimer(bulletIndex);

            }


        } catch (Exception err) {
            // Any failure while building a question leaves the game the same way the back button
            // does.
            this.onBackPressed();
        }
    }

    /**
     * Opens the custom-range dialog. The countdown is stopped while it is open, Close resumes it,
     * and OK applies the checkbox and starts a fresh round.
     */
    private void showSettingsDialog() {
        // Stopping the timer freezes bulletIndex where it is, so Close can resume the countdown
        // from the same bullet.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        // The dialog is a square nine tenths of the screen width wide: with a 1080 px wide
        // display, 1080 - 120 gives 960 px on each side.
        int maxDialogWidth = (int) (displayWidth - ((int) displayWidth / 9));
        Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // The window is made non-focusable while it is shown so that showing it does not bring the
        // system bars back; the flag is cleared after show() so the dialog can take input.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        dialog.setContentView(R.layout.dialog_customize1);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = maxDialogWidth;
        layoutParams.height = maxDialogWidth;
        layoutParams.gravity = Gravity.CENTER;

        ConstraintLayout parent = dialog.findViewById(R.id.parent);
        parent.setLayoutParams(layoutParams);
        CheckBox checkBoxCustomize = dialog.findViewById(R.id.ch_custom);
        SeekBar seekBarMin = dialog.findViewById(R.id.seek_min);
        SeekBar seekBarMax = dialog.findViewById(R.id.seek_max);

        TextView txtMin = dialog.findViewById(R.id.val_min);
        TextView txtMax = dialog.findViewById(R.id.val_max);

        ImageView Close = dialog.findViewById(R.id.close);
        Button buttonOK = dialog.findViewById(R.id.ok);
        TextView titleMin = dialog.findViewById(R.id.title_min);
        TextView titleMax = dialog.findViewById(R.id.title_max);
        TextView txtCustomRange = dialog.findViewById(R.id.txt_custom);
        txtCustomRange.setTypeface(custom_font);
        titleMin.setTypeface(custom_font);
        titleMax.setTypeface(custom_font);
        buttonOK.setTypeface(custom_font);
        txtMax.setTypeface(custom_font);
        txtMin.setTypeface(custom_font);
        // With custom range off, the range controls are dimmed to half alpha and disabled,
        // matching what the checkbox listener does when it is turned off.
        if (!GameSettings.customRange) {
            seekBarMin.setAlpha(0.5f);
            seekBarMax.setAlpha(0.5f);
            txtMin.setAlpha(0.5f);
            txtMax.setAlpha(0.5f);
            titleMin.setAlpha(0.5f);
            titleMax.setAlpha(0.5f);
            seekBarMin.setEnabled(false);
            seekBarMax.setEnabled(false);
            txtMin.setEnabled(false);
            txtMax.setEnabled(false);
        }
        if (GameSettings.nightMode) {
            parent.setBackgroundResource(R.drawable.night_home);
            buttonOK.setBackgroundResource(R.drawable.night_btn);
        } else {
            parent.setBackgroundResource(R.drawable.subtraction);
            buttonOK.setBackgroundResource(R.drawable.btn_bg5);
        }
        // A one-element array lets the anonymous listener change the pending checkbox state, since
        // Java lambdas and inner classes can only capture effectively final locals;
        // GameSettings.customRange changes only when OK is pressed.
        final boolean[] checkStates = {GameSettings.customRange};
        checkBoxCustomize.setChecked(GameSettings.customRange);
        // The seek bars work in steps of ten, so a stored maximum of 50 is shown as progress 5.
        seekBarMax.setProgress(GameSettings.customMax / 10);
        seekBarMin.setProgress(GameSettings.customMin / 10);
        txtMax.setText(String.valueOf(GameSettings.customMax));
        txtMin.setText(String.valueOf(GameSettings.customMin));
        checkBoxCustomize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.playSound(1, 1.0f);
                if (checkStates[0]) {
                    checkStates[0] = false;
                    seekBarMin.setAlpha(0.5f);
                    seekBarMax.setAlpha(0.5f);
                    txtMin.setAlpha(0.5f);
                    txtMax.setAlpha(0.5f);
                    titleMin.setAlpha(0.5f);
                    titleMax.setAlpha(0.5f);
                    seekBarMin.setEnabled(false);
                    seekBarMax.setEnabled(false);
                    txtMin.setEnabled(false);
                    txtMax.setEnabled(false);
                } else {
                    checkStates[0] = true;
                    seekBarMin.setAlpha(1.0f);
                    seekBarMax.setAlpha(1.0f);
                    txtMin.setAlpha(1.0f);
                    txtMax.setAlpha(1.0f);
                    titleMin.setAlpha(1.0f);
                    titleMax.setAlpha(1.0f);
                    seekBarMin.setEnabled(true);
                    seekBarMax.setEnabled(true);
                    txtMin.setEnabled(true);
                    txtMax.setEnabled(true);
                }
                checkBoxCustomize.setChecked(checkStates[0]);
            }
        });
        seekBarMax.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each move writes straight into GameSettings, so range changes stay in effect
                // even when the dialog is closed with Close instead of OK.
                GameSettings.customMax = progress * 10;
                txtMax.setText(String.valueOf(GameSettings.customMax));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the maximum is dropped to progress 2 or below it is set back to 2, so the
                // maximum is at least 20; a minimum at or above the maximum is then reset to
                // progress 1, which is 10.
                if (seekBar.getProgress() <= 2) {
                    seekBarMax.setProgress(2);
                }
                if (GameSettings.customMin >= GameSettings.customMax) {
                    seekBarMin.setProgress(1);
                }
            }
        });
        seekBarMin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                GameSettings.customMin = progress * 10;
                txtMin.setText(String.valueOf(GameSettings.customMin));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The minimum is kept at progress 1 or more, which is 10, and is reset to 1 when
                // released at or above the current maximum.
                if (seekBar.getProgress() <= 1) {
                    seekBar.setProgress(1);
                }
                if (GameSettings.customMin >= GameSettings.customMax) {
                    seekBar.setProgress(1);
                }
            }
        });
        // Close keeps the round as it is: it resumes the countdown from the saved bullet and only
        // refreshes the settings icon.
        Close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClicked(v);
                SoundPlayer.playSound(1, 1.0f);
                dialog.dismiss();
                startTimer(bulletIndex);
                if (GameSettings.customRange) {
                    settingButton.setImageResource(R.drawable.setting_check);
                } else {
                    settingButton.setImageResource(R.drawable.setting_u);
                }
            }
        });
        // OK applies the checkbox state and starts a new round: the counters, question number,
        // QuizState and all per-question logs are reset before generateQuestion draws question 1
        // under the new settings.
        buttonOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClicked(v);
                SoundPlayer.playSound(1, 1.0f);
                // The checkbox choice reaches GameSettings only here, so it must be set before
                // generateQuestion reads customRange.
                GameSettings.customRange = checkStates[0];
                rightCount = 0;
                wrongCount = 0;
                correctClicks = 0;
                answerState = 0;
                questionIndex = 0;
                questionNumberText.setText(String.valueOf(0));
                rightCountText.setText(String.valueOf(rightCount));
                wrongCountText.setText(String.valueOf(wrongCount));
                dialog.dismiss();
                quizState.reset();
                firstOperands = new ArrayList<String>();
                secondOperands = new ArrayList<String>();
                expressions = new ArrayList<String>();
                results = new ArrayList<String>();
                answers = new ArrayList<String>();
                answerResults = new ArrayList<Boolean>();
                generateQuestion();
                if (GameSettings.customRange) {
                    settingButton.setImageResource(R.drawable.setting_check);
                } else {
                    settingButton.setImageResource(R.drawable.setting_u);
                }
            }
        });
        dialog.show();
        // Clearing the flag after show() gives the dialog focus back once it is on screen in
        // immersive mode.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Scans every stats row and returns the right-answer count (column 3) of the row matching the
     * date, game type, difficulty, user and operation, or 0 when none matches.
     */
    private int getRightCount(String date, int gameType, int difficulty, int users, int operation) {
        int points = 0;
        Cursor res = statsDatabase.getAllGameStats();
        while (res.moveToNext()) {
            // Columns read here: 0 game type, 1 user, 2 difficulty, 5 date as text, 6 operation.
            if (res.getInt(0) == gameType && res.getString(5).equals(date)
                    && res.getInt(2) == difficulty && res.getInt(1) == users && res.getInt(1) == users &&
                    res.getInt(6) == operation) {
                // The loop does not stop at a match, so when several rows match, the last one read
                // wins.
                points = res.getInt(3);
            }
        }
        res.close();
        return points;
    }

    /**
     * Ends the round: cancels every pending delayed step and the countdown, then shows a
     * full-screen ad; everything else waits until the ad is closed.
     */
    public void openResultScreen() {
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // All the saving and navigation happens in onAdClosed, so the stats write and the result
        // screen depend on this callback running.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int resultCode) {
                String rightText = Integer.toString(rightCount);
                String wrongText = Integer.toString(wrongCount);
                // Today's stats are written before the result screen opens, using the final
                // rightCount and wrongCount.
                saveDailyStats();
                // The per-question logs go into the shared QuizState singleton under its own
                // setter names, and setFinished(true) marks the round as complete for the reader
                // on the next screen.
                quizState.setChoices(firstOperands);
                quizState.setLabels(secondOperands);
                quizState.setMessage(operator);
                quizState.setOptions(expressions);
                quizState.setQuestions(results);
                quizState.setHints(answers);
                quizState.setFlags(answerResults);
                quizState.setFinished(true);
                // The game is finished before the result screen starts, so pressing back there
                // does not return to a finished round.
                finish();
                intent = new Intent(SubtractionGameActivity7.this, ResultActivity2.class);
                Bundle extras = new Bundle();
                extras.putString("right", rightText);
                extras.putString("wrong", wrongText);
                // The result screen gets the two totals as strings plus a key naming which game it
                // came from.
                extras.putString("KEY_ACTIVITY", "SUBTRACTION_GAME_6");
                intent.putExtras(extras);
                startActivity(intent);
            }
        });

    }

    /**
     * Same scan as getRightCount, but it returns the wrong-answer count from column 4 of the last
     * matching row, or 0 when none matches.
     */
    private int getWrongCount(String date, int gameType, int difficulty, int users, int operation) {
        int points = 0;
        Cursor res = statsDatabase.getAllGameStats();
        while (res.moveToNext()) {
            if (res.getInt(0) == gameType && res.getString(5).equals(date)
                    && res.getInt(2) == difficulty && res.getInt(1) == users && res.getInt(1) == users && res.getInt(6) == operation) {
                points = res.getInt(4);
            }
        }
        res.close();
        return points;
    }


    /**
     * Returns true on the first row whose game type, date, difficulty, user and operation all
     * match, and false after reading the whole cursor without a match.
     */
    private boolean hasGameStat(String date, int gameType, int difficulty, int users, int operation) {

        Cursor res = statsDatabase.getAllGameStats();
        while (res.moveToNext()) {
            if (res.getInt(0) == gameType && res.getString(5).equals(date)
                    && res.getInt(2) == difficulty && res.getInt(1) == users
                    && res.getInt(6) == operation) {
                // The cursor is closed on the early return too, so neither path leaves it open.
                res.close();
                return true;
            }

        }
        res.close();
        return false;
    }

    /**
     * Shows the top banner when the remote config allows it and otherwise removes the layout, so
     * it takes no space.
     */
    private void loadBanner() {
        adLayout = (RelativeLayout) findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adLayout);
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds this round's tallies to the stats row for today, this user and this difficulty,
     * creating the row when there is none yet.
     */
    private void saveDailyStats() {
        // The date is stored as text like 2024-03-07, so rows are matched by exact string
        // comparison with this format.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = dateFormatter.format(new Date());
        // Rows for this game are keyed by game type 4 and operation 1, together with the date,
        // difficulty and user profile.
        if (hasGameStat(currentDate, 4, GameSettings.difficulty, prefsStore.getUserProfile(this), 1)) {
            // The new totals are the stored values plus this round: 12 right and 3 wrong already
            // saved, plus 8 and 2 now, are written back as 20 and 5.
            statsDatabase.updateGameStat(4,
                    prefsStore.getUserProfile(this),
                    GameSettings.difficulty,
                    getRightCount(currentDate, 4, GameSettings.difficulty, prefsStore.getUserProfile(this), 1) + rightCount,
                    getWrongCount(currentDate, 4, GameSettings.difficulty, prefsStore.getUserProfile(this), 1) + wrongCount,
                    currentDate,
                    1);
        } else {
            // The first round of the day inserts a fresh row holding this round's counts as they
            // are.
            statsDatabase.insertGameStat(4,
                    prefsStore.getUserProfile(this),
                    GameSettings.difficulty,
                    rightCount,
                    wrongCount,
                    currentDate,
                    1,
                    5);
        }

    }

    /**
     * Starts or resumes the ten-bullet countdown from index, so a paused countdown continues from
     * where it stopped; on the tenth tick it counts an untouched question as wrong and moves on.
     */
    public void startTimer(int index) {

        // A zero or negative delay or period is raised to 1 ms before scheduling.
        if (Integer.valueOf(initialDelay) <= 0)
            initialDelay = 1;
        if (Integer.valueOf(period) <= 0)
            period = 1;
        // Set the bullet index
        bulletIndex = index;
        // Any running countdown is cancelled first, so only the new one advances bulletIndex.
        if (timer != null) {
            timer.cancel();
        }
        // The timer
        timer = new Timer();
        // TimerTask runs on a background thread, so each tick is posted to the UI thread with
        // runOnUiThread before views or counters are touched.
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // bulletIndex counts ticks from the index passed in, so resuming at 4
                        // makes the next tick fill bullet 5.
                        bulletIndex++;

                        // Bullets fill from image10 down to image1, one per tick, each with the
                        // tick sound.
                        if (bulletIndex == 1) {
                            image10.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.playSound(4, 1.0f);
                        }
                        if (bulletIndex == 2) {
                            image9.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.playSound(4, 1.0f);
                        }
                        if (bulletIndex == 3) {
                            image8.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.playSound(4, 1.0f);
                        }
                        if (bulletIndex == 4) {
                            image7.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.playSound(4, 1.0f);
                        }
                        if (bulletIndex == 5) {
                            image6.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.playSound(4, 1.0f);
                        }
                        if (bulletIndex == 6) {
                            image5.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.playSound(4, 1.0f);
                        }
                        if (bulletIndex == 7) {
                            image4.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.playSound(4, 1.0f);
                        }
                        if (bulletIndex == 8) {
                            image3.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.playSound(4, 1.0f);
                        }
                        if (bulletIndex == 9) {
                            image2.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.playSound(4, 1.0f);
                        }
                        // The tenth tick is the timeout: at 1000 ms pacing it comes ten seconds
                        // after the countdown starts.
                        if (bulletIndex == 10) {
                            image1.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.playSound(4, 1.0f);

                            // Stop the timer and process the next question after half a second
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            // A 500 ms pause leaves the last bullet and timeout sound visible
                            // before the round moves on.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SoundPlayer.playSound(3, 1.0f);
                                    // A question already counted by a tap is not counted
                                    // again, whether the tap was right or wrong.
                                    if(answerState == 0){
                                        wrongCount++;
                                        answerResults.add(false);
                                    }
                                    // When the last question times out the round ends; otherwise
                                    // the next question is drawn.
                                    if (questionIndex >= GameSettings.questionCount) {
                                        openResultScreen();
                                    } else {
                                        generateQuestion();
                                    }
                                }
                            }, 500);
                        }
                    }


                });
            }
        }, initialDelay, period);
    }

    // Stops the timer, shows the full-screen ad and then returns to SubtractionActivity
    @Override
    public void onBackPressed() {

        // Leaving drops every pending delayed step and stops the countdown, so nothing fires into
        // the next screen while the ad is up.
        handler.removeCallbacksAndMessages(null);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Navigation back to SubtractionActivity waits for the full-screen ad to close; the game
        // is finished first.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int resultCode) {
                finish();
                intent = new Intent(SubtractionGameActivity7.this, SubtractionActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Handles the two answer options, back and settings. opt1 is the right tap when the shown
     * answer equals the true difference, and opt2 is the right tap when it differs; only the first
     * tap on a question changes the score.
     */
    @Override
    public void onClick(View v) {
        animateClicked(v);

        // When the question counter stands one past the configured total, any tap opens
        // SubtractionActivity instead of being handled as a click.
        if (questionIndex == GameSettings.questionCount + 1) {
            intent = new Intent(SubtractionGameActivity7.this, SubtractionActivity.class);
            startActivity(intent);
            return;
        }
        // Respond to the click event according to different options
        int id = v.getId();
        if (id == R.id.bck) {
            SoundPlayer.playSound(1, 1.0f);
            onBackPressed();
        } else if (id == R.id.opt1) {

            // opt1 and a true proposal: the tap is right and the option turns green.
            if (correctAnswer == difference) {
                correctClicks++;
                option1Layout.setBackgroundResource(R.drawable.green);
                SoundPlayer.playSound(2, 1.0f);
                // Scores only the first tap, so a player who first tapped opt2 wrongly and then
                // opt1 keeps the wrong mark.
                if (answerState == 0) {
                    answerState++;
                    rightCount++;
                    answerResults.add(true);
                }
                // Both options are disabled after a right tap so the question cannot be answered
                // again during the 400 ms delay.
                option1Layout.setEnabled(false);
                option2Layout.setEnabled(false);

                rightCountText.setText(Integer.toString(rightCount));
                wrongCountText.setText(Integer.toString(wrongCount));
                questionNumberText.setText(Integer.toString(questionIndex));


                // Stop the timer and process the next question after a short delay
                handler.removeCallbacksAndMessages(null);
                // After 400 ms either the next question is drawn or, at the last question, the
                // results open. With questionCount 10, questionIndex 9 advances and 10 ends the
                // round.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (questionIndex <= GameSettings.questionCount - 1) {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            handler.removeCallbacksAndMessages(null);
                            // Process the next question
                            generateQuestion();
                        } else {
                            openResultScreen();
                        }
                    }
                }, 400);

            } else {
                // opt1 and a false proposal: the first tap counts as wrong, but the options stay
                // enabled and the countdown keeps running, so the question ends by a later right
                // tap or by the timeout.
                if (answerState == 0) {
                    answerState++;
                    wrongCount++;
                    answerResults.add(false);
                }
                rightCountText.setText(Integer.toString(rightCount));
                wrongCountText.setText(Integer.toString(wrongCount));
                questionNumberText.setText(Integer.toString(questionIndex));
                option1Layout.setBackgroundResource(R.drawable.red);
                option1Text.setTextColor(Color.BLACK);
                SoundPlayer.playSound(3, 1.0f);
            }
        } else if (id == R.id.opt2) {

            // opt2 and a true proposal: the tap is wrong and is scored only if it is the first tap
            // on the question; the options stay enabled.
            if (correctAnswer == difference) {
                if (answerState == 0) {
                    answerState++;
                    wrongCount++;
                    answerResults.add(false);
                }
                option2Layout.setBackgroundResource(R.drawable.red);
                option2Text.setTextColor(Color.BLACK);
                SoundPlayer.playSound(3, 1.0f);
                rightCountText.setText(Integer.toString(rightCount));
                wrongCountText.setText(Integer.toString(wrongCount));
                questionNumberText.setText(Integer.toString(questionIndex));

            } else {
                // opt2 and a false proposal: the tap is right and the option turns green.
                option2Layout.setBackgroundResource(R.drawable.green);
                SoundPlayer.playSound(2, 1.0f);
                if (answerState == 0) {
                    answerState++;
                    rightCount++;
                    answerResults.add(true);
                }
                correctClicks++;
                if (answerState == 0) {
                    answerState++;
                    rightCount++;
                }
                option1Layout.setEnabled(false);
                option2Layout.setEnabled(false);

                rightCountText.setText(Integer.toString(rightCount));
                wrongCountText.setText(Integer.toString(wrongCount));
                questionNumberText.setText(Integer.toString(questionIndex));

                // Stop the timer and process the next question after a short delay
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same end check as the opt1 path: questionIndex above questionCount - 1
                        // means the last question has been answered.
                        if (questionIndex > GameSettings.questionCount - 1) {
                            openResultScreen();
                        } else {
                            // Stop the current timer
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            handler.removeCallbacksAndMessages(null);
                            // Process the next question
                            generateQuestion();
                        }
                    }
                }, 400);
            }
        } else if (id == R.id.setting) {
            // Opening settings stops the countdown inside showSettingsDialog.
            SoundPlayer.playSound(1, 1.0f);
            showSettingsDialog();
        }

    }

    /**
     * The countdown stops whenever the activity leaves the foreground; bulletIndex keeps its value
     * for the resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Restores immersive mode and, once the activity has been paused at least once, resumes the
     * countdown from the saved bullet.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // The banner is hidden again if the remote config now disables it.
        if (!ConfigManager.isBannerEnabled(this)) {
            adLayout.setVisibility(View.GONE);
        }
        // On the first resume after onCreate this is false, so the countdown started by
        // generateQuestion is not started a second time.
        if (paused) {
            startTimer(bulletIndex);
        }
    }

    /**
     * Set by onPause and read by onResume to tell a return from the background apart from the
     * first launch.
     */
    private boolean paused = false;

    /**
     * Plays a short pop animation on the tapped view as click feedback.
     */
    public void animateClicked(View v) {
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(myAnim);
    }

}
