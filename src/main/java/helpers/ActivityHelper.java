package helpers;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window set-up that a game screen runs before setContentView: full screen, as the other
 * puzzle screens set it.
 */
public class ActivityHelper {

    public void setup(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
