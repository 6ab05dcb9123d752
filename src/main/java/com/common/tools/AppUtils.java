/*
 * Gathers the static helpers that screens call directly. The only shared state is the download
 * executor: downloadFile submits to it and cancelAllDownloads replaces it. The three item-intent
 * builders funnel into one private buildIntent. Reward unlocks are recorded through PrefUtils
 * keyed by the picture path, and isItemUnlocked reads the same record back. Downloads are written
 * to a ".part" file in the cache folder and then renamed into the app folder.
 */
package com.common.tools;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;

import com.common.model.GroupItem;
import com.common.model.ImageItem;
import com.common.model.MenuItem;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.mediation.EmptyFullScreenAdListener;
import util.ImmersiveMode;

/**
 * Static helpers the screens share: immersive mode, intents built from config items (class from
 * {@code glass}, the item as JSON in extra {@code data}, null when the class is missing), reward
 * unlocks, downloads into app folders, the artwork folder and sharing.
 */
public class AppUtils {
    /**
     * Run when a reward is granted. requestRewardForImage uses it both for the step after the
     * splash and for the caller's own notice.
     */
    public interface RewardCallback {
        void onRewardGranted();
    }

    /**
     * Receives the absolute path of the finished file, or null, always on the main thread.
     */
    public interface FileUrlCallback {
        void onFileReady(String path);
    }

    /**
     * Not final because cancelAllDownloads swaps in a new pool. At most three downloads run at
     * once, and later ones wait in the queue.
     */
    private static ExecutorService downloads = Executors.newFixedThreadPool(3);

    public static void setImmersiveMode(Activity activity) {
        ImmersiveMode.enableImmersiveActivity(activity);
    }

    /**
     * Has the same effect as setImmersiveMode.
     */
    public static void hideSystemUi(Activity activity) {
        ImmersiveMode.enableImmersiveActivity(activity);
    }

    public static void hideStatusBar(Activity activity) {
        // FLAG_FULLSCREEN is passed as both value and mask, so only that bit of the window flags
        // changes.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setDialogImmersive(Dialog dialog) {
        // A dialog without a window is left unchanged.
        if (dialog.getWindow() != null) {
            ImmersiveMode.applyImmersiveFlags(dialog.getWindow().getDecorView());
        }
    }

    private static Intent buildIntent(Context context, String glass, Object item) {
        if (glass == null) {
            return null;
        }
        try {
            // Class.forName needs the full class name; a name that is not found lands in the catch
            // and yields null, so every caller must check the result.
            Intent intent = new Intent(context, Class.forName(glass));
            intent.putExtra("data", new Gson().toJson(item));
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Intent buildMenuItemIntent(Context context, MenuItem item) {
        return item == null ? null : buildIntent(context, item.getGlass(), item);
    }

    public static Intent buildGroupItemIntent(Context context, GroupItem item) {
        return item == null ? null : buildIntent(context, item.getGlass(), item);
    }

    public static Intent buildImageItemIntent(Context context, ImageItem item) {
        return item == null ? null : buildIntent(context, item.getGlass(), item);
    }

    /** The intent of the first item with the given name, or null. */
    public static Intent buildIntentForMenuName(Context context, List<MenuItem> items, String name) {
        // The first item whose name equals name wins. name must not be null when items has
        // entries, since name.equals is called on it.
        if (items != null) {
            for (MenuItem item : items) {
                if (name.equals(item.getName())) {
                    return buildMenuItemIntent(context, item);
                }
            }
        }
        return null;
    }

    public static int getDrawableId(Context context, String name) {
        if (name == null) {
            return 0;
        }
        // getIdentifier returns 0 for an unknown name, so 0 means "no such drawable" here as well
        // as for null.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static boolean isItemUnlocked(Context context, String key) {
        // The key is the picture path that requestRewardForImage records once an ad has been
        // watched.
        return PrefUtils.isAdRewardRecorded(context, key);
    }

    /**
     * For an item whose option isReward is true, still locked and the user not premium, asks
     * whether to watch a rewarded ad and returns true. Once the ad has been shown the item stays
     * unlocked and the callback runs. Otherwise returns false and the caller goes on.
     */
    public static boolean requestRewardForImage(final Activity activity, ImageItem item, final RewardCallback callback) {
        Map option = item.getOption();
        // Only a real Boolean TRUE counts, so an option holding the string "true" is treated as
        // not rewarded.
        if (option == null || !Boolean.TRUE.equals(option.get("isReward"))) {
            return false;
        }
        final String key = item.getPic();
        // Returns false, showing nothing, when the key is already recorded or when
        // AdHelper.canShowAds reports true.
        if (isItemUnlocked(activity, key) || AdHelper.canShowAds(activity)) {
            return false;
        }
        // The current orientation is passed on so the splash ad is laid out to match.
        boolean portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        AdHelper.showSplashAdWithCallback(activity, portrait, new RewardCallback() {
            @Override
            public void onRewardGranted() {
                // The rewarded ad is loaded only after the splash step calls back, and the unlock
                // is recorded only when that ad closes.
                AdManager.getInstance().loadReward(activity, new EmptyFullScreenAdListener() {
                    @Override
                    public void onAdClosed(int code) {
                        // -1: no ad could be shown, so the item stays locked.
                        if (code < 0) {
                            return;
                        }
                        PrefUtils.addAdReward(activity, key);
                        if (callback != null) {
                            callback.onRewardGranted();
                        }
                    }
                });
            }
        });
        // True means the ad flow has started, not that the item is unlocked. The unlock arrives
        // later through the callback.
        return true;
    }

    /** A recommended-app item opens that app (or its store page) and returns true. */
    public static boolean handleAppRecommend(Activity activity, ImageItem item) {
        Map option = item.getOption();
        if (option == null || !Boolean.TRUE.equals(option.get("isAppRcmd"))) {
            return false;
        }
        // A null "pkg" makes launchApp return without opening anything, yet this method still
        // reports the item as handled.
        AppLauncher.launchApp(activity, (String) option.get("pkg"));
        return true;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getFileNameFromUrl(String url) {
        if (url == null) {
            return null;
        }
        String path = Uri.parse(url).getLastPathSegment();
        return path != null ? path : url.substring(url.lastIndexOf('/') + 1);
    }

    /** A folder-safe name for the file of a url. */
    public static String makeBitmapFileName(String url) {
        String name = getFileNameFromUrl(url);
        // Every character outside letters, digits and '_' becomes '_', so "b.png" turns into
        // "b_png" and the dot before the extension is lost.
        return name == null ? null : name.replaceAll("[^A-Za-z0-9_]", "_");
    }

    /** The path of a file downloaded earlier into the folder, or null. */
    public static String getCachedFileUrl(Context context, String folder, String fileName) {
        // getDir creates the private folder if needed. An empty file counts as not cached, so a
        // zero-length result is never reused.
        File file = new File(context.getDir(folder, Context.MODE_PRIVATE), fileName);
        return file.exists() && file.length() > 0 ? file.getAbsolutePath() : null;
    }

    /**
     * Downloads url into the app folder; the callback gets the path on the main thread (null on failure).
     * The file is written in the cache folder first, so the app folder holds finished files only.
     */
    public static void downloadFile(final Context context, final String url, final String folder, final String fileName, final FileUrlCallback callback) {
        // Bound to the main looper so the callback runs on the UI thread whichever pool thread
        // does the work.
        final Handler handler = new Handler(Looper.getMainLooper());
        final File dir = context.getDir(folder, Context.MODE_PRIVATE);
        downloads.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(dir, fileName);
                // The partial file lives in the cache folder under a name built from both folder
                // and file name, so the app folder never shows half-written files.
                File part = new File(context.getCacheDir(), folder + "_" + fileName + ".part");
                String path = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            // Checking the interrupt flag lets cancelAllDownloads stop a running
                            // copy between chunks.
                            if (Thread.currentThread().isInterrupted()) {
                                throw new InterruptedException();
                            }
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    // If the rename fails, path stays null and the callback receives null.
                    if (part.renameTo(file)) {
                        path = file.getAbsolutePath();
                    }
                } catch (Exception e) {
                    // Any failure removes the partial file. An interrupted download returns here
                    // without posting a callback, while other errors post null.
                    part.delete();
                    if (e instanceof InterruptedException) {
                        return;
                    }
                }
                final String result = path;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFileReady(result);
                        }
                    }
                });
            }
        });
    }

    public static void cancelAllDownloads() {
        // shutdownNow interrupts running downloads and drops queued ones, whose callbacks then
        // never run. A fresh pool keeps later downloadFile calls working.
        downloads.shutdownNow();
        downloads = Executors.newFixedThreadPool(3);
    }

    public static File getArtworkDir(Context context) {
        File dir = new File(context.getFilesDir(), "artwork");
        // The result of mkdirs is not checked; the folder is returned either way.
        dir.mkdirs();
        return dir;
    }

    /** Saves the picture in the artwork folder and returns its path, or null. */
    public static String saveBitmapToArtwork(Context context, Bitmap bitmap, String sourcePic) {
        if (bitmap == null) {
            return null;
        }
        // For example, "pics/cat.png" gives "cat_png_<millis>.png". The millisecond stamp keeps
        // repeated saves of one picture from overwriting each other.
        String name = sourcePic == null ? "artwork" : makeBitmapFileName(sourcePic);
        File file = new File(getArtworkDir(context), name + "_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    public static void shareBitmapImage(Activity activity, Bitmap bitmap, String title, String text) {
        if (bitmap == null) {
            return;
        }
        // insertImage adds the picture to the shared gallery and returns its content URI as a
        // string, or null on failure, in which case nothing is shared.
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, text);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static void shareText(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) {
            // The chooser is what gets started, so it is the intent that needs
            // FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** Scales the view from..to and back, repeatCount more times, each pass lasting duration ms. */
    public static void playScaleShake(View view, float from, float to, int repeatCount, long duration, Animator.AnimatorListener listener) {
        // Values run from, to, from, so each pass grows and shrinks back. For example, from 1, to
        // 1.2, repeatCount 2 and duration 300 give three pulses lasting 900 ms in all.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", from, to, from);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", from, to, from);
        scaleX.setRepeatCount(repeatCount);
        scaleY.setRepeatCount(repeatCount);
        scaleX.setRepeatMode(ValueAnimator.RESTART);
        scaleY.setRepeatMode(ValueAnimator.RESTART);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        // The set's duration is applied to both child animators, so it sets the length of each
        // pass, not the total.
        set.setDuration(duration);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }
}
