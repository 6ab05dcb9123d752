/*
 * Runs with WithAppServer's local server for the whole class. Dialog pages are checked by fetching
 * the WebView's last loaded URL from that server, and feedback is checked by polling
 * server.reports. An altered config is pushed to the server and must be stored by
 * NetworkHelper.loadConfig and read back on the next start, while a non-config response must leave
 * the stored copy unchanged. reset restores the shipped config and clears the caches after each
 * test.
 */
package app.main2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;

import com.common.tools.ConfigManager;
import com.common.tools.NetworkHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.dialog.AppDialogs;
import app.main.R;
import app.main.Screens;
import app.main.WithAppServer;

/** The app's own server: its pages, the feedback it receives, and a refreshed config the app keeps. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest extends WithAppServer {

    @After
    public void reset() throws Exception {
        // Puts the shipped asset config back on the server, because a test replaces it.
        server.setConfig(new String(Files.readAllBytes(Paths.get("src/main/assets/config")), StandardCharsets.UTF_8));
        ConfigManager.clearConfig();
        AppDialogs.dialogShowing = false;
    }

    /**
     * Finds the first WebView in the dialog, takes the URL the shadow recorded as last loaded,
     * downloads it and returns the body.
     */
    private static String page(Dialog dialog) throws Exception {
        List<WebView> views = new ArrayList<>();
        Screens.find(dialog.getWindow().getDecorView(), WebView.class, views);
        String url = Shadows.shadowOf(views.get(0)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void settingsShowTheServersPagesAndSendFeedback() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ja).performClick();
        assertTrue(page(ShadowDialog.getLatestDialog()).contains("Privacy policy"));

        home.findViewById(R.id.jo).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.tv_user_agreement).performClick();
        assertTrue(page(ShadowDialog.getLatestDialog()).contains("User agreement"));

        settings.findViewById(R.id.tv_feedback).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        // With the text box empty, confirm keeps the dialog open.
        feedback.findViewById(R.id.tv_confirm).performClick();
        assertTrue(feedback.isShowing());
        ((EditText) feedback.findViewById(R.id.tv_feeback)).setText("More dinosaurs please");
        feedback.findViewById(R.id.tv_confirm).performClick();
        assertFalse(feedback.isShowing());
        // Feedback is sent in the background, so the test polls up to 100 × 50 ms for it to
        // arrive.
        for (int i = 0; i < 100 && !server.reports.contains("More dinosaurs please"); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.reports.contains("More dinosaurs please"));
    }

    @Test
    public void aRefreshedConfigIsKeptAndUsedButABrokenOneIsNot() throws Exception {
        String shipped = new String(Files.readAllBytes(Paths.get("src/main/assets/config")), StandardCharsets.UTF_8);
        // Only the quoted JSON value "Learn" is renamed, which leaves the config valid.
        server.setConfig(shipped.replace("\"Learn\"", "\"Numbers\""));
        NetworkHelper.loadConfig(RuntimeEnvironment.getApplication());
        String first = null;
        // loadConfig returns before the download completes, so the test polls the first main_menu
        // name.
        for (int i = 0; i < 100 && !"Numbers".equals(first); i++) {
            Thread.sleep(50);
            first = (String) ((java.util.Map) ((List) ConfigManager.getConfig(RuntimeEnvironment.getApplication()).get("main_menu")).get(0)).get("name");
        }
        assertEquals("Numbers", first);

        // The next start reads the kept config.
        ConfigManager.clearConfig();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        boolean shown = false;
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Fragments receive their group as a JSON string in the "data" argument.
            shown |= fragment.getArguments() != null && String.valueOf(fragment.getArguments().getString("data")).contains("\"name\":\"Numbers\"");
        }
        assertTrue(shown);

        server.setConfig("<html>not a config</html>");
        // The request count taken before loadConfig lets the loop wait for this request to reach
        // the server, and 200 ms more allow the reply to be handled.
        int asked = server.requests.size();
        NetworkHelper.loadConfig(home);
        for (int i = 0; i < 100 && server.requests.size() == asked; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        ConfigManager.clearConfig();
        // The kept "Numbers" config survives a reload after the broken response.
        assertEquals("Numbers", ((java.util.Map) ((List) ConfigManager.getConfig(home).get("main_menu")).get(0)).get("name"));
    }
}
