/*
 * Runs the session lifecycle. Construction picks a state publisher from the context type,
 * registers the session with the shared SessionTracker, then hands the publisher the
 * configuration. start activates the session and passes in the device volume and the last timer
 * update; finish clears the ad view and obstructions, unregisters the session and drops the
 * publisher. The ad view is held through a ViewRef, and setting it on one session clears that same
 * view from every other tracked session. The started and finished flags turn repeated start and
 * finish calls into no-ops.
 */
package ad.session;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.vungle.adsession.AdSessionContextType;
import com.iab.omid.library.vungle.publisher.AdSessionStatePublisher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import ad.obstruction.ViewRef;

import ad.session.manager.ObstructionInfo;
import ad.session.manager.ObstructionRegistry;
import ad.session.manager.OmidManager;
import ad.session.manager.SessionTimer;
import ad.session.manager.SessionTracker;

import app.webview.JavaScriptSessionPublisher;
import app.webview.WebViewSessionPublisher;

/** Internal implementation of an ad session. */
public class AdSessionImpl extends AdSession {
  private final ObstructionRegistry obstructions = new ObstructionRegistry();

  private final String sessionId;
  private final AdSessionConfiguration config;
  private final AdSessionContext context;
  private AdSessionStatePublisher publisher;
  private boolean started = false;
  private boolean finished = false;
  private ViewRef adViewRef;

  public AdSessionImpl(AdSessionConfiguration config, AdSessionContext context) {
    this(config, context, UUID.randomUUID().toString());
  }

  public AdSessionImpl(AdSessionConfiguration config, AdSessionContext context, String sessionId) {
    this.config = config;
    this.context = context;

    this.sessionId = sessionId;

    // Gives adViewRef an empty ViewRef before anything else, so getAdView and finish can
    // dereference it before any view is set.
    setAdViewInternal(null);

    AdSessionContextType contextType = context.getContextType();
    // HTML and JAVASCRIPT contexts publish through the web view. Every other type gets a
    // WebViewSessionPublisher built from the scripts and the OM SDK script.
    publisher =
        (contextType == AdSessionContextType.HTML || contextType == AdSessionContextType.JAVASCRIPT)
            ? new JavaScriptSessionPublisher(sessionId, context.getWebView())
            : new WebViewSessionPublisher(
                sessionId, context.getScriptsById(), context.getOmidJsScriptContent());

    // OooOOOo runs on the new publisher before the session is registered with the tracker, and the
    // configuration is passed in only after registration.
    this.publisher.OooOOOo();

    SessionTracker.getInstance().registerSession(this);

    this.publisher.OooO0o(config);
  }

  public List<ObstructionInfo> getObstructions() {
    return obstructions.getObstructions();
  }

  @Override
  public void start() {
    // A null publisher means finish has already run, so a start after finish does nothing.
    if (started || null == publisher) return;

    started = true;
    SessionTracker.getInstance().activateSession(this);

    float deviceVolume = OmidManager.getInstance().getDeviceVolume();
    this.publisher.OooO0O0(deviceVolume);

    this.publisher.OooO0o0(SessionTimer.getInstance().getLastUpdate());

    this.publisher.OooO0oO(this, context);
  }

  @Override
  public void finish() {
    if (finished) return;

    this.adViewRef.clear();
    // Must come before finished is set, because clearObstructions returns early once the session is
    // finished.
    clearObstructions();

    this.finished = true;
    getPublisher().OooOOO();
    SessionTracker.getInstance().unregisterSession(this);
    getPublisher().OooOO0();
    // After this, getPublisher returns null and start refuses to run.
    publisher = null;
  }

  @Override
  public void setAdView(@Nullable View view) {
    if (finished) return;
    if (getAdView() == view) return;

    setAdViewInternal(view);
    getPublisher().OooO00o();
    // Afterwards, only this session among the tracked ones still refers to the view; the others
    // have their reference cleared rather than replaced.
    detachOthers(view);
  }

  private void detachOthers(@Nullable View view) {
    Collection<AdSessionImpl> sessions = SessionTracker.getInstance().getAllSessions();
    if (sessions != null && !sessions.isEmpty()) {
      for (AdSessionImpl session : sessions) {
        if (session != this && session.getAdView() == view) session.adViewRef.clear();
      }
    }
  }

  private void setAdViewInternal(@Nullable View view) {
    this.adViewRef = new ViewRef(view);
  }

  public View getAdView() {
    return adViewRef.get();
  }

  public boolean shouldSkipTracking() {
    return false;
  }

  public void registerViews(List<ViewRef> rawObstructions) {
    if (shouldSkipTracking()) {
      List<View> obstructions = new ArrayList<View>();
      for (ViewRef ref : rawObstructions) {
        View resolved = ref.get();
        if (resolved != null) obstructions.add(resolved);
      }
      throw null;
    }
  }

  public boolean isActive() {
    // True only between start and finish, so a session finished without ever being started is
    // never active.
    return started && !finished;
  }

  public String getId() {
    return sessionId;
  }

  public void clearObstructions() {
    if (finished) return;
    obstructions.clearObstructions();
  }

  public AdSessionStatePublisher getPublisher() {
    return publisher;
  }
}
