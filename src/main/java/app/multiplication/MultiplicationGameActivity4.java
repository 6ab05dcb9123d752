/*
 * Runs one round of a multiplication matching game: a square grid of answer tiles is built from a
 * random deck of products, the deck is shuffled, and equations are shown one at a time for the
 * player to tap the matching tile. onCreate copies the stored difficulty into GameSettings, which
 * then sets the grid size, the number ranges and the text size. questionDeck, questionNo,
 * inputEnabled, isWrongAns and the two counters are the state shared by checkAns, showQuestion and
 * advanceQuestion. When the deck is used up, a full-screen ad is requested; once it closes, the
 * day's totals are merged into StatsDatabase and ResultActivity2 opens with the scores.
 */
package app.multiplication;

import games.math.R;

import app.game.data.StatsDatabase;
import app.result.ResultActivity2;
import app.game.ui.DrawFragment;

import app.prefs.PrefsStore;

import settings.GameSettings;

import model.Question;

import sound.SoundPlayer;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.GridLayout;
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

public class MultiplicationGameActivity4 extends AppCompatActivity {

    public LinearLayout l1, bg_back;
    public GridLayout gridTable;
    public TextView equation, right, wrong;
    public PrefsStore prefs;
    public StatsDatabase db;
    /**
     * Holds level squared questions. makeTable labels the tiles in the deck's first order and then
     * shuffles it, so questionNo walks an order that differs from the grid layout.
     */
    public ArrayList<Question> questionDeck = new ArrayList<>();
    /**
     * Gates tile taps. A correct answer clears it, and it is set again when the next equation
     * finishes sliding in, so taps during the transition are ignored.
     */
    public boolean inputEnabled = false;
    /**
     * Set by the first wrong tap on the current equation and reset by showQuestion, so a question
     * adds to wrongCounter at most once and never to rightCounter after a miss.
     */
    public boolean isWrongAns = false;
    /**
     * Each answered question adds one to exactly one of the two counters, so after a 4x4 round
     * their sum is 16.
     */
    public int rightCounter;
    public int wrongCounter;
    /**
     * Index into the shuffled deck; createGame resets it to 0 and advanceQuestion moves it on.
     */
    public int questionNo;
    public RelativeLayout adViewTop;


    @Override
    public void onCreate(final Bundle savedInstanceState) {


        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_multiplication_game9);

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        if (prefs == null) {
            prefs = new PrefsStore("pref_name", "pref_key");
        }
        // initialize database
        db = new StatsDatabase(this);


        // The static GameSettings.difficulty is set before anything reads it; createGame,
        // createQuestionList, makeTable and saveRecord all branch on it or store it.
        GameSettings.difficulty = prefs.getSettingMultiplication(this);


        // initialization must run first because bgsetter and createGame use the views it looks up.
        // inputEnabled is set here, so the first equation already accepts taps while it slides in.
        initialization();
        inputEnabled = true;
        bgsetter();
        createGame();
        // initAd assigns adViewTop, which onResume reads later.
        initAd();
        drawerHandling();

    }

    public final void initialization() {

        l1 = findViewById(R.id.l1);
        bg_back = findViewById(R.id.bg_back);
        gridTable = findViewById(R.id.grid);
        equation = findViewById(R.id.equation);
        right = findViewById(R.id.right);
        wrong = findViewById(R.id.wrong);


        // The back tile plays a pop animation and a sound, then takes the same ad-then-exit path
        // as the system back button.
        bg_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                animateClicked(v);
                SoundPlayer.play(1, 1);
                onBackPressed();
            }
        });
    }

    public final void bgsetter() {

        Resources rs = getResources();
        // The non-night background is a random entry of this colour array, so it can differ on
        // each launch.
        int[] mColor = rs.getIntArray(R.array.androidcolors);
        Random randomGen = new Random();
        int pck = randomGen.nextInt(mColor.length);

        if (GameSettings.nightMode) {
            l1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            bg_back.setBackgroundResource(R.drawable.night_back_bg);
            equation.setTextColor(getResources().getColor(R.color.white));
            right.setBackgroundResource(R.drawable.night_point_green);
            wrong.setBackgroundResource(R.drawable.night_points_red);
        } else {
            l1.setBackgroundColor(mColor[pck]);
            bg_back.setBackgroundResource(R.drawable.layout_bg_add);
            equation.setTextColor(getResources().getColor(R.color.white));
            right.setBackgroundResource(R.drawable.green1);
            wrong.setBackgroundResource(R.drawable.red1);
        }
    }


    /**
     * Builds the deck and the grid with one shared size, then shows the first equation.
     */
    public final void createGame() {

        try {
            questionNo = 0;

            // Difficulty 0, 1 and 2 map to 3x3, 4x4 and 5x5. Both calls take the same size because
            // makeTable reads one question per cell.
            if (GameSettings.difficulty == 0) {
                //for Easy The level will be 3 X 3
                createQuestionList(3);
                makeTable(3);


            } else if (GameSettings.difficulty == 1) {
                //for Medium The level will be 4 X 4
                createQuestionList(4);
                makeTable(4);


            } else if (GameSettings.difficulty == 2) {
                //for Hard The level will be 5 X 5
                createQuestionList(5);
                makeTable(5);


            }

            showQuestion();
        } catch (Exception e) {

            // Any exception while building the round leaves the screen through the same
            // ad-then-exit path as the back button.
            onBackPressed();


        }

    }


    /**
     * Clears the deck and refills it with tableLevel squared questions, each storing its display
     * text and its product.
     */
    public final void createQuestionList(final int tableLevel) {

        questionDeck.clear();

        int a;
        int b;
        int c;
        // Example: tableLevel 4 gives 16 questions, one for each cell of the 4x4 grid.
        int loopRuns = tableLevel * tableLevel;

        Random randomGen = new Random();

        for (int i = 0; i < loopRuns; i++) {
            if (GameSettings.difficulty == 0) {
                // Easy Mode

                a = 1 + randomGen.nextInt(9);
                // Easy factors are 1 to 9, so answers are 1 to 81.
                b = 1 + randomGen.nextInt(9);
                // Products can repeat, for example 2 x 3 and 3 x 2 both give 6, so several tiles
                // may show the same number.
                questionDeck.add(new Question(String.valueOf(a) + " x " + String.valueOf(b), a * b));


            } else if (GameSettings.difficulty == 1) {
                // Medium Mode
                int choice = randomGen.nextInt(2);
                // Medium picks two or three factors with equal odds, each from 1 to 9, so answers
                // go up to 9 x 9 x 9 = 729.
                if (choice == 0) {

                    a = 1 + randomGen.nextInt(9);
                    b = 1 + randomGen.nextInt(9);
                    questionDeck.add(new Question(String.valueOf(a) + " x " + String.valueOf(b), a * b));

                } else if (choice == 1) {
                    a = 1 + randomGen.nextInt(9);
                    b = 1 + randomGen.nextInt(9);
                    c = 1 + randomGen.nextInt(9);
                    questionDeck.add(new Question(String.valueOf(a) + " x " + String.valueOf(b) + " x " + String.valueOf(c), a * b * c));

                }
            } else if (GameSettings.difficulty == 2) {
                // Hard Mode
                int choice2 = randomGen.nextInt(2);
                // nextInt(89) yields 0 to 88, so the larger factor is 10 to 98. Two-factor answers
                // top out at 9 x 98 = 882 and three-factor answers at 98 x 9 x 9 = 7938.
                if (choice2 == 0) {
                    a = 1 + randomGen.nextInt(9);
                    b = 10 + randomGen.nextInt(89);

                    questionDeck.add(new Question(String.valueOf(a) + " x " + String.valueOf(b), a * b));

                } else if (choice2 == 1) {
                    a = 10 + randomGen.nextInt(89);
                    b = 1 + randomGen.nextInt(9);
                    c = 1 + randomGen.nextInt(9);
                    questionDeck.add(new Question(String.valueOf(a) + " x " + String.valueOf(b) + " x " + String.valueOf(c), a * b * c));

                }

            }

        }

    }


    /**
     * Slides the current equation in from the right. Input is re-enabled only when the slide ends.
     */
    public void showQuestion() {

        isWrongAns = false;
        Animation out = new TranslateAnimation(2000, 0, 0, 0);
        out.setDuration(700);
        equation.startAnimation(out);

        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                equation.setVisibility(View.VISIBLE);
                // The text is set when the animation starts, because advanceQuestion left the view
                // invisible after the previous slide-out.
                equation.setText(questionDeck.get(questionNo).getText());
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                enableInput();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public final void disableInput() {
        inputEnabled = false;
    }

    /**
     * Fills the grid with level x level tiles, each showing one question's answer, then shuffles
     * the deck so the asking order differs from the tile order.
     */
    public final void makeTable(int level) {
        //Setting the Grid

        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        DisplayMetrics disp = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(disp);
        int rows = level;
        int columns = level;
        // Cells are square and sized from the screen width. Example: 1080 px wide at level 4 gives
        // 270 px per cell.
        int cellSize = disp.widthPixels / rows;
        int loopCount = rows * columns;


        gridTable.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        gridTable.setRowCount(rows);
        gridTable.setColumnCount(columns);
        gridTable.removeAllViews();

        int q = 0;

        // A single LayoutParams instance is reused for every cell wrapper.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellSize, cellSize);
        params.weight = 1.0f;
        for (int i = 0; i < loopCount; i++) {

            LinearLayout itemLayout = new LinearLayout(this);
            itemLayout.setLayoutParams(params);
            itemLayout.setGravity(Gravity.CENTER);

            TextView child = new TextView(this);

            if (GameSettings.nightMode) {
                child.setBackgroundResource(R.drawable.night_btn);
            } else {
                child.setBackgroundResource(R.drawable.btn_bg4);
            }
            // Tile q shows the answer of question q before the shuffle below, so every question
            // has at least one tile carrying its answer.
            child.setText(String.valueOf(questionDeck.get(q).getAnswer()));
            child.setTextColor(getResources().getColor(R.color.white));
            child.setTypeface(typeFace);

            if (GameSettings.difficulty == 0) {
                // getDimension returns pixels. Dividing by density turns the value back into the
                // unit setTextSize(float) expects, so text scales the same on every screen
                // density.
                child.setTextSize(getResources().getDimension(R.dimen.TextSize) / getResources().getDisplayMetrics().density);
            } else if (GameSettings.difficulty == 1) {
                child.setTextSize(getResources().getDimension(R.dimen.Textsize30) / getResources().getDisplayMetrics().density);
            } else {
                child.setTextSize(getResources().getDimension(R.dimen.Textsize25) / getResources().getDisplayMetrics().density);
            }
            child.setGravity(Gravity.CENTER);


            // Leaves a small gap inside each cell. Example: 270 - 270 / 15 = 270 - 18 = 252 px.
            int size = cellSize - (cellSize / 15);
            child.setHeight(size);
            child.setWidth(size);


            child.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Taps arriving while inputEnabled is false, during the equation change, are
                    // dropped.
                    if (inputEnabled) {
                        checkAns(v);
                    }
                }
            });
            itemLayout.addView(child);
            gridTable.addView(itemLayout);
            q++;

        }

        // Shuffling after labelling means questionNo no longer matches the tile positions.
        Collections.shuffle(questionDeck);

    }


    /**
     * Compares the tapped tile's number with the current answer, then updates the score labels.
     */
    public void checkAns(View v) {

        TextView tmp = (TextView) v;
        LinearLayout lay;
        View ql;

        // The tile's value is compared, not its position, so any tile showing that number is
        // accepted. Example: with 2 x 6 and 3 x 4 both in the deck, either 12 tile answers either
        // question.
        if (Integer.parseInt(tmp.getText().toString().trim()) == questionDeck.get(questionNo).getAnswer()) {

            // to revert back changes when wrong answer selected
            for (int i = 0; i < gridTable.getChildCount(); ++i) {

                lay = (LinearLayout) gridTable.getChildAt(i);
                ql = lay.getChildAt(0);

                if (GameSettings.nightMode) {
                    (ql).setBackgroundResource(R.drawable.night_btn);
                } else {
                    (ql).setBackgroundResource(R.drawable.btn_bg4);
                }
            }

            // A question counts as right only if no wrong tap came first. Two misses followed by
            // the right tile add one to wrong and nothing to right.
            if (isWrongAns == false)
                rightCounter++;


            // Input is disabled before the transition starts, so a second quick tap cannot score
            // the same question again.
            disableInput();
            advanceQuestion();
            // An answered tile is disabled and dimmed to 30% opacity, so it cannot be tapped in
            // later questions.
            v.setEnabled(false);
            v.setAlpha((float) 0.3);

        } else {
            SoundPlayer.play(3, 1);


            if (isWrongAns == false) {
                isWrongAns = true;
                wrongCounter++;
            }

            // The red mark stays until the next correct answer resets every tile background.
            if (GameSettings.nightMode) {
                v.setBackgroundResource(R.drawable.wrong_ans);
            } else {
                v.setBackgroundResource(R.drawable.bg_wrong);
            }


        }


        // The labels are refreshed after every tap, right or wrong.
        right.setText(String.valueOf(rightCounter));
        wrong.setText(String.valueOf(wrongCounter));


    }


    /**
     * Slides the answered equation out to the left, then shows the next one or ends the round.
     */
    public final void advanceQuestion() {

        SoundPlayer.play(2, 1);

        Animation out = new TranslateAnimation(0, -2000, 0, 0);
        out.setDuration(700);
        equation.startAnimation(out);


        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                equation.setVisibility(View.INVISIBLE);
                // questionNo advances only after the slide-out ends, so the text does not change
                // while it is still on screen.
                questionNo++;
                if (questionNo < questionDeck.size()) {
                    showQuestion();

                } else {

                    openResultScreen();


                }


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * The result screen opens only from the ad's onAdClosed callback. Until that callback fires,
     * the finished game stays on screen.
     */
    public void openResultScreen() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int type) {
                String rightText = Integer.toString(rightCounter);
                String wrongText = Integer.toString(wrongCounter);
                // The record is saved before finish, while this activity's counters and prefs are
                // still available.
                saveRecordOf(MultiplicationGameActivity4.this);
                final Intent intent = new Intent(MultiplicationGameActivity4.this, ResultActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("right", rightText);
                bundle.putString("wrong", wrongText);
                bundle.putString("KEY_ACTIVITY", "MULTIPLICATION_GAME_9");
                intent.putExtras(bundle);
                finish();
                startActivity(intent);
            }
        });
    }

    /**
     * Static wrappers that call the instance methods on the given activity.
     */
    public static void saveRecordOf(MultiplicationGameActivity4 activity) {
        activity.saveRecord();
    }

    public static void showDrawerOf(MultiplicationGameActivity4 activity) {
        activity.showDrawer();
    }

    public void animateClicked(View v) {
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(myAnim);
    }


    /**
     * adViewTop is assigned by initAd during onCreate, which runs before the first onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled(this)) {
            adViewTop.setVisibility(View.GONE);
        }
    }

    public final void initAd() {
        adViewTop = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adViewTop);
        } else {
            adViewTop.setVisibility(View.GONE);
        }
    }

    /**
     * super is not called. The activity finishes and returns to MultiplicationActivity only when
     * the ad's onAdClosed fires.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int type) {
                finish();
                startActivity(new Intent(MultiplicationGameActivity4.this, MultiplicationActivity.class));


            }
        });

    }


    /**
     * Scans every stats row and filters on game id (column 0), user (1), level (2), date text (5)
     * and type (6). It returns column 4 of the last matching row, or 0 when no row matches.
     */
    public final int queryWrongTimes(String date, int gameId, int gameDifficulty, int userPrf, int gameType) {
        int game;
        String date1;
        int level;
        int user;
        int user2;
        int isMaster;
        int wrongTimes = 0;

        Cursor gameData = db.getAllGameStats();
        while (gameData.moveToNext()) {
            game = gameData.getInt(0);
            user = gameData.getInt(1);
            level = gameData.getInt(2);
            date1 = gameData.getString(5);
            user2 = gameData.getInt(1);
            isMaster = gameData.getInt(6);
            if (game == gameId && date1.equals(date) && level == gameDifficulty && user == userPrf && user2 == userPrf && isMaster == gameType) {
                wrongTimes = gameData.getInt(4);
            }
        }
        gameData.close();
        return wrongTimes;
    }

    /**
     * Uses the same full-table scan and filter as queryWrongTimes, but returns column 3 of the
     * last matching row, or 0 when no row matches.
     */
    public final int queryRightTimes(String date, int gameId, int gameDifficulty, int userPrf, int gameType) {
        int game;
        int level;
        int user;
        String date1;
        int user2;
        int isMaster;
        int rightTimes = 0;

        Cursor gameData = db.getAllGameStats();
        while (gameData.moveToNext()) {
            game = gameData.getInt(0);
            user = gameData.getInt(1);
            level = gameData.getInt(2);
            date1 = gameData.getString(5);
            user2 = gameData.getInt(1);
            isMaster = gameData.getInt(6);
            if (game == gameId && date1.equals(date) && level == gameDifficulty && user == userPrf && user2 == userPrf && isMaster == gameType) {

                rightTimes = gameData.getInt(3);
            }
        }
        gameData.close();
        return rightTimes;
    }

    /**
     * Uses the same filter and stops at the first match. The cursor is closed on both the early
     * return and the normal exit.
     */
    public final boolean hasRecord(String date, int gameId, int gameDifficulty, int userPrf, int gameType) {
        String date1;
        int game;
        int level;
        int user;
        int isMaster;

        Cursor gameData = db.getAllGameStats();
        while (gameData.moveToNext()) {
            game = gameData.getInt(0);
            user = gameData.getInt(1);
            level = gameData.getInt(2);
            date1 = gameData.getString(5);
            isMaster = gameData.getInt(6);
            if (game == gameId && date1.equals(date) && level == gameDifficulty && user == userPrf && isMaster == gameType) {
                gameData.close();
                return true; // At least a record of the game exists given the extra parameters
            }
        }
        gameData.close();
        return false;
    }

    /**
     * Merges this round into today's row for game key 8, the current difficulty, the current user
     * and type 2, creating the row if it is missing.
     */
    public final void saveRecord() {

        int gameKey = 8;
        // The date has day granularity and uses the device's default time zone, so all rounds on
        // one calendar day share a row.
        final String currentDateTimeString = new SimpleDateFormat(
                "yyyy-MM-dd").format(new Date());

        // Example: if today's row holds 10 right and 3 wrong and this round scored 12 and 4, it is
        // updated to 22 and 7.
        if (hasRecord(currentDateTimeString, gameKey, GameSettings.difficulty, prefs.getUserProfile(this), 2)) {
            db.updateGameStat(gameKey, prefs.getUserProfile(this), GameSettings.difficulty, queryRightTimes(currentDateTimeString, gameKey, GameSettings.difficulty, prefs.getUserProfile(this), 2) + rightCounter, queryWrongTimes(currentDateTimeString, gameKey, GameSettings.difficulty, prefs.getUserProfile(this), 2) + wrongCounter, currentDateTimeString, 2);
        } else {
            db.insertGameStat(gameKey, prefs.getUserProfile(this), GameSettings.difficulty, rightCounter, wrongCounter, currentDateTimeString, 2, 7);
        }
    }

    /**
     * Wires the drawer toggle button and loads DrawFragment into the drawer container. The
     * fragment's close callback hides the drawer.
     */
    public final void drawerHandling() {

        findViewById(R.id.drawerBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The drawer becomes GONE only when the hide animation ends, so visibility tells
                // which way to toggle.
                if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                    hideDrawer();
                } else {
                    showDrawer();

                }

            }
        });

        // Any exception from the fragment transaction is caught and ignored, so the game still
        // runs without the drawer content.
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new DrawFragment(new DrawFragment.DrawerCloseListener() {
                @Override
                public void onClose() {
                    hideDrawer();
                }
            })).commit();
        } catch (Exception e) {
        }


    }

    /**
     * Makes the drawer visible and slides it in from 2000 px to the right over one second.
     */
    public final void showDrawer() {

        int x = 2000;
        Animation out = new TranslateAnimation(x, 0, 0, 0);
        out.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(out);

        SoundPlayer.play(10, 1);

        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // The toggle button is disabled while the drawer moves, so taps cannot start
                // overlapping show and hide animations.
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
     * Slides the drawer out to the right over one second, with the toggle button disabled during
     * the move.
     */
    public void hideDrawer() {

        TranslateAnimation animation2 = new TranslateAnimation(0,
                2000, 0, 0);
        animation2.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(animation2);
        SoundPlayer.play(10, 1);


        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The drawer is set to GONE only after the slide, so it stays visible while it
                // animates out.
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {


            }
        });
    }
}
