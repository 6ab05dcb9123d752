package app.equations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.R;
import app.prefs.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import settings.GameSettings;

@RunWith(RobolectricTestRunner.class)
public class EquationLevelsTest {

    static void type(EquationsEasyActivity game, TextView cell, int value) {
        cell.performClick();
        for (char c : String.valueOf(value).toCharArray()) {
            game.findViewById(game.getResources().getIdentifier("key" + c, "id", game.getPackageName())).performClick();
        }
    }

    static View levelTile(LevelSelectActivity levels, int position) {
        RecyclerView list = levels.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.level);
    }

    @Test
    public void solvingLevelOneRecordsItAndOpensLevelTwo() {
        LevelSelectActivity levels = Robolectric.buildActivity(LevelSelectActivity.class).setup().get();
        levelTile(levels, 0).performClick();
        Intent router = Shadows.shadowOf(levels).getNextStartedActivity();
        assertEquals(LevelRouterActivity.class.getName(), router.getComponent().getClassName());
        assertEquals(1, GameSettings.currentLevel);

        LevelRouterActivity route = Robolectric.buildActivity(LevelRouterActivity.class, router).setup().get();
        Intent easy = Shadows.shadowOf(route).getNextStartedActivity();
        assertEquals(EquationsEasyActivity.class.getName(), easy.getComponent().getClassName());

        EquationsEasyActivity game = Robolectric.buildActivity(EquationsEasyActivity.class, easy).setup().get();
        game.findViewById(R.id.btn_start).performClick();
        type(game, game.answer1Text, game.expectedAnswer1);
        type(game, game.answer2Text, game.expectedAnswer2);
        type(game, game.answer3Text, game.expectedAnswer3);
        type(game, game.answer4Text, game.expectedAnswer4);
        assertEquals(View.VISIBLE, game.submitLayout.getVisibility());
        game.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, new PrefsStore("pref_name", "pref_key").getCompletedLevel(game));
        assertEquals(2, GameSettings.currentLevel);
        assertEquals(EquationsEasyActivity.class.getName(),
                Shadows.shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongAnswerIsMarkedAndTheLevelStays() {
        GameSettings.currentLevel = 1;
        EquationsEasyActivity game = Robolectric.buildActivity(EquationsEasyActivity.class).setup().get();
        game.findViewById(R.id.btn_start).performClick();
        type(game, game.answer1Text, game.expectedAnswer1 + 1);
        type(game, game.answer2Text, game.expectedAnswer2);
        type(game, game.answer3Text, game.expectedAnswer3);
        type(game, game.answer4Text, game.expectedAnswer4);
        game.findViewById(R.id.submit).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(game.getResources().getColor(R.color.red), game.answer1Text.getCurrentTextColor());
        assertEquals(0, new PrefsStore("pref_name", "pref_key").getCompletedLevel(game));
        assertNull(Shadows.shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void aLockedLevelDoesNotOpen() {
        LevelSelectActivity levels = Robolectric.buildActivity(LevelSelectActivity.class).setup().get();
        levelTile(levels, 2).performClick();
        assertNull(Shadows.shadowOf(levels).getNextStartedActivity());
    }
}
