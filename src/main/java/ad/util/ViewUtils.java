package ad.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/** What the tree walker asks of a view: is it shown, how high it sits, what hides it. */
public final class ViewUtils {

  /** Shown and not fully transparent. */
  public static boolean isViewVisible(View view) {
    return view.getVisibility() == View.VISIBLE && view.getAlpha() != 0f;
  }

  public static float getZIndex(View view) {
    return view.getZ();
  }

  /** Why this view (not its parents) hides what it holds, or null when it doesn't. */
  public static String findObstructionReason(View view) {
    if (!view.isAttachedToWindow()) return "notAttached";
    if (view.getVisibility() == View.GONE) return "viewGone";
    if (view.getVisibility() != View.VISIBLE) return "viewInvisible";
    if (view.getAlpha() == 0f) return "viewAlphaZero";
    return null;
  }

  /** True while the view's activity is shown in picture-in-picture. */
  public static boolean isOverlappedView(View view) {
    Context context = view.getContext();
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) return ((Activity) context).isInPictureInPictureMode();
      context = ((ContextWrapper) context).getBaseContext();
    }
    return false;
  }

  /** Only views that are shown are walked. */
  public static boolean isTrackable(View view) {
    return view.getVisibility() == View.VISIBLE;
  }
}
