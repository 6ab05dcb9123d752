/*
 * Runs a 3x3 number-path puzzle: every cell gets a random value, a random down/right path from the
 * top-left cell to the bottom-right cell is chosen, and the player must tap cells whose middle
 * values add up to that path's shown sum. onCreate wires views in Init, colors them in setTheme,
 * then resetBoard lists every down/right path through collectPaths and generateTiles assigns
 * values and picks the target. Each tap flows through onClick into selectItem (validated by
 * checkMove against lastValue), refreshTiles and checkSum. A win disables the tiles, and
 * goToNextLevel shows an ad, then relaunches this screen for the next level or moves on after
 * level 5.
 */
package app.lorneto;

import puzzle.numbers.R;

import app.game.data.StatsDatabase;
import app.result.LanguageSettingActivity;
import app.main.SoundPlayer;
import app.common.HintPresenter;

import app.prefs.PrefsStore;

import settings.GameSettings;

import callbacks.GameSession;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.ScreenUtils;
import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class LorneToEasyActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds tv1..tv9 in board order, so tile number k (1..9) maps to index k-1 here and in tiles.
     */
    public ArrayList<TextView> myArr_textView = new ArrayList<>();
    /**
     * Every down/right route from cell 1 to cell 9, filled by collectPaths; for this 3x3 board
     * there are six routes of five cells each.
     */
    public ArrayList<int[]> allPaths = new ArrayList<>();
    public TextView levelTv, cal_Tv, result;
    public StatsDatabase myDb_hints;

    public Handler h = new Handler(Looper.getMainLooper());

    public boolean flag = false;
    public boolean flag_used_hints = false;

    public ImageView back_btn;

    public LinearLayout ll_hint;

    public Typeface myfont;

    public PrefsStore prefs;
    public ImageView tv9_top;


    public ConstraintLayout constraintLayout;

    public SoundPlayer mPlayer;
    public int time_set = 100;
    /**
     * The solution route chosen in generateTiles, stored as cell numbers 1..9; highlightPath reads
     * it for the hint.
     */
    public int[] path;
    public int time_left = 100;
    public int adPerMinusTime = 10;
    /**
     * True when taps are accepted; onClick and highlightPath clear it and restore it later, so
     * taps during a pending delay are ignored.
     */
    public boolean lock_click = true;
    public int pressCount, checkCount;

    public LinearLayout hearts_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_meze_easy);

        // hide the system bars
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mPlayer = new SoundPlayer(this);

        // Init must run before setTheme and resetBoard, because both use the views Init looks up
        // and generateTiles reads myArr_textView.
        myfont = Typeface.createFromAsset(LorneToEasyActivity.this.getAssets(), LanguageSettingActivity.fontPath);
        myDb_hints = new StatsDatabase(this);
        if (prefs == null) {
            prefs = new PrefsStore("pref_name", "pref_key");
        }
        Init();
        setTheme();
        resetBoard();

        // The hint is shown only from the interstitial's close callback, so the path flash follows
        // the ad.
        ll_hint.setOnClickListener(view -> {
                    AdManager.getInstance().loadInterstitial(this, new EmptyFullScreenAdListener() {
                        @Override
                        public void onAdClosed(int code) {
                            // once the ad is done, show the hint
                            highlightPath();
                        }
                    });
                }

        );
        loadAd();


    }


    public final void resetBoard() {
        allPaths.clear();
        int[][] board =
                {
                        {1, 2, 3},
                        {4, 5, 6},
                        {7, 8, 9}
                };
        int m = board.length;
        int n = board[0].length;
        // The shared buffer has 2m-1 slots, which on this square board equals m+n-1, the length of
        // every down/right route.
        collectPaths(board, m, n, 0, 0, new int[(2 * m) - 1], 0);
        generateTiles();


    }

    /**
     * Index into allPaths after shuffling; it stays 0 here, so the route taken is whichever lands
     * first.
     */
    public int boardTrack = 0;

    /**
     * Depth-first walk that writes the current cell into the shared buffer at pathLength, tries
     * down before right, and copies a finished route into allPaths. Once on the bottom row or
     * right column the rest of the route is forced, so it is filled in directly. Example: reaching
     * row 2, column 0 with pathLength 2 writes 7 at slot 2, then 8 and 9 at slots 3 and 4, and
     * copies the first 2+(3-0)=5 slots.
     */
    public final int[] collectPaths(int[][] board, int m, int n, int i, int j, int path[], int pathLength) {
        path[pathLength] = board[i][j];

        // If we reach the bottom of the maze, there is only one way to
        // go - right.
        if (i == m - 1) {
            for (int k = j + 1; k < n; k++) {
                path[pathLength + k - j] = board[i][k];
            }

            int lengthNew = pathLength + (n - j);
            int[] pathNew = new int[lengthNew];
            for (int l = 0; l < lengthNew; l++) {
                pathNew[l] = path[l];
            }
            allPaths.add(pathNew);
            return path;
        }

        // Similarly, if we reach the rightmost corner, there is only one
        // way to go - down.
        if (j == n - 1) {
            for (int k = i + 1; k < m; k++)
                path[pathLength + k - i] = board[k][j];
            int lengthNew = pathLength + (m - i);
            int[] pathNew = new int[lengthNew];
            for (int l = 0; l < lengthNew; l++) {
                pathNew[l] = path[l];
            }
            allPaths.add(pathNew);
            return path;
        }


        collectPaths(board, m, n, i + 1, j, path, pathLength + 1);


        collectPaths(board, m, n, i, j + 1, path, pathLength + 1);
        return path;
    }

    /**
     * Tapping a selected tile deselects it and every tile with a higher number, then lastValue
     * becomes the highest number still selected (1 if none), so the player can resume from there.
     * An unselected tile is selected only if checkMove accepts it as a step from lastValue.
     */
    public final void selectItem(int number) {
        // an already selected tile deselects itself and every tile after it
        if (tiles.get(number - 1).selected) {
            for (int i = 0; i < tiles.size(); i++) {
                if (tiles.get(i).getIndex() >= number) {
                    tiles.get(i).setIs_select(false);
                }
            }

            int val = 1;
            for (int i = 0; i < tiles.size(); i++) {
                if (tiles.get(i).isIs_select()) {
                    val = tiles.get(i).getIndex();

                }
            }
            lastValue = val;

        } else {
            if (checkMove(tiles.get(number - 1).tv)) {

                tiles.get(number - 1).setIs_select(true);
                // The player is released before every play call, so each tap starts a fresh sound.
                mPlayer.release();
                mPlayer.play(R.raw.click);
            } else {
                mPlayer.release();
                mPlayer.play(R.raw.incorrect);
            }
        }


    }

    public int lastValue = 1;

    /**
     * Accepts the tile equal to lastValue, one step right, or one step down, and advances
     * lastValue on a real move. A right step is refused from the right column: with lastValue 3,
     * tapping 4 fails because 3 % 3 == 0, while tapping 6 succeeds as 3 + 3.
     */
    public final Boolean checkMove(View view) {
        String tagValue = view.getTag().toString().trim();
        int thisMove = Integer.parseInt(tagValue);
        if (lastValue == thisMove) {
            return true;

        }
        if (lastValue % 3 != 0) {
            if (thisMove == lastValue + 1) {
                lastValue = thisMove;
                return true;
            }
        }

        if (thisMove == lastValue + 3) {
            lastValue = thisMove;
            return true;
        }
        return false;
    }

    /**
     * Repaints every tile from its selected flag, which also undoes the hint colors after
     * highlightPath.
     */
    public void refreshTiles() {
        // update text view bg
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).selected) {
                tiles.get(i).getTv().setBackgroundResource(R.drawable.maze_shape_green);
            } else {
                tiles.get(i).getTv().setBackgroundResource(R.drawable.maze_shape);
            }
        }
    }

    public final void Init() {

        // flag is also set true on a win in checkSum.
        if (GameSettings.level > 1) {
            flag = true;

        }

        TextView tv1 = this.findViewById(R.id.tv1);


        TextView tv2 = this.findViewById(R.id.tv2);
        tv2.setOnClickListener(this);


        TextView tv3 = this.findViewById(R.id.tv3);
        tv3.setOnClickListener(this);

        TextView tv4 = this.findViewById(R.id.tv4);
        tv4.setOnClickListener(this);


        TextView tv5 = this.findViewById(R.id.tv5);
        tv5.setOnClickListener(this);


        TextView tv6 = this.findViewById(R.id.tv6);
        tv6.setOnClickListener(this);


        TextView tv7 = this.findViewById(R.id.tv7);
        tv7.setOnClickListener(this);


        TextView tv8 = this.findViewById(R.id.tv8);
        tv8.setOnClickListener(this);


        TextView tv9 = this.findViewById(R.id.tv9);
        tv9.setOnClickListener(this);
        tv9_top = this.findViewById(R.id.tv9_top);

        ll_hint = this.findViewById(R.id.ll_hint);

        hearts_layout = findViewById(R.id.bg_help);
        hearts_layout.setVisibility(View.VISIBLE);
        hintLottieClicked();

        back_btn = this.findViewById(R.id.back);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPlayer.release();
                mPlayer.play(R.raw.click);
                onBackPressed();
            }
        });

        levelTv = (TextView) findViewById(R.id.tv_level);

        result = (TextView) findViewById(R.id.tv_resultToMatch);

        constraintLayout = this.findViewById(R.id.constraintLayout);

        cal_Tv = this.findViewById(R.id.tv_cal_breakup);

        myArr_textView.add(tv1);

        myArr_textView.add(tv2);
        myArr_textView.add(tv3);

        myArr_textView.add(tv4);
        myArr_textView.add(tv5);
        myArr_textView.add(tv6);
        myArr_textView.add(tv7);
        myArr_textView.add(tv8);
        myArr_textView.add(tv9);


        levelTv.setTypeface(myfont);
        // Level text comes from the global GameSettings.level, which goToNextLevel increments.
        levelTv.setText( getResources().getString(R.string.level) +" "+ GameSettings.level);

        cal_Tv.setTypeface(myfont);

        result.setTypeface(myfont);

    }


    public int targetSum;

    /**
     * Values are drawn from 1..5, or 1..10 past level 9, and each tile's tag is set to its number
     * so onClick and checkMove can read it.
     */
    public final void generateTiles() {
        int random_length = 5;
        if (GameSettings.level > 9) {
            random_length = 10;
        }

        tiles.clear();

        Random random = new Random();

        for (int i = 0; i < myArr_textView.size(); i++) {
            tiles.add(new Tile(i + 1,
                    random.nextInt(random_length) + 1, myArr_textView.get(i), false));
            tiles.get(i).getTv().setText(String.valueOf(tiles.get(i).value));
            tiles.get(i).getTv().setGravity(Gravity.CENTER);
            tiles.get(i).getTv().setTextSize(35);
            tiles.get(i).getTv().setOnClickListener(this);
            tiles.get(i).getTv().setTag(i + 1);
            tiles.get(i).getTv().setBackgroundResource(R.drawable.maze_shape);
            tiles.get(i).getTv().setTypeface(myfont);
            tiles.get(i).getTv().setTextColor(getResources().getColor(R.color.white));


        }

        // The corner tiles start selected and are given setVal(0), so a route's sum comes from its
        // three middle cells.
        tiles.get(0).setVal(0);
        tiles.get(tiles.size() - 1).setVal(0);
        tiles.get(0).setIs_select(true);
        tiles.get(tiles.size() - 1).setIs_select(true);

        Collections.shuffle(allPaths);


        path = allPaths.get(boardTrack);


        targetSum = 0;

        // targetSum adds the value of every cell on the chosen route, including both corners.
        for (int i = 0; i < path.length; i++) {
            targetSum += tiles.get(path[i] - 1).value;

        }

        result.setText(String.valueOf(targetSum));

    }


    /**
     * One tap per 400 ms: the lock is cleared here and reset by the delayed runnable.
     */
    @Override
    public void onClick(View view) {
        if (lock_click) {
            lock_click = false;

            String tag = ((TextView) view).getTag().toString();

            selectItem(Integer.valueOf(tag));

            refreshTiles();
            checkSum();

            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lock_click = true;
                }
            }, 400);
        }


    }

    /**
     * Sums the selected tiles at list positions 1..7, leaving out both corners, and rebuilds the
     * formula text. Positions 1 and 3 (tiles 2 and 4) are written without a leading plus because
     * checkMove reaches each of them only straight from tile 1, so whichever is selected is the
     * first term. The player wins when exactly three middle tiles are selected and their sum
     * equals targetSum, which another route with the same total also satisfies.
     */
    public final void checkSum() {

        int count = 0, sum = 0;
        String cal = "";

        int selectedCount = 0;

        for (int i = 1; i < tiles.size() - 1; i++) {
            if (tiles.get(i).selected) {
                sum += tiles.get(i).getVal();
                selectedCount++;
                if (i > 1) {
                    if (i == 3) {
                        cal += tiles.get(i).getVal();
                    } else {
                        cal += " + " + tiles.get(i).getVal();

                    }

                }
                if (i == 1) {
                    cal += tiles.get(i).getVal();

                }

                count++;
            }
            // The text is rewritten on every pass, so the last pass decides what is shown; " =
            // sum" appears only once two or more terms are selected.
            if (selectedCount > 1) {
                cal_Tv.setText(cal + " = " + sum);
            } else {
                cal_Tv.setText(cal);
            }
        }

        if (targetSum == sum) {
            if (count == 3) {

                pressCount = 0;
                checkCount = 0;
                flag = true;
                mPlayer.release();
                mPlayer.play(R.raw.correct);

                // Removing the tile listeners stops taps during the 300 ms before the level
                // changes.
                for (TextView textView : myArr_textView) {
                    textView.setOnClickListener(null);
                }


                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        goToNextLevel();

                    }
                }, 300L);
            }
        }


    }


    /**
     * set theme for background,text
     */
    public final void setTheme() {

        SharedPreferences settings = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        String language = settings.getString("Language", "");
        int[] resource = getResources().getIntArray(R.array.androidcolors_tapadd);

        // GameSettings.themeColor is a global that other code may read, so both branches set it.
        if (GameSettings.nightMode) {

            GameSettings.themeColor = getResources().getColor(R.color.dark_grey);
            constraintLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            levelTv.setBackgroundResource(R.drawable.night_top_game);
            back_btn.setBackgroundResource(R.drawable.night_back_bg);
            ll_hint.setBackgroundResource(R.drawable.night_back_bg);
            cal_Tv.setTextColor(getResources().getColor(R.color.white));
            result.setTextColor(getResources().getColor(R.color.white));

        } else {
            GameSettings.themeColor = getResources().getColor(R.color.white);
            constraintLayout.setBackgroundColor(getResources().getColor(R.color.white));
            ll_hint.setBackgroundResource(R.drawable.bg_timer);
            back_btn.setBackgroundResource(R.drawable.layout_bg_add);

            levelTv.setBackgroundResource(R.drawable.layout_bg3);
            cal_Tv.setTextColor(getResources().getColor(R.color.transparent_black));
            result.setTextColor(getResources().getColor(R.color.transparent_black));

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    public void onResume() {
        super.onResume();
        View decorView = getWindow().getDecorView();
        // Reapplies sticky immersive mode, since the system bars can come back while the screen is
        // paused.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }

    public void goToNextLevel() {

        // Progress is saved and the next screen started only after the splash ad closes.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int reason) {
                prefs.setMezeCompletedLevel(LorneToEasyActivity.this, GameSettings.level);
                Intent intent;
                // The level is incremented before the check, so finishing level 5 goes to
                // GameOverActivity.
                if (++GameSettings.level <= 5) {
                    intent = new Intent(LorneToEasyActivity.this, LorneToEasyActivity.class);
                } else {
                    intent = new Intent(LorneToEasyActivity.this, GameOverActivity.class);
                }

                finish();
                startActivity(intent);
            }
        });
    }

    /**
     * Clicks stay locked for the 1.5 s flash; afterwards the path cells are reset to the plain
     * shape and refreshTiles repaints the selected ones green before clicks reopen.
     */
    public void highlightPath() {
        // briefly mark the solution path, then restore the board
        lock_click = false;

        for (int i = 0; i < path.length; i++) {
            myArr_textView.get(path[i] - 1).setBackgroundResource(R.drawable.btn_bg9);
        }


        h.postDelayed(new Runnable() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < path.length; i++) {
                            myArr_textView.get(path[i] - 1).setBackgroundResource(R.drawable.maze_shape);
                        }

                        refreshTiles();
                        lock_click = true;


                    }
                });


            }
        }, 1500);


    }

    /**
     * The banner goes in the top container only when the config allows it; otherwise the container
     * is removed from layout.
     */
    public final void loadAd() {

        RelativeLayout layout = findViewById(R.id.adViewTop);

        if (ConfigManager.isBannerEnabled(this))
            AdManager.getInstance().showBanner(this, layout);
        else
            layout.setVisibility(View.GONE);
    }

    /**
     * One Tile per cell in board order, rebuilt by generateTiles; most methods index it with tile
     * number minus 1.
     */
    public ArrayList<Tile> tiles = new ArrayList<>();

    /**
     * Dialog helpers
     */
    public final View buildHintDialog() {
        // The dialog takes the screen width less a ninth and a height a fifth smaller than that:
        // on a 1080 px screen, 1080 - 120 = 960 wide and 960 - 192 = 768 high.
        View dialog = getLayoutInflater().inflate(R.layout.dialog_next_game, null);
        int width = ScreenUtils.getScreenWidth();
        int newWidth = width - (width / 9);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT);

        params.width = newWidth;
        params.height = newWidth - (newWidth / 5);
        params.gravity = Gravity.CENTER;
        ConstraintLayout bgCongratulations = dialog.findViewById(R.id.bg_dialog);
        LottieAnimationView lottie = dialog.findViewById(R.id.lottie);
        bgCongratulations.setLayoutParams(params);
        lottie.setAnimation("lottie/numbermeze.json");
        lottie.playAnimation();
        // The animation loops indefinitely while the dialog is shown.
        lottie.setRepeatCount(LottieDrawable.INFINITE);
        return dialog;
    }

    public final void hintLottieClicked() {
        // The hint area opens the animated dialog through HintPresenter; the session callback does
        // nothing when the dialog appears.
        hearts_layout.setOnClickListener(v -> {
            new HintPresenter(this).show(
                    buildHintDialog(),
                    this,
                    new GameSession() {
                        @Override
                        public void onDialogShown(LottieAnimationView animation) { }
                    }
            );
        });
    }

}
