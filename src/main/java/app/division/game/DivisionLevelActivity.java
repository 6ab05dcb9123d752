/*
 * Lets the player pick the division difficulty (three check boxes that act as one choice, stored
 * as 0, 1 or 2) and the question count (radio buttons for 10, 20 or 30). onCreate binds the views,
 * creates a StatsDatabase and a PrefsStore, then restores both choices from the prefs into
 * GameSettings and into the widgets before applying the night or day theme. Each later selection
 * updates the shared GameSettings field and the prefs. A difficulty choice also writes the
 * database row of the current user profile. The database is opened in onCreate and closed in
 * onDestroy.
 */
package app.division.game;

import resources.app.R;

import app.game.data.StatsDatabase;
import app.result.LanguageSettingActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class DivisionLevelActivity extends Activity implements View.OnClickListener {
    public Button backButton;
    public LinearLayout rootLayout;
    public StatsDatabase settingsStore;
    public RadioButton tenRadio;
    public RadioButton twentyRadio;
    public RadioButton thirtyRadio;
    public CheckBox checkBoxFirst;
    public CheckBox checkBoxThird;
    public CheckBox checkBoxSecond;
    public PrefsStore settingsPrefs;

    /**
     * Reads the global night flag from GameSettings: night uses a flat dark grey background and
     * the night button drawable, day a transparent background.
     */
    public final void applyTheme() {
        if (GameSettings.nightMode) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backButton.setBackgroundResource(R.drawable.night_btn);
        } else {
            rootLayout.setBackgroundResource(R.drawable.transparent);
            backButton.setBackgroundResource(R.drawable.btn_bg5);
        }
    }

    /**
     * Loads the saved difficulty into GameSettings.divisionSetting and ticks exactly the matching
     * box; a value other than 0, 1 or 2 is still stored in GameSettings but leaves all three boxes
     * as the layout set them.
     */
    public final void restoreCheckBoxes() {
        GameSettings.divisionSetting = settingsPrefs.getSettingDivision(this);

        if(GameSettings.divisionSetting == 0){
            checkBoxFirst.setChecked(true);
            checkBoxSecond.setChecked(false);
            checkBoxThird.setChecked(false);
        }else if(GameSettings.divisionSetting == 1){
            checkBoxFirst.setChecked(false);
            checkBoxSecond.setChecked(true);
            checkBoxThird.setChecked(false);
        }else if(GameSettings.divisionSetting == 2){
            checkBoxFirst.setChecked(false);
            checkBoxSecond.setChecked(false);
            checkBoxThird.setChecked(true);
        }
    }

    /**
     * Same pattern for question count: a saved 20 ticks twentyRadio and clears the other two; any
     * value other than 10, 20 or 30 changes no radio button.
     */
    public final void restoreLevelRadios() {
        GameSettings.questionCount = settingsPrefs.getSavedQnoDivision(this);

        if (GameSettings.questionCount == 10) {
            tenRadio.setChecked(true);
            twentyRadio.setChecked(false);
            thirtyRadio.setChecked(false);
        }else if (GameSettings.questionCount == 20) {
            tenRadio.setChecked(false);
            twentyRadio.setChecked(true);
            thirtyRadio.setChecked(false);
        }else if (GameSettings.questionCount == 30) {
            tenRadio.setChecked(false);
            twentyRadio.setChecked(false);
            thirtyRadio.setChecked(true);
        }
    }

    /**
     * The check boxes behave as a single choice: the tapped box is forced on even if the user just
     * unticked it, and the other two are cleared. Tapping checkBoxB, for example, sets
     * divisionSetting to 1, saves 1 to prefs and passes 1 for the current user profile to
     * updateDivDifficulty.
     */
    public void onCheckboxClicked(View view) {
        GameSettings.backAllowed = false;
        SoundPlayer.playSound(1, 1.0f);

        if (view.getId() == R.id.checkBoxA) {
            checkBoxFirst.setChecked(true);
            checkBoxSecond.setChecked(false);
            checkBoxThird.setChecked(false);
            GameSettings.divisionSetting = 0;
            settingsPrefs.setSettingDivision(this, 0);
            settingsStore.updateDivDifficulty(settingsPrefs.getUserProfile(this), GameSettings.divisionSetting);
        } else if (view.getId() == R.id.checkBoxB) {
            checkBoxSecond.setChecked(true);
            checkBoxThird.setChecked(false);
            checkBoxFirst.setChecked(false);
            GameSettings.divisionSetting = 1;
            settingsPrefs.setSettingDivision(this, 1);
            settingsStore.updateDivDifficulty(settingsPrefs.getUserProfile(this), GameSettings.divisionSetting);
        } else if (view.getId() == R.id.checkBoxC) {
            checkBoxThird.setChecked(true);
            checkBoxFirst.setChecked(false);
            checkBoxSecond.setChecked(false);
            GameSettings.divisionSetting = 2;
            settingsPrefs.setSettingDivision(this, 2);
            settingsStore.updateDivDifficulty(settingsPrefs.getUserProfile(this), GameSettings.divisionSetting);
        }
    }

    public final void playClickAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(DivisionLevelActivity.this, R.anim.pop_in_low));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            playClickAnimation(view);
            SoundPlayer.playSound(1, 1.0f);
            // backButton is the only view given this listener in onCreate, so every other id falls
            // through without effect.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the StatsDatabase created in onCreate before the activity is torn down.
        settingsStore.close();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // requestWindowFeature has to run before setContentView or Android throws; here it even
        // precedes super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_division_game_level);
        
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        settingsStore = new StatsDatabase(this);

        Typeface typeface = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);

        hideSystemBars();

        rootLayout = (LinearLayout) findViewById(R.id.l1);

        tenRadio = (RadioButton) findViewById(R.id.ten);
        twentyRadio = (RadioButton) findViewById(R.id.twenty);
        thirtyRadio = (RadioButton) findViewById(R.id.thirty);

        checkBoxFirst = (CheckBox) findViewById(R.id.checkBoxA);
        checkBoxSecond = (CheckBox) findViewById(R.id.checkBoxB);
        checkBoxThird = (CheckBox) findViewById(R.id.checkBoxC);

        checkBoxFirst.setTypeface(typeface);
        checkBoxSecond.setTypeface(typeface);
        checkBoxThird.setTypeface(typeface);

        // The prefs store must exist before the two restore calls below, which read through it;
        // the null check keeps any instance already set.
        if (settingsPrefs == null) {
            settingsPrefs = new PrefsStore("pref_name_save_setting_division", "pref_key_save_setting_division");
        }
        restoreCheckBoxes();
        restoreLevelRadios();

        backButton = (Button) findViewById(R.id.back);
        backButton.setTypeface(typeface);
        backButton.setOnClickListener(this);

        // Runs last because it needs rootLayout and backButton, both bound above.
        applyTheme();
    }

    /**
     * Radio handler mirroring onCheckboxClicked: selects 10, 20 or 30, clears the other two
     * buttons, and saves the count both in GameSettings.questionCount and in prefs. Unlike the
     * check boxes, it neither writes the database nor touches backAllowed.
     */
    public void onSelect(View v) {
        SoundPlayer.playSound(1, 1.0f);
        if (v.getId() == R.id.ten) {
            tenRadio.setChecked(true);
            twentyRadio.setChecked(false);
            thirtyRadio.setChecked(false);
            GameSettings.questionCount = 10;
            settingsPrefs.setSavedQnoDivision(this,10);
        }else if (v.getId() == R.id.thirty) {
            tenRadio.setChecked(false);
            twentyRadio.setChecked(false);
            thirtyRadio.setChecked(true);
            GameSettings.questionCount = 30;
            settingsPrefs.setSavedQnoDivision(this,30);
        }else if (v.getId() == R.id.twenty) {
            tenRadio.setChecked(false);
            twentyRadio.setChecked(true);
            thirtyRadio.setChecked(false);
            GameSettings.questionCount = 20;
            settingsPrefs.setSavedQnoDivision(this,20);
        }
    }

    // Immersive full screen: status and navigation bars hidden.
    public final void hideSystemBars() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
}
