/*
 * Runs an addition-matching round: a square grid of answer tiles is built from generated sums, and
 * the sums are then shown one at a time for the player to tap the tile holding each result.
 * onCreate binds and themes the views, then startGame generates n×n questions for the stored
 * difficulty, labels the grid with their answers and shuffles the list so the asking order differs
 * from the tile order. Taps go through checkAns, which updates the right and wrong tallies. A
 * correct tap slides the equation out and advances questionIndex, then either slides in the next
 * sum or, after the last one, saves the day's totals and opens the result screen once an ad is
 * closed. The inputEnabled flag is cleared on a correct tap and set again when the next equation
 * finishes sliding in, so taps during the animations do not count twice.
 */
package app.game.addition;

import resources.main.R;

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

public class AdditionGame9Activity extends AppCompatActivity
{
    public TextView equationView;
    public TextView rightCountView;
    public TextView wrongCountView;
    public LinearLayout colorLayout;
    public LinearLayout backLayout;
    public GridLayout gridLayout;
    /**
     * Filled in generation order so tile i shows the answer of question i, then shuffled by
     * buildGrid so questionIndex walks the questions in a different order.
     */
    public ArrayList<Question> questions=new ArrayList<>();
    public StatsDatabase database ;
    public PrefsStore prefs ;
    public int rightCount;
    /**
     * Position in questions of the equation being shown; it is advanced only after the slide-out
     * animation ends.
     */
    public int questionIndex;
    public int wrongCount;
    /**
     * Set on the first wrong tap for the current question and cleared by showNextQuestion, so each
     * question adds at most one to wrongCount, and a question missed once earns no right point.
     */
    public boolean answered=false;
    /**
     * Gate read by every tile's click listener; it is false from a correct tap until the next
     * equation has slid in.
     */
    public boolean inputEnabled = true;
    public RelativeLayout adLayout;
    // Scans every stats row and keeps the last one matching day, game, difficulty, profile and flag
    public final int getRightCount(String date,int gameType, int difficulty,int userId, int flag) {
        // Returns 0 when no row matches, so a missing record reads as zero; column 3 is the right
        // count, and columns 0, 1, 2, 5 and 6 are game type, profile, difficulty, date and flag.
        int res = 0;
        Cursor cursor = this.database.getAllGameStats();
        while (cursor.moveToNext()) {
            if ((cursor.getInt(0) == gameType) && cursor.getString(5).equals(date) && cursor.getInt(2) == difficulty && cursor.getInt(1) == userId && cursor.getInt(1) == userId && cursor.getInt(6) == flag) {
                res = cursor.getInt(3);
            }
        }
        cursor.close();
        return res;
    }
    /**
     * Same scan as getRightCount, but it reads column 4, the wrong count, from the last matching
     * row and gives 0 when none match.
     */
    public final int getWrongCount(String date, int gameType, int difficulty, int userId, int flag) {
        int res = 0;
        Cursor cursor = this.database.getAllGameStats();
        while (cursor.moveToNext()) {
            if ((cursor.getInt(0) == gameType) && cursor.getString(5).equals(date) && cursor.getInt(2) == difficulty && cursor.getInt(1) == userId && cursor.getInt(1) == userId && cursor.getInt(6) == flag) {
                res = cursor.getInt(4);
            }
        }
        cursor.close();
        return res;
    }
    /**
     * Stops at the first matching row and closes the cursor before returning, so both exit paths
     * release it.
     */
    public final boolean hasRecord(String date, int gameType, int difficulty, int userId, int flag) {
        Cursor cursor = this.database.getAllGameStats();
        while (cursor.moveToNext()) {
            if ((cursor.getInt(0) == gameType) && cursor.getString(5).equals(date) && cursor.getInt(2) == difficulty && cursor.getInt(1) == userId && cursor.getInt(6) == flag) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }
    /**
     * Keeps one row per day, game type, difficulty and profile: this session's tallies are added
     * to that row's totals when it exists, otherwise a new row is written. Example: 5 right and 2
     * wrong stored today plus a session of 7 right and 1 wrong makes the row 12 and 3.
     */
    public final void saveResult() {
        // This string is the day key matched against column 5, so sessions on the same calendar
        // day merge into one row.
        String timeNow = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Game type 8 marks this game in the stats table; the trailing 0 passed to each lookup is
        // the flag compared with column 6.
        int inputType = 8;
        if (hasRecord(timeNow, inputType, GameSettings.difficulty, this.prefs.getUserProfile(this), 0)) {
            this.database.updateGameStat(inputType, this.prefs.getUserProfile(this), GameSettings.difficulty, getRightCount(timeNow, inputType, GameSettings.difficulty, this.prefs.getUserProfile(this), 0) + this.rightCount, getWrongCount(timeNow, inputType, GameSettings.difficulty, this.prefs.getUserProfile(this), 0) + this.wrongCount, timeNow, 0);
        } else {
            this.database.insertGameStat(inputType, this.prefs.getUserProfile(this), GameSettings.difficulty, this.rightCount, this.wrongCount, timeNow, 0, inputType);
        }
    }
    /**
     * Must run before applyTheme and startGame, which use the views stored here.
     */
    public final void bindViews() {
        this.colorLayout = (LinearLayout) findViewById(R.id.l1);
        this.backLayout = (LinearLayout) findViewById(R.id.bg_back);
        this.gridLayout = (GridLayout) findViewById(R.id.grid);
        this.equationView = (TextView) findViewById(R.id.equation);
        this.rightCountView = (TextView) findViewById(R.id.right);
        this.wrongCountView = (TextView) findViewById(R.id.wrong);
        // The back control animates, plays a sound, then goes through onBackPressed, so it follows
        // the same ad-then-menu path as the system back key.
        this.backLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                animateClicked(view);
                SoundPlayer.playSound(1,1f);
                onBackPressed();
            }
        });
    }

    public void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }
    /**
     * For difficulty 0, 1 or 2 it adds inputType squared questions, one per grid tile, e.g. 3
     * gives 9 and 5 gives 25, after which the parameter is reused as a scratch variable. On each
     * pass a nextInt(2) coin flip picks the shorter or the longer sum.
     */
    public final void generateQuestions(int inputType) {
        this.questions.clear();
        Random random = new Random();
        int inputType2 = inputType * inputType;
        int i = 0;
        while (i < inputType2) {
            int i2;
            int difficulty = GameSettings.difficulty;
            StringBuilder stringBuilder;
            // Easy: two or three terms from 1 to 9, so answers range from 2 to 27.
            if (difficulty == 0) {
                i2 = random.nextInt(2);
                inputType = i2;
                if (i2 == 0) {
                    inputType = random.nextInt(9) + 1;
                    i2 = random.nextInt(9) + 1;
                    ArrayList<Question> arrayList = this.questions;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(inputType);
                    stringBuilder.append(" + ");
                    stringBuilder.append(i2);
                    arrayList.add(new Question(stringBuilder.toString(), inputType + i2));
                } else if (inputType == 1) {
                    inputType = random.nextInt(9) + 1;
                    i2 = random.nextInt(9) + 1;
                    difficulty = random.nextInt(9) + 1;
                    ArrayList<Question> arrayList2 = this.questions;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(inputType);
                    stringBuilder.append(" + ");
                    stringBuilder.append(i2);
                    stringBuilder.append(" + ");
                    stringBuilder.append(difficulty);
                    arrayList2.add(new Question(stringBuilder.toString(), inputType + i2 + difficulty));
                }
            } else if (difficulty == 1) {
                inputType = random.nextInt(2);
                if (inputType == 0) {
                    i2 = random.nextInt(50) + 1;
                    difficulty = random.nextInt(50) + 1;
                    int nextInt = random.nextInt(50) + 1;
                    ArrayList<Question> arrayList3 = this.questions;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(i2);
                    stringBuilder.append(" + ");
                    stringBuilder.append(difficulty);
                    stringBuilder.append(" + ");
                    stringBuilder.append(nextInt);
                    arrayList3.add(new Question(stringBuilder.toString(), (i2 + difficulty) + nextInt));
                } else if (inputType == 1) {
                    inputType = random.nextInt(50) + 1;
                    i2 = random.nextInt(50) + 1;
                    difficulty = random.nextInt(50) + 1;
                    int nextInt2 = random.nextInt(50) + 1;
                    ArrayList<Question> arrayList4 = this.questions;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(inputType);
                    stringBuilder.append(" + ");
                    stringBuilder.append(i2);
                    stringBuilder.append(" + ");
                    stringBuilder.append(difficulty);
                    stringBuilder.append(" + ");
                    stringBuilder.append(nextInt2);
                    arrayList4.add(new Question(stringBuilder.toString(), ((inputType + i2) + difficulty) + nextInt2));
                }
            } else if (difficulty == 2) {
                inputType = random.nextInt(2);
                if (inputType == 0) {
                    i2 = random.nextInt(100) + 1;
                    difficulty = random.nextInt(100) + 1;
                    int nextInt3 = random.nextInt(100) + 1;
                    int nextInt4 = random.nextInt(100) + 1;
                    ArrayList<Question> arrayList5 = this.questions;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(i2);
                    stringBuilder.append(" + ");
                    stringBuilder.append(difficulty);
                    stringBuilder.append(" + ");
                    stringBuilder.append(nextInt3);
                    stringBuilder.append(" + ");
                    stringBuilder.append(nextInt4);
                    arrayList5.add(new Question(stringBuilder.toString(), ((i2 + difficulty) + nextInt3) + nextInt4));
                } else if (inputType == 1) {
                    i2 = random.nextInt(100) + 1;
                    difficulty = random.nextInt(100) + 1;
                    int nextInt5 = random.nextInt(100) + 1;
                    inputType = random.nextInt(100) + 1;
                    int nextInt6 = random.nextInt(100) + 1;
                    ArrayList<Question> arrayList6 = this.questions;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(i2);
                    stringBuilder.append(" + ");
                    stringBuilder.append(difficulty);
                    stringBuilder.append(" + ");
                    stringBuilder.append(nextInt5);
                    stringBuilder.append(" + ");
                    stringBuilder.append(inputType);
                    stringBuilder.append(" + ");
                    stringBuilder.append(nextInt6);
                    arrayList6.add(new Question(stringBuilder.toString(), (((i2 + difficulty) + nextInt5) + inputType) + nextInt6));
                }
            }
            i++;
        }
    }
    /**
     * Lays out n×n tiles, each a LinearLayout wrapping a TextView labelled with
     * questions.get(i).getAnswer(), so generateQuestions(n) must first fill at least n*n entries.
     * The cell side is screen width divided by n: 1080 px with n = 4 gives 270 px cells and 252 px
     * tiles after trimming 270/15 = 18.
     */
    public final void buildGrid(int n) {
        Typeface fontTf = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int w = displayMetrics.widthPixels / n;
        int h = n * n;
        gridLayout.setAlignmentMode(0);
        gridLayout.setRowCount(n);
        gridLayout.setColumnCount(n);
        // Clearing first lets a repeated build replace the tiles instead of appending to them.
        gridLayout.removeAllViews();

        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(w, w);
        gridParams.weight = 1.0f;

        int i = 0;
        for (int r = 0; r < h; r++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setLayoutParams(gridParams);
            linearLayout.setGravity(Gravity.CENTER);
            
            TextView button = new TextView(this);
            if (GameSettings.nightMode) {
                button.setBackgroundResource(R.drawable.night_btn);
            } else {
                button.setBackgroundResource(R.drawable.btn_bg4);
            }
            
            button.setText(String.valueOf(questions.get(i).getAnswer()));
            button.setTextColor(getResources().getColor(R.color.white));
            button.setTypeface(fontTf);
            
            if (GameSettings.difficulty == 0) {
                // getDimension returns pixels; dividing by density turns them back into a
                // density-independent number, because setTextSize reads a plain number as scaled
                // pixels.
                button.setTextSize(getResources().getDimension(R.dimen.TextSize) / getResources().getDisplayMetrics().density);
            } else if (GameSettings.difficulty == 1) {
                button.setTextSize(getResources().getDimension(R.dimen.Textsize30) / getResources().getDisplayMetrics().density);
            } else {
                button.setTextSize(getResources().getDimension(R.dimen.Textsize25) / getResources().getDisplayMetrics().density);
            }
            
            button.setGravity(Gravity.CENTER);
            button.setHeight(w - (w / 15));
            button.setWidth(w - (w / 15));
            
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Taps are dropped while inputEnabled is false, which is during the slide
                    // animations.
                    if (inputEnabled) checkAns(v);
                }
            });
            linearLayout.addView(button);
            gridLayout.addView(linearLayout);
            i++;
        }
        // Shuffling after labelling keeps every answer on the board but makes the asking order
        // independent of tile position; equal sums can put the same value on several tiles, and
        // checkAns accepts any of them.
        Collections.shuffle(questions);
    }
    /**
     * Resets questionIndex, then generates and lays out 9, 16 or 25 questions for difficulty 0, 1
     * or 2 before showing the first one; any exception while building leaves the game through
     * onBackPressed.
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
            showNextQuestion();
        } catch (Exception unused) {
            onBackPressed();
        }
    }
    /**
     * Clears answered for the new question and slides the equation in from 2000 px to the right
     * over 700 ms; the text is set when the animation starts, and input is re-enabled only when it
     * ends.
     */
    public void showNextQuestion() {
        this.answered = false;
        Animation animation = new TranslateAnimation(2000.0f, 0.0f, 0.0f, 0.0f);
        animation.setDuration(700);
        this.equationView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationStart(Animation animation) {
                equationView.setVisibility(View.VISIBLE);
                equationView.setText(questions.get(questionIndex).getText());
            }
            public void onAnimationEnd(Animation animation) {
                enableInput();
            }
        });
    }
    public void checkAns(View view) {
        int i = 0;
        // The tile's label is the only link between a tile and a question, so the tapped number is
        // parsed and compared with the current answer.
        if (Integer.parseInt(((TextView) view).getText().toString().trim()) == this.questions.get(this.questionIndex).getAnswer()) {
            while (true) {
                int i2 = i;
                if (i2 >= this.gridLayout.getChildCount()) {
                    break;
                }
                // Resets every tile's background to the normal drawable, wiping the red marks left
                // by wrong taps on this question.
                LinearLayout viewGroup = (LinearLayout) this.gridLayout.getChildAt(i2);
                View childAt = viewGroup.getChildAt(0);
                if (GameSettings.nightMode) {
                    childAt.setBackgroundResource(R.drawable.night_btn);
                } else {
                    childAt.setBackgroundResource(R.drawable.btn_bg4);
                }
                i = i2 + 1;
            }
            // Only a first-try answer scores: after a wrong tap, answered is true, so wrong then
            // right leaves rightCount unchanged and wrongCount up by one.
            if (!this.answered) {
                this.rightCount++;
            }
            // Input is closed before the slide-out so a second tap cannot advance twice; the used
            // tile is then disabled and faded so it cannot be tapped in later questions.
            disableInput();
            advanceQuestion();
            view.setEnabled(false);
            view.setAlpha(0.3f);
        } else {
            SoundPlayer.playSound(3,1.0f);
            // Only the first wrong tap on a question counts; later wrong taps just mark their
            // tile.
            if (!this.answered) {
                this.answered = true;
                this.wrongCount++;
            }
            if (GameSettings.nightMode) {
                view.setBackgroundResource(R.drawable.wrong_ans);
            } else {
                view.setBackgroundResource(R.drawable.bg_wrong);
            }
        }
        // Both counters are refreshed after either branch.
        this.rightCountView.setText(String.valueOf(this.rightCount));
        this.wrongCountView.setText(String.valueOf(this.wrongCount));
    }
    /**
     * Slides the equation out to the left over 700 ms; the index advance waits for the animation
     * end, so showNextQuestion and goToResult see the updated index.
     */
    public final void advanceQuestion() {
        SoundPlayer.playSound(2, 1.0f);
        Animation animation = new TranslateAnimation(0.0f, -2000.0f, 0.0f, 0.0f);
        animation.setDuration(700);
        this.equationView.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {}

            public void onAnimationStart(Animation animation) {}

            public void onAnimationEnd(Animation animation) {
                equationView.setVisibility(View.INVISIBLE);
                questionIndex++;

                // After the last question the index equals the list size, and the round ends.
                if (questionIndex < questions.size()) {
                    showNextQuestion();
                } else {
                    goToResult();
                }
            }
        });
    }

    /**
     * Stores adLayout, which onResume also reads, so this must run during onCreate before the
     * first resume.
     */
    public final void loadAd() {
        adLayout = findViewById(R.id.adViewTop);

        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adLayout);
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Saving and navigation run only in the ad-closed callback, so stats are written after the ad
     * is dismissed; the counts are passed as strings under "right" and "wrong", with KEY_ACTIVITY
     * naming this game.
     */
    public void goToResult() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int requestCode) {
                String right = Integer.toString(rightCount);
                String wrong = Integer.toString(wrongCount);
                saveResult();
                Intent intent = new Intent(AdditionGame9Activity.this, ResultActivity2.class);
                Bundle b = new Bundle();
                b.putString("right", right);
                b.putString("wrong", wrong);
                b.putString("KEY_ACTIVITY", "ADDITION_GAME_9");
                intent.putExtras(b);
                finish();
                startActivity(intent);
            }
        });
    }

    public final void disableInput() {
        inputEnabled = false;
    }

    public void enableInput() {
        inputEnabled = true;
    }

    /**
     * Slides the drawer 2000 px to the right over one second and hides it at the end; the drawer
     * button stays disabled meanwhile so a tap cannot start the opposite animation halfway.
     */
    public void hideDrawer() {
        Animation drawerAnim = new TranslateAnimation(0.0f, 2000.0f, 0.0f, 0.0f);
        drawerAnim.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(drawerAnim);
        SoundPlayer.playSound(10, 1.0f);
        drawerAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }
        });
    }

    public final void showDrawer() {
        Animation drawerAnim = new TranslateAnimation(2000.0f, 0.0f, 0.0f, 0.0f);
        drawerAnim.setDuration(1000);
        // Made visible before animating so the slide-in can be seen.
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(drawerAnim);
        SoundPlayer.playSound(10, 1.0f);
        drawerAnim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(true);
            }
        });
    }
    /**
     * Day mode paints the header with a random entry from the colour array each time the screen is
     * created; night mode uses fixed dark drawables.
     */
    public final void applyTheme() {
        int[] color = getResources().getIntArray(R.array.androidcolors);
        int colorId = color[new Random().nextInt(color.length)];
        if (GameSettings.nightMode) {
            this.colorLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            this.backLayout.setBackgroundResource(R.drawable.night_back_bg);
            this.equationView.setTextColor(getResources().getColor(R.color.white));
            this.rightCountView.setBackgroundResource(R.drawable.night_point_green);
            this.wrongCountView.setBackgroundResource(R.drawable.night_points_red);
        } else {
            this.colorLayout.setBackgroundColor(colorId);
            this.backLayout.setBackgroundResource(R.drawable.layout_bg_add);
            this.equationView.setTextColor(getResources().getColor(R.color.white));
            this.rightCountView.setBackgroundResource(R.drawable.green1);
            this.wrongCountView.setBackgroundResource(R.drawable.red1);
        }
    }
    /**
     * The drawer button toggles by the drawer's current visibility, and the fragment placed in the
     * container gets a close callback that runs hideDrawer. A failure while committing the
     * fragment is ignored, so the game runs without it.
     */
    public final void setupListeners() {
        findViewById(R.id.drawerBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                    hideDrawer();
                } else {
                    showDrawer();
                }
            }
        });

        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new DrawFragment(new DrawFragment.DrawerCloseListener() {
                @Override
                public void onClose() {
                    hideDrawer();
                }
            })).commit();
        } catch (Exception unused) {
        }
    }
    /**
     * Replaces the default back behaviour: after the full-screen ad is closed, the activity
     * finishes and the menu opens.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int requestCode) {
                finish();
                startActivity(new Intent(AdditionGame9Activity.this, MenuActivity.class));
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addition_game9);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // prefs is created only if not already set, and before anything reads it.
        if (this.prefs == null) {
            this.prefs = new PrefsStore("pref_name", "pref_key");
        }
        this.database = new StatsDatabase(this);
        // Difficulty is copied from preferences into the shared GameSettings field before
        // startGame reads it to choose the grid size and number ranges.
        GameSettings.difficulty = this.prefs.getSetting(this);
        
        this.inputEnabled = true;

        // Views are bound before theming and before startGame builds the grid and sets the
        // equation text.
        bindViews();
        applyTheme();
        
        startGame();
        
        loadAd();
        setupListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // Rechecks the banner setting on each resume so the ad area stays hidden when banners are
        // off.
        if (!ConfigManager.isBannerEnabled(this)) {
            this.adLayout.setVisibility(View.GONE);
        }
    }

}
