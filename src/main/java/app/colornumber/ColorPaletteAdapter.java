/*
 * Shows a grid of numbered color swatches in a RecyclerView and reports taps to one registered
 * listener. The cell size is computed once in the constructor from the screen's aspect ratio and
 * applied in onCreateViewHolder. onBindViewHolder tints each swatch, numbers it from 1 and marks
 * the row at selectedIndex. A tap only notifies the listener and bounces the number; the mark
 * moves only when setSelectedIndex is called, which rebinds every row.
 */
package app.colornumber;

import app.base.R;
import app.main.SoundPlayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import data.DisplayUtils;

public class ColorPaletteAdapter extends RecyclerView.Adapter<ColorPaletteAdapter.ItemHolder> {
    public String density;
    public ArrayList<Integer> colors;
    public Context context;
    public OnColorSelectedListener selectionListener;
    /**
     * Pixel size of each cell, set by computeItemSize; both stay 0 until it runs.
     */
    public int itemWidth = 0;
    public int itemHeight = 0;
    public int selectedIndex = 0;
    public SoundPlayer session;

    public ColorPaletteAdapter(Context context, ArrayList<Integer> colors) {
        this.context = context;
        this.colors = colors;
        computeItemSize();
        new SoundPlayer(context);
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;

        notifyDataSetChanged();
    }

    /**
     * Takes the first three characters of height divided by width. For example, 1280 by 720 gives
     * 1.7777778, so "1.7": seven columns, itemWidth 102 and itemHeight round(102 / 0.65) = 157.
     * Only a ratio starting "1.3" uses nine columns. The context is cast to Activity, so the
     * adapter must be built with one.
     */
    public final void computeItemSize() {
        int screenWidth = DisplayUtils.getScreenWidth((Activity) context);
        density = String.valueOf(DisplayUtils.getScreenHeight((Activity) context) / ((float) screenWidth));
        density = density.substring(0, 3);

        if (density.equals("1.3")) {
            itemWidth = screenWidth / 9;
        } else {
            itemWidth = screenWidth / 7;
        }

        itemHeight = Math.round(itemWidth / 0.65f);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's own params, so the computed width
        // and height set below decide the cell size.
        View view = LayoutInflater.from(context).inflate(R.layout.col_list_item, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        params.height = itemHeight;
        params.width = itemWidth;
        view.setLayoutParams(params);
        return new ItemHolder(view);
    }

    public void notifyColorSelected(int color, int index) {
        if (this.selectionListener != null) {
            this.selectionListener.onColorSelected(color, index);
        }
    }

    public void playBounce(View v) {
        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce_low);
        myAnim.setDuration(100);
        v.startAnimation(myAnim);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        try {
            // SRC_IN keeps the swatch's shape and replaces its color with the palette entry.
            holder.swatch.setColorFilter(colors.get(position), PorterDuff.Mode.SRC_IN);

            if (selectedIndex == position) {
                holder.selectedMark.setImageResource(R.drawable.cbn_balloon_sel);
            } else {
                holder.selectedMark.setImageResource(0);
            }
            holder.numberLabel.setText("" + (position + 1));


            // The listener gets the palette color and the zero-based index, while the label shows
            // index + 1.
            holder.swatch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    notifyColorSelected(colors.get(position), position);
                    playBounce(holder.numberLabel);

                    //recreate sound session
                    session = new SoundPlayer(context);
                }
            });

        } catch (Exception exception) {

        }
    }

    /**
     * Replaces the list and rebinds all rows; selectedIndex is left as it is.
     */
    public void setColors(ArrayList<Integer> colors) {
        this.colors = colors;
        notifyDataSetChanged();
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color, int position);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView swatch;
        public TextView numberLabel;
        public ImageView selectedMark;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            selectedMark = itemView.findViewById(R.id.selected);
            swatch = itemView.findViewById(R.id.color_code);
            numberLabel = itemView.findViewById(R.id.color_text);
        }
    }
}
