/*
 * Runs a four-choice division quiz in which each question hides either the divisor or the dividend
 * of an exact division. Only the first tap on a question is scored, and the session ends after
 * GameSettings.questionCount correct taps. onCreate builds the views and history lists and draws
 * the first question. Each correct tap schedules the next question 500 ms later, and which option
 * was tapped decides whether QuestionGenerator or QuestionGenerator2 draws it. The generators and
 * onClick append to parallel history lists, which are handed to the shared QuizState before
 * ResultActivity2 starts. A settings dialog can switch on a custom number range, which restarts
 * the session, and the session's totals are merged into today's StatsDatabase row for this game,
 * difficulty and profile.
 */
package app.division.game;

import mathgame.resources.R;

import app.game.data.StatsDatabase;
import app.result.ResultActivity2;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
 * One onClick handles the four answer options, the back image and the settings image, because
 * initViews registers this activity as the click listener for each of them.
 */
public class DivisionGameActivity2 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so every instance shares it: the last slot drawn by correctNumberPosition, in the
     * range 0 to 3.
     */
    public static int current;
    public Intent intent;
    /**
     * Counts questions generated and is shown in question_Number. The dialog's OK button sets it
     * back to 0 before the next question makes it 1.
     */
    public int question_number = 0;
    /**
     * Counts correct taps, which equals finished questions because a question only moves on after
     * a correct tap. onClick compares it with GameSettings.questionCount to end the session.
     */
    public int attempts = 0;
    /**
     * Both counters change only on the first tap of a question, so a wrong tap followed by the
     * right one adds 1 to wrong_ans and nothing to right_ans.
     */
    public int wrong_ans = 0;
    public int right_ans = 0;
    public LinearLayout bgBackLayout;
    public LinearLayout bgSettingLayout;

    public TextView point_tv1;
    public PrefsStore prefHelper;
    public TextView point_tv;
    public TextView question_Number;
    public TextView question_view;
    public TextView first_no;
    public TextView second_no;
    public TextView answer_view;
    public TextView sign;
    public TextView option1;
    public TextView option2;
    public TextView option3;
    public TextView option4;
    public TextView equal;
    public ImageView home1;
    public LinearLayout ld2;
    public ImageView setting;
    public String symbol;
    /**
     * Dividend and divisor of the current question. Both generators build b as a multiplier times
     * c, so b is always an exact multiple of c.
     */
    public int b;
    public int c;
    /**
     * Text of the right option. onClick compares it as a string with the trimmed text of the
     * tapped option.
     */
    public String ans1;
    public Animation animation;
    /**
     * These lists run in parallel, with index i describing question i. The generators append to
     * first_num, second_num, operator, ans_point and right_answer_option, and the first tap
     * appends to user_ans and answer. Question i is only replaced after a correct tap, and that
     * tap comes after the first tap, so all the lists stay the same length.
     */
    public ArrayList<String> first_num;
    public ArrayList<String> second_num;
    public ArrayList<String> user_ans;
    public ArrayList<String> operator;
    public ArrayList<String> ans_point;
    public ArrayList<Boolean> answer;
    /**
     * False when the question hid the divisor (QuestionGenerator) and true when it hid the
     * dividend (QuestionGenerator2).
     */
    public ArrayList<Boolean> right_answer_option;
    public RelativeLayout adContainer;
    public StatsDatabase database;
    /**
     * The QuizState singleton. It is reset in onCreate and by the dialog's OK button, and it is
     * filled in openResultScreen just before the result screen opens.
     */
    public QuizState recordStore;

    /**
     * Uses a new Random to pick 0 to 3 with nextInt(4), stores the slot in the static field
     * current, prints it to standard output and returns it.
     */
    public static int correctNumberPosition() {
        Random rand = new Random();
        current = rand.nextInt(4);
        System.out.println("random--" + current);
        return current;
    }

    /**
     * Draws a question of the form "b ÷ ? = b1", where the right answer is the divisor c. It also
     * restyles the board, re-enables the options and appends one entry to each generator-side
     * history list.
     */
    public void QuestionGenerator() {
        // Replays the flip animation loaded in initViews on the question area for every new
        // question.
        ld2.startAnimation(animation);
        // Pick a random background color
        int[] colors = getResources().getIntArray(R.array.androidcolors);
        int color = colors[new Random().nextInt(colors.length)];
        // Night mode uses fixed dark resources. Otherwise the question area takes a random entry
        // of the androidcolors array, so its color changes from question to question.
        if (GameSettings.nightMode) {

            ld2.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            bgBackLayout.setBackgroundResource(R.drawable.night_back_bg);
            bgSettingLayout.setBackgroundResource(R.drawable.night_game_level);
            option2.setBackgroundResource(R.drawable.night_option);
            option1.setBackgroundResource(R.drawable.night_option);
            option3.setBackgroundResource(R.drawable.night_option);
            option4.setBackgroundResource(R.drawable.night_option);
            point_tv1.setTextColor(getResources().getColor(R.color.white));
            point_tv1.setBackgroundResource(R.drawable.night_point_green);
            point_tv.setTextColor(getResources().getColor(R.color.white));
            point_tv.setBackgroundResource(R.drawable.night_points_red);
        } else {
            ld2.setBackgroundColor(color);
            bgBackLayout.setBackgroundResource(R.drawable.layout_bg_add);
            bgSettingLayout.setBackgroundResource(R.drawable.bg_timer);
            option2.setBackgroundResource(R.drawable.orange);
            option1.setBackgroundResource(R.drawable.blue);
            option3.setBackgroundResource(R.drawable.yellow);
            option4.setBackgroundResource(R.drawable.purple);
            point_tv1.setTextColor(getResources().getColor(R.color.white));
            point_tv1.setBackgroundResource(R.drawable.green1);
            point_tv.setTextColor(getResources().getColor(R.color.white));
            point_tv.setBackgroundResource(R.drawable.red1);
        }
        // Resetting answerState to 0 lets the first tap on this question be scored.
        // question_number rises before it is displayed at the end of the method.
        answerState = 0;
        question_number++;
        // Undoes the previous question's marks: a wrong tap turned that option's text black, and a
        // correct tap disabled all four options.
        option1.setTextColor(Color.WHITE);
        option2.setTextColor(Color.WHITE);
        option3.setTextColor(Color.WHITE);
        option4.setTextColor(Color.WHITE);
        option1.setEnabled(true);
        option2.setEnabled(true);
        option3.setEnabled(true);
        option4.setEnabled(true);
        Random r1 = new Random();

        // Random dividend, multiplier, divisor
        int minEdge = 1;
        int midEdge = 7;
        int maxEdge = 11;
        // In custom mode both factors come from nextInt(maxValue - minValue) + minValue, which
        // gives minValue to maxValue - 1. nextInt needs a positive bound, so maxValue must exceed
        // minValue. For example, with min 2 and max 6, c and the multiplier each fall in 2..5, so
        // b is at most 25.
        if (GameSettings.customMode) {
            b = r1.nextInt(GameSettings.maxValue - GameSettings.minValue) + GameSettings.minValue;
            c = r1.nextInt(GameSettings.maxValue - GameSettings.minValue) + GameSettings.minValue;
            b = b * c;
            StringBuilder sb = new StringBuilder();
            sb.append("min1: ");
            sb.append(GameSettings.minValue);
            sb.append(" max1: ");
            sb.append(GameSettings.maxValue);
            sb.append(" min2: ");
            sb.append(GameSettings.minValue);
            sb.append(" max2: ");
            sb.append(GameSettings.maxValue);

        } else {
            // Divisor and multiplier ranges by difficulty: 0 gives 1..10, 1 gives 7..19
            // (nextInt(13) + 7) and 2 gives 11..30. Any other difficulty leaves b and c as they
            // were for the previous question.
            if (GameSettings.difficulty == 0) {
                c = r1.nextInt(minEdge + 9) + minEdge;
                b = (r1.nextInt(minEdge + 9) + minEdge) * c;
            } else if (GameSettings.difficulty == 1) {
                c = r1.nextInt(midEdge + 6) + midEdge;
                b = (r1.nextInt(midEdge + 6) + midEdge) * c;
            } else if (GameSettings.difficulty == 2) {
                c = r1.nextInt(20) + maxEdge;
                b = (r1.nextInt(20) + maxEdge) * c;
            }
        }
        // Because b is the multiplier times c, this division is exact and b1 is the multiplier.
        // For example, at difficulty 1 with c = 9 and multiplier 12, b = 108 and b1 = 12, so the
        // board reads "108 ÷ ? = 12" and the answer is "9".
        int b1 = b / c;

        // Generate wrong options
        ArrayList<Integer> list = new ArrayList<Integer>();
        int min = 1;
        int mid = 7;
        int max = 11;
        if (GameSettings.difficulty == 0) {
            for (min = 1; min < 11; min++) {
                list.add(new Integer(min));
            }
        } else if (GameSettings.difficulty == 1) {
            for (mid = 7; mid < 21; mid++) {
                list.add(new Integer(mid));
            }

        } else if (GameSettings.difficulty == 2) {
            for (max = 11; max < 31; max++) {
                list.add(new Integer((max)));
            }
        }
        // After shuffling, the first five entries are five distinct random picks from the pool.
        Collections.shuffle(list);
        // A pool entry equal to the answer is replaced by the fifth shuffled entry, so none of
        // num6..num9 equals c or another of them. Example: with c = 5 and list.get(0) = 5, num6
        // becomes list.get(4).
        int num6 = list.get(0) != c ? list.get(0) : list.get(4);
        int num7 = list.get(1) != c ? list.get(1) : list.get(4);
        int num8 = list.get(2) != c ? list.get(2) : list.get(4);
        int num9 = list.get(3) != c ? list.get(3) : list.get(4);

        // The divisor is the right answer
        ans1 = Integer.toString(c);

        // Randomly choose number position and set answer into one of option TEXTVIEW
        correctSlot = correctNumberPosition();
        if (correctSlot == 0) {
            option1.setText(ans1);
            option3.setText(Integer.toString(num6));
            option2.setText(Integer.toString(num7));
            option4.setText(Integer.toString(num8));
        }
        if (correctSlot == 1) {
            option2.setText(ans1);
            option3.setText(Integer.toString(num6));
            option1.setText(Integer.toString(num9));
            option4.setText(Integer.toString(num8));
        }
        if (correctSlot == 2) {
            option3.setText(ans1);
            option1.setText(Integer.toString(num9));
            option2.setText(Integer.toString(num7));
            option4.setText(Integer.toString(num8));
        }
        if (correctSlot == 3) {
            option4.setText(ans1);
            option3.setText(Integer.toString(num6));
            option2.setText(Integer.toString(num7));
            option1.setText(Integer.toString(num9));
        }

        // Gives first_no and second_no the layout weights 0.8 and 1.1 inside their LinearLayout.
        // QuestionGenerator2 sets 1.2 and 1 instead, so each generator sets its own weights every
        // time.
        LinearLayout.LayoutParams para1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, (float) 0.8);
        LinearLayout.LayoutParams para2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, (float) 1.1);
        first_no.setLayoutParams(para1);
        second_no.setLayoutParams(para2);

        // The number row shows the dividend, a "?" for the divisor and the quotient after the
        // equals sign.
        first_no.setText(Integer.toString(b));
        second_no.setText("?");
        answer_view.setText(Integer.toString(b1));
        // The history stores both operands, the expression "b ÷ c" and the quotient b1, even
        // though the option the player picks is c.
        first_num.add("" + b);
        second_num.add("" + c);
        symbol = "÷";
        operator.add(b + " ÷ " + c);
        ans_point.add("" + b1);
        right_answer_option.add(false);
        // Refreshes the right and wrong counters and the question number after the increment
        // above.
        point_tv1.setText(Integer.toString(right_ans));
        point_tv.setText(Integer.toString(wrong_ans));
        question_Number.setText(Integer.toString(question_number));
    }

    /**
     * Draws a question of the form "? ÷ c = b1", where the right answer is the dividend b. Factors
     * and styling follow QuestionGenerator. For example, at difficulty 0 with c = 4 and multiplier
     * 6, the board reads "? ÷ 4 = 6" and the answer is "24".
     */
    public void QuestionGenerator2() {
        ld2.startAnimation(animation);
        // Pick a random background color
        int[] colors = getResources().getIntArray(R.array.androidcolors);
        int color = colors[new Random().nextInt(colors.length)];
        if (GameSettings.nightMode) {

            ld2.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            bgBackLayout.setBackgroundResource(R.drawable.night_back_bg);
            bgSettingLayout.setBackgroundResource(R.drawable.night_game_level);
            option2.setBackgroundResource(R.drawable.night_option);
            option1.setBackgroundResource(R.drawable.night_option);
            option3.setBackgroundResource(R.drawable.night_option);
            option4.setBackgroundResource(R.drawable.night_option);
            point_tv1.setTextColor(getResources().getColor(R.color.white));
            point_tv1.setBackgroundResource(R.drawable.night_point_green);
            point_tv.setTextColor(getResources().getColor(R.color.white));
            point_tv.setBackgroundResource(R.drawable.night_points_red);
        } else {
            ld2.setBackgroundColor(color);
            bgBackLayout.setBackgroundResource(R.drawable.layout_bg_add);
            bgSettingLayout.setBackgroundResource(R.drawable.bg_timer);
            option2.setBackgroundResource(R.drawable.orange);
            option1.setBackgroundResource(R.drawable.blue);
            option3.setBackgroundResource(R.drawable.yellow);
            option4.setBackgroundResource(R.drawable.purple);
            point_tv1.setTextColor(getResources().getColor(R.color.white));
            point_tv1.setBackgroundResource(R.drawable.green1);
            point_tv.setTextColor(getResources().getColor(R.color.white));
            point_tv.setBackgroundResource(R.drawable.red1);
        }
        answerState = 0;
        question_number++;
        option1.setTextColor(Color.WHITE);
        option2.setTextColor(Color.WHITE);
        option3.setTextColor(Color.WHITE);
        option4.setTextColor(Color.WHITE);
        option1.setEnabled(true);
        option2.setEnabled(true);
        option3.setEnabled(true);
        option4.setEnabled(true);
        Random r1 = new Random();

        // Random dividend, multiplier, divisor
        int minEdge = 1;
        int midEdge = 7;
        int maxEdge = 11;
        if (GameSettings.customMode) {
            b = r1.nextInt(GameSettings.maxValue - GameSettings.minValue) + GameSettings.minValue;
            c = r1.nextInt(GameSettings.maxValue - GameSettings.minValue) + GameSettings.minValue;
            b = b * c;
            StringBuilder sb = new StringBuilder();
            sb.append("min1: ");
            sb.append(GameSettings.minValue);
            sb.append(" max1: ");
            sb.append(GameSettings.maxValue);
            sb.append(" min2: ");
            sb.append(GameSettings.minValue);
            sb.append(" max2: ");
            sb.append(GameSettings.maxValue);

        } else {
            if (GameSettings.difficulty == 0) {
                c = r1.nextInt(minEdge + 9) + minEdge;
                b = (r1.nextInt(minEdge + 9) + minEdge) * c;
            } else if (GameSettings.difficulty == 1) {
                c = r1.nextInt(midEdge + 6) + midEdge;
                b = (r1.nextInt(midEdge + 6) + midEdge) * c;
            } else if (GameSettings.difficulty == 2) {
                c = r1.nextInt(20) + maxEdge;
                b = (r1.nextInt(20) + maxEdge) * c;
            }
        }
        int b1 = b / c;

        // Generate wrong options
        ArrayList<Integer> list = new ArrayList<Integer>();
        int min = 1;
        int mid = 7;
        int max = 11;
        // The distractors here stand in for a dividend. Custom mode uses b1 + 1 to b1 + 10 (with
        // b1 = 6 that is 7..16). Otherwise difficulty 0 uses 1..10, difficulty 1 uses 7..409 and
        // difficulty 2 uses 11..910.
        if (GameSettings.customMode) {
            for (int i = 1; i < 11; i++) {
                list.add(b1 + i);
            }
        } else {
            if (GameSettings.difficulty == 0) {
                for (min = 1; min < 11; min++) {
                    list.add(new Integer(min));
                }
            } else if (GameSettings.difficulty == 1) {
                for (mid = 7; mid < 410; mid++) {
                    list.add(new Integer(mid));
                }

            } else if (GameSettings.difficulty == 2) {
                for (max = 11; max < 911; max++) {
                    list.add(new Integer((max)));
                }
            }
        }
        Collections.shuffle(list);
        // The pool values are distinct, so at most one of the first four can equal b. The one that
        // does is replaced by the fifth shuffled entry, which is then not b.
        int num6 = list.get(0) != b ? list.get(0) : list.get(4);
        int num7 = list.get(1) != b ? list.get(1) : list.get(4);
        int num8 = list.get(2) != b ? list.get(2) : list.get(4);
        int num9 = list.get(3) != b ? list.get(3) : list.get(4);
        // The dividend is the right answer
        ans1 = Integer.toString(b);

        // Randomly choose number position and set answer into one of option TEXTVIEW
        correctSlot = correctNumberPosition();
        if (correctSlot == 0) {
            option1.setText(ans1);
            option3.setText(Integer.toString(num6));
            option2.setText(Integer.toString(num7));
            option4.setText(Integer.toString(num8));
        }
        if (correctSlot == 1) {
            option2.setText(ans1);
            option3.setText(Integer.toString(num6));
            option1.setText(Integer.toString(num9));
            option4.setText(Integer.toString(num8));
        }
        if (correctSlot == 2) {
            option3.setText(ans1);
            option1.setText(Integer.toString(num9));
            option2.setText(Integer.toString(num7));
            option4.setText(Integer.toString(num8));
        }
        if (correctSlot == 3) {
            option4.setText(ans1);
            option3.setText(Integer.toString(num6));
            option2.setText(Integer.toString(num7));
            option1.setText(Integer.toString(num9));
        }

        // Weights 1.2 and 1 take the place of the 0.8 and 1.1 that QuestionGenerator set on the
        // same two views.
        LinearLayout.LayoutParams para1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, (float) 1.2);
        LinearLayout.LayoutParams para2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, (float) 1);
        first_no.setLayoutParams(para1);
        second_no.setLayoutParams(para2);
        // The divisor is shown and the dividend becomes the "?".
        second_no.setText(Integer.toString(c));
        first_no.setText("?");
        answer_view.setText(Integer.toString(b1));
        first_num.add("" + b);
        second_num.add("" + c);
        symbol = "÷";
        operator.add(b + " ÷ " + c);
        ans_point.add("" + b1);
        // Marks this question as one that hid the dividend.
        right_answer_option.add(true);
        point_tv1.setText(Integer.toString(right_ans));
        point_tv.setText(Integer.toString(wrong_ans));
        question_Number.setText(Integer.toString(question_number));
    }

    /**
     * Opens a modal dialog for the custom range. The checkbox state is held in arrOfBool until OK
     * commits it to GameSettings.customMode, while the seek bars write GameSettings.minValue and
     * maxValue as soon as they move. OK restarts the session, and close only dismisses the dialog
     * and refreshes the settings icon.
     */
    public final void showCustomizeDialog() {
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // The dialog is a square whose side is the screen width minus one ninth of it. For
        // example, a width of 1080 gives 1080 - 120 = 960 pixels.
        int a = width - (width / 9);
        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancelable, so back presses and outside taps do not dismiss it. Only
        // the close image or OK closes it.
        dialog.setCancelable(false);
        // The window is non-focusable while it is shown with the full-screen flags, and clearFlags
        // after show() gives focus back so the controls work.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_customize1);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.width = a;
        lp.height = a;
        lp.gravity = Gravity.CENTER;
        ConstraintLayout parent = (ConstraintLayout) dialog.findViewById(R.id.parent);
        parent.setLayoutParams(lp);
        final CheckBox customCheck = (CheckBox) dialog.findViewById(R.id.ch_custom);

        final SeekBar seekMin = (SeekBar) dialog.findViewById(R.id.seek_min);
        final SeekBar seekMax = (SeekBar) dialog.findViewById(R.id.seek_max);

        final TextView valMin = (TextView) dialog.findViewById(R.id.val_min);
        final TextView valMax = (TextView) dialog.findViewById(R.id.val_max);
        final ImageView close = (ImageView) dialog.findViewById(R.id.close);
        final Button customize = (Button) dialog.findViewById(R.id.ok);
        final TextView min_txt = (TextView) dialog.findViewById(R.id.title_min);
        final TextView max_txt = (TextView) dialog.findViewById(R.id.title_max);
        TextView custom_txt = (TextView) dialog.findViewById(R.id.txt_custom);
        custom_txt.setTypeface(font1);
        min_txt.setTypeface(font1);
        max_txt.setTypeface(font1);
        customize.setTypeface(font1);
        valMax.setTypeface(font1);
        valMin.setTypeface(font1);

        // With custom mode off, the range controls are dimmed to half opacity and disabled. The
        // checkbox listener below applies the same look when toggled off and restores it when
        // toggled on.
        if (!GameSettings.customMode) {
            seekMin.setAlpha((float) 0.5);
            seekMax.setAlpha((float) 0.5);
            valMin.setAlpha((float) 0.5);
            valMax.setAlpha((float) 0.5);
            min_txt.setAlpha((float) 0.5);
            max_txt.setAlpha((float) 0.5);
            seekMin.setEnabled(false);
            seekMax.setEnabled(false);
            valMin.setEnabled(false);
            valMax.setEnabled(false);

        }
        if (GameSettings.nightMode) {
            parent.setBackgroundResource(R.drawable.night_home);
            customize.setBackgroundResource(R.drawable.night_btn);
        } else {
            parent.setBackgroundResource(R.drawable.subtraction);
            customize.setBackgroundResource(R.drawable.btn_bg5);
        }

        customCheck.setChecked(GameSettings.customMode);
        // These setProgress calls come before the change listeners are attached, so they only move
        // the bars and do not write GameSettings.
        seekMax.setProgress(GameSettings.maxValue);
        seekMin.setProgress(GameSettings.minValue);

        valMax.setText(String.valueOf(GameSettings.maxValue));
        valMin.setText(String.valueOf(GameSettings.minValue));
        // A one-element array, so the anonymous listeners can change the pending checkbox state.
        // The state is copied to GameSettings only when OK is pressed.
        final boolean[] arrOfBool = {GameSettings.customMode};
        customCheck.setOnClickListener(new View.OnClickListener() {                  //to set checkbox value
            @Override
            public void onClick(View view) {
                SoundPlayer.play(1, 1);
                // Flips the pending state and enables or dims the range controls to match.
                // setChecked then keeps the box equal to arrOfBool.
                if (arrOfBool[0] == true)
                {
                    arrOfBool[0] = false;
                    seekMin.setAlpha((float) 0.5);
                    seekMax.setAlpha((float) 0.5);
                    valMin.setAlpha((float) 0.5);
                    valMax.setAlpha((float) 0.5);
                    min_txt.setAlpha((float) 0.5);
                    max_txt.setAlpha((float) 0.5);
                    seekMin.setEnabled(false);
                    seekMax.setEnabled(false);
                    valMin.setEnabled(false);
                    valMax.setEnabled(false);

                } else {
                    arrOfBool[0] = true;
                    seekMin.setAlpha((float) 1);
                    seekMax.setAlpha((float) 1);
                    valMin.setAlpha((float) 1);
                    valMax.setAlpha((float) 1);
                    min_txt.setAlpha((float) 1);
                    max_txt.setAlpha((float) 1);
                    seekMin.setEnabled(true);
                    seekMax.setEnabled(true);
                    valMin.setEnabled(true);
                    valMax.setEnabled(true);
                }
                customCheck.setChecked(arrOfBool[0]);
            }
        });
        seekMax.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                // Writes the value to GameSettings at once, so a moved bar stays in effect even if
                // the dialog is then closed with the close image.
                GameSettings.maxValue = progresValue;
                valMax.setText(String.valueOf(progresValue));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // On release, the maximum is held at 2 or more. If the minimum is no longer below
                // it, seekMin is set to 1, and its listener then sets GameSettings.minValue to 1.
                // For example, min 8 and max released at 5 leaves min 1 and max 5.
                if (seekBar.getProgress() <= 2) {
                    seekMax.setProgress(2);

                }
                if (GameSettings.minValue >= GameSettings.maxValue) {
                    seekMin.setProgress(1);
                }
            }
        });

        // Set minimum value that user can set
        seekMin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                GameSettings.minValue = progresValue;
                valMin.setText(String.valueOf(progresValue));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, the minimum is held at 1 or more and is reset to 1 when it is not
                // below the maximum. For example, with max 10, a minimum released at 12 drops back
                // to 1.
                if (seekBar.getProgress() <= 1) {
                    seekBar.setProgress(1);
                }
                if (GameSettings.minValue >= GameSettings.maxValue) {
                    seekBar.setProgress(1);
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close does not touch GameSettings.customMode, so the icon still shows the mode
                // that was active before the dialog opened.
                animateClicked(v);
                SoundPlayer.play(1, 1);
                dialog.dismiss();
                if (GameSettings.customMode) {
                    setting.setImageResource(R.drawable.setting_check);
                } else {
                    setting.setImageResource(R.drawable.setting_u);
                }
            }
        });

        customize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClicked(v);
                SoundPlayer.play(1, 1);
                // OK commits the checkbox, zeroes every counter, resets QuizState and replaces the
                // history lists, so results cover only the run that follows. The new run always
                // starts with QuestionGenerator.
                GameSettings.customMode = arrOfBool[0];
                right_ans = 0;
                wrong_ans = 0;
                attempts = 0;
                answerState = 0;
                question_number = 0;
                question_Number.setText(String.valueOf(0));
                point_tv1.setText(String.valueOf(right_ans));
                point_tv.setText(String.valueOf(wrong_ans));
                dialog.dismiss();
                recordStore.reset();
                first_num = new ArrayList<>();
                second_num = new ArrayList<>();
                operator = new ArrayList<>();
                ans_point = new ArrayList<>();
                user_ans = new ArrayList<>();
                answer = new ArrayList<>();
                right_answer_option = new ArrayList<>();
                QuestionGenerator();

                if (GameSettings.customMode) {
                    setting.setImageResource(R.drawable.setting_check);
                } else {
                    setting.setImageResource(R.drawable.setting_u);
                }
            }
        });

        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    }

    /**
     * Sets up the window, data stores and views, then draws the first question. The lists and
     * views must exist before QuestionGenerator runs, because it appends to the lists and writes
     * to the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to run before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_division_game2);
        ImmersionBar.with(DivisionGameActivity2.this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        database = new StatsDatabase(this);
        // The singleton is reset so that results from an earlier session do not carry into this
        // one.
        recordStore = QuizState.getInstance();
        recordStore.reset();
        first_num = new ArrayList<>();
        second_num = new ArrayList<>();
        operator = new ArrayList<>();
        ans_point = new ArrayList<>();
        user_ans = new ArrayList<>();
        answer = new ArrayList<>();
        right_answer_option = new ArrayList<>();
        initViews();
        // The saved division difficulty is loaded before the first question, so the generator's
        // ranges follow the stored setting.
        if (prefHelper == null)
            prefHelper = new PrefsStore("pref_name_save_setting_division", "pref_key_save_setting_division");
        GameSettings.difficulty = prefHelper.getSettingDivision(DivisionGameActivity2.this);
        //set uiVisibility to full screen and hide all system controls
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The first question always hides the divisor. Later questions depend on which option is
        // tapped.
        QuestionGenerator();
        if (GameSettings.customMode) {
            setting.setImageResource(R.drawable.setting_check);
        } else {
            setting.setImageResource(R.drawable.setting_u);
        }

        // loadBannerAd assigns adContainer, and onResume reads it. onCreate always runs before
        // onResume.
        loadBannerAd();
        setupDrawerAndFragment();
    }

    /**
     * Looks up the board's views, applies the bundled font and registers this activity as the
     * click listener for the four options, back and settings. It also loads the flip animation
     * that the generators replay.
     */
    public final void initViews() {
        Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        bgBackLayout = findViewById(R.id.bg_back);
        bgSettingLayout = findViewById(R.id.bg_setting);

        point_tv1 = (TextView) findViewById(R.id.right1);
        point_tv1.setTypeface(font1);
        point_tv = (TextView) findViewById(R.id.wrong1);
        point_tv.setTypeface(font1);
        question_Number = (TextView) findViewById(R.id.qno);
        question_Number.setTypeface(font1);
        question_view = (TextView) findViewById(R.id.question);
        question_view.setTypeface(font1);
        // The total is read once here, so a later change to GameSettings.questionCount will not
        // show until the activity is created again.
        question_view.setText("/" + GameSettings.questionCount);
        first_no = (TextView) findViewById(R.id.n1);
        first_no.setTypeface(font1);
        second_no = (TextView) findViewById(R.id.n2);
        second_no.setTypeface(font1);
        answer_view = (TextView) findViewById(R.id.ans);
        answer_view.setTypeface(font1);

        option1 = (TextView) findViewById(R.id.opt1);
        option1.setTypeface(font1);
        option1.setOnClickListener(this);
        option2 = (TextView) findViewById(R.id.opt2);
        option2.setTypeface(font1);
        option2.setOnClickListener(this);
        option3 = (TextView) findViewById(R.id.opt3);
        option3.setTypeface(font1);
        option3.setOnClickListener(this);
        option4 = (TextView) findViewById(R.id.opt4);
        option4.setTypeface(font1);
        option4.setOnClickListener(this);
        home1 = (ImageView) findViewById(R.id.bck);
        home1.setOnClickListener(this);
        setting = (ImageView) findViewById(R.id.setting);
        setting.setOnClickListener(this);
        sign = (TextView) findViewById(R.id.sgn);
        sign.setTypeface(font1);
        equal = (TextView) findViewById(R.id.eql);
        equal.setTypeface(font1);

        ld2 = (LinearLayout) findViewById(R.id.ld2);
        animation = AnimationUtils.loadAnimation(this, R.anim.flip);
    }

    /**
     * The drawer button toggles the drawer according to its current visibility, and the drawer's
     * content is a DrawFragment that calls hideDrawer when it asks to close.
     */
    public final void setupDrawerAndFragment() {
        findViewById(R.id.drawerBtn).setOnClickListener(v -> {
            if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                hideDrawer();
            } else {
                triggerShowDrawer(DivisionGameActivity2.this);
            }
        });

        // Any exception from the fragment transaction is ignored, so the drawer button still works
        // without the fragment.
        try {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            DrawFragment fragment = new DrawFragment(() -> hideDrawer());
            transaction.replace(R.id.container, fragment);
            transaction.commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Slides the drawer 2000 pixels to the right over one second. The drawer button is disabled
     * while the slide runs, and the drawer turns GONE only when the slide ends, so the visibility
     * test in the toggle reads "open" until then.
     */
    public void hideDrawer() {
        TranslateAnimation animation = new TranslateAnimation(0, 2000, 0, 0);
        animation.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(animation);
        SoundPlayer.play(10, 1.0f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Makes the drawer VISIBLE before sliding it in from 2000 pixels to the right, so it is drawn
     * during the slide and the toggle sees it as open at once. The button is disabled until the
     * slide ends.
     */
    public final void showDrawer() {
        TranslateAnimation animation = new TranslateAnimation(2000, 0, 0, 0);
        animation.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(animation);
        SoundPlayer.play(10, 1.0f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(true);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    /**
     * Shows the banner in the top container when the config enables banners and hides the
     * container otherwise.
     */
    public final void loadBannerAd() {
        adContainer = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(DivisionGameActivity2.this)) {
            AdManager.getInstance().showBanner(DivisionGameActivity2.this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }
    /**
     * Reapplies immersive mode on every resume and hides the banner container if banners have
     * since been disabled. This method never shows the container again.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled(DivisionGameActivity2.this)) {
            adContainer.setVisibility(View.GONE);
        }
    }
    /**
     * Static slot of the current right answer. onClick does not read it and compares option text
     * with ans1 instead.
     */
    public static int correctSlot;

    /**
     * 0 until the first tap on the current question, then 1. Only a tap made while it is 0 changes
     * right_ans or wrong_ans and appends to user_ans and answer.
     */
    public int answerState;

    @Override
    public void onClick(View v) {
        animateClicked(v);

        // Once every question has been answered correctly, any tap on a registered view opens the
        // result screen after 500 ms instead of doing its own action.
        if (attempts == GameSettings.questionCount) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    openResultScreen();
                }
            }, 500);
        } else {

            int id = v.getId();
            // Back goes to the main menu only after the full-screen ad closes, and this activity
            // is finished then.
            if (id == R.id.bck) {
                SoundPlayer.play(1, 1);
                AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int position) {
                        intent = new Intent(DivisionGameActivity2.this, MainMenuActivity2.class);
                        finish();
                        startActivity(intent);
                    }
                });
            } else if (id == R.id.opt1) {
                // A correct tap always raises attempts, even after a wrong first tap, because the
                // question is finished. For example, a wrong tap then a right one gives wrong_ans
                // + 1 and attempts + 1.
                if (option1.getText().toString().trim().equals(ans1)) {
                    attempts++;
                    if (answerState == 0) {
                        answerState++;
                        right_ans++;
                        user_ans.add(option1.getText().toString().trim());
                        answer.add(true);
                    }

                    option1.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1);
                    // All options are disabled until the next question is drawn, so a second tap
                    // cannot count twice during the 500 ms pause.
                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);
                    // After 500 ms, a correct tap on option 1 or 3 leads to QuestionGenerator and
                    // one on option 2 or 4 leads to QuestionGenerator2. The last correct answer
                    // refreshes the scoreboard and opens the results instead.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (attempts != GameSettings.questionCount) {
                                QuestionGenerator();
                            } else {
                                point_tv1.setText(Integer.toString(right_ans));
                                point_tv.setText(Integer.toString(wrong_ans));
                                openResultScreen();
                            }
                        }
                    }, 500);

                } else {
                    // A wrong tap marks only the tapped option, in red with black text. Every
                    // option stays enabled, so the player keeps trying until the right one is
                    // tapped.
                    if (answerState == 0) {
                        answerState++;
                        wrong_ans++;
                        user_ans.add(option1.getText().toString().trim());
                        answer.add(false);
                    }
                    option1.setBackgroundResource(R.drawable.red);
                    option1.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1);
                }
            } else if (id == R.id.opt2) {
                if (option2.getText().toString().trim().equals(ans1)) {
                    attempts++;
                    if (answerState == 0) {
                        answerState++;
                        right_ans++;
                        user_ans.add(option2.getText().toString().trim());
                        answer.add(true);
                    }
                    option2.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1);
                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (attempts != GameSettings.questionCount) {
                                // A correct tap on option 2 leads to a question that hides the
                                // dividend.
                                QuestionGenerator2();
                            } else {
                                point_tv1.setText(Integer.toString(right_ans));
                                point_tv.setText(Integer.toString(wrong_ans));
                                openResultScreen();
                            }
                        }
                    }, 500);
                } else {
                    if (answerState == 0) {
                        answerState++;
                        wrong_ans++;
                        user_ans.add(option2.getText().toString().trim());
                        answer.add(false);
                    }
                    option2.setBackgroundResource(R.drawable.red);
                    option2.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1);
                }
            } else if (id == R.id.opt3) {
                if (option3.getText().toString().trim().equals(ans1)) {
                    attempts++;
                    if (answerState == 0) {
                        answerState++;
                        right_ans++;
                        user_ans.add(option3.getText().toString().trim());
                        answer.add(true);
                    }
                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);
                    option3.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (attempts != GameSettings.questionCount) {
                                QuestionGenerator();
                            } else {
                                point_tv1.setText(Integer.toString(right_ans));
                                point_tv.setText(Integer.toString(wrong_ans));
                                openResultScreen();
                            }
                        }
                    }, 500);

                } else {
                    if (answerState == 0) {
                        answerState++;
                        wrong_ans++;
                        user_ans.add(option3.getText().toString().trim());
                        answer.add(false);
                    }
                    option3.setBackgroundResource(R.drawable.red);
                    option3.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1);
                }

            } else if (id == R.id.opt4) {
                if (option4.getText().toString().trim().equals(ans1)) {
                    attempts++;

                    if (answerState == 0) {
                        answerState++;
                        right_ans++;
                        user_ans.add(option4.getText().toString().trim());
                        answer.add(true);
                    }
                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);
                    option4.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (attempts != GameSettings.questionCount) {
                                QuestionGenerator2();
                            } else {
                                point_tv1.setText(Integer.toString(right_ans));
                                point_tv.setText(Integer.toString(wrong_ans));
                                openResultScreen();
                            }
                        }
                    }, 500);
                } else {
                    if (answerState == 0) {
                        answerState++;
                        wrong_ans++;
                        user_ans.add(option4.getText().toString().trim());
                        answer.add(false);
                    }
                    option4.setBackgroundResource(R.drawable.red);
                    option4.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1);
                }
            } else if (id == R.id.setting) {
                // Options are disabled while a right answer moves on; OK in the dialog would then
                // draw a second question on top of the pending one.
                if (!option1.isEnabled()) {
                    return;
                }
                SoundPlayer.play(1, 1);
                showCustomizeDialog();
            }
        }
    }

    /**
     * Shows a full-screen ad and continues once it closes. It saves the session totals, loads the
     * history lists into QuizState, then finishes this activity and opens ResultActivity2.
     */
    public void openResultScreen() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int position) {

                String right = Integer.toString(right_ans);
                String wrong = Integer.toString(wrong_ans);
                // The totals are written to the database before the lists are passed on.
                // setStarted(true) and the lists are what the result screen can read from the
                // shared QuizState.
                triggerSaveResult(DivisionGameActivity2.this);
                recordStore.setChoices(first_num);
                recordStore.setLabels(second_num);
                recordStore.setMessage(symbol);
                recordStore.setOptions(operator);
                recordStore.setQuestions(ans_point);
                recordStore.setHints(user_ans);
                recordStore.setFlags(answer);
                recordStore.setStarted(true);
                recordStore.setMarks(right_answer_option);
                intent = new Intent(DivisionGameActivity2.this, ResultActivity2.class);
                Bundle bundle = new Bundle();
                // The counts travel as strings under "right" and "wrong". KEY_ACTIVITY tells the
                // result screen which game sent them.
                bundle.putString("right", right);
                bundle.putString("wrong", wrong);
                bundle.putString("KEY_ACTIVITY", "DIVISION_GAME_2");
                intent.putExtras(bundle);
                finish();
                startActivity(intent);

            }
        });

    }

    /**
     * Plays the pop_in_low animation on the tapped view. It is loaded fresh on each call.
     */
    public void animateClicked(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(animation);
    }

    /**
     * super is not called, so the system back press does not close the screen at once. The
     * activity finishes and the main menu opens only after the full-screen ad closes.
     */
    @Override
    public void onBackPressed() {

        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int position) {
                intent = new Intent(DivisionGameActivity2.this, MainMenuActivity2.class);
                finish();
                startActivity(intent);

            }
        });
    }


    /**
     * Static wrapper that calls saveResult on the given activity. openResultScreen uses it from
     * inside the ad listener.
     */
    public static void triggerSaveResult(DivisionGameActivity2 activity) {
        activity.saveResult();
    }

    /**
     * Static wrapper that calls showDrawer on the given activity. The drawer button uses it.
     */
    public static void triggerShowDrawer(DivisionGameActivity2 activity) {
        activity.showDrawer();
    }

    /**
     * Merges this session into today's row for game 1, category value 3, the current difficulty
     * and the user profile. If the row exists, the session counts are added to the stored ones
     * (stored 7 right and 2 wrong plus a session of 8 and 2 gives 15 and 4). Otherwise a new row
     * holds just this session.
     */
    public final void saveResult() {
        // The date key is today's date in yyyy-MM-dd form, so each calendar day gets its own row.
        String currDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (hasRecord(currDate, 1, GameSettings.difficulty, prefHelper.getUserProfile(DivisionGameActivity2.this), 3))
            database.updateGameStat(1, prefHelper.getUserProfile(DivisionGameActivity2.this), GameSettings.difficulty, (findCorrectCount(currDate, 1, GameSettings.difficulty, prefHelper.getUserProfile(DivisionGameActivity2.this), 3) + right_ans), (findWrongCount(currDate, 1, GameSettings.difficulty, prefHelper.getUserProfile(DivisionGameActivity2.this), 3) + wrong_ans), currDate, 3);
        else
            database.insertGameStat(1, prefHelper.getUserProfile(DivisionGameActivity2.this), GameSettings.difficulty, (right_ans), (wrong_ans), currDate, 3, 2);
    }

    /**
     * Scans every stats row and returns true at the first match. It compares column 0 with the
     * game, 1 with the profile, 2 with the difficulty, 5 with the date and 6 with game2. The
     * cursor is closed on both return paths.
     */
    public final boolean hasRecord(String currDate, int game, int difficulty, int profile, int game2) {
        Cursor cursor = database.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == game && cursor.getString(5).equals(currDate) && cursor.getInt(2) == difficulty && cursor.getInt(1) == profile && cursor.getInt(6) == game2) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    /**
     * Uses the same matching as hasRecord and returns column 3 (the right count) of the last
     * matching row, or 0 when no row matches.
     */
    public final int findCorrectCount(String currDate, int game, int difficulty, int profile, int game2) {
        int answer = 0;
        Cursor cursor = database.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == game && (cursor.getString(5).equals(currDate)) && cursor.getInt(2) == difficulty && cursor.getInt(1) == profile) {
                if (cursor.getInt(1) == profile && cursor.getInt(6) == game2)
                    answer = cursor.getInt(3);
            }
        }
        cursor.close();
        return answer;
    }

    /**
     * Uses the same matching as findCorrectCount and returns column 4 (the wrong count) of the
     * last matching row, or 0 when no row matches.
     */
    public final int findWrongCount(String currDate, int game, int difficulty, int profile, int value) {
        int answer = 0;
        Cursor cursor = database.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == game && (cursor.getString(5).equals(currDate)) && cursor.getInt(2) == difficulty && cursor.getInt(1) == profile) {
                if (cursor.getInt(1) == profile && cursor.getInt(6) == value)
                    answer = cursor.getInt(4);

            }
        }
        cursor.close();
        return answer;

    }
}
