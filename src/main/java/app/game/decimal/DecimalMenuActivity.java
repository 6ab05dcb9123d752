/*
 * Menu that opens the four decimal games and goes back to the math hub. onCreate clears the
 * shuffle flag and loads the saved decimal question count into GameSettings, where the games
 * started from here read it. onResume applies the night or day look each time the screen returns.
 * Every tap gets the same pop animation and sound before it is routed.
 */
package app.game.decimal;

import app.main.R;

import app.prefs.PrefsStore;
import app.quizstats.QuizState;
import app.result.LanguageSettingActivity;
import app.result.MainMenuActivity;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.common.tools.AppUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Decimal menu: one tile for each of the four decimal games, and back to the math hub. The saved
 * decimal question count is loaded here for the games started from this menu.
 */
public class DecimalMenuActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout rootLayout, backLayout;
    public LinearLayout[] gameTiles;
    public PrefsStore settingsStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decimal_menu);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // Each visit to this menu starts with shuffling off in the shared QuizState.
        QuizState.getInstance().setShuffled(false);

        rootLayout = findViewById(R.id.l1);
        backLayout = findViewById(R.id.bg_back);
        findViewById(R.id.back).setOnClickListener(this);
        gameTiles = new LinearLayout[]{findViewById(R.id.decimal_game1), findViewById(R.id.decimal_game2),
                findViewById(R.id.decimal_game3), findViewById(R.id.decimal_game4)};
        Typeface font = Typeface.createFromAsset(getAssets(), LanguageSettingActivity.fontPath);
        // Each tile's first child must be a TextView, or the cast fails when the screen is
        // created.
        for (LinearLayout tile : gameTiles) {
            tile.setOnClickListener(this);
            ((TextView) tile.getChildAt(0)).setTypeface(font);
        }

        settingsStore = new PrefsStore("pref_name_save_setting_decimal", "pref_key_save_setting_decimal");
        // Read on each creation, so a count changed in settings is used the next time this menu
        // opens.
        GameSettings.questionCount = settingsStore.getSavedQnoDecimal(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // Checked on every resume, not just once, so a night-mode change made on another screen
        // shows when the user comes back.
        if (GameSettings.nightMode) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backLayout.setBackgroundResource(R.drawable.night_back_bg);
            for (LinearLayout tile : gameTiles) {
                tile.setBackgroundResource(R.drawable.night_home);
            }
        } else {
            rootLayout.setBackgroundResource(R.drawable.bg_main);
            backLayout.setBackgroundResource(R.drawable.layout_bg_add);
            gameTiles[0].setBackgroundResource(R.drawable.addition);
            gameTiles[1].setBackgroundResource(R.drawable.subtraction);
            gameTiles[2].setBackgroundResource(R.drawable.multiplication);
            gameTiles[3].setBackgroundResource(R.drawable.playgame);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainMenuActivity.class);
        // CLEAR_TOP removes screens above an existing MainMenuActivity, and finish removes this
        // menu, so back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // The animation and sound play for back as well as for the game tiles.
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
        SoundPlayer.playSound(1, 1f);
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.decimal_game1) {
            startActivity(new Intent(this, DecimalGame1Activity.class));
        } else if (id == R.id.decimal_game2) {
            startActivity(new Intent(this, DecimalGameActivity.class));
        } else if (id == R.id.decimal_game3) {
            startActivity(new Intent(this, DecimalGame3Activity.class));
        } else if (id == R.id.decimal_game4) {
            startActivity(new Intent(this, DecimalGameFourActivity.class));
        }
    }
}
