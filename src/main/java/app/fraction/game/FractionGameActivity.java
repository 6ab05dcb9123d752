/*
 * Runs a multiple-choice quiz in which the player adds two fractions and picks the sum from four
 * option views. onCreate resets the shared QuizState, binds the views and calls next(). next()
 * builds the two operands and three distractor sums, shuffles the option list so index 0 holds the
 * correct answer, and appends the question to parallel history lists. Taps go through onClick to
 * checkAnswer, which scores only the first answer per question. After a correct answer it waits
 * 500 ms, then shows the next question or, after the configured number of questions, calls
 * showAdAndOpenResult, which saves today's totals, hands the history to QuizState and opens
 * ResultActivity2.
 */
package app.fraction.game;

import mathgame.resources.R;

import app.result.ResultActivity2;
import app.game.data.StatsDatabase;
import app.game.ui.DrawFragment;

import math.fraction.Fraction;
import math.fraction.FractionMatrix;

import app.prefs.PrefsStore;

import app.quizstats.QuizState;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * All game state lives in instance fields, and every method runs on the main thread, including the
 * delayed Runnables posted to the main Looper, so the fields are never touched concurrently.
 */
public class FractionGameActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView question;
    public FractionBarView number1;
    public TextView answer;
    public FractionBarView option1;
    public FractionBarView option2;
    public FractionBarView option3;
    public FractionBarView option4;
    /**
     * The four option views, kept in a list so Collections.shuffle can reorder them; after each
     * shuffle index 0 is the correct answer and indexes 1 to 3 are the distractors.
     */
    public ArrayList<TextView> options = new ArrayList<>();
    public ImageView back;
    /**
     * Shown in tvQno; it starts at 0 and next() increments it before display, so the first
     * question shows 1.
     */
    public int qNo = 0;
    /**
     * The {numerator, denominator} from Fraction.getSum() for the current operands; Validator
     * compares reduced distractors against it.
     */
    public int[] ans;
    /**
     * count rises only on a correct answer, so it equals the number of finished questions and is
     * compared with GameSettings.questionCount; right and wrong count first answers only.
     */
    public int count =0,right=0,wrong=0;
    /**
     * Set once the result screen is started, so later ad-close callbacks from showAdAndOpenResult
     * return at once.
     */
    private boolean resultOpened;
    public TextView right1;
    public TextView wrong1;
    public TextView tvQno;
    public LinearLayout bglinear;
    public LinearLayout setbg;
    public ConstraintLayout howlinear;
    public ImageView setting;
    public ImageView close;
    public ConstraintLayout linear;
    public TextView sgn;
    public FractionBarView number2;
    public TextView eql;
    public StatsDatabase scoreDb;
    public QuizState dataStore;
    /**
     * Per-question history for QuizState: next() adds one entry each to setfabs, setlabs,
     * setoptions and setquestions, and checkAnswer adds to sethints and setflags only on the first
     * answer, so index i of every list refers to question i+1.
     */
    public ArrayList<String> setfabs;
    public ArrayList<String> setlabs;
    public ArrayList<String> setoptions;
    public ArrayList<String> setquestions;
    public ArrayList<String> sethints;
    public ArrayList<Boolean> setflags;
    public Animation animFlip;
    /**
     * Operator symbol passed to QuizState; next() always sets it to "+".
     */
    public String mssge;
    public Intent nextIntent;
    // Only the first answer given to a question is scored
    public int checker;
    public PrefsStore settingsPrefs;
    public RelativeLayout adViewTop;


    /**
     * Recursive Euclid with gcd(0, b) = b, e.g. gcd(4, 6) calls gcd(2, 4), then gcd(0, 2), giving
     * 2.
     */
    public int gcd(int a, int b) {
        return (a == 0) ? b : gcd(b % a, a);
    }
    /**
     * Builds and shows one question. The sum of mt's two fractions becomes the answer, and the
     * sums of three more random matrices become distractors.
     */
    public void next() {
        linear.startAnimation(animFlip);
        ln();
        // Resetting checker lets the first tap on the new question count toward right or wrong.
        checker = 0;
        qNo++;

        // Undoes the black text checkAnswer gives to wrongly chosen options.
        option1.setTextColor(Color.WHITE);
        option2.setTextColor(Color.WHITE);
        option3.setTextColor(Color.WHITE);
        option4.setTextColor(Color.WHITE);

        // Re-enables the options that checkAnswer disabled after the previous correct answer.
        option4.setEnabled(true);
        option3.setEnabled(true);
        option2.setEnabled(true);
        option1.setEnabled(true);
        // Settings are reread for every question, and onCreate depends on this call to load
        // questionCount before it shows the total.
        GameSettings.questionCount = settingsPrefs.getSavedQnoFraction( this);
        GameSettings.matrixSize = settingsPrefs.getSettingFraction(this);
        // The operands are read from mt.matrix after generateMatrix fills it.
        FractionMatrix mt
                = new FractionMatrix(GameSettings.matrixSize);
        mt.generateMatrix();


        int[][] result0 = new int[2][2];

        // Three independent matrices each give one distractor sum, so a distractor can equal the
        // correct sum, and Validator then accepts that option as correct too.
        FractionMatrix mt1 = new FractionMatrix(GameSettings.matrixSize);
       result0 = mt1.generateMatrix();

        int[][] result1 = new int[2][2];

        FractionMatrix mt3 = new FractionMatrix(GameSettings.matrixSize);
                result1 = mt3.generateMatrix();


        int[][] result2 = new int[2][2];

        FractionMatrix mt2 = new FractionMatrix(GameSettings.matrixSize);
                result2 = mt2.generateMatrix();

        int[] distractor1 = new Fraction(result0[0][0], result0[0][1], result0[1][0], result0[1][1]).getSum();
        int[] distractor2 = new Fraction(result1[0][0], result1[0][1], result1[1][0], result1[1][1]).getSum();
        int[] distractor3 = new Fraction(result2[0][0], result2[0][1], result2[1][0], result2[1][1]).getSum();
        String dim = "calFractions fun result : " + mt.matrix[0][0] + "/" + mt.matrix[0][1] + "  " + mt.matrix[1][0] + "/" + mt.matrix[1][1];
        Fraction fraction = new Fraction(mt.matrix[0][0], mt.matrix[0][1], mt.matrix[1][0], mt.matrix[1][1]);
                    // Each fraction is shown as numerator, newline, denominator; row 0 is the
                    // first operand and row 1 the second.
                    number1.setText(mt.matrix[0][0]+"\n"+mt.matrix[0][1]);
                    number2.setText(mt.matrix[1][0]+"\n"+mt.matrix[1][1]);

                    String setfab1 = mt.matrix[0][0]+"\n"+mt.matrix[0][1];
                    String setlabs1 = mt.matrix[1][0]+"\n"+mt.matrix[1][1];

                    setfabs.add(setfab1);
                    setlabs.add(setlabs1);
                    mssge = "+";
                    // setoptions stores the whole expression, while setfabs and setlabs store the
                    // operands separately.
                    setoptions.add(mt.matrix[0][0]+"\n"+mt.matrix[0][1]+" + "+mt.matrix[1][0]+"\n"+mt.matrix[1][1]);

        // The views are shuffled, not the values, so whichever view lands at index 0 gets the
        // answer and the tag "1", placing the correct option at a random spot on screen.
        Collections.shuffle(options);


        ans = fraction.getSum();
        options.get(0).setText(fraction.getSum()[0] + "\n" + fraction.getSum()[1]);
        // checkAnswer tests this tag before calling Validator, so the correct view needs no
        // tag_first or tag_second.
        options.get(0).setTag("1");
        setquestions.add(fraction.getSum()[0] + "\n" + fraction.getSum()[1]);
        String setpairs1a[] = {fraction.getSum()[0] + "\n" + fraction.getSum()[1]};
        options.get(1).setText(distractor1[0] + "\n" + distractor1[1]);
        // Clearing the plain tag unmarks a view that was correct last question; the keyed tags
        // carry the distractor's numerator and denominator for Validator.
        options.get(1).setTag("");
        options.get(1).setTag(R.id.tag_first, "" + distractor1[0]);
        options.get(1).setTag(R.id.tag_second, "" + distractor1[1]);
        options.get(2).setText(distractor2[0] + "\n" + distractor2[1]);
        options.get(2).setTag("");
        options.get(2).setTag(R.id.tag_first, "" + distractor2[0]);
        options.get(2).setTag(R.id.tag_second, "" + distractor2[1]);
        options.get(3).setText(distractor3[0] + "\n" + distractor3[1]);
        options.get(3).setTag("");
        options.get(3).setTag(R.id.tag_first, "" + distractor3[0]);
        options.get(3).setTag(R.id.tag_second, "" + distractor3[1]);



        // Refreshes the scoreboard with the totals so far and the new question number.
        right1.setText(Integer.toString(right));
        wrong1.setText(Integer.toString(wrong));
        tvQno.setText(Integer.toString(qNo));
    }

    // Random background colour by day, fixed dark colours in night mode
    public final void ln() {
        // Called from next() for every question, so it also replaces the red and green backgrounds
        // that checkAnswer puts on options. By day, linear gets a random entry of
        // R.array.androidcolors; in night mode fixed dark drawables are used instead.
        int[] colors = getResources().getIntArray(R.array.androidcolors);
        int randomColor = colors[new Random().nextInt(colors.length)];
        if (GameSettings.nightMode) {
            linear.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            bglinear.setBackgroundResource(R.drawable.night_back_bg);
            setbg.setBackgroundResource(R.drawable.night_game_level);
            option2.setBackgroundResource(R.drawable.night_option);
            option1.setBackgroundResource(R.drawable.night_option);
            option3.setBackgroundResource(R.drawable.night_option);
            option4.setBackgroundResource(R.drawable.night_option);
            right1.setTextColor(getResources().getColor(R.color.white));
            right1.setBackgroundResource(R.drawable.night_point_green);
            wrong1.setTextColor(getResources().getColor(R.color.white));
            wrong1.setBackgroundResource(R.drawable.night_points_red);
        } else {
            linear.setBackgroundColor(randomColor);
            bglinear.setBackgroundResource(R.drawable.layout_bg_add);
            setbg.setBackgroundResource(R.drawable.bg_timer);
            option2.setBackgroundResource(R.drawable.orange);
            option1.setBackgroundResource(R.drawable.blue);
            option3.setBackgroundResource(R.drawable.yellow);
            option4.setBackgroundResource(R.drawable.purple);
            right1.setTextColor(getResources().getColor(R.color.white));
            right1.setBackgroundResource(R.drawable.green1);
            wrong1.setTextColor(getResources().getColor(R.color.white));
            wrong1.setBackgroundResource(R.drawable.red1);
        }
    }

    /**
     * An option is correct if it has the tag "1" or if Validator finds that its keyed fraction
     * equals ans after reduction. A wrong tap turns the view red and returns with the options
     * still enabled, so the player can try again. A correct tap turns it green and disables all
     * four options before the 500 ms wait.
     */
    public final void checkAnswer(TextView op) {
        if (!op.getTag().equals("1") && !Validator(op))
        {
            // Only the first tap per question is scored: wrong then right adds 1 to wrong, nothing
            // to right, and records the wrong option's text with FALSE.
            if (checker == 0) {
                checker++;

                wrong +=1;
                sethints.add(op.getText().toString().trim());
                setflags.add(Boolean.FALSE);
            }
            op.setBackgroundResource(R.drawable.red);
            op.setTextColor(Color.BLACK);
            SoundPlayer.play(3, 1.0f);
            return;
        }
        // count is not guarded by checker, but the options are disabled just after, so it rises
        // once per question.
        count++;
        if (checker == 0) {
            checker++;
            right +=1;
            sethints.add(op.getText().toString().trim());
            setflags.add(Boolean.TRUE);
        }
        op.setBackgroundResource(R.drawable.green);

        SoundPlayer.play(2, 1.0f);
        // Disabling stops a second tap from raising count again or posting a second delayed call
        // during the 500 ms wait.
        option1.setEnabled(false);
        option2.setEnabled(false);
        option3.setEnabled(false);
        option4.setEnabled(false);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // With questionCount 10, the tenth correct answer fails this test and opens the
                // result instead of another question.
                if (count != GameSettings.questionCount) {
                    next();
                } else {
                    right1.setText(Integer.toString(right));
                    wrong1.setText(Integer.toString(wrong));

                    showAdAndOpenResult();
                }
            }
        }, 500); // Delay in milliseconds
    }

    @Override
    public void onClick(View v) {
        // The pop animation plays on every click, even after the game has ended.
        animateClicked(v);
        // Once every question is done, any click, including back or settings, only schedules the
        // result screen; resultOpened lets just the first ad close open it.
        if(count != GameSettings.questionCount) {
            int id = v.getId();
            if (id == R.id.bck) {
                SoundPlayer.play(1, 1.0f);
                // Back here goes through the ad-gated onBackPressed below.
                onBackPressed();
            } else if (id == R.id.closeHow) {
                SoundPlayer.play(1, 1.0f);

                howlinear.setVisibility(View.GONE);

            } else if (id == R.id.opt1) {
                checkAnswer(option1);
            } else if (id == R.id.opt2) {
                checkAnswer(option2);
            } else if (id == R.id.opt3) {
                checkAnswer(option3);
            } else if (id == R.id.opt4) {
                checkAnswer(option4);
            } else if (id == R.id.setting) {
                SoundPlayer.play(1, 1.0f);

                howlinear.setVisibility(View.VISIBLE);

                        }

        } else {
            // This code will be executed after 500 milliseconds
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAdAndOpenResult();
                }
            }, 500); // Delay in milliseconds

        }
    }


    public final void animateClicked (View view){
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.pop_in_low);
        view.startAnimation(animation);
    }

    @Override
    public void onBackPressed() {
        // super is not called; the activity is finished and MainMenuActivity started only inside
        // the ad listener's onAdClosed.
        AdManager.getInstance().loadSplash(FractionGameActivity.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int reqId) {

                finish();
                nextIntent = new Intent(FractionGameActivity.this, MainMenuActivity.class);
                startActivity(nextIntent);
            }

        });

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before the content view is set, so this line precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //hide status bar and window
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fraction_game1);

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        scoreDb = new StatsDatabase(this);
        dataStore = QuizState.getInstance();
        // The shared QuizState singleton is reset here, before showAdAndOpenResult hands it this
        // game's lists.
        dataStore.reset();
        setfabs = new ArrayList<String>();
        setlabs = new ArrayList<String>();
        setoptions = new ArrayList<String>();
        setquestions = new ArrayList<String>();
        sethints = new ArrayList<String>();
        setflags = new ArrayList<Boolean>();

        // initViews must run before next(), which reads the view fields.
        initViews();

        animFlip = AnimationUtils.loadAnimation(this, R.anim.flip);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // PrefsStore must exist before next(), which reads the question count and matrix size
        // through it.
        if (settingsPrefs == null)
        {
            settingsPrefs = new PrefsStore("pref_name_save_setting","pref_key_save_setting");
        }
        // This value is also a stats key in saveDailyResult; next() reads the same getter into
        // GameSettings.matrixSize.
        GameSettings.fractionSetting = settingsPrefs.getSettingFraction( this);

        setupBanner();

        // The list is rebuilt in layout order before next() shuffles it for the first question.
        options.clear();
        options.add(option1);
        options.add(option2);
        options.add(option3);
        options.add(option4);
        next();
        // Set after next(), because next() is what loads GameSettings.questionCount.
        question.setText("/" + GameSettings.questionCount);
        setupDrawerButton();
    }

    /**
     * Finds every view the game uses and applies one font loaded from the asset fonts/arlrdbd.ttf.
     * It also registers this activity as the click listener for the four options, back, setting
     * and close.
     */
    public final void initViews() {
        bglinear = (LinearLayout) findViewById(R.id.bg_back);
        right1 = (TextView) findViewById(R.id.right1);
        Typeface myType = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        right1.setTypeface(myType);
        wrong1 = (TextView) findViewById(R.id.wrong1);
        wrong1.setTypeface(myType);
        tvQno = (TextView)  findViewById(R.id.qno);
        tvQno.setTypeface(myType);
        question = (TextView)  findViewById(R.id.question);
        question.setTypeface(myType);
        number1 = (FractionBarView)  findViewById(R.id.n1);
        number1.setTypeface(myType);
        number2 = (FractionBarView)  findViewById(R.id.n2);
        number2.setTypeface(myType);
        answer = (TextView)  findViewById(R.id.ans);
        answer.setTypeface(myType);
        option1 = (FractionBarView)  findViewById(R.id.opt1);
        option1.setOnClickListener(this);
        option1.setTypeface(myType);
        option2 = (FractionBarView)  findViewById(R.id.opt2);
        option2.setOnClickListener(this);
        option2.setTypeface(myType);
        option3 = (FractionBarView)  findViewById(R.id.opt3);
        option3.setOnClickListener(this);
        option3.setTypeface(myType);
        option4 = (FractionBarView)  findViewById(R.id.opt4);
        option4.setOnClickListener(this);
        option4.setTypeface(myType);
        sgn = (TextView)  findViewById(R.id.sgn);
        sgn.setTypeface(myType);
        eql = (TextView)  findViewById(R.id.eql);
        eql.setTypeface(myType);
        back = (ImageView)  findViewById(R.id.bck);
        back.setOnClickListener(this);
        linear = (ConstraintLayout) findViewById(R.id.l1);
        setbg = (LinearLayout) findViewById(R.id.bg_setting);
        howlinear = (ConstraintLayout) findViewById(R.id.howLay);
        setting = (ImageView) findViewById(R.id.setting);
        setting.setOnClickListener(this);
        close = (ImageView) findViewById(R.id.closeHow);
        close.setOnClickListener(this);
    }

    /**
     * Shows a banner in adViewTop when ConfigManager enables it; otherwise GONE removes the
     * container from the layout.
     */
    public final void setupBanner() {
        adViewTop = (RelativeLayout) findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adViewTop);
        } else {
            adViewTop.setVisibility(View.GONE);
        }
    }

    /**
     * The drawer button toggles based on the drawer's current visibility, and DrawFragment gets
     * hideDrawer as its close callback. Any exception from the fragment transaction is caught and
     * ignored.
     */
    public final void setupDrawerButton() {
        findViewById(R.id.drawerBtn).setOnClickListener(v -> {
            if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                hideDrawer();
            } else {
                showDrawer();
            }
        });

        try {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new DrawFragment(() -> hideDrawer())) // pass close callback
                    .commit();
        } catch (Exception e) { /* ignore */ }
    }

    /**
     * The drawer is made visible before the slide from a 2000-pixel offset to 0 so that the slide
     * is drawn. The toggle button stays disabled for the 1000 ms animation, so a tap cannot start
     * a second slide.
     */
    public final void showDrawer() {
        // slide in
        Animation slideIn = new TranslateAnimation(
                /* fromXDelta = */ +2000,  // start off-screen to the right
                /* toXDelta   = */ 0,
                /* fromYDelta = */ 0,
                /* toYDelta   = */ 0
        );
        slideIn.setDuration(1000);

        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(slideIn);

        SoundPlayer.play(10, 1.0f);

        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { findViewById(R.id.drawerBtn).setEnabled(false); }
            @Override public void onAnimationEnd(Animation animation)   { findViewById(R.id.drawerBtn).setEnabled(true);  }
            @Override public void onAnimationRepeat(Animation animation){ }
        });
    }

    /**
     * Slides the drawer 2000 pixels to the right over 1000 ms and sets it GONE only in
     * onAnimationEnd, since hiding it first would cut off the slide. Until then the toggle still
     * sees VISIBLE, but its button is disabled.
     */
    public void hideDrawer() {
        // slide out
        Animation slideOut = new TranslateAnimation(
                0, +2000,   // from current position to off-screen to the right
                0, 0
        );
        slideOut.setDuration(1000);

        View drawer = findViewById(R.id.drawer);
        drawer.startAnimation(slideOut);

        SoundPlayer.play(10, 1.0f);

        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { findViewById(R.id.drawerBtn).setEnabled(false); }
            @Override public void onAnimationEnd(Animation animation) {
                drawer.setVisibility(View.GONE); // hide only AFTER animation
                findViewById(R.id.drawerBtn).setEnabled(true);
            }
            @Override public void onAnimationRepeat(Animation animation) { }
        });
    }

    /**
     * Reduces the option's keyed fraction by its gcd and compares it with ans. For example, tags
     * "2" and "4" give gcd 2 and 1/2, which is correct only if ans is {1, 2}.
     */
    public final boolean Validator(TextView view) {
        int numerator = Integer.parseInt(view.getTag(R.id.tag_first).toString());
        int denominator = Integer.parseInt(view.getTag(R.id.tag_second).toString());
        int divisor = gcd(numerator, denominator);
        int reducedNumerator = numerator/divisor;
        int reducedDenominator = denominator /divisor;
        return (reducedNumerator == ans[0] && reducedDenominator == ans[1]);
    }
    /**
     * Keeps one row per day for game id 13 and category 6, keyed by profile and fraction setting.
     * An existing row gets its stored totals plus this session's counts, e.g. 5 stored right plus
     * 3 gives 8; otherwise a new row is inserted with this session's right and wrong.
     */
    public final void saveDailyResult() {
        // The yyyy-MM-dd string is matched against column 5 in the lookups below.
        SimpleDateFormat getDate = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String today = getDate.format(date);
        if (isAlreadytoday(today, 13, GameSettings.fractionSetting,settingsPrefs.getUserProfile(this),6) == true)
        {
            scoreDb.updateGameStat(13, settingsPrefs.getUserProfile(this), GameSettings.fractionSetting, getSumofRight(today, 13, GameSettings.fractionSetting,settingsPrefs.getUserProfile(this),6) + right, getSumofWrong(today, 13, GameSettings.fractionSetting,settingsPrefs.getUserProfile(this),6) + wrong, today,6);
        }
        else {
            scoreDb.insertGameStat(13, settingsPrefs.getUserProfile(this), GameSettings.fractionSetting, right, wrong, today,6,1);
        }
    }
    /**
     * Scans every row from getAllGameStats, matching columns 0, 1, 2, 5 and 6 against id, userId,
     * ridm, today and category. The cursor is closed both on the early return and at the end of
     * the scan.
     */
    public final boolean isAlreadytoday(String today, int id, int ridm, int userId, int category) {
        Cursor cr = scoreDb.getAllGameStats();

        while (cr.moveToNext()) {
            if (cr.getInt(0) == id && cr.getString(5).equals(today) && cr.getInt(2) == ridm && cr.getInt(1) == userId && cr.getInt(6)==category) {
                cr.close();
                return true;
            }
        }
        cr.close();
        return false;
    }
    /**
     * Returns column 3 of the last row that matches the same keys as isAlreadytoday, or 0 if none
     * matches; values from several rows are not added together.
     */
    public final int getSumofRight(String today, int id, int ridm, int userId,int category) {
        Cursor cr = scoreDb.getAllGameStats();
        int totalright = 0;

        while (cr.moveToNext()) {
            if (cr.getInt(0) == id && cr.getString(5).equals(today) && cr.getInt(2) == ridm && cr.getInt(1) == userId&&cr.getInt(1) == userId && cr.getInt(6)==category) {

                totalright = cr.getInt(3);
            }
        }
        cr.close();
        return totalright;
    }

    /**
     * Same scan as getSumofRight, but it reads column 4.
     */
    public final int getSumofWrong(String today, int id, int ridm,int userId,int category) {
        Cursor cr = scoreDb.getAllGameStats();
        int totalwrong = 0;

        while (cr.moveToNext()) {
            if (cr.getInt(0) == id && cr.getString(5).equals(today) && cr.getInt(2) == ridm && cr.getInt(1) == userId &&cr.getInt(1) == userId && cr.getInt(6)==category) {
                totalwrong = cr.getInt(4);
            }
        }
        cr.close();
        return totalwrong;
    }

    /**
     * Shows a full-screen ad and does all the end-of-game work in its onAdClosed callback, then
     * finishes this activity and starts ResultActivity2.
     */
    public void showAdAndOpenResult() {
        AdManager.getInstance().loadSplash(FractionGameActivity.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int reqId) {
                // Both checkAnswer and onClick can call this method more than once, so the flag
                // lets only the first ad close save stats and start the result screen.
                if (resultOpened) return;
                resultOpened = true;

                String getright = Integer.toString(right);
                String getwrong = Integer.toString(wrong);
                // Saving runs before finish(), while right and wrong still hold this game's
                // totals.
                saveDailyResult();
                dataStore.setChoices(setfabs);
                dataStore.setLabels(setlabs);
                dataStore.setMessage(mssge);
                dataStore.setOptions(setoptions);
                dataStore.setQuestions(setquestions);
                dataStore.setHints(sethints);
                dataStore.setFlags(setflags);
                dataStore.setLocked(true);

                nextIntent = new Intent(FractionGameActivity.this, ResultActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("right", getright);
                bundle.putString("wrong", getwrong);
                // The result screen receives the counts as strings, plus KEY_ACTIVITY naming this
                // game.
                bundle.putString("KEY_ACTIVITY", "FRACTION_GAME_1");

                nextIntent.putExtras(bundle);
                finish();
                startActivity(nextIntent);

            }

        });

    }
}
