/*
 * Animates float properties of a view by queuing a start value and delta for each property, then
 * posting one runnable that starts a single shared animator for everything queued before it runs.
 * The setters and animatePropertyTo/By feed addPropertyAnimation, which removes that property from
 * running batches, adds it to pendingProperties and reposts starter. startAnimation moves the
 * queue into a PropertyBundle keyed by a new animator in activeAnimators. ListenerProxy then
 * writes startValue + fraction * delta on each update and drops the bundle when its animator ends.
 */
package animation;

import android.view.View;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import animator.Animator;
import animator.ScreenUtils;
import viewproxy.PropertyAccessor;

public class ViewPropertyAnimator extends PropertyAnimator {

    /**
     * Only when this is true is duration passed to the animator; otherwise the animator keeps its
     * own default.
     */
    public boolean hasDuration = false;
    public long duration;

    /**
     * startDelay is applied in startAnimation only while this flag is true.
     */
    public boolean hasStartDelay = false;
    public long startDelay = 0L;

    public boolean hasInterpolator = false;
    public Interpolator interpolator;

    /**
     * Cleared in onAnimationEnd once no batch remains, so it covers only the current run of
     * batches.
     */
    public Animator.AnimatorListener listener = null;
    /**
     * One instance is registered as both update and lifecycle listener on every batch animator.
     */
    public ListenerProxy proxy = new ListenerProxy();

    /**
     * Weak so the animator does not keep the view alive; posting and invalidation are skipped once
     * the view is collected.
     */
    public final WeakReference<View> viewRef;
    /**
     * Every property read and write in getPropertyValue and setPropertyValue goes through this
     * accessor.
     */
    public final PropertyAccessor propertyAccessor;

    public ViewPropertyAnimator(View view) {
        viewRef = new WeakReference<View>(view);
        propertyAccessor = PropertyAccessor.wrap(view);
    }

    @Override
    public PropertyAnimator setDuration(long duration) {
        // Zero is accepted; only negative values throw.
        if (duration < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " + duration);
        }
        this.hasDuration = true;
        this.duration = duration;
        return this;
    }

    @Override
    public PropertyAnimator setListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Flag 32 is the rotation case in both switch tables; the animation runs from the current
     * rotation to value.
     */
    @Override
    public PropertyAnimator setRotation(float value) {
        animatePropertyTo(32, value);
        return this;
    }

    @Override
    public PropertyAnimator setTranslationY(float value) {
        animatePropertyTo(2, value);
        return this;
    }

    /**
     * A single instance, so removeCallbacks in addPropertyAnimation can drop an earlier posting
     * before reposting.
     */
    public Runnable starter = new Runnable() {
        @Override
        public void run() {
            startAnimation();
        }
    };

    /**
     * The delta is the target minus the current value: rotation 30 with target 90 gives start 30
     * and delta 60, so fraction 0.5 writes 60.
     */
    public final void animatePropertyTo(int propertyConstant, float toValue) {
        float startValue = getPropertyValue(propertyConstant);
        addPropertyAnimation(propertyConstant, startValue, toValue - startValue);
    }

    /**
     * Like animatePropertyTo, but the caller supplies the delta, so the change is relative to the
     * current value.
     */
    public final void animatePropertyBy(int propertyConstant, float byValue) {
        addPropertyAnimation(propertyConstant, getPropertyValue(propertyConstant), byValue);
    }

    /**
     * Each constant is a single bit, so several can be OR-ed into a PropertyBundle mask.
     */
    public final float getPropertyValue(int propertyConstant) {
        switch (propertyConstant) {
            case 1:
                return propertyAccessor.getTranslationX();
            case 2:
                return propertyAccessor.getTranslationY();
            case 4:
                return propertyAccessor.getTranslationZ();
            case 8:
                return propertyAccessor.getX();
            case 16:
                return propertyAccessor.getY();
            case 32:
                return propertyAccessor.getRotation();
            case 64:
                return propertyAccessor.getRotationX();
            case 128:
                return propertyAccessor.getScaleX();
            case 256:
                return propertyAccessor.getRotationY();
            case 512:
                return propertyAccessor.getAlpha();
        }
        // An unlisted constant reads as 0, so animatePropertyTo would use the target itself as the
        // delta.
        return 0.0f;
    }

    /**
     * Mirrors getPropertyValue; unlisted constants are silently ignored.
     */
    public final void setPropertyValue(int propertyConstant, float value) {
        switch (propertyConstant) {
            case 1:
                propertyAccessor.setTranslationX(value);
                return;
            case 2:
                propertyAccessor.setTranslationY(value);
                return;
            case 4:
                propertyAccessor.setTranslationZ(value);
                return;
            case 8:
                propertyAccessor.setX(value);
                return;
            case 16:
                propertyAccessor.setY(value);
                return;
            case 32:
                propertyAccessor.setRotation(value);
                return;
            case 64:
                propertyAccessor.setRotationX(value);
                return;
            case 128:
                propertyAccessor.setScaleX(value);
                return;
            case 256:
                propertyAccessor.setRotationY(value);
                return;
            case 512:
                propertyAccessor.setAlpha(value);
                return;
        }
    }

    public final void startAnimation() {
        // Only the animated fraction is used by the proxy, so the single value 1.0f is never read
        // back.
        ScreenUtils animator = ScreenUtils.ofFloat(new float[]{1.0f});
        // The queue is snapshotted and then cleared, so properties added later go into the next
        // batch, and the bundle owns this snapshot.
        ArrayList<PendingProperty> prevPendingProperties = (ArrayList<PendingProperty>) pendingProperties.clone();
        pendingProperties.clear();
        int count = prevPendingProperties.size();
        int propertyMask = 0;

        for (int i = 0; i < count; ++i) {
            PendingProperty prop = prevPendingProperties.get(i);
            propertyMask |= prop.propertyType;
        }

        // Registered before start so the first update callback can find its bundle.
        activeAnimators.put(animator, new PropertyBundle(propertyMask, prevPendingProperties));

        animator.addUpdateListener(proxy);
        animator.addListener(proxy);
        if (hasStartDelay) {
            animator.setStartDelay(startDelay);
        }
        if (hasDuration) {
            animator.setDuration(duration);
        }
        if (hasInterpolator) {
            animator.setInterpolator(interpolator);
        }
        animator.start();
    }

    /**
     * Starts at once with whatever is pending; a starter already posted stays queued and runs
     * later.
     */
    @Override
    public void start() {
        startAnimation();
    }

    public final void addPropertyAnimation(final int propertyConstant, final float startValue,
                                      final float byValue) {

        // Each running batch loses this property, so only the new animation writes it. The loop
        // stops at the first batch left with an empty mask, and only that animator is cancelled.
        if (activeAnimators.size() > 0) {
            Iterator<Animator> keys = activeAnimators.keySet().iterator();
            Animator animatorToCancel = null;
            while (keys.hasNext()) {
                Animator runningAnim = keys.next();
                PropertyBundle bundle = activeAnimators.get(runningAnim);
                if (bundle.removeProperty(propertyConstant) && bundle.propertyMask == 0) {
                    animatorToCancel = runningAnim;
                    break;
                }
            }
            if (animatorToCancel != null) {
                animatorToCancel.cancel();
            }
        }

        PendingProperty pendingProp = new PendingProperty(propertyConstant, startValue, byValue);
        pendingProperties.add(pendingProp);

        // Removing and reposting the starter collapses a burst of calls into one animator. If the
        // view is gone, the property stays pending until start() is called.
        View view = viewRef.get();
        if (view != null) {
            view.removeCallbacks(starter);
            view.post(starter);
        }

    }

    /**
     * An inner class, so it reads the outer listener and activeAnimators directly.
     */
    public class ListenerProxy implements Animator.AnimatorListener, ScreenUtils.AnimatorUpdateListener {

        private ListenerProxy() {
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (listener != null) {
                listener.onAnimationStart(animation);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (listener != null) {
                listener.onAnimationCancel(animation);
            }
        }

        @Override
        public void onAnimationUpdate(ScreenUtils animation) {
            float fraction = animation.getAnimatedFraction();
            PropertyBundle bundle = activeAnimators.get(animation);

            // any property flag below 512
            if ((bundle.propertyMask & 0x1ff) != 0) {
                View view = viewRef.get();
                if (view != null) {
                    view.invalidate();
                }
            }

            ArrayList<PendingProperty> props = bundle.pendingList;
            if (props != null) {
                int listSize = props.size();
                for (int i = 0; i < listSize; ++i) {
                    PendingProperty propertyBundle = props.get(i);
                    // Linear in the fraction: start 0, delta 100 and fraction 0.25 give 25.
                    float value = propertyBundle.startValue + (fraction * propertyBundle.delta);
                    setPropertyValue(propertyBundle.propertyType, value);
                }
            }

            View view = viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            if (listener != null) {
                listener.onAnimationRepeat(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (listener != null) {
                listener.onAnimationEnd(animation);
            }
            // Dropping the bundle stops addPropertyAnimation from scanning a finished batch.
            activeAnimators.remove(animation);
            if (activeAnimators.isEmpty()) {
                listener = null;
            }
        }
    }

    /**
     * propertyMask mirrors the types in pendingList, and removeProperty keeps the two in step.
     */
    public static class PropertyBundle {
        public int propertyMask;

        public ArrayList<PendingProperty> pendingList;

        public PropertyBundle(int propertyFlags, ArrayList<PendingProperty> PendingProperties) {
            propertyMask = propertyFlags;
            pendingList = PendingProperties;
        }

        /**
         * The mask check skips lists lacking the bit. Only the first matching entry is removed:
         * mask 34 (2|32) with 32 removed leaves 2. The method returns true only if an entry was
         * removed.
         */
        public boolean removeProperty(int propertyConstant) {
            if ((propertyMask & propertyConstant) != 0 && pendingList != null) {
                int count = pendingList.size();
                for (int i = 0; i < count; ++i) {
                    PendingProperty pendingProperty = pendingList.get(i);
                    if (pendingProperty.propertyType == propertyConstant) {
                        pendingList.remove(i);
                        propertyMask &= ~propertyConstant;
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Entries are added in startAnimation and removed in onAnimationEnd.
     */
    public HashMap<Animator, PropertyBundle> activeAnimators = new HashMap<Animator, PropertyBundle>();

    /**
     * Accumulates properties until startAnimation snapshots and clears it.
     */
    public ArrayList<PendingProperty> pendingProperties = new ArrayList<PendingProperty>();

    /**
     * At fraction f the written value is startValue + f * delta.
     */
    public static class PendingProperty {
        public int propertyType;
        public float startValue;
        public float delta;

        public PendingProperty(int propertyType, float startValue, float delta) {
            this.propertyType = propertyType;
            this.startValue = startValue;
            this.delta = delta;
        }
    }
}
