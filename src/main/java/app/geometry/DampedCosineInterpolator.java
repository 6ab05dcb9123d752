/*
 * Maps input t to 1 - e^(-t/decay)·cos(frequency·t): 0 at t = 0, then for positive decay it swings
 * around 1 with shrinking amplitude.
 */
package app.geometry;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {

    public double decay;
    public double frequency;

    public DampedCosineInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        return (float)(1 + (-1) * Math.pow(Math.E, -input/decay) * Math.cos(frequency * input));
    }

}
