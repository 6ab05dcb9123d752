/*
 * Hosts a full-screen WebView that runs a bundled HTML game, with a back button and a banner slot.
 * onCreate hides the system bars, wires the views and configures the WebView. It then either
 * restores the page from the saved bundle or loads it fresh, installs a touch listener and sets up
 * the banner. A touch held longer than two seconds flips a stored full-screen preference. Leaving
 * always goes through onBackPressed, which finishes the activity only from the ad listener's
 * onAdClosed callback.
 */
package game.activity;

import puzzle.app.R;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.tools.AppUtils;
import com.common.tools.AdHelper;
import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.common.tools.Sound;
import com.common.tools.TouchSoundPlayer;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import ads.mediation.EmptyFullScreenAdListener;

public class GameActivity extends Activity implements View.OnClickListener {
    public static boolean defaultFullscreen = true;
    public WebView webView;

    public LinearLayout rootLayout, backLayout;
    public ImageView backButton;
    public long lastTouchTime;

    /** Sets the backgrounds and loads the bundled 2048 page. */
    public final void loadGame() {
        // The layout backgrounds are set here rather than in onCreate, so a restored WebView keeps
        // whatever the layout file defines.
        rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
        backLayout.setBackgroundResource(R.drawable.layout_bg_add);
        webView.loadUrl("file:///android_asset/2048/index.html");
    }

    /**
     * The flag is set or cleared directly from the argument, so this does not wait for the
     * asynchronous apply() in saveFullscreenPref.
     */
    public void applyFullscreen(boolean fs) {
        if (!fs) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public final void showAds() {
        RelativeLayout adLayout = findViewById(R.id.adViewTop);

        // The banner view is removed from layout when the config disables banners or when
        // AdHelper.canShowAds returns true; only otherwise does AdManager fill adLayout.
        if (!ConfigManager.isBannerEnabled(this) || AdHelper.canShowAds(this)) {
            adLayout.setVisibility(View.GONE);
        } else {
            AdManager.getInstance().showBanner(this, adLayout);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_2048);

        View decorView = getWindow().getDecorView();

        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        decorView.setSystemUiVisibility(uiOptions);

        AppUtils.hideStatusBar(this);
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)  // 隐藏状态栏和导航栏
                .init();
        this.rootLayout = findViewById(R.id.l1);
        this.backLayout = findViewById(R.id.bg_back);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);

        // Initialize webView
        this.webView = findViewById(R.id.mainWebView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // An initial scale of 1 together with overview mode and a wide viewport makes the page
        // zoom out to fit the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Database files go in a "databases" folder beside the app's files directory, i.e. under
        // the parent of getFilesDir().
        settings.setDatabasePath(getFilesDir().getParentFile().getPath()+"/databases");

        // Restoring the saved state keeps the game's progress across recreation; loadGame runs
        // only on a first start.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            loadGame();
        }

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                long touchTime = System.currentTimeMillis();

                // An up event more than 2000 ms after the last down toggles full screen. For
                // example, down at 0 and up at 2500 toggles it, while up at 1500 does nothing.
                if (motionEvent.getAction() ==MotionEvent.ACTION_UP &&
                        Math.abs(touchTime-lastTouchTime) > 2000) {
                    boolean fs = !isFullscreen();
                    saveFullscreenPref(fs);
                    applyFullscreen(fs);
                } else if (motionEvent.getAction() ==MotionEvent.ACTION_DOWN) {
                    lastTouchTime = touchTime;
                    TouchSoundPlayer.play(R.raw.incorrect);
                }
                // Returning false lets the WebView still receive every touch, so the game keeps
                // working while this listener watches.
                return false;
            }
        });

        showAds();
    }

    public boolean isFullscreen() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // With no stored value this falls back to defaultFullscreen (true), so the first long
        // press stores false and clears the flag.
        return settings.getBoolean("is_fullscreen_pref", defaultFullscreen);
    }

    public void saveFullscreenPref(boolean fs) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("is_fullscreen_pref", fs);
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
    }


    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView state is written into the same bundle that onCreate passes to restoreState.
        webView.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        // finish() is called only from onAdClosed, so the activity stays open until the ad
        // listener reports that the ad was closed.
        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener(){
            @Override
            public void onAdClosed(int reason) {
                GameActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();

        if (vid == R.id.back) {
            animateClick(v);
            Sound.play(Sound.SoundType.CLICK);
            // Routing the button through onBackPressed makes it share the same ad-then-finish path
            // as the system back key.
            onBackPressed();
        }
    }

    public final void animateClick(View view) {
        Animation pop = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(pop);
    }

}
