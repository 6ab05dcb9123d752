/*
 * Shows one multiplication table at a time as twelve rows, chosen with twelve number buttons, in
 * either the 1–12 or the 13–24 range. onCreate binds views, the font and the click listeners,
 * collects the row views into tablesArray, fills the rows with the table of 1 and sets up the
 * banner. onClick dispatches on the view id. A number button recolours the screen through
 * changeBGColor, flips the layout and rewrites every row from a start value derived from
 * currentInterval. The range view calls toggleEinmaleinsBereich, which flips currentInterval and
 * relabels the buttons and rows, while the back image and the system back both wait for an ad
 * listener to finish this screen and open MultiplicationActivity.
 */
package app.multiplication;

import learning.resources.R;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.tools.AppUtils;
import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * All views are public fields assigned in onCreate, and every other method assumes onCreate has
 * already run.
 */
public class MultiplicationGameActivity5 extends Activity implements View.OnClickListener {
	/**
	 * Holds the most recently loaded flip animation; each number-button tap loads a new one and
	 * replaces it.
	 */
	public Animation lAn;
	/**
	 * lm4Layout flips on every number tap, while llm4Layout flips once in onCreate; changeBGColor
	 * gives both the same background.
	 */
	public LinearLayout lm4Layout;
	public LinearLayout llm4Layout;
	public LinearLayout bgBackLayout;
	public RelativeLayout adViewTopLayout;

	/**
	 * The twelve row views: table is row 1, table1 is row 2, and so on up to table11 as row 12,
	 * matching the insertion order in collectTableViews.
	 */
	public TextView table;
	public TextView table1;
	public TextView table2;
	public TextView table3;
	public TextView table4;
	public TextView table5;
	public TextView table6;
	public TextView table7;
	public TextView table8;
	public TextView table9;
	public TextView table10;
	public TextView table11;
	/**
	 * no1 to no12 are the number buttons; button k selects the table of k in the first range and
	 * of k+12 in the second.
	 */
	public TextView no1;

	public TextView no2;
	public TextView no3;
	public TextView no4;
	public TextView no5;
	public TextView no6;
	public TextView no7;
	public TextView no8;
	public TextView no9;
	public TextView no10;
	public TextView no11;
	public TextView no12;

	/**
	 * Back image; tapping it reaches MultiplicationActivity only through the ad listener in
	 * onClick.
	 */
	public ImageView bk;
	/**
	 * Tapping it toggles the range, and its text names the range a tap would switch to rather than
	 * the one shown.
	 */
	public TextView range;

	// Holt alle Table-TextViews in einer Liste zur spaeteren Verwendung
	public ArrayList<TextView> tablesArray;

	// Aktueller Einmaleins-Bereich (1-12 oder 13-24)
	public int currentInterval = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, otherwise Android throws because
		// the window content already exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_multiplication_game4);

		ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The font is loaded once and applied to every row, every button and the range label.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/arlrdbd.ttf");

		bgBackLayout = (LinearLayout) findViewById(R.id.bg_back);

		table = (TextView) findViewById(R.id.table);
		table.setTypeface(tf);

		table2 = (TextView) findViewById(R.id.table2);
		table2.setTypeface(tf);

		table3 = (TextView) findViewById(R.id.table3);
		table3.setTypeface(tf);

		table4 = (TextView) findViewById(R.id.table4);
		table4.setTypeface(tf);

		table5 = (TextView) findViewById(R.id.table5);
		table5.setTypeface(tf);

		table6 = (TextView) findViewById(R.id.table6);
		table6.setTypeface(tf);

		table7 = (TextView) findViewById(R.id.table7);
		table7.setTypeface(tf);

		table8 = (TextView) findViewById(R.id.table8);
		table8.setTypeface(tf);

		table9 = (TextView) findViewById(R.id.table9);
		table9.setTypeface(tf);

		table10 = (TextView) findViewById(R.id.table10);
		table10.setTypeface(tf);

		table11 = (TextView) findViewById(R.id.table11);
		table11.setTypeface(tf);

		no1 = (TextView) findViewById(R.id.no1);
		no1.setOnClickListener(this);
		no1.setTypeface(tf);

		no2 = (TextView) findViewById(R.id.no2);
		no2.setOnClickListener(this);
		no2.setTypeface(tf);

		no3 = (TextView) findViewById(R.id.no3);
		no3.setOnClickListener(this);
		no3.setTypeface(tf);

		no4 = (TextView) findViewById(R.id.no4);
		no4.setOnClickListener(this);
		no4.setTypeface(tf);

		no5 = (TextView) findViewById(R.id.no5);
		no5.setOnClickListener(this);
		no5.setTypeface(tf);

		no6 = (TextView) findViewById(R.id.no6);
		no6.setOnClickListener(this);
		no6.setTypeface(tf);

		no7 = (TextView) findViewById(R.id.no7);
		no7.setOnClickListener(this);
		no7.setTypeface(tf);

		no8 = (TextView) findViewById(R.id.no8);
		no8.setOnClickListener(this);
		no8.setTypeface(tf);

		no9 = (TextView) findViewById(R.id.no9);
		no9.setOnClickListener(this);
		no9.setTypeface(tf);

		no10 = (TextView) findViewById(R.id.no10);
		no10.setOnClickListener(this);
		no10.setTypeface(tf);

		no11 = (TextView) findViewById(R.id.no11);
		no11.setOnClickListener(this);
		no11.setTypeface(tf);

		no12 = (TextView) findViewById(R.id.no12);
		no12.setOnClickListener(this);
		no12.setTypeface(tf);

		table1 = (TextView) findViewById(R.id.table1);
		table1.setTypeface(tf);
		bk = (ImageView) findViewById(R.id.bk);
		bk.setOnClickListener(this);
		llm4Layout = (LinearLayout) findViewById(R.id.llm4);
		lm4Layout = (LinearLayout) findViewById(R.id.lm4);

		range = (TextView) findViewById(R.id.range);
		range.setTypeface(tf);
		range.setOnClickListener(this);

		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		// Runs only after all buttons, both layouts and range are bound, because changeBGColor
		// touches each of them; no1 gets the highlight to match the initial table of 1.
		changeBGColor(no1);
		lAn = AnimationUtils.loadAnimation(this, R.anim.flip);
		llm4Layout.startAnimation(lAn);

		// collectTableViews must run before the loop below, which indexes tablesArray 0 to 11; for
		// example i = 7 writes "1x7=7" into table6.
		collectTableViews();
		// Resets to the first range so that a later number tap picks from 1–12.
		currentInterval = 1;
		for (int i = 1; i <= 12; i++) {
			tablesArray.get(i - 1).setText("1" + "x" + i + "=" + (i * 1));
		}

		initBanner();
	}

	// initialize banner
	public final void initBanner() {
		// Looked up here rather than with the other views, so onResume depends on initBanner
		// having run in onCreate.
		adViewTopLayout = findViewById(R.id.adViewTop);
		// The decision is made on each call from ConfigManager; onResume repeats the check only to
		// hide the layout when banners are disabled.
		if(ConfigManager.isBannerEnabled(this)){
			AdManager.getInstance().showBanner(this, adViewTopLayout);
		}else{
			adViewTopLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtils.setImmersiveMode(this);
		if (!ConfigManager.isBannerEnabled(MultiplicationGameActivity5.this)) adViewTopLayout.setVisibility(View.GONE);
	}

	public final void changeBGColor(View viewCalling) {
		// Picks one colour at random from the androidcolors array; an empty array would make
		// nextInt throw IllegalArgumentException.
		int[] androidColors = getResources().getIntArray(R.array.androidcolors);
		int randomAndroidColor = androidColors[new Random()
				.nextInt(androidColors.length)];

		// Night mode uses fixed dark resources, while day mode gives both content layouts the
		// random colour.
		if (GameSettings.nightMode) {
			llm4Layout.setBackgroundColor(getResources().getColor(
					R.color.dark_grey));
			lm4Layout.setBackgroundColor(getResources().getColor(
					R.color.dark_grey));

			bgBackLayout.setBackgroundResource(R.drawable.night_back_bg);
			range.setBackgroundResource(R.drawable.night_game_level);
			no1.setBackgroundResource(R.drawable.night_btn);
			no2.setBackgroundResource(R.drawable.night_btn);
			no3.setBackgroundResource(R.drawable.night_btn);
			no4.setBackgroundResource(R.drawable.night_btn);
			no5.setBackgroundResource(R.drawable.night_btn);
			no6.setBackgroundResource(R.drawable.night_btn);
			no7.setBackgroundResource(R.drawable.night_btn);
			no8.setBackgroundResource(R.drawable.night_btn);
			no9.setBackgroundResource(R.drawable.night_btn);
			no10.setBackgroundResource(R.drawable.night_btn);
			no11.setBackgroundResource(R.drawable.night_btn);
			no12.setBackgroundResource(R.drawable.night_btn);

			// Every button is reset first and only then the passed view gets btn_bg5, so among no1
			// to no12 only that view ends up highlighted.
			viewCalling.setBackgroundResource(R.drawable.btn_bg5);
		} else {
			llm4Layout.setBackgroundColor(randomAndroidColor);
			lm4Layout.setBackgroundColor(randomAndroidColor);

			bgBackLayout.setBackgroundResource(R.drawable.layout_bg_add);

			range.setBackgroundResource(R.drawable.bg_timer);
			no1.setBackgroundResource(R.drawable.btn_bg4);
			no2.setBackgroundResource(R.drawable.btn_bg4);
			no3.setBackgroundResource(R.drawable.btn_bg4);
			no4.setBackgroundResource(R.drawable.btn_bg4);
			no5.setBackgroundResource(R.drawable.btn_bg4);
			no6.setBackgroundResource(R.drawable.btn_bg4);
			no7.setBackgroundResource(R.drawable.btn_bg4);
			no8.setBackgroundResource(R.drawable.btn_bg4);
			no9.setBackgroundResource(R.drawable.btn_bg4);
			no10.setBackgroundResource(R.drawable.btn_bg4);
			no11.setBackgroundResource(R.drawable.btn_bg4);
			no12.setBackgroundResource(R.drawable.btn_bg4);

			viewCalling.setBackgroundResource(R.drawable.btn_bg5);
		}
	}

	@Override
	public void onClick(View v) {
		// Every tap, including bk and range, plays the pop animation on the tapped view.
		playPopAnimation(v);
		// Briefly making the view focusable in touch mode lets requestFocus move focus onto it,
		// and focusability is switched back off right after.
		v.setFocusableInTouchMode(true);
		v.requestFocus();
		v.setFocusableInTouchMode(false);

		// Resource ids are not compile-time constants here, so no switch
		int id = v.getId();
		if (id == R.id.bk) {
			SoundPlayer.play(1, 1.0f);
			// The menu screen starts only from onAdClosed, which finishes this activity first.
			AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
				// errorCode is not read, so the same navigation runs whatever value the ad layer
				// reports.
				@Override public void onAdClosed(int errorCode) {
					finish();
					startActivity(new Intent(MultiplicationGameActivity5.this, MultiplicationActivity.class));
				}
			});
		} else if (id == R.id.no1) {
			changeBGColor(v);
			SoundPlayer.play(2, 1.0f);
			lAn = AnimationUtils.loadAnimation(this, R.anim.flip);
			lm4Layout.startAnimation(lAn);

			// currentInterval 1 gives start 1 and any other value gives 13; the rows then read
			// start x i = start*i, for example 1x12=12.
			int start = (currentInterval == 1) ? 1 : 13;
			for (int i = 1; i <= 12; i++) {
				tablesArray.get(i - 1).setText(
						start + "x" + i + "=" + (start * i));
			}
		} else if (id == R.id.no2) {
			changeBGColor(v);
			SoundPlayer.play(2, 1.0f);
			lAn = AnimationUtils.loadAnimation(this, R.anim.flip);
			lm4Layout.startAnimation(lAn);

			// With currentInterval 2, start is 14 and the rows run from 14x1=14 to 14x12=168.
			int start = (currentInterval == 1) ? 2 : 14;
			for (int i = 1; i <= 12; i++) {
				tablesArray.get(i - 1).setText(
						start + "x" + i + "=" + (start * i));
			}
		} else if (id == R.id.no3) {
			changeBGColor(v);
			SoundPlayer.play(2, 1.0f);
			lAn = AnimationUtils.loadAnimation(this, R.anim.flip);
			lm4Layout.startAnimation(lAn);

			int start = (currentInterval == 1) ? 3 : 15;
			for (int i = 1; i <= 12; i++) {
				tablesArray.get(i - 1).setText(
						start + "x" + i + "=" + (start * i));
			}
		} else if (id == R.id.no4) {
			changeBGColor(v);
			SoundPlayer.play(2, 1.0f);
			// Set after changeBGColor, so green1 replaces the btn_bg5 highlight on this button.
			no4.setBackgroundResource(R.drawable.green1);
			lAn = AnimationUtils.loadAnimation(this, R.anim.flip);
			lm4Layout.startAnimation(lAn);

			int start = (currentInterval == 1) ? 4 : 16;
			for (int i = 1; i <= 12; i++) {
				tablesArray.get(i - 1).setText(
						start + "x" + i + "=" + (start * i));
			}
		} else if (id == R.id.no5) {
			changeBGColor(v);
			SoundPlayer.play(2, 1.0f);
			// As with no4, green1 overwrites the btn_bg5 highlight that changeBGColor just
			// applied.
			no5.setBackgroundResource(R.drawable.green1);
			lAn = AnimationUtils.loadAnimation(this, R.anim.flip);
			lm4Layout.startAnimation(lAn);

			int start = (currentInterval == 1) ? 5 : 17;
			for (int i = 1; i <= 12; i++) {
				tablesArray.get(i - 1).setText(
						start + "x" + i + "=" + (start * i));
			}
		} else if (id == R.id.no6) {
			changeBGColor(v);
			SoundPlayer.play(2, 1.0f);
			lAn = AnimationUtils.loadAnimation(this, R.anim.flip);
			lm4Layout.startAnimation(lAn);

			int start = (currentInterval == 1) ? 6 : 18;
			for (int i = 1; i <= 12; i++) {
				tablesArray.get(i - 1).setText(
						start + "x" + i + "=" + (start * i));
			}
		} else if (id == R.id.no7) {
			changeBGColor(v);
			SoundPlayer.play(2, 1.0f);
			lAn = AnimationUtils.loadAnimation(this, R.anim.flip);
			lm4Layout.startAnimation(lAn);

			int start = (currentInterval == 1) ? 7 : 19;
			for (int i = 1; i <= 12; i++) {
				tablesArray.get(i - 1).setText(
						start + "x" + i + "=" + (start * i));
			}
		} else if (id == R.id.no8) {
			changeBGColor(v);
			SoundPlayer.play(2, 1.0f);
			lAn = AnimationUtils.loadAnimation(this, R.anim.flip);
			lm4Layout.startAnimation(lAn);

			int start = (currentInterval == 1) ? 8 : 20;
			for (int i = 1; i <= 12; i++) {
				tablesArray.get(i - 1).setText(
						start + "x" + i + "=" + (start * i));
			}
		} else if (id == R.id.no9) {
			changeBGColor(v);
			SoundPlayer.play(2, 1.0f);
			lAn = AnimationUtils.loadAnimation(this, R.anim.flip);
			lm4Layout.startAnimation(lAn);

			int start = (currentInterval == 1) ? 9 : 21;
			for (int i = 1; i <= 12; i++) {
				tablesArray.get(i - 1).setText(
						start + "x" + i + "=" + (start * i));
			}
		} else if (id == R.id.no10) {
			changeBGColor(v);
			SoundPlayer.play(2, 1.0f);
			lAn = AnimationUtils.loadAnimation(this, R.anim.flip);
			lm4Layout.startAnimation(lAn);

			int start = (currentInterval == 1) ? 10 : 22;
			for (int i = 1; i <= 12; i++) {
				tablesArray.get(i - 1).setText(
						start + "x" + i + "=" + (start * i));
			}
		} else if (id == R.id.no11) {
			changeBGColor(v);
			SoundPlayer.play(2, 1.0f);
			lAn = AnimationUtils.loadAnimation(this, R.anim.flip);
			lm4Layout.startAnimation(lAn);

			int start = (currentInterval == 1) ? 11 : 23;
			for (int i = 1; i <= 12; i++) {
				tablesArray.get(i - 1).setText(
						start + "x" + i + "=" + (start * i));
			}
		} else if (id == R.id.no12) {
			changeBGColor(v);
			SoundPlayer.play(2, 1.0f);
			lAn = AnimationUtils.loadAnimation(this, R.anim.flip);
			lm4Layout.startAnimation(lAn);

			// The last button gives 12 or 24, so 24x12=288 is the largest product this screen
			// shows.
			int start = (currentInterval == 1) ? 12 : 24;
			for (int i = 1; i <= 12; i++) {
				tablesArray.get(i - 1).setText(
						start + "x" + i + "=" + (start * i));
			}
		} else if (id == R.id.range) {
			SoundPlayer.play(1, 1.0f);
			// The toggle writes the first table of the new range into the rows, so the highlight
			// is moved to no1 below to match.
			toggleEinmaleinsBereich();

			changeBGColor(no1);
		}
	}

	// Sammelt alle TextViews der Einmaleins-Aufgaben in einer Liste
	public void collectTableViews() {
		// Builds a fresh list on each call, and the insertion order decides which view shows which
		// row, so reordering these lines reorders the rows on screen.
		tablesArray = new ArrayList<TextView>();
		tablesArray.add(table);
		tablesArray.add(table1);
		tablesArray.add(table2);
		tablesArray.add(table3);
		tablesArray.add(table4);
		tablesArray.add(table5);
		tablesArray.add(table6);
		tablesArray.add(table7);
		tablesArray.add(table8);
		tablesArray.add(table9);
		tablesArray.add(table10);
		tablesArray.add(table11);
	}

	// Schaltet zwischen 1-12 und 13-24 um und aktualisiert alle Anzeigen
	public final void toggleEinmaleinsBereich() {
		int start;
		// Any value other than 1 is treated as the second range and switches back to 1.
		if (currentInterval == 1) {
			currentInterval = 2;
			start = 13;
			// The label shows the range the next tap will switch to, so while 13–24 is displayed
			// it reads 1-12.
			range.setText("1-12");
			for (int i = 1; i <= 12; i++) {
				tablesArray.get(i - 1).setText(
						start + "x" + i + "=" + (start * i));
			}
		} else {
			currentInterval = 1;
			start = 1;
			range.setText("13-24");
			for (int i = 1; i <= 12; i++) {
				tablesArray.get(i - 1).setText(
						start + "x" + i + "=" + (start * i));
			}
		}

		// Button-Labels aktualisieren
		no1.setText(String.valueOf(start));
		// Buttons are relabelled upward from start, so start 13 gives no1=13 through no12=24,
		// matching the start values onClick computes for the same currentInterval.
		no2.setText(String.valueOf(start + 1));
		no3.setText(String.valueOf(start + 2));
		no4.setText(String.valueOf(start + 3));
		no5.setText(String.valueOf(start + 4));
		no6.setText(String.valueOf(start + 5));
		no7.setText(String.valueOf(start + 6));
		no8.setText(String.valueOf(start + 7));
		no9.setText(String.valueOf(start + 8));
		no10.setText(String.valueOf(start + 9));
		no11.setText(String.valueOf(start + 10));
		no12.setText(String.valueOf(start + 11));
	}

	public final void playPopAnimation(View view) {
		// The animation is loaded fresh on each call, so taps on different views each get their
		// own instance.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
		view.startAnimation(animation);
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the screen stays until onAdClosed finishes it and
		// opens MultiplicationActivity; unlike the bk tap, no sound plays.
		AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
			@Override public void onAdClosed(int errorCode) {
				finish();
				startActivity(new Intent(MultiplicationGameActivity5.this, MultiplicationActivity.class));
			}
		});
	}
}
