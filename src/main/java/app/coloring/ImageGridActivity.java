/*
 * Shows a two-column grid of coloring pictures built from JSON passed in the "data" intent extra,
 * with looping menu music and click sounds. loadItems fills the static items list. It uses
 * pictures already stored in an app-private directory and downloads others when the network is
 * available. The grid adapter shows that same list, so downloads that finish later appear once it
 * is refreshed. Tapping a picture that has a tapCount option may first go to an app recommendation
 * or a reward request, and otherwise opens HalfColoringActivity. Back returns to MainActivity
 * unless the skipToMain option is set.
 */
package app.coloring;

import app.adapter.GlowGridAdapter;
import app.main.MusicPlayer;
import app.main.GalleryActivity;
import app.main.MainActivity;
import app.main.SoundPlayer;
import app.res.R;

import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.model.ImageItem;
import com.common.model.MenuItem;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.common.tools.NetworkHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Because the list is static, all instances of this screen share it. loadItems clears it
     * before refilling it, and the adapter holds this same list.
     */
    public static ArrayList<ImageItem> items = new ArrayList<>();
    public ImageView backButton;
    public RecyclerView recyclerView;
    public ImageView galleryButton;

    public GlowGridAdapter gridAdapter;
    public SoundPlayer soundPlayer;
    public MusicPlayer musicPlayer;

    public String findCachedFile(String directoryName, String fileName) {
        File directory = new ContextWrapper(this).getDir(directoryName, MODE_PRIVATE);
        File file = new File(directory, fileName);
        if (file.exists()) {
            return "file://" + file.getAbsolutePath();
        }
        return null;
    }

    /**
     * Runs before bindViews, so soundPlayer exists by the time a click handler can use it.
     */
    public final void initMusic() {
        this.soundPlayer = new SoundPlayer(this);
        this.musicPlayer = new MusicPlayer();
        this.musicPlayer.loadLooping(this, R.raw.submenu_sn);
    }

    public final void bindViews() {
        backButton = findViewById(R.id.back);
        galleryButton = findViewById(R.id.gallery);
        recyclerView = findViewById(R.id.recyclerView);
        backButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        // Two columns; the item decoration added in onCreate sets the spacing for span indexes 0
        // and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    public final void loadItems() {
        String jsonData = getIntent().getStringExtra("data");
        items.clear();
        MenuItem menuItem = null;
        // A missing or empty extra, or empty data, returns early. In that case items stays
        // empty.
        if (!TextUtils.isEmpty(jsonData)) {
            menuItem = new Gson().fromJson(jsonData, MenuItem.class);
        }
        if (menuItem == null) {
            return;
        }
        List<ImageItem> dataList = new ArrayList<>();
        if (menuItem.getData() != null && menuItem.getData().size() > 0) {
            // The generic data is turned back into JSON and parsed with a TypeToken, so that each
            // entry becomes an ImageItem.
            dataList = new Gson().fromJson(new Gson().toJson(menuItem.getData()), new TypeToken<List<ImageItem>>() {
            }.getType());
        }
        if (dataList.size() == 0) {
            return;
        }
        // This name, or "coloring" when it is empty, names the private directory where pictures
        // are looked up and saved.
        String groupName = menuItem.getName();
        if (TextUtils.isEmpty(groupName)) {
            groupName = "coloring";
        }
        for (ImageItem item : dataList) {
            // Pictures that start with "file", or are empty, are added as they are. Other values
            // are handled only when they start with "http", and anything else is left out.
            if (!item.getPic().startsWith("file") && !item.getPic().isEmpty()) {
                if (item.getPic().startsWith("http")) {
                    String url = item.getPic();
                    int lastSlashIndex = url.lastIndexOf("/");
                    // Example: a URL ending in /pics/cat.png gives the file name cat.png.
                    String fileName = url.substring(lastSlashIndex + 1);
                    String localPath = findCachedFile(groupName, fileName);
                    if (localPath == null) {
                        // Without a network connection, an uncached picture is left out of the
                        // list.
                        if (NetworkHelper.isNetworkAvailable()) {
                            ImageItem finalItem = item;
                            AppUtils.downloadFile(this, item.getPic(), groupName, fileName,
                                    new AppUtils.FileUrlCallback() {
                                        @Override
                                        public void onFileReady(String filePath) {
                                            String finalPath = "file://" + filePath;
                                            "completed :".concat(filePath);
                                            finalItem.setPic(finalPath);
                                            // Downloaded items are added as each download
                                            // completes, after the cached ones, so the grid order
                                            // can differ from the JSON order.
                                            items.add(finalItem);
                                            getGridAdapter().notifyDataSetChanged();
                                        }
                                    });
                        }
                    } else {
                        // The cached copy replaces the remote address, and the item shows at once.
                        item.setPic(localPath);
                        items.add(item);
                    }
                }
            } else {
                items.add(item);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes first, and MainActivity is then started unless skipToMain is true.
        // If reading or casting the option throws, the exception is swallowed and MainActivity
        // still starts.
        super.onBackPressed();
        finish();
        try {
            Object skipToMain = ConfigManager.getOptionValue(this, "skipToMain");
            if (skipToMain != null && (Boolean) skipToMain) {
                return;
            }
        } catch (Exception e) {
        }
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
    }

    @Override
    public void onClick(View view) {
        // Every click animates the view and plays the sound before the id is checked.
        animateClick(view);
        soundPlayer.playClick();
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.gallery) {
            Intent galleryIntent = new Intent(this, GalleryActivity.class);
            startActivity(galleryIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_h_c_grid);
        initMusic();
        bindViews();
        loadItems();
        // Created after loadItems and given the shared items list, so callbacks that add items
        // only need to call notifyDataSetChanged.
        gridAdapter = new GlowGridAdapter(R.layout.grid_layout_view_sn, items);
        recyclerView.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items without a tapCount option ignore taps.
                if (items.get(position).getOption() != null && items.get(position).getOption().containsKey("tapCount")) {
                    animateClickOf(view);
                    soundPlayer.playClick();
                    // A true result means the item was handled as a recommendation, so nothing
                    // more happens here.
                    if (AppUtils.handleAppRecommend(ImageGridActivity.this, items.get(position))) {
                        return;
                    }

                    // Refreshes the grid once a reward is granted.
                    AppUtils.RewardCallback callback = new AppUtils.RewardCallback() {
                        @Override
                        public void onRewardGranted() {
                            getGridAdapter().notifyDataSetChanged();
                        }
                    };

                    // When requestRewardForImage returns false, the picture opens directly.
                    // tapCount is stored as a string in the option map and parsed to an int here,
                    // so it must hold a numeric string.
                    if (!AppUtils.requestRewardForImage(ImageGridActivity.this, items.get(position), callback)) {
                        int tapCount = Integer.parseInt((String) items.get(position).getOption().get("tapCount"));
                        Intent intent = new Intent(ImageGridActivity.this, HalfColoringActivity.class);
                        intent.putExtra("imageFile", items.get(position).getPic());
                        intent.putExtra("tapCount", tapCount);
                        startActivity(intent);
                    }
                }
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public final int getSpanCount(RecyclerView parent) {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    return ((GridLayoutManager) layoutManager).getSpanCount();
                }
                return -1;
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Spacing depends on the column. The outer edges get 9 dp and each side of the
                // middle gap gets 3 dp, which makes a 6 dp gap, and every cell gets 7 dp below it.
                // Example: with 2 spans and span size 1, item 5 has span index 1 and so gets 3 dp
                // on the left and 9 dp on the right.
                int itemIndex = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                int totalSpans = getSpanCount(parent);
                int spanIndex = ((GridLayoutManager) parent.getLayoutManager())
                        .getSpanSizeLookup().getSpanIndex(itemIndex, totalSpans);
                if (spanIndex == 0) {
                    outRect.top = SizeUtils.dp2px(0.0F);
                    outRect.right = SizeUtils.dp2px(3.0F);
                    outRect.bottom = SizeUtils.dp2px(7.0F);
                    outRect.left = SizeUtils.dp2px(9.0F);
                } else if (spanIndex == 1) {
                    outRect.top = SizeUtils.dp2px(0.0F);
                    outRect.right = SizeUtils.dp2px(9.0F);
                    outRect.bottom = SizeUtils.dp2px(7.0F);
                    outRect.left = SizeUtils.dp2px(3.0F);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The music is released and pending downloads are cancelled before the activity is torn
        // down.
        if (this.musicPlayer != null) {
            this.musicPlayer.release();
        }
        AppUtils.cancelAllDownloads();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The music is paused here and in onStop; onResume restarts it and reapplies immersive
        // mode.
        if (this.musicPlayer != null) {
            this.musicPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        if (this.musicPlayer != null) {
            this.musicPlayer.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.musicPlayer != null) {
            this.musicPlayer.pause();
        }
    }

    public final void animateClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_in_low));
    }

    // Accessor for gridAdapter
    private GlowGridAdapter getGridAdapter() {
        return gridAdapter;
    }

    // Helper for animating click from anonymous classes
    private void animateClickOf(View view) {
        animateClick(view);
    }
}
