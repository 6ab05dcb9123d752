/*
 * Runs a multiple-choice division quiz screen. onCreate loads the saved level and builds the
 * views, then nextQuestion draws an exact division, fills four option views and appends the
 * question to parallel lists. onClick scores the first tap of each question and, after a correct
 * tap, waits 500 ms before calling nextQuestion again or finishGame. The customize dialog writes
 * the range into GameSettings and restarts the round on OK. finishGame shows an interstitial, then
 * adds this round's totals to today's StatsDatabase row through saveResult, hands the lists to the
 * QuizState singleton and opens ResultActivity2.
 */
package app.division.game;

import mathgame.base.R;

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

import com.common.tools.ConfigManager;
import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * Serves as the click listener for the four options, the back image and the settings image;
 * initViews registers it on each of them.
 */
public class DivisionGameActivity extends AppCompatActivity  implements View.OnClickListener  {
    public ImageView backb, settingb;
    public TextView option1, option2, option3, option4, n1, n2, ansView, sgn, eql, rightanswer, wronganswer, question, qno;
    /**
     * dividend holds the product shown as the left operand and n holds the divisor; every
     * nextQuestion call overwrites both.
     */
    public int dividend, n;
    /**
     * Holds the correct quotient as text; onClick compares it with each tapped option's trimmed
     * text, so a match is decided by string equality.
     */
    public String ans;
    public RelativeLayout topAdContainer;

    public LinearLayout backb1, settingb1;
    /**
     * Acts as a 0/1 latch per question: nextQuestion clears it and the first option tap sets it,
     * so only that tap changes right, wrong, chosenAnswers and answerFlags.
     */
    public int answered;
    public int wrong=0;
    /**
     * Holds the displayed question counter; nextQuestion increments it before showing it, so after
     * a reset to 0 the first question shows 1.
     */
    public int questionno=0;
    /**
     * Counts correct taps, that is, completed questions; the round ends when it equals
     * GameSettings.questionCount.
     */
    public int attempt=0;
    public int right=0;
    public QuizState results;
    /**
     * These are parallel per-question lists, each appended once in nextQuestion, so index i in all
     * four describes the same question.
     */
    public ArrayList<String> dividends, divisors, questions, answers;
    public String sign;
    /**
     * These two are appended only on the first tap of a question. A question advances only after a
     * tap, so when finishGame runs they have the same length as the four lists above.
     */
    public ArrayList<String> chosenAnswers;
    public ArrayList<Boolean> answerFlags;
    public Animation anim ;
    public LinearLayout ld1;
    /**
     * Both are static, so these values are shared by every instance of the activity rather than
     * kept per screen.
     */
    public static int answerSlot = 0;
    public static int optionSlot=0;
    public Intent nextIntent;
    public StatsDatabase db;

    public PrefsStore savePrefs;

    public static int randomizeSlot() {
        // Picks which of the four options holds the correct answer
        Random generator = new Random();
        // nextInt(4) yields 0 to 3, one value per option view; the result is also kept in the
        // static optionSlot.
        optionSlot = (generator.nextInt(4));
        System.out.println("random--"+optionSlot);
        return optionSlot;
    }

    /**
     * Builds and shows one question. It must run after initViews, because it writes to the view
     * fields, and after GameSettings.level is set, because the level picks both the operand range
     * and the distractor pool.
     */
    public void nextQuestion() {
        ld1.startAnimation(anim);

        // A color is drawn from the androidcolors array on every call, but only day mode uses it;
        // night mode uses a fixed dark grey.
        int[] rainbow = getResources().getIntArray(R.array.androidcolors);

        // random background color for the question area
        Random rnd = new Random();
        int color = rainbow[rnd.nextInt(rainbow.length)];

        // Both branches reset every option, score and button background, which clears the red or
        // green an option was given on the previous question.
        if (GameSettings.nightMode) {
            ld1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backb1.setBackgroundResource(R.drawable.night_back_bg);
            settingb1.setBackgroundResource(R.drawable.night_game_level);
            option2.setBackgroundResource(R.drawable.night_option);
            option1.setBackgroundResource(R.drawable.night_option);
            option3.setBackgroundResource(R.drawable.night_option);
            option4.setBackgroundResource(R.drawable.night_option);

            rightanswer.setTextColor(getResources().getColor(R.color.white));
            rightanswer.setBackgroundResource(R.drawable.night_point_green);
            wronganswer.setTextColor(getResources().getColor(R.color.white));
            wronganswer.setBackgroundResource(R.drawable.night_points_red);

        } else {
            ld1.setBackgroundColor(color);

            backb1.setBackgroundResource(R.drawable.layout_bg_add);
            settingb1.setBackgroundResource(R.drawable.bg_timer);
            option2.setBackgroundResource(R.drawable.orange);
            option1.setBackgroundResource(R.drawable.blue);
            option3.setBackgroundResource(R.drawable.yellow);
            option4.setBackgroundResource(R.drawable.purple);
            rightanswer.setTextColor(getResources().getColor(R.color.white));
            rightanswer.setBackgroundResource(R.drawable.green1);
            wronganswer.setTextColor(getResources().getColor(R.color.white));
            wronganswer.setBackgroundResource(R.drawable.red1);
        }

        // Clearing the latch and re-enabling the options undoes the state a correct tap left
        // behind. Text colors go back to white because a wrong tap turned its option black.
        answered = 0;

        questionno++;
        option1.setTextColor(Color.WHITE);
        option2.setTextColor(Color.WHITE);
        option3.setTextColor(Color.WHITE);
        option4.setTextColor(Color.WHITE);
        option1.setEnabled(true);
        option2.setEnabled(true);
        option3.setEnabled(true);
        option4.setEnabled(true);
        Random random = new Random();

        // the dividend is built as a product so the division always comes out exact
        if (GameSettings.customRange) {

            // nextInt(bound) gives 0 to bound-1, so each factor lies from minValue to maxValue-1.
            // With min 2 and max 6, draws of 3 and 5 give divisor 5 and dividend 15.
            dividend = random.nextInt(GameSettings.maxValue - GameSettings.minValue) + GameSettings.minValue;
            n = random.nextInt(GameSettings.maxValue - GameSettings.minValue) + GameSettings.minValue;
            // The first draw becomes the quotient and is multiplied by the divisor, so dividend/n
            // later recovers it with no remainder.
            dividend = dividend*n;

        } else {

            // Level 0 uses a divisor and quotient from 1 to 10. For example, n = 4 and a quotient
            // draw of 7 give dividend 28 and answer 7.
            if (GameSettings.level == 0) {
                n = random.nextInt(10) + 1;
                dividend = (random.nextInt(10) + 1) * n;
            } else if (GameSettings.level == 1) {
                // Level 1 draws both factors from 7 to 19.
                n = random.nextInt(13)+7;
                dividend = (random.nextInt(13)+7) * n;
            } else if (GameSettings.level == 2)
            {
                // Level 2 draws both factors from 11 to 30.
                n = random.nextInt(20)+11;
                dividend = (random.nextInt(20)+11) * n;

                System.out.print("valuen1..."+dividend);
                System.out.print("valuen2..."+n);
            }

        }
        // The integer division is exact here because dividend was built as a multiple of n.
        int value1 = dividend/n;

        dividends.add("" + dividend);
        divisors.add("" + n);
        // The sign is kept in a field because finishGame later passes it to QuizState.setMessage.
        sign = "\u00f7";
        questions.add("" + dividend + " " + sign + " " + n);
        answers.add("" + value1);

        // The distractor pool depends on the level: 1 to 10, 7 to 20, or 11 to 30, with each value
        // appearing once. The pool follows the level even in custom-range mode, so there the
        // distractors need not lie near the answer.
        ArrayList<Integer> a1=new ArrayList<Integer>();
        if (GameSettings.level == 0) {
            for (int i = 1; i < 11; i++)
                a1.add(new Integer(i));
        } else if (GameSettings.level == 1) {
            for (int i = 7; i < 21; i++)
                a1.add(new Integer(i));
        } else if (GameSettings.level == 2) {
            for (int i = 11; i < 31; i++)
                a1.add(new Integer(i));
        }
        // After the shuffle, the pool entries are distinct, so the answer can appear at most once
        // among the first four and the fifth entry is always free to replace it.
        Collections.shuffle(a1);
        int op1, op2, op3, op4;
        // A drawn pool value equal to the answer is replaced by the fifth pool value, so that draw is
        // never shown as a second copy of the answer and no wrong number is shown twice.
        if (a1.get(0) != value1) {

            op1 = a1.get(0);
        } else {
            op1 = a1.get(4);
        }
        if (a1.get(1) != value1) {
            op2 = a1.get(1);
        } else {
            op2 = a1.get(4);
        }
        if (a1.get(2) != value1) {
            op3 = a1.get(2);
        } else {
            op3 = a1.get(4);
        }
        if (a1.get(3) != value1) {
            op4 = a1.get(3);
        } else {
            op4 = a1.get(4);
        }
        ans = Integer.toString(value1);

        // Each slot shows the answer plus three of the four distractors: slot 0 leaves out op4,
        // slot 1 op2, slot 2 op1 and slot 3 op3. For example, slot 2 puts the answer in option3
        // and op4, op2 and op3 in option1, option2 and option4.
        answerSlot = randomizeSlot();
        if (answerSlot == 0) {
            option1.setText(ans);
            option3.setText(Integer.toString(op1));
            option2.setText(Integer.toString(op2));
            option4.setText(Integer.toString(op3));
        }
        if (answerSlot == 1) {
            option2.setText(ans);
            option3.setText(Integer.toString(op1));
            option1.setText(Integer.toString(op4));
            option4.setText(Integer.toString(op3));
        }
        if (answerSlot == 2) {
            option3.setText(ans);
            option1.setText(Integer.toString(op4));
            option2.setText(Integer.toString(op2));
            option4.setText(Integer.toString(op3));
        }
        if (answerSlot == 3) {

            option4.setText(ans);
            option3.setText(Integer.toString(op1));
            option2.setText(Integer.toString(op2));
            option1.setText(Integer.toString(op4));
        }
        // The operands go to n1 and n2 while ansView shows a question mark; nothing in this class
        // writes the answer into it.
        n1.setText(Integer.toString(dividend));
        n2.setText(Integer.toString(n));
        ansView.setText("?");

        // The counters are refreshed only here. A wrong tap's new score therefore shows once the
        // next question is drawn, or in the delayed runnable on the last question.
        rightanswer.setText(Integer.toString(right));
        wronganswer.setText(Integer.toString(wrong));
        qno.setText(Integer.toString(questionno));

    }


    /**
     * Opens a square dialog to toggle the custom range and set its bounds with two seek bars.
     * Range changes reach GameSettings as the bars move; the checkbox takes effect only on OK,
     * which also restarts the round.
     */
    public final void showCustomizeDialog() {
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // The dialog side is the screen width minus a ninth of it. On a 1080 px wide screen that
        // is 1080 - 120 = 960 px, used for both width and height.
        int ninthWidth = width - width / 9;
        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // The window stays not focusable until it is shown, which keeps the hidden-bar flags below
        // from being undone as the dialog appears. The flag is cleared right after show so the
        // dialog becomes focusable again.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        dialog.setContentView(R.layout.dialog_customize1);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        params.width = ninthWidth;
        params.height = ninthWidth;
        params.gravity = Gravity.CENTER;
        ConstraintLayout mLinearLayout = dialog.findViewById(R.id.parent);
        mLinearLayout.setLayoutParams(params);

        final CheckBox chCustom = (CheckBox) dialog.findViewById(R.id.ch_custom);

        final SeekBar sbMin = (SeekBar) dialog.findViewById(R.id.seek_min);
        final SeekBar sbMax = (SeekBar) dialog.findViewById(R.id.seek_max);

        final TextView txtValMin = (TextView) dialog.findViewById(R.id.val_min);
        final TextView txtValMax = (TextView) dialog.findViewById(R.id.val_max);

        ImageView btnClose = (ImageView) dialog.findViewById(R.id.close);
        Button btnOk = (Button) dialog.findViewById(R.id.ok);

        final TextView title_min = (TextView) dialog.findViewById(R.id.title_min);
        final TextView title_max = (TextView) dialog.findViewById(R.id.title_max);
        TextView txt_custom = (TextView) dialog.findViewById(R.id.txt_custom);

        txt_custom.setTypeface(face);
        title_min.setTypeface(face);
        title_max.setTypeface(face);
        btnOk.setTypeface(face);
        txtValMax.setTypeface(face);
        txtValMin.setTypeface(face);


        // With custom range off, the bars and labels are dimmed to half alpha and the bars are
        // disabled; the checkbox listener below toggles this same state.
        if (!GameSettings.customRange) {
            sbMin.setAlpha(0.5f);
            sbMax.setAlpha(0.5f);
            txtValMin.setAlpha(0.5f);
            txtValMax.setAlpha(0.5f);
            title_min.setAlpha(0.5f);
            title_max.setAlpha(0.5f);


            sbMin.setEnabled(false);
            sbMax.setEnabled(false);
            txtValMin.setEnabled(false);
            txtValMax.setEnabled(false);
        }

        if (GameSettings.nightMode) {
            mLinearLayout.setBackgroundResource(R.drawable.night_home);
            btnOk.setBackgroundResource(R.drawable.night_btn);

        } else {
            mLinearLayout.setBackgroundResource(R.drawable.subtraction);
            btnOk.setBackgroundResource(R.drawable.btn_bg5);
        }

        chCustom.setChecked(GameSettings.customRange);
        // The listeners are attached after these calls, so these setProgress calls do not write
        // back into GameSettings.
        sbMax.setProgress(GameSettings.maxValue);
        sbMin.setProgress(GameSettings.minValue);
        txtValMax.setText(String.valueOf(GameSettings.maxValue));
        txtValMin.setText(String.valueOf(GameSettings.minValue));

        // The one-element array lets the listener change the checked state. GameSettings.customRange
        // changes only on OK, so Close drops a checkbox change.
        final boolean[] chCheck = {GameSettings.customRange};
        chCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play(1, 1);
                if (chCheck[0]) {
                    chCheck[0] = false;
                    sbMin.setAlpha(0.5f);
                    sbMax.setAlpha(0.5f);
                    txtValMin.setAlpha(0.5f);
                    txtValMax.setAlpha(0.5f);
                    title_min.setAlpha(0.5f);
                    title_max.setAlpha(0.5f);
                    sbMin.setEnabled(false);
                    sbMax.setEnabled(false);
                    txtValMin.setEnabled(false);
                    txtValMax.setEnabled(false);
                } else {
                    chCheck[0] = true;
                    sbMin.setAlpha(1f);
                    sbMax.setAlpha(1f);
                    txtValMin.setAlpha(1f);
                    txtValMax.setAlpha(1f);
                    title_min.setAlpha(1f);
                    title_max.setAlpha(1f);

                    sbMin.setEnabled(true);
                    sbMax.setEnabled(true);
                    txtValMin.setEnabled(true);
                    txtValMax.setEnabled(true);
                }
                chCustom.setChecked(chCheck[0]);
            }
        });

        // onProgressChanged writes every move straight into GameSettings, so new bounds apply even
        // when the dialog is left with Close rather than OK.
        sbMax.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, a max of 2 or less is forced to 2; setProgress fires
                // onProgressChanged, which stores 2 in maxValue.
                if (seekBar.getProgress() <= 2)
                    sbMax.setProgress(2);
                // If the bounds cross, min is reset to 1 rather than max being moved. For example,
                // min 8 with max released at 5 gives min 1 and max 5.
                if (GameSettings.minValue >= GameSettings.maxValue)
                    sbMin.setProgress(1);
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                GameSettings.maxValue = progress;
                txtValMax.setText(String.valueOf(progress));
            }
        });

        sbMin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The min bar is held at 1 or more, and is also dropped to 1 when it reaches or
                // passes max. For example, max 6 with min released at 6 gives min 1.
                if (seekBar.getProgress() <= 1)
                    seekBar.setProgress(1);
                if (GameSettings.minValue >= GameSettings.maxValue)
                    seekBar.setProgress(1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                GameSettings.minValue = progress;
                txtValMin.setText(String.valueOf(progress));
            }
        });

        // Close keeps any seek bar values already written but not the checkbox state, and it
        // refreshes the settings icon from the unchanged flag.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClicked(v);
                SoundPlayer.play(1, 1);
                dialog.dismiss();

                if (GameSettings.customRange){
                    settingb.setImageResource(R.drawable.setting_check);

                }else {
                    settingb.setImageResource(R.drawable.setting_u);
                }
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClicked(v);
                SoundPlayer.play(1, 1);
                // This is the only place the checkbox state reaches GameSettings.
                GameSettings.customRange = chCheck[0];
                right = 0;
                wrong = 0;
                attempt = 0;
                answered = 0;
                // Resetting questionno to 0 lets the nextQuestion call below show 1 for the
                // restarted round.
                questionno = 0;
                qno.setText(String.valueOf(0));
                rightanswer.setText(String.valueOf(right));
                wronganswer.setText(String.valueOf(wrong));
                dialog.dismiss();
                // The shared QuizState and all six lists are restarted, so the result screen sees
                // only questions from after this restart.
                results.reset();
                dividends = new ArrayList<String>(); // dividends
                divisors = new ArrayList<String>(); // divisors
                questions = new ArrayList<String>(); // question texts
                answers = new ArrayList<String>(); // correct answers
                chosenAnswers = new ArrayList<String>(); // chosen answers

                answerFlags = new ArrayList<Boolean>(); // whether each answer was right

                // The new question replaces the one on screen and uses the range just saved.
                nextQuestion();
                if (GameSettings.customRange){
                    settingb.setImageResource(R.drawable.setting_check);

                }else {
                    settingb.setImageResource(R.drawable.setting_u);
                }
            }
        });
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Slides the drawer 2000 px to the right over one second, then hides it. The toggle button is
     * disabled while the slide runs, so a second tap cannot start a competing animation.
     */
    public void hideDrawer() {
        int w = 2000;
        int h = 0;
        Animation slide = new TranslateAnimation(0, w, 0, h);
        slide.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(slide);

        SoundPlayer.play(10,  1);

        slide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Visibility becomes GONE only after the slide ends, so the drawer stays drawn
                // while it moves out.
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationStart(Animation arg0) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {}
        });
    }

    /**
     * Scans every stats row and returns column 3 of the last row whose columns 0, 5, 2, 1 and 6
     * equal para3, date, para4, para5 and type; it returns 0 when no row matches. saveResult
     * passes 0, the level, the user profile and type 3.
     */
    public final int loadSavedRight( String date, int para3, int para4, int para5, int type){

        int score = 0;

        Cursor cursor = db.getAllGameStats();
        while (cursor.moveToNext()) {



            if ((cursor.getInt(0)) == para3 && (cursor.getString(5)).equals(date) && (cursor.getInt(2))==para4  && (cursor.getInt(1))==para5 && (cursor.getInt(1))==para5 && (cursor.getInt(6))==type)
            {
                score = cursor.getInt(3);
            }
        }
        cursor.close();
        return score;
    }

    /**
     * Uses the same match as loadSavedRight but returns column 4, the value saveResult adds this
     * round's wrong count to.
     */
    public final int loadSavedWrong( String date, int para3, int para4, int para5,int type){

        int score = 0;

        Cursor  cursor = db.getAllGameStats();
        while (cursor.moveToNext()) {

            if ((cursor.getInt(0)) == para3 && (cursor.getString(5)).equals(date) && (cursor.getInt(2))==para4 && (cursor.getInt(1))==para5 && (cursor.getInt(1))==para5 && (cursor.getInt(6))==type)
            {
                score = cursor.getInt(4);
            }
        }
        cursor.close();
        return score;
    }

    /**
     * Binds every view field and applies the asset font; nextQuestion and onClick rely on these
     * fields, so this must run before either.
     */
    public final void initViews() {

        Typeface face = Typeface.createFromAsset(getAssets(),"fonts/arlrdbd.ttf");

        backb1 = (LinearLayout) findViewById(R.id.bg_back);
        settingb1 = (LinearLayout) findViewById(R.id.bg_setting);

        rightanswer = (TextView) findViewById(R.id.right1);
        rightanswer.setTypeface(face);


        wronganswer = (TextView) findViewById(R.id.wrong1);
        wronganswer.setTypeface(face);
        qno = (TextView) findViewById(R.id.qno);
        qno.setTypeface(face);
        question = (TextView) findViewById(R.id.question);
        question.setTypeface(face);

        // This view shows only the slash and the total, while qno beside it holds the current
        // number, for example 3 and /10.
        question.setText("/" + GameSettings.questionCount);
        n1 = (TextView) findViewById(R.id.n1);
        n1.setTypeface(face);
        n2 = (TextView) findViewById(R.id.n2);
        n2.setTypeface(face);
        ansView = (TextView) findViewById(R.id.ans);
        ansView.setTypeface(face);
        option1 = (TextView) findViewById(R.id.opt1);
        option1.setOnClickListener(this);
        option1.setTypeface(face);
        option2 = (TextView) findViewById(R.id.opt2);
        option2.setOnClickListener(this);
        option2.setTypeface(face);
        option3 = (TextView) findViewById(R.id.opt3);
        option3.setOnClickListener(this);
        option3.setTypeface(face);
        option4 = (TextView) findViewById(R.id.opt4);
        option4.setOnClickListener(this);
        option4.setTypeface(face);
        sgn = (TextView) findViewById(R.id.sgn);
        sgn.setTypeface(face);
        eql = (TextView) findViewById(R.id.eql);
        eql.setTypeface(face);


        backb = (ImageView) findViewById(R.id.bck);
        backb.setOnClickListener(this);
        settingb = (ImageView) findViewById(R.id.setting);
        settingb.setOnClickListener(this);

        ld1 = (LinearLayout) findViewById(R.id.ld1);

        // The flip animation is loaded once here and replayed on the question area by each
        // nextQuestion call.
        anim = AnimationUtils.loadAnimation(this, R.anim.flip);

    }

    /**
     * Stores the banner container in topAdContainer, which onResume later reads, then fills or
     * hides it depending on ConfigManager.
     */
    public final void loadTopAd() {
        topAdContainer = findViewById(R.id.adViewTop);

        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this,topAdContainer);
        } else {
            topAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the drawer button to toggle by the drawer's current visibility and puts a DrawFragment
     * into the container, whose close callback routes to hideDrawer. Any exception from the
     * fragment transaction is caught and ignored, so the screen still opens.
     */
    public final void setupDrawer() {
        findViewById(R.id.drawerBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE)
                    hideDrawer();
                else
                    showDrawer();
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
     * The order matters: window features come before the content view, views before the first
     * question, and the saved level before nextQuestion reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_division_game1);

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        db = new StatsDatabase(this);

        // QuizState is a singleton used by other screens too, so it is reset here to drop data
        // from an earlier round.
        results = QuizState.getInstance();
        results.reset();
        dividends = new ArrayList<String>(); // dividends
        divisors = new ArrayList<String>(); // divisors
        questions = new ArrayList<String>(); // question texts
        answers = new ArrayList<String>(); // correct answers
        chosenAnswers = new ArrayList<String>(); // chosen answers

        answerFlags = new ArrayList<Boolean>(); // whether each answer was right

        initViews();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // The store is created once per instance with division-specific names, so
        // GameSettings.level is read from the division game's own saved setting.
        if (savePrefs == null)
            savePrefs = new PrefsStore("pref_name_save_setting_division", "pref_key_save_setting_division");

        GameSettings.level = savePrefs.getSettingDivision(this);

        // call nextQuestion to start the game
        nextQuestion();
        if (GameSettings.customRange){
            settingb.setImageResource(R.drawable.setting_check);

        }else {
            settingb.setImageResource(R.drawable.setting_u);
        }

        // loadTopAd runs in onCreate, which precedes onResume, so topAdContainer is set by the
        // time onResume reads it.
        loadTopAd();

        setupDrawer();
    }

    /**
     * Reapplies immersive mode each time the screen returns, and hides the banner if banners were
     * turned off in the meantime.
     */
    @Override
    public void onResume() {
        super.onResume();

        AppUtils.setImmersiveMode(this);


        if (!ConfigManager.isBannerEnabled(this)) {
            topAdContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Uses the same row match as loadSavedRight but stops at the first hit, closing the cursor
     * before returning true.
     */
    public final boolean hasSavedRecord( String date, int para3, int para4,int para5, int type){

        Cursor cursor = db.getAllGameStats();
        while (cursor.moveToNext()) {

            if ((cursor.getInt(0)) == para3 && (cursor.getString(5)).equals(date) && (cursor.getInt(2))==para4  && (cursor.getInt(1))==para5 && (cursor.getInt(6))==type)
            {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    /**
     * Makes the drawer visible first so its slide in from 2000 px to the right is drawn, and
     * disables the toggle button for the one-second animation.
     */
    public final void showDrawer() {
        int w = 2000;
        int h = 0;
        Animation slide = new TranslateAnimation(w, 0,0,h);
        slide.setDuration(1000);
        int drawer = R.id.drawer;
        findViewById(drawer).setVisibility(View.VISIBLE);
        findViewById(drawer).startAnimation(slide);

        SoundPlayer.play(10,1);

        slide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationStart(Animation arg0) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
        });
    }

    /**
     * Merges this round into one row per day, profile, level and type 3. An existing row gets its
     * stored counts plus this round's, so stored 8 right and 2 wrong plus this round's 10 and 3
     * become 18 and 5; otherwise a row is inserted with this round's counts.
     */
    public final void saveResult() {

        // The day key is the local date as yyyy-MM-dd, compared as a string against column 5, so
        // rounds played on the same day add up in one row.
        Format formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String datetime= formatter.format(date);

        // Each helper scans the whole table again, so this branch reads the stats three times.
        if (hasSavedRecord(datetime,0,GameSettings.level, savePrefs.getUserProfile(this), 3))
        {
            db.updateGameStat(0, savePrefs.getUserProfile(this), GameSettings.level, loadSavedRight(datetime, 0, GameSettings.level, savePrefs.getUserProfile(this), 3)+right, loadSavedWrong( datetime,  0,  GameSettings.level,  savePrefs.getUserProfile(this), 3)+wrong, datetime, 3);
        }
        else
        {
            // The trailing 1 is passed only on insert; updateGameStat takes no matching value.
            db.insertGameStat(0, savePrefs.getUserProfile(this), GameSettings.level, right, wrong, datetime, 3, 1);
        }
    }


    /**
     * Handles the option, back and settings taps. A wrong tap colors that option red and leaves
     * the options enabled, so the player keeps tapping until right. Only the first tap of a
     * question is scored, so a wrong tap followed by a right one counts one wrong and still
     * advances.
     */
    @Override
    public void onClick(View v) {
        animateClicked(v);
        // Once the last question has been answered, any tap that reaches this handler ends the
        // round after 500 ms instead of acting on its view.
        if (attempt == GameSettings.questionCount) {

            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishGame();
                }
            }, 500);


        } else {

            int id = v.getId();

            // Leaving waits for the interstitial's close callback; the menu opens only from there.
            if (id == R.id.bck) {
                SoundPlayer.play(1, 1);

                AdManager.getInstance().loadInterstitial(this, new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int actionType) {
                        nextIntent = new Intent(DivisionGameActivity.this, MainMenuActivity2.class);
                        finish();
                        startActivity(nextIntent);
                    }
                });

            } else if (id == R.id.opt1) {

                // A correct tap counts as a completed question even when an earlier wrong tap
                // already scored it.
                if (option1.getText().toString().trim().equals(ans)) {
                    attempt++;

                    // Scoring is first-tap-only: right, the chosen text and a true flag are
                    // recorded only if nothing was scored for this question yet.
                    if (answered == 0) {
                        answered++;
                        right++;
                        chosenAnswers.add(option1.getText().toString().trim());
                        answerFlags.add(true);
                    }
                    option1.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1);
                    // Disabling all four options blocks further taps during the 500 ms wait and
                    // also tells the settings handler that a question change is pending.
                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);

                    // After 500 ms, this either draws the next question or, when attempt has
                    // reached the target, shows the counters and runs finishGame. right and wrong
                    // are written here because no further nextQuestion call will show them.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (attempt != GameSettings.questionCount)
                                nextQuestion();
                            else {

                                rightanswer.setText(Integer.toString(right));
                                wronganswer.setText(Integer.toString(wrong));
                                finishGame();
                            }
                        }
                    }, 500);

                } else {
                    // A wrong first tap records the tapped value with a false flag; later wrong
                    // taps only recolor their option.
                    if (answered == 0) {
                        answered++;
                        wrong++;
                        chosenAnswers.add(option1.getText().toString().trim());
                        answerFlags.add(false);
                    }
                    // Black text on the red background marks the wrong pick; nextQuestion resets
                    // it to white.
                    option1.setBackgroundResource(R.drawable.red);
                    option1.setTextColor(Color.BLACK);

                    SoundPlayer.play(3, 1);
                }

            } else if (id == R.id.opt2) {
                // Applies the same handling as option1, to option2.
                if (option2.getText().toString().trim().equals(ans)) {
                    attempt++;

                    if (answered == 0) {
                        answered++;
                        right++;
                        chosenAnswers.add(option2.getText().toString().trim());
                        answerFlags.add(true);
                    }
                    option2.setBackgroundResource(R.drawable.green);

                    SoundPlayer.play(2, 1);

                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (attempt != GameSettings.questionCount)
                                nextQuestion();
                            else {
                                rightanswer.setText(Integer.toString(right));
                                wronganswer.setText(Integer.toString(wrong));
                                finishGame();
                            }
                        }
                    }, 500);


                } else {
                    if (answered == 0) {
                        answered++;
                        wrong++;
                        chosenAnswers.add(option2.getText().toString().trim());
                        answerFlags.add(false);
                    }
                    option2.setBackgroundResource(R.drawable.red);
                    option2.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1);
                }

            } else if (id == R.id.opt3) {
                // Applies the same handling as option1, to option3.
                if (option3.getText().toString().trim().equals(ans)) {
                    attempt++;

                    if (answered == 0) {
                        answered++;
                        right++;
                        chosenAnswers.add(option3.getText().toString().trim());
                        answerFlags.add(true);
                    }

                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);

                    option3.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1);

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (attempt != GameSettings.questionCount)
                                nextQuestion();
                            else {
                                rightanswer.setText(Integer.toString(right));
                                wronganswer.setText(Integer.toString(wrong));
                                finishGame();
                            }
                        }
                    }, 500);


                } else {
                    if (answered == 0) {
                        answered++;
                        wrong++;
                        chosenAnswers.add(option3.getText().toString().trim());
                        answerFlags.add(false);
                    }
                    option3.setBackgroundResource(R.drawable.red);
                    option3.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1);
                }

            } else if (id == R.id.opt4) {
                // Applies the same handling as option1, to option4.
                if (option4.getText().toString().trim().equals(ans)) {
                    attempt++;

                    if (answered == 0) {
                        answered++;
                        right++;
                        chosenAnswers.add(option4.getText().toString().trim());
                        answerFlags.add(true);
                    }
                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);
                    option4.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1);

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (attempt != GameSettings.questionCount)
                                nextQuestion();
                            else {
                                rightanswer.setText(Integer.toString(right));
                                wronganswer.setText(Integer.toString(wrong));
                                finishGame();
                            }
                        }
                    }, 500);

                } else {
                    if (answered == 0) {
                        answered++;
                        wrong++;
                        chosenAnswers.add(option4.getText().toString().trim());
                        answerFlags.add(false);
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
     * Back does not call the superclass; the screen closes only when the interstitial's close
     * callback starts the main menu.
     */
    @Override
    public void onBackPressed() {
          AdManager.getInstance().loadInterstitial(this, new EmptyFullScreenAdListener() {
                        @Override
                        public void onAdClosed(int actionType) {
                            nextIntent = new Intent(DivisionGameActivity.this, MainMenuActivity2.class);
                            finish();
                            startActivity(nextIntent);
                        }
                    });
    }

    /**
     * All end-of-round work runs in the interstitial's close callback, so the result is saved and
     * the result screen opened only after the ad is dismissed.
     */
    public void finishGame() {

        AdManager.getInstance().loadInterstitial(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int actionType) {

                String finalscore = Integer.toString(right);
                String finalscore1 = Integer.toString(wrong);
                // The stats row is written first. The round's lists then go to the QuizState
                // singleton, since the bundle carries only the two totals and the source key.
                saveResult();
                // The mapping is: dividends to setChoices, divisors to setLabels, the sign to
                // setMessage, question texts to setOptions, correct answers to setQuestions,
                // chosen answers to setHints and flags to setFlags.
                results.setChoices(dividends);
                results.setLabels(divisors);
                results.setMessage(sign);
                results.setOptions(questions);
                results.setQuestions(answers);
                results.setHints(chosenAnswers);
                results.setFlags(answerFlags);

                nextIntent = new Intent(DivisionGameActivity.this, ResultActivity2.class);
                Bundle bundle = new Bundle();
                // The totals travel as strings under "right" and "wrong", with KEY_ACTIVITY naming
                // this game.
                bundle.putString("right", finalscore);
                bundle.putString("wrong", finalscore1);
                bundle.putString("KEY_ACTIVITY", "DIVISION_GAME_1");
                nextIntent.putExtras(bundle);
                // finish is called before startActivity so this screen does not remain on the back
                // stack.
                finish();
                startActivity(nextIntent);
            }
        });
    }

    /**
     * Plays the pop_in_low animation on the given view; onClick and both dialog buttons call it
     * before their own action.
     */
    public void animateClicked(View button) {
        Animation animPopIn = AnimationUtils.loadAnimation(
                this, R.anim.pop_in_low);
        button.startAnimation(animPopIn);
    }


}
