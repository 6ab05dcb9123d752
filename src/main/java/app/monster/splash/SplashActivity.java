/*
 * Hosts the monster splash mini-game screen. It inflates the layout, routes the game view's sound
 * events and the back button's click to a SoundPlayer, and shows a top banner when configuration
 * enables it. Apart from that click, every sound comes from SplashView2 callbacks. The activity's
 * only control over the view is stopping its rendering in onPause. Leaving goes through
 * onBackPressed, which waits for a native full-screen ad to close, then finishes and, unless the
 * skipToMain option is true, reopens MainActivity.
 */
package app.monster.splash;

import app.main.SoundPlayer;

import game.res.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.common.tools.AppUtils;
import com.common.tools.AdManager;
import com.common.tools.ConfigManager;
import com.union.utils.AdPosType;

import java.util.Random;

import ads.mediation.EmptyFullScreenAdListener;

public class SplashActivity extends AppCompatActivity {

    public RelativeLayout adContainer;
    public ImageView backButton;
    public SplashView2 splashView;
    public SoundPlayer soundPlayer;

        /**
         * Expects soundPlayer to be assigned first, as onCreate does, because the click and game
         * callbacks play through it. setZOrderOnTop places the game surface above the window's
         * other views.
         */
        public final void initViews() {
            backButton = findViewById(R.id.back);
            splashView = findViewById(R.id.splashView);
            splashView.setZOrderOnTop(true);
            backButton.setOnClickListener(v -> {
                animateClicked(v);
                soundPlayer.playClick();
                onBackPressed();
            });
            // One Random is shared by the listener, which picks between the two splat clips with
            // even odds.
            Random random = new Random();
            splashView.addOnGameChangeListener(new SplashView2.GameChangeListener() {
                @Override
                public void onSplatSound() {
                    if (random.nextBoolean()) {
                        soundPlayer.playSound(R.raw.splat2);
                    } else {
                        soundPlayer.playSound(R.raw.splat3);
                    }
                }

                @Override
                public void onEraserSound() {
                    soundPlayer.playSound(R.raw.eraser);
                }

                @Override
                public void onSweepStart() {
                    playRandomSound();
                }
            });
        }

    /**
     * nextInt(5) returns 0 to 4, so the clip played is one of m1 through m5, each equally likely.
     */
    public void playRandomSound() {
        Random random = new Random();
        int soundId = random.nextInt(5);
        switch (soundId) {
            case 0:
                soundPlayer.playSound(R.raw.m1);
                break;
            case 1:
                soundPlayer.playSound(R.raw.m2);
                break;
            case 2:
                soundPlayer.playSound(R.raw.m3);
                break;
            case 3:
                soundPlayer.playSound(R.raw.m4);
                break;
            case 4:
                soundPlayer.playSound(R.raw.m5);
                break;
            case 5:
                soundPlayer.playSound(R.raw.m6);
                break;
            case 6:
                soundPlayer.playSound(R.raw.m7);
                break;
            case 7:
                soundPlayer.playSound(R.raw.m8);
                break;
            case 8:
                soundPlayer.playSound(R.raw.m9);
                break;
        }
    }

    /**
     * When banners are disabled the container is set to GONE so it takes no layout space;
     * otherwise the ad manager fills it.
     */
    public void loadBannerAd() {
        adContainer = findViewById(R.id.adViewTop);
        if (!ConfigManager.isBannerEnabled(this)) {
            adContainer.setVisibility(View.GONE);
        } else {
            AdManager.getInstance().showBannerAd(this, adContainer, AdPosType.CENTER_NONE);
        }
    }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Android requires the no-title request to come before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_monster_splash);
            soundPlayer = new SoundPlayer(this);
            initViews();
            loadBannerAd();
        }

        @Override
        public void onPause() {
            super.onPause();
            // Stops the game's render thread; SplashView2 starts it again from surfaceCreated.
            splashView.pauseRendering();
        }

        @Override
        public void onResume() {
            super.onResume();
            AppUtils.setImmersiveMode(this);
        }

    public void animateClicked(View view) {
        Animation animZoom = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(animZoom);
    }

    @Override
    public void onBackPressed() {
        // The screen only closes once the native ad reports onAdClosed; the result code is not
        // used.
        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int resultCode) {
                // Passing 0 and 0 suppresses the transition animation for the finish below.
                overridePendingTransition(0, 0);
                System.gc();
                finish();
                // If the option is missing or not true, MainActivity is launched. If reading or
                // casting it throws, the exception is swallowed and control falls through to the
                // launch. Only a Boolean true returns early.
                try {
                    Object temp = ConfigManager.getOptionValue(SplashActivity.this, "skipToMain");
                    if (temp != null && (boolean)temp) {
                        return;
                    }
                } catch (Exception ex) {
                }
                Intent intent = new Intent(SplashActivity.this, app.main.MainActivity.class);
                // CLEAR_TOP makes an existing MainActivity in the task come forward with the
                // activities above it closed, instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
}
