/*
 * Runs one round of the easy equations game for levels 1 to 10. The screen shows a two-by-two grid
 * of numbers with four operator signs, and the player types the two row results and the two column
 * results on an on-screen keypad. onCreate binds the views and applies the theme, but a round
 * starts only when the Start button on the pause overlay is tapped; startCurrentRound then maps
 * the level to one of four number patterns, and setupRound writes the signs, fills the grid and
 * starts a countdown. All taps flow through onClick, which sends keypad digits into whichever
 * answer cell selectAnswerCell last stored in selectedCell. Submitting colors each cell, and when
 * all four match, the code saves progress after a full-screen ad and opens the screen for the next
 * level. Pausing stores the whole seconds left so Start can resume instead of generating a new
 * round, and running out of time shows a five-second dialog that returns to level selection.
 */
package app.equations;

import mathgame.resources.R;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.annotation.SuppressLint;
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
 * Acts as the single click listener for every interactive view, so all input arrives through
 * onClick and is dispatched by view id.
 */
public class EquationsEasyActivity extends Activity implements View.OnClickListener {

    public LinearLayout backLayout;
    public ImageView backButton;

    /**
     * Container for the top banner; it is assigned in loadTopAd rather than bindViews and is read
     * again in onResume.
     */
    public RelativeLayout topAdLayout;

    public LinearLayout timerLayout;
    public LinearLayout levelLayout;
    public LinearLayout gridLayout;

    public LinearLayout clearLayout;
    public LinearLayout hintLayout;

    /**
     * Overlay holding the Start button; it is visible until Start is tapped and is shown again on
     * every pause.
     */
    public LinearLayout pauseLayout;
    /**
     * Visible only while all four answer cells hold text; see updateSubmitVisibility.
     */
    public LinearLayout submitLayout;
    public ImageView startButton;

    public TextView timerText;
    public TextView levelText;

    public TextView key0Text, key1Text, key2Text, key3Text, key4Text, key5Text, key6Text, key7Text, key8Text, key9Text;
    public ImageView clearButton, hintButton, submitButton;
    /**
     * The cells the player fills: cells 1 and 2 take the top and bottom row results, and cells 3
     * and 4 take the left and right column results.
     */
    public TextView answer1Text, answer2Text, answer3Text, answer4Text;
    /**
     * Grid numbers by row and column: 11 and 12 form the top row, and 21 and 22 form the bottom
     * row.
     */
    public TextView number11Text, number12Text, number21Text, number22Text;
    /**
     * Sign n is the operator used for answer cell n, so setupRound must write signs that agree
     * with the formulas of the chosen generator.
     */
    public TextView sign1Text, sign2Text, sign3Text, sign4Text;
    public TextView equal1Text, equal2Text, equal3Text, equal4Text;

    /**
     * Answer cell that keypad digits and the clear key act on; it stays null until the player taps
     * a cell, so digits and clears before that do nothing.
     */
    public View selectedCell;
    public boolean answerLocked;
    public boolean answerSubmitted;

    /**
     * Correct results for answer cells 1 to 4, written by the pattern generators and zeroed at the
     * start of each round.
     */
    public int expectedAnswer1, expectedAnswer2, expectedAnswer3, expectedAnswer4;
    /**
     * Round countdown; it is cancelled and set to null before leaving, pausing or advancing, so
     * its onFinish cannot open the time-up dialog later.
     */
    public CountDownTimer gameTimer;
    /**
     * Five-second countdown inside the time-up dialog, kept as a field so the close button can
     * cancel it.
     */
    public CountDownTimer dialogCountdown;
    public PrefsStore prefStore;
    /**
     * Set by onPause when time remained; it makes the Start button resume the countdown instead of
     * generating new numbers.
     */
    public boolean resumeTimerPending = false;
    // Remaining time captured on pause, used to resume the countdown
    public int timeLimitMillis;
    /**
     * Loaded from assets in onCreate before bindViews, which applies it to every text view.
     */
    public Typeface gameTypeface;

    /**
     * Shows the custom_toast layout as a short toast centered on screen; the hint button and the
     * OK button of the time-up dialog both use it.
     */
    public void showCustomToast() {
        @SuppressLint("InflateParams")
        View layout = getLayoutInflater().inflate(R.layout.custom_toast, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Removes the last character of the selected cell, so 123 becomes 12, and resets the text
     * color to white, replacing any red or green from checkAnswers; emptying a cell hides the
     * submit button again.
     */
    public final void deleteLastDigit() {
        if (selectedCell != null) {
            TextView cellView = (TextView) selectedCell;
            String value = cellView.getText().toString().trim();
            // Nothing changes for an empty cell, and nothing changes when no cell has been
            // selected.
            if (value.length() != 0) {
                cellView.setText(value.substring(0, value.length() - 1));
                cellView.setTextColor(getResources().getColor(R.color.white));
                updateSubmitVisibility();
            }
        }
    }

    /**
     * Marks each non-empty cell green or red by comparing its parsed value with the matching
     * expected answer, and empty cells are skipped. Cells only ever receive keypad digits, at most
     * three, so each non-empty text parses as an int.
     */
    public final void checkAnswers() {
        if (!answer1Text.getText().toString().equals("")) {
            if (expectedAnswer1 == Integer.parseInt(answer1Text.getText().toString().trim())) {
                answer1Text.setBackgroundResource(R.drawable.correct_ans);
                answer1Text.setTextColor(getResources().getColor(R.color.colorGreen));
            } else {
                answer1Text.setBackgroundResource(R.drawable.wrong_ans);
                answer1Text.setTextColor(getResources().getColor(R.color.red));
            }
        }
        if (!answer2Text.getText().toString().equals("")) {
            if (expectedAnswer2 == Integer.parseInt(answer2Text.getText().toString().trim())) {
                answer2Text.setBackgroundResource(R.drawable.correct_ans);
                answer2Text.setTextColor(getResources().getColor(R.color.colorGreen));
            } else {
                answer2Text.setBackgroundResource(R.drawable.wrong_ans);
                answer2Text.setTextColor(getResources().getColor(R.color.red));
            }
        }
        if (!answer3Text.getText().toString().equals("")) {
            if (expectedAnswer3 == Integer.parseInt(answer3Text.getText().toString().trim())) {
                answer3Text.setBackgroundResource(R.drawable.correct_ans);
                answer3Text.setTextColor(getResources().getColor(R.color.colorGreen));
            } else {
                answer3Text.setBackgroundResource(R.drawable.wrong_ans);
                answer3Text.setTextColor(getResources().getColor(R.color.red));
            }
        }
        if (!answer4Text.getText().toString().equals("")) {
            if (expectedAnswer4 == Integer.parseInt(answer4Text.getText().toString().trim())) {
                answer4Text.setBackgroundResource(R.drawable.correct_ans);
                answer4Text.setTextColor(getResources().getColor(R.color.colorGreen));
            } else {
                answer4Text.setBackgroundResource(R.drawable.wrong_ans);
                answer4Text.setTextColor(getResources().getColor(R.color.red));
            }
        }
    }

    /**
     * Levels cycle through the four patterns in order: levels 1, 5 and 9 use pattern 1; levels 2,
     * 6 and 10 use pattern 2; levels 3 and 7 use pattern 3; and levels 4 and 8 use pattern 4. A
     * level outside 1 to 10 matches no case, so no round is set up and no countdown starts.
     */
    public void startCurrentRound() {
        switch (GameSettings.currentLevel) {
            case 1:
                setupRound(1);
                break;
            case 2:
                setupRound(2);
                break;
            case 3:
                setupRound(3);
                break;
            case 4:
                setupRound(4);
                break;
            case 5:
                setupRound(1);
                break;
            case 6:
                setupRound(2);
                break;
            case 7:
                setupRound(3);
                break;
            case 8:
                setupRound(4);
                break;
            case 9:
                setupRound(1);
                break;
            case 10:
                setupRound(2);
                break;
        }
    }

    /**
     * Submit appears only when all four cells hold text; for example, cells 45, 18, 35 and an
     * empty fourth cell keep it hidden.
     */
    public final void updateSubmitVisibility() {
        if (answer1Text.getText().toString().equals("") || answer2Text.getText().toString().equals("") || answer3Text.getText().toString().equals("") || answer4Text.getText().toString().equals("")) {
            submitLayout.setVisibility(View.INVISIBLE);
        } else {
            submitLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a dialog that cannot be cancelled, with a five-second countdown in its counter view;
     * when the countdown runs out, or when the close button is tapped, the dialog is dismissed and
     * onBackPressed returns to level selection.
     */
    public void showTimeUpDialog() {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        // The no-title feature has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.game_time_dialog);
        final LinearLayout bgDialog = (LinearLayout) dialog.findViewById(R.id.bg_dialog);
        final LinearLayout okButton = (LinearLayout) dialog.findViewById(R.id.ok);
        Animation zoomAnim = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);
        // Each tick writes millisUntilFinished divided by 1000 into the counter, so it counts down
        // in whole seconds.
        dialogCountdown = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                ((TextView) dialog.findViewById(R.id.counter)).setText(String.valueOf(millisUntilFinished / 1000L));
                ((ImageView) dialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundPlayer.playSound(1, 1.0F);
                        dialog.dismiss();
                        finish();
                        // Cancelling the dialog countdown keeps its onFinish from dismissing the
                        // dialog and calling onBackPressed a second time.
                        CountDownTimer countDownTimer = dialogCountdown;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            dialogCountdown = null;
                        }
                        onBackPressed();
                    }
                });
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundPlayer.playSound(1, 1.0F);
                        showCustomToast();
                    }
                });
            }

            @Override
            public void onFinish() {
                // Reached only when the player did not close the dialog within five seconds.
                dialog.dismiss();
                onBackPressed();
            }
        };
        // The dialog is skipped when the activity is already finishing, for example when the
        // countdown ends just as the player leaves, so nothing is shown over a closing screen.
        if (!isFinishing()) {
            if (GameSettings.nightMode) {
                bgDialog.setBackgroundResource(R.drawable.night_option);
                okButton.setBackgroundResource(R.drawable.bg_wrong);
            } else {
                bgDialog.setBackgroundResource(R.drawable.blue);
                okButton.setBackgroundResource(R.drawable.red1);
            }
            okButton.setAnimation(zoomAnim);
            dialog.show();
            dialogCountdown.start();
        }
    }

    /**
     * Cancels the round countdown first so it cannot expire while the full-screen ad is showing;
     * all progress work then happens in the ad's close callback.
     */
    public final void advanceToNextLevel() {
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int result) {
                submitLayout.setVisibility(View.INVISIBLE);
                // Stores the level as completed only if it is above the saved value and at most
                // 500, so replaying an earlier level never lowers progress; for example, with 7
                // saved, playing level 5 writes nothing and playing level 8 saves 8.
                if (GameSettings.currentLevel <= 500 && GameSettings.currentLevel > prefStore.getCompletedLevel(EquationsEasyActivity.this)) {
                    prefStore.setCompletedLevel(EquationsEasyActivity.this, GameSettings.currentLevel);
                }
                // Incremented before routing, so level 10 becomes 11 and opens the medium screen,
                // while level 500 becomes 501 and only closes this screen.
                GameSettings.currentLevel++;
                // Levels up to 10 stay on this screen, up to 20 use the medium one, up to 500 the general one
                if (GameSettings.currentLevel <= 10) {
                    // A new instance of this activity is started for each easy level, so every
                    // level begins from onCreate with the pause overlay showing.
                    Intent easyIntent = new Intent(EquationsEasyActivity.this, EquationsEasyActivity.class);
                    finish();
                    startActivity(easyIntent);
                } else if (GameSettings.currentLevel <= 20) {
                    Intent mediumIntent = new Intent(EquationsEasyActivity.this, EquationsMediumActivity.class);
                    finish();
                    startActivity(mediumIntent);
                } else if (GameSettings.currentLevel <= 500) {
                    Intent hardIntent = new Intent(EquationsEasyActivity.this, EquationGameActivity.class);
                    finish();
                    startActivity(hardIntent);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Looks up every view, applies gameTypeface to the text views and registers this activity as
     * their click listener; it must run after setContentView and after gameTypeface is loaded.
     */
    public final void bindViews() {
        Animation pulseAnim = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_low);

        pauseLayout = (LinearLayout) findViewById(R.id.pause);
        // The round starts only from the Start button, so the overlay is visible from the first
        // frame.
        pauseLayout.setVisibility(View.VISIBLE);

        startButton = (ImageView) findViewById(R.id.btn_start);
        startButton.startAnimation(pulseAnim);

        backButton = (ImageView) findViewById(R.id.back);
        backLayout = (LinearLayout) findViewById(R.id.bg_back);

        timerLayout = (LinearLayout) findViewById(R.id.bg_timer);
        levelLayout = (LinearLayout) findViewById(R.id.bg_level);
        gridLayout = (LinearLayout) findViewById(R.id.l1);

        clearLayout = (LinearLayout) findViewById(R.id.bg_clear);
        hintLayout = (LinearLayout) findViewById(R.id.bg_hint);
        submitLayout = (LinearLayout) findViewById(R.id.bg_submit);

        timerText = (TextView) findViewById(R.id.timer);
        timerText.setTypeface(gameTypeface);

        levelText = (TextView) findViewById(R.id.levels);
        levelText.setTypeface(gameTypeface);

        key0Text = (TextView) findViewById(R.id.key0);
        key0Text.setTypeface(gameTypeface);
        key1Text = (TextView) findViewById(R.id.key1);
        key1Text.setTypeface(gameTypeface);
        key2Text = (TextView) findViewById(R.id.key2);
        key2Text.setTypeface(gameTypeface);
        key3Text = (TextView) findViewById(R.id.key3);
        key3Text.setTypeface(gameTypeface);
        key4Text = (TextView) findViewById(R.id.key4);
        key4Text.setTypeface(gameTypeface);
        key5Text = (TextView) findViewById(R.id.key5);
        key5Text.setTypeface(gameTypeface);
        key6Text = (TextView) findViewById(R.id.key6);
        key6Text.setTypeface(gameTypeface);
        key7Text = (TextView) findViewById(R.id.key7);
        key7Text.setTypeface(gameTypeface);
        key8Text = (TextView) findViewById(R.id.key8);
        key8Text.setTypeface(gameTypeface);
        key9Text = (TextView) findViewById(R.id.key9);
        key9Text.setTypeface(gameTypeface);

        clearButton = (ImageView) findViewById(R.id.clear);
        hintButton = (ImageView) findViewById(R.id.hint);
        submitButton = (ImageView) findViewById(R.id.submit);

        answer1Text = (TextView) findViewById(R.id.ans1);
        answer1Text.setTypeface(gameTypeface);
        answer2Text = (TextView) findViewById(R.id.ans2);
        answer2Text.setTypeface(gameTypeface);
        answer3Text = (TextView) findViewById(R.id.ans3);
        answer3Text.setTypeface(gameTypeface);
        answer4Text = (TextView) findViewById(R.id.ans4);
        answer4Text.setTypeface(gameTypeface);

        number11Text = (TextView) findViewById(R.id.num11);
        number11Text.setTypeface(gameTypeface);
        number12Text = (TextView) findViewById(R.id.num12);
        number12Text.setTypeface(gameTypeface);
        number21Text = (TextView) findViewById(R.id.num21);
        number21Text.setTypeface(gameTypeface);
        number22Text = (TextView) findViewById(R.id.num22);
        number22Text.setTypeface(gameTypeface);

        sign1Text = (TextView) findViewById(R.id.sgn1);
        sign1Text.setTypeface(gameTypeface);
        sign2Text = (TextView) findViewById(R.id.sgn2);
        sign2Text.setTypeface(gameTypeface);
        sign3Text = (TextView) findViewById(R.id.sgn3);
        sign3Text.setTypeface(gameTypeface);
        sign4Text = (TextView) findViewById(R.id.sgn4);
        sign4Text.setTypeface(gameTypeface);

        equal1Text = (TextView) findViewById(R.id.equal1);
        equal1Text.setTypeface(gameTypeface);
        equal2Text = (TextView) findViewById(R.id.equal2);
        equal2Text.setTypeface(gameTypeface);
        equal3Text = (TextView) findViewById(R.id.equal3);
        equal3Text.setTypeface(gameTypeface);
        equal4Text = (TextView) findViewById(R.id.equal4);
        equal4Text.setTypeface(gameTypeface);

        // Each registered view reaches onClick, which tells them apart by id.
        startButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        key0Text.setOnClickListener(this);
        key1Text.setOnClickListener(this);
        key2Text.setOnClickListener(this);
        key3Text.setOnClickListener(this);
        key4Text.setOnClickListener(this);
        key5Text.setOnClickListener(this);
        key6Text.setOnClickListener(this);
        key7Text.setOnClickListener(this);
        key8Text.setOnClickListener(this);
        key9Text.setOnClickListener(this);

        clearButton.setOnClickListener(this);
        hintButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        answer1Text.setOnClickListener(this);
        answer2Text.setOnClickListener(this);
        answer3Text.setOnClickListener(this);
        answer4Text.setOnClickListener(this);
    }

    /**
     * Parses all four cells and compares each with its expected value; an empty cell makes
     * parseInt throw NumberFormatException, which is caught here as a false result, so incomplete
     * input never advances the level.
     */
    public final boolean allAnswersCorrect() {
        try {
            int answer1 = Integer.parseInt(answer1Text.getText().toString().trim());
            int answer2 = Integer.parseInt(answer2Text.getText().toString().trim());
            int answer3 = Integer.parseInt(answer3Text.getText().toString().trim());
            int answer4 = Integer.parseInt(answer4Text.getText().toString().trim());
            return answer1 == expectedAnswer1 && answer2 == expectedAnswer2 && answer3 == expectedAnswer3 && answer4 == expectedAnswer4;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Top row n1 + d1, bottom row d2 - n2, left column n1 + d2, right column d1 - n2; results stay
     * between 0 and 198, within the three-digit cell limit. For example, n1 5, d1 40, d2 30 and n2
     * 12 give 45, 18, 35 and 28.
     */
    public final void generateProblemPatternOne() {
        int n1 = randomOneTo(99);
        int d1 = randomOneTo(89) + 10;
        int d2 = randomOneTo(89) + 10;
        // Drawing n2 from 1 up to the smaller of d1 and d2 means it never exceeds either number it
        // is subtracted from, so both differences are zero or more.
        int n2 = d1 < d2 ? randomOneTo(d1) : randomOneTo(d2);
        number11Text.setText(String.valueOf(n1));
        number12Text.setText(String.valueOf(d1));
        number21Text.setText(String.valueOf(d2));
        number22Text.setText(String.valueOf(n2));
        expectedAnswer1 = n1 + d1;
        expectedAnswer2 = d2 - n2;
        expectedAnswer3 = n1 + d2;
        expectedAnswer4 = d1 - n2;
    }

    /**
     * Top row d1 + d2, bottom row n1 + n2, left column d1 - n1, right column d2 - n2; each n is
     * drawn from 1 to its own d, so the column differences are zero or more. For example, d1 60,
     * d2 35, n1 20 and n2 35 give 95, 55, 40 and 0.
     */
    public final void generateProblemPatternThree() {
        int d1 = randomOneTo(79) + 20;
        int d2 = randomOneTo(79) + 20;
        int n1 = randomOneTo(d1);
        int n2 = randomOneTo(d2);
        number11Text.setText(String.valueOf(d1));
        number12Text.setText(String.valueOf(d2));
        number21Text.setText(String.valueOf(n1));
        number22Text.setText(String.valueOf(n2));
        expectedAnswer1 = d1 + d2;
        expectedAnswer2 = n1 + n2;
        expectedAnswer3 = d1 - n1;
        expectedAnswer4 = d2 - n2;
    }

    /**
     * Top row d1 - n1, bottom row n2 + d2, left column d1 - n2, right column n1 + d2; n1 and n2
     * both come from 1 to d1, so the two subtractions from d1 stay at zero or more. For example,
     * d1 50, n1 20, n2 7 and d2 60 give 30, 67, 43 and 80.
     */
    public final void generateProblemPatternTwo() {
        int d1 = randomOneTo(69) + 30;
        int n1 = randomOneTo(d1);
        int n2 = randomOneTo(d1);
        int d2 = randomOneTo(99);
        number11Text.setText(String.valueOf(d1));
        number12Text.setText(String.valueOf(n1));
        number21Text.setText(String.valueOf(n2));
        number22Text.setText(String.valueOf(d2));
        expectedAnswer1 = d1 - n1;
        expectedAnswer2 = n2 + d2;
        expectedAnswer3 = d1 - n2;
        expectedAnswer4 = n1 + d2;
    }

    /**
     * Top row d1 - n1, bottom row d2 - n2, left column d1 + d2, right column n1 + n2, with each n
     * capped by its own d; for example, d1 80, n1 25, d2 40 and n2 10 give 55, 30, 120 and 35.
     */
    public final void generateProblemPatternFour() {
        int d1 = randomOneTo(79) + 20;
        int n1 = randomOneTo(d1);
        int d2 = randomOneTo(79) + 20;
        int n2 = randomOneTo(d2);
        number11Text.setText(String.valueOf(d1));
        number12Text.setText(String.valueOf(n1));
        number21Text.setText(String.valueOf(d2));
        number22Text.setText(String.valueOf(n2));
        expectedAnswer1 = d1 - n1;
        expectedAnswer2 = d2 - n2;
        expectedAnswer3 = d1 + d2;
        expectedAnswer4 = n1 + n2;
    }

    /**
     * Resets the per-round values and starts the countdown, then writes the four signs for the
     * pattern and fills the grid through the matching generator.
     */
    public void setupRound(int pattern) {
        levelText.setText(String.valueOf(GameSettings.currentLevel));
        answerLocked = false;
        submitLayout.setVisibility(View.INVISIBLE);
        answerSubmitted = false;
        expectedAnswer1 = 0;
        expectedAnswer2 = 0;
        expectedAnswer3 = 0;
        expectedAnswer4 = 0;
        // The round length in milliseconds is taken from GameSettings.levelTimeMs.
        startCountdown(GameSettings.levelTimeMs);
        if (pattern == 1) {
            sign1Text.setText("+");
            sign2Text.setText("-");
            sign3Text.setText("+");
            sign4Text.setText("-");
            generateProblemPatternOne();
        } else if (pattern == 2) {
            sign1Text.setText("-");
            sign2Text.setText("+");
            sign3Text.setText("-");
            sign4Text.setText("+");
            generateProblemPatternTwo();
        } else if (pattern == 3) {
            sign1Text.setText("+");
            sign2Text.setText("+");
            sign3Text.setText("-");
            sign4Text.setText("-");
            generateProblemPatternThree();
        } else if (pattern == 4) {
            sign1Text.setText("-");
            sign2Text.setText("-");
            sign3Text.setText("+");
            sign4Text.setText("+");
            generateProblemPatternFour();
        }
    }

    /**
     * Resets all four cells to white text on the blank background, which also clears the green or
     * red marks from checkAnswers; it then highlights the tapped cell and stores it as the target
     * for keypad input.
     */
    public final void selectAnswerCell(View selected) {
        SoundPlayer.playSound(6, 1.0F);
        selectedCell = selected;
        answer1Text.setTextColor(getResources().getColor(R.color.white));
        answer2Text.setTextColor(getResources().getColor(R.color.white));
        answer3Text.setTextColor(getResources().getColor(R.color.white));
        answer4Text.setTextColor(getResources().getColor(R.color.white));
        answer1Text.setBackgroundResource(R.drawable.blank_bg);
        answer2Text.setBackgroundResource(R.drawable.blank_bg);
        answer3Text.setBackgroundResource(R.drawable.blank_bg);
        answer4Text.setBackgroundResource(R.drawable.blank_bg);
        selected.setBackgroundResource(R.drawable.selected_bg);
        TextView selectedText = (TextView) selected;
        selectedText.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Stops the countdown and reads the seconds shown in timerText back as milliseconds, so 37
     * becomes 37000; the fraction of the current second is dropped, so a resumed round restarts
     * from that whole second.
     */
    public void captureRemainingTime() {
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        timeLimitMillis = Integer.parseInt(timerText.getText().toString()) * 1000;
    }

    /**
     * Shows the banner in the top container when ConfigManager enables banners; otherwise the
     * container is set to GONE so it takes no space. This method also assigns topAdLayout, which
     * onResume reads, so it must run in onCreate.
     */
    public final void loadTopAd() {
        topAdLayout = (RelativeLayout) findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, topAdLayout);
        } else {
            topAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the key sound even when no cell is selected, then appends the digit only if the
     * selected cell holds fewer than three characters; 19 plus 8 gives 198, and a fourth digit is
     * ignored. Three digits cover the largest possible answer, 99 + 99 = 198.
     */
    public final void appendDigit(String digit) {
        SoundPlayer.playSound(6, 1.0F);
        if (selectedCell != null) {
            TextView cellView = (TextView) selectedCell;
            // Answers are limited to three digits
            if (cellView.getText().toString().length() != 3) {
                cellView.append(digit);
                cellView.setTextColor(getResources().getColor(R.color.white));
                updateSubmitVisibility();
            }
        }
    }

    /**
     * Night mode uses fixed dark drawables. Day mode paints the grid with one color picked at
     * random from the androidcolors array each time the screen is created, so the color changes
     * between levels. The array must not be empty, because nextInt needs a positive bound.
     */
    public final void applyThemeColors() {
        int[] colorArray = getResources().getIntArray(R.array.androidcolors);
        int selectedColor = colorArray[new Random().nextInt(colorArray.length)];
        if (GameSettings.nightMode) {
            gridLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            key0Text.setBackgroundResource(R.drawable.night_btn);
            key1Text.setBackgroundResource(R.drawable.night_btn);
            key2Text.setBackgroundResource(R.drawable.night_btn);
            key3Text.setBackgroundResource(R.drawable.night_btn);
            key4Text.setBackgroundResource(R.drawable.night_btn);
            key5Text.setBackgroundResource(R.drawable.night_btn);
            key6Text.setBackgroundResource(R.drawable.night_btn);
            key7Text.setBackgroundResource(R.drawable.night_btn);
            key8Text.setBackgroundResource(R.drawable.night_btn);
            key9Text.setBackgroundResource(R.drawable.night_btn);
            backLayout.setBackgroundResource(R.drawable.night_back_bg);
            levelLayout.setBackgroundResource(R.drawable.night_top_game);
            timerLayout.setBackgroundResource(R.drawable.night_game_level);
            hintLayout.setBackgroundResource(R.drawable.night_btn);
            clearLayout.setBackgroundResource(R.drawable.night_btn);
            submitLayout.setBackgroundResource(R.drawable.night_btn);
        } else {
            gridLayout.setBackgroundColor(selectedColor);
            key0Text.setBackgroundResource(R.drawable.btn_bg2);
            key1Text.setBackgroundResource(R.drawable.btn_bg2);
            key2Text.setBackgroundResource(R.drawable.btn_bg2);
            key3Text.setBackgroundResource(R.drawable.btn_bg2);
            key4Text.setBackgroundResource(R.drawable.btn_bg2);
            key5Text.setBackgroundResource(R.drawable.btn_bg2);
            key6Text.setBackgroundResource(R.drawable.btn_bg2);
            key7Text.setBackgroundResource(R.drawable.btn_bg2);
            key8Text.setBackgroundResource(R.drawable.btn_bg2);
            key9Text.setBackgroundResource(R.drawable.btn_bg2);
            backLayout.setBackgroundResource(R.drawable.layout_bg_add);
            levelLayout.setBackgroundResource(R.drawable.layout_bg3);
            timerLayout.setBackgroundResource(R.drawable.bg_timer);
            hintLayout.setBackgroundResource(R.drawable.btn_bg2);
            clearLayout.setBackgroundResource(R.drawable.btn_bg2);
            submitLayout.setBackgroundResource(R.drawable.btn_bg5);
        }
    }

    /**
     * Creates and starts a new CountDownTimer of the given length with one-second ticks, storing
     * it in gameTimer so that pause, back and level advance can cancel it. Each tick shows the
     * whole seconds left by integer division, so 29400 ms shows 29.
     */
    public void startCountdown(int millis) {
        gameTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText(String.valueOf(millisUntilFinished / 1000L));
                new StringBuilder().append("onTick: ").append(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Set explicitly because the last onTick can arrive with up to a second still
                // remaining.
                timerText.setText("0");
                showTimeUpDialog();
            }
        }.start();
    }

    /**
     * Cancels the countdown so it cannot show the time-up dialog after this screen is gone, then
     * opens level selection and closes this screen. The back button and both exits of the time-up
     * dialog also route through here.
     */
    @Override
    public void onBackPressed() {
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        startActivity(new Intent(this, LevelSelectActivity.class));
        finish();
    }

    /**
     * Every click first plays the press animation and then dispatches on the view id: answer cells
     * select, keys append digits, clear deletes, and submit checks the grid and advances only when
     * all four answers are right.
     */
    @Override
    public void onClick(View view) {
        animateButtonPress(view);
        int viewId = view.getId();
        if (viewId == R.id.ans1) {
            selectAnswerCell(view);
        } else if (viewId == R.id.back) {
            SoundPlayer.playSound(1, 1.0F);
            onBackPressed();
        } else if (viewId == R.id.btn_start) {
            SoundPlayer.playSound(1, 1.0F);
            // After a pause, Start continues the countdown from the captured time and keeps the
            // current numbers; otherwise it begins a fresh round for the current level.
            if (resumeTimerPending) {
                startCountdown(timeLimitMillis);
                resumeTimerPending = false;
            } else {
                startCurrentRound();
            }
            pauseLayout.setVisibility(View.GONE);
        } else if (viewId == R.id.clear) {
            SoundPlayer.playSound(6, 1.0F);
            deleteLastDigit();
        } else if (viewId == R.id.hint) {
            SoundPlayer.playSound(1, 1.0F);
            showCustomToast();
        } else if (viewId == R.id.submit) {
            SoundPlayer.playSound(1, 1.0F);
            checkAnswers();
            if (allAnswersCorrect()) {
                advanceToNextLevel();
            }
        } else if (viewId == R.id.ans2) {
            selectAnswerCell(view);
        } else if (viewId == R.id.ans3) {
            selectAnswerCell(view);
        } else if (viewId == R.id.ans4) {
            selectAnswerCell(view);
        } else if (viewId == R.id.key0) {
            appendDigit("0");
        } else if (viewId == R.id.key1) {
            appendDigit("1");
        } else if (viewId == R.id.key2) {
            appendDigit("2");
        } else if (viewId == R.id.key3) {
            appendDigit("3");
        } else if (viewId == R.id.key4) {
            appendDigit("4");
        } else if (viewId == R.id.key5) {
            appendDigit("5");
        } else if (viewId == R.id.key6) {
            appendDigit("6");
        } else if (viewId == R.id.key7) {
            appendDigit("7");
        } else if (viewId == R.id.key8) {
            appendDigit("8");
        } else if (viewId == R.id.key9) {
            appendDigit("9");
        }
    }

    /**
     * setContentView must come before bindViews so findViewById finds the views. The typeface must
     * be loaded before bindViews applies it, and bindViews must come before applyThemeColors,
     * which styles those views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_equations_easy);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // Progress store that advanceToNextLevel reads and writes.
        prefStore = new PrefsStore("pref_name", "pref_key");
        gameTypeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        resumeTimerPending = false;
        bindViews();
        applyThemeColors();
        loadTopAd();
    }

    /**
     * Captures the remaining time and arms the resume path only when that time is nonzero, so a
     * pause with zero seconds left makes Start begin a new round. The pause overlay blocks play
     * until Start is tapped again.
     */
    @Override
    public void onPause() {
        super.onPause();
        captureRemainingTime();
        if (timeLimitMillis != 0) {
            resumeTimerPending = true;
        }
        pauseLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reapplies immersive mode and hides the banner container if banners are now disabled;
     * topAdLayout is set by loadTopAd in onCreate, which runs before the first onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled(this)) {
            topAdLayout.setVisibility(View.GONE);
        }
    }

    // Returns a random number from 1 to max inclusive
    public final int randomOneTo(int max) {
        // nextInt(max) yields 0 to max - 1, so adding 1 gives 1 to max; max must be positive or
        // nextInt throws IllegalArgumentException. A new Random is created on each call.
        Random random = new Random();
        return random.nextInt(max) + 1;
    }

    /**
     * Plays the pop_in_low animation on the tapped view; onClick runs it for every click before
     * dispatching.
     */
    public final void animateButtonPress(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }
}
