/*
 * Runs a ten-round subtraction quiz with two mirrored groups of four answer buttons (opt1–opt4 and
 * opt11–opt41), which show the same question and keep separate scores. onCreate binds the views,
 * reads the saved difficulty into GameSettings, then calls setupRound. setupRound picks two
 * operands, shows the larger minus the smaller, and places the difference at a random slot among
 * three distinct wrong values. onClick scores only the first tap of each group per round, at plus
 * one if correct and minus one if wrong, and widens that group's counter by 30 per point. A
 * correct tap disables all eight buttons and, after one second, either starts the next round or,
 * after the tenth answered round, opens the result screen once an ad closes.
 */
package app.subtraction.game;

import mathgame.resources.R;

import app.result.ResultActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import com.common.tools.AppUtils;
import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import ads.mediation.EmptyFullScreenAdListener;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Activity that acts as the click listener for all eight option views. onClick tells the views
 * apart only by view id, and the round state they share lives in the fields below.
 */
public class SubtractionGame3Activity extends Activity implements View.OnClickListener {

	// game state
	public int roundNumber = 0;
	/**
	 * Last slot drawn by pickRandomPosition. It is static, so every instance of this activity
	 * shares it, and it is overwritten on each draw.
	 */
	public static int randomPosition;
	/**
	 * Raw random operands. setupRound shows whichever is larger as the minuend, so operand1 is not
	 * always the first number on screen.
	 */
	public int operand1;
	public int operand2;
	/**
	 * Slot 0–3 that holds the correct answer in both groups for the current round. It is static
	 * like randomPosition and is copied from it each round.
	 */
	public static int answerPosition;
	/**
	 * Zero until a first-group button is tapped in a round, then 1. It lets only that first tap
	 * change correctCount, and setupRound resets it to zero.
	 */
	public int roundFlagA;
	/**
	 * Plays the same role as roundFlagA for the second group and wrongCount, so each group gets
	 * exactly one scored tap per round.
	 */
	public int roundFlagB;

	/**
	 * Number of rounds ended by a correct tap in either group. Once it reaches ten, the delayed
	 * step calls openResultScreen instead of setupRound, and onClick stops scoring.
	 */
	public int answeredCount = 0;
	/**
	 * Score of the first group, shown in rightCountView and sent to ResultActivity under "right".
	 * It can drop below zero, because a wrong first tap subtracts one.
	 */
	public int correctCount = 0;
	/**
	 * Score of the second group, shown in rightCountView2 and sent under "right1". Despite its
	 * name, it rises on correct first taps and falls on wrong ones, exactly like correctCount.
	 */
	public int wrongCount = 0;
	/**
	 * Decimal text of the round's difference. onClick compares each tapped button's trimmed text
	 * with it, so a correct tap is recognised by value, not by slot position.
	 */
	public String answerText;


	/**
	 * Views whose ids end in an extra 1 (right11, n11, opt11 and so on) repeat the first group's
	 * views for the second group, and setupRound writes the same numbers into both.
	 */
	public TextView answerTop, answerBottom, rightCountView,
			rightCountView2, optionView1, optionView2, optionView3, optionView4,
			operatorView, operand1Top, operand1Bottom, operatorView1, operand2Top,
			operand2Bottom, equalsView, equalsView1, optionView11, optionView21,
			optionView31, optionView41;

	// declare the bullets
	public ImageView bulletImage1,bulletImage2, bulletImage3, bulletImage4, bulletImage5,
			bulletImage6,bulletImage7, bulletImage8, bulletImage9, bulletImage10;

	/**
	 * Root panel that gets the flip animation and, in day mode, a random background colour at the
	 * start of each round.
	 */
	public LinearLayout gameLayout;
	/**
	 * Banner container. loadAd assigns it during onCreate, and onResume reads it later, so
	 * onResume depends on loadAd having run first.
	 */
	public RelativeLayout adLayout;
	/**
	 * Reused for every navigation: the menu, the result screen and the back-press path each
	 * overwrite it before starting an activity.
	 */
	public Intent intent;
	/**
	 * Loaded once in onCreate and replayed at the start of every round by setupRound.
	 */
	public Animation flipAnimation;

	/**
	 * Created in onCreate only when it is still null, and used there to read the saved subtraction
	 * difficulty.
	 */
	public PrefsStore settingsStore;

	// generate random position between 0 and 3
	public static int pickRandomPosition() {

		// A new Random is created on each call. nextInt(4) yields 0, 1, 2 or 3, one value per
		// option slot.
		Random rand = new Random();
		randomPosition = rand.nextInt(4);
		// Writes the drawn slot to standard output once per round.
		System.out.println("random--" + randomPosition);

		// Returns the same value it stores in the static field, so the caller and any later reader
		// see one number.
		return randomPosition;
	}

	// set up the next game round
	public void setupRound() {
		// The flip starts before the new numbers are written, so the texts change while the panel
		// is animating.
		gameLayout.startAnimation(flipAnimation);
		// A random entry of this colour array becomes the day-mode background. nextInt(length)
		// keeps the index inside the array, for example 0–4 for five entries.
		int[] gameColors = getResources().getIntArray(R.array.androidcolors);
		// generate random color
		int randomColor = gameColors[new Random().nextInt(gameColors.length)];

		// In night mode, all eight options and both counters share one drawable. Day mode colours
		// options by slot in both groups: 1 blue, 2 orange, 3 yellow, 4 purple, with green
		// counters.
		if (GameSettings.nightMode) {
			gameLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
			optionView2.setBackgroundResource(R.drawable.night_option);
			optionView1.setBackgroundResource(R.drawable.night_option);
			optionView3.setBackgroundResource(R.drawable.night_option);
			optionView4.setBackgroundResource(R.drawable.night_option);
			optionView21.setBackgroundResource(R.drawable.night_option);
			optionView11.setBackgroundResource(R.drawable.night_option);
			optionView31.setBackgroundResource(R.drawable.night_option);
			optionView41.setBackgroundResource(R.drawable.night_option);
			rightCountView.setBackgroundResource(R.drawable.night_option);
			rightCountView2.setBackgroundResource(R.drawable.night_option);

		} else {
			gameLayout.setBackgroundColor(randomColor);
			optionView2.setBackgroundResource(R.drawable.orange);
			optionView1.setBackgroundResource(R.drawable.blue);
			optionView3.setBackgroundResource(R.drawable.yellow);
			optionView4.setBackgroundResource(R.drawable.purple);
			optionView21.setBackgroundResource(R.drawable.orange);
			optionView11.setBackgroundResource(R.drawable.blue);
			optionView31.setBackgroundResource(R.drawable.yellow);
			optionView41.setBackgroundResource(R.drawable.purple);
			rightCountView.setBackgroundResource(R.drawable.green1);
			rightCountView2.setBackgroundResource(R.drawable.green1);
        }
		// Clearing both flags lets the first tap of the new round in each group change its score
		// again.
		roundFlagA =0;
		roundFlagB =0;
		// Rounds count from 1, and round n lights bullet n, so the call from onCreate marks bullet
		// 1. Bullets lit in earlier rounds keep their highlight, which builds a progress row; a
		// value above 10 matches no branch.
		roundNumber++;

		// Each bullet gets the night or day highlight drawable to match the background chosen
		// above.
		if (GameSettings.nightMode) {
			if (roundNumber == 1) {
				bulletImage1
						.setBackgroundResource(R.drawable.night_bullets);
			}
			if (roundNumber == 2) {
				bulletImage2
						.setBackgroundResource(R.drawable.night_bullets);
			}
			if (roundNumber == 3) {
				bulletImage3
						.setBackgroundResource(R.drawable.night_bullets);
			}
			if (roundNumber == 4) {
				bulletImage4
						.setBackgroundResource(R.drawable.night_bullets);
			}
			if (roundNumber == 5) {
				bulletImage5
						.setBackgroundResource(R.drawable.night_bullets);
			}
			if (roundNumber == 6) {
				bulletImage6
						.setBackgroundResource(R.drawable.night_bullets);
			}
			if (roundNumber == 7) {
				bulletImage7
						.setBackgroundResource(R.drawable.night_bullets);
			}
			if (roundNumber == 8) {
				bulletImage8
						.setBackgroundResource(R.drawable.night_bullets);
			}
			if (roundNumber == 9) {
				bulletImage9
						.setBackgroundResource(R.drawable.night_bullets);
			}
			if (roundNumber == 10) {
				bulletImage10
						.setBackgroundResource(R.drawable.night_bullets);
			}
		} else {
			if (roundNumber == 1) {
				bulletImage1
						.setBackgroundResource(R.drawable.bullet_select);
			}
			if (roundNumber == 2) {
				bulletImage2
						.setBackgroundResource(R.drawable.bullet_select);
			}
			if (roundNumber == 3) {
				bulletImage3
						.setBackgroundResource(R.drawable.bullet_select);
			}
			if (roundNumber == 4) {
				bulletImage4
						.setBackgroundResource(R.drawable.bullet_select);
			}
			if (roundNumber == 5) {
				bulletImage5
						.setBackgroundResource(R.drawable.bullet_select);
			}
			if (roundNumber == 6) {
				bulletImage6
						.setBackgroundResource(R.drawable.bullet_select);
			}
			if (roundNumber == 7) {
				bulletImage7
						.setBackgroundResource(R.drawable.bullet_select);
			}
			if (roundNumber == 8) {
				bulletImage8
						.setBackgroundResource(R.drawable.bullet_select);
			}
			if (roundNumber == 9) {
				bulletImage9
						.setBackgroundResource(R.drawable.bullet_select);
			}
			if (roundNumber == 10) {
				bulletImage10
						.setBackgroundResource(R.drawable.bullet_select);
			}
		}

		// A wrong tap turns its button's text black, and resetting every option to white here
		// undoes that for the new round.
		optionView1.setTextColor(Color.WHITE);
		optionView2.setTextColor(Color.WHITE);
		optionView3.setTextColor(Color.WHITE);
		optionView4.setTextColor(Color.WHITE);
		optionView11.setTextColor(Color.WHITE);
		optionView21.setTextColor(Color.WHITE);
		optionView31.setTextColor(Color.WHITE);
		optionView41.setTextColor(Color.WHITE);

		// Re-enables every button that the previous correct tap disabled. Without this, no click
		// would reach onClick in the new round.
		optionView1.setEnabled(true);
		optionView2.setEnabled(true);
		optionView3.setEnabled(true);
		optionView4.setEnabled(true);
		optionView11.setEnabled(true);
		optionView21.setEnabled(true);
		optionView31.setEnabled(true);
		optionView41.setEnabled(true);

		// Difficulty 0 draws each operand from 1–10, difficulty 1 from 1–30, and difficulty 2 from
		// 50–999, since nextInt(950) + 50 spans 50 to 999.
		Random rand2 = new Random();
		if (GameSettings.difficulty == 0) {
			operand1 = rand2.nextInt(10) + 1;
			operand2 = rand2.nextInt(10) + 1;
		} else if (GameSettings.difficulty == 1) {
			operand1 = rand2.nextInt(30) + 1;
			operand2 = rand2.nextInt(30) + 1;
		} else if (GameSettings.difficulty == 2) {
			operand1 = rand2.nextInt(950) + 50;
			operand2 = rand2.nextInt(950) + 50;
		}


		// Copies used to order the pair, so that the larger value is shown first and the
		// difference is never negative.
		int newAnsIntTop = operand1;
		int sec = operand2;

		int finalAnswer; // Display the numbers

		// Example: operand1 = 7 and operand2 = 3 take this branch, which shows 7 − 3 and stores 4.
		// Equal operands go to the else branch and give 0.
		if (newAnsIntTop > sec) {
			finalAnswer = newAnsIntTop - sec;

			String num1 = Integer.toString(newAnsIntTop);
			operand1Top.setText(num1);
			operand1Bottom.setText(num1);

			String num2 = Integer.toString(operand2);
			operand2Top.setText(num2);
			operand2Bottom.setText(num2);

		} else {
			// Here operand2 is at least operand1, so operand2 goes into the first-operand views
			// and operand1 into the second. For example, operand1 = 4 and operand2 = 9 show 9 − 4
			// and store 5.
			finalAnswer = sec - newAnsIntTop;

			String num2 = Integer.toString(newAnsIntTop);
			operand2Top.setText(num2);
			operand2Bottom.setText(num2);

			String num1 = Integer.toString(operand2);
			operand1Top.setText(num1);
			operand1Bottom.setText(num1);
		}

		// Pool of wrong-answer candidates. Difficulty 0 uses 1–10 and difficulty 1 uses 1–30,
		// ranges that may contain the answer, while difficulty 2 uses answer+1 to answer+10, all
		// above it.
		List<Integer> list = new ArrayList<>();

		if (GameSettings.difficulty == 0) {
			for (int i = 1; i < 11; i++) {

				list.add(i);
			}

		} else if (GameSettings.difficulty == 1) {
			for (int i = 1; i < 31; i++) {

				list.add(i);
			}
		} else if (GameSettings.difficulty == 2) {
			// Example at difficulty 2: 600 − 150 = 450, so the pool is 451–460, and every wrong
			// option is between 1 and 10 above the answer.
			for (int i = 1; i < 11; i++) {
				list.add(finalAnswer + i);
			}
		}
		// Shuffling before reading means the first four entries taken below are a random pick from
		// the pool.
		Collections.shuffle(list);
		// Integer.valueOf selects remove(Object), so the answer is removed by value, not by index.
		// Example: answer 4 at difficulty 0 leaves nine entries. An answer of 0, or any answer at
		// difficulty 2, is not in the pool, so the list keeps ten.
		list.remove(Integer.valueOf(finalAnswer));

		int op1;
		int op2;
		int op3;
		int op4;

		// The answer was removed from the pool above, so no candidate equals it.
		op1 = list.get(0);
		// Pool entries are distinct, so op1–op4 differ from each other. At least nine entries
		// remain for every listed difficulty, so indexes 0–3 always exist.
		op2 = list.get(1);
		op3 = list.get(2);
		op4 = list.get(3);

		// store the result as String variable
		answerText = Integer.toString(finalAnswer);


		// store the position of the correct answer in a variable called
		// answerPosition
		answerPosition = pickRandomPosition();

		// Each slot case places the answer and three of op1–op4 in the other slots, and every
		// value goes to the matching view in both groups. Slot 0: answer in option 1, op2 in 2,
		// op1 in 3, op3 in 4, so op4 is left out.
		if (answerPosition == 0) {
			optionView1.setText(answerText);
			optionView11.setText(answerText);
			//setting the text of the other options to random numbers
			String wrongansweropt3 = Integer.toString(op1);
			optionView3.setText(wrongansweropt3);
			optionView31.setText(wrongansweropt3);
			String wrongansweropt2 = Integer.toString(op2);
			optionView2.setText(wrongansweropt2);
			optionView21.setText(wrongansweropt2);
			String wrongansweropt4 = Integer.toString(op3);
			optionView4.setText(wrongansweropt4);
			optionView41.setText(wrongansweropt4);
		}

		// Slot 1: op4 in option 1, answer in 2, op1 in 3, op3 in 4, so op2 is left out.
		if (answerPosition == 1) {
			optionView2.setText(answerText);
			optionView21.setText(answerText);
			//setting the text of the other options to random numbers
			String wrongansweropt3 = Integer.toString(op1);
			optionView3.setText(wrongansweropt3);
			optionView31.setText(wrongansweropt3);
			String wrongansweropt1 = Integer.toString(op4);
			optionView1.setText(wrongansweropt1);
			optionView11.setText(wrongansweropt1);
			String wrongansweropt4 = Integer.toString(op3);
			optionView4.setText(wrongansweropt4);
			optionView41.setText(wrongansweropt4);
		}

		// Slot 2: op4 in option 1, op2 in 2, answer in 3, op3 in 4, so op1 is left out.
		if (answerPosition == 2) {
			optionView3.setText(answerText);
			optionView31.setText(answerText);
			//setting the text of the other options to random numbers
			String wrongansweropt1 = Integer.toString(op4);
			optionView1.setText(wrongansweropt1);
			optionView11.setText(wrongansweropt1);
			String wrongansweropt2 = Integer.toString(op2);
			optionView2.setText(wrongansweropt2);
			optionView21.setText(wrongansweropt2);
			String wrongansweropt4 = Integer.toString(op3);
			optionView4.setText(wrongansweropt4);
			optionView41.setText(wrongansweropt4);
		}

		// Slot 3: op4 in option 1, op2 in 2, op1 in 3, answer in 4, so op3 is left out.
		if (answerPosition == 3) {
			optionView4.setText(answerText);
			optionView41.setText(answerText);
			//setting the text of the other options to random numbers
			String wrongansweropt1 = Integer.toString(op1);
			optionView3.setText(wrongansweropt1);
			optionView31.setText(wrongansweropt1);
			String wrongansweropt2 = Integer.toString(op2);
			optionView2.setText(wrongansweropt2);
			optionView21.setText(wrongansweropt2);
			String wrongansweropt3 = Integer.toString(op4);
			optionView1.setText(wrongansweropt3);
			optionView11.setText(wrongansweropt3);
		}
		// Both answer fields show a question mark throughout the round. The correct value is only
		// revealed when its option button turns green.
		answerTop.setText("?");
		answerBottom.setText("?");


		// Refreshes both score texts. The counters' widths are changed only in onClick and
		// onCreate, not here.
		rightCountView.setText(Integer.toString(correctCount));
		rightCountView2.setText(Integer.toString(wrongCount));

	}

	/**
	 * Looks up the banner container, then either fills it through AdManager or hides it when
	 * ConfigManager reports banners are off.
	 */
	public final void loadAd() {
		adLayout = findViewById(R.id.adViewTop);
		if (ConfigManager.isBannerEnabled(this)) {
			AdManager.getInstance().showBanner(this, adLayout);
		} else {
			adLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Handles a tap on any of the eight options. A first-group tap updates correctCount and
	 * rightCountView, and a second-group tap updates wrongCount and rightCountView2. Only a
	 * correct tap ends the round.
	 */
	@Override
	public void onClick(View view) {
		// Every tap plays the pop animation, including a tap that is ignored after ten rounds.
		playPopAnimation(view);
		ViewGroup.LayoutParams layoutParams0;
		int layoutId = view.getId();

		// all rounds answered: go back to the subtraction menu
		if (answeredCount == 10) {
			// Once ten rounds are answered, a tap opens the subtraction menu and changes no score.
			// This path does not finish the activity.
			intent = new Intent(this, SubtractionActivity.class);
			startActivity(intent);
			return;
		}

		// First-group slot 1. One round, traced: a wrong first tap at correctCount 3 sets
		// roundFlagA and drops the score to 2. The later correct tap finds roundFlagA at 1 and
		// keeps 2, but still increments answeredCount and ends the round.
		if (layoutId == R.id.opt1) {

				if ((optionView1.getText().toString().trim())
						.equals(answerText)) {
					// Counted before the flag check, so a round answered correctly after earlier
					// wrong taps still counts toward the ten.
					answeredCount++;

					// Only this group's first tap in the round changes the score. A group can
					// reach at most 10, one point per round, and at least −10.
					if (roundFlagA == 0) {
						roundFlagA = roundFlagA + 1;
						++correctCount;

					}
					optionView1.setBackgroundResource(R.drawable.green);
					// Sound 2 follows correct taps and sound 3 follows wrong ones throughout
					// onClick. Both play at volume 1.0.
					SoundPlayer.playSound(2, 1.0f);


					rightCountView.setText(Integer.toString(correctCount));
					// The counter width is 100 + 30 × score for scores 0–10, so a score of 3 gives
					// 190 and 10 gives 400. A negative score matches no branch and keeps the last
					// width set.
					if (correctCount == 0) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 100;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 1) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 130;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 2) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 160;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 3) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 190;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 4) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 220;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 5) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 250;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 6) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 280;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 7) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 310;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 8) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 340;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 9) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 370;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 10) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 400;
						rightCountView.setLayoutParams(layoutParams0);
					}
					// Disabling all eight buttons, including the other group's, blocks further
					// taps during the one-second pause, so the other group cannot answer this
					// round afterwards.
					optionView1.setEnabled(false);
					optionView2.setEnabled(false);
					optionView3.setEnabled(false);
					optionView4.setEnabled(false);
					optionView11.setEnabled(false);
					optionView21.setEnabled(false);
					optionView31.setEnabled(false);
					optionView41.setEnabled(false);

					// After 1000 ms on the main thread, the next round is built unless this was
					// the tenth answered round. In that case the final score is written and
					// openResultScreen runs. answeredCount is read when the runnable fires, not
					// when it is posted.
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						public void run() {
							if (answeredCount != 10) {
								setupRound();
							} else {
								rightCountView.setText(Integer
										.toString(correctCount));
								openResultScreen();
							}
						}
					}, 1000);

				} else {

					// Wrong answer: the button stays enabled, so the group can keep trying, but
					// only its first tap of the round costs a point. For example, correctCount 0
					// becomes −1.
					if (roundFlagA == 0) {
						roundFlagA = roundFlagA + 1;
						--correctCount;

					}
					// The red background and black text mark the wrong choice until setupRound
					// resets both for the next round.
					optionView1.setBackgroundResource(R.drawable.red);
					SoundPlayer.playSound(3, 1.0f);
					optionView1.setTextColor(Color.BLACK);

					rightCountView.setText(Integer.toString(correctCount));

					// The same width table is applied after the decrement. For example, 2 becomes
					// 1 and the width shrinks from 160 to 130, while −1 matches no branch.
					if (correctCount == 0) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 100;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 1) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 130;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 2) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 160;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 3) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 190;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 4) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 220;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 5) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 250;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 6) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 280;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 7) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 310;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 8) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 340;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 9) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 370;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 10) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 400;
						rightCountView.setLayoutParams(layoutParams0);
					}

				}

		} else if (layoutId == R.id.opt11) {
				// Second-group slot 1. It mirrors the opt1 branch but uses roundFlagB, wrongCount
				// and rightCountView2, so the two groups score independently on the same question.
				if ((optionView11.getText().toString().trim())
						.equals(answerText)) {
					answeredCount++;

					// Example: wrongCount 4 with roundFlagB at 0 becomes 5, and the counter below
					// widens to 250.
					if (roundFlagB == 0) {
						roundFlagB = roundFlagB + 1;
						++wrongCount;
					}
					optionView11.setBackgroundResource(R.drawable.green);
					SoundPlayer.playSound(2, 1.0f);

					rightCountView2.setText(Integer.toString(wrongCount));
					if (wrongCount == 0) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 100;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 1) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 130;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 2) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 160;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 3) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 190;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 4) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 220;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 5) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 250;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 6) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 280;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 7) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 310;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 8) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 340;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 9) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 370;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 10) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 400;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					// Disabling all eight buttons ends the round for both groups, just as a
					// correct tap in the first group does.
					optionView11.setEnabled(false);
					optionView21.setEnabled(false);
					optionView31.setEnabled(false);
					optionView41.setEnabled(false);
					optionView1.setEnabled(false);
					optionView2.setEnabled(false);
					optionView3.setEnabled(false);
					optionView4.setEnabled(false);

					// The same delayed step as in the first group. Which group answered makes no
					// difference to answeredCount or to the ten-round limit.
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						public void run() {
							if (answeredCount != 10) {
								setupRound();
							} else {
								rightCountView2.setText(Integer
										.toString(wrongCount));
								openResultScreen();
							}
						}
					}, 1000);

				} else {

					// A wrong first tap in the second group lowers wrongCount by one. This score
					// therefore counts correct first taps minus wrong first taps, like
					// correctCount.
					if (roundFlagB == 0) {
						roundFlagB = roundFlagB + 1;
						--wrongCount;
					}
					// The tapped button stays enabled, so the second group can still find the
					// answer this round without a further penalty.
					optionView11.setBackgroundResource(R.drawable.red);
					SoundPlayer.playSound(3, 1.0f);

					optionView11.setTextColor(Color.BLACK);

					rightCountView2.setText(Integer.toString(wrongCount));
					if (wrongCount == 0) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 100;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 1) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 130;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 2) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 160;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 3) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 190;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 4) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 220;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 5) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 250;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 6) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 280;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 7) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 310;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 8) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 340;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 9) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 370;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 10) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 400;
						rightCountView2.setLayoutParams(layoutParams0);
					}
				}

		} else if (layoutId == R.id.opt2) {
				// First-group slot 2. The scoring, flag and width rules are the same as for slot
				// 1.
				if ((optionView2.getText().toString().trim())
						.equals(answerText)) {
					answeredCount++;

					if (roundFlagA == 0) {
						roundFlagA = roundFlagA + 1;
						++correctCount;
					}
					optionView2.setBackgroundResource(R.drawable.green);
					SoundPlayer.playSound(2, 1.0f);


					rightCountView.setText(Integer.toString(correctCount));
					if (correctCount == 0) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 100;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 1) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 130;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 2) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 160;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 3) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 190;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 4) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 220;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 5) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 250;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 6) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 280;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 7) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 310;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 8) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 340;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 9) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 370;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 10) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 400;
						rightCountView.setLayoutParams(layoutParams0);
					}
					// All eight buttons are disabled, with the second group's order differing from
					// the slot-1 branch, which has no effect because every call completes before
					// the next tap is handled.
					optionView1.setEnabled(false);
					optionView2.setEnabled(false);
					optionView3.setEnabled(false);
					optionView4.setEnabled(false);
					optionView21.setEnabled(false);
					optionView11.setEnabled(false);
					optionView31.setEnabled(false);
					optionView41.setEnabled(false);

					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						public void run() {
							if (answeredCount != 10) {
								setupRound();
							} else {
								rightCountView.setText(Integer
										.toString(correctCount));
								openResultScreen();
							}
						}
					}, 1000);

				} else {

					// Example: with correctCount 5 and roundFlagA at 0, this first wrong tap
					// leaves 4 and sets the width to 220.
					if (roundFlagA == 0) {
						roundFlagA = roundFlagA + 1;
						--correctCount;

					}
					optionView2.setBackgroundResource(R.drawable.red);
					optionView2.setTextColor(Color.BLACK);
					SoundPlayer.playSound(3, 1.0f);

					rightCountView.setText(Integer.toString(correctCount));

					if (correctCount == 0) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 100;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 1) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 130;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 2) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 160;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 3) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 190;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 4) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 220;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 5) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 250;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 6) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 280;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 7) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 310;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 8) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 340;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 9) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 370;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 10) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 400;
						rightCountView.setLayoutParams(layoutParams0);
					}

				}

		} else if (layoutId == R.id.opt21) {
				// Second-group slot 2. It applies the rules of the opt11 branch to the button in
				// slot 2.
				if ((optionView21.getText().toString().trim())
						.equals(answerText)) {
					answeredCount++;

					if (roundFlagB == 0) {
						roundFlagB = roundFlagB + 1;
						++wrongCount;
					}

					optionView21.setBackgroundResource(R.drawable.green);
					SoundPlayer.playSound(2, 1.0f);


					rightCountView2.setText(Integer.toString(wrongCount));
					if (wrongCount == 0) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 100;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 1) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 130;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 2) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 160;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 3) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 190;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 4) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 220;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 5) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 250;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 6) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 280;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 7) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 310;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 8) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 340;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 9) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 370;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 10) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 400;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					optionView11.setEnabled(false);
					optionView21.setEnabled(false);
					optionView31.setEnabled(false);
					optionView41.setEnabled(false);
					optionView2.setEnabled(false);
					optionView1.setEnabled(false);
					optionView3.setEnabled(false);
					optionView4.setEnabled(false);

					// Ends this round for both groups after a one-second pause, or goes to the
					// result screen once ten rounds are answered.
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						public void run() {
							if (answeredCount != 10) {
								setupRound();
							} else {
								rightCountView2.setText(Integer
										.toString(wrongCount));
								openResultScreen();
							}
						}
					}, 1000);

				} else {

					// Sets roundFlagB so that further wrong taps in this round leave wrongCount
					// unchanged.
					if (roundFlagB == 0) {
						roundFlagB = roundFlagB + 1;
						--wrongCount;
					}
					optionView21.setBackgroundResource(R.drawable.red);
					optionView21.setTextColor(Color.BLACK);
					SoundPlayer.playSound(3, 1.0f);


					rightCountView2.setText(Integer.toString(wrongCount));
					if (wrongCount == 0) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 100;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 1) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 130;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 2) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 160;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 3) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 190;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 4) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 220;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 5) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 250;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 6) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 280;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 7) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 310;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 8) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 340;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 9) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 370;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 10) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 400;
						rightCountView2.setLayoutParams(layoutParams0);
					}
				}

		} else if (layoutId == R.id.opt3) {
				// First-group slot 3. Here the buttons are disabled before the colour and counter
				// change, with the same outcome as the other branches because all steps run in one
				// call.
				if ((optionView3.getText().toString().trim())
						.equals(answerText)) {
					answeredCount++;

					if (roundFlagA == 0) {
						roundFlagA = roundFlagA + 1;
						++correctCount;
					}
					optionView1.setEnabled(false);
					optionView2.setEnabled(false);
					optionView3.setEnabled(false);
					optionView4.setEnabled(false);
					optionView31.setEnabled(false);
					optionView11.setEnabled(false);
					optionView21.setEnabled(false);
					optionView41.setEnabled(false);

					optionView3.setBackgroundResource(R.drawable.green);
					SoundPlayer.playSound(2, 1.0f);


					rightCountView.setText(Integer.toString(correctCount));

					if (correctCount == 0) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 100;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 1) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 130;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 2) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 160;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 3) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 190;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 4) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 220;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 5) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 250;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 6) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 280;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 7) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 310;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 8) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 340;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 9) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 370;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 10) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 400;
						rightCountView.setLayoutParams(layoutParams0);
					}
					// Posted last in this branch, after the counter update, so the final score
					// text is already set if this was the tenth round.
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						public void run() {
							if (answeredCount != 10) {
								setupRound();
							} else {
								rightCountView.setText(Integer
										.toString(correctCount));
								openResultScreen();
							}
						}
					}, 1000);

				} else {

					// The penalty applies only when roundFlagA is still 0, that is, when this is
					// the first-group tap that opens the round.
					if (roundFlagA == 0) {
						roundFlagA = roundFlagA + 1;
						--correctCount;

					}
					optionView3.setBackgroundResource(R.drawable.red);
					SoundPlayer.playSound(3, 1.0f);
					optionView3.setTextColor(Color.BLACK);

					rightCountView.setText(Integer.toString(correctCount));

					if (correctCount == 0) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 100;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 1) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 130;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 2) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 160;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 3) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 190;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 4) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 220;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 5) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 250;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 6) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 280;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 7) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 310;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 8) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 340;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 9) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 370;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 10) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 400;
						rightCountView.setLayoutParams(layoutParams0);
					}

				}

		} else if (layoutId == R.id.opt31) {
				// Second-group slot 3. It disables its own four buttons first and the first
				// group's four after the counter update, so all eight are off before the delayed
				// step is posted.
				if ((optionView31.getText().toString().trim())
						.equals(answerText)) {
					answeredCount++;

					if (roundFlagB == 0) {
						roundFlagB = roundFlagB + 1;
						++wrongCount;
					}
					optionView11.setEnabled(false);
					optionView21.setEnabled(false);
					optionView31.setEnabled(false);
					optionView41.setEnabled(false);
					optionView31.setBackgroundResource(R.drawable.green);
					SoundPlayer.playSound(2, 1.0f);


					rightCountView2.setText(Integer.toString(wrongCount));
					if (wrongCount == 0) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 100;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 1) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 130;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 2) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 160;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 3) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 190;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 4) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 220;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 5) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 250;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 6) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 280;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 7) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 310;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 8) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 340;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 9) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 370;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 10) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 400;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					optionView1.setEnabled(false);
					optionView2.setEnabled(false);
					optionView3.setEnabled(false);
					optionView4.setEnabled(false);

					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						public void run() {
							if (answeredCount != 10) {
								setupRound();
							} else {
								rightCountView2.setText(Integer
										.toString(wrongCount));
								openResultScreen();
							}
						}
					}, 1000);

				} else {

					// Example: wrongCount 0 becomes −1, and the width stays at its last value
					// because no branch matches a negative score.
					if (roundFlagB == 0) {
						roundFlagB = roundFlagB + 1;
						--wrongCount;
					}
					optionView31.setBackgroundResource(R.drawable.red);
					optionView31.setTextColor(Color.BLACK);
					SoundPlayer.playSound(3, 1.0f);

					rightCountView2.setText(Integer.toString(wrongCount));
					if (wrongCount == 0) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 100;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 1) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 130;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 2) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 160;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 3) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 190;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 4) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 220;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 5) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 250;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 6) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 280;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 7) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 310;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 8) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 340;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 9) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 370;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 10) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 400;
						rightCountView2.setLayoutParams(layoutParams0);
					}
				}

		} else if (layoutId == R.id.opt4) {
				// First-group slot 4. It follows the same rules as the other first-group slots.
				if ((optionView4.getText().toString().trim())
						.equals(answerText)) {
					answeredCount++;

					if (roundFlagA == 0) {
						roundFlagA = roundFlagA + 1;
						++correctCount;
					}
					optionView1.setEnabled(false);
					optionView2.setEnabled(false);
					optionView3.setEnabled(false);
					optionView4.setEnabled(false);
					optionView41.setEnabled(false);
					optionView11.setEnabled(false);
					optionView21.setEnabled(false);
					optionView31.setEnabled(false);

					optionView4.setBackgroundResource(R.drawable.green);
					SoundPlayer.playSound(2, 1.0f);


					rightCountView.setText(Integer.toString(correctCount));

					if (correctCount == 0) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 100;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 1) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 130;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 2) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 160;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 3) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 190;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 4) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 220;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 5) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 250;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 6) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 280;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 7) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 310;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 8) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 340;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 9) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 370;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 10) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 400;
						rightCountView.setLayoutParams(layoutParams0);
					}
					// Uses the shared ten-round check, so the tenth correct tap in either group
					// leads to the result screen.
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						public void run() {
							if (answeredCount != 10) {
								setupRound();
							} else {
								rightCountView.setText(Integer
										.toString(correctCount));
								openResultScreen();
							}
						}
					}, 1000);

				} else {

					// A wrong first tap lowers correctCount once, and roundFlagA stays 1 until
					// setupRound clears it.
					if (roundFlagA == 0) {
						roundFlagA = roundFlagA + 1;
						--correctCount;

					}
					optionView4.setBackgroundResource(R.drawable.red);
					SoundPlayer.playSound(3, 1.0f);
					optionView4.setTextColor(Color.BLACK);

					rightCountView.setText(Integer.toString(correctCount));

					if (correctCount == 0) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 100;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 1) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 130;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 2) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 160;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 3) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 190;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 4) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 220;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 5) {

						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 250;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 6) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 280;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 7) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 310;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 8) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 340;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 9) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 370;
						rightCountView.setLayoutParams(layoutParams0);
					}
					if (correctCount == 10) {
						layoutParams0 = rightCountView.getLayoutParams();
						layoutParams0.width = 400;
						rightCountView.setLayoutParams(layoutParams0);
					}

				}

		} else if (layoutId == R.id.opt41) {
				// Second-group slot 4. It follows the same rules as the other second-group slots.
				if ((optionView41.getText().toString().trim())
						.equals(answerText)) {
					answeredCount++;

					if (roundFlagB == 0) {
						roundFlagB = roundFlagB + 1;
						++wrongCount;
					}
					optionView11.setEnabled(false);
					optionView21.setEnabled(false);
					optionView31.setEnabled(false);
					optionView41.setEnabled(false);
					optionView1.setEnabled(false);
					optionView2.setEnabled(false);
					optionView3.setEnabled(false);
					optionView4.setEnabled(false);

					optionView41.setBackgroundResource(R.drawable.green);
					SoundPlayer.playSound(2, 1.0f);


					rightCountView2.setText(Integer.toString(wrongCount));
					if (wrongCount == 0) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 100;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 1) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 130;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 2) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 160;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 3) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 190;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 4) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 220;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 5) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 250;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 6) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 280;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 7) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 310;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 8) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 340;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 9) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 370;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 10) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 400;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					// After one second, either the next question is built for both groups or the
					// result screen path starts.
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						public void run() {
							if (answeredCount != 10) {
								setupRound();
							} else {
								rightCountView2.setText(Integer
										.toString(wrongCount));
								openResultScreen();
							}
						}
					}, 1000);

				} else {

					// Only the first tap per round lowers the score, and roundFlagB stays 1 until
					// setupRound clears it.
					if (roundFlagB == 0) {
						roundFlagB = roundFlagB + 1;
						--wrongCount;
					}
					optionView41.setBackgroundResource(R.drawable.red);
					optionView41.setTextColor(Color.BLACK);
					SoundPlayer.playSound(3, 1.0f);


					rightCountView2.setText(Integer.toString(wrongCount));
					if (wrongCount == 0) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 100;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 1) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 130;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 2) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 160;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 3) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 190;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 4) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 220;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 5) {

						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 250;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 6) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 280;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 7) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 310;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 8) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 340;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 9) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 370;
						rightCountView2.setLayoutParams(layoutParams0);
					}
					if (wrongCount == 10) {
						layoutParams0 = rightCountView2.getLayoutParams();
						layoutParams0.width = 400;
						rightCountView2.setLayoutParams(layoutParams0);
					}
				}

		}
	}

	/**
	 * Binds every view, sets fonts and listeners, and reads the difficulty, then builds round 1
	 * and the banner. This order matters because setupRound writes to the views and reads
	 * GameSettings.
	 */
	@Override
	public void onCreate(Bundle gameSaveInstanceState) {
		// requestWindowFeature has to run before setContentView, so it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(gameSaveInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_subtraction_game3);
		// Hides the status and navigation bars for the game screen. onResume reapplies immersive
		// mode through AppUtils.
		ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// One typeface loaded from assets is applied to every number, sign, counter and option
		// view below.
		Typeface fore = Typeface.createFromAsset(getAssets(),
				"fonts/arlrdbd.ttf");

		rightCountView = findViewById(R.id.right1);
		rightCountView.setTypeface(fore);
		operand1Top = findViewById(R.id.n1);

		operand1Top.setTypeface(fore);
		operand2Top = findViewById(R.id.n2);

		operand2Top.setTypeface(fore);
		answerTop = findViewById(R.id.ans);

		answerTop.setTypeface(fore);
		optionView1 = findViewById(R.id.opt1);

		optionView1.setTypeface(fore);
		// The activity itself is the listener, and onClick branches on R.id.opt1 and the other
		// option ids. A new option view therefore also needs a new branch there.
		optionView1.setOnClickListener(this);
		optionView2 = findViewById(R.id.opt2);

		optionView2.setTypeface(fore);
		optionView2.setOnClickListener(this);
		optionView3 = findViewById(R.id.opt3);

		optionView3.setTypeface(fore);
		optionView3.setOnClickListener(this);
		optionView4 = findViewById(R.id.opt4);

		optionView4.setTypeface(fore);
		optionView4.setOnClickListener(this);
		bulletImage1 = findViewById(R.id.i1);
		bulletImage2 = findViewById(R.id.i2);
		bulletImage3 = findViewById(R.id.i3);
		bulletImage4 = findViewById(R.id.i4);
		bulletImage5 = findViewById(R.id.i5);
		bulletImage6 = findViewById(R.id.i6);
		bulletImage7 = findViewById(R.id.i7);
		bulletImage8 = findViewById(R.id.i8);
		bulletImage9 = findViewById(R.id.i9);
		bulletImage10 = findViewById(R.id.i10);

		// All ten bullets start with the plain drawable, and setupRound lights one per round.
		bulletImage1.setBackgroundResource(R.drawable.bullet);
		bulletImage2.setBackgroundResource(R.drawable.bullet);
		bulletImage3.setBackgroundResource(R.drawable.bullet);
		bulletImage4.setBackgroundResource(R.drawable.bullet);
		bulletImage5.setBackgroundResource(R.drawable.bullet);
		bulletImage6.setBackgroundResource(R.drawable.bullet);
		bulletImage7.setBackgroundResource(R.drawable.bullet);
		bulletImage8.setBackgroundResource(R.drawable.bullet);
		bulletImage9.setBackgroundResource(R.drawable.bullet);
		bulletImage10.setBackgroundResource(R.drawable.bullet);

		rightCountView2 = findViewById(R.id.right11);
		rightCountView2.setTypeface(fore);
		operand1Bottom = findViewById(R.id.n11);

		operand1Bottom.setTypeface(fore);
		operand2Bottom = findViewById(R.id.n21);

		operand2Bottom.setTypeface(fore);
		answerBottom = findViewById(R.id.ans1);

		answerBottom.setTypeface(fore);
		optionView11 = findViewById(R.id.opt11);

		optionView11.setTypeface(fore);
		optionView11.setOnClickListener(this);
		optionView21 = findViewById(R.id.opt21);

		optionView21.setTypeface(fore);
		optionView21.setOnClickListener(this);
		optionView31 = findViewById(R.id.opt31);

		optionView31.setTypeface(fore);
		optionView31.setOnClickListener(this);
		optionView41 = findViewById(R.id.opt41);

		optionView41.setTypeface(fore);
		optionView41.setOnClickListener(this);

		operatorView1 = findViewById(R.id.sgn1);

		operatorView1.setTypeface(fore);
		equalsView1 = findViewById(R.id.eql1);

		equalsView1.setTypeface(fore);
		// Both counters start at width 100, the width onClick uses for a score of 0.
		ViewGroup.LayoutParams layoutParams0 = rightCountView.getLayoutParams();
		layoutParams0.width = 100;
		rightCountView.setLayoutParams(layoutParams0);

		operatorView = findViewById(R.id.sgn);

		operatorView.setTypeface(fore);
		equalsView = findViewById(R.id.eql);

		equalsView.setTypeface(fore);
		layoutParams0 = rightCountView2.getLayoutParams();
		layoutParams0.width = 100;
		rightCountView2.setLayoutParams(layoutParams0);

		gameLayout = findViewById(R.id.ls3);
		// Loaded here so that setupRound can start it on the first call, made a few lines below.
		flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);

		// Requests sticky immersive mode with hidden navigation on top of the fullscreen flags set
		// earlier.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);


		// Difficulty must be in GameSettings before setupRound reads it to choose the operand
		// ranges and the candidate pool.
		if (settingsStore == null) {
			settingsStore = new PrefsStore("pref_name_save_setting_subtraction",
					"pref_key_save_setting_subtraction");
		}
		GameSettings.difficulty = settingsStore.getSettingSubtraction(this);

		// Initialize the first round of the game
		setupRound();
		// Runs after the first round is on screen. It assigns adLayout, which onResume needs.
		loadAd();
	}

	/**
	 * Restores immersive mode each time the screen returns, and hides the banner container when
	 * banners are off. adLayout is set by loadAd during onCreate, which runs before this.
	 */
	@Override
	public void onResume() {
		super.onResume();

		AppUtils.setImmersiveMode(this);

		if (!ConfigManager.isBannerEnabled(this)) {
			adLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the pop_in_low animation again on each call and plays it on the tapped view.
	 */
	public final void playPopAnimation(View view) {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
		view.startAnimation(anim);
	}

	// send parameters to result activity
	public void openResultScreen() {
		// show an ad, then continue in the callback
		AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
			// The result screen opens only inside onAdClosed, so navigation waits for this
			// callback from AdManager.
			@Override
			public void onAdClosed(int slotId) {
				// proceed to the result screen
				String score1 = Integer.toString(correctCount);
				// Both scores are sent as strings: correctCount under "right" and wrongCount under
				// "right1".
				String score2 = Integer.toString(wrongCount);
				intent = new Intent(SubtractionGame3Activity.this, ResultActivity.class);
				// Create a Bundle object
				Bundle bundle = new Bundle();

				// Inserting the data in the Bundle object
				bundle.putString("right", score1);
				bundle.putString("right1", score2);
				// Adds SUBTRACTION_GAME_3 under KEY_ACTIVITY alongside the two scores in the same
				// bundle.
				bundle.putString("KEY_ACTIVITY", "SUBTRACTION_GAME_3");

				// Setting the Bundle object to the intent object
				intent.putExtras(bundle);
				// finish comes before startActivity. The intent is already built, so the launch
				// still happens, and this game is removed from the back stack.
				finish();
				// Launching the ResultActivity
				startActivity(intent);
			}
		});
	}

	/**
	 * super is not called, so back does not close this screen by itself. The menu appears only
	 * after the ad callback, and this screen then finishes.
	 */
	@Override
	public void onBackPressed() {
		// show an ad, then continue in the callback
		AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
			// Runs when the ad closes. The shared intent field is overwritten here, so any earlier
			// value is discarded.
			@Override
			public void onAdClosed(int slotId) {
				// Opens the subtraction menu once the ad is closed.
				intent = new Intent(SubtractionGame3Activity.this, SubtractionActivity.class);
				finish();
				// Launching the SubtractionActivity
				startActivity(intent);
			}
		});
	}
}
