/*
 * Runs a missing-digit subtraction puzzle. generateQuestion draws two numbers of digitCount digits
 * and shows them, with their zero-padded difference, as three rows of one-character cells,
 * digitCount of which become tappable '?' blanks. Tapping a blank makes it selectedBlank, and the
 * digit keys write into it; once no '?' is left, checkAnswer rebuilds the three numbers from the
 * cells and compares them with the drawn values. Only the first check of each question changes
 * correctCount or wrongCount, guarded by answered. The level dialog changes digitCount and redraws
 * at once, and onBackPressed adds the session counts to today's row in StatsDatabase before
 * returning to SubtractionActivity.
 */
package app.subtraction.game;

import mathapp.res.R;

import app.game.data.StatsDatabase;
import app.game.ui.DrawFragment;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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

public class SubtractionGameActivity2 extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout answerRow;
    /**
     * Difference firstNumber - secondNumber, never negative because generateQuestion swaps the
     * pair so the larger comes first.
     */
    public int answerValue;
    public LinearLayout backBg;
    public ImageView backButton;
    public StatsDatabase db;
    /**
     * Digits in each operand: 3 to 5, chosen at random for level 1 and fixed for levels 2 to 4; it
     * also sets how many blanks a question gets.
     */
    public int digitCount;
    public TextView digitKey0;
    public TextView digitKey1;
    public TextView digitKey2;
    public TextView digitKey3;
    public TextView digitKey4;
    public TextView digitKey5;
    public TextView digitKey6;
    public TextView digitKey7;
    public TextView digitKey8;
    public TextView digitKey9;
    public LinearLayout gameBg;
    public int firstNumber;
    public LinearLayout levelBg;
    public ImageView levelButton;
    public LinearLayout numberRow1;
    public LinearLayout numberRow2;
    public LinearLayout questionBg;
    public LinearLayout rootLayout;
    public int secondNumber;
    /**
     * Blank cell the digit keys write into, set by BlankClickListener; null until the first blank
     * is tapped.
     */
    public TextView selectedBlank;
    public TextView signView;
    public Typeface typeface;
    /**
     * Created in onCreate only when still null; saveResult reads the user profile from it.
     */
    public PrefsStore prefs = null;
    /**
     * Session tallies counted once per question; saveResult adds them to whatever is already
     * stored for today.
     */
    public int correctCount = 0;
    public int wrongCount = 0;
    /**
     * True once the current question has been checked, so retries after a wrong answer do not
     * change either tally; reset only when a correct answer loads the next question.
     */
    public boolean answered = false;
    public RelativeLayout topAdView = null;
    /**
     * The three digit rows in the order first number, second number, answer; selectView and
     * hasEmptyBlank walk this list.
     */
    public ArrayList<LinearLayout> rowViews = null;
    /**
     * Level 1 to 4 last picked in the dialog; used only to pre-check the matching box when the
     * dialog reopens.
     */
    public int selectedLevel;
    public final int levelOne = 1;
    public final int levelTwo = 2;
    public final int levelThree = 3;
    public final int levelFour = 4;

    /**
     * Setup order matters: the typeface and rowViews must exist before bindViews uses them, the
     * views before applyTheme and generateQuestion, and loadAdBanner must assign topAdView before
     * onResume reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_subtraction_game8);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        if (this.prefs == null) {
            this.prefs = new PrefsStore("pref_name", "pref_key");
        }
        this.db = new StatsDatabase(this);
        this.typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        this.rowViews = new ArrayList<>();
        // nextInt(3) gives 0 to 2, so the starting level draws 3, 4 or 5 digits.
        this.digitCount = new Random().nextInt(3) + 3;
        this.selectedLevel = 1;
        bindViews();
        applyTheme();
        this.correctCount = 0;
        this.wrongCount = 0;
        this.answered = false;
        // A question is drawn before the level dialog opens, so the board behind it is filled; any
        // level tap in the dialog replaces it.
        generateQuestion();
        showLevelDialog();
        loadAdBanner();
        setupDrawer();
    }

    /**
     * Finds the views, gives every digit key and the sign the game typeface, and routes back,
     * level and key taps to this activity's onClick.
     */
    public final void bindViews() {
        this.rootLayout = (LinearLayout) findViewById(R.id.l1);
        this.backBg = (LinearLayout) findViewById(R.id.bg_back);
        this.levelBg = (LinearLayout) findViewById(R.id.bg_level);
        this.gameBg = (LinearLayout) findViewById(R.id.game_bg);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.levelButton = (ImageView) findViewById(R.id.level);
        this.numberRow1 = (LinearLayout) findViewById(R.id.l_num1);
        this.numberRow2 = (LinearLayout) findViewById(R.id.l_num2);
        this.answerRow = (LinearLayout) findViewById(R.id.l_ans);
        this.questionBg = (LinearLayout) findViewById(R.id.bg_question);
        this.digitKey0 = (TextView) findViewById(R.id.key0);
        this.digitKey0.setTypeface(this.typeface);
        this.digitKey1 = (TextView) findViewById(R.id.key1);
        this.digitKey1.setTypeface(this.typeface);
        this.digitKey2 = (TextView) findViewById(R.id.key2);
        this.digitKey2.setTypeface(this.typeface);
        this.digitKey3 = (TextView) findViewById(R.id.key3);
        this.digitKey3.setTypeface(this.typeface);
        this.digitKey4 = (TextView) findViewById(R.id.key4);
        this.digitKey4.setTypeface(this.typeface);
        this.digitKey5 = (TextView) findViewById(R.id.key5);
        this.digitKey5.setTypeface(this.typeface);
        this.digitKey6 = (TextView) findViewById(R.id.key6);
        this.digitKey6.setTypeface(this.typeface);
        this.digitKey7 = (TextView) findViewById(R.id.key7);
        this.digitKey7.setTypeface(this.typeface);
        this.digitKey8 = (TextView) findViewById(R.id.key8);
        this.digitKey8.setTypeface(this.typeface);
        this.digitKey9 = (TextView) findViewById(R.id.key9);
        this.digitKey9.setTypeface(this.typeface);
        TextView textView = (TextView) findViewById(R.id.sign);
        this.signView = textView;
        textView.setTypeface(this.typeface);
        this.backButton.setOnClickListener(this);
        this.levelButton.setOnClickListener(this);
        this.digitKey0.setOnClickListener(this);
        this.digitKey1.setOnClickListener(this);
        this.digitKey2.setOnClickListener(this);
        this.digitKey3.setOnClickListener(this);
        this.digitKey4.setOnClickListener(this);
        this.digitKey5.setOnClickListener(this);
        this.digitKey6.setOnClickListener(this);
        this.digitKey7.setOnClickListener(this);
        this.digitKey8.setOnClickListener(this);
        this.digitKey9.setOnClickListener(this);
        // Order fixed here as first row, second row, answer row.
        this.rowViews.add(this.numberRow1);
        this.rowViews.add(this.numberRow2);
        this.rowViews.add(this.answerRow);
    }

    /**
     * Wires the drawer toggle button and places DrawFragment in the drawer container; the
     * fragment's close callback reuses hideDrawer, so both close paths animate the same way.
     */
    public final void setupDrawer() {
        findViewById(R.id.drawerBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap hides an open drawer and opens a closed one.
                if (SubtractionGameActivity2.this.findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                    SubtractionGameActivity2.this.hideDrawer();
                } else {
                    SubtractionGameActivity2.this.showDrawer();
                }
            }
        });
        // Any exception from the fragment transaction is swallowed, which leaves the toggle button
        // working over an empty container.
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new DrawFragment(new DrawFragment.DrawerCloseListener() {
                @Override
                public void onClose() {
                    SubtractionGameActivity2.this.hideDrawer();
                }
            })).commit();
        } catch (Exception e) {
        }
    }

    /**
     * Checks the banner setting again on each resume and hides the slot if banners are off; it
     * relies on onCreate having set topAdView.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled(this)) {
            this.topAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the banner slot in topAdView and either fills it through AdManager or hides it.
     */
    public final void loadAdBanner() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.adViewTop);
        this.topAdView = relativeLayout;
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, this.topAdView);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Night mode gives fixed dark backgrounds and returns early; otherwise the root takes one
     * random entry of the androidcolors array, so the colour can change each time the activity is
     * created.
     */
    public final void applyTheme() {
        int[] androidcolors = getResources().getIntArray(R.array.androidcolors);
        int randomColor = androidcolors[new Random().nextInt(androidcolors.length)];
        if (GameSettings.nightMode) {
            this.rootLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            this.backBg.setBackgroundResource(R.drawable.night_back_bg);
            this.levelBg.setBackgroundResource(R.drawable.night_game_level);
            this.digitKey0.setBackgroundResource(R.drawable.night_btn);
            this.digitKey1.setBackgroundResource(R.drawable.night_btn);
            this.digitKey2.setBackgroundResource(R.drawable.night_btn);
            this.digitKey3.setBackgroundResource(R.drawable.night_btn);
            this.digitKey4.setBackgroundResource(R.drawable.night_btn);
            this.digitKey5.setBackgroundResource(R.drawable.night_btn);
            this.digitKey6.setBackgroundResource(R.drawable.night_btn);
            this.digitKey7.setBackgroundResource(R.drawable.night_btn);
            this.digitKey8.setBackgroundResource(R.drawable.night_btn);
            this.digitKey9.setBackgroundResource(R.drawable.night_btn);
            return;
        }
        this.rootLayout.setBackgroundColor(randomColor);
        this.backBg.setBackgroundResource(R.drawable.layout_bg_add);
        this.levelBg.setBackgroundResource(R.drawable.bg_timer);
        this.digitKey0.setBackgroundResource(R.drawable.btn_bg2);
        this.digitKey1.setBackgroundResource(R.drawable.btn_bg2);
        this.digitKey2.setBackgroundResource(R.drawable.btn_bg2);
        this.digitKey3.setBackgroundResource(R.drawable.btn_bg2);
        this.digitKey4.setBackgroundResource(R.drawable.btn_bg2);
        this.digitKey5.setBackgroundResource(R.drawable.btn_bg2);
        this.digitKey6.setBackgroundResource(R.drawable.btn_bg2);
        this.digitKey7.setBackgroundResource(R.drawable.btn_bg2);
        this.digitKey8.setBackgroundResource(R.drawable.btn_bg2);
        this.digitKey9.setBackgroundResource(R.drawable.btn_bg2);
    }

    /**
     * Draws a new question and rebuilds all three rows of cells, dropping the old ones. Example
     * with digitCount 3: the draws 498 and 523 are swapped to 523 and 498, answer 25 is padded to
     * "025", and three blanks are spread over the rows, one column each.
     */
    public void generateQuestion() {
        int offset1;
        int offset2;
        // 10 to the power digitCount, for example 1000 for 3 digits; randomInRange turns it into
        // the range 100 to 999.
        int upperBound = (int) Math.pow(10.0d, this.digitCount);
        this.firstNumber = randomInRange(upperBound);
        this.secondNumber = randomInRange(upperBound);
        int firstDrawn = this.firstNumber;
        // Swapping keeps firstNumber at least secondNumber, so the difference never has a minus
        // sign for the cells to show.
        if (firstDrawn < this.secondNumber) {
            this.firstNumber = this.secondNumber;
            this.secondNumber = firstDrawn;
        }
        this.answerValue = this.firstNumber - this.secondNumber;
        StringBuilder firstDigits = new StringBuilder(String.valueOf(this.firstNumber));
        StringBuilder secondDigits = new StringBuilder(String.valueOf(this.secondNumber));
        StringBuilder answerDigits = new StringBuilder(String.valueOf(this.answerValue));
        // Left-pad the answer with zeros up to the digit count
        if (answerDigits.length() < this.digitCount) {
            // Example: answer 25 with 3 digits gets one "0" and becomes "025"; an answer of 0
            // becomes "000". Padding keeps the answer row as long as the others so a column index
            // is valid in every row.
            String zeros = "";
            for (int i2 = 0; i2 < this.digitCount - answerDigits.length(); i2++) {
                zeros += "0";
            }
            answerDigits = new StringBuilder(zeros + this.answerValue);
        }
        // Split the blanks at random between the two numbers and the answer
        int blanksLeft = this.digitCount;
        Random random = new Random();
        // nextInt(blanksLeft) is 0 to digitCount-1, so at least one blank is left for the other
        // two rows.
        offset1 = random.nextInt(blanksLeft);
        blanksLeft -= offset1;
        if (blanksLeft >= 0) {
            // Again 0 to blanksLeft-1, so the answer row always gets at least one blank. Example
            // with 3 digits: first row 1, second row nextInt(2) = 1, answer row 1.
            int secondRowBlanks = random.nextInt(blanksLeft);
            blanksLeft -= secondRowBlanks;
            offset2 = secondRowBlanks;
        } else {
            offset2 = 0;
        }
        // Blank positions come from one shuffled list of column indexes used in turn, so the three
        // rows together use each column exactly once and no column holds two blanks. Example: list
        // [2, 0, 1] with one blank per row turns 523, 498, 025 into "52?", "?98", "0?5".
        ArrayList<Integer> list = shuffledIndices(this.digitCount);
        int pos = 0;
        int i4 = 0;
        while (i4 < offset1) {
            firstDigits.setCharAt(list.get(pos).intValue(), '?');
            i4++;
            pos++;
        }
        int i5 = 0;
        while (i5 < offset2) {
            secondDigits.setCharAt(list.get(pos).intValue(), '?');
            i5++;
            pos++;
        }
        int i6 = 0;
        while (i6 < blanksLeft) {
            answerDigits.setCharAt(list.get(pos).intValue(), '?');
            i6++;
            pos++;
        }
        StringBuilder sb4 = new StringBuilder();
        sb4.append(this.firstNumber).append(" : ").append(this.secondNumber).append(" : ").append(this.answerValue);
        StringBuilder sb5 = new StringBuilder();
        sb5.append(firstDigits).append(" : ").append(secondDigits).append(" : ").append(answerDigits);
        // One LayoutParams object is shared by every cell of all three rows; the margins are raw
        // pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(5, 0, 5, 0);
        this.numberRow1.removeAllViews();
        for (int i7 = 0; i7 < firstDigits.length(); i7++) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(getResources().getColor(R.color.white));
            // The dimension comes back in pixels; dividing by density turns it back into a
            // density-free number, because setTextSize(float) reads its argument as scaled pixels.
            textView.setTextSize(getResources().getDimension(R.dimen.Textsize70) / getResources().getDisplayMetrics().density);
            textView.setText(String.valueOf(firstDigits.charAt(i7)));
            textView.setHintTextColor(getResources().getColor(R.color.grey1));
            textView.setTypeface(this.typeface);
            // Only '?' cells get a click listener, so only blanks can become selectedBlank. The
            // underline flag marks them.
            if (String.valueOf(firstDigits.charAt(i7)).trim().equals("?")) {
                textView.setOnClickListener(new BlankClickListener());
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                textView.setTextColor(getResources().getColor(R.color.grey1));
            } else {
                textView.setPaintFlags(0);
                textView.setTextColor(getResources().getColor(R.color.white));
            }
            this.numberRow1.addView(textView);
        }
        this.numberRow2.removeAllViews();
        // Same cell building as the first row, applied to the second operand.
        for (int i8 = 0; i8 < secondDigits.length(); i8++) {
            TextView textView2 = new TextView(this);
            textView2.setLayoutParams(layoutParams);
            textView2.setTextColor(getResources().getColor(R.color.white));
            textView2.setTextSize(getResources().getDimension(R.dimen.Textsize70) / getResources().getDisplayMetrics().density);
            textView2.setText(String.valueOf(secondDigits.charAt(i8)));
            textView2.setTypeface(this.typeface);
            if (String.valueOf(secondDigits.charAt(i8)).trim().equals("?")) {
                textView2.setOnClickListener(new BlankClickListener());
                textView2.setPaintFlags(textView2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                textView2.setTextColor(getResources().getColor(R.color.grey1));
            } else {
                textView2.setPaintFlags(0);
                textView2.setTextColor(getResources().getColor(R.color.white));
            }
            this.numberRow2.addView(textView2);
        }
        this.answerRow.removeAllViews();
        // Same cell building for the padded answer, so leading zeros show as their own cells.
        for (int i9 = 0; i9 < answerDigits.length(); i9++) {
            TextView textView3 = new TextView(this);
            textView3.setLayoutParams(layoutParams);
            textView3.setTextColor(getResources().getColor(R.color.white));
            textView3.setTextSize(getResources().getDimension(R.dimen.Textsize70) / getResources().getDisplayMetrics().density);
            textView3.setText(String.valueOf(answerDigits.charAt(i9)));
            textView3.setTypeface(this.typeface);
            if (String.valueOf(answerDigits.charAt(i9)).trim().equals("?")) {
                textView3.setOnClickListener(new BlankClickListener());
                textView3.setPaintFlags(textView3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                textView3.setTextColor(getResources().getColor(R.color.grey1));
            } else {
                textView3.setPaintFlags(0);
                textView3.setTextColor(getResources().getColor(R.color.white));
            }
            this.answerRow.addView(textView3);
        }
    }

    /**
     * Returns a number from range/10 to range-1, which is a number with exactly digitCount digits.
     * Example: range 1000 gives lowerBound 100 and nextInt(900) + 100, so 100 to 999.
     */
    public final int randomInRange(int range) {
        int lowerBound = range / 10;
        return new Random().nextInt(range - lowerBound) + lowerBound;
    }

    /**
     * Attached only to '?' cells. It stays on a cell after a digit is typed into it, so a filled
     * blank can be tapped again and overwritten.
     */
    public class BlankClickListener implements View.OnClickListener {
        public BlankClickListener() {
        }

        @Override
        public void onClick(View v) {
            SubtractionGameActivity2.this.selectedBlank = (TextView) v;
            SubtractionGameActivity2.this.selectView(v);
            SoundPlayer.play(6, 1.0f);
        }
    }

    /**
     * Resets every cell in the three rows to normal size, then enlarges the tapped one to 1.2 so
     * one cell at a time looks selected. The cast holds because generateQuestion puts only
     * TextViews in these rows.
     */
    public void selectView(View v) {
        for (int i = 0; i < this.rowViews.size(); i++) {
            for (int i2 = 0; i2 < this.rowViews.get(i).getChildCount(); i2++) {
                TextView textView = (TextView) this.rowViews.get(i).getChildAt(i2);
                textView.setScaleX(1.0f);
                textView.setScaleY(1.0f);
            }
        }
        v.setScaleX(1.2f);
        v.setScaleY(1.2f);
    }

    /**
     * Returns 0 to length-1 in random order, each exactly once; generateQuestion takes blank
     * columns from the front of it.
     */
    public final ArrayList<Integer> shuffledIndices(int length) {
        ArrayList<Integer> indices = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            indices.add(Integer.valueOf(i));
        }
        Collections.shuffle(indices);
        return indices;
    }

    /**
     * Writes the digit into the selected blank, shows it in white instead of grey, and checks the
     * answer as soon as no '?' is left. With no blank selected it only runs that check.
     */
    public final void onDigitPressed(String digit) {
        TextView textView = this.selectedBlank;
        if (textView != null) {
            textView.setText(digit);
            this.selectedBlank.setTextColor(getResources().getColor(R.color.white));
        }
        if (!hasEmptyBlank()) {
            checkAnswer();
        }
    }

    /**
     * True while any cell in the three rows still shows exactly "?"; a filled cell holds a single
     * digit, so it no longer counts.
     */
    public final boolean hasEmptyBlank() {
        for (int i = 0; i < this.rowViews.size(); i++) {
            for (int i2 = 0; i2 < this.rowViews.get(i).getChildCount(); i2++) {
                if (((TextView) this.rowViews.get(i).getChildAt(i2)).getText().toString().equals("?")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Joins each row's cell texts into a string, parses it and compares it with the drawn
     * firstNumber, secondNumber and answerValue. A filling that makes a different but valid
     * subtraction is still marked wrong.
     */
    public final void checkAnswer() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.numberRow1.getChildCount(); i++) {
            sb.append(((TextView) this.numberRow1.getChildAt(i)).getText().toString().trim());
        }
        StringBuilder sb2 = new StringBuilder();
        for (int i2 = 0; i2 < this.numberRow2.getChildCount(); i2++) {
            sb2.append(((TextView) this.numberRow2.getChildAt(i2)).getText().toString().trim());
        }
        StringBuilder sb3 = new StringBuilder();
        for (int i3 = 0; i3 < this.answerRow.getChildCount(); i3++) {
            sb3.append(((TextView) this.answerRow.getChildAt(i3)).getText().toString().trim());
        }
        // Leading zeros are harmless here: the answer row "025" parses to 25 and matches
        // answerValue 25.
        if (Integer.parseInt(String.valueOf(sb)) == this.firstNumber && Integer.parseInt(String.valueOf(sb2)) == this.secondNumber && Integer.parseInt(String.valueOf(sb3)) == this.answerValue) {
            SoundPlayer.play(2, 1.0f);
            // Counts only when this is the question's first check; later tries, after the filled
            // cells are changed, only play the sound and animation.
            if (!this.answered) {
                this.correctCount++;
            }
            playFlipAnimation();
        } else {
            SoundPlayer.play(3, 1.0f);
            this.questionBg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            if (!this.answered) {
                this.wrongCount++;
            }
        }
        // Set on both outcomes, so the first result decides the tally for this question.
        this.answered = true;
    }

    /**
     * Loads the flip animation now and waits 300 ms on the main thread before playing it and
     * swapping in the next question, so the correct-answer sound starts first.
     */
    public final void playFlipAnimation() {
        final Animation flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                SubtractionGameActivity2.this.gameBg.startAnimation(flipAnimation);
                // Cleared before generateQuestion so the new question's first check is counted
                // again.
                SubtractionGameActivity2.this.answered = false;
                SubtractionGameActivity2.this.generateQuestion();
            }
        }, 300L);
    }

    /**
     * Merges the session tallies into today's stats row for this profile. Example: stored 4
     * correct and 2 wrong plus a session of 3 and 1 gives 7 and 3. With no row for today, a new
     * one holds just the session counts.
     */
    public final void saveResult() {
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The row is matched with the constants 6 and 2 and difficulty 1, not selectedLevel, so
        // every level of this game adds to the same daily row.
        if (hasRecord(currentDate, 6, 2, this.prefs.getUserProfile(this), 1)) {
            this.db.updateGameStat(6, this.prefs.getUserProfile(this), 2, this.correctCount + findCorrectCount(currentDate, 6, 2, this.prefs.getUserProfile(this), 1), this.wrongCount + findWrongCount(currentDate, 6, 2, this.prefs.getUserProfile(this), 1), currentDate, 1);
        } else {
            this.db.insertGameStat(6, this.prefs.getUserProfile(this), 2, this.correctCount, this.wrongCount, currentDate, 1, 1);
        }
    }

    /**
     * Scans every stats row and returns true at the first row whose game id, profile, type, date
     * and difficulty all match. The cursor is closed on both return paths.
     */
    public final boolean hasRecord(String date, int gameId, int gameType, int profileID, int difficulty) {
        Cursor cursor = this.db.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId && cursor.getString(5).equals(date) && cursor.getInt(2) == gameType && cursor.getInt(1) == profileID && cursor.getInt(6) == difficulty) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    /**
     * Scans all stats rows and returns column 3 of the last matching row, or 0 when none match.
     */
    public final int findCorrectCount(String date, int gameId, int gameType, int profileID, int difficulty) {
        Cursor cursor = this.db.getAllGameStats();
        int correct = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId && cursor.getString(5).equals(date) && cursor.getInt(2) == gameType && cursor.getInt(1) == profileID && cursor.getInt(1) == profileID && cursor.getInt(6) == difficulty) {
                correct = cursor.getInt(3);
            }
        }
        cursor.close();
        return correct;
    }

    /**
     * Same scan as findCorrectCount, but returns column 4 of the last matching row, or 0 when none
     * match.
     */
    public final int findWrongCount(String date, int gameId, int gameType, int profileID, int difficulty) {
        Cursor cursor = this.db.getAllGameStats();
        int wrong = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId && cursor.getString(5).equals(date) && cursor.getInt(2) == gameType && cursor.getInt(1) == profileID && cursor.getInt(1) == profileID && cursor.getInt(6) == difficulty) {
                wrong = cursor.getInt(4);
            }
        }
        cursor.close();
        return wrong;
    }

    /**
     * Shows the four-level picker. Each box behaves like one option of a radio group and redraws
     * the question at once, while Start only closes the dialog. Any failure while building it is
     * printed and ignored, and the current question stays playable.
     */
    public final void showLevelDialog() {
        try {
            final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
            // FLAG_NOT_FOCUSABLE is set only while show() runs, so showing the dialog
            // does not bring back the system bars, then cleared so the boxes and button take
            // input.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            dialog.setContentView(R.layout.levelsetup_dialog);
            Button btnStart = (Button) dialog.findViewById(R.id.start);
            btnStart.setTypeface(this.typeface);
            LinearLayout llBG = (LinearLayout) dialog.findViewById(R.id.bg_dialog);
            if (GameSettings.nightMode) {
                llBG.setBackgroundResource(R.drawable.night_top_game);
                btnStart.setBackgroundResource(R.drawable.night_btn);
            } else {
                llBG.setBackgroundResource(R.drawable.newgamebutton);
                btnStart.setBackgroundResource(R.drawable.btn_bg1);
            }
            final CheckBox check1 = (CheckBox) dialog.findViewById(R.id.check1);
            final CheckBox check2 = (CheckBox) dialog.findViewById(R.id.check2);
            final CheckBox check3 = (CheckBox) dialog.findViewById(R.id.check3);
            final CheckBox check4 = (CheckBox) dialog.findViewById(R.id.check4);
            check1.setTypeface(this.typeface);
            check2.setTypeface(this.typeface);
            check3.setTypeface(this.typeface);
            check4.setTypeface(this.typeface);
            // Pre-checks the box for the current level; any value other than 1, 2 or 3 falls to
            // the fourth box.
            int i = this.selectedLevel;
            if (i == 1) {
                check1.setChecked(true);
            } else if (i == 2) {
                check2.setChecked(true);
            } else if (i == 3) {
                check3.setChecked(true);
            } else {
                check4.setChecked(true);
            }
            // Each box checks itself, clears the other three, and stores its level and digit count
            // before regenerating.
            check1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundPlayer.play(1, 1.0f);
                    check1.setChecked(true);
                    check2.setChecked(false);
                    check3.setChecked(false);
                    check4.setChecked(false);
                    SubtractionGameActivity2.this.selectedLevel = SubtractionGameActivity2.this.levelOne;
                    // Level 1 draws a new digit count from 3 to 5 on every tap; levels 2, 3 and 4
                    // fix it at 3, 4 and 5.
                    SubtractionGameActivity2.this.digitCount = new Random().nextInt(3) + 3;
                    SubtractionGameActivity2.this.generateQuestion();
                }
            });
            check2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundPlayer.play(1, 1.0f);
                    check1.setChecked(false);
                    check2.setChecked(true);
                    check3.setChecked(false);
                    check4.setChecked(false);
                    SubtractionGameActivity2.this.selectedLevel = SubtractionGameActivity2.this.levelTwo;
                    SubtractionGameActivity2.this.digitCount = 3;
                    SubtractionGameActivity2.this.generateQuestion();
                }
            });
            check3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundPlayer.play(1, 1.0f);
                    check1.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(true);
                    check4.setChecked(false);
                    SubtractionGameActivity2.this.selectedLevel = SubtractionGameActivity2.this.levelThree;
                    SubtractionGameActivity2.this.digitCount = 4;
                    SubtractionGameActivity2.this.generateQuestion();
                }
            });
            check4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundPlayer.play(1, 1.0f);
                    check1.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(false);
                    check4.setChecked(true);
                    SubtractionGameActivity2.this.selectedLevel = SubtractionGameActivity2.this.levelFour;
                    SubtractionGameActivity2.this.digitCount = 5;
                    SubtractionGameActivity2.this.generateQuestion();
                }
            });
            // The question already matches the chosen level, so Start only needs to dismiss.
            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundPlayer.play(1, 1.0f);
                    dialog.dismiss();
                }
            });
            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles back, level and the ten digit keys, each of which gets the pop animation and click
     * sound first. The '?' cells use BlankClickListener instead.
     */
    @Override
    public void onClick(View view) {
        animateClicked(view);
        SoundPlayer.play(1, 1.0f);
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
            return;
        }
        if (id == R.id.level) {
            showLevelDialog();
            return;
        }
        if (id == R.id.key0) {
            onDigitPressed("0");
            return;
        }
        if (id == R.id.key1) {
            onDigitPressed("1");
            return;
        }
        if (id == R.id.key2) {
            onDigitPressed("2");
            return;
        }
        if (id == R.id.key3) {
            onDigitPressed("3");
            return;
        }
        if (id == R.id.key4) {
            onDigitPressed("4");
            return;
        }
        if (id == R.id.key5) {
            onDigitPressed("5");
            return;
        }
        if (id == R.id.key6) {
            onDigitPressed("6");
            return;
        }
        if (id == R.id.key7) {
            onDigitPressed("7");
        } else if (id == R.id.key8) {
            onDigitPressed("8");
        } else if (id == R.id.key9) {
            onDigitPressed("9");
        }
    }

    /**
     * Short pop animation played on any view handled by onClick.
     */
    public final void animateClicked(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * Slides the drawer in from 2000 px to the right over one second, with the toggle button
     * disabled while it moves so taps cannot start overlapping slides.
     */
    public final void showDrawer() {
        Animation transAnim = new TranslateAnimation(2000.0f, 0.0f, 0.0f, 0.0f);
        transAnim.setDuration(1000L);
        // Made visible before the slide starts so the panel is drawn while it moves in.
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(transAnim);
        SoundPlayer.play(10, 1.0f);
        transAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                SubtractionGameActivity2.this.findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SubtractionGameActivity2.this.findViewById(R.id.drawerBtn).setEnabled(true);
            }
        });
    }

    /**
     * Slides the drawer 2000 px to the right over one second, then hides it. The toggle button is
     * disabled while it moves.
     */
    public void hideDrawer() {
        Animation transAnim = new TranslateAnimation(0.0f, 2000.0f, 0.0f, 0.0f);
        transAnim.setDuration(1000L);
        findViewById(R.id.drawer).startAnimation(transAnim);
        SoundPlayer.play(10, 1.0f);
        transAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                SubtractionGameActivity2.this.findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A TranslateAnimation does not move the view itself, so without GONE here the
                // drawer would jump back on screen when the slide ends.
                SubtractionGameActivity2.this.findViewById(R.id.drawer).setVisibility(View.GONE);
                SubtractionGameActivity2.this.findViewById(R.id.drawerBtn).setEnabled(true);
            }
        });
    }

    /**
     * Back, whether from the system or the on-screen back button, first shows a full-screen ad.
     * Only after that ad closes are the results saved, this screen finished and
     * SubtractionActivity started, so it is the only path that records the session.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int triggeredType) {
                SubtractionGameActivity2.this.saveResult();
                SubtractionGameActivity2.this.finish();
                SubtractionGameActivity2.this.startActivity(new Intent(SubtractionGameActivity2.this, SubtractionActivity.class));
            }
        });
    }
}
