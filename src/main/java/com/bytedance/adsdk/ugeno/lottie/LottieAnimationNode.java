/*
 * Turns string attributes into a configured Lottie animation view. setAttribute parses each key
 * into public fields, and applyAttributes later pushes those fields into the view that createView
 * built. It picks a bundled JSON file for sources containing "local" and a URL load for other
 * sources. It installs an image delegate that resolves each asset's image path against the bound
 * data, loads it through the shared image loader and caches scaled bitmaps in bitmapCache.
 * useNewAttributes decides whether repeatCount and scaleMode or the older loop and scaleType
 * settings reach the view, and playback starts last, only when autoPlay is set.
 */
package com.bytedance.adsdk.ugeno.lottie;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.adsdk.lottie.ImageAssetDelegate;
import com.bytedance.adsdk.lottie.LottieAnimationView;
import com.bytedance.adsdk.lottie.LottieImageAsset;
import com.bytedance.adsdk.ugeno.widget.Widget;

import java.util.HashMap;

import image.ImageLoader;
import image.ImageLoaderManager;

import binding.ValueResolver;

import util.ParseUtils;
import util.ThreadUtils;

public class LottieAnimationNode extends Widget {
    public String source;
    @Deprecated
    public boolean loop;
    public boolean autoPlay = true;
    public boolean autoReverse;
    public int repeatCount;
    public float speed = 1.0f;
    /**
     * Applied only when useNewAttributes is false; scaleMode below is the one applied otherwise.
     */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    public ImageView.ScaleType scaleMode = ImageView.ScaleType.FIT_XY;
    /**
     * Passed to the view as the image assets folder only for local sources, not for URL sources.
     */
    public String imagePath = "images";
    /**
     * Set on the view before the animation source, speed and other settings are applied.
     */
    public float progress;
    /**
     * Keyed by the resolved image path and holding bitmaps already scaled to the asset's size; it
     * is written from the loader callback, so every read and write is inside synchronized blocks.
     */
    public HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    public LottieAnimationNode(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return createAnimationView();
    }

    public LottieAnimationView createAnimationView() {
        LottieAnimationView lottie = new LottieAnimationView(context);
        lottie.dq(this);
        return lottie;
    }

    /**
     * Unknown names fall back to FIT_XY, not to the field's initial FIT_CENTER; for example
     * "matrix" gives FIT_XY.
     */
    public final ImageView.ScaleType parseScaleType(String s) {
        ImageView.ScaleType type = ImageView.ScaleType.FIT_XY;
        switch (s) {
            case "fitXY": {
                type = ImageView.ScaleType.FIT_XY;
                break;
            }
            case "center": {
                type = ImageView.ScaleType.CENTER;
                break;
            }
            case "fitCenter": {
                type = ImageView.ScaleType.FIT_CENTER;
                break;
            }
            case "fitStart": {
                type = ImageView.ScaleType.FIT_START;
                break;
            }
            case "fitEnd": {
                type = ImageView.ScaleType.FIT_END;
                break;
            }
            case "centerCrop": {
                type = ImageView.ScaleType.CENTER_CROP;
                break;
            }
            case "centerInside": {
                type = ImageView.ScaleType.CENTER_INSIDE;
                break;
            }
        }
        return type;
    }

    /**
     * Both "none" and "center" give CENTER, and any unlisted value such as "stretch" falls back to
     * FIT_XY.
     */
    public final ImageView.ScaleType parseScaleMode(String s) {
        ImageView.ScaleType type = ImageView.ScaleType.FIT_XY;
        switch (s) {
            case "fill": {
                type = ImageView.ScaleType.FIT_XY;
                break;
            }
            case "none":
            case "center": {
                type = ImageView.ScaleType.CENTER;
                break;
            }
            case "fit": {
                type = ImageView.ScaleType.FIT_CENTER;
                break;
            }
            case "crop": {
                type = ImageView.ScaleType.CENTER_CROP;
                break;
            }
        }
        return type;
    }

    @Override
    public void setAttribute(String s, String s1) {
        // An empty or null key is dropped before it reaches the superclass, so neither this class
        // nor the superclass sees it.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        super.setAttribute(s, s1);
        switch (s) {
            case "src": {
                this.source = s1;
                break;
            }
            // The same key carries two formats: with new attributes "3" becomes a repeat count of
            // 3 and an unparsable value gives 0; otherwise it is read as a boolean flag.
            case "loop": {
                if (useNewAttributes()) {
                    this.repeatCount = ParseUtils.parseInt(s1, 0);
                } else {
                    this.loop = ParseUtils.parseBoolean(s1, false);
                }
                break;
            }
            case "autoplay": {
                this.autoPlay = ParseUtils.parseBoolean(s1, true);// 取值无法解析时默认为 true
                break;
            }
            // The camel-case key falls back to false when unparsable, unlike the lowercase key
            // above; both write the same field, so whichever is set last decides.
            case "autoPlay": {
                this.autoPlay = ParseUtils.parseBoolean(s1, false);
                break;
            }
            case "autoReverse": {
                this.autoReverse = ParseUtils.parseBoolean(s1, false);
                break;
            }
            case "speed": {
                // An unparsable value gives 1; zero or negative values are replaced again in
                // applyAttributes.
                this.speed = ParseUtils.parseFloat(s1, 1f);
                break;
            }
            case "scaleType": {
                this.scaleType = parseScaleType(s1);
                break;
            }
            case "imagePath": {
                this.imagePath = s1;
                break;
            }
            case "scaleMode": {
                this.scaleMode = parseScaleMode(s1);
                break;
            }
            case "progress": {
                this.progress = ParseUtils.parseFloat(s1, 0f);
                break;
            }
        }
    }

    @Override
    public void applyAttributes() {
        super.applyAttributes();
        ((LottieAnimationView) view).setProgress(progress);

        // For example a speed of "-2" parses to -2 and is replaced by 1 here, so the view only
        // ever receives a positive speed.
        if (speed <= 0) {
            speed = 1f;
        }
        ((LottieAnimationView) view).setSpeed(speed);
        if (source != null && source.startsWith("local")) {// 区分本地
            // Sources without a recognised animation name resolve to an empty path; a null source
            // skips both branches and no animation is set.
            String path = resolveLocalPath(source);
            ((LottieAnimationView) view).setAnimation(path);
            ((LottieAnimationView) view).setImageAssetsFolder(imagePath);
        } else if (source != null) {
            ((LottieAnimationView) view).setAnimationFromUrl(source);
        }
        ((LottieAnimationView) view).setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(final LottieImageAsset asset) {
                if (asset == null) {
                    return null;
                }

                String imageName = asset.OooO();
                String folder = asset.OooO0o();
                String path = null;
                // With only one of the two asset strings present, that one is resolved alone; with
                // both, the first resolved value is followed directly by the second; with neither,
                // path stays null.
                if ((!TextUtils.isEmpty(imageName)) && TextUtils.isEmpty(folder)) {
                    path = ValueResolver.resolve(imageName, data);
                } else if ((!TextUtils.isEmpty(folder)) && TextUtils.isEmpty(imageName)) {
                    path = ValueResolver.resolve(folder, data);
                } else if ((!TextUtils.isEmpty(folder)) && (!TextUtils.isEmpty(imageName))) {
                    path = ValueResolver.resolve(imageName, data) + ValueResolver.resolve(folder, data);
                }
                // No load is started when nothing resolves, so the view gets no bitmap for this
                // asset.
                if (TextUtils.isEmpty(path)) {
                    return null;
                }
                final String localKey = path;
                Bitmap bitmap;
                // A hit returns at once and avoids a second load of the same path.
                synchronized (bitmapCache) {
                    bitmap = bitmapCache.get(path);
                }
                if (bitmap != null) {
                    return bitmap;
                }
                ImageLoaderManager.getInstance()
                        .getImageLoader()
                        .loadBitmap(loadContext, path,
                                new ImageLoader.Callback() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bit) {
                                        if (bit != null) {
                                            // The bitmap is scaled to the asset's declared width
                                            // and height before caching, so later hits need no
                                            // rescaling.
                                            final Bitmap scaled = Bitmap.createScaledBitmap(bit, asset.getWidth(), asset.getHeight(), false);
                                            synchronized (bitmapCache) {
                                                bitmapCache.put(localKey, scaled);
                                            }
                                            // The view update is posted to the UI thread because
                                            // the callback's thread is not guaranteed.
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ((LottieAnimationView) view).updateBitmap(asset.getId(), scaled);
                                                }
                                            });
                                        }
                                    }
                                });
                // If the loader delivered synchronously this finds the new bitmap; otherwise it
                // returns null and the bitmap reaches the view later through updateBitmap.
                synchronized (bitmapCache) {
                    return bitmapCache.get(path);
                }
            }
        });
        // The same flag chooses scaleMode over scaleType here and repeatCount over the loop flag
        // below, so the two sets of attributes never mix.
        if (useNewAttributes()) {
            ((LottieAnimationView) view).setScaleType(scaleMode);
        } else {
            ((LottieAnimationView) view).setScaleType(scaleType);
        }
        if (useNewAttributes()) {
            ((LottieAnimationView) view).setRepeatCount(repeatCount);
        } else {
            ((LottieAnimationView) view).dq(loop);
        }

        // Playback starts only after speed, source, image delegate, scale and repeat settings are
        // applied, and only when autoplay is on.
        if (autoPlay) {
            playAnimation();
        }
    }

    /**
     * Casts view, so it must only run after createView has produced the animation view.
     */
    public void playAnimation() {
        ((LottieAnimationView) view).dq();

    }

    /**
     * 解析本地 source 对应的内置动画文件路径
     */
    public final String resolveLocalPath(String source) {
        // A null or empty source, or one without "local", gives an empty path.
        if (TextUtils.isEmpty(source)) return "";
        if (!source.contains("local")) return "";
        // swipe_right 右滑动画 shake_phone 摇一摇动画
        String path = "";
        // "shake_phone" is checked first, so a source naming both animations gets
        // shake_phone.json; a local source naming neither returns an empty path.
        if (source.contains("shake_phone")) {
            path = "lottie_json/shake_phone.json";
        } else if (source.contains("swipe_right")) {
            path = "lottie_json/swipe_right.json";
        }
        return path;
    }
}
