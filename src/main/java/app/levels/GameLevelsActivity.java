/*
 * Builds the level grid of the random-number game: one numbered cell per level in the levels JSON,
 * with cells up to the saved progress enabled and the rest dimmed. The saved count of solved
 * levels is read once in onCreate and shared by the adapter's isEnabled and getView. A tap on an
 * enabled cell writes the chosen level to GameSettings, closes this screen and opens
 * RandomGameActivity; the back button only closes it.
 */
package app.levels;

import mathpuzzle.app.R;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Level list of the random-number game. Levels up to the saved progress can be played; a tap
 * starts RandomGameActivity at that level.
 */
public class GameLevelsActivity extends AppCompatActivity {
    public PrefsStore progressPrefs;
    public int unlockedLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_levels);
        progressPrefs = new PrefsStore("pref_name", "pref_key");
        // RandomGameActivity saves the number of levels solved, which is also the index of the
        // first level not yet solved.
        unlockedLevel = progressPrefs.getSavedRandomNumber(this);

        ArrayList<String> labels = new ArrayList<>();
        String json = FractionSolver.loadLevelsJson(this);
        // When the levels JSON can't be loaded, labels stays empty and the grid shows no cells.
        if (json != null) {
            LevelList levelList = new Gson().fromJson(json, LevelList.class);
            for (int i = 0; i < levelList.getRandomGameLevels().size(); i++) {
                labels.add(String.valueOf(i + 1));
            }
        }

        GridView grid = findViewById(R.id.level_grid);
        grid.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, labels) {
            @Override
            public boolean isEnabled(int position) {
                // With 3 levels solved, unlockedLevel is 3, so positions 0 to 3 (labels 1 to 4)
                // are enabled: the solved levels plus the next one. Disabled cells get no clicks,
                // so the listener below only sees unlocked positions.
                return position <= unlockedLevel;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Disabled cells are drawn at 30 percent opacity; alpha is set on every bind
                // because convertView may be a recycled cell of the other kind.
                view.setAlpha(isEnabled(position) ? 1f : 0.3f);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SoundPlayer.play(1, 1);
                GameSettings.levelIndex = position;
                // Tapping label 1 (position 0) sets levelIndex 0 and solvedCount 1.
                GameSettings.solvedCount = position + 1;
                finish();
                startActivity(new Intent(GameLevelsActivity.this, RandomGameActivity.class));
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play(1, 1);
                finish();
            }
        });
    }
}
