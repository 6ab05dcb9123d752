/*
 * Runs a multiplication drill of three rows at a time. generateProblem draws six random factors,
 * with ranges set by GameSettings.difficulty, shows them and keeps the three products. The user
 * taps an answer view to select it, types on an on-screen keypad, and presses verify, after which
 * checkAnswers colours each answer and tallies correct and wrong counts. The shared checked flag
 * lets only the first verify of each problem count, and next clears it. On back, the session
 * counts are merged into today's StatsDatabase row before MultiplicationActivity starts, and a
 * side drawer holding DrawFragment slides in and out from the right.
 */
package app.multiplication;

import resources.app.R;

import app.result.LanguageSettingActivity;
import app.game.data.StatsDatabase;
import app.game.ui.DrawFragment;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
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
import java.util.Date;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class MultiplicationGameActivity2 extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout backgroundLayout;
    public LinearLayout clearLayout;
    public LinearLayout contentLayout;
    /**
     * Answers tallied wrong in this session. They are set to zero in onCreate and again after the
     * stats are saved on back, and checkAnswers adds one for each mismatched row on a problem's
     * first verify.
     */
    public int wrongCount;
    public int correctCount;
    /**
     * The answer view that keypad and clear presses edit. It stays null until an answer view is
     * first tapped, so earlier key presses change nothing.
     */
    public View selectedView;
    public String answer3Value;
    public StatsDatabase database;
    public PrefsStore prefsStore;
    public String answer2Value;
    public TextView answer1Text;
    /**
     * Parsed answers compared against product1 to product3. These ints are only rewritten when
     * verify parses the text, so checkAnswers compares whatever values the last parse left.
     */
    public int answer2Int;
    public String answer1Value;
    public TextView digitKey9;
    public TextView digitKey8;
    public TextView digitKey7;
    public TextView digitKey6;
    public ImageView backButton;
    public TextView digitKey5;
    public TextView digitKey4;
    public TextView digitKey3;
    public TextView digitKey2;
    public TextView digitKey1;
    public TextView digitKey0;
    public TextView eqlText;
    public TextView eql2Text;
    public TextView eql3Text;
    public TextView nextButton;
    public int factor6;
    public TextView factor6Text;
    public int factor5;
    public TextView factor5Text;
    /**
     * factor4 is the second factor of the first product and is shown in factor2Text, while
     * factor4Value is the second factor of the second product and is shown in factor4Text.
     */
    public int factor4Value;
    public TextView factor4Text;
    public int factor4;
    public TextView factor3Text;
    public int factor3;
    public TextView factor2Text;
    public int factor1;
    public int answer1Int;
    public TextView factor1Text;
    public TextView sign3Text;
    public TextView sign2Text;
    public TextView sign1Text;
    public TextView answer2Text;
    public TextView answer3Text;
    /**
     * Expected answers: product1 = factor1 * factor4, product2 = factor3 * factor4Value and
     * product3 = factor5 * factor6, matched against answer1Int to answer3Int.
     */
    public int product3;
    public int product2;
    public int answer3Int = 0;
    public int product1;
    /**
     * True once the current problem has been verified. It makes later verifies of the same problem
     * only recolour answers, without adding to the counts, until next or onCreate resets it.
     */
    public boolean checked = false;
    public TextView verifyButton;


    /**
     * Draws a new problem and refreshes the factor views. Both bindViews and the difficulty read
     * in onCreate must come first, because this method writes to the bound views and picks ranges
     * by difficulty.
     */
    public void generateProblem() {
        // Both buttons start hidden. The text watchers show verify once all three answers hold
        // text, and checkAnswers shows next.
        nextButton.setVisibility(View.GONE);
        verifyButton.setVisibility(View.GONE);
        // applyTheme also resets the answer text colours to white, which clears the green and red
        // marks left by the last check.
        applyTheme();
        Random random = new Random();
        if (GameSettings.difficulty == 0) {
            // nextInt(10) + 1 yields 1 to 10, so at difficulty 0 the products run from 1 to 100.
            factor1 = random.nextInt(10) + 1;
            factor4 = random.nextInt(10) + 1;
            factor3 = random.nextInt(10) + 1;
            factor4Value = random.nextInt(10) + 1;
            factor5 = random.nextInt(10) + 1;
            factor6 = random.nextInt(10) + 1;
        } else if (GameSettings.difficulty == 1) {
            // At difficulty 1, nextInt(5) + 4 yields 4 to 8 and nextInt(88) + 11 yields 11 to 98,
            // so each product falls between 44 and 784.
            factor1 = random.nextInt(5) + 4;
            factor4 = random.nextInt(88) + 11;
            factor3 = random.nextInt(5) + 4;
            factor4Value = random.nextInt(88) + 11;
            factor5 = random.nextInt(5) + 4;
            factor6 = random.nextInt(88) + 11;
        } else if (GameSettings.difficulty == 2) {
            // At difficulty 2, each factor runs from 11 to 30, so the products run from 121 to
            // 900. With any other difficulty value no branch runs and the factors keep their
            // previous values.
            factor1 = random.nextInt(20) + 11;
            factor4 = random.nextInt(20) + 11;
            factor3 = random.nextInt(20) + 11;
            factor4Value = random.nextInt(20) + 11;
            factor5 = random.nextInt(20) + 11;
            factor6 = random.nextInt(20) + 11;

        }
        // Example at difficulty 1: factor1 = 7 and factor4 = 45 give product1 = 315, which fits in
        // the three digits that appendDigit allows.
        product1 = factor1 * factor4;
        product2 = factor3 * factor4Value;
        product3 = factor5 * factor6;
        String product1String = Integer.toString(product1);
        String product2String = Integer.toString(product2);
        String product3String = Integer.toString(product3);
        factor1Text.setText(Integer.toString(factor1));
        factor2Text.setText(Integer.toString(factor4));
        factor3Text.setText(Integer.toString(factor3));
        factor4Text.setText(Integer.toString(factor4Value));
        factor5Text.setText(Integer.toString(factor5));
        factor6Text.setText(Integer.toString(factor6));
    }

    public void hideDrawer() {
        // Slides the drawer 2000 pixels to the right over one second. Once the slide ends, the
        // drawer is set to GONE, because a TranslateAnimation only moves what is drawn and the
        // view would otherwise reappear in place.
        final Animation animation = new TranslateAnimation(
                0, 2000, 0, 0);
        animation.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(animation);
        SoundPlayer.playSound(10, 1.0f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The toggle is disabled while the slide runs, so it can't start a second
                // animation partway through. It is enabled again when the animation ends.
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The drawer toggle in setupDrawer decides between hiding and showing by reading
                // this visibility.
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Removes the last character of the selected answer. An empty answer or no selection leaves
     * everything unchanged, and the white colour undoes any verification colour on that view.
     */
    public final void deleteLastDigit() {
        if (selectedView != null) {
            TextView currentView = (TextView) selectedView;
            String current = currentView.getText().toString().trim();
            if (current.length() != 0) {
                currentView.setText(current.substring(0, current.length() - 1));
                currentView.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Reads every stats row and checks columns 0 (problem type), 5 (date string), 2 (difficulty),
     * 1 (profile) and 6 (game mode). It returns column 3 of the last matching row, or 0 when no
     * row matches, and closes the cursor after the scan.
     */
    public final int getCorrectCount(String date, int problemType, int difficulty, int profile, int gameMode) {
        int result = 0;
        Cursor cursor = database.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == problemType &&
                    cursor.getString(5).equals(date) &&
                    cursor.getInt(2) == difficulty &&
                    cursor.getInt(1) == profile &&
                    cursor.getInt(1) == profile &&
                    cursor.getInt(6) == gameMode) {
                result = cursor.getInt(3);
            }
        }
        cursor.close();
        return result;
    }

    /**
     * Uses the same matching as getCorrectCount but returns column 4 of the last matching row, or
     * 0 when none matches.
     */
    public final int getWrongCount(String date, int problemType, int difficulty, int profile, int gameMode) {
        int result = 0;
        Cursor cursor = database.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == problemType &&
                    cursor.getString(5).equals(date) &&
                    cursor.getInt(2) == difficulty &&
                    cursor.getInt(1) == profile &&
                    cursor.getInt(1) == profile &&
                    cursor.getInt(6) == gameMode) {
                result = cursor.getInt(4);
            }
        }
        cursor.close();
        return result;
    }

    /**
     * Stops at the first row that matches on problem type, date, difficulty, profile and game
     * mode, and closes the cursor before returning on both the found and the not-found path.
     */
    public final boolean hasRecord(String date, int problemType, int difficulty, int profile, int gameMode) {
        Cursor cursor = database.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == problemType &&
                    cursor.getString(5).equals(date) &&
                    cursor.getInt(2) == difficulty &&
                    cursor.getInt(1) == profile &&
                    cursor.getInt(6) == gameMode) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    /**
     * Finds each view, gives it a font and wires its listener. Every other method that touches
     * these fields relies on them, so this must run in onCreate before generateProblem.
     */
    public final void bindViews() {
        Typeface digitTypeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        // The digit views use a font bundled in the assets, while the two buttons use the font
        // path chosen in LanguageSettingActivity.
        Typeface buttonTypeface = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        backgroundLayout = (LinearLayout) findViewById(R.id.bg_back);
        sign3Text = (TextView) findViewById(R.id.sgn1);
        sign3Text.setTypeface(digitTypeface);
        eql3Text = (TextView) findViewById(R.id.eql1);
        eql3Text.setTypeface(digitTypeface);
        sign2Text = (TextView) findViewById(R.id.sgn2);
        sign2Text.setTypeface(digitTypeface);
        eql2Text = (TextView) findViewById(R.id.eql2);
        eql2Text.setTypeface(digitTypeface);
        sign1Text = (TextView) findViewById(R.id.sgn);
        sign1Text.setTypeface(digitTypeface);
        eqlText = (TextView) findViewById(R.id.eql);
        eqlText.setTypeface(digitTypeface);
        // The six factor views pair up by product: factor1Text and factor2Text with product1,
        // factor3Text and factor4Text with product2, and factor5Text and factor6Text with
        // product3.
        factor1Text = (TextView) findViewById(R.id.n11);
        factor1Text.setTypeface(digitTypeface);
        factor2Text = (TextView) findViewById(R.id.n21);
        factor2Text.setTypeface(digitTypeface);
        factor3Text = (TextView) findViewById(R.id.n12);
        factor3Text.setTypeface(digitTypeface);
        factor4Text = (TextView) findViewById(R.id.n22);
        factor4Text.setTypeface(digitTypeface);
        factor5Text = (TextView) findViewById(R.id.n1);
        factor5Text.setTypeface(digitTypeface);
        factor6Text = (TextView) findViewById(R.id.n2);
        factor6Text.setTypeface(digitTypeface);
        answer1Text = (TextView) findViewById(R.id.ans1);
        answer1Text.setTypeface(digitTypeface);
        // The "?" hint appears while an answer is empty, which is the state next and the start of
        // the activity leave it in.
        answer1Text.setHint("?");
        answer2Text = (TextView) findViewById(R.id.ans2);
        answer2Text.setTypeface(digitTypeface);
        answer2Text.setHint("?");
        answer3Text = (TextView) findViewById(R.id.ans3);
        answer3Text.setTypeface(digitTypeface);
        answer3Text.setHint("?");
        clearLayout = (LinearLayout) findViewById(R.id.bg_clear);
        digitKey0 = (TextView) findViewById(R.id.key0);
        digitKey0.setTypeface(digitTypeface);
        digitKey1 = (TextView) findViewById(R.id.key1);
        digitKey1.setTypeface(digitTypeface);
        digitKey2 = (TextView) findViewById(R.id.key2);
        digitKey2.setTypeface(digitTypeface);
        digitKey3 = (TextView) findViewById(R.id.key3);
        digitKey3.setTypeface(digitTypeface);
        digitKey4 = (TextView) findViewById(R.id.key4);
        digitKey4.setTypeface(digitTypeface);
        digitKey5 = (TextView) findViewById(R.id.key5);
        digitKey5.setTypeface(digitTypeface);
        digitKey6 = (TextView) findViewById(R.id.key6);
        digitKey6.setTypeface(digitTypeface);
        digitKey7 = (TextView) findViewById(R.id.key7);
        digitKey7.setTypeface(digitTypeface);
        digitKey8 = (TextView) findViewById(R.id.key8);
        digitKey8.setTypeface(digitTypeface);
        digitKey9 = (TextView) findViewById(R.id.key9);
        digitKey9.setTypeface(digitTypeface);
        // The keys, clear, answer views, back, verify and next all send their taps to this
        // activity's onClick, which picks the action from the view id.
        digitKey0.setOnClickListener(this);
        digitKey1.setOnClickListener(this);
        digitKey2.setOnClickListener(this);
        digitKey3.setOnClickListener(this);
        digitKey4.setOnClickListener(this);
        digitKey5.setOnClickListener(this);
        digitKey6.setOnClickListener(this);
        digitKey7.setOnClickListener(this);
        digitKey8.setOnClickListener(this);
        digitKey9.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        answer1Text.setOnClickListener(this);
        answer2Text.setOnClickListener(this);
        answer3Text.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.bck);
        backButton.setOnClickListener(this);
        verifyButton = (TextView) findViewById(R.id.verify);
        verifyButton.setTypeface(buttonTypeface);
        verifyButton.setOnClickListener(this);
        nextButton = (TextView) findViewById(R.id.next);
        nextButton.setTypeface(buttonTypeface);
        nextButton.setOnClickListener(this);
        contentLayout = (LinearLayout) findViewById(R.id.l4);
        Animation flipAnimation;
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
        // Both buttons stay hidden until the answers or a verify make them visible.
        nextButton.setVisibility(View.GONE);
        verifyButton.setVisibility(View.GONE);
    }

    /**
     * Wires the toggle that shows or hides the drawer based on its current visibility. It also
     * places a DrawFragment in the container, and the fragment's close callback hides the drawer.
     * Any exception from the fragment transaction is caught, so onCreate continues.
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
            getSupportFragmentManager()
                    .beginTransaction()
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
     * Appends one digit to the selected answer only while it holds fewer than three characters.
     * Three digits cover every product the difficulties can produce, the largest being 30 * 30 =
     * 900.
     */
    public final void appendDigit(String digit) {
        if (selectedView != null) {
            TextView currentView = (TextView) selectedView;
            String current = currentView.getText().toString();
            if (current.length() != 3) {
                currentView.append(digit);
                currentView.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    public final void saveDailyResult() {
        // The date key is today's date in yyyy-MM-dd form, using the default locale and time zone.
        // The same string must match column 5 in the lookup methods.
        final String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Adds this session's counts to today's record, or creates the record.
        if (hasRecord(
                currentDate,
                2,
                GameSettings.difficulty,

                prefsStore.getUserProfile(this),
                2)) {
            // Example: today's row holds 5 correct and 1 wrong, and this session has 3 correct and
            // 0 wrong, so the row is updated to 8 and 1.
            database.updateGameStat(
                    2,
                    prefsStore.getUserProfile(this),
                    GameSettings.difficulty,
                    getCorrectCount(
                            currentDate,
                            2,
                            GameSettings.difficulty,

                            prefsStore.getUserProfile(this),
                            2)
                            + correctCount,
                    getWrongCount(
                            currentDate,
                            2,
                            GameSettings.difficulty,

                            prefsStore.getUserProfile(this),
                            2)
                            + wrongCount,
                    currentDate,
                    2);
        } else {
            // With no row for today yet, the session counts are stored as they are.
            database.insertGameStat(
                    2,
                    prefsStore.getUserProfile(this),
                    GameSettings.difficulty,

                    correctCount,
                    wrongCount,
                    currentDate,
                    2,
                    3);
        }
    }

    /**
     * Makes the drawer visible before starting the slide, so the animation has something to draw.
     * The drawer then moves in from 2000 pixels to the right to its resting place over one second.
     */
    public final void showDrawer() {
        final Animation animation = new TranslateAnimation(
                2000, 0, 0, 0);
        animation.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(animation);
        SoundPlayer.playSound(10, 1.0f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The toggle is disabled for the length of the slide and enabled again when it
                // ends. Unlike hideDrawer, the drawer stays visible at the end.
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
     * Shows a banner in the top container when ConfigManager allows banners, and otherwise sets
     * the container to GONE so it takes no space.
     */
    public final void loadBannerAd() {
        RelativeLayout adViewContainer = (RelativeLayout) findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adViewContainer);
        } else {
            adViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the screen, keypad, answer and button backgrounds for night or day mode according to
     * GameSettings.nightMode. The answer backgrounds match the unselected style that selectView
     * uses, so any selection highlight is cleared.
     */
    public final void applyTheme() {
        answer1Text.setTextColor(Color.WHITE);
        answer2Text.setTextColor(Color.WHITE);
        answer3Text.setTextColor(Color.WHITE);
        if (GameSettings.nightMode) {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);
            verifyButton.setBackgroundResource(R.drawable.night_top_game);
            nextButton.setBackgroundResource(R.drawable.night_top_game);
            digitKey0.setBackgroundResource(R.drawable.night_btn);
            digitKey1.setBackgroundResource(R.drawable.night_btn);
            digitKey2.setBackgroundResource(R.drawable.night_btn);
            digitKey3.setBackgroundResource(R.drawable.night_btn);
            digitKey4.setBackgroundResource(R.drawable.night_btn);
            digitKey5.setBackgroundResource(R.drawable.night_btn);
            digitKey6.setBackgroundResource(R.drawable.night_btn);
            digitKey7.setBackgroundResource(R.drawable.night_btn);
            digitKey8.setBackgroundResource(R.drawable.night_btn);
            digitKey9.setBackgroundResource(R.drawable.night_btn);
            answer1Text.setBackgroundResource(R.drawable.night_btn);
            answer2Text.setBackgroundResource(R.drawable.night_btn);
            answer3Text.setBackgroundResource(R.drawable.night_btn);
            clearLayout.setBackgroundResource(R.drawable.night_btn);
        } else {
            contentLayout.setBackgroundResource(R.color.s1Color);
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            verifyButton.setBackgroundResource(R.drawable.layout_bg3);
            nextButton.setBackgroundResource(R.drawable.layout_bg4);
            digitKey0.setBackgroundResource(R.drawable.btn_bg2);
            digitKey1.setBackgroundResource(R.drawable.btn_bg2);
            digitKey2.setBackgroundResource(R.drawable.btn_bg2);
            digitKey3.setBackgroundResource(R.drawable.btn_bg2);
            digitKey4.setBackgroundResource(R.drawable.btn_bg2);
            digitKey5.setBackgroundResource(R.drawable.btn_bg2);
            digitKey6.setBackgroundResource(R.drawable.btn_bg2);
            digitKey7.setBackgroundResource(R.drawable.btn_bg2);
            digitKey8.setBackgroundResource(R.drawable.btn_bg2);
            digitKey9.setBackgroundResource(R.drawable.btn_bg2);
            answer1Text.setBackgroundResource(R.drawable.btn_bg6);
            answer2Text.setBackgroundResource(R.drawable.btn_bg6);
            answer3Text.setBackgroundResource(R.drawable.btn_bg6);
            clearLayout.setBackgroundResource(R.drawable.btn_bg2);
        }
    }

    /**
     * Compares each answer with its product separately and marks it green or red. On the first
     * verify of a problem, each row adds one to correctCount or wrongCount; for example, right,
     * right and wrong add 2 correct and 1 wrong.
     */
    public void checkAnswers() {
        if (answer1Int == product1) {
            if (!checked) {
                correctCount++;
            }
            answer1Text.setTextColor(Color.GREEN);
        } else {
            if (!checked) {
                wrongCount++;
            }
            answer1Text.setTextColor(Color.RED);
        }
        if (answer2Int == product2) {
            if (!checked) {
                correctCount++;
            }
            answer2Text.setTextColor(Color.GREEN);
        } else {
            if (!checked) {
                wrongCount++;
            }
            answer2Text.setTextColor(Color.RED);
        }
        if (answer3Int == product3) {
            if (!checked) {
                correctCount++;
            }
            answer3Text.setTextColor(Color.GREEN);
        } else {
            if (!checked) {
                wrongCount++;
            }
            answer3Text.setTextColor(Color.RED);
        }
        // One sound plays only when all three answers are right, and a different one plays
        // otherwise.
        if (answer1Int == product1 && answer2Int == product2 && answer3Int == product3) {
            SoundPlayer.playSound(2, 1.0f);
        } else {
            SoundPlayer.playSound(3, 1.0f);
        }
        // Setting checked here makes any further verify before next only recolour the answers.
        // Showing next lets the user move on.
        checked = true;
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * Every tap first pops the view and plays a click sound, then the view id picks a single
     * action. Each branch returns, so only one action runs per tap.
     */
    @Override
    public void onClick(View v) {
        animateClicked(v);
        SoundPlayer.playSound(1, 1.0f);
        int clickedId = v.getId();

        if (clickedId == R.id.ans1) {
            selectView(v);
            return;
        }
        if (clickedId == R.id.bck) {
            onBackPressed();
            return;
        }
        if (clickedId == R.id.bg_clear) {
            deleteLastDigit();
            return;
        }
        if (clickedId == R.id.next) {
            // checked is cleared before the new problem is drawn, so the next verify is counted.
            // Clearing the three answers fires the text watchers, and they keep verify hidden.
            checked = false;
            generateProblem();
            answer1Text.setText("");
            answer2Text.setText("");
            answer3Text.setText("");
            return;
        }
        if (clickedId == R.id.verify) {
            // Verify only appears once all three answers hold keypad digits, up to three each, so
            // the text normally parses.
            try {
                answer1Value = answer1Text.getText().toString();
                answer1Int = Integer.parseInt(answer1Value);
                answer2Value = answer2Text.getText().toString();
                answer2Int = Integer.parseInt(answer2Value);
                answer3Value = answer3Text.getText().toString();
                answer3Int = Integer.parseInt(answer3Value);
            } catch (Exception e) {

            } finally {
                // checkAnswers runs in finally, so it runs whether or not parsing throws.
                checkAnswers();
            }
            return;
        }
        if (clickedId == R.id.ans2) {
            selectView(v);
            return;
        }
        if (clickedId == R.id.ans3) {
            selectView(v);
            return;
        }
        if (clickedId == R.id.key0) {
            appendDigit("0");
            return;
        }
        if (clickedId == R.id.key1) {
            appendDigit("1");
            return;
        }
        if (clickedId == R.id.key2) {
            appendDigit("2");
            return;
        }
        if (clickedId == R.id.key3) {
            appendDigit("3");
            return;
        }
        if (clickedId == R.id.key4) {
            appendDigit("4");
            return;
        }
        if (clickedId == R.id.key5) {
            appendDigit("5");
            return;
        }
        if (clickedId == R.id.key6) {
            appendDigit("6");
            return;
        }
        if (clickedId == R.id.key7) {
            appendDigit("7");
            return;
        }
        if (clickedId == R.id.key8) {
            appendDigit("8");
            return;
        }
        if (clickedId == R.id.key9) {
            appendDigit("9");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The fullscreen window flag, the ImmersionBar call and the system UI flags below each
        // hide the status and navigation bars.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_multiplication_game5);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The database must exist before onBackPressed saves stats through it.
        database = new StatsDatabase(this);
        bindViews();
        // The difficulty is read from the multiplication settings store and written into
        // GameSettings.difficulty before generateProblem uses it.
        if (prefsStore == null) {
            prefsStore = new PrefsStore("pref_name_save_setting_multiplication", "pref_key_save_setting_multiplication");
        }
        GameSettings.difficulty = prefsStore.getSettingMultiplication(this);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // All three watchers run the same check, so editing any answer shows verify only when all
        // three answers are non-empty and hides it otherwise.
        answer1Text.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String txt1 = answer1Text.getText().toString();
                String txt2 = answer2Text.getText().toString();
                String txt3 = answer3Text.getText().toString();
                if (txt1.equals("") || txt2.equals("") || txt3.equals("")) {
                    verifyButton.setVisibility(View.GONE);
                } else {
                    verifyButton.setVisibility(View.VISIBLE);
                }
            }
        });
        answer2Text.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String txt1 = answer1Text.getText().toString();
                String txt2 = answer2Text.getText().toString();
                String txt3 = answer3Text.getText().toString();
                if (txt1.equals("") || txt2.equals("") || txt3.equals("")) {
                    verifyButton.setVisibility(View.GONE);
                } else {
                    verifyButton.setVisibility(View.VISIBLE);
                }
            }
        });
        answer3Text.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String txt1 = answer1Text.getText().toString();
                String txt2 = answer2Text.getText().toString();
                String txt3 = answer3Text.getText().toString();
                if (txt1.equals("") || txt2.equals("") || txt3.equals("")) {
                    verifyButton.setVisibility(View.GONE);
                } else {
                    verifyButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // These resets start the session counts and the checked flag afresh before the first
        // problem is drawn.
        correctCount = 0;
        wrongCount = 0;
        checked = false;
        generateProblem();
        loadBannerAd();
        setupDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is applied again each time the activity returns to the foreground.
        AppUtils.setImmersiveMode(this);
    }

    /**
     * Makes v the target of keypad input. All three answers go back to white text and the
     * unselected background for the current mode, then v gets the selected background, so exactly
     * one answer looks selected.
     */
    public final void selectView(View v) {
        SoundPlayer.playSound(6, 1.0f);
        selectedView = v;
        // White text here also clears the green and red marks left by a verify.
        answer1Text.setTextColor(getResources().getColor(R.color.white));
        answer2Text.setTextColor(getResources().getColor(R.color.white));
        answer3Text.setTextColor(getResources().getColor(R.color.white));

        if (GameSettings.nightMode) {
            answer1Text.setBackgroundResource(R.drawable.night_btn);
            answer2Text.setBackgroundResource(R.drawable.night_btn);
            answer3Text.setBackgroundResource(R.drawable.night_btn);
        } else {
            answer1Text.setBackgroundResource(R.drawable.btn_bg6);
            answer2Text.setBackgroundResource(R.drawable.btn_bg6);
            answer3Text.setBackgroundResource(R.drawable.btn_bg6);
        }

        v.setBackgroundResource(R.drawable.selected_bg);
        ((TextView) v).setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Plays a short pop animation on the tapped view. onClick calls this for every tap.
     */
    public final void animateClicked(final View view) {
        Animation pop = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(pop);
    }

    /**
     * Stats are saved only inside onAdClosed, and before MainActivity starts. The counts therefore
     * cover every first verify made since onCreate or since the last save.
     */
    @Override
    public void onBackPressed() {
        {
            // Saves the session's stats once the ad closes, then returns to the main screen.
            AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
                @Override
                public void onAdClosed(int which) {
                    saveDailyResult();
                    // The counts are zeroed right after saving, so a later save from this instance
                    // doesn't add the same answers again.
                    correctCount = 0;
                    wrongCount = 0;
                    // finish removes this game from the back stack before MultiplicationActivity
                    // starts.
                    finish();
                    startActivity(new Intent(MultiplicationGameActivity2.this, MultiplicationActivity.class));
                }
            });
        }
    }
}
