/*
 * Robolectric tests that play the card-matching activity through real clicks and read its public
 * fields to check the result. The first test flattens the card table into a list of leaf views and
 * pairs cards by the value the activity keeps for each card id. It then checks the turn counter
 * after a matching pair and after a non-matching pair, waiting past the reveal delay each time.
 * The second test serves one picture from a local HTTP server that a latch holds back, so the
 * eight asset pictures are dealt first and the late one is added afterwards.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.main.Screens;
import com.common.model.ImageItem;

@RunWith(RobolectricTestRunner.class)
public class CardMatchTest {

    /**
     * Depth-first walk that adds every non-ViewGroup under group to found and treats each one as a
     * card. The same list is passed down the recursion and returned, so callers start it empty.
     */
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

    /**
     * The 300 ms margin over the reveal time leaves room for scheduling. Idling the main looper
     * afterwards runs whatever the judgement has posted to the main thread by then.
     */
    static void waitForTheTurn() throws InterruptedException {
        // Both faces stay up for 1.3 s before the pair is judged.
        Thread.sleep(1600);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aMatchingPairIsCountedAndAMismatchTurnsBack() throws InterruptedException {
        // The home-screen intent for "Card match" is what the activity is built from, and setup()
        // takes it through create, start and resume.
        CardMatchActivity game = Robolectric.buildActivity(CardMatchActivity.class, Screens.homeItem("Card match")).setup().get();
        List<View> board = cards(game.cardTable, new ArrayList<>());
        assertEquals(12, board.size());
        View first = board.get(0);
        View twin = null;
        View other = null;
        // One pass over the other eleven cards. A card with the same value as first becomes twin,
        // and the last such card wins if several match. The first card with a different value
        // becomes other.
        for (View card : board.subList(1, board.size())) {
            if (value(game, card) == value(game, first)) twin = card;
            else if (other == null) other = card;
        }

        first.performClick();
        // A turned card shows its picture on a clear ground.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) first.getBackground()).getColor());
        twin.performClick();
        waitForTheTurn();
        // turnIndex is read here as the count of pairs found, so the match raises it to 1.
        assertEquals(1, game.turnIndex);

        // board.get(board.indexOf(other)) is the same view as other.
        board.get(board.indexOf(other)).performClick();
        View mismatch = null;
        // Picks a card not yet used whose value differs from other's, taking the last such card in
        // board order, so the second flip is a sure miss.
        for (View card : board) {
            if (card != first && card != twin && card != other && value(game, card) != value(game, other)) mismatch = card;
        }
        mismatch.performClick();
        waitForTheTurn();
        // A miss must leave turnIndex at 1, and other must not be hidden as a matched card would
        // be.
        assertEquals(1, game.turnIndex);
        assertNotEquals(View.INVISIBLE, other.getVisibility());
    }

    @Test
    public void thePicturesAlreadyDealtStayOnTheirCardsWhenALatePictureArrives() throws Exception {
        // The late picture is answered only once the dealt pictures have been read, however fast
        // this machine is.
        CountDownLatch late = new CountDownLatch(1);
        // The served body is the bytes of an asset picture read from the source tree, so the
        // relative path assumes the module directory is the working directory.
        byte[] picture = Files.readAllBytes(Paths.get("src/main/assets/pic_m/pic_8m.png"));
        // Port 0 lets the system pick a free port, which is read back with getAddress() when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                // The handler waits here until the test releases the latch. If it is interrupted
                // instead, it returns without sending a response.
                late.await();
            } catch (InterruptedException e) {
                return;
            }
            exchange.sendResponseHeaders(200, picture.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(picture);
            }
        });
        server.start();
        try {
            // Builds the data JSON with eight asset entries, pic_0m to pic_7m, each followed by a
            // comma. The ninth entry is the HTTP URL on the server's port, and it closes the
            // array.
            StringBuilder data = new StringBuilder("{\"name\":\"Card match\",\"data\":[");
            for (int i = 0; i < 8; i++) {
                data.append("{\"pic\":\"file:///android_asset/pic_m/pic_").append(i).append("m.png\"},");
            }
            data.append("{\"pic\":\"http://127.0.0.1:").append(server.getAddress().getPort()).append("/stories/late/pic_8m.png\"}]}");
            Intent intent = new Intent(Screens.homeItem("Card match")).putExtra("data", data.toString());
            CardMatchActivity game = Robolectric.buildActivity(CardMatchActivity.class, intent).setup().get();
            // A copy of the list is taken before the latch is released, so it records the deal
            // without the late picture while shuffledCards itself keeps changing.
            List<ImageItem> dealt = new ArrayList<>(game.shuffledCards);
            assertEquals(8, dealt.size());
            late.countDown();
            // Polls up to 100 times at 50 ms, about five seconds in all, and idles the main looper
            // each round so the arrival is applied. It stops as soon as a ninth entry shows up.
            for (int i = 0; i < 100 && game.shuffledCards.size() < 9; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(9, game.shuffledCards.size());
            // The late picture goes behind the others: each card value keeps the picture it had.
            assertEquals(dealt, game.shuffledCards.subList(0, 8));
        } finally {
            // A second countDown frees a handler still waiting if the test failed before the first
            // one; counting down a latch already at zero does nothing. stop(0) closes the server
            // without a grace period.
            late.countDown();
            server.stop(0);
        }
    }

    /**
     * A card id holds row * 100 + column, so id 203 reads cardValues[2][3].
     */
    static int value(CardMatchActivity game, View card) {
        return game.cardValues[card.getId() / 100][card.getId() % 100];
    }
}
