/*
 * Shows a menu of subtraction game modes in which each tile opens its own game activity, alongside
 * back, new-game and settings buttons. onCreate binds every view, applies one asset font,
 * registers this activity as the click listener for all tiles and buttons, and creates the
 * PrefsStore before calling theme() and displayTheme(); onResume calls those two again. theme()
 * copies the stored value into the shared GameSettings.themeMode and picks the settings icon,
 * while displayTheme() switches every background on GameSettings.nightMode. onClick routes each
 * tap by view id, gated by flagallow_click, which lockClicksBriefly clears and later re-arms.
 */
package app.subtraction.game;

import mathgame.res.R;

import app.result.LanguageSettingActivity;
import app.result.MainMenuActivity;

import app.quizstats.QuizState;

import settings.GameSettings;

import sound.SoundPlayer;

import ads.AdHelper;

import app.prefs.PrefsStore;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class SubtractionActivity extends Activity implements View.OnClickListener
{

   public FrameLayout firstLayout;
	 public LinearLayout bg_back;
	 public TextView tv1;
	 public TextView tv2;
	 public TextView tv3;
	 public TextView tv4;
	 public TextView tv5;
	 public TextView tv6;
	 public TextView tv7;
	 public TextView tv8;
	 public TextView tv9;
	 public TextView tv10;
	 public TextView newtv;
	 /**
	  * Gate for navigation taps: set true in onCreate, cleared by lockClicksBriefly and set back
	  * by a delayed runnable on the main looper.
	  */
	 public boolean flagallow_click;
	 public LinearLayout text_views;
	 public LinearLayout text_views1;
	 public LinearLayout text_views2;
	 public LinearLayout text_views3;
	 public LinearLayout text_views5;
	 public LinearLayout text_views6;
	 public LinearLayout text_views7;
	 public LinearLayout text_views8;
	 public LinearLayout text_views9;
	 public LinearLayout text_views4;
	 public LinearLayout newgame;
	 public LinearLayout setting;
	 public ImageView bcakButton;
	 public ImageView settingimg;

	 /**
	  * Built in onCreate with subtraction-specific name and key; theme() and the question-count
	  * lookup both read from it, so it must exist before either runs.
	  */
	 public PrefsStore settingPrefs;
	 public Intent intent;
	 public AdHelper adHelper;
	 /**
	  * Shared QuizState obtained via getInstance(); onCreate resets its shuffled flag to false
	  * each time this screen is created.
	  */
	 public QuizState sessionManager;

  public void onCreate(Bundle savedInstanceState)
  {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    setContentView(R.layout.activity_subtraction);
    ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // The navigation bar stays hidden while the user interacts.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    this.flagallow_click = true;
		adHelper = new AdHelper();

		sessionManager = QuizState.getInstance();
		this.sessionManager.setShuffled(false);

		firstLayout = findViewById ( R.id.l1 );
		bg_back = (LinearLayout) findViewById ( R.id.bg_back );

    tv1 = (TextView) findViewById ( R.id.tv1 );
    tv2 = (TextView) findViewById ( R.id.tv2 );
    tv3 = (TextView) findViewById ( R.id.tv3 );
    tv4 = (TextView) findViewById ( R.id.tv4 );
    tv5 = (TextView) findViewById ( R.id.tv5 );
    tv6 = (TextView) findViewById ( R.id.tv6 );
    tv7 = (TextView) findViewById ( R.id.tv7 );
    tv8 = (TextView) findViewById ( R.id.tv8 );
    tv9 = (TextView) findViewById ( R.id.tv9 );
    tv10 = (TextView) findViewById ( R.id.tv10 );
    newtv = (TextView) findViewById ( R.id.newtv );
    setting = (LinearLayout) findViewById ( R.id.setting );


    text_views = (LinearLayout) findViewById(R.id.text_views);
		text_views.setOnClickListener(this);
	// Loaded once from the path in LanguageSettingActivity.fontPath and applied to all eleven text
	// views, tv1 to tv10 plus newtv, in the lines that follow.
	Typeface typeface = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
		tv1.setTypeface(typeface);
		
    text_views1 = (LinearLayout) findViewById(R.id.text_views1);
		text_views1.setOnClickListener(this);
		tv2.setTypeface(typeface);

    text_views2 = (LinearLayout) findViewById(R.id.text_views2);
		text_views2.setOnClickListener(this);
		tv3.setTypeface(typeface);

    text_views3 = (LinearLayout) findViewById(R.id.text_views3);
		text_views3.setOnClickListener(this);
		tv4.setTypeface(typeface);
		
		text_views5 = (LinearLayout) findViewById(R.id.text_views5);
		text_views5.setOnClickListener(this);
		text_views6 = (LinearLayout) findViewById(R.id.text_views6);
		text_views6.setOnClickListener(this);
		text_views7 = (LinearLayout) findViewById(R.id.text_views7);
		text_views7.setOnClickListener(this);
		text_views8 = (LinearLayout) findViewById(R.id.text_views8);
		text_views8.setOnClickListener(this);
		text_views9 = (LinearLayout) findViewById(R.id.text_views9);
		text_views9.setOnClickListener(this);
		tv6.setTypeface(typeface);
		text_views4 = (LinearLayout) findViewById(R.id.text_views4);
		text_views4.setOnClickListener(this);
		tv5.setTypeface(typeface);
		
		bcakButton = (ImageView) findViewById ( R.id.back2 );
		bcakButton.setOnClickListener ( this );
		newgame = findViewById(R.id.newgame);
		newgame.setOnClickListener(this);
		settingimg = findViewById(R.id.setimg);
		settingimg.setOnClickListener(this);
		newtv.setTypeface(typeface);
		tv7.setTypeface(typeface);
		tv8.setTypeface(typeface); 
		tv9.setTypeface(typeface);
		tv10.setTypeface(typeface);
	
		// A new activity instance always reaches this point with the field unset, so the store is
		// created here before theme() reads it.
		if (settingPrefs == null) {
			settingPrefs = new PrefsStore("pref_name_save_setting_subtraction", "pref_key_save_setting_subtraction");
		}
		// Must come after settingimg and settingPrefs are assigned, since theme() uses both.
		theme();
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		// Copies the saved subtraction question count into the static GameSettings so it is
		// visible outside this activity.
		GameSettings.questionCount = settingPrefs.getSavedQnoSubtraction(this);
				
		// Runs last because it touches every tile and layout bound above.
		displayTheme();
  }

    public void onResume()
    {
			super.onResume();
			com.common.tools.AppUtils.setImmersiveMode(this);
		// Theme and colours are re-read on every resume so changes made in SubtractionLevelActivity show on
		// return.
		theme();
		displayTheme();
		// Lets AdHelper react to the activity becoming visible again.
		adHelper.resume(this);
    }

	/**
	 * Maps the stored value to an icon: 0 gives setting1, 1 gives setting2, 2 gives setting3. Any
	 * other value still goes into GameSettings.themeMode but leaves the icon as it was.
	 */
	public final void theme() {
		int settingString = settingPrefs.getStoredValue(this);
		GameSettings.themeMode = settingString;
		if (settingString == 0) {
			settingimg.setImageResource(R.drawable.setting1);
		} else if (settingString == 1) {
			settingimg.setImageResource(R.drawable.setting2);
		}
		// themeMode was just set to settingString, so this test is the same as settingString == 2.
		if (GameSettings.themeMode == 2) {
			settingimg.setImageResource(R.drawable.setting3);
		}
	}
	
	
  /**
   * Sets returningToMenu and opens MainMenuActivity without FLAG_ACTIVITY_CLEAR_TOP and without
   * calling super, so this activity stays in the back stack, unlike the back2 button path.
   */
  public void onBackPressed()
  {
  	GameSettings.returningToMenu = true;
		
    this.intent = new Intent(this, MainMenuActivity.class);
    startActivity(this.intent);
  }

  public final void playPopAnimation(View v)
  {
    v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
  }

  public void onClick(View v)
  {
    // Animation, sound and focus run on every tap, even while clicks are locked; only the
    // navigation below is gated.
    playPopAnimation(v);
		SoundPlayer.playSound(1, 1.0F);
    // Making the view focusable in touch mode only long enough to request focus, then turning it
    // off, keeps later taps acting as clicks instead of being spent on taking focus.
    v.setFocusableInTouchMode(true);
    v.requestFocus();
    v.setFocusableInTouchMode(false);
   	
		// The lock is taken before dispatching, so a second tap within one second is ignored and
		// cannot start a second activity; a tap on an unlisted id still takes the lock.
		if (flagallow_click) {
			lockClicksBriefly();
			int id = v.getId();
			if (id == R.id.back2) {
          GameSettings.returningToMenu = true;
          this.intent = new Intent(this, MainMenuActivity.class);
          // If MainMenuActivity is already in the task, the activities above it, this one
          // included, are closed.
          this.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          
          startActivity(this.intent);
			} else if (id == R.id.newgame) {
				// The new-game button opens SubtractionGameActivity4.
				this.intent = new Intent(this, SubtractionGameActivity4.class);
                startActivity(this.intent);
			} else if (id == R.id.setimg) {
				// Opens the level screen; on return, onResume reapplies whatever it stored.
				this.intent = new Intent(this, SubtractionLevelActivity.class);
				startActivity(this.intent);
			} else if (id == R.id.text_views) {
				this.intent = new Intent(this, SubtractionGameActivity6.class);
                startActivity(this.intent);
			} else if (id == R.id.text_views1) {
				this.intent = new Intent(this, SubtractionGame2Activity.class);
                startActivity(this.intent);
			} else if (id == R.id.text_views2) {
				this.intent = new Intent(this, SubtractionGame3Activity.class);
                startActivity(this.intent);
			} else if (id == R.id.text_views3) {
				this.intent = new Intent(this, SubtractionGameActivity3.class);
				startActivity(this.intent);
			} else if (id == R.id.text_views4) {
				this.intent = new Intent(this, SubtractionGameActivity.class);
				startActivity(this.intent);
			} else if (id == R.id.text_views5) {
				this.intent = new Intent(this, SubtractionGameActivity7.class);
				startActivity(this.intent);
			} else if (id == R.id.text_views6) {
				this.intent = new Intent(this, SubtractionGameActivity5.class);
				startActivity(this.intent);
			} else if (id == R.id.text_views7) {
				this.intent = new Intent(this, SubtractionGameActivity2.class);
				startActivity(this.intent);
			} else if (id == R.id.text_views8) {
				this.intent = new Intent(this, SubtractionGameActivity8.class);
				startActivity(this.intent);
			} else if (id == R.id.text_views9) {
				// The last tile, text_views9, opens MemoryMatchActivity rather than a numbered
				// game.
				this.intent = new Intent(this, MemoryMatchActivity.class);
				startActivity(this.intent);
			}
			return;
		}
		
   }
  // Ignores further clicks for one second.
  public final void lockClicksBriefly()
  {
    this.flagallow_click = false;
    // Posting through a main-looper Handler keeps the reset on the UI thread, the same thread
    // where onClick reads the flag.
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
    {
      public void run()
      {
        flagallow_click = true;
      }
    }, 1000);
  }
  /**
   * In night mode all ten tiles share the night_home background and firstLayout gets a plain
   * colour. In day mode each tile gets its own drawable and firstLayout gets the bg_main drawable,
   * so every view touched here is reset on each call.
   */
  public final void displayTheme() {
	  if (GameSettings.nightMode) {
					firstLayout.setBackgroundColor( getResources().getColor(R.color.dark_grey));
					text_views3.setBackgroundResource(R.drawable.night_home);
					text_views4.setBackgroundResource(R.drawable.night_home);
					text_views9.setBackgroundResource(R.drawable.night_home);
					text_views8.setBackgroundResource(R.drawable.night_home);
					text_views6.setBackgroundResource(R.drawable.night_home);
					text_views5.setBackgroundResource(R.drawable.night_home);
					text_views7.setBackgroundResource(R.drawable.night_home);
					text_views2.setBackgroundResource(R.drawable.night_home);
					text_views1.setBackgroundResource(R.drawable.night_home);
					text_views.setBackgroundResource(R.drawable.night_home);
					bg_back.setBackgroundResource(R.drawable.night_back_bg);
					newgame.setBackgroundResource(R.drawable.night_top_game);
					setting.setBackgroundResource(R.drawable.night_game_level);	
				} else {
					firstLayout.setBackgroundResource(R.drawable.bg_main);
					text_views3.setBackgroundResource(R.drawable.division);
					text_views4.setBackgroundResource(R.drawable.testgame);
					text_views9.setBackgroundResource(R.drawable.addition);
					text_views8.setBackgroundResource(R.drawable.division);
					text_views6.setBackgroundResource(R.drawable.bg_memory);
					text_views5.setBackgroundResource(R.drawable.playgame);
					text_views7.setBackgroundResource(R.drawable.exponential);
					text_views2.setBackgroundResource(R.drawable.multiplication);
					text_views1.setBackgroundResource(R.drawable.subtraction);
					text_views.setBackgroundResource(R.drawable.addition);
					bg_back.setBackgroundResource(R.drawable.layout_bg_add);
					newgame.setBackgroundResource(R.drawable.newgamebutton);
					setting.setBackgroundResource(R.drawable.game_level);
				}
  }
}
