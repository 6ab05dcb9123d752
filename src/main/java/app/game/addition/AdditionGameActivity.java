/*
 * Runs an addition quiz. nextQuestion picks two random operands by difficulty and shows them;
 * answers are typed with on-screen digit keys, and a watcher on the answer field posts a check one
 * second after each change. checkAnswer counts the answer as right or wrong, then after a short
 * delay either shows the next question or, once questionCount reaches GameSettings.questionCount,
 * goes through a full-screen ad to the result screen, saving today's totals first. All delayed
 * steps share one main-thread handler, which is cleared before each new question and each
 * transition, so checks queued earlier are dropped. onCreate must bind views, load the flip
 * animation and read the difficulty before the first nextQuestion.
 */
package app.game.addition;

import core.res.R;

import app.game.data.StatsDatabase;
import app.result.ResultActivity2;

import app.prefs.PrefsStore;

import app.quizstats.QuizState;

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
import androidx.constraintlayout.widget.ConstraintLayout;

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

public class AdditionGameActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Session tallies. They are shown in the count badges and added to today's stored totals by
     * saveScore.
     */
    public int rightCount = 0;
    public int wrongCount = 0;
    /**
     * Number of the question on screen, starting at 1. nextQuestion increments it before display,
     * so on the last question it equals GameSettings.questionCount, which is what checkAnswer
     * tests to end the quiz.
     */
    public int questionCount = 0;
    public int firstNumber;
    public int secondNumber;
    /**
     * sum is the correct result and answer is its decimal text. checkAnswer compares strings, so
     * typing "07" for a sum of 7 counts as wrong.
     */
    public int sum;
    public String answer;
    /**
     * Text read from the answer field by a posted check. checkAnswer reads it, so it must be set
     * before checkAnswer runs.
     */
    public String input;

    public StatsDatabase scoreStore;
    public LinearLayout backgroundLayout;
    /**
     * Bound to the main looper so posted checks and transitions can touch views. nextQuestion,
     * checkAnswer and back navigation each clear all of its pending work.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public TextView signView;
    public TextView equalsView;
    public TextView rightCountView;
    public TextView wrongCountView;
    public TextView questionNumberView;
    public TextView firstNumberView;
    public TextView secondNumberView;
    public TextView answerView;
    public Animation flipAnimation;
    public LinearLayout answerLayout;
    public TextView questionView;
    public LinearLayout clearLayout;
    public TextView zeroKey;
    public TextView oneKey;
    public TextView nineKey;
    public TextView eightKey;
    public TextView sevenKey;
    public TextView fiveKey;
    public TextView sixKey;
    public TextView fourKey;
    public TextView threeKey;
    public TextView twoKey;
    public ConstraintLayout gameLayout;
    public PrefsStore prefs;
    public ImageView backButton;
    /**
     * Numeric value of input. It keeps its previous value when parsing fails, and the watcher's
     * digit-count gates read it.
     */
    public int parsedInput = 0;
    public RelativeLayout adContainer;
    /**
     * Result-screen intent built in openResult.
     */
    public Intent nextIntent;

    public AdditionGameActivity() {
    }

    /**
     * Drops the last character of the trimmed answer text. An empty field is left alone. The
     * colour goes back to white, undoing the green shown after a right answer.
     */
    public final void deleteDigit() {
        String text = answerView.getText().toString().trim();
        if (text.length() != 0) {
            answerView.setText(text.substring(0, text.length() - 1));
            answerView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Scans every stored row and keeps column 4 of the last row that matches game type (column 0),
     * profile (column 1), level (column 2), date (column 5) and category (column 6). Returns 0
     * when no row matches. The cursor is closed after the scan.
     */
    public final int loadWrongCount(String date, int gameType, int level, int profileId, int category) {
        int wrong = 0;
        Cursor allGameStats = scoreStore.getAllGameStats();
        while (allGameStats.moveToNext()) {
            if (allGameStats.getInt(0) == gameType && allGameStats.getString(5).equals(date) && allGameStats.getInt(2) == level && allGameStats.getInt(1) == profileId && allGameStats.getInt(1) == profileId && allGameStats.getInt(6) == category) {
                wrong = allGameStats.getInt(4);
            }
        }
        allGameStats.close();
        return wrong;
    }

    /**
     * Same match as loadWrongCount, but returns column 3. It gives 0 when no row matches.
     */
    public final int loadRightCount(String date, int gameType, int level, int profileId, int category) {
        int right = 0;
        Cursor allGameStats = scoreStore.getAllGameStats();
        while (allGameStats.moveToNext()) {
            if (allGameStats.getInt(0) == gameType && allGameStats.getString(5).equals(date) && allGameStats.getInt(2) == level && allGameStats.getInt(1) == profileId && allGameStats.getInt(1) == profileId && allGameStats.getInt(6) == category) {
                right = allGameStats.getInt(3);
            }
        }
        allGameStats.close();
        return right;
    }

    /**
     * Looks up every view, applies the asset font and registers this activity as click listener
     * for the ten keys, the clear button and the back button, so onClick receives all of them. It
     * must run after setContentView.
     */
    public final void bindViews() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        backgroundLayout = findViewById(R.id.bg_back);
        firstNumberView = findViewById(R.id.n1);
        firstNumberView.setTypeface(typeface);
        secondNumberView = findViewById(R.id.n2);
        secondNumberView.setTypeface(typeface);
        questionView = findViewById(R.id.question);
        questionView.setTypeface(typeface);
        // Shows the total as, for example, "/10" when GameSettings.questionCount is 10, next to
        // the current number in questionNumberView.
        questionView.setText("/" + GameSettings.questionCount);
        rightCountView = findViewById(R.id.right1);
        rightCountView.setTypeface(typeface);
        wrongCountView = findViewById(R.id.wrong1);
        wrongCountView.setTypeface(typeface);
        questionNumberView = findViewById(R.id.qno);
        questionNumberView.setTypeface(typeface);
        answerView = findViewById(R.id.ans);
        answerView.setTypeface(typeface);
        answerView.setHint("?");
        backButton = findViewById(R.id.bck);
        backButton.setOnClickListener(this);
        signView = findViewById(R.id.sgn);
        signView.setTypeface(typeface);
        equalsView = findViewById(R.id.eql);
        equalsView.setTypeface(typeface);
        gameLayout = findViewById(R.id.l4);
        answerLayout = findViewById(R.id.l1);
        clearLayout = findViewById(R.id.bg_clear);
        zeroKey = findViewById(R.id.key0);
        zeroKey.setTypeface(typeface);
        oneKey = findViewById(R.id.key1);
        oneKey.setTypeface(typeface);
        twoKey = findViewById(R.id.key2);
        twoKey.setTypeface(typeface);
        threeKey = findViewById(R.id.key3);
        threeKey.setTypeface(typeface);
        fourKey = findViewById(R.id.key4);
        fourKey.setTypeface(typeface);
        fiveKey = findViewById(R.id.key5);
        fiveKey.setTypeface(typeface);
        sixKey = findViewById(R.id.key6);
        sixKey.setTypeface(typeface);
        sevenKey = findViewById(R.id.key7);
        sevenKey.setTypeface(typeface);
        eightKey = findViewById(R.id.key8);
        eightKey.setTypeface(typeface);
        nineKey = findViewById(R.id.key9);
        nineKey.setTypeface(typeface);
        zeroKey.setOnClickListener(this);
        oneKey.setOnClickListener(this);
        twoKey.setOnClickListener(this);
        threeKey.setOnClickListener(this);
        fourKey.setOnClickListener(this);
        fiveKey.setOnClickListener(this);
        sixKey.setOnClickListener(this);
        sevenKey.setOnClickListener(this);
        eightKey.setOnClickListener(this);
        nineKey.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
    }

    /**
     * Returns true at the first row matching the same columns as the load methods, closing the
     * cursor before returning. saveScore's choice between update and insert therefore agrees with
     * the counts it reads back.
     */
    public final boolean hasRecord(String date, int gameType, int level, int profileId, int category) {
        Cursor allGameStats = scoreStore.getAllGameStats();
        while (allGameStats.moveToNext()) {
            if (allGameStats.getInt(0) == gameType && allGameStats.getString(5).equals(date) && allGameStats.getInt(2) == level && allGameStats.getInt(1) == profileId && allGameStats.getInt(6) == category) {
                allGameStats.close();
                return true;
            }
        }
        allGameStats.close();
        return false;
    }

    /**
     * Fills the top container with a banner when the config allows it, otherwise hides it.
     * onResume repeats the hide check and relies on adContainer being set here.
     */
    public final void loadBannerAd() {
        adContainer = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
            AdManager.getInstance().showBanner(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Adds this session's counts to the row for today, or creates that row. The key is the day
     * as yyyy-MM-dd, the form the profile screen reads, so every save on the same day shares it.
     */
    public final void saveScore() {
        try {
            Date date = new Date();
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting, parsing back and formatting again yields today's yyyy-MM-dd text, which
            // is the lookup key. ParseException can only come from this parse.
            String today = simpleDateFormat.format(simpleDateFormat.parse(simpleDateFormat.format(date)));
            // For game type 13, the current difficulty, the current profile and category 0, an
            // existing row is updated to stored counts plus session counts. For example, 5 right
            // already stored plus 3 this session writes 8.
            if (hasRecord(today, 13, GameSettings.difficulty, prefs.getUserProfile(this), 0)) {
                scoreStore.updateGameStat(13, prefs.getUserProfile(this), GameSettings.difficulty, loadRightCount(today, 13, GameSettings.difficulty, prefs.getUserProfile(this), 0) + rightCount, loadWrongCount(today, 13, GameSettings.difficulty, prefs.getUserProfile(this), 0) + wrongCount, today, 0);
            } else {
                // With no row for today, one is created holding just this session's counts.
                scoreStore.insertGameStat(13, prefs.getUserProfile(this), GameSettings.difficulty, rightCount, wrongCount, today, 0, 0);
            }
        } catch (ParseException e) {
            new StringBuilder().append("ERROR: ").append(e);
        }
    }

    public void nextQuestion() {
        // Cancels any check queued for the previous question, so it cannot score the new one.
        handler.removeCallbacksAndMessages(null);
        int[] intArray = getResources().getIntArray(R.array.androidcolors);
        // Random colour from the androidcolors array. Only day mode uses it; night mode uses a
        // fixed dark grey.
        int backgroundColor = intArray[new Random().nextInt(intArray.length)];
        if (GameSettings.nightMode) {
            gameLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);
            answerView.setBackgroundResource(R.drawable.selected_bg);
            zeroKey.setBackgroundResource(R.drawable.night_btn);
            oneKey.setBackgroundResource(R.drawable.night_btn);
            twoKey.setBackgroundResource(R.drawable.night_btn);
            threeKey.setBackgroundResource(R.drawable.night_btn);
            fourKey.setBackgroundResource(R.drawable.night_btn);
            fiveKey.setBackgroundResource(R.drawable.night_btn);
            sixKey.setBackgroundResource(R.drawable.night_btn);
            sevenKey.setBackgroundResource(R.drawable.night_btn);
            eightKey.setBackgroundResource(R.drawable.night_btn);
            nineKey.setBackgroundResource(R.drawable.night_btn);
            clearLayout.setBackgroundResource(R.drawable.night_btn);
            rightCountView.setTextColor(getResources().getColor(R.color.white));
            rightCountView.setBackgroundResource(R.drawable.night_point_green);
            TextView textView1 = wrongCountView;
            textView1.setTextColor(getResources().getColor(R.color.white));
            textView1.setBackgroundResource(R.drawable.night_points_red);
        } else {
            gameLayout.setBackgroundColor(backgroundColor);
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            answerView.setBackgroundResource(R.drawable.selected_bg);
            zeroKey.setBackgroundResource(R.drawable.btn_bg2);
            oneKey.setBackgroundResource(R.drawable.btn_bg2);
            twoKey.setBackgroundResource(R.drawable.btn_bg2);
            threeKey.setBackgroundResource(R.drawable.btn_bg2);
            fourKey.setBackgroundResource(R.drawable.btn_bg2);
            fiveKey.setBackgroundResource(R.drawable.btn_bg2);
            sixKey.setBackgroundResource(R.drawable.btn_bg2);
            sevenKey.setBackgroundResource(R.drawable.btn_bg2);
            eightKey.setBackgroundResource(R.drawable.btn_bg2);
            nineKey.setBackgroundResource(R.drawable.btn_bg2);
            clearLayout.setBackgroundResource(R.drawable.btn_bg2);
            rightCountView.setTextColor(getResources().getColor(R.color.white));
            rightCountView.setBackgroundResource(R.drawable.green1);
            TextView textView1 = wrongCountView;
            textView1.setTextColor(getResources().getColor(R.color.white));
            textView1.setBackgroundResource(R.drawable.red1);
        }
        // The flip plays on every question, so flipAnimation must be loaded before the first call.
        gameLayout.startAnimation(flipAnimation);
        answerView.setTextColor(Color.WHITE);
        answerView.setText("");
        firstNumberView.setText("");
        secondNumberView.setText("");
        rightCountView.setText(Integer.toString(rightCount));
        wrongCountView.setText(Integer.toString(wrongCount));
        questionCount++;
        questionNumberView.setText(Integer.toString(questionCount));
        Random random = new Random();
        // Difficulty 0 gives operands 1..10 (sums 2..20), difficulty 1 gives 1..30 (sums 2..60)
        // and difficulty 2 gives 50..999 (sums 100..1998).
        if (GameSettings.difficulty == 0) {
            firstNumber = random.nextInt(10) + 1;
            secondNumber = random.nextInt(10) + 1;
        } else if (GameSettings.difficulty == 1) {
            firstNumber = random.nextInt(30) + 1;
            secondNumber = random.nextInt(30) + 1;
        } else if (GameSettings.difficulty == 2) {
            firstNumber = random.nextInt(950) + 50;
            secondNumber = random.nextInt(950) + 50;
        }
        sum = firstNumber + secondNumber;
        answer = Integer.toString(sum);
        firstNumberView.setText(Integer.toString(firstNumber));
        secondNumberView.setText(Integer.toString(secondNumber));
        // Each non-empty change to the answer field schedules a check one second later. Clearing
        // the handler elsewhere drops checks posted before that point.
        answerView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // After a short pause, check the answer once it has as many digits as the sum
                if (!answerView.getText().toString().equals("")) {
                    // Single-digit sums are judged on whatever is in the field after the pause. If
                    // parsing fails, input still holds the raw text and checkAnswer runs through
                    // finally.
                    if (sum < 10) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    input = answerView.getText().toString();
                                    parsedInput = Integer.parseInt(input);
                                } catch (Exception ignored) {
                                } finally {
                                    checkAnswer();
                                }
                            }
                        }, 1000L);
                    } else if (sum > 9 && sum < 100) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    input = answerView.getText().toString();
                                    parsedInput = Integer.parseInt(input);
                                    if (parsedInput <= 9) {
                                        return;
                                    }
                                } catch (Exception ignored) {
                                    if (parsedInput <= 9) {
                                        return;
                                    }
                                } catch (Throwable th) {
                                    if (parsedInput > 9) {
                                        checkAnswer();
                                    }
                                    throw th;
                                }
                                checkAnswer();
                            }
                        }, 1000L);
                    } else if (sum > 99) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    input = answerView.getText().toString();
                                    parsedInput = Integer.parseInt(input);
                                    if (parsedInput <= 99 || input.length() < answer.length()) {
                                        return;
                                    }
                                } catch (Exception ignored) {
                                    if (parsedInput <= 99) {
                                        return;
                                    }
                                } catch (Throwable th) {
                                    if (parsedInput > 99) {
                                        checkAnswer();
                                    }
                                    throw th;
                                }
                                checkAnswer();
                            }
                        }, 1000L);
                    }
                }
            }
        });
    }

    public void checkAnswer() {
        // Right answers play sound 2, turn the text green and advance after 200 ms. Wrong answers
        // play sound 3, show the correct answer and wait 1000 ms, giving time to read it.
        if (input.equals(answer)) {
            SoundPlayer.playSound(2, 1.0f);
            System.out.print("answerRight ..  ");
            rightCount++;
            answerView.setTextColor(Color.GREEN);
            // On the last question nextQuestion will not run again to refresh the badges, so they
            // are updated here before the result screen.
            if (questionCount > GameSettings.questionCount - 1) {
                rightCountView.setText(Integer.toString(rightCount));
                wrongCountView.setText(Integer.toString(wrongCount));
            }
            // Drops checks queued by further typing, so the same question is not scored twice.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (questionCount > GameSettings.questionCount - 1) {
                        openResult();
                    } else {
                        nextQuestion();
                    }
                }
            }, 200L);
            return;
        }
        SoundPlayer.playSound(3, 1.0f);
        // Putting the correct answer in the field fires the watcher, which posts another check.
        answerView.setText(answer);
        System.out.print("answerWrong  ..  ");
        wrongCount++;
        if (questionCount > GameSettings.questionCount - 1) {
            rightCountView.setText(Integer.toString(rightCount));
            wrongCountView.setText(Integer.toString(wrongCount));
        }
        // The clear comes after setText(answer), so it also removes the check just posted by the
        // watcher. Otherwise the displayed answer would later be scored as right.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (questionCount > GameSettings.questionCount - 1) {
                    openResult();
                } else {
                    nextQuestion();
                }
            }
        }, 1000L);
    }

    /**
     * Caps the entry at 4 characters, which fits the largest possible sum of 1998. Further key
     * presses are ignored.
     */
    public final void appendDigit(String digit) {
        if (answerView.getText().toString().length() != 4) {
            answerView.append(digit);
            answerView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard if a view has focus. Leaving happens only once the splash ad
        // closes.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int requestId) {
                // Clears pending checks and transitions so none runs after the menu opens.
                handler.removeCallbacksAndMessages(null);
                startActivity(new Intent(AdditionGameActivity.this, MenuActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every click gets the pop animation and click sound before it is dispatched by id.
        animateClicked(view);
        SoundPlayer.playSound(1, 1.0f);
        int id = view.getId();

        if (id == R.id.bck) {
            onBackPressed();
        } else if (id == R.id.bg_clear) {
            deleteDigit();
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

    @Override
    public void onCreate(Bundle bundle) {
        // The no-title request must come before setContentView, which is why it sits ahead of the
        // layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The fullscreen flags and layout are set up before bindViews, which needs the inflated
        // views.
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addition_new_game);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        scoreStore = new StatsDatabase(this);
        // Resets the shared quiz state's shuffled flag to false on entry.
        QuizState.getInstance().setShuffled(false);
        bindViews();
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);
        // The preferences store is created only on first use and then reused.
        if (prefs == null) {
            prefs = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        }
        // The stored difficulty goes into the static GameSettings read by nextQuestion and
        // saveScore, so it must be set before the first question.
        GameSettings.difficulty = prefs.getSetting(this);
        nextQuestion();
        // The banner is set up after the first question, and it also sets adContainer, which
        // onResume uses.
        loadBannerAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // The banner config is checked again on resume, and the container is hidden when banners
        // are off.
        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * All the work runs when the full-screen ad closes. It captures the counts as text, saves
     * them, hides the keyboard and opens the result screen.
     */
    public void openResult() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int requestId) {
                String rightText = Integer.toString(rightCount);
                String wrongText = Integer.toString(wrongCount);
                saveScore();
                View currentFocus = getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                nextIntent = new Intent(AdditionGameActivity.this, ResultActivity2.class);
                Bundle bundle = new Bundle();
                // The counts are passed as strings under "right" and "wrong", with KEY_ACTIVITY
                // set to "ADDITION_GAME_NEW".
                bundle.putString("right", rightText);
                bundle.putString("wrong", wrongText);
                bundle.putString("KEY_ACTIVITY", "ADDITION_GAME_NEW");
                nextIntent.putExtras(bundle);
                // finish is called before startActivity, so this quiz is not left on the back
                // stack.
                finish();
                startActivity(nextIntent);
            }
        });
    }

    public final void animateClicked(View view) {
        // Reloads the pop animation for each click and starts it on the tapped view.
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }
}
