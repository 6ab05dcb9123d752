/*
 * A full-screen prompt for another app. It clears GameSettings.newAppPending, shows the app's
 * image from ConfigManager, and offers yes, never and cancel. Yes and never both store through
 * PrefsStore that the prompt was shown and then close; yes also opens the app's package through
 * AppLauncher. Cancel closes without storing anything. Every tap first plays a pop animation and a
 * sound.
 */
package app.newapp;

import app.res.R;

import app.result.LanguageSettingActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.common.model.AppItem;
import com.common.tools.AppLauncher;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class NewAppActivity extends Activity implements View.OnClickListener {
    public Button cancelButton;
    public Button neverButton;
    public Button yesButton;

    public AppItem appItem;

    public PrefsStore prefs;

    public Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared as soon as the screen is created, whichever button is chosen later.
        GameSettings.newAppPending = false;
        setContentView(R.layout.newapp);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // Created once, tied to its fixed preference name and key.
        if (this.prefs == null) {
            this.prefs = new PrefsStore("pref_name_isshownewapp", "pref_key_isshownewapp");
        }
        this.typeface = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        AppItem newApp = ConfigManager.getNewApp(this);
        this.appItem = newApp;
        if (newApp != null) {
            // The cover is used when it is present. TextUtils.isEmpty also covers null, so an
            // empty or missing cover falls back to the picture. With no app item, the image view
            // keeps whatever the layout gave it.
            if (!TextUtils.isEmpty(newApp.getCover())) {
                Glide.with(this).load(this.appItem.getCover()).into(imageView);
            } else {
                Glide.with(this).load(this.appItem.getPic()).into(imageView);
            }
        }
        this.yesButton = (Button) findViewById(R.id.btnYes);
        this.yesButton.setOnClickListener(this);
        startZoomAnimation(this.yesButton);
        this.neverButton = (Button) findViewById(R.id.btnNever);
        this.neverButton.setOnClickListener(this);
        this.cancelButton = (Button) findViewById(R.id.btnCancel);
        this.cancelButton.setOnClickListener(this);
        this.yesButton.setTypeface(this.typeface);
        this.cancelButton.setTypeface(this.typeface);
        this.neverButton.setTypeface(this.typeface);
        // The underline flag is ORed in, so the existing paint flags are kept.
        this.neverButton.setPaintFlags(this.neverButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.cancelButton.setPaintFlags(this.cancelButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onClick(View v) {
        startPopAnimation(v);
        // This is the static play of sound.SoundPlayer, not the app.main class.
        SoundPlayer.play(1, 1.0f);
        int id = v.getId();
        if (id == R.id.btnCancel) {
            finish();
        } else if (id == R.id.btnNever) {
            this.prefs.setNewAppShown(true);
            finish();
        } else if (id == R.id.btnYes) {
            try {
                // finish() does not end this method, so the launch still runs. If appItem is null,
                // getPkg throws and the exception is caught, so the screen closes with the choice
                // already stored and nothing launched.
                this.prefs.setNewAppShown(true);
                finish();
                AppLauncher.launchApp(this, this.appItem.getPkg());
            } catch (Exception e) {
            }
        }
    }

    public final void startPopAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    public final void startZoomAnimation(Button button) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.zoomin_zoomout_coloringbook);
        // The duration is set to 800 ms here, whatever the animation resource specifies.
        anim.setDuration(800L);
        button.startAnimation(anim);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is applied again on every resume, not only at creation.
        AppUtils.setImmersiveMode(this);
    }
}
