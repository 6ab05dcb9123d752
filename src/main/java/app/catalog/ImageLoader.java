/*
 * Decides how a catalog item's image is shown: a bitmap previously saved through ImageSaver wins,
 * otherwise Glide loads a preview from the app's assets. Both constructors call initOptions, so
 * the placeholder and cache options are ready before any Glide request applies them. Glide reports
 * each load's outcome to this object, which forwards it to the optional LoadCallback.
 */
package app.catalog;

import numbercolor.resources.R;

import app.data.ListModel;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.common.tools.AppUtils;
import com.common.tools.ImageSaver;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

public final class ImageLoader implements RequestListener {

    public Context context;

    public RequestOptions glideRequest;

    public LoadCallback callback;

    public ImageLoader(Context context) {
        this.context = context;
        initOptions();
    }

    public ImageLoader(Context context, LoadCallback callback) {
        this.context = context;
        this.callback = callback;
        initOptions();
    }

    /**
     * Glide shows the placeholder until a load finishes; AUTOMATIC lets Glide choose which
     * versions to keep in its disk cache.
     */
    public final void initOptions() {
        glideRequest = new RequestOptions();
        glideRequest.placeholder(R.drawable.dconnect);
        glideRequest.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    // Shows the saved bitmap when one exists, otherwise loads the asset preview.
    public void loadImage(ListModel item, ImageView imageView, ProgressBar progressBar) {
        item.isSelected();
        String imageUrl = "file:///android_asset/pic_b/" + item.getTitle();
        if (this.isImageCached(AppUtils.getFileNameFromUrl(imageUrl), AppUtils.makeBitmapFileName(imageUrl))) {
            // Clearing first cancels any pending Glide request on this view, so a late Glide
            // result cannot replace the saved bitmap.
            Glide.with(imageView).clear(imageView);
            showCachedBitmap(imageView, AppUtils.makeBitmapFileName(imageUrl), AppUtils.getFileNameFromUrl(imageUrl));
            progressBar.setVisibility(View.GONE);
        } else if (!item.isSelected()) {
            loadWithGlide(imageView, "pic_m/", item.getPath());
        }
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        if (callback != null)
            callback.onFailed();
        // Returning false lets Glide still apply its default failure handling to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (callback != null)
            callback.onReady();
        // Returning false lets Glide still put the resource into the view.
        return false;
    }

    public final boolean isImageCached(String fileName, String folderName) {
        return new ImageSaver(context)
                .setFileName(fileName)
                .setFolderName(folderName)
                .fileExists();
    }

    public final void loadWithGlide(ImageView imageView, String path, String location) {
        Glide.with(imageView).load(Uri.parse("file:///android_asset/" + path + location))
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(glideRequest)
                .listener(this)
                .into(imageView);
    }

    /**
     * The argument order differs from isImageCached; loadImage passes the same pair of names to
     * both.
     */
    public final void showCachedBitmap(ImageView imageView, String folderName, String localPath) {
        ImageSaver imageSaver = new ImageSaver(context)
                .setFileName(localPath)
                .setFolderName(folderName);
        Bitmap bitmap = imageSaver.loadBitmap();
        imageView.setImageBitmap(bitmap);

    }

    public interface LoadCallback {

        void onReady();

        void onFailed();

    }
}
