/*
 * Binds each JSON design from the picker's list to a square tile that draws a PictureGridView
 * preview and, when tapped, opens PixelDrawingActivity for that design. Sizes come from the screen
 * width and from the static GridActivity.gridSize read at construction, so one adapter serves one
 * grid size. A one-second lock set by blockClicksBriefly stops rapid repeated taps from launching
 * the drawing screen more than once.
 */
package app.pixelart;

import app.main.SoundPlayer;

import app.resources.R;

import data.DisplayUtils;

import tuples.IntTriple;

import pixelart.ui.PixelArtActivity;
import pixelart.ui.PixelDrawingActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PixelAdapter extends RecyclerView.Adapter<PixelAdapter.PixelViewHolder> {

    public Context context;
    public ArrayList<JSONObject> gridJsons;
    public SoundPlayer soundPlayer;
    public LinearLayout.LayoutParams cellParams;
    public int cellSize;
    public boolean clickable = true;
    public int screenWidth;


    public PixelAdapter(Context context, ArrayList<JSONObject> gridJsons) {
        this.context = context;
        this.gridJsons = gridJsons;
        soundPlayer = new SoundPlayer(context);
        cellSize = DisplayUtils.getScreenHeight((Activity) context);
        screenWidth = DisplayUtils.getScreenWidth((Activity) context);
        // Example: a 1080-pixel-wide screen gives 432; for size 10 this becomes 430 (43 px per
        // cell), and for size 15 it becomes 420 because 432 % 15 is 12 (28 px per cell).
        cellSize = Math.round(screenWidth * 0.4f);
        // Round the cell size down to a multiple of the grid size
        if (GridActivity.gridSize == 10)
            cellSize = cellSize - cellSize % 10;
        else
            cellSize = cellSize - cellSize % 15;
        // One LayoutParams object is shared by every preview view this adapter creates.
        cellParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        cellParams.height = Math.round(cellSize);
        cellParams.width = Math.round(cellSize);
    }

    /**
     * The re-enable runs on the main looper after 1000 ms; taps in between still animate and play
     * the sound but do not navigate.
     */
    public void blockClicksBriefly() {
        clickable = false;
        new Handler(Looper.getMainLooper()).postDelayed(() -> clickable = true, 1000L);
    }

    @NonNull
    @Override
    public PixelAdapter.PixelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pixelart_item, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Each tile is 47% of the screen width on both sides, about half of a two-column row, with
        // 5-pixel margins.
        layoutParams.height = Math.round(screenWidth * 0.47f);
        layoutParams.width = Math.round(screenWidth * 0.47f);
        layoutParams.setMargins(5, 5, 5, 5);
        view.setLayoutParams(layoutParams);
        return new PixelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PixelAdapter.PixelViewHolder holder, final int position) {

        JSONObject grid = gridJsons.get(position);
        ArrayList<IntTriple> triples = new ArrayList<>();
        JSONObject json = grid;
        grid.toString();
        // Each design stores one cell as three keys (rowN, columnN, ColorN), so the key count
        // divided by 3 and rounded up gives the cell count. For example, 12 or 11 keys give cells
        // 0 to 3. If any of a cell's three keys is missing, only that cell is skipped.
        for (int i = 0; i < (json.length() + 2) / 3; i++) {
            int row;
            int column;
            int color;
            try {
                row = json.getInt("row" + i);
                column = json.getInt("column" + i);
                color = json.getInt("Color" + i);
                triples.add(new IntTriple(row, column, color));
            } catch (JSONException e) {
                e.printStackTrace();

                e.toString();
            }

        }
        // A recycled holder still contains its previous preview, so that preview is removed before
        // the new PictureGridView is added.
        holder.parentLayout.removeAllViewsInLayout();

        PictureGridView pictureGridView = new PictureGridView(context, null);
        // Rows and columns both equal the current grid size, matching the design set loaded for
        // it.
        pictureGridView.setNumRows(GridActivity.gridSize);
        pictureGridView.setNumColumns(GridActivity.gridSize);

        pictureGridView.setPicture(triples);


        pictureGridView.setLayoutParams(cellParams);
        holder.parentLayout.addView(pictureGridView);

        // The lock icon is always hidden, so every design can be opened.
        holder.lockIcon.setVisibility(View.GONE);

        holder.clickerLayout.setOnClickListener(v -> {
            playClickAnimation(v);
            soundPlayer.play(R.raw.click);
            if (clickable) {
                blockClicksBriefly();
                // The drawing screen reads its grid size from the pixel-art picker's setting.
                PixelArtActivity.gridSize = GridActivity.gridSize;
                Intent intent = new Intent(context, PixelDrawingActivity.class);
                // The design's position in the list is what the drawing screen receives as
                // "grid_picture".
                intent.putExtra("grid_picture", position);
                context.startActivity(intent);
            }

        });
    }

    public void playClickAnimation(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_in_low));
    }

    @Override
    public int getItemCount() {
        return gridJsons.size();
    }

    /**
     * Returning the position gives each item its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the preview container, the tap target and the lock icon looked up from the
     * pixelart_item layout.
     */
    public class PixelViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout parentLayout, clickerLayout;
        public ImageView lockIcon;

        public PixelViewHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent);
            clickerLayout = itemView.findViewById(R.id.clicker);
            lockIcon = itemView.findViewById(R.id.lock);
            TextView slNo = itemView.findViewById(R.id.sl_no);

        }
    }
}
