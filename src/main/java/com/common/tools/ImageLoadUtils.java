/*
 * Builds a two-state background for an ImageView from two image URLs. Glide first loads the
 * selected-state bitmap, and only inside its callback starts loading the normal one. The second
 * callback adds the not-selected state and then installs the drawable as the view's background.
 * Nothing is shown until both loads succeed; if either fails, the background is left unchanged.
 */
package com.common.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoadUtils {
    /**
     * Both loads use the application context, so the requests are not bound to the lifecycle of
     * the passed context.
     */
    public static void loadImage(Context context, String normalUrl, String selectedUrl, ImageView imageView) {
        StateListDrawable drawable = new StateListDrawable();
        Glide.with(context.getApplicationContext()).asBitmap().load(selectedUrl)
                .into(new StateDrawableTarget(context, drawable, normalUrl, imageView));
    }

    public static class StateDrawableTarget extends SimpleTarget<Bitmap> {
        private final Context context;
        private final StateListDrawable stateDrawable;
        private final String normalUrl;
        private final ImageView imageView;

        /**
         * Holds the shared drawable and the view so that the nested target can finish the job
         * after the second load.
         */
        public StateDrawableTarget(Context context, StateListDrawable drawable, String normalUrl, ImageView imageView) {
            this.context = context;
            this.stateDrawable = drawable;
            this.normalUrl = normalUrl;
            this.imageView = imageView;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            // Adds the bitmap for the selected state.
            stateDrawable.addState(new int[]{android.R.attr.state_selected}, drawable);
            Glide.with(context.getApplicationContext()).asBitmap().load(normalUrl)
                    .into(new SelectedBitmapTarget(this));
        }

        private class SelectedBitmapTarget extends SimpleTarget<Bitmap> {
            private final StateDrawableTarget outer;

            public SelectedBitmapTarget(StateDrawableTarget outer) {
                this.outer = outer;
            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable drawable = new BitmapDrawable(outer.context.getResources(), bitmap);
                // The negated attribute matches whenever the view is not selected.
                outer.stateDrawable.addState(new int[]{-android.R.attr.state_selected}, drawable);
                // The drawable is set as the background, not the image source, and only after both
                // states have been added.
                outer.imageView.setBackgroundDrawable(outer.stateDrawable);
            }
        }
    }
}
