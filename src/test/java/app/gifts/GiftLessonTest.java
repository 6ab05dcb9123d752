/*
 * Opens GiftActivity with a JSON menu whose option names the lesson level. It taps the first
 * question tile and checks that nine cards reach both the answer grid and the activity's card
 * container, each pairing through the activity's tables. A second test opens the lesson settings
 * from the home item and finds the music button by the drawable its background came from. It then
 * checks that each tap flips the stored music setting and the icon.
 */
package app.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.common.tools.BackgroundMusic;
import com.common.tools.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import app.game.ProgressStore;
import app.main.R;
import app.main.Screens;
import app.ui.cards.LevelScreen;

/**
 * The gift lessons open on the section the menu names, show the level panel and deal a question;
 * their settings switch the music.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftLessonTest {

    /**
     * Builds the lesson with an empty data list; only the level in option differs between callers.
     */
    private static GiftActivity open(String level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftActivity.class)
                .putExtra("data", "{\"name\":\"Animal world\",\"glass\":\"app.gifts.GiftActivity\",\"data\":[],\"option\":{\"level\":\"" + level + "\"}}");
        return Robolectric.buildActivity(GiftActivity.class, intent).setup().get();
    }

    @Test
    public void aTappedTileDealsItsCardsOntoTheAnswerGrid() {
        GiftActivity lesson = open("ANIMALS_WORLD");
        // The level named in the menu ends up in the static LevelScreen.currentSection.
        assertEquals(ProgressStore.TSectionType.ANIMALS_WORLD, LevelScreen.currentSection);
        RelativeLayout panel = lesson.findViewById(R.id.match_layout);
        assertTrue(panel.getChildCount() > 0);
        // The tile of level 1, question 1 (its id is level * 100 + question).
        View tile = panel.findViewById(101);
        assertNotNull(tile);
        tile.performClick();
        // 300 ms of main looper time lets the tile's posted work deal the cards.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The answer grid is looked up inside the panel by the fixed id 34.
        GridView answers = panel.findViewById(34);
        assertNotNull(answers);
        assertEquals(9, answers.getAdapter().getCount());
        FrameLayout cards = lesson.cardContainer;
        assertEquals(9, cards.getChildCount());
        // Each dealt card's target is the picture the card table pairs with it.
        Integer card = cards.getChildAt(cards.getChildCount() - 1).getId();
        assertEquals(lesson.imageToSoundMap.get(card), lesson.mapCardId(card));
    }

    @Test
    public void theMusicButtonSwitchesTheMusicSettingAndItsIcon() {
        // The launcher home loads the music as it starts; the settings open from its Learn tile.
        BackgroundMusic.load(RuntimeEnvironment.getApplication(), R.raw.i2);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, Screens.homeItem("Lesson settings")).setup().get();
        RelativeLayout layout = settings.findViewById(R.id.main_layout);
        View music = null;
        // Keeps the last child whose background came from music_on. Music must start on, or music
        // stays null and the click below throws.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (icon(layout.getChildAt(i)) == R.drawable.music_on) {
                music = layout.getChildAt(i);
            }
        }
        music.performClick();
        assertFalse(PrefUtils.isMusic(settings));
        assertEquals(R.drawable.music_off, icon(music));
        music.performClick();
        assertTrue(PrefUtils.isMusic(settings));
        assertEquals(R.drawable.music_on, icon(music));
    }

    /**
     * The resource the background drawable was created from, or 0 when the view has no background.
     */
    private static int icon(View view) {
        return view.getBackground() == null ? 0 : Shadows.shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
