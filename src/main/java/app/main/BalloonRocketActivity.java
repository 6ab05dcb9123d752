/*
 * Shows a full-screen balloon or rocket animation chosen from the JSON "data" extra, with looping
 * background music, pop sounds and a banner ad. onCreate builds the players, parses the extra,
 * picks showBalloon or showRocket and loads the banner. Each show method adds a new full-size view
 * to container. The lifecycle callbacks pause, resume and release musicPlayer. The back button and
 * the back key both clear the animations, run an ad and only then leave, reopening MainActivity
 * unless the skipToMain option is true.
 */
package app.main;

import widget.effects.FireworkView;
import app.prefs.PrefsStore;

import app.particles.BalloonAnimView;

import app.res.R;

import app.effect.Screen;

import ads.mediation.EmptyFullScreenAdListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.common.model.MenuItem;
import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.google.gson.Gson;
import com.union.utils.AdPosType;

import java.util.Random;

public class BalloonRocketActivity extends AppCompatActivity {

    public BalloonAnimView balloonView;
    public RelativeLayout container;
    public ImageView backButton;
    /**
     * Created in onCreate and released in onDestroy; the balloon step callback checks it for null
     * before each play.
     */
    public SoundPlayer effectPlayer;
    public PrefsStore prefStore;
    public FireworkView rocketView;
    public MusicPlayer musicPlayer;

    /**
     * Picks one of nine face sounds with equal odds. nextInt(9) yields 0 to 8: case 0 maps to
     * face_9, cases 1 to 7 map to face_1 through face_7, and 8 reaches the default face_8. A new
     * Random is built on each call.
     */
    public int randomFaceRaw() {
        Random random = new Random();
        switch (random.nextInt(9)) {
            case 0:
                return R.raw.face_9;
            case 1:
                return R.raw.face_1;
            case 2:
                return R.raw.face_2;
            case 3:
                return R.raw.face_3;
            case 4:
                return R.raw.face_4;
            case 5:
                return R.raw.face_5;
            case 6:
                return R.raw.face_6;
            case 7:
                return R.raw.face_7;
            default:
                return R.raw.face_8;

        }
    }

    /**
     * Replaces musicPlayer with a new looping player. onPause, onResume, onStop and onDestroy all
     * dereference it, so this must run in onCreate before any of those callbacks.
     */
    public void playBackgroundMusic() {
        musicPlayer = new MusicPlayer();
        musicPlayer.loadLooping(this, R.raw.coloring);
    }

    public final void loadBannerAd() {
        RelativeLayout adViewTop = findViewById(R.id.adViewTop);
        // When banners are disabled the slot is set to GONE, so it takes no layout space.
        if (ConfigManager.isBannerEnabled(this)){
            AdManager.getInstance().showBannerAd(this, adViewTop, AdPosType.CENTER_NONE);
        } else {
            adViewTop.setVisibility(View.GONE);
        }
    }

    public final void showRocket() {
        // The background is set on container itself, so it stays behind the full-size child added
        // below and survives removeAllViews in clearAnimations.
        container.setBackgroundResource(R.drawable.bg_rocket_anim);
        rocketView = new FireworkView(getApplicationContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rocketView.setLayoutParams(layoutParams);
        container.addView(rocketView);
        // Check if the FireworkView is idle before starting the show
        if (rocketView != null && rocketView.isIdle()) {
            rocketView.startShow(8);
        }
    }

    public final void showBalloon() {
        container.setBackgroundResource(R.drawable.bg_baloon_anim);
        balloonView = new BalloonAnimView(getApplicationContext());

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        balloonView.setLayoutParams(layoutParams);
        container.addView(balloonView);

        // The sounds are driven from onStep; onFinish is empty, so this listener does nothing when
        // the animation ends.
        balloonView.addOnAnimationEndListener(new BalloonAnimView.AnimationEndListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onStep() {
                // Screen.poppedLabel must be non-null, since a switch on a null String throws.
                // heart, balloon and star play a random face; each animal name plays its own
                // sound; any other value stays silent.
                switch (Screen.poppedLabel) {

                    case "heart":
                    case "balloon":
                    case "star": {
                        if (effectPlayer != null) {
                            effectPlayer.play(randomFaceRaw());
                        }
                        break;
                    }
                    case "elephant_sound": {
                        if (effectPlayer != null) {
                            effectPlayer.play(R.raw.elephant_sound);
                        }
                        break;
                    }
                    case "tiger_sound": {
                        if (effectPlayer != null) {
                            effectPlayer.play(R.raw.tiger_sound);
                        }
                        break;
                    }
                    case "bear_sound": {
                        if (effectPlayer != null) {
                            effectPlayer.play(R.raw.bear_sound);
                        }
                        break;
                    }
                    case "fox_sound": {
                        if (effectPlayer != null) {
                            effectPlayer.play(R.raw.fox_sound);
                        }
                        break;
                    }

                    case "rabbit_sound": {
                        if (effectPlayer != null) {
                            effectPlayer.play(R.raw.rabbit_sound);
                        }
                        break;
                    }
                    case "pig_sound": {
                        if (effectPlayer != null) {
                            effectPlayer.play(R.raw.pig_sound);
                        }
                        break;
                    }   case "chick_sound": {
                        if (effectPlayer != null) {
                            effectPlayer.play(R.raw.chick_sound);
                        }
                        break;
                    }
                }
            }
        });

        // Check if the BalloonAnimView is finished before starting the animation
        if (balloonView != null && balloonView.isLayerFinished()) {
            balloonView.reset(8);
        }
    }

    /**
     * Stops whichever animation view exists, then detaches every child of container. Both fields
     * keep pointing at their old views until a show method assigns new ones.
     */
    public final void clearAnimations() {
        if (rocketView != null) {
            rocketView.reset();
        }
        if (balloonView != null) {
            balloonView.stop();
        }
        container.removeAllViews();
    }

    @Override
    public void onBackPressed() {
        // The animations are stopped before the ad is requested, so they do not keep running
        // behind it.
        clearAnimations();
        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {

            @Override
            public void onAdClosed(int task) {
                // finish runs first, so the activity closes even when skipToMain is true. A
                // missing option, a non-Boolean value or any exception from the lookup falls
                // through to starting MainActivity.
                finish();
                try {
                    Object skipToMain = ConfigManager.getOptionValue(BalloonRocketActivity.this, "skipToMain");
                    if (skipToMain != null && (boolean) skipToMain) {
                        return;
                    }
                } catch (Exception ignored) {
                }
                startActivity(new Intent(BalloonRocketActivity.this, MainActivity.class));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so these calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balloon_n_rocket);

        if (prefStore == null) {
            prefStore = new PrefsStore("pref_name", "pref_key");
        }
        effectPlayer = new SoundPlayer(this);
        playBackgroundMusic();
        backButton = findViewById(R.id.back);
        container = findViewById(R.id.balloonContainer);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateClick(v);
                // Plays the click sound, then takes the same exit path as the back key.
                effectPlayer.playClick();
                onBackPressed();
            }
        });

        String data = getIntent().getStringExtra("data");
        MenuItem menuItem = null;
        // An absent or empty extra leaves menuItem null, and that ends in the rocket branch.
        if (!TextUtils.isEmpty(data)) {
            menuItem = new Gson().fromJson(data, MenuItem.class);
        }

        String type = "";
        if (menuItem != null && menuItem.getOption() != null && menuItem.getOption().containsKey("type")) {
            type = (String) menuItem.getOption().get("type");
        }
        // Only the exact value "balloon" shows balloons. A missing item, option map or key leaves
        // type empty, and a null value leaves it null; either way the rocket is shown.
        if (type != null && type.equals("balloon")) {
            showBalloon();
        } else {
            showRocket();
        }
        loadBannerAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onStop both pause the music, and onResume resumes it.
        musicPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        musicPlayer.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        musicPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both players are released here, at the end of the lifecycle.
        musicPlayer.release();
        effectPlayer.release();
    }

    public void animateClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }
}
