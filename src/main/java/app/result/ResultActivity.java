/*
 * Shows the result screen for one of five arithmetic games, chosen by the KEY_ACTIVITY extra. It
 * shows the two texts from the "right" and "right1" extras and offers buttons to restart, go to
 * the game's menu, share or show ads. onCreate binds every view, loads the font and animations,
 * reads the extras into activityKey and the text views, and only then calls applyTheme. Taps go
 * through onClick, which blocks actions with clickEnabled for 1000 ms. activityKey then picks the
 * target activity in restartGame and openGameMenu.
 */
package app.result;

import game.resources.R;

import app.division.game.DivisionGame3Activity;
import app.division.game.MainMenuActivity2;
import app.game.addition.AdditionGame3Activity;
import app.game.addition.MenuActivity;
import app.game.decimal.DecimalGame3Activity;
import app.game.decimal.DecimalMenuActivity;
import app.multiplication.MultiplicationActivity;
import app.multiplication.MultiplicationGame3;
import app.subtraction.game.SubtractionActivity;
import app.subtraction.game.SubtractionGame3Activity;

import ads.AdHelper;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class ResultActivity extends Activity implements View.OnClickListener {
	/**
	 * All five are bound in onCreate and recolored by applyTheme; the last four slide in when the
	 * screen opens.
	 */
	public TextView scoreText, rightText, wrongAnswerText, correctText, wrongText;
    public ImageView imageView, facebookButton, shareButton, rateButton;
    public Button restartButton, exitButton;
    public LinearLayout facebookBg, rateBg, shareBg, rootLayout;
	public Animation slideAnimation;

    /**
     * True when a tap may act. disableClicksTemporarily clears it, and a posted runnable sets it
     * back after 1000 ms.
     */
    public boolean clickEnabled;
    /**
     * Key of the game that opened this screen, read from the KEY_ACTIVITY extra. restartGame and
     * openGameMenu compare it against the same five keys.
     */
    public String activityKey;
    public Intent nextIntent;
	public PrefsStore neverShowPrefs;

    public AdHelper adHelper;

    /**
     * Starts the menu activity that matches activityKey; a key that matches none of the five
     * starts nothing. activityKey must not be null, since equals is called on it. This activity is
     * not finished here, so it stays on the back stack.
     */
    public final void openGameMenu () {
		if (activityKey.equals ("ADDITION_GAME_3")) {
			startActivity (new Intent (this, MenuActivity.class));
		} else if (activityKey.equals ("SUBTRACTION_GAME_3")) {
			startActivity (new Intent (this, SubtractionActivity.class));
		} else if (activityKey.equals ("MULTIPLICATION_GAME_3")) {
			startActivity (new Intent (this, MultiplicationActivity.class));
		} else if (activityKey.equals ("DIVISION_GAME_3")) {
			startActivity (new Intent (this, MainMenuActivity2.class));
		} else if (activityKey.equals ("DECIMAL_GAME_3")) {
			startActivity (new Intent (this, DecimalMenuActivity.class));
		}
    }

    /**
     * Uses the same five keys as openGameMenu but starts the game activity itself, so
     * "DIVISION_GAME_3" starts DivisionGame3Activity; a key that matches none does nothing.
     */
    public final void restartGame () {
        if (activityKey.equals ("ADDITION_GAME_3")) {
	        startActivity(new Intent (this, AdditionGame3Activity.class));
        } else if (activityKey.equals ("SUBTRACTION_GAME_3")) {
	        startActivity(new Intent (this, SubtractionGame3Activity.class));
        } else if (activityKey.equals ("MULTIPLICATION_GAME_3")) {
	        startActivity(new Intent (this, MultiplicationGame3.class));
        } else if (activityKey.equals ("DIVISION_GAME_3")) {
	        startActivity(new Intent (this, DivisionGame3Activity.class));
        } else if (activityKey.equals ("DECIMAL_GAME_3")) {
	        startActivity(new Intent (this, DecimalGame3Activity.class));
        }
    }

    /**
     * The runnable runs on the main looper, the same thread as onClick, so the flag is only
     * touched from one thread. Each call posts its own runnable, and the first one due re-enables
     * clicks.
     */
    public final void disableClicksTemporarily () {
        this.clickEnabled = false;

        new android.os.Handler(Looper.getMainLooper()).postDelayed (
            new Runnable () {
                @Override
                public void run () {
                    clickEnabled = true;
                }
            }, 1000);
    }

    /**
     * nightMode selects the dark theme. Call this only after every view below has been bound.
     */
    public final void applyTheme () {
        // GameSettings.nightMode is read once per call, so a later change shows only when
        // applyTheme runs again.
        if (GameSettings.nightMode) {
            this.rootLayout.setBackgroundColor (getResources ().getColor (R.color.dark_grey));

            this.restartButton.setBackgroundResource (R.drawable.night_option);
            this.exitButton.setBackgroundResource (R.drawable.night_option);

            this.facebookBg.setBackgroundResource (R.drawable.night_btn);
            this.rateBg.setBackgroundResource (R.drawable.night_btn);
            this.shareBg.setBackgroundResource (R.drawable.night_btn);

            this.scoreText.setTextColor (getResources ().getColor (R.color.white));
            this.correctText.setTextColor (getResources ().getColor (R.color.white));
            this.wrongText.setTextColor (getResources ().getColor (R.color.white));
            this.rightText.setTextColor (getResources ().getColor (R.color.white));
            this.wrongAnswerText.setTextColor (getResources ().getColor (R.color.white));
        } else {
            // The day theme uses a drawable on the root instead of a flat color, and gives each
            // button its own drawable.
            this.rootLayout.setBackgroundResource (R.drawable.bg_main);

            this.restartButton.setBackgroundResource (R.drawable.blue);
            this.exitButton.setBackgroundResource (R.drawable.purple);

            this.facebookBg.setBackgroundResource (R.drawable.btn_bg5);
            this.rateBg.setBackgroundResource (R.drawable.btn_bg2);
            this.shareBg.setBackgroundResource (R.drawable.btn_bg3);

            this.scoreText.setTextColor (getResources ().getColor (R.color.transparent_black));
            this.correctText.setTextColor (getResources ().getColor (R.color.transparent_black));
            this.wrongText.setTextColor (getResources ().getColor (R.color.transparent_black));
            this.rightText.setTextColor (getResources ().getColor (R.color.transparent_black));
            this.wrongAnswerText.setTextColor (getResources ().getColor (R.color.transparent_black));
        }
    }

    /**
     * Back opens the menu of the game in activityKey, as exit does. Because super is not
     * called, this activity is not finished.
     */
    @Override public void onBackPressed () {
        openGameMenu ();
    }

    @Override public void onClick (View w) {
        animateClicked (w);
	    // Making the view focusable in touch mode for a moment lets requestFocus move focus onto
	    // it. The flag is then cleared, so the next tap clicks the view instead of only focusing
	    // it.
	    w.setFocusableInTouchMode (true);
	    w.requestFocus ();
	    w.setFocusableInTouchMode (false);
	    
	    // The animation, focus and sound all come before the clickEnabled check, so a blocked tap
	    // still gives feedback but runs no action.
	    SoundPlayer.playSound (1, 1.0F);

        if (!clickEnabled)
            return;

        // The lockout starts before the action, so a second tap within 1000 ms is ignored, for
        // example a tap on restart right after exit.
        disableClicksTemporarily ();

        int id = w.getId ();

        // Exit leads to the same menu as the back button.
        if (id == R.id.exit) {
            openGameMenu ();
        } else if (id == R.id.facebook) {
            com.common.tools.AdHelper.showBannerAd (this, true);
        } else if (id == R.id.rate) {
            com.common.tools.AdHelper.showSplashAd (this, true);
        } else if (id == R.id.restart) {
            restartGame ();
        } else if (id == R.id.share) {
            // The share body comes from ConfigManager, and the title is the app_name string.
            String textToShare = ConfigManager.getShareText (this);

			AppUtils.shareText (this, getString(R.string.app_name), textToShare);
        }
    }

    // Custom method to animate button push
    public final void animateClicked (View v) {
        Animation anim;
        
        anim = AnimationUtils.loadAnimation (this, R.anim.pop_in_low);

        v.startAnimation (anim);
    }

    public void onCreate (Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once content has been added.
        this.requestWindowFeature (Window.FEATURE_NO_TITLE);
        
        super.onCreate (savedInstanceState);
        
        //set full screen view
        getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView (R.layout.activity_result_2player);

        ImmersionBar.with (this)
                .hideBar (BarHide.FLAG_HIDE_BAR)
                .init();

        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        View decorView = getWindow().getDecorView();
	    // IMMERSIVE_STICKY together with HIDE_NAVIGATION keeps the navigation bar hidden; a swipe
	    // shows it only for a short time.
	    int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
	    decorView.setSystemUiVisibility (uiOptions);

        // Create an AdHelper instance
        adHelper = new AdHelper ();

        // Obtain the never-show preferences:
        if (neverShowPrefs == null)
            this.neverShowPrefs = new PrefsStore ("pref_name_nevershow", "pref_key_nevershow");

        // Set before any listener is attached, so the first tap can act.
        this.clickEnabled = true;

        this.rootLayout = (LinearLayout) findViewById (R.id.l1);
        this.facebookBg = (LinearLayout) findViewById (R.id.bg_fb);
        this.rateBg = (LinearLayout) findViewById (R.id.bg_rate);
        this.shareBg = (LinearLayout) findViewById (R.id.bg_share);

		this.imageView = (ImageView) findViewById (R.id.image);

        this.facebookButton = (ImageView) findViewById (R.id.facebook);
        this.facebookButton.setOnClickListener(this);

        this.rateButton = (ImageView) findViewById (R.id.rate);
        this.rateButton.setOnClickListener(this);

        this.shareButton = (ImageView) findViewById (R.id.share);
        this.shareButton.setOnClickListener(this);

		this.scoreText = (TextView) findViewById (R.id.text);
		this.rightText = (TextView) findViewById (R.id.rt);
		this.wrongAnswerText = (TextView) findViewById (R.id.wr);
		this.correctText = (TextView) findViewById (R.id.crct1);
		this.wrongText = (TextView) findViewById (R.id.wrng1);

		this.restartButton = (Button) findViewById (R.id.restart);
		this.restartButton.setOnClickListener (this);

		this.exitButton = (Button) findViewById (R.id.exit);
		this.exitButton.setOnClickListener (this);

		// ORing in UNDERLINE_TEXT_FLAG keeps the paint flags that are already set and only adds
		// the underline.
		this.scoreText.setPaintFlags (this.scoreText.getPaintFlags () | Paint.UNDERLINE_TEXT_FLAG);
		this.scoreText.setText(R.string.score);

	    // One Typeface from the static LanguageSettingActivity.fontPath is shared by the five text
	    // views and the two buttons.
	    Typeface myFont = Typeface.createFromAsset (getAssets (), LanguageSettingActivity.fontPath);
	    this.scoreText.setTypeface (myFont);
	    this.rightText.setTypeface (myFont);
	    this.wrongAnswerText.setTypeface (myFont);
	    this.correctText.setTypeface (myFont);
	    this.wrongText.setTypeface (myFont);

	    this.restartButton.setTypeface (myFont);
	    this.exitButton.setTypeface (myFont);

	    // A single Animation object drives all four views, so they slide in together.
	    this.slideAnimation = android.view.animation.AnimationUtils.loadAnimation (this, R.anim.slide_right);

	    correctText.startAnimation (this.slideAnimation);
	    wrongText.startAnimation (this.slideAnimation);

	    rightText.startAnimation (this.slideAnimation);
	    wrongAnswerText.startAnimation (this.slideAnimation);

	    // The launching intent must carry extras, because getExtras returns null without them and
	    // the getString calls below would then throw. "right" and "right1" hold the finished text
	    // for the two answer views.
	    Bundle extras = getIntent().getExtras();
	    
		String
				values1 = extras.getString ("right"),
				values2 = extras.getString ("right1");

		activityKey = extras.getString ("KEY_ACTIVITY");
		
		rightText.setText (values1);
		wrongAnswerText.setText (values2);

		getWindow().getDecorView().setSystemUiVisibility (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

	    applyTheme ();
    }

    /**
     * adHelper is created in onCreate, which runs before onResume, so it is set here. Immersive
     * mode is applied again each time the screen comes back to the front.
     */
    @Override public void onResume () {
        super.onResume();

        AppUtils.setImmersiveMode(this);

	    this.adHelper.resume (this);
    }
}
