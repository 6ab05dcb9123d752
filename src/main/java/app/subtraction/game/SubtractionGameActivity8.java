/*
 * Runs a timed-by-animation subtraction quiz: a square grid of tiles is filled with the answers of
 * freshly generated questions, and the equations are then asked one at a time in shuffled order
 * while the player taps the tile holding the result. The question list, questionIndex,
 * clickEnabled and wrongThisRound are shared between the tile click handler and the slide
 * animations, which pass control back and forth: checkAns locks clicks and calls nextQuestion,
 * whose slide-out calls showQuestion, whose slide-in unlocks clicks. When every question is
 * answered, a full-screen ad is shown and, once it closes, the day's totals are merged into the
 * stats database and the result screen opens. GameSettings.difficulty must be set before
 * startGame, because it picks the grid size, the number ranges and the tile text size.
 */
package app.subtraction.game;

import common.res.R;

import app.game.data.StatsDatabase;
import app.result.ResultActivity2;
import app.game.ui.DrawFragment;

import app.prefs.PrefsStore;

import settings.GameSettings;

import model.Question;

import sound.SoundPlayer;

import android.annotation.SuppressLint;
import android.content.Intent;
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

public class SubtractionGameActivity8 extends AppCompatActivity {
    public LinearLayout gameLayout, backLayout;
    public GridLayout gridLayout;
    public TextView equationView, rightCountView, wrongCountView;
    /**
     * questionIndex points at the question currently shown; rightCount and wrongCount are this
     * session's totals, which are added to any stored totals when saved.
     */
    public int rightCount, wrongCount, questionIndex;
    /**
     * Set on the first wrong tap of the current question so that it costs one wrong point at most
     * and can no longer earn a right point; showQuestion clears it.
     */
    public boolean wrongThisRound = false;
    /**
     * Checked by every tile's click listener; false while the equation slides out and back in, so
     * a second tap cannot be scored against the same question or the next one.
     */
    public boolean clickEnabled = true;
    public StatsDatabase database;
    public PrefsStore prefs;
    /**
     * Filled by generateQuestions, used by buildGrid to label the tiles and then shuffled, so the
     * order in which questions are asked is not the tile order.
     */
    public ArrayList<Question> questions = new ArrayList<>();
    public RelativeLayout  topAdLayout;

    public final void bindViews() {
        gameLayout = findViewById(R.id.l1);
        backLayout = findViewById(R.id.bg_back);
        gridLayout = findViewById(R.id.grid);
        equationView = findViewById(R.id.equation);
        rightCountView = findViewById(R.id.right);
        wrongCountView = findViewById(R.id.wrong);

        // The on-screen back button leads to the same ad-then-leave path as the system back key.
        backLayout.setOnClickListener(v -> {
            animateClicked(v);
            SoundPlayer.playSound(1, 1);
            onBackPressed();
        });
    }

    // Stats columns: 0 game, 1 profile, 2 difficulty, 3 right, 4 wrong, 5 date, 6 page
    public final int loadRightCount(String date, int gameId, int difficulty, int profileId, int page) {
        // Scans every stats row and keeps column 3 of the last row matching all keys, so 0 is
        // returned when nothing matches.
        Cursor cursor = database.getAllGameStats();
        int result = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId && cursor.getString(5).equals(date)
                    && cursor.getInt(2) == difficulty && cursor.getInt(1) == profileId
                    && cursor.getInt(1) == profileId && cursor.getInt(6) == page) {
                result = cursor.getInt(3);
            }
        }
        cursor.close();
        return result;
    }

    /**
     * Same scan as loadRightCount but returns the wrong-count column 4 of the last matching row,
     * or 0.
     */
    public final int loadWrongCount(String date, int gameId, int difficulty, int profileId, int page) {
        Cursor cursor = database.getAllGameStats();
        int result = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId && cursor.getString(5).equals(date)
                    && cursor.getInt(2) == difficulty && cursor.getInt(1) == profileId
                    && cursor.getInt(1) == profileId && cursor.getInt(6) == page) {
                result = cursor.getInt(4);
            }
        }
        cursor.close();
        return result;
    }

    public final void applyColors() {
        int[] resId = getResources().getIntArray(R.array.androidcolors);
        // A random palette color is drawn on every call, though it is only applied in day mode.
        int colorCode = resId[new Random().nextInt(resId.length)];
        if(GameSettings.nightMode){
            gameLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backLayout.setBackgroundResource(R.drawable.night_back_bg);
            equationView.setTextColor(getResources().getColor(R.color.white));
            rightCountView.setBackgroundResource(R.drawable.night_point_green);
            wrongCountView.setBackgroundResource(R.drawable.night_points_red);
        }else{
            gameLayout.setBackgroundColor(colorCode);
            backLayout.setBackgroundResource(R.drawable.layout_bg_add);
            equationView.setTextColor(getResources().getColor(R.color.white));
            rightCountView.setBackgroundResource(R.drawable.green1);
            wrongCountView.setBackgroundResource(R.drawable.red1);
        }

    }

    /**
     * The drawer button toggles by the drawer's current visibility; the drawer fragment is handed
     * hideDrawer so it can close the drawer itself.
     */
    public final void setupListeners() {
        findViewById(R.id.drawerBtn).setOnClickListener(v -> {
            if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                hideDrawer();
            } else {
                showDrawer();
            }
        });

        // Any failure while attaching the drawer fragment is swallowed, leaving the game playable
        // without the drawer contents.
        try {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new DrawFragment(this::hideDrawer)).commit();
        } catch (Exception ignored) {
        }
    }

    /**
     * Reports whether a stats row exists for this date, game, difficulty, profile and page;
     * saveScore uses it to choose between update and insert.
     */
    public final boolean hasRecord(String date, int gameId, int difficulty, int profileId, int page) {
        Cursor cursor = database.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId && cursor.getString(5).equals(date)
                    && cursor.getInt(2) == difficulty && cursor.getInt(1) == profileId
                    && cursor.getInt(6) == page) {
                // The cursor is closed before the early return as well as after the loop, so both
                // exits release it.
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    /**
     * Builds gridSize squared questions, one per tile, with ranges set by GameSettings.difficulty;
     * any other difficulty value leaves the list empty.
     */
    public final void generateQuestions(int gridSize) {
        questions.clear();
        Random random = new Random();

        for (int i = 0; i < gridSize * gridSize; i++) {

            if (GameSettings.difficulty == 0) {

                int maxRange = 10;
                int minRange = 1;

                // Both operands fall in 1..10 because nextInt(10) gives 0..9 before the +1.
                int a = random.nextInt(maxRange) + minRange;
                int b = random.nextInt(maxRange) + minRange;

                // Swapping puts the larger operand first so no answer is negative; for example
                // a=3, b=7 becomes "7 - 3" with answer 4.
                if (a < b) {
                    int temp = a;
                    a = b;
                    b = temp;
                }

                String expression = a + " - " + b;
                int answer = a - b;

                questions.add(new Question(expression, answer));

            } else if (GameSettings.difficulty == 1) {
                int operation = random.nextInt(2);
                if (operation == 0) {

                    int minRange = 10;
                    int maxRange = 20;
                    int minRange2 = 1;
                    int maxRange2 = 30;

                    // The first operand falls in 10..29 and the second in 1..30; the swap below
                    // keeps the answer at zero or above.
                    int a = random.nextInt(maxRange) + minRange;
                    int b = random.nextInt(maxRange2) + minRange2;

                    if (a < b) {
                        int temp = a;
                        a = b;
                        b = temp;
                    }

                    String expression = a + " - " + b;
                    int answer = a - b;

                    questions.add(new Question(expression, answer));

                } else if (operation == 1) {

                    int minRange = 10;
                    int maxRange = 20;
                    int minRange2 = 1;
                    int maxRange2 = 30;

                    int a = random.nextInt(maxRange) + minRange;
                    int b = random.nextInt(maxRange2) + minRange2;

                    if (a < b) {
                        int temp = a;
                        a = b;
                        b = temp;
                    } else if (a == b) {
                        a += b;
                    }

                    int bracketTotal = a - b;
                    // c falls in 1..bracketTotal, so the final answer lies in 0..bracketTotal-1
                    // and is never negative.
                    int c = random.nextInt(bracketTotal) + 1;

                    int answer = bracketTotal - c;
                    String expression = "(" + a + " - " + b + ") - " + c;

                    questions.add(new Question(expression, answer));
                }
            } else if (GameSettings.difficulty == 2) {
                int operation = random.nextInt(2);
                if (operation == 0) {

                    int minVal = 50;
                    int maxVal = 1000 - 50;
                    int minVal2 = 50;
                    int maxVal2 = 1000 - 50;

                    // Both operands fall in 50..999, giving answers from 0 up to 949.
                    int a = random.nextInt(maxVal) + minVal;
                    int b = random.nextInt(maxVal2) + minVal2;
                    if (a < b) {
                        int temp = a;
                        a = b;
                        b = temp;

                    }

                    String expression = a + " - " + b;
                    int answer = a - b;
                    questions.add(new Question(expression, answer));
                } else if (operation == 1) {

                    int minVal = 50;
                    // The first operand is limited to 50..899 while the second spans 50..999;
                    // after the swap a - b is positive unless they were equal, which the next
                    // branch handles by adding 1..50.
                    int maxVal = 1000 - 150;
                    int minVal2 = 50;
                    int maxVal2 = 1000 - 50;

                    int a = random.nextInt(maxVal) + minVal;
                    int b = random.nextInt(maxVal2) + minVal2;

                    if (a < b) {
                        int temp = a;
                        a = b;
                        b = temp;

                    } else if (a == b) {
                        a += random.nextInt(50) + 1;
                    }
                    int bracketTotal = a - b;
                    int c = random.nextInt(bracketTotal) + 1;

                    int answer = bracketTotal - c;
                    String expression = "(" + a + " - " + b + ") - " + c;
                    questions.add(new Question(expression, answer));
                }

            }

        }
    }

    /**
     * Slides the equation in from 2000 pixels to the right over 700 ms.
     */
    public void showQuestion() {
        wrongThisRound = false;
        TranslateAnimation animation = new TranslateAnimation(2000.0f, 0, 0, 0);
        animation.setDuration(700);
        equationView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                equationView.setVisibility(View.VISIBLE);
                // The text is set when the slide-in starts, after nextQuestion has advanced
                // questionIndex.
                equationView.setText(questions.get(questionIndex).getText());
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Taps are accepted again only once the equation has fully arrived.
                enableClicks();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Dates are stored as yyyy-MM-dd, so all sessions on one day for the same game id 8, profile,
     * difficulty and page 1 share one row.
     */
    public final void saveScore() {
        @SuppressLint("SimpleDateFormat")
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // An existing row gets this session's counts added to its stored ones; for example stored
        // 5 right plus 3 now saves 8.
        if (hasRecord(date, 8, GameSettings.difficulty, prefs.getUserProfile(this), 1)) {
            database.updateGameStat(8, prefs.getUserProfile(this), GameSettings.difficulty,
                    rightCount + loadRightCount(date,8, GameSettings.difficulty, prefs.getUserProfile(this), 1),
                    wrongCount + loadWrongCount(date, 8, GameSettings.difficulty, prefs.getUserProfile(this), 1),
                    date, 1);
        } else {
            // A new row starts with just this session's counts.
            database.insertGameStat(8, prefs.getUserProfile(this),
                    GameSettings.difficulty, rightCount, wrongCount, date, 1, 7);
        }
    }

    /**
     * Slides the current equation out to the left, then either shows the next question or ends the
     * game.
     */
    public final void nextQuestion() {
        SoundPlayer.playSound(2, 1);
        TranslateAnimation animation = new TranslateAnimation(0.0f, -2000, 0, 0);
        animation.setDuration(700);
        equationView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                equationView.setVisibility(View.INVISIBLE);
                // The index advances only after the slide-out, so the outgoing equation still
                // matches questionIndex while it moves.
                questionIndex++;
                if (questionIndex < questions.size()) {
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
     * Shows the top banner when banners are enabled, otherwise removes its space from the layout.
     */
    public final void setupAds() {
        topAdLayout = findViewById(R.id.adViewTop);

        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, topAdLayout);
        } else {
            topAdLayout.setVisibility(View.GONE);
        }


    }
    /**
     * Must run after generateQuestions, because tile i is labelled with the answer of question i
     * before the list is shuffled at the end.
     */
    public final void buildGrid(int gridSize) {

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // Tiles are square and split the full screen width; for example a 1080-pixel screen with
        // gridSize 4 gives 270-pixel cells and, after the margin below, 252-pixel tiles.
        int cellSize = screenWidth / gridSize;
        int totalButtons = gridSize * gridSize;

        gridLayout.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        gridLayout.setRowCount(gridSize);
        gridLayout.setColumnCount(gridSize);
        gridLayout.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellSize, cellSize);
        params.weight = 1;
        // This local counter shadows the questionIndex field and only walks the list while
        // labelling tiles.
        int questionIndex = 0;
        for (int i = 0; i < totalButtons; i++) {
            LinearLayout tileLayout = new LinearLayout(this);
            tileLayout.setLayoutParams(params);
            tileLayout.setGravity(Gravity.CENTER);

            TextView tile = new TextView(this);

            if(GameSettings.nightMode){
                tile.setBackgroundResource(R.drawable.night_btn);
            }else{
                tile.setBackgroundResource(R.drawable.btn_bg4);
            }

            tile.setText(String.valueOf(questions.get(questionIndex).getAnswer()));
            tile.setTextColor(getResources().getColor(R.color.white));
            tile.setTypeface(typeface);

            if (GameSettings.difficulty == 0) {
                // The dimension is read in pixels and divided by the density, turning it into the
                // unit value setTextSize expects.
                float textSize1 = getResources().getDimension(R.dimen.TextSize)
                        / getResources().getDisplayMetrics().density;
                tile.setTextSize(textSize1);
            } else if (GameSettings.difficulty == 1) {
                float textSize2 = getResources().getDimension(R.dimen.Textsize30)
                        / getResources().getDisplayMetrics().density;
                tile.setTextSize(textSize2);
            } else {
                float textSize3 = getResources().getDimension(R.dimen.Textsize25)
                        / getResources().getDisplayMetrics().density;
                tile.setTextSize(textSize3);
            }
            tile.setGravity(Gravity.CENTER);

            int margin = cellSize / 15;
            tile.setHeight(cellSize - margin);
            tile.setWidth(cellSize - margin);

            tile.setOnClickListener(v -> {
                if (clickEnabled) {
                    checkAns(v);
                }
            });

            tileLayout.addView(tile);
            gridLayout.addView(tileLayout);

            questionIndex++;
        }

        // Shuffling after labelling makes the asking order independent of tile position; each
        // answer value still has exactly as many tiles as questions with that answer.
        Collections.shuffle(questions);
    }

    /**
     * Difficulty 0, 1 and 2 give 3x3, 4x4 and 5x5 grids, so 9, 16 or 25 questions.
     */
    public final void startGame() {
        try {
            questionIndex = 0;
            if (GameSettings.difficulty == 0) {
                generateQuestions(3);
                buildGrid(3);
            } else if (GameSettings.difficulty == 1) {
                generateQuestions(4);
                buildGrid(4);
            } else if (GameSettings.difficulty == 2) {
                generateQuestions(5);
                buildGrid(5);
            }
            showQuestion();
        } catch (Exception e) {
            // Any failure while building the game sends the player back through the same path as
            // the back button.
            onBackPressed();
        }
    }

    /**
     * Compares the tapped tile's number with the current answer, so any tile showing the same
     * value counts as correct, not only the one made for this question.
     */
    public void checkAns(View answerView) {
        TextView selected = (TextView) answerView;
        int selectedAnswer = Integer.parseInt(selected.getText().toString().trim());

        if (selectedAnswer == questions.get(questionIndex).getAnswer()) {
            // On a correct answer, every tile's background is reset, clearing the red marks left
            // by wrong taps this round.
            for (int i = 0; i < gridLayout.getChildCount(); i++) {
                LinearLayout buttonLayout = (LinearLayout) gridLayout.getChildAt(i);
                View buttonView = buttonLayout.getChildAt(0);

                if(GameSettings.nightMode){
                    buttonView.setBackgroundResource(R.drawable.night_btn);
                }else{
                    buttonView.setBackgroundResource(R.drawable.btn_bg4);
                }            }

            // A right point is only scored when the question was answered without a wrong tap
            // first; for example wrong then right gives 1 wrong and 0 right.
            if (!wrongThisRound) {
                rightCount++;
            }
            // Clicks are locked before the slide-out starts and unlocked at the end of the next
            // slide-in.
            disableClicks();
            nextQuestion();
            // The used tile is disabled and faded; since each correct answer removes one tile of
            // that value, a tile with the value of every later question stays available.
            selected.setEnabled(false);
            selected.setAlpha(0.3f);
        } else {
            // Only the first wrong tap per question is counted; further wrong taps just play the
            // sound and mark the tile.
            if (!wrongThisRound) {
                wrongThisRound = true;
                wrongCount++;
            }
            SoundPlayer.playSound(3, 1);
            if(GameSettings.nightMode){
                selected.setBackgroundResource(R.drawable.wrong_ans);
            }else{
                selected.setBackgroundResource(R.drawable.bg_wrong);
            }
        }

        rightCountView.setText(String.valueOf(rightCount));
        wrongCountView.setText(String.valueOf(wrongCount));
    }

    public final void disableClicks() {
        clickEnabled = false;
    }

    public void enableClicks() {
        clickEnabled = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before the content view is set, which is why it
        // comes before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_subtraction_game9);

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        getWindow().getDecorView().setSystemUiVisibility(2 | 4096);
        // prefs is created here only when nothing has set it earlier.
        if (prefs == null)
            prefs = new PrefsStore("pref_name", "pref_key");
        database = new StatsDatabase(this);
        // Difficulty is loaded into the shared GameSettings before startGame reads it.
        GameSettings.difficulty =  prefs.getSettingSubtraction(this);

        // Views are bound first because applyColors, startGame and the listeners all use those
        // fields.
        bindViews();
        enableClicks();
        applyColors();
        startGame();
        setupAds();
        setupListeners();


    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // topAdLayout was found in setupAds during onCreate, so it is set by the time onResume
        // runs.
        if (!ConfigManager.isBannerEnabled(this)) {
            topAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * All saving and navigation waits for the full-screen ad callback, so the score is written
     * only after the ad closes.
     */
    public void openResultScreen() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int source) {
                String rightCountStr = Integer.toString(rightCount);
                String wrongCountStr = Integer.toString(wrongCount);
                // Saving merges this session into today's row before the result screen opens.
                saveScore();
                Intent intent = new Intent(SubtractionGameActivity8.this, ResultActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("right", rightCountStr);
                bundle.putString("wrong", wrongCountStr);
                bundle.putString("KEY_ACTIVITY", "SUBTRACTION_GAME_9");
                intent.putExtras(bundle);
                // Finishing before starting the result screen keeps this game off the back stack.
                finish();
                startActivity(intent);
            }
        });
    }

    public void animateClicked(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }


    @Override
    public void onBackPressed() {

        // Leaving the game also goes through the full-screen ad and returns to the subtraction
        // menu screen, without saving the score.
        AdManager.getInstance().loadSplash(this,  new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int source) {
                finish();
                startActivity(new Intent(SubtractionGameActivity8.this, SubtractionActivity.class));
            }
        });


    }
    /**
     * The drawer is made visible first and then slides in from the right over one second.
     */
    public final void showDrawer() {
        TranslateAnimation animation = new TranslateAnimation(2000.0f, 0, 0, 0);
        animation.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(animation);
        SoundPlayer.playSound(10, 1);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The drawer button is disabled while the drawer moves, so a toggle cannot start
                // mid-slide.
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
     * The drawer slides out to the right, staying visible until the animation ends.
     */
    public void hideDrawer() {
        TranslateAnimation animation = new TranslateAnimation(0.0f, 2000.0f, 0, 0);
        animation.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(animation);
        SoundPlayer.playSound(10, 1);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The drawer is hidden only after the slide-out, so it does not vanish before
                // moving.
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
