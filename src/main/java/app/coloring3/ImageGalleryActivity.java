/*
 * Shows a two-column grid of pictures for one menu entry, loaded from that entry's data list, and
 * opens WorksheetActivity for the picture tapped. onCreate parses the entry from the "data" extra
 * as JSON. Its option "type" decides whether a maze easy/hard switch or a horizontal tab strip
 * built from the config's "drawer_menu" groups is shown. Those controls and the retry view all
 * call loadPictures with selectedItem. loadPictures resolves each picture to a file URL from the
 * private cache or a download, and once every kept picture is present it inserts recommended
 * entries and tells adHelper to show the grid. gridAdapter is backed by the shared pictures list,
 * so changes to it are followed by notify calls, and loadGeneration discards downloads from an
 * earlier load.
 */
package app.coloring3;

import app.main.SoundPlayer;
import app.main.MainActivity;
import app.main.GalleryActivity;
import app.main.MusicPlayer;
import app.main.AppState;

import app.adapter.CategoryAdapter;
import app.adapter.GlowGridAdapter;

import app.res.R;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.model.GroupItem;
import com.common.model.ImageItem;
import com.common.model.MenuItem;
import com.common.tools.AppUtils;
import com.common.tools.NetworkHelper;
import com.common.tools.ConfigManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.ui3.LoadingHelper;
import app.ui3.LoadingConfig;

public class ImageGalleryActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tabs for the "drawer" module: each entry of any drawer_menu group whose option has a
     * "tabIcon" key, in config order.
     */
    public ArrayList<MenuItem> categoryItems = new ArrayList<MenuItem>();
    public CategoryAdapter categoryAdapter;

    /**
     * Entries of the drawer_menu group named "maze"; findMenuItem searches only this list.
     */
    public ArrayList<MenuItem> mazeItems = new ArrayList<MenuItem>();
    public LinearLayout mazeSwitch;
    public ImageView easyTick;
    public ImageView hardTick;
    public TextView easyLabel;
    public TextView hardLabel;

    public GlowGridAdapter gridAdapter;
    public ArrayList<ImageItem> pictures = new ArrayList<ImageItem>();
    /**
     * Set by the first completed load; nothing here clears it, so later loads get no recommended
     * entries.
     */
    public boolean picturesLoaded = false;
    /**
     * Bumped by each loadPictures call; download callbacks compare it with the value they
     * captured.
     */
    private int loadGeneration = 0;

    /**
     * The entry whose pictures are shown; its name picks the cache folder and the pen type sent to
     * WorksheetActivity.
     */
    public MenuItem selectedItem;

    public MusicPlayer musicPlayer;
    public SoundPlayer soundPlayer;

    /**
     * Switches the grid area between the empty state, the content and a retry view; assigned near
     * the end of onCreate.
     */
    public LoadingHelper adHelper;

    public ImageView backButton;

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity; exitToMain then decides whether
        // MainActivity is started.
        super.onBackPressed();

        exitToMain();


    }

    public void exitToMain() {
        // Set on every exit path, whether or not MainActivity is started below.
        AppState.returningToMain = true;
        finish();
        try {

            // Only a true "skipToMain" option stops here; a missing option, or any exception such
            // as a non-Boolean value failing the cast, falls through to starting MainActivity.
            Object skip = ConfigManager.getOptionValue(this,"skipToMain");
            if (skip!=null && (Boolean) skip){
                return;
            }
        } catch (Exception e) {

        }
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * 检查缓存文件，返回file://路径或null
     */
    public String cachedFileUrl(String folder, String fileName) {
        ContextWrapper cw = new ContextWrapper(this);
        File dir = cw.getDir(folder, MODE_PRIVATE);
        File file = new File(dir, fileName);
        if (file.exists()) {
            return "file://" + file.getAbsolutePath();
        }
        return null;
    }

    /**
     * Exact match on name; id must not be null, and null comes back when no maze entry matches.
     */
    public MenuItem findMenuItem(String id) {
        for (MenuItem item : mazeItems) {
            if (id.equals(item.getName())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Inserts up to two recommended entries at random positions in the picture list, only once.
     */
    public final void addRandomPictures() {
        // Runs at most once per activity instance, however many loads complete.
        if (picturesLoaded){
            return;
        }

        picturesLoaded = true;

        List<ImageItem> dataList=ConfigManager.getRecommendApps(this);
        if (dataList!=null && dataList.size()>0){
            // The first entry lands in the first third: with 9 pictures nextInt(3) gives 0 to 2.
            // Math.max keeps the bound at least 1, so lists shorter than 3, including an empty
            // one, use position 0.
            int index = new Random().nextInt(Math.max(1, pictures.size()/3));
            pictures.add(index, dataList.get(0));

            if (dataList.size()>1){
                // The second lands in the next third, measured after the first insertion: with 10
                // pictures nextInt(3)+3 gives 3 to 5. The list now has at least one element, so
                // the modulo cannot divide by zero.
                int secondIndex = new Random().nextInt(Math.max(1, pictures.size()/3))+pictures.size()/3;
                secondIndex = secondIndex%pictures.size();
                // Positions can only coincide on short lists. One redraw is made, then the first
                // index plus 5, wrapped, is used. Starting empty: index 0, size 1, every value
                // wraps to 0, so the second entry is inserted at 0, before the first.
                if (index == secondIndex){
                    secondIndex = new Random().nextInt(Math.max(1, pictures.size()/3))+pictures.size()/3;
                    secondIndex = secondIndex%pictures.size();

                    if (index == secondIndex){
                        index+=5;
                        secondIndex = index%pictures.size();
                    }
                }
                pictures.add(secondIndex, dataList.get(1));
            }


            // Reached only when recommendations exist; without them the flag is still set and no
            // refresh happens here.
            gridAdapter.notifyDataSetChanged();
        }
    }
    public final void loadPictures(MenuItem item){
        // A null entry, as findMenuItem can return, or one without data leaves the current
        // pictures on screen.
        if (item==null || item.getData()==null){
            return;
        }

        Gson gson = new Gson();
        // Serialising item.getData() and parsing it again turns whatever structure it holds into
        // typed ImageItem objects.
        String json = gson.toJson(item.getData());
        final List<ImageItem> images = gson.fromJson(json, new TypeToken<List<ImageItem>>() {
        }.getType());

        // An empty list also returns before the clear, so the previous pictures stay.
        if (images==null || images.size()==0){
            return;
        }

        // The entry name is also the private cache folder for its downloads, with "coloring" when
        // it has none.
        String mainCacheFolder =item.getName();

        if (mainCacheFolder==null || mainCacheFolder.isEmpty()){
                    mainCacheFolder = "coloring";
        }
        // A newer call bumps loadGeneration past this value, so late downloads from this call are
        // dropped.
        final int generation = ++loadGeneration;
        // A one-element array lets the anonymous callback read the skip count as it grows after
        // the callback was created.
        final int[] skipped = {0};
        pictures.clear();
        for (final ImageItem image : images) {

            // Empty pics and pics starting with "file" are added as they are. Non-empty pics that
            // start with neither "file" nor "http" are not added and are counted as skipped.
            if (!image.getPic().startsWith("file") && !image.getPic().isEmpty()){
                if (image.getPic().startsWith("http")) {
                    String folder = mainCacheFolder;
                    // The cache name is the text after the last '/', so a URL ending in "/b.png"
                    // is cached as b.png; URLs sharing that last segment share one file.
                    String targetFile =image.getPic().substring(image.getPic().lastIndexOf("/")+1);
                    String cacheUrl = cachedFileUrl(folder, targetFile);
                    if (cacheUrl != null) {
                        image.setPic(cacheUrl);
                        pictures.add(image);
                        gridAdapter.notifyDataSetChanged();
                        // The count only equals images.size() less the skipped images after every
                        // other image has been added. Only then are the recommended entries
                        // inserted and showContent() called.
                        if (pictures.size() == images.size() - skipped[0]) {
                            addRandomPictures();
                            adHelper.showContent();
                        }

                    } else {
                        // When the network is down, an uncached image is skipped and counted as
                        // skipped.
                        if (NetworkHelper.isNetworkAvailable()) {
                            AppUtils.downloadFile(this,image.getPic(), folder, targetFile, new AppUtils.FileUrlCallback() {
                                @Override
                                public void onFileReady(String filePath) {
                                    // Results from an earlier load are ignored, so switching
                                    // entries mid-download cannot mix pictures.
                                    if (generation != loadGeneration) {
                                        return;
                                    }
                                    // Downloads are appended in completion order, which need not
                                    // match the data order.
                                    image.setPic("file://" + filePath);
                                    pictures.add(image);
                                    gridAdapter.notifyDataSetChanged();
                                    // The loop ends before downloads finish, so each callback
                                    // repeats the completion test itself.
                                    if (pictures.size() == images.size() - skipped[0]) {

                                        addRandomPictures();
                                        adHelper.showContent();

                                    }
                                }
                            });
                        } else {
                            skipped[0]++;
                        }

                    }
                } else {
                    skipped[0]++;
                }
            }
            else{

                pictures.add(image);
                gridAdapter.notifyDataSetChanged();
                if (pictures.size() == images.size() - skipped[0]) {
                    addRandomPictures();
                    adHelper.showContent();
                }
            }
        }
        // Completes loads the loop did not: one local picture followed by one unsupported pic
        // gives 1 added and 2 - 1 = 1. If every image was skipped, 0 equals 0 and an empty grid is
        // shown. When the loop already completed, addRandomPictures returns at once and
        // showContent runs again.
        if (pictures.size() == images.size() - skipped[0]) {
            addRandomPictures();
            adHelper.showContent();
        }
        // Redraws even when only clear() took effect, for example while every picture is still
        // downloading.
        gridAdapter.notifyDataSetChanged();
    }

    public final void selectTick(ImageView imageView) {
        // Clearing both first leaves the tick2 drawable on exactly one view.
        easyTick.setBackgroundResource(0);
        hardTick.setBackgroundResource(0);
        imageView.setBackgroundResource(R.drawable.tick2);
    }

    @Override
    public void onClick(View v) {
        // Every click animates and plays the click sound before the id picks the action.
        animateClick(v);
        soundPlayer.playClick();

        int id = v.getId();
        if (id == R.id.back) {
            exitToMain();
        } else if (id == R.id.easy) {
            selectTick(easyTick);
            // When mazeItems lacks the entry, selectedItem becomes null and loadPictures leaves
            // the grid unchanged.
            selectedItem = findMenuItem("maze_easy");
            loadPictures(selectedItem);
        } else if (id == R.id.gallery) {
            Intent intent = new Intent(this, GalleryActivity.class);
            startActivity(intent);
        } else if (id == R.id.hard) {
            selectTick(hardTick);
            selectedItem = findMenuItem("maze_hard");
            loadPictures(selectedItem);
        }
    }

    public final void animateClick(View v) {

        Animation click = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_in_low);

        v.startAnimation(click);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature has to be requested before setContentView; both window calls also
        // precede super.onCreate here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_layout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The looping submenu track is paused in onPause and onStop, resumed in onResume and
        // released in onDestroy.
        soundPlayer = new SoundPlayer(this);
        musicPlayer = new MusicPlayer();
        musicPlayer.loadLooping(this, R.raw.submenu_sn);

        RecyclerView gridView = findViewById(R.id.grid_view);
        RecyclerView categoryRecycler = findViewById(R.id.category);
        backButton = findViewById(R.id.back);
        ImageView galleryButton = findViewById(R.id.gallery);
        easyLabel = findViewById(R.id.easy);
        hardLabel = findViewById(R.id.hard);
        easyTick = findViewById(R.id.tick_easy);
        hardTick = findViewById(R.id.tick_hard);
        mazeSwitch = findViewById(R.id.switch_maze);
                // All four views go to onClick, which dispatches by view id.
                backButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        easyLabel.setOnClickListener(this);
        hardLabel.setOnClickListener(this);

        // Set up the grid with 2 columns
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridView.setLayoutManager(gridLayoutManager);
        // Setup for category recycler view
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Setup category adapter
        categoryAdapter = new CategoryAdapter(categoryItems);
        // Tapping a tab highlights it, makes its entry current and reloads the grid; the full
        // notify redraws old and new selection.
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                soundPlayer.playClick();
                categoryAdapter.setSelectedPosition(position);
                selectedItem = categoryItems.get(position);
                loadPictures(selectedItem);

                categoryAdapter.notifyDataSetChanged();
            }
        });


        // Get intent extras
        String data = getIntent().getStringExtra("data");
        // Without the extra, selectedItem stays null, module becomes "", neither setup branch runs
        // and the final loadPictures returns at once.
        if (!TextUtils.isEmpty(data)){
            selectedItem = new Gson().fromJson(data,MenuItem.class);
        }
        // The option "type" value is cast to String; a missing option or key gives "".
        String module=selectedItem!=null && selectedItem.getOption()!=null && selectedItem.getOption().containsKey("type")?
                (String)selectedItem.getOption().get("type"):"";

        // Setup category items
        if (module.equals("maze")){
            // Only the group named "maze" contributes, its data parsed into MenuItem objects by
            // the same Gson round trip.
            Map<?, ?> config = ConfigManager.getConfig(this);

            if (config != null && config.containsKey("drawer_menu")) {
                Gson gson = new Gson();
                String json = gson.toJson(config.get("drawer_menu"));
                java.util.List<GroupItem> items = gson.fromJson(json, new TypeToken<List<GroupItem>>() {}.getType());
                if (items != null) {

                    for (final GroupItem group:items){
                        if (group.getName().equals("maze")){
                            List<MenuItem> menuItems = gson.fromJson(gson.toJson(group.getData()), new TypeToken<List<MenuItem>>() {}.getType());
                            if (menuItems != null) {
                               mazeItems.addAll(menuItems);
                                                            }
                        }
                    }

                }
            }
            // The switch replaces the gallery button only when maze entries exist; any selected
            // name other than "maze_easy" ticks hard.
            if (mazeItems.size()>0){
                mazeSwitch.setVisibility(View.VISIBLE);
                galleryButton.setVisibility(View.GONE);
                if (selectedItem!=null){
                    selectTick(selectedItem.getName().equals("maze_easy")? easyTick:hardTick);
                }
            }
        }
        // Unlike the maze branch, every group is scanned and only entries with a "tabIcon" option
        // become tabs.
        if (module.equals("drawer")) {

            Map<?, ?> config = ConfigManager.getConfig(this);
            int checkedIndex = 0;
            if (config != null && config.containsKey("drawer_menu")) {
                Gson gson = new Gson();
                String json = gson.toJson(config.get("drawer_menu"));
                java.util.List<GroupItem> items = gson.fromJson(json, new TypeToken<List<GroupItem>>() {
                }.getType());
                if (items != null) {

                    for (final GroupItem group : items) {
                            List<MenuItem> menuItems = gson.fromJson(gson.toJson(group.getData()), new TypeToken<List<MenuItem>>() {
                            }.getType());
                            for (final MenuItem item : menuItems) {
                                if (item.getOption()!=null && item.getOption().containsKey("tabIcon")) {
                                    // selectedItem is non-null here because module came from it.
                                    // Reading size() before the add gives the index this item will
                                    // get: with two tabs added, a match becomes tab 2. Without a
                                    // match tab 0 stays selected.
                                    if (selectedItem.getName().equals(item.getName())){
                                        checkedIndex = categoryItems.size();
                                    }
                                    categoryItems.add(item);
                                }
                            }

                    }

                }
            }

            // The adapter is attached only in this branch, and the strip is shown only when at
            // least one tab was found.
            categoryAdapter.setSelectedPosition(checkedIndex);
            categoryRecycler.setAdapter(categoryAdapter);
            categoryRecycler.scrollToPosition(checkedIndex);


            if(categoryItems.size()>0){
                categoryRecycler.setVisibility(View.VISIBLE);
            }
        }

        // Setup image grid adapter
        gridAdapter = new GlowGridAdapter(R.layout.grid_layout_view_sn, pictures);
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Animate click
                animateClick(view);

                // Play sound
                soundPlayer.playClick();

                // Recommended entries from addRandomPictures are handled by AppUtils and never
                // open the worksheet.
                if (AppUtils.handleAppRecommend(ImageGalleryActivity.this, pictures.get(position))) {
                    return; // 如果是推荐App，直接返回，不执行后续绘制逻辑
                }

                // A true result holds the picture back for a reward; the callback only refreshes
                // the grid and does not open the worksheet.
                if (AppUtils.requestRewardForImage(ImageGalleryActivity.this, pictures.get(position), new AppUtils.RewardCallback() {
                    @Override
                    public void onRewardGranted() {
                        gridAdapter.notifyDataSetChanged();
                    }
                })) {
                    return;
                }

                Intent intent = new Intent(ImageGalleryActivity.this, WorksheetActivity.class);
                intent.putExtra("imageFile", pictures.get(position).getPic());
                // These four entry names get "tool_2"; any other name, including drawer tabs, gets
                // "tool_1".
                if (selectedItem.getName().equals("maze_easy") ||
                        selectedItem.getName().equals("maze_hard") ||
                        selectedItem.getName().equals("connect") ||
                        selectedItem.getName().equals("frame")) {
                    intent.putExtra("penType", "tool_2");
                } else {
                    intent.putExtra("penType", "tool_1");
                }
                startActivity(intent);
            }
        });
        // The values passed to SizeUtils.dp2px are 9 for the outer edge and 3 for the inner edge
        // of each column, which gives a 3+3 gap between columns. Each item also gets 7 below it.
        gridView.addItemDecoration(new RecyclerView.ItemDecoration() {

            /**
             * 获取指定 RecyclerView 的跨度，仅支持 GridLayoutManager
             *
             * @param parent RecyclerView
             * @return 返回跨度
             */
            public final int getSpanCount(RecyclerView parent) {
                // Gives -1 for other layout managers, but getItemOffsets casts to
                // GridLayoutManager anyway, so the decoration relies on the grid set above.
                int spanCount = -1;
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                }
                return spanCount;
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                //获取item项的位置
                int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                int spanCount = getSpanCount(parent);
                // With 2 spans and one column per item, positions 0, 2, 4 give span index 0 and 1,
                // 3, 5 give 1.
                int spanIndex = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanIndex(itemPosition, spanCount);

                // No other span index occurs with two columns, so no item keeps zero offsets.
                if (spanIndex ==0) {
                    outRect.top=SizeUtils.dp2px(0);
                    outRect.right=SizeUtils.dp2px(3);
                    outRect.bottom=SizeUtils.dp2px(7);
                    outRect.left=SizeUtils.dp2px(9);
                }
                else if (spanIndex == 1) {
                    outRect.top=SizeUtils.dp2px(0);
                    outRect.right=SizeUtils.dp2px(9);
                    outRect.bottom=SizeUtils.dp2px(7);

                    outRect.left=SizeUtils.dp2px(3);
                }
            }
        });

        // Set adapters
        gridView.setAdapter(gridAdapter);


        // adHelper must exist before loadPictures runs, because cached or local pictures reach
        // adHelper.showContent() during that call.
        adHelper = LoadingHelper.attach(gridView, new LoadingConfig() {
            @Override
            public void onRetryViewReady(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry returns to the empty state and reloads the current entry.
                        adHelper.showEmpty();
                        loadPictures(selectedItem);
                    }
                });
            }
        });

        // The empty state stays until loadPictures, here or later from a download callback, calls
        // showContent.
        adHelper.showEmpty();

        loadPictures(selectedItem);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks keep these callbacks from failing when musicPlayer was never created.
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        // Asks AppUtils to cancel all downloads, including any loadPictures started.
        AppUtils.cancelAllDownloads();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (musicPlayer != null) {
            musicPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on each resume, since returning from another screen can bring the system bars
        // back.
        AppUtils.setImmersiveMode(this);
        if (musicPlayer != null) {
            musicPlayer.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (musicPlayer!=null) {
            musicPlayer.pause();
        }
    }

}
