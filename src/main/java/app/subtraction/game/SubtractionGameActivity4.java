/*
 * Runs a subtraction drill: it shows two random numbers with the larger first, takes the answer
 * from an on-screen keypad, scores it, and after the configured number of questions saves the
 * day's totals and opens the result screen. onCreate reads the level from preferences into
 * GameSettings.level, binds the views and calls newQuestion. Keypad presses edit answerText, whose
 * text watcher posts a delayed check to uiHandler, and checkAnswer then posts either the next
 * newQuestion or openResult. The shared uiHandler queue holds every pending check and transition,
 * so each transition empties it with removeCallbacksAndMessages before it schedules more.
 */
package app.subtraction.game;

import common.resources.R;

import app.game.data.StatsDatabase;
import app.result.ResultActivity2;

import app.prefs.PrefsStore;

import app.quizstats.QuizState;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * Also serves as the click listener for the back button, the clear button and all ten digit keys,
 * dispatching on view id in onClick.
 */
public class SubtractionGameActivity4 extends AppCompatActivity implements View.OnClickListener{

    /**
     * Session tallies: they are shown on screen, added to the stored daily totals in saveGameStat
     * and passed to the result screen.
     */
    public int rightCount=0;
    public int wrongCount=0;
    /**
     * Number of the question now on screen, starting at 1, because newQuestion increments it
     * before showing it.
     */
    public int questionCount=0;

    public RelativeLayout adContainer;

    public int operandA, operandB;
    /**
     * Decimal text of correctValue. checkAnswer compares it to the typed text as strings, so "07"
     * does not match "7".
     */
    public String correctAnswer;
    public int correctValue;

    public TextView firstNumberText;  //  n1
    public TextView secondNumberText;  //  n2
    public TextView questionText; // question : count

    public TextView rightCountText;  // right1
    public TextView wrongCountText; // wrong1

    public TextView questionNumberText; // qno
    public TextView answerText;  // ans
    public ImageView backButton;
    public TextView signText;  // sign
    public TextView equalsSignText; // equals
    public ConstraintLayout contentLayout;
    public TextView digit0Button;  // key0
    public TextView digit1Button;
    public TextView digit2Button;
    public TextView digit3Button;
    public TextView digit4Button;
    public TextView digit5Button;
    public TextView digit6Button;
    public TextView digit7Button;
    public TextView digit8Button;
    public TextView digit9Button;
    public LinearLayout clearButton;

    public String inputAnswer;
    public LinearLayout backgroundLayout;
    public LinearLayout topLayout;

    public Handler uiHandler;
    public Intent intent;
    public Animation flipAnimation;
    public StatsDatabase gameDatabase;

    public PrefsStore prefsStore;
    /**
     * Last value parsed from the answer box. A failed parse leaves the previous value in place,
     * and the value only decides whether a two-digit answer is checked yet.
     */
    public int parsedAnswer;

    public SubtractionGameActivity4() {
        // Bound to the main looper, so the delayed checks and transitions run on the UI thread
        // that owns the views.
        uiHandler = new Handler(Looper.getMainLooper());
        parsedAnswer = 0;
    }

    /**
     * Trims the text first, so the removed character is the last one that is not a space. Empty
     * text is left unchanged. The colour goes back to white to clear any green left by a result.
     */
    public final void deleteLastDigit() {
        String trimmed = answerText.getText().toString().trim();
        if(trimmed.length() != 0) {
            answerText.setText(trimmed.substring(0, trimmed.length() - 1));
            answerText.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Scans every row and returns column 3 of the last row matching all five keys, or 0 if none
     * match. saveGameStat adds this value to rightCount.
     */
    public final int findStatColumn3(String date, int gameID, int level, int pId, int appId) {
        Cursor c = gameDatabase.getAllGameStats();
        int result = 0;

        while (c.moveToNext()) {
            if ((c.getInt(0)==gameID) && c.getString(5).equals(date) && (c.getInt(2) == level) && c.getInt(1) == pId && (c.getInt(1) == pId) && c.getInt(6) == appId) {
                result = c.getInt(3);
            }
        }
        c.close();
        return result;
    }

    /**
     * Works the same way as findStatColumn3 but reads column 4, the value saveGameStat adds to
     * wrongCount. It returns 0 when nothing matches.
     */
    public final int findStatColumn4(String date, int gameID, int level, int pId, int appId) {
        Cursor c = gameDatabase.getAllGameStats();
        int result = 0;

        while (c.moveToNext()) {
            if ((c.getInt(0)==gameID) && c.getString(5).equals(date) && (c.getInt(2) == level) && c.getInt(1) == pId && (c.getInt(1) == pId) && c.getInt(6) == appId) {
                result = c.getInt(4);
            }
        }
        c.close();
        return result;
    }

    /**
     * Stops at the first matching row and closes the cursor before returning, since that exit
     * skips the close at the end.
     */
    public final boolean hasGameStat(String date, int gameID, int level, int pId, int appId) {
        Cursor c = gameDatabase.getAllGameStats();

        while (c.moveToNext()) {
            if ((c.getInt(0)==gameID) && c.getString(5).equals(date) && (c.getInt(2) == level)
                    && c.getInt(1) == pId && c.getInt(6) == appId) {
                c.close();
                return true;
            }
        }
        c.close();
        return false;
    }

    public final void initViews() {
        // One typeface is loaded here and shared by all the text views below.
        Typeface fontBold = Typeface.createFromAsset(this.getAssets(), "fonts/arlrdbd.ttf");

        backgroundLayout = findViewById(R.id.bg_back);

        firstNumberText = findViewById(R.id.n1);
        firstNumberText.setTypeface(fontBold);

        secondNumberText = findViewById(R.id.n2);
        secondNumberText.setTypeface(fontBold);

        questionText = findViewById(R.id.question);
        questionText.setTypeface(fontBold);

        // Shows the total as "/N". questionNumberText holds the current number beside it.
        questionText.setText("/" + GameSettings.questionCount);

        rightCountText = findViewById(R.id.right1);
        rightCountText.setTypeface(fontBold);

        wrongCountText = findViewById(R.id.wrong1);
        wrongCountText.setTypeface(fontBold);

        questionNumberText = findViewById(R.id.qno);
        questionNumberText.setTypeface(fontBold);

        answerText = findViewById(R.id.ans);
        answerText.setTypeface(fontBold);
        answerText.setHint("?");

        backButton = findViewById(R.id.bck);
        backButton.setOnClickListener(this);

        signText = findViewById(R.id.sgn);
        signText.setTypeface(fontBold);

        equalsSignText = findViewById(R.id.eql);
        equalsSignText.setTypeface(fontBold);

        contentLayout = findViewById(R.id.l4);
        topLayout = findViewById(R.id.l1);

        clearButton = findViewById(R.id.bg_clear);

        digit0Button = findViewById(R.id.key0);
        digit0Button.setTypeface(fontBold);

        digit1Button = findViewById(R.id.key1);
        digit1Button.setTypeface(fontBold);

        digit2Button = findViewById(R.id.key2);
        digit2Button.setTypeface(fontBold);

        digit3Button = findViewById(R.id.key3);
        digit3Button.setTypeface(fontBold);

        digit4Button = findViewById(R.id.key4);
        digit4Button.setTypeface(fontBold);

        digit5Button = findViewById(R.id.key5);
        digit5Button.setTypeface(fontBold);

        digit6Button = findViewById(R.id.key6);
        digit6Button.setTypeface(fontBold);

        digit7Button = findViewById(R.id.key7);
        digit7Button.setTypeface(fontBold);

        digit8Button = findViewById(R.id.key8);
        digit8Button.setTypeface(fontBold);

        digit9Button = findViewById(R.id.key9);
        digit9Button.setTypeface(fontBold);

        digit0Button.setOnClickListener(this);
        digit1Button.setOnClickListener(this);
        digit2Button.setOnClickListener(this);
        digit3Button.setOnClickListener(this);
        digit4Button.setOnClickListener(this);
        digit5Button.setOnClickListener(this);
        digit6Button.setOnClickListener(this);
        digit7Button.setOnClickListener(this);
        digit8Button.setOnClickListener(this);
        digit9Button.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    /**
     * Adds this session's counts to the row for today, level and player, or inserts a new row.
     * With 5 right and 2 wrong stored and a session of 8 and 2, the row becomes 13 and 4. Each
     * lookup scans the whole table again.
     */
    public final void saveGameStat(){ // Subtraction
        try {

            Date d = new Date();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            // The day as yyyy-MM-dd, the form the profile screen reads, becomes the key, so all
            // sessions on the same day share one row per level and player.
            String ds= f.format(f.parse(f.format(d)));

            // The same five keys go to the existence check, both column reads and the update, so
            // all of them address the same row.
            if (hasGameStat(ds, 14, GameSettings.level, prefsStore.getUserProfile(this), 1)) {
                gameDatabase.updateGameStat(14, prefsStore.getUserProfile(this),
                        GameSettings.level, (findStatColumn3(ds, 14, GameSettings.level, prefsStore.getUserProfile(this), 1) + rightCount),
                        (findStatColumn4(ds, 14, GameSettings.level, prefsStore.getUserProfile(this), 1) + wrongCount),
                        ds, 1);

            } else
                // insert into table ...
                gameDatabase.insertGameStat(14, prefsStore.getUserProfile(this),
                        GameSettings.level, rightCount, wrongCount, ds, 1,0);

        } catch (ParseException e) {
            // A ParseException drops the save for this session without any message.
            e.getMessage();
        }
    }

    public final void loadAd() {

        adContainer = findViewById(R.id.adViewTop);
        // The same check runs again in onResume, so the banner stays hidden there as well.
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adContainer);

        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    public final void appendDigit(String digit) {
        // Input is capped at four characters, and any key pressed after that is ignored. The
        // largest possible difference is 949, on the Hard level.
        if (answerText.getText().toString().length() != 4) {
            answerText.append(digit);
            answerText.setTextColor(getResources().getColor(R.color.white));
        }
    }

    public void newQuestion(){
        // Cancels any check or transition still waiting from the previous question, so it cannot
        // act on the new one.
        uiHandler.removeCallbacksAndMessages(null);

        // The random colour is used only for the day theme, though it is drawn on every call.
        int arrayColor[] = getResources().getIntArray(R.array.androidcolors);
        Random rand = new Random();
        int index = rand.nextInt(arrayColor.length);
        int pickedColor = arrayColor[index];

        if (GameSettings.nightMode) { // theme change

            contentLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);

            answerText.setBackgroundResource(R.drawable.selected_bg);
            digit0Button.setBackgroundResource(R.drawable.night_btn);
            digit1Button.setBackgroundResource(R.drawable.night_btn);
            digit2Button.setBackgroundResource(R.drawable.night_btn);
            digit3Button.setBackgroundResource(R.drawable.night_btn);
            digit4Button.setBackgroundResource(R.drawable.night_btn);
            digit5Button.setBackgroundResource(R.drawable.night_btn);
            digit6Button.setBackgroundResource(R.drawable.night_btn);
            digit7Button.setBackgroundResource(R.drawable.night_btn);
            digit8Button.setBackgroundResource(R.drawable.night_btn);
            digit9Button.setBackgroundResource(R.drawable.night_btn);
            clearButton.setBackgroundResource(R.drawable.night_btn);
            rightCountText.setTextColor(getResources().getColor(R.color.white));
            rightCountText.setBackgroundResource(R.drawable.night_point_green);
            wrongCountText.setTextColor(getResources().getColor(R.color.white));
            wrongCountText.setBackgroundResource(R.drawable.night_points_red);

        } else {
            contentLayout.setBackgroundColor(pickedColor);
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            answerText.setBackgroundResource(R.drawable.selected_bg);
            digit0Button.setBackgroundResource(R.drawable.btn_bg2);
            digit1Button.setBackgroundResource(R.drawable.btn_bg2);
            digit2Button.setBackgroundResource(R.drawable.btn_bg2);
            digit3Button.setBackgroundResource(R.drawable.btn_bg2);
            digit4Button.setBackgroundResource(R.drawable.btn_bg2);
            digit5Button.setBackgroundResource(R.drawable.btn_bg2);
            digit6Button.setBackgroundResource(R.drawable.btn_bg2);
            digit7Button.setBackgroundResource(R.drawable.btn_bg2);
            digit8Button.setBackgroundResource(R.drawable.btn_bg2);
            digit9Button.setBackgroundResource(R.drawable.btn_bg2);
            clearButton.setBackgroundResource(R.drawable.btn_bg2);
            rightCountText.setTextColor(getResources().getColor(R.color.white));
            rightCountText.setBackgroundResource(R.drawable.green1);
            wrongCountText.setTextColor(getResources().getColor(R.color.white));
            wrongCountText.setBackgroundResource(R.drawable.red1);
        }

        // Starts the flip animation loaded in onCreate, which is why onCreate loads it before the
        // first newQuestion call.
        contentLayout.startAnimation(flipAnimation);
        answerText.setTextColor(Color.WHITE);
        // Clearing the box fires the watchers, but they post nothing while the text is empty.
        answerText.setText("");

        firstNumberText.setText("");
        secondNumberText.setText("");
        rightCountText.setText(Integer.toString(rightCount));
        wrongCountText.setText(Integer.toString(wrongCount));

        // Incremented before display, so the first question shows 1.
        ++questionCount;
        questionNumberText.setText(Integer.toString(questionCount));

        // generate two numbers
        Random generator = new Random();

        // Easy draws both numbers from 1 to 10, Medium from 1 to 30, and Hard from 50 to 999. For
        // any other level the operands keep their previous values.
        if(GameSettings.level == 0) { // Easy
            operandA = generator.nextInt(10) + 1;
            operandB = generator.nextInt(10) + 1;

        } else if(GameSettings.level == 1) { // Medium
            operandA = generator.nextInt(30) + 1;
            operandB = generator.nextInt(30) + 1;

        } else if(GameSettings.level == 2) { // Hard
            operandA = generator.nextInt(950) + 50;
            operandB = generator.nextInt(950) + 50;
        }

        // The larger number goes on top, so correctValue is never negative. With 7 and 12 the
        // screen shows 12 and 7 and the answer is 5. Equal numbers give 0.
        if(operandA > operandB) {
            correctValue = operandA - operandB;
            firstNumberText.setText(Integer.toString(operandA));
            secondNumberText.setText(Integer.toString(operandB));

        } else {
            correctValue = operandB - operandA;
            firstNumberText.setText(Integer.toString(operandB));
            secondNumberText.setText(Integer.toString(operandA));
        }
        correctAnswer = Integer.toString(correctValue);

        answerText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke posts its own check. The check reads the box when it runs, a
                // second later, not when the key was pressed.
                if (!answerText.getText().toString().equals("")) {

                    // A one-digit answer is checked a second after any non-empty input. Typing "4"
                    // for 4, or "5" for 4, both lead to checkAnswer.
                    if (correctValue < 10) {
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    inputAnswer = answerText.getText().toString();
                                    parsedAnswer = Integer.parseInt(inputAnswer);
                                } catch (Exception e) {

                                } finally {
                                    checkAnswer();
                                }
                            }
                        }, 1000L);

                    } else if (correctValue > 10 || correctValue == 10) {

                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    inputAnswer = answerText.getText().toString();
                                    parsedAnswer = Integer.parseInt(inputAnswer);
                                } catch (Exception e) {

                                } finally {
                                    if (parsedAnswer > 9) {
                                        // the answer has at least two digits
                                        checkAnswer();
                                    }
                                }
                            }
                        }, 1000L);
                    }
                }
            }
        });
    }

    /**
     * Totals are saved before the result screen starts. The counts go over as strings, with a key
     * naming this game.
     */
    public void openResult() {
        String rightText = Integer.toString(rightCount);
        String wrongText = Integer.toString(wrongCount);

        saveGameStat();

        intent = new Intent(SubtractionGameActivity4.this, ResultActivity2.class);
        Bundle extras = new Bundle();
        extras.putString ("right", rightText);
        extras.putString ("wrong", wrongText);
        extras.putString ("KEY_ACTIVITY", "SUBTRACTION_GAME_NEW");
        intent.putExtras(extras);
        startActivity(intent);
    }

    // check answerWrong or answerRight
    public void checkAnswer() {
        // A string comparison, so a leading zero typed with the keypad counts as wrong.
        if (inputAnswer.equals(correctAnswer)) {
            SoundPlayer.play(2, 1.0f);
            System.out.print("answerRight ..  ");
            ++rightCount;
            answerText.setTextColor(Color.GREEN);

            // On the last question, newQuestion will not run to refresh the counters, so they are
            // updated here. With 10 questions, question 10 gives 10 > 9.
            if(questionCount > GameSettings.questionCount - 1){
                rightCountText.setText(Integer.toString(rightCount));
                wrongCountText.setText(Integer.toString(wrongCount));
            }
            // Drops checks still queued from earlier keystrokes, so the same answer cannot be
            // scored twice.
            uiHandler.removeCallbacksAndMessages(null);

            // A short 200 ms pause after a right answer keeps the green text visible before moving
            // on.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(questionCount > GameSettings.questionCount - 1){
                        openResult();
                    } else {
                        newQuestion();
                    }
                }
            }, 200L);

        } else {
            SoundPlayer.play(3, 1.0f);

            // Shows the correct answer. This fires the text watchers and queues new checks on the
            // revealed text.
            answerText.setText(correctAnswer);

            System.out.print("answerWrong  ..  ");
            ++wrongCount;

            if(questionCount > GameSettings.questionCount - 1){
                rightCountText.setText(Integer.toString(rightCount));
                wrongCountText.setText(Integer.toString(wrongCount));
            }
            // Must come after the setText above: it cancels the checks that setText just queued,
            // which would otherwise score the revealed answer as right.
            uiHandler.removeCallbacksAndMessages(null);

            // The longer 1000 ms delay leaves the correct answer on screen for a second.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(questionCount > GameSettings.questionCount - 1){
                        openResult();
                    } else {
                        newQuestion();
                    }
                }
            }, 1000L);
        }
    }

    @Override
    public void onBackPressed() {

        // Hides the soft keyboard if any view has focus, before the full-screen ad is shown.
        View view = this.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(),0);
        }

        // Leaving happens in onAdClosed: it clears pending checks and transitions, opens
        // SubtractionActivity and finishes this screen. super.onBackPressed is not called.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int which) {
                uiHandler.removeCallbacksAndMessages(null);
                startActivity(new Intent(SubtractionGameActivity4.this, SubtractionActivity.class));
                finish();
            }
        });

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_subtraction_new_game);

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Opened once per screen. Every stat lookup and write in saveGameStat goes through it.
        gameDatabase = new StatsDatabase(this);
        QuizState.getInstance().setShuffled(false);

        initViews();

        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);

        // The level must be in GameSettings.level before newQuestion runs, because newQuestion
        // chooses the number range from it.
        if(prefsStore == null) {
            prefsStore = new PrefsStore("pref_name_save_setting_subtraction", "pref_key_save_setting_subtraction");
        }
        GameSettings.level = prefsStore.getStoredValue(this);
        newQuestion();

        // Runs after initViews. It assigns adContainer, which onResume uses.
        loadAd();
    }
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);

        // Hides the banner container again in case banners are now off. adContainer was set in
        // onCreate, which runs before onResume.
        if(!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
    }

    public final void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    @Override
    public void onClick(View view) {
        // Every handled view gets the pop animation and click sound, whatever its id.
        animateClicked(view);
        SoundPlayer.play(1, 1.0f);
        int id = view.getId();

        // The back button leaves the screen the same way as the system back key.
        if(id == R.id.bck) {
            // back button
            View focusedView = SubtractionGameActivity4.this.getCurrentFocus();
            if (focusedView != null) {
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }

            AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
                @Override
                public void onAdClosed(int which) {
                    uiHandler.removeCallbacksAndMessages(null);
                    startActivity(new Intent(SubtractionGameActivity4.this, SubtractionActivity.class));
                    finish();
                }
            });

        } else if(id == R.id.bg_clear) {
            // delete
            deleteLastDigit();

        } else if (id == R.id.key0) {
            // key0
            appendDigit("0");

        } else if (id == R.id.key1) {
            // key1
            appendDigit("1");

        } else if (id == R.id.key2) {
            // key2
            appendDigit("2");

        } else if (id == R.id.key3) {
            // Digit keys only append. Checking starts from the text watcher set up in newQuestion.
            appendDigit("3");

        } else if (id == R.id.key4) {
            // Appends 4, subject to the four-character limit in appendDigit.
            appendDigit("4");

        } else if (id == R.id.key5) {
            // key5
            appendDigit("5");

        } else if (id == R.id.key6) {
            // key6
            appendDigit("6");

        } else if (id == R.id.key7) {
            // Appends 7, subject to the four-character limit in appendDigit.
            appendDigit("7");

        } else if (id == R.id.key8) {
            // key8
            appendDigit("8");

        } else if (id == R.id.key9) {
            // key9
            appendDigit("9");
        }
    }
}
