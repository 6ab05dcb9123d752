/*
 * Runs one level of a number puzzle in which the player chains two-operand equations to reach a
 * target number. onCreate parses the level list from JSON, loadLevel picks the level at
 * GameSettings.levelIndex, and init with setupGrid builds a keypad of number and operator tiles
 * plus up to six equation rows. Each keypad tap goes through onButtonPressed, which fills the
 * current row's slots in currentInput; filling the third slot commits the row into results, and
 * checkAnswer then either finishes the level or seeds the next row with that result. undoLastEntry
 * walks the same state backwards, and onLevelComplete records progress, may show an ad, and
 * restarts this activity for the next level.
 */
package app.levels;

import mathpuzzle.app.R;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import ads.mediation.EmptyFullScreenAdListener;

import app.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.Random;

/**
 * Implements View.OnClickListener for the back, undo and hint buttons only; keypad tiles get their
 * own listeners in setupGrid.
 */
public class RandomGameActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Stores the highest level index reached; created in onCreate when null, then read and raised
     * in onLevelComplete.
     */
    public PrefsStore progressPrefs;

    public RelativeLayout adContainer;
    // ── Game state ────────────────────────────────────────────────────────────

    public boolean levelsPending = true;
    /**
     * Set once the target is hit; onButtonPressed and undoLastEntry then ignore input while the ad
     * or restart runs.
     */
    public boolean gameFinished  = false;
    /**
     * Parsed from the levels JSON in loadSavedGame; null until then or when parsing fails.
     */
    public  LevelList       levelData;

    /**
     * Slots of the row being edited: first operand, operator, second operand, "=" and result. An
     * empty string marks a free slot.
     */
    public String[] currentInput   = new String[]{"", "", "", "", ""};
    /**
     * One value per committed row, in row order. Its size is the number of finished rows, so it
     * decides which row is current and, when it equals totalSlots, that the board is full.
     */
    public ArrayList<Integer> results = new ArrayList<>();

    // ── UI references ─────────────────────────────────────────────────────────
    public TextView currentEqResult;
    /**
     * Loaded from assets in init; every method that styles text reads it afterwards, so init has
     * to run first.
     */
    public Typeface gameTypeface;

    /**
     * Filled by setupGrid: numberViews gets numberCount entries and opViews four tiles, which init
     * labels +, -, × and ÷.
     */
    public TextView[] opViews, numberViews;

    /**
     * Usable display size in pixels after setupGrid's margins and shrinking; every tile, row and
     * header size is derived from these.
     */
    public int screenWidth, screenHeight;
    /**
     * Set from the level in loadLevel; checkAnswer compares each committed result with it.
     */
    public int targetNumber = 0;

    /**
     * Shows a short custom toast at the top of the screen with the wrong-answer text and the image
     * hidden; checkAnswer calls it when every row is used and the last result still misses the
     * target.
     */
    public final void showWrongToast() {
        LayoutInflater inflater = RandomGameActivity.this.getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, null);
        // Kept in the toast field so onBackPressed can drop the reference.
        toast = new Toast(getApplicationContext());
        toast.setView(layout);
        ((ImageView) layout.findViewById(R.id.customToastImage)).setVisibility(View.GONE);
        TextView txtvw = (TextView) layout.findViewById(R.id.customToastText);
        txtvw.setText(getString(R.string.wrong_txt));
        txtvw.setTypeface(gameTypeface);
        ((LinearLayout) layout.findViewById(R.id.toast_bg)).setBackgroundResource(R.drawable.custom_toast_bg2);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        if (toast != null) {
            toast.show();
        }
    }
    /**
     * Index into rowLayouts of the row receiving input. checkAnswer and onButtonPressed set it to
     * results.size() while rows remain; undoLastEntry can move it one row back.
     */
    public int    currentRow     = 0;
    /**
     * Pixel height left for the equation rows after the header margin and the two keypad rows;
     * setupGrid divides it by six for each row.
     */
    public int    matchSlots     = 0;
    /**
     * The five-cell row inside each of the six equation panels, in panel order, added by init.
     * Each cell's TextView is child 0, and the code reads a cursor ImageView at child 1 of cells 0
     * to 2.
     */
    public ArrayList<LinearLayout> rowLayouts = new ArrayList<>();
    public boolean hintPending = false;

    // ─────────────────────────────────────────────────────────────────────────
// INPUT LOGIC
// ─────────────────────────────────────────────────────────────────────────

    /**
     * Evaluate a full equation from a string array of length 5.
     * Index layout: [num1, op, num2, '=', result] — result slot ignored here.
     */
    public int evaluateEquation(String[] eq) {
        // Any parse failure, such as an empty slot, lands in the catch and yields 0, as does an
        // operator the switch does not match.
        try {
            int a = Integer.parseInt(eq[0]);
            int b = Integer.parseInt(eq[2]);
            // Example: ["12", "÷", "5"] passes the guard and gives 2 because integer division
            // truncates; ["3", "÷", "12"] fails a >= b and falls out of the switch to 0.
            switch (eq[1]) {
                case "+": return a + b;
                case "-": return a - b;
                case "×":  return a * b;
                case "÷":
                    if (b != 0 && a >= b) {
                        return a / b;
                    }
            }
        } catch (Exception ignored) {}
        // 0 is returned for every rejected input, so a row built from such input commits 0 as its
        // result.
        return 0;
    }

    /**
     * Validate whether `s` may be placed in slot `position`.
     * Slot 1 takes an operator, the other slots take numbers.
     */
    public boolean isSlotAllowed(String s, int position) {
        // Slot 1 takes only the four operator symbols; for slots 0 and 2 any other text, an empty
        // string included, counts as a number.
        if (position == 1) {
            switch (s) {
                case "+":
                case "-":
                case "×":
                case "÷": return true;
                default:   return false;
            }
        } else {
            switch (s) {
                case "+":
                case "-":
                case "×":
                case "÷": return false;
                default:   return true;
            }
        }
    }

// ─────────────────────────────────────────────────────────────────────────
// GRID SETUP
// ─────────────────────────────────────────────────────────────────────────

    public final void setupGrid() {
        // Two keypad rows of columns tiles each; removeAllViews clears earlier tiles before the
        // grid is rebuilt.
        bottomGrid.setColumnCount(columns);
        bottomGrid.setRowCount(columns * 2);
        bottomGrid.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        bottomGrid.removeAllViews();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Leaves a 5% height and 1% width margin. Example on a 1080 × 2340 display: screenHeight =
        // 2340 − 117 = 2223 and screenWidth = 1080 − 10 = 1070.
        screenHeight = dm.heightPixels - dm.heightPixels / 20;
        screenWidth  = dm.widthPixels  - dm.widthPixels  / 100;

        // A ratio below 1.4 means a squat screen, where both sizes lose a quarter; on taller
        // screens only a four-column keypad is narrowed by a quarter. In the example 2223 / 1070 ≈
        // 2.08, so a five-column keypad keeps its width.
        float ratio = (float) screenHeight / screenWidth;
        if (ratio < 1.4) {
            screenWidth  -= screenWidth  / 4;
            screenHeight -= screenHeight / 4;
        } else if (columns == 4) {
            screenWidth  -= screenWidth / 4;
        }

        // Side of one square tile: 1070 / 5 = 214 px in the example, which makes the grid 2 × 214
        // = 428 px high.
        int ts = screenWidth / columns;

        ConstraintLayout.LayoutParams bp =
                (ConstraintLayout.LayoutParams) bottomGrid.getLayoutParams();
        if (columns != 0) bp.height = Math.round(ts * 2);
        bp.width = Math.round(screenWidth);

        // i counts number tiles and opIndex operator tiles as the loop walks both rows left to
        // right.
        int i = 0, opIndex = 0;
        for (int j = 0; j < columns * 2; j++) {
            LinearLayout cell = new LinearLayout(this);
            cell.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(
                    Math.round(ts), Math.round(ts));
            cp.weight = 1;
            cell.setLayoutParams(cp);

            TextView btn = new TextView(this);
            LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(
                    Math.round(ts), Math.round(ts));
            tp.weight = 1;
            btn.setLayoutParams(tp);
            btn.setTextColor(getResources().getColor(R.color.white));
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) screenWidth / 16);
            btn.setGravity(Gravity.CENTER);
            btn.setTypeface(gameTypeface);
            btn.setTag(null);
            btn.setPadding(0, 0, 0, ts / 14);
            btn.setId(j + 20);

            // Distribute between numberViews and opViews
            if (j >= 0 && j < columns - 2) {
                // The first columns − 2 tiles of each row are numbers and the last two are
                // operators. With columns = 5, tiles 0–2 and 5–7 are numbers and tiles 3, 4, 8 and
                // 9 are operators, labelled +, -, × and ÷ in that order by init.
                numberViews[i++] = btn;
            } else if (j >= columns && j < (columns * 2) - 2) {
                numberViews[i++] = btn;
            } else {
                // Four tiles land here, the last two of each row, which matches the length of
                // opViews.
                opViews[opIndex++] = btn;
            }

            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts / 3);
            // The tile background follows GameSettings.nightMode as read when the grid is built.
            if (GameSettings.nightMode) {
                btn.setBackgroundResource(R.drawable.night_btn);
            } else {
                btn.setBackgroundResource(R.drawable.btn_bg4);
            }
            // The tile's text is read at tap time, so the labels that init and loadLevel assign
            // after setupGrid are what reach onButtonPressed.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateClicked(v);
                    SoundPlayer.play(1, 1);
                    onButtonPressed(btn.getText().toString());
                }
            });
            cell.addView(btn);
            bottomGrid.addView(cell);
        }

        // The equation area gets seven eighths of the usable height minus the two keypad rows:
        // 2223 − 277 = 1946, then 1946 − 428 = 1518 px in the example.
        int equationHeight = screenHeight - (screenHeight / 8);
        matchSlots = equationHeight - (ts * 2);

        // Random-number header
        ConstraintLayout.LayoutParams rnp =
                (ConstraintLayout.LayoutParams) randomNumberText.getLayoutParams();
        // Header height is one sixteenth of the usable height, 138 px in the example, and its text
        // is sized to the same pixel value.
        rnp.height = screenHeight / 16;
        randomNumberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rnp.height);

        // Equation rows sizing
        int rowH  = matchSlots / 6;
        // Six rows share the equation area: 1518 / 6 = 253 px per row, giving 31 px of padding and
        // text of about 79 px in the example.
        int pad   = rowH / 8;
        float ts2 = rowH / 3.2f;

        // All six panels get the padding, including those loadLevel does not make visible.
        firstEq.setPadding(pad, pad, pad, pad);
        secondEq.setPadding(pad, pad, pad, pad);
        thirdEq.setPadding(pad, pad, pad, pad);
        fourthEq.setPadding(pad, pad, pad, pad);
        fifthEq.setPadding(pad, pad, pad, pad);
        sixthEq.setPadding(pad, pad, pad, pad);

        // Each cell of each row is cast to a RelativeLayout whose first child is a TextView, so
        // the row layouts have to keep that structure.
        for (int j = 0; j < rowLayouts.size(); j++) {
            LinearLayout row  = rowLayouts.get(j);
            for (int k = 0; k < row.getChildCount(); k++) {
                RelativeLayout cell = (RelativeLayout) row.getChildAt(k);
                cell.setPadding(pad, pad, pad, pad);
                TextView tv = (TextView) cell.getChildAt(0);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts2);
                tv.setTypeface(gameTypeface);
            }
        }
    }

    /**
     * After a row is committed, check whether `result` matches the target
     * or whether a new row must be seeded with the running result.
     */
    public void checkAnswer(int result) {
        // Reaching the target wins at once, on any row.
        if (result == targetNumber) {
            onLevelComplete();
        } else if (results != null && results.size() > 0) {
            // Every row is used and the last result missed, so the error sound, the toast and a
            // pulse on the undo button follow.
            if (results.size() == totalSlots) {
                SoundPlayer.play(3, 1);
                showWrongToast();
                undoButton.startAnimation(AnimationUtils.loadAnimation(RandomGameActivity.this, R.anim.zoomin_zoomout_coloringbook));
            } else if (results.size() < totalSlots) {
                // Right after a commit currentRow still points at the committed row, so the old
                // slots are wiped before moving on.
                if (results.size() > currentRow) {
                    for (int k = 0; k < currentInput.length; k++) {
                        currentInput[k] = "";
                    }
                }
                // Example: after rows 0 and 1 commit, results has two values, so row 2 becomes
                // current and its first slot shows results.get(1); the cursor moves to the
                // operator cell and only operator tiles stay enabled.
                currentRow = results.size();
                LinearLayout currentLayout = rowLayouts.get(currentRow);
                currentInput[0] = results.get(results.size() - 1) + "";
                TextView tv = (TextView) ((RelativeLayout) currentLayout.getChildAt(0)).getChildAt(0);
                tv.setText(currentInput[0]);
                RelativeLayout rl = (RelativeLayout) currentLayout.getChildAt(1);
                ImageView iv = (ImageView) rl.getChildAt(1);
                iv.setVisibility(View.VISIBLE);
                enableOperators();
                disableNumberButtons();
            }
        }
    }

// ─────────────────────────────────────────────────────────────────────────
// HINT DIALOG
// ─────────────────────────────────────────────────────────────────────────

    public final void showHintDialog() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Square dialog almost as wide as the screen: 1080 − 120 = 960 px on a 1080-px display,
        // and HintAdapter receives a quarter of that, 240 px.
        int dw = dm.widthPixels - (dm.widthPixels / 9);
        int dh = dw;

        Dialog d = new Dialog(RandomGameActivity.this, R.style.AlertDialogCustom);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the close button dismisses it.
        d.setCancelable(false);
        // The window is kept non-focusable while it is shown, and its decor view gets hide-bars
        // and immersive flags, so showing the dialog does not bring the system bars back.
        d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        d.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        d.setContentView(R.layout.hint_dialog);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.width  = dw;
        lp.height = dh;
        lp.gravity = Gravity.CENTER;

        ConstraintLayout  parent    = (ConstraintLayout) d.findViewById(R.id.parent);
        RecyclerView      list      = (RecyclerView)     d.findViewById(R.id.hint_list_view);
        ImageView         closeBtn  = (ImageView)        d.findViewById(R.id.close_dialog);

        parent.setLayoutParams(lp);

        if (GameSettings.nightMode) {
            parent.setBackgroundResource(R.drawable.night_btn);
        } else {
            parent.setBackgroundResource(R.drawable.btn_bg4);
        }

        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(this));
        // HintAdapter receives the current level's whole hint list.
        list.setAdapter(new HintAdapter(this, hints, dw / 4));

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClicked(v);
                SoundPlayer.play(1, 1);
                d.dismiss();
            }
        });

        if (!d.isShowing()) d.show();
        // Focus is restored only after show, so the dialog accepts input once it is on screen.
        d.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Blocks repeated taps for one second, then re-enables the view from the main looper; used on
     * the hint button while the interstitial loads.
     */
    public final void disableButtonBriefly(View v) {
        v.setEnabled(false);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 1000L);
    }

    /**
     * Disabled tiles are dimmed to half opacity and the enable methods restore full opacity;
     * callers pair this with enableNumberButtons so only number tiles accept taps.
     */
    public void disableOperators() {
        if (opViews != null) {
            for (TextView op : opViews) {
                op.setEnabled(false);
                op.setAlpha(0.5f);
            }
        }
    }

    /**
     * Counterpart of disableOperators for the number tiles; the null check covers calls made
     * before init has built the tiles.
     */
    public void disableNumberButtons() {
        if (numberViews != null) {
            for (TextView op : numberViews) {
                op.setEnabled(false);
                op.setAlpha(0.5f);
            }
        }
    }

    public void enableNumberButtons() {
        if (numberViews != null) {
            for (TextView num : numberViews) {
                num.setEnabled(true);
                num.setAlpha(1f);
            }
        }
    }

    /**
     * Reads the levels JSON through FractionSolver and parses it with Gson into LevelList; on
     * success randomGameLevels, which loadLevel indexes, is filled. Exceptions are printed and
     * leave randomGameLevels as it was.
     */
    public void loadSavedGame() {
        try {
            gson = new Gson();
            if (FractionSolver.loadLevelsJson(RandomGameActivity.this) != null) {
                levelData = null;
                levelData = gson.fromJson(FractionSolver.loadLevelsJson(RandomGameActivity.this), LevelList.class);

                if (levelData != null) {
                    // levelsPending false marks that level data is available.
                    levelsPending = false;
                    randomGameLevels = levelData.getRandomGameLevels();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Records progress and moves on by finishing this activity and starting a fresh instance,
     * whose onCreate loads the level at the incremented GameSettings.levelIndex.
     */
    public final void onLevelComplete() {
        SoundPlayer.play(2, 1.0f);
        gameFinished = true;
        int parValue = 0;
        // Only ever raises the saved value: at levelIndex 4 with 3 saved it stores 5, while
        // replaying level 1 later leaves 5 in place.
        if (GameSettings.levelIndex + 1 > progressPrefs.getSavedRandomNumber(RandomGameActivity.this))
            progressPrefs.setSavedRandomNumber(RandomGameActivity.this, GameSettings.levelIndex + 1);
        // parValue is the solved count before this level is counted, so the ad test uses the old
        // value: with 3 an ad shows, with 4 or 10 the next level starts at once, and from 11
        // upward an ad shows each time.
        parValue = GameSettings.solvedCount;
        GameSettings.levelIndex++;
        GameSettings.solvedCount++;
        // Ad before the next level: always after ten solved levels, otherwise on every other one
        if (parValue > 10)
            AdManager.getInstance().loadSplash(RandomGameActivity.this, new EmptyFullScreenAdListener() {

                // The next level starts from onAdClosed, whatever errorCode it receives.
                @Override
                public void onAdClosed(int errorCode) {
                    Intent intent = new Intent(RandomGameActivity.this, RandomGameActivity.class);
                    intent.putExtra("KEY_ACTIVITY", "RANDOM_NUMBER");
                    // Finishing first removes this instance, so only the new game screen remains.
                    finish();
                    startActivity(intent);
                }

            });
        else if (parValue % 2 != 0)
            AdManager.getInstance().loadSplash(RandomGameActivity.this, new EmptyFullScreenAdListener() {

                @Override
                public void onAdClosed(int errorCode) {
                    Intent intent = new Intent(RandomGameActivity.this, RandomGameActivity.class);
                    intent.putExtra("KEY_ACTIVITY", "RANDOM_NUMBER");
                    finish();
                    startActivity(intent);
                }

            });
        else {
            Intent intent = new Intent(RandomGameActivity.this, RandomGameActivity.class);
            intent.putExtra("KEY_ACTIVITY", "RANDOM_NUMBER");
            finish();
            startActivity(intent);
        }
    }

    public void enableOperators() {
        if (opViews != null) {
            for (TextView op : opViews) {
                op.setEnabled(true);
                op.setAlpha(1f);
            }
        }
    }

    /**
     * In day mode the root background is a random entry of the androidcolors array, so each level
     * may get a different colour; night mode uses fixed dark resources. It needs the views that
     * init finds.
     */
    public final void applyTheme() {
        int[] theme = getResources().getIntArray(R.array.androidcolors);
        int bg      = theme[new Random().nextInt(theme.length)];

        if (GameSettings.nightMode) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backLayout.setBackgroundResource(R.drawable.night_back_bg);
            undoLayout.setBackgroundResource(R.drawable.night_top_game);
            hintLayout.setBackgroundResource(R.drawable.night_top_game);
            levelNoText.setBackgroundResource(R.drawable.night_game_level);
        } else {
            rootLayout.setBackgroundColor(bg);
            backLayout.setBackgroundResource(R.drawable.layout_bg_add);
            undoLayout.setBackgroundResource(R.drawable.newgamebutton);
            hintLayout.setBackgroundResource(R.drawable.layout_bg3);
            levelNoText.setBackgroundResource(R.drawable.bg_timer);
        }
    }

    /**
     * Same symbol set that isSlotAllowed accepts for slot 1.
     */
    public boolean isOperator(String s) {
        switch (s) {
            case "+":
            case "-":
            case "×":
            case "÷": return true;
            default:   return false;
        }
    }

    /**
     * Handles one keypad tap and returns true only when the tap placed a number, false for
     * operators, rejections and errors. Any exception sends the player back to the level list
     * through onBackPressed.
     */
    public boolean onButtonPressed(String s) {
        try {
            if (gameFinished) return false;

            // Full board: the tap is refused with the error sound until undo frees a row.
            if (results != null && results.size() > 0) {
                if (results.size() == totalSlots) {
                    SoundPlayer.play(3, 1);
                    return false;
                } else if (results.size() < totalSlots) {
                    // After undoLastEntry has stepped back a row without removing its result, the
                    // next tap moves forward again and clears the input copied from that row.
                    if (results.size() > currentRow) {
                        for (int k = 0; k < currentInput.length; k++) {
                            currentInput[k] = "";
                        }
                    }
                    currentRow = results.size();
                }
            }

            // Only the first empty slot among the first three is examined; every path in the body
            // returns, so one tap fills at most one slot.
            for (int j = 0; j < 3; j++) {
                if (!currentInput[j].equals("")) continue;

                // Example from an empty row: "7" fills slot 0 and enables operators, "×" fills
                // slot 1 and enables numbers, and "3" fills slot 2 and commits 21.
                if (isSlotAllowed(s, j)) {
                    currentInput[j] = s;
                    LinearLayout currentLayout = rowLayouts.get(currentRow);
                    currentEqResult = (TextView) ((RelativeLayout) currentLayout.getChildAt(2)).getChildAt(0);

                    // The cell and cursors are updated only while the row's second-operand cell is
                    // still blank.
                    if (currentEqResult.getText().equals("")) {
                        TextView tv = (TextView) ((RelativeLayout) currentLayout.getChildAt(j)).getChildAt(0);
                        tv.setText(currentInput[j]);
                        int nextIndex = j + 1;
                        // For slot 2 there is no next cell with a cursor; that cursor is hidden in
                        // the commit step below.
                        if (nextIndex <= 2) {
                            RelativeLayout nextLayout = (RelativeLayout) currentLayout.getChildAt(nextIndex);
                            ImageView nextCursor = (ImageView) nextLayout.getChildAt(1);
                            nextCursor.setVisibility(View.VISIBLE);
                            RelativeLayout currLayout = (RelativeLayout) currentLayout.getChildAt(j);
                            ImageView currCursor = (ImageView) currLayout.getChildAt(1);
                            currCursor.setVisibility(View.GONE);
                        }
                        // After the first operand only operators are allowed; after the operator
                        // or the second operand only numbers are.
                        if (nextIndex == 1) {
                            enableOperators();
                            disableNumberButtons();
                        } else {
                            enableNumberButtons();
                            disableOperators();
                        }
                    }

                    // Filling slot 2 commits the row: the result is appended to results, "=" and
                    // the result appear in cells 3 and 4, and checkAnswer decides between winning,
                    // failing and seeding the next row.
                    if (j >= 2) {
                        results.add(Integer.valueOf(evaluateEquation(currentInput)));
                        if (results != null && results.size() > 0) {
                            if (rowLayouts.size() > 0) {
                                LinearLayout layout2 = rowLayouts.get(currentRow);
                                RelativeLayout rl = (RelativeLayout) layout2.getChildAt(j);
                                ImageView iv = (ImageView) rl.getChildAt(1);
                                iv.setVisibility(View.GONE);

                                TextView tv = (TextView) ((RelativeLayout) currentLayout.getChildAt(3)).getChildAt(0);
                                tv.setText("=");

                                TextView textView = (TextView) ((RelativeLayout) currentLayout.getChildAt(4)).getChildAt(0);
                                textView.setText(results.get(results.size() - 1) + "");
                                checkAnswer(results.get(results.size() - 1).intValue());
                            }
                        } else {
                            SoundPlayer.play(4, 1);
                            return false;
                        }
                    }
                    // true means a number was placed, including the one that committed the row.
                    return !isOperator(currentInput[j]);
                } else if (results != null && results.size() > 0 && j == 0 && isOperator(s)) {
                    // An operator tapped on an empty first slot after earlier rows carries the
                    // last result into slot 0 and puts the operator in slot 1, so the row starts
                    // from the running total.
                    currentInput[0] = results.get(results.size() - 1) + "";
                    currentInput[1] = s;
                    LinearLayout currentLayout = rowLayouts.get(currentRow);
                    TextView tv = (TextView) ((RelativeLayout) currentLayout.getChildAt(0)).getChildAt(0);
                    tv.setText(currentInput[0]);
                    TextView tv2 = (TextView) ((RelativeLayout) currentLayout.getChildAt(1)).getChildAt(0);
                    tv2.setText(currentInput[1]);
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            // Any exception while updating the board, such as a failed cast or row index, leaves
            // the game through onBackPressed.
            onBackPressed();
            return false;
        }
    }

    // ── Views ─────────────────────────────────────────────────────────────────

    public LinearLayout backLayout, undoLayout, hintLayout;
    public android.widget.GridLayout bottomGrid;
    public ImageView backButton, undoButton, hintButton;
    public TextView  randomNumberText;
    public TextView levelNoText;
    /**
     * Number of equation rows shown and the most rows that can be committed; set by loadLevel.
     */
    public int totalSlots = 0;

    public RelativeLayout firstEq, secondEq, thirdEq, fourthEq, fifthEq, sixthEq;

    /**
     * Filled in loadSavedGame; loadLevel reads the entry at GameSettings.levelIndex.
     */
    public ArrayList<Level> randomGameLevels;
    /**
     * Hint texts of the current level, given to HintAdapter; while null, onHintUsed does nothing.
     */
    public ArrayList<String> hints;

    public ConstraintLayout rootLayout;
    /**
     * Upper bound for GameSettings.hintCount, taken from the level's max hints.
     */
    public int                     maxHintCount = 0;
    public Gson gson;
    public Toast toast;
    /**
     * columns is the keypad width in tiles, numberCount the count of numbers the level supplies;
     * loadLevel sets both before init.
     */
    public int columns = 0, numberCount = 0;
    /**
     * Shows a banner in the top container when ConfigManager enables it, otherwise collapses the
     * container.
     */
    public final void initAds() {
        adContainer = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this))
            AdManager.getInstance().showBanner(RandomGameActivity.this, adContainer);
        else
            adContainer.setVisibility(View.GONE);
    }
    /**
     * Advances GameSettings.hintCount by one up to maxHintCount, then opens the hint dialog even
     * when the cap is reached. Example: with maxHintCount 2, three uses leave the count at 1, 2
     * and 2.
     */
    public void onHintUsed() {
        if (hints != null) {
            // Move to the next hint index, only if one remains
            int nextHint = GameSettings.hintCount + 1;
            if (nextHint <= maxHintCount) {
                GameSettings.hintCount = nextHint;
            }
            showHintDialog();
        }
    }

    /** Undo the last keypad press (or cascade-undo a committed row). */
    public void undoLastEntry() {
        // Scans the current row's first three cells from the right and undoes the rightmost filled
        // one; a row with all three blank is left unchanged.
        try {
            if (gameFinished) return;
            LinearLayout currentLayout = rowLayouts.get(currentRow);
            for (int j = 2; j >= 0; j--) {
                RelativeLayout slot = (RelativeLayout) currentLayout.getChildAt(j);
                TextView slotText = (TextView) slot.getChildAt(0);
                if (slotText.getText().equals("")) continue;

                // Cell 2 is filled only when a row commits, so this branch removes that row's
                // result and clears its second operand, "=" and result, putting the cursor back on
                // cell 2.
                if (j == 2) {
                    // Undo a committed equation row
                    if (results != null && results.size() > 0) {
                        results.remove(results.size() - 1);
                    }
                    ((TextView) ((RelativeLayout) currentLayout.getChildAt(4)).getChildAt(0)).setText("");
                    ((TextView) ((RelativeLayout) currentLayout.getChildAt(3)).getChildAt(0)).setText("");
                    ((TextView) ((RelativeLayout) currentLayout.getChildAt(2)).getChildAt(0)).setText("");

                    RelativeLayout op = (RelativeLayout) currentLayout.getChildAt(2);
                    ((ImageView) op.getChildAt(1)).setVisibility(View.VISIBLE);

                    // The next row's first-cell cursor is hidden when that row exists.
                    if (currentRow + 1 < totalSlots) {
                        LinearLayout nextRow = rowLayouts.get(currentRow + 1);
                        RelativeLayout nr = (RelativeLayout) nextRow.getChildAt(0);
                        ((ImageView) nr.getChildAt(1)).setVisibility(View.GONE);
                    }
                    currentInput[4] = "";
                    currentInput[3] = "";
                    currentInput[2] = "";
                    enableNumberButtons();
                    disableOperators();
                    return;

                } else if (j == 1) {
                    // Clearing the operator returns the cursor to cell 1 and switches the keypad
                    // to operators.
                    TextView tv = (TextView) ((RelativeLayout) currentLayout.getChildAt(j)).getChildAt(0);
                    tv.setText("");
                    RelativeLayout rl = (RelativeLayout) currentLayout.getChildAt(j);
                    ImageView iv = (ImageView) rl.getChildAt(1);
                    iv.setVisibility(View.VISIBLE);
                    RelativeLayout nextRl = (RelativeLayout) currentLayout.getChildAt(j + 1);
                    ImageView nextIv = (ImageView) nextRl.getChildAt(1);
                    nextIv.setVisibility(View.GONE);
                    currentInput[j] = "";
                    enableOperators();
                    disableNumberButtons();
                    return;

                } else {
                    // On a later row this cell holds the carried result, so undo also steps back a
                    // row and reloads currentInput from its cells; results keeps that value until
                    // the next undo clears cell 2. Example: after 3 × 4 = 12 seeds row 1, one undo
                    // clears 12 there and a second removes it from results.
                    TextView tv = (TextView) ((RelativeLayout) currentLayout.getChildAt(j)).getChildAt(0);
                    tv.setText("");
                    RelativeLayout rl = (RelativeLayout) currentLayout.getChildAt(j);
                    ImageView iv = (ImageView) rl.getChildAt(1);
                    iv.setVisibility(View.VISIBLE);
                    RelativeLayout nextRl = (RelativeLayout) currentLayout.getChildAt(j + 1);
                    ImageView nextIv = (ImageView) nextRl.getChildAt(1);
                    nextIv.setVisibility(View.GONE);
                    currentInput[j] = "";
                    if (currentRow > 0) {
                        currentRow--;
                        currentLayout = rowLayouts.get(currentRow);
                        for (int i = 0; i < currentLayout.getChildCount(); i++) {
                            TextView slotVal = (TextView) ((RelativeLayout) currentLayout.getChildAt(i)).getChildAt(0);
                            currentInput[i] = slotVal.getText().toString();
                        }
                    } else {
                        // On the first row nothing is carried, so the whole input is cleared.
                        for (int k = 0; k < currentInput.length; k++) {
                            currentInput[k] = "";
                        }
                    }
                    enableNumberButtons();
                    disableOperators();
                    return;
                }
            }
        } catch (Exception e) {
            onBackPressed();
        }
    }
    /**
     * Picks the level at GameSettings.levelIndex, wrapping to the first when the index passes the
     * end, and sizes the board from it; randomGameLevels has to be loaded first. Example: maxHints
     * 4 gives six rows, maxHints 2 gives three.
     */
    public final void loadLevel() {
        if (GameSettings.levelIndex >= randomGameLevels.size())
            GameSettings.levelIndex = 0;
        Level level = randomGameLevels.get(GameSettings.levelIndex);
        if (level != null) {
            int[] numbers = level.getNumbers();
            int maxHints = level.getMaxHints();
            totalSlots = maxHints;
            // One equation row per allowed hint plus one, or plus two when four hints are allowed
            totalSlots = maxHints == 4 ? maxHints + 2 : maxHints + 1;
            int numbersCount = numbers.length;
            numberCount = numbersCount;
            // Half the numbers per keypad row plus two operator tiles: six numbers give 6 / 2 + 2
            // = 5 columns.
            columns = numberCount / 2 + 2;

            // init has to follow the assignments above, since it sizes numberViews and the grid
            // from numberCount and columns.
            init();

            // Only the first totalSlots panels are made visible here.
            for (int i = 0; i < totalSlots; i++) {
                rowLayouts.get(i).setVisibility(View.VISIBLE);
            }

            // Numbers fill the number tiles in level order, top row first.
            for (int j = 0; j < numbers.length; j++) {
                numberViews[j].setText("" + numbers[j] + "");
            }
            // Display the random target number
            targetNumber = level.getRandomNumber();

            hints = level.getHints();

            maxHintCount = level.getMaxHints();
            randomNumberText.setText("" + targetNumber + "");
            // The level label shows the solved count rather than the level index.
            levelNoText.setText("" + GameSettings.solvedCount + "");
        }


        // Enable numbers and disable operators for the first entry
        enableNumberButtons();
        disableOperators();
    }
    /** Find all UI Views, build the keypad and wire up listeners. */
    public void init() {
        // The font is loaded before setupGrid, which applies it to every tile and row cell.
        gameTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/arlrdbd.ttf");

        rootLayout         = (ConstraintLayout) findViewById(R.id.l1);
        backLayout         = (LinearLayout) findViewById(R.id.bg_back);
        hintLayout         = (LinearLayout) findViewById(R.id.bg_hint);
        undoLayout         = (LinearLayout) findViewById(R.id.bg_undo);
        backButton         = (ImageView)    findViewById(R.id.back);
        bottomGrid         = (android.widget.GridLayout) findViewById(R.id.bottom_grid);
        randomNumberText   = (TextView)     findViewById(R.id.game_random_number);
        levelNoText        = (TextView)     findViewById(R.id.level_no);
        undoButton         = (ImageView)    findViewById(R.id.undo_btn);
        hintButton         = (ImageView)    findViewById(R.id.hint_btn);
        firstEq            = (RelativeLayout) findViewById(R.id.first_eq);
        secondEq           = (RelativeLayout) findViewById(R.id.second_eq);
        thirdEq            = (RelativeLayout) findViewById(R.id.third_eq);
        fourthEq           = (RelativeLayout) findViewById(R.id.fourth_eq);
        fifthEq            = (RelativeLayout) findViewById(R.id.fifth_eq);
        sixthEq            = (RelativeLayout) findViewById(R.id.sixth_eq);

        randomNumberText.setTypeface(gameTypeface);
        levelNoText.setTypeface(gameTypeface);

        // rowLayouts order matches the panel order, so row k of the game is the k-th panel.
        rowLayouts.add((LinearLayout) firstEq.getChildAt(0));
        rowLayouts.add((LinearLayout) secondEq.getChildAt(0));
        rowLayouts.add((LinearLayout) thirdEq.getChildAt(0));
        rowLayouts.add((LinearLayout) fourthEq.getChildAt(0));
        rowLayouts.add((LinearLayout) fifthEq.getChildAt(0));
        rowLayouts.add((LinearLayout) sixthEq.getChildAt(0));

        // Sized from numberCount, which loadLevel sets before calling init.
        numberViews = new TextView[numberCount];
        opViews     = new TextView[4];

        setupGrid();

        // Set operator symbols
        opViews[0].setText("+");
        opViews[1].setText("-");
        opViews[2].setText("×");
        opViews[3].setText("÷");

        // These three buttons are handled by onClick below.
        undoButton.setOnClickListener(this);
        hintButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }
    /**
     * Leaves the game for GameLevelsActivity instead of the default back behaviour;
     * onButtonPressed and undoLastEntry also use it as their error exit.
     */
    @Override
    public void onBackPressed() {
        toast = null;
        finish();
        Intent intent = new Intent(RandomGameActivity.this, GameLevelsActivity.class);
        startActivity(intent);
    }
    /**
     * Handles the back, hint and undo buttons registered in init; each tap gets the pop animation
     * and click sound first.
     */
    @Override
    public void onClick(View v) {
        animateClicked(v);
        SoundPlayer.play(1, 1);
        int id = v.getId();

        if (id == R.id.back) {
            onBackPressed();

        } else if (id == R.id.hint_btn) {
            disableButtonBriefly(v);

            // The hint counter advances, and the hint dialog opens, once the interstitial closes.
            AdManager.getInstance().loadInterstitial(RandomGameActivity.this, new EmptyFullScreenAdListener() {
                @Override
                public void onAdClosed(int errorCode) {
                    onHintUsed();
                }

            });

        } else if (id == R.id.undo_btn) {
            undoLastEntry();
        }
    }

    /**
     * requestWindowFeature comes before setContentView, as Android requires. The later steps run
     * in dependency order: levels are parsed, loadLevel builds the board through init, applyTheme
     * colours the views init found, and initAds fills the banner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_random_game);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        int newOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(newOptions);
        if (progressPrefs == null)
            progressPrefs      = new PrefsStore("pref_name", "pref_key");

        // Each new level instance starts with no hints used.
        GameSettings.hintCount = 0;
        loadSavedGame();
        hintPending = false;
        loadLevel();
        applyTheme();
        initAds();
    }
    /**
     * Plays the short pop animation on the tapped view.
     */
    public void animateClicked(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(RandomGameActivity.this, R.anim.pop_in_low));
    }
}
