/*
 * Full-screen activity that shows a 4 by 4 grid of empty square tiles, the saved best score and
 * day or night colours. onCreate sets up the window, creates the prefs store and loads the font,
 * then calls init. init looks up the views, builds the board and applies the theme. That order
 * matters because buildBoard and changeTheme use the views init finds, and changeTheme recolours
 * the tiles buildBoard has just added. Each tile is a LinearLayout wrapping one TextView, the
 * shape changeTheme relies on.
 */
package app.oddeven.ui;

import game.app.R;

import app.prefs.PrefsStore;

import settings.GameSettings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Random;

public class OddEvenGameActivity extends AppCompatActivity {
    public ConstraintLayout l1;
    public LinearLayout bg_show, bg_score, bg_timer;
    public GridLayout gridLayout;
    public TextView tv_score;
    public PrefsStore prefs;
    /**
     * Column and row counts of the board; init sets both to 4 before the board is built.
     */
    public int DIMEN_SIZE, ROWS_SIZE;
    public ArrayList<TextView> board = new ArrayList<>();
    public RelativeLayout r_lay;
    public Typeface face;

    public OddEvenGameActivity() {
        new Random();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // A window feature has to be requested before the content view is set, so this runs ahead
        // of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_odd_even);

        com.gyf.immersionbar.ImmersionBar.with(this)
                .hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR)
                .init();

        // The store is created only when the field is still null, so an existing one is kept.
        if (prefs == null) {
            prefs = new PrefsStore("pref_name", "pref_key");
        }
        // Loaded before init, which applies the font to the score text.
        face = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        init();
    }

    public final void init() {
        DIMEN_SIZE = 4;
        ROWS_SIZE = 4;
        gridLayout = (GridLayout) this.findViewById(R.id.gridLay);
        r_lay = (RelativeLayout) findViewById(R.id.r_lay);
        bg_show = (LinearLayout) findViewById(R.id.bg_back);
        bg_score = (LinearLayout) findViewById(R.id.bg_score);
        bg_timer = (LinearLayout) findViewById(R.id.bg_timer);
        l1 = (ConstraintLayout) findViewById(R.id.l1);

        tv_score = (TextView) findViewById(R.id.tv_score);
        tv_score.setTypeface(face);

        tv_score.setText(String.valueOf(prefs.getBestScorePuzzle15(this)));

        buildBoard();
        changeTheme();
    }

    /**
     * Chooses day or night resources from GameSettings.nightMode for the background, the score,
     * timer and back panels, and every tile. Each grid child is cast to LinearLayout and its first
     * child to TextView. It must therefore run after buildBoard, and any other kind of view in the
     * grid would throw a ClassCastException.
     */
    public final void changeTheme() {
        if (GameSettings.nightMode) {

            gridLayout.setBackgroundResource(R.drawable.blank_bg1);
            l1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            bg_timer.setBackgroundResource(R.drawable.night_game_level);
            bg_show.setBackgroundResource(R.drawable.night_back_bg);
            bg_score.setBackgroundResource(R.drawable.night_top_game);
            for (int i = 0; i < gridLayout.getChildCount(); i++) {
                LinearLayout ll = (LinearLayout) gridLayout.getChildAt(i);
                TextView tv = (TextView) ll.getChildAt(0);
                tv.setBackgroundResource(R.drawable.night_btn);
            }

        } else {

            l1.setBackgroundColor(getResources().getColor(R.color.white));
            gridLayout.setBackgroundResource(R.drawable.blank_bg2);
            bg_timer.setBackgroundResource(R.drawable.bg_timer);
            bg_show.setBackgroundResource(R.drawable.layout_bg_add);
            bg_score.setBackgroundResource(R.drawable.layout_bg3);
            for (int i = 0; i < gridLayout.getChildCount(); i++) {
                LinearLayout ll = (LinearLayout) gridLayout.getChildAt(i);
                TextView tv = (TextView) ll.getChildAt(0);
                tv.setBackgroundResource(R.drawable.btn_bg6);
            }

        }
    }

    /**
     * Clears the grid and adds DIMEN_SIZE * ROWS_SIZE tiles sized from the screen width. The grid
     * gets DIMEN_SIZE rows as well as columns, which with both at 4 gives 16 cells in 4 rows.
     */
    public final void buildBoard() {

        gridLayout.removeAllViews();
        int DIMEN_TEMP = DIMEN_SIZE * ROWS_SIZE;
        gridLayout.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        gridLayout.setColumnCount(DIMEN_SIZE);
        gridLayout.setRowCount(DIMEN_SIZE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int widthP = displaymetrics.widthPixels;

        // Removes a tenth of the width as margin: a 1080-pixel screen leaves widthP at 1080 - 108
        // = 972.
        widthP = widthP - (widthP / 10);
        for (int x = 0; x < DIMEN_TEMP; x++) {

            LinearLayout cardLayout = new LinearLayout(this);
            // widthP / DIMEN_SIZE is integer division, so Math.round receives an already truncated
            // int; 972 over 4 gives 243-pixel square cards.
            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(Math.round(widthP / DIMEN_SIZE), Math.round(widthP / DIMEN_SIZE));
            cardParams.weight = 1.0f;

            cardLayout.setLayoutParams(cardParams);
            cardLayout.setGravity(Gravity.CENTER);
            cardLayout.setPadding(5, 5, 5, 5);

            TextView tv = new TextView(this);

            // The tile is 20 pixels smaller than its card, 223 in that example, so the 5-pixel
            // padding on each side fits inside the card.
            int gridTableWidth = (Math.round(widthP / DIMEN_SIZE)) - 20;
            int gridTableHeight = (Math.round(widthP / DIMEN_SIZE)) - 20;
            tv.setHeight(gridTableWidth);
            tv.setWidth(gridTableHeight);
            tv.setTextSize(25);
            tv.setTextColor(getResources().getColor(R.color.blackgray));
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // When buildBoard runs from init, changeTheme replaces this day background right
            // afterwards.
            tv.setBackgroundResource(R.drawable.squ_p_day);
            tv.setGravity(Gravity.CENTER);

            cardLayout.addView(tv);
            gridLayout.addView(cardLayout);
        }
        onBoardReady();
    }

    public final void onBoardReady() {
    }

}
