/*
 * Shows the front layout with the system bars hidden. Each time it comes to the front, it applies
 * immersive mode again and calls NotificationHelper.cancelNotifications with the application
 * context.
 */
package app.result;

import game.resources.R;

import app.common.NotificationHelper;

import android.app.Activity;
import android.os.Bundle;

import com.common.tools.AppUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class SplashActivity extends Activity
{
    public static final String TAG = MainMenuActivity.class.getSimpleName();

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);

        setContentView (R.layout.front);

        ImmersionBar.with (this)
                .hideBar (BarHide.FLAG_HIDE_BAR)
                .init();
    }


    @Override
    public void onResume ()
    {
        super.onResume ();

        // This runs on every resume, not only at first launch, so coming back from another app
        // hides the bars again.
        AppUtils.setImmersiveMode (this);

        NotificationHelper.cancelNotifications(getApplicationContext());
    }


    @Override
    public void onPause ()
    {
        super.onPause ();
    }
}
