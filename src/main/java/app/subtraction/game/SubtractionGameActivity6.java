/*
 * Runs a subtraction quiz screen. Each round draws two random numbers from a level or a custom
 * range, shows the larger minus the smaller, and puts the difference into one of four option views
 * next to three wrong values. onClick scores only the first tap of a round. A correct tap waits
 * 500 ms, then loads the next question or, once answerCount reaches GameSettings.questionCount,
 * opens the result screen. The six per-round lists grow together and are handed to the shared
 * QuizState before ResultActivity2 starts, while the session counts are merged into today's
 * StatsDatabase row. A settings dialog edits the static GameSettings range fields and restarts the
 * session.
 */
package app.subtraction.game;

import base.res.R;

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
 * The activity is its own click listener: bindViews registers it on the four options and on the
 * back and setting icons, so onClick tells them apart by view id.
 */
public class SubtractionGameActivity6 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built inside ad-close callbacks just before finish and startActivity; it is created anew
     * each time.
     */
    public Intent pendingIntent;

    public LinearLayout backLayout;
    public LinearLayout settingLayout;

    /**
     * Question number shown on screen. loadNextQuestion raises it by one per round, and the
     * dialog's OK sets it to 0 before drawing again, so the first question shows 1.
     */
    public int roundCount = 0;
    /**
     * Rounds ended by a correct tap, whatever came before it in that round; when it equals
     * GameSettings.questionCount the session is over.
     */
    public int answerCount = 0;
    /**
     * correctCount and wrongCount grow only on the first tap of a round, so their sum counts
     * scored rounds, not taps.
     */
    public int correctCount = 0;
    public int wrongCount = 0;
    /**
     * Set the first time the result callback runs, so a second ad-close callback neither saves the
     * day's stats twice nor starts a second result screen.
     */
    private boolean resultOpened;
    public StatsDatabase database;

    public TextView answerView;
    public TextView rightCountView;
    public TextView wrongCountView;
    public TextView questionNumberView;
    public TextView option1View;
    public TextView option2View;
    public TextView option3View;
    public TextView option4View;

    public TextView totalView;
    public TextView firstNumberView;
    public TextView secondNumberView;
    public TextView signView;
    public TextView equalsView;
    public ImageView settingIcon;
    /**
     * Process-wide QuizState instance; reset in onCreate and on the dialog's OK, and filled from
     * the lists below in openResultScreen.
     */
    public QuizState gameRecorder;

    /**
     * firstOperands, secondOperands, questions and results get one entry per loadNextQuestion,
     * while correctAnswers and answerResults get one entry on the first tap of a round. Every
     * loaded round is tapped before the session can end, so at result time all six line up by
     * round.
     */
    public ArrayList<String> firstOperands;
    public ArrayList<String> secondOperands;
    public ArrayList<String> questions;
    public ArrayList<String> results;
    public ArrayList<Boolean> answerResults;
    public ArrayList<String> correctAnswers;
    /**
     * Always "-" here; passed to QuizState as the one operator for all rounds.
     */
    public String operator;
    /**
     * Decimal text of the difference; onClick compares it with the trimmed text of the tapped
     * option.
     */
    public String correctAnswer;
    public int firstNumber;
    public int secondNumber;
    /**
     * 0 until the round's first tap, then 1; it keeps later taps in the same round from changing
     * the score.
     */
    public int answered;
    /**
     * Static, so shared by every instance of this class; answerPosition 0 to 3 names the option
     * view that holds the answer.
     */
    public static int answerPosition;
    public static int randomChoice;

    public LinearLayout mainLayout;
    public Animation flipAnimation;

    public ImageView backIcon;
    public PrefsStore settingsPrefs;

    /**
     * Draws one round: restyles the screen, picks operands, records the question in the lists and
     * fills the four options with the answer in a random slot. It is called from onCreate, the
     * dialog's OK and the 500 ms handler after a correct tap, and needs bindViews to have run and
     * the lists to exist.
     */
    public void loadNextQuestion() {
        mainLayout.startAnimation(this.flipAnimation);
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        // Picked on every call, even in night mode where it goes unused, so the day background
        // changes color each round.
        int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];

        if (GameSettings.nightMode) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));

            backLayout.setBackgroundResource(R.drawable.night_back_bg);
            settingLayout.setBackgroundResource(R.drawable.night_game_level);

            option2View.setBackgroundResource(R.drawable.night_option);
            option1View.setBackgroundResource(R.drawable.night_option);
            option3View.setBackgroundResource(R.drawable.night_option);
            option4View.setBackgroundResource(R.drawable.night_option);

            rightCountView.setTextColor(getResources().getColor(R.color.white));
            rightCountView.setBackgroundResource(R.drawable.night_point_green);

            wrongCountView.setTextColor(getResources().getColor(R.color.white));
            wrongCountView.setBackgroundResource(R.drawable.night_points_red);
        } else {
            mainLayout.setBackgroundColor(randomAndroidColor);

            backLayout.setBackgroundResource(R.drawable.layout_bg_add);
            settingLayout.setBackgroundResource(R.drawable.bg_timer);

            option2View.setBackgroundResource(R.drawable.orange);
            option1View.setBackgroundResource(R.drawable.blue);
            option3View.setBackgroundResource(R.drawable.yellow);
            option4View.setBackgroundResource(R.drawable.purple);

            rightCountView.setTextColor(getResources().getColor(R.color.white));
            rightCountView.setBackgroundResource(R.drawable.green1);

            wrongCountView.setTextColor(getResources().getColor(R.color.white));
            wrongCountView.setBackgroundResource(R.drawable.red1);
        }

        // Clearing answered makes the next tap count toward the score again; the colors and
        // enabled flags below undo what a wrong or right tap changed in the last round.
        this.answered = 0;
        roundCount++;

        option1View.setTextColor(Color.WHITE);
        option2View.setTextColor(Color.WHITE);
        option3View.setTextColor(Color.WHITE);
        option4View.setTextColor(Color.WHITE);

        option1View.setEnabled(true);
        option2View.setEnabled(true);
        option3View.setEnabled(true);
        option4View.setEnabled(true);

        Random random = new Random();

        if (GameSettings.customRange) {
            int x = GameSettings.customMin;
            int y = GameSettings.customMax;
            // nextInt(y - x) + x yields x to y - 1, so the max itself is never drawn; with min 10
            // and max 50 the range is 10 to 49. nextInt throws IllegalArgumentException when y - x
            // is 0 or negative, so customMin has to stay below customMax.
            this.firstNumber = random.nextInt(y - x) + x;
            this.secondNumber = random.nextInt(y - x) + x;


            new StringBuilder().append("min: ").append(x).append(" max: ").append(y);
        } else if (GameSettings.level == 0) {
            // Level 0 draws 1 to 10, level 1 draws 1 to 30 and level 2 draws 50 to 999.
            this.firstNumber = random.nextInt(10) + 1;
            this.secondNumber = random.nextInt(10) + 1;
        } else if (GameSettings.level == 1) {
            this.firstNumber = random.nextInt(30) + 1;
            this.secondNumber = random.nextInt(30) + 1;
        } else if (GameSettings.level == 2) {
            this.firstNumber = random.nextInt(950) + 50;
            this.secondNumber = random.nextInt(950) + 50;
        }

        int first = this.firstNumber;
        int second = this.secondNumber;
        int answer;

        // The larger operand goes first so the difference is never negative; equal operands take
        // the else branch and give 0. Example: first 7 and second 12 take the else branch, showing
        // 12 - 7 with answer 5, and firstOperands gets 12.
        if (first > second) {
            answer = (first - second);
            this.firstNumberView.setText(Integer.toString(first));
            this.secondNumberView.setText(Integer.toString(second));

            this.firstOperands.add("" + this.firstNumber);
            this.secondOperands.add("" + this.secondNumber);
            this.operator = "-";
            this.questions.add(this.firstNumber + " - " + this.secondNumber);
            this.results.add("" + answer);

        } else {
            answer = (second - first);
            this.secondNumberView.setText(Integer.toString(first));
            this.firstNumberView.setText(Integer.toString(second));

            this.firstOperands.add("" + this.secondNumber);
            this.secondOperands.add("" + this.firstNumber);
            this.operator = "-";
            this.questions.add(this.secondNumber + " - " + this.firstNumber);
            this.results.add("" + answer);
        }

        // Wrong-answer candidates. With the custom range or level 2 they are answer+1 to
        // answer+10, which can never equal the answer. Level 0 uses 1 to 10 and level 1 uses 1 to
        // 30, and either list may contain the answer. The list needs at least five entries, or the
        // get calls below throw.
        ArrayList alternateAnswers = new ArrayList();

        if (GameSettings.customRange) {
            for (int i = 1; i < 11; i++) {
                alternateAnswers.add(answer + i);
            }
        } else if (GameSettings.level == 0) {
            for (int i2 = 1; i2 < 11; i2++) {
                alternateAnswers.add(new Integer(i2));
            }
        } else if (GameSettings.level == 1) {
            for (int i3 = 1; i3 < 31; i3++) {
                alternateAnswers.add(new Integer(i3));
            }
        } else if (GameSettings.level == 2) {
            for (int i4 = 1; i4 < 11; i4++) {
                alternateAnswers.add(answer + i4);
            }
        }

        Collections.shuffle(alternateAnswers);

        // Wrong options; a candidate equal to the answer is replaced by the fifth candidate
        int option1, option2, option3, option4;

        // Values inside each candidate list are distinct and at most one of the first four can
        // equal the answer, so the swap with index 4 leaves four distinct wrong values. Example:
        // level 0, answer 4, a shuffled list starting 4, 7, 2, 9, 1 gives option1 1, option2 7,
        // option3 2, option4 9.
        option1 = ((Integer) alternateAnswers.get(0)).intValue() != answer ? ((Integer) alternateAnswers.get(0)).intValue() : ((Integer) alternateAnswers.get(4)).intValue();
        option2 = ((Integer) alternateAnswers.get(1)).intValue() != answer ? ((Integer) alternateAnswers.get(1)).intValue() : ((Integer) alternateAnswers.get(4)).intValue();
        option3 = ((Integer) alternateAnswers.get(2)).intValue() != answer ? ((Integer) alternateAnswers.get(2)).intValue() : ((Integer) alternateAnswers.get(4)).intValue();
        option4 = ((Integer) alternateAnswers.get(3)).intValue() != answer ? ((Integer) alternateAnswers.get(3)).intValue() : ((Integer) alternateAnswers.get(4)).intValue();

        this.correctAnswer = Integer.toString(answer);
        answerPosition = pickRandomPosition();

        // Only three of the four wrong values are shown, and which three depends on the slot: slot
        // 0 uses option1 to option3, slot 1 skips option2, slot 2 skips option1 and slot 3 skips
        // option3.
        if (answerPosition == 0) {
            this.option1View.setText(this.correctAnswer);
            this.option3View.setText(Integer.toString(option1));
            this.option2View.setText(Integer.toString(option2));
            this.option4View.setText(Integer.toString(option3));
        }
        if (answerPosition == 1) {
            this.option2View.setText(this.correctAnswer);
            this.option3View.setText(Integer.toString(option1));
            this.option1View.setText(Integer.toString(option4));
            this.option4View.setText(Integer.toString(option3));
        }
        if (answerPosition == 2) {
            this.option3View.setText(this.correctAnswer);
            this.option1View.setText(Integer.toString(option4));
            this.option2View.setText(Integer.toString(option2));
            this.option4View.setText(Integer.toString(option3));
        }
        if (answerPosition == 3) {
            this.option4View.setText(this.correctAnswer);
            this.option3View.setText(Integer.toString(option1));
            this.option2View.setText(Integer.toString(option2));
            this.option1View.setText(Integer.toString(option4));
        }
        // The counters are redrawn from the fields here, which is how a dialog reset or a new
        // score reaches the screen.
        this.answerView.setText("?");
        this.rightCountView.setText(Integer.toString(this.correctCount));
        this.wrongCountView.setText(Integer.toString(this.wrongCount));
        this.questionNumberView.setText(Integer.toString(this.roundCount));


    }

    /**
     * Builds the range dialog each time it is called. The checkbox state is held in a pending flag
     * and only copied to GameSettings.customRange on OK, but the seek bars write customMin and
     * customMax as they move, so those values stay changed even when the dialog is closed.
     */
    public final void showSettingsDialog() {
        Typeface fontView = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;

        // Square side of about eight ninths of the screen width in integer math; for a 1080 px
        // wide screen, 1080 - 120 = 960 px.
        int dialogSize = width - (width / 9);

        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // FLAG_NOT_FOCUSABLE is set before show so the dialog does not pull the
        // system bars back, and it is cleared after show.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        dialog.setContentView(R.layout.dialog_customize1);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = dialogSize;
        layoutParams.height = dialogSize;
        layoutParams.gravity = Gravity.CENTER;
        final ConstraintLayout constraintLayout = (ConstraintLayout) dialog.findViewById(R.id.parent);
        constraintLayout.setLayoutParams(layoutParams);
        final CheckBox checkbox = (CheckBox) dialog.findViewById(R.id.ch_custom);
        final SeekBar seekBar_min = (SeekBar) dialog.findViewById(R.id.seek_min);
        final SeekBar seekBar_max = (SeekBar) dialog.findViewById(R.id.seek_max);
        final TextView seekMin = (TextView) dialog.findViewById(R.id.val_min);
        final TextView seekMax = (TextView) dialog.findViewById(R.id.val_max);
        ImageView btn_close = (ImageView) dialog.findViewById(R.id.close);
        Button btn_ok = (Button) dialog.findViewById(R.id.ok);
        final TextView minTitle = (TextView) dialog.findViewById(R.id.title_min);
        final TextView maxTitle = (TextView) dialog.findViewById(R.id.title_max);

        TextView txt_custom = (TextView) dialog.findViewById(R.id.txt_custom);

        txt_custom.setTypeface(fontView);
        minTitle.setTypeface(fontView);
        maxTitle.setTypeface(fontView);
        btn_ok.setTypeface(fontView);
        seekMax.setTypeface(fontView);
        seekMin.setTypeface(fontView);

        // With the custom range off, the bars and their labels are dimmed and disabled, the same
        // state the checkbox listener sets when it turns the range off.
        if (!GameSettings.customRange) {
            seekBar_min.setAlpha(0.5f);
            seekBar_max.setAlpha(0.5f);
            seekMin.setAlpha(0.5f);
            seekMax.setAlpha(0.5f);
            minTitle.setAlpha(0.5f);
            maxTitle.setAlpha(0.5f);
            seekBar_min.setEnabled(false);
            seekBar_max.setEnabled(false);
            seekMin.setEnabled(false);
            seekMax.setEnabled(false);
        }

        if (GameSettings.nightMode) {
            constraintLayout.setBackgroundResource(R.drawable.night_home);
            btn_ok.setBackgroundResource(R.drawable.night_btn);
        } else {
            constraintLayout.setBackgroundResource(R.drawable.subtraction);
            btn_ok.setBackgroundResource(R.drawable.btn_bg5);
        }

        checkbox.setChecked(GameSettings.customRange);
        // Each bar step is 10 units, so progress is the stored value divided by 10: 55 gives
        // progress 5 while the label still shows 55. The listeners are attached later, so these
        // calls do not write GameSettings back.
        seekBar_max.setProgress(GameSettings.customMax / 10);
        seekBar_min.setProgress(GameSettings.customMin / 10);

        seekMax.setText(String.valueOf(GameSettings.customMax));
        seekMin.setText(String.valueOf(GameSettings.customMin));


        // One-element array so the anonymous listeners can change it; it holds the pending
        // checkbox state until OK.
        final boolean[] initialState = new boolean[]{GameSettings.customRange};

        checkbox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SoundPlayer.playSound(1, 1.0f);

                if (initialState[0]) {
                    initialState[0] = false;
                    seekBar_min.setAlpha(0.5f);
                    seekBar_max.setAlpha(0.5f);
                    seekMin.setAlpha(0.5f);
                    seekMax.setAlpha(0.5f);
                    minTitle.setAlpha(0.5f);
                    maxTitle.setAlpha(0.5f);
                    seekBar_min.setEnabled(false);
                    seekBar_max.setEnabled(false);
                    seekMin.setEnabled(false);
                    seekMax.setEnabled(false);
                } else {
                    initialState[0] = true;
                    seekBar_min.setAlpha(1.0f);
                    seekBar_max.setAlpha(1.0f);
                    seekMin.setAlpha(1.0f);
                    seekMax.setAlpha(1.0f);
                    minTitle.setAlpha(1.0f);
                    maxTitle.setAlpha(1.0f);
                    seekBar_min.setEnabled(true);
                    seekBar_max.setEnabled(true);
                    seekMin.setEnabled(true);
                    seekMax.setEnabled(true);
                }

                // The box is set from the flag after each click so the flag and the check mark
                // cannot drift apart.
                checkbox.setChecked(initialState[0]);
            }
        });


        seekBar_max.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Progress below 2 is raised to 2, a max of 20; setProgress fires
                // onProgressChanged, which stores 20 in customMax before the comparison below
                // reads it.
                if (progress <= 2) {
                    seekBar_max.setProgress(2);
                }

                int min = GameSettings.customMin;
                int max = GameSettings.customMax;
                // If min has reached or passed max, the min bar is snapped to progress 1, which is
                // value 10.
                if (min >= max) {
                    seekBar_min.setProgress(1);
                }
            }

            public void onProgressChanged(SeekBar seekBar, int progressNum, boolean touch) {
                // Value is progress times 10: progress 7 stores and shows 70.
                int progress = progressNum * 10;
                GameSettings.customMax = progress;
                seekMax.setText(String.valueOf(progress));
            }
        });

        seekBar_min.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // The min bar is held at progress 1 or more, a min of 10. If it still reaches the
                // max, it is set back to 1: min 60 against max 50 ends as min 10.
                if (progress <= 1) {
                    seekBar.setProgress(1);
                }
                int min = GameSettings.customMin;
                int max = GameSettings.customMax;
                if (min >= max) {
                    seekBar.setProgress(1);
                }
            }

            public void onProgressChanged(SeekBar seekBar, int progressNum, boolean touch) {
                int progress = progressNum * 10;
                GameSettings.customMin = progress;
                seekMin.setText(String.valueOf(progress));
            }
        });

        // Close applies nothing from the pending flag; the icon is refreshed from
        // GameSettings.customRange as it already stood.
        btn_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SubtractionGameActivity6.this.animateClicked(view);
                SoundPlayer.playSound(1, 1.0f);
                dialog.dismiss();

                if (GameSettings.customRange) {
                    settingIcon.setImageResource(R.drawable.setting_check);
                } else {
                    settingIcon.setImageResource(R.drawable.setting_u);
                }
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SubtractionGameActivity6.this.animateClicked(view);
                SoundPlayer.playSound(1, 1.0f);

                // OK starts a new session: the pending flag is applied, every counter goes to 0,
                // QuizState and the six lists are cleared or replaced, and loadNextQuestion draws
                // round 1 with the new settings.
                GameSettings.customRange = initialState[0];

                SubtractionGameActivity6.this.correctCount = 0;
                SubtractionGameActivity6.this.wrongCount = 0;
                SubtractionGameActivity6.this.answerCount = 0;
                SubtractionGameActivity6.this.answered = 0;
                // Evaluates to 0; loadNextQuestion then raises it to 1.
                SubtractionGameActivity6.this.roundCount = (SubtractionGameActivity6.this.roundCount - SubtractionGameActivity6.this.roundCount) + 0;
                SubtractionGameActivity6.this.questionNumberView.setText(String.valueOf(SubtractionGameActivity6.this.roundCount));
                SubtractionGameActivity6.this.rightCountView.setText(String.valueOf(SubtractionGameActivity6.this.correctCount));
                SubtractionGameActivity6.this.wrongCountView.setText(String.valueOf(SubtractionGameActivity6.this.wrongCount));

                dialog.dismiss();
                SubtractionGameActivity6.this.gameRecorder.reset();

                // Fresh lists so the new session's entries start at index 0, in step with
                // roundCount.
                SubtractionGameActivity6.this.firstOperands = new ArrayList<>();
                SubtractionGameActivity6.this.secondOperands = new ArrayList<>();
                SubtractionGameActivity6.this.questions = new ArrayList<>();
                SubtractionGameActivity6.this.results = new ArrayList<>();
                SubtractionGameActivity6.this.correctAnswers = new ArrayList<>();
                SubtractionGameActivity6.this.answerResults = new ArrayList<>();

                SubtractionGameActivity6.this.loadNextQuestion();

                if (GameSettings.customRange) {
                    settingIcon.setImageResource(R.drawable.setting_check);
                } else {
                    settingIcon.setImageResource(R.drawable.setting_u);
                }
            }
        });

        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    // Picks which of the four option slots holds the correct answer
    public static int pickRandomPosition() {
        // nextInt(4) gives 0 to 3, matching option1View to option4View in loadNextQuestion; the
        // choice is also kept in randomChoice and printed to standard output.
        randomChoice = new Random().nextInt(4);
        System.out.println("random--" + randomChoice);

        return randomChoice;
    }


    /**
     * Slides the drawer 2000 px to the right over one second, then hides it. The button is
     * disabled during the slide so a tap cannot start showDrawer halfway, and GONE is set at the
     * end because a TranslateAnimation moves only the drawing, not the view.
     */
    public void hideDrawer() {

        TranslateAnimation animate = new TranslateAnimation(0, 2000,
                0, 0);
        animate.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(animate);

        SoundPlayer.playSound(10, 1.0f);

        animate.setAnimationListener(new Animation.AnimationListener() {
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
     * Scans every stats row, reading column 0 as game type, 1 profile, 2 level, 3 right count, 5
     * date and 6 mode. If several rows match, the last one read wins; with no match it returns 0.
     * The cursor is closed before returning.
     */
    public final int loadRightCount(String date, int gameType, int level, int profile,
                                    int statsMode) {
        Cursor cursor = database.getAllGameStats();
        int rightCount = 0;

        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameType &&
                    cursor.getString(5).equals(date) &&
                    cursor.getInt(2) == level &&
                    cursor.getInt(1) == profile &&
                    cursor.getInt(1) == profile &&
                    cursor.getInt(6) == statsMode) {
                rightCount = cursor.getInt(3);
            }
        }

        cursor.close();
        return rightCount;
    }

    /**
     * Same scan and matching as loadRightCount, but returns column 4, the wrong count, or 0 when
     * nothing matches.
     */
    public final int loadWrongCount(String date, int gameType, int level, int profile,
                                    int statsMode) {
        Cursor cursor = database.getAllGameStats();
        int wrongCount = 0;

        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameType &&
                    cursor.getString(5).equals(date) &&
                    cursor.getInt(2) == level &&
                    cursor.getInt(1) == profile &&
                    cursor.getInt(1) == profile &&
                    cursor.getInt(6) == statsMode) {
                wrongCount = cursor.getInt(4);
            }
        }

        cursor.close();
        return wrongCount;
    }

    /**
     * Has to run before loadNextQuestion, which writes to every view bound here. totalView shows
     * the session length, for example "/10" for ten questions.
     */
    public final void bindViews() {
        rightCountView = (TextView) findViewById(R.id.right1);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        backLayout = (LinearLayout) findViewById(R.id.bg_back);
        settingLayout = (LinearLayout) findViewById(R.id.bg_setting);
        rightCountView.setTypeface(typeface);
        wrongCountView = (TextView) findViewById(R.id.wrong1);
        wrongCountView.setTypeface(typeface);
        questionNumberView = (TextView) findViewById(R.id.qno);
        questionNumberView.setTypeface(typeface);
        totalView = (TextView) findViewById(R.id.question);
        totalView.setTypeface(typeface);
        totalView.setText("/" + GameSettings.questionCount);
        firstNumberView = (TextView) findViewById(R.id.n1);
        firstNumberView.setTypeface(typeface);
        secondNumberView = (TextView) findViewById(R.id.n2);
        secondNumberView.setTypeface(typeface);
        answerView = (TextView) findViewById(R.id.ans);
        answerView.setTypeface(typeface);
        option1View = (TextView) findViewById(R.id.opt1);
        option1View.setOnClickListener(this);
        option1View.setTypeface(typeface);
        option2View = (TextView) findViewById(R.id.opt2);
        option2View.setOnClickListener(this);
        option2View.setTypeface(typeface);
        option3View = (TextView) findViewById(R.id.opt3);
        option3View.setOnClickListener(this);
        option3View.setTypeface(typeface);
        option4View = (TextView) findViewById(R.id.opt4);
        option4View.setOnClickListener(this);
        option4View.setTypeface(typeface);
        signView = (TextView) findViewById(R.id.sgn);
        signView.setTypeface(typeface);
        equalsView = (TextView) findViewById(R.id.eql);
        equalsView.setTypeface(typeface);
        backIcon = (ImageView) findViewById(R.id.bck);
        backIcon.setOnClickListener(this);
        settingIcon = (ImageView) findViewById(R.id.setting);
        settingIcon.setOnClickListener(this);
        mainLayout = (LinearLayout) findViewById(R.id.ls1);
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
    }

    public RelativeLayout adContainer;

    /**
     * Shows a banner in the top container when the config allows it; otherwise the container is
     * removed from layout with GONE.
     */
    public final void loadTopAd() {
        adContainer = (RelativeLayout) findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The drawer button toggles on the drawer's current visibility. The fragment put into the
     * container gets a close callback that runs hideDrawer; if the transaction throws, the
     * exception is dropped and the screen carries on without that fragment.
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
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new DrawFragment(new DrawFragment.DrawerCloseListener() {
                @Override
                public void onClose() {
                    hideDrawer();
                }
            })).commit();
        } catch (Exception ignored) {
        }

    }

    /**
     * Returns true at the first row matching status, date, level, profile and mode, closing the
     * cursor on both paths; saveDailyRecord uses it to choose between update and insert.
     */
    public final boolean hasRecord(String date, int status, int level, int profile,
                                   int mode) {
        Cursor cursor = database.getAllGameStats();

        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == status &&
                    cursor.getString(5).equals(date) &&
                    cursor.getInt(2) == level &&
                    cursor.getInt(1) == profile &&
                    cursor.getInt(6) == mode) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    /**
     * The drawer is made visible before the slide starts so it can be seen moving in from 2000 px
     * to 0; the button is again disabled while it moves.
     */
    public final void showDrawer() {

        TranslateAnimation objecttanim = new TranslateAnimation(2000, 0,
                0, 0);
        objecttanim.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(objecttanim);


        SoundPlayer.playSound(10, 1.0f);

        objecttanim.setAnimationListener(new Animation.AnimationListener() {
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
     * Merges this session into today's row for game type 0 and mode 1, with today's date as
     * yyyy-MM-dd. If the row exists, the stored counts are read back and the session counts added:
     * stored 12 right and 3 wrong plus a session of 8 and 2 writes 20 and 5. Otherwise a row is
     * inserted with the session counts. The profile comes from settingsPrefs, so onCreate must
     * have created it.
     */
    public final void saveDailyRecord() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = dateFormat.format(new Date());

        if (hasRecord(date, 0, GameSettings.level, settingsPrefs.getUserProfile(this), 1)) {
            database.updateGameStat(0, settingsPrefs.getUserProfile(this), GameSettings.level,
                    loadRightCount(date, 0, GameSettings.level, settingsPrefs.getUserProfile(this), 1) + correctCount,
                    loadWrongCount(date, 0, GameSettings.level, settingsPrefs.getUserProfile(this), 1) + wrongCount, date, 1);
        } else {
            database.insertGameStat(0, settingsPrefs.getUserProfile(this), GameSettings.level, correctCount, wrongCount, date, 1, 1);
        }
    }

    /**
     * Once answerCount has reached the session length, any tap, back and setting included, opens
     * the result screen after 500 ms instead of its usual action; resultOpened keeps that from
     * running twice.
     */
    public void onClick(View v) {
        animateClicked(v);
        if (answerCount == GameSettings.questionCount) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    openResultScreen();
                }
            }, 500);


            return;
        }
        int id = v.getId();

        if (id == R.id.bck) {
            SoundPlayer.playSound(1, 1.0f);
            // Navigation waits for the ad to close; then this activity finishes.
            AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
                @Override
                public void onAdClosed(int requestCode) {
                    pendingIntent = new Intent(SubtractionGameActivity6.this, SubtractionActivity.class);
                    SubtractionGameActivity6.this.finish();
                    startActivity(pendingIntent);
                }
            });
            return;
        }

        else if (id == R.id.opt1) {
            // A correct tap always ends the round: answerCount grows even if the round was already
            // scored wrong, but the score changes only on a first tap. Example: a wrong tap then
            // the right one adds 1 to wrongCount, 0 to correctCount and 1 to answerCount, and
            // records the wrong value with false.
            if (option1View.getText().toString().trim().equals(this.correctAnswer)) {
                answerCount++;
                if (this.answered == 0) {
                    this.answered++;
                    correctCount++;
                    correctAnswers.add(option1View.getText().toString().trim());
                    answerResults.add(true);
                }
                option1View.setBackgroundResource(R.drawable.green);
                SoundPlayer.playSound(2, 1.0f);
                // All options are disabled so no tap lands during the 500 ms before the next
                // round; loadNextQuestion enables them again.
                option1View.setEnabled(false);
                option2View.setEnabled(false);
                option3View.setEnabled(false);
                option4View.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (answerCount != GameSettings.questionCount) {
                            loadNextQuestion();
                            return;
                        }
                        rightCountView.setText(Integer.toString(correctCount));
                        wrongCountView.setText(Integer.toString(wrongCount));
                        openResultScreen();
                    }
                }, 500);
                return;
            }
            // A wrong tap leaves the options enabled so the player can keep trying; only the
            // round's first tap is recorded, with the tapped value in correctAnswers and false in
            // answerResults.
            if (this.answered == 0) {
                this.answered++;
                wrongCount++;
                correctAnswers.add(option1View.getText().toString().trim());
                answerResults.add(false);
            }
            option1View.setBackgroundResource(R.drawable.red);
            option1View.setTextColor(Color.BLACK);
            SoundPlayer.playSound(3, 1.0f);
        } else if (id == R.id.opt2) {
            if (option2View.getText().toString().trim().equals(this.correctAnswer)) {
                answerCount++;
                if (this.answered == 0) {
                    this.answered++;
                    correctCount++;
                    correctAnswers.add(option2View.getText().toString().trim());
                    answerResults.add(true);
                }
                option2View.setBackgroundResource(R.drawable.green);
                SoundPlayer.playSound(2, 1.0f);
                option1View.setEnabled(false);
                option2View.setEnabled(false);
                option3View.setEnabled(false);
                option4View.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (answerCount != GameSettings.questionCount) {
                            loadNextQuestion();
                            return;
                        }
                        rightCountView.setText(Integer.toString(correctCount));
                        wrongCountView.setText(Integer.toString(wrongCount));
                        openResultScreen();
                    }
                }, 500);
                return;
            }
            if (this.answered == 0) {
                this.answered++;
                wrongCount++;
                correctAnswers.add(option2View.getText().toString().trim());
                answerResults.add(false);
            }
            option2View.setBackgroundResource(R.drawable.red);
            option2View.setTextColor(Color.BLACK);
            SoundPlayer.playSound(3, 1.0f);
        } else if (id == R.id.opt3) {
            if (option3View.getText().toString().trim().equals(this.correctAnswer)) {
                answerCount++;
                if (this.answered == 0) {
                    this.answered++;
                    correctCount++;
                    correctAnswers.add(option3View.getText().toString().trim());
                    answerResults.add(true);
                }
                option1View.setEnabled(false);
                option2View.setEnabled(false);
                option3View.setEnabled(false);
                option4View.setEnabled(false);
                option3View.setBackgroundResource(R.drawable.green);
                SoundPlayer.playSound(2, 1.0f);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (answerCount != GameSettings.questionCount) {
                            loadNextQuestion();
                            return;
                        }
                        rightCountView.setText(Integer.toString(correctCount));
                        wrongCountView.setText(Integer.toString(wrongCount));
                        openResultScreen();

                    }
                }, 500);
                return;
            }
            if (this.answered == 0) {
                this.answered++;
                wrongCount++;
                correctAnswers.add(option3View.getText().toString().trim());
                answerResults.add(false);
            }
            option3View.setBackgroundResource(R.drawable.red);
            option3View.setTextColor(Color.BLACK);
            SoundPlayer.playSound(3, 1.0f);
        } else if (id == R.id.opt4) {
            if (option4View.getText().toString().trim().equals(this.correctAnswer)) {
                answerCount++;
                if (this.answered == 0) {
                    this.answered++;
                    correctCount++;
                    correctAnswers.add(option4View.getText().toString().trim());
                    answerResults.add(true);
                }
                option1View.setEnabled(false);
                option2View.setEnabled(false);
                option3View.setEnabled(false);
                option4View.setEnabled(false);
                option4View.setBackgroundResource(R.drawable.green);
                SoundPlayer.playSound(2, 1.0f);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (answerCount != GameSettings.questionCount) {
                            loadNextQuestion();
                            return;
                        }
                        rightCountView.setText(Integer.toString(correctCount));
                        wrongCountView.setText(Integer.toString(wrongCount));
                        openResultScreen();
                    }
                }, 500);
                return;
            }
            if (this.answered == 0) {
                this.answered++;
                wrongCount++;
                correctAnswers.add(option4View.getText().toString().trim());
                answerResults.add(false);
            }
            option4View.setBackgroundResource(R.drawable.red);
            option4View.setTextColor(Color.BLACK);
            SoundPlayer.playSound(3, 1.0f);
        } else if (id == R.id.setting) {
            // Options are disabled while a right answer moves on; OK in the dialog would then
            // draw a second question on top of the pending one.
            if (!option1View.isEnabled()) {
                return;
            }
            SoundPlayer.playSound(1, 1.0f);
            showSettingsDialog();
        }
    }

    /**
     * Order matters here: requestWindowFeature has to come before setContentView, the lists must
     * exist and bindViews must run before loadNextQuestion, and the level is read from prefs
     * before the first question so round 1 uses the saved level.
     */
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_subtraction_game1);

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.database = new StatsDatabase(this);
        // The shared QuizState is cleared so data from an earlier session is not carried into this
        // one.
        this.gameRecorder = QuizState.getInstance();
        this.gameRecorder.reset();
        this.firstOperands = new ArrayList<>();
        this.secondOperands = new ArrayList<>();
        this.questions = new ArrayList<>();
        this.results = new ArrayList<>();
        this.correctAnswers = new ArrayList<>();
        this.answerResults = new ArrayList<>();

        bindViews();

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


        // Created once per instance; saveDailyRecord reads the user profile through it.
        if (settingsPrefs == null) {
            settingsPrefs = new PrefsStore("pref_name_save_setting_subtraction", "pref_key_save_setting_subtraction");
        }
        GameSettings.level = settingsPrefs.getSettingSubtraction(this);

        loadNextQuestion();

        // GameSettings fields are static, so a custom range set earlier in the process is still in
        // effect and the icon shows it.
        if (GameSettings.customRange) {
            settingIcon.setImageResource(R.drawable.setting_check);
        } else {
            settingIcon.setImageResource(R.drawable.setting_u);
        }
        loadTopAd();
        setupDrawer();

    }

    @Override
    public void onResume() {
        // Immersive mode is applied again on every resume so the system bars are hidden after the
        // activity returns to the front.
        super.onResume();
        AppUtils.setImmersiveMode(this);
    }

    // Shows an ad, then saves the day's stats and opens the result screen
    public void openResultScreen() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int requestCode) {
                if (resultOpened) return;
                resultOpened = true;
                // The counts are captured as strings, and saveDailyRecord runs before the screen
                // changes so the day's totals include this session.
                final String correctCountStr = Integer.toString(SubtractionGameActivity6.this.correctCount);
                final String wrongCountStr = Integer.toString(SubtractionGameActivity6.this.wrongCount);
                SubtractionGameActivity6.this.saveDailyRecord();
                // Lists go to setters whose names do not match them: firstOperands to setChoices,
                // secondOperands to setLabels, operator to setMessage, questions to setOptions,
                // results to setQuestions, correctAnswers to setHints, answerResults to setFlags.
                // Changing the pairing changes what QuizState holds.
                SubtractionGameActivity6.this.gameRecorder.setChoices(SubtractionGameActivity6.this.firstOperands);
                SubtractionGameActivity6.this.gameRecorder.setLabels(SubtractionGameActivity6.this.secondOperands);
                SubtractionGameActivity6.this.gameRecorder.setMessage(SubtractionGameActivity6.this.operator);
                SubtractionGameActivity6.this.gameRecorder.setOptions(SubtractionGameActivity6.this.questions);
                SubtractionGameActivity6.this.gameRecorder.setQuestions(SubtractionGameActivity6.this.results);
                SubtractionGameActivity6.this.gameRecorder.setHints(SubtractionGameActivity6.this.correctAnswers);
                SubtractionGameActivity6.this.gameRecorder.setFlags(SubtractionGameActivity6.this.answerResults);

                SubtractionGameActivity6.this.pendingIntent = new Intent(SubtractionGameActivity6.this, ResultActivity2.class);
                // The result screen gets the counts as strings under "right" and "wrong", and the
                // tag "SUBTRACTION_GAME_1" under KEY_ACTIVITY.
                Bundle i = new Bundle();
                i.putString("right", correctCountStr);
                i.putString("wrong", wrongCountStr);
                i.putString("KEY_ACTIVITY", "SUBTRACTION_GAME_1");
                SubtractionGameActivity6.this.pendingIntent.putExtras(i);
                // finish comes before startActivity, so this activity is not kept in the back
                // stack behind the result screen.
                SubtractionGameActivity6.this.finish();
                startActivity(SubtractionGameActivity6.this.pendingIntent);
            }
        });
    }


    /**
     * Plays the pop_in_low animation on the tapped view; it changes only how the view is drawn and
     * does not hold up the click handling.
     */
    public void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * super.onBackPressed is not called, so back does nothing on its own; leaving depends on the
     * ad listener's onAdClosed.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int requestCode) {
                // Going back opens SubtractionActivity only after the ad closes. This activity
                // finishes first.
                pendingIntent = new Intent(SubtractionGameActivity6.this, SubtractionActivity.class);
                SubtractionGameActivity6.this.finish();
                startActivity(pendingIntent);
            }
        });
    }
}
