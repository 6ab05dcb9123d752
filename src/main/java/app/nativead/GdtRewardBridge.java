/*
 * Adapts a reward video ad from an ad SDK to the mediation bridge protocol. The loader builds this
 * bridge and calls loadAd. The anonymous listener then turns the SDK's load, error, show, click,
 * reward and close callbacks into loader notifications or integer-coded calls on the outer bridge.
 * call() dispatches integer-coded requests from the mediation layer to show, destroy, readiness,
 * bid-result and request-id work. The rewardVideoAd field is the shared state: loadRewardAd sets
 * it, onDestroy clears it, and its null-ness doubles as the destroyed flag. postToHandler decides
 * whether that work runs through AdTaskExecutor or inline.
 */
package app.nativead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.JProtect;
import com.bytedance.msdk.adapter.gdt.GdtRewardLoader;
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationBaseAdBridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationValueSetBuilder;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtRewardBridge extends MediationBaseAdBridge {
    public final MediationAdSlotValueSet slotValueSet;
    public final Bridge bridge;
    public final GdtRewardLoader loader;
    /**
     * Null until loadRewardAd runs and again after onDestroy; the methods that read it outside
     * loading check for null first.
     */
    public RewardVideoAD rewardVideoAd;
    /**
     * When true, loading, readiness checks, bid notices and request-id lookups go through
     * AdTaskExecutor, and showing is posted to the main thread.
     */
    public boolean postToHandler;
    public RewardVideoADListener rewardListener = new RewardVideoADListener() {

        @Override
        @JProtect
        public void onADLoad() {
            // A load callback without an ad object is reported as a failure, so the loader never
            // gets a success with no ad behind it.
            if (rewardVideoAd != null) {
                if (loader.isClientBidding()) {  // 客户端竞价
                    // Client bidding takes the ad's own eCPM as this bridge's price, mapping -1 to
                    // 0.0; for example 350 stores 350.0 and -1 stores 0.0. notifyBidWin later
                    // sends this price cast to int.
                    setCpm(rewardVideoAd.getECPM() != -1 ? rewardVideoAd.getECPM() : 0.0);
                } else if (loader.isMultiBidding()) {  // 多阶竞价
                    // Multi-level bidding stores the SDK's level tag instead of a price.
                    setLevelTag(rewardVideoAd.getECPMLevel());
                } else if (loader.isServerBidding()) { // 服务端竞价

                }
                // Success is reported in every bidding mode, including server bidding, which needs
                // no setup here; this bridge is passed so the loader can hand it on.
                loader.notifyAdSuccess(GdtRewardBridge.this, bridge);
            } else {
                loader.notifyAdFailed(80001, "load成功但广告为空");
            }
        }

        @Override
        @JProtect
        public void onError(AdError adError) {
            // A null error still produces a failure, so every load ends in a success or failure
            // notice.
            if (adError != null) {
                loader.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
            } else {
                loader.notifyAdFailed(80001, "error is null");
            }
        }

        @Override
        public void onADExpose() {
            // 广告曝光回调
        }

        @Override
        @JProtect
        public void onADClick() {
            if (bridge != null) {
                // 点击
                bridge.call(8115, null, Void.class);
            }
        }

        @Override
        @JProtect
        public void onVideoComplete() {
            if (bridge != null) {
                // 视频播放完成
                bridge.call(8118, null, Void.class);
            }
        }

        @Override
        @JProtect
        public void onReward(final Map<String, Object> map) {
            if (bridge != null) {
                // The reward bundle carries a true flag, the amount and name configured on the
                // slot rather than values from the SDK, and the SDK's raw reward map unchanged.
                final MediationValueSetBuilder videoValueSet = MediationValueSetBuilder.create();
                videoValueSet.add(8017, true);
                videoValueSet.add(8018, slotValueSet.getRewardAmount());
                videoValueSet.add(8019, slotValueSet.getRewardName());
                videoValueSet.add(8020, map);
                // 奖励验证
                bridge.call(8231, videoValueSet.build(), Void.class);
            }
        }

        @Override
        @JProtect
        public void onADShow() {
            if (bridge != null) {
                // 展示成功
                bridge.call(8230, null, Void.class);
            }
        }

        @Override
        @JProtect
        public void onADClose() {
            if (bridge != null) {
                // 关闭
                bridge.call(8116, null, Void.class);
            }
        }

        @Override
        @JProtect
        public void onVideoCached() {
            loader.notifyAdCache(bridge, -1, "");
        }
    };

    public GdtRewardBridge(MediationAdSlotValueSet slotValueSet, Bridge bridge, GdtRewardLoader loader) {
        super(slotValueSet, bridge);
        this.slotValueSet = slotValueSet;
        this.bridge = bridge;
        this.loader = loader;
        // Read once here; every later threading choice in this class reads this field.
        this.postToHandler = BiddingConverter.shouldPostToHandler(loader, slotValueSet);
    }

    @Override
    public ValueSet values() {
        // This bridge exposes no value set of its own.
        return null;
    }

    @Override
    public <T> T call(int type, ValueSet valueSet, Class<T> cls) {
        // Requests that return data return early. Every other type, including show, destroy and
        // bid notices, falls through to the checkClassType result for cls.
        if (type == 8113) { // 展示
            // valueSet must not be null for this type; if it carries no Activity, the show request
            // is dropped silently.
            Activity activity = valueSet.objectValue(20033, Activity.class);
            if (activity != null) {
                show(activity);
            }
        } else if (type == 8109) { // 销毁
            onDestroy();
        } else if (type == 8120) { // 是否已销毁
            return (T) Boolean.valueOf(hasDestroyed());
        } else if (type == 8121) { // 是否就绪
            return (T) isReadyStatus();
        } else if (type == 8211) { // 是否支持
            return (T) Boolean.valueOf(isSupported());
        } else if (type == 8142) { // 竞价成功通知
            MediationApiLog.i("GdtReward", "GdtSplashLoader bidWinNotify");
            // Both bid notices read their map from key 8006; a missing map skips the notice.
            final Map<String, Object> winMap = valueSet.objectValue(8006, Map.class);
            if (winMap != null) {
                notifyBidWin(winMap);
            }
        } else if (type == 8144) { // 竞价失败通知
            MediationApiLog.i("GdtReward", "GdtSplashLoader bidLoseNotify");
            final Map<String, Object> lossMap = valueSet.objectValue(8006, Map.class);
            if (lossMap != null) {
                notifyBidLoss(lossMap);
            }
        } else if (type == 8147) { // 获取请求ID
            return (T) fetchRequestId();
        }
        return MediationValueUtil.checkClassType(cls);
    }

    @Override
    public boolean hasDestroyed() {
        // A bridge that has not loaded yet also reports itself destroyed, since it has no ad
        // object either.
        return rewardVideoAd == null;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyStatus() {
        if (postToHandler) {
            return queryReadyStatus();
        } else {
            return checkIsReady();
        }
    }

    public final MediationConstant.AdIsReadyStatus queryReadyStatus() {
        final Future<MediationConstant.AdIsReadyStatus> future = AdTaskExecutor.submit(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() {
                return checkIsReady();
            }
        });
        try {
            // Waits at most 500 ms. A timeout, interruption or task failure is caught and, like a
            // null result, reported as not ready.
            final MediationConstant.AdIsReadyStatus status = future.get(500L, TimeUnit.MILLISECONDS);
            return status != null ? status : MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public final MediationConstant.AdIsReadyStatus checkIsReady() {
        // Ready needs both a loaded ad object and the SDK confirming it is still valid.
        if (rewardVideoAd != null && rewardVideoAd.isValid()) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void onDestroy() {
        // 广告销毁时释放资源
        if (rewardVideoAd != null) {
            // Clearing the reference makes hasDestroyed true and turns later show, bid and
            // request-id calls into no-ops.
            rewardVideoAd = null;
        }
    }

    public void loadAd(Context context) {
        // Extra slot settings are applied before the ad object is built, so they are in place when
        // it loads.
        BiddingConverter.applyExtraObject(slotValueSet.getExtraObject());
        final boolean postToHandlers = postToHandler;
        // Only the application context is passed on, so the ad object does not hold the caller's
        // Activity.
        final Context applicationContext = context.getApplicationContext();
        if (postToHandlers) {
            loadAdAsync(applicationContext);
        } else {
            loadRewardAd(applicationContext);
        }
    }

    public final void loadAdAsync(final Context context) {
        AdTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                loadRewardAd(context.getApplicationContext());
                // The task is recorded after the load call returns, under this task class's name.
                AdTaskExecutor.recordTask(getClass().getName(), context);
            }
        });
    }

    @JProtect
    public final void loadRewardAd(Context context) {
        boolean muted = !slotValueSet.isMuted();
        // A non-empty adm payload selects the constructor that takes it; otherwise the ad is built
        // from the placement id alone.
        if (!TextUtils.isEmpty(loader.getAdm())) {
            rewardVideoAd = new RewardVideoAD(context, loader.getAdnId(), rewardListener, muted, loader.getAdm());
        } else {
            rewardVideoAd = new RewardVideoAD(context, loader.getAdnId(), rewardListener, muted);
        }

        ServerSideVerificationOptions.Builder builder = new ServerSideVerificationOptions.Builder();

        final String userID = slotValueSet.getUserId();
        // 可选，服务端验证的用户唯一标识
        if (userID != null) {
            builder.setUserId(userID);
        }

        // 可选，服务端回调时额外透传的参数
        String customData = null;
        final Map<String, Object> extraObject = slotValueSet.getExtraObject();
        // The value under the "gdt" key becomes text through String.valueOf; for example {"gdt":
        // 123} sends "123".
        if (extraObject != null && extraObject.get("gdt") != null) {
            customData = String.valueOf(extraObject.get("gdt"));
            builder.setCustomData(customData);
        }

        // 仅在设置了用户标识或透传参数时设置服务端验证参数
        if (userID != null || !TextUtils.isEmpty(customData)) {
            rewardVideoAd.setServerSideVerificationOptions(builder.build());
        }

        // Loading starts only after the options are attached, so the request carries them; results
        // return through rewardListener.
        rewardVideoAd.loadAD();
    }

    @JProtect
    public void show(Activity activity) {
        if (postToHandler) {
            showOnMainThread(activity);
        } else {
            doShow(activity);
        }
    }

    public final void showOnMainThread(final Activity activity) {
        AdTaskExecutor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                doShow(activity);
            }
        });
    }

    public final void doShow(Activity activity) {
        if (rewardVideoAd != null) {
            // In server bidding, the ad's own eCPM is passed back as the bid price just before
            // showing.
            if (loader.isServerBidding()) {
                rewardVideoAd.setBidECPM(rewardVideoAd.getECPM());
            }
            rewardVideoAd.showAD(activity);
        }
    }

    public void notifyBidWin(final Map<String, Object> bidMap) {
        // Bid notices apply only to client bidding, whose price was stored in onADLoad; other
        // modes return at once.
        if (!loader.isClientBidding()) {
            return;
        }
        if (rewardVideoAd == null) {
            return;
        }
        try {
            if (postToHandler) {
                AdTaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read again inside the task, so an ad destroyed before the
                        // task runs gets no notice.
                        final RewardVideoAD ad = rewardVideoAd;
                        if (ad != null) {
                            ad.sendWinNotification((int) getCpm());
                        }
                    }
                });
            } else {
                rewardVideoAd.sendWinNotification((int) getCpm());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean isSupported() {
        return true;
    }

    public void notifyBidLoss(final Map<String, Object> bidMap) {
        if (!loader.isClientBidding()) {
            return;
        }
        if (rewardVideoAd == null) {
            return;
        }
        if (bidMap == null) {
            return;
        }
        try {
            final Object secondChannelObject = bidMap.get("bidding_lose_reason");
            // Only a BiddingLossReason value triggers a loss notice; a missing reason or one of
            // another type is ignored.
            if (secondChannelObject instanceof MediationConstant.BiddingLossReason) {
                final MediationConstant.BiddingLossReason lossReason = (MediationConstant.BiddingLossReason) secondChannelObject;
                // The mediation loss reason is turned into the SDK's result code before it is
                // sent.
                final int resultCode = BiddingConverter.toLossReasonCode(lossReason);
                if (postToHandler) {
                    AdTaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            final RewardVideoAD ad = rewardVideoAd;
                            if (ad != null) {
                                ad.sendLossNotification(0, resultCode, null);
                            }
                        }
                    });
                } else {
                    rewardVideoAd.sendLossNotification(0, resultCode, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String fetchRequestId() {
        if (postToHandler) {
            return fetchRequestIdOnThread();
        }
        return getRequestId();
    }

    public final String fetchRequestIdOnThread() {
        final Future<String> future = AdTaskExecutor.submit(new Callable<String>() {
            @Override
            public String call() {
                return getRequestId();
            }
        });
        try {
            // Returns null if the lookup does not finish within 500 ms or fails.
            return future.get(500L, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public final String getRequestId() {
        try {
            if (rewardVideoAd != null) {
                // Any failure, including a null info map, is swallowed and yields null, as does a
                // missing "request_id" entry.
                Map<?, ?> infoMap = rewardVideoAd.getExtraInfo();
                Object value = infoMap.get("request_id");
                return value != null ? value.toString() : null;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

}
