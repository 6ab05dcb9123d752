/*
 * Shows a two-column grid of coloring pictures described by a JSON menu in the launching Intent's
 * "data" extra, pointing each picture, and its "pic" mask option, at a local file. Remote images
 * are looked up in a private directory named after the menu. If an image is missing and the
 * network is up, AppUtils.downloadFile fetches it, and the callback updates or adds the item and
 * refreshes the shared adapter. Tapping an item with a "pic" option can first be taken over by the
 * app-recommend or reward checks, otherwise it opens ColorByNumberActivity with both files.
 * Background music is loaded in onCreate, paused in onPause and onStop, resumed in onResume, and
 * released in onDestroy, where downloads are also cancelled.
 */
package app.colornumber;

import app.main.SoundPlayer;
import app.main.MainActivity;
import app.main.GalleryActivity;
import app.main.MusicPlayer;

import app.adapter.GlowGridAdapter;

import app.coloring.R;

import android.content.Context;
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
import android.widget.ImageView;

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

public class ImageGridActivity extends AppCompatActivity implements View.OnClickListener {
    public GlowGridAdapter adapter;
    public ArrayList<ImageItem> items = new ArrayList<>();
    public MusicPlayer backgroundMusic;
    public SoundPlayer soundEffects;
    public RecyclerView gridView;

    /**
     * Matches on the "id" option and returns the first match; with none, the item itself once it is
     * in the list, else null. If the given item has no id, it is compared as "", so it only matches
     * an item whose id is "". The id must be a String or the cast fails.
     */
    public ImageItem findItemById(ImageItem item) {
        String itemId = "";
        if (item.getOption() != null && item.getOption().containsKey("id")) {
            itemId = (String) item.getOption().get("id");
        }
        for (ImageItem something : items) {
            if (something.getOption() != null && something.getOption().containsKey("id") && something.getOption().get("id").equals(itemId)) {
                return something;
            }
        }
        return items.contains(item) ? item : null;
    }


    public String findLocalFileUri(String packageName, String fName) {
        ContextWrapper cw = new ContextWrapper(this);
        File directory = cw.getDir(packageName, Context.MODE_PRIVATE);
        File f = new File(directory, fName);
        if (f.exists()) {
            return "file://" + f.getAbsolutePath();
        }
        return null;
    }

    /**
     * Returns with items untouched when the extra is missing or empty, or when the menu has no
     * data. Items are cleared only once there is a list to show.
     */
    public final void loadItemsFromIntent() {
        String dataJson = getIntent().getStringExtra("data");
        MenuItem currentMenu = null;
        if (!TextUtils.isEmpty(dataJson)) {
            currentMenu = new Gson().fromJson(dataJson, MenuItem.class);
        }
        if (currentMenu == null) {
            return;
        }
        List<ImageItem> optionList = new ArrayList<>();
        if (currentMenu.getData() != null && currentMenu.getData().size() > 0) {
            // The round trip through JSON turns whatever getData holds into ImageItem objects.
            optionList = new Gson().fromJson(new Gson().toJson(currentMenu.getData()),
                    new TypeToken<List<ImageItem>>() {
                    }.getType());
        }
        if (optionList.size() == 0) {
            return;
        }
        String packageName = currentMenu.getName();
        if (TextUtils.isEmpty(packageName)) {
            // This fallback directory name is used when the menu has no name.
            packageName = "cbn_coloring";
        }
        items.clear();
        for (ImageItem option : optionList) {
            // A pic starting with "file", or an empty pic, is kept as it is. The pic must not be
            // null.
            if (option.getPic().startsWith("file") || option.getPic().isEmpty()) {
                items.add(option);
            } else {
                // A pic that starts with neither "file" nor "http" is never added.
                if (option.getPic().startsWith("http")) {
                    final String originImageUrl = option.getPic();
                    // The file name is everything after the last slash: ".../img/cat.png" gives
                    // "cat.png". With no slash, lastIndexOf returns -1, the index becomes 0 and
                    // the whole string is used.
                    int filenameIndex2 = originImageUrl.lastIndexOf("/") + 1;
                    String fName = originImageUrl
                            .substring(filenameIndex2);
                    final ImageItem imageItem = option;
                    String file = findLocalFileUri(packageName, fName);
                    // When the file is missing and the network is down, this branch does not add
                    // the item.
                    if (file == null) {
                        if (NetworkHelper.isNetworkAvailable()) {
                            AppUtils.downloadFile(ImageGridActivity.this, originImageUrl, packageName,
                                    fName, new AppUtils.FileUrlCallback() {
                                        @Override
                                        public void onFileReady(final String fileUrl) {
                                            // The callback can fire after the loop and after the
                                            // mask download. Looking the item up again means it is
                                            // added and the grid refreshed only if neither path
                                            // has added it yet; otherwise the existing entry's pic
                                            // is updated.
                                            ImageItem something = findItemById(imageItem);
                                            if (something == null) {
                                                imageItem.setPic("file://" + fileUrl);
                                                items.add(imageItem);
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                something.setPic("file://" + fileUrl);
                                            }
                                        }
                                    });
                        }
                    } else {
                        // When the image is already stored, it is resolved right away, with the
                        // same add-or-update rule.
                        ImageItem something = findItemById(imageItem);
                        if (something == null) {
                            imageItem.setPic(file);
                            items.add(imageItem);
                        } else {
                            something.setPic(file);
                        }
                    }
                    // The mask in option "pic" goes through the same lookup and download as the
                    // picture. Either path can be the one that adds the item, and findItemById
                    // keeps it to one entry. The value must be a String.
                    if (imageItem.getOption() != null && imageItem.getOption().containsKey("pic")) {
                        final String someOriginImageUrl = (String) imageItem.getOption().get("pic");
                        if (someOriginImageUrl.startsWith("http")) {
                            int someFilenameIndex2 = someOriginImageUrl.lastIndexOf("/") + 1;
                            String someFName = someOriginImageUrl
                                    .substring(someFilenameIndex2);
                            String someFile = findLocalFileUri(packageName, someFName);
                            if (someFile == null) {
                                if (NetworkHelper.isNetworkAvailable()) {
                                    AppUtils.downloadFile(ImageGridActivity.this, someOriginImageUrl, packageName,
                                            someFName, new AppUtils.FileUrlCallback() {
                                                @Override
                                                public void onFileReady(final String fileUrl) {
                                                    ImageItem something = findItemById(imageItem);
                                                    if (something == null) {
                                                        imageItem.getOption().put("pic", "file://" + fileUrl);
                                                        items.add(imageItem);
                                                        adapter.notifyDataSetChanged();
                                                    } else {
                                                        something.getOption().put("pic", "file://" + fileUrl);
                                                    }
                                                }
                                            });
                                }
                            } else {
                                ImageItem something = findItemById(imageItem);
                                if (something == null) {
                                    imageItem.getOption().put("pic", someFile);
                                    items.add(imageItem);
                                } else {
                                    something.getOption().put("pic", someFile);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes first. MainActivity is opened unless the config option
        // "skipToMain" is true. Any exception while reading or casting that option is swallowed
        // and treated as false.
        finish();
        try {
            Object skipToMain = ConfigManager.getOptionValue(this, "skipToMain");
            if (skipToMain != null && (boolean) skipToMain) {
                return;
            }
        } catch (Exception e) {
        }
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onClick(View v) {
        // Both buttons animate and play the click sound before their action runs.
        animateClick(v);
        soundEffects.playClick();
        int viewId = v.getId();
        if (viewId == R.id.back) {
            onBackPressed();
        } else if (viewId == R.id.gallery) {
            startActivity(new Intent(this, GalleryActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_grid_cbn);
        soundEffects = new SoundPlayer(this);
        backgroundMusic = new MusicPlayer();
        backgroundMusic.loadLooping(this, R.raw.submenu_sn);
        gridView = findViewById(R.id.grid_view);
        // Two spans; the item decoration below handles only span indices 0 and 1.
        gridView.setLayoutManager(new GridLayoutManager(this, 2));
        gridView.setHasFixedSize(true);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(this);
        ImageView gallery = findViewById(R.id.gallery);
        gallery.setOnClickListener(this);
        // The adapter is given the items list itself, so later changes made by loading and by
        // download callbacks show once notifyDataSetChanged is called.
        adapter = new GlowGridAdapter(R.layout.grid_layout_view_sn, items);
        gridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Returns -1 when the layout manager is not a GridLayoutManager.
            private int getSpanCount(RecyclerView parent) {
                // 列数
                int spanCount = -1;
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                }
                return spanCount;
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = params.getViewLayoutPosition();
                // With the default span size of 1 the index is the position modulo the span count:
                // position 5 with 2 spans gives 1, the right column.
                int spanIndex = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanIndex(position, getSpanCount(parent));
                // 左右两两耦合
                if (spanIndex == 0) {//left
                    // Each column gets 9 on its outer side and 3 toward the middle, through
                    // SizeUtils.dp2px, so the two columns are mirrored.
                    outRect.top = SizeUtils.dp2px(0);
                    outRect.right = SizeUtils.dp2px(3);
                    // Rows are separated by 7 on the bottom only; the top offset is 0.
                    outRect.bottom = SizeUtils.dp2px(7);
                    outRect.left = SizeUtils.dp2px(9);
                } else if (spanIndex == 1) {//right
                    outRect.top = SizeUtils.dp2px(0);
                    outRect.right = SizeUtils.dp2px(9);
                    outRect.bottom = SizeUtils.dp2px(7);
                    outRect.left = SizeUtils.dp2px(3);
                }
            }
        });
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on items without a "pic" option are ignored.
                if (items.get(position).getOption() != null && items.get(position).getOption().containsKey("pic")) {
                    playClick(ImageGridActivity.this, view);
                    getSoundEffects(ImageGridActivity.this).playClick();
                    // A true result from either check means that flow has taken over the tap. The
                    // reward callback refreshes the grid once the reward is granted.
                    if (AppUtils.handleAppRecommend(ImageGridActivity.this, items.get(position))) {
                        return;
                    }
                    if (AppUtils.requestRewardForImage(ImageGridActivity.this, items.get(position), new AppUtils.RewardCallback() {
                        @Override
                        public void onRewardGranted() {
                            getAdapter(ImageGridActivity.this).notifyDataSetChanged();
                        }
                    })) {
                        return;
                    }
                    // Both paths were rewritten by loadItemsFromIntent to local file URIs where a
                    // file was found.
                    String maskFileName = (String) items.get(position).getOption().get("pic");
                    Intent intent = new Intent(ImageGridActivity.this, ColorByNumberActivity.class);
                    intent.putExtra("imageFile", items.get(position).getPic());
                    intent.putExtra("pixFile", maskFileName);
                    startActivity(intent);
                }
            }
        });
        // Runs after the adapter is set, so download callbacks that call notifyDataSetChanged find
        // it non-null.
        loadItemsFromIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (backgroundMusic != null) {
            backgroundMusic.release();
        }
        // Downloads started in loadItemsFromIntent are cancelled through AppUtils.
        AppUtils.cancelAllDownloads();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (backgroundMusic != null) {
            backgroundMusic.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
        if (backgroundMusic != null) {
            backgroundMusic.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (backgroundMusic != null) {
            backgroundMusic.pause();
        }
    }

    /**
     * Used by the item click listener's reward callback to reach the adapter.
     */
    public static GlowGridAdapter getAdapter(ImageGridActivity imageGridActivity) {
        return imageGridActivity.adapter;
    }

    public static void playClick(ImageGridActivity imageGridActivity, View view) {
        imageGridActivity.animateClick(view);
    }

    public static SoundPlayer getSoundEffects(ImageGridActivity imageGridActivity) {
        return imageGridActivity.soundEffects;
    }

    public final void animateClick(View v) {
        Animation a = AnimationUtils.loadAnimation(this, R.anim.pop_in_low);
        v.startAnimation(a);
    }
}
