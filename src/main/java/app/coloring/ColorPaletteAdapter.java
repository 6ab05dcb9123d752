/*
 * Shows a row or grid of color swatches, each tinted with one entry of colors and sized from the
 * screen dimensions. Cell size is computed once in the constructor, so onCreateViewHolder can
 * apply it to every cell it inflates. Tapping a swatch stores its position in selectedIndex,
 * reports it to the single registered listener, bounces the label and plays a click sound.
 */
package app.coloring;

import app.main.SoundPlayer;
import app.res.R;

import data.DisplayUtils;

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

public class ColorPaletteAdapter extends RecyclerView.Adapter<ColorPaletteAdapter.ItemHolder> {

    /**
     * cellHeight and cellWidth are in pixels; computeCellSize sets them and each new cell's layout
     * params use them.
     */
    public int cellHeight = 0;
    public int cellWidth = 0;
    public Context context;
    public int[] colors;
    /**
     * Position whose selection icon is shown. It starts at 0, so the first color is marked until a
     * swatch is tapped.
     */
    public int selectedIndex;
    public OnColorSelectedListener colorListener;
    public String ratioText;
    public SoundPlayer soundPlayer;

    /**
     * The context must be an Activity, because computeCellSize casts it to one to read the screen
     * size.
     */
    public ColorPaletteAdapter(Context context, int[] colorArray) {
        this.context = context;
        this.colors = colorArray;
        computeCellSize();
        selectedIndex = 0;
        this.soundPlayer = new SoundPlayer(context);
    }

    public void bounceView(View target) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.bounce_low);
        anim.setDuration(100);
        target.startAnimation(anim);
    }

    /**
     * The ratio keeps its first three characters, and a float's string form always has at least
     * three, such as "1.3" or "1.7". Example: a 768 by 1024 screen gives 1.333, so "1.3", width
     * 768/9 = 85 and height round(85/0.65) = 131. A 1080 by 1920 screen gives "1.7", width 1080/7
     * = 154 and height round(154/0.65) = 237.
     */
    public final void computeCellSize() {
        int screenWidthPx = DisplayUtils.getScreenWidth((Activity) context);
        int screenHeightPx = DisplayUtils.getScreenHeight((Activity) context);
        float ratio = screenHeightPx / (float) screenWidthPx;
        ratioText = String.valueOf(ratio);
        ratioText = ratioText.substring(0, 3);
        // Smaller cells on 4:3 screens
        if (ratioText.equals("1.3")) {
            cellWidth = screenWidthPx / 9;
        } else {
            cellWidth = screenWidthPx / 7;
        }
        cellHeight = Math.round(cellWidth / 0.65f);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        try {
            // Visibility is set only when the item is bound. INVISIBLE keeps the icon's space, so
            // the cells stay aligned.
            if (selectedIndex == position) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            }
            // SRC_IN tints the swatch image with this color and keeps the image's own shape, which
            // comes from its alpha.
            holder.colorSwatch.setColorFilter(colors[position], PorterDuff.Mode.SRC_IN);
            holder.colorSwatch.setOnClickListener(null);
            // Store position in a local variable
            final int currentPosition = position;
            holder.colorSwatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Use the local variable to update selectedIndex
                    selectedIndex = currentPosition;
                    // The listener gets the index into colors, not the color value.
                    notifyColorSelected(selectedIndex);
                    bounceView(holder.colorLabel);
                    soundPlayer.playClick();
                }
            });
        } catch (Exception e) {
        }
    }

    public void notifyColorSelected(int index) {
        if (colorListener != null) {
            colorListener.onColorSelected(index);
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without a parent, and the explicit params below give every cell the
        // computed width and height.
        View view = LayoutInflater.from(context).inflate(R.layout.col_list_item, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.height = cellHeight;
        layoutParams.width = cellWidth;
        view.setLayoutParams(layoutParams);
        return new ItemHolder(this, view);
    }

    /**
     * Holds only one listener; a later call replaces the earlier one.
     */
    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        this.colorListener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every item its own view type, so a holder is only reused
        // for the same position.
        return position;
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int index);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView colorSwatch;
        public TextView colorLabel;
        public ImageView selectedIcon;

        public ItemHolder(@NonNull ColorPaletteAdapter adapter, View view) {
            super(view);
            colorSwatch = view.findViewById(R.id.color_code);
            colorLabel = view.findViewById(R.id.color_text);
            selectedIcon = view.findViewById(R.id.selected);
        }
    }
}
