/*
 * Shows a four-column grid of level labels from 1 to 500 and applies a night or day theme from
 * GameSettings. In onCreate, the stored completed level is copied into GameSettings before the
 * adapter is built. Pressing back, either through the on-screen button or the system key, goes
 * through onBackPressed. That shows a full-screen ad, and the main menu opens only when the ad is
 * closed.
 */
package app.equations;

import app.game.R;

import app.jalravia.equations.MainMenuActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import ads.mediation.EmptyFullScreenAdListener;

public class LevelSelectActivity extends Activity implements View.OnClickListener {

    /**
     * Holds the strings "1" to "500", filled in onCreate and handed to the adapter.
     */
    public ArrayList <String> levelNumbers;

    public RecyclerView recyclerView;

    public ImageView backButton;

    public LinearLayout backLayout, mainLayout;

    public PrefsStore prefStore;

    /**
     * Must run after setContentView; otherwise findViewById finds no views and setting the
     * listener fails on null.
     */
    public final void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.bg_back);
        mainLayout = (LinearLayout) findViewById(R.id.l1);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
    }

    /**
     * Relies on initViews having assigned mainLayout and backLayout first.
     */
    public final void applyTheme() {

        if (GameSettings.nightMode) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            backLayout.setBackgroundResource(R.drawable.night_back_bg);
        } else {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
            backLayout.setBackgroundResource(R.drawable.layout_bg_add);

        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, so any other id matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.back:
                animateClicked(v);
                // The sound and animation start before onBackPressed, which returns at once while
                // the ad loads.
                SoundPlayer.play(1, 1.0F);
                onBackPressed();
                break;

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_equation_levels);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        // The store is built only when this instance has none yet.
        if (prefStore == null) {
            prefStore = new PrefsStore("pref_name_completedlevel", "pref_key_completedlevel");
        }

        // Stored before the adapter is created, so the value is already in GameSettings when the
        // grid is built.
        GameSettings.completedLevel = prefStore.getStoredValue(this);
        initViews();
        applyTheme();
        recyclerView =  (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // With four columns, the 500 labels fill 125 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        levelNumbers = new ArrayList<String>();
        for (int i = 1; i <= 500; i++) {
            levelNumbers.add(String.valueOf(i));
        }
        LevelAdapter adapter = new LevelAdapter(this, levelNumbers);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
    }


    public void animateClicked(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(anim);
    }

    /**
     * Does not call super, so this screen stays open until the ad listener reports the ad closed.
     * It then finishes itself and starts MainMenuActivity explicitly, rather than returning to
     * whatever screen came before.
     */
    @Override
    public void onBackPressed() {

        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int type) {

                LevelSelectActivity.this.finish();
                Intent intent = new Intent(LevelSelectActivity.this, MainMenuActivity.class);
                LevelSelectActivity.this.startActivity(intent);

            }
        });

    }
}
