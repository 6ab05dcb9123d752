/*
 * RecyclerView adapter that shows a list of ListModel items as image cards. Each image loads
 * asynchronously while a progress spinner shows. A lock marker appears on disabled items unless
 * the filter mode is "my". A click on an item's image is passed to the callback with the item and
 * the filter mode, and its row is remembered so onlyRefresh can rebind just that row. replaceItems
 * changes the shared list in place.
 */
package app.badge;

import app.resources.R;

import app.catalog.ImageLoader;

import app.data.ListModel;

import widgets.ResultCallback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CategoryFeedAdapter extends RecyclerView.Adapter<CategoryFeedAdapter.FeedViewHolder> {

    public ResultCallback clickListener;
    public String filterMode;
    public ArrayList<ListModel> items;
    public Context context;
    /**
     * Layout position of the latest image click; it stays 0 until a click happens, so onlyRefresh
     * before any click rebinds row 0.
     */
    public int lastClickPosition;

    /**
     * Rebinds only the last clicked row, for example after the callback changed that item's
     * enabled state.
     */
    public void onlyRefresh() {
        notifyItemChanged(lastClickPosition);
    }

    public CategoryFeedAdapter(Context context, ResultCallback clickListener, ArrayList<ListModel> items, String keyValue) {
        this.context = context;
        this.clickListener = clickListener;
        this.items = items;
        this.filterMode = keyValue;
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_number_recycler_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final FeedViewHolder holder, final int position) {
        // The spinner shows on every bind, and the loader callbacks hide it. The image only
        // becomes clickable in onReady, so an image that failed to load takes no clicks.
        holder.progressBar.setVisibility(View.VISIBLE);
        new ImageLoader(context, new ImageLoader.LoadCallback() {
            @Override
            public void onFailed() {
                holder.imageView.setClickable(false);
                holder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReady() {
                holder.imageView.setClickable(true);
                holder.progressBar.setVisibility(View.GONE);
            }
        }).loadImage(items.get(position), holder.imageView, holder.progressBar);


        // in "my" mode every item is treated as unlocked
        if (!filterMode.equals("my") && items.get(position).isEnabled() == false) {
            holder.rewardedMarker.setVisibility(View.VISIBLE);
        } else {
            // This writes to the model itself: an item shown in "my" mode stays enabled in the
            // shared list afterwards, even in other modes.
            items.get(position).setEnabled(true);
            holder.rewardedMarker.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void replaceItems(ArrayList<ListModel> newItems) {
        // Refills the same list instance the constructor received, so any caller holding that list
        // sees the new contents.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public class FeedViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView imageView;
        public ImageView rewardedMarker;
        public ProgressBar progressBar;

        public FeedViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.img_category_item);
            rewardedMarker = (ImageView) itemView.findViewById(R.id.rewarded_video_marker);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The position is read at click time instead of captured at bind, so it
                        // follows the row if items moved. lastClickPosition is set after the
                        // callback, so during onResult it still holds the previous click.
                        clickListener.onResult(items.get(getLayoutPosition()), filterMode);
                        lastClickPosition = getLayoutPosition();
                    }
                }
            });

        }
    }
}
