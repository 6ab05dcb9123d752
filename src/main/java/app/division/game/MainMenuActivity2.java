/*
 * Division menu screen: a grid of buttons, each opening a different division game screen, plus a
 * settings icon that opens DivisionLevelActivity and a back icon that returns to MainMenuActivity.
 * onCreate binds every button to the single onClick router and gives the labels a shared font. It
 * then creates a PrefsStore, reads the saved difficulty and question count into GameSettings, and
 * applies the night or day theme. onClick debounces navigation through clickEnabled and a
 * one-second timer on the main thread. onResume redraws the difficulty icon and theme and resumes
 * the ad helper.
 */
package app.division.game;

import resources.app.R;

import app.result.MainMenuActivity;

import app.result.LanguageSettingActivity;

import app.quizstats.QuizState;

import settings.GameSettings;

import sound.SoundPlayer;

import app.prefs.PrefsStore;

import ads.AdHelper;

import com.common.tools.AppUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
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

public class MainMenuActivity2 extends Activity implements View.OnClickListener {
    public LinearLayout additionButton;
    public LinearLayout additionTwoButton;
    public ImageView backImage;
    public LinearLayout backgroundLayout;
    /**
     * Gate for navigation in onClick: set true in onCreate, false for one second after each
     * accepted click, and set back to true by the Handler in unlockClicksAfterDelay.
     */
    public boolean clickEnabled;
    public LinearLayout divisionButton;
    public LinearLayout divisionTwoButton;
    public LinearLayout exponentialButton;
    public AdHelper lifecycleHelper;
    public TextView label1;
    public TextView label10;
    public TextView label2;
    public TextView label3;
    public TextView label4;
    public TextView label5;
    public TextView label6;
    public TextView label7;
    public TextView label8;
    public TextView label9;
    public LinearLayout memoryButton;
    public LinearLayout multiplicationButton;
    public TextView newGameText;
    public LinearLayout newGameButton;
    public LinearLayout playButton;
    public FrameLayout rootLayout;
    public LinearLayout settingButton;
    public ImageView settingImage;
    public PrefsStore settingsPrefs;
    public LinearLayout subtractionButton;

    /**
     * Shared QuizState singleton; onCreate turns its shuffle flag off every time this screen is
     * created.
     */
    public QuizState themeManager;
    public LinearLayout testButton;
    /**
     * Each navigation branch overwrites this before starting the target activity.
     */
    public Intent intent;

    // Ignores further clicks for one second.
    public final void unlockClicksAfterDelay() {
        // The flag is cleared first, so a second tap that arrives before the timer fires is
        // ignored; the Runnable runs on the main looper, the same thread that delivers onClick, so
        // the flag is only touched from one thread.
        clickEnabled = false;
        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickEnabled = true;
            }
        }, 1000);
    }


    /**
     * Night mode gives all ten game buttons the same night_home drawable, while day mode gives
     * each its own, with divisionTwoButton and additionTwoButton reusing the division and addition
     * images. A newly added button must be styled in both branches, or it keeps its previous
     * background when the theme changes.
     */
    public final void applyTheme() {
        if (GameSettings.nightMode) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));

            additionButton.setBackgroundResource(R.drawable.night_home);
            subtractionButton.setBackgroundResource(R.drawable.night_home);
            multiplicationButton.setBackgroundResource(R.drawable.night_home);
            divisionButton.setBackgroundResource(R.drawable.night_home);
            testButton.setBackgroundResource(R.drawable.night_home);
            playButton.setBackgroundResource(R.drawable.night_home);
            memoryButton.setBackgroundResource(R.drawable.night_home);
            exponentialButton.setBackgroundResource(R.drawable.night_home);
            divisionTwoButton.setBackgroundResource(R.drawable.night_home);
            additionTwoButton.setBackgroundResource(R.drawable.night_home);
            

            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);

            newGameButton.setBackgroundResource(R.drawable.night_top_game);
            settingButton.setBackgroundResource(R.drawable.night_game_level);

        } else {
            rootLayout.setBackgroundResource(R.drawable.bg_main);

            additionButton.setBackgroundResource(R.drawable.addition);
            subtractionButton.setBackgroundResource(R.drawable.subtraction);
            multiplicationButton.setBackgroundResource(R.drawable.multiplication);
            divisionButton.setBackgroundResource(R.drawable.division);
            testButton.setBackgroundResource(R.drawable.testgame);
            playButton.setBackgroundResource(R.drawable.playgame);
            memoryButton.setBackgroundResource(R.drawable.bg_memory);
            exponentialButton.setBackgroundResource(R.drawable.exponential);
            divisionTwoButton.setBackgroundResource(R.drawable.division);
            additionTwoButton.setBackgroundResource(R.drawable.addition);
            

            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);

            newGameButton.setBackgroundResource(R.drawable.newgamebutton);
            settingButton.setBackgroundResource(R.drawable.game_level);

        }
    }


    /**
     * Reads the saved division difficulty into GameSettings.difficultyLevel and shows setting1,
     * setting2 or setting3 for 0, 1 or 2; any other value keeps whatever image the view already
     * had.
     */
    public final void updateSettingIcon() {
        GameSettings.difficultyLevel = settingsPrefs.getSettingDivision(this);
        if (GameSettings.difficultyLevel == 0) {
            settingImage.setImageResource(R.drawable.setting1);
        }else if (GameSettings.difficultyLevel == 1) {
            settingImage.setImageResource(R.drawable.setting2);
        }
        if (GameSettings.difficultyLevel == 2) {
            settingImage.setImageResource(R.drawable.setting3);
        }
    }

    public final void playClickAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(MainMenuActivity2.this, R.anim.pop_in_low));
    }


    @Override
    public void onBackPressed() {
        GameSettings.returnToHome = true;
        intent = new Intent(this, MainMenuActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // The animation, sound and focus change run for every tap, even taps the gate below
        // rejects; only navigation is debounced.
        playClickAnimation(view);
        SoundPlayer.playSound(1, 1.0f);
        // Making the view focusable in touch mode for a moment lets requestFocus move focus to the
        // tapped view; focusability is then turned off again so later touches act as plain clicks.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setFocusableInTouchMode(false);
        if (clickEnabled) {
            // The lock is taken before the activity starts, so a double tap within one second
            // launches the target only once.
            unlockClicksAfterDelay();

            // Each id maps to exactly one screen; the settings icon opens DivisionLevelActivity,
            // where the difficulty and question count are chosen.
            if (view.getId() == R.id.setimg) {
                this.intent = new Intent(this, DivisionLevelActivity.class);
                startActivity(this.intent);
            } else if (view.getId() == R.id.back4) {
                GameSettings.returnToHome = true;
                this.intent = new Intent(this, MainMenuActivity.class);
                // CLEAR_TOP closes any activities above an existing MainMenuActivity in the task
                // instead of stacking a new one on top of them.
                this.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(this.intent);
            } else if (view.getId() == R.id.text_viewd) {
                 this.intent = new Intent(this, DivisionTableActivity.class);
                 startActivity(this.intent);
            } else if (view.getId() == R.id.text_viewd2) {
                 this.intent = new Intent(this, DivisionGameActivity2.class);
                 startActivity(this.intent);
            } else if (view.getId() == R.id.text_viewd3) {
                this.intent = new Intent(this, DivisionGame3Activity.class);
                startActivity(this.intent);
            } else if (view.getId() == R.id.text_viewd1) {
                this.intent = new Intent(this, DivisionGameActivity.class);
                startActivity(this.intent);
            } else if(view.getId() == R.id.newgame){
                this.intent = new Intent(this, DivisionGameActivity7.class);
                startActivity(this.intent);
            }else if(view.getId() == R.id.text_viewd4){
                this.intent = new Intent(this, DivisionGameActivity8.class);
                startActivity(this.intent);
            }else if(view.getId() == R.id.text_viewd5){
                this.intent = new Intent(this, DivisionGameActivity5.class);
                startActivity(this.intent);
            }else if(view.getId() == R.id.text_viewd6){
                this.intent = new Intent(this, DivisionGameActivity4.class);
                startActivity(this.intent);
            } else if(view.getId() == R.id.text_viewd7){
                this.intent = new Intent(this, DivisionGameActivity6.class);
                startActivity(this.intent);
            }else if(view.getId() == R.id.text_viewd8){
                this.intent = new Intent(this, DivisionGameActivity3.class);
                startActivity(this.intent);
            } else if(view.getId() == R.id.text_viewd9){
                this.intent = new Intent(this, MemoryMatchActivity.class);
                startActivity(this.intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_division);

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        // Locks the screen to portrait before any view is bound.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.lifecycleHelper = new AdHelper();
        clickEnabled = true;
        themeManager = QuizState.getInstance();
        themeManager.setShuffled(false);

        this.rootLayout = (FrameLayout) findViewById(R.id.l1);
        this.backgroundLayout = (LinearLayout) findViewById(R.id.bg_back);

        this.label1 = (TextView) findViewById(R.id.tv1);
        this.label2 = (TextView) findViewById(R.id.tv2);
        this.label3 = (TextView) findViewById(R.id.tv3);
        this.label4 = (TextView) findViewById(R.id.tv4);
        this.label5 = (TextView) findViewById(R.id.tv5);
        this.label6 = (TextView) findViewById(R.id.tv6);
        this.label7 = (TextView) findViewById(R.id.tv7);
        this.label8 = (TextView) findViewById(R.id.tv8);
        this.label9 = (TextView) findViewById(R.id.tv9);
        this.label10 = (TextView) findViewById(R.id.tv10);

        this.newGameText = (TextView) findViewById(R.id.newtv);

        this.settingButton = (LinearLayout) findViewById(R.id.setting);
        // Field names do not describe the targets: additionButton is id text_viewd, which onClick
        // routes to DivisionTableActivity, and additionTwoButton is text_viewd9, which opens
        // MemoryMatchActivity.
        this.additionButton = (LinearLayout) findViewById(R.id.text_viewd);
        this.additionButton.setOnClickListener(this);
        // Loaded once from the asset path held in LanguageSettingActivity.fontPath and shared by
        // all eleven labels, newGameText included.
        Typeface typeface = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        this.label1.setTypeface(typeface);
        this.subtractionButton = (LinearLayout) findViewById(R.id.text_viewd1);
        this.subtractionButton.setOnClickListener(this);
        this.label2.setTypeface(typeface);
        this.multiplicationButton = (LinearLayout) findViewById(R.id.text_viewd2);
        this.multiplicationButton.setOnClickListener(this);
        this.label3.setTypeface(typeface);
        this.divisionButton = (LinearLayout) findViewById(R.id.text_viewd3);
        this.divisionButton.setOnClickListener(this);
        this.label4.setTypeface(typeface);
        this.testButton = (LinearLayout) findViewById(R.id.text_viewd4);
        this.testButton.setOnClickListener(this);
        this.label5.setTypeface(typeface);
        this.playButton = (LinearLayout) findViewById(R.id.text_viewd5);
        this.playButton.setOnClickListener(this);

        this.memoryButton = (LinearLayout) findViewById(R.id.text_viewd6);
        this.memoryButton.setOnClickListener(this);
        this.exponentialButton = (LinearLayout) findViewById(R.id.text_viewd7);
        this.exponentialButton.setOnClickListener(this);
        this.divisionTwoButton = (LinearLayout) findViewById(R.id.text_viewd8);
        this.divisionTwoButton.setOnClickListener(this);
        this.additionTwoButton = (LinearLayout) findViewById(R.id.text_viewd9);
        this.additionTwoButton.setOnClickListener(this);
        this.label6.setTypeface(typeface);
        this.label7.setTypeface(typeface);
        this.label8.setTypeface(typeface);
        this.label9.setTypeface(typeface);
        this.label10.setTypeface(typeface);

        this.backImage = (ImageView) findViewById(R.id.back4);
        backImage.setOnClickListener(this);
        this.settingImage = (ImageView) findViewById(R.id.setimg);
        settingImage.setOnClickListener(this);

        this.newGameButton = (LinearLayout) findViewById(R.id.newgame);
        newGameButton.setOnClickListener(this);
        newGameText.setTypeface(typeface);

        // The store must exist before updateSettingIcon and the question-count read below, because
        // both go through it.
        if (settingsPrefs == null) {
            // Creating it here keeps any instance already set.
            settingsPrefs = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        }

        // Needs settingImage, bound above, and settingsPrefs, created just before.
        updateSettingIcon();

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); // sticky immersive, navigation bar hidden

        // The question count is read only once per creation; onResume does not refresh it.
        GameSettings.questionCount = settingsPrefs.getSavedQnoDivision(this);

        // Runs last because it touches rootLayout, backgroundLayout, every game button,
        // newGameButton and settingButton, all bound above.
        applyTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is applied again each time the screen returns to the foreground, since
        // the flags in onCreate are set only once.
        AppUtils.setImmersiveMode(this);
        // Redraws the icon and theme so that a difficulty or night-mode change made while this
        // screen was in the background shows up.
        updateSettingIcon();
        applyTheme();
        // Passes the resume on to the AdHelper created in onCreate.
        this.lifecycleHelper.resume(this);
    }

}
