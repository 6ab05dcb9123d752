/*
 * Shows a list of data items in a RecyclerView, using child components as item templates rather
 * than as child views. Children are stored and their templates cached by the hash of their
 * template key. initView then creates the adapter, hands it this cache, the item builder, the data
 * list and the dispatchers, and attaches the layout manager, a spacing decoration and a scroll
 * listener backed by a VisibilityTracker. Scroll, refresh, range and item callbacks are forwarded
 * to the RecyclerListener when one is set. The data list, item builder and layout type are read
 * once in initView, so they must be set before it. appendData and updateItem act through the
 * adapter afterwards.
 */
package com.bytedance.adsdk.ugeno.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.component.Component;
import com.bytedance.adsdk.ugeno.component.ComponentGroup;
import com.bytedance.sdk.component.widget.recycler.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import recyclerkit.ItemData;
import recyclerkit.VisibilityScrollListener;
import recyclerkit.ItemBuilder;

import util.ProcessUtils;

import org.json.JSONObject;

public class RecyclerComponent extends ComponentGroup<RecyclerView> {

    /**
     * Stays null until initView creates it. setScrollListener, appendData and updateItem all
     * depend on it.
     */
    public RecyclerAdapter adapter;

    public RecyclerView.LayoutManager layoutManager;

    public List<ItemData> dataList;

    public ItemBuilder itemBuilder;

    /**
     * Keyed by the hashCode of the template key, so two keys with equal hash codes overwrite each
     * other, and the last child added wins.
     */
    public Map<Integer, com.bytedance.adsdk.ugeno.parser.TemplateParser.Template> cachedStyles = new HashMap<>();

    public RecyclerListener listener;

    public RecyclerComponent(Context context) {
        super(context);
    }

    /**
     * Must be called after initView, because the adapter is created there and a call made earlier
     * throws NullPointerException.
     */
    public void setScrollListener(RecyclerAdapter.ScrollListener scrollListener) {
        adapter.setScrollListener(scrollListener);
    }

    public void setRecyclerListener(RecyclerListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<ItemData> dataList) {
        this.dataList = dataList;
    }

    public void setItemBuilder(ItemBuilder itemBuilder) {
        this.itemBuilder = itemBuilder;
    }

    /**
     * Ignored before initView and for null or empty input. New items go both to dataList and to
     * the adapter. For example, with 5 items, appending 3 calls notifyDataAppended(5, 8).
     */
    public void appendData(List<ItemData> newData) {
        if (adapter == null || newData == null || newData.isEmpty()) {
            return;
        }

        // Reached only when initView ran with no list set. The list created here then tracks
        // appended items for the bounds check in onItemSelected.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        int originalSize = dataList.size();
        dataList.addAll(newData);
        adapter.addData(newData);
        adapter.notifyDataAppended(originalSize, dataList.size());
    }

    /**
     * The payload is stored on the adapter before the item is notified. Before initView the call
     * does nothing.
     */
    public void updateItem(int position, Object data) {
        if (adapter != null) {
            adapter.setPayload(data);
            adapter.notifyItemChanged(position, data);
        }
    }

    @Override
    public void bindData(JSONObject dataJson) {
        super.bindData(dataJson);
    }

    @Override
    public void initView() {
        super.initView();

        // The adapter takes styleBuilder, the dispatchers, itemBuilder and dataList as they are at
        // this moment, so later setItemBuilder or setDataList calls do not reach it.
        adapter = new RecyclerAdapter(context);
        adapter.setStyleBuilder(styleBuilder);
        adapter.setEventDispatcher(eventDispatcher);
        adapter.setEventHandler(eventHandler);

        adapter.setItemBuilder(itemBuilder);
        adapter.setDelegate(null);
        adapter.setTemplateCache(cachedStyles);
        adapter.addData(dataList);

        ((RecyclerView) rootView).setLayoutManager(layoutManager);
        ((RecyclerView) rootView).setAdapter(adapter);

        int spacingPx = (int) ProcessUtils.dp2px(context, 10.0F);
        ((RecyclerView) rootView).dq(new SpacingItemDecoration(spacingPx));
        ((RecyclerView) rootView).dq(new VisibilityScrollListener(new VisibilityTracker()) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int position) {
                if (listener != null) {
                    listener.onScrolled(recyclerView, position);
                }
            }

            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onDataRefresh();
                }
            }

            @Override
            public void onRangeChanged(int start, int count) {
                if (listener != null) {
                    listener.onItemRangeChanged(start, count);
                }
            }

            @Override
            public void onItemSelected(int position, View itemView) {
                // Positions outside dataList, including -1, are dropped, so onItemBound always
                // receives an existing entry.
                if (listener != null && position >= 0 && dataList != null && position < dataList.size()) {
                    ItemData item = dataList.get(position);
                    listener.onItemBound(position, itemView, item);
                }
            }
        });
    }

    @Override
    public void addChild(Component child) {
        if (child == null) {
            return;
        }
        // Null children are ignored. A child without a template key is kept in children but not
        // cached, so the adapter never sees its template.
        children.add(child);
        if (child.getTemplateKey() != null) {
            cachedStyles.put(child.getTemplateKey().hashCode(), child.getTemplate());
        }
    }

    @Override
    public void setAttribute(String name, String value) {
        super.setAttribute(name, value);
        switch (name) {
            case "layoutType":
                // Any layoutType other than "grid" installs a linear manager. "grid", like never
                // setting the attribute, leaves layoutManager as it was.
                if (!TextUtils.equals("grid", value)) {
                    layoutManager = new com.bytedance.sdk.component.widget.recycler.LinearLayoutManager(context);
                }
                break;
        }
    }

    @Override
    public ComponentGroup.LayoutConfig createLayoutConfig() {
        // Returns null because children are templates, not views laid out in this group.
        // applyLayoutParams is empty for the same reason.
        return null;
    }

    @Override
    public View createView() {
        return new RecyclerView(context);
    }

    @Override
    public void applyLayoutParams(ViewGroup.LayoutParams layoutParams) {
    }

    @Override
    public void addChildWithParams(Component child, ViewGroup.LayoutParams layoutParams) {
        // The layout params are ignored, and the child is recorded and cached exactly as in
        // addChild.
        children.add(child);
        if (child.getTemplateKey() != null) {
            cachedStyles.put(child.getTemplateKey().hashCode(), child.getTemplate());
        }
    }

    /**
     * Item decoration that pads every item by spacing pixels. It also implements VisibleItem with
     * empty callbacks and a null item view.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration implements RecyclerAdapter.VisibleItem {
        public int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Left, right and bottom get spacing on every item, so two stacked items are separated
            // by one spacing, not two. With spacing 30, the item whose parent.iw(view) is 0 also
            // gets 30 on top.
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;

            // Only the first item gets a top gap.
            if (parent.iw(view) == 0) {
                outRect.top = spacing;
            }
        }

        @Override
        public void onActive() {

        }

        @Override
        public void onInactive() {

        }

        @Override
        public View getItemView() {
            return null;
        }
    }

    /**
     * Receives the callbacks forwarded from the scroll listener set up in initView. onItemBound is
     * given the dataList entry at the position.
     */
    public interface RecyclerListener {

        void onScrolled(RecyclerView recyclerView, int position);

        void onDataRefresh();

        void onItemRangeChanged(int start, int count);

        void onItemBound(int position, View view, ItemData item);
    }

}
