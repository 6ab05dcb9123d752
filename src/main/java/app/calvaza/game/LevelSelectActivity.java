/*
 * Shows a four-column grid of level numbers 1 to 200 and, when an unlocked item is tapped, starts
 * CalvazaGameActivity with that level number. The completed level is read from PrefsStore into
 * GameSettings.currentLevel both on create and on each resume, and the adapter is then refreshed
 * so lock states follow the stored progress. Back, whether from the back layout or the system,
 * loads a full-screen ad and only after it closes finishes this screen and opens MainMenuActivity.
 */
package app.calvaza.game;

import puzzle.main.R;

import app.jalravia.equations.MainMenuActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import app.callback.IntCallback;

import ads.mediation.EmptyFullScreenAdListener;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class LevelSelectActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the strings "1" through "200"; the adapter shows each as text and parses it back to an
     * int for the callback.
     */
    public ArrayList<String> levelNames;
    public RecyclerView levelList;
    public CalvazaLevelAdapter adapter;
    public LinearLayout backLayout;
    public LinearLayout levelLayout;
    public ImageView backButton;
    public PrefsStore preferences;
    public ads.AdHelper themeHelper;


    /**
     * Must run after setContentView and before applyTheme, which uses levelLayout and backLayout;
     * only backLayout gets a click listener here.
     */
    public final void bindViews() {

        backLayout = (LinearLayout) findViewById(R.id.bg_back);
        levelLayout = (LinearLayout) findViewById(R.id.l1);
        backButton = (ImageView) findViewById(R.id.back);
        backLayout.setOnClickListener(this);
    }

    public final void applyTheme() {

        if (GameSettings.nightMode) {
            levelLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backLayout.setBackgroundResource(R.drawable.night_back_bg);
        } else {
            levelLayout.setBackgroundColor(getResources().getColor(R.color.white));
            backLayout.setBackgroundResource(R.drawable.layout_bg_add);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back layout is handled; the click animates it, plays a sound, then goes through
        // the overridden onBackPressed.
        if (v.getId() == R.id.bg_back) {
            animateClicked(v);
            SoundPlayer.play(1, 1);
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games_rulo_level);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        themeHelper = new ads.AdHelper();
        themeHelper.resume(LevelSelectActivity.this);

        // The field is null on first creation, so the store is built once with the completed-level
        // name and key.
        if (preferences == null) {
            preferences = new PrefsStore("pref_name_completedlevel", "pref_key_completedlevel");
        }
        GameSettings.currentLevel = preferences.getCalvazaCompletedLevel(this);
        bindViews();
        applyTheme();


        levelList = findViewById(R.id.recyclerview);
        levelList.setHasFixedSize(true);
        // With 4 spans and 200 items the grid has 50 rows.
        levelList.setLayoutManager(new GridLayoutManager(this, 4));
        levelNames = new ArrayList<>();
        for (int i = 1; i <= 200; i++) {
            levelNames.add(String.valueOf(i));
        }

        // The callback receives the parsed item text, so tapping "7" puts 7 under
        // "GAME_CALVAZA_LEVEL".
        adapter = new CalvazaLevelAdapter(this, levelNames, new IntCallback() {
            @Override
            public void onValue(int value) {
                Intent intent = new Intent(LevelSelectActivity.this, CalvazaGameActivity.class);
                intent.putExtra("KEY_ACTIVITY", "GAME_CALVAZA");
                intent.putExtra("GAME_CALVAZA_LEVEL", value);
                LevelSelectActivity.this.startActivity(intent);
            }
        });

        levelList.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // Re-read after returning from a game so that notifyDataSetChanged rebinds every item and
        // rechecks each lock against the new progress.
        GameSettings.currentLevel = preferences.getCalvazaCompletedLevel(this);
        adapter.notifyDataSetChanged();
        themeHelper.resume(LevelSelectActivity.this);
    }


    public void animateClicked(View v) {
        Animation pop1 = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(pop1);

    }

    @Override
    public void onBackPressed() {
        // Finishing and opening the menu wait for onAdClosed rather than happening at once.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int unitFlag) {
                finish();
                startActivity(new Intent(LevelSelectActivity.this, MainMenuActivity.class));
            }
        });

    }


}
