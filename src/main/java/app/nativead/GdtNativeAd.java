/*
 * Adapts one GDT NativeUnifiedADData to the mediation native-ad bridge. The constructor publishes
 * the ad's fields once through notifyNativeValue, and call() then dispatches numeric method ids to
 * resume, pause, destroy, download control, bidding notices, status queries and view binding. Most
 * ids that touch the SDK object branch on onMainThread: when it is set, the work goes to
 * AdTaskExecutor (posted, run on the main thread, or submitted and awaited for at most 500 ms);
 * otherwise it runs on the caller's thread. View binding wraps the developer's container children
 * in a NativeAdContainer, then binds media and call-to-action views. SDK exposure, click and video
 * events are forwarded through the inherited notify methods.
 */
package app.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.JProtect;
import com.bytedance.msdk.adapter.gdt.R;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtNativeAd extends MediationNativeAd {
    /**
     * The wrapped SDK ad. Most paths null-check it, but buildAndNotifyValues runs from the
     * constructor and dereferences it directly, so the ad must be non-null at construction.
     */
    public NativeUnifiedADData adData;
    /**
     * May be null; getVideoOptionOrDefault substitutes a freshly built default VideoOption.
     */
    public VideoOption videoOption;
    /**
     * Selects the threading path in call(). When true, SDK work is routed through AdTaskExecutor;
     * when false, it runs on the calling thread.
     */
    public boolean onMainThread;
    /**
     * Set by id 8109 before the real destroy runs on the main looper, so id 8120 reports true at
     * once. It is volatile so that a read on another thread sees the write.
     */
    public volatile boolean destroyed = false;
    public Context context;
    /**
     * Passed unchanged to adData.bindAdToView each time views are bound.
     */
    public FrameLayout.LayoutParams layoutParams;

    /**
     * Forwards the SDK's video start, pause, resume, completion, error and click callbacks to the
     * mediation notify methods; the init, loading, loaded, ready and stop callbacks do nothing. It
     * is handed to the SDK by bindMediaAndCallToAction and createMediaView.
     */
    public NativeADMediaListener videoListener = new NativeADMediaListener() {

        @Override
        public void onVideoInit() {
        }

        @Override
        public void onVideoLoading() {
        }

        @Override
        public void onVideoLoaded(int videoDuration) {
        }

        @Override
        public void onVideoReady() {
        }

        @Override
        @JProtect
        public void onVideoStart() {
            notifyOnVideoStart();
        }

        @Override
        @JProtect
        public void onVideoPause() {
            notifyOnVideoPause();
        }

        @Override
        @JProtect
        public void onVideoResume() {
            notifyOnVideoResume();
        }

        @Override
        @JProtect
        public void onVideoCompleted() {
            notifyOnVideoComplete();
        }

        @Override
        @JProtect
        public void onVideoError(AdError error) {
            // A null error still reports a failure, using code 80004 and a fixed message, so the
            // event is never dropped.
            if (error != null) {
                notifyOnVideoError(error.getErrorCode(), error.getErrorMsg());
            } else {
                notifyOnVideoError(80004, "error is null");
            }
        }

        @Override
        @JProtect
        public void onVideoClicked() {
            notifyOnClickAd();
        }

        @Override
        public void onVideoStop() {

        }
    };

    /**
     * Stores the collaborators and immediately publishes the ad's values, so adData must already
     * be usable here.
     */
    public GdtNativeAd(Context context, MediationAdLoaderImpl manager, Bridge bridge, NativeUnifiedADData adData, FrameLayout.LayoutParams layoutParams, VideoOption videoOption, boolean onMainThread) {
        super(manager, bridge);
        this.context = context;
        this.adData = adData;
        this.layoutParams = layoutParams;
        this.videoOption = videoOption;
        this.onMainThread = onMainThread;
        buildAndNotifyValues();
    }

    // methodId values are the mediation bridge's call ids
    @Override
    public <T> T call(int methodId, ValueSet obj, Class<T> valueType) {
        // Id 8148 resumes the ad. It is a standalone if, so the else-if chain below is still
        // tested afterwards; matching none of it, the call ends at the final checkClassType
        // return.
        if (methodId == 8148) {
            if (!onMainThread) {
                if (adData != null) {
                    adData.resume();
                }
            } else {
                AdTaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adData != null) {
                            adData.resume();
                        }
                    }
                });
            }
        }
        if (methodId == 8149) {
            if (!onMainThread) {
                if (adData != null) {
                    adData.pauseVideo();
                }
            } else {
                AdTaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adData != null) {
                            adData.pauseVideo();
                        }
                    }
                });
            }
        } else if (methodId == 8109) {
            // The flag is set first and the destroy happens later. The SDK destroy is always
            // posted to the main looper regardless of onMainThread, while the flag is visible to
            // id 8120 immediately.
            destroyed = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (adData != null) {
                        adData.destroy();
                    }
                }
            });
        } else if (methodId == 8120) {
            // Boxes the boolean through Object so the unchecked cast to T compiles.
            return (T) (Object) (destroyed);
        } else if (methodId == 8191) {
            if (!onMainThread) {
                if (adData != null) {
                    adData.pauseAppDownload();
                }
            } else {
                AdTaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adData != null) {
                            adData.pauseAppDownload();
                        }
                    }
                });
            }
        } else if (methodId == 8192) {
            if (!onMainThread) {
                if (adData != null) {
                    adData.resumeAppDownload();
                }
            } else {
                AdTaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adData != null) {
                            adData.resumeAppDownload();
                        }
                    }
                });
            }
        } else if (methodId == 8193) {
            // Returns a mediation status code from getAppStatusAuto; computeAppStatus holds the
            // mapping.
            return (T) (Object) (getAppStatusAuto());
        } else if (methodId == 8121) {
            return (T) (resolveAdIsReadyStatus());
        } else if (methodId == 8142) {
            // The win notice sends getCpm() truncated to int, so 12.9 becomes 12. Any exception
            // from the SDK call is swallowed, and nothing is returned beyond the fallback.
            if (adData != null) {
                try {
                    if (onMainThread) {
                        AdTaskExecutor.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                adData.sendWinNotification((int) getCpm());
                            }
                        });
                    } else {
                        adData.sendWinNotification((int) getCpm());
                    }
                } catch (Exception e) {

                }
            }

        } else if (methodId == 8144) {
            // The loss body arrives under key 8006. A notice is sent only when bidding_lose_reason
            // is a BiddingLossReason; the reason is converted by BiddingConverter and sent with 0
            // and null as the other arguments.
            Map<String, Object> lossBody = obj.objectValue(8006, Map.class);
            if (lossBody != null && adData != null) {
                try {
                    Object reasonObj = lossBody.get("bidding_lose_reason");
                    if (reasonObj instanceof MediationConstant.BiddingLossReason) {
                        final int reason = BiddingConverter.toLossReasonCode((MediationConstant.BiddingLossReason) reasonObj);
                        if (onMainThread) {
                            AdTaskExecutor.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    adData.sendLossNotification(0, reason, null);
                                }
                            });
                        } else {
                            adData.sendLossNotification(0, reason, null);
                        }
                    }
                } catch (Exception e) {

                }
            }
        } else if (methodId == 8194) {
            if (onMainThread) {
                AdTaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adData != null) {
                            adData.negativeFeedback();
                        }
                    }
                });
            } else {
                if (adData != null) {
                    adData.negativeFeedback();
                }
            }

        } else if (methodId == 8159) {
            // Reads the activity, container, three view lists and the binder bridge from the value
            // set, then binds on the path chosen by onMainThread. The activity is passed as the
            // binding context.
            final Activity activity = obj.objectValue(20033, Activity.class);
            final ViewGroup container = obj.objectValue(8067, ViewGroup.class);
            final List<View> nativeViews1 = obj.objectValue(8068, List.class);
            final List<View> creativeViews = obj.objectValue(8069, List.class);
            final List<View> clickViews = obj.objectValue(8070, List.class);
            final Bridge nativeView = obj.objectValue(8071, Bridge.class);
            if (onMainThread) {
                AdTaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        bindAdToViews(activity, container, nativeViews1, creativeViews, clickViews, BiddingConverter.toViewBinder(nativeView));
                    }
                });
            } else {
                bindAdToViews(activity, container, nativeViews1, creativeViews, clickViews, BiddingConverter.toViewBinder(nativeView));
            }
        } else if (methodId == 8147) {
            return (T) getRequestId();
        } else if (methodId == 6164) {
            // Returns null when there is no context; otherwise returns a MediaView that binds
            // itself to the ad on its first visible layout.
            if (context != null) {
                return (T) createMediaView();
            }
            return null;
        } else if (methodId == 8268) {
            if (adData != null) {
                // The duration is widened to Double for the bridge; with a null ad the call falls
                // through to the fallback.
                return (T) Double.valueOf(adData.getVideoDuration());
            }
        } else if (methodId == 8269) {

        } else if (methodId == 8267) {
            if (context != null) {
                // Decodes the adapter's bundled GDT logo drawable from the stored context's
                // resources.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tt_gdt_logo);
                return (T) bitmap;
            }
        }
        // Fallback for every id that does not return above; the value comes from
        // MediationValueUtil.checkClassType for the requested type.
        return MediationValueUtil.checkClassType(valueType);
    }

    /**
     * Static entry used by the Callable in getAppStatusCodeAsync.
     */
    public static int getAppStatusCode(GdtNativeAd gdtNativeAd) {
        return gdtNativeAd.computeAppStatus();
    }

    /**
     * Maps the SDK's getAppStatus values to mediation codes: 0→0, 1→6, 2→8, 4→2, 8→5, 16→4, 32→3,
     * 64→7. A null ad, or any other value such as 5, returns 1.
     */
    public final int computeAppStatus() {
        if (adData != null) {
            int appStatus = adData.getAppStatus();
            if (appStatus == 0) {
                return 0;
            }
            if (appStatus == 1) {
                return 6;
            }
            if (appStatus == 2) {
                return 8;
            }
            if (appStatus == 4) {
                return 2;
            }
            if (appStatus == 8) {
                return 5;
            }
            if (appStatus == 16) {
                return 4;
            }
            if (appStatus == 32) {
                return 3;
            }
            if (appStatus == 64) {
                return 7;
            }

        }
        return 1;
    }

    public static MediationConstant.AdIsReadyStatus getAdIsReadyStatus(GdtNativeAd gdtNativeAd) {
        return gdtNativeAd.queryAdReadyStatus();
    }

    /**
     * With onMainThread set, the check is submitted and awaited for up to 500 ms; otherwise it
     * runs inline.
     */
    public MediationConstant.AdIsReadyStatus resolveAdIsReadyStatus() {
        if (onMainThread) {
            return getAdIsReadyStatusAsync();
        }
        return queryAdReadyStatus();
    }

    /**
     * The ad counts as ready only when it exists and the SDK reports it valid.
     */
    public final MediationConstant.AdIsReadyStatus queryAdReadyStatus() {
        if (adData != null && adData.isValid()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    /**
     * Static entry that forwards to bindAdToViews unchanged.
     */
    public static void bindViews(GdtNativeAd gdtNativeAd, Context context, ViewGroup container, List<View> nativeViews1, List<View> creativeViews, List<View> clickViews, MediationViewBinder bind) {
        gdtNativeAd.bindAdToViews(context, container, nativeViews1, creativeViews, clickViews, bind);
    }

    public final void bindAdToViews(Context context, ViewGroup container, List<View> nativeViews1, List<View> creativeViews, List<View> clickViews, MediationViewBinder bind) {
        // Click views are appended to creativeViews, which mutates the caller's list when one was
        // given, so both sets reach bindAdToView and bindCtaViews together.
        if (clickViews != null) {
            if (creativeViews == null) {
                creativeViews = new ArrayList<View>();
            }
            creativeViews.addAll(clickViews);
        }

        // For server bidding, the SDK's own eCPM is set back as the bid eCPM before binding.
        if (isServerBidding()) {
            if (adData != null) {
                adData.setBidECPM(adData.getECPM());
            }
        }
        if (adData != null) {
            // Falls back to the container's context when none is given.
            if (context == null) {
                context = container.getContext();
            }
            NativeAdContainer mediaView = null;
            // On the first bind, the container's children are moved into a new NativeAdContainer,
            // each tagged as a developer view, and the wrapper fills the container (-1, -1 are
            // MATCH_PARENT). Later binds find the wrapper at index 0 and reuse it.
            if (container.getChildCount() == 0 || !(container.getChildAt(0) instanceof NativeAdContainer)) {
                mediaView = new NativeAdContainer(context);
                mediaView.setTag(R.id.tt_mediation_gdt_developer_view_root_tag_key, "tt_gdt_developer_view_root");
                // Always takes index 0, because each removal shifts the next child down. The loop
                // drains the container while keeping each view's own layout params.
                while (container.getChildCount() > 0) {
                    View v = container.getChildAt(0);
                    v.setTag(R.id.tt_mediation_gdt_developer_view_tag_key, "tt_gdt_developer_view");
                    container.removeViewInLayout(v);
                    mediaView.addView(v, v.getLayoutParams());
                }
                container.removeAllViews();
                container.addView(mediaView, -1, -1);
            } else {
                mediaView = (NativeAdContainer) container.getChildAt(0);
                // drop children that were not moved in from the developer's layout
                int i = 0;
                // The index advances only when a view is kept; after removeView, the next child
                // occupies the same index.
                while (i < mediaView.getChildCount()) {
                    View v = mediaView.getChildAt(i);
                    if (v != null) {
                        Object tag = v.getTag(R.id.tt_mediation_gdt_developer_view_tag_key);
                        if (tag == null || !(tag instanceof String) || !((String) tag).equals("tt_gdt_developer_view")) {
                            mediaView.removeView(v);
                            continue;
                        }
                    }
                    i++;
                }
            }
            // The SDK binds to the wrapper rather than directly to the developer's container.
            adData.bindAdToView(context, mediaView, layoutParams, nativeViews1, creativeViews);
            // With a binder, the media and call-to-action views are looked up by id; without one,
            // the merged creativeViews list is registered as CTA views.
            if (bind != null) {
                bindMediaAndCallToAction(context, container, bind);

            } else {
                bindCtaViews(creativeViews);

            }
            // Installed on every bind. Exposure becomes notifyOnShowAd and clicks become
            // notifyOnClickAd; errors and status changes are ignored.
            adData.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    notifyOnShowAd();
                }

                @Override
                public void onADClicked() {
                    notifyOnClickAd();
                }

                @Override
                public void onADError(AdError error) {

                }

                @Override
                public void onADStatusChanged() {

                }
            });

        }

    }

    public final void bindCtaViews(List<View> list) {
        // Registers the views only when getCTAText is non-empty.
        if (list != null && adData != null && !TextUtils.isEmpty(adData.getCTAText()))
            adData.bindCTAViews(list);
    }

    /**
     * Uses the same threading choice as resolveAdIsReadyStatus, but for the app status code.
     */
    public final int getAppStatusAuto() {
        if (onMainThread) {
            return getAppStatusCodeAsync();
        }
        return computeAppStatus();
    }

    public final int getAppStatusCodeAsync() {
        // Runs computeAppStatus through AdTaskExecutor and waits at most 500 ms. A timeout,
        // interruption or task failure is printed, and the default 1 is returned, which is the
        // same code computeAppStatus uses for a missing ad.
        Future<Integer> inCome = AdTaskExecutor.submit(new Callable<Integer>() {
            @Override
            public Integer call() {
                return getAppStatusCode(GdtNativeAd.this);
            }
        });
        int result = 1;

        try {
            Integer templateModelInteger = inCome.get(500L,
                    TimeUnit.MILLISECONDS);
            if (templateModelInteger != null) {
                result = templateModelInteger;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public final MediationConstant.AdIsReadyStatus getAdIsReadyStatusAsync() {
        // Same submit-and-wait pattern. A timeout or failure yields AD_IS_NOT_READY, as does a
        // null result.
        Future<MediationConstant.AdIsReadyStatus> inCome = AdTaskExecutor.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() {
                return getAdIsReadyStatus(GdtNativeAd.this);
            }
        });
        MediationConstant.AdIsReadyStatus result = MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;

        try {
            MediationConstant.AdIsReadyStatus isReadyStatus = inCome.get(500L,
                    TimeUnit.MILLISECONDS);
            if (isReadyStatus != null) {
                result = isReadyStatus;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Never returns null; a missing option becomes a default VideoOption that is built anew on
     * each call.
     */
    public final VideoOption getVideoOptionOrDefault() {
        if (videoOption == null) {
            return new VideoOption.Builder().build();
        }
        return videoOption;
    }

    /**
     * Static accessors used by the anonymous layout listener in createMediaView.
     */
    public static VideoOption getVideoOption(GdtNativeAd gdtNativeAd) {
        return gdtNativeAd.getVideoOptionOrDefault();
    }

    public static NativeADMediaListener getVideoListener(GdtNativeAd gdtNativeAd) {
        return gdtNativeAd.videoListener;
    }

    public static NativeUnifiedADData getAdData(GdtNativeAd gdtNativeAd) {
        return gdtNativeAd.adData;
    }

    /**
     * Chooses between the awaited and the inline request-id lookup according to onMainThread.
     */
    public final String getRequestId() {
        if (onMainThread) {
            return fetchRequestIdWithTimeout();
        }
        return fetchRequestId();
    }

    public final MediaView createMediaView() {
        if (context == null) {
            return null;
        }
        final MediaView mediaView = new MediaView(context);
        mediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mediaView.getViewTreeObserver() != null) {
            mediaView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Binding waits until the view is laid out and visible, after which the
                    // listener removes itself so the media view is bound only once. If the view
                    // never becomes visible, the listener stays registered.
                    if (mediaView.getVisibility() == View.VISIBLE) {
                        if (getAdData(GdtNativeAd.this) != null) {
                            getAdData(GdtNativeAd.this).bindMediaView(mediaView, getVideoOption(GdtNativeAd.this), getVideoListener(GdtNativeAd.this));
                        }
                        if (mediaView.getViewTreeObserver() != null) {
                            mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }
        return mediaView;
    }

    public final String fetchRequestIdWithTimeout() {
        // Same 500 ms submit-and-wait as the other async getters, but it catches Throwable and
        // returns null on a timeout or failure.
        Future<String> inCome = AdTaskExecutor.submit(new Callable<String>() {
            @Override
            public String call() {
                return getRequestIdValue(GdtNativeAd.this);
            }
        });
        String result = null;

        try {
            result = inCome.get(500L,
                    TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getRequestIdValue(GdtNativeAd gdtNativeAd) {
        return gdtNativeAd.fetchRequestId();
    }

    public final String fetchRequestId() {
        // Reads request_id from the SDK's extra-info map. A null ad, a missing key or any
        // Throwable, such as one from a null map, yields null; non-string values are converted
        // with toString.
        try {
            if (adData != null) {
                Object obj = adData.getExtraInfo().get("request_id");
                if (obj != null) {
                    return obj.toString();
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }

    public final void bindMediaAndCallToAction(final Context context, ViewGroup container, MediationViewBinder bind) {
        // Only reached from bindAdToViews after adData was checked, which is why adData is used
        // below without a null check.
        if (container == null || bind == null) {
            return;
        }
        // The view at mediaViewId is cast to FrameLayout. If it is absent, media binding is
        // skipped, but the CTA step still runs.
        FrameLayout mediaView = (FrameLayout) container.findViewById(bind.mediaViewId);
        if (mediaView != null) {
            // image mode 5 is the video mode set in buildAndNotifyValues
            if (getImageMode() == 5) {
                MediaView mediaView1 = new MediaView(context);
                // The slot's existing children are cleared before the full-size MediaView is
                // added, so repeated binds leave a single MediaView.
                mediaView.removeAllViews();
                mediaView.addView(mediaView1, -1, -1);
                adData.bindMediaView(mediaView1, getVideoOptionOrDefault(), videoListener);
            }
        }

        if (!TextUtils.isEmpty(adData.getCTAText())) {
            // The CTA view is passed as a one-element list; if callToActionId is not found, that
            // list holds null.
            View callToAction = container.findViewById(bind.callToActionId);
            List<View> list = new ArrayList<>();
            list.add(callToAction);
            adData.bindCTAViews(list);
        }
    }

    /**
     * Collects the ad's display fields into one value set and hands it to notifyNativeValue. It is
     * called once, from the constructor.
     */
    public final void buildAndNotifyValues() {
        MediationValueSetBuilder builder = MediationValueSetBuilder.create();
        NativeUnifiedADAppMiitInfo miitInfo = adData.getAppMiitInfo();
        // App download details are optional. When present, they add the name, author, package
        // size, permissions, privacy, version and description URL.
        if (miitInfo != null) {
            builder.add(8056, miitInfo.getAppName());
            builder.add(8057, miitInfo.getAuthorName());
            builder.add(8078, miitInfo.getPackageSizeBytes());
            // The package size is added twice: as a long under 8078 and cast to int under 8047.
            // The int form wraps for sizes above Integer.MAX_VALUE bytes, so 3,000,000,000 becomes
            // negative.
            builder.add(8047, (int) miitInfo.getPackageSizeBytes());
            builder.add(8079, miitInfo.getPermissionsUrl());
            builder.add(8080, miitInfo.getPrivacyAgreement());
            builder.add(8081, miitInfo.getVersionName());
            // The description URL is guarded on its own, so a Throwable from that getter does not
            // lose the fields already added.
            try {
                builder.add(8551, miitInfo.getDescriptionUrl());
            } catch (Throwable e) {
            }
        }

        builder.add(8045, adData.getTitle());
        builder.add(8046, adData.getDesc());
        builder.add(8061, adData.getCTAText());
        builder.add(8048, adData.getIconUrl());
        builder.add(8050, adData.getImgUrl());
        builder.add(8052, adData.getPictureWidth());
        builder.add(8051, adData.getPictureHeight());

        builder.add(8053, adData.getImgList());
        builder.add(8082, (double) adData.getAppScore());
        // The title is published a second time, under 8049.
        builder.add(8049, adData.getTitle());
        builder.add(8055, adData.isAppAd());

        // Client bidding publishes the eCPM floored at 0.0, so an SDK value of -1 becomes 0.0.
        // Multi bidding publishes the eCPM level instead, and other modes add neither.
        if (isClientBidding()) {
            builder.add(8016, Math.max(adData.getECPM(), 0.0));
        } else if (isMultiBidding()) {
            builder.add(8058, adData.getECPMLevel());
        }
        // map the GDT ad pattern type to the mediation image mode
        if (adData.getAdPatternType() == 2) {
            builder.add(8060, 5);
        } else if (adData.getAdPatternType() == 4
                || adData.getAdPatternType() == 1) {
            builder.add(8060, 3);
        } else if (adData.getAdPatternType() == 3) {
            builder.add(8060, 4);
        }
        // Key 8059 is 4 for app ads and 3 otherwise.
        if (adData.isAppAd()) {
            builder.add(8059, 4);
        } else {
            builder.add(8059, 3);
        }
        builder.add(8033, false);
        notifyNativeValue(builder.build());
    }

}
