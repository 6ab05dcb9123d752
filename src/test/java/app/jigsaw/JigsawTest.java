/*
 * Robolectric test, with native graphics so bitmap work runs through real graphics code, that
 * walks the jigsaw flow from menu to board. It taps the first menu item and expects the picture
 * picker, then selects six pieces and checks that choice in preferences. Next it taps the first
 * picture and checks that the puzzle intent carries the menu item's pic as currentPhotoPath.
 * Finally it starts the puzzle and expects six tiles.
 */
package app.jigsaw;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.tools.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.main.Screens;
import puzzle.game.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JigsawTest {
    /**
     * A fixed 320-wide, 2000-tall layout makes the list bind position 0, so its view holder exists
     * when it is looked up.
     */
    static View firstItem(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aPictureFromTheJigsawMenuIsCutIntoTheChosenNumberOfPieces() {
        MenuActivity jigsawMenu = Robolectric.buildActivity(MenuActivity.class, Screens.homeItem("Jigsaw")).setup().get();
        firstItem(jigsawMenu.findViewById(R.id.recyclerView)).performClick();
        Intent pictures = Shadows.shadowOf(jigsawMenu).getNextStartedActivity();
        assertEquals(PuzzleActivity2.class.getName(), pictures.getComponent().getClassName());

        PuzzleActivity2 picker = Robolectric.buildActivity(PuzzleActivity2.class, pictures).setup().get();
        picker.findViewById(R.id.iv_ps6).performClick();
        assertEquals(6, PrefUtils.getJigsawPiece(picker));
        firstItem(picker.findViewById(R.id.recyclerview)).performClick();
        Intent puzzle = Shadows.shadowOf(picker).getNextStartedActivity();
        // The first data map of the first menu item holds the pic that should reach the puzzle
        // unchanged.
        assertEquals(jigsawMenu.menuItems.get(0).getData().get(0).get("pic"), puzzle.getStringExtra("currentPhotoPath"));

        PuzzleActivity game = Robolectric.buildActivity(PuzzleActivity.class, puzzle).setup().get();
        // Idling runs any work the puzzle posted to the main thread before the tiles are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(6, game.tiles.size());
    }
}
