/*
 * Runs a timed fraction quiz screen: each question draws two fractions, picks an operator at
 * random, computes the result, and shows either that result or a different fraction, which the
 * player judges with one of two option buttons. nextQuestion builds the question and starts a
 * java.util.Timer whose ticks run on the UI thread and dim ten bullets. Either onClick or the
 * tenth tick scores the question, and the next step is scheduled on the shared main-thread
 * handler. Per-question strings collect in parallel lists, which finishGame hands to the QuizState
 * singleton after saveDailyScore merges the session counts into today's StatsDatabase row.
 * onCreate must call initViews before nextQuestion, because question setup writes to those views.
 */
package app.fraction.game;

import jalravia.base.R;

import app.game.data.StatsDatabase;
import app.result.LanguageSettingActivity;
import app.result.ResultActivity2;

import math.fraction.Fraction;
import math.fraction.FractionMatrix;

import app.prefs.PrefsStore;

import app.quizstats.QuizState;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Intent;
import android.database.Cursor;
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

import androidx.appcompat.app.AppCompatActivity;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import ads.mediation.EmptyFullScreenAdListener;

public class FractionGameActivity3 extends AppCompatActivity implements View.OnClickListener {
	public TextView wrongCountText;
	public FractionBarView n1Text, n2Text, answerText;
	public TextView option1Text;
	public TextView option2Text;
	/**
	 * Numerator and denominator of the computed result for the current question, as returned by
	 * Fraction; isDuplicate and the option tags are judged against it.
	 */
	public int[] currentAnswer;
	/**
	 * Timer start delay and tick interval in milliseconds. nextQuestion sets both to 1000, so ten
	 * ticks take about ten seconds per question, and startTimer raises either one to 1 if it is
	 * not positive.
	 */
	public int period, initialDelay;
	/**
	 * Count of timer ticks for the current question, from 0 to 10. It survives onPause, so
	 * onResume can restart the countdown from the same bullet.
	 */
	public int level = 0;
	public LinearLayout option1Layout;
	public LinearLayout option2Layout;
	public LinearLayout bgBack;
	public LinearLayout bgSetting;
	public Timer timer;
	public Intent nextIntent;
	public RelativeLayout topAdLayout;
	/**
	 * One-based number of the current question, incremented at the start of nextQuestion and
	 * compared with GameSettings.questionCount to decide when to finish.
	 */
	public int questionIndex = 0;
	public TextView questionNumberText, questionText;
	/**
	 * Stays 0 until the current question has been scored by a pick; any nonzero value stops later
	 * picks and the timeout from counting it again.
	 */
	public int answered;
	/**
	 * Result of the most recent isDuplicate check made by regenerateOptions.
	 */
	public boolean duplicateQuestion;
	/**
	 * Counts picks of the correct option, including a correct pick made after a wrong one on the
	 * same question.
	 */
	public int attempts = 0;
	public TextView rightCountText;
	public StatsDatabase scoreStore;
	public QuizState sessionStore;
	/**
	 * Per-question logs that nextQuestion fills in step, one entry each per question, and that
	 * finishGame hands to QuizState. Fractions are stored as numerator and denominator joined by a
	 * newline.
	 */
	public ArrayList<String> firstOptionLog;
	public ArrayList<String> secondOptionLog;
	public ArrayList<String> answerLog;
	public ArrayList<String> choiceLog;
	/**
	 * One true or false per scored question, appended by onClick or by the timeout step.
	 */
	public ArrayList<Boolean> resultHistory;
	public ArrayList<String> operators;
	public ArrayList<String> equationLog;
	/**
	 * Set by onPause so that onResume restarts the countdown only after a real pause, not on the
	 * first resume after onCreate.
	 */
	public boolean paused;
	/**
	 * Static and bound to the main looper, so every delayed step runs on the UI thread.
	 * removeCallbacksAndMessages(null) drops all pending advance and timeout steps at once.
	 */
	public static Handler mainHandler = new Handler(Looper.getMainLooper());
	public LinearLayout questionLayout;
	public ImageView backButton;
	public ImageView settingButton;
	public int rightCount = 0, wrongCount = 0;
	public TextView signText;
	public ImageView bullet1;
	public ImageView bullet2;
	public ImageView bullet3;
	public ImageView bullet4;
	public ImageView bullet5;
	public ImageView bullet6;
	public ImageView bullet7;
	public ImageView bullet8;
	public ImageView bullet9;
	public ImageView bullet10;
	public Animation flipAnimation;
	public PrefsStore prefs;

	/**
	 * Reduces the first row of matrix by its gcd and returns true when either the reduced
	 * numerator or the reduced denominator equals the matching part of currentAnswer. Example: a
	 * row of 2/4 has gcd 2 and becomes 1/2; against an answer of 1/3 the numerators match, so it
	 * returns true.
	 */
	public final boolean isDuplicate(int[][] matrix) {

		int numerator = matrix[0][0];
		int denominator = matrix[0][1];
		int gcd = (gcd(numerator, denominator));
		denominator /= gcd;
		numerator /= gcd;
		if (numerator == currentAnswer[0] || denominator == currentAnswer[1]) {
			return true;
		}
		return false;

	}

	/**
	 * Scans every StatsDatabase row and returns column 3 of the row whose game id (column 0), date
	 * (5), setting (2), user (1) and category (6) all match. If several rows match, the last one
	 * read wins; with no match it returns 0.
	 */
	public final int getRightScore(String dateStr, int gameId, int setting, int user, int category) {
		Cursor cur = this.scoreStore.getAllGameStats();
		int rights = 0;
		while (cur.moveToNext()) {
			int id = cur.getInt(0);
			String date = cur.getString(5);
			int settingX = cur.getInt(2);
			int userX = cur.getInt(1);
			int type = cur.getInt(6);
			if (id == gameId){ if (date.equals(dateStr)){ if (settingX == setting){ if (userX == user){ if (userX == user){ if (type == category) {
				rights = cur.getInt(3);
			} } } } } }
		}
		// The cursor is closed only after the full scan, so it is released before the value is
		// returned.
		cur.close();
		return rights;
	}

	/**
	 * Stops the countdown and all pending handler steps first, so no timeout or advance can run
	 * while the full-screen ad shows. All saving and navigation happen only in onAdClosed.
	 */
	public void finishGame() {
		mainHandler.removeCallbacksAndMessages(null);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		AdManager.getInstance().loadSplash(
				this,
				new EmptyFullScreenAdListener() {
					@Override
					public void onAdClosed(int code) {
						// The counts are captured as strings, which the result screen receives
						// under the bundle keys right and wrong.
						String rightCountValue = Integer.toString(rightCount);
						String wrongCountValue = (Integer.toString(wrongCount));
						// This session's counts are added to today's stats row before the lists
						// are published.
						saveDailyScore();
						// The seven lists go to differently named QuizState setters: first
						// fractions as choices, second fractions as labels, operators as history,
						// equation text as options, computed answers as questions, shown results
						// as hints, and outcomes as flags.
						sessionStore.setChoices(firstOptionLog);
						sessionStore.setLabels(secondOptionLog);
						sessionStore.setHistory(operators);
						sessionStore.setOptions(equationLog);
						sessionStore.setQuestions(answerLog);
						sessionStore.setHints(choiceLog);
						sessionStore.setFlags(resultHistory);
						sessionStore.setShowHints(true);
						sessionStore.setLocked(true);
						// finish() does not stop this callback, so the result screen is still
						// started below, and the quiz does not stay on the back stack.
						finish(); 
						nextIntent = new Intent(FractionGameActivity3.this,
								ResultActivity2.class);
						Bundle bundle = new Bundle();
						bundle.putString("right", rightCountValue);
						bundle.putString("wrong", wrongCountValue);
						bundle.putString("KEY_ACTIVITY",
								"FRACTION_GAME_5");
						nextIntent.putExtras(bundle);
						startActivity(nextIntent);
					}
				});
	}

	/**
	 * Uses the same scan and key matching as getRightScore but returns column 4. The last matching
	 * row wins, and 0 means no row matched.
	 */
	public final int getWrongScore(String dateStr, int gameId, int setting, int user, int category) {
		Cursor cur = this.scoreStore.getAllGameStats();
		int wrongX = 0;
		while (cur.moveToNext()) {
			int id = cur.getInt(0);
			String date = cur.getString(5);
			int settingX = cur.getInt(2);
			int userX = cur.getInt(1);
			int type = cur.getInt(6);
			if (id == gameId){ if (date.equals(dateStr)){ if (settingX == setting){ if (userX == user){ if (userX == user){ if (type == category) {
				wrongX = cur.getInt(4);
			} } } } } }
		}
		cur.close();
		return wrongX;
	}

	/**
	 * Binds every view and applies two fonts: the bundled rounded font to counters and fractions,
	 * and the font at LanguageSettingActivity.fontPath to the option labels. It registers this
	 * activity as the click listener for both options, back and settings, and must run before
	 * nextQuestion writes to these fields.
	 */
	public final void initViews() {
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/arlrdbd.ttf");
		Typeface f2 = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
		bgBack = (LinearLayout) findViewById(R.id.bg_back);
		bgSetting = (LinearLayout) findViewById(R.id.bg_setting);
		rightCountText = (TextView) findViewById(R.id.right1);
		rightCountText.setTypeface(font);
		wrongCountText = (TextView) findViewById(R.id.wrong1);
		wrongCountText.setTypeface(font);
		questionNumberText = (TextView) findViewById(R.id.qno);
		questionNumberText.setTypeface(font);
		signText = (TextView) findViewById(R.id.sgn);
		signText.setTypeface(font);
		questionText = (TextView) findViewById(R.id.question);
		questionText.setTypeface(font);
		// Shows the total as a suffix, for example /10 when questionCount is 10;
		// questionNumberText holds the current number beside it.
		questionText.setText("/" + GameSettings.questionCount);
		n1Text = (FractionBarView) findViewById(R.id.n1);
		n1Text.setTypeface(font);
		n2Text = (FractionBarView) findViewById(R.id.n2);
		n2Text.setTypeface(font);
		answerText = (FractionBarView) findViewById(R.id.ans);
		answerText.setTypeface(font);
		option1Text = (TextView) findViewById(R.id.opt11);
		option2Text = (TextView) findViewById(R.id.opt21);
		option1Layout = (LinearLayout) findViewById(R.id.opt1);
		option1Layout.setOnClickListener(this);
		option1Text.setTypeface(f2);
		option2Layout = (LinearLayout) findViewById(R.id.opt2);
		option2Layout.setOnClickListener(this);
		option2Text.setTypeface(f2);
		backButton = (ImageView) findViewById(R.id.bck);
		backButton.setOnClickListener(this);
		settingButton = (ImageView) findViewById(R.id.setting);
		settingButton.setOnClickListener(this);
		questionLayout = (LinearLayout) findViewById(R.id.l6);
		bullet1 = (ImageView) findViewById(R.id.i1);
		bullet2 = (ImageView) findViewById(R.id.i2);
		bullet3 = (ImageView) findViewById(R.id.i3);
		bullet4 = (ImageView) findViewById(R.id.i4);
		bullet5 = (ImageView) findViewById(R.id.i5);
		bullet6 = (ImageView) findViewById(R.id.i6);
		bullet7 = (ImageView) findViewById(R.id.i7);
		bullet8 = (ImageView) findViewById(R.id.i8);
		bullet9 = (ImageView) findViewById(R.id.i9);
		bullet10 = (ImageView) findViewById(R.id.i10);
		// All ten bullets start lit, and the timer darkens them from bullet10 down to bullet1.
		bullet1.setBackgroundResource(R.drawable.bullet_select);
		bullet2.setBackgroundResource(R.drawable.bullet_select);
		bullet3.setBackgroundResource(R.drawable.bullet_select);
		bullet4.setBackgroundResource(R.drawable.bullet_select);
		bullet5.setBackgroundResource(R.drawable.bullet_select);
		bullet6.setBackgroundResource(R.drawable.bullet_select);
		bullet7.setBackgroundResource(R.drawable.bullet_select);
		bullet8.setBackgroundResource(R.drawable.bullet_select);
		bullet9.setBackgroundResource(R.drawable.bullet_select);
		bullet10.setBackgroundResource(R.drawable.bullet_select);
		// Loaded once here and replayed on the question panel by each nextQuestion.
		flipAnimation = AnimationUtils.loadAnimation(this, R.anim.flip);

	}

	/**
	 * Merges this session into today's row for game id 2, the current fraction setting, the user
	 * profile and category 6. An existing row gets its stored counts plus rightCount and
	 * wrongCount; otherwise a new row is inserted. Example: stored 7 right and 3 wrong plus a
	 * session of 4 right and 1 wrong gives 11 and 4.
	 */
	public final void saveDailyScore() {
		// The date key uses yyyy-MM-dd in the default locale and must equal the text stored in
		// column 5 for rows to match.
		String todayDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		if (hasRecord(todayDate, 2, GameSettings.fractionSetting, prefs.getUserProfile(this), 6)) {
			scoreStore.updateGameStat(2,
					prefs.getUserProfile(this),
					GameSettings.fractionSetting,
					getRightScore(todayDate, 2, GameSettings.fractionSetting, prefs.getUserProfile(this), 6) + rightCount,
					getWrongScore(todayDate, 2, GameSettings.fractionSetting, prefs.getUserProfile(this), 6) + wrongCount,
					todayDate, 6);
			// Returning here keeps the insert below from also running after an update.
			return;
		}
		scoreStore.insertGameStat(2, prefs.getUserProfile(this), GameSettings.fractionSetting, rightCount, wrongCount, todayDate, 6, 5);
	}

	/**
	 * Uses the same key match as getRightScore but stops at the first matching row, closing the
	 * cursor on both exits.
	 */
	public final boolean hasRecord(String dateStr, int gameId, int setting, int user, int category) {
		Cursor cur = this.scoreStore.getAllGameStats();
		while (cur.moveToNext()) {
			int id = cur.getInt(0);
			String date = cur.getString(5);
			int settingX = cur.getInt(2);
			int userX = cur.getInt(1);
			int type = cur.getInt(6);
			if (id == gameId && date.equals(dateStr) && settingX == setting
					&& userX == user && type == category) {
				cur.close();
				return true;
			}
		}
		cur.close();
		return false;
	}

	/**
	 * Looks up the top banner container. It fills the container through AdManager when
	 * ConfigManager enables banners, and otherwise hides it with GONE so it takes no layout space.
	 */
	public final void setupAds() {
		topAdLayout = (RelativeLayout) findViewById(R.id.adViewTop);
		// Load banner ad
		if (ConfigManager.isBannerEnabled(this)) {
			AdManager.getInstance().showBanner(this, topAdLayout);
		} else {
			topAdLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Restarts the countdown with currentLevel ticks already counted, so onResume can continue a
	 * paused question; new questions pass 0.
	 */
	public void startTimer(int currentLevel) {

		// Timer.scheduleAtFixedRate rejects a non-positive period and a negative delay, so both
		// values are raised to at least 1 ms.
		if (initialDelay <= 0) {
			initialDelay = 1;
		}
		if (period <= 0) {
			period = 1;
		}
		level = currentLevel;
		// Any running timer is cancelled first, so two timers never advance level at the same
		// time.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// Each tick dims one bullet; after the tenth the question counts as timed out
		timer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				// TimerTask runs on the timer's background thread, so level updates and view
				// changes are posted to the UI thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Tick n dims bullet number 11 minus n: tick 1 dims bullet10 and tick 10
						// dims bullet1. Each tick plays sound 4.
						level++;
						if (level == 1) {
							bullet10.setBackgroundResource(R.drawable.night_bullets);
							SoundPlayer.play(4, 1.0F); 
						}
						if (level == 2) {
							bullet9.setBackgroundResource(R.drawable.night_bullets);
							SoundPlayer.play(4, 1.0F); 
						}
						if (level == 3) {
							bullet8.setBackgroundResource(R.drawable.night_bullets);
							SoundPlayer.play(4, 1.0F); 
						}
						if (level == 4) {
							bullet7.setBackgroundResource(R.drawable.night_bullets);
							SoundPlayer.play(4, 1.0F); 
						}
						if (level == 5) {
							bullet6.setBackgroundResource(R.drawable.night_bullets);
							SoundPlayer.play(4, 1.0F); 
						}
						if (level == 6) {
							bullet5.setBackgroundResource(R.drawable.night_bullets);
							SoundPlayer.play(4, 1.0F); 
						}
						if (level == 7) {
							bullet4.setBackgroundResource(R.drawable.night_bullets);
							SoundPlayer.play(4, 1.0F); 
						}
						if (level == 8) {
							bullet3.setBackgroundResource(R.drawable.night_bullets);
							SoundPlayer.play(4, 1.0F); 
						}
						if (level == 9) {
							bullet2.setBackgroundResource(R.drawable.night_bullets);
							SoundPlayer.play(4, 1.0F); 
						}
						if (level == 10) {
							bullet1.setBackgroundResource(R.drawable.night_bullets);
							SoundPlayer.play(4, 1.0F); 
							// The timer stops at the tenth tick, so no further tick runs while the
							// 500 ms timeout step is pending.
							if (timer != null) {
								timer.cancel();
								timer = null;
							}
							mainHandler.postDelayed(new Runnable() {
								public void run() {
									SoundPlayer.play(3, 1.0F); 
									// A pick has already recorded this question, so a
									// timeout after it adds nothing. Either way resultHistory gets
									// exactly one entry per question.
									if (answered == 0) {
										wrongCount++;
										resultHistory.add(false);
									}
									// questionIndex already counts this question, so once it
									// reaches questionCount the timeout ends the game instead of
									// drawing another question.
									if (questionIndex >= GameSettings.questionCount) {
										finishGame();
									} else {
										nextQuestion();
									}
								};
							}, 500);

						}
					}
				});
			}

		}, initialDelay, period);
	}


	/**
	 * Resets per-question state, draws and logs a new question, and starts its countdown.
	 * startTimer cancels any older timer, so a previous countdown cannot keep running alongside
	 * the new one.
	 */
	public void nextQuestion() {

		level = 0;
		// Drops any queued advance or timeout step, so a runnable left from the previous question
		// cannot score or advance this one.
		mainHandler.removeCallbacksAndMessages(null); 

		// Bullets are relit per theme: night mode uses bullet and day mode uses bullet_select.
		if (GameSettings.nightMode) {
			bullet1.setBackgroundResource(R.drawable.bullet);
			bullet2.setBackgroundResource(R.drawable.bullet);
			bullet3.setBackgroundResource(R.drawable.bullet);
			bullet4.setBackgroundResource(R.drawable.bullet);
			bullet5.setBackgroundResource(R.drawable.bullet);
			bullet6.setBackgroundResource(R.drawable.bullet);
			bullet7.setBackgroundResource(R.drawable.bullet);
			bullet8.setBackgroundResource(R.drawable.bullet);
			bullet9.setBackgroundResource(R.drawable.bullet);
			bullet10.setBackgroundResource(R.drawable.bullet);
		} else {
			bullet1.setBackgroundResource(R.drawable.bullet_select);
			bullet2.setBackgroundResource(R.drawable.bullet_select);
			bullet3.setBackgroundResource(R.drawable.bullet_select);
			bullet4.setBackgroundResource(R.drawable.bullet_select);
			bullet5.setBackgroundResource(R.drawable.bullet_select);
			bullet6.setBackgroundResource(R.drawable.bullet_select);
			bullet7.setBackgroundResource(R.drawable.bullet_select);
			bullet8.setBackgroundResource(R.drawable.bullet_select);
			bullet9.setBackgroundResource(R.drawable.bullet_select);
			bullet10.setBackgroundResource(R.drawable.bullet_select);
		}

		questionLayout.startAnimation(flipAnimation);

		// A random color from R.array.androidcolors is drawn for every question but only used as
		// the panel background in day mode.
		int[] colors = getResources().getIntArray(R.array.androidcolors);
		Random rnd = new Random();
		int index = rnd.nextInt(colors.length);
		int androidColor = colors[index];


		if (GameSettings.nightMode) {
			questionLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
			bgBack.setBackgroundResource(R.drawable.night_back_bg);
			bgSetting.setBackgroundResource(R.drawable.night_game_level);
			option1Layout.setBackgroundResource(R.drawable.night_option);
			option2Layout.setBackgroundResource(R.drawable.night_option);
			rightCountText.setTextColor(getResources().getColor(R.color.white));
			rightCountText.setBackgroundResource(R.drawable.night_point_green);
			wrongCountText.setTextColor(getResources().getColor(R.color.white));
			wrongCountText.setBackgroundResource(R.drawable.night_points_red);

		} else {
			questionLayout.setBackgroundColor(androidColor);
			bgBack.setBackgroundResource(R.drawable.layout_bg_add);
			bgSetting.setBackgroundResource(R.drawable.bg_timer);
			option1Layout.setBackgroundResource(R.drawable.blue);
			option2Layout.setBackgroundResource(R.drawable.blue);
			rightCountText.setTextColor(getResources().getColor(R.color.white));
			rightCountText.setBackgroundResource(R.drawable.green1);
			wrongCountText.setTextColor(getResources().getColor(R.color.white));
			wrongCountText.setBackgroundResource(R.drawable.red1);
		}

		// answered is cleared before the options are re-enabled, so the first pick of this
		// question counts.
		answered = 0;
		questionIndex++;
		option1Text.setTextColor(Color.WHITE);
		option2Text.setTextColor(Color.WHITE);
		option1Layout.setEnabled(true);
		option2Layout.setEnabled(true);
		initialDelay = 1000;
		period = 1000;
		// FractionMatrix generates in GameSettings.fractionMode. Row 0 is the first fraction and
		// row 1 the second, each stored as numerator then denominator.
		FractionMatrix fm = new FractionMatrix(GameSettings.fractionMode); 
		fm.generateMatrix();
		int[][] matrix = fm.matrix;
		Fraction fractions = new Fraction(matrix[0][0], matrix[0][1], matrix[1][0], matrix[1][1]); 

		n1Text.setText(fm.matrix[0][0] + "\n" + fm.matrix[0][1]);
		n2Text.setText(fm.matrix[1][0] + "\n" + fm.matrix[1][1]);
		firstOptionLog.add(fm.matrix[0][0] +"\n" + fm.matrix[0][1]);
		secondOptionLog.add(fm.matrix[1][0] +"\n" + fm.matrix[1][1]);
		String firstFraction = fm.matrix[0][0] +"\n" + fm.matrix[0][1];
		String secondFraction = fm.matrix[1][0] +"\n" + fm.matrix[1][1];
		Random randomNumberGenerator = new Random();
		// nextInt(5) yields 0 to 4: 1 adds, 2 subtracts, 3 and 0 multiply, and 4 divides, so
		// multiplication comes up twice as often as each other operation.
		int addSub = randomNumberGenerator.nextInt(5);

		if (addSub == 1) {
			signText.setText(R.string.plus);
			currentAnswer = fractions.getSum(); 
			operators.add("+");
			equationLog.add(fm.matrix[0][0] +"\n" + fm.matrix[0][1] + " + " + fm.matrix[1][0] +"\n" + fm.matrix[1][1]);
		} else if (addSub == 2) {
			signText.setText(R.string.minus);
			operators.add("-");
			equationLog.add(fm.matrix[0][0] +"\n" + fm.matrix[0][1] + " - " + fm.matrix[1][0] +"\n" + fm.matrix[1][1]);
			currentAnswer = fractions.getDifference(); 

		} else if (addSub == 3) {
			signText.setText(R.string.multiply);
			operators.add("x");
			equationLog.add(fm.matrix[0][0] +"\n" + fm.matrix[0][1] + " x " + fm.matrix[1][0] +"\n" + fm.matrix[1][1]);
			currentAnswer = fractions.getProduct(); 
		} else if (addSub == 4) {
			signText.setText(R.string.divide);
			operators.add("\u00f7");
			equationLog.add(fm.matrix[0][0] +"\n" + fm.matrix[0][1] + "\u00f7" + fm.matrix[1][0] +"\n" + fm.matrix[1][1]);
			currentAnswer = fractions.getQuotient(); 
		} else {
			signText.setText(R.string.multiply);
			operators.add("x");
			equationLog.add(fm.matrix[0][0] +"\n" + fm.matrix[0][1] + "x" + fm.matrix[1][0] +"\n" + fm.matrix[1][1]);
			currentAnswer = fractions.getProduct(); 
		}
		// The computed answer is logged before the shown result is chosen, so answerLog always
		// holds the true result while choiceLog holds what was displayed.
		answerLog.add(currentAnswer[0] + "\n" + currentAnswer[1]);
		Random rand = new Random();
		// nextInt(3) yields 0 to 2. For 0 and 1 the true answer is shown and option 1 is correct;
		// for 2 a different fraction is shown and option 2 is correct. Option 1 is therefore
		// correct in about two questions out of three.
		int optionArrange = rand.nextInt(3); 

		if (optionArrange == 1) { 
			answerText.setText(currentAnswer[0] + "\n" + currentAnswer[1]);
			// The tag "1" marks the option that onClick treats as correct.
			option1Text.setTag("1");
			option2Text.setTag("");
			choiceLog.add(currentAnswer[0] + "\n" + currentAnswer[1]);

		} else if (optionArrange == 2) {
			regenerateOptions();
			option1Text.setTag("");
			option2Text.setTag("1");

		} else {
			answerText.setText(currentAnswer[0] + "\n" + currentAnswer[1]);
			option1Text.setTag("1");
			option2Text.setTag("");
			choiceLog.add(currentAnswer[0] + "\n" + currentAnswer[1]);

		}

		// Reapplies sticky immersive mode with hidden navigation for each question.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		rightCountText.setText(Integer.toString(rightCount));
		wrongCountText.setText(Integer.toString(wrongCount));
		int no2=questionIndex;		
		questionNumberText.setText(Integer.toString(no2));
		System.out.print("Addition4call");

		// The first question waits 700 ms before counting down, while the flip animation plays;
		// later questions start counting at once from level 0.
		if(questionIndex==1){

			mainHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					startTimer(level); 
				}
			}, 700);
		} else { 
			startTimer(level);
		}
	}

	// Shows a random wrong fraction, drawing again while it shares a reduced part with the answer
	public final void regenerateOptions() {

		// The placeholder array is replaced by the generated matrix, and only its first row is
		// shown.
		int[][] matrixCount = new int[1][1];
		// Always generates in mode 1, whatever GameSettings.fractionMode holds.
		FractionMatrix fractionModel=new FractionMatrix(1);
		
		matrixCount = fractionModel.generateMatrix();
		duplicateQuestion = isDuplicate(matrixCount);
		// Redraws by recursion until isDuplicate returns false, then returns so the outer call
		// does not also display its rejected draw. Each rejected draw adds one stack frame.
		if(duplicateQuestion){ 
			regenerateOptions();
			return; 
		}
		answerText.setText( matrixCount[0][0] + "\n" + matrixCount[0][1]);
		// The displayed wrong fraction is logged, so choiceLog still gains exactly one entry for
		// this question.
		choiceLog.add(matrixCount[0][0] +"\n" + matrixCount[0][1]);
	}

	/**
	 * Stops the countdown and all pending steps, then shows the full-screen ad. Only when the ad
	 * closes does it finish and open MainMenuActivity; the default back handling is never called.
	 */
	@Override
	public void onBackPressed() {
		if (timer != null) { 
			timer.cancel();
			timer = null;
		}
		mainHandler.removeCallbacksAndMessages(null);
		AdManager.getInstance().loadSplash(this,
				new EmptyFullScreenAdListener() {
					@Override
					public void onAdClosed(int code) {

						finish();
						nextIntent = new Intent(
								FractionGameActivity3.this,
								MainMenuActivity.class);
						startActivity(nextIntent); 
					}

				});
	}

	/**
	 * Scores option picks against the tags set by nextQuestion. The first pick of a question,
	 * right or wrong, sets answered and updates the counts and resultHistory once. A correct pick
	 * disables both options and advances after 400 ms, while a wrong pick only marks that option
	 * red, leaving the other enabled as the timer keeps running.
	 */
	@Override
	public void onClick(View v) {
		animateClicked(v);
		// Once questionIndex is one past questionCount, any click goes straight to
		// MainMenuActivity.
		if (questionIndex == GameSettings.questionCount + 1) { 
			nextIntent = new Intent(FractionGameActivity3.this,
					MainMenuActivity.class);
			startActivity(nextIntent);
			return;
		}
		int id = v.getId();

		if (id == R.id.bck) {
			SoundPlayer.play(1, 1.0F); 	
			onBackPressed(); 

		} else if (id == R.id.opt1) {
			// Option 1 is correct when its tag is "1", which happens when the shown result is the
			// computed answer.
			if (option1Text.getTag().equals("1")) {
				attempts++;
				option1Layout.setBackgroundResource(R.drawable.green);
				SoundPlayer.play(2, 1.0F);
				if (answered == 0) {
					answered ++;
					rightCount++;
					resultHistory.add(true);
				}

				option1Layout.setEnabled(false);
				option2Layout.setEnabled(false);
				rightCountText.setText(Integer.toString(rightCount));
				wrongCountText.setText(Integer.toString(wrongCount));
				questionNumberText.setText(Integer.toString(questionIndex));
				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Ends the game once questionIndex reaches questionCount; with 10
						// questions, a correct pick on question 10 calls finishGame.
						if (questionIndex > GameSettings.questionCount-1) { 
							finishGame();
						} else {
							// The timer and pending steps are cleared before nextQuestion, so the
							// old countdown cannot fire a timeout against the new question.
							if (timer != null) {
								timer.cancel();
								timer = null;
							}
							mainHandler.removeCallbacksAndMessages(null);
							nextQuestion();
						}
					}
				}, 400);

			} else {
				// A wrong first pick scores the question as wrong. A later correct pick of the
				// other option then advances without changing the counts.
				if (answered == 0) {
					answered++;
					wrongCount++;
					resultHistory.add(false);
				}
				rightCountText.setText(Integer.toString(rightCount));
				wrongCountText.setText(Integer.toString(wrongCount));
				int no1=questionIndex;
				questionNumberText.setText(Integer.toString(no1));
				option1Layout.setBackgroundResource(R.drawable.red);
				option1Text.setTextColor(Color.BLACK);
				SoundPlayer.play(3, 1.0F); 

			}
		} else if (id == R.id.opt2) {
			// Option 2 is correct when its tag is "1", which happens when regenerateOptions showed
			// a different fraction.
			if (option2Text.getTag().equals("1")) {
				option2Layout.setBackgroundResource(R.drawable.green);
				SoundPlayer.play(2, 1.0F);
				if (answered == 0) {
					answered++;
					rightCount++;
					resultHistory.add(true);
				}

				attempts++;
				if (answered == 0) {
					answered++;
					rightCount++;
				}

				option1Layout.setEnabled(false);
				option2Layout.setEnabled(false);
				rightCountText.setText(Integer.toString(rightCount));
				wrongCountText.setText(Integer.toString(wrongCount));
				int no=questionIndex; 
				questionNumberText.setText(Integer.toString(no));
				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (questionIndex > GameSettings.questionCount-1) { 
							finishGame();
						} else {
							if (timer != null) {
								timer.cancel();
								timer = null;
							}
							mainHandler.removeCallbacksAndMessages(null);
							nextQuestion();
						}
					}
				}, 400);

			} else {
				if (answered == 0) {
					answered ++;
					wrongCount++;
					resultHistory.add(false);
				}
				option2Layout.setBackgroundResource(R.drawable.red);
				option2Text.setTextColor(Color.BLACK);
				SoundPlayer.play(3, 1.0F); 
				rightCountText.setText(Integer.toString(rightCount));
				wrongCountText.setText(Integer.toString(wrongCount));
				int no=questionIndex; 
				questionNumberText.setText(Integer.toString(no));
			}
		} else if (id == R.id.setting) {
			// The settings button only plays a click sound here.
			SoundPlayer.play(1, 1.0F); 
		}
	}
	/**
	 * The pop animation plays on every clicked view, even before a click is redirected to the main
	 * menu.
	 */
	public final void animateClicked(View view) {
		Animation pop = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
		view.startAnimation(pop); 

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, because Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_fraction_game5);
		ImmersionBar.with(FractionGameActivity3.this).hideBar(BarHide.FLAG_HIDE_BAR).init();
		scoreStore = new StatsDatabase(this);
		sessionStore = QuizState.getInstance();
		// The QuizState singleton is reset so that results from an earlier game do not mix into
		// this session's lists.
		sessionStore.reset(); 
		firstOptionLog = new ArrayList<String>();
		secondOptionLog = new ArrayList<String>();
		equationLog = new ArrayList<String>(); 
		answerLog = new ArrayList<String>();
		choiceLog = new ArrayList<String>();
		resultHistory = new ArrayList<Boolean>();
		operators = new ArrayList<String>();
		// The stored fraction setting feeds both GameSettings.fractionSetting, which keys the
		// stats row, and fractionMode, which drives question generation.
		if (prefs == null) {
			prefs = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
		}

		GameSettings.fractionSetting = prefs.getSettingFraction(this);
		paused = false;
		GameSettings.fractionMode = prefs.getSettingFraction(this);
		// questionCount must be loaded before initViews shows it and before nextQuestion compares
		// against it.
		GameSettings.questionCount = prefs.getSavedQnoFraction(this);

		initViews();
		nextQuestion();
		if ((GameSettings.settingsOn)) {
			settingButton.setImageResource(R.drawable.setting_check);
		} else {
			settingButton.setImageResource(R.drawable.setting_u);
		}
		// setupAds runs after the views exist, and onResume relies on the topAdLayout it assigns.
		setupAds();

	}

	      
	/**
	 * Stops the countdown but keeps level, so the question resumes from the same bullet; paused
	 * tells onResume to restart the countdown.
	 */
	@Override 
	public void onPause() {
		super.onPause();
		paused = true;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
 
	/**
	 * Reapplies immersive mode and banner visibility each time the screen returns. The timer
	 * restarts only after a pause, because nextQuestion already started it when the screen was
	 * created.
	 */
	@Override
	public void onResume() { 
		super.onResume(); 
		AppUtils.setImmersiveMode(this);
		if (!ConfigManager.isBannerEnabled(this)) {
			topAdLayout.setVisibility(View.GONE);
		}
		if (paused) {
			startTimer(level);
			paused = false;
		}
	}

	/**
	 * Euclid's algorithm by recursion on the remainder: gcd(4, 6) calls gcd(2, 4), which calls
	 * gcd(0, 2), which returns 2.
	 */
	public int gcd(int a, int b) {

		// Check if a == 0 in which case the gcd would be b
		if (a == 0) {
			return b;
		}

		return gcd(b % a, a);

	}

}
