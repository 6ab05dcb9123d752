/*
 * Shows the exponent and root menu: six tiles and a settings icon, each opening a learning, game
 * or settings screen. onCreate sets full-screen immersive mode, clears the shared QuizState
 * shuffle flag, loads the font and preference store, and wires the views. It then copies the
 * stored level and question count into static GameSettings fields. onResume re-reads the setting
 * icon and night-mode backgrounds, so changes made on the settings screen show on return. Every
 * click animates and plays a sound, but navigation happens only while canClick is true, and a
 * one-second cooldown turns it back on.
 */
package app.exponential;

import com.mathgame.R;

import app.result.LanguageSettingActivity;

import app.quizstats.QuizState;

import settings.GameSettings;

import sound.SoundPlayer;

import ads.AdHelper;

import app.prefs.PrefsStore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * MainMenuActivity - Main Menu with Settings
 */
public class MainMenuActivity extends Activity implements View.OnClickListener {

    /**
     * Shared QuizState singleton; its shuffle flag is set to false each time this menu is created.
     */
    public QuizState soundController;
    public LinearLayout l1Layout, learnExponentialLayout, learnRootLayout, playExponentialLayout, playRootLayout,
            practiceExponentialLayout, practiceRootLayout, settingLayout;
    public LinearLayout bgBackLayout;
    public ImageView settingImage, backImage;
    public Typeface typeface;
    public TextView tv1, tv2, tv3, tv4, tv5, tv6;
    public PrefsStore settingPreferences;
    public AdHelper adLoader;
    /**
     * False during the one-second window after a handled click; onClick reads it to ignore
     * repeated taps.
     */
    public boolean canClick;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, because window features cannot be
        // requested once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exponential);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        // Hide the navigation bar in sticky immersive mode
        View decorView = getWindow().getDecorView();
        // Sticky immersive mode lets a swipe bring the navigation bar back briefly, after which it
        // hides again by itself.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        adLoader = new AdHelper();
        canClick = true;
        soundController = QuizState.getInstance();
        soundController.setShuffled(false);
        typeface = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        // The null check keeps an existing store; onCreate is the only place in this class that
        // assigns it.
        if (settingPreferences == null)
            settingPreferences = new PrefsStore(
                    "pref_name_save_setting_exponential", "pref_key_save_setting_exponential");

        // initViews must run before updateSettingIcon and applyBackgrounds, because both
        // dereference the views it looks up.
        initViews();
        updateSettingIcon();

        // Restore the saved level setting
        GameSettings.level = settingPreferences.getSettingExponential(this);
        // Level and question count both come from the exponential preference store and go into
        // static fields, so the values are shared across the process.
        GameSettings.questionCount = settingPreferences.getSavedQnoExponential(this);

        applyBackgrounds();
    }

    /**
     * Clears canClick, then posts a Runnable to the main looper that sets it back after 1000 ms.
     * Because the Runnable runs on the main thread, canClick is only touched from the UI thread.
     */
    public final void startClickCooldown() {
        canClick = false;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                canClick = true;
            }
        }, 1000);
    }

    public final void initViews() {
        l1Layout = findViewById(R.id.l1);
        bgBackLayout = findViewById(R.id.bg_back);
        tv1 = findViewById(R.id.tv1);
        tv1.setTypeface(typeface);
        tv2 = findViewById(R.id.tv2);
        tv2.setTypeface(typeface);
        tv3 = findViewById(R.id.tv3);
        tv3.setTypeface(typeface);
        tv4 = findViewById(R.id.tv4);
        tv4.setTypeface(typeface);
        tv5 = findViewById(R.id.tv5);
        tv5.setTypeface(typeface);
        tv6 = findViewById(R.id.tv6);
        tv6.setTypeface(typeface);

        // append keeps the text from the layout and adds "^2" after it. tv4 and tv6 are replaced
        // instead, with U+221A, the square-root sign, put in front of a string resource.
        tv3.append("^2");
        tv4.setText("\u221a" + getString(R.string.addgame5));
        tv5.append("^2");
        tv6.setText("\u221a" + getString(R.string.addgame1));

        learnExponentialLayout = findViewById(R.id.learn_exponential);
        playExponentialLayout = findViewById(R.id.play_exponential);
        practiceExponentialLayout = findViewById(R.id.practice_exponential);
        learnRootLayout = findViewById(R.id.learn_root);
        playRootLayout = findViewById(R.id.play_root);
        practiceRootLayout = findViewById(R.id.practice_root);
        settingImage = findViewById(R.id.setimg);
        settingLayout = findViewById(R.id.setting);

        settingImage = findViewById(R.id.setimg);
        settingImage.setOnClickListener(this);
        backImage = findViewById(R.id.back1);
        backImage.setOnClickListener(this);

        learnExponentialLayout.setOnClickListener(this);
        playExponentialLayout.setOnClickListener(this);
        practiceExponentialLayout.setOnClickListener(this);
        learnRootLayout.setOnClickListener(this);
        playRootLayout.setOnClickListener(this);
        practiceRootLayout.setOnClickListener(this);
    }

    public final void applyBackgrounds() {
        // Night mode gives all six tiles one shared drawable; day mode gives each tile its own
        // drawable.
        if (GameSettings.nightMode) {
            l1Layout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            learnExponentialLayout.setBackgroundResource(R.drawable.night_home);
            learnRootLayout.setBackgroundResource(R.drawable.night_home);
            playExponentialLayout.setBackgroundResource(R.drawable.night_home);
            playRootLayout.setBackgroundResource(R.drawable.night_home);
            practiceExponentialLayout.setBackgroundResource(R.drawable.night_home);
            practiceRootLayout.setBackgroundResource(R.drawable.night_home);
            bgBackLayout.setBackgroundResource(R.drawable.night_back_bg);
            settingLayout.setBackgroundResource(R.drawable.night_game_level);
        } else {
            l1Layout.setBackgroundResource(R.drawable.bg_main);
            learnExponentialLayout.setBackgroundResource(R.drawable.addition);
            learnRootLayout.setBackgroundResource(R.drawable.subtraction);
            playExponentialLayout.setBackgroundResource(R.drawable.multiplication);
            playRootLayout.setBackgroundResource(R.drawable.division);
            practiceExponentialLayout.setBackgroundResource(R.drawable.testgame);
            practiceRootLayout.setBackgroundResource(R.drawable.playgame);
            bgBackLayout.setBackgroundResource(R.drawable.layout_bg_add);
            settingLayout.setBackgroundResource(R.drawable.game_level);
        }
    }

    /**
     * Reads the stored setting on every call. Values 0, 1 and 2 select three different icons, and
     * any other value leaves the current image unchanged.
     */
    public final void updateSettingIcon() {
        GameSettings.settingMode = settingPreferences.getSettingExponential(this);
        if (GameSettings.settingMode == 0) {
            settingImage.setImageResource(R.drawable.setting1);
        } else if (GameSettings.settingMode == 1) {
            settingImage.setImageResource(R.drawable.setting2);
        }
        if (GameSettings.settingMode == 2)
            settingImage.setImageResource(R.drawable.setting3);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.common.tools.AppUtils.setImmersiveMode(this);
        // Refreshed here as well as in onCreate, because coming back from the settings screen
        // resumes this activity without recreating it.
        updateSettingIcon();
        applyBackgrounds();
        adLoader.resume(this);
    }

    @Override
    public void onClick(View v) {
        // Animation and sound run before the canClick check, so taps during the cooldown still
        // give feedback but open nothing.
        playPopAnimation(v);
        SoundPlayer.play(1, 1.0f);
        if (canClick) {
            // The cooldown starts before the launch, so a quick double tap cannot start the same
            // screen twice.
            startClickCooldown();
            int id = v.getId();
            if (id == R.id.back1) {
                finish();
            } else if (id == R.id.learn_exponential) { // LEARN EXPONENTIAL
                startActivity(new Intent(MainMenuActivity.this, ExponentialGameActivity2.class));
            } else if (id == R.id.learn_root) { // LEARN ROOT
                startActivity(new Intent(MainMenuActivity.this, RootLearnActivity.class));
            } else if (id == R.id.play_exponential) { // PLAY EXPONENTIAL
                startActivity(new Intent(MainMenuActivity.this, ExponentialGameActivity.class));
            } else if (id == R.id.play_root) { // PLAY ROOT
                startActivity(new Intent(MainMenuActivity.this, MultiplicationQuizActivity.class));
            } else if (id == R.id.practice_exponential) { // PRACTICE EXPONENTIAL
                startActivity(new Intent(MainMenuActivity.this, ExponentialGame3Activity.class));
            } else if (id == R.id.practice_root) { // PRACTICE ROOT
                startActivity(new Intent(MainMenuActivity.this, SquareRootGameActivity.class));
            } else if (id == R.id.setimg) {
                startActivity(new Intent(MainMenuActivity.this, ExponentialSettingActivity.class));
            }
        }
    }

    /**
     * Loads pop_in_low again on each call and plays it on the tapped view.
     */
    public final void playPopAnimation(View v) {
        android.view.animation.Animation anim = android.view.animation.AnimationUtils
                .loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(anim);
    }
}
