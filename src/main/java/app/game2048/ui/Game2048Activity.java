/*
 * Runs a drag-and-drop merging game on a 4x4 board, where the player drags the current tile
 * (random_tv) onto a cell and values then merge along a path supplied by LongestIncreasingPath.
 * GridTouchListener takes a snapshot of the board into val and starts the drag. GridDragListener
 * highlights the path while the tile hovers, places the value on drop, and posts ViewUpdateTask,
 * which with ListUpdateTask chains mergeTile and continueMerge every 500 ms down the path, adding
 * to score and the progress bar. canPress gates new drags: drop and merge clear it, and
 * BoardReadyTask, the delayed preview in spawnRandomTile and the end of a merge chain set it
 * again. A merged value of at least 2048 restarts the screen after an interstitial, and a drop
 * with no path on a board with no 0 cell shows a try-again dialog.
 */
package app.game2048.ui;

import mathgame.resources.R;

import app.result.LanguageSettingActivity;
import app.main.BaseActivity;
import app.jalravia.equations.MainMenuActivity;
import app.prefs.PrefsStore;

import settings.GameSettings;
import sound.SoundPlayer;

import ads.mediation.EmptyFullScreenAdListener;

import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class Game2048Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared generator for picking spawn values; randomIndex holds its last pick.
     */
    public Random random = new Random();
    public int score = 0;
    public TextView tv_score;
    public ProgressBar progressBar;
    /**
     * random_tv is the tile the player drags; random_tv1 is the preview of the next value, which
     * spawnRandomTile copies into random_tv.
     */
    public TextView random_tv, random_tv1;

    /*
     * Activity views
     * */
    public GridLayout gridLay;
    /**
     * Both are set to 4 by startNewGame, and the touch handler's row and column counting also
     * assumes four columns.
     */
    public int gridSize, gridColumns;
    public LinearLayout bg_back, bg_timer, bg_score;
    public ConstraintLayout l1;
    public ConstraintLayout howLay;
    public ImageView btn_reward, p_dot1, p_dot2, p_dot3, p_dot4;

    /*
     * Score handling
     * */
    public PrefsStore mPrefsStore;
    /**
     * Built with the same arguments as mPrefsStore; this one is only read for the how-to overlay
     * check in onCreate, while mPrefsStore serves age, spawn difficulty and the saved best score.
     */
    public PrefsStore prefsStore;
    /**
     * Pool that spawnRandomTile picks from; repeated entries make a value more likely, so {2, 2,
     * 4, 4, 8, 16} gives 2 a one-in-three chance.
     */
    public Integer[] spawnValues;
    public RelativeLayout rLay;
    public ImageView closeHow;
    public RelativeLayout adViewTopContainer;
    public Typeface typeface;
    /**
     * Grid of the cell TextViews, indexed [row][column], refilled on each touch so val can be read
     * by position.
     */
    public TextView[][] tmp;
    /**
     * Integer snapshot of the board taken at touch-down; the path search reads this, not the live
     * cell text.
     */
    public int[][] val;
    /**
     * Row and column of the last cell the drag entered, reused by ACTION_DRAG_EXITED.
     */
    public int r, c;
    /**
     * Every cell TextView in grid child order; path entries from LongestIncreasingPath are indices
     * into this list.
     */
    public ArrayList<TextView> gameGridItemArray = new ArrayList<>();
    /**
     * Path from the most recent enter or exit event; the drop merges along whatever this holds,
     * and null means no path.
     */
    public List<Integer> mainPathCoordinates;
    /**
     * Whether a new drag may start.
     */
    public boolean canPress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pro2048);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        // Immersive sticky mode keeps the navigation bar hidden, letting it reappear only briefly
        // after a swipe.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Preloads an interstitial with no listener so later calls can show one quickly.
        AdManager.getInstance().loadInterstitial(this, null);
        if (mPrefsStore == null) {
            mPrefsStore = new PrefsStore("pref_name", "pref_key");
        }
        if (prefsStore == null) {
            prefsStore = new PrefsStore("pref_name", "pref_key");
        }
        // Loaded before init and startNewGame, since both apply it to views.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        // These two are found here rather than in init because init sets their typeface and
        // startNewGame writes to them.
        random_tv = (TextView) findViewById(R.id.random_tv);
        random_tv1 = (TextView) findViewById(R.id.random_tv1);
        init();
        startNewGame();
        showTopAd();
        // Hides the how-to overlay once the stored value is above 1.
        if(prefsStore.getStoredValue(this) > 1){
            howLay.setVisibility(ConstraintLayout.GONE);
        }
    }
    /**
     * Drag listener attached to each cell wrapper; it previews the merge path while the tile
     * hovers and starts placement and merging on drop.
     */
    public class GridDragListener implements View.OnDragListener {

        /**
         * Starts the chain at path index 0 with the dropped-on cell as the first source.
         */
        public void mergeIntoPath(TextView itemView) {
            mergeTile(itemView, mainPathCoordinates, 0);

        }


        /**
         * Returns true for every event, which Android needs on ACTION_DRAG_STARTED for the view to
         * keep receiving events of this drag.
         */
        public boolean onDrag(View v, DragEvent event) {
            final LinearLayout itemLayout;
            final TextView itemView;

            int action = event.getAction();
            switch (action) {
                // Delivered to every cell listener, so the tile reset and full recolour run once
                // per cell.
                case DragEvent.ACTION_DRAG_STARTED:
                    random_tv.setBackgroundResource(R.drawable.squ_p_day);
                    random_tv.setTextColor(getResources().getColor(R.color.blackgray));

                    refreshTileColors();

                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    itemLayout = (LinearLayout) v;
                    itemView = (TextView) itemLayout.getChildAt(0);
                    // The dragged value must be numeric text; spawnRandomTile always writes a
                    // number before a drag can start.
                    int val1 = Integer.parseInt(random_tv.getText().toString().trim());
                    // The x and y tags come from GridTouchListener, which runs at touch-down
                    // before any drag event.
                    r = (int) itemView.getTag(R.id.x);
                    c = (int) itemView.getTag(R.id.y);
                    // Path is searched on the snapshot taken at touch-down, starting from this
                    // cell with the dragged value.
                    LongestIncreasingPath lis = new LongestIncreasingPath(val, r, c, val1);


                    mainPathCoordinates = lis.getPathArray();
                    if (mainPathCoordinates != null) {
                        for (int i = 0; i < mainPathCoordinates.size(); i++) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("mainPathCoordinates: ").append(mainPathCoordinates);
                            // Highlights each path cell in white on the moved-cell background;
                            // refreshTileColors puts the value colours back later.
                            gameGridItemArray.get(mainPathCoordinates.get(i)).setBackgroundResource(R.drawable.correct_cell_moved);
                            gameGridItemArray.get(mainPathCoordinates.get(i)).setTextColor(getResources().getColor(R.color.white));

                        }
                    }

                    break;
                // Also reaches every cell listener, so the tile restore and the 500 ms
                // BoardReadyTask are posted once per cell.
                case DragEvent.ACTION_DRAG_ENDED:
                    random_tv.setTextColor(getResources().getColor(R.color.white));
                    applyTileBackground(random_tv);
                    random_tv.postDelayed(new BoardReadyTask(this), 500);

                    break;
                case DragEvent.ACTION_DRAG_EXITED:

                    // Recomputes the path from the last entered row and column, then recolours all
                    // tiles, removing this cell's highlight.
                    int val2 = Integer.parseInt(random_tv.getText().toString().trim());
                    LongestIncreasingPath lis2 = new LongestIncreasingPath(val, r, c, val2);

                    mainPathCoordinates = lis2.getPathArray();
                    refreshTileColors();
                    break;
                case DragEvent.ACTION_DROP:

                    itemLayout = (LinearLayout) v;
                    // The drop target is the wrapper LinearLayout; its single child is the cell's
                    // TextView.
                    TextView currentView = (TextView) itemLayout.getChildAt(0);
                    StringBuilder sb1 = new StringBuilder();
                    sb1.append(" TAG ").append(currentView.getTag());

                    if (currentView.getText().toString().trim().length() != 0 && currentView.getText() != "0") {
                        // skip cell
                    } else {
                        // Places the dragged value in the cell and gives it the colour for that
                        // value.
                        currentView.setText(random_tv.getText());
                        currentView.setTextColor(getResources().getColor(R.color.white));
                        applyTileBackground(currentView);
                        // Also spawns the next tile, because computeSpawnValues ends by calling
                        // spawnRandomTile.
                        computeSpawnValues();
                        SoundPlayer.play(2, 1.0f);
                        // Once the bar has reached 49 (the 256 milestone), each such drop counts,
                        // and from the third one on the reward button is made visible.
                        if (progressBar.getProgress() >= 49) {
                            bonusCounter++;
                            if (bonusCounter >= 3) {
                                btn_reward.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // The merge chain is posted after the if/else, with the dropped-on cell as the
                    // first source, 500 ms later so the placement shows first.
                    gridLay.postDelayed(new ViewUpdateTask(this, currentView), 500);

                    // Blocks new drags until BoardReadyTask, the delayed preview or the end of the
                    // merge chain sets canPress again.
                    canPress = false;

                    break;


            }
            return true;
        }

        /**
         * Called by BoardReadyTask after a drag ends.
         */
        public void enableInput() {
            canPress = true;
        }
    }

    /**
     * Re-enables input once a drag has ended.
     */
    private final class BoardReadyTask implements Runnable {
        /**
         * Listener whose enableInput sets canPress back to true.
         */
        private final GridDragListener dragListener;

        BoardReadyTask(GridDragListener dragListener) {
            this.dragListener = dragListener;
        }

        @Override
        public void run() {
            dragListener.enableInput();
        }
    }

    /**
     * Touch handler on the draggable tile; at touch-down it snapshots the board and starts the
     * drag.
     */
    public final class GridTouchListener implements View.OnTouchListener {
        public boolean onTouch(View view, MotionEvent event) {
            // Only a press while canPress is set starts a drag; any other touch is not consumed.
            if (canPress && event.getAction() == MotionEvent.ACTION_DOWN) {

                int i = 0;
                int j = 0;
                // Walks the 16 cells in child order, storing each in tmp and tagging it with its
                // row and column.
                for (int k = 0; k < gridLay.getChildCount(); k++) {
                    TextView tv = (TextView) ((LinearLayout) gridLay.getChildAt(k)).getChildAt(0);

                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("init: ").append(i).append(j);
                    tmp[i][j] = tv;
                    tv.setTag(R.id.x, i);
                    tv.setTag(R.id.y, j);
                    j++;
                    // With four columns j wraps after 3; for example, child 3 goes to tmp[0][3],
                    // then j becomes 4, so i becomes 1 and child 4 goes to tmp[1][0].
                    if (i > 3) {
                        i = 0;
                    }
                    if (j > 3) {
                        i++;
                        j = 0;
                    }

                }

                 val = null;
                // A fresh array each touch so the path search sees the current board; every cell
                // must hold numeric text, which fillCellViews ensures by writing "0".
                val = new int[gridSize][gridColumns];
                for (int j1 = 0; j1 < gridSize; j1++) {
                    for (int k1 = 0; k1 < gridColumns; k1++) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(" val ").append(val[j1][k1]);
                        val[j1][k1] = Integer.parseInt(tmp[j1][k1].getText().toString());
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append("ssssss: ").append(val[j1][k1]);
                    }
                }

                for (int j2 = 0; j2 < gridSize; j2++) {
                    for (int k = 0; k < gridColumns; k++) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(" val1 :").append(val[j2][k]);
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append("onTouch: ").append(j2).append(k);
                    }
                }

                // The tile itself is passed as the local state and drawn as the shadow; the cell
                // listeners then receive the drag events.
                view.startDrag(null, new View.DragShadowBuilder(view), view, 0);

                SoundPlayer.play(10, 1.0f);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Refreshes all tile colours after a board change.
     */
    public void refreshTileColors() {
        // Values without a palette entry, such as 0, keep their current background, so a
        // highlighted empty cell is not reset here.
        for (int i = 0; i < gameGridItemArray.size(); i++) {

            applyTileBackground(gameGridItemArray.get(i));
        }
    }

    /**
     * Resets the board, previews, progress and score for a new round inside the same activity.
     */
    public void startNewGame() {
        gridSize = 4;
        gridColumns = 4;
        // Starting pool; computeSpawnValues widens it as larger tiles appear.
        spawnValues = new Integer[]{2, 4, 8};
        // Emptying the preview makes spawnRandomTile pick a value at once instead of waiting for
        // its timer.
        random_tv.setText("");
        random_tv1.setText("");
        random_tv.setVisibility(View.VISIBLE);
        random_tv1.setVisibility(View.VISIBLE);
        btn_reward.setVisibility(View.GONE);


        // Milestone dots 2 to 4 go back to grey; updateProgress turns them green at 128, 512 and
        // 2048.
        p_dot2.setBackgroundColor(getResources().getColor(R.color.grey1));
        p_dot3.setBackgroundColor(getResources().getColor(R.color.grey1));
        p_dot4.setBackgroundColor(getResources().getColor(R.color.grey1));
        progressBar.setProgress(0);
        random_tv.setOnTouchListener(new GridTouchListener());
        tmp = null;
        // Allocated as [gridColumns][gridSize], which is 4x4 here, matching the touch handler's
        // tmp[row][column] writes.
        tmp = (TextView[][]) Array.newInstance(TextView.class, new int[]{gridColumns, gridSize});
        // Must be cleared before buildBoard, because fillCellViews appends the new cells and reads
        // them back by position.
        gameGridItemArray.clear();
        buildBoard();
        // Ends in spawnRandomTile, so the first tile appears here.
        computeSpawnValues();
        score = 0;
        tv_score.setText(score + "");

    }


    /**
     * Applies the Pro2048 colour palette to a tile based on its numeric value.
     */
    public void applyTileBackground(TextView textView) {
        // Text must parse as an integer; blank text throws NumberFormatException, and any value
        // not in the cases below leaves the background unchanged.
        int tileValue = Integer.parseInt(textView.getText().toString().trim());
        switch (tileValue) {
            case 2:
                textView.setBackgroundResource(R.drawable.btn_bg2);
                return;
            case 4:
                textView.setBackgroundResource(R.drawable.btn_bg1);
                return;
            case 8:
                textView.setBackgroundResource(R.drawable.btn_bg3);
                return;
            case 16:
                textView.setBackgroundResource(R.drawable.btn_bg4);
                return;
            case 32:
                textView.setBackgroundResource(R.drawable.btn_bg12);
                return;
            case 64:
                textView.setBackgroundResource(R.drawable.btn_bg6);
                return;
            case 128:
                textView.setBackgroundResource(R.drawable.btn_bg7);
                return;
            case 256:
                textView.setBackgroundResource(R.drawable.btn_bg8);
                return;
            case 512:
                textView.setBackgroundResource(R.drawable.btn_bg9);
                return;
            case 1024:
                textView.setBackgroundResource(R.drawable.btn_bg10);
                return;
            case 2048:
                textView.setBackgroundResource(R.drawable.btn_bg11);
                return;
        }
    }

    /**
     * Merges the dragged value into the path cell at the given position and
     * schedules the next step of the path; without a path, checks for game over.
     */
    public void mergeTile(TextView random_tv2, List<Integer> list, int position) {
        // A null list means the drop had no path, so the only follow-up is the game-over check.
        if (list != null) {
            SoundPlayer.play(1, 1.0f);
            // The path entry at this position is an index into gameGridItemArray.
            TextView textView = gameGridItemArray.get(list.get(position));
            String lhs = random_tv2.getText().toString().trim();
            String rhs = textView.getText().toString().trim();

            // For example, source 4 and path cell 8 make the path cell 12; the source then becomes
            // an empty 0 cell.
            textView.setText(String.valueOf(Integer.parseInt(lhs) + Integer.parseInt(rhs)));
            random_tv2.setText("0");
            random_tv2.setBackgroundResource(R.drawable.squ_p_day);
            random_tv2.setTextColor(getResources().getColor(R.color.blackgray));
            textView.setTextColor(getResources().getColor(R.color.white));
            applyTileBackground(textView);
            // Schedules the next step 500 ms later with this merged cell as its source, so the
            // value travels along the path one cell per step.
            new Handler(Looper.getMainLooper()).postDelayed(new ListUpdateTask(this, position + 1, list, textView), 500);

            // The tile stays disabled until continueMerge reaches the end of the path.
            random_tv.setEnabled(false);

            // Score grows by the path cell's value before the merge; if that value was 0 the
            // condition fails and score stays the same.
            int i = score;
            if (score + Integer.parseInt(rhs) > i) {
                score = i + Integer.parseInt(rhs);
                tv_score.setText(score + "");
            }

            // Only sums equal to a milestone move the bar, so 4 + 4 = 8 sets 10, while 4 + 8 = 12
            // changes nothing.
            updateProgress(Integer.parseInt(lhs) + Integer.parseInt(rhs));
            // At 2048 or more the bar fills, an interstitial restarts the screen when closed, and
            // the tile stops accepting drags.
            if (Integer.parseInt(lhs) + Integer.parseInt(rhs) >= 2048) {
                updateProgress(2048);
                restartAfterAd();
                random_tv.setOnTouchListener(null);
            }
        } else {
            checkGameOver();
        }
    }

    /**
     * Shows the game-over dialog once no empty cell is left.
     */
    public final void checkGameOver() {
        // Set to 1 as soon as any cell holds 0; such a cell means the board is not full.
        int count = 0;
        for (int i = 0; i < gridLay.getChildCount(); i++) {
            TextView textView = (TextView) ((LinearLayout) gridLay.getChildAt(i)).getChildAt(0);

            if (Integer.parseInt(textView.getText().toString()) == 0) {
                count = 1;
                break;
            }
        }
        // No 0 cell found: the round ends, both tiles are hidden and dragging is switched off.
        if (count == 0) {
            showTryAgainDialog();

            SoundPlayer.play(9, 1.0f);

            random_tv.setVisibility(View.INVISIBLE);
            random_tv1.setVisibility(View.INVISIBLE);

            random_tv.setOnTouchListener(null);
        }


    }

    /**
     * Displays the “Try again” dialog when the grid is full with no moves.
     */
    public final void showTryAgainDialog() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Dialog is 7/8 of the screen width and 2/3 of that tall; on a 1080 px screen, w = 1080 -
        // 135 = 945 and h = 945 - 315 = 630.
        int w = displayMetrics.widthPixels - (displayMetrics.widthPixels / 8);
        int h = w - (w / 3);

        Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        // Not focusable while shown, so showing it does not bring back the hidden system bars;
        // focus is returned right after show().
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Cannot be dismissed with back or an outside tap, so one of the two buttons must be used.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.try_again_lay);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        LinearLayout bg_dialog = (LinearLayout) dialog.findViewById(R.id.bg_dialog);
        layoutParams.width = w;
        layoutParams.height = h;
        layoutParams.gravity = Gravity.CENTER;
        bg_dialog.setLayoutParams(layoutParams);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        LinearLayout bg_home = (LinearLayout) dialog.findViewById(R.id.bg_home);
        LinearLayout frame = (LinearLayout) dialog.findViewById(R.id.frame);
        LinearLayout bg_newgame = (LinearLayout) dialog.findViewById(R.id.bg_newgame);
        if (GameSettings.nightMode) {
            bg_home.setBackgroundResource(R.drawable.night_btn);
            frame.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            bg_newgame.setBackgroundResource(R.drawable.night_btn);
        } else {
            bg_home.setBackgroundResource(R.drawable.btn_bg3);
            frame.setBackgroundResource(0);
            bg_newgame.setBackgroundResource(R.drawable.btn_bg2);
        }

        bg_newgame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoundPlayer.play(1, 1.0f);
                dialog.dismiss();
                // The new round starts only after the interstitial's close callback fires.
                AdManager.getInstance().loadInterstitial(Game2048Activity.this, new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int adStatus) {
                        // For new game, keep reset behavior.
                        startNewGame();
                    }
                });
            }
        });
        bg_home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SoundPlayer.play(1, 1.0f);
                dialog.dismiss();
                goToMainMenu();
            }
        });
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Navigates back to the main menu.
     */
    public void goToMainMenu() {
        // Ends this screen and opens the main menu in its place.
        finish();
        Intent i = new Intent(Game2048Activity.this, MainMenuActivity.class);

        startActivity(i);

    }

    /**
     * One step of the merge chain, run by ListUpdateTask: while indices remain it merges the
     * previous result into the next path cell, otherwise it re-enables the tile and canPress.
     */
    public void continueMerge(int currentIndex, List list, TextView mergedView) {
        if (currentIndex < list.size()) {
            mergeTile(mergedView, list, currentIndex);
        } else {
            random_tv.setEnabled(true);
            canPress = true;
        }
        // Runs after every step, clearing path highlights on cells that hold a palette value.
        refreshTileColors();
    }

    /**
     * Picks the pool of spawn values from the highest tile on the board.
     */
    public void computeSpawnValues() {
        // Tracks the largest tile seen so far in the scan, starting from 2.
        int maxVal = 2;

        for (int i = 0; i < gameGridItemArray.size(); i++) {
            if (Integer.parseInt(gameGridItemArray.get(i).getText().toString().trim()) > maxVal) {
                maxVal = Integer.parseInt(gameGridItemArray.get(i).getText().toString().trim());
            }

            // Pools are chosen inside the loop from the running maximum, so the last match wins; a
            // maximum of 8 or less or exactly 32 matches no branch and keeps the earlier pool.
            if (maxVal > 8 && maxVal < 32) {
                spawnValues = new Integer[]{2, 2, 4, 4, 8, 16};
            }

            if (maxVal > 32 && maxVal <= 64) {
                spawnValues = new Integer[]{2, 4, 4, 8, 8, 8, 16, 32};
            }

            if (maxVal > 64 && maxVal <= 128) {
                spawnValues = new Integer[]{2, 4, 8, 16, 16, 32, 32, 64};
            }

            // An age value of 1 or less gets the same larger pools as hard mode; otherwise only
            // hard mode does, and other players get smaller ones.
            if (mPrefsStore.getAge(this) <= 1) {
                if (maxVal > 128 && maxVal <= 256) {
                    spawnValues = new Integer[]{16, 32, 32, 64, 64, 64, 128};
                }

                if (maxVal > 256) {
                    spawnValues = new Integer[]{64, 64, 128, 128, 256};
                }
                // 难度设置对应
            } else if (GameSettings.isHardMode) {
                if (maxVal > 128 && maxVal <= 256) {
                    spawnValues = new Integer[]{16, 32, 32, 64, 64, 64, 128};
                }

                if (maxVal > 256) {
                    spawnValues = new Integer[]{64, 64, 128, 128, 256};
                }
            } else {
                if (maxVal > 128 && maxVal <= 256) {
                    spawnValues = new Integer[]{4, 8, 16, 32, 32, 64, 64, 128};
                }

                if (maxVal > 256) {
                    spawnValues = new Integer[]{16, 32, 64, 64, 128, 128, 256};
                }
            }
        }

        // Every call ends by spawning a tile, so callers get a new tile as well as a new pool.
        spawnRandomTile();
    }

    /**
     * Loads the top banner ad for this page.
     */
    public final void showTopAd() {
        adViewTopContainer = (RelativeLayout) findViewById(R.id.adViewTop);
        // When banners are disabled the container is collapsed so it takes no space.
        if (!ConfigManager.isBannerEnabled(this)) {
            adViewTopContainer.setVisibility(View.GONE);
            return;
        }
        AdManager.getInstance().showBanner(this, adViewTopContainer);
    }


    /**
     * Builds the visual grid of tiles based on sizes and screen width.
     */
    public final void buildBoard() {
        // Clears earlier cells so a rebuild does not add a second set.
        gridLay.removeAllViews();
        int cellCount = gridSize * gridColumns;
        gridLay.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        // Column and row counts both use gridSize, which works because the board is square.
        gridLay.setColumnCount(gridSize);
        gridLay.setRowCount(gridSize);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int boardWidth = displayMetrics.widthPixels;
        // The board uses 90% of the screen width. On a 1080 px screen, boardWidth = 972, the cell size is
        // 243, and the text box is 223. The integer division happens before Math.round.
        boardWidth -= boardWidth / 10;
        for (int i = 0; i < cellCount; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            // The ints are divided before Math.round, so the size is already truncated; weight 1
            // lets the cells share any spare width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Math.round(boardWidth / gridSize), Math.round(boardWidth / gridSize));
            layoutParams.weight = 1.0f;
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setGravity(Gravity.CENTER);
            // The 5 px padding on each side plus a 20 px smaller text box leave a gap between
            // neighbouring tiles.
            linearLayout.setPadding(5, 5, 5, 5);
            TextView textView = new TextView(this);
            int textBoxSize = Math.round(boardWidth / gridSize) - 20;
            textView.setHeight(textBoxSize);
            textView.setWidth(textBoxSize);
            textView.setTextSize(25.0f);
            textView.setTypeface(typeface);
            textView.setTextColor(getResources().getColor(R.color.blackgray));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setBackgroundResource(R.drawable.squ_p_day);
            textView.setGravity(Gravity.CENTER);

            linearLayout.addView(textView);


            gridLay.addView(linearLayout);

            // Each wrapper gets its own listener; the drop target is this wrapper, and the handler
            // reads its first child.
            linearLayout.setOnDragListener(new GridDragListener());
        }
        // Must run after all cells are added, since it fetches them by child index.
        fillCellViews();
    }

    /**
     * Continues the merge chain with the next cell of the path.
     */
    private final class ListUpdateTask implements Runnable {
        /**
         * Activity whose continueMerge runs the step.
         */
        private final Game2048Activity activity;
        /**
         * Path position to merge next; reaching the list size ends the chain.
         */
        private final int nextIndex;
        /**
         * Path of cell indices, shared by every step of one chain.
         */
        private final List sourceList;
        /**
         * Cell produced by the previous step, used as the next step's source.
         */
        private final TextView mergedView;

        ListUpdateTask(Game2048Activity activity, int nextIndex, List sourceList, TextView mergedView) {
            this.activity = activity;
            this.nextIndex = nextIndex;
            this.sourceList = sourceList;
            this.mergedView = mergedView;
        }

        @Override
        public void run() {
            activity.continueMerge(nextIndex, sourceList, mergedView);
        }
    }

    /**
     * Starts merging along the path after a drop.
     */
    private final class ViewUpdateTask implements Runnable {
        /**
         * Listener whose mergeIntoPath starts the chain.
         */
        private final GridDragListener dragListener;
        /**
         * Dropped-on cell, the source of the first merge.
         */
        private final TextView targetView;

        ViewUpdateTask(GridDragListener dragListener, TextView targetView) {
            this.dragListener = dragListener;
            this.targetView = targetView;
        }

        @Override
        public void run() {
            dragListener.mergeIntoPath(targetView);
        }
    }


    /**
     * Collects a reference to every tile view and resets its value to 0.
     */
    public final void fillCellViews() {
        // Expects an empty gameGridItemArray, because it reads back entry i right after adding
        // child i.
        int totalCells = gridSize * gridColumns;
        for (int i = 0; i < totalCells; i++) {
            gameGridItemArray.add((TextView) ((LinearLayout) gridLay.getChildAt(i)).getChildAt(0));
            gameGridItemArray.get(i).setText("0");
            // The plain tag holds the cell index; the keyed x and y tags set at touch-down are
            // stored separately and do not replace it.
            gameGridItemArray.get(i).setTag(i);
        }
    }

    /**
     * Binds widgets and applies theme colours.
     */
    public final void init() {

        // random_tv, random_tv1 and typeface must already be set, as onCreate ensures, since this
        // method uses them below.
        gridLay = (GridLayout) findViewById(R.id.gridLay);
        rLay = (RelativeLayout) findViewById(R.id.r_lay);
        bg_back = (LinearLayout) findViewById(R.id.bg_back);
        bg_back.setOnClickListener(this);
        bg_score = (LinearLayout) findViewById(R.id.bg_score);
        bg_timer = (LinearLayout) findViewById(R.id.bg_timer);
        bg_timer.setOnClickListener(this);

        l1 = (ConstraintLayout) findViewById(R.id.l1);
        p_dot1 = (ImageView) findViewById(R.id.p_dot1);
        p_dot2 = (ImageView) findViewById(R.id.p_dot2);
        p_dot3 = (ImageView) findViewById(R.id.p_dot3);
        p_dot4 = (ImageView) findViewById(R.id.p_dot4);

        btn_reward = (ImageView) findViewById(R.id.btn_reward);
        btn_reward.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setProgress(0);
        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_score.setTypeface(typeface);
        random_tv.setTypeface(typeface);
        random_tv1.setTypeface(typeface);
        howLay = (ConstraintLayout) findViewById(R.id.howLay);
        closeHow = (ImageView) findViewById(R.id.closeHow);
        closeHow.setOnClickListener(this);

        // Runs last because it needs every themed view above already bound.
        applyTheme();
    }

    /**
     * Applies the day or night backgrounds to the board and header.
     */
    public final void applyTheme() {
        if (GameSettings.nightMode) {
            gridLay.setBackgroundResource(R.drawable.blank_bg1);
            l1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            bg_timer.setBackgroundResource(R.drawable.night_game_level);
            bg_back.setBackgroundResource(R.drawable.night_back_bg);
            bg_score.setBackgroundResource(R.drawable.night_top_game);
        } else {
            l1.setBackgroundColor(getResources().getColor(R.color.white));
            gridLay.setBackgroundResource(R.drawable.blank_bg2);
            bg_timer.setBackgroundResource(R.drawable.bg_timer);
            bg_back.setBackgroundResource(R.drawable.layout_bg_add);
            bg_score.setBackgroundResource(R.drawable.layout_bg3);
        }
    }

    /**
     * Asks for confirmation before leaving to the main menu.
     */
    public final void showQuitDialog() {
        // Any exception while building the dialog is printed and the dialog is not shown.
        try {
            final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            dialog.setContentView(R.layout.mul_quit_dialog_lay);
            // Uses the font path from LanguageSettingActivity instead of the game font.
            final Typeface typeface = Typeface.createFromAsset(this.getAssets(), LanguageSettingActivity.fontPath);
            RelativeLayout g_bg = (RelativeLayout) dialog.findViewById(R.id.bg_dialog);
            TextView tv = (TextView) dialog.findViewById(R.id.quit_txt);
            tv.setTypeface(typeface);
            final Button btnYes = (Button) dialog.findViewById(R.id.btn_yes);
            btnYes.setTypeface(typeface);
            final Button btnNo = (Button) dialog.findViewById(R.id.btn_no);
            btnNo.setTypeface(typeface);
            if (GameSettings.nightMode) {
                g_bg.setBackgroundResource(R.drawable.night_top_game);
                btnYes.setBackgroundResource(R.drawable.night_btn);
                btnNo.setBackgroundResource(R.drawable.night_btn);
            } else {
                g_bg.setBackgroundResource(R.drawable.newgamebutton);
                btnYes.setBackgroundResource(R.drawable.btn_bg2);
                btnNo.setBackgroundResource(R.drawable.btn_bg1);
            }

            btnYes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SoundPlayer.play(1, 1.0f);
                    dialog.dismiss();
                    goToMainMenu();
                }
            });
            btnNo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    SoundPlayer.play(1, 1.0f);
                    dialog.dismiss();
                }
            });
            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the preview value into the draggable tile and picks the next preview value.
     */
    public final void spawnRandomTile() {

        // The preview is empty only after startNewGame, so the first tile is picked here at once.
        if (random_tv1.getText().equals("")) {
            randomIndex = random.nextInt(spawnValues.length);
            random_tv1.setText(String.format(Locale.getDefault(), "%d", spawnValues[randomIndex]));
        }
        // Promotes the preview value to the draggable tile.
        random_tv.setText(random_tv1.getText());

        random_tv1.setBackgroundResource(R.drawable.squ_p_day);
        random_tv.setTextColor(getResources().getColor(R.color.white));
        random_tv1.setTextColor(getResources().getColor(R.color.blackgray));
        applyTileBackground(random_tv);
        final Handler handler = new Handler(getMainLooper());
        final int interval = 700;
        // After 700 ms a new preview is picked and canPress is set, letting the next drag start.
        handler.postDelayed(new Runnable() {
            public void run() {
                randomIndex = random.nextInt(spawnValues.length);
                random_tv1.setText(String.format(Locale.getDefault(), "%d", spawnValues[randomIndex]));
                random_tv1.setTextColor(getResources().getColor(R.color.white));
                canPress = true;
                applyTileBackground(random_tv1);
            }
        }, interval);
        // The preview is drawn half-transparent.
        random_tv1.setAlpha(0.5f);
    }

    /**
     * Counts qualifying drops once the progress bar has reached 49.
     */
    public int bonusCounter;
    /**
     * Index of the last value drawn from spawnValues.
     */
    public int randomIndex;

    @Override
    public void onClick(View view) {
        animateClicked(view);
        SoundPlayer.play(1, 1.0f);
        int id = view.getId();
        // btn_reward skips every branch below, so it gets only the animation and sound.
        if (id != R.id.btn_reward) {
            if (id != R.id.closeHow) {
                if (id == R.id.bg_back) {
                    onBackPressed();
                    return;
                }
                // This button opens the how-to overlay.
                if (id == R.id.bg_timer) {
                    howLay.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            howLay.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * Utility method for animation
     */
    public final void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /*
     * Advances the progress bar for a newly reached tile value
     * */
    public final void updateProgress(int rhs) {
        // Maps a tile value to a bar percentage that only ever rises; values not listed, such as 2
        // or 12, leave the bar unchanged.
        switch (rhs) {
            case 4:
                if (progressBar.getProgress() < 5) {
                    progressBar.setProgress(5);

                }
                break;
            case 8:
                if (progressBar.getProgress() < 10) {
                    progressBar.setProgress(10);

                }
                break;
            case 16:
                if (progressBar.getProgress() < 15) {
                    progressBar.setProgress(15);

                }
                break;
            case 32:

                if (progressBar.getProgress() < 20) {
                    progressBar.setProgress(20);

                }
                break;
            case 64:

                if (progressBar.getProgress() < 25) {
                    progressBar.setProgress(25);

                }
                break;
            case 128:

                // Reaching 128 also turns the second milestone dot green.
                if (progressBar.getProgress() < 33) {
                    progressBar.setProgress(33);
                    p_dot2.setBackgroundColor(getResources().getColor(R.color.green));
                }
                break;
            case 256:

                // Reaching 256 hides the next-value preview and shows the reward button.
                if (progressBar.getProgress() < 49) {
                    progressBar.setProgress(49);
                    random_tv1.setVisibility(View.INVISIBLE);
                    btn_reward.setVisibility(View.VISIBLE);
                }
                break;
            case 512:


                // Reaching 512 turns the third dot green.
                if (progressBar.getProgress() < 66) {
                    progressBar.setProgress(66);
                    p_dot3.setBackgroundColor(getResources().getColor(R.color.green));
                }
                break;
            case 1024:


                if (progressBar.getProgress() < 80) {
                    progressBar.setProgress(80);

                }

                break;

            case 2048:

                // Reaching 2048 fills the bar and turns the last dot green.
                if (progressBar.getProgress() < 100) {

                    progressBar.setProgress(100);
                    p_dot4.setBackgroundColor(getResources().getColor(R.color.green));
                }
                break;

        }

    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing the screen at once.
        showQuitDialog();
    }

    /**
     * Shows an interstitial, then saves the score as the best score and starts a fresh copy of
     * this screen.
     */
    public final void restartAfterAd() {
        AdManager.getInstance().loadInterstitial(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int adStatus) {
                // After ad, save score then restart.
                if (score > mPrefsStore.getLevelPro2048(Game2048Activity.this)
                        || mPrefsStore.getLevelPro2048(Game2048Activity.this) <= 0) {
                    mPrefsStore.setLevelPro2048(Game2048Activity.this, score);
                }
                Intent i = new Intent(Game2048Activity.this, Game2048Activity.class);
                // Ending this instance and starting a new one rebuilds every view and resets every
                // field.
                finish();
                startActivity(i);
            }
        });
    }

}
