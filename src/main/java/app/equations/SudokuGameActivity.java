/*
 * Runs one 9x9 Sudoku round on Android: it generates a full grid, blanks cells according to
 * difficulty, shows the board in an 81-cell TextView grid, and checks each digit the player
 * enters. Generation runs generateNewBoard, then fillDiagonalBoxes and fillBox, then the
 * backtracking solveBoard (via canPlaceDigit), then removeCells, which copies the full grid into
 * solution before blanking puzzle. Input runs onClick, then inputNumber, then checkAnswer, then
 * removeCandidateFromPeers and checkCompletion. Each cell carries its own R.id.x, R.id.y and
 * R.id.isNote tags as state shared by these methods. A java.util.Timer drives the clock, and the
 * pause, failure, restart and exit paths cancel and null tm before moving on.
 */
package app.equations;

import sudoku.game.R;

import app.main.BaseActivity;

import app.jalravia.equations.MainMenuActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import solver.SudokuSolver;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Timer;
import java.util.TimerTask;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * 数独游戏主界面，处理书写候选数、提示、计时及成绩保存等逻辑。
 */
public class SudokuGameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values stored under R.id.isNote on each cell. noteTag marks a cell that holds pencil
     * candidates; noNoteTag marks a cell that holds one answer digit or nothing. checkAnswer,
     * checkCompletion and removeCandidateFromPeers all compare the trimmed tag against these exact
     * strings.
     */
    public final String noteTag = "note";
    public final String noNoteTag = "no_note";
    /**
     * Side length of the grid; resetGame passes 9.
     */
    public int boardSize;
    /**
     * How many cells removeCells blanks; resetGame picks 35, 45 or 57 from the difficulty.
     */
    public int cellsToRemove;
    /**
     * Generated grid, with 0 marking each blank after removeCells. solveBoard and the isDigitNot*
     * helpers read and write this array.
     */
    public int[][] puzzle;
    /**
     * Full answer grid, copied from puzzle in removeCells. checkAnswer may replace it with a
     * solver result, and useHint and checkCompletion read whichever grid is current.
     */
    public int[][] solution;
    /**
     * Side of one box, the integer square root of boardSize, so 3 for a 9x9 board.
     */
    public int boxSize;

    public RelativeLayout adContainer;
    public LinearLayout l_timer, box1, box2, box3, box4, box5, box6, box7, box8, box9;
    public LinearLayout headerLayout, pause_layout, b_erase, b_back, b_mistake, b_pause;
    public FrameLayout b_note, b_hint;
    public ImageView play_btn, btn_back, clear, hint, note, btn_pause;
    public View view1, view2, view3, view4, view5, view6, view7, view8, view9, view10, view11, view12, view13, view14, view15, view16;
    public TextView timer, minute, colon, btn_one, btn_two, btn_three, btn_four, btn_five, btn_six, btn_seven, btn_eight, btn_nine, mistake_count,total_mistake, hint_count, note_status;
    /**
     * Filled in setupBoardCells with the grid transposed against the view ids: cells[i][j] is
     * tv(j+1)_(i+1), so cells[0][3] is tv4_1. Every x/y tag and index in this class uses the cells
     * order.
     */
    public TextView[][] cells;
    public TextView tv1_1, tv1_2, tv1_3, tv1_4, tv1_5, tv1_6, tv1_7, tv1_8, tv1_9;
    public TextView tv2_1, tv2_2, tv2_3, tv2_4, tv2_5, tv2_6, tv2_7, tv2_8, tv2_9;
    public TextView tv3_1, tv3_2, tv3_3, tv3_4, tv3_5, tv3_6, tv3_7, tv3_8, tv3_9;
    public TextView tv4_1, tv4_2, tv4_3, tv4_4, tv4_5, tv4_6, tv4_7, tv4_8, tv4_9;
    public TextView tv5_1, tv5_2, tv5_3, tv5_4, tv5_5, tv5_6, tv5_7, tv5_8, tv5_9;
    public TextView tv6_1, tv6_2, tv6_3, tv6_4, tv6_5, tv6_6, tv6_7, tv6_8, tv6_9;
    public TextView tv7_1, tv7_2, tv7_3, tv7_4, tv7_5, tv7_6, tv7_7, tv7_8, tv7_9;
    public TextView tv8_1, tv8_2, tv8_3, tv8_4, tv8_5, tv8_6, tv8_7, tv8_8, tv8_9;
    public TextView tv9_1, tv9_2, tv9_3, tv9_4, tv9_5, tv9_6, tv9_7, tv9_8, tv9_9;
    /**
     * Last empty cell the player tapped. resetCellBackgrounds sets it back to null, and a digit
     * typed while it is null only raises the "Please Select one" toast.
     */
    public View selectedCell;
    public boolean noteMode = false;
    /**
     * Next seconds value the clock will display, not the value on screen; setupBoardCells and each
     * minute rollover set it to 1.
     */
    public int seconds;
    /**
     * Minutes shown on the clock; startTimer increments it on each rollover.
     */
    public int minutes;
    public Timer tm;


    /**
     * Preference store created in onCreate with fixed file and key names. saveScoreAndRestart
     * writes the best time here and also into the inherited prefStore.
     */
    public PrefsStore bestScoreStore;
    public boolean initialized = false;
    /**
     * mistake_no counts wrong entries, and checkAnswer ends the round at 3. hint_no starts at 1
     * and useHint decrements it on each hint it applies.
     */
    public int mistake_no = 0, hint_no = 1;
    public boolean finished = false;
    /**
     * Inflates the custom_toast layout, puts the text into customToastText and shows it as a short
     * toast centred on screen; the failed dialog's retry button uses it.
     */
    public void showCustomToast(String toastText) {
        View view = getLayoutInflater().inflate(R.layout.custom_toast, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(view);
        TextView text = view.findViewById(R.id.customToastText);
        text.setText(toastText);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The clock is stopped before the ad is requested, so the time on screen is frozen when
     * onAdClosed reads it. Nothing is saved until the listener reports that the ad has closed.
     */
    public final void saveScoreAndRestart() {
        if (tm != null) {
            tm.cancel();
            tm = null;
        }

        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int exitCode) {
                // Elapsed time in seconds, read back from the two clock labels; minute "2" and
                // timer "05" give 2*60+5 = 125. A lower score is a better one.
                int score = (Integer.parseInt(minute.getText().toString().trim()) * 60) + Integer.parseInt(timer.getText().toString().trim());
                // A stored value of 0 means no best time yet, so the first finished game always
                // writes; after that, only a faster time replaces the stored one.
                if (bestScoreStore.getBestScoreSudoku(SudokuGameActivity.this) != 0) {
                    if (score < bestScoreStore.getBestScoreSudoku(SudokuGameActivity.this)) {
                        bestScoreStore.setBestScoreSudoku(SudokuGameActivity.this, score);
                    }
                } else {
                    bestScoreStore.setBestScoreSudoku(SudokuGameActivity.this, score);
                }

                new StringBuilder().append("score: ").append(score);
                // Same rule applied to the inherited prefStore, which is also overwritten when its
                // stored value is negative.
                if (score < prefStore.getBestScoreSudoku(SudokuGameActivity.this) || prefStore.getBestScoreSudoku(SudokuGameActivity.this) <= 0) {
                    prefStore.setBestScoreSudoku(SudokuGameActivity.this, score);
                }
                // The next round is a fresh instance of this activity, and its onCreate generates
                // a new board.
                Intent intent = new Intent(SudokuGameActivity.this, SudokuGameActivity.class);
                finish();
                startActivity(intent);
            }
        });
    }

    /**
     * Writes value into selectedCell in one of two ways. In note mode it toggles value in the
     * cell's candidate list. In answer mode it writes a single digit and checks it. An empty value
     * is the erase button.
     */
    public final void inputNumber(String value) {
        if (selectedCell != null) {
            TextView t1 = (TextView) selectedCell;
            t1.setTextColor(getResources().getColor(R.color.colorAccent));

            if (noteMode) {
                // A cell that held an answer digit is emptied first, so the candidate list does
                // not start with that digit.
                if (t1.getTag(R.id.isNote).toString().trim().equals(noNoteTag)) {
                    t1.setText("");
                }

                t1.setMaxLines(2);
                // In note mode the cell keeps at most six characters of candidates on two lines,
                // in a smaller note-coloured font aligned to the start.
                t1.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(6)
                });
                t1.setGravity(Gravity.START | Gravity.LEFT);

                if (GameSettings.nightMode) {
                    t1.setTextColor(getResources().getColor(R.color.note_night));
                } else {
                    t1.setTextColor(getResources().getColor(R.color.note_day));
                }

                t1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize20));
                // From here on checkAnswer and checkCompletion skip this cell, and
                // removeCandidateFromPeers may strip digits from it.
                t1.setTag(R.id.isNote, noteTag);

                // Erasing in note mode wipes every candidate at once.
                if (value.equals("")) {
                    t1.setText("");
                } else {
                    // Toggles the candidate: "37" with "3" becomes "7", and "7" with "5" becomes
                    // "75".
                    if (cellContains(t1, value)) {
                        t1.setText(t1.getText().toString().trim().replace(value, ""));
                    } else {
                        t1.append(value);
                    }
                }

                // Removes highlights left over from answer mode, since a note entry highlights
                // nothing.
                clearAllAnimations();
            } else {
                // In answer mode the cell is limited to one character in the larger font, coloured
                // for the current theme.
                t1.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(1)
                });

                t1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize25));

                if (GameSettings.nightMode) {
                    t1.setTextColor(getResources().getColor(R.color.white));
                } else {
                    t1.setTextColor(getResources().getColor(R.color.black));
                }

                int x = Integer.parseInt(selectedCell.getTag(R.id.x).toString());
                int y = Integer.parseInt(selectedCell.getTag(R.id.y).toString());
                t1.setText(value);
                t1.setGravity(Gravity.CENTER);
                t1.setTag(R.id.isNote, noNoteTag);
                // Highlights every cell showing the same digit; with an empty value this only
                // clears the old highlights.
                highlightMatchingCells(value);

                // Erasing skips checkAnswer, so clearing a cell never counts as a mistake.
                if (!value.equals("")) {
                    checkAnswer(selectedCell);
                }
            }
        } else {
            Toast.makeText(this, "Please Select one", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Attaches the zoom animation to each cell whose trimmed text equals value, after removing all
     * existing animations. Only the text is compared, so a note cell whose only candidate is value
     * also gets highlighted.
     */
    public final void highlightMatchingCells(String value) {
        Animation animF = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);
        clearAllAnimations();

        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                String t = cells[i][j].getText().toString().trim();
                if (t.equals(value) && !t.equals("")) {
                    cells[i][j].setAnimation(animF);
                }
            }
        }
    }

    /**
     * Fresh zero-filled arrays replace the previous game's grids. boxSize comes from the square
     * root, so 9 gives 3.
     */
    public final void setupBoard(int size, int cellsToRemove) {
        this.boardSize = size;
        this.cellsToRemove = cellsToRemove;
        this.boxSize = Double.valueOf(Math.sqrt(size)).intValue();
        puzzle = new int[size][size];
        solution = new int[size][size];
    }

    /**
     * Checks the row, the column and the box of the cell against puzzle. The box origin rounds
     * each index down to a multiple of boxSize, so (5, 7) checks the box at (3, 6).
     */
    public boolean canPlaceDigit(int row, int col, int digit) {
        return isDigitNotInRow(row, digit) && isDigitNotInColumn(col, digit) &&
                isDigitNotInBox(row - row % boxSize, col - col % boxSize, digit);
    }

    /**
     * Judges the digit just written to v1. It first builds a grid of the answer digits now on the
     * board, with notes and blanks as 0, then picks one of three outcomes: match, conflict or
     * re-solve.
     */
    public final void checkAnswer(View v1) {
        int x = Integer.parseInt(v1.getTag(R.id.x).toString());
        int y = Integer.parseInt(v1.getTag(R.id.y).toString());

        // This local grid hides the puzzle field on purpose: it holds the player's board, not the
        // generated one.
        int[][] puzzle = new int[9][9];
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                String t = cells[i][j].getText().toString().trim();
                if (!t.equals("") && cells[i][j].getTag(R.id.isNote).toString().trim().equals(noNoteTag)) {
                    puzzle[i][j] = Integer.parseInt(cells[i][j].getText().toString().trim());
                } else {
                    puzzle[i][j] = 0;
                }
            }
        }

        // 检查答案是否已经正确
        String inputtedNostoreVal = cells[x][y].getText().toString().trim();

        // A digit equal to the stored answer is correct. removeCandidateFromPeers then strips it
        // from the notes around selectedCell, which is v1 when the call comes from inputNumber.
        if (inputtedNostoreVal.equals(String.valueOf(solution[x][y]))) {
            removeCandidateFromPeers(selectedCell, inputtedNostoreVal);
        } else if (!isPlacementValid(puzzle, x, y)) {
            // 若答案不合法，则为错误答案
            ((TextView) v1).setTextColor(getResources().getColor(R.color.darkred));
            // A digit that clashes with another answer in its row, column or box counts as a
            // mistake and turns dark red.
            mistake_no++;
            SoundPlayer.playSound(3, 1);

        } else {
            // The digit breaks no rule but differs from the stored answer, so the board is solved
            // again from the player's entries. If a completion exists, it replaces solution, so a
            // different valid finish is accepted, and later hints and the completion check follow
            // the new grid.
            int[][] solution = SudokuSolver.solve(puzzle);
            if (solution != null) {
                this.solution = solution;
                removeCandidateFromPeers(selectedCell, inputtedNostoreVal);

                // 打印这个答案，仅用于测试
                System.out.println("--------------------");
                SudokuSolver.printBoard(this.solution, 9);

                String t1 = cells[x][y].getText().toString().trim();
                // The new solution may still place another digit here, in which case the entry
                // counts as a mistake after all.
                if (!t1.equals(String.valueOf(this.solution[x][y]))) {
                    ((TextView) v1).setTextColor(getResources().getColor(R.color.darkred));
                    mistake_no++;
                    SoundPlayer.playSound(3, 1);
                }
            } else {
                ((TextView) v1).setTextColor(getResources().getColor(R.color.darkred));
                // The solver found no completion from the current entries, so the entry counts as
                // a mistake.
                mistake_no++;
                SoundPlayer.playSound(3, 1);
            }
        }

        mistake_count.setText(String.valueOf(mistake_no));
        // this.solution may have been replaced above, so completion is measured against the grid
        // the player is now following.
        checkCompletion(this.solution);

        // The third mistake drops the selection and opens the failed dialog, which stops the
        // clock.
        if (mistake_no >= 3) {
            resetCellBackgrounds();
            showFailedDialog();
        }
    }

    /**
     * Repaints all 81 backgrounds around the tapped cell. Each cell gets the base colour, then the
     * highlight colour if it shares the row x, the column y or the box of (x, y), and the tapped
     * view gets its own colour last.
     */
    public void selectCell(View v1, String xFromTag, String yFromTag) {
        SoundPlayer.playSound(6, 1);

        clearAllAnimations();
        int x = Integer.parseInt(xFromTag);
        int y = Integer.parseInt(yFromTag);
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                if (GameSettings.nightMode) {
                    cells[i][j].setBackgroundColor(getResources().getColor(R.color.grey1));

                    if (x == i) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    if (y == j) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    // Each of the nine box tests pairs one 0-2, 3-5 or 6-8 band for x and y with
                    // the same bands for i and j, so exactly one test matches a given (x, y). For
                    // (4, 7), only the test covering rows 3-5 and columns 6-8 applies.
                    if (x < 3 && y < 3 && i < 3 && j < 3) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    if (x > 2 && x < 6 && y > 2 && y < 6 && i > 2 && i < 6 && j > 2 && j < 6) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    if (x > 5 && y < 3 && i > 5 && j < 3) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    if (x < 3 && y > 5 && i < 3 && j > 5) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    if (x > 5 && y > 5 && i > 5 && j > 5) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    if (x > 2 && x < 6 && y < 3 && i > 2 && i < 6 && j < 3) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    if (x < 3 && y > 2 && y < 6 && i < 3 && j > 2 && j < 6) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    if (x > 5 && y > 2 && y < 6 && i > 5 && j > 2 && j < 6) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    if (x > 2 && x < 6 && y > 5 && i > 2 && i < 6 && j > 5) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row_night));
                    }
                    // Repainted on every pass, so the tapped cell's own colour wins over the row
                    // colour it gets when the loop reaches it.
                    v1.setBackgroundColor(getResources().getColor(R.color.clicked_view_night));
                } else {
                    cells[i][j].setBackgroundColor(getResources().getColor(R.color.white));
                    if (x == i) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (y == j) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (x < 3 && y < 3 && i < 3 && j < 3) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (x > 2 && x < 6 && y > 2 && y < 6 && i > 2 && i < 6 && j > 2 && j < 6) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (x > 5 && y < 3 && i > 5 && j < 3) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (x < 3 && y > 5 && i < 3 && j > 5) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (x > 5 && y > 5 && i > 5 && j > 5) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (x > 2 && x < 6 && y < 3 && i > 2 && i < 6 && j < 3) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (x < 3 && y > 2 && y < 6 && i < 3 && j > 2 && j < 6) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (x > 5 && y > 2 && y < 6 && i > 5 && j > 2 && j < 6) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    if (x > 2 && x < 6 && y > 5 && i > 2 && i < 6 && j > 5) {
                        cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                    }
                    v1.setBackgroundColor(getResources().getColor(R.color.clicked_view));
                }
            }
        }
    }

    /**
     * Counts the answer cells whose text equals the given grid. Prefilled cells count too, because
     * they are tagged noNoteTag and show their digit. Only when all 81 match does the game save
     * the time and restart.
     */
    public final void checkCompletion(int[][] puzzle) {
        int boardDigitCount = 0;
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                String t = cells[i][j].getText().toString().trim();
                if (t.equals(String.valueOf(puzzle[i][j])) && cells[i][j].getTag(R.id.isNote).toString().trim().equals(noNoteTag)) {
                    boardDigitCount++;
                }
            }
        }

        if (boardDigitCount == 81) {
            saveScoreAndRestart();
        }
    }

    /**
     * Fills one boxSize-square box with random digits, retrying each cell until it draws a digit
     * not yet in the box. The box has boardSize cells for boardSize digits, so the last cell
     * always has one digit left. Rows and columns are not checked here; fillDiagonalBoxes relies
     * on its boxes sharing none.
     */
    public void fillBox(int row, int col) {
        for (int i = 0; i < boxSize; i++) {
            for (int j = 0; j < boxSize; j++) {
                while (true) {
                    int digit = randomDigit(boardSize);
                    if (isDigitNotInBox(row, col, digit)) {
                        puzzle[row + i][col + j] = digit;
                        break;
                    }
                }
            }
        }
    }

    public final void showFailedDialog() {
        if (tm != null) {
            tm.cancel();
            tm = null;
        }
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // The dialog is 7/8 of the screen width and 2/3 of that tall; a 1080-pixel-wide screen
        // gives 945 by 630.
        width -= width / 8;
        int height = width;
        height -= height / 3;


        //clear all animations
        clearAllAnimations();
        final Dialog dialog = new Dialog(SudokuGameActivity.this, R.style.AlertDialogCustom);
        // FLAG_NOT_FOCUSABLE is set before show() and cleared right after it, so the immersive
        // flags on the decor view are in place when the window first appears.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The dialog cannot be dismissed with back or an outside tap; the player must pick one of
        // the buttons.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_failed);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        params.width = width;
        params.height = height;
        params.gravity = Gravity.CENTER;

        LinearLayout dialog_background = dialog.findViewById(R.id.bg_dialog);
        dialog_background.setLayoutParams(params);

        TextView title = dialog.findViewById(R.id.title);
        TextView msg = dialog.findViewById(R.id.msg);
        TextView txt_retry = dialog.findViewById(R.id.txt_retry);
        LinearLayout retry = dialog.findViewById(R.id.retry);
        LinearLayout b_frame = dialog.findViewById(R.id.frame);
        LinearLayout bg_home = dialog.findViewById(R.id.bg_home);
        LinearLayout bg_newgame = dialog.findViewById(R.id.bg_newgame);

        if (GameSettings.nightMode) {
            bg_home.setBackgroundResource(R.drawable.night_btn);
            retry.setBackgroundResource(R.drawable.night_btn);
            b_frame.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            bg_newgame.setBackgroundResource(R.drawable.night_btn);
        } else {
            bg_home.setBackgroundResource(R.drawable.btn_bg3);
            retry.setBackgroundResource(R.drawable.btn_bg4);
            b_frame.setBackgroundResource(0);
            bg_newgame.setBackgroundResource(R.drawable.btn_bg2);
        }

        // Retry only plays a sound and shows the no_video toast; the dialog stays open.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.playSound(1, 1);
                showCustomToast(getString(R.string.no_video));
            }
        });

        // New game regenerates the board inside this activity through resetGame rather than
        // restarting it, and the round starts paused.
        bg_newgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.playSound(1, 1);
                dialog.dismiss();
                if (tm != null) {
                    tm.cancel();
                    tm = null;
                }
                resetGame();
                clearAllAnimations();
            }
        });

        // Home leaves through saveScoreAndExit, which waits for the ad before opening the main
        // menu.
        bg_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.playSound(1, 1);
                dialog.dismiss();
                saveScoreAndExit();
            }
        });

        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    }

    /**
     * Backtracking fill of every cell outside the diagonal boxes, which fillDiagonalBoxes has
     * already filled. It moves left to right and top to bottom, returns true once the grid is
     * complete, and returns false so the caller tries its next digit.
     */
    public boolean solveBoard(int row, int col) {

        // Moving past the last column wraps to the start of the next row; on the last row col may
        // run past the end, which the check below and the last-band branch handle.
        if (col >= boardSize && row < boardSize - 1) {
            row++;
            col = 0;
        }

        if (row >= boardSize && col >= boardSize) {
            return true;
        }

        // Top band: columns 0 to boxSize-1 belong to the top-left diagonal box, so column 0 jumps
        // straight to boxSize (3).
        if (row < boxSize) {
            if (col < boxSize) {
                col = boxSize;
            }
        } else if (row < boardSize - boxSize) {
            if (col == (row / boxSize) * boxSize) {
                col += boxSize;
            }
        } else {
            if (col == boardSize - boxSize) {
                row++;
                col = 0;
                if (row >= boardSize) {
                    return true;
                }
            }
        }

        // Tries digits 1 to boardSize in order. A failed branch resets the cell to 0, so later
        // canPlaceDigit checks do not see the abandoned digit.
        for (int digit = 1; digit <= boardSize; digit++) {
            if (canPlaceDigit(row, col, digit)) {
                puzzle[row][col] = digit;

                if (solveBoard(row, col + 1)) {
                    return true;
                }

                puzzle[row][col] = 0;
            }
        }

        return false;
    }


    /**
     * Stops the clock, then finishes this activity and opens MainMenuActivity once the splash ad
     * reports it has closed. No score is written on this path.
     */
    public void saveScoreAndExit() {
        if (tm != null) {
            tm.cancel();
            tm = null;
        }
        AdManager.getInstance().loadSplash(SudokuGameActivity.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int exitCode) {
                SudokuGameActivity.this.finish();
                Intent intent = new Intent(SudokuGameActivity.this, MainMenuActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up every view this screen uses; it must run before resetGame, which reads these
     * fields. Back, hint, note, pause, the nine digit buttons and clear all send clicks to
     * onClick. setupBoardCells wires the cells and bindPlayButton wires the play button.
     */
    public final void bindViews() {
        headerLayout = findViewById(R.id.l1);
        btn_back = findViewById(R.id.back);
        note = findViewById(R.id.note);
        mistake_count = findViewById(R.id.mistake_count);
        total_mistake = findViewById(R.id.total_mistake);
        hint_count = findViewById(R.id.hint_count);
        note_status = findViewById(R.id.note_status);
        timer = findViewById(R.id.timer);
        minute = findViewById(R.id.minute);
        pause_layout = findViewById(R.id.pause);
        play_btn = findViewById(R.id.play);
        // The pause overlay starts hidden here; resetGame shows it again right afterwards.
        pause_layout.setVisibility(View.GONE);
        l_timer = findViewById(R.id.bg_timer);
        b_back = findViewById(R.id.bg_back);
        b_mistake = findViewById(R.id.bg_mistake);
        b_pause = findViewById(R.id.bg_pause);
        b_note = findViewById(R.id.bg_note);
        b_hint = findViewById(R.id.bg_hint);
        b_erase = findViewById(R.id.bg_erase);

        tv1_1 = findViewById(R.id.tv1_1);
        tv1_2 = findViewById(R.id.tv1_2);
        tv1_3 = findViewById(R.id.tv1_3);
        tv1_4 = findViewById(R.id.tv1_4);
        tv1_5 = findViewById(R.id.tv1_5);
        tv1_6 = findViewById(R.id.tv1_6);
        tv1_7 = findViewById(R.id.tv1_7);
        tv1_8 = findViewById(R.id.tv1_8);
        tv1_9 = findViewById(R.id.tv1_9);

        tv2_1 = findViewById(R.id.tv2_1);
        tv2_2 = findViewById(R.id.tv2_2);
        tv2_3 = findViewById(R.id.tv2_3);
        tv2_4 = findViewById(R.id.tv2_4);
        tv2_5 = findViewById(R.id.tv2_5);
        tv2_6 = findViewById(R.id.tv2_6);
        tv2_7 = findViewById(R.id.tv2_7);
        tv2_8 = findViewById(R.id.tv2_8);
        tv2_9 = findViewById(R.id.tv2_9);

        tv3_1 = findViewById(R.id.tv3_1);
        tv3_2 = findViewById(R.id.tv3_2);
        tv3_3 = findViewById(R.id.tv3_3);
        tv3_4 = findViewById(R.id.tv3_4);
        tv3_5 = findViewById(R.id.tv3_5);
        tv3_6 = findViewById(R.id.tv3_6);
        tv3_7 = findViewById(R.id.tv3_7);
        tv3_8 = findViewById(R.id.tv3_8);
        tv3_9 = findViewById(R.id.tv3_9);

        tv4_1 = findViewById(R.id.tv4_1);
        tv4_2 = findViewById(R.id.tv4_2);
        tv4_3 = findViewById(R.id.tv4_3);
        tv4_4 = findViewById(R.id.tv4_4);
        tv4_5 = findViewById(R.id.tv4_5);
        tv4_6 = findViewById(R.id.tv4_6);
        tv4_7 = findViewById(R.id.tv4_7);
        tv4_8 = findViewById(R.id.tv4_8);
        tv4_9 = findViewById(R.id.tv4_9);

        tv5_1 = findViewById(R.id.tv5_1);
        tv5_2 = findViewById(R.id.tv5_2);
        tv5_3 = findViewById(R.id.tv5_3);
        tv5_4 = findViewById(R.id.tv5_4);
        tv5_5 = findViewById(R.id.tv5_5);
        tv5_6 = findViewById(R.id.tv5_6);
        tv5_7 = findViewById(R.id.tv5_7);
        tv5_8 = findViewById(R.id.tv5_8);
        tv5_9 = findViewById(R.id.tv5_9);

        tv6_1 = findViewById(R.id.tv6_1);
        tv6_2 = findViewById(R.id.tv6_2);
        tv6_3 = findViewById(R.id.tv6_3);
        tv6_4 = findViewById(R.id.tv6_4);
        tv6_5 = findViewById(R.id.tv6_5);
        tv6_6 = findViewById(R.id.tv6_6);
        tv6_7 = findViewById(R.id.tv6_7);
        tv6_8 = findViewById(R.id.tv6_8);
        tv6_9 = findViewById(R.id.tv6_9);

        tv7_1 = findViewById(R.id.tv7_1);
        tv7_2 = findViewById(R.id.tv7_2);
        tv7_3 = findViewById(R.id.tv7_3);
        tv7_4 = findViewById(R.id.tv7_4);
        tv7_5 = findViewById(R.id.tv7_5);
        tv7_6 = findViewById(R.id.tv7_6);
        tv7_7 = findViewById(R.id.tv7_7);
        tv7_8 = findViewById(R.id.tv7_8);
        tv7_9 = findViewById(R.id.tv7_9);

        tv8_1 = findViewById(R.id.tv8_1);
        tv8_2 = findViewById(R.id.tv8_2);
        tv8_3 = findViewById(R.id.tv8_3);
        tv8_4 = findViewById(R.id.tv8_4);
        tv8_5 = findViewById(R.id.tv8_5);
        tv8_6 = findViewById(R.id.tv8_6);
        tv8_7 = findViewById(R.id.tv8_7);
        tv8_8 = findViewById(R.id.tv8_8);
        tv8_9 = findViewById(R.id.tv8_9);

        tv9_1 = findViewById(R.id.tv9_1);
        tv9_2 = findViewById(R.id.tv9_2);
        tv9_3 = findViewById(R.id.tv9_3);
        tv9_4 = findViewById(R.id.tv9_4);
        tv9_5 = findViewById(R.id.tv9_5);
        tv9_6 = findViewById(R.id.tv9_6);
        tv9_7 = findViewById(R.id.tv9_7);
        tv9_8 = findViewById(R.id.tv9_8);
        tv9_9 = findViewById(R.id.tv9_9);

        btn_one = findViewById(R.id.btn_one);
        btn_two = findViewById(R.id.btn_two);
        btn_three = findViewById(R.id.btn_three);
        btn_four = findViewById(R.id.btn_four);
        btn_five = findViewById(R.id.btn_five);
        btn_six = findViewById(R.id.btn_six);
        btn_seven = findViewById(R.id.btn_seven);
        btn_eight = findViewById(R.id.btn_eight);
        btn_nine = findViewById(R.id.btn_nine);
        clear = findViewById(R.id.clear);
        hint = findViewById(R.id.hint);
        btn_pause = findViewById(R.id.btn_pause);
        colon = findViewById(R.id.colon);

        box1 = findViewById(R.id.box1);
        box2 = findViewById(R.id.box2);
        box3 = findViewById(R.id.box3);
        box4 = findViewById(R.id.box4);
        box5 = findViewById(R.id.box5);
        box6 = findViewById(R.id.box6);
        box7 = findViewById(R.id.box7);
        box8 = findViewById(R.id.box8);
        box9 = findViewById(R.id.box9);

        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
        view5 = findViewById(R.id.view5);
        view6 = findViewById(R.id.view6);
        view7 = findViewById(R.id.view7);
        view8 = findViewById(R.id.view8);
        view9 = findViewById(R.id.view9);
        view10 = findViewById(R.id.view10);
        view11 = findViewById(R.id.view11);
        view12 = findViewById(R.id.view12);
        view13 = findViewById(R.id.view13);
        view14 = findViewById(R.id.view14);
        view15 = findViewById(R.id.view15);
        view16 = findViewById(R.id.view16);

        btn_back.setOnClickListener(this);
        hint.setOnClickListener(this);
        note.setOnClickListener(this);
        btn_pause.setOnClickListener(this);
        btn_one.setOnClickListener(this);
        btn_two.setOnClickListener(this);
        btn_three.setOnClickListener(this);
        btn_four.setOnClickListener(this);
        btn_five.setOnClickListener(this);
        btn_six.setOnClickListener(this);
        btn_seven.setOnClickListener(this);
        btn_eight.setOnClickListener(this);
        btn_nine.setOnClickListener(this);
        clear.setOnClickListener(this);
    }

    /**
     * Picks header, control and button backgrounds for night or day mode. It calls
     * resetCellBackgrounds, which needs cells, so onCreate runs it after resetGame.
     */
    public final void applyThemeColors() {
        if (GameSettings.nightMode) {
            headerLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            l_timer.setBackgroundResource(R.drawable.night_game_level);
            b_back.setBackgroundResource(R.drawable.night_back_bg);
            b_mistake.setBackgroundResource(R.drawable.night_top_game);
            b_pause.setBackgroundResource(R.drawable.night_top_game);
            resetCellBackgrounds();

            btn_one.setBackgroundResource(R.drawable.night_btn);
            btn_two.setBackgroundResource(R.drawable.night_btn);
            btn_three.setBackgroundResource(R.drawable.night_btn);
            btn_four.setBackgroundResource(R.drawable.night_btn);
            btn_five.setBackgroundResource(R.drawable.night_btn);
            btn_six.setBackgroundResource(R.drawable.night_btn);
            btn_seven.setBackgroundResource(R.drawable.night_btn);
            btn_nine.setBackgroundResource(R.drawable.night_btn);
            btn_eight.setBackgroundResource(R.drawable.night_btn);
            b_erase.setBackgroundResource(R.drawable.night_btn);
            b_hint.setBackgroundResource(R.drawable.night_btn);
            b_note.setBackgroundResource(R.drawable.night_btn);
        } else {
            headerLayout.setBackgroundColor(getResources().getColor(R.color.white));
            l_timer.setBackgroundResource(R.drawable.bg_timer);
            b_back.setBackgroundResource(R.drawable.layout_bg_add);
            b_mistake.setBackgroundResource(R.drawable.layout_bg2);
            b_pause.setBackgroundResource(R.drawable.layout_bg3);
            resetCellBackgrounds();

            btn_one.setBackgroundResource(R.drawable.btn_bg4);
            btn_two.setBackgroundResource(R.drawable.btn_bg4);
            btn_three.setBackgroundResource(R.drawable.btn_bg4);
            btn_four.setBackgroundResource(R.drawable.btn_bg4);
            btn_five.setBackgroundResource(R.drawable.btn_bg4);
            btn_six.setBackgroundResource(R.drawable.btn_bg4);
            btn_seven.setBackgroundResource(R.drawable.btn_bg4);
            btn_eight.setBackgroundResource(R.drawable.btn_bg4);
            btn_nine.setBackgroundResource(R.drawable.btn_bg4);
            b_erase.setBackgroundResource(R.drawable.btn_bg4);
            b_hint.setBackgroundResource(R.drawable.btn_bg4);
            b_note.setBackgroundResource(R.drawable.btn_bg4);
        }
    }

    /**
     * Fills the boxes at (0,0), (3,3) and (6,6). They share no row or column, so filling each one
     * at random cannot break a rule.
     */
    public void fillDiagonalBoxes() {
        for (int i = 0; i < boardSize; i += boxSize) {
            fillBox(i, i);
        }
    }

    /**
     * Checks that grid[row][col] appears nowhere else in its row, its column or its box. The row
     * and column scans are fixed at 9, while the box size comes from the square root of
     * grid.length.
     */
    public final boolean isPlacementValid(int[][] grid, int row, int col) {
        int n = grid.length;
        int sqrtN = (int) Math.sqrt(n);
        int startRow = row - row % sqrtN;
        int startCol = col - col % sqrtN;

        int value = grid[row][col];

        boolean isValid = true;
        for (int i = 0; i < 9; i++) {
            if (grid[row][i] == value && i != col) {
                isValid = false;
                break;
            }
        }

        if (isValid) {
            for (int i = 0; i < 9; i++) {
                if (grid[i][col] == value && i != row) {
                    isValid = false;
                    break;
                }
            }
        }

        if (isValid) {
            boxScan:
            for (int i = startRow; i < startRow + sqrtN; i++) {
                for (int j = startCol; j < startCol + sqrtN; j++) {
                    // The box scan skips cells that share the target's row or column, since the
                    // scans above already covered those cells.
                    if (grid[i][j] == value && i != row && j != col) {
                        isValid = false;
                        break boxScan;
                    }
                }
            }
            new StringBuilder().append("startRow: ").append(startRow).append(" startCol: ").append(startCol).append(" endRow: ").append(startRow + sqrtN).append(" endCol: ").append(startCol + sqrtN);
        }

        new StringBuilder().append("startRow: ").append(startRow).append(" startCol: ").append(startCol).append(" endRow: ").append(startRow + sqrtN).append(" endCol: ").append(startCol + sqrtN);

        return isValid;
    }

    /**
     * Math.random() lies in [0, 1), so random*n+1 lies in [1, n+1) and the floor is an integer
     * from 1 to n; n = 81 gives 1 to 81.
     */
    public int randomDigit(int n) {
        return (int) Math.floor((Math.random() * n + 1));
    }

    /**
     * True when digit is nowhere in the given row of puzzle.
     */
    public boolean isDigitNotInRow(int row, int digit) {
        for (int col = 0; col < boardSize; col++) {
            if (puzzle[row][col] == digit) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes the stored answer into the selected cell. It turns note mode off first so inputNumber
     * writes a real digit, which also sends the hinted digit through checkAnswer and the
     * completion check. With no cell selected nothing happens and no hint is used.
     */
    public final void useHint() {
        noteMode = false;
        note_status.setText(getString(R.string.off));
        if (GameSettings.nightMode) {
            b_note.setBackgroundResource(R.drawable.night_btn);
        } else {
            b_note.setBackgroundResource(R.drawable.btn_bg4);
        }
        Animation hint_anim = AnimationUtils.loadAnimation(this, R.anim.pop_out);

        if (selectedCell != null) {
            int x = Integer.parseInt(selectedCell.getTag(R.id.x).toString());
            int y = Integer.parseInt(selectedCell.getTag(R.id.y).toString());

            // A cell that already shows the answer is not rewritten, but it is still recoloured
            // and still costs a hint.
            if (!((TextView) selectedCell).getText().toString().equals(String.valueOf(solution[x][y]))) {
                inputNumber(String.valueOf(solution[x][y]));
            }


            ((TextView) selectedCell).setTextColor(getResources().getColor(R.color.hint));
            // Drops the matching-digit highlights started by inputNumber, so only the pop-out
            // animation plays on the hinted cell.
            clearAllAnimations();
            selectedCell.startAnimation(hint_anim);
            SoundPlayer.playSound(4, 1);
            // Repaints the row, column and box highlights around the hinted cell.
            selectCell(selectedCell, String.valueOf(x), String.valueOf(y));

            // Pre-decrement: with 1 hint left the count becomes 0 and the label reads "AD"; above
            // zero it reads "+" and the count.
            if (--hint_no <= 0) {
                hint_count.setText("AD");
            } else {
                hint_count.setText("+" + hint_no);
            }
        }
    }

    /**
     * startRow and startCol must be a box origin, since only offsets 0 to boxSize-1 from them are
     * scanned.
     */
    public boolean isDigitNotInBox(int startRow, int startCol, int digit) {
        for (int row = 0; row < boxSize; row++) {
            for (int col = 0; col < boxSize; col++) {
                if (puzzle[row + startRow][col + startCol] == digit) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * True when digit is nowhere in the given column of puzzle.
     */
    public boolean isDigitNotInColumn(int col, int digit) {
        for (int row = 0; row < boardSize; row++) {
            if (puzzle[row][col] == digit) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts a new round in place. It resets mistakes and note mode, maps difficulty 1 to 35
     * blanks, 2 to 45 and anything else to 57, then generates and shows a new board.
     */
    public void resetGame() {
        noteMode = false;
        mistake_no = 0;
        mistake_count.setText(String.valueOf(0));

        int minus;
        if (GameSettings.difficulty == 1) {
            minus = 35;
        } else if (GameSettings.difficulty == 2) {
            minus = 45;
        } else {
            minus = 57;
        }

        setupBoard(9, minus);

        generateNewBoard();
        setupBoardCells();
        resetCellBackgrounds();
        // setupBoardCells has just started the clock, and this step cancels it, so a new round
        // waits behind the pause overlay until the play button is pressed.
        pause_layout.setVisibility(View.VISIBLE);
        btn_pause.setVisibility(View.INVISIBLE);
        if (tm != null) {
            tm.cancel();
            tm = null;
        }

        if (noteMode) {
            note_status.setText(getString(R.string.on));
            if (GameSettings.nightMode) {
                b_note.setBackgroundResource(R.drawable.blank_bg1);
            } else {
                b_note.setBackgroundResource(R.drawable.btn_bg1);
            }
        } else {
            note_status.setText(getString(R.string.off));
            if (GameSettings.nightMode) {
                b_note.setBackgroundResource(R.drawable.night_btn);
            } else {
                b_note.setBackgroundResource(R.drawable.btn_bg4);
            }
        }

        // Each round gets one hint again.
        hint_no = 1;
        hint_count.setText("+" + hint_no);
    }

    /**
     * After a correct digit, removes that digit from the notes of every note cell in the same row,
     * column and box. Cells tagged noNoteTag, whether they hold an answer or nothing, are left
     * alone. String.replace removes every copy of the digit in the text.
     */
    public final void removeCandidateFromPeers(View selectedCell, String value) {
        int x = Integer.parseInt(selectedCell.getTag(R.id.x).toString());
        int y = Integer.parseInt(selectedCell.getTag(R.id.y).toString());

        for (int i = 0; i < 9; i++) {
            if (!cells[x][i].getTag(R.id.isNote).toString().trim().equals(noNoteTag)) {
                cells[x][i].setText(cells[x][i].getText().toString().trim().replace(value, ""));
            }
        }

        for (int j = 0; j < 9; j++) {
            if (!cells[j][y].getTag(R.id.isNote).toString().trim().equals(noNoteTag)) {
                cells[j][y].setText(cells[j][y].getText().toString().trim().replace(value, ""));
            }
        }

        // The box origin rounds each index down to a multiple of the box side; (7, 2) gives (6,
        // 0).
        int n = puzzle.length;
        int sqrtN = (int) Math.sqrt(n);
        int startRow = x - x % sqrtN;
        int startCol = y - y % sqrtN;

        for (int i = startRow; i < startRow + sqrtN; i++) {
            for (int j = startCol; j < startCol + sqrtN; j++) {
                if (!cells[i][j].getTag(R.id.isNote).toString().trim().equals(noNoteTag)) {
                    cells[i][j].setText(cells[i][j].getText().toString().trim().replace(value, ""));
                }
            }
        }
    }

    /**
     * Copies the full grid into solution first, so the answers survive the blanking. It then
     * zeroes random cells until cellsToRemove cells that were still filled have been cleared;
     * drawing an already blank cell does not count.
     */
    public void removeCells() {
        for (int i = 0; i < puzzle.length; i++) {
            for (int j = 0; j < puzzle[i].length; j++) {
                solution[i][j] = puzzle[i][j];
            }
        }
        int count = cellsToRemove;

        while (count != 0) {
            // An index from 0 to 80 across the whole board; row is index / boardSize.
            int cellValue = randomDigit(boardSize * boardSize) - 1;
            int row = (cellValue / boardSize);
            // After the +1 the column is never 0, so the decrement always runs and col ends up as
            // index % 9; index 40 gives row 4, column 4. The literal 9 matches boardSize because
            // resetGame always passes 9.
            int col = cellValue % 9 + 1;
            if (col != 0) {
                col--;
            }
            if (puzzle[row][col] != 0) {
                count--;
                puzzle[row][col] = 0;
            }
        }
    }

    /**
     * Installs the play button's listener; onResume calls this each time, replacing the previous
     * listener.
     */
    public final void bindPlayButton() {
        play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels any running timer first, so resuming never leaves two timers ticking.
                if (tm != null) {
                    tm.cancel();
                    tm = null;
                }

                SoundPlayer.playSound(1, 1);
                btn_pause.setEnabled(true);
                btn_pause.setVisibility(View.VISIBLE);
                // Resumes one past the value shown on screen rather than from the internal counter.
                SudokuGameActivity.this.seconds = Integer.parseInt(timer.getText().toString()) + 1;
                pause_layout.setVisibility(View.GONE);
                startTimer();
            }
        });
    }

    /**
     * Clears the selection as well as the highlights, so after a pause, a loss or a new game the
     * player must tap a cell again.
     */
    public final void resetCellBackgrounds() {
        selectedCell = null;
        if (GameSettings.nightMode) {
            for (int i = 0; i < 9; i++) {
                for (int j = 0; j < 9; j++) {
                    cells[i][j].setBackgroundColor(getResources().getColor(R.color.grey1));
                }
            }
        } else {
            for (int i = 0; i < 9; i++) {
                for (int j = 0; j < 9; j++) {
                    cells[i][j].setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        }
    }

    /**
     * Shows a banner in the top container when ConfigManager allows banners, and hides the
     * container otherwise. onCreate must call this, because onResume reads adContainer.
     */
    public final void loadTopAd() {
        adContainer = (RelativeLayout) findViewById(R.id.adViewTop);

        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    public final void setupBoardCells() {
        // The clock shows 0:00 and counts up from 1 once the timer starts.
        seconds = 1;
        minutes = 0;
        minute.setText("0");
        timer.setText("00");

        if (tm != null) {
            tm.cancel();
            tm = null;
        }

        startTimer();
        // Each inner row lists views with the same second digit, which gives the transposed
        // mapping described at the field.
        cells = new TextView[][]{{tv1_1, tv2_1, tv3_1, tv4_1, tv5_1, tv6_1, tv7_1, tv8_1, tv9_1},
                {tv1_2, tv2_2, tv3_2, tv4_2, tv5_2, tv6_2, tv7_2, tv8_2, tv9_2},
                {tv1_3, tv2_3, tv3_3, tv4_3, tv5_3, tv6_3, tv7_3, tv8_3, tv9_3},
                {tv1_4, tv2_4, tv3_4, tv4_4, tv5_4, tv6_4, tv7_4, tv8_4, tv9_4},
                {tv1_5, tv2_5, tv3_5, tv4_5, tv5_5, tv6_5, tv7_5, tv8_5, tv9_5},
                {tv1_6, tv2_6, tv3_6, tv4_6, tv5_6, tv6_6, tv7_6, tv8_6, tv9_6},
                {tv1_7, tv2_7, tv3_7, tv4_7, tv5_7, tv6_7, tv7_7, tv8_7, tv9_7},
                {tv1_8, tv2_8, tv3_8, tv4_8, tv5_8, tv6_8, tv7_8, tv8_8, tv9_8},
                {tv1_9, tv2_9, tv3_9, tv4_9, tv5_9, tv6_9, tv7_9, tv8_9, tv9_9}};

        // 先将所有方格设定为可选中状态
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                cells[i][j].setClickable(true);
                cells[i][j].setEnabled(true);
            }
        }

        // Each cell is tagged noNoteTag before anything else, so every isNote lookup elsewhere
        // finds a value.
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                cells[i][j].setTag(R.id.isNote, noNoteTag);
                // Blank cells get their x/y tags and a tap listener. Prefilled cells get their
                // digit in the answer style and are made unclickable.
                if (puzzle[i][j] == 0) {
                    cells[i][j].setText("");
                    cells[i][j].setTag(R.id.x, String.valueOf(i));
                    cells[i][j].setTag(R.id.y, String.valueOf(j));
                    cells[i][j].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The highlights are painted before selectedCell is set, from the
                            // coordinates stored in the tapped view's tags.
                            selectCell(v, String.valueOf(v.getTag(R.id.x)), String.valueOf(v.getTag(R.id.y)));
                            selectedCell = v;
                        }
                    });
                } else {
                    cells[i][j].setText(String.valueOf(puzzle[i][j]));
                    cells[i][j].setClickable(false);
                    if (GameSettings.nightMode) {
                        cells[i][j].setTextColor(getResources().getColor(R.color.white));
                    } else {
                        cells[i][j].setTextColor(getResources().getColor(R.color.black));
                    }
                    cells[i][j].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize25));
                }
            }
        }
    }

    /**
     * Flips note mode and updates the on/off label and the note button's background for the
     * current theme.
     */
    public final void toggleNoteMode() {
        if (noteMode) {
            noteMode = false;
            note_status.setText(getString(R.string.off));

            if (GameSettings.nightMode) {
                b_note.setBackgroundResource(R.drawable.night_btn);
            } else {
                b_note.setBackgroundResource(R.drawable.btn_bg4);
            }
        } else {
            noteMode = true;
            note_status.setText(getString(R.string.on));

            if (GameSettings.nightMode) {
                b_note.setBackgroundResource(R.drawable.blank_bg1);
            } else {
                b_note.setBackgroundResource(R.drawable.btn_bg1);
            }
        }
    }

    /**
     * Ticks once a second after a one-second delay. java.util.Timer runs its task on a background
     * thread, so the work is posted to the UI thread. Callers must cancel and null any previous tm
     * first, or two timers would both advance the counters.
     */
    public void startTimer() {
        tm = new Timer();

        tm.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                SudokuGameActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Shows seconds padded to two digits, then advances it.
                        if (seconds < 10) {
                            timer.setText("0" + seconds);
                        } else {
                            timer.setText(String.valueOf(seconds));
                        }

                        // At 60 the display shows "60", then this branch immediately sets "00",
                        // advances the minute, and restarts the timer with seconds back at 1.
                        if (seconds > 59) {
                            minutes++;
                            timer.setText("00");
                            minute.setText(String.valueOf(minutes));

                            // The timer is cancelled from inside its own callback, and startTimer
                            // then replaces tm with a new one.
                            if (tm != null) {
                                tm.cancel();
                                tm = null;
                            }
                            seconds = 1;
                            startTimer();
                        } else {
                            seconds++;
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Plays a short 200 ms pop-in animation on the pressed button.
     */
    public final void animateClick(View btn) {
        Animation in = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        in.setDuration(200);
        btn.startAnimation(in);
    }

    @Override
    public void onClick(View v) {
        animateClick(v);
        SoundPlayer.playSound(1, 1);
        int id = v.getId();
        if (id == R.id.back) {
            onBackPressed();

        } else if (id == R.id.btn_eight) {
            inputNumber("8");

        } else if (id == R.id.btn_five) {
            inputNumber("5");

        } else if (id == R.id.btn_four) {
            inputNumber("4");

        } else if (id == R.id.btn_nine) {
            inputNumber("9");

        } else if (id == R.id.btn_one) {
            inputNumber("1");

        } else if (id == R.id.btn_pause) {
            // Pausing hides the pause button, shows the overlay, stops the clock and drops the
            // selection; the play button's listener resumes.
            btn_pause.setEnabled(false);
            btn_pause.setVisibility(View.INVISIBLE);
            pause_layout.setVisibility(View.VISIBLE);
            if (tm != null) {
                tm.cancel();
                tm = null;
            }
            resetCellBackgrounds();

        } else if (id == R.id.btn_seven) {
            inputNumber("7");

        } else if (id == R.id.btn_six) {
            inputNumber("6");

        } else if (id == R.id.btn_three) {
            inputNumber("3");

        } else if (id == R.id.btn_two) {
            inputNumber("2");

        } else if (id == R.id.clear) {
            inputNumber("");

        } else if (id == R.id.hint) {
            // The hint is applied once the interstitial has closed.
            final View hintCell = selectedCell;
            AdManager.getInstance().loadInterstitial(this, new EmptyFullScreenAdListener() {
                @Override
                public void onAdClosed(int code) {
                    // The selected cell is captured before the interstitial. If something such as
                    // onPause cleared selectedCell while the ad was up, the hint still goes to the
                    // cell the player had chosen.
                    if (selectedCell == null) {
                        selectedCell = hintCell;
                    }
                    useHint();
                }
            });

        } else if (id == R.id.note) {
            toggleNoteMode();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_sudoku);

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // The store is created only when missing, with fixed preference names.
        if (bestScoreStore == null) {
            bestScoreStore = new PrefsStore("best_score_name_sudoku", "best_score_key_sudoku");
        }
        noteMode = false;
        initialized = false;

        // Order matters: the views must be bound before resetGame builds cells, and
        // applyThemeColors needs cells, so it comes after resetGame.
        bindViews();
        resetGame();
        applyThemeColors();
        loadTopAd();

    }

    @Override
    public void onPause() {
        // Leaving the screen stops the clock and shows the pause overlay, so time does not build
        // up in the background; play must be pressed to continue.
        super.onPause();
        resetCellBackgrounds();
        pause_layout.setVisibility(View.VISIBLE);
        btn_pause.setVisibility(View.INVISIBLE);
        if (tm != null) {
            tm.cancel();
            tm = null;
        }
    }

    @Override
    public void onResume() {
        // Rebinds the play button and reapplies immersive mode. It hides the banner container
        // again if banners are now disabled; adContainer was set by loadTopAd in onCreate.
        super.onResume();
        bindPlayButton();
        AppUtils.setImmersiveMode(this);

        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        saveScoreAndExit();
    }

    /**
     * Static entry point that applies a hint on the given activity.
     */
    public static void applyHint(SudokuGameActivity cg) {
        cg.useHint();
    }

    /**
     * The order is required: diagonal boxes first, then solveBoard fills the rest starting at (0,
     * boxSize), then removeCells copies the full grid to solution before blanking cells. The
     * boolean from solveBoard is not checked.
     */
    public void generateNewBoard() {
        fillDiagonalBoxes();
        solveBoard(0, boxSize);
        removeCells();
    }

    /**
     * Stops every cell animation; this needs cells, so it only works after setupBoardCells.
     */
    public void clearAllAnimations() {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                cells[i][j].clearAnimation();
            }
        }
    }

    /**
     * Substring test on the trimmed text; a null view gives false.
     */
    public final boolean cellContains(TextView view, String value) {
        return view != null && view.getText().toString().trim().contains(value);
    }
}
