/*
 * Shows a grid of pictures for one group that arrives as JSON in the fragment arguments, and lays
 * the cells out in one of seven styles. onCreateViewLazy reads ratio, column count and style from
 * the group's option, sets up a 60-span grid with spacing and click handling, then calls
 * loadItemsFromArguments. That method rewrites each picture's web URLs to local cache paths,
 * downloading missing files when online. It adds an item to the shared items list once
 * cacheItemImages finds no web URL left in it. When the count of added items matches the decoded
 * list, insertRecommendedItems adds up to two entries and the loading helper shows the content.
 * The inner adapter binds each item into the block for the current itemType, preferring a saved
 * bitmap, and shows a lock badge on reward-gated items.
 */
package app.image.grid;

import app.resources.R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
 * The fields below are set in onCreateViewLazy; onResumeLazy, the click handler and the loading
 * methods use adapter, items and stateManager, which stay null until that method has run.
 */
public class ImageGridFragment2 extends LazyFragment {

    public RecyclerView recycler;
    /**
     * The adapter is built on this same list, so adding here and calling notifyDataSetChanged
     * changes the grid. It holds the items that passed cacheItemImages plus any inserted
     * recommendations.
     */
    public List<ImageItem> items = new ArrayList<>();
    public ImageGridAdapter adapter;
    /**
     * Default 3, replaced by the "column" option. getSpanSize and every width formula in convert
     * divide an int by it, so a parsed 0 makes those calls throw ArithmeticException.
     */
    public int columns = 3;
    /**
     * Height-to-width factor for every cell: 1.0 gives square cells, and 1.5 turns a
     * 360-pixel-wide cell into (int)(360 × 1.5) = 540 tall.
     */
    public double ratio = 1.0;
    /**
     * Picks both the inset used by the item decoration and the layout block shown in convert; the
     * default equals styleBlank. A value matching none of the seven codes sets no offsets, and
     * convert then only resets the tag view.
     */
    public int itemType = 10080;

    /**
     * Style codes compared with itemType. The "itemType" option must carry one of them as a
     * decimal string, for example "10082" for the circular style.
     */
    public final int styleBlank= 10080;

    public final int styleGlow= 10081;
    public final int styleCircular= 10082;
    public final int styleRectangle= 10083;
    public final int styleCard= 10084;
    public final int styleGlow2 = 10085;
    public final int styleSquare2 = 10086;

    /**
     * Switches the recycler area between the empty state, shown while loading, and the content; it
     * is created after the adapter because loading may call showContent right away.
     */
    public LoadingHelper stateManager;
    /**
     * A single builder-style helper shared by every bind. setFileName and setFolderName change its
     * state, so each fileExists or loadBitmap call sets both first, from the same picture, to read
     * the right file.
     */
    public ImageSaver imageSaver;
    /**
     * Decoded from the "data" argument. loadItemsFromArguments serializes its data list again on
     * every call, so a retry starts from the same unmodified pictures.
     */
    public GroupItem group;

    /**
     * Download callbacks started by loadItemsFromArguments touch items, adapter and stateManager;
     * pending downloads are cancelled here when the view is torn down.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        AppUtils.cancelAllDownloads();
    }

    /**
     * Order matters here: read the options first, then build the layout manager, decoration and
     * adapter, then attach the loading helper, and load last.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_image);
        // The fragment must be created with arguments. "option", "data" and "sticker" are all read
        // from them without a null check.
        // The hosts hand over the whole group as JSON under "data": its option and its pictures.
        group = new Gson().fromJson(getArguments().getString("data"), GroupItem.class);
        // The option goes back to JSON and is parsed again as a plain HashMap. A null option
        // becomes the text "null" here, which is not empty, and parsing it yields a null map, so
        // the dict != null checks below guard that case.
        String option = new Gson().toJson(group.getOption());
        if (!TextUtils.isEmpty(option)) {
            // Raw map: a JSON string value arrives as String and a JSON number as Double. Only
            // string values are taken: for a number the (String) cast throws, and the catch keeps
            // the default.
            HashMap dict = new Gson().fromJson(option, HashMap.class);
            if (dict != null && dict.containsKey("ratio")) {
                try {
                    // "1.5" gives ratio 1.5. A missing key or a failed parse leaves 1.0.
                    this.ratio = Double.parseDouble((String) dict.get("ratio"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (dict != null && dict.containsKey("column")) {
                try {
                    // "4" gives four columns, and the span lookup below then gives each item 60 /
                    // 4 = 15 spans.
                    this.columns = Integer.parseInt((String) dict.get("column"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (dict != null && dict.containsKey("itemType")) {
                try {
                    this.itemType = Integer.parseInt((String) dict.get("itemType"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Created before any bind, since convert reads it for items whose option has isCachePrior
        // set.
        imageSaver = new ImageSaver(getActivity());
        recycler = (RecyclerView) findViewById(R.id.recyclerView);

        // The grid has 60 spans, and each item takes 60 / columns of them. With 3 columns each
        // item uses 20 spans, so three items fill a row. With 7 columns each item uses 8 spans,
        // seven items use 56, the eighth would need 64, and it starts a new row.
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 60, RecyclerView.VERTICAL, false));

        // Tells RecyclerView that adapter changes do not resize the RecyclerView itself, so
        // notifyDataSetChanged does not force a relayout of the parent.
        recycler.setHasFixedSize(true);
        // Every item gets the same inset on all four sides, chosen by itemType. Two neighbouring
        // cells are therefore two insets apart, and that doubled value is what convert subtracts
        // per column when it sizes a cell.
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Returns -1 for any other kind of layout manager. Here the manager set above is a
            // GridLayoutManager, so the result is 60.
            public final int getSpanCount(RecyclerView parent) {
                int spanCount = -1;
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                }
                return spanCount;
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
                int spanCount = getSpanCount(parent);
                GridLayoutManager layoutManager = (GridLayoutManager)parent.getLayoutManager();
                GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
                int column = spanSizeLookup.getSpanIndex(position, spanCount);
                int span = spanSizeLookup.getSpanSize(position);

                // Inset per side by style, in dp converted with SizeUtils.dp2px: blank 0, glow 8,
                // circular 5, rectangle 2, card 0, glow2 2, square2 6.
                if (itemType == styleBlank) {
                    outRect.left = SizeUtils.dp2px(0);
                    outRect.top = SizeUtils.dp2px(0);  // item top
                    outRect.right = SizeUtils.dp2px(0);
                    outRect.bottom = SizeUtils.dp2px(0);
                } else if (itemType == styleGlow) {
                    //8dp
                    outRect.left = SizeUtils.dp2px(8);
                    outRect.top = SizeUtils.dp2px(8);  // item top
                    outRect.right = SizeUtils.dp2px(8);
                    outRect.bottom = SizeUtils.dp2px(8);
                } else if (itemType == styleCircular) {
                    //5dp
                    outRect.left = SizeUtils.dp2px(5);
                    outRect.top = SizeUtils.dp2px(5);  // item top
                    outRect.right = SizeUtils.dp2px(5);
                    outRect.bottom = SizeUtils.dp2px(5);
                } else if (itemType == styleRectangle) {
                    //2dp
                    outRect.left = SizeUtils.dp2px(2);           //item left
                    outRect.top = SizeUtils.dp2px(2);            // item top
                    outRect.right = SizeUtils.dp2px(2);          // item right
                    outRect.bottom = SizeUtils.dp2px(2);         // item bottom
                } else if (itemType == styleCard) {
                    outRect.left = SizeUtils.dp2px(0);           //item left
                    outRect.top = SizeUtils.dp2px(0);            // item top
                    outRect.right = SizeUtils.dp2px(0);          // item right
                    outRect.bottom = SizeUtils.dp2px(0);         // item bottom
                } else if (itemType == styleGlow2) {
                    //2dp
                    outRect.left = SizeUtils.dp2px(2);           //item left
                    outRect.top = SizeUtils.dp2px(2);            // item top
                    outRect.right = SizeUtils.dp2px(2);          // item right
                    outRect.bottom = SizeUtils.dp2px(2);         // item bottom
                } else if (itemType == styleSquare2) {
                    //6dp
                    outRect.left = SizeUtils.dp2px(6);           //item left
                    outRect.top = SizeUtils.dp2px(6);            // item top
                    outRect.right = SizeUtils.dp2px(6);          // item right
                    outRect.bottom = SizeUtils.dp2px(6);         // item bottom
                }
            }
        });
        // openLoadAnimation turns on BaseQuickAdapter's default animation for items as they
        // appear.
        adapter = new ImageGridAdapter(items);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Each click goes through these steps in order: play a sound, let the recommended-app
            // handler take it, apply the reward gate, build the intent, log the event, then hand
            // the intent to the host or start it.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // handleAppRecommend gets the click before anything else. When it returns true,
                // none of the steps below run, including the reward check.
                Sound.play(Sound.SoundType.CLICK);

                // 检查推荐应用
                if (AppUtils.handleAppRecommend(getActivity(), items.get(position))) {
                    return;
                }
                // The reward gate runs only when ads cannot be shown. If requestRewardForImage
                // returns true, this click stops here. If it returns false, the click goes on to
                // open the item.
                if (!AdHelper.canShowAds(getContext())) {
                    if (AppUtils.requestRewardForImage(getActivity(), items.get(position), new AppUtils.RewardCallback() {
                        @Override
                        public void onRewardGranted() {
                            // Rebinding every cell makes convert ask isItemUnlocked again, so the
                            // lock badge of the rewarded item can disappear.
                            ImageGridFragment2.this.adapter.notifyDataSetChanged();
                        }
                    })) {
                        return;
                    }
                }

                // 构建 Intent 并启动
                Intent intent = AppUtils.buildImageItemIntent(getActivity(), items.get(position));
                // A null intent ends the click with nothing more done. Otherwise the purchase
                // event is logged before the launch attempt, so it is recorded even when the
                // launch below throws.
                if (intent != null) {
                    // 记录日志
                    FirebaseConfigHelper.logPurchaseEvent(getActivity(), "Image", items.get(position).getPic());

                    // 添加 sticker 参数
                    String sticker = getArguments().getString("sticker");
                    // The "sticker" argument is read again on each click and passed on only when
                    // it is not empty.
                    if (!TextUtils.isEmpty(sticker)) {
                        intent.putExtra("sticker", sticker);
                    }

                    try {
                        // A host activity that implements IntentCallback receives the intent
                        // instead of having it started here.
                        if (getActivity() != null && getActivity() instanceof IntentCallback) {
                            IntentCallback call = (IntentCallback) getActivity();
                            call.onResult(intent);
                        } else {
                            startActivity(intent);
                        }
                        // 记录 tag 已查看
                        if (items.get(position).getOption() != null && items.get(position).getOption().containsKey("tag")) {
                            // The tag badge is cleared only after onResult or startActivity
                            // returns without throwing. A non-String "tag" value would throw
                            // ClassCastException here, and the catch below absorbs it.
                            String tag = (String) items.get(position).getOption().get("tag");
                            if (!tag.isEmpty()) {
                                // Same key format as convert uses. Storing false makes convert's
                                // PrefUtils.getBoolean(..., true) return false, which hides the
                                // badge from the next bind on.
                                String key = AppUtils.getFileNameFromUrl(items.get(position).getPic()) + "-" + tag;
                                PrefUtils.putBoolean(getActivity(), key, false);
                            }
                        }
                        // 其他逻辑只在 startActivity 成功后执行
                    } catch (ActivityNotFoundException e) {
                        // 处理未找到 Activity 的异常
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // 60 / columns with integer division: 1 column gives 60, 2 give 30, 3 give 20, 4
                // give 15.
                return 60/columns;
            }
        });
        recycler.setAdapter(adapter);

        // The retry view's click puts the helper back into the empty state and reloads. The reload
        // calls showContent once all items are in.
        stateManager = LoadingHelper.attach(recycler, new LoadingConfig() {
            @Override
            public void onRetryViewReady(final View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stateManager.showEmpty();
                        loadItemsFromArguments();
                    }
                });
            }
        });
        // The adapter and stateManager must both exist before loading, because loading calls
        // notifyDataSetChanged and showContent.
        stateManager.showEmpty();
        loadItemsFromArguments();
    }

    // 检查 option 和 data 中的网络图片是否已缓存，已缓存的替换为本地路径；pic 仍是网络地址或有未缓存的图片时返回 false
    public final boolean cacheItemImages(ImageItem item) {
        boolean isReadable = true;

        // 处理 `pic` 属性
        if (!TextUtils.isEmpty(item.getPic()) && item.getPic().startsWith("http")) {
            isReadable = false;
        } else {
            if (item.getOption() != null) {
                // put only replaces the value of a key that is already present, so the key set
                // does not change while it is being looped over.
                Set<String> keys = item.getOption().keySet();
                for (String key : keys) {
                    if (item.getOption().get(key) instanceof String) {
                        String url = (String)item.getOption().get(key);
                        if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith("http")) {
                            String fileName = AppUtils.getFileNameFromUrl(url);
                            String fileFolder = AppUtils.makeBitmapFileName(url);
                            String filePath = AppUtils.getCachedFileUrl(getActivity(), fileFolder, fileName);
                            if (filePath == null) {
                                return false;
                            } else {
                                item.getOption().put(key, filePath);
                            }
                        }
                    }
                }
            }

            if (item.getData() != null) {
                for (int i = 0; i < item.getData().size(); i++) {
                    // Data entries are cast to String, so a non-string entry throws
                    // ClassCastException here.
                    String dataItem = (String) item.getData().get(i);
                    if (!TextUtils.isEmpty(dataItem) && dataItem.toLowerCase().startsWith("http")) {
                        String fileName = AppUtils.getFileNameFromUrl(dataItem);
                        String fileFolder = AppUtils.makeBitmapFileName(dataItem);
                        String filePath = AppUtils.getCachedFileUrl(getActivity(), fileFolder, fileName);
                        if (filePath == null) {
                            return false;
                        } else {
                            item.getData().set(i, filePath);
                        }
                    }
                }
            }
        }

        return isReadable;
    }

    /**
     * Set on the first call of insertRecommendedItems and not cleared anywhere in this class, so
     * recommendations are inserted at most once for this fragment instance.
     */
    public boolean mixedAdded = false;

    // 将推荐应用随机插入列表，只执行一次
    public final void insertRecommendedItems() {
        // The flag is set before the lists are checked, so an empty recommendation list, or an
        // empty items list, still uses up the only attempt.
        if (!mixedAdded) {
            mixedAdded = true;
            List<ImageItem> exList = ConfigManager.getRecommendApps(getActivity());
            // Only the first two recommended entries are read; any beyond index 1 are ignored.
            if (exList != null && exList.size() > 0) {
                if (this.items.size() > 0) {
                    Random rand = new Random();
                    // With 9 items the index falls in 0..8; say 4. The first recommendation is
                    // placed at 4, and the list grows to 10.
                    int index = rand.nextInt(items.size());
                    items.add(index, exList.get(0));
                    if (exList.size() > 1) {
                        rand = new Random();
                        // The second index comes from the grown list, 0..9. If it equals the first
                        // index it is drawn once more, and if it matches again it becomes (index +
                        // 5) % size, so 4 becomes 9 with 10 items.
                        int index1 = rand.nextInt(items.size()) ;
                        if (index == index1) {
                            rand = new Random();
                            int index2 = rand.nextInt(items.size()) ;
                            if (index == index2) {
                                index2 = (index + 5) % items.size();
                            }
                            items.add(index2, exList.get(1));
                        } else {
                            items.add(index1, exList.get(1));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Gson builds a fresh list of new ImageItem objects from the group data, so the path rewrites
     * below never change group. A null data list becomes the text "null", which decodes to a null
     * list, and the method then ends with items and the loading state unchanged.
     */
    public final void loadItemsFromArguments() {
        String data = new Gson().toJson(group.getData());
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Gson gson = new Gson();
        final List<ImageItem> list = gson.fromJson(data, new TypeToken<List<ImageItem>>() {}.getType());
        // An empty or null list leaves items as they were and does not call showContent, so the
        // helper stays in whatever state it was in.
        if (list != null && list.size()!=0) {
            // Cleared before refilling so a retry does not keep items from an earlier pass.
            items.clear();
            for (final ImageItem item : list) {
                // "http" pics go through the cache. Any other pic, including an empty one, is added
                // here once its option and data URLs are cached, or else through the option or data
                // passes below.
                if (!TextUtils.isEmpty(item.getPic()) && item.getPic().startsWith("http")) {
                    // getCachedFileUrl returns a path when the file is already cached and null
                    // when it is not; a path replaces pic right away.
                    if (item.getPic().startsWith("http")) {
                        String fileName = AppUtils.getFileNameFromUrl(item.getPic());
                        String fileFolder = AppUtils.makeBitmapFileName(item.getPic());
                        String url = AppUtils.getCachedFileUrl(getActivity(), fileFolder, fileName);
                        if (url != null) {
                            item.setPic(url);
                            // Even with a cached pic, the item is added only if every option and
                            // data URL is cached too.
                            if (cacheItemImages(item)) {
                                items.add(item);
                                adapter.notifyDataSetChanged();
                            }

                            // Completion is judged by count. Once items holds as many entries as
                            // the decoded list, the recommendations go in and showContent is called.
                            // Inserting recommendations makes items longer than list, so later
                            // checks of this kind no longer match.
                            if (items.size() == list.size()) {
                                insertRecommendedItems();
                                stateManager.showContent();
                            }
                        } else {
                            // Offline with no cached pic, no download starts and the item is not
                            // added here. The synchronous end-of-pass check below handles the
                            // offline case.
                            if (AppUtils.isNetworkConnected(getActivity())) {
                                // When the download finishes, the callback stores the returned
                                // path as pic and then runs the same add-and-complete check as the
                                // cached branch.
                                AppUtils.downloadFile(getActivity(), item.getPic(), fileFolder, fileName, new AppUtils.FileUrlCallback() {
                                    public void onFileReady(String imageUrl) {
                                        item.setPic(imageUrl);
                                        if (cacheItemImages(item)) {
                                            items.add(item);
                                            adapter.notifyDataSetChanged();
                                        }
                                        if (items.size() == list.size()) {
                                            insertRecommendedItems();
                                            stateManager.showContent();
                                        }
                                    }
                                });
                            }
                        }
                    }
                } else {
                    if (cacheItemImages(item)) {
                        items.add(item);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Option pass: each string option value that is a web URL is swapped for its
                // cached path, or downloaded when online and uncached. After each swap,
                // cacheItemImages is tried again to see whether the item can now be added.
                if (item.getOption() != null) {
                    Set<String> keys = item.getOption().keySet();
                    for(final String key:keys){
                        // Only String values can be URLs. Booleans such as isReward or
                        // isCachePrior are skipped.
                        if (item.getOption().get(key) instanceof String) {
                        } else {
                            continue;
                        }
                        String url = (String)item.getOption().get(key);
                        if (TextUtils.isEmpty(url) || !url.toLowerCase().startsWith("http")) {
                            continue;
                        }
                        String fileName = AppUtils.getFileNameFromUrl(url);
                        String fileFolder = AppUtils.makeBitmapFileName(url);
                        String filePath = AppUtils.getCachedFileUrl(getActivity(), fileFolder, fileName);
                        if (filePath != null) {
                            // The key is captured as final so that the download callback can write
                            // the path back under the same key later.
                            item.getOption().put(key,filePath);
                            if (cacheItemImages(item)) {
                                items.add(item);
                                adapter.notifyDataSetChanged();
                            }

                            if (items.size() == list.size()) {
                                insertRecommendedItems();
                                stateManager.showContent();
                            }
                        } else {
                            if (AppUtils.isNetworkConnected(getActivity())) {
                                AppUtils.downloadFile(getActivity(), url, fileFolder, fileName, new AppUtils.FileUrlCallback() {
                                    public void onFileReady(String imageUrl) {
                                        item.getOption().put(key,imageUrl);
                                        if (cacheItemImages(item)) {
                                            items.add(item);
                                            adapter.notifyDataSetChanged();
                                        }
                                        if (items.size() == list.size()) {
                                            insertRecommendedItems();
                                            stateManager.showContent();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }

                if (item.getData()!=null) {
                    // Data pass: same steps as the option pass, applied to each string in the
                    // item's data list.
                    for (int i=0; i<item.getData().size(); i++) {
                        String dataItem = (String) item.getData().get(i);
                        if (TextUtils.isEmpty(dataItem) || !dataItem.toLowerCase().startsWith("http")) {
                            continue;
                        }
                        String fileName = AppUtils.getFileNameFromUrl(dataItem);
                        String fileFolder = AppUtils.makeBitmapFileName(dataItem);
                        String filePath = AppUtils.getCachedFileUrl(getActivity(), fileFolder, fileName);
                        if (filePath != null) {
                            item.getData().set(i,filePath);
                            if (cacheItemImages(item)) {
                                items.add(item);
                                adapter.notifyDataSetChanged();
                            }

                            if (items.size() == list.size()) {
                                insertRecommendedItems();
                                stateManager.showContent();
                            }
                        } else {
                            if (AppUtils.isNetworkConnected(getActivity())) {
                                // Java needs an effectively final value inside the callback, so
                                // the loop index is copied here. The callback then writes to the
                                // slot this download belongs to, not to whatever i is when it
                                // finishes.
                                final int index = i;
                                AppUtils.downloadFile(getActivity(), dataItem, fileFolder, fileName, new AppUtils.FileUrlCallback() {
                                    public void onFileReady(String imageUrl) {
                                        item.getData().set(index,imageUrl);
                                        if (cacheItemImages(item)) {
                                            items.add(item);
                                            adapter.notifyDataSetChanged();
                                        }
                                        if (items.size() == list.size()) {
                                            insertRecommendedItems();
                                            stateManager.showContent();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }

            // This is the synchronous end-of-pass check. If the count already matches, or offline
            // no download started for the items still missing, every item is checked again, which
            // also swaps in newly cached paths. The recommendations and showContent follow only if
            // all items pass.
            if (items.size() == list.size() || !AppUtils.isNetworkConnected(getActivity())) {
                boolean isOk = true;
                // This check runs cacheItemImages again on every added item, so any newly cached
                // paths are also written into items that were already in the list.
                for (ImageItem item:items) {
                    if (!cacheItemImages(item)) {
                        isOk = false;
                    }
                }
                if (isOk) {
                    insertRecommendedItems();
                    stateManager.showContent();
                }
            }
            // Rebinds whatever was added during this pass, whether or not showContent has been
            // called yet.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Every cell is rebound on resume, because convert reads unlock state, ad availability and the
     * tag preference fresh on each bind.
     */
    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the single layout fragment_image_item. It holds a block for each style, and convert
     * shows one block and hides the six others on every bind.
     */
    public class ImageGridAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

        public ImageGridAdapter(List<ImageItem> items) {
            super(R.layout.fragment_image_item, items);
        }

        /**
         * Reused holders keep the visibility set by an earlier item, so each branch sets every
         * block, badge and extra image view it controls on every bind.
         */
        @Override
        public void convert(BaseViewHolder helper, ImageItem item) {
            boolean setFirstDefault = false;
            String key= "";

            // Both flags are false unless the option holds them. The casts need Boolean values,
            // which is how Gson decodes JSON true and false.
            boolean isCachePrior = item.getOption()!=null && item.getOption().containsKey("isCachePrior") ? (boolean)item.getOption().get("isCachePrior") : false;
            boolean isAppRcmd = item.getOption()!=null && item.getOption().containsKey("isAppRcmd") ? (boolean)item.getOption().get("isAppRcmd") : false;
            // Only items with isCachePrior set check the saved file. When that file exists, blOk
            // is true and the picture is drawn from the saved bitmap instead of through Glide.
            boolean blOk = isCachePrior ? imageSaver.setFileName(AppUtils.getFileNameFromUrl(item.getPic())).setFolderName(AppUtils.makeBitmapFileName(item.getPic())).fileExists() : false;

            // In BaseQuickAdapter, setGone's boolean means "visible": false hides the view and
            // true shows it. The tag is hidden first so a recycled holder does not keep the
            // previous item's tag.
            helper.setGone(R.id.tag, false);

            if (item.getOption()!=null && item.getOption().containsKey("tag")) {
                String tag = (String) item.getOption().get("tag");
                if (!tag.isEmpty()) {
                    key = AppUtils.getFileNameFromUrl(item.getPic()) + "-" + tag;
                    // Defaults to true for a key never stored, so the tag shows until the click
                    // handler stores false after the item was opened.
                    setFirstDefault = PrefUtils.getBoolean(this.mContext, key, true);
                    if (setFirstDefault) {
                        helper.setText(R.id.tag, tag);
                        helper.setGone(R.id.tag, true);
                    }
                }
            }

            if (helper.getLayoutPosition() != 0 && helper.getLayoutPosition() != 1) {
                helper.getLayoutPosition();
            }

            if (itemType== styleBlank) {

                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layoutParams;

                // Width is one column's share of the screen minus twice the decoration inset,
                // which is 0 here. With 1080 from ScreenUtils.getScreenWidth() and columns = 3, the cell
                // is 360 wide and 360 × ratio tall.
                int imageViewWidth = (int)((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(0)*columns)/columns);
                lp.width = imageViewWidth;
                int imageViewHeight = (int)(imageViewWidth* ratio);
                lp.height = imageViewHeight;

                // The blank style shows square_layout and draws into iv_drawingItemWhite.
                helper.setGone(R.id.square_layout, true);
                helper.setGone(R.id.glow_layout, false);
                helper.setGone(R.id.circular_layout, false);
                helper.setGone(R.id.rectangle_layout, false);
                helper.setGone(R.id.card_layout, false);
                helper.setGone(R.id.glow2_layout, false);
                helper.setGone(R.id.square2_layout, false);

                if (blOk) {

                    helper.setImageBitmap(R.id.iv_drawingItemWhite, imageSaver
                            .setFileName(AppUtils.getFileNameFromUrl(item.getPic()))
                            .setFolderName(AppUtils.makeBitmapFileName(item.getPic()))
                            .loadBitmap());
                } else if (isAppRcmd) {

                    new RequestOptions();
                    // Only recommended-app items get the 10dp rounded-corner transform.
                    RequestOptions transformation = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(10)));// 添加圆角
                    Glide.with(mContext)
                            .load(item.getPic())
                            .apply(transformation) // 应用自定义变换
                            .into((ImageView) helper.getView(R.id.iv_drawingItemWhite));
                } else {

                    Glide.with(mContext)
                            .load(item.getPic())
                            .into((ImageView) helper.getView(R.id.iv_drawingItemWhite));
                }
                // Lock badge rule, reused by every style: hidden when the item is unlocked.
                // Otherwise hidden when the option is null, has no isReward key, or ads can be
                // shown; when none of these apply, shown only if isReward is true.
                if (AppUtils.isItemUnlocked(this.mContext, item.getPic())) {
                    helper.setGone(R.id.iv_watchVideo, false);
                } else {
                    if (item.getOption() == null || !item.getOption().containsKey("isReward") || AdHelper.canShowAds(this.mContext)) {
                        helper.setGone(R.id.iv_watchVideo, false);
                    } else if ((Boolean) item.getOption().get("isReward")) {
                        helper.setGone(R.id.iv_watchVideo, true);
                    } else {
                        helper.setGone(R.id.iv_watchVideo, false);
                    }
                }

            } else if (itemType == styleGlow) {

                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layoutParams;

                // The 16 subtracted per column is the 8 inset on each side from the item
                // decoration. If SizeUtils.dp2px(16) returned 48 and the screen call 1080, three
                // columns give (1080 - 144) / 3 = 312 pixels wide.
                int imageViewWidth = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16) * columns) / columns);
                lp.width = imageViewWidth;
                int imageViewHeight = (int) (imageViewWidth * ratio);
                lp.height = imageViewHeight;

                helper.setGone(R.id.square_layout, false);
                helper.setGone(R.id.glow_layout, true);
                helper.setGone(R.id.circular_layout, false);
                helper.setGone(R.id.rectangle_layout, false);
                helper.setGone(R.id.card_layout, false);
                helper.setGone(R.id.glow2_layout, false);
                helper.setGone(R.id.square2_layout, false);

                // The saved bitmap is loaded from disk three times, once per layer, and the two
                // extra layers are made visible.
                if (blOk) {
                    helper.setGone(R.id.iv_drawingItemGlow2, true);
                    helper.setGone(R.id.iv_drawingItemGlow3, true);

                    helper.setImageBitmap(R.id.iv_drawingItemGlow, imageSaver
                            .setFileName(AppUtils.getFileNameFromUrl(item.getPic()))
                            .setFolderName(AppUtils.makeBitmapFileName(item.getPic()))
                            .loadBitmap());
                    helper.setImageBitmap(R.id.iv_drawingItemGlow2, imageSaver
                            .setFileName(AppUtils.getFileNameFromUrl(item.getPic()))
                            .setFolderName(AppUtils.makeBitmapFileName(item.getPic()))
                            .loadBitmap());
                    helper.setImageBitmap(R.id.iv_drawingItemGlow3, imageSaver
                            .setFileName(AppUtils.getFileNameFromUrl(item.getPic()))
                            .setFolderName(AppUtils.makeBitmapFileName(item.getPic()))
                            .loadBitmap());
                } else if (isAppRcmd) {
                    new RequestOptions();
                    RequestOptions transformation = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(10)));// 添加圆角
                    Glide.with(mContext)
                            .load(item.getPic())
                            .apply(transformation) // 应用自定义变换
                            .into((ImageView) helper.getView(R.id.iv_drawingItemGlow));

                    // Recommended-app items show only the first, rounded layer. The two extra
                    // layers are hidden explicitly so a reused holder does not show stale images.
                    helper.setGone(R.id.iv_drawingItemGlow2, false);
                    helper.setGone(R.id.iv_drawingItemGlow3, false);
                } else {
                    helper.setGone(R.id.iv_drawingItemGlow2, true);
                    helper.setGone(R.id.iv_drawingItemGlow3, true);
                    Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.iv_drawingItemGlow));
                    Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.iv_drawingItemGlow2));
                    Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.iv_drawingItemGlow3));
                }

                // Same lock rule as the blank style, applied to lock_glow.
                if (AppUtils.isItemUnlocked(this.mContext, item.getPic())) {
                    helper.setGone(R.id.lock_glow, false);
                } else {
                    if (item.getOption() == null || !item.getOption().containsKey("isReward") || AdHelper.canShowAds(this.mContext)) {
                        helper.setGone(R.id.lock_glow, false);
                    } else if ((Boolean) item.getOption().get("isReward")) {
                        helper.setGone(R.id.lock_glow, true);
                    } else {
                        helper.setGone(R.id.lock_glow, false);
                    }
                }

            } else if (itemType == styleCircular) {

                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layoutParams;

                // 10 is twice the 5dp circular inset. If SizeUtils.dp2px(10) returned 30 and the
                // screen call 1080, three columns give (1080 - 90) / 3 = 330 pixels wide.
                int imageViewWidth = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10) * columns) / columns);
                lp.width = imageViewWidth;
                int imageViewHeight = (int) (imageViewWidth * ratio);
                lp.height = imageViewHeight;

                helper.setGone(R.id.square_layout, false);
                helper.setGone(R.id.glow_layout, false);
                helper.setGone(R.id.circular_layout, true);
                helper.setGone(R.id.rectangle_layout, false);
                helper.setGone(R.id.card_layout, false);
                helper.setGone(R.id.glow2_layout, false);
                helper.setGone(R.id.square2_layout, false);

                if (blOk) {

                    helper.setImageBitmap(R.id.imageViewInside, imageSaver
                            .setFileName(AppUtils.getFileNameFromUrl(item.getPic()))
                            .setFolderName(AppUtils.makeBitmapFileName(item.getPic()))
                            .loadBitmap());
                } else if (isAppRcmd) {
                    new RequestOptions();
                    RequestOptions transformation = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(10)));// 添加圆角
                    Glide.with(mContext)
                            .load(item.getPic())
                            .apply(transformation) // 应用自定义变换
                            .into((ImageView) helper.getView(R.id.imageViewInside));
                } else {
                    Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.imageViewInside));
                }

                // Same lock rule, applied to lock.
                if (AppUtils.isItemUnlocked(this.mContext, item.getPic())) {
                    helper.setGone(R.id.lock, false);
                } else {
                    if (item.getOption() == null || !item.getOption().containsKey("isReward") || AdHelper.canShowAds(this.mContext)) {
                        helper.setGone(R.id.lock, false);
                    } else if ((Boolean) item.getOption().get("isReward")) {
                        helper.setGone(R.id.lock, true);
                    } else {
                        helper.setGone(R.id.lock, false);
                    }
                }

            } else if (itemType == styleRectangle) {

                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layoutParams;

                // 4 is twice the 2dp rectangle inset.
                int imageViewWidth = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(4) * columns) / columns);
                lp.width = imageViewWidth;
                int imageViewHeight = (int) (imageViewWidth * ratio);
                lp.height = imageViewHeight;

                helper.setGone(R.id.square_layout, false);
                helper.setGone(R.id.glow_layout, false);
                helper.setGone(R.id.circular_layout, false);
                helper.setGone(R.id.rectangle_layout, true);
                helper.setGone(R.id.card_layout, false);
                helper.setGone(R.id.glow2_layout, false);
                helper.setGone(R.id.square2_layout, false);

                if (blOk) {
                    helper.setImageBitmap(R.id.thumbnail, imageSaver
                            .setFileName(AppUtils.getFileNameFromUrl(item.getPic()))
                            .setFolderName(AppUtils.makeBitmapFileName(item.getPic()))
                            .loadBitmap());
                } else if (isAppRcmd) {
                    new RequestOptions();
                    RequestOptions transformation = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(10)));// 添加圆角
                    Glide.with(mContext)
                            .load(item.getPic())
                            .apply(transformation) // 应用自定义变换
                            .into((ImageView) helper.getView(R.id.thumbnail));
                } else {
                    Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.thumbnail));
                }

                // Same lock rule, applied to lock1.
                if (AppUtils.isItemUnlocked(this.mContext, item.getPic())) {
                    helper.setGone(R.id.lock1, false);
                } else {
                    if (item.getOption() == null || !item.getOption().containsKey("isReward") || AdHelper.canShowAds(this.mContext)) {
                        helper.setGone(R.id.lock1, false);
                    } else if ((Boolean) item.getOption().get("isReward")) {
                        helper.setGone(R.id.lock1, true);
                    } else {
                        helper.setGone(R.id.lock1, false);
                    }
                }

            } else if (itemType == styleCard) {

                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layoutParams;

                // Card cells have no inset, so they are sized like the blank style.
                int imageViewWidth = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(0) * columns) / columns);
                lp.width = imageViewWidth;
                int imageViewHeight = (int) (imageViewWidth * ratio);
                lp.height = imageViewHeight;

                helper.setGone(R.id.square_layout, false);
                helper.setGone(R.id.glow_layout, false);
                helper.setGone(R.id.circular_layout, false);
                helper.setGone(R.id.rectangle_layout, false);
                helper.setGone(R.id.card_layout, true);
                helper.setGone(R.id.glow2_layout, false);
                helper.setGone(R.id.square2_layout, false);

                // The lock view is sized from the cell width minus 10dp on each side. If
                // SizeUtils.dp2px(10) returned 30 and the cell were 360 wide, the available width
                // is 300 and the lock is 300 × 138 / 480 = 86 wide after integer division.
                int basePadding = SizeUtils.dp2px(10); // 10dp
                int totalPadding = 2 * basePadding; // 两侧各有一个padding
                int availableWidth = lp.width - totalPadding;

                // 计算目标宽度, 按比例缩放
                int targetWidth = availableWidth*138/480;

                // 设置目标宽度
                View 头部ImageView = helper.getView(R.id.card_lock);
                // The width is set on the view's existing FrameLayout params, so the card_lock
                // view must sit directly inside a FrameLayout or this cast throws.
                FrameLayout.LayoutParams 头部ImageViewParam = (FrameLayout.LayoutParams) 头部ImageView.getLayoutParams();
                头部ImageViewParam.width = targetWidth;

                // 计算目标高度, 按比例缩放
                int targetHeight = targetWidth*147/281;
                // Multiplying before dividing keeps the integer result close: with a width of 86,
                // 86 × 147 = 12642, and 12642 / 281 = 44.
                头部ImageViewParam.height = targetHeight;

                if (blOk) {
                    helper.setImageBitmap(R.id.card_thumbnail, imageSaver
                            .setFileName(AppUtils.getFileNameFromUrl(item.getPic()))
                            .setFolderName(AppUtils.makeBitmapFileName(item.getPic()))
                            .loadBitmap());
                } else if (isAppRcmd) {
                    new RequestOptions();
                    RequestOptions transformation = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(10)));// 添加圆角
                    Glide.with(mContext)
                            .load(item.getPic())
                            .apply(transformation) // 应用自定义变换
                            .into((ImageView) helper.getView(R.id.card_thumbnail));
                } else {
                    Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.card_thumbnail));
                }

                // Same lock rule, applied to card_lock, the view sized above.
                if (AppUtils.isItemUnlocked(this.mContext, item.getPic())) {
                    helper.setGone(R.id.card_lock, false);
                } else {
                    if (item.getOption() == null || !item.getOption().containsKey("isReward") || AdHelper.canShowAds(this.mContext)) {
                        helper.setGone(R.id.card_lock, false);
                    } else if ((Boolean) item.getOption().get("isReward")) {
                        helper.setGone(R.id.card_lock, true);
                    } else {
                        helper.setGone(R.id.card_lock, false);
                    }
                }

            } else if (itemType == styleGlow2) {

                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layoutParams;

                // 4 is twice the 2dp inset used for glow2.
                int imageViewWidth = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(4) * columns) / columns);
                lp.width = imageViewWidth;
                int imageViewHeight = (int) (imageViewWidth * ratio);
                lp.height = imageViewHeight;

                helper.setGone(R.id.square_layout, false);
                helper.setGone(R.id.glow_layout, false);
                helper.setGone(R.id.circular_layout, false);
                helper.setGone(R.id.rectangle_layout, false);
                helper.setGone(R.id.card_layout, false);
                helper.setGone(R.id.glow2_layout, true);
                helper.setGone(R.id.square2_layout, false);

                // Same three-layer handling as the glow style, using the glow_thumbnail views.
                if (blOk) {
                    helper.setGone(R.id.glow_thumbnail2, true);
                    helper.setGone(R.id.glow_thumbnail3, true);

                    helper.setImageBitmap(R.id.glow_thumbnail, imageSaver
                            .setFileName(AppUtils.getFileNameFromUrl(item.getPic()))
                            .setFolderName(AppUtils.makeBitmapFileName(item.getPic()))
                            .loadBitmap());
                    helper.setImageBitmap(R.id.glow_thumbnail2, imageSaver
                            .setFileName(AppUtils.getFileNameFromUrl(item.getPic()))
                            .setFolderName(AppUtils.makeBitmapFileName(item.getPic()))
                            .loadBitmap());
                    helper.setImageBitmap(R.id.glow_thumbnail3, imageSaver
                            .setFileName(AppUtils.getFileNameFromUrl(item.getPic()))
                            .setFolderName(AppUtils.makeBitmapFileName(item.getPic()))
                            .loadBitmap());
                } else if (isAppRcmd) {
                    new RequestOptions();
                    RequestOptions transformation = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(10)));// 添加圆角
                    Glide.with(mContext)
                            .load(item.getPic())
                            .apply(transformation) // 应用自定义变换
                            .into((ImageView) helper.getView(R.id.glow_thumbnail));

                    helper.setGone(R.id.glow_thumbnail2, false);
                    helper.setGone(R.id.glow_thumbnail3, false);
                } else {
                    helper.setGone(R.id.glow_thumbnail2, true);
                    helper.setGone(R.id.glow_thumbnail3, true);
                    Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.glow_thumbnail));
                    Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.glow_thumbnail2));
                    Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.glow_thumbnail3));
                }

                // Same lock rule, applied to glow_lock1.
                if (AppUtils.isItemUnlocked(this.mContext, item.getPic())) {
                    helper.setGone(R.id.glow_lock1, false);
                } else {
                    if (item.getOption() == null || !item.getOption().containsKey("isReward") || AdHelper.canShowAds(this.mContext)) {
                        helper.setGone(R.id.glow_lock1, false);
                    } else if ((Boolean) item.getOption().get("isReward")) {
                        helper.setGone(R.id.glow_lock1, true);
                    } else {
                        helper.setGone(R.id.glow_lock1, false);
                    }
                }

            } else if (itemType == styleSquare2) {

                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) layoutParams;

                // 12 is twice the 6dp square2 inset. If SizeUtils.dp2px(12) returned 36 and the
                // screen call 1080, three columns give (1080 - 108) / 3 = 324 pixels wide.
                int imageViewWidth = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(12) * columns) / columns);
                lp.width = imageViewWidth;
                int imageViewHeight = (int) (imageViewWidth * ratio);
                lp.height = imageViewHeight;

                helper.setGone(R.id.square_layout, false);
                helper.setGone(R.id.glow_layout, false);
                helper.setGone(R.id.circular_layout, false);
                helper.setGone(R.id.rectangle_layout, false);
                helper.setGone(R.id.card_layout, false);
                helper.setGone(R.id.glow2_layout, false);
                helper.setGone(R.id.square2_layout, true);

                if (blOk) {
                    helper.setImageBitmap(R.id.square2_thumbnail, imageSaver
                            .setFileName(AppUtils.getFileNameFromUrl(item.getPic()))
                            .setFolderName(AppUtils.makeBitmapFileName(item.getPic()))
                            .loadBitmap());
                } else if (isAppRcmd) {
                    new RequestOptions();
                    RequestOptions transformation = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(10)));// 添加圆角
                    Glide.with(mContext)
                            .load(item.getPic())
                            .apply(transformation) // 应用自定义变换
                            .into((ImageView) helper.getView(R.id.square2_thumbnail));
                } else {
                    Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.square2_thumbnail));
                }

                // Same lock rule, applied to square2_lock.
                if (AppUtils.isItemUnlocked(this.mContext, item.getPic())) {
                    helper.setGone(R.id.square2_lock, false);
                } else {
                    if (item.getOption() == null || !item.getOption().containsKey("isReward") || AdHelper.canShowAds(this.mContext)) {
                        helper.setGone(R.id.square2_lock, false);
                    } else if ((Boolean) item.getOption().get("isReward")) {
                        helper.setGone(R.id.square2_lock, true);
                    } else {
                        helper.setGone(R.id.square2_lock, false);
                    }
                }
            }
        }
    }
}
