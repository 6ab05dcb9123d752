/*
 * Shows the settings screen for the fraction games: three checkboxes that behave as one exclusive
 * difficulty choice (0, 1, 2) and three radio buttons for the question count (10, 20, 30).
 * onCreate finds the views, creates the PrefsStore and restores both choices from it into the
 * shared GameSettings fields. Each tap then updates the widgets, the GameSettings field and the
 * saved preference together. A difficulty change is also written to the StatsDatabase for the
 * current user profile. That database is opened in onCreate and closed in onDestroy.
 */
package app.fraction.game;

import mathgame.core.R;

import app.game.data.StatsDatabase;
import app.result.LanguageSettingActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class GameLevelActivity extends Activity implements View.OnClickListener {

    /**
     * The checkboxes are kept mutually exclusive by hand: each handler checks one box and clears
     * the other two.
     */
    public CheckBox checkBoxA, checkBoxB, checkBoxC;
    public Button backButton;
    public RadioButton radioTen, radioTwenty, radioThirty;
    /**
     * Created in onCreate only if still null. It must exist before the restore methods or either
     * click handler run.
     */
    public PrefsStore settingPrefs;
    public LinearLayout levelLayout;
    /**
     * Opened in onCreate and closed in onDestroy, so it is only usable between those two calls.
     */
    public StatsDatabase progressTracker;

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener. Any other id falls through
        // without effect.
        int id = v.getId();
        if (id == R.id.back) {
            animateClick(v);
            SoundPlayer.playClick(1, 1.0F);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate before the activity is torn down.
        progressTracker.close();
        super.onDestroy();
    }

    public final void updateBackground() {
        // Reads the shared night-mode flag. onCreate calls this last, after backButton has been
        // found; calling it earlier would dereference a null button.
        if (GameSettings.nightMode) {
            levelLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backButton.setBackgroundResource(R.drawable.night_btn);
        } else {
            levelLayout.setBackgroundResource(R.drawable.transparent);
            backButton.setBackgroundResource(R.drawable.btn_bg5);
        }
    }

    public final void restoreCheckboxState() {
        // The saved value overwrites the shared field before the widgets are set. For example, a
        // stored 1 leaves only checkBoxB checked, while a value outside 0 to 2 changes no box and
        // keeps whatever the layout declared.
        GameSettings.fractionSetting = settingPrefs.getSettingFraction(this);
        if (GameSettings.fractionSetting == 0) {
            checkBoxA.setChecked(true);
            checkBoxB.setChecked(false);
            checkBoxC.setChecked(false);
        } else if (GameSettings.fractionSetting == 1) {
            checkBoxA.setChecked(false);
            checkBoxB.setChecked(true);
            checkBoxC.setChecked(false);
        } else if (GameSettings.fractionSetting == 2) {
            checkBoxA.setChecked(false);
            checkBoxB.setChecked(false);
            checkBoxC.setChecked(true);
        }
    }

    public final void restoreRadioState() {
        // Same pattern for the question count. A stored 20 checks only radioTwenty; any value
        // other than 10, 20 or 30 leaves the radios unchanged.
        GameSettings.questionCount = settingPrefs.getSavedQnoFraction(this);
        if (GameSettings.questionCount == 10) {
            radioTen.setChecked(true);
            radioTwenty.setChecked(false);
            radioThirty.setChecked(false);
        } else if (GameSettings.questionCount == 20) {
            radioTen.setChecked(false);
            radioTwenty.setChecked(true);
            radioThirty.setChecked(false);
        } else if (GameSettings.questionCount == 30) {
            radioTen.setChecked(false);
            radioTwenty.setChecked(false);
            radioThirty.setChecked(true);
        }
    }

    /**
     * Each branch does the same steps for its level: check its box and clear the others, set both
     * shared difficulty fields, persist the value, then store it in the database under the profile
     * read from preferences. An unmatched view id does nothing beyond the flag change and sound
     * above the switch.
     */
    public void onCheckboxClicked(View v) {
        // Clears the shared allowClicks flag on every checkbox tap, before the clicked id is
        // known.
        GameSettings.allowClicks = false;
        SoundPlayer.playClick(1, 1.0F);
        switch (v.getId()) {
            case R.id.checkBoxA:
                checkBoxA.setChecked(true);
                checkBoxB.setChecked(false);
                checkBoxC.setChecked(false);
                GameSettings.selectedFractionSetting = 0;
                GameSettings.fractionSetting = 0;
                settingPrefs.setSettingFraction(this, 0);
                progressTracker.updateFracDifficulty(settingPrefs.getUserProfile(this), GameSettings.selectedFractionSetting);
                break;

            case R.id.checkBoxB:
                checkBoxB.setChecked(true);
                checkBoxC.setChecked(false);
                checkBoxA.setChecked(false);
                GameSettings.selectedFractionSetting = 1;
                GameSettings.fractionSetting = 1;
                settingPrefs.setSettingFraction(this, 1);
                progressTracker.updateFracDifficulty(settingPrefs.getUserProfile(this), GameSettings.selectedFractionSetting);
                break;
            case R.id.checkBoxC:
                checkBoxC.setChecked(true);
                checkBoxA.setChecked(false);
                checkBoxB.setChecked(false);
                GameSettings.selectedFractionSetting = 2;
                GameSettings.fractionSetting = 2;
                settingPrefs.setSettingFraction(this, 2);
                progressTracker.updateFracDifficulty(settingPrefs.getUserProfile(this), GameSettings.selectedFractionSetting);
                break;
        }
    }

    public final void animateClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fraction_game_level);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        progressTracker = new StatsDatabase(this);
        // The font comes from the asset path held in LanguageSettingActivity.fontPath. It is
        // applied to the checkboxes and the back button only; the radio buttons keep the layout's
        // typeface.
        Typeface tf = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        hideSystemUi();

        levelLayout = (LinearLayout) findViewById(R.id.l1);
        radioTen = (RadioButton) findViewById(R.id.ten);
        radioTwenty = (RadioButton) findViewById(R.id.twenty);
        radioThirty = (RadioButton) findViewById(R.id.thirty);

        checkBoxA = (CheckBox) findViewById(R.id.checkBoxA);
        checkBoxB = (CheckBox) findViewById(R.id.checkBoxB);
        checkBoxC = (CheckBox) findViewById(R.id.checkBoxC);

        checkBoxA.setTypeface(tf);
        checkBoxB.setTypeface(tf);
        checkBoxC.setTypeface(tf);

        if (settingPrefs == null) {
            settingPrefs = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        }

        // Both restore calls must run after the widgets are found and settingPrefs exists, because
        // they touch both.
        restoreCheckboxState();
        restoreRadioState();

        backButton = (Button) findViewById(R.id.back);
        backButton.setTypeface(tf);
        backButton.setOnClickListener(this);

        updateBackground();
    }

    /**
     * Hides the status and navigation bars and lays the content out as if they were gone, so
     * showing them does not resize the layout. Plain IMMERSIVE, not sticky, lets a swipe bring the
     * bars back until the flags are set again.
     */
    public final void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Each branch checks one radio, clears the other two, then updates the shared question count
     * and saves it. Unlike onCheckboxClicked, nothing is written to the database.
     */
    public void onSelect(View v) {
        SoundPlayer.playClick(1, 1.0F);
        switch (v.getId()) {
            case R.id.ten:
                radioTen.setChecked(true);
                radioTwenty.setChecked(false);
                radioThirty.setChecked(false);
                GameSettings.questionCount = 10;
                settingPrefs.setSavedQnoFraction(this, 10);
                break;

            case R.id.twenty:
                radioTen.setChecked(false);
                radioTwenty.setChecked(true);
                radioThirty.setChecked(false);
                GameSettings.questionCount = 20;
                settingPrefs.setSavedQnoFraction(this, 20);
                break;

            case R.id.thirty:
                radioTen.setChecked(false);
                radioTwenty.setChecked(false);
                radioThirty.setChecked(true);
                GameSettings.questionCount = 30;
                settingPrefs.setSavedQnoFraction(this, 30);
                break;
        }
    }
}
