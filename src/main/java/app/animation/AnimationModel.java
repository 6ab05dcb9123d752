/*
 * Plain holder for one animation's settings, filled by AnimationUtils2.parseAnimationModel and
 * read by AnimationController.createAnimator; the getters and setters only read and write the
 * public fields.
 */
package app.animation;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class AnimationModel {
    /**
     * Maps each property name to its keyframe values keyed by offset, and the TreeMap keeps those
     * offsets in ascending order.
     */
    public Map<String, TreeMap<Float, String>> keyFrames;
    public long duration;
    /**
     * Converted by AnimationUtils2.toRepeatCount, where a negative value means endless and either
     * 0 or 1 means a single run.
     */
    public int playCount;
    public String playDirection;
    public long delay;
    /**
     * Null when the source had no valid two-entry origin, and the controller then leaves the
     * view's pivot unchanged.
     */
    public TransformOrigin transformOrigin;
    public String timingFunction;

    /**
     * Passed to CanvasAnimator.Factory.create, and the controller skips the canvas effect when
     * this is null.
     */
    public JSONObject effect;

    public Map<String, TreeMap<Float, String>> getKeyFrames() {
        return keyFrames;
    }

    public long getDuration() {
        return duration;
    }

    public long getDelay() {
        return delay;
    }

    public String getTimingFunction() {
        return timingFunction;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getPlayDirection() {
        return playDirection;
    }

    public TransformOrigin getTransformOrigin() {
        return transformOrigin;
    }

    public void setKeyFrames(Map<String, TreeMap<Float, String>> keyFrames) {
        this.keyFrames = keyFrames;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setPlayDirection(String playDirection) {
        this.playDirection = playDirection;
    }

    public void setTransformOrigin(TransformOrigin origin) {
        this.transformOrigin = origin;
    }

    public void setTimingFunction(String timingFunction) {
        this.timingFunction = timingFunction;
    }

    public JSONObject getEffect() {
        return effect;
    }

    public void setEffect(JSONObject effect) {
        this.effect = effect;
    }

    @Override
    public String toString() {
        // The effect is not included in this text.
        return "AnimationModel{" +
                "mKeyFramesMap=" + keyFrames +
                ", mDuration=" + duration +
                ", mPlayCount=" + playCount +
                ", mPlayDirection=" + playDirection +
                ", mDelay=" + delay +
                ", mTransformOrigin='" + transformOrigin +
                '\'' +
                ", mTimingFunction='" + timingFunction +
                '\'' +
                '}';
    }

    /**
     * Holds raw pivot strings such as "left", "50%" or a pixel number, which
     * AnimationUtils2.resolveOffset resolves against the view size.
     */
    public static class TransformOrigin {
        public String pivotX;
        public String pivotY;
    }
}
