/*
 * Runs a three-question division drill on a single screen. generateQuestion builds three exact
 * divisions, and the player types each quotient with an on-screen keypad into whichever answer
 * field selectView last picked. checkAnswers then scores the answers once per question set, using
 * the answered flag to do so. The correct and wrong counts build up over the session. On back,
 * saveResult merges them into today's stats row for this profile, difficulty, game mode 2 and
 * question type 3. The drawer, theme, banner and immersive-mode code only handle presentation
 * around that loop.
 */
package app.division.game;

import mathapp.resources.R;

import app.game.data.StatsDatabase;
import app.game.ui.DrawFragment;
import app.result.LanguageSettingActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class DivisionGameActivity8 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Each dividend is built as a whole multiple of its divisor, so every quotient divides exactly
     * and the player never has to enter a remainder.
     */
    public int dividend1, divisor1, dividend2, divisor2, dividend3, divisor3,quotient1, quotient2, quotient3;
    /**
     * The answer values hold the last parsed input for each field, while correctCount and
     * wrongCount add up across every question set until saveResult stores them and onBackPressed
     * resets them.
     */
    public int answer1Value = 0,answer2Value = 0,answer3Value = 0, wrongCount, correctCount;
    public String answer1Text,answer2Text,answer3Text;
    public TextView equals1,equals2,
            answer1 ,answer2 ,answer3 ,
            divisor1Txt ,divisor2Txt ,divisor3Txt,dividend1Txt ,dividend2Txt ,dividend3Txt,
            sign1,sign2,sign,equals;
    public ImageView backButton;

    /**
     * Holds the answer field that keypad digits and the clear key act on; it stays null until the
     * player taps one of the three answer fields.
     */
    public View selectedView;
    public TextView verifyButton,nextButton,key0Button,key2Button,key1Button,
            key3Button, key4Button, key5Button, key6Button, key7Button, key8Button, key9Button;


    public StatsDatabase statsDatabase;
    public PrefsStore prefsStore;
    public LinearLayout bgBack,bgClear;
    /**
     * True once the current set has been scored, so pressing verify again recolours the answers
     * but adds nothing to the counters; the next button sets it back to false.
     */
    public boolean answered;
    public RelativeLayout adView;
    public LinearLayout L4;

    /**
     * Hides both action buttons and reapplies the theme, which also resets the answer highlight,
     * before drawing three new questions.
     */
    public void generateQuestion() {
        nextButton.setVisibility(View.GONE);
        verifyButton.setVisibility(View.GONE);
        applyTheme();
        Random random = new Random();

        // Only levels 0, 1 and 2 assign new operands. At level 0, divisor 7 with multiplier 4
        // gives dividend 28 and quotient 4, so quotients range from 1 to 10.
        if (GameSettings.difficultyLevel == 0) {
            divisor1 = random.nextInt(10) + 1;
            dividend1 = (1 + random.nextInt(10)) *divisor1;
            divisor2 = random.nextInt(10) + 1;
            dividend2 = (1 + random.nextInt(10)) *divisor2;
            divisor3 = random.nextInt(10) + 1;

            dividend3 = (1 + random.nextInt(10)) *divisor3;
        } else if (GameSettings.difficultyLevel == 1) {
            // Level 1 draws both divisor and multiplier from 7 to 19, so the largest dividend is
            // 19 * 19 = 361.
            divisor1 =  (7 + random.nextInt(13));
            dividend1 =  ( 7 + random.nextInt(13))*divisor1;
            divisor2 = ( 7 + random.nextInt(13));
            dividend2 = (7 + random.nextInt(13))*divisor2;
            divisor3 = ( 7 + random.nextInt(13));
            dividend3 = (7 + random.nextInt(13))*divisor3;
        } else if (GameSettings.difficultyLevel == 2) {
            // Level 2 draws both divisor and multiplier from 11 to 30, so the largest dividend is
            // 30 * 30 = 900 and the quotient is at most 30.
            divisor1 = 11 + random.nextInt(20);
            dividend1 = (11 + random.nextInt(20))*divisor1;
            divisor2 = 11 + random.nextInt(20);
            dividend2 = (11 + random.nextInt(20))*divisor2;
            divisor3 = 11 + random.nextInt(20);
            dividend3 = (11 + random.nextInt(20))*divisor3;
        }

        // The quotient equals the random multiplier drawn above, because the dividend was built as
        // that multiplier times the divisor.
        quotient1=dividend1 / divisor1;
        quotient2=dividend2 / divisor2;
        quotient3=dividend3 / divisor3;
        Integer.toString(quotient1);
        Integer.toString(quotient2);
        Integer.toString(quotient3);

        // Only the operands are shown on screen, and the quotients stay hidden for checkAnswers to
        // compare against.
        dividend1Txt.setText(Integer.toString(dividend1));
        divisor1Txt.setText(Integer.toString(divisor1));
        dividend2Txt.setText(Integer.toString(dividend2));
        divisor2Txt.setText(Integer.toString(divisor2));
        dividend3Txt.setText(Integer.toString(dividend3));
        divisor3Txt.setText(Integer.toString(divisor3));
    }

    /**
     * Slides the drawer 2000 pixels to the right over one second and marks it GONE only when the
     * slide ends, so the drawer is visible for the whole animation.
     */
    public void hideDrawer() {
        Animation animation = new TranslateAnimation(0, 2000, 0, 0);
        animation.setDuration(1000);
        findViewById(R.id.drawer).startAnimation(animation);

        SoundPlayer.play(10, 1);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Disabling the drawer toggle during the slide stops a second tap from starting an
                // opposite animation halfway through.
                DivisionGameActivity8.this.findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.drawer).setVisibility(View.GONE);
                DivisionGameActivity8.this.findViewById(R.id.drawerBtn).setEnabled(true);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    /**
     * Removes the last character of the selected field. The text is trimmed first, and an empty
     * field or no selection leaves everything unchanged.
     */
    public final void eraseDigit() {
        if (selectedView != null) {
           TextView answerTextView = (TextView) selectedView;
            String currentText = answerTextView.getText().toString().trim();
            if(currentText.length() == 0){
            } else {
                answerTextView.setText(currentText.substring(0,currentText.length() -1));
                // Resets the colour to white, so a red or green verdict from checkAnswers
                // disappears once the player edits the answer.
                answerTextView.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }
    /**
     * Scans every stats row and keeps the correct count (column 3) from the last row that matches
     * game mode (0), profile (1), difficulty (2), date (5) and question type (6). It returns 0
     * when no row matches.
     */
    public final int findCorrectCount(String currentDate, int gameMode, int difficulty,int profileID,int questionType) {
        Cursor cursor = statsDatabase.getAllGameStats();
        int stats = 0;

        while (cursor.moveToNext()) {
            if (cursor.getInt(0)== gameMode && cursor.getString(5).equals(currentDate)
                    && cursor.getInt(2)==difficulty && cursor.getInt(1)==profileID
                    && cursor.getInt(1)==profileID
                    &&  cursor.getInt(6)==questionType ) {
                stats =  cursor.getInt(3);
            }
        }
        cursor.close();
        return stats;
    }

    /**
     * Uses the same matching as findCorrectCount but reads the wrong count from column 4, and
     * returns 0 when no row matches.
     */
    public final int findWrongCount(String currentDate, int gameMode, int difficulty,int profileID,int questionType) {
        Cursor cursor = statsDatabase.getAllGameStats();
        int stats = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0)==gameMode&&cursor.getString(5).equals(currentDate)
                    && cursor.getInt(2)==difficulty
                    && cursor.getInt(1)==profileID
                    && cursor.getInt(1)==profileID
                    && cursor.getInt(6)==questionType)
            {
                stats=cursor.getInt(4);
            }
        }
        cursor.close();
        return stats;
    }
    /**
     * Returns on the first row that matches the same five columns, closing the cursor on both the
     * match and no-match paths.
     */
    public final boolean hasGameStat(String currentDate, int gameMode, int difficulty,int profileID,int questionType) {
        Cursor cursor = statsDatabase.getAllGameStats();
        while(cursor.moveToNext()) {
            if (cursor.getInt(0)==gameMode&&cursor.getString(5).equals(currentDate)
                    && cursor.getInt(2)==difficulty
                    && cursor.getInt(1)==profileID
                    && cursor.getInt(6)==questionType) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }
    /**
     * Must run before applyTheme and generateQuestion, because those methods use the views
     * assigned here. The keypad, signs and operands use the bundled rounded font, while verify and
     * next use the font picked in language settings.
     */
    public final void setupViews() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        Typeface languageTypeface = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);

        bgBack= findViewById(R.id.bg_back);
        sign1= findViewById(R.id.sgn1);
        sign1.setTypeface(typeface);
        equals1= findViewById(R.id.eql1);
        equals1.setTypeface(typeface);
        sign2= findViewById(R.id.sgn2);
        sign2.setTypeface(typeface);
        equals2= findViewById(R.id.eql2);
        equals2.setTypeface(typeface);
        sign= findViewById(R.id.sgn);
        sign.setTypeface(typeface);
        equals= findViewById(R.id.eql);
        equals.setTypeface(typeface);

        dividend1Txt= findViewById(R.id.n11);
        dividend1Txt.setTypeface(typeface);
        divisor1Txt =  findViewById(R.id.n21);
        divisor1Txt.setTypeface(typeface);
        dividend2Txt= findViewById(R.id.n12);
        dividend2Txt.setTypeface(typeface);
        divisor2Txt = findViewById(R.id.n22);
        divisor2Txt.setTypeface(typeface);
        dividend3Txt= findViewById(R.id.n1);
        dividend3Txt.setTypeface(typeface);
        divisor3Txt = findViewById(R.id.n2);
        divisor3Txt.setTypeface(typeface);

        answer1 = findViewById(R.id.ans1);
        answer1.setTypeface(typeface);
        answer1.setHint("?");

        answer2  = findViewById(R.id.ans2);
        answer2.setTypeface(typeface);
        answer2.setHint("?");


        answer3 = findViewById(R.id.ans3);
        answer3.setTypeface(typeface);
        answer3.setHint("?");

        bgClear = findViewById(R.id.bg_clear);
        key0Button = findViewById(R.id.key0);
        key0Button.setTypeface(typeface);
        key1Button = findViewById(R.id.key1);
        key1Button.setTypeface(typeface);
        key2Button = findViewById(R.id.key2);
        key2Button.setTypeface(typeface);
        key3Button = findViewById(R.id.key3);
        key3Button.setTypeface(typeface);
        key4Button = findViewById(R.id.key4);
        key4Button.setTypeface(typeface);
        key5Button = findViewById(R.id.key5);
        key5Button.setTypeface(typeface);
        key6Button = findViewById(R.id.key6);
        key6Button.setTypeface(typeface);
        key7Button = findViewById(R.id.key7);
        key7Button.setTypeface(typeface);
        key8Button = findViewById(R.id.key8);
        key8Button.setTypeface(typeface);
        key9Button = findViewById(R.id.key9);
        key9Button.setTypeface(typeface);

        // Every keypad key, the clear button, the answer fields and back all route to this
        // activity's onClick, which tells them apart by view id.
        key0Button.setOnClickListener(this);
        key1Button.setOnClickListener(this);
        key2Button.setOnClickListener(this);
        key3Button.setOnClickListener(this);
        key4Button.setOnClickListener(this);
        key5Button.setOnClickListener(this);
        key6Button.setOnClickListener(this);
        key7Button.setOnClickListener(this);
        key8Button.setOnClickListener(this);
        key9Button.setOnClickListener(this);
        bgClear.setOnClickListener(this);
        answer1.setOnClickListener(this);
        answer2.setOnClickListener(this);
        answer3.setOnClickListener(this);
        backButton = findViewById(R.id.bck);
        backButton.setOnClickListener(this);

        verifyButton = findViewById(R.id.verify);
        verifyButton.setTypeface(languageTypeface);
        // Hides the navigation bar in sticky immersive mode, so it comes back only briefly after a
        // swipe.
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        verifyButton.setOnClickListener(this);

        nextButton = findViewById(R.id.next);
        nextButton.setTypeface(languageTypeface);
        nextButton.setOnClickListener(this);
        L4 = findViewById(R.id.l4);
        Animation popInAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
        // Both action buttons start hidden. The answer TextWatchers show verify later, and
        // checkAnswers shows next.
        nextButton.setVisibility(View.GONE);
        verifyButton.setVisibility(View.GONE);


    }

    /**
     * Wires the drawer toggle to slide in or out based on current visibility, then places the
     * drawer fragment in its container with a close callback that runs the same hide animation.
     */
    public final void setupDrawer() {
        findViewById(R.id.drawerBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                    hideDrawer();
                } else {
                    showDrawer();
                }
            }
        });
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new DrawFragment(new DrawFragment.DrawerCloseListener() {
                @Override
                public void onClose() {
                    hideDrawer();
                }
            })).commit();
        } catch (Exception unused) {
        }
    }
    /**
     * Appends a digit to the selected field, up to three characters. Three digits are enough for
     * the largest quotient of 30, so a fourth press is ignored.
     */
    public final void appendDigit(String digit) {
        if (selectedView != null) {
            TextView answerTextView = (TextView) selectedView;
            if(answerTextView.getText().toString().length() == 3){

            } else {
                answerTextView.append(digit);
                answerTextView.setTextColor(getResources().getColor(R.color.white));
            }

        }
    }
    /**
     * Stores the session in a per-day row keyed by profile, difficulty, game mode 2 and question
     * type 3. If that row exists, the stored counts are added to the session's: 5 correct and 2
     * wrong stored, plus 3 and 1 now, becomes 8 and 3.
     */
    public final void saveResult() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = formatter.format(new Date());

        if (hasGameStat(currentDate,2, GameSettings.difficultyLevel,prefsStore.getUserProfile(this),3)) {

            statsDatabase.updateGameStat(2,prefsStore.getUserProfile(this),
                    GameSettings.difficultyLevel,
                    correctCount+findCorrectCount(currentDate,2,
                            GameSettings.difficultyLevel,prefsStore.getUserProfile(this),3),
                    wrongCount+findWrongCount(currentDate,2,
                            GameSettings.difficultyLevel,prefsStore.getUserProfile(this),3), currentDate,3);
        } else {

            // With no row for today, a new row is created with just this session's counts.
            statsDatabase.insertGameStat(2,prefsStore.getUserProfile(this), GameSettings.difficultyLevel, correctCount, wrongCount, currentDate,3,3);

        }

    }



    /**
     * The drawer is made visible before the slide-in starts, because an animation on a GONE view
     * would not be drawn.
     */
    public final void showDrawer() {
        Animation animation = new TranslateAnimation(2000, 0, 0, 0);
        animation.setDuration(1000);
        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(animation);
        SoundPlayer.play(10, 1);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                DivisionGameActivity8.this.findViewById(R.id.drawerBtn).setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                DivisionGameActivity8.this.findViewById(R.id.drawerBtn).setEnabled(true);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Keeps the banner container in adView so that onResume can hide it again if banners are
     * turned off while the activity is in the background.
     */
    public final void loadBanner() {
        adView = findViewById(R.id.adViewTop);

        // 检查是否启用Banner广告
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adView);
        } else {
            adView.setVisibility(View.GONE);
        }
    }




    /**
     * Saving, resetting the counters and leaving for the main menu all wait until the full-screen
     * ad reports it has closed.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int result) {
                saveResult();
                // The counters are cleared right after saving, so the same session is not added to
                // the stored totals a second time.
                correctCount = 0;
                wrongCount = 0;
                finish();
                startActivity(new Intent(DivisionGameActivity8.this, MainMenuActivity2.class));
            }
        });
    }


    /**
     * Records the tapped field as the keypad target, resets all three fields to the unselected
     * background for the current theme, then highlights only the chosen one.
     */
    public final void selectView(View view) {
        selectedView = view;
        answer1.setTextColor(getResources().getColor(R.color.white));
        answer2.setTextColor(getResources().getColor(R.color.white));
        answer3.setTextColor(getResources().getColor(R.color.white));
        if(GameSettings.nightMode){
            answer1.setBackgroundResource(R.drawable.night_btn);
            answer2.setBackgroundResource(R.drawable.night_btn);
            answer3.setBackgroundResource(R.drawable.night_btn);

        }else{
            answer1.setBackgroundResource(R.drawable.btn_bg6);
            answer2.setBackgroundResource(R.drawable.btn_bg6);
            answer3.setBackgroundResource(R.drawable.btn_bg6);
        }
        view.setBackgroundResource(R.drawable.selected_bg);
        TextView answerTextView = (TextView) view;
        answerTextView.setTextColor(getResources().getColor(R.color.white));
    }

    
    /**
     * Sets day or night backgrounds on the keypad, answer fields, action buttons and panels. It
     * also resets answer text to white, which clears any earlier result colouring.
     */
    public final void applyTheme(){
        // White is the same colour selectView uses.
        answer1.setTextColor(Color.WHITE);
        answer2.setTextColor(Color.WHITE);
        answer3.setTextColor(Color.WHITE);
        if(GameSettings.nightMode){
            L4.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            bgBack.setBackgroundResource(R.drawable.night_back_bg);
            verifyButton.setBackgroundResource(R.drawable.night_top_game);
            nextButton.setBackgroundResource(R.drawable.night_top_game);
            key0Button.setBackgroundResource(R.drawable.night_btn);
            key1Button.setBackgroundResource(R.drawable.night_btn);
            key2Button.setBackgroundResource(R.drawable.night_btn);
            key3Button.setBackgroundResource(R.drawable.night_btn);
            key4Button.setBackgroundResource(R.drawable.night_btn);
            key5Button.setBackgroundResource(R.drawable.night_btn);
            key6Button.setBackgroundResource(R.drawable.night_btn);
            key7Button.setBackgroundResource(R.drawable.night_btn);
            key8Button.setBackgroundResource(R.drawable.night_btn);
            key9Button.setBackgroundResource(R.drawable.night_btn);
            answer1.setBackgroundResource(R.drawable.night_btn);
            answer2.setBackgroundResource(R.drawable.night_btn);
            answer3.setBackgroundResource(R.drawable.night_btn);
            bgClear.setBackgroundResource(R.drawable.night_btn);
        }else{
            L4.setBackgroundResource(R.color.s1Color);
            bgBack.setBackgroundResource(R.drawable.layout_bg_add);
            verifyButton.setBackgroundResource(R.drawable.layout_bg3);
            nextButton.setBackgroundResource(R.drawable.layout_bg4);
            key0Button.setBackgroundResource(R.drawable.btn_bg2);
            key1Button.setBackgroundResource(R.drawable.btn_bg2);
            key2Button.setBackgroundResource(R.drawable.btn_bg2);
            key3Button.setBackgroundResource(R.drawable.btn_bg2);
            key4Button.setBackgroundResource(R.drawable.btn_bg2);
            key5Button.setBackgroundResource(R.drawable.btn_bg2);
            key6Button.setBackgroundResource(R.drawable.btn_bg2);
            key7Button.setBackgroundResource(R.drawable.btn_bg2);
            key8Button.setBackgroundResource(R.drawable.btn_bg2);
            key9Button.setBackgroundResource(R.drawable.btn_bg2);
            answer1.setBackgroundResource(R.drawable.btn_bg6);
            answer2.setBackgroundResource(R.drawable.btn_bg6);
            answer3.setBackgroundResource(R.drawable.btn_bg6);
            bgClear.setBackgroundResource(R.drawable.btn_bg2);
        }
    }
    /**
     * Each answer is compared with its quotient and coloured green or red. For example, answers 4,
     * 5, 6 against quotients 4, 5, 7 add 2 to correctCount and 1 to wrongCount the first time,
     * then play sound 3 because one answer is wrong.
     */
    public void checkAnswers() {
        // 判断第1个答案
        if (answer1Value == quotient1) {
            if (!answered) correctCount++;  // 只增加一次
            answer1.setTextColor(Color.GREEN);
        } else {
            if (!answered) wrongCount++;  // 只增加一次
            answer1.setTextColor(Color.RED);
        }

        // 判断第2个答案
        if (answer2Value == quotient2) {
            if (!answered) correctCount++;  // 只增加一次
            answer2.setTextColor(Color.GREEN);
        } else {
            if (!answered) wrongCount++;  // 只增加一次
            answer2.setTextColor(Color.RED);
        }

        // 判断第3个答案
        if (answer3Value == quotient3) {
            if (!answered) correctCount++;  // 只增加一次
            answer3.setTextColor(Color.GREEN);
        } else {
            if (!answered) wrongCount++;  // 只增加一次
            answer3.setTextColor(Color.RED);
        }


        // 设置SoundPlayer
        if (answer1Value == quotient1 && answer2Value == quotient2 && answer3Value == quotient3) {
            SoundPlayer.play(2, 1); // 全部正确时播放声音
        } else {
            SoundPlayer.play(3, 1); // 有任何错误时播放声音
        }

        // 设置answered为true，防止重复增加counter
        answered = true;

        nextButton.setVisibility(View.VISIBLE);  // 使下一题按钮可用
    }


    /**
     * Every tap plays the click sound first, then the view id picks the action, and most branches
     * also play the pop animation on the tapped view.
     */
    @Override
    public void onClick(View view) {
        SoundPlayer.play(1, 1);
        int id = view.getId();
        if (id == R.id.ans1) {
            animateClicked(view);
            selectView(view);
        }else
        if (id == R.id.bck) {
            animateClicked(view);
            onBackPressed();
        }
        else if (id == R.id.bg_clear) {
            animateClicked(view);
            eraseDigit();
        }
         else if (id == R.id.next) {
            animateClicked(view);
           // answered is cleared before the new set is drawn, so the next verify will count again.
           // Emptying the three fields fires the TextWatchers, which keep verify hidden until all
           // three are filled.
           answered=false;
           generateQuestion();
           answer1.setText("");
           answer2.setText("");
           answer3.setText("");

        }
        else if (id == R.id.verify) {
            animateClicked(view);
            // Each field is parsed in turn, and checkAnswers runs in finally whether or not a
            // parse throws. Any value that was not parsed keeps what it held before.
            try {
                answer1Text = answer1.getText().toString();
                answer1Value = Integer.parseInt(answer1Text);
                answer2Text = answer2.getText().toString();
                answer2Value = Integer.parseInt(answer2Text);
                answer3Text = answer3.getText().toString();
                answer3Value = Integer.parseInt(answer3Text);

            }
            catch (Exception e) {
            }
            finally {
                checkAnswers();
            }

        }

        else if (id == R.id.ans2) {
            animateClicked(view);
            selectView(view);
        }
        else if (id == R.id.ans3) {
            animateClicked(view);
            selectView(view);
        }
        else if (id == R.id.key0) {
            animateClicked(view);
           appendDigit("0");
        }

        else if (id == R.id.key1) {
            animateClicked(view);
            appendDigit("1");
        }

        else if (id == R.id.key2) {
            animateClicked(view);
            appendDigit("2");
        }

        else if (id == R.id.key3) {
            animateClicked(view);
            appendDigit("3");
        }

        else if (id == R.id.key4) {
            animateClicked(view);
            appendDigit("4");
        }

        else if (id == R.id.key5) {
            animateClicked(view);
            appendDigit("5");
        }

        else if (id == R.id.key6) {
            animateClicked(view);
            appendDigit("6");
        }

        else if (id == R.id.key7) {
            animateClicked(view);
            appendDigit("7");
        }

        else if (id == R.id.key8) {
            animateClicked(view);
            appendDigit("8");
        }
        else if (id == R.id.key9) {
            animateClicked(view);
            appendDigit("9");
        }
    }

    /**
     * Loads a fresh pop-in animation on each call and plays it on the tapped view as touch
     * feedback.
     */
    public final void animateClicked(View view) {
        Animation popInAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(popInAnimation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title-bar feature is requested before setContentView, since Android rejects window
        // feature requests after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_division_game4);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The database and views must exist before generateQuestion and applyTheme run further
        // down, because both use them.
        statsDatabase = new StatsDatabase(this);
        setupViews();

        if (prefsStore == null) {
            prefsStore = new PrefsStore("pref_name_save_setting_division", "pref_key_save_setting_division");
        }
        // The difficulty is read from saved settings before the first question is generated, so
        // that question uses the player's chosen range.
        GameSettings.difficultyLevel = prefsStore.getSettingDivision(this);
        // The three watchers share one rule: verify is shown only when all three answer fields are
        // non-empty, and is hidden again as soon as any one is cleared.
        answer1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text1 = answer1.getText().toString();
                String text2 = answer2.getText().toString();
                String text3 = answer3.getText().toString();

                if (text1.equals("") || text2.equals("") || text3.equals("")) {
                    verifyButton.setVisibility(View.GONE);
                } else {
                    verifyButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        answer2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text1 = answer1.getText().toString();
                String text2 = answer2.getText().toString();
                String text3 = answer3.getText().toString();

                if (text1.equals("") || text2.equals("") || text3.equals("")) {
                    verifyButton.setVisibility(View.GONE);
                } else {
                    verifyButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        answer3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text1 = answer1.getText().toString();
                String text2 = answer2.getText().toString();
                String text3 = answer3.getText().toString();

                if (text1.equals("") || text2.equals("") || text3.equals("")) {
                    verifyButton.setVisibility(View.GONE);
                } else {
                    verifyButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A new session starts with zeroed counters and an unscored question set.
        wrongCount = 0;
        correctCount = 0;
        answered = false;
        generateQuestion();
        answer1.setTextColor(Color.WHITE);
        answer2.setTextColor(Color.WHITE);
        answer3.setTextColor(Color.WHITE);

        applyTheme();
        // loadBanner assigns adView here, which onResume depends on, because onResume always runs
        // after onCreate.
        loadBanner();
        setupDrawer();



    }


    /**
     * Immersive mode is reapplied on every resume, and the banner is hidden if banners have been
     * turned off since it was set up.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled(this)) {
            adView.setVisibility(View.GONE);
        }
    }
}
