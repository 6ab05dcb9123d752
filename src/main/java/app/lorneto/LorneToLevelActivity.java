/*
 * Shows a four-column grid of 300 level entries and starts a level screen when an unlocked entry
 * is tapped. The completed-level count is read from PrefsStore into the shared static
 * GameSettings.completedLevelsLorneTo on create and again on resume, and the click listener
 * compares each tapped index against that value. Taps go through LevelItemClickListener, which
 * blocks further taps for one second, sets GameSettings.level and picks the target activity. Back
 * navigation first loads a full-screen ad and only finishes and opens the main menu from its close
 * callback.
 */
package app.lorneto;

import resources.common.R;

import app.jalravia.equations.MainMenuActivity;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import app.callback.IntCallback;

import ads.AdHelper;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.tools.AdManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import com.common.tools.AppUtils;

import java.util.ArrayList;

import ads.mediation.EmptyFullScreenAdListener;

/**
 * Registered only on bg_back in findViews, so onClick sees no other view.
 */
public class LorneToLevelActivity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public MezeLevelAdapter adapter;
    /**
     * Holds the strings "0" to "299", so an item's position equals the 0-based level index passed
     * to onValue.
     */
    public ArrayList<String> levelNumbers;
    public boolean isItemClickEnabled = true; // Flag to enable/disable item clicks
    public LinearLayout l1, bg_back;
    public ImageView back;
    /**
     * Created in onCreate and read again in onResume without a null check, which holds because
     * onResume always follows onCreate.
     */
    public PrefsStore prefs;
    public AdHelper helper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_number_maze_level);
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            helper = new AdHelper();
            helper.resume(LorneToLevelActivity.this);
            if (prefs == null) {
                prefs = new PrefsStore("pref_name_completedlevel", "pref_key_completedlevel");
            }
            // Loaded before the adapter is built, so the first taps already compare against the
            // stored count.
            GameSettings.completedLevelsLorneTo = prefs.getMezeCompletedLevel(this);
            // findViews must run before applyTheme, because applyTheme dereferences l1 and bg_back
            // and would throw if they were still null.
            findViews();
            applyTheme();
            recyclerView = findViewById(R.id.recyclerview);
            recyclerView.setHasFixedSize(true);
            // With four columns, the 300 entries make 75 rows.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));

            levelNumbers = new ArrayList<>();
            for (int i = 0; i < 300; i++) {
                levelNumbers.add(String.valueOf(i));
            }

            // The listener gets the tapped item's index, not its 1-based level number.
            adapter = new MezeLevelAdapter(this, levelNumbers, new LevelItemClickListener());
            recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        // Re-reads the count after a level screen returns, and notifyDataSetChanged rebinds every
        // item so newly unlocked entries can redraw.
        GameSettings.completedLevelsLorneTo = prefs.getMezeCompletedLevel(this);
        adapter.notifyDataSetChanged();
        helper.resume(LorneToLevelActivity.this);
    }

    public final void findViews() {
        bg_back = findViewById(R.id.bg_back);
        l1 = findViewById(R.id.l1);
        back = findViewById(R.id.back);
        bg_back.setOnClickListener(this);
    }

    /**
     * Applied once in onCreate from the static nightMode flag; onResume does not re-apply it.
     */
    public final void applyTheme() {
        if (GameSettings.nightMode) {
            l1.setBackgroundColor(getResources().getColor(R.color.dark_grey));
            bg_back.setBackgroundResource(R.drawable.night_back_bg);
        } else {
            l1.setBackgroundColor(getResources().getColor(R.color.white));
            bg_back.setBackgroundResource(R.drawable.layout_bg_add);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bg_back) {
            animateClicked(view);
            SoundPlayer.playSound(1,1f);
            // Routes to the overridden onBackPressed, so the ad flow runs instead of the default
            // back behaviour.
            onBackPressed();
        }
    }

    public void animateClicked(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(animation);
    }

    @Override
    public void onBackPressed() {
        // Navigation happens only inside onAdClosed; until that callback fires, this screen stays
        // open.
        AdManager.getInstance().loadSplash(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int code) {
                // finish is called before starting MainMenuActivity, so this screen is not left on
                // the back stack behind the menu.
                finish();
                Intent intent = new Intent(LorneToLevelActivity.this, MainMenuActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * An inner class, so it reads and writes the enclosing activity's isItemClickEnabled flag
     * directly.
     */
    public class LevelItemClickListener implements IntCallback {
        @Override
        public void onValue(int levelNumber) {
            if (isItemClickEnabled) {
                isItemClickEnabled = false; // Disable further item clicks
                new StringBuilder().append("onItemClick: ").append(levelNumber).append("completedLevelsLorneTo ")
                        .append(GameSettings.completedLevelsLorneTo);
                // Indices are 0-based and levels 1-based. Index 4 gives level 5, the last one
                // routed to LorneToEasyActivity; index 5 gives level 6, which goes to
                // GameOverActivity.
                int currentLevel = levelNumber + 1;
                Intent intent;
                if (currentLevel <= 5) {
                    intent = new Intent(LorneToLevelActivity.this, LorneToEasyActivity.class);
                } else {
                    intent = new Intent(LorneToLevelActivity.this, GameOverActivity.class);
                }

                // A level opens only when its index is at or below the completed count, so with a
                // count of 3, indices 0 to 3 open. GameSettings.level is set only when the
                // level actually starts.
                if (levelNumber <= GameSettings.completedLevelsLorneTo) {
                    GameSettings.level = currentLevel;
                    // The re-enable delay that follows is posted whether or not this branch ran,
                    // so a tap on a locked level also blocks taps for one second.
                    startActivity(intent);
                }
                // Enable item clicks again after 1 second
                new Handler(Looper.getMainLooper()).postDelayed(this::enableItemClicks, 1000);
            }
        }

        // Method to enable item clicks again
        public void enableItemClicks() {
            // Runs from a Handler on the main looper, the same thread that delivers item clicks,
            // so the flag is not touched from two threads.
            isItemClickEnabled = true;
        }
    }
}
