/*
 * Shows a two-column grid of images read from a JSON "data" intent extra and opens a drawing
 * screen for the tapped image. onCreate sets up the window, sounds and grid spacing, then calls
 * loadGridItems to fill the shared imageItems list before the adapter is built over that same
 * list. Remote images are turned into local file URLs, either from an existing cache file or
 * through a download whose callback adds the item to the list and refreshes the adapter. A tap
 * first goes through the recommendation and reward checks and then starts GraphDrawActivity. The
 * lifecycle methods pause, resume and release the looping music, and both the back button and the
 * system back route through goToMainScreen.
 */
package app.graphgrid;

import app.main.MusicPlayer;
import app.main.SoundPlayer;
import app.main.MainActivity;
import app.main.AppState;
import app.main.GalleryActivity;

import app.adapter.GlowGridAdapter;

import app.resources.R;

import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

/**
 * Activity for displaying the grid of images for graph coloring
 */
public class GraphGridActivity extends AppCompatActivity implements View.OnClickListener {

    public SoundPlayer effectPlayer;
    public RecyclerView recyclerView;
    public MusicPlayer soundPlayer;
    /**
     * The adapter displays this list directly, so items added here, including those added later
     * from download callbacks, appear after a notifyDataSetChanged call.
     */
    public ArrayList<ImageItem> imageItems = new ArrayList<>();
    public GlowGridAdapter gridAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set fullscreen mode
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature is requested before setContentView, because Android rejects window
        // feature requests once content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph_grid);

        // Initialize sound players
        effectPlayer = new SoundPlayer(this);
        soundPlayer = new MusicPlayer();
        // The track is only loaded here; playback is driven by the resume and pause calls in
        // onResume, onPause and onStop.
        soundPlayer.loadLooping(this, R.raw.submenu_sn);

        // Setup RecyclerView with GridLayoutManager (2 columns)
        recyclerView = findViewById(R.id.grid_view);
        // The item decoration below sets offsets only for span indexes 0 and 1, so it depends on
        // this span count of 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);

        // Setup buttons
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.gallery).setOnClickListener(this);

        // Load items from intent
        loadGridItems();

        // Setup grid adapter with custom layout
        gridAdapter = new GlowGridAdapter(R.layout.grid_layout_view_sn, imageItems);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public final int getSpanCount(RecyclerView parent) {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    return ((GridLayoutManager) layoutManager).getSpanCount();
                }
                // -1 signals a layout manager that is not a grid.
                return -1;
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                // With the default one-span-per-item lookup and 2 spans, position 3 gives column 1
                // and position 4 gives column 0.
                int column = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanIndex(position, getSpanCount(parent));

                // Padding for the left and right column
                if (column == 0) {
                    outRect.top = SizeUtils.dp2px(0.0F);
                    outRect.right = SizeUtils.dp2px(3.0F);
                    outRect.bottom = SizeUtils.dp2px(7.0F);
                    outRect.left = SizeUtils.dp2px(9.0F);
                } else if (column == 1) {
                    outRect.top = SizeUtils.dp2px(0.0F);
                    outRect.right = SizeUtils.dp2px(9.0F);
                    outRect.bottom = SizeUtils.dp2px(7.0F);
                    outRect.left = SizeUtils.dp2px(3.0F);
                }
            }
        });
        recyclerView.setAdapter(gridAdapter);

        // Handle item clicks
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                animateClick(view);
                effectPlayer.playClick();

                // Check if app recommendation
                if (AppUtils.handleAppRecommend(GraphGridActivity.this, imageItems.get(position))) {
                    return;
                }

                // Check if requires reward
                if (AppUtils.requestRewardForImage(GraphGridActivity.this, imageItems.get(position), new AppUtils.RewardCallback() {
                    @Override
                    public void onRewardGranted() {
                        gridAdapter.notifyDataSetChanged();
                    }
                })) {
                    return;
                }

                // Open draw activity
                Intent intent = new Intent(GraphGridActivity.this, GraphDrawActivity.class);
                // After loading, pic holds either a file URL or an empty string.
                intent.putExtra("imageFile", imageItems.get(position).getPic());
                startActivity(intent);
            }
        });
    }

    public final void loadGridItems() {
        String data = getIntent().getStringExtra("data");
        MenuItem menuItem = null;
        // A missing or empty extra, or JSON that parses to null, returns early and leaves
        // imageItems unchanged.
        if (!TextUtils.isEmpty(data)) {
            menuItem = new Gson().fromJson(data, MenuItem.class);
        }

        if (menuItem == null) {
            return;
        }

        List<ImageItem> items = new ArrayList<>();
        if (menuItem.getData() != null && menuItem.getData().size() > 0) {
            // Round-tripping through JSON converts the loosely typed data list into ImageItem
            // objects.
            items = new Gson().fromJson(new Gson().toJson(menuItem.getData()), 
                    new TypeToken<List<ImageItem>>() {}.getType());
        }

        if (items.size() == 0) {
            return;
        }

        String folderName = menuItem.getName();
        if (folderName == null || folderName.isEmpty()) {
            // The menu name becomes the private cache directory, so each menu caches its files
            // separately.
            folderName = "graph_coloring";
        }

        imageItems.clear();

        for (ImageItem item : items) {
            // Items whose pic is already a file URL or is empty are kept as they are, and pics
            // with any other scheme besides http are skipped.
            if (item.getPic().startsWith("file") || item.getPic().isEmpty()) {
                imageItems.add(item);
                continue;
            }

            if (item.getPic().startsWith("http")) {
                int lastSlashIndex = item.getPic().lastIndexOf("/");
                lastSlashIndex++;
                // A pic ending in "/img/cat.png" yields "cat.png". With no slash, the index
                // becomes 0 and the whole string is used.
                String fileName = item.getPic().substring(lastSlashIndex);
                String existingFileUrl = getCachedFileUrl(folderName, fileName);

                if (existingFileUrl == null) {
                    // Without a network connection an uncached item is left out of the grid
                    // entirely.
                    if (NetworkHelper.isNetworkAvailable()) {
                        AppUtils.downloadFile(this, item.getPic(), folderName, fileName, new AppUtils.FileUrlCallback() {
                            @Override
                            public void onFileReady(String path) {
                                new StringBuilder().append("completed :").append(path);
                                item.setPic("file://" + path);
                                // The item is appended only when this callback runs, so its
                                // position depends on what the list already holds at that moment.
                                imageItems.add(item);
                                gridAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    item.setPic(existingFileUrl);
                    imageItems.add(item);
                }
            }
        }
    }

    public String getCachedFileUrl(String dir, String fileName) {
        // The Context.getDir call creates the private directory if it is missing; only the
        // existence of the named file decides the result.
        File cached = new File(new ContextWrapper(this).getDir(dir, MODE_PRIVATE), fileName);
        if (!cached.exists()) {
            return null;
        }

        return "file://" + cached.getAbsolutePath();
    }

    public final void animateClick(View view) {
        // Both grid items and the buttons use this for tap feedback.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_in_low);
        view.startAnimation(anim);
    }

    @Override
    public void onClick(View v) {
        animateClick(v);
        effectPlayer.playClick();
        int id = v.getId();
        if (id == R.id.back) {
            goToMainScreen();
        } else if (id == R.id.gallery) {
            // The gallery opens on top of this screen, whereas back leaves the screen.
            startActivity(new Intent(this, GalleryActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, this also sets the return flag and may start the main
        // screen.
        goToMainScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on every resume so the immersive mode is restored after other screens or
        // dialogs.
        AppUtils.setImmersiveMode(this);
        if (soundPlayer != null) {
            soundPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (soundPlayer != null) {
            soundPlayer.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (soundPlayer != null) {
            soundPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (soundPlayer != null) {
            soundPlayer.release();
        }
        // Pending downloads are cancelled together with releasing the music as the screen goes
        // away.
        AppUtils.cancelAllDownloads();
        super.onDestroy();
    }

    public void goToMainScreen() {
        // The flag is set before finishing so that later code reading AppState sees the return.
        AppState.returningToMain = true;
        finish();

        try {
            Object skipMain = ConfigManager.getOptionValue(this, "skipToMain");
            // A missing value continues to MainActivity. A non-Boolean value fails the cast, the
            // exception is swallowed, and MainActivity is still started.
            if (skipMain != null && (Boolean) skipMain) {
                return;
            }
        } catch (Exception e) {
        }

        startActivity(new Intent(this, MainActivity.class));
    }
}
