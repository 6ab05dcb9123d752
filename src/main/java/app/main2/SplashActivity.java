/*
 * Shows the system splash on Android 12 and up, loads a reward ad, and opens MainActivity 4
 * seconds after that ad reports it closed. A WeakHandler carries the delayed message, and
 * onDestroy drops anything still pending so no navigation follows a destroyed activity.
 */
package app.main2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import androidx.core.splashscreen.SplashScreen;
import androidx.fragment.app.FragmentActivity;

import com.apple.coloring.book.painting.R;
import com.common.tools.AdManager;
import com.common.tools.WeakHandler;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import ads.mediation.EmptyFullScreenAdListener;

public class SplashActivity extends FragmentActivity implements WeakHandler.WeakHandlerCallback {
    public WeakHandler<SplashActivity> handler = new WeakHandler<>(this);

    @Override
    public void onHandleMessage(WeakHandler weakHandler, Message message) {
        // Messages from any other WeakHandler are ignored. Only what 1002 is handled, and it
        // replaces the splash with MainActivity.
        if (handler != weakHandler) {
            return;
        }
        switch (message.what) {
            case 1002:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The splash screen is installed before super.onCreate. Its keep-on-screen condition
            // always returns true, so the system splash stays up.
            SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
            splashScreen.setKeepOnScreenCondition(() -> shouldKeepOnScreen());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dc);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundDrawable(null);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        AdManager.getInstance().loadReward(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int uniqueId) {
                // MainActivity is reached only from this close callback, after a delay of 4000 ms.
                handler.sendEmptyMessageDelayed(1002, 4000);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    public static boolean shouldKeepOnScreen() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed so they do not leave the splash.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
