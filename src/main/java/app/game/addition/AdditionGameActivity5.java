/*
 * Runs a timed true-or-false addition quiz: each question shows two random operands and a proposed
 * answer that is either their sum or the sum plus 2 to 6. The first option is right when the
 * proposed answer equals the sum, and the second when it does not. nextQuestion builds a question
 * and calls startBulletTimer, whose Timer greys ten bullets one tick at a time; the tenth tick
 * counts an unanswered question as wrong and moves on. Picks, timeouts and the settings dialog
 * share the counters, the per-question lists and the single timer field. After the configured
 * number of questions, showResult saves a daily stat, fills the shared QuizState and opens the
 * result screen once the full-screen ad closes.
 */
package app.game.addition;

import gameapp.core.R;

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

public class AdditionGameActivity5 extends AppCompatActivity implements View.OnClickListener {
   /**
    * Static, so it is shared by every instance of this activity. Delayed steps (first timer start,
    * advance after a pick, timeout handling) are posted here, and removeCallbacksAndMessages(null)
    * drops all of them at once.
    */
   public static Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * Stays 0 until the first pick of the current question is counted. Only that first pick, or a
    * timeout when there was no pick, changes rightCount, wrongCount and resultHistory.
    */
   public int answeredThisRound;
   /**
    * Operands in the order they were drawn; the screen may show them swapped, but the recorded
    * lists keep this order.
    */
   public int fnum1;
   public int fnum2;
   /**
    * Timer delay and tick length in milliseconds, set per difficulty in nextQuestion. At 1000 ms
    * the ten bullets last about 10 seconds; at 800 ms about 8.
    */
   public int initialDelay;
   public int period;
   /**
    * Questions shown so far, raised in nextQuestion and compared against
    * GameSettings.questionCount to decide when the round ends.
    */
   public int questionCount = 0;
   public int correctCount = 0;
   /**
    * Right and wrong totals shown on screen, passed to the result screen and added to the daily
    * stat row.
    */
   public int rightCount = 0;
   public int wrongCount = 0;
   /**
    * Bullets used on the current question, 0 to 10. Kept across onPause so the timer can resume
    * where it stopped.
    */
   public int bulletIndex = 0;
   public int correctSum;
   /**
    * The proposed answer shown to the player, either correctSum or correctSum plus the offset.
    */
   public int answerChoice;
   public Animation flipAnimation;
   /**
    * The only running Timer, or null when stopped. Every path that starts or stops ticking goes
    * through this field.
    */
   public Timer timer;
   /**
    * Set by onPause so onResume knows to restart the timer; false otherwise, so the first onResume
    * after onCreate does not start a second timer.
    */
   public boolean paused;
   public TextView questionNumberText;
   public TextView signText;
   public TextView equalsText;
   public TextView rightText;
   public TextView wrongText;
   public TextView questionText;
   public TextView firstNumberText;
   public TextView secondNumberText;
   public TextView answerText;
   public TextView option1Text;
   public TextView option2Text;
   public LinearLayout buttonPanel;
   public LinearLayout option1Layout;
   public LinearLayout option2Layout;
   public LinearLayout backLayout;
   public LinearLayout settingLayout;
   public ImageView backButton;
   public ImageView settingButton;
   /**
    * The ten bullet images. The timer greys them from button10 down to button1.
    */
   public ImageView button9;
   public ImageView button8;
   public ImageView button7;
   public ImageView button6;
   public ImageView button5;
   public ImageView button4;
   public ImageView button3;
   public ImageView button2;
   public ImageView button1;
   public String currentOperator;
   /**
    * Shared QuizState singleton that carries this round's question lists to the result screen.
    */
   public QuizState gameStore;
   /**
    * Per-question records appended in nextQuestion; entry i of each list belongs to question i.
    * resultHistory instead gets one entry per counted question, from a pick or a timeout.
    */
   public ArrayList<String> firstOperands;
   public ArrayList<String> secondOperands;
   public ArrayList<String> expressions;
   public ArrayList<String> sums;
   public ArrayList<String> answers;
   public ArrayList<Boolean> resultHistory;
   public RelativeLayout adLayout;
   public ImageView button10;
   public Intent intent;
   public StatsDatabase scoreDatabase;
   /**
    * Created in onCreate only when still null; it supplies the saved difficulty and the user
    * profile.
    */
   public PrefsStore prefs;

   /**
    * Sets up the next question: resets the bullets and colours, raises questionCount, draws
    * operands for the current difficulty, picks the proposed answer, records the question in the
    * lists and starts the timer. It is called from onCreate, the settings OK button, a correct
    * pick and a timeout.
    */
   public void nextQuestion() {
      // Clearing pending posts here keeps a delayed advance or timeout from the previous question
      // from running against this one.
      this.bulletIndex = 0;
      mainHandler.removeCallbacksAndMessages(null);
      // Bullets return to their unused drawable; the timer later swaps each used one to
      // night_bullets.
      if (GameSettings.nightMode) {
         this.button1.setBackgroundResource(R.drawable.bullet);
         this.button2.setBackgroundResource(R.drawable.bullet);
         this.button3.setBackgroundResource(R.drawable.bullet);
         this.button4.setBackgroundResource(R.drawable.bullet);
         this.button5.setBackgroundResource(R.drawable.bullet);
         this.button6.setBackgroundResource(R.drawable.bullet);
         this.button7.setBackgroundResource(R.drawable.bullet);
         this.button8.setBackgroundResource(R.drawable.bullet);
         this.button9.setBackgroundResource(R.drawable.bullet);
         this.button10.setBackgroundResource(R.drawable.bullet);
      } else {
         this.button1.setBackgroundResource(R.drawable.bullet_select);
         this.button2.setBackgroundResource(R.drawable.bullet_select);
         this.button3.setBackgroundResource(R.drawable.bullet_select);
         this.button4.setBackgroundResource(R.drawable.bullet_select);
         this.button5.setBackgroundResource(R.drawable.bullet_select);
         this.button6.setBackgroundResource(R.drawable.bullet_select);
         this.button7.setBackgroundResource(R.drawable.bullet_select);
         this.button8.setBackgroundResource(R.drawable.bullet_select);
         this.button9.setBackgroundResource(R.drawable.bullet_select);
         this.button10.setBackgroundResource(R.drawable.bullet_select);
      }

      this.buttonPanel.startAnimation(this.flipAnimation);
      // A random colour from the androidcolors array is drawn each time but used only for the
      // panel in day mode.
      int[] androidColors = this.getResources().getIntArray(R.array.androidcolors);
      int randomAndroidColor = androidColors[(new Random()).nextInt(androidColors.length)];
      if (GameSettings.nightMode) {
         this.buttonPanel.setBackgroundColor(this.getResources().getColor(R.color.dark_grey));
         this.backLayout.setBackgroundResource(R.drawable.night_back_bg);
         this.settingLayout.setBackgroundResource(R.drawable.night_game_level);
         this.option1Layout.setBackgroundResource(R.drawable.night_option);
         this.option2Layout.setBackgroundResource(R.drawable.night_option);
         this.rightText.setTextColor(this.getResources().getColor(R.color.white));
         this.rightText.setBackgroundResource(R.drawable.night_point_green);
         this.wrongText.setTextColor(this.getResources().getColor(R.color.white));
         this.wrongText.setBackgroundResource(R.drawable.night_points_red);
      } else {
         this.buttonPanel.setBackgroundColor(randomAndroidColor);
         this.backLayout.setBackgroundResource(R.drawable.layout_bg_add);
         this.settingLayout.setBackgroundResource(R.drawable.bg_timer);
         this.option1Layout.setBackgroundResource(R.drawable.blue);
         this.option2Layout.setBackgroundResource(R.drawable.blue);
         this.rightText.setTextColor(this.getResources().getColor(R.color.white));
         this.rightText.setBackgroundResource(R.drawable.green1);
         this.wrongText.setTextColor(this.getResources().getColor(R.color.white));
         this.wrongText.setBackgroundResource(R.drawable.red1);
      }

      // Resetting this lets the first pick on the new question count.
      this.answeredThisRound = 0;
      ++this.questionCount;
      this.option1Text.setTextColor(Color.WHITE);
      this.option2Text.setTextColor(Color.WHITE);
      // A correct pick disabled both options, so they are turned back on for every question.
      this.option1Layout.setEnabled(true);
      this.option2Layout.setEnabled(true);
      Random randomGenerator = new Random();
      // nextInt(customMax - customMin) + customMin yields customMin up to customMax - 1; for
      // example min 10 and max 50 gives 10 to 49, with 1000 ms ticks.
      if (GameSettings.customRange) {
         this.initialDelay = 1000;
         this.period = 1000;
         this.fnum1 = randomGenerator.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin;
         this.fnum2 = randomGenerator.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin;
         new StringBuilder().append("min: ").append(GameSettings.customMin).append(" max: ").append(GameSettings.customMax);
      } else if (GameSettings.difficulty == 0) {
         this.initialDelay = 1000;
         this.period = 1000;
         this.fnum1 = randomGenerator.nextInt(10) + 1;
         this.fnum2 = randomGenerator.nextInt(10) + 1;
      } else if (GameSettings.difficulty == 1) {
         this.initialDelay = 800;
         this.period = 800;
         this.fnum1 = randomGenerator.nextInt(30) + 1;
         this.fnum2 = randomGenerator.nextInt(30) + 1;
      } else if (GameSettings.difficulty == 2) {
         this.initialDelay = 800;
         this.period = 800;
         this.fnum1 = randomGenerator.nextInt(950) + 50;
         this.fnum2 = randomGenerator.nextInt(950) + 50;
      }

      // The offset is 2 to 6, so the shifted proposal never equals the real sum.
      int offset = randomGenerator.nextInt(5) + 2;
      // The larger operand is always shown in firstNumberText; for fnum1 3 and fnum2 8 the screen
      // reads 8 + 3. The sum is the same either way.
      if (this.fnum1 > this.fnum2) {
         this.correctSum = this.fnum2 + this.fnum1;
         this.firstNumberText.setText(Integer.toString(this.fnum1));
         this.secondNumberText.setText(Integer.toString(this.fnum2));
      } else {
         this.correctSum = this.fnum2 + this.fnum1;
         this.secondNumberText.setText(Integer.toString(this.fnum1));
         this.firstNumberText.setText(Integer.toString(this.fnum2));
      }

      // The shown answer is either the real sum or a sum shifted by a small offset
      ArrayList<Integer> options = new ArrayList<>();
      options.add(this.correctSum);
      options.add(this.correctSum + offset);
      // After the shuffle the real sum and the shifted sum are equally likely to land first; for
      // sum 11 and offset 4 the shown answer is 11 or 15.
      Collections.shuffle(options);
      this.answerChoice = options.get(0);
      this.answerText.setText(Integer.toString(this.answerChoice));
      // Recorded in drawn order, not the shown order, so expressions may read 3 + 8 while the
      // screen showed 8 + 3.
      this.firstOperands.add("" + this.fnum1);
      this.secondOperands.add("" + this.fnum2);
      this.currentOperator = "+";
      this.expressions.add(this.fnum1 + " + " + this.fnum2);
      this.sums.add("" + this.correctSum);
      this.answers.add("" + this.answerChoice);
      // Reapplied on each question.
      this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
      this.rightText.setText(Integer.toString(this.rightCount));
      this.wrongText.setText(Integer.toString(this.wrongCount));
      this.questionNumberText.setText(Integer.toString(this.questionCount));
      System.out.print("Addition4call");
      // On the first question the timer start is posted 700 ms later on mainHandler, so a
      // removeCallbacksAndMessages(null) before then also cancels it; later questions start
      // ticking at once.
      if (this.questionCount == 1) {
         mainHandler.postDelayed(new Runnable() {
            public void run() {
               AdditionGameActivity5.this.startBulletTimer(AdditionGameActivity5.this.bulletIndex);
            }
         }, 700L);
      } else {
         this.startBulletTimer(this.bulletIndex);
      }

   }

   /**
    * Stops the timer and opens the range dialog. Close resumes ticking from the same bullet; OK
    * applies the custom-range switch and restarts the round from question 1.
    */
   public final void showSettings() {
      if (this.timer != null) {
         this.timer.cancel();
         this.timer = null;
      }

      Typeface fontArlrdbd = Typeface.createFromAsset(this.getAssets(), "fonts/arlrdbd.ttf");
      DisplayMetrics displayMetrics = new DisplayMetrics();
      this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      // The dialog is a square whose side is the screen width minus a ninth; at 1080 px wide that
      // is 1080 - 120 = 960 px.
      int margin = displayMetrics.widthPixels / 9;
      int dialogSize = displayMetrics.widthPixels - margin;
      final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setCancelable(false);
      // The dialog is built unfocusable, with FLAG_NOT_FOCUSABLE, and with full-screen UI
      // flags. Focus is given back only after show, so showing it does not bring back the system
      // bars.
      dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
      dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
      dialog.setContentView(R.layout.dialog_customize1);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      params.width = dialogSize;
      params.height = dialogSize;
      params.gravity = Gravity.CENTER;
      final ConstraintLayout parentLayout = (ConstraintLayout)dialog.findViewById(R.id.parent);
      parentLayout.setLayoutParams(params);
      final CheckBox customCheckBox = (CheckBox)dialog.findViewById(R.id.ch_custom);
      final SeekBar minSeekBar = (SeekBar)dialog.findViewById(R.id.seek_min);
      final SeekBar maxSeekBar = (SeekBar)dialog.findViewById(R.id.seek_max);
      final TextView minValueText = (TextView)dialog.findViewById(R.id.val_min);
      final TextView maxValueText = (TextView)dialog.findViewById(R.id.val_max);
      ImageView closeButton = (ImageView)dialog.findViewById(R.id.close);
      Button okButton = (Button)dialog.findViewById(R.id.ok);
      final TextView minTitleText = (TextView)dialog.findViewById(R.id.title_min);
      final TextView maxTitleText = (TextView)dialog.findViewById(R.id.title_max);
      ((TextView)dialog.findViewById(R.id.txt_custom)).setTypeface(fontArlrdbd);
      minTitleText.setTypeface(fontArlrdbd);
      maxTitleText.setTypeface(fontArlrdbd);
      okButton.setTypeface(fontArlrdbd);
      maxValueText.setTypeface(fontArlrdbd);
      minValueText.setTypeface(fontArlrdbd);
      // With the custom range off, the range controls are dimmed to half alpha and disabled.
      if (!GameSettings.customRange) {
         minSeekBar.setAlpha(0.5F);
         maxSeekBar.setAlpha(0.5F);
         minValueText.setAlpha(0.5F);
         maxValueText.setAlpha(0.5F);
         minTitleText.setAlpha(0.5F);
         maxTitleText.setAlpha(0.5F);
         minSeekBar.setEnabled(false);
         maxSeekBar.setEnabled(false);
         minValueText.setEnabled(false);
         maxValueText.setEnabled(false);
      }

      if (GameSettings.nightMode) {
         parentLayout.setBackgroundResource(R.drawable.night_home);
         okButton.setBackgroundResource(R.drawable.night_btn);
      } else {
         parentLayout.setBackgroundResource(R.drawable.subtraction);
         okButton.setBackgroundResource(R.drawable.btn_bg5);
      }

      // A one-element array so the anonymous listeners can change it. It reaches
      // GameSettings.customRange only when OK is pressed; the seek bars, in contrast, write
      // customMin and customMax directly while dragging, so those values stick even when the
      // dialog is closed.
      final boolean[] customState = new boolean[]{GameSettings.customRange};
      customCheckBox.setChecked(GameSettings.customRange);
      // Seek bar progress is the value divided by 10; customMax 50 shows as progress 5.
      maxSeekBar.setProgress(GameSettings.customMax / 10);
      minSeekBar.setProgress(GameSettings.customMin / 10);
      maxValueText.setText(String.valueOf(GameSettings.customMax));
      minValueText.setText(String.valueOf(GameSettings.customMin));
      // Toggles the local switch and dims or enables the range controls to match, then sets the
      // box's checked state from customState.
      customCheckBox.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            SoundPlayer.play(1, 1.0F);
            if (customState[0]) {
               customState[0] = false;
               minSeekBar.setAlpha(0.5F);
               maxSeekBar.setAlpha(0.5F);
               minValueText.setAlpha(0.5F);
               maxValueText.setAlpha(0.5F);
               minTitleText.setAlpha(0.5F);
               maxTitleText.setAlpha(0.5F);
               minSeekBar.setEnabled(false);
               maxSeekBar.setEnabled(false);
               minValueText.setEnabled(false);
               maxValueText.setEnabled(false);
            } else {
               customState[0] = true;
               minSeekBar.setAlpha(1.0F);
               maxSeekBar.setAlpha(1.0F);
               minValueText.setAlpha(1.0F);
               maxValueText.setAlpha(1.0F);
               minTitleText.setAlpha(1.0F);
               maxTitleText.setAlpha(1.0F);
               minSeekBar.setEnabled(true);
               maxSeekBar.setEnabled(true);
               minValueText.setEnabled(true);
               maxValueText.setEnabled(true);
            }

            customCheckBox.setChecked(customState[0]);
         }
      });
      maxSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress maps to ten times its value; progress 7 makes customMax 70.
            GameSettings.customMax = progress * 10;
            maxValueText.setText(String.valueOf(GameSettings.customMax));
         }

         public void onStartTrackingTouch(SeekBar seekBar) {
         }

         public void onStopTrackingTouch(SeekBar seekBar) {
            // On release, a maximum at progress 2 or below snaps to 2, that is 20. If the minimum
            // is then at or above the maximum, the minimum bar is moved to 1, and its own listener
            // sets customMin to 10.
            if (seekBar.getProgress() <= 2) {
               maxSeekBar.setProgress(2);
            }

            if (GameSettings.customMin >= GameSettings.customMax) {
               minSeekBar.setProgress(1);
            }

         }
      });
      minSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            GameSettings.customMin = progress * 10;
            minValueText.setText(String.valueOf(GameSettings.customMin));
         }

         public void onStartTrackingTouch(SeekBar seekBar) {
         }

         public void onStopTrackingTouch(SeekBar seekBar) {
            // On release, a minimum at progress 1 or below snaps to 1, that is 10, and a minimum
            // at or above the maximum also drops back to 1.
            if (seekBar.getProgress() <= 1) {
               seekBar.setProgress(1);
            }

            if (GameSettings.customMin >= GameSettings.customMax) {
               seekBar.setProgress(1);
            }

         }
      });
      closeButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            // Resumes the timer from the saved bulletIndex and sets the icon from
            // GameSettings.customRange, which Close leaves unchanged.
            AdditionGameActivity5.this.animateClicked(v);
            SoundPlayer.play(1, 1.0F);
            dialog.dismiss();
            AdditionGameActivity5.this.startBulletTimer(AdditionGameActivity5.this.bulletIndex);
            if (GameSettings.customRange) {
               AdditionGameActivity5.this.settingButton.setImageResource(R.drawable.setting_check);
            } else {
               AdditionGameActivity5.this.settingButton.setImageResource(R.drawable.setting_u);
            }

         }
      });
      okButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            AdditionGameActivity5.this.animateClicked(v);
            SoundPlayer.play(1, 1.0F);
            // Applies the switch, then zeroes every counter and list, resets the shared QuizState
            // and calls nextQuestion, which starts question 1 with its 700 ms delayed timer.
            GameSettings.customRange = customState[0];
            AdditionGameActivity5.this.rightCount = 0;
            AdditionGameActivity5.this.wrongCount = 0;
            AdditionGameActivity5.this.correctCount = 0;
            AdditionGameActivity5.this.answeredThisRound = 0;
            AdditionGameActivity5.this.questionCount = 0;
            AdditionGameActivity5.this.questionNumberText.setText(String.valueOf(0));
            AdditionGameActivity5.this.rightText.setText(String.valueOf(AdditionGameActivity5.this.rightCount));
            AdditionGameActivity5.this.wrongText.setText(String.valueOf(AdditionGameActivity5.this.wrongCount));
            dialog.dismiss();
            AdditionGameActivity5.this.gameStore.reset();
            AdditionGameActivity5.this.firstOperands = new ArrayList<>();
            AdditionGameActivity5.this.secondOperands = new ArrayList<>();
            AdditionGameActivity5.this.expressions = new ArrayList<>();
            AdditionGameActivity5.this.sums = new ArrayList<>();
            AdditionGameActivity5.this.answers = new ArrayList<>();
            AdditionGameActivity5.this.resultHistory = new ArrayList<>();
            AdditionGameActivity5.this.nextQuestion();
            if (GameSettings.customRange) {
               AdditionGameActivity5.this.settingButton.setImageResource(R.drawable.setting_check);
            } else {
               AdditionGameActivity5.this.settingButton.setImageResource(R.drawable.setting_u);
            }

         }
      });
      dialog.show();
      dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
   }

   /**
    * Scans every stats row. The right count of the last matching row wins, and 0 is returned when
    * none match. Columns read: 0 game, 1 profile, 2 difficulty, 3 right, 4 wrong, 5 date, 6
    * category.
    */
   public final int getRightCount(String date, int gameId, int difficulty, int profileId, int category) {
      int count = 0;
      Cursor data = this.scoreDatabase.getAllGameStats();

      while(data.moveToNext()) {
         if (data.getInt(0) == gameId && data.getString(5).equals(date) && data.getInt(2) == difficulty && data.getInt(1) == profileId && data.getInt(1) == profileId && data.getInt(6) == category) {
            count = data.getInt(3);
         }
      }

      data.close();
      return count;
   }

   /**
    * Stops all ticking and pending posts so no timeout or advance runs during the ad; saving and
    * navigation happen only in onAdClosed.
    */
   public void showResult() {
      if (this.timer != null) {
         this.timer.cancel();
         this.timer = null;
      }

      mainHandler.removeCallbacksAndMessages(null);
      AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
         public void onAdClosed(int x) {
            // Counts are captured as strings before the result is saved, then sent in the bundle.
            final String right = Integer.toString(AdditionGameActivity5.this.rightCount);
            final String wrong = Integer.toString(AdditionGameActivity5.this.wrongCount);
            AdditionGameActivity5.this.saveResult();
            // The per-question lists and the operator go into the shared QuizState, and
            // setFinished(true) marks the round as complete for the next screen.
            AdditionGameActivity5.this.gameStore.setChoices(AdditionGameActivity5.this.firstOperands);
            AdditionGameActivity5.this.gameStore.setLabels(AdditionGameActivity5.this.secondOperands);
            AdditionGameActivity5.this.gameStore.setMessage(AdditionGameActivity5.this.currentOperator);
            AdditionGameActivity5.this.gameStore.setOptions(AdditionGameActivity5.this.expressions);
            AdditionGameActivity5.this.gameStore.setQuestions(AdditionGameActivity5.this.sums);
            AdditionGameActivity5.this.gameStore.setHints(AdditionGameActivity5.this.answers);
            AdditionGameActivity5.this.gameStore.setFlags(AdditionGameActivity5.this.resultHistory);
            AdditionGameActivity5.this.gameStore.setFinished(true);
            // This activity finishes before the result screen starts, so back from the result does
            // not return to a finished quiz.
            AdditionGameActivity5.this.finish();
            AdditionGameActivity5.this.intent = new Intent(AdditionGameActivity5.this, ResultActivity2.class);
            Bundle b = new Bundle();
            b.putString("right", right);
            b.putString("wrong", wrong);
            b.putString("KEY_ACTIVITY", "ADDITION_GAME_6");
            AdditionGameActivity5.this.intent.putExtras(b);
            AdditionGameActivity5.this.startActivity(AdditionGameActivity5.this.intent);
         }
      });
   }

   /**
    * Same scan as getRightCount over every stats row, but returns column 4, the wrong count, of
    * the last matching row, or 0 when none match.
    */
   public final int getWrongCount(String date, int gameId, int difficulty, int profileId, int category) {
      int count = 0;
      Cursor data = this.scoreDatabase.getAllGameStats();

      while(data.moveToNext()) {
         if (data.getInt(0) == gameId && data.getString(5).equals(date) && data.getInt(2) == difficulty && data.getInt(1) == profileId && data.getInt(1) == profileId && data.getInt(6) == category) {
            count = data.getInt(4);
         }
      }

      data.close();
      return count;
   }

   /**
    * Binds every view, sets fonts, routes the option, back and setting clicks to onClick and loads
    * the flip animation once. It must run before nextQuestion, which uses all of these fields.
    */
   public final void initViews() {
      Typeface fontArlrdbd = Typeface.createFromAsset(this.getAssets(), "fonts/arlrdbd.ttf");
      Typeface fontClashRegular = Typeface.createFromAsset(this.getAssets(), LanguageSettingActivity.fontPath);
      this.backLayout = (LinearLayout)this.findViewById(R.id.bg_back);
      this.settingLayout = (LinearLayout)this.findViewById(R.id.bg_setting);
      this.rightText = (TextView)this.findViewById(R.id.right1);
      this.rightText.setTypeface(fontArlrdbd);
      this.wrongText = (TextView)this.findViewById(R.id.wrong1);
      this.wrongText.setTypeface(fontArlrdbd);
      this.questionNumberText = (TextView)this.findViewById(R.id.qno);
      this.questionNumberText.setTypeface(fontArlrdbd);
      this.signText = (TextView)this.findViewById(R.id.sgn);
      this.signText.setTypeface(fontArlrdbd);
      this.equalsText = (TextView)this.findViewById(R.id.eql);
      this.equalsText.setTypeface(fontArlrdbd);
      this.questionText = (TextView)this.findViewById(R.id.question);
      this.questionText.setTypeface(fontArlrdbd);
      // Shows the round length, for example "/20", next to the current question number.
      this.questionText.setText("/" + GameSettings.questionCount);
      this.firstNumberText = (TextView)this.findViewById(R.id.n1);
      this.firstNumberText.setTypeface(fontArlrdbd);
      this.secondNumberText = (TextView)this.findViewById(R.id.n2);
      this.secondNumberText.setTypeface(fontArlrdbd);
      this.answerText = (TextView)this.findViewById(R.id.ans);
      this.answerText.setTypeface(fontArlrdbd);
      // Adds Paint.UNDERLINE_TEXT_FLAG (8) to the answer's existing paint flags, underlining the
      // proposed answer.
      this.answerText.setPaintFlags(this.answerText.getPaintFlags() | 8);
      this.option1Text = (TextView)this.findViewById(R.id.opt11);
      this.option2Text = (TextView)this.findViewById(R.id.opt21);
      this.option1Layout = (LinearLayout)this.findViewById(R.id.opt1);
      this.option1Layout.setOnClickListener(this);
      this.option1Text.setTypeface(fontClashRegular);
      this.option2Layout = (LinearLayout)this.findViewById(R.id.opt2);
      this.option2Layout.setOnClickListener(this);
      this.option2Text.setTypeface(fontClashRegular);
      this.backButton = (ImageView)this.findViewById(R.id.bck);
      this.backButton.setOnClickListener(this);
      this.settingButton = (ImageView)this.findViewById(R.id.setting);
      this.settingButton.setOnClickListener(this);
      this.buttonPanel = (LinearLayout)this.findViewById(R.id.l6);
      this.button1 = (ImageView)this.findViewById(R.id.i1);
      this.button2 = (ImageView)this.findViewById(R.id.i2);
      this.button3 = (ImageView)this.findViewById(R.id.i3);
      this.button4 = (ImageView)this.findViewById(R.id.i4);
      this.button5 = (ImageView)this.findViewById(R.id.i5);
      this.button6 = (ImageView)this.findViewById(R.id.i6);
      this.button7 = (ImageView)this.findViewById(R.id.i7);
      this.button8 = (ImageView)this.findViewById(R.id.i8);
      this.button9 = (ImageView)this.findViewById(R.id.i9);
      this.button10 = (ImageView)this.findViewById(R.id.i10);
      // All bullets start in the unused style whatever the night mode; nextQuestion restyles them
      // for the mode.
      this.button1.setBackgroundResource(R.drawable.bullet_select);
      this.button2.setBackgroundResource(R.drawable.bullet_select);
      this.button3.setBackgroundResource(R.drawable.bullet_select);
      this.button4.setBackgroundResource(R.drawable.bullet_select);
      this.button5.setBackgroundResource(R.drawable.bullet_select);
      this.button6.setBackgroundResource(R.drawable.bullet_select);
      this.button7.setBackgroundResource(R.drawable.bullet_select);
      this.button8.setBackgroundResource(R.drawable.bullet_select);
      this.button9.setBackgroundResource(R.drawable.bullet_select);
      this.button10.setBackgroundResource(R.drawable.bullet_select);
      this.flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
   }

   /**
    * Keeps one running total per day, game 4, profile, difficulty and category 0. For example a
    * stored 12 right and 3 wrong plus a round of 8 and 2 becomes 20 and 5. Custom rounds are filed
    * under the current difficulty.
    */
   public final void saveResult() {
      // The date is year-month-day, so every round on one calendar day for the same profile and
      // difficulty adds into one row.
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
      Date currentDate = new Date();
      String date = dateFormat.format(currentDate);
      // hasRecord checks for today's row; if found it is updated with stored plus round counts,
      // otherwise a new row is inserted with this round's counts.
      if (this.hasRecord(date, 4, GameSettings.difficulty, this.prefs.getUserProfile(this), 0)) {
         this.scoreDatabase.updateGameStat(4, this.prefs.getUserProfile(this), GameSettings.difficulty, this.getRightCount(date, 4, GameSettings.difficulty, this.prefs.getUserProfile(this), 0) + this.rightCount, this.getWrongCount(date, 4, GameSettings.difficulty, this.prefs.getUserProfile(this), 0) + this.wrongCount, date, 0);
      } else {
         this.scoreDatabase.insertGameStat(4, this.prefs.getUserProfile(this), GameSettings.difficulty, this.rightCount, this.wrongCount, date, 0, 5);
      }

   }

   /**
    * Scans every stats row and returns true at the first one matching game, date, difficulty,
    * profile and category, closing the cursor on both exits.
    */
   public final boolean hasRecord(String date, int type, int difficulty, int profile, int category) {
      Cursor data = this.scoreDatabase.getAllGameStats();

      while(data.moveToNext()) {
         if (data.getInt(0) == type && data.getString(5).equals(date) && data.getInt(2) == difficulty && data.getInt(1) == profile && data.getInt(6) == category) {
            data.close();
            return true;
         }
      }

      data.close();
      return false;
   }

   /**
    * Shows the banner in adViewTop when banners are enabled, otherwise hides the layout. onResume
    * reads adLayout, so this must run in onCreate first.
    */
   public final void loadAd() {
      this.adLayout = (RelativeLayout)this.findViewById(R.id.adViewTop);
      if (ConfigManager.isBannerEnabled(this)) {
         AdManager.getInstance().showBanner(this, this.adLayout);
      } else {
         this.adLayout.setVisibility(View.GONE);
      }

   }

   /**
    * Restarts ticking from the given bullet. Each tick raises bulletIndex on the UI thread and
    * greys the next bullet from button10 down to button1; the tenth stops the timer and, 500 ms
    * later, handles the timeout. At 1000 ms the first bullet greys after 1 s and the tenth after
    * 10 s.
    */
   public void startBulletTimer(int bulletIndex) {
      // Timer.scheduleAtFixedRate rejects a period of zero or less, so both values are raised to
      // at least 1 ms.
      if (this.initialDelay <= 0) {
         this.initialDelay = 1;
      }

      if (this.period <= 0) {
         this.period = 1;
      }

      // Starting from a saved index resumes mid-question; starting from 4, the next tick greys
      // button6 as the fifth bullet.
      this.bulletIndex = bulletIndex;
      // The old timer is cancelled so only one timer ever ticks and bullets are not skipped.
      if (this.timer != null) {
         this.timer.cancel();
      }

      this.timer = new Timer();
      this.timer.scheduleAtFixedRate(new TimerTask() {
         public void run() {
            // TimerTask runs on a background thread, so bullet and sound changes are posted to the
            // UI thread.
            AdditionGameActivity5.this.runOnUiThread(new Runnable() {
               public void run() {
                  // bulletIndex is raised before the comparison, so a run of checks sees the new
                  // count and exactly one bullet changes per tick.
                  if (++AdditionGameActivity5.this.bulletIndex == 1) {
                     AdditionGameActivity5.this.button10.setBackgroundResource(R.drawable.night_bullets);
                     SoundPlayer.play(4, 1.0F);
                  }

                  if (AdditionGameActivity5.this.bulletIndex == 2) {
                     AdditionGameActivity5.this.button9.setBackgroundResource(R.drawable.night_bullets);
                     SoundPlayer.play(4, 1.0F);
                  }

                  if (AdditionGameActivity5.this.bulletIndex == 3) {
                     AdditionGameActivity5.this.button8.setBackgroundResource(R.drawable.night_bullets);
                     SoundPlayer.play(4, 1.0F);
                  }

                  if (AdditionGameActivity5.this.bulletIndex == 4) {
                     AdditionGameActivity5.this.button7.setBackgroundResource(R.drawable.night_bullets);
                     SoundPlayer.play(4, 1.0F);
                  }

                  if (AdditionGameActivity5.this.bulletIndex == 5) {
                     AdditionGameActivity5.this.button6.setBackgroundResource(R.drawable.night_bullets);
                     SoundPlayer.play(4, 1.0F);
                  }

                  if (AdditionGameActivity5.this.bulletIndex == 6) {
                     AdditionGameActivity5.this.button5.setBackgroundResource(R.drawable.night_bullets);
                     SoundPlayer.play(4, 1.0F);
                  }

                  if (AdditionGameActivity5.this.bulletIndex == 7) {
                     AdditionGameActivity5.this.button4.setBackgroundResource(R.drawable.night_bullets);
                     SoundPlayer.play(4, 1.0F);
                  }

                  if (AdditionGameActivity5.this.bulletIndex == 8) {
                     AdditionGameActivity5.this.button3.setBackgroundResource(R.drawable.night_bullets);
                     SoundPlayer.play(4, 1.0F);
                  }

                  if (AdditionGameActivity5.this.bulletIndex == 9) {
                     AdditionGameActivity5.this.button2.setBackgroundResource(R.drawable.night_bullets);
                     SoundPlayer.play(4, 1.0F);
                  }

                  // Time is up once all ten bullets are used
                  if (AdditionGameActivity5.this.bulletIndex == 10) {
                     AdditionGameActivity5.this.button1.setBackgroundResource(R.drawable.night_bullets);
                     SoundPlayer.play(4, 1.0F);
                     if (AdditionGameActivity5.this.timer != null) {
                        AdditionGameActivity5.this.timer.cancel();
                        AdditionGameActivity5.this.timer = null;
                     }

                     // After a 500 ms pause, a question with no counted pick becomes wrong.
                     // questionCount at or above the total then shows the result, otherwise the
                     // next question starts. A wrong pick leaves the question on screen until this
                     // point without counting it twice.
                     AdditionGameActivity5.mainHandler.postDelayed(new Runnable() {
                        public void run() {
                           SoundPlayer.play(3, 1.0F);
                           // A pick already counted this question, so a timeout after it must
                           // not count it again.
                           if (AdditionGameActivity5.this.answeredThisRound == 0) {
                              AdditionGameActivity5.this.wrongCount++;
                              AdditionGameActivity5.this.resultHistory.add(false);
                           }

                           if (AdditionGameActivity5.this.questionCount >= GameSettings.questionCount) {
                              AdditionGameActivity5.this.showResult();
                           } else {
                              AdditionGameActivity5.this.nextQuestion();
                           }

                        }
                     }, 500L);
                  }

               }
            });
         }
      }, this.initialDelay, this.period);
   }

   /**
    * Stops ticking and pending posts, then after the full-screen ad closes, finishes and opens
    * MenuActivity.
    */
   public void onBackPressed() {
      if (this.timer != null) {
         this.timer.cancel();
         this.timer = null;
      }

      mainHandler.removeCallbacksAndMessages(null);
      AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
         public void onAdClosed(int x) {
            AdditionGameActivity5.this.finish();
            AdditionGameActivity5.this.intent = new Intent(AdditionGameActivity5.this, MenuActivity.class);
            AdditionGameActivity5.this.startActivity(AdditionGameActivity5.this.intent);
         }
      });
   }

   /**
    * Handles the two answer options, back and settings. A correct pick advances after 400 ms; a
    * wrong pick only marks the option red and leaves the timer running.
    */
   public void onClick(View v) {
      this.animateClicked(v);
      // Once questionCount is one past GameSettings.questionCount, any click opens the main menu instead.
      if (this.questionCount != GameSettings.questionCount + 1) {
         int id = v.getId();
         if (id == R.id.bck) {
            SoundPlayer.play(1, 1.0F);
            this.onBackPressed();
         } else {
            if (id == R.id.opt1) {
               // The first option is right when the shown answer is the real sum.
               if (this.answerChoice == this.correctSum) {
                  ++this.correctCount;
                  this.option1Layout.setBackgroundResource(R.drawable.green);
                  SoundPlayer.play(2, 1.0F);
                  if (this.answeredThisRound == 0) {
                     ++this.answeredThisRound;
                     ++this.rightCount;
                     this.resultHistory.add(true);
                  }

                  this.option1Layout.setEnabled(false);
                  this.option2Layout.setEnabled(false);
                  this.rightText.setText(Integer.toString(this.rightCount));
                  this.wrongText.setText(Integer.toString(this.wrongCount));
                  this.questionNumberText.setText(Integer.toString(this.questionCount));
                  // After 400 ms, questionCount above total minus 1, meaning the last question,
                  // shows the result; with 10 questions that happens after question 10. Otherwise
                  // the timer is cancelled and the next question starts.
                  mainHandler.postDelayed(new Runnable() {
                     public void run() {
                        if (AdditionGameActivity5.this.questionCount > GameSettings.questionCount - 1) {
                           AdditionGameActivity5.this.showResult();
                        } else {
                           if (AdditionGameActivity5.this.timer != null) {
                              AdditionGameActivity5.this.timer.cancel();
                              AdditionGameActivity5.this.timer = null;
                           }

                           AdditionGameActivity5.mainHandler.removeCallbacksAndMessages(null);
                           AdditionGameActivity5.this.nextQuestion();
                        }

                     }
                  }, 400L);
               } else {
                  // Only the first pick counts. Options stay enabled, so after a wrong pick the
                  // player can still tap the other option; it turns green and advances, but adds
                  // no right answer.
                  if (this.answeredThisRound == 0) {
                     ++this.answeredThisRound;
                     ++this.wrongCount;
                     this.resultHistory.add(false);
                  }

                  this.rightText.setText(Integer.toString(this.rightCount));
                  this.wrongText.setText(Integer.toString(this.wrongCount));
                  this.questionNumberText.setText(Integer.toString(this.questionCount));
                  this.option1Layout.setBackgroundResource(R.drawable.red);
                  // nextQuestion sets it back to white.
                  this.option1Text.setTextColor(Color.BLACK);
                  SoundPlayer.play(3, 1.0F);
               }
            } else if (id == R.id.opt2) {
               // The second option is right when the shown answer is not the sum
               if (this.answerChoice != this.correctSum) {
                  this.option2Layout.setBackgroundResource(R.drawable.green);
                  SoundPlayer.play(2, 1.0F);
                  if (this.answeredThisRound == 0) {
                     ++this.answeredThisRound;
                     ++this.rightCount;
                     this.resultHistory.add(true);
                  }

                  ++this.correctCount;
                  if (this.answeredThisRound == 0) {
                     ++this.answeredThisRound;
                     ++this.rightCount;
                  }

                  this.option1Layout.setEnabled(false);
                  this.option2Layout.setEnabled(false);
                  this.rightText.setText(Integer.toString(this.rightCount));
                  this.wrongText.setText(Integer.toString(this.wrongCount));
                  this.questionNumberText.setText(Integer.toString(this.questionCount));
                  mainHandler.postDelayed(new Runnable() {
                     public void run() {
                        if (AdditionGameActivity5.this.questionCount > GameSettings.questionCount - 1) {
                           AdditionGameActivity5.this.showResult();
                        } else {
                           if (AdditionGameActivity5.this.timer != null) {
                              AdditionGameActivity5.this.timer.cancel();
                              AdditionGameActivity5.this.timer = null;
                           }

                           AdditionGameActivity5.mainHandler.removeCallbacksAndMessages(null);
                           AdditionGameActivity5.this.nextQuestion();
                        }

                     }
                  }, 400L);
               } else {
                  if (this.answeredThisRound == 0) {
                     ++this.answeredThisRound;
                     ++this.wrongCount;
                     this.resultHistory.add(false);
                  }

                  // The option turns red and its text black until nextQuestion restores white.
                  this.option2Layout.setBackgroundResource(R.drawable.red);
                  this.option2Text.setTextColor(Color.BLACK);
                  SoundPlayer.play(3, 1.0F);
                  this.rightText.setText(Integer.toString(this.rightCount));
                  this.wrongText.setText(Integer.toString(this.wrongCount));
                  this.questionNumberText.setText(Integer.toString(this.questionCount));
               }
            } else if (id == R.id.setting) {
               // Opens the range dialog, which stops the timer while it is shown.
               SoundPlayer.play(1, 1.0F);
               this.showSettings();
            }
         }
      } else {
         this.intent = new Intent(this, MenuActivity.class);
         this.startActivity(this.intent);
      }

   }

   public void onCreate(Bundle savedInstanceState) {
      // The no-title feature has to be requested before setContentView.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      super.onCreate(savedInstanceState);
      // Fullscreen, the layout and ImmersionBar hide the system bars; portrait is fixed.
      this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      this.setContentView(R.layout.activity_addition_game6);
      ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      // The database, a freshly reset shared QuizState and empty per-question lists must exist
      // before nextQuestion records the first question.
      this.scoreDatabase = new StatsDatabase(this);
      this.gameStore = QuizState.getInstance();
      this.gameStore.reset();
      this.firstOperands = new ArrayList<>();
      this.secondOperands = new ArrayList<>();
      this.expressions = new ArrayList<>();
      this.sums = new ArrayList<>();
      this.answers = new ArrayList<>();
      this.resultHistory = new ArrayList<>();
      this.initViews();
      System.out.println("Addition4call");
      if (this.prefs == null) {
         this.prefs = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
      }

      // Difficulty is loaded from saved prefs before the first question, since nextQuestion reads
      // it to choose ranges and tick length.
      GameSettings.difficulty = this.prefs.getSetting(this);
      this.paused = false;
      this.nextQuestion();
      // The setting icon shows whether the custom range is on.
      if (GameSettings.customRange) {
         this.settingButton.setImageResource(R.drawable.setting_check);
      } else {
         this.settingButton.setImageResource(R.drawable.setting_u);
      }

      this.loadAd();
   }

   /**
    * Stops ticking and marks the pause; bulletIndex is kept so onResume continues the same
    * question.
    */
   public void onPause() {
      super.onPause();
      this.paused = true;
      if (this.timer != null) {
         this.timer.cancel();
         this.timer = null;
      }

   }

   public void onResume() {
      super.onResume();
      // adLayout was found in loadAd during onCreate, so it is set by the time onResume runs.
      if (!ConfigManager.isBannerEnabled(this)) {
         this.adLayout.setVisibility(View.GONE);
      }

      // Only a resume after onPause restarts the timer, from the saved bullet.
      if (this.paused) {
         this.startBulletTimer(this.bulletIndex);
         this.paused = false;
      }

      AppUtils.setImmersiveMode(this);
   }

   /**
    * Loads and plays a short pop animation on the tapped view; it is loaded anew on each call.
    */
   public void animateClicked(View view) {
      Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
      view.startAnimation(animAlpha);
   }

}
