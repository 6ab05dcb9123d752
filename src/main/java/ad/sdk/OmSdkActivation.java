package ad.sdk;

import android.content.Context;

import ad.session.manager.AppContext;
import ad.session.manager.ForegroundMonitor;
import ad.session.manager.OmidManager;
import ad.session.manager.ScreenStateMonitor;
import ad.session.manager.SessionTimer;
import ad.util.HdmiOutputMonitor;
import ad.util.SessionJsonUtils;
import ad.util.Validator;

/**
 * Activation of the measurement code: sessions can be made only after activate has wired the
 * monitors to the application context. A second call does nothing.
 */
public final class OmSdkActivation {
  private static boolean active;

  public static void activate(Context context) {
    Validator.checkNotNull(context, "Application Context cannot be null");
    if (active) return;
    Context appContext = context.getApplicationContext();
    AppContext.getInstance().setContext(appContext);
    SessionJsonUtils.updateDisplayMetrics(appContext);
    ScreenStateMonitor.getInstance().register(appContext);
    HdmiOutputMonitor.register(appContext);
    SessionTimer.getInstance().init(appContext);
    ForegroundMonitor.getInstance().register(appContext);
    OmidManager.getInstance().startVolumeObserver(appContext);
    active = true;
  }

  public static boolean isActive() {
    return active;
  }
}
