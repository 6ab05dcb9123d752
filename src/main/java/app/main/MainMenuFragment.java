/*
 * Builds a grid menu from the serialized "tab_item" GroupItem argument. Its option map can set the
 * column count, and its raw data list is turned into MenuItem objects held in menuItems. A
 * RecyclerView with a 60-span GridLayoutManager shows them through MenuAdapter, with each cell
 * taking 60/columns spans and fixed padding. Tapping an item that has non-empty data plays a pop
 * animation and a click sound, then starts the intent built for that item. The fragment is also
 * the Runnable posted on handler: about every 3 seconds it shake-animates one random tappable item
 * that is on screen, and it re-posts itself only after that animation ends.
 */
package app.main;

import app.coloring.R;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.model.GroupItem;
import com.common.model.MenuItem;
import com.common.tools.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.fragment.LazyFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class MainMenuFragment extends LazyFragment implements Runnable {

    public RecyclerView recyclerView;
    public MenuAdapter adapter;
    public SoundPlayer soundPlayer;
    public GroupItem groupItem;
    /**
     * Posts run() on the thread that creates the fragment; onDestroyViewLazy removes any pending
     * post, so run() never fires after the view is gone.
     */
    public Handler handler = new Handler();
    /**
     * The adapter is built on this same list instance, so items are added here before the adapter
     * is created, and run() reads positions from it that match adapter positions.
     */
    public List<MenuItem> menuItems = new ArrayList<>();
    /**
     * Number of cells per row; each cell spans 60/columns. For example 3 gives 20 spans and 4
     * gives 15, both filling a row exactly. 7 gives 8 spans, so 56 of 60 are used. 0 would make
     * getSpanSize divide by zero.
     */
    public int columns = 3;

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_menu);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        soundPlayer = new SoundPlayer(getContext());
        // getArguments() must be non-null here; a missing "tab_item" entry only skips the block
        // below and leaves the menu empty.
        groupItem = (GroupItem) getArguments().getSerializable("tab_item");
        if (groupItem != null) {
            if (groupItem.getOption() != null && groupItem.getOption().containsKey("column")) {
                // The option value is cast to String and parsed. A non-String value throws
                // ClassCastException, and a non-numeric string throws NumberFormatException.
                columns = Integer.parseInt((String) groupItem.getOption().get("column"));
            }

            // getData() holds untyped HashMaps; writing them to JSON and reading them back is how
            // they become MenuItem objects with typed fields.
            String dataStr = new Gson().toJson(groupItem.getData());

            // An anonymous TypeToken subclass keeps the generic List<MenuItem> type, which a plain
            // class literal would lose to erasure, so Gson builds MenuItem elements rather than
            // maps.
            Type listType = new TypeToken<List<MenuItem>>() {
            }.getType();
            Gson gson = new Gson();
            List<MenuItem> items = gson.fromJson(dataStr, listType);
            // Gson yields null when the JSON is "null", as when getData() returned null, so the
            // list stays empty instead of failing.
            if(items != null){
                menuItems.addAll(items);
            }

        }

        // 60 spans lets 1, 2, 3, 4, 5 or 6 columns divide a row evenly; the real column count
        // comes from the span lookup below.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 60, GridLayoutManager.VERTICAL,
                false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Returns -1 when the layout manager is not a GridLayoutManager; here it always is,
            // since the manager is set just above.
            public int getSpanCount(RecyclerView parent) {
                int spanCount = -1;
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                }
                return spanCount;
            }

            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                int spanCount = getSpanCount(parent);
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
                // The span index is where the cell starts within its row; with 3 columns the
                // starts are 0, 20 and 40.
                int column = lookup.getSpanIndex(position, spanCount);
                int span = lookup.getSpanSize(position);
                // Every branch sets the same insets, 5dp left and right and 10dp top and bottom.
                // Neighbouring cells are therefore 10dp apart and rows 20dp apart, whatever the
                // column count.
                if (span == 60 / 3) {
                    if (column == 0) {
                        outRect.left = SizeUtils.dp2px(5.0F);
                        outRect.top = SizeUtils.dp2px(10.0F);
                        outRect.right = SizeUtils.dp2px(5.0F);
                        outRect.bottom = SizeUtils.dp2px(10.0F);
                    } else if (column == 60 / 3) {
                        outRect.left = SizeUtils.dp2px(5.0F);
                        outRect.top = SizeUtils.dp2px(10.0F);
                        outRect.right = SizeUtils.dp2px(5.0F);
                        outRect.bottom = SizeUtils.dp2px(10.0F);
                    } else if (column == 60 / 3 * 2) {
                        outRect.left = SizeUtils.dp2px(5.0F);
                        outRect.top = SizeUtils.dp2px(10.0F);
                        outRect.right = SizeUtils.dp2px(5.0F);
                        outRect.bottom = SizeUtils.dp2px(10.0F);
                    }
                } else if (span == 60 / 2) {
                    if (column == 0) {
                        outRect.left = SizeUtils.dp2px(5.0F);
                        outRect.top = SizeUtils.dp2px(10.0F);
                        outRect.right = SizeUtils.dp2px(5.0F);
                        outRect.bottom = SizeUtils.dp2px(10.0F);
                    } else if (column == 60 / 2) {
                        outRect.left = SizeUtils.dp2px(5.0F);
                        outRect.top = SizeUtils.dp2px(10.0F);
                        outRect.right = SizeUtils.dp2px(5.0F);
                        outRect.bottom = SizeUtils.dp2px(10.0F);
                    }
                } else {
                    outRect.left = SizeUtils.dp2px(5.0F);
                    outRect.top = SizeUtils.dp2px(10.0F);
                    outRect.right = SizeUtils.dp2px(5.0F);
                    outRect.bottom = SizeUtils.dp2px(10.0F);
                }
            }
        });
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout of itself on item updates.
        recyclerView.setHasFixedSize(true);

        adapter = new MenuAdapter(menuItems);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view,
                                    int position) {
                playPopAnimation(view);
                soundPlayer.release();
                soundPlayer.playSound(R.raw.click);
                // Items with null or empty data only animate and click; this is the same test
                // run() uses to pick shake candidates.
                if (menuItems.get(position).getData() != null && menuItems.get(position).getData().size() > 0) {
                    Intent intent = AppUtils.buildMenuItemIntent(getContext(), menuItems.get(position));
                    // buildMenuItemIntent can return null, in which case the tap starts nothing.
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }
        });

        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager,
                                   int position) {

                // With columns = 3 this returns 20, so three cells fill the 60-span row.
                return 60 / columns;
            }
        });


        recyclerView.setAdapter(adapter);

        // Starts the shake cycle 3 s after the view is built; later rounds are scheduled from
        // onAnimationEnd in run().
        handler.postDelayed(this, 3000);
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // adapter is null until onCreateViewLazy has run; otherwise every cell is rebound, which
        // reloads its picture through Glide.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        // Removing the callback before the view is torn down stops run() from touching
        // recyclerView afterwards.
        handler.removeCallbacks(this);
        super.onDestroyViewLazy();
    }

    public void playPopAnimation(View cat) {
        Animation appearAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_in_low);
        cat.startAnimation(appearAnim);
    }

    @Override
    public void run() {
        // Collects the adapter positions of items with non-empty data. One of them is then picked
        // at random.
        List<Integer> positions = new ArrayList<>();

        // groupItem's data only gates the scan; the candidates themselves come from menuItems, so
        // their indices match adapter positions.
        List<HashMap> data = groupItem != null ? groupItem.getData() : null;
        if (data != null) {
            for (int i = 0; i < menuItems.size(); i++) {
                MenuItem item = menuItems.get(i);
                if (item.getData() != null && item.getData().size() > 0) {
                    positions.add(i);
                }
            }
        }
        int size = positions.size();


        if (size > 0) {
            Random random = new Random();
            // For example, positions [0, 2, 5] and nextInt(3) = 1 pick adapter position 2.
            int position = positions.get(random.nextInt(size));
            // findViewByPosition returns null for an item that is not laid out. In that case, or
            // when size is 0, nothing re-posts this Runnable and the shake cycle stops for the
            // life of this view.
            View itemView = recyclerView.getLayoutManager().findViewByPosition(position);
            if (itemView != null) {
                AppUtils.playScaleShake(itemView, 1f, 1.1f, 0, 700l, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Removing before posting keeps at most one pending run(), and the
                        // getView() check stops the cycle from restarting once the view is
                        // destroyed.
                        handler.removeCallbacks(MainMenuFragment.this);
                        if (getView() != null) {
                            handler.postDelayed(MainMenuFragment.this, 3000);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
        }
    }

    /**
     * Binds only each item's picture into iv_cat of menu_item_u; clicks are handled through the
     * listener set in onCreateViewLazy.
     */
    public class MenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

        public MenuAdapter(List<MenuItem> data) {
            super(R.layout.menu_item_u, data);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, MenuItem s) {
            // Glide.with(mContext) ties the image request to the adapter's context lifecycle.
            Glide.with(mContext).load(s.getPic()).into((ImageView) baseViewHolder.getView(R.id.iv_cat));
        }
    }
}
