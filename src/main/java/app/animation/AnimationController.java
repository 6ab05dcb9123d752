/*
 * Builds one property animation for a host's View from an AnimationModel and lets callers start,
 * cancel and draw it. createAnimator turns each keyframe property into PropertyValuesHolders
 * through an int, float or point keyframe animator. It adds the holders of an optional canvas
 * effect and combines them all into one ObjectAnimator on the view, using the model's duration,
 * delay, repeat, direction and easing. The animator and repeat count are kept in fields, so start
 * and cancel do nothing until createAnimator has run.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.bytedance.adsdk.ugeno.d.p;
import com.bytedance.adsdk.ugeno.ox.ox;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.animation.keyframe.FloatAnimator;
import app.animation.keyframe.IntAnimator;
import app.animation.keyframe.PointAnimator;
import app.animation.keyframe.PropertyAnimator;

import app.animation.effect.CanvasAnimator;

import org.json.JSONObject;

/**
 * 动画控制器
 */
public class AnimationController {

    public ox host; // 宿主虚拟对象
    public ValueAnimator animator; // 动画

    /**
     * Set from the model's playCount by AnimationUtils2.toRepeatCount in createAnimator and read
     * by start; it stays 0 until then.
     */
    public int repeatCount;

    /* 动画模型 */
    public AnimationModel model;

    /**
     * Set by createAnimator only when the model has an effect and the factory returns one, and
     * draw and onSizeChanged do nothing while it is null. It is assigned before the view lookup,
     * so it stays set even when createAnimator returns null.
     */
    public CanvasAnimator shapeAnimator;

    public Context context;

    /**
     * Only stores its arguments; no animator exists until createAnimator is called.
     */
    public AnimationController(Context context, ox host, AnimationModel model) {
        this.host = host;
        this.model = model;
        this.context = context;
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel(); // 取消动画
        }
    }

    public void start() {
        if (animator != null && repeatCount != -2) { // 开始动画
            animator.start();
        }
    }

    public void onSizeChanged(int w, int h) {
        if (shapeAnimator != null) {
            shapeAnimator.onSizeChanged(w, h);
        }
    }

    public void draw(Canvas canvas) {
        if (shapeAnimator != null) {
            shapeAnimator.draw(canvas); // 绘制当前帧
        }
    }

    public ValueAnimator createAnimator() {
        if (model == null || host == null) {
            return null; // 模型或宿主view为null时忽略
        }

        final Map<String, TreeMap<Float, String>> keyFrames = model.getKeyFrames();
        final List<PropertyValuesHolder> propertyValuesHolders = new ArrayList<>();

        // 关键帧非空模式
        if (keyFrames != null && !keyFrames.isEmpty()) {

            /* 遍历关键帧属性hash表 */
            for (Map.Entry<String, TreeMap<Float, String>> entry : keyFrames.entrySet()) {
                if (entry == null) {
                    continue;
                }

                final String propertyName = entry.getKey();
                // The type string obtained for the property name picks the keyframe animator, and
                // any type other than int, float or point leaves animator null so the property is
                // skipped.
                final String keyFrameType = p.dq(propertyName).ox();

                PropertyAnimator animator = null;

                switch (keyFrameType) {
                    case "int":
                        animator = new IntAnimator(context, host, propertyName, entry.getValue());
                        break;
                    case "float":
                        animator = new FloatAnimator(context, host, propertyName, entry.getValue());
                        break;
                    case "point":
                        animator = new PointAnimator(context,host, propertyName, entry.getValue());
                        break;
                }

                if (animator != null) {
                    // One keyframe animator may give several holders, and all of them go into one
                    // list so that a single ObjectAnimator drives every property together.
                    propertyValuesHolders.addAll(animator.buildValuesHolders());
                }
            }
        }

        final JSONObject effect = model.getEffect();
        if (effect != null) {
            shapeAnimator = CanvasAnimator.Factory.create(host, effect); // 构建出动画
            if (shapeAnimator != null) {
                propertyValuesHolders.addAll(shapeAnimator.getValuesHolders());
            }
        }

        final View view = host.kk(); // 获取View
        if (view == null) {
            return null;
        }

        final AnimationModel.TransformOrigin origin = model.getTransformOrigin();
        if (origin != null) {
            // The pivot is set in a posted runnable, so width and height are read when it runs
            // rather than when the animator is built. For example, "25%" on a 200px-wide view
            // gives pivotX 50.
            view.post(new Runnable() {

                @Override
                public void run() {
                    final int width = view.getWidth();
                    final int height = view.getHeight();

                    view.setPivotX(AnimationUtils2.resolveOffset(origin.pivotX, width));
                    view.setPivotY(AnimationUtils2.resolveOffset(origin.pivotY, height));
                }
            });
        }



        final PropertyValuesHolder[] valuesHolders = propertyValuesHolders.toArray(new PropertyValuesHolder[0]);
        ValueAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, valuesHolders); // 创建对象动画

        // Example: playCount 3 gives repeatCount 2 (three runs), and a negative playCount gives
        // ValueAnimator.INFINITE.
        repeatCount = AnimationUtils2.toRepeatCount(model.getPlayCount());

        animator.setDuration(model.getDuration());
        if (repeatCount != -2) {
            animator.setRepeatCount(AnimationUtils2.toRepeatCount(model.getPlayCount()));
        }

        animator.setStartDelay(model.getDelay());
        animator.setRepeatMode(AnimationUtils2.toRepeatMode(model.getPlayDirection()));
        animator.setInterpolator(AnimationUtils2.createInterpolator(model.getTimingFunction()));

        this.animator = animator;
        return animator;
    }
}
