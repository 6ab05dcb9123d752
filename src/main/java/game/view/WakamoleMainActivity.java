/*
 * Runs an addition game in one activity. An equation is shown, three hamsters at a time rise out
 * of eight slots with a number each, and the player taps those whose number equals the equation's
 * sum. generateEquations builds ten equations with distinct sums at start, startNextTarget and
 * pickTargetNumbers choose the current sum and the slot numbers, and prepareLevel writes them into
 * the views. Three slot loops (popUpSlotN plus the rise and fall animation listeners) keep
 * hamsters moving while gameActive is true, and onClick scores taps and advances levels. stopGame
 * halts the loops by clearing gameActive and every pending callback on both handlers, and the last
 * level ends in balloons or an ad-backed exit.
 */
package game.view;

import game.app.R;

import app.balloon.ItemInfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.TouchSoundPlayer;
import com.common.tools.Sound;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class WakamoleMainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Gates the peeking and correct-tick sounds; onPause clears it and onResume sets it, so those
     * sounds play only while the activity is in front.
     */
    public boolean soundEnabled = true;
    /**
     * True while a slot's hamster shows hit feedback; it stops popUpSlotN and the matching fall
     * listener from raising that slot again until onHamsterHit's 2300 ms callback resets it.
     */
    public boolean slot1Hit = false, slot2Hit = false, slot3Hit = false;
    /**
     * hitCount counts correct taps in the current level; a third correct tap ends the level and is
     * reset to 0 on level-up.
     */
    public int answerState, hitCount = 0;
    public boolean gameActive = false;
    public LinearLayout smileyLayout;
    public TextView answerView;
    public RelativeLayout balloonContainer;
    public ConstraintLayout moleEquationLayout, mainEquationLayout, disableLayout;
    /**
     * Both handlers post to the main looper; resetViews empties both, which is how stopGame
     * cancels pending pop-ups, retries and hit or cross feedback.
     */
    public Handler mainHandler, delayHandler;
    public BalloonView balloonView;
    /**
     * Filled in step by generateEquations, so equationSums.get(i) is the sum of equations.get(i)
     * and levelIndex picks the pair for the current level.
     */
    public ArrayList<ItemInfo> equations;
    /**
     * hamsterValues holds the numbers for the slots, written by setupHamsterLabels in its shuffled
     * order.
     */
    public ArrayList<Integer> equationSums, hamsterValues;
    public ImageView[] hamsters;
    public ConstraintLayout[] equationLayouts;
    /**
     * Count of equations generateEquations collects, and the bound prepareLevel checks levelIndex
     * against.
     */
    private static final int TOTAL = 10;
    /**
     * Number of hamster slots; hamsters, equationLayouts and the child loops over
     * moleEquationLayout all use it.
     */
    private static final int SLOTS = 8;
    /**
     * Distractor numbers already chosen by pickTargetNumbers, so no distractor repeats within one
     * level.
     */
    public ArrayList<Integer> usedNumbers = new ArrayList<>();
    /**
     * The sum a tapped slot's tag must equal to count as correct.
     */
    public int targetNumber;
    public Animation fallAnim1, riseAnim1, riseAnim2, fallAnim2, riseAnim3, fallAnim3;
    public ImageView backButton, progressImage;

    public int progressStep = 0;
    public Random random = new Random();

    /**
     * The three slot indices start at distinct negative values so that, before any slot is placed,
     * the collision checks in popUpSlotN never match a random index in 0..7.
     */
    public int slot1Index = -1;
    public int slot3Index = -3, slot2Index = -2;
    /**
     * Zero-based level; it indexes equations and equationSums, and levels 0 through 4 are played.
     */
    public int levelIndex = 0;

    @Override
    public void onBackPressed() {
        // Sound is switched back on before leaving, since onPause may have cleared it.
        soundEnabled = true;
        stopGame();
        exitGame();
    }

    /**
     * One-shot 500 ms timer started when the last level is cleared; only onFinish does anything.
     */
    public CountDownTimer gameTimer = new CountDownTimer(500, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            scheduleNextRound();
        }
    };

    /**
     * Picks the end-of-game outcome from rand.nextInt(3): values 1 and 2 exit, value 0 shows the
     * balloons.
     */
    public void scheduleNextRound() {
        Random rand = new Random();
        int option = rand.nextInt(3);

        if (option == 1) {
            exitGame();
        } else if (option == 2) {

            exitGame();
        } else {
            showBalloon();
        }
    }

    /**
     * Makes the equation visible again, after onClick hid it between levels, and plays a
     * one-second tada on it.
     */
    public void playTadaAnimation(ConstraintLayout equationLayout) {
        equationLayout.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.Tada).duration(1000).playOn(equationLayout);
    }


    /**
     * Cancels the end timer first so scheduleNextRound cannot fire later; the activity finishes
     * only when the ad listener's onAdClosed runs, then slides out to the left.
     */
    public void exitGame(){
        if (gameTimer != null) gameTimer.cancel();

        AdManager.getInstance().loadInterstitial(WakamoleMainActivity.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int code) {
                finish();
                overridePendingTransition(0, R.anim.slide_out_left);
            }
        });

    }

    // Returns a random value from min + 1 up to and including max.
    public final int randomInRange(int min, int max) {
        // With min 1 and max 9, Math.random() * -8 lies in (-8, 0], the cast truncates toward zero
        // to -7..0, and adding 9 gives 2..9.
        return (int) (Math.random() * ((double) (min - max))) + max;
    }


    /**
     * Rebuilds the equation list, then sets the first target and lays out the first level, so it
     * needs init to have created the lists and found the views.
     */
    public final void generateEquations() {
        equations.clear();
        equationSums.clear();
        int validCount = 0;
        // Operands fall in 2..9, so sums run from 4 to 18; only 6..18 are kept, and those thirteen
        // possible sums are enough to reach ten distinct ones, which ends the loop.
        while (true) {
            int n1 = randomInRange(1, 9);
            int n2 = randomInRange(1, 9);
            if (equations == null) {
                int sum = n1 + n2;

                if (sum >= 6 && sum <= 18) {
                    equations.add(new ItemInfo(n1, "+", n2, "=", sum, n1 + "+" + n2, sum));
                    equationSums.add(sum);
                    validCount = 1;
                }
            } else {
                int sum = n1 + n2;
                if (equations.contains(new ItemInfo(n1, "+", n2, "=", sum)) && equations.contains(new ItemInfo(n2, "+", n1, "=", sum))) {
                    //do nothing
                } else {
                    // Rejecting any sum already present keeps every target sum unique across
                    // levels, so each level asks for a different number.
                    if (equationSums.contains(sum)) {
                        //do nothing
                    } else {
                        if (sum >= 6 && sum <= 18) {
                            equations.add(new ItemInfo(n1, "+", n2, "=", sum, n1 + "+" + n2, sum));
                            equationSums.add(sum);
                            validCount++;
                        }
                    }
                }
                // startNextTarget must run before prepareLevel, because prepareLevel shuffles and
                // shows the hamsterValues that startNextTarget fills.
                if (validCount >= TOTAL) {
                    startNextTarget();
                    prepareLevel();
                    break;
                }
            }
        }
    }

    /**
     * When the game is inactive this only hides the slot's current views; when the slot is showing
     * hit feedback it does nothing, and the hit callback calls it again later.
     */
    public void popUpSlot1() {
        if (!gameActive) {
            hamsters[slot1Index].setVisibility(View.GONE);
            equationLayouts[slot1Index].setVisibility(View.GONE);
            return;
        }
        if (slot1Hit) {
            return;
        }
        int randomSlot;
        // The loop runs at most once: a free slot breaks out, and a clash with another slot's
        // index schedules a retry and returns.
        while (true) {
            randomSlot = random.nextInt(SLOTS);
            if (randomSlot != slot2Index && randomSlot != slot3Index) {
                break;
            }
            // 2100 ms matches one full slot-1 cycle: 100 ms offset, 800 ms rise, 400 ms pause and
            // 800 ms fall.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popUpSlot1();
                }
            }, 2100);
            return;
        }

        // Storing the index before animating lets the rise and fall listeners and onHamsterHit
        // find this slot's views.
        slot1Index = randomSlot;

        if (soundEnabled) {
            TouchSoundPlayer.play(R.raw.random_peeking);
        }

        hamsters[slot1Index].setVisibility(View.VISIBLE);
        // riseAnim1's end listener starts the fall, whose end listener calls popUpSlot1 again, so
        // this call keeps slot 1 cycling.
        hamsters[slot1Index].startAnimation(riseAnim1);
        hamsters[slot1Index].setImageResource(R.drawable.mole_hamster_normal);

        equationLayouts[slot1Index].setVisibility(View.VISIBLE);
        equationLayouts[slot1Index].startAnimation(riseAnim1);
    }

    /**
     * Same cycle as popUpSlot1 for the second hamster, avoiding slots 1 and 3 and using the slot-2
     * animations, whose 300 ms offset makes a full cycle 2300 ms.
     */
    public void popUpSlot2() {
        if (!gameActive) {
            hamsters[slot2Index].setVisibility(View.GONE);
            equationLayouts[slot2Index].setVisibility(View.GONE);
            return;
        }
        if (slot2Hit) {
            return;
        }

        int randomSlot;
        while (true) {
            randomSlot = random.nextInt(SLOTS);
            if (randomSlot != slot1Index && randomSlot != slot3Index) {
                break;
            }
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popUpSlot2();
                }
            }, 2100);
            return;
        }

        slot2Index = randomSlot;

        if (soundEnabled) {
            TouchSoundPlayer.play(R.raw.random_peeking);

        }
        hamsters[slot2Index].setVisibility(View.VISIBLE);
        hamsters[slot2Index].startAnimation(riseAnim2);
        hamsters[slot2Index].setImageResource(R.drawable.mole_hamster_normal);

        equationLayouts[slot2Index].setVisibility(View.VISIBLE);
        equationLayouts[slot2Index].startAnimation(riseAnim2);
    }

    /**
     * Same cycle again for the third hamster, avoiding the slots held by the other two.
     */
    public void popUpSlot3() {
        if (!gameActive) {
            hamsters[slot3Index].setVisibility(View.GONE);
            equationLayouts[slot3Index].setVisibility(View.GONE);
            return;
        }
        if (slot3Hit) return;

        int randomSlot;
        while (true) {
            randomSlot = random.nextInt(SLOTS);
            if (randomSlot != slot1Index && randomSlot != slot2Index) {
                break;
            }
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popUpSlot3();
                }
            }, 2100);
            return;
        }

        slot3Index = randomSlot;


        if (soundEnabled) {
            TouchSoundPlayer.play(R.raw.random_peeking);

        }

        hamsters[slot3Index].setVisibility(View.VISIBLE);
        hamsters[slot3Index].startAnimation(riseAnim3);
        hamsters[slot3Index].setImageResource(R.drawable.mole_hamster_normal);

        equationLayouts[slot3Index].setVisibility(View.VISIBLE);
        equationLayouts[slot3Index].startAnimation(riseAnim3);
    }

    /**
     * Finds which of the three moving hamsters sits at the tapped index and has not already been
     * hit; a tap on a slot none of them holds changes nothing here.
     */
    public void onHamsterHit(int index) {
        if (!slot1Hit && slot1Index == index) {
            slot1Hit = true;
            if (soundEnabled) {
                TouchSoundPlayer.play(R.raw.correcttick);
            }

            hamsters[index].setVisibility(View.VISIBLE);
            // Clearing the animation freezes the hamster in view for the tick feedback; the fall
            // listener then sees slot1Hit set and does not re-pop the slot.
            hamsters[index].clearAnimation();
            equationLayouts[index].setVisibility(View.VISIBLE);
            equationLayouts[index].clearAnimation();

            showTickMark(hamsters[index], equationLayouts[index]);

            // showTickMark hides the views at 800 ms, and this callback at 2300 ms clears the flag
            // and raises slot 1 in a new place.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    slot1Hit = false;
                    popUpSlot1();
                }
            }, 2300);
        } else if (!slot2Hit && slot2Index == index) {
            slot2Hit = true;

            if (soundEnabled) {
                TouchSoundPlayer.play(R.raw.correcttick);
            }

            hamsters[index].setVisibility(View.VISIBLE);
            hamsters[index].clearAnimation();
            equationLayouts[index].setVisibility(View.VISIBLE);
            equationLayouts[index].clearAnimation();
            showTickMark(hamsters[index], equationLayouts[index]);

            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    slot2Hit = false;
                    popUpSlot2();
                }
            }, 2300);

        } else if (!slot3Hit && slot3Index == index) {
            slot3Hit = true;

            if (soundEnabled) {
                TouchSoundPlayer.play(R.raw.correcttick);
            }

            hamsters[index].setVisibility(View.VISIBLE);
            hamsters[index].clearAnimation();
            equationLayouts[index].setVisibility(View.VISIBLE);
            equationLayouts[index].clearAnimation();
            showTickMark(hamsters[index], equationLayouts[index]);

            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    slot3Hit = false;
                    popUpSlot3();
                }
            }, 2300);
        }
    }


    /**
     * Walks each slot's nested layout to its image view (child 2 of the inner layout) and removes
     * the click listener, so taps do nothing between levels.
     */
    public final void disableHamsterClicks() {
        for (int i = 0; i < SLOTS; i++) {
            ConstraintLayout slotLayout = (ConstraintLayout) ((ConstraintLayout) moleEquationLayout.getChildAt(i)).getChildAt(0);
            ConstraintLayout labelLayout = (ConstraintLayout) slotLayout.getChildAt(1);
            ((ImageView) slotLayout.getChildAt(2)).setOnClickListener(null);
        }
    }

    /**
     * Uses a 400 ms ValueAnimator as a pause between rise and fall; when it ends, the given fall
     * animation starts on the slot's hamster and equation, and the hamster image is reset.
     */
    public void restartSlotAnimation(Animation animation, int slot) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 2);
        valueAnimator.setDuration(400);
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator1) {
                long current = valueAnimator.getCurrentPlayTime();
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                hamsters[slot].startAnimation(animation);
                hamsters[slot].setImageResource(R.drawable.mole_hamster_normal);
                equationLayouts[slot].startAnimation(animation);
            }
        });
    }

    public final void initImmersion() {
        ScreenUtils.getScreenWidth();
        ScreenUtils.getScreenHeight();
    }

    /**
     * Reattaches this activity as click listener on the same image views disableHamsterClicks
     * cleared.
     */
    public void enableHamsterClicks() {
        for (int i = 0; i < SLOTS; i++) {
            ConstraintLayout slotLayout = (ConstraintLayout) ((ConstraintLayout) moleEquationLayout.getChildAt(i)).getChildAt(0);
            ConstraintLayout labelLayout = (ConstraintLayout) slotLayout.getChildAt(1);
            ((ImageView) slotLayout.getChildAt(2)).setOnClickListener(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wakamole_main);


        AppUtils.setImmersiveMode(this);

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        initImmersion();
        TouchSoundPlayer.play(R.raw.lets_count);

        // init must run first, since it creates the handlers, lists and view arrays that the
        // animations, generateEquations, startGameDelayed and updateStars use.
        init();
        initAnimations();
        generateEquations();

        startGameDelayed();
        updateStars(hitCount);

        // The balloon view fills balloonContainer and is shown only by showBalloon at the end of a
        // game.
        balloonView = new BalloonView(getApplicationContext());
        balloonView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        balloonContainer.addView(balloonView);

        // When the balloons finish, the activity finishes and relaunches itself with the same
        // intent, starting a fresh game.
        balloonView.addOnAnimationEndListener(new BalloonView.OnFinishListener() {
            @Override
            public void onFinish() {
                balloonContainer.setVisibility(View.GONE);
                moleEquationLayout.setVisibility(View.VISIBLE);
                finish();
                startActivity(getIntent());
            }
        });
    }


    /**
     * For each slot, writes hamsterValues.get(i) into the label text and stores the same Integer
     * as the image view's tag, which onClick compares with targetNumber; only the first eight of
     * the ten values are used.
     */
    public final void setupHamsterLabels() {
        for (int i = 0; i < SLOTS; i++) {
            ConstraintLayout slotLayout = (ConstraintLayout) ((ConstraintLayout) moleEquationLayout.getChildAt(i)).getChildAt(0);
            ConstraintLayout labelLayout = (ConstraintLayout) slotLayout.getChildAt(1);
            answerState = 1;
            TextView equation = (TextView) labelLayout.getChildAt(1);
            equation.setText(String.valueOf(hamsterValues.get(i)));
            ((ImageView) slotLayout.getChildAt(2)).setTag(hamsterValues.get(i));
        }
    }

    /**
     * The step is incremented before the image is chosen, so the first call shows gb_pr_1; the
     * fifth and last call, at game end, shows gb_pr_5, and any higher step falls back to gb_pr_0.
     */
    public final void updateProgressImage() {
        progressStep++;

        if (progressStep == 0) {
            progressImage.setImageResource(R.drawable.gb_pr_0);
        } else if (progressStep == 1) {
            progressImage.setImageResource(R.drawable.gb_pr_1);
        } else if (progressStep == 2) {
            progressImage.setImageResource(R.drawable.gb_pr_2);
        } else if (progressStep == 3) {
            progressImage.setImageResource(R.drawable.gb_pr_3);
        } else if (progressStep == 4) {
            progressImage.setImageResource(R.drawable.gb_pr_4);
        } else if (progressStep == 5) {
            progressImage.setImageResource(R.drawable.gb_pr_5);
        } else {
            progressImage.setImageResource(R.drawable.gb_pr_0);
        }

    }

    /**
     * Fills the first three TextViews of the equation row from the equation at position: child 0
     * with getIconRes, child 1 with getTitle, child 2 with getValue.
     */
    public final void updateEquationText(int position) {
        LinearLayout linearLayout = (LinearLayout) mainEquationLayout.getChildAt(1);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            if (i == 0) {
                TextView textview = (TextView) linearLayout.getChildAt(i);
                textview.setText("" + equations.get(position).getIconRes());
            }
            if (i == 1) {
                TextView textview1 = (TextView) linearLayout.getChildAt(i);
                textview1.setText("" + equations.get(position).getTitle());
            }
            if (i == 2) {
                TextView textview2 = (TextView) linearLayout.getChildAt(i);
                textview2.setText("" + equations.get(position).getValue());
            }
        }
    }

    /**
     * targetNumber must be set before pickTargetNumbers, which copies it into hamsterValues.
     */
    public void startNextTarget() {
        targetNumber = equationSums.get(levelIndex);
        answerView.setText(String.valueOf(targetNumber));
        pickTargetNumbers();
    }

    /**
     * Shows the balloons only when the balloon view reports its previous run finished, then resets
     * it with 10.
     */
    public final void showBalloon() {
        if (balloonView != null && balloonView.isBalloonsFinished()) {
            balloonContainer.setVisibility(View.VISIBLE);
            balloonView.reset(10);
        }
    }

    /**
     * Despite its name, with gameActive set each popUpSlotN call raises a hamster; with gameActive
     * clear each hides its slot's current views.
     */
    public void hideAllSlots() {
        popUpSlot1();
        popUpSlot2();
        popUpSlot3();
    }

    /**
     * The 500 ms pause lets the equation appear before hamsters move; setting gameActive first is
     * required, since every popUpSlotN returns early while it is false.
     */
    public void startGameDelayed() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gameActive = true;
                hideAllSlots();
            }
        }, 500);
    }

    /**
     * gameActive must be cleared so the animation listeners already running hide their views
     * instead of starting new cycles.
     */
    public void stopGame() {
        gameActive = false;

        resetViews();

    }

    public void resetViews() {
        for (ImageView hamster : hamsters) {
            hamster.clearAnimation();
            hamster.setVisibility(View.GONE);
        }

        for (View layout : equationLayouts) {
            layout.clearAnimation();
            layout.setVisibility(View.GONE);
        }

        // Dropping every queued callback cancels pending retries, hit resets and tick or cross
        // steps; this includes the callbacks that clear slotNHit.
        if (mainHandler != null) mainHandler.removeCallbacksAndMessages(null);
        if (delayHandler != null) delayHandler.removeCallbacksAndMessages(null);

    }

    /**
     * Plays a short 100 ms bounce on the tapped view as touch feedback.
     */
    public void animateClick(View view) {
        final Animation animScale = AnimationUtils.loadAnimation(this, R.anim.bounce_low);
        animScale.setDuration(100);
        view.startAnimation(animScale);
    }

    /**
     * Builds ten values: copies of targetNumber plus six distinct distractors, which prepareLevel
     * shuffles into the slots.
     */
    public final void pickTargetNumbers() {

        usedNumbers.clear();
        hamsterValues.clear();

        // Math.random() * -1 lies in (-1, 0] and truncates to 0, so add is always 4.
        int add = randomInRange(3, 4);

        for (int i = 0; i < add; i++) {
            hamsterValues.add(targetNumber);
        }

        // randomInRange(6, 18) yields 7..18, twelve values, so six distinct distractors can always
        // be found; a distractor may equal the target, since only distractors go into usedNumbers.
        for (int i = 0; i < 6; i++) {
            // With four target copies among ten values and only eight slots shown, at least two
            // slots hold the target after the shuffle.
            int randomNo = randomInRange(6, 18);

            while (usedNumbers.contains(randomNo)) {
                randomNo = randomInRange(6, 18);
            }


            usedNumbers.add(randomNo);
            hamsterValues.add(randomNo);
        }
    }

    /**
     * Guarded so levelIndex never reads past the ten generated equations.
     */
    public void prepareLevel() {
        if (levelIndex < TOTAL) {
            Collections.shuffle(hamsterValues);
            setupHamsterLabels();
            updateEquationText(levelIndex);
        }
    }

    /**
     * Blocks repeat taps on the view for 1500 ms; this handler is separate from mainHandler and
     * delayHandler, so stopGame does not cancel the re-enable.
     */
    public void disableView(View v) {
        v.setEnabled(false);
        v.setFocusable(false);
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
                v.setFocusable(true);
            }
        }, 1500);
    }

    /**
     * Only hamster image views use this listener, as the back button has its own, so every view
     * here carries an Integer tag.
     */
    @Override
    public void onClick(final View view) {
        final int tag=(Integer) view.getTag();
         if (tag == targetNumber) {
             hitCount++;
             playPulseAnimation(mainEquationLayout);
            updateStars(hitCount);

            // Taps one and two of a level only play a prompt; the third moves on.
            if (hitCount < 3) {
                TouchSoundPlayer.play(R.raw.one_more_time);
            } else if (levelIndex < 4) {
                updateProgressImage();
                hitCount = 0;
                levelIndex++;

                stopGame();
                disableHamsterClicks();
                // After 800 ms the equation is hidden, the stars are reset, and a new target and
                // slot values are picked for the new levelIndex.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainEquationLayout.setVisibility(View.INVISIBLE);
                        mainEquationLayout.clearAnimation();
                        updateStars(hitCount);
                        startNextTarget();
                    }
                }, 800);

                // At 2500 ms the new level is laid out and clicks return; with the 1300 ms and 500
                // ms delays that follow, hamsters rise about 4300 ms after the tap.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TouchSoundPlayer.play(R.raw.lets_try_another_one);
                        prepareLevel();
                        playTadaAnimation(mainEquationLayout);
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startGameDelayed();
                            }
                        }, 1300);
                        enableHamsterClicks();
                    }
                }, 2500);

            } else {
                 disableLayout.setVisibility(View.VISIBLE);
                mainEquationLayout.setVisibility(View.INVISIBLE);
                updateProgressImage();
                stopGame();
                resetViews();
                gameTimer.start();
            }
            // In the level-up branch hitCount was just reset to 0, so the tapped hamster still
            // gets hit feedback; in the final branch it stays 3 and this block is skipped.
            if (hitCount < 3) {
                int id = view.getId();
                if (id == R.id.ham_1) {
                    onHamsterHit(0);
                    disableView(hamsters[0]);
                } else if (id == R.id.ham_2) {
                    onHamsterHit(1);
                    disableView(hamsters[1]);
                } else if (id == R.id.ham_3) {
                    onHamsterHit(2);
                    disableView(hamsters[2]);
                } else if (id == R.id.ham_4) {
                    onHamsterHit(3);
                    disableView(hamsters[3]);
                } else if (id == R.id.ham_5) {
                    onHamsterHit(4);
                    disableView(hamsters[4]);
                } else if (id == R.id.ham_6) {
                    onHamsterHit(5);
                    disableView(hamsters[5]);
                } else if (id == R.id.ham_7) {
                    onHamsterHit(6);
                    disableView(hamsters[6]);
                } else if (id == R.id.ham_8) {
                    onHamsterHit(7);
                    disableView(hamsters[7]);
                }
            }
        } else {
            // A wrong tap only plays the error sound and shows the cross; hitCount and the slot
            // cycle are untouched, so the hamster comes back once its fall ends.
            if (hitCount < 3) {
                TouchSoundPlayer.play(R.raw.wrong);
                int id = view.getId();
                if (id == R.id.ham_1) {
                    showCrossMark(hamsters[0], equationLayouts[0]);
                    disableView(hamsters[0]);
                } else if (id == R.id.ham_2) {
                    showCrossMark(hamsters[1], equationLayouts[1]);
                    disableView(hamsters[1]);
                } else if (id == R.id.ham_3) {
                    showCrossMark(hamsters[2], equationLayouts[2]);
                    disableView(hamsters[2]);
                } else if (id == R.id.ham_4) {
                    showCrossMark(hamsters[3], equationLayouts[3]);
                    disableView(hamsters[3]);
                } else if (id == R.id.ham_5) {
                    showCrossMark(hamsters[4], equationLayouts[4]);
                    disableView(hamsters[4]);
                } else if (id == R.id.ham_6) {
                    showCrossMark(hamsters[5], equationLayouts[5]);
                    disableView(hamsters[5]);
                } else if (id == R.id.ham_7) {
                    showCrossMark(hamsters[6], equationLayouts[6]);
                    disableView(hamsters[6]);
                } else if (id == R.id.ham_8) {
                    showCrossMark(hamsters[7], equationLayouts[7]);
                    disableView(hamsters[7]);
                }
            }
        }
    }

    /**
     * Swaps in the tick image at 100 ms and back to normal at 700 ms, then hides both views at 800
     * ms; the caller must make them visible first.
     */
    public void showTickMark(ImageView img, ConstraintLayout layout) {
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                img.setImageResource(R.drawable.mole_hamster_hit_tic);

            }
        }, 100);
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                img.setImageResource(R.drawable.mole_hamster_normal);

            }
        }, 700);

        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                img.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);

            }
        }, 800);
    }

    /**
     * Forces both views visible and frozen, shows the cross from 100 ms and hides them at 800 ms,
     * all through delayHandler so stopGame can cancel it.
     */
    public void showCrossMark(ImageView img, ConstraintLayout layout) {
        img.setVisibility(View.VISIBLE);
        img.clearAnimation();
        layout.setVisibility(View.VISIBLE);
        layout.clearAnimation();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                img.setImageResource(R.drawable.mole_hamster_cross);

            }
        }, 100);
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                img.setImageResource(R.drawable.mole_hamster_cross);

            }
        }, 700);

        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                img.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);

            }
        }, 800);
    }

    /**
     * Looks up the views, attaches this activity as click listener on all eight hamsters, and
     * creates the handlers and lists the rest of the activity depends on.
     */
    public final void init() {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mainHandler = new Handler(Looper.getMainLooper());
        delayHandler = new Handler(Looper.getMainLooper());
        hamsters = new ImageView[SLOTS];
        hamsters[0] = findViewById(R.id.ham_1);
        hamsters[1] = findViewById(R.id.ham_2);
        hamsters[2] = findViewById(R.id.ham_3);
        hamsters[3] = findViewById(R.id.ham_4);
        hamsters[4] = findViewById(R.id.ham_5);
        hamsters[5] = findViewById(R.id.ham_6);
        hamsters[6] = findViewById(R.id.ham_7);
        hamsters[7] = findViewById(R.id.ham_8);
        progressImage = findViewById(R.id.iv_pb);
        smileyLayout = findViewById(R.id.smilyLay);

        for (ImageView hamster : hamsters) {
            hamster.setOnClickListener(this);
        }
        equationLayouts = new ConstraintLayout[SLOTS];
        equationLayouts[0] = findViewById(R.id.equation1_lay);
        equationLayouts[1] = findViewById(R.id.equation2_lay);
        equationLayouts[2] = findViewById(R.id.equation3_lay);
        equationLayouts[3] = findViewById(R.id.equation4_lay);
        equationLayouts[4] = findViewById(R.id.equation5_lay);
        equationLayouts[5] = findViewById(R.id.equation6_lay);
        equationLayouts[6] = findViewById(R.id.equation7_lay);
        equationLayouts[7] = findViewById(R.id.equation8_lay);

        answerView = findViewById(R.id.answer);

        // moleEquationLayout holds the eight slot layouts that the click-toggling and labelling
        // loops walk by child index.
        moleEquationLayout = (ConstraintLayout) findViewById(R.id.mole_equationLay);
        moleEquationLayout.setVisibility(View.VISIBLE);
        mainEquationLayout = (ConstraintLayout) findViewById(R.id.mainEquation_lay);

        equations = new ArrayList<>();
        equationSums = new ArrayList<>();
        hamsterValues = new ArrayList<>();
        backButton = (ImageView) findViewById(R.id.back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClick(v);
                onBackPressed();
                Sound.play(Sound.SoundType.CLICK);

            }
        });
        balloonContainer = (RelativeLayout) findViewById(R.id.balloonContainer);

        disableLayout = (ConstraintLayout) findViewById(R.id.disable_lay);

        // Kept hidden until the last level is cleared.
        disableLayout.setVisibility(View.GONE);
    }

    /**
     * Each slot gets a rise that slides up from one parent height below to rest over 800 ms, and
     * an 800 ms fall back down; the listeners chain them into an endless cycle per slot.
     */
    public final void initAnimations() {
        riseAnim1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
        riseAnim1.setDuration(RISE_ANIMATION_DURATION);
        // Slot 1 starts after 100 ms and slots 2 and 3 after 300 ms, so a full cycle is 2100 ms
        // for slot 1 and 2300 ms for the others.
        riseAnim1.setStartOffset(RISE_DELAY);
        fallAnim1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f);
        fallAnim1.setDuration(FALL_ANIMATION_DURATION);

        riseAnim1.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            // When the game has stopped the raised hamster is just hidden; otherwise the 400 ms
            // pause in restartSlotAnimation leads into the fall.
            public void onAnimationEnd(Animation animation) {
                if (!gameActive) {
                    hamsters[slot1Index].setVisibility(View.GONE);
                    equationLayouts[slot1Index].setVisibility(View.GONE);
                } else if (slot1Index >= 0) {
                    restartSlotAnimation(fallAnim1, slot1Index);
                }
            }

            public void onAnimationRepeat(Animation animation) {

            }
        });


        fallAnim1.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // A hit slot is left alone here, because its hit callback re-pops it; otherwise
                // the hamster disappears and the slot moves to a new random place.
                if (!slot1Hit) {
                    hamsters[slot1Index].setVisibility(View.GONE);
                    equationLayouts[slot1Index].setVisibility(View.GONE);
                    popUpSlot1();
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        riseAnim2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
        riseAnim2.setDuration(RISE_ANIMATION_DURATION);
        riseAnim2.setStartOffset(SPAWN_DELAY);
        fallAnim2 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f);
        fallAnim2.setDuration(FALL_ANIMATION_DURATION);


        riseAnim2.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                if (!gameActive) {
                    hamsters[slot2Index].setVisibility(View.GONE);
                    equationLayouts[slot2Index].setVisibility(View.GONE);
                } else if (slot2Index >= 0) {
                    restartSlotAnimation(fallAnim2, slot2Index);
                }
            }

            public void onAnimationRepeat(Animation animation) {

            }
        });


        fallAnim2.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                if (!slot2Hit) {
                    hamsters[slot2Index].setVisibility(View.GONE);
                    equationLayouts[slot2Index].setVisibility(View.GONE);
                    popUpSlot2();
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        riseAnim3 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
        riseAnim3.setDuration(RISE_ANIMATION_DURATION);
        riseAnim3.setStartOffset(SPAWN_DELAY);
        fallAnim3 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f);
        fallAnim3.setDuration(FALL_ANIMATION_DURATION);

        riseAnim3.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                if (!gameActive) {
                    hamsters[slot3Index].setVisibility(View.GONE);
                    equationLayouts[slot3Index].setVisibility(View.GONE);
                } else if (slot3Index >= 0) {
                    restartSlotAnimation(fallAnim3, slot3Index);
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        fallAnim3.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                if (!slot3Hit) {
                    hamsters[slot3Index].setVisibility(View.GONE);
                    equationLayouts[slot3Index].setVisibility(View.GONE);
                    popUpSlot3();
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Fires a one-shot burst of 100 spark particles from the given view.
     */
    public final void showSparkEffect(View statusImage) {
        ParticleSystem particleSystem = new ParticleSystem(this, 100, R.drawable.spark, 1000);
        particleSystem.setSpeedRange(0.15f, 0.3f).oneShot(statusImage, 100);
    }

    /**
     * First tints all three stars with color24 as empty, then shows the first hitCount stars
     * untinted; with hitCount 2, stars 0 and 1 light up and only star 1 sparks.
     */
    public void updateStars(int hitCount) {
        for (int i = 0; i < 3; i++) {
            ImageView starView = (ImageView) smileyLayout.getChildAt(i);
            starView.setImageResource(R.drawable.star);
            starView.setColorFilter(getResources().getColor(R.color.color24));
        }

        for (int i = 0; i < 3; i++) {
            if (i < hitCount) {
                ImageView starView = (ImageView) smileyLayout.getChildAt(i);
                starView.setColorFilter(null);
                starView.setImageResource(R.drawable.star);

                // Only the newest star sparks, so earlier stars don't repeat the effect on each
                // update; with hitCount 0 no star sparks.
                if (i == hitCount - 1) {
                    showSparkEffect(starView);
                }
            }
        }
    }

    /**
     * Pulses the equation for 700 ms, repeated five times, on each correct tap.
     */
    public final void playPulseAnimation(ConstraintLayout equationLayout) {
        YoYo.with(Techniques.Pulse).duration(700).repeat(5).playOn(equationLayout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handled like the back button: loops stop, then the
        // ad-backed exit runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopGame();
            exitGame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the system bars again each time focus changes.
        AppUtils.hideSystemUi(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        soundEnabled = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        soundEnabled = false;
    }

    /**
     * Timings used by initAnimations; see the cycle lengths derived there.
     */
    private static final int SPAWN_DELAY = 300;
    private static final int RISE_DELAY = 100;
    private static final int RISE_ANIMATION_DURATION = 800;
    private static final int FALL_ANIMATION_DURATION = 800;
}
