package ads;

import android.app.Activity;

import com.common.tools.AdManager;

/**
 * A screen's ad hook: on resume (or on leaving) it asks the ad manager for an interstitial, which
 * the manager shows only when its config, pacing and premium checks allow. A screen can turn it off.
 */
public class AdHelper {
    private static AdHelper instance;
    private boolean enabled = true;

    public static AdHelper getInstance() {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void resume(Activity activity) {
        if (enabled && AdManager.getInstance() != null) {
            AdManager.getInstance().loadInterstitial(activity, null);
        }
    }

    public void showInterstitial(Activity activity) {
        resume(activity);
    }
}
