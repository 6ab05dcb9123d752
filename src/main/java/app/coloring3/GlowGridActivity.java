/*
 * Shows a two-column grid of images for one coloring menu, which arrives as JSON in the "data"
 * intent extra, and opens a coloring screen for the tapped image. onCreate sets up sound, looping
 * music, the grid and its spacing, click handling and a loading view, then calls loadItems.
 * loadItems fills the shared items list from local entries, cached files or downloads whose
 * callbacks add items later. When the added count reaches the expected count, insertRandomItems
 * places up to two recommended entries once and the loading view switches to content; lifecycle
 * methods pause and resume music and restore immersive mode.
 */
package app.coloring3;

import app.main.MusicPlayer;
import app.main.AppState;
import app.main.GalleryActivity;
import app.main.MainActivity;
import app.main.SoundPlayer;

import app.adapter.GlowGridAdapter;

import app.resources.R;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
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
import java.util.Random;

import app.ui3.LoadingConfig;
import app.ui3.LoadingHelper;

public class GlowGridActivity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView gridView;
    private LoadingHelper gridHelper;
    private GlowGridAdapter adapter;
    private SoundPlayer sfx;
    public MusicPlayer music;
    /**
     * Handed to the adapter at construction; later code only adds to it in place and then calls
     * notifyDataSetChanged on the adapter.
     */
    public ArrayList<ImageItem> items = new ArrayList<>();
    /**
     * Makes insertRandomItems insert at most once, even though the completion check in loadItems
     * can pass more than once.
     */
    public boolean randomInserted = false;

    @Override
    public void onCreate(Bundle bundle) {
        // The title feature and fullscreen flag are set before super.onCreate and setContentView,
        // since window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        super.onCreate(bundle);
        setContentView(R.layout.grid_layout_glow);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        sfx = new SoundPlayer(this);
        music = new MusicPlayer();
        // Only loaded here; playback is started by resume in onStart and paused in onStop and
        // onPause.
        music.loadLooping(this, R.raw.submenu_sn);

        gridView = findViewById(R.id.grid_view);
        // Two spans per row, so the item decoration below only handles column indices 0 and 1.
        gridView.setLayoutManager(new GridLayoutManager(this, 2));
        gridView.setHasFixedSize(true);

        ImageView backBtn = findViewById(R.id.back);
        backBtn.setOnClickListener(this);

        ImageView galleryBtn = findViewById(R.id.gallery);
        galleryBtn.setOnClickListener(this);

        adapter = new GlowGridAdapter(R.layout.grid_layout_view_glow_sn, items);
        gridView.setAdapter(adapter);

        gridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Finds the item's column from its layout position and span lookup, then gives the
                // outer side 9dp and the inner side 3dp, so neighbouring cards sit 6dp apart;
                // every card gets 7dp below and none above.
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                int spanCount;
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                } else {
                    spanCount = -1;
                }

                int column = ((GridLayoutManager) parent.getLayoutManager())
                        .getSpanSizeLookup()
                        .getSpanIndex(position, spanCount);
                if (column == 0) {
                    outRect.top = SizeUtils.dp2px(0.0f);
                    outRect.right = SizeUtils.dp2px(3.0f);
                    outRect.bottom = SizeUtils.dp2px(7.0f);
                    outRect.left = SizeUtils.dp2px(9.0f);
                } else if (column == 1) {
                    outRect.top = SizeUtils.dp2px(0.0f);
                    outRect.right = SizeUtils.dp2px(9.0f);
                    outRect.bottom = SizeUtils.dp2px(7.0f);
                    outRect.left = SizeUtils.dp2px(3.0f);
                }
            }
        });

        // After click feedback, AppUtils may handle the tap as an app recommendation or a
        // reward-gated image; if either returns true the tap ends there, and the reward path
        // refreshes the grid through its callback. Otherwise the item's pic is sent as
        // "imageFile".
        adapter.setOnItemClickListener((adapter, view, position) -> {
            animateClick(view);
            sfx.playClick();
            if (AppUtils.handleAppRecommend(GlowGridActivity.this, items.get(position))) {
                return;
            }
            if (AppUtils.requestRewardForImage(GlowGridActivity.this, items.get(position), () -> adapter.notifyDataSetChanged())) {
                return;
            }

            Intent intent = new Intent(GlowGridActivity.this, GlowColoringActivity.class);
            intent.putExtra("imageFile", items.get(position).getPic());
            startActivity(intent);
        });

        gridHelper = LoadingHelper.attach(gridView, new LoadingConfig() {
            @Override
            public void onRetryViewReady(View view) {
                // The retry view runs the same two steps onCreate ends with: show the empty state,
                // then loadItems.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gridHelper.showEmpty();
                        loadItems();
                    }
                });
            }
        });

        gridHelper.showEmpty();
        loadItems();
    }

    public String getCachedFileUri(String saveDir, String fileName) {
        ContextWrapper cw = new ContextWrapper(this);
        File directory = cw.getDir(saveDir, Context.MODE_PRIVATE);
        File file = new File(directory, fileName);
        if (file.exists()) {
            return "file://" + file.getAbsolutePath();
        }else{
            return null;
        }
    }

    /**
     * Loading ends when the number of added items equals the parsed list size less the skipped
     * items; only then are recommendations inserted and the loading state changed, so an item that
     * is neither added nor skipped keeps that from happening.
     */
    private void loadItems() {
        // A missing or empty extra, a null parse or an empty image list returns early, leaving the
        // grid in its empty loading state.
        String data = getIntent().getStringExtra("data");
        MenuItem menu = null;
        if (!TextUtils.isEmpty(data)) {
            menu = new Gson().fromJson(data, MenuItem.class);
        }

        if (menu == null) {
            return;
        }

        // menu.getData() is turned back into JSON and parsed with a TypeToken so its entries
        // become typed ImageItem objects.
        String json = new Gson().toJson(menu.getData());
        java.lang.reflect.Type type = new TypeToken<List<ImageItem>>() {
        }.getType();
        List<ImageItem> imageItems = new Gson().fromJson(json, type);
        if (imageItems == null || imageItems.size() == 0) {
            return;
        }

        // Files are cached per menu name, falling back to "glow_coloring" when the name is null or
        // empty.
        String saveDir = menu.getName() == null || menu.getName().isEmpty() ? "glow_coloring" : menu.getName();
        // A one-element array so the anonymous download callback can read the count the loop keeps
        // changing after the callback was created.
        final int[] skipped = {0};
        for (ImageItem item : imageItems) {
            // Empty pics and pics starting with "file" are added as they are, with no cache
            // lookup.
            if (item.getPic().startsWith("file") || item.getPic().isEmpty()) {
                items.add(item);
                adapter.notifyDataSetChanged();
                // Example: 5 images with 1 skipped means loading completes once items holds 4.
                if (items.size() == imageItems.size() - skipped[0]) {
                    insertRandomItems();
                    gridHelper.showContent();
                }
                continue;
            }

            if (item.getPic().startsWith("http")) {
                // The file name is everything after the last slash, so a pic ending in
                // /img/leaf.png is cached as leaf.png.
                int splitIndex = item.getPic().lastIndexOf("/") + 1;
                String fileName = item.getPic().substring(splitIndex);
                String fileUri = getCachedFileUri(saveDir, fileName);
                // With no cached file and no network the item is skipped and counted as skipped.
                if (fileUri == null) {
                    boolean isNetAvailable = NetworkHelper.isNetworkAvailable();
                    if (isNetAvailable) {
                        // The download may finish after the loop and its final check have run, so
                        // onFileReady repeats the completion check; downloaded items join items in
                        // the order downloads finish, not list order.
                        AppUtils.downloadFile(this, item.getPic(), saveDir, fileName, new AppUtils.FileUrlCallback() {
                            @Override
                            public void onFileReady(String filePath) {
                                // message is built but never logged
                                new StringBuilder().append("completed :").append(filePath);
                                item.setPic("file://" + filePath);
                                items.add(item);
                                adapter.notifyDataSetChanged();
                                if (items.size() == imageItems.size() - skipped[0]) {
                                    insertRandomItems();
                                    gridHelper.showContent();
                                }
                            }
                        });
                    } else {
                        skipped[0]++;
                    }
                } else {
                    item.setPic(fileUri);
                    items.add(item);
                    adapter.notifyDataSetChanged();
                    if (items.size() == imageItems.size() - skipped[0]) {
                        insertRandomItems();
                        gridHelper.showContent();
                    }
                }
            } else {
                // A pic that is not empty, not local and not http is counted as skipped and never
                // shown.
                skipped[0]++;
            }
        }
        // Needed when the last entries were skipped, since the checks inside the loop run only
        // when an item is added.
        if (items.size() == imageItems.size() - skipped[0]) {
            insertRandomItems();
            gridHelper.showContent();
        }
    }

    /**
     * Sets the shared backToMain flag and finishes; only a "skipToMain" option equal to true stops
     * before MainActivity is started.
     */
    public void returnToMain() {
        AppState.backToMain = true;
        finish();
        try {
            Object skip = ConfigManager.getOptionValue(this, "skipToMain");
            if (skip != null && (Boolean) skip) {
                return;
            }
        } catch (Exception e) {
            // fall through and open the main screen
        }
        startActivity(new Intent(this, MainActivity.class));
    }

    private void insertRandomItems() {
        if (!randomInserted) {
            randomInserted = true;
            List<ImageItem> analytics = ConfigManager.getRecommendApps(this);
            if (analytics != null && analytics.size() > 0) {
                // The first recommendation lands in the first third, at least index 0; e.g. 9
                // items give an index from 0 to 2.
                int index = new Random().nextInt(Math.max(1, items.size() / 3));
                items.add(index, analytics.get(0));
                if (analytics.size() > 1) {
                    // After the first insert, the second lands in the second third: with 10 items,
                    // third is 3 and index2 is 3 to 5.
                    int third = Math.max(1, items.size() / 3);

                    int index2 = (new Random().nextInt(third) + third) % items.size();
                    // A clash with index is redrawn once; if it clashes again, index2 becomes
                    // (index + 5) mod size. With an empty grid, index is 0, size becomes 1 and
                    // every draw gives 0, so this branch yields index2 0.
                    if (index == index2) {
                        index2 = (new Random().nextInt(third) + third) % items.size();
                        if (index == index2) {
                            index += 5;
                            index2 = index % items.size();
                        }
                    }

                    items.add(index2, analytics.get(1));
                }
                // One refresh covers both insertions.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every button tap gets the pop animation and click sound before the id decides the
        // action.
        animateClick(view);
        sfx.playClick();
        if (view.getId() == R.id.back) {
            returnToMain();
        } else if (view.getId() == R.id.gallery) {
            startActivity(new Intent(this, GalleryActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then returnToMain applies the same exit path as
        // the back button.
        super.onBackPressed();
        returnToMain();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Immersive mode is reapplied on resume and whenever the window regains focus.
        AppUtils.setImmersiveMode(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            AppUtils.setImmersiveMode(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        music.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        music.pause();
    }

    @Override
    public void onPause() {
        super.onPause();
        music.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and asks AppUtils to cancel downloads still in progress from
        // loadItems.
        if (music != null) {
            music.release();
        }
        AppUtils.cancelAllDownloads();
    }

    private void animateClick(View view) {
        // Loads the pop_in_low animation anew on each call, using the application context.
        Animation anim = AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.pop_in_low);
        view.startAnimation(anim);
    }
}
