/*
 * Runs a timed-free division drill on a portrait, full-screen layout, with the question, keypad,
 * scores and an optional banner ad. nextQuestion draws the numbers and resets the view, and the
 * TextWatcher on the answer field posts delayed checks to mHandlerDiv. checkAnswer scores the
 * attempt and posts either nextQuestion or goToResult. goToResult saves the day's totals through
 * the StatsDatabase helpers before opening the result screen. mHandlerDiv is the single queue for
 * all pending checks and transitions, so clearing it cancels whatever was about to happen next.
 */
package app.division.game;

import jalravia.resources.R;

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
 * Division quiz screen. Each question picks a divisor and a whole quotient, then shows their
 * product as the dividend, so every division comes out exact. Answers are typed on the on-screen
 * keypad, and after GameSettings.questionCount questions the scores go to ResultActivity.
 */
public class DivisionGameActivity7 extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout bg_back;
    public LinearLayout bg_clear;
    public Animation zoomin;
    public TextView n1;
    public TextView n2;
    public TextView sgn;
    public TextView eql;
    public TextView key0;
    public TextView key1;
    public TextView key2;
    public TextView key3;
    public TextView key4;
    public TextView key5;
    public TextView key6;
    public TextView key7;
    public TextView key8;
    public TextView key9;
    public TextView ans;
    public ImageView bck;
    public TextView question;
    public TextView right;
    public TextView wrong;
    public TextView qno;
    /**
     * Snapshot of the answer field, taken by the delayed watcher runnable just before checkAnswer
     * compares it, so it holds what was typed when the check ran, not when the key was pressed.
     */
    public String typedAnswer;
    public LinearLayout l1;
    public LinearLayout l4;

    /**
     * Running totals for the round. They are shown on the score labels and passed to the result
     * screen and the stats table.
     */
    public int rightAnswerPs = 0;
    public int wrongAnswerPs = 0;
    /**
     * Number of the question on screen, counting from 1 because nextQuestion increments it before
     * showing it. checkAnswer compares it with GameSettings.questionCount to decide whether the
     * round is over.
     */
    public int questionN = 0;
    public PrefsStore sharedPrefsDivisonSetting;
    public RelativeLayout adViewTop;
    /**
     * Bound to the main looper, so every posted check and transition runs on the UI thread and can
     * touch the views directly.
     */
    public Handler mHandlerDiv = new Handler(Looper.getMainLooper());

    public StatsDatabase db;
    /**
     * n1RAND is the dividend and n2RAND the divisor. Both are redrawn in nextQuestion for each
     * difficulty it handles.
     */
    public int n1RAND, n2RAND;
    public int ansInt;
    /**
     * Text form of the quotient. checkAnswer compares it with the typed text as strings, so a
     * typed "05" does not match an answer of "5".
     */
    public String ansString;
    // number parsed from the typed answer, used to wait until enough digits are entered
    public int typedNumber = 0;

    @Override
    public void onCreate(Bundle icicle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(icicle);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_division_new_game);

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The database helper must exist before any score is saved; saveScore and the lookup
        // methods all read through db.
        db = new StatsDatabase(this);
        QuizState.getInstance().setShuffled(false);

        initViews();

        // Loaded before nextQuestion because nextQuestion starts this animation on l4 for every
        // question, including the first.
        zoomin = AnimationUtils.loadAnimation(this, R.anim.flip);

        if (sharedPrefsDivisonSetting == null) {
            sharedPrefsDivisonSetting = new PrefsStore(
                    "pref_name_save_setting_division",
                    "pref_key_save_setting_division");
        }
        // The difficulty must be read before nextQuestion, which picks its number ranges from
        // GameSettings.difficulty.
        GameSettings.difficulty = sharedPrefsDivisonSetting
                .getSettingDivision(this);

        nextQuestion();

        // setupAd assigns adViewTop. onResume runs after onCreate and relies on that field being
        // set here.
        setupAd();
    }

    /**
     * Looks up every view, gives the text views the rounded font from assets, and routes the back
     * arrow, the clear key and all ten digit keys to onClick.
     */
    public final void initViews() {
        bg_back = (LinearLayout) findViewById(R.id.bg_back);

        n1 = (TextView) findViewById(R.id.n1);
        Typeface AGATech = Typeface.createFromAsset(getAssets(),
                "fonts/arlrdbd.ttf");
        n1.setTypeface(AGATech);
        n2 = (TextView) findViewById(R.id.n2);
        n2.setTypeface(AGATech);
        question = (TextView) findViewById(R.id.question);
        question.setTypeface(AGATech);
        // Only the "/total" part is set here; qno is updated separately each question to show the
        // current number in front of it.
        question.setText("/" + GameSettings.questionCount);
        right = (TextView) findViewById(R.id.right1);
        right.setTypeface(AGATech);
        wrong = (TextView) findViewById(R.id.wrong1);
        wrong.setTypeface(AGATech);
        qno = (TextView) findViewById(R.id.qno);
        qno.setTypeface(AGATech);

        ans = (TextView) findViewById(R.id.ans);
        ans.setTypeface(AGATech);
        ans.setHint("?");

        bck = (ImageView) findViewById(R.id.bck);
        bck.setOnClickListener(this);

        sgn = (TextView) findViewById(R.id.sgn);
        sgn.setTypeface(AGATech);
        eql = (TextView) findViewById(R.id.eql);
        eql.setTypeface(AGATech);
        l4 = (LinearLayout) findViewById(R.id.l4);
        l1 = (LinearLayout) findViewById(R.id.l1);

        bg_clear = (LinearLayout) findViewById(R.id.bg_clear);

        key0 = (TextView) findViewById(R.id.key0);
        key0.setTypeface(AGATech);
        key1 = (TextView) findViewById(R.id.key1);
        key1.setTypeface(AGATech);
        key2 = (TextView) findViewById(R.id.key2);
        key2.setTypeface(AGATech);
        key3 = (TextView) findViewById(R.id.key3);
        key3.setTypeface(AGATech);
        key4 = (TextView) findViewById(R.id.key4);
        key4.setTypeface(AGATech);
        key5 = (TextView) findViewById(R.id.key5);
        key5.setTypeface(AGATech);
        key6 = (TextView) findViewById(R.id.key6);
        key6.setTypeface(AGATech);
        key7 = (TextView) findViewById(R.id.key7);
        key7.setTypeface(AGATech);
        key8 = (TextView) findViewById(R.id.key8);
        key8.setTypeface(AGATech);
        key9 = (TextView) findViewById(R.id.key9);
        key9.setTypeface(AGATech);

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
        bg_clear.setOnClickListener(this);
    }

    /**
     * Resets the screen for a new question and draws its numbers. It is called once from onCreate
     * and then only from the runnable checkAnswer posts, which keeps question count and scores in
     * step.
     */
    public void nextQuestion() {

        // Drops any check still pending from the last question, so an old delayed runnable cannot
        // score against the new answer.
        mHandlerDiv.removeCallbacksAndMessages(null);
        // A random background colour is drawn every time but is only applied in day mode; night
        // mode uses fixed dark resources.
        int[] colorList = getResources().getIntArray(R.array.androidcolors);
        int randomColor = colorList[new Random().nextInt(colorList.length)];
        if (GameSettings.nightMode) {
            l4.setBackgroundColor(getResources().getColor(
                    R.color.dark_grey));
            bg_back.setBackgroundResource(R.drawable.night_back_bg);
            ans.setBackgroundResource(R.drawable.selected_bg);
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
            bg_clear.setBackgroundResource(R.drawable.night_btn);
            right.setTextColor(getResources().getColor(R.color.white));
            right.setBackgroundResource(R.drawable.night_point_green);
            wrong.setTextColor(getResources().getColor(R.color.white));
            wrong.setBackgroundResource(R.drawable.night_points_red);
        } else {
            l4.setBackgroundColor(randomColor);
            bg_back.setBackgroundResource(R.drawable.layout_bg_add);
            ans.setBackgroundResource(R.drawable.selected_bg);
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
            bg_clear.setBackgroundResource(R.drawable.btn_bg2);
            right.setTextColor(getResources().getColor(R.color.white));
            right.setBackgroundResource(R.drawable.green1);
            wrong.setTextColor(getResources().getColor(R.color.white));
            wrong.setBackgroundResource(R.drawable.red1);
        }

        l4.startAnimation(zoomin);
        ans.setTextColor(Color.WHITE);

        // Clearing the field fires the watcher, but its empty-text test makes it post nothing, so
        // no check is queued by the reset.
        ans.setText("");
        n1.setText("");
        n2.setText("");
        right.setText(Integer.toString(rightAnswerPs));
        wrong.setText(Integer.toString(wrongAnswerPs));

        questionN++;
        qno.setText(Integer.toString(questionN));

        Random r = new Random();

        // The divisor and quotient come from the same range and the dividend is their product. At
        // difficulty 0 both are 1 to 10, so the largest dividend is 10 × 10 = 100. Other
        // difficulty values leave n1RAND and n2RAND as they were.
        if (GameSettings.difficulty == 0) {
            n2RAND = 1 + r.nextInt(10);
            n1RAND = n2RAND * (1 + r.nextInt(10));
        } else if (GameSettings.difficulty == 1) {
            // nextInt(13) yields 0 to 12, so divisor and quotient are each 7 to 19, giving
            // dividends from 49 up to 19 × 19 = 361.
            n2RAND = 7 + r.nextInt(13);
            n1RAND = n2RAND * (7 + r.nextInt(13));
        } else if (GameSettings.difficulty == 2) {
            // Divisor and quotient are each 11 to 30 here, so a dividend such as 23 × 17 = 391 can
            // appear, and the expected answer is at most two digits.
            n2RAND = 11 + r.nextInt(20);
            n1RAND = n2RAND * (11 + r.nextInt(20));
        }

        // Exact because n1RAND was built as n2RAND times a whole number; for 391 / 23 the answer
        // is 17.
        ansInt = n1RAND / n2RAND;
        ansString = Integer.toString(ansInt);

        n1.setText(Integer.toString(n1RAND));
        n2.setText(Integer.toString(n2RAND));

        // Every edit posts a check that runs 1 s later, so the player gets a moment to keep
        // typing. How many digits the correct answer has decides when the check fires.
        // One watcher serves every question, as it reads the current answer from the fields.
        if (answerWatcher == null)
        ans.addTextChangedListener(answerWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each non-empty edit posts its own delayed check. The text is read when the
                // runnable runs, not now, so several quick keypresses all see the final text.
                if (!ans.getText().toString().equals("")) {
                    // One-digit answers are checked on any input after the delay, so a single
                    // wrong digit is scored as a miss.
                    if (ansInt < 10) {
                        mHandlerDiv.postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    typedAnswer = ans.getText().toString();
                                    typedNumber = Integer.parseInt(typedAnswer);
                                } catch (Exception e) {
                                } finally {
                                    checkAnswer();
                                }
                            }
                        }, 1000);
                    } else if (ansInt > 9 && ansInt < 100) {
                        // For a two-digit answer a single digit is not checked. With answer 17,
                        // typing "1" gives typedNumber 1, which is not above 9, so nothing
                        // happens; typing "7" then makes "17" and the check runs.
                        mHandlerDiv.postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    typedAnswer = ans.getText().toString();
                                    typedNumber = Integer.parseInt(typedAnswer);
                                } catch (Exception e) {
                                } finally {
                                    if (typedNumber > 9) {
                                        checkAnswer();
                                    }
                                }
                            }
                        }, 1000);
                    } else if (ansInt > 99) {
                        // Same wait for three-digit answers: the check runs only once the typed
                        // number exceeds 99.
                        mHandlerDiv.postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    typedAnswer = ans.getText().toString();
                                    typedNumber = Integer.parseInt(typedAnswer);
                                } catch (Exception e) {
                                } finally {
                                    if (typedNumber > 99) {
                                        checkAnswer();
                                    }
                                }
                            }
                        }, 1000);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Scores the snapshot in typedAnswer against ansString, plays a sound, and schedules the next
     * step. A correct answer moves on after 200 ms; a wrong one shows the right answer for 1 s
     * first.
     */
    public void checkAnswer() {
        if (typedAnswer.equals(ansString)) {

            SoundPlayer.play(2, 1.0F);
            System.out.print("answerRight ..  ");
            rightAnswerPs++;
            ans.setTextColor(Color.GREEN);
            // On the last question nextQuestion will not run to refresh the score labels, so they
            // are updated here before the result screen opens.
            if (questionN > GameSettings.questionCount - 1) {
                right.setText(Integer.toString(rightAnswerPs));
                wrong.setText(Integer.toString(wrongAnswerPs));
            }
            // Cancels other checks still queued by earlier keypresses, so one answer is never
            // scored twice.
            mHandlerDiv.removeCallbacksAndMessages(null);
            mHandlerDiv.postDelayed(new Runnable() {
                public void run() {
                    if (questionN > GameSettings.questionCount - 1) {
                        goToResult();
                    } else {
                        nextQuestion();
                    }
                }
            }, 200);
        } else {
            SoundPlayer.play(3, 1.0F);
            // Showing the correct answer changes the field and makes the watcher post a check. The
            // removeCallbacksAndMessages call below runs after this setText and cancels that
            // check, so the shown answer is not scored as a guess.
            ans.setText(ansString);
            System.out.print("answerWrong  ..  ");
            wrongAnswerPs++;
            if (questionN > GameSettings.questionCount - 1) {
                right.setText(Integer.toString(rightAnswerPs));
                wrong.setText(Integer.toString(wrongAnswerPs));
            }
            mHandlerDiv.removeCallbacksAndMessages(null);
            // With questionCount 10, question 10 reaches goToResult and questions 1 to 9 go to
            // nextQuestion.
            mHandlerDiv.postDelayed(new Runnable() {
                public void run() {
                    if (questionN > GameSettings.questionCount - 1) {
                        goToResult();
                    } else {
                        nextQuestion();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Every click gets the pop animation and the key sound first, then is dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        animateClicked(v);
        SoundPlayer.play(1, 1.0F);
        int id = v.getId();
        if (id == R.id.bck) {
            // Leaving waits for the full-screen ad to close. The pending queue is cleared only in
            // that callback, so a check can still fire while the ad is loading.
            AdManager.getInstance().loadSplash(DivisionGameActivity7.this, new EmptyFullScreenAdListener() {
                @Override
                public void onAdClosed(int index) {

                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // Clears pending checks and transitions so none runs against this screen after
                    // it is finished.
                    mHandlerDiv.removeCallbacksAndMessages(null);
                    startActivity(new Intent(DivisionGameActivity7.this, MainMenuActivity2.class));
                    finish();
                }
            });
        } else if (id == R.id.bg_clear) {
            deleteLastDigit();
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
     * Re-applies immersive mode each time the screen returns. The banner is hidden again if the
     * config now disables it.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled(this)) {
            adViewTop.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one keypad digit, up to three characters. The append fires the watcher, which posts
     * the delayed check.
     */
    public final void appendDigit(String digit) {
        if (ans.getText().toString().length() != 3) {
            ans.append(digit);
            ans.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Removes the last character. Setting the shorter text fires the watcher again, so a non-empty
     * result posts a fresh check.
     */
    public final void deleteLastDigit() {
        String current = ans.getText().toString().trim();
        if (current.length() != 0) {
            current = current.substring(0, current.length() - 1);
            ans.setText(current);
            ans.setTextColor(getResources().getColor(R.color.white));
        }
    }

    public Intent nextIntent;
    /**
     * Kept as a field so nextQuestion adds the listener only once; without the null test every
     * question would stack another watcher and post duplicate checks.
     */
    public TextWatcher answerWatcher;

    // save scores >>>
    public final void saveScore() {
        // Formats and re-parses the date to drop the time of day. The key is that day as
        // yyyy-MM-dd, the form the other games and the stats readers use.
        Date today = new Date();
        Date todayWithZeroTime = null;
        // Game id 16 and mode 3 together identify this division game's rows in the shared stats
        // table.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            todayWithZeroTime = formatter.parse(formatter.format(today));
            String date = formatter.format(todayWithZeroTime);
            int gameId = 16;
            int gPoints = 0;
            boolean dataAvailable = false;
            // Looks for a row for today, this difficulty and the current profile. If one exists,
            // this round is added to it; otherwise a new row is inserted.
            dataAvailable = hasStoredRecord(date, gameId,
                    GameSettings.difficulty,
                    sharedPrefsDivisonSetting.getUserProfile(this),
                    3);
            if (dataAvailable) {
                // Each count passed is a value read back from the matching row plus one of this
                // round's counts, so repeated rounds on one day accumulate in one row.
                db.updateGameStat(
                        gameId,
                        sharedPrefsDivisonSetting.getUserProfile(this),
                        GameSettings.difficulty,
                        getStoredWrongCount(date, gameId,
                                GameSettings.difficulty,
                                sharedPrefsDivisonSetting.getUserProfile(this),
                                3)
                                + rightAnswerPs,
                        getStoredRightCount(date, gameId,
                                GameSettings.difficulty,
                                sharedPrefsDivisonSetting.getUserProfile(this),
                                3)
                                + wrongAnswerPs, date, 3);
            } else {
                // First round of the day for this key: a new row holding just this round's counts,
                // with 0 points.
                db.insertGameStat(16,
                        sharedPrefsDivisonSetting.getUserProfile(this),
                        GameSettings.difficulty, rightAnswerPs,
                        wrongAnswerPs, date,
                        3, gPoints);
            }
        } catch (ParseException e) {
            new StringBuilder().append("ERROR: ").append(e);
        }
    }

    // for database
    public final boolean hasStoredRecord(String date, int gameId, int difficulty,
                                         int profileId, int gameMode) {
        // Scans the whole table through the cursor. A row matches on column 0 (game id), 5 (date),
        // 2 (difficulty), 1 (profile) and 6 (mode).
        boolean dataAvailable = false;
        Cursor gameStats = db.getAllGameStats();
        while (gameStats.moveToNext()) {
            if (gameStats.getInt(0) == gameId
                    && gameStats.getString(5).equals(date)
                    && gameStats.getInt(2) == difficulty
                    && gameStats.getInt(1) == profileId
                    && gameStats.getInt(6) == gameMode) {
                dataAvailable = true;
                // Stops at the first match, since only whether any row exists matters here.
                break;
            }
        }
        // The cursor is closed before returning, both after a break and after a full scan.
        gameStats.close();
        return dataAvailable;
    }

    /**
     * Returns column 4 of the matching row. The loop does not break, so with several matches the
     * last one wins, and with none the result is 0.
     */
    public final int getStoredRightCount(String date, int gameId, int difficulty,
                                         int profileId, int gameMode) {
        int rightCount = 0;
        Cursor gameStats = db.getAllGameStats();
        while (gameStats.moveToNext()) {
            if (gameStats.getInt(0) == gameId
                    && gameStats.getString(5).equals(date)
                    && gameStats.getInt(2) == difficulty
                    && gameStats.getInt(1) == profileId
                    && gameStats.getInt(1) == profileId
                    && gameStats.getInt(6) == gameMode) {
                rightCount = gameStats.getInt(4);
            }
        }
        gameStats.close();
        return rightCount;
    }

    /**
     * Returns column 3 of the matching row, by the same full scan as getStoredRightCount: the last
     * match wins and no match gives 0.
     */
    public final int getStoredWrongCount(String date, int gameId, int difficulty,
                                         int profileId, int gameMode) {
        int wrongCount = 0;
        Cursor gameStats = db.getAllGameStats();
        while (gameStats.moveToNext()) {
            if (gameStats.getInt(0) == gameId
                    && gameStats.getString(5).equals(date)
                    && gameStats.getInt(2) == difficulty
                    && gameStats.getInt(1) == profileId
                    && gameStats.getInt(1) == profileId
                    && gameStats.getInt(6) == gameMode) {
                wrongCount = gameStats.getInt(3);
            }
        }
        gameStats.close();
        return wrongCount;
    }

    // << save scores

    public void goToResult() {
        // Everything below runs only after the ad closes, so scores are saved and the result
        // screen opens only then.
        AdManager.getInstance().loadSplash(DivisionGameActivity7.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int index) {
                // The totals are captured as strings because ResultActivity2 receives them as
                // string extras.
                String right = Integer.toString(rightAnswerPs);
                String wrong = Integer.toString(wrongAnswerPs);

                // Saved before the next screen starts so that it can read the updated totals for
                // today.
                saveScore();

                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                nextIntent = new Intent(DivisionGameActivity7.this, ResultActivity2.class);
                Bundle b = new Bundle();
                b.putString("right", right);
                b.putString("wrong", wrong);
                b.putString("KEY_ACTIVITY", "DIVISION_GAME_NEW");
                nextIntent.putExtras(b);
                // Finishing first takes this game off the back stack, so pressing back on the
                // result screen does not return to a finished round.
                finish();
                startActivity(nextIntent);

            }
        });

    }

    /**
     * Must run before onResume uses adViewTop. The banner is either filled or hidden, depending on
     * the config flag.
     */
    public final void setupAd() {
        adViewTop = findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled(this)) {
          AdManager.getInstance().showBanner(this, adViewTop);

        } else {
            adViewTop.setVisibility(View.GONE);
        }
    }

    /**
     * The animation is loaded again on each click rather than shared, so taps on different keys
     * each get their own animation.
     */
    public final void animateClicked(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(animation);
    }

    /**
     * Does not call the default back handling. The screen stays open until the ad closes, and only
     * then does it go to the main menu.
     */
    @Override
    public void onBackPressed() {
      AdManager.getInstance().loadSplash(DivisionGameActivity7.this, new EmptyFullScreenAdListener() {
        @Override
        public void onAdClosed(int index) {

          View view = getCurrentFocus();
          if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
          }
          // Same cleanup as the back arrow, so no queued check or question change fires after this
          // screen is finished.
          mHandlerDiv.removeCallbacksAndMessages(null);
          startActivity(new Intent(DivisionGameActivity7.this, MainMenuActivity2.class));
          finish();
        }
      });


    }
}
