/*
 * Declares the abstract session API. The factory checks that OM is activated and that both
 * arguments are non-null, then returns an AdSessionImpl, which implements the view, obstruction
 * and lifecycle calls.
 */
package app.adsession;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.mmadbridge.adsession.FriendlyObstructionPurpose;

import omid.bridge.SessionValidator;

public abstract class AdSession {

    /**
     * Validation runs before construction, so a null configuration or context fails here and not
     * inside the AdSessionImpl constructor.
     */
    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        SessionValidator.assertOmActivated();
        SessionValidator.checkNotNull(configuration, "AdSessionConfiguration is null");
        SessionValidator.checkNotNull(context, "AdSessionContext is null");
        return new AdSessionImpl(configuration, context);
    }

    public abstract void start();

    public abstract void removeAllFriendlyObstructions();
    public abstract void registerAdView(View adView);

    public abstract void addFriendlyObstruction(
            View obstruction, FriendlyObstructionPurpose purpose, @Nullable String detailedReason);
    public abstract void removeFriendlyObstruction(View obstruction);

    public abstract void finish();

}
