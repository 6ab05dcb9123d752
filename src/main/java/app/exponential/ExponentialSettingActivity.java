/*
 * Shows the saved difficulty and question count on two groups of buttons. In each group exactly
 * one button is checked at a time. Each tap updates GameSettings and saves the new value at once,
 * so no save happens on leaving. The database is opened in onCreate and closed in onDestroy.
 */
package app.exponential;

import app.main.R;

import app.game.data.StatsDatabase;
import app.prefs.PrefsStore;
import app.result.LanguageSettingActivity;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Settings of the exponents and roots games, like the other level screens: a difficulty (0, 1 or
 * 2) saved with setSettingExponential and in the profile row, and a question count (10, 20 or 30)
 * saved with setSavedQnoExponential. Both are saved as soon as they are picked.
 */
public class ExponentialSettingActivity extends Activity implements View.OnClickListener {

    /**
     * Holds the exponential difficulty, the saved question count and the current profile id.
     */
    public PrefsStore settingPrefs;
    public StatsDatabase database;
    /**
     * The index in levelBoxes is the difficulty, 0 to 2.
     */
    public CheckBox[] levelBoxes;
    /**
     * The index in countButtons is count / 10 - 1, so 10 is 0, 20 is 1 and 30 is 2.
     */
    public RadioButton[] countButtons;
    public Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fraction_game_level);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        database = new StatsDatabase(this);
        settingPrefs = new PrefsStore("pref_name_save_setting_exponential", "pref_key_save_setting_exponential");
        Typeface tf = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        levelBoxes = new CheckBox[]{findViewById(R.id.checkBoxA), findViewById(R.id.checkBoxB), findViewById(R.id.checkBoxC)};
        countButtons = new RadioButton[]{findViewById(R.id.ten), findViewById(R.id.twenty), findViewById(R.id.thirty)};
        for (CheckBox box : levelBoxes) {
            box.setTypeface(tf);
        }
        showLevel(settingPrefs.getSettingExponential(this));
        // A saved count of 20 gives index 1. A count outside 10, 20 and 30, such as 0 giving -1,
        // leaves every button unchecked.
        showCount(settingPrefs.getSavedQnoExponential(this) / 10 - 1);
        backButton = findViewById(R.id.back);
        backButton.setTypeface(tf);
        backButton.setOnClickListener(this);
        // The night or day background is chosen only here, so a change made while this screen is
        // open shows the next time it is created.
        if (GameSettings.nightMode) {
            findViewById(R.id.l1).setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backButton.setBackgroundResource(R.drawable.night_btn);
        } else {
            findViewById(R.id.l1).setBackgroundResource(R.drawable.transparent);
            backButton.setBackgroundResource(R.drawable.btn_bg5);
        }
    }

    // Exactly one box stays checked, also when the checked one is tapped again.
    public final void showLevel(int level) {
        for (int i = 0; i < levelBoxes.length; i++) {
            levelBoxes[i].setChecked(i == level);
        }
    }

    public final void showCount(int index) {
        for (int i = 0; i < countButtons.length; i++) {
            countButtons[i].setChecked(i == index);
        }
    }

    public void onCheckboxClicked(View v) {
        SoundPlayer.playSound(1, 1.0f);
        // Any box other than A or B counts as level 2.
        int level = v.getId() == R.id.checkBoxA ? 0 : v.getId() == R.id.checkBoxB ? 1 : 2;
        showLevel(level);
        // The level is written in three places: the running GameSettings, the prefs and the
        // current profile's exp_level column.
        GameSettings.settingMode = level;
        settingPrefs.setSettingExponential(this, level);
        database.updateExpoDifficulty(settingPrefs.getUserProfile(this), level);
    }

    public void onSelect(View v) {
        SoundPlayer.playSound(1, 1.0f);
        int index = v.getId() == R.id.ten ? 0 : v.getId() == R.id.twenty ? 1 : 2;
        showCount(index);
        // Index 0, 1 or 2 becomes 10, 20 or 30, matching the division done in onCreate.
        GameSettings.questionCount = (index + 1) * 10;
        settingPrefs.setSavedQnoExponential(this, GameSettings.questionCount);
    }

    @Override
    protected void onDestroy() {
        // The database opened in onCreate is closed here; nothing touches it after this.
        database.close();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
            SoundPlayer.playSound(1, 1.0f);
            finish();
        }
    }
}
