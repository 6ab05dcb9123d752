/*
 * Shows the splash layout, marks GameSettings.splashShown, and blinks the logo once. When that
 * animation ends, it waits 500 ms on the main thread and then opens MainMenuActivity and finishes
 * itself. The pending launch is removed in onStop and posted again in onStart, so the menu does
 * not open while the splash is in the background.
 */
package app.result;

import mathquiz.fractions.R;

import settings.GameSettings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class SplashActivity2 extends Activity implements Animation.AnimationListener {

    public ImageView logo;
    public TextView tv_version;
    public Animation animation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Becomes true only after the blink ends; onStart checks it so a return from the background
     * can post the launch again.
     */
    private boolean menuPending;
    private final Runnable openMenu = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(SplashActivity2.this, MainMenuActivity.class);
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        if (menuPending) {
            // A restart posts the full 500 ms delay again rather than the time that was left.
            handler.postDelayed(openMenu, 500);
        }
    }

    @Override
    protected void onStop() {
        // Removing the callback here stops the menu from launching while the splash is not
        // visible.
        handler.removeCallbacks(openMenu);
        super.onStop();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the blink animation triggers the launch; any other animation reporting to this
        // listener is ignored.
        if (animation == this.animation) {
            menuPending = true;
            handler.postDelayed(openMenu, 500);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
        // Hides the navigation bar with sticky immersive mode, on top of the ImmersionBar setup
        // just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/arlrdbd.ttf");
        // Set before the animation starts, so the flag is already true even if the user leaves
        // before the menu opens.
        GameSettings.splashShown = true;
        logo = findViewById(R.id.logo);
        tv_version = findViewById(R.id.version);
        tv_version.setTypeface(tf);
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        animation.setAnimationListener(this);
        logo.startAnimation(animation);
    }
}
