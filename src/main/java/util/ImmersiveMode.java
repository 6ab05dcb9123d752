/*
 * Hides the status and navigation bars for a dialog or an activity by setting system UI visibility
 * flags on the window's decor view.
 */
package util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

public class ImmersiveMode {

    public static void enableImmersiveDialog(final Dialog dialog) {
        // requestWindowFeature must run before the dialog's content is added, so call this before
        // setting content or showing the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImmersiveMode.applyImmersiveFlags(dialog.getWindow().getDecorView());
    }

    public static void applyImmersiveFlags(final View view) {
        // The LAYOUT_* flags lay content out as if the bars were hidden, so it does not jump when
        // they appear. IMMERSIVE_STICKY lets a swipe show the bars briefly without clearing these
        // flags.
        int flags = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN) |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(flags);
    }

    public static void enableImmersiveActivity(final Activity activity) {
        ImmersiveMode.applyImmersiveFlags(activity.getWindow().getDecorView());
    }

}
