/*
 * Runs a timed true-or-false multiplication quiz on one screen. Each round shows a product with a
 * proposed answer, which is either the true product or the product plus 2 to 6. The player taps
 * the first option to accept it or the second to reject it. startRound picks the factors, clears
 * the per-round answer lock and starts startBullets, whose Timer fills ten bullets on the UI
 * thread; after the tenth, an unanswered round counts as wrong and play moves on. onClick scores
 * taps, and both paths chain to startRound until indexRound reaches GameSettings.questionCount;
 * then goToResults saves the day's totals through saveDailyRecord, hands the per-round lists to
 * the shared QuizState and opens the result screen once the full-screen ad closes. Round changes
 * clear the static mainHandler and replace or cancel bulletTimer first, and showSettingsDialog
 * pauses the countdown and can change the factor range and restart the session.
 */
package app.multiplication;

import shared.resources.R;

import app.result.LanguageSettingActivity;
import app.result.ResultActivity2;
import app.game.data.StatsDatabase;

import app.prefs.PrefsStore;

import app.quizstats.QuizState;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import java.util.Timer;
import java.util.TimerTask;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * Acts as the click listener for both option layouts, the back icon and the settings icon, and
 * onClick tells them apart by view id.
 */
public class MultiplicationGame8Activity extends AppCompatActivity implements View.OnClickListener {
    public RelativeLayout adContainer;
    public TextView answerView;
    public LinearLayout bgBackLayout;
    public LinearLayout bgSettingLayout;
    public ImageView bckButton;
    public ImageView bullet1;
    public ImageView bullet10;
    public ImageView bullet2;
    public ImageView bullet3;
    public ImageView bullet4;
    public ImageView bullet5;
    public ImageView bullet6;
    public ImageView bullet7;
    public ImageView bullet8;
    public ImageView bullet9;
    /**
     * Background java.util.Timer that drives the bullet countdown; it is null whenever no
     * countdown runs. Pause, answers, the dialog and exits cancel it and set it to null, and
     * startBullets replaces any timer still set.
     */
    public Timer bulletTimer;
    /**
     * Product of factor1 and factor2 for the current round; it is compared with shuffledAnswer to
     * decide which option is right.
     */
    public int correctAnswer;
    public int correctClickCount = 0;
    /**
     * Initial delay and tick spacing in milliseconds for the bullet Timer, chosen per round in
     * startRound. With 1000 and 1500, the tenth bullet fills at 1000 + 9 × 1500 = 14500 ms, and
     * the round closes 500 ms later.
     */
    public int delayMs;
    public int factor1;
    public int factor2;
    public Animation flipAnimation;
    public StatsDatabase gameDatabase;
    /**
     * One-based number of the current round. startRound increments it before showing the question,
     * and OK in the settings dialog sets it back to 0 so the next startRound makes it 1.
     */
    public int indexRound = 0;
    public LinearLayout option1Layout;
    public TextView option1TextView;
    public LinearLayout option2Layout;
    public TextView option2TextView;
    public TextView equalString;
    public TextView number1View;
    public TextView number2View;
    public String operatorSymbol;
    public PrefsStore prefStore;
    public int periodMs;
    public TextView questionView;
    public Intent nextIntent;
    public TextView questionCountView;
    public int rightCount = 0;
    public TextView rightCountView;
    public TextView signView;
    /**
     * Per-round lock that stays 0 until the round's first tap or timeout is scored, then becomes
     * 1. Because of it, a round adds at most one entry to the counts and to flagsList. startRound
     * sets it back to 0.
     */
    public int answerIsRight;
    public ImageView settingButton;
    /**
     * Answer shown under the question: either correctAnswer or correctAnswer plus an offset of 2
     * to 6.
     */
    public int shuffledAnswer;
    /**
     * Shared QuizState singleton that receives the per-round lists when the game ends. It is reset
     * on create and again when the settings dialog restarts the session.
     */
    public QuizState dataStore;
    /**
     * factor1List, factor2List, optionsList, questionsList and hintsList each gain one entry per
     * startRound call, in round order, so index i in each list describes the same round.
     */
    public ArrayList<String> factor1List;
    public ArrayList<String> factor2List;
    public ArrayList<String> optionsList;
    public ArrayList<String> questionsList;
    public ArrayList<String> hintsList;
    /**
     * Gets true for a right tap and false for a wrong tap or a timeout. It is appended when a
     * round is scored, not when the round starts.
     */
    public ArrayList<Boolean> flagsList;

    public LinearLayout answerBackgroundLayout;
    public TextView wrongCountView;
    public int wrongCount = 0;
    /**
     * Static main-thread Handler shared by every instance of this screen. Calling
     * removeCallbacksAndMessages(null) on it drops every pending runnable: the delayed first
     * start, the round-end step and the post-answer step. Doing this at a transition keeps a stale
     * step from firing into the next round.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Number of bullets filled in the current round, from 0 to 10. startBullets continues counting
     * from it after a pause or after the settings dialog, so bullets already filled are not filled
     * again.
     */
    public int bulletIndex = 0;
    /**
     * Set in onPause so that onResume restarts the countdown only after a real pause, not on the
     * first resume after onCreate.
     */
    public boolean hasPaused = false;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The fullscreen flag, the immersion bar and the per-round system UI flags in startRound
        // together keep the status and navigation bars hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_multiplication_game8);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        this.gameDatabase = new StatsDatabase(this);

        QuizState singleton = QuizState.getInstance();
        this.dataStore = singleton;
        // Resetting the singleton here keeps entries from an earlier game out of this game's
        // results.
        singleton.reset();
        this.factor1List = new ArrayList<>();
        this.factor2List = new ArrayList<>();
        this.optionsList = new ArrayList<>();
        this.questionsList = new ArrayList<>();
        this.hintsList = new ArrayList<>();
        this.flagsList = new ArrayList<>();

        bindViews();
        // prefStore is created only when it is still null. It supplies the saved difficulty read
        // next and, later, the user profile used as a key for stored stats.
        if (this.prefStore == null) {
            this.prefStore = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        }
        // The difficulty must be loaded before startRound, which reads
        // GameSettings.difficultyLevel to choose the factor ranges.
        GameSettings.difficultyLevel = this.prefStore.getSettingMultiplication(this);
        startRound();
        // The settings icon shows its checked variant while the custom range is on; the dialog's
        // close and OK handlers make the same choice again.
        if (GameSettings.customRangeEnabled) {
            this.settingButton.setImageResource(R.drawable.setting_check);
        } else {
            this.settingButton.setImageResource(R.drawable.setting_u);
        }
        setupAd();
    }

    @Override // android.app.Activity
    public void onPause() {
        super.onPause();
        this.hasPaused = true;
        // Cancelling the timer stops ticks while the screen is hidden. bulletIndex keeps its value
        // so onResume can continue from the same bullet.
        Timer timer = this.bulletTimer;
        if (timer != null) {
            timer.cancel();
            this.bulletTimer = null;
        }
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // When banners are disabled, the banner container is hidden again on every resume,
        // matching what setupAd does on create.
        if (!ConfigManager.isBannerEnabled(this)) {
            this.adContainer.setVisibility(View.GONE);
        }
        // Only a countdown cut short by onPause is restarted here. startBullets receives the
        // current bulletIndex, so a round paused at bullet 4 resumes with bullet 5.
        if (this.hasPaused) {
            startBullets(this.bulletIndex);
            this.hasPaused = false;
        }
    }

    // Fills one bullet per tick; the tenth one ends the round as missed.
    public void startBullets(int startFrom) {
        new StringBuilder().append("delay: ").append(this.delayMs).append(" period: ").append(this.periodMs);
        // Timer rejects a negative delay and a non-positive period, so both are forced to at least
        // 1 ms. This also covers a case where startRound left them at 0.
        if (this.delayMs <= 0) {
            this.delayMs = 1;
        }
        if (this.periodMs <= 0) {
            this.periodMs = 1;
        }
        this.bulletIndex = startFrom;
        // An older timer is cancelled first so that two countdowns never fill bullets at the same
        // time.
        if (this.bulletTimer != null) {
            this.bulletTimer.cancel();
        }
        Timer timer = new Timer();
        this.bulletTimer = timer;
        // scheduleAtFixedRate fires first after delayMs and then every periodMs, measured from the
        // start, on the Timer's own thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public void run() {
                // View changes must happen on the UI thread, so each tick is handed to it with
                // runOnUiThread.
                MultiplicationGame8Activity.this.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        MultiplicationGame8Activity multiplicationGame8Activity = MultiplicationGame8Activity.this;
                        // Each tick increments bulletIndex and then fills the bullet for that
                        // count, plus a tick sound. Tick 1 fills bullet10 and tick 10 fills
                        // bullet1.
                        int nextBullet = multiplicationGame8Activity.bulletIndex + 1;
                        multiplicationGame8Activity.bulletIndex = nextBullet;
                        if (nextBullet == 1) {
                            multiplicationGame8Activity.bullet10.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0f);
                        }
                        if (MultiplicationGame8Activity.this.bulletIndex == 2) {
                            MultiplicationGame8Activity.this.bullet9.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0f);
                        }
                        if (MultiplicationGame8Activity.this.bulletIndex == 3) {
                            MultiplicationGame8Activity.this.bullet8.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0f);
                        }
                        if (MultiplicationGame8Activity.this.bulletIndex == 4) {
                            MultiplicationGame8Activity.this.bullet7.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0f);
                        }
                        if (MultiplicationGame8Activity.this.bulletIndex == 5) {
                            MultiplicationGame8Activity.this.bullet6.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0f);
                        }
                        if (MultiplicationGame8Activity.this.bulletIndex == 6) {
                            MultiplicationGame8Activity.this.bullet5.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0f);
                        }
                        if (MultiplicationGame8Activity.this.bulletIndex == 7) {
                            MultiplicationGame8Activity.this.bullet4.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0f);
                        }
                        if (MultiplicationGame8Activity.this.bulletIndex == 8) {
                            MultiplicationGame8Activity.this.bullet3.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0f);
                        }
                        if (MultiplicationGame8Activity.this.bulletIndex == 9) {
                            MultiplicationGame8Activity.this.bullet2.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0f);
                        }
                        // The tenth tick ends the countdown. The timer is cancelled so no eleventh
                        // tick runs, and the round is closed 500 ms later through mainHandler.
                        if (MultiplicationGame8Activity.this.bulletIndex == 10) {
                            MultiplicationGame8Activity.this.bullet1.setBackgroundResource(R.drawable.night_bullets);
                            SoundPlayer.play(4, 1.0f);
                            if (MultiplicationGame8Activity.this.bulletTimer != null) {
                                MultiplicationGame8Activity.this.bulletTimer.cancel();
                                MultiplicationGame8Activity.this.bulletTimer = null;
                            }
                            MultiplicationGame8Activity.mainHandler.postDelayed(new Runnable() {
                                @Override // java.lang.Runnable
                                public void run() {
                                    SoundPlayer.play(3, 1.0f);
                                    // A round already counted by a click is not counted
                                    // again. A correct click normally removes this runnable before
                                    // it runs.
                                    if (MultiplicationGame8Activity.this.answerIsRight == 0) {
                                        MultiplicationGame8Activity.this.wrongCount++;
                                        MultiplicationGame8Activity.this.flagsList.add(false);
                                    }
                                    // indexRound already holds the number of the round that just
                                    // ended, so reaching questionCount means no round is left.
                                    // With 10 questions, the timeout of round 10 opens the results
                                    // instead of starting round 11.
                                    if (MultiplicationGame8Activity.this.indexRound >= GameSettings.questionCount) {
                                        MultiplicationGame8Activity.this.goToResults();
                                    } else {
                                        MultiplicationGame8Activity.this.startRound();
                                    }
                                }
                            }, 500L);
                        }
                    }
                });
            }
        }, this.delayMs, this.periodMs);
    }

    public final void bindViews() {
        // Both typefaces are loaded from assets. The option labels use the path held in
        // LanguageSettingActivity.fontPath; every other text uses the fixed font file.
        Typeface typefaceArial = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        Typeface typefaceCustom = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);

        this.bgBackLayout = (LinearLayout) findViewById(R.id.bg_back);
        this.bgSettingLayout = (LinearLayout) findViewById(R.id.bg_setting);

        this.rightCountView = (TextView) findViewById(R.id.right1);
        this.rightCountView.setTypeface(typefaceArial);

        this.wrongCountView = (TextView) findViewById(R.id.wrong1);
        this.wrongCountView.setTypeface(typefaceArial);

        this.questionCountView = (TextView) findViewById(R.id.qno);
        this.questionCountView.setTypeface(typefaceArial);

        this.signView = (TextView) findViewById(R.id.sgn);
        this.signView.setTypeface(typefaceArial);

        this.equalString = (TextView) findViewById(R.id.eql);
        this.equalString.setTypeface(typefaceArial);

        this.questionView = (TextView) findViewById(R.id.question);
        this.questionView.setTypeface(typefaceArial);
        // Only the total is written here; questionCountView beside it shows the current round
        // number and is updated each round.
        this.questionView.setText("/" + GameSettings.questionCount);

        this.number1View = (TextView) findViewById(R.id.n1);
        this.number1View.setTypeface(typefaceArial);

        this.number2View = (TextView) findViewById(R.id.n2);
        this.number2View.setTypeface(typefaceArial);

        this.answerView = (TextView) findViewById(R.id.ans);
        this.answerView.setTypeface(typefaceArial);
        // The underline flag is ORed into the existing paint flags, so flags already set on the
        // answer view are kept.
        this.answerView.setPaintFlags(this.answerView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        this.option1TextView = (TextView) findViewById(R.id.opt11);
        this.option2TextView = (TextView) findViewById(R.id.opt21);

        this.option1Layout = (LinearLayout) findViewById(R.id.opt1);
        // Both options, the back icon and the settings icon route to onClick.
        this.option1Layout.setOnClickListener(this);
        this.option1TextView.setTypeface(typefaceCustom);

        this.option2Layout = (LinearLayout) findViewById(R.id.opt2);
        this.option2Layout.setOnClickListener(this);
        this.option2TextView.setTypeface(typefaceCustom);

        this.bckButton = (ImageView) findViewById(R.id.bck);
        this.bckButton.setOnClickListener(this);

        this.settingButton = (ImageView) findViewById(R.id.setting);
        this.settingButton.setOnClickListener(this);

        this.answerBackgroundLayout = (LinearLayout) findViewById(R.id.l6);

        this.bullet1 = (ImageView) findViewById(R.id.i1);
        this.bullet2 = (ImageView) findViewById(R.id.i2);
        this.bullet3 = (ImageView) findViewById(R.id.i3);
        this.bullet4 = (ImageView) findViewById(R.id.i4);
        this.bullet5 = (ImageView) findViewById(R.id.i5);
        this.bullet6 = (ImageView) findViewById(R.id.i6);
        this.bullet7 = (ImageView) findViewById(R.id.i7);
        this.bullet8 = (ImageView) findViewById(R.id.i8);
        this.bullet9 = (ImageView) findViewById(R.id.i9);
        this.bullet10 = (ImageView) findViewById(R.id.i10);

        // All bullets start with the empty drawable. startRound sets them again each round and
        // uses the night drawable when night mode is on.
        this.bullet1.setBackgroundResource(R.drawable.bullet_select);
        this.bullet2.setBackgroundResource(R.drawable.bullet_select);
        this.bullet3.setBackgroundResource(R.drawable.bullet_select);
        this.bullet4.setBackgroundResource(R.drawable.bullet_select);
        this.bullet5.setBackgroundResource(R.drawable.bullet_select);
        this.bullet6.setBackgroundResource(R.drawable.bullet_select);
        this.bullet7.setBackgroundResource(R.drawable.bullet_select);
        this.bullet8.setBackgroundResource(R.drawable.bullet_select);
        this.bullet9.setBackgroundResource(R.drawable.bullet_select);
        this.bullet10.setBackgroundResource(R.drawable.bullet_select);

        // The flip animation is loaded once and replayed on the answer area at the start of each
        // round.
        this.flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
    }

    public void startRound() {
        // Resetting bulletIndex and clearing every pending mainHandler callback come first.
        // Otherwise a late round-end or answer runnable from the previous round could score this
        // round or start yet another one.
        this.bulletIndex = 0;
        mainHandler.removeCallbacksAndMessages(null);

        if (GameSettings.nightMode) {
            this.bullet1.setBackgroundResource(R.drawable.bullet);
            this.bullet2.setBackgroundResource(R.drawable.bullet);
            this.bullet3.setBackgroundResource(R.drawable.bullet);
            this.bullet4.setBackgroundResource(R.drawable.bullet);
            this.bullet5.setBackgroundResource(R.drawable.bullet);
            this.bullet6.setBackgroundResource(R.drawable.bullet);
            this.bullet7.setBackgroundResource(R.drawable.bullet);
            this.bullet8.setBackgroundResource(R.drawable.bullet);
            this.bullet9.setBackgroundResource(R.drawable.bullet);
            this.bullet10.setBackgroundResource(R.drawable.bullet);
        } else {
            this.bullet1.setBackgroundResource(R.drawable.bullet_select);
            this.bullet2.setBackgroundResource(R.drawable.bullet_select);
            this.bullet3.setBackgroundResource(R.drawable.bullet_select);
            this.bullet4.setBackgroundResource(R.drawable.bullet_select);
            this.bullet5.setBackgroundResource(R.drawable.bullet_select);
            this.bullet6.setBackgroundResource(R.drawable.bullet_select);
            this.bullet7.setBackgroundResource(R.drawable.bullet_select);
            this.bullet8.setBackgroundResource(R.drawable.bullet_select);
            this.bullet9.setBackgroundResource(R.drawable.bullet_select);
            this.bullet10.setBackgroundResource(R.drawable.bullet_select);
        }

        this.answerBackgroundLayout.startAnimation(this.flipAnimation);

        // A random color from the androidcolors array is drawn each round, but it is applied to
        // the answer area only in day mode; night mode uses dark grey.
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];

        if (GameSettings.nightMode) {
            this.answerBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            this.bgBackLayout.setBackgroundResource(R.drawable.night_back_bg);
            this.bgSettingLayout.setBackgroundResource(R.drawable.night_game_level);
            this.option1Layout.setBackgroundResource(R.drawable.night_option);
            this.option2Layout.setBackgroundResource(R.drawable.night_option);
            this.rightCountView.setTextColor(getResources().getColor(R.color.white));
            this.rightCountView.setBackgroundResource(R.drawable.night_point_green);
            this.wrongCountView.setTextColor(getResources().getColor(R.color.white));
            this.wrongCountView.setBackgroundResource(R.drawable.night_points_red);
        } else {
            this.answerBackgroundLayout.setBackgroundColor(randomAndroidColor);
            this.bgBackLayout.setBackgroundResource(R.drawable.layout_bg_add);
            this.bgSettingLayout.setBackgroundResource(R.drawable.bg_timer);
            this.option1Layout.setBackgroundResource(R.drawable.blue);
            this.option2Layout.setBackgroundResource(R.drawable.blue);
            this.rightCountView.setTextColor(getResources().getColor(R.color.white));
            this.rightCountView.setBackgroundResource(R.drawable.green1);
            this.wrongCountView.setTextColor(getResources().getColor(R.color.white));
            this.wrongCountView.setBackgroundResource(R.drawable.red1);
        }

        // Clearing the answer lock and incrementing indexRound mark a new round. The incremented
        // value is what questionCountView shows below.
        this.answerIsRight = 0;
        this.indexRound++;

        this.option1TextView.setTextColor(Color.WHITE);
        this.option2TextView.setTextColor(Color.WHITE);
        // Options are re-enabled because a right tap disables both of them until the next round.
        this.option1Layout.setEnabled(true);
        this.option2Layout.setEnabled(true);

        Random rand = new Random();
        if (GameSettings.customRangeEnabled) {
            this.delayMs = 1000;
            this.periodMs = 1500;
            // Each factor is rangeMin plus nextInt of the range width, so it lies from rangeMin to
            // rangeMax − 1; with 3 and 12, the factors run from 3 to 11. nextInt throws when
            // rangeMax is not above rangeMin, which is why the dialog's seek bars push rangeMin
            // back to 1 when it reaches rangeMax.
            this.factor1 = rand.nextInt(GameSettings.rangeMax - GameSettings.rangeMin) + GameSettings.rangeMin;
            this.factor2 = rand.nextInt(GameSettings.rangeMax - GameSettings.rangeMin) + GameSettings.rangeMin;
            StringBuilder sb = new StringBuilder();
            sb.append("min1: ").append(GameSettings.rangeMin);
            sb.append(" max1: ").append(GameSettings.rangeMax);
            sb.append(" min2: ").append(GameSettings.rangeMin);
            sb.append(" max2: ").append(GameSettings.rangeMax);
        } else {
            // Level 0 gives both factors 1 to 10. Level 1 gives a first factor of 4 to 8 and a
            // second of 11 to 98. Level 2 gives both factors 11 to 31. All three levels use a 1000
            // ms delay and 1500 ms ticks. A level outside 0 to 2 sets nothing here, so the
            // previous round's values stay.
            switch (GameSettings.difficultyLevel) {
                case 0:
                    this.delayMs = 1000;
                    this.periodMs = 1500;
                    this.factor1 = rand.nextInt(10) + 1;
                    this.factor2 = rand.nextInt(10) + 1;
                    break;
                case 1:
                    this.delayMs = 1000;
                    this.periodMs = 1500;
                    this.factor1 = rand.nextInt(5) + 4;
                    this.factor2 = rand.nextInt(88) + 11;
                    break;
                case 2:
                    this.delayMs = 1000;
                    this.periodMs = 1500;
                    this.factor1 = rand.nextInt(21) + 11;
                    this.factor2 = rand.nextInt(21) + 11;
                    break;
            }
        }

        // The wrong candidate is the product plus 2 to 6, so it never equals the product and the
        // two options can never both be right. Example: 7 × 8 = 56 with an offset of 4 gives the
        // pair 56 and 60.
        int wrongOffset = rand.nextInt(5) + 2;
        this.correctAnswer = this.factor1 * this.factor2;

        ArrayList<Integer> answers = new ArrayList<>();
        answers.add(Integer.valueOf(this.correctAnswer));
        answers.add(Integer.valueOf(this.correctAnswer + wrongOffset));
        // Shuffling the two-item list and taking its first element shows the true product or the
        // wrong one with equal chance. If 60 is shown for 7 × 8, the second option is the right
        // tap.
        Collections.shuffle(answers);

        this.shuffledAnswer = answers.get(0).intValue();

        this.number1View.setText(Integer.toString(this.factor1));
        this.number2View.setText(Integer.toString(this.factor2));

        this.answerView.setText(Integer.toString(this.shuffledAnswer));

        // Each list gets one entry per round: the two factors, the text such as "7 x 8", the true
        // product and the shown answer. goToResults hands all of them to QuizState.
        this.factor1List.add("" + this.factor1);
        this.factor2List.add("" + this.factor2);
        this.operatorSymbol = "x";

        this.optionsList.add(this.factor1 + " x " + this.factor2);
        this.questionsList.add("" + this.correctAnswer);
        this.hintsList.add(this.shuffledAnswer + "");

        // System bars are hidden again each round with the sticky immersive flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        this.rightCountView.setText(Integer.toString(this.rightCount));
        this.wrongCountView.setText(Integer.toString(this.wrongCount));
        this.questionCountView.setText(Integer.toString(this.indexRound));

        // The first round waits 700 ms through mainHandler before its countdown starts, while
        // later rounds start the countdown at once. Because the delayed start sits on mainHandler,
        // any transition that clears the handler also cancels it.
        if (this.indexRound == 1) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MultiplicationGame8Activity.this.startBullets(MultiplicationGame8Activity.this.bulletIndex);
                }
            }, 700L);
        } else {
            startBullets(this.bulletIndex);
        }
    }

    // Adds this session's counts to today's stored record, or creates the record.
    public final void saveDailyRecord() {
        // The record key uses today's date as yyyy-MM-dd in the default time zone, so every
        // session on the same day adds into one row.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The same key values go to hasRecord, queryCorrectCount and queryWrongCount in the same
        // order. Example: stored totals of 5 right and 3 wrong plus a session of 7 right and 2
        // wrong are written back as 12 and 5.
        if (hasRecord(dateStr, 4, GameSettings.difficultyLevel, this.prefStore.getUserProfile(this), 2)) {
            StatsDatabase db = this.gameDatabase;
            int newRight = queryCorrectCount(dateStr, 4, GameSettings.difficultyLevel, this.prefStore.getUserProfile(this), 2) + this.rightCount;
            int newWrong = queryWrongCount(dateStr, 4, GameSettings.difficultyLevel, this.prefStore.getUserProfile(this), 2) + this.wrongCount;
            db.updateGameStat(4, this.prefStore.getUserProfile(this), GameSettings.difficultyLevel, newRight, newWrong, dateStr, 2);
            return;
        }
        // When no row matches, a new row is inserted holding only this session's counts.
        this.gameDatabase.insertGameStat(4, this.prefStore.getUserProfile(this), GameSettings.difficultyLevel, this.rightCount, this.wrongCount, dateStr, 2, 6);
    }

    /**
     * Scans every stored stat row and compares column 0 with userId, column 1 with operationType,
     * column 2 with gameLevel, column 5 with date and column 6 with timeRange. The first full
     * match returns true, and the cursor is closed on both exits.
     */
    public final boolean hasRecord(String date, int userId, int gameLevel, int operationType, int timeRange) {
        Cursor cursor = this.gameDatabase.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == userId && cursor.getString(5).equals(date) && cursor.getInt(2) == gameLevel && cursor.getInt(1) == operationType && cursor.getInt(6) == timeRange) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    /**
     * Uses the same matching as hasRecord but reads every row. If several rows match, the last
     * one's column 3 is returned, and 0 is returned when none matches.
     */
    public final int queryCorrectCount(String date, int userId, int gameLevel, int operationType, int timeRange) {
        int correctTotal = 0;
        Cursor cursor = this.gameDatabase.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == userId && cursor.getString(5).equals(date) && cursor.getInt(2) == gameLevel && cursor.getInt(1) == operationType && cursor.getInt(1) == operationType && cursor.getInt(6) == timeRange) {
                correctTotal = cursor.getInt(3);
            }
        }
        cursor.close();
        return correctTotal;
    }

    /**
     * Runs the same scan as queryCorrectCount but returns column 4 of the last matching row, or 0
     * when none matches.
     */
    public final int queryWrongCount(String date, int userId, int gameLevel, int operationType, int timeRange) {
        int wrongTotal = 0;
        Cursor cursor = this.gameDatabase.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == userId && cursor.getString(5).equals(date) && cursor.getInt(2) == gameLevel && cursor.getInt(1) == operationType && cursor.getInt(1) == operationType && cursor.getInt(6) == timeRange) {
                wrongTotal = cursor.getInt(4);
            }
        }
        cursor.close();
        return wrongTotal;
    }

    public void goToResults() {
        // Pending callbacks and the timer are stopped before the ad loads, so no tick or round
        // step can run while the results are being prepared.
        mainHandler.removeCallbacksAndMessages(null);
        if (this.bulletTimer != null) {
            this.bulletTimer.cancel();
            this.bulletTimer = null;
        }
        // Saving, the QuizState hand-off and navigation all run inside onAdClosed, so they wait
        // until the ad flow reports that it has closed.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int code) {
                // The final counts are turned into strings here and passed as string extras.
                String rightStr = Integer.toString(MultiplicationGame8Activity.this.rightCount);
                String wrongStr = Integer.toString(MultiplicationGame8Activity.this.wrongCount);
                // The day's record is saved before the lists go to QuizState and before this
                // screen finishes.
                MultiplicationGame8Activity.callSaveDailyRecord(MultiplicationGame8Activity.this);
                MultiplicationGame8Activity.this.dataStore.setChoices(MultiplicationGame8Activity.this.factor1List);
                MultiplicationGame8Activity.this.dataStore.setLabels(MultiplicationGame8Activity.this.factor2List);
                MultiplicationGame8Activity.this.dataStore.setMessage(MultiplicationGame8Activity.this.operatorSymbol);
                MultiplicationGame8Activity.this.dataStore.setOptions(MultiplicationGame8Activity.this.optionsList);
                MultiplicationGame8Activity.this.dataStore.setQuestions(MultiplicationGame8Activity.this.questionsList);
                MultiplicationGame8Activity.this.dataStore.setHints(MultiplicationGame8Activity.this.hintsList);
                MultiplicationGame8Activity.this.dataStore.setFlags(MultiplicationGame8Activity.this.flagsList);
                // setFinished marks the shared state complete only after every list has been set.
                MultiplicationGame8Activity.this.dataStore.setFinished(true);
                // finish() is called before the result screen starts, so this game screen does not
                // stay on the back stack.
                MultiplicationGame8Activity.this.finish();
                MultiplicationGame8Activity.this.nextIntent = new Intent(MultiplicationGame8Activity.this, ResultActivity2.class);
                Bundle extras = new Bundle();
                extras.putString("right", rightStr);
                extras.putString("wrong", wrongStr);
                // KEY_ACTIVITY tags which game produced these results.
                extras.putString("KEY_ACTIVITY", "MULTIPLICATION_GAME_8");
                MultiplicationGame8Activity.this.nextIntent.putExtras(extras);
                MultiplicationGame8Activity.this.startActivity(MultiplicationGame8Activity.this.nextIntent);
            }
        });
    }

    public final void setupAd() {
        this.adContainer = (RelativeLayout) findViewById(R.id.adViewTop);
        // The banner is shown only when ConfigManager enables it; otherwise the container is set
        // to GONE so it takes no space.
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, this.adContainer);
        } else {
            this.adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back stops the countdown and all pending steps first, then returns to
        // MultiplicationActivity only after the ad closes. No stats are saved on this path.
        mainHandler.removeCallbacksAndMessages(null);
        if (this.bulletTimer != null) {
            this.bulletTimer.cancel();
            this.bulletTimer = null;
        }
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int code) {
                MultiplicationGame8Activity.this.finish();
                Intent intent = new Intent(MultiplicationGame8Activity.this, MultiplicationActivity.class);
                MultiplicationGame8Activity.this.nextIntent = intent;
                MultiplicationGame8Activity.this.startActivity(intent);
            }
        });
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int id = v.getId();
        // Every click plays the pop animation, even a click the screen then ignores.
        animateClicked(v);
        // When indexRound equals questionCount + 1, any click opens MultiplicationActivity instead
        // of being handled as a game tap.
        if (this.indexRound != GameSettings.questionCount + 1) {
            if (id == R.id.bck) {
                SoundPlayer.play(1, 1.0f);
                onBackPressed();
                return;
            }
            if (id == R.id.opt1) {
                // The first option accepts the shown answer, so it is right exactly when
                // shuffledAnswer equals correctAnswer.
                if (this.shuffledAnswer == this.correctAnswer) {
                    this.correctClickCount++;
                    this.option1Layout.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1.0f);
                    if (this.answerIsRight == 0) {
                        this.answerIsRight = 0 + 1;
                        this.rightCount++;
                        this.flagsList.add(true);
                    }
                    // Both options are disabled after a right tap, so nothing more can be tapped
                    // in this round.
                    this.option1Layout.setEnabled(false);
                    this.option2Layout.setEnabled(false);
                    this.rightCountView.setText(Integer.toString(this.rightCount));
                    this.wrongCountView.setText(Integer.toString(this.wrongCount));
                    this.questionCountView.setText(Integer.toString(this.indexRound));
                    // After 400 ms the round ends. indexRound > questionCount − 1 means this was
                    // the last round, so the results open; otherwise the timer and pending
                    // callbacks are cleared before startRound. The answer lock keeps a timeout
                    // that lands in these 400 ms from counting the round again.
                    mainHandler.postDelayed(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            if (MultiplicationGame8Activity.this.indexRound > GameSettings.questionCount - 1) {
                                MultiplicationGame8Activity.this.goToResults();
                                return;
                            }
                            if (MultiplicationGame8Activity.this.bulletTimer != null) {
                                MultiplicationGame8Activity.this.bulletTimer.cancel();
                                MultiplicationGame8Activity.this.bulletTimer = null;
                            }
                            MultiplicationGame8Activity.mainHandler.removeCallbacksAndMessages(null);
                            MultiplicationGame8Activity.this.startRound();
                        }
                    }, 400L);
                    return;
                }
                // A wrong tap scores the round once but leaves both options enabled and the
                // countdown running. Later taps in this round change colors but not the counts.
                // The round ends at the tenth bullet, or 400 ms after the right option is tapped.
                if (this.answerIsRight == 0) {
                    this.answerIsRight = 0 + 1;
                    this.wrongCount++;
                    this.flagsList.add(false);
                }
                this.rightCountView.setText(Integer.toString(this.rightCount));
                this.wrongCountView.setText(Integer.toString(this.wrongCount));
                this.questionCountView.setText(Integer.toString(this.indexRound));
                this.option1Layout.setBackgroundResource(R.drawable.red);
                this.option1TextView.setTextColor(Color.BLACK);
                SoundPlayer.play(3, 1.0f);
                return;
            }
            if (id == R.id.opt2) {
                // The second option claims the shown answer is wrong.
                if (this.shuffledAnswer != this.correctAnswer) {
                    // Scoring mirrors the first option: one count under the answer lock, both
                    // options disabled, then the same 400 ms step to the next round or to the
                    // results.
                    this.option2Layout.setBackgroundResource(R.drawable.green);
                    SoundPlayer.play(2, 1.0f);
                    if (this.answerIsRight == 0) {
                        this.answerIsRight = 0 + 1;
                        this.rightCount++;
                        this.flagsList.add(true);
                    }
                    this.correctClickCount++;
                    if (this.answerIsRight == 0) {
                        this.answerIsRight = 0 + 1;
                        this.rightCount++;
                    }
                    this.option1Layout.setEnabled(false);
                    this.option2Layout.setEnabled(false);
                    this.rightCountView.setText(Integer.toString(this.rightCount));
                    this.wrongCountView.setText(Integer.toString(this.wrongCount));
                    this.questionCountView.setText(Integer.toString(this.indexRound));
                    mainHandler.postDelayed(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            if (MultiplicationGame8Activity.this.indexRound > GameSettings.questionCount - 1) {
                                MultiplicationGame8Activity.this.goToResults();
                                return;
                            }
                            if (MultiplicationGame8Activity.this.bulletTimer != null) {
                                MultiplicationGame8Activity.this.bulletTimer.cancel();
                                MultiplicationGame8Activity.this.bulletTimer = null;
                            }
                            MultiplicationGame8Activity.mainHandler.removeCallbacksAndMessages(null);
                            MultiplicationGame8Activity.this.startRound();
                        }
                    }, 400L);
                    return;
                }
                // As with the first option, a wrong tap here counts once and keeps the round open
                // until time runs out or the other option is tapped.
                if (this.answerIsRight == 0) {
                    this.answerIsRight = 0 + 1;
                    this.wrongCount++;
                    this.flagsList.add(false);
                }
                this.option2Layout.setBackgroundResource(R.drawable.red);
                this.option2TextView.setTextColor(Color.BLACK);
                SoundPlayer.play(3, 1.0f);
                this.rightCountView.setText(Integer.toString(this.rightCount));
                this.wrongCountView.setText(Integer.toString(this.wrongCount));
                this.questionCountView.setText(Integer.toString(this.indexRound));
                return;
            }
            if (id == R.id.setting) {
                SoundPlayer.play(1, 1.0f);
                showSettingsDialog();
                return;
            }
            return;
        }
        this.nextIntent = new Intent(this, (Class<?>) MultiplicationActivity.class);
        startActivity(this.nextIntent);
    }

    public void animateClicked(View view) {
        // A new pop animation is loaded on every call rather than reused.
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    public final void showSettingsDialog() {
        // Opening the dialog stops the countdown but keeps bulletIndex. Close then continues the
        // round from the same bullet, while OK restarts the whole session.
        if (this.bulletTimer != null) {
            this.bulletTimer.cancel();
            this.bulletTimer = null;
        }
        Typeface typefaceArial = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // The dialog is a square whose side is the screen width minus one ninth of it, using
        // integer division. A 1080-pixel-wide screen gives 1080 − 120 = 960 pixels.
        int dialogWidth = screenWidth - (screenWidth / 9);
        final Dialog dialog = new Dialog(this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so only the close icon and OK dismiss it, and each of
        // them restarts the countdown in its own way.
        dialog.setCancelable(false);
        // The window is unfocusable while show() runs and is made focusable right after, so it
        // appears without taking focus and still accepts input afterwards.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        dialog.setContentView(R.layout.dialog_customize1);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogWidth;
        layoutParams.gravity = Gravity.CENTER;

        ConstraintLayout constraintLayout = (ConstraintLayout) dialog.findViewById(R.id.parent);
        constraintLayout.setLayoutParams(layoutParams);

        final CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.ch_custom);

        final SeekBar scaleSeekBar1 = (SeekBar) dialog.findViewById(R.id.seek_min);
        final SeekBar scaleSeekBar2 = (SeekBar) dialog.findViewById(R.id.seek_max);

        final TextView valueText1 = (TextView) dialog.findViewById(R.id.val_min);
        final TextView valueText2 = (TextView) dialog.findViewById(R.id.val_max);

        ImageView closeButton = (ImageView) dialog.findViewById(R.id.close);
        Button okButton = (Button) dialog.findViewById(R.id.ok);

        final TextView rangeTitle = (TextView) dialog.findViewById(R.id.title_min);
        final TextView scaleTitle = (TextView) dialog.findViewById(R.id.title_max);

        TextView overrideTitle = (TextView) dialog.findViewById(R.id.txt_custom);
        overrideTitle.setTypeface(typefaceArial);
        rangeTitle.setTypeface(typefaceArial);
        scaleTitle.setTypeface(typefaceArial);
        okButton.setTypeface(typefaceArial);
        valueText2.setTypeface(typefaceArial);
        valueText1.setTypeface(typefaceArial);

        // While the custom range is off, the range controls are dimmed to half alpha and disabled;
        // the checkbox toggles this same set of controls.
        if (!GameSettings.customRangeEnabled) {
            scaleSeekBar1.setAlpha(0.5f);
            scaleSeekBar2.setAlpha(0.5f);
            valueText1.setAlpha(0.5f);
            valueText2.setAlpha(0.5f);
            rangeTitle.setAlpha(0.5f);
            scaleTitle.setAlpha(0.5f);
            scaleSeekBar1.setEnabled(false);
            scaleSeekBar2.setEnabled(false);
            valueText1.setEnabled(false);
            valueText2.setEnabled(false);
        }

        if (GameSettings.nightMode) {
            constraintLayout.setBackgroundResource(R.drawable.night_home);
            okButton.setBackgroundResource(R.drawable.night_btn);
        } else {
            constraintLayout.setBackgroundResource(R.drawable.subtraction);
            okButton.setBackgroundResource(R.drawable.btn_bg5);
        }

        // The seek bars are loaded before their listeners are attached, so these setProgress calls
        // do not write back into GameSettings.
        checkBox.setChecked(GameSettings.customRangeEnabled);
        scaleSeekBar2.setProgress(GameSettings.rangeMax);
        scaleSeekBar1.setProgress(GameSettings.rangeMin);
        valueText2.setText(String.valueOf(GameSettings.rangeMax));
        valueText1.setText(String.valueOf(GameSettings.rangeMin));

        // The checkbox state lives in a one-element array so the anonymous listener can change it.
        // It reaches GameSettings.customRangeEnabled only when OK is pressed.
        final boolean[] overrideState = {GameSettings.customRangeEnabled};
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SoundPlayer.play(1, 1.0f);
                if (overrideState[0]) {
                    overrideState[0] = false;
                    scaleSeekBar1.setAlpha(0.5f);
                    scaleSeekBar2.setAlpha(0.5f);
                    valueText1.setAlpha(0.5f);
                    valueText2.setAlpha(0.5f);
                    rangeTitle.setAlpha(0.5f);
                    scaleTitle.setAlpha(0.5f);
                    scaleSeekBar1.setEnabled(false);
                    scaleSeekBar2.setEnabled(false);
                    valueText1.setEnabled(false);
                    valueText2.setEnabled(false);
                } else {
                    overrideState[0] = true;
                    scaleSeekBar1.setAlpha(1.0f);
                    scaleSeekBar2.setAlpha(1.0f);
                    valueText1.setAlpha(1.0f);
                    valueText2.setAlpha(1.0f);
                    rangeTitle.setAlpha(1.0f);
                    scaleTitle.setAlpha(1.0f);
                    scaleSeekBar1.setEnabled(true);
                    scaleSeekBar2.setEnabled(true);
                    valueText1.setEnabled(true);
                    valueText2.setEnabled(true);
                }
                // setChecked keeps the box in step with overrideState after each toggle.
                checkBox.setChecked(overrideState[0]);
            }
        });

        scaleSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Range values are written to GameSettings on every move, so they take effect even
                // when the dialog is left with the close icon.
                GameSettings.rangeMax = progress;
                valueText2.setText(String.valueOf(progress));
            }
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, the maximum is held at 2 or more, and a minimum that is not below
                // the new maximum is reset to 1. SeekBar.setProgress calls onProgressChanged, so
                // these corrections also update GameSettings. Example: with a minimum of 10,
                // dragging the maximum to 8 leaves a minimum of 1.
                if (seekBar.getProgress() <= 2) {
                    scaleSeekBar2.setProgress(2);
                }
                if (GameSettings.rangeMin >= GameSettings.rangeMax) {
                    scaleSeekBar1.setProgress(1);
                }
            }
        });
        scaleSeekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                GameSettings.rangeMin = progress;
                valueText1.setText(String.valueOf(progress));
            }
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The minimum is held at 1 or more and is reset to 1 once it reaches the maximum.
                // With a maximum of at least 2, this gives startRound's nextInt a positive width.
                if (seekBar.getProgress() <= 1) {
                    seekBar.setProgress(1);
                }
                if (GameSettings.rangeMin >= GameSettings.rangeMax) {
                    seekBar.setProgress(1);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Close keeps the session and resumes the countdown from bulletIndex. The checkbox
                // choice is discarded, so the icon reflects the unchanged setting.
                MultiplicationGame8Activity.this.animateClicked(v);
                SoundPlayer.play(1, 1.0f);
                dialog.dismiss();
                MultiplicationGame8Activity.this.startBullets(MultiplicationGame8Activity.this.bulletIndex);
                if (GameSettings.customRangeEnabled) {
                    MultiplicationGame8Activity.this.settingButton.setImageResource(R.drawable.setting_check);
                } else {
                    MultiplicationGame8Activity.this.settingButton.setImageResource(R.drawable.setting_u);
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                MultiplicationGame8Activity.this.animateClicked(v);
                SoundPlayer.play(1, 1.0f);
                // OK applies the checkbox choice, zeroes every count and the round number, clears
                // QuizState and replaces all per-round lists. startRound then begins round 1,
                // whose countdown starts after the 700 ms delay.
                GameSettings.customRangeEnabled = overrideState[0];
                MultiplicationGame8Activity.this.rightCount = 0;
                MultiplicationGame8Activity.this.wrongCount = 0;
                MultiplicationGame8Activity.this.correctClickCount = 0;
                MultiplicationGame8Activity.this.answerIsRight = 0;
                MultiplicationGame8Activity.this.indexRound = 0;
                questionCountView.setText(String.valueOf(0));
                rightCountView.setText(String.valueOf(rightCount));
                wrongCountView.setText(String.valueOf(wrongCount));
                dialog.dismiss();
                if (bulletTimer != null) {
                    bulletTimer.cancel();
                    bulletTimer = null;
                }
                // dataStore.reset and the fresh lists drop every entry from the abandoned session
                // before the new first round records anything.
                dataStore.reset();
                factor1List = new ArrayList<>();
                factor2List = new ArrayList<>();
                optionsList = new ArrayList<>();
                questionsList = new ArrayList<>();
                hintsList = new ArrayList<>();
                flagsList = new ArrayList<>();
                startRound();
                if (GameSettings.customRangeEnabled) {
                    settingButton.setImageResource(R.drawable.setting_check);
                } else {
                    settingButton.setImageResource(R.drawable.setting_u);
                }
            }
        });
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * Static wrapper that lets the ad callback in goToResults call saveDailyRecord on the given
     * activity.
     */
    public static void callSaveDailyRecord(MultiplicationGame8Activity activity) {
        activity.saveDailyRecord();
    }
}
