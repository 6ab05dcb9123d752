/*
 * Runs a multiple-choice decimal addition quiz. nextQuestion draws two random decimals according
 * to GameSettings.difficulty, rounds their sum and builds three distractors, then puts the correct
 * text on one of four option buttons chosen by randomAnswerSlot. onClick scores only the first
 * pick of each question and moves on after a correct pick. Once the correct-pick count reaches
 * GameSettings.questionCount, openResultScreen waits for an ad to close, merges today's totals
 * into StatsDatabase, hands the per-question logs to the QuizState singleton and opens
 * ResultActivity2. onCreate must bind views, load the flip animation and read the difficulty
 * before the first nextQuestion, because that method uses all three.
 */
package app.game.decimal;

import mathgame.app.R;

import app.game.data.StatsDatabase;
import app.result.ResultActivity2;
import app.game.ui.DrawFragment;

import app.prefs.PrefsStore;

import app.quizstats.QuizState;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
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

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class DecimalGame1Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * num1Log, num2Log, expressionLog and answerLog each gain one entry every time nextQuestion
     * builds a question. selectedLog and resultLog gain one entry only on the first pick of a
     * question. All six are handed to QuizState when the result screen opens.
     */
    public ArrayList<String> num1Log;
    public ArrayList<String> num2Log;
    public ArrayList<String> expressionLog;
    public ArrayList<String> answerLog;
    public ArrayList<String> selectedLog;
    public ArrayList<Boolean> resultLog;

    public LinearLayout questionLayout;
    public LinearLayout backgroundLayout;
    public TextView rightView;
    public TextView wrongView;
    public TextView questionNumberView;
    public TextView totalText;
    public TextView num1View;
    public TextView num2View;
    public TextView answerView;
    public TextView option1;
    public TextView option2;
    public TextView option3;
    public TextView option4;
    public TextView signView;
    public ImageView backButton;
    public LinearLayout settingBackground;

    public Animation flipAnimation;
    public Intent nextIntent;
    public RelativeLayout adContainer;

    /**
     * totalQuestions counts the questions generated and is shown as the current question number.
     * answeredCount counts only correct picks, and the game ends when it equals
     * GameSettings.questionCount. A wrong pick leaves it unchanged, so the same question stays on
     * screen until it is answered correctly.
     */
    public int totalQuestions = 0;
    public int answeredCount = 0;
    public int rightCount = 0;
    public int wrongCount = 0;

    /**
     * Both fields are static, so they are shared by every instance of this activity. answerSlot
     * holds the 0 to 3 index of the button that carries the correct answer for the current
     * question.
     */
    public static int randomIndex;
    public static int answerSlot;
    public double num1;
    public double num2;
    /**
     * Stays 0 until the first pick on the current question. After that it is non-zero, so later
     * picks on the same question change neither the counts nor the logs.
     */
    public int answeredFlag;
    /**
     * This is the exact display text of the right answer. onClick compares each button's trimmed
     * text with it by string equality, so it must be formatted the same way as the text set on the
     * button.
     */
    public String correctAnswer;
    public StatsDatabase database;
    public QuizState gameRecorder;

    public String operator;
    public PrefsStore prefs;
    /**
     * Guards onAdClosed in openResultScreen. The result screen can be requested more than once,
     * but the stats are saved and the next activity started only on the first call.
     */
    private boolean resultOpened;

    /**
     * Returns a value from 0 to 3 and also stores it in the static randomIndex.
     */
    public static int randomAnswerSlot() {
        Random random = new Random();
        randomIndex = random.nextInt(4);
        System.out.println("random--" + randomIndex);
        return randomIndex;
    }

    /**
     * Builds and shows one question. applyTheme runs first so that the green or red backgrounds
     * from the previous answer are replaced. The buttons are then made white and enabled again,
     * after being disabled by a correct pick or turned black by a wrong one.
     */
    public void nextQuestion() {
        questionLayout.startAnimation(flipAnimation);
        applyTheme();

        answeredFlag = 0;
        totalQuestions++;
        option1.setTextColor(Color.WHITE);
        option2.setTextColor(Color.WHITE);
        option3.setTextColor(Color.WHITE);
        option4.setTextColor(Color.WHITE);

        option1.setEnabled(true);
        option2.setEnabled(true);
        option3.setEnabled(true);
        option4.setEnabled(true);

        Random rand = new Random();

        // Operands by difficulty: level 0 uses one decimal in [1, 10], level 1 uses two decimals
        // in [1, 30], and level 2 uses two decimals in [50, 950]. The upper bound can be reached
        // only through rounding.
        if (GameSettings.difficulty == 0) {
            this.num1 = randomOneDecimal(1, 10);
            this.num2 = randomOneDecimal(1, 10);
            System.out.print("valu..n1.." + this.num1);
            System.out.print("valu..n2.." + this.num2);
        } else if (GameSettings.difficulty == 1) {
            this.num1 = randomTwoDecimal(1, 30);
            this.num2 = randomTwoDecimal(1, 30);
        } else if (GameSettings.difficulty == 2) {
            this.num1 = randomTwoDecimal(50, 950);
            this.num2 = randomTwoDecimal(50, 950);
        }
        System.out.print("valu..n1.." + this.num1);
        System.out.print("valu..n2.." + this.num2);
        double answer = this.num1 + this.num2;
        this.num1Log.add("" + this.num1);
        this.num2Log.add("" + this.num2);
        this.operator = "+";
        this.expressionLog.add(this.num1 + " + " + this.num2);

        DecimalFormat decimalFormat;
        // The sum is rounded to the operands' number of decimals so that floating-point error
        // cannot reach the display. For example, 0.1 + 0.2 gives 0.30000000000000004, which
        // formats to "0,3" under German symbols and parses back to 0.3.
        if (GameSettings.difficulty == 0) {
            decimalFormat = new DecimalFormat("0.0");
        } else {
            decimalFormat = new DecimalFormat("0.00");
        }
        // German symbols make the formatted text always use a comma as the decimal mark, whatever
        // the device locale is. parseLocalizedDouble then turns that comma back into a dot. The
        // patterns have no grouping, so no grouping separator ever appears.
        decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.GERMAN));
        double roundedAnswer = parseLocalizedDouble(decimalFormat.format(answer)).doubleValue();

        this.answerLog.add("" + roundedAnswer);

        //Random option numbers in diff places
        ArrayList<Double> doubleArrayList = new ArrayList<Double>();
        int bound;
        int count_max;
        int i;
        // Distractor pools: level 0 uses whole numbers 1 to 20 plus a random fraction from 0 to 1,
        // and level 1 does the same for 1 to 59. Level 2 uses the answer plus each whole number
        // from 1 to 19, so an answer of 512.34 yields picks such as 513.34 and 531.34.
        if (GameSettings.difficulty == 0) {
            bound = 1;
            count_max = 21;
            for (i = bound; i < count_max; i++) {
                doubleArrayList.add(i + randomTwoDecimal(0, 1));
            }
        }
        else if (GameSettings.difficulty == 1) {
            count_max = 1;
            bound = 60;
            for (i = count_max; i < bound; i++) {
                doubleArrayList.add(i + randomTwoDecimal(0, 1));
            }
        }
        else if (GameSettings.difficulty == 2) {
            count_max = 1;
            bound = 20;
            for (i = count_max; i < bound; i++) {
                doubleArrayList.add(i + roundedAnswer);
            }
        }

        // After shuffling, only the first four entries are used. The smallest pool has 19 entries,
        // so get(3) always exists.
        Collections.shuffle(doubleArrayList);

        double randomAnswer1;
        // Each pick is rounded like the answer before the comparison. A pick that rounds to the
        // answer is replaced by answer + 2.0 so it cannot match the correct option.
        if (parseLocalizedDouble(decimalFormat.format(doubleArrayList.get(0))).doubleValue() != roundedAnswer) {
            randomAnswer1 = doubleArrayList.get(0);
        } else {
            randomAnswer1 = roundedAnswer + 2.0;
        }

        double randomAnswer3;
        if (parseLocalizedDouble(decimalFormat.format(doubleArrayList.get(1))).doubleValue() != roundedAnswer) {
            randomAnswer3 = doubleArrayList.get(1);
        } else {
            randomAnswer3 = roundedAnswer + 2.0;
        }

        double randomAnswer4;
        if (parseLocalizedDouble(decimalFormat.format(doubleArrayList.get(2))).doubleValue() != roundedAnswer) {
            randomAnswer4 = doubleArrayList.get(2);
        } else {
            randomAnswer4 = roundedAnswer + 2.0;
        }

        // This fourth pick is rounded right away. The other three picks are rounded in the
        // statements that follow.
        double ans2;
        if (parseLocalizedDouble(decimalFormat.format(doubleArrayList.get(3))).doubleValue() != roundedAnswer) {
            ans2 = parseLocalizedDouble(decimalFormat
                    .format(doubleArrayList.get(3))).doubleValue();
        } else {
            ans2 = parseLocalizedDouble(decimalFormat
                    .format(2.0 + roundedAnswer)).doubleValue();
        }

        // The three remaining picks are rounded to the answer's number of decimals so that their
        // text has the same precision limit as the answer's text.
        randomAnswer3 = parseLocalizedDouble(
                decimalFormat.format(randomAnswer3)).doubleValue();
        randomAnswer1 = parseLocalizedDouble(
                decimalFormat.format(randomAnswer1)).doubleValue();
        randomAnswer4 = parseLocalizedDouble(
                decimalFormat.format(randomAnswer4)).doubleValue();

        // For difficulties 1 and 2, a one-digit fraction is padded to two digits. For example,
        // String.valueOf(12.5) gives "12.5", which becomes "12.50", the text shown on the button
        // and matched in onClick.
        correctAnswer = String.valueOf(roundedAnswer);
        if(GameSettings.difficulty != 0) {
            String sub_sum = correctAnswer.substring(correctAnswer.indexOf(".")+1);
            if (sub_sum.length() == 1) {
                correctAnswer += "0";
            }
        }

        answerSlot = randomAnswerSlot();

        // Each distractor keeps a fixed button: ans2 goes on option1, randomAnswer3 on option2,
        // randomAnswer1 on option3 and randomAnswer4 on option4. The one whose button holds the
        // correct answer is simply left out.
        if (answerSlot == 0) {
            option1.setText(correctAnswer);
            option3.setText(String.valueOf(randomAnswer1));
            option2.setText(String.valueOf(randomAnswer3));
            option4.setText(String.valueOf(randomAnswer4));
        }
        if (answerSlot == 1) {
            option2.setText(correctAnswer);
            option3.setText(String.valueOf(randomAnswer1));
            option1.setText(String.valueOf(ans2));
            option4.setText(String.valueOf(randomAnswer4));
        }
        if (answerSlot == 2) {
            option3.setText(correctAnswer);
            option1.setText(String.valueOf(ans2));
            option2.setText(String.valueOf(randomAnswer3));
            option4.setText(String.valueOf(randomAnswer4));
        }
        if (answerSlot == 3) {
            option4.setText(correctAnswer);
            option3.setText(String.valueOf(randomAnswer1));
            option2.setText(String.valueOf(randomAnswer3));
            option1.setText(String.valueOf(ans2));
        }

        // Operands get the same two-digit padding as the answer on difficulties 1 and 2, so 7.3 is
        // shown as "7.30".
        String num1Text = String.valueOf(num1);
        if(GameSettings.difficulty != 0) {
            String num1Fraction = num1Text.substring(num1Text.indexOf(".")+1);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("num1: ");
            stringBuilder.append(num1Text);
            stringBuilder.append(" sub_num1: ");
            stringBuilder.append(num1Fraction);
            if (num1Fraction.length() == 1) {
                num1Text += "0";
            }
        }
        num1View.setText(num1Text);

        String num2Text = String.valueOf(num2);
        if(GameSettings.difficulty != 0) {
            String num2Fraction = num2Text.substring(num2Text.indexOf(".")+1);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("num2: ");
            stringBuilder.append(num2Text);
            stringBuilder.append(" sub_num2: ");
            stringBuilder.append(num2Fraction);
            if (num2Fraction.length() == 1) {
                num2Text += "0";
            }
        }
        num2View.setText(num2Text);

        answerView.setText("?");
        rightView.setText(Integer.toString(rightCount));
        wrongView.setText(Integer.toString(wrongCount));

        questionNumberView.setText(Integer.toString(totalQuestions));
    }

    /**
     * Picks a uniform value in [min, max) and rounds it to one decimal, so for (1, 10) a value of
     * 9.97 becomes 10.0. If a NumberFormatException escapes the parsing, the fixed value 5.1 is
     * returned instead.
     */
    public final double randomOneDecimal(int min, int max) {
        try {
            double value;
            Random rand = new Random();
            double range = max - min;

            if (!Double.valueOf(range).isInfinite()) {
                value = min
                        + range * rand.nextDouble();
            } else {
                value = 0.0d;
            }

            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.GERMAN));
            double randomNumber = parseLocalizedDouble(
                    decimalFormat.format(value)).doubleValue();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("getRandomDoubleNum: ");
            stringBuilder.append(randomNumber);
            return randomNumber;
        } catch (NumberFormatException e) {
            return 5.1d;
        }
    }

    /**
     * Same as randomOneDecimal but rounded to two decimals. nextQuestion calls it with (0, 1) to
     * make the fractional part of distractors, which can round up to 1.00.
     */
    public final double randomTwoDecimal(int min, int max) {
        double value;
        Random rand = new Random();
        double range = max - min;

        if (!Double.valueOf(range).isInfinite()) {
            value = min
                    + range * rand.nextDouble();
        } else {
            value = 0.0d;
        }

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.GERMAN));
        double ff = parseLocalizedDouble(
                decimalFormat.format(value)).doubleValue();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("getRandomDoubleNum: ");
        stringBuilder.append(ff);
        return ff;
    }

    /**
     * Slides the drawer 2000 px to the right over one second. The toggle button is disabled while
     * the animation runs so that a second tap cannot start an overlapping animation. The drawer is
     * set to GONE only at the end, so it stays visible while it slides out.
     */
    public void hideDrawer() {
        TranslateAnimation slideLeft = new TranslateAnimation(0.0f, 2000.0f, 0.0f, 0.0f);
        slideLeft.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(slideLeft);
        SoundPlayer.play(10, 1);
        slideLeft.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation anim) {
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }

            @Override
            public void onAnimationStart(Animation anim) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }
        });

    }

    /**
     * Scans every stats row and returns the wrong-answer count (column 4) of the last row whose
     * game type, date, difficulty, user and level all match. It returns 0 when no row matches. The
     * cursor is closed before returning.
     */
    public final int queryWrongCount(String date, int gameType, int difficulty,
                                int userId, int level) {
        Cursor res = database.getAllGameStats();
        int wrong = 0;
        while (res.moveToNext()) {
            if (res.getInt(0) == gameType
                    && res.getString(5).equals(date)
                    && res.getInt(2) == difficulty
                    && res.getInt(1) == userId
                    && res.getInt(1) == userId
                    && res.getInt(6) == level
                    ) {
                wrong = res.getInt(4);
            }
        }
        res.close();
        return wrong;
    }

    /**
     * If a row already exists for today, this session's counts are added to the stored ones. For
     * example, a stored 4 right and 1 wrong plus a session's 10 and 2 are written back as 14 and
     * 3. Otherwise a new row is inserted. The values 13 and 5 fill the gameType and level
     * parameters in every lookup and write.
     */
    public final void saveAnswerRecord() {
        // The date is stored and compared as a plain "yyyy-MM-dd" string, so a match needs
        // identical text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = sdf.format(new Date());
        //check if record exist
        if (hasRecord(currentDate, 13,
                GameSettings.difficulty,
                prefs.getUserProfile(this), 5)) {
            database.updateGameStat(13,
                    prefs.getUserProfile(this),
                    GameSettings.difficulty, queryRightCount(currentDate,13,
                            GameSettings.difficulty,
                            prefs.getUserProfile(this),5)
                            + rightCount,
                    queryWrongCount(currentDate,13,
                            GameSettings.difficulty,
                            prefs.getUserProfile(this),5)
                            + wrongCount, currentDate,5);
        } else {
            database.insertGameStat(13,prefs.getUserProfile(this),
                    GameSettings.difficulty, rightCount,
                    wrongCount, currentDate,5,1);
        }
    }

    /**
     * Returns true at the first row matching all five keys, closing the cursor on both the found
     * and the not-found paths.
     */
    public final boolean hasRecord(String date, int gameType, int difficulty,
                              int userId,int level) {
        Cursor res = database.getAllGameStats();
        while (res.moveToNext()) {
            if (res.getInt(0) == gameType
                    && res.getString(5).equals(date)
                    && res.getInt(2) == difficulty
                    && res.getInt(1) == userId
                    && res.getInt(6) == level
                ) {
                res.close();
                return true;
            }
        }
        res.close();
        return false;
    }

    /**
     * Mirrors queryWrongCount but reads the right-answer count from column 3. The last matching
     * row wins, and the result is 0 when no row matches.
     */
    public final int queryRightCount(String date, int gameType, int difficulty,
                                int userId, int level) {
        Cursor res = database.getAllGameStats();
        int wright = 0;
        while (res.moveToNext()) {
            if (res.getInt(0) == gameType && res.getString(5).equals(date)
                    && res.getInt(2) == difficulty
                    && res.getInt(1) == userId
                    && res.getInt(6) == level
                    ) {
                wright = res.getInt(3);
            }
        }

        res.close();
        return wright;
    }

    // On a parse error, starts the next question and returns 0
    public final Double parseLocalizedDouble(String numberString) {
        try {
            //Use . as decimal point whatever the locale is
            if (numberString.indexOf(",") != -1)
                numberString = numberString.replace(",", ".");
            // Surrounding whitespace is trimmed before parsing, so " 9.1 " also parses to 9.1.
            return Double.parseDouble(numberString.trim());
        } catch (NumberFormatException e) {
            nextQuestion();
            return 0.0;
        }
    }

    @Override
    public void onClick(View view) {
        animateClicked(view);

        // Picks are handled only while the game has not reached its question count. Any click
        // after that, including on the back button, just requests the result screen again after
        // 500 ms.
        if (answeredCount != GameSettings.questionCount) {

            switch (view.getId()) {
                case R.id.opt1:
                    // On a correct pick, answeredCount rises even if the question was first
                    // answered wrong. rightCount and the logs rise only when this is the first
                    // pick. All four buttons are disabled so that no click lands during the 500 ms
                    // pause before the next question or the result screen.
                    if (option1.getText().toString().trim().equals(correctAnswer)) {
                        answeredCount++;
                        if (answeredFlag == 0) {
                            answeredFlag++;
                            rightCount++;
                            selectedLog.add(option1.getText().toString().trim());
                            resultLog.add(true);
                        }
                        option1.setBackgroundResource(R.drawable.green);
                        SoundPlayer.play(2, 1);

                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);

                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {

                                // The check runs again inside the delayed task, after
                                // answeredCount has already been raised, so the final correct pick
                                // goes to the result screen instead of a new question.
                                if (answeredCount != GameSettings.questionCount) {
                                    nextQuestion();
                                } else {
                                    rightView.setText(Integer.toString(rightCount));
                                    wrongView.setText(Integer.toString(wrongCount));
                                    openResultScreen();
                                }
                            }
                        }, 500);
                    } else {
                        // A wrong pick is logged and counted only if it is the first pick. The
                        // button turns red with black text but stays enabled, and no new question
                        // is drawn, so the player can try the other options.
                        if (answeredFlag == 0) {
                            answeredFlag++;
                            wrongCount++;
                            selectedLog.add(option1.getText().toString().trim());
                            resultLog.add(false);
                        }
                        option1.setBackgroundResource(R.drawable.red);
                        option1.setTextColor(Color.BLACK);

                        SoundPlayer.play(3, 1);
                    }
                    break;
                case R.id.opt2:
                    if (option2.getText().toString().trim().equals(correctAnswer)) {
                        answeredCount++;
                        if (answeredFlag == 0) {
                            answeredFlag++;
                            rightCount++;
                            selectedLog.add(option2.getText().toString().trim());
                            resultLog.add(true);
                        }
                        option2.setBackgroundResource(R.drawable.green);
                        SoundPlayer.play(2, 1);

                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);

                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {

                                if (answeredCount != GameSettings.questionCount) {
                                    nextQuestion();
                                } else {
                                    rightView.setText(Integer.toString(rightCount));
                                    wrongView.setText(Integer.toString(wrongCount));
                                    openResultScreen();
                                }
                            }
                        }, 500);
                    } else {
                        if (answeredFlag == 0) {
                            answeredFlag++;
                            wrongCount++;
                            selectedLog.add(option2.getText().toString().trim());
                            resultLog.add(false);
                        }
                        option2.setBackgroundResource(R.drawable.red);
                        option2.setTextColor(Color.BLACK);

                        SoundPlayer.play(3, 1);
                    }

                    break;
                case R.id.opt3:
                    if (option3.getText().toString().trim().equals(correctAnswer)) {

                        answeredCount++;

                        if (answeredFlag == 0) {
                            answeredFlag++;
                            rightCount++;
                            selectedLog.add(option3.getText().toString().trim());
                            resultLog.add(true);
                        }

                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);

                        option3.setBackgroundResource(R.drawable.green);
                        SoundPlayer.play(2, 1);

                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                if (answeredCount != GameSettings.questionCount) {
                                    nextQuestion();
                                } else {
                                    rightView.setText(Integer.toString(rightCount));
                                    wrongView.setText(Integer.toString(wrongCount));
                                    openResultScreen();
                                }
                            }
                        }, 500);
                    } else {
                        if (answeredFlag == 0) {
                            answeredFlag++;
                            wrongCount++;
                            selectedLog.add(option3.getText().toString().trim());
                            resultLog.add(false);
                        }
                        option3.setBackgroundResource(R.drawable.red);
                        option3.setTextColor(Color.BLACK);
                        SoundPlayer.play(3, 1);
                    }

                    break;
                case R.id.opt4:
                    if (option4.getText().toString().trim().equals(correctAnswer)) {
                        answeredCount++;

                        if (answeredFlag == 0) {
                            answeredFlag++;
                            rightCount++;
                            selectedLog.add(option4.getText().toString().trim());
                            resultLog.add(true);
                        }

                        option1.setEnabled(false);
                        option2.setEnabled(false);
                        option3.setEnabled(false);
                        option4.setEnabled(false);

                        option4.setBackgroundResource(R.drawable.green);
                        SoundPlayer.play(2, 1);

                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                if (answeredCount != GameSettings.questionCount) {
                                    nextQuestion();
                                } else {
                                    rightView.setText(Integer.toString(rightCount));
                                    wrongView.setText(Integer.toString(wrongCount));
                                    openResultScreen();
                                }
                            }
                        }, 500);
                    } else {
                        if (answeredFlag == 0) {
                            answeredFlag++;
                            wrongCount++;
                            selectedLog.add(option4.getText().toString().trim());
                            resultLog.add(false);
                        }
                        option4.setBackgroundResource(R.drawable.red);
                        option4.setTextColor(Color.BLACK);

                        SoundPlayer.play(3, 1);
                    }

                    break;
                case R.id.bck:
                    SoundPlayer.play(1, 1);
                    // Routed through onBackPressed so that the back icon shows the same ad and
                    // returns to the decimal menu.
                    onBackPressed();
                    break;
                default:
                    break;

            }
        } else {
            // Reached only after the last question is done. resultOpened keeps repeated requests
            // from saving twice.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {

                    openResultScreen();

                }
            }, 500);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_decimal_game1);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        database = new StatsDatabase(this);

        gameRecorder = QuizState.getInstance();
        // Shared quiz state is reset before the new logs are created, so a new game starts with
        // fresh lists.
        gameRecorder.reset();
        num1Log = new ArrayList<String>();
        num2Log = new ArrayList<String>();
        expressionLog = new ArrayList<String>();
        answerLog = new ArrayList<String>();
        selectedLog = new ArrayList<String>();
        resultLog = new ArrayList<Boolean>();

        bindViews();

        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        if (prefs == null) {
            prefs = new PrefsStore("pref_name_save_setting",
                    "pref_key_save_setting");
        }
        // The difficulty is written into the static GameSettings field, which nextQuestion and
        // saveAnswerRecord both read.
        GameSettings.difficulty = prefs.getSettingDecimal(this);
        nextQuestion();
        // setupAd assigns adContainer, which onResume needs. onResume runs after onCreate, so the
        // field is already set.
        setupAd();
        totalText.setText("/" + GameSettings.questionCount);

        initDrawerAndFragment();

    }

    public final void bindViews() {
        backgroundLayout = findViewById(R.id.bg_back);
        rightView = findViewById(R.id.right1);
        // One font is loaded from assets and applied to every text view. The four options and the
        // back icon use this activity as their click listener.
        Typeface myFont = Typeface.createFromAsset(getAssets(),
                "fonts/arlrdbd.ttf");
        rightView.setTypeface(myFont);
        wrongView = findViewById(R.id.wrong1);
        wrongView.setTypeface(myFont);

        questionNumberView = findViewById(R.id.qno);
        questionNumberView.setTypeface(myFont);

        totalText = findViewById(R.id.question);
        totalText.setTypeface(myFont);

        num1View = findViewById(R.id.n1);
        num1View.setTypeface(myFont);

        num2View = findViewById(R.id.n2);
        num2View.setTypeface(myFont);

        answerView = findViewById(R.id.ans);
        answerView.setTypeface(myFont);

        option1 = findViewById(R.id.opt1);
        option1.setOnClickListener(this);
        option1.setTypeface(myFont);

        option2 = findViewById(R.id.opt2);
        option2.setOnClickListener(this);
        option2.setTypeface(myFont);


        option3 = findViewById(R.id.opt3);
        option3.setOnClickListener(this);
        option3.setTypeface(myFont);

        option4 = findViewById(R.id.opt4);
        option4.setOnClickListener(this);
        option4.setTypeface(myFont);

        signView = findViewById(R.id.sgn);
        signView.setTypeface(myFont);

        backButton = findViewById(R.id.bck);
        backButton.setOnClickListener(this);
        questionLayout = findViewById(R.id.l1);

        settingBackground = findViewById(R.id.bg_setting);
    }

    public final void initDrawerAndFragment() {
        // A single button toggles the drawer, with its current visibility deciding which way it
        // slides.
        findViewById(R.id.drawerBtn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                            hideDrawer();
                        } else {
                            openDrawerFrom(DecimalGame1Activity.this);
                        }
                    }
                });

        try {
            // The drawer fragment receives hideDrawer as a callback so that it can close the
            // drawer itself. Any exception from the transaction is ignored, leaving the drawer
            // without its content.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new DrawFragment(DecimalGame1Activity.this::hideDrawer)).commit();
        } catch (Exception e) {
        }
    }

    public static void openDrawerFrom(final DecimalGame1Activity activity) {
        activity.showDrawer();
    }

    /**
     * The drawer is made VISIBLE before it slides in from 2000 px to the right. As in hideDrawer,
     * the toggle button is disabled until the one-second animation ends.
     */
    public final void showDrawer() {
        TranslateAnimation slideRight = new TranslateAnimation(2000.0f, 0.0f, 0.0f, 0.0f);
        slideRight.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(slideRight);
        SoundPlayer.play(10, 1);
        slideRight.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }
        });
    }

    /**
     * Runs once per question. In day mode the question panel gets a random color from the
     * androidcolors array each time, while night mode uses fixed dark resources. In both modes the
     * option backgrounds are reset, which clears the previous answer's green or red.
     */
    public final void applyTheme() {
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        int randomAndroidColor = androidColors[new Random()
                .nextInt(androidColors.length)];
        if (GameSettings.nightMode) {
            questionLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);
            settingBackground.setBackgroundResource(R.drawable.night_game_level);
            option2.setBackgroundResource(R.drawable.night_option);
            option1.setBackgroundResource(R.drawable.night_option);
            option3.setBackgroundResource(R.drawable.night_option);
            option4.setBackgroundResource(R.drawable.night_option);

            rightView.setTextColor(getResources().getColor(R.color.white));
            rightView.setBackgroundResource(R.drawable.night_point_green);

            wrongView.setTextColor(getResources().getColor(R.color.white));
            wrongView.setBackgroundResource(R.drawable.night_points_red);

        } else {
            questionLayout.setBackgroundColor(randomAndroidColor);
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            settingBackground.setBackgroundResource(R.drawable.bg_timer);
            option2.setBackgroundResource(R.drawable.orange);
            option1.setBackgroundResource(R.drawable.blue);
            option3.setBackgroundResource(R.drawable.yellow);
            option4.setBackgroundResource(R.drawable.purple);

            rightView.setTextColor(getResources().getColor(R.color.white));
            rightView.setBackgroundResource(R.drawable.green1);

            wrongView.setTextColor(getResources().getColor(R.color.white));
            wrongView.setBackgroundResource(R.drawable.red1);
        }

    }

    /**
     * Shows a banner in adViewTop when the config allows it. Otherwise the container is hidden.
     */
    public final void setupAd() {
        adContainer = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // Banner availability is checked again on every resume, so the container is hidden if the
        // config has switched banners off since onCreate.
        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Everything happens in onAdClosed, so the save and the navigation wait until the full-screen
     * ad is dismissed. The counts go to ResultActivity2 as strings under "right" and "wrong",
     * together with a KEY_ACTIVITY tag. The per-question lists go through the QuizState singleton
     * instead of the Intent.
     */
    public void openResultScreen() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int reason) {
                if (resultOpened) {
                    return;
                }
                resultOpened = true;
                String total_right = Integer.toString(rightCount);
                String total_wrong = Integer.toString(wrongCount);
                saveAnswerRecord();

                gameRecorder.setChoices(num1Log);
                gameRecorder.setLabels(num2Log);
                gameRecorder.setMessage(operator);
                gameRecorder.setOptions(expressionLog);
                gameRecorder.setQuestions(answerLog);
                gameRecorder.setHints(selectedLog);
                gameRecorder.setFlags(resultLog);

                nextIntent = new Intent(DecimalGame1Activity.this, ResultActivity2.class);
                Bundle bl = new Bundle();
                bl.putString("right", total_right);
                bl.putString("wrong", total_wrong);
                bl.putString("KEY_ACTIVITY", "DECIMAL_GAME_1");
                nextIntent.putExtras(bl);
                finish();
                startActivity(nextIntent);
            }
        });
    }

    public final void animateClicked(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(animation);
    }

    @Override
    public void onBackPressed() {
        // Leaves the game only after the full-screen ad closes, finishing this activity and
        // opening DecimalMenuActivity. No stats are saved on this path.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int reason) {
                finish();
                Intent decimalMenu = new Intent(DecimalGame1Activity.this, DecimalMenuActivity.class);
                nextIntent = decimalMenu;
                startActivity(nextIntent);
            }
        });
    }
}
