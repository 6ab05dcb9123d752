/*
 * Runs one ad measurement session: the constructor gives it a random UUID id and an empty ad view
 * reference. It then picks a WebViewStatePublisher for HTML or JAVASCRIPT contexts and a
 * NativeStatePublisher for every other context type, and registers the session with
 * SessionRegistry. Calls move it through start, which activates it in the registry and pushes
 * volume and date to the publisher, and then finish, which clears the view, obstructions and
 * registry entry and drops the publisher. Friendly obstructions are kept in a list matched by view
 * identity. Once finished, every mutating method except start returns without effect.
 */
package app.adsession;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iab.omid.library.mmadbridge.adsession.AdSessionContextType;
import com.iab.omid.library.mmadbridge.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.mmadbridge.publisher.AdSessionStatePublisher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import omid.FriendlyObstruction;
import omid.OmidController;
import omid.OmidManager;
import omid.SessionRegistry;

import omid.bridge.SessionValidator;

import ad.reference.ViewReference;

import org.json.JSONObject;

/**
 * Internal implementation of an ad session.
 */
public class AdSessionImpl extends AdSession {
    /**
     * A reason must be one or more ASCII letters, digits or spaces, so "Close button" matches
     * while "close-button" and the empty string do not.
     */
    public static final Pattern REASON_PATTERN = Pattern.compile("^[a-zA-Z0-9 ]+$");
    public final String sessionId;
    public final AdSessionConfiguration adSessionConfiguration;
    public final AdSessionContext adSessionContext;
    /**
     * Obstructions registered through addFriendlyObstruction; each view appears at most once,
     * matched by reference.
     */
    public final List<FriendlyObstruction> friendlyObstructions = new ArrayList();
    /**
     * Set to null by finish, so publisher calls made after finish have no publisher to use.
     */
    public AdSessionStatePublisher publisher;
    public boolean started = false;
    public boolean finished = false;
    public ViewReference adViewRef;
    /**
     * Set only after the publisher call succeeds, so a throwing publisher leaves the event unsent
     * and allowed again.
     */
    public boolean impressionSent;
    public boolean loadedSent;

    public AdSessionImpl(AdSessionConfiguration configuration, AdSessionContext context) {
        this.adSessionConfiguration = configuration;
        this.adSessionContext = context;
        this.sessionId = UUID.randomUUID().toString();
        // Wrapping null means adViewRef is never null after construction, so finish and getAdView
        // can dereference it before any view is registered.
        setAdView(null);
        this.publisher = this.adSessionContext.getContextType() != AdSessionContextType.HTML && this.adSessionContext.getContextType() != AdSessionContextType.JAVASCRIPT ? new app.adsession.publisher.NativeStatePublisher(context.getResourceMap(), context.getJavascriptContent()) : new app.adsession.publisher.WebViewStatePublisher(context.getWebView());
        this.publisher.OooOo0o();
        // The session is registered after OooOo0o and before OooOO0(configuration). Keep this order when
        // adding setup steps.
        SessionRegistry.getInstance().registerSession(this);
        this.publisher.OooOO0(configuration);
    }

    public static void requireFriendlyObstruction(View childView) {
        if (childView == null) {
            throw new IllegalArgumentException("FriendlyObstruction is null");
        }
    }

    /**
     * Rejects a null view and invalid reason even when the view is already present, then adds an
     * entry only for a view not yet in the list, so a second call for the same view keeps the
     * first purpose and reason.
     */
    @Override
    public void addFriendlyObstruction(View childView, FriendlyObstructionPurpose purpose, @Nullable String reason) {
        // 会话已结束则直接返回。
        if (this.finished) {
            return;
        }

        // 检查视图不为空。
        requireFriendlyObstruction(childView);

        // 验证原因参数。
        validateReason(reason);

        // 如果找不到已存在的友好阻塞对象，则添加新的阻塞对象到列表中。
        if (findFriendlyObstruction(childView) == null) {
            this.friendlyObstructions.add(new FriendlyObstruction(childView, purpose, reason));
        }
    }

    @Override
    public void removeAllFriendlyObstructions() {
        if (!this.finished) {
            this.friendlyObstructions.clear();
        }
    }

    /**
     * removeAllFriendlyObstructions returns early once finished is true, so it must run before the
     * flag is set or the list would be left intact. The registry entry is removed between the two
     * publisher calls, and the publisher is dropped last.
     */
    @Override
    public void finish() {
        if (!this.finished) {
            this.adViewRef.clear();
            removeAllFriendlyObstructions();
            this.finished = true;
            getPublisher().OooOo00();
            SessionRegistry.getInstance().unregisterSession(this);
            getPublisher().OooOOOO();
            this.publisher = null;
        }
    }

    /**
     * Registering the view already held is a no-op. A new view replaces the reference, notifies
     * the publisher via OooO00o, and is then cleared from any other registered session that held
     * it, so one view is not tracked by two sessions.
     */
    @Override
    public void registerAdView(View adView) {
        if (!this.finished) {
            SessionValidator.checkNotNull(adView, "AdView is null");
            if (getAdView() != adView) {
                setAdView(adView);
                getPublisher().OooO00o();
                clearOtherSessionsAdView(adView);
            }
        }
    }

    @Override
    public void removeFriendlyObstruction(View childView) {
        if (!this.finished) {
            requireFriendlyObstruction(childView);
            FriendlyObstruction friendlyObstruction = findFriendlyObstruction(childView);
            if (friendlyObstruction != null) {
                this.friendlyObstructions.remove(friendlyObstruction);
            }
        }
    }

    /**
     * Only the first call has any effect; a repeated call does nothing even after finish. The
     * volume and last-seen date are pushed before OooOO0O is handed the session and its context.
     */
    @Override
    public void start() {
        if (!this.started) {
            this.started = true;
            SessionRegistry.getInstance().activateSession(this);
            float volume = OmidController.getInstance().getCurrentVolume();
            this.publisher.OooO0O0(volume);
            this.publisher.OooO0oo(OmidManager.getInstance().getLastSeenDate());
            this.publisher.OooOO0O(this, this.adSessionContext);
        }
    }

    public final void assertImpressionNotSent() {
        if (this.impressionSent) {
            throw new IllegalStateException("Impression event can only be sent once");
        }
    }

    /**
     * Null means no reason and is accepted. The length check runs first, so a 60-character string
     * fails on length even if it also holds invalid characters.
     */
    public final void validateReason(String reason) {
        if (reason != null) {
            if (reason.length() > 50) {
                throw new IllegalArgumentException("FriendlyObstruction has detailed reason over 50 characters in length");
            } else if (!REASON_PATTERN.matcher(reason).matches()) {
                throw new IllegalArgumentException("FriendlyObstruction has detailed reason that contains characters not in [a-z][A-Z][0-9] or space");
            }
        }
    }

    public void notifyRegisteredViews(List<ViewReference> regViews) {
        if (shouldNotifyViews()) {
            List<View> views = new ArrayList();
            for (ViewReference regView : regViews) {
                final View view = regView.get();
                if (view != null) {
                    views.add(view);
                }
            }
            throw null;
        }
    }

    /**
     * Returning false makes notifyRegisteredViews skip its body.
     */
    public boolean shouldNotifyViews() {
        return false;
    }

    public boolean isNativeContext() {
        return this.adSessionConfiguration.isNative();
    }

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * True only in the window between start and finish; a session never started reports false even
     * if not finished.
     */
    public boolean isRunning() {
        return this.started && !this.finished;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public AdSessionStatePublisher getPublisher() {
        return this.publisher;
    }

    public boolean isStarted() {
        return this.started;
    }

    public boolean isVideoEventsOwner() {
        return this.adSessionConfiguration.isVideoEventsOwner();
    }

    public void impressionOccurred() {
        assertImpressionNotSent();
        getPublisher().OooOo0();
        this.impressionSent = true;
    }

    public void sendLoadedEvent(@NonNull JSONObject content) {
        assertLoadedNotSent();
        getPublisher().OooOOO0(content);
        this.loadedSent = true;
    }

    public final void assertLoadedNotSent() {
        if (this.loadedSent) {
            throw new IllegalStateException("Loaded event can only be sent once");
        }
    }

    /**
     * Compares the referenced view by identity; an entry whose view reference yields null cannot
     * match a non-null argument and is skipped.
     */
    public final FriendlyObstruction findFriendlyObstruction(View childView) {
        for (FriendlyObstruction obstruction : this.friendlyObstructions) {
            if (obstruction.getViewReference().get() == childView) {
                return obstruction;
            }
        }
        return null;
    }

    public View getAdView() {
        return this.adViewRef.get();
    }

    public final void setAdView(View adView) {
        this.adViewRef = new ViewReference(adView);
    }

    /**
     * Scans every session in the registry, not just active ones, and clears only the reference,
     * leaving those sessions otherwise unchanged.
     */
    public final void clearOtherSessionsAdView(View view) {
         Collection<AdSessionImpl> collection = SessionRegistry.getInstance().getAllSessions();
         if (collection != null && !collection.isEmpty()) {
             for (AdSessionImpl adSession : collection) {
                 if (adSession != this && adSession.getAdView() == view) {
                     adSession.adViewRef.clear();
                 }
             }
         }
    }

    /**
     * Returns the live list, so changes made by a caller alter this session's obstructions.
     */
    public List<FriendlyObstruction> getFriendlyObstructions() {
        return this.friendlyObstructions;
    }
}
