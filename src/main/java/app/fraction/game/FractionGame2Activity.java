/*
 * Runs a multiple-choice quiz on subtracting one fraction from another and records the player's
 * results. Each question comes from generateQuestion, which builds the problem and its answer from
 * one FractionMatrix and three wrong answers from other random matrices, then shuffles them across
 * four option views. handleOptionClick scores only the first tap on each question and moves on
 * only after the correct option is chosen. After the last question, openResultScreen saves the
 * day's totals to StatsDatabase, fills the shared QuizState with the per-question history and
 * opens ResultActivity2. The counters, the history lists and res are fields shared by these
 * methods.
 */
package app.fraction.game;

import mathgame.res.R;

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

public class FractionGame2Activity extends AppCompatActivity implements View.OnClickListener {

    public Animation anim_flip;
    /**
     * Counts questions whose first tap was wrong; a question counts here at most once, however
     * many wrong taps follow.
     */
    public int wrongCount=0;
    public LinearLayout bg_back,bg_setting;
    public TextView right1,wrong1,qno,question,ans,sgn,eql;
    public FractionBarView  n1,n2,opt1,opt2,opt3,opt4;
    public ImageView bck,setting,closeHow;
    public ArrayList <TextView> btn=new ArrayList<>();

    public ConstraintLayout l1,howLay;
    public RelativeLayout adContainer;
    /**
     * flag is 0 until the first tap on the current question and 1 after it. count is the number of
     * questions finished with a correct tap, q_no is the number shown to the player, and right_ans
     * counts first-tap successes.
     */
    public int flag=0,q_no=0,count=0,right_ans=0;
    public Intent intent;
    public StatsDatabase statsDb;
    public PrefsStore prefsStore;
    /**
     * fA, fB, equation and result each gain one entry per question in generateQuestion; games
     * receives the text of the first option tapped on each question.
     */
    public ArrayList<String> fA,fB,equation, result,games;
    /**
     * Parallel to games: true when that first tap was correct.
     */
    public ArrayList<Boolean> flags;
    public String sign;
    /**
     * Process-wide quiz state; it is reset in onCreate and filled with this game's history only
     * when the result screen opens.
     */
    public QuizState rooted;
    /**
     * Numerator and denominator of the current correct answer; isCorrectOption compares reduced
     * wrong answers against it.
     */
    public int[] res;
    /**
     * Stops the result hand-off from running twice, since both the last correct tap and a later
     * click can reach openResultScreen.
     */
    private boolean resultShown = false;

    @Override
    public void onBackPressed() {
        // Leaving waits for the full-screen ad to close, then ends this activity and opens the
        // main menu.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int requestCode) {
                finish();
                Intent i = new Intent(FractionGame2Activity.this, MainMenuActivity.class);
                intent = i;
                startActivity(i);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fraction_game2);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        statsDb = new StatsDatabase(this);
        rooted = QuizState.getInstance();
        // Clears any history held over from an earlier game before this one starts adding to it.
        rooted.reset();

        // Arraylist
        fA=new ArrayList<String>();
        fB=new ArrayList<String>();
        equation=new ArrayList<String>();
        result=new ArrayList<String>();
        games=new ArrayList<String>();
        flags=new ArrayList<Boolean>();

        initViews();
        anim_flip= AnimationUtils.loadAnimation(this, R.anim.flip);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Settings live under this store name and key; fractionSetting is read here because
        // saveStats files records under it.
        if (prefsStore == null)
            prefsStore = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        GameSettings.fractionSetting = prefsStore.getSettingFraction(this);
        setupBanner();

        // Order matters: the option views must be in btn before generateQuestion shuffles it and
        // assigns answers by list position.
        btn.clear();  // Clears Previous Entry, if any in the list
        btn.add(opt1);
        btn.add(opt2);
        btn.add(opt3);
        btn.add(opt4);
        generateQuestion();

        // Set after generateQuestion because that method reloads questionCount from the saved
        // preferences.
        question.setText("/" + GameSettings.questionCount);

        setupDrawer();
    }

    public final void initViews() {
        // Finding Id's
        bg_back=findViewById(R.id.bg_back);
        right1=findViewById(R.id.right1);

        // setting font style
        Typeface typeface2 = Typeface.createFromAsset(getAssets(),"fonts/arlrdbd.ttf");

        // Finding Id's
        right1.setTypeface(typeface2);
        wrong1=findViewById(R.id.wrong1);
        wrong1.setTypeface(typeface2);
        qno=findViewById(R.id.qno);
        qno.setTypeface(typeface2);
        question=findViewById(R.id.question);
        question.setTypeface(typeface2);
        n1=findViewById(R.id.n1);
        n1.setTypeface(typeface2);
        n2=findViewById(R.id.n2);
        n2.setTypeface(typeface2);
        ans=findViewById(R.id.ans);
        ans.setTypeface(typeface2);
        opt1=findViewById(R.id.opt1);
        opt1.setOnClickListener(this);
        opt1.setTypeface(typeface2);
        opt2=findViewById(R.id.opt2);
        opt2.setOnClickListener(this);
        opt2.setTypeface(typeface2);
        opt3=findViewById(R.id.opt3);
        opt3.setOnClickListener(this);
        opt3.setTypeface(typeface2);
        opt4=findViewById(R.id.opt4);
        opt4.setOnClickListener(this);
        opt4.setTypeface(typeface2);
        sgn=findViewById(R.id.sgn);
        sgn.setTypeface(typeface2);
        eql =findViewById(R.id.eql);
        eql.setTypeface(typeface2);
        bck = findViewById(R.id.bck);

        bck.setOnClickListener(this);

        l1 = findViewById(R.id.l1);
        bg_setting = findViewById(R.id.bg_setting);
        howLay = findViewById(R.id.howLay);
        setting = findViewById(R.id.setting);
        setting.setOnClickListener(this);
        closeHow = findViewById(R.id.closeHow);
        closeHow.setOnClickListener(this);
    }

    /**
     * The banner container is hidden when banners are disabled, so it takes no layout space.
     */
    public final void setupBanner() {
        adContainer = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(FractionGame2Activity.this)) {
            AdManager.getInstance().showBanner(FractionGame2Activity.this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    public final void setupDrawer() {
        // Code for Drawer ON OFF Starts Here...

        findViewById(R.id.drawerBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles on the drawer's current visibility; hideDrawer sets it to GONE only when
                // its slide-out animation ends.
                if(findViewById(R.id.drawer).getVisibility() == View.VISIBLE)
                    hideDrawer();
                else
                    triggerShowDrawer(FractionGame2Activity.this);
            }

        });

        try {
            // Places the drawer fragment in its container; the fragment closes the drawer through
            // the listener.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new DrawFragment(new DrawFragment.DrawerCloseListener() {
                @Override
                public void onClose() {
                    hideDrawer();
                }
            })).commit();
        } catch (Exception e) {
        }
    }

    /**
     * The tapped option is correct if it carries the tag "1" set on the true answer, or if its
     * fraction reduces to res. Only the first tap per question changes the score and the history,
     * guarded by flag. A wrong tap leaves the options enabled, so the player keeps trying until
     * the correct one is chosen.
     */
    public final void handleOptionClick(TextView b) {
        if (b.getTag().equals("1") || isCorrectOption(b)) {
            count++;

            if(flag==0) {
                flag++;
                right_ans++;
                games.add(b.getText().toString().trim());
                flags.add(true);
            }
            b.setBackgroundResource(R.drawable.green);
            SoundPlayer.playSound(2,1f);
            // Disabled so no more taps reach this question during the 500 ms pause;
            // generateQuestion enables them again.
            opt1.setEnabled(false);
            opt2.setEnabled(false);
            opt3.setEnabled(false);
            opt4.setEnabled(false);
            // When count reaches questionCount, the final totals are shown and the result screen
            // opens instead of a new question.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (count != GameSettings.questionCount) {
                    generateQuestion();
                }else {
                    right1.setText(Integer.toString(right_ans));
                    wrong1.setText(Integer.toString(wrongCount));
                    openResultScreen();
                }
            },500L);

        } else {
            if(flag==0){
                flag++;
                wrongCount++;
                games.add(b.getText().toString().trim());
                flags.add(false);
            }


            // The red background lasts until gameLevel resets the option backgrounds for the next
            // question.
            b.setBackgroundResource(R.drawable.red);
            b.setTextColor(Color.BLACK);
            SoundPlayer.playSound(3,1f);
        }

    }

    /**
     * Reduces a wrong answer's stored numerator and denominator by their gcd before comparing. For
     * example, tags 2 and 4 give gcd 2, so 1/2, which matches when res holds {1, 2}.
     */
    public final boolean isCorrectOption(TextView textView) {
        int first = Integer.parseInt(textView.getTag(R.id.tag_first).toString());
        int second = Integer.parseInt(textView.getTag(R.id.tag_second).toString());

        int gcd = gcd(first, second);
        int k, h;
        h = second / gcd;
        k = first / gcd;

        if (k == res[0] && h == res[1]) return true;
        return false;
    }

    @Override
    public void onClick(View v) {
        animateClicked(v);
        // Once all questions are counted, any click only schedules the result screen; resultShown
        // keeps that to a single hand-off.
        if (count != GameSettings.questionCount){
            if(v.getId()==R.id.bck){
                SoundPlayer.playSound(1,1f);
                FractionGame2Activity.this.onBackPressed();}
            else if(v.getId()==R.id.closeHow){
                SoundPlayer.playSound(1,1f);
                howLay.setVisibility(View.GONE);

            }else if(v.getId()==R.id.opt1){
                handleOptionClick(opt1);
            }else if(v.getId()==R.id.opt2){
                handleOptionClick(opt2);
            }else if(v.getId()==R.id.opt3){
                handleOptionClick(opt3);
            }else if(v.getId()==R.id.opt4){
                handleOptionClick(opt4);
            }else if(v.getId()==R.id.setting){
                SoundPlayer.playSound(1,1f);

                howLay.setVisibility(View.VISIBLE);
            }
        }else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    FractionGame2Activity.this.openResultScreen();
                }
            }, 500L);
        }

    }

    public final void animateClicked(View v) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(anim);
    }

    /**
     * Keeps one stats row per day, game id 14, fraction setting, user profile and game type 6. An
     * existing row has this game's right and wrong counts added to its stored totals; otherwise a
     * new row is inserted with these counts.
     */
    public final void saveStats(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDateandTime = sdf.format(new Date());
        // makes an entry if an entry for the day and a level does not exist.
        // otherwise updates existing entry
        if (hasStoredRecord(currentDateandTime, 14, GameSettings.fractionSetting, prefsStore.getUserProfile(this), 6)) {
            // Column 3 holds the right count and column 4 the wrong count, so each is added to the
            // matching field.
            int storedPoints = loadStoredScoreB(currentDateandTime, 14, GameSettings.fractionSetting, prefsStore.getUserProfile(this), 6);
            int storedScore = loadStoredScoreA(currentDateandTime, 14, GameSettings.fractionSetting, prefsStore.getUserProfile(this), 6);
            storedPoints += right_ans;
            storedScore += wrongCount;

            statsDb.updateGameStat(14, prefsStore.getUserProfile(this), GameSettings.fractionSetting, storedPoints, storedScore, currentDateandTime, 6);
        } else {
            statsDb.insertGameStat(14, prefsStore.getUserProfile(this), GameSettings.fractionSetting, right_ans, wrongCount, currentDateandTime, 6, 1);
        }
    }

    /**
     * Scans every stored row, matching column 0 as game id, 1 as user, 2 as setting, 5 as date
     * text and 6 as game type. It closes the cursor on both the found and not-found paths.
     */
    public final boolean hasStoredRecord(String currentDateandTime, int id, int matrixMode, int user, int gameType) {
        Cursor cursor = statsDb.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == id &&
                    cursor.getString(5).equals(currentDateandTime) &&
                    cursor.getInt(2) == matrixMode &&
                    cursor.getInt(1) == user &&
                    cursor.getInt(6) == gameType){
                cursor.close();
                return true;
            }

        }
        cursor.close();
        return false;
    }

    /**
     * Returns column 4 of the last matching row, or 0 when none matches.
     */
    public final int loadStoredScoreA(String currentDateandTime, int id, int matrixMode, int user, int gameType) {

        Cursor cursor = statsDb.getAllGameStats();
        int storedScore = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == id &&
                    cursor.getString(5).equals(currentDateandTime) &&
                    cursor.getInt(2) == matrixMode &&
                    cursor.getInt(1) == user &&
                    cursor.getInt(1) == user &&
                    cursor.getInt(6) == gameType) {
                storedScore = cursor.getInt(4);
            }
        }

        cursor.close();
        return storedScore;
    }

    /**
     * Returns column 3 of the last matching row, or 0 when none matches.
     */
    public final int loadStoredScoreB(String currentDateandTime, int id, int matrixMode, int user, int gameType) {

        Cursor cursor = statsDb.getAllGameStats();
        int storedPoints = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == id &&
                    cursor.getString(5).equals(currentDateandTime) &&
                    cursor.getInt(2) == matrixMode &&
                    cursor.getInt(1) == user &&
                    cursor.getInt(1) == user &&
                    cursor.getInt(6) == gameType) {
                storedPoints = cursor.getInt(3);
            }
        }

        cursor.close();
        return storedPoints;
    }

    public void generateQuestion() {
        l1.startAnimation(anim_flip);
        // gameLevel resets every option background, which also clears the green or red marking
        // from the last question.
        gameLevel();

        flag=0;
        q_no++;

        opt1.setTextColor(Color.WHITE);
        opt2.setTextColor(Color.WHITE);
        opt3.setTextColor(Color.WHITE);
        opt4.setTextColor(Color.WHITE);

        opt1.setEnabled(true);
        opt2.setEnabled(true);
        opt3.setEnabled(true);
        opt4.setEnabled(true);

        // Both values are reloaded from preferences for each question, so saved setting changes
        // take effect from the next question on.
        GameSettings.questionCount = prefsStore.getSavedQnoFraction(this);
        GameSettings.matrixMode = prefsStore.getSettingFraction(this);

        // This matrix supplies the question itself; its result is read back through its matrix
        // field.
        FractionMatrix fractionMatrix = new FractionMatrix(GameSettings.matrixMode);
        fractionMatrix.generateMatrix();

        // Each of these three independent matrices yields one wrong answer, the difference of its
        // own two fractions.
        int[][] fMatrix_1 = new int[2][2];
        FractionMatrix fractionMatrix1 =new FractionMatrix(GameSettings.matrixMode);
        fMatrix_1 = fractionMatrix1.generateMatrix();

        int[][] fMatrix_2 = new int[2][2];
        FractionMatrix fractionMatrix2 =new FractionMatrix(GameSettings.matrixMode);
        fMatrix_2 = fractionMatrix2.generateMatrix();

        int[][] fMatrix_3 = new int[2][2];
        FractionMatrix fractionMatrix3 =new FractionMatrix(GameSettings.matrixMode);
        fMatrix_3 = fractionMatrix3.generateMatrix();

        Fraction fraction = new Fraction(fMatrix_1[0][0], fMatrix_1[0][1], fMatrix_1[1][0], fMatrix_1[1][1]);
        int[] temp = fraction.getDifference();

        fraction = new Fraction(fMatrix_2[0][0], fMatrix_2[0][1], fMatrix_2[1][0], fMatrix_2[1][1]);
        int[] temp_2 = fraction.getDifference();

        fraction = new Fraction(fMatrix_3[0][0], fMatrix_3[0][1], fMatrix_3[1][0], fMatrix_3[1][1]);
        int[] temp_3 = fraction.getDifference();

        String matrixLog = "calFractions fun result : " + fractionMatrix.matrix[0][0]+"/"+fractionMatrix.matrix[0][1]+"  "+fractionMatrix.matrix[1][0]+"/"+fractionMatrix.matrix[1][1];
        // The question is the first fraction, rows [0][0]/[0][1], minus the second, rows
        // [1][0]/[1][1].
        fraction = new Fraction(fractionMatrix.matrix[0][0], fractionMatrix.matrix[0][1], fractionMatrix.matrix[1][0], fractionMatrix.matrix[1][1]);
        n1.setText(fractionMatrix.matrix[0][0]+"\n"+fractionMatrix.matrix[0][1]);
        n2.setText(fractionMatrix.matrix[1][0]+"\n"+fractionMatrix.matrix[1][1]);

        fA.add(fractionMatrix.matrix[0][0]+"\n"+fractionMatrix.matrix[0][1]);
        fB.add(fractionMatrix.matrix[1][0]+"\n"+fractionMatrix.matrix[1][1]);
        sign="-";
        equation.add(fractionMatrix.matrix[0][0]+"\n"+fractionMatrix.matrix[0][1]+" - "+fractionMatrix.matrix[1][0]+"\n"+fractionMatrix.matrix[1][1]);

        // Shuffling changes which view sits at list position 0, so the correct answer lands in a
        // random one of the four slots.
        Collections.shuffle(btn);
        res = fraction.getDifference();
        btn.get(0).setText(res[0]+"\n"+res[1]);
        // Tag "1" marks the correct answer; handleOptionClick checks it before any tag pair, so
        // old tag pairs left on this view are never read.
        btn.get(0).setTag("1");
        result.add(res[0]+"\n"+res[1]);
        btn.get(1).setText(temp[0]+"\n"+temp[1]);
        // Clearing the plain tag removes a "1" left over from a view that was correct on an
        // earlier question.
        btn.get(1).setTag("");
        btn.get(1).setTag(R.id.tag_first,""+temp[0]);
        btn.get(1).setTag(R.id.tag_second,""+temp[1]);
        btn.get(2).setText(temp_2[0]+"\n"+temp_2[1]);
        btn.get(2).setTag("");
        btn.get(2).setTag(R.id.tag_first,""+temp_2[0]);
        btn.get(2).setTag(R.id.tag_second,""+temp_2[1]);
        btn.get(3).setText(temp_3[0]+"\n"+temp_3[1]);
        btn.get(3).setTag("");
        btn.get(3).setTag(R.id.tag_first,""+temp_3[0]);
        btn.get(3).setTag(R.id.tag_second,""+temp_3[1]);

        right1.setText(Integer.toString(right_ans));
        wrong1.setText(Integer.toString(wrongCount));
        qno.setText(Integer.toString(q_no));
    }
    /**
     * Euclid's algorithm: gcd(2, 4) calls gcd(0, 2), which returns 2.
     */
    public int gcd(int m,int n){
        if(m==0)
            return n;
        return gcd(n%m,m);
    }

    /**
     * Sets the colors for each question; night mode uses fixed drawables, while day mode gives the
     * main panel a random color from the androidcolors array.
     */
    public final void gameLevel() {
        int[] androidColors = getResources().getIntArray(R.array.androidcolors);
        int white = androidColors[new Random().nextInt(androidColors.length)];

        if (GameSettings.nightMode) {
            l1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            bg_back.setBackgroundResource(R.drawable.night_back_bg);
            bg_setting.setBackgroundResource(R.drawable.night_game_level);
            opt2.setBackgroundResource(R.drawable.night_option);
            opt1.setBackgroundResource(R.drawable.night_option);
            opt3.setBackgroundResource(R.drawable.night_option);
            opt4.setBackgroundResource(R.drawable.night_option);
            right1.setTextColor(getResources().getColor(R.color.white));
            right1.setBackgroundResource(R.drawable.night_point_green);
            wrong1.setTextColor(getResources().getColor(R.color.white));
            wrong1.setBackgroundResource(R.drawable.night_points_red);
        } else {

            l1.setBackgroundColor(white);
            bg_back.setBackgroundResource(R.drawable.layout_bg_add);
            bg_setting.setBackgroundResource(R.drawable.bg_timer);
            opt2.setBackgroundResource(R.drawable.orange);
            opt1.setBackgroundResource(R.drawable.blue);
            opt3.setBackgroundResource(R.drawable.yellow);
            opt4.setBackgroundResource(R.drawable.purple);
            right1.setTextColor(getResources().getColor(R.color.white));
            right1.setBackgroundResource(R.drawable.green1);
            wrong1.setTextColor(getResources().getColor(R.color.white));
            wrong1.setBackgroundResource(R.drawable.red1);
        }
    }

    /**
     * Everything after the ad closes runs inside the listener, so the stats save and history
     * hand-off wait for the ad.
     */
    public void openResultScreen(){
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int requestCode) {
                if (resultShown) {
                    return;
                }
                resultShown = true;
                String rightCnt = Integer.toString(right_ans);
                String wrongCnt = Integer.toString(wrongCount);

                // Stats are saved only here, behind the resultShown guard, so one game adds to the
                // day's row once.
                triggerSaveStats(FractionGame2Activity.this);

                // The shared QuizState hands the question history to the result screen; setLocked
                // is called last, after all lists are set.
                rooted.setChoices(fA);
                rooted.setLabels(fB);
                rooted.setMessage(sign);
                rooted.setOptions(equation);
                rooted.setQuestions(result);
                rooted.setHints(games);
                rooted.setFlags(flags);
                rooted.setLocked(true);

                intent = new Intent(FractionGame2Activity.this, ResultActivity2.class);
                Bundle bundle=new Bundle();
                bundle.putString("right",rightCnt);
                bundle.putString("wrong",wrongCnt);
                bundle.putString("KEY_ACTIVITY", "FRACTION_GAME_2");
                intent.putExtras(bundle);
                // This activity finishes before the result screen starts, so going back from the
                // results does not return to this game.
                FractionGame2Activity.this.finish();
                startActivity(intent);
            }
        });
    }

    /**
     * Slides the drawer in from 2000 px to the right over one second. The toggle button is
     * disabled while the animation runs, so taps cannot start a competing slide.
     */
    public final void showDrawer() {

        Animation animation = new TranslateAnimation(2000, 0, 0, 0);
        animation.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(animation);

        SoundPlayer.playSound(10, 1f);

        animation.setAnimationListener(new Animation.AnimationListener() {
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
     * Slides the drawer out to the right; it stays VISIBLE until the animation ends, so the toggle
     * in setupDrawer reads it as open until then.
     */
    public void hideDrawer() {

        Animation animation = new TranslateAnimation(0, 2000, 0, 0);
        animation.setDuration(1000);

        findViewById(R.id.drawer).startAnimation(animation);

        SoundPlayer.playSound(10, 1f);

        animation.setAnimationListener(new Animation.AnimationListener() {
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
     * Static entry point used by the result-screen listener to save the stats.
     */
    public static void triggerSaveStats(FractionGame2Activity fractionGame2Activity) {
        fractionGame2Activity.saveStats();
    }

    /**
     * Static entry point used by the drawer button's click listener.
     */
    public static void triggerShowDrawer(FractionGame2Activity fractionGame2Activity) {
        fractionGame2Activity.showDrawer();
    }
}
