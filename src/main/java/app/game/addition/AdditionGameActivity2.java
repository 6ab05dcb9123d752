/*
 * Runs a true-or-false addition quiz: each round shows two addends and a proposed sum, and the
 * player taps opt1 if the sum is right or opt2 if it is not. nextQuestion draws the numbers from
 * GameSettings and appends the round to the record lists. onClick scores only the first tap of
 * each question and, 500 ms after a right tap, moves on until answeredQuestions reaches
 * GameSettings.questionCount. showResult then waits for a full-screen ad to close, adds the counts
 * to today's row in StatsDatabase, passes the lists to the shared QuizState and opens
 * ResultActivity2. A settings dialog can switch to a custom number range, which restarts the quiz
 * from zero, and a side drawer slides in and out over the screen.
 */
package app.game.addition;

import mathgame.res.R;

import app.result.LanguageSettingActivity;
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
 * Acts as click listener for its own option, back and settings views; its game state is kept in
 * public fields that the anonymous listeners below read and change.
 */
public class AdditionGameActivity2 extends AppCompatActivity implements View.OnClickListener {
    /**
     * One entry per question, added on the first tap only: true if that tap was right, false if
     * wrong. A later right tap after a wrong one adds nothing, so its size matches the number of
     * questions finished.
     */
    public ArrayList<Boolean> AL;
    /**
     * This counts questions finished with a correct tap and is compared against
     * GameSettings.questionCount.
     */
    public int answeredQuestions;
    /**
     * Per-question records appended by nextQuestion: ar2 holds n1, ar3 holds n2, ar4 the text "n1
     * + n2", ar1 the true sum and ar5 the value that was shown. They are handed to QuizState in
     * showResult and replaced with fresh lists when the settings dialog is confirmed.
     */
    public ArrayList<String> ar1, ar2, ar3, ar4, ar5;
    public Intent becomeLearnActivity;
    // score marks whether the current question has already been answered
    public int correctAnswer, n1, n2, qcount, rightCount, score, wrongCount;
    public Animation flipAnimation;

    public LinearLayout backLayout;
    public LinearLayout bgSetting;
    /**
     * Set to "+" by every nextQuestion call and passed to QuizState as the message in showResult.
     */
    public String operator;
    public LinearLayout opt1;
    public LinearLayout opt2;
    public TextView opt1Label;
    public TextView opt2Label;
    public TextView points1;
    public TextView points2;
    public TextView qno;
    public TextView question;
    public TextView num1;
    public TextView num2;
    public TextView eql;
    public LinearLayout gameLayout;

    public TextView rslt;
    public RelativeLayout adLayout;
    public ImageView sett;
    public ImageView backButton;
    public TextView sgn;

    /**
     * The true sum n1 + n2; onClick compares correctAnswer with it to decide which option is
     * right.
     */
    public int tot;

    /**
     * dataManager is the shared QuizState instance. It is reset on create and on a settings
     * restart, and it receives the record lists in showResult.
     */
    public QuizState dataManager;
    public StatsDatabase recordStore;
    public PrefsStore settingsPrefs;

    /**
     * Used by hideDrawer: keeps drawerBtn disabled while the slide-out runs, then sets the drawer
     * to GONE. GONE is the state the drawer button's click handler tests when it chooses between
     * showing and hiding.
     */
    class DrawerHideListener implements Animation.AnimationListener {
        DrawerHideListener() {
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
            AdditionGameActivity2.this.findViewById(R.id.drawerBtn).setEnabled(false);
        }

        public void onAnimationEnd(Animation animation) {
            AdditionGameActivity2.this.findViewById(R.id.drawer).setVisibility(View.GONE);
            AdditionGameActivity2.this.findViewById(R.id.drawerBtn).setEnabled(true);
        }
    }

    /**
     * Starts a new round. It flips the game panel, restyles it and draws two addends. It then
     * picks whether the real sum or a wrong one is shown and appends the round to the record
     * lists. It needs the views bound and all five lists and AL created, as onCreate and the
     * settings OK handler ensure.
     */
    public void nextQuestion() {
        this.gameLayout.startAnimation(this.flipAnimation);
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        // Picks one colour from the androidcolors array. Only the day theme uses it; night mode
        // keeps a fixed dark grey.
        int color = androidColors[new Random().nextInt(androidColors.length)];
        if (GameSettings.nightMode) {
            this.gameLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            this.backLayout.setBackgroundResource(R.drawable.night_back_bg);
            this.bgSetting.setBackgroundResource(R.drawable.night_game_level);
            this.opt1.setBackgroundResource(R.drawable.night_option);
            this.opt2.setBackgroundResource(R.drawable.night_option);
            this.points1.setTextColor(getResources().getColor(R.color.white));
            this.points1.setBackgroundResource(R.drawable.night_point_green);
            this.points2.setTextColor(getResources().getColor(R.color.white));
            this.points2.setBackgroundResource(R.drawable.night_points_red);
        } else {
            this.gameLayout.setBackgroundColor(color);
            this.backLayout.setBackgroundResource(R.drawable.layout_bg_add);
            this.bgSetting.setBackgroundResource(R.drawable.bg_timer);
            this.opt1.setBackgroundResource(R.drawable.blue);
            this.opt2.setBackgroundResource(R.drawable.blue);
            this.points1.setTextColor(getResources().getColor(R.color.white));
            this.points1.setBackgroundResource(R.drawable.green1);
            this.points2.setTextColor(getResources().getColor(R.color.white));
            this.points2.setBackgroundResource(R.drawable.red1);
        }
        // Clearing score lets the first tap on the new question be counted. Re-enabling both
        // options undoes the lock that a right tap sets.
        this.score = 0;
        this.qcount++;
        this.opt1Label.setTextColor(Color.WHITE);
        this.opt2Label.setTextColor(Color.WHITE);
        this.opt1.setEnabled(true);
        this.opt2.setEnabled(true);
        Random rand = new Random();
        // Built-in ranges, since nextInt(n) returns 0 to n-1: difficulty 0 gives each addend 1 to
        // 10, 1 gives 1 to 30 and 2 gives 50 to 999. Any other difficulty leaves n1 and n2 at
        // their previous values.
        if (!GameSettings.customRange) {
            if (GameSettings.difficulty == 0) {
                this.n1 = rand.nextInt(10) + 1;
                this.n2 = rand.nextInt(10) + 1;
            } else if (GameSettings.difficulty == 1) {
                this.n1 = rand.nextInt(30) + 1;
                this.n2 = rand.nextInt(30) + 1;
            } else if (GameSettings.difficulty == 2) {
                this.n1 = rand.nextInt(950) + 50;
                this.n2 = rand.nextInt(950) + 50;
            }
        } else {
            // Each addend lies from customMin up to customMax - 1. For example, min 20 and max 50
            // give nextInt(30) + 20, so 20 to 49. customMax must be above customMin, because
            // nextInt needs a positive bound.
            this.n1 = rand.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin;
            this.n2 = rand.nextInt(GameSettings.customMax - GameSettings.customMin) + GameSettings.customMin;
            new StringBuilder().append("min: ").append(GameSettings.customMin).append(" max: ").append(GameSettings.customMax);
        }
        this.tot = this.n1 + this.n2;
        // the shown answer is either the real sum or a slightly larger one
        int q3 = (rand.nextInt(5) + 2) + this.tot;
        // Worked case: n1 3 and n2 4 make tot 7 and q3 9 to 13, so the wrong offer is always 2 to
        // 6 above the sum and never equals it. Shuffling two items puts either first with even
        // odds, and that first value is the one shown.
        ArrayList<Integer> al = new ArrayList();
        al.add(this.tot);
        al.add(Integer.valueOf(q3));
        Collections.shuffle(al);
        this.correctAnswer = al.get(0).intValue();
        this.num1.setText(Integer.toString(this.n1));
        this.num2.setText(Integer.toString(this.n2));
        this.rslt.setText(Integer.toString(this.correctAnswer));
        // Each list grows by one entry per drawn question, so an index points to the same question
        // in ar1 to ar5.
        ArrayList arrayList = this.ar2;
        StringBuilder stringBuilder = new StringBuilder();
        arrayList.add(stringBuilder.append(this.n1).append("").toString());
        arrayList = this.ar3;
        stringBuilder = new StringBuilder();
        arrayList.add(stringBuilder.append(this.n2).append("").toString());
        this.operator = "+";
        this.ar4.add(this.n1 + " + " + this.n2);
        this.ar1.add("" + this.tot);
        this.ar5.add("" + this.correctAnswer);
        // Hides the navigation bar again for every question.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Refreshes the counters so the new question number shows at once.
        this.points1.setText(Integer.toString(this.rightCount));
        this.points2.setText(Integer.toString(this.wrongCount));
        this.qno.setText(Integer.toString(this.qcount));
    }

    /**
     * Shows a square dialog where the player turns the custom range on or off and picks its
     * bounds. The checkbox state is held locally until OK. The bars, however, write
     * GameSettings.customMin and customMax as they move, so closing with the X keeps new bounds
     * but drops a changed checkbox.
     */
    public final void showSettingsDialog() {
        Typeface f = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int w = displaymetrics.widthPixels;
        int nw = w - (w / 9);
        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // FLAG_NOT_FOCUSABLE is set before show() and cleared after it, so showing the dialog
        // does not bring the system bars back. Clearing it lets the dialog take input again.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        dialog.setContentView(R.layout.dialog_customize1);
        // Example: on a 1080-pixel-wide screen w / 9 is 120, so the dialog content is 960 by 960
        // pixels, centred.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.width = nw;
        lp.height = nw;
        lp.gravity = Gravity.CENTER;
        ConstraintLayout parent = (ConstraintLayout) dialog.findViewById(R.id.parent);
        parent.setLayoutParams(lp);
        final CheckBox ch_custom = (CheckBox) dialog.findViewById(R.id.ch_custom);
        final SeekBar seek_min = (SeekBar) dialog.findViewById(R.id.seek_min);
        final SeekBar seek_max = (SeekBar) dialog.findViewById(R.id.seek_max);
        final TextView val_min = (TextView) dialog.findViewById(R.id.val_min);
        final TextView val_max = (TextView) dialog.findViewById(R.id.val_max);
        final ImageView close = (ImageView) dialog.findViewById(R.id.close);
        Button ok = (Button) dialog.findViewById(R.id.ok);
        final TextView title_min = (TextView) dialog.findViewById(R.id.title_min);
        final TextView title_max = (TextView) dialog.findViewById(R.id.title_max);
        TextView custom = (TextView) dialog.findViewById(R.id.txt_custom);
        custom.setTypeface(f);
        title_min.setTypeface(f);
        title_max.setTypeface(f);
        ok.setTypeface(f);
        val_max.setTypeface(f);
        val_min.setTypeface(f);
        // With the custom range off, the range controls start at half opacity and disabled, the
        // same look the checkbox handler gives them when it turns the range off.
        if (!GameSettings.customRange) {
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
            ok.setBackgroundResource(R.drawable.night_btn);
        } else {
            parent.setBackgroundResource(R.drawable.subtraction);
            ok.setBackgroundResource(R.drawable.btn_bg5);
        }
        // A one-element array lets the anonymous listeners change this flag, because captured
        // locals must be effectively final. GameSettings.customRange is set from it only in the OK
        // handler.
        final boolean[] customState = new boolean[]{GameSettings.customRange};
        ch_custom.setChecked(customState[0]);
        // The bars work in steps of ten: a customMax of 50 shows as progress 5. The listeners are
        // attached after these calls, so setting the progress here writes nothing back to
        // GameSettings.
        seek_max.setProgress(GameSettings.customMax / 10);
        seek_min.setProgress(GameSettings.customMin / 10);
        val_max.setText(String.valueOf(GameSettings.customMax));
        val_min.setText(String.valueOf(GameSettings.customMin));
        // Flips the local flag and dims or restores the range controls to match. setChecked then
        // makes the box show the flag.
        ch_custom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoundPlayer.playSound(1, 1.0f);
                if (customState[0]) {
                    customState[0] = false;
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
                    customState[0] = true;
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
                ch_custom.setChecked(customState[0]);
            }
        });
        seek_max.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // On release, max is kept at progress 2 (value 20) or more. If min is then not below
            // max, the min bar is set to progress 1.
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() <= 2) {
                    seek_max.setProgress(2);
                }
                if (GameSettings.customMin >= GameSettings.customMax) {
                    seek_min.setProgress(1);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Every change, by the user or by setProgress in the clamp above, writes progress * 10
            // to GameSettings.customMax; progress 7 becomes 70.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                GameSettings.customMax = progress * 10;
                val_max.setText(String.valueOf(GameSettings.customMax));
            }
        });
        seek_min.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // On release, the minimum is kept at progress 1 (value 10) or more, and it drops back
            // to 1 if it is not below the current maximum. Example: with max 40, dragging min to
            // 50 ends with min 10, because setProgress passes through onProgressChanged.
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() <= 1) {
                    seekBar.setProgress(1);
                }
                if (GameSettings.customMin >= GameSettings.customMax) {
                    seekBar.setProgress(1);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                GameSettings.customMin = progress * 10;
                val_min.setText(String.valueOf(GameSettings.customMin));
            }
        });
        // The X closes without touching GameSettings.customRange or the running quiz. The icon is
        // refreshed from that unchanged flag.
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                animateClicked(v);
                SoundPlayer.playSound(1, 1.0f);
                dialog.dismiss();
                if (GameSettings.customRange) {
                    sett.setImageResource(R.drawable.setting_check);
                } else {
                    sett.setImageResource(R.drawable.setting_u);
                }
            }
        });
        // OK commits the checkbox and restarts the quiz. Counters, score and question number go to
        // zero, QuizState is reset and every record list is replaced. nextQuestion then draws
        // question 1 from the chosen range.
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                animateClicked(v);
                SoundPlayer.playSound(1, 1.0f);
                GameSettings.customRange = customState[0];
                rightCount = 0;
                wrongCount = 0;
                answeredQuestions = 0;
                AdditionGameActivity2.this.score = 0;
                AdditionGameActivity2.this.qcount = 0;
                qno.setText(String.valueOf(0));
                points1.setText(String.valueOf(rightCount));
                points2.setText(String.valueOf(wrongCount));
                dialog.dismiss();
                dataManager.reset();
                AdditionGameActivity2.this.ar2 = new ArrayList();
                AdditionGameActivity2.this.ar3 = new ArrayList();
                AdditionGameActivity2.this.ar4 = new ArrayList();
                AdditionGameActivity2.this.ar1 = new ArrayList();
                AdditionGameActivity2.this.ar5 = new ArrayList();
                AdditionGameActivity2.this.AL = new ArrayList();
                nextQuestion();
                if (GameSettings.customRange) {
                    sett.setImageResource(R.drawable.setting_check);
                } else {
                    sett.setImageResource(R.drawable.setting_u);
                }
            }
        });
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Slides the drawer 2000 pixels to the right over one second. When the slide ends,
     * DrawerHideListener hides the drawer and re-enables drawerBtn.
     */
    public void hideDrawer() {
        Animation decelerate = new TranslateAnimation(0.0f, 2000.0f, 0.0f, 0.0f);
        decelerate.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(decelerate);
        SoundPlayer.playSound(10, 1.0f);
        decelerate.setAnimationListener(new DrawerHideListener());
    }

    /**
     * Scans every stats row and returns the right count (column 3) of the last row whose category
     * (0), profile (1), level (2), date (5) and mode (6) all match. It returns 0 when no row
     * matches. saveResult uses it to add this game's score to the day's total.
     */
    public final int loadRightCount(String crDate, int catType, int level, int profileId, int gameMode) {
        int right = 0;
        Cursor c = this.recordStore.getAllGameStats();
        while (c.moveToNext()) {
            if (c.getInt(0) == catType && c.getString(5).equals(crDate) && c.getInt(2) == level && c.getInt(1) == profileId && c.getInt(1) == profileId && c.getInt(6) == gameMode) {
                right = c.getInt(3);
            }
        }
        c.close();
        return right;
    }

    /**
     * Finds the game views and sets the rounded font on numbers and counters and the language font
     * on the two option labels. It registers this activity as click listener for both options,
     * back and settings. It must run before nextQuestion, which writes to these views.
     */
    public final void bindViews() {
        Typeface t = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        Typeface optionFont = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        this.backLayout = (LinearLayout) findViewById(R.id.bg_back);
        this.bgSetting = (LinearLayout) findViewById(R.id.bg_setting);
        this.points1 = (TextView) findViewById(R.id.right1);
        this.points1.setTypeface(t);
        this.points2 = (TextView) findViewById(R.id.wrong1);
        this.points2.setTypeface(t);
        this.qno = (TextView) findViewById(R.id.qno);
        this.qno.setTypeface(t);
        this.sgn = (TextView) findViewById(R.id.sgn);
        this.sgn.setTypeface(t);
        this.eql = (TextView) findViewById(R.id.eql);
        this.eql.setTypeface(t);
        this.question = (TextView) findViewById(R.id.question);
        this.question.setTypeface(t);
        // The question total is written once here, beside qno, which nextQuestion and onClick keep
        // updating.
        this.question.setText("/" + GameSettings.questionCount);
        this.num1 = (TextView) findViewById(R.id.n1);
        this.num1.setTypeface(t);
        this.num2 = (TextView) findViewById(R.id.n2);
        this.num2.setTypeface(t);
        this.rslt = (TextView) findViewById(R.id.ans);
        this.rslt.setTypeface(t);
        this.rslt.setPaintFlags(this.rslt.getPaintFlags() | 8);
        this.opt2Label = (TextView) findViewById(R.id.opt21);
        this.opt2Label.setTypeface(optionFont);
        this.opt1Label = (TextView) findViewById(R.id.opt11);
        this.opt1Label.setTypeface(optionFont);
        this.opt1 = (LinearLayout) findViewById(R.id.opt1);
        this.opt1.setOnClickListener(this);
        this.opt2 = (LinearLayout) findViewById(R.id.opt2);
        this.opt2.setOnClickListener(this);
        this.backButton = (ImageView) findViewById(R.id.bck);
        this.backButton.setOnClickListener(this);
        this.sett = (ImageView) findViewById(R.id.setting);
        this.sett.setOnClickListener(this);
        this.gameLayout = (LinearLayout) findViewById(R.id.l5);
        this.flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
    }

    /**
     * Uses the same row match as loadRightCount but returns the wrong count from column 4, again
     * from the last matching row, or 0 when none matches.
     */
    public final int loadWrongCount(String crDate, int catType, int level, int profileId, int gameMode) {
        int wrong = 0;
        Cursor c = this.recordStore.getAllGameStats();
        while (c.moveToNext()) {
            if (c.getInt(0) == catType && c.getString(5).equals(crDate) && c.getInt(2) == level && c.getInt(1) == profileId && c.getInt(1) == profileId && c.getInt(6) == gameMode) {
                wrong = c.getInt(4);
            }
        }
        c.close();
        return wrong;
    }

    /**
     * Returns true at the first row matching category, date, level, profile and mode. The cursor
     * is closed before returning on both paths.
     */
    public final boolean hasRecord(String crDate, int catType, int level, int profileId, int gameMode) {
        Cursor c = this.recordStore.getAllGameStats();
        while (c.moveToNext()) {
            if (c.getInt(0) == catType && c.getString(5).equals(crDate) && c.getInt(2) == level && c.getInt(1) == profileId && c.getInt(6) == gameMode) {
                c.close();
                return true;
            }
        }
        c.close();
        return false;
    }

    /**
     * Makes the drawer visible first so its slide in from 2000 pixels to the right can be seen.
     * drawerBtn is disabled while the slide runs, so a tap cannot start a hide partway through.
     */
    public final void showDrawer() {
        Animation accelerate = new TranslateAnimation(2000.0f, 0.0f, 0.0f, 0.0f);
        accelerate.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(accelerate);
        SoundPlayer.playSound(10, 1.0f);
        accelerate.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                AdditionGameActivity2.this.findViewById(R.id.drawerBtn).setEnabled(false);
            }

            public void onAnimationEnd(Animation animation) {
                AdditionGameActivity2.this.findViewById(R.id.drawerBtn).setEnabled(true);
            }
        });
    }

    public final void setupDrawerAndFragment() {
        findViewById(R.id.drawerBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 0 is View.VISIBLE, so a tap hides a shown drawer and shows a GONE one.
                if (AdditionGameActivity2.this.findViewById(R.id.drawer).getVisibility() == 0) {
                    AdditionGameActivity2.this.hideDrawer();
                } else {
                    AdditionGameActivity2.this.showDrawer();
                }
            }
        });
        try {
            // The fragment gets a close callback that slides the drawer out the same way drawerBtn
            // does. Any exception from the transaction is swallowed, which leaves the container
            // empty.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new DrawFragment(new DrawFragment.DrawerCloseListener() {
                public void onClose() {
                    AdditionGameActivity2.this.hideDrawer();
                }
            })).commit();
        } catch (Exception e) {
        }
    }

    /**
     * Stores this game under today's date as yyyy-MM-dd, with category 3, mode 0 and the current
     * difficulty and profile. If a row exists, the counts are added: 4 right and 1 wrong saved
     * earlier plus 8 and 2 now are written as 12 and 3. Otherwise a new row gets this game's
     * counts.
     */
    public final void saveResult() {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (hasRecord(date, 3, GameSettings.difficulty, this.settingsPrefs.getUserProfile(this), 0)) {
            this.recordStore.updateGameStat(3, this.settingsPrefs.getUserProfile(this), GameSettings.difficulty, loadRightCount(date, 3, GameSettings.difficulty, this.settingsPrefs.getUserProfile(this), 0) + this.rightCount, loadWrongCount(date, 3, GameSettings.difficulty, this.settingsPrefs.getUserProfile(this), 0) + this.wrongCount, date, 0);
        } else {
            this.recordStore.insertGameStat(3, this.settingsPrefs.getUserProfile(this), GameSettings.difficulty, this.rightCount, this.wrongCount, date, 0, 4);
        }
    }

    /**
     * Shows the banner in adViewTop when the config allows it; otherwise it removes that space.
     * onResume repeats the check.
     */
    public final void setupAd() {
        this.adLayout = (RelativeLayout) findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, this.adLayout);
        } else {
            this.adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles taps on both options, back and settings. A tap is scored only while score is 0, so
     * each question adds at most one to rightCount or wrongCount and at most one entry to AL. A
     * wrong tap leaves both options enabled. Only a right tap advances answeredQuestions and,
     * after 500 ms, the quiz.
     */
    public void onClick(View v) {
        animateClicked(v);
        // Once answeredQuestions reaches GameSettings.questionCount, a click on any view goes to the main menu
        // instead of being handled.
        if (this.answeredQuestions != GameSettings.questionCount) {
            int id = v.getId();
            if (id == R.id.bck) {
                SoundPlayer.playSound(1, 1.0f);
                // The back icon waits for the full-screen ad to close before opening the menu.
                AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
                    public void onAdClosed(int placementId) {
                        AdditionGameActivity2.this.becomeLearnActivity = new Intent(AdditionGameActivity2.this, MenuActivity.class);
                        AdditionGameActivity2.this.startActivity(AdditionGameActivity2.this.becomeLearnActivity);
                    }
                });
                return;
            }
            // opt1 means the shown answer is the sum, opt2 that it is not
            if (id == R.id.opt1) {
                // Example: 7 shown for 3 + 4 makes opt1 right. If the player first tapped opt2,
                // wrongCount already took the question, so this tap only advances
                // answeredQuestions.
                if (this.correctAnswer == this.tot) {
                    this.answeredQuestions++;
                    this.opt1.setBackgroundResource(R.drawable.green);
                    SoundPlayer.playSound(2, 1.0f);
                    if (this.score == 0) {
                        this.score++;
                        this.rightCount++;
                        this.AL.add(Boolean.valueOf(true));
                    }
                    this.opt1.setEnabled(false);
                    this.opt2.setEnabled(false);
                    this.points1.setText(Integer.toString(this.rightCount));
                    this.points2.setText(Integer.toString(this.wrongCount));
                    this.qno.setText(Integer.toString(this.qcount));
                    // Both options stay disabled during the 500 ms delay, which also blocks the
                    // settings button. The runnable then ends the quiz or draws the next question.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            if (AdditionGameActivity2.this.answeredQuestions == GameSettings.questionCount) {
                                AdditionGameActivity2.this.showResult();
                            } else {
                                AdditionGameActivity2.this.nextQuestion();
                            }
                        }
                    }, 500);
                    return;
                }
                // A wrong tap on opt1 is counted only if it is the first tap. The options stay
                // enabled, so the player can still pick the other one.
                if (this.score == 0) {
                    this.score++;
                    this.wrongCount++;
                    this.AL.add(Boolean.valueOf(false));
                }
                this.points1.setText(Integer.toString(this.rightCount));
                this.points2.setText(Integer.toString(this.wrongCount));
                this.qno.setText(Integer.toString(this.qcount));
                this.opt1.setBackgroundResource(R.drawable.red);
                // nextQuestion resets both labels to white.
                this.opt1Label.setTextColor(Color.BLACK);
                SoundPlayer.playSound(3, 1.0f);
                return;
            }
            if (id == R.id.opt2) {
                // opt2 is right when the shown value is the larger wrong sum, for example 10 for 3
                // + 4.
                if (this.correctAnswer != this.tot) {
                    this.opt2.setBackgroundResource(R.drawable.green);
                    SoundPlayer.playSound(2, 1.0f);
                    if (this.score == 0) {
                        this.score++;
                        this.rightCount++;
                        this.AL.add(Boolean.valueOf(true));
                    }
                    this.answeredQuestions++;
                    if (this.score == 0) {
                        this.score++;
                        this.rightCount++;
                    }
                    this.opt1.setEnabled(false);
                    this.opt2.setEnabled(false);
                    this.points1.setText(Integer.toString(this.rightCount));
                    this.points2.setText(Integer.toString(this.wrongCount));
                    this.qno.setText(Integer.toString(this.qcount));
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            if (AdditionGameActivity2.this.answeredQuestions == GameSettings.questionCount) {
                                AdditionGameActivity2.this.showResult();
                            } else {
                                AdditionGameActivity2.this.nextQuestion();
                            }
                        }
                    }, 500);
                    return;
                }
                if (this.score == 0) {
                    this.score++;
                    this.wrongCount++;
                    this.AL.add(Boolean.valueOf(false));
                }
                this.opt2.setBackgroundResource(R.drawable.red);
                this.opt2Label.setTextColor(Color.BLACK);
                SoundPlayer.playSound(3, 1.0f);
                this.points1.setText(Integer.toString(this.rightCount));
                this.points2.setText(Integer.toString(this.wrongCount));
                this.qno.setText(Integer.toString(this.qcount));
                return;
            }
            if (id == R.id.setting) {
                // Options are disabled while a right answer moves on; OK in the dialog would then
                // draw a second question on top of the pending one.
                if (!this.opt1.isEnabled()) {
                    return;
                }
                SoundPlayer.playSound(1, 1.0f);
                showSettingsDialog();
                return;
            }
            return;
        }
        // Reached only after the last question is answered, for example by a tap on back or
        // settings in the 500 ms before showResult runs. It opens the menu directly, without the
        // ad that the back icon shows.
        this.becomeLearnActivity = new Intent(this, MenuActivity.class);
        startActivity(this.becomeLearnActivity);
    }

    /**
     * Sets up a full-screen portrait game. It resets QuizState and creates the record lists before
     * bindViews and nextQuestion, which write to the views and append to those lists. The stored
     * difficulty is read into GameSettings before the first question, so its range applies.
     */
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addition_game5);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.recordStore = new StatsDatabase(this);
        this.dataManager = QuizState.getInstance();
        this.dataManager.reset();
        this.ar2 = new ArrayList();
        this.ar3 = new ArrayList();
        this.ar4 = new ArrayList();
        this.ar1 = new ArrayList();
        this.ar5 = new ArrayList();
        this.AL = new ArrayList();
        bindViews();
        // saveResult reads the profile through settingsPrefs, so it must exist before any result
        // is stored.
        if (this.settingsPrefs == null) {
            this.settingsPrefs = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        }
        GameSettings.difficulty = this.settingsPrefs.getSetting(this);
        nextQuestion();
        // The settings icon shows a check mark while a custom range is in use; the dialog's close
        // and OK handlers refresh it the same way.
        if (GameSettings.customRange) {
            this.sett.setImageResource(R.drawable.setting_check);
        } else {
            this.sett.setImageResource(R.drawable.setting_u);
        }
        setupAd();
        setupDrawerAndFragment();
    }

    /**
     * Re-applies immersive mode each time the screen returns, and removes the banner space if the
     * config now disables banners.
     */
    public void onResume() {
        super.onResume();
        if (!ConfigManager.isBannerEnabled(this)) {
            this.adLayout.setVisibility(View.GONE);
        }
        AppUtils.setImmersiveMode(this);
    }

    /**
     * Waits for the full-screen ad to close, then saves the stats, copies the record lists and the
     * operator into QuizState and marks it finished. It then opens ResultActivity2 with the right
     * and wrong counts as strings and calls finish, so this quiz is removed from the back stack.
     */
    public void showResult() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            public void onAdClosed(int placementId) {
                String sposts = Integer.toString(AdditionGameActivity2.this.rightCount);
                String sworng = Integer.toString(AdditionGameActivity2.this.wrongCount);
                AdditionGameActivity2.this.saveResult();
                AdditionGameActivity2.this.dataManager.setChoices(AdditionGameActivity2.this.ar2);
                AdditionGameActivity2.this.dataManager.setLabels(AdditionGameActivity2.this.ar3);
                AdditionGameActivity2.this.dataManager.setMessage(AdditionGameActivity2.this.operator);
                AdditionGameActivity2.this.dataManager.setOptions(AdditionGameActivity2.this.ar4);
                AdditionGameActivity2.this.dataManager.setQuestions(AdditionGameActivity2.this.ar1);
                AdditionGameActivity2.this.dataManager.setHints(AdditionGameActivity2.this.ar5);
                AdditionGameActivity2.this.dataManager.setFlags(AdditionGameActivity2.this.AL);
                AdditionGameActivity2.this.dataManager.setFinished(true);
                AdditionGameActivity2.this.becomeLearnActivity = new Intent(AdditionGameActivity2.this, ResultActivity2.class);
                Bundle extras = new Bundle();
                extras.putString("right", sposts);
                extras.putString("wrong", sworng);
                extras.putString("KEY_ACTIVITY", "ADDITION_GAME_5");
                AdditionGameActivity2.this.becomeLearnActivity.putExtras(extras);
                AdditionGameActivity2.this.finish();
                AdditionGameActivity2.this.startActivity(AdditionGameActivity2.this.becomeLearnActivity);
            }
        });
    }

    /**
     * Plays the pop_in_low animation on the tapped view; onClick and the dialog buttons call it
     * before their other handling.
     */
    public void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * System back shows the full-screen ad; once it closes, this quiz ends and the menu opens,
     * with no result saved.
     */
    public void onBackPressed() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            public void onAdClosed(int placementId) {
                AdditionGameActivity2.this.finish();
                AdditionGameActivity2.this.becomeLearnActivity = new Intent(AdditionGameActivity2.this, MenuActivity.class);
                AdditionGameActivity2.this.startActivity(AdditionGameActivity2.this.becomeLearnActivity);
            }
        });
    }
}
