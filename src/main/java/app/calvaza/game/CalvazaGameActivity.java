/*
 * Runs one level of a number puzzle on a square grid. The inner cells hold random numbers, and the
 * border cells show the target sum of each row and column. loadLevel sizes the grid from the level
 * and then drives a chain of calls: init, buildGrid, collectCells, randomizeBoard, updateSums and
 * selectAllCells. In that chain some cells are tagged off so the targets can be computed, and then
 * every inner cell is tagged on again. Tapping an inner cell flips its "select"/"deselect" tag,
 * and toggleCell recomputes every sum; once all rows and columns match, nextLevel saves progress
 * and restarts the activity on the next level. The tags on each TextView are the board state that
 * all these methods share, and onClick handles the back, hint and how-to controls.
 */
package app.calvaza.game;

import base.res.R;

import app.game.data.StatsDatabase;
import app.result.LanguageSettingActivity;
import app.main.BaseActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * Holds one level at a time; every board value lives in the cell views and their tags, so a new
 * board needs a full pass through loadLevel.
 */
public class CalvazaGameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Target sum of each inner column, where entry i-1 belongs to grid column i; updateSums sets
     * it once per board and toggleCell reads it on each tap.
     */
    public Integer[] colTargets;
    /**
     * Views indexed [row][column]: row 0, the last row, column 0 and the last column show sums,
     * the inner cells hold numbers, and the four corners stay null because their containers get no
     * TextView.
     */
    public TextView[][] cells;
    /**
     * Inner cells that were tagged "deselect" when the targets were computed, so they are off in
     * the solution; showHint points at one of them that is still tagged "select".
     */
    public ArrayList<TextView> deselectedCells;

    public Button closeHowButton;
    public LinearLayout howLayout;
    public ImageView howImage;

    /**
     * Static, so it outlives a single activity; loadLevel and loadLevelFromIntent set it, and
     * randomizeBoard and nextLevel read it.
     */
    public static int currentLevel;
    public GridLayout gridLayout;
    public LinearLayout hintLayout;
    /**
     * Set while a rewarded ad for a hint is pending; the ad listener clears it through
     * setHintRequested.
     */
    public boolean hintRequested = false;
    public final int highLevelLimit = 100;

    /**
     * Cleared by nextLevel so that cell taps are ignored while the next level starts.
     */
    public boolean levelRunning = true;

    public TextView levelText;
    public final int lowLevelLimit = 10;
    public int moveCount;
    public Handler handler = new Handler(Looper.getMainLooper());
    public LinearLayout levelLayout;
    /**
     * Loaded once in onCreate from LanguageSettingActivity.fontPath and applied to the level label
     * and each cell.
     */
    public Typeface typeface;
    public int gridSize;
    /**
     * Target sum of each inner row, indexed like colTargets.
     */
    public Integer[] rowTargets;
    /**
     * Inner cells that were tagged "select" when the targets were computed; showHint falls back to
     * these.
     */
    public ArrayList<TextView> selectedCells;
    public LinearLayout backLayout;
    public LinearLayout helpLayout;
    public LinearLayout rootLayout;
    public LinearLayout gameLayout;
    public StatsDatabase adHelper;
    /**
     * Created in onCreate if absent; nextLevel reads and writes the completed level through it.
     */
    public PrefsStore prefsStore;

    /**
     * Static setter used from the reward ad listener to clear the pending-hint flag; it returns
     * the value it stored.
     */
    public static boolean setHintRequested(CalvazaGameActivity calvazaGameActivity, boolean requested) {


        calvazaGameActivity.hintRequested = requested;
        return requested;
    }

    /**
     * Static accessor read by each cell's click listener before a tap is accepted.
     */
    public static boolean isLevelRunning(CalvazaGameActivity calvazaGameActivity) {
        return calvazaGameActivity.levelRunning;
    }

    // Stores the target sums of the current board and shows them on all four edges.
    public final void updateSums() {
        // One entry per inner row or column, so a 5 by 5 grid gives 3 column targets and 3 row
        // targets.
        this.colTargets = new Integer[(this.gridSize - 2)];
        this.rowTargets = new Integer[(this.gridSize - 2)];
        // Both lists are rebuilt on each call; the column scan below visits every inner cell
        // exactly once, so each cell lands in exactly one list.
        this.deselectedCells = new ArrayList<>();
        this.selectedCells = new ArrayList<>();
        for (int i = 1; i < this.gridSize - 1; i++) {
            int colSum = 0;
            int rowSum = 0;
            for (int j = 1; j < this.gridSize - 1; j++) {
                // Column i sums cells[j][i] and row i sums cells[i][j] in the same pass, counting
                // only cells tagged "select"; for example, a column of 4, 7 and 2 with the 7
                // tagged "deselect" gets target 6.
                if (this.cells[j][i].getTag().equals("select")) {
                    colSum += Integer.parseInt((String) this.cells[j][i].getText());
                    this.selectedCells.add(this.cells[j][i]);
                } else {
                    this.deselectedCells.add(this.cells[j][i]);
                }
                if (this.cells[i][j].getTag().equals("select")) {
                    rowSum += Integer.parseInt((String) this.cells[i][j].getText());
                }
            }
            // Each target is written to both ends of its line, so the top and bottom edges show
            // the same column sum and the left and right edges the same row sum.
            int index = i - 1;
            this.colTargets[index] = Integer.valueOf(colSum);
            this.cells[0][i].setText(String.valueOf(colSum));
            if (GameSettings.nightMode) {
                this.cells[0][i].setBackgroundResource(R.drawable.btn_stroke_calvaza);
                this.cells[0][i].setTextColor(getResources().getColor(R.color.white));
            } else {
                this.cells[0][i].setTextColor(getResources().getColor(R.color.rulo_textsum_sl_day));
                this.cells[0][i].setBackgroundResource(R.drawable.btn_stroke_calvaza);
            }
            this.cells[this.gridSize - 1][i].setText(String.valueOf(colSum));
            if (GameSettings.nightMode) {
                this.cells[this.gridSize - 1][i].setTextColor(getResources().getColor(R.color.white));
                this.cells[this.gridSize - 1][i].setBackgroundResource(R.drawable.btn_stroke_calvaza);
            } else {
                this.cells[this.gridSize - 1][i].setTextColor(getResources().getColor(R.color.rulo_textsum_sl_day));
                this.cells[this.gridSize - 1][i].setBackgroundResource(R.drawable.btn_stroke_calvaza);
            }
            this.rowTargets[index] = Integer.valueOf(rowSum);
            this.cells[i][0].setText(String.valueOf(rowSum));
            if (GameSettings.nightMode) {
                this.cells[i][0].setTextColor(getResources().getColor(R.color.white));
                this.cells[i][0].setBackgroundResource(R.drawable.btn_stroke_calvaza);
            } else {
                this.cells[i][0].setTextColor(getResources().getColor(R.color.rulo_textsum_sl_day));
                this.cells[i][0].setBackgroundResource(R.drawable.btn_stroke_calvaza);
            }
            this.cells[i][this.gridSize - 1].setText(String.valueOf(rowSum));
            if (GameSettings.nightMode) {
                this.cells[i][this.gridSize - 1].setTextColor(getResources().getColor(R.color.white));
                this.cells[i][this.gridSize - 1].setBackgroundResource(R.drawable.btn_stroke_calvaza);
            } else {
                this.cells[i][this.gridSize - 1].setTextColor(getResources().getColor(R.color.rulo_textsum_sl_day));
                this.cells[i][this.gridSize - 1].setBackgroundResource(R.drawable.btn_stroke_calvaza);
            }
        }
    }

    /**
     * Flips one inner cell between "select" (counted, white text on the box background) and
     * "deselect" (not counted, dimmed style), then checks every row and column against its target.
     */
    public void toggleCell(TextView cell) {
        if (cell.getTag().equals("select")) {

            if (GameSettings.nightMode) {
                cell.setBackgroundResource(R.drawable.btn_bg_calvaza_dark);
                cell.setTextColor(getResources().getColor(R.color.grey1));
            } else {
                cell.setBackgroundResource(R.drawable.btn_bg_calvaza);
                cell.setTextColor(getResources().getColor(R.color.darkyellow));
            }
            cell.setTag("deselect");
            cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._20sdp));

        } else {
            if (GameSettings.nightMode) {
                cell.setBackgroundResource(R.drawable.btn_calvaza_box);
                cell.setTextColor(getResources().getColor(R.color.white));
            } else {
                cell.setBackgroundResource(R.drawable.btn_calvaza_box);
                cell.setTextColor(getResources().getColor(R.color.white));
            }
            cell.setTag("select");
            cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._20sdp));

        }
        // Counts the rows and columns whose current sum matches the target.
        int breakCounter = 0;
        for (int i = 1; i < this.gridSize - 1; i++) {
            int colSum = 0;
            int rowSum = 0;
            for (int j = 1; j < this.gridSize - 1; j++) {
                // Any hint animation still running on an inner cell stops on the next tap.
                this.cells[j][i].clearAnimation();
                this.cells[i][j].clearAnimation();
                if (this.cells[j][i].getTag().equals("select")) {
                    colSum += Integer.parseInt((String) this.cells[j][i].getText());
                }
                if (this.cells[i][j].getTag().equals("select")) {
                    rowSum += Integer.parseInt((String) this.cells[i][j].getText());
                }
            }
            // A matched column turns both of its edge cells green with larger text; an unmatched
            // one goes back to the plain stroke style, so the highlight follows each tap.
            if (this.colTargets[i - 1].intValue() == colSum) {
                if (GameSettings.nightMode) {
                    this.cells[0][i].setBackgroundResource(R.drawable.btn_calvaza_green);
                    this.cells[this.gridSize - 1][i].setBackgroundResource(R.drawable.btn_calvaza_green);
                    this.cells[0][i].setTextColor(getResources().getColor(R.color.rulo_textsum_sl_day));
                    this.cells[this.gridSize - 1][i].setTextColor(getResources().getColor(R.color.rulo_textsum_sl_day));
                } else {
                    this.cells[0][i].setBackgroundResource(R.drawable.btn_calvaza_green);
                    this.cells[this.gridSize - 1][i].setBackgroundResource(R.drawable.btn_calvaza_green);
                    this.cells[0][i].setTextColor(getResources().getColor(R.color.rulo_textsum_sl_day));
                    this.cells[this.gridSize - 1][i].setTextColor(getResources().getColor(R.color.rulo_textsum_sl_day));
                }
                this.cells[0][i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._25sdp));
                this.cells[this.gridSize - 1][i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._25sdp));
                breakCounter++;
            } else {
                if (GameSettings.nightMode) {
                    this.cells[0][i].setBackgroundResource(R.drawable.btn_stroke_calvaza);
                    this.cells[this.gridSize - 1][i].setBackgroundResource(R.drawable.btn_stroke_calvaza);
                    this.cells[0][i].setTextColor(getResources().getColor(R.color.white));
                    this.cells[this.gridSize - 1][i].setTextColor(getResources().getColor(R.color.white));
                } else {
                    this.cells[0][i].setBackgroundResource(R.drawable.btn_stroke_calvaza);
                    this.cells[this.gridSize - 1][i].setBackgroundResource(R.drawable.btn_stroke_calvaza);
                    this.cells[0][i].setTextColor(getResources().getColor(R.color.rulo_textsum_sl_day));
                    this.cells[this.gridSize - 1][i].setTextColor(getResources().getColor(R.color.rulo_textsum_sl_day));
                }
                this.cells[0][i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._20sdp));
                this.cells[this.gridSize - 1][i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._20sdp));
            }
            if (this.rowTargets[i - 1].intValue() == rowSum) {
                if (GameSettings.nightMode) {
                    this.cells[i][0].setBackgroundResource(R.drawable.btn_calvaza_green);
                    this.cells[i][this.gridSize - 1].setBackgroundResource(R.drawable.btn_calvaza_green);
                    this.cells[i][0].setTextColor(getResources().getColor(R.color.rulo_textsum_sl_day));
                    this.cells[i][this.gridSize - 1].setTextColor(getResources().getColor(R.color.rulo_textsum_sl_day));
                } else {
                    this.cells[i][0].setBackgroundResource(R.drawable.btn_calvaza_green);
                    this.cells[i][this.gridSize - 1].setBackgroundResource(R.drawable.btn_calvaza_green);
                    this.cells[i][0].setTextColor(getResources().getColor(R.color.rulo_textsum_sl_day));
                    this.cells[i][this.gridSize - 1].setTextColor(getResources().getColor(R.color.rulo_textsum_sl_day));
                }
                this.cells[i][0].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._25sdp));
                this.cells[i][this.gridSize - 1].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._25sdp));
                breakCounter++;
            } else {
                if (GameSettings.nightMode) {
                    this.cells[i][0].setBackgroundResource(R.drawable.btn_stroke_calvaza);
                    this.cells[i][this.gridSize - 1].setBackgroundResource(R.drawable.btn_stroke_calvaza);
                    this.cells[i][0].setTextColor(getResources().getColor(R.color.white));
                    this.cells[i][this.gridSize - 1].setTextColor(getResources().getColor(R.color.white));
                } else {
                    this.cells[i][0].setBackgroundResource(R.drawable.btn_stroke_calvaza);
                    this.cells[i][this.gridSize - 1].setBackgroundResource(R.drawable.btn_stroke_calvaza);
                    this.cells[i][0].setTextColor(getResources().getColor(R.color.rulo_textsum_sl_day));
                    this.cells[i][this.gridSize - 1].setTextColor(getResources().getColor(R.color.rulo_textsum_sl_day));
                }
                this.cells[i][0].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._20sdp));
                this.cells[i][this.gridSize - 1].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._20sdp));
            }
            // At step i the counter is at most 2i, so it can reach the total of 2*(gridSize-2)
            // only on the last step and only with every line matched; on a 5 by 5 grid that means
            // 6 matches when i is 3.
            if (breakCounter == this.colTargets.length + this.rowTargets.length) {
                nextLevel();
            }
        }
    }

    /**
     * Fills the GridLayout with gridSize*gridSize containers in row-major order, puts a clickable
     * TextView in every container except the corners, then hands over to collectCells.
     */
    public final void buildGrid() {
        int totalCells = this.gridSize * this.gridSize;
        // Mode 0 is GridLayout.ALIGN_BOUNDS.
        this.gridLayout.setAlignmentMode(0);
        this.gridLayout.setColumnCount(this.gridSize);
        this.gridLayout.setRowCount(this.gridSize);
        int screenWidth = ScreenUtils.getScreenWidth();
        for (int i = 0; i < totalCells; i++) {
            final LinearLayout cellContainer = new LinearLayout(this);
            // Each container is a square of screenWidth / gridSize pixels using integer division;
            // a 1080-pixel screen with gridSize 5 gives 216.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    Math.round((float) (screenWidth / this.gridSize)),
                    Math.round((float) (screenWidth / this.gridSize)));
            params.weight = 1.0f;
            cellContainer.setLayoutParams(params);
            cellContainer.setGravity(Gravity.CENTER);
            // The four corners stay empty.
            if (i != 0 && i != this.gridSize - 1 && i != totalCells - 1 && i != totalCells - this.gridSize) {
                // The indices skipped above are 0, gridSize-1, totalCells-gridSize and
                // totalCells-1; for gridSize 5 these are 0, 4, 20 and 24.
                final TextView cell = new TextView(this);
                int cellWidth = screenWidth / this.gridSize;
                // The cell side is the container width minus a tenth of it, both rounded down by
                // integer division: 216 - 21 gives 195 pixels.
                int side = Math.round((float) (cellWidth - (cellWidth / 10)));
                cell.setHeight(side);
                cell.setWidth(side);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize20));
                cell.setTextColor(Color.BLACK);
                cell.setTypeface(this.typeface);
                if (GameSettings.nightMode) {
                    cell.setTextColor(getResources().getColor(R.color.white));
                    cell.setBackgroundResource(R.drawable.btn_calvaza_box);
                } else {
                    cell.setTextColor(getResources().getColor(R.color.white));
                    cell.setBackgroundResource(R.drawable.btn_calvaza_box);
                }
                cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._20sdp));
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored once levelRunning is false; otherwise a sound plays and
                        // the cell is toggled.
                        if (CalvazaGameActivity.isLevelRunning(CalvazaGameActivity.this)) {
                            SoundPlayer.play(1, 1.0f);
                            CalvazaGameActivity.this.toggleCell(cell);
                        }
                    }
                });
                cellContainer.addView(cell);
            }
            this.gridLayout.addView(cellContainer);
        }
        // collectCells must run after every container is added, because it reads them back by
        // child index.
        collectCells();
    }

    /**
     * Gives every inner cell a random number whose range depends on the level, computes targets
     * from a random choice of cells, and finally tags every inner cell "select" again, so the
     * board starts with all numbers counted.
     */
    public final void randomizeBoard() {
        int level = currentLevel;
        // Levels 1 to 10 draw 1 to 9 and levels 11 to 49 draw 5 to 14; from level 50 the override
        // below gives 9 to 19, because nextInt(max - min) + min never reaches max.
        int min = (level <= 10 || level >= 50) ? 1 : 5;
        int max = (level <= 10 || level >= 50) ? 10 : 15;
        if (level > 49) {
            min = 9;
            max = 20;
        }
        for (int row = 1; row < this.gridSize - 1; row++) {
            for (int j = 1; j < this.gridSize - 1; j++) {
                if (this.cells[row][j].getText() != null) {
                    System.out.println(this.cells[row][j].getText());
                }
                // Only inner cells are re-enabled here, after collectCells disabled every cell, so
                // the edge sum cells stay unclickable.
                this.cells[row][j].setClickable(true);
                this.cells[row][j].setText(String.valueOf(new Random().nextInt(max - min) + min));
                this.cells[row][j].setTag("select");
                // Each pass tags one random inner cell "deselect"; a cell the loop reaches later
                // is tagged "select" again, so only picks that land on cells already visited are
                // still in effect when updateSums runs.
                deselectRandomCell(3);
            }
        }
        // updateSums must run before selectAllCells, because the targets are taken from the tags
        // that selectAllCells then overwrites.
        updateSums();
        selectAllCells();
    }

    /**
     * Picks a row and a column, each in 1 to gridSize-2, and tags that cell "deselect"; picking
     * the same cell twice changes nothing.
     */
    public final void deselectRandomCell(int count) {
        this.cells[new Random().nextInt((this.gridSize - 1) - 1) + 1][new Random().nextInt((this.gridSize - 1) - 1) + 1].setTag("deselect");
    }

    /**
     * Chooses the level from the launching intent: GAME_CALVAZA passes the level number directly,
     * while GAME_CALVAZA2 continues from the shared GameSettings.calvazaLevel.
     */
    public void loadLevelFromIntent() {
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("KEY_ACTIVITY");
        if (stringExtra.equals("GAME_CALVAZA")) {
            currentLevel = intent.getIntExtra("GAME_CALVAZA_LEVEL", -1);
        } else if (stringExtra.equals("GAME_CALVAZA2")) {
            currentLevel = GameSettings.calvazaLevel + 1;
            StringBuilder sb = new StringBuilder();
            sb.append("InitGame: ");
            sb.append(currentLevel);
        }
        int level = currentLevel;
        // An interstitial is preloaded only on levels 2, 4 and 6 and on levels above 10.
        if (level == 2 || level == 4 || level == 6 || level > 10) {
            AdManager.getInstance().loadInterstitial(this, null);
        }
        int levelToLoad = currentLevel;
        // A missing GAME_CALVAZA_LEVEL extra reads as -1, and any value below 1 starts at level 1.
        if (levelToLoad > 0) {
            loadLevel(levelToLoad);
        } else {
            currentLevel = 1;
            loadLevel(1);
        }
    }

    /**
     * Ends the current level: stores it as completed if it beats the saved value, then puts the
     * next number in GameSettings before the restart described below.
     */
    public final void nextLevel() {
        this.levelRunning = false;
        int level = currentLevel;
        // The saved level only grows, so replaying an earlier level leaves progress unchanged.
        if (level > this.prefsStore.getCalvazaCompletedLevel(this)) {
            this.prefsStore.setCalvazaCompletedLevel(this, level);
        }
        GameSettings.calvazaLevel = currentLevel + 1;
        // Each new level runs in a fresh activity that receives the next number through
        // GAME_CALVAZA_LEVEL. Finishing first keeps only one game screen on the back stack.
        Intent intent = new Intent(this, CalvazaGameActivity.class);
        intent.putExtra("KEY_ACTIVITY", "GAME_CALVAZA");
        intent.putExtra("GAME_CALVAZA_LEVEL", GameSettings.calvazaLevel);
        finish();
        startActivity(intent);
    }

    /**
     * Reads the views back in the same row-major order buildGrid added them, so child index count
     * equals i*gridSize + j; corner containers have no child and give null.
     */
    public final void collectCells() {
        int count = 0;
        for (int i = 0; i < this.gridSize; i++) {
            for (int j = 0; j < this.gridSize; j++) {
                TextView cell = (TextView) ((LinearLayout) this.gridLayout.getChildAt(count)).getChildAt(0);
                this.cells[i][j] = cell;
                // The null check skips the four corners.
                if (cell != null) {
                    cell.setClickable(false);
                }
                count++;
            }
        }
        // randomizeBoard runs from here, so building the grid also deals a fresh board.
        randomizeBoard();
    }

    /**
     * Sets the level, picks the board size, looks up the views and builds the board; init must run
     * before buildGrid because it allocates cells at the new gridSize.
     */
    public final void loadLevel(int level) {
        currentLevel = level;
        StringBuilder sb = new StringBuilder();
        sb.append("LoadGameLevel: ");
        sb.append(level);
        // Levels below 10 get a 5 by 5 grid (3 by 3 numbers), levels 10 to 49 get 6 by 6, and
        // level 50 and up get 7 by 7; the second test can only be true from level 50, since lower
        // levels were already caught.
        if (level < 10) {
            this.gridSize = 5;
        } else if (level < 10 || level >= 50) {
            this.gridSize = 7;
        } else {
            this.gridSize = 6;
        }
        this.moveCount = 0;
        init();
        this.gameLayout.setVisibility(View.VISIBLE);
        this.levelRunning = true;
        this.levelText.setText(getResources().getString(R.string.level) + " " + level);
        buildGrid();
        // The immersive flags are applied again after each level load and on resume to keep
        // navigation hidden.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Tags every inner cell "select" without restyling it, which matches the white box style
     * buildGrid gave every cell.
     */
    public final void selectAllCells() {
        for (int i = 1; i < this.gridSize - 1; i++) {
            for (int j = 1; j < this.gridSize - 1; j++) {
                this.cells[j][i].setTag("select");
            }
        }
    }

    /**
     * Animates one cell the player still has to change: first an entry of deselectedCells still
     * tagged "select", then, once the scan reaches the last entry, an entry of selectedCells
     * tagged "deselect".
     */
    public void showHint() {
        boolean isDeselectedCellsAllSelected = false;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.calvaza_hint_anim);
        for (int i = 0; i < this.deselectedCells.size(); i++) {
            // The flag is set on reaching the last entry even when that entry is the one animated,
            // so both passes can run in one call; an empty list never sets the flag and shows
            // nothing.
            if (i == this.deselectedCells.size() - 1) {
                isDeselectedCellsAllSelected = true;
            }
            if (this.deselectedCells.get(i).getTag().equals("select")) {
                this.deselectedCells.get(i).startAnimation(animation);
                break;
            }
        }
        if (isDeselectedCellsAllSelected) {
            for (int i = 0; i < this.selectedCells.size(); i++) {
                if (!this.selectedCells.get(i).getTag().equals("select")) {
                    this.selectedCells.get(i).startAnimation(animation);
                    return;
                }
            }
        }
    }

    /**
     * Applies night or day styling to the fixed views and picks the how-to picture; any saved
     * language other than "en" or an empty value gets the alternate picture.
     */
    public final void applyTheme() {
        SharedPreferences settings = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        String SelectedLang = settings.getString("Language", "");
        Resources resources = getResources();
        resources.getIntArray(R.array.androidcolors_tapadd);
        // Both night-mode branches return, so the day styles below never apply in night mode.
        if (GameSettings.nightMode) {
            this.rootLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            this.levelLayout.setBackgroundResource(R.drawable.night_top_game);
            this.backLayout.setBackgroundResource(R.drawable.night_back_bg);
            this.hintLayout.setBackgroundResource(R.drawable.night_back_bg);
            this.helpLayout.setBackgroundResource(R.drawable.night_btn);
            this.closeHowButton.setBackgroundResource(R.drawable.cross_n8);
            this.howLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            if (!SelectedLang.matches("en") && !SelectedLang.matches("")) {
                this.howImage.setImageResource(R.drawable.calvaza_how_dl_n8);
                return;
            }
            this.howImage.setImageResource(R.drawable.calvaza_how_n8);
            return;
        }
        this.rootLayout.setBackgroundColor(getResources().getColor(R.color.calvaza_bg_day));
        this.hintLayout.setBackgroundResource(R.drawable.bg_timer);
        this.backLayout.setBackgroundResource(R.drawable.layout_bg_add);
        this.levelLayout.setBackgroundResource(R.drawable.layout_bg3);
        this.helpLayout.setBackgroundResource(R.drawable.btn_bg4);
        this.closeHowButton.setBackgroundResource(R.drawable.cross_day);
        this.howLayout.setBackgroundColor(getResources().getColor(R.color.calvaza_bg_day));
        if (!SelectedLang.matches("en") && !SelectedLang.matches("")) {
            this.howImage.setImageResource(R.drawable.calvaza_how_dl_day);
        } else {
            this.howImage.setImageResource(R.drawable.calvaza_how_day);
        }
    }

    /**
     * ConfigManager decides whether the top banner is shown; when it is not, the container is
     * hidden and takes no space.
     */
    public final void loadBanner() {
        RelativeLayout adContainerView = (RelativeLayout) findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adContainerView);
        } else {
            adContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the pop-in animation on a tapped control, with its duration set to 200 ms.
     */
    public final void animateClick(View view) {
        Animation am = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        am.setDuration(200);
        view.startAnimation(am);
    }

    /**
     * Looks up the layout views and allocates cells as a gridSize square, so gridSize has to be
     * set first; the click listeners all route to onClick.
     */
    public final void init() {
        this.rootLayout = (LinearLayout) findViewById(R.id.l1);
        this.helpLayout = (LinearLayout) findViewById(R.id.bg_help);
        this.levelLayout = (LinearLayout) findViewById(R.id.bg_level);
        this.gridLayout = (GridLayout) findViewById(R.id.RolluGridLay);
        this.backLayout = (LinearLayout) findViewById(R.id.bg_back);
        this.hintLayout = (LinearLayout) findViewById(R.id.bg_hint);
        this.levelText = (TextView) findViewById(R.id.tv_level);
        this.gameLayout = (LinearLayout) findViewById(R.id.game_lay);
        this.howLayout = (LinearLayout) findViewById(R.id.how_lay);
        this.closeHowButton = (Button) findViewById(R.id.how_close);
        this.howImage = (ImageView) findViewById(R.id.iv_calvaza_how);
        this.levelText.setTypeface(this.typeface);
        this.cells = (TextView[][]) Array.newInstance(TextView.class, this.gridSize, this.gridSize);
        ((ImageView) findViewById(R.id.hintBtn)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
        this.hintLayout.setOnClickListener(this);
        this.closeHowButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The back control in onClick also comes through here.
        super.onBackPressed();
        finish();
    }

    /**
     * Plays feedback for every control, then dispatches on view id: back closes the screen, the
     * hint area starts a rewarded ad, the help icon swaps the game for the how-to panel, and the
     * close button swaps back.
     */
    @Override
    public void onClick(View view) {
        animateClick(view);
        SoundPlayer.play(1, 1.0f);
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
            return;
        }
        if (id == R.id.bg_hint) {
            // Taps while an ad is still pending do nothing.
            if (!this.hintRequested) {
                this.hintRequested = true;
                AdManager.getInstance().loadReward(this, new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int openActivity) {
                        // The hint is shown once the rewarded ad has closed.
                        CalvazaGameActivity.this.showHint();
                        CalvazaGameActivity.setHintRequested(CalvazaGameActivity.this, false);
                    }
                });
            }
            return;
        }
        if (id == R.id.hintBtn) {
            this.gameLayout.setVisibility(View.GONE);
            this.howLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (id == R.id.how_close) {
            this.howLayout.setVisibility(View.GONE);
            this.gameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, which is why it opens the
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_calvaza);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // prefsStore and typeface must exist before loadLevelFromIntent, because building the grid
        // uses the typeface and nextLevel uses prefsStore.
        adHelper = new StatsDatabase(this);
        if (this.prefsStore == null) {
            this.prefsStore = new PrefsStore("pref_name", "pref_key");
        }
        typeface = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);

        loadLevelFromIntent();
        loadBanner();
        // applyTheme comes after loadLevelFromIntent because the views it styles are looked up in
        // init during level loading.
        applyTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
