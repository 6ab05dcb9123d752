/*
 * Decodes drawable resources into image views and layout backgrounds, and computes sizes that keep
 * an image's aspect ratio or scale one image relative to another. The size helpers decode only
 * bounds (inJustDecodeBounds), so they read pixel dimensions without allocating a bitmap.
 * addImageToLayout relies on computeScaledHeight to size a new ImageView from a target width.
 */
package util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class BitmapHelper {

    /**
     * Shared by the three loaders below. Each sets inScaled to false so resources are decoded at
     * their stored pixel size instead of being scaled for screen density.
     */
    public static BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

    public static void loadScaledBitmap(final ImageView view, final Integer resId) {
        decodeOptions.inScaled = false;
        view.setImageBitmap(
                BitmapFactory.decodeResource(
                        view.getContext().getResources(), resId.intValue(), decodeOptions));
    }

    public static void setImageBackground(final ImageView view, final Integer resId) {
        decodeOptions.inScaled = false;
        Context ctx = view.getContext();
        view.setBackground(
                new BitmapDrawable(
                        ctx.getResources(),
                        BitmapFactory.decodeResource(
                                ctx.getResources(), resId.intValue(), decodeOptions)));
    }

    public static void setBackgroundImage(final FrameLayout frameLayout, final Integer bgResId) {
        decodeOptions.inScaled = false;
        Context context = frameLayout.getContext();
        frameLayout.setBackground(
                new BitmapDrawable(context.getResources(),
                        BitmapFactory.decodeResource(context.getResources(),
                                bgResId.intValue(),
                                decodeOptions)));
    }

    public static ImageView addImageToLayout(final Integer imgId, final int width,
            final RelativeLayout container, final int left, final int top,
            final int right, final int bottom, final int rule,
            final View relativeTo) {
        Context ctx = container.getContext();
        int scaledHeight = computeScaledHeight(ctx, imgId, width);
        ImageView imgView = new ImageView(ctx);
        // The image is set as the background, so it stretches to the width and computed height
        // given in the layout params.
        imgView.setBackgroundResource(imgId.intValue());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                width, scaledHeight);
        lp.setMargins(left, top, right, bottom);
        // A rule of -1 means no layout rule. Otherwise the rule is anchored to relativeTo's id
        // when one is given, or added without an anchor.
        if (rule != -1) {
            if (relativeTo != null) {
                lp.addRule(rule, relativeTo.getId());
            } else {
                lp.addRule(rule);
            }
        }
        container.addView(imgView, lp);
        return imgView;
    }

    public static int computeWidthFromRatio(final Context context, final Integer bgResId,
            final Integer fgResId, final int fgWidth) {
        BitmapFactory.Options bgOpts = new BitmapFactory.Options();
        bgOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), bgResId.intValue(), bgOpts);
        BitmapFactory.Options fgOpts = new BitmapFactory.Options();
        fgOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), fgResId.intValue(), fgOpts);
        // Scales fgWidth by the ratio of background width to foreground width using integers. For
        // example, fgWidth 200 with a 1000 px background and a 400 px foreground gives
        // 200*1000/400 = 500. Multiplying before dividing keeps precision, but any fraction is
        // truncated.
        return fgWidth * bgOpts.outWidth / fgOpts.outWidth;
    }

    public static int computeHeightFromRatio(final Context context, final Integer bgResId,
            final Integer fgResId, final int fgHeight) {
        BitmapFactory.Options bgOpts = new BitmapFactory.Options();
        bgOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), bgResId.intValue(), bgOpts);
        BitmapFactory.Options fgOpts = new BitmapFactory.Options();
        fgOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), fgResId.intValue(), fgOpts);
        // Applies the same ratio to heights: fgHeight 90 with a 600 px background and a 300 px
        // foreground gives 90*600/300 = 180.
        return fgHeight * bgOpts.outHeight / fgOpts.outHeight;
    }

    public static int computeScaledHeight(final Context context, final Integer resId, final int scaledWidth) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId.intValue(), opts);
        // Float math keeps the fraction until the final cast truncates it: width 300 on a 600x400
        // image gives 300*400/600 = 200.
        return (int)((float)scaledWidth * (float)opts.outHeight / (float)opts.outWidth);
    }

    public static int computeScaledWidth(final Context context, final Integer resId, final int scaledHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId.intValue(), opts);
        // Inverse of computeScaledHeight: height 200 on a 600x400 image gives 200*600/400 = 300.
        return (int)((float)scaledHeight * (float)opts.outWidth / (float)opts.outHeight);
    }

}
