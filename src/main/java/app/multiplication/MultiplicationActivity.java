/*
 * A menu of multiplication game modes. onCreate binds every tile to this activity as its click
 * listener and applies one asset font to the labels. It also copies the saved question count and
 * setting level from a PrefsStore into static GameSettings fields, then paints day or night
 * backgrounds. onClick gives every tap an animation and a sound. When clickEnabled is set, it
 * locks clicks for one second and starts the activity mapped to the tapped view's id. onResume
 * rereads the setting level and theme, so values changed while away show up on return.
 */
package app.multiplication;

import mathgame.res.R;

import app.result.MainMenuActivity;
import app.result.LanguageSettingActivity;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.tools.AppUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class MultiplicationActivity extends Activity implements View.OnClickListener {

    public Intent intent;
    public LinearLayout backgroundLayout;
    public QuizState soundHelper;
    /**
     * Field names do not decide where a tile leads; onClick routes by view id, so additionButton
     * (text_viewm) opens MultiplicationGameActivity7 and layoutAdditionButton (text_viewm9) opens
     * MemoryMatchActivity.
     */
    public LinearLayout additionButton, subtractionButton, layoutAdditionButton, multiplicationButton, exponentialButton, testGameButton, divisionButton, playGameButton, memoryGameButton, newGameButton, settingButton, secondDivisionButton;
    public TextView label1Text, label2Text, label3Text, label4Text, label6Text, label7Text, label8Text, label9Text, label10Text, label5Text, newLabelText;
    public AdHelper adHelper;
    public ImageView settingImage, backButton;
    public FrameLayout frameLayout;
    /**
     * True after onCreate; false for one second after each accepted click while
     * disableClicksTemporarily's delayed reset is pending.
     */
    public boolean clickEnabled;
    /**
     * Null until onCreate builds it; updateSettingIcon and the question-count read both
     * dereference it, so neither may run before that point.
     */
    public PrefsStore settingsStore;

    /**
     * Does not call super, so back never finishes this activity; it stays under MainMenuActivity
     * in the back stack, unlike the back3 tile, which adds FLAG_ACTIVITY_CLEAR_TOP.
     */
    @Override
    public void onBackPressed() {
        GameSettings.returnToMenu = true;
        intent = new Intent(this, MainMenuActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Animation and sound run before the clickEnabled check, so a second tap inside the lock
        // window still gets feedback but opens nothing.
        startButtonClickAnimation(v);
        SoundPlayer.play(1, 1.0F);

        // Focus is taken once and focusable-in-touch-mode is switched back off, so later touches
        // on this view are delivered as clicks rather than first being spent on gaining focus.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setFocusableInTouchMode(false);

        if (clickEnabled) {
            // The lock is set before any activity starts; an id that matches no branch below still
            // locks clicks for one second.
            disableClicksTemporarily();
            int id = v.getId();

            if (id == R.id.newgame) {
                intent = new Intent(this, MultiplicationGameActivity.class);
                startActivity(intent);

            } else if (id == R.id.text_viewm) {
                intent = new Intent(this, MultiplicationGameActivity7.class);
                startActivity(intent);

            } else if (id == R.id.text_viewm1) {
                intent = new Intent(this, MultiplicationGameActivity3.class);
                startActivity(intent);

            } else if (id == R.id.text_viewm2) {
                intent = new Intent(this, MultiplicationGame3.class);
                startActivity(intent);

            } else if (id == R.id.text_viewm3) {
                intent = new Intent(this, MultiplicationGameActivity5.class);
                startActivity(intent);

            } else if (id == R.id.text_viewm4) {
                intent = new Intent(this, MultiplicationGameActivity2.class);
                startActivity(intent);

            } else if (id == R.id.text_viewm5) {
                intent = new Intent(this, MultiplicationGame6Activity.class);
                startActivity(intent);

            } else if (id == R.id.text_viewm6) {
                intent = new Intent(this, MultiplicationGameActivity6.class);
                startActivity(intent);

            } else if (id == R.id.text_viewm7) {
                intent = new Intent(this, MultiplicationGame8Activity.class);
                startActivity(intent);

            } else if (id == R.id.text_viewm8) {
                intent = new Intent(this, MultiplicationGameActivity4.class);
                startActivity(intent);

            } else if (id == R.id.text_viewm9) {
                intent = new Intent(this, MemoryMatchActivity.class);
                startActivity(intent);

            } else if (id == R.id.setimg) {
                // On return from this screen, onResume calls updateSettingIcon, so a level stored
                // while away changes the icon.
                intent = new Intent(this, MultiplicationLevelActivity.class);
                startActivity(intent);

            } else if (id == R.id.back3) {
                GameSettings.returnToMenu = true;
                intent = new Intent(this, MainMenuActivity.class);
                // If MainMenuActivity is already in the task, CLEAR_TOP removes every activity
                // above it, this one included, instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    // Ignores further clicks for one second so a screen is not opened twice.
    public final void disableClicksTemporarily() {
        clickEnabled = false;
        // The Runnable is posted to the main looper, the same thread that runs onClick, so
        // clickEnabled is only touched from one thread; the posted reset is not cancelled if the
        // activity is left within the second.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                clickEnabled = true;
            }
        }, 1000);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, or Android throws; it is placed
        // even before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_multiplication);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        adHelper = new AdHelper();
        clickEnabled = true;
        // QuizState is a shared singleton, so clearing its shuffled flag here affects every other
        // holder of that instance each time this menu is created.
        soundHelper = QuizState.getInstance();
        soundHelper.setShuffled(false);
        frameLayout = findViewById(R.id.l1);
        backgroundLayout = findViewById(R.id.bg_back);
        label1Text = findViewById(R.id.tv1);
        label2Text = findViewById(R.id.tv2);
        label3Text = findViewById(R.id.tv3);
        label4Text = findViewById(R.id.tv4);
        label5Text = findViewById(R.id.tv5);
        label6Text = findViewById(R.id.tv6);
        label7Text = findViewById(R.id.tv7);
        label8Text = findViewById(R.id.tv8);
        label9Text = findViewById(R.id.tv9);
        label10Text = findViewById(R.id.tv10);
        newLabelText = findViewById(R.id.newtv);
        settingButton = findViewById(R.id.setting);

        additionButton = findViewById(R.id.text_viewm);
        additionButton.setOnClickListener(this);
        // One Typeface is created and reused for all eleven labels; tv1 to tv4 are set next to
        // their tiles, and tv5 to tv10 and newtv further down.
        Typeface typeface = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        label1Text.setTypeface(typeface);

        subtractionButton = findViewById(R.id.text_viewm1);
        subtractionButton.setOnClickListener(this);
        label2Text.setTypeface(typeface);

        multiplicationButton = findViewById(R.id.text_viewm2);
        multiplicationButton.setOnClickListener(this);
        label3Text.setTypeface(typeface);

        divisionButton = findViewById(R.id.text_viewm3);
        divisionButton.setOnClickListener(this);
        label4Text.setTypeface(typeface);

        testGameButton = findViewById(R.id.text_viewm4);
        testGameButton.setOnClickListener(this);

        playGameButton = findViewById(R.id.text_viewm5);
        playGameButton.setOnClickListener(this);

        memoryGameButton = findViewById(R.id.text_viewm6);
        memoryGameButton.setOnClickListener(this);

        exponentialButton = findViewById(R.id.text_viewm7);
        exponentialButton.setOnClickListener(this);

        secondDivisionButton = findViewById(R.id.text_viewm8);
        secondDivisionButton.setOnClickListener(this);

        layoutAdditionButton = findViewById(R.id.text_viewm9);
        layoutAdditionButton.setOnClickListener(this);

        settingImage = findViewById(R.id.setimg);
        settingImage.setOnClickListener(this);

        label5Text.setTypeface(typeface);
        label6Text.setTypeface(typeface);
        label7Text.setTypeface(typeface);
        label8Text.setTypeface(typeface);
        label9Text.setTypeface(typeface);
        label10Text.setTypeface(typeface);

        backButton = findViewById(R.id.back3);
        backButton.setOnClickListener(this);
        newGameButton = findViewById(R.id.newgame);
        newGameButton.setOnClickListener(this);
        newLabelText.setTypeface(typeface);


        // A fresh activity instance always has a null field here, so the store is built on every
        // onCreate with the multiplication-specific pref name and key.
        if (settingsStore == null) {
            settingsStore = new PrefsStore("pref_name_save_setting_multiplication", "pref_key_save_setting_multiplication");
        }
        updateSettingIcon();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The saved count is published in the static GameSettings.questionCount, where anything
        // reading GameSettings can see it.
        GameSettings.questionCount = settingsStore.getSavedQnoMultiplication(this);

        // Must follow every findViewById above, because applyThemeBackgrounds dereferences each
        // tile, frameLayout, backgroundLayout and settingButton.
        applyThemeBackgrounds();
        animateSettingOut();
    }

    public final void animateSettingOut() {
        Animation out = AnimationUtils.loadAnimation(this, R.anim.pop_out);
        settingImage.startAnimation(out);
        out.setDuration(600);
    }

    /**
     * Every branch sets every view, so switching nightMode either way fully replaces the previous
     * look; in day mode text_viewm3 and text_viewm8 share the division drawable, and text_viewm
     * and text_viewm9 share addition.
     */
    public final void applyThemeBackgrounds() {
        if (GameSettings.nightMode) {
            // Night mode gives frameLayout a plain colour while day mode gives it a drawable; each
            // call overwrites whichever background was set before.
            frameLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            additionButton.setBackgroundResource(R.drawable.night_home);
            subtractionButton.setBackgroundResource(R.drawable.night_home);
            multiplicationButton.setBackgroundResource(R.drawable.night_home);
            divisionButton.setBackgroundResource(R.drawable.night_home);
            testGameButton.setBackgroundResource(R.drawable.night_home);
            playGameButton.setBackgroundResource(R.drawable.night_home);
            memoryGameButton.setBackgroundResource(R.drawable.night_home);
            exponentialButton.setBackgroundResource(R.drawable.night_home);
            secondDivisionButton.setBackgroundResource(R.drawable.night_home);
            layoutAdditionButton.setBackgroundResource(R.drawable.night_home);
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);
            newGameButton.setBackgroundResource(R.drawable.night_top_game);
            settingButton.setBackgroundResource(R.drawable.night_game_level);
        } else {
            frameLayout.setBackgroundResource(R.drawable.bg_main);
            additionButton.setBackgroundResource(R.drawable.addition);
            subtractionButton.setBackgroundResource(R.drawable.subtraction);
            multiplicationButton.setBackgroundResource(R.drawable.multiplication);
            divisionButton.setBackgroundResource(R.drawable.division);
            testGameButton.setBackgroundResource(R.drawable.testgame);
            playGameButton.setBackgroundResource(R.drawable.playgame);
            memoryGameButton.setBackgroundResource(R.drawable.bg_memory);
            exponentialButton.setBackgroundResource(R.drawable.exponential);
            secondDivisionButton.setBackgroundResource(R.drawable.division);
            layoutAdditionButton.setBackgroundResource(R.drawable.addition);
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            newGameButton.setBackgroundResource(R.drawable.newgamebutton);
            settingButton.setBackgroundResource(R.drawable.game_level);
        }
    }

    /**
     * Also stores the level in GameSettings.settingLevel as a side effect. Levels 0, 1 and 2 map
     * to setting1, setting2 and setting3; for example, level 2 skips the first chain and hits the
     * separate if. Any other value leaves the image unchanged.
     */
    public final void updateSettingIcon() {
        GameSettings.settingLevel = settingsStore.getSettingMultiplication(this);
        if (GameSettings.settingLevel == 0) {
            settingImage.setImageResource(R.drawable.setting1);
        } else if (GameSettings.settingLevel == 1) {
            settingImage.setImageResource(R.drawable.setting2);
        }
        if (GameSettings.settingLevel == 2) {
            settingImage.setImageResource(R.drawable.setting3);
        }
    }

    public final void startButtonClickAnimation(View button) {
        // The pop_in_low animation is loaded anew on each tap, so overlapping taps on different
        // tiles each get their own Animation.
        button.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is reapplied on every resume, since leaving and returning to the activity
        // can bring the system bars back.
        AppUtils.setImmersiveMode(this);
        // Both are repeated from onCreate so a setting level or nightMode changed on another
        // screen shows when this menu comes back to the front.
        updateSettingIcon();
        applyThemeBackgrounds();
        adHelper.resume(this);
    }
}
