/*
 * Loads one JSON configuration per app version code and answers typed questions about it: ad
 * positions and platform ids, promoted apps, the game-box menu, options, billing, and API and
 * agreement URLs. getConfig is the single entry point. It parses the string stored for the current
 * version code, or the bundled "config" asset when none is stored, through AgreementUrls decoding
 * and Gson. It keeps the result in the shared static configCache until clearConfig drops it. Every
 * other getter reads that cached map, so the first call with a non-null Context triggers loading
 * and later calls reuse the same map objects. List sections become typed AppItem or MenuItem lists
 * by writing the raw section back to JSON and parsing it again.
 */
package com.common.tools;

import com.common.R;

import ads.mediation.AdMediator;
import app.agreement.AgreementUrls;
import app.util.AndroidUtils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.common.model.AppItem;
import com.common.model.ImageItem;
import com.common.model.MenuItem;
import com.google.gson.Gson;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ConfigManager {
    /**
     * Parsed configuration shared by all callers; null means not loaded yet or cleared, and
     * getConfig reloads it on its next call with a Context. Nested objects are the maps Gson
     * built, so changes made to them (as getAdPosition does) are seen by later readers.
     */
    public static HashMap<String, Object> configCache;

    /**
     * Keys of the ads.pos section that name each ad placement; isRewardEnabled and isBannerEnabled
     * pass rewardPosKey and bannerPosKey to getAdPosition.
     */
    public static String splashPosKey = "splashPos";
    public static String bannerPosKey = "bannerPos";
    public static String interPosKey = "interPos";
    public static String unionPosKey = "unionPos";
    public static String rewardPosKey = "rewardPos";
    public static String nativePosKey = "nativePos";

    /**
     * Only drops the in-memory map and leaves the stored string untouched, so a string saved under
     * getConfigCacheKey after loading takes effect only after this call.
     */
    public static void clearConfig() {
        configCache = null;
    }

    public static HashMap getConfig(Context context) {
        // Loads only when nothing is cached; with a null Context it just returns the current
        // cache, which is null before the first load.
        if (configCache == null && context != null) {
            try {
                String key = getConfigCacheKey(context);
                CacheStore store = CacheStore.getInstance(context);
                // The stored string wins over the bundled asset; an empty or missing entry falls
                // back to assets/config.
                String configStr = store.getString(key);
                InputStream inStr = null;
                String content;
                if (TextUtils.isEmpty(configStr)){
                    inStr = context.getAssets().open("config");
                    content = AgreementUrls.decodeStream(context, inStr);
                } else {
                    content = AgreementUrls.decodeString(context, configStr);
                }
                // Without a target type Gson builds nested maps and lists, and JSON numbers come
                // back as Double, which is why callers use toString or casts rather than reading
                // ints.
                Gson gson = new Gson();
                configCache = gson.fromJson(content, HashMap.class);
            } catch (Exception ignored) {
            }
        }
        // Null when loading failed; because the cache stays null, the next call with a Context
        // retries the whole load.
        return configCache;
    }

    public static Map getAds(Context context) {
        Map res = null;
        HashMap baseMap = getConfig(context);
        // Returns the raw "ads" object; null when the config or that key is absent.
        if (baseMap != null && baseMap.containsKey("ads")) {
            res = (Map) baseMap.get("ads");
        }
        return res;
    }

    /**
     * Looks up ads.ids by the position's "platform" value, e.g. a position {platform: X} returns
     * ads.ids.X; null whenever the position, the ids map or that platform entry is missing.
     * getAdPosition may have rewritten "platform" before this is called.
     */
    public static Map getAdPlatformIds(Context context, Map position) {
        Map adMap = getAds(context);
        if (adMap != null && adMap.containsKey("ids")) {
            Map ids = (Map) adMap.get("ids");
            if (position != null && position.containsKey("platform") && ids != null && ids.containsKey(position.get("platform"))) {
                return (Map) ids.get(position.get("platform"));
            }
        }
        return null;
    }

    /**
     * Empty list when there is no gameBox section; the section is written back to JSON and parsed
     * with a MenuItem list type because the cached form holds plain maps, not MenuItem objects.
     */
    public static List getGameBox(Context context) {
        List res = new ArrayList();
        Map baseMap = ConfigManager.getConfig(context);
        if (baseMap != null && baseMap.containsKey("gameBox")) {
            Gson gson = new Gson();
            String menuStr = gson.toJson(baseMap.get("gameBox"));
            Type packageType = new ParameterizedListType(MenuItem.class);
            res = (List) gson.fromJson(menuStr, packageType);
        }
        return res;
    }

    /**
     * Returns -1 when the package lookup fails or gives no info; getConfigCacheKey then uses
     * "cache_config_-1".
     */
    public static int getVersionCode(Context context) {
        int res = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                res = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Ties the stored configuration to the installed version code, e.g. versionCode 12 gives
     * "cache_config_12", so a string stored under another version code is not read.
     */
    public static String getConfigCacheKey(Context context) {
        return "cache_config_" + getVersionCode(context);
    }

    public static String getApiUrl(Context context) {
        Map baseMap = getConfig(context);
        // Empty string when there is no config or no apiUrl key.
        return baseMap != null && baseMap.containsKey("apiUrl") ? baseMap.get("apiUrl").toString() : "";
    }

    /**
     * True only when newApp parses to a non-empty AppItem list; the section is parsed again on
     * each call.
     */
    public static boolean hasNewApp(Context context) {
        boolean res = false;
        Map baseMap = ConfigManager.getConfig(context);
        if (baseMap != null && baseMap.containsKey("newApp")) {
            Gson gson = new Gson();
            String appString = gson.toJson(baseMap.get("newApp"));
            List packages = (List) gson.fromJson(appString, new ParameterizedListType(AppItem.class));
            if (packages != null && packages.size() > 0) {
                res = true;
            }
        }
        return res;
    }

    /**
     * Picks one entry of newApp uniformly at random on each call, so repeated calls can return
     * different apps; null when the list is missing or empty.
     */
    public static AppItem getNewApp(Context context) {
        AppItem res = null;
        Map baseMap = getConfig(context);
        if (baseMap != null && baseMap.containsKey("newApp")) {
            Gson gson = new Gson();
            String appString = gson.toJson(baseMap.get("newApp"));
            List packages = (List) gson.fromJson(appString, new ParameterizedListType(AppItem.class));
            if (packages != null && packages.size() > 0) {
                Random random = new Random();
                int index = random.nextInt(packages.size());
                AppItem pack = (AppItem) packages.get(index);
                res = pack;
            }
        }
        return res;
    }

    /**
     * Empty list when moreApp is absent; hasMoreApps repeats the same parse to report whether it
     * has entries.
     */
    public static List getMoreApps(Context context) {
        List res = new ArrayList();
        Map baseMap = getConfig(context);
        if (baseMap != null && baseMap.containsKey("moreApp")) {
            Gson gson = new Gson();
            String menuString = gson.toJson(baseMap.get("moreApp"));
            res = (List) gson.fromJson(menuString, new ParameterizedListType(AppItem.class));
        }
        return res;
    }

    public static boolean hasMoreApps(Context context) {
        boolean res = false;
        Map baseMap = ConfigManager.getConfig(context);
        if (baseMap != null && baseMap.containsKey("moreApp")) {
            Gson gson = new Gson();
            String appString = gson.toJson(baseMap.get("moreApp"));
            List packages = (List) gson.fromJson(appString, new ParameterizedListType(AppItem.class));
            if (packages != null && packages.size() > 0) {
                res = true;
            }
        }
        return res;
    }

    public static Map getOption(Context context) {
        Map res = null;
        HashMap baseMap = getConfig(context);
        if (baseMap != null && baseMap.containsKey("option")) {
            res = (Map) baseMap.get("option");
        }
        return res;
    }

    /**
     * The share value is cast to String, so the option must hold a JSON string there.
     */
    public static String getShareText(Context context) {
        String res = "";
        Map mapData = ConfigManager.getOption(context);
        if (mapData != null && mapData.containsKey("share")) {
            res = (String) mapData.get("share");
        }
        return res;
    }

    /**
     * Returns the fixed placeholder string when the config has no "date" entry.
     */
    public static String getDate(Context context) {
        String res = "xxxxxxxxxxxxxx";
        Map baseMap = ConfigManager.getConfig(context);
        if (baseMap != null && baseMap.containsKey("date")) {
            res = baseMap.get("date").toString();
        }
        return res;
    }

    /**
     * Builds up to two ImageItem entries from distinct random rcmdApp apps, each tagged with
     * isAppRcmd and the app's pkg in its option map; null, not empty, when the section is missing
     * or has no apps.
     */
    public static List<ImageItem> getRecommendApps(Context context) {
        List<ImageItem> res = null;
        Map baseMap = ConfigManager.getConfig(context);
        if (baseMap != null && baseMap.containsKey("rcmdApp")) {
            Gson gson = new Gson();
            String appString = gson.toJson(baseMap.get("rcmdApp"));
            Type packageType = new ParameterizedListType(AppItem.class);
            List packages = (List) gson.fromJson(appString, packageType);
            if (packages != null && packages.size() > 0) {
                res = new ArrayList<>();
                Random random = new Random();
                int index = random.nextInt(packages.size());
                AppItem pack = (AppItem) packages.get(index);
                ImageItem item = new ImageItem();
                HashMap option = new HashMap();
                option.put("isAppRcmd", true);
                option.put("pkg", pack.getPkg());
                item.setPic(pack.getPic());
                item.setOption(option);
                res.add(item);

                // A second distinct app is chosen with up to two random draws, then a fallback to
                // the next index. For example, with 3 apps and first index 2, two draws of 2 give
                // (2+1) % 3 = 0. With more than one app the fallback always differs from index, so
                // the check below passes.
                if (packages.size() > 1) {
                    int index2 = random.nextInt(packages.size());
                    if (index == index2) {
                        index2 = random.nextInt(packages.size());
                        if (index == index2) {
                            index2 = index + 1;
                            index2 = index2 % packages.size();
                        }
                    }

                    if (index != index2) {
                        AppItem pack2 = (AppItem) packages.get(index2);
                        ImageItem item2 = new ImageItem();
                        HashMap option2 = new HashMap();
                        option2.put("isAppRcmd", true);
                        option2.put("pkg", pack2.getPkg());
                        item2.setPic(pack2.getPic());
                        item2.setOption(option2);
                        res.add(item2);
                    }
                }
            }
        }
        return res;
    }

    /**
     * Prefers the bundled asset page when option.isLocalPrivacy is true and option.comp is
     * non-empty, passing comp and the app name as query parameters. Otherwise it returns apiUrl
     * with ?data= and the "data" value built for "getagreement", or an empty string without
     * apiUrl.
     */
    public static String getAgreementUrl(Context mContext) {
        String res = "";
        Map baseMap = ConfigManager.getConfig(mContext);
        Map option = baseMap != null ? (Map) baseMap.get("option") : null;
        if (option != null && option.containsKey("isLocalPrivacy") && option.containsKey("comp") && (boolean) option.get("isLocalPrivacy")) {
            String comp = (String) option.get("comp");
            if (!TextUtils.isEmpty(comp)) {
                return "file:///android_asset/privacy/usr.html?comp=" + comp + "&app=" + mContext.getString(R.string.app_name);
            }
        }
        Map params = AdHelper.buildParamsWithoutContent(mContext, "getagreement", true);
        if (baseMap != null && baseMap.containsKey("apiUrl")) {
            res = baseMap.get("apiUrl").toString() + "?data=" + (String) params.get("data");
        }
        return res;
    }

    /**
     * Same choice as getAgreementUrl, with the pry.html asset page and the "getprivacy" request.
     */
    public static String getPrivacyUrl(Context mContext) {
        String res = "";
        Map baseMap = ConfigManager.getConfig(mContext);
        Map option = baseMap != null && baseMap.containsKey("option") ? (Map) baseMap.get("option") : null;
        if (option != null && option.containsKey("isLocalPrivacy") && option.containsKey("comp") && (boolean) option.get("isLocalPrivacy")) {
            String comp = (String) option.get("comp");
            if (!TextUtils.isEmpty(comp)) {
                return "file:///android_asset/privacy/pry.html?comp=" + comp + "&app=" + mContext.getString(R.string.app_name);
            }
        }
        Map params = AdHelper.buildParamsWithoutContent(mContext, "getprivacy", true);
        if (baseMap != null && baseMap.containsKey("apiUrl")) {
            res = baseMap.get("apiUrl").toString() + "?data=" + (String) params.get("data");
        }
        return res;
    }

    /**
     * True only when AdMediator reports it is initialized and the reward position resolves to
     * platform ids; isAdEnabled does the same for any key and isBannerEnabled for the banner key.
     */
    public static boolean isRewardEnabled(Context context) {
        boolean res = false;
        boolean mediaReady = AdMediator.isInitialized();
        if (mediaReady) {
            Map map = getAdPosition(context, rewardPosKey);
            if (map != null) {
                Map platformIds = getAdPlatformIds(context, map);
                if (platformIds != null) {
                    res = true;
                }
            }
        }
        return res;
    }

    public static boolean isBannerEnabled(Context context) {
        boolean res = false;
        boolean mediaReady = AdMediator.isInitialized();
        if (mediaReady) {
            Map map = getAdPosition(context, bannerPosKey);
            if (map != null) {
                Map platformIds = getAdPlatformIds(context, map);
                if (platformIds != null) {
                    res = true;
                }
            }
        }
        return res;
    }

    public static boolean isAdEnabled(Context context, String adPosKey) {
        boolean res = false;
        boolean mediaReady = AdMediator.isInitialized();
        if (mediaReady) {
            Map map = getAdPosition(context, adPosKey);
            if (map != null) {
                Map platformIds = getAdPlatformIds(context, map);
                if (platformIds != null) {
                    res = true;
                }
            }
        }
        return res;
    }

    /**
     * Same parse as getGameBox, reduced to whether the MenuItem list has entries.
     */
    public static boolean hasGameBox(Context context) {
        boolean res = false;
        Map baseMap = ConfigManager.getConfig(context);
        if (baseMap != null && baseMap.containsKey("gameBox")) {
            Gson gson = new Gson();
            String menuString = gson.toJson(baseMap.get("gameBox"));
            Type packageType = new ParameterizedListType(MenuItem.class);
            List packages = (List) gson.fromJson(menuString, packageType);
            if (packages != null && packages.size() > 0) {
                res = true;
            }
        }
        return res;
    }

    /**
     * False when the option is absent; the value is cast to boolean, so it must be a JSON boolean.
     */
    public static boolean shouldShowRate(Context context) {
        Map options = getOption(context);
        if (options != null && options.containsKey("showRate")) {
            return (boolean) options.get("showRate");
        }
        return false;
    }

    /**
     * Returns the raw parsed value, so numbers come back as Double and objects as maps; null both
     * when the key is absent and when it is stored as null.
     */
    public static Object getOptionValue(Context context, String key) {
        Map options = getOption(context);
        if (options != null && options.containsKey(key)) {
            return options.get(key);
        }
        return null;
    }

    /**
     * Uses toString on the parsed value, so a JSON number such as 3 becomes "3.0", while a JSON
     * string is returned as written.
     */
    public static String getVersion(Context context) {
        String res = "";
        Map baseMap = getConfig(context);
        if (baseMap != null && baseMap.containsKey("version")) {
            res = baseMap.get("version").toString();
        }
        return res;
    }

    /**
     * Raw billing section, or null.
     */
    public static Map getBilling(Context context) {
        Map res = null;
        Map baseMap = ConfigManager.getConfig(context);
        if (baseMap != null && baseMap.containsKey("billing")) {
            res = (Map) baseMap.get("billing");
        }
        return res;
    }

    /**
     * Returns the ads.pos entry for the key, or null. When ads.fit.auto is true, the entry's
     * "platform" is replaced by fit.chinese in the China region or fit.english elsewhere, before
     * getAdPlatformIds reads it.
     */
    public static Map getAdPosition(Context context, String adPosKey) {
        Map res = null;
        Map baseMap = getAds(context);
        if (baseMap != null && baseMap.containsKey("pos")) {
            Map pos = (Map) baseMap.get("pos");
            if (pos != null && pos.containsKey(adPosKey)) {
                if (baseMap.containsKey("fit")) {
                    Map fit = (Map) baseMap.get("fit");
                    if (fit.containsKey("auto") && (boolean) fit.get("auto")) {
                        res = (Map) pos.get(adPosKey);
                        if (AndroidUtils.isChinaRegion(context)) {
                            if (fit.containsKey("chinese")) {
                                // put writes into the cached position map itself, so the
                                // overridden platform stays in configCache until it is reloaded.
                                res.put("platform", (String) fit.get("chinese"));
                                return res;
                            }
                        } else {
                            if (fit.containsKey("english")) {
                                res.put("platform", (String) fit.get("english"));
                                return res;
                            }
                        }
                    }
                }
                // Reached when fit is absent, auto is false or the region's key is missing; the
                // position is returned with whatever platform it already holds.
                res = (Map) pos.get(adPosKey);
            }
        }
        return res;
    }

    /** A large or extra-large screen (a tablet). */
    public static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK)
                >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
