/*
 * Runs a timed number-grid puzzle: a 3x3 grid where each row and each column forms a left-to-right
 * expression, and the player types the six results on an on-screen keypad. The start button picks
 * an operator set from GameSettings.currentLevel, writes the signs, fills the grid with random
 * numbers, stores the six expected answers and starts a countdown. Submit colours each answer.
 * When all match, it cancels the countdown, shows a full-screen ad and, once the ad closes, saves
 * progress and opens the next level's activity. Pausing saves the remaining seconds for the start
 * button to resume, and running out of time opens a dialog that returns to level select.
 */
package app.equations;

import puzzle.base.R;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * Every tap on the views registered in bindViews arrives in onClick, which dispatches by view id.
 * The grid numbers, signs and equals views get no listener.
 */
public class EquationGameActivity extends Activity implements View.OnClickListener {
    public ImageView backButton;
    public LinearLayout backLayout;
    public LinearLayout clearLayout;
    public LinearLayout hintLayout;
    public LinearLayout levelLayout;
    public LinearLayout submitLayout;
    public LinearLayout timerLayout;
    public LinearLayout pauseLayout;
    public LinearLayout rootLayout;
    /**
     * Loaded from assets in onCreate before bindViews runs, because bindViews applies it to every
     * text view it looks up.
     */
    public Typeface digitTypeface;
    public ImageView startButton;
    public ImageView clearButton;
    public ImageView hintButton;
    public ImageView submitButton;
    /**
     * The six answer cells. Cells 1 to 3 hold the row results and cells 4 to 6 the column results,
     * matching expectedAnswer1 to expectedAnswer6. Each cell holds at most four keypad digits.
     */
    public TextView answerCell1;
    public TextView answerCell2;
    public TextView answerCell3;
    public TextView answerCell4;
    public TextView answerCell5;
    public TextView answerCell6;
    public TextView timerText;
    public TextView levelText;
    public TextView digitKey0;
    public TextView digitKey1;
    public TextView digitKey2;
    public TextView digitKey3;
    public TextView digitKey4;
    public TextView digitKey5;
    public TextView digitKey6;
    public TextView digitKey7;
    public TextView digitKey8;
    public TextView digitKey9;
    /**
     * Operator cells are named by answer index, then position. signCell21 and signCell22 are the
     * first and second operators of answer 2's expression (row 2), and signCell41 and signCell42
     * are those of answer 4 (column 1). sign61Text plays the same role for answer 6.
     */
    public TextView signCell12;
    public TextView signCell11;
    public TextView signCell21;
    public TextView signCell22;
    public TextView signCell31;
    public TextView signCell32;
    public TextView signCell41;
    public TextView signCell42;
    public TextView signCell51;
    public TextView signCell52;
    public TextView sign61Text;
    public TextView signCell62;
    /**
     * numberCellRC shows the grid number at row R, column C. generatePuzzleType1 to
     * generatePuzzleType4 each fill all nine.
     */
    public TextView numberCell11;
    public TextView numberCell12;
    public TextView numberCell13;
    public TextView numberCell21;
    public TextView numberCell22;
    public TextView numberCell23;
    public TextView numberCell31;
    public TextView numberCell32;
    public TextView numberCell33;
    /**
     * Views at the equals positions. This class only sets their typeface.
     */
    public TextView resultCell1;
    public TextView resultCell2;
    public TextView resultCell3;
    public TextView resultCell4;
    public TextView resultCell5;
    public TextView resultCell6;
    public boolean answerLocked;
    /**
     * The per-level countdown. resetLevelTimer, advanceToNextLevel and onBackPressed cancel it and
     * set it to null, so it cannot later open the time-up dialog.
     */
    public CountDownTimer levelTimer;
    /**
     * The five-second countdown inside the time-up dialog. Its close button cancels it, so
     * onFinish does not run onBackPressed a second time.
     */
    public CountDownTimer timeUpTimer;
    /**
     * Expected results written by the generatePuzzleType methods and compared by checkAnswers and
     * isAllAnswersCorrect.
     */
    public int expectedAnswer1;
    public int expectedAnswer2;
    public int expectedAnswer3;
    public int expectedAnswer4;
    public int expectedAnswer5;
    public int expectedAnswer6;
    /**
     * The answer cell the keypad writes to. It is null until the player taps a cell, so digit and
     * clear taps are ignored before then.
     */
    public View selectedCell;
    public boolean roundStarted;
    /**
     * Set by onPause when a non-zero remaining time was saved. The start button then resumes the
     * countdown instead of building a new puzzle.
     */
    public boolean timerPaused;
    /**
     * Remaining time in milliseconds, taken by resetLevelTimer from the whole seconds shown on the
     * timer text.
     */
    public int timeLimitMs;
    /**
     * Holds the highest completed level, which advanceToNextLevel reads and writes.
     */
    public PrefsStore prefs;
    /**
     * Banner host, looked up in loadAds and reused by onResume.
     */
    public RelativeLayout adContainer;

    /**
     * Inflates the custom toast layout and shows it centred for the short duration, using the
     * application context.
     */
    public void showCustomToast() {
        View toastView = getLayoutInflater().inflate(R.layout.custom_toast, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(toastView);
        // Both the hint button and the time-up dialog's ok button show this toast.
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Removes the last character of the selected cell, so "123" becomes "12". Nothing happens when
     * no cell is selected or the cell is empty.
     */
    public final void deleteLastDigit() {
        View view = this.selectedCell;
        if (view != null) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString().trim();
            if (text.length() != 0) {
                textView.setText(text.substring(0, text.length() - 1));
                // Only the text colour is reset. A red or green background from an earlier check
                // stays until the cell is selected again.
                textView.setTextColor(getResources().getColor(R.color.white));
                // Emptying a cell hides submit again.
                updateSubmitVisibility();
            }
        }
    }

    /**
     * Marks each answer cell green when it matches its expected value and red otherwise, and skips
     * empty cells. Submit calls this only when it is visible, which means all six cells are
     * filled, so in practice every cell gets marked. The cells only ever hold up to four keypad
     * digits, so the parse sees a plain non-negative number.
     */
    public final void checkAnswers() {
        if (!this.answerCell1.getText().toString().equals("")) {
            if (this.expectedAnswer1 == Integer.parseInt(this.answerCell1.getText().toString().trim())) {
                this.answerCell1.setBackgroundResource(R.drawable.correct_ans);
                this.answerCell1.setTextColor(getResources().getColor(R.color.colorGreen));
            } else {
                this.answerCell1.setBackgroundResource(R.drawable.wrong_ans);
                this.answerCell1.setTextColor(getResources().getColor(R.color.red));
            }
        }
        if (!this.answerCell2.getText().toString().equals("")) {
            if (this.expectedAnswer2 == Integer.parseInt(this.answerCell2.getText().toString().trim())) {
                this.answerCell2.setBackgroundResource(R.drawable.correct_ans);
                this.answerCell2.setTextColor(getResources().getColor(R.color.colorGreen));
            } else {
                this.answerCell2.setBackgroundResource(R.drawable.wrong_ans);
                this.answerCell2.setTextColor(getResources().getColor(R.color.red));
            }
        }
        if (!this.answerCell3.getText().toString().equals("")) {
            if (this.expectedAnswer3 == Integer.parseInt(this.answerCell3.getText().toString().trim())) {
                this.answerCell3.setBackgroundResource(R.drawable.correct_ans);
                this.answerCell3.setTextColor(getResources().getColor(R.color.colorGreen));
            } else {
                this.answerCell3.setBackgroundResource(R.drawable.wrong_ans);
                this.answerCell3.setTextColor(getResources().getColor(R.color.red));
            }
        }
        if (!this.answerCell4.getText().toString().equals("")) {
            if (this.expectedAnswer4 == Integer.parseInt(this.answerCell4.getText().toString().trim())) {
                this.answerCell4.setBackgroundResource(R.drawable.correct_ans);
                this.answerCell4.setTextColor(getResources().getColor(R.color.colorGreen));
            } else {
                this.answerCell4.setBackgroundResource(R.drawable.wrong_ans);
                this.answerCell4.setTextColor(getResources().getColor(R.color.red));
            }
        }
        if (!this.answerCell5.getText().toString().equals("")) {
            if (this.expectedAnswer5 == Integer.parseInt(this.answerCell5.getText().toString().trim())) {
                this.answerCell5.setBackgroundResource(R.drawable.correct_ans);
                this.answerCell5.setTextColor(getResources().getColor(R.color.colorGreen));
            } else {
                this.answerCell5.setBackgroundResource(R.drawable.wrong_ans);
                this.answerCell5.setTextColor(getResources().getColor(R.color.red));
            }
        }
        // The last cell uses early returns instead of an else, with the same result as the five
        // blocks above.
        if (this.answerCell6.getText().toString().equals("")) {
            return;
        }
        if (this.expectedAnswer6 == Integer.parseInt(this.answerCell6.getText().toString().trim())) {
            this.answerCell6.setBackgroundResource(R.drawable.correct_ans);
            this.answerCell6.setTextColor(getResources().getColor(R.color.colorGreen));
            return;
        }
        this.answerCell6.setBackgroundResource(R.drawable.wrong_ans);
        this.answerCell6.setTextColor(getResources().getColor(R.color.red));
    }

    // Levels from 21 on cycle through the four operator sets.
    public void selectLevelSet() {
        // Together the four loops map a level to (level - 21) mod 4 + 1. Level 30 misses 21, 25
        // and 29 in the first loop and matches 30 in the second (22, 26, 30), which gives set 2.
        boolean operatorSetChosen = false;
        for (int i = 21; i <= 500; i += 4) {
            if (i == GameSettings.currentLevel) {
                setupOperatorSet(1);
                operatorSetChosen = true;
            }
        }
        // Each later loop runs only when no earlier loop matched, so at most one set is built.
        if (!operatorSetChosen) {
            for (int i2 = 22; i2 <= 500; i2 += 4) {
                if (i2 == GameSettings.currentLevel) {
                    setupOperatorSet(2);
                    operatorSetChosen = true;
                }
            }
        }
        if (!operatorSetChosen) {
            for (int i3 = 23; i3 <= 500; i3 += 4) {
                if (i3 == GameSettings.currentLevel) {
                    setupOperatorSet(3);
                    operatorSetChosen = true;
                }
            }
        }
        if (operatorSetChosen) {
            return;
        }
        // A level below 21 or above 500 matches no loop, so no puzzle is built and no countdown
        // starts.
        for (int i4 = 24; i4 <= 500; i4 += 4) {
            if (i4 == GameSettings.currentLevel) {
                setupOperatorSet(4);
                return;
            }
        }
    }

    public final void updateSubmitVisibility() {
        // Submit stays INVISIBLE while any cell is empty and becomes VISIBLE once all six
        // hold text. isAllAnswersCorrect relies on this so that it never parses an empty cell.
        if (this.answerCell1.getText().toString().equals("") || this.answerCell2.getText().toString().equals("") || this.answerCell3.getText().toString().equals("") || this.answerCell4.getText().toString().equals("") || this.answerCell5.getText().toString().equals("") || this.answerCell6.getText().toString().equals("")) {
            this.submitLayout.setVisibility(View.INVISIBLE);
        } else {
            this.submitLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, with a five-second countdown. When the countdown
     * ends, the dialog closes and onBackPressed opens level select.
     */
    public void showTimeUpDialog() {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        // requestWindowFeature must come before setContentView adds the content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.game_time_dialog);
        final LinearLayout dialogBackground = (LinearLayout) dialog.findViewById(R.id.bg_dialog);
        final LinearLayout okButton = (LinearLayout) dialog.findViewById(R.id.ok);
        Animation zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);
        // Ticks every second. The counter shows whole seconds left, so 4,300 ms shows 4.
        this.timeUpTimer = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onFinish() {
                dialog.dismiss();
                onBackPressed();
            }

            // The close and ok listeners are attached here, so they are set on the first tick and
            // set again on every later tick.
            @Override
            public void onTick(long millisUntilFinished) {
                ((TextView) dialog.findViewById(R.id.counter)).setText(String.valueOf(millisUntilFinished / 1000));
                ((ImageView) dialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() { 
                    @Override
                    public void onClick(View view) {
                        // Close dismisses the dialog, finishes the activity and cancels this
                        // countdown so onFinish cannot also navigate, then goes to level select.
                        dialog.dismiss();
                        finish();
                        CountDownTimer countDownTimer = timeUpTimer;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            timeUpTimer = null;
                        }
                        onBackPressed();
                    }
                });
                okButton.setOnClickListener(new View.OnClickListener() { 
                    @Override
                    public void onClick(View view) {
                        // Ok only shows the toast. The dialog stays until the countdown or the
                        // close button ends it.
                        showCustomToast();
                    }
                });
            }
        };
        // When the activity is already finishing, neither the dialog nor its countdown is started.
        if (!isFinishing()) {
            if (GameSettings.nightMode) {
                dialogBackground.setBackgroundResource(R.drawable.night_option);
                okButton.setBackgroundResource(R.drawable.bg_wrong);
            } else {
                dialogBackground.setBackgroundResource(R.drawable.blue);
                okButton.setBackgroundResource(R.drawable.red1);
            }
            // The ok button pulses with the zoom animation loaded above.
            okButton.setAnimation(zoomAnimation);
            dialog.show();
            this.timeUpTimer.start();
        }
    }

    /**
     * Cancelling first stops the level countdown from opening the time-up dialog while the ad is
     * on screen.
     */
    public final void advanceToNextLevel() {
        CountDownTimer countDownTimer = this.levelTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.levelTimer = null;
        }
        // All remaining work waits for the ad's close callback.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int i) {
                EquationGameActivity.this.submitLayout.setVisibility(View.INVISIBLE);
                // Progress is saved only when the level is at most 500 and higher than the stored
                // level, so replaying an earlier level cannot lower it. For example, with 40
                // stored, finishing level 35 keeps 40.
                if (GameSettings.currentLevel <= 500 && GameSettings.currentLevel > prefs.getCompletedLevel(EquationGameActivity.this)) {
                    prefs.setCompletedLevel(EquationGameActivity.this, GameSettings.currentLevel);
                }
                GameSettings.currentLevel++;
                // Routing depends on the new level. Levels 1 to 10 open the easy activity, 11 to
                // 20 the medium one and 21 to 500 a fresh instance of this activity, while past
                // 500 this screen only closes. Finishing level 20 gives 21, which comes back here
                // with operator set 1.
                if (GameSettings.currentLevel <= 10) {
                    Intent intent = new Intent(EquationGameActivity.this, EquationsEasyActivity.class);
                    EquationGameActivity.this.finish();
                    EquationGameActivity.this.startActivity(intent);
                } else if (GameSettings.currentLevel <= 20) {
                    Intent intent = new Intent(EquationGameActivity.this, EquationsMediumActivity.class);
                    EquationGameActivity.this.finish();
                    EquationGameActivity.this.startActivity(intent);
                } else if (GameSettings.currentLevel <= 500) {
                    Intent intent = new Intent(EquationGameActivity.this, EquationGameActivity.class);
                    EquationGameActivity.this.finish();
                    EquationGameActivity.this.startActivity(intent);
                } else {
                    EquationGameActivity.this.finish();
                }
            }
        });
    }

    /**
     * Looks up every view and gives each text view the digit typeface. It registers this activity
     * as the click listener for the start, back, keypad, clear, hint, submit and answer views. The
     * pause overlay starts visible with the start button pulsing, so nothing runs until the player
     * taps start.
     */
    public final void bindViews() {
        Animation zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_low);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.pause);
        this.pauseLayout = linearLayout;
        linearLayout.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) findViewById(R.id.btn_start);
        this.startButton = imageView;
        imageView.startAnimation(zoomAnimation);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.backLayout = (LinearLayout) findViewById(R.id.bg_back);
        this.timerLayout = (LinearLayout) findViewById(R.id.bg_timer);
        this.levelLayout = (LinearLayout) findViewById(R.id.bg_level);
        this.rootLayout = (LinearLayout) findViewById(R.id.l1);
        this.clearLayout = (LinearLayout) findViewById(R.id.bg_clear);
        this.hintLayout = (LinearLayout) findViewById(R.id.bg_hint);
        this.submitLayout = (LinearLayout) findViewById(R.id.bg_submit);
        TextView textView = (TextView) findViewById(R.id.timer);
        this.timerText = textView;
        textView.setTypeface(digitTypeface);
        TextView textView2 = (TextView) findViewById(R.id.levels);
        this.levelText = textView2;
        textView2.setTypeface(digitTypeface);
        TextView textView3 = (TextView) findViewById(R.id.key0);
        this.digitKey0 = textView3;
        textView3.setTypeface(digitTypeface);
        TextView textView4 = (TextView) findViewById(R.id.key1);
        this.digitKey1 = textView4;
        textView4.setTypeface(digitTypeface);
        TextView textView5 = (TextView) findViewById(R.id.key2);
        this.digitKey2 = textView5;
        textView5.setTypeface(digitTypeface);
        TextView textView6 = (TextView) findViewById(R.id.key3);
        this.digitKey3 = textView6;
        textView6.setTypeface(digitTypeface);
        TextView textView7 = (TextView) findViewById(R.id.key4);
        this.digitKey4 = textView7;
        textView7.setTypeface(digitTypeface);
        TextView textView8 = (TextView) findViewById(R.id.key5);
        this.digitKey5 = textView8;
        textView8.setTypeface(digitTypeface);
        TextView textView9 = (TextView) findViewById(R.id.key6);
        this.digitKey6 = textView9;
        textView9.setTypeface(digitTypeface);
        TextView textView10 = (TextView) findViewById(R.id.key7);
        this.digitKey7 = textView10;
        textView10.setTypeface(digitTypeface);
        TextView textView11 = (TextView) findViewById(R.id.key8);
        this.digitKey8 = textView11;
        textView11.setTypeface(digitTypeface);
        TextView textView12 = (TextView) findViewById(R.id.key9);
        this.digitKey9 = textView12;
        textView12.setTypeface(digitTypeface);
        this.clearButton = (ImageView) findViewById(R.id.clear);
        this.hintButton = (ImageView) findViewById(R.id.hint);
        this.submitButton = (ImageView) findViewById(R.id.submit);
        TextView textView13 = (TextView) findViewById(R.id.sgn11);
        this.signCell11 = textView13;
        textView13.setTypeface(digitTypeface);
        TextView textView14 = (TextView) findViewById(R.id.sgn12);
        this.signCell12 = textView14;
        textView14.setTypeface(digitTypeface);
        TextView textView15 = (TextView) findViewById(R.id.sgn21);
        this.signCell21 = textView15;
        textView15.setTypeface(digitTypeface);
        TextView textView16 = (TextView) findViewById(R.id.sgn22);
        this.signCell22 = textView16;
        textView16.setTypeface(digitTypeface);
        TextView textView17 = (TextView) findViewById(R.id.sgn31);
        this.signCell31 = textView17;
        textView17.setTypeface(digitTypeface);
        TextView textView18 = (TextView) findViewById(R.id.sgn32);
        this.signCell32 = textView18;
        textView18.setTypeface(digitTypeface);
        TextView textView19 = (TextView) findViewById(R.id.sgn41);
        this.signCell41 = textView19;
        textView19.setTypeface(digitTypeface);
        TextView textView20 = (TextView) findViewById(R.id.sgn42);
        this.signCell42 = textView20;
        textView20.setTypeface(digitTypeface);
        TextView textView21 = (TextView) findViewById(R.id.sgn51);
        this.signCell51 = textView21;
        textView21.setTypeface(digitTypeface);
        TextView textView22 = (TextView) findViewById(R.id.sgn52);
        this.signCell52 = textView22;
        textView22.setTypeface(digitTypeface);
        TextView textView23 = (TextView) findViewById(R.id.sgn61);
        this.sign61Text = textView23;
        textView23.setTypeface(digitTypeface);
        TextView textView24 = (TextView) findViewById(R.id.sgn62);
        this.signCell62 = textView24;
        textView24.setTypeface(digitTypeface);
        TextView textView25 = (TextView) findViewById(R.id.ans1);
        this.answerCell1 = textView25;
        textView25.setTypeface(digitTypeface);
        TextView textView26 = (TextView) findViewById(R.id.ans2);
        this.answerCell2 = textView26;
        textView26.setTypeface(digitTypeface);
        TextView textView27 = (TextView) findViewById(R.id.ans3);
        this.answerCell3 = textView27;
        textView27.setTypeface(digitTypeface);
        TextView textView28 = (TextView) findViewById(R.id.ans4);
        this.answerCell4 = textView28;
        textView28.setTypeface(digitTypeface);
        TextView textView29 = (TextView) findViewById(R.id.ans5);
        this.answerCell5 = textView29;
        textView29.setTypeface(digitTypeface);
        TextView textView30 = (TextView) findViewById(R.id.ans6);
        this.answerCell6 = textView30;
        textView30.setTypeface(digitTypeface);
        TextView textView31 = (TextView) findViewById(R.id.num11);
        this.numberCell11 = textView31;
        textView31.setTypeface(digitTypeface);
        TextView textView32 = (TextView) findViewById(R.id.num12);
        this.numberCell12 = textView32;
        textView32.setTypeface(digitTypeface);
        TextView textView33 = (TextView) findViewById(R.id.num13);
        this.numberCell13 = textView33;
        textView33.setTypeface(digitTypeface);
        TextView textView34 = (TextView) findViewById(R.id.num21);
        this.numberCell21 = textView34;
        textView34.setTypeface(digitTypeface);
        TextView textView35 = (TextView) findViewById(R.id.num22);
        this.numberCell22 = textView35;
        textView35.setTypeface(digitTypeface);
        TextView textView36 = (TextView) findViewById(R.id.num23);
        this.numberCell23 = textView36;
        textView36.setTypeface(digitTypeface);
        TextView textView37 = (TextView) findViewById(R.id.num31);
        this.numberCell31 = textView37;
        textView37.setTypeface(digitTypeface);
        TextView textView38 = (TextView) findViewById(R.id.num32);
        this.numberCell32 = textView38;
        textView38.setTypeface(digitTypeface);
        TextView textView39 = (TextView) findViewById(R.id.num33);
        this.numberCell33 = textView39;
        textView39.setTypeface(digitTypeface);
        TextView textView40 = (TextView) findViewById(R.id.equal1);
        this.resultCell1 = textView40;
        textView40.setTypeface(digitTypeface);
        TextView textView41 = (TextView) findViewById(R.id.equal2);
        this.resultCell2 = textView41;
        textView41.setTypeface(digitTypeface);
        TextView textView42 = (TextView) findViewById(R.id.equal3);
        this.resultCell3 = textView42;
        textView42.setTypeface(digitTypeface);
        TextView textView43 = (TextView) findViewById(R.id.equal4);
        this.resultCell4 = textView43;
        textView43.setTypeface(digitTypeface);
        TextView textView44 = (TextView) findViewById(R.id.equal5);
        this.resultCell5 = textView44;
        textView44.setTypeface(digitTypeface);
        TextView textView45 = (TextView) findViewById(R.id.equal6);
        this.resultCell6 = textView45;
        textView45.setTypeface(digitTypeface);
        // Only the views registered below reach onClick. The number, sign and equals views stay
        // inert.
        this.startButton.setOnClickListener(this);
        this.digitKey0.setOnClickListener(this);
        this.digitKey1.setOnClickListener(this);
        this.digitKey2.setOnClickListener(this);
        this.digitKey3.setOnClickListener(this);
        this.digitKey4.setOnClickListener(this);
        this.digitKey5.setOnClickListener(this);
        this.digitKey6.setOnClickListener(this);
        this.digitKey7.setOnClickListener(this);
        this.digitKey8.setOnClickListener(this);
        this.digitKey9.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        this.hintButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.answerCell1.setOnClickListener(this);
        this.answerCell2.setOnClickListener(this);
        this.answerCell3.setOnClickListener(this);
        this.answerCell4.setOnClickListener(this);
        this.answerCell5.setOnClickListener(this);
        this.answerCell6.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
    }

    /**
     * Fills the grid for operator set 1 and stores the six results, evaluating each expression
     * strictly left to right. For example, row 1 holding 12, 3 and 40 gives (12 x 3) + 40 = 76.
     */
    public final void generatePuzzleType1() {
        int cell11 = randomUpTo(99);
        int cell12 = randomUpTo(9);
        // randomUpTo(79) + 20 yields 21 to 99.
        int cell13 = randomUpTo(79) + 20;
        int cell21 = randomUpTo(79) + 20;
        // Drawn up to numberCell21, so the row 2 subtraction numberCell21 - numberCell22 is never
        // negative.
        int cell22 = randomUpTo(cell21);
        int cell23 = randomUpTo(9);
        int cell32 = randomUpTo(79) + 20;
        int cell33 = randomUpTo(9);
        int column1Sum = cell11 + cell21;
        // numberCell31 never exceeds numberCell11 + numberCell21: it is at most 79 when the sum
        // passes 100 and at most the sum otherwise, so column 1 is never negative. For example, 30
        // + 50 = 80 draws 1 to 80.
        int cell31 = column1Sum > 100 ? randomUpTo(79) : randomUpTo(column1Sum);
        this.numberCell11.setText(String.valueOf(cell11));
        this.numberCell12.setText(String.valueOf(cell12));
        this.numberCell13.setText(String.valueOf(cell13));
        this.numberCell21.setText(String.valueOf(cell21));
        this.numberCell22.setText(String.valueOf(cell22));
        this.numberCell23.setText(String.valueOf(cell23));
        this.numberCell31.setText(String.valueOf(cell31));
        this.numberCell32.setText(String.valueOf(cell32));
        this.numberCell33.setText(String.valueOf(cell33));
        // None of these results is negative, which matters because the keypad has no minus key.
        // The largest, 99 x 9 + 99 = 990, stays under four digits.
        this.expectedAnswer1 = (cell11 * cell12) + cell13;
        this.expectedAnswer2 = (cell21 - cell22) * cell23;
        this.expectedAnswer3 = (cell31 + cell32) - cell33;
        this.expectedAnswer4 = column1Sum - cell31;
        this.expectedAnswer5 = (cell12 + cell22) + cell32;
        this.expectedAnswer6 = (cell13 - cell23) * cell33;
    }

    /**
     * Fills the grid for operator set 3, which has products in row 3 and in columns 2 and 3.
     */
    public final void generatePuzzleType3() {
        int cell11 = randomUpTo(79) + 20;
        // At most numberCell11, which keeps the row 1 subtraction non-negative.
        int cell12 = randomUpTo(cell11);
        int cell13 = randomUpTo(99);
        int cell21 = randomUpTo(79) + 20;
        int cell22 = randomUpTo(9);
        int cell23 = randomUpTo(9);
        // numberCell32 is at most numberCell12 x numberCell22, so column 2 is never negative.
        int cell32 = randomUpTo(Math.min(9, cell12 * cell22));
        int column1Sum = cell11 + cell21;
        // Bounded like column 1 in type 1, but the cap past 100 is 99. 99 is still below any sum
        // above 100, so the column result stays non-negative.
        int cell31 = column1Sum > 100 ? randomUpTo(99) : randomUpTo(column1Sum);
        int row3Product = cell31 * cell32;
        // Row 3 subtracts numberCell33 from numberCell31 x numberCell32, so numberCell33 is drawn
        // up to that product, with a cap of 99 once the product passes 100. For example, 6 x 4 =
        // 24 draws 1 to 24.
        int cell33 = row3Product > 100 ? randomUpTo(99) : randomUpTo(row3Product);
        this.numberCell11.setText(String.valueOf(cell11));
        this.numberCell12.setText(String.valueOf(cell12));
        this.numberCell13.setText(String.valueOf(cell13));
        this.numberCell21.setText(String.valueOf(cell21));
        this.numberCell22.setText(String.valueOf(cell22));
        this.numberCell23.setText(String.valueOf(cell23));
        this.numberCell31.setText(String.valueOf(cell31));
        this.numberCell32.setText(String.valueOf(cell32));
        this.numberCell33.setText(String.valueOf(cell33));
        // The largest result here is numberCell13 x numberCell23 + numberCell33, at most 99 x 9 +
        // 99 = 990.
        this.expectedAnswer1 = (cell11 - cell12) + cell13;
        this.expectedAnswer2 = (cell21 + cell22) + cell23;
        this.expectedAnswer3 = row3Product - cell33;
        this.expectedAnswer4 = column1Sum - cell31;
        this.expectedAnswer5 = (cell12 * cell22) - cell32;
        this.expectedAnswer6 = (cell13 * cell23) + cell33;
    }

    /**
     * Fills the grid for operator set 2. Its largest result is answer 3, (numberCell31 +
     * numberCell32) x numberCell33, which reaches at most (99 + 99) x 9 = 1782 and still fits the
     * four-digit limit of appendDigit.
     */
    public final void generatePuzzleType2() {
        int cell11 = randomUpTo(79) + 20;
        int cell12 = randomUpTo(cell11);
        int cell13 = randomUpTo(79) + 20;
        int cell21 = randomUpTo(9);
        int cell22 = randomUpTo(9);
        int row2Product = cell21 * cell22;
        // numberCell23 is drawn from 1 to the smaller of numberCell21 x numberCell22 and
        // numberCell13, both at least 1, so row 2 and column 3 are never negative.
        int cell23 = randomUpTo(Math.min(row2Product, cell13));
        int cell32 = randomUpTo(99);
        int cell33 = randomUpTo(9);
        int column1Product = cell11 * cell21;
        // Column 1 subtracts numberCell31 from numberCell11 x numberCell21, so numberCell31 is
        // drawn up to that product, or from 1 to 99 once the product passes 100. For example, 25 x
        // 3 = 75 draws 1 to 75.
        int cell31 = column1Product > 100 ? randomUpTo(99) : randomUpTo(column1Product);
        this.numberCell11.setText(String.valueOf(cell11));
        this.numberCell12.setText(String.valueOf(cell12));
        this.numberCell13.setText(String.valueOf(cell13));
        this.numberCell21.setText(String.valueOf(cell21));
        this.numberCell22.setText(String.valueOf(cell22));
        this.numberCell23.setText(String.valueOf(cell23));
        this.numberCell31.setText(String.valueOf(cell31));
        this.numberCell32.setText(String.valueOf(cell32));
        this.numberCell33.setText(String.valueOf(cell33));
        // Row 1 subtracts numberCell12, which was drawn up to numberCell11, so the result is never
        // negative.
        this.expectedAnswer1 = (cell11 - cell12) + cell13;
        this.expectedAnswer2 = row2Product - cell23;
        this.expectedAnswer3 = (cell31 + cell32) * cell33;
        this.expectedAnswer4 = column1Product - cell31;
        this.expectedAnswer5 = (cell12 + cell22) + cell32;
        this.expectedAnswer6 = (cell13 - cell23) + cell33;
    }

    /**
     * Fills the grid for operator set 4. Column 1 is (numberCell11 + numberCell21) x numberCell31,
     * at most (99 + 99) x 9 = 1782.
     */
    public final void generatePuzzleType4() {
        int cell11 = randomUpTo(79) + 20;
        int cell12 = randomUpTo(cell11);
        int cell13 = randomUpTo(9);
        int cell21 = randomUpTo(99);
        int cell22 = randomUpTo(9);
        int cell23 = randomUpTo(99);
        int cell31 = randomUpTo(9);
        int column2Product = cell12 * cell22;
        // Column 2 subtracts numberCell32 from numberCell12 x numberCell22, so numberCell32 is
        // drawn up to that product, with a cap of 99 once it passes 100.
        int cell32 = column2Product > 100 ? randomUpTo(99) : randomUpTo(column2Product);
        int row3Sum = cell31 + cell32;
        // numberCell33 is bounded by numberCell31 + numberCell32, which is at least 2, and by
        // numberCell13 + numberCell23, so row 3 and column 3 are never negative.
        int cell33 = randomUpTo(Math.min(row3Sum > 100 ? 99 : row3Sum, cell13 + cell23));
        this.numberCell11.setText(String.valueOf(cell11));
        this.numberCell12.setText(String.valueOf(cell12));
        this.numberCell13.setText(String.valueOf(cell13));
        this.numberCell21.setText(String.valueOf(cell21));
        this.numberCell22.setText(String.valueOf(cell22));
        this.numberCell23.setText(String.valueOf(cell23));
        this.numberCell31.setText(String.valueOf(cell31));
        this.numberCell32.setText(String.valueOf(cell32));
        this.numberCell33.setText(String.valueOf(cell33));
        // numberCell12 is at most numberCell11, so the row 1 difference is never negative before
        // the multiply.
        this.expectedAnswer1 = (cell11 - cell12) * cell13;
        this.expectedAnswer2 = (cell22 + cell21) + cell23;
        this.expectedAnswer3 = row3Sum - cell33;
        this.expectedAnswer4 = (cell11 + cell21) * cell31;
        this.expectedAnswer5 = column2Product - cell32;
        this.expectedAnswer6 = (cell13 + cell23) - cell33;
    }

    /**
     * Prepares one round. It shows the level, hides submit and starts the countdown, then writes
     * the twelve operator symbols for the chosen set and calls the matching generator. The symbols
     * must agree with that generator's expressions, since the shown signs are the only way the
     * player learns them. A set outside 1 to 4 writes no signs and no numbers.
     */
    public void setupOperatorSet(int operatorSet) {
        this.levelText.setText(String.valueOf(GameSettings.currentLevel));
        this.roundStarted = false;
        this.submitLayout.setVisibility(View.INVISIBLE);
        this.answerLocked = false;
        this.expectedAnswer1 = 0;
        this.expectedAnswer2 = 0;
        this.expectedAnswer3 = 0;
        this.expectedAnswer4 = 0;
        this.expectedAnswer5 = 0;
        // Uses the full level duration from GameSettings. Resuming with a saved remaining time
        // goes through the start button instead.
        startCountdown(GameSettings.levelTimeMs);
        if (operatorSet == 1) {
            this.signCell11.setText("x");
            this.signCell12.setText("+");
            this.signCell21.setText("-");
            this.signCell22.setText("x");
            this.signCell31.setText("+");
            this.signCell32.setText("-");
            this.signCell41.setText("+");
            this.signCell42.setText("-");
            this.signCell51.setText("+");
            this.signCell52.setText("+");
            this.sign61Text.setText("-");
            this.signCell62.setText("x");
            generatePuzzleType1();
        } else if (operatorSet == 2) {
            this.signCell11.setText("-");
            this.signCell12.setText("+");
            this.signCell21.setText("x");
            this.signCell22.setText("-");
            this.signCell31.setText("+");
            this.signCell32.setText("x");
            this.signCell41.setText("x");
            this.signCell42.setText("-");
            this.signCell51.setText("+");
            this.signCell52.setText("+");
            this.sign61Text.setText("-");
            this.signCell62.setText("+");
            generatePuzzleType2();
        } else if (operatorSet == 3) {
            this.signCell11.setText("-");
            this.signCell12.setText("+");
            this.signCell21.setText("+");
            this.signCell22.setText("+");
            this.signCell31.setText("x");
            this.signCell32.setText("-");
            this.signCell41.setText("+");
            this.signCell42.setText("-");
            this.signCell51.setText("x");
            this.signCell52.setText("-");
            this.sign61Text.setText("x");
            this.signCell62.setText("+");
            generatePuzzleType3();
        } else if (operatorSet == 4) {
            this.signCell11.setText("-");
            this.signCell12.setText("x");
            this.signCell21.setText("+");
            this.signCell22.setText("+");
            this.signCell31.setText("+");
            this.signCell32.setText("-");
            this.signCell41.setText("+");
            this.signCell42.setText("x");
            this.signCell51.setText("x");
            this.signCell52.setText("-");
            this.sign61Text.setText("+");
            this.signCell62.setText("-");
            generatePuzzleType4();
        }
    }

    /**
     * Makes the tapped cell the keypad target. All six cells first return to white text on the
     * blank background, which also clears the green and red marks from the last submit. The tapped
     * cell then gets the selected background.
     */
    public final void selectAnswerCell(View view) {
        SoundPlayer.play(6, 1.0f);
        this.selectedCell = view;
        this.answerCell1.setTextColor(getResources().getColor(R.color.white));
        this.answerCell2.setTextColor(getResources().getColor(R.color.white));
        this.answerCell3.setTextColor(getResources().getColor(R.color.white));
        this.answerCell4.setTextColor(getResources().getColor(R.color.white));
        this.answerCell5.setTextColor(getResources().getColor(R.color.white));
        this.answerCell6.setTextColor(getResources().getColor(R.color.white));
        this.answerCell1.setBackgroundResource(R.drawable.blank_bg);
        this.answerCell2.setBackgroundResource(R.drawable.blank_bg);
        this.answerCell3.setBackgroundResource(R.drawable.blank_bg);
        this.answerCell4.setBackgroundResource(R.drawable.blank_bg);
        this.answerCell5.setBackgroundResource(R.drawable.blank_bg);
        this.answerCell6.setBackgroundResource(R.drawable.blank_bg);
        view.setBackgroundResource(R.drawable.selected_bg);
        ((TextView) view).setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Stops the countdown and keeps its remaining time for a later resume. The value comes from
     * the displayed whole seconds, so with 37.8 seconds left the text shows 37 and the timer
     * resumes at 37,000 ms.
     */
    public void resetLevelTimer() {
        CountDownTimer countDownTimer = this.levelTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.levelTimer = null;
        }
        // The timer text must hold an integer here. The countdown's onTick and onFinish write it
        // that way.
        this.timeLimitMs = Integer.parseInt(this.timerText.getText().toString()) * 1000;
    }

    /**
     * Shows a banner in the top container when ConfigManager.isBannerEnabled allows it.
     * adContainer is assigned here, and onResume reads it after onCreate has called this method.
     */
    public final void loadAds() {
        this.adContainer = (RelativeLayout) findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, this.adContainer);
        } else {
            // GONE removes the banner's space from the layout rather than leaving a blank gap.
            this.adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one digit to the selected cell, up to four characters. "123" plus "4" gives "1234",
     * and a fifth digit is dropped. The click sound plays even when nothing is appended.
     */
    public final void appendDigit(String digit) {
        SoundPlayer.play(6, 1.0f);
        View view = this.selectedCell;
        if (view != null) {
            TextView textView = (TextView) view;
            if (textView.getText().toString().length() != 4) {
                textView.append(digit);
                textView.setTextColor(getResources().getColor(R.color.white));
                // Filling the last empty cell shows submit.
                updateSubmitVisibility();
            }
        }
    }

    /**
     * Night mode uses dark grey and night drawables and returns early. Otherwise the root takes a
     * random colour from the androidcolors array, picked again each time the activity is created.
     */
    public final void applyTheme() {
        int[] intArray = getResources().getIntArray(R.array.androidcolors);
        int backgroundColor = intArray[new Random().nextInt(intArray.length)];
        if (GameSettings.nightMode) {
            this.rootLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            this.digitKey0.setBackgroundResource(R.drawable.night_btn);
            this.digitKey1.setBackgroundResource(R.drawable.night_btn);
            this.digitKey2.setBackgroundResource(R.drawable.night_btn);
            this.digitKey3.setBackgroundResource(R.drawable.night_btn);
            this.digitKey4.setBackgroundResource(R.drawable.night_btn);
            this.digitKey5.setBackgroundResource(R.drawable.night_btn);
            this.digitKey6.setBackgroundResource(R.drawable.night_btn);
            this.digitKey7.setBackgroundResource(R.drawable.night_btn);
            this.digitKey8.setBackgroundResource(R.drawable.night_btn);
            this.digitKey9.setBackgroundResource(R.drawable.night_btn);
            this.backLayout.setBackgroundResource(R.drawable.night_back_bg);
            this.levelLayout.setBackgroundResource(R.drawable.night_top_game);
            this.timerLayout.setBackgroundResource(R.drawable.night_game_level);
            this.hintLayout.setBackgroundResource(R.drawable.night_btn);
            this.clearLayout.setBackgroundResource(R.drawable.night_btn);
            this.submitLayout.setBackgroundResource(R.drawable.night_btn);
            return;
        }
        this.rootLayout.setBackgroundColor(backgroundColor);
        this.digitKey0.setBackgroundResource(R.drawable.btn_bg2);
        this.digitKey1.setBackgroundResource(R.drawable.btn_bg2);
        this.digitKey2.setBackgroundResource(R.drawable.btn_bg2);
        this.digitKey3.setBackgroundResource(R.drawable.btn_bg2);
        this.digitKey4.setBackgroundResource(R.drawable.btn_bg2);
        this.digitKey5.setBackgroundResource(R.drawable.btn_bg2);
        this.digitKey6.setBackgroundResource(R.drawable.btn_bg2);
        this.digitKey7.setBackgroundResource(R.drawable.btn_bg2);
        this.digitKey8.setBackgroundResource(R.drawable.btn_bg2);
        this.digitKey9.setBackgroundResource(R.drawable.btn_bg2);
        this.backLayout.setBackgroundResource(R.drawable.layout_bg_add);
        this.levelLayout.setBackgroundResource(R.drawable.layout_bg3);
        this.timerLayout.setBackgroundResource(R.drawable.bg_timer);
        this.hintLayout.setBackgroundResource(R.drawable.btn_bg2);
        this.clearLayout.setBackgroundResource(R.drawable.btn_bg2);
        this.submitLayout.setBackgroundResource(R.drawable.btn_bg5);
    }

    /**
     * Creates and starts the level countdown with one-second ticks that show the whole seconds
     * left. At the end it sets the text to 0 and opens the time-up dialog. The new timer replaces
     * the levelTimer reference.
     */
    public void startCountdown(int durationMillis) {
        this.levelTimer = new CountDownTimer(durationMillis, 1000L) {
            @Override
            public void onFinish() {
                timerText.setText("0");
                showTimeUpDialog();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText(String.valueOf(millisUntilFinished / 1000));
            }
        };
        this.levelTimer.start();
    }

    @Override
    public void onBackPressed() {
        // super is not called. The countdown is cancelled so the time-up dialog cannot fire later,
        // and level select opens in place of this activity.
        CountDownTimer countDownTimer = this.levelTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.levelTimer = null;
        }
        startActivity(new Intent(this, LevelSelectActivity.class));
        finish();
    }

    /**
     * Every tapped view pops through animateView first, then its id selects the action.
     */
    @Override
    public void onClick(View view) {
        animateView(view);
        int id = view.getId();
        if (id == R.id.ans1) {
            selectAnswerCell(view);
            return;
        }
        if (id == R.id.back) {
            SoundPlayer.play(1, 1.0f);
            onBackPressed();
            return;
        }
        if (id == R.id.btn_start) {
            SoundPlayer.play(1, 1.0f);
            // After a pause with time left, the start button resumes with the saved milliseconds.
            // Otherwise it builds a new puzzle for the current level. In both cases the pause
            // overlay is hidden.
            if (this.timerPaused) {
                startCountdown(this.timeLimitMs);
                this.timerPaused = false;
            } else {
                selectLevelSet();
            }
            this.pauseLayout.setVisibility(View.GONE);
            return;
        }
        if (id == R.id.clear) {
            SoundPlayer.play(5, 1.0f);
            deleteLastDigit();
            return;
        }
        if (id == R.id.hint) {
            SoundPlayer.play(1, 1.0f);
            showCustomToast();
            return;
        }
        // Submit can only be tapped after updateSubmitVisibility has shown it, so all six cells
        // hold digits. checkAnswers colours the cells, and only a full match moves on. After a
        // partial match the player can keep editing while the countdown runs.
        if (id == R.id.submit) {
            SoundPlayer.play(5, 1.0f);
            checkAnswers();
            if (isAllAnswersCorrect()) {
                advanceToNextLevel();
                return;
            }
            return;
        }
        if (id == R.id.ans2) {
            selectAnswerCell(view);
            return;
        }
        if (id == R.id.ans3) {
            selectAnswerCell(view);
            return;
        }
        if (id == R.id.ans4) {
            selectAnswerCell(view);
            return;
        }
        if (id == R.id.ans5) {
            selectAnswerCell(view);
            return;
        }
        if (id == R.id.ans6) {
            selectAnswerCell(view);
            return;
        }
        if (id == R.id.key0) {
            appendDigit("0");
            return;
        }
        if (id == R.id.key1) {
            appendDigit("1");
            return;
        }
        if (id == R.id.key2) {
            appendDigit("2");
            return;
        }
        if (id == R.id.key3) {
            appendDigit("3");
            return;
        }
        if (id == R.id.key4) {
            appendDigit("4");
            return;
        }
        if (id == R.id.key5) {
            appendDigit("5");
            return;
        }
        if (id == R.id.key6) {
            appendDigit("6");
            return;
        }
        if (id == R.id.key7) {
            appendDigit("7");
        } else if (id == R.id.key8) {
            appendDigit("8");
        } else if (id == R.id.key9) {
            appendDigit("9");
        }
    }

    /**
     * The typeface is loaded before bindViews, which applies it. bindViews runs before applyTheme
     * and loadAds, which use the views it stores.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.game_equations_hard);
        // Hides the status and navigation bars through ImmersionBar.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        this.prefs = new PrefsStore("pref_name", "pref_key");
        this.digitTypeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        this.timerPaused = false;
        bindViews();
        applyTheme();
        loadAds();
    }

    /**
     * Stops the countdown, saves its remaining time and shows the pause overlay, so the player
     * must tap start to continue. When the saved time is zero, as after time has run out,
     * timerPaused is left as it was.
     */
    @Override
    public void onPause() {
        super.onPause();
        resetLevelTimer();
        if (this.timeLimitMs != 0) {
            this.timerPaused = true;
        }
        this.pauseLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reapplies immersive mode each time the activity returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // Whenever banners are disabled, the banner space is removed (GONE) again on each
        // resume.
        if (!ConfigManager.isBannerEnabled(this)) {
            this.adContainer.setVisibility(View.GONE);
        }
    }

    // Returns a random value from 1 to max inclusive.
    public final int randomUpTo(int max) {
        // max must be at least 1, because Random.nextInt throws IllegalArgumentException for zero or
        // less. Every caller's bound is at least 1: a fixed limit, an earlier draw, or a sum or
        // product of draws that each start at 1.
        return new Random().nextInt(max) + 1;
    }

    /**
     * Plays the pop-in animation on the tapped view.
     */
    public final void animateView(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * True only when all six cells equal their expected values, and && stops at the first
     * mismatch. Every cell is parsed, so an empty cell would throw NumberFormatException. onClick
     * calls this only from submit.
     */
    public final boolean isAllAnswersCorrect() {
        return Integer.parseInt(this.answerCell1.getText().toString().trim()) == this.expectedAnswer1 && Integer.parseInt(this.answerCell2.getText().toString().trim()) == this.expectedAnswer2 && Integer.parseInt(this.answerCell3.getText().toString().trim()) == this.expectedAnswer3 && Integer.parseInt(this.answerCell4.getText().toString().trim()) == this.expectedAnswer4 && Integer.parseInt(this.answerCell5.getText().toString().trim()) == this.expectedAnswer5 && Integer.parseInt(this.answerCell6.getText().toString().trim()) == this.expectedAnswer6;
    }
}
