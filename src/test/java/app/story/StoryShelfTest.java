/*
 * Runs the story shelf and reader against a local AppServer, started once for the class on a free
 * port and stopped after all tests. shelfItem builds the shelf JSON for one story whose cover, two
 * pages and three narrations are served by that server. StoryBookActivity downloads the files into
 * private dirs named imageStoryNo_<id> and audioStoryNo_<id>, and StoryActivity reads from those
 * dirs. The later tests create files in those dirs directly to set up partial downloads.
 * getDownloadState then reads 1 when everything is present, 2 when one of two pages is missing and
 * 3 when none was downloaded.
 */
package app.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import app.main.R;
import appserver.AppServer;

/** The story shelf downloads a story from the server the config names, then reads it page by page. */
@RunWith(RobolectricTestRunner.class)
public class StoryShelfTest {
    /**
     * Shared by all tests; storyFiles records the paths the server has served.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick a free port, which server.port() reads back.
        server = AppServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static String shelfItem(String id) {
        // Each id gets its own URL path, so different stories never share files.
        String base = "http://127.0.0.1:" + server.port() + "/stories/" + id + "/";
        // glass names the activity class for the shelf entry; there are three lines and three
        // sounds for two pages.
        return "{\"name\":\"Stories\",\"glass\":\"app.story.StoryBookActivity\",\"data\":[{\"storyid\":\"" + id + "\","
                + "\"storypic\":\"" + base + "cover.png\",\"page\":[\"" + base + "p1.png\",\"" + base + "p2.png\"],"
                + "\"audio\":[\"" + base + "a1.wav\",\"" + base + "a2.wav\",\"" + base + "a3.wav\"],"
                + "\"storyLines\":[\"Once upon a time\",\"a fox met a crow\",\"The end\"],\"sequences\":[0.0]}]}";
    }

    /**
     * Polls at most 100 times, 50 ms apart (about 5 s), idling the main looper each time so
     * download callbacks posted to it run. It returns silently on timeout, and the asserts that
     * follow then fail.
     */
    private static void waitFor(StoryBookActivity shelf, String id, int pages, int sounds) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            // checkDownloadState(count, dir) returning 1 for both dirs means the expected files
            // are in place.
            if (shelf.checkDownloadState(pages, "imageStoryNo_" + id) == 1 && shelf.checkDownloadState(sounds, "audioStoryNo_" + id) == 1) {
                return;
            }
            Thread.sleep(50);
        }
    }

    @Test
    public void tappingTheLockDownloadsTheStoryWhichThenOpensAndTurnsPages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryBookActivity.class).putExtra("data", shelfItem("7"));
        StoryBookActivity shelf = Robolectric.buildActivity(StoryBookActivity.class, intent).setup().get();
        RecyclerView list = shelf.findViewById(R.id.storyLibrary);
        // An exact 1080 by 1920 measure and layout make the RecyclerView bind row 0; without it,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;

        // A tap on a story that is not downloaded opens nothing.
        row.performClick();
        assertEquals(null, Shadows.shadowOf(shelf).getNextStartedActivity());

        // The lock icon starts the download of the pages and narrations.
        row.findViewById(R.id.locker_image).performClick();
        waitFor(shelf, "7", 2, 3);
        // The server saw requests for the last page and the last sound.
        assertTrue(server.storyFiles.contains("/stories/7/p2.png"));
        assertTrue(server.storyFiles.contains("/stories/7/a3.wav"));

        row.performClick();
        Intent open = Shadows.shadowOf(shelf).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(StoryActivity.class.getName(), open.getComponent().getClassName());

        for (String name : new String[]{"a1.wav", "a2.wav", "a3.wav"}) {
            // Registers a 1000 ms duration for each downloaded path so the shadow MediaPlayer can
            // prepare and play them.
            String path = new java.io.File(shelf.getDir("audioStoryNo_7", android.content.Context.MODE_PRIVATE), name).getAbsolutePath();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        StoryActivity reader = Robolectric.buildActivity(StoryActivity.class, open).setup().get();
        TextView line = reader.findViewById(R.id.storyLine);
        assertEquals("Once upon a time", line.getText().toString());
        // 1 means every page and sound is present.
        assertEquals(1, reader.getDownloadState());
        // clickEnabled is set by hand so the next button responds at once.
        reader.clickEnabled = true;
        reader.findViewById(R.id.nextBtn).performClick();
        assertEquals(1, reader.currentPage);
        // The narration then reads on by itself, page after page, and starts over at the end.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(reader.mediaPlayer).getState());
        assertEquals(0, reader.currentPage);
        assertEquals("Once upon a time", line.getText().toString());
    }

    @Test
    public void aStoryWhosePicturesAreMissingClosesTheReader() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryBookActivity.class).putExtra("data", shelfItem("9"));
        StoryBookActivity shelf = Robolectric.buildActivity(StoryBookActivity.class, intent).setup().get();
        // The reader gets the shelf's first story serialized back to JSON with Gson. Nothing was
        // downloaded for id 9, so it finishes with state 3.
        Intent open = new Intent(shelf, StoryActivity.class).putExtra("data", new com.google.gson.Gson().toJson(shelf.stories.get(0)));
        StoryActivity reader = Robolectric.buildActivity(StoryActivity.class, open).setup().get();
        assertTrue(reader.isFinishing());
        assertEquals(3, reader.getDownloadState());
    }

    @Test
    public void anUnreadableNarrationDropsItsPlayerAndTurnsThePlayButtonOff() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Empty files make the page and the narration of story 21 count as downloaded.
        new File(app.getDir("imageStoryNo_21", android.content.Context.MODE_PRIVATE), "p1.png").createNewFile();
        File audio = new File(app.getDir("audioStoryNo_21", android.content.Context.MODE_PRIVATE), "a1.wav");
        audio.createNewFile();
        // Setting that path as a data source throws IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(audio.getAbsolutePath()), new IOException("unreadable"));
        String story = "{\"storyid\":\"21\",\"page\":[\"http://h/p1.png\"],\"audio\":[\"http://h/a1.wav\"],"
                + "\"storyLines\":[\"Once upon a time\"],\"sequences\":[]}";
        StoryActivity reader = Robolectric.buildActivity(StoryActivity.class, new Intent(app, StoryActivity.class).putExtra("data", story)).setup().get();

        // The narration starts by itself and cannot open its sound.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(reader.mediaPlayer);
        assertFalse(reader.buttonActive);
    }

    @Test
    public void aStoryWithAPictureMissingShowsNoPlayButton() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Only p1 of the two pages exists, which gives state 2 and a hidden play button.
        new File(app.getDir("imageStoryNo_22", android.content.Context.MODE_PRIVATE), "p1.png").createNewFile();
        String story = "{\"storyid\":\"22\",\"page\":[\"http://h/p1.png\",\"http://h/p2.png\"],\"audio\":[],"
                + "\"storyLines\":[\"Once upon a time\",\"The end\"],\"sequences\":[0.0]}";
        StoryActivity reader = Robolectric.buildActivity(StoryActivity.class, new Intent(app, StoryActivity.class).putExtra("data", story)).setup().get();
        assertEquals(2, reader.getDownloadState());
        assertEquals(View.GONE, reader.playButton.getVisibility());
    }
}
