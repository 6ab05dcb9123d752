/*
 * Runs a timed addition quiz in which each round shows two random numbers of a chosen length. The
 * player taps answer slots, one per digit of the sum, and fills them from an on-screen keypad; a
 * full set of slots is checked at once. onCreate builds the views and a first problem behind a
 * level dialog, and pressing Start there begins a 20-second countdown drawn as ten bullets. A
 * correct answer or an expired countdown moves on through nextRound, which waits 300 ms on the
 * shared main-thread handler until GameSettings.questionCount rounds have passed. Once the
 * full-screen ad closes, the right and wrong counts are added to today's row in StatsDatabase and
 * sent to the result screen.
 */
package app.game.addition;

import shared.res.R;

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
import com.common.tools.ConfigManager;
import com.common.tools.AppUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import ads.mediation.EmptyFullScreenAdListener;

public class AdditionGame7Activity extends AppCompatActivity
        implements View.OnClickListener {

    /**
     * Static, so every instance of this activity shares it; removeCallbacksAndMessages(null) on it
     * drops all pending round moves and timeouts together.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public Typeface typeface;

    public ImageView back, bullet1, bullet2, bullet3, bullet4, bullet5, bullet6,
            bullet7, bullet8, bullet9, bullet10;

    /**
     * Set in onPause and cleared at the end of onResume; the delayed step in nextRound reads it to
     * leave the countdown stopped while the activity is off screen.
     */
    public boolean paused = false;

    public TextView num1, num2, sign, count, max_count, right, wrong;
    public TextView key0, key1, key2, key3, key4;
    public TextView key5, key6, key7, key8, key9;
    public LinearLayout l_ans, l1, bg_back, game_bg;
    public PrefsStore prefs;
    /**
     * answer is the sum of the two shown numbers and digits is the length of each operand, 3 to 5.
     * level is set to 1 in onCreate and is only read to pick which box the level dialog checks
     * first.
     */
    public int answer, digits, level;
    public final int optionOne = 1, optionTwo = 2, optionThree = 3, optionFour = 4;

    public int wrongCount;
    public int rightCount;
    /**
     * 1-based and shown in count; nextRound raises it before deciding whether another round
     * follows.
     */
    public int round;
    /**
     * Becomes true only when Start is pressed, so leaving and returning while the level dialog is
     * up does not start the countdown.
     */
    public boolean gameStarted = false;
    /**
     * Seconds elapsed in the current round's countdown, raised by one per tick on the UI thread.
     * setupRound zeroes it and onPause keeps it, so startTimer can continue from it.
     */
    public int tickCount = 0;

    /**
     * True until the round's first complete answer or its timeout has been counted. checkAnswer
     * and the timeout clear it, so each round adds to at most one of rightCount and wrongCount;
     * nextRound sets it again.
     */
    public boolean roundPending;
    /**
     * Set by nextRound and cleared by setupRound. While it is set, enterDigit skips the check, so
     * a key press during the 300 ms pause cannot call nextRound a second time and skip a round.
     */
    private boolean roundAdvancing;
    public RelativeLayout adLayout;

    public StatsDatabase db;

    /**
     * Background java.util.Timer driving the countdown, or null when none runs; onPause,
     * nextRound, onBackPressed and the last tick all cancel it.
     */
    public Timer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // A window feature has to be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addition_game7);

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        if (prefs == null) prefs = new PrefsStore("pref_name", "pref_key");

        db = new StatsDatabase(this);

        Random random = new Random();
        // nextInt(3) + 3 gives 3, 4 or 5 digits; this holds until a level box in the dialog
        // changes it.
        digits = random.nextInt(3) + 3;
        level = 1;
        rightCount = 0;
        wrongCount = 0;
        round = 1;
        roundPending = true;
        paused = false;

        typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        bindViews();
        applyTheme();
        // show() returns at once, so setupRound still puts a problem on screen behind the dialog;
        // no countdown runs until Start is pressed.
        showLevelDialog();
        setupRound();
        setupAdBanner();
    }

    /**
     * Fills adViewTop with a banner when the config enables one and otherwise removes the
     * container from the layout; onResume repeats the same check.
     */
    public final void setupAdBanner() {
        adLayout = findViewById(R.id.adViewTop);
        boolean flag = ConfigManager.isBannerEnabled(this);
        if (flag) {
            AdManager.getInstance().showBanner(this, adLayout);
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A slot counts as empty when its trimmed text is blank; the "?" is only a hint and is not
     * text. With no slots the result is false.
     */
    public final boolean hasEmptySlot() {
        for (int i = 0; i < l_ans.getChildCount(); i++) {
            TextView tv = (TextView) l_ans.getChildAt(i);
            if (tv.getText().toString().trim().equals("")) {
                return true;
            }
        }
        return false;
    }

    /* ---------------- SETUP ROUND ---------------- */
    public void setupRound() {
        // Zeroing here makes the next startTimer call begin a full 20-second countdown; the
        // bullets are reset separately by applyTheme.
        this.tickCount = 0;
        wrong.setText(String.valueOf(wrongCount));
        right.setText(String.valueOf(rightCount));
        count.setText(String.valueOf(round));

        int n1=0,n2=0;
        // n is 10 to the power of digits. With digits 3, n is 1000 and randomPart returns 100 to
        // 999, so both operands have exactly that many digits.
        int n = (int) Math.pow (10, digits);

        n1 = randomPart(n);
        n2 = randomPart(n);

        // The sum can be one digit longer than the operands: 500 + 600 = 1100 needs four slots. It
        // is taken before the swap below, which leaves it unchanged.
        answer = n1 + n2;

        // ensure n1 >= n2
        int t = 0;
        // Only the display order changes: the larger number is shown as num1.
        if (n1 < n2) {
            t = n1;
            n1 = n2;
            n2 = t;
        }

        num1.setText(String.valueOf(n1));
        num2.setText(String.valueOf(n2));

        String checkStr = String.valueOf(answer);

        int ans_length = checkStr.length();

        // The previous round's slots are discarded. With selectedSlot cleared, keypad digits are
        // dropped until a slot is tapped, and clearing roundAdvancing lets the new slots be
        // checked.
        l_ans.removeAllViews();
        selectedSlot = null;
        roundAdvancing = false;
        LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < ans_length; i++) {
            TextView slot = new TextView(AdditionGame7Activity.this);
            slot.setLayoutParams(Params);
            slot.setTextColor(getResources().getColor(R.color.white));
            // getDimension returns pixels; dividing by density turns that back into a dp figure,
            // which setTextSize(float) then reads as sp.
            slot.setTextSize(getResources().getDimension(R.dimen.Textsize70)
                    / getResources().getDisplayMetrics().density);
            slot.setHint("?");
            slot.setHintTextColor(getResources().getColor(R.color.grey1));
            slot.setTypeface(typeface);
            slot.setOnClickListener(new AnswerSlotClickListener());

            l_ans.addView(slot);
        }
    }

    /**
     * nextInt(n - min) yields 0 to n - min - 1, and adding min gives n/10 to n - 1. For n = 10000
     * this is 1000 to 9999, a number with exactly four digits.
     */
    public final int randomPart(int n) {
        int min = n/10;
        return new Random().nextInt(n - min) + min;
    }

    /* ---------------- CHECK ANSWER ---------------- */

    public final void checkAnswer() {
        // Only enterDigit calls this, and only when no slot is empty. It joins the slot texts left
        // to right and compares the result as a string, so answer 1100 matches slots 1, 1, 0, 0. A
        // wrong first entry counts as wrong and can still be corrected; the correct entry then
        // advances without adding to rightCount.
        int color;
        String ans = "";

        for (int i = 0; i < l_ans.getChildCount(); i++) {
            TextView t = (TextView) l_ans.getChildAt(i);
            if (!t.getText().toString().trim().equals(""))
                ans += t.getText().toString();
        }

        if (ans.equals(String.valueOf(answer))) {
            color = getResources().getColor(R.color.green);
            if (roundPending) {
                rightCount++;
                roundPending = false;
            }

            SoundPlayer.play(2,1f);
            // nextRound only posts its work, so the colour loop below still runs on this round's
            // slots; they stay green for the 300 ms pause.
            nextRound();
        } else {
            color = getResources().getColor(R.color.red);
            if (roundPending) {
                wrongCount++;
                roundPending = false;
            }

            SoundPlayer.play(3,1f);
        }

        // After a wrong answer the slots stay red until a digit is typed over them, because
        // enterDigit turns the slot it writes back to white.
        for (int i = 0; i < l_ans.getChildCount(); i++) {
            TextView tv = (TextView) l_ans.getChildAt(i);
            tv.setTextColor(color);
        }
    }

    /* ---------------- NEXT ROUND ---------------- */

    public void nextRound() {

        // The countdown and all pending handler work are stopped first, so a pending timeout
        // cannot also count this round or call nextRound again. For example, a correct answer in
        // the 500 ms after the last bullet cancels the timeout's post.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        mainHandler.removeCallbacksAndMessages(null);

        // round is raised before the delayed check. With questionCount 10, answering round 10
        // makes round 11, and the delayed step then opens the result instead of a new problem.
        roundPending = true;
        roundAdvancing = true;
        round++;

        right.setText(String.valueOf(rightCount));
        wrong.setText(String.valueOf(wrongCount));


        mainHandler.removeCallbacks(null);
        final Animation anim_out = AnimationUtils.loadAnimation(this, R.anim.flip);
        // This delay runs on mainHandler after the calls above, so onBackPressed can cancel it.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (round <= GameSettings.questionCount) {
                    game_bg.startAnimation(anim_out);
                    // applyTheme restores all ten bullets and, in day mode, picks a new background
                    // colour before setupRound builds the new slots.
                    applyTheme();
                    setupRound();

                    // Left off screen, the countdown waits for onResume to start it.
                    if (!paused)
                        startTimer(tickCount);
                }
                else goToResult();
            }
        }, 300);
    }

    /**
     * The slot that receives the next keypad digit. It is null from setupRound until the player
     * taps a slot; once no slot is empty it stays on the last one written, so further digits
     * overwrite that slot and trigger a new check.
     */
    public TextView selectedSlot;

    /**
     * Attached to each answer slot by setupRound; a tap makes that slot the target for digits and
     * enlarges it through selectView.
     */
    public class AnswerSlotClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            selectedSlot = (TextView) v;
            selectView(v);
            SoundPlayer.play(6,1.0f);
        }
    }

    /* ---------------- KEYPAD ---------------- */

    @Override
    public void onClick(View view) {

        // Every click, the back button included, gets the pop animation and sound 1 before it is
        // dispatched by view id.
        animateClicked(view);
        SoundPlayer.play(1,1.0f);

        int id = view.getId();

        if (id == R.id.back) {
            // Going through onBackPressed means the back button also cancels the timer and any
            // pending round moves.
            onBackPressed();
        }

        else if (id == R.id.key0){
            enterDigit("0");
        }
        else if (id == R.id.key1){
            enterDigit("1");
        }
        else if (id == R.id.key2){
            enterDigit("2");
        }
        else if (id == R.id.key3){
            enterDigit("3");
        }
        else if (id == R.id.key4){
            enterDigit("4");
        }
        else if (id == R.id.key5){
            enterDigit("5");
        }
        else if (id == R.id.key6){
            enterDigit("6");
        }
        else if (id == R.id.key7){
            enterDigit("7");
        }
        else if (id == R.id.key8){
            enterDigit("8");
        }
        else if (id == R.id.key9){
            enterDigit("9");
        }
    }

    /**
     * The digit goes into the selected slot and resets that slot from red to white. Selection then
     * moves to the rightmost empty slot, so after tapping the last slot the digits fill right to
     * left, as in written addition. With no slot selected the digit is dropped. Once no slot is
     * empty and no move is in progress, each digit triggers checkAnswer.
     */
    public final void enterDigit(String d) {

        if (selectedSlot != null) {
            selectedSlot.setText(d);
            selectedSlot.setTextColor(getResources().getColor(R.color.white));
            selectLastEmptySlot();
        }

        if (!roundAdvancing && !hasEmptySlot()) {
            checkAnswer();
        }
    }


    /**
     * Returns the right-answer column (index 3) of the last row matching game id (0), date (5),
     * level (2), profile (1) and category (6), or 0 if no row matches.
     */
    public final int queryRightScore(String date, int gameId, int lvl,int profile,int category) {
        // The scan does not stop at a match, so when several rows match, the value from the last
        // one is returned; the cursor is closed before returning.
        Cursor cursor = db.getAllGameStats();
        int rightScore = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId
                    && cursor.getString(5).equals(date)
                    && cursor.getInt(2) == lvl && cursor.getInt(1) == profile && cursor.getInt(1) == profile && cursor.getInt(6) == category) {
                rightScore = cursor.getInt(3);
            }
        }
        cursor.close();
        return rightScore;
    }

    /**
     * Same search as queryRightScore, but returns the wrong-answer column (index 4) of the last
     * matching row, or 0 when no row matches.
     */
    public final int queryWrongScore(String date, int gameId, int lvl,int profile,int category) {
        Cursor cursor = db.getAllGameStats();
        int wrongScore = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId
                    && cursor.getString(5).equals(date)
                    && cursor.getInt(2) == lvl && cursor.getInt(1) == profile && cursor.getInt(1) == profile && cursor.getInt(6) == category) {
                wrongScore = cursor.getInt(4);
            }
        }
        cursor.close();
        return wrongScore;
    }

    /**
     * Matches on game id, date, level, profile and category like the two queries above, but
     * returns true at the first matching row; the cursor is closed on both exits.
     */
    public final boolean hasRecord(String date, int gameId, int lvl,int profile,int category) {
        Cursor cursor = db.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == gameId
                    && cursor.getString(5).equals(date)
                    && cursor.getInt(2) == lvl && cursor.getInt(1) == profile && cursor.getInt(6) == category) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    // counts down the bullets; when all are used up the round counts as wrong
    public void startTimer(int a) {
        // Starting from the given tick lets onResume continue where onPause stopped. Any timer
        // still running is cancelled first: back within the 300 ms move-on, onResume has already
        // started one for the old round.
        tickCount = a;

        if (timer != null)
            timer.cancel();
        timer = new Timer();
        // The first tick comes one second after the start and the rest follow every second. Each
        // tick is handed to the UI thread, so tickCount and the views are only touched there.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tickCount++;

                        // Every second tick swaps one bullet to night_bullets, from bullet10 down
                        // to bullet1, so ten bullets last 20 seconds. Resumed at tickCount 7,
                        // bullets 10 to 8 are already changed and bullet7 goes at tick 8. Tick 2
                        // also refreshes the counters.
                        if (tickCount == 2) {
                            right.setText(String.valueOf(rightCount));
                            wrong.setText(String.valueOf(wrongCount));
                            count.setText(String.valueOf(round));
                            bullet10.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0F);
                        }
                        if (tickCount == 4) {
                            bullet9.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0F);
                        }
                        if (tickCount == 6) {
                            bullet8.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0F);
                        }
                        if (tickCount == 8) {
                            bullet7.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0F);
                        }
                        if (tickCount == 10) {
                            bullet6.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0F);
                        }
                        if (tickCount == 12) {
                            bullet5.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0F);
                        }
                        if (tickCount == 14) {
                            bullet4.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0F);
                        }
                        if (tickCount == 16) {
                            bullet3.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0F);
                        }
                        if (tickCount == 18) {
                            bullet2.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0F);
                        }
                        if (tickCount == 20) {
                            bullet1.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0F);

                            // At tick 20 the timer stops itself, so no more ticks arrive. The
                            // round ends 500 ms later through mainHandler, where nextRound and
                            // onBackPressed can still cancel it.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }

                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SoundPlayer.play(3, 1.0F);
                                    // Counts as wrong only when no complete answer has already
                                    // scored this round.
                                    if (roundPending) {
                                        wrongCount++;
                                        roundPending = false;
                                    }
                                    // No increment happens on this path, so on the last question
                                    // round equals questionCount and the result opens directly.
                                    // This matches the outcome of nextRound, which raises round
                                    // first and then tests with <=.
                                    if (round >= GameSettings.questionCount) {
                                        goToResult();
                                    } else nextRound();
                                }
                            }, 500);
                        }
                    }
                });
            }
        }, 1000, 1000);
    }


    /*======== Start of LEVEL DIALOG ========*/
    public final void showLevelDialog() {
        // Builds a dialog that cannot be cancelled, so only Start closes it. Four check boxes act
        // as one exclusive choice of operand length. Any exception while building it is printed
        // and the dialog is skipped.
        try {
            final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
            dialog.setCancelable(false);
            // The window is kept unfocusable while show() runs and made focusable again right
            // after. Together with the flags below, this keeps the system bars hidden as the
            // dialog appears, and clearing the flag lets the boxes and button take input.
            dialog.getWindow()
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            // hide status bar & navigation bar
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

            Button start = dialog.findViewById(R.id.start);
            start.setTypeface(typeface);
            LinearLayout bg_dialog = dialog.findViewById(R.id.bg_dialog);

            if (GameSettings.nightMode) {
                bg_dialog.setBackgroundResource(R.drawable.night_top_game);
                start.setBackgroundResource(R.drawable.night_btn);
            } else {
                bg_dialog.setBackgroundResource(R.drawable.newgamebutton);
                start.setBackgroundResource(R.drawable.btn_bg1);
            }

            final CheckBox check1 = dialog.findViewById(R.id.check1);
            final CheckBox check2 = dialog.findViewById(R.id.check2);

            final CheckBox check3 = dialog.findViewById(R.id.check3);

            final CheckBox check4 = dialog.findViewById(R.id.check4);


            check1.setTypeface(typeface);
            check2.setTypeface(typeface);
            check3.setTypeface(typeface);

            check4.setTypeface(typeface);

            // level is 1 from onCreate, so the first box is the one checked at first.
            if (level == 1) check1.setChecked(true);
            else if (level == 2) check2.setChecked(true);
            else if (level == 3) check3.setChecked(true);
            else check4.setChecked(true);

            check1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SoundPlayer.play(1, 1.0F);
                    check1.setChecked(true);
                    check2.setChecked(false);
                    check3.setChecked(false);
                    check4.setChecked(false);

                    // The first box draws a fresh random length of 3 to 5 on each tap, while the
                    // others fix 3, 4 or 5. Each tap calls setupRound, so the problem behind the
                    // dialog matches the choice.
                    Random random = new Random();
                    digits = random.nextInt(3) + 3;

                    setupRound();
                }
            });

            check2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SoundPlayer.play(1, 1.0F);
                    check1.setChecked(false);
                    check2.setChecked(true);
                    check3.setChecked(false);
                    check4.setChecked(false);

                    digits=3;

                    setupRound();
                }
            });

            check3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SoundPlayer.play(1, 1.0F);
                    check1.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(true);
                    check4.setChecked(false);

                    digits=4;
                    setupRound();
                }
            });

            check4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SoundPlayer.play(1, 1.0F);
                    check1.setChecked(false);
                    check2.setChecked(false);
                    check3.setChecked(false);
                    check4.setChecked(true);

                    digits=5;
                    setupRound();
                }
            });

            start.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    SoundPlayer.play(1, 1.0F);
                    dialog.dismiss();
                    // setupRound zeroes tickCount just before startTimer reads it, so a full
                    // countdown starts. gameStarted is what later lets onResume restart the clock.
                    setupRound();
                    startTimer(tickCount);
                    gameStarted = true;
                }
            });

            dialog.show();
            dialog.getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks from the right end and selects the first slot without text, updating both selectedSlot
     * and the enlarged highlight. If every slot is filled it changes nothing.
     */
    public final void selectLastEmptySlot() {
        for (int i = l_ans.getChildCount() - 1; i >= 0; i--) {
            TextView tv = (TextView) l_ans.getChildAt(i);
            if (tv.getText().toString().equals("")) {
                selectedSlot = tv;
                selectView(l_ans.getChildAt(i));
                return;
            }
        }
    }


    /**
     * The countdown and all pending round moves and timeouts stop first, so nothing advances the
     * game while the ad shows. The activity closes and the menu opens only when the full-screen ad
     * closes; super.onBackPressed is not called and no score is saved on this path.
     */
    @Override
    public void onBackPressed() {
        mainHandler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int pos) {
                finish();
                Intent wp = new Intent(AdditionGame7Activity.this, MenuActivity.class);
                startActivity(wp);
            }
        });

    }

    /* ---------------- THEME ---------------- */

    public void applyTheme() {
        // A random colour from androidcolors is drawn on every call, but only day mode uses it,
        // for l1, so each round gets a new background there. Both branches return the ten bullets
        // to their starting drawable, which startTimer then replaces one by one.
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        Random randomColor = new Random();
        int randomAndroidColor = androidColors[randomColor
                .nextInt(androidColors.length)];

        if (GameSettings.nightMode) {
            l1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            bg_back.setBackgroundResource(R.drawable.night_back_bg);
            right.setBackgroundResource(R.drawable.night_point_green);
            wrong.setBackgroundResource(R.drawable.night_points_red);

            bullet1.setBackgroundResource(R.drawable.bullet);
            bullet2.setBackgroundResource(R.drawable.bullet);
            bullet3.setBackgroundResource(R.drawable.bullet);
            bullet4.setBackgroundResource(R.drawable.bullet);
            bullet5.setBackgroundResource(R.drawable.bullet);
            bullet6.setBackgroundResource(R.drawable.bullet);
            bullet7.setBackgroundResource(R.drawable.bullet);
            bullet8.setBackgroundResource(R.drawable.bullet);
            bullet9.setBackgroundResource(R.drawable.bullet);
            bullet10.setBackgroundResource(R.drawable.bullet);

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
            bg_back.setBackgroundResource(R.drawable.layout_bg_add);
            right.setBackgroundResource(R.drawable.green1);
            wrong.setBackgroundResource(R.drawable.red1);

            bullet1.setBackgroundResource(R.drawable.bullet_select);
            bullet2.setBackgroundResource(R.drawable.bullet_select);
            bullet3.setBackgroundResource(R.drawable.bullet_select);
            bullet4.setBackgroundResource(R.drawable.bullet_select);
            bullet5.setBackgroundResource(R.drawable.bullet_select);
            bullet6.setBackgroundResource(R.drawable.bullet_select);
            bullet7.setBackgroundResource(R.drawable.bullet_select);
            bullet8.setBackgroundResource(R.drawable.bullet_select);
            bullet9.setBackgroundResource(R.drawable.bullet_select);
            bullet10.setBackgroundResource(R.drawable.bullet_select);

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

    /* ---------------- VIEWS ---------------- */

    public final void bindViews() {

        // The views are looked up and given the font loaded in onCreate, so typeface has to be set
        // before this runs. max_count shows the total as "/" plus questionCount, for example
        // "/10". The keypad keys and back share this activity as click listener, while answer
        // slots get their own listener in setupRound.
        num1 = findViewById(R.id.num1);
        num2 = findViewById(R.id.num2);


        sign = findViewById(R.id.sign);
        count = findViewById(R.id.count);
        max_count = findViewById(R.id.max_count);
        right = findViewById(R.id.right);
        wrong = findViewById(R.id.wrong);

        num1.setTypeface(typeface);
        num2.setTypeface(typeface);
        sign.setTypeface(typeface);
        count.setTypeface(typeface);
        max_count.setTypeface(typeface);
        max_count.setText("/" + GameSettings.questionCount);
        right.setTypeface(typeface);
        wrong.setTypeface(typeface);

        l_ans = findViewById(R.id.l_ans);
        l1 = findViewById(R.id.l1);
        bg_back = findViewById(R.id.bg_back);
        game_bg = findViewById(R.id.game_bg);
        back = findViewById(R.id.back);

        key0 = findViewById(R.id.key0);
        key0.setTypeface(typeface);
        key1 = findViewById(R.id.key1);
        key1.setTypeface(typeface);
        key2 = findViewById(R.id.key2);
        key2.setTypeface(typeface);
        key3 = findViewById(R.id.key3);
        key3.setTypeface(typeface);
        key4 = findViewById(R.id.key4);
        key4.setTypeface(typeface);
        key5 = findViewById(R.id.key5);
        key5.setTypeface(typeface);
        key6 = findViewById(R.id.key6);
        key6.setTypeface(typeface);
        key7 = findViewById(R.id.key7);
        key7.setTypeface(typeface);
        key8 = findViewById(R.id.key8);
        key8.setTypeface(typeface);
        key9 = findViewById(R.id.key9);
        key9.setTypeface(typeface);

        bullet1 = findViewById(R.id.i1);
        bullet2 = findViewById(R.id.i2);
        bullet3 = findViewById(R.id.i3);
        bullet4 = findViewById(R.id.i4);
        bullet5 = findViewById(R.id.i5);
        bullet6 = findViewById(R.id.i6);
        bullet7 = findViewById(R.id.i7);
        bullet8 = findViewById(R.id.i8);
        bullet9 = findViewById(R.id.i9);
        bullet10 = findViewById(R.id.i10);

        key0.setOnClickListener(this);
        key1.setOnClickListener(this);
        key2.setOnClickListener(this);
        key3.setOnClickListener(this);
        key4.setOnClickListener(this);
        key5.setOnClickListener(this);
        key6.setOnClickListener(this);
        key7.setOnClickListener(this);
        key8.setOnClickListener(this);
        key9.setOnClickListener(this);

        back.setOnClickListener(this);
    }

    /* ---------------- UTIL ---------------- */

    public final void animateClicked(View v) {
        // The animation is loaded again on each click and played on the clicked view.
        v.startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    /**
     * Static entry point used by goToResult's ad callback; it calls saveScore on the given
     * instance.
     */
    public static void saveResult(AdditionGame7Activity ctx) {
        ctx.saveScore();
    }

    /**
     * Today's totals are kept in one row per date, profile, game 5, level 1 and category 0. An
     * existing row gets this game's counts added, otherwise a new row is inserted. The date
     * follows the device's default time zone.
     */
    public final void saveScore() {
        // If today's row already holds 7 right and 3 wrong and this game ends with 8 and 2,
        // updateGameStat writes 15 and 5.
        String currentDateString = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date());

        if (hasRecord(currentDateString, 5, 1,prefs.getUserProfile(AdditionGame7Activity.this),0)) {
            db.updateGameStat(5,
                    prefs.getUserProfile(AdditionGame7Activity.this), 1,
                    queryRightScore(currentDateString, 5, 1,prefs.getUserProfile(AdditionGame7Activity.this),0) + rightCount,
                    queryWrongScore(currentDateString, 5, 1,prefs.getUserProfile(AdditionGame7Activity.this),0) + wrongCount,
                    currentDateString,0);
        } else {
            db.insertGameStat(5,
                    prefs.getUserProfile(AdditionGame7Activity.this), 1,
                    rightCount, wrongCount, currentDateString, 0,6);
        }
    }


    public void goToResult() {
        // Saving and starting the result screen both wait for onAdClosed, so the counts sent are
        // the ones at that moment. They travel as strings under "right" and "wrong", with
        // KEY_ACTIVITY naming this game; finish runs before startActivity.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int pos) {

                String right1 = String.valueOf(rightCount);
                String wrong1 = String.valueOf(wrongCount);

                saveResult(AdditionGame7Activity.this);

                Intent wp = new Intent(AdditionGame7Activity.this, ResultActivity2.class);
                Bundle b = new Bundle();
                b.putString("right", right1);
                b.putString("wrong", wrong1);
                b.putString("KEY_ACTIVITY", "ADDITION_GAME_7");
                wp.putExtras(b);

                finish();
                startActivity(wp);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        AppUtils.setImmersiveMode(this);

        boolean flag = ConfigManager.isBannerEnabled(this);
        if (flag) {
            AdManager.getInstance().showBanner(this, adLayout);
        } else {
            adLayout.setVisibility(View.GONE);
        }

        // The countdown restarts from the kept tick only after a pause that happened once Start
        // was pressed; paused is cleared afterwards either way.
        if (paused && gameStarted) {
            startTimer(tickCount);
        }
        paused = false;
    }

    @Override
    public void onPause() {
        // Only the timer is cancelled and tickCount is kept, so onResume continues the same round.
        // Work already posted on mainHandler is not removed here and can still move the round on.
        super.onPause();
        paused = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Every slot returns to normal size and the given view is enlarged by 20%, so only one slot
     * looks selected. Both callers pass a slot from l_ans.
     */
    public void selectView(View view) {
        for (int i = 0; i < l_ans.getChildCount(); i++) {
            l_ans.getChildAt(i).setScaleX(1f);
            l_ans.getChildAt(i).setScaleY(1f);
        }

        view.setScaleX(1.2f);
        view.setScaleY(1.2f);
    }

}
