/*
 * Shows a two-column grid of puzzle pictures taken from the "data" JSON extra, lets the player
 * choose 6, 9, 16 or 25 pieces, and opens PuzzleActivity for a tapped picture. Remote picture,
 * option and data URLs are swapped for cached file paths, and missing ones are downloaded when the
 * device is online; an image joins the list only once resolveItem finds nothing remote left. A
 * LoadingHelper overlay stays on its empty view until the list is ready, and its retry view reruns
 * the load. Background music follows the lifecycle, and every back path goes through an ad
 * listener before finishing.
 */
package app.jigsaw;

import puzzlegame.resources.R;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.LoadingConfig;
import app.ui3.LoadingHelper;

import ads.mediation.EmptyFullScreenAdListener;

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
import com.common.tools.PrefUtils;
import com.common.tools.Sound;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PuzzleActivity2 extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Used by loadItemsFromIntent and its download callbacks, so it must exist before the first
     * load in onCreate.
     */
    public ImageAdapter adapter;
    /**
     * Backs the adapter directly and is also handed whole to PuzzleActivity; changes show in the
     * grid after notifyDataSetChanged.
     */
    public List<ImageItem> items = new ArrayList<>();
    public ImageView ps6View, ps9View, ps16View, ps25View;
    /**
     * Loading overlay on the root view; showContent is called once the menu images are ready.
     */
    public LoadingHelper rootHelper;
    /**
     * Rewrites each remote string in the item's options and data to its cached path, and returns
     * true only when no remote reference is left. A main picture starting with http fails at once.
     * Otherwise the first uncached URL returns false, leaving earlier rewrites in place, so a
     * later call continues from there. Empty strings, non-string option values and values not
     * starting with http in any letter case are skipped.
     */
    public final boolean resolveItem(ImageItem item)
    {
        if (!TextUtils.isEmpty(item.getPic()) && item.getPic().startsWith("http")) {
            return false;
        }
        if (item.getOption() != null) {
            for (String key : (java.util.Set<String>) item.getOption().keySet()) {
                Object rawValue = item.getOption().get(key);
                if (rawValue instanceof String) {
                    String url = (String) item.getOption().get(key);
                    if (TextUtils.isEmpty(url) || !url.toLowerCase().startsWith("http")) {
                        continue;
                    }
                    final String fileName = AppUtils.getFileNameFromUrl(url);
                    String cachedFileName = AppUtils.makeBitmapFileName(url);
                    String cachedPath = AppUtils.getCachedFileUrl(this, cachedFileName, fileName);

                    // No download starts here; only loadItemsFromIntent fetches missing files, so
                    // an uncached value just reports the item unresolved.
                    if (cachedPath == null) {
                        return false;
                    }
                    item.getOption().put(key, cachedPath);
                }
            }
        }

        if (item.getData() != null) {
            for (int i = 0; i < item.getData().size(); i++) {
                String url = (String) item.getData().get(i);
                if (TextUtils.isEmpty(url) || !url.toLowerCase().startsWith("http")) {
                    continue;
                }
                final String fileName = AppUtils.getFileNameFromUrl(url);
                String cachedFileName = AppUtils.makeBitmapFileName(url);
                String cachedPath = AppUtils.getCachedFileUrl(this, cachedFileName, fileName);
                if (cachedPath == null) {
                    return false;
                }
                item.getData().set(i, cachedPath);
            }
        }
        return true;
    }
    /**
     * Parses the menu, resets items, then makes one pass per image over its picture, options and
     * data, adding the image whenever a step leaves resolveItem true. Cached files are used at
     * once, and missing ones are downloaded when online. The callbacks repeat the same
     * add-and-check steps, so the list can keep filling after this method returns. Offline,
     * missing files are skipped and the image stays out of the grid.
     */
    public final void loadItemsFromIntent()
    {
        String jsonData = getIntent().getStringExtra("data");
        // A missing extra returns here, leaving the overlay on its empty view.
        if (TextUtils.isEmpty(jsonData)) {
            return;
        }
        MenuItem menuItem = new Gson().fromJson(jsonData, MenuItem.class);
        // Serializing menuItem.getData() back to JSON and parsing it with a TypeToken turns
        // whatever Gson built for that field into typed ImageItem objects.
        List<ImageItem> menuImages = new Gson().fromJson(new Gson().toJson(menuItem.getData()), new TypeToken<List<ImageItem>>() {
        }.getType());

        if (menuImages == null || menuImages.size() == 0) {
            return;
        }
        // Cleared first so a retry from the overlay starts from an empty list.
        items.clear();
        for (ImageItem imageItem : menuImages) {
            // Pictures that are already local files go in at once when their options and data
            // resolve too; otherwise the passes below add them.
            if (imageItem.getPic().startsWith("file")) {
                if (resolveItem(imageItem)) {
                    items.add(imageItem);
                    adapter.notifyDataSetChanged();
                }
            } else if (imageItem.getPic().startsWith("http")) {
                // Both names are derived from the picture URL and passed to getCachedFileUrl; a
                // null result leads to a download when the network is up, and otherwise to
                // nothing, which keeps the image out.
                String fileName = AppUtils.getFileNameFromUrl(imageItem.getPic());

                String pictureFileName = AppUtils.makeBitmapFileName(imageItem.getPic());
                String cachedFileUrl = AppUtils.getCachedFileUrl(this, pictureFileName, fileName);
                if (cachedFileUrl == null) {
                    if (AppUtils.isNetworkConnected(PuzzleActivity2.this)) {
                        AppUtils.downloadFile(this, imageItem.getPic(), pictureFileName, fileName, new AppUtils.FileUrlCallback() {
                            @Override
                            public void onFileReady(String cachedPath) {
                                // The picture now points at a local file, so resolveItem no longer
                                // rejects the item for a remote picture.
                                imageItem.setPic(cachedPath);
                                if (resolveItem(imageItem)) {
                                    items.add(imageItem);
                                    adapter.notifyDataSetChanged();
                                }
                                // Once items has as many entries as the menu, the overlay switches
                                // to the content.
                                if (items.size() == menuImages.size()) {
                                    rootHelper.showContent();
                                }
                            }
                        });
                    }
                } else {
                    imageItem.setPic(cachedFileUrl);
                    if (resolveItem(imageItem)) {
                        items.add(imageItem);
                        adapter.notifyDataSetChanged();
                    }
                    if (items.size() == menuImages.size()) {
                        rootHelper.showContent();
                    }
                }

            }
            // Options are handled whether or not the picture step resolved, so a cached option
            // value can be the step that completes an item.
            if (imageItem.getOption() != null) {
                for (String key : (java.util.Set<String>) imageItem.getOption().keySet()) {
                    Object rawValue = imageItem.getOption().get(key);
                    if (rawValue instanceof String) {
                        String url = (String) imageItem.getOption().get(key);
                        if (TextUtils.isEmpty(url) || !url.toLowerCase().startsWith("http")) {
                            continue;
                        }
                        final String fileName = AppUtils.getFileNameFromUrl(url);
                        String cachedFileName = AppUtils.makeBitmapFileName(url);
                        String cachedPath = AppUtils.getCachedFileUrl(this, cachedFileName, fileName);

                        if (cachedPath == null) {
                            if (!AppUtils.isNetworkConnected(PuzzleActivity2.this)) {
                                // Offline, this option stays remote, which keeps resolveItem false
                                // for the item.
                                continue;
                            }
                            AppUtils.downloadFile(this, url, cachedFileName, fileName, new AppUtils.FileUrlCallback() {
                                @Override
                                public void onFileReady(String cachedPathR) {
                                    imageItem.getOption().put(key, cachedPathR);
                                    if (resolveItem(imageItem)) {
                                        items.add(imageItem);
                                        adapter.notifyDataSetChanged();
                                    }
                                    if (items.size() == menuImages.size()) {
                                        rootHelper.showContent();
                                    }
                                }
                            });
                        } else {
                            imageItem.getOption().put(key, cachedPath);
                            if (resolveItem(imageItem)) {
                                items.add(imageItem);
                                adapter.notifyDataSetChanged();
                            }
                            if (items.size() == menuImages.size()) {
                                rootHelper.showContent();
                            }
                        }


                    }
                }
            }
            if (imageItem.getData() != null) {
                for (int i = 0; i < imageItem.getData().size(); i++) {
                    String url = (String) imageItem.getData().get(i);
                    if (TextUtils.isEmpty(url) || !url.toLowerCase().startsWith("http")) {
                        continue;
                    }
                    final String fileName = AppUtils.getFileNameFromUrl(url);
                    String cachedFileName = AppUtils.makeBitmapFileName(url);
                    String cachedPath = AppUtils.getCachedFileUrl(this, cachedFileName, fileName);
                    if (cachedPath == null) {
                        if (!AppUtils.isNetworkConnected(PuzzleActivity2.this)) {
                            continue;
                        }
                        // Copies the loop index into an effectively final local so the callback
                        // writes the downloaded path back to the same data slot.
                        int index = i;
                        AppUtils.downloadFile(this, url, cachedFileName, fileName, new AppUtils.FileUrlCallback() {
                            @Override
                            public void onFileReady(String cachedPath) {
                                imageItem.getData().set(index, cachedPath);
                                if (resolveItem(imageItem)) {
                                    items.add(imageItem);
                                    adapter.notifyDataSetChanged();
                                }
                                if (items.size() == menuImages.size()) {
                                    rootHelper.showContent();
                                }
                            }
                        });
                    } else {
                        imageItem.getData().set(i, cachedPath);
                        if (resolveItem(imageItem)) {
                            items.add(imageItem);
                            adapter.notifyDataSetChanged();
                        }
                        if (items.size() == menuImages.size()) {
                            rootHelper.showContent();
                        }
                    }
                }
            }

        }

        // Runs only when every image went in during the synchronous pass, or offline, where no
        // download started for the rest. Each item is resolved again, which also rewrites
        // references that became cached meanwhile.
        if (items.size() == menuImages.size() || !AppUtils.isNetworkConnected(PuzzleActivity2.this)) {
            // check again
            boolean foundAll = true;
            for (ImageItem imageItem : items) {
                if (!resolveItem(imageItem)) {
                    foundAll = false;
                }
            }
            // Offline with some images missing, items is shorter than the menu, yet the overlay
            // still switches once every listed item resolves.
            if (foundAll) {
                rootHelper.showContent();
            }
        }
        // Refreshes the grid once more for whatever this call added.
        adapter.notifyDataSetChanged();
    }

    /**
     * Saves the choice and gives only the matching button the selected background; a value other
     * than 6, 9, 16 or 25 is still saved but leaves all four unselected.
     */
    public void highlightPieceCount(int pieces)
    {
        PrefUtils.setJigsawPiece(this, pieces);
        if (pieces == 6) {
            ps6View.setImageResource(R.drawable.jig_piece_bg_sl);
        } else {
            ps6View.setImageResource(R.drawable.jig_piece_bg);
        }
        if (pieces == 9) {
            ps9View.setImageResource(R.drawable.jig_piece_bg_sl);
        } else {
            ps9View.setImageResource(R.drawable.jig_piece_bg);
        }
        if (pieces == 16) {
            ps16View.setImageResource(R.drawable.jig_piece_bg_sl);
        } else {
            ps16View.setImageResource(R.drawable.jig_piece_bg);
        }
        if (pieces == 25) {
            ps25View.setImageResource(R.drawable.jig_piece_bg_sl);
        } else {
            ps25View.setImageResource(R.drawable.jig_piece_bg);
        }
    }
    /**
     * Plays the bounce_low animation, shortened to 100 ms, on a tapped view.
     */
    public final void animateClick(View v)
    {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce_low);
        animation.setDuration(100);
        v.startAnimation(animation);
    }
    /**
     * Back does not finish directly; showExitDialog finishes only when its ad listener reports a
     * close.
     */
    @Override
    public void onBackPressed()
    {
        showExitDialog();
    }
    /**
     * Every tap is animated and sounded before the id is matched, so an id outside the five
     * branches gets only that feedback.
     */
    @Override
    public void onClick(View v)
    {
        animateClick(v);
        Sound.play(Sound.SoundType.CLICK);
        if (v.getId() == R.id.iv_ps6) {
            highlightPieceCount(6);
        } else if (v.getId() == R.id.iv_ps9) {
            highlightPieceCount(9);
        } else if (v.getId() == R.id.iv_ps16) {
            highlightPieceCount(16);
        } else if (v.getId() == R.id.iv_ps25) {
            highlightPieceCount(25);
        } else if (v.getId() == R.id.back) {
            showExitDialog();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jg_port);

        AudioPlayerHelper.loadPlayer(this, R.raw.jigsaw_bg);

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ps6View = (ImageView) findViewById(R.id.iv_ps6);
        ps6View.setOnClickListener(this);
        ps9View = (ImageView) findViewById(R.id.iv_ps9);
        ps9View.setOnClickListener(this);
        ps16View = (ImageView) findViewById(R.id.iv_ps16);
        ps16View.setOnClickListener(this);
        ps25View = (ImageView) findViewById(R.id.iv_ps25);
        ps25View.setOnClickListener(this);
        // Restores the saved piece count so the matching button starts highlighted;
        // highlightPieceCount writes the same value back.
        highlightPieceCount(PrefUtils.getJigsawPiece(this));
        View backView = findViewById(R.id.back);
        backView.setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public final int getSpanCount(RecyclerView parent)
            {
                RecyclerView.LayoutManager m = parent.getLayoutManager();
                return (m instanceof GridLayoutManager) ? ((GridLayoutManager) m).getSpanCount() : -1;
            }
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
            {
                int spanCount = getSpanCount(parent);
                GridLayoutManager gm = (GridLayoutManager) parent.getLayoutManager();
                GridLayoutManager.SpanSizeLookup lookup = gm.getSpanSizeLookup();
                int viewAdapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                int spanIndex = lookup.getSpanIndex(viewAdapterPosition,
                        spanCount);
                // The first column gets 8 dp outside and 4 dp toward the middle, and the second
                // the reverse. Both outer edges and the 4 + 4 dp gutter between the columns come
                // to 8 dp.
                if (spanIndex == 0)
                {
                    outRect.left = SizeUtils.dp2px(8);
                    outRect.top = SizeUtils.dp2px(4);
                    outRect.right = SizeUtils.dp2px(4);
                    outRect.bottom = SizeUtils.dp2px(4);
                }
                else
                {
                    outRect.left = SizeUtils.dp2px(4);
                    outRect.top = SizeUtils.dp2px(4);
                    outRect.right = SizeUtils.dp2px(8);
                    outRect.bottom = SizeUtils.dp2px(4);
                }
            }
        });

        // Built over the same items list, so additions made in loadItemsFromIntent appear after
        // notifyDataSetChanged.
        adapter = new ImageAdapter(items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, final int position)
            {
                animateClick(view);
                Sound.play(Sound.SoundType.CLICK);

                //Check App Recommend
                if (AppUtils.handleAppRecommend(PuzzleActivity2.this, items.get(position))) {
                    return;
                }

                // The reward check runs only when AdHelper.canShowAds is false. When
                // requestRewardForImage returns true the puzzle does not open. Once the reward is
                // granted, the grid redraws so the lock state updates.
                if (!AdHelper.canShowAds(PuzzleActivity2.this)) {
                    if (AppUtils.requestRewardForImage(PuzzleActivity2.this, items.get(position), new AppUtils.RewardCallback() {
                        @Override
                        public void onRewardGranted() {
                            PuzzleActivity2.this.adapter.notifyDataSetChanged();
                        }
                    })) {
                        return;
                    }
                }

                // PuzzleActivity gets the tapped picture path plus the full list, which by now
                // holds local paths wherever resolveItem succeeded.
                Intent ps = new Intent(PuzzleActivity2.this, PuzzleActivity.class);
                ps.putExtra("currentPhotoPath", items.get(position).getPic());
                Bundle bundle = new Bundle();
                bundle.putSerializable("images", (Serializable) items);
                ps.putExtras(bundle);
                startActivity(ps);

            }
        });
        recyclerView.setAdapter(adapter);
        // The overlay must exist before loadItemsFromIntent runs, since the load and its download
        // callbacks call rootHelper.
        rootHelper = LoadingHelper.attach(findViewById(R.id.root), new LoadingConfig() {
            @Override
            public void onRetryViewReady(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry puts the overlay back on its empty view and reloads; items is
                        // cleared inside the load.
                        rootHelper.showEmpty();
                        loadItemsFromIntent();
                    }
                });
            }
        });
        // Stays on the empty view until loadItemsFromIntent or a download callback calls
        // showContent.
        rootHelper.showEmpty();
        loadItemsFromIntent();
    }

    @Override
    public void onDestroy()
    {
        // Releases the background music and calls cancelAllDownloads for downloads this screen may
        // have started.
        super.onDestroy();
        AudioPlayerHelper.releasePlayer();
        AppUtils.cancelAllDownloads();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Consumes the back key and shows the exit dialog instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Music pauses while the screen is hidden; onStart and onResume start looping again, each
        // with its own flag.
        AudioPlayerHelper.pausePlayer();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        AudioPlayerHelper.startLooping(true);
        AppUtils.setImmersiveMode(this);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        AudioPlayerHelper.startLooping(false);
    }

    public void showExitDialog()
    {
        // finish is called only inside onAdClosed, so leaving the screen depends on the ad
        // listener reporting a close.
        AdManager.getInstance().loadNative(this, new EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int adsLoadCount) {
                PuzzleActivity2.this.finish();
            }
        });
    }

    /**
     * Binds each ImageItem to a jg_port_item row, showing its picture and a lock badge.
     */
    public class ImageAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {


        public ImageAdapter(List<ImageItem> items) {
            super(R.layout.jg_port_item, items);
        }

        @Override
        public void convert(BaseViewHolder holder, ImageItem item) {
            // Glide loads whatever getPic holds, whether a cached file path or a URL that is still
            // remote.
            Glide.with(mContext).load(item.getPic()).into((ImageView)holder.getView(R.id.thumbnail));

            // The lock view differs only for a reward item that is not unlocked while
            // AdHelper.canShowAds is false. Every other case gets the same setGone(..., false)
            // call.
            if(AppUtils.isItemUnlocked(mContext, item.getPic()))
                holder.setGone(R.id.lock, false);
            else if(item.getOption()!=null && item.getOption().containsKey("isReward") && !AdHelper.canShowAds(mContext)) {
                if ((boolean) item.getOption().get("isReward")) {
                    holder.setGone(R.id.lock, true);
                } else {
                    holder.setGone(R.id.lock, false);
                }
            }else
                holder.setGone(R.id.lock, false);
        }
    }
}
