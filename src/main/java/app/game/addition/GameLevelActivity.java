/*
 * Lets the player pick one of three difficulty levels and a question count of 10, 20 or 30.
 * onCreate binds the views and builds the PrefsStore, then updateCheckBoxes and updateRadioButtons
 * copy the stored level and count into GameSettings and tick the matching boxes, and
 * updateBackground applies the night or day look last. A level click goes through
 * onCheckboxClicked, which stores the level in PrefsStore and in StatsDatabase for the current
 * user profile. A count click goes through onSelect, which stores the count in PrefsStore only,
 * and the database helper opened in onCreate is closed in onDestroy.
 */
package app.game.addition;

import app.resources.R;

import app.game.data.StatsDatabase;
import app.result.LanguageSettingActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class GameLevelActivity extends Activity implements View.OnClickListener
{

    /**
     * The code keeps these three boxes mutually exclusive itself: the first stands for level 0,
     * the second for 1 and the third for 2.
     */
    public CheckBox firstCheckBox, secondCheckBox, thirdCheckBox;
    /**
     * These stand for question counts 10, 20 and 30, and each handler unchecks the other two by
     * hand.
     */
    public RadioButton tenRadio, twentyRadio, thirtyRadio;
    public Button backButton;
    /**
     * Created in onCreate if still null, and it must exist before updateCheckBoxes or
     * updateRadioButtons run, since both read from it.
     */
    public PrefsStore settingsStore;
    public StatsDatabase levelHelper;
    public LinearLayout rootLayout;


    /**
     * Reads the global night-mode flag and needs rootLayout and backButton already bound, which is
     * why onCreate calls it last.
     */
    public final void updateBackground() {
        if (GameSettings.nightMode) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backButton.setBackgroundResource(R.drawable.night_btn);
        } else {
            rootLayout.setBackgroundResource(R.drawable.transparent);
            backButton.setBackgroundResource(R.drawable.btn_bg5);
        }
    }

    /**
     * Copies the stored level into GameSettings.savedLevel and ticks the matching box; a value
     * outside 0 to 2 is still copied but leaves all three boxes as the layout set them.
     */
    public final void updateCheckBoxes() {
        int savedLevel = settingsStore.getSetting(this);
        GameSettings.savedLevel = savedLevel;
        if (savedLevel == 0) {
            firstCheckBox.setChecked(true);
            secondCheckBox.setChecked(false);
            thirdCheckBox.setChecked(false);
        } else if (savedLevel == 1) {
            firstCheckBox.setChecked(false);
            secondCheckBox.setChecked(true);
            thirdCheckBox.setChecked(false);
        } else if (savedLevel == 2) {
            firstCheckBox.setChecked(false);
            secondCheckBox.setChecked(false);
            thirdCheckBox.setChecked(true);
        }
    }

    /**
     * Same pattern for the count: a stored 15, for example, becomes GameSettings.questionCount
     * while no button changes.
     */
    public final void updateRadioButtons() {
        int qCount = settingsStore.getSavedQno(this);
        GameSettings.questionCount = qCount;
        if (qCount == 10) {
            tenRadio.setChecked(true);
            twentyRadio.setChecked(false);
            thirtyRadio.setChecked(false);
        } else if (qCount == 20) {
            tenRadio.setChecked(false);
            twentyRadio.setChecked(true);
            thirtyRadio.setChecked(false);
        } else if (qCount == 30) {
            tenRadio.setChecked(false);
            twentyRadio.setChecked(false);
            thirtyRadio.setChecked(true);
        }
    }

    /**
     * Nothing in this class registers this as a listener; it picks the level from the clicked
     * view's id, and it clears levelUnchanged and plays the sound even when the id matches none of
     * the three boxes.
     */
    public void onCheckboxClicked(View view) {
        GameSettings.levelUnchanged = false;
        SoundPlayer.play(1, 1.0f);
        int id = view.getId();
        if (id == R.id.checkBoxA) {
            firstCheckBox.setChecked(true);
            secondCheckBox.setChecked(false);
            thirdCheckBox.setChecked(false);
            GameSettings.selectedLevel = 0;
            // The level is saved twice: to preferences, which updateCheckBoxes reads back, and to
            // the database under the current user profile.
            settingsStore.setSetting(this,GameSettings.selectedLevel);
            levelHelper.updateAddDifficulty(settingsStore.getUserProfile(this), GameSettings.selectedLevel);
        } else if (id == R.id.checkBoxB) {
            secondCheckBox.setChecked(true);
            thirdCheckBox.setChecked(false);
            firstCheckBox.setChecked(false);
            GameSettings.selectedLevel = 1;
            settingsStore.setSetting(this,GameSettings.selectedLevel);
            levelHelper.updateAddDifficulty(settingsStore.getUserProfile(this), GameSettings.selectedLevel);
        } else if (id == R.id.checkBoxC) {
            thirdCheckBox.setChecked(true);
            firstCheckBox.setChecked(false);
            secondCheckBox.setChecked(false);
            GameSettings.selectedLevel = 2;
            settingsStore.setSetting(this,GameSettings.selectedLevel);
            levelHelper.updateAddDifficulty(settingsStore.getUserProfile(this), GameSettings.selectedLevel);
        }
    }
    @Override
    protected void onDestroy() {
        // Closes the database helper that onCreate opened, before the activity is torn down.
        levelHelper.close();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener; it animates, plays the click
        // sound and closes the screen.
        if (view.getId() == R.id.back) {
            playClickAnimation(view);
            SoundPlayer.play(1, 1.0f);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_level);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        levelHelper = new StatsDatabase(this);
        Typeface customFont = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        hideSystemBars();

        rootLayout = (LinearLayout) findViewById(R.id.l1);
        tenRadio = (RadioButton) findViewById(R.id.ten);
        twentyRadio = (RadioButton) findViewById(R.id.twenty);
        thirtyRadio = (RadioButton) findViewById(R.id. thirty);

        firstCheckBox = (CheckBox) findViewById(R.id.checkBoxA);
        secondCheckBox = (CheckBox) findViewById(R.id.checkBoxB);
        thirdCheckBox = (CheckBox) findViewById(R.id.checkBoxC);
        firstCheckBox.setTypeface(customFont);
        secondCheckBox.setTypeface(customFont);
        thirdCheckBox.setTypeface(customFont);
        // Keeps a store already set from outside; otherwise it builds one with the same name and
        // key strings that MenuActivity uses.
        if (settingsStore == null) {
            settingsStore = new PrefsStore("pref_name_save_setting", "pref_key_save_setting");
        }
        // Both calls read settingsStore, so they must stay after the block above.
        updateCheckBoxes();
        updateRadioButtons();

        backButton = (Button) findViewById(R.id.back);
        backButton.setTypeface(customFont);
        backButton.setOnClickListener(this);

        // Runs last because it touches backButton, which is bound only just above.
        updateBackground();
    }

    /**
     * Sets and stores the question count chosen by the clicked view's id; an unknown id only plays
     * the sound.
     */
    public void onSelect(View view) {
        SoundPlayer.play(1, 1.0f);
        int id = view.getId();
        if (id == R.id.ten) {
            tenRadio.setChecked(true);
            twentyRadio.setChecked(false);
            thirtyRadio.setChecked(false);
            GameSettings.questionCount = 10;
            settingsStore.setSavedQno(this,  GameSettings.questionCount);
        } else if (id == R.id.thirty) {
            tenRadio.setChecked(false);
            twentyRadio.setChecked(false);
            thirtyRadio.setChecked(true);
            GameSettings.questionCount = 30;
            settingsStore.setSavedQno(this,  GameSettings.questionCount);
        } else if (id == R.id.twenty) {
            tenRadio.setChecked(false);
            twentyRadio.setChecked(true);
            thirtyRadio.setChecked(false);
            GameSettings.questionCount = 20;
            settingsStore.setSavedQno(this,  GameSettings.questionCount);
        }
    }
    public final void playClickAnimation(View view) {
        final Animation popInAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(popInAnimation);
    }
    /**
     * The LAYOUT flags place content behind the bars, FULLSCREEN and HIDE_NAVIGATION hide them,
     * and IMMERSIVE keeps the navigation bar hidden through touches until the user swipes from an
     * edge.
     */
    public final void hideSystemBars() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }

}
