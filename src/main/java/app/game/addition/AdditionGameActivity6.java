/*
 * Runs one addition quiz round on a single screen. nextQuestion draws two operands from the
 * difficulty level or the custom range, fills four option views with the sum and three
 * distractors, and appends the question to parallel lists. onClick scores only the first tap on
 * each question and moves on after a correct tap. Once the configured number of questions is done,
 * showResultScreen waits for a full-screen ad to close, adds the round's counts to today's row in
 * StatsDatabase, copies the lists into the QuizState singleton and opens ResultActivity2. A
 * settings dialog edits the custom range in the static GameSettings and restarts the round, and a
 * slide-in drawer hosts DrawFragment.
 */
package app.game.addition;

import mathquiz.app.R;

import app.game.data.StatsDatabase;
import app.result.ResultActivity2;
import app.game.ui.DrawFragment;

import app.prefs.PrefsStore;

import app.quizstats.QuizState;

import settings.GameSettings;

import sound.SoundPlayer;

import ads.mediation.EmptyFullScreenAdListener;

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

/**
 * Addition quiz screen: each question shows two numbers and four tappable options, one holding the
 * sum. Only the first tap on a question counts toward right or wrong, and the session ends after
 * GameSettings.questionCount correct answers.
 */
public class AdditionGameActivity6 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so one value is shared by every instance of this screen; pickRandomSlot writes it on
     * each question.
     */
    public static int correctSlot;
    /**
     * Index 0 to 3 of the option view that holds the sum for the current question; it is copied
     * from pickRandomSlot's return value.
     */
    public static int answerSlot;
    /**
     * Database holding per-day score rows, read by the find and has methods and written by
     * saveDailyScore.
     */
    public StatsDatabase scoreDb;
    public ImageView backButton, settingIcon;
    public Animation flipAnimation;
    public TextView questionView, num1View, num2View, answerView, opt1View, opt2View, opt3View, opt4View;
    public int firstNumber, secondNumber;
    /**
     * 0 until the first tap on the current question, then 1; nextQuestion sets it back to 0, so
     * later taps on the same question never change the right or wrong counts.
     */
    public int answeredFlag = 0;
    public String operator, correctAnswerText;
    public TextView signView, equalsView, rightCountView, wrongCountView, questionNoView;
    public LinearLayout backgroundLayout, questionLayout, settingLayout;
    /**
     * answeredCount rises once per question finished with a correct tap and ends the round when it
     * equals GameSettings.questionCount; questionNo is only the shown question number.
     */
    public int answeredCount = 0, questionNo = 0, rightCount = 0, wrongCount = 0;
    public RelativeLayout adContainer;
    /**
     * The four lists below grow by one entry per question in nextQuestion, so index i in each
     * refers to the same question.
     */
    public ArrayList<String> firstOperands;
    public ArrayList<String> secondOperands;
    public ArrayList<String> expressions;
    public ArrayList<String> sums;
    /**
     * First tapped option text and whether it was right, one entry per question, added only on the
     * first tap; after the last question they line up with the lists above.
     */
    public ArrayList<String> answeredTexts;
    public ArrayList<Boolean> answerResults;
    /**
     * QuizState singleton that carries the round's lists to the result screen; it is reset when
     * the screen is created and when settings restart the round.
     */
    public QuizState recordManager;
    public PrefsStore prefStore;
    public Intent resultIntent;
    /**
     * Set by the first ad-close callback in showResultScreen so later callbacks cannot save the
     * score twice or open a second result screen.
     */
    private boolean resultOpened = false;

    /**
     * Returns a uniform value from 0 to 3 and also stores it in the static correctSlot.
     */
    public static int pickRandomSlot() {
        correctSlot = new Random().nextInt(4);
        System.out.println("random--" + correctSlot);
        return correctSlot;
    }

    /**
     * Builds and shows the next question: it resets per-question state, draws the operands, builds
     * a distractor pool, places the sum in a random slot and refreshes the counters. It is called
     * from onCreate, from the settings OK button and 500 ms after each correct tap.
     */
    public void nextQuestion() {

        // The flip animation and theme are applied before the new text is set, and applyTheme also
        // picks a new random background colour in day mode.
        questionLayout.startAnimation(flipAnimation);
        applyTheme();
        answeredFlag = 0;
        questionNo++;
        // Wrong taps turn an option's text black, so all four are set back to white here.
        opt1View.setTextColor(Color.WHITE);
        opt2View.setTextColor(Color.WHITE);
        opt3View.setTextColor(Color.WHITE);
        opt4View.setTextColor(Color.WHITE);
        // A correct tap disables all four options; they are re-enabled only here, when the new
        // question is ready.
        opt1View.setEnabled(true);
        opt2View.setEnabled(true);
        opt3View.setEnabled(true);
        opt4View.setEnabled(true);
        Random random = new Random();

        if (GameSettings.customRange) {
            // nextInt needs a positive bound, so customMax must be above customMin; with min 10
            // and max 50, nextInt(40) gives 0 to 39 and each operand is 10 to 49, never the max
            // itself.
            firstNumber = random.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin;
            secondNumber = random.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin;
            new StringBuilder().append("min: ").append(GameSettings.customMin).append(" max: ").append(GameSettings.customMax);

        } else {
            if (GameSettings.difficulty == 0) {

                // Operands are 1 to 10, so sums run from 2 to 20.
                firstNumber = random.nextInt(10) + 1;
                secondNumber = random.nextInt(10) + 1;
                System.out.print("valu..n1.." + firstNumber);
                System.out.print("valu..n2.." + secondNumber);
            } else if (GameSettings.difficulty == 1) {
                // Operands are 1 to 30, so sums run from 2 to 60.
                firstNumber = random.nextInt(30) + 1;
                secondNumber = random.nextInt(30) + 1;
            } else if (GameSettings.difficulty == 2) {
                // Operands are 50 to 999, so sums run from 100 to 1998.
                firstNumber = random.nextInt(950) + 50;
                secondNumber = random.nextInt(950) + 50;
            }
        }

        System.out.print("valu..n1.." + firstNumber);
        System.out.print("valu..n2.." + secondNumber);
        int correctAnswer = firstNumber + secondNumber;
        // The same question is added to all four lists so they stay index-aligned; expressions
        // holds the text form such as "7 + 5", and sums holds "12".
        firstOperands.add(firstNumber + "");
        secondOperands.add(secondNumber + "");
        operator = "+";

        expressions.add(firstNumber + " + " + secondNumber);
        sums.add(correctAnswer + "");
        // Pool of candidate wrong answers; its contents depend on the mode, and the first four
        // entries after shuffling become the distractors.
        ArrayList<Integer> constants = new ArrayList<>();
        if (GameSettings.customRange) {

            // Candidates are sum+1 to sum+19, so none can equal the sum and every wrong option is
            // greater than the right one.
            for (int i = 1; i < 20; i++) {
                constants.add(correctAnswer + i);

            }
        } else {
            if (GameSettings.difficulty == 0) {


                // The pool 1 to 20 covers every possible sum here, so the sum itself can be drawn
                // and has to be replaced below.
                for (int i = 1; i < 21; i++) {
                    constants.add(new Integer(i));

                }

            } else if (GameSettings.difficulty == 1) {


                // The pool 1 to 59 covers nearly every sum from 2 to 60, so, as in easy mode, a
                // drawn value may equal the sum.
                for (int i = 1; i < 60; i++) {
                    constants.add(new Integer(i));

                }
            } else if (GameSettings.difficulty == 2) {


                // As in custom mode, candidates are sum+1 to sum+19 and can never match the sum.
                for (int i = 1; i < 20; i++) {
                    constants.add(correctAnswer + i);

                }

            }
        }

        // Example in easy mode: with sum 7 and a shuffled pool starting 3, 7, 12, 15, 9, the four
        // values become 3, 9, 12 and 15, because the 7 in place two is swapped for the fifth
        // entry.
        Collections.shuffle(constants);
        // A drawn value equal to the sum is replaced by the fifth pool entry, so no wrong option
        // shows the correct number and no two wrong options match.
        int constantValue1 = (constants.get(0) != correctAnswer) ? constants.get(0) : constants.get(4);
        int constantValue2 = (constants.get(1) != correctAnswer) ? constants.get(1) : constants.get(4);
        int constantValue3 = (constants.get(2) != correctAnswer) ? constants.get(2) : constants.get(4);
        int constantValue4 = (constants.get(3) != correctAnswer) ? constants.get(3) : constants.get(4);

        // onClick compares an option's trimmed text with this string, so the check is on text and
        // not on which view was tapped.
        String correctAnswer1 = Integer.toString(correctAnswer);

        correctAnswerText = correctAnswer1;

        // Slot 0 puts the sum in opt1 and distractors 1, 2, 3 in opt3, opt2, opt4; slot 1 uses 1,
        // 4, 3; slot 2 uses 4, 2, 3; slot 3 uses 1, 2, 4, so each layout shows three of the four
        // drawn values.
        answerSlot = pickRandomSlot();
        if (answerSlot == 0) {
            opt1View.setText(correctAnswer1);
            opt3View.setText(Integer.toString(constantValue1));
            opt2View.setText(Integer.toString(constantValue2));
            opt4View.setText(Integer.toString(constantValue3));


        }
        if (answerSlot == 1) {
            opt2View.setText(correctAnswer1);
            opt3View.setText(Integer.toString(constantValue1));
            opt1View.setText(Integer.toString(constantValue4));
            opt4View.setText(Integer.toString(constantValue3));


        }
        if (answerSlot == 2) {
            opt3View.setText(correctAnswer1);
            opt1View.setText(Integer.toString(constantValue4));
            opt2View.setText(Integer.toString(constantValue2));
            opt4View.setText(Integer.toString(constantValue3));

        }
        if (answerSlot == 3) {
            opt4View.setText(correctAnswer1);
            opt3View.setText(Integer.toString(constantValue1));
            opt2View.setText(Integer.toString(constantValue2));
            opt1View.setText(Integer.toString(constantValue4));

        }
        // The answer stays "?" while the question is open; the counters are redrawn here because
        // onClick changes the fields without updating the views, except on the last question.
        num1View.setText(Integer.toString(firstNumber));
        num2View.setText(Integer.toString(secondNumber));
        answerView.setText("?");
        rightCountView.setText(Integer.toString(rightCount));
        wrongCountView.setText(Integer.toString(wrongCount));
        questionNoView.setText(Integer.toString(questionNo));


    }

    /**
     * Shows a modal dialog for toggling the custom range and setting its bounds. The bound sliders
     * write GameSettings right away, while the custom flag is applied only by OK, which also
     * restarts the round.
     */
    public final void showSettingsDialog() {


        Typeface textViewTypeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        // The dialog is a square, eight ninths of the screen width; on a 1080-pixel-wide screen
        // this is 1080 - 120 = 960 pixels per side.
        int width = d.widthPixels;
        int size = width - (width / 9);

        final Dialog settingsDialog = new Dialog(this, R.style.AlertDialogCustom);


        // The no-title feature must be requested before setContentView.
        settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel turned off, back and outside taps do nothing, so only the close icon or OK
        // can dismiss the dialog.
        settingsDialog.setCancelable(false);
        // FLAG_NOT_FOCUSABLE is set while the dialog is shown so the system bars stay
        // hidden, and cleared at the end so the dialog can take input.
        settingsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        settingsDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        settingsDialog.setContentView(R.layout.dialog_customize1);

        // MATCH_PARENT is replaced by the square size below.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.width = size;
        params.height = size;
        params.gravity = Gravity.CENTER;
        // The root view gets the square size and is centred inside the dialog's frame.
        final ConstraintLayout parent = settingsDialog.findViewById(R.id.parent);
        parent.setLayoutParams(params);

        final CheckBox cbCustom = settingsDialog.findViewById(R.id.ch_custom);
        final SeekBar seekBarMax = settingsDialog.findViewById(R.id.seek_max);
        final SeekBar seekBarMin = settingsDialog.findViewById(R.id.seek_min);
        final TextView tvMinValue = settingsDialog.findViewById(R.id.val_min);
        final TextView tvMaxValue = settingsDialog.findViewById(R.id.val_max);
        final ImageView close = settingsDialog.findViewById(R.id.close);
        final Button btnOk = settingsDialog.findViewById(R.id.ok);
        final TextView titleMin = settingsDialog.findViewById(R.id.title_min);
        final TextView titleMax = settingsDialog.findViewById(R.id.title_max);
        final TextView customTxt = settingsDialog.findViewById(R.id.txt_custom);


        customTxt.setTypeface(textViewTypeface);
        titleMin.setTypeface(textViewTypeface);
        titleMax.setTypeface(textViewTypeface);
        btnOk.setTypeface(textViewTypeface);
        tvMaxValue.setTypeface(textViewTypeface);
        tvMinValue.setTypeface(textViewTypeface);

        // With the custom range off, the bound controls are dimmed to half alpha and disabled; the
        // checkbox listener below does the same when toggled off.
        if (!GameSettings.customRange) {
            seekBarMax.setAlpha(0.5f);
            seekBarMin.setAlpha(0.5f);
            tvMinValue.setAlpha(0.5f);
            tvMaxValue.setAlpha(0.5f);
            titleMin.setAlpha(0.5f);
            titleMax.setAlpha(0.5f);
            seekBarMax.setEnabled(false);
            seekBarMin.setEnabled(false);
            tvMinValue.setEnabled(false);
            tvMaxValue.setEnabled(false);
        }

        if (GameSettings.nightMode) {
            parent.setBackgroundResource(R.drawable.night_home);
            btnOk.setBackgroundResource(R.drawable.night_btn);
        } else {
            parent.setBackgroundResource(R.drawable.subtraction);
            btnOk.setBackgroundResource(R.drawable.btn_bg5);
        }

        // A one-element array holds the pending custom flag so the anonymous listeners can change
        // it; it is copied into GameSettings only when OK is pressed.
        final boolean[] ok = {GameSettings.customRange};
        cbCustom.setChecked(GameSettings.customRange);
        // Slider progress is the value divided by 10, so 50 shows as progress 5; the listeners are
        // attached only after this, so these calls do not write back to GameSettings.
        seekBarMax.setProgress(GameSettings.customMax / 10);
        seekBarMin.setProgress(GameSettings.customMin / 10);
        tvMaxValue.setText(String.valueOf(GameSettings.customMax));
        tvMinValue.setText(String.valueOf(GameSettings.customMin));
        // Flips the pending flag and dims or enables the bound controls to match; a sound plays on
        // every tap.
        cbCustom.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SoundPlayer.play(1, 1f);
                                            if (ok[0]) {
                                                ok[0] = false;
                                                seekBarMax.setAlpha(0.5f);
                                                seekBarMin.setAlpha(0.5f);
                                                tvMinValue.setAlpha(0.5f);
                                                tvMaxValue.setAlpha(0.5f);
                                                titleMin.setAlpha(0.5f);
                                                titleMax.setAlpha(0.5f);
                                                seekBarMax.setEnabled(false);
                                                seekBarMin.setEnabled(false);
                                                tvMinValue.setEnabled(false);
                                                tvMaxValue.setEnabled(false);

                                            } else {
                                                ok[0] = true;
                                                seekBarMax.setAlpha(1f);
                                                seekBarMin.setAlpha(1f);
                                                tvMinValue.setAlpha(1f);
                                                tvMaxValue.setAlpha(1f);
                                                titleMin.setAlpha(1f);
                                                titleMax.setAlpha(1f);
                                                seekBarMax.setEnabled(true);
                                                seekBarMin.setEnabled(true);
                                                tvMinValue.setEnabled(true);
                                                tvMaxValue.setEnabled(true);
                                            }
                                            // Forces the checkbox to show the pending flag after
                                            // its own click toggle, so the two cannot drift apart.
                                            cbCustom.setChecked(ok[0]);
                                        }
                                    }

        );

        seekBarMax.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step of the slider is worth 10, and the new value goes straight into
                // GameSettings, even if the dialog is later closed with the close icon.
                GameSettings.customMax = progress * 10;
                tvMaxValue.setText(String.valueOf(GameSettings.customMax));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // On release the max is raised to at least progress 2, so a release at 10 becomes
                // 20; the setProgress call sets customMax through onProgressChanged.
                if (seekBar.getProgress() <= 2) {
                    seekBarMax.setProgress(2);
                }
                // Keep the minimum below the maximum
                if (GameSettings.customMin >= GameSettings.customMax) {
                    // Example: with min 30 and max 20 after release, the min slider drops to
                    // progress 1, so customMin becomes 10.
                    seekBarMin.setProgress(1);
                }
            }
        });
        seekBarMin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // As with the max slider, the value is the progress times 10 and is written to
                // GameSettings at once.
                GameSettings.customMin = progress * 10;
                tvMinValue.setText(String.valueOf(GameSettings.customMin));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // On release the min is raised to at least 10 (progress 1).
                if (seekBar.getProgress() <= 1) {
                    seekBar.setProgress(1);
                }
                // If the min is now at or above the max, for example min 50 and max 40, it falls
                // back to 10.
                if (GameSettings.customMin >= GameSettings.customMax) {
                    seekBar.setProgress(1);
                }
            }
        });

        // Close leaves GameSettings.customRange unchanged and does not restart the round, though
        // any bound values already moved stay in GameSettings; the settings icon is refreshed from
        // the current flag.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClicked(v);
                SoundPlayer.play(1, 1f);
                settingsDialog.dismiss();
                if (GameSettings.customRange) {
                    settingIcon.setImageResource(R.drawable.setting_check);
                } else {
                    settingIcon.setImageResource(R.drawable.setting_u);
                }

            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClicked(v);
                SoundPlayer.play(1, 1f);
                // Only here does the checkbox choice take effect.
                GameSettings.customRange = ok[0];
                // All counters go back to zero so the round restarts under the new range.
                rightCount = 0;
                wrongCount = 0;
                questionNo = 0;
                answeredFlag = 0;
                answeredCount = 0;
                questionNoView.setText(String.valueOf(0));
                rightCountView.setText(String.valueOf(rightCount));
                wrongCountView.setText(String.valueOf(wrongCount));
                settingsDialog.dismiss();
                // QuizState and all six lists are replaced, so the result screen reports only
                // questions from the restarted round.
                recordManager.reset();
                firstOperands = new ArrayList<>();
                secondOperands = new ArrayList<>();
                expressions = new ArrayList<>();
                sums = new ArrayList<>();
                answeredTexts = new ArrayList<>();
                answerResults = new ArrayList<>();
                // questionNo was set to 0 above, so the first new question shows as number 1.
                nextQuestion();

                if (GameSettings.customRange) {
                    settingIcon.setImageResource(R.drawable.setting_check);
                } else {
                    settingIcon.setImageResource(R.drawable.setting_u);
                }

            }
        });
        settingsDialog.show();
        // The not-focusable flag is cleared after show so the dialog can take taps and keys.
        settingsDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);


    }





    /**
     * Slides the drawer 2000 pixels to the right over one second and hides it at the end; the
     * toggle button is disabled while it moves.
     */
    public void hideDrawer() {

        // Скрываем панель
        TranslateAnimation ta = new TranslateAnimation(0, 2000, 0, 0);
        ta.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(ta);
        SoundPlayer.play(10, 1f);
        ta.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Disabling the toggle during the slide stops a second tap from starting the
                // opposite animation midway.
                findViewById(R.id.drawerBtn).setEnabled(false);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting GONE is what the toggle checks, so the next tap on the button will call
                // showDrawer.
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }// Скрываем панель
        });

    }

    /**
     * Scans every stats row and returns the right count, from column 3, of the last row whose quiz
     * type (col 0), user (col 1), level (col 2), date (col 5) and quiz number (col 6) all match;
     * it returns 0 when no row matches.
     */
    public final int findRightScore(String date, int quizTypeValue, int type, int user_id, int quiz_no) {
        int right = 0;

        Cursor cursor = scoreDb.getAllGameStats();

        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == quizTypeValue && cursor.getString(5).equals(date) && cursor.getInt(2) == type && cursor.getInt(1) == user_id && cursor.getInt(1) == user_id && cursor.getInt(6) == quiz_no) {
                right = cursor.getInt(3);
            }


        }

        // The cursor is closed after the full scan; the method reads every row, so its cost grows
        // with the table.
        cursor.close();
        return right;
    }

    /**
     * Same matching as findRightScore, but it returns the wrong count from column 4, or 0 if no
     * row matches.
     */
    public final int findWrongScore(String date, int quizTypeValue, int type, int user_id, int quiz_no) {
        int wrong = 0;

        Cursor cursor = scoreDb.getAllGameStats();

        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == quizTypeValue && cursor.getString(5).equals(date) && cursor.getInt(2) == type && cursor.getInt(1) == user_id && cursor.getInt(1) == user_id && cursor.getInt(6) == quiz_no) {
                wrong = cursor.getInt(4);
            }


        }

        cursor.close();
        return wrong;
    }

    /**
     * Binds the screen's views and applies the asset font, loaded once. This activity is the click
     * listener for the four options, the back icon and the settings icon, so all of them go
     * through onClick.
     */
    public final void bindViews() {
        this.backgroundLayout = (LinearLayout) findViewById(R.id.bg_back);
        this.rightCountView = (TextView) findViewById(R.id.right1);
        Typeface textViewTypeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        this.rightCountView.setTypeface(textViewTypeface);
        this.wrongCountView = (TextView) findViewById(R.id.wrong1);
        this.wrongCountView.setTypeface(textViewTypeface);
        this.questionNoView = (TextView) findViewById(R.id.qno);
        this.questionNoView.setTypeface(textViewTypeface);
        this.questionView = (TextView) findViewById(R.id.question);
        this.questionView.setTypeface(textViewTypeface);
        this.num1View = (TextView) findViewById(R.id.n1);
        this.num1View.setTypeface(textViewTypeface);
        this.num2View = (TextView) findViewById(R.id.n2);
        this.num2View.setTypeface(textViewTypeface);
        this.answerView = (TextView) findViewById(R.id.ans);
        this.answerView.setTypeface(textViewTypeface);
        this.opt1View = (TextView) findViewById(R.id.opt1);
        this.opt1View.setOnClickListener(this);
        this.opt1View.setTypeface(textViewTypeface);
        this.opt2View = (TextView) findViewById(R.id.opt2);
        this.opt2View.setOnClickListener(this);
        this.opt2View.setTypeface(textViewTypeface);
        this.opt3View = (TextView) findViewById(R.id.opt3);
        this.opt3View.setOnClickListener(this);
        this.opt3View.setTypeface(textViewTypeface);
        this.opt4View = (TextView) findViewById(R.id.opt4);
        this.opt4View.setOnClickListener(this);
        this.opt4View.setTypeface(textViewTypeface);
        this.signView = (TextView) findViewById(R.id.sgn);
        this.signView.setTypeface(textViewTypeface);
        this.equalsView = (TextView) findViewById(R.id.eql);
        this.equalsView.setTypeface(textViewTypeface);
        this.backButton = (ImageView) findViewById(R.id.bck);
        this.backButton.setOnClickListener(this);
        this.questionLayout = (LinearLayout) findViewById(R.id.l1);
        this.settingLayout = (LinearLayout) findViewById(R.id.bg_setting);
        this.settingIcon = (ImageView) findViewById(R.id.setting);
        this.settingIcon.setOnClickListener(this);
    }

    /**
     * Shows a banner in the top container when the remote config allows it and otherwise hides the
     * container; adContainer is assigned here and is later read by onResume.
     */
    public final void loadAdBanner() {
        adContainer = findViewById(R.id.adViewTop);

        if (ConfigManager.isBannerEnabled(this)) {
            com.common.tools.AdManager.getInstance().showBanner(this, adContainer);
        } else {
            // 🔴 Если баннеры отключены → скрываем контейнер
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The drawer button toggles by the drawer's visibility, and a DrawFragment is put into the
     * container with a close callback that runs the same hide animation; any exception from the
     * transaction is caught and dropped.
     */
    public final void setupDrawer() {
        findViewById(R.id.drawerBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                    hideDrawer();
                } else {
                    showDrawer();
                }
            }
        });

        try {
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

    /**
     * True if any stats row matches the given keys; the cursor is closed on both the early return
     * and the end-of-scan return.
     */
    public final boolean hasScoreToday(String date, int quizTypeValue, int type, int user_id, int quiz_no) {

        Cursor cursor = scoreDb.getAllGameStats();

        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == quizTypeValue && cursor.getString(5).equals(date) && cursor.getInt(2) == type && cursor.getInt(1) == user_id && cursor.getInt(6) == quiz_no) {
                cursor.close();
                return true;
            }


        }
        cursor.close();
        return false;
    }

    /**
     * The drawer is made visible before the animation starts so it can slide in from 2000 pixels
     * right to its resting place.
     */
    public final void showDrawer() {
        // Показываем панель
        TranslateAnimation ta = new TranslateAnimation(2000, 0, 0, 0);
        ta.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(ta);
        SoundPlayer.play(10, 1f);
        ta.setAnimationListener(new TranslateAnimation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Unlike hideDrawer, the drawer stays visible at the end; only the toggle button
                // is turned back on.
                findViewById(R.id.drawerBtn).setEnabled(true);
            }
        });

    }

    /**
     * Adds this round's counts to today's row for quiz type 0, the current level and the current
     * user, or inserts a new row if none exists; for example, a stored 7 right and 2 wrong plus a
     * round of 10 and 3 becomes 17 and 5.
     */
    public final void saveDailyScore() {
        // The key is the local date as yyyy-MM-dd, so all rounds played on one calendar day add
        // into one row per level and user.
        String date_record = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (hasScoreToday(date_record, 0, GameSettings.difficulty, prefStore.getUserProfile(this), 0)) {
            scoreDb.updateGameStat(0, prefStore.getUserProfile(this), GameSettings.difficulty, rightCount + findRightScore(date_record, 0, GameSettings.difficulty, prefStore.getUserProfile(this), 0), wrongCount + findWrongScore(date_record, 0, GameSettings.difficulty, prefStore.getUserProfile(this), 0), date_record, 0);
        } else {

            scoreDb.insertGameStat(0, prefStore.getUserProfile(this), GameSettings.difficulty, rightCount, wrongCount, date_record, 0, 1);
        }
    }

    /**
     * Sets the backgrounds and counter styling for night or day mode. It runs on every question,
     * so in day mode the question panel gets a new random colour from the colour array each time.
     */
    public final void applyTheme() {
        int[] defaultID = getResources().getIntArray(R.array.androidcolors);
        int randomColor = defaultID[new Random().nextInt(defaultID.length)];
        if (GameSettings.nightMode) {

            this.questionLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));

            this.backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);
            this.settingLayout.setBackgroundResource(R.drawable.night_game_level);

            this.opt2View.setBackgroundResource(R.drawable.night_option);

            this.opt1View.setBackgroundResource(R.drawable.night_option);

            this.opt3View.setBackgroundResource(R.drawable.night_option);

            this.opt4View.setBackgroundResource(R.drawable.night_option);

            this.rightCountView.setTextColor(getResources().getColor(R.color.white));

            this.rightCountView.setBackgroundResource(R.drawable.night_point_green);

            this.wrongCountView.setTextColor(getResources().getColor(R.color.white));

            this.wrongCountView.setBackgroundResource(R.drawable.night_points_red);

        } else {

            this.questionLayout.setBackgroundColor(randomColor);

            this.backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            this.settingLayout.setBackgroundResource(R.drawable.bg_timer);

            this.opt2View.setBackgroundResource(R.drawable.orange);

            this.opt1View.setBackgroundResource(R.drawable.blue);

            this.opt3View.setBackgroundResource(R.drawable.yellow);

            this.opt4View.setBackgroundResource(R.drawable.purple);

            this.rightCountView.setTextColor(getResources().getColor(R.color.white));

            this.rightCountView.setBackgroundResource(R.drawable.green1);

            this.wrongCountView.setTextColor(getResources().getColor(R.color.white));

            this.wrongCountView.setBackgroundResource(R.drawable.red1);

        }

    }

    /**
     * Handles taps on the back icon, the four options and the settings icon. A correct option tap
     * locks all options and, after 500 ms, shows the next question or the results; a wrong tap
     * marks that option red and leaves the others open, so the player keeps trying until correct.
     */
    @Override
    public void onClick(View v) {
        animateClicked(v);
        // Once answeredCount reaches GameSettings.questionCount, any tap, including back and settings, only
        // shows the result screen.
        if (answeredCount != GameSettings.questionCount) {
            int id = v.getId();
            if (id == R.id.bck) {

                SoundPlayer.play(1, 1f);
                onBackPressed();

            } else if (id == R.id.opt1) {


                // Example: after a wrong first tap, wrongCount rises and a false entry is stored;
                // a later correct tap still raises answeredCount but leaves rightCount alone
                // because answeredFlag is already 1.
                if (opt1View.getText().toString().trim().equals(correctAnswerText)) {
                    // answeredCount rises on each correct tap; since all options are disabled
                    // straight after, this happens once per question.
                    answeredCount++;
                    if (answeredFlag == 0) {
                        answeredFlag++;
                        rightCount++;
                        answeredTexts.add(opt1View.getText().toString().trim());
                        answerResults.add(true);

                    }
                    opt1View.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1f);
                    // Disabling all options blocks further taps during the 500 ms delay and also
                    // makes the settings icon do nothing, since it checks opt1's enabled state.
                    opt1View.setEnabled(false);
                    opt2View.setEnabled(false);
                    opt3View.setEnabled(false);
                    opt4View.setEnabled(false);
                    // The delay lets the green highlight and sound play before the question
                    // changes; on the last question the counters are redrawn, because nextQuestion
                    // will not run again.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answeredCount != GameSettings.questionCount) {
                                nextQuestion();
                            } else {
                                rightCountView.setText(Integer.toString(rightCount));
                                wrongCountView.setText(Integer.toString(wrongCount));
                                showResultScreen();
                            }

                        }
                    }, 500);


                } else {
                    // A wrong option is not disabled, so tapping it again only repeats the red
                    // mark and sound and does not change the counts.
                    if (answeredFlag == 0) {
                        answeredFlag++;
                        wrongCount++;
                        answeredTexts.add(opt1View.getText().toString().trim());
                        answerResults.add(false);
                    }
                    opt1View.setBackgroundResource(R.drawable.red);
                    // Black text on the red background; nextQuestion sets it back to white.
                    opt1View.setTextColor(Color.BLACK);

                    SoundPlayer.play(3, 1f);
                }

            } else if (id == R.id.opt2) {

                // Same flow as opt1: a correct tap ends the question and schedules the next step,
                // and only a first tap changes the counts.
                if (opt2View.getText().toString().trim().equals(correctAnswerText)) {
                    answeredCount++;
                    if (answeredFlag == 0) {
                        answeredFlag++;
                        rightCount++;
                        answeredTexts.add(opt2View.getText().toString().trim());
                        answerResults.add(true);
                    }
                    opt2View.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1f);
                    opt1View.setEnabled(false);
                    opt2View.setEnabled(false);
                    opt3View.setEnabled(false);
                    opt4View.setEnabled(false);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answeredCount != GameSettings.questionCount) {
                                nextQuestion();
                            } else {
                                rightCountView.setText(Integer.toString(rightCount));
                                wrongCountView.setText(Integer.toString(wrongCount));
                                showResultScreen();
                            }

                        }


                    }, 500);


                } else {
                    if (answeredFlag == 0) {
                        answeredFlag++;
                        wrongCount++;
                        answeredTexts.add(opt2View.getText().toString().trim());
                        answerResults.add(false);
                    }
                    opt2View.setBackgroundResource(R.drawable.red);
                    opt2View.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1f);
                }
            } else if (id == R.id.opt3) {

                // Same flow as opt1, except the options are disabled before the green background
                // is set.
                if (opt3View.getText().toString().trim().equals(correctAnswerText)) {
                    answeredCount++;
                    if (answeredFlag == 0) {
                        answeredFlag++;
                        rightCount++;
                        answeredTexts.add(opt3View.getText().toString().trim());
                        answerResults.add(true);
                    }
                    opt1View.setEnabled(false);
                    opt2View.setEnabled(false);
                    opt3View.setEnabled(false);
                    opt4View.setEnabled(false);
                    opt3View.setBackgroundResource(R.drawable.green);

                    SoundPlayer.play(2, 1f);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answeredCount != GameSettings.questionCount) {
                                nextQuestion();
                            } else {
                                rightCountView.setText(Integer.toString(rightCount));
                                wrongCountView.setText(Integer.toString(wrongCount));
                                showResultScreen();
                            }

                        }
                    }, 500);


                } else {
                    if (answeredFlag == 0) {
                        answeredFlag++;
                        wrongCount++;
                        answeredTexts.add(opt3View.getText().toString().trim());
                        answerResults.add(false);
                    }
                    opt3View.setBackgroundResource(R.drawable.red);
                    opt3View.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1f);
                }
            } else if (id == R.id.opt4) {


                // Same flow as opt3, for the fourth option.
                if (opt4View.getText().toString().trim().equals(correctAnswerText)) {
                    answeredCount++;
                    if (answeredFlag == 0) {
                        answeredFlag++;
                        rightCount++;
                        answeredTexts.add(opt4View.getText().toString().trim());
                        answerResults.add(true);
                    }
                    opt1View.setEnabled(false);
                    opt2View.setEnabled(false);
                    opt3View.setEnabled(false);
                    opt4View.setEnabled(false);
                    opt4View.setBackgroundResource(R.drawable.green);

                    SoundPlayer.play(2, 1f);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answeredCount != GameSettings.questionCount) {
                                nextQuestion();
                            } else {
                                rightCountView.setText(Integer.toString(rightCount));
                                wrongCountView.setText(Integer.toString(wrongCount));
                                showResultScreen();
                            }

                        }
                    }, 500);


                } else {
                    if (answeredFlag == 0) {
                        answeredFlag++;
                        wrongCount++;
                        answeredTexts.add(opt4View.getText().toString().trim());
                        answerResults.add(false);
                    }
                    opt4View.setBackgroundResource(R.drawable.red);
                    opt4View.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1f);
                }


            } else if (id == R.id.setting) {
                // Options are disabled while a right answer moves on; OK in the dialog would then
                // draw a second question on top of the pending one.
                if (!opt1View.isEnabled()) {
                    return;
                }
                SoundPlayer.play(1, 1f);
                showSettingsDialog();
            }
        } else {
            // Reached only when taps arrive after the session ends. Each such tap schedules its
            // own result request; only the first to complete opens the result screen.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    showResultScreen();
                }
            }, 500);
        }
    }

    /**
     * Sets up a full-screen portrait screen, resets QuizState, creates the lists, binds the views,
     * loads the saved level and shows the first question. The order matters: nextQuestion uses the
     * views, the lists and GameSettings.difficulty, so all three must be ready before it runs.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // Feature requests must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // Full screen is requested on the activity window before the layout is set; ImmersionBar
        // then hides the status and navigation bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addition_game1);

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        scoreDb = new StatsDatabase(this);
        recordManager = QuizState.getInstance();
        // Resetting the singleton stops data from an earlier round from reaching this round's
        // result screen.
        recordManager.reset();
        // The lists must exist before nextQuestion, which appends to all four question lists.
        firstOperands = new ArrayList<>();
        secondOperands = new ArrayList<>();
        expressions = new ArrayList<>();
        sums = new ArrayList<>();
        answeredTexts = new ArrayList<>();
        answerResults = new ArrayList<>();
        bindViews();


        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);


        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // The level setting is read through a PrefsStore that uses the given preference name and
        // key.
        if (prefStore == null) {
            prefStore = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        }
        // The stored level replaces GameSettings.difficulty before the first question is drawn, so
        // it picks the operand range.
        GameSettings.difficulty = prefStore.getSetting(this);

        nextQuestion();
        // This must run before onResume, which reads adContainer; onCreate always comes before
        // onResume in the activity lifecycle.
        loadAdBanner();
        // Shows the round length as "/N" beside the question number.
        questionView.setText("/" + GameSettings.questionCount);
        if (GameSettings.customRange) {
            settingIcon.setImageResource(R.drawable.setting_check);
        } else {
            settingIcon.setImageResource(R.drawable.setting_u);
        }

        setupDrawer();

    }

    @Override
    public void onResume() {
        // Hides the banner container again on each return to the screen if banners are now
        // disabled, and reapplies immersive mode, which the system may have cleared.
        super.onResume();

        // 🔴 Если баннеры выключены → не показываем
        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
        AppUtils.setImmersiveMode(this);

    }

    /**
     * Requests a full-screen ad and does the result work only in its close callback; every call
     * starts a new request, and the resultOpened flag lets just the first close go through.
     */
    public void showResultScreen() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int requestCode) {
                if (resultOpened) {
                    return;
                }
                resultOpened = true;
                // These locals hide the fields of the same name, so the field values are read
                // through the outer instance.
                String rightCount = Integer.toString(AdditionGameActivity6.this.rightCount);
                String wrongCount = Integer.toString(AdditionGameActivity6.this.wrongCount);
                // The daily score is saved before leaving, so the stats row includes this round
                // even if the result screen fails to open.
                saveDailyScore();

                for (int i = 0; i < expressions.size(); i++) {
                    String question = expressions.get(i);
                }
                // The QuizState setters receive the lists as they are; they are matched by
                // position, as nextQuestion and onClick keep them aligned.
                recordManager.setChoices(firstOperands);
                recordManager.setLabels(secondOperands);
                recordManager.setMessage(operator);
                recordManager.setOptions(expressions);
                recordManager.setQuestions(sums);
                recordManager.setHints(answeredTexts);
                recordManager.setFlags(answerResults);
                resultIntent = new Intent(AdditionGameActivity6.this, ResultActivity2.class);
                Bundle bundle = new Bundle();

                // Counts are passed as strings under "right" and "wrong", with a tag naming which
                // game produced them.
                bundle.putString("right", rightCount);
                bundle.putString("wrong", wrongCount);
                bundle.putString("KEY_ACTIVITY", "ADDITION_GAME_1");
                resultIntent.putExtras(bundle);
                // finish comes before startActivity, so this screen leaves the back stack and back
                // from the results does not return to a finished round.
                finish();
                startActivity(resultIntent);
            }
        });
    }

    /**
     * Plays a short pop animation on the tapped view; every click handler here calls it first.
     */
    public void animateClicked(View v) {
        Animation a = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(a);


    }

    /**
     * super.onBackPressed is not called. Leaving waits for the full-screen ad to close, then opens
     * MenuActivity without saving the session.
     */
    @Override
    public void onBackPressed() {


        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int requestCode) {
                finish();
                Intent menuIntent = new Intent(AdditionGameActivity6.this, MenuActivity.class);
                // The menu intent is also kept in resultIntent, so that field holds whichever
                // screen this activity last opened.
                resultIntent = menuIntent;
                startActivity(menuIntent);
            }
        });

    }
}
