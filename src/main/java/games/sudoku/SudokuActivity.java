/*
 * Runs a 9×9 sudoku screen: it builds a puzzle, shows it in 81 text views, takes digit and note
 * input, checks each entry, keeps a clock and counts mistakes and hints. removeClues first copies
 * the completed grid into solutionBoard and then erases a level-dependent number of cells from
 * puzzleBoard; resetBoard copies the result into the cells view grid. After that the play state
 * lives in the views: a cell's text is its value or its note digits, and tags hold its indices and
 * whether it is a note, which checkAnswer, checkWin and eraseFromPeers read back. Input flows from
 * onClick through inputNumber to checkAnswer, which counts mistakes, may swap in a solver result
 * as solutionBoard, then calls checkWin and, at three mistakes, the failed dialog. The clock is a
 * java.util.Timer whose ticks run on the UI thread; each path that stops play cancels it and nulls
 * gameTimer, and the play button or resumeGame starts a fresh one.
 */
package games.sudoku;

import puzzle.app.R;

import solver.SudokuSolver;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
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

import androidx.appcompat.app.AppCompatActivity;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.AdHelper;
import com.common.tools.ConfigManager;
import com.common.tools.PrefUtils;
import com.common.tools.Sound;
import com.common.tools.TouchSoundPlayer;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import ads.mediation.EmptyFullScreenAdListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 数独
 */
public class SudokuActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The 81 cell views found in initialView; resetBoard arranges them into cells, where the first
     * index picks the second number in the name, so cells[0][1] is cell_2_1.
     */
    public TextView cell_1_1, cell_1_2, cell_1_3, cell_1_4, cell_1_5, cell_1_6, cell_1_7, cell_1_8, cell_1_9;
    public TextView cell_2_1, cell_2_2, cell_2_3, cell_2_4, cell_2_5, cell_2_6, cell_2_7, cell_2_8, cell_2_9;
    public TextView cell_3_1, cell_3_2, cell_3_3, cell_3_4, cell_3_5, cell_3_6, cell_3_7, cell_3_8, cell_3_9;
    public TextView cell_4_1, cell_4_2, cell_4_3, cell_4_4, cell_4_5, cell_4_6, cell_4_7, cell_4_8, cell_4_9;
    public TextView cell_5_1, cell_5_2, cell_5_3, cell_5_4, cell_5_5, cell_5_6, cell_5_7, cell_5_8, cell_5_9;
    public TextView cell_6_1, cell_6_2, cell_6_3, cell_6_4, cell_6_5, cell_6_6, cell_6_7, cell_6_8, cell_6_9;
    public TextView cell_7_1, cell_7_2, cell_7_3, cell_7_4, cell_7_5, cell_7_6, cell_7_7, cell_7_8, cell_7_9;
    public TextView cell_8_1, cell_8_2, cell_8_3, cell_8_4, cell_8_5, cell_8_6, cell_8_7, cell_8_8, cell_8_9;
    public TextView cell_9_1, cell_9_2, cell_9_3, cell_9_4, cell_9_5, cell_9_6, cell_9_7, cell_9_8, cell_9_9;

    /**
     * Digit buttons 1 to 9; onClick maps each to inputNumber with its digit as a one-character
     * string.
     */
    public TextView btnOne,btnTwo,btnThree,btnFour,btnFive,btnSix,btnSeven,btnEight,btnNine;
    public ImageView backButton;
    public ImageView noteButton;
    public TextView mistakeCountText;
    public TextView totalMistakeText;
    public TextView hintCountText;
    public TextView noteStatusText;

    public TextView timerText;
    public TextView minuteText;
    public LinearLayout pauseLayout;
    public ImageView playButton;
    public LinearLayout timerBg;
    public LinearLayout backBg;
    public LinearLayout mistakeBg;
    public LinearLayout pauseBg;
    public FrameLayout noteBg;
    public FrameLayout hintBg;
    public LinearLayout eraseBg;
    public LinearLayout l1;
    public ImageView clearButton;
    public ImageView hintButton;
    public ImageView pauseButton;

    public LinearLayout box1,box2,box3,box4,box5,box6,box7,box8,box9;
    public View gridDivider1,gridDivider2,gridDivider3,gridDivider4,gridDivider5,gridDivider6,gridDivider7;
    public View gridDivider8, gridDivider9, gridDivider10, gridDivider11,gridDivider12,gridDivider13,gridDivider14;
    public View gridDivider15,gridDivider16;
    public TextView colonText;
    /**
     * Built in resetBoard and indexed [i][j] to match puzzleBoard and solutionBoard;
     * clearSelection, clearAnimations and selectCell all dereference it, so they must not run
     * before the first resetBoard.
     */
    public TextView[][] cells;

    /**
     * The next seconds value the timer will display, not the one on screen; resetBoard sets it to
     * 1 so the first tick shows "01".
     */
    public int seconds;
    /**
     * Whole minutes elapsed, raised by one each time seconds passes 59 and shown in minuteText.
     */
    public int minutes;

    //数独单元格数
    public int boardSize;
    //孔
    public int holeCount;
    //方块
    public int boxSize;
    //难度
    public int difficulty = 1;
    /**
     * Incremented by checkAnswer for each wrong entry; at 3 the failed dialog opens, and startGame
     * resets it to 0.
     */
    public int mistakeCount = 0;

    /**
     * Holds 0 for an empty cell and 1 to 9 otherwise; generation fills it completely, and after
     * removeClues it keeps only the clues that resetBoard shows.
     */
    public int[][] puzzleBoard;
    /**
     * The full answer grid copied in removeClues; checkAnswer may replace it with a solver result,
     * and useHint and checkWin read whatever it holds at that moment.
     */
    public int[][] solutionBoard;

    /**
     * Null whenever the clock is stopped; every stop cancels it and sets it to null, and
     * startTimer overwrites it, so a running timer must be cancelled before startTimer is called
     * again.
     */
    public Timer gameTimer;
    /**
     * The last empty cell the player tapped, or null; inputNumber and useHint act only on it, and
     * clearSelection resets it.
     */
    public View selectedCell;
    /**
     * When true, inputNumber toggles small note digits instead of setting a value; startGame and
     * useHint force it off.
     */
    public boolean noteMode;
    /**
     * Read and cleared only by resumeGame, where true together with undoPending takes back one
     * mistake and true alone grants one extra hint.
     */
    public boolean gameRunning;

    public RelativeLayout topAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView and the flag changes below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_sudoku);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        AppUtils.hideStatusBar(this);
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.init();


        noteMode = false;
        gameRunning = false;

        // All view lookups happen here, and every later method dereferences these fields, so this
        // call has to come first.
        initialView();


        // The dialog does not block, so startGame below immediately builds a game at the default
        // difficulty 1; choosing a level in the dialog then calls startGame again.
        showLevelDialog();
        startGame();

        // setColor calls clearSelection, which walks cells, so it can only run after startGame has
        // built that array through resetBoard.
        setColor();

        loadBannerAd();

        // startGame leaves the clock stopped behind the pause overlay; this restarts it so the
        // first game begins running without a press of play.
        resumeGame();

    }


    @Override
    public void onResume() {
        // The clock is not restarted here; onPause left the pause overlay up, and play must be
        // pressed, which runs the listener bound just below.
        super.onResume();
        // 重新注册监听
        bindPlayButton();
        hideSystemUi();

        AppUtils.setImmersiveMode(this);
    }

    public final void hideSystemUi() {
        final View decorView = getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION       // 隐藏导航栏
                | View.SYSTEM_UI_FLAG_FULLSCREEN          // 全屏
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE           // 沉浸式
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        // Applied again on each resume since these visibility flags can be cleared while the
        // activity is in the background.
        decorView.setSystemUiVisibility(flags);
    }

    //初始化布局控件
    public final void initialView() {
        l1=(LinearLayout)findViewById(R.id.l1);

        backButton = (ImageView) findViewById(R.id.back);
        noteButton = (ImageView) findViewById(R.id.note);

        mistakeCountText = (TextView) findViewById(R.id.mistake_count);
        totalMistakeText = (TextView) findViewById(R.id.total_mistake);
        hintCountText = (TextView) findViewById(R.id.hint_count);
        noteStatusText=(TextView)findViewById(R.id.note_status);

        timerText = (TextView) findViewById(R.id.timer);
        minuteText = (TextView) findViewById(R.id.minute);
        pauseLayout = (LinearLayout) findViewById(R.id.pause);
        playButton = (ImageView) findViewById(R.id.play);
        // Hidden at first; startGame shows it again each time a new game is built.
        pauseLayout.setVisibility(View.GONE);

        timerBg=(LinearLayout)findViewById(R.id.bg_timer);
        backBg=(LinearLayout)findViewById(R.id.bg_back);
        mistakeBg=(LinearLayout)findViewById(R.id.bg_mistake);
        pauseBg=(LinearLayout)findViewById(R.id.bg_pause);
        noteBg=(FrameLayout)findViewById(R.id.bg_note);
        hintBg=(FrameLayout)findViewById(R.id.bg_hint);
        eraseBg=(LinearLayout)findViewById(R.id.bg_erase);

        cell_1_1 = (TextView) findViewById(R.id.tv1_1);
        cell_1_2 = (TextView) findViewById(R.id.tv1_2);
        cell_1_3 = (TextView) findViewById(R.id.tv1_3);
        cell_1_4 = (TextView) findViewById(R.id.tv1_4);
        cell_1_5 = (TextView) findViewById(R.id.tv1_5);
        cell_1_6 = (TextView) findViewById(R.id.tv1_6);
        cell_1_7 = (TextView) findViewById(R.id.tv1_7);
        cell_1_8 = (TextView) findViewById(R.id.tv1_8);
        cell_1_9 = (TextView) findViewById(R.id.tv1_9);

        cell_2_1 = (TextView) findViewById(R.id.tv2_1);
        cell_2_2 = (TextView) findViewById(R.id.tv2_2);
        cell_2_3 = (TextView) findViewById(R.id.tv2_3);
        cell_2_4 = (TextView) findViewById(R.id.tv2_4);
        cell_2_5 = (TextView) findViewById(R.id.tv2_5);
        cell_2_6 = (TextView) findViewById(R.id.tv2_6);
        cell_2_7 = (TextView) findViewById(R.id.tv2_7);
        cell_2_8 = (TextView) findViewById(R.id.tv2_8);
        cell_2_9 = (TextView) findViewById(R.id.tv2_9);

        cell_3_1 = (TextView) findViewById(R.id.tv3_1);
        cell_3_2 = (TextView) findViewById(R.id.tv3_2);
        cell_3_3 = (TextView) findViewById(R.id.tv3_3);
        cell_3_4 = (TextView) findViewById(R.id.tv3_4);
        cell_3_5 = (TextView) findViewById(R.id.tv3_5);
        cell_3_6 = (TextView) findViewById(R.id.tv3_6);
        cell_3_7 = (TextView) findViewById(R.id.tv3_7);
        cell_3_8 = (TextView) findViewById(R.id.tv3_8);
        cell_3_9 = (TextView) findViewById(R.id.tv3_9);

        cell_4_1 = (TextView) findViewById(R.id.tv4_1);
        cell_4_2 = (TextView) findViewById(R.id.tv4_2);
        cell_4_3 = (TextView) findViewById(R.id.tv4_3);
        cell_4_4 = (TextView) findViewById(R.id.tv4_4);
        cell_4_5 = (TextView) findViewById(R.id.tv4_5);
        cell_4_6 = (TextView) findViewById(R.id.tv4_6);
        cell_4_7 = (TextView) findViewById(R.id.tv4_7);
        cell_4_8 = (TextView) findViewById(R.id.tv4_8);
        cell_4_9 = (TextView) findViewById(R.id.tv4_9);

        cell_5_1 = (TextView) findViewById(R.id.tv5_1);
        cell_5_2 = (TextView) findViewById(R.id.tv5_2);
        cell_5_3 = (TextView) findViewById(R.id.tv5_3);
        cell_5_4 = (TextView) findViewById(R.id.tv5_4);
        cell_5_5 = (TextView) findViewById(R.id.tv5_5);
        cell_5_6 = (TextView) findViewById(R.id.tv5_6);
        cell_5_7 = (TextView) findViewById(R.id.tv5_7);
        cell_5_8 = (TextView) findViewById(R.id.tv5_8);
        cell_5_9 = (TextView) findViewById(R.id.tv5_9);

        cell_6_1 = (TextView) findViewById(R.id.tv6_1);
        cell_6_2 = (TextView) findViewById(R.id.tv6_2);
        cell_6_3 = (TextView) findViewById(R.id.tv6_3);
        cell_6_4 = (TextView) findViewById(R.id.tv6_4);
        cell_6_5 = (TextView) findViewById(R.id.tv6_5);
        cell_6_6 = (TextView) findViewById(R.id.tv6_6);
        cell_6_7 = (TextView) findViewById(R.id.tv6_7);
        cell_6_8 = (TextView) findViewById(R.id.tv6_8);
        cell_6_9 = (TextView) findViewById(R.id.tv6_9);

        cell_7_1 = (TextView) findViewById(R.id.tv7_1);
        cell_7_2 = (TextView) findViewById(R.id.tv7_2);
        cell_7_3 = (TextView) findViewById(R.id.tv7_3);
        cell_7_4 = (TextView) findViewById(R.id.tv7_4);
        cell_7_5 = (TextView) findViewById(R.id.tv7_5);
        cell_7_6 = (TextView) findViewById(R.id.tv7_6);
        cell_7_7 = (TextView) findViewById(R.id.tv7_7);
        cell_7_8 = (TextView) findViewById(R.id.tv7_8);
        cell_7_9 = (TextView) findViewById(R.id.tv7_9);

        cell_8_1 = (TextView) findViewById(R.id.tv8_1);
        cell_8_2 = (TextView) findViewById(R.id.tv8_2);
        cell_8_3 = (TextView) findViewById(R.id.tv8_3);
        cell_8_4 = (TextView) findViewById(R.id.tv8_4);
        cell_8_5 = (TextView) findViewById(R.id.tv8_5);
        cell_8_6 = (TextView) findViewById(R.id.tv8_6);
        cell_8_7 = (TextView) findViewById(R.id.tv8_7);
        cell_8_8 = (TextView) findViewById(R.id.tv8_8);
        cell_8_9 = (TextView) findViewById(R.id.tv8_9);

        cell_9_1 = (TextView) findViewById(R.id.tv9_1);
        cell_9_2 = (TextView) findViewById(R.id.tv9_2);
        cell_9_3 = (TextView) findViewById(R.id.tv9_3);
        cell_9_4 = (TextView) findViewById(R.id.tv9_4);
        cell_9_5 = (TextView) findViewById(R.id.tv9_5);
        cell_9_6 = (TextView) findViewById(R.id.tv9_6);
        cell_9_7 = (TextView) findViewById(R.id.tv9_7);
        cell_9_8 = (TextView) findViewById(R.id.tv9_8);
        cell_9_9 = (TextView) findViewById(R.id.tv9_9);

        btnOne=(TextView) findViewById(R.id.btn_one);
        btnTwo=(TextView) findViewById(R.id.btn_two);
        btnThree=(TextView) findViewById(R.id.btn_three);
        btnFour=(TextView) findViewById(R.id.btn_four);
        btnFive=(TextView) findViewById(R.id.btn_five);
        btnSix=(TextView) findViewById(R.id.btn_six);
        btnSeven=(TextView) findViewById(R.id.btn_seven);
        btnEight=(TextView) findViewById(R.id.btn_eight);
        btnNine=(TextView) findViewById(R.id.btn_nine);
        clearButton=(ImageView)findViewById(R.id.clear);
        hintButton=(ImageView)findViewById(R.id.hint);
        pauseButton=(ImageView)findViewById(R.id.btn_pause);
        colonText=(TextView)findViewById(R.id.colon);
        box1=(LinearLayout)findViewById(R.id.box1);
        box2=(LinearLayout)findViewById(R.id.box2);
        box3=(LinearLayout)findViewById(R.id.box3);
        box4=(LinearLayout)findViewById(R.id.box4);
        box5=(LinearLayout)findViewById(R.id.box5);
        box6=(LinearLayout)findViewById(R.id.box6);
        box7=(LinearLayout)findViewById(R.id.box7);
        box8=(LinearLayout)findViewById(R.id.box8);
        box9=(LinearLayout)findViewById(R.id.box9);
        gridDivider1 = (View) this.findViewById(R.id.view1);
        gridDivider2 = (View) this.findViewById(R.id.view2);
        gridDivider3 = (View) this.findViewById(R.id.view3);
        gridDivider4 = (View) this.findViewById(R.id.view4);
        gridDivider5 = (View) this.findViewById(R.id.view5);
        gridDivider6 = (View) this.findViewById(R.id.view6);
        gridDivider7 = (View) this.findViewById(R.id.view7);
        gridDivider8 = (View) this.findViewById(R.id.view8);
        gridDivider9 = (View) this.findViewById(R.id.view9);
        gridDivider10 = (View) this.findViewById(R.id.view10);
        gridDivider11 = (View) this.findViewById(R.id.view11);
        gridDivider12 = (View) this.findViewById(R.id.view12);
        gridDivider13 = (View) this.findViewById(R.id.view13);
        gridDivider14 = (View) this.findViewById(R.id.view14);
        gridDivider15 = (View) this.findViewById(R.id.view15);
        gridDivider16 = (View) this.findViewById(R.id.view16);

        // Back, hint, note, pause, the digits and clear all route to this activity's onClick; cell
        // listeners are attached per game in resetBoard and the play button in bindPlayButton.
        backButton.setOnClickListener(this);
        hintButton.setOnClickListener(this);
        noteButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);

        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnFive.setOnClickListener(this);
        btnSix.setOnClickListener(this);
        btnSeven.setOnClickListener(this);
        btnEight.setOnClickListener(this);
        btnNine.setOnClickListener(this);

        clearButton.setOnClickListener(this);

    }

    //主题颜色设置
    public final void setColor() {
        // Fixed light theme colours; the cell backgrounds are whitened through clearSelection
        // instead of being set here.
        l1.setBackgroundColor(getResources().getColor(R.color.white));
        timerBg.setBackgroundResource(R.drawable.bg_timer);
        backBg.setBackgroundResource(R.drawable.layout_bg_add);
        mistakeBg.setBackgroundResource(R.drawable.layout_bg2);
        pauseBg.setBackgroundResource(R.drawable.layout_bg3);
        clearSelection();


        btnOne.setBackgroundResource(R.drawable.btn_bg4);
        btnTwo.setBackgroundResource(R.drawable.btn_bg4);
        btnThree.setBackgroundResource(R.drawable.btn_bg4);
        btnFour.setBackgroundResource(R.drawable.btn_bg4);
        btnFive.setBackgroundResource(R.drawable.btn_bg4);
        btnSix.setBackgroundResource(R.drawable.btn_bg4);
        btnSeven.setBackgroundResource(R.drawable.btn_bg4);
        btnEight.setBackgroundResource(R.drawable.btn_bg4);
        btnNine.setBackgroundResource(R.drawable.btn_bg4);
        eraseBg.setBackgroundResource(R.drawable.btn_bg4);
        hintBg.setBackgroundResource(R.drawable.btn_bg4);
        noteBg.setBackgroundResource(R.drawable.btn_bg4);
    }

    /**
     * Every game calls this with size 9, so boxSize is always 3; the arrays are new and all zero,
     * which fillBox relies on when it tests for free digits.
     */
    public final void initBoard(int size, int holes) {
        this.boardSize = size;
        this.holeCount = holes;
        // For size 9, Math.sqrt gives 3.0 and the cast gives 3.
        this.boxSize = (int) Math.sqrt(size);

        puzzleBoard = new int[this.boardSize][this.boardSize];
        solutionBoard = new int[this.boardSize][this.boardSize];
    }

    public void startGame() {
        noteMode = false;
        mistakeCount = 0;
        mistakeCountText.setText(String.valueOf(mistakeCount));
        // Difficulty 1 erases 35 cells, leaving 46 clues; 2 erases 45, leaving 36; any other value
        // erases 57, leaving 24.
        if (difficulty == 1) {
            initBoard(9, 35);
        } else if (difficulty == 2) {
            initBoard(9, 45);
        } else {
            initBoard(9, 57);
        }

        // Must follow initBoard, since generation writes into the fresh arrays it creates.
        generateGame();
        // Starts a timer and rebuilds the cells grid and listeners from the new puzzleBoard.
        resetBoard();
        clearSelection();
        pauseLayout.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.INVISIBLE);
        // resetBoard has just started a timer; cancelling it here leaves the new game paused
        // behind the overlay until play is pressed or resumeGame runs.
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        // noteMode was set to false at the top and nothing since changes it, so only the off
        // branch can run here.
        if (noteMode) {
            noteStatusText.setText(getString(R.string.on));
            noteBg.setBackgroundResource(R.drawable.btn_bg1);
        } else {
            noteStatusText.setText(getString(R.string.off));
            noteBg.setBackgroundResource(R.drawable.btn_bg4);
        }
        // Each new game gets one hint back.
        hintsLeft = 1;
        hintCountText.setText("+" + hintsLeft);

    }

    public void generateGame() {
        // The three diagonal boxes share no row or column, so each can be filled at random
        // checking only its own box.
        fillDiagonalBoxes();
        // Backtracking fills every other cell, starting at row 0, column 3, which is just past the
        // first diagonal box.
        solveFrom(0, boxSize);
        // Copies the finished grid into solutionBoard, then erases holeCount cells from
        // puzzleBoard.
        removeClues();
    }


    //显示级别对话框
    public final void showLevelDialog() {

        // On a screen 1080 pixels wide the dialog is 1080 - 120 = 960 wide and 960 - 192 = 768
        // high.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        width -= width / 9;
        int height = width;
        height -= height / 5;


        Dialog dialog = new Dialog(this, R.style.dialog_splash);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key cannot dismiss it; the close icon is the only way out
        // without picking a level.
        dialog.setCancelable(false);

        // The window stays unfocusable while show() runs, which together with the immersive flags
        // keeps the system bars from reappearing; the flag is removed right after show() at the
        // end.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        dialog.setContentView(R.layout.sudo_dialog_level);

        AppUtils.setDialogImmersive(dialog);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.width = width;
        params.height = height;
        params.gravity = Gravity.CENTER;
        FrameLayout bgDialog = (FrameLayout) dialog.findViewById(R.id.bg_dialog);
        bgDialog.setLayoutParams(params);

        TextView easy = (TextView) dialog.findViewById(R.id.easy);
        TextView medium = (TextView) dialog.findViewById(R.id.medium);
        TextView hard = (TextView) dialog.findViewById(R.id.hard);
        ImageView close = (ImageView) dialog.findViewById(R.id.close);

        bgDialog.setBackgroundResource(R.drawable.quit_bg);
        easy.setBackgroundResource(R.drawable.btn_bg1);
        medium.setBackgroundResource(R.drawable.btn_bg2);
        hard.setBackgroundResource(R.drawable.btn_bg3);

        easy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                dialog.dismiss();
                // Setting difficulty before startGame matters, since startGame reads it to pick
                // the hole count.
                difficulty = 1;
                startGame();
            }
        });
        medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                dialog.dismiss();
                difficulty = 2;
                startGame();

            }
        });

        hard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                dialog.dismiss();
                difficulty = 3;
                startGame();

            }
        });

        /**
         * 关闭
         */
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                // Closing keeps the difficulty 1 game that onCreate already started.
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }


    public void fillDiagonalBoxes() {
        // With boxSize 3 this fills the boxes whose top-left corners are (0,0), (3,3) and (6,6).
        for (int topLeft = 0; topLeft < boardSize; topLeft += boxSize) {
            fillBox(topLeft, topLeft);
        }
    }

    public void fillBox(int boxRow, int boxCol) {
        for (int rowOffset = 0; rowOffset < boxSize; rowOffset++)
            for (int colOffset = 0; colOffset < boxSize; colOffset++) {
                int randomValue;
                // Rejection sampling: draws 1 to 9 until a digit not yet in the box turns up. The
                // box must start empty, otherwise a full box would never let the loop end; the
                // ninth cell succeeds with chance 1 in 9 per draw.
                while (true) {
                    randomValue = randomInt(boardSize);
                    if (isBoxFree(boxRow, boxCol, randomValue))
                        break;
                }
                int row = boxRow + rowOffset;
                int col = boxCol + colOffset;
                puzzleBoard[row][col] = randomValue;
            }
    }

    /**
     * Returns true once every non-diagonal cell holds a digit that fits its row, column and box;
     * on a dead end it returns false so the caller tries its next digit.
     */
    public boolean solveFrom(int row, int col) {

        // Moving past the last column wraps to the next row; on row 8 there is no wrap, but the
        // band logic below ends that row at column 6 before the column can pass 8.
        if (col >= boardSize && row < (boardSize - 1)) {
            row++;
            col = 0;
        }

        if (row >= boardSize && col >= boardSize)
            return true;

        // Rows 0 to 2 skip columns 0 to 2, the first diagonal box.
        if (row < boxSize) {
            if (col < boxSize)
                col = boxSize;
        } else if (row < boardSize - boxSize) {
            // Rows 3 to 5 jump over the middle diagonal box: for row 4 the box starts at 1 * 3 =
            // 3, so arriving at column 3 moves on to column 6.
            if (col == (int) (row / boxSize) * boxSize)
                col += boxSize;
        } else {
            // Rows 6 to 8 stop at column 6, where the last diagonal box begins, and continue at
            // column 0 of the next row; leaving row 8 this way reports the grid complete.
            if (col == boardSize - boxSize) {
                row++;
                col = 0;
                if (row >= boardSize)
                    return true;
            }
        }
        // Tries the digits in ascending order; the randomness of the final grid comes only from
        // the diagonal boxes filled before this.
        for (int number = 1; number <= boardSize; number++) {
            if (canPlace(row, col, number)) {
                puzzleBoard[row][col] = number;
                if (solveFrom(row, col + 1)) {
                    return true;
                }
                // Resets the cell before the next digit is tried, so the row, column and box
                // checks do not see a digit that was abandoned.
                puzzleBoard[row][col] = 0;
            }
        }

        return false;
    }

    public void removeClues() {
        // 复制生成的完整数独到解决方案板上
        for (int i = 0; i < puzzleBoard.length; i++) {
            // Copied cell by cell, so solutionBoard keeps every digit after the erasing below
            // zeroes cells of puzzleBoard.
            for (int j = 0; j < puzzleBoard[i].length; j++) {
                solutionBoard[i][j] = puzzleBoard[i][j];
            }
        }

        // Exactly holeCount distinct filled cells are erased, because hitting an already-empty
        // cell retries without decrementing. The loop ends only while holeCount stays below the 81
        // cells cellId can reach. The levels use 35, 45 and 57.
        int attempts = holeCount; // 需要挖掉的格子数
        // cellId comes from randomInt(81) - 1, so it falls in 0..80. i is cellId / 9, and after the
        // +1 and -1 `row` holds cellId % 9, which is the column index despite its name. For
        // example, cellId 40 gives i = 4 and `row` = 4.
        while (attempts != 0) {
            // 选择一个随机单元格
            int cellId = randomInt(boardSize * boardSize) - 1;
            // 计算随机单元格在矩阵中的行号
            int i = cellId / boardSize;
            // 计算随机单元格在矩阵中的列号
            int row = cellId % 9 + 1;
            // 转为从0开始的列号
            if (row != 0) {
                row--;
            }

            // 检查单元格是否已经被擦除：
            if (puzzleBoard[i][row] == 0) continue;
            else {
                // Only a filled cell counts toward the holes, which is why the empty-cell test
                // above must come before this.
                attempts--;
                // 否则擦除这个单元格
                puzzleBoard[i][row] = 0;

            }

        }
    }

    /**
     * The box origin is found by rounding down to a multiple of 3: for row 4 and column 7 it is
     * (3, 6).
     */
    public boolean canPlace(int row, int col, int val) {
        return isRowFree(row, val) && isColumnFree(col, val) &&
                isBoxFree(row - row % boxSize, col - col % boxSize, val);
    }

    /**
     * Scans the entire row, so the cell being tried must still hold 0 when this is called.
     */
    public boolean isRowFree(int row, int val) {
        for (int col = 0; col < boardSize; col++)
            if (puzzleBoard[row][col] == val)
                return false;
        return true;
    }

    /**
     * Same scan down the column; a 0 in the grid never matches because val is always 1 to 9.
     */
    public boolean isColumnFree(int col, int val) {
        for (int row = 0; row < boardSize; row++)
            if (puzzleBoard[row][col] == val)
                return false;
        return true;
    }

    /**
     * boxRow and boxCol must be a box's top-left corner, since the scan runs boxSize cells right
     * and down from them.
     */
    public boolean isBoxFree(int boxRow, int boxCol, int val) {
        for (int row = 0; row < boxSize; row++)
            for (int col = 0; col < boxSize; col++)
                if (puzzleBoard[row + boxRow][col + boxCol] == val)
                    return false;
        return true;
    }

    /**
     * Math.random() is in [0, 1), so the value before floor lies in [1, max + 1) and the result is
     * 1 to max; randomInt(9) gives 1 to 9.
     */
    public int randomInt(int max) {
        return (int) Math.floor(Math.random() * max + 1);
    }

    public final void resetBoard() {
        // With seconds at 1 and the display at "00", the first tick after one second shows "01".
        seconds = 1;
        minutes = 0;
        minuteText.setText("0");
        timerText.setText("00");
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        // The timer starts before cells is rebuilt; startGame cancels it again right after.
        startTimer();

        // Rebuilt on every new game so the same views are reused with the new puzzle.
        cells = new TextView[][]{
                {cell_1_1, cell_2_1, cell_3_1, cell_4_1, cell_5_1, cell_6_1, cell_7_1, cell_8_1, cell_9_1},
                {cell_1_2, cell_2_2, cell_3_2, cell_4_2, cell_5_2, cell_6_2, cell_7_2, cell_8_2, cell_9_2},
                {cell_1_3, cell_2_3, cell_3_3, cell_4_3, cell_5_3, cell_6_3, cell_7_3, cell_8_3, cell_9_3},
                {cell_1_4, cell_2_4, cell_3_4, cell_4_4, cell_5_4, cell_6_4, cell_7_4, cell_8_4, cell_9_4},
                {cell_1_5, cell_2_5, cell_3_5, cell_4_5, cell_5_5, cell_6_5, cell_7_5, cell_8_5, cell_9_5},
                {cell_1_6, cell_2_6, cell_3_6, cell_4_6, cell_5_6, cell_6_6, cell_7_6, cell_8_6, cell_9_6},
                {cell_1_7, cell_2_7, cell_3_7, cell_4_7, cell_5_7, cell_6_7, cell_7_7, cell_8_7, cell_9_7},
                {cell_1_8, cell_2_8, cell_3_8, cell_4_8, cell_5_8, cell_6_8, cell_7_8, cell_8_8, cell_9_8},
                {cell_1_9, cell_2_9, cell_3_9, cell_4_9, cell_5_9, cell_6_9, cell_7_9, cell_8_9, cell_9_9}};

        // Resets clickability left over from the previous game before clues are turned off again
        // below.
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                // 开启所有cells.
                cells[i][j].setClickable(true);
                cells[i][j].setEnabled(true);
            }
        }

        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                // Every cell starts as a normal value; inputNumber switches the tag to "note" in
                // note mode and checkAnswer, checkWin and eraseFromPeers read it.
                cells[i][j].setTag(R.id.isNote, "no_note");
                int cell = puzzleBoard[i][j];

                // 如果这个单元格是空的，允许点击
                if (cell == 0) {
                    // Empty cells keep their indices as strings in tags so that the shared
                    // listeners can recover the position from the view alone.
                    cells[i][j].setText("");
                    cells[i][j].setTag(R.id.x, String.valueOf(i));
                    cells[i][j].setTag(R.id.y, String.valueOf(j));
                    cells[i][j].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tag x is the first index i and tag y the second index j, the same
                            // order checkAnswer and useHint parse.
                            selectCell(v, String.valueOf(v.getTag(R.id.x)), String.valueOf(v.getTag(R.id.y)));
                            selectedCell = v;
                        }
                    });

                }
                // 否则显示数单元格，单元格不可点击
                else {
                    // Clue cells get the digit, black text and the large size, and are made
                    // unclickable so they can never become selectedCell.
                    cells[i][j].setText(String.valueOf(cell));
                    cells[i][j].setClickable(false);
                    cells[i][j].setTextColor(getResources().getColor(R.color.black));
                    cells[i][j].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize25));
                }

            }
        }

    }

    public void selectCell(View view, String row, String col) {

        Sound.play(Sound.SoundType.CLICK);

        // Ends any digit-match animation from the previous input before the highlight changes.
        clearAnimations();

        int x = Integer.parseInt(row);
        int y = Integer.parseInt(col);
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                // Every cell is first whitened, and the checks below then recolour the row, column
                // and box of the tapped cell.
                cells[i][j].setBackgroundColor(getResources().getColor(R.color.white));

                // Example: tapping (4, 7) colours all of row 4, all of column 7 and the box made
                // of rows 3 to 5 and columns 6 to 8.
                if (x == i) cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));
                if (y == j) cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));

                // The nine conditions below cover the nine 3×3 boxes; exactly one matches the
                // tapped cell and colours the cells that share its box.
                if ((x < 3) && (y < 3) && (i < 3) && (j < 3))
                    cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));

                if ((x > 2) && (x < 6) && (y > 2) && (y < 6) && (i > 2) && (i < 6) && (j > 2) && (j < 6))
                    cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));

                if ((x > 5) && (y < 3) && (i > 5) && (j < 3))
                    cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));

                if ((x < 3) && (y > 5) && (i < 3) && (j > 5))
                    cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));

                if ((x > 5) && (y > 5) && (i > 5) && (j > 5))
                    cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));

                if ((x > 2) && (x < 6) && (y < 3) && (i > 2) && (i < 6) && (j < 3))
                    cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));

                if ((x < 3) && (y > 2) && (y < 6) && (i < 3) && (j > 2) && (j < 6))
                    cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));

                if ((x > 5) && (y > 2) && (y < 6) && (i > 5) && (j > 2) && (j < 6))
                    cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));

                if ((x > 2) && (x < 6) && (y > 5) && (i > 2) && (i < 6) && (j > 5))
                    cells[i][j].setBackgroundColor(getResources().getColor(R.color.clicked_row));

                // Repeated on every pass, so the tapped view ends up with the stronger
                // clicked_view colour over the row colour.
                view.setBackgroundColor(getResources().getColor(R.color.clicked_view));

            }
        }

    }

    /**
     * Checks only the value at (row, col) against the rest of its row, column and box; the loops
     * use 9 directly, so grid is expected to be 9×9.
     */
    public final boolean isValidInGrid(int[][] grid, int row, int col) {

        int gridSize = grid.length;
        int subgridSize = (int) Math.sqrt(gridSize);

        int startRow = row - row % subgridSize;
        int startCol = col - col % subgridSize;

        boolean isValid = true;

        int num = grid[row][col];
        // grid[row][col] itself is skipped by c != col; any other cell holding the same number
        // makes the entry invalid.
        for (int c = 0; c < 9; c++) {
            if (grid[row][c] == num && c != col) {
                isValid = false;
                break;
            }
        }

        // 检查列中是否有重复项
        if (isValid) {
            for (int r = 0; r < 9; r++) {
                if (grid[r][col] == num && r != row) {
                    isValid = false;
                    break;
                }
            }
        }

        // 检查方块中是否有重复项
        if (isValid) {
            for (int r = startRow; r < startRow + subgridSize; r++) {
                for (int c = startCol; c < startCol + subgridSize; c++) {

                    // Cells sharing the entry's row or column are skipped here, but those were
                    // already covered by the row and column loops above.
                    if (grid[r][c] == num && r != row && c != col) {
                        isValid = false;
                        break;
                    }
                }
                if (!isValid) {
                    break;
                }
            }
        }
        new StringBuilder().append("startRow: ").append(startRow).append(" startCol: ").append(startCol)
                .append(" endRow: ").append(startRow + subgridSize).append(" endCol: ").append(startCol + subgridSize);
        return isValid;
    }

    public final void finishGame(){
        // 停止计时器任务
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }


        // 计算答案所花费的时间
        String mTime = minuteText.getText().toString().trim();
        String sTime = timerText.getText().toString().trim();
        int min = Integer.parseInt(mTime);
        int sec = Integer.parseInt(sTime);
        // Example: minute text "2" and second text "05" give 2 * 60 + 5 = 125 seconds.
        int count = min * 60 + sec;

        // A stored 0 is treated as no record yet, so the first finish always saves, and later ones
        // only when they are faster.
        if ((PrefUtils.getInt(this,"SudoGame",0) == 0) || (PrefUtils.getInt(this,"SudoGame",0) > count)) {
            // 存储解决游戏所用的最少时间
            PrefUtils.putInt(this,"SudoGame",count);
        }

        // The activity closes only when the full-screen ad reports it has closed.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener(){
            @Override
            public void onAdClosed(int adType) {
                finish();
            }
        });


    }

    public final void checkWin(int[][] solutionBoard) {
        int count = 0;
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++) {
                // Clue cells already hold their solution digit and the tag "no_note", so they
                // count toward the 81 like correct entries; a note that happens to read as the
                // right digit does not count.
                if (cells[i][j].getText().toString().trim().equals(String.valueOf(solutionBoard[i][j]))
                        && cells[i][j].getTag(R.id.isNote).toString().trim().equals("no_note")) {
                    count++;
                }

            }
        // Only a completely correct board with no notes reaches 81.
        if (count == 81) {
            finishGame();

        }
    }

    /**
     * The value of a normal cell is compared with solutionBoard. A match counts as correct and
     * strips that digit from peer notes, and so does a value that passes isValidInGrid and leaves
     * the board solvable (solutionBoard becomes that solution). Any other outcome turns the text
     * dark red and adds a mistake. The third mistake clears the selection and opens the failed
     * dialog.
     */
    public final void checkAnswer(View view) {
        // 用当前盘面（不含空格和笔记）创建临时板
        // 与解答相同则正确；否则检查临时板并用求解器重新求解
        // 无解或与新解不符则记为错误

        int row = Integer.parseInt(view.getTag(R.id.x).toString());
        // The tags were set by resetBoard, so row and col are the view's indices in cells.
        int col = Integer.parseInt(view.getTag(R.id.y).toString());

        // Empty cells and notes become 0, so only real entries constrain the solver.
        int[][] tmpBoard = new int[9][9];

        // 创建临时板
        // 将拼图板上的值添加到临时板中
        // 除空白单元格和笔记外
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                if (cells[i][j].getText().toString().trim().equals("") || !cells[i][j].getTag(R.id.isNote).toString().trim().equals("no_note")) {
                    tmpBoard[i][j] = 0;
                } else {
                    // Normal cells hold a single digit because of the length filter inputNumber
                    // sets, so this parse sees 1 to 9.
                    int number = Integer.parseInt(cells[i][j].getText().toString().trim());
                    tmpBoard[i][j] = number;
                }
            }
        }


        // 当前单元格的值
        String num=cells[row][col].getText().toString().trim();

        // 检查它是否等于解决方案
        if (num.equals(String.valueOf(solutionBoard[row][col])) ) {

            // Example: entering 5 where the solution has 5 turns a peer note "157" into "17".
            eraseFromPeers(selectedCell, num);
        } else if (isValidInGrid(tmpBoard, row, col)) {
            // The solver works from the current entries, so an entry that differs from the
            // generated solution but still allows a full solution is accepted.
            int[][] solutionBoard1 = SudokuSolver.solve(tmpBoard);
            if (solutionBoard1 != null) {

                // From here on checkWin and useHint compare against this new grid.
                solutionBoard = solutionBoard1;
                eraseFromPeers(selectedCell, num);

                System.out.println("--------------------");
                SudokuSolver.printBoard(solutionBoard, 9);

                // By this point solutionBoard has been replaced and peer notes cleared, so a
                // mistake counted here keeps both of those changes.
                if (!cells[row][col].getText().toString().trim().equals(String.valueOf(solutionBoard[row][col]))) {
                    ((TextView) view).setTextColor(getResources().getColor(R.color.darkred));
                    mistakeCount++;
                    TouchSoundPlayer.play(R.raw.incorrect);
                }
            } else {
                ((TextView) view).setTextColor(getResources().getColor(R.color.darkred));
                mistakeCount++;
                TouchSoundPlayer.play(R.raw.incorrect);
            }
        } else {
            ((TextView) view).setTextColor(getResources().getColor(R.color.darkred));
            mistakeCount++;
            TouchSoundPlayer.play(R.raw.incorrect);
        }

        // Updated on every check, whether or not a mistake was added.
        mistakeCountText.setText(String.valueOf(mistakeCount));

        // Runs before the mistake limit, so a board completed by this entry finishes the game even
        // on a third mistake.
        checkWin(solutionBoard);

        // clearSelection nulls selectedCell, so further digit presses only show the "Please Select
        // one" toast while the failed dialog is open.
        if (mistakeCount >= 3) {
            clearSelection();
            showFailedDialog();
        }

    }

    public final void showFailedDialog() {
        // The clock stops as soon as the game is lost, before the dialog is built.
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // On a screen 1080 pixels wide this gives 1080 - 135 = 945 wide and 945 - 315 = 630 high.
        int width = metrics.widthPixels;
        width -= width / 8;
        int height = width;
        height -= height / 3;


        clearAnimations();

        Dialog dialog1 = new Dialog(this, R.style.dialog_splash);
        dialog1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog1.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Not cancelable; the player has to choose retry, new game or home.
        dialog1.setCancelable(false);
        dialog1.setContentView(R.layout.sudo_dialog_failed);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        //设置宽高属性
        params.width = width;
        params.height = height;
        params.gravity = Gravity.CENTER;
        LinearLayout bgDialog = (LinearLayout) dialog1.findViewById(R.id.bg_dialog);
        bgDialog.setLayoutParams(params);

        TextView title = (TextView) dialog1.findViewById(R.id.title);
        TextView msg = (TextView) dialog1.findViewById(R.id.msg);
        TextView txt_retry = (TextView) dialog1.findViewById(R.id.txt_retry);
        LinearLayout retry = (LinearLayout) dialog1.findViewById(R.id.retry);
        LinearLayout frame = (LinearLayout) dialog1.findViewById(R.id.frame);
        LinearLayout bgHome = (LinearLayout) dialog1.findViewById(R.id.bg_home);
        LinearLayout bgNewGame = (LinearLayout) dialog1.findViewById(R.id.bg_newgame);


        bgHome.setBackgroundResource(R.drawable.btn_bg3);
        retry.setBackgroundResource(R.drawable.btn_bg4);
        frame.setBackgroundResource(0);
        bgNewGame.setBackgroundResource(R.drawable.btn_bg2);


        // Retry only requests an interstitial and leaves this dialog open; when the close callback
        // reports a negative adType it shows the no_video toast.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);

                AdManager.getInstance().loadInterstitial(SudokuActivity.this, new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int adType) {
                        if (adType < 0) {
                            showToast(getString(R.string.no_video));
                        }
                    }
                });
            }
        });

        // A new game here starts paused behind the overlay, because startGame stops the clock it
        // set up.
        bgNewGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                dialog1.dismiss();
                // 停止计时器并开始新游戏
                if (gameTimer != null) {
                    gameTimer.cancel();
                    gameTimer = null;
                }

                // startGame resets mistakes, the hint count and note mode along with the board.
                startGame();

                clearAnimations();
            }
        });

        /**
         * 返回主界面
         */
        bgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                // The dialog is dismissed first; showExitDialog then stops the clock and finishes
                // the activity when its ad closes.
                dialog1.dismiss();
                showExitDialog();
            }
        });

        dialog1.show();
        // Same focus handling as the level dialog: unfocusable during show(), focusable
        // afterwards.
        dialog1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Walks the whole cells grid, so it needs resetBoard to have run first.
     */
    public void clearAnimations() {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                cells[i][j].clearAnimation();
            }
        }
    }

    /**
     * Removes a digit that has just been placed correctly from the notes of every cell sharing its
     * row, column or box; cells holding a normal value are left untouched.
     */
    public final void eraseFromPeers(View view, String num) {
        // 擦除同行、同列和同一方块中笔记里的该数字

        int row = Integer.parseInt(view.getTag(R.id.x).toString());
        // Reads the position from the passed view's tags, which checkAnswer's callers supply as
        // selectedCell.
        int col = Integer.parseInt(view.getTag(R.id.y).toString());

        // 检查行
        for (int j = 0; j < 9; j++) {

            // String.replace removes every occurrence, and notes are plain digits with no
            // separator, so "157" with num "5" becomes "17".
            if (!cells[row][j].getTag(R.id.isNote).toString().trim().equals("no_note")) {
                cells[row][j].setText(cells[row][j].getText().toString().trim().replace(num, ""));
            }

        }
        // 检查列
        for (int i = 0; i < 9; i++) {
            if (!cells[i][col].getTag(R.id.isNote).toString().trim().equals("no_note")) {
                cells[i][col].setText(cells[i][col].getText().toString().trim().replace(num, ""));
            }
        }

        // 检查方块
        int subgridSize = (int) Math.sqrt(puzzleBoard.length);
        // For row 4 and column 7 this gives the box starting at (3, 6), with subgridSize 3 taken
        // from the 9-row puzzleBoard.
        int startRow = row - row % subgridSize;
        int startCol = col - col % subgridSize;

        // Cells in the box that share the row or column are visited again, which is harmless since
        // the digit is already gone.
        for (int r = startRow; r < startRow + subgridSize; r++) {
            for (int c = startCol; c < startCol + subgridSize; c++) {
                if (!cells[r][c].getTag(R.id.isNote).toString().trim().equals("no_note")) {
                    cells[r][c].setText(cells[r][c].getText().toString().trim().replace(num, ""));
                }
            }
        }

    }

    /**
     * 检查文本是否包含字符串
     */
    public final boolean containsText(TextView tv, String text) {
        // A null view gives false; otherwise this is a substring test on the trimmed text, which
        // for one-digit notes tells whether that digit is present.
        return (tv != null && tv.getText().toString().trim().contains(text));
    }

    /**
     * Besides clearing the highlights it drops the selection, so input after a pause or a loss
     * needs a fresh tap on a cell.
     */
    public final void clearSelection() {
        selectedCell = null;
        for (int i = 0; i < 9; i++)
            for (int j = 0; j < 9; j++)
                cells[i][j].setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Only the flag and the indicator change; cells already in note form stay so until a normal
     * entry overwrites them.
     */
    public final void toggleNote() {
        if (noteMode) {
            noteMode = false;
            noteStatusText.setText(getString(R.string.off));
            noteBg.setBackgroundResource(R.drawable.btn_bg4);
        } else {
            noteMode = true;
            noteStatusText.setText(getString(R.string.on));
            noteBg.setBackgroundResource(R.drawable.btn_bg1);
        }
    }

    public final void inputNumber(String number) {
        // 仅当选择单元格时才输入数字
        if (selectedCell != null) {

            // Only empty cells get the listener that sets selectedCell, so the cast always sees
            // one of the cell text views.
            TextView tv = (TextView) selectedCell;

            // Overwritten in both branches below with the note or black colour, so this colour
            // does not remain.
            tv.setTextColor(getResources().getColor(R.color.colorAccent));

            // 在笔记模式下，用铅笔记录数字（例如1 5 7 9）。
            // 空字符串会擦除所有笔记。
            if (noteMode) {

                // 若该格原来不是笔记，先清空
                if (tv.getTag(R.id.isNote).toString().trim().equals("no_note"))
                    tv.setText("");

                // 笔记使用较小字体、左对齐
                tv.setMaxLines(2);
                // Notes are stored as a run of digits with no separators in at most two lines, and
                // this filter caps that text at six characters.
                tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                tv.setGravity(Gravity.START);
                tv.setTextColor(getResources().getColor(R.color.note_day));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize20));
                // Marking the cell as a note keeps it out of tmpBoard in checkAnswer and out of
                // the count in checkWin.
                tv.setTag(R.id.isNote, "note");
                // The erase button passes an empty string, which wipes every note in the cell.
                if (number.equals("")) {
                    tv.setText("");
                } else {
                    // Pressing a digit toggles it: "15" plus 7 gives "157", and 5 then gives "17".
                    if (containsText(tv, number)) {
                        tv.setText(tv.getText().toString().trim().replace(number, ""));
                    } else tv.append(number);
                }
                clearAnimations();
            }

            // 使用正常模式输入数字，就像输入框一样的常规拼图一样。
            else {

                // 将选定的方块设置为使用单个数字
                tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                // Restores the look of a normal entry, undoing the small left-aligned note style.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Textsize25));
                tv.setTextColor(getResources().getColor(R.color.black));
                int x = Integer.parseInt(selectedCell.getTag(R.id.x).toString());
                int y = Integer.parseInt(selectedCell.getTag(R.id.y).toString());

                tv.setText(number);
                tv.setGravity(Gravity.CENTER);
                // The tag must be "no_note" before checkAnswer runs, or its temporary board and
                // checkWin would ignore this entry.
                tv.setTag(R.id.isNote, "no_note");
                // Runs before checkAnswer, so cells whose text equals the new digit are animated
                // even if the entry turns out wrong.
                highlightMatches(number);
                // An empty string only clears the cell, with no check and no mistake.
                if (!number.equals("")) checkAnswer(selectedCell);

            }
        } else
            Toast.makeText(this, "Please Select one", Toast.LENGTH_SHORT).show();

    }

    /**
     * Every cell whose trimmed text is exactly the digit gets the animation; a note holding only
     * that digit matches too, while "57" does not match 5.
     */
    public final void highlightMatches(String number) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);
        clearAnimations();
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                String num = cells[i][j].getText().toString().trim();

                // The empty check stops an erase from animating every blank cell.
                if (num.equals(number) && !num.equals("")) {
                    cells[i][j].setAnimation(anim);
                }
            }
        }
    }

    public void startTimer() {
        gameTimer = new Timer();
        // The first tick comes one second after the call and then one per second at a fixed rate.
        gameTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Timer runs its task on a background thread, so the display and the seconds and
                // minutes fields are changed on the UI thread, where this class's other writers of
                // them also run.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Values below 10 are padded: seconds 7 shows "07".
                        if (seconds < 10) timerText.setText("0" + String.valueOf(seconds));
                        else timerText.setText(String.valueOf(seconds));

                        // Trace: the tick showing "59" raises seconds to 60; the next tick writes
                        // "60", then at once replaces it with "00", adds a minute and restarts the
                        // timer with seconds 1, so a second later it shows "01".
                        if (seconds > 59) {
                            minutes += 1;
                            timerText.setText("00");
                            minuteText.setText(String.valueOf(minutes));
                            if (gameTimer != null) {
                                gameTimer.cancel();
                                gameTimer = null;
                            }
                            // The old timer is cancelled and nulled before startTimer makes a new
                            // one, so only one timer is running after the rollover.
                            seconds = 1;
                            startTimer();
                        } else {
                            seconds += 1;
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    public final void bindPlayButton() {
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels any running timer first so pressing play never leaves two timers raising
                // seconds.
                if (gameTimer != null) {
                    gameTimer.cancel();
                    gameTimer = null;
                }
                Sound.play(Sound.SoundType.CLICK);

                // Brings back the pause button that the pause branch of onClick and onPause hid.
                pauseButton.setEnabled(true);
                pauseButton.setVisibility(View.VISIBLE);

                // The timer continues one past the seconds shown rather than from the field.
                seconds = Integer.parseInt(timerText.getText().toString()) + 1;
                pauseLayout.setVisibility(View.GONE);

                startTimer();
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Every button click gets the short pop animation and a click sound before its action
        // runs.
        animateClick(v);
        Sound.play(Sound.SoundType.CLICK);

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
            // Disabling the button keeps a second press from repeating the pause while the overlay
            // is up.
            pauseButton.setEnabled(false);
            pauseButton.setVisibility(View.INVISIBLE);
            pauseLayout.setVisibility(View.VISIBLE);
            if (gameTimer != null) {
                gameTimer.cancel();
                gameTimer = null;
            }
            // Dropping the selection means digit presses during the pause only show the toast.
            clearSelection();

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
            // Once hints run out the button only shows the no_video toast.
            if (hintsLeft > 0) {
                useHint();
            } else {
                showToast(getString(R.string.no_video));
            }
        } else if (id == R.id.note) {
            toggleNote();
        }

    }

    /**
     * Read and cleared by resumeGame, where true either takes back one mistake or, when
     * gameRunning is false, reopens the failed dialog.
     */
    public boolean undoPending = false;
    /**
     * Starts at 1 and is reset to 1 by startGame; useHint spends one and resumeGame can add one.
     */
    public int hintsLeft = 1;

    public final void useHint() {
        // Note mode is forced off so that the inputNumber call below goes through the normal
        // branch and checkAnswer.
        noteMode = false;
        noteStatusText.setText(getString(R.string.off));
        noteBg.setBackgroundResource(R.drawable.btn_bg4);

        Animation bounceAnim = AnimationUtils.loadAnimation(this, R.anim.pop_out);
        // 仅当选择单元格时才使用提示编号
        if (selectedCell != null) {
            // Without a selected cell nothing else happens, so note mode is turned off but no hint
            // is spent.
            int x = Integer.parseInt(selectedCell.getTag(R.id.x).toString());
            int y = Integer.parseInt(selectedCell.getTag(R.id.y).toString());
            // 若该格的值不是正确答案，则填入正确答案
            if (!((TextView) selectedCell).getText().toString().equals(String.valueOf(solutionBoard[x][y]))) {
                // Placing the solution digit goes through checkAnswer, which clears it from peer
                // notes and can finish the game; a cell that already matches spends the hint
                // without being rewritten.
                inputNumber(String.valueOf(solutionBoard[x][y]));
            }
            // 标记使用提示填入正确数字的单元格。
            ((TextView) selectedCell).setTextColor(getResources().getColor(R.color.hint));
            // Stops the digit-match animation that inputNumber started so only the pop on the
            // hinted cell plays.
            clearAnimations();
            selectedCell.startAnimation(bounceAnim);
            TouchSoundPlayer.play(R.raw.error);
            // Reapplies the row, column and box highlight, since inputNumber and its checks may
            // have cleared the selection colours.
            selectCell(selectedCell, String.valueOf(x), String.valueOf(y));
            // The hint is spent even when the cell already held the right digit.
            hintsLeft--;
            if (hintsLeft <= 0) {
                // "AD" replaces the count once none are left.
                hintCountText.setText("AD");

            } else {
                hintCountText.setText("+" + hintsLeft);
            }
        }

    }

    public void resumeGame() {
        // Continues from the seconds on screen: on the first call the display reads "00", so
        // seconds becomes 1 and the first tick shows "01".
        seconds = Integer.parseInt(timerText.getText().toString()) + 1;
        pauseLayout.setVisibility(View.GONE);

        startTimer();

        pauseButton.setVisibility(View.VISIBLE);

        // Both flags are reset here so each grant or undo applies once per call.
        if (undoPending) {
            undoPending = false;
            if (gameRunning) {
                gameRunning = false;
                mistakeCount--;
                mistakeCountText.setText(String.valueOf(mistakeCount));
            } else {
                showFailedDialog();
            }
        } else if (gameRunning) {
            // With no undo pending, a set gameRunning grants one extra hint and updates the count
            // shown.
            gameRunning = false;
            hintsLeft++;
            hintCountText.setText("+" + hintsLeft);
        }
    }

    /**
     * Each press gets its own loaded animation, shortened to 200 ms.
     */
    public final void animateClick(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        anim.setDuration(200);
        view.startAnimation(anim);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The selection is dropped and the overlay shown, so returning to the screen needs a press
        // of play.
        clearSelection();
        pauseLayout.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.INVISIBLE);

        // The clock stops while the activity is paused and is only restarted by the play button.
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            showExitDialog();
            // Returning true consumes the back key so the default finish does not run; the exit
            // path goes through showExitDialog instead.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the message in the custom toast layout, centred on screen.
     */
    public void showToast(String message) {
        View toastRoot = getLayoutInflater().inflate(R.layout.sudo_custom_toast, null);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(toastRoot);
        TextView textView = toastRoot.findViewById(R.id.customToastText);
        textView.setText(message);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    public void showExitDialog() {
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }

        // No dialog is built here: the clock stops and the activity finishes when the native ad
        // reports it has closed.
        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int adType) {
                finish();
            }
        });
    }

    /**
     * Routes the back action to the same exit path as the back button and key.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    public final void loadBannerAd() {
        // The banner container is looked up here rather than in initialView, so topAdView stays
        // null until this runs.
        topAdView = (RelativeLayout) findViewById(R.id.adViewTop);
        // The banner is shown only when ConfigManager enables it and AdHelper.canShowAds
        // returns false. Otherwise the container is hidden.
        if (ConfigManager.isBannerEnabled(this) && !AdHelper.canShowAds(this)) {
            AdManager.getInstance().showBanner(this, topAdView);
        } else {
            topAdView.setVisibility(View.GONE);
        }
    }

}
