/*
 * Loads a Vungle interstitial for an activity, plays it as soon as it loads, and reports the
 * outcome to a FullScreenAdListener through onAdClosed codes. The codes are 0 when the ad ends or
 * a timer runs out, -1 when loading or playing fails or the loaded ad cannot play, and -2 when the
 * activity, params or the "splashid" entry is missing. Optional load and show time limits in
 * seconds come from the "option" map in params. The SDK listener, the timer and loadAd share the
 * callback and timer fields, and every close call nulls callback, so one request closes at most
 * once.
 */
package ads.vungle.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import com.vungle.ads.BaseAd;
import com.vungle.ads.AdConfig;
import com.vungle.ads.VungleError;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.InterstitialAdListener;

import java.util.Map;

import app.ad.api.FullScreenAdListener;
import app.ad.api.SplashAdApi;

import app.util.Logger;

public class InterstitialAdapter implements SplashAdApi {
    /**
     * Listener for the current request; null once a close has been reported.
     */
    public FullScreenAdListener callback;
    public InterstitialAd interstitialAd;

    public Context context;
    public Map params;

    /**
     * A value of zero or less turns the matching timer off.
     */
    public int loadTimeSeconds = -1;
    public int showTimeSeconds = -1;
    public int successCount = 0;
    public int failCount = 0;

    public CountDownTimer timer;

    public InterstitialAdapter(Context context, Map params) {
        this.context = context;
        this.params = params;
        if (params != null && params.containsKey("option")) {
            Map option = (Map) params.get("option");
            if (option.containsKey("loadTime")) {
                try {
                    // Numbers are expected as Double, so 5.9 becomes 5 seconds; another type
                    // throws, is caught, and leaves -1, so no timer runs.
                    loadTimeSeconds = ((Double) option.get("loadTime")).intValue();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (option.containsKey("showTime")) {
                try {
                    showTimeSeconds = ((Double) option.get("showTime")).intValue();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public double getSuccessRate() {
        try {
            int total = successCount + failCount;
            if (total != 0) {
                return successCount * 1.0 / total;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return -1.0;
    }

    @Override
    public void loadAd(final Activity activity, FullScreenAdListener listener) {
        this.callback = listener;
        // Holds the listener as given, so onAdLoaded can tell a callback already cleared by a
        // close apart from a request made without a listener.
        final FullScreenAdListener requestCallback = listener;
        if (activity != null && params != null && params.containsKey("splashid")) {
            // Builds a new ad object for each request and replaces the previous reference.
            interstitialAd = new InterstitialAd(activity, (String) params.get("splashid"), new AdConfig());
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdClicked(@NonNull BaseAd baseAd) {
                    Logger.log("vu-InterstitialImp-onAdClicked");
                }

                @Override
                public void onAdEnd(@NonNull BaseAd baseAd) {
                    Logger.log("vu-InterstitialImp-onAdEnd");
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (InterstitialAdapter.this.callback != null) {
                        InterstitialAdapter.this.callback.onAdClosed(0);
                        InterstitialAdapter.this.callback = null;
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
                    Logger.log("vu-InterstitialImp-onAdFailedToLoad");
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    failCount++;
                    if (InterstitialAdapter.this.callback != null) {
                        InterstitialAdapter.this.callback.onAdClosed(-1);
                        InterstitialAdapter.this.callback = null;
                    }
                }

                @Override
                public void onAdFailedToPlay(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
                    Logger.log("vu-InterstitialImp-onAdFailedToPlay");
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    failCount++;
                    if (InterstitialAdapter.this.callback != null) {
                        InterstitialAdapter.this.callback.onAdClosed(-1);
                        InterstitialAdapter.this.callback = null;
                    }
                }

                @Override
                public void onAdImpression(@NonNull BaseAd baseAd) {
                    Logger.log("vu-InterstitialImp-onAdImpression");
                }

                @Override
                public void onAdLeftApplication(@NonNull BaseAd baseAd) {
                    Logger.log("vu-InterstitialImp-onAdLeftApplication");
                }

                @Override
                public void onAdLoaded(@NonNull BaseAd baseAd) {
                    Logger.log("vu-InterstitialImp-onAdLoaded");
                    successCount++;
                    // A close already reported, such as the load timer's 0, leaves nothing to play.
                    if (requestCallback != null && InterstitialAdapter.this.callback == null) {
                        return;
                    }
                    // The listener hears onAdLoaded before play starts.
                    if (InterstitialAdapter.this.callback != null) {
                        InterstitialAdapter.this.callback.onAdLoaded();
                    }
                    // Cancels the load timer so it cannot report 0 while the ad plays.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (interstitialAd != null && interstitialAd.canPlayAd()) {
                        interstitialAd.play(activity);
                        if (showTimeSeconds > 0) {
                            // When this runs out the listener gets 0 even if the ad is still on
                            // screen, and the later onAdEnd then finds callback null and reports
                            // nothing.
                            startTimer(showTimeSeconds);
                        }
                    } else {
                        // canPlayAd is false even after a load, so the request closes with -1.
                        if (InterstitialAdapter.this.callback != null) {
                            InterstitialAdapter.this.callback.onAdClosed(-1);
                            InterstitialAdapter.this.callback = null;
                        }
                    }
                }

                @Override
                public void onAdStart(@NonNull BaseAd baseAd) {
                    Logger.log("vu-InterstitialImp-onAdStart");
                }
            });
            interstitialAd.load(null);
            // If no load event arrives within loadTimeSeconds, the timer reports a close with 0
            // and clears callback. A late onAdLoaded then plays nothing.
            if (loadTimeSeconds > 0) {
                startTimer(loadTimeSeconds);
            }
        } else {
            // Stops any timer left from an earlier request before closing this one with -2.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (callback != null) {
                callback.onAdClosed(-2);
                callback = null;
            }
        }
    }

    // Reports the ad as closed once the given number of seconds has passed.
    public final void startTimer(long seconds) {
        // Only one countdown runs at a time, so a show timer replaces the load timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Converts seconds to milliseconds, so 5 gives 5000 ms, with ticks every second that do
        // nothing.
        timer = new CountDownTimer(1000 * seconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Does nothing when an ad event has already closed the request.
                if (callback != null) {
                    callback.onAdClosed(0);
                    callback = null;
                }
            }
        }.start();
    }
}
