/*
 * Runs a timed subtraction quiz in which each question shows two random numbers of the same digit
 * length, larger first, and the player fills one slot per answer digit from an on-screen keypad. A
 * setup dialog picks the digit length, and its Start button launches the countdown. A one-second
 * Timer then darkens ten bullet icons, one every two seconds, and after twenty seconds counts the
 * question wrong and moves on. Key handling, the timer and the delayed steps posted on the static
 * handler h all share the tallies c and items, the question index p and the flag temp. After the
 * last question the totals are merged into today's stats row and handed to the result screen.
 */
package app.subtraction.game;

import mathgame.res.R;

import app.game.data.StatsDatabase;
import app.result.ResultActivity2;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import ads.mediation.EmptyFullScreenAdListener;

public class SubtractionGameActivity5 extends AppCompatActivity implements View.OnClickListener{

    /**
     * s1 and s2 show the two operands, r and w show the right and wrong tallies, and count shows
     * the current question number p.
     */
    public TextView s1,s2,sign,count,max_count,r,w;
    /**
     * Holds one TextView slot per digit of e, rebuilt by generate_number for every question.
     */
    public LinearLayout l_ans;
    public ImageView back;
    /**
     * Countdown bullets, darkened by the timer from i10 down to i1, two seconds apart.
     */
    public ImageView i1,i2,i3,i4,i5,i6,i7,i8,i9,i10;
    /**
     * Whole seconds elapsed in the current question's countdown. generate_number resets it to 0,
     * and startTimer(seconds) resumes from it after a pause.
     */
    public int seconds = 0;
    /**
     * Number of questions counted as right.
     */
    public int c;
    public LinearLayout l1,bgback,gamebg;
    public TextView b0,b1,b2,b3,b4,b5,b6,b7,b8,b9;
    /**
     * Static and bound to the main looper, so posted steps run on the UI thread. The
     * removeCallbacksAndMessages(null) calls clear every pending step on it, including the 300 ms
     * move-on and the 500 ms timeout step.
     */
    public static Handler h = new Handler(Looper.getMainLooper());
    /**
     * e is the expected difference; digits is the operand length, used as the power of ten in
     * generate_number.
     */
    public int e,digits;
    /**
     * One-based index of the current question. nextQuestion increments it before its delayed step
     * compares it with GameSettings.questionCount.
     */
    public int p = 0;
    public Timer timer;
    /**
     * Set once Start is tapped; onResume restarts the countdown only when this and paused are both
     * true.
     */
    public boolean running = false;
    /**
     * Number of questions counted as wrong.
     */
    public int items;
    public boolean paused = false;
    /**
     * Set to 1 in onCreate and read by Dialog to choose which checkbox starts checked.
     */
    public int level;
    // true while the current question has not been counted as right or wrong yet
    public boolean temp;
    /**
     * True from nextQuestion until generate_number builds the new slots. keyPressed reads it to
     * skip answer checks during the 300 ms gap.
     */
    private boolean advancing;
    public StatsDatabase DB;
    public PrefsStore PREF;
    public Typeface ct;
    public TextView cur;
    public RelativeLayout adContainer;
    public final int LEVEL_1 = 1;
    public final int LEVEL_2 = 2;
    public final int LEVEL_3 = 3;
    public final int LEVEL_4 = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires the window feature to be requested before content is set, so this call
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_subtraction_game7);

        ImmersionBar.with(SubtractionGameActivity5.this)
                .hideBar(BarHide.FLAG_HIDE_BAR).init();

        if(PREF==null)
            PREF = new PrefsStore("pref_name","pref_key");

        DB  = new StatsDatabase(this);

        // nextInt(3) yields 0 to 2, so the starting length is 3, 4 or 5 digits.
        digits = new Random().nextInt(3)+3;
        level = 1;

        c = 0;
        items = 0;

        p = 1;

        temp = true;

        // The font must be loaded before bindViews, Dialog and generate_number apply it to their
        // views.
        ct = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        bindViews();

        // Needs the views that bindViews has just bound.
        applyColorTheme();

        // generate_number fills the screen behind the setup dialog, but no countdown starts until
        // Start is tapped.
        Dialog();

        generate_number();

        loadAd();
    }

    /**
     * Either lets AdManager fill the top banner container or hides it, depending on configuration.
     * onResume reads adContainer, so this must run in onCreate first.
     */
    public final void loadAd() {
        adContainer = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            com.common.tools.AdManager.getInstance().showBanner(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // The timer is cancelled so no ticks run off screen. seconds keeps the elapsed count, and
        // paused stops the delayed move-on from starting a new timer.
        paused = true;
        if(timer != null)
        {
            timer.cancel();
            timer=null;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        AppUtils.setImmersiveMode(this);

        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }

        // running is false until Start is tapped, so leaving the app while the setup dialog is
        // open does not start the countdown on return.
        if(paused && running == true)
        {
            startTimer(seconds);
        }
        paused = false;
    }

    /**
     * Marks v as the input target by resetting every slot to normal scale and enlarging v to 1.2.
     */
    public void selectView(View v) {
        for (int i = 0; i <  l_ans.getChildCount(); i++) {
            l_ans.getChildAt(i).setScaleX(1.0f);
            l_ans.getChildAt(i).setScaleY(1.0f);
        }
        v.setScaleX(1.2f);
        v.setScaleY(1.2f);
    }

    // returns true while at least one answer digit is still empty
    public final boolean isanswered()
    {
        // Text is trimmed, so a blank slot counts as empty. With no slots the loop never runs and
        // false is returned.
        for (int i = 0; i <l_ans.getChildCount(); i++)
        {
            if (((TextView) l_ans.getChildAt(i)).getText().toString().trim().equals("")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins the non-empty slots left to right and compares the result with e. For example, 523 -
     * 187 gives e = 336, so slots "3", "3", "6" form "336", which is right.
     */
    public final void checkans()
    {
        StringBuilder userAnswer = new StringBuilder();
        int textColor;
        for (int i = 0; i < l_ans.getChildCount(); i++) {

            TextView tv = ((TextView) l_ans.getChildAt(i));

            if(!tv.getText().toString().trim().equals("")) {

                userAnswer.append(tv.getText().toString());
            }
        }

        if ((userAnswer.toString()).equals(String.valueOf(e))) {
            textColor = getResources().getColor(R.color.green);
            // Only the first verdict per question counts. A wrong try followed by the right one
            // has already set temp false through items++, so c is not incremented.
            if(temp)
            {
                c++;
                temp = false;
            }

            SoundPlayer.play(2,1f);

            // Drops any pending timeout step before nextQuestion posts its own move-on.
            h.removeCallbacksAndMessages(null);

            nextQuestion();
        }
        else
        {
            // A wrong answer leaves the slots full and red; tapping a slot and typing replaces its
            // digit and triggers a new check.
            textColor = getResources().getColor(R.color.red);
            SoundPlayer.play(3,1f);
            if(temp)
            {
                items++;
                temp = false;
            }

        }


        // Every slot takes the verdict colour until keyPressed resets the edited one to white.
        for (int i = 0; i < l_ans.getChildCount(); i++) {
            ((TextView) l_ans.getChildAt(i)).setTextColor(textColor);
        }
    }


    /**
     * The key is today's local date (yyyy-MM-dd), game 5, module 1, stages 1 and the current
     * profile. If a matching row exists, this session's counts are added to it, so stored 7 right
     * and 2 wrong plus a session of 8 and 2 becomes 15 and 4. Otherwise a new row is inserted.
     */
    public final void saveScore() {

        String cDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        if (isSavedRecord(cDate, 5, 1, PREF.getUserProfile(this), 1) == true) {
            DB.updateGameStat(5, PREF.getUserProfile(this), 1, getSavedRight(cDate, 5, 1, PREF.getUserProfile(this), 1) + c, getSavedWrong(cDate, 5, 1, PREF.getUserProfile(this), 1) + items, cDate, 1);
        } else {
            DB.insertGameStat(5, PREF.getUserProfile(this), 1, c, items, cDate, 1, 5);
        }
    }


    /**
     * Scans every stats row, reading column 0 as game, 1 as profile, 2 as module, 5 as date and 6
     * as stages. It returns at the first match and closes the cursor on both paths. The local c
     * shadows the right-count field.
     */
    public final boolean isSavedRecord(String date,int gamenumber,int module,int profile,int stages)
    {

        Cursor c = DB.getAllGameStats();

        while(c.moveToNext())
        {
            if( c.getInt(0) == gamenumber && c.getString(5).equals(date)) {
                if( c.getInt(2)==module && c.getInt(1)==profile && c.getInt(6)==stages) {

                    c.close();
                    return true;
                }
            }

        }
        c.close();
        return false;
    }

    /**
     * Unlike isSavedRecord, keeps scanning, so it returns column 3 of the last matching row, or 0
     * when none matches.
     */
    public final int getSavedRight(String date,int gamenumber,int module,int profile,int stages)
    {
        int r = 0;

        Cursor c = DB.getAllGameStats();

        while(c.moveToNext())
        {
            if( c.getInt(0) == gamenumber && c.getString(5).equals(date)) {
                if( c.getInt(2)==module && c.getInt(1)==profile && c.getInt(1)==profile && c.getInt(6)==stages) {
                    r =  c.getInt(3);
                }
            }

        }

        c.close();
        return r;
    }

    /**
     * Same scan as getSavedRight, but returns column 4 of the last matching row, or 0.
     */
    public final int getSavedWrong(String date,int gamenumber,int module,int profile,int stages)
    {


        int w = 0;
        Cursor c = DB.getAllGameStats();

        while(c.moveToNext())
        {
            if( c.getInt(0) == gamenumber && c.getString(5).equals(date)) {
                if( c.getInt(2)==module && c.getInt(1)==profile && c.getInt(1)==profile && c.getInt(6)==stages) {
                    w =  c.getInt(4);
                }
            }
        }
        c.close();
        return w;
    }

    public final void keyPressed(String value)
    {
        // cur is set only by a slot tap or by selectFirst, and generate_number clears it.
        if (cur != null) {
            // Overwrites the target slot and sets it back to white, clearing a red or green
            // verdict colour. selectFirst then moves the target to the rightmost empty slot, or
            // leaves it unchanged when every slot is full.
            cur.setText(value);
            cur.setTextColor(getResources().getColor(R.color.white));
            selectFirst();
        }

        // nextQuestion has already set temp true again, so a check during the gap would charge the
        // old slots to the next question. Until a slot is tapped, cur is null and all slots stay
        // empty, so nothing is checked.
        if(!advancing && isanswered() == false)
            checkans();
    }

    /**
     * Scans from the last slot toward the first, so the target is the rightmost empty slot. With
     * three slots and only the middle one filled, the third becomes the target.
     */
    public final void selectFirst() {
        for (int i = l_ans.getChildCount() - 1; i >= 0; i--) {
            TextView tv = (TextView) l_ans.getChildAt(i);
            if (tv.getText().toString().equals("")) {
                cur = tv;
                selectView(l_ans.getChildAt(i));
                return;
            }
        }
    }

    /**
     * Returns a value from n/10 up to n - 1. For n = 1000 that is nextInt(900) + 100, which gives
     * 100 to 999, always exactly three digits.
     */
    public final int randint(int n) {
        int range = (n / 10);
        return new Random().nextInt(n - range) + range;
    }

    public void nextQuestion() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        h.removeCallbacksAndMessages(null);
        temp = true;
        advancing = true;
        // After the tenth question with questionCount 10, p becomes 11 and the delayed step opens
        // the results.
        p++;
        r.setText(String.valueOf(c));
        w.setText(String.valueOf(items));

        h.removeCallbacks(null);

        final Animation rotate_out = AnimationUtils.loadAnimation(SubtractionGameActivity5.this, R.anim.flip);
        h.removeCallbacksAndMessages(null);
        // Posted on h after the calls above, so onBackPressed can cancel this 300 ms step.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The increment above has already happened, so the last answered question makes p
                // exceed questionCount.
                if(p <= GameSettings.questionCount) {

                gamebg.startAnimation(rotate_out);
                // Restores all ten bullets to the undimmed look of the current theme before the
                // next countdown.
                i1.setBackgroundResource(GameSettings.nightMode ? R.drawable.bullet : R.drawable.bullet_select);
                i2.setBackgroundResource(GameSettings.nightMode ? R.drawable.bullet : R.drawable.bullet_select);
                i3.setBackgroundResource(GameSettings.nightMode ? R.drawable.bullet : R.drawable.bullet_select);
                i4.setBackgroundResource(GameSettings.nightMode ? R.drawable.bullet : R.drawable.bullet_select);
                i5.setBackgroundResource(GameSettings.nightMode ? R.drawable.bullet : R.drawable.bullet_select);
                i6.setBackgroundResource(GameSettings.nightMode ? R.drawable.bullet : R.drawable.bullet_select);
                i7.setBackgroundResource(GameSettings.nightMode ? R.drawable.bullet : R.drawable.bullet_select);
                i8.setBackgroundResource(GameSettings.nightMode ? R.drawable.bullet : R.drawable.bullet_select);
                i9.setBackgroundResource(GameSettings.nightMode ? R.drawable.bullet : R.drawable.bullet_select);
                i10.setBackgroundResource(GameSettings.nightMode ? R.drawable.bullet : R.drawable.bullet_select);

                generate_number();
                    // Left off screen, the countdown waits for onResume to start it.
                    if (!paused)
                        startTimer(seconds);
            } else {
                    openResults();
                }
            }
        }, 300);
    }

    public void generate_number() {
        // Resetting seconds to 0 here makes the following startTimer(seconds) begin a fresh
        // twenty-second countdown.
        seconds = 0;

        w.setText(String.valueOf(items));
        r.setText(String.valueOf(c));

        count.setText(String.valueOf(p));
        // With digits = 4, range is 10000, so randint gives operands from 1000 to 9999.
        int range = (int) Math.pow(10, digits);
        int t = randint(range);
        int u = randint(range);
        // Swapping so that t >= u keeps e non-negative. Equal operands give e = 0, which needs one
        // slot.
        if (t < u) {
            int temp = t;
            t = u;
            u = temp;
        }
        e = t - u;

        s1.setText(String.valueOf(t));
        s2.setText(String.valueOf(u));

        l_ans.removeAllViews();
        // Clears the old target, whose view was just removed, so keys do nothing until a new slot
        // is tapped.
        cur = null;
        // Re-enables answer checks now that the new slots exist.
        advancing = false;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // One slot per character of e, so 336 gets three slots and 9 gets one.
        int length = String.valueOf(e).length();

        //TEXT SIZE FOR ANSWER XML

        String re = String.valueOf(e);

        for (int i = 0; i < length; i++) {
            TextView view = new TextView(this);
            view.setLayoutParams(params);
            view.setTextColor(getResources().getColor(R.color.white));
            // getDimension returns pixels; dividing by density gives a dp value for setTextSize,
            // which takes sp.
            view.setTextSize(getResources().getDimension(R.dimen.Textsize70) / getResources().getDisplayMetrics().density);
            view.setHint("?");
            view.setHintTextColor(getResources().getColor(R.color.grey1));
            view.setTypeface(ct);
            view.setOnClickListener(new AnsClick());
            l_ans.addView(view);
        }
    }

    /**
     * Binds the views and applies ct, so the font must be loaded first. All ten keys and the back
     * icon report to this activity's onClick.
     */
    public final void bindViews() {
        s1 = findViewById(R.id.num1);
        s2 = findViewById(R.id.num2);
        sign = findViewById(R.id.sign);
        count = findViewById(R.id.count);
        max_count = findViewById(R.id.max_count);
        r = findViewById(R.id.right);
        w = findViewById(R.id.wrong);
        s1.setTypeface(ct);
        s2.setTypeface(ct);
        sign.setTypeface(ct);
        count.setTypeface(ct);
        max_count.setTypeface(ct);
        // Shows the total number of questions next to the current question number.
        max_count.setText("/" + String.valueOf(GameSettings.questionCount));
        r.setTypeface(ct);
        w.setTypeface(ct);
        l_ans = (LinearLayout) findViewById(R.id.l_ans);
        back = (ImageView) findViewById(R.id.back);
        l1 = (LinearLayout) findViewById(R.id.l1);
        bgback = (LinearLayout) findViewById(R.id.bg_back);
        gamebg = (LinearLayout) findViewById(R.id.game_bg);
        b0 = (TextView) findViewById(R.id.key0);
        b0.setTypeface(ct);
        b1 = (TextView) findViewById(R.id.key1);
        b1.setTypeface(ct);
        b2 = (TextView) findViewById(R.id.key2);
        b2.setTypeface(ct);
        b3 = (TextView) findViewById(R.id.key3);
        b3.setTypeface(ct);
        b4 = (TextView) findViewById(R.id.key4);
        b4.setTypeface(ct);
        b5 = (TextView) findViewById(R.id.key5);
        b5.setTypeface(ct);
        b6 = (TextView) findViewById(R.id.key6);
        b6.setTypeface(ct);
        b7 = (TextView) findViewById(R.id.key7);
        b7.setTypeface(ct);
        b8 = (TextView) findViewById(R.id.key8);
        b8.setTypeface(ct);
        b9 = (TextView) findViewById(R.id.key9);
        b9.setTypeface(ct);
        i1 = (ImageView) findViewById(R.id.i1);
        i2 = (ImageView) findViewById(R.id.i2);
        i3 = (ImageView) findViewById(R.id.i3);
        i4 = (ImageView) findViewById(R.id.i4);
        i5 = (ImageView) findViewById(R.id.i5);
        i6 = (ImageView) findViewById(R.id.i6);
        i7 = (ImageView) findViewById(R.id.i7);
        i8 = (ImageView) findViewById(R.id.i8);
        i9 = (ImageView) findViewById(R.id.i9);
        i10 = (ImageView) findViewById(R.id.i10);
        b0.setOnClickListener(this);
        b1.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);
        b4.setOnClickListener(this);
        b5.setOnClickListener(this);
        b6.setOnClickListener(this);
        b7.setOnClickListener(this);
        b8.setOnClickListener(this);
        b9.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    /**
     * Builds the level setup dialog. The dialog stays non-cancelable, so only Start closes it.
     */
    public final void Dialog() {
        final Dialog dialog;
        try {
            dialog = new Dialog(SubtractionGameActivity5.this, R.style.AlertDialogCustom);
            dialog.setCancelable(false);
            final Button st;
            LinearLayout bg1;
            // The window stays unfocusable until it has been shown with the immersive flags below;
            // the flag is cleared after show so the dialog then takes focus normally.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN);

            dialog.setContentView(R.layout.levelsetup_dialog);

            st = (Button) dialog.findViewById(R.id.start);
            st.setTypeface(ct);
            bg1 = (LinearLayout) dialog.findViewById(R.id.bg_dialog);

            if (GameSettings.nightMode) {
                bg1.setBackgroundResource(R.drawable.night_top_game);
                st.setBackgroundResource(R.drawable.night_btn);
            } else {
                bg1.setBackgroundResource(R.drawable.newgamebutton);
                st.setBackgroundResource(R.drawable.btn_bg1);
            }

            final CheckBox checkBox1 = (CheckBox) dialog.findViewById(R.id.check1);
            final CheckBox checkBox2 = (CheckBox) dialog.findViewById(R.id.check2);
            final CheckBox checkBox3 = (CheckBox) dialog.findViewById(R.id.check3);
            final CheckBox checkBox4 = (CheckBox) dialog.findViewById(R.id.check4);

            checkBox1.setTypeface(ct);
            checkBox2.setTypeface(ct);
            checkBox3.setTypeface(ct);
            checkBox4.setTypeface(ct);

            // level is 1 here, so the first box starts checked.
            if (level == 1)
                checkBox1.setChecked(true);
            else if (level == 2)
                checkBox2.setChecked(true);
            else if (level == 3)
                checkBox3.setChecked(true);
            else
                checkBox4.setChecked(true);

            // The four boxes act like radio buttons because each handler sets all four by hand.
            // Each choice regenerates the question behind the dialog with the new length.
            checkBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundPlayer.play(1,1f);
                    checkBox1.setChecked(true);
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(false);
                    checkBox4.setChecked(false);
                    // The first box draws a random length of 3 to 5 digits on each tap, while the
                    // other three fix it at 3, 4 or 5.
                    digits = new Random().nextInt(3) + 3;
                    generate_number();
                }
            });

            checkBox2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundPlayer.play(1,1f);
                    checkBox1.setChecked(false);
                    checkBox2.setChecked(true);
                    checkBox3.setChecked(false);
                    checkBox4.setChecked(false);
                    digits = 3;
                    generate_number();
                }
            });

            checkBox3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundPlayer.play(1,1f);
                    checkBox1.setChecked(false);
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(true);
                    checkBox4.setChecked(false);
                    digits = 4;
                    generate_number();
                }
            });

            checkBox4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SoundPlayer.play(1,1f);
                    checkBox1.setChecked(false);
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(false);
                    checkBox4.setChecked(true);
                    digits = 5;
                    generate_number();
                }
            });


            // Start regenerates the question, starts the countdown from 0 and sets running, so
            // later pauses can resume the timer.
            st.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundPlayer.play(1,1f);
                    dialog.dismiss();

                    generate_number();
                    startTimer(seconds);
                    running = true;

                }
            });

            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every tap animates the view and plays sound 1 before the id is mapped to a digit string or
     * to the back action.
     */
    @Override
    public void onClick(View v) {
        animateClicked(v);
        SoundPlayer.play(1,1f);
        int id = v.getId();
        if (id == R.id.key0) {
            keyPressed("0");
        } else if (id == R.id.key1) {
            keyPressed("1");
        } else if (id == R.id.key2) {
            keyPressed("2");
        } else if (id == R.id.key3) {
            keyPressed("3");
        } else if (id == R.id.key4) {
            keyPressed("4");
        } else if (id == R.id.key5) {
            keyPressed("5");
        } else if (id == R.id.key6) {
            keyPressed("6");
        } else if (id == R.id.key7) {
            keyPressed("7");
        } else if (id == R.id.key8) {
            keyPressed("8");
        } else if (id == R.id.key9) {
            keyPressed("9");
        } else if (id == R.id.back) {
            onBackPressed();
        }
    }

    /**
     * Tapping a slot makes it the target of the next key, even if it is already filled, which is
     * how a digit gets replaced.
     */
    public class AnsClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            cur = (TextView) view;
            selectView(view);
            SoundPlayer.play(6,1f);
        }
    }

    @Override
    public void onBackPressed() {
        // Pending steps and the timer are stopped before the ad is shown, so no move-on or timeout
        // fires behind it. The activity finishes and returns to SubtractionActivity only when the
        // ad listener reports it closed.
        h.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int adType) {
                finish();
                Intent i = new Intent(SubtractionGameActivity5.this, SubtractionActivity.class);
                startActivity(i);
            }
        });
    }

    /**
     * Day mode gives l1 a colour drawn at random from the colour array each time this runs; night
     * mode uses fixed resources. The bullets get the same undimmed look that nextQuestion
     * restores.
     */
    public final void applyColorTheme() {
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];

        if (GameSettings.nightMode) {

            l1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            bgback.setBackgroundResource(R.drawable.night_back_bg);
            r.setBackgroundResource(R.drawable.night_point_green);
            w.setBackgroundResource(R.drawable.night_points_red);
            i1.setBackgroundResource(R.drawable.bullet);
            i2.setBackgroundResource(R.drawable.bullet);
            i3.setBackgroundResource(R.drawable.bullet);
            i4.setBackgroundResource(R.drawable.bullet);
            i5.setBackgroundResource(R.drawable.bullet);
            i6.setBackgroundResource(R.drawable.bullet);
            i7.setBackgroundResource(R.drawable.bullet);
            i8.setBackgroundResource(R.drawable.bullet);
            i9.setBackgroundResource(R.drawable.bullet);
            i10.setBackgroundResource(R.drawable.bullet);
            b0.setBackgroundResource(R.drawable.night_btn);
            b1.setBackgroundResource(R.drawable.night_btn);
            b2.setBackgroundResource(R.drawable.night_btn);
            b3.setBackgroundResource(R.drawable.night_btn);
            b4.setBackgroundResource(R.drawable.night_btn);
            b5.setBackgroundResource(R.drawable.night_btn);
            b6.setBackgroundResource(R.drawable.night_btn);
            b7.setBackgroundResource(R.drawable.night_btn);
            b8.setBackgroundResource(R.drawable.night_btn);
            b9.setBackgroundResource(R.drawable.night_btn);
        } else {
            l1.setBackgroundColor(randomAndroidColor);
            bgback.setBackgroundResource(R.drawable.layout_bg_add);
            r.setBackgroundResource(R.drawable.green1);
            w.setBackgroundResource(R.drawable.red1);
            i1.setBackgroundResource(R.drawable.bullet_select);
            i2.setBackgroundResource(R.drawable.bullet_select);
            i3.setBackgroundResource(R.drawable.bullet_select);
            i4.setBackgroundResource(R.drawable.bullet_select);
            i5.setBackgroundResource(R.drawable.bullet_select);
            i6.setBackgroundResource(R.drawable.bullet_select);
            i7.setBackgroundResource(R.drawable.bullet_select);
            i8.setBackgroundResource(R.drawable.bullet_select);
            i9.setBackgroundResource(R.drawable.bullet_select);
            i10.setBackgroundResource(R.drawable.bullet_select);
            b0.setBackgroundResource(R.drawable.btn_bg2);
            b1.setBackgroundResource(R.drawable.btn_bg2);
            b2.setBackgroundResource(R.drawable.btn_bg2);
            b3.setBackgroundResource(R.drawable.btn_bg2);
            b4.setBackgroundResource(R.drawable.btn_bg2);
            b5.setBackgroundResource(R.drawable.btn_bg2);
            b6.setBackgroundResource(R.drawable.btn_bg2);
            b7.setBackgroundResource(R.drawable.btn_bg2);
            b8.setBackgroundResource(R.drawable.btn_bg2);
            b9.setBackgroundResource(R.drawable.btn_bg2);
        }
    }

    public void startTimer(int secs) {

        seconds = secs;

        // Back within the 300 ms move-on, onResume has already started one for the old question.
        if (timer != null)
            timer.cancel();
        // The first tick comes 1000 ms after start, then every 1000 ms on the Timer thread. Each
        // tick is handed to the UI thread, which owns seconds and the views.
        timer = new Timer();

        timer.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run()
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        // Resumes count from the value passed in, so a pause at seconds 7 followed
                        // by a restart makes the next tick 8 and darkens i7.
                        seconds++;


                        // Every even second from 2 to 20 darkens one bullet, from i10 to i1, so
                        // ten bullets cover the twenty seconds. The first of these ticks also
                        // refreshes the tallies and the question number.
                        if(seconds == 2){

                            r.setText(String.valueOf(c));
                            w.setText(String.valueOf(items));
                            count.setText(String.valueOf(p));
                            i10.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4,1f);
                        }

                        if(seconds == 4){
                            i9.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4,1f);
                        }

                        if(seconds == 6){
                            i8.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4,1f);
                        }

                        if(seconds == 8){
                            i7.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4,1f);
                        }

                        if(seconds == 10){
                            i6.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4,1f);
                        }

                        if(seconds == 12){
                            i5.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4,1f);
                        }

                        if(seconds == 14){
                            i4.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4,1f);
                        }

                        if(seconds == 16){
                            i3.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4,1f);
                        }

                        if(seconds == 18){
                            i2.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4,1f);
                        }

                        if(seconds == 20){
                            i1.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4,1f);
                            // The task cancels its own timer and nulls the field, so onPause and
                            // startTimer find nothing left to stop.
                            if(timer != null) {
                                timer.cancel();
                                timer = null;
                            }

                            // Posted on h so that a right answer, nextQuestion or onBackPressed
                            // within the 500 ms clears it before it runs.
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SoundPlayer.play(3,1f);
                                    // A question already answered wrong has temp false, so a
                                    // timeout after it does not count it a second time.
                                    if(temp)
                                    {
                                        items++;
                                        temp = false;
                                    }
                                    // p has not been incremented on this path, so p equal to
                                    // questionCount means the last question has just timed out.
                                    if(p >= GameSettings.questionCount){
                                        openResults();
                                    } else {
                                        nextQuestion();
                                    }
                                }
                            },500);

                        }
                    }
                });
            }
        },  1000,1000);
    }

    public void openResults() {
        // Waits for the full-screen ad to close, then saves the score and passes the tallies as
        // strings, along with an activity tag, to ResultActivity2. The counts are read at close
        // time.
        com.common.tools.AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int adType) {
                String SRight = String.valueOf(c);
                String SWrong = String.valueOf(items);

                saveScore();

                Intent i = new Intent(SubtractionGameActivity5.this, ResultActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("right",SRight);
                bundle.putString("wrong",SWrong);
                bundle.putString("KEY_ACTIVITY","SUBTRACTION_GAME_7");
                i.putExtras(bundle);
                finish();
                startActivity(i);
            }
        });
    }

    /**
     * Loads the pop animation afresh for each tap and plays it on the tapped view.
     */
    public final void animateClicked (View view) {
        Animation in = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(in);
    }
}
