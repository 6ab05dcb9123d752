/*
 * Start menu: animates the play button, points the volume keys at the music stream, runs the ad
 * helper's launch step and starts loading the catalog. The play action plays a click sound and
 * opens the category screen.
 */
package app.ui;

import numbercolor.resources.R;

import app.catalog.CatalogRepository;
import app.sound.SoundEffect;
import app.sound.SoundManager;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.common.tools.AdHelper;

public class MenuActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_main);

        ImageButton playgame = findViewById(R.id.playGame);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.play);
        playgame.startAnimation(animation);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        AdHelper.onLaunch(this, true);

        // The catalog repository is started on the application context.
        CatalogRepository.getInstance(getApplicationContext()).load();
    }

    public void goToCategory(View parentView) {
        // The click sound plays first, then CategoryActivity opens.
        SoundManager.getInstance(getApplicationContext()).playEffectAndReload(SoundEffect.CLICK);
        startActivity(new Intent(this, CategoryActivity.class));
    }

}
