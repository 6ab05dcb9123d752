/*
 * Serves as the hub of the addition section: a grid of tiles that each launch a different game
 * activity, plus controls for the new-game screen, the level screen and the main menu. onCreate
 * binds every tile to the shared onClick, applies the custom font, reads the stored level and
 * question count into GameSettings and paints the day or night backgrounds. onResume repeats the
 * icon and background updates, so changes made in GameLevelActivity show on return. onClick
 * debounces taps with clickEnabled, which enableClicksAfterDelay clears for one second, and both
 * back paths raise GameSettings.returnToMainMenu before opening MainMenuActivity.
 */
package app.game.addition;

import app.resources.R;

import app.result.MainMenuActivity;
import app.result.LanguageSettingActivity;

import app.quizstats.QuizState;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import ads.AdHelper;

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

public class MenuActivity extends Activity implements View.OnClickListener {
    public LinearLayout additionButton;
    public   LinearLayout multiplicationButton;
    public ImageView backImage;
    public   LinearLayout divisionButton;
    public Intent launchIntent;
    public   LinearLayout extraDivisionButton;
    public   LinearLayout exponentialGameButton;
    /**
     * Created in onCreate and resumed in onResume; those two calls are its only uses here.
     */
    public AdHelper analyticsTracker;
    /**
     * Holds QuizState's shared instance; onCreate turns its shuffling off.
     */
    public QuizState audioManager;
    /**
     * Gate for onClick: true from onCreate, then false for one second after each handled tap.
     */
    public boolean clickEnabled;
    public TextView newBadgeText;
    public TextView tvAddition, tvTwo, tvThree, tvFour, tvFive, tvSix, tvSeven, tvEight, tvNine, tvTen;
    public  LinearLayout memoryGameButton;
    public LinearLayout newGameButton;
    public PrefsStore settingsStore;
    public ImageView settingImage;
    public FrameLayout rootFrame;
    public LinearLayout backgroundLayout;
    public LinearLayout settingButton, playGameButton, subtractionButton, exponentialButton, testGameButton;

    /**
     * Closes the gate at once and posts a main-looper callback that reopens it after 1000 ms, so a
     * second tap at 400 ms is ignored and one at 1100 ms is handled. The posted callback keeps a
     * reference to the activity until it runs.
     */
    public final void enableClicksAfterDelay() {
        clickEnabled = false;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                clickEnabled = true;
            }
        }, 1000);
    }
    /**
     * Switches each tile between a shared night drawable and its own day drawable according to
     * GameSettings.nightMode; every view used here must already be bound, so onCreate calls it at
     * its end.
     */
    public final void updateBackgrounds() {
        if (GameSettings.nightMode) {

            rootFrame.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            additionButton.setBackgroundResource(R.drawable.night_home);
            subtractionButton.setBackgroundResource(R.drawable.night_home);
            multiplicationButton.setBackgroundResource(R.drawable.night_home);
            exponentialButton.setBackgroundResource(R.drawable.night_home);
            testGameButton.setBackgroundResource(R.drawable.night_home);
            playGameButton.setBackgroundResource(R.drawable.night_home);
            memoryGameButton.setBackgroundResource(R.drawable.night_home);
            exponentialGameButton.setBackgroundResource(R.drawable.night_home);
            extraDivisionButton.setBackgroundResource(R.drawable.night_home);
            divisionButton.setBackgroundResource(R.drawable.night_home);
            backgroundLayout.setBackgroundResource(R.drawable.night_back_bg);
            newGameButton.setBackgroundResource(R.drawable.night_top_game);
            settingButton.setBackgroundResource(R.drawable.night_game_level);
        } else {
            rootFrame.setBackgroundResource(R.drawable.bg_main);
            additionButton.setBackgroundResource(R.drawable.addition);
            subtractionButton.setBackgroundResource(R.drawable.subtraction);
            multiplicationButton.setBackgroundResource(R.drawable.multiplication);
            exponentialButton.setBackgroundResource(R.drawable.division);
            testGameButton.setBackgroundResource(R.drawable.testgame);
            playGameButton.setBackgroundResource(R.drawable.playgame);
            memoryGameButton.setBackgroundResource(R.drawable.bg_memory);
            exponentialGameButton.setBackgroundResource(R.drawable.exponential);
            extraDivisionButton.setBackgroundResource(R.drawable.division);
            divisionButton.setBackgroundResource(R.drawable.addition);
            backgroundLayout.setBackgroundResource(R.drawable.layout_bg_add);
            newGameButton.setBackgroundResource(R.drawable.newgamebutton);
            settingButton.setBackgroundResource(R.drawable.game_level);
        }
    }

    /**
     * Copies the stored level into GameSettings.savedLevel and shows setting1, setting2 or
     * setting3 for 0, 1 or 2; any other value keeps the current image.
     */
    public final void updateSettingIcon() {
        int savedLevel = settingsStore.getSetting(this);
        GameSettings.savedLevel = savedLevel;
        if (savedLevel == 0) {
            settingImage.setImageResource(R.drawable.setting1);
        } else if (savedLevel == 1) {
            settingImage.setImageResource(R.drawable.setting2);
        }
        // Stands apart from the chain above, but it tests the value just stored, so for a level of
        // 2 it is the only branch that runs.
        if (GameSettings.savedLevel == 2) {
            settingImage.setImageResource(R.drawable.setting3);
        }
    }

    /**
     * Replaces the default back behaviour: it raises the shared flag, starts MainMenuActivity,
     * finishes this screen, and passing (0, 0) removes the transition animation.
     */
    @Override
    public void onBackPressed() {
        GameSettings.returnToMainMenu = true;
        launchIntent = new Intent(this, MainMenuActivity.class);
        startActivity(launchIntent);
        finish();
        overridePendingTransition(0, 0);

    }
    /**
     * Animation, focus pulse and sound happen on every tap, but navigation happens only while
     * clickEnabled is true, and each handled tap closes the gate for a second, so a double tap
     * starts one activity rather than two.
     */
    @Override
    public void onClick(View view) {
        playClickAnimation(view);
        // Making the view focusable in touch mode for a moment lets requestFocus move focus onto
        // it, and then focusability is turned off again.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setFocusableInTouchMode(false);
        SoundPlayer.play(1, 1.0f);
        if (clickEnabled)
        {
            enableClicksAfterDelay();
            int id = view.getId();
            // Unlike onBackPressed, this path adds CLEAR_TOP, which removes activities above an
            // existing MainMenuActivity in the task, and it does not call finish.
            if (id == R.id.back1) {
                GameSettings.returnToMainMenu = true;
                this.launchIntent = new Intent(this, MainMenuActivity.class);
                this.launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(this.launchIntent);
                return;
            } else if (id == R.id.newgame) {
                launchIntent = new Intent(this, AdditionGameActivity.class);
                startActivity(launchIntent);
                return;
            } else if (id == R.id.setimg) {
                launchIntent = new Intent(this, GameLevelActivity.class);
                startActivity(launchIntent);
                return;
            } else if (id == R.id.text_viewa) {
                launchIntent = new Intent(this, AdditionGameActivity6.class);
                startActivity(launchIntent);
                return;
            } else if (id == R.id.text_viewa1) {
                launchIntent = new Intent(this, AdditionGameActivity4.class);
                startActivity(launchIntent);
                return;
            } else if (id == R.id.text_viewa2) {
                launchIntent = new Intent(this, AdditionGame3Activity.class);
                startActivity(launchIntent);
                return;
            } else if (id == R.id.text_viewa3) {
                launchIntent = new Intent(this, AdditionGameActivity7.class);
                startActivity(launchIntent);
                return;
            } else if (id == R.id.text_viewa4) {
                launchIntent = new Intent(this, AdditionGameActivity2.class);
                startActivity(launchIntent);
                return;
            } else if (id == R.id.text_viewa5) {
                launchIntent = new Intent(this, AdditionGameActivity5.class);
                startActivity(launchIntent);
                return;
            } else if (id == R.id.text_viewa6) {
                launchIntent = new Intent(this, AdditionGame7Activity.class);
                startActivity(launchIntent);
                return;
            } else if (id == R.id.text_viewa7) {
                launchIntent = new Intent(this, AdditionGameActivity3.class);
                startActivity(launchIntent);
                return;
            } else if (id == R.id.text_viewa8) {
                launchIntent = new Intent(this, AdditionGame9Activity.class);
                startActivity(launchIntent);
                return;
            } else if (id == R.id. text_viewa9) {
                launchIntent = new Intent(this, MemoryMatchActivity.class);
                startActivity(launchIntent);
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes ahead of
        // setContentView; FLAG_FULLSCREEN then hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addition);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        // Locks this screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Opens the tap gate so the first tap is handled.
        clickEnabled = true;
        analyticsTracker = new AdHelper();
        audioManager = QuizState.getInstance();
        audioManager.setShuffled(false);

        rootFrame = (FrameLayout) findViewById(R.id.l1);
        backgroundLayout = (LinearLayout) findViewById(R.id.bg_back);
        tvAddition = (TextView) findViewById(R.id.tv1);
        tvTwo = (TextView) findViewById(R.id.tv2);
        tvThree = (TextView) findViewById(R.id.tv3);
        tvFour = (TextView) findViewById(R.id.tv4);
        tvFive = (TextView) findViewById(R.id.tv5);
        tvSix = (TextView) findViewById(R.id.tv6);
        tvSeven = (TextView) findViewById(R.id.tv7);
        tvEight = (TextView) findViewById(R.id.tv8);
        tvNine = (TextView) findViewById(R.id.tv9);
        tvTen = (TextView) findViewById(R.id.tv10);
        newBadgeText = (TextView) findViewById(R.id.newtv);
        settingButton = (LinearLayout) findViewById(R.id.setting);

        additionButton = (LinearLayout) findViewById(R.id.text_viewa);
        additionButton.setOnClickListener(this);

        // The font path comes from a static field of LanguageSettingActivity, and the font is
        // loaded once for every label here.
        Typeface customFont = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        System.out.print("fontselected...." + customFont);
        tvAddition.setTypeface(customFont);

        subtractionButton = (LinearLayout) findViewById(R.id.text_viewa1);
        subtractionButton.setOnClickListener(this);
        tvTwo.setTypeface(customFont);

        multiplicationButton = (LinearLayout) findViewById(R.id.text_viewa2);
        multiplicationButton.setOnClickListener(this);
        tvThree.setTypeface(customFont);

        exponentialButton = (LinearLayout) findViewById(R.id.text_viewa3);
        exponentialButton.setOnClickListener(this);
        tvFour.setTypeface(customFont);

        testGameButton = (LinearLayout) findViewById(R.id.text_viewa4);
        testGameButton.setOnClickListener(this);
        tvFive.setTypeface(customFont);

        playGameButton = (LinearLayout) findViewById(R.id.text_viewa5);
        playGameButton.setOnClickListener(this);

        memoryGameButton = (LinearLayout) findViewById(R.id.text_viewa6);
        memoryGameButton.setOnClickListener(this);

        exponentialGameButton = (LinearLayout) findViewById(R.id.text_viewa7);
        exponentialGameButton.setOnClickListener(this);

        extraDivisionButton = (LinearLayout) findViewById(R.id.text_viewa8);
        extraDivisionButton.setOnClickListener(this);

        divisionButton = (LinearLayout) findViewById(R.id.text_viewa9);
        divisionButton.setOnClickListener(this);

        tvSix.setTypeface(customFont);

        backImage = (ImageView) findViewById(R.id.back1);
        backImage.setOnClickListener(this);

        newGameButton = (LinearLayout)findViewById(R.id.newgame);
        newGameButton.setOnClickListener(this);
        settingImage = (ImageView) findViewById(R.id.setimg);
        settingImage.setOnClickListener(this);
        newBadgeText.setTypeface(customFont);
        tvSeven.setTypeface(customFont);
        tvEight.setTypeface(customFont);
        tvNine.setTypeface(customFont);
        tvTen.setTypeface(customFont);
        // IMMERSIVE_STICKY lets bars swiped into view hide again by themselves.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Uses the same strings as the store in GameLevelActivity, and updateSettingIcon just
        // below needs it to exist.
        if (settingsStore == null) {
            settingsStore = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        }
        updateSettingIcon();
        // Only the count is copied here; no view on this screen shows it.
        GameSettings.questionCount = settingsStore.getSavedQno(this);
        updateBackgrounds();
    }
    @Override
    public void onResume() {
        super.onResume();
        updateSettingIcon();
        updateBackgrounds();
        analyticsTracker.resume(this);
        AppUtils.setImmersiveMode(this);
    }
    /**
     * Loads a fresh pop-in animation for each tap; onClick runs it on every view it handles.
     */
    public final void playClickAnimation(View view) {
        final Animation popInAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(popInAnimation);
    }

}
