/*
 * Runs a 4×4 number-path puzzle: every right/down route from tile 1 to tile 16 is listed, one is
 * picked at random, and the sum of its random tile values becomes the target the player must
 * reach. Each tap goes through onClick, which throttles input, extends or trims the selected route
 * via onTileSelected and isValidTap, recolours the tiles and recomputes the total in updateSum.
 * The fields index, cells and inputEnabled carry the route state between these calls. A correct
 * route disables the tiles and, once an ad closes, advances GameSettings.level and opens the next
 * screen. The hint button shows the target route for two seconds after an interstitial.
 */
package app.lorneto;

import resources.app.R;

import app.result.LanguageSettingActivity;
import app.main.SoundPlayer;
import app.common.HintPresenter;
import app.game.data.StatsDatabase;
import app.main.BaseActivity;

import helpers.ActivityHelper;

import app.prefs.PrefsStore;

import settings.GameSettings;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import java.util.Iterator;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class GameOverActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Model of the 16 tiles in tile-number order, so cells.get(i) is tile i + 1; rebuilt by
     * generateTiles.
     */
    public ArrayList<Tile> cells;
    /**
     * Tile numbers (1 to 16) of the randomly chosen route whose values sum to targetSum;
     * showSolution highlights these.
     */
    public int[] solutionPath;
    public Handler handler;
    /**
     * Gate for taps: cleared on each tap and set again 400 ms later, and cleared while
     * showSolution highlights the route.
     */
    public boolean inputEnabled;
    public int targetSum;
    public ConstraintLayout rootLayout;

    public final int minValue;
    public final int maxValue;

    /**
     * Tile views in tile-number order, filled by initViews; generateTiles pairs tiles.get(i) with
     * cells.get(i).
     */
    public ArrayList<TextView> tiles;

    // Tile views
    public TextView tile1;
    public TextView tile2;

    public PrefsStore prefHelper;
    public TextView tile3;
    public TextView tile4;
    public TextView tile5;
    public TextView tile6;
    public TextView tile7;
    public TextView tile8;
    public TextView tile9;
    public TextView tile10;
    public TextView tile11;
    public TextView tile12;
    public TextView tile13;
    public TextView tile14;
    public TextView tile15;
    public TextView tile16;
    public ImageView tile16Top;
    public TextView levelText;
    public StatsDatabase gameHelper;

    public SoundPlayer soundPlayer;
    public TextView resultText;
    public LinearLayout hintLayout;
    /**
     * Tile number of the last tile on the route; starts at 1 because tile 1 is preselected, is
     * advanced by isValidTap and is rewound by onTileSelected.
     */
    public int index;
    public int msg_time_limit = 100;
    public int k;
    /**
     * All 20 right/down routes across the 4×4 grid, each 7 tile numbers long, filled by
     * enumeratePaths.
     */
    public ArrayList<int[]> numberPaths;
    public ImageView backButton;
    public LinearLayout helpBackground;
    public TextView breakupText;
    /**
     * Which entry of the shuffled numberPaths becomes the solution; it stays 0, so the shuffle
     * alone makes the choice random.
     */
    public int boardIndex;
    public boolean stateFlag;
    public boolean hardMode;
    public Typeface typeface;

    public GameOverActivity() {
        this.handler = new Handler(Looper.getMainLooper());
        this.boardIndex = 0;
        this.inputEnabled = true;
        this.cells = new ArrayList<>();
        this.tiles = new ArrayList<>();
        this.numberPaths = new ArrayList<>();
        this.k = 0;
        this.index = 1;
        this.stateFlag = false;
        this.hardMode = false;
        this.msg_time_limit = 100;
        this.targetSum = 0;
        this.minValue = 100;
        this.maxValue = 100;
    }

    public void goToNextLevel() {
        // The level change happens only in onAdClosed, so saving progress, raising
        // GameSettings.level and opening the next screen all wait until the ad is dismissed.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int adType) {
                // Records the level just finished before the shared level counter moves on.
                prefHelper.setMezeCompletedLevel(GameOverActivity.this, GameSettings.level);
                GameSettings.level = GameSettings.level + 1;
                Intent intent= null;
                // Levels 1 to 5 go to LorneToEasyActivity. Later levels reopen this activity
                // with a new board.
                if (GameSettings.level<=5) {
                    intent = new Intent(GameOverActivity.this, LorneToEasyActivity.class);
                }else {
                    intent = new Intent(GameOverActivity.this, GameOverActivity.class);
                }
                // Finishing before starting the next screen drops this solved board from the back
                // stack.
                finish();
                startActivity(intent);
            }
        });
    }

    /**
     * Recomputes the total of the selected inner tiles and writes it as an equation such as "3 + 5
     * + 2 = 10" to breakupText, then ends the level when the total equals targetSum over exactly
     * five tiles.
     */
    public final void updateSum() {
        int sum = 0;
        String breakup = "";
        int termCount = 0;
        int selectedCount = 0;
        int cellIndex = 1;
        while (true) {
            // Scans list positions 1 to 14 only, i.e. tiles 2 to 15; the corners are always
            // selected and hold value 0, so they add nothing.
            if (cellIndex < this.cells.size() - 1) {
                if (this.cells.get(cellIndex).isIs_select()) {
                    sum += this.cells.get(cellIndex).getVal();
                    selectedCount++;
                    // Positions 1 and 4 are tiles 2 and 5, the only tiles one step from tile 1; a
                    // route built from tile 1 holds exactly one of them and it is its lowest inner
                    // tile, so it is written without a leading " + ".
                    breakup = (cellIndex <= 1 || cellIndex == 4) ? breakup + this.cells.get(cellIndex).getVal() : breakup + " + " + this.cells.get(cellIndex).getVal();
                    termCount++;
                }
                // The " = sum" suffix appears only once two or more terms are shown.
                if (selectedCount > 1) {
                    this.breakupText.setText(breakup + " = " + sum);
                } else {
                    this.breakupText.setText(breakup);
                }
                cellIndex++;
            } else {
                // Five inner tiles plus the two corners make the seven tiles of a full route. Only
                // the total and the count are compared, so any selected route that reaches
                // targetSum wins, not only solutionPath.
                if (this.targetSum == sum && 5 == termCount) {
                    soundPlayer.release();
                    soundPlayer.play(R.raw.correct);
                    // Removing the listeners stops further taps from changing the board while the
                    // level change is pending.
                    Iterator<TextView> it = this.tiles.iterator();
                    while (it.hasNext()) {
                        it.next().setOnClickListener(null);
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goToNextLevel();
                        }
                    }, 300L);
                    return;
                }
                return;
            }
        }
    }

    // A tap is valid on the last selected tile, its right neighbour in the same row, or the tile below it
    public final Boolean isValidTap(View view) {
        int lastIndex = this.index;
        // Reads the tile number from the view tag set in generateTiles.
        int viewTag = Integer.parseInt(view.getTag().toString().trim());
        if (index != viewTag) {
            // Example: index 4 (right column) and a tap on 5 gives 4 % 4 == 0, so only tile 8 is
            // accepted and the route cannot wrap from the end of one row to the start of the next.
            if (index % 4 == 0 || lastIndex + 1 != viewTag) {
                int lastInCol = index + 4;
                if (viewTag != lastInCol) {
                    return false;}
                else {index = viewTag;
                    return true;}
            }
            else {index = viewTag;return true;}
        }else {
            index = viewTag;
            return true;
        }
    }

    /**
     * Builds the board: gives the tiles random values, pairs each view with a Tile, preselects the
     * corners with value 0, then picks a random route and shows its sum as the target. numberPaths
     * must already be filled, which generateCells does first.
     */
    public final void generateTiles() {
        // Values run 1 to 5 up to level 9 and 1 to 10 from level 10; e.g. with range 5 the five
        // inner tiles of a route give a target between 5 and 25.
        int range = GameSettings.level > 9 ? 10 : 5;
        cells.clear();
        Random random = new Random();
        for (int i = 0; i < tiles.size(); i++) {
            {
                cells.add(new Tile(i + 1, random.nextInt(range) + 1, tiles.get(i), false));
                cells.get(i).getTv().setText(String.valueOf(cells.get(i).value));
                cells.get(i).getTv().setGravity(Gravity.CENTER);
                cells.get(i).getTv().setTextSize(35.0f);
                cells.get(i).getTv().setOnClickListener(this);
                // The tag is the 1-based tile number that onClick and isValidTap parse back.
                cells.get(i).getTv().setTag(i + 1);
                cells.get(i).getTv().setBackgroundResource(R.drawable.maze_shape);
                cells.get(i).getTv().setTypeface(typeface);
                cells.get(i).getTv().setTextColor(getResources().getColor(R.color.white));
            }
        }
        // Corners are zeroed and preselected so every route starts and ends on them without
        // changing the sum.
        cells.get(0).setVal(0);
        cells.get(cells.size() - 1).setVal(0);
        cells.get(0).setIs_select(true);
        cells.get(cells.size() - 1).setIs_select(true);
        Collections.shuffle(numberPaths);
        // Shuffling first makes the fixed boardIndex slot a random route on each board.
        solutionPath = numberPaths.get(boardIndex);
        targetSum = 0;
        for (int i = 0; i < solutionPath.length; i++) {
            // Route entries are 1-based tile numbers, hence the - 1 to reach the list position.
            targetSum += cells.get(solutionPath[i] - 1).value;
        }
        resultText.setText(String.valueOf(targetSum));
    }

    /**
     * Finds and wires the views and puts the tile views into tiles in number order, so list
     * position i is tile i + 1. typeface must already be set, since it is applied here.
     */
    public final void initViews() {
        if (GameSettings.level > 1) {
            this.hardMode = true;
        }
        this.gameHelper = new StatsDatabase(this);
        this.tile1 = findViewById(R.id.tv1);
        this.tile2 = findViewById(R.id.tv2);
        this.tile2.setOnClickListener(this);
        this.tile3 = findViewById(R.id.tv3);
        this.tile3.setOnClickListener(this);
        this.tile4 = findViewById(R.id.tv4);
        this.tile4.setOnClickListener(this);
        this.tile5 = findViewById(R.id.tv5);
        this.tile5.setOnClickListener(this);
        this.tile6 = findViewById(R.id.tv6);
        this.tile6.setOnClickListener(this);
        this.tile7 = findViewById(R.id.tv7);
        this.tile7.setOnClickListener(this);
        this.tile8 = findViewById(R.id.tv8);
        this.tile8.setOnClickListener(this);
        this.tile9 = findViewById(R.id.tv9);
        this.tile9.setOnClickListener(this);
        this.tile10 = findViewById(R.id.tv10);
        this.tile10.setOnClickListener(this);
        this.tile11 = findViewById(R.id.tv11);
        this.tile11.setOnClickListener(this);
        this.tile12 = findViewById(R.id.tv12);
        this.tile12.setOnClickListener(this);
        this.tile13 = findViewById(R.id.tv13);
        this.tile13.setOnClickListener(this);
        this.tile14 = findViewById(R.id.tv14);
        this.tile14.setOnClickListener(this);
        this.tile15 = findViewById(R.id.tv15);
        this.tile15.setOnClickListener(this);
        this.tile16 = findViewById(R.id.tv16);
        this.tile16Top = (ImageView) findViewById(R.id.tv16_top);
        this.helpBackground = (LinearLayout) findViewById(R.id.bg_help);
        this.helpBackground.setVisibility(View.VISIBLE);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Marks the exit as a user back action in the shared GameSettings; onCreate resets
                // it to false.
                GameSettings.backPressed = true;
                soundPlayer.release();
                soundPlayer.play(R.raw.click);
                onBackPressed();
            }
        });
        // Must come after the helpBackground lookup above, which setupHintButton dereferences.
        setupHintButton();
        this.levelText = findViewById(R.id.tv_level);
        this.resultText = findViewById(R.id.tv_resultToMatch);
        this.hintLayout = findViewById(R.id.ll_hint);
        this.rootLayout = findViewById(R.id.constraintLayout);
        this.breakupText = findViewById(R.id.tv_cal_breakup);
        this.tiles.add(this.tile1);
        this.tiles.add(this.tile2);
        this.tiles.add(this.tile3);
        this.tiles.add(this.tile4);
        this.tiles.add(this.tile5);
        this.tiles.add(this.tile6);
        this.tiles.add(this.tile7);
        this.tiles.add(this.tile8);
        this.tiles.add(this.tile9);
        this.tiles.add(this.tile10);
        this.tiles.add(this.tile11);
        this.tiles.add(this.tile12);
        this.tiles.add(this.tile13);
        this.tiles.add(this.tile14);
        this.tiles.add(this.tile15);
        this.tiles.add(this.tile16);
        this.levelText.setTypeface(this.typeface);
        this.levelText.setText(getResources().getString(R.string.level) + " " + GameSettings.level);
        this.breakupText.setTypeface(this.typeface);
        this.resultText.setTypeface(this.typeface);
    }

    public final void setupHintButton() {
        // Tapping the help area shows a HintPresenter holding the animated dialog view; the
        // callback that receives the animation view does nothing.
        helpBackground.setOnClickListener(view -> {
            HintPresenter hintPresenter;
            hintPresenter = new HintPresenter(this);
            hintPresenter.show(createNextGameDialog(), this, lottieView -> {
            });
        });
    }
    public final View createNextGameDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_next_game, (ViewGroup) null);
        int screenWidth = ScreenUtils.getScreenWidth();
        // The dialog is 8/9 of the screen width and 4/5 of that tall; e.g. 1080 px gives 1080 -
        // 120 = 960 wide and 960 - 192 = 768 high (integer division).
        int dialogWidth = screenWidth - (screenWidth / 9);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.width = dialogWidth;
        params.height = dialogWidth - (dialogWidth / 5);
        params.gravity = Gravity.CENTER;
        ConstraintLayout cons = (ConstraintLayout) dialogView.findViewById(R.id.bg_dialog);
        LottieAnimationView lottieView = (LottieAnimationView) dialogView.findViewById(R.id.lottie);
        cons.setLayoutParams(params);
        lottieView.setAnimation("lottie/numbermeze.json");
        lottieView.playAnimation();
        // The animation loops until the dialog view is discarded.
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        return dialogView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // Taps arriving while inputEnabled is false, during the 400 ms pause or the solution
        // display, are ignored.
        if (inputEnabled) {
            inputEnabled = false;
            // The tag holds the tile number set in generateTiles.
            onTileSelected(Integer.parseInt(((TextView) view).getTag().toString()));
            refreshTileColors();
            updateSum();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GameOverActivity.this.inputEnabled = true;
                }
            }, 400);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Order matters: typeface and soundPlayer are created before initViews, which applies
        // typeface, and applyTheme and generateCells need the views that initViews finds.
        super.onCreate(bundle);
        new ActivityHelper().setup(this);
        setContentView(R.layout.activity_number_meze);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.soundPlayer = new SoundPlayer(this);
        this.typeface = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        GameSettings.backPressed = false;
        if (this.prefHelper == null) {
            // Created only if not already set; goToNextLevel needs it to record progress.
            this.prefHelper = new PrefsStore("pref_name", "pref_key");
        }
        initViews();
        applyTheme();
        generateCells();
        this.hintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().loadInterstitial(GameOverActivity.this, new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int code) {
                        // The solution is shown once the interstitial has closed.
                        showSolution();
                    }
                });
            }
        });
        loadTopBanner();

    }

    public final void loadTopBanner() {
        RelativeLayout adViewTop = findViewById(R.id.adViewTop);
        // The top banner is shown only when ConfigManager enables banners; otherwise its container
        // is removed from the layout.
        if (ConfigManager.isBannerEnabled(GameOverActivity.this)) {
            AdManager.getInstance().showBanner(GameOverActivity.this, adViewTop);
        } else {
            adViewTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public void showSolution() {
        // Paints the solution tiles for 2 seconds with input blocked, then restores the plain
        // backgrounds and re-enables taps.
        this.inputEnabled = false;
        int i = 0;
        while (true) {
            int[] solution = this.solutionPath;
            if (i < solution.length) {
                this.tiles.get(solution[i] - 1).setBackgroundResource(R.drawable.btn_bg9);
                i++;
            } else {
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GameOverActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < GameOverActivity.this.solutionPath.length; i++) {
                                    GameOverActivity.this.tiles.get(GameOverActivity.this.solutionPath[i] - 1).setBackgroundResource(R.drawable.maze_shape);
                                }
                                // Needed because the reset above also cleared the green on
                                // selected tiles on the route, such as the corners.
                                GameOverActivity.this.refreshTileColors();
                                GameOverActivity.this.inputEnabled = true;
                            }
                        });
                    }
                }, 2000);
                return;
            }
        }
    }

    // Collects every right/down path from the given cell to the bottom-right corner into numberPaths
    public final int[] enumeratePaths(int[][] gridShape, int rows, int cols, int row, int col, int[] result, int idx) {
        // result is one shared buffer: position idx holds the current cell and earlier positions
        // hold the route so far. Once the bottom row or right column is reached the rest of the
        // route is forced, so it is filled in and the first prefixLen entries are copied, since
        // later branches overwrite the buffer.
        result[idx] = gridShape[row][col];
        int prefixLen;
        int[] copy;
        if (row == rows - 1) {
            // Bottom row: fill right
            for (int ci = col + 1; ci < cols; ci++) {
                result[idx + ci - col] = gridShape[row][ci];
            }
            // Example on the 4×4 grid: going straight down from tile 1 reaches row 3 at idx 3,
            // tiles 14 to 16 fill idx 4 to 6, and prefixLen = 3 + 4 - 0 = 7.
            prefixLen = idx + cols - col;
            copy = new int[prefixLen];
            for (int ci = 0; ci < prefixLen; ci++) {
                copy[ci] = result[ci];
            }
            this.numberPaths.add(copy);
            return result;
        } else if (col == cols - 1) {
            // Right column: fill down
            for (int ri = row + 1; ri < rows; ri++) {
                result[idx + ri - row] = gridShape[ri][col];
            }
            prefixLen = idx + rows - row;
            copy = new int[prefixLen];
            for (int ci = 0; ci < prefixLen; ci++) {
                copy[ci] = result[ci];
            }
            this.numberPaths.add(copy);
            return result;
        } else {
            // Recurse down, then right
            enumeratePaths(gridShape, rows, cols, row + 1, col, result, idx + 1);
            return enumeratePaths(gridShape, rows, cols, row, col + 1, result, idx + 1);
        }
    }

    /**
     * Tapping a selected tile trims the route back to just before it; tapping an unselected tile
     * extends the route if isValidTap allows it; otherwise only the error sound plays.
     */
    public final void onTileSelected(int tileNumber) {
        int pathEnd = 1;
        if (cells.get(tileNumber - 1).selected) {
            for (int i = 0; i < cells.size(); i++) {
                // Path numbers rise with each step (+1 right, +4 down), so clearing every number ≥
                // tileNumber drops the tapped tile and all tiles after it.
                if (cells.get(i).getIndex() >= tileNumber) {
                    cells.get(i).setIs_select(false);
                }
            }
            // Finds the highest selected tile number, since cells are in ascending order; it stays
            // 1 if nothing remains selected, e.g. after tapping tile 1.
            for (int i = 0; i < cells.size(); i++) {
                if (cells.get(i).isIs_select()) {
                    pathEnd = cells.get(i).getIndex();
                }
            }
            // Rewinds the route end so isValidTap judges the next tap from the new last tile.
            this.index = pathEnd;
            soundPlayer.release();
            soundPlayer.play(R.raw.click);
        } else if (isValidTap(cells.get(tileNumber - 1).tv).booleanValue()) {
            cells.get(tileNumber - 1).setIs_select(true);
            soundPlayer.release();
            soundPlayer.play(R.raw.click);

        } else {
            soundPlayer.release();
            soundPlayer.play(R.raw.incorrect);
        }
    }

    /**
     * Repaints every tile from its selected flag: green when selected, plain otherwise.
     */
    public void refreshTileColors() {
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i).selected) {
                cells.get(i).getTv().setBackgroundResource(R.drawable.maze_shape_green);
            } else {
                cells.get(i).getTv().setBackgroundResource(R.drawable.maze_shape);
            }
        }
    }

    public final void generateCells() {
        // Cleared first because enumeratePaths only appends; the 7-slot buffer fits the 4 + 4 - 1
        // tiles of any right/down route.
        numberPaths.clear();
        enumeratePaths(new int[][]{{1, 2, 3, 4}, {5, 6, 7, 8}, {9, 10, 11, 12}, {13, 14, 15, 16}}, 4, 4, 0, 0, new int[7], 0);
        generateTiles();
    }
    /**
     * Applies night or day colours by GameSettings.nightMode and stores the chosen background in
     * the shared GameSettings.backgroundColor; needs the views found by initViews.
     */
    public final void applyTheme() {
        String colorArrayName = getSharedPreferences("CommonPrefs", MODE_PRIVATE).getString("Language", "");
        int[] colorArray = getResources().getIntArray(R.array.androidcolors_tapadd);
        if (GameSettings.nightMode) {
            GameSettings.backgroundColor = getResources().getColor(R.color.dark_grey);
            rootLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            levelText.setBackgroundResource(R.drawable.night_top_game);
            backButton.setBackgroundResource(R.drawable.night_back_bg);
            hintLayout.setBackgroundResource(R.drawable.night_back_bg);
            breakupText.setTextColor(getResources().getColor(R.color.white));
            resultText.setTextColor(getResources().getColor(R.color.white));
        } else {
            GameSettings.backgroundColor = getResources().getColor(R.color.white);
            rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
            hintLayout.setBackgroundResource(R.drawable.bg_timer);
            backButton.setBackgroundResource(R.drawable.layout_bg_add);
            levelText.setBackgroundResource(R.drawable.layout_bg3);
            breakupText.setTextColor(getResources().getColor(R.color.transparent_black));
            resultText.setTextColor(getResources().getColor(R.color.transparent_black));
        }
    }
}
