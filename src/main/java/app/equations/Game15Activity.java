/*
 * Runs a 4x4 sliding-tile puzzle: the numbers 1 to 16 are dealt into a grid, 16 is the hidden
 * empty cell, and the player slides tiles until the board matches a target arrangement picked in a
 * dialog. onCreate builds the views and opens showLevelDialog. Picking a pattern sets order and
 * calls restartGame, which shuffles tiles, corrects parity in ensureSolvable, writes the numbers
 * into the cells with fillGrid and starts the Timer. Each tap goes through onTileClicked,
 * swapTiles and checkSolved. A full match calls onPuzzleSolved, which after an interstitial saves
 * the score and relaunches the activity. The live board is held only in the cells' TextView text,
 * and the clock in seconds and minutes, which change only on the UI thread.
 */
package app.equations;

import game.resources.R;

import app.main.BaseActivity;

import app.jalravia.equations.MainMenuActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import ads.mediation.EmptyFullScreenAdListener;

public class Game15Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Cells run row by row, so index / 4 is the row and index % 4 the column. Each cell is a
     * LinearLayout whose first child is a TextView holding the tile number, and the cell showing
     * "16" is set GONE.
     */
    public GridLayout gridBoard;
    public ImageView backButton, helpButton, playButton;
    public Button pauseButton, restartButton;
    public TextView bestScoreView, timerSeconds, timerMinutes;
    public LinearLayout bestScoreBg, backBg, timerBg, boardBg, helpBg;
    /**
     * seconds holds the next value the timer will display, not the one on screen. moves is raised
     * once per swapTiles call.
     */
    public int seconds, minutes, moves;
    public FrameLayout pauseOverlay;
    /**
     * The arrangement dealt at the last restart. swapTiles edits only the cell text and never this
     * list, so after play starts it no longer matches the board.
     */
    public ArrayList<Integer> tiles = new ArrayList<>();
    /**
     * The target arrangement. The index of 16 in it is where the empty cell must end. It stays
     * empty until a choice is made in the level dialog.
     */
    public ArrayList<Integer> order = new ArrayList<>();
    /**
     * Cancelled and set to null before a new one is created in restartGame and in the minute
     * rollover, and cancelled on pause, back and solve.
     */
    public Timer timer;
    public RelativeLayout adContainer;
    public PrefsStore prefs2;
    public Typeface typeface;
    /**
     * Set once the board first matches order, so onPuzzleSolved runs only once per activity
     * instance.
     */
    private boolean solved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_puzzle15);

        ImmersionBar.with(Game15Activity.this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        // Load splash ad
        AdManager.getInstance().loadSplash(Game15Activity.this);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // This store holds the best score that is shown below and written in onPuzzleSolved.
        if (prefs2 == null) {
            prefs2 = new PrefsStore("pref_name", "pref_key");
        }
        typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        // Fills tiles with 1 to 16 once each. Later restarts only reorder this list, so it stays a
        // permutation of the sixteen values.
        for (int i = 1; i < 17; ++i) {
            tiles.add(i);
        }

        backBg = findViewById(R.id.bg_back);
        bestScoreBg = findViewById(R.id.bg_best_score);
        timerBg = findViewById(R.id.bg_timer);
        boardBg = findViewById(R.id.l1);
        helpBg = findViewById(R.id.bg_help);

        bestScoreView = findViewById(R.id.best_score);
        bestScoreView.setTypeface(typeface);
        // onPuzzleSolved treats a stored value of zero or below as no record yet.
        bestScoreView.setText(String.valueOf(prefs2.getBestScorePuzzle15(Game15Activity.this)));

        pauseOverlay = findViewById(R.id.pause);
        playButton = findViewById(R.id.play);
        backButton = findViewById(R.id.back);
        pauseButton = findViewById(R.id.pause_game);
        pauseButton.setTypeface(typeface);
        restartButton = findViewById(R.id.restart_game);
        restartButton.setTypeface(typeface);
        helpButton = findViewById(R.id.help);

        playButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);

        timerSeconds = findViewById(R.id.timer);
        timerSeconds.setTypeface(typeface);
        timerMinutes = findViewById(R.id.minute);
        timerMinutes.setTypeface(typeface);
        gridBoard = findViewById(R.id.grid);
        restartButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.VISIBLE);

        // Gives every board cell the font and makes it visible. checkSolved expects exactly 16
        // cells, and onTileClicked's index arithmetic expects them too.
        for (int i = 0; i < gridBoard.getChildCount(); i++) {
            LinearLayout item = (LinearLayout) gridBoard.getChildAt(i);
            item.setVisibility(View.VISIBLE);
            TextView text = (TextView) item.getChildAt(0);
            text.setTypeface(typeface);
        }

        // Nothing is dealt and the timer does not run until a pattern or the close button in this
        // dialog calls restartGame.
        showLevelDialog();
        applyTheme();
        loadBannerAd();
    }

    /**
     * Gives each numbered cell a pop_out animation staggered by position. setAnimation attaches it
     * so it plays on the next draw rather than starting it directly.
     */
    public final void animateTilesOut() {
        for (int i = 0; i < gridBoard.getChildCount(); ++i) {
            LinearLayout item = (LinearLayout) gridBoard.getChildAt(i);
            Animation anim = AnimationUtils.loadAnimation(Game15Activity.this, R.anim.pop_out);
            anim.setDuration(50);
            // Each cell starts 50 ms after the one before it, so the cell at index 5 waits 250 ms
            // and the last of 16 waits 750 ms.
            anim.setStartOffset(i * 50);

            TextView text = (TextView) item.getChildAt(0);
            // The empty cell is skipped, because fillGrid has already set it GONE.
            if (!text.getText().toString().equals("16")) {
                item.setAnimation(anim);
            }
        }
    }

    /**
     * Stops the clock so the displayed time freezes. Scoring and the relaunch wait for the
     * interstitial listener's onAdClosed.
     */
    public final void onPuzzleSolved() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        AdManager.getInstance().loadInterstitial(Game15Activity.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int param) {
                // The elapsed time is read back from the frozen timer labels. For example, minutes
                // "2" and seconds "05" give 125 seconds.
                int timeInSeconds = (Integer.parseInt(timerMinutes.getText().toString().trim()) * 60) + Integer.parseInt(timerSeconds.getText().toString().trim());
                // Integer division halves the sum of time and moves. For example, 125 seconds and
                // 40 moves give 165 / 2 = 82. Lower scores are better.
                int totalScore = (timeInSeconds + moves) / 2;
                // The score is saved when it beats the stored best, or when no best exists yet
                // (stored value zero or below).
                if (totalScore < prefs2.getBestScorePuzzle15(Game15Activity.this) || prefs2.getBestScorePuzzle15(Game15Activity.this) <= 0) {
                    prefs2.setBestScorePuzzle15(Game15Activity.this, totalScore);
                }
                // Finishing this instance and starting a fresh one resets every field, including
                // solved, and reopens the level dialog.
                Intent restartIntent = new Intent(Game15Activity.this, Game15Activity.class);
                finish();
                startActivity(restartIntent);
            }
        });
    }

    /**
     * Counts the cells whose text equals the target number at the same index. Only a count of 16
     * counts as solved.
     */
    public final void checkSolved() {
        int matches = 0;
        for (int i = 0; i < gridBoard.getChildCount(); ++i) {
            TextView tile = (TextView) ((LinearLayout) gridBoard.getChildAt(i)).getChildAt(0);
            if (tile.getText().toString().equals(String.valueOf(order.get(i)))) {
                matches++;
            }
        }

        // The solved flag stops a second onPuzzleSolved call if a tap arrives after a win, while
        // the interstitial is pending.
        if (matches == 16 && !solved) {
            solved = true;
            onPuzzleSolved();
        }
    }

    /**
     * Scans for the cell showing "16". It returns 0 when none is found, which cannot happen while
     * the board holds one of each number.
     */
    public final int findEmptyIndex() {
        for (int i = 0; i < gridBoard.getChildCount(); ++i) {
            TextView tile = (TextView) ((LinearLayout) gridBoard.getChildAt(i)).getChildAt(0);
            if (tile.getText().toString().equals("16")) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Opens a modal dialog that cannot be cancelled and offers nine target patterns. Every way out
     * of it assigns order and calls restartGame.
     */
    public final void showLevelDialog() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // The dialog is the screen width minus a twelfth, and 1/8 taller than it is wide. A 1080
        // px screen gives 1080 - 90 = 990 wide and 990 + 123 = 1113 high.
        screenWidth -= screenWidth / 12;
        int screenHeight = screenWidth + (screenWidth / 8);

        Dialog dialog = new Dialog(Game15Activity.this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        // The dialog is kept non-focusable while it is shown so it does not pull focus and bring
        // the system bars back. The flag is cleared after show so the dialog can take taps.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // These system UI flags are applied to the dialog's own window so it stays full screen
        // like the activity.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        dialog.setContentView(R.layout.dialog_type_game15);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        layoutParams.gravity = Gravity.CENTER;

        ConstraintLayout dialogContainer = dialog.findViewById(R.id.bg_dialog);
        dialogContainer.setLayoutParams(layoutParams);

        LinearLayout categoriesLayout = dialog.findViewById(R.id.categories);
        GridLayout gridLayout1 = dialog.findViewById(R.id.grid1);
        GridLayout gridLayout2 = dialog.findViewById(R.id.grid2);
        GridLayout gridLayout3 = dialog.findViewById(R.id.grid3);
        GridLayout gridLayout4 = dialog.findViewById(R.id.grid4);
        GridLayout gridLayout5 = dialog.findViewById(R.id.grid5);
        GridLayout gridLayout6 = dialog.findViewById(R.id.grid6);
        GridLayout gridLayout7 = dialog.findViewById(R.id.grid7);
        GridLayout gridLayout8 = dialog.findViewById(R.id.grid8);
        GridLayout gridLayout9 = dialog.findViewById(R.id.grid9);
        ImageView closeButton = dialog.findViewById(R.id.close);

        // Day and night themes differ only in drawables. The nine preview grids all get the same
        // background.
        if (GameSettings.nightMode) {
            dialogContainer.setBackgroundResource(R.drawable.night_btn);
            gridLayout1.setBackgroundResource(R.drawable.blank_bg1);
            gridLayout2.setBackgroundResource(R.drawable.blank_bg1);
            gridLayout3.setBackgroundResource(R.drawable.blank_bg1);
            gridLayout4.setBackgroundResource(R.drawable.blank_bg1);
            gridLayout5.setBackgroundResource(R.drawable.blank_bg1);
            gridLayout6.setBackgroundResource(R.drawable.blank_bg1);
            gridLayout7.setBackgroundResource(R.drawable.blank_bg1);
            gridLayout8.setBackgroundResource(R.drawable.blank_bg1);
            gridLayout9.setBackgroundResource(R.drawable.blank_bg1);
        } else {
            dialogContainer.setBackgroundResource(R.drawable.quit_bg);
            gridLayout1.setBackgroundResource(R.drawable.blank_bg2);
            gridLayout2.setBackgroundResource(R.drawable.blank_bg2);
            gridLayout3.setBackgroundResource(R.drawable.blank_bg2);
            gridLayout4.setBackgroundResource(R.drawable.blank_bg2);
            gridLayout5.setBackgroundResource(R.drawable.blank_bg2);
            gridLayout6.setBackgroundResource(R.drawable.blank_bg2);
            gridLayout7.setBackgroundResource(R.drawable.blank_bg2);
            gridLayout8.setBackgroundResource(R.drawable.blank_bg2);
            gridLayout9.setBackgroundResource(R.drawable.blank_bg2);
        }

        // The nine loops below are identical: they give each preview cell in the matching grid the
        // themed button background.
        for (int i = 0; i < gridLayout1.getChildCount(); ++i) {
            LinearLayout item = (LinearLayout) gridLayout1.getChildAt(i);
            TextView text = (TextView) item.getChildAt(0);
            if (GameSettings.nightMode) {
                text.setBackgroundResource(R.drawable.night_btn);
            } else {
                text.setBackgroundResource(R.drawable.btn_bg6);
            }
        }
        for (int i = 0; i < gridLayout2.getChildCount(); ++i) {
            LinearLayout item = (LinearLayout) gridLayout2.getChildAt(i);
            TextView text = (TextView) item.getChildAt(0);
            if (GameSettings.nightMode) {
                text.setBackgroundResource(R.drawable.night_btn);
            } else {
                text.setBackgroundResource(R.drawable.btn_bg6);
            }
        }
        for (int i = 0; i < gridLayout3.getChildCount(); ++i) {
            LinearLayout item = (LinearLayout) gridLayout3.getChildAt(i);
            TextView text = (TextView) item.getChildAt(0);
            if (GameSettings.nightMode) {
                text.setBackgroundResource(R.drawable.night_btn);
            } else {
                text.setBackgroundResource(R.drawable.btn_bg6);
            }
        }
        for (int i = 0; i < gridLayout4.getChildCount(); ++i) {
            LinearLayout item = (LinearLayout) gridLayout4.getChildAt(i);
            TextView text = (TextView) item.getChildAt(0);
            if (GameSettings.nightMode) {
                text.setBackgroundResource(R.drawable.night_btn);
            } else {
                text.setBackgroundResource(R.drawable.btn_bg6);
            }
        }
        for (int i = 0; i < gridLayout5.getChildCount(); ++i) {
            LinearLayout item = (LinearLayout) gridLayout5.getChildAt(i);
            TextView text = (TextView) item.getChildAt(0);
            if (GameSettings.nightMode) {
                text.setBackgroundResource(R.drawable.night_btn);
            } else {
                text.setBackgroundResource(R.drawable.btn_bg6);
            }
        }
        for (int i = 0; i < gridLayout6.getChildCount(); ++i) {
            LinearLayout item = (LinearLayout) gridLayout6.getChildAt(i);
            TextView text = (TextView) item.getChildAt(0);
            if (GameSettings.nightMode) {
                text.setBackgroundResource(R.drawable.night_btn);
            } else {
                text.setBackgroundResource(R.drawable.btn_bg6);
            }
        }
        for (int i = 0; i < gridLayout7.getChildCount(); ++i) {
            LinearLayout item = (LinearLayout) gridLayout7.getChildAt(i);
            TextView text = (TextView) item.getChildAt(0);
            if (GameSettings.nightMode) {
                text.setBackgroundResource(R.drawable.night_btn);
            } else {
                text.setBackgroundResource(R.drawable.btn_bg6);
            }
        }
        for (int i = 0; i < gridLayout8.getChildCount(); ++i) {
            LinearLayout item = (LinearLayout) gridLayout8.getChildAt(i);
            TextView text = (TextView) item.getChildAt(0);
            if (GameSettings.nightMode) {
                text.setBackgroundResource(R.drawable.night_btn);
            } else {
                text.setBackgroundResource(R.drawable.btn_bg6);
            }
        }
        for (int i = 0; i < gridLayout9.getChildCount(); ++i) {
            LinearLayout item = (LinearLayout) gridLayout9.getChildAt(i);
            TextView text = (TextView) item.getChildAt(0);
            if (GameSettings.nightMode) {
                text.setBackgroundResource(R.drawable.night_btn);
            } else {
                text.setBackgroundResource(R.drawable.btn_bg6);
            }
        }

        // The child at each position of the categories row maps to one ordering method. Children
        // past index 8 leave order as it is.
        for (int i = 0; i < categoriesLayout.getChildCount(); ++i) {
            // This copy of the loop index is what the click listener captures.
            int currentIndex = i;
            View container = categoriesLayout.getChildAt(i);
            container.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();

                    // The order of these indices must match the order of the preview children in
                    // the dialog layout.
                    if (currentIndex == 0) {
                        order = orderSequential();
                    } else if (currentIndex == 1) {
                        order = orderByColumns();
                    } else if (currentIndex == 2) {
                        order = orderPattern2();
                    } else if (currentIndex == 3) {
                        order = orderPattern1();
                    } else if (currentIndex == 4) {
                        order = orderOddThenEven();
                    } else if (currentIndex == 5) {
                        order = orderEvenThenOdd();
                    } else if (currentIndex == 6) {
                        order = orderPattern3();
                    } else if (currentIndex == 7) {
                        order = orderSpiral();
                    } else if (currentIndex == 8) {
                        order = orderReverse();
                    }

                    restartGame();
                }
            });
        }

        // Closing without a choice falls back to the sequential target, so order is never left
        // empty when restartGame runs.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                order = orderSequential();
                restartGame();
            }
        });

        dialog.show();
        // Clearing the flag after show lets the dialog take input once it is on screen.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * The classic target, 1 to 15 in reading order with the empty cell at index 15.
     */
    public ArrayList<Integer> orderSequential() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(2);
        list.add(3);
        list.add(4);
        list.add(5);
        list.add(6);
        list.add(7);
        list.add(8);
        list.add(9);
        list.add(10);
        list.add(11);
        list.add(12);
        list.add(13);
        list.add(14);
        list.add(15);
        list.add(16);
        return list;
    }

    /**
     * Row 0 holds 1, 5, 9, 13, so reading down each column gives consecutive numbers. The empty
     * cell ends at index 15.
     */
    public ArrayList<Integer> orderByColumns() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(5);
        list.add(9);
        list.add(13);
        list.add(2);
        list.add(6);
        list.add(10);
        list.add(14);
        list.add(3);
        list.add(7);
        list.add(11);
        list.add(15);
        list.add(4);
        list.add(8);
        list.add(12);
        list.add(16);
        return list;
    }

    /**
     * Rows read 7 8 9 10 / 6 1 2 11 / 5 4 3 12 / 16 15 14 13. This is a clockwise spiral outward
     * from 1 at row 1, column 1, with the empty cell at index 12 in the bottom-left.
     */
    public ArrayList<Integer> orderPattern1() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(7);
        list.add(8);
        list.add(9);
        list.add(10);
        list.add(6);
        list.add(1);
        list.add(2);
        list.add(11);
        list.add(5);
        list.add(4);
        list.add(3);
        list.add(12);
        list.add(16);
        list.add(15);
        list.add(14);
        list.add(13);
        return list;
    }

    /**
     * Rows read 4 5 9 13 / 3 6 10 14 / 2 7 11 15 / 1 8 12 16. Column 0 counts 1 to 4 upward and
     * the other columns count downward. The empty cell is at index 15.
     */
    public ArrayList<Integer> orderPattern2() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(4);
        list.add(5);
        list.add(9);
        list.add(13);
        list.add(3);
        list.add(6);
        list.add(10);
        list.add(14);
        list.add(2);
        list.add(7);
        list.add(11);
        list.add(15);
        list.add(1);
        list.add(8);
        list.add(12);
        list.add(16);
        return list;
    }

    /**
     * Rows 0 and 1 hold the odd numbers and rows 2 and 3 the even ones, so 16 and the empty cell
     * end at index 15.
     */
    public ArrayList<Integer> orderOddThenEven() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(3);
        list.add(5);
        list.add(7);
        list.add(9);
        list.add(11);
        list.add(13);
        list.add(15);
        list.add(2);
        list.add(4);
        list.add(6);
        list.add(8);
        list.add(10);
        list.add(12);
        list.add(14);
        list.add(16);
        return list;
    }

    /**
     * Writes tiles into the cells by index, hides the cell that gets 16, and rebinds every cell's
     * tap handler. All cells are first made visible so the empty cell from the previous game
     * reappears.
     */
    public final void fillGrid(GridLayout grid) {
        for (int i = 0; i < grid.getChildCount(); ++i) {
            LinearLayout item = (LinearLayout) grid.getChildAt(i);
            item.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < grid.getChildCount(); ++i) {
            LinearLayout item = (LinearLayout) grid.getChildAt(i);
            TextView tile = (TextView) item.getChildAt(0);
            // Assumes tiles has at least as many entries as the grid has cells, which is 16 here.
            tile.setText(String.valueOf(tiles.get(i)));

            if (tile.getText().toString().equals("16")) {
                item.setVisibility(View.GONE);
            }

            int itemIndex = i;
            // The listener captures the cell's fixed index, not its number, so taps always report
            // a board position.
            item.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onTileClicked(itemIndex, v);
                }
            });
        }
    }

    /**
     * Rows read 7 11 14 16 / 4 8 12 15 / 2 5 9 13 / 1 3 6 10. Numbers run along down-right
     * diagonals starting from the bottom-left corner, and the empty cell ends top-right at index
     * 3.
     */
    public ArrayList<Integer> orderPattern3() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(7);
        list.add(11);
        list.add(14);
        list.add(16);
        list.add(4);
        list.add(8);
        list.add(12);
        list.add(15);
        list.add(2);
        list.add(5);
        list.add(9);
        list.add(13);
        list.add(1);
        list.add(3);
        list.add(6);
        list.add(10);
        return list;
    }

    /**
     * Even numbers fill rows 0 and 1, so 16 and the empty cell end at index 7, the right end of
     * row 1. Odd numbers fill rows 2 and 3.
     */
    public ArrayList<Integer> orderEvenThenOdd() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(2);
        list.add(4);
        list.add(6);
        list.add(8);
        list.add(10);
        list.add(12);
        list.add(14);
        list.add(16);
        list.add(1);
        list.add(3);
        list.add(5);
        list.add(7);
        list.add(9);
        list.add(11);
        list.add(13);
        list.add(15);
        return list;
    }

    /**
     * Rows read 1 2 3 4 / 12 13 14 5 / 11 16 15 6 / 10 9 8 7. This is a clockwise spiral inward
     * from the top-left, with the empty cell at index 9.
     */
    public ArrayList<Integer> orderSpiral() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(2);
        list.add(3);
        list.add(4);
        list.add(12);
        list.add(13);
        list.add(14);
        list.add(5);
        list.add(11);
        list.add(16);
        list.add(15);
        list.add(6);
        list.add(10);
        list.add(9);
        list.add(8);
        list.add(7);
        return list;
    }

    /**
     * 15 down to 1 in reading order, with the empty cell kept at index 15.
     */
    public ArrayList<Integer> orderReverse() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(15);
        list.add(14);
        list.add(13);
        list.add(12);
        list.add(11);
        list.add(10);
        list.add(9);
        list.add(8);
        list.add(7);
        list.add(6);
        list.add(5);
        list.add(4);
        list.add(3);
        list.add(2);
        list.add(1);
        list.add(16);
        return list;
    }

    /**
     * Shows two small grids: grid1 is filled from tiles, the layout dealt at the last restart
     * rather than the current board, and grid2 from order, the target. The dialog is rebuilt on
     * every call, so cells hidden for 16 do not carry over.
     */
    public final void showHelpDialog() {
        Dialog dialog = new Dialog(Game15Activity.this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.help_dialog);
        dialog.setCancelable(false);

        LinearLayout helpContainer = dialog.findViewById(R.id.bg_help);
        GridLayout gridLayout1 = dialog.findViewById(R.id.grid1);
        GridLayout gridLayout2 = dialog.findViewById(R.id.grid2);

        if (GameSettings.nightMode) {
            helpContainer.setBackgroundResource(R.drawable.night_btn);
            gridLayout1.setBackgroundResource(R.drawable.blank_bg1);
            gridLayout2.setBackgroundResource(R.drawable.blank_bg1);

            for (int i = 0; i < gridLayout1.getChildCount(); ++i) {
                LinearLayout item = (LinearLayout) gridLayout1.getChildAt(i);
                TextView tile = (TextView) item.getChildAt(0);
                tile.setBackgroundResource(R.drawable.night_btn);
                // Assumes grid1 has no more children than tiles has entries.
                tile.setText(String.valueOf(tiles.get(i)));
                if (tile.getText().toString().equals("16")) {
                    item.setVisibility(View.GONE);
                }
            }

            for (int i = 0; i < gridLayout2.getChildCount(); ++i) {
                LinearLayout item = (LinearLayout) gridLayout2.getChildAt(i);
                TextView tile = (TextView) item.getChildAt(0);
                tile.setBackgroundResource(R.drawable.night_btn);
                tile.setText(String.valueOf(order.get(i)));
                if (tile.getText().toString().equals("16")) {
                    item.setVisibility(View.GONE);
                }
            }
        } else {
            helpContainer.setBackgroundResource(R.drawable.quit_bg);
            gridLayout1.setBackgroundResource(R.drawable.blank_bg2);
            gridLayout2.setBackgroundResource(R.drawable.blank_bg2);

            for (int i = 0; i < gridLayout1.getChildCount(); ++i) {
                LinearLayout item = (LinearLayout) gridLayout1.getChildAt(i);
                TextView tile = (TextView) item.getChildAt(0);
                tile.setBackgroundResource(R.drawable.btn_bg6);
                tile.setText(String.valueOf(tiles.get(i)));
                if (tile.getText().toString().equals("16")) {
                    item.setVisibility(View.GONE);
                }
            }

            for (int i = 0; i < gridLayout2.getChildCount(); ++i) {
                LinearLayout item = (LinearLayout) gridLayout2.getChildAt(i);
                TextView tile = (TextView) item.getChildAt(0);
                tile.setBackgroundResource(R.drawable.btn_bg6);
                tile.setText(String.valueOf(order.get(i)));
                if (tile.getText().toString().equals("16")) {
                    item.setVisibility(View.GONE);
                }
            }
        }

        ImageView closeButton = dialog.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // Closing reapplies the activity's full-screen flags, since the dialog can leave
                // the system bars visible.
                hideSystemUi();
            }
        });

        dialog.show();
    }

    /**
     * Fully resets a game against the current order. The shuffle and parity fix must finish before
     * fillGrid copies tiles onto the board.
     */
    public void restartGame() {
        Collections.shuffle(tiles);
        ensureSolvable();
        moves = 0;
        // Starting at 1 makes the first tick, one second after startTimer, display "01".
        seconds = 1;
        minutes = 0;
        pauseOverlay.setVisibility(View.GONE);
        fillGrid(gridBoard);
        animateTilesOut();

        // The old timer is cancelled before startTimer makes a new one. Without this, two timers
        // would both advance seconds.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timerSeconds.setText("00");
        timerMinutes.setText("0");
        startTimer();
    }

    // Swaps two numbered tiles when the start cannot reach order by sliding moves.
    private void ensureSolvable() {
        // Sorts a copy toward order with one swap per misplaced position and counts the swaps.
        // Only the parity of that count matters. For example, two entries out of place cost one
        // swap.
        ArrayList<Integer> copy = new ArrayList<>(tiles);
        int swaps = 0;
        for (int i = 0; i < copy.size(); ++i) {
            if (!copy.get(i).equals(order.get(i))) {
                // Positions before i already match order, so indexOf finds the wanted value at i
                // or later.
                Collections.swap(copy, i, copy.indexOf(order.get(i)));
                ++swaps;
            }
        }
        int e = tiles.indexOf(16);
        int t = order.indexOf(16);
        // Manhattan distance between where the empty cell is and where order wants it. Index 5
        // (row 1, column 1) to index 15 (row 3, column 3) gives 2 + 2 = 4.
        int dist = Math.abs(e / 4 - t / 4) + Math.abs(e % 4 - t % 4);
        // Every slide is one swap with the empty cell and moves it one step, so the swap parity
        // and the distance parity change together. If they differ now, the target can never be
        // reached.
        if (swaps % 2 != dist % 2) {
            // Swaps two numbered tiles, which flips the parity without moving the empty cell. For
            // e equal to 0 this picks indices 1 and 2, for e equal to 1 indices 0 and 2, and
            // otherwise indices 0 and 1, so e is never touched.
            Collections.swap(tiles, (e == 0) ? 1 : 0, (e < 2) ? 2 : 1);
        }
    }

    // Moves the tapped tile into the empty cell when both are neighbours in the 4x4 grid.
    public void onTileClicked(int index, View view) {

        // Horizontal neighbours are index ± 1 and vertical neighbours index ± 4. At most one of
        // the swaps below runs, because after it the empty cell sits at index.
        if (findEmptyIndex() == (index + 1) || findEmptyIndex() == (index - 1)) {
            // Indices 3, 7 and 11 end a row, so the cell at index + 1 is the start of the next
            // row, not a neighbour.
            if (findEmptyIndex() == (index + 1) && index != 3 && index != 7 && index != 11) {
                swapTiles(index, index + 1);
            }
            // Indices 4, 8 and 12 start a row, so index - 1 is the end of the row above. At index
            // 0, index - 1 is -1, which never matches.
            if (findEmptyIndex() == (index - 1) && index != 4 && index != 8 && index != 12) {
                swapTiles(index, index - 1);
            }
        } else if (findEmptyIndex() == (index + 4) || findEmptyIndex() == (index - 4)) {
            // Vertical steps need no edge check, because an index outside 0 to 15 can never equal
            // findEmptyIndex.
            if (findEmptyIndex() == (index + 4)) {
                swapTiles(index, index + 4);
            }
            if (findEmptyIndex() == (index - 4)) {
                swapTiles(index, index - 4);
            }
        }

        // Runs after every tap, including taps that moved nothing.
        checkSolved();
    }

    /**
     * Applies day or night backgrounds to the board and controls from GameSettings.nightMode. It
     * is called once from onCreate.
     */
    public final void applyTheme() {
        if (GameSettings.nightMode) {
            gridBoard.setBackgroundResource(R.drawable.blank_bg1);
            helpBg.setBackgroundResource(R.drawable.night_btn);
            boardBg.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            timerBg.setBackgroundResource(R.drawable.night_game_level);
            backBg.setBackgroundResource(R.drawable.night_back_bg);
            bestScoreBg.setBackgroundResource(R.drawable.night_top_game);
            pauseButton.setBackgroundResource(R.drawable.night_btn);
            restartButton.setBackgroundResource(R.drawable.night_btn);

            for (int i = 0; i < gridBoard.getChildCount(); ++i) {
                LinearLayout item = (LinearLayout) gridBoard.getChildAt(i);
                TextView tile = (TextView) item.getChildAt(0);
                tile.setBackgroundResource(R.drawable.night_btn);
            }
        } else {
            boardBg.setBackgroundColor(getResources().getColor(R.color.white));
            helpBg.setBackgroundResource(R.drawable.btn_bg4);
            gridBoard.setBackgroundResource(R.drawable.blank_bg2);
            timerBg.setBackgroundResource(R.drawable.bg_timer);
            backBg.setBackgroundResource(R.drawable.layout_bg_add);
            bestScoreBg.setBackgroundResource(R.drawable.layout_bg3);
            restartButton.setBackgroundResource(R.drawable.btn_bg2);
            pauseButton.setBackgroundResource(R.drawable.btn_bg5);

            for (int i = 0; i < gridBoard.getChildCount(); ++i) {
                LinearLayout item = (LinearLayout) gridBoard.getChildAt(i);
                TextView tile = (TextView) item.getChildAt(0);
                tile.setBackgroundResource(R.drawable.btn_bg6);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Stops the clock first so time does not keep counting while the ad is up.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // super is not called. The activity is finished and the menu opened only from onAdClosed.
        AdManager.getInstance().loadInterstitial(Game15Activity.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int param) {
                Game15Activity.this.finish();
                Game15Activity.this.startActivity(new Intent(Game15Activity.this, MainMenuActivity.class));
            }
        });
    }

    /**
     * Also called from onPause, so leaving the app stops the clock and shows the overlay. Play
     * resumes only through the play button, not in onResume.
     */
    public final void pauseGame() {
        // INVISIBLE rather than GONE keeps the button's space in the layout. resumeGame and
        // restart show it again.
        pauseButton.setVisibility(View.INVISIBLE);
        pauseOverlay.setVisibility(View.VISIBLE);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Restarts the clock from the value on screen. minutes is left as it was.
     */
    public final void resumeGame() {
        pauseButton.setVisibility(View.VISIBLE);
        // The counter is set one past the displayed seconds. parseInt accepts a leading zero, so
        // "07" gives 7.
        seconds = Integer.parseInt(timerSeconds.getText().toString()) + 1;
        pauseOverlay.setVisibility(View.GONE);
        startTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adContainer was assigned by loadBannerAd in onCreate, which runs before the first
        // onResume.
        AppUtils.setImmersiveMode(this);

        // Handle banner ad visibility
        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseGame is safe to call before a game starts, because it checks timer for null.
        pauseGame();
    }

    @Override
    public void onClick(View view) {
        // Every button press animates and plays sound 1 before it is dispatched by view id.
        animateClicked(view);
        SoundPlayer.play(1, 1.0f);
        int id = view.getId();

        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.help) {
            showHelpDialog();
        } else if (id == R.id.pause_game) {
            pauseGame();
        } else if (id == R.id.play) {
            resumeGame();
        } else if (id == R.id.restart_game) {
            // The pause button may have been hidden by pauseGame, so restarting makes it visible
            // again.
            pauseButton.setVisibility(View.VISIBLE);
            restartGame();
        }
    }

    /**
     * Assigns adContainer, which onResume reads later. A banner is requested only when
     * ConfigManager allows one.
     */
    public final void loadBannerAd() {
        adContainer = findViewById(R.id.adViewTop);

        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the numbers shown in two cells, counts a move and plays sound 6. Callers pass the
     * tapped index and the empty cell's index.
     */
    public final void swapTiles(int firstIndex, int secondIndex) {
        SoundPlayer.play(6, 1.0f);
        ++moves;
        LinearLayout firstParent = (LinearLayout) gridBoard.getChildAt(firstIndex);
        TextView firstTile = (TextView) firstParent.getChildAt(0);
        String tempText = firstTile.getText().toString().trim();

        LinearLayout secondParent = (LinearLayout) gridBoard.getChildAt(secondIndex);
        TextView secondTile = (TextView) secondParent.getChildAt(0);

        firstTile.setText(secondTile.getText().toString().trim());
        secondTile.setText(tempText);

        // All cells are shown first so the cell that was empty, and now holds a number, reappears.
        for (int i = 0; i < gridBoard.getChildCount(); ++i) {
            LinearLayout item = (LinearLayout) gridBoard.getChildAt(i);
            TextView itemTile = (TextView) item.getChildAt(0);
            item.setVisibility(View.VISIBLE);
        }

        // The second pass hides whichever cell now holds 16. Running it after the first pass keeps
        // exactly one cell hidden.
        for (int i = 0; i < gridBoard.getChildCount(); ++i) {
            LinearLayout item = (LinearLayout) gridBoard.getChildAt(i);
            TextView itemTile = (TextView) item.getChildAt(0);
            if (itemTile.getText().toString().equals("16")) {
                item.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ticks once a second after a one-second delay. Each tick first shows seconds, then either
     * increments it or rolls over the minute.
     */
    public void startTimer() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread, so the view and field updates are posted
                // to the UI thread.
                Game15Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Pads single digits so 7 shows as "07". The parseInt in resumeGame reads
                        // this back.
                        if (seconds < 10) {
                            timerSeconds.setText("0" + seconds);
                        } else {
                            timerSeconds.setText(String.valueOf(seconds));
                        }
                        // When seconds has reached 60, "60" is replaced at once with "00" and
                        // minutes goes up. From 0:59 the display goes to 1:00 and then 1:01 a
                        // second later.
                        if (seconds > 59) {
                            ++minutes;
                            timerSeconds.setText("00");
                            timerMinutes.setText(String.valueOf(minutes));
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            // The replacement timer keeps the one-second cadence, and seconds is
                            // set to 1 so its first tick shows "01".
                            seconds = 1;
                            startTimer();
                        } else {
                            ++seconds;
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Uses non-sticky IMMERSIVE rather than the IMMERSIVE_STICKY set in onCreate.
     */
    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Plays the pop_in_low animation on the pressed view. It is used for every click handled in
     * onClick.
     */
    public final void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(Game15Activity.this, R.anim.pop_in_low));
    }
}
