/*
 * Shows a group's pictures as a horizontally scrolling grid whose cell style, cells per line and
 * aspect ratio come from the group's option map. onCreateViewLazy parses the "data" argument, sets
 * up a 60-span GridLayoutManager whose span size fixes how many cells share a line, and calls
 * loadData. loadData swaps each http link in an entry for a cached file copy, downloading missing
 * ones, and admits an entry to items only when resolveItem finds no remote link left. ImageAdapter
 * binds items by picking one of seven sub-layouts by itemType, and the click listener routes a tap
 * through app recommendations, the reward gate and finally an Intent. items, itemType, column,
 * ratio, imageSaver and group are shared by all of these, so onCreateViewLazy sets them before
 * loadData or any binding runs.
 */
package app.image.grid;

import app.resources.R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.model.GroupItem;
import com.common.model.ImageItem;
import com.common.tools.AppUtils;
import com.common.tools.AdHelper;
import com.common.tools.ConfigManager;
import com.common.tools.FirebaseConfigHelper;
import com.common.tools.ImageSaver;
import com.common.tools.IntentCallback;
import com.common.tools.PrefUtils;
import com.common.tools.Sound;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

import app.ui3.LoadingConfig;
import app.ui3.LoadingHelper;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.request.RequestOptions;

/**
 * Each instance serves one group; loadData can run again from the retry view, but recommendAdded
 * stays set for the life of the instance, so recommendations are inserted at most once.
 */
public class ImageGridFragment extends LazyFragment {

    /**
     * Style codes held by itemType; both the item decoration and ImageAdapter.convert branch on
     * them to choose margins, cell size and which of the seven sub-layouts is visible.
     */
    public final int typeSquare = 10080;
    public final int typeGlow = 10081;
    public final int typeCircular = 10082;
    public final int typeRectangle = 10083;
    public final int typeCard = 10084;
    public final int typeGlow2 = 10085;
    public final int typeSquare2 = 10086;
    /**
     * Entries accepted by resolveItem plus up to two inserted recommendations; the adapter is
     * built on this list, each change is followed by notifyDataSetChanged, and click positions
     * index into it.
     */
    public List<ImageItem> items = new ArrayList<>();
    public LoadingHelper statusView;
    public RecyclerView recyclerView;
    public ImageAdapter adapter;
    /**
     * Cells per line of the horizontal grid; the span lookup gives each cell 60 / column spans and
     * convert divides the screen height by it, so it must be at least 1.
     */
    public int column = 3;
    /**
     * Height over width of a cell; convert sets width = height / ratio, so 1.5 makes a 542 px tall
     * cell 361 px wide.
     */
    public double ratio = 1.0;

    /**
     * Stays square unless the option map carries a parsable itemType string.
     */
    public int itemType = typeSquare;


    public ImageGridFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Stops the downloads loadData started, whose callbacks write into items, the adapter and
        // statusView of the view being torn down.
        AppUtils.cancelAllDownloads();
    }

    @Override
    public void onCreateViewLazy(Bundle bundle) {
        super.onCreateViewLazy(bundle);

        setContentView(R.layout.fragment_image);
        // The hosts hand over the whole group as JSON under "data": its option and its pictures.
        group = new Gson().fromJson(getArguments().getString("data"), GroupItem.class);
        // The option map is round-tripped through Gson into a raw HashMap to read it by key. A
        // missing option becomes the text null and parses to a null map, which the null checks
        // skip. Gson turns JSON numbers into Double here, so only string values such as "4" pass
        // the String casts below; any other type or an unparsable string throws inside the try and
        // the default stays.
        String optionJson = new Gson().toJson(group.getOption());
        if (!TextUtils.isEmpty(optionJson)) {
            Gson gson = new Gson();
            HashMap<String, Object> options = gson.fromJson(optionJson, HashMap.class);
            if (options != null && options.containsKey("ratio")) {
                try {
                    // For example "1.5" yields 1.5; a missing key keeps 1.0.
                    ratio = Double.parseDouble((String) options.get("ratio"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (options != null && options.containsKey("column")) {
                try {
                    // For example "4" yields four cells per line; a missing key keeps 3.
                    column = Integer.parseInt((String) options.get("column"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (options != null && options.containsKey("itemType")) {
                try {
                    // For example "10081" selects typeGlow; a code outside the seven constants
                    // matches no branch in the decoration or in convert.
                    itemType = Integer.parseInt((String) options.get("itemType"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Created before the adapter exists because convert reads it on every bind.
        imageSaver = new ImageSaver(getActivity());


        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Spans run down the vertical axis of this horizontally scrolling grid. With the lookup
        // below each cell takes 60 / column spans: column 3 gives 20 spans and three cells per
        // line. Values dividing 60 fill a line exactly; column 7 gives span size 8, seven cells
        // and 4 spare spans.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 6 * 10, GridLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Returns -1 when the manager is not a GridLayoutManager; the manager installed above
            // is one.
            public final int getSpanCount(RecyclerView parent) {
                // 列数
                int spanCount = -1;
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {

                    spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                }
                return spanCount;
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {

                int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                int spanCount = getSpanCount(parent);
                GridLayoutManager layoutManager = ((GridLayoutManager) parent.getLayoutManager());
                GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
                int itemSpanIndex = spanSizeLookup.getSpanIndex(itemPosition, spanCount);
                int spanSize = spanSizeLookup.getSpanSize(itemPosition);
                // Each style puts one margin on all four sides, so neighbouring cells sit twice
                // that apart; convert subtracts exactly this doubled margin per cell (16 dp for 8,
                // 10 for 5, 4 for 2, 12 for 6, none for 0) from the screen height so a full line
                // still fits. RecyclerView clears the rectangle before calling this, so an
                // unmatched itemType gets no margin.
                if (itemType == typeSquare) {
                    outRect.left = SizeUtils.dp2px(0f);
                    outRect.top = SizeUtils.dp2px(0f);
                    outRect.right = SizeUtils.dp2px(0f);
                    outRect.bottom = SizeUtils.dp2px(0f);
                }else if(itemType == typeGlow){
                    outRect.left = SizeUtils.dp2px(8f);
                    outRect.top = SizeUtils.dp2px(8f);
                    outRect.right = SizeUtils.dp2px(8f);
                    outRect.bottom = SizeUtils.dp2px(8f);
                }else if(itemType == typeCircular){
                    outRect.left = SizeUtils.dp2px(5f);
                    outRect.top = SizeUtils.dp2px(5f);
                    outRect.right = SizeUtils.dp2px(5f);
                    outRect.bottom = SizeUtils.dp2px(5f);
                }else if(itemType == typeRectangle){
                    outRect.left = SizeUtils.dp2px(2f);
                    outRect.top = SizeUtils.dp2px(2f);
                    outRect.right = SizeUtils.dp2px(2f);
                    outRect.bottom = SizeUtils.dp2px(2f);
                }else if(itemType == typeCard){
                    outRect.left = SizeUtils.dp2px(0f);
                    outRect.top = SizeUtils.dp2px(0f);
                    outRect.right = SizeUtils.dp2px(0f);
                    outRect.bottom = SizeUtils.dp2px(0f);
                }else if(itemType == typeGlow2){
                    outRect.left = SizeUtils.dp2px(2f);
                    outRect.top = SizeUtils.dp2px(2f);
                    outRect.right = SizeUtils.dp2px(2f);
                    outRect.bottom = SizeUtils.dp2px(2f);
                }else if(itemType == typeSquare2){
                    outRect.left = SizeUtils.dp2px(6f);
                    outRect.top = SizeUtils.dp2px(6f);
                    outRect.right = SizeUtils.dp2px(6f);
                    outRect.bottom = SizeUtils.dp2px(6f);
                }
            }
        });

        // The adapter is built on the items list itself, so later adds and clears in loadData and
        // addRecommend appear after notifyDataSetChanged.
        adapter = new ImageAdapter(items);
        adapter.openLoadAnimation();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Sound.play(Sound.SoundType.CLICK);

                // Recommended-app entries are handled by AppUtils.handleAppRecommend, and a true
                // result ends the click there.
                if (AppUtils.handleAppRecommend(getActivity(), items.get(position))) {
                    return;
                }
                // The reward gate applies only when ads cannot be shown, the same condition under
                // which convert draws the lock overlay. A true result from requestRewardForImage
                // consumes the click; when the reward is granted the whole grid is rebound so
                // convert re-evaluates the lock.
                if (!AdHelper.canShowAds(getContext()) && AppUtils.requestRewardForImage(getActivity(), items.get(position), new AppUtils.RewardCallback() {
                    @Override
                    public void onRewardGranted() {
                        ImageGridFragment.this.adapter.notifyDataSetChanged();
                    }
                })) {
                    return;
                }

                // A null Intent means the entry has nowhere to go, so the click ends before the
                // event is logged.
                Intent intent = AppUtils.buildImageItemIntent(getActivity(), items.get(position));
                if (intent == null)
                    return;

                FirebaseConfigHelper.logPurchaseEvent(getActivity(), "Image", items.get(position).getPic());
                // A "sticker" argument from the host is forwarded unchanged on the Intent.
                String sticker = getArguments().getString("sticker");
                if (!TextUtils.isEmpty(sticker)) {
                    intent.putExtra("sticker", sticker);
                }
                try {
                    // A host implementing IntentCallback receives the Intent instead of a new
                    // activity being started.
                    if (getActivity() != null && getActivity() instanceof IntentCallback) {
                        ((IntentCallback) getActivity()).onResult(intent);
                    } else {
                        ImageGridFragment.this.startActivity(intent);
                    }

                    // Setting the pref key (file name from the pic link, a dash, the tag) to false
                    // hides the tag badge on the next bind, since convert shows it only while that
                    // key reads true with default true. It sits after the launch inside the try,
                    // so a failed launch leaves the badge in place.
                    if (items.get(position).getOption() != null && items.get(position).getOption().containsKey("tag")) {
                        String tag = (String) items.get(position).getOption().get("tag");
                        if (!tag.isEmpty()) {
                            PrefUtils.putBoolean(getActivity(), AppUtils.getFileNameFromUrl(items.get(position).getPic()) + "-" + tag, false);
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Every position gets the same span size, so recommendations and entries occupy
                // identical cells.
                return  6 * 10 / column;
            }
        });
        recyclerView.setAdapter(adapter);
        // The retry view reloads the data argument. showEmpty is the state shown while loading,
        // and the content is shown once every entry is in the grid, or offline with those that are
        // cached.
        statusView = LoadingHelper.attach(recyclerView, new LoadingConfig() {
            @Override
            public void onRetryViewReady(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Puts the loading state back before reloading, the same order as the
                        // first load below.
                        statusView.showEmpty();
                        loadData();
                    }
                });
            }
        });


        // The status layout must exist before loadData runs, since the completion checks call
        // showContent.
        statusView.showEmpty();
        loadData();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Rebinds every cell on return, because convert rereads unlock state, ad availability and
        // the tag preference, any of which may change while another screen is open.
        adapter.notifyDataSetChanged();
    }

    /**
     * Rewrites in place every http link in the item's option values and data list to its cached
     * file URL and returns true only when all were cached. It returns false at once when pic still
     * starts with http, so callers replace pic first. On a miss it stops early, leaving the links
     * before the miss already rewritten; because links are replaced in place, a later call only
     * looks up what is still remote.
     */
    public final boolean resolveItem(ImageItem item) {
        if (!TextUtils.isEmpty(item.getPic()) && item.getPic().startsWith("http")) {
            return false;
        }
        if (item.getOption() != null) {
            // Only String values are looked at, so Boolean flags such as isReward or isCachePrior
            // are skipped. Replacing the value of an existing key adds no entry, so the key loop
            // keeps going.
            for (String key : (Set<String>) item.getOption().keySet()) {
                Object rawValue = item.getOption().get(key);
                if (!(rawValue instanceof String)) {
                    continue;
                }
                String value = (String) rawValue;
                if (!TextUtils.isEmpty(value) && value.toLowerCase().startsWith("http")) {
                    String fileName = AppUtils.getFileNameFromUrl(value);
                    String folderName = AppUtils.makeBitmapFileName(value);
                    String url = AppUtils.getCachedFileUrl(getActivity(), folderName, fileName);
                    if (url == null) {
                        return false;
                    }
                    item.getOption().put(key, url);
                }
            }
        }
        if (item.getData() != null) {
            // Each data element is cast to String, so the list must hold only strings.
            for (int i = 0; i < item.getData().size(); i++) {
                String value = (String) item.getData().get(i);
                if (!TextUtils.isEmpty(value) && value.toLowerCase().startsWith("http")) {
                    String fileName = AppUtils.getFileNameFromUrl(value);
                    String folderName = AppUtils.makeBitmapFileName(value);
                    String url = AppUtils.getCachedFileUrl(getActivity(), folderName, fileName);
                    if (url == null) {
                        return false;
                    }
                    item.getData().set(i, url);
                }
            }
        }
        // Reached only when pic, every option value and every data element is either local or not
        // an http link.
        return true;
    }

    /**
     * Guards addRecommend so a retry or a second completion check does not insert recommendations
     * again.
     */
    public boolean recommendAdded = false;

    /**
     * Inserts up to two recommended apps from ConfigManager at random positions among the current
     * items and rebinds the grid; with no recommendations or an empty grid nothing is inserted.
     */
    public final void addRecommend() {
        if (recommendAdded) {
            return;
        }
        // Set before any check, so a call that finds no recommendations or an empty grid still
        // uses up the single chance.
        recommendAdded = true;
        List<ImageItem> recommend = ConfigManager.getRecommendApps(getActivity());
        if (recommend != null && recommend.size() > 0) {
            if (items.size() > 0) {
                // nextInt(size) lies in 0..size-1, so the first recommendation never goes after
                // the last entry.
                int index = new Random().nextInt(items.size());
                items.add(index, recommend.get(0));
                if (recommend.size() > 1) {
                    // The list has grown by one, so this draws from the larger range. Worked
                    // example: 10 entries, first inserted at 4, size 11; if both draws give 4, the
                    // fallback is (4 + 5) % 11 = 9.
                    int index2 = new Random().nextInt(items.size());
                    if (index == index2) {
                        index2 = new Random().nextInt(items.size());
                        if (index == index2) {
                            index2 = (index + 5) % items.size();
                        }
                    }
                    items.add(index2, recommend.get(1));
                }
                // Only reached when something was inserted; the two inserts shift positions, so
                // click indexes follow the new order.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Parses the "data" argument into items, swapping http links for cached copies and downloading
     * missing ones while connected. An entry reaches the grid only once resolveItem accepts it, so
     * offline entries with no cached copy are left out. Completion adds the recommendations and
     * shows the content, and it fires when items reaches the size of the parsed list, either here or
     * in a download callback, or here when offline.
     */
    public final void loadData() {
        // Serialising group's data and parsing it back gives fresh ImageItem objects on each call,
        // so the in-place rewrites below and in resolveItem never touch group's copy and a retry
        // starts from the original links. Null data becomes the text null, parses to a null list
        // and returns below with the loading state still shown.
        String text = new Gson().toJson(group.getData());
        if (TextUtils.isEmpty(text)) {
            return;
        }

        Gson gson = new Gson();
        List<ImageItem> list = gson.fromJson(text, new TypeToken<List<ImageItem>>() {
        }.getType());
        if (list == null || list.size() == 0) {
            return;
        }
        // Clearing first makes a retry rebuild the grid rather than append to it.
        items.clear();
        for (ImageItem imageItem : list) {
            // An empty or "file" pic is added at once only when resolveItem accepts it; otherwise
            // the option and data passes below add it. A pic that is neither "file" nor "http" can
            // only be added through the option and data passes below.
            if (!TextUtils.isEmpty(imageItem.getPic()) && !imageItem.getPic().startsWith("file")) {
                // Cached pic: rewritten and checked now. Uncached and online: downloaded, and the
                // callback rewrites it and repeats the admit and completion steps. Uncached and
                // offline: nothing starts, so the entry is never admitted.
                if (imageItem.getPic().startsWith("http")) {
                    String fileName = AppUtils.getFileNameFromUrl(imageItem.getPic());
                    String folderName = AppUtils.makeBitmapFileName(imageItem.getPic());
                    String url = AppUtils.getCachedFileUrl(getActivity(), folderName, fileName);
                    if (url == null) {
                        if (AppUtils.isNetworkConnected(getActivity())) {
                            // Each callback re-runs resolveItem over all links of the entry, so
                            // only the callback that finds none still remote admits it, which is
                            // usually the last download of that entry to finish.
                            AppUtils.downloadFile(getActivity(), imageItem.getPic(), folderName, fileName, new AppUtils.FileUrlCallback() {
                                @Override
                                public void onFileReady(String url) {
                                    imageItem.setPic(url);

                                    if (resolveItem(imageItem)) {
                                        items.add(imageItem);
                                        adapter.notifyDataSetChanged();
                                    }
                                    // Completion compares admitted entries with parsed ones; the
                                    // count reaches list.size() only once every entry has been
                                    // admitted.
                                    if (items.size() == list.size()) {
                                        addRecommend();
                                        statusView.showContent();
                                    }
                                }
                            });
                        }
                    } else {
                        imageItem.setPic(url);

                        if (resolveItem(imageItem)) {
                            items.add(imageItem);
                            adapter.notifyDataSetChanged();
                        }
                        if (items.size() == list.size()) {
                            addRecommend();
                            statusView.showContent();
                        }
                    }
                }
            } else if (resolveItem(imageItem)) {
                items.add(imageItem);
                adapter.notifyDataSetChanged();
            }

            // Each http string option value gets the same cached-or-download treatment as pic,
            // keyed by the same file and folder names, and each callback writes its URL back under
            // its own key.
            if (imageItem.getOption() != null) {
                for (String key : (Set<String>) imageItem.getOption().keySet()) {
                    Object rawValue = imageItem.getOption().get(key);
                    if (!(rawValue instanceof String)) {
                        continue;
                    }
                    String value = (String) rawValue;
                    if (!TextUtils.isEmpty(value) && value.toLowerCase().startsWith("http")) {
                        String fileName = AppUtils.getFileNameFromUrl(value);
                        String folderName = AppUtils.makeBitmapFileName(value);
                        String url = AppUtils.getCachedFileUrl(getActivity(), folderName, fileName);
                        if (url == null) {
                            if (AppUtils.isNetworkConnected(getActivity())) {
                                AppUtils.downloadFile(getActivity(), value, folderName, fileName, new AppUtils.FileUrlCallback() {
                                    @Override
                                    public void onFileReady(String url) {
                                        imageItem.getOption().put(key, url);

                                        if (resolveItem(imageItem)) {
                                            items.add(imageItem);
                                            adapter.notifyDataSetChanged();
                                        }
                                        if (items.size() == list.size()) {
                                            addRecommend();
                                            statusView.showContent();
                                        }
                                    }
                                });
                            }
                        } else {
                            imageItem.getOption().put(key, url);

                            if (resolveItem(imageItem)) {
                                items.add(imageItem);
                                adapter.notifyDataSetChanged();
                            }
                            if (items.size() == list.size()) {
                                addRecommend();
                                statusView.showContent();
                            }
                        }
                    }
                }
            }
            // Same treatment for the data list, one download per uncached http element.
            if (imageItem.getData() != null) {
                for (int i = 0; i < imageItem.getData().size(); i++) {
                    String value = (String) imageItem.getData().get(i);
                    if (!TextUtils.isEmpty(value) && value.toLowerCase().startsWith("http")) {
                        String fileName = AppUtils.getFileNameFromUrl(value);
                        String folderName = AppUtils.makeBitmapFileName(value);
                        String url = AppUtils.getCachedFileUrl(getActivity(), folderName, fileName);
                        if (url == null) {
                            if (AppUtils.isNetworkConnected(getActivity())) {
                                // i keeps changing as the loop runs, so its current value is
                                // copied into an effectively final local that the callback uses to
                                // write back the right slot.
                                int index = i;
                                AppUtils.downloadFile(getActivity(), value, folderName, fileName, new AppUtils.FileUrlCallback() {
                                    @Override
                                    public void onFileReady(String url) {
                                        imageItem.getData().set(index, url);

                                        if (resolveItem(imageItem)) {
                                            items.add(imageItem);
                                            adapter.notifyDataSetChanged();
                                        }
                                        if (items.size() == list.size()) {
                                            addRecommend();
                                            statusView.showContent();
                                        }
                                    }
                                });
                            }
                        } else {
                            imageItem.getData().set(i, url);

                            if (resolveItem(imageItem)) {
                                items.add(imageItem);
                                adapter.notifyDataSetChanged();
                            }
                            if (items.size() == list.size()) {
                                addRecommend();
                                statusView.showContent();
                            }
                        }
                    }
                }
            }
        }
        // Covers the case where nothing needed downloading: every entry resolved synchronously,
        // and no callback will run the completion step. Offline no download starts either, so
        // the entries with no cached copy are left out and the rest is shown.
        if (items.size() == list.size() || !AppUtils.isNetworkConnected(getActivity())) {
            // Rechecks every admitted entry; an admitted entry had all its links rewritten, so it
            // passes again while its cached files remain. Offline with nothing cached, items is
            // empty, the loop finds nothing, and the empty grid is shown.
            boolean allOk = true;
            for (ImageItem imageItem : items) {
                if (!resolveItem(imageItem)) {
                    allOk = false;
                }
            }
            if (allOk) {
                addRecommend();
                statusView.showContent();
            }
        }
        // Rebinds once more so entries admitted during the loop are drawn even when no completion
        // step ran.
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds one ImageItem to the shared item layout, which holds all seven style containers; each
     * bind shows one and hides the other six, and sets every lock and extra layer explicitly,
     * because recycled views keep whatever the previous bind left. In BaseViewHolder setGone(id,
     * true) makes a view visible and false sets it GONE.
     */
    public class ImageAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

        public ImageAdapter(List<ImageItem> image1s) {
            super(R.layout.fragment_image_item, image1s);
        }

        @Override
        public void convert(BaseViewHolder helper, ImageItem item) {
            // Both flags must be JSON booleans because of the Boolean casts; an absent key or a
            // null option counts as false.
            boolean iPrior = item.getOption() != null && item.getOption().containsKey("isCachePrior") ? (Boolean) item.getOption().get("isCachePrior") : false;
            boolean appRcmd = item.getOption() != null && item.getOption().containsKey("isAppRcmd") ? (Boolean) item.getOption().get("isAppRcmd") : false;
            boolean cached = false;
            // Only with isCachePrior is the ImageSaver file checked; a hit puts that bitmap
            // straight into the view, and otherwise Glide loads the pic link.
            if (iPrior) {
                // ImageSaver is set up through chained setters on one shared instance, so every
                // use sets both file and folder name right before fileExists or loadBitmap.
                cached = imageSaver.setFileName(AppUtils.getFileNameFromUrl(item.getPic())).setFolderName(AppUtils.makeBitmapFileName(item.getPic())).fileExists();
            }
            // The badge shows while the pref key built from the pic file name and the tag is still
            // at its default true; the click listener sets it false after the entry is opened.
            if (item.getOption() != null && item.getOption().containsKey("tag")) {
                String tag = (String) item.getOption().get("tag");
                if (!tag.isEmpty() && PrefUtils.getBoolean(mContext, AppUtils.getFileNameFromUrl(item.getPic()) + "-" + tag, true)) {
                    helper.setText(R.id.tag, tag);
                    helper.setGone(R.id.tag, true);
                } else {
                    helper.setGone(R.id.tag, false);
                }
            } else {
                helper.setGone(R.id.tag, false);
            }

            if (helper.getLayoutPosition() != 0 && helper.getLayoutPosition() !=1) {
                helper.getLayoutPosition();
            }
            // Each style computes height = (screen height - 50 dp - doubled margin x column) /
            // column and width = height / ratio, then writes both into the item's layout params.
            int width = 0;
            int height = 0;
            // Square style has no margin, so the whole remaining height is split between the
            // cells.
            if (itemType == typeSquare) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
                // Height comes from the column count, width from height and ratio
                height = (ScreenUtils.getScreenHeight() - SizeUtils.dp2px(50f) - SizeUtils.dp2px(0f) * column) / column;
                width = (int) (height / ratio);
                layoutParams.height = height;
                layoutParams.width = width;
                helper.setGone(R.id.square_layout, true);
                helper.setGone(R.id.glow_layout, false);
                helper.setGone(R.id.circular_layout, false);
                helper.setGone(R.id.rectangle_layout, false);
                helper.setGone(R.id.card_layout, false);
                helper.setGone(R.id.glow2_layout, false);
                helper.setGone(R.id.square2_layout, false);
                // A cached bitmap bypasses Glide for this image view.
                if (cached) {
                    helper.setImageBitmap(R.id.iv_drawingItemWhite, imageSaver.setFileName(AppUtils.getFileNameFromUrl(item.getPic())).
                            setFolderName(AppUtils.makeBitmapFileName(item.getPic())).loadBitmap());
                } else {
                    // Recommended apps get 10 dp rounded corners; plain entries load unchanged.
                    if (appRcmd) {
                        new RequestOptions();
                        RequestOptions imageTransform = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(10f)));
                        Glide.with(mContext).load(item.getPic()).apply(imageTransform).into(((ImageView) helper.getView(R.id.iv_drawingItemWhite)));
                    } else {
                        Glide.with(mContext).load(item.getPic()).into(((ImageView) helper.getView(R.id.iv_drawingItemWhite)));
                    }
                }
                // The lock shows only when the entry is not unlocked, carries isReward true and
                // ads cannot be shown, matching the reward gate in the click listener; every other
                // case hides it.
                if (!AppUtils.isItemUnlocked(mContext, item.getPic()) && item.getOption() != null && item.getOption().containsKey("isReward") && !AdHelper.canShowAds(mContext)) {
                    if ((Boolean) item.getOption().get("isReward")) {
                        helper.setGone(R.id.iv_watchVideo, true);
                    } else {
                        helper.setGone(R.id.iv_watchVideo, false);
                    }
                } else {
                    helper.setGone(R.id.iv_watchVideo, false);
                }
            } else if (itemType == typeGlow) {
                // Glow style stacks three image views of the same picture; the 8 dp margin on both
                // sides of each cell is why 16 dp per cell is subtracted.
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
                // Worked example: if ScreenUtils.getScreenHeight() returns 1920, SizeUtils.dp2px(50f)
                // gives 150 and SizeUtils.dp2px(16f) gives 48, then with column 3 the height is
                // (1920 - 150 - 144) / 3 = 542, and with ratio 1.0 the width is also 542.
                height = (ScreenUtils.getScreenHeight() - SizeUtils.dp2px(50f) - SizeUtils.dp2px(16f) * column) / column;
                width = (int) (height / ratio);

                layoutParams.height = height;
                layoutParams.width = width;

                helper.setGone(R.id.square_layout, false);
                helper.setGone(R.id.glow_layout, true);
                helper.setGone(R.id.circular_layout, false);
                helper.setGone(R.id.rectangle_layout, false);
                helper.setGone(R.id.card_layout, false);
                helper.setGone(R.id.glow2_layout, false);
                helper.setGone(R.id.square2_layout, false);
                // With a cached file all three layers show the same bitmap.
                if (cached) {
                    helper.setGone(R.id.iv_drawingItemGlow2, true);
                    helper.setGone(R.id.iv_drawingItemGlow3, true);
                    helper.setImageBitmap(R.id.iv_drawingItemGlow, imageSaver.setFileName(AppUtils.getFileNameFromUrl(item.getPic())).
                            setFolderName(AppUtils.makeBitmapFileName(item.getPic())).loadBitmap());
                    helper.setImageBitmap(R.id.iv_drawingItemGlow2, imageSaver.setFileName(AppUtils.getFileNameFromUrl(item.getPic())).
                            setFolderName(AppUtils.makeBitmapFileName(item.getPic())).loadBitmap());
                    helper.setImageBitmap(R.id.iv_drawingItemGlow3, imageSaver.setFileName(AppUtils.getFileNameFromUrl(item.getPic())).
                            setFolderName(AppUtils.makeBitmapFileName(item.getPic())).loadBitmap());
                } else {
                    // Recommended apps show only the base layer with rounded corners; plain
                    // entries load the pic into all three layers.
                    if (appRcmd) {
                        new RequestOptions();
                        RequestOptions imageTransform = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(10f)));
                        Glide.with(mContext).load(item.getPic()).apply(imageTransform).into(((ImageView) helper.getView(R.id.iv_drawingItemGlow)));
                        helper.setGone(R.id.iv_drawingItemGlow2, false);
                        helper.setGone(R.id.iv_drawingItemGlow3, false);
                    } else {
                        helper.setGone(R.id.iv_drawingItemGlow2, true);
                        helper.setGone(R.id.iv_drawingItemGlow3, true);
                        Glide.with(mContext).load(item.getPic()).into(((ImageView) helper.getView(R.id.iv_drawingItemGlow)));
                        Glide.with(mContext).load(item.getPic()).into(((ImageView) helper.getView(R.id.iv_drawingItemGlow2)));
                        Glide.with(mContext).load(item.getPic()).into(((ImageView) helper.getView(R.id.iv_drawingItemGlow3)));
                    }
                }
                // Same lock rule as the square style, applied to the glow lock view.
                if (!AppUtils.isItemUnlocked(mContext, item.getPic()) && item.getOption() != null && item.getOption().containsKey("isReward") && !AdHelper.canShowAds(mContext)) {
                    if ((Boolean) item.getOption().get("isReward")) {
                        helper.setGone(R.id.lock_glow, true);
                    } else {
                        helper.setGone(R.id.lock_glow, false);
                    }
                } else {
                    helper.setGone(R.id.lock_glow, false);
                }
            } else if (itemType == typeCircular) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
                // 10 dp per cell matches the 5 dp circular margin on both sides.
                height = (ScreenUtils.getScreenHeight() - SizeUtils.dp2px(50f) - SizeUtils.dp2px(10f) * column) / column;
                width = (int) (height / ratio);

                layoutParams.height = height;
                layoutParams.width = width;

                helper.setGone(R.id.square_layout, false);
                helper.setGone(R.id.glow_layout, false);
                helper.setGone(R.id.circular_layout, true);
                helper.setGone(R.id.rectangle_layout, false);
                helper.setGone(R.id.card_layout, false);
                helper.setGone(R.id.glow2_layout, false);
                helper.setGone(R.id.square2_layout, false);
                if (cached) {
                    helper.setImageBitmap(R.id.imageViewInside, imageSaver.setFileName(AppUtils.getFileNameFromUrl(item.getPic())).
                            setFolderName(AppUtils.makeBitmapFileName(item.getPic())).loadBitmap());
                } else {
                    if (appRcmd) {
                        new RequestOptions();
                        RequestOptions imageTransform = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(10f)));
                        Glide.with(mContext).load(item.getPic()).apply(imageTransform).into(((ImageView) helper.getView(R.id.imageViewInside)));
                    } else {
                        Glide.with(mContext).load(item.getPic()).into(((ImageView) helper.getView(R.id.imageViewInside)));
                    }
                }
                if (!AppUtils.isItemUnlocked(mContext, item.getPic()) && item.getOption() != null && item.getOption().containsKey("isReward") && !AdHelper.canShowAds(mContext)) {
                    if ((Boolean) item.getOption().get("isReward")) {
                        helper.setGone(R.id.lock, true);
                    } else {
                        helper.setGone(R.id.lock, false);
                    }
                } else {
                    helper.setGone(R.id.lock, false);
                }
            } else if (itemType == typeRectangle) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
                // 4 dp per cell matches the 2 dp rectangle margin on both sides.
                height = (ScreenUtils.getScreenHeight() - SizeUtils.dp2px(50f) - SizeUtils.dp2px(4f) * column) / column;
                width = (int) (height / ratio);
                layoutParams.height = height;
                layoutParams.width = width;

                helper.setGone(R.id.square_layout, false);
                helper.setGone(R.id.glow_layout, false);
                helper.setGone(R.id.circular_layout, false);
                helper.setGone(R.id.rectangle_layout, true);
                helper.setGone(R.id.card_layout, false);
                helper.setGone(R.id.glow2_layout, false);
                helper.setGone(R.id.square2_layout, false);
                if (cached) {
                    helper.setImageBitmap(R.id.thumbnail, imageSaver.setFileName(AppUtils.getFileNameFromUrl(item.getPic())).
                            setFolderName(AppUtils.makeBitmapFileName(item.getPic())).loadBitmap());
                } else {
                    if (appRcmd) {
                        new RequestOptions();
                        RequestOptions imageTransform = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(10f)));
                        Glide.with(mContext).load(item.getPic()).apply(imageTransform).into(((ImageView) helper.getView(R.id.thumbnail)));
                    } else {
                        Glide.with(mContext).load(item.getPic()).into(((ImageView) helper.getView(R.id.thumbnail)));
                    }
                }
                if (!AppUtils.isItemUnlocked(mContext, item.getPic()) && item.getOption() != null && item.getOption().containsKey("isReward") && !AdHelper.canShowAds(mContext)) {
                    if ((Boolean) item.getOption().get("isReward")) {
                        helper.setGone(R.id.lock1, true);
                    } else {
                        helper.setGone(R.id.lock1, false);
                    }
                } else {
                    helper.setGone(R.id.lock1, false);
                }
            } else if (itemType == typeCard) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
                // Card style has no margin, so nothing per cell is subtracted.
                height = (ScreenUtils.getScreenHeight() - SizeUtils.dp2px(50f) - SizeUtils.dp2px(0f) * column) / column;
                width = (int) (height / ratio);
                layoutParams.height = height;
                layoutParams.width = width;

                // Calculate card lock dimensions proportionally to card size
                int cardPadding = SizeUtils.dp2px(10f);
                // Worked example where 10 dp is 30 px: width 542 gives inner width 542 - 60 = 482,
                // lock width 138 * 482 / 480 = 138 and lock height 147 * 138 / 281 = 72.
                // Multiplying before dividing keeps the integer division from truncating the
                // fraction to zero.
                int actualCardWidth = width - (2 * cardPadding); // subtract left and right padding
                int lockWidth = (138 * actualCardWidth) / 480; // 138/480 ratio preserved
                int lockHeight = (147 * lockWidth) / 281; // maintain aspect ratio

                // The lock's layout params are changed in place on each bind, so a recycled card
                // always carries the size for its current width.
                FrameLayout.LayoutParams lockLayoutParams = (FrameLayout.LayoutParams) helper.getView(R.id.card_lock).getLayoutParams();
                lockLayoutParams.width = lockWidth;
                lockLayoutParams.height = lockHeight;

                helper.setGone(R.id.square_layout, false);
                helper.setGone(R.id.glow_layout, false);
                helper.setGone(R.id.circular_layout, false);
                helper.setGone(R.id.rectangle_layout, false);
                helper.setGone(R.id.card_layout, true);
                helper.setGone(R.id.glow2_layout, false);
                helper.setGone(R.id.square2_layout, false);
                if (cached) {
                    helper.setImageBitmap(R.id.card_thumbnail, imageSaver.setFileName(AppUtils.getFileNameFromUrl(item.getPic())).
                            setFolderName(AppUtils.makeBitmapFileName(item.getPic())).loadBitmap());
                } else {
                    if (appRcmd) {
                        new RequestOptions();
                        RequestOptions imageTransform = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(10f)));
                        Glide.with(mContext).load(item.getPic()).apply(imageTransform).into(((ImageView) helper.getView(R.id.card_thumbnail)));
                    } else {
                        Glide.with(mContext).load(item.getPic()).into(((ImageView) helper.getView(R.id.card_thumbnail)));
                    }
                }
                if (!AppUtils.isItemUnlocked(mContext, item.getPic()) && item.getOption() != null && item.getOption().containsKey("isReward") && !AdHelper.canShowAds(mContext)) {
                    if ((Boolean) item.getOption().get("isReward")) {
                        helper.setGone(R.id.card_lock, true);
                    } else {
                        helper.setGone(R.id.card_lock, false);
                    }
                } else {
                    helper.setGone(R.id.card_lock, false);
                }
            } else if (itemType == typeGlow2) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
                // Second glow style uses a 2 dp margin, hence 4 dp per cell.
                height = (ScreenUtils.getScreenHeight() - SizeUtils.dp2px(50f) - SizeUtils.dp2px(4f) * column) / column;
                width = (int) (height / ratio);
                layoutParams.height = height;
                layoutParams.width = width;

                helper.setGone(R.id.square_layout, false);
                helper.setGone(R.id.glow_layout, false);
                helper.setGone(R.id.circular_layout, false);
                helper.setGone(R.id.rectangle_layout, false);
                helper.setGone(R.id.card_layout, false);
                helper.setGone(R.id.glow2_layout, true);
                helper.setGone(R.id.square2_layout, false);
                // Same three-layer handling as the first glow style, with its own view ids.
                if (cached) {
                    helper.setGone(R.id.glow_thumbnail2, true);
                    helper.setGone(R.id.glow_thumbnail3, true);
                    helper.setImageBitmap(R.id.glow_thumbnail, imageSaver.setFileName(AppUtils.getFileNameFromUrl(item.getPic())).
                            setFolderName(AppUtils.makeBitmapFileName(item.getPic())).loadBitmap());
                    helper.setImageBitmap(R.id.glow_thumbnail2, imageSaver.setFileName(AppUtils.getFileNameFromUrl(item.getPic())).
                            setFolderName(AppUtils.makeBitmapFileName(item.getPic())).loadBitmap());
                    helper.setImageBitmap(R.id.glow_thumbnail3, imageSaver.setFileName(AppUtils.getFileNameFromUrl(item.getPic())).
                            setFolderName(AppUtils.makeBitmapFileName(item.getPic())).loadBitmap());
                } else {
                    if (appRcmd) {
                        new RequestOptions();
                        RequestOptions imageTransform = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(10f)));
                        Glide.with(mContext).load(item.getPic()).apply(imageTransform).into(((ImageView) helper.getView(R.id.glow_thumbnail)));
                        helper.setGone(R.id.glow_thumbnail2, false);
                        helper.setGone(R.id.glow_thumbnail3, false);
                    } else {
                        helper.setGone(R.id.glow_thumbnail2, true);
                        helper.setGone(R.id.glow_thumbnail3, true);
                        Glide.with(mContext).load(item.getPic()).into(((ImageView) helper.getView(R.id.glow_thumbnail)));
                        Glide.with(mContext).load(item.getPic()).into(((ImageView) helper.getView(R.id.glow_thumbnail2)));
                        Glide.with(mContext).load(item.getPic()).into(((ImageView) helper.getView(R.id.glow_thumbnail3)));
                    }
                }
                if (!AppUtils.isItemUnlocked(mContext, item.getPic()) && item.getOption() != null && item.getOption().containsKey("isReward") && !AdHelper.canShowAds(mContext)) {
                    if ((Boolean) item.getOption().get("isReward")) {
                        helper.setGone(R.id.glow_lock1, true);
                    } else {
                        helper.setGone(R.id.glow_lock1, false);
                    }
                } else {
                    helper.setGone(R.id.glow_lock1, false);
                }
            } else if (itemType == typeSquare2) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
                // 12 dp per cell matches the 6 dp margin of this style on both sides.
                height = (ScreenUtils.getScreenHeight() - SizeUtils.dp2px(50f) - SizeUtils.dp2px(12f) * column) / column;
                width = (int) (height / ratio);
                layoutParams.height = height;
                layoutParams.width = width;

                helper.setGone(R.id.square_layout, false);
                helper.setGone(R.id.glow_layout, false);
                helper.setGone(R.id.circular_layout, false);
                helper.setGone(R.id.rectangle_layout, false);
                helper.setGone(R.id.card_layout, false);
                helper.setGone(R.id.glow2_layout, false);
                helper.setGone(R.id.square2_layout, true);
                if (cached) {
                    helper.setImageBitmap(R.id.square2_thumbnail, imageSaver.setFileName(AppUtils.getFileNameFromUrl(item.getPic())).
                            setFolderName(AppUtils.makeBitmapFileName(item.getPic())).loadBitmap());
                } else {
                    if (appRcmd) {
                        new RequestOptions();
                        RequestOptions imageTransform = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(10f)));
                        Glide.with(mContext).load(item.getPic()).apply(imageTransform).into(((ImageView) helper.getView(R.id.square2_thumbnail)));
                    } else {
                        Glide.with(mContext).load(item.getPic()).into(((ImageView) helper.getView(R.id.square2_thumbnail)));
                    }
                }
                // Same lock rule as the other styles, on this style's lock view.
                if (!AppUtils.isItemUnlocked(mContext, item.getPic()) && item.getOption() != null && item.getOption().containsKey("isReward") && !AdHelper.canShowAds(mContext)) {
                    if ((Boolean) item.getOption().get("isReward")) {
                        helper.setGone(R.id.square2_lock, true);
                    } else {
                        helper.setGone(R.id.square2_lock, false);
                    }
                } else {
                    helper.setGone(R.id.square2_lock, false);
                }
            }
        }
    }

    /**
     * Set in onCreateViewLazy and shared by every bind; its file and folder names are overwritten
     * on each use.
     */
    public ImageSaver imageSaver;
    /**
     * Set from the "data" argument in onCreateViewLazy and read by each loadData call, including
     * retries, so loadData must not run before it is set.
     */
    public GroupItem group;
}
