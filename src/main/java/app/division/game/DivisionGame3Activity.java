/*
 * Runs a two-player division quiz on one screen. nextQuestion builds a product ÷ factor question
 * with one correct quotient and three distinct wrong ones, and writes the same numbers to two
 * matching sets of views. onClick scores taps on each set separately: option1–option4 drive score
 * l, shown in right1, and option11–option41 drive score wr, shown in right. The flags hi and hj
 * limit each player to one score change per question. A correct tap disables all eight options
 * and, after one second, either asks the next question or, once br reaches 10, hands both scores
 * to ResultActivity. onCreate must bind every view and load the difficulty before its first
 * nextQuestion call.
 */
package app.division.game;

import base.res.R;

import app.result.ResultActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
 * Activity that is also the click listener for all eight option views; its public fields hold the
 * whole game state carried between nextQuestion and onClick calls.
 */
public class DivisionGame3Activity extends Activity implements View.OnClickListener {
	/**
	 * product is always factor times a random quotient, so product / factor divides exactly; both
	 * are redrawn in nextQuestion only when difficulty is 0, 1 or 2.
	 */
	public int product,factor;
	/**
	 * Text of the correct quotient; onClick compares each tapped option's trimmed text against it
	 * with equals, so it must be set before any option can be tapped.
	 */
	public String s;
	/**
	 * Static, so shared by every instance of this class; holds the last value returned by
	 * pickRandomSlot.
	 */
	public static int lastRandomSlot;
	/**
	 * Index 0–3 of the option pair holding the correct answer: 0 is option1/option11, 1 is
	 * option2/option21, 2 is option3/option31, 3 is option4/option41.
	 */
	public static int correctSlot;
	/**
	 * Two matching sets of question views: the unsuffixed set (number1, number2, answer,
	 * option1–option4) belongs to the player scored in l, the 1-suffixed set (number11, number21,
	 * answer1, option11–option41) to the player scored in wr.
	 */
	public TextView number1,number2,answer,option1,option2,option3,option4,number11,number21,answer1;
	/**
	 * right shows score wr and right1 shows score l, and the width of each grows with its score;
	 * sign, equals, sign1 and equals1 only receive the typeface.
	 */
	public TextView option21,option11,option31,option41,sign,equals,sign1,equals1,right;
	public	TextView right1;
	/**
	 * Count of questions shown so far; nextQuestion increments it before lighting the matching
	 * progress image, so the first question lights i1.
	 */
	public int bullets=0;
	/**
	 * Ten progress images, one per question, set to the unlit bullet drawable in onCreate.
	 */
	public ImageView i1,i2,i3,i4,i5,i6,i7,i8,i9,i10;
	public 	Intent next;
	/**
	 * Set to 1 once the l player's score has changed on the current question, so later taps by
	 * that player, right or wrong, cannot change l again; nextQuestion resets it to 0.
	 */
	public int hi;
	/**
	 * Same guard as hi for the wr player, reset together with hi in nextQuestion.
	 */
	public int hj;
	/**
	 * Root layout that gets the flip animation and a new background on each question.
	 */
	public LinearLayout ld;

	/**
	 * Flip animation loaded once in onCreate and replayed on ld for every question.
	 */
	public	Animation animation;
	/**
	 * Banner container found in loadAdBanner; onResume also uses it, which relies on onCreate
	 * having run loadAdBanner first.
	 */
	public RelativeLayout adContainer;
	/**
	 * Created in onCreate only if still null, and used to read the saved division difficulty.
	 */
	public PrefsStore prefsStore;
	/**
	 * Returns a uniform value 0–3 from a fresh Random, also storing it in lastRandomSlot and
	 * printing it to standard output.
	 */
	public static int pickRandomSlot() {
		lastRandomSlot = new Random().nextInt(4);
		System.out.println("random--"+lastRandomSlot);
		return lastRandomSlot;
	}
	/**
	 * Builds and shows the next question: restyles the views, lights the next progress image,
	 * re-enables the options, draws product and factor by difficulty, picks three distinct wrong
	 * quotients, places the correct one in a random slot and writes everything to both view sets.
	 */
	public void nextQuestion()
	{

			// Replays the flip animation on the root layout for each new question.
			ld.startAnimation(animation);
			// Picks one colour at random from the androidcolors array; only the day-mode branch
			// below uses it.
			int mycolor = getResources().getIntArray(R.array.androidcolors)[new Random().nextInt(getResources().getIntArray(R.array.androidcolors).length)];
			// Night mode gives every option and both score views the night_option drawable;
			// otherwise each option column gets its own fixed drawable and the scores get green1.
			// Either way this clears any green or red left on an option by the last answer.
			if(GameSettings.nightMode ){
				ld.setBackgroundColor(getResources().getColor(R.color.dark_grey));
				option2.setBackgroundResource(R.drawable.night_option);
				option1.setBackgroundResource(R.drawable.night_option);
				option3.setBackgroundResource(R.drawable.night_option);
				option4.setBackgroundResource(R.drawable.night_option);
				option21.setBackgroundResource(R.drawable.night_option);
				option11.setBackgroundResource(R.drawable.night_option);
				option31.setBackgroundResource(R.drawable.night_option);
				option41.setBackgroundResource(R.drawable.night_option);
				right1.setBackgroundResource(R.drawable.night_option);
				right.setBackgroundResource(R.drawable.night_option);
			}
			else{
				ld.setBackgroundColor(mycolor);
				option2.setBackgroundResource(R.drawable.orange);
				option1.setBackgroundResource(R.drawable.blue);
				option3.setBackgroundResource(R.drawable.yellow);
				option4.setBackgroundResource(R.drawable.purple);
				option21.setBackgroundResource(R.drawable.orange);
				option11.setBackgroundResource(R.drawable.blue);
				option31.setBackgroundResource(R.drawable.yellow);
				option41.setBackgroundResource(R.drawable.purple);
				right1.setBackgroundResource(R.drawable.green1);
				right.setBackgroundResource(R.drawable.green1);
			}


		// A new question begins, so both players may change their score once again.
		hi=0;
		hj=0;
		// bullets runs 1 to 10 over a full game; a value above 10 matches no branch and lights
		// nothing.
		bullets++;
		// Night mode lights the current image with night_bullets, day mode with bullet_select;
		// earlier images stay lit.
		if(GameSettings.nightMode ) {
			if (bullets == 1)
				i1.setBackgroundResource(R.drawable.night_bullets);
			if (bullets == 2)
				i2.setBackgroundResource(R.drawable.night_bullets);
			if (bullets == 3)
				i3.setBackgroundResource(R.drawable.night_bullets);
			if (bullets == 4)
				i4.setBackgroundResource(R.drawable.night_bullets);
			if (bullets == 5)
				i5.setBackgroundResource(R.drawable.night_bullets);
			if (bullets == 6)
				i6.setBackgroundResource(R.drawable.night_bullets);
			if (bullets == 7)
				i7.setBackgroundResource(R.drawable.night_bullets);
			if (bullets == 8)
				i8.setBackgroundResource(R.drawable.night_bullets);
			if (bullets == 9)
				i9.setBackgroundResource(R.drawable.night_bullets);
			if (bullets == 10)
				i10.setBackgroundResource(R.drawable.night_bullets);
		}
		else{
			if(bullets==1)
				i1.setBackgroundResource(R.drawable.bullet_select);
			if(bullets==2)
				i2.setBackgroundResource(R.drawable.bullet_select);
			if(bullets==3)
				i3.setBackgroundResource(R.drawable.bullet_select);
			if(bullets==4)
				i4.setBackgroundResource(R.drawable.bullet_select);
			if(bullets==5)
				i5.setBackgroundResource(R.drawable.bullet_select);
			if(bullets==6)
				i6.setBackgroundResource(R.drawable.bullet_select);
			if(bullets==7)
				i7.setBackgroundResource(R.drawable.bullet_select);
			if(bullets==8)
				i8.setBackgroundResource(R.drawable.bullet_select);
			if(bullets==9)
				i9.setBackgroundResource(R.drawable.bullet_select);
			if(bullets==10)
				i10.setBackgroundResource(R.drawable.bullet_select);
		}

		// Undoes the black text a wrong tap leaves on an option.
		option1.setTextColor(Color.WHITE);
		option2.setTextColor(Color.WHITE);
		option3.setTextColor(Color.WHITE);
		option4.setTextColor(Color.WHITE);
		option11.setTextColor(Color.WHITE);
		option21.setTextColor(Color.WHITE);
		option31.setTextColor(Color.WHITE);
		option41.setTextColor(Color.WHITE);

		// Undoes the disabling done after the previous correct tap.
		option1.setEnabled(true);
		option2.setEnabled(true);
		option3.setEnabled(true);
		option4.setEnabled(true);
		option11.setEnabled(true);
		option21.setEnabled(true);
		option31.setEnabled(true);
		option41.setEnabled(true);


		// Each question uses a fresh Random; a difficulty other than 0, 1 or 2 matches no branch
		// and leaves product and factor from the previous question.
		Random generator = new Random();

		// Difficulty 0: factor and quotient are each 1–10, so factor 4 with quotient 7 gives
		// product 28.
		if(GameSettings.difficulty ==0)
		{
			factor= generator.nextInt(10)+1;
			product = (generator.nextInt(10)+1)*factor;
		}
		else if(GameSettings.difficulty ==1)
		{
			// Difficulty 1: nextInt(13)+7 gives a factor and a quotient each in 7–19.
			factor= generator.nextInt(13)+7;
			product = (generator.nextInt(13)+7)*factor;
		}
		else if(GameSettings.difficulty ==2)
		{
			// Difficulty 2: nextInt(20)+11 gives a factor and a quotient each in 11–30.
			factor= generator.nextInt(20)+11;
			product = (generator.nextInt(20)+11)*factor;
		}
		// Exact, since product was built as quotient times factor; 28 / 4 gives 7.
		int current=product/factor;
		// Candidate pool for the wrong answers; each value appears once, which the selection below
		// relies on.
		ArrayList<Integer> a = new ArrayList<Integer>();
		int c,d,e,f=0;
		String str;
		if(GameSettings.difficulty ==0)
		{
			// The difficulty 0 pool 1–10 matches the quotient range.
			for (int i=1; i<11; i++)
				a.add(new Integer(i));
		}
		else if(GameSettings.difficulty ==1)
		{
			// The pool 7–20 reaches one past the largest quotient of 19, so 20 can only ever show
			// as a wrong option.
			for (int i=7; i<21; i++)
				a.add(new Integer(i));
		}
		else if(GameSettings.difficulty ==2)
		{
			// The difficulty 2 pool 11–30 matches the quotient range.
			for (int i=11; i<31; i++)
				a.add(new Integer(i));
		}
		// After shuffling, the first five entries are a random sample of the pool; every pool
		// holds at least ten values, so index 4 always exists.
		Collections.shuffle(a);

		// The pool holds every candidate quotient exactly once, so at most one of the first four
		// shuffled values equals current. That one is replaced by the fifth shuffled value to keep
		// the correct text unique among the chosen options.
		if(a.get(0)!=current)
			c=a.get(0);
		else
			c=a.get(4);
		// Comparing an Integer with the int current unboxes it, so values are compared by number,
		// not by reference. Example: a pool shuffled to 3, 7, 9, 1, 5 with current 7 gives c = 3,
		// d = 5, e = 9, f = 1.
		if(a.get(1)!=current)
			d=a.get(1);
		else
			d=a.get(4);
		if(a.get(2)!=current)
			e=a.get(2);
		else
			e=a.get(4);
		if(a.get(3)!=current)
			f=a.get(3);
		else
			f=a.get(4);
		// Stored in s for the text comparisons in onClick.
		s=Integer.toString(current);
		// Each slot branch writes the correct text to one option pair and three of c, d, e, f to
		// the other pairs, with the same value in both sets, so both players see the same choices.
		// With the example above and slot 2: option3 = 7, option1 = 1, option2 = 5, option4 = 9.
		correctSlot = pickRandomSlot();
		// Each slot leaves one wrong value unused: slot 0 skips f, slot 1 skips d, slot 2 skips c
		// and slot 3 skips e.
		if (correctSlot==0)
		{
			option1.setText(s);
			option11.setText(s);
			str=Integer.toString(c);
			option3.setText(str);
			option31.setText(str);
			str=Integer.toString(d);
			option2.setText(str);
			option21.setText(str);
			str=Integer.toString(e);
			option4.setText(str);
			option41.setText(str);
		}
		if (correctSlot==1)
		{
			option2.setText(s);
			option21.setText(s);
			str=Integer.toString(c);
			option3.setText(str);
			option31.setText(str);
			str=Integer.toString(f);
			option1.setText(str);
			option11.setText(str);
			str=Integer.toString(e);
			option4.setText(str);
			option41.setText(str);
		}
		if (correctSlot==2)
		{
			option3.setText(s);
			option31.setText(s);
			str=Integer.toString(f);
			option1.setText(str);
			option11.setText(str);
			str=Integer.toString(d);
			option2.setText(str);
			option21.setText(str);
			str=Integer.toString(e);
			option4.setText(str);
			option41.setText(str);
		}
		if (correctSlot==3)
		{
			option4.setText(s);
			option41.setText(s);
			str=Integer.toString(c);
			option3.setText(str);
			option31.setText(str);
			str=Integer.toString(d);
			option2.setText(str);
			option21.setText(str);
			str=Integer.toString(f);
			option1.setText(str);
			option11.setText(str);
		}

		// Question text for both sets: the dividend, the divisor, and a question mark in place of
		// the answer.
		str=Integer.toString(product);
		number1.setText(str);
		number11.setText(str);
		str=Integer.toString(factor);
		number2.setText(str);
		number21.setText(str);
		str="?";
		answer.setText(str);
		answer1.setText(str);
		// Rewrites both current scores, which do not change between questions.
		str=Integer.toString(l);
		right1.setText(str);
		str=Integer.toString(wr);
		right.setText(str);
	}
	/**
	 * Shows the top banner through AdManager when ConfigManager has banners enabled; otherwise
	 * hides the container with GONE so it takes no layout space.
	 */
	public final void loadAdBanner() {
		adContainer = findViewById(R.id.adViewTop);
		if (ConfigManager.isBannerEnabled(this)) {
			AdManager.getInstance().showBanner(this, adContainer);
		} else {
			adContainer.setVisibility(View.GONE);
		}
	}
	/**
	 * Score of the option1–option4 player: +1 when the first tap of a question is correct, −1 when
	 * it is wrong, so it can drop below zero.
	 */
	public int l=0;
	/**
	 * br counts correct answers by either player, and each correct answer ends its question, so br
	 * reaches 10 after ten questions; wr is the score of the option11–option41 player, kept the
	 * same way as l.
	 */
	public int br=0;public int wr=0;
	/**
	 * Sends both scores as strings to ResultActivity: key "right" carries l and key "right1"
	 * carries wr, the opposite of the view names that display them, plus a KEY_ACTIVITY value
	 * naming this game.
	 */
	public void openResultScreen() {
		String ostr=Integer.toString(l);
		String ostr1=Integer.toString(wr);
		next = new Intent(this, ResultActivity.class);
		Bundle bundle1 = new Bundle();
		bundle1.putString("right", ostr);
		bundle1.putString("right1", ostr1);
		bundle1.putString("KEY_ACTIVITY", "DIVISION_GAME_3");
		next.putExtras(bundle1);
		startActivity(next);
	}


	/**
	 * Handles taps on all eight options; both players answer the same question at once, and the
	 * first correct tap from either player ends it for both.
	 */
	@Override
	public void onClick(View v) {
		// The pop animation plays on every tap, before any scoring check.
		playPopAnimation(v);
		// Once br has reached 10, a tap opens MainMenuActivity2 instead of being scored.
		if (br==10) {
			next = new Intent(this, MainMenuActivity2.class);
			startActivity(next);
		} else {
			// Each branch below follows one pattern for one option: compare its trimmed text with
			// s, change the owning player's score at most once through hi or hj, colour the
			// option, play a sound, then update and resize that player's score view.
			int id = v.getId();
			if (id == R.id.opt1) {
					// Correct: br always rises, but l rises only if this is the player's first tap
					// of the question, so a correct tap after a wrong one scores nothing.
					if (option1.getText().toString().trim().equals(s)) {
						br++;
						if (hi == 0) {
							hi = 1;
							l++;
						}
						// Green marks the correct choice until nextQuestion restores the column
						// drawable.
						option1.setBackgroundResource(R.drawable.green);
						// SoundPlayer.play gets 2 on correct taps and 3 on wrong taps.
						SoundPlayer.play(2, 1);
						right1.setText(Integer.toString(l));
						// The score view is 100 + 30 × score wide for scores 0–10, so l = 3 gives
						// 190; a negative score or one above 10 matches no branch and leaves the
						// width unchanged.
						if (l == 0) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 100;
							right1.setLayoutParams(p);
						}
						if (l == 1) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 130;
							right1.setLayoutParams(p);
						}
						if (l == 2) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 160;
							right1.setLayoutParams(p);
						}
						if (l == 3) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 190;
							right1.setLayoutParams(p);
						}
						if (l == 4) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 220;
							right1.setLayoutParams(p);
						}
						if (l == 5) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 250;
							right1.setLayoutParams(p);
						}
						if (l == 6) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 280;
							right1.setLayoutParams(p);
						}
						if (l == 7) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 310;
							right1.setLayoutParams(p);
						}
						if (l == 8) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 340;
							right1.setLayoutParams(p);
						}
						if (l == 9) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 370;
							right1.setLayoutParams(p);
						}
						if (l == 10) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 400;
							right1.setLayoutParams(p);
						}
						// All eight options are disabled so neither player can tap again while the
						// next question is pending.
						option1.setEnabled(false);
						option2.setEnabled(false);
						option3.setEnabled(false);
						option4.setEnabled(false);
						option11.setEnabled(false);
						option21.setEnabled(false);
						option31.setEnabled(false);
						option41.setEnabled(false);
						// After 1000 ms on the main thread, this either asks the next question or,
						// after the tenth correct answer, refreshes the score and opens the
						// results; br is read when the Runnable runs, not when it is posted.
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
							public void run() {
								if (br != 10) {
									nextQuestion();
								} else {
									right1.setText(Integer.toString(l));
									openResultScreen();
								}
							}
						}, 1000);
					} else {
						// Wrong: l drops only if this is the player's first tap of the question;
						// the option stays enabled and turns red with black text, so the player
						// may tap again, but no further tap can change l.
						if (hi == 0) {
							hi = 1;
							l--;
						}
						option1.setBackgroundResource(R.drawable.red);
						SoundPlayer.play(3, 1);
						option1.setTextColor(Color.BLACK);
						right1.setText(Integer.toString(l));
						if (l == 0) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 100;
							right1.setLayoutParams(p);
						}
						if (l == 1) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 130;
							right1.setLayoutParams(p);
						}
						if (l == 2) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 160;
							right1.setLayoutParams(p);
						}
						if (l == 3) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 190;
							right1.setLayoutParams(p);
						}
						if (l == 4) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 220;
							right1.setLayoutParams(p);
						}
						if (l == 5) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 250;
							right1.setLayoutParams(p);
						}
						if (l == 6) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 280;
							right1.setLayoutParams(p);
						}
						if (l == 7) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 310;
							right1.setLayoutParams(p);
						}
						if (l == 8) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 340;
							right1.setLayoutParams(p);
						}
						if (l == 9) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 370;
							right1.setLayoutParams(p);
						}
						if (l == 10) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 400;
							right1.setLayoutParams(p);
						}
					}

			} else if (id == R.id.opt11) {
					// Same handling as option1 for the second player: hj guards wr, and the score
					// shows in right.
					if (option11.getText().toString().trim().equals(s)) {
						br++;
						if (hj == 0) {
							hj = 1;
							wr++;
						}
						option11.setBackgroundResource(R.drawable.green);
						SoundPlayer.play(2, 1);
						right.setText(Integer.toString(wr));
						if (wr == 0) {
							LayoutParams pi = (LayoutParams) right.getLayoutParams();
							pi.width = 100;
							right.setLayoutParams(pi);
						}
						if (wr == 1) {
							LayoutParams pi = (LayoutParams) right.getLayoutParams();
							pi.width = 130;
							right.setLayoutParams(pi);
						}
						if (wr == 2) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 160;
							right.setLayoutParams(p);
						}
						if (wr == 3) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 190;
							right.setLayoutParams(p);
						}
						if (wr == 4) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 220;
							right.setLayoutParams(p);
						}
						if (wr == 5) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 250;
							right.setLayoutParams(p);
						}
						if (wr == 6) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 280;
							right.setLayoutParams(p);
						}
						if (wr == 7) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 310;
							right.setLayoutParams(p);
						}
						if (wr == 8) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 340;
							right.setLayoutParams(p);
						}
						if (wr == 9) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 370;
							right.setLayoutParams(p);
						}
						if (wr == 10) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 400;
							right.setLayoutParams(p);
						}
						// Disables all eight options, the same set the first player's correct
						// branches disable.
						option11.setEnabled(false);
						option21.setEnabled(false);
						option31.setEnabled(false);
						option41.setEnabled(false);
						option1.setEnabled(false);
						option2.setEnabled(false);
						option3.setEnabled(false);
						option4.setEnabled(false);
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
							public void run() {
								if (br != 10) {
									nextQuestion();
								} else {
									right.setText(Integer.toString(wr));
									openResultScreen();
								}
							}
						}, 1000);
					} else {
						// A wrong tap lowers wr at most once per question, and right is resized
						// with the same width table.
						if (hj == 0) {
							hj = 1;
							wr--;
						}
						option11.setBackgroundResource(R.drawable.red);
						SoundPlayer.play(3, 1);
						option11.setTextColor(Color.BLACK);
						right.setText(Integer.toString(wr));

						if (wr == 0) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 100;
							right.setLayoutParams(p);
						}
						if (wr == 1) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 130;
							right.setLayoutParams(p);
						}
						if (wr == 2) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 160;
							right.setLayoutParams(p);
						}
						if (wr == 3) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 190;
							right.setLayoutParams(p);
						}
						if (wr == 4) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 220;
							right.setLayoutParams(p);
						}
						if (wr == 5) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 250;
							right.setLayoutParams(p);
						}
						if (wr == 6) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 280;
							right.setLayoutParams(p);
						}
						if (wr == 7) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 310;
							right.setLayoutParams(p);
						}
						if (wr == 8) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 340;
							right.setLayoutParams(p);
						}
						if (wr == 9) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 370;
							right.setLayoutParams(p);
						}
						if (wr == 10) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 400;
							right.setLayoutParams(p);
						}
					}

			} else if (id == R.id.opt2) {
					// option2 uses the same pattern as option1 and updates score l.
					if (option2.getText().toString().trim().equals(s)) {
						br++;
						if (hi == 0) {
							hi = 1;
							l++;
						}
						option2.setBackgroundResource(R.drawable.green);
						SoundPlayer.play(2, 1);
						right1.setText(Integer.toString(l));

						if (l == 0) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 100;
							right1.setLayoutParams(p);
						}
						if (l == 1) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 130;
							right1.setLayoutParams(p);
						}
						if (l == 2) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 160;
							right1.setLayoutParams(p);
						}
						if (l == 3) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 190;
							right1.setLayoutParams(p);
						}
						if (l == 4) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 220;
							right1.setLayoutParams(p);
						}
						if (l == 5) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 250;
							right1.setLayoutParams(p);
						}
						if (l == 6) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 280;
							right1.setLayoutParams(p);
						}
						if (l == 7) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 310;
							right1.setLayoutParams(p);
						}
						if (l == 8) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 340;
							right1.setLayoutParams(p);
						}
						if (l == 9) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 370;
							right1.setLayoutParams(p);
						}
						if (l == 10) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 400;
							right1.setLayoutParams(p);
						}
						option1.setEnabled(false);
						option2.setEnabled(false);
						option3.setEnabled(false);
						option4.setEnabled(false);
						option21.setEnabled(false);
						option11.setEnabled(false);
						option31.setEnabled(false);
						option41.setEnabled(false);
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
							public void run() {
								if (br != 10) {
									nextQuestion();
								} else {
									right1.setText(Integer.toString(l));
									openResultScreen();
								}
							}
						}, 1000);
					} else {
						if (hi == 0) {
							hi = 1;
							l--;
						}
						option2.setBackgroundResource(R.drawable.red);
						option2.setTextColor(Color.BLACK);
						SoundPlayer.play(3, 1);
						right1.setText(Integer.toString(l));

						if (l == 0) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 100;
							right1.setLayoutParams(p);
						}
						if (l == 1) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 130;
							right1.setLayoutParams(p);
						}
						if (l == 2) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 160;
							right1.setLayoutParams(p);
						}
						if (l == 3) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 190;
							right1.setLayoutParams(p);
						}
						if (l == 4) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 220;
							right1.setLayoutParams(p);
						}
						if (l == 5) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 250;
							right1.setLayoutParams(p);
						}
						if (l == 6) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 280;
							right1.setLayoutParams(p);
						}
						if (l == 7) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 310;
							right1.setLayoutParams(p);
						}
						if (l == 8) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 340;
							right1.setLayoutParams(p);
						}
						if (l == 9) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 370;
							right1.setLayoutParams(p);
						}
						if (l == 10) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 400;
							right1.setLayoutParams(p);
						}

					}

			} else if (id == R.id.opt21) {
					// option21 uses the same pattern as option11 and updates score wr.
					if (option21.getText().toString().trim().equals(s)) {
						br++;
						if (hj == 0) {
							hj = 1;
							wr++;
						}
						option21.setBackgroundResource(R.drawable.green);
						SoundPlayer.play(2, 1);
						right.setText(Integer.toString(wr));
						if (wr == 0) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 100;
							right.setLayoutParams(p);
						}
						if (wr == 1) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 130;
							right.setLayoutParams(p);
						}
						if (wr == 2) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 160;
							right.setLayoutParams(p);
						}
						if (wr == 3) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 190;
							right.setLayoutParams(p);
						}
						if (wr == 4) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 220;
							right.setLayoutParams(p);
						}
						if (wr == 5) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 250;
							right.setLayoutParams(p);
						}
						if (wr == 6) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 280;
							right.setLayoutParams(p);
						}
						if (wr == 7) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 310;
							right.setLayoutParams(p);
						}
						if (wr == 8) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 340;
							right.setLayoutParams(p);
						}
						if (wr == 9) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 370;
							right.setLayoutParams(p);
						}
						if (wr == 10) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 400;
							right.setLayoutParams(p);
						}
						option11.setEnabled(false);
						option21.setEnabled(false);
						option31.setEnabled(false);
						option41.setEnabled(false);
						option2.setEnabled(false);
						option1.setEnabled(false);
						option3.setEnabled(false);
						option4.setEnabled(false);
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
							public void run() {
								if (br != 10) {
									nextQuestion();
								} else {
									right.setText(Integer.toString(wr));
									openResultScreen();
								}
							}
						}, 1000);
					} else {
						if (hj == 0) {
							hj = 1;
							wr--;
						}
						option21.setBackgroundResource(R.drawable.red);
						option21.setTextColor(Color.BLACK);
						SoundPlayer.play(3, 1);
						right.setText(Integer.toString(wr));
						if (wr == 0) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 100;
							right.setLayoutParams(p);
						}
						if (wr == 1) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 130;
							right.setLayoutParams(p);
						}
						if (wr == 2) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 160;
							right.setLayoutParams(p);
						}
						if (wr == 3) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 190;
							right.setLayoutParams(p);
						}
						if (wr == 4) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 220;
							right.setLayoutParams(p);
						}
						if (wr == 5) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 250;
							right.setLayoutParams(p);
						}
						if (wr == 6) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 280;
							right.setLayoutParams(p);
						}
						if (wr == 7) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 310;
							right.setLayoutParams(p);
						}
						if (wr == 8) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 340;
							right.setLayoutParams(p);
						}
						if (wr == 9) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 370;
							right.setLayoutParams(p);
						}
						if (wr == 10) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 400;
							right.setLayoutParams(p);
						}
					}

			} else if (id == R.id.opt3) {
					// option3 scores like option1; here the options are disabled before the colour
					// and score update, which reaches the same end state.
					if (option3.getText().toString().trim().equals(s)) {
						br++;
						if (hi == 0) {
							hi = 1;
							l++;
						}
						option1.setEnabled(false);
						option2.setEnabled(false);
						option3.setEnabled(false);
						option4.setEnabled(false);
						option31.setEnabled(false);
						option11.setEnabled(false);
						option21.setEnabled(false);
						option41.setEnabled(false);
						option3.setBackgroundResource(R.drawable.green);
						SoundPlayer.play(2, 1);
						right1.setText(Integer.toString(l));
						if (l == 0) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 100;
							right1.setLayoutParams(p);
						}
						if (l == 1) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 130;
							right1.setLayoutParams(p);
						}
						if (l == 2) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 160;
							right1.setLayoutParams(p);
						}
						if (l == 3) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 190;
							right1.setLayoutParams(p);
						}
						if (l == 4) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 220;
							right1.setLayoutParams(p);
						}
						if (l == 5) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 250;
							right1.setLayoutParams(p);
						}
						if (l == 6) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 280;
							right1.setLayoutParams(p);
						}
						if (l == 7) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 310;
							right1.setLayoutParams(p);
						}
						if (l == 8) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 340;
							right1.setLayoutParams(p);
						}
						if (l == 9) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 370;
							right1.setLayoutParams(p);
						}
						if (l == 10) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 400;
							right1.setLayoutParams(p);
						}
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
							public void run() {
								if (br != 10) {
									nextQuestion();
								} else {
									right1.setText(Integer.toString(l));
									openResultScreen();
								}
							}
						}, 1000);
					} else {
						if (hi == 0) {
							hi = 1;
							l--;
						}
						option3.setBackgroundResource(R.drawable.red);
						SoundPlayer.play(3, 1);
						option3.setTextColor(Color.BLACK);
						right1.setText(Integer.toString(l));

						if (l == 0) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 100;
							right1.setLayoutParams(p);
						}
						if (l == 1) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 130;
							right1.setLayoutParams(p);
						}
						if (l == 2) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 160;
							right1.setLayoutParams(p);
						}
						if (l == 3) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 190;
							right1.setLayoutParams(p);
						}
						if (l == 4) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 220;
							right1.setLayoutParams(p);
						}
						if (l == 5) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 250;
							right1.setLayoutParams(p);
						}
						if (l == 6) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 280;
							right1.setLayoutParams(p);
						}
						if (l == 7) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 310;
							right1.setLayoutParams(p);
						}
						if (l == 8) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 340;
							right1.setLayoutParams(p);
						}
						if (l == 9) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 370;
							right1.setLayoutParams(p);
						}
						if (l == 10) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 400;
							right1.setLayoutParams(p);
						}
					}

			} else if (id == R.id.opt31) {
					// option31 scores like option11.
					if (option31.getText().toString().trim().equals(s)) {
						br++;
						if (hj == 0) {
							hj = 1;
							wr++;
						}
						// This branch disables the second set here and the first set after
						// resizing, so all eight options end up disabled, as in the other
						// branches.
						option11.setEnabled(false);
						option21.setEnabled(false);
						option31.setEnabled(false);
						option41.setEnabled(false);
						option31.setBackgroundResource(R.drawable.green);
						SoundPlayer.play(2, 1);
						right.setText(Integer.toString(wr));
						if (wr == 0) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 100;
							right.setLayoutParams(p);
						}
						if (wr == 1) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 130;
							right.setLayoutParams(p);
						}
						if (wr == 2) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 160;
							right.setLayoutParams(p);
						}
						if (wr == 3) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 190;
							right.setLayoutParams(p);
						}
						if (wr == 4) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 220;
							right.setLayoutParams(p);
						}
						if (wr == 5) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 250;
							right.setLayoutParams(p);
						}
						if (wr == 6) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 280;
							right.setLayoutParams(p);
						}
						if (wr == 7) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 310;
							right.setLayoutParams(p);
						}
						if (wr == 8) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 340;
							right.setLayoutParams(p);
						}
						if (wr == 9) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 370;
							right.setLayoutParams(p);
						}
						if (wr == 10) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 400;
							right.setLayoutParams(p);
						}
						option1.setEnabled(false);
						option2.setEnabled(false);
						option3.setEnabled(false);
						option4.setEnabled(false);
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
							public void run() {
								if (br != 10) {
									nextQuestion();
								} else {
									right.setText(Integer.toString(wr));
									openResultScreen();
								}
							}
						}, 1000);
					} else {
						if (hj == 0) {
							hj = 1;
							wr--;
						}
						option31.setBackgroundResource(R.drawable.red);
						option31.setTextColor(Color.BLACK);
						SoundPlayer.play(3, 1);
						right.setText(Integer.toString(wr));
						if (wr == 0) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 100;
							right.setLayoutParams(p);
						}
						if (wr == 1) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 130;
							right.setLayoutParams(p);
						}
						if (wr == 2) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 160;
							right.setLayoutParams(p);
						}
						if (wr == 3) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 190;
							right.setLayoutParams(p);
						}
						if (wr == 4) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 220;
							right.setLayoutParams(p);
						}
						if (wr == 5) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 250;
							right.setLayoutParams(p);
						}
						if (wr == 6) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 280;
							right.setLayoutParams(p);
						}
						if (wr == 7) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 310;
							right.setLayoutParams(p);
						}
						if (wr == 8) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 340;
							right.setLayoutParams(p);
						}
						if (wr == 9) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 370;
							right.setLayoutParams(p);
						}
						if (wr == 10) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 400;
							right.setLayoutParams(p);
						}
					}


			} else if (id == R.id.opt4) {
					// option4 scores like option1, disabling the options first as option3 does.
					if (option4.getText().toString().trim().equals(s)) {
						br++;
						if (hi == 0) {
							hi = 1;
							l++;
						}
						option1.setEnabled(false);
						option2.setEnabled(false);
						option3.setEnabled(false);
						option4.setEnabled(false);
						option41.setEnabled(false);
						option11.setEnabled(false);
						option21.setEnabled(false);
						option31.setEnabled(false);
						option4.setBackgroundResource(R.drawable.green);
						SoundPlayer.play(2, 1);
						right1.setText(Integer.toString(l));
						if (l == 0) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 100;
							right1.setLayoutParams(p);
						}
						if (l == 1) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 130;
							right1.setLayoutParams(p);
						}
						if (l == 2) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 160;
							right1.setLayoutParams(p);
						}
						if (l == 3) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 190;
							right1.setLayoutParams(p);
						}
						if (l == 4) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 220;
							right1.setLayoutParams(p);
						}
						if (l == 5) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 250;
							right1.setLayoutParams(p);
						}
						if (l == 6) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 280;
							right1.setLayoutParams(p);
						}
						if (l == 7) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 310;
							right1.setLayoutParams(p);
						}
						if (l == 8) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 340;
							right1.setLayoutParams(p);
						}
						if (l == 9) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 370;
							right1.setLayoutParams(p);
						}
						if (l == 10) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 400;
							right1.setLayoutParams(p);
						}
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
							public void run() {
								if (br != 10) {
									nextQuestion();
								} else {
									right1.setText(Integer.toString(l));
									openResultScreen();
								}
							}
						}, 1000);
					} else {
						if (hi == 0) {
							hi = 1;
							l--;
						}
						option4.setBackgroundResource(R.drawable.red);
						SoundPlayer.play(3, 1);
						option4.setTextColor(Color.BLACK);
						right1.setText(Integer.toString(l));

						if (l == 0) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 100;
							right1.setLayoutParams(p);
						}
						if (l == 1) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 130;
							right1.setLayoutParams(p);
						}
						if (l == 2) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 160;
							right1.setLayoutParams(p);
						}
						if (l == 3) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 190;
							right1.setLayoutParams(p);
						}
						if (l == 4) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 220;
							right1.setLayoutParams(p);
						}
						if (l == 5) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 250;
							right1.setLayoutParams(p);
						}
						if (l == 6) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 280;
							right1.setLayoutParams(p);
						}
						if (l == 7) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 310;
							right1.setLayoutParams(p);
						}
						if (l == 8) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 340;
							right1.setLayoutParams(p);
						}
						if (l == 9) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 370;
							right1.setLayoutParams(p);
						}
						if (l == 10) {
							LayoutParams p = (LayoutParams) right1.getLayoutParams();
							p.width = 400;
							right1.setLayoutParams(p);
						}
					}

			} else if (id == R.id.opt41) {
					// option41 scores like option11, with all eight options disabled before the
					// colour and score update.
					if (option41.getText().toString().trim().equals(s)) {
						br++;
						if (hj == 0) {
							hj = 1;
							wr++;
						}
						option11.setEnabled(false);
						option21.setEnabled(false);
						option31.setEnabled(false);
						option41.setEnabled(false);
						option1.setEnabled(false);
						option2.setEnabled(false);
						option3.setEnabled(false);
						option4.setEnabled(false);
						option41.setBackgroundResource(R.drawable.green);
						SoundPlayer.play(2, 1);
						right.setText(Integer.toString(wr));
						if (wr == 0) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 100;
							right.setLayoutParams(p);
						}
						if (wr == 1) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 130;
							right.setLayoutParams(p);
						}
						if (wr == 2) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 160;
							right.setLayoutParams(p);
						}
						if (wr == 3) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 190;
							right.setLayoutParams(p);
						}
						if (wr == 4) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 220;
							right.setLayoutParams(p);
						}
						if (wr == 5) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 250;
							right.setLayoutParams(p);
						}
						if (wr == 6) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 280;
							right.setLayoutParams(p);
						}
						if (wr == 7) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 310;
							right.setLayoutParams(p);
						}
						if (wr == 8) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 340;
							right.setLayoutParams(p);
						}
						if (wr == 9) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 370;
							right.setLayoutParams(p);
						}
						if (wr == 10) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 400;
							right.setLayoutParams(p);
						}
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
							public void run() {
								if (br != 10) {
									nextQuestion();
								} else {
									right.setText(Integer.toString(wr));
									openResultScreen();
								}
							}
						}, 1000);
					} else {
						// A wrong tap here lowers wr only on the player's first tap of the
						// question, as in the other second-set branches.
						if (hj == 0) {
							hj = 1;
							wr--;
						}
						option41.setBackgroundResource(R.drawable.red);
						option41.setTextColor(Color.BLACK);
						SoundPlayer.play(3, 1);
						right.setText(Integer.toString(wr));
						if (wr == 0) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 100;
							right.setLayoutParams(p);
						}
						if (wr == 1) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 130;
							right.setLayoutParams(p);
						}
						if (wr == 2) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 160;
							right.setLayoutParams(p);
						}
						if (wr == 3) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 190;
							right.setLayoutParams(p);
						}
						if (wr == 4) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 220;
							right.setLayoutParams(p);
						}
						if (wr == 5) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 250;
							right.setLayoutParams(p);
						}
						if (wr == 6) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 280;
							right.setLayoutParams(p);
						}
						if (wr == 7) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 310;
							right.setLayoutParams(p);
						}
						if (wr == 8) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 340;
							right.setLayoutParams(p);
						}
						if (wr == 9) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 370;
							right.setLayoutParams(p);
						}
						if (wr == 10) {
							LayoutParams p = (LayoutParams) right.getLayoutParams();
							p.width = 400;
							right.setLayoutParams(p);
						}

					}
			}
		}
	}
	/**
	 * Sets up the full-screen portrait window, binds every view, loads the saved difficulty and
	 * shows the first question.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The requestWindowFeature call above has to come before the content is set, which
		// setContentView does below.
		super.onCreate(savedInstanceState);
		// Full-screen window flag; ImmersionBar below also hides the system bars.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_division_game3);
		ImmersionBar.with(this)
				.hideBar(BarHide.FLAG_HIDE_BAR)
				.init();
		// Locks the screen to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// One typeface from the assets is applied to every text view bound below.
		final Typeface typeFace = Typeface.createFromAsset(getAssets(),"fonts/arlrdbd.ttf");
		right1=findViewById(R.id.right1);
		right1.setTypeface(typeFace);
		number1=findViewById(R.id.n1);
		number1.setTypeface(typeFace);
		number2=findViewById(R.id.n2);
		number2.setTypeface(typeFace);
		answer=findViewById(R.id.ans);
		answer.setTypeface(typeFace);
		// Every option view uses this activity as its click listener, so onClick tells them apart
		// by view id.
		option1=findViewById(R.id.opt1);
		option1.setTypeface(typeFace);
		option1.setOnClickListener(this);
		option2=findViewById(R.id.opt2);
		option2.setTypeface(typeFace);
		option2.setOnClickListener(this);
		option3=findViewById(R.id.opt3);
		option3.setTypeface(typeFace);
		option3.setOnClickListener(this);
		option4=findViewById(R.id.opt4);
		option4.setTypeface(typeFace);
		option4.setOnClickListener(this);
		i1=findViewById(R.id.i1);
		i2=findViewById(R.id.i2);
		i3=findViewById(R.id.i3);
		i4=findViewById(R.id.i4);
		i5=findViewById(R.id.i5);
		i6=findViewById(R.id.i6);
		i7=findViewById(R.id.i7);
		i8=findViewById(R.id.i8);
		i9=findViewById(R.id.i9);
		i10=findViewById(R.id.i10);
		// All ten progress images start unlit; nextQuestion lights one per question.
		i1.setBackgroundResource(R.drawable.bullet);
		i2.setBackgroundResource(R.drawable.bullet);
		i3.setBackgroundResource(R.drawable.bullet);
		i4.setBackgroundResource(R.drawable.bullet);
		i5.setBackgroundResource(R.drawable.bullet);
		i6.setBackgroundResource(R.drawable.bullet);
		i7.setBackgroundResource(R.drawable.bullet);
		i8.setBackgroundResource(R.drawable.bullet);
		i9.setBackgroundResource(R.drawable.bullet);
		i10.setBackgroundResource(R.drawable.bullet);
		// right belongs to the second set and shows score wr.
		right=findViewById(R.id.right11);
		right.setTypeface(typeFace);
		number11=findViewById(R.id.n11);
		number11.setTypeface(typeFace);
		number21=findViewById(R.id.n21);
		number21.setTypeface(typeFace);
		answer1=findViewById(R.id.ans1);
		answer1.setTypeface(typeFace);
		option11=findViewById(R.id.opt11);
		option11.setTypeface(typeFace);
		option11.setOnClickListener(this);
		option21=findViewById(R.id.opt21);
		option21.setTypeface(typeFace);
		option21.setOnClickListener(this);
		option31=findViewById(R.id.opt31);
		option31.setTypeface(typeFace);
		option31.setOnClickListener(this);
		option41=findViewById(R.id.opt41);
		option41.setTypeface(typeFace);
		option41.setOnClickListener(this);
		sign1=findViewById(R.id.sgn1);
		sign1.setTypeface(typeFace);
		equals1=findViewById(R.id.eql1);
		equals1.setTypeface(typeFace);
		// Starts both score views at width 100, the width the resizing tables give for a score of
		// 0.
		LayoutParams p1 = (LayoutParams) right1.getLayoutParams();
		p1.width = 100;
		right1.setLayoutParams(p1);
		sign=findViewById(R.id.sgn);
		sign.setTypeface(typeFace);
		equals=findViewById(R.id.eql);
		equals.setTypeface(typeFace);
		LayoutParams p2 = (LayoutParams) right.getLayoutParams();
		p2.width = 100;
		right.setLayoutParams(p2);
		ld=findViewById(R.id.ld3);
		// Loaded once here and replayed by nextQuestion on each question.
		animation = AnimationUtils.loadAnimation(DivisionGame3Activity.this, R.anim.flip);
		// Hides the navigation bar in sticky immersive mode.
		getWindow().getDecorView()
				.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		// Reads the saved division difficulty into the shared GameSettings before the first
		// question, since nextQuestion takes its number ranges from it.
		if(prefsStore == null){
			prefsStore = new PrefsStore("pref_name_save_setting_division","pref_key_save_setting_division");
		}
		GameSettings.difficulty = prefsStore.getSettingDivision(this);
		// Must run after all the views, ld and animation are set above, since nextQuestion uses
		// each of them.
		nextQuestion();
		// Also sets adContainer, which onResume relies on.
		loadAdBanner();
	}
	/**
	 * Re-applies immersive mode on every resume and hides the banner if banners are disabled at
	 * that time; adContainer was set by loadAdBanner in onCreate, which runs before the first
	 * onResume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		AppUtils.setImmersiveMode(this);
		if (!ConfigManager.isBannerEnabled(this)) {
			adContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Plays the pop_in_low animation on the tapped view, loading it fresh on each call.
	 */
	public final void playPopAnimation(View v) {
		Animation pop = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
		v.startAnimation(pop);
	}
	/**
	 * Back does not leave at once: it asks AdManager to load a splash ad, and only when the
	 * listener's onAdClosed runs does it finish this screen and open MainMenuActivity2.
	 */
	@Override
	public void onBackPressed(){
		AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener(){
			@Override
			public void onAdClosed(int requestType){
				next = new Intent(DivisionGame3Activity.this, MainMenuActivity2.class);
				// Finishing before starting the menu removes this game from the back stack.
				finish();
				startActivity(next);
			}
		});
	}

}
