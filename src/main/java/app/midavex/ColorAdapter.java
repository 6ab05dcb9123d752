/*
 * Supplies a RecyclerView with a row of square icons built from GridLayout2 items, one of them
 * shown as selected. The item size is fixed from the screen width when the adapter is built.
 * Binding sets the image from getColumns and, unless isWrap is true, tints it with the colour
 * resource from getRows. A click animates the icon, stores the new selected position, rebinds
 * every item so only that one gets box_sel, then tells the single registered listener.
 */
package app.midavex;

import glow.drawing.R;

import app.dialog2.GridLayout2;

import data.DisplayUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.IconViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int itemPosition);
    }

    public static class IconViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public IconViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            ImageView selected = itemView.findViewById(R.id.selected);
        }
    }

    /**
     * Side length in pixels of each square item, set once by updateItemSize.
     */
    public int itemSize;

    public ArrayList<GridLayout2> itemArrayList;
    public Context context;
    public OnItemClickListener itemClickListener;
    /**
     * Starts at 0, so the first item is highlighted until a click or setSelectedPosition changes
     * it.
     */
    public int selectedPosition;

    public ColorAdapter(Context context, ArrayList<GridLayout2> itemArrayList) {
        this.context = context;
        this.itemArrayList = itemArrayList;

        updateItemSize();
    }

    public final void updateItemSize() {
        // The context is cast to Activity, so the adapter must be built with an Activity or this
        // throws ClassCastException.
        itemSize = DisplayUtils.getScreenWidth((Activity)context);
        // Float division then rounding: a 1080-wide screen gives 1080/11.5 = 93.9, stored as 94.
        itemSize = Math.round(itemSize / 11.5f);
    }

    @Override
    public void onBindViewHolder(@NonNull final ColorAdapter.IconViewHolder holder, final int position) {
        GridLayout2 itemListModel = itemArrayList.get(position);
        holder.icon.setImageResource(itemListModel.getColumns());
        // isWrap items keep their drawable's own colours; all others are tinted with the colour
        // from getRows.
        if(!itemListModel.isWrap())
            holder.icon.setColorFilter(context.getResources().getColor(itemListModel.getRows()));

        if (selectedPosition == position) {
            holder.icon.setBackgroundResource(R.drawable.box_sel);
        } else {
            holder.icon.setBackgroundResource(R.drawable.box);
        }

        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateView(view);
                // position is the value captured at bind time; notifyDataSetChanged then rebinds
                // every row so the earlier selection falls back to the plain box.
                selectedPosition = position;
                notifyDataSetChanged();
                // The listener runs after selectedPosition is updated, so it sees the new
                // selection.
                dispatchItemClick(position);
            }
        });

    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so explicit layout params are set below.
        View v = LayoutInflater.from(context).inflate(R.layout.brush_list_item, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        params.height = itemSize;
        params.width = itemSize;

        // Horizontal margin is a fifteenth of the size, e.g. 94/15 = 6 px on each side and none
        // above or below.
        int m = itemSize / 15;
        params.setMargins(m, 0, m, 0);
        v.setLayoutParams(params);

        return new IconViewHolder(v);
    }

    public void dispatchItemClick(int position) {

        if(itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * Selects without animation and without notifying the listener.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    public void animateView(View v) {
        Animation localAnimation = AnimationUtils.loadAnimation(context, R.anim.pop_in_low);
        v.startAnimation(localAnimation);
    }

    /**
     * Keeps only one listener: a new call replaces the old one, and passing null stops click
     * callbacks.
     */
    public void addOnItemClickListener(final ColorAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return itemArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


}
