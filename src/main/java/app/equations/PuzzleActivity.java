/*
 * Runs a timed equation puzzle screen with five equation rows, each showing an operator and a
 * result. The player fills the two blank operand slots of a row by tapping two tiles to swap them.
 * startGame draws ten random operands so every row has a solution, shuffles them into the answer
 * tiles and starts a one-second Timer whose ticks are posted to the UI thread. Each tap goes
 * through onClick to post, which holds the first pick and on the second calls swapTiles; that
 * exchanges the tiles, then ans re-checks every row, colours it and counts mistakes. When all five
 * rows are solved or the clock reaches 500, endGame scores the run, shows a full-screen ad through
 * AdManager, and in the ad's close callback stores a new best score and relaunches this activity.
 */
package app.equations;

import app.main.R;

import app.main.BaseActivity;

import app.jalravia.equations.MainMenuActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * Acts as the click listener for the back and restart icons and for all twenty tiles, so a single
 * onClick dispatches every tap by view id; the shared game fields below are read and written on
 * the UI thread, since timer ticks are moved there with runOnUiThread.
 */
public class PuzzleActivity extends BaseActivity implements View.OnClickListener {
    /**
     * l1 takes the theme background colour, pause is the overlay shown in onPause and hidden by
     * startGame, game_bg plays the flip animation at each new game, and the three bg_ containers
     * get day or night backgrounds in applyTheme.
     */
    public LinearLayout l1, pause, game_bg, bg_back, bg_best_score, bg_timer;

    /**
     * n11 to n52 are the two operand slots of rows 1 to 5 and hold "0" while empty; sgn, eql and
     * res are each row's operator sign, equals sign and target result; ans1 to ans10 are the ten
     * operand tiles; timer shows elapsed seconds, and endGame parses that text back to score the
     * run.
     */
    public TextView timer, best_score, n11, n12, n21, n22, n31, n32, n41, n42, n51, n52,
            sgn1, sgn2, sgn3, sgn4, sgn5, eql1, eql2, eql3, eql4, eql5, res1, res2, res3, res4, res5,
            ans1, ans2, ans3, ans4, ans5, ans6, ans7, ans8, ans9, ans10;
    /**
     * back leaves for the main menu, while btn_restart calls startGame to deal a new puzzle inside
     * the same activity instance.
     */
    public ImageView back, btn_restart;
    /**
     * operator selects which set of operations ans() checks the rows against, and startGame sets
     * it to 1 to match the signs it writes. count_boolean is the pick state used by post: 2 means
     * no tile is held, 1 means one tile waits for its partner.
     */
    public int operator, count_boolean = 2;
    /**
     * Values drawn in startGame: x and y feed sum, z and r feed difference, s and u give g, t and
     * n give q, and h is built as v * i so row 4 divides exactly; sum, difference, g, v and q are
     * the five displayed results.
     */
    public int x, y, z, r, s, u, v, i, t, n, h, sum, difference, g, q;
    /**
     * Repeating one-second tick source; every place that cancels it also sets it to null, so the
     * null checks elsewhere skip a timer that is already stopped.
     */
    public Timer timer1;
    /**
     * levelTime is the seconds counter shown on screen, remainingTime and finale_score are
     * computed in endGame, and mistake counts wrong row results for the 20-point penalty each.
     */
    public int levelTime = 0, remainingTime = 0, mistake = 0, finale_score = 0;

    /**
     * Text carried by the two picks between taps: post_ans_Tile2 belongs to the first tile tapped
     * and post_ans_Tile1 to the tile that completes the pair.
     */
    public String post_ans_Tile1, post_ans_Tile2;
    /**
     * boolean_1 to boolean_5 are true while rows 1 to 5 are solved, and all five true ends the
     * game. add, can, mul, div and mul1 arm mistake counting for rows 1 to 5: a wrong row counts
     * once and clears its flag, and only a correct result raises it again, so a row that stays
     * wrong, or is emptied and refilled wrongly, adds no further mistake.
     */
    public boolean boolean_1, boolean_2, boolean_3, boolean_4, boolean_5, add, can, mul, div, mul1;
    /**
     * second is the first tile tapped and first is the one that completes the pair; swapTiles
     * exchanges their contents.
     */
    public View first, second;
    /**
     * Backgrounds read from the two picks at tap time, held so swapTiles can cross them over.
     */
    public Drawable post_image1, post_image2;

    /**
     * zoom plays on each picked tile in post and wave plays on game_bg when a game starts; both
     * are loaded once in onCreate and reused.
     */
    public Animation zoom, wave;
    public Typeface my_font_timer;
    /**
     * Best-score storage, created once in onCreate before the best score is displayed and later
     * used in endGame's ad-close callback.
     */
    public PrefsStore share_pref;
    /**
     * Banner container bound in loadBanner; onResume hides it again when banners are disabled,
     * which depends on onCreate having bound it before the first onResume.
     */
    public RelativeLayout mAdView;

    @Override
    public void onClick(View v) {
        // The tap sound plays before dispatch, so every click on back, restart or any tile makes
        // it, whichever branch follows.
        SoundPlayer.play(1, 1);
        int id = v.getId();
        // Back and restart get the pop-in animation; tiles are animated inside post instead, with
        // the shared zoom animation.
        if (id == R.id.back) {
            animateClicked(v);
            onBackPressed();
        } else if (id == R.id.btn_restart) {
            animateClicked(v);
            startGame();
        } else if (id == R.id.n11) {
            // Each tile passes the background and text it shows at click time, so a tile that
            // already took part in a swap hands over its current contents, including "0" from an
            // empty slot.
            post(v, v.getBackground(), n11.getText().toString());
        } else if (id == R.id.n12) {
            post(v, v.getBackground(), n12.getText().toString());
        } else if (id == R.id.n21) {
            post(v, v.getBackground(), n21.getText().toString());
        } else if (id == R.id.n22) {
            post(v, v.getBackground(), n22.getText().toString());
        } else if (id == R.id.n31) {
            post(v, v.getBackground(), n31.getText().toString());
        } else if (id == R.id.n32) {
            post(v, v.getBackground(), n32.getText().toString());
        } else if (id == R.id.n41) {
            post(v, v.getBackground(), n41.getText().toString());
        } else if (id == R.id.n42) {
            post(v, v.getBackground(), n42.getText().toString());
        } else if (id == R.id.n51) {
            post(v, v.getBackground(), n51.getText().toString());
        } else if (id == R.id.n52) {
            post(v, v.getBackground(), n52.getText().toString());
        } else if (id == R.id.ans1) {
            post(v, v.getBackground(), ans1.getText().toString());
        } else if (id == R.id.ans2) {
            post(v, v.getBackground(), ans2.getText().toString());
        } else if (id == R.id.ans3) {
            post(v, v.getBackground(), ans3.getText().toString());
        } else if (id == R.id.ans4) {
            post(v, v.getBackground(), ans4.getText().toString());
        } else if (id == R.id.ans5) {
            post(v, v.getBackground(), ans5.getText().toString());
        } else if (id == R.id.ans6) {
            post(v, v.getBackground(), ans6.getText().toString());
        } else if (id == R.id.ans7) {
            post(v, v.getBackground(), ans7.getText().toString());
        } else if (id == R.id.ans8) {
            post(v, v.getBackground(), ans8.getText().toString());
        } else if (id == R.id.ans9) {
            post(v, v.getBackground(), ans9.getText().toString());
        } else if (id == R.id.ans10) {
            post(v, v.getBackground(), ans10.getText().toString());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before setContentView, as Android requires window
        // features to be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The full-screen flag together with the immersion bar hiding below keeps the status and
        // navigation bars off the game area; the sticky immersive flag lets them return only
        // briefly after a swipe.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_puzzle);

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        PuzzleActivity.this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // The font is loaded before initialization, which applies it to every text view; binding
        // the views first would leave them without this typeface.
        my_font_timer = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        /*****************Animation*****************/
        wave = AnimationUtils.loadAnimation(this, R.anim.flip);
        zoom = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);
        // PrefsStore is created only when absent, with the two name strings passed as given; it
        // must exist before the best score is read below.
        if (share_pref == null) {
            share_pref = new PrefsStore("pref_name", "pref_key");
        }

        // Views are bound before startGame writes to them and before best_score is filled, so this
        // order cannot be reversed.
        initialization();
        startGame();
        // Shows the stored best score for this puzzle mode; it is refreshed only when the activity
        // is recreated, which endGame does after saving.
        best_score.setText(String.valueOf(share_pref.getBestScorePuzzle(this)));
        // The banner is set up last, after the layout is in place, so mAdView can be found in the
        // inflated view tree.
        loadBanner();
    }

    /**
     * Binds mAdView and, depending on ConfigManager.isBannerEnabled, either hands it to AdManager
     * to show a banner or hides it so it takes no space.
     */
    public final void loadBanner() {
        mAdView = (RelativeLayout) findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, mAdView);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Finds every view from the layout, gives each text view the font loaded in onCreate, and
     * registers this activity as listener on back, restart and the twenty tiles. The sign, equals
     * and result views get no listener, so taps on them do nothing.
     */
    public final void initialization() {
        l1 = (LinearLayout) findViewById(R.id.l1);
        pause = (LinearLayout) findViewById(R.id.pause);
        game_bg = (LinearLayout) findViewById(R.id.game_bg);
        bg_back = (LinearLayout) findViewById(R.id.bg_back);
        bg_best_score = (LinearLayout) findViewById(R.id.bg_best_score);
        bg_timer = (LinearLayout) findViewById(R.id.bg_timer);

        // timer and best_score share the same font as the puzzle tiles.
        timer = (TextView) findViewById(R.id.timer);
        timer.setTypeface(my_font_timer);
        best_score = (TextView) findViewById(R.id.best_score);
        best_score.setTypeface(my_font_timer);

        n11 = (TextView) findViewById(R.id.n11);
        n11.setTypeface(my_font_timer);
        n12 = (TextView) findViewById(R.id.n12);
        n12.setTypeface(my_font_timer);
        n21 = (TextView) findViewById(R.id.n21);
        n21.setTypeface(my_font_timer);
        n22 = (TextView) findViewById(R.id.n22);
        n22.setTypeface(my_font_timer);
        n31 = (TextView) findViewById(R.id.n31);
        n31.setTypeface(my_font_timer);
        n32 = (TextView) findViewById(R.id.n32);
        n32.setTypeface(my_font_timer);
        n41 = (TextView) findViewById(R.id.n41);
        n41.setTypeface(my_font_timer);
        n42 = (TextView) findViewById(R.id.n42);
        n42.setTypeface(my_font_timer);
        n51 = (TextView) findViewById(R.id.n51);
        n51.setTypeface(my_font_timer);
        n52 = (TextView) findViewById(R.id.n52);
        n52.setTypeface(my_font_timer);

        // Sign and equals views are only written by startGame and coloured by applyTheme; they
        // carry no game state.
        sgn1 = (TextView) findViewById(R.id.sgn1);
        sgn1.setTypeface(my_font_timer);
        sgn2 = (TextView) findViewById(R.id.sgn2);
        sgn2.setTypeface(my_font_timer);
        sgn3 = (TextView) findViewById(R.id.sgn3);
        sgn3.setTypeface(my_font_timer);
        sgn4 = (TextView) findViewById(R.id.sgn4);
        sgn4.setTypeface(my_font_timer);
        sgn5 = (TextView) findViewById(R.id.sgn5);
        sgn5.setTypeface(my_font_timer);
        eql1 = (TextView) findViewById(R.id.eql1);
        eql1.setTypeface(my_font_timer);
        eql2 = (TextView) findViewById(R.id.eql2);
        eql2.setTypeface(my_font_timer);
        eql3 = (TextView) findViewById(R.id.eql3);
        eql3.setTypeface(my_font_timer);
        eql4 = (TextView) findViewById(R.id.eql4);
        eql4.setTypeface(my_font_timer);
        eql5 = (TextView) findViewById(R.id.eql5);
        eql5.setTypeface(my_font_timer);

        // The result views hold the target numbers that ans() parses back as text on every check.
        res1 = (TextView) findViewById(R.id.res1);
        res1.setTypeface(my_font_timer);
        res2 = (TextView) findViewById(R.id.res2);
        res2.setTypeface(my_font_timer);
        res3 = (TextView) findViewById(R.id.res3);
        res3.setTypeface(my_font_timer);
        res4 = (TextView) findViewById(R.id.res4);
        res4.setTypeface(my_font_timer);
        res5 = (TextView) findViewById(R.id.res5);
        res5.setTypeface(my_font_timer);

        // The ten answer tiles receive the shuffled operands in startGame.
        ans1 = (TextView) findViewById(R.id.ans1);
        ans1.setTypeface(my_font_timer);
        ans2 = (TextView) findViewById(R.id.ans2);
        ans2.setTypeface(my_font_timer);
        ans3 = (TextView) findViewById(R.id.ans3);
        ans3.setTypeface(my_font_timer);
        ans4 = (TextView) findViewById(R.id.ans4);
        ans4.setTypeface(my_font_timer);
        ans5 = (TextView) findViewById(R.id.ans5);
        ans5.setTypeface(my_font_timer);
        ans6 = (TextView) findViewById(R.id.ans6);
        ans6.setTypeface(my_font_timer);
        ans7 = (TextView) findViewById(R.id.ans7);
        ans7.setTypeface(my_font_timer);
        ans8 = (TextView) findViewById(R.id.ans8);
        ans8.setTypeface(my_font_timer);
        ans9 = (TextView) findViewById(R.id.ans9);
        ans9.setTypeface(my_font_timer);
        ans10 = (TextView) findViewById(R.id.ans10);
        ans10.setTypeface(my_font_timer);

        // Both icons are ImageViews, which onClick handles before any tile id.
        btn_restart = (ImageView) findViewById(R.id.btn_restart);
        back = (ImageView) findViewById(R.id.back);

        // Exactly these 22 views get the listener, which is why onClick handles exactly these ids.
        back.setOnClickListener(this);
        btn_restart.setOnClickListener(this);

        n11.setOnClickListener(this);
        n12.setOnClickListener(this);
        n21.setOnClickListener(this);
        n22.setOnClickListener(this);
        n31.setOnClickListener(this);
        n32.setOnClickListener(this);
        n41.setOnClickListener(this);
        n42.setOnClickListener(this);
        n51.setOnClickListener(this);
        n52.setOnClickListener(this);

        ans1.setOnClickListener(this);
        ans2.setOnClickListener(this);
        ans3.setOnClickListener(this);
        ans4.setOnClickListener(this);
        ans5.setOnClickListener(this);
        ans6.setOnClickListener(this);
        ans7.setOnClickListener(this);
        ans8.setOnClickListener(this);
        ans9.setOnClickListener(this);
        ans10.setOnClickListener(this);
    }

    /**
     * Loads a fresh pop-in animation on each call, so two icons tapped in quick succession each
     * run their own Animation instance.
     */
    public final void animateClicked(View v) {
        Animation pop_in = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(pop_in);
    }

    /**
     * Deals a new puzzle: restores the theme look and enabled state, restarts the clock, clears
     * pick and row state, draws operands so each row has an exact pair, shuffles them into the
     * answer tiles and writes the results. It runs from onCreate and from the restart button, so
     * everything a previous round changed must be reset here.
     */
    public final void startGame() {
        // Hides the pause overlay that onPause may have shown.
        pause.setVisibility(View.GONE);
        // applyTheme resets tile backgrounds and colours left from the previous round before new
        // values are written.
        applyTheme();
        // Tiles still disabled by an unfinished pick in the previous round are enabled again.
        enableAllViews();
        // startTimer cancels any previous Timer first, so a restart mid-game never leaves two tick
        // sources running.
        startTimer();
        game_bg.startAnimation(wave);

        // Pick state goes back to "no tile held", the elapsed-time score basis and mistake count
        // start from zero.
        count_boolean = 2;
        remainingTime = 0;
        mistake = 0;
        // Arms all five mistake flags so the first wrong result in each row is counted.
        add = true;
        can = true;
        mul = true;
        div = true;
        mul1 = true;

        // "0" marks an empty slot; ans() treats a zero operand as unfilled, which works because
        // every drawn value is at least 2.
        n11.setText("0");
        n12.setText("0");
        n21.setText("0");
        n22.setText("0");
        n31.setText("0");
        n32.setText("0");
        n41.setText("0");
        n42.setText("0");
        n51.setText("0");
        n52.setText("0");
        java.util.List<Integer> num = new java.util.ArrayList<Integer>();
        // No row starts solved, so a complete board is needed before swapTiles can call endGame.
        boolean_1 = false;
        boolean_2 = false;
        boolean_3 = false;
        boolean_4 = false;
        boolean_5 = false;
        // operator 1 matches the signs written below, + - x ÷ x for rows 1 to 5.
        operator = 1;
        sgn1.setText("+");
        sgn2.setText("-");
        sgn3.setText("x");
        sgn4.setText("÷");
        sgn5.setText("x");

        // randomRange returns 1 to max, so with the +1 these land in 2 to 49; no operand is ever 0
        // or 1.
        x = randomRange(48) + 1;
        y = randomRange(48) + 1;
        z = randomRange(48) + 1;
        r = randomRange(48) + 1;

        // s, v and n fall in 2 to 9 and u, i and t in 2 to 11, which keeps products at most 99;
        // for example s = 9 and u = 11 give g = 99.
        s = randomRange(8) + 1;
        u = randomRange(10) + 1;
        v = randomRange(8) + 1;
        i = randomRange(10) + 1;
        t = randomRange(10) + 1;
        n = randomRange(8) + 1;

        // Row 4 shows v as its result and offers h and i as tiles, so h / i divides exactly: v = 3
        // and i = 7 give h = 21, and 21 / 7 = 3.
        h = v * i;
        // Keep the subtraction result non-negative
        if (z < r) {
            // Swapped through a temporary so z is the larger of the pair; when z equals r the row
            // 2 result is 0.
            int w = z;
            z = r;
            r = w;
        }
        // Rows 1, 3 and 5 show the sum or product of their own pair; for example x = 12 and y = 30
        // give a row 1 result of 42.
        sum = x + y;
        difference = z - r;
        g = s * u;
        q = t * n;

        // The ten tiles are exactly the operand pairs of the five rows, while sum, difference, g,
        // v and q appear only as results, so each row can be solved from the pool.
        num.add(x);
        num.add(y);
        num.add(z);
        num.add(r);
        num.add(s);
        num.add(u);
        num.add(h);
        num.add(i);
        num.add(t);
        num.add(n);
        // Shuffled so tile order does not follow row order; equal values can be drawn twice and
        // then appear as separate tiles.
        java.util.Collections.shuffle(num);
        // The list always holds ten values, one per answer tile, so get(0) to get(9) are in range.
        ans1.setText(String.valueOf(num.get(0)));
        ans2.setText(String.valueOf(num.get(1)));
        ans3.setText(String.valueOf(num.get(2)));
        ans4.setText(String.valueOf(num.get(3)));
        ans5.setText(String.valueOf(num.get(4)));
        ans6.setText(String.valueOf(num.get(5)));
        ans7.setText(String.valueOf(num.get(6)));
        ans8.setText(String.valueOf(num.get(7)));
        ans9.setText(String.valueOf(num.get(8)));
        ans10.setText(String.valueOf(num.get(9)));

        // Results are written as text and parsed back by ans(), so these views are the values each
        // row is checked against.
        res1.setText(String.valueOf(sum));
        res2.setText(String.valueOf(difference));
        res3.setText(String.valueOf(g));
        res4.setText(String.valueOf(v));
        res5.setText(String.valueOf(q));
    }

    /**
     * Restores the starting look: operand slots get the blank background, answer tiles get btn_bg2
     * with white text, and the frame, results and signs are coloured for GameSettings.nightMode.
     * The flag is read on every call, so a changed setting shows at the next startGame.
     */
    public final void applyTheme() {
        n11.setBackgroundResource(R.drawable.blank_bg);
        // Slot text colour comes from a fixed hex string rather than a resource, so it is the same
        // in both themes.
        n11.setTextColor(Color.parseColor("#cecdcd"));
        n12.setBackgroundResource(R.drawable.blank_bg);
        n12.setTextColor(Color.parseColor("#cecdcd"));
        n21.setBackgroundResource(R.drawable.blank_bg);
        n21.setTextColor(Color.parseColor("#cecdcd"));
        n22.setBackgroundResource(R.drawable.blank_bg);
        n22.setTextColor(Color.parseColor("#cecdcd"));
        n31.setBackgroundResource(R.drawable.blank_bg);
        n31.setTextColor(Color.parseColor("#cecdcd"));
        n32.setBackgroundResource(R.drawable.blank_bg);
        n32.setTextColor(Color.parseColor("#cecdcd"));
        n41.setBackgroundResource(R.drawable.blank_bg);
        n41.setTextColor(Color.parseColor("#cecdcd"));
        n42.setBackgroundResource(R.drawable.blank_bg);
        n42.setTextColor(Color.parseColor("#cecdcd"));
        n51.setBackgroundResource(R.drawable.blank_bg);
        n51.setTextColor(Color.parseColor("#cecdcd"));
        n52.setBackgroundResource(R.drawable.blank_bg);
        n52.setTextColor(Color.parseColor("#cecdcd"));

        // Answer tiles always use btn_bg2 with white text at the start of a game; swapTiles
        // restores btn_bg2 on any tile that holds a number after a swap.
        ans1.setBackgroundResource(R.drawable.btn_bg2);
        ans1.setTextColor(getResources().getColor(R.color.white));
        ans2.setBackgroundResource(R.drawable.btn_bg2);
        ans2.setTextColor(getResources().getColor(R.color.white));
        ans3.setBackgroundResource(R.drawable.btn_bg2);
        ans3.setTextColor(getResources().getColor(R.color.white));
        ans4.setBackgroundResource(R.drawable.btn_bg2);
        ans4.setTextColor(getResources().getColor(R.color.white));
        ans5.setBackgroundResource(R.drawable.btn_bg2);
        ans5.setTextColor(getResources().getColor(R.color.white));
        ans6.setBackgroundResource(R.drawable.btn_bg2);
        ans6.setTextColor(getResources().getColor(R.color.white));
        ans7.setBackgroundResource(R.drawable.btn_bg2);
        ans7.setTextColor(getResources().getColor(R.color.white));
        ans8.setBackgroundResource(R.drawable.btn_bg2);
        ans8.setTextColor(getResources().getColor(R.color.white));
        ans9.setBackgroundResource(R.drawable.btn_bg2);
        ans9.setTextColor(getResources().getColor(R.color.white));
        ans10.setBackgroundResource(R.drawable.btn_bg2);
        ans10.setTextColor(getResources().getColor(R.color.white));
        // Night mode uses a dark backdrop with white result and sign text; ans() resets an
        // unfilled row's result to the same white or transparent_black pair.
        if (GameSettings.nightMode) {
            l1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            bg_back.setBackgroundResource(R.drawable.night_back_bg);
            bg_best_score.setBackgroundResource(R.drawable.night_top_game);
            bg_timer.setBackgroundResource(R.drawable.night_game_level);

            res1.setTextColor(getResources().getColor(R.color.white));
            res2.setTextColor(getResources().getColor(R.color.white));
            res3.setTextColor(getResources().getColor(R.color.white));
            res4.setTextColor(getResources().getColor(R.color.white));
            res5.setTextColor(getResources().getColor(R.color.white));

            sgn1.setTextColor(getResources().getColor(R.color.white));
            sgn2.setTextColor(getResources().getColor(R.color.white));
            sgn3.setTextColor(getResources().getColor(R.color.white));
            sgn4.setTextColor(getResources().getColor(R.color.white));
            sgn5.setTextColor(getResources().getColor(R.color.white));
            eql1.setTextColor(getResources().getColor(R.color.white));
            eql2.setTextColor(getResources().getColor(R.color.white));
            eql3.setTextColor(getResources().getColor(R.color.white));
            eql4.setTextColor(getResources().getColor(R.color.white));
            eql5.setTextColor(getResources().getColor(R.color.white));
        } else {
            l1.setBackgroundColor(getResources().getColor(R.color.white));
            bg_back.setBackgroundResource(R.drawable.layout_bg_add);
            bg_best_score.setBackgroundResource(R.drawable.layout_bg3);
            bg_timer.setBackgroundResource(R.drawable.bg_timer);

            res1.setTextColor(getResources().getColor(R.color.transparent_black));
            res2.setTextColor(getResources().getColor(R.color.transparent_black));
            res3.setTextColor(getResources().getColor(R.color.transparent_black));
            res4.setTextColor(getResources().getColor(R.color.transparent_black));
            res5.setTextColor(getResources().getColor(R.color.transparent_black));

            sgn1.setTextColor(getResources().getColor(R.color.transparent_black));
            sgn2.setTextColor(getResources().getColor(R.color.transparent_black));
            sgn3.setTextColor(getResources().getColor(R.color.transparent_black));
            sgn4.setTextColor(getResources().getColor(R.color.transparent_black));
            sgn5.setTextColor(getResources().getColor(R.color.transparent_black));
            eql1.setTextColor(getResources().getColor(R.color.transparent_black));
            eql2.setTextColor(getResources().getColor(R.color.transparent_black));
            eql3.setTextColor(getResources().getColor(R.color.transparent_black));
            eql4.setTextColor(getResources().getColor(R.color.transparent_black));
            eql5.setTextColor(getResources().getColor(R.color.transparent_black));
        }

    }

    public final void startTimer() {

        // levelTime starts at 1 because the first tick, one second after scheduling, displays it
        // before incrementing, so the screen reads 1, 2, 3 and so on.
        levelTime = 1;
        // Any running Timer is cancelled first so a restart does not stack tick tasks.
        if (timer1 != null) {
            timer1.cancel();
        }
        timer1 = new Timer();
        //Set the schedule function and rate
        timer1.scheduleAtFixedRate(new TimerTask() {

            // Runs on the Timer's background thread, so it only posts work to the UI thread and
            // touches no views itself.
            @Override
            public void run() {
                //Called each time when 1000 milliseconds (1 second) (the period parameter)
                runOnUiThread(new Runnable() {

                    // Runs on the UI thread because it writes the timer view and may call endGame,
                    // which reads views and shared fields.
                    @Override
                    public void run() {
                        // The current count is shown first, then the game either ends or the count
                        // advances; the tick that shows 500 calls endGame, which then computes
                        // remainingTime 0.
                        timer.setText(String.valueOf(levelTime));
                        // endGame cancels timer1, so no later tick reaches this code again after
                        // the limit.
                        if (levelTime >= 500) {
                            endGame();
                        } else
                            levelTime++;
                    }
                });
            }

        }, 1000, 1000);
    }

    /**
     * Returns a value from 1 to max inclusive. max must be positive, or nextInt throws
     * IllegalArgumentException.
     */
    public final int randomRange(int max) {
        // A new Random is created on every call rather than kept in a field.
        Random random = new Random();
        return (random.nextInt(max) + 1);
    }

    // The first tapped tile is remembered; the second tap swaps the two tiles.
    public final void post(View v, Drawable tileImage, String tileAnswer) {
        try {
            // The shared zoom animation is started on each pick, restarting on whichever tile was
            // tapped last.
            v.startAnimation(zoom);
            // Disabling the picked tile stops it from being tapped again as its own partner;
            // swapTiles enables both tiles again after the exchange.
            v.setEnabled(false);
            // First pick of a pair: stored in second, post_image2 and post_ans_Tile2, and the
            // state drops to 1.
            if (count_boolean == 2) {
                post_ans_Tile2 = tileAnswer;
                post_image2 = tileImage;
                second = v;
                count_boolean--;
            } else {
                // Second pick: stored in first, post_image1 and post_ans_Tile1; the state goes
                // back to 2 before the swap so the next tap starts a new pair.
                post_ans_Tile1 = tileAnswer;
                post_image1 = tileImage;
                first = v;
                if (count_boolean <= 1) {
                    count_boolean = 2;
                    swapTiles();
                } else
                    count_boolean--;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exchanges background, text and text colour between the two picks, re-checks every row and
     * ends the game when all five are solved. The picks are cast to TextView, which holds for the
     * twenty tiles that reach post through onClick.
     */
    public final void swapTiles() {
        try {
            // post has already reset this; setting it again here keeps the next tap starting a new
            // pair whatever path led here.
            count_boolean = 2;

            // Backgrounds cross over: an answer tile's btn_bg2 moves into the slot and the slot's
            // blank background moves onto the tile that now shows "0".
            second.setBackgroundDrawable(post_image1);
            first.setBackgroundDrawable(post_image2);

            TextView post_num2 = (TextView) second;
            TextView post_num1 = (TextView) first;

            // Both colours are read before any text changes and then crossed, so white tile text
            // travels with its number and the slot's colour travels with the "0".
            int color1 = post_num2.getCurrentTextColor();
            int color2 = post_num1.getCurrentTextColor();

            post_num2.setText(post_ans_Tile1);
            post_num1.setText(post_ans_Tile2);

            post_num2.setTextColor(color2);
            post_num1.setTextColor(color1);

            // Both views were disabled by post and are enabled here so they can be picked again.
            second.setEnabled(true);
            first.setEnabled(true);
            // ans() reads the slots' new text, so it must run after the setText calls above.
            PuzzleActivity.this.ans();
            // The pop-out animation shrinks the swapped pair back after the zoom started in post.
            pop_out(second, first);

            // Checked after ans() has updated the flags; all five solved ends the run with the
            // current timer and mistake count.
            if (boolean_1 && boolean_2 && boolean_3 && boolean_4 && boolean_5) {
                endGame();
            }

            // An answer tile that now holds a number gets its normal background back, while one
            // holding "0" keeps the blank background it swapped in, so empty tiles stay visibly
            // empty.
            if (!ans1.getText().toString().trim().equals("0")){
                ans1.setBackgroundResource(R.drawable.btn_bg2);
            }
            if (!ans2.getText().toString().trim().equals("0")){
                ans2.setBackgroundResource(R.drawable.btn_bg2);
            }
            if (!ans3.getText().toString().trim().equals("0")){
                ans3.setBackgroundResource(R.drawable.btn_bg2);
            }
            if (!ans4.getText().toString().trim().equals("0")){
                ans4.setBackgroundResource(R.drawable.btn_bg2);
            }
            if (!ans5.getText().toString().trim().equals("0")){
                ans5.setBackgroundResource(R.drawable.btn_bg2);
            }
            if (!ans6.getText().toString().trim().equals("0")){
                ans6.setBackgroundResource(R.drawable.btn_bg2);
            }
            if (!ans7.getText().toString().trim().equals("0")){
                ans7.setBackgroundResource(R.drawable.btn_bg2);
            }
            if (!ans8.getText().toString().trim().equals("0")){
                ans8.setBackgroundResource(R.drawable.btn_bg2);
            }
            if (!ans9.getText().toString().trim().equals("0")){
                ans9.setBackgroundResource(R.drawable.btn_bg2);
            }
            if (!ans10.getText().toString().trim().equals("0")){
                ans10.setBackgroundResource(R.drawable.btn_bg2);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-evaluates all five rows from the text on screen: parses the ten slots and five results,
     * picks the operation set from operator, and for each row either marks it solved, marks it
     * wrong and perhaps counts a mistake, or treats it as unfilled. Every branch repeats the same
     * per-row pattern and differs only in the operation applied. parseInt throws on non-numeric
     * text, and startGame writes only integers and "0" into these views.
     */
    public final void ans() {
        // Slot text is "0" while empty; trim removes surrounding whitespace before parsing.
        int number1 = Integer.parseInt(n11.getText().toString().trim());
        int number2 = Integer.parseInt(n12.getText().toString().trim());

        int number3 = Integer.parseInt(n21.getText().toString().trim());
        int number4 = Integer.parseInt(n22.getText().toString().trim());

        int number5 = Integer.parseInt(n31.getText().toString().trim());
        int number6 = Integer.parseInt(n32.getText().toString().trim());

        int number7 = Integer.parseInt(n41.getText().toString().trim());
        int number8 = Integer.parseInt(n42.getText().toString().trim());

        int number9 = Integer.parseInt(n51.getText().toString().trim());
        int number10 = Integer.parseInt(n52.getText().toString().trim());

        // Results are parsed from the views rather than from sum, difference, g, v and q, so the
        // views hold the values checked.
        int number11 = Integer.parseInt(res1.getText().toString().trim());
        int number12 = Integer.parseInt(res2.getText().toString().trim());
        int number13 = Integer.parseInt(res3.getText().toString().trim());
        int number14 = Integer.parseInt(res4.getText().toString().trim());
        int number15 = Integer.parseInt(res5.getText().toString().trim());

        // Operator 1 checks rows 1 to 5 as +, -, x, ÷, x, the same signs startGame writes.
        if (operator == 1) {

            // A row is judged only when both slots hold a non-zero value; a half-filled row goes
            // to the else branch and counts as neither right nor wrong.
            if (number1 != 0 && number2 != 0) {
                // Example: result 42 with 12 and 30 in the slots matches, and operand order does
                // not matter for addition.
                if (number11 == number1 + number2) {
                    // The success sound plays only on the change from unsolved to solved, so
                    // re-checking a solved row after an unrelated swap stays silent.
                    if (!boolean_1) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_1 = true;
                    // Both slots turn to the solved background and the result turns green, showing
                    // the row as done.
                    n11.setBackgroundResource(R.drawable.btn_bg5);
                    n12.setBackgroundResource(R.drawable.btn_bg5);
                    res1.setTextColor(getResources().getColor(R.color.darkgreen));
                    // Re-arms mistake counting for row 1, so a later wrong placement counts again.
                    add = true;
                } else {
                    // Clearing the flag here also un-solves a row that was right before a swap
                    // moved one of its operands away.
                    boolean_1 = false;
                    n11.setBackgroundResource(R.drawable.bg_wrong);
                    n12.setBackgroundResource(R.drawable.bg_wrong);
                    res1.setTextColor(getResources().getColor(R.color.red));
                    // One mistake is counted per run of wrong checks: the flag drops after
                    // counting and only the solved branch raises it again. Each mistake costs 20
                    // points in endGame.
                    if (add) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        add = false;
                    }
                }
            } else {
                // Unfilled row: the result colour returns to the theme colour, and any filled slot
                // gets the plain tile background.
                boolean_1 = false;
                if (GameSettings.nightMode) {
                    res1.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res1.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                // A slot still holding 0 is skipped so it keeps the blank background it already
                // has.
                if (number1 != 0) {
                    n11.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number2 != 0) {
                    n12.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number3 != 0 && number4 != 0) {
                // difference was made non-negative in startGame, so the larger value must come
                // first: 40 and 15 match 25, but 15 and 40 give -25 and mark the row wrong.
                if (number12 == number3 - number4) {
                    if (!boolean_2) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_2 = true;
                    n21.setBackgroundResource(R.drawable.btn_bg5);
                    n22.setBackgroundResource(R.drawable.btn_bg5);
                    res2.setTextColor(getResources().getColor(R.color.darkgreen));
                    can = true;
                } else {
                    boolean_2 = false;
                    n21.setBackgroundResource(R.drawable.bg_wrong);
                    n22.setBackgroundResource(R.drawable.bg_wrong);
                    res2.setTextColor(getResources().getColor(R.color.red));
                    if (can) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        can = false;
                    }
                }
            } else {
                boolean_2 = false;
                if (GameSettings.nightMode) {
                    res2.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res2.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number3 != 0) {
                    n21.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number4 != 0) {
                    n22.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number5 != 0 && number6 != 0) {
                // Example: result 99 from s = 9 and u = 11; 11 and 9 also match because
                // multiplication does not depend on order.
                if (number13 == number5 * number6) {
                    if (!boolean_3) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_3 = true;
                    n31.setBackgroundResource(R.drawable.btn_bg5);
                    n32.setBackgroundResource(R.drawable.btn_bg5);
                    res3.setTextColor(getResources().getColor(R.color.darkgreen));
                    mul = true;
                } else {
                    boolean_3 = false;
                    n31.setBackgroundResource(R.drawable.bg_wrong);
                    n32.setBackgroundResource(R.drawable.bg_wrong);
                    res3.setTextColor(getResources().getColor(R.color.red));
                    if (mul) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        mul = false;
                    }
                }
            } else {
                boolean_3 = false;
                if (GameSettings.nightMode) {
                    res3.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res3.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number5 != 0) {
                    n31.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number6 != 0) {
                    n32.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number7 != 0 && number8 != 0) {
                // Integer division truncates, so besides h and i any pair with the same truncated
                // quotient matches: with result 3, both 21 / 7 and 22 / 7 pass. The non-zero check
                // above keeps the divisor from being 0, which would throw ArithmeticException.
                if (number14 == number7 / number8) {
                    if (!boolean_4) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_4 = true;
                    n41.setBackgroundResource(R.drawable.btn_bg5);
                    n42.setBackgroundResource(R.drawable.btn_bg5);
                    res4.setTextColor(getResources().getColor(R.color.darkgreen));
                    div = true;
                } else {
                    boolean_4 = false;
                    n41.setBackgroundResource(R.drawable.bg_wrong);
                    n42.setBackgroundResource(R.drawable.bg_wrong);
                    res4.setTextColor(getResources().getColor(R.color.red));
                    if (div) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        div = false;
                    }
                }
            } else {
                boolean_4 = false;
                if (GameSettings.nightMode) {
                    res4.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res4.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number7 != 0) {
                    n41.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number8 != 0) {
                    n42.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number9 != 0 && number10 != 0) {
                // Row 5 is the second product, built from t and n in startGame.
                if (number15 == number9 * number10) {
                    if (!boolean_5) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_5 = true;
                    n51.setBackgroundResource(R.drawable.btn_bg5);
                    n52.setBackgroundResource(R.drawable.btn_bg5);
                    res5.setTextColor(getResources().getColor(R.color.darkgreen));
                    mul1 = true;
                } else {
                    boolean_5 = false;
                    n51.setBackgroundResource(R.drawable.bg_wrong);
                    n52.setBackgroundResource(R.drawable.bg_wrong);
                    res5.setTextColor(getResources().getColor(R.color.red));
                    if (mul1) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        mul1 = false;
                    }
                }
            } else {
                boolean_5 = false;
                if (GameSettings.nightMode) {
                    res5.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res5.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number9 != 0) {
                    n51.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number10 != 0) {
                    n52.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

        } else if (operator == 2) {
            // Operator 2 checks rows 1 to 5 as -, x, ÷, +, ÷, with the same slot, flag, sound and
            // colour handling as operator 1.
            if (number1 != 0 && number2 != 0) {
                if (number11 == number1 - number2) {
                    if (!boolean_1) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_1 = true;
                    n11.setBackgroundResource(R.drawable.btn_bg5);
                    n12.setBackgroundResource(R.drawable.btn_bg5);
                    res1.setTextColor(getResources().getColor(R.color.darkgreen));
                    add = true;
                } else {
                    boolean_1 = false;
                    n11.setBackgroundResource(R.drawable.bg_wrong);
                    n12.setBackgroundResource(R.drawable.bg_wrong);
                    res1.setTextColor(getResources().getColor(R.color.red));
                    if (add) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        add = false;
                    }
                }
            } else {
                boolean_1 = false;
                if (GameSettings.nightMode) {
                    res1.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res1.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number1 != 0) {
                    n11.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number2 != 0) {
                    n12.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number3 != 0 && number4 != 0) {
                if (number12 == number3 * number4) {
                    if (!boolean_2) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_2 = true;
                    n21.setBackgroundResource(R.drawable.btn_bg5);
                    n22.setBackgroundResource(R.drawable.btn_bg5);
                    res2.setTextColor(getResources().getColor(R.color.darkgreen));
                    can = true;
                } else {
                    boolean_2 = false;
                    n21.setBackgroundResource(R.drawable.bg_wrong);
                    n22.setBackgroundResource(R.drawable.bg_wrong);
                    res2.setTextColor(getResources().getColor(R.color.red));
                    if (can) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        can = false;
                    }
                }
            } else {
                boolean_2 = false;
                if (GameSettings.nightMode) {
                    res2.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res2.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number3 != 0) {
                    n21.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number4 != 0) {
                    n22.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number5 != 0 && number6 != 0) {
                // Truncating division again; the non-zero guard keeps number6 from being a zero
                // divisor.
                if (number13 == number5 / number6) {
                    if (!boolean_3) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_3 = true;
                    n31.setBackgroundResource(R.drawable.btn_bg5);
                    n32.setBackgroundResource(R.drawable.btn_bg5);
                    res3.setTextColor(getResources().getColor(R.color.darkgreen));
                    mul = true;
                } else {
                    boolean_3 = false;
                    n31.setBackgroundResource(R.drawable.bg_wrong);
                    n32.setBackgroundResource(R.drawable.bg_wrong);
                    res3.setTextColor(getResources().getColor(R.color.red));
                    if (mul) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        mul = false;
                    }
                }
            } else {
                boolean_3 = false;
                if (GameSettings.nightMode) {
                    res3.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res3.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number5 != 0) {
                    n31.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number6 != 0) {
                    n32.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number7 != 0 && number8 != 0) {
                if (number14 == number7 + number8) {
                    if (!boolean_4) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_4 = true;
                    n41.setBackgroundResource(R.drawable.btn_bg5);
                    n42.setBackgroundResource(R.drawable.btn_bg5);
                    res4.setTextColor(getResources().getColor(R.color.darkgreen));
                    div = true;
                } else {
                    boolean_4 = false;
                    n41.setBackgroundResource(R.drawable.bg_wrong);
                    n42.setBackgroundResource(R.drawable.bg_wrong);
                    res4.setTextColor(getResources().getColor(R.color.red));
                    if (div) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        div = false;
                    }
                }
            } else {
                boolean_4 = false;
                if (GameSettings.nightMode) {
                    res4.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res4.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number7 != 0) {
                    n41.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number8 != 0) {
                    n42.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number9 != 0 && number10 != 0) {
                // Row 5 here divides as well, with the same truncation and non-zero divisor guard.
                if (number15 == number9 / number10) {
                    if (!boolean_5) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_5 = true;
                    n51.setBackgroundResource(R.drawable.btn_bg5);
                    n52.setBackgroundResource(R.drawable.btn_bg5);
                    res5.setTextColor(getResources().getColor(R.color.darkgreen));
                    mul1 = true;
                } else {
                    boolean_5 = false;
                    n51.setBackgroundResource(R.drawable.bg_wrong);
                    n52.setBackgroundResource(R.drawable.bg_wrong);
                    res5.setTextColor(getResources().getColor(R.color.red));
                    if (mul1) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        mul1 = false;
                    }
                }
            } else {
                boolean_5 = false;
                if (GameSettings.nightMode) {
                    res5.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res5.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number9 != 0) {
                    n51.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number10 != 0) {
                    n52.setBackgroundResource(R.drawable.btn_bg2);
                }
            }
        } else if (operator == 3) {
            // Operator 3 checks rows 1 to 5 as x, ÷, +, -, +.
            if (number1 != 0 && number2 != 0) {
                if (number11 == number1 * number2) {
                    if (!boolean_1) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_1 = true;
                    n11.setBackgroundResource(R.drawable.btn_bg5);
                    n12.setBackgroundResource(R.drawable.btn_bg5);
                    res1.setTextColor(getResources().getColor(R.color.darkgreen));
                    add = true;
                } else {
                    boolean_1 = false;
                    n11.setBackgroundResource(R.drawable.bg_wrong);
                    n12.setBackgroundResource(R.drawable.bg_wrong);
                    res1.setTextColor(getResources().getColor(R.color.red));
                    if (add) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        add = false;
                    }
                }
            } else {
                boolean_1 = false;
                if (GameSettings.nightMode) {
                    res1.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res1.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number1 != 0) {
                    n11.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number2 != 0) {
                    n12.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number3 != 0 && number4 != 0) {
                // Division on row 2 relies on the non-zero check above for a safe divisor and
                // truncates any remainder.
                if (number12 == number3 / number4) {
                    if (!boolean_2) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_2 = true;
                    n21.setBackgroundResource(R.drawable.btn_bg5);
                    n22.setBackgroundResource(R.drawable.btn_bg5);
                    res2.setTextColor(getResources().getColor(R.color.darkgreen));
                    can = true;
                } else {
                    boolean_2 = false;
                    n21.setBackgroundResource(R.drawable.bg_wrong);
                    n22.setBackgroundResource(R.drawable.bg_wrong);
                    res2.setTextColor(getResources().getColor(R.color.red));
                    if (can) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        can = false;
                    }
                }
            } else {
                boolean_2 = false;
                if (GameSettings.nightMode) {
                    res2.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res2.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number3 != 0) {
                    n21.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number4 != 0) {
                    n22.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number5 != 0 && number6 != 0) {
                if (number13 == number5 + number6) {
                    if (!boolean_3) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_3 = true;
                    n31.setBackgroundResource(R.drawable.btn_bg5);
                    n32.setBackgroundResource(R.drawable.btn_bg5);
                    res3.setTextColor(getResources().getColor(R.color.darkgreen));
                    mul = true;
                } else {
                    boolean_3 = false;
                    n31.setBackgroundResource(R.drawable.bg_wrong);
                    n32.setBackgroundResource(R.drawable.bg_wrong);
                    res3.setTextColor(getResources().getColor(R.color.red));
                    if (mul) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        mul = false;
                    }
                }
            } else {
                boolean_3 = false;
                if (GameSettings.nightMode) {
                    res3.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res3.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number5 != 0) {
                    n31.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number6 != 0) {
                    n32.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number7 != 0 && number8 != 0) {
                // Subtraction here depends on operand order, so swapping the two slots can turn a
                // match into a mismatch.
                if (number14 == number7 - number8) {
                    if (!boolean_4) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_4 = true;
                    n41.setBackgroundResource(R.drawable.btn_bg5);
                    n42.setBackgroundResource(R.drawable.btn_bg5);
                    res4.setTextColor(getResources().getColor(R.color.darkgreen));
                    div = true;
                } else {
                    boolean_4 = false;
                    n41.setBackgroundResource(R.drawable.bg_wrong);
                    n42.setBackgroundResource(R.drawable.bg_wrong);
                    res4.setTextColor(getResources().getColor(R.color.red));
                    if (div) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        div = false;
                    }
                }
            } else {
                boolean_4 = false;
                if (GameSettings.nightMode) {
                    res4.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res4.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number7 != 0) {
                    n41.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number8 != 0) {
                    n42.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number9 != 0 && number10 != 0) {
                if (number15 == number9 + number10) {
                    if (!boolean_5) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_5 = true;
                    n51.setBackgroundResource(R.drawable.btn_bg5);
                    n52.setBackgroundResource(R.drawable.btn_bg5);
                    res5.setTextColor(getResources().getColor(R.color.darkgreen));
                    mul1 = true;
                } else {
                    boolean_5 = false;
                    n51.setBackgroundResource(R.drawable.bg_wrong);
                    n52.setBackgroundResource(R.drawable.bg_wrong);
                    res5.setTextColor(getResources().getColor(R.color.red));
                    if (mul1) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        mul1 = false;
                    }
                }
            } else {
                boolean_5 = false;
                if (GameSettings.nightMode) {
                    res5.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res5.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number9 != 0) {
                    n51.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number10 != 0) {
                    n52.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

        } else if (operator == 4) {
            // Operator 4 checks rows 1 to 5 as ÷, +, -, x, -.
            if (number1 != 0 && number2 != 0) {
                // Row 1 divides here, truncating, with number2 kept non-zero by the guard above.
                if (number11 == number1 / number2) {
                    if (!boolean_1) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_1 = true;
                    n11.setBackgroundResource(R.drawable.btn_bg5);
                    n12.setBackgroundResource(R.drawable.btn_bg5);
                    res1.setTextColor(getResources().getColor(R.color.darkgreen));
                    add = true;
                } else {
                    boolean_1 = false;
                    n11.setBackgroundResource(R.drawable.bg_wrong);
                    n12.setBackgroundResource(R.drawable.bg_wrong);
                    res1.setTextColor(getResources().getColor(R.color.red));
                    if (add) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        add = false;
                    }
                }
            } else {
                boolean_1 = false;
                if (GameSettings.nightMode) {
                    res1.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res1.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number1 != 0) {
                    n11.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number2 != 0) {
                    n12.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number3 != 0 && number4 != 0) {
                if (number12 == number3 + number4) {
                    if (!boolean_2) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_2 = true;
                    n21.setBackgroundResource(R.drawable.btn_bg5);
                    n22.setBackgroundResource(R.drawable.btn_bg5);
                    res2.setTextColor(getResources().getColor(R.color.darkgreen));
                    can = true;
                } else {
                    boolean_2 = false;
                    n21.setBackgroundResource(R.drawable.bg_wrong);
                    n22.setBackgroundResource(R.drawable.bg_wrong);
                    res2.setTextColor(getResources().getColor(R.color.red));
                    if (can) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        can = false;
                    }
                }
            } else {
                boolean_2 = false;
                if (GameSettings.nightMode) {
                    res2.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res2.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number3 != 0) {
                    n21.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number4 != 0) {
                    n22.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number5 != 0 && number6 != 0) {
                if (number13 == number5 - number6) {
                    if (!boolean_3) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_3 = true;
                    n31.setBackgroundResource(R.drawable.btn_bg5);
                    n32.setBackgroundResource(R.drawable.btn_bg5);
                    res3.setTextColor(getResources().getColor(R.color.darkgreen));
                    mul = true;
                } else {
                    boolean_3 = false;
                    n31.setBackgroundResource(R.drawable.bg_wrong);
                    n32.setBackgroundResource(R.drawable.bg_wrong);
                    res3.setTextColor(getResources().getColor(R.color.red));
                    if (mul) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        mul = false;
                    }
                }
            } else {
                boolean_3 = false;
                if (GameSettings.nightMode) {
                    res3.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res3.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number5 != 0) {
                    n31.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number6 != 0) {
                    n32.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number7 != 0 && number8 != 0) {
                if (number14 == number7 * number8) {
                    if (!boolean_4) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_4 = true;
                    n41.setBackgroundResource(R.drawable.btn_bg5);
                    n42.setBackgroundResource(R.drawable.btn_bg5);
                    res4.setTextColor(getResources().getColor(R.color.darkgreen));
                    div = true;
                } else {
                    boolean_4 = false;
                    n41.setBackgroundResource(R.drawable.bg_wrong);
                    n42.setBackgroundResource(R.drawable.bg_wrong);
                    res4.setTextColor(getResources().getColor(R.color.red));
                    if (div) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        div = false;
                    }
                }
            } else {
                boolean_4 = false;
                if (GameSettings.nightMode) {
                    res4.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res4.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number7 != 0) {
                    n41.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number8 != 0) {
                    n42.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number9 != 0 && number10 != 0) {
                if (number15 == number9 - number10) {
                    if (!boolean_5) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_5 = true;
                    n51.setBackgroundResource(R.drawable.btn_bg5);
                    n52.setBackgroundResource(R.drawable.btn_bg5);
                    res5.setTextColor(getResources().getColor(R.color.darkgreen));
                    mul1 = true;
                } else {
                    boolean_5 = false;
                    n51.setBackgroundResource(R.drawable.bg_wrong);
                    n52.setBackgroundResource(R.drawable.bg_wrong);
                    res5.setTextColor(getResources().getColor(R.color.red));
                    if (mul1) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        mul1 = false;
                    }
                }
            } else {
                boolean_5 = false;
                if (GameSettings.nightMode) {
                    res5.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res5.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number9 != 0) {
                    n51.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number10 != 0) {
                    n52.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

        } else {
            // Any other operator value uses the operator 1 set, +, -, x, ÷, x.
            if (number1 != 0 && number2 != 0) {
                if (number11 == number1 + number2) {
                    if (!boolean_1) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_1 = true;
                    n11.setBackgroundResource(R.drawable.btn_bg5);
                    n12.setBackgroundResource(R.drawable.btn_bg5);
                    res1.setTextColor(getResources().getColor(R.color.darkgreen));
                    add = true;
                } else {
                    boolean_1 = false;
                    n11.setBackgroundResource(R.drawable.bg_wrong);
                    n12.setBackgroundResource(R.drawable.bg_wrong);
                    res1.setTextColor(getResources().getColor(R.color.red));
                    if (add) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        add = false;
                    }
                }
            } else {
                boolean_1 = false;
                if (GameSettings.nightMode) {
                    res1.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res1.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number1 != 0) {
                    n11.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number2 != 0) {
                    n12.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number3 != 0 && number4 != 0) {
                if (number12 == number3 - number4) {
                    if (!boolean_2) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_2 = true;
                    n21.setBackgroundResource(R.drawable.btn_bg5);
                    n22.setBackgroundResource(R.drawable.btn_bg5);
                    res2.setTextColor(getResources().getColor(R.color.darkgreen));
                    can = true;
                } else {
                    boolean_2 = false;
                    n21.setBackgroundResource(R.drawable.bg_wrong);
                    n22.setBackgroundResource(R.drawable.bg_wrong);
                    res2.setTextColor(getResources().getColor(R.color.red));
                    if (can) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        can = false;
                    }
                }
            } else {
                boolean_2 = false;
                if (GameSettings.nightMode) {
                    res2.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res2.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number3 != 0) {
                    n21.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number4 != 0) {
                    n22.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number5 != 0 && number6 != 0) {
                if (number13 == number5 * number6) {
                    if (!boolean_3) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_3 = true;
                    n31.setBackgroundResource(R.drawable.btn_bg5);
                    n32.setBackgroundResource(R.drawable.btn_bg5);
                    res3.setTextColor(getResources().getColor(R.color.darkgreen));
                    mul = true;
                } else {
                    boolean_3 = false;
                    n31.setBackgroundResource(R.drawable.bg_wrong);
                    n32.setBackgroundResource(R.drawable.bg_wrong);
                    res3.setTextColor(getResources().getColor(R.color.red));
                    if (mul) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        mul = false;
                    }
                }
            } else {
                boolean_3 = false;
                if (GameSettings.nightMode) {
                    res3.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res3.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number5 != 0) {
                    n31.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number6 != 0) {
                    n32.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number7 != 0 && number8 != 0) {
                if (number14 == number7 / number8) {
                    if (!boolean_4) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_4 = true;
                    n41.setBackgroundResource(R.drawable.btn_bg5);
                    n42.setBackgroundResource(R.drawable.btn_bg5);
                    res4.setTextColor(getResources().getColor(R.color.darkgreen));
                    div = true;
                } else {
                    boolean_4 = false;
                    n41.setBackgroundResource(R.drawable.bg_wrong);
                    n42.setBackgroundResource(R.drawable.bg_wrong);
                    res4.setTextColor(getResources().getColor(R.color.red));
                    if (div) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        div = false;
                    }
                }
            } else {
                boolean_4 = false;
                if (GameSettings.nightMode) {
                    res4.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res4.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number7 != 0) {
                    n41.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number8 != 0) {
                    n42.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

            if (number9 != 0 && number10 != 0) {
                if (number15 == number9 * number10) {
                    if (!boolean_5) {
                        SoundPlayer.play(2, 1);
                    }
                    boolean_5 = true;
                    n51.setBackgroundResource(R.drawable.btn_bg5);
                    n52.setBackgroundResource(R.drawable.btn_bg5);
                    res5.setTextColor(getResources().getColor(R.color.darkgreen));
                    mul1 = true;
                } else {
                    boolean_5 = false;
                    n51.setBackgroundResource(R.drawable.bg_wrong);
                    n52.setBackgroundResource(R.drawable.bg_wrong);
                    res5.setTextColor(getResources().getColor(R.color.red));
                    if (mul1) {
                        mistake++;
                        SoundPlayer.play(3, 1);
                        mul1 = false;
                    }
                }
            } else {
                boolean_5 = false;
                if (GameSettings.nightMode) {
                    res5.setTextColor(getResources().getColor(R.color.white));
                } else {
                    res5.setTextColor(getResources().getColor(R.color.transparent_black));
                }
                if (number9 != 0) {
                    n51.setBackgroundResource(R.drawable.btn_bg2);
                }
                if (number10 != 0) {
                    n52.setBackgroundResource(R.drawable.btn_bg2);
                }
            }

        }
    }

    /**
     * Stops the clock, turns the seconds shown on the timer into a score and, one second later,
     * asks AdManager for a full-screen ad. Saving a higher best score and restarting the screen
     * both happen in that ad listener's onAdClosed callback.
     */
    public void endGame() {
        // Cancelled first so no further tick changes the timer text read just below or reaches the
        // 500 check again.
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        // Reads the displayed count rather than levelTime; after the tick that shows 500, this
        // gives 0.
        remainingTime = 500 - Integer.parseInt(timer.getText().toString());
        // Example: timer 120 and two mistakes give remainingTime 380, then 380 * 3.5 = 1330 minus
        // 40 = 1290. The cast truncates, so remainingTime 381 gives 1333 from 1333.5.
        finale_score = (int) (remainingTime * 3.5) - (mistake * 20);
        // Clamped at 0 so a slow finish with many mistakes never stores a negative score; a
        // timeout with no mistakes is already 0.
        if (finale_score < 0) {
            finale_score = 0;
        }
        // Posted to the main looper with a 1000 ms delay after the final swap or tick, so the ad
        // request runs on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                AdManager.getInstance().loadSplash(PuzzleActivity.this, new EmptyFullScreenAdListener(){
                    @Override
                    public void onAdClosed(int errorCode) {
                        // Only a strictly higher score is written, so an equal score leaves the
                        // stored value as it is.
                        if (finale_score > share_pref.getBestScorePuzzle(PuzzleActivity.this)) {
                            share_pref.setBestScorePuzzle(PuzzleActivity.this, finale_score);
                        }
                        // Relaunches this same class as a new instance and finishes the current
                        // one, so the next game starts through onCreate with fresh fields and an
                        // updated best score display.
                        Intent intent = new Intent(PuzzleActivity.this, PuzzleActivity.class);
                        finish();
                        startActivity(intent);
                    }
                });
            }
        }, 1000);
    }

    /**
     * One Animation with a 100 ms duration is shared by both views and started on each in turn, so
     * the pair shrinks together.
     */
    public void pop_out(View v1, View v2) {
        Animation pop_out = AnimationUtils.loadAnimation(this, R.anim.pop_out);
        pop_out.setDuration(100);
        v1.startAnimation(pop_out);
        v2.startAnimation(pop_out);
    }

    /**
     * Enables all twenty tiles, undoing any setEnabled(false) left by a pick that was not
     * completed before a restart.
     */
    public final void enableAllViews() {
        n11.setEnabled(true);
        n12.setEnabled(true);
        n21.setEnabled(true);
        n22.setEnabled(true);
        n31.setEnabled(true);
        n32.setEnabled(true);
        n41.setEnabled(true);
        n42.setEnabled(true);
        n51.setEnabled(true);
        n52.setEnabled(true);

        ans1.setEnabled(true);
        ans2.setEnabled(true);
        ans3.setEnabled(true);
        ans4.setEnabled(true);
        ans5.setEnabled(true);
        ans6.setEnabled(true);
        ans7.setEnabled(true);
        ans8.setEnabled(true);
        ans9.setEnabled(true);
        ans10.setEnabled(true);

    }

    /**
     * Cancels the timer so no tick runs after leaving, then closes this screen and opens the main
     * menu.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancelled after super.onBackPressed so a tick cannot update views or call endGame while
        // the screen is closing.
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        finish();

        Intent intent = new Intent(PuzzleActivity.this, MainMenuActivity.class);
        startActivity(intent);
    }

    /**
     * Shows the pause overlay, stops the clock and drops any held pick, clearing its zoom.
     * onResume does not start the timer again; a new one is scheduled only through startGame,
     * reached from onCreate or the restart button.
     */
    @Override
    public void onPause() {
        super.onPause();
        pause.setVisibility(View.VISIBLE);

        // Cancelling here keeps levelTime still while the screen is hidden, so time away is not
        // added to the score basis.
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }

        // Clears the zoom still running on a held view and forgets it; count_boolean is left as it
        // was.
        if (second != null) {
            second.clearAnimation();
            second = null;
        }
        if (first != null) {
            first.clearAnimation();
            first = null;
        }

    }

    /**
     * Reapplies immersive mode through AppUtils on every return and hides the banner if banners
     * are now disabled; mAdView was bound in loadBanner during onCreate, which runs before the
     * first onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled(this)) {
            mAdView.setVisibility(View.GONE);
        }
    }
}
