/*
 * Sizes and shows a banner ad inside an Android layout. The constructor turns screen metrics and
 * an optional "option" map (width, height, ratio, bannerType, contentUrl) into a pixel size in
 * adWidth/adHeight and a dp size in adSize. loadBanner builds a fresh AdView, places it in the
 * given container or in one it adds to the activity, and asks for an ad only when ConsentManager
 * allows it. The listener callbacks count successes and failures, and getSuccessRate turns those
 * counts into a ratio. destroyAdView releases the current view before each new one is built and
 * after a failed load.
 */
package com.google.opensdk;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.union.utils.AdPosType;

import java.util.List;
import java.util.Map;

import app.ad.api.BannerAd;
import app.ad.api.FullScreenAdListener;

import app.util.Logger;

public class BannerImp implements BannerAd {

    /**
     * Returns the share of finished loads that succeeded, or -1 when none have finished; for
     * example 3 loads and 1 failure give 3 / 4 = 0.75, and the 1.0 factor forces floating-point
     * division.
     */
    @Override
    public double getSuccessRate() {
        try {
            int all = loadCount +  failCount;
            if (all != 0) {
                double rate = (1.0 * loadCount) / all;
                return rate;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * The view currently attached; null before the first load and after destroyAdView.
     */
    public AdView adView=null;
    /**
     * The full-screen container this class added itself, kept so the next call can detach it
     * before adding a new one.
     */
    private RelativeLayout ownContainer=null;
    public Context context;
    public FullScreenAdListener listener;
    public Map options;
    /**
     * adWidth and adHeight are in pixels, while adSize holds dp values.
     */
    public int adWidth;
    public int adHeight;
    public int loadCount=0;
    public int failCount=0;
    public AdSize adSize;
    /**
     * Content URLs passed with the ad request; null when the option gives none.
     */
    public List<String> contentUrls;

    public BannerImp(Context context, Map<String,Object> options){
        this.context=context;
        this.options=options;

        // Use the shorter screen side as the ad width.
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // Keeps the pixel-to-dp divisions below from dividing by zero.
        if(density == 0.0F) density = 1.0F;
        int widthPixels = outMetrics.widthPixels;
        int heightPixels = outMetrics.heightPixels;
        // Example: a 1080x2340 px screen at density 2.75 gives adWidth 1080 px and adScreenWidth
        // 392 dp.
        adWidth = Math.min(widthPixels, heightPixels);
        int adScreenWidth = (int) (adWidth / density);

        // Default to an anchored adaptive banner for that width.
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.context, adScreenWidth);

        // Converts the adaptive height from dp back to pixels so it matches adWidth.
        adHeight = (int) (adSize.getHeight()*density);

        if(this.options != null && options.containsKey("option")){
            // width, height and ratio must be stored as Double or the casts throw
            // ClassCastException; a missing or zero value counts as unset.
            Map<String,Object> optionMap = (Map)options.get("option");
            double width = 0;
            if(optionMap.containsKey("width")){
                width = ((Double) optionMap.get("width")).doubleValue();
            }
            double height = 0;
            if(optionMap.containsKey("height")){
                height = ((Double) optionMap.get("height")).doubleValue();
            }
            double ratio = 0;
            if(optionMap.containsKey("ratio")){
                ratio = ((Double) optionMap.get("ratio")).doubleValue();
            }
            String bannerType = "anchored";
            if(optionMap.containsKey("bannerType")){
                bannerType = (String) optionMap.get("bannerType");
            }

            if(optionMap.containsKey("contentUrl")){
                // Round-trips the value through JSON so any list-like input comes back as a
                // List<String>.
                String json = new Gson().toJson(optionMap.get("contentUrl"));
                contentUrls= new Gson().fromJson(json, new TypeToken<List<String>>(){}.getType());
            }
            // Only "inline", in any case, takes this branch; every other bannerType uses fixed or
            // anchored sizes.
            if(bannerType.equalsIgnoreCase("inline")){
                adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this.context, adScreenWidth);
                adHeight = Math.round(adSize.getHeight() * density);
                // Option sizes are in dp: width 320 and height 50 at density 2 give 640x100 px,
                // then an AdSize of 320x50 dp.
                if(width > 0 && height > 0){
                    adWidth = (int) Math.round(width*density);
                    adHeight = (int) Math.round(height*density);
                    adSize = AdSize.getInlineAdaptiveBannerAdSize((int)(adWidth/density), (int)(adHeight/density));
                }else if(ratio > 0){
                    if(width > 0 || height>0) {
                        if (width > 0) {
                            adWidth = (int) Math.round(width*density);
                            adHeight = (int) Math.round(adWidth / ratio);
                            adSize = AdSize.getInlineAdaptiveBannerAdSize((int)(adWidth/density), (int)(adHeight/density));
                        } else {
                            adHeight = (int) Math.round(height*density);
                            adWidth = (int) Math.round(adHeight * ratio);
                            adSize = AdSize.getInlineAdaptiveBannerAdSize((int)(adWidth/density), (int)(adHeight/density));
                        }
                    }else {
                        // With no width or height, the ratio applies to the screen-based width:
                        // 1080 px at ratio 6.4 gives adHeight 169 px.
                        adHeight  = (int) Math.round(adWidth / ratio);
                        adSize = AdSize.getInlineAdaptiveBannerAdSize((int)(adWidth/density), (int)(adHeight/density));
                    }
                }else if(width > 0){
                    adWidth = (int) Math.round(width*density);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.context, (int)(adWidth/density));
                    adHeight = (int) Math.round(adSize.getHeight() * density);
                }else if(height > 0){
                    adHeight = (int) Math.round(height*density);
                    adSize = AdSize.getInlineAdaptiveBannerAdSize((int)(adWidth/density), (int)(adHeight/density));
                }
            }else{
                // Non-inline sizes are fixed AdSize values; a height given alone has no branch
                // here, so the anchored default stays.
                if(width > 0 && height > 0){
                    adWidth = (int) Math.round(width*density);
                    adHeight = (int) Math.round(height*density);
                    adSize = new AdSize((int)(adWidth/density), (int)(adHeight/density));
                }else if(ratio > 0){
                    if(width > 0 || height>0){
                        if(width > 0) {
                            adWidth = (int) Math.round(width*density);
                            adHeight = (int) Math.round(adWidth / ratio);
                            adSize = new AdSize((int)(adWidth/density), (int)(adHeight/density));
                        }else{
                            adHeight = (int) Math.round(height*density);
                            adWidth = (int) Math.round(adHeight * ratio);
                            adSize = new AdSize((int)(adWidth/density), (int)(adHeight/density));
                        }
                    }else {
                        adHeight  = (int) Math.round(adWidth / ratio);
                        adSize = new AdSize((int)(adWidth/density), (int)(adHeight/density));
                    }
                }else if(width > 0){
                    adWidth = (int) Math.round(width*density);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.context, (int)(adWidth/density));
                    adHeight = (int) Math.round(adSize.getHeight() * density);
                }
            }
        }
    }

    @Override
    public void loadBanner(Activity act, RelativeLayout adContainer, AdPosType redAdPosType, FullScreenAdListener listener){
        this.listener=listener;
        // The activity is required whenever no container is passed, because one is then added to
        // its content view.
        if((adContainer==null )&& act==null){
            return;
        }
        // Without "bannerid" nothing is shown, but the listener passed in is still stored.
        if(options!=null && options.containsKey("bannerid")) {

            if (adContainer == null ) {
                // Detaches the container from an earlier call so only one self-made container
                // stays on screen.
                if (ownContainer!=null && ownContainer.getParent()!=null) {
                    ((ViewGroup) ownContainer.getParent()).removeView(ownContainer);
                }
                //创建全屏的广告页
                adContainer = new RelativeLayout(this.context);
                ownContainer = adContainer;
                act.addContentView(adContainer, new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Clearing the container and destroying the old view leaves only the new AdView
            // attached, and the old one released.
            adContainer.removeAllViews();//先清理

            destroyAdView();
            // With no activity, the view is built from the constructor's context.
            adView = new AdView(act == null ? this.context : act);
            adView.setAdUnitId((String) options.get("bannerid"));
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    Logger.log("gg-BannerImp-onAdClicked");
                }

                @Override
                public void onAdClosed() {
                    Logger.log("gg-BannerImp-onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Logger.log("gg-BannerImp-onAdFailedToLoad :" + adError.getMessage());
                    // A failure is counted, the view destroyed, and the listener told with -1 and
                    // then cleared, so it gets no later callbacks from this load.
                    destroyAdView();
                    failCount++;
                    if(BannerImp.this.listener!=null){
                        BannerImp.this.listener.onAdClosed(-1);
                        BannerImp.this.listener=null;
                    }
                }

                @Override
                public void onAdLoaded() {
                    Logger.log("gg-BannerImp-onAdLoaded");
                    // The listener is kept here, so any later onAdLoaded call on this view reaches
                    // it again.
                    loadCount++;
                    if(BannerImp.this.listener!=null){
                        BannerImp.this.listener.onAdLoaded();
                    }
                }

                @Override
                public void onAdOpened() {
                    Logger.log("gg-BannerImp-onAdOpened");
                }

            });
            adView.setAdSize(adSize);

            // A null or unlisted position adds no rule, which leaves the view at the container's
            // top-left.
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (redAdPosType == AdPosType.CENTER_BOTTOM) {
                adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else if (redAdPosType == AdPosType.CENTER_TOP) {
                adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if (redAdPosType == AdPosType.LEFT_TOP) {
                adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if (redAdPosType == AdPosType.LEFT_BOTTOM) {
                adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else if (redAdPosType == AdPosType.RIGHT_TOP) {
                adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if (redAdPosType == AdPosType.RIGHT_BOTTOM) {
                adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else if (redAdPosType == AdPosType.CENTER_NONE) {
                adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }else if (redAdPosType == AdPosType.CENTER_CENTER) {
                adParams.addRule(RelativeLayout.CENTER_IN_PARENT);// 水平垂直居中
            }
            adContainer.addView(adView, adParams);

            Map optionMap= (Map) options.get("option");
            // Without consent the view stays attached but no request is made until loadAdRequest
            // is called.
            if (ConsentManager.getInstance(this.context,optionMap).canRequestAds()) {
                loadAdRequest();
            }
        }
    }

    /**
     * Requires adView to be set, that is after loadBanner found a "bannerid" and before
     * destroyAdView; one URL is sent as the content URL, several as neighboring URLs.
     */
    public final void loadAdRequest(){

        if(contentUrls!=null && contentUrls.size() > 0){
            if(contentUrls.size() == 1){
                AdRequest adRequest = new AdRequest.Builder().setContentUrl(contentUrls.get(0)).build();
                adView.loadAd(adRequest);
            }else{
                AdRequest adRequest = new AdRequest.Builder().setNeighboringContentUrls(contentUrls).build();
                adView.loadAd(adRequest);
            }
        }else{
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Safe to call repeatedly; the null check makes a second call do nothing.
     */
    public void destroyAdView(){
        if(adView!=null){
            adView.destroy();
            adView=null;
        }
    }
}
