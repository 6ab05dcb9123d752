/*
 * Runs a times-table drill: a level from 1 to 20 is chosen in a dialog, twelve rows pair that
 * level with the multipliers 1 to 12 (in order or shuffled), and the player types each product on
 * an on-screen digit pad. onCreate finds and styles the views, selects the first answer box, fills
 * level 1 and opens the level dialog; after that every tap goes through onClick, which routes to
 * box selection, digit entry, deletion, moving to the next box, the dialog or checkAnswers.
 * checkAnswers colours each box green or red and, on the first check after questions are
 * generated, adds to correctCount and wrongCount. Leaving through back waits for the full-screen
 * ad listener's close callback, then adds those counts into today's stats row and opens
 * MultiplicationActivity.
 */
package app.multiplication;

import mathgame.resources.R;

import app.game.data.StatsDatabase;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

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

/**
 * The activity is its own click listener, so the keypad, answer boxes, clear, shift, verify, back
 * and level views all land in one onClick that tells them apart by view id; the level dialog's
 * buttons use LevelPickListener2 instead.
 */
public class MultiplicationGameActivity6 extends Activity implements View.OnClickListener {
    public LinearLayout backgroundLayout;
    /**
     * Correct answers this session. It grows only while answersChecked is false, so re-checking
     * the same set of questions does not count twice; recordDailyResult adds it to the stored
     * total when the screen is left.
     */
    public int correctCount;

    /**
     * The box that digits go into and that clear trims. It is null until selectAnswer first runs;
     * onCreate calls selectAnswer(0) before any tap can arrive, so in practice it points at box 1
     * from the start.
     */
    public TextView currentAnswerView;
    /**
     * Set by the dialog's checkbox. When true, generateQuestions hands the multipliers 1 to 12 out
     * in random row order instead of top to bottom.
     */
    public boolean shuffleChecked = false;
    /**
     * Row N of the grid: the _1 cell shows the level and the _2 cell shows that row's multiplier;
     * answer box N is graded against the product of the two.
     */
    public TextView gridCell1_1;
    public TextView gridCell1_2;
    public TextView gridCell2_1;
    public TextView gridCell2_2;
    public TextView gridCell3_1;
    public TextView gridCell3_2;
    public TextView gridCell4_1;
    public TextView gridCell4_2;
    public TextView gridCell5_1;
    public TextView gridCell5_2;
    public TextView gridCell6_1;
    public TextView gridCell6_2;
    public TextView gridCell7_1;
    public TextView gridCell7_2;
    public TextView gridCell8_1;
    public TextView gridCell8_2;
    public TextView gridCell9_1;
    public TextView gridCell9_2;
    public TextView gridCell10_1;
    public TextView gridCell10_2;
    public TextView gridCell11_1;
    public TextView gridCell11_2;
    public TextView gridCell12_1;
    public TextView gridCell12_2;
    /**
     * False right after generateQuestions and true after the first checkAnswers. While true,
     * checkAnswers still recolours the boxes but leaves correctCount and wrongCount alone.
     */
    public boolean answersChecked;
    /**
     * The twelve typed answers. Declaration order is mixed, but answerViews lists them as 1
     * through 12, and box N is compared with row N's product.
     */
    public TextView answerBox1;
    public TextView answerBox10;
    public TextView answerBox11;
    public TextView answerBox12;
    public TextView answerBox2;
    public TextView answerBox3;
    public TextView answerBox4;
    public TextView answerBox5;
    public TextView answerBox6;
    public TextView answerBox7;
    public TextView answerBox8;
    public TextView answerBox9;
    /**
     * Looked up and given the shared font in initViews.
     */
    public TextView symbol1_1;
    public TextView symbol1_2;
    public TextView symbol2_1;
    public TextView symbol2_2;
    public TextView symbol3_1;
    public TextView symbol3_2;
    public TextView symbol4_1;
    public TextView symbol4_2;
    public TextView symbol5_1;
    public TextView symbol5_2;
    public TextView symbol6_1;
    public TextView symbol6_2;
    public TextView symbol7_1;
    public TextView symbol7_2;
    public TextView symbol8_1;
    public TextView symbol8_2;
    public TextView symbol9_1;
    public TextView symbol9_2;
    public TextView symbol10_1;
    public TextView symbol10_2;
    public TextView symbol11_1;
    public TextView symbol11_2;
    public TextView symbol12_1;
    public TextView symbol12_2;
    /**
     * Boxes 1 to 12 at indices 0 to 11. selectAnswer reads from it by index and selectNextAnswer
     * wraps on its length, so its order sets the order the shift key walks through.
     */
    public TextView[] answerViews;

    public LinearLayout clearLayout;

    /**
     * Index into answerViews of the selected box. onClick sets it when a box is tapped so the
     * shift key moves on from the tapped box rather than from an older position.
     */
    public int currentIndex;
    public ImageView backButton;
    public RelativeLayout adViewTop;
    public PrefsStore prefStore;
    /**
     * Stats rows are read through getAllGameStats by column position (0 to 6) and written through
     * updateGameStat or insertGameStat.
     */
    public StatsDatabase recordStore;
    /**
     * The last level picked in the dialog. It starts at 1 to match the generateQuestions(1) call
     * in onCreate, and the shuffle checkbox rebuilds questions for this level.
     */
    public int selectedLevel = 1;
    /**
     * Wrong or empty answers this session, with the same once-per-set rule as correctCount.
     */
    public int wrongCount;
    public LinearLayout shiftLayout;
    public TextView keyDigit0;
    public TextView keyDigit1;
    public TextView keyDigit2;
    public TextView keyDigit3;
    public TextView keyDigit4;
    public TextView keyDigit5;
    public TextView keyDigit6;
    public TextView keyDigit7;
    public TextView keyDigit8;
    public TextView keyDigit9;
    public TextView levelLabel;
    public LinearLayout levelLayout;
    /**
     * The twelve multiplier cells only. Collections.shuffle reorders this list in place, so the
     * shuffled order carries over to the next generateQuestions call; the views themselves never
     * move on screen.
     */
    public ArrayList<TextView> tileList = new ArrayList<>();
    /**
     * Loaded once in initViews and shared by every styled text view.
     */
    public Typeface typeface;
    public LinearLayout verifyLayout;
    public TextView verifyLabel;

    /**
     * Adds one digit to the selected box, with a cap of three characters; the largest product
     * here, 20 × 12 = 240, fits exactly. Setting the text back to white removes a red or green
     * mark left by checkAnswers once the player edits the box.
     */
    public final void appendDigit(String digit) {
        // At three characters the key press is ignored, so a fourth digit needs a clear first.
        if (currentAnswerView != null && currentAnswerView.getText().toString().length() != 3) {
            currentAnswerView.append(digit);
            currentAnswerView.setTextColor(getResources().getColor(R.color.white));
        }
        // isAnswerEmpty is true while any box is blank, so the verify button shows only once all
        // twelve boxes hold something. This method never hides it; clearLastDigit and
        // generateQuestions do that.
        if (!isAnswerEmpty()) {
            verifyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans every saved stat row. A row matches when column 0 equals gameId, column 5 equals
     * date, column 2 equals level, column 1 equals profileId and column 6 equals gameType. When
     * several rows match, the last one wins; when none match, 0 is returned. The value comes from
     * column 4.
     */
    public final int findSavedWrongCount(String date, int gameId, int level, int profileId, int gameType) {
        Cursor allGameStats = recordStore.getAllGameStats();
        int savedCount = 0;
        // The whole table is walked in Java rather than filtered by a query, so the cost grows
        // with every stored row.
        while (allGameStats.moveToNext()) {
            if (allGameStats.getInt(0) == gameId && allGameStats.getString(5).equals(date) && allGameStats.getInt(2) == level && allGameStats.getInt(1) == profileId && allGameStats.getInt(1) == profileId && allGameStats.getInt(6) == gameType) {
                savedCount = allGameStats.getInt(4);
            }
        }
        // Closed after the loop; the cursor is not reused.
        allGameStats.close();
        return savedCount;
    }

    /**
     * Same match as findSavedWrongCount, but the value comes from column 3.
     */
    public final int findSavedRightCount(String date, int gameId, int level, int profileId, int gameType) {
        // Opens a fresh cursor, separate from the one findSavedWrongCount uses, so the two lookups
        // in recordDailyResult each scan the table once.
        Cursor allGameStats = recordStore.getAllGameStats();
        int savedCount = 0;
        while (allGameStats.moveToNext()) {
            if (allGameStats.getInt(0) == gameId && allGameStats.getString(5).equals(date) && allGameStats.getInt(2) == level && allGameStats.getInt(1) == profileId && allGameStats.getInt(1) == profileId && allGameStats.getInt(6) == gameType) {
                savedCount = allGameStats.getInt(3);
            }
        }
        // Closed once the scan ends, whether or not a row matched.
        allGameStats.close();
        return savedCount;
    }

    /**
     * Looks up and styles every view on the activity layout and registers the click routing. It
     * uses findViewById, so it must run after setContentView; applyColorTheme, selectAnswer and
     * generateQuestions all read the fields set here, which is why onCreate calls it first.
     */
    public final void initViews() {
        // Created from the app's assets; if the font file is missing this call fails and onCreate
        // stops here.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        backButton = (ImageView) findViewById(R.id.back);
        levelLayout = (LinearLayout) findViewById(R.id.l);
        backgroundLayout = (LinearLayout) findViewById(R.id.bg_back);
        verifyLayout = (LinearLayout) findViewById(R.id.verify);
        TextView textView = (TextView) findViewById(R.id.txt_verify);
        verifyLabel = textView;
        textView.setTypeface(typeface);
        levelLabel = (TextView) findViewById(R.id.level);
        levelLabel.setTypeface(typeface);
        gridCell1_1 = (TextView) findViewById(R.id.no11);
        gridCell1_1.setTypeface(typeface);
        gridCell1_2 = (TextView) findViewById(R.id.no12);
        gridCell1_2.setTypeface(typeface);
        gridCell2_1 = (TextView) findViewById(R.id.no21);
        gridCell2_1.setTypeface(typeface);
        gridCell2_2 = (TextView) findViewById(R.id.no22);
        gridCell2_2.setTypeface(typeface);
        gridCell3_1 = (TextView) findViewById(R.id.no31);
        gridCell3_1.setTypeface(typeface);
        gridCell3_2 = (TextView) findViewById(R.id.no32);
        gridCell3_2.setTypeface(typeface);
        gridCell4_1 = (TextView) findViewById(R.id.no41);
        gridCell4_1.setTypeface(typeface);
        gridCell4_2 = (TextView) findViewById(R.id.no42);
        gridCell4_2.setTypeface(typeface);
        gridCell5_1 = (TextView) findViewById(R.id.no51);
        gridCell5_1.setTypeface(typeface);
        gridCell5_2 = (TextView) findViewById(R.id.no52);
        gridCell5_2.setTypeface(typeface);
        gridCell6_1 = (TextView) findViewById(R.id.no61);
        gridCell6_1.setTypeface(typeface);
        gridCell6_2 = (TextView) findViewById(R.id.no62);
        gridCell6_2.setTypeface(typeface);
        gridCell7_1 = (TextView) findViewById(R.id.no71);
        gridCell7_1.setTypeface(typeface);
        gridCell7_2 = (TextView) findViewById(R.id.no72);
        gridCell7_2.setTypeface(typeface);
        gridCell8_1 = (TextView) findViewById(R.id.no81);
        gridCell8_1.setTypeface(typeface);
        gridCell8_2 = (TextView) findViewById(R.id.no82);
        gridCell8_2.setTypeface(typeface);
        gridCell9_1 = (TextView) findViewById(R.id.no91);
        gridCell9_1.setTypeface(typeface);
        gridCell9_2 = (TextView) findViewById(R.id.no92);
        gridCell9_2.setTypeface(typeface);
        gridCell10_1 = (TextView) findViewById(R.id.no101);
        gridCell10_1.setTypeface(typeface);
        gridCell10_2 = (TextView) findViewById(R.id.no102);
        gridCell10_2.setTypeface(typeface);
        gridCell11_1 = (TextView) findViewById(R.id.no111);
        gridCell11_1.setTypeface(typeface);
        gridCell11_2 = (TextView) findViewById(R.id.no112);
        gridCell11_2.setTypeface(typeface);
        gridCell12_1 = (TextView) findViewById(R.id.no121);
        gridCell12_1.setTypeface(typeface);
        gridCell12_2 = (TextView) findViewById(R.id.no122);
        gridCell12_2.setTypeface(typeface);
        symbol1_1 = (TextView) findViewById(R.id.sym11);
        symbol1_1.setTypeface(typeface);
        symbol1_2 = (TextView) findViewById(R.id.sym12);
        symbol1_2.setTypeface(typeface);
        symbol2_1 = (TextView) findViewById(R.id.sym21);
        symbol2_1.setTypeface(typeface);
        symbol2_2 = (TextView) findViewById(R.id.sym22);
        symbol2_2.setTypeface(typeface);
        symbol3_1 = (TextView) findViewById(R.id.sym31);
        symbol3_1.setTypeface(typeface);
        symbol3_2 = (TextView) findViewById(R.id.sym32);
        symbol3_2.setTypeface(typeface);
        symbol4_1 = (TextView) findViewById(R.id.sym41);
        symbol4_1.setTypeface(typeface);
        symbol4_2 = (TextView) findViewById(R.id.sym42);
        symbol4_2.setTypeface(typeface);
        symbol5_1 = (TextView) findViewById(R.id.sym51);
        symbol5_1.setTypeface(typeface);
        symbol5_2 = (TextView) findViewById(R.id.sym52);
        symbol5_2.setTypeface(typeface);
        symbol6_1 = (TextView) findViewById(R.id.sym61);
        symbol6_1.setTypeface(typeface);
        symbol6_2 = (TextView) findViewById(R.id.sym62);
        symbol6_2.setTypeface(typeface);
        symbol7_1 = (TextView) findViewById(R.id.sym71);
        symbol7_1.setTypeface(typeface);
        symbol7_2 = (TextView) findViewById(R.id.sym72);
        symbol7_2.setTypeface(typeface);
        symbol8_1 = (TextView) findViewById(R.id.sym81);
        symbol8_1.setTypeface(typeface);
        symbol8_2 = (TextView) findViewById(R.id.sym82);
        symbol8_2.setTypeface(typeface);
        symbol9_1 = (TextView) findViewById(R.id.sym91);
        symbol9_1.setTypeface(typeface);
        symbol9_2 = (TextView) findViewById(R.id.sym92);
        symbol9_2.setTypeface(typeface);
        symbol10_1 = (TextView) findViewById(R.id.sym101);
        symbol10_1.setTypeface(typeface);
        symbol10_2 = (TextView) findViewById(R.id.sym102);
        symbol10_2.setTypeface(typeface);
        symbol11_1 = (TextView) findViewById(R.id.sym111);
        symbol11_1.setTypeface(typeface);
        symbol11_2 = (TextView) findViewById(R.id.sym112);
        symbol11_2.setTypeface(typeface);
        symbol12_1 = (TextView) findViewById(R.id.sym121);
        symbol12_1.setTypeface(typeface);
        symbol12_2 = (TextView) findViewById(R.id.sym122);
        symbol12_2.setTypeface(typeface);
        answerBox1 = (TextView) findViewById(R.id.ans1);
        answerBox1.setTypeface(typeface);
        answerBox2 = (TextView) findViewById(R.id.ans2);
        answerBox2.setTypeface(typeface);
        answerBox3 = (TextView) findViewById(R.id.ans3);
        answerBox3.setTypeface(typeface);
        answerBox4 = (TextView) findViewById(R.id.ans4);
        answerBox4.setTypeface(typeface);
        answerBox5 = (TextView) findViewById(R.id.ans5);
        answerBox5.setTypeface(typeface);
        answerBox6 = (TextView) findViewById(R.id.ans6);
        answerBox6.setTypeface(typeface);
        answerBox7 = (TextView) findViewById(R.id.ans7);
        answerBox7.setTypeface(typeface);
        answerBox8 = (TextView) findViewById(R.id.ans8);
        answerBox8.setTypeface(typeface);
        answerBox9 = (TextView) findViewById(R.id.ans9);
        answerBox9.setTypeface(typeface);
        answerBox10 = (TextView) findViewById(R.id.ans10);
        answerBox10.setTypeface(typeface);
        answerBox11 = (TextView) findViewById(R.id.ans11);
        answerBox11.setTypeface(typeface);
        answerBox12 = (TextView) findViewById(R.id.ans12);
        answerBox12.setTypeface(typeface);
        clearLayout = (LinearLayout) findViewById(R.id.bg_clear);
        shiftLayout = (LinearLayout) findViewById(R.id.bg_shift);
        keyDigit0 = (TextView) findViewById(R.id.key0);
        keyDigit0.setTypeface(typeface);
        keyDigit1 = (TextView) findViewById(R.id.key1);
        keyDigit1.setTypeface(typeface);
        keyDigit2 = (TextView) findViewById(R.id.key2);
        keyDigit2.setTypeface(typeface);
        keyDigit3 = (TextView) findViewById(R.id.key3);
        keyDigit3.setTypeface(typeface);
        keyDigit4 = (TextView) findViewById(R.id.key4);
        keyDigit4.setTypeface(typeface);
        keyDigit5 = (TextView) findViewById(R.id.key5);
        keyDigit5.setTypeface(typeface);
        keyDigit6 = (TextView) findViewById(R.id.key6);
        keyDigit6.setTypeface(typeface);
        keyDigit7 = (TextView) findViewById(R.id.key7);
        keyDigit7.setTypeface(typeface);
        keyDigit8 = (TextView) findViewById(R.id.key8);
        keyDigit8.setTypeface(typeface);
        keyDigit9 = (TextView) findViewById(R.id.key9);
        keyDigit9.setTypeface(typeface);
        // Digit keys, clear, shift, verify, back, the level label and all twelve answer boxes
        // share the activity's onClick.
        keyDigit0.setOnClickListener(this);
        keyDigit1.setOnClickListener(this);
        keyDigit2.setOnClickListener(this);
        keyDigit3.setOnClickListener(this);
        keyDigit4.setOnClickListener(this);
        keyDigit5.setOnClickListener(this);
        keyDigit6.setOnClickListener(this);
        keyDigit7.setOnClickListener(this);
        keyDigit8.setOnClickListener(this);
        keyDigit9.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        shiftLayout.setOnClickListener(this);
        verifyLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        levelLabel.setOnClickListener(this);
        answerBox1.setOnClickListener(this);
        answerBox2.setOnClickListener(this);
        answerBox3.setOnClickListener(this);
        answerBox4.setOnClickListener(this);
        answerBox5.setOnClickListener(this);
        answerBox6.setOnClickListener(this);
        answerBox7.setOnClickListener(this);
        answerBox8.setOnClickListener(this);
        answerBox9.setOnClickListener(this);
        answerBox10.setOnClickListener(this);
        answerBox11.setOnClickListener(this);
        answerBox12.setOnClickListener(this);
        // Built only after every box field is assigned, since the array captures the references
        // present at this point.
        answerViews = new TextView[]{answerBox1, answerBox2, answerBox3, answerBox4, answerBox5, answerBox6, answerBox7, answerBox8, answerBox9, answerBox10, answerBox11, answerBox12};
        // Only the _2 column goes in the list: the _1 column always shows the level, while the
        // multipliers are what shuffling reorders.
        tileList.add(gridCell1_2);
        tileList.add(gridCell2_2);
        tileList.add(gridCell3_2);
        tileList.add(gridCell4_2);
        tileList.add(gridCell5_2);
        tileList.add(gridCell6_2);
        tileList.add(gridCell7_2);
        tileList.add(gridCell8_2);
        tileList.add(gridCell9_2);
        tileList.add(gridCell10_2);
        tileList.add(gridCell11_2);
        tileList.add(gridCell12_2);
    }

    /**
     * Same match rule as findSavedWrongCount, stopping at the first matching row.
     */
    public final boolean hasSavedRecord(String date, int gameId, int level, int profileId, int gameType) {
        // The cursor is closed on both ways out, the early match and the end of the scan.
        Cursor allGameStats = recordStore.getAllGameStats();
        while (allGameStats.moveToNext()) {
            if (allGameStats.getInt(0) == gameId && allGameStats.getString(5).equals(date) && allGameStats.getInt(2) == level && allGameStats.getInt(1) == profileId && allGameStats.getInt(6) == gameType) {
                allGameStats.close();
                return true;
            }
        }
        allGameStats.close();
        return false;
    }

    /**
     * Builds a new level picker each call, so its checkbox and theme reflect the current state. It
     * is sized to eight ninths of the screen width and three quarters of its height, is not
     * cancelable, so back does not close it, and is opened by onCreate, by tapping the level label
     * and 500 ms after a fully correct check.
     */
    public void showLevelDialog() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        // On a 1080 × 1920 display this gives 1080 − 120 = 960 wide and 1920 − 480 = 1440 high,
        // using integer division.
        int dialogWidth = screenWidth - (screenWidth / 9);
        int dialogHeight = screenHeight - (screenHeight / 4);
        Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        // FLAG_NOT_FOCUSABLE is held until after show(), so the dialog appears
        // without taking focus and bringing the system bars back. It is cleared right after so the
        // buttons respond. The system UI flags on the next line apply full-screen immersive mode
        // to the dialog's own window.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.test_game_dialog);
        // MATCH_PARENT is replaced at once by the computed size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;
        layoutParams.gravity = Gravity.CENTER;
        // The computed size is applied to the dialog's root layout, not to the window, with the
        // root centred inside its frame.
        ConstraintLayout constraintLayout = (ConstraintLayout) dialog.findViewById(R.id.bg_dialog);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.close);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.grid);
        constraintLayout.setLayoutParams(layoutParams);
        // Each child of the grid is given a height of a third of the dialog width, so with a width
        // of 960 every row is 320 pixels tall whatever the layout file says.
        for (int i5 = 0; i5 < linearLayout.getChildCount(); i5++) {
            linearLayout.getChildAt(i5).getLayoutParams().height = dialogWidth / 3;
        }

        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.ch_shuffle);
        TextView textView = (TextView) dialog.findViewById(R.id.one);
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
        // The dialog is rebuilt on each call, so the box is set from shuffleChecked to show the
        // current setting.
        checkBox.setChecked(shuffleChecked);
        // The night and day branches differ only in which drawables the panel and the twenty level
        // buttons use; GameSettings.nightMode is read when the dialog is built.
        if (GameSettings.nightMode) {
            constraintLayout.setBackgroundResource(R.drawable.night_option);
            textView.setBackgroundResource(R.drawable.night_btn);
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
            constraintLayout.setBackgroundResource(R.drawable.blue);
            textView.setBackgroundResource(R.drawable.btn_bg2);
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
        // The close icon and all twenty level buttons get their own LevelPickListener2, each
        // holding this dialog so it can dismiss it.
        imageView.setOnClickListener(new LevelPickListener2(dialog));
        textView.setOnClickListener(new LevelPickListener2(dialog));
        textView2.setOnClickListener(new LevelPickListener2(dialog));
        textView3.setOnClickListener(new LevelPickListener2(dialog));
        textView4.setOnClickListener(new LevelPickListener2(dialog));
        textView5.setOnClickListener(new LevelPickListener2(dialog));
        textView6.setOnClickListener(new LevelPickListener2(dialog));
        textView7.setOnClickListener(new LevelPickListener2(dialog));
        textView8.setOnClickListener(new LevelPickListener2(dialog));
        textView9.setOnClickListener(new LevelPickListener2(dialog));
        textView10.setOnClickListener(new LevelPickListener2(dialog));
        textView11.setOnClickListener(new LevelPickListener2(dialog));
        textView12.setOnClickListener(new LevelPickListener2(dialog));
        textView13.setOnClickListener(new LevelPickListener2(dialog));
        textView14.setOnClickListener(new LevelPickListener2(dialog));
        textView15.setOnClickListener(new LevelPickListener2(dialog));
        textView16.setOnClickListener(new LevelPickListener2(dialog));
        textView17.setOnClickListener(new LevelPickListener2(dialog));
        textView18.setOnClickListener(new LevelPickListener2(dialog));
        textView19.setOnClickListener(new LevelPickListener2(dialog));
        textView20.setOnClickListener(new LevelPickListener2(dialog));
        // A CheckBox flips its own state when clicked; flipping the field and calling setChecked
        // with it keeps the box and shuffleChecked in agreement. generateQuestions then runs at
        // once with selectedLevel, so the grid behind the open dialog is rebuilt and any typed
        // answers are cleared.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shuffleChecked) {
                    shuffleChecked = false;
                } else {
                    shuffleChecked = true;
                }
                checkBox.setChecked(shuffleChecked);
                generateQuestions(selectedLevel);
            }
        });
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    // Adds this session's counts to today's record, or creates the record if there is none yet.
    public final void recordDailyResult() {
        // The date string is the per-day key: both the lookups and the write use this same
        // yyyy-MM-dd text, so a row found under today's date gets the new totals.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The level stored is GameSettings.settingLevel, not selectedLevel from the dialog. The
        // fixed values 7 and 2 match those passed to the lookups below, so the update and the
        // insert address the same row that hasSavedRecord checked for.
        if (hasSavedRecord(today, 7, GameSettings.settingLevel, prefStore.getUserProfile(this), 2)) {
            // The existing totals are read back and this session's counts added: correctCount to
            // the value from findSavedRightCount, wrongCount to the value from findSavedWrongCount.
            recordStore.updateGameStat(7, prefStore.getUserProfile(this), GameSettings.settingLevel, findSavedRightCount(today, 7, GameSettings.settingLevel, prefStore.getUserProfile(this), 2) + correctCount, findSavedWrongCount(today, 7, GameSettings.settingLevel, prefStore.getUserProfile(this), 2) + wrongCount, today, 2);
        } else {
            // With no check done this session both counts are 0, so a new row holding 0 and 0 is
            // written.
            recordStore.insertGameStat(7, prefStore.getUserProfile(this), GameSettings.settingLevel, correctCount, wrongCount, today, 2, 5);
        }
    }

    /**
     * adViewTop is looked up here rather than in initViews; onResume reads it, so this must run in
     * onCreate before the first onResume.
     */
    public final void loadAd() {
        adViewTop = (RelativeLayout) findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adViewTop);
        } else {
            // GONE, so a disabled banner frees its space.
            adViewTop.setVisibility(View.GONE);
        }
    }

    /**
     * Every box goes back to white text and the plain background before the chosen one is
     * highlighted. This also wipes the red and green marks left by checkAnswers. index must be 0 to
     * 11.
     */
    public final void selectAnswer(int index) {
        // Plays the selection sound, which is separate from the tap sound onClick has already
        // played.
        SoundPlayer.play(6, 1.0f);
        // index must be 0 to 11; anything else throws from the array access before any box
        // changes.
        currentAnswerView = answerViews[index];
        answerBox1.setTextColor(getResources().getColor(R.color.white));
        answerBox2.setTextColor(getResources().getColor(R.color.white));
        answerBox3.setTextColor(getResources().getColor(R.color.white));
        answerBox4.setTextColor(getResources().getColor(R.color.white));
        answerBox5.setTextColor(getResources().getColor(R.color.white));
        answerBox6.setTextColor(getResources().getColor(R.color.white));
        answerBox7.setTextColor(getResources().getColor(R.color.white));
        answerBox8.setTextColor(getResources().getColor(R.color.white));
        answerBox9.setTextColor(getResources().getColor(R.color.white));
        answerBox10.setTextColor(getResources().getColor(R.color.white));
        answerBox11.setTextColor(getResources().getColor(R.color.white));
        answerBox12.setTextColor(getResources().getColor(R.color.white));
        if (GameSettings.nightMode) {
            answerBox1.setBackgroundResource(R.drawable.night_btn);
            answerBox2.setBackgroundResource(R.drawable.night_btn);
            answerBox3.setBackgroundResource(R.drawable.night_btn);
            answerBox4.setBackgroundResource(R.drawable.night_btn);
            answerBox5.setBackgroundResource(R.drawable.night_btn);
            answerBox6.setBackgroundResource(R.drawable.night_btn);
            answerBox7.setBackgroundResource(R.drawable.night_btn);
            answerBox8.setBackgroundResource(R.drawable.night_btn);
            answerBox9.setBackgroundResource(R.drawable.night_btn);
            answerBox10.setBackgroundResource(R.drawable.night_btn);
            answerBox11.setBackgroundResource(R.drawable.night_btn);
            answerBox12.setBackgroundResource(R.drawable.night_btn);
        } else {
            answerBox1.setBackgroundResource(R.drawable.btn_bg6);
            answerBox2.setBackgroundResource(R.drawable.btn_bg6);
            answerBox3.setBackgroundResource(R.drawable.btn_bg6);
            answerBox4.setBackgroundResource(R.drawable.btn_bg6);
            answerBox5.setBackgroundResource(R.drawable.btn_bg6);
            answerBox6.setBackgroundResource(R.drawable.btn_bg6);
            answerBox7.setBackgroundResource(R.drawable.btn_bg6);
            answerBox8.setBackgroundResource(R.drawable.btn_bg6);
            answerBox9.setBackgroundResource(R.drawable.btn_bg6);
            answerBox10.setBackgroundResource(R.drawable.btn_bg6);
            answerBox11.setBackgroundResource(R.drawable.btn_bg6);
            answerBox12.setBackgroundResource(R.drawable.btn_bg6);
        }
        // The highlight goes on last so it overrides the reset done for all twelve boxes just
        // above.
        currentAnswerView.setBackgroundResource(R.drawable.selected_bg);
        currentAnswerView.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Moves the selection one box on and wraps at the end: from box 12 (index 11) the next index
     * is 12, which is out of range, so it goes back to box 1 (index 0).
     */
    public final void selectNextAnswer() {
        int nextIndex = currentIndex + 1;
        currentIndex = nextIndex;
        if (nextIndex < answerViews.length) {
            selectAnswer(nextIndex);
            return;
        }
        currentIndex = 0;
        selectAnswer(0);
    }

    /**
     * Hides the status and navigation bars on the activity window with plain IMMERSIVE, not the
     * sticky variant the dialog uses.
     */
    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Removes the last character from the selected box. The text is trimmed first, so "24" becomes
     * "2"; an empty box or a null selection is left as it is.
     */
    public final void clearLastDigit() {
        TextView textView = currentAnswerView;
        if (textView != null) {
            String text = textView.getText().toString().trim();
            if (text.length() != 0) {
                currentAnswerView.setText(text.substring(0, text.length() - 1));
                currentAnswerView.setTextColor(getResources().getColor(R.color.white));
            }
        }
        // INVISIBLE keeps the button's space in the layout, so the screen does
        // not shift as the button appears and disappears.
        if (isAnswerEmpty()) {
            verifyLayout.setVisibility(View.INVISIBLE);
        } else {
            verifyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the board for a level: clears answersChecked so the next check counts, writes the
     * level into levelLabel, where checkAnswers reads it back as the multiplicand, and fills the
     * grid. It does not move the selection or change box colours.
     */
    public void generateQuestions(int level) {
        int multiplier = 1;
        answersChecked = false;
        levelLabel.setText(String.valueOf(level));
        // Hidden because the boxes are emptied below, so there is nothing to check yet.
        verifyLayout.setVisibility(View.INVISIBLE);
        // The level goes into every row's first cell; for level 7 all twelve rows start with 7.
        gridCell1_1.setText(String.valueOf(level));
        gridCell2_1.setText(String.valueOf(level));
        gridCell3_1.setText(String.valueOf(level));
        gridCell4_1.setText(String.valueOf(level));
        gridCell5_1.setText(String.valueOf(level));
        gridCell6_1.setText(String.valueOf(level));
        gridCell7_1.setText(String.valueOf(level));
        gridCell8_1.setText(String.valueOf(level));
        gridCell9_1.setText(String.valueOf(level));
        gridCell10_1.setText(String.valueOf(level));
        gridCell11_1.setText(String.valueOf(level));
        gridCell12_1.setText(String.valueOf(level));
        // Shuffled mode walks the reordered tileList and numbers it 1 to 12. If the shuffle puts
        // gridCell5_2 first, row 5 shows 1 and its box expects the level × 1.
        if (shuffleChecked) {
            Collections.shuffle(tileList);
            int i3 = 0;
            while (i3 < tileList.size()) {
                tileList.get(i3).setText(String.valueOf(multiplier));
                i3++;
                multiplier++;
            }
        } else {
            // Ordered mode puts multiplier N on row N, so box N expects the level × N.
            gridCell1_2.setText(String.valueOf(1));
            gridCell2_2.setText(String.valueOf(2));
            gridCell3_2.setText(String.valueOf(3));
            gridCell4_2.setText(String.valueOf(4));
            gridCell5_2.setText(String.valueOf(5));
            gridCell6_2.setText(String.valueOf(6));
            gridCell7_2.setText(String.valueOf(7));
            gridCell8_2.setText(String.valueOf(8));
            gridCell9_2.setText(String.valueOf(9));
            gridCell10_2.setText(String.valueOf(10));
            gridCell11_2.setText(String.valueOf(11));
            gridCell12_2.setText(String.valueOf(12));
        }
        // Clearing the boxes is also what makes isAnswerEmpty true again and keeps verify hidden
        // until all twelve are refilled.
        answerBox1.setText("");
        answerBox2.setText("");
        answerBox3.setText("");
        answerBox4.setText("");
        answerBox5.setText("");
        answerBox6.setText("");
        answerBox7.setText("");
        answerBox8.setText("");
        answerBox9.setText("");
        answerBox10.setText("");
        answerBox11.setText("");
        answerBox12.setText("");
    }

    /**
     * Grades all twelve boxes in one pass. The multiplicand is read from levelLabel and each
     * multiplier from its grid cell, so grading follows what is on screen, shuffled order
     * included. Answers are compared as text with the product's decimal form, so for level 7 on a
     * row showing 8 only "56" is green; "056" is red.
     */
    public final void checkAnswers() {
        // parseInt expects the label to hold a plain number; generateQuestions writes one in
        // onCreate before any tap can reach here.
        int multiplicand = Integer.parseInt(levelLabel.getText().toString().trim());
        String answer1 = answerBox1.getText().toString().trim();
        String answer2 = answerBox2.getText().toString().trim();
        String answer3 = answerBox3.getText().toString().trim();
        String answer4 = answerBox4.getText().toString().trim();
        String answer5 = answerBox5.getText().toString().trim();
        String answer6 = answerBox6.getText().toString().trim();
        String answer7 = answerBox7.getText().toString().trim();
        String answer8 = answerBox8.getText().toString().trim();
        String answer9 = answerBox9.getText().toString().trim();
        String answer10 = answerBox10.getText().toString().trim();
        String answer11 = answerBox11.getText().toString().trim();
        String answer12 = answerBox12.getText().toString().trim();
        // The grid cells are written by generateQuestions as plain integers, so these parses read
        // back exactly the multipliers shown.
        int multiplier1 = Integer.parseInt(gridCell1_2.getText().toString());
        int multiplier2 = Integer.parseInt(gridCell2_2.getText().toString());
        int multiplier3 = Integer.parseInt(gridCell3_2.getText().toString());
        int multiplier4 = Integer.parseInt(gridCell4_2.getText().toString());
        int multiplier5 = Integer.parseInt(gridCell5_2.getText().toString());
        int multiplier6 = Integer.parseInt(gridCell6_2.getText().toString());
        int multiplier7 = Integer.parseInt(gridCell7_2.getText().toString());
        int multiplier8 = Integer.parseInt(gridCell8_2.getText().toString());
        int multiplier9 = Integer.parseInt(gridCell9_2.getText().toString());
        int multiplier10 = Integer.parseInt(gridCell10_2.getText().toString());
        int product1 = multiplier1 * multiplicand;
        int product2 = multiplier2 * multiplicand;
        int product3 = multiplier3 * multiplicand;
        int product4 = multiplier4 * multiplicand;
        int product5 = multiplier5 * multiplicand;
        int product6 = multiplier6 * multiplicand;
        int product7 = multiplier7 * multiplicand;
        int product8 = multiplier8 * multiplicand;
        int product9 = multiplier9 * multiplicand;
        int product10 = multiplier10 * multiplicand;
        int product11 = Integer.parseInt(gridCell11_2.getText().toString()) * multiplicand;
        int product12 = multiplicand * Integer.parseInt(gridCell12_2.getText().toString());
        // An empty box is wrong outright. The count changes only on the first check of a set;
        // later checks just recolour.
        if (answer1.equals("") || !answer1.equals(String.valueOf(product1).trim())) {
            if (!answersChecked) {
                wrongCount++;
            }
            answerBox1.setTextColor(getResources().getColor(R.color.red));
        } else {
            if (!answersChecked) {
                correctCount++;
            }
            answerBox1.setTextColor(getResources().getColor(R.color.green));
        }
        if (answer2.equals("") || !answer2.equals(String.valueOf(product2).trim())) {
            if (!answersChecked) {
                wrongCount++;
            }
            answerBox2.setTextColor(getResources().getColor(R.color.red));
        } else {
            if (!answersChecked) {
                correctCount++;
            }
            answerBox2.setTextColor(getResources().getColor(R.color.green));
        }
        if (answer3.equals("") || !answer3.equals(String.valueOf(product3).trim())) {
            if (!answersChecked) {
                wrongCount++;
            }
            answerBox3.setTextColor(getResources().getColor(R.color.red));
        } else {
            if (!answersChecked) {
                correctCount++;
            }
            answerBox3.setTextColor(getResources().getColor(R.color.green));
        }
        if (answer4.equals("") || !answer4.equals(String.valueOf(product4).trim())) {
            if (!answersChecked) {
                wrongCount++;
            }
            answerBox4.setTextColor(getResources().getColor(R.color.red));
        } else {
            if (!answersChecked) {
                correctCount++;
            }
            answerBox4.setTextColor(getResources().getColor(R.color.green));
        }
        if (answer5.equals("") || !answer5.equals(String.valueOf(product5).trim())) {
            if (!answersChecked) {
                wrongCount++;
            }
            answerBox5.setTextColor(getResources().getColor(R.color.red));
        } else {
            if (!answersChecked) {
                correctCount++;
            }
            answerBox5.setTextColor(getResources().getColor(R.color.green));
        }
        if (answer6.equals("") || !answer6.equals(String.valueOf(product6).trim())) {
            if (!answersChecked) {
                wrongCount++;
            }
            answerBox6.setTextColor(getResources().getColor(R.color.red));
        } else {
            if (!answersChecked) {
                correctCount++;
            }
            answerBox6.setTextColor(getResources().getColor(R.color.green));
        }
        if (answer7.equals("") || !answer7.equals(String.valueOf(product7).trim())) {
            if (!answersChecked) {
                wrongCount++;
            }
            answerBox7.setTextColor(getResources().getColor(R.color.red));
        } else {
            if (!answersChecked) {
                correctCount++;
            }
            answerBox7.setTextColor(getResources().getColor(R.color.green));
        }
        if (answer8.equals("") || !answer8.equals(String.valueOf(product8).trim())) {
            if (!answersChecked) {
                wrongCount++;
            }
            answerBox8.setTextColor(getResources().getColor(R.color.red));
        } else {
            if (!answersChecked) {
                correctCount++;
            }
            answerBox8.setTextColor(getResources().getColor(R.color.green));
        }
        if (answer9.equals("") || !answer9.equals(String.valueOf(product9).trim())) {
            if (!answersChecked) {
                wrongCount++;
            }
            answerBox9.setTextColor(getResources().getColor(R.color.red));
        } else {
            if (!answersChecked) {
                correctCount++;
            }
            answerBox9.setTextColor(getResources().getColor(R.color.green));
        }
        if (answer10.equals("") || !answer10.equals(String.valueOf(product10).trim())) {
            if (!answersChecked) {
                wrongCount++;
            }
            answerBox10.setTextColor(getResources().getColor(R.color.red));
        } else {
            if (!answersChecked) {
                correctCount++;
            }
            answerBox10.setTextColor(getResources().getColor(R.color.green));
        }
        if (answer11.equals("") || !answer11.equals(String.valueOf(product11).trim())) {
            if (!answersChecked) {
                wrongCount++;
            }
            answerBox11.setTextColor(getResources().getColor(R.color.red));
        } else {
            if (!answersChecked) {
                correctCount++;
            }
            answerBox11.setTextColor(getResources().getColor(R.color.green));
        }
        if (answer12.equals("") || !answer12.equals(String.valueOf(product12).trim())) {
            if (!answersChecked) {
                wrongCount++;
            }
            answerBox12.setTextColor(getResources().getColor(R.color.red));
        } else {
            if (!answersChecked) {
                correctCount++;
            }
            answerBox12.setTextColor(getResources().getColor(R.color.green));
        }
        // Set after all twelve boxes are graded, so every box in this first pass is counted before
        // later passes stop counting.
        answersChecked = true;
        // All twelve must match for success; a single red box plays the failure sound and leaves
        // the board as it is for correcting and checking again.
        if (!answer1.equals(String.valueOf(product1).trim()) || !answer2.equals(String.valueOf(product2).trim()) || !answer3.equals(String.valueOf(product3).trim()) || !answer4.equals(String.valueOf(product4).trim()) || !answer5.equals(String.valueOf(product5).trim()) || !answer6.equals(String.valueOf(product6).trim()) || !answer7.equals(String.valueOf(product7).trim()) || !answer8.equals(String.valueOf(product8).trim()) || !answer9.equals(String.valueOf(product9).trim()) || !answer10.equals(String.valueOf(product10).trim()) || !answer11.equals(String.valueOf(product11).trim()) || !answer12.equals(String.valueOf(product12).trim())) {
            SoundPlayer.play(3, 1.0f);
            return;
        }
        SoundPlayer.play(2, 1.0f);
        // The 500 ms delay on the main looper lets the success sound start and the green marks
        // show before the level dialog covers the board.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showLevelDialog();
            }
        }, 500);
    }

    /**
     * Styles the main screen once, from onCreate. In night mode fixed night drawables are used and
     * the method returns early; in day mode the level bar gets a colour drawn at random from the
     * androidcolors array, which then stays for the life of the activity.
     */
    public final void applyColorTheme() {
        int[] colors = getResources().getIntArray(R.array.androidcolors);
        // nextInt(colors.length) gives an index from 0 to length − 1; an empty array would make
        // nextInt throw.
        int randomColor = colors[new Random().nextInt(colors.length)];
        if (GameSettings.nightMode) {
            levelLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);
            verifyLayout.setBackgroundResource(R.drawable.night_top_game);
            levelLabel.setBackgroundResource(R.drawable.night_game_level);
            answerBox1.setBackgroundResource(R.drawable.night_btn);
            answerBox2.setBackgroundResource(R.drawable.night_btn);
            answerBox3.setBackgroundResource(R.drawable.night_btn);
            answerBox4.setBackgroundResource(R.drawable.night_btn);
            answerBox5.setBackgroundResource(R.drawable.night_btn);
            answerBox6.setBackgroundResource(R.drawable.night_btn);
            answerBox7.setBackgroundResource(R.drawable.night_btn);
            answerBox8.setBackgroundResource(R.drawable.night_btn);
            answerBox9.setBackgroundResource(R.drawable.night_btn);
            answerBox10.setBackgroundResource(R.drawable.night_btn);
            answerBox11.setBackgroundResource(R.drawable.night_btn);
            answerBox12.setBackgroundResource(R.drawable.night_btn);
            keyDigit0.setBackgroundResource(R.drawable.night_btn);
            keyDigit1.setBackgroundResource(R.drawable.night_btn);
            keyDigit2.setBackgroundResource(R.drawable.night_btn);
            keyDigit3.setBackgroundResource(R.drawable.night_btn);
            keyDigit4.setBackgroundResource(R.drawable.night_btn);
            keyDigit5.setBackgroundResource(R.drawable.night_btn);
            keyDigit6.setBackgroundResource(R.drawable.night_btn);
            keyDigit7.setBackgroundResource(R.drawable.night_btn);
            keyDigit8.setBackgroundResource(R.drawable.night_btn);
            keyDigit9.setBackgroundResource(R.drawable.night_btn);
            clearLayout.setBackgroundResource(R.drawable.night_btn);
            shiftLayout.setBackgroundResource(R.drawable.night_btn);
            return;
        }
        levelLayout.setBackgroundColor(randomColor);
        backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
        verifyLayout.setBackgroundResource(R.drawable.newgamebutton);
        levelLabel.setBackgroundResource(R.drawable.bg_timer);
        answerBox1.setBackgroundResource(R.drawable.btn_bg6);
        answerBox2.setBackgroundResource(R.drawable.btn_bg6);
        answerBox3.setBackgroundResource(R.drawable.btn_bg6);
        answerBox4.setBackgroundResource(R.drawable.btn_bg6);
        answerBox5.setBackgroundResource(R.drawable.btn_bg6);
        answerBox6.setBackgroundResource(R.drawable.btn_bg6);
        answerBox7.setBackgroundResource(R.drawable.btn_bg6);
        answerBox8.setBackgroundResource(R.drawable.btn_bg6);
        answerBox9.setBackgroundResource(R.drawable.btn_bg6);
        answerBox10.setBackgroundResource(R.drawable.btn_bg6);
        answerBox11.setBackgroundResource(R.drawable.btn_bg6);
        answerBox12.setBackgroundResource(R.drawable.btn_bg6);
        keyDigit0.setBackgroundResource(R.drawable.btn_bg2);
        keyDigit1.setBackgroundResource(R.drawable.btn_bg2);
        keyDigit2.setBackgroundResource(R.drawable.btn_bg2);
        keyDigit3.setBackgroundResource(R.drawable.btn_bg2);
        keyDigit4.setBackgroundResource(R.drawable.btn_bg2);
        keyDigit5.setBackgroundResource(R.drawable.btn_bg2);
        keyDigit6.setBackgroundResource(R.drawable.btn_bg2);
        keyDigit7.setBackgroundResource(R.drawable.btn_bg2);
        keyDigit8.setBackgroundResource(R.drawable.btn_bg2);
        keyDigit9.setBackgroundResource(R.drawable.btn_bg2);
        clearLayout.setBackgroundResource(R.drawable.btn_bg2);
        shiftLayout.setBackgroundResource(R.drawable.btn_bg2);
    }

    /**
     * Every tap first plays the pop animation and the tap sound, then the id decides the action.
     */
    @Override
    public void onClick(View view) {
        playClickAnimation(view);
        SoundPlayer.play(1, 1.0f);
        int id = view.getId();
        // Tapping a box sets currentIndex as well as the selection, so a later shift press
        // continues from that box.
        if (id == R.id.ans1) {
            currentIndex = 0;
            selectAnswer(0);
            return;
        }
        if (id == R.id.ans10) {
            currentIndex = 9;
            selectAnswer(9);
            return;
        }
        if (id == R.id.ans11) {
            currentIndex = 10;
            selectAnswer(10);
            return;
        }
        if (id == R.id.ans12) {
            currentIndex = 11;
            selectAnswer(11);
            return;
        }
        if (id == R.id.ans2) {
            currentIndex = 1;
            selectAnswer(1);
            return;
        }
        if (id == R.id.ans3) {
            currentIndex = 2;
            selectAnswer(2);
            return;
        }
        if (id == R.id.ans4) {
            currentIndex = 3;
            selectAnswer(3);
            return;
        }
        if (id == R.id.ans5) {
            currentIndex = 4;
            selectAnswer(4);
            return;
        }
        if (id == R.id.ans6) {
            currentIndex = 5;
            selectAnswer(5);
            return;
        }
        if (id == R.id.ans7) {
            currentIndex = 6;
            selectAnswer(6);
            return;
        }
        if (id == R.id.ans8) {
            currentIndex = 7;
            selectAnswer(7);
            return;
        }
        if (id == R.id.ans9) {
            currentIndex = 8;
            selectAnswer(8);
            return;
        }
        // The on-screen back arrow takes the same path as the system back key.
        if (id == R.id.back) {
            onBackPressed();
            return;
        }
        // Clear works on whichever box is selected, not on the last one typed into.
        if (id == R.id.bg_clear) {
            clearLastDigit();
            return;
        }
        if (id == R.id.bg_shift) {
            selectNextAnswer();
            return;
        }
        if (id == R.id.key0) {
            appendDigit("0");
            return;
        }
        if (id == R.id.key1) {
            appendDigit("1");
            return;
        }
        if (id == R.id.key2) {
            appendDigit("2");
            return;
        }
        if (id == R.id.key3) {
            appendDigit("3");
            return;
        }
        if (id == R.id.key4) {
            appendDigit("4");
            return;
        }
        if (id == R.id.key5) {
            appendDigit("5");
            return;
        }
        if (id == R.id.key6) {
            appendDigit("6");
            return;
        }
        if (id == R.id.key7) {
            appendDigit("7");
            return;
        }
        if (id == R.id.key8) {
            appendDigit("8");
            return;
        }
        if (id == R.id.key9) {
            appendDigit("9");
            return;
        }
        if (id == R.id.level) {
            showLevelDialog();
            return;
        }
        // The verify view is made visible only when every box is filled, so this runs only after
        // twelve entries.
        if (id == R.id.verify) {
            checkAnswers();
        }
    }

    /**
     * Sets up the screen in an order the methods depend on: views first, then the theme, then
     * selectAnswer(0) so digits land in box 1, then generateQuestions(1) so the grid has values
     * behind the level dialog, and the ad banner last.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // FEATURE_NO_TITLE has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // Full-screen window flag set before the layout is attached; ImmersionBar then hides the
        // bars once the content exists.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_multiplication_game7);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // The store is made only if none is set yet, with fixed name and key strings;
        // recordDailyResult uses it to read the user profile.
        if (prefStore == null) {
            prefStore = new PrefsStore("pref_name", "pref_key");
        }
        // A new StatsDatabase for this activity, used by the lookups and by recordDailyResult.
        recordStore = new StatsDatabase(this);
        // Counters start at zero for each new activity, so the totals saved on exit cover this
        // visit only.
        currentIndex = 0;
        correctCount = 0;
        wrongCount = 0;
        answersChecked = false;
        initViews();
        applyColorTheme();
        selectAnswer(0);
        generateQuestions(1);
        showLevelDialog();
        loadAd();
    }

    /**
     * Reapplies immersive mode each time the screen returns, since the bars can reappear while it
     * is away. It relies on loadAd having set adViewTop in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled(this)) {
            adViewTop.setVisibility(View.GONE);
        }
    }

    /**
     * True when any of the twelve boxes is blank after trimming, not only when all are. With
     * eleven boxes filled and one empty it still returns true, and verify stays hidden.
     */
    public final boolean isAnswerEmpty() {
        return answerBox1.getText().toString().trim().equals("") || answerBox2.getText().toString().trim().equals("") || answerBox3.getText().toString().trim().equals("") || answerBox4.getText().toString().trim().equals("") || answerBox5.getText().toString().trim().equals("") || answerBox6.getText().toString().trim().equals("") || answerBox7.getText().toString().trim().equals("") || answerBox8.getText().toString().trim().equals("") || answerBox9.getText().toString().trim().equals("") || answerBox10.getText().toString().trim().equals("") || answerBox11.getText().toString().trim().equals("") || answerBox12.getText().toString().trim().equals("");
    }

    /**
     * Loads the animation from resources on each call and runs it on the tapped view.
     */
    public final void playClickAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * super.onBackPressed is not called: recording the result, finishing and opening
     * MultiplicationActivity all happen inside onAdClosed, once the full-screen ad listener
     * reports its close.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int code) {
                // Saved before finish, while recordStore and prefStore are still in use by this
                // activity.
                recordDailyResult();
                finish();
                startActivity(new Intent(MultiplicationGameActivity6.this, MultiplicationActivity.class));
            }
        });
    }

    /**
     * Inner class, so it writes the activity's selectedLevel and calls its generateQuestions
     * directly. A level button sets the level, rebuilds the board for it and dismisses the dialog;
     * the close icon only dismisses, keeping the current level and questions.
     */
    public class LevelPickListener2 implements View.OnClickListener {
        public Dialog dialog;

        public LevelPickListener2(Dialog dialog2) {
            dialog = dialog2;
        }

        @Override
        public void onClick(View view) {
            // Tap sound for every dialog button, close included.
            SoundPlayer.play(1, 1.0f);
            int id = view.getId();
            // Closing keeps the board unchanged, typed answers included.
            if (id == R.id.close) {
                dialog.dismiss();
                return;
            }
            // Each level branch sets selectedLevel before generateQuestions, so a later shuffle
            // toggle rebuilds the board for this same level.
            if (id == R.id.eight) {
                selectedLevel = 8;
                generateQuestions(8);
                dialog.dismiss();
                return;
            }
            if (id == R.id.eighteen) {
                selectedLevel = 18;
                generateQuestions(18);
                dialog.dismiss();
                return;
            }
            if (id == R.id.eleven) {
                selectedLevel = 11;
                generateQuestions(11);
                dialog.dismiss();
                return;
            }
            if (id == R.id.fifteen) {
                selectedLevel = 15;
                generateQuestions(15);
                dialog.dismiss();
                return;
            }
            if (id == R.id.five) {
                selectedLevel = 5;
                generateQuestions(5);
                dialog.dismiss();
                return;
            }
            if (id == R.id.four) {
                selectedLevel = 4;
                generateQuestions(4);
                dialog.dismiss();
                return;
            }
            if (id == R.id.fourteen) {
                selectedLevel = 14;
                generateQuestions(14);
                dialog.dismiss();
                return;
            }
            if (id == R.id.nine) {
                selectedLevel = 9;
                generateQuestions(9);
                dialog.dismiss();
                return;
            }
            if (id == R.id.nineteen) {
                selectedLevel = 19;
                generateQuestions(19);
                dialog.dismiss();
                return;
            }
            if (id == R.id.one) {
                selectedLevel = 1;
                generateQuestions(1);
                dialog.dismiss();
                return;
            }
            if (id == R.id.seven) {
                selectedLevel = 7;
                generateQuestions(7);
                dialog.dismiss();
                return;
            }
            if (id == R.id.seventeen) {
                selectedLevel = 17;
                generateQuestions(17);
                dialog.dismiss();
                return;
            }
            if (id == R.id.six) {
                selectedLevel = 6;
                generateQuestions(6);
                dialog.dismiss();
                return;
            }
            if (id == R.id.sixteen) {
                selectedLevel = 16;
                generateQuestions(16);
                dialog.dismiss();
                return;
            }
            // This branch alone also calls hideSystemUi after the dismiss.
            if (id == R.id.ten) {
                selectedLevel = 10;
                generateQuestions(10);
                dialog.dismiss();
                hideSystemUi();
                return;
            }
            if (id == R.id.thirteen) {
                selectedLevel = 13;
                generateQuestions(13);
                dialog.dismiss();
                return;
            }
            if (id == R.id.three) {
                selectedLevel = 3;
                generateQuestions(3);
                dialog.dismiss();
                return;
            }
            if (id == R.id.twelve) {
                selectedLevel = 12;
                generateQuestions(12);
                dialog.dismiss();
                return;
            }
            if (id == R.id.twenty) {
                selectedLevel = 20;
                generateQuestions(20);
                dialog.dismiss();
                return;
            }
            // The last branch ends without a return because nothing follows it.
            if (id == R.id.two) {
                selectedLevel = 2;
                generateQuestions(2);
                dialog.dismiss();
            }
        }
    }
}
