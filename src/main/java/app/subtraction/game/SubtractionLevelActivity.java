/*
 * Settings screen for the subtraction game, where the player picks a difficulty level with three
 * check boxes that act as a single choice and a question count of 10, 20 or 30 with radio buttons.
 * onCreate makes the window full screen, loads the layout and the shared font, then reads the
 * saved level and count from a PrefsStore into the GameSettings statics and ticks the matching
 * controls. onSelect and onCheckboxClicked take a tapped view, leave only the matching control
 * ticked, and write the choice to GameSettings and the store at once. A level choice is also
 * written to StatsDatabase for the current user profile; the database opened in onCreate is closed
 * in onDestroy.
 */
package app.subtraction.game;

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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class SubtractionLevelActivity extends Activity implements View.OnClickListener {

    /**
     * Created in onCreate only when still null, so a store set before onCreate is kept; it reads
     * and writes under the subtraction-specific pref name and key.
     */
    public PrefsStore settingsStore;
    public RadioButton tenRadio;
    public RadioButton twentyRadio;
    public RadioButton thirtyRadio;
    public CheckBox firstCheckBox;
    public CheckBox secondCheckBox;
    public CheckBox thirdCheckBox;
    public Button backButton;
    public LinearLayout rootLayout;
 /**
  * Opened in onCreate and closed in onDestroy, so it must not be used outside that span.
  */
 public StatsDatabase statsDatabase ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is added, so this
        // stays ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_subtraction_game_level);

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
statsDatabase=new StatsDatabase(this) ;
        final Typeface iFont = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        // Sets decor flags on top of the ImmersionBar call above; both aim to hide the status and
        // navigation bars.
        hideSystemUi();

        rootLayout = (LinearLayout) findViewById(R.id.l1);
        tenRadio = (RadioButton) findViewById(R.id.ten);
        twentyRadio = (RadioButton) findViewById(R.id.twenty);
        thirtyRadio = (RadioButton) findViewById(R.id.thirty);
        firstCheckBox = findViewById(R.id.checkBoxA);
        secondCheckBox = findViewById(R.id.checkBoxB);
        thirdCheckBox = findViewById(R.id.checkBoxC);
        firstCheckBox.setTypeface(iFont);
        secondCheckBox.setTypeface(iFont);
        thirdCheckBox.setTypeface(iFont);

        // The store must exist before the two restore calls, which dereference it.
        if (settingsStore == null)
            settingsStore = new PrefsStore("pref_name_save_setting_subtraction", "pref_key_save_setting_subtraction");
        // Runs after every check box and radio is found, since both restore methods write to those
        // fields.
        restoreCheckBoxes();
        restoreRadioButtons();

        backButton = findViewById(R.id.back);
        backButton.setTypeface(iFont);
        backButton.setOnClickListener(this);

        // Runs last because it needs rootLayout and backButton already assigned.
        applyTheme();
    }

    /**
     * Reads GameSettings.nightMode only when called, and onCreate is the only caller shown, so a
     * mode change shows on the next creation of this screen.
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
     * Copies the stored level into GameSettings.savedLevel as a side effect. Only 0, 1 and 2 are
     * mapped; any other value leaves the boxes as the layout set them.
     */
    public final void restoreCheckBoxes() {
        GameSettings.savedLevel = settingsStore.getSettingSubtraction(this);
        if (GameSettings.savedLevel == 0) {
            firstCheckBox.setChecked(true);
            secondCheckBox.setChecked(false);
            thirdCheckBox.setChecked(false);
        } else if (GameSettings.savedLevel == 1) {
            firstCheckBox.setChecked(false);
            secondCheckBox.setChecked(true);
            thirdCheckBox.setChecked(false);
        } else if (GameSettings.savedLevel == 2) {
            firstCheckBox.setChecked(false);
            secondCheckBox.setChecked(false);
            thirdCheckBox.setChecked(true);
        }
    }

    /**
     * Only 10, 20 and 30 are recognised; any other stored count leaves the radios untouched, while
     * GameSettings.questionCount still takes the stored value.
     */
    public final void restoreRadioButtons() {
        GameSettings.questionCount = settingsStore.getSavedQnoSubtraction(this);
        if (GameSettings.questionCount == 10) {
            tenRadio.setChecked(true);
            twentyRadio.setChecked(false);
            thirtyRadio.setChecked(false);
        } else if (GameSettings.questionCount == 20) {
            tenRadio.setChecked(false);
            twentyRadio.setChecked(true);
            thirtyRadio.setChecked(false);
        } else if (GameSettings.questionCount == 30) {
            tenRadio.setChecked(false);
            twentyRadio.setChecked(false);
            thirtyRadio.setChecked(true);
        }
    }

    /**
     * Each branch unchecks the other two explicitly, so exactly one count stays selected. The
     * choice is saved to prefs and to GameSettings at once.
     */
    public void onSelect(View view) {
        SoundPlayer.play(1, 1.0F);
        int id = view.getId();

        // A view whose id matches none of the three still plays the sound but changes no state.
        if (id == R.id.ten) {
            tenRadio.setChecked(true);
            twentyRadio.setChecked(false);
            thirtyRadio.setChecked(false);
            GameSettings.questionCount = 10;
            settingsStore.setSavedQnoSubtraction(this, 10);
        } else if (id == R.id.thirty) {
            tenRadio.setChecked(false);
            twentyRadio.setChecked(false);
            thirtyRadio.setChecked(true);
            GameSettings.questionCount = 30;
            settingsStore.setSavedQnoSubtraction(this, 30);
        } else if (id == R.id.twenty) {
            tenRadio.setChecked(false);
            twentyRadio.setChecked(true);
            thirtyRadio.setChecked(false);
            GameSettings.questionCount = 20;
            settingsStore.setSavedQnoSubtraction(this, 20);
        }
    }

    public void onCheckboxClicked(View view) {

        // Cleared on every tap, even when the player taps the level already chosen or the id
        // matches no box.
        GameSettings.levelUnchanged = false;

        SoundPlayer.play(1, 1.0F);
        int id = view.getId();
        if (id == R.id.checkBoxA) {
            firstCheckBox.setChecked(true);
            secondCheckBox.setChecked(false);
            thirdCheckBox.setChecked(false);
            // Only selectedLevel is updated here; GameSettings.savedLevel keeps the value read by
            // restoreCheckBoxes.
            GameSettings.selectedLevel = 0;
            settingsStore.setSettingSubtraction(this, 0);
            // The row to update is keyed by the user profile read from the same store.
            statsDatabase.updateSubDifficulty(settingsStore.getUserProfile(this), GameSettings.selectedLevel);
            // Early return ends the method once a box has matched, so the later id checks are
            // skipped.
            return;
        }
        if (id == R.id.checkBoxB) {
            secondCheckBox.setChecked(true);
            thirdCheckBox.setChecked(false);
            firstCheckBox.setChecked(false);
            GameSettings.selectedLevel = 1;
            settingsStore.setSettingSubtraction(this, 1);
            statsDatabase.updateSubDifficulty(settingsStore.getUserProfile(this), GameSettings.selectedLevel);
            return;
        }
        if (id == R.id.checkBoxC) {
            thirdCheckBox.setChecked(true);
            firstCheckBox.setChecked(false);
            secondCheckBox.setChecked(false);
            GameSettings.selectedLevel = 2;
            settingsStore.setSettingSubtraction(this, 2);
            statsDatabase.updateSubDifficulty(settingsStore.getUserProfile(this), GameSettings.selectedLevel);
        }
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy; nothing after this point may touch the database.
        statsDatabase.close();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            // No settings are saved here, because every choice was already stored when it was
            // tapped.
            playPopAnimation(view);
            SoundPlayer.play(1, 1.0F);
            finish();
        }
    }

    /**
     * Loads the pop_in_low animation again on every call and starts it on the given view.
     */
    public final void playPopAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(animation);
    }

    public final void hideSystemUi() {
        // The two LAYOUT flags let content draw behind the bars, and IMMERSIVE keeps the bars
        // hidden until the user swipes from an edge.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
}
