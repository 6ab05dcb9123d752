/*
 * Runs a ten-round decimal addition and subtraction quiz in which two rows of four answer buttons
 * answer the same problem. Each round picks an operation at random, draws operands sized by the
 * stored level, rounds the result through a comma-decimal format and parseDecimal, and puts it
 * with three distractors into the same random slot of both rows. Each row keeps its own score and
 * first-tap flag in onClick. A correct tap in either row locks all eight options and counts one
 * answered round. A second later it starts the next round or, after ten, an ad and then the result
 * screen.
 */
package app.game.decimal;

import core.resources.R;

import app.result.ResultActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.common.tools.AppUtils;
import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class DecimalGame3Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Row one's score label and its copies of the two operands. Row two mirrors them in
     * rightView2, number11 and number21, and every round writes the same operand texts into both
     * rows.
     */
    public TextView rightView1, number1, number2;
    /**
     * Both views receive the same operator text, "+" or "-", at the start of every round, so the
     * two rows always show one operation.
     */
    public TextView sign, sign1;
    /**
     * Row one's four choices. The slot given by correctIndex holds correctAnswer and the other
     * three hold distractors; bindViews wires each one to onClick.
     */
    public TextView option1, option2, option3, option4;
    /**
     * Ten round markers. The one whose number equals roundCount switches to the selected drawable
     * when that round starts, and earlier ones keep that look for the rest of the game because
     * nothing resets them.
     */
    public ImageView bullet1, bullet2, bullet3, bullet4, bullet5, bullet6, bullet7, bullet8, bullet9, bullet10;
    /**
     * Row two's score label and operand copies, filled with exactly the same texts as row one's
     * views in each round setup.
     */
    public TextView rightView2, number11, number21;
    /**
     * First operand of the current round. In subtraction rounds it is swapped with secondNumber
     * when smaller, so there it always holds the larger value.
     */
    public double firstNumber;
    /**
     * The rounded result in String.valueOf form, for example "3.3". onClick compares each tapped
     * option's trimmed text with this exact string, so every option text must be built with
     * String.valueOf as well.
     */
    public String correctAnswer;
    public double secondNumber;
    /**
     * Rounds set up so far. It rises by one at the start of each round setup and is used only to
     * pick which bullet to highlight, so a value above 10 highlights none.
     */
    public int roundCount = 0;
    /**
     * Slot, 0 to 3, that holds the answer in both rows this round. Being static, it is shared by
     * every instance of this activity rather than kept per screen.
     */
    public static int correctIndex;
    /**
     * Last value drawn by pickRandomIndex; static like correctIndex and set together with it.
     */
    public static int randomIndex;
    /**
     * Reused for every screen switch: the decimal menu after a tap once the game is over or on
     * Back, and the result screen at the end of the game.
     */
    public Intent nextIntent;
    /**
     * Correct taps so far, both rows together. A correct tap disables all eight options until the
     * next round, so it rises by at most one per round, and reaching 10 ends the game.
     */
    public int answeredTotal = 0;
    /**
     * Row one's score: plus one when its first tap in a round is right, minus one when its first
     * tap is wrong. It has no lower bound and can go below zero, for example -3 after three wrong
     * first taps.
     */
    public int rightCount1 = 0;
    /**
     * Row two's four choices; each round gives them the same texts as option1 to option4, slot for
     * slot.
     */
    public TextView option11, option21, option31, option41;
    /**
     * Row two's score, kept by the same first-tap rule as rightCount1 and independent of it.
     */
    public int rightCount2 = 0;
    /**
     * Board container; each round gives it a new background color and replays the flip animation
     * on it.
     */
    public LinearLayout backgroundLayout;
    /**
     * Loaded once in bindViews and replayed on backgroundLayout at the start of every round.
     */
    public Animation flipAnimation;
    /**
     * Banner container. setupAdBanner assigns it in onCreate, which runs before onResume reads it.
     */
    public RelativeLayout adViewTop;
    /**
     * 0 until row one taps any option in the current round, then 1. Only the tap that moves it
     * from 0 changes rightCount1, so later taps in the same round cannot add or remove points.
     */
    public int firstRowAnswered = 0;
    /**
     * Row two's first-tap flag, same rule as firstRowAnswered; both flags go back to 0 in each
     * round setup.
     */
    public int secondRowAnswered = 0;
    /**
     * Stored settings; onCreate reads the decimal difficulty level from it once.
     */
    public PrefsStore pref;

    /**
     * Builds the screen, loads the level and starts the first round. The order matters: views are
     * bound before setupRandomRound writes into them, and GameSettings.level is set before the
     * round reads it to choose operand ranges and decimal places.
     */
    @Override
    public void onCreate(Bundle savedInstanceState ){
        // Window features have to be requested before setContentView adds content to the window,
        // so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The fullscreen flag, the ImmersionBar call and the system UI flags below all work to
        // hide the status and navigation bars; onResume reapplies immersive mode through AppUtils
        // each time the screen returns.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_decimal_game3);

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        // Must run before setupRandomRound: every round setup writes into the fields this call
        // assigns.
        bindViews();

        // IMMERSIVE_STICKY lets a swipe bring the navigation bar back briefly without clearing the
        // hidden state.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Creates the settings store on first use; the two strings are passed to PrefsStore as
        // they stand.
        if (pref == null){
            pref = new PrefsStore("pref_name_save_setting", "pref_key_save_setting"); //this is prefernces

        }
        // Static level read by both round setups: 0, 1 and 2 each have their own operand range and
        // number of decimal places.
        GameSettings.level = pref.getSettingDecimal(this);

        // Starts round one: roundCount becomes 1, bullet1 lights up and both rows get their first
        // problem.
        setupRandomRound();

        // Runs after the first round is on screen; it also assigns adViewTop, which onResume uses.
        setupAdBanner();
    }

    /**
     * Draws the answer slot 0 to 3 with a fresh Random, stores it in the static randomIndex and
     * returns it; each round setup calls it once.
     */
    public static int pickRandomIndex() {
        Random random = new Random();
        randomIndex = random.nextInt(4); // Generates 0 to 3
        // Prints the drawn slot to standard output; nothing reads this text.
        System.out.println("random--" + randomIndex);
        return randomIndex;
    }

    /**
     * Sets up an addition round: resets colors, enabled state and first-tap flags, advances
     * roundCount, draws two operands for the level, rounds the sum, builds distractors and fills
     * both rows. setupSubtractionRound follows the same steps with "-", an operand swap and the
     * difference, so a change here usually belongs there too.
     */
    public void setupAdditionRound() {
        sign.setText("+");
        sign1.setText("+");
        // Replays the flip on the board at every round, including the first one started from
        // onCreate.
        backgroundLayout.startAnimation(flipAnimation);

        // Day mode paints the background with a random entry of this color array; night mode below
        // uses dark grey instead.
        final int[] androidColors = this.getResources().getIntArray(R.array.androidcolors);
        int randomAndroidColor = new Random().nextInt(androidColors.length);
        int randomColor = androidColors[randomAndroidColor];

        // Night mode restyles all eight options and both score labels; the day branch resets them
        // too, which also clears any green or red left on options from the last round.
        if (GameSettings.nightMode) {
            backgroundLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            option2.setBackgroundResource(R.drawable.night_option);
            option1.setBackgroundResource(R.drawable.night_option);
            option3.setBackgroundResource(R.drawable.night_option);
            option4.setBackgroundResource(R.drawable.night_option);

            option21.setBackgroundResource(R.drawable.night_option);
            option11.setBackgroundResource(R.drawable.night_option);
            option31.setBackgroundResource(R.drawable.night_option);
            option41.setBackgroundResource(R.drawable.night_option);

            rightView1.setBackgroundResource(R.drawable.night_option);
            rightView2.setBackgroundResource(R.drawable.night_option);
        } else {
            // The random color changes on every round, so two rounds in a row can show different
            // backgrounds even with no other change.
            backgroundLayout.setBackgroundColor(randomColor);
            // for default App
            option2.setBackgroundResource(R.drawable.orange);
            option1.setBackgroundResource(R.drawable.blue);
            option3.setBackgroundResource(R.drawable.yellow);
            option4.setBackgroundResource(R.drawable.purple);

            option21.setBackgroundResource(R.drawable.orange);
            option11.setBackgroundResource(R.drawable.blue);
            option31.setBackgroundResource(R.drawable.yellow);
            option41.setBackgroundResource(R.drawable.purple);

            rightView1.setBackgroundResource(R.drawable.green1);
            rightView2.setBackgroundResource(R.drawable.green1);
        }

        // Both rows get a fresh first tap in the new round, so their next tap can score or cost a
        // point again.
        firstRowAnswered = 0;
        secondRowAnswered = 0;
        // Counted before the bullets are set, so the round started from onCreate lights bullet1
        // and the tenth round lights bullet10.
        roundCount++;

        // Only the bullet equal to roundCount changes here; earlier bullets keep their highlight,
        // and a roundCount above 10 matches no case.
        if (GameSettings.nightMode) {
            if (roundCount == 1) {
                bullet1.setBackgroundResource(R.drawable.night_bullets);
            }
            if (roundCount == 2) {
                bullet2.setBackgroundResource(R.drawable.night_bullets);
            }
            if (roundCount == 3) {
                bullet3.setBackgroundResource(R.drawable.night_bullets);
            }
            if (roundCount == 4) {
                bullet4.setBackgroundResource(R.drawable.night_bullets);
            }
            if (roundCount == 5) {
                bullet5.setBackgroundResource(R.drawable.night_bullets);
            }
            if (roundCount == 6) {
                bullet6.setBackgroundResource(R.drawable.night_bullets);
            }
            if (roundCount == 7) {
                bullet7.setBackgroundResource(R.drawable.night_bullets);
            }
            if (roundCount == 8) {
                bullet8.setBackgroundResource(R.drawable.night_bullets);
            }
            if (roundCount == 9) {
                bullet9.setBackgroundResource(R.drawable.night_bullets);
            }
            if (roundCount == 10) {
                bullet10.setBackgroundResource(R.drawable.night_bullets);
            }

        } else {
            // Day-mode version of the same bullet step, using the bullet_select drawable.
            if (roundCount == 1) {
                bullet1.setBackgroundResource(R.drawable.bullet_select);
            }
            if (roundCount == 2) {
                bullet2.setBackgroundResource(R.drawable.bullet_select);
            }
            if (roundCount == 3) {
                bullet3.setBackgroundResource(R.drawable.bullet_select);
            }
            if (roundCount == 4) {
                bullet4.setBackgroundResource(R.drawable.bullet_select);
            }
            if (roundCount == 5) {
                bullet5.setBackgroundResource(R.drawable.bullet_select);
            }
            if (roundCount == 6) {
                bullet6.setBackgroundResource(R.drawable.bullet_select);
            }
            if (roundCount == 7) {
                bullet7.setBackgroundResource(R.drawable.bullet_select);
            }
            if (roundCount == 8) {
                bullet8.setBackgroundResource(R.drawable.bullet_select);
            }
            if (roundCount == 9) {
                bullet9.setBackgroundResource(R.drawable.bullet_select);
            }
            if (roundCount == 10) {
                bullet10.setBackgroundResource(R.drawable.bullet_select);
            }
        }

        // Undoes the black text a wrong tap leaves on an option in the previous round.
        option1.setTextColor(Color.WHITE);
        option2.setTextColor(Color.WHITE);
        option3.setTextColor(Color.WHITE);
        option4.setTextColor(Color.WHITE);

        option11.setTextColor(Color.WHITE);
        option21.setTextColor(Color.WHITE);
        option31.setTextColor(Color.WHITE);
        option41.setTextColor(Color.WHITE);

        // Re-enables every option, since the previous round's correct tap disabled all eight.
        option1.setEnabled(true);
        option2.setEnabled(true);
        option3.setEnabled(true);
        option4.setEnabled(true);

        option11.setEnabled(true);
        option21.setEnabled(true);
        option31.setEnabled(true);
        option41.setEnabled(true);

        // Operand ranges by level: level 0 uses 1 to 10 with one decimal place, level 1 uses 1 to
        // 30 and level 2 uses 50 to 950, both with two. Rounding inside the helpers can return the
        // upper bound, for example 9.96 rounds to 10.0.
        if (GameSettings.level == 0) {
            firstNumber = randomOneDecimal(1, 10);
            secondNumber = randomOneDecimal(1, 10);
        } else {
            if (GameSettings.level == 1) {
                firstNumber = randomDecimal(1, 30);
                secondNumber = randomDecimal(1, 30);
            } else {
                if (GameSettings.level == 2) {

                    // Level 2 sums range from about 100 to 1900, still printed without grouping
                    // thanks to the patterns below.
                    firstNumber = randomDecimal(50, 950);
                    secondNumber = randomDecimal(50, 950);
                }
            }
        }

        // The raw double sum can carry binary error, for example 1.1 + 2.2 gives
        // 3.3000000000000003, so it is rounded before it becomes the answer.
        double result = firstNumber + secondNumber;
        DecimalFormat decimalFormat;
        // The answer keeps the operands' decimal places: one place for level 0, two for levels 1
        // and 2.
        if (GameSettings.level == 0) {
            decimalFormat = new DecimalFormat("0.0");
        } else {
            decimalFormat = new DecimalFormat("0.00");
        }
        // German symbols make the decimal separator a comma whatever the device locale, so
        // parseDecimal sees one known form and turns the comma into a dot. Neither pattern has
        // grouping, so no thousands separator appears even in level 2 sums near 1900.
        decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.GERMAN));
        // Trace: 1.1 + 2.2 formats to "3,3", parseDecimal turns it into 3.3, and correctAnswer
        // later reads "3.3".
        double t2 = parseDecimal(decimalFormat.format(result));

        // Candidate distractors; only the first four entries after shuffling are used.
        ArrayList<Double> decimalList = new ArrayList<Double>();
        if (GameSettings.level == 0) {
            // Level 0 builds 20 candidates, each an integer 1 to 20 plus a random fraction with
            // two places, for example 7 + 0.43 = 7.43, which the one-place format below turns into
            // 7.4.
            for (int i = 1; i < 21; i++) {
                decimalList.add(i + randomDecimal(0, 1));
            }
        } else {
            if (GameSettings.level == 1) {
                // Level 1 builds 59 candidates the same way on the integers 1 to 59, so they
                // spread over the range of sums of two operands up to 30.
                for (int i = 1; i < 60; i++) {
                    decimalList.add(i + randomDecimal(0, 1));
                }
            } else {
                if (GameSettings.level == 2) {
                    // Level 2 builds 19 candidates equal to the answer plus 1 to 19; for 812.37
                    // they are 813.37 to 831.37. None can round to the answer, so the replacement
                    // below never takes effect at this level.
                    for (int i = 1; i < 20; i++) {
                        decimalList.add(i + t2);
                    }
                }
            }
        }
        // Shuffling makes the four picked candidates a random subset of the list; for level 2 they
        // are four different offsets from the answer.
        Collections.shuffle(decimalList);

        // The list entry is unboxed, so this is a numeric comparison. A candidate that rounds to
        // the answer is replaced by answer + 2, so no distractor shows the right value. For example,
        // with answer 7.4, a drawn 7.4 becomes 9.4.
        double a3 = parseDecimal(decimalFormat.format(decimalList.get(0))) != t2 ? decimalList.get(0) : t2 + 2;
        double a1 = parseDecimal(decimalFormat.format(decimalList.get(1))) != t2 ? decimalList.get(1) : t2 + 2;
        double a4 = parseDecimal(decimalFormat.format(decimalList.get(2))) != t2 ? decimalList.get(2) : t2 + 2;
        double a2 = parseDecimal(decimalFormat.format(decimalList.get(3))) != t2 ? decimalList.get(3) : t2 + 2;

        // Each shown distractor passes through the same format and parse as the check above, so it
        // cannot print the same string as correctAnswer; the answer-plus-2 replacement differs
        // from it too. The numbering is crossed: d1 comes from list index 3, d2 from 1, d3 from 0,
        // d4 from 2.
        double d1 = parseDecimal(decimalFormat.format(a2));
        double d2 = parseDecimal(decimalFormat.format(a1));
        double d3 = parseDecimal(decimalFormat.format(a3));
        double d4 = parseDecimal(decimalFormat.format(a4));

        // String.valueOf drops trailing zeros, so a level 1 answer of 5.50 is shown and compared
        // as "5.5"; only the operands get padded further down.
        this.correctAnswer = String.valueOf(t2);
        // Slot for the answer, the same in both rows: 0 means option1 and option11, up to 3 for
        // option4 and option41.
        correctIndex = pickRandomIndex();
        // Each case writes the answer into its slot and puts d2, d3, d4 or d1 into the other slots
        // by matching number, so the d belonging to the answer's slot is not shown. Both rows
        // receive identical texts.
        if (correctIndex == 0) {
            option1.setText(this.correctAnswer);
            option11.setText(this.correctAnswer);
            option3.setText(String.valueOf(d3));
            option31.setText(String.valueOf(d3));
            option2.setText(String.valueOf(d2));
            option21.setText(String.valueOf(d2));
            option4.setText(String.valueOf(d4));
            option41.setText(String.valueOf(d4));
        }

        // Slot 1: the answer goes to option2 and option21, and d2 is the value left out.
        if (correctIndex == 1) {
            option2.setText(this.correctAnswer);
            option21.setText(this.correctAnswer);
            option3.setText(String.valueOf(d3));
            option31.setText(String.valueOf(d3));
            option1.setText(String.valueOf(d1));
            option11.setText(String.valueOf(d1));
            option4.setText(String.valueOf(d4));
            option41.setText(String.valueOf(d4));
        }

        // Slot 2: the answer goes to option3 and option31, and d3 is left out.
        if (correctIndex == 2) {
            option3.setText(this.correctAnswer);
            option31.setText(this.correctAnswer);
            option1.setText(String.valueOf(d1));
            option11.setText(String.valueOf(d1));
            option2.setText(String.valueOf(d2));
            option21.setText(String.valueOf(d2));
            option4.setText(String.valueOf(d4));
            option41.setText(String.valueOf(d4));
        }

        // Slot 3: the answer goes to option4 and option41, and d4 is left out.
        if (correctIndex == 3) {
            option4.setText(this.correctAnswer);
            option41.setText(this.correctAnswer);
            option3.setText(String.valueOf(d3));
            option31.setText(String.valueOf(d3));
            option2.setText(String.valueOf(d2));
            option21.setText(String.valueOf(d2));
            option1.setText(String.valueOf(d1));
            option11.setText(String.valueOf(d1));
        }

        // Level 0 operands already print with their one decimal place, for example "3.4", so only
        // levels 1 and 2 need padding.
        String n1 = String.valueOf(firstNumber);

        if (GameSettings.level != 0) {
            // Counts the characters after the dot: "12.5" has one, so it becomes "12.50", while
            // "12.35" is left as it is.
            int len = n1.substring(n1.indexOf(".") + 1).length();
            if (len == 1) {
                n1 = n1 + "0";
            }
        }
        // Both rows show the same operand text.
        number1.setText(n1);
        number11.setText(n1);

        // Second operand gets the same padding rule as the first.
        String n2 = String.valueOf(secondNumber);
        if (GameSettings.level != 0) {
            int len = n2.substring(n2.indexOf(".") + 1).length();
            if (len == 1) {
                n2 = n2 + "0";
            }
        }
        number2.setText(n2);
        number21.setText(n2);

        // Shows the carried-over scores for the new round; the label widths set in onClick stay as
        // they were.
        rightView1.setText(Integer.toString(rightCount1));
        rightView2.setText(Integer.toString(rightCount2));
    }

    /**
     * Same round setup as setupAdditionRound, with "-" as the sign, the operands put larger first
     * and the difference as the answer.
     */
    public void setupSubtractionRound() {
        sign.setText("-");
        sign1.setText("-");
        // Board flip and color reset work exactly as in the addition round.
        backgroundLayout.startAnimation(flipAnimation);

        final int[] androidColors = this.getResources().getIntArray(R.array.androidcolors);
        int randomAndroidColor = new Random().nextInt(androidColors.length);
        int randomColor = androidColors[randomAndroidColor];

        // Night and day styling, including clearing last round's green or red, match the addition
        // round.
        if (GameSettings.nightMode) {
            backgroundLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            option2.setBackgroundResource(R.drawable.night_option);
            option1.setBackgroundResource(R.drawable.night_option);
            option3.setBackgroundResource(R.drawable.night_option);
            option4.setBackgroundResource(R.drawable.night_option);

            option21.setBackgroundResource(R.drawable.night_option);
            option11.setBackgroundResource(R.drawable.night_option);
            option31.setBackgroundResource(R.drawable.night_option);
            option41.setBackgroundResource(R.drawable.night_option);

            rightView1.setBackgroundResource(R.drawable.night_option);
            rightView2.setBackgroundResource(R.drawable.night_option);
        } else {
            backgroundLayout.setBackgroundColor(randomColor);
            // for default App
            option2.setBackgroundResource(R.drawable.orange);
            option1.setBackgroundResource(R.drawable.blue);
            option3.setBackgroundResource(R.drawable.yellow);
            option4.setBackgroundResource(R.drawable.purple);

            option21.setBackgroundResource(R.drawable.orange);
            option11.setBackgroundResource(R.drawable.blue);
            option31.setBackgroundResource(R.drawable.yellow);
            option41.setBackgroundResource(R.drawable.purple);

            rightView1.setBackgroundResource(R.drawable.green1);
            rightView2.setBackgroundResource(R.drawable.green1);
        }

        // Fresh first taps for both rows, then the next bullet, in the same order as the addition
        // round.
        firstRowAnswered = 0;
        secondRowAnswered = 0;
        roundCount++;

        // The bullet equal to roundCount switches to the night or day selected drawable; earlier
        // bullets keep theirs.
        if (GameSettings.nightMode) {
            if (roundCount == 1) {
                bullet1.setBackgroundResource(R.drawable.night_bullets);
            }
            if (roundCount == 2) {
                bullet2.setBackgroundResource(R.drawable.night_bullets);
            }
            if (roundCount == 3) {
                bullet3.setBackgroundResource(R.drawable.night_bullets);
            }
            if (roundCount == 4) {
                bullet4.setBackgroundResource(R.drawable.night_bullets);
            }
            if (roundCount == 5) {
                bullet5.setBackgroundResource(R.drawable.night_bullets);
            }
            if (roundCount == 6) {
                bullet6.setBackgroundResource(R.drawable.night_bullets);
            }
            if (roundCount == 7) {
                bullet7.setBackgroundResource(R.drawable.night_bullets);
            }
            if (roundCount == 8) {
                bullet8.setBackgroundResource(R.drawable.night_bullets);
            }
            if (roundCount == 9) {
                bullet9.setBackgroundResource(R.drawable.night_bullets);
            }
            if (roundCount == 10) {
                bullet10.setBackgroundResource(R.drawable.night_bullets);
            }

        } else {
            if (roundCount == 1) {
                bullet1.setBackgroundResource(R.drawable.bullet_select);
            }
            if (roundCount == 2) {
                bullet2.setBackgroundResource(R.drawable.bullet_select);
            }
            if (roundCount == 3) {
                bullet3.setBackgroundResource(R.drawable.bullet_select);
            }
            if (roundCount == 4) {
                bullet4.setBackgroundResource(R.drawable.bullet_select);
            }
            if (roundCount == 5) {
                bullet5.setBackgroundResource(R.drawable.bullet_select);
            }
            if (roundCount == 6) {
                bullet6.setBackgroundResource(R.drawable.bullet_select);
            }
            if (roundCount == 7) {
                bullet7.setBackgroundResource(R.drawable.bullet_select);
            }
            if (roundCount == 8) {
                bullet8.setBackgroundResource(R.drawable.bullet_select);
            }
            if (roundCount == 9) {
                bullet9.setBackgroundResource(R.drawable.bullet_select);
            }
            if (roundCount == 10) {
                bullet10.setBackgroundResource(R.drawable.bullet_select);
            }

        }

        // Restores white text and re-enables all eight options after the previous round locked
        // them.
        option1.setTextColor(Color.WHITE);
        option2.setTextColor(Color.WHITE);
        option3.setTextColor(Color.WHITE);
        option4.setTextColor(Color.WHITE);

        option11.setTextColor(Color.WHITE);
        option21.setTextColor(Color.WHITE);
        option31.setTextColor(Color.WHITE);
        option41.setTextColor(Color.WHITE);

        option1.setEnabled(true);
        option2.setEnabled(true);
        option3.setEnabled(true);
        option4.setEnabled(true);

        option11.setEnabled(true);
        option21.setEnabled(true);
        option31.setEnabled(true);
        option41.setEnabled(true);

        Random rand = new Random();

        // Operand ranges and decimal places per level match the addition round.
        if (GameSettings.level == 0) {
            firstNumber = randomOneDecimal(1, 10);
            secondNumber = randomOneDecimal(1, 10);
        } else {
            if (GameSettings.level == 1) {
                firstNumber = randomDecimal(1, 30);
                secondNumber = randomDecimal(1, 30);
            } else {
                if (GameSettings.level == 2) {

                    firstNumber = randomDecimal(50, 950);
                    secondNumber = randomDecimal(50, 950);
                }
            }
        }

        // keep the larger number first so the difference is not negative
        double n1 = firstNumber;
        double n2 = secondNumber;
        // Trace: with 7.25 and 12.5, 7.25 is smaller, so firstNumber becomes 12.5 and secondNumber
        // 7.25; equal values are left as they are.
        if (n1 < n2) {
            firstNumber = n2;
            secondNumber = n1;
        }

        // Never negative after the swap; equal operands give 0, which formats to "0,0" or "0,00"
        // and reads back as 0.0.
        double result = firstNumber - secondNumber;
        DecimalFormat decimalFormat;
        if (GameSettings.level == 0) {
            decimalFormat = new DecimalFormat("0.0");
        } else {
            decimalFormat = new DecimalFormat("0.00");
        }
        decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.GERMAN));
        // Trace at level 1: 12.5 - 7.25 = 5.25 formats to "5,25" and becomes 5.25, so
        // correctAnswer is "5.25".
        double t1 = parseDecimal(decimalFormat.format(result));
        // Same three candidate lists as the addition round; the level 2 list is built from the
        // difference t1 instead of the sum.
        ArrayList<Double> decimalList = new ArrayList<Double>();
        if (GameSettings.level == 0) {
            for (int i = 1; i < 21; i++) {
                decimalList.add(i + randomDecimal(0, 1));
            }
        } else {
            if (GameSettings.level == 1) {
                for (int i = 1; i < 60; i++) {
                    decimalList.add(i + randomDecimal(0, 1));
                }
            } else {
                if (GameSettings.level == 2) {
                    for (int i = 1; i < 20; i++) {
                        // Answer plus 1 to 19, so even a difference near 0, such as 0.12, gives
                        // positive distractors 1.12 to 19.12.
                        decimalList.add(i + t1);
                    }
                }
            }
        }
        // Only the first four shuffled entries are checked and used below.
        Collections.shuffle(decimalList);
        // Numeric comparison after unboxing. A candidate that rounds to the answer becomes answer + 2.
        double a3 = parseDecimal(decimalFormat.format(decimalList.get(0))) != t1 ? decimalList.get(0) : t1 + 2;
        double a1 = parseDecimal(decimalFormat.format(decimalList.get(1))) != t1 ? decimalList.get(1) : t1 + 2;
        double a4 = parseDecimal(decimalFormat.format(decimalList.get(2))) != t1 ? decimalList.get(2) : t1 + 2;
        double a2 = parseDecimal(decimalFormat.format(decimalList.get(3))) != t1 ? decimalList.get(3) : t1 + 2;

        // Same crossed mapping as the addition round: d1 from list index 3, d2 from 1, d3 from 0,
        // d4 from 2.
        double d1 = parseDecimal(decimalFormat.format(a2));
        double d2 = parseDecimal(decimalFormat.format(a1));
        double d3 = parseDecimal(decimalFormat.format(a3));
        double d4 = parseDecimal(decimalFormat.format(a4));

        // Stored in the String.valueOf form that onClick compares option texts against.
        this.correctAnswer = String.valueOf(t1);
        // Slot filling below mirrors the addition round: the answer goes into the drawn slot in
        // both rows and the matching d value is left out.
        correctIndex = pickRandomIndex();
        if (correctIndex == 0) {
            option1.setText(this.correctAnswer);
            option11.setText(this.correctAnswer);
            option3.setText(String.valueOf(d3));
            option31.setText(String.valueOf(d3));
            option2.setText(String.valueOf(d2));
            option21.setText(String.valueOf(d2));
            option4.setText(String.valueOf(d4));
            option41.setText(String.valueOf(d4));
        }

        if (correctIndex == 1){
            option2.setText(this.correctAnswer);
            option21.setText(this.correctAnswer);
            option3.setText(String.valueOf(d3));
            option31.setText(String.valueOf(d3));
            option1.setText(String.valueOf(d1));
            option11.setText(String.valueOf(d1));
            option4.setText(String.valueOf(d4));
            option41.setText(String.valueOf(d4));
        }

        if (correctIndex == 2){
            option3.setText(this.correctAnswer);
            option31.setText(this.correctAnswer);
            option1.setText(String.valueOf(d1));
            option11.setText(String.valueOf(d1));
            option2.setText(String.valueOf(d2));
            option21.setText(String.valueOf(d2));
            option4.setText(String.valueOf(d4));
            option41.setText(String.valueOf(d4));
        }

        if (correctIndex == 3){
            option4.setText(this.correctAnswer);
            option41.setText(this.correctAnswer);
            option3.setText(String.valueOf(d3));
            option31.setText(String.valueOf(d3));
            option2.setText(String.valueOf(d2));
            option21.setText(String.valueOf(d2));
            option1.setText(String.valueOf(d1));
            option11.setText(String.valueOf(d1));
        }

        // Operands are padded to two decimals for levels 1 and 2 only, as in the addition round:
        // "12.5" becomes "12.50".
        String firstText = String.valueOf(firstNumber);
        if (GameSettings.level != 0) {
            int len = firstText.substring(firstText.indexOf(".") + 1).length();
            if (len == 1) {
                firstText = firstText + "0";
            }
        }

        // The larger operand, after the swap, is always the one shown first.
        number1.setText(firstText);
        number11.setText(firstText);

        String secondText = String.valueOf(secondNumber);
        if (GameSettings.level != 0) {
            int len = secondText.substring(secondText.indexOf(".") + 1).length();
            if (len == 1) {
                secondText = secondText + "0";
            }
        }

        // Both rows show the same second operand text.
        number2.setText(secondText);
        number21.setText(secondText);

        // Refreshes both score labels for the new round.
        rightView1.setText(Integer.toString(rightCount1));
        rightView2.setText(Integer.toString(rightCount2));
    }

    /**
     * Returns a random value from k to nu rounded to two decimal places. Used for level 1 and 2
     * operands and, with 0 and 1, for distractor fractions. nextDouble is below 1, so the raw
     * value stays under nu, yet rounding can reach it: 29.996 becomes 30.0.
     */
    public final double randomDecimal(int k, int nu) {
        Random r = new Random();
        double max = nu;
        double min = k;
        double randomNum = 0;
        double x = (max - min);
        if (!Double.valueOf(x).isInfinite()) {
            // Scales a uniform draw from [0, 1) onto the range; with min 1, max 30 and a draw of
            // 0.5 the result is 15.5.
            randomNum = min + x * r.nextDouble();
        }
        // Formats with a comma separator and reads it back through parseDecimal, giving the
        // nearest two-place value: 15.4567 becomes "15,46" and then 15.46.
        DecimalFormat df = new DecimalFormat("0.00");
        df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.GERMAN));
        return parseDecimal(df.format(randomNum).trim());
    }

    /**
     * One-decimal version of randomDecimal, used for level 0 operands: 3.46 becomes "3,5" and then
     * 3.5. A NumberFormatException thrown inside the try block makes it return the fixed value
     * 4.7.
     */
    public final double randomOneDecimal(int k, int nu) {
        try {
            double max = nu;
            double min = k;

            Random r = new Random();
            double randomNum = 0;
            double x = (max - min);
            if (!Double.valueOf(x).isInfinite()) {
                // The raw value lies in [min, max); rounding to one place can still give max, as
                // 9.97 gives 10.0.
                randomNum = min + x * r.nextDouble();
            }
            DecimalFormat df = new DecimalFormat("0.0");
            df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.GERMAN));
            // parseDecimal turns the comma form back into a dot-based double, so the value matches
            // what the one-place format printed.
            randomNum = parseDecimal(df.format(randomNum));
            new StringBuilder().append("getRandomDoubleNum: ").append(randomNum);
            return randomNum;
        } catch (NumberFormatException nfe) {
            return 4.7;
        }
    }

    /**
     * Looks up every view, applies the bundled font to the text views and registers this activity
     * as click listener on all eight options. Must run before any round setup, which writes into
     * these fields.
     */
    public final void bindViews() {
        // Loaded once and shared by all text views set below.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        rightView1 = findViewById(R.id.right1);
        rightView1.setTypeface(myTypeface);
        number1 = findViewById(R.id.n1);
        number1.setTypeface(myTypeface);
        number2 = findViewById(R.id.n2);
        number2.setTypeface(myTypeface);

        option1 = findViewById(R.id.opt1);
        option1.setTypeface(myTypeface);
        // All eight options route to the single onClick, which tells them apart by view id.
        option1.setOnClickListener(this);

        option2 = findViewById(R.id.opt2);
        option2.setTypeface(myTypeface);
        option2.setOnClickListener(this);

        option3 = findViewById(R.id.opt3);
        option3.setTypeface(myTypeface);
        option3.setOnClickListener(this);

        option4 = findViewById(R.id.opt4);
        option4.setTypeface(myTypeface);
        option4.setOnClickListener(this);


        // Round markers start with the plain bullet drawable; each round setup switches exactly
        // one to the selected look.
        bullet1 = findViewById(R.id.i1);
        bullet2 = findViewById(R.id.i2);
        bullet3 = findViewById(R.id.i3);
        bullet4 = findViewById(R.id.i4);
        bullet5 = findViewById(R.id.i5);
        bullet6 = findViewById(R.id.i6);
        bullet7 = findViewById(R.id.i7);
        bullet8 = findViewById(R.id.i8);
        bullet9 = findViewById(R.id.i9);
        bullet10 = findViewById(R.id.i10);

        bullet1.setBackgroundResource(R.drawable.bullet);
        bullet2.setBackgroundResource(R.drawable.bullet);
        bullet3.setBackgroundResource(R.drawable.bullet);
        bullet4.setBackgroundResource(R.drawable.bullet);
        bullet5.setBackgroundResource(R.drawable.bullet);
        bullet6.setBackgroundResource(R.drawable.bullet);
        bullet7.setBackgroundResource(R.drawable.bullet);
        bullet8.setBackgroundResource(R.drawable.bullet);
        bullet9.setBackgroundResource(R.drawable.bullet);
        bullet10.setBackgroundResource(R.drawable.bullet);

        // Row two's labels get the same font as row one's.
        rightView2 = findViewById(R.id.right11);
        rightView2.setTypeface(myTypeface);
        number11 = findViewById(R.id.n11);
        number11.setTypeface(myTypeface);
        number21 = findViewById(R.id.n21);
        number21.setTypeface(myTypeface);

        // Row two's options are wired to the same onClick as row one's.
        option11 = findViewById(R.id.opt11);
        option11.setTypeface(myTypeface);
        option11.setOnClickListener(this);

        option21 = findViewById(R.id.opt21);
        option21.setTypeface(myTypeface);
        option21.setOnClickListener(this);

        option31 = findViewById(R.id.opt31);
        option31.setTypeface(myTypeface);
        option31.setOnClickListener(this);

        option41 = findViewById(R.id.opt41);
        option41.setTypeface(myTypeface);
        option41.setOnClickListener(this);

        sign1 = findViewById(R.id.sgn1);
        sign1.setTypeface(myTypeface);
        // Both score labels start at width 100, the width onClick gives a score of 0; each point
        // adds 30, up to 400 at a score of 10.
        ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
        layoutParams1.width = 100;
        rightView1.setLayoutParams(layoutParams1);

        sign = findViewById(R.id.sgn);
        sign.setTypeface(myTypeface);
        ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
        layoutParams.width = 100;
        rightView2.setLayoutParams(layoutParams);

        // Board container and its flip animation, both used at the start of every round.
        backgroundLayout = findViewById(R.id.l3);
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
    }

    /**
     * Picks the next round: a draw of 0 gives addition and 1 gives subtraction, each with even
     * odds. Called from onCreate, from the delayed step after a correct tap, and from parseDecimal
     * when a string fails to parse.
     */
    public void setupRandomRound() {
        Random rand = new Random();
        int n = rand.nextInt(2);
        if (n != 1) {
            setupAdditionRound();
        } else {
            setupSubtractionRound();
        }
    }

    /**
     * Finds the banner container and either asks AdManager to show a banner in it or hides it,
     * depending on ConfigManager.isBannerEnabled.
     */
    public final void setupAdBanner() {
        adViewTop = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adViewTop);
        } else {
            // GONE also frees the container's space in the layout, so the board can use it.
            adViewTop.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a formatted number back into a double. Comma output from the German-symbol formats
     * becomes a dot, so "5,25" reads as 5.25; a string that already uses a dot passes through
     * unchanged.
     */
    public final Double parseDecimal(String s) {
        double a1 = 0;
        try {
            s = s.indexOf(",") != -1 ? s.replace(",", ".") : s;
            a1 = Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            // On a string that does not parse, a new random round is started and 0 is returned to
            // the caller.
            this.setupRandomRound();
        }
        // Returned as a boxed Double; every caller here assigns it to a double, which unboxes it.
        return a1;
    }

    /**
     * Handles a tap on any of the eight options. While fewer than ten rounds are answered, the
     * tapped text is compared with correctAnswer: a right tap marks it green, locks every option
     * and schedules the next step after 1000 ms, a wrong tap marks it red with black text and
     * leaves the options usable. Either way only a row's first tap in a round changes that row's
     * score.
     */
    @Override
    public void onClick(View view) {
        // The pop animation plays on every tap before it is judged, including taps after the game
        // has ended.
        animateClicked(view);
        // answeredTotal reaches 10 only on the tenth correct tap; from then on the else branch at
        // the end opens the menu.
        if(answeredTotal != 10)  {
            int id = view.getId();
            // Each id branch handles one option: the four row-one branches update rightCount1 and
            // rightView1, the four row-two branches rightCount2 and rightView2.
            if (id == R.id.opt1) {
                    // Text comparison, not numeric: the option text and correctAnswer both come
                    // from String.valueOf, so equal values give equal strings.
                    if (option1.getText().toString().trim().equals(this.correctAnswer)) {
                        // Counted on every correct tap, even when this row already lost a point
                        // with a wrong first tap in the same round.
                        answeredTotal++;
                        // Trace: a right first tap takes rightCount1 from 2 to 3; if the row had
                        // tapped wrong first, the score already dropped from 2 to 1 and stays 1
                        // now.
                        if (firstRowAnswered == 0) {
                            firstRowAnswered++;
                            rightCount1++;
                        }
                        // The green background stays until the next round setup replaces it.
                        option1.setBackgroundResource(R.drawable.green);
                        SoundPlayer.play(2, 1.0F);
                        // The label text is refreshed before its width is recalculated below.
                        rightView1.setText(Integer.toString(rightCount1));

                        // Label width grows with the score: 100 plus 30 per point, so a score of 4
                        // gives 220 and 10 gives 400. A negative score matches no case and keeps
                        // the current width.
                        if (rightCount1 == 0) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 100;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 1) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 130;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 2) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 160;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 3) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 190;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 4) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 220;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 5) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 250;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 6) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 280;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 7) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 310;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 8) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 340;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 9) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 370;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 10) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 400;
                            rightView1.setLayoutParams(layoutParams1);
                        }

                        // Locking both rows ends the round for both; disabled options ignore taps,
                        // so no second correct tap can count during the delay.
                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);

                        option11.setEnabled(false);
                        option21.setEnabled(false);
                        option31.setEnabled(false);
                        option41.setEnabled(false);

                        // The one-second delay keeps the green answer on screen and lets the sound
                        // play before the board changes.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // answeredTotal is read when the delay ends; after the tenth
                                // correct round the final score is set again and the ad and result
                                // flow starts instead of a new round.
                                if (answeredTotal != 10) {
                                    setupRandomRound();
                                } else {
                                    rightView1.setText(Integer.toString(rightCount1));
                                    showResultThenExit();
                                }
                            }
                        }, 1000);
                    } else {
                        // A wrong first tap costs a point, so 0 becomes -1. The wrong option stays
                        // enabled and the row may keep tapping, but the flag stops further
                        // penalties in this round.
                        if (firstRowAnswered == 0) {
                            firstRowAnswered++;
                            rightCount1--;
                        }
                        // Red background with black text; the next round setup restores both.
                        option1.setBackgroundResource(R.drawable.red);
                        SoundPlayer.play(3, 1.0F);
                        option1.setTextColor(Color.BLACK);
                        rightView1.setText(Integer.toString(rightCount1));
                        // Width follows the same table as after a right answer; at -1 no case
                        // matches and the width stays as it was.
                        if (rightCount1 == 0) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 100;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 1) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 130;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 2) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 160;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 3) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 190;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 4) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 220;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 5) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 250;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 6) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 280;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 7) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 310;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 8) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 340;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 9) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 370;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 10) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 400;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                    }

            } else if (id == R.id.opt11) {
                    // Row two's first option: same rules as option1, using secondRowAnswered,
                    // rightCount2 and rightView2.
                    if (option11.getText().toString().trim().equals(this.correctAnswer)) {
                        answeredTotal++;
                        if (secondRowAnswered == 0) {
                            secondRowAnswered++;
                            rightCount2++;
                        }
                        // Marks the tapped row-two option green; the other row's options keep
                        // their colors.
                        option11.setBackgroundResource(R.drawable.green);
                        SoundPlayer.play(2, 1.0F);

                        rightView2.setText(Integer.toString(rightCount2));

                        // Same width table for row two's label: 100 plus 30 per point, unchanged
                        // below zero.
                        if (rightCount2 == 0) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 100;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 1) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 130;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 2) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 160;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 3) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 190;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 4) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 220;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 5) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 250;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 6) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 280;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 7) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 310;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 8) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 340;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 9) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 370;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 10) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 400;
                            rightView2.setLayoutParams(layoutParams);
                        }

                        // A right tap in row two also locks row one, so the round is over for both
                        // rows.
                        option11.setEnabled(false);
                        option21.setEnabled(false);
                        option31.setEnabled(false);
                        option41.setEnabled(false);

                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);

                        // Same delayed step as row one's branches, but it refreshes rightView2
                        // before the result flow.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (answeredTotal != 10) {
                                    setupRandomRound();
                                } else {
                                    rightView2.setText(Integer.toString(rightCount2));
                                    showResultThenExit();
                                }
                            }
                        }, 1000);
                    } else {
                        // Row two's wrong-first-tap penalty; it does not touch row one's flag or
                        // score.
                        if (secondRowAnswered == 0) {
                            secondRowAnswered++;
                            rightCount2--;
                        }
                        // Red with black text until the next round setup resets it.
                        option11.setBackgroundResource(R.drawable.red);
                        SoundPlayer.play(3, 1.0F);
                        option11.setTextColor(Color.BLACK);
                        rightView2.setText(Integer.toString(rightCount2));
                        if (rightCount2 == 0) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 100;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 1) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 130;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 2) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 160;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 3) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 190;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 4) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 220;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 5) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 250;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 6) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 280;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 7) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 310;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 8) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 340;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 9) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 370;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 10) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 400;
                            rightView2.setLayoutParams(layoutParams);
                        }
                    }

            } else if (id == R.id.opt2) {
                    // Row one's second option, handled like option1.
                    if (option2.getText().toString().trim().equals(this.correctAnswer)) {
                        answeredTotal++;
                        if (firstRowAnswered == 0) {
                            firstRowAnswered++;
                            rightCount1++;
                        }
                        // Green marks the right answer; the sound for a right answer follows.
                        option2.setBackgroundResource(R.drawable.green);
                        SoundPlayer.play(2, 1.0F);

                        rightView1.setText(Integer.toString(rightCount1));
                        if (rightCount1 == 0) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 100;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 1) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 130;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 2) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 160;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 3) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 190;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 4) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 220;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 5) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 250;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 6) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 280;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 7) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 310;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 8) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 340;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 9) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 370;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 10) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 400;
                            rightView1.setLayoutParams(layoutParams1);
                        }

                        // Locks all eight options before the delayed step, so the round cannot be
                        // answered twice.
                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);

                        option21.setEnabled(false);
                        option11.setEnabled(false);
                        option31.setEnabled(false);
                        option41.setEnabled(false);

                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (answeredTotal != 10) {
                                    setupRandomRound();
                                } else {
                                    rightView1.setText(Integer.toString(rightCount1));
                                    showResultThenExit();
                                }
                            }
                        }, 1000);
                    } else {
                        // The penalty applies only if row one has not tapped yet in this round.
                        if (firstRowAnswered == 0) {
                            firstRowAnswered++;
                            rightCount1--;
                        }
                        // The wrong option stays enabled, so the row can still find the right one
                        // in this round.
                        option2.setBackgroundResource(R.drawable.red);
                        option2.setTextColor(Color.BLACK);
                        SoundPlayer.play(3, 1.0F);
                        rightView1.setText(Integer.toString(rightCount1));
                        if (rightCount1 == 0) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 100;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 1) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 130;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 2) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 160;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 3) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 190;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 4) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 220;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 5) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 250;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 6) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 280;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 7) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 310;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 8) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 340;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 9) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 370;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 10) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 400;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                    }

            } else if (id == R.id.opt21) {
                    // Row two's second option; mirrors option11.
                    if (option21.getText().toString().trim().equals(this.correctAnswer)) {
                        answeredTotal++;
                        if (secondRowAnswered == 0) {
                            secondRowAnswered++;
                            rightCount2++;
                        }
                        // Green marks the right answer in row two only.
                        option21.setBackgroundResource(R.drawable.green);
                        SoundPlayer.play(2, 1.0F);

                        rightView2.setText(Integer.toString(rightCount2));
                        if (rightCount2 == 0) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 100;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 1) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 130;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 2) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 160;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 3) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 190;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 4) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 220;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 5) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 250;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 6) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 280;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 7) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 310;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 8) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 340;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 9) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 370;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 10) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 400;
                            rightView2.setLayoutParams(layoutParams);
                        }

                        // Row two is locked first, then row one below; the end state is the same
                        // as in the other branches.
                        option11.setEnabled(false);
                        option21.setEnabled(false);
                        option31.setEnabled(false);
                        option41.setEnabled(false);

                        option2.setEnabled(false);
                        option1.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);

                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (answeredTotal != 10) {
                                    setupRandomRound();
                                } else {
                                    rightView2.setText(Integer.toString(rightCount2));
                                    showResultThenExit();
                                }
                            }
                        }, 1000);
                    } else {
                        // Only row two's first tap per round changes rightCount2.
                        if (secondRowAnswered == 0) {
                            secondRowAnswered++;
                            rightCount2--;
                        }
                        option21.setBackgroundResource(R.drawable.red);
                        option21.setTextColor(Color.BLACK);
                        SoundPlayer.play(3, 1.0F);

                        rightView2.setText(Integer.toString(rightCount2));
                        if (rightCount2 == 0) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 100;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 1) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 130;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 2) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 160;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 3) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 190;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 4) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 220;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 5) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 250;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 6) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 280;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 7) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 310;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 8) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 340;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 9) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 370;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 10) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 400;
                            rightView2.setLayoutParams(layoutParams);
                        }
                    }

            } else if (id == R.id.opt3) {
                    // Row one's third option. Here the options are locked before the colors and
                    // label change; the end state matches the other branches.
                    if (option3.getText().toString().trim().equals(this.correctAnswer)) {
                        answeredTotal++;
                        if (firstRowAnswered == 0) {
                            firstRowAnswered++;
                            rightCount1++;
                        }
                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);

                        option31.setEnabled(false);
                        option11.setEnabled(false);
                        option21.setEnabled(false);
                        option41.setEnabled(false);

                        // Green and the right-answer sound come after the lock here, with the same
                        // visible result.
                        option3.setBackgroundResource(R.drawable.green);
                        SoundPlayer.play(2, 1.0F);

                        rightView1.setText(Integer.toString(rightCount1));
                        if (rightCount1 == 0) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 100;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 1) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 130;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 2) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 160;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 3) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 190;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 4) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 220;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 5) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 250;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 6) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 280;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 7) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 310;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 8) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 340;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 9) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 370;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 10) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 400;
                            rightView1.setLayoutParams(layoutParams1);
                        }

                        // After the delay: next round, or the result flow once answeredTotal is
                        // 10.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (answeredTotal != 10) {
                                    setupRandomRound();
                                } else {
                                    rightView1.setText(Integer.toString(rightCount1));
                                    showResultThenExit();
                                }
                            }
                        }, 1000);
                    } else {
                        // Same one-time penalty for row one.
                        if (firstRowAnswered == 0) {
                            firstRowAnswered++;
                            rightCount1--;
                        }
                        // Wrong option stays tappable; further taps in this round change nothing
                        // for row one's score.
                        option3.setBackgroundResource(R.drawable.red);
                        SoundPlayer.play(3, 1.0F);
                        option3.setTextColor(Color.BLACK);
                        rightView1.setText(Integer.toString(rightCount1));
                        if (rightCount1 == 0) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 100;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 1) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 130;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 2) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 160;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 3) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 190;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 4) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 220;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 5) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 250;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 6) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 280;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 7) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 310;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 8) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 340;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 9) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 370;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 10) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 400;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                    }

            } else if (id == R.id.opt31) {
                    // Row two's third option. Row two is locked first and row one further down, so
                    // all eight are disabled before the delayed step runs.
                    if (option31.getText().toString().trim().equals(this.correctAnswer)) {
                        answeredTotal++;
                        if (secondRowAnswered == 0) {
                            secondRowAnswered++;
                            rightCount2++;
                        }

                        option11.setEnabled(false);
                        option21.setEnabled(false);
                        option31.setEnabled(false);
                        option41.setEnabled(false);
                        // Green marks the right answer; the sound for a right answer follows.
                        option31.setBackgroundResource(R.drawable.green);
                        SoundPlayer.play(2, 1.0F);

                        rightView2.setText(Integer.toString(rightCount2));
                        if (rightCount2 == 0) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 100;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 1) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 130;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 2) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 160;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 3) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 190;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 4) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 220;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 5) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 250;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 6) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 280;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 7) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 310;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 8) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 340;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 9) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 370;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 10) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 400;
                            rightView2.setLayoutParams(layoutParams);
                        }

                        // Completes the lock on row one's options for this round.
                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);

                        // Row two's delayed step; refreshes rightView2 before the result flow when
                        // the game is over.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (answeredTotal != 10) {
                                    setupRandomRound();
                                } else {
                                    rightView2.setText(Integer.toString(rightCount2));
                                    showResultThenExit();
                                }
                            }
                        }, 1000);
                    } else {
                        // Row two's wrong-first-tap penalty for its third option.
                        if (secondRowAnswered == 0) {
                            secondRowAnswered++;
                            rightCount2--;
                        }
                        // Marked red with black text until the next round setup.
                        option31.setBackgroundResource(R.drawable.red);
                        option31.setTextColor(Color.BLACK);
                        SoundPlayer.play(3, 1.0F);

                        rightView2.setText(Integer.toString(rightCount2));
                        if (rightCount2 == 0) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 100;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 1) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 130;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 2) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 160;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 3) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 190;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 4) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 220;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 5) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 250;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 6) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 280;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 7) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 310;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 8) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 340;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 9) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 370;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 10) {
                            ViewGroup.LayoutParams layoutParams = rightView2.getLayoutParams();
                            layoutParams.width = 400;
                            rightView2.setLayoutParams(layoutParams);
                        }
                    }

            } else if (id == R.id.opt4) {
                    // Row one's fourth option; locks all eight options first, then marks the
                    // answer.
                    if (option4.getText().toString().trim().equals(this.correctAnswer)) {
                        answeredTotal++;
                        if (firstRowAnswered == 0) {
                            firstRowAnswered++;
                            rightCount1++;
                        }
                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);
                        option41.setEnabled(false);
                        option11.setEnabled(false);
                        option21.setEnabled(false);
                        option31.setEnabled(false);
                        // Green and the right-answer sound come after the lock.
                        option4.setBackgroundResource(R.drawable.green);
                        SoundPlayer.play(2, 1.0F);

                        rightView1.setText(Integer.toString(rightCount1));
                        if (rightCount1 == 0) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 100;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 1) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 130;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 2) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 160;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 3) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 190;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 4) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 220;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 5) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 250;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 6) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 280;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 7) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 310;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 8) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 340;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 9) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 370;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 10) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 400;
                            rightView1.setLayoutParams(layoutParams1);
                        }

                        // Same delayed step as the other row-one branches.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (answeredTotal != 10) {
                                    setupRandomRound();
                                } else {
                                    rightView1.setText(Integer.toString(rightCount1));
                                    showResultThenExit();
                                }
                            }
                        }, 1000);
                    } else {
                        // Row one's penalty, applied once per round.
                        if (firstRowAnswered == 0) {
                            firstRowAnswered++;
                            rightCount1--;
                        }
                        // The wrong option stays enabled while red.
                        option4.setBackgroundResource(R.drawable.red);
                        SoundPlayer.play(3, 1.0F);
                        option4.setTextColor(Color.BLACK);
                        rightView1.setText(Integer.toString(rightCount1));
                        if (rightCount1 == 0) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 100;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 1) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 130;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 2) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 160;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 3) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 190;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 4) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 220;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 5) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 250;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 6) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 280;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 7) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 310;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 8) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 340;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 9) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 370;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                        if (rightCount1 == 10) {
                            ViewGroup.LayoutParams layoutParams1 = rightView1.getLayoutParams();
                            layoutParams1.width = 400;
                            rightView1.setLayoutParams(layoutParams1);
                        }
                    }

            } else if (id == R.id.opt41) {
                    // Row two's fourth option, mirroring option4.
                    if (option41.getText().toString().trim().equals(this.correctAnswer)) {
                        answeredTotal++;
                        if (secondRowAnswered == 0) {
                            secondRowAnswered++;
                            rightCount2++;
                        }
                        // Locks row two and then row one, all before the delayed step.
                        option11.setEnabled(false);
                        option21.setEnabled(false);
                        option31.setEnabled(false);
                        option41.setEnabled(false);
                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);
                        option41.setBackgroundResource(R.drawable.green);
                        SoundPlayer.play(2, 1.0F);

                        rightView2.setText(Integer.toString(rightCount2));
                        if (rightCount2 == 0) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 100;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 1) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 130;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 2) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 160;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 3) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 190;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 4) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 220;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 5) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 250;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 6) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 280;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 7) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 310;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 8) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 340;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 9) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 370;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 10) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 400;
                            rightView2.setLayoutParams(layoutParams);
                        }

                        // Row two's delayed step; ends the game when answeredTotal is 10.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (answeredTotal != 10) {
                                    setupRandomRound();
                                } else {
                                    rightView2.setText(Integer.toString(rightCount2));
                                    showResultThenExit();
                                }
                            }
                        }, 1000);
                    } else {
                        // Row two's penalty, applied once per round.
                        if (secondRowAnswered == 0) {
                            secondRowAnswered++;
                            rightCount2--;
                        }
                        // Red background and black text stay until the next round setup.
                        option41.setBackgroundResource(R.drawable.red);
                        option41.setTextColor(Color.BLACK);
                        SoundPlayer.play(3, 1.0F);
                        rightView2.setText(Integer.toString(rightCount2));
                        if (rightCount2 == 0) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 100;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 1) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 130;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 2) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 160;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 3) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 190;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 4) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 220;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 5) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 250;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 6) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 280;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 7) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 310;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 8) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 340;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 9) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 370;
                            rightView2.setLayoutParams(layoutParams);
                        }
                        if (rightCount2 == 10) {
                            ViewGroup.LayoutParams layoutParams =rightView2.getLayoutParams();
                            layoutParams.width = 400;
                            rightView2.setLayoutParams(layoutParams);
                        }
                    }
            }
        }else {
            // After ten answered rounds a tap opens DecimalMenuActivity; this activity is not
            // finished here, so it stays below the menu.
            nextIntent = new Intent(this, DecimalMenuActivity.class);
            startActivity(nextIntent);
        }
    }

    /**
     * Ends the game: requests a full-screen ad and, inside onAdClosed, builds the result intent
     * with both scores and leaves this screen. The result screen is opened only from onAdClosed.
     */
    public void showResultThenExit() {
        AdManager.getInstance().loadSplash(this,
                new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int code) {
                        // Scores go out as strings, not ints, and may be negative, for example
                        // "-2".
                        String right = Integer.toString(rightCount1);
                        String right1 = Integer.toString(rightCount2);
                        nextIntent = new Intent(DecimalGame3Activity.this, ResultActivity.class);
                        Bundle bundle = new Bundle();
                        // Keys "right" and "right1" carry row one's and row two's scores;
                        // "KEY_ACTIVITY" tags the game that produced them as "DECIMAL_GAME_3".
                        bundle.putString("right", right);
                        bundle.putString("right1", right1);
                        bundle.putString("KEY_ACTIVITY", "DECIMAL_GAME_3");
                        nextIntent.putExtras(bundle);
                        // finish is called before startActivity, so this game leaves the back
                        // stack and Back from the results does not return to it.
                        finish();
                        startActivity(nextIntent);
                    }
                });
    }

    /**
     * Plays the pop_in_low animation on the tapped view, loading it anew on every call.
     */
    public final void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * super is not called, so Back never closes this screen by itself. Once the ad closes, this
     * activity finishes and the menu opens.
     */
    @Override
    public void onBackPressed() {
        // Each Back press requests a new ad; the switch to the menu happens only in onAdClosed.
        AdManager.getInstance().loadSplash(this,
                new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int code) {
                        nextIntent = new Intent(DecimalGame3Activity.this, DecimalMenuActivity.class);
                        // Finishing first removes this game, so its rounds and scores are not
                        // kept.
                        finish();
                        startActivity(nextIntent);
                    }
                });
    }

    /**
     * Runs after onCreate and each time the screen comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reapplies immersive mode each time the screen returns, on top of the flags set in
        // onCreate.
        AppUtils.setImmersiveMode(this);
        // Only hides the banner when it is disabled; it does not show the banner again if the
        // setting later turns on.
        if (!ConfigManager.isBannerEnabled(this)) {
            adViewTop.setVisibility(View.GONE);
        }
    }
}
