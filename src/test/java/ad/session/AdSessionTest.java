/*
 * Robolectric test: lays out a frame holding an HTML creative WebView and a separate ad view, then
 * activates the measurement SDK. It starts a session on the creative with that ad view, and pumps
 * the main looper until the creative's last evaluated JavaScript contains setNativeViewHierarchy.
 * It then checks that the script names the session's id.
 */
package ad.session;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.iab.omid.library.vungle.adsession.CreativeType;
import com.iab.omid.library.vungle.adsession.ImpressionType;
import com.iab.omid.library.vungle.adsession.Owner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import ad.sdk.OmSdkActivation;

@RunWith(RobolectricTestRunner.class)
public class AdSessionTest {

    @Test
    public void startedSessionWalksTheAdViewAndPublishesItsState() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        WebView creative = new WebView(activity);
        View adView = new View(activity);
        root.addView(creative, new FrameLayout.LayoutParams(320, 50));
        // Added after the creative, so the ad view is drawn over it.
        root.addView(adView, new FrameLayout.LayoutParams(320, 50));
        activity.setContentView(root);
        // Idling once lets the layout finish before the session starts.
        ShadowLooper.idleMainLooper();

        OmSdkActivation.activate(activity);
        AdSessionContext context = AdSessionContext.createHtmlContext(Partner.create("Kids", "1.0"), creative, null, null);
        AdSession session = AdSession.createSession(AdSessionConfiguration.createAdSessionConfiguration(
                CreativeType.HTML_DISPLAY, ImpressionType.BEGIN_TO_RENDER, Owner.NATIVE, Owner.NONE, false), context);
        session.setAdView(adView);
        session.start();

        String published = "";
        // At most 100 rounds of 10 ms, about one second, which covers several 200 ms polls.
        for (int i = 0; i < 100 && !published.contains("setNativeViewHierarchy"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            String last = Shadows.shadowOf(creative).getLastEvaluatedJavascript();
            // Keeps the last non-null script, so an intervening null does not erase it.
            if (last != null) published = last;
        }
        // The published string is the failure message, so a failure shows what was sent.
        assertTrue(published, published.contains("setNativeViewHierarchy"));
        assertTrue(published, published.contains(((AdSessionImpl) session).getId()));
        session.finish();
    }
}
