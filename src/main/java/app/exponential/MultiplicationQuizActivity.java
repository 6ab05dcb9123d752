/*
 * Runs a square-root quiz: three perfect squares are shown and the player types the base of each
 * on an on-screen keypad. onCreate builds the views, draws the first question and sets up the
 * banner and side drawer; onClick then routes every tap, with selectView choosing through
 * selectedInput which answer field the keypad writes to. Verify parses the three fields and
 * checkAnswers colours them and adds to the session's right and wrong counts, with answerChecked
 * making sure each question scores only once. Leaving through back adds those counts to today's
 * row in StatsDatabase, found by scanning every row with the query helpers.
 */
package app.exponential;

import mathgame.resources.R;

import app.result.LanguageSettingActivity;
import app.game.data.StatsDatabase;
import app.game.ui.DrawFragment;
import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Intent;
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
import androidx.fragment.app.FragmentTransaction;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class MultiplicationQuizActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Numbers parsed from the three answer fields when verify is tapped; checkAnswers compares
     * them with baseA, baseB and baseC.
     */
    public int firstInput;
    public int secondInput;
    public int thirdInput = 0;
    public String firstInputText;
    public String secondInputText;
    public String thirdInputText;
    /**
     * baseA, baseB and baseC are the hidden answers, and squareA, squareB and squareC are their
     * squares shown to the player; for example base 7 is shown as 49.
     */
    public int baseA;
    public int baseB;
    public int squareA;
    public int squareB;
    public int baseC;
    public int squareC;
    /**
     * Session totals counted per answer field, so one question adds three to their sum on its
     * first check; saveResult adds them to the stored row.
     */
    public int correctAnswers;

    public int wrongAnswers;
    public TextView answer2View;
    public TextView equal2View;
    public TextView answer3View;
    public TextView equal3View;
    public TextView answer1View;
    public TextView equal1View;
    public TextView squareAView;
    public TextView squareBView;
    public TextView squareCView;
    public TextView sign1View;
    public TextView sign2View;
    public TextView sign3View;
    public TextView verifyButton;
    public ImageView backButton;
    public TextView nextButton;
    public LinearLayout backgroundLayout;
    public LinearLayout panelLayout;
    public StatsDatabase scoreDb;
    public PrefsStore settingsStore;
    /**
     * Set by checkAnswers and cleared by the next button; while true, further checks of the same
     * question only recolour the fields and leave the totals alone.
     */
    public boolean answerChecked;
    public RelativeLayout adContainer;

    /**
     * Marks the tapped answer field as the keypad's target: all three fields go back to the
     * unselected background for the current theme before the chosen one gets the selected
     * background, so only one field ever looks highlighted.
     */
    public final void selectView(View v) {
        SoundPlayer.play(6, 1.0f);
        selectedInput = v;
        answer1View.setTextColor(getResources().getColor(R.color.white));
        answer2View.setTextColor(getResources().getColor(R.color.white));
        answer3View.setTextColor(getResources().getColor(R.color.white));

        if (GameSettings.nightMode) {

            answer1View.setBackgroundResource(R.drawable.night_btn);
            answer2View.setBackgroundResource(R.drawable.night_btn);
            answer3View.setBackgroundResource(R.drawable.night_btn);


        } else {
            answer1View.setBackgroundResource(R.drawable.btn_bg6);
            answer2View.setBackgroundResource(R.drawable.btn_bg6);
            answer3View.setBackgroundResource(R.drawable.btn_bg6);
        }
        v.setBackgroundResource(R.drawable.selected_bg);
        ((TextView) v).setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * The answer field that appendDigit and deleteLastDigit edit; null until the player taps a
     * field, and while null the keypad does nothing.
     */
    public View selectedInput;
    public TextView key0Button;
    public TextView key1Button;
    public TextView key2Button;
    public TextView key3Button;
    public TextView key4Button;
    public TextView key5Button;
    public TextView key6Button;
    public TextView key7Button;
    public TextView key8Button;
    public TextView key9Button;
    public LinearLayout clearLayout;

    /**
     * Multiplies base into 1 exponent times, so power(7, 2) runs 1*7*7 = 49; an exponent of zero
     * or below leaves the loop unentered and returns 1.
     */
    public final int power(int base, int exponent) {
        int result = 1;
        for (int i = 0; i < exponent; i++) {
            result *= base;
        }
        return result;
    }

    /**
     * Appends only while the field holds fewer than three characters, which is enough for the
     * largest base of 30; for example "12" becomes "123", but "123" stays as it is.
     */
    public final void appendDigit(String digit) {
        if (selectedInput != null) {
            TextView selectedTextView = (TextView) selectedInput;
            if (selectedTextView.getText().toString().length() != 3) {
                selectedTextView.append(digit);
                selectedTextView.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Trims the text and then drops its last character, so "12" becomes "1"; an empty field is
     * left unchanged.
     */
    public final void deleteLastDigit() {
        if (selectedInput != null) {
            TextView selectedTextView = (TextView) selectedInput;
            String currentText = selectedTextView.getText().toString().trim();
            if (currentText.length() != 0) {
                String newText = currentText.substring(0, currentText.length() - 1);
                selectedTextView.setText(newText);
                selectedTextView.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    // Adds this session's counts to today's row, or creates the row if there is none yet
    public final void saveResult() {
        // The date string is part of the row key, so all play on one calendar day with the same
        // mode, level, profile and operation accumulates in one row.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (hasRecord(date, 12, GameSettings.difficultyLevel,
                settingsStore.getUserProfile(MultiplicationQuizActivity.this), 4)) {
            // The new totals are the stored first and second values plus this session's correct
            // and wrong counts; for example a stored 10 and 4 plus a session's 3 and 2 become 13
            // and 6.
            scoreDb.updateGameStat(12,
                    settingsStore.getUserProfile(MultiplicationQuizActivity.this),
                    GameSettings.difficultyLevel,
                    queryFirstValue(date, 12, GameSettings.difficultyLevel, settingsStore.getUserProfile(MultiplicationQuizActivity.this), 4) + correctAnswers,
                    querySecondValue(date, 12, GameSettings.difficultyLevel, settingsStore.getUserProfile(MultiplicationQuizActivity.this), 4) + wrongAnswers,
                    date, 4);
            return;
        }
        scoreDb.insertGameStat(12,
                settingsStore.getUserProfile(MultiplicationQuizActivity.this),
                GameSettings.difficultyLevel, correctAnswers, wrongAnswers, date, 4, 1);
    }

    /**
     * Binds every view, applies the fonts, wires all clicks to onClick, loads the difficulty level
     * from preferences and applies the day or night theme; it has to run after setContentView and
     * before generateQuestion, which uses the views and the level.
     */
    public final void initViews() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        Typeface fontPath = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);

        backgroundLayout = findViewById(R.id.bg_back);
        equal2View = findViewById(R.id.eql2);
        equal2View.setTypeface(typeface);
        equal3View = findViewById(R.id.eql3);
        equal3View.setTypeface(typeface);
        equal1View = findViewById(R.id.eql1);
        equal1View.setTypeface(typeface);

        squareAView = findViewById(R.id.n1);
        squareAView.setTypeface(typeface);
        squareBView = findViewById(R.id.n2);
        squareBView.setTypeface(typeface);
        squareCView = findViewById(R.id.n3);
        squareCView.setTypeface(typeface);

        sign1View = findViewById(R.id.sgn1);
        sign1View.setTypeface(typeface);
        sign2View = findViewById(R.id.sgn2);
        sign2View.setTypeface(typeface);
        sign3View = findViewById(R.id.sgn3);
        sign3View.setTypeface(typeface);

        answer1View = findViewById(R.id.ans1);
        answer1View.setTypeface(typeface);
        answer2View = findViewById(R.id.ans2);
        answer2View.setTypeface(typeface);
        answer3View = findViewById(R.id.ans3);
        answer3View.setTypeface(typeface);

        backButton = findViewById(R.id.bck);
        backButton.setOnClickListener(this);

        verifyButton = findViewById(R.id.verify);
        verifyButton.setTypeface(fontPath);
        verifyButton.setOnClickListener(this);

        nextButton = findViewById(R.id.next);
        nextButton.setTypeface(fontPath);
        nextButton.setOnClickListener(this);

        panelLayout = findViewById(R.id.l4);

        Animation flip = AnimationUtils.loadAnimation(this, R.anim.flip);

        // Both buttons start hidden: verify appears through the text watchers once all three
        // fields hold digits, and next appears only after checkAnswers runs.
        nextButton.setVisibility(View.GONE);
        verifyButton.setVisibility(View.GONE);

        answer1View.setOnClickListener(this);
        answer2View.setOnClickListener(this);
        answer3View.setOnClickListener(this);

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

        clearLayout = findViewById(R.id.bg_clear);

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
        clearLayout.setOnClickListener(this);
        // The store is created here if it is not there yet, and saveResult relies on it when
        // writing the profile into the score row.
        if (settingsStore == null) {
            settingsStore = new PrefsStore("pref_name_save_setting_multiplication",
                    "pref_key_save_setting_multiplication");
        }
        // GameSettings.difficultyLevel is a shared static value that generateQuestion and
        // saveResult read later.
        GameSettings.difficultyLevel = settingsStore.getSettingExponential(this);

        // The verify button is shown only while all three answers are filled in
        answer1View.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each of the three watchers runs the same check, so editing any field updates the
            // button; clearing the fields for a new question also fires them and hides verify.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String square = answer1View.getText().toString();
                String answer2 = answer2View.getText().toString();
                String answer3 = answer3View.getText().toString();

                if (square.equals("") || answer2.equals("") || answer3.equals("")) {
                    verifyButton.setVisibility(View.GONE);
                    return;
                }
                verifyButton.setVisibility(View.VISIBLE);
            }

            public void afterTextChanged(Editable s) {
            }
        });
        answer2View.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String answer1 = answer1View.getText().toString();
                String answer2 = answer2View.getText().toString();
                String answer3 = answer3View.getText().toString();

                if (answer1.equals("") || answer2.equals("") || answer3.equals("")) {
                    verifyButton.setVisibility(View.GONE);
                    return;
                }
                verifyButton.setVisibility(View.VISIBLE);
            }

            public void afterTextChanged(Editable s) {
            }
        });
        answer3View.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String answer1 = answer1View.getText().toString();
                String answer2 = answer2View.getText().toString();
                String answer3 = answer3View.getText().toString();

                if (answer1.equals("") || answer2.equals("") || answer3.equals("")) {
                    verifyButton.setVisibility(View.GONE);
                    return;
                }
                verifyButton.setVisibility(View.VISIBLE);
            }

            public void afterTextChanged(Editable s) {
            }
        });

        answer1View.setTextColor(Color.WHITE);
        answer2View.setTextColor(Color.WHITE);
        answer3View.setTextColor(Color.WHITE);

        // The night branch returns early so the day backgrounds below are applied only when night
        // mode is off.
        if (GameSettings.nightMode) {
            answer1View.setBackgroundResource(R.color.dark_grey);
            answer2View.setBackgroundResource(R.color.dark_grey);
            answer3View.setBackgroundResource(R.color.dark_grey);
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
            answer1View.setBackgroundResource(R.drawable.night_btn);
            answer2View.setBackgroundResource(R.drawable.night_btn);
            answer3View.setBackgroundResource(R.drawable.night_btn);
            clearLayout.setBackgroundResource(R.drawable.night_btn);
            return;
        }
        answer1View.setBackgroundResource(R.color.s1Color);
        answer2View.setBackgroundResource(R.color.s1Color);
        answer3View.setBackgroundResource(R.color.s1Color);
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
        answer1View.setBackgroundResource(R.drawable.btn_bg6);
        answer2View.setBackgroundResource(R.drawable.btn_bg6);
        answer3View.setBackgroundResource(R.drawable.btn_bg6);
        clearLayout.setBackgroundResource(R.drawable.btn_bg2);
    }

    /**
     * Hides both buttons, reapplies the theme to the panel and buttons, then draws three new bases
     * and shows their squares; the bases stay in fields for checkAnswers to compare against.
     */
    public final void generateQuestion() {
        nextButton.setVisibility(View.GONE);
        verifyButton.setVisibility(View.GONE);

        if (GameSettings.nightMode) {
            panelLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);

            verifyButton.setBackgroundResource(R.drawable.night_top_game);
            nextButton.setBackgroundResource(R.drawable.night_top_game);
        } else {
            panelLayout.setBackgroundResource(R.color.s1Color);
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);

            verifyButton.setBackgroundResource(R.drawable.layout_bg3);
            nextButton.setBackgroundResource(R.drawable.layout_bg4);
        }

        // The difficulty level picks the range of the bases: 1-10, 1-20 or 1-30
        Random random = new Random();
        int gameSetting = GameSettings.difficultyLevel;
        // Each level's bases come from nextInt(n) + 1, so level 0 gives 1 to 10 with squares up to
        // 100, and level 2 gives 1 to 30 with squares up to 900; a level outside 0 to 2 leaves the
        // bases as they were.
        if (gameSetting == 0) {
            baseA = random.nextInt(10) + 1;
            baseB = random.nextInt(10) + 1;
            baseC = random.nextInt(10) + 1;
        } else if (gameSetting == 1) {
            baseA = random.nextInt(20) + 1;
            baseB = random.nextInt(20) + 1;
            baseC = random.nextInt(20) + 1;
        } else if (gameSetting == 2) {
            baseA = random.nextInt(30) + 1;
            baseB = random.nextInt(30) + 1;
            baseC = random.nextInt(30) + 1;
        }
        squareA = power(baseA, 2);
        squareB = power(baseB, 2);
        squareC = power(baseC, 2);

        String baseAString = Integer.toString(baseA);
        String baseBString = Integer.toString(baseB);
        String baseCString = Integer.toString(baseC);

        squareAView.setText(Integer.toString(squareA));
        squareBView.setText(Integer.toString(squareB));
        squareCView.setText(Integer.toString(squareC));
    }

    // Scores are counted only on the first check of a question
    public final void checkAnswers() {
        // Each field is judged on its own and coloured green or red; for example with two right
        // and one wrong on the first check, correctAnswers rises by 2 and wrongAnswers by 1.
        if (baseA == firstInput) {
            if (!answerChecked) {
                correctAnswers++;
            }
            answer1View.setTextColor(Color.GREEN);
        } else {
            if (!answerChecked) {
                wrongAnswers++;
            }
            answer1View.setTextColor(Color.RED);
        }
        if (baseB == secondInput) {
            if (!answerChecked) {
                correctAnswers++;
            }
            answer2View.setTextColor(Color.GREEN);
        } else {
            if (!answerChecked) {
                wrongAnswers++;
            }
            answer2View.setTextColor(Color.RED);
        }
        if (baseC == thirdInput) {
            if (!answerChecked) {
                correctAnswers++;
            }
            answer3View.setTextColor(Color.GREEN);
        } else {
            if (!answerChecked) {
                wrongAnswers++;
            }
            answer3View.setTextColor(Color.RED);
        }
        // One sound is picked for the whole question: the success sound only when all three bases
        // match, otherwise the failure sound.
        if (baseA == firstInput && baseB == secondInput && baseC == thirdInput) {
            SoundPlayer.play(2, 1.0f);
        } else {
            SoundPlayer.play(3, 1.0f);
        }

        // Setting the flag after scoring means a second verify on the same question, for example
        // after editing a field, recolours without counting again.
        answerChecked = true;
        nextButton.setVisibility(View.VISIBLE);
    }

    public final void animateClicked(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    @Override
    public void onClick(View view) {
        // Every tap gets the pop animation and the click sound before the branch on the view id
        // picks the action.
        animateClicked(view);
        SoundPlayer.play(1, 1.0f);

        int id = view.getId();
        if (id == R.id.ans1) {
            selectView(view);
        } else if (id == R.id.bck) {
            onBackPressed();
        } else if (id == R.id.bg_clear) {
            deleteLastDigit();
        } else if (id == R.id.next) {
            // The flag is reset before the new question so its first check is scored again;
            // clearing the fields afterwards fires the watchers, which keep verify hidden.
            answerChecked = false;
            generateQuestion();
            answer1View.setText("");
            answer2View.setText("");
            answer3View.setText("");
        } else if (id == R.id.verify) {
            // The fields only ever hold up to three keypad digits, and verify is only visible
            // while all three are non-empty, so each parse gets a number from 0 to 999;
            // checkAnswers sits in finally and runs whatever the parse does.
            try {
                firstInputText = answer1View.getText().toString();
                firstInput = Integer.parseInt(firstInputText);
                secondInputText = answer2View.getText().toString();
                secondInput = Integer.parseInt(secondInputText);
                thirdInputText = answer3View.getText().toString();
                thirdInput = Integer.parseInt(thirdInputText);
            } catch (Exception e) {
            } finally {
                checkAnswers();
            }
        } else if (id == R.id.ans2) {
            selectView(view);
        } else if (id == R.id.ans3) {
            selectView(view);
        } else if (id == R.id.key0) {
            appendDigit("0");
        } else if (id == R.id.key1) {
            appendDigit("1");
        } else if (id == R.id.key2) {
            appendDigit("2");
        } else if (id == R.id.key3) {
            appendDigit("3");
        } else if (id == R.id.key4) {
            appendDigit("4");
        } else if (id == R.id.key5) {
            appendDigit("5");
        } else if (id == R.id.key6) {
            appendDigit("6");
        } else if (id == R.id.key7) {
            appendDigit("7");
        } else if (id == R.id.key8) {
            appendDigit("8");
        } else if (id == R.id.key9) {
            appendDigit("9");
        }
    }

    /**
     * Scans every stats row and reports whether one matches mode, date, difficulty, profile and
     * operation, read from cursor columns 0, 5, 2, 1 and 6; the cursor is closed on both the found
     * and the not-found return.
     */
    public final boolean hasRecord(String date, int mode, int difficulty, int profile, int operation) {
        Cursor cursor = scoreDb.getAllGameStats();
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == mode &&
                    cursor.getString(5).equals(date) &&
                    cursor.getInt(2) == difficulty &&
                    cursor.getInt(1) == profile &&
                    cursor.getInt(6) == operation) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }

    /**
     * Walks all rows with the same match as hasRecord and returns column 3 of the last matching
     * row, or 0 when none matches; saveResult uses it as the stored count of correct answers.
     */
    public final int queryFirstValue(String date, int mode, int difficulty, int profile, int operation) {
        Cursor cursor = scoreDb.getAllGameStats();
        int value = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == mode &&
                    cursor.getString(5).equals(date) &&
                    cursor.getInt(2) == difficulty &&
                    cursor.getInt(1) == profile &&
                    cursor.getInt(1) == profile &&
                    cursor.getInt(6) == operation) {
                value = cursor.getInt(3);
            }
        }
        cursor.close();
        return value;
    }

    /**
     * Same scan as queryFirstValue but returns column 4, which saveResult treats as the stored
     * count of wrong answers.
     */
    public final int querySecondValue(String date, int mode, int difficulty, int profile, int operation) {
        Cursor cursor = scoreDb.getAllGameStats();
        int value = 0;
        while (cursor.moveToNext()) {
            if (cursor.getInt(0) == mode &&
                    cursor.getString(5).equals(date) &&
                    cursor.getInt(2) == difficulty &&
                    cursor.getInt(1) == profile &&
                    cursor.getInt(1) == profile &&
                    cursor.getInt(6) == operation) {
                value = cursor.getInt(4);
            }
        }
        cursor.close();
        return value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout has to be set before initViews, loadAd and setupDrawer, which all look up
        // views in it.
        setContentView(R.layout.activity_sq_root_game2);

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // The database and the zeroed totals must be there before the player can leave, because
        // back leads to saveResult.
        scoreDb = new StatsDatabase(this);
        initViews();
        wrongAnswers = 0;
        correctAnswers = 0;
        answerChecked = false;

        generateQuestion();
        loadAd();
        setupDrawer();
    }

    @Override
    public void onBackPressed() {
        // The score is saved and the main menu opened only inside the full-screen ad's close
        // callback, so leaving this screen waits for that callback.
        AdManager.getInstance().loadSplash(this,
                new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int skipSplashMinSeconds) {
                        saveResult();
                        Intent intent = new Intent(MultiplicationQuizActivity.this, MainMenuActivity.class);
                        finish();
                        startActivity(intent);
                    }
                });
    }

    /**
     * Stores the banner container for onResume, then either shows the banner in it or hides it
     * when banners are switched off in the config.
     */
    public final void loadAd() {
        adContainer = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // Banner availability is checked again on each resume, and the container is hidden
        // whenever banners are off; adContainer is already set because loadAd runs in onCreate,
        // before the first resume.
        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The drawer button toggles on the drawer's visibility, which hideDrawer sets to GONE only
     * when its slide ends; the fragment placed in the container gets a close listener that calls
     * hideDrawer too.
     */
    public final void setupDrawer() {
        findViewById(R.id.drawerBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (findViewById(R.id.drawer).getVisibility() == View.VISIBLE) {
                    hideDrawer();
                } else {
                    showDrawer();
                }
            }
        });
        try {
            FragmentTransaction fragmentTransactionValue = getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransactionValue.replace(R.id.container,
                    new DrawFragment(new DrawFragment.DrawerCloseListener() {
                        public void onClose() {
                            hideDrawer();
                        }
                    }));
            fragmentTransactionValue.commit();
        } catch (Exception e) {
        }

    }

    /**
     * Makes the drawer visible and slides it in from 2000 pixels right over one second; the drawer
     * button is disabled while the slide runs so a second tap can't start another animation.
     */
    public final void showDrawer() {
        Animation TOLEFT = new TranslateAnimation(2000.0f, 0.0f, 0.0f, 0.0f);
        TOLEFT.setDuration(1000);

        findViewById(R.id.drawer).setVisibility(View.VISIBLE);
        findViewById(R.id.drawer).startAnimation(TOLEFT);
        SoundPlayer.play(10, 1.0f);
        TOLEFT.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(true);
            }
        });
    }

    /**
     * Slides the drawer 2000 pixels to the right over one second and sets it to GONE only when the
     * slide ends, so it stays visible during the animation and the toggle sees the right state
     * afterwards.
     */
    public void hideDrawer() {
        Animation TOLEFT = new TranslateAnimation(0.0f, 2000.0f, 0.0f, 0.0f);
        TOLEFT.setDuration(1000);

        findViewById(R.id.drawer).startAnimation(TOLEFT);
        SoundPlayer.play(10, 1.0f);
        TOLEFT.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                findViewById(R.id.drawerBtn).setEnabled(false);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.drawer).setVisibility(View.GONE);
                findViewById(R.id.drawerBtn).setEnabled(true);
            }
        });
    }
}
