/*
 * Draws a solid colored circle as the background of an image view and passes the view's animation
 * start and end callbacks on to a listener that can be set later. The constructor uses
 * isElevationSupported to pick how the shadow is shown. One way is platform elevation on a plain
 * oval. The other is a software-rendered oval with a shadow layer, plus a ShadowOval that paints a
 * radial-gradient ring. The same check in onMeasure enlarges the view for that drawn shadow, and
 * setBackgroundColor recolors the circle's paint in place.
 */
package app.dialog3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

public class CircleShadowView extends ImageView {

  public int shadowRadius;
  public Animation.AnimationListener animationListener;

  public CircleShadowView(Context context, int color) {
    super(context);

    //init pixel ratio
    final float density = getContext().getResources().getDisplayMetrics().density;
    // The offsets and radius are dp values truncated to whole pixels; at density 2 the y offset is
    // 3 px and the shadow radius 7 px.
    int shadowYOffset = (int) (1.75f * density);
    int shadowXOffset = (int) (0.0f * density);
    shadowRadius = (int) (3.5f * density);

    ShapeDrawable circle;
    if (isElevationSupported()) {
      circle = new ShapeDrawable(new OvalShape());


      ViewCompat.setElevation(this, 4 * density);

    } else {
      OvalShape oval = new ShadowOval(shadowRadius);
      circle = new ShapeDrawable(oval);

      // A paint shadow layer is only rendered in software, so the view's layer type is switched
      // first.
      setLayerType(View.LAYER_TYPE_SOFTWARE, circle.getPaint());
      circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
          0x1E000000);
      final int padding = shadowRadius;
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

  public final boolean isElevationSupported() {
    return true;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (!isElevationSupported()) {
      // Adds the shadow radius on both sides of each axis; with a 7 px radius a 100 px measurement
      // becomes 114 px.
      setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2,
          getMeasuredHeight() + shadowRadius * 2);
    }
  }

  public void setAnimationListener(Animation.AnimationListener listener) {
    this.animationListener = listener;
  }

  @Override
  public void setBackgroundColor(int color) {
    // Only a ShapeDrawable background is recolored, which keeps the circle shape; any other
    // background makes the call do nothing.
    if (getBackground() instanceof ShapeDrawable) {
      ((ShapeDrawable) getBackground()).getPaint().setColor(color);
    }
  }


  public class ShadowOval extends OvalShape {

    public Paint shadowPaint;
    public RadialGradient gradient;

    public ShadowOval(int shadowRadius) {
      shadowPaint = new Paint();
      // Stores the radius in the enclosing view, so draw and updateGradient read the same value.
      CircleShadowView.this.shadowRadius = shadowRadius;
      updateGradient((int) rect().width());
    }

    public final void updateGradient(int diameter) {
      int shadowColor=1023410176;
      gradient = new RadialGradient(diameter / 2, diameter / 2,
          CircleShadowView.this.shadowRadius, new int[] { shadowColor, Color.TRANSPARENT }, null,
          Shader.TileMode.CLAMP);
      shadowPaint.setShader(gradient);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
      final int viewWidth = CircleShadowView.this.getWidth();
      final int viewHeight = CircleShadowView.this.getHeight();
      final int viewWidthHalf = viewWidth / 2;
      final int viewHeightHalf = viewHeight / 2;
      canvas.drawCircle(viewWidthHalf, viewHeightHalf, viewWidthHalf, shadowPaint);
      // The fill circle covers the shadow circle except for an outer ring shadowRadius wide: in a
      // 100 px wide view with a 7 px radius, that is a 43 px fill inside a 50 px shadow. Both
      // circles use the view's size, not the shape's bounds.
      canvas.drawCircle(viewWidthHalf, viewHeightHalf, viewWidthHalf - shadowRadius, paint);
    }

    @Override
    public void onResize(float width, float height) {
      super.onResize(width, height);
      // Rebuilds the gradient so its center follows the new size.
      updateGradient((int) width);
    }
  }
}
