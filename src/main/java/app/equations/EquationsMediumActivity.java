/*
 * Runs one medium-level round of a number grid puzzle: two rows of three numbers, where the player
 * types the two row results and three column results into five answer cells. Tapping start picks
 * an operator pattern from GameSettings.currentLevel, writes the signs, fills the six number views
 * and expectedAnswer1..5 through one of four generators, and starts the countdown. The keypad
 * writes into whichever answer cell was tapped last, and submit appears once all five cells hold
 * text. A fully correct submit cancels the timer and, after a full-screen ad closes, saves
 * progress and opens the screen for the next level. onPause saves the seconds left so start
 * resumes the same puzzle, and running out of time opens a dialog that returns to level selection.
 */
package app.equations;

import mathgame.main.R;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * Activity that is its own click listener: every clickable view bound in bindViews routes to
 * onClick, which dispatches on the view id.
 */
public class EquationsMediumActivity extends Activity implements View.OnClickListener {

    public LinearLayout backLayout, timerLayout, levelLayout, submitLayout, hintLayout, clearLayout, keypadLayout;
    public TextView timerText, levelText;
    public ImageView startButton, backButton, clearButton, hintButton, submitButton;

    /**
     * Number cells of the grid: numRC is row R, column C. The generators write them and the player
     * never edits them.
     */
    public TextView num11Text, num12Text, num13Text, num21Text, num22Text, num23Text;
    /**
     * Editable answer cells: answer1 and answer2 hold the row results and answer3..5 the column
     * results, checked against expectedAnswer1..5 with the same numbering.
     */
    public TextView answer1Text, answer2Text, answer3Text, answer4Text, answer5Text;
    /**
     * sign11 and sign12 sit between the top row's numbers, sign21 and sign22 between the bottom
     * row's, and sign3..5 between the two numbers of each column. applyOperatorPattern sets them
     * to match the formulas its generator uses.
     */
    public TextView sign11Text, sign12Text, sign21Text, sign22Text, sign3Text, sign4Text, sign5Text;
    public TextView equal1Text, equal2Text, equal3Text, equal4Text, equal5Text;

    // Results of the two rows (1, 2) and the three columns (3, 4, 5) of the grid
    public int expectedAnswer1, expectedAnswer2, expectedAnswer3, expectedAnswer4, expectedAnswer5;

    public TextView keyButton1, keyButton2, keyButton3, keyButton4, keyButton5, keyButton6, keyButton7, keyButton8, keyButton9, keyButton0;

    /**
     * gameTimer is the level countdown and dialogCountdown the five-second time-up countdown; each
     * is set to null once cancelled so later cancels are skipped.
     */
    public CountDownTimer gameTimer, dialogCountdown;

    public PrefsStore preferences;
    /**
     * Last answer cell tapped and the target of keypad input; null until the first tap, and digits
     * are ignored while it is null.
     */
    public View selectedAnswerView;
    public Typeface typeface;
    public boolean submitLocked;
    /**
     * Set by onPause when time remained, so the next start tap resumes the current puzzle instead
     * of drawing a new one.
     */
    public boolean timerPaused;
    /**
     * Filled from the whole seconds shown on screen, so it is always a multiple of 1000.
     */
    public int remainingTimeMs;
    public LinearLayout pauseLayout;
    public RelativeLayout adLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.game_equations_medium);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        preferences = new PrefsStore("pref_name", "pref_key");
        // The typeface must exist before bindViews, which applies it to the keypad, answer, sign
        // and equal views.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        timerPaused = false;

        // Order matters: applyTheme restyles views that bindViews looks up, and setupAds assigns
        // adLayout, which onResume reads right after onCreate.
        bindViews();
        applyTheme();
        setupAds();
    }

    /**
     * Looks up every view once and keeps it in fields the rest of the class uses. The answer,
     * sign, equal, timer, level and keypad views get the shared typeface; the six number views
     * keep the layout's own font.
     */
    public final void bindViews() {
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_low);

        // The pause overlay starts visible, so nothing is generated or timed until the start
        // button is tapped.
        pauseLayout = (LinearLayout) findViewById(R.id.pause);
        pauseLayout.setVisibility(View.VISIBLE);

        startButton = (ImageView) findViewById(R.id.btn_start);
        startButton.startAnimation(scaleAnimation);
        backButton = (ImageView) findViewById(R.id.back);
        backLayout = (LinearLayout) findViewById(R.id.bg_back);
        timerLayout = (LinearLayout) findViewById(R.id.bg_timer);
        levelLayout = (LinearLayout) findViewById(R.id.bg_level);
        keypadLayout = (LinearLayout) findViewById(R.id.l1);
        clearLayout = (LinearLayout) findViewById(R.id.bg_clear);
        hintLayout = (LinearLayout) findViewById(R.id.bg_hint);
        submitLayout = (LinearLayout) findViewById(R.id.bg_submit);

        timerText = (TextView) findViewById(R.id.timer);
        timerText.setTypeface(typeface);
        levelText = (TextView) findViewById(R.id.levels);
        levelText.setTypeface(typeface);

        keyButton0 = (TextView) findViewById(R.id.key0);
        keyButton0.setTypeface(typeface);
        keyButton1 = (TextView) findViewById(R.id.key1);
        keyButton1.setTypeface(typeface);
        keyButton2 = (TextView) findViewById(R.id.key2);
        keyButton2.setTypeface(typeface);
        keyButton3 = (TextView) findViewById(R.id.key3);
        keyButton3.setTypeface(typeface);
        keyButton4 = (TextView) findViewById(R.id.key4);
        keyButton4.setTypeface(typeface);
        keyButton5 = (TextView) findViewById(R.id.key5);
        keyButton5.setTypeface(typeface);
        keyButton6 = (TextView) findViewById(R.id.key6);
        keyButton6.setTypeface(typeface);
        keyButton7 = (TextView) findViewById(R.id.key7);
        keyButton7.setTypeface(typeface);
        keyButton8 = (TextView) findViewById(R.id.key8);
        keyButton8.setTypeface(typeface);
        keyButton9 = (TextView) findViewById(R.id.key9);
        keyButton9.setTypeface(typeface);

        clearButton = (ImageView) findViewById(R.id.clear);
        hintButton = (ImageView) findViewById(R.id.hint);
        submitButton = (ImageView) findViewById(R.id.submit);

        num11Text = (TextView) findViewById(R.id.num11);
        num12Text = (TextView) findViewById(R.id.num12);
        num13Text = (TextView) findViewById(R.id.num13);
        num21Text = (TextView) findViewById(R.id.num21);
        num22Text = (TextView) findViewById(R.id.num22);
        num23Text = (TextView) findViewById(R.id.num23);

        answer1Text = (TextView) findViewById(R.id.ans1);
        answer1Text.setTypeface(typeface);
        answer2Text = (TextView) findViewById(R.id.ans2);
        answer2Text.setTypeface(typeface);
        answer3Text = (TextView) findViewById(R.id.ans3);
        answer3Text.setTypeface(typeface);
        answer4Text = (TextView) findViewById(R.id.ans4);
        answer4Text.setTypeface(typeface);
        answer5Text = (TextView) findViewById(R.id.ans5);
        answer5Text.setTypeface(typeface);

        sign11Text = (TextView) findViewById(R.id.sgn11);
        sign11Text.setTypeface(typeface);
        sign12Text = (TextView) findViewById(R.id.sgn12);
        sign12Text.setTypeface(typeface);
        sign21Text = (TextView) findViewById(R.id.sgn21);
        sign21Text.setTypeface(typeface);
        sign22Text = (TextView) findViewById(R.id.sgn22);
        sign22Text.setTypeface(typeface);

        sign3Text = (TextView) findViewById(R.id.sgn3);
        sign3Text.setTypeface(typeface);
        sign4Text = (TextView) findViewById(R.id.sgn4);
        sign4Text.setTypeface(typeface);
        sign5Text = (TextView) findViewById(R.id.sgn5);
        sign5Text.setTypeface(typeface);

        equal1Text = (TextView) findViewById(R.id.equal1);
        equal1Text.setTypeface(typeface);
        equal2Text = (TextView) findViewById(R.id.equal2);
        equal2Text.setTypeface(typeface);
        equal3Text = (TextView) findViewById(R.id.equal3);
        equal3Text.setTypeface(typeface);
        equal4Text = (TextView) findViewById(R.id.equal4);
        equal4Text.setTypeface(typeface);
        equal5Text = (TextView) findViewById(R.id.equal5);
        equal5Text.setTypeface(typeface);

        // Every interactive view shares this activity as listener. A view added here needs a
        // matching branch in onClick, or its taps only play the pop animation.
        startButton.setOnClickListener(this);
        keyButton0.setOnClickListener(this);
        keyButton1.setOnClickListener(this);
        keyButton2.setOnClickListener(this);
        keyButton3.setOnClickListener(this);
        keyButton4.setOnClickListener(this);
        keyButton5.setOnClickListener(this);
        keyButton6.setOnClickListener(this);
        keyButton7.setOnClickListener(this);
        keyButton8.setOnClickListener(this);
        keyButton9.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        hintButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        answer1Text.setOnClickListener(this);
        answer2Text.setOnClickListener(this);
        answer3Text.setOnClickListener(this);
        answer4Text.setOnClickListener(this);
        answer5Text.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Styles the keypad, top bar and action buttons for GameSettings.nightMode. It changes only
     * backgrounds, so it must run after bindViews has filled the fields.
     */
    public final void applyTheme() {
        Resources resources = getResources();
        int[] themeColors = resources.getIntArray(R.array.androidcolors);
        // A random entry of the androidcolors array colours the keypad, so the day theme varies
        // per activity instance; night mode ignores it and uses dark grey.
        int backgroundColor = themeColors[new Random().nextInt(themeColors.length)];

        if (GameSettings.nightMode) {
            keypadLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            keyButton0.setBackgroundResource(R.drawable.night_btn);
            keyButton1.setBackgroundResource(R.drawable.night_btn);
            keyButton2.setBackgroundResource(R.drawable.night_btn);
            keyButton3.setBackgroundResource(R.drawable.night_btn);
            keyButton4.setBackgroundResource(R.drawable.night_btn);
            keyButton5.setBackgroundResource(R.drawable.night_btn);
            keyButton6.setBackgroundResource(R.drawable.night_btn);
            keyButton7.setBackgroundResource(R.drawable.night_btn);
            keyButton8.setBackgroundResource(R.drawable.night_btn);
            keyButton9.setBackgroundResource(R.drawable.night_btn);
            backLayout.setBackgroundResource(R.drawable.night_back_bg);
            levelLayout.setBackgroundResource(R.drawable.night_top_game);
            timerLayout.setBackgroundResource(R.drawable.night_game_level);
            hintLayout.setBackgroundResource(R.drawable.night_btn);
            clearLayout.setBackgroundResource(R.drawable.night_btn);
            submitLayout.setBackgroundResource(R.drawable.night_btn);
        } else {
            keypadLayout.setBackgroundColor(backgroundColor);
            keyButton0.setBackgroundResource(R.drawable.btn_bg2);
            keyButton1.setBackgroundResource(R.drawable.btn_bg2);
            keyButton2.setBackgroundResource(R.drawable.btn_bg2);
            keyButton3.setBackgroundResource(R.drawable.btn_bg2);
            keyButton4.setBackgroundResource(R.drawable.btn_bg2);
            keyButton5.setBackgroundResource(R.drawable.btn_bg2);
            keyButton6.setBackgroundResource(R.drawable.btn_bg2);
            keyButton7.setBackgroundResource(R.drawable.btn_bg2);
            keyButton8.setBackgroundResource(R.drawable.btn_bg2);
            keyButton9.setBackgroundResource(R.drawable.btn_bg2);
            backLayout.setBackgroundResource(R.drawable.layout_bg_add);
            levelLayout.setBackgroundResource(R.drawable.layout_bg3);
            timerLayout.setBackgroundResource(R.drawable.bg_timer);
            hintLayout.setBackgroundResource(R.drawable.btn_bg2);
            clearLayout.setBackgroundResource(R.drawable.btn_bg2);
            submitLayout.setBackgroundResource(R.drawable.btn_bg5);
        }
    }

    @Override
    public void onClick(View target) {
        // The pop animation runs for every tap, including views that match no branch below.
        animatePop(target);
        int targetId = target.getId();

        if (targetId == R.id.ans1) {
            selectAnswerCell(target);
        } else if (targetId == R.id.back) {
            SoundPlayer.play(1, 1.0f);
            onBackPressed();
        } else if (targetId == R.id.btn_start) {
            SoundPlayer.play(1, 1.0f);
            // After onPause saved time left, start resumes the existing puzzle with that time.
            // Otherwise a fresh puzzle and the full countdown begin through chooseLevelPattern.
            if (timerPaused) {
                startCountdown(remainingTimeMs);
                timerPaused = false;
            } else {
                chooseLevelPattern();
            }
            pauseLayout.setVisibility(View.GONE);
        } else if (targetId == R.id.clear) {
            SoundPlayer.play(6, 1.0f);
            deleteLastDigit();
        } else if (targetId == R.id.hint) {
            SoundPlayer.play(1, 1.0f);
            showCustomToast();
        } else if (targetId == R.id.submit) {
            SoundPlayer.play(1, 1.0f);
            // checkAnswers first colours each non-empty cell green or red. allAnswersCorrect then
            // parses all five, which needs every cell non-empty; that is the same condition under
            // which updateSubmitVisibility shows submitLayout.
            checkAnswers();
            if (allAnswersCorrect()) {
                advanceToNextLevel();
            }
        } else if (targetId == R.id.ans2) {
            selectAnswerCell(target);
        } else if (targetId == R.id.ans3) {
            selectAnswerCell(target);
        } else if (targetId == R.id.ans4) {
            selectAnswerCell(target);
        } else if (targetId == R.id.ans5) {
            selectAnswerCell(target);
        } else if (targetId == R.id.key0) {
            appendDigit("0");
        } else if (targetId == R.id.key1) {
            appendDigit("1");
        } else if (targetId == R.id.key2) {
            appendDigit("2");
        } else if (targetId == R.id.key3) {
            appendDigit("3");
        } else if (targetId == R.id.key4) {
            appendDigit("4");
        } else if (targetId == R.id.key5) {
            appendDigit("5");
        } else if (targetId == R.id.key6) {
            appendDigit("6");
        } else if (targetId == R.id.key7) {
            appendDigit("7");
        } else if (targetId == R.id.key8) {
            appendDigit("8");
        } else if (targetId == R.id.key9) {
            appendDigit("9");
        }
    }

    /**
     * Levels 11 to 20 cycle through patterns 1, 2, 3, 4, 1, 2, 3, 4, 1, 2; for example, level 17
     * gives pattern 3. Any other level matches no branch, so no signs, numbers or timer are set.
     */
    public void chooseLevelPattern() {
        int level = GameSettings.currentLevel;
        if (level == 11) {
            applyOperatorPattern(1);
        } else if (level == 12) {
            applyOperatorPattern(2);
        } else if (level == 13) {
            applyOperatorPattern(3);
        } else if (level == 14) {
            applyOperatorPattern(4);
        } else if (level == 15) {
            applyOperatorPattern(1);
        } else if (level == 16) {
            applyOperatorPattern(2);
        } else if (level == 17) {
            applyOperatorPattern(3);
        } else if (level == 18) {
            applyOperatorPattern(4);
        } else if (level == 19) {
            applyOperatorPattern(1);
        } else if (level == 20) {
            applyOperatorPattern(2);
        }
    }

    /**
     * Resets per-level state (level label, hidden submit, zeroed expected answers) and starts the
     * full GameSettings.levelTimeMs countdown before writing signs and numbers. The signs for each
     * mode must agree with that generator's formulas. Modes 3 and 4 share one sign layout and
     * differ only in how their numbers are drawn.
     */
    public void applyOperatorPattern(int mode) {
        levelText.setText(String.valueOf(GameSettings.currentLevel));
        submitLayout.setVisibility(View.INVISIBLE);
        submitLocked = false;
        expectedAnswer1 = 0;
        expectedAnswer2 = 0;
        expectedAnswer3 = 0;
        expectedAnswer4 = 0;
        expectedAnswer5 = 0;
        startCountdown(GameSettings.levelTimeMs);

        if (mode == 1) {
            sign11Text.setText("+");
            sign12Text.setText("+");
            sign21Text.setText("+");
            sign22Text.setText("+");
            sign3Text.setText("-");
            sign4Text.setText("-");
            sign5Text.setText("-");
            generateSumPuzzle();
        } else if (mode == 2) {
            sign11Text.setText("+");
            sign12Text.setText("-");
            sign21Text.setText("+");
            sign22Text.setText("-");
            sign3Text.setText("-");
            sign4Text.setText("+");
            sign5Text.setText("+");
            generateDifferencePuzzle();
        } else if (mode == 3) {
            sign11Text.setText("-");
            sign12Text.setText("+");
            sign21Text.setText("-");
            sign22Text.setText("+");
            sign3Text.setText("+");
            sign4Text.setText("+");
            sign5Text.setText("-");
            generateMixedPuzzle();
        } else if (mode == 4) {
            sign11Text.setText("-");
            sign12Text.setText("+");
            sign21Text.setText("-");
            sign22Text.setText("+");
            sign3Text.setText("+");
            sign4Text.setText("+");
            sign5Text.setText("-");
            generateSwapPuzzle();
        }
    }

    /**
     * Tops are 21..99 and each bottom is 1..its top, so every column difference top − bottom is
     * 0..98 and never negative. Row sums reach at most 297, which fits the three-character answer
     * cells. Example: tops 50, 30, 40 and bottoms 10, 5, 20 give rows 120 and 35 and columns 40,
     * 25, 20.
     */
    public final void generateSumPuzzle() {
        int top1 = randomUpTo(79) + 20;
        int top2 = randomUpTo(79) + 20;
        int top3 = randomUpTo(79) + 20;
        int bottom1 = randomUpTo(top1);
        int bottom2 = randomUpTo(top2);
        int bottom3 = randomUpTo(top3);

        num11Text.setText(String.valueOf(top1));
        num12Text.setText(String.valueOf(top2));
        num13Text.setText(String.valueOf(top3));
        num21Text.setText(String.valueOf(bottom1));
        num22Text.setText(String.valueOf(bottom2));
        num23Text.setText(String.valueOf(bottom3));

        expectedAnswer1 = top1 + top2 + top3;
        expectedAnswer2 = bottom1 + bottom2 + bottom3;
        expectedAnswer3 = top1 - bottom1;
        expectedAnswer4 = top2 - bottom2;
        expectedAnswer5 = top3 - bottom3;
    }

    /**
     * Rows are a − b + c; columns add, except the last, which subtracts. top2 ≤ top1 and bottom2 ≤
     * bottom1 keep both row results at least 1, and both branches below keep bottom3 ≤ top3, so
     * column 3 is never negative.
     */
    public final void generateMixedPuzzle() {
        int top1 = randomUpTo(99);
        int top2 = randomUpTo(top1);
        int bottom1 = randomUpTo(99);
        int bottom2 = randomUpTo(bottom1);
        int top3;
        int bottom3;

        // When top1 + top2 is at most 100, top3 is drawn up to that sum; otherwise it is 21..99.
        // For example, 60 + 50 = 110 takes the second branch.
        if (top1 + top2 <= 100) {
            top3 = randomUpTo(top1 + top2);
        } else {
            top3 = randomUpTo(79) + 20;
        }

        // Either branch keeps bottom3 ≤ top3. With top3 = 30 and bottom1 + bottom2 = 45, bottom3
        // comes from 1..30; with top3 = 50 and the same 45, it comes from 1..45, still below 50.
        if (top3 < bottom1 + bottom2) {
            bottom3 = randomUpTo(top3);
        } else {
            bottom3 = randomUpTo(bottom1 + bottom2);
        }

        num11Text.setText(String.valueOf(top1));
        num12Text.setText(String.valueOf(top2));
        num13Text.setText(String.valueOf(top3));
        num21Text.setText(String.valueOf(bottom1));
        num22Text.setText(String.valueOf(bottom2));
        num23Text.setText(String.valueOf(bottom3));

        expectedAnswer1 = top1 - top2 + top3;
        expectedAnswer2 = bottom1 - bottom2 + bottom3;
        expectedAnswer3 = top1 + bottom1;
        expectedAnswer4 = top2 + bottom2;
        expectedAnswer5 = top3 - bottom3;
    }

    /**
     * Rows are a + b − c; columns are top1 − bottom1, top2 + bottom2 and top3 + bottom3. bottom1
     * is at most top1, so column 1 is never negative, and both column sums stay at most 198.
     */
    public final void generateDifferencePuzzle() {
        int top1 = randomUpTo(79) + 20;
        int top2 = randomUpTo(99);
        int bottom1 = randomUpTo(top1);
        int bottom2 = randomUpTo(top2);
        int top3;
        int bottom3;

        // top3 never exceeds top1 + top2, so row 1 stays non-negative. It is drawn up to the sum
        // when the sum is at most 100, otherwise from 21..99, which is below any sum over 100.
        // Example: 70 + 40 = 110 draws top3 from 21..99, so the row result is at least 11.
        if (top1 + top2 > 100) {
            top3 = randomUpTo(79) + 20;
        } else {
            top3 = randomUpTo(top1 + top2);
        }

        // The same rule for bottom3 keeps row 2, bottom1 + bottom2 − bottom3, non-negative.
        if (bottom1 + bottom2 > 100) {
            bottom3 = randomUpTo(79) + 20;
        } else {
            bottom3 = randomUpTo(bottom1 + bottom2);
        }

        num11Text.setText(String.valueOf(top1));
        num12Text.setText(String.valueOf(top2));
        num13Text.setText(String.valueOf(top3));
        num21Text.setText(String.valueOf(bottom1));
        num22Text.setText(String.valueOf(bottom2));
        num23Text.setText(String.valueOf(bottom3));

        expectedAnswer1 = top1 + top2 - top3;
        expectedAnswer2 = bottom1 + bottom2 - bottom3;
        expectedAnswer3 = top1 - bottom1;
        expectedAnswer4 = top2 + bottom2;
        expectedAnswer5 = top3 + bottom3;
    }

    /**
     * Uses the same formulas and sign layout as generateMixedPuzzle. It draws top1 and bottom1
     * from 21..99, and the second number of each row is no larger than the first, so both row
     * results are at least 1.
     */
    public final void generateSwapPuzzle() {
        int top1 = randomUpTo(79) + 20;
        int top2 = randomUpTo(top1);
        int top3 = randomUpTo(99);
        int bottom1 = randomUpTo(79) + 20;
        int bottom2 = randomUpTo(bottom1);
        int bottom3 = randomUpTo(99);

        // Swapping puts the larger third-column number on top, so column 3, top3 − bottom3, is
        // never negative. For example, top3 12 and bottom3 40 become 40 and 12, giving 28.
        if (top3 < bottom3) {
            int swap = top3;
            top3 = bottom3;
            bottom3 = swap;
        }

        num11Text.setText(String.valueOf(top1));
        num12Text.setText(String.valueOf(top2));
        num13Text.setText(String.valueOf(top3));
        num21Text.setText(String.valueOf(bottom1));
        num22Text.setText(String.valueOf(bottom2));
        num23Text.setText(String.valueOf(bottom3));

        expectedAnswer1 = top1 - top2 + top3;
        expectedAnswer2 = bottom1 - bottom2 + bottom3;
        expectedAnswer3 = top1 + bottom1;
        expectedAnswer4 = top2 + bottom2;
        expectedAnswer5 = top3 - bottom3;
    }

    /**
     * Remembers the tapped cell as the keypad target. It first restores all five cells to white on
     * the blank background, which also clears the green or red marks left by checkAnswers, then
     * highlights only the chosen one.
     */
    public final void selectAnswerCell(View view) {
        SoundPlayer.play(6, 1.0f);
        selectedAnswerView = view;

        answer1Text.setTextColor(getResources().getColor(R.color.white));
        answer2Text.setTextColor(getResources().getColor(R.color.white));
        answer3Text.setTextColor(getResources().getColor(R.color.white));
        answer4Text.setTextColor(getResources().getColor(R.color.white));
        answer5Text.setTextColor(getResources().getColor(R.color.white));

        answer1Text.setBackgroundResource(R.drawable.blank_bg);
        answer2Text.setBackgroundResource(R.drawable.blank_bg);
        answer3Text.setBackgroundResource(R.drawable.blank_bg);
        answer4Text.setBackgroundResource(R.drawable.blank_bg);
        answer5Text.setBackgroundResource(R.drawable.blank_bg);

        view.setBackgroundResource(R.drawable.selected_bg);
        ((TextView) view).setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Digits are ignored until a cell has been selected. A cell already holding three characters
     * accepts no more, which bounds entries to 0..999. The colour is reset to white because
     * checkAnswers may have turned it red or green.
     */
    public final void appendDigit(String digit) {
        SoundPlayer.play(6, 1.0f);
        if (selectedAnswerView != null) {
            TextView target = (TextView) selectedAnswerView;
            if (!target.getText().toString().equals("") && target.getText().toString().length() == 3) {
                return;
            }

            target.append(digit);
            target.setTextColor(getResources().getColor(R.color.white));
            updateSubmitVisibility();
        }
    }

    /**
     * Removes the last character of the selected cell; an empty cell or no selection does nothing.
     * Submit visibility is re-evaluated because the cell may have just become empty.
     */
    public final void deleteLastDigit() {
        if (selectedAnswerView != null) {
            TextView target = (TextView) selectedAnswerView;
            String text = target.getText().toString().trim();
            if (!text.equals("")) {
                target.setText(text.substring(0, text.length() - 1));
                target.setTextColor(getResources().getColor(R.color.white));
                updateSubmitVisibility();
            }
        }
    }

    /**
     * Submit is shown only while all five cells hold text, which is what lets allAnswersCorrect
     * parse each cell without meeting an empty string.
     */
    public final void updateSubmitVisibility() {
        if (!answer1Text.getText().toString().equals("")
                && !answer2Text.getText().toString().equals("")
                && !answer3Text.getText().toString().equals("")
                && !answer4Text.getText().toString().equals("")
                && !answer5Text.getText().toString().equals("")) {
            submitLayout.setVisibility(View.VISIBLE);
        } else {
            submitLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Empty cells are skipped and keep their current look. Each filled cell is parsed and compared
     * with its own expected answer, so "007" counts as 7.
     */
    public final void checkAnswers() {
        if (!answer1Text.getText().toString().equals("")) {
            if (expectedAnswer1 == Integer.parseInt(answer1Text.getText().toString().trim())) {
                answer1Text.setBackgroundResource(R.drawable.correct_ans);
                answer1Text.setTextColor(getResources().getColor(R.color.colorGreen));
            } else {
                answer1Text.setBackgroundResource(R.drawable.wrong_ans);
                answer1Text.setTextColor(getResources().getColor(R.color.red));
            }
        }

        if (!answer2Text.getText().toString().equals("")) {
            if (expectedAnswer2 == Integer.parseInt(answer2Text.getText().toString().trim())) {
                answer2Text.setBackgroundResource(R.drawable.correct_ans);
                answer2Text.setTextColor(getResources().getColor(R.color.colorGreen));
            } else {
                answer2Text.setBackgroundResource(R.drawable.wrong_ans);
                answer2Text.setTextColor(getResources().getColor(R.color.red));
            }
        }

        if (!answer3Text.getText().toString().equals("")) {
            if (expectedAnswer3 == Integer.parseInt(answer3Text.getText().toString().trim())) {
                answer3Text.setBackgroundResource(R.drawable.correct_ans);
                answer3Text.setTextColor(getResources().getColor(R.color.colorGreen));
            } else {
                answer3Text.setBackgroundResource(R.drawable.wrong_ans);
                answer3Text.setTextColor(getResources().getColor(R.color.red));
            }
        }

        if (!answer4Text.getText().toString().equals("")) {
            if (expectedAnswer4 == Integer.parseInt(answer4Text.getText().toString().trim())) {
                answer4Text.setBackgroundResource(R.drawable.correct_ans);
                answer4Text.setTextColor(getResources().getColor(R.color.colorGreen));
            } else {
                answer4Text.setBackgroundResource(R.drawable.wrong_ans);
                answer4Text.setTextColor(getResources().getColor(R.color.red));
            }
        }

        if (!answer5Text.getText().toString().equals("")) {
            if (expectedAnswer5 == Integer.parseInt(answer5Text.getText().toString().trim())) {
                answer5Text.setBackgroundResource(R.drawable.correct_ans);
                answer5Text.setTextColor(getResources().getColor(R.color.colorGreen));
            } else {
                answer5Text.setBackgroundResource(R.drawable.wrong_ans);
                answer5Text.setTextColor(getResources().getColor(R.color.red));
            }
        }
    }

    /**
     * Short-circuits at the first mismatch. Integer.parseInt throws NumberFormatException on an
     * empty cell, so this is only reached once all five cells are filled.
     */
    public final boolean allAnswersCorrect() {
        return Integer.parseInt(answer1Text.getText().toString().trim().trim()) == expectedAnswer1
                && Integer.parseInt(answer2Text.getText().toString().trim().trim()) == expectedAnswer2
                && Integer.parseInt(answer3Text.getText().toString().trim().trim()) == expectedAnswer3
                && Integer.parseInt(answer4Text.getText().toString().trim().trim()) == expectedAnswer4
                && Integer.parseInt(answer5Text.getText().toString().trim().trim()) == expectedAnswer5;
    }

    /**
     * Cancels the level countdown first so its onFinish cannot open the time-up dialog while the
     * ad is showing. Saving progress and moving on happen only inside onAdClosed, so they depend
     * on the ad manager invoking that callback.
     */
    public final void advanceToNextLevel() {
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }

        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int reason) {
                submitLayout.setVisibility(View.INVISIBLE);
                // Stored progress only moves upward and is capped at level 500, so replaying a
                // level below the saved one leaves it unchanged.
                if (GameSettings.currentLevel <= 500 && GameSettings.currentLevel > preferences.getCompletedLevel(EquationsMediumActivity.this)) {
                    preferences.setCompletedLevel(EquationsMediumActivity.this, GameSettings.currentLevel);
                }

                // Routes by the new level: 1..10 goes to the easy screen, 11..20 to a fresh
                // instance of this activity, 21..500 to the general game screen, and above 500 the
                // activity just closes. For example, finishing level 20 makes it 21 and opens
                // EquationGameActivity.
                GameSettings.currentLevel++;
                if (GameSettings.currentLevel <= 10) {
                    Intent intent = new Intent(EquationsMediumActivity.this, EquationsEasyActivity.class);
                    finish();
                    startActivity(intent);
                } else if (GameSettings.currentLevel <= 20) {
                    Intent intent = new Intent(EquationsMediumActivity.this, EquationsMediumActivity.class);
                    finish();
                    startActivity(intent);
                } else if (GameSettings.currentLevel <= 500) {
                    Intent intent = new Intent(EquationsMediumActivity.this, EquationGameActivity.class);
                    finish();
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Ticks once per second and shows whole seconds, truncated, so 59,400 ms left shows 59.
     * onPause, onBackPressed and advanceToNextLevel cancel it through gameTimer.
     */
    public void startCountdown(int durationMs) {
        gameTimer = new CountDownTimer(durationMs, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText(String.valueOf(millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                timerText.setText("0");
                showTimeUpDialog();
            }
        }.start();
    }

    /**
     * Shows a dialog that counts down five seconds and then returns to level selection through
     * onBackPressed. The close button leaves at once, and the OK button only shows the custom
     * toast.
     */
    public void showTimeUpDialog() {
        Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        // The no-title feature has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key or an outside tap cannot dismiss it; the player leaves
        // through close or when the countdown ends.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.game_time_dialog);

        LinearLayout dialogBackground = (LinearLayout) dialog.findViewById(R.id.bg_dialog);
        LinearLayout okButton = (LinearLayout) dialog.findViewById(R.id.ok);
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);

        dialogCountdown = new CountDownTimer(5000L, 1000L) {
            public void onTick(long millisUntilFinished) {
                ((TextView) dialog.findViewById(R.id.counter)).setText(String.valueOf(millisUntilFinished / 1000L));
                ImageView closeButton = (ImageView) dialog.findViewById(R.id.close);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                        // Cancelling the countdown keeps its onFinish from dismissing and running
                        // onBackPressed a second time after this handler does.
                        if (dialogCountdown != null) {
                            dialogCountdown.cancel();
                            dialogCountdown = null;
                        }

                        onBackPressed();
                    }
                });
                okButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        showCustomToast();
                    }
                });
            }

            public void onFinish() {
                dialog.dismiss();
                onBackPressed();
            }
        };

        // A dialog cannot be shown for an activity that is already finishing, so in that case
        // neither the dialog nor its countdown starts.
        if (!isFinishing()) {
            if (GameSettings.nightMode) {
                dialogBackground.setBackgroundResource(R.drawable.night_option);
                okButton.setBackgroundResource(R.drawable.bg_wrong);
            } else {
                dialogBackground.setBackgroundResource(R.drawable.blue);
                okButton.setBackgroundResource(R.drawable.red1);
            }

            okButton.setAnimation(scaleAnimation);
            dialog.show();
            dialogCountdown.start();
        }
    }

    /**
     * Shared by the hint button and the dialog's OK button; it inflates the custom_toast layout
     * and shows it centred for the short duration.
     */
    public void showCustomToast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Cancels the countdown and reads the time left back from the on-screen seconds, so precision
     * is whole seconds: "37" becomes 37000 ms. It relies on timerText holding a plain number.
     */
    public void saveRemainingTime() {
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }

        remainingTimeMs = Integer.parseInt(timerText.getText().toString()) * 1000;
    }

    @Override
    public void onPause() {
        super.onPause();
        saveRemainingTime();
        // Only a non-zero remainder marks the round as paused; with no time left, the next start
        // tap begins a new puzzle instead of resuming.
        if (remainingTimeMs != 0) {
            timerPaused = true;
        }
        // The overlay covers the grid until start is tapped again.
        pauseLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // The banner setting is checked again on every resume; adLayout was already assigned by
        // setupAds in onCreate.
        if (!ConfigManager.isBannerEnabled(this)) {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Cancelling first stops a pending onFinish from opening the time-up dialog on a screen
        // being left. Back always opens level selection rather than returning to the previous
        // screen.
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }

        startActivity(new Intent(this, LevelSelectActivity.class));
        finish();
    }

    /**
     * Finds the banner container and either fills it through AdManager or hides it, depending on
     * ConfigManager.isBannerEnabled.
     */
    public final void setupAds() {
        adLayout = (RelativeLayout) findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adLayout);
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a value from 1 to maxValue inclusive, so randomUpTo(79) + 20 gives 21..99.
     * Random.nextInt throws when maxValue is below 1; every caller here passes 1 or more.
     */
    public final int randomUpTo(int maxValue) {
        return new Random().nextInt(maxValue) + 1;
    }

    /**
     * Loads the animation afresh on each tap and plays it on the tapped view.
     */
    public final void animatePop(View button) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        button.startAnimation(animation);
    }
}
