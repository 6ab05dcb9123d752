/*
 * Sets up a native OMID ad session on a laid-out 320 x 50 view and waits until the session's state
 * publisher has loaded a native view hierarchy message into its WebView. The polling loop both
 * runs the main looper and sleeps, so work done off the main thread gets time to post. The message
 * must name the session's id.
 */
package app.omid.impl;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.iab.omid.library.huawei.adsession.Owner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.ads.core.AdsSdk;
import app.omid.publisher.NativeAdSessionStatePublisher;

@RunWith(RobolectricTestRunner.class)
public class AdSessionTest {

    @Test
    public void startedNativeSessionWalksTheAdViewAndPublishesItsState() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View adView = new View(activity);
        root.addView(adView, new FrameLayout.LayoutParams(320, 50));
        activity.setContentView(root);
        // Lets the content view be attached and laid out before the ad view is registered.
        ShadowLooper.idleMainLooper();

        // AdsSdk is initialised before any session is created.
        AdsSdk.init(activity);
        // A native context with a partner name and version, a script, no verification resources
        // and two null arguments.
        AdSessionContext context = AdSessionContext.createNativeSessionContext(Partner.createPartner("Kids", "1.0"),
                "var omid = {};", Collections.emptyList(), null, null);
        AdSession session = AdSession.createAdSession(AdSessionConfiguration.createAdSessionConfiguration(Owner.NATIVE, Owner.NONE), context);
        session.registerAdView(adView);
        // The impression event is what the loop below waits to see published.
        AdEvents.createAdEvents(session).impressionOccurred();
        WebView bridge = ((NativeAdSessionStatePublisher) session.getAdSessionStatePublisher()).webView;

        String published = "";
        // Polls up to 100 times, with a 10 ms sleep each time, keeping the last non-null URL the
        // WebView loaded.
        for (int i = 0; i < 100 && !published.contains("setNativeViewHierarchy"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
            String last = Shadows.shadowOf(bridge).getLastLoadedUrl();
            if (last != null) published = last;
        }
        assertTrue(published, published.contains("setNativeViewHierarchy"));
        assertTrue(published, published.contains(session.getAdSessionId()));
        // Ends the session after the checks.
        session.finish();
    }
}
