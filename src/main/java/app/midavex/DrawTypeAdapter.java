/*
 * Supplies a RecyclerView with a row of square brush icons from a list of BrushIcon items, one of
 * them highlighted as selected. The item size comes from the screen width when the adapter is
 * built, and each bound item shows its icon resource on either box_sel or box. A click animates
 * the icon, records the position, rebinds every item to move the highlight, and then calls the one
 * registered listener.
 */
package app.midavex;

import glow.drawing.R;

import brush.BrushIcon;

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

public class DrawTypeAdapter extends RecyclerView.Adapter<DrawTypeAdapter.IconViewHolder> {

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
     * Pixel size of each square cell, used for both width and height in onCreateViewHolder.
     */
    public int itemSize;

    public ArrayList<BrushIcon> items;
    public Context context;
    public OnItemClickListener itemClickListener;
    /**
     * Defaults to 0, so the first brush appears selected until changed.
     */
    public int selectedPosition;

    public DrawTypeAdapter(Context context, ArrayList<BrushIcon> items) {
        this.context = context;
        this.items = items;

        updateItemSize();
    }

    public final void updateItemSize() {
        // The context is cast to Activity, so the adapter must be created with an Activity.
        itemSize = DisplayUtils.getScreenWidth((Activity)context);
        DisplayUtils.getScreenHeight((Activity)context);
        // E.g. a 720-wide screen gives 720/11.5 = 62.6, rounded to 63 px.
        itemSize = Math.round(itemSize / 11.5f);
    }

    @Override
    public void onBindViewHolder(@NonNull final DrawTypeAdapter.IconViewHolder holder, final int position) {
        BrushIcon item = items.get(position);
        // Brush icons are shown untinted, using only the drawable from getIconRes.
        holder.icon.setImageResource(item.getIconRes());

        if (selectedPosition == position) {
            holder.icon.setBackgroundResource(R.drawable.box_sel);
        } else {
            holder.icon.setBackgroundResource(R.drawable.box);
        }

        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateView(view);
                // The captured bind-time position becomes the selection, and the full rebind
                // clears the highlight from the previous item.
                selectedPosition = position;
                notifyDataSetChanged();
                // Listener is called last, after the highlight has been updated.
                dispatchItemClick(position);
            }
        });

    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.brush_list_item, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        params.height = itemSize;
        params.width = itemSize;

        // Integer division: 63/15 gives a 4 px margin on the left and right.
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
     * Changes the highlight from code; no animation runs and the listener is not called.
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
     * Stores a single listener, replacing any earlier one; null turns the callback off.
     */
    public void addOnItemClickListener(final DrawTypeAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


}
