/*
 * Abstract session API whose only factory, createAdSession, always returns an AdSessionImpl;
 * AdEvents.createAdEvents depends on this when it casts. The factory first checks that the SDK is
 * active, then that both arguments are non-null. The remaining members are abstract lifecycle,
 * obstruction, view and identity operations.
 */
package app.omid.impl;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.huawei.adsession.ErrorType;
import com.iab.omid.library.huawei.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.huawei.publisher.AdSessionStatePublisher;

import app.omid.util.ArgChecker;

abstract public class AdSession {

    public static AdSession createAdSession(AdSessionConfiguration adSessionConfiguration, AdSessionContext adSessionContext) {
        // The activity check runs first, so an inactive SDK fails before any argument is checked.
        ArgChecker.checkActive();
        ArgChecker.checkNotNull(adSessionConfiguration, "AdSessionConfiguration is null");
        ArgChecker.checkNotNull(adSessionContext, "AdSessionContext is null");

        return new AdSessionImpl(adSessionConfiguration, adSessionContext);
    }

    public abstract void start();

    /**
     * AdEvents.impressionOccurred calls this when the session is not running and ignores any
     * exception it throws.
     */
    public abstract void ensureStarted();

    public abstract void finish();

    public abstract void error(ErrorType errorType, String message);

    public abstract void addFriendlyObstruction(View view, FriendlyObstructionPurpose friendlyObstructionPurpose, @Nullable String reason);

    public abstract void removeFriendlyObstruction(View view);

    public abstract String getAdSessionId();

    /**
     * The publisher returned here receives each new AdEvents instance through OooO.
     */
    public abstract AdSessionStatePublisher getAdSessionStatePublisher();

    public abstract void registerAdView(View adView);

}
