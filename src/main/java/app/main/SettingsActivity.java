/*
 * Runs a full-screen settings screen with music and sound toggles plus share, rate, more-apps and
 * close buttons. The toggles are filled from PrefUtils after their listener is attached, and each
 * change is written back to PrefUtils; the sound toggle also updates GameSettings.soundOn.
 * ConfigManager decides whether the rate, more-apps and privacy views show. Both the close button,
 * after a 100 ms delay, and back set AppState.pendingAd and finish with no exit animation. Every
 * button click first plays the pop animation and, when sound is enabled, a click.
 */
package app.main;

import app.coloring.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.common.tools.AppLauncher;
import com.common.tools.AppUtils;
import com.common.tools.AdHelper;
import com.common.tools.ConfigManager;
import com.common.tools.PrefUtils;
import settings.GameSettings;

public class SettingsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    public ImageView shareButton;
    public ImageView rateButton;
    public TextView musicLabel;
    public TextView soundLabel;
    public ToggleButton musicSwitch;
    public ToggleButton soundSwitch;
    public ImageView moreAppsButton;
    public ImageView closeButton;
    public SoundPlayer soundPlayer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置全屏状态
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The window feature and full-screen flags come before setContentView, because
        // requestWindowFeature must be called before content is set.
        setContentView(R.layout.activity_settings_sn);

        soundPlayer = new SoundPlayer(this);
        musicLabel = (TextView) findViewById(R.id.tv_music);
        soundLabel = (TextView) findViewById(R.id.tv_sound);
        musicSwitch = (ToggleButton) findViewById(R.id.switch_music);
        soundSwitch = (ToggleButton) findViewById(R.id.switch_sound);
        // The listeners are attached before refreshMusicSwitch and refreshSoundSwitch run. A
        // stored value that differs from the toggle's initial state therefore fires
        // onCheckedChanged, writes the same value back and sets GameSettings.soundOn.
        soundSwitch.setOnCheckedChangeListener(this);
        musicSwitch.setOnCheckedChangeListener(this);

        closeButton = (ImageView) findViewById(R.id.close);
        moreAppsButton = (ImageView) findViewById(R.id.MoreApps);
        shareButton = (ImageView) findViewById(R.id.Share);
        rateButton = (ImageView) findViewById(R.id.rate);

        closeButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);

        if (!ConfigManager.shouldShowRate(this)) {
            rateButton.setVisibility(View.GONE);
        }

        if (!ConfigManager.hasMoreApps(this)) {
            moreAppsButton.setVisibility(View.GONE);
        }

        // "showBack" must be a Boolean when present, or the cast throws. When it is true the
        // privacy view is hidden; when it is missing or false the view stays visible.
        Object o = ConfigManager.getOptionValue(this, "showBack");
        if (o != null) {
            boolean showBack = (Boolean) o;
            if (showBack) {
                findViewById(R.id.privacy).setVisibility(View.GONE);
            }
        }

        refreshMusicSwitch();
        refreshSoundSwitch();
    }

    /**
     * Immersive mode is reapplied on every resume, not only once in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 设置沉浸式模式
        AppUtils.setImmersiveMode(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        if (id == R.id.switch_music) {
            // Reads the switch itself rather than the isChecked argument; both hold the same value
            // when the toggle fires.
            if (musicSwitch.isChecked()) {
                PrefUtils.setMusic(this, true);
            } else {
                PrefUtils.setMusic(this, false);
            }
        } else if (id == R.id.switch_sound) {
            // Keeps the static in-memory flag matching the stored sound preference.
            GameSettings.soundOn = soundSwitch.isChecked();
            if (soundSwitch.isChecked()) {
                PrefUtils.setSound(this, true);
            } else {
                PrefUtils.setSound(this, false);
            }
        }
    }

    public final void refreshMusicSwitch() {
        // 设置音乐开关
        musicSwitch.setChecked(PrefUtils.isMusic(this));
    }

    public final void refreshSoundSwitch() {
        // 设置声音开关
        soundSwitch.setChecked(PrefUtils.isSound(this));
    }

    public final void animateClick(View v) {
        //　添加动画效果
        v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_in_low));
    }

    // 按下按键时发出单击声音
    public void playClickSound() {
        // Reads the preference on every click, so turning the sound toggle off silences later
        // clicks at once.
        if (PrefUtils.isSound(this)) {
            soundPlayer.playSound(R.raw.click);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // closeActivity still runs on back, so AppState.pendingAd is set and the exit
        // transition is suppressed here too.
        closeActivity();
    }

    public static void shareApp(Context context) {

        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);

        share_intent.putExtra(Intent.EXTRA_SUBJECT, "PreSchool Coloring");//添加分享主题
        String text = ConfigManager.getShareText(context);
        // Falls back to the app name when the configured share text is null or empty.
        if (text != null && !text.isEmpty()) {
            share_intent.putExtra(Intent.EXTRA_TEXT, text);//添加分享内容
        } else {
            share_intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name));//添加分享内容

        }
        share_intent.setType("text/plain");
        context.startActivity(share_intent);//启动分享提示框
    }

    /**
     * 关闭界面
     */
    public void closeActivity() {
        // The flag is set before finish, on both the close-button path and the back path.
        AppState.pendingAd = true;
        SettingsActivity.this.finish();
        // Called right after finish with 0, 0, so the screen closes with no exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        // Every button plays the pop animation and the optional click before its own action.
        animateClick(v);
        playClickSound();
        int id = v.getId();
        if (id == R.id.MoreApps) {
            // The More Apps button shows a banner ad through AdHelper, passing true.
            AdHelper.showBannerAd(SettingsActivity.this, true);
        } else if (id == R.id.Share) {
            //User wants to share the app
            shareApp(SettingsActivity.this);
        } else if (id == R.id.close) {
            //Close this activity
            Handler handler = new Handler(Looper.getMainLooper());
            // The 100 ms delay gives the pop animation and click sound time to start before the
            // screen closes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeActivity();

                }
            }, 100);
        } else if (id == R.id.rate) {
            // Opens the store entry for this app's own package name.
            AppLauncher.openStore(SettingsActivity.this, getPackageName());
        }
    }
}
