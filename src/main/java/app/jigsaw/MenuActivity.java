/*
 * Shows a portrait, full-screen, two-column grid of menu entries. The entries come from the data
 * list of the JSON MenuItem passed in the launching intent's "data" extra. Tapping an entry turns
 * that child back into JSON and starts the activity whose class name it carries, passing the JSON
 * on as "data", so the same screen can open nested menus. A LoadingHelper wraps the list and
 * switches it between the loading, empty and content states, and a tap on retry runs loadMenuItems
 * again. Leaving with the home button or Back goes through the ad manager's interstitial, and the
 * screen finishes only once that reports the ad closed.
 */
package app.jigsaw;

import puzzle.game.R;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.model.MenuItem;
import com.common.tools.Sound;
import com.common.tools.AdManager;
import com.common.tools.AppUtils;
import com.common.tools.ConfigManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import app.ui3.LoadingHelper;
import app.ui3.LoadingConfig;

public class MenuActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * This is the list the adapter is built from, and the span lookup and the click handler index
     * into it by position; loadMenuItems only ever appends to it.
     */
    public ArrayList<MenuItem> menuItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public QuickAdapter adapter;
    public LoadingHelper pageHelper;
    /**
     * Set in onPause and in loadMenuItems from the first fully visible item; GridLayoutManager
     * returns -1 when no item is fully visible.
     */
    public int lastVisiblePosition = 0; // 保存列表浏览位置

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.jp_port_menu);

        // Hides the status and navigation bars; onResume and onWindowFocusChanged apply immersive
        // mode again.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppUtils.hideStatusBar(this);

        findViewById(R.id.buttonHome).setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        // Two columns; each item's span comes from the lookup below, so one entry can fill a whole
        // row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        adapter = new QuickAdapter(menuItems);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Reads an optional spanSize from the item's option map. The cast assumes Gson
                // parsed the number as a Double, as it does by default for untyped values. For
                // example, option {"spanSize": 2} gives 2, which is a full row here; a missing map
                // or key gives 1.
                return menuItems.get(position).getOption() != null && menuItems.get(position).getOption().containsKey("spanSize") 
                        ? ((Double) menuItems.get(position).getOption().get("spanSize")).intValue() : 1;
            }
        });
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                animateClick(view);
                Sound.play(Sound.SoundType.CLICK);

                try {
                    // getGlass must hold a fully qualified class name; if it is null or unknown,
                    // the exception is printed and nothing opens, though the animation and sound
                    // have already run.
                    Class<?> cls = Class.forName(menuItems.get(position).getGlass());
                    Intent intent = new Intent(MenuActivity.this, cls);
                    // The child goes out under the same "data" key that loadMenuItems reads, so a
                    // target MenuActivity lists that child's own data.
                    intent.putExtra("data", new Gson().toJson(menuItems.get(position)));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The retry view shows loading again and then reruns loadMenuItems.
        pageHelper = LoadingHelper.attach(recyclerView, new LoadingConfig() {
            @Override
            public void onRetryViewReady(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageHelper.showLoading();
                        loadMenuItems();
                    }
                });
            }
        });
        pageHelper.showLoading();

        loadMenuItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setImmersiveMode(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // 保存列表浏览位置
            lastVisiblePosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so the banner is requested again when the user returns from a
        // child screen.
        loadAd();
    }

    /**
     * Reads the menu from the intent on each call and shows the empty state in three cases: no
     * extra, a menu whose data is null, or an empty child list.
     */
    public final void loadMenuItems() {
        String menu = getIntent().getStringExtra("data");
        if (TextUtils.isEmpty(menu)) {
            pageHelper.showEmpty();
            return;
        }

        MenuItem item = new Gson().fromJson(menu, MenuItem.class);
        if (item.getData() == null) {
            pageHelper.showEmpty();
            return;
        }

        // Round-trips the data through JSON so that it comes back as a typed List<MenuItem>,
        // whatever form Gson first produced it in.
        List<MenuItem> items = new Gson().fromJson(new Gson().toJson(item.getData()), new TypeToken<List<MenuItem>>() {
        }.getType());
        if (items == null || items.size() == 0) {
            pageHelper.showEmpty();
            return;
        }

        // Adds to the existing entries without clearing them first.
        menuItems.addAll(items);
        adapter.notifyDataSetChanged();

        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // Scrolls to whichever item is first fully visible right after the data change.
            lastVisiblePosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            recyclerView.scrollToPosition(lastVisiblePosition);
        }
        pageHelper.showContent();
    }

    public final void loadAd() {
        RelativeLayout adViewLayout = findViewById(R.id.adView);
        // The banner shows only when the config enables the banner position; otherwise the adView
        // layout is left as it was inflated.
        if (ConfigManager.isAdEnabled(this, ConfigManager.bannerPosKey)) {
            AdManager.getInstance().showBanner(this, adViewLayout);
        }
    }

    public final void animateClick(View view) {
        // Shortens the bounce animation to 100 ms, overriding the duration set in the resource.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce_low);
        animation.setDuration(100);
        view.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        Sound.play(Sound.SoundType.CLICK);
        // The click sound plays for every view routed here; only the home button does anything
        // more.
        if (v.getId() == R.id.buttonHome) {
            exitMenu();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back is consumed and sent through exitMenu, so it also waits for the interstitial
        // instead of finishing at once.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            exitMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exitMenu() {
        // The activity closes only from onAdClosed, with no enter animation and a slide-out to the
        // left.
        AdManager.getInstance().loadInterstitial(this, new ads.mediation.EmptyFullScreenAdListener() {
            @Override
            public void onAdClosed(int flag) {
                finish();
                overridePendingTransition(0, R.anim.slide_out_left);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppUtils.setImmersiveMode(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each MenuItem's item type picks its row layout: 0 gives the collection layout and 1 gives
     * the short layout.
     */
    public class QuickAdapter extends BaseMultiItemQuickAdapter<MenuItem, BaseViewHolder> {
        public QuickAdapter(List<MenuItem> data) {
            super(data);
            addItemType(0, R.layout.jp_element_collection);
            addItemType(1, R.layout.jp_element_short);
        }

        @Override
        public void convert(BaseViewHolder holder, MenuItem item) {
            // Both types load getPic with Glide into the same image id and differ only in layout;
            // any other type binds nothing.
            switch (holder.getItemViewType()) {
                case 0:
                    Glide.with(MenuActivity.this).load(item.getPic()).into((ImageView) holder.getView(R.id.defaultItemImage));
                    break;
                case 1:
                    Glide.with(MenuActivity.this).load(item.getPic()).into((ImageView) holder.getView(R.id.defaultItemImage));
                    break;
            }
        }
    }
}
