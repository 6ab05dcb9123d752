/*
 * Runs a quick-fire arithmetic quiz screen. Each round, setupRound picks one of four operations at
 * random, restyles the screen for day or night mode and calls the matching generator. The
 * generator draws operands, then fills one of four option views with the answer and the others
 * with distinct wrong numbers from a shuffled pool. onClick checks the tapped option against
 * correctAnswer, counts only the first answer of a round toward score or mistakes, and schedules
 * the next round 500 ms after a correct tap. Leaving through back or the done area shows a
 * full-screen ad first; the score minus mistakes, floored at zero, is saved as best if higher,
 * then the screen restarts itself or returns to the main menu.
 */
package app.equations;

import app.mathgame.R;

import app.main.BaseActivity;

import app.jalravia.equations.MainMenuActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Intent;
import android.content.res.Resources;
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

/**
 * Activity that is also the click listener for the four options, the back image and the done area,
 * so every tap arrives in onClick and is told apart by view id.
 */
public class MixGameActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Decimal text of the current round's answer, written by whichever generator ran last and read
     * by onClick to judge a tap.
     */
    public String correctAnswer;
    /**
     * Index 0 to 3 of the option that holds the answer, where 0 means option1; it is static, so it
     * is shared by every instance of this activity.
     */
    public static int correctPosition;
    public TextView option1;
    public TextView option2;
    public TextView option3;
    public TextView option4;
    public TextView rightView;
    public TextView wrongView;
    /**
     * Stays 0 until the first tap on an option in a round, then becomes 1; it gates score and
     * mistakes so that only that first tap counts, and setupRound resets it.
     */
    public int answeredFlag;
    /**
     * Correct taps over the whole game, including later ones that earned no point; once it equals
     * 999, onClick restarts the game instead of advancing.
     */
    public int correctTotal;
    public int mistakes;
    public TextView signView;
    public ImageView backButton;
    public TextView number1;
    public TextView number2;
    /**
     * Operation picked by setupRound: 1 is add, 2 subtract, 3 multiply, 4 divide.
     */
    public int operation;
    public int operand2;
    public int operand1;
    public int score;
    public TextView answerView;
    public TextView equalsView;
    public int roundCount;
    public LinearLayout levelLayout;
    public LinearLayout doneLayout;
    public LinearLayout backgroundLayout;
    /**
     * Store for the best mixed-mode score; onCreate creates it only if it is still null.
     */
    public PrefsStore settings;
    public LinearLayout bestScoreLayout;
    /**
     * Flip animation loaded in onCreate and replayed on levelLayout at the start of each round.
     */
    public Animation flipAnimation;
    public Intent nextIntent;
    public TextView bestScoreView;
    public RelativeLayout adContainer;

    public Typeface typeface;

    /**
     * Each game runs in a fresh instance, because restartGame relaunches this activity, so these
     * counters begin at zero for every game.
     */
    public MixGameActivity() {
        roundCount = 0;
        correctTotal = 0;
        score = 0;
        mistakes = 0;
    }

    /**
     * Plays the pop-in animation on the tapped view as click feedback; the animation is loaded
     * again from resources on each call.
     */
    public final void animateClicked(View animView) {
        Animation anim = AnimationUtils.loadAnimation(
            this,
            R.anim.pop_in_low);
        animView.startAnimation(anim);
    }

    /**
     * Binds every view and applies typeface, so onCreate must load typeface first; the options,
     * back image and done area get this activity as their click listener.
     */
    public final void findViews() {
        doneLayout = (LinearLayout)findViewById(R.id.done);
        bestScoreLayout = (LinearLayout)findViewById(R.id.bg_best_score);

        backgroundLayout = (LinearLayout)findViewById(R.id.bg_back);

        rightView = (TextView)findViewById(R.id.right1);
        rightView.setTypeface(typeface);

        wrongView = (TextView)findViewById(R.id.wrong1);

        wrongView.setTypeface(typeface);

        bestScoreView = (TextView)findViewById(R.id.best_score);

        number1 = (TextView)findViewById(R.id.n1);

        number1.setTypeface(typeface);

        number2 = (TextView)findViewById(R.id.n2);

        number2.setTypeface(typeface);
        answerView = (TextView)findViewById(R.id.ans);

        answerView.setTypeface(typeface);
        option1 = (TextView)findViewById(R.id.opt1);
        option1.setOnClickListener(this);
        option1.setTypeface(typeface);

        option2 = (TextView)findViewById(R.id.opt2);
        option2.setOnClickListener(this);
        option2.setTypeface(typeface);

        option3 = (TextView)findViewById(R.id.opt3);
        option3.setOnClickListener(this);
        option3.setTypeface(typeface);

        option4 = (TextView)findViewById(R.id.opt4);
        option4.setOnClickListener(this);
        option4.setTypeface(typeface);

        signView = (TextView)findViewById(R.id.sgn);

        signView.setTypeface(typeface);

        equalsView = (TextView)findViewById(R.id.eql);
        equalsView.setTypeface(typeface);
        backButton = (ImageView)findViewById(R.id.bck);
        backButton.setOnClickListener(this);
         doneLayout.setOnClickListener(this);

         levelLayout = (LinearLayout)findViewById(R.id.ld1);
    }

    /**
     * Returns a value from 0 to maxVal - 1, using a new Random on each call; maxVal must be
     * positive or nextInt throws IllegalArgumentException.
     */
    public final int randomInt(int maxVal) {
        Random generator = new Random();
        return generator.nextInt(maxVal);
    }

    /**
     * Addition round: both operands run 1 to 30, so the sum runs 2 to 60, and the wrong choices
     * come from a shuffled pool of 1 to 59.
     */
    public final void generateAddition() {
        operand1 = (randomInt(30)+1);
        operand2 = (randomInt(30) + 1);
        System.out.print("valu..n1.."+operand1);
        System.out.print("valu..n2.."+operand2);
        int result = operand1 + operand2;
        int val1=0;
        int wrong2=0;
        int wrong3=0;
        ArrayList<Integer> list = new ArrayList<>();
        for (int i=1; i<60; i++)
            list.add(new Integer(i));
        Collections.shuffle(list);
        // Passing Integer.valueOf makes this a removal by value rather than by index; a sum of 60
        // is not in the pool, so nothing is removed then.
        list.remove(Integer.valueOf(result));
        // The answer was removed from the pool above, so no candidate equals it.
        val1 = list.get(0);
        wrong2 = list.get(1);
        wrong3 = list.get(2);
        int wrong4 = list.get(3);
        correctAnswer = Integer.toString(result);
        // Each branch below puts the answer in one option and three of the four candidates in the
        // others, so every option shows a different number.
        correctPosition = randomInt(4);
        if (correctPosition == 0) {
            option1.setText(correctAnswer);
            option3.setText(Integer.toString(val1));
            option2.setText(Integer.toString(wrong2));
            option4.setText(Integer.toString(wrong3));
        }
        if (correctPosition == 1) {
            option2.setText(correctAnswer);
            option3.setText(Integer.toString(val1));
            option1.setText(Integer.toString(wrong4));
            option4.setText(Integer.toString(wrong3));
        }
        if (correctPosition == 2) {
            option3.setText(correctAnswer);
            option1.setText(Integer.toString(wrong4));
            option2.setText(Integer.toString(wrong2));
            option4.setText(Integer.toString(wrong3));
        }
        if (correctPosition == 3) {
            option4.setText(correctAnswer);
            option3.setText(Integer.toString(val1));
            option2.setText(Integer.toString(wrong2));
            option1.setText(Integer.toString(wrong4));
        }
        // The operands, a question mark for the unknown and the running tallies are redrawn on
        // every round.
        number1.setText(Integer.toString(operand1));
        number2.setText(Integer.toString(operand2));
        answerView.setText("?");
        rightView.setText(Integer.toString(score));
        wrongView.setText(Integer.toString(mistakes));
        Integer.toString(roundCount);
    }

    /**
     * Subtraction round: operands run 1 to 30 and the larger is always shown first, so the answer
     * runs 0 to 29 and is never negative.
     */
    public final void generateSubtraction() {
        operand1 = (randomInt(30)+1);
        operand2 = (randomInt(30) + 1);
        int result = 0;
        // Equal operands take the else branch and give 0. For example, 12 and 20 also take the
        // else branch, which shows 20 - 12 and expects 8.
        if (operand1 > operand2) {
            result = operand1 - operand2;
            number1.setText(Integer.toString(operand1));
            number2.setText(Integer.toString(operand2));
        } else {
            result = operand2 - operand1;
            number2.setText(Integer.toString(operand1));
            number1.setText(Integer.toString(operand2));
        }
        int wrong = 0;
        int wrong2 = 0;
        int wrong3 = 0;
        int wrong4;
        ArrayList<Integer> list = new ArrayList<>();
        for (int i=1; i<31; i++)
            list.add(i);
        Collections.shuffle(list);
        // The pool is 1 to 30, so a result of 0 is not in it; the removal then leaves all 30
        // entries, and still no candidate matches the answer.
        list.remove(Integer.valueOf(result));
        wrong = list.get(0);
        wrong2 = list.get(1);
        wrong3 = list.get(2);
        wrong4 = list.get(3);
        correctAnswer = Integer.toString(result);
        correctPosition = randomInt(4);
        if (correctPosition == 0) {
            option1.setText(correctAnswer);
            option3.setText(Integer.toString(wrong));
            option2.setText(Integer.toString(wrong2));
            option4.setText(Integer.toString(wrong3));
        }
        if (correctPosition == 1) {
            option2.setText(correctAnswer);
            option3.setText(Integer.toString(wrong));
            option1.setText(Integer.toString(wrong4));
            option4.setText(Integer.toString(wrong3));
        }
        if (correctPosition == 2) {
            option3.setText(correctAnswer);
            option1.setText(Integer.toString(wrong4));
            option2.setText(Integer.toString(wrong2));
            option4.setText(Integer.toString(wrong3));
        }
        if (correctPosition == 3) {
            option4.setText(correctAnswer);
            option3.setText(Integer.toString(wrong));
            option2.setText(Integer.toString(wrong2));
            option1.setText(Integer.toString(wrong4));
        }
        answerView.setText("?");
        rightView.setText(Integer.toString(score));
        wrongView.setText(Integer.toString(mistakes));
        Integer.toString(roundCount);
    }

    /**
     * Multiplication round: operand1 runs 4 to 8 and operand2 runs 11 to 98, so products run 44 to
     * 784, all inside the pool of 1 to 891 from which the wrong choices are drawn.
     */
    public final void generateMultiplication() {
        operand1 = (randomInt(5)+4);
        operand2 = (randomInt(88) + 11);
        int result = operand1 * operand2;
        int wrong = 0;
        int wrong2 = 0;
        int wrong3 = 0;
        int wrong4;
        ArrayList<Integer> list = new ArrayList<>();
        for (int i=1; i<892; i++)
            list.add(new Integer(i));
        Collections.shuffle(list);
        list.remove(Integer.valueOf(result));
        wrong = list.get(0);
        wrong2 = list.get(1);
        wrong3 = list.get(2);
        wrong4 = list.get(3);
        correctAnswer = Integer.toString(result);
        correctPosition = randomInt(4);
        if (correctPosition == 0) {
            option1.setText(correctAnswer);
            option3.setText(Integer.toString(wrong));
            option2.setText(Integer.toString(wrong2));
            option4.setText(Integer.toString(wrong3));
        }
        if (correctPosition == 1) {
            option2.setText(correctAnswer);
            option3.setText(Integer.toString(wrong));
            option1.setText(Integer.toString(wrong4));
            option4.setText(Integer.toString(wrong3));
        }
        if (correctPosition == 2) {
            option3.setText(correctAnswer);
            option1.setText(Integer.toString(wrong4));
            option2.setText(Integer.toString(wrong2));
            option4.setText(Integer.toString(wrong3));
        }
        if (correctPosition == 3) {
            option4.setText(correctAnswer);
            option3.setText(Integer.toString(wrong));
            option2.setText(Integer.toString(wrong2));
            option1.setText(Integer.toString(wrong4));
        }
        number1.setText(Integer.toString(operand1));
        number2.setText(Integer.toString(operand2));
        answerView.setText("?");
        rightView.setText(Integer.toString(score));
        wrongView.setText(Integer.toString(mistakes));
        Integer.toString(roundCount);
    }

    /**
     * Division round, built backwards so it always divides evenly. The divisor runs 7 to 19 and
     * the dividend is a quotient of 7 to 19 times it; divisor 9 with quotient 12 shows 108 ÷ 9 and
     * expects 12.
     */
    public final void generateDivision() {
        operand2 = randomInt(13) + 7;
        operand1 = (randomInt(13)+7) * operand2;
        int result = operand1/operand2;
        int wrong = 0;
        int wrong2 = 0;
        int wrong3 = 0;
        int wrong4 =0;
        ArrayList<Integer> list = new ArrayList<>();
        for (int i=7; i<21; i++)
            list.add(new Integer(i));
        Collections.shuffle(list);
        // The pool of 7 to 20 always contains the quotient, so after removal 13 candidates remain,
        // and the wrong choices fall in the same range as the answer.
        list.remove(Integer.valueOf(result));
        wrong = list.get(0);
        wrong2 = list.get(1);
        wrong3 = list.get(2);
        wrong4 = list.get(3);
        correctAnswer = Integer.toString(result);
        correctPosition = randomInt(4);
        if (correctPosition == 0) {
            option1.setText(correctAnswer);
            option3.setText(Integer.toString(wrong));
            option2.setText(Integer.toString(wrong2));
            option4.setText(Integer.toString(wrong3));
        }
        if (correctPosition == 1) {
            option2.setText(correctAnswer);
            option3.setText(Integer.toString(wrong));
            option1.setText(Integer.toString(wrong4));
            option4.setText(Integer.toString(wrong3));
        }
        if (correctPosition == 2) {
            option3.setText(correctAnswer);
            option1.setText(Integer.toString(wrong4));
            option2.setText(Integer.toString(wrong2));
            option4.setText(Integer.toString(wrong3));
        }
        if (correctPosition == 3) {
            option4.setText(correctAnswer);
            option3.setText(Integer.toString(wrong));
            option2.setText(Integer.toString(wrong2));
            option1.setText(Integer.toString(wrong4));
        }
        number1.setText(Integer.toString(operand1));
        number2.setText(Integer.toString(operand2));
        answerView.setText("?");
        rightView.setText(Integer.toString(score));
        wrongView.setText(Integer.toString(mistakes));
        Integer.toString(roundCount);
    }

    /**
     * Starts a round: it replays the flip, restyles for night or day mode and unlocks the options,
     * then hands off to one generator, which overwrites correctAnswer and correctPosition.
     */
    public void setupRound() {
        levelLayout.startAnimation(flipAnimation);

        Resources res = getResources();
        int[] androidColors = res.getIntArray(R.array.androidcolors);
        // Day mode tints levelLayout with a random entry from the colour array; the pick happens
        // in both modes but is used only in the day branch.
        int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];



        // Night mode uses fixed dark drawables, while the day branch gives each option its own
        // colour. Both branches must reset every option background, because a tap leaves an option
        // green or red.
        if(GameSettings.nightMode){
            levelLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            doneLayout.setBackgroundResource(R.drawable.night_game_level);
            bestScoreLayout.setBackgroundResource(R.drawable.night_top_game);
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);

            option2.setBackgroundResource(R.drawable.night_option);
            option1.setBackgroundResource(R.drawable.night_option);
            option3.setBackgroundResource(R.drawable.night_option);
            option4.setBackgroundResource(R.drawable.night_option);

            rightView.setTextColor(getResources().getColor(R.color.white));
            rightView.setBackgroundResource(R.drawable.night_point_green);

            wrongView.setTextColor(getResources().getColor(R.color.white));
            wrongView.setBackgroundResource(R.drawable.night_points_red);

        }else{
            levelLayout.setBackgroundColor(randomAndroidColor);
            doneLayout.setBackgroundResource(R.drawable.bg_timer);
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            bestScoreLayout.setBackgroundResource(R.drawable.layout_bg3);

            option2.setBackgroundResource(R.drawable.orange);
            option1.setBackgroundResource(R.drawable.blue);
            option3.setBackgroundResource(R.drawable.yellow);
            option4.setBackgroundResource(R.drawable.purple);

            rightView.setTextColor(getResources().getColor(R.color.white));
            rightView.setBackgroundResource(R.drawable.green1);

            wrongView.setTextColor(getResources().getColor(R.color.white));
            wrongView.setBackgroundResource(R.drawable.red1);

        }



        // Clearing answeredFlag and re-enabling the options undo the effects of the last answer;
        // text goes back to white because a wrong tap turned it black.
        answeredFlag = 0;
        roundCount++;
        option1.setTextColor(Color.WHITE);
        option2.setTextColor(Color.WHITE);
        option3.setTextColor(Color.WHITE);
        option4.setTextColor(Color.WHITE);
        option1.setEnabled(true);
        option2.setEnabled(true);
        option3.setEnabled(true);
        option4.setEnabled(true);
        // randomInt(4) + 1 gives 1 to 4, so each operation is picked with equal odds.
        operation = randomInt(4)+1;
        if (operation == 1) {
            signView.setText("+");
            generateAddition();
        }
        else if (operation == 2) {
            signView.setText("-");
            generateSubtraction();
        }
        else if (operation == 3) {
            signView.setText("x");
            generateMultiplication();
        }
        else if (operation == 4) {
            signView.setText("÷");
            generateDivision();
        } else {
            signView.setText("+");
            generateAddition();
        }
    }

    /**
     * Routes taps by view id. A correct option locks all four options and starts the next round
     * 500 ms later; a wrong option marks only itself red and leaves the others open for another
     * try.
     */
    @Override
    public void onClick(final View view) {
        animateClicked(view);
        // Once correctTotal has reached 999, any tap, on whatever view, schedules a restart after
        // 500 ms in place of its normal action.
        if (correctTotal == 999) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    restartGame();
                }
            }, 500);
        }

        else if (view.getId() == R.id.bck) {
            // The back image plays sound 1, then takes the same ad-then-menu path as the system
            // back key.
            SoundPlayer.playSound(1, 1.0f);
            onBackPressed();
        } else  if (view.getId() == R.id.done) {
            // Tapping the done area ends the game at once through restartGame, which saves the
            // best score and relaunches after an ad.
            animateClicked(view);


                restartGame();

        }
        else if (view.getId() == R.id.opt1) {
            // Matching the option text against correctAnswer decides the tap. For example, after a
            // wrong first tap mistakes rises to 1; a later correct tap raises correctTotal but not
            // score, because answeredFlag is already 1.
            if (option1.getText().toString() == correctAnswer) {
                ++correctTotal;
                if (answeredFlag == 0) {
                    ++answeredFlag;
                    ++score;
                }
                option1.setBackgroundResource(R.drawable.green);
                SoundPlayer.playSound(2, 1.0f);
                // Disabling every option stops further taps from counting during the 500 ms before
                // the next round.
                option1.setEnabled(false);
                option2.setEnabled(false);
                option3.setEnabled(false);
                option4.setEnabled(false);
                // The delay lets the green highlight and the sound play before setupRound restyles
                // the board; at 999 the tallies are redrawn and the game restarts instead.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (correctTotal != 999) {
                            setupRound();
                        } else {
                            rightView.setText(Integer.toString(score));
                            wrongView.setText(Integer.toString(mistakes));
                            restartGame();
                        }
                    }
                }, 500);
            } else {
                // A wrong first tap costs one mistake; further wrong taps in the same round only
                // recolour the option and play sound 3.
                if (answeredFlag == 0) {
                    ++answeredFlag;
                    ++mistakes;
                }
                option1.setBackgroundResource(R.drawable.red);
                option1.setTextColor(Color.BLACK);
                SoundPlayer.playSound(3, 1.0f);
            }
        }
        else if (view.getId() == R.id.opt2) {
            // Same handling as option1, applied to option2.
            if (option2.getText().toString() == correctAnswer) {
                ++correctTotal;
                if (answeredFlag == 0) {
                    ++answeredFlag;
                    ++score;
                }
                option2.setBackgroundResource(R.drawable.green);
                SoundPlayer.playSound(2, 1.0f);
                option1.setEnabled(false);
                option2.setEnabled(false);
                option3.setEnabled(false);
                option4.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (correctTotal != 999) {
                            setupRound();
                        } else {
                            rightView.setText(Integer.toString(score));
                            wrongView.setText(Integer.toString(mistakes));
                            restartGame();
                        }
                    }
                }, 500);
            } else {
                if (answeredFlag == 0) {
                    ++answeredFlag;
                    ++mistakes;
                }
                option2.setBackgroundResource(R.drawable.red);
                option2.setTextColor(Color.BLACK);
                SoundPlayer.playSound(3, 1.0f);
            }
        }
        else if (view.getId() == R.id.opt3) {
            // Same handling as option1, applied to option3; the order of disabling and recolouring
            // makes no difference.
            if (option3.getText().toString() == correctAnswer) {
                ++correctTotal;
                if (answeredFlag == 0) {
                    ++answeredFlag;
                    ++score;
                }
                option1.setEnabled(false);
                option2.setEnabled(false);
                option3.setEnabled(false);
                option4.setEnabled(false);
                option3.setBackgroundResource(R.drawable.green);
                SoundPlayer.playSound(2, 1.0f);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (correctTotal != 999) {
                            setupRound();
                        } else {
                            rightView.setText(Integer.toString(score));
                            wrongView.setText(Integer.toString(mistakes));
                            restartGame();
                        }
                    }
                }, 500);
            } else {
                if (answeredFlag == 0) {
                    ++answeredFlag;
                    ++mistakes;
                }
                option3.setBackgroundResource(R.drawable.red);
                option3.setTextColor(Color.BLACK);
                SoundPlayer.playSound(3, 1.0f);
            }
        }
        else if (view.getId() == R.id.opt4) {
            // Same handling as option1, applied to option4.
            if (option4.getText().toString() == correctAnswer) {
                ++correctTotal;
                if (answeredFlag == 0) {
                    ++answeredFlag;
                    ++score;
                }
                option1.setEnabled(false);
                option2.setEnabled(false);
                option3.setEnabled(false);
                option4.setEnabled(false);
                option4.setBackgroundResource(R.drawable.green);
                SoundPlayer.playSound(2, 1.0f);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (correctTotal != 999) {
                            setupRound();
                        } else {
                            rightView.setText(Integer.toString(score));
                            wrongView.setText(Integer.toString(mistakes));
                            restartGame();
                        }
                    }
                }, 500);
            } else {
                if (answeredFlag == 0) {
                    ++answeredFlag;
                    ++mistakes;
                }
                option4.setBackgroundResource(R.drawable.red);
                option4.setTextColor(Color.BLACK);
                SoundPlayer.playSound(3, 1.0f);
            }
        }
    }


    /**
     * Ends the game. The final score is score minus mistakes, floored at 0, so 5 right and 8 wrong
     * give 0 rather than -3. It is saved if above the stored best before the ad is requested.
     */
    public void restartGame() {
        Integer.toString(score);
        Integer.toString(mistakes);
        int finalScore = score - mistakes;
        if (finalScore < 0)
            finalScore = 0;

        if (finalScore > settings.getBestScoreMix(this)) {
            settings.setBestScoreMix(this, finalScore);
        }

        // Effectively final copy for the listener below
        int capturedScore = finalScore;
        // The relaunch waits for the splash ad's close callback. Calling finish and then
        // startActivity on this same class brings up a fresh instance whose counters start at
        // zero.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int source) {
                // The score is checked again when the ad closes, against the value stored at that
                // moment, before the relaunch.
                if (capturedScore > prefStore.getBestScoreMix(MixGameActivity.this)) {
                    prefStore.setBestScoreMix(MixGameActivity.this, capturedScore);
                }
                Intent intent = new Intent(MixGameActivity.this, MixGameActivity.class);
                finish();
                startActivity(intent);
            }
        });
    }
    /**
     * Overrides back without calling super, so leaving waits for the splash ad; only when it
     * closes is the clamped score saved as best and the main menu started.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int source) {
                // score and mistakes are read when the ad closes, not when back was pressed.
                int finalScore = score - mistakes;
                if (finalScore < 0) finalScore = 0;
                if (finalScore > settings.getBestScoreMix(MixGameActivity.this)) {
                    settings.setBestScoreMix(MixGameActivity.this, finalScore);
                }
                finish();
                nextIntent = new Intent(MixGameActivity.this, MainMenuActivity.class);
                startActivity(nextIntent);
            }
        });
    }



    /**
     * The title feature must be requested before setContentView. typeface and flipAnimation are
     * loaded before findViews and setupRound because those calls apply and start them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_mix);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
        flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);

        if (settings == null) {
            settings = new PrefsStore(
                    "pref_name_save_setting_division",
                    "pref_key_save_setting_division"
            );
        }
        // Sticky immersive mode with hidden navigation lets bars that were swiped into view hide
        // again by themselves.
        int visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(visibility);
        findViews();
        // The stored best is shown only here, so it changes on screen only when the activity is
        // created again.
        bestScoreView.setText(String.valueOf(settings.getBestScoreMix(this)));
        // The first round needs the views bound by findViews, since every generator writes into
        // them.
        setupRound();
        loadBannerAd();
    }

    /**
     * Assigns adContainer, which onResume reads. It shows a banner only when the config enables
     * banners, and collapses the container otherwise.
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
     * onResume runs after onCreate, so adContainer is already set; it re-applies immersive mode
     * and hides the banner area while banners are disabled.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        }
    }


    }
