/*
 * Runs a multiple-choice multiplication drill in which one factor of a × b = product is shown as
 * "?" and the player picks it from four options. onCreate builds the views, reads the level and
 * draws the first question. Each correct tap waits 500 ms and calls nextQuestionHideSecond or
 * nextQuestionHideFirst, which reset the options, pick factors from GameSettings and append the
 * question to parallel history lists. Only the first tap on a question changes rightCount or
 * wrongCount, and solvedCount reaching GameSettings.questionCount leads to openResultScreen, which
 * adds the counts to today's StatsDatabase row, copies the history into the shared QuizState and
 * opens ResultActivity2 once the ad listener reports close. The settings dialog writes
 * GameSettings directly and restarts the round when OK is pressed.
 */
package app.multiplication;

import mathgame.app.R;

import app.result.ResultActivity2;
import app.game.data.StatsDatabase;
import app.game.ui.DrawFragment;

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

import ads.mediation.EmptyFullScreenAdListener;

/**
 * Implements View.OnClickListener itself, so the four options, back and settings share one onClick
 * switch keyed on view id.
 */
public class MultiplicationGameActivity3 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Both are static and so shared by every instance. answerPosition holds the 0–3 slot of the
     * correct option for the current question, and randomIndex holds the last value from
     * pickRandomSlot.
     */
    public static int answerPosition,randomIndex = 0;
    public StatsDatabase database;
    public TextView option1,option2,option3,option4;
    public TextView rightCountText;
    public TextView questionNumberText;
    public TextView questionCounter;
    public TextView wrongCountText;
    public TextView firstNumber,secondNumber;
    public TextView operatorText,equalsText,answerText;
    public String correctAnswer;
    /**
     * questionNumber is raised by each question drawn and shown in questionNumberText. wrongCount
     * counts questions whose first tap was wrong.
     */
    public int wrongCount = 0,questionNumber = 0;
    /**
     * Questions finished with a correct tap, whether or not earlier taps missed. Reaching
     * GameSettings.questionCount ends the round.
     */
    public int solvedCount = 0;
    /**
     * Questions whose first tap was correct.
     */
    public int rightCount = 0;
    /**
     * Set by the first ad-close callback in openResultScreen, so later callbacks do not save the
     * result or open ResultActivity2 again.
     */
    private boolean resultOpened;
    public PrefsStore settingsStore;
    public int firstFactor;
    public int secondFactor;
    /**
     * Stays 0 until the first tap on the current question, then becomes 1. This makes only that
     * first tap count toward rightCount, wrongCount and the answer history.
     */
    public int questionAttempted;
    public QuizState statistics;
    /**
     * firstFactors through products and questionFlags get one entry per question drawn.
     * selectedAnswers and answerResults get one entry per question, on its first tap. OK in the
     * settings dialog replaces all seven with empty lists.
     */
    public ArrayList<String> firstFactors;
    public ArrayList<String> secondFactors;
    public String operatorSymbol;
    public ArrayList<String> equations;
    public ArrayList<String> products;
    public ArrayList<String> selectedAnswers;
    public ArrayList<Boolean> answerResults;
    public Animation flipAnimation;
    /**
     * One entry per question: false when the second factor was hidden, true when the first was.
     */
    public ArrayList<Boolean>questionFlags;
    public ImageView backButton,settingButton;
    public LinearLayout backBackground,settingBackground,gameLayout;
    public Intent pendingIntent;
    public RelativeLayout adContainer;

    /**
     * Returns 0–3 uniformly and also stores the value in the static randomIndex. The value chooses
     * which option holds the correct answer.
     */
    public static int pickRandomSlot() {
        Random rand = new Random();
        randomIndex = rand.nextInt(4);
        System.out.println("random--" + randomIndex);
        return randomIndex;
    }

    /**
     * Back replaces the default behaviour. super is not called, so the screen stays until the ad
     * listener's onAdClosed finishes it and opens MultiplicationActivity.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int method) {
                Intent intent =new Intent(MultiplicationGameActivity3.this, MultiplicationActivity.class);
                pendingIntent =intent;// save Intent

                finish();
                startActivity(intent);
            }
        });

    }

    /**
     * Draws a question of the form a x ? = product with the second factor hidden. It restyles the
     * layout for night or day mode, clears the previous question's tap state, picks both factors,
     * builds four options with the answer in a random slot and appends the question to the history
     * lists. onCreate, the OK button and correct taps on option1 or option3 call it.
     */
    public void nextQuestionHideSecond(){
        gameLayout.startAnimation(flipAnimation);
        final int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        // A random color from the androidcolors array. It is used only in day mode, so each
        // question gets a fresh background.
        final int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
        if (GameSettings.nightMode)
        {
            gameLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backBackground.setBackgroundResource(R.drawable.night_back_bg);
            settingBackground.setBackgroundResource(R.drawable.night_game_level);
            option2.setBackgroundResource(R.drawable.night_option);
            option1.setBackgroundResource(R.drawable.night_option);
            option3.setBackgroundResource(R.drawable.night_option);
            option4.setBackgroundResource(R.drawable.night_option);
            rightCountText.setTextColor(getResources().getColor(R.color.white));
            rightCountText.setBackgroundResource(R.drawable.night_point_green);
            wrongCountText.setTextColor(getResources().getColor(R.color.white));
            wrongCountText.setBackgroundResource(R.drawable.night_points_red);
        }
        else
        {
            gameLayout.setBackgroundColor(randomAndroidColor);
            backBackground.setBackgroundResource(R.drawable.layout_bg_add);
            settingBackground.setBackgroundResource(R.drawable.bg_timer);
            option2.setBackgroundResource(R.drawable.orange);
            option1.setBackgroundResource(R.drawable.blue);
            option3.setBackgroundResource(R.drawable.yellow);
            option4.setBackgroundResource(R.drawable.purple);
            rightCountText.setTextColor(getResources().getColor(R.color.white));
            rightCountText.setBackgroundResource(R.drawable.green1);
            wrongCountText.setTextColor(getResources().getColor(R.color.white));
            wrongCountText.setBackgroundResource(R.drawable.red1);
        }
        // Resetting questionAttempted lets the first tap on the new question count again.
        this.questionAttempted = 0;
        this.questionNumber++;
            // A wrong tap turns its option black, and this restores it.
            this.option1.setTextColor(Color.WHITE);
            this.option2.setTextColor(Color.WHITE);
            this.option3.setTextColor(Color.WHITE);
            this.option4.setTextColor(Color.WHITE);
            this.option1.setEnabled(true);
            this.option2.setEnabled(true);
            this.option3.setEnabled(true);
            this.option4.setEnabled(true);
        Random random = new Random();
        // With a custom range, each factor runs from customMin up to customMax − 1, because
        // nextInt excludes its bound. For min 2 and max 12, factors fall in 2–11.
        if (GameSettings.customRangeEnabled) {
            this.firstFactor = (random.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin);
            this.secondFactor = (random.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin);
            StringBuilder sb = new StringBuilder();
            sb.append("min1: ");
            sb.append(GameSettings.customMin);
            sb.append(" max1: ");
            sb.append(GameSettings.customMax);
            sb.append(" min2: ");
            sb.append(GameSettings.customMin);
            sb.append(" max2: ");
            sb.append(GameSettings.customMax);
        } else {
            // Level 0 gives factors 1–10 each. Level 1 gives a first factor of 4–8 and a second of
            // 11–98. Level 2 gives 11–31 each. Any other level leaves the factors of the previous
            // question in place.
            int level = GameSettings.level;
            if (level == 0) {
                this.firstFactor = (random.nextInt(10) + 1);
                this.secondFactor = (random.nextInt(10) + 1);
            } else if (level == 1) {
                this.firstFactor = (random.nextInt(5) + 4);
                this.secondFactor = (random.nextInt(88) + 11);
            } else if (level == 2) {
                this.firstFactor = (random.nextInt(21) + 11);
                this.secondFactor = (random.nextInt(21) + 11);
            }
        }
        // The product is shown in answerText. With 7 and 42 it is 294, and the player must pick
        // 42.
        int product = this.firstFactor * this.secondFactor;
        ArrayList arrayList = new ArrayList();
        // With a custom range, the distractor pool is answer+1 to answer+9; for example, 3 × ? =
        // 12 gives 5–13. Otherwise the pool is 1–10, 1–98 or 1–30 by level. Only the first four
        // entries after shuffling are used.
        if (GameSettings.customRangeEnabled) {
            for (int i3 = 1; i3 < 10; i3++) {
                arrayList.add(Integer.valueOf(this.secondFactor + i3));
            }
        } else {
            int level = GameSettings.level;
            if (level == 0) {
                for (int j = 1; j < 11; j++) {
                    arrayList.add(new Integer(j));
                }
            } else if (level == 1) {
                for (int j = 1; j < 99; j++) {
                    arrayList.add(new Integer(j));
                }
            } else if (level == 2) {
                for (int j = 1; j < 31; j++) {
                    arrayList.add(new Integer(j));
                }
            }
        }
        // Shuffling the whole pool makes its first five entries a random pick without repeats.
        Collections.shuffle(arrayList);
        // A shuffled entry equal to the answer is replaced by the fifth shuffled entry, which
        // differs from the answer and the other drawn entries, so no two option texts match.
        int intValue = ((Integer) arrayList.get(0)).intValue() != this.secondFactor ? ((Integer) arrayList.get(0)) : ((Integer) arrayList.get(4));
        int intValue2 = ((Integer) arrayList.get(1)).intValue() != this.secondFactor ? ((Integer) arrayList.get(1)) : ((Integer) arrayList.get(4));
        int intValue3 = ((Integer) arrayList.get(2)).intValue() != this.secondFactor ? ((Integer) arrayList.get(2)) : ((Integer) arrayList.get(4));
        int intValue4 = ((Integer) arrayList.get(3)).intValue() != this.secondFactor ? ((Integer) arrayList.get(3)) : ((Integer) arrayList.get(4));
        // The hidden second factor is the answer. onClick compares the tapped option's trimmed
        // text with this string.
        this.correctAnswer = Integer.toString(this.secondFactor);
        int pickRandomSlot = pickRandomSlot();
        this.answerPosition = pickRandomSlot;
        // Each slot case puts the answer in its slot and three of the four distractors in the
        // other options. For slot 1, option2 gets the answer, option3 gets intValue, option1 gets
        // intValue4 and option4 gets intValue3.
        if (pickRandomSlot == 0) {
                this.option1.setText(this.correctAnswer);
                this.option3.setText(Integer.toString(intValue));
                this.option2.setText(Integer.toString(intValue2));
                this.option4.setText(Integer.toString(intValue3));
        }
        if (this.answerPosition == 1) {
                this.option2.setText(this.correctAnswer);
                this.option3.setText(Integer.toString(intValue));
                this.option1.setText(Integer.toString(intValue4));
                this.option4.setText(Integer.toString(intValue3));
        }
        if (this.answerPosition == 2) {
                this.option3.setText(this.correctAnswer);
                this.option1.setText(Integer.toString(intValue4));
                this.option2.setText(Integer.toString(intValue2));
                this.option4.setText(Integer.toString(intValue3));
        }
        if (this.answerPosition == 3) {
                this.option4.setText(this.correctAnswer);
                this.option3.setText(Integer.toString(intValue));
                this.option2.setText(Integer.toString(intValue2));
                this.option1.setText(Integer.toString(intValue4));
        }
        // The hidden "?" cell gets weight 1.2 and the shown factor 1.
        // nextQuestionHideFirst swaps the two.
        LinearLayout.LayoutParams f1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        LinearLayout.LayoutParams f2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.2f);
        this.firstNumber.setLayoutParams(f1);
        this.secondNumber.setLayoutParams(f2);
        this.firstNumber.setText(Integer.toString(this.firstFactor));
        // firstNumber shows the first factor, this cell shows "?" and answerText shows the
        // product, so the screen reads like 6 x ? = 42.
        this.secondNumber.setText("?");
        this.answerText.setText(Integer.toString(product));
        // The question is appended to the history lists as plain strings. For 6 and 7 the lists
        // get "6", "7", "6 x 7" and "42".
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(this.firstFactor);
        this.firstFactors.add(sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append("");
        sb3.append(this.secondFactor);
        this.secondFactors.add(sb3.toString());
        this.operatorSymbol = "x";
        StringBuilder sb4 = new StringBuilder();
        sb4.append(this.firstFactor);
        sb4.append(" x ");
        sb4.append(this.secondFactor);
        this.equations.add(sb4.toString());
        StringBuilder sb5 = new StringBuilder();
        sb5.append("");
        sb5.append(product);
        this.products.add(sb5.toString());
        // false records that the second factor was hidden on this question.
        this.questionFlags.add(Boolean.valueOf(false));
        // Refreshes the counters. questionNumber was raised above, so the first question shows 1.
        this.rightCountText.setText(Integer.toString(this.rightCount));
        this.wrongCountText.setText(Integer.toString(this.wrongCount));
        this.questionNumberText.setText(Integer.toString(this.questionNumber));
    }

    /**
     * Follows the same steps as nextQuestionHideSecond but hides the first factor. The answer and
     * the distractor pool come from firstFactor, the wider weight goes to firstNumber and
     * questionFlags gets true. Correct taps on option2 or option4 call it, so which factor is
     * hidden next depends on the slot that held the last answer.
     */
    public void nextQuestionHideFirst(){
        gameLayout.startAnimation(flipAnimation);
        final int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        final int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
        if (GameSettings.nightMode)
        {
            gameLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backBackground.setBackgroundResource(R.drawable.night_back_bg);
            settingBackground.setBackgroundResource(R.drawable.night_game_level);
            option2.setBackgroundResource(R.drawable.night_option);
            option1.setBackgroundResource(R.drawable.night_option);
            option3.setBackgroundResource(R.drawable.night_option);
            option4.setBackgroundResource(R.drawable.night_option);
            rightCountText.setTextColor(getResources().getColor(R.color.white));
            rightCountText.setBackgroundResource(R.drawable.night_point_green);
            wrongCountText.setTextColor(getResources().getColor(R.color.white));
            wrongCountText.setBackgroundResource(R.drawable.night_points_red);
        }
        else
        {
            gameLayout.setBackgroundColor(randomAndroidColor);
            backBackground.setBackgroundResource(R.drawable.layout_bg_add);
            settingBackground.setBackgroundResource(R.drawable.bg_timer);
            option2.setBackgroundResource(R.drawable.orange);
            option1.setBackgroundResource(R.drawable.blue);
            option3.setBackgroundResource(R.drawable.yellow);
            option4.setBackgroundResource(R.drawable.purple);
            rightCountText.setTextColor(getResources().getColor(R.color.white));
            rightCountText.setBackgroundResource(R.drawable.green1);
            wrongCountText.setTextColor(getResources().getColor(R.color.white));
            wrongCountText.setBackgroundResource(R.drawable.red1);
        }
        this.questionAttempted = 0;
        this.questionNumber++;
            this.option1.setTextColor(Color.WHITE);
            this.option2.setTextColor(Color.WHITE);
            this.option3.setTextColor(Color.WHITE);
            this.option4.setTextColor(Color.WHITE);
            this.option1.setEnabled(true);
            this.option2.setEnabled(true);
            this.option3.setEnabled(true);
            this.option4.setEnabled(true);
        Random random = new Random();
        // Uses the same factor ranges per level and custom range as nextQuestionHideSecond.
        if (GameSettings.customRangeEnabled) {
            this.firstFactor = (random.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin);
            this.secondFactor = (random.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin);
            StringBuilder sb = new StringBuilder();
            sb.append("min1: ");
            sb.append(GameSettings.customMin);
            sb.append(" max1: ");
            sb.append(GameSettings.customMax);
            sb.append(" min2: ");
            sb.append(GameSettings.customMin);
            sb.append(" max2: ");
            sb.append(GameSettings.customMax);
        } else {
            int level = GameSettings.level;
            if (level == 0) {
                this.firstFactor = (random.nextInt(10) + 1);
                this.secondFactor = (random.nextInt(10) + 1);
            } else if (level == 1) {
                this.firstFactor = (random.nextInt(5) + 4);
                this.secondFactor = (random.nextInt(88) + 11);
            } else if (level == 2) {
                this.firstFactor = (random.nextInt(21) + 11);
                this.secondFactor = (random.nextInt(21) + 11);
            }
        }
        int product = this.firstFactor * this.secondFactor;
        ArrayList arrayList = new ArrayList();
        // With a custom range the pool is firstFactor+1 to firstFactor+9, so the answer never
        // appears in it. For ? x 4 = 20, the options besides 5 are drawn from 6–14.
        if (GameSettings.customRangeEnabled) {
            for (int i3 = 1; i3 < 10; i3++) {
                arrayList.add(Integer.valueOf(this.firstFactor + i3));
            }
        } else {
            int level = GameSettings.level;
            if (level == 0) {
                for (int j = 1; j < 11; j++) {
                    arrayList.add(new Integer(j));
                }
            } else if (level == 1) {
                for (int j = 1; j < 99; j++) {
                    arrayList.add(new Integer(j));
                }
            } else if (level == 2) {
                for (int j = 1; j < 31; j++) {
                    arrayList.add(new Integer(j));
                }
            }
        }
        Collections.shuffle(arrayList);
        // The level pools hold each value from 1 upward once. At most one of the first four
        // shuffled entries can equal the answer, and the fifth entry stands in for it.
        int intValue = ((Integer) arrayList.get(0)).intValue() != this.firstFactor ? ((Integer) arrayList.get(0)) : ((Integer) arrayList.get(4));
        int intValue2 = ((Integer) arrayList.get(1)).intValue() != this.firstFactor ? ((Integer) arrayList.get(1)) : ((Integer) arrayList.get(4));
        int intValue3 = ((Integer) arrayList.get(2)).intValue() != this.firstFactor ? ((Integer) arrayList.get(2)) : ((Integer) arrayList.get(4));
        int intValue4 = ((Integer) arrayList.get(3)).intValue() != this.firstFactor ? ((Integer) arrayList.get(3)) : ((Integer) arrayList.get(4));
        this.correctAnswer = Integer.toString(this.firstFactor);
        int pickRandomSlot = pickRandomSlot();
        this.answerPosition = pickRandomSlot;
        if (pickRandomSlot == 0) {
                this.option1.setText(this.correctAnswer);
                this.option3.setText(Integer.toString(intValue));
                this.option2.setText(Integer.toString(intValue2));
                this.option4.setText(Integer.toString(intValue3));
        }
        if (this.answerPosition == 1) {
                this.option2.setText(this.correctAnswer);
                this.option3.setText(Integer.toString(intValue));
                this.option1.setText(Integer.toString(intValue4));
                this.option4.setText(Integer.toString(intValue3));
        }
        if (this.answerPosition == 2) {
                this.option3.setText(this.correctAnswer);
                this.option1.setText(Integer.toString(intValue4));
                this.option2.setText(Integer.toString(intValue2));
                this.option4.setText(Integer.toString(intValue3));
        }
        if (this.answerPosition == 3) {
                this.option4.setText(this.correctAnswer);
                this.option3.setText(Integer.toString(intValue));
                this.option2.setText(Integer.toString(intValue2));
                this.option1.setText(Integer.toString(intValue4));
        }
        LinearLayout.LayoutParams f1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        LinearLayout.LayoutParams f2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.2f);
        // Here firstNumber is the hidden cell and gets weight 1.2, and secondNumber shows the
        // second factor.
        this.firstNumber.setLayoutParams(f2);
        this.secondNumber.setLayoutParams(f1);
        this.secondNumber.setText(Integer.toString(this.secondFactor));
        this.firstNumber.setText("?");
        this.answerText.setText(Integer.toString(product));
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(this.firstFactor);
        this.firstFactors.add(sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append("");
        sb3.append(this.secondFactor);
        this.secondFactors.add(sb3.toString());
        this.operatorSymbol = "x";
        StringBuilder sb4 = new StringBuilder();
        sb4.append(this.firstFactor);
        sb4.append(" x ");
        sb4.append(this.secondFactor);
        this.equations.add(sb4.toString());
        StringBuilder sb5 = new StringBuilder();
        sb5.append("");
        sb5.append(product);
        this.products.add(sb5.toString());
        // true records that the first factor was hidden on this question.
        this.questionFlags.add(Boolean.valueOf(true));
        this.rightCountText.setText(Integer.toString(this.rightCount));
        this.wrongCountText.setText(Integer.toString(this.wrongCount));
        this.questionNumberText.setText(Integer.toString(this.questionNumber));
    }

    /**
     * Slides the drawer 2000 px to the right over one second, plays sound 10 and hides the drawer
     * when the slide ends. drawerBtn is disabled for the length of the slide, so a second tap
     * cannot start a competing animation.
     */
    public void hideDrawer() {
        Animation TranslateAnimation = new TranslateAnimation(0, 2000, 0, 0);
        TranslateAnimation.setDuration(1000);
        final View view = findViewById(R.id.drawer);
        view.startAnimation(TranslateAnimation);
        SoundPlayer.play(10, 1);
        TranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Setting GONE rather than just leaving the drawer off screen matters: the
                // drawerBtn listener checks for VISIBLE, so the next tap shows the drawer again.
                view.setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }
        });
    }

    /**
     * Opens a modal dialog with a custom-range checkbox and min and max seek bars. The seek bars
     * write GameSettings.customMin and customMax as they move. The checkbox is copied into
     * GameSettings.customRangeEnabled only by OK, which also restarts the round with fresh counts
     * and lists.
     */
    public final void showSettingsDialog() {
        Typeface regular1 = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The dialog side is the screen width less a ninth, using integer division. A 1080 px wide
        // screen gives 1080 − 120 = 960, used for both width and height.
        final int dialogWindowWidth = (int) (width - (width / 9));
        final CheckBox ch_custom;
        final SeekBar seek_min;
        final SeekBar seek_max;
        final TextView val_min,val_max,txt_cus,title_min,title_max;
        ImageView close;
        Button confirm;
        final Dialog dialog1 = new Dialog(this, R.style.AlertDialogCustom);
        // FEATURE_NO_TITLE must be requested before setContentView.
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so back and outside taps leave it open. Only Close or OK
        // dismiss it.
        dialog1.setCancelable(false);
        // The dialog is shown unfocusable so showing it does not bring the hidden system bars
        // back. The flag is cleared after show() so the dialog can take input.
        dialog1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The dialog's decor view gets the same full-screen flags as the activity.
        dialog1.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        dialog1.setContentView(R.layout.dialog_customize1);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.width = dialogWindowWidth;
        params.height = dialogWindowWidth;
        params.gravity = Gravity.CENTER;
        ConstraintLayout parent = (ConstraintLayout) dialog1.findViewById(R.id.parent);
        // The root ConstraintLayout gets the square size and is centered.
        parent.setLayoutParams(params);
        ch_custom = (CheckBox) dialog1.findViewById(R.id.ch_custom);
        seek_min = (SeekBar) dialog1.findViewById(R.id.seek_min);
        seek_max = (SeekBar) dialog1.findViewById(R.id.seek_max);
        val_min = (TextView) dialog1.findViewById(R.id.val_min);
        val_max = (TextView) dialog1.findViewById(R.id.val_max);
        close = (ImageView) dialog1.findViewById(R.id.close);
        confirm = (Button) dialog1.findViewById(R.id.ok);
        title_min = (TextView) dialog1.findViewById(R.id.title_min);
        title_max = (TextView) dialog1.findViewById(R.id.title_max);
        txt_cus = (TextView) dialog1.findViewById(R.id.txt_custom);
        txt_cus.setTypeface(regular1);
        title_min.setTypeface(regular1);
        title_max.setTypeface(regular1);
        confirm.setTypeface(regular1);
        val_max.setTypeface(regular1);
        val_min.setTypeface(regular1);
        // With the custom range off, the range controls are dimmed to half alpha and disabled.
        if (!GameSettings.customRangeEnabled) {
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
            parent.setBackgroundResource(R.drawable.night_home);
            confirm.setBackgroundResource(R.drawable.night_btn);

        } else {
            parent.setBackgroundResource(R.drawable.subtraction);
            confirm.setBackgroundResource(R.drawable.btn_bg5);

        }
        // A one-element array, so the anonymous listeners can change the pending checkbox state.
        // It starts from the saved setting.
        final boolean[] flag = {GameSettings.customRangeEnabled};
        ch_custom.setChecked(GameSettings.customRangeEnabled);
        // The bars are filled before their listeners are attached, so these setProgress calls do
        // not write back to GameSettings.
        seek_max.setProgress(GameSettings.customMax);
        seek_min.setProgress(GameSettings.customMin);
        val_max.setText(String.valueOf(GameSettings.customMax));
        val_min.setText(String.valueOf(GameSettings.customMin));
        // Each tap flips the pending flag and dims or restores the range controls to match. It
        // then sets the checkbox from the flag, so the shown state always follows the flag.
        ch_custom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoundPlayer.play(1, 1);
                if (flag[0]) {
                    flag[0] = false;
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
                    flag[0] = true;
                    seek_min.setAlpha(1.0f);
                    seek_max.setAlpha(1.0f);
                    val_min.setAlpha(1.0f);
                    val_max.setAlpha(1.0f);
                    title_min.setAlpha(1.0f);
                    title_max.setAlpha(1.0f);
                    seek_min.setEnabled(true);
                    seek_max.setEnabled(true);
                    val_min.setEnabled(true);
                    val_max.setEnabled(true);
                }
                ch_custom.setChecked(flag[0]);
            }
        });
        final TextView textView = val_max;
        seek_max.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Every change writes the value straight to GameSettings.customMax and its label. This
            // includes setProgress calls made by this dialog.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                GameSettings.customMax = progress;
                textView.setText(String.valueOf(progress));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // On release, max is kept at 2 or more. If min is no longer below max, the min bar is
            // set to 1, and its listener writes that to customMin. With max 5 and min 7, min
            // becomes 1.
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() <= 2) {
                    seek_max.setProgress(2);
                }
                if (GameSettings.customMin >= GameSettings.customMax) {
                    seek_min.setProgress(1);
                }
            }
        });
        final TextView textView2 = val_min;
        seek_min.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                GameSettings.customMin = progress;
                textView2.setText(String.valueOf(progress));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // On release, min is kept at 1 or more, and a min at or above max drops back to 1.
            // With max 10, a min dragged to 12 becomes 1.
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() <= 1) {
                    seekBar.setProgress(1);
                }
                if (GameSettings.customMin >= GameSettings.customMax) {
                    seekBar.setProgress(1);
                }
            }
        });
        // Close keeps whatever min and max the bars already wrote and does not apply the checkbox
        // change. It refreshes the settings icon from the current GameSettings.customRangeEnabled.
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                animateClicked(v);
                SoundPlayer.play(1, 1);
                dialog1.dismiss();
                if (GameSettings.customRangeEnabled) {
                    settingButton.setImageResource(R.drawable.setting_check);
                } else {
                    settingButton.setImageResource(R.drawable.setting_u);
                }
            }
        });
        // finalFlag is the same array as flag, so OK sees the latest checkbox state.
        final boolean[] finalFlag = flag;
        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                animateClicked(v);
                SoundPlayer.play(1, 1);

                // OK applies the checkbox, zeroes all counters, resets QuizState and replaces the
                // history lists before drawing a new question. The round therefore starts again
                // from question 1 under the new range.
                GameSettings.customRangeEnabled = finalFlag[0];
                rightCount = 0;
                wrongCount = 0;
                solvedCount = 0;
                questionAttempted = 0;
                questionNumber = 0;
                questionNumberText.setText(String.valueOf(0));
                rightCountText.setText(String.valueOf(rightCount));
                wrongCountText.setText(String.valueOf(wrongCount));
                dialog1.dismiss();
                statistics.reset();
                firstFactors = new ArrayList();
                secondFactors = new ArrayList();
                equations = new ArrayList();
                products = new ArrayList();
                selectedAnswers = new ArrayList();
                answerResults = new ArrayList();
                questionFlags = new ArrayList();
                nextQuestionHideSecond();
                if (GameSettings.customRangeEnabled) {
                    settingButton.setImageResource(R.drawable.setting_check);
                } else {
                    settingButton.setImageResource(R.drawable.setting_u);
                }
            }
        });
        dialog1.show();
        dialog1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
    /**
     * Scans every stats row and returns column 3 of the last row whose mode (column 0), profile
     * (1), watch (2), date (5) and type (6) all match. It returns 0 when no row matches. The
     * cursor is closed before returning.
     */
    public final int loadRightCount(String date_str, int mode, int watch, int profileId, int type) {
        Cursor res = database.getAllGameStats();
        int temp = 0;
        while (res.moveToNext()) {
            if (res.getInt(0) == mode && res.getString(5).equals(date_str) && res.getInt(2) == watch && res.getInt(1) == profileId && res.getInt(1) == profileId && res.getInt(6) == type) {
                temp = res.getInt(3);
            }

        }
        res.close();
        return temp;
    }

    /**
     * Runs the same scan as loadRightCount but returns column 4, the stored wrong count, or 0 when
     * no row matches.
     */
    public final int loadWrongCount(String date_str, int mode, int watch, int profileId, int type) {
        Cursor res = database.getAllGameStats();
        int temp = 0;
        while (res.moveToNext()) {
            if (res.getInt(0) == mode && res.getString(5).equals(date_str) && res.getInt(2) == watch && res.getInt(1) == profileId && res.getInt(1) == profileId && res.getInt(6) == type) {
                temp = res.getInt(4);
            }

        }
        res.close();
        return temp;
    }
    /**
     * Adds this round to today's row for mode 1, type 2, the current profile and the level as
     * watch. An existing row is updated to the stored counts plus rightCount and wrongCount.
     * Otherwise a new row is inserted with the round's counts.
     */
    public final void saveTodayResult() {

        // The date key is the device's local date as yyyy-MM-dd. hasRecord, the two loaders and
        // the insert all match on this exact string.
        String strDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (hasRecord(strDate, 1, GameSettings.level, settingsStore.getUserProfile(this), 2)) {// update record
            // For a stored 5 right and 2 wrong and a round of 3 right and 1 wrong, the row becomes
            // 8 and 3. Each loader call opens its own cursor and scans the whole table.
            database.updateGameStat(1, settingsStore.getUserProfile(this), GameSettings.level, loadRightCount(strDate, 1, GameSettings.level, settingsStore.getUserProfile(this), 2) + rightCount, loadWrongCount(strDate, 1, GameSettings.level, settingsStore.getUserProfile(this), 2) + wrongCount, strDate, 2);

        } else {// insert record
            database.insertGameStat(1, settingsStore.getUserProfile(this), GameSettings.level, rightCount, wrongCount, strDate, 2, 2);

        }

    }

    /**
     * Returns true when any row matches the mode, date, watch, profile and type. It scans the
     * whole table without stopping early.
     */
    public final boolean hasRecord(String date_str, int mode, int watch, int profileId, int type) {
        Cursor res = database.getAllGameStats();
        boolean exist = false;
        while (res.moveToNext()) {
            if (res.getInt(0) == mode && res.getString(5).equals(date_str) && res.getInt(2) == watch && res.getInt(1) == profileId && res.getInt(6) == type) {
                exist = true;
            }
        }
        res.close();
        return exist;
    }
    /**
     * Binds the game views, applies the arlrdbd font and registers this activity as click listener
     * for the four options, back and settings. It must run before the first question is drawn,
     * since the question methods use these fields.
     */
    public final void initViews(){
        Typeface regular1 = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        this.backBackground = (LinearLayout) findViewById(R.id.bg_back);
        this.settingBackground = (LinearLayout) findViewById(R.id.bg_setting);
        this.rightCountText = (TextView) findViewById(R.id.right1);
        this.rightCountText.setTypeface(regular1);
        this.wrongCountText = (TextView) findViewById(R.id.wrong1);
        this.wrongCountText.setTypeface(regular1);
        this.questionNumberText = (TextView) findViewById(R.id.qno);
        this.questionNumberText.setTypeface(regular1);
        this.questionCounter = (TextView) findViewById(R.id.question);
        this.questionCounter.setTypeface(regular1);
        // questionCounter shows the round length as "/N" beside questionNumberText, so question 3
        // of 10 reads 3 and /10.
        StringBuilder sb = new StringBuilder();
        sb.append("/");
        sb.append(GameSettings.questionCount);
        this.questionCounter.setText(sb.toString());
        this.firstNumber = (TextView) findViewById(R.id.n1);
        this.firstNumber.setTypeface(regular1);
        this.secondNumber = (TextView) findViewById(R.id.n2);
        this.secondNumber.setTypeface(regular1);
        this.answerText = (TextView) findViewById(R.id.ans);
        this.answerText.setTypeface(regular1);
        // Underlines the product.
        this.answerText.setPaintFlags(this.answerText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.option1 = (TextView) findViewById(R.id.opt1);
        this.option1.setTypeface(regular1);
        this.option1.setOnClickListener(this);
        this.option2 = (TextView) findViewById(R.id.opt2);
        this.option2.setTypeface(regular1);
        this.option2.setOnClickListener(this);
        this.option3 = (TextView) findViewById(R.id.opt3);
        this.option3.setTypeface(regular1);
        this.option3.setOnClickListener(this);
        this.option4 = (TextView) findViewById(R.id.opt4);
        this.option4.setTypeface(regular1);
        this.option4.setOnClickListener(this);
        this.backButton = (ImageView) findViewById(R.id.bck);
        this.backButton.setOnClickListener(this);
        this.settingButton = (ImageView) findViewById(R.id.setting);
        this.settingButton.setOnClickListener(this);
        this.operatorText = (TextView) findViewById(R.id.sgn);
        this.operatorText.setTypeface(regular1);
        this.equalsText = (TextView) findViewById(R.id.eql);
        this.equalsText.setTypeface(regular1);
        this.gameLayout = (LinearLayout) findViewById(R.id.lm2);
        // The flip animation is loaded once here and replayed on gameLayout for every question.
        this.flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
    }

    /**
     * The drawer button toggles by the drawer's visibility: when VISIBLE it slides out, otherwise
     * it slides in. DrawFragment is placed in R.id.container with a close callback that also
     * slides the drawer out. Any exception from the transaction is caught, so onCreate continues.
     */
    public final void setupListeners(){
        findViewById(R.id.drawerBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {

                    hideDrawer();
                } else {
                    showDrawer2();
                }
            }
        });
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new DrawFragment(new DrawFragment.DrawerCloseListener() {
                @Override
                public void onClose() {
                    hideDrawer();
                }
            })).commit();
        } catch (Exception e) {

        }
    }
    /**
     * Makes the drawer VISIBLE before sliding it in from 2000 px to its place over one second.
     * Without that step, a GONE drawer would not be drawn. drawerBtn stays disabled until the
     * slide ends.
     */
    public final void showDrawer2() {
        Animation a = new TranslateAnimation(2000, 0, 0, 0);
        a.setDuration(1000);
        final View drawerBtn = findViewById(R.id.drawerBtn);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(a);
        SoundPlayer.play(10, 1);
        a.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                drawerBtn.setEnabled(false);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                drawerBtn.setEnabled(true);
            }
        });
    }
    /**
     * Shows a banner in adViewTop when ConfigManager allows it and hides the container otherwise.
     * It also assigns adContainer, which onResume uses.
     */
    public final void setupAd() {
        adContainer = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Handles every registered view. Once solvedCount equals GameSettings.questionCount, any tap
     * only schedules openResultScreen after 500 ms. Otherwise a tap on an option checks its text
     * against correctAnswer. A match disables all options and moves on after 500 ms. A miss marks
     * that option red with black text and leaves the others enabled for another try.
     */
    public void onClick(View v) {
        animateClicked(v);
        // After the last correct tap the options are disabled, so this branch is reached through
        // back or settings. With 10 questions, a tap on back after the tenth answer opens the
        // results rather than leaving.
        if(solvedCount==GameSettings.questionCount){
            Handler handler;
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openResultScreen();
                }
            }, 500);
            return;
        }
        switch (v.getId()) {
            // The back button behaves like the system back: after the ad closes, it finishes this
            // screen and opens MultiplicationActivity.
            case R.id.bck:
                SoundPlayer.play(1, 1);
                AdManager.getInstance().loadSplash(MultiplicationGameActivity3.this, new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int method) {
                        Intent intent =new Intent(MultiplicationGameActivity3.this, MultiplicationActivity.class);
                        pendingIntent =intent;// save Intent

                        finish();
                        startActivity(intent);
                    }
                });
                return;
            case R.id.opt1:
                Handler handler;

                // A correct tap always raises solvedCount, but rightCount and the history only
                // when it is the first tap of the question. A wrong tap followed by a right one
                // counts as one wrong answer.
                if (option1.getText().toString().trim().equals(correctAnswer)) {
                    solvedCount++;
                    if (questionAttempted == 0) {
                        questionAttempted++;
                        rightCount++;

                        selectedAnswers.add(option1.getText().toString().trim());
                        answerResults.add(Boolean.valueOf(true));

                    }
                    option1.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1);

                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);
                    // The 500 ms delay keeps the green option on screen. The delayed step checks
                    // solvedCount again, so the last question opens the results instead of drawing
                    // another.
                    handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (solvedCount == GameSettings.questionCount) {
                                rightCountText.setText(Integer.toString(rightCount));
                                wrongCountText.setText(Integer.toString(wrongCount));
                                openResultScreen();
                            } else {
                                nextQuestionHideSecond();
                            }

                        }
                    }, 500);
                    return;
                } else {
                    // Only the first wrong tap on a question is recorded. Further misses on the
                    // same question only recolor the option and play the sound.
                    if (questionAttempted == 0) {
                        questionAttempted++;
                        wrongCount++;

                        selectedAnswers.add(option1.getText().toString().trim());
                        answerResults.add(Boolean.valueOf(false));
                    }
                    option1.setBackgroundResource(R.drawable.red);
                    // Black text on red marks the miss until the next question restores white.
                    option1.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1);
                    return;
                }


            case R.id.opt2:
                // Handled like option1, except that a correct tap here leads to
                // nextQuestionHideFirst.
                if (option2.getText().toString().trim().equals(correctAnswer)) {
                    solvedCount++;
                    if (questionAttempted == 0) {
                        questionAttempted++;
                        rightCount++;

                        selectedAnswers.add(option2.getText().toString().trim());
                        answerResults.add(Boolean.valueOf(true));
                    }
                    option2.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1);

                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);
                    handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (solvedCount == GameSettings.questionCount) {

                                rightCountText.setText(Integer.toString(rightCount));
                                wrongCountText.setText(Integer.toString(wrongCount));
                                openResultScreen();
                            } else {
                                nextQuestionHideFirst();
                            }

                        }
                    }, 500);
                    return;
                } else {
                    if (questionAttempted == 0) {
                        questionAttempted++;
                        wrongCount++;

                        selectedAnswers.add(option2.getText().toString().trim());
                        answerResults.add(Boolean.valueOf(false));
                    }
                    option2.setBackgroundResource(R.drawable.red);
                    option2.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1);
                    return;
                }
            // Handled like option1; a correct tap leads to nextQuestionHideSecond.
            case R.id.opt3:
                if (option3.getText().toString().trim().equals(correctAnswer)) {
                    solvedCount++;
                    if (questionAttempted == 0) {
                        questionAttempted++;
                        rightCount++;

                        selectedAnswers.add(option3.getText().toString().trim());
                        answerResults.add(Boolean.valueOf(true));
                    }
                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);
                    option3.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1);

                    handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (solvedCount == GameSettings.questionCount) {
                                rightCountText.setText(Integer.toString(rightCount));
                                wrongCountText.setText(Integer.toString(wrongCount));
                                openResultScreen();
                            } else {
                                nextQuestionHideSecond();
                            }

                        }
                    }, 500);
                    return;
                } else {
                    if (questionAttempted == 0) {
                        questionAttempted++;
                        wrongCount++;

                        selectedAnswers.add(option3.getText().toString().trim());
                        answerResults.add(Boolean.valueOf(false));
                    }
                    option3.setBackgroundResource(R.drawable.red);
                    option3.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1);
                    return;
                }

            // Handled like option2; a correct tap leads to nextQuestionHideFirst.
            case R.id.opt4:
                if (option4.getText().toString().trim().equals(correctAnswer)) {
                    solvedCount++;
                    if (questionAttempted == 0) {
                        questionAttempted++;
                        rightCount++;

                        selectedAnswers.add(option4.getText().toString().trim());
                        answerResults.add(Boolean.valueOf(true));
                    }
                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);

                    option4.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1);

                    handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (solvedCount == GameSettings.questionCount) {
                                rightCountText.setText(Integer.toString(rightCount));
                                wrongCountText.setText(Integer.toString(wrongCount));
                                openResultScreen();
                            } else {
                                nextQuestionHideFirst();
                            }

                        }
                    }, 500);
                    return;
                } else {

                    if (questionAttempted == 0) {
                        questionAttempted++;
                        wrongCount++;

                        selectedAnswers.add(option4.getText().toString().trim());
                        answerResults.add(Boolean.valueOf(false));
                    }
                    option4.setBackgroundResource(R.drawable.red);
                    option4.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1);
                    return;
                }

            case R.id.setting:
                // Options are disabled while a right answer moves on; OK in the dialog would then
                // draw a second question on top of the pending one.
                if (!option1.isEnabled()) {
                    return;
                }
                SoundPlayer.play(1, 1);
                showSettingsDialog();
                return;
            default:
                return;
        }

    }

    /**
     * Waits for AdManager's splash callback, then saves today's totals, hands the round's history
     * to the shared QuizState, finishes this screen and opens ResultActivity2. The extras carry
     * the right and wrong counts and the KEY_ACTIVITY tag. The onClick paths can call this more
     * than once, and resultOpened lets only the first callback through.
     */
    public void openResultScreen(){
        AdManager.getInstance().loadSplash(MultiplicationGameActivity3.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int method) {
                if (resultOpened) return;
                resultOpened = true;
                final String rightText = Integer.toString(rightCount);
                final String wrongText = Integer.toString(wrongCount);
                Intent intent;

                // saveTodayResult reads rightCount and wrongCount directly, so it must run before
                // anything resets them.
                saveTodayResult();

                // The seven history lists and operatorSymbol go into the shared QuizState, while
                // only the two counts and the tag go through the intent.
                statistics.setChoices(firstFactors);
                statistics.setLabels(secondFactors);
                statistics.setMessage(operatorSymbol);
                statistics.setOptions(equations);
                statistics.setQuestions(products);
                statistics.setHints(selectedAnswers);
                statistics.setFlags(answerResults);
                statistics.setStarted(true);
                statistics.setMarks(questionFlags);
                intent = new Intent(MultiplicationGameActivity3.this, ResultActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("right", rightText);
                bundle.putString("wrong", wrongText);
                bundle.putString("KEY_ACTIVITY", "MULTIPLICATION_GAME_2");
                pendingIntent = intent;// save Intent
                intent.putExtras(bundle);
                finish();
                // This screen is finished before ResultActivity2 starts, so back from the results
                // does not return to the finished round.
                startActivity(intent);
            }
        });

    }

    /**
     * Plays the pop_in_low animation on the tapped view. It is used for the options, back,
     * settings, Close and OK.
     */
    public void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * Sets up a full-screen portrait game. It applies the window flags and layout first, then
     * creates the database, a reset QuizState and empty history lists, the views, the saved level
     * and finally the first question, which always hides the second factor. The ad banner and
     * drawer are set up last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_multiplication_game2);

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // QuizState is a shared singleton, so reset clears anything a previous round left in it.
        this.database = new StatsDatabase(this);
        this.statistics=QuizState.getInstance();
        this.statistics.reset();
        this.firstFactors = new ArrayList();
        this.secondFactors = new ArrayList();
        this.equations = new ArrayList();
        this.products = new ArrayList();
        this.selectedAnswers = new ArrayList();
        this.answerResults = new ArrayList();
        this.questionFlags = new ArrayList();
        initViews();
        // The multiplication preference store supplies the level. It is read each time this screen
        // is created, so a level saved elsewhere applies to the next round.
        if (this.settingsStore == null) {
            this.settingsStore = new PrefsStore("pref_name_save_setting_multiplication", "pref_key_save_setting_multiplication");
        }
        // GameSettings.level is static and must be set before nextQuestionHideSecond reads it.
        GameSettings.level = this.settingsStore.getSettingMultiplication(this);
        // Hides the navigation bar with sticky immersive mode on top of ImmersionBar's hidden
        // bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        nextQuestionHideSecond();
        // The settings icon shows whether the custom range is on.
        if (GameSettings.customRangeEnabled) {
            this.settingButton.setImageResource(R.drawable.setting_check);
        } else {
            this.settingButton.setImageResource(R.drawable.setting_u);
        }
        setupAd();
        setupListeners();
    }

    /**
     * Re-applies immersive mode, since the system bars can return while the screen is paused. It
     * also hides the banner container if ConfigManager no longer allows banners.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
    }
}
