package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.main.Screens;

@RunWith(RobolectricTestRunner.class)
public class CardMatchTest {

    static List<View> cards(ViewGroup group, List<View> found) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                cards((ViewGroup) child, found);
            } else {
                found.add(child);
            }
        }
        return found;
    }

    static void waitForTheTurn() throws InterruptedException {
        // Both faces stay up for 1.3 s before the pair is judged.
        Thread.sleep(1600);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aMatchingPairIsCountedAndAMismatchTurnsBack() throws InterruptedException {
        CardMatchActivity game = Robolectric.buildActivity(CardMatchActivity.class, Screens.homeItem("Card match")).setup().get();
        List<View> board = cards(game.cardTable, new ArrayList<>());
        assertEquals(12, board.size());
        View first = board.get(0);
        View twin = null;
        View other = null;
        for (View card : board.subList(1, board.size())) {
            if (value(game, card) == value(game, first)) twin = card;
            else if (other == null) other = card;
        }

        first.performClick();
        // A turned card shows its picture on a clear ground.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) first.getBackground()).getColor());
        twin.performClick();
        waitForTheTurn();
        assertEquals(1, game.turnIndex);

        board.get(board.indexOf(other)).performClick();
        View mismatch = null;
        for (View card : board) {
            if (card != first && card != twin && card != other && value(game, card) != value(game, other)) mismatch = card;
        }
        mismatch.performClick();
        waitForTheTurn();
        assertEquals(1, game.turnIndex);
        assertNotEquals(View.INVISIBLE, other.getVisibility());
    }

    static int value(CardMatchActivity game, View card) {
        return game.cardValues[card.getId() / 100][card.getId() % 100];
    }
}
