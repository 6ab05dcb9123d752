/*
 * Runs a column-addition puzzle: two random operands with d digits each and their sum are shown
 * one digit per cell, and exactly d digit positions are hidden as "?" across the three rows. The
 * player taps a "?" cell, which clickAns stores in selected and enlarges, then taps a digit key to
 * fill it. Once no cell reads "?", feedback parses the rows against a, b and c, counts the
 * question once in r or w, and on a match flipToQuestion deals a new puzzle after a short delay.
 * The level dialog changes d. Leaving shows an ad, and when it closes, saveResult merges r and w
 * into today's stats row.
 */
package app.game.addition;

import res.main.R;

import app.game.data.StatsDatabase;
import app.game.ui.DrawFragment;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class AdditionGameActivity3 extends AppCompatActivity implements OnClickListener
{
    /**
     * The ten keyN views form the on-screen digit keypad. Each is routed through the activity's
     * onClick to enterBuuffer with its own digit.
     */
    TextView key2, key0, key1, key3, key4, key5, key6, key7, key8, key9, sign;
    /**
     * a and b are the operands, and generateQuestion keeps a >= b. c is reused as the swap
     * temporary before it holds the sum a + b. d is the digit count of each operand. r and w are
     * this session's right and wrong tallies, which saveResult adds to the stored ones.
     */
    int a, b, c, d, w, r;
    /**
     * Holds the first operand, second operand and answer rows, in that order. selectView and
     * getStatus walk all three through this list.
     */
    ArrayList<LinearLayout> listViews;
    int options;
    /**
     * Set to true after the first full check of the current question, so later checks of the same
     * question no longer change r or w. It is set back to false only when a new question is dealt
     * in flipToQuestion.
     */
    boolean feednext;
    Typeface font;
    RelativeLayout adBannerLayout;
    LinearLayout questionLayout, top, levelBg;
    ImageView btn_back, btn_level;
    PrefsStore myPreferences;
    StatsDatabase dbHelper;

    private final int id_level1 = 1;
    private final int id_level2 = 2;
    private final int id_level3 = 3;
    private final int id_level4 = 4;

    /**
     * l_num1, l_num2 and l_ans are rebuilt with one TextView per character on every
     * generateQuestion. bg is the view that flips when a new question appears.
     */
    LinearLayout l1, l_num1, l_num2, l_ans, bg;

    /**
     * Listener given only to "?" cells. The tapped cell becomes the target of the next keypad
     * digit, and it is highlighted through selectView.
     */
    class clickAns implements OnClickListener {

        @Override
        public void onClick(View v) {
            selected = (TextView) v;
            selectView(v);

            SoundPlayer.play(6, 1);
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addition_game8);


        ImmersionBar.with(AdditionGameActivity3.this).hideBar(BarHide.FLAG_HIDE_BAR).init();


        if (myPreferences == null)
            myPreferences = new PrefsStore("pref_name", "pref_key");


        // Initialize database helper
        dbHelper = new StatsDatabase(this);

        font = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        listViews = new ArrayList<>();


        // Starting digit count is random in 3..5. This matches the first checkbox, which the level
        // dialog preselects because options is 1.
        d = new Random().nextInt(3) + 3;

        options = 1;
        l1 = findViewById(R.id.l1);

        top = findViewById(R.id.bg_back);
        levelBg = findViewById(R.id.bg_level);
        bg = findViewById(R.id.game_bg);
        btn_back = findViewById(R.id.back);
        btn_level = findViewById(R.id.level);

        l_num1 = findViewById(R.id.l_num1);
        l_num2 = findViewById(R.id.l_num2);
        l_ans = findViewById(R.id.l_ans);

        questionLayout = findViewById(R.id.bg_question);

        key0 = findViewById(R.id.key0);
        key0.setTypeface(font);
        key1 = findViewById(R.id.key1);
        key1.setTypeface(font);

        key2 = findViewById(R.id.key2);
        key2.setTypeface(font);

        key3 = findViewById(R.id.key3);
        key3.setTypeface(font);
        key4 = findViewById(R.id.key4);
        key4.setTypeface(font);
        key5 = findViewById(R.id.key5);
        key5.setTypeface(font);
        key6 = findViewById(R.id.key6);
        key6.setTypeface(font);
        key7 = findViewById(R.id.key7);
        key7.setTypeface(font);
        key8 = findViewById(R.id.key8);
        key8.setTypeface(font);
        key9 = findViewById(R.id.key9);
        key9.setTypeface(font);

        sign = findViewById(R.id.sign);
        sign.setTypeface(font);

        btn_back.setOnClickListener(AdditionGameActivity3.this);
        btn_level.setOnClickListener(AdditionGameActivity3.this);
        key0.setOnClickListener(AdditionGameActivity3.this);
        key1.setOnClickListener(AdditionGameActivity3.this);
        key2.setOnClickListener(AdditionGameActivity3.this);
        key3.setOnClickListener(AdditionGameActivity3.this);
        key4.setOnClickListener(AdditionGameActivity3.this);
        key5.setOnClickListener(AdditionGameActivity3.this);
        key6.setOnClickListener(AdditionGameActivity3.this);
        key7.setOnClickListener(AdditionGameActivity3.this);
        key8.setOnClickListener(AdditionGameActivity3.this);
        key9.setOnClickListener(AdditionGameActivity3.this);


        // The order added here is the order selectView and getStatus scan the rows in.
        listViews.add(l_num1);
        listViews.add(l_num2);
        listViews.add(l_ans);

        applyRandomColor();

        // Tallies start at zero per activity instance. saveResult adds them to whatever is already
        // stored for today.
        w = 0;
        r = 0;
        feednext = false;
        // The puzzle is built before the dialog opens, so a question is already on screen behind
        // it. Choosing a level regenerates it.
        generateQuestion();
        showLevelDialog();

        adBannerLayout = findViewById(R.id.adViewTop);
        // The banner container is collapsed when banners are disabled, so it takes no space.
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adBannerLayout);
        } else {
            adBannerLayout.setVisibility(View.GONE);
        }
        findViewById(R.id.drawerBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer's current visibility decides whether this button closes or opens it.
                if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {

                    hideDrawer();
                } else {

                    openDrawer();
                }
            }

        });
        // Any exception from the drawer fragment transaction is caught and ignored, so onCreate
        // finishes without a drawer.
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    new DrawFragment(new DrawFragment.DrawerCloseListener() {
                        @Override
                        public void onClose() {
                            hideDrawer();
                        }
                    })).commit();
        } catch (Exception e) {
        }
    }

    /**
     * Chooses the screen and keypad backgrounds. Night mode uses fixed dark resources. Otherwise
     * l1 gets a random entry from the color array, so the daytime background changes each time the
     * activity is created.
     */
    private void applyRandomColor() {
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        // nextInt needs a positive bound, so the color array must hold at least one entry.
        final int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];

        boolean isNight = GameSettings.nightMode;
        if (isNight) {
            l1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            top.setBackgroundResource(R.drawable.night_back_bg);
            levelBg.setBackgroundResource(R.drawable.night_game_level);
            key0.setBackgroundResource(R.drawable.night_btn);
            key1.setBackgroundResource(R.drawable.night_btn);
            key2.setBackgroundResource(R.drawable.night_btn);
            key3.setBackgroundResource(R.drawable.night_btn);
            key4.setBackgroundResource(R.drawable.night_btn);
            key5.setBackgroundResource(R.drawable.night_btn);
            key6.setBackgroundResource(R.drawable.night_btn);
            key7.setBackgroundResource(R.drawable.night_btn);
            key8.setBackgroundResource(R.drawable.night_btn);
            key9.setBackgroundResource(R.drawable.night_btn);
        } else {
            l1.setBackgroundColor(randomAndroidColor);
            top.setBackgroundResource(R.drawable.layout_bg_add);
            levelBg.setBackgroundResource(R.drawable.bg_timer);
            key0.setBackgroundResource(R.drawable.btn_bg2);
            key1.setBackgroundResource(R.drawable.btn_bg2);
            key2.setBackgroundResource(R.drawable.btn_bg2);
            key3.setBackgroundResource(R.drawable.btn_bg2);
            key4.setBackgroundResource(R.drawable.btn_bg2);
            key5.setBackgroundResource(R.drawable.btn_bg2);
            key6.setBackgroundResource(R.drawable.btn_bg2);
            key7.setBackgroundResource(R.drawable.btn_bg2);
            key8.setBackgroundResource(R.drawable.btn_bg2);
            key9.setBackgroundResource(R.drawable.btn_bg2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AppUtils.setImmersiveMode(this);
        // Checked again on resume so the banner stays collapsed if banners are disabled at that
        // point.
        if (!ConfigManager.isBannerEnabled(this)) {
            adBannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a modal level picker whose four checkboxes behave like radio buttons. Each one sets d
     * and deals a fresh question at once, while Start only closes the dialog. Any failure while
     * building the dialog is printed and the game goes on.
     */
    private void showLevelDialog()
    {
        try
        {
            final Dialog pop = new Dialog(this, R.style.AlertDialogCustom);
            // Showing the dialog while it is not focusable keeps it from bringing back the hidden
            // system bars. The flag is cleared right after show so the dialog can still take
            // touches.
            pop.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            pop.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            pop.setContentView(R.layout.levelsetup_dialog);

            Button start = pop.findViewById(R.id.start);
            start.setTypeface(font);
            LinearLayout dialogBg = pop.findViewById(R.id.bg_dialog);
            boolean isNight = GameSettings.nightMode;
            if (isNight) {
                dialogBg.setBackgroundResource(R.drawable.night_top_game);
                start.setBackgroundResource(R.drawable.night_btn);
            } else {
                dialogBg.setBackgroundResource(R.drawable.newgamebutton);
                start.setBackgroundResource(R.drawable.btn_bg1);
            }

            final CheckBox check1 = pop.findViewById(R.id.check1);
            final CheckBox check2 = pop.findViewById(R.id.check2);
            final CheckBox check3 = pop.findViewById(R.id.check3);
            final CheckBox check4 = pop.findViewById(R.id.check4);
            check1.setTypeface(font);
            check2.setTypeface(font);

            check3.setTypeface(font);
            check4.setTypeface(font);

            // options stays 1 in this activity, so the first box is the one preselected every time
            // the dialog opens.
            if (options == 1) {
                check1.setChecked(true);
            } else if (options == 2) {
                check2.setChecked(true);
            } else if (options == 3) {
                check3.setChecked(true);
            } else {
                check4.setChecked(true);
            }

            // Each handler checks its own box and clears the other three by hand, so exactly one
            // box stays checked.
            check1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundPlayer.play(1, 1);


                    check1.setChecked(true);
                    check2.setChecked(false);
                    check3.setChecked(false);
                    check4.setChecked(false);

                    // The first level picks a new random width of 3 to 5 digits on every tap. The
                    // other three levels fix d at 3, 4 and 5.
                    d = new Random().nextInt(3) + 3;
                    generateQuestion();

                }

            });
            check2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundPlayer.play(1, 1);

                    check1.setChecked(false);
                    check2.setChecked(true);
                    check3.setChecked(false);
                    check4.setChecked(false);

                    d = 3;
                    generateQuestion();
                }
            });
            check3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundPlayer.play(1, 1);

                    check1.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(true);
                    check4.setChecked(false);
                    d = 4;
                    generateQuestion();
                }
            });
            check4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundPlayer.play(1, 1);

                    check1.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(false);
                    check4.setChecked(true);
                    d = 5;
                    generateQuestion();
                }
            });
            start.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    SoundPlayer.play(1, 1);

                    pop.dismiss();
                }

            });
            pop.show();
            // Clearing the flag after show lets the dialog take focus and input while the
            // immersive bars stay hidden.
            pop.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the puzzle from d. It picks two d-digit operands, orders them so a >= b, stores the
     * sum in c, hides exactly d digit positions spread over the three rows, and rebuilds each row
     * as one TextView per character. Each "?" cell gets a clickAns listener and is drawn grey and
     * underlined. Each shown digit is white, with no paint flags.
     */
    public void generateQuestion() {
        // For d=3, maxx is 1000, and randomNumber(1000) returns a value from 100 to 999, so both
        // operands always have exactly d digits. With d at most 5, the largest sum is 199998,
        // which fits in an int.
        int maxx = (int) Math.pow(10, d);
        a = randomNumber(maxx);
        b = randomNumber(maxx);
        if (a < b) {
            c = a;
            a = b;
            b = c;
        }
        // The sum has either d digits or d+1 digits when there is a carry out of the top column.
        // The hiding step below handles both lengths.
        c = a + b;


        StringBuilder a1 = new StringBuilder(String.valueOf(a));
        StringBuilder b1 = new StringBuilder(String.valueOf(b));
        StringBuilder c1 = new StringBuilder(String.valueOf(c));


        // Split the d hidden digits between the two operands and the sum
        Random random = new Random();
        // r1 is in 0..d-1, so dLeft starts in 1..d. r2 is in 0..dLeft-1, so at least one digit of
        // the sum is always hidden. r1 + r2 + dLeft always equals d.
        int r1 = random.nextInt(d);
        int dLeft = d - r1;
        int r2 = 0;

        if (dLeft >= 0) {
            r2 = random.nextInt(dLeft);
            dLeft = dLeft - r2;
        }

        int index = 0;
        // A shuffled list of the column positions 0..d-1. Walking one shared index through it
        // gives each hidden cell its own column, so no column is hidden in more than one row.
        ArrayList<Integer> mylist = shuffledIndices(d);
        for (int i = 0; i < r1; i++) {
            a1.setCharAt(mylist.get(index), '?');
            index++;
        }
        for (int ij = 0; ij < r2; ij++) {
            b1.setCharAt(mylist.get(index), '?');
            index++;
        }
        // When the sum has an extra leading digit, the column is shifted right by one so it lines
        // up with the same operand column, and the carry digit is never hidden. Example with d=3:
        // 742+519=1261, r1=1, r2=1, dLeft=1, and the shuffled list is [2,0,1]. This gives "74?",
        // "?19" and "12?1".
        for (int ii = 0; ii < dLeft; ii++) {
            if (c1.length() > d) {
                c1.setCharAt(mylist.get(index) + 1, '?');
            } else {
                c1.setCharAt(mylist.get(index), '?');
            }
            index++;
        }


        // One LayoutParams object is shared by every cell of all three rows, with 5-pixel side
        // gaps.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(5, 0, 5, 0);

        l_num1.removeAllViews();
        for (int i = 0; i < a1.length(); i++) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(getResources().getColor(R.color.white));
            // The dimension comes back in pixels. Dividing by density turns it back into a
            // dp-sized number, because setTextSize reads its argument as sp.
            textView.setTextSize(getResources().getDimension(R.dimen.Textsize70) / getResources().getDisplayMetrics().density);
            textView.setText(String.valueOf(a1.charAt(i)));
            textView.setHintTextColor(getResources().getColor(R.color.grey1));
            textView.setTypeface(font);
            // Only the still-hidden positions become tappable. Shown digits have no listener and
            // cannot be edited.
            if (String.valueOf(a1.charAt(i)).trim().equals("?")) {
                textView.setOnClickListener(new clickAns());
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                textView.setTextColor(getResources().getColor(R.color.grey1));
            } else {
                textView.setPaintFlags(0);
                textView.setTextColor(getResources().getColor(R.color.white));
            }

            l_num1.addView(textView);

        }
        l_num2.removeAllViews();
        for (int i = 0; i < b1.length(); i++) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(getResources().getDimension(R.dimen.Textsize70) / getResources().getDisplayMetrics().density);
            textView.setText(String.valueOf(b1.charAt(i)));

            textView.setTypeface(font);
            if (String.valueOf(b1.charAt(i)).trim().equals("?")) {
                textView.setOnClickListener(new clickAns());
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                textView.setTextColor(getResources().getColor(R.color.grey1));
            } else {
                textView.setPaintFlags(0);
                textView.setTextColor(getResources().getColor(R.color.white));
            }


            l_num2.addView(textView);
        }
        l_ans.removeAllViews();
        for (int i = 0; i < c1.length(); i++) {
            TextView textView = new TextView(this);
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(getResources().getDimension(R.dimen.Textsize70) / getResources().getDisplayMetrics().density);
            textView.setText(String.valueOf(c1.charAt(i)));

            textView.setTypeface(font);
            if (String.valueOf(c1.charAt(i)).trim().equals("?")) {
                textView.setOnClickListener(new clickAns());
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                textView.setTextColor(getResources().getColor(R.color.grey1));
            } else {
                textView.setPaintFlags(0);
                textView.setTextColor(getResources().getColor(R.color.white));
            }
            l_ans.addView(textView);
        }
    }

    /**
     * Resets every cell in the three rows to normal size, then enlarges the given view by 1.2. At
     * most one cell appears selected at a time.
     */
    public void selectView(View view) {

        for (int x = 0; x < listViews.size(); x++) {
            for (int y = 0; y < listViews.get(x).getChildCount(); y++) {
                ((TextView) listViews.get(x).getChildAt(y)).setScaleX(1);
                ((TextView) listViews.get(x).getChildAt(y)).setScaleY(1);
            }
        }


        view.setScaleX(1.2f);
        view.setScaleY(1.2f);

    }

    /**
     * Returns a value in [n/10, n-1], the numbers with exactly as many digits as n-1. For n=10000
     * the range is 1000..9999. n must be at least 10, or the nextInt bound is not positive.
     */
    public int randomNumber(int n) {
        int e = n / 10;
        Random rand = new Random();
        return rand.nextInt(n - e) + e;
    }

    /**
     * Returns 0..size-1 in random order. generateQuestion uses it to pick which columns to hide.
     */
    public ArrayList<Integer> shuffledIndices(int size) {
        ArrayList<Integer> numbers = new ArrayList<Integer>();
        for (int i = 0; i < size; i++) {
            numbers.add(i);
        }
        Collections.shuffle(numbers);

        return numbers;
    }

    /**
     * The system back action is replaced. Nothing leaves the screen until the ad listener's
     * onAdClosed runs. Then the tallies are saved, this activity finishes, and the menu opens.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int closeReason) {
                saveResult();
                finish();
                startActivity(new Intent(AdditionGameActivity3.this, MenuActivity.class));
            }
        });
    }

    /**
     * Every tap on the activity's views gets the pop animation and click sound. Then it is
     * dispatched by view id to back, the level dialog, or one of the ten digit keys.
     */
    @Override
    public void onClick(View v) {
        animateClicked(v);

        SoundPlayer.play(1, 1);
        if (v.getId() == R.id.back) {
            onBackPressed();
        } else if (v.getId() == R.id.level) {
            showLevelDialog();
        }else if (v.getId() == R.id.key0) {
            enterBuuffer("0");
        }else if (v.getId() == R.id.key1) {
            enterBuuffer("1");
        }else if (v.getId() == R.id.key2) {
            enterBuuffer("2");
        }else if (v.getId() == R.id.key3) {
            enterBuuffer("3");
        }else if (v.getId() == R.id.key4) {
            enterBuuffer("4");
        }else if (v.getId() == R.id.key5) {
            enterBuuffer("5");
        }else if (v.getId() == R.id.key6) {
            enterBuuffer("6");
        }else if (v.getId() == R.id.key7) {
            enterBuuffer("7");
        }else if (v.getId() == R.id.key8) {
            enterBuuffer("8");
        }else if (v.getId() == R.id.key9) {
            enterBuuffer("9");
        }
    }

    private void animateClicked(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(anim);
    }

    /**
     * The "?" cell the player tapped last. It stays null until the first tap, and it is not
     * cleared when a new question is dealt.
     */
    TextView selected;

    /**
     * Writes the digit into the selected cell and turns it white. When no cell in any row still
     * reads "?", feedback checks the whole puzzle. After that, every further key press rechecks
     * the puzzle until a new question arrives.
     */
    private void enterBuuffer(String val) {

            if(selected != null)
            {
                selected.setText(val);
                selected.setTextColor(getResources().getColor(R.color.white));
            }


            if(!getStatus()) {
                feedback();
            }

    }

    /**
     * Reads each row back by joining the trimmed text of its cells, then parses the three strings
     * as integers and compares them with a, b and c. Only the first check of a question changes r
     * or w. A wrong answer shakes the question area and leaves the cells editable, but a later
     * right answer on the same question still counts as wrong.
     */
    private void feedback() {
        StringBuilder o = new StringBuilder();
        for (int ll = 0; ll < l_num1.getChildCount(); ll++) {
            TextView ttt = (TextView) l_num1.getChildAt(ll);
            o.append(ttt.getText().toString().trim());
        }
        StringBuilder t = new StringBuilder();
        for (int ll = 0; ll < l_num2.getChildCount(); ll++) {
            TextView ttt = (TextView) l_num2.getChildAt(ll);
            t.append(ttt.getText().toString().trim());
        }
        StringBuilder tr = new StringBuilder();
        for (int ll = 0; ll < l_ans.getChildCount(); ll++) {
            TextView ttt = (TextView) l_ans.getChildAt(ll);
            tr.append(ttt.getText().toString().trim());
        }



        // Every digit is compared, including the ones shown from the start. If a filled-in cell
        // changes any value, the match fails.
        if (Integer.parseInt(String.valueOf(o)) == a
                && Integer.parseInt(String.valueOf(t)) == b
                && Integer.parseInt(String.valueOf(tr)) == c) {
            SoundPlayer.play(2, 1);
            if(!feednext) {
                r++;
            }
            correct();
        } else {
            SoundPlayer.play(3, 1);
            questionLayout.startAnimation(AnimationUtils.loadAnimation(AdditionGameActivity3.this, R.anim.shake));
            if(!feednext) {
                w++;
            }
        }


        // Set after either outcome, so the first full check decides how the question is counted.
        feednext = true;
    }

    public void correct() {
        flipToQuestion();
    }


    /**
     * Returns true while any cell of the three rows still reads exactly "?", meaning the puzzle is
     * not fully filled in.
     */
    private boolean getStatus() {
        for (int x = 0; x < listViews.size(); x++) {
            for (int y = 0; y < listViews.get(x).getChildCount(); y++) {
                if (((TextView) listViews.get(x).getChildAt(y)).getText().toString().equals("?")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Waits 300 ms on the main thread so the right-answer sound and last digit are seen. Then it
     * flips the background, clears feednext so the next question counts again, and deals a new
     * puzzle.
     */
    private void flipToQuestion() {
        final Animation flip_anim = AnimationUtils.loadAnimation(this, R.anim.flip);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                bg.startAnimation(flip_anim);
                feednext = false;
                generateQuestion();
            }
        }, 300);

    }

    /**
     * Slides the drawer 2000 pixels to the right over one second and hides it at the end. The
     * toggle button is disabled while it moves, so a second tap cannot start another slide
     * mid-animation.
     */
    public void hideDrawer() {
        Animation slideOut = new TranslateAnimation(0, 2000, 0, 0);
        slideOut.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(slideOut);
        SoundPlayer.play(10, 1);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * The drawer is made visible before the slide-in starts, so the animation is drawn. The toggle
     * button is disabled until the slide ends.
     */
    private void openDrawer() {
        Animation slideIn = new TranslateAnimation(2000, 0, 0, 0);
        slideIn.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(slideIn);
        SoundPlayer.play(10, 1);
        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * Merges this session's tallies into the stats row keyed by today's date, game id, level id,
     * current profile and mode. If a matching row exists, it is updated to the stored totals plus
     * r and w. For example, stored 4 right and 2 wrong plus r=3 and w=1 becomes 7 and 3. Otherwise
     * a new row is inserted with r and w alone. The level id stays 2 whatever digit count was
     * played.
     */
    private void saveResult() {
        // Get current date
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = dateFormat.format(new Date());

        // Game ID
        int gameId = 6;
        // Level ID
        int levelId = 2;
        // Mode
        int mode = 0;

        if (hasRecord(currentDate, gameId, levelId, myPreferences.getUserProfile(this), mode)) {
            // Update existing record
            dbHelper.updateGameStat(gameId, myPreferences.getUserProfile(this), levelId,
                    getSavedCorrect(currentDate, gameId, levelId, myPreferences.getUserProfile(this), mode) + r,
                    getSavedWrong(currentDate, gameId, levelId, myPreferences.getUserProfile(this), mode) + w,
                    currentDate, mode);
        } else {
            // Insert new record
            dbHelper.insertGameStat(gameId, myPreferences.getUserProfile(this), levelId,
                    r, w, currentDate, mode, 1);
        }
    }

    /**
     * Scans every stats row linearly and returns on the first one matching all five keys. Columns
     * 0, 1, 2, 5 and 6 are read as game, player, level, date and challenge. The cursor is closed
     * on both return paths.
     */
    private boolean hasRecord(String date, int gameId, int level, int playerId, int challenge) {
        Cursor cursor = dbHelper.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId &&  // game_id
                    cursor.getString(5).equals(date) && // date
                    cursor.getInt(2) == level &&   // level
                    cursor.getInt(1) == playerId && // player_id
                    cursor.getInt(6) == challenge) { // challenge
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    /**
     * Walks all rows and keeps the wrong count (column 4) of the last matching row. It returns 0
     * when none match.
     */
    private int getSavedWrong(String currentDate, int gameId, int level, int playerId, int challenge) {
        Cursor cursor = dbHelper.getAllGameStats();
        int savedWrong = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId &&  // game_id
                    cursor.getString(5).equals(currentDate) && // date
                    cursor.getInt(2) == level &&   // level
                    cursor.getInt(1) == playerId && // player_id
                    cursor.getInt(1) == playerId && // player_id
                    cursor.getInt(6) == challenge) { // challenge
                savedWrong = cursor.getInt(4); // wrong column
            }
        }
        cursor.close();
        return savedWrong;
    }

    /**
     * Same scan as getSavedWrong, but it keeps column 3, the correct count, from the last matching
     * row, or 0 if no row matches.
     */
    private int getSavedCorrect(String currentDate, int gameId, int level, int playerId, int challenge) {
        Cursor cursor = dbHelper.getAllGameStats();
        int savedCorrect = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId &&  // game_id
                    cursor.getString(5).equals(currentDate) && // date
                    cursor.getInt(2) == level &&   // level
                    cursor.getInt(1) == playerId && // player_id
                    cursor.getInt(1) == playerId && // player_id
                    cursor.getInt(6) == challenge) { // challenge
                savedCorrect = cursor.getInt(3); // correct column
            }
        }
        cursor.close();
        return savedCorrect;
    }

}
