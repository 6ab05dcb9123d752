package ad.sdk;

/** Whether the measurement code logs: off in a release build. */
public final class DebugConfig {
  public static boolean enabled = false;
}
