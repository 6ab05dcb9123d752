// Stand-in for Leonids (com.plattysoft.leonids:LeonidsLib), not served by Maven Central: only the
// members the app calls, with the library's behaviour (a one-shot burst of image particles).
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * Bursts up to maxParticles copies of a drawable out of the centre of a view, each flying in a
 * random direction at a speed within the speed range (dp per millisecond) and fading out over its
 * time to live.
 */
public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableRedId;
    private final long timeToLive;
    private float speedMin = 0f;
    private float speedMax = 0f;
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
        final ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        int[] location = new int[2];
        emitter.getLocationInWindow(location);
        float startX = location[0] + emitter.getWidth() / 2f;
        float startY = location[1] + emitter.getHeight() / 2f;
        float density = activity.getResources().getDisplayMetrics().density;
        int count = Math.min(numParticles, maxParticles);
        for (int i = 0; i < count; i++) {
            final ImageView particle = new ImageView(activity);
            particle.setImageResource(drawableRedId);
            parent.addView(particle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            particle.setX(startX);
            particle.setY(startY);
            double angle = random.nextDouble() * 2 * Math.PI;
            float speed = (speedMin + random.nextFloat() * (speedMax - speedMin)) * density;
            final float dx = (float) (Math.cos(angle) * speed * timeToLive);
            final float dy = (float) (Math.sin(angle) * speed * timeToLive);
            final float x0 = startX;
            final float y0 = startY;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(timeToLive);
            animator.addUpdateListener(a -> {
                float t = (float) a.getAnimatedValue();
                particle.setX(x0 + dx * t);
                particle.setY(y0 + dy * t);
                particle.setAlpha(1f - t);
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    parent.removeView(particle);
                }
            });
            animator.start();
        }
    }
}
