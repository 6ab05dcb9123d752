/*
 * Holds the device category used for ad measurement in one static field. It starts as MOBILE, and
 * init overwrites it from the UI mode service, choosing CTV only when the current mode type is
 * television.
 */
package omid.bridge;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import com.iab.omid.library.mmadbridge.adsession.DeviceCategory;

/** The kind of device the ads are measured on, read once at start-up. */
public final class ProcessUtils {
    private static DeviceCategory deviceCategory = DeviceCategory.MOBILE;

    public static void init(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A null UiModeManager falls to MOBILE instead of failing.
        deviceCategory = uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION
                ? DeviceCategory.CTV : DeviceCategory.MOBILE;
    }

    public static DeviceCategory getDeviceCategory() {
        return deviceCategory;
    }
}
