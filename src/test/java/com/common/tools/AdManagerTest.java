package com.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.mediation.AdMediator;
import ads.mediation.EmptyFullScreenAdListener;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    static class Recorder extends EmptyFullScreenAdListener {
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
            events.add("closed " + code);
        }
    }

    @Test
    public void rewardedAdIsShownRewardedThenClosed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefUtils.setPrivacy(app);
        AdManager.init(app);
        for (int i = 0; i < 200 && !AdMediator.isInitialized(); i++) Thread.sleep(10);
        assertTrue(AdMediator.isInitialized());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Recorder first = new Recorder();
        AdManager.getInstance().loadReward(activity, first);
        ShadowLooper.idleMainLooper();
        // nothing cached at the first request: it is closed at once and an ad is loaded for the next
        assertEquals(Arrays.asList("closed -2"), first.events);

        // the next rewarded ad may come 20 s after the last one
        PrefUtils.putLong(app, ConfigManager.rewardPosKey, System.currentTimeMillis() - 21000);
        Recorder second = new Recorder();
        AdManager.getInstance().loadReward(activity, second);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("shown", "reward", "closed 0"), second.events);
    }

    @Test
    public void rewardedAdAskedAgainTooSoonIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefUtils.setPrivacy(app);
        AdManager.init(app);
        for (int i = 0; i < 200 && !AdMediator.isInitialized(); i++) Thread.sleep(10);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefUtils.putLong(app, ConfigManager.rewardPosKey, System.currentTimeMillis() - 1000);

        Recorder recorder = new Recorder();
        AdManager.getInstance().loadReward(activity, recorder);
        assertEquals(Arrays.asList("closed -1"), recorder.events);
    }
}
