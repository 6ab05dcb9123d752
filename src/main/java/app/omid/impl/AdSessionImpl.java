/*
 * Implements one ad session. It keeps the configuration, the context, a random session id, the
 * registered ad view and a list of friendly obstructions, and it drives an AdSessionStatePublisher
 * chosen by context type. Construction creates the publisher, calls its OooOo, adds the session to
 * SessionRegistry and then passes the configuration through OooOO0. ensureStarted marks the
 * session started, adds it to the active set and pushes the volume and context to the publisher.
 * finish removes the session from the registry and drops the publisher. registerAdView, start and
 * the obstruction methods return silently once finished, while error throws.
 */
package app.omid.impl;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iab.omid.library.huawei.adsession.AdSessionContextType;
import com.iab.omid.library.huawei.adsession.ErrorType;
import com.iab.omid.library.huawei.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.huawei.publisher.AdSessionStatePublisher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.omid.FriendlyObstruction;
import app.omid.OmidSessionManager;
import app.omid.SessionRegistry;
import app.omid.publisher.HtmlAdSessionStatePublisher;
import app.omid.publisher.NativeAdSessionStatePublisher;
import app.ref.ViewRef;

import app.omid.util.ArgChecker;

import org.json.JSONObject;

public class AdSessionImpl extends AdSession {

	/**
	 * Allows only ASCII letters, digits and spaces and needs at least one character, so an empty
	 * reason fails validateReason.
	 */
	public static final Pattern reasonPattern = Pattern.compile("^[a-zA-Z0-9 ]+$");

	public final AdSessionConfiguration configuration;
	public final AdSessionContext context;
	public final String sessionId;
	/**
	 * started is set only in ensureStarted and finished only in finish, and neither is reset to
	 * false afterwards.
	 */
	public boolean started,finished;
	public final List<FriendlyObstruction> obstructions = new ArrayList<>();
	public ViewRef adView;
	public AdSessionStatePublisher publisher;
	/**
	 * These flags let the loaded and impression events each reach the publisher once, because
	 * checkLoadedNotSent and checkImpressionNotSent throw on a second attempt.
	 */
	public boolean loadedEventSent;
	public boolean impressionOccurred;

	public AdSessionImpl(AdSessionConfiguration configuration, AdSessionContext context) {
		this.started = false;
		this.finished = false;
		this.configuration = configuration;
		this.context = context;
		sessionId = UUID.randomUUID().toString();
		// Starts with an empty ViewRef, so getAdView returns null until registerAdView supplies a
		// view.
		setAdView(null);

		// HTML and JavaScript contexts use the ad's own WebView; other contexts get a publisher with its own WebView.
		if(context.getContextType() != AdSessionContextType.HTML && context.getContextType() != AdSessionContextType.JAVASCRIPT){
			publisher = new NativeAdSessionStatePublisher(context.getVerificationScriptsById(), context.getOmSdkJsScriptContent());
		}
		else{
			publisher = new HtmlAdSessionStatePublisher(context.getWebView());
		}
		// OooOo runs before the session joins the registry and OooOO0 runs after it. For
		// NativeAdSessionStatePublisher, OooOo is where the WebView is built and loaded.
		publisher.OooOo();
		SessionRegistry.getInstance().addSession(this);
		publisher.OooOO0(configuration);
	}

	public static void validateObstruction(View view) {
		if (view == null) {
			throw new IllegalArgumentException("FriendlyObstruction is null");
		}
	}

	public boolean isFinished(){
		return finished;
	}

	@Override
	public void finish() {
		if(finished){
			return;
		}
		// Clearing the view first makes getAdView return null for the rest of teardown. The
		// publisher is nulled last, so getAdSessionStatePublisher returns null after finish.
		adView.clear();
		start();
		finished = true;
		getAdSessionStatePublisher().OooOo00();
		SessionRegistry.getInstance().removeSession(this);
		getAdSessionStatePublisher().OooOOOO();
		publisher = null;
	}

	@Override
	public AdSessionStatePublisher getAdSessionStatePublisher(){
		return publisher;
	}

	@Override
	public String getAdSessionId() {
		return sessionId;
	}

	@Override
	public void registerAdView(View adView) {
		if(finished){
			return;
		}
		ArgChecker.checkNotNull(adView, "AdView is null");
		// Registering the same view again does nothing, so OooO00o and the detach pass run only
		// when the view changes.
		if (getAdView() == adView){
			return;
		}
		setAdView(adView);
		getAdSessionStatePublisher().OooO00o();
		detachOtherSessionsFromView(adView);
	}

	@Override
	public void start() {
		if(finished){
			return;
		}
		obstructions.clear();
	}

	@Override
	public void ensureStarted(){
		if(started){
			return;
		}
		started = true;
		// The started guard makes repeat calls do nothing, so the session is added to the active
		// set and the publisher gets the volume and context only once.
		SessionRegistry.getInstance().addActiveSession(this);
		float volume = OmidSessionManager.getInstance().getVolume();
		publisher.OooO0O0(volume);
		publisher.OooOO0O(this,context);
	}

	@Override
	public void addFriendlyObstruction(View obstruction, FriendlyObstructionPurpose purpose, @Nullable String detailedReason) {
		if(finished){
			return;
		}
		validateObstruction(obstruction);
		validateReason(detailedReason);

		// Matching is by view identity, so adding the same view twice keeps the first purpose and
		// reason.
		if (findObstruction(obstruction) == null) {
			obstructions.add(new FriendlyObstruction(obstruction, purpose, detailedReason));
		}
	}

	@Override
	public void removeFriendlyObstruction(View obstruction) {
		if(finished){
			return;
		}
		validateObstruction(obstruction);
		FriendlyObstruction friendlyObstruction = findObstruction(obstruction);
		if (friendlyObstruction != null) {
			obstructions.remove(friendlyObstruction);
		}
	}

	@Override
	public void error(ErrorType errorType, String message){
		if(finished){
			throw new IllegalStateException("AdSession is finished");
		}
		ArgChecker.checkNotNull(errorType,"Error type is null");
		ArgChecker.checkNotEmpty(message,"Message is null");
		getAdSessionStatePublisher().OooO0Od(errorType, message);
	}

	public void collectNativeViews(List<ViewRef> nativeViewRefs){
		if (this.isNativeTracking()) {
			List<View> nativeViews = new ArrayList<>();
			for (ViewRef viewRef : nativeViewRefs) {
				View view = viewRef.get();
				if (view != null) {
					nativeViews.add(view);
				}
			}
			throw null;
		}
	}

	public boolean isVideoEventsOwner() {
		return this.configuration.isVideoEventsOwner();
	}

	/**
	 * True only between ensureStarted and finish, so a session finished without ever being started
	 * is never running.
	 */
	public boolean isRunning() {
		return started && !finished;
	}

	public boolean isImpressionOwner() {
		return this.configuration.isImpressionOwner();
	}

	public boolean isNativeTracking(){
		return false;
	}

	public boolean isStarted(){
		return started;
	}

	public void sendLoaded() {
		// The check runs before the publisher call and the flag is set after it, so if the
		// publisher throws, the flag stays false and the event can be sent again.
		checkLoadedNotSent();
		this.getAdSessionStatePublisher().OooOo0o();
		loadedEventSent = true;
	}

	public void sendLoadedWithData(@NonNull JSONObject data) {
		checkLoadedNotSent();
		this.getAdSessionStatePublisher().OooOOO0(data);
		loadedEventSent = true;
	}

	public void sendImpression() {
		checkImpressionNotSent();
		this.getAdSessionStatePublisher().OooOo0();
		impressionOccurred = true;
	}

	public final void setAdView(View view) {
		adView = new ViewRef(view);
	}

	public final void checkLoadedNotSent() {
		if (loadedEventSent) {
			throw new IllegalStateException("Loaded event can only be sent once");
		}
	}

	public final void checkImpressionNotSent() {
		if (impressionOccurred) {
			throw new IllegalStateException("Impression event can only be sent once");
		}
	}

	// Other sessions that were showing the same view lose their reference to it.
	public final void detachOtherSessionsFromView(View adView) {
		Collection<AdSessionImpl> sessions = SessionRegistry.getInstance().getSessions();
		if(sessions != null && !sessions.isEmpty()){
			for (AdSessionImpl session : sessions) {
				// Views are compared by identity, and this session is skipped so it keeps the view
				// it just registered.
				if (session != this && session.getAdView() == adView) {
					session.adView.clear();
				}
			}
		}

	}

	public final void validateReason(String reason) {
		if (reason != null) {
			// Length is checked before the pattern, so a 51-character reason reports the length
			// error even if it also has other characters. A null reason passes both checks.
			if (reason.length() > 50) {
				throw new IllegalArgumentException(
						"FriendlyObstruction has detailed reason over 50 characters in length");
			}
			Matcher matcher = reasonPattern.matcher(reason);
			if (!matcher.matches()) {
				throw new IllegalArgumentException(
						"FriendlyObstruction has detailed reason that contains characters not in [a-z][A-Z][0-9] or space");
			}
		}
	}

	public View getAdView() { return adView.get();}
	public List<FriendlyObstruction> getObstructions() { return obstructions;}

	/**
	 * Scans in list order, compares each obstruction's referenced view by identity, and returns
	 * the first match or null.
	 */
	public final FriendlyObstruction findObstruction(View view) {
		for (FriendlyObstruction obstruction : obstructions) {
			if (obstruction.getViewReference().get() == view) {
				return obstruction;
			}
		}
		return null;
	}
}
