/*
 * A timed two-choice division quiz: each question shows a dividend, a divisor and one candidate
 * quotient, and the player taps the first option when the candidate is the true quotient or the
 * second when it is not. nextQuestion builds an exact-division problem, appends it to parallel
 * history lists and starts a java.util.Timer whose ticks hop to the UI thread to fill ten bullets.
 * The tenth tick posts a timeout that scores the question and advances. onClick scores only the
 * first tap of each question and posts the advance after a correct one. Every path that leaves a
 * question cancels the timer and clears the static mainHandler, so stale ticks and posts cannot
 * act on the next one. openResultScreen saves the day's totals to StatsDatabase, copies the lists
 * into the QuizState singleton and opens ResultActivity2 once the full-screen ad closes.
 */
package app.division.game;

import mathapp.base.R;

import app.result.LanguageSettingActivity;
import app.result.ResultActivity2;
import app.game.data.StatsDatabase;

import app.prefs.PrefsStore;

import app.quizstats.QuizState;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Dialog;
import android.content.Intent;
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

public class DivisionGameActivity6 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread. Because it is static and
     * cleared with removeCallbacksAndMessages(null), each clear drops everything pending on it,
     * including a queued timeout or a queued advance.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public LinearLayout optionTwoLayout;
    public LinearLayout bgBackLayout;
    public LinearLayout bgSettingLayout;
    public Animation flipAnimation;
    /**
     * The candidate shown in answerText, drawn at random from correctAnswer and correctAnswer plus
     * an offset of 2 to 6; the two option taps are judged against it.
     */
    public int option1Value;
    /**
     * Zero until the first tap of the current question has been scored; later taps on the same
     * question change no counters.
     */
    public int answeredThisRound;
    /**
     * Always an exact quotient, because nextQuestion builds the dividend as a multiple of the
     * divisor.
     */
    public int correctAnswer;
    public int dividend;
    public RelativeLayout adViewTop;
    public int divisor;
    /**
     * Null whenever the clock is stopped; each stop cancels the Timer and clears the field.
     */
    public Timer bulletTimer;
    public QuizState gameSession;
    public StatsDatabase resultDatabase;
    /**
     * dividendsList, divisorsList, equationsList, answersList and optionValuesList each get one
     * entry per question in nextQuestion, in step with each other, and are passed to QuizState at
     * the end.
     */
    public ArrayList<String> dividendsList;
    public String divisionSymbol;
    public ArrayList<String> divisorsList;
    public ArrayList<String> equationsList;
    public ArrayList<String> answersList;
    public TextView rightCountText;
    public TextView questionText;
    public ArrayList<String> optionValuesList;
    /**
     * Gets TRUE on a scored correct tap and FALSE on a scored wrong tap or on a timeout without an
     * earlier wrong tap.
     */
    public ArrayList<Boolean> resultsList;
    /**
     * Initial delay and period of the bullet clock in milliseconds. nextQuestion sets them to 1000
     * and 1500 for every known problem family.
     */
    public int minDelay;
    public int maxDelay;
    public TextView dividendText;
    public TextView answerText;
    public TextView divisorText;
    public TextView option1Text;
    public TextView option2Text;
    public TextView questionNumberText;
    public TextView wrongCountText;
    public TextView equalsText;
    public ImageView bullet1;
    public ImageView bullet2;
    public ImageView bullet3;
    public ImageView bullet4;
    public ImageView bullet5;
    public ImageView bullet6;
    public ImageView bullet7;
    public ImageView bullet8;
    public PrefsStore settingsPrefs;
    public ImageView bullet9;
    public ImageView backButton;
    public ImageView bullet10;
    public ImageView settingButton;
    public Intent nextIntent;
    public TextView signText;
    public LinearLayout gameBoardLayout;
    public LinearLayout optionOneLayout;
    /**
     * One-based number of the question on screen, raised in nextQuestion; it reaches
     * GameSettings.questionCount on the last question.
     */
    public int questionIndex = 0;
    /**
     * Counts correct taps.
     */
    public int correctTapCount = 0;
    public int rightCount = 0;
    public int wrongCount = 0;
    /**
     * Number of bullets already filled, from 0 to 10; it is kept across pauses so the clock can
     * resume where it stopped.
     */
    public int bulletIndex = 0;
    /**
     * Set by a wrong tap so the timeout does not add a second wrong mark for the same question.
     */
    public boolean wrongThisRound = false;
    /**
     * Set in onPause so onResume knows it must restart the clock.
     */
    public boolean paused = false;

    // Fills one bullet per tick; after the tenth the question times out.
    class BulletTimerTask extends TimerTask {

        /**
         * Runs on the UI thread and fills the bullets from bullet10 down to bullet1, so tick n
         * fills bullet number 11 minus n. For example, the third tick fills bullet8.
         */
        class BulletTick implements Runnable {
            BulletTick() {
            }

            @Override
            public void run() {
                bulletIndex++;
                if (bulletIndex == 1) {
                    bullet10.setBackgroundResource(R.drawable.night_bullets);
                    SoundPlayer.playSound(4, 1.0f);
                }
                if (bulletIndex == 2) {
                    bullet9.setBackgroundResource(R.drawable.night_bullets);
                    SoundPlayer.playSound(4, 1.0f);
                }
                if (bulletIndex == 3) {
                    bullet8.setBackgroundResource(R.drawable.night_bullets);
                    SoundPlayer.playSound(4, 1.0f);
                }
                if (bulletIndex == 4) {
                    bullet7.setBackgroundResource(R.drawable.night_bullets);
                    SoundPlayer.playSound(4, 1.0f);
                }
                if (bulletIndex == 5) {
                    bullet6.setBackgroundResource(R.drawable.night_bullets);
                    SoundPlayer.playSound(4, 1.0f);
                }
                if (bulletIndex == 6) {
                    bullet5.setBackgroundResource(R.drawable.night_bullets);
                    SoundPlayer.playSound(4, 1.0f);
                }
                if (bulletIndex == 7) {
                    bullet4.setBackgroundResource(R.drawable.night_bullets);
                    SoundPlayer.playSound(4, 1.0f);
                }
                if (bulletIndex == 8) {
                    bullet3.setBackgroundResource(R.drawable.night_bullets);
                    SoundPlayer.playSound(4, 1.0f);
                }
                if (bulletIndex == 9) {
                    bullet2.setBackgroundResource(R.drawable.night_bullets);
                    SoundPlayer.playSound(4, 1.0f);
                }
                // On the tenth tick the clock is stopped and the timeout goes through mainHandler
                // rather than running at once, so a tap in the next 500 ms can still cancel it
                // with removeCallbacksAndMessages.
                if (bulletIndex == 10) {
                    bullet1.setBackgroundResource(R.drawable.night_bullets);
                    SoundPlayer.playSound(4, 1.0f);
                    if (bulletTimer != null) {
                        bulletTimer.cancel();
                        bulletTimer = null;
                    }
                    mainHandler.postDelayed(new TimeUp(), 500);
                }
            }

            /**
             * Ends a question that ran out of time. A question already marked wrong by a tap is
             * not counted again, because wrongThisRound was set.
             */
            class TimeUp implements Runnable {
                TimeUp() {
                }

                @Override
                public void run() {
                    SoundPlayer.playSound(3, 1.0f);
                    if (!wrongThisRound) {
                        wrongCount++;
                        resultsList.add(Boolean.FALSE);
                    }
                    // True on the last question. For example, with a questionCount of 20, a
                    // timeout on question 20 opens the results and a timeout on question 19 moves
                    // to question 20.
                    if (questionIndex >= GameSettings.questionCount) {
                        openResultScreen();
                    } else {
                        nextQuestion();
                    }
                }
            }
        }

        BulletTimerTask() {
        }

        /**
         * Called on the Timer's background thread, so the view updates are handed to the UI
         * thread.
         */
        @Override
        public void run() {
            runOnUiThread(new BulletTick());
        }
    }


    /**
     * Resets the per-question state, redraws the board, builds a new problem, records it and
     * starts a fresh clock from bullet zero. Any exception while doing this leaves the screen
     * through onBackPressed.
     */
    public void nextQuestion() {
        try {
            bulletIndex = 0;
            wrongThisRound = false;
            // Drops anything still queued from the previous question, such as a pending timeout,
            // so it cannot score or advance the new one.
            mainHandler.removeCallbacksAndMessages(null);
            // Clears every filled bullet back to the empty look of the current theme.
            if (GameSettings.nightMode) {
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

            gameBoardLayout.startAnimation(flipAnimation);
            // A random color from the resource array, used as the board background only in day
            // mode.
            int[] color = getResources().getIntArray(R.array.androidcolors);
            int randColor = color[new Random().nextInt(color.length)];
            if (GameSettings.nightMode) {
                gameBoardLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
                bgBackLayout.setBackgroundResource(R.drawable.night_back_bg);
                bgSettingLayout.setBackgroundResource(R.drawable.night_game_level);
                optionOneLayout.setBackgroundResource(R.drawable.night_option);
                optionTwoLayout.setBackgroundResource(R.drawable.night_option);
                rightCountText.setTextColor(getResources().getColor(R.color.white));
                rightCountText.setBackgroundResource(R.drawable.night_point_green);
                wrongCountText.setTextColor(getResources().getColor(R.color.white));
                wrongCountText.setBackgroundResource(R.drawable.night_points_red);
            } else {
                gameBoardLayout.setBackgroundColor(randColor);
                bgBackLayout.setBackgroundResource(R.drawable.layout_bg_add);
                bgSettingLayout.setBackgroundResource(R.drawable.bg_timer);
                optionOneLayout.setBackgroundResource(R.drawable.blue);
                optionTwoLayout.setBackgroundResource(R.drawable.blue);
                rightCountText.setTextColor(getResources().getColor(R.color.white));
                rightCountText.setBackgroundResource(R.drawable.green1);
                wrongCountText.setTextColor(getResources().getColor(R.color.white));
                wrongCountText.setBackgroundResource(R.drawable.red1);
            }
            answeredThisRound = 0;
            questionIndex++;
            // A wrong tap turns an option's text black, so it is reset here.
            option1Text.setTextColor(Color.WHITE);
            option2Text.setTextColor(Color.WHITE);
            // Both options are disabled after a correct tap and must be enabled again for the new
            // question.
            optionOneLayout.setEnabled(true);
            optionTwoLayout.setEnabled(true);
            Random ran = new Random();
            // Offset of the wrong candidate, from 2 to 6, so the wrong value is always larger than
            // the quotient.
            int dif = ran.nextInt(5) + 2;
            // Custom range: both the divisor and the quotient are drawn from minValue up to
            // maxValue minus 1. For example, with min 3 and max 8, drawing 5 and then 4 gives 20 ÷
            // 4 with quotient 5. If max equals min, nextInt gets a bound of 0 and throws, and the
            // catch leaves the screen.
            if (GameSettings.customRange) {
                minDelay = 1000;
                maxDelay = 1500;
                dividend = ran.nextInt(GameSettings.maxValue - GameSettings.minValue) + GameSettings.minValue;
                divisor = ran.nextInt(GameSettings.maxValue - GameSettings.minValue) + GameSettings.minValue;
                dividend *= divisor;
                new StringBuilder().append("min1: ").append(GameSettings.minValue).append(" max1: ").append(GameSettings.maxValue).append(" min2: ").append(GameSettings.minValue).append(" max2: ").append(GameSettings.maxValue);
            } else if (GameSettings.divisionSetting == 0) {
                minDelay = 1000;
                maxDelay = 1500;
                // Family 0: the divisor and the quotient are each 1 to 10. For example, a divisor
                // of 7 and a multiplier of 4 give 28 ÷ 7 = 4.
                divisor = ran.nextInt(10) + 1;
                dividend = divisor * (ran.nextInt(10) + 1);
            } else if (GameSettings.divisionSetting == 1) {
                minDelay = 1000;
                maxDelay = 1500;
                // Family 1: a quotient of 4 to 8 and a two-digit divisor from 11 to 98. For
                // example, 6 and 45 give 270 ÷ 45 = 6.
                dividend = ran.nextInt(5) + 4;
                divisor = ran.nextInt(88) + 11;
                dividend *= divisor;
            } else if (GameSettings.divisionSetting == 2) {
                minDelay = 1000;
                maxDelay = 1500;
                // Family 2: the divisor and the quotient are each 11 to 30, for example 23 × 17 =
                // 391 shown as 391 ÷ 23.
                divisor = ran.nextInt(20) + 11;
                dividend = divisor * (ran.nextInt(20) + 11);
            }
            // No branch matches for any other setting, so the previous operands are reused. On the
            // very first question the divisor is still 0, so the division throws and the catch
            // leaves the screen.
            correctAnswer = dividend / divisor;
            dividendsList.add("" + dividend);
            divisorsList.add("" + divisor);
            divisionSymbol = "÷";
            equationsList.add(dividend + " ÷ " + divisor);
            answersList.add("" + correctAnswer);
            // Shuffling the two candidates and taking the first makes the shown value correct or
            // wrong at random, which decides which option tap is right.
            ArrayList<Integer> ansarry = new ArrayList();
            ansarry.add(Integer.valueOf(correctAnswer));
            ansarry.add(Integer.valueOf(correctAnswer + dif));
            Collections.shuffle(ansarry);
            option1Value = ansarry.get(0).intValue();
            optionValuesList.add("" + option1Value);
            dividendText.setText(Integer.toString(dividend));
            divisorText.setText(Integer.toString(divisor));
            answerText.setText(Integer.toString(option1Value));
            // Reapplied each question so the navigation bar stays hidden.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            rightCountText.setText(Integer.toString(rightCount));
            wrongCountText.setText(Integer.toString(wrongCount));
            questionNumberText.setText(Integer.toString(questionIndex));
            // The first question gets an extra 700 ms before its clock starts; later questions
            // start their clock at once from bullet zero.
            if (questionIndex == 1) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startBulletTimer(bulletIndex);
                    }
                }, 700);
            } else {
                startBulletTimer(bulletIndex);
            }
        } catch (Exception error) {
            onBackPressed();
        }
    }

    /**
     * Opens the range settings. The clock is stopped but bulletIndex is kept, so closing the
     * dialog resumes the same question at the same bullet.
     */
    public final void showSettingsDialog() {
        if (bulletTimer != null) {
            bulletTimer.cancel();
            bulletTimer = null;
        }
        // A one-element array lets the listeners change the pending checkbox state;
        // GameSettings.customRange is only written when OK is pressed.
        final boolean[] isChecked = new boolean[]{GameSettings.customRange};
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog is a square eight ninths of the screen width wide, for example 1080 minus
        // 120, which is 960 pixels.
        int dialogWindowWidth = dm.widthPixels - (dm.widthPixels / 9);
        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // The window is not focusable while it appears, which keeps the system bars hidden; focus
        // is given back after show().
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        dialog.setContentView(R.layout.dialog_customize1);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = dialogWindowWidth;
        layoutParams.height = dialogWindowWidth;
        layoutParams.gravity = Gravity.CENTER;
        final ConstraintLayout layout = (ConstraintLayout) dialog.findViewById(R.id.parent);
        layout.setLayoutParams(layoutParams);
        final CheckBox ch = (CheckBox) dialog.findViewById(R.id.ch_custom);
        final SeekBar seekMin = (SeekBar) dialog.findViewById(R.id.seek_min);
        final SeekBar seekMax = (SeekBar) dialog.findViewById(R.id.seek_max);
        final TextView valMin = (TextView) dialog.findViewById(R.id.val_min);
        final TextView valMax = (TextView) dialog.findViewById(R.id.val_max);
        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        Button ok_btn = (Button) dialog.findViewById(R.id.ok);
        final TextView minTXT = (TextView) dialog.findViewById(R.id.title_min);
        final TextView maxTXT = (TextView) dialog.findViewById(R.id.title_max);
        TextView customTXT = (TextView) dialog.findViewById(R.id.txt_custom);
        customTXT.setTypeface(custom_font);
        minTXT.setTypeface(custom_font);
        maxTXT.setTypeface(custom_font);
        ok_btn.setTypeface(custom_font);
        valMax.setTypeface(custom_font);
        valMin.setTypeface(custom_font);
        // With custom range off, the sliders and their labels are dimmed and disabled.
        if (!GameSettings.customRange) {
            seekMin.setAlpha(0.5f);
            seekMax.setAlpha(0.5f);
            valMin.setAlpha(0.5f);
            valMax.setAlpha(0.5f);
            minTXT.setAlpha(0.5f);
            maxTXT.setAlpha(0.5f);
            seekMin.setEnabled(false);
            seekMax.setEnabled(false);
            valMin.setEnabled(false);
            valMax.setEnabled(false);
        }
        if (GameSettings.nightMode) {
            layout.setBackgroundResource(R.drawable.night_home);
            ok_btn.setBackgroundResource(R.drawable.night_btn);
        } else {
            layout.setBackgroundResource(R.drawable.subtraction);
            ok_btn.setBackgroundResource(R.drawable.btn_bg5);
        }
        // Seeds the controls from the current GameSettings values.
        ch.setChecked(GameSettings.customRange);
        seekMax.setProgress(GameSettings.maxValue);
        seekMin.setProgress(GameSettings.minValue);
        valMax.setText(String.valueOf(GameSettings.maxValue));
        valMin.setText(String.valueOf(GameSettings.minValue));
        // Toggles the pending state, dims or enables the range controls to match, and forces the
        // checkbox to show the same state.
        ch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.playSound(1, 1.0f);
                if (isChecked[0]) {
                    isChecked[0] = false;
                    seekMin.setAlpha(0.5f);
                    seekMax.setAlpha(0.5f);
                    valMin.setAlpha(0.5f);
                    valMax.setAlpha(0.5f);
                    minTXT.setAlpha(0.5f);
                    maxTXT.setAlpha(0.5f);
                    seekMin.setEnabled(false);
                    seekMax.setEnabled(false);
                    valMin.setEnabled(false);
                    valMax.setEnabled(false);
                } else {
                    isChecked[0] = true;
                    seekMin.setAlpha(1.0f);
                    seekMax.setAlpha(1.0f);
                    valMin.setAlpha(1.0f);
                    valMax.setAlpha(1.0f);
                    minTXT.setAlpha(1.0f);
                    maxTXT.setAlpha(1.0f);
                    seekMin.setEnabled(true);
                    seekMax.setEnabled(true);
                    valMin.setEnabled(true);
                    valMax.setEnabled(true);
                }
                ch.setChecked(isChecked[0]);
            }
        });
        // The maximum is written to GameSettings on every change, so the new range is kept even if
        // the dialog is closed without OK.
        seekMax.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                GameSettings.maxValue = i;
                valMax.setText(String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // When the drag ends, the maximum is held at 2 or more. A minimum at or above the
            // maximum is reset to 1; for example, a minimum of 9 with the maximum dragged to 5
            // sends the minimum back to 1.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() <= 2) {
                    seekMax.setProgress(2);
                }
                if (GameSettings.minValue >= GameSettings.maxValue) {
                    seekMin.setProgress(1);
                }
            }
        });
        seekMin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                GameSettings.minValue = i;
                valMin.setText(String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Holds the minimum at 1 or more, and resets it to 1 if it reaches the maximum, so
                // the custom branch of nextQuestion always has a positive bound.
                if (seekBar.getProgress() <= 1) {
                    seekBar.setProgress(1);
                }
                if (GameSettings.minValue >= GameSettings.maxValue) {
                    seekBar.setProgress(1);
                }
            }
        });
        // Close resumes the stopped clock from the saved bulletIndex. The pending checkbox state
        // is discarded, although slider moves were already written to GameSettings.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClicked(v);
                SoundPlayer.playSound(1, 1.0f);
                dialog.dismiss();
                startBulletTimer(bulletIndex);
                if (GameSettings.customRange) {
                    settingButton.setImageResource(R.drawable.setting_check);
                } else {
                    settingButton.setImageResource(R.drawable.setting_u);
                }
            }
        });
        // OK commits the checkbox, zeroes all counters, clears the QuizState session and the
        // history lists, and starts over at question 1, which takes the 700 ms first-question
        // delay.
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClicked(v);
                SoundPlayer.playSound(1, 1.0f);
                GameSettings.customRange = isChecked[0];
                questionIndex = 0;
                wrongCount = 0;
                correctTapCount = 0;
                answeredThisRound = 0;
                rightCount = 0;
                questionNumberText.setText(String.valueOf(0));
                rightCountText.setText(String.valueOf(rightCount));
                wrongCountText.setText(String.valueOf(wrongCount));
                dialog.dismiss();
                if (bulletTimer != null) {
                    bulletTimer.cancel();
                    bulletTimer = null;
                }
                gameSession.reset();
                dividendsList = new ArrayList();
                divisorsList = new ArrayList();
                equationsList = new ArrayList();
                answersList = new ArrayList();
                optionValuesList = new ArrayList();
                resultsList = new ArrayList();
                nextQuestion();
                if (GameSettings.customRange) {
                    settingButton.setImageResource(R.drawable.setting_check);
                } else {
                    settingButton.setImageResource(R.drawable.setting_u);
                }
            }
        });
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Scans every stats row and returns column 3 of the last row that matches on mode, date,
     * level, column 1 and session; it returns 0 when no row matches. Column 5 holds the date
     * string.
     */
    public final int getStoredRightCount(String date, int modeId, int levelSetting, int sheetId, int sessionId) {
        Cursor data = resultDatabase.getAllGameStats();
        int right = 0;
        while (data.moveToNext()) {
            if (data.getInt(0) == modeId && data.getString(5).equals(date) && data.getInt(2) == levelSetting && data.getInt(1) == sheetId && data.getInt(1) == sheetId && data.getInt(6) == sessionId) {
                right = data.getInt(3);
            }
        }
        data.close();
        return right;
    }

    /**
     * Stops the clock and clears pending posts first, so nothing advances behind the ad. Saving
     * and navigation happen only in onAdClosed.
     */
    public void openResultScreen() {
        mainHandler.removeCallbacksAndMessages(null);
        if (bulletTimer != null) {
            bulletTimer.cancel();
            bulletTimer = null;
        }
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int i) {
                String rightText = Integer.toString(rightCount);
                String wrongText = Integer.toString(wrongCount);
                // Saves the day's totals before the session data is handed over and the screen
                // finishes.
                DivisionGameActivity6.saveDailyScoreFor(DivisionGameActivity6.this);
                // The history lists are handed to QuizState through these setters for the results
                // screen; the symbol and the finished flag go with them.
                gameSession.setChoices(dividendsList);
                gameSession.setLabels(divisorsList);
                gameSession.setMessage(divisionSymbol);
                gameSession.setOptions(equationsList);
                gameSession.setQuestions(answersList);
                gameSession.setHints(optionValuesList);
                gameSession.setFlags(resultsList);
                gameSession.setFinished(true);
                // This screen is finished before the results screen starts; the counts travel as
                // strings, with a key that names this game.
                finish();
                nextIntent = new Intent(DivisionGameActivity6.this, ResultActivity2.class);
                Bundle b = new Bundle();
                b.putString("right", rightText);
                b.putString("wrong", wrongText);
                b.putString("KEY_ACTIVITY", "DIVISION_GAME_8");
                nextIntent.putExtras(b);
                startActivity(nextIntent);
            }
        });
    }

    /**
     * The same scan as getStoredRightCount, but it returns column 4 of the last matching row, or 0
     * when none matches.
     */
    public final int getStoredWrongCount(String date, int modeId, int levelSetting, int sheetId, int sessionId) {
        Cursor data = resultDatabase.getAllGameStats();
        int wrong = 0;
        while (data.moveToNext()) {
            if (data.getInt(0) == modeId && data.getString(5).equals(date) && data.getInt(2) == levelSetting && data.getInt(1) == sheetId && data.getInt(1) == sheetId && data.getInt(6) == sessionId) {
                wrong = data.getInt(4);
            }
        }
        data.close();
        return wrong;
    }

    /**
     * Looks up the views and applies the fonts. Numbers use the bundled font and the option labels
     * use the font path chosen by LanguageSettingActivity. It must run before nextQuestion, which
     * uses these fields.
     */
    public final void bindViews() {
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        Typeface custom_font1 = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        bgBackLayout = (LinearLayout) findViewById(R.id.bg_back);
        bgSettingLayout = (LinearLayout) findViewById(R.id.bg_setting);
        rightCountText = (TextView) findViewById(R.id.right1);
        rightCountText.setTypeface(custom_font);
        wrongCountText = (TextView) findViewById(R.id.wrong1);
        wrongCountText.setTypeface(custom_font);
        questionNumberText = (TextView) findViewById(R.id.qno);
        questionNumberText.setTypeface(custom_font);
        signText = (TextView) findViewById(R.id.sgn);
        signText.setTypeface(custom_font);
        equalsText = (TextView) findViewById(R.id.eql);
        equalsText.setTypeface(custom_font);
        questionText = (TextView) findViewById(R.id.question);
        questionText.setTypeface(custom_font);
        // Shows the total as "/N" beside the current question number.
        questionText.setText("/" + GameSettings.questionCount);
        dividendText = (TextView) findViewById(R.id.n1);
        dividendText.setTypeface(custom_font);
        divisorText = (TextView) findViewById(R.id.n2);
        divisorText.setTypeface(custom_font);
        answerText = (TextView) findViewById(R.id.ans);
        answerText.setTypeface(custom_font);
        // Underlines the shown answer.
        answerText.setPaintFlags(answerText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        option1Text = (TextView) findViewById(R.id.opt11);
        option2Text = (TextView) findViewById(R.id.opt21);
        optionOneLayout = (LinearLayout) findViewById(R.id.opt1);
        optionOneLayout.setOnClickListener(this);
        option1Text.setTypeface(custom_font1);
        optionTwoLayout = (LinearLayout) findViewById(R.id.opt2);
        optionTwoLayout.setOnClickListener(this);
        option2Text.setTypeface(custom_font1);
        backButton = (ImageView) findViewById(R.id.bck);
        backButton.setOnClickListener(this);
        settingButton = (ImageView) findViewById(R.id.setting);
        settingButton.setOnClickListener(this);
        gameBoardLayout = (LinearLayout) findViewById(R.id.l6);
        bullet1 = (ImageView) findViewById(R.id.i1);
        bullet2 = (ImageView) findViewById(R.id.i2);
        bullet3 = (ImageView) findViewById(R.id.i3);
        bullet4 = (ImageView) findViewById(R.id.i4);
        bullet5 = (ImageView) findViewById(R.id.i5);
        bullet6 = (ImageView) findViewById(R.id.i6);
        bullet7 = (ImageView) findViewById(R.id.i7);
        bullet8 = (ImageView) findViewById(R.id.i8);
        bullet9 = (ImageView) findViewById(R.id.i9);
        bullet10 = (ImageView) findViewById(R.id.i10);
        // Starts with the day look; nextQuestion sets the bullets for the active theme anyway.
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
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
    }

    /**
     * Keeps one row per day for mode 4, the current division level, the user profile and session
     * 3. If the row exists, this game's counts are added to the stored ones; otherwise a new row
     * is inserted. For example, a stored 12 right and 3 wrong plus this game's 8 and 2 becomes 20
     * and 5.
     */
    public final void saveDailyScore() {
        String currentDateAndTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (hasSavedScore(currentDateAndTime, 4, GameSettings.divisionSetting, settingsPrefs.getUserProfile(this), 3)) {
            resultDatabase.updateGameStat(4, settingsPrefs.getUserProfile(this), GameSettings.divisionSetting, getStoredRightCount(currentDateAndTime, 4, GameSettings.divisionSetting, settingsPrefs.getUserProfile(this), 3) + rightCount, getStoredWrongCount(currentDateAndTime, 4, GameSettings.divisionSetting, settingsPrefs.getUserProfile(this), 3) + wrongCount, currentDateAndTime, 3);
            return;
        }
        resultDatabase.insertGameStat(4, settingsPrefs.getUserProfile(this), GameSettings.divisionSetting, rightCount, wrongCount, currentDateAndTime, 3, 6);
    }

    /**
     * Uses the same match as the two stored-count getters and closes the cursor on both the found
     * and the not-found path.
     */
    public final boolean hasSavedScore(String date, int modeId, int levelSetting, int sheetId, int sessionId) {
        Cursor res = resultDatabase.getAllGameStats();
        while (res.moveToNext()) {
            if (res.getInt(0) == modeId && res.getString(5).equals(date) && res.getInt(2) == levelSetting && res.getInt(1) == sheetId && res.getInt(6) == sessionId) {
                res.close();
                return true;
            }
        }
        res.close();
        return false;
    }

    /**
     * Shows the top banner when the config allows it and otherwise removes its space from the
     * layout.
     */
    public final void setupAdBanner() {
        adViewTop = (RelativeLayout) findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adViewTop);
        } else {
            adViewTop.setVisibility(View.GONE);
        }
    }

    /**
     * Delays of 0 or less are raised to 1 because Timer.scheduleAtFixedRate rejects a period that
     * is not positive. A cancelled Timer cannot be reused, so a new one is made each time. From
     * bullet zero, the tenth tick comes after 1000 plus 9 × 1500, which is 14500 ms, and the
     * timeout adds 500 ms more.
     */
    public void startBulletTimer(int t) {
        if (minDelay <= 0) {
            minDelay = 1;
        }
        if (maxDelay <= 0) {
            maxDelay = 1;
        }
        // Starting from the saved bulletIndex keeps the bullets already filled, so a pause or the
        // settings dialog does not hand out a fresh clock. Any clock still running is cancelled
        // before the field is replaced.
        bulletIndex = t;
        if (bulletTimer != null) {
            bulletTimer.cancel();
        }
        bulletTimer = new Timer();
        bulletTimer.scheduleAtFixedRate(new BulletTimerTask(), (long) minDelay, (long) maxDelay);
    }

    /**
     * Stops the clock and every pending post, then goes to the main menu only when the full-screen
     * ad closes. The default back handling is not called.
     */
    @Override
    public void onBackPressed() {
        mainHandler.removeCallbacksAndMessages(null);
        if (bulletTimer != null) {
            bulletTimer.cancel();
            bulletTimer = null;
        }
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int i) {
                DivisionGameActivity6.this.finish();
                nextIntent = new Intent(DivisionGameActivity6.this, MainMenuActivity2.class);
                startActivity(nextIntent);
            }
        });
    }

    /**
     * Routes the back, settings and option taps. For the options, the first option is right when
     * the shown value is the quotient and the second is right when it is not.
     */
    @Override
    public void onClick(View v) {
        animateClicked(v);
        // Past the last question every tap sends the player to the main menu.
        if (questionIndex == GameSettings.questionCount + 1) {
            nextIntent = new Intent(this, MainMenuActivity2.class);
            startActivity(nextIntent);
            return;
        }
        int vid = v.getId();
        if (vid == R.id.bck) {
            SoundPlayer.playSound(1, 1.0f);
            onBackPressed();
        } else if (vid == R.id.opt1) {
            // A correct first option scores only if nothing was scored yet this question, then
            // locks both options so no further tap can count.
            if (option1Value == correctAnswer) {
                correctTapCount++;
                optionOneLayout.setBackgroundResource(R.drawable.green);
                SoundPlayer.playSound(2, 1.0f);
                if (answeredThisRound == 0) {
                    answeredThisRound++;
                    rightCount++;
                    resultsList.add(Boolean.TRUE);
                }
                optionOneLayout.setEnabled(false);
                optionTwoLayout.setEnabled(false);
                rightCountText.setText(Integer.toString(rightCount));
                wrongCountText.setText(Integer.toString(wrongCount));
                questionNumberText.setText(Integer.toString(questionIndex));
                // Drops a timeout queued at the tenth tick, which would count this question wrong.
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Equivalent to questionIndex being at least questionCount, so the last
                        // question goes to the results instead of building another.
                        if (questionIndex > GameSettings.questionCount - 1) {
                            openResultScreen();
                            return;
                        }
                        if (bulletTimer != null) {
                            bulletTimer.cancel();
                            bulletTimer = null;
                        }
                        mainHandler.removeCallbacksAndMessages(null);
                        nextQuestion();
                    }
                }, 400);
            } else {
                // A wrong tap counts once per question and leaves both options enabled. The clock
                // keeps running, so the question ends only by a correct tap or a timeout, and that
                // timeout adds no second wrong mark.
                if (answeredThisRound == 0) {
                    answeredThisRound++;
                    wrongCount++;
                    wrongThisRound = true;
                    resultsList.add(Boolean.FALSE);
                }
                rightCountText.setText(Integer.toString(rightCount));
                wrongCountText.setText(Integer.toString(wrongCount));
                questionNumberText.setText(Integer.toString(questionIndex));
                optionOneLayout.setBackgroundResource(R.drawable.red);
                option1Text.setTextColor(Color.BLACK);
                SoundPlayer.playSound(3, 1.0f);
            }
        } else if (vid == R.id.opt2) {
            // The second option is right exactly when the shown value is the wrong candidate.
            if (option1Value != correctAnswer) {
                optionTwoLayout.setBackgroundResource(R.drawable.green);
                SoundPlayer.playSound(2, 1.0f);
                if (answeredThisRound == 0) {
                    answeredThisRound++;
                    rightCount++;
                    resultsList.add(Boolean.TRUE);
                }
                correctTapCount++;
                if (answeredThisRound == 0) {
                    answeredThisRound++;
                    rightCount++;
                }
                optionOneLayout.setEnabled(false);
                optionTwoLayout.setEnabled(false);
                rightCountText.setText(Integer.toString(rightCount));
                wrongCountText.setText(Integer.toString(wrongCount));
                questionNumberText.setText(Integer.toString(questionIndex));
                // Drops a timeout queued at the tenth tick, which would count this question wrong.
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (questionIndex > GameSettings.questionCount - 1) {
                            openResultScreen();
                            return;
                        }
                        if (bulletTimer != null) {
                            bulletTimer.cancel();
                            bulletTimer = null;
                        }
                        mainHandler.removeCallbacksAndMessages(null);
                        nextQuestion();
                    }
                }, 400);
                return;
            }
            // A wrong second-option tap counts once per question and marks the option red, as on
            // the first option.
            if (answeredThisRound == 0) {
                answeredThisRound++;
                wrongCount++;
                wrongThisRound = true;
                resultsList.add(Boolean.FALSE);
            }
            optionTwoLayout.setBackgroundResource(R.drawable.red);
            option2Text.setTextColor(Color.BLACK);
            SoundPlayer.playSound(3, 1.0f);
            rightCountText.setText(Integer.toString(rightCount));
            wrongCountText.setText(Integer.toString(wrongCount));
            questionNumberText.setText(Integer.toString(questionIndex));
        } else if (vid == R.id.setting) {
            SoundPlayer.playSound(1, 1.0f);
            showSettingsDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FEATURE_NO_TITLE has to be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Makes the window full screen and hides the system bars before the layout is used.
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_division_game8);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        resultDatabase = new StatsDatabase(this);
        // The session is a shared singleton, so it is reset to start this game empty.
        gameSession = QuizState.getInstance();
        gameSession.reset();
        dividendsList = new ArrayList();
        divisorsList = new ArrayList();
        equationsList = new ArrayList();
        answersList = new ArrayList();
        optionValuesList = new ArrayList();
        resultsList = new ArrayList();
        bindViews();
        // The preference store is created only if none is set yet.
        if (settingsPrefs == null) {
            settingsPrefs = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        }
        // The saved division level must be read before the first nextQuestion, which chooses the
        // problem family from it.
        GameSettings.divisionSetting = settingsPrefs.getSettingDivision(this);
        nextQuestion();
        // The settings icon shows whether custom range is on.
        if (GameSettings.customRange) {
            settingButton.setImageResource(R.drawable.setting_check);
        } else {
            settingButton.setImageResource(R.drawable.setting_u);
        }
        setupAdBanner();
    }

    /**
     * Stops the clock but keeps bulletIndex so the question can resume at the same bullet.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (bulletTimer != null) {
            bulletTimer.cancel();
            bulletTimer = null;
        }
    }

    /**
     * Restarts the clock only after a real pause. The first resume after onCreate finds paused
     * false, so it does not start a second clock beside the one nextQuestion started.
     */
    @Override
    public void onResume() {
        super.onResume();
        com.common.tools.AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled(this)) {
            adViewTop.setVisibility(View.GONE);
        }
        if (paused) {
            startBulletTimer(bulletIndex);
            paused = false;
        }
    }

    /**
     * Static entry point the ad listener uses to save the totals of the given screen.
     */
    public static void saveDailyScoreFor(DivisionGameActivity6 activity) {
        activity.saveDailyScore();
    }

    /**
     * Plays a short pop animation on the tapped view.
     */
    public void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }
}
