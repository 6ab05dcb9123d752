/*
 * Runs a division drill. onCreate reads the saved level, builds one question per cell of a 3x3,
 * 4x4 or 5x5 grid of answer tiles, and slides the first equation in. Each tile tap goes through
 * checkAns, which scores the current question; on a correct tap it lets advanceQuestion slide the
 * equation out and then either show the next one or call showResult. The shared state is
 * array_questions, the currentQuestion index, the right and wrong tallies, and the canClick and
 * hasWrong flags, all changed on the UI thread by click and animation callbacks. After the last
 * question, the tallies are merged into a per-day stats row and passed to the result screen once a
 * full-screen ad closes.
 */
package app.division.game;

import mathgame.base.R;

import app.game.data.StatsDatabase;
import app.result.ResultActivity2;
import app.game.ui.DrawFragment;

import app.prefs.PrefsStore;

import settings.GameSettings;

import model.Question;

import sound.SoundPlayer;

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
import com.common.tools.ConfigManager;
import com.common.tools.AppUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class DivisionGameActivity3 extends AppCompatActivity {

    /**
     * Holds one Question per grid cell. generateQuestions fills it, buildGrid reads it in order to
     * label the tiles, and then it is shuffled, so currentQuestion walks it in an order unrelated
     * to tile positions.
     */
    public ArrayList<Question> array_questions = new ArrayList<>();
    /**
     * Session tallies. Each question adds to at most one of them; both are shown in the counters
     * and saved at the end.
     */
    public int rightAnswers, wrongAnswers;
    /**
     * Index into array_questions of the equation on screen. It only grows, in advanceQuestion, and
     * reaching the list size ends the game.
     */
    public int currentQuestion;
    /**
     * canClick gates tile taps and is false from a correct tap until the next equation finishes
     * sliding in. hasWrong marks that the current question already drew a wrong tap, so that
     * question scores at most one wrong and then no right.
     */
    public boolean canClick = true, hasWrong = false;
    public TextView equationTextView, wrongCountTextView, rightCountTextView;
    public LinearLayout mainLayout, bgLayout;
    public GridLayout gridLayout;
    public RelativeLayout adViewTop;


    public PrefsStore pref;
    /**
     * Stats store, used only through getAllGameStats, insertGameStat and updateGameStat. This
     * class reads its rows as game, user, level, right, wrong, date and mode in columns 0 to 6.
     */
    public StatsDatabase divisionGame9;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // Hide Status Bar
        setContentView(R.layout.activity_division_game9);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Keeps a store that is already assigned and opens one only when the field is empty.
        if (pref == null) {
            pref = new PrefsStore("pref_name", "pref_key");
        }
        divisionGame9 = new StatsDatabase(this);

        // The level must be loaded before startGame, since the question ranges, grid size and tile
        // text size all branch on it.
        GameSettings.divisionLevel = pref.getSettingDivision(this);

        // Views are looked up first because applyTheme, startGame and showNextQuestion dereference
        // these fields.
        initViews();

        applyTheme();

        startGame();

        loadBanner();

        setupDrawer();
    }

    public final void initViews() {
        mainLayout = (LinearLayout) findViewById(R.id.l1);
        bgLayout = (LinearLayout) findViewById(R.id.bg_back);
        gridLayout = (GridLayout) findViewById(R.id.grid);
        equationTextView = (TextView) findViewById(R.id.equation);
        rightCountTextView = (TextView) findViewById(R.id.right);
        wrongCountTextView = (TextView) findViewById(R.id.wrong);

        // The back button plays its pop animation and a sound, then goes through onBackPressed, so
        // leaving also shows the ad first.
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                animateClicked(v);
                SoundPlayer.play(1, 1);

                onBackPressed();
            }
        });
    }

    public final void applyTheme() {
        int[] androidcolors = this.getResources().getIntArray(R.array.androidcolors);
        // In day mode, one background colour is picked at random from the resource array each time
        // the screen is created.
        int randomColor = androidcolors[new Random().nextInt(androidcolors.length)];

        if (GameSettings.nightMode) {
            mainLayout.setBackgroundColor(this.getResources().getColor(R.color.dark_grey));

            bgLayout.setBackgroundResource(R.drawable.night_back_bg);
            equationTextView.setTextColor(getResources().getColor(R.color.white));
            rightCountTextView.setBackgroundResource(R.drawable.night_point_green);
            wrongCountTextView.setBackgroundResource(R.drawable.night_points_red);
        } else {
            mainLayout.setBackgroundColor(randomColor);

            bgLayout.setBackgroundResource(R.drawable.layout_bg_add);
            equationTextView.setTextColor(getResources().getColor(R.color.white));
            rightCountTextView.setBackgroundResource(R.drawable.green1);
            wrongCountTextView.setBackgroundResource(R.drawable.red1);
        }
    }

    public final void setupDrawer() {
        findViewById(R.id.drawerBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer counts as open only while VISIBLE. hideDrawer sets it GONE when its
                // slide ends, so the next tap opens it again.
                if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                    hideDrawer();
                } else {
                    showDrawer();
                }
            }
        });

        // Load Fragment
        try {
            // The drawer content fragment is attached once here, and any exception from the
            // transaction is swallowed so the game still runs without it. Closing from inside the
            // fragment reuses hideDrawer.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new DrawFragment(new DrawFragment.DrawerCloseListener() {
                        @Override
                        public void onClose() {
                            hideDrawer();
                        }
                    }))
                    .commit();
        } catch (Exception ignored) {

        }
    }

    // Generate division equations for a size x size grid
    public final void generateQuestions(int size) {
        // Clears earlier questions so that exactly size*size entries exist, one per tile.
        array_questions.clear();
        Random rand = new Random();
        for (int i = 0; i < (size * size); i++) {
            if (GameSettings.divisionLevel == 0) {
                // Level 0 uses factors 1..9, and each dividend is their exact product. Example:
                // num1 6 and num2 4 give "24 ÷ 4" with answer 6.
                int num1 = (1 + rand.nextInt(9));
                int num2 = (1 + rand.nextInt(9));
                array_questions.add(new Question((num1 * num2) + " \u00F7 " + num2, num1));

            } else if (GameSettings.divisionLevel == 1) {
                // Level 1 draws factors from 7..19 (7 plus nextInt(13)), so dividends run from 49
                // to 361.
                int num1 = (7 + rand.nextInt(20 - 7));
                int num2 = (7 + rand.nextInt(20 - 7));
                array_questions.add(new Question((num1 * num2) + " \u00F7 " + num2, num1));

            } else if (GameSettings.divisionLevel == 2) {
                // Level 2 draws factors from 11..30, so the largest dividend is 900. Any other
                // level value adds nothing and leaves the list empty.
                int num1 = (11 + rand.nextInt(31 - 11));
                int num2 = (11 + rand.nextInt(31 - 11));
                array_questions.add(new Question((num1 * num2) + " \u00F7 " + num2, num1));
            }
        }

    }

    public void showNextQuestion() {

        // Each new question starts with a cleared wrong flag, so its first miss is counted.
        hasWrong = false;

        // The equation slides from 2000 pixels right to its place in 700 ms. Its text is set when
        // the slide starts, and taps are re-enabled only when it ends.
        Animation animSlide = new TranslateAnimation(2000, 0, 0, 0);
        animSlide.setDuration(700);
        equationTextView.startAnimation(animSlide);

        animSlide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                equationTextView.setVisibility(View.VISIBLE);
                // Reads the entry at currentQuestion, so the index must already point at an
                // existing question when the slide starts.
                equationTextView.setText(array_questions.get(currentQuestion).getText());
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                enableAnswers();
            }
        });


    }

    public final void saveScore() {

        // Get the current date
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        // The date string is the per-day key, so all sessions of one day, level, profile and mode
        // share one row. If that row exists, this session is added to its stored totals: 10 right
        // and 2 wrong stored, plus a session of 7 and 1, gives 17 and 3.
        String currentDate = sdf1.format(new Date());

        // Check if a record already exists with the same date here
        if (hasRecord(currentDate, 8, GameSettings.divisionLevel, pref.getUserProfile(this), 3)) {
            // Add the new score to the existing record
            divisionGame9.updateGameStat(8, pref.getUserProfile(this), GameSettings.divisionLevel,
                    queryColumn3(currentDate, 8, GameSettings.divisionLevel, pref.getUserProfile(this), 3) + rightAnswers,
                    queryColumn4(currentDate, 8, GameSettings.divisionLevel, pref.getUserProfile(this), 3) + wrongAnswers,
                    currentDate, 3);
        } else {
            // If no record exists, insert a new one with the current date
            divisionGame9.insertGameStat(8, pref.getUserProfile(this), GameSettings.divisionLevel, rightAnswers, wrongAnswers, currentDate, 3, 7);
        }


    }




    public final void loadBanner() {
        adViewTop = (RelativeLayout) findViewById(R.id.adViewTop);

        // When banners are off, the slot is hidden so it takes no space.
        if (ConfigManager.isBannerEnabled(this)) {
                AdManager.getInstance().showBanner(this, adViewTop);
        } else {
            adViewTop.setVisibility(View.GONE);
        }
    }


    public final void startGame() {
        try {
            // Resetting the index before generating keeps currentQuestion pointing at the first
            // entry of the new list.
            currentQuestion = 0;

            // The level picks the grid: 0 gives 3x3, 1 gives 4x4 and 2 gives 5x5, matching the
            // number of questions generated for it.
            if (GameSettings.divisionLevel == 0) {

                generateQuestions(3);
                buildGrid(3);

            } else if (GameSettings.divisionLevel == 1) {

                generateQuestions(4);
                buildGrid(4);

            } else if (GameSettings.divisionLevel == 2) {

                generateQuestions(5);
                buildGrid(5);

            }

            // Show the first equation
            showNextQuestion();

        } catch (Exception e) {
            // Any exception while setting up the round leaves the screen through onBackPressed.
            onBackPressed();
        }
    }

    public final void buildGrid(int size) {
        // Create Font Face
        Typeface myfont = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Cells are square and sized from screen width alone. Example: a screen 1080 px wide at
        // size 4 gives 270 px cells.
        int height = displayMetrics.widthPixels / size;
        int width = height;
        int numButtons = size * size;


        int qNum = 0;
        gridLayout.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        gridLayout.setRowCount(size);
        gridLayout.setColumnCount(size);
        // Old tiles are removed so that a rebuilt grid holds exactly size*size cells.
        gridLayout.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);

        params.weight = 1;

        for (int i = 0; i < numButtons; i++) {

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(params);
            linearLayout.setGravity(Gravity.CENTER);

            // create a new textview
            TextView rowTextView = new TextView(this);


            if (GameSettings.nightMode) {
                rowTextView.setBackgroundResource(R.drawable.night_btn);
            } else {
                rowTextView.setBackgroundResource(R.drawable.btn_bg4);
            }

            // set some properties of rowTextView or something
            rowTextView.setText(String.valueOf(array_questions.get(qNum).getAnswer()));

            if (GameSettings.nightMode) {
                rowTextView.setTextColor(getResources().getColor(R.color.white));
            } else {
                rowTextView.setTextColor(getResources().getColor(R.color.white));
            }

            rowTextView.setTypeface(myfont);

            if (GameSettings.divisionLevel == 0) {
                // getDimension returns pixels, and dividing by density turns that into the
                // density-independent number setTextSize expects in its default unit. Text gets
                // smaller as the grid grows.
                rowTextView.setTextSize(getResources().getDimension(R.dimen.TextSize) / getResources().getDisplayMetrics().density);
            } else if (GameSettings.divisionLevel == 1) {
                rowTextView.setTextSize(getResources().getDimension(R.dimen.Textsize30) / getResources().getDisplayMetrics().density);
            } else {
                rowTextView.setTextSize(getResources().getDimension(R.dimen.Textsize25) / getResources().getDisplayMetrics().density);
            }

            rowTextView.setGravity(Gravity.CENTER);
            // Each tile is one fifteenth smaller than its cell, which leaves a margin. With a 270
            // px cell, the tile is 270 - 18 = 252 px.
            rowTextView.setHeight(height - (height / 15));
            rowTextView.setWidth(width - (width / 15));

            // set an onclick listener, if needed
            rowTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while the equation is moving.
                    if (canClick) {
                        checkAns(v);
                    }
                }
            });

            // add that textview to the layout
            linearLayout.addView(rowTextView);

            // add the cell to the grid
            gridLayout.addView(linearLayout);

            // Tiles take their labels in generation order. The list is shuffled only after the
            // loop, so the order of asking differs from the order of tiles.
            qNum++;
        }
        // Shuffle all equations
        Collections.shuffle(array_questions);

    }

    public void checkAns(View v) {
        // Matching is by value, not by tile. The number on the tapped tile is compared to the
        // current answer, so when answers repeat, any tile with the same number counts.
        if (Integer.parseInt(((TextView) v).getText().toString().trim()) == array_questions.get(currentQuestion).getAnswer()) {

            // A correct tap resets every tile background, which clears red marks left by earlier
            // wrong taps on this question.
            for (int i = 0; i < gridLayout.getChildCount(); i++) {
                LinearLayout child = (LinearLayout) gridLayout.getChildAt(i);
                View textView = child.getChildAt(0);

                if (GameSettings.nightMode) {
                    textView.setBackgroundResource(R.drawable.night_btn);
                } else {
                    textView.setBackgroundResource(R.drawable.btn_bg4);
                }
            }

            // Example: two wrong taps followed by the right one add 1 wrong and 0 right.
            if (!hasWrong) {
                rightAnswers++;
            }

            // Move the question or Show the score
            disableAnswers();
            // Taps were blocked just before the slide-out starts and stay blocked until the
            // slide-in in showNextQuestion ends.
            advanceQuestion();
            // The answered tile is dimmed and disabled so it cannot be tapped again.
            v.setEnabled(false);
            v.setAlpha(.3f);


        } else {
            // Wrong answer!
            SoundPlayer.play(3, 1);

            // Only the first miss on a question is counted; later misses just recolour the tile.
            if (!hasWrong) {
                hasWrong = true;
                wrongAnswers++;
            }

            if (GameSettings.nightMode) {
                v.setBackgroundResource(R.drawable.wrong_ans);
            } else {
                v.setBackgroundResource(R.drawable.bg_wrong);
            }
        }

        // Update display points
        rightCountTextView.setText(String.valueOf(rightAnswers));
        wrongCountTextView.setText(String.valueOf(wrongAnswers));

    }

    // Slide the equation out to the left
    public final void advanceQuestion() {
        SoundPlayer.play(2, 1);

        // The equation slides 2000 px left in 700 ms, and moving on waits for the end of this
        // slide.
        TranslateAnimation animSlide = new TranslateAnimation(0, -2000, 0, 0);

        animSlide.setDuration(700);
        equationTextView.startAnimation(animSlide);
        animSlide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                // Nothing to do here
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
                // Nothing to do here
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Make equation InVisible
                equationTextView.setVisibility(View.INVISIBLE);

                // Increment question index
                ++currentQuestion;
                // After the last question the index equals the list size, and the result flow
                // starts instead.
                if (currentQuestion < array_questions.size()) {
                    // Check if there is a question to show

                    // Make next equation Visible
                    showNextQuestion();

                } else {
                    showResult();
                }
            }
        });


    }

    public void showResult() {
        // Saving and navigation run only inside onAdClosed, after the full-screen ad.
        AdManager
                .getInstance()
                .loadSplash(this, new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int code) {
                        String rightAns = Integer.toString(rightAnswers);
                        String wrongAns = Integer.toString(wrongAnswers);
                        // save score...
                        saveScore();
                        // Proceed to Results
                        Intent in = new Intent(DivisionGameActivity3.this, ResultActivity2.class);
                        Bundle extras = new Bundle();
                        extras.putString("right", rightAns);
                        extras.putString("wrong", wrongAns);
                        // The tallies travel as strings, and KEY_ACTIVITY tells the result screen
                        // which game sent them.
                        extras.putString("KEY_ACTIVITY", "DIVISION_GAME_9");
                        in.putExtras(extras);
                        // finish removes this game from the back stack before the result screen
                        // opens.
                        DivisionGameActivity3.this.finish();
                        startActivity(in);
                    }
                });
    }




    public final void disableAnswers() {
        canClick = false;
    }

    public void enableAnswers() {
        canClick = true;
    }

    // Button Click Animation
    public void animateClicked(View vw) {
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        vw.startAnimation(animation1);
    }

    @Override
    public void onBackPressed() {
        // Back is fully replaced: super is not called, and after the ad this screen finishes and
        // the main menu opens.
        AdManager
                .getInstance()
                .loadSplash(this, new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int code) {
                        finish();
                        startActivity(new Intent(DivisionGameActivity3.this, MainMenuActivity2.class));
                    }
                });
    }

    /**
     * Scans every stored row and returns column 3, the right count, of the last row that matches
     * the key, or 0 when no row does.
     */
    public final int queryColumn3(String date, int game, int level, int user, int mode) {
        int count = 0;

        // Retrieve all stored Records
        Cursor res = divisionGame9.getAllGameStats();

        while (res.moveToNext()) {
            if ((res.getInt(0) == game) && (res.getString(5).equals(date))
                    && (res.getInt(2) == level) && (res.getInt(1) == user)
                    && (res.getInt(1) == user) && (res.getInt(6) == mode)) {

                count = res.getInt(3); // Right Ans
            }
        }
        res.close();
        return count;
    }

    /**
     * Does the same scan as queryColumn3 but returns column 4, the wrong count.
     */
    public final int queryColumn4(String date, int game, int level, int user, int mode) {
        int count = 0;

        // Retrieve all stored Records
        Cursor res = divisionGame9.getAllGameStats();

        while (res.moveToNext()) {
            if ((res.getInt(0) == game) && (res.getString(5).equals(date))
                    && (res.getInt(2) == level) && (res.getInt(1) == user)
                    && (res.getInt(1) == user) && (res.getInt(6) == mode)) {

                count = res.getInt(4);
            }
        }
        res.close();
        return count;
    }

    /**
     * Stops at the first matching row and closes the cursor before returning.
     */
    public final boolean hasRecord(String date, int game, int level, int user, int mode) {

        // Retrieve all stored Records
        Cursor res = divisionGame9.getAllGameStats();

        while (res.moveToNext()) {
            if ((res.getInt(0) == game) && (res.getString(5).equals(date))
                    && (res.getInt(2) == level) && (res.getInt(1) == user)
                    && (res.getInt(6) == mode)) {
                res.close();
                return true;
            }
        }
        res.close();
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // adViewTop is set in loadBanner during onCreate, which runs before the first onResume.
        // The banner setting is checked again on every resume.
        if (!ConfigManager.isBannerEnabled(this)) {
            adViewTop.setVisibility(View.GONE);
        }
    }


    public final void showDrawer() {
        // The panel is made visible first so the slide from 2000 px right can be seen, over 1000
        // ms.
        Animation animPanel = new TranslateAnimation(2000, 0, 0, 0);
        animPanel.setDuration(1000);
        View vi = findViewById(R.id.drawer);
        vi.setVisibility(View.VISIBLE);
        vi.startAnimation(animPanel);

        SoundPlayer.play(10, 1);
        animPanel.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                // The toggle button is disabled while the panel moves, so taps cannot start
                // overlapping slides.
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                findViewById(R.id.drawerBtn).setEnabled(true);
            }
        });

    }

    public void hideDrawer() {
        // Closing slides the panel right and sets it GONE only at the end, which the visibility
        // check in the toggle relies on.
        Animation animPanel = new TranslateAnimation(0, 2000, 0, 0);
        animPanel.setDuration(1000);
        View vi = findViewById(R.id.drawer);
        vi.startAnimation(animPanel);

        SoundPlayer.play(10, 1);

        animPanel.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }
        });
    }


}
