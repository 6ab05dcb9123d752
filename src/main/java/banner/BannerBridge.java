/*
 * Exposes a UnifiedBannerView through the Bridge interface: callers dispatch by integer code
 * through call. Some codes return banner state (the view itself, validity, extra info, eCPM, eCPM
 * level); others trigger actions (destroy, win or loss notification, storing a client bridge).
 * Code 40009 stores the client bridge, and the notify methods forward event codes to it. Until
 * then those notify methods do nothing, and most operations skip work or return defaults when the
 * view is null.
 */
package banner;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.Map;

import app.nativead.BiddingConverter;

public class BannerBridge implements Bridge {

  /**
   * Set only through code 40009; the notify methods do nothing while it is null.
   */
  public Bridge clientBridge;
  public UnifiedBannerView bannerView;

  public BannerBridge(UnifiedBannerView bannerView) {
    this.bannerView = bannerView;
  }

  /**
   * Forwards code 60009 with no parameters.
   */
  public void notifyClose() {
    if (clientBridge != null) {
      clientBridge.call(60009, null, Void.class);
    }
  }

  /**
   * Passes the eCPM through unchanged.
   */
  public final void reportWin(int ecpm) {
    if (bannerView != null) {
      bannerView.sendWinNotification(ecpm);
    }
  }

  /**
   * Acts only when the map holds a BiddingLossReason under this key; the converted code is sent
   * with price 0 and a null third argument, and other value types are ignored.
   */
  public final void reportLoss(Map<String, Object> map) {
    if (map == null || bannerView == null) {
      return;
    }
    Object reasonObj = map.get("bidding_lose_reason");
    if (reasonObj instanceof MediationConstant.BiddingLossReason) {
      MediationConstant.BiddingLossReason lossReason = (MediationConstant.BiddingLossReason) reasonObj;
      int lossCode = BiddingConverter.convertLossReason(lossReason);
      bannerView.sendLossNotification(0, lossCode, null);
    }
  }

  public void notifyShow() {
    if (clientBridge != null) {
      clientBridge.call(60004, null, Void.class);
    }
  }

  public void notifyAdLoaded() {
    if (clientBridge != null) {
      clientBridge.call(60012, null, Void.class);
    }
  }

  public void notifyClick() {
    if (clientBridge != null) {
      clientBridge.call(60006, null, Void.class);
    }
  }

  public final void destroyBanner() {
    if (bannerView != null) {
      bannerView.destroy();
    }
  }

  /**
   * Returns null when there is no banner view.
   */
  public final Map<String, Object> getExtraInfoMap() {
    if (bannerView != null) {
      return bannerView.getExtraInfo();
    }
    return null;
  }

  /**
   * Codes 40035, 40010, 40015, 40003 and 40004 return a value; action codes and unknown codes
   * return null. Each cast to T is unchecked, so a mismatched type fails where the caller uses the
   * result.
   */
  @Override
  public <T> T call(int code, ValueSet params, Class<T> type) {
    if (code == 40035) {
      return (T) bannerView;
    }
    if (code == 40010) {
      // Reports false when there is no view.
      boolean flag = bannerView != null ? bannerView.isValid() : false;
      ConfigInitializer.log("isValid  flag  = " + flag);
      return (T) Boolean.valueOf(flag);
    }
    if (code == 40011) {
      ConfigInitializer.log("onDestroy");
      destroyBanner();
    } else if (code == 40013) {
      int ecpm = params.intValue(50007);
      ConfigInitializer.log("sendWinNotification  ecpm  = " + ecpm);
      reportWin(ecpm);
    } else if (code == 40014) {
      Map<String, Object> map = params.objectValue(50010,
              Map.class);
      ConfigInitializer.log("sendLossNotification  map  = " + map);
      reportLoss(map);
    } else if (code == 40009) {
      clientBridge = params.objectValue(50009,
              Bridge.class);
    } else if (code == 40015) {
      Map<String, Object> map = getExtraInfoMap();
      ConfigInitializer.log("getExtraInfo  map  = " + map);
      return (T) map;
    } else if (code == 40003) {
      // -1 signals that there is no view.
      int ecpm = bannerView != null ? bannerView.getECPM() : -1;
      ConfigInitializer.log("getECPM ecpm = " + ecpm);
      return (T) Integer.valueOf(ecpm);
    } else if (code == 40004) {
      // An empty string when there is no view.
      String level = bannerView !=  null ? bannerView.getECPMLevel(): "";
      ConfigInitializer.log("getECPMLevel level = " + level);
      return (T) level;
    }
    return null;
  }

  /**
   * No values are exposed; always returns null.
   */
  @Override
  public ValueSet values() {
    return null;
  }
}
