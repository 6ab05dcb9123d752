/*
 * Shows the settings panel, with switches for music, sound and the night theme and buttons to
 * close, share or show ads. Each switch setting is kept in two places: a PrefsStore and a static
 * flag in GameSettings. onCreate reads the store into the flags and the switches, and a switch tap
 * writes the new state back to both. onCreate must bind the views before sizing the menu, and must
 * sync the color switch before applyTheme reads GameSettings.nightMode. Button actions are blocked
 * for 1000 ms through clickEnabled, but switch taps are not.
 */
package app.result;

import game.resources.R;


import sound.SoundPlayer;

import settings.GameSettings;

import app.prefs.PrefsStore;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.common.tools.AppUtils;
import com.common.tools.AdHelper;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class SettingsActivity extends FragmentActivity implements View.OnClickListener {
	public ImageView
			moreAppsButton,
			privacyButton,
			closeButton,
			shareButton;

	public LinearLayout rootLayout, menuLayout;
	public Switch musicSwitch, soundSwitch, colorSwitch;
	public TextView titleText, musicLabel, soundLabel,colorsLabel;
	public ImageView facebookBg, moreBg, shareBg;
	/**
	 * Backing store for all three switches, created in onCreate; the sync methods read it and
	 * onClick writes it.
	 */
	public PrefsStore soundPrefs;

    /**
     * True when a button tap may act; enableClicksAfterDelay clears it for 1000 ms.
     */
    public boolean clickEnabled;

	/**
	 * Sizes the menu container as a square based on the screen width.
	 */
	public final void adjustMenuLayout () {
		// Find the width and height of the screen:
 		DisplayMetrics dm = new DisplayMetrics ();

		// Fills dm with the full display size in pixels.
		getWindowManager ().getDefaultDisplay ().getMetrics (dm);

		int width = dm.widthPixels;
		int height = dm.heightPixels;

		int margin = width / 9;
		int margin2 = height / 3;

		// The side of the square is the screen width less a ninth of it. On a 1080-pixel-wide
		// screen the margin is 120 and the side is 960; integer division drops any remainder.
		int side = width - margin;

		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams (LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		// Centers the square inside its parent LinearLayout.
		p.gravity = Gravity.CENTER;
		// The MATCH_PARENT values from the constructor are replaced here, so both dimensions
		// become side.
		p.height = side;
		p.width = side;
		
		menuLayout.setLayoutParams (p);
	}

	/**
	 * Blocks button actions at once and allows them again 1000 ms later through a runnable on the
	 * main looper.
	 */
	public final void enableClicksAfterDelay () {
		clickEnabled = false;

		new Handler (Looper.getMainLooper ()).postDelayed (new Runnable () {
			@Override public void run () {
				clickEnabled = true;
			}
		}, 1000);
	}

	@Override public void onBackPressed () {
		closeSettings ();
	}

	public final void closeSettings () {
		// The flag is set before finish, so GameSettings.closeRequested is already true while the
		// activity closes. The back button and the close button both come here.
		GameSettings.closeRequested = true;

		finish ();
	}

	/**
	 * nightMode selects the dark theme. Call this again whenever nightMode changes.
	 */
	public final void applyTheme () {
		int icon;

		// The night theme gives all three button backgrounds the same drawable, while the day
		// theme gives each its own.
		if (GameSettings.nightMode) {
			rootLayout.setBackgroundColor (getResources ().getColor (R.color.dark_grey));

			icon = R.drawable.night_btn;

			facebookBg.setBackgroundResource (icon);
			moreBg.setBackgroundResource (icon);
			shareBg.setBackgroundResource (icon);
		} else {
			rootLayout.setBackgroundResource (R.drawable.transparent);

			facebookBg.setBackgroundResource (R.drawable.btn_bg4);
			moreBg.setBackgroundResource (R.drawable.btn_bg2);
			shareBg.setBackgroundResource (R.drawable.btn_bg3);
		}
	}

	public final void bindViews () {
		// This must run after setContentView, since every findViewById below depends on it; one
		// Typeface is shared by the four labels.
		Typeface myFont = Typeface.createFromAsset (getAssets (), LanguageSettingActivity.fontPath);

		rootLayout = (LinearLayout) findViewById (R.id.l1);

		menuLayout = (LinearLayout) findViewById (R.id.bg_menu);

		facebookBg = (ImageView) findViewById (R.id.bg_fb);
		moreBg = (ImageView) findViewById (R.id.bg_more);
		shareBg = (ImageView) findViewById (R.id.bg_share);

		titleText = (TextView) findViewById (R.id.textView);
		titleText.setTypeface (myFont);

		musicLabel = (TextView) findViewById (R.id.tv_music);
		musicLabel.setTypeface (myFont);

		soundLabel = (TextView) findViewById (R.id.tv_sound);
		soundLabel.setTypeface (myFont);

		colorsLabel = (TextView) findViewById (R.id.tv_colors);
		colorsLabel.setTypeface (myFont);


		closeButton = (ImageView) findViewById (R.id.close);
		shareButton = (ImageView) findViewById (R.id.share);
		moreAppsButton = (ImageView) findViewById (R.id.moreApps);
		privacyButton = (ImageView) findViewById (R.id.privacy);

		musicSwitch = (Switch) findViewById (R.id.switch_music);
		soundSwitch = (Switch) findViewById (R.id.switch_sound);
		colorSwitch = (Switch) findViewById (R.id.switch_color);

		closeButton.setOnClickListener (this);
		shareButton.setOnClickListener (this);
		moreAppsButton.setOnClickListener (this);
		privacyButton.setOnClickListener (this);

		// The switches share this click listener. The setChecked calls in the sync methods do not
		// invoke it, so syncing from the prefs never writes back.
		soundSwitch.setOnClickListener (this);
		musicSwitch.setOnClickListener (this);
		colorSwitch.setOnClickListener (this);
	}

	/**
	 * Loads the stored color setting into GameSettings.nightMode and shows it on the switch. It
	 * must run before applyTheme, which reads that flag.
	 */
	public final void syncColorSwitch () {
		// Sync the color switch based on the preferences
		GameSettings.nightMode = SettingsActivity.this.soundPrefs.isColorOn (this);
		// Sync the switch with the preferences:
		if (GameSettings.nightMode)
			colorSwitch.setChecked (true);
		else
			colorSwitch.setChecked (false);
	}

	/**
	 * Same pattern as syncColorSwitch, for GameSettings.musicOn and the music switch.
	 */
	public final void syncMusicSwitch () {
		// Sync the music switch based on the preferences
		GameSettings.musicOn = SettingsActivity.this.soundPrefs.isMusicOn (this);
		// Sync the switch with the preferences:
		if (GameSettings.musicOn)
			musicSwitch.setChecked (true);
		else
			musicSwitch.setChecked (false);
	}

	/**
	 * Same pattern, for GameSettings.soundOn and the sound switch.
	 */
	public final void syncSoundSwitch () {
		// Sync the sound switch based on the preferences
		GameSettings.soundOn = SettingsActivity.this.soundPrefs.isSoundOn(this);
		// Sync the switch with the preferences:
		if (GameSettings.soundOn)
			soundSwitch.setChecked (true);
		else
			soundSwitch.setChecked (false);
	}

	/**
	 * The pop animation and click sound play even while clicks are blocked. Only the action below
	 * is debounced, and not for a switch, which has already toggled and must keep its setting in step.
	 */
	public void onClick (View w) {
		animateClicked (w);
		
		SoundPlayer.playSound(1, 1.0F);

		// A switch tap still reaches enableClicksAfterDelay below, so it also blocks button
		// actions for the next 1000 ms.
		if (!clickEnabled && !(w instanceof Switch))
			return;

		// The lockout starts before the action runs, so a second button tap within 1000 ms does
		// nothing.
		enableClicksAfterDelay ();

		int id = w.getId ();

		if (id == R.id.close) {
			closeSettings ();
		} else if (id == R.id.privacy) {
            AdHelper.showGenericAd (this, true);
        } else if (id == R.id.moreApps) {
            AdHelper.showBannerAd (this, true);
        } else if (id == R.id.share) {
            String textToShare = ConfigManager.getShareText (this);

            AppUtils.shareText (this, getString(R.string.app_name), textToShare);
        } else if (id == R.id.switch_color) {

			// isChecked already holds the new state, because a Switch toggles itself before its
			// click listener runs.
			if (colorSwitch.isChecked ()) {
				GameSettings.nightMode = true;

				SettingsActivity.this.soundPrefs.setColorOn (SettingsActivity.this, true);
			} else {
				GameSettings.nightMode = false;

				SettingsActivity.this.soundPrefs.setColorOn (SettingsActivity.this, false);
			}

			// Repaints this screen at once with the new nightMode.
			applyTheme ();
		} else if (id == R.id.switch_music) {
			// The music and sound switches only store the new state; nothing in this activity
			// starts or stops playback.
			if (musicSwitch.isChecked ()) {
				GameSettings.musicOn = true;

				SettingsActivity.this.soundPrefs
						.setMusicOn (SettingsActivity.this, true);
			} else {
				GameSettings.musicOn = false;

				SettingsActivity.this.soundPrefs
						.setMusicOn (SettingsActivity.this, false);
			}
		} else if (id == R.id.switch_sound) {
			if (soundSwitch.isChecked ()) {
				GameSettings.soundOn = true;

				SettingsActivity.this.soundPrefs
						.setSoundOn (SettingsActivity.this, true);
			} else {
				GameSettings.soundOn = false;

				SettingsActivity.this.soundPrefs
						.setSoundOn (SettingsActivity.this, false);
			}
		}
	}

	public void onCreate (Bundle savedInstanceState) {
		this.requestWindowFeature (Window.FEATURE_NO_TITLE);

		super.onCreate (savedInstanceState);

		// Set full screen view
		getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView (R.layout.activity_game_settings);

        ImmersionBar.with (this)
                .hideBar (BarHide.FLAG_HIDE_BAR)
                .init();

		View decorView = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		decorView.setSystemUiVisibility (uiOptions);

		// Sounds are loaded before any view can be tapped, since onClick plays sound 1 on every
		// tap.
		SoundPlayer.loadSounds (this);

		// Obtain the sound preferences:
		if (soundPrefs == null)
			soundPrefs = new PrefsStore ("name_sound","key_sound");

        this.clickEnabled = true;

        // bindViews comes first because adjustMenuLayout, the sync methods and applyTheme all use
        // the views it finds.
        bindViews ();

        adjustMenuLayout ();

		syncMusicSwitch ();
		syncSoundSwitch ();
		// syncColorSwitch sets GameSettings.nightMode from the prefs before applyTheme reads it.
		syncColorSwitch ();
		
		applyTheme ();
	}

	// Custom method to animate button push
	public final void animateClicked (final View v) {
		final Animation anim = AnimationUtils.loadAnimation (this, R.anim.pop_in_low);

		v.startAnimation (anim);
	}
}
