/*
 * Runs a one-minute driving game in landscape: the player picks a vehicle, watches it roll in and
 * a 3-2-1 signal countdown, then taps the steering control to drive while coins scroll past, and
 * must brake whenever the signal turns yellow or red. A CountDownTimer started from
 * remainingMillis is the clock. At fixed whole seconds its ticks fire the yellow light, passing
 * traffic, map checkpoints and the arrival, and it is cancelled on braking and restarted from
 * where it stopped. Each phase is a chain of animators whose end listeners start the next phase.
 * Most starts are skipped while paused or gameOver is set, which halts the chain because an
 * animator that never starts never reports its end. Boolean fields such as redPhase, yellowPhase
 * and stopPressed carry the light state between listeners, and init rebinds the views and resets
 * that state for each round.
 */
package app.traffic;

import app.base.R;

import app.resource.GlobalState;
import app.resource.Size;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.common.tools.AudioPlayerHelper;
import com.common.tools.AppUtils;
import com.common.tools.Sound;
import com.common.tools.AdManager;
import com.common.tools.TouchSoundPlayer;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.plattysoft.leonids.ParticleSystem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ads.mediation.EmptyFullScreenAdListener;

public class CarTrafficActivity extends AppCompatActivity implements View.OnClickListener, CarAdapter.OnCarSelectedListener {
    public CarAdapter carAdapter;
    /**
     * Each entry keeps a vehicle drawable in its width and that vehicle's pass-by sound in its
     * height; moveRandomCar shuffles it and takes the first entry.
     */
    public ArrayList<Size> carAnimations;
    /**
     * Vehicle drawables handed to CarAdapter for the picker, each paired with 1 in the second
     * slot.
     */
    public ArrayList<Size> carDrawables;
    public RecyclerView carRecycler;
    public View carSelectPopup;
    /**
     * carLr and carRl are the two crossing vehicles, and the positions below are recorded once
     * after layout so a crossing vehicle can be put back.
     */
    public ImageView car, policeCar, carLr, carRl;
    public int carRlLeft, carRlTop, carRlWidth, carRlHeight;
    public int carLrLeft, carLrTop, carLrWidth, carLrHeight;
    public int policeLeft, policeTop, policeWidth, policeHeight;
    public ImageView coin1, coin2, coin3;
    public TextView coinText, timerText;
    public ImageView brakePedal, backButton;
    public ImageView brakeButton, playButton;
    public RelativeLayout adContainer;
    /**
     * Whole seconds left, taken from the latest timer tick; the trigger checks in startTimer and
     * runRedLight compare against it.
     */
    public long secondsLeft;
    public ParallaxView roadParallax, carParallax;
    /**
     * Coin pass length in milliseconds for the current speed step, also reused for the monkey
     * slide-in at one second left.
     */
    public int animDuration;
    public boolean fromReward;
    /**
     * Tick period for the next startTimer call: 500 ms from a play tap or speed step 3, and 1000
     * ms at speed step 2.
     */
    public long tickInterval;
    public ImageView hintHand1, hintHand2;
    /**
     * Raised on a correct stop and lowered on a missed one, but only while above 1.
     */
    public int lives = 0;
    public ImageView monkey;
    /**
     * Set by startTimer and cleared when a stop, the finish or a new round ends the countdown; a
     * play tap starts the timer only while this is false.
     */
    public boolean timerRunning = false;
    public long lastTick = 0L;
    public TranslateAnimation monkeyAnim;
    public View finePopup, endPopup;
    public View overlayView;
    public TextView fineCoinText, collectedCoinText;
    public Button okButton;
    public ImageView mapPoint;
    public ImageView hornButton;
    /**
     * Speed step from play taps: 0 after a stop, then 1, 2, 3, where step 3 sets it back to 1.
     */
    public int playCount = 0;
    /**
     * Current scroll speed fed to both parallax views; the 2200 px screen-height test in
     * startDriving picks the step sizes.
     */
    public float speed = 0.0f;
    public int screenWidth, screenHeight;
    /**
     * Set from the yellow light until the light cycle resets; while set, a brake counts as a
     * correct stop and no new yellow light can start.
     */
    public boolean redPhase = false;
    public CountDownTimer gameTimer;
    /**
     * True only while the car is driving; it gates the brake button and the traffic warning sound.
     */
    public boolean trafficWatchActive = false;
    /**
     * Records that the current stop came from the brake button rather than being forced at the end
     * of the red phase.
     */
    public boolean stopPressed = false;
    /**
     * Blocks a second passing vehicle until 3 s after the current one finishes crossing.
     */
    public boolean cycleStarted = false;
    public int trafficCount;
    public ImageView trafficSignal;
    /**
     * Set by onPause and onStop and cleared by onResume and init; while set, most phase animators
     * and sounds are not started.
     */
    public boolean paused = false;
    /**
     * Becomes true after the first red phase ends, so the brake hint hand is shown only once per
     * round.
     */
    public boolean brakePedalHidden = false;
    public Handler handler;
    public TextView startCountText;
    public ImageView noReplayButton;
    /**
     * Marks that a light cycle is running, so stopCar judges the stop as correct or missed instead
     * of just re-enabling play.
     */
    public boolean yellowPhase = false;
    public LottieAnimationView policeLottie;
    public LottieAnimationView coinBagLottie;
    public Animation zoomAnim;
    /**
     * Milliseconds left in the round, saved on every tick, so a new timer built by startTimer
     * resumes where the last one stopped.
     */
    public long remainingMillis;
    /**
     * True once a vehicle has been chosen; it makes init and onResume reuse that vehicle, and
     * onFinish clears it.
     */
    public boolean restoreOnResume = false;
    public int score = 0;
    /**
     * Allows the "tap the brakes" prompt to play once per red phase.
     */
    public boolean brakeHintPending;
    /**
     * Keeps the green-light hint hand to a single showing per round.
     */
    public boolean greenStarted = false;
    /**
     * Allows the "caught by the police" sound to play once per police stop.
     */
    public boolean policeSoundReady = true;
    /**
     * Allows the "green again" sound once per reward sequence until the 4 s reset re-arms it.
     */
    public boolean greenSoundPending = true;
    /**
     * Set when runBrakePhase turns the light red; runRedLight consumes it to decide whether to
     * keep redPhase.
     */
    public boolean redOnPending = false;
    /**
     * Set by the end and replay screens to stop guarded animations; init reads it to tell a
     * restart from the first start.
     */
    public boolean gameOver = false;
    /**
     * Lets the 57 s traffic warning start once per round.
     */
    public boolean destinationWarningPending = true;

    public CarTrafficActivity() {
        new DisplayMetrics();
        // The monkey animation is built only at the one-second tick of the timer.
        monkeyAnim = null;
    }

    @Override
    public void onCarSelected(int picResId) {
        // The chosen drawable is stored in GlobalState.sharedValue and restoreOnResume is set, so
        // a later replay can put this vehicle back without the picker.
        GlobalState.sharedValue = picResId;
        restoreOnResume = true;
        car.setVisibility(View.GONE);
        coin1.setVisibility(View.GONE);
        coin2.setVisibility(View.GONE);
        coin3.setVisibility(View.GONE);
        carSelectPopup.setVisibility(View.GONE);
        car.setImageResource(picResId);
        trafficSignal.setImageResource(R.drawable.trafic_signal_off);
        // The car and coins are hidden first so the entry slide starts from a clean scene with the
        // signal off.
        showCarEntry();
    }

    /**
     * Shows the vehicle picker; CarAdapter receives carDrawables and this activity as its
     * listener, and the choice comes back through onCarSelected.
     */
    public final void setupCarList() {
        carSelectPopup.setVisibility(View.VISIBLE);
        carSelectPopup.setClickable(true);
        carAdapter = new CarAdapter(carDrawables, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The cars scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        carRecycler.setHasFixedSize(true);
        carRecycler.setLayoutManager(linearLayoutManager);
        carRecycler.setAdapter(carAdapter);
    }

    /**
     * Shown after arrival: it freezes the coin animations, shows the collected score and sets
     * gameOver so pending animation starts are skipped. A tap on the end image calls init while
     * gameOver is still true, and because onFinish cleared restoreOnResume, init opens the vehicle
     * picker for the next round.
     */
    public void showEndScreen() {
        paused = false;
        coin1.clearAnimation();
        coin2.clearAnimation();
        coin3.clearAnimation();
        coinBagLottie.pauseAnimation();
        final ImageView imageView = (ImageView) findViewById(R.id.iv_end);
        endPopup.setVisibility(View.VISIBLE);
        gameOver = true;
        collectedCoinText.setText(score + "");
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateClick(view);
                timerRunning = false;
                coinBagLottie.pauseAnimation();
                init();
                endPopup.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reward sequence after a correct stop: the police animation slides in, plays, slides back and
     * the light turns green. If runBrakePhase had already turned the light red, redOnPending is
     * consumed and redPhase stays set until the 4 s reset below. Otherwise redPhase is cleared
     * now, so the yellow animator's end listener will not start runBrakePhase.
     */
    public void runRedLight() {
        if (!redOnPending) {
            redPhase = false;
        } else {
            redOnPending = false;
        }
        policeLottie.setVisibility(View.VISIBLE);
        trafficSignal.setImageResource(R.drawable.trafic_signal_red_on);
        overlayView.setVisibility(View.VISIBLE);
        // With one target value the animator starts from the current translationX. On a 1920 px
        // wide screen the target is 1920 / 1.8 / 1.2 ≈ -888.9 px, and the exit animator below
        // moves to +888.9 px.
        ObjectAnimator oa = ObjectAnimator.ofFloat(policeLottie, "translationX", new float[]{-((((float) screenWidth) / 1.8f) / 1.2f)});
        oa.setDuration(1500);
        if (!paused && !gameOver) {
            oa.start();
        }
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                if (!paused && !gameOver) {
                    policeLottie.playAnimation();
                }
                hintHand1.clearAnimation();
                hintHand2.clearAnimation();
                hintHand1.setVisibility(View.GONE);
                hintHand2.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        if (!paused && !gameOver) {
            policeLottie.playAnimation();
        }
        // Earlier listeners are cleared first, so each red light does not add another copy of the
        // exit chain to the same Lottie view.
        this.policeLottie.removeAllAnimatorListeners();
        this.policeLottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                policeLottie.pauseAnimation();
                ObjectAnimator ob1 = ObjectAnimator.ofFloat(policeLottie, "translationX", new float[]{(((float) screenWidth) / 1.8f) / 1.2f});
                ob1.setDuration(500);
                if (!paused && !gameOver) {
                    ob1.start();
                }
                ob1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    public void onAnimationEnd(Animator animator) {
                        policeLottie.setVisibility(View.GONE);
                        hintHand2.clearAnimation();
                        hintHand2.setVisibility(View.GONE);
                        trafficSignal.setImageResource(R.drawable.trafic_signal_green_on);
                        if(!paused && !gameOver) {
                            if (greenSoundPending) {
                                TouchSoundPlayer.play(R.raw.its_green_again);
                                greenSoundPending = false;
                            }

                            if (!greenStarted) {
                                greenStarted = true;
                                hintHand1.setVisibility(View.VISIBLE);
                                hintHand1.setAnimation(zoomAnim);
                            }
                        }
                        overlayView.setVisibility(View.GONE);
                        brakeButton.setClickable(false);
                        // If the timer stopped inside a yellow-trigger second, taking 1000 ms off
                        // remainingMillis makes the restarted timer begin below that second. For
                        // example, 48400 ms becomes 47400 ms (47 s), so the same light does not
                        // start again.
                        if (secondsLeft == 48 || secondsLeft == 31 || secondsLeft == 18) {
                            remainingMillis -= 1000;
                        }
                        // Four seconds after the light turns green, the light flags are cleared
                        // and the brake is re-enabled. Until then, a set redPhase stops the 48, 31
                        // and 18 s ticks from starting another yellow light.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                redPhase = false;
                                policeSoundReady = true;
                                yellowPhase = false;
                                greenSoundPending = true;
                                brakeButton.setClickable(true);
                                stopPressed = false;
                            }
                        }, 4000);
                        brakeHintPending = false;
                        playButton.setClickable(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Red-light stage, reached 2 s after a yellow light ends with redPhase still set. It cancels
     * the timer, turns the light red and sets redOnPending for runRedLight. countPhase counts 0 to
     * 5 over 7 s, and at value 1 the brake prompt plays. When it ends and the player still has not
     * braked, stopCar is forced with stopPressed false, which leads to the police car.
     */
    public void runBrakePhase() {
        ValueAnimator zoomIn2 = ValueAnimator.ofInt(new int[]{4, 0});
        zoomIn2.setDuration(4000);
        if (!paused && !gameOver) {
            zoomIn2.start();
        }
        // The brake hint hand shows only until the first red phase ends; brakePedalHidden then
        // stays true for the round.
        if (!brakePedalHidden) {
            hintHand2.setVisibility(View.VISIBLE);
            hintHand2.startAnimation(zoomAnim);
        }
        zoomIn2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
            }
        });
        gameTimer.cancel();
        if (!paused && !gameOver) {
            trafficSignal.setImageResource(R.drawable.trafic_signal_red_on);
            redOnPending = true;
        }
        ValueAnimator countPhase = ValueAnimator.ofInt(new int[]{0, 5});
        countPhase.setDuration(7000);
        if (!paused && !gameOver) {
            countPhase.start();
        }
        final ValueAnimator valueAnimator = countPhase;
        countPhase.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                // Several animation frames can report value 1, so clearing brakeHintPending keeps
                // the prompt to a single play.
                if (Integer.parseInt(animator.getAnimatedValue().toString()) == 1 && brakeHintPending && !stopPressed && !paused && !gameOver) {
                    brakeHintPending = false;
                    TouchSoundPlayer.play(R.raw.tap_the_brakes_to_stop);
                }
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                brakeButton.setImageResource(R.drawable.brake);
                if (!brakePedalHidden) {
                    hintHand2.setVisibility(View.GONE);
                    hintHand2.clearAnimation();
                    brakePedalHidden = true;
                }
                // A forced stop happens only if no brake was pressed and the light cycle is still
                // active; the brake is disabled first so the player cannot stop during it.
                if (!stopPressed && redPhase) {
                    brakeButton.setClickable(false);
                    stopCar();
                }
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Penalty sequence: the police car drives to -screenWidth / 1.6 over 2 s, which is -1200 px on
     * a 1920 px screen. A 3-to-0 animator then runs another 2 s, playing the "caught" sound once,
     * and its end opens the fine popup.
     */
    public void runPoliceCar() {
        policeCar.setVisibility(View.VISIBLE);
        ObjectAnimator oa = ObjectAnimator.ofFloat(policeCar, "translationX", new float[]{(float) Math.round(-(((float) screenWidth) / 1.6f))});
        oa.setDuration(2000);
        if (!paused && !gameOver) {
            oa.start();
            TouchSoundPlayer.play(R.raw.policecar_anim);
        }
        final ObjectAnimator obOfPolice = oa;
        ValueAnimator policeInService = ValueAnimator.ofInt(new int[]{3, 0});
        policeInService.setDuration(2000);
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                if (!paused && !gameOver) {
                    policeInService.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        policeInService.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                if (Integer.parseInt(animator.getAnimatedValue().toString()) == 1 && policeSoundReady && !paused && !gameOver) {
                    policeSoundReady = false;
                    TouchSoundPlayer.play(R.raw.you_got_caught_by_the_police);
                }
            }
        });
        policeInService.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                // Listeners are removed before end(), so forcing the drive-in animator to its
                // final position cannot reach its end listener and start policeInService a second
                // time.
                obOfPolice.removeAllListeners();
                obOfPolice.end();
                if (!paused && !gameOver) {
                    showFinePopup();
                }
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Resumes play after the fine. One second later the light is green and the "green again" sound
     * plays, and the hint hand appears if no green phase has shown it this round. Two seconds
     * after that, "drive safe" plays. The light flags are reset and brakeHintPending is re-armed
     * for the next red light; the timer restarts only on the next play tap.
     */
    public void runGreenPhase() {
        ValueAnimator greenOnCount = ValueAnimator.ofInt(new int[]{3, 0});
        greenOnCount.setDuration(1000);
        if (!paused && !gameOver) {
            greenOnCount.start();
        }
        greenOnCount.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                trafficSignal.setImageResource(R.drawable.trafic_signal_green_on);
                if(!paused && !gameOver) {
                    TouchSoundPlayer.play(R.raw.its_green_again);
                }

                if (!greenStarted) {
                    greenStarted = true;
                    hintHand1.setVisibility(View.VISIBLE);
                    hintHand1.setAnimation(zoomAnim);
                }
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if(!paused && !gameOver) {
                            TouchSoundPlayer.play(R.raw.drive_safe);
                        }
                    }
                }, 2000);
                redPhase = false;
                brakeHintPending = true;
                policeSoundReady = true;
                yellowPhase = false;
                brakeButton.setClickable(true);
                playButton.setClickable(true);
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Called from onResume when the player returns with a vehicle chosen and the timer not marked
     * running. It sets gameOver so pending animation starts are skipped. The replay tap calls init
     * with gameOver and restoreOnResume both true, which restarts with the stored vehicle through
     * onCarSelected instead of the picker.
     */
    public final void showReplayScreen() {
        paused = false;
        coin1.clearAnimation();
        coin2.clearAnimation();
        coin3.clearAnimation();
        coinBagLottie.pauseAnimation();
        final View imageView = findViewById(R.id.replay_view);
        final ImageView imageView2 = (ImageView) findViewById(R.id.replay);
        imageView.setVisibility(View.VISIBLE);
        gameOver = true;
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClick(v);
                timerRunning = false;
                coinBagLottie.pauseAnimation();
                init();
                imageView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts a light cycle from a timer tick. Setting redPhase blocks a second yellow trigger and
     * makes a brake count as correct; yellowPhase tells stopCar that a light is active. After 3 s,
     * if redPhase is still set, the red warning plays unless the brake was already pressed, and 2
     * s later runBrakePhase begins.
     */
    public void runYellowPhase() {
        trafficSignal.setImageResource(R.drawable.traffic_signal_yellow_on);
        TouchSoundPlayer.play(R.raw.stop_when_its_red);
        redPhase = true;
        yellowPhase = true;
        ValueAnimator yellowCount = ValueAnimator.ofInt(new int[]{0, 3});
        yellowCount.setDuration(3000);
        if (!paused && !gameOver) {
            yellowCount.start();
        }
        yellowCount.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                new StringBuilder().append("").append(stopPressed);
                if (redPhase) {
                    if (!stopPressed && !paused && !gameOver) {
                        TouchSoundPlayer.play(R.raw.the_traffic_light_is_red);
                    }
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // Only paused is checked here; gameOver is checked by the start guards
                            // inside runBrakePhase.
                            if (!paused) {
                                runBrakePhase();
                            }
                        }
                    }, 2000);
                }
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Pre-start countdown: the 3-to-0 animator runs for 4 s, writes its value to startCountText
     * and steps the signal to red at 3, yellow at 2 and green at 1. When it ends the light stays
     * green. After another second the overlay is hidden and the steering prompt and hint hand
     * appear, and the round waits there for the first play tap.
     */
    public void runCountdown() {
        trafficCount++;
        startCountText.setVisibility(View.VISIBLE);
        ValueAnimator countdown = ValueAnimator.ofInt(new int[]{3, 0});
        countdown.setDuration(4000);
        countdown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                if (!paused) {
                    startCountText.setText(countdown.getAnimatedValue().toString());
                }
                if (Integer.parseInt(animator.getAnimatedValue().toString()) == 3 && !paused) {
                    trafficSignal.setImageResource(R.drawable.trafic_signal_red_on);
                }
                if (Integer.parseInt(animator.getAnimatedValue().toString()) == 2 && !paused) {
                    trafficSignal.setImageResource(R.drawable.traffic_signal_yellow_on);
                }
                if (Integer.parseInt(animator.getAnimatedValue().toString()) == 1 && !paused) {
                    trafficSignal.setImageResource(R.drawable.trafic_signal_green_on);
                }
            }
        });
        if (!paused && !gameOver) {
            countdown.start();
            TouchSoundPlayer.play(R.raw.count_3_2_1);
        }
        countdown.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                startCountText.setVisibility(View.GONE);
                trafficSignal.setImageResource(R.drawable.trafic_signal_green_on);
                ValueAnimator zoomIn = ValueAnimator.ofInt(new int[]{0, 1});
                zoomIn.setDuration(1000);
                if (!paused && !gameOver) {
                    zoomIn.start();
                }
                zoomIn.addListener(new Animator.AnimatorListener() {
                    public void onAnimationStart(Animator animator) {
                    }

                    public void onAnimationEnd(Animator animator) {
                        zoomIn.cancel();
                        overlayView.setVisibility(View.GONE);
                        if (!paused) {
                            TouchSoundPlayer.play(R.raw.tap_the_steering_to_drive);
                            hintHand1.setVisibility(View.VISIBLE);
                            hintHand1.startAnimation(zoomAnim);
                        }
                    }

                    public void onAnimationCancel(Animator animator) {
                    }

                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Brings the car to a halt, either from the brake button (stopPressed true) or forced by
     * runBrakePhase (stopPressed false). It cancels the timer, and remainingMillis keeps the last
     * tick, so the next play tap resumes the countdown. Speed winds down to 0 over 1 s, and each
     * frame's value is fed to both parallax views.
     */
    public void stopCar() {
        trafficWatchActive = false;
        playButton.setClickable(false);
        AudioPlayerHelper.pausePlayer();
        gameTimer.cancel();
        timerRunning = false;
        // The cast drops any fraction; with speed 60 the animator counts 60 down to 0.
        ValueAnimator slowDownCount = ValueAnimator.ofInt(new int[]{(int) speed, 0});
        slowDownCount.setDuration(1000);
        slowDownCount.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                speed = ((float) Integer.parseInt(animator.getAnimatedValue().toString())) + 0.0f;
                roadParallax.setSpeed(speed);
                carParallax.setSpeed(speed);
                brakePedal.setVisibility(View.VISIBLE);
                if (stopPressed && !gameOver) {
                    brakeButton.setImageResource(R.drawable.brakee);
                }
            }
        });
        if (!paused && !gameOver) {
            slowDownCount.start();
            TouchSoundPlayer.play(R.raw.carstop);
        }
        slowDownCount.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                brakePedal.setVisibility(View.GONE);
                brakeButton.setImageResource(R.drawable.brake);
                // The outcome matters only while a light is active: no brake leads to the police
                // car, and a brake while redPhase is set leads to the reward sequence. With no
                // light active, the play button is simply re-enabled.
                if (yellowPhase) {
                    if (!stopPressed) {
                        runPoliceCar();
                        brakeButton.setClickable(false);
                        playButton.setClickable(false);
                        // lives and trafficCount drop only while lives is above 1, so this path
                        // never takes lives below 1 and leaves 0 as it is.
                        if (lives > 1) {
                            lives--;
                            trafficCount--;
                        }
                    } else if (stopPressed && redPhase && !paused && !gameOver) {
                        TouchSoundPlayer.play(R.raw.right_on_time);
                        lives++;
                        trafficCount++;
                        hintHand1.clearAnimation();
                        hintHand2.clearAnimation();
                        hintHand1.setVisibility(View.GONE);
                        hintHand2.setVisibility(View.GONE);
                        runRedLight();
                    }
                } else {
                    playButton.setClickable(true);
                }
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
        coinBagLottie.pauseAnimation();
        coin1.clearAnimation();
        coin2.clearAnimation();
        coin3.clearAnimation();
        playButton.setImageResource(R.drawable.traffic_signal_steer_a);
        // Resetting the step makes the next play tap start again at the first speed step.
        playCount = 0;
    }

    /**
     * Holds 1 and 2; after a shuffle, its first element picks which side a passing vehicle crosses
     * from.
     */
    public List<Integer> sideChoices;

    /**
     * Sends one random vehicle across the road over 3 s, using the drawable and sound stored in
     * the shuffled carAnimations entry. Side 2 moves carLr by +3 × screenHeight; the other side
     * moves carRl by -3 × screenHeight. When the crossing ends the view goes back to its recorded
     * layout position, and cycleStarted is cleared 3 s later so a later tick can send another
     * vehicle.
     */
    public void moveRandomCar() {
        Collections.shuffle(carAnimations);
        Collections.shuffle(sideChoices);
        new StringBuilder().append(sideChoices.get(0)).append("");
        int soundId;
        int carXDel = 0;
        ImageView anView;
        int stX;
        int stY;
        if (sideChoices.get(0) == 2) {
            carLr.setImageResource(carAnimations.get(0).getWidth());
            soundId = carAnimations.get(0).getHeight();
            carXDel += screenHeight + screenHeight + screenHeight;
            anView = carLr;
            stX = carLrLeft;
            stY = carLrTop;
        } else {
            carRl.setImageResource(carAnimations.get(0).getWidth());
            soundId = carAnimations.get(0).getHeight();
            carXDel -= screenHeight + screenHeight + screenHeight;
            anView = carRl;
            stX = carRlLeft;
            stY = carRlTop;
        }
        ObjectAnimator oa = ObjectAnimator.ofFloat(anView, "translationX", new float[]{(float) carXDel});
        oa.setDuration(3000);
        if (!paused && !gameOver) {
            oa.start();
        }
        if (!paused) {
            // The sound plays even when gameOver has blocked the movement; only paused silences
            // it.
            TouchSoundPlayer.play(soundId);
        }
        final ImageView imageView = anView;
        final int startX = stX;
        final int startY = stY;
        oa.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                imageView.clearAnimation();
                // setX and setY take absolute positions, so giving back the recorded left and top
                // returns the view's translation to zero.
                imageView.setX((float) startX);
                imageView.setY((float) startY);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        cycleStarted = false;
                    }
                }, 3000);
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Used for the coin views in startDriving. Each pass slides the view from 2000 px right of its
     * place back to it, and repeats without end after startOffset. Every repeat adds 10 to score,
     * plays a sound, updates coinText and plays the coin bag animation. With two coins on a 3500
     * ms pass, the score grows by about 20 every 3.5 s.
     */
    public final void animateCarSway(final ImageView carView, int startOffset, int duration) {
        Animation transAnim = new TranslateAnimation(2000.0f, 0.0f, 0.0f, 0.0f);
        transAnim.setStartOffset(startOffset);
        transAnim.setDuration((long) duration);
        transAnim.setFillAfter(false);
        transAnim.setRepeatMode(-1);
        // A repeat count of -1 is Animation.INFINITE, so the coins keep passing until their
        // animation is cleared.
        transAnim.setRepeatCount(-1);
        transAnim.setRepeatCount(-1);
        carView.startAnimation(transAnim);
        transAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                carView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                score = score + 10;
                TouchSoundPlayer.play(R.raw.colortouch9);
                coinText.setText(score + "");
                coinBagLottie.playAnimation();
            }
        });
    }

    /**
     * Slides the chosen vehicle in from 2000 px to the left over 2 s, after a 200 ms delay, with
     * the overlay shown. On arrival it plays the entry sound, lights the whole signal and starts
     * runCountdown 1.5 s later.
     */
    public final void showCarEntry() {
        car.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(-2000.0f, 0.0f, 0.0f, 0.0f);
        translateAnimation.setStartOffset(200);
        translateAnimation.setDuration(2000);
        car.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                if (!paused) {
                    TouchSoundPlayer.play(R.raw.enter_scene);
                }
                trafficSignal.setImageResource(R.drawable.trafic_signal_all_on);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        runCountdown();
                    }
                }, 1500);
            }
        });
    }

    /**
     * Fine stage after a police stop. The popup shows the current score, and one second later the
     * shown value counts down to 0 over 3 s before the OK button appears. Tapping OK sets score to
     * 0, drives the police car off to the right and then calls runGreenPhase.
     */
    public void showFinePopup() {
        if (!paused && !gameOver) {
            finePopup.setVisibility(View.VISIBLE);
        }
        fineCoinText.setText(score + "");
        ValueAnimator countScore = ValueAnimator.ofInt(new int[]{score, 0});
        countScore.setDuration(3000);
        countScore.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animator) {
                fineCoinText.setText("" + animator.getAnimatedValue().toString());
            }
        });
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!paused && !gameOver) {
                    countScore.start();
                }
            }
        }, 1000);
        countScore.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                okButton.setVisibility(View.VISIBLE);
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
        // A single-value ObjectAnimator starts from the current translationX, so the car continues
        // from -screenWidth / 1.6 to +screenWidth / 1.6. The next runPoliceCar likewise starts
        // from this right-hand position.
        ObjectAnimator moveRight = ObjectAnimator.ofFloat(policeCar, "translationX", new float[]{(float) Math.round(((float) screenWidth) / 1.6f)});
        moveRight.setDuration(2000);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Sound.play(Sound.SoundType.CLICK);
                finePopup.setVisibility(View.GONE);
                okButton.setVisibility(View.GONE);
                score = 0;
                coinText.setText("" + score);
                if (!paused && !gameOver) {
                    moveRight.start();
                }
                moveRight.addListener(new Animator.AnimatorListener() {
                    public void onAnimationStart(Animator animator) {
                    }

                    public void onAnimationEnd(Animator animator) {
                        policeCar.setVisibility(View.GONE);
                        if (!paused && !gameOver) {
                            runGreenPhase();
                        }
                    }

                    public void onAnimationCancel(Animator animator) {
                    }

                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            }
        });
    }

    /**
     * Runs once per round, from the 57 s tick. After 5 s the traffic-light reminder plays if the
     * car is still driving, and the hint hand shows for the 3 s the zoomIn animator runs before it
     * is hidden.
     */
    public void startWarningHint() {
        ValueAnimator zoomIn = ValueAnimator.ofInt(new int[]{0, 3});
        zoomIn.setDuration(3000);
        handler.postDelayed(new Runnable() {
            public void run() {
                if (!paused) {
                    if (trafficWatchActive) {
                        TouchSoundPlayer.play(R.raw.keep_an_eye_on_the_traffic_lights);
                    }
                    hintHand1.setVisibility(View.VISIBLE);
                    hintHand1.startAnimation(zoomAnim);
                    zoomIn.start();
                }
            }
        }, 5000);
        zoomIn.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                hintHand1.clearAnimation();
                hintHand1.setVisibility(View.GONE);
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * When ConfigManager reports banners disabled the top container is hidden; otherwise it is
     * shown and handed to AdManager.
     */
    public final void loadAdBanner() {
        adContainer = (RelativeLayout) findViewById(R.id.adViewTop);

        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
            return;
        }

        adContainer.setVisibility(View.VISIBLE);
        AdManager.getInstance().showBanner(this, adContainer);
    }

    /**
     * Called on each play tap after playCount is raised. On a screen taller than 2200 px the speed
     * steps go 40, 60, 40, 60 and so on; on other screens they go 10, 20, 10, 20. Steps 2 and 3
     * also restart the timer, with a 1000 ms or 500 ms tick. Each step restarts the coin
     * animations with a 3500 ms or 2000 ms pass.
     */
    public final void startDriving() {
        brakePedal.setVisibility(View.INVISIBLE);
        brakeButton.setImageResource(R.drawable.brake);
        coin1.setVisibility(View.VISIBLE);
        coin2.setVisibility(View.VISIBLE);
        coin3.setVisibility(View.VISIBLE);
        // trafficWatchActive enables the brake in onClick and lets the 57 s warning play its
        // sound; stopCar clears it.
        trafficWatchActive = true;
        carParallax.startScroll();
        roadParallax.startScroll();

        if (playCount == 1) {
            if (screenHeight > 2200) {
                speed = 40.0f;
            } else {
                speed = 10.0f;
            }
            carParallax.setSpeed(speed);
            roadParallax.setSpeed(speed);
            playButton.setImageResource(R.drawable.traffic_signal_steer_b);
            animDuration = 3500;
            coin1.clearAnimation();
            coin2.clearAnimation();
            coin3.clearAnimation();
            animateCarSway(coin1, 500, animDuration);
            animateCarSway(coin2, 1500, animDuration);
        }
        if (playCount == 2) {
            if (screenHeight > 2200) {
                speed = speed + 20.0f;
            } else {
                speed = speed + 10.0f;
            }

            carParallax.setSpeed(speed);
            roadParallax.setSpeed(speed);
            gameTimer.cancel();
            tickInterval = 1000;
            startTimer();
            playButton.setImageResource(R.drawable.traffic_signal_steer_c);
            animDuration = 2000;
            coin1.clearAnimation();
            coin2.clearAnimation();
            coin3.clearAnimation();
            animateCarSway(coin1, 500, animDuration);
            animateCarSway(coin3, 2500, animDuration);
        } else if (playCount == 3) {
            playButton.setImageResource(R.drawable.traffic_signal_steer_b);
            if (screenHeight > 2200) {
                speed = speed - 20.0f;
            } else {
                speed = speed - 10.0f;
            }
            carParallax.setSpeed(speed);
            roadParallax.setSpeed(speed);
            gameTimer.cancel();
            tickInterval = 500;
            startTimer();
            playCount = 1;
            animDuration = 3500;
            coin1.clearAnimation();
            coin2.clearAnimation();
            coin3.clearAnimation();
            animateCarSway(coin1, 500, animDuration);
            animateCarSway(coin2, 1000, animDuration);

        }
    }

    /**
     * Replaces any running timer with a new CountDownTimer from remainingMillis, so stopping and
     * restarting continues the same minute. With a 500 ms tick, two ticks often fall in the same
     * whole second; 48900 and 48400 ms both give 48. That is why the triggers below are guarded by
     * redPhase, cycleStarted and destinationWarningPending.
     */
    public final void startTimer() {
        timerRunning = true;
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer = null;
        }
        gameTimer = new CountDownTimer(remainingMillis, tickInterval) {
            public void onTick(long millisUntilFinished) {
                DecimalFormat f = new DecimalFormat("00");
                long seconds = millisUntilFinished / 1000;
                lastTick = millisUntilFinished;
                // Saving the remaining time on every tick is what lets a cancel followed by
                // startTimer resume the countdown.
                remainingMillis = millisUntilFinished;
                secondsLeft = seconds;
                timerText.setText(secondsLeft + "");
                if (secondsLeft == 57 && destinationWarningPending) {
                    destinationWarningPending = false;
                    startWarningHint();
                }
                // Route checkpoints on the map
                if (secondsLeft == 45 || secondsLeft == 32 || secondsLeft == 22 || secondsLeft == 10) {
                    startOneShotParticle(mapPoint);
                }
                // The checks cascade, so the lowest threshold reached wins: at 20 s the image is
                // set to map_point2, then 3, then 4.
                if (secondsLeft <= 45) {
                    mapPoint.setImageResource(R.drawable.map_point2);
                }
                if (secondsLeft <= 32) {
                    mapPoint.setImageResource(R.drawable.map_point3);
                }
                if (secondsLeft <= 22) {
                    mapPoint.setImageResource(R.drawable.map_point4);
                }
                if (secondsLeft <= 10) {
                    mapPoint.setImageResource(R.drawable.map_point5);
                }
                // Yellow lights start at 48, 31 and 18 s, unless a light cycle is still running.
                if ((secondsLeft == 48 || secondsLeft == 31 || secondsLeft == 18) && !redPhase) {
                    runYellowPhase();
                    brakeHintPending = true;
                }
                // Traffic passes at these seconds. cycleStarted stays set until 3 s after the
                // crossing ends, so a repeated tick does not send a second vehicle.
                if ((secondsLeft == 55 || secondsLeft == 40 || secondsLeft == 32 || secondsLeft == 25 || secondsLeft == 5) && !cycleStarted) {
                    cycleStarted = true;
                    moveRandomCar();
                }
                if (secondsLeft == 3) {
                    // Braking is disabled for the last seconds, so no stop sequence starts during
                    // the arrival.
                    brakeButton.setClickable(false);
                }
                // At one second left, while still driving, the play button is locked and the
                // monkey slides in from 2000 px to the right over animDuration.
                if (secondsLeft == 1 && trafficWatchActive && !paused && !gameOver) {
                    playButton.setClickable(false);
                    monkey.setVisibility(View.VISIBLE);
                    monkeyAnim = new TranslateAnimation(2000.0f, 0.0f, 0.0f, 0.0f);
                    monkeyAnim.setDuration((long) animDuration);
                    monkey.startAnimation(monkeyAnim);
                }
            }

            // Arrival: the 4-to-0 animator switches the monkey between two images over 4 s, the
            // map shows the final point, scrolling and coins stop, and remainingMillis goes back
            // to 60000 for the next round. The overlay stays up and the end screen appears 5 s
            // later. restoreOnResume is cleared first, so the end screen leads back to the picker.
            public void onFinish() {
                TouchSoundPlayer.play(R.raw.reached_your_destination);
                ValueAnimator gotToDestination = ValueAnimator.ofInt(new int[]{4, 0});
                gotToDestination.setDuration(4000);
                gotToDestination.start();
                gotToDestination.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public void onAnimationUpdate(ValueAnimator animator) {
                        if (Integer.parseInt(animator.getAnimatedValue().toString()) == 3) {
                            monkey.setImageResource(R.drawable.monkey2);
                        }
                        if (Integer.parseInt(animator.getAnimatedValue().toString()) == 2) {
                            monkey.setImageResource(R.drawable.monkey1);
                        }
                        if (Integer.parseInt(animator.getAnimatedValue().toString()) == 1) {
                            monkey.setImageResource(R.drawable.monkey2);
                        }
                        if (Integer.parseInt(animator.getAnimatedValue().toString()) == 0) {
                            monkey.setImageResource(R.drawable.monkey1);
                        }
                    }
                });
                startOneShotParticle(mapPoint);
                mapPoint.setImageResource(R.drawable.map_point6);
                carParallax.stopScroll();
                roadParallax.stopScroll();
                coin1.clearAnimation();
                coin2.clearAnimation();
                coin3.clearAnimation();
                timerRunning = false;
                gameTimer.cancel();
                remainingMillis = 60000;
                overlayView.setVisibility(View.VISIBLE);
                AudioPlayerHelper.pausePlayer();
                coinBagLottie.pauseAnimation();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        gameOver = false;
                        restoreOnResume = false;
                        showEndScreen();
                    }
                }, 5000);
            }
        };
        gameTimer.start();
    }

    /**
     * Plays bounce_low shortened to 100 ms; the back and no-replay handler waits those same 100 ms
     * before leaving.
     */
    public void animateClick(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounce_low);
        anim.setDuration(100);
        view.startAnimation(anim);
    }

    /**
     * Binds every view, rebuilds the vehicle lists, loads the car sound again and resets all round
     * state. It runs from onCreate and again from the end and replay screens. The gameOver check
     * decides how the round begins: after the replay screen the stored vehicle enters directly,
     * and otherwise the picker is shown.
     */
    public void init() {
        roadParallax = (ParallaxView) findViewById(R.id.roadParallax);
        carParallax = (ParallaxView) findViewById(R.id.myParallaxView);
        coin1 = (ImageView) findViewById(R.id.coin1);
        coin2 = (ImageView) findViewById(R.id.coin2);
        coin3 = (ImageView) findViewById(R.id.coin3);
        car = (ImageView) findViewById(R.id.car);
        policeCar = (ImageView) findViewById(R.id.police_car);
        carLr = (ImageView) findViewById(R.id.car_lr);
        carRl = (ImageView) findViewById(R.id.car_rl);
        trafficSignal = (ImageView) findViewById(R.id.iv_traffic_signal);
        playButton = (ImageView) findViewById(R.id.play);
        playButton.setOnClickListener(this);
        noReplayButton = (ImageView) findViewById(R.id.noreplay);
        noReplayButton.setOnClickListener(this);
        brakeButton = (ImageView) findViewById(R.id.stop);
        brakeButton.setOnClickListener(this);
        brakeButton.setClickable(true);
        playButton.setClickable(true);
        hornButton = (ImageView) findViewById(R.id.iv_horn);
        hornButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        timerText = (TextView) findViewById(R.id.tv);
        startCountText = (TextView) findViewById(R.id.tv_start);
        coinText = (TextView) findViewById(R.id.tv_coin);
        hintHand1 = (ImageView) findViewById(R.id.hintHand1);
        hintHand1.clearAnimation();
        hintHand1.setVisibility(View.GONE);
        hintHand2 = (ImageView) findViewById(R.id.hintHand2);
        hintHand2.clearAnimation();
        hintHand2.setVisibility(View.GONE);
        monkey = (ImageView) findViewById(R.id.iv_monkey);
        monkey.clearAnimation();
        monkey.setVisibility(View.GONE);
        coinText = (TextView) findViewById(R.id.tv_coin);
        brakePedal = (ImageView) findViewById(R.id.brake_p);
        mapPoint = (ImageView) findViewById(R.id.map_point);
        mapPoint.setImageResource(R.drawable.map_point1);
        finePopup = findViewById(R.id.fine_pop_up);
        finePopup.setVisibility(View.GONE);
        endPopup = findViewById(R.id.end_pop_up);
        endPopup.setVisibility(View.GONE);
        coinBagLottie = (LottieAnimationView) findViewById(R.id.lottie_coin_bag_fine);
        fineCoinText = (TextView) findViewById(R.id.tv_coin_fine);
        collectedCoinText = (TextView) findViewById(R.id.tv_coin_collected);
        overlayView = findViewById(R.id.view);
        carSelectPopup = findViewById(R.id.car_select_popup);
        carSelectPopup.setVisibility(View.GONE);
        carRecycler = (RecyclerView) findViewById(R.id.rv_cars);
        okButton = (Button) findViewById(R.id.iv_ok);
        okButton.setVisibility(View.GONE);
        policeLottie = (LottieAnimationView) findViewById(R.id.lottie_police);
        policeLottie.setVisibility(View.GONE);
        coinBagLottie = (LottieAnimationView) findViewById(R.id.lottie_coin_bag);
        zoomAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_in_out_fast);
        handler = new Handler(Looper.getMainLooper());
        // A player loaded by onRestart or an earlier round is released before the new one.
        AudioPlayerHelper.releasePlayer();
        AudioPlayerHelper.loadPlayer(this, R.raw.car_sound);
        carDrawables = new ArrayList<>();
        carDrawables.add(new Size(R.drawable.veh_car, 1));
        carDrawables.add(new Size(R.drawable.veh_garbage_truck, 1));
        carDrawables.add(new Size(R.drawable.veh_bus2, 1));
        carDrawables.add(new Size(R.drawable.veh_truck, 1));
        carDrawables.add(new Size(R.drawable.veh_van, 1));
        carAnimations = new ArrayList<>();
        carAnimations.add(new Size(R.drawable.veh_car, R.raw.car_anim));
        carAnimations.add(new Size(R.drawable.veh_garbage_truck, R.raw.garbagetruck_anim));
        carAnimations.add(new Size(R.drawable.veh_bus2, R.raw.bus_anim));
        carAnimations.add(new Size(R.drawable.veh_truck, R.raw.truck_anim));
        carAnimations.add(new Size(R.drawable.veh_van, R.raw.van_anim));
        // Arrays.asList gives a fixed-size list, which Collections.shuffle can still reorder in
        // place.
        sideChoices = Arrays.asList(new Integer[]{Integer.valueOf(1), Integer.valueOf(2)});
        if (gameOver) {
            if (restoreOnResume) {
                onCarSelected(GlobalState.sharedValue);
            } else {
                setupCarList();
            }
            gameOver = false;
        } else {
            setupCarList();
        }
        brakePedalHidden = false;
        timerRunning = false;
        redPhase = false;
        trafficWatchActive = false;
        stopPressed = false;
        cycleStarted = false;
        brakeHintPending = true;
        policeSoundReady = true;
        yellowPhase = false;
        greenStarted = false;
        paused = false;
        destinationWarningPending = true;
        // Score, clock, counters and speed return to their starting values, so a replay does not
        // carry over anything from the last round.
        score = 0;
        coinText.setText("0");
        remainingMillis = 60000;
        roadParallax.stopScroll();
        carParallax.stopScroll();
        timerText.setText("0");
        lives = 0;
        trafficCount = 0;
        playCount = 0;
        speed = 0.0f;
        // These screen sizes set the police and traffic travel distances and the 2200 px speed
        // choice in startDriving.
        screenWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        screenHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
        // Layout positions are known only after a layout pass, so each listener records them once
        // and then removes itself; moveRandomCar uses the carLr and carRl values to put a vehicle
        // back.
        carLr.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                carLrHeight = carLr.getHeight();
                carLrWidth = carLr.getWidth();
                carLrLeft = carLr.getLeft();
                carLrTop = carLr.getTop();
                new StringBuilder().append(carLrLeft).append("");
                new StringBuilder().append(carLrTop).append("");
                carLr.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        carRl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                carRlHeight = carRl.getHeight();
                carRlWidth = carRl.getWidth();
                carRlLeft = carRl.getLeft();
                carRlTop = carRl.getTop();
                carRl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        policeCar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                policeHeight = policeCar.getHeight();
                policeWidth = policeCar.getWidth();
                policeLeft = policeCar.getLeft();
                policeTop = policeCar.getTop();
                policeCar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        policeCar.setX((float) policeLeft);
        policeCar.setY((float) policeTop);
    }

    /**
     * Pending handler callbacks are dropped first, so no delayed phase runs while leaving. The
     * activity finishes only inside the ad listener's onAdClosed, and then slides out to the left.
     */
    @Override
    public void onBackPressed() {

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int requestCode) {
                finish();
                overridePendingTransition(0, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back || id == R.id.noreplay) {
            Sound.play(Sound.SoundType.CLICK);
            animateClick(view);
            // The 100 ms delay lets the bounce animation play before the back flow starts.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    onBackPressed();
                }
            }, 100);
        } else if (id == R.id.iv_horn) {
            animateClick(view);
            TouchSoundPlayer.play(R.raw.car_horn);
        } else if (id == R.id.play) {
            // A play tap starts the timer only when none is running, using a 500 ms tick, and
            // resumes the looping car sound.
            if (!timerRunning) {
                tickInterval = 500;
                startTimer();
                AudioPlayerHelper.resumeLooping();
            }
            playCount++;
            // During a light cycle stopPressed is left as it is, so an earlier brake still counts
            // for stopCar's outcome.
            if (!redPhase) {
                stopPressed = false;
            }
            hintHand1.setVisibility(View.GONE);
            hintHand1.clearAnimation();
            startDriving();
        } else if (id == R.id.stop && trafficWatchActive) {
            stopPressed = true;
            stopCar();
            hintHand1.setVisibility(View.GONE);
            hintHand1.clearAnimation();
        }
    }

    /**
     * Sets up a title-less, full-screen landscape window before init binds the views; the
     * FromReward extra is read after init.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_car_traffic);

        // Set immersive mode
        AppUtils.hideStatusBar(this);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        init();
        fromReward = getIntent().getBooleanExtra("FromReward", false);

        // Load ad banner
        loadAdBanner();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent to onBackPressed, so it goes through the same
        // ad-then-finish path as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Setting paused makes every guarded animator start and sound in the phase chain be skipped.
     * Cancelling the timer keeps remainingMillis at its last tick, and timerRunning is left
     * unchanged.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (gameTimer != null) {
            gameTimer.cancel();
        }
        AudioPlayerHelper.pausePlayer();
        hintHand1.clearAnimation();
        hintHand2.clearAnimation();
        roadParallax.stopScroll();
        carParallax.stopScroll();
        coin1.clearAnimation();
        coin2.clearAnimation();
        coin3.clearAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The replay screen appears only if the activity was paused after a vehicle was chosen and
        // the timer is not marked running. paused is then cleared and the hint hands hidden.
        if (paused && restoreOnResume && !timerRunning) {
            showReplayScreen();
        }
        paused = false;
        hintHand1.setVisibility(View.GONE);
        hintHand2.setVisibility(View.GONE);

        AppUtils.setImmersiveMode(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
        // The player is released here and loaded again in onRestart and by init.
        AudioPlayerHelper.releasePlayer();
        // Dropping queued callbacks stops delayed phases, such as the brake phase or the end
        // screen, from firing while the activity is stopped.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        AudioPlayerHelper.loadPlayer(this, R.raw.car_sound);
    }

    /**
     * A one-time particle burst at the view: up to 10 star particles that each live 600 ms, with
     * speed between 0.45 and 0.5, all 10 emitted at once.
     */
    public void startOneShotParticle(View view) {
        new ParticleSystem(this, 10, R.drawable.effect_star2, 600L).setSpeedRange(0.45f, 0.5f).oneShot(view, 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
