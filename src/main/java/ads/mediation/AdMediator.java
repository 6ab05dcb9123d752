/*
 * Chooses among several ad network back ends at run time, each reached through a RemoteProxyImp
 * class picked by a short key prefix or substring. The static initSdks orders the network keys
 * from a config map and calls each network's static init by reflection. The constructor builds,
 * for one placement, an ordered list of AdProvider instances that can serve the placement's ad
 * type. selectAd picks the provider to use, and showInLayout or loadFullScreen then run it with a
 * wrapping listener that saves a per-provider score and, on a -1 close result, moves on to the
 * next provider. The fields ads, currentIndex and currentAd are shared by these methods and their
 * listeners, so selectAd must run before either show method, as showBanner and loadFullScreenAd
 * do.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.baidu.opensdk.RemoteProxyImp;
import com.union.utils.AdPosType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ad.api.AdProvider;
import app.ad.api.FullScreenAdListener;

import app.util.AndroidUtils;
import app.util.Logger;

/**
 * Implements BannerAdCallback so callers drive it through showBanner and loadFullScreenAd; one
 * instance serves one placement, fixed by the platform and type read in the constructor.
 */
public class AdMediator implements BannerAdCallback {

    /**
     * Set by initSdks and shared by all instances; once any network's init returns true it stays
     * true, because each result is ORed with the previous value and nothing here resets it.
     */
    public static boolean isInitialized = false;

    /**
     * Ad type from the placement config; the constructor, getAdPrice, selectAd and getAdKey
     * compare it case-insensitively against splash, banner, rewardInterstitial, reward,
     * interstitial and native.
     */
    public String adType = "";
    /**
     * Preferred network key for this placement; the constructor requires an entry for it in the
     * ids map and puts it at the front of the priority list.
     */
    public String platform = "";

    /**
     * Providers in priority order that passed the ad-type check in the constructor; the fallback
     * in the listeners walks this list by index.
     */
    public List<AdProvider> ads = new ArrayList<>();
    /**
     * Index into ads of the provider in use; selectAd resets it and the close handlers advance it
     * modulo the list size.
     */
    public int currentIndex = 0;
    /**
     * Provider that showInLayout and loadFullScreen run; null when ads is empty, in which case the
     * banner path loads nothing and the full-screen path reports -1.
     */
    public AdProvider currentAd;


    /**
     * Expects config to hold pos, a map of placements that may each name a platform and a type,
     * and ids, a map from network key to that network's init parameters; fit is optional. Does
     * nothing unless both pos and ids are present, and returns early when no placement names a
     * network that has an entry in ids.
     */
    public static void initSdks(Context context, Map config){

        if(config != null && config.containsKey("pos") && config.containsKey("ids")){

            List<String> platforms = new ArrayList<>();
            // Both maps are cast unchecked; a value of another shape fails with a
            // ClassCastException that this method does not catch.
            Map<String,Map<String,Object>> pos = (Map<String,Map<String,Object>> )config.get("pos");
            Map<String,Map<String,Object>> ids = (Map<String,Map<String,Object>> )config.get("ids");
            String chinaDefaultId = "";
            String nonChinaDefaultId = "";

            // fit gives an ordered list of preferred network keys (mediums) and, when auto is
            // true, one extra default key chosen by region: chinese inside China, english
            // elsewhere. At most one of the two defaults is set per call.
            if(config.containsKey("fit")){
                Map<String,Object> fit = (Map<String,Object>)config.get("fit");
                if(fit != null){
                    if(fit.containsKey("auto")){
                        Boolean auto = (Boolean)fit.get("auto");
                        if(auto){
                            boolean isInChina = AndroidUtils.isChinaRegion(context);
                            if(isInChina){
                                if(fit.containsKey("chinese")){
                                    chinaDefaultId = (String)fit.get("chinese");
                                }
                            }else if(fit.containsKey("english")){
                                nonChinaDefaultId = (String)fit.get("english");
                            }
                        }
                    }
                    if(fit.containsKey("mediums")){
                        // mediums seed the order before any placement is read, so they keep their
                        // given order unless a splash placement moves a key in front of them;
                        // empty entries are dropped.
                        ArrayList<String> medias = (ArrayList<String>)fit.get("mediums");
                        for(String line : medias){
                            if(!TextUtils.isEmpty(line)){
                                platforms.add(line);
                            }
                        }
                    }
                }
            }
            // Used only to decide whether any placement's network has init parameters; the order
            // of initialization comes from platforms.
            List<String> available = new ArrayList<>();
            // get all medias
            Iterator<Map<String,Object>> iter =  pos.values().iterator();
            // Each placement appends its network if it is not yet listed, so every key appears
            // once, in first-seen order after the mediums; that order follows the iteration order
            // of the pos map.
            while(iter.hasNext()){
                Map<String,Object> item = iter.next();
                if(item != null){

                    String itemPlatform = "";
                    if(item.containsKey("platform")){
                        itemPlatform = (String)item.get("platform");
                        if(!TextUtils.isEmpty(itemPlatform)) {
                            if (platforms.indexOf(itemPlatform) == -1) {
                                // not exist, append it
                                platforms.add(itemPlatform);
                            }
                            if(ids.containsKey(itemPlatform)){
                                available.add(itemPlatform);
                            }
                        }
                    }

                    // insert splash platform first
                    if(item.containsKey("type")){
                        String cutPosId = (String)item.get("type");
                        if(!TextUtils.isEmpty(cutPosId)){
                            // A splash placement's network is moved to the front, so splash
                            // networks are initialized first. With several splash placements the
                            // last one seen ends up first: mediums [gg, tt] plus placements
                            // banner/qq and then splash/tt give [gg, tt, qq] and then [tt, gg,
                            // qq].
                            if("splash".equalsIgnoreCase(cutPosId)){
                                if(!TextUtils.isEmpty(itemPlatform)){
                                    int existIndex = platforms.indexOf(itemPlatform);
                                    if(existIndex >= 0){
                                        // exists, move to first
                                        platforms.remove(existIndex);
                                    }
                                    platforms.add(0, itemPlatform);
                                }
                            }
                        }
                    }
                }
            }

            // The early return also skips the region defaults, so they are never initialized on
            // their own.
            if(available.size() == 0){
                // no available ids
                return;
            }

            // insert default platforms
            if(!TextUtils.isEmpty(chinaDefaultId)){
                // Defaults go to the end, after every medium and placement network, and only if
                // not already listed.
                int existIdx = platforms.indexOf(chinaDefaultId);
                if(existIdx == -1){
                    platforms.add(chinaDefaultId);
                }
            }
            if(!TextUtils.isEmpty(nonChinaDefaultId)){
                int existIdx = platforms.indexOf(nonChinaDefaultId);
                if(existIdx == -1){
                    platforms.add(nonChinaDefaultId);
                }
            }

            // Keys are matched by prefix, and only keys with an entry in ids are initialized; each
            // network's static init(Context, Map) receives that entry, and its Boolean result
            // feeds isInitialized.
            Iterator<String> platformItems = platforms.iterator();
            while(platformItems.hasNext()){
                String line = platformItems.next();
                if(ids != null && ids.containsKey(line)){
                    if(line.startsWith("bd")){
                        // baidu
                        try{
                            // Reflection gives every network the same call shape; any failure,
                            // including a missing method or a non-Boolean result, is printed and
                            // the loop goes on to the next key.
                            Object adSDK = RemoteProxyImp.class.getMethod("init",Context.class, Map.class).invoke(RemoteProxyImp.class, context, ids.get(line));
                            isInitialized = (Boolean)adSDK || isInitialized;

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }else if(line.startsWith("qq")){
                        // qq
                        try{
                            Object adSDK = com.qq.opensdk.RemoteProxyImp.class.getMethod("init",Context.class, Map.class).invoke(com.qq.opensdk.RemoteProxyImp.class, context, ids.get(line));
                            isInitialized = (Boolean)adSDK || isInitialized;
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }else if(line.startsWith("tt")){
                        // tt
                        try{
                            Object adSDK = com.bytedance.opensdk.RemoteProxyImp.class.getMethod("init",Context.class, Map.class).invoke(com.bytedance.opensdk.RemoteProxyImp.class, context, ids.get(line));
                            isInitialized = (Boolean)adSDK || isInitialized;
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }else if(line.startsWith("gg")){
                        // gg
                        try{
                            Object adSDK = com.google.opensdk.RemoteProxyImp.class.getMethod("init",Context.class, Map.class).invoke(com.google.opensdk.RemoteProxyImp.class, context, ids.get(line));
                            isInitialized = (Boolean)adSDK || isInitialized;
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }else if(line.startsWith("uu")){
                        // unity 3d

                        try{
                            // This network and several below are looked up by name with
                            // Class.forName, so the class need not be present at build time; a
                            // ClassNotFoundException is caught like any other failure.
                            Class<?> unityAdsClass = Class.forName("com.unity3d.opensdk.RemoteProxyImp");
                            Object adSDK = unityAdsClass.getMethod("init",Context.class, Map.class).invoke(unityAdsClass, context, ids.get(line));
                            isInitialized = (Boolean)adSDK || isInitialized;
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }else if(line.startsWith("vu")){
                        // vungle
                        try{
                            Object adSDK = com.vungle.opensdk.RemoteProxyImp.class.getMethod("init",Context.class, Map.class).invoke(com.vungle.opensdk.RemoteProxyImp.class, context, ids.get(line));
                            isInitialized = (Boolean)adSDK || isInitialized;

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }else if(line.startsWith("hw")){
                        // huawei
                        if(isHuaweiDevice()){
                            // Huawei keys are initialized only on devices whose brand or
                            // manufacturer reports Huawei or Honor; elsewhere the key is skipped
                            // without a message.
                            try{
                                Object adSDK = com.huawei.opensdk.RemoteProxyImp.class.getMethod("init",Context.class, Map.class).invoke(com.huawei.opensdk.RemoteProxyImp.class, context, ids.get(line));
                                isInitialized = (Boolean)adSDK || isInitialized;
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    }else if(line.startsWith("vv")){
                        // vivo

                        try{
                            Class<?> vivoClass = Class.forName("com.vivo.opensdk.RemoteProxyImp");
                            Object adSDK = vivoClass.getMethod("init",Context.class, Map.class).invoke(vivoClass, context, ids.get(line));
                            isInitialized = (Boolean)adSDK || isInitialized;
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }else if(line.startsWith("fb")){
                        // Facebook
                        try{
                            Class<?> fbSdkClass = Class.forName("com.facebook.opensdk.RemoteProxyImp");
                            Object adSDK = fbSdkClass.getMethod("init",Context.class, Map.class).invoke(fbSdkClass, context, ids.get(line));
                            isInitialized = (Boolean)adSDK || isInitialized;
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }else if(line.startsWith("cb")){
                        // ChartBoost
                        try{
                            Class<?> chartBoostSDKClass = Class.forName("com.chartboost.opensdk.RemoteProxyImp");
                            Object adSDK = chartBoostSDKClass.getMethod("init",Context.class, Map.class).invoke(chartBoostSDKClass, context, ids.get(line));
                            isInitialized = (Boolean)adSDK || isInitialized;
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }else if(line.startsWith("mt")){
                        // mintegral
                        try{
                            Class<?> mSdkClass = Class.forName("com.mintegral.opensdk.RemoteProxyImp");
                            Object adSDK = mSdkClass.getMethod("init",Context.class, Map.class).invoke(mSdkClass, context, ids.get(line));
                            isInitialized = (Boolean)adSDK || isInitialized;
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }else if(line.startsWith("st")){
                        // startio
                        try{
                            Class<?> stSdkClass = Class.forName("com.startio.opensdk.RemoteProxyImp");
                            Object adSDK = stSdkClass.getMethod("init",Context.class, Map.class).invoke(stSdkClass, context, ids.get(line));
                            isInitialized = (Boolean)adSDK || isInitialized;
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }else if(line.startsWith("yd")){
                        // yandex
                        try{
                            Object adSDK = com.yandex.opensdk.RemoteProxyImp.class.getMethod("init",Context.class, Map.class).invoke(com.yandex.opensdk.RemoteProxyImp.class, context, ids.get(line));
                            isInitialized = (Boolean)adSDK || isInitialized;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }

    /**
     * Case-insensitive substring test on Build.BRAND and Build.MANUFACTURER; either field
     * containing huawei or honor is enough, so Honor-branded devices count as well.
     */
    public static boolean isHuaweiDevice(){
        String brand = Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        if (brand.contains("huawei") || brand.contains("honor") || manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Static accessor for the flag of the same name; Java allows the field and the method to share
     * it.
     */
    public static boolean isInitialized(){
        return isInitialized;
    }

    /**
     * config describes one placement (platform and type). ids has the same shape as the config
     * given to initSdks: an ids entry mapping network keys to their parameters and an optional
     * fit. ads stays empty unless that ids entry holds parameters for this placement's own
     * platform.
     */
    public AdMediator(Context context, Map config, Map ids){

        if(config != null){
            if(config.containsKey("platform")){
                platform = (String)config.get("platform");
            }
            if(config.containsKey("type")){
                adType = (String)config.get("type");
            }
        }
        Map<String,Map<String,Object>> rawAds = null;
        if(ids != null && ids.containsKey("ids")){
            rawAds = (Map<String,Map<String,Object>> )ids.get("ids");
        }

        if(rawAds != null && !TextUtils.isEmpty(platform) && rawAds.containsKey(platform)){

            String chinaDefaultId = "";
            String nonChinaDefaultId = "";

            List<String> platforms = new ArrayList<>();
            // fit is read the same way as in initSdks: mediums give the base order and auto adds
            // one region default.
            if(ids != null && ids.containsKey("fit")){
                Map<String,Object> fit = (Map<String,Object>)ids.get("fit");
                if(fit != null){
                    if(fit.containsKey("auto")){
                        Boolean auto = (Boolean)fit.get("auto");
                        if(auto){
                            boolean isInChina = AndroidUtils.isChinaRegion(context);
                            if(isInChina){
                                if(fit.containsKey("chinese")){
                                    chinaDefaultId = (String)fit.get("chinese");
                                }
                            }else if(fit.containsKey("english")){
                                nonChinaDefaultId = (String)fit.get("english");
                            }
                        }
                    }
                    if(fit.containsKey("mediums")){
                        ArrayList<String> medias = (ArrayList<String>)fit.get("mediums");
                        for(String line : medias){
                            if(!TextUtils.isEmpty(line)){
                                platforms.add(line);
                            }
                        }
                    }
                }
            }
            // insert default platforms
            if(!TextUtils.isEmpty(platform)){
                // The placement's own platform always goes first, ahead of the mediums; e.g.
                // mediums [gg, tt, qq] with platform tt give [tt, gg, qq].
                int existIndex = platforms.indexOf(platform);
                if(existIndex >= 0){
                    // exists, move to first
                    platforms.remove(existIndex);
                }
                platforms.add(0, platform);
            }
            // Region defaults are appended last, so they are tried only after every other listed
            // network.
            if(!TextUtils.isEmpty(chinaDefaultId)){
                int existIdx = platforms.indexOf(chinaDefaultId);
                if(existIdx == -1){
                    platforms.add(chinaDefaultId);
                }
            }
            if(!TextUtils.isEmpty(nonChinaDefaultId)){
                int existIdx = platforms.indexOf(nonChinaDefaultId);
                if(existIdx == -1){
                    platforms.add(nonChinaDefaultId);
                }
            }

            // Keys without parameters in rawAds are skipped; for the rest a provider is built
            // through a (Context, Map, Map) constructor that takes the placement config and that
            // network's parameters.
            Iterator<String> platformItems = platforms.iterator();
            while(platformItems.hasNext()){
                String line = platformItems.next();
                if(!rawAds.containsKey(line)){
                    continue;
                }
                AdProvider adProvider = null;
                // Unlike initSdks, keys are matched by substring and the branches are tested in
                // this order, so the first match wins: a key containing both bd and tt builds the
                // baidu provider.
                if(line.contains("bd")){
                    // baidu
                    try{
                        // A construction failure is printed and leaves adProvider null, so that
                        // network is left out of this placement.
                        adProvider = (AdProvider)RemoteProxyImp.class.getConstructor(Context.class, Map.class, Map.class).newInstance(context, config, rawAds.get(line));

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else if(line.contains("qq")){
                    // qq
                    try{
                        adProvider = (AdProvider)com.qq.opensdk.RemoteProxyImp.class.getConstructor(Context.class, Map.class, Map.class).newInstance(context, config, rawAds.get(line));

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else if(line.contains("tt")){
                    // tt
                    try{
                        adProvider = (AdProvider)com.bytedance.opensdk.RemoteProxyImp.class.getConstructor(Context.class, Map.class, Map.class).newInstance(context, config, rawAds.get(line));

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else if(line.contains("gg")){
                    // gg
                    try{
                        adProvider = (AdProvider)com.google.opensdk.RemoteProxyImp.class.getConstructor(Context.class, Map.class, Map.class).newInstance(context, config, rawAds.get(line));

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else if(line.contains("uu")){
                    // uu
                    try{
                        Class<?> unityAds = Class.forName("com.unity3d.opensdk.RemoteProxyImp");
                        adProvider = (AdProvider)unityAds.getConstructor(Context.class, Map.class, Map.class).newInstance(context, config, rawAds.get(line));

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else if(line.contains("vu")){
                    // vu
                    try{
                        adProvider = (AdProvider)com.vungle.opensdk.RemoteProxyImp.class.getConstructor(Context.class, Map.class, Map.class).newInstance(context, config, rawAds.get(line));

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else if(line.contains("hw") && isHuaweiDevice()){
                    // hw
                    try{
                        // On a non-Huawei device a key containing hw fails this branch test and is
                        // checked against the remaining substrings below.
                        adProvider = (AdProvider)com.huawei.opensdk.RemoteProxyImp.class.getConstructor(Context.class, Map.class, Map.class).newInstance(context, config, rawAds.get(line));

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else if(line.contains("vv")){
                    // vivo
                    try{
                        Class<?> unityAds = Class.forName("com.vivo.opensdk.RemoteProxyImp");
                        adProvider = (AdProvider)unityAds.getConstructor(Context.class, Map.class, Map.class).newInstance(context, config, rawAds.get(line));

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else if(line.contains("fb")){
                    // facebook
                    try{
                        Class<?> fbAds = Class.forName("com.facebook.opensdk.RemoteProxyImp");
                        adProvider = (AdProvider)fbAds.getConstructor(Context.class, Map.class, Map.class).newInstance(context, config, rawAds.get(line));

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else if(line.contains("cb")){
                    // chartboost
                    try{
                        Class<?> cbAds = Class.forName("com.chartboost.opensdk.RemoteProxyImp");
                        adProvider = (AdProvider)cbAds.getConstructor(Context.class, Map.class, Map.class).newInstance(context, config, rawAds.get(line));

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else if(line.contains("mt")){
                    // mint
                    try{
                        Class<?> mtAds = Class.forName("com.mintegral.opensdk.RemoteProxyImp");
                        adProvider = (AdProvider)mtAds.getConstructor(Context.class, Map.class, Map.class).newInstance(context, config, rawAds.get(line));

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else if(line.contains("st")){
                    // startio
                    try{
                        Class<?> stAds = Class.forName("com.startio.opensdk.RemoteProxyImp");
                        adProvider = (AdProvider)stAds.getConstructor(Context.class, Map.class, Map.class).newInstance(context, config, rawAds.get(line));

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else if(line.contains("yd")){
                    // yandex
                    try{
                        Class<?> stAds = com.yandex.opensdk.RemoteProxyImp.class;
                        adProvider = (AdProvider)stAds.getConstructor(Context.class, Map.class, Map.class).newInstance(context, config, rawAds.get(line));

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                // A provider is kept only if the getter for the capability tied to adType returns
                // non-null; an adType outside the six listed names keeps no provider at all. Kept
                // providers stay in the priority order built above.
                if(adProvider != null){
                    // check the provider supports this ad type
                    boolean isValidateAds = true;
                    if(adType.equalsIgnoreCase("splash")){
                        if(adProvider.getSplashAd() == null){
                            isValidateAds = false;
                        }
                    }else if(adType.equalsIgnoreCase("banner")){
                        if(adProvider.getExpressBannerAd() == null){
                            isValidateAds = false;
                        }
                    }else if(adType.equalsIgnoreCase("rewardInterstitial")){
                        if(adProvider.getFullScreenAd() == null){
                            isValidateAds = false;
                        }
                    }else if(adType.equalsIgnoreCase("reward")){
                        if(adProvider.getInterstitialAd() == null){
                            isValidateAds = false;
                        }
                    }else if(adType.equalsIgnoreCase("interstitial")){
                        if(adProvider.getRewardVideoAd() == null){
                            isValidateAds = false;
                        }
                    }else if(adType.equalsIgnoreCase("native")){
                        if(adProvider.getBannerAd() == null){
                            isValidateAds = false;
                        }
                    }else{
                        isValidateAds = false;
                    }
                    if(isValidateAds){
                        this.ads.add(adProvider);
                    }
                }
            }
        }
    }

    /**
     * Picks a provider with selectAd and then loads it into the container; with an empty ads list
     * nothing is loaded.
     */
    @Override
    public void showBanner(Activity activity, RelativeLayout container, AdPosType adPosType){
        // select ad
        selectAd(activity);
        // show
        showInLayout(activity, container, adPosType);
    }

    /**
     * Selects a provider and loads it; the caller's listener gets onAdClosed(-1) when nothing can
     * be shown.
     */
    @Override
    public void loadFullScreenAd(Activity activity, FullScreenAdListener listener){
        // select ad
        selectAd(activity);
        // show
        loadFullScreen(activity, listener);
    }

    /**
     * Returns the success rate of the provider's capability for adType as a float, used as the
     * saved score. A negative rate becomes 1, a missing provider or capability gives 0, and an
     * adType outside the six names leaves price at 0. For example a banner rate of -1 is saved as
     * 1.0, and 0.35 stays 0.35.
     */
    public final float getAdPrice(AdProvider ad){
        float price = 0;
        if(adType.equalsIgnoreCase("splash")){
            if(ad != null && ad.getSplashAd() != null){
                price = (float)ad.getSplashAd().getSuccessRate();
                if(price < 0){
                    price = 1f;
                }
            }else{
                return 0;
            }

        }else if(adType.equalsIgnoreCase("banner")){
            if(ad != null && ad.getExpressBannerAd() != null){
                price = (float)ad.getExpressBannerAd().getSuccessRate();
                if(price < 0){
                    price = 1f;
                }
            }else{
                return 0;
            }

        }else if(adType.equalsIgnoreCase("rewardInterstitial")){
            if(ad != null && ad.getFullScreenAd() != null){
                price = (float)ad.getFullScreenAd().getSuccessRate();
                if(price < 0){
                    price = 1f;
                }
            }else{
                return 0;
            }

        }else if(adType.equalsIgnoreCase("reward")){
            if(ad != null && ad.getInterstitialAd() != null){
                price = (float)ad.getInterstitialAd().getSuccessRate();
                if(price < 0){
                    price = 1f;
                }
            }else{
                return 0;
            }

        }else if(adType.equalsIgnoreCase("interstitial")){
            if(ad != null && ad.getRewardVideoAd() != null){
                price = (float)ad.getRewardVideoAd().getSuccessRate();
                if(price < 0){
                    price = 1f;
                }
            }else{
                return 0;
            }

        }else if(adType.equalsIgnoreCase("native")){
            if(ad != null && ad.getBannerAd() != null){
                price = (float)ad.getBannerAd().getSuccessRate();
                if(price < 0){
                    price = 1f;
                }
            }else{
                return 0;
            }

        }
        return price;
    }

    /**
     * Logs one tag:type:ready entry per non-null provider, joined by List.toString; two providers
     * tagged a and b for type reward print [a:reward:true, b:reward:false].
     */
    public final void logAdStatus(){
        List<String> status = new ArrayList<>();
        for(int i = 0;i < ads.size();i++){
            if(ads.get(i) != null){
                // ad available
                status.add(ads.get(i).getAdTag() + ":" + adType + ":" + ads.get(i).isReady());
            }
        }
        Logger.log(status.toString());
    }

    /**
     * Preference key under which the score is saved: provider tag, an underscore, then adType, so
     * tag gg with type banner gives gg_banner. A null provider uses XXX as the tag.
     */
    public final String getAdKey(AdProvider ad){
        String adKey = "";
        if(ad != null){
            adKey = ad.getAdTag() + "_" + adType;
        }else{
            adKey = "XXX" + "_" + adType;
        }
        return adKey;
    }

    /**
     * Sets currentAd from ads: null when the list is empty, the only entry when there is one. With
     * several, it restarts at index 0 and, for the interstitial, rewardInterstitial and reward
     * types, takes the first provider whose isReady is true; other types, or no ready provider,
     * stay at index 0. E.g. ads [a not ready, b ready, c ready] for reward select b at index 1.
     */
    public final void selectAd(Context context){
        if(ads.size() == 0){
            // not found
            currentAd = null;
        }else if(ads.size() == 1){
            // only 1 available, select it
            currentAd = ads.get(0);
        }else{
            // log ad status
            logAdStatus();


            // Resetting here makes each show start from the top of the priority list rather than
            // from where the last fallback stopped.
            currentIndex = 0;

            if(adType.equalsIgnoreCase("interstitial") || adType.equalsIgnoreCase("rewardInterstitial") || adType.equalsIgnoreCase("reward")){
                // cache system, find a valid ad
                for(int i = 0;i < ads.size();i++){
                    if(ads.get(i).isReady()){
                        currentIndex = i;
                        break;
                    }
                }
            }

            currentAd = ads.get(currentIndex);

        }
    }

    /**
     * Loads currentAd as a banner, preferring the express banner over the plain one; does nothing
     * if currentAd is null or offers neither. A new listener is made for each call and captures
     * activity, container and adPosType, so a fallback can retry in the same container.
     */
    public final void showInLayout(Activity activity, RelativeLayout container, AdPosType adPosType){
        FullScreenAdListener listener = new FullScreenAdListener() {
            @Override
            public void onAdLoaded() {
                // ad loaded
                // save price
                if(currentAd != null){
                    // The score is saved on load and again on close, each time read fresh from
                    // getAdPrice.
                    AndroidUtils.saveFloat(activity, getAdKey(currentAd), getAdPrice(currentAd));
                }
            }

            @Override
            public void onAdClicked() {
                // ad clicked

            }

            @Override
            public void onAdClosed(int resultType) {
                // ad closed
                // save price
                if(currentAd != null){
                    AndroidUtils.saveFloat(activity, getAdKey(currentAd), getAdPrice(currentAd));
                }

                // A -1 close moves to the next provider and loads it; the walk stops when the
                // index wraps to 0, so providers before the starting index are never tried. With 4
                // providers starting at 0 the retries go to 1, 2 and 3 and then stop; starting at
                // 2 they go to 3 and then stop.
                if(resultType == -1){
                    // select next ad to show
                    if(ads.size() > 1){
                        currentIndex = (currentIndex + 1) % ads.size();
                        if(currentIndex != 0){
                            currentAd = ads.get(currentIndex);

                            // Recursion with a new listener; currentIndex and currentAd are
                            // instance fields, so the next failure continues from this provider.
                            showInLayout(activity, container, adPosType);
                        }
                    }

                }
            }
        };
        if(currentAd != null){
            if(currentAd.getExpressBannerAd() != null){
                currentAd.getExpressBannerAd().loadBanner(activity, container, adPosType, listener);
            }else if(currentAd.getBannerAd() != null){
                currentAd.getBannerAd().loadBanner(activity, container, adPosType, listener);
            }
        }
    }

    /**
     * Loads currentAd as a full-screen ad, trying the splash, interstitial, reward video and
     * full-screen capabilities in that order and using the first non-null one. The caller's
     * listener is wrapped so that scores are saved and fallbacks run before the caller hears the
     * result.
     */
    public final void loadFullScreen(Activity activity, FullScreenAdListener listener){
        FullScreenAdListener screenAdListener = new FullScreenAdListener() {
            @Override
            public void onAdLoaded() {
                // ad loaded
                // save price
                if(currentAd != null){
                    AndroidUtils.saveFloat(activity, getAdKey(currentAd), getAdPrice(currentAd));
                }

                if(listener != null){
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdClicked() {
                // ad clicked

                if(listener != null){
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed(int resultType) {
                // ad closed
                // save price
                if(currentAd != null){
                    AndroidUtils.saveFloat(activity, getAdKey(currentAd), getAdPrice(currentAd));
                }

                // On -1 the next provider is tried with the same caller listener, and the return
                // keeps this failure from reaching the caller; the caller is told -1 only once the
                // index wraps to 0 or there is a single provider. With 3 providers starting at 0,
                // failures at 0 and 1 are hidden and a failure at 2 is forwarded.
                if(resultType == -1){
                    // select next ad to show
                    if(ads.size() > 1){
                        currentIndex = (currentIndex + 1) % ads.size();
                        if(currentIndex != 0){
                            currentAd = ads.get(currentIndex);

                            loadFullScreen(activity, listener);
                            return;
                        }
                    }

                }else if(resultType == 0 && ads.size() > 1){
                    // reload when failed in cache system
                    logAdStatus();
                    // A 0 result with several providers makes every provider preload, so the ready
                    // check in selectAd has candidates next time; the 0 is still forwarded to the
                    // caller.
                    for(AdProvider ad : ads){
                        // request again
                        ad.preload();
                    }
                }

                // Reached for every close result except a -1 that started a fallback.
                if(listener != null){
                    listener.onAdClosed(resultType);
                }
            }
        };
        if(currentAd != null){
            if(currentAd.getSplashAd() != null){
                currentAd.getSplashAd().loadAd(activity, screenAdListener);
            }else if(currentAd.getInterstitialAd() != null){
                currentAd.getInterstitialAd().loadAd2(activity, screenAdListener);
            }else if(currentAd.getRewardVideoAd() != null){
                currentAd.getRewardVideoAd().loadAd2(activity, screenAdListener);
            }else if(currentAd.getFullScreenAd() != null){
                currentAd.getFullScreenAd().loadAd2(activity, screenAdListener);
            }else{
                // A provider with none of the four capabilities is reported as a -1 close, but no
                // move to the next provider follows.
                if(listener != null){
                    listener.onAdClosed(-1);
                }
            }
        }else{
            // With no provider selected the caller gets -1 at once instead of waiting for a
            // callback that would never come.
            if(listener != null){
                listener.onAdClosed(-1);
            }
        }
    }

}
