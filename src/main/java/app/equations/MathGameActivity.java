/*
 * Runs a timed matching game in which each round fills five equation rows and five answer buttons
 * with the same five results, the buttons in shuffled order, and the player taps one of each to
 * pair them. onClick sends a row tap to onOperandPicked with that row's stored result, and an
 * answer tap to onAnswerPicked with the number parsed from the button text. The second pick of a
 * pair triggers checkPickedPair, which pops a matching pair out or shakes a wrong one. After five
 * matches, advanceRound shortens the round, raises comboCount and adds to score. When gameTimer
 * runs out, showTimeDialog counts down five seconds before endRoundWithAd saves a higher best
 * score and relaunches the activity after a full-screen ad.
 */
package app.equations;

import app.game.R;

import app.main.BaseActivity;

import app.jalravia.equations.MainMenuActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * Activity that hosts the whole game and acts as click listener for all twelve tappable views:
 * five rows, five answers, back and restart.
 */
public class MathGameActivity extends BaseActivity implements View.OnClickListener {
    public TextView ans1;
    public TextView ans2;
    public TextView ans3;
    public TextView ans4;
    public TextView ans5;
    public ImageView backButton;
    public TextView bestScoreText;
    public LinearLayout bgBack;
    public LinearLayout bgBestScore;
    public LinearLayout bgGame;
    public LinearLayout bgTimer;
    /**
     * Rounds cleared since gameRestart; advanceRound increments it before updateScore, which adds
     * 10 points per unit, so clearing the third round adds 30 on top of the shown seconds.
     */
    public int comboCount;
    /**
     * Pairs still to match in the current round: generateQuestion sets 5, and checkPickedPair
     * decrements it on each match until the match that finds it at 1 ends the round.
     */
    public int counter1;
    /**
     * Length in milliseconds of the current round's countdown; gameRestart sets 60000,
     * advanceRound lowers it, and startGameTimer reads it to build gameTimer.
     */
    public int currTime;
    public CountDownTimer dialogTimer;
    public CountDownTimer gameTimer;
    /**
     * Seconds read from pauseText by the latest updateScore; gameRestart resets it to 0.
     */
    public int lastSecondsLeft;
    /**
     * Layout number picked in generateQuestion, in the range 2..5 given randomInt's output.
     */
    public int level;
    public RelativeLayout mainLayout;
    public TextView n11;
    public TextView n12;
    public TextView n21;
    public TextView n22;
    public TextView n31;
    public TextView n32;
    public TextView n41;
    public TextView n42;
    public TextView n51;
    public TextView n52;
    /**
     * Operands of the five equation rows; row k shows its pair in nk1 and nk2, except that row 4
     * shows op8 first and op7 second. In division rows the dividend is built as quotient times
     * divisor, so each division is exact.
     */
    public int op1;
    public int op10;
    public int op2;
    public int op3;
    public int op4;
    public int op5;
    public int op6;
    public int op7;
    public int op8;
    public int op9;
    /**
     * Result of each row; onClick passes it to onOperandPicked when that row is tapped, and a
     * matching answer button must show the same number.
     */
    public int opResult1;
    public int opResult2;
    public int opResult3;
    public int opResult4;
    public int opResult5;
    /**
     * Used in two ways: during layout building some of these hold a division quotient, and after
     * the shuffle all five hold the shuffled results that the answer buttons display.
     */
    public int answer1;
    public int answer2;
    public int answer3;
    public int answer4;
    public int answer5;
    public LinearLayout pauseGame;
    public TextView pauseText;
    public Typeface pauseTextType;
    /**
     * 2 means no pick yet in the current pair and 1 means one pick is made; checkPickedPair and
     * generateQuestion set it back to 2.
     */
    public int pickState;
    public PrefsStore prefs;
    public LinearLayout q1;
    public LinearLayout q2;
    public LinearLayout q3;
    public LinearLayout q4;
    public LinearLayout q5;
    public TextView sgn1;
    public TextView sgn2;
    public TextView sgn3;
    public TextView sgn4;
    public TextView sgn5;
    public Animation anim;
    public Animation zoom1;
    public ImageView restartButton;
    public LinearLayout rootLayout;
    public boolean fl;
    /**
     * Value and view of each pick in the current pair; onPause clears the views.
     */
    public Integer firstPick;
    public View firstPickObj;
    public Integer secondPick;
    public View secondPickObj;
    /**
     * Set when all five pairs match and cleared by generateQuestion; showTimeDialog does nothing
     * while it is set, so a timer that finishes during advanceRound's delay opens no dialog.
     */
    public boolean gameover;
    /**
     * Running total for this activity instance; updateScore adds to it and endRoundWithAd compares
     * it with the stored best.
     */
    public int score;

    /**
     * Inflates custom_toast into a short toast centred on screen; the time dialog's ok button
     * calls it instead of closing the dialog.
     */
    public void showCustomToast() {
        View toastView = getLayoutInflater().inflate(R.layout.custom_toast, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Builds the non-cancelable out-of-time dialog and a five-second dialogTimer. The round ends
     * when the close image is tapped or when the five seconds run out, while ok only shows the
     * toast.
     */
    public void showTimeDialog() {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.game_time_dialog);
        LinearLayout dialogBackground = (LinearLayout) dialog.findViewById(R.id.bg_dialog);
        final LinearLayout okButton = (LinearLayout) dialog.findViewById(R.id.ok);
        final Animation zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);
        // Counts 5000 ms in 1000 ms ticks and shows whole seconds rounded down, so 4999 ms shows
        // 4. Both click listeners are attached inside onTick, so they exist only from the first
        // tick on and are attached again on every tick.
        this.dialogTimer = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                ((TextView) dialog.findViewById(R.id.counter)).setText(String.valueOf(millisUntilFinished / 1000L));
                ((ImageView) dialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        MathGameActivity.this.endRoundWithAd();
                    }
                });
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MathGameActivity.this.showCustomToast();
                    }
                });
            }

            // If neither button closed the dialog within five seconds, the round ends the same way
            // as with the close image.
            @Override
            public void onFinish() {
                dialog.dismiss();
                MathGameActivity.this.endRoundWithAd();
            }
        };
        // Skipped when the round was already won or the activity is finishing, so no dialog goes
        // onto a closing window; dialogTimer is then created but never started.
        if (!this.gameover && !isFinishing()) {
            this.fl = false;
            if (GameSettings.nightMode) {
                dialogBackground.setBackgroundResource(R.drawable.night_option);
                okButton.setBackgroundResource(R.drawable.bg_wrong);
            } else {
                dialogBackground.setBackgroundResource(R.drawable.blue);
                okButton.setBackgroundResource(R.drawable.red1);
            }
            okButton.setAnimation(zoomAnimation);
            dialog.show();
            this.dialogTimer.start();
        }
    }

    /**
     * Ends the game: it banks the shown seconds and the combo bonus into score, cancels both
     * timers so neither fires again, then waits for a full-screen ad before saving a higher best
     * score and relaunching this activity.
     */
    public void endRoundWithAd() {
        updateScore();
        CountDownTimer countDownTimer = this.dialogTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.dialogTimer = null;
        }
        CountDownTimer countDownTimer2 = this.gameTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
            this.gameTimer = null;
        }
        // Runs when the ad closes; finish followed by startActivity replaces this instance with a
        // fresh one whose onCreate calls gameRestart.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int i) {
                MathGameActivity.this.pauseText.setText("0");
                // Only a strictly higher score is written, so a tie keeps the stored value.
                if (MathGameActivity.this.score > MathGameActivity.this.prefs.getBestScoreMatch(MathGameActivity.this)) {
                    MathGameActivity.this.prefs.setBestScoreMatch(MathGameActivity.this, MathGameActivity.this.score);
                }
                Intent intent = new Intent(MathGameActivity.this, MathGameActivity.class);
                MathGameActivity.this.finish();
                MathGameActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Handles an answer-button pick; pickedValue is the number parsed from that button's text.
     */
    public final void onAnswerPicked(int pickedValue, View view) {
        view.startAnimation(this.zoom1);
        view.setEnabled(false);
        // Disabling all five answers after a pick means the second pick of the pair has to be an
        // equation row; popOutPair or shakeWrongPair turns them back on.
        this.ans1.setEnabled(false);
        this.ans2.setEnabled(false);
        this.ans3.setEnabled(false);
        this.ans4.setEnabled(false);
        this.ans5.setEnabled(false);
        // First pick of a pair: remember its value and view, and move pickState from 2 to 1.
        if (this.pickState == 2) {
            this.firstPick = pickedValue;
            this.firstPickObj = view;
            this.pickState--;
            return;
        }
        // Second pick: with pickState at 1 it goes back to 2 and checkPickedPair compares the two
        // values.
        this.secondPick = pickedValue;
        this.secondPickObj = view;
        int i2 = this.pickState;
        if (i2 <= 1) {
            this.pickState = 2;
            checkPickedPair();
            return;
        }
        this.pickState = i2 - 1;
    }

    public void updateScore() {
        // Reads the seconds pauseText shows at this moment, so the result depends on the last tick
        // drawn; parseInt throws NumberFormatException if the text is not a number.
        int secondsLeft = this.lastSecondsLeft = Integer.parseInt(this.pauseText.getText().toString());
        // Example: 42 seconds shown with comboCount 3 adds 42 + 30 = 72.
        this.score = this.score + secondsLeft + this.comboCount * 10;
    }

    /**
     * Handles an equation-row pick; pickedValue is that row's stored opResult.
     */
    public final void onOperandPicked(int pickedValue, View view) {
        // Works like onAnswerPicked but disables all five rows, so a pair started on a row has to
        // be finished on an answer button.
        view.startAnimation(this.zoom1);
        view.setEnabled(false);
        this.q1.setEnabled(false);
        this.q2.setEnabled(false);
        this.q3.setEnabled(false);
        this.q4.setEnabled(false);
        this.q5.setEnabled(false);
        if (this.pickState == 2) {
            this.firstPick = pickedValue;
            this.firstPickObj = view;
            this.pickState--;
            return;
        }
        this.secondPick = pickedValue;
        this.secondPickObj = view;
        int i2 = this.pickState;
        if (i2 <= 1) {
            this.pickState = 2;
            checkPickedPair();
            return;
        }
        this.pickState = i2 - 1;
    }

    /**
     * Compares the two picked values: a match hides both views and counts down counter1, and a
     * mismatch shakes both views and re-enables every button.
     */
    public final void checkPickedPair() {
        try {
            this.pickState = 2;
            // Equal values match even when two rows happen to share a result, because any answer
            // with that value pairs with either row and the counts still balance.
            if (this.firstPick == this.secondPick) {
                this.firstPickObj.setEnabled(false);
                this.secondPickObj.setEnabled(false);
                SoundPlayer.play(2, 1.0F);
                // popOutPair hides both views when its animation ends and then re-enables the
                // buttons.
                popOutPair(this.firstPickObj, this.secondPickObj);
                // The round ends once all five pairs have been matched
                int pairsLeft = this.counter1;
                // Example: counter1 starts at 5, so the first four matches take it down to 1 and
                // the fifth match reaches the gameover branch.
                if (pairsLeft > 1) {
                    this.counter1 = pairsLeft - 1;
                    return;
                }
                // gameover is set before advanceRound's delay, so a timer that finishes in that
                // window does not open the time dialog.
                this.gameover = true;
                advanceRound();
                return;
            }
            // Mismatch: the pick views are dropped, but firstPick and secondPick keep their values
            // until the next pair overwrites them.
            shakeWrongPair(this.firstPickObj, this.secondPickObj);
            SoundPlayer.play(3, 1.0F);
            this.firstPickObj = null;
            this.secondPickObj = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a round lasting roundTimeMillis. It restarts gameTimer, resets the pair state and
     * shows all ten buttons again, then builds five equations in one layout and writes operands,
     * signs and shuffled results into the views.
     */
    public void generateQuestion(int roundTimeMillis) {
        this.gameover = false;
        this.fl = false;
        this.currTime = roundTimeMillis;
        // startGameTimer reads currTime, so currTime has to be assigned first.
        startGameTimer();
        this.bgGame.startAnimation(this.anim);
        this.counter1 = 5;
        this.pickState = 2;
        this.firstPick = null;
        this.secondPick = null;
        // Views that popOutPair hid in the previous round become visible again here.
        this.q1.setVisibility(View.VISIBLE);
        this.q2.setVisibility(View.VISIBLE);
        this.q3.setVisibility(View.VISIBLE);
        this.q4.setVisibility(View.VISIBLE);
        this.q5.setVisibility(View.VISIBLE);
        this.ans1.setVisibility(View.VISIBLE);
        this.ans2.setVisibility(View.VISIBLE);
        this.ans3.setVisibility(View.VISIBLE);
        this.ans4.setVisibility(View.VISIBLE);
        this.ans5.setVisibility(View.VISIBLE);
        // Five equations are built per layout; their results are shuffled onto the answer buttons
        ArrayList<Integer> arrayList = new ArrayList<>();
        // randomInt(4) + 1 yields 2..5; values 2, 3 and 4 have their own branches and 5 takes the
        // != 4 branch.
        int layoutType = randomInt(4) + 1;
        this.level = layoutType;
        if (layoutType == 1) {
            this.op1 = randomInt(48) + 1;
            this.op2 = randomInt(48) + 1;
            this.op3 = randomInt(48) + 1;
            this.op4 = randomInt(48) + 1;
            this.op5 = randomInt(8) + 1;
            this.op6 = randomInt(10) + 1;
            this.answer3 = randomInt(8) + 1;
            this.op7 = randomInt(10) + 1;
            this.op9 = randomInt(10) + 1;
            this.op10 = randomInt(8) + 1;
            this.op8 = this.answer3 * this.op7;
            int op3Value = this.op3;
            int op4Value = this.op4;
            if (op3Value < op4Value) {
                this.op3 = op4Value;
                this.op4 = op3Value;
            }
            arrayList.add(Integer.valueOf(this.op1 + this.op2));
            arrayList.add(Integer.valueOf(this.op3 - this.op4));
            arrayList.add(Integer.valueOf(this.op5 * this.op6));
            arrayList.add(Integer.valueOf(this.answer3));
            arrayList.add(Integer.valueOf(this.op9 * this.op10));
            this.opResult1 = this.op1 + this.op2;
            this.opResult2 = this.op3 - this.op4;
            this.opResult3 = this.op5 * this.op6;
            this.opResult4 = this.answer3;
            this.opResult5 = this.op9 * this.op10;
            this.sgn1.setText("+");
            this.sgn2.setText("-");
            this.sgn3.setText("X");
            this.sgn4.setText("\u00f7");
            this.sgn5.setText("x");
        } else if (layoutType == 2) {
            // Layout 2 has rows -, x, ÷, + and ÷. Operands from randomInt(48) + 1 are 2..49, so
            // sums run 4..98, and products of 2..11 by 2..9 run 4..99.
            this.op1 = randomInt(48) + 1;
            this.op2 = randomInt(48) + 1;
            this.op3 = randomInt(10) + 1;
            this.op4 = randomInt(8) + 1;
            this.answer4 = randomInt(8) + 1;
            this.op6 = randomInt(10) + 1;
            this.op8 = randomInt(48) + 1;
            this.op7 = randomInt(48) + 1;
            this.answer5 = randomInt(8) + 1;
            this.op10 = randomInt(10) + 1;
            // Each dividend is quotient times divisor: answer4 = 3 and op6 = 7 give op5 = 21,
            // shown as 21 ÷ 7 with result 3.
            this.op5 = this.answer4 * this.op6;
            this.op9 = this.answer5 * this.op10;
            int op1Value = this.op1;
            int op2Value = this.op2;
            // Putting the larger operand first keeps the difference in 0..47 and never negative;
            // equal operands give 0.
            if (op1Value < op2Value) {
                this.op1 = op2Value;
                this.op2 = op1Value;
            }
            arrayList.add(Integer.valueOf(this.op1 - this.op2));
            arrayList.add(Integer.valueOf(this.op3 * this.op4));
            arrayList.add(Integer.valueOf(this.answer4));
            arrayList.add(Integer.valueOf(this.op8 + this.op7));
            arrayList.add(Integer.valueOf(this.answer5));
            this.opResult1 = this.op1 - this.op2;
            this.opResult2 = this.op3 * this.op4;
            this.opResult3 = this.answer4;
            this.opResult4 = this.op8 + this.op7;
            this.opResult5 = this.answer5;
            this.sgn1.setText("-");
            this.sgn2.setText("x");
            this.sgn3.setText("\u00f7");
            this.sgn4.setText("+");
            this.sgn5.setText("\u00f7");
        } else if (layoutType == 3) {
            // Layout 3 has rows x, ÷, +, - and +; row 4 shows op8 before op7, so the swap below
            // keeps op8 the larger.
            this.op1 = randomInt(10) + 1;
            this.op2 = randomInt(8) + 1;
            this.answer2 = randomInt(8) + 1;
            this.op4 = randomInt(10) + 1;
            this.op5 = randomInt(48) + 1;
            this.op6 = randomInt(48) + 1;
            this.op8 = randomInt(48) + 1;
            this.op7 = randomInt(48) + 1;
            this.op9 = randomInt(48) + 1;
            this.op10 = randomInt(48) + 1;
            this.op3 = this.answer2 * this.op4;
            int op8Value = this.op8;
            int op7Value = this.op7;
            if (op8Value < op7Value) {
                this.op8 = op7Value;
                this.op7 = op8Value;
            }
            arrayList.add(Integer.valueOf(this.op1 * this.op2));
            arrayList.add(Integer.valueOf(this.answer2));
            arrayList.add(Integer.valueOf(this.op5 + this.op6));
            arrayList.add(Integer.valueOf(this.op8 - this.op7));
            arrayList.add(Integer.valueOf(this.op9 + this.op10));
            this.opResult1 = this.op1 * this.op2;
            this.opResult2 = this.answer2;
            this.opResult3 = this.op5 + this.op6;
            this.opResult4 = this.op8 - this.op7;
            this.opResult5 = this.op9 + this.op10;
            this.sgn1.setText("x");
            this.sgn2.setText("\u00f7");
            this.sgn3.setText("+");
            this.sgn4.setText("-");
            this.sgn5.setText("+");
        } else if (layoutType != 4) {
            // Layout 5 has rows +, -, x, ÷ and x; row 4 shows op8 ÷ op7, where op8 is answer3
            // times op7.
            this.op1 = randomInt(48) + 1;
            this.op2 = randomInt(48) + 1;
            this.op3 = randomInt(48) + 1;
            this.op4 = randomInt(48) + 1;
            this.op5 = randomInt(8) + 1;
            this.op6 = randomInt(10) + 1;
            this.answer3 = randomInt(8) + 1;
            this.op7 = randomInt(10) + 1;
            this.op9 = randomInt(10) + 1;
            this.op10 = randomInt(8) + 1;
            this.op8 = this.answer3 * this.op7;
            int op3Value = this.op3;
            int op4Value = this.op4;
            if (op3Value < op4Value) {
                this.op3 = op4Value;
                this.op4 = op3Value;
            }
            arrayList.add(Integer.valueOf(this.op1 + this.op2));
            arrayList.add(Integer.valueOf(this.op3 - this.op4));
            arrayList.add(Integer.valueOf(this.op5 * this.op6));
            arrayList.add(Integer.valueOf(this.answer3));
            arrayList.add(Integer.valueOf(this.op9 * this.op10));
            this.opResult1 = this.op1 + this.op2;
            this.opResult2 = this.op3 - this.op4;
            this.opResult3 = this.op5 * this.op6;
            this.opResult4 = this.answer3;
            this.opResult5 = this.op9 * this.op10;
            this.sgn1.setText("+");
            this.sgn2.setText("-");
            this.sgn3.setText("x");
            this.sgn4.setText("\u00f7");
            this.sgn5.setText("x");
        } else {
            // Layout 4 has rows ÷, +, -, x and -; row 1's dividend op1 is op2 times answer1, and
            // both subtraction rows swap so that the first operand is the larger.
            this.answer1 = randomInt(8) + 1;
            this.op2 = randomInt(10) + 1;
            this.op3 = randomInt(48) + 1;
            this.op4 = randomInt(48) + 1;
            this.op5 = randomInt(48) + 1;
            this.op6 = randomInt(48) + 1;
            this.op8 = randomInt(10) + 1;
            this.op7 = randomInt(8) + 1;
            this.op9 = randomInt(48) + 1;
            int op10Value = randomInt(48) + 1;
            this.op10 = op10Value;
            this.op1 = this.op2 * this.answer1;
            int op5Value = this.op5;
            int op6Value = this.op6;
            if (op5Value < op6Value) {
                this.op5 = op6Value;
                this.op6 = op5Value;
            }
            int op9Value = this.op9;
            if (op9Value < op10Value) {
                this.op9 = op10Value;
                this.op10 = op9Value;
            }
            arrayList.add(Integer.valueOf(this.answer1));
            arrayList.add(Integer.valueOf(this.op3 + this.op4));
            arrayList.add(Integer.valueOf(this.op5 - this.op6));
            arrayList.add(Integer.valueOf(this.op8 * this.op7));
            arrayList.add(Integer.valueOf(this.op9 - this.op10));
            this.opResult1 = this.answer1;
            this.opResult2 = this.op3 + this.op4;
            this.opResult3 = this.op5 - this.op6;
            this.opResult4 = this.op8 * this.op7;
            this.opResult5 = this.op9 - this.op10;
            this.sgn1.setText("\u00f7");
            this.sgn2.setText("+");
            this.sgn3.setText("-");
            this.sgn4.setText("x");
            this.sgn5.setText("-");
        }
        // Shuffling separates button order from row order. The list is read into answer1, answer2,
        // answer4, answer3, answer5, and ans1..ans5 display them in that same order, so each
        // button shows list items 0 to 4 in turn.
        Collections.shuffle(arrayList);
        this.answer1 = arrayList.get(0);
        this.answer2 = arrayList.get(1);
        this.answer4 = arrayList.get(2);
        this.answer3 = arrayList.get(3);
        this.answer5 = arrayList.get(4);
        this.n11.setText(String.valueOf(this.op1));
        this.n12.setText(String.valueOf(this.op2));
        this.n21.setText(String.valueOf(this.op3));
        this.n22.setText(String.valueOf(this.op4));
        this.n31.setText(String.valueOf(this.op5));
        this.n32.setText(String.valueOf(this.op6));
        // Row 4 shows op8 then op7, the order every layout uses when building that row.
        this.n41.setText(String.valueOf(this.op8));
        this.n42.setText(String.valueOf(this.op7));
        this.n51.setText(String.valueOf(this.op9));
        this.n52.setText(String.valueOf(this.op10));
        this.ans1.setText(String.valueOf(this.answer1));
        this.ans2.setText(String.valueOf(this.answer2));
        this.ans3.setText(String.valueOf(this.answer4));
        this.ans4.setText(String.valueOf(this.answer3));
        this.ans5.setText(String.valueOf(this.answer5));
    }

    /**
     * Looks up every view and registers this activity as click listener for rows, answers, back
     * and restart. pauseTextType has to be loaded already, because each text view receives it
     * here.
     */
    public final void initViews() {
        this.rootLayout = (LinearLayout) findViewById(R.id.l1);
        this.pauseGame = (LinearLayout) findViewById(R.id.pause);
        this.bgBack = (LinearLayout) findViewById(R.id.bg_back);
        this.bgBestScore = (LinearLayout) findViewById(R.id.bg_best_score);
        this.bgTimer = (LinearLayout) findViewById(R.id.bg_timer);
        this.pauseText = (TextView) findViewById(R.id.timer);
        this.pauseText.setTypeface(this.pauseTextType);
        this.bestScoreText = (TextView) findViewById(R.id.best_score);
        this.bestScoreText.setTypeface(this.pauseTextType);
        this.q1 = (LinearLayout) findViewById(R.id.q1);
        this.q2 = (LinearLayout) findViewById(R.id.q2);
        this.q3 = (LinearLayout) findViewById(R.id.q3);
        this.q4 = (LinearLayout) findViewById(R.id.q4);
        this.q5 = (LinearLayout) findViewById(R.id.q5);
        this.bgGame = (LinearLayout) findViewById(R.id.bg_game);
        this.q1.setOnClickListener(this);
        this.q2.setOnClickListener(this);
        this.q3.setOnClickListener(this);
        this.q4.setOnClickListener(this);
        this.q5.setOnClickListener(this);
        this.n11 = (TextView) findViewById(R.id.n11);
        this.n11.setTypeface(this.pauseTextType);
        this.n12 = (TextView) findViewById(R.id.n12);
        this.n12.setTypeface(this.pauseTextType);
        this.n21 = (TextView) findViewById(R.id.n21);
        this.n21.setTypeface(this.pauseTextType);
        this.n22 = (TextView) findViewById(R.id.n22);
        this.n22.setTypeface(this.pauseTextType);
        this.n31 = (TextView) findViewById(R.id.n31);
        this.n31.setTypeface(this.pauseTextType);
        this.n32 = (TextView) findViewById(R.id.n32);
        this.n32.setTypeface(this.pauseTextType);
        this.n41 = (TextView) findViewById(R.id.n41);
        this.n41.setTypeface(this.pauseTextType);
        this.n42 = (TextView) findViewById(R.id.n42);
        this.n42.setTypeface(this.pauseTextType);
        this.n51 = (TextView) findViewById(R.id.n51);
        this.n51.setTypeface(this.pauseTextType);
        this.n52 = (TextView) findViewById(R.id.n52);
        this.n52.setTypeface(this.pauseTextType);
        this.sgn1 = (TextView) findViewById(R.id.sgn1);
        this.sgn1.setTypeface(this.pauseTextType);
        this.sgn2 = (TextView) findViewById(R.id.sgn2);
        this.sgn2.setTypeface(this.pauseTextType);
        this.sgn3 = (TextView) findViewById(R.id.sgn3);
        this.sgn3.setTypeface(this.pauseTextType);
        this.sgn4 = (TextView) findViewById(R.id.sgn4);
        this.sgn4.setTypeface(this.pauseTextType);
        this.sgn5 = (TextView) findViewById(R.id.sgn5);
        this.sgn5.setTypeface(this.pauseTextType);
        this.ans1 = (TextView) findViewById(R.id.ans1);
        this.ans1.setTypeface(this.pauseTextType);
        this.ans2 = (TextView) findViewById(R.id.ans2);
        this.ans2.setTypeface(this.pauseTextType);
        this.ans3 = (TextView) findViewById(R.id.ans3);
        this.ans3.setTypeface(this.pauseTextType);
        this.ans4 = (TextView) findViewById(R.id.ans4);
        this.ans4.setTypeface(this.pauseTextType);
        this.ans5 = (TextView) findViewById(R.id.ans5);
        this.ans5.setTypeface(this.pauseTextType);
        this.ans1.setOnClickListener(this);
        this.ans2.setOnClickListener(this);
        this.ans3.setOnClickListener(this);
        this.ans4.setOnClickListener(this);
        this.ans5.setOnClickListener(this);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.restartButton = (ImageView) findViewById(R.id.btn_restart);
        this.backButton.setOnClickListener(this);
        this.restartButton.setOnClickListener(this);
    }

    /**
     * Night mode gives every row and answer the same night drawable. Day mode gives row k and
     * answer k the same coloured drawable, so q1 and ans1 both get btn_bg5.
     */
    public final void applyTheme() {
        if (GameSettings.nightMode) {
            this.rootLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            this.q1.setBackgroundResource(R.drawable.night_btn);
            this.q2.setBackgroundResource(R.drawable.night_btn);
            this.q3.setBackgroundResource(R.drawable.night_btn);
            this.q4.setBackgroundResource(R.drawable.night_btn);
            this.q5.setBackgroundResource(R.drawable.night_btn);
            this.ans1.setBackgroundResource(R.drawable.night_btn);
            this.ans2.setBackgroundResource(R.drawable.night_btn);
            this.ans3.setBackgroundResource(R.drawable.night_btn);
            this.ans4.setBackgroundResource(R.drawable.night_btn);
            this.ans5.setBackgroundResource(R.drawable.night_btn);
            this.bgBack.setBackgroundResource(R.drawable.night_back_bg);
            this.bgBestScore.setBackgroundResource(R.drawable.night_top_game);
            this.bgTimer.setBackgroundResource(R.drawable.night_game_level);
            return;
        }
        this.rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
        this.q1.setBackgroundResource(R.drawable.btn_bg5);
        this.q2.setBackgroundResource(R.drawable.btn_bg2);
        this.q3.setBackgroundResource(R.drawable.btn_bg3);
        this.q4.setBackgroundResource(R.drawable.btn_bg4);
        this.q5.setBackgroundResource(R.drawable.btn_bg1);
        this.ans1.setBackgroundResource(R.drawable.btn_bg5);
        this.ans2.setBackgroundResource(R.drawable.btn_bg2);
        this.ans3.setBackgroundResource(R.drawable.btn_bg3);
        this.ans4.setBackgroundResource(R.drawable.btn_bg4);
        this.ans5.setBackgroundResource(R.drawable.btn_bg1);
        this.bgBack.setBackgroundResource(R.drawable.layout_bg_add);
        this.bgBestScore.setBackgroundResource(R.drawable.layout_bg3);
        this.bgTimer.setBackgroundResource(R.drawable.bg_timer);
    }

    /**
     * Called after the fifth match. After 1100 ms, which outlasts the 100 ms pop animation, it
     * cancels the old timer, shortens currTime, starts the next round and then scores the cleared
     * one.
     */
    public void advanceRound() {
        SoundPlayer.play(2, 1.0F);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                CountDownTimer countDownTimer = MathGameActivity.this.gameTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    MathGameActivity.this.gameTimer = null;
                }
                // Each round gets 10 seconds less, down to a minimum of 10 seconds
                MathGameActivity mathGameActivity = MathGameActivity.this;
                int currentTime = mathGameActivity.currTime;
                // Example from gameRestart's 60000: rounds last 60, 50, 40, 30 and 20 seconds,
                // then 10 seconds from then on.
                if (currentTime > 10000) {
                    mathGameActivity.currTime = currentTime - 10000;
                } else {
                    mathGameActivity.currTime = 10000;
                }
                mathGameActivity.generateQuestion(mathGameActivity.currTime);
                MathGameActivity mathGameActivity2 = MathGameActivity.this;
                // comboCount rises before updateScore, so clearing the first round already adds 10
                // bonus points.
                mathGameActivity2.comboCount++;
                // This runs after generateQuestion started the new timer, so it reads whatever
                // pauseText shows at that moment.
                mathGameActivity2.updateScore();
            }
        }, 1100L);
    }

    /**
     * Plays one 100 ms pop_in animation on both views; the listener on that shared animation hides
     * both and unlocks input when it ends.
     */
    public void popOutPair(final View firstView, final View secondView) {
        Animation popAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_in);
        popAnimation.setDuration(100L);
        firstView.startAnimation(popAnimation);
        secondView.startAnimation(popAnimation);
        popAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // INVISIBLE rather than GONE keeps each hidden view's space, so the remaining rows
                // and answers do not move.
                firstView.setVisibility(View.INVISIBLE);
                secondView.setVisibility(View.INVISIBLE);
                // Re-enables every button, including the two just hidden; generateQuestion makes
                // those visible again in the next round.
                MathGameActivity.this.q1.setEnabled(true);
                MathGameActivity.this.q2.setEnabled(true);
                MathGameActivity.this.q3.setEnabled(true);
                MathGameActivity.this.q4.setEnabled(true);
                MathGameActivity.this.q5.setEnabled(true);
                MathGameActivity.this.ans1.setEnabled(true);
                MathGameActivity.this.ans2.setEnabled(true);
                MathGameActivity.this.ans3.setEnabled(true);
                MathGameActivity.this.ans4.setEnabled(true);
                MathGameActivity.this.ans5.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Resets score, combo and time to a fresh 60-second game and re-enables all buttons, since a
     * pause or an unfinished pair can leave some disabled; onCreate and the restart button call
     * it.
     */
    public final void gameRestart() {
        this.pauseGame.setVisibility(View.GONE);
        this.currTime = 60000;
        this.score = 0;
        this.lastSecondsLeft = 0;
        this.comboCount = 0;
        generateQuestion(60000);
        this.q1.setEnabled(true);
        this.q2.setEnabled(true);
        this.q3.setEnabled(true);
        this.q4.setEnabled(true);
        this.q5.setEnabled(true);
        this.ans1.setEnabled(true);
        this.ans2.setEnabled(true);
        this.ans3.setEnabled(true);
        this.ans4.setEnabled(true);
        this.ans5.setEnabled(true);
    }

    /**
     * Shows a banner in adViewTop when the config allows it and hides that container otherwise;
     * onResume uses the mainLayout assigned here.
     */
    public final void setupBanner() {
        this.mainLayout = (RelativeLayout) findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, this.mainLayout);
        } else {
            this.mainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike popOutPair, the buttons are re-enabled at once instead of after the 40 ms shake.
     */
    public void shakeWrongPair(View firstView, View secondView) {
        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        shakeAnimation.setDuration(40L);
        firstView.startAnimation(shakeAnimation);
        secondView.startAnimation(shakeAnimation);
        this.q1.setEnabled(true);
        this.q2.setEnabled(true);
        this.q3.setEnabled(true);
        this.q4.setEnabled(true);
        this.q5.setEnabled(true);
        this.ans1.setEnabled(true);
        this.ans2.setEnabled(true);
        this.ans3.setEnabled(true);
        this.ans4.setEnabled(true);
        this.ans5.setEnabled(true);
    }

    public final void startGameTimer() {
        // Ticks once a second and shows whole seconds rounded down; for example, 59400 ms left
        // shows 59. Any previous gameTimer is cancelled first.
        if (this.gameTimer != null) {
            this.gameTimer.cancel();
        }
        // When the countdown ends, showTimeDialog takes over; it returns without a dialog if the
        // round was already won.
        CountDownTimer countDownTimer = new CountDownTimer(this.currTime, 1000L) {
            @Override
            public void onFinish() {
                MathGameActivity.this.showTimeDialog();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                MathGameActivity.this.pauseText.setText(String.valueOf(millisUntilFinished / 1000L));
            }
        };
        this.gameTimer = countDownTimer;
        countDownTimer.start();
    }

    /**
     * Stops gameTimer so the time dialog cannot open during the ad, then shows a full-screen ad.
     * Leaving for MainMenuActivity happens in onAdClosed, and super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {
        CountDownTimer countDownTimer = this.gameTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.gameTimer = null;
        }
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int i) {
                MathGameActivity.this.finish();
                MathGameActivity.this.startActivity(new Intent(MathGameActivity.this, MainMenuActivity.class));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The click sound plays for every tap, before the pick logic plays its own match or
        // mismatch sound.
        SoundPlayer.play(1, 1.0F);
        int id = view.getId();
        if (id == R.id.ans1) {
            // Answer buttons pass the number parsed from their text, while the row branches below
            // pass the stored opResult, so both sides compare plain numbers.
            onAnswerPicked(Integer.parseInt(this.ans1.getText().toString()), view);
        } else if (id == R.id.back) {
            animateClicked(view);
            onBackPressed();
        } else if (id == R.id.btn_restart) {
            // Restart begins a new 60-second game without finishing the activity or saving the
            // best score.
            gameRestart();
        } else if (id == R.id.ans2) {
            onAnswerPicked(Integer.parseInt(this.ans2.getText().toString()), view);
        } else if (id == R.id.ans3) {
            onAnswerPicked(Integer.parseInt(this.ans3.getText().toString()), view);
        } else if (id == R.id.ans4) {
            onAnswerPicked(Integer.parseInt(this.ans4.getText().toString()), view);
        } else if (id == R.id.ans5) {
            onAnswerPicked(Integer.parseInt(this.ans5.getText().toString()), view);
        } else if (id == R.id.q1) {
            onOperandPicked(this.opResult1, view);
        } else if (id == R.id.q2) {
            onOperandPicked(this.opResult2, view);
        } else if (id == R.id.q3) {
            onOperandPicked(this.opResult3, view);
        } else if (id == R.id.q4) {
            onOperandPicked(this.opResult4, view);
        } else if (id == R.id.q5) {
            onOperandPicked(this.opResult5, view);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // requestWindowFeature has to come before setContentView, so it runs ahead of
        // super.onCreate and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_match);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // The font is loaded before initViews, which applies it to every text view.
        this.pauseTextType = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // prefs is created once and then read for the best score shown below.
        if (this.prefs == null) {
            this.prefs = new PrefsStore("pref_name", "pref_key");
        }
        // Both animations have to exist before gameRestart, since generateQuestion plays anim and
        // every pick plays zoom1.
        this.anim = AnimationUtils.loadAnimation(this, R.anim.flip);
        this.zoom1 = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);
        initViews();
        // gameRestart needs the views from initViews and starts the first 60-second round.
        gameRestart();
        this.bestScoreText.setText(String.valueOf(this.prefs.getBestScoreMatch(this)));
        applyTheme();
        setupBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Shows the pause overlay and stops gameTimer. onResume does not restart the timer;
        // gameRestart is the path shown that hides pauseGame and starts a new timer.
        this.pauseGame.setVisibility(View.VISIBLE);
        CountDownTimer countDownTimer = this.gameTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.gameTimer = null;
        }
        // Clearing the pick views stops their animations; if a pair is then completed,
        // checkPickedPair catches the NullPointerException from the missing view.
        View firstView = this.firstPickObj;
        if (firstView != null) {
            firstView.clearAnimation();
            this.firstPickObj = null;
        }
        View secondView = this.secondPickObj;
        if (secondView != null) {
            secondView.clearAnimation();
            this.secondPickObj = null;
        }
    }

    @Override
    public void onResume() {
        // Reapplies immersive mode and hides the banner container if banners are now off;
        // mainLayout comes from setupBanner in onCreate.
        super.onResume();
        AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled(this)) {
            this.mainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 1..max inclusive, and every caller adds 1 more, so randomInt(48) + 1 gives 2..49,
     * randomInt(10) + 1 gives 2..11 and randomInt(8) + 1 gives 2..9. max must be positive or nextInt
     * throws IllegalArgumentException.
     */
    public final int randomInt(int max) {
        return new Random().nextInt(max) + 1;
    }

    /**
     * Plays pop_in_low on the tapped view; the back button uses it just before onBackPressed.
     */
    public final void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }
}
