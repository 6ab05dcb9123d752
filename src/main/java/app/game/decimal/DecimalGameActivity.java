/*
 * Runs a decimal subtraction quiz. Each round draws two random decimals within the range set by
 * GameSettings.decimalLevel, shows the larger above the smaller, and hides the rounded difference
 * among three distractors in one of four option views chosen at random. onCreate builds the lists
 * and views, reads the level and calls generateQuestion. onClick scores only the first tap of each
 * question; after a correct tap it waits 500 ms, then either builds the next question or calls
 * goToResult. goToResult shows a full-screen ad, and when it closes it merges the scores into
 * today's stats row, copies the per-question lists into the shared QuizState and opens
 * ResultActivity2.
 */
package app.game.decimal;

import mathapp.res.R;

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

public class DecimalGameActivity extends AppCompatActivity implements View.OnClickListener {

    public RelativeLayout adContainer;

    /**
     * totalCount counts generated questions and is shown in qnoView. answeredCount counts
     * questions finally answered correctly, and the game ends when it reaches
     * GameSettings.questionCount. correctCount and wrongCount score only the first tap of each
     * question.
     */
    public int totalCount = 0, answeredCount = 0, correctCount = 0, wrongCount = 0;
    public double num1, num2;
    /**
     * Text of the rounded difference exactly as placed in the winning option view. onClick
     * compares each option's trimmed text to it with equals, so any change to its formatting must
     * match the option text.
     */
    public String correctAnswer;
    /**
     * choices gets the larger operand of each question and labels the smaller. options gets the "a
     * - b" text, questions the rounded difference, and message the operator sign. All are handed
     * to QuizState in goToResult.
     */
    public ArrayList<String> choices;
    public ArrayList<String> labels;
    public String message;
    public ArrayList<String> options;
    public ArrayList<String> questions;
    /**
     * Static, so the value is shared by every instance of the activity. answerIndex is the slot, 0
     * to 3, that holds the correct answer.
     */
    public static int randomIndex, answerIndex;

    public Animation flipAnimation;

    public Intent intent;
    public LinearLayout mainLayout, backLayout, settingLayout;
    public TextView rightView, wrongView, qnoView, questionView, number1, number2, answerView;
    public TextView option1, option2, option3, option4;
    public TextView signView;
    public StatsDatabase statsDatabase;
    public ImageView backButton;
    /**
     * Per question, hints gets the text of the first option tapped and flags whether that tap was
     * right. Both are added in the same branch, so their indexes stay aligned.
     */
    public ArrayList<String> hints;
    public ArrayList<Boolean> flags;
    public QuizState quizState;

    /**
     * Reset to 0 by generateQuestion and set to 1 by the first tap, so later taps on the same
     * question change no counts or lists.
     */
    public int attemptCount = 0;
    public PrefsStore prefsStore;

    /**
     * Draws 0 to 3, stores it in the static randomIndex, prints it to standard output and returns
     * it.
     */
    public static int _randomIndex() {
        randomIndex = new Random().nextInt(4);
        System.out.println("random--" + randomIndex);
        return randomIndex;
    }

    public void generateQuestion() {
        String ans;

        // Replays the flip animation on the whole question panel for every new question.
        mainLayout.startAnimation(flipAnimation);

        // A random colour from the resource array; it is used only outside night mode.
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
        if (GameSettings.nightMode) {
            mainLayout.setBackgroundColor(this.getResources().getColor(R.color.dark_grey));
            backLayout.setBackgroundResource(R.drawable.night_back_bg);
            settingLayout.setBackgroundResource(R.drawable.night_game_level);
            this.option2.setBackgroundResource(R.drawable.night_option);
            this.option1.setBackgroundResource(R.drawable.night_option);
            this.option3.setBackgroundResource(R.drawable.night_option);
            this.option4.setBackgroundResource(R.drawable.night_option);

            rightView.setTextColor(this.getResources().getColor(R.color.white));
            rightView.setBackgroundResource(R.drawable.night_point_green);

            wrongView.setTextColor(this.getResources().getColor(R.color.white));
            wrongView.setBackgroundResource(R.drawable.night_points_red);
        } else {
            mainLayout.setBackgroundColor(randomAndroidColor);

            backLayout.setBackgroundResource(R.drawable.layout_bg_add);
            settingLayout.setBackgroundResource(R.drawable.bg_timer);
            this.option2.setBackgroundResource(R.drawable.orange);
            this.option1.setBackgroundResource(R.drawable.blue);
            this.option3.setBackgroundResource(R.drawable.yellow);
            this.option4.setBackgroundResource(R.drawable.purple);

            rightView.setTextColor(this.getResources().getColor(R.color.white));
            rightView.setBackgroundResource(R.drawable.green1);

            wrongView.setTextColor(this.getResources().getColor(R.color.white));
            wrongView.setBackgroundResource(R.drawable.red1);
        }

        // Each new question allows one scored attempt again and advances the question number.
        attemptCount = 0;
        totalCount++;

        // onClick disables the options after a right tap and turns a wrongly tapped option's text
        // black, so both are undone here.
        option1.setTextColor(Color.WHITE);
        option2.setTextColor(Color.WHITE);
        option3.setTextColor(Color.WHITE);
        option4.setTextColor(Color.WHITE);

        option1.setEnabled(true);
        option2.setEnabled(true);
        option3.setEnabled(true);
        option4.setEnabled(true);

        // Level 0 uses one-decimal values in [1, 10], level 1 two-decimal values in [1, 30], and
        // level 2 two-decimal values in [50, 950]. Any other level leaves num1 and num2 as they
        // were.
        if ((GameSettings.decimalLevel) == 0) {

            num1 = randomOneDecimal(1, 10);
            num2 = randomOneDecimal(1, 10);
        } else if (((GameSettings.decimalLevel) == 1)) {

            num1 = randomTwoDecimal(1, 30);
            num2 = randomTwoDecimal(1, 30);
        } else if (((GameSettings.decimalLevel) == 2)) {
            num1 = randomTwoDecimal(50, 950);
            num2 = randomTwoDecimal(50, 950);
        }

        // The larger value always becomes the minuend, so the difference is never negative.
        // Example: num1 = 7.3 and num2 = 2.5 take this branch, number1 shows 7.3, number2 shows
        // 2.5, and ans_cal is their difference. In both branches number1 gets the larger operand.
        if (num2 < num1) {
            double ans_cal = (num1 - num2);

            String num1_new = String.valueOf(num2);

            // At levels 1 and 2, String.valueOf(2.5) gives "2.5". One "0" is appended so the view
            // shows "2.50", matching the two-decimal format. Level 0 keeps a single decimal.
            if ((GameSettings.decimalLevel) != 0) {
                String sub_num1 = num1_new.substring(num1_new.indexOf(".") + 1);
                Double len_num1 = Double.valueOf(sub_num1.length());

                if ((len_num1) == 1) {
                    num1_new = num1_new + "0";
                }
            }

            number2.setText(num1_new);

            String num2_new = String.valueOf(num1);

            if ((GameSettings.decimalLevel) != 0) {
                String sub_num2 = num2_new.substring(num2_new.indexOf(".") + 1);
                Double len_num2 = Double.valueOf(sub_num2.length());

                if ((len_num2) == 1) {
                    num2_new = num2_new + "0";
                }
            }

            number1.setText(num2_new);
            // The raw double difference can carry binary rounding noise. It is rounded to the
            // level's decimals below before use.
            ans = String.valueOf(ans_cal);

            // The question is logged with its larger operand, smaller operand and expression text
            // for the result screen.
            choices.add(num1 + "");
            labels.add(num2 + "");
            message = "-";
            options.add(num1 + " - " + num2);
        } else {
            double ans_cal = (num2 - num1);

            String num1_new = String.valueOf(num1);

            if ((GameSettings.decimalLevel) != 0) {
                String sub_num1 = num1_new.substring(num1_new.indexOf(".") + 1);
                Double len_num1 = Double.valueOf(sub_num1.length());

                if ((len_num1) == 1) {
                    num1_new = num1_new + "0";
                }
            }

            number2.setText(num1_new);

            String num2_new = String.valueOf(num2);

            if ((GameSettings.decimalLevel) != 0) {
                String sub_num2 = num2_new.substring(num2_new.indexOf(".") + 1);
                Double len_num2 = Double.valueOf(sub_num2.length());

                if ((len_num2) == 1) {
                    num2_new = num2_new + "0";
                }
            }

            number1.setText(num2_new);
            ans = String.valueOf(ans_cal);

            choices.add(num2 + "");
            labels.add(num1 + "");
            message = "-";
            options.add(num2 + " - " + num1);
        }

        // Rounds to one decimal at level 0 and two at other levels.
        DecimalFormat df1;
        if ((GameSettings.decimalLevel) == 0) {
            df1 = new DecimalFormat("0.0");
        } else {
            df1 = new DecimalFormat("0.00");
        }
        // German symbols format with a decimal comma; parseNumber turns it back into a point
        DecimalFormatSymbols otherSymbolsA = DecimalFormatSymbols.getInstance(Locale.GERMAN);
        df1.setDecimalFormatSymbols(otherSymbolsA);

        // sub is the difference rounded to the level's decimals. Example: a raw "4.79999" at level
        // 0 formats as "4,8", and parseNumber returns 4.8.
        double sub = parseNumber(df1.format(Double.parseDouble(ans)));

        questions.add(sub + "");

        // Distractor pool. Levels 0 and 1 use each whole number 1..10 or 1..30 plus a random
        // two-decimal fraction in [0, 1]. Level 2 uses sub + 1 through sub + 10, so its
        // distractors differ from the answer by whole numbers.
        ArrayList<Double> list = new ArrayList<>();

        if ((GameSettings.decimalLevel) == 0) {
            for (int i = 1; i < 11; i++) {

                list.add(i + randomTwoDecimal(0, 1));
            }
        } else if ((GameSettings.decimalLevel) == 1) {

            for (int i = 1; i < 31; i++) {

                list.add(i + randomTwoDecimal(0, 1));
            }
        } else if ((GameSettings.decimalLevel) == 2) {
            for (int i = 1; i < 11; i++) {

                list.add(i + sub);
            }
        }

        // After shuffling, the first four pool entries become the candidate distractors.
        Collections.shuffle(list);

        Double opt1;
        Double opt2;
        Double opt3;
        Double opt4;

        // A candidate that rounds to the same value as sub is replaced by sub + 2, so it does not
        // repeat the answer's value. The same check runs for each of the four candidates.
        if (parseNumber(df1.format(list.get(0))) != sub) {
            opt1 = list.get(0);
        } else {
            opt1 = sub + 2;
        }
        if (parseNumber(df1.format(list.get(1))) != sub) {

            opt2 = list.get(1);
        } else {
            opt2 = sub + 2;
        }
        if (parseNumber(df1.format(list.get(2))) != sub) {

            opt3 = list.get(2);
        } else {
            opt3 = sub + 2;
        }
        if (parseNumber(df1.format(list.get(3))) != sub) {
            opt4 = list.get(3);
        } else {
            opt4 = sub + 2;
        }

        // At levels 1 and 2 the answer text is padded to two decimals, for example 3.5 becomes
        // "3.50", to match the option text the player taps.
        correctAnswer = sub + "";
        if ((GameSettings.decimalLevel) != 0) {
            String ansstr = correctAnswer;
            String subans = ansstr.substring(ansstr.indexOf(".") + 1);
            Double lenans = Double.valueOf(subans.length());

            if ((lenans) == 1) {
                ansstr = ansstr + "0";
                correctAnswer = ansstr;
            }
        }

        // Distractors are rounded like sub but shown through String.valueOf, which keeps no
        // trailing zero, so 3.50 appears as "3.5".
        double ans4 = parseNumber(df1.format(opt4));

        double ans2 = parseNumber(df1.format(opt2));

        double ans1 = parseNumber(df1.format(opt1));

        double ans3 = parseNumber(df1.format(opt3));

        // The correct answer goes into the chosen slot, and the other three slots take three of
        // the four rounded distractors. Which distractor is left out depends on the slot; for
        // example, slot 0 leaves out ans4.
        answerIndex = _randomIndex();
        if (answerIndex == 0) {
            option1.setText(correctAnswer);
            option3.setText(String.valueOf(ans1));
            option2.setText(String.valueOf(ans2));
            option4.setText(String.valueOf(ans3));
        }
        if (answerIndex == 1) {
            option2.setText(correctAnswer);
            option3.setText(String.valueOf(ans1));
            option1.setText(String.valueOf(ans4));
            option4.setText(String.valueOf(ans3));
        }
        if (answerIndex == 2) {
            option3.setText(correctAnswer);
            option1.setText(String.valueOf(ans4));
            option2.setText(String.valueOf(ans2));
            option4.setText(String.valueOf(ans3));
        }
        if (answerIndex == 3) {
            option4.setText(correctAnswer);
            option3.setText(String.valueOf(ans1));
            option2.setText(String.valueOf(ans2));
            option1.setText(String.valueOf(ans4));
        }
        // Hides the answer and refreshes the score and question-number views for the new question.
        answerView.setText("?");
        rightView.setText(Integer.toString(correctCount));
        wrongView.setText(Integer.toString(wrongCount));
        qnoView.setText(Integer.toString(totalCount));
    }

    /**
     * Slides the drawer 2000 px to the right over one second. The toggle button stays disabled
     * while it moves, and the drawer is set to GONE at the end so setupDrawer's visibility check
     * treats it as closed.
     */
    public void hideDrawer() {
        Animation drawerAnimation = new TranslateAnimation(0, 2000, 0, 0);
        drawerAnimation.setDuration(1000);
        View drawerView = findViewById(R.id.drawer);
        drawerView.startAnimation(drawerAnimation);
        SoundPlayer.play(10, 1.0f);
        drawerAnimation.setAnimationListener(new Animation.AnimationListener() {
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
     * Scans every stats row. Column 0 is matched to the operation, 1 to the profile, 2 to the
     * level, 5 to the date string and 6 to the type. Returns column 3 of the last matching row,
     * which saveResult adds to correctCount, or 0 when no row matches.
     */
    public final int getRightCount(String date, int opr, int level, int profile, int type) {
        Cursor cursor = statsDatabase.getAllGameStats();

        int k = 0;
        while (cursor.moveToNext()) {
            int operation = cursor.getInt(0);
            String date_time = cursor.getString(5);
            int level_cursor = cursor.getInt(2);

            int user_profile = cursor.getInt(1);

            int quiz_type = cursor.getInt(6);
            if (operation == opr && date_time.equals(date) && level_cursor == level && user_profile == profile && user_profile == profile && quiz_type == type) {
                k = cursor.getInt(3);
            }
        }

        cursor.close();
        return k;
    }

    /**
     * Draws a uniform value in [min, max), then rounds it to one decimal through the German format
     * and parseNumber. Rounding can reach max; for example, 9.97 formats as "10,0" and returns
     * 10.0.
     */
    public final double randomOneDecimal(int min, int max) {


        double num;

        try {
            Random rn = new Random();
            num = max - min;
            if (!Double.valueOf(num).isInfinite()) {
                num = min + rn.nextDouble() * num;
            } else {
                num = 0;
            }


            DecimalFormat df = new DecimalFormat("0.0");
            DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.GERMAN);
            df.setDecimalFormatSymbols(otherSymbols);
            String var = df.format(num);

            return parseNumber(var);
        } catch (NumberFormatException nfe) {

            return 5.7;
        }


    }

    /**
     * Same as randomOneDecimal but rounds to two decimals. Example: with min 0 and max 1, a draw
     * of 0.456 formats as "0,46" and returns 0.46.
     */
    public final double randomTwoDecimal(int min, int max) {


        Random rn = new Random();
        double num = max - min;
        if (!Double.valueOf(num).isInfinite()) {
            num = min + rn.nextDouble() * num;
        } else {
            num = 0;
        }

        DecimalFormat df = new DecimalFormat("0.00");
        DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.GERMAN);
        df.setDecimalFormatSymbols(otherSymbols);
        String var = df.format(num);

        return parseNumber(var);

    }

    /**
     * Same scan and matching as getRightCount, but returns column 4 of the last matching row,
     * which saveResult adds to wrongCount, or 0 when none matches.
     */
    public final int getWrongCount(String date, int opr, int level, int profile, int type) {
        Cursor cursor = statsDatabase.getAllGameStats();

        int k = 0;
        while (cursor.moveToNext()) {
            int operation = cursor.getInt(0);
            String date_time = cursor.getString(5);
            int level_cursor = cursor.getInt(2);

            int user_profile = cursor.getInt(1);

            int quiz_type = cursor.getInt(6);
            if (operation == opr && date_time.equals(date) && level_cursor == level && user_profile == profile && user_profile == profile && quiz_type == type) {
                k = cursor.getInt(4);
            }
        }

        cursor.close();
        return k;
    }

    /**
     * Keys the stats row by today's date as yyyy-MM-dd plus the operation, level, profile and
     * type. An existing row is updated with this game's counts added to the stored ones; for
     * example, stored 3 right and 1 wrong plus this game's 5 and 2 gives 8 and 3. Otherwise a new
     * row is inserted with this game's counts. Each lookup reads the whole table again.
     */
    public final void saveResult() {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();

        String myDate = formatter.format(date);

        if (hasGameStat(myDate, 14, GameSettings.decimalLevel, prefsStore.getUserProfile(this), 5)) {
            statsDatabase.updateGameStat(14, prefsStore.getUserProfile(this), GameSettings.decimalLevel, correctCount + getRightCount(myDate, 14, GameSettings.decimalLevel, prefsStore.getUserProfile(this), 5), wrongCount + getWrongCount(myDate, 14, GameSettings.decimalLevel, prefsStore.getUserProfile(this), 5), myDate, 5);
        } else {
            statsDatabase.insertGameStat(14, prefsStore.getUserProfile(this), GameSettings.decimalLevel, correctCount, wrongCount, myDate, 5, 1);

        }
    }

    /**
     * Returns true at the first row matching all five keys and false after a full scan. The cursor
     * is closed on both paths.
     */
    public final boolean hasGameStat(String date, int opr, int level, int profile, int type) {
        Cursor cursor = statsDatabase.getAllGameStats();

        while (cursor.moveToNext()) {
            int operation = cursor.getInt(0);
            String date_time = cursor.getString(5);
            int level_cursor = cursor.getInt(2);
            int user_profile = cursor.getInt(1);
            int quiz_type = cursor.getInt(6);
            if (operation == opr && date_time.equals(date) && level_cursor == level && user_profile == profile && quiz_type == type) {
                cursor.close();
                return true;
            }
        }

        cursor.close();
        return false;
    }

    /**
     * Binds the views and gives them one font loaded from assets. The four options and the back
     * button send clicks to onClick. It must run before generateQuestion, which writes to these
     * views.
     */
    public final void initViews() {
        mainLayout = (LinearLayout) findViewById(R.id.l1);
        backLayout = (LinearLayout) findViewById(R.id.bg_back);
        rightView = (TextView) findViewById(R.id.right1);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        rightView.setTypeface(type);
        wrongView = (TextView) findViewById(R.id.wrong1);
        wrongView.setTypeface(type);
        qnoView = (TextView) findViewById(R.id.qno);
        qnoView.setTypeface(type);
        questionView = (TextView) findViewById(R.id.question);
        questionView.setTypeface(type);
        number1 = (TextView) findViewById(R.id.n1);
        number1.setTypeface(type);
        number2 = (TextView) findViewById(R.id.n2);
        number2.setTypeface(type);
        answerView = (TextView) findViewById(R.id.ans);
        answerView.setTypeface(type);
        option1 = (TextView) findViewById(R.id.opt1);
        option1.setOnClickListener(this);
        option1.setTypeface(type);
        option2 = (TextView) findViewById(R.id.opt2);
        option2.setOnClickListener(this);
        option2.setTypeface(type);
        option3 = (TextView) findViewById(R.id.opt3);
        option3.setOnClickListener(this);
        option3.setTypeface(type);
        option4 = (TextView) findViewById(R.id.opt4);
        option4.setOnClickListener(this);
        option4.setTypeface(type);
        signView = (TextView) findViewById(R.id.sgn);
        signView.setTypeface(type);
        backButton = (ImageView) findViewById(R.id.bck);
        backButton.setOnClickListener(this);
        settingLayout = (LinearLayout) findViewById(R.id.bg_setting);
    }

    /**
     * The drawer button opens or closes the drawer depending on its current visibility.
     * DrawFragment fills the container and calls hideDrawer when it closes. An exception from the
     * fragment transaction is swallowed, which leaves the toggle button working without that
     * content.
     */
    public final void setupDrawer() {
        findViewById(R.id.drawerBtn).setOnClickListener(v -> {
            if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {

                hideDrawer();
            } else {
                showDrawer();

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
        } catch (Exception ex) {
        }
    }

    /**
     * Makes the drawer visible before animating, so the slide-in from 2000 px to the right is
     * drawn. The button is disabled while it moves.
     */
    public final void showDrawer() {
        Animation drawerAnimation = new TranslateAnimation(2000, 0, 0, 0);
        drawerAnimation.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(drawerAnimation);
        SoundPlayer.play(10, 1.0f);
        drawerAnimation.setAnimationListener(new Animation.AnimationListener() {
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
     * Turns a German-formatted number back into a double by replacing every comma with a point and
     * trimming, so "4,80" becomes 4.8. If the text still fails to parse, it builds a new question,
     * which updates the counters and lists, and returns 0.0.
     */
    public final Double parseNumber(String number) {
        try {
            String cleaned = number.indexOf(",") != -1 ? number.replace(",", ".") : number;
            return Double.parseDouble(cleaned.trim());
        } catch (NumberFormatException e) {
            // Start a new question when the text cannot be parsed
            generateQuestion();
            return 0.0;
        }
    }

    /**
     * Shows the banner in adContainer when the config allows it and hides the container otherwise.
     * onResume relies on adContainer being set here.
     */
    public final void loadBanner() {
        adContainer = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Every click first plays the squeeze animation. Once answeredCount has reached questionCount,
     * any click, including the back button, only leads to goToResult after 500 ms.
     */
    @Override
    public void onClick(View v) {
        animateClicked(v);
        if (answeredCount == GameSettings.questionCount) {
            android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToResult();
                }
            }, 500);

        } else {
            int id = v.getId();
            if (id == R.id.bck) {
                SoundPlayer.play(1, 1.0f);
                onBackPressed();

            } else if (id == R.id.opt1) {
                // A right tap always counts toward answeredCount, but it raises correctCount and
                // logs to hints and flags only if it is the first tap on this question.
                if (option1.getText().toString().trim().equals(correctAnswer)) {
                    answeredCount++;
                    if (attemptCount == 0) {
                        attemptCount++;
                        correctCount++;
                        hints.add(option1.getText().toString().trim());
                        flags.add(true);
                    }
                    option1.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1.0f);
                    // All four options are disabled so no further tap is handled during the 500 ms
                    // delay before the next question or the result screen.
                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);


                    android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answeredCount == GameSettings.questionCount) {
                                rightView.setText(Integer.toString(correctCount));
                                wrongView.setText(Integer.toString(wrongCount));
                                goToResult();
                            } else {
                                generateQuestion();
                            }
                        }
                    }, 500);


                } else {
                    // Only a first wrong tap is scored and logged. The option stays enabled, so
                    // the player can keep trying. Example: a wrong tap then a right tap adds 1 to
                    // wrongCount and answeredCount, leaves correctCount unchanged, and logs the
                    // wrong option's text with false.
                    if (attemptCount == 0) {
                        attemptCount++;
                        wrongCount++;
                        hints.add(option1.getText().toString().trim());
                        flags.add(false);
                    }
                    option1.setBackgroundResource(R.drawable.red);
                    option1.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1.0f);
                }

            } else if (id == R.id.opt2) {
                // Same handling as the first option, applied to the second.
                if (option2.getText().toString().trim().equals(correctAnswer)) {
                    answeredCount++;
                    if (attemptCount == 0) {
                        attemptCount++;
                        correctCount++;
                        hints.add(option2.getText().toString().trim());
                        flags.add(true);
                    }
                    option2.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1.0f);
                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);


                    android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answeredCount == GameSettings.questionCount) {
                                rightView.setText(Integer.toString(correctCount));
                                wrongView.setText(Integer.toString(wrongCount));
                                goToResult();
                            } else {
                                generateQuestion();
                            }
                        }
                    }, 500);


                } else {
                    if (attemptCount == 0) {
                        attemptCount++;
                        wrongCount++;
                        hints.add(option2.getText().toString().trim());
                        flags.add(false);
                    }
                    option2.setBackgroundResource(R.drawable.red);
                    option2.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1.0f);

                }

            } else if (id == R.id.opt3) {
                // Same handling as the first option, applied to the third; here the options are
                // disabled before the green background is set.
                if (option3.getText().toString().trim().equals(correctAnswer)) {
                    answeredCount++;
                    if (attemptCount == 0) {
                        attemptCount++;
                        correctCount++;
                        hints.add(option3.getText().toString().trim());
                        flags.add(true);
                    }
                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);

                    option3.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1.0f);

                    android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answeredCount == GameSettings.questionCount) {
                                rightView.setText(Integer.toString(correctCount));
                                wrongView.setText(Integer.toString(wrongCount));
                                goToResult();
                            } else {
                                generateQuestion();
                            }
                        }
                    }, 500);

                } else {

                    if (attemptCount == 0) {
                        attemptCount++;
                        wrongCount++;
                        hints.add(option3.getText().toString().trim());
                        flags.add(false);
                    }
                    option3.setBackgroundResource(R.drawable.red);
                    option3.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1.0f);

                }

            } else if (id == R.id.opt4) {
                // Same handling as the first option, applied to the fourth.
                if (option4.getText().toString().trim().equals(correctAnswer)) {
                    answeredCount++;
                    if (attemptCount == 0) {
                        attemptCount++;
                        correctCount++;
                        hints.add(option4.getText().toString().trim());
                        flags.add(true);
                    }
                    option1.setEnabled(false);
                    option2.setEnabled(false);
                    option3.setEnabled(false);
                    option4.setEnabled(false);


                    option4.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1.0f);

                    android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answeredCount == GameSettings.questionCount) {
                                rightView.setText(Integer.toString(correctCount));
                                wrongView.setText(Integer.toString(wrongCount));
                                goToResult();
                            } else {
                                generateQuestion();
                            }
                        }
                    }, 500);


                } else {
                    if (attemptCount == 0) {
                        attemptCount++;
                        wrongCount++;
                        hints.add(option4.getText().toString().trim());
                        flags.add(false);
                    }
                    option4.setBackgroundResource(R.drawable.red);
                    option4.setTextColor(Color.BLACK);
                    SoundPlayer.play(3, 1.0f);

                }
            }
        }

    }


    /**
     * The order matters. requestWindowFeature must come before the content view is set, the lists
     * and views must exist before generateQuestion adds to them and writes to them, and the level
     * must be read from preferences before the first question is drawn.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_decimal_game2);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        statsDatabase = new StatsDatabase(this);

        // The shared QuizState is reset so nothing from an earlier game reaches the result screen.
        quizState = QuizState.getInstance();
        quizState.reset();
        choices = new ArrayList<>();
        labels = new ArrayList<>();
        options = new ArrayList<>();
        questions = new ArrayList<>();
        hints = new ArrayList<>();
        flags = new ArrayList<>();
        initViews();

        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);

        // Hide the navigation bar in sticky immersive mode
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // prefsStore is created only if it is not already set. It supplies the decimal level now
        // and the user profile in saveResult.
        if (prefsStore == null) {
            prefsStore = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        }
        GameSettings.decimalLevel = prefsStore.getSettingDecimal(this);
        generateQuestion();

        loadBanner();

        // Shows the total question count after a slash, next to the current question number in
        // qnoView.
        questionView.setText("/"+(GameSettings.questionCount));
        setupDrawer();
    }


    /**
     * Reapplies immersive mode on each resume and hides the banner if the config has since turned
     * it off.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);

        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * All the work happens only when the ad listener's onAdClosed is called. It saves the stats,
     * copies the per-question lists into QuizState, and starts ResultActivity2 with the right and
     * wrong counts as strings and an activity tag.
     */
    public void goToResult() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int screenEnum) {
                String right = Integer.toString(correctCount);
                String wrong = Integer.toString(wrongCount);
                saveResult();
                quizState.setChoices(choices);
                quizState.setLabels(labels);
                quizState.setMessage(message);
                quizState.setOptions(options);
                quizState.setQuestions(questions);
                quizState.setHints(hints);
                quizState.setFlags(flags);
                intent = new Intent(DecimalGameActivity.this, ResultActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("right", right);
                bundle.putString("wrong", wrong);
                bundle.putString("KEY_ACTIVITY", "DECIMAL_GAME_2");
                intent.putExtras(bundle);
                finish();
                startActivity(intent);
            }
        });

    }

    /**
     * Plays the squeeze animation on the tapped view. onClick calls it before any other handling.
     */
    public final void animateClicked(View view) {
        Animation squeeze = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(squeeze);
    }

    /**
     * Replaces the default back handling. After the full-screen ad closes, it finishes this
     * activity and opens DecimalMenuActivity without saving the scores.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int screenEnum) {
                finish();
                intent = new Intent(DecimalGameActivity.this, DecimalMenuActivity.class);
                startActivity(intent);
            }
        });
    }

}
