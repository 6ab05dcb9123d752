/*
 * Runs a 4x4 sliding-tile game in which the value 16 marks the blank cell, and the player must
 * reach a target layout picked in a start dialog. Choosing a layout stores it in presetValues and
 * calls restartGame. That method shuffles tileValues, swaps one pair if needed so the target can
 * be reached, writes the values into the grid cells' labels and starts a one-second timer. From
 * then on the cell labels are the live board: each tap finds the blank by its "16" label, swaps
 * labels with an adjacent cell and compares every label with the target. A win stops the timer,
 * turns time and moves into a score where lower is better, keeps the best one in preferences and
 * closes the screen after an ad.
 */
package app.puzzle15;

import app.common.R;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.tools.AppUtils;
import com.common.tools.Sound;
import com.common.tools.PrefUtils;
import com.common.tools.AdHelper;
import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import ads.mediation.EmptyFullScreenAdListener;

public class Puzzle15Activity extends AppCompatActivity implements View.OnClickListener {

    public FrameLayout pauseLayout;
    public LinearLayout backLayout, bestScoreLayout, timerLayout, mainLayout, helpLayout;

    public GridLayout gridLayout;

    public TextView timerText, minuteText, bestScoreText;

    /**
     * Moves made this round; swapTiles adds one per swap, restartGame resets it, and finishGame
     * adds it to the score.
     */
    public int moveCount;
    /**
     * The repeating clock, or null while stopped; every stop path cancels it and sets it to null
     * before startTimer creates the next one.
     */
    public Timer timer;
    /**
     * The next seconds value the timer will display, running from 1 to 60; restartGame and each
     * minute rollover set it back to 1.
     */
    public int seconds;
    /**
     * Whole minutes shown in minuteText; only the timer's rollover raises it and restartGame
     * resets it.
     */
    public int minutes;

    public Button pauseGameButton, restartButton;
    public ImageView playButton, backButton, helpButton;

    /**
     * Values 1 to 16 in grid order for the round's starting board; moves change only the cell
     * labels, never this list, so after restartGame it keeps the shuffled start.
     */
    public ArrayList<Integer> tileValues = new ArrayList<>();
    /**
     * Target layout; it stays empty until a start-dialog choice or the close icon fills it, and
     * ensureSolvable, checkWin and the help dialog all read it.
     */
    public ArrayList<Integer> presetValues = new ArrayList<>();

    public RelativeLayout topAdLayout;
    /**
     * Set when the board first matches the target so that finishGame runs at most once; nothing
     * shown sets it back to false.
     */
    private boolean solved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate and setContentView because
        // Android rejects window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_puzzle15);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        AppUtils.hideStatusBar(this);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        // Starts with the values in order; the shuffled board only appears once a start choice
        // calls restartGame.
        for (int i = 1; i < 17; i++) {
            tileValues.add(i);
        }
        initViews();

        // show() returns at once, so applyTheme and loadAd still run right after it, while the
        // timer stays off until a layout is chosen.
        showStartDialog();

        applyTheme();

        loadAd();
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.bg_back);
        bestScoreLayout = (LinearLayout) findViewById(R.id.bg_best_score);
        timerLayout = (LinearLayout) findViewById(R.id.bg_timer);
        mainLayout = (LinearLayout) findViewById(R.id.l1);
        helpLayout = (LinearLayout) findViewById(R.id.bg_help);

        bestScoreText = (TextView) findViewById(R.id.best_score);
        // Reads the best score stored under "Puzzle15Game"; 0 is shown when none has been stored
        // yet.
        bestScoreText.setText(String.valueOf(PrefUtils.getInt(this, "Puzzle15Game", 0)));

        pauseLayout = (FrameLayout) findViewById(R.id.pause);
        playButton = (ImageView) findViewById(R.id.play);
        backButton = (ImageView) findViewById(R.id.back);
        pauseGameButton = (Button) findViewById(R.id.pause_game);
        restartButton = (Button) findViewById(R.id.restart_game);
        helpButton = (ImageView) findViewById(R.id.help);
        playButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        pauseGameButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);

        timerText = (TextView) findViewById(R.id.timer);
        minuteText = (TextView) findViewById(R.id.minute);
        gridLayout = (GridLayout) findViewById(R.id.grid);

        // Both buttons start visible; pauseGame later hides the pause button, and resume or
        // restart shows it again.
        restartButton.setVisibility(View.VISIBLE);
        pauseGameButton.setVisibility(View.VISIBLE);

        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            LinearLayout cell = (LinearLayout) gridLayout.getChildAt(i);
            cell.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes tileValues into the labels by index, hides the cell labelled 16 as the blank and
     * binds each cell to onTileClicked with its fixed position; a cell keeps its position while
     * its label changes with moves.
     */
    public final void populateGrid(GridLayout gridLayout) {
        // Every cell is shown first so the cell that was blank in the previous round becomes
        // visible again.
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            LinearLayout cell = (LinearLayout) gridLayout.getChildAt(i);
            cell.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            LinearLayout cell = (LinearLayout) gridLayout.getChildAt(i);
            TextView textView = (TextView) cell.getChildAt(0);
            textView.setText(String.valueOf(tileValues.get(i)));

            final int index = i;

            if (textView.getText().toString().equals("16")) {
                cell.setVisibility(View.GONE);
            }

            // setOnClickListener replaces the old listener, so repeated restarts leave each cell
            // with a single listener.
            cell.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            onTileClicked(index, v);
                        }
                    });
        }
    }

    /**
     * Shows the round's starting board from tileValues in grid1 beside the target in grid2; grid2
     * reads presetValues.get(i) for each cell, so a target must already be chosen.
     */
    public final void showHelpDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_splash);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.help_dialog_puzzle15);
        // Not cancelable, so only the close icon dismisses it.
        dialog.setCancelable(false);

        LinearLayout background = (LinearLayout) dialog.findViewById(R.id.bg_help);
        GridLayout grid1 = (GridLayout) dialog.findViewById(R.id.grid1);
        GridLayout grid2 = (GridLayout) dialog.findViewById(R.id.grid2);

        ImageView close = (ImageView) dialog.findViewById(R.id.close);

        background.setBackgroundResource(R.drawable.quit_bg);

        grid1.setBackgroundResource(R.drawable.blank_bg2);
        grid2.setBackgroundResource(R.drawable.blank_bg2);

        for (int i = 0; i < grid1.getChildCount(); i++) {

            LinearLayout linearLayout = (LinearLayout) grid1.getChildAt(i);

            TextView textView = (TextView) linearLayout.getChildAt(0);
            textView.setBackgroundResource(R.drawable.btn_bg6);
            textView.setText(String.valueOf(tileValues.get(i)));
            // The cell labelled 16 is hidden here too, so the help grids show the blank the way
            // the board does.
            if (textView.getText().toString().equals("16")) {
                linearLayout.setVisibility(View.GONE);
            }
        }

        for (int i = 0; i < grid2.getChildCount(); i++) {

            LinearLayout linearLayout = (LinearLayout) grid2.getChildAt(i);

            TextView textView = (TextView) linearLayout.getChildAt(0);
            textView.setBackgroundResource(R.drawable.btn_bg6);
            textView.setText(String.valueOf(presetValues.get(i)));
            if (textView.getText().toString().equals("16")) {
                linearLayout.setVisibility(View.GONE);
            }
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reapplies the full-screen flags once the dialog is gone.
                hideSystemUi();
            }
        });
        dialog.show();
    }

    /**
     * Shows the layout chooser sized to the display; every way out of it sets presetValues and
     * starts a round.
     */
    public final void showStartDialog() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        // Example for a display 1080 pixels wide: wF = 1080 - 90 = 990 and hF = 990 + 123 = 1113,
        // so the dialog is slightly narrower than the screen and one eighth taller than it is
        // wide.
        int wF = width - (width / 12);
        int hF = wF + (wF / 8);

        final Dialog dialog = new Dialog(this, R.style.dialog_splash);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable: only a category choice or the close icon closes it, and both of them
        // call restartGame.
        dialog.setCancelable(false);

        // The window stays unfocusable while show() attaches it with the full-screen flags set on
        // its decor view; the flag is cleared right after show so the dialog can then take input.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_type_puzzle15);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = wF;
        layoutParams.height = hF;
        layoutParams.gravity = Gravity.CENTER;

        ConstraintLayout background = (ConstraintLayout) dialog.findViewById(R.id.bg_dialog);
        background.setLayoutParams(layoutParams);

        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.categories);

        // 9 categories to choose from
        GridLayout grid1 = (GridLayout) dialog.findViewById(R.id.grid1);
        GridLayout grid2 = (GridLayout) dialog.findViewById(R.id.grid2);
        GridLayout grid3 = (GridLayout) dialog.findViewById(R.id.grid3);
        GridLayout grid4 = (GridLayout) dialog.findViewById(R.id.grid4);
        GridLayout grid5 = (GridLayout) dialog.findViewById(R.id.grid5);
        GridLayout grid6 = (GridLayout) dialog.findViewById(R.id.grid6);
        GridLayout grid7 = (GridLayout) dialog.findViewById(R.id.grid7);
        GridLayout grid8 = (GridLayout) dialog.findViewById(R.id.grid8);
        GridLayout grid9 = (GridLayout) dialog.findViewById(R.id.grid9);

        ImageView close = (ImageView) dialog.findViewById(R.id.close);

        background.setBackgroundResource(R.drawable.quit_bg);

        grid1.setBackgroundResource(R.drawable.blank_bg2);
        grid2.setBackgroundResource(R.drawable.blank_bg2);
        grid3.setBackgroundResource(R.drawable.blank_bg2);
        grid4.setBackgroundResource(R.drawable.blank_bg2);
        grid5.setBackgroundResource(R.drawable.blank_bg2);
        grid6.setBackgroundResource(R.drawable.blank_bg2);
        grid7.setBackgroundResource(R.drawable.blank_bg2);
        grid8.setBackgroundResource(R.drawable.blank_bg2);
        grid9.setBackgroundResource(R.drawable.blank_bg2);

        // These loops only restyle the sample cells; their labels come from the dialog layout.
        for (int i = 0; i < grid1.getChildCount(); i++) {

            LinearLayout cell = (LinearLayout) grid1.getChildAt(i);

            TextView textView = (TextView) cell.getChildAt(0);
            textView.setBackgroundResource(R.drawable.btn_bg6);
        }

        for (int i = 0; i < grid2.getChildCount(); i++) {

            LinearLayout cell = (LinearLayout) grid2.getChildAt(i);

            TextView textView = (TextView) cell.getChildAt(0);
            textView.setBackgroundResource(R.drawable.btn_bg6);
        }
        for (int i = 0; i < grid3.getChildCount(); i++) {

            LinearLayout cell = (LinearLayout) grid3.getChildAt(i);

            TextView textView = (TextView) cell.getChildAt(0);
            textView.setBackgroundResource(R.drawable.btn_bg6);
        }
        for (int i = 0; i < grid4.getChildCount(); i++) {

            LinearLayout cell = (LinearLayout) grid4.getChildAt(i);

            TextView textView = (TextView) cell.getChildAt(0);
            textView.setBackgroundResource(R.drawable.btn_bg6);
        }
        for (int i = 0; i < grid5.getChildCount(); i++) {

            LinearLayout cell = (LinearLayout) grid5.getChildAt(i);

            TextView textView = (TextView) cell.getChildAt(0);
            textView.setBackgroundResource(R.drawable.btn_bg6);
        }
        for (int i = 0; i < grid6.getChildCount(); i++) {

            LinearLayout cell = (LinearLayout) grid6.getChildAt(i);

            TextView textView = (TextView) cell.getChildAt(0);
            textView.setBackgroundResource(R.drawable.btn_bg6);
        }
        for (int i = 0; i < grid7.getChildCount(); i++) {

            LinearLayout cell = (LinearLayout) grid7.getChildAt(i);

            TextView textView = (TextView) cell.getChildAt(0);
            textView.setBackgroundResource(R.drawable.btn_bg6);
        }
        for (int i = 0; i < grid8.getChildCount(); i++) {

            LinearLayout cell = (LinearLayout) grid8.getChildAt(i);

            TextView textView = (TextView) cell.getChildAt(0);
            textView.setBackgroundResource(R.drawable.btn_bg6);
        }
        for (int i = 0; i < grid9.getChildCount(); i++) {

            LinearLayout cell = (LinearLayout) grid9.getChildAt(i);

            TextView textView = (TextView) cell.getChildAt(0);
            textView.setBackgroundResource(R.drawable.btn_bg6);
        }

        // The child's position in the categories row picks the target: 0 ordered, 1 column order,
        // 2 shifted columns, 3 spiral, 4 odd then even, 5 even then odd, 6 scattered, 7 inward
        // spiral, 8 reverse.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {

            // Copied into a final local so each listener keeps its own position.
            final int choice = i;

            linearLayout.getChildAt(choice).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (choice == 0) {
                        presetValues = getOrderedTiles();
                    } else if (choice == 1) {
                        presetValues = getColumnOrderTiles();
                    } else if (choice == 2) {
                        presetValues = getShiftedColumnTiles();
                    } else if (choice == 3) {
                        presetValues = getSpiralTiles();
                    } else if (choice == 4) {
                        presetValues = getOddEvenTiles();
                    } else if (choice == 5) {
                        presetValues = getEvenThenOddTiles();
                    } else if (choice == 6) {
                        presetValues = getScatteredTiles();
                    } else if (choice == 7) {
                        presetValues = getInwardSpiralTiles();
                    } else if (choice == 8) {
                        presetValues = getReverseTiles();
                    }
                    restartGame();
                }
            });
        }


        // Closing without choosing falls back to the ordered target and still starts a round.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presetValues = getOrderedTiles();
                restartGame();
            }
        });
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Values 1 to 15 in row-major order with the blank last; each generator below returns a new
     * list holding each of 1 to 16 exactly once, which ensureSolvable's indexOf calls and
     * checkWin's full match depend on.
     */
    public ArrayList<Integer> getOrderedTiles() {
        ArrayList<Integer> numbers = new ArrayList<>();
        numbers.add(1);
        numbers.add(2);
        numbers.add(3);
        numbers.add(4);
        numbers.add(5);
        numbers.add(6);
        numbers.add(7);
        numbers.add(8);
        numbers.add(9);
        numbers.add(10);
        numbers.add(11);
        numbers.add(12);
        numbers.add(13);
        numbers.add(14);
        numbers.add(15);
        numbers.add(16);
        return numbers;
    }

    /**
     * Values read down the columns, so row 0 is 1, 5, 9, 13 and the blank is last.
     */
    public ArrayList<Integer> getColumnOrderTiles() {
        ArrayList<Integer> numbers = new ArrayList<>();
        numbers.add(1);
        numbers.add(5);
        numbers.add(9);
        numbers.add(13);
        numbers.add(2);
        numbers.add(6);
        numbers.add(10);
        numbers.add(14);
        numbers.add(3);
        numbers.add(7);
        numbers.add(11);
        numbers.add(15);
        numbers.add(4);
        numbers.add(8);
        numbers.add(12);
        numbers.add(16);
        return numbers;
    }

    /**
     * Puts the blank at index 12, the bottom-left cell.
     */
    public ArrayList<Integer> getSpiralTiles() {
        ArrayList<Integer> numbers = new ArrayList<>();
        numbers.add(7);
        numbers.add(8);
        numbers.add(9);
        numbers.add(10);
        numbers.add(6);
        numbers.add(1);
        numbers.add(2);
        numbers.add(11);
        numbers.add(5);
        numbers.add(4);
        numbers.add(3);
        numbers.add(12);
        numbers.add(16);
        numbers.add(15);
        numbers.add(14);
        numbers.add(13);
        return numbers;
    }

    public ArrayList<Integer> getShiftedColumnTiles() {
        ArrayList<Integer> numbers = new ArrayList<>();
        // {4,5,9,13, 3,6,10,14, 2,7,11,15, 1,8,12,16}
        numbers.add(4);
        numbers.add(5);
        numbers.add(9);
        numbers.add(13);
        numbers.add(3);
        numbers.add(6);
        numbers.add(10);
        numbers.add(14);
        numbers.add(2);
        numbers.add(7);
        numbers.add(11);
        numbers.add(15);
        numbers.add(1);
        numbers.add(8);
        numbers.add(12);
        numbers.add(16);
        return numbers;
    }

    /**
     * Odd values fill the top two rows and even values the bottom two, with the blank last.
     */
    public ArrayList<Integer> getOddEvenTiles() {
        ArrayList<Integer> numbers = new ArrayList<>();
        numbers.add(1);
        numbers.add(3);
        numbers.add(5);
        numbers.add(7);
        numbers.add(9);
        numbers.add(11);
        numbers.add(13);
        numbers.add(15);
        numbers.add(2);
        numbers.add(4);
        numbers.add(6);
        numbers.add(8);
        numbers.add(10);
        numbers.add(12);
        numbers.add(14);
        numbers.add(16);
        return numbers;
    }

    /**
     * Puts the blank at index 3, the top-right cell.
     */
    public ArrayList<Integer> getScatteredTiles() {
        ArrayList<Integer> numbers = new ArrayList<>();

        numbers.add(7);
        numbers.add(11);
        numbers.add(14);
        numbers.add(16);
        numbers.add(4);
        numbers.add(8);
        numbers.add(12);
        numbers.add(15);
        numbers.add(2);
        numbers.add(5);
        numbers.add(9);
        numbers.add(13);
        numbers.add(1);
        numbers.add(3);
        numbers.add(6);
        numbers.add(10);
        return numbers;
    }

    /**
     * Puts the blank at index 7, the end of the second row.
     */
    public ArrayList<Integer> getEvenThenOddTiles() {
        ArrayList<Integer> numbers = new ArrayList<>();
        numbers.add(2);
        numbers.add(4);
        numbers.add(6);
        numbers.add(8);
        numbers.add(10);
        numbers.add(12);
        numbers.add(14);
        numbers.add(16);
        numbers.add(1);
        numbers.add(3);
        numbers.add(5);
        numbers.add(7);
        numbers.add(9);
        numbers.add(11);
        numbers.add(13);
        numbers.add(15);
        return numbers;
    }

    /**
     * Puts the blank at index 9, the second cell of the third row.
     */
    public ArrayList<Integer> getInwardSpiralTiles() {
        ArrayList<Integer> numbers = new ArrayList<>();
        numbers.add(1);
        numbers.add(2);
        numbers.add(3);
        numbers.add(4);
        numbers.add(12);
        numbers.add(13);
        numbers.add(14);
        numbers.add(5);
        numbers.add(11);
        numbers.add(16);
        numbers.add(15);
        numbers.add(6);
        numbers.add(10);
        numbers.add(9);
        numbers.add(8);
        numbers.add(7);
        return numbers;
    }

    /**
     * Runs from 15 down to 1 with the blank left in the last cell.
     */
    public ArrayList<Integer> getReverseTiles() {
        ArrayList<Integer> numbers = new ArrayList<>();
        numbers.add(15);
        numbers.add(14);
        numbers.add(13);
        numbers.add(12);
        numbers.add(11);
        numbers.add(10);
        numbers.add(9);
        numbers.add(8);
        numbers.add(7);
        numbers.add(6);
        numbers.add(5);
        numbers.add(4);
        numbers.add(3);
        numbers.add(2);
        numbers.add(1);
        numbers.add(16);
        return numbers;
    }

    public void restartGame() {
        // Shuffles the list in place, so a restart reshuffles the previous start; only the order
        // of the values matters.
        Collections.shuffle(tileValues);
        // Must run before populateGrid so the grid never shows a start that cannot reach the
        // target.
        ensureSolvable();

        moveCount = 0;
        // seconds starts at 1 because it holds the next value to display; the first tick, one
        // second after startTimer, shows "01".
        seconds = 1;
        minutes = 0;
        pauseLayout.setVisibility(View.GONE);

        populateGrid(gridLayout);

        playPopOutAnimation();

        // Cancels the previous round's clock before a new one starts, so a single timer updates
        // the labels.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timerText.setText("00");
        minuteText.setText("0");
        startTimer();
    }

    // Swaps two numbered tiles when the start cannot reach the preset by sliding moves.
    private void ensureSolvable() {
        // Counts the swaps that turn a copy of the start into the target: at each position holding
        // the wrong value, the wanted value is swapped in from later in the list, so earlier
        // positions are never disturbed and the count has the permutation's parity.
        ArrayList<Integer> copy = new ArrayList<>(tileValues);
        int swaps = 0;
        for (int i = 0; i < copy.size(); i++) {
            if (!copy.get(i).equals(presetValues.get(i))) {
                Collections.swap(copy, i, copy.indexOf(presetValues.get(i)));
                swaps++;
            }
        }
        // e and t are the blank's start and target cells in row-major order; /4 gives the row, %4
        // the column, and dist is the Manhattan distance between them.
        int e = tileValues.indexOf(16);
        int t = presetValues.indexOf(16);
        int dist = Math.abs(e / 4 - t / 4) + Math.abs(e % 4 - t % 4);
        // Each slide moves the blank one cell and adds one transposition, so the target is
        // reachable only when the permutation's parity equals the distance's parity. Example:
        // target ordered, start ordered but with 14 and 15 exchanged, giving one swap and dist 0,
        // so the parities differ.
        if (swaps % 2 != dist % 2) {
            // Picks two cells other than the blank: e of 0 swaps cells 1 and 2, e of 1 swaps cells
            // 0 and 2, any other e swaps cells 0 and 1. In the example e is 15, so tiles 1 and 2
            // swap, the permutation becomes even and matches dist 0.
            Collections.swap(tileValues, (e == 0) ? 1 : 0, (e < 2) ? 2 : 1);
        }
    }

    /**
     * Gives each numbered cell a 50 ms pop-out that starts 50 ms later per index, so cell 15
     * starts at 750 ms; the blank is skipped, and labels must already be written, which
     * restartGame ensures by calling populateGrid first.
     */
    public final void playPopOutAnimation() {
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            LinearLayout cell = (LinearLayout) gridLayout.getChildAt(i);

            // Loaded once per cell because each cell needs its own start offset.
            Animation popOut = AnimationUtils.loadAnimation(this, R.anim.pop_out);
            popOut.setDuration(50);
            popOut.setStartOffset(i * 50);

            TextView textView = (TextView) cell.getChildAt(0);

            if (!textView.getText().toString().equals("16")) {
                cell.setAnimation(popOut);
            }


        }
    }

    /**
     * Scans the labels rather than tileValues because the labels hold the live board; it returns 0
     * when no label reads "16".
     */
    public final int findBlankIndex() {
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            LinearLayout cell = (LinearLayout) gridLayout.getChildAt(i);
            TextView textView = (TextView) cell.getChildAt(0);
            if (textView.getText().toString().equals("16")) {
                return i;
            }
        }
        return 0;
    }

    /**
     * index is the cell position bound in populateGrid; the tapped cell moves only when the blank
     * is directly beside it, and every other tap changes nothing but still runs checkWin.
     */
    public void onTileClicked(final int index, View view) {
        // check for location of whitespace
        // if no whitespace next to it, then do nothing
        if (findBlankIndex() == index + 1 || findBlankIndex() == index - 1) {
            // Example: tapping cell 3 with the blank at cell 4 would jump from the end of row 0 to
            // the start of row 1, so the guard below ignores it.
            if (findBlankIndex() == index + 1) {
                // a tile at the end of a row can't move into the next row
                if (index == 3 || index == 7 || index == 11) {
                } else {
                    swapTiles(index, index + 1);
                }
            }

            // After a move to the right the blank sits at index, so this second check cannot also
            // fire on the same tap.
            if (findBlankIndex() == index - 1) {
                // The same guard for the left edge: cell 4 is column 0 of row 1, and cell 3 before
                // it ends row 0.
                if (index == 4 || index == 8 || index == 12) {
                } else {
                    swapTiles(index, index - 1);
                }
            }
        } else if (findBlankIndex() == index + 4 || findBlankIndex() == index - 4) {
            if (findBlankIndex() == index + 4) {
                swapTiles(index, index + 4);
            }
            if (findBlankIndex() == index - 4) {
                swapTiles(index, index - 4);
            }
        }
        checkWin();
    }

    /**
     * Swaps the two cells' labels, not the views, then redoes visibility so the cell now labelled
     * 16 is hidden; each call counts one move and plays a click.
     */
    public final void swapTiles(int indexA, int indexB) {
        Sound.play(Sound.SoundType.CLICK);

        moveCount++;

        LinearLayout cellA = (LinearLayout) gridLayout.getChildAt(indexA);
        TextView labelA = (TextView) cellA.getChildAt(0);

        String labelAText = labelA.getText().toString().trim();

        LinearLayout cellB = (LinearLayout) gridLayout.getChildAt(indexB);
        TextView labelB = (TextView) cellB.getChildAt(0);
        labelA.setText(labelB.getText().toString().trim());
        labelB.setText(labelAText);

        // Shows all cells and then hides the one labelled 16, so the old blank reappears with its
        // new number.
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            LinearLayout cell = (LinearLayout) gridLayout.getChildAt(i);
            TextView label = (TextView) cell.getChildAt(0);

            cell.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            LinearLayout cell = (LinearLayout) gridLayout.getChildAt(i);
            TextView label = (TextView) cell.getChildAt(0);


            if (label.getText().toString().equals("16")) {
                cell.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts cells whose label equals the target value at the same index; all 16 must match, the
     * blank included, before the round ends.
     */
    public final void checkWin() {
        int k = 0;
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) gridLayout.getChildAt(i);
            TextView textView = (TextView) linearLayout.getChildAt(0);
            if (textView.getText().toString().equals(String.valueOf(presetValues.get(i)))) {
                k++;
            }
        }
        if (k == 16 && !solved) {
            solved = true;
            finishGame();
        }
    }

    public final void finishGame() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The score is half of the elapsed seconds plus moves, rounded down. Example: a minute
        // label of "1", a seconds label of "30" and 40 moves give (60 + 30 + 40) / 2 = 65. The
        // labels are read after the clock is stopped.
        int score = Integer.parseInt(minuteText.getText().toString().trim()) * 60;
        score += Integer.parseInt(timerText.getText().toString().trim());
        score += moveCount;
        score = score / 2;

        // change best
        int bestScore = PrefUtils.getInt(this, "Puzzle15Game", 0);

        // The stored best is replaced by a strictly lower score, or set when none is stored yet
        // (0).
        if (bestScore > score || bestScore <= 0) {
            bestScore = score;
            // Lower is better: a score of 65 replaces a stored 80 but not a stored 50.
            PrefUtils.putInt(this, "Puzzle15Game", bestScore);
        }

        // The activity closes only when the ad listener reports onAdClosed.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int clickId) {
                finish();
            }
        });
    }

    /**
     * Ticks every second after a one-second delay; each tick is posted to the UI thread because
     * TimerTask runs on the Timer's own thread and views may only change on the UI thread.
     */
    public void startTimer() {
        this.timer = new Timer();
        this.timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                Puzzle15Activity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Values under 10 are padded so the label always has two digits; for
                        // example 7 shows "07".
                        if (seconds < 10) {
                            timerText.setText("0" + seconds);
                        } else {
                            timerText.setText(String.valueOf(seconds));
                        }

                        // On the tick where seconds is 60, "60" is replaced by "00", minutes grows
                        // by one and this timer is swapped for a fresh one with seconds at 1, so
                        // the next second shows "01".
                        if (seconds > 59) {
                            minutes++;
                            timerText.setText("00");
                            minuteText.setText(String.valueOf(minutes));

                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            seconds = 1;
                            startTimer();
                            // The return skips the increment below so the new timer begins at 1.
                            return;
                        }
                        seconds++;
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Sets fixed backgrounds for the screen sections and for every cell label; text and visibility
     * are left alone.
     */
    public final void applyTheme() {
        mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
        helpLayout.setBackgroundResource(R.drawable.btn_bg4);
        gridLayout.setBackgroundResource(R.drawable.blank_bg2);
        timerLayout.setBackgroundResource(R.drawable.bg_timer);
        backLayout.setBackgroundResource(R.drawable.layout_bg_add);
        bestScoreLayout.setBackgroundResource(R.drawable.layout_bg3);
        restartButton.setBackgroundResource(R.drawable.btn_bg2);
        pauseGameButton.setBackgroundResource(R.drawable.btn_bg5);

        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            LinearLayout cell = (LinearLayout) gridLayout.getChildAt(i);
            TextView textView = (TextView) cell.getChildAt(0);
            textView.setBackgroundResource(R.drawable.btn_bg6);
        }
    }

    /**
     * Stops the clock and covers the board with the pause overlay; seconds, minutes and the labels
     * keep their values. INVISIBLE keeps the button's layout space.
     */
    public final void pauseGame() {
        pauseGameButton.setVisibility(View.INVISIBLE);
        pauseLayout.setVisibility(View.VISIBLE);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Reached through the play icon, which is also the only way to restart the clock after onPause
     * because onResume does not start it.
     */
    public final void resumeGame() {
        pauseGameButton.setVisibility(View.VISIBLE);
        // parseInt accepts the zero-padded display, so "07" gives 7. Counting resumes one past the
        // value last shown.
        seconds = Integer.parseInt(timerText.getText().toString()) + 1;
        pauseLayout.setVisibility(View.GONE);
        // The first tick of the new timer comes one second later.
        startTimer();
    }

    public final void loadAd() {
        topAdLayout = (RelativeLayout) findViewById(R.id.adViewTop);
        // The banner is requested only when the config enables banners and AdHelper.canShowAds
        // returns false; otherwise the container is hidden.
        if (ConfigManager.isBannerEnabled(this) && !AdHelper.canShowAds(this)) {
            AdManager.getInstance().showBanner(this, topAdLayout);
        } else {
            topAdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses the game with the overlay shown; the player must press play to
        // start the clock again.
        pauseGame();
    }


    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
    }

    @Override
    public void onBackPressed() {
        // Stops the clock at once so it does not run while the ad is open; the activity closes
        // when the ad closes.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int clickId) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the hardware back key down the same ad path and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every handled button animates and clicks before the dispatch by id.
        animateClicked(v);
        Sound.play(Sound.SoundType.CLICK);
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.help) {
            showHelpDialog();
        } else if (id == R.id.pause_game) {
            pauseGame();
        } else if (id == R.id.play) {
            resumeGame();
        } else if (id == R.id.restart_game) {
            // Shows the pause button again in case pauseGame hid it; the current target is kept
            // and only the start is reshuffled.
            pauseGameButton.setVisibility(View.VISIBLE);
            restartGame();
        }
    }

    public void hideSystemUi() {
        // Reapplied after the help dialog closes; it uses IMMERSIVE, while onCreate sets
        // IMMERSIVE_STICKY.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Plays pop_in_low once on the tapped view.
     */
    public final void animateClicked(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(animation);
    }
}
