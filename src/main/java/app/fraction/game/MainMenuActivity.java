/*
 * Shows the fraction-game hub: six tiles that each launch a different fraction game activity, a
 * settings image that opens GameLevelActivity, and a back image that returns to
 * app.result.MainMenuActivity. onCreate finds the views, applies the shared font, loads saved
 * settings into GameSettings and picks day or night backgrounds. onResume repeats the
 * settings-icon and background refresh, so changes made on the settings screen show on return.
 * Taps are debounced through the clickReady flag, which debounceClicks clears and a main-looper
 * callback sets again one second later.
 */
package app.fraction.game;

import mathgame.core.R;

import app.result.LanguageSettingActivity;

import app.quizstats.QuizState;

import settings.GameSettings;

import sound.SoundPlayer;

import ads.AdHelper;

import app.prefs.PrefsStore;

import com.common.tools.AppUtils;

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

public class MainMenuActivity extends Activity implements View.OnClickListener {

    /**
     * The six tiles map to launch targets by id in onClick: text_viewa through text_viewa5.
     */
    public LinearLayout additionButton, subtractionButton, multiplicationButton, divisionButton, testGameButton, playGameButton, settingsLayout;
    public TextView additionLabel, subtractionLabel, multiplicationLabel, divisionLabel, testGameLabel, playGameLabel;
    public ImageView backButtonImage, settingsImage;
    /**
     * Reused for every navigation; it only holds the most recently built Intent.
     */
    public Intent intent;
    public AdHelper adHelper;
    public QuizState quizState;
    public FrameLayout rootLayout;
    public LinearLayout backgroundLayout;
    /**
     * True while taps may navigate. debounceClicks sets it false and its delayed callback sets it
     * back to true.
     */
    public boolean clickReady;
    /**
     * Created in onCreate if null, before updateSettingsIcon and the question-count read that
     * depend on it.
     */
    public PrefsStore settingPrefs;

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish this activity here; it opens the other main
        // menu instead. Unlike the back1 button, it adds no CLEAR_TOP flag.
        GameSettings.returnToMenu = true;
        intent = new Intent(this, app.result.MainMenuActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(final View view) {
        // The animation and click sound run before the clickReady check, so a tap ignored by the
        // debounce still gives feedback.
        animateClick(view);
        // Moves focus to the tapped view, then turns touch-mode focusability off again so a later
        // tap is delivered as a click rather than only taking focus.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setFocusableInTouchMode(false);
        SoundPlayer.playClick(1, 1.0F);

        if (!clickReady) {
            return;
        }

        // The debounce starts before dispatch, so any accepted tap locks further taps for one
        // second, even one whose id matches no branch.
        debounceClicks();
        int id = view.getId();

        if (id == R.id.back1) {
            GameSettings.returnToMenu = true;
            intent = new Intent(MainMenuActivity.this, app.result.MainMenuActivity.class);
            // With CLEAR_TOP, if the target already runs in this task, the activities above it are
            // closed rather than stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (id == R.id.setimg) {
            intent = new Intent(MainMenuActivity.this, GameLevelActivity.class);
            startActivity(intent);
        } else if (id == R.id.text_viewa) {
            intent = new Intent(MainMenuActivity.this, FractionGameActivity.class);
            startActivity(intent);
        } else if (id == R.id.text_viewa1) {
            intent = new Intent(MainMenuActivity.this, FractionGame2Activity.class);
            startActivity(intent);
        } else if (id == R.id.text_viewa2) {
            intent = new Intent(MainMenuActivity.this, FractionGameActivity2.class);
            startActivity(intent);
        } else if (id == R.id.text_viewa3) {
            intent = new Intent(MainMenuActivity.this, FractionGame4Activity.class);
            startActivity(intent);
        } else if (id == R.id.text_viewa4) {
            intent = new Intent(MainMenuActivity.this, FractionGame6Activity.class);
            startActivity(intent);
        } else if (id == R.id.text_viewa5) {
            intent = new Intent(MainMenuActivity.this, FractionGameActivity3.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, so it is placed ahead of both
        // super.onCreate and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fraction);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        adHelper = new AdHelper();

        clickReady = true;
        quizState = QuizState.getInstance();
        // Resets the shuffled flag on the shared QuizState singleton each time this menu is
        // created.
        quizState.setShuffled(false);

        rootLayout = findViewById(R.id.l1);
        backgroundLayout = findViewById(R.id.bg_back);

        additionLabel = findViewById(R.id.tv1);
        subtractionLabel = findViewById(R.id.tv2);
        multiplicationLabel = findViewById(R.id.tv3);
        divisionLabel = findViewById(R.id.tv4);
        testGameLabel = findViewById(R.id.tv5);
        playGameLabel = findViewById(R.id.tv6);
        settingsLayout = findViewById(R.id.setting);

        additionButton = findViewById(R.id.text_viewa);
        additionButton.setOnClickListener(this);
        Typeface tf = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        additionLabel.setTypeface(tf);

        subtractionButton = findViewById(R.id.text_viewa1);
        subtractionButton.setOnClickListener(this);
        subtractionLabel.setTypeface(tf);

        multiplicationButton = findViewById(R.id.text_viewa2);
        multiplicationButton.setOnClickListener(this);
        multiplicationLabel.setTypeface(tf);

        divisionButton = findViewById(R.id.text_viewa3);
        divisionButton.setOnClickListener(this);
        divisionLabel.setTypeface(tf);

        testGameButton = findViewById(R.id.text_viewa4);
        testGameButton.setOnClickListener(this);
        testGameLabel.setTypeface(tf);

        playGameButton = findViewById(R.id.text_viewa5);
        playGameButton.setOnClickListener(this);
        playGameLabel.setTypeface(tf);

        backButtonImage = (ImageView) findViewById(R.id.back1);
        backButtonImage.setOnClickListener(this);

        settingsImage = (ImageView) findViewById(R.id.setimg);
        settingsImage.setOnClickListener(this);

        // Sticky immersive mode: a swipe shows the bars briefly and they hide again on their own.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        if (settingPrefs == null) {
            settingPrefs = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        }

        // Loads the saved difficulty and question count into the shared GameSettings fields before
        // any tile can launch a game.
        updateSettingsIcon();
        GameSettings.questionCount = settingPrefs.getSavedQnoFraction(this);
        updateBackground();
    }

    public final void animateClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    // Ignores further clicks for one second.
    public final void debounceClicks() {
        clickReady = false;
        // The callback is posted to the main looper, so the flag is reset on the UI thread. For
        // example, a tap at 0 s is accepted, one at 0.5 s is ignored, and one at 1.2 s is
        // accepted.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                clickReady = true;
            }
        }, 1000L);
    }

    public final void updateBackground() {
        // In night mode all six tiles share one drawable; in day mode each tile gets its own.
        if (GameSettings.nightMode) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            int resId = R.drawable.night_home;
            additionButton.setBackgroundResource(resId);
            subtractionButton.setBackgroundResource(resId);
            multiplicationButton.setBackgroundResource(resId);
            divisionButton.setBackgroundResource(resId);
            testGameButton.setBackgroundResource(resId);
            playGameButton.setBackgroundResource(resId);
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);
            settingsLayout.setBackgroundResource(R.drawable.night_game_level);
        } else {
            rootLayout.setBackgroundResource(R.drawable.bg_main);
            additionButton.setBackgroundResource(R.drawable.addition);
            subtractionButton.setBackgroundResource(R.drawable.subtraction);
            multiplicationButton.setBackgroundResource(R.drawable.multiplication);
            divisionButton.setBackgroundResource(R.drawable.division);
            testGameButton.setBackgroundResource(R.drawable.testgame);
            playGameButton.setBackgroundResource(R.drawable.playgame);
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            settingsLayout.setBackgroundResource(R.drawable.game_level);
        }
    }

    public final void updateSettingsIcon() {
        // Maps difficulty 0, 1 and 2 to the setting1, setting2 and setting3 images. The third
        // check is a separate if, but the values are exclusive, so the result is the same. Any
        // other value leaves the current image.
        GameSettings.fractionSetting = settingPrefs.getSettingFraction(this);
        if (GameSettings.fractionSetting == 0) {
            settingsImage.setImageResource(R.drawable.setting1);
        } else if (GameSettings.fractionSetting == 1) {
            settingsImage.setImageResource(R.drawable.setting2);
        }
        if (GameSettings.fractionSetting == 2) {
            settingsImage.setImageResource(R.drawable.setting3);
        }
    }

    @Override
    public void onResume() {
        // This also runs right after onCreate, so on first start the icon and background are set
        // twice. Later calls pick up changes made in GameLevelActivity.
        super.onResume();
        AppUtils.setImmersiveMode(this);
        updateSettingsIcon();
        updateBackground();
        adHelper.resume(this);
    }
}
