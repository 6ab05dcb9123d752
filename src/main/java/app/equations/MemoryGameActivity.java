/*
 * Runs a mental-arithmetic memory game: a starting digit flashes, then a chain of +, - or x steps,
 * and the player picks the running total from four choices while a countdown runs. Tapping start
 * calls resetRound, then generateOperation and fadeOutThenNext call each other through
 * newOperation, adding to operations and updating sum until step reaches stepLimit. At that point
 * shuffleOptions fills the choices and startTimer begins. checkAnswer either moves on through
 * nextLevel or records the best score and restarts the screen through saveAndRestart, while the
 * replay and hint buttons freeze the remaining time in timeLimit and resume the countdown from it.
 */
package app.equations;

import shared.res.R;

import app.main.BaseActivity;

import app.jalravia.equations.MainMenuActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class MemoryGameActivity extends BaseActivity implements View.OnClickListener {

    public PrefsStore scoreStore;
    public TextView option1, option2, option3, option4, timerText, levelText, numberText;
    public LinearLayout equationLayer, gameLayer, backLayer, hintLayer, optionLayout,
            answerLayout, operationsLayout, timerLayer, startOverlay;
    public RelativeLayout adContainer;
    public ImageView backButton, startButton;
    /**
     * step indexes the current entry of operations, both while a round is generated and during a
     * replay. sum is the running total the player must pick. stepLimit is the index of the last
     * operation, so a round shows stepLimit + 1 items.
     */
    public int step, sum, level, stepLimit;
    public CountDownTimer timer;
    public ArrayList<String> operations;
    public ArrayList<Integer> options;
    /**
     * inputLocked is set while a correct answer is moving to the next level and is cleared 700 ms
     * later in nextLevel.
     */
    public boolean inputLocked = false;
    /**
     * timerPending is set by onPause when time was left on the clock, so the start button resumes
     * that countdown instead of dealing a new round.
     */
    public boolean timerPending = false;
    public Typeface typeface;
    /**
     * timeLimit is the frozen remaining time in milliseconds, read back from the whole seconds
     * shown in timerText.
     */
    public int timeLimit;
    public boolean answering = false;
    public String mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_memory);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        if (scoreStore == null) {
            scoreStore = new PrefsStore("best_score_name_memory", "best_score_key_memory");
        }
        // The typeface must be loaded before bindViews, which applies it to each text view.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        options = new ArrayList<>();
        operations = new ArrayList<>();
        step = 0;
        sum = 0;
        stepLimit = 2;
        level = 1;
        bindViews();
        // The overlay stays up until btn_start is tapped, and only that tap deals the first round.
        startOverlay.setVisibility(View.VISIBLE);
        // applyTheme uses the views, so it must run after bindViews.
        applyTheme();
        loadAd();
    }

    public final void bindViews() {
        optionLayout = (LinearLayout) findViewById(R.id.gameOpt);
        answerLayout = (LinearLayout) findViewById(R.id.answer);
        option1 = (TextView) findViewById(R.id.opt1); option1.setTypeface(typeface);
        option2 = (TextView) findViewById(R.id.opt2); option2.setTypeface(typeface);
        option3 = (TextView) findViewById(R.id.opt3); option3.setTypeface(typeface);
        option4 = (TextView) findViewById(R.id.opt4); option4.setTypeface(typeface);
        backLayer = (LinearLayout) findViewById(R.id.bg_back);
        gameLayer = (LinearLayout) findViewById(R.id.bg_game);
        timerLayer = (LinearLayout) findViewById(R.id.bg_timer);
        operationsLayout = (LinearLayout) findViewById(R.id.bg_level);
        backButton = (ImageView) findViewById(R.id.back);
        equationLayer = (LinearLayout) findViewById(R.id.bg_equation);
        hintLayer = (LinearLayout) findViewById(R.id.bg_hint);
        timerText = (TextView) findViewById(R.id.timer); timerText.setTypeface(typeface);
        levelText = (TextView) findViewById(R.id.levels); levelText.setTypeface(typeface);
        // The answer row and the choices stay hidden while the numbers flash, and fadeOutThenNext
        // reveals them.
        answerLayout.setVisibility(View.INVISIBLE);
        optionLayout.setVisibility(View.INVISIBLE);
        numberText = (TextView) findViewById(R.id.num); numberText.setTypeface(typeface);
        startOverlay = (LinearLayout) findViewById(R.id.bg_start);
        startButton = (ImageView) findViewById(R.id.btn_start);
        startButton.setOnClickListener(this);
        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);
        option4.setOnClickListener(this);
        backButton.setOnClickListener(this);
        equationLayer.setOnClickListener(this);
        hintLayer.setOnClickListener(this);
    }

    /**
     * level is raised at once, but the new round is dealt 700 ms later, so the pop animation on
     * the correct choice can play. resetRound then writes the new level to levelText.
     */
    public final void nextLevel() {
        level++;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                resetRound();
                option1.setEnabled(true);
                option2.setEnabled(true);
                option3.setEnabled(true);
                option4.setEnabled(true);
                // The four choices were disabled in checkAnswer and are enabled again only here.
                inputLocked = false;
            }
        }, 700);
    }

    /**
     * Returns 0..max-1, so randomInt(9) gives a digit from 0 to 8, and max must be positive.
     */
    public final int randomInt(int max) {
        Random r = new Random();
        return r.nextInt(max);
    }

    public final void fadeOutThenNext(final TextView target) {
        SoundPlayer.play(6, 1.0f);
        Animation fade = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        target.startAnimation(fade);
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // Index 0 is the starting digit and indices 1..stepLimit are operations. With
                // stepLimit 2 the player sees, for example, 4, +3, -2 and then answers 5.
                if (step == stepLimit) {
                    SoundPlayer.play(6, 1.0f);
                    target.setText("?");
                    shuffleOptions();
                    optionLayout.setVisibility(View.VISIBLE);
                    answerLayout.setVisibility(View.VISIBLE);
                    // Once all items have been shown the first countdown is always 15 seconds.
                    // Later resumes use the saved timeLimit instead.
                    startTimer(15000);
                } else {
                    step++;
                    // Each fade-out leads to the next operation, so the chain goes forward one
                    // item per animation without blocking the UI thread.
                    newOperation(MemoryGameActivity.this);
                }
            }
        });
    }

    /**
     * All four choices are disabled first, so a second tap cannot be scored while the animations
     * and delays run.
     */
    public final void checkAnswer(final int chosen, final View clickedView) {
        option1.setEnabled(false);
        option2.setEnabled(false);
        option3.setEnabled(false);
        option4.setEnabled(false);
        if (chosen == sum) {
            inputLocked = true;
            SoundPlayer.play(2, 1.0f);
            Animation pop = AnimationUtils.loadAnimation(this, R.anim.pop_in);
            clickedView.startAnimation(pop);
            nextLevel();
            pop.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {}
                @Override public void onAnimationRepeat(Animation animation) {}
                @Override public void onAnimationEnd(Animation animation) {
                    // The chosen view is hidden, and resetRound makes it visible again for the
                    // next round.
                    clickedView.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            SoundPlayer.play(3, 1.0f);
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            clickedView.startAnimation(shake);
            // A wrong choice ends the game: the screen restarts at level 1 after the best score is
            // stored.
            saveAndRestart();
        }
    }

    /**
     * Replays the stored operations from index step onward, one per fade-out, by calling itself
     * from the animation's end. After index stepLimit it shows "?" and resumes the countdown from
     * timeLimit.
     */
    public void showNextStep() {
        Animation fade = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        if (step <= stepLimit) {
            SoundPlayer.play(6, 1.0f);
            numberText.setText(operations.get(step));
            numberText.startAnimation(fade);
            fade.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {}
                @Override public void onAnimationRepeat(Animation animation) {}
                @Override public void onAnimationEnd(Animation animation) {
                    step++;
                    showNextStep();
                }
            });
        } else {
            SoundPlayer.play(6, 1.0f);
            numberText.setText("?");
            startTimer(timeLimit);
        }
    }

    public void startTimer(int millis) {
        // Any running countdown is cancelled first, so only one timer writes to timerText at a
        // time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, so for example 9400 ms shows as 9.
                timerText.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                timerText.setText("0");
                boolean locked = inputLocked;
            }
        }.start();
    }

    /**
     * Builds the next round item. Step 0 is a plain digit 0..8 that starts sum. Later steps add an
     * operation whose type and the round length depend on level.
     */
    public final void generateOperation() {
        int randomValue = randomInt(9);
        if (step == 0) {
            numberText.setText(String.valueOf(randomValue));
            operations.add(String.valueOf(randomValue));
            sum = sum + randomValue;
            String.valueOf(randomValue);
            fadeOutThenNext(numberText);
        } else {
            int type;
            // Levels 1..10 use addition or subtraction with 3 items. Levels 11..20 use the same
            // operations with 4 items. From level 21, multiplication is added.
            if (level <= 10) {
                type = randomInt(2);
                stepLimit = 2;
                // With sum 0, subtraction is replaced by addition so the total cannot go below
                // zero.
                if (sum == 0) {
                    type = 0;
                }
            } else if (level > 10 && level <= 20) {
                type = randomInt(2);
                stepLimit = 3;
                if (sum == 0) {
                    type = 0;
                }
            } else {
                type = randomInt(3);
                stepLimit = 3;
                if (sum == 0) {
                    // From level 21, a zero total picks addition or multiplication with equal
                    // chance, and never subtraction.
                    int newType = randomInt(2);
                    if (newType == 0) {
                        type = 0;
                    } else if (newType == 1) {
                        type = 2;
                    }
                }
            }
            switch (type) {
                case 0:
                    numberText.setText("+" + randomValue);
                    operations.add("+" + randomValue);
                    sum = sum + randomValue;
                    fadeOutThenNext(numberText);
                    break;
                case 1:
                    // Subtract without letting the running total go negative
                    if (sum < randomValue && sum != 0) {
                        int subtrahend = randomInt(sum);
                        numberText.setText("-" + subtrahend);
                        operations.add("-" + subtrahend);
                        sum = sum - subtrahend;
                        fadeOutThenNext(numberText);
                    } else {
                        numberText.setText("-" + randomValue);
                        operations.add("-" + randomValue);
                        sum = sum - randomValue;
                        fadeOutThenNext(numberText);
                    }
                    break;
                case 2:
                    // The multiplier is 0..5, so a x0 step resets the total to 0.
                    int multiplier = randomInt(6);
                    numberText.setText("x" + multiplier);
                    operations.add("x" + multiplier);
                    sum = sum * multiplier;
                    fadeOutThenNext(numberText);
                    break;
            }
        }
    }

    /**
     * Lets the animation listener in fadeOutThenNext request the next item through the activity
     * instance.
     */
    public static void newOperation(MemoryGameActivity game) {
        game.generateOperation();
    }

    public final void applyTheme() {
        // In day mode the background takes a random entry from the androidcolors array. Night mode
        // uses fixed dark resources.
        int[] coolColors = getResources().getIntArray(R.array.androidcolors);
        Random r = new Random();
        int randomIndex = r.nextInt(coolColors.length);
        int randomColor = coolColors[randomIndex];
        if (GameSettings.nightMode) {
            gameLayer.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            timerLayer.setBackgroundResource(R.drawable.night_game_level);
            operationsLayout.setBackgroundResource(R.drawable.night_top_game);
            backLayer.setBackgroundResource(R.drawable.night_back_bg);
            equationLayer.setBackgroundResource(R.drawable.night_btn);
            hintLayer.setBackgroundResource(R.drawable.night_btn);
            option2.setBackgroundResource(R.drawable.night_option);
            option1.setBackgroundResource(R.drawable.night_option);
            option3.setBackgroundResource(R.drawable.night_option);
            option4.setBackgroundResource(R.drawable.night_option);
            numberText.setTextColor(getResources().getColor(R.color.white));
        } else {
            gameLayer.setBackgroundColor(randomColor);
            timerLayer.setBackgroundResource(R.drawable.bg_timer);
            backLayer.setBackgroundResource(R.drawable.layout_bg_add);
            operationsLayout.setBackgroundResource(R.drawable.layout_bg3);
            equationLayer.setBackgroundResource(R.drawable.btn_bg3);
            hintLayer.setBackgroundResource(R.drawable.btn_bg2);
            option2.setBackgroundResource(R.drawable.orange);
            option1.setBackgroundResource(R.drawable.blue);
            option3.setBackgroundResource(R.drawable.yellow);
            option4.setBackgroundResource(R.drawable.purple);
            numberText.setTextColor(getResources().getColor(R.color.white));
        }
    }

    public final void animateClicked(View view) {
        Animation pop = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(pop);
    }

    @Override
    public void onBackPressed() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The countdown is stopped before the full-screen ad, so it cannot keep running behind it.
        // The score is stored and the screen left only once the ad closes.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int publishTime) {
                // level - 1 is the number of levels cleared, because level still names the level
                // being played.
                if (scoreStore.getBestScoreMemory(MemoryGameActivity.this) < level) {
                    prefStore.setBestScoreMemory(MemoryGameActivity.this, level - 1);
                }
                finish();
                startActivity(new Intent(MemoryGameActivity.this, MainMenuActivity.class));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pausing freezes the remaining time. While the numbers are still flashing timerText reads
        // 0, so timeLimit becomes 0 and the start button deals a fresh round at the same level
        // instead of resuming.
        saveTimeLimit();
        startOverlay.setVisibility(View.VISIBLE);
        if (timeLimit != 0) {
            timerPending = true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // adContainer is bound in loadAd during onCreate, which runs before onResume.
        if (!ConfigManager.isBannerEnabled( this)) {
            adContainer.setVisibility(View.GONE);
        }


    }

    public void saveAndRestart() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The best score is written now, and checked again after the ad, so the count of cleared
        // levels is kept even if the ad never closes.
        int savedScore = scoreStore.getBestScoreMemory(MemoryGameActivity.this);
        int lastLevel = level - 1;
        if (savedScore < lastLevel) {
            prefStore.setBestScoreMemory(MemoryGameActivity.this, lastLevel);
        }
        // The one-second delay leaves the wrong-answer shake and sound visible before the
        // full-screen ad appears.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().loadSplash(MemoryGameActivity.this, new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int publishTime) {
                        if (level - 1 > scoreStore.getBestScoreMemory(MemoryGameActivity.this)) {
                            scoreStore.setBestScoreMemory(MemoryGameActivity.this, level - 1);
                        }
                        // The activity is restarted as a fresh instance, so level, sum and the
                        // theme all start over.
                        Intent intent = new Intent(MemoryGameActivity.this, MemoryGameActivity.class);
                        finish();
                        startActivity(intent);
                    }
                });
            }
        }, 1000);
    }

    @Override
    public void onClick(View view) {
        animateClicked(view);
        int id = view.getId();

        if (id == R.id.back) {
            SoundPlayer.play(1, 1.0f);
            onBackPressed();
        } else if (id == R.id.bg_equation && answerLayout.getVisibility() == View.VISIBLE) {
            animateClicked(view);
            SoundPlayer.play(1, 1.0f);
            saveTimeLimit();
            // step is rewound to 0 so showNextStep replays the list from the first digit.
            step = 0;
            mode = "EQUATION";
            showNextStep();
        } else if (id == R.id.bg_hint) {
            animateClicked(view);
            SoundPlayer.play(1, 1.0f);
            mode = "HINT";
            // The countdown is frozen before the ad, and showHint resumes it from timeLimit.
            saveTimeLimit();
            // The hint is granted once the interstitial has closed.
            AdManager.getInstance().loadInterstitial(MemoryGameActivity.this, new EmptyFullScreenAdListener() {
                @Override
                public void onAdClosed(int code) {
                    showHint();
                }
            });
        } else if (id == R.id.btn_start) {
            animateClicked(view);
            startOverlay.setVisibility(View.GONE);
            // If onPause froze an active countdown, it is resumed as is. Otherwise a new round is
            // dealt at the current level.
            if (timerPending) {
                startTimer(timeLimit);
                timerPending = false;
            } else {
                resetRound();
            }
        } else if (id == R.id.opt1) {
            // Choice labels are always whole numbers written by shuffleOptions, so the text parses
            // back to the value shown.
            checkAnswer(Integer.parseInt(option1.getText()
                    .toString()), view);
        } else if (id == R.id.opt2) {
            checkAnswer(Integer.parseInt(option2.getText()
                    .toString()), view);
        } else if (id == R.id.opt3) {
            checkAnswer(Integer.parseInt(option3.getText()
                    .toString()), view);
        } else if (id == R.id.opt4) {
            checkAnswer(Integer.parseInt(option4.getText()
                    .toString()), view);
        }
    }

    public final void saveTimeLimit() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Whole seconds are turned back to milliseconds, so a display of 7 resumes as 7000 ms and
        // any fraction of a second is lost.
        timeLimit = Integer.parseInt(timerText.getText()
                .toString()) * 1000;
    }

    /**
     * Clears the previous round's operations, total and step counter, hides the answer row, stops
     * any countdown, and then deals the first item of a new round.
     */
    public void resetRound() {
        option1.setVisibility(View.VISIBLE);
        option2.setVisibility(View.VISIBLE);
        option3.setVisibility(View.VISIBLE);
        option4.setVisibility(View.VISIBLE);
        levelText.setText(String.valueOf(level));
        if (!operations.isEmpty()) {
            operations.removeAll(operations);
        }
        step = 0;
        sum = 0;
        roundStarted = false;
        numberText.setVisibility(View.VISIBLE);
        answerLayout.setVisibility(View.INVISIBLE);
        optionLayout.setVisibility(View.INVISIBLE);
        timerText.setText("0");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        generateOperation();
    }

    public boolean roundStarted = false;

    /**
     * Distractors are sum-9..sum+9 without sum and negatives, so none equals the answer. With sum 5
     * the pool is 0..4 and 6..14, and three shuffled values from it are used.
     */
    public void shuffleOptions() {
        if (options.size() != 0) {
            options.removeAll(options);
        }
        for (int i = 1; i <= 9; i++) {
            options.add(sum + i);
            if (sum - i >= 0) {
                options.add(sum - i);
            }
        }
        Collections.shuffle(options);
        Random r = new Random();
        // A value of 0..3 picks which of option1..option4 shows the answer. The remaining views
        // take options 0..2 in order.
        int target = r.nextInt(4);
        // Example: target 2 puts sum on option3, while option1, option2 and option4 take shuffled
        // entries 0, 1 and 2.
        if (target == 0) {
            option1.setText(String.valueOf(sum));
            option2.setText(String.valueOf(options.get(0)));
            option3.setText(String.valueOf(options.get(1)));
            option4.setText(String.valueOf(options.get(2)));
        } else if (target == 1) {
            option1.setText(String.valueOf(options.get(0)));
            option2.setText(String.valueOf(sum));
            option3.setText(String.valueOf(options.get(1)));
            option4.setText(String.valueOf(options.get(2)));
        } else if (target == 2) {
            option1.setText(String.valueOf(options.get(0)));
            option2.setText(String.valueOf(options.get(1)));
            option3.setText(String.valueOf(sum));
            option4.setText(String.valueOf(options.get(2)));
        } else if (target == 3) {
            option1.setText(String.valueOf(options.get(0)));
            option2.setText(String.valueOf(options.get(1)));
            option3.setText(String.valueOf(options.get(2)));
            option4.setText(String.valueOf(sum));
        }
    }

    /**
     * Resumes the frozen countdown and hides the first visible wrong choice in order
     * option1..option4. Each hint removes one more choice, and once only the answer is left it
     * hides nothing.
     */
    public void showHint() {
        startTimer(timeLimit);
        TextView[] optionViews = {option1, option2, option3, option4};
        for (TextView optionView : optionViews) {
            // A visibility of 0 is View.VISIBLE, so choices already hidden by earlier hints are
            // skipped.
            if (Integer.parseInt(optionView.getText().toString()) != sum && optionView.getVisibility() == 0) {
                optionView.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }

    public final void loadAd() {
        adContainer = (RelativeLayout) findViewById(R.id.adViewTop);
        if (ConfigManager.isBannerEnabled( MemoryGameActivity.this)) {
            // The banner is shown only when the config allows it. Otherwise its container is
            // removed from the layout.
            AdManager.getInstance().showBanner(this, adContainer);
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }
}
