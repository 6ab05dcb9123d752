/*
 * Runs a square-root quiz screen in which each round shows a perfect square and four answer
 * buttons, one holding its root, and the player taps until the right one is hit. onCreate binds
 * the views, reads the difficulty and calls loadNextQuestion, which picks the root, fills the
 * buttons and appends the round to several lists. onClick scores only the first tap of a round
 * and, 500 ms after a correct tap, loads the next round or opens the result screen.
 * openResultScreen waits for a full-screen ad to close, adds the session's counts to today's
 * database row through saveResult, copies the lists into the shared QuizState and starts
 * ResultActivity2, while a side drawer slides in and out from its own button.
 */
package app.exponential;

import app.main.R;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class SquareRootGameActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView rightCountView, wrongCountView, questionNumberView, questionView, firstNumberView, signView, answerView, option1View, option2View, option3View, option4View, equalsView;
    public ImageView backButton;
    /**
     * questionCount is raised once per loaded round and shown as the current question number.
     * answeredThisRound is a 0/1 guard so only the first tap of a round is scored. correctAnswer
     * holds the square shown to the player, not the root.
     */
    public int questionCount = 0,
        answeredThisRound,
        correctAnswer,
        answeredCount = 0,
        rightCount = 0,
        wrongCount = 0;
    /**
     * The root as text; a tap is correct when the tapped button's trimmed text equals this string.
     */
    public String correctAnswerText;
    public Animation flipAnimation;
    /**
     * Index 0 to 3 of the button that holds the correct root, chosen anew for each round; being
     * static, it is shared by every instance of this screen.
     */
    public static int answerSlot;
    public Intent nextIntent;
    public PrefsStore settingsPrefs;
    public StatsDatabase databaseHelper;
    public QuizState raceGameSessionHolder;
    /**
     * arrayAns, arraySign, arrayAns2 and arrayQ get one entry per loaded round (square, empty
     * sign, "√" plus square, root). arrayOptions gets one entry per round, the text of its first
     * tap.
     */
    public ArrayList<String> arrayOptions, arrayAns2, arrayAns, arraySign, arrayQ;
    /**
     * Parallel to arrayOptions: true when the round's first tap was the root, false otherwise.
     */
    public ArrayList<Boolean> arrayCheck;
    public LinearLayout rootLayout,backgroundLayout;
    public RelativeLayout topAdLayout;
    /**
     * Holds the last value returned by randomIndex.
     */
    public static int lastRandom;
    /**
     * Prefix set to "√" each round; it is used in arrayAns2 and passed to QuizState as the
     * message.
     */
    public String checkMark;
    /**
     * Set once the result screen has been requested, so repeated taps or delayed callbacks cannot
     * save the results twice.
     */
    private boolean resultScreenOpening;
    /**
     * Returns a value in 0 to maxNumber - 1, keeps it in lastRandom and prints it; maxNumber must
     * be positive, as Random.nextInt requires.
     */
    public static int randomIndex(int maxNumber) {

        int random = new Random().nextInt(maxNumber);
        lastRandom = random;
        System.out.println("random--" + random);


        return random;
    }

    /**
     * Builds a new round: it restyles the screen, picks a root from the difficulty, records the
     * round in the lists, places the root and three distractors on random buttons and refreshes
     * the counters. bindViews must have run first, because every view and the flip animation are
     * used here, and onCreate must have created the lists.
     */
    public final void loadNextQuestion(){
        rootLayout.startAnimation(flipAnimation);
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        int randomColor = androidColors[new Random().nextInt(androidColors.length)];
        // Setting every option background here also clears the green or red mark left on the
        // buttons by the previous round.
        if (GameSettings.nightMode) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);
            option1View.setBackgroundResource(R.drawable.night_option);
            option2View.setBackgroundResource(R.drawable.night_option);
            option3View.setBackgroundResource(R.drawable.night_option);
            option4View.setBackgroundResource(R.drawable.night_option);
            rightCountView.setTextColor(getResources().getColor(R.color.white));
            rightCountView.setBackgroundResource(R.drawable.night_point_green);
            wrongCountView.setTextColor(getResources().getColor(R.color.white));
            wrongCountView.setBackgroundResource(R.drawable.night_points_red);
        }else {
            rootLayout.setBackgroundColor(randomColor);
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            option2View.setBackgroundResource(R.drawable.orange);
            option1View.setBackgroundResource(R.drawable.blue);
            option3View.setBackgroundResource(R.drawable.yellow);
            option4View.setBackgroundResource(R.drawable.purple);
            rightCountView.setTextColor(getResources().getColor(R.color.white));
            rightCountView.setBackgroundResource(R.drawable.green1);
            wrongCountView.setTextColor(getResources().getColor(R.color.white));
            wrongCountView.setBackgroundResource(R.drawable.red1);
        }


        // Resetting the guard lets the first tap of the new round be scored again.
        answeredThisRound = 0;
        questionCount++;
        // Wrong taps turn a button's text black and a correct tap disables all four, so both are
        // undone before the round starts.
        option1View.setTextColor(Color.WHITE);
        option2View.setTextColor(Color.WHITE);
        option3View.setTextColor(Color.WHITE);
        option4View.setTextColor(Color.WHITE);
        option1View.setEnabled(true);
        option2View.setEnabled(true);
        option3View.setEnabled(true);
        option4View.setEnabled(true);




        // For levels 0, 1 and 2 the root is drawn from 1 to 10, 1 to 20 and 1 to 30. For example,
        // at level 1 nextInt(20) gives 0 to 19, so t1 falls between 1 and 20.
        int t1 = 1, max = 10;
        Random randomGen = new Random();
        if(GameSettings.difficultyLevel==0){
            max=10;

            t1 = 1 + randomGen.nextInt(max);
        }
        else if(GameSettings.difficultyLevel==1){
            max=20;
            t1 = 1 + randomGen.nextInt(max);
        }
        else if(GameSettings.difficultyLevel==2){
            max=30;
            t1 = 1 + randomGen.nextInt(max);
        }

        // For every level the shown number is the root squared. With t1 = 7, correctAnswer is 49,
        // and the lists get "49", "", "√49" and "7".
        switch(GameSettings.difficultyLevel){
            case 0:
                correctAnswer = power(t1, 2);
                arrayAns.add(correctAnswer + "");
                arraySign.add("");
                checkMark = "√";
                arrayAns2.add(checkMark + correctAnswer);
                arrayQ.add(t1 + "");
                break;
            case 1:
                correctAnswer = power(t1, 2);

                arrayAns.add(correctAnswer + "");
                arraySign.add("");
                checkMark = "√";
                arrayAns2.add(checkMark + correctAnswer);
                arrayQ.add(t1 + "");

                break;
            default:correctAnswer = power(t1, 2);

                arrayAns.add(correctAnswer + "");
                arraySign.add("");
                checkMark = "√";
                arrayAns2.add(checkMark + correctAnswer);
                arrayQ.add(t1 + "");

        }

        // Distractor pool for levels 0 to 2: the fifteen numbers t1 + 1 to t1 + 15. All are
        // distinct and above t1, so after shuffling the first four entries are four different
        // wrong answers.
        List<Integer> answerOptions = new ArrayList<>();



        switch(GameSettings.difficultyLevel){
            case 0:
                for (int i = 1; i <= 15; i++) {
                    answerOptions.add(t1 + i);

                }

                break;

            case 1:
                for (int i = 1; i <= 15; i++) {
                    answerOptions.add(t1 + i);

                }


                break;

            case 2:
                for (int i = 1; i <= 15; i++) {
                    answerOptions.add(t1 + i);

                }

                break;
        }
        Collections.shuffle(answerOptions);


        int optionA = (answerOptions.get(0) != t1) ? answerOptions.get(0) : t1 + 2;
        int optionB = (answerOptions.get(1) != t1) ? answerOptions.get(1) : t1 + 2;
        int optionC = (answerOptions.get(2) != t1) ? answerOptions.get(2) : t1 + 2;
        int optionD = (answerOptions.get(3) != t1) ? answerOptions.get(3) : t1 + 2;


        // correctAnswer is the square, but the player must pick the root t1, so this text is what
        // onClick compares against.
        correctAnswerText = Integer.toString(t1);

        // Three of the four distractors fill the other buttons. For example, with slot 2 the third
        // button gets the root, the first gets optionD, the second optionB and the fourth optionC.
        answerSlot = randomIndex(4);
        if (answerSlot == 0) {
            option1View.setText(correctAnswerText);
            option3View.setText(Integer.toString(optionA));
            option2View.setText(Integer.toString(optionB));
            option4View.setText(Integer.toString(optionC));
        }
        if (answerSlot == 1) {
            option2View.setText(correctAnswerText);
            option3View.setText(Integer.toString(optionA));
            option1View.setText(Integer.toString(optionD));
            option4View.setText(Integer.toString(optionC));
        }
        if (answerSlot == 2) {
            option3View.setText(correctAnswerText);
            option1View.setText(Integer.toString(optionD));
            option2View.setText(Integer.toString(optionB));
            option4View.setText(Integer.toString(optionC));
        }
        if (answerSlot == 3) {
            option4View.setText(correctAnswerText);
            option3View.setText(Integer.toString(optionA));
            option2View.setText(Integer.toString(optionB));
            option1View.setText(Integer.toString(optionD));
        }


        // Each level shows the square with "?" in the answer place, so the player is asked for its
        // root.
        switch(GameSettings.difficultyLevel){
            case 0:
                firstNumberView.setText(Integer.toString(correctAnswer));

                answerView.setText("?");

                break;

            case 1:
                firstNumberView.setText(Integer.toString(correctAnswer));

                answerView.setText("?");

                break;
            default:
                firstNumberView.setText(Integer.toString(correctAnswer));

                answerView.setText("?");

                break;
        }



        // Counters are redrawn every round, so the score shown matches the taps of earlier rounds.
        rightCountView.setText(Integer.toString(rightCount));
        wrongCountView.setText(Integer.toString(wrongCount));

        questionNumberView.setText(Integer.toString(questionCount));

    }

    /**
     * Hide the drawer
     */
    public void hideDrawer() {
        // Slides the drawer 2000 px to the right over one second and only then sets it GONE. The
        // toggle button stays disabled while the animation runs, so a second tap cannot start a
        // competing slide.
        Animation a = new TranslateAnimation(0, 2000, 0, 0);
        a.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(a);
        SoundPlayer.playSound(10, 1.0f);
        a.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }
        });
    }

    /**
     * Scans every stats row and returns the right count (column 3) of the last row matching game
     * type, date, difficulty, player slot and id, or 0 if none match. saveResult uses it to add
     * the stored count to the session's count.
     */
    public final int getStoredRightCount(String currentDate, int gameType, int difficulty, int playerSlot, int playerId) {
        Cursor cursor = databaseHelper.getAllGameStats();

        int scoreCount = 0;

        while (cursor.moveToNext()) {


            if (cursor.getInt(0) == gameType && cursor.getString(5).equals(currentDate) && cursor.getInt(2) == difficulty && cursor.getInt(1) == playerSlot && cursor.getInt(1) == playerSlot && cursor.getInt(6) == playerId) {
                scoreCount = cursor.getInt(3);
            }
        }

        cursor.close();
        return scoreCount;
    }

    /**
     * Same scan as getStoredRightCount, but returns the wrong count from column 4 of the last
     * matching row, or 0 if none match.
     */
    public final int getStoredWrongCount(String currentDate, int gameType, int difficulty, int playerSlot, int playerId) {
        Cursor cursor = databaseHelper.getAllGameStats();

        int wrongAnswers = 0;

        while (cursor.moveToNext()) {

            if (cursor.getInt(0) == gameType && cursor.getString(5).equals(currentDate) && cursor.getInt(2) == difficulty && cursor.getInt(1) == playerSlot && cursor.getInt(1) == playerSlot && cursor.getInt(6) == playerId) {
                wrongAnswers = cursor.getInt(4);

            }
        }

        cursor.close();
        return wrongAnswers;
    }

    /**
     * Stores the session under today's date as "yyyy-MM-dd", game type 10 and id 4 for the current
     * profile and difficulty. If today already has a row, the session is added to it: stored 5
     * right and 2 wrong plus a session of 8 and 2 are written back as 13 and 4.
     */
    public final void saveResult() {

        String validDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        if (hasResultToday(validDate, 10, GameSettings.difficultyLevel, settingsPrefs.getUserProfile(this), 4)) {
            databaseHelper.updateGameStat(
                10,
                settingsPrefs.getUserProfile(this),
                GameSettings.difficultyLevel,
                getStoredRightCount(validDate, 10, GameSettings.difficultyLevel, settingsPrefs.getUserProfile(this), 4) + rightCount,
                getStoredWrongCount(validDate, 10, GameSettings.difficultyLevel, settingsPrefs.getUserProfile(this), 4) + wrongCount,
                validDate, 4);
        } else {

            // No row for today yet, so a new one starts with this session's counts alone.
            databaseHelper.insertGameStat(10
                ,
                settingsPrefs.getUserProfile(this),
                GameSettings.difficultyLevel
                ,
                rightCount
                ,
                wrongCount
                ,
                validDate
                ,
                4
                ,
                2);

            }

        }

    /**
     * Reports whether any stats row matches game type, date, difficulty, player slot and id. It
     * stops at the first match and closes the cursor before returning.
     */
    public final boolean hasResultToday(String currentDate, int gameType, int difficulty, int playerSlot, int playerId) {


        Cursor cursor = databaseHelper.getAllGameStats();

        boolean exists = false;

        while (cursor.moveToNext()) {


            if (cursor.getInt(0) == gameType && cursor.getString(5).equals(currentDate) && cursor.getInt(2) == difficulty && cursor.getInt(1) == playerSlot && cursor.getInt(6) == playerId) {
                exists = true;
                break;
            }
        }

        cursor.close();
        return exists;
    }

    /**
     * Finds each view and applies the bundled font to it. It also loads the flip animation and
     * hides the navigation bar, then reads the saved difficulty into GameSettings.difficultyLevel,
     * which loadNextQuestion depends on.
     */
    public final void bindViews() {
        rightCountView = findViewById(R.id.right1);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        rightCountView.setTypeface(typeface);
        backgroundLayout = findViewById(R.id.bg_back);



        wrongCountView = findViewById(R.id.wrong1);
        wrongCountView.setTypeface(typeface);
        questionNumberView = findViewById(R.id.qno);
        questionNumberView.setTypeface(typeface);
        questionView = findViewById(R.id.question);
        questionView.setTypeface(typeface);

        // Shows the total number of questions after a slash, for example "/20" beside the current
        // question number.
        questionView.setText("/" + GameSettings.questionCount);


        firstNumberView = findViewById(R.id.n1);
        firstNumberView.setTypeface(typeface);
        signView = findViewById(R.id.sq_sgn);
        signView.setTypeface(typeface);
        answerView = findViewById(R.id.ans);
        answerView.setTypeface(typeface);

        // This activity is the click listener of all four options and of the back button, so
        // onClick decides what each tap does from the view id.
        option1View = findViewById(R.id.opt1);
        option1View.setOnClickListener(this);
        option1View.setTypeface(typeface);
        option2View = findViewById(R.id.opt2);
        option2View.setOnClickListener(this);
        option2View.setTypeface(typeface);
        option3View = findViewById(R.id.opt3);
        option3View.setOnClickListener(this);
        option3View.setTypeface(typeface);
        option4View = findViewById(R.id.opt4);
        option4View.setOnClickListener(this);
        option4View.setTypeface(typeface);
        equalsView = findViewById(R.id.eql);
        equalsView.setTypeface(typeface);




        backButton = findViewById(R.id.bck);
        backButton.setOnClickListener(this);

        rootLayout = findViewById(R.id.l1);

        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        int randomColor = androidColors[new Random().nextInt(androidColors.length)];
        if (GameSettings.nightMode) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
        }else {
            rootLayout.setBackgroundColor(randomColor);
        }


        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
        // The prefs store is created here only if it does not exist yet; saveResult needs it later
        // for the player profile.
        if (settingsPrefs == null) {
            settingsPrefs = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        }
        GameSettings.difficultyLevel = settingsPrefs.getSettingExponential(this);

    }

    /**
     * Wires the drawer button to toggle between showDrawer and hideDrawer by the drawer's current
     * visibility. It also puts a DrawFragment, given hideDrawer as its callback, into the
     * container.
     */
    public final void setupDrawer() {
        findViewById(R.id.drawerBtn).setOnClickListener((view) -> {
            if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                hideDrawer();
            } else {
                showDrawer();
            }
        });

        // An exception thrown by the fragment transaction is caught and ignored, so onCreate still
        // finishes.
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new DrawFragment(this::hideDrawer)).commit();
        } catch (Exception e) {
        }
    }

    /**
     * Show the drawer
     */
    public final void showDrawer() {

        // The drawer is made VISIBLE before the slide from 2000 px to 0 so the motion can be seen.
        // The button is disabled until the animation ends.
        Animation a = new TranslateAnimation(2000, 0, 0, 0);
        a.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(a);
        SoundPlayer.playSound(10, 1.0f);
        a.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }
        });
    }

    /**
     * Shows a banner in the top layout when the config enables it, and hides that layout
     * otherwise. It also stores topAdLayout, which onResume reads.
     */
    public final void loadBanner() {

        topAdLayout = findViewById(R.id.adViewTop);

        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, topAdLayout);
        } else {
            topAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every tap plays the pop animation. While rounds remain, the tap is handled by view id; once
     * answeredCount equals GameSettings.questionCount, any tap, the back button included, only
     * schedules the result screen.
     */
    @Override
    public void onClick(View view) {
        animateClicked(view);

        if (answeredCount != GameSettings.questionCount) {

            int id = view.getId();

            if (id == R.id.bck) {
                SoundPlayer.playSound(1, 1.0f);
                onBackPressed();
            } else if (id == R.id.opt1) {
                if (option1View.getText().toString().trim().equals(correctAnswerText)) {
                    // answeredCount counts questions finished with a correct tap, even after wrong
                    // tries. The game ends when it reaches GameSettings.questionCount.
                    answeredCount++;
                    // Only the first tap of a round is scored. A round with a wrong first tap
                    // counts as wrong even if the root is tapped later, so each finished round
                    // adds exactly one entry to arrayOptions and arrayCheck.
                    if (answeredThisRound == 0) {
                        answeredThisRound++;
                        rightCount++;
                        arrayOptions.add(option1View.getText().toString().trim());
                        arrayCheck.add(true);
                    }

                    option1View.setBackgroundResource(R.drawable.green);
                    SoundPlayer.playSound(2, 1.0f);
                    // All options are disabled at once so no tap during the 500 ms delay can raise
                    // answeredCount again or post a second load.
                    option1View.setEnabled(false);
                    option2View.setEnabled(false);
                    option3View.setEnabled(false);
                    option4View.setEnabled(false);

                    // After 500 ms the next round is loaded, or, when the last round is done, the
                    // final counts are shown and the result screen opens.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (answeredCount != GameSettings.questionCount) {
                                SquareRootGameActivity.loadNextQuestionFor(SquareRootGameActivity.this);
                            } else {
                                rightCountView.setText(Integer.toString(rightCount));
                                wrongCountView.setText(Integer.toString(wrongCount));
                                openResultScreen();
                            }
                        }
                    }, 500);

                } else {
                    // A wrong button turns red with black text but stays enabled, and the other
                    // buttons remain tappable, so the player can keep trying until the root is
                    // found.
                    if (answeredThisRound == 0) {
                        answeredThisRound++;
                        wrongCount++;
                        arrayOptions.add(option1View.getText().toString().trim());
                        arrayCheck.add(false);
                    }

                    option1View.setBackgroundResource(R.drawable.red);
                    option1View.setTextColor(Color.BLACK);
                    SoundPlayer.playSound(3, 1.0f);
                }
            }  else if (id == R.id.opt2) {
                // Same handling as the first option: count the finish, score only the first tap,
                // lock the buttons and move on after 500 ms.
                if (option2View.getText().toString().trim().equals(correctAnswerText)) {
                    answeredCount++;
                    if (answeredThisRound == 0) {
                        answeredThisRound++;
                        rightCount++;
                        arrayOptions.add(option2View.getText().toString().trim());
                        arrayCheck.add(true);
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
                            if (answeredCount != GameSettings.questionCount) {
                                SquareRootGameActivity.loadNextQuestionFor(SquareRootGameActivity.this);
                            } else {
                                rightCountView.setText(Integer.toString(rightCount));
                                wrongCountView.setText(Integer.toString(wrongCount));
                                openResultScreen();
                            }
                        }
                    }, 500);

                } else {
                    if (answeredThisRound == 0) {
                        answeredThisRound++;
                        wrongCount++;
                        arrayOptions.add(option2View.getText().toString().trim());
                        arrayCheck.add(false);
                    }

                    option2View.setBackgroundResource(R.drawable.red);
                    option2View.setTextColor(Color.BLACK);
                    SoundPlayer.playSound(3, 1.0f);
                }
            } else if (id == R.id.opt3) {
                // Same handling as the first option, with the buttons disabled before the green
                // mark is set.
                if (option3View.getText().toString().trim().equals(correctAnswerText)) {
                    answeredCount++;
                    if (answeredThisRound == 0) {
                        answeredThisRound++;
                        rightCount++;
                        arrayOptions.add(option3View.getText().toString().trim());
                        arrayCheck.add(true);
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
                            if (answeredCount != GameSettings.questionCount) {
                                SquareRootGameActivity.loadNextQuestionFor(SquareRootGameActivity.this);
                            } else {
                                rightCountView.setText(Integer.toString(rightCount));
                                wrongCountView.setText(Integer.toString(wrongCount));
                                openResultScreen();
                            }
                        }
                    }, 500);

                } else {
                    if (answeredThisRound == 0) {
                        answeredThisRound++;
                        wrongCount++;

                        arrayOptions.add(option3View.getText().toString().trim());

                        arrayCheck.add(false);

                    }

                    option3View.setBackgroundResource(R.drawable.red);
                    option3View.setTextColor(Color.BLACK);
                    SoundPlayer.playSound(3, 1.0f);


                }
            } else if (id == R.id.opt4) {
                // Same handling as the first option for the fourth button.
                if (option4View.getText().toString().trim().equals(correctAnswerText)) {
                    answeredCount++;
                    if (answeredThisRound == 0) {
                        answeredThisRound++;
                        rightCount++;
                        arrayOptions.add(option4View.getText().toString().trim());
                        arrayCheck.add(true);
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
                            if (answeredCount != GameSettings.questionCount) {
                                SquareRootGameActivity.loadNextQuestionFor(SquareRootGameActivity.this);
                            } else {
                                rightCountView.setText(Integer.toString(rightCount));
                                wrongCountView.setText(Integer.toString(wrongCount));
                                openResultScreen();
                            }
                        }
                    }, 500);

                } else {
                    if (answeredThisRound == 0) {
                        answeredThisRound++;
                        wrongCount++;
                        arrayOptions.add(option4View.getText().toString().trim());
                        arrayCheck.add(false);
                    }

                    option4View.setBackgroundResource(R.drawable.red);
                    option4View.setTextColor(Color.BLACK);
                    SoundPlayer.playSound(3, 1.0f);
                }
            }
        } else {
            // Reached only when every round is done; the result screen guards itself against being
            // opened more than once.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {

                    openResultScreen();

                }
            }, 500);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature is requested before super.onCreate and setContentView, because window
        // features must be set before the content view is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sq_root_game3);


        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);

        databaseHelper = new StatsDatabase(this);

        // QuizState is shared and reset here so lists from an earlier quiz do not mix with this
        // one.
        raceGameSessionHolder = QuizState.getInstance();
        raceGameSessionHolder.reset();

        // The lists must exist before loadNextQuestion, which appends the first round to them.
        arrayAns = new ArrayList<String>();
        arraySign = new ArrayList<String>();
        arrayAns2 = new ArrayList<String>();
        arrayQ = new ArrayList<String>();

        arrayOptions = new ArrayList<String>();
        arrayCheck = new ArrayList<Boolean>();



        // The order matters: views and difficulty come first, then the first round, then the
        // banner that sets topAdLayout for onResume, then the drawer.
        bindViews();
        loadNextQuestion();
        loadBanner();
        setupDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // The banner layout is hidden again on every resume when the config disables banners.
        if (!ConfigManager.isBannerEnabled(this)) {
            topAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static forwarders to the instance methods; the delayed callbacks in onClick use
     * loadNextQuestionFor to reach the activity.
     */
    public static void saveResultFor(SquareRootGameActivity activity) {
        activity.saveResult();
    }

    public static void loadNextQuestionFor(SquareRootGameActivity activity) {
        activity.loadNextQuestion();
    }

    public static void showDrawerFor(SquareRootGameActivity activity) {
        activity.showDrawer();
    }

    /**
     * Plays the pop animation on the tapped view, whichever view it is.
     */
    public final void animateClicked(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(anim);
    }

    /**
     * Runs once per screen: it shows a full-screen ad, and only when that ad reports closed,
     * whatever its error code, does it save the session. It then copies the lists into QuizState,
     * passes the right and wrong counts as strings and finishes before starting ResultActivity2.
     */
    public void openResultScreen() {
        if (resultScreenOpening) {
            return;
        }
        resultScreenOpening = true;
        AdManager.getInstance().loadSplash(SquareRootGameActivity.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int errorCode) {
                String strRight = Integer.toString(rightCount);
                String strWrong = Integer.toString(wrongCount);

                saveResult();
                raceGameSessionHolder.setChoices(arrayAns);
                raceGameSessionHolder.setLabels(arraySign);
                raceGameSessionHolder.setOptions(arrayAns2);
                raceGameSessionHolder.setMessage(checkMark);
                raceGameSessionHolder.setQuestions(arrayQ);
                raceGameSessionHolder.setHints(arrayOptions);
                raceGameSessionHolder.setFlags(arrayCheck);
                raceGameSessionHolder.setAnswered(true);

                nextIntent = new Intent(SquareRootGameActivity.this, ResultActivity2.class);
                Bundle b = new Bundle();
                b.putString("right", strRight);
                b.putString("wrong", strWrong);
                b.putString("KEY_ACTIVITY", "SQROOT_GAME_3");
                nextIntent.putExtras(b);
                finish();
                startActivity(nextIntent);
            }
        });
    }

    /**
     * Multiplies base by itself supplyPower times, so an exponent of 0 gives 1 and power(7, 2)
     * gives 49. With roots of at most 30 the square never exceeds 900.
     */
    public final int power(int base, int supplyPower) {
        int result = 1;
        for (int i = 0; i < supplyPower; i++) {
            result *= base;

        }
        return result;
    }

    /**
     * Overrides the default back action: after a full-screen ad closes, the quiz finishes and the
     * main menu opens, without saving the session's counts.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().loadSplash(SquareRootGameActivity.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int errorCode) {
                finish();
                startActivity(new Intent(SquareRootGameActivity.this, MainMenuActivity.class));
            }
        });
    }


}
