// Stand-in for com.plattysoft.leonids.ParticleSystem of the Leonids library (not served). Only
// the members CarTrafficActivity and WakamoleMainActivity call: a one-shot burst of the given
// drawable from the centre of a view, flying out at a random angle and speed (pixels per
// millisecond, as in Leonids) and fading out over the time to live.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableRedId;
    private final long timeToLive;
    private float speedMin;
    private float speedMax;
    private final Random random = new Random();

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRedId = drawableRedId;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
        final ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        int[] rootLocation = new int[2];
        int[] location = new int[2];
        root.getLocationInWindow(rootLocation);
        emitter.getLocationInWindow(location);
        float x = location[0] - rootLocation[0] + emitter.getWidth() / 2f;
        float y = location[1] - rootLocation[1] + emitter.getHeight() / 2f;
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            final ImageView particle = new ImageView(activity);
            particle.setImageResource(drawableRedId);
            root.addView(particle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            particle.setX(x);
            particle.setY(y);
            double angle = random.nextDouble() * 2 * Math.PI;
            float distance = (speedMin + random.nextFloat() * (speedMax - speedMin)) * timeToLive;
            // This stub always fades each particle out over its whole time to live. In Leonids,
            // particles keep full alpha unless setFadeOut was called.
            particle.animate()
                    .translationXBy((float) (Math.cos(angle) * distance))
                    .translationYBy((float) (Math.sin(angle) * distance))
                    .alpha(0f)
                    .setDuration(timeToLive)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            root.removeView(particle);
                        }
                    });
        }
    }
}
