/*
 * Circular image view whose background is a ShapeDrawable oval filled with the given color. When
 * supportsElevation is true, the constructor uses ViewCompat elevation for the shadow. Otherwise
 * it draws a ShadowOvalShape with a radial gradient on a software layer, pads the content inward,
 * and onMeasure enlarges the view to leave room for the shadow. Animation start and end are passed
 * on to an optional listener.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

public class ShadowView extends AppCompatImageView {
    public int shadowRadius;
    public Animation.AnimationListener animationListener = null;

    public ShadowView(Context context, int color) {
        super(context);

        // Sizes are given in dp and converted to pixels; at density 2 the y offset is 3 px, the
        // shadow radius 7 px and the elevation 8 px.
        final float density = getContext().getResources().getDisplayMetrics().density;
        // The amount to inset the child's shadow
        final int shadowYOffset = (int) (1.75f * density);
        final int shadowXOffset = (int) (0f * density);
        // The shadow radius
        shadowRadius = (int) (3.5f * density);
        ShapeDrawable circle = null;
        if (supportsElevation()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, 4f * density);
        } else {
            Shape oval = new ShadowOvalShape(shadowRadius);
            circle = new ShapeDrawable(oval);
            // A software layer is used so the shadow layer set on the oval's paint is drawn.
            setLayerType(View.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                    0x1e000000);

            // Padding equal to the shadow radius keeps the image inside the fill circle, which
            // ShadowOvalShape insets by that radius.
            final int padding = shadowRadius;
            // set padding so the inner image sits within the shadow
            setPadding(padding, padding, padding, padding);
        }
        circle.getPaint().setColor(color);
        ViewCompat.setBackground(this, circle);
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!supportsElevation()) {
            // Adds the shadow on both sides; a 40 px measured width becomes 54 px with a 7 px
            // radius.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight()
                    + shadowRadius * 2);
        }
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recolors the oval's paint instead of replacing the background, which keeps the circle
        // shape; any other background type is left unchanged.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    public final boolean supportsElevation() {
        return true;
    }

    /**
     * Draws a full-size shadow circle with a radial gradient, then the fill circle inset by
     * shadowRadius, both centred in the view.
     */
    public class ShadowOvalShape extends OvalShape {
        public RadialGradient gradient;
        public Paint shadowPaint = new Paint();

        public ShadowOvalShape(int shadowRadius) {
            // Writes the outer view's shadowRadius, which the gradient and draw code read.
            ShadowView.this.shadowRadius = shadowRadius;

            updateGradient((int) rect().width());
        }

        public final void updateGradient(int width) {
            final int midX = width / 2;
            // Both centre coordinates use width / 2, so for width 54 the gradient centres at (27,
            // 27).
            gradient = new RadialGradient(midX, midX, shadowRadius, new int[]{0x3D000000,
                    Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
            shadowPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = ShadowView.this.getWidth();
            final int viewHeight = ShadowView.this.getHeight();
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2), shadowPaint);
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2)
                    - shadowRadius, paint);
        }

        @Override
        public void onResize(float width, float height) {
            super.onResize(width, height);
            // The gradient is rebuilt on each resize because its centre depends on the new width.
            updateGradient((int) width);
        }
    }
}
