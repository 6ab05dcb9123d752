/*
 * Runs a multiplication quiz on an on-screen keypad. Each round picks two operands by difficulty
 * level. A text watcher checks the typed answer one second after a keystroke, once it has as many
 * digits as the product. Right and wrong counts build up over GameSettings.questionCount rounds,
 * are merged into today's stats row and are passed to the result screen. One main-thread handler
 * carries every delayed check and round change, and both nextQuestion and checkAnswer clear it, so
 * only the latest scheduled step runs. Leaving shows a full-screen ad first and then reopens
 * MultiplicationActivity.
 */
package app.multiplication;

import mathtrainer.resources.R;

import app.game.data.StatsDatabase;
import app.result.ResultActivity2;

import app.prefs.PrefsStore;

import ads.AdHelper;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Context;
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

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class MultiplicationGameActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * questionCount is raised in nextQuestion before it is shown, so it holds the 1-based number
     * of the round on screen.
     */
    public int rightCount = 0, wrongCount = 0, questionCount = 0;
    public TextView questionView, rightCountView, wrongCountView, equalsView, signView,
            questionNumberView, operandAView,operandBView, digit0Button, digit1Button, digit2Button, digit3Button, digit4Button, digit5Button, digit6Button, digit7Button, digit8Button,
            digit9Button;
    /**
     * Holds the one-second answer checks and the delays between rounds;
     * removeCallbacksAndMessages(null) on it cancels all of them at once.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public int operandA, operandB, expectedAnswer;
    public LinearLayout row1Layout,row4Layout,clearLayout,backgroundLayout;
    public ImageView backButton;
    public PrefsStore settings;
    public TextView answerView;
    public Intent resultIntent;
    public StatsDatabase database;
    /**
     * Text read by the latest delayed check; checkAnswer compares it as a string with answer.
     */
    public String input;
    public String answer;
    public Animation flipAnimation;
    /**
     * Last parsed answer; the two- and three-digit checks use it to wait until enough digits are
     * typed.
     */
    public int typedValue = 0;
    public AdHelper adHelper;

    /**
     * Assigned in loadBannerAd, which onCreate calls before onResume can read it.
     */
    public RelativeLayout adViewTop;
    public TextWatcher answerWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_multiplication_new_game);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        database = new StatsDatabase(this);
        adHelper = AdHelper.getInstance();
        adHelper.setEnabled(false);


        bindViews();

        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);

        // Prefs are created once and then reused; the stored level must be in GameSettings before
        // nextQuestion picks operands.
        if (settings == null) {
            settings = new PrefsStore("pref_name_save_setting_multiplication", "pref_key_save_setting_multiplication");
        }
        GameSettings.level = settings.getStoredValue(this);

        // Runs after bindViews and after the flip animation loads, because nextQuestion styles
        // those views and starts that animation.
        nextQuestion();
        loadBannerAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // Re-checks the banner flag on each resume, so a banner turned off in config is hidden
        // again.
        if (!ConfigManager.isBannerEnabled(this)) {
            adViewTop.setVisibility(View.GONE);
        }
    }


    /**
     * Plays a short pop animation on the tapped view; onClick runs it for every click, the back
     * button included.
     */
    public final void animateClicked(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }


    /**
     * Finds every view, gives the text views the bundled font and sends all ten digit keys, the
     * clear key and the back button to onClick.
     */
    public final void bindViews() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");

        backgroundLayout = findViewById(R.id.bg_back);

        operandAView = findViewById(R.id.n1);
        operandAView.setTypeface(tf);
        operandBView = findViewById(R.id.n2);
        operandBView.setTypeface(tf);


        questionView = findViewById(R.id.question);
        questionView.setTypeface(tf);
        // Shows the total number of rounds; questionNumberView holds the current round number.
        questionView.setText("/" + GameSettings.questionCount);
        rightCountView = findViewById(R.id.right1);
        rightCountView.setTypeface(tf);

        wrongCountView = findViewById(R.id.wrong1);
        wrongCountView.setTypeface(tf);

        questionNumberView = findViewById(R.id.qno);
        questionNumberView.setTypeface(tf);
        answerView = findViewById(R.id.ans);
        answerView.setTypeface(tf);
        answerView.setHint("?");

        backButton = findViewById(R.id.bck);
        backButton.setOnClickListener(MultiplicationGameActivity.this);

        signView = findViewById(R.id.sgn);
        signView.setTypeface(tf);
        equalsView = findViewById(R.id.eql);
        equalsView.setTypeface(tf);

        row4Layout = findViewById(R.id.l4);

        row1Layout = findViewById(R.id.l1);



        clearLayout = findViewById(R.id.bg_clear);


        digit0Button = findViewById(R.id.key0);
        digit0Button.setTypeface(tf);
        digit1Button = findViewById(R.id.key1);
        digit1Button.setTypeface(tf);
        digit2Button = findViewById(R.id.key2);
        digit2Button.setTypeface(tf);
        digit3Button = findViewById(R.id.key3);
        digit3Button.setTypeface(tf);
        digit4Button = findViewById(R.id.key4);
        digit4Button.setTypeface(tf);
        digit5Button = findViewById(R.id.key5);
        digit5Button.setTypeface(tf);
        digit6Button =findViewById(R.id.key6);
        digit6Button.setTypeface(tf);
        digit7Button = findViewById(R.id.key7);
        digit7Button.setTypeface(tf);
        digit8Button = findViewById(R.id.key8);
        digit8Button.setTypeface(tf);
        digit9Button = findViewById(R.id.key9);
        digit9Button.setTypeface(tf);

        digit0Button.setOnClickListener(MultiplicationGameActivity.this);
        digit1Button.setOnClickListener(MultiplicationGameActivity.this);
        digit2Button.setOnClickListener(MultiplicationGameActivity.this);
        digit3Button.setOnClickListener(MultiplicationGameActivity.this);
        digit4Button.setOnClickListener(MultiplicationGameActivity.this);
        digit5Button.setOnClickListener(MultiplicationGameActivity.this);
        digit6Button.setOnClickListener(MultiplicationGameActivity.this);
        digit7Button.setOnClickListener(MultiplicationGameActivity.this);
        digit8Button.setOnClickListener(MultiplicationGameActivity.this);
        digit9Button.setOnClickListener(MultiplicationGameActivity.this);

        clearLayout.setOnClickListener(MultiplicationGameActivity.this);
    }

    /**
     * Drops one character, for example "56" becomes "5"; an empty field is left alone. Restoring
     * white removes the green used for a right answer.
     */
    public final void deleteLastDigit() {
        String typed = answerView.getText().toString().trim();
        if (typed.length() != 0) {
            typed = typed.substring(0, typed.length() - 1);
            answerView.setText(typed);
            answerView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    public final void appendDigit(String digit) {
        // Caps the answer at three characters; the largest product, 31 × 31 = 961 at level 2,
        // still fits.
        if (answerView.getText().toString().length() != 3) {
            answerView.append(digit);
            answerView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Resets the board for a new round, draws new operands and attaches the answer watcher the
     * first time only.
     */
    public void nextQuestion() {
        // Cancels checks still pending from the last round so they cannot score the new one.
        handler.removeCallbacksAndMessages(null);
        int[] colors = getResources().getIntArray(R.array.androidcolors);

        // In day mode the top row gets a random color from the array each round; night mode uses
        // fixed drawables.
        int randomColor = colors[new Random().nextInt(colors.length)];
        if (GameSettings.nightMode) {
            row4Layout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);
            answerView.setBackgroundResource(R.drawable.selected_bg);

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
            clearLayout.setBackgroundResource(R.drawable.night_btn);



            rightCountView.setTextColor(getResources().getColor(R.color.white));
            rightCountView.setBackgroundResource(R.drawable.night_point_green);
            wrongCountView.setTextColor(getResources().getColor(R.color.white));
            wrongCountView.setBackgroundResource(R.drawable.night_points_red);
        } else {
            row4Layout.setBackgroundColor(randomColor);
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            answerView.setBackgroundResource(R.drawable.selected_bg);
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
            clearLayout.setBackgroundResource(R.drawable.btn_bg2);


            rightCountView.setTextColor(getResources().getColor(R.color.white));
            rightCountView.setBackgroundResource(R.drawable.green1);
            wrongCountView.setTextColor(getResources().getColor(R.color.white));
            wrongCountView.setBackgroundResource(R.drawable.red1);
        }




        row4Layout.startAnimation(flipAnimation);


        answerView.setTextColor(Color.WHITE);
        // Clearing the field triggers the watcher, but it ignores empty text, so nothing is
        // scheduled here.
        answerView.setText("");

        operandAView.setText("");
        operandBView.setText("");


        rightCountView.setText(Integer.toString(rightCount));
        wrongCountView.setText(Integer.toString(wrongCount));
        // Counters are refreshed here each round; on the last round checkAnswer refreshes them,
        // since no next round follows.
        questionNumberView.setText(Integer.toString(++questionCount));
        Random random = new Random();
        // Ranges: level 0 gives 1–10 × 1–10, level 1 gives 4–8 × 11–98, and level 2 gives 11–31 ×
        // 11–31 (nextInt(n) + k spans k to k+n−1).
        if (GameSettings.level == 0) {
           operandA = random.nextInt(10) + 1;
           operandB = random.nextInt(10) + 1;

        } else if (GameSettings.level == 1) {
            operandA = random.nextInt(5) + 4;
            operandB = random.nextInt(88) + 11;

        }
        else if (GameSettings.level == 2) {

            operandA = random.nextInt(21) + 11;
                operandB = random.nextInt(21) + 11;


        }

        // The product's digit count picks which delayed check the watcher schedules.
        expectedAnswer = operandA * operandB;
        answer = Integer.toString(expectedAnswer);

        operandAView.setText(Integer.toString(operandA));
        operandBView.setText(Integer.toString(operandB));

        // The answer is checked a second after typing, once it has as many digits as the product
        // One watcher serves every question, as it reads the current answer from the fields.
        if (answerWatcher == null)
        answerView.addTextChangedListener(answerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every non-empty change posts its own delayed check, and each check reads the
                // field when it runs rather than when it was posted.
                if (!answerView.getText().toString().equals("")) {
                    // Single-digit products are checked after any entry, so one keystroke ends the
                    // round.
                    if (expectedAnswer < 10) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    input = answerView.getText().toString();
                                    typedValue = Integer.parseInt(input);
                                } catch (Exception e) {
                                } finally {
                                    // In finally, so the check runs even when the field no longer
                                    // parses.
                                    checkAnswer();
                                }
                            }
                        }, 1000);

                    } else if (expectedAnswer > 9 && expectedAnswer < 100) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    input = answerView.getText().toString();
                                    typedValue = Integer.parseInt(input);
                                } catch (Exception e) {
                                } finally {
                                    // For 7 × 8 = 56, typing "5" gives 5 after one second, which
                                    // is not above 9, so nothing happens; typing "6" gives 56,
                                    // which is checked. If both keys come within the second, the
                                    // first check already sees 56.
                                    if (typedValue > 9) {
                                        checkAnswer();
                                    }
                                }
                            }
                        }, 1000);

                    } else if (expectedAnswer > 99) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    input = answerView.getText().toString();
                                    typedValue = Integer.parseInt(input);
                                } catch (Exception e) {
                                } finally {
                                    // Three-digit products wait until the parsed value exceeds 99,
                                    // for example 23 × 14 = 322 waits until "322" is typed.
                                    if (typedValue > 99) {
                                        checkAnswer();
                                    }
                                }
                            }
                        }, 1000);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Saves the totals before opening the result screen, which gets both counts as strings and a
     * tag naming this game.
     */
    public void showResult() {
        String digResultRight = Integer.toString(rightCount);
        String digResultWrong = Integer.toString(wrongCount);

        saveResult();

        resultIntent = new Intent(this, ResultActivity2.class);
        Bundle score = new Bundle();
        score.putString("right", digResultRight);
        score.putString("wrong", digResultWrong);
        score.putString("KEY_ACTIVITY", "MULTIPLICATION_GAME_NEW");
        resultIntent.putExtras(score);
        startActivity(resultIntent);
    }

    public final void saveResult() {

        try {


            Date c = new Date();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String formattedDate = df.format(c);


            // The stored key is today as yyyy-MM-dd, the form the other games and the stats
            // readers use.
            String dateString = df.format(df.parse(formattedDate));
            // Game id 15 and type 2 identify this game's rows; the row is matched on date, level
            // and current profile.
            if (hasRecord(dateString, 15, GameSettings.level, settings.getUserProfile(this), 2)) {

                // Adds this session's counts to the counts already stored for today, so several
                // sessions in one day build up in one row.
                database.updateGameStat(15, settings.getUserProfile(this), GameSettings.level, (getStoredRight(dateString, 15, GameSettings.level, settings.getUserProfile(this), 2) + rightCount), getStoredWrong(dateString, 15, GameSettings.level, settings.getUserProfile(this), 2) + wrongCount, dateString, 2);
            } else {
                // No matching row, so a new one starts with just this session's counts.
                database.insertGameStat(15, settings.getUserProfile(this), GameSettings.level, rightCount, wrongCount, dateString, 2, 0);
            }


        } catch (ParseException e) {
            StringBuilder message = new StringBuilder().append("ERROR: ");
            message.append(e);
        }

    }

    // Stat columns: 0 game id, 1 profile, 2 difficulty, 3 right, 4 wrong, 5 date, 6 game type
    public final boolean hasRecord(String Date, int GameId, int GameDifficulty, int ProfileId, int GameType) {
        // Scans every stored stat row and stops at the first that matches all five keys.
        Cursor c = database.getAllGameStats();
        int found = 0;

        while (c.moveToNext()) {
            if (c.getInt(0) == GameId && (c.getString(5)).equals(Date) && c.getInt(2) == GameDifficulty && c.getInt(1) == ProfileId && c.getInt(6) == GameType) {
                found = 1;


                break;
            }
        }

        c.close();
        return (boolean) (found == 1);
    }


    /**
     * Returns column 3 of the last matching row, or 0 if none match; the scan does not stop early.
     */
    public final int getStoredRight(String Date, int GameId, int GameDifficulty, int ProfileId, int GameType) {
        Cursor c = database.getAllGameStats();
        int result = 0;

        while (c.moveToNext()) {
            if (c.getInt(0) == GameId && (c.getString(5)).equals(Date) && c.getInt(2) == GameDifficulty && c.getInt(1) == ProfileId && c.getInt(1) == ProfileId && c.getInt(6) == GameType) {
                result = c.getInt(3);
           }
        }

        c.close();
        return result;
    }

    /**
     * Returns column 4 of the last matching row, or 0 if none match, in the same way as
     * getStoredRight.
     */
    public final int getStoredWrong(String Date, int GameId, int GameDifficulty, int ProfileId, int GameType) {
        Cursor c = database.getAllGameStats();
        int result = 0;



        while (c.moveToNext()) {
            if (c.getInt(0) == GameId && (c.getString(5)).equals(Date) && c.getInt(2) == GameDifficulty && c.getInt(1) == ProfileId && c.getInt(1) == ProfileId && c.getInt(6) == GameType) {
                result = c.getInt(4);
            }
        }

        c.close();
        return result;
    }


    /**
     * Scores the answer and schedules the next round, or the result screen once the last round is
     * done.
     */
    public void checkAnswer() {
        if (input.equals(answer)) {
            SoundPlayer.play(2, 1.0F);
            System.out.print("answerRight ..  ");
            rightCount++;


            answerView.setTextColor(Color.GREEN);
            // True once the current round number reaches the total, for example round 10 of 10,
            // since 10 > 9.
            if (questionCount > GameSettings.questionCount - 1) {
                rightCountView.setText(Integer.toString(rightCount));
                wrongCountView.setText(Integer.toString(wrongCount));
            }
            // Clears checks posted by the same keystrokes so the round is not scored twice.
            handler.removeCallbacksAndMessages(null);
            // A right answer moves on after 200 ms with the text turned green.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (questionCount > GameSettings.questionCount - 1) {
                        showResult();

                    } else {
                        nextQuestion();
                    }
                }
            }, 200);

        } else {
            SoundPlayer.play(3, 1.0F);
            // Shows the correct product for the one-second wait. This setText posts another check,
            // which the removeCallbacksAndMessages call just below cancels, so the order matters.
            answerView.setText(answer);
            System.out.print("answerWrong  ..  ");
            wrongCount++;
            if (questionCount > GameSettings.questionCount - 1) {
                rightCountView.setText(Integer.toString(rightCount));
                wrongCountView.setText(Integer.toString(wrongCount));
            }
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (questionCount > GameSettings.questionCount - 1) {
                        showResult();

                    } else {
                        nextQuestion();
                    }
                }
            }, 1000);
        }

    }

    /**
     * Digit keys append and return at once; the clear key deletes; the back button leaves through
     * the ad.
     */
    @Override
    public void onClick(View view) {


        // Every click, the back button included, is animated and plays the click sound before it
        // is handled.
        animateClicked(view);
        SoundPlayer.play(1, 1.0F);

        final int id = view.getId();


        if (id == R.id.key0) {
            appendDigit("0");
            return;
        }
        if (id == R.id.key1) {
            appendDigit("1");

            return;
        }
        if (id == R.id.key2) {
            appendDigit("2");
            return;
        }
        if (id == R.id.key3) {
            appendDigit("3");
            return;
        }
        if (id == R.id.key4) {
            appendDigit("4");
            return;
        }
        if (id == R.id.key5) {
            appendDigit("5");
            return;
        }
        if (id == R.id.key6) {
            appendDigit("6");
            return;
        }
        if (id == R.id.key7) {
            appendDigit("7");
            return;
        }
        if (id == R.id.key8) {
            appendDigit("8");
            return;
        }
        if (id == R.id.key9) {
            appendDigit("9");
            return;
        }
        if (id == R.id.bg_clear) {
            deleteLastDigit();


        } else if (id == R.id.bck) {
            View focusedView = getCurrentFocus();
            if (focusedView != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
            // The activity closes only once the full-screen ad reports it has closed, and then the
            // multiplication menu opens.
            AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
                @Override
                public void onAdClosed(int why) {
                    finish();
                    startActivity(new Intent(MultiplicationGameActivity.this, MultiplicationActivity.class));
                }
            });
        } else {
            return;
        }
    }

    /**
     * The banner is shown only when config enables it; otherwise its container is collapsed.
     */
    public final void loadBannerAd() {
        adViewTop = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adViewTop);
        } else {
            adViewTop.setVisibility(View.GONE);
        }
    }

    /**
     * The base method is not called, so the activity stays until the ad closes and this callback
     * finishes it, as the back button does.
     */
    @Override

    public void onBackPressed() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int why) {
                View focusedView = getCurrentFocus();
                if (focusedView != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
                finish();
                startActivity(new Intent(MultiplicationGameActivity.this, MultiplicationActivity.class));
            }
        });

    }
}
