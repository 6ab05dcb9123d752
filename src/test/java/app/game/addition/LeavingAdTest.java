/*
 * Checks that leaving a game with an interstitial due shows it and that the menu follows. The test
 * starts ads, builds the AdMediator the interstitial position would use, and swaps AdManager's
 * interstitial loader for a dynamic proxy that forwards each call to it while logging what
 * happens. A call without a listener is logged as a resume request. A call with one gets that
 * listener wrapped, so load and close are logged before the game hears them. The log is compared
 * once after the menu starts and once after the game's back button is tapped.
 */
package app.game.addition;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.common.tools.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.mediation.AdMediator;
import ads.mediation.BannerAdCallback;
import app.ad.api.FullScreenAdListener;
import app.main.R;
import app.main.Screens;

@RunWith(RobolectricTestRunner.class)
public class LeavingAdTest {

    @Test
    public void leavingAGameShowsTheInterstitialThenGoesBackToTheMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.startAdsWithPrivacyAccepted();
        // The interstitial position as AdManager builds it, with what reaches the game recorded.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdCallback mediator = new AdMediator(host, ConfigManager.getAdPosition(app, ConfigManager.interPosKey), ConfigManager.getAds(app));
        List<String> events = new ArrayList<>();
        // Every BannerAdCallback method passes through this handler, and each call must carry a
        // FullScreenAdListener, or null, as its second argument.
        AdManager.getInstance().interstitialLoader = (BannerAdCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{BannerAdCallback.class}, (proxy, method, args) -> {
                    FullScreenAdListener game = (FullScreenAdListener) args[1];
                    if (game == null) {
                        events.add("asked on resume");
                        return method.invoke(mediator, args);
                    }
                    // The wrapper replaces the argument in place, so the mediator reports to it
                    // and it passes each event on to the game's listener.
                    args[1] = new FullScreenAdListener() {
                        public void onAdLoaded() { events.add("shown"); game.onAdLoaded(); }
                        public void onAdClicked() { game.onAdClicked(); }
                        public void onAdClosed(int code) { events.add("closed " + code); game.onAdClosed(code); }
                    };
                    return method.invoke(mediator, args);
                });

        // The menu asks for an interstitial when it shows; none is ready yet, so one is loaded.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Runs the menu's posted work so its resume request reaches the proxy.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("asked on resume"), events);
        menu.findViewById(R.id.text_viewa1).performClick();
        Intent play = Shadows.shadowOf(menu).getNextStartedActivity();
        AdditionGameActivity4 game = Robolectric.buildActivity(AdditionGameActivity4.class, play).setup().get();

        // Once the interval has passed, leaving the game shows it, and the menu opens when it closes.
        PrefUtils.putLong(app, ConfigManager.interPosKey, System.currentTimeMillis() - 11000);
        // The timestamp just written lies 11000 ms before now, under the same key the position was
        // read from; the log is emptied so only what back triggers is compared.
        events.clear();
        game.findViewById(R.id.bck).performClick();
        ShadowLooper.idleMainLooper();
        // Exactly two events in this order, with no further resume request logged.
        assertEquals(Arrays.asList("shown", "closed 0"), events);
        assertEquals(MenuActivity.class.getName(), Shadows.shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
