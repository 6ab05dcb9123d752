/*
 * Checks the ad positions that screens request from AdManager by reading what the ad adapters log
 * through ShadowLog. Before each test the ad mediation is started with privacy accepted. adLog
 * both reads and clears the captured log, so each call returns only the lines since the previous
 * call; tests call it once on its own to drop earlier lines before the step they check.
 * playThe15Puzzle is shared by two tests and returns a started 15 puzzle after its category pick.
 */
package com.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.mediation.AdMediator;
import ads.mediation.EmptyFullScreenAdListener;
import app.gifts.GiftActivity;
import app.jigsaw.PuzzleActivity;
import app.main.Screens;
import app.puzzle15.Puzzle15Activity;

/** The config's ad positions as the screens ask AdManager for them (the rewarded one: PixelArtTest). */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Before
    public void startAdsWithPrivacyAccepted() throws Exception {
        // Every test needs the mediation ready, otherwise AdManager has no adapters to load
        // through.
        Screens.startAdsWithPrivacyAccepted();
        assertTrue(AdMediator.isInitialized());
    }

    /** What the AdMob adapters (not the SDK's start, "gg-ads-") logged since the last call. */
    static List<String> adLog() {
        // Keeps the "Logger" tag lines that start with "gg-" but not "gg-ads-", and then clears
        // the whole log.
        List<String> log = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Logger")) {
            if (item.msg.startsWith("gg-") && !item.msg.startsWith("gg-ads-")) log.add(item.msg);
        }
        ShadowLog.clear();
        return log;
    }

    /**
     * The puzzle opens a category dialog at start; clicking its first child starts play, and
     * idling the looper runs the posted banner load.
     */
    static Puzzle15Activity playThe15Puzzle() {
        Puzzle15Activity game = Robolectric.buildActivity(Puzzle15Activity.class).setup().get();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(app.main.R.id.categories)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        return game;
    }

    @Test
    public void the15PuzzleShowsTheBannerInItsTopBar() {
        Puzzle15Activity game = playThe15Puzzle();
        assertEquals(1, game.topAdLayout.getChildCount());
        assertTrue(game.topAdLayout.getChildAt(0) instanceof AdView);
        // The banner's only logged step is onAdLoaded.
        assertEquals(Arrays.asList("gg-BannerImp-onAdLoaded"), adLog());
    }

    @Test
    public void aGiftLessonKeepsOneBannerWhenItDealsAQuestion() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GiftActivity.class)
                .putExtra("data", "{\"name\":\"Animal world\",\"glass\":\"app.gifts.GiftActivity\",\"data\":[],\"option\":{\"level\":\"ANIMALS_WORLD\"}}");
        GiftActivity lesson = Robolectric.buildActivity(GiftActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        // The level panel asks for the bottom banner, and so does the question its tile deals.
        lesson.findViewById(app.main.R.id.match_layout).findViewById(101).performClick();
        // Runs 300 ms of posted work, so a second banner request would have time to add its view.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        List<AdView> banners = new ArrayList<>();
        // Collects every AdView under the content view; a count of one means the question reuses
        // the level panel's banner instead of adding another.
        Screens.find(lesson.findViewById(android.R.id.content), AdView.class, banners);
        assertEquals(1, banners.size());
    }

    @Test
    public void solvingThe15PuzzleShowsTheSplashAdAndLeavesWhenItCloses() {
        Puzzle15Activity game = playThe15Puzzle();
        // Drops the banner's log lines so only the splash lines remain.
        adLog();
        // the board one move from solved: 15 sits in the gap's place
        for (int i = 0; i < 16; i++) {
            ((TextView) ((LinearLayout) game.gridLayout.getChildAt(i)).getChildAt(0)).setText(String.valueOf(i == 14 ? 16 : i == 15 ? 15 : i + 1));
        }
        // After the loop, cells 0 to 13 hold 1 to 14, cell 14 holds 16 and cell 15 holds 15, so
        // clicking cell 15 moves 15 into cell 14 and the board reads 1 to 16 in order.
        game.gridLayout.getChildAt(15).performClick();
        ShadowLooper.idleMainLooper();
        // Loading, showing and dismissing the splash all happen within one idle of the main
        // looper.
        assertEquals(Arrays.asList("gg-SplashImp-load", "gg-SplashImp-onAdLoaded", "gg-SplashImp-onAdShowedFullScreenContent",
                "gg-SplashImp-onAdDismissedFullScreenContent"), adLog());
        // The game finishes only after the splash's dismissal.
        assertTrue(game.isFinishing());
    }

    @Test
    public void leavingTheJigsawShowsTheNativePositionsAdThenCloses() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PuzzleActivity.class)
                .putExtra("currentPhotoPath", "file:///android_asset/coloring/pic_1_mask.png");
        PuzzleActivity jigsaw = Robolectric.buildActivity(PuzzleActivity.class, start).setup().get();
        // the position's ad is cached: the first request loads the one the next shows
        AdManager.getInstance().loadNative(jigsaw, null);
        // Lets the first load finish, and the next line drops its log lines.
        ShadowLooper.idleMainLooper();
        adLog();

        jigsaw.findViewById(games.puzzle.R.id.btn_back).performClick();
        // Back does not finish at once; the screen waits for the ad to close.
        assertFalse(jigsaw.isFinishing());
        ShadowLooper.idleMainLooper();
        // This position is served by the reward interstitial adapter, and its last line shows a
        // new ad being loaded after the shown one is dismissed.
        assertEquals(Arrays.asList("gg-RewardInterstitialImp-is ready and show", "gg-RewardInterstitialImp-onAdShowed",
                "gg-RewardInterstitialImp-onUserEarnedReward : 1", "gg-RewardInterstitialImp-onAdDismissed",
                "gg-RewardInterstitialImp-onAdLoaded"), adLog());
        assertTrue(jigsaw.isFinishing());
    }

    @Test
    public void rewardedAdAskedAgainTooSoonIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Records a rewarded ad shown one second ago.
        PrefUtils.putLong(app, ConfigManager.rewardPosKey, System.currentTimeMillis() - 1000);

        List<Integer> closed = new ArrayList<>();
        AdManager.getInstance().loadReward(activity, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int code) {
                closed.add(code);
            }
        });
        // The listener is closed at once with -1, and the empty log shows no adapter was asked for
        // an ad.
        assertEquals(Arrays.asList(-1), closed);
        assertEquals(Arrays.asList(), adLog());
    }
}
