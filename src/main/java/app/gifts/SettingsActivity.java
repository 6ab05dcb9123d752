/*
 * Builds a full-screen portrait settings screen on a RelativeLayout. It shows a background, a
 * panel image, three toggle icons for music, sound and timer, and a home icon that closes the
 * activity. onCreate must set screenSize and progressStore before buildLayout, because every add
 * method reads them. Each toggle picks its first icon from the current state. On click it plays a
 * click sound, flips the state, then reads the state again to choose the new icon. Music is saved
 * through PrefUtils and started or suspended; the timer flag lives in ProgressStore.
 */
package app.gifts;

import edu.games.R;

import app.game.ProgressStore;
import app.game.ScreenSize;

import util.BitmapHelper;
import util.LayoutHelper;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.common.tools.BackgroundMusic;
import com.common.tools.PrefUtils;
import com.common.tools.Sound;

public class SettingsActivity extends Activity {
    public ScreenSize screenSize;
    public ProgressStore progressStore;

    public final void addMusicButton(RelativeLayout layout) {
        // Music On/Off
        int screenWidth = screenSize.getWidth();
        int iconId = BackgroundMusic.isEnabled() ? R.drawable.music_on : R.drawable.music_off;
        // The width comes from music_on even while music_off is shown, so the icon keeps one size
        // in both states.
        int iconWidth = BitmapHelper.computeWidthFromRatio(this, R.drawable.music_on, R.drawable.settings_bg, screenWidth);
        // positions are scaled from a 768x1280 reference layout
        int leftMargin = 80 * screenWidth / 768;
        // Multiplying before dividing keeps integer truncation to one step: on a 1080x1920 screen
        // the left margin is 80*1080/768 = 112 and the top margin is 825*1920/1280 = 1237.
        int topMargin = 825 * screenSize.getHeight() / 1280;
        // addImageToLayout returns the created view; the listener is attached to it, and its
        // background resource is what the click handler swaps.
        BitmapHelper.addImageToLayout(iconId, iconWidth, layout, leftMargin, topMargin, 0, 0, -1, null).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sound.play(Sound.SoundType.BUTTON_CLICK_2);
                toggleMusic();
                boolean enabled = BackgroundMusic.isEnabled();
                // The state is read again after toggling rather than inverting a local flag, so
                // the icon matches whatever BackgroundMusic now reports.
                view.setBackgroundResource(enabled ? R.drawable.music_on : R.drawable.music_off);
            }

            public final void toggleMusic() {
                if(BackgroundMusic.isEnabled()) {
                    // The preference is written before playback changes, so the stored setting and
                    // the player are flipped together in each branch.
                    PrefUtils.setMusic(SettingsActivity.this, false);
                    BackgroundMusic.suspend();
                } else {
                    PrefUtils.setMusic(SettingsActivity.this, true);
                    BackgroundMusic.playLooped(true);
                }
            }
        });

    }

    public final void addSoundButton(RelativeLayout layout) {
        // Sound On/Off
        int screenWidth = screenSize.getWidth();
        int screenHeight = screenSize.getHeight();

        int iconId = R.drawable.sound_on;
        int iconWidth = BitmapHelper.computeWidthFromRatio(this, iconId, R.drawable.settings_bg, screenWidth);

        // Same 768x1280 scaling as the music button, e.g. 400*1080/768 = 562 px from the left on a
        // 1080-wide screen.
        int topMargin = 790 * screenHeight / 1280;
        int leftMargin = 400 * screenWidth / 768;
        int endMargin = -1;
        // The starting icon depends on Sound.isEnabled(), while the width is always taken from
        // sound_on.
        View soundButton = BitmapHelper.addImageToLayout(Sound.isEnabled() ? iconId : R.drawable.sound_off, iconWidth, layout, leftMargin, topMargin, 0, 0, endMargin, null);

        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sound.play(Sound.SoundType.BUTTON_CLICK_2);
                toggleSound();
                boolean enabled = Sound.isEnabled();
                view.setBackgroundResource(enabled ? R.drawable.sound_on : R.drawable.sound_off);
            }

            // Unlike toggleMusic, this makes no PrefUtils call; the flag changes only through
            // Sound.setEnabled.
            public final void toggleSound() {
                if(Sound.isEnabled()) {
                    Sound.setEnabled(false);
                } else {
                    Sound.setEnabled(true);
                }
            }
        });
    }

    public final void addTimerButton(RelativeLayout layout) {
        int screenWidth = screenSize.getWidth();
        // Timer state is read from the ProgressStore instance fetched in onCreate, both here and
        // in the click handler.
        int iconId = progressStore.isTimerOn() ? R.drawable.timer_on : R.drawable.timer_off;
        int iconWidth = BitmapHelper.computeWidthFromRatio(this, R.drawable.timer_on, R.drawable.settings_bg, screenWidth);
        int leftMargin = 590 * screenWidth / 768;
        int topMargin = 815 * screenSize.getHeight() / 1280;
        BitmapHelper.addImageToLayout(iconId, iconWidth, layout, leftMargin, topMargin, 0, 0, -1, null).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sound.play(Sound.SoundType.BUTTON_CLICK_2);
                toggleTimer();
                // The icon is chosen after toggleTimer runs, so it shows the value progressStore
                // now holds.
                view.setBackgroundResource(progressStore.isTimerOn() ? R.drawable.timer_on : R.drawable.timer_off);
            }

            public final void toggleTimer() {
                if(progressStore.isTimerOn()) {
                    progressStore.setTimerEnabled(false);
                } else {
                    progressStore.setTimerEnabled(true);
                }
            }
        });
    }

    public void buildLayout() {
        RelativeLayout layout = findViewById(R.id.main_layout);

        // Ads are added to the layout before any settings image.
        LayoutHelper.addAds(layout);
        int bgImageId = R.drawable.settings_bg;
        layout.setBackgroundResource(bgImageId);

        int screenWidth = screenSize.getWidth();
        int dialogBgImageId = R.drawable.settings_bg_button;
        // The panel is drawn at 90% of its ratio width, e.g. a computed 600 px becomes 540 px.
        int dialogBgImageWidth = BitmapHelper.computeWidthFromRatio(this, dialogBgImageId, bgImageId, screenWidth) * 9 / 10;
        BitmapHelper.addImageToLayout(dialogBgImageId, dialogBgImageWidth, layout, (280 * screenWidth) / 768, (340 * screenSize.getHeight()) / 1280, 0, 0, -1, null);

        // Music On/Off
        addMusicButton(layout);

        //Sound On/Off
        addSoundButton(layout);

        //Timer On/Off
        addTimerButton(layout);

        // One spacing value from screenSize serves as both the left and top margin of the home
        // icon.
        int navBarDefaultMaring = screenSize.getSpacing();

        // Home
        int homeIconId = R.drawable.fd_home;
        // The home icon is 70% of its ratio width, and this call passes 10 where the other image
        // calls pass -1.
        BitmapHelper.addImageToLayout(homeIconId, 7 * BitmapHelper.computeWidthFromRatio(this, homeIconId, bgImageId, screenWidth) / 10, layout, navBarDefaultMaring, navBarDefaultMaring, 0, 0, 10, null).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sound.play(Sound.SoundType.BUTTON_CLICK_2);
                // Closing this activity returns to the screen that started it; the settings have
                // already been applied on each toggle.
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The feature request must come before setContentView or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_setting_edu_pre);
        // Both fields are assigned here, ahead of buildLayout, because every button builder
        // dereferences them.
        screenSize = new ScreenSize(this);
        progressStore = ProgressStore.getInstance(this);
        buildLayout();
    }
}
