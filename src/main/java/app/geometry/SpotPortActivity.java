/*
 * Shows a two-column grid of picture items parsed from a JSON menu in the launching Intent, and
 * opens SpotPlayActivity for the tapped item. loadItems reads the "data" extra into menuItem and
 * rewrites every remote picture URL, whether in the menu options or in each ImageItem's pic,
 * option or data entries, to a cached file URL, downloading missing files when online. An item
 * joins the shared images list whenever cacheItemImages finds no remote picture left on it.
 * statusManager moves from its empty view to content once images holds as many items as were
 * parsed. Background audio follows the activity lifecycle, and leaving goes through an ad load
 * whose close callback finishes the activity.
 */
package app.geometry;

import base.res.R;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.model.ImageItem;
import com.common.model.MenuItem;
import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.AudioPlayerHelper;
import com.common.tools.AdHelper;
import com.common.tools.Sound;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import ads.mediation.EmptyFullScreenAdListener;
import app.ui3.LoadingConfig;
import app.ui3.LoadingHelper;

public class SpotPortActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Attached to the recycler view in onCreate; loadItems and the download callbacks call
     * showContent on it, and its retry view resets it to showEmpty.
     */
    public LoadingHelper statusManager;
    /**
     * Rebuilt from the Intent's "data" extra on each loadItems call; its option map is also where
     * the item click looks for "pointsUrl".
     */
    public MenuItem menuItem;
    public ImageAdapter adapter;

    /**
     * Backing list of the adapter, filled by loadItems and its download callbacks; the whole list
     * is also serialized into the play screen's Intent.
     */
    public List<ImageItem> images = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.spot_port);
        // Hides the system bars with ImmersionBar; onResume reapplies immersive mode through
        // AppUtils each time the screen returns.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // 设置屏幕方向为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 加载背景音频
        AudioPlayerHelper.loadPlayer(this, R.raw.spot_bg);
        findViewById(R.id.back).setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // Two spans, so the span index computed in getItemOffsets is always 0 or 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // 添加 ItemDecoration
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 获取位置
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                int spanCount = getSpanCount(parent);

                // 获取 GridLayoutManager
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
                int column = spanSizeLookup.getSpanIndex(position, spanCount);
                // 首列左边距为 8dp，其余列右边距为 8dp，其他边距为 4dp
                if (column == 0) {
                    outRect.left = SizeUtils.dp2px(8);
                    outRect.top = SizeUtils.dp2px(4);
                    outRect.right = SizeUtils.dp2px(4);
                    outRect.bottom = SizeUtils.dp2px(4);
                } else {
                    outRect.left = SizeUtils.dp2px(4);
                    outRect.top = SizeUtils.dp2px(4);
                    outRect.right = SizeUtils.dp2px(8);
                    outRect.bottom = SizeUtils.dp2px(4);
                }

            }

            // Returns 2 here, since the manager set above is a GridLayoutManager; -1 only comes
            // back for another kind of layout manager.
            public final int getSpanCount(RecyclerView parent) {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    return gridLayoutManager.getSpanCount();
                }
                return -1;
            }
        });

        // The adapter is given the images list itself, so items added to images appear after
        // notifyDataSetChanged with no copy in between.
        adapter = new ImageAdapter(images);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                animateClick(view);
                Sound.play(Sound.SoundType.CLICK);
                // If the recommendation handler takes this item (returns true), the tap ends here,
                // after the click animation and sound.
                if (AppUtils.handleAppRecommend(SpotPortActivity.this, images.get(position))) {
                    return;
                }
                // The reward request is only tried when ads cannot be shown; when it returns true
                // the tap ends, and a granted reward redraws the grid so each lock view is
                // evaluated again through isItemUnlocked.
                if (!AdHelper.canShowAds(SpotPortActivity.this)) {
                    if (AppUtils.requestRewardForImage(SpotPortActivity.this, images.get(position), new AppUtils.RewardCallback() {
                        @Override
                        public void onRewardGranted() {
                            adapter.notifyDataSetChanged();
                        }
                    })) {
                        return;
                    }
                }
                // The option values "pic" and "name" are cast to String, so an item whose option
                // map holds another type there throws ClassCastException on tap.
                Intent intent = new Intent(SpotPortActivity.this, SpotPlayActivity.class);
                intent.putExtra("image_1", images.get(position).getPic());
                intent.putExtra("image_2", (String) images.get(position).getOption().get("pic"));
                intent.putExtra("image_name", (String) images.get(position).getOption().get("name"));
                // "points" is only added when the menu's own option map has a "pointsUrl" key.
                if (menuItem.getOption() != null) {
                    HashMap options = menuItem.getOption();
                    if (options != null && options.containsKey("pointsUrl")) {
                        String pointsUrl = (String) options.get("pointsUrl");
                        intent.putExtra("points", pointsUrl);
                    }
                }
                // The full images list travels with the Intent under "images", so every ImageItem
                // in it goes through Serializable.
                Bundle bundle = new Bundle();
                bundle.putSerializable("images", (Serializable) images);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        statusManager = LoadingHelper.attach(recyclerView, new LoadingConfig() {
            @Override
            public void onRetryViewReady(View retryView) {
                // Retrying shows the empty state again and reruns loadItems, which reparses the
                // extra and clears images before refilling it.
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        statusManager.showEmpty();
                        loadItems();
                    }
                });
            }
        });
        // The grid stays behind the empty state until some path in loadItems or a download
        // callback calls showContent.
        statusManager.showEmpty();

        loadItems();
    }

    /**
     * For each remote picture it takes the cached copy if one exists, starts a download if online,
     * or skips it offline. After each picture of an item is resolved, the item is offered to
     * cacheItemImages and added to images when that returns true. Each of those points, and each
     * download callback, calls showContent when images.size() equals the parsed list's size.
     */
    public final void loadItems() {
        String data = getIntent().getStringExtra("data");
        Gson gson = new Gson();
        menuItem = gson.fromJson(data, MenuItem.class);
        // A missing extra or a JSON null leaves menuItem null and the grid in its empty state.
        if (menuItem == null) return;
        // Only String values that start with "http", in any letter case, are resolved; offline, an
        // uncached one keeps its remote URL. Replacing the value of an existing key is not a
        // structural change, so the key iterator stays valid.
        if (menuItem.getOption() != null) {                 // options
            HashMap options = menuItem.getOption();
            Iterator iterator = options.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (!(options.get(key) instanceof String)) {
                    continue;
                }
                String pic = (String) options.get(key);
                if (!TextUtils.isEmpty(pic) && pic.toLowerCase().startsWith("http")) {
                    String extension = AppUtils.getFileNameFromUrl(pic);
                    String filePath = AppUtils.makeBitmapFileName(pic);
                    String picUrl = AppUtils.getCachedFileUrl(this, filePath, extension);
                    if (picUrl == null) {
                        if (!AppUtils.isNetworkConnected(this)) {
                            continue;
                        }
                        AppUtils.downloadFile(SpotPortActivity.this, pic, filePath, extension, new AppUtils.FileUrlCallback() {
                            @Override
                            public void onFileReady(String fileUrl) {
                                options.put(key, fileUrl);
                                // Once one download lands, cacheOptionImages also rewrites any
                                // other option entries that are cached by then.
                                cacheOptionImages(options);
                            }
                        });
                    } else {
                        options.put(key, picUrl);
                        cacheOptionImages(options);
                    }
                }
            }
        }

        if (menuItem.getData() == null) return;
        // Re-serializing getData and parsing it with a TypeToken turns whatever it holds into a
        // typed List of ImageItem.
        TypeToken<List<ImageItem>> typeToken = new TypeToken<List<ImageItem>>() {
        };
        String json = gson.toJson(menuItem.getData());
        List<ImageItem> list = gson.fromJson(json, typeToken.getType());
        // An empty or null list returns before images is cleared, so a retry that parses no items
        // keeps the earlier grid.
        if (list == null || list.size() == 0) return;
        // Cleared so a retry does not stack a second copy of every item.
        images.clear();
        for (ImageItem item : list) {
            // Items with no picture or a local file picture need no download and are shown at
            // once, unless an option or data picture still has to be downloaded; the passes below
            // add those.
            if (TextUtils.isEmpty(item.getPic()) || item.getPic().startsWith("file")) {
                if (cacheItemImages(item)) {
                    images.add(item);
                    adapter.notifyDataSetChanged();
                }
            } else if (item.getPic().startsWith("http")) {
                String extension = AppUtils.getFileNameFromUrl(item.getPic());
                String filePath = AppUtils.makeBitmapFileName(item.getPic());
                String picUrl = AppUtils.getCachedFileUrl(this, filePath, extension);
                // An uncached remote picture while offline is never added, so images stays shorter
                // than list; the final check below then shows the others.
                if (picUrl == null) {
                    if (AppUtils.isNetworkConnected(this)) {
                        AppUtils.downloadFile(SpotPortActivity.this, item.getPic(), filePath, extension, new AppUtils.FileUrlCallback() {
                            @Override
                            public void onFileReady(String fileUrl) {
                                // With pic now a file URL, cacheItemImages gets past its first
                                // check and goes on to the option and data pictures.
                                item.setPic(fileUrl);
                                if (cacheItemImages(item)) {
                                    images.add(item);
                                    adapter.notifyDataSetChanged();
                                }
                                // Completion is counted by items added: showContent runs once images
                                // holds as many items as the parsed list.
                                if (images.size() == list.size()) {
                                    statusManager.showContent();
                                }
                            }
                        });
                    }
                } else {
                    item.setPic(picUrl);
                    if (cacheItemImages(item)) {
                        images.add(item);
                        adapter.notifyDataSetChanged();
                    }
                    if (images.size() == list.size()) {
                        statusManager.showContent();
                    }
                }

            }
            // Each item's option pictures go through the same cached, download or skip choice, and
            // after each one the item is offered to cacheItemImages again.
            if (item.getOption() != null) {             // options
                HashMap options = item.getOption();
                Iterator iterator = options.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if (!(options.get(key) instanceof String)) continue;
                    String pic = (String) options.get(key);
                    if (!TextUtils.isEmpty(pic) && pic.toLowerCase().startsWith("http")) {
                        String extension = AppUtils.getFileNameFromUrl(pic);
                        String filePath = AppUtils.makeBitmapFileName(pic);
                        String picUrl = AppUtils.getCachedFileUrl(this, filePath, extension);
                        if (picUrl == null) {
                            if (!AppUtils.isNetworkConnected(this)) {
                                continue;
                            }
                            AppUtils.downloadFile(SpotPortActivity.this, pic, filePath, extension, new AppUtils.FileUrlCallback() {
                                @Override
                                public void onFileReady(String fileUrl) {
                                    // key is the loop variable captured for this callback, so the
                                    // download result goes back under the key it came from.
                                    item.getOption().put(key, fileUrl);
                                    if (cacheItemImages(item)) {
                                        images.add(item);
                                        adapter.notifyDataSetChanged();
                                    }
                                    if (images.size() == list.size()) {
                                        statusManager.showContent();
                                    }
                                }
                            });
                        } else {
                            item.getOption().put(key, picUrl);
                            if (cacheItemImages(item)) {
                                images.add(item);
                                adapter.notifyDataSetChanged();
                            }
                            if (images.size() == list.size()) {
                                statusManager.showContent();
                            }
                        }
                    }
                }
            }
            // Entries of the item's data list are cast to String, so a non-String entry throws
            // ClassCastException here.
            if (item.getData() != null) {               // data
                for (int i = 0; i < item.getData().size(); i++) {
                    String pic = (String) item.getData().get(i);
                    if (!TextUtils.isEmpty(pic) && pic.toLowerCase().startsWith("http")) {
                        String extension = AppUtils.getFileNameFromUrl(pic);
                        String filePath = AppUtils.makeBitmapFileName(pic);
                        String picUrl = AppUtils.getCachedFileUrl(this, filePath, extension);
                        if (picUrl == null) {
                            if (!AppUtils.isNetworkConnected(this)) {
                                continue;
                            }
                            // Copy of the loop index for the download callback, which can only
                            // capture an effectively final local.
                            final  int index = i;
                            AppUtils.downloadFile(SpotPortActivity.this, pic, filePath, extension, new AppUtils.FileUrlCallback() {
                                @Override
                                public void onFileReady(String fileUrl) {
                                    item.getData().set(index, fileUrl);
                                    if (cacheItemImages(item)) {
                                        images.add(item);
                                        adapter.notifyDataSetChanged();
                                    }
                                    if (images.size() == list.size()) {
                                        statusManager.showContent();
                                    }
                                }
                            });
                        } else {
                            item.getData().set(i, picUrl);
                            if (cacheItemImages(item)) {
                                images.add(item);
                                adapter.notifyDataSetChanged();
                            }
                            if (images.size() == list.size()) {
                                statusManager.showContent();
                            }
                        }
                    }
                }
            }
        }

        // When every item was added without waiting on a download, or offline, where no download
        // started for the rest, each one is checked once more before showContent. Loads that are
        // still downloading reach showContent from their callbacks instead.
        if (images.size() == list.size() || !AppUtils.isNetworkConnected(this)) {
            // A single item that still has an uncached remote picture keeps the view on the empty
            // state. With 3 parsed items, 2 cached and 1 uncached while offline, images holds 2,
            // and showContent runs if both still pass.
            boolean loadSuccess = true;
            for (ImageItem item : images) {
                if (!cacheItemImages(item)) {
                    loadSuccess = false;
                }
            }
            if (loadSuccess) {
                statusManager.showContent();
            }
        }
        // Final refresh covers items added on paths that did not notify.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns false while the item's own pic still starts with "http", or while any http option or
     * data picture has no cached copy. Cached ones are rewritten in place as it goes, so a false
     * result can still leave earlier entries rewritten. The pic check is case-sensitive, while
     * option and data URLs are lowercased before the prefix test.
     */
    public final boolean cacheItemImages(ImageItem item) {
        if (!TextUtils.isEmpty(item.getPic())) {
            if (item.getPic().startsWith("http")) {
                return false;
            }
        }
        if (item.getOption() != null) {
            HashMap options = item.getOption();
            Iterator iterator = options.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (!(options.get(key) instanceof String)) {
                    continue;
                }
                String pic = (String) options.get(key);
                if (!TextUtils.isEmpty(pic) && pic.toLowerCase().startsWith("http")) {
                    String extension = AppUtils.getFileNameFromUrl(pic);
                    String filePath = AppUtils.makeBitmapFileName(pic);
                    String picUrl = AppUtils.getCachedFileUrl(this, filePath, extension);
                    if (picUrl == null) {
                        return false;
                    } else {
                        item.getOption().put(key, picUrl);
                    }
                }
            }
        }
        if (item.getData() != null) {
            for (int i = 0; i < item.getData().size(); i++) {
                String pic = (String) item.getData().get(i);
                if (!TextUtils.isEmpty(pic) && pic.toLowerCase().startsWith("http")) {
                    String extension = AppUtils.getFileNameFromUrl(pic);
                    String filePath = AppUtils.makeBitmapFileName(pic);
                    String picUrl = AppUtils.getCachedFileUrl(this, filePath, extension);
                    if (picUrl == null) {
                        return false;
                    } else {
                        item.getData().set(i, picUrl);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Same cached-URL rewrite as cacheItemImages, but for a bare option map: null counts as done,
     * and the first uncached http value returns false. loadItems ignores the result.
     */
    public final boolean cacheOptionImages(HashMap options) {
        if (options != null) {
            Iterator iterator = options.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                if (!(options.get(key) instanceof String)) {
                    continue;
                }
                String pic = (String) options.get(key);
                if (!TextUtils.isEmpty(pic) && pic.toLowerCase().startsWith("http")) {
                    String extension = AppUtils.getFileNameFromUrl(pic);
                    String filePath = AppUtils.makeBitmapFileName(pic);
                    String picUrl = AppUtils.getCachedFileUrl(this, filePath, extension);
                    if (picUrl == null) {
                        return false;
                    } else {
                        options.put(key, picUrl);
                    }
                }
            }
        }
        return true;
    }


    /**
     * Binds each ImageItem to a spot_port_item cell, showing its thumbnail and setting its lock
     * view.
     */
    public class ImageAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

        public ImageAdapter(List<ImageItem> data) {
            super(R.layout.spot_port_item, data);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, ImageItem imageItem) {
            // After loadItems, pic is normally a cached file URL; the loading drawable shows until
            // Glide delivers the image.
            Glide
                    .with(mContext)
                    .load(imageItem.getPic())
                    .placeholder(R.drawable.loading)
                    .into((ImageView) baseViewHolder.getView(R.id.thumbnail));
            // setGone gets true only when the picture is not unlocked, ads cannot be shown and the
            // item's "isReward" option is true; every other case passes false. A missing value
            // under "isReward" fails the unboxing cast.
            boolean isUnlocked = AppUtils.isItemUnlocked(mContext, imageItem.getPic());
            if (!isUnlocked && imageItem.getOption() != null && imageItem.getOption().containsKey("isReward") && !AdHelper.canShowAds(mContext)) {
                boolean isReward = (boolean) imageItem.getOption().get("isReward");
                if (isReward) {
                    baseViewHolder.setGone(R.id.lock, true);
                } else {
                    baseViewHolder.setGone(R.id.lock, false);
                }
            } else {
                baseViewHolder.setGone(R.id.lock, false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then exitActivity requests the native ad.
        super.onBackPressed();
        exitActivity();
    }

    /**
     * The activity finishes only when the listener's onAdClosed fires; exitActivity itself returns
     * at once.
     */
    public void exitActivity() {
        AdManager.getInstance().loadNative(SpotPortActivity.this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int format) {
                SpotPortActivity.this.finish();
            }
        });
    }

    /**
     * Shared by grid taps and the back button, so every click gets the same pop animation before
     * its action.
     */
    public final void animateClick(View view) {
        // 应用点击动画
        Animation clickAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        view.startAnimation(clickAnimation);
    }

    @Override
    public void onClick(View v) {
        animateClick(v);
        Sound.play(Sound.SoundType.CLICK);
        // Only the back view is registered with this listener in onCreate, so other ids do nothing
        // beyond the animation and sound.
        if (v.getId() == R.id.back) {
            exitActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so exitActivity, not the default handling, decides
        // when the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
            return true; // 表示我们已经处理了这个事件
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the audio loaded in onCreate; onResume starts it again.
        AudioPlayerHelper.pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart always runs before onResume, so each return to the foreground calls
        // startLooping(false) and then startLooping(true).
        AudioPlayerHelper.startLooping(true);
        AppUtils.setImmersiveMode(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including the first after onCreate has loaded the player.
        AudioPlayerHelper.startLooping(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released and all downloads are cancelled together, covering the downloads
        // loadItems may have started.
        AudioPlayerHelper.releasePlayer();
        AppUtils.cancelAllDownloads();
    }

}
