/*
 * Drives AdMediator through Robolectric for four ad types, each built from a platform name, a type
 * and that platform's id map. Full-screen cases record listener callbacks in a Recorder and
 * compare the ordered list after the main looper is drained. Banner cases attach a RelativeLayout
 * as the activity's content and inspect what showBanner adds to it. Every test idles the main
 * looper after the call under test, so work the mediator posts there has run before the
 * assertions.
 */
package ads.mediation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.union.utils.AdPosType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ad.api.FullScreenAdListener;

@RunWith(RobolectricTestRunner.class)
public class AdMediatorTest {

    /**
     * Pairs the arguments as key, value, key, value; keys must be Strings, an odd count fails on
     * keyValues[i + 1], and a repeated key keeps its last value.
     */
    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /**
     * Logs each callback as a label in call order, so a test can assert both which callbacks came
     * and their sequence.
     */
    static class Recorder implements FullScreenAdListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onAdLoaded() {
            events.add("shown");
        }

        @Override
        public void onAdClicked() {
            events.add("reward");
        }

        @Override
        public void onAdClosed(int code) {
            // The close code is part of the label, so "closed 0" and a label with any other code
            // compare unequal.
            events.add("closed " + code);
        }
    }

    /**
     * The first map names platform and type; the second nests the ids under the platform's own
     * name, e.g. {ids={qq={appid=app, interid=inter-unit}}}.
     */
    static AdMediator mediator(Activity activity, String platform, String type, Map<String, Object> ids) {
        return new AdMediator(activity, map("platform", platform, "type", type), map("ids", map(platform, ids)));
    }

    @Test
    public void interstitialIsCachedThenShownAndClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdMediator mediator = mediator(activity, "qq", "interstitial", map("appid", "app", "interid", "inter-unit"));

        // The first listener is never asserted; only the second call's events are checked below.
        mediator.loadFullScreenAd(activity, new Recorder());
        ShadowLooper.idleMainLooper();
        Recorder shown = new Recorder();
        mediator.loadFullScreenAd(activity, shown);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("shown", "closed 0"), shown.events);
    }

    @Test
    public void splashIsShownAtOnceThenClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdMediator mediator = mediator(activity, "bd", "splash", map("appid", "app", "splashid", "splash-unit"));

        Recorder recorder = new Recorder();
        mediator.loadFullScreenAd(activity, recorder);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("shown", "closed 0"), recorder.events);
    }

    @Test
    public void bannerIsPlacedInTheContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        AdMediator mediator = mediator(activity, "tt", "banner", map("appid", "app", "bannerid", "banner-unit"));

        mediator.showBanner(activity, container, AdPosType.CENTER_BOTTOM);
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        // getRules() is indexed by the rule verb, so this reads whether ALIGN_PARENT_BOTTOM was
        // set for the CENTER_BOTTOM position.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void nativeAdIsShownAsABanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        AdMediator mediator = mediator(activity, "yd", "native", map("appid", "app", "nativeid", "native-unit"));

        mediator.showBanner(activity, container, AdPosType.CENTER_TOP);
        ShadowLooper.idleMainLooper();
        assertEquals(1, container.getChildCount());
        // The child is matched by class name as a string, without importing that view class.
        assertEquals("com.yandex.mobile.ads.nativeads.template.NativeBannerView", container.getChildAt(0).getClass().getName());
    }
}
