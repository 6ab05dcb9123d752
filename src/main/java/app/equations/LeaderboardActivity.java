/*
 * Shows a read-only screen of saved best scores, one row per game, styled to match the current day
 * or night setting. onCreate enables fullscreen mode, finds every row and label, applies the
 * custom font, and registers this activity as the click listener for the back button and all score
 * rows. It then calls applyTheme and updateScores, and updateScores starts the slide-in
 * animations. Scores are read once, when the screen is created, so a score saved while the screen
 * is open appears only after the activity is recreated.
 */
package app.equations;

import puzzle.games.R;

import app.main.BaseActivity;

import app.result.LanguageSettingActivity;

import settings.GameSettings;

import sound.SoundPlayer;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class LeaderboardActivity extends BaseActivity implements View.OnClickListener {
    public Typeface typeface;
    /**
     * The txt fields receive score values in updateScores, while the tv fields only get the custom
     * typeface.
     */
    public TextView txtPuzzle, txtMatch, txtSudoku, txt15, txtMix, txtMemory, txtEquation, txtHard, txtSolve, txtUnfill, txtPieces, txtPro2048, txtMemoryMatch;
    public TextView tv1Text, tv2Text, tv3Text, tv4Text, tv5Text, tv6Text, tv7Text, tv9Text, tv10Text, tv11Text, tv12Text, tv13Text, tv14Text;
    /**
     * Each score row is a clickable container, and each one also receives its own theme
     * background.
     */
    public LinearLayout scorePuzzle, scoreMatch, scoreSudoku, scorePuzzle15, scoreMix, scoreMemory, scoreEquation, scoreHard, scoreSolve, scoreUnfill, scorePieces, scorePro2048, scoreMemoryMatch;
    public ImageView backButton;
    public LinearLayout mainLayout, bgBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run before setContentView installs the layout, since the window title feature
        // can only be changed before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setContentView(R.layout.activity_leader_board);

        // Bars are hidden twice, once through ImmersionBar and again with the sticky immersive
        // flags below, so both mechanisms apply to the same window.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        // The font comes from the asset path chosen on the language settings screen, so labels
        // follow the selected language's font.
        typeface = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        mainLayout = findViewById(R.id.l1);
        txtPuzzle = findViewById(R.id.txt_puzzle);
        txtPuzzle.setTypeface(typeface);

        txtMatch = findViewById(R.id.txt_match);
        txtMatch.setTypeface(typeface);
        txtSudoku = findViewById(R.id.txt_sudoku);
        txtSudoku.setTypeface(typeface);
        txt15 = findViewById(R.id.txt_15);
        txt15.setTypeface(typeface);
        txtMix = findViewById(R.id.txt_mix);
        txtMix.setTypeface(typeface);
        txtMemory = findViewById(R.id.txt_memory);
        txtMemory.setTypeface(typeface);
        txtEquation = findViewById(R.id.txt_equation);
        txtEquation.setTypeface(typeface);
        txtHard = findViewById(R.id.txt_hard);
        txtHard.setTypeface(typeface);
        txtSolve = findViewById(R.id.txt_solve);
        txtSolve.setTypeface(typeface);
        txtUnfill = findViewById(R.id.txt_unfill);
        txtUnfill.setTypeface(typeface);
        txtPieces = findViewById(R.id.txt_pieces);
        txtPieces.setTypeface(typeface);
        txtPro2048 = findViewById(R.id.txt_Pro2048);
        txtPro2048.setTypeface(typeface);
        txtMemoryMatch = findViewById(R.id.txt_memorymatch);
        txtMemoryMatch.setTypeface(typeface);

        tv1Text = findViewById(R.id.tv1);
        tv1Text.setTypeface(typeface);
        tv2Text = findViewById(R.id.tv2);
        tv2Text.setTypeface(typeface);
        tv3Text = findViewById(R.id.tv3);
        tv3Text.setTypeface(typeface);
        tv4Text = findViewById(R.id.tv4);
        tv4Text.setTypeface(typeface);
        tv5Text = findViewById(R.id.tv5);
        tv5Text.setTypeface(typeface);
        tv6Text = findViewById(R.id.tv6);
        tv6Text.setTypeface(typeface);
        tv7Text = findViewById(R.id.tv7);
        tv7Text.setTypeface(typeface);
        tv9Text = findViewById(R.id.tv9);
        tv9Text.setTypeface(typeface);
        tv10Text = findViewById(R.id.tv10);
        tv10Text.setTypeface(typeface);
        tv11Text = findViewById(R.id.tv11);
        tv11Text.setTypeface(typeface);
        tv12Text = findViewById(R.id.tv12);
        tv12Text.setTypeface(typeface);
        tv13Text = findViewById(R.id.tv13);
        tv13Text.setTypeface(typeface);
        tv14Text = findViewById(R.id.tv14);
        tv14Text.setTypeface(typeface);

        backButton = findViewById(R.id.back);
        bgBack = findViewById(R.id.bg_back);

        scorePuzzle = findViewById(R.id.score_puzzle);
        scoreMatch = findViewById(R.id.score_match);
        scoreSudoku = findViewById(R.id.score_sudoku);
        scorePuzzle15 = findViewById(R.id.score_puzzle15);
        scoreMix = findViewById(R.id.score_mix);
        scoreMemory = findViewById(R.id.score_memory);
        scoreEquation = findViewById(R.id.score_equation);
        scoreHard = findViewById(R.id.score_hard);
        scoreSolve = findViewById(R.id.score_solve);
        scoreUnfill = findViewById(R.id.score_unfill);
        scorePieces = findViewById(R.id.score_pieces);
        scorePro2048 = findViewById(R.id.score_Pro2048);
        scoreMemoryMatch = findViewById(R.id.score_memorymatch);

        // All rows share one listener, but onClick only navigates for the back button, so tapping
        // a score row just plays the feedback animation and sound.
        backButton.setOnClickListener(this);
        scorePuzzle.setOnClickListener(this);
        scoreMatch.setOnClickListener(this);
        scoreSudoku.setOnClickListener(this);
        scorePuzzle15.setOnClickListener(this);
        scoreMix.setOnClickListener(this);
        scoreMemory.setOnClickListener(this);
        scoreEquation.setOnClickListener(this);
        scoreHard.setOnClickListener(this);
        scoreSolve.setOnClickListener(this);
        scoreUnfill.setOnClickListener(this);
        scorePieces.setOnClickListener(this);
        scorePro2048.setOnClickListener(this);
        scoreMemoryMatch.setOnClickListener(this);

        // Both calls need the views found above. applyTheme reads GameSettings.nightMode only at
        // this point, so toggling it later does not restyle this screen.
        applyTheme();
        updateScores();
    }

    /**
     * In night mode every row gets the same button drawable and the root gets a solid color. In
     * day mode each row gets one of several colored drawables, and some of these repeat across
     * rows.
     */
    public final void applyTheme() {
        if (GameSettings.nightMode) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            int nightBtn = R.drawable.night_btn;
            scorePuzzle.setBackgroundResource(nightBtn);
            scoreMatch.setBackgroundResource(nightBtn);
            scoreSudoku.setBackgroundResource(nightBtn);
            scorePuzzle15.setBackgroundResource(nightBtn);
            scoreMix.setBackgroundResource(nightBtn);
            scoreMemory.setBackgroundResource(nightBtn);
            scoreEquation.setBackgroundResource(nightBtn);
            scoreHard.setBackgroundResource(nightBtn);
            scoreSolve.setBackgroundResource(nightBtn);
            scoreUnfill.setBackgroundResource(nightBtn);
            scorePieces.setBackgroundResource(nightBtn);
            scorePro2048.setBackgroundResource(nightBtn);
            scoreMemoryMatch.setBackgroundResource(nightBtn);
            bgBack.setBackgroundResource(R.drawable.night_back_bg);
        } else {
            mainLayout.setBackgroundResource(R.drawable.bg_main);
            scorePuzzle.setBackgroundResource(R.drawable.btn_bg2);
            scoreMatch.setBackgroundResource(R.drawable.btn_bg3);
            scoreSudoku.setBackgroundResource(R.drawable.btn_bg4);
            scorePuzzle15.setBackgroundResource(R.drawable.btn_bg5);
            scoreMix.setBackgroundResource(R.drawable.btn_bg1);
            scoreMemory.setBackgroundResource(R.drawable.btn_bg6);
            scoreEquation.setBackgroundResource(R.drawable.btn_bg2);
            scoreHard.setBackgroundResource(R.drawable.btn_bg6);
            scoreSolve.setBackgroundResource(R.drawable.btn_bg1);
            scoreUnfill.setBackgroundResource(R.drawable.btn_bg5);
            scorePieces.setBackgroundResource(R.drawable.btn_bg3);
            scorePro2048.setBackgroundResource(R.drawable.btn_bg8);
            scoreMemoryMatch.setBackgroundResource(R.drawable.btn_bg9);
            bgBack.setBackgroundResource(R.drawable.layout_bg_add);
        }
    }

    public final void updateScores() {
        // The stored Sudoku value is split by 60 and the remainder is zero-padded to two digits;
        // for example, 125 becomes "2:05" and 130 becomes "2:10".
        int hours = StickerItem.getSudokuTime(this) / 60;
        int minutes = StickerItem.getSudokuTime(this) % 60;
        if (minutes < 10) {
            txtSudoku.setText(hours + ":0" + minutes);
        } else {
            txtSudoku.setText(hours + ":" + minutes);
        }
        // Every other game shows its stored value as a plain number with no formatting.
        txtMatch.setText(String.valueOf(StickerItem.getMatchScore(this)));
        txtPuzzle.setText(String.valueOf(StickerItem.getPuzzleScore(this)));
        txt15.setText(String.valueOf(StickerItem.getPuzzle15Score(this)));
        txtMix.setText(String.valueOf(StickerItem.getMixScore(this)));
        txtMemory.setText(String.valueOf(StickerItem.getMemoryScore(this)));
        txtEquation.setText(String.valueOf(StickerItem.getEquationScore(this)));
        txtSolve.setText(String.valueOf(StickerItem.getSolveScore(this)));
        txtHard.setText(String.valueOf(StickerItem.getHardScore(this)));
        txtUnfill.setText(String.valueOf(StickerItem.getUnfillScore(this)));
        txtPieces.setText(String.valueOf(StickerItem.getPiecesScore(this)));
        txtPro2048.setText(String.valueOf(StickerItem.getPro2048Score(this)));
        txtMemoryMatch.setText(String.valueOf(StickerItem.getMemoryMatchScore(this)));
        // The animations start only after the text has been set, so the rows slide in already
        // filled.
        animateScoreRows();
    }

    /**
     * Each row in the id list gets its own Animation instance, because the start offset differs
     * per row and one shared instance could hold only one offset.
     */
    public void animateScoreRows() {
        // The hard and solve rows are not listed here, so they appear without sliding in.
        int[] scoreViews = {
            R.id.score_sudoku, R.id.score_puzzle, R.id.score_match, R.id.score_puzzle15,
            R.id.score_mix, R.id.score_memory, R.id.score_equation, R.id.score_unfill,
            R.id.score_pieces, R.id.score_Pro2048, R.id.score_memorymatch
        };
        // delay serves both as a 1-based index into scoreViews and as the stagger factor, so the
        // loop variable id is not read.
        int delay = 1;
        for (int id : scoreViews) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_right);
            // Offsets grow by 200 ms per row: the first row starts at 200 ms and the eleventh at
            // 2200 ms.
            animation.setStartOffset(delay * 200);
            ((LinearLayout) findViewById(scoreViews[delay - 1])).startAnimation(animation);
            delay++;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The timer comes from BaseActivity. It is cancelled and cleared so that it cannot fire
        // after this screen has closed.
        if (hintTimer != null) {
            hintTimer.cancel();
            hintTimer = null;
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        // Every registered view gets the pop animation and the click sound before the id check.
        animateClicked(view);
        SoundPlayer.playSound(1, 1.0f);
        if (view.getId() == R.id.back) {
            onBackPressed();
        }
    }

    public final void animateClicked(View btn) {
        // A new animation is loaded on each click, so repeated taps restart it from the beginning
        // rather than sharing state.
        Animation scaleDown = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        btn.startAnimation(scaleDown);
    }
}
