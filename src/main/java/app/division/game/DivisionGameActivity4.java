/*
 * Runs a division drill on one screen: the player picks a level from 1 to 20, which is the shared
 * divisor, and types the quotient for each of twelve dividend and divisor rows with an on-screen
 * keypad. startGame builds the rows and writes them to the views, and keypad taps edit whichever
 * answer cell selectAnswer last marked. verifyAnswers reads the rows back from their text, colours
 * each cell and counts correct and wrong answers once per round into session tallies. When back is
 * pressed, a full-screen ad is requested, and after it closes the tallies are merged into today's
 * stats row. initViews must run before anything else because every other method uses the view
 * fields it fills.
 */
package app.division.game;

import mathgame.app.R;

import app.game.data.StatsDatabase;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import model.FractionSolver;

import ads.mediation.EmptyFullScreenAdListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.tools.AppUtils;
import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

/**
 * One activity holds all game state and handles every button tap through its own onClick; the
 * level dialog's buttons go to the inner LevelPickListener, which changes this activity's fields
 * and restarts the round.
 */
public class DivisionGameActivity4 extends Activity implements View.OnClickListener {

    /**
     * Operator labels for the twelve rows, two per row; in this class they are only looked up and
     * given the font in initViews.
     */
    public TextView sym11;
    public TextView sym12;
    public TextView sym21;
    public TextView sym22;
    public TextView sym31;
    public TextView sym32;
    public TextView sym41;
    public TextView sym42;
    public TextView sym51;
    public TextView sym52;
    public TextView sym61;
    public TextView sym62;
    public TextView sym71;
    public TextView sym72;
    public TextView sym81;
    public TextView sym82;
    public TextView sym91;
    public TextView sym92;
    public TextView sym101;
    public TextView sym102;
    public TextView sym111;
    public TextView sym112;
    public TextView sym121;
    public TextView sym122;

    /**
     * Row n shows dividendN and divisorN; verifyAnswers parses the dividend text back with
     * Integer.parseInt, so whatever is written here must stay a plain integer string.
     */
    public TextView dividend1;
    public TextView divisor1;
    public TextView dividend2;
    public TextView divisor2;
    public TextView dividend3;
    public TextView divisor3;
    public TextView dividend4;
    public TextView divisor4;
    public TextView dividend5;
    public TextView divisor5;
    public TextView dividend6;
    public TextView divisor6;
    public TextView dividend7;
    public TextView divisor7;
    public TextView dividend8;
    public TextView divisor8;
    public TextView dividend9;
    public TextView divisor9;
    public TextView dividend10;
    public TextView divisor10;
    public TextView dividend11;
    public TextView divisor11;
    public TextView dividend12;
    public TextView divisor12;

    /**
     * The twelve answer cells are changed only through the keypad (appendDigit), the clear key
     * (clearLastDigit) and startGame, which empties them; verifyAnswers compares their trimmed
     * text to the expected quotient.
     */
    public TextView answer1;
    public TextView answer2;
    public TextView answer3;
    public TextView answer4;
    public TextView answer5;
    public TextView answer6;
    public TextView answer7;
    public TextView answer8;
    public TextView answer9;
    public TextView answer10;
    public TextView answer11;
    public TextView answer12;

    /**
     * Digit keys 0 to 9; onClick maps each id to the digit string passed to appendDigit.
     */
    public TextView key0;
    public TextView key1;
    public TextView key2;
    public TextView key3;
    public TextView key4;
    public TextView key5;
    public TextView key6;
    public TextView key7;
    public TextView key8;
    public TextView key9;

    /**
     * bgClearLayout deletes a digit, bgShiftLayout moves to the next cell, verifyLayout is the
     * check button whose visibility tracks whether every cell is filled, and bgBackLayout leaves
     * the screen.
     */
    public LinearLayout rootLayout;
    public LinearLayout bgBackLayout;
    public LinearLayout verifyLayout;
    public LinearLayout bgClearLayout;
    public LinearLayout bgShiftLayout;
    public RelativeLayout adTopLayout;
    public TextView verifyText;
    public TextView level;

    /**
     * Built in initViews in order answer1 to answer12, so index 0 is answer1 and index 11 is
     * answer12; onClick, selectAnswer and selectNextAnswer all rely on this order.
     */
    public TextView[] answerViews;
    /**
     * The cell that keypad input goes to; it is null until the first selectAnswer call, and
     * appendDigit and clearLastDigit do nothing to it while it is null.
     */
    public TextView selectedAnswer;
    public Typeface typeface;
    /**
     * Index into answerViews of the selected cell, kept in step with selectedAnswer so that the
     * shift key can move on from it.
     */
    public int selectedIndex;
    /**
     * Holds exactly twelve problems after each startGame, in row order; verifyAnswers takes the
     * divisor from element 0.
     */
    public ArrayList<FractionSolver> problems;
    /**
     * Session tallies: they are set to zero only in onCreate, so they build up across every round
     * and level until saveResults adds them to the stored row.
     */
    public int correctCount;
    public int wrongCount;
    // set once the current answers have been counted, so a repeated check does not count again
    public boolean answersChecked;
    /**
     * Source of the stats rows that getSavedCorrect, getSavedWrong and hasRecord scan and that
     * saveResults writes.
     */
    public StatsDatabase resultStore;
    /**
     * Gives the current user profile that keys each saved stats row; created in onCreate only when
     * not already set.
     */
    public PrefsStore prefs;
    /**
     * Toggled by the dialog's checkbox; when true, startGame shuffles the twelve problems so the
     * rows are no longer in multiplication-table order.
     */
    public boolean shuffleEnabled = false;
    /**
     * The level last picked in the dialog; the shuffle checkbox restarts the round at this level.
     * Saved stats are keyed by GameSettings.difficultyLevel, not by this field.
     */
    public int selectedLevel = 1;

    public DivisionGameActivity4() {
        new ArrayList<>();
    }

    /**
     * Clear key: removes the last character of the selected cell, then shows or hides the check
     * button from the state of all twelve cells.
     */
    public final void clearLastDigit() {
        TextView selectedAnswer = this.selectedAnswer;
        if (selectedAnswer != null) {
            String text = selectedAnswer.getText().toString().trim();
            // An empty cell is left as it is, so pressing clear on "" cannot throw; for "12" the
            // substring call leaves "1".
            if (text.length() != 0) {
                // Resets the colour to white, removing any green or red left by an earlier check,
                // because the cell's value has changed.
                this.selectedAnswer.setText(text.substring(0, text.length() - 1));
                this.selectedAnswer.setTextColor(getResources().getColor(R.color.white));
            }
        }
        // Any empty answer hides the check button again. INVISIBLE keeps its layout space.
        if (hasEmptyAnswer()) {
            this.verifyLayout.setVisibility(View.INVISIBLE);
        } else {
            this.verifyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shift key: moves the selection one cell forward and wraps from the last cell (index 11) back
     * to the first, for example 11 to 12 becomes 0.
     */
    public final void selectNextAnswer() {
        int nextIndex = this.selectedIndex + 1;
        this.selectedIndex = nextIndex;
        if (nextIndex < this.answerViews.length) {
            selectAnswer(nextIndex);
            return;
        }
        // Reached when the incremented index equals the array length, so the index is reset before
        // selecting; otherwise selectedIndex would be left outside the array.
        this.selectedIndex = 0;
        selectAnswer(0);
    }

    // stored row columns: 0 game id, 1 profile, 2 level, 3 correct, 4 wrong, 5 date, 6 type
    public final int getSavedWrong(String date, int gameId, int level, int profile, int type) {
        // Scans every stored row instead of querying by key; with no matching row the method
        // returns 0, which saveResults then adds to the session count.
        Cursor cursor = this.resultStore.getAllGameStats();
        int savedCount = 0;
        // The loop does not stop at a match, so if several rows match, the wrong count from the
        // last one in cursor order is returned.
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId && cursor.getString(5).equals(date) && cursor.getInt(2) == level && cursor.getInt(1) == profile && cursor.getInt(1) == profile && cursor.getInt(6) == type) {
                // Column 4 holds the wrong count, per the column layout noted above.
                savedCount = cursor.getInt(4);
            }
        }
        cursor.close();
        return savedCount;
    }

    /**
     * Same scan as getSavedWrong but returns column 3, the correct count, from the last matching
     * row, or 0 when nothing matches.
     */
    public final int getSavedCorrect(String date, int gameId, int level, int profile, int type) {
        Cursor cursor = this.resultStore.getAllGameStats();
        int savedCount = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId && cursor.getString(5).equals(date) && cursor.getInt(2) == level && cursor.getInt(1) == profile && cursor.getInt(1) == profile && cursor.getInt(6) == type) {
                savedCount = cursor.getInt(3);
            }
        }
        cursor.close();
        return savedCount;
    }

    /**
     * Looks up every view, gives the text views the one shared font, registers this activity as
     * the click listener for the keys, controls and answer cells, and builds answerViews; it must
     * run before applyTheme, selectAnswer or startGame, which all use these fields.
     */
    public final void initViews() {
        // The font is loaded once from the app's assets and reused for every label, key and cell.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        this.rootLayout = (LinearLayout) findViewById(R.id.l);
        this.bgBackLayout = (LinearLayout) findViewById(R.id.bg_back);
        this.verifyLayout = (LinearLayout) findViewById(R.id.verify);
        this.verifyText = (TextView) findViewById(R.id.txt_verify);
        this.verifyText.setTypeface(typeface);
        this.level = (TextView) findViewById(R.id.level);
        this.level.setTypeface(typeface);
        this.dividend1 = (TextView) findViewById(R.id.no11);
        this.dividend1.setTypeface(typeface);
        this.divisor1 = (TextView) findViewById(R.id.no12);
        this.divisor1.setTypeface(typeface);
        this.dividend2 = (TextView) findViewById(R.id.no21);
        this.dividend2.setTypeface(typeface);
        this.divisor2 = (TextView) findViewById(R.id.no22);
        this.divisor2.setTypeface(typeface);
        this.dividend3 = (TextView) findViewById(R.id.no31);
        this.dividend3.setTypeface(typeface);
        this.divisor3 = (TextView) findViewById(R.id.no32);
        this.divisor3.setTypeface(typeface);
        this.dividend4 = (TextView) findViewById(R.id.no41);
        this.dividend4.setTypeface(typeface);
        this.divisor4 = (TextView) findViewById(R.id.no42);
        this.divisor4.setTypeface(typeface);
        this.dividend5 = (TextView) findViewById(R.id.no51);
        this.dividend5.setTypeface(typeface);
        this.divisor5 = (TextView) findViewById(R.id.no52);
        this.divisor5.setTypeface(typeface);
        this.dividend6 = (TextView) findViewById(R.id.no61);
        this.dividend6.setTypeface(typeface);
        this.divisor6 = (TextView) findViewById(R.id.no62);
        this.divisor6.setTypeface(typeface);
        this.dividend7 = (TextView) findViewById(R.id.no71);
        this.dividend7.setTypeface(typeface);
        this.divisor7 = (TextView) findViewById(R.id.no72);
        this.divisor7.setTypeface(typeface);
        this.dividend8 = (TextView) findViewById(R.id.no81);
        this.dividend8.setTypeface(typeface);
        this.divisor8 = (TextView) findViewById(R.id.no82);
        this.divisor8.setTypeface(typeface);
        this.dividend9 = (TextView) findViewById(R.id.no91);
        this.dividend9.setTypeface(typeface);
        this.divisor9 = (TextView) findViewById(R.id.no92);
        this.divisor9.setTypeface(typeface);
        this.dividend10 = (TextView) findViewById(R.id.no101);
        this.dividend10.setTypeface(typeface);
        this.divisor10 = (TextView) findViewById(R.id.no102);
        this.divisor10.setTypeface(typeface);
        this.dividend11 = (TextView) findViewById(R.id.no111);
        this.dividend11.setTypeface(typeface);
        this.divisor11 = (TextView) findViewById(R.id.no112);
        this.divisor11.setTypeface(typeface);
        this.dividend12 = (TextView) findViewById(R.id.no121);
        this.dividend12.setTypeface(typeface);
        this.divisor12 = (TextView) findViewById(R.id.no122);
        this.divisor12.setTypeface(typeface);
        this.sym11 = (TextView) findViewById(R.id.sym11);
        this.sym11.setTypeface(typeface);
        this.sym12 = (TextView) findViewById(R.id.sym12);
        this.sym12.setTypeface(typeface);
        this.sym21 = (TextView) findViewById(R.id.sym21);
        this.sym21.setTypeface(typeface);
        this.sym22 = (TextView) findViewById(R.id.sym22);
        this.sym22.setTypeface(typeface);
        this.sym31 = (TextView) findViewById(R.id.sym31);
        this.sym31.setTypeface(typeface);
        this.sym32 = (TextView) findViewById(R.id.sym32);
        this.sym32.setTypeface(typeface);
        this.sym41 = (TextView) findViewById(R.id.sym41);
        this.sym41.setTypeface(typeface);
        this.sym42 = (TextView) findViewById(R.id.sym42);
        this.sym42.setTypeface(typeface);
        this.sym51 = (TextView) findViewById(R.id.sym51);
        this.sym51.setTypeface(typeface);
        this.sym52 = (TextView) findViewById(R.id.sym52);
        this.sym52.setTypeface(typeface);
        this.sym61 = (TextView) findViewById(R.id.sym61);
        this.sym61.setTypeface(typeface);
        this.sym62 = (TextView) findViewById(R.id.sym62);
        this.sym62.setTypeface(typeface);
        this.sym71 = (TextView) findViewById(R.id.sym71);
        this.sym71.setTypeface(typeface);
        this.sym72 = (TextView) findViewById(R.id.sym72);
        this.sym72.setTypeface(typeface);
        this.sym81 = (TextView) findViewById(R.id.sym81);
        this.sym81.setTypeface(typeface);
        this.sym82 = (TextView) findViewById(R.id.sym82);
        this.sym82.setTypeface(typeface);
        this.sym91 = (TextView) findViewById(R.id.sym91);
        this.sym91.setTypeface(typeface);
        this.sym92 = (TextView) findViewById(R.id.sym92);
        this.sym92.setTypeface(typeface);
        this.sym101 = (TextView) findViewById(R.id.sym101);
        this.sym101.setTypeface(typeface);
        this.sym102 = (TextView) findViewById(R.id.sym102);
        this.sym102.setTypeface(typeface);
        this.sym111 = (TextView) findViewById(R.id.sym111);
        this.sym111.setTypeface(typeface);
        this.sym112 = (TextView) findViewById(R.id.sym112);
        this.sym112.setTypeface(typeface);
        this.sym121 = (TextView) findViewById(R.id.sym121);
        this.sym121.setTypeface(typeface);
        this.sym122 = (TextView) findViewById(R.id.sym122);
        this.sym122.setTypeface(typeface);
        this.answer1 = (TextView) findViewById(R.id.ans1);
        this.answer1.setTypeface(typeface);
        this.answer2 = (TextView) findViewById(R.id.ans2);
        this.answer2.setTypeface(typeface);
        this.answer3 = (TextView) findViewById(R.id.ans3);
        this.answer3.setTypeface(typeface);
        this.answer4 = (TextView) findViewById(R.id.ans4);
        this.answer4.setTypeface(typeface);
        this.answer5 = (TextView) findViewById(R.id.ans5);
        this.answer5.setTypeface(typeface);
        this.answer6 = (TextView) findViewById(R.id.ans6);
        this.answer6.setTypeface(typeface);
        this.answer7 = (TextView) findViewById(R.id.ans7);
        this.answer7.setTypeface(typeface);
        this.answer8 = (TextView) findViewById(R.id.ans8);
        this.answer8.setTypeface(typeface);
        this.answer9 = (TextView) findViewById(R.id.ans9);
        this.answer9.setTypeface(typeface);
        this.answer10 = (TextView) findViewById(R.id.ans10);
        this.answer10.setTypeface(typeface);
        this.answer11 = (TextView) findViewById(R.id.ans11);
        this.answer11.setTypeface(typeface);
        this.answer12 = (TextView) findViewById(R.id.ans12);
        this.answer12.setTypeface(typeface);
        this.bgClearLayout = (LinearLayout) findViewById(R.id.bg_clear);
        this.bgShiftLayout = (LinearLayout) findViewById(R.id.bg_shift);
        this.key0 = (TextView) findViewById(R.id.key0);
        this.key0.setTypeface(typeface);
        this.key1 = (TextView) findViewById(R.id.key1);
        this.key1.setTypeface(typeface);
        this.key2 = (TextView) findViewById(R.id.key2);
        this.key2.setTypeface(typeface);
        this.key3 = (TextView) findViewById(R.id.key3);
        this.key3.setTypeface(typeface);
        this.key4 = (TextView) findViewById(R.id.key4);
        this.key4.setTypeface(typeface);
        this.key5 = (TextView) findViewById(R.id.key5);
        this.key5.setTypeface(typeface);
        this.key6 = (TextView) findViewById(R.id.key6);
        this.key6.setTypeface(typeface);
        this.key7 = (TextView) findViewById(R.id.key7);
        this.key7.setTypeface(typeface);
        this.key8 = (TextView) findViewById(R.id.key8);
        this.key8.setTypeface(typeface);
        this.key9 = (TextView) findViewById(R.id.key9);
        this.key9.setTypeface(typeface);
        // The digit keys, clear, shift, check, back and level views all share this onClick, which
        // tells them apart by view id.
        this.key0.setOnClickListener(this);
        this.key1.setOnClickListener(this);
        this.key2.setOnClickListener(this);
        this.key3.setOnClickListener(this);
        this.key4.setOnClickListener(this);
        this.key5.setOnClickListener(this);
        this.key6.setOnClickListener(this);
        this.key7.setOnClickListener(this);
        this.key8.setOnClickListener(this);
        this.key9.setOnClickListener(this);
        this.bgClearLayout.setOnClickListener(this);
        this.bgShiftLayout.setOnClickListener(this);
        this.verifyLayout.setOnClickListener(this);
        this.bgBackLayout.setOnClickListener(this);
        this.level.setOnClickListener(this);
        this.answer1.setOnClickListener(this);
        this.answer2.setOnClickListener(this);
        this.answer3.setOnClickListener(this);
        this.answer4.setOnClickListener(this);
        this.answer5.setOnClickListener(this);
        this.answer6.setOnClickListener(this);
        this.answer7.setOnClickListener(this);
        this.answer8.setOnClickListener(this);
        this.answer9.setOnClickListener(this);
        this.answer10.setOnClickListener(this);
        this.answer11.setOnClickListener(this);
        this.answer12.setOnClickListener(this);
        // answerViews is filled only after all twelve cells are found; selectAnswer indexes into
        // it, so it must not be called before this point.
        this.answerViews = new TextView[]{this.answer1, this.answer2, this.answer3, this.answer4, this.answer5, this.answer6, this.answer7, this.answer8, this.answer9, this.answer10, this.answer11, this.answer12};
    }

    /**
     * Returns true at the first row matching game id, date, level, profile and type; saveResults
     * uses this to choose between updating and inserting a row.
     */
    public final boolean hasRecord(String date, int gameId, int level, int profile, int type) {
        Cursor cursor = this.resultStore.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId && cursor.getString(5).equals(date) && cursor.getInt(2) == level && cursor.getInt(1) == profile && cursor.getInt(6) == type) {
                // The cursor is closed on this early return as well as after the loop, so both
                // exits release it.
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    /**
     * Shows the level picker sized to the screen, themed for night or day mode, with twenty level
     * buttons, a close icon and the shuffle checkbox.
     */
    public void showLevelDialog() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        // Width loses a ninth and height a quarter: on a 1080 x 1920 screen the dialog is 1080 -
        // 120 = 960 by 1920 - 480 = 1440 pixels.
        int dialogWidth = widthPixels - widthPixels / 9;
        int dialogHeight = heightPixels - heightPixels / 4;
        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        // The dialog is shown while it cannot take focus so that showing it does not bring back
        // the system bars hidden by the flags below; it is cleared right after show() so the
        // buttons respond.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Not cancelable, so back or an outside tap does not dismiss it; it closes only through
        // the close icon or a level button.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.test_game_dialog);
        // MATCH_PARENT is replaced at once by the computed size.
        FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        dialogParams.width = dialogWidth;
        dialogParams.height = dialogHeight;
        dialogParams.gravity = Gravity.CENTER;
        ConstraintLayout bgDialog = (ConstraintLayout) dialog.findViewById(R.id.bg_dialog);
        ImageView imageView2 = (ImageView) dialog.findViewById(R.id.close);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.grid);
        bgDialog.setLayoutParams(dialogParams);
        // Each child of the grid gets a height of a third of the dialog width, 320 pixels in the
        // 960-pixel example above, so the rows keep a fixed size whatever the layout file says.
        for (int i2 = 0; i2 < linearLayout.getChildCount(); i2++) {
            linearLayout.getChildAt(i2).getLayoutParams().height = dialogWidth / 3;
        }
        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.ch_shuffle);
        TextView textView1 = (TextView) dialog.findViewById(R.id.one);
        TextView textView2 = (TextView) dialog.findViewById(R.id.two);
        TextView textView3 = (TextView) dialog.findViewById(R.id.three);
        TextView textView4 = (TextView) dialog.findViewById(R.id.four);
        TextView textView5 = (TextView) dialog.findViewById(R.id.five);
        TextView textView6 = (TextView) dialog.findViewById(R.id.six);
        TextView textView7 = (TextView) dialog.findViewById(R.id.seven);
        TextView textView8 = (TextView) dialog.findViewById(R.id.eight);
        TextView textView9 = (TextView) dialog.findViewById(R.id.nine);
        TextView textView10 = (TextView) dialog.findViewById(R.id.ten);
        TextView textView11 = (TextView) dialog.findViewById(R.id.eleven);
        TextView textView12 = (TextView) dialog.findViewById(R.id.twelve);
        TextView textView13 = (TextView) dialog.findViewById(R.id.thirteen);
        TextView textView14 = (TextView) dialog.findViewById(R.id.fourteen);
        TextView textView15 = (TextView) dialog.findViewById(R.id.fifteen);
        TextView textView16 = (TextView) dialog.findViewById(R.id.sixteen);
        TextView textView17 = (TextView) dialog.findViewById(R.id.seventeen);
        TextView textView18 = (TextView) dialog.findViewById(R.id.eighteen);
        TextView textView19 = (TextView) dialog.findViewById(R.id.nineteen);
        TextView textView20 = (TextView) dialog.findViewById(R.id.twenty);
        // The checkbox starts from the activity's flag, so reopening the dialog shows the current
        // shuffle choice.
        checkBox.setChecked(this.shuffleEnabled);
        // Night mode is a static setting read each time the dialog opens, so the dialog always
        // matches the current mode.
        if (GameSettings.nightMode) {
            bgDialog.setBackgroundResource(R.drawable.night_option);
            textView1.setBackgroundResource(R.drawable.night_btn);
            textView2.setBackgroundResource(R.drawable.night_btn);
            textView3.setBackgroundResource(R.drawable.night_btn);
            textView4.setBackgroundResource(R.drawable.night_btn);
            textView5.setBackgroundResource(R.drawable.night_btn);
            textView6.setBackgroundResource(R.drawable.night_btn);
            textView7.setBackgroundResource(R.drawable.night_btn);
            textView8.setBackgroundResource(R.drawable.night_btn);
            textView9.setBackgroundResource(R.drawable.night_btn);
            textView10.setBackgroundResource(R.drawable.night_btn);
            textView11.setBackgroundResource(R.drawable.night_btn);
            textView12.setBackgroundResource(R.drawable.night_btn);
            textView13.setBackgroundResource(R.drawable.night_btn);
            textView14.setBackgroundResource(R.drawable.night_btn);
            textView15.setBackgroundResource(R.drawable.night_btn);
            textView16.setBackgroundResource(R.drawable.night_btn);
            textView17.setBackgroundResource(R.drawable.night_btn);
            textView18.setBackgroundResource(R.drawable.night_btn);
            textView19.setBackgroundResource(R.drawable.night_btn);
            textView20.setBackgroundResource(R.drawable.night_btn);
        } else {
            bgDialog.setBackgroundResource(R.drawable.blue);
            textView1.setBackgroundResource(R.drawable.btn_bg2);
            textView2.setBackgroundResource(R.drawable.btn_bg2);
            textView3.setBackgroundResource(R.drawable.btn_bg2);
            textView4.setBackgroundResource(R.drawable.btn_bg2);
            textView5.setBackgroundResource(R.drawable.btn_bg2);
            textView6.setBackgroundResource(R.drawable.btn_bg2);
            textView7.setBackgroundResource(R.drawable.btn_bg2);
            textView8.setBackgroundResource(R.drawable.btn_bg2);
            textView9.setBackgroundResource(R.drawable.btn_bg2);
            textView10.setBackgroundResource(R.drawable.btn_bg2);
            textView11.setBackgroundResource(R.drawable.btn_bg2);
            textView12.setBackgroundResource(R.drawable.btn_bg2);
            textView13.setBackgroundResource(R.drawable.btn_bg2);
            textView14.setBackgroundResource(R.drawable.btn_bg2);
            textView15.setBackgroundResource(R.drawable.btn_bg2);
            textView16.setBackgroundResource(R.drawable.btn_bg2);
            textView17.setBackgroundResource(R.drawable.btn_bg2);
            textView18.setBackgroundResource(R.drawable.btn_bg2);
            textView19.setBackgroundResource(R.drawable.btn_bg2);
            textView20.setBackgroundResource(R.drawable.btn_bg2);
        }
        // One listener instance serves the close icon and all twenty level buttons and tells them
        // apart by view id.
        LevelPickListener levelPickListener = new LevelPickListener(dialog);
        imageView2.setOnClickListener(levelPickListener);
        textView1.setOnClickListener(levelPickListener);
        textView2.setOnClickListener(levelPickListener);
        textView3.setOnClickListener(levelPickListener);
        textView4.setOnClickListener(levelPickListener);
        textView5.setOnClickListener(levelPickListener);
        textView6.setOnClickListener(levelPickListener);
        textView7.setOnClickListener(levelPickListener);
        textView8.setOnClickListener(levelPickListener);
        textView9.setOnClickListener(levelPickListener);
        textView10.setOnClickListener(levelPickListener);
        textView11.setOnClickListener(levelPickListener);
        textView12.setOnClickListener(levelPickListener);
        textView13.setOnClickListener(levelPickListener);
        textView14.setOnClickListener(levelPickListener);
        textView15.setOnClickListener(levelPickListener);
        textView16.setOnClickListener(levelPickListener);
        textView17.setOnClickListener(levelPickListener);
        textView18.setOnClickListener(levelPickListener);
        textView19.setOnClickListener(levelPickListener);
        textView20.setOnClickListener(levelPickListener);
        // The checkbox flips shuffleEnabled itself and then sets the box to match, so the box and
        // the flag cannot drift apart.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DivisionGameActivity4.this.shuffleEnabled) {
                    DivisionGameActivity4.this.shuffleEnabled = false;
                } else {
                    DivisionGameActivity4.this.shuffleEnabled = true;
                }
                checkBox.setChecked(DivisionGameActivity4.this.shuffleEnabled);
                // Changing the shuffle option restarts the current level at once, with new rows
                // and empty answers, while the dialog stays open.
                DivisionGameActivity4.this.startGame(DivisionGameActivity4.this.selectedLevel);
            }
        });
        // show() is called only after every listener is set, so no button can be tapped before it
        // is wired.
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Merges this session's tallies into today's stats row for this profile and difficulty level,
     * inserting a new row when none exists; called only from the back flow after the ad closes.
     */
    public final void saveResults() {
        // The date key has day precision, so every session on the same day adds into one row; for
        // example 10 correct already stored plus 4 this session becomes 14.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // 7 is passed as the game id and 3 as the type, and these same values must be used in the
        // update and insert below, or the row found here would not be the one written.
        if (hasRecord(today, 7, GameSettings.difficultyLevel, this.prefs.getUserProfile(this), 3)) {
            StatsDatabase statsDatabase = this.resultStore;
            int userProfile = this.prefs.getUserProfile(this);
            int difficultyLevel = GameSettings.difficultyLevel;
            // New totals are stored count plus session count; both getSaved calls scan with the
            // same key as hasRecord.
            statsDatabase.updateGameStat(7, userProfile, difficultyLevel, getSavedCorrect(today, 7, difficultyLevel, this.prefs.getUserProfile(this), 3) + this.correctCount, getSavedWrong(today, 7, GameSettings.difficultyLevel, this.prefs.getUserProfile(this), 3) + this.wrongCount, today, 3);
            return;
        }
        // No row for today yet, so the session tallies are stored as they are.
        this.resultStore.insertGameStat(7, this.prefs.getUserProfile(this), GameSettings.difficultyLevel, this.correctCount, this.wrongCount, today, 3, 5);
    }

    /**
     * Shows the top banner when the config enables banners; otherwise the banner container is
     * collapsed.
     */
    public final void loadBanner() {
        this.adTopLayout = (RelativeLayout) findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, this.adTopLayout);
        } else {
            // GONE, so the banner area takes no space when banners are off.
            this.adTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the cell at index, 0 to 11, the keypad target: every cell is reset to white text and
     * the theme background, then the chosen cell gets the selected background.
     */
    public final void selectAnswer(int index) {
        new StringBuilder().append("").append(index);
        // Selection has its own sound id, played in addition to the click sound from onClick when
        // a cell is tapped.
        SoundPlayer.play(6, 1.0f);
        // An index outside 0 to 11 throws here, before any view is changed.
        this.selectedAnswer = this.answerViews[index];
        this.answer1.setTextColor(getResources().getColor(R.color.white));
        this.answer2.setTextColor(getResources().getColor(R.color.white));
        this.answer3.setTextColor(getResources().getColor(R.color.white));
        this.answer4.setTextColor(getResources().getColor(R.color.white));
        this.answer5.setTextColor(getResources().getColor(R.color.white));
        this.answer6.setTextColor(getResources().getColor(R.color.white));
        this.answer7.setTextColor(getResources().getColor(R.color.white));
        this.answer8.setTextColor(getResources().getColor(R.color.white));
        this.answer9.setTextColor(getResources().getColor(R.color.white));
        this.answer10.setTextColor(getResources().getColor(R.color.white));
        this.answer11.setTextColor(getResources().getColor(R.color.white));
        this.answer12.setTextColor(getResources().getColor(R.color.white));
        // Background resets follow the night or day theme, so the highlight can move without
        // leaving an old selected background behind.
        if (GameSettings.nightMode) {
            this.answer1.setBackgroundResource(R.drawable.night_btn);
            this.answer2.setBackgroundResource(R.drawable.night_btn);
            this.answer3.setBackgroundResource(R.drawable.night_btn);
            this.answer4.setBackgroundResource(R.drawable.night_btn);
            this.answer5.setBackgroundResource(R.drawable.night_btn);
            this.answer6.setBackgroundResource(R.drawable.night_btn);
            this.answer7.setBackgroundResource(R.drawable.night_btn);
            this.answer8.setBackgroundResource(R.drawable.night_btn);
            this.answer9.setBackgroundResource(R.drawable.night_btn);
            this.answer10.setBackgroundResource(R.drawable.night_btn);
            this.answer11.setBackgroundResource(R.drawable.night_btn);
            this.answer12.setBackgroundResource(R.drawable.night_btn);
        } else {
            this.answer1.setBackgroundResource(R.drawable.btn_bg6);
            this.answer2.setBackgroundResource(R.drawable.btn_bg6);
            this.answer3.setBackgroundResource(R.drawable.btn_bg6);
            this.answer4.setBackgroundResource(R.drawable.btn_bg6);
            this.answer5.setBackgroundResource(R.drawable.btn_bg6);
            this.answer6.setBackgroundResource(R.drawable.btn_bg6);
            this.answer7.setBackgroundResource(R.drawable.btn_bg6);
            this.answer8.setBackgroundResource(R.drawable.btn_bg6);
            this.answer9.setBackgroundResource(R.drawable.btn_bg6);
            this.answer10.setBackgroundResource(R.drawable.btn_bg6);
            this.answer11.setBackgroundResource(R.drawable.btn_bg6);
            this.answer12.setBackgroundResource(R.drawable.btn_bg6);
        }
        // Applied after the loop over all cells, otherwise the reset above would overwrite the
        // highlight.
        this.selectedAnswer.setBackgroundResource(R.drawable.selected_bg);
        this.selectedAnswer.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Digit key: appends one digit to the selected cell when it holds fewer than two characters,
     * then shows the check button once no cell is empty.
     */
    public final void appendDigit(String digit) {
        TextView selectedAnswer = this.selectedAnswer;
        // The two-character cap fits the quotients built by startGame, n × level / level = n,
        // which is at most 12; a third digit is ignored silently.
        if (selectedAnswer != null && selectedAnswer.getText().toString().length() != 2) {
            this.selectedAnswer.append(digit);
            this.selectedAnswer.setTextColor(getResources().getColor(R.color.white));
        }
        // Only ever shows the button here; hiding it is left to clearLastDigit and startGame,
        // since adding a digit cannot empty a cell.
        if (!hasEmptyAnswer()) {
            this.verifyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts a round at level i, which is also the shared divisor: it rebuilds the twelve
     * problems, writes them to the rows and clears the answers. The selection is left on whatever
     * cell it was on.
     */
    public void startGame(int i) {
        // Reset so that the first check of the new round adds to the tallies again.
        this.answersChecked = false;
        this.level.setText(String.valueOf(i));
        // Hidden because every answer cell is emptied below.
        this.verifyLayout.setVisibility(View.INVISIBLE);
        // Clears the previous round so the list holds only the twelve problems added next; get(0)
        // to get(11) below rely on that count.
        if (!this.problems.isEmpty()) {
            ArrayList<FractionSolver> list = this.problems;
            list.removeAll(list);
        }
        // Row n is built from n × level and level; for level 4 the pairs are (4, 4), (8, 4) and so
        // on to (48, 4), so the intended answers are 1 to 12.
        for (int i3 = 1; i3 <= 12; i3++) {
            this.problems.add(new FractionSolver(i3 * i, i));
        }
        // Shuffling changes only which row shows which pair; every row still shares divisor i,
        // which verifyAnswers relies on.
        if (this.shuffleEnabled) {
            Collections.shuffle(this.problems);
        }
        // Every divisor view shows the same value i.
        this.divisor1.setText(String.valueOf(i));
        this.divisor2.setText(String.valueOf(i));
        this.divisor3.setText(String.valueOf(i));
        this.divisor4.setText(String.valueOf(i));
        this.divisor5.setText(String.valueOf(i));
        this.divisor6.setText(String.valueOf(i));
        this.divisor7.setText(String.valueOf(i));
        this.divisor8.setText(String.valueOf(i));
        this.divisor9.setText(String.valueOf(i));
        this.divisor10.setText(String.valueOf(i));
        this.divisor11.setText(String.valueOf(i));
        this.divisor12.setText(String.valueOf(i));
        // The dividend text written here is what verifyAnswers later parses, so rows and expected
        // answers stay consistent after a shuffle.
        this.dividend1.setText(String.valueOf(this.problems.get(0).getDividend()));
        this.dividend2.setText(String.valueOf(this.problems.get(1).getDividend()));
        this.dividend3.setText(String.valueOf(this.problems.get(2).getDividend()));
        this.dividend4.setText(String.valueOf(this.problems.get(3).getDividend()));
        this.dividend5.setText(String.valueOf(this.problems.get(4).getDividend()));
        this.dividend6.setText(String.valueOf(this.problems.get(5).getDividend()));
        this.dividend7.setText(String.valueOf(this.problems.get(6).getDividend()));
        this.dividend8.setText(String.valueOf(this.problems.get(7).getDividend()));
        this.dividend9.setText(String.valueOf(this.problems.get(8).getDividend()));
        this.dividend10.setText(String.valueOf(this.problems.get(9).getDividend()));
        this.dividend11.setText(String.valueOf(this.problems.get(10).getDividend()));
        this.dividend12.setText(String.valueOf(this.problems.get(11).getDividend()));
        // Emptied answers make hasEmptyAnswer true, which matches the hidden check button.
        this.answer1.setText("");
        this.answer2.setText("");
        this.answer3.setText("");
        this.answer4.setText("");
        this.answer5.setText("");
        this.answer6.setText("");
        this.answer7.setText("");
        this.answer8.setText("");
        this.answer9.setText("");
        this.answer10.setText("");
        this.answer11.setText("");
        this.answer12.setText("");
    }

    /**
     * Check button: recomputes each expected quotient from the dividend text shown, colours each
     * cell green or red, counts results only on the first check of the round, and plays a success
     * or failure sound.
     */
    public final void verifyAnswers() {
        // One divisor for all rows is taken from the first problem, which holds because startGame
        // gives every problem the same divisor.
        int divisor = this.problems.get(0).getDivisor();
        String typed1 = this.answer1.getText().toString().trim();
        String typed2 = this.answer2.getText().toString().trim();
        String typed3 = this.answer3.getText().toString().trim();
        String typed4 = this.answer4.getText().toString().trim();
        String typed5 = this.answer5.getText().toString().trim();
        String typed6 = this.answer6.getText().toString().trim();
        String typed7 = this.answer7.getText().toString().trim();
        String typed8 = this.answer8.getText().toString().trim();
        String typed9 = this.answer9.getText().toString().trim();
        String typed10 = this.answer10.getText().toString().trim();
        String typed11 = this.answer11.getText().toString().trim();
        // Integer division of the shown dividend by the shared divisor: a row showing 36 with
        // divisor 4 expects 36 / 4 = 9.
        int expected1 = Integer.parseInt(this.dividend1.getText().toString().trim()) / divisor;
        int expected2 = Integer.parseInt(this.dividend2.getText().toString().trim()) / divisor;
        String typed12 = this.answer12.getText().toString().trim();
        int expected3 = Integer.parseInt(this.dividend3.getText().toString().trim()) / divisor;
        int expected4 = Integer.parseInt(this.dividend4.getText().toString().trim()) / divisor;
        int expected5 = Integer.parseInt(this.dividend5.getText().toString().trim()) / divisor;
        int expected6 = Integer.parseInt(this.dividend6.getText().toString().trim()) / divisor;
        int expected7 = Integer.parseInt(this.dividend7.getText().toString().trim()) / divisor;
        int expected8 = Integer.parseInt(this.dividend8.getText().toString().trim()) / divisor;
        int expected9 = Integer.parseInt(this.dividend9.getText().toString().trim()) / divisor;
        int expected10 = Integer.parseInt(this.dividend10.getText().toString().trim()) / divisor;
        int expected11 = Integer.parseInt(this.dividend11.getText().toString().trim()) / divisor;
        int expected12 = Integer.parseInt(this.dividend12.getText().toString().trim()) / divisor;
        // Compared as strings, so an entry of "09" does not match "9" and counts as wrong; an
        // empty cell is always wrong.
        if (!typed1.equals("") && typed1.equals(String.valueOf(expected1).trim())) {
            // Only the first check of a round changes the tallies; later checks recolour the cells
            // but cannot count the same round twice.
            if (!this.answersChecked) {
                this.correctCount++;
            }
            this.answer1.setTextColor(getResources().getColor(R.color.green));
        } else {
            if (!this.answersChecked) {
                this.wrongCount++;
            }
            this.answer1.setTextColor(getResources().getColor(R.color.red));
        }
        if (!typed2.equals("") && typed2.equals(String.valueOf(expected2).trim())) {
            if (!this.answersChecked) {
                this.correctCount++;
            }
            this.answer2.setTextColor(getResources().getColor(R.color.green));
        } else {
            if (!this.answersChecked) {
                this.wrongCount++;
            }
            this.answer2.setTextColor(getResources().getColor(R.color.red));
        }
        if (!typed3.equals("") && typed3.equals(String.valueOf(expected3).trim())) {
            if (!this.answersChecked) {
                this.correctCount++;
            }
            this.answer3.setTextColor(getResources().getColor(R.color.green));
        } else {
            if (!this.answersChecked) {
                this.wrongCount++;
            }
            this.answer3.setTextColor(getResources().getColor(R.color.red));
        }
        if (!typed4.equals("") && typed4.equals(String.valueOf(expected4).trim())) {
            if (!this.answersChecked) {
                this.correctCount++;
            }
            this.answer4.setTextColor(getResources().getColor(R.color.green));
        } else {
            if (!this.answersChecked) {
                this.wrongCount++;
            }
            this.answer4.setTextColor(getResources().getColor(R.color.red));
        }
        if (!typed5.equals("") && typed5.equals(String.valueOf(expected5).trim())) {
            if (!this.answersChecked) {
                this.correctCount++;
            }
            this.answer5.setTextColor(getResources().getColor(R.color.green));
        } else {
            if (!this.answersChecked) {
                this.wrongCount++;
            }
            this.answer5.setTextColor(getResources().getColor(R.color.red));
        }
        if (!typed6.equals("") && typed6.equals(String.valueOf(expected6).trim())) {
            if (!this.answersChecked) {
                this.correctCount++;
            }
            this.answer6.setTextColor(getResources().getColor(R.color.green));
        } else {
            if (!this.answersChecked) {
                this.wrongCount++;
            }
            this.answer6.setTextColor(getResources().getColor(R.color.red));
        }
        if (!typed7.equals("") && typed7.equals(String.valueOf(expected7).trim())) {
            if (!this.answersChecked) {
                this.correctCount++;
            }
            this.answer7.setTextColor(getResources().getColor(R.color.green));
        } else {
            if (!this.answersChecked) {
                this.wrongCount++;
            }
            this.answer7.setTextColor(getResources().getColor(R.color.red));
        }
        if (!typed8.equals("") && typed8.equals(String.valueOf(expected8).trim())) {
            if (!this.answersChecked) {
                this.correctCount++;
            }
            this.answer8.setTextColor(getResources().getColor(R.color.green));
        } else {
            if (!this.answersChecked) {
                this.wrongCount++;
            }
            this.answer8.setTextColor(getResources().getColor(R.color.red));
        }
        if (!typed9.equals("") && typed9.equals(String.valueOf(expected9).trim())) {
            if (!this.answersChecked) {
                this.correctCount++;
            }
            this.answer9.setTextColor(getResources().getColor(R.color.green));
        } else {
            if (!this.answersChecked) {
                this.wrongCount++;
            }
            this.answer9.setTextColor(getResources().getColor(R.color.red));
        }
        if (!typed10.equals("") && typed10.equals(String.valueOf(expected10).trim())) {
            if (!this.answersChecked) {
                this.correctCount++;
            }
            this.answer10.setTextColor(getResources().getColor(R.color.green));
        } else {
            if (!this.answersChecked) {
                this.wrongCount++;
            }
            this.answer10.setTextColor(getResources().getColor(R.color.red));
        }
        if (!typed11.equals("") && typed11.equals(String.valueOf(expected11).trim())) {
            if (!this.answersChecked) {
                this.correctCount++;
            }
            this.answer11.setTextColor(getResources().getColor(R.color.green));
        } else {
            if (!this.answersChecked) {
                this.wrongCount++;
            }
            this.answer11.setTextColor(getResources().getColor(R.color.red));
        }
        if (!typed12.equals("") && typed12.equals(String.valueOf(expected12).trim())) {
            if (!this.answersChecked) {
                this.correctCount++;
            }
            this.answer12.setTextColor(getResources().getColor(R.color.green));
        } else {
            if (!this.answersChecked) {
                this.wrongCount++;
            }
            this.answer12.setTextColor(getResources().getColor(R.color.red));
        }
        // Set after all twelve cells are scored; only startGame clears it.
        this.answersChecked = true;
        // All twelve must match; an empty cell never equals String.valueOf of an int, so an
        // unfinished grid always takes the failure branch.
        if (typed1.equals(String.valueOf(expected1).trim()) && typed2.equals(String.valueOf(expected2).trim())
                && typed3.equals(String.valueOf(expected3).trim()) && typed4.equals(String.valueOf(expected4).trim())
                && typed5.equals(String.valueOf(expected5).trim()) && typed6.equals(String.valueOf(expected6).trim())
                && typed7.equals(String.valueOf(expected7).trim()) && typed8.equals(String.valueOf(expected8).trim())
                && typed9.equals(String.valueOf(expected9).trim()) && typed10.equals(String.valueOf(expected10).trim())
                && typed11.equals(String.valueOf(expected11).trim()) && typed12.equals(String.valueOf(expected12).trim())) {
            // Success sound id; the failure branch below plays a different id.
            SoundPlayer.play(2, 1.0f);
            // The dialog opens half a second later on the main thread, after the green colours and
            // sound have started.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    DivisionGameActivity4.this.showLevelDialog();
                }
            }, 500L);
            return;
        }
        // At least one cell is wrong or empty; the red cells stay editable, and a later check will
        // recolour them without counting again.
        SoundPlayer.play(3, 1.0f);
    }

    /**
     * Colours the screen for night or day mode; night mode uses fixed drawables and returns early,
     * day mode uses a random background colour.
     */
    public final void applyTheme() {
        int[] intArray = getResources().getIntArray(R.array.androidcolors);
        // One colour is drawn at random from the colour array resource on each call, so the day
        // background can change every time the screen opens.
        int i = intArray[new Random().nextInt(intArray.length)];
        // The random colour is picked even in night mode but is used only in the day branch.
        if (GameSettings.nightMode) {
            this.rootLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            this.bgBackLayout.setBackgroundResource(R.drawable.night_back_bg);
            this.verifyLayout.setBackgroundResource(R.drawable.night_top_game);
            this.level.setBackgroundResource(R.drawable.night_game_level);
            this.answer1.setBackgroundResource(R.drawable.night_btn);
            this.answer2.setBackgroundResource(R.drawable.night_btn);
            this.answer3.setBackgroundResource(R.drawable.night_btn);
            this.answer4.setBackgroundResource(R.drawable.night_btn);
            this.answer5.setBackgroundResource(R.drawable.night_btn);
            this.answer6.setBackgroundResource(R.drawable.night_btn);
            this.answer7.setBackgroundResource(R.drawable.night_btn);
            this.answer8.setBackgroundResource(R.drawable.night_btn);
            this.answer9.setBackgroundResource(R.drawable.night_btn);
            this.answer10.setBackgroundResource(R.drawable.night_btn);
            this.answer11.setBackgroundResource(R.drawable.night_btn);
            this.answer12.setBackgroundResource(R.drawable.night_btn);
            this.key0.setBackgroundResource(R.drawable.night_btn);
            this.key1.setBackgroundResource(R.drawable.night_btn);
            this.key2.setBackgroundResource(R.drawable.night_btn);
            this.key3.setBackgroundResource(R.drawable.night_btn);
            this.key4.setBackgroundResource(R.drawable.night_btn);
            this.key5.setBackgroundResource(R.drawable.night_btn);
            this.key6.setBackgroundResource(R.drawable.night_btn);
            this.key7.setBackgroundResource(R.drawable.night_btn);
            this.key8.setBackgroundResource(R.drawable.night_btn);
            this.key9.setBackgroundResource(R.drawable.night_btn);
            this.bgClearLayout.setBackgroundResource(R.drawable.night_btn);
            this.bgShiftLayout.setBackgroundResource(R.drawable.night_btn);
            return;
        }
        // Day mode uses the random colour as the root background.
        this.rootLayout.setBackgroundColor(i);
        this.bgBackLayout.setBackgroundResource(R.drawable.layout_bg_add);
        this.verifyLayout.setBackgroundResource(R.drawable.newgamebutton);
        this.level.setBackgroundResource(R.drawable.bg_timer);
        this.answer1.setBackgroundResource(R.drawable.btn_bg6);
        this.answer2.setBackgroundResource(R.drawable.btn_bg6);
        this.answer3.setBackgroundResource(R.drawable.btn_bg6);
        this.answer4.setBackgroundResource(R.drawable.btn_bg6);
        this.answer5.setBackgroundResource(R.drawable.btn_bg6);
        this.answer6.setBackgroundResource(R.drawable.btn_bg6);
        this.answer7.setBackgroundResource(R.drawable.btn_bg6);
        this.answer8.setBackgroundResource(R.drawable.btn_bg6);
        this.answer9.setBackgroundResource(R.drawable.btn_bg6);
        this.answer10.setBackgroundResource(R.drawable.btn_bg6);
        this.answer11.setBackgroundResource(R.drawable.btn_bg6);
        this.answer12.setBackgroundResource(R.drawable.btn_bg6);
        this.key0.setBackgroundResource(R.drawable.btn_bg2);
        this.key1.setBackgroundResource(R.drawable.btn_bg2);
        this.key2.setBackgroundResource(R.drawable.btn_bg2);
        this.key3.setBackgroundResource(R.drawable.btn_bg2);
        this.key4.setBackgroundResource(R.drawable.btn_bg2);
        this.key5.setBackgroundResource(R.drawable.btn_bg2);
        this.key6.setBackgroundResource(R.drawable.btn_bg2);
        this.key7.setBackgroundResource(R.drawable.btn_bg2);
        this.key8.setBackgroundResource(R.drawable.btn_bg2);
        this.key9.setBackgroundResource(R.drawable.btn_bg2);
        this.bgClearLayout.setBackgroundResource(R.drawable.btn_bg2);
        this.bgShiftLayout.setBackgroundResource(R.drawable.btn_bg2);
    }

    /**
     * Routes every tap from the main screen: answer cells select themselves, the keys type, and
     * the control views clear, shift, check, open the level dialog or go back; each tap first
     * animates the view and plays the click sound.
     */
    @Override
    public void onClick(View view) {
        // Animation and sound run for every registered view, including ids that match no branch
        // below.
        animateClick(view);
        SoundPlayer.play(1, 1.0f);
        int id = view.getId();
        // Each answer id sets selectedIndex along with the selection, so the shift key continues
        // from the tapped cell; the index is its position in answerViews.
        if (id == R.id.ans1) {
            this.selectedIndex = 0;
            selectAnswer(0);
        } else if (id == R.id.ans10) {
            this.selectedIndex = 9;
            selectAnswer(9);
        } else if (id == R.id.ans11) {
            this.selectedIndex = 10;
            selectAnswer(10);
        } else if (id == R.id.ans12) {
            this.selectedIndex = 11;
            selectAnswer(11);
        } else if (id == R.id.ans2) {
            this.selectedIndex = 1;
            selectAnswer(1);
        } else if (id == R.id.ans3) {
            this.selectedIndex = 2;
            selectAnswer(2);
        } else if (id == R.id.ans4) {
            this.selectedIndex = 3;
            selectAnswer(3);
        } else if (id == R.id.ans5) {
            this.selectedIndex = 4;
            selectAnswer(4);
        } else if (id == R.id.ans6) {
            this.selectedIndex = 5;
            selectAnswer(5);
        } else if (id == R.id.ans7) {
            this.selectedIndex = 6;
            selectAnswer(6);
        } else if (id == R.id.ans8) {
            this.selectedIndex = 7;
            selectAnswer(7);
        } else if (id == R.id.ans9) {
            this.selectedIndex = 8;
            selectAnswer(8);
        } else if (id == R.id.bg_back) {
            // Goes through the overridden back handler, so the ad, save and navigation flow runs
            // the same way as for the system back button.
            onBackPressed();
        } else if (id == R.id.bg_clear) {
            clearLastDigit();
        } else if (id == R.id.bg_shift) {
            // Moves to the next cell, wrapping after the twelfth.
            selectNextAnswer();
        } else if (id == R.id.level) {
            showLevelDialog();
        } else if (id == R.id.verify) {
            // The check button is visible only when no cell is empty, so a check normally scores a
            // filled grid.
            verifyAnswers();
        } else if (id == R.id.key0) {
            appendDigit("0");
        } else if (id == R.id.key1) {
            appendDigit("1");
        } else if (id == R.id.key2) {
            appendDigit("2");
        } else if (id == R.id.key3) {
            appendDigit("3");
        } else if (id == R.id.key4) {
            appendDigit("4");
        } else if (id == R.id.key5) {
            appendDigit("5");
        } else if (id == R.id.key6) {
            appendDigit("6");
        } else if (id == R.id.key7) {
            appendDigit("7");
        } else if (id == R.id.key8) {
            appendDigit("8");
        } else if (id == R.id.key9) {
            appendDigit("9");
        }
    }

    /**
     * Sets up the full-screen window and layout, creates the stores, resets session state and then
     * runs view lookup, theming, first selection, a level-1 round, the level dialog and the
     * banner, in that order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, hence before setContentView
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_division_game7);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // Created only when unset, so an already assigned store is kept.
        if (this.prefs == null) {
            this.prefs = new PrefsStore("pref_name", "pref_key");
        }
        // The stats store is opened here, before anything that reads or writes stats can run.
        this.resultStore = new StatsDatabase(this);
        this.selectedIndex = 0;
        this.problems = new ArrayList<>();
        this.correctCount = 0;
        this.wrongCount = 0;
        this.answersChecked = false;
        // Views must exist before applyTheme, selectAnswer and startGame touch them.
        initViews();
        applyTheme();
        // Selecting cell 0 makes selectedAnswer non-null, so keypad taps work straight away.
        selectAnswer(0);
        // A level-1 round fills the rows before the dialog appears, so the screen behind it is
        // never blank.
        startGame(1);
        // The player is asked for a level at once; picking one replaces the level-1 round.
        showLevelDialog();
        loadBanner();
    }

    /**
     * Reapplies immersive mode each time the screen returns to the foreground, since the system
     * bars can reappear while it is in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
    }

    /**
     * Static entry point that the back flow's ad callback uses to run saveResults on this
     * activity.
     */
    public static void saveResultsFor(DivisionGameActivity4 activity) {
        activity.saveResults();
    }

    /**
     * True when any of the twelve cells is empty after trimming; it drives the visibility of the
     * check button.
     */
    public final boolean hasEmptyAnswer() {
        return this.answer1.getText().toString().trim().equals("") || this.answer2.getText().toString().trim().equals("")
                || this.answer3.getText().toString().trim().equals("") || this.answer4.getText().toString().trim().equals("")
                || this.answer5.getText().toString().trim().equals("") || this.answer6.getText().toString().trim().equals("")
                || this.answer7.getText().toString().trim().equals("") || this.answer8.getText().toString().trim().equals("")
                || this.answer9.getText().toString().trim().equals("") || this.answer10.getText().toString().trim().equals("")
                || this.answer11.getText().toString().trim().equals("") || this.answer12.getText().toString().trim().equals("");
    }

    /**
     * Plays the pop animation on the tapped view; the animation is loaded from resources on every
     * call.
     */
    public final void animateClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * Hides the navigation and status bars with the non-sticky immersive flag, used after picking
     * level ten in the dialog.
     */
    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Does not call the default back behaviour; the screen is left only from the ad listener's
     * onAdClosed.
     */
    @Override
    public void onBackPressed() {
        // Requests the full-screen ad and passes a listener that only reacts to the ad closing.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int source) {
                // Results are saved before finish() and before the menu starts, so the tallies are
                // stored while this activity's fields are still set.
                DivisionGameActivity4.saveResultsFor(DivisionGameActivity4.this);
                DivisionGameActivity4.this.finish();
                DivisionGameActivity4.this.startActivity(new Intent(DivisionGameActivity4.this, MainMenuActivity2.class));
            }
        });
    }

    /**
     * Click handler for the level dialog: the close icon just dismisses it, and each level button
     * stores the level, restarts the round at that level and dismisses the dialog.
     */
    public class LevelPickListener implements View.OnClickListener {
        /**
         * The dialog to dismiss; it is the one passed in by showLevelDialog, so each opening of
         * the dialog gets its own listener.
         */
        public Dialog dialog;

        public LevelPickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        /**
         * Plays the click sound, then matches the view id; each branch returns, so at most one
         * action runs per tap.
         */
        @Override
        public void onClick(View view) {
            SoundPlayer.play(1, 1.0f);
            int id = view.getId();

            // Closing keeps the current round and selectedLevel unchanged.
            if (id == R.id.close) {
                dialog.dismiss();
                return;
            }
            // Each level branch sets selectedLevel before startGame, so a later shuffle toggle
            // restarts at this level.
            if (id == R.id.one) {
                selectedLevel = 1;
                startGame(1);
                dialog.dismiss();
                return;
            }
            if (id == R.id.two) {
                selectedLevel = 2;
                startGame(2);
                dialog.dismiss();
                return;
            }
            if (id == R.id.three) {
                selectedLevel = 3;
                startGame(3);
                dialog.dismiss();
                return;
            }
            if (id == R.id.four) {
                selectedLevel = 4;
                startGame(4);
                dialog.dismiss();
                return;
            }
            if (id == R.id.five) {
                selectedLevel = 5;
                startGame(5);
                dialog.dismiss();
                return;
            }
            if (id == R.id.six) {
                selectedLevel = 6;
                startGame(6);
                dialog.dismiss();
                return;
            }
            if (id == R.id.seven) {
                selectedLevel = 7;
                startGame(7);
                dialog.dismiss();
                return;
            }
            if (id == R.id.eight) {
                selectedLevel = 8;
                startGame(8);
                dialog.dismiss();
                return;
            }
            if (id == R.id.nine) {
                selectedLevel = 9;
                startGame(9);
                dialog.dismiss();
                return;
            }
            if (id == R.id.ten) {
                selectedLevel = 10;
                startGame(10);
                dialog.dismiss();
                // Only the level-ten branch also hides the system UI after dismissing.
                hideSystemUi();
                return;
            }
            if (id == R.id.eleven) {
                selectedLevel = 11;
                startGame(11);
                dialog.dismiss();
                return;
            }
            if (id == R.id.twelve) {
                selectedLevel = 12;
                startGame(12);
                dialog.dismiss();
                return;
            }
            if (id == R.id.thirteen) {
                selectedLevel = 13;
                startGame(13);
                dialog.dismiss();
                return;
            }
            if (id == R.id.fourteen) {
                selectedLevel = 14;
                startGame(14);
                dialog.dismiss();
                return;
            }
            if (id == R.id.fifteen) {
                selectedLevel = 15;
                startGame(15);
                dialog.dismiss();
                return;
            }
            if (id == R.id.sixteen) {
                selectedLevel = 16;
                startGame(16);
                dialog.dismiss();
                return;
            }
            if (id == R.id.seventeen) {
                selectedLevel = 17;
                startGame(17);
                dialog.dismiss();
                return;
            }
            if (id == R.id.eighteen) {
                selectedLevel = 18;
                startGame(18);
                dialog.dismiss();
                return;
            }
            if (id == R.id.nineteen) {
                selectedLevel = 19;
                startGame(19);
                dialog.dismiss();
                return;
            }
            if (id == R.id.twenty) {
                selectedLevel = 20;
                startGame(20);
                dialog.dismiss();
            }
        }
    }
}
