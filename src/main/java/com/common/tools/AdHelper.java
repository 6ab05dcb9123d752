/*
 * Static helpers for launch bookkeeping, request-parameter building, time-based throttling and
 * opening AppDialogs dialogs. onLaunch bumps the stored launch count, offers the privacy agreement
 * until it is accepted, re-arms the daily new-app flag and starts a remote config fetch.
 * buildParams gathers package, version, channel, device and per-medium stats into a map, flattens
 * it with buildQueryString, and returns a map holding only "data". Each show* method hops to the
 * UI thread when given an Activity and then opens one dialog; several pick a portrait or landscape
 * variant from their boolean flag. isNewDay and shouldRequestAd compare the clock against
 * timestamps kept in PrefUtils.
 */
package com.common.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.agreement.AgreementUrls;
import app.dialog.AgreementDialog;
import app.dialog.AppDialogs;
import app.util.AndroidUtils;
import com.google.gson.Gson;

public class AdHelper {

    /**
     * Order matters: the launch count is incremented before anything else, then the privacy
     * agreement is offered, then the daily flag is set. The daily check treats a never-stored time
     * (0, the epoch day) as a different day, so a first launch always sets the flag.
     */
    public static void onLaunch(final Context context, final boolean isAdEnabled) {
        // This is a read-modify-write with no locking. With a null context the read gives 0 and
        // the write is skipped.
        PrefUtils.setLaunchCount(context, PrefUtils.getLaunchCount(context) + 1);

        showAdIfAllowed(context, isAdEnabled);

        if (isNewDay(context)) {
            PrefUtils.setShowNewApp(context, true);
        }

        FirebaseConfigHelper.fetchRemoteConfig(context);
    }

    /**
     * Entries whose value is null or whose toString is empty are skipped, and Uri.Builder
     * percent-encodes keys and values. When at least one entry is kept, the result starts with
     * '?'; for example {a=1, b=""} gives "?a=1". Parameter order follows the map's iteration
     * order.
     */
    public static String buildQueryString(Map<String, Object> params) {
        Uri.Builder uriBuilder = Uri.EMPTY.buildUpon();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().toString().isEmpty()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue().toString());
            }
        }
        return uriBuilder.build().toString();
    }

    /**
     * Reads the ads config path "fit" -> "mediums" as a list of medium names. Each name maps to
     * six stored floats joined by '|' in a fixed order: splash, banner, rewardInterstitial,
     * reward, interstitial, native. For example, medium "m" with stored values v1..v6 gives
     * "v1|v2|v3|v4|v5|v6". A missing config, a missing key or an empty list yields an empty map.
     */
    public static HashMap getAdStatsMap(Context context) {
        Map adsConfig = ConfigManager.getAds(context);
        List mediums = new ArrayList();

        if (adsConfig != null && adsConfig.containsKey("fit")) {
            Map fitConfig = (Map) adsConfig.get("fit");
            if (fitConfig != null && fitConfig.containsKey("mediums")) {
                mediums = (ArrayList) fitConfig.get("mediums");
            }
        }

        HashMap stats = new HashMap();
        if (mediums != null && mediums.size() > 0) {
            for (Object item : mediums) {
                String adService = (String) item;
                stats.put(adService,
                        AndroidUtils.getPrefFloat(context, adService + "_splash") + "|" +
                                AndroidUtils.getPrefFloat(context, adService + "_banner") + "|" +
                                AndroidUtils.getPrefFloat(context, adService + "_rewardInterstitial") + "|" +
                                AndroidUtils.getPrefFloat(context, adService + "_reward") + "|" +
                                AndroidUtils.getPrefFloat(context, adService + "_interstitial") + "|" +
                                AndroidUtils.getPrefFloat(context, adService + "_native"));
            }
        }
        return stats;
    }

    /**
     * Returns -1 when the package lookup fails or gives no info.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo != null ? packageInfo.versionCode : -1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Flag 128 is PackageManager.GET_META_DATA, so metaData is filled in. The method gives "test"
     * when there is no metadata bundle or the lookup fails. It gives null when the bundle exists
     * but has no "CHANNEL" key.
     */
    public static String getChannel(Context context) {
        try {
            BaseBundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            return meta != null ? meta.getString("CHANNEL") : "test";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "test";
        }
    }

    /**
     * A new formatter is built on each call, using the default locale and time zone. Day
     * comparisons in this class rely on this string.
     */
    public static String formatDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timeMillis));
    }

    /**
     * Builds the full request map, flattens it into a query string, and replaces all entries with
     * the single key "data". That value is the query string run through AgreementUrls.decodeFile
     * and, when shouldEncode is set, URL-encoded as UTF-8. Because "pkg" is always added, the
     * query string is never empty, so dropping its first character removes the '?'.
     */
    public static Map buildParams(Context context, String type, String data, boolean shouldEncode) {
        Map params = new HashMap();
        params.put("pkg", context.getPackageName());
        params.put("ver", "" + getVersionCode(context));
        params.put("channel", getChannel(context));
        params.put("version", ConfigManager.getVersion(context));
        params.put("date", ConfigManager.getDate(context));

        // The real uuid from SoundPlayer2 is sent only after the privacy flag is stored; until
        // then every device sends the same literal.
        if (PrefUtils.isPrivacy(context)) {
            params.put("uuid", SoundPlayer2.getUuid(context));
        } else {
            params.put("uuid", "900712");
        }
        params.put("type", type);

        String brand = Build.BRAND;
        // An empty or null brand is reported as "xx".
        params.put("brand", TextUtils.isEmpty(brand) ? "xx" : brand);

        // "content" is added only for non-empty data, so buildParamsWithoutContent leaves the key
        // out entirely.
        if (!TextUtils.isEmpty(data)) {
            params.put("content", data);
        }

        params.put("language", context.getResources().getConfiguration().locale.getLanguage());
        params.put("mainland", AndroidUtils.isChinaRegion(context));
        params.put("isSeaChannel", SdkInitializer.isRegionAllowed(context));

        HashMap adStats = getAdStatsMap(context);
        if (adStats.size() > 0) {
            // The per-medium stats are nested as one JSON object string, which is then encoded
            // again as a query value.
            params.put("adstats", new Gson().toJsonTree(adStats).toString());
        }

        // The whole query string, without its leading '?', is packed into the single "data" parameter
        String queryString = buildQueryString(params).substring(1);
        // The same map object is reused, so the caller sees only "data" and none of the individual
        // fields.
        params.clear();

        String encodedData = AgreementUrls.decodeFile(context, queryString);
        if (shouldEncode) {
            try {
                encodedData = URLEncoder.encode(encodedData, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        params.put("data", encodedData);
        return params;
    }

    public static Map buildParamsWithoutContent(Context context, String type, boolean shouldEncode) {
        return buildParams(context, type, "", shouldEncode);
    }

    /**
     * Any NameNotFoundException means not installed. GET_ACTIVITIES only widens what is fetched
     * and does not change the result.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the stored "pref_new_time" falls on a different local calendar day from now; the
     * default is 0.
     */
    public static boolean isNewDay(Context context) {
        long lastAdTime = PrefUtils.getNewTime(context);
        long currentTime = System.currentTimeMillis();
        return !isSameDay(currentTime, lastAdTime);
    }

    /**
     * True only when payment is enabled and at least one of the SUBSCRIBE or BUY flags is stored.
     */
    public static boolean canShowAds(Context context) {
        return StoreBillingHelper.isPayEnabled(context) &&
                (PrefUtils.isSubscribe(context) || PrefUtils.isBuy(context));
    }

    /**
     * All four conditions must hold, including that no AppDialogs dialog is currently marked as
     * showing. showInterstitialAd uses this method as its gate, while its boolean parameter only
     * picks the orientation.
     */
    public static boolean isAdEnabled(Context context) {
        return NetworkHelper.isNetworkAvailable() &&
                PrefUtils.isShowNewApp(context) &&
                ConfigManager.hasNewApp(context) &&
                !AppDialogs.dialogShowing;
    }

    /**
     * Compares local date strings, not elapsed time. For example, 23:59 and 00:01 the next day are
     * different days even though they are two minutes apart.
     */
    public static boolean isSameDay(long time1, long time2) {
        return formatDate(time1).equals(formatDate(time2));
    }

    /**
     * Gates showSplashAd: the network must be available and the config must allow the rate prompt.
     */
    public static boolean isAdConfigReady(Context context) {
        return NetworkHelper.isNetworkAvailable() && ConfigManager.shouldShowRate(context);
    }

    /**
     * Returns true at most once per interval for each adType and stores the current time as a side
     * effect, so a true result counts as a showing. Intervals are milliseconds from the option
     * map. Splash, banner, native and unknown types default to 0; inter defaults to 10000; reward
     * and union default to 20000. For example, for inter with no option and a last time 5000 ms
     * ago, 5000 > 10000 is false; after 11000 ms it is true and the time is updated.
     */
    public static boolean shouldRequestAd(Context context, String adType) {
        Map options = ConfigManager.getOption(context);
        double adInterval = 0.0d;

        if (adType.equals(ConfigManager.splashPosKey)) {
            if (options != null && options.containsKey("splash_tick")) {
                adInterval = (Double) options.get("splash_tick");
            }
        } else if (adType.equals(ConfigManager.bannerPosKey)) {
            if (options != null && options.containsKey("banner_tick")) {
                adInterval = (Double) options.get("banner_tick");
            }
        } else if (adType.equals(ConfigManager.nativePosKey)) {
            if (options != null && options.containsKey("native_tick")) {
                adInterval = (Double) options.get("native_tick");
            }
        } else if (adType.equals(ConfigManager.interPosKey)) {
            adInterval = (options != null && options.containsKey("inter_tick"))
                    ? (Double) options.get("inter_tick")
                    : 10000.0d;
        } else if (adType.equals(ConfigManager.rewardPosKey)) {
            adInterval = (options != null && options.containsKey("reward_tick"))
                    ? (Double) options.get("reward_tick")
                    : 20000.0d;
        } else if (adType.equals(ConfigManager.unionPosKey)) {
            adInterval = (options != null && options.containsKey("union_tick"))
                    ? (Double) options.get("union_tick")
                    : 20000.0d;
        }

        // The timestamp is stored under the adType string itself, in the same preference file as
        // every other key.
        long lastAdTime = PrefUtils.getLongValue(context, adType);
        long currentTime = System.currentTimeMillis();

        // The comparison is strict, so with a 0 interval two calls in the same millisecond give
        // true then false.
        if (currentTime - lastAdTime > adInterval) {
            PrefUtils.setLong(context, adType, currentTime);
            return true;
        }
        return false;
    }

    /**
     * Runs only when the config reports a game box. An Activity context posts the dialog to its UI
     * thread; any other context opens it on the calling thread.
     */
    public static void showAd(final Context context, final boolean isAdEnabled) {
        if (ConfigManager.hasGameBox(context)) {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        AppDialogs.showGameBox(context, isAdEnabled);
                    }
                });
            } else {
                AppDialogs.showGameBox(context, isAdEnabled);
            }
        }
    }

    /**
     * Keeps offering the agreement on every call until PrefUtils.setPrivacy has stored the flag.
     */
    public static void showAdIfAllowed(final Context context, final boolean isAdEnabled) {
        if (!PrefUtils.isPrivacy(context)) {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        AppDialogs.showPrivacyAgreement(context, isAdEnabled);
                    }
                });
            } else {
                AppDialogs.showPrivacyAgreement(context, isAdEnabled);
            }
        }
    }

    /**
     * Opens the rate-us dialog, portrait when the flag is true and landscape otherwise, and only
     * when isAdConfigReady passes.
     */
    public static void showSplashAd(final Context context, final boolean isAdEnabled) {
        if (isAdConfigReady(context)) {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        if (isAdEnabled) {
                            AppDialogs.showRateUsPortrait(context);
                        } else {
                            AppDialogs.showRateUsLandscape(context);
                        }
                    }
                });
            } else if (isAdEnabled) {
                AppDialogs.showRateUsPortrait(context);
            } else {
                AppDialogs.showRateUsLandscape(context);
            }
        }
    }

    public static void showInterstitialAd(final Context context, final boolean isAdEnabled) {
        if (isAdEnabled(context)) {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        if (isAdEnabled) {
                            AppDialogs.showRateAppPortrait(context);
                        } else {
                            AppDialogs.showRateAppLandscape(context);
                        }
                    }
                });
            } else if (isAdEnabled) {
                AppDialogs.showRateAppPortrait(context);
            } else {
                AppDialogs.showRateAppLandscape(context);
            }
        }
    }

    /**
     * Opens the more-apps dialog only when the config reports more apps.
     */
    public static void showBannerAd(final Context context, final boolean isAdEnabled) {
        if (ConfigManager.hasMoreApps(context)) {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        AppDialogs.showMoreApps(context, isAdEnabled);
                    }
                });
            } else {
                AppDialogs.showMoreApps(context, isAdEnabled);
            }
        }
    }

    /**
     * Opens the privacy dialog unconditionally, passing the flag through.
     */
    public static void showGenericAd(final Context context, final boolean isAdEnabled) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    AppDialogs.showPrivacy(context, isAdEnabled);
                }
            });
        } else {
            AppDialogs.showPrivacy(context, isAdEnabled);
        }
    }

    /**
     * Opens the quit dialog, portrait when the flag is true and landscape otherwise, with no
     * gating.
     */
    public static void showRewardAd(final Context context, final boolean isAdEnabled) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    if (isAdEnabled) {
                        AppDialogs.showQuitPortrait(context);
                    } else {
                        AppDialogs.showQuitLandscape(context);
                    }
                }
            });
        } else if (isAdEnabled) {
            AppDialogs.showQuitPortrait(context);
        } else {
            AppDialogs.showQuitLandscape(context);
        }
    }

    /**
     * Opens the reward dialog in the chosen orientation and hands the callback on unchanged.
     */
    public static void showSplashAdWithCallback(final Context context, final boolean isAdEnabled, final AppUtils.RewardCallback callback) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    if (isAdEnabled) {
                        AppDialogs.showRewardPortrait(context, callback);
                    } else {
                        AppDialogs.showRewardLandscape(context, callback);
                    }
                }
            });
        } else if (isAdEnabled) {
            AppDialogs.showRewardPortrait(context, callback);
        } else {
            AppDialogs.showRewardLandscape(context, callback);
        }
    }

    public static void showUnionAd(final Context context) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    AppDialogs.showFeedback(context);
                }
            });
        } else {
            AppDialogs.showFeedback(context);
        }
    }

    /**
     * Passes the agreement callback through to AppDialogs.showWithCallback on the UI thread when
     * possible.
     */
    public static void showNativeAd(final Context context, final AgreementDialog.Callback gameSession, final boolean isAdEnabled) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    AppDialogs.showWithCallback(context, gameSession, isAdEnabled);
                }
            });
        } else {
            AppDialogs.showWithCallback(context, gameSession, isAdEnabled);
        }
    }

    public static Map buildParamsUnencoded(Context context, String type, String data) {
        return buildParams(context, type, data, false);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessageLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Opens the agreement dialog unconditionally, passing the flag through.
     */
    public static void showOpenAd(final Context context, final boolean isAdEnabled) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    AppDialogs.showAgreement(context, isAdEnabled);
                }
            });
        } else {
            AppDialogs.showAgreement(context, isAdEnabled);
        }
    }
}
