/*
 * Picks the device category from the UI mode. It returns CTV only when an application context has
 * been set and the UiModeManager reports a television mode type; in every other case it returns
 * MOBILE, including before any context is set.
 */
package ad.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import com.iab.omid.library.vungle.adsession.DeviceCategory;

import ad.session.manager.AppContext;

/** The kind of device the ads are measured on. */
public final class AdHelper {
  public static DeviceCategory getDeviceCategory() {
    Context context = AppContext.getInstance().getContext();
    if (context != null) {
      UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
      if (uiModeManager != null
          && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
        return DeviceCategory.CTV;
      }
    }
    return DeviceCategory.MOBILE;
  }
}
