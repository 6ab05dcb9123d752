/*
 * Main menu screen that lays out a grid of game tiles, themes them, and opens the game, name
 * editor or difficulty picker matching each tapped view. onCreate loads the shared typeface and
 * the PrefsStore before bindViews, because bindViews applies that typeface to every label and
 * reads the stored player name. bindViews also keeps the root layout's original background so
 * applyTheme can restore it when night colours are switched off; applyTheme runs again in every
 * onResume so setting changes made on other screens show on return. All taps go through the single
 * onClick dispatcher, which animates the view and plays a sound before branching on its id. The
 * static GameSettings fields are shared with other screens: this class reads nameBarVisible and
 * nightMode and writes difficulty just before launching the Sudoku game.
 */
package app.jalravia.equations;

import com.mathapp.R;

import app.result.LanguageSettingActivity;
import app.levels.GameLevelsActivity;
import app.lorneto.LorneToLevelActivity;
import app.game2048.ui.Game2048Activity;
import app.calvaza.game.LevelSelectActivity;
import app.equations.FastCalculatorActivity;
import app.equations.Game15Activity;
import app.equations.LeaderboardActivity;
import app.equations.MathGameActivity;
import app.equations.MemoryGameActivity;
import app.equations.MemoryMatchActivity;
import app.equations.MixGameActivity;
import app.equations.PuzzleActivity;
import app.equations.SudokuGameActivity;
import app.puzzle15.Puzzle15Activity;
import games.sudoku.SudokuActivity;

import app.prefs.PrefsStore;

import app.main.BaseActivity;

import ads.AdHelper;

import settings.GameSettings;

import sound.SoundPlayer;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MainMenuActivity extends BaseActivity implements View.OnClickListener {

    public ConstraintLayout l1;
    public LinearLayout bgBack, bgLeaderboard, gameContainer, bgGame1, bgGame2, bgGame3, bgGame4, bgGame5, bgGame6, bgGame7, bgGame8, bgGame9, bgGame10, bgGame11, bgGame12, bgGame14, bgGame15, bgGame16, bgGame18, nameBg;
    public TextView myNameTxt;
    public TextView tv1, tv2, tv11, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv12, tv14, tv15;
    public ImageView back, ldrbrd;
    public Typeface tf;
    public PrefsStore pref;
    public AdHelper adHelper;
    /**
     * Background the root layout had when inflated, captured in bindViews before applyTheme can
     * overwrite it; day mode puts it back because that look comes from the layout, not from a
     * drawable id.
     */
    private Drawable l1DefaultBg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Immersive mode is set up here and repeated in onResume via AppUtils, since returning
        // from another activity can bring the system bars back.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        AdManager.getInstance().loadSplash(this);
        // The typeface must exist before bindViews runs, or every setTypeface call there would
        // receive null.
        tf = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        adHelper = new AdHelper();
        // The store is only created when absent, so a value already assigned to pref is kept;
        // bindViews and applyTheme both depend on it being set.
        if (pref == null) pref = new PrefsStore("pref_name","pref_key");
        bindViews();
        applyTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // INVISIBLE rather than GONE keeps the name bar's space in the layout, so the tiles below
        // do not shift when the bar is hidden.
        if (GameSettings.nameBarVisible) {
            nameBg.setVisibility(View.VISIBLE);
        } else {
            nameBg.setVisibility(View.INVISIBLE);
        }
        // Called on every resume as well as in onCreate, so a colour setting changed on another
        // screen is applied when the user comes back here.
        applyTheme();
        adHelper.resume(this);
    }

    /**
     * Looks up each view, gives every label the shared typeface, and registers this activity as
     * click listener for the back button, leaderboard, name bar and all game tiles. bindViews must
     * run after tf and pref are set, and before applyTheme, which reads l1DefaultBg and the tile
     * fields filled here.
     */
    public final void bindViews() {
        l1=findViewById(R.id.l1);
        // Read before any theme is applied; after applyTheme has set a colour, this would return
        // the colour instead of the layout default.
        l1DefaultBg = l1.getBackground();
        bgBack = findViewById(R.id.bg_back);
        bgLeaderboard = findViewById(R.id.bg_leaderboard);
        gameContainer = findViewById(R.id.game_container);
        bgGame1 = findViewById(R.id.bg_game1);
        bgGame2 = findViewById(R.id.bg_game2);
        bgGame3 = findViewById(R.id.bg_game3);
        bgGame4 = findViewById(R.id.bg_game4);
        bgGame5 = findViewById(R.id.bg_game5);
        bgGame6 = findViewById(R.id.bg_game6);
        bgGame7 = findViewById(R.id.bg_game7);
        bgGame8 = findViewById(R.id.bg_game8);
        bgGame9 = findViewById(R.id.bg_game9);
        bgGame10=findViewById(R.id.bg_game10);
        bgGame11 = findViewById(R.id.bg_game11);
        bgGame12 = findViewById(R.id.bg_game12);
        bgGame14 = findViewById(R.id.bg_game14);
        bgGame15 = findViewById(R.id.bg_game15);
        bgGame16 = findViewById(R.id.bg_game16);
        bgGame18 = findViewById(R.id.bg_game18);
        nameBg = findViewById(R.id.namebg);
        myNameTxt = findViewById(R.id.tv_my_name);
        myNameTxt.setTypeface(tf);
        tv1 = findViewById(R.id.tv1);
        tv1.setTypeface(tf);
        tv2 = findViewById(R.id.tv2);
        tv2.setTypeface(tf);
        tv3 = findViewById(R.id.tv3);
        tv3.setTypeface(tf);
        tv4 = findViewById(R.id.tv4);
        tv4.setTypeface(tf);
        tv5 = findViewById(R.id.tv5);
        tv5.setTypeface(tf);
        tv6 = findViewById(R.id.tv6);
        tv6.setTypeface(tf);
        tv7 = findViewById(R.id.tv7);
        tv7.setTypeface(tf);
        tv8 = findViewById(R.id.tv8);
        tv8.setTypeface(tf);
        tv9 = findViewById(R.id.tv9);
        tv9.setTypeface(tf);
        tv10 = findViewById(R.id.tv10);
        tv10.setTypeface(tf);
        tv11 = findViewById(R.id.tv11);
        tv11.setTypeface(tf);
        tv12 = findViewById(R.id.tv12);
        tv12.setTypeface(tf);
        tv14 = findViewById(R.id.tv14);
        tv14.setTypeface(tf);
       tv15 = findViewById(R.id.tv15);
        tv15.setTypeface(tf);
        back = findViewById(R.id.back);
        ldrbrd = findViewById(R.id.leader_board);
        ldrbrd.setOnClickListener(this);
        back.setOnClickListener(this);
        bgGame1.setOnClickListener(this);
        bgGame2.setOnClickListener(this);
        bgGame3.setOnClickListener(this);
        bgGame4.setOnClickListener(this);
        bgGame5.setOnClickListener(this);
        bgGame6.setOnClickListener(this);
        bgGame7.setOnClickListener(this);
        bgGame8.setOnClickListener(this);
        bgGame9.setOnClickListener(this);
        bgGame10.setOnClickListener(this);
        bgGame11.setOnClickListener(this);
        bgGame12.setOnClickListener(this);
        bgGame14.setOnClickListener(this);
        bgGame15.setOnClickListener(this);
        bgGame16.setOnClickListener(this);
        bgGame18.setOnClickListener(this);
        nameBg.setOnClickListener(this);
        // Shows the stored name at startup; saveName refreshes this label when the name is changed
        // later.
        String myName = pref.getMyName(this);
        myNameTxt.setText(myName);
    }

    /**
     * With the colour preference on, every tile gets the same night drawable and the root a flat
     * dark grey; with it off, each tile gets its own day drawable and the root its original
     * background. Both branches set every tile, so calling this repeatedly always leaves the
     * screen matching the current preference.
     */
    public final void applyTheme() {
        if (pref.isColorOn(this)) {
            l1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            bgGame1.setBackgroundResource(R.drawable.night_home);
            bgGame2.setBackgroundResource(R.drawable.night_home);
            bgGame3.setBackgroundResource(R.drawable.night_home);
            bgGame4.setBackgroundResource(R.drawable.night_home);
            bgGame5.setBackgroundResource(R.drawable.night_home);
            bgGame6.setBackgroundResource(R.drawable.night_home);
            bgGame7.setBackgroundResource(R.drawable.night_home);
            bgGame8.setBackgroundResource(R.drawable.night_home);
            bgGame9.setBackgroundResource(R.drawable.night_home);
            bgGame10.setBackgroundResource(R.drawable.night_home);
            bgGame11.setBackgroundResource(R.drawable.night_home);
            bgGame12.setBackgroundResource(R.drawable.night_home);
            bgGame14.setBackgroundResource(R.drawable.night_home);
            bgGame15.setBackgroundResource(R.drawable.night_home);
            bgGame16.setBackgroundResource(R.drawable.night_home);
            bgGame18.setBackgroundResource(R.drawable.night_home);
            nameBg.setBackgroundResource(R.drawable.night_top_game);
            bgBack.setBackgroundResource(R.drawable.night_back_bg);
            bgLeaderboard.setBackgroundResource(R.drawable.night_game_level);
        } else {
            // Restores the background captured in bindViews, undoing the dark grey set by the
            // other branch on an earlier call.
            l1.setBackground(l1DefaultBg);
            bgGame1.setBackgroundResource(R.drawable.addition);
            bgGame2.setBackgroundResource(R.drawable.multiplication);
            bgGame3.setBackgroundResource(R.drawable.division);
            bgGame4.setBackgroundResource(R.drawable.playgame);
            bgGame5.setBackgroundResource(R.drawable.subtraction);
            bgGame6.setBackgroundResource(R.drawable.testgame);
            bgGame7.setBackgroundResource(R.drawable.bg_memory);
            bgGame8.setBackgroundResource(R.drawable.exponential);
            bgGame9.setBackgroundResource(R.drawable.multiplication);
            bgGame10.setBackgroundResource(R.drawable.subtraction);
            bgGame11.setBackgroundResource(R.drawable.division);
            bgGame12.setBackgroundResource(R.drawable.multiplication);
            bgGame14.setBackgroundResource(R.drawable.testgame);
            bgGame15.setBackgroundResource(R.drawable.playgame);
            bgGame16.setBackgroundResource(R.drawable.exponential);
            bgGame18.setBackgroundResource(R.drawable.addition);
            nameBg.setBackgroundResource(R.drawable.newgamebutton);
            bgBack.setBackgroundResource(R.drawable.layout_bg_add);
            bgLeaderboard.setBackgroundResource(R.drawable.bg_timer);
        }
        // The language lives in a separate preferences file; a missing key reads as an empty
        // string and is treated the same as English.
        SharedPreferences sPref = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        String language = sPref.getString("Language", "");
        // Only the English and default cases overwrite the label; for any other language tv15
        // keeps the text it got from the layout.
        if (language.equals("") || language.equals("en")) {
            tv15.setText("Recall");
        }
    }

    /**
     * Builds and shows a dialog for editing the player name. Any exception during setup is caught
     * and printed, in which case no dialog appears and nothing is saved.
     */
    public void showNameDialog() {
        try {
            final Dialog level_dialog = new Dialog(this, R.style.AlertDialogCustom);
            // The window is kept non-focusable while the hide-bar flags are set and the dialog is
            // shown, then made focusable again right after show(), so the dialog opens without the
            // system bars reappearing while still accepting keyboard input.
            level_dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            level_dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            level_dialog.setContentView(R.layout.name_dialog_layout);
            EditText name = (EditText) level_dialog.findViewById(R.id.et_name);
            TextView count = (TextView) level_dialog.findViewById(R.id.name_count);
            ImageView crossBtn = (ImageView) level_dialog.findViewById(R.id.btn_cross);
            ImageView saveBtn = (ImageView) level_dialog.findViewById(R.id.btn_save);
            RelativeLayout bg_dialog = (RelativeLayout) level_dialog.findViewById(R.id.bg_dialog);
            TextView yourname = (TextView) level_dialog.findViewById(R.id.yournametxt);
            yourname.setTypeface(tf);

            // This dialog follows GameSettings.nightMode, while applyTheme follows the colour
            // preference in PrefsStore.
            if (GameSettings.nightMode){
                bg_dialog.setBackgroundResource(R.drawable.night_top_game);
            } else {
                bg_dialog.setBackgroundResource(R.drawable.newgamebutton);
            }

            Typeface customTypeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
            name.setTypeface(customTypeface);
            String getName = pref.getMyName(this);
            // The field is filled before the watcher is attached, so filling it does not update
            // the counter; the counter only changes on the first edit.
            name.setText(getName);
            name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The counter shows the current length over 7, for example "4/7" after typing
                    // four characters; the watcher only displays the length and does not cut or
                    // block input.
                    int len = charSequence.length();
                    count.setText(len + "/7");
                }

                @Override
                public void afterTextChanged(Editable e) {
                }
            });
            name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's Send action saves and closes; returning true consumes
                    // it, while any other action returns false and gets the default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        // Trimming means input made only of spaces becomes empty, and saveName
                        // then leaves the stored name unchanged.
                        String txt = name.getText().toString().trim();
                        saveName(txt);
                        level_dialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            crossBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing with the cross discards the edit without touching the stored name.
                    level_dialog.dismiss();
                }
            });
            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String txt = name.getText().toString().trim();
                    saveName(txt);
                    level_dialog.dismiss();
                }
            });
            level_dialog.show();
            // Focus is allowed again only after show(), completing the non-focusable step above.
            level_dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void saveName(String name) {
        // empty names are ignored
        if (!name.equals("")) {
            // The label is refreshed from the store rather than from the argument, so it shows
            // exactly what PrefsStore now holds.
            pref.setMyName(this, name);
            myNameTxt.setText(pref.getMyName(this));
        }
    }

    /**
     * Shows the Easy, Medium and Hard picker for the game opened from tile 5; each choice writes
     * 1, 2 or 3 to GameSettings.difficulty before launching SudokuGameActivity.
     */
    public final void showDifficultyDialog() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Integer arithmetic sizes the dialog from the screen width: on a 1080 px wide screen,
        // width becomes 1080 - 120 = 960 and height 960 - 192 = 768, so the dialog is eight ninths
        // of the screen wide with a 5:4 width-to-height ratio.
        width = width - (width / 9);
        int height = width - (width / 5);
        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the back key and outside taps do not close it; only the close button
        // or a difficulty choice dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_level);
        // The computed size is applied to the dialog's root frame rather than to the window, with
        // the frame centred inside it.
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parms.width = width;
        parms.height = height;
        parms.gravity = Gravity.CENTER;
        FrameLayout newGame_Dialog_Exit = (FrameLayout) dialog.findViewById(R.id.bg_dialog);
        newGame_Dialog_Exit.setLayoutParams(parms);
        TextView easy = dialog.findViewById(R.id.easy);
        TextView medium = dialog.findViewById(R.id.medium);
        TextView hard = dialog.findViewById(R.id.hard);
        ImageView close = dialog.findViewById(R.id.close);

        if (GameSettings.nightMode) {
            newGame_Dialog_Exit.setBackgroundResource(R.drawable.night_btn);
            easy.setBackgroundResource(R.drawable.night_btn);
            medium.setBackgroundResource(R.drawable.night_btn);
            hard.setBackgroundResource(R.drawable.night_btn);
        } else {
            newGame_Dialog_Exit.setBackgroundResource(R.drawable.quit_bg);
            easy.setBackgroundResource(R.drawable.btn_bg1);
            medium.setBackgroundResource(R.drawable.btn_bg2);
            hard.setBackgroundResource(R.drawable.btn_bg3);
        }

        easy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.play(1, 1f);
                dialog.dismiss();
                // Written before startActivity so the value is already in place when the game
                // activity is launched.
                GameSettings.difficulty = 1;
                MainMenuActivity.this.startActivity(new Intent(MainMenuActivity.this, SudokuGameActivity.class));
            }
        });
        medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.play(1, 1f);
                dialog.dismiss();
                GameSettings.difficulty = 2;
                MainMenuActivity.this.startActivity(new Intent(MainMenuActivity.this, SudokuGameActivity.class));
            }
        });
        hard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.play(1, 1f);
                dialog.dismiss();
                GameSettings.difficulty = 3;
                MainMenuActivity.this.startActivity(new Intent(MainMenuActivity.this, SudokuGameActivity.class));
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPlayer.play(1, 1f);
                dialog.dismiss();
            }
        });
        dialog.show();
        // As in the name dialog, focus is allowed again only after show() so the hide-bar flags
        // take effect first.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The timer is cancelled and cleared so it cannot fire after this screen finishes.
        if (hintTimer != null) {
            hintTimer.cancel();
            hintTimer = null;
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Every tap, including back, runs the pop animation and the click sound before the id is
        // checked.
        animateClicked(v);
        SoundPlayer.play(1, 1f);
        if (v.getId() == R.id.back) {
            onBackPressed();
        } else if (v.getId() == R.id.leader_board) {
            Intent intent = new Intent(MainMenuActivity.this, LeaderboardActivity.class);
            // The leaderboard flag is saved before the activity starts, so it is already stored
            // when the leaderboard opens.
            pref.setLeaderboardEnabled(MainMenuActivity.this, true);
            startActivity(intent);
        } else if (v.getId() == R.id.namebg) {
            showNameDialog();
        } else if (v.getId() == R.id.bg_game1) {
            // Tiles 1 and 12 both open the LevelSelectActivity from app.equations, named in full
            // here because the imported LevelSelectActivity from app.calvaza.game is the one tile
            // 16 uses.
            startActivity(new Intent(MainMenuActivity.this, app.equations.LevelSelectActivity.class));
        } else if (v.getId() == R.id.bg_game10) {
            startActivity(new Intent(MainMenuActivity.this, GameLevelsActivity.class));
        } else if (v.getId() == R.id.bg_game11) {
            startActivity(new Intent(MainMenuActivity.this, SudokuActivity.class));
        } else if (v.getId() == R.id.bg_game12) {
            startActivity(new Intent(MainMenuActivity.this, app.equations.LevelSelectActivity.class));
        } else if (v.getId() == R.id.bg_game14) {
            startActivity(new Intent(MainMenuActivity.this, Game2048Activity.class));
        } else if (v.getId() == R.id.bg_game15) {
            startActivity(new Intent(MainMenuActivity.this, Game15Activity.class));
        } else if (v.getId() == R.id.bg_game2) {
            startActivity(new Intent(MainMenuActivity.this, MathGameActivity.class));
        } else if (v.getId() == R.id.bg_game3) {
            startActivity(new Intent(MainMenuActivity.this, MixGameActivity.class));
        } else if (v.getId() == R.id.bg_game4) {
            startActivity(new Intent(MainMenuActivity.this, PuzzleActivity.class));
        }else if (v.getId() == R.id.bg_game5) {
              // Tile 5 does not start a game directly; the difficulty dialog starts it once a
              // level is chosen.
              showDifficultyDialog();
        } else if (v.getId() == R.id.bg_game6) {
            startActivity(new Intent(MainMenuActivity.this, FastCalculatorActivity.class));
        } else if (v.getId() == R.id.bg_game7) {
            startActivity(new Intent(MainMenuActivity.this, MemoryMatchActivity.class));
        } else if (v.getId() == R.id.bg_game8) {
            startActivity(new Intent(MainMenuActivity.this, MemoryGameActivity.class));
        } else if (v.getId() == R.id.bg_game9) {
            startActivity(new Intent(MainMenuActivity.this, Puzzle15Activity.class));
        } else if (v.getId() == R.id.bg_game16) {
            // This is the imported LevelSelectActivity from app.calvaza.game, not the
            // app.equations class used by tiles 1 and 12.
            startActivity(new Intent(this, LevelSelectActivity.class));
        } else if (v.getId() == R.id.bg_game18) {
            startActivity(new Intent(this, LorneToLevelActivity.class));
        }
    }

    // touches on the activity itself are never consumed
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    public void animateClicked(View view) {
        // The animation is loaded again on each call and runs on the tapped view itself, so rapid
        // taps restart it.
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }


}
