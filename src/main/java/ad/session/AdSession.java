package ad.session;

import android.view.View;

import androidx.annotation.Nullable;

import ad.util.Validator;

/** Controller for an ad session. */
public abstract class AdSession {
  /**
   * Creates an AdSession.
   *
   * @param config {@link AdSessionConfiguration}
   * @param context {@link AdSessionContext}
   * @return {@link AdSession}
   */
  public static AdSession createSession(AdSessionConfiguration config, AdSessionContext context) {
    // Activation is checked first, then both arguments must be non-null.
    Validator.ensureActivated();

    Validator.checkNotNull(config, "AdSessionConfiguration is null");
    Validator.checkNotNull(context, "AdSessionContext is null");

    // Each call creates a new session with a random id.
    return new AdSessionImpl(config, context);
  }

  /** Starts the ad session. */
  public abstract void start();

  /** Finishes the ad session. */
  public abstract void finish();

  /**
   * Sets the ad view of this session.
   *
   * @param view the top level view managed as part of the ad session
   */
  public abstract void setAdView(@Nullable View view);
}
