/*
 * Shows hint equations in a RecyclerView, one centred TextView per row, each row a fixed pixel
 * height given at construction. How many rows appear is read from the static
 * GameSettings.hintCount on each count, so raising it shows more hints once the adapter is
 * notified.
 */
package app.levels;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import settings.GameSettings;

import java.util.ArrayList;

/**
 * Lists the hints unlocked so far (GameSettings.hintCount of them), one equation per row.
 */
public class HintAdapter extends RecyclerView.Adapter<HintAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<String> hints;
    private final int rowHeight;

    public HintAdapter(Context context, ArrayList<String> hints, int rowHeight) {
        this.context = context;
        this.hints = hints;
        this.rowHeight = rowHeight;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        row.setGravity(Gravity.CENTER);
        // The size is in raw pixels: a 90 px row gets 30 px text.
        row.setTextSize(TypedValue.COMPLEX_UNIT_PX, rowHeight / 3f);
        row.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/arlrdbd.ttf"));
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.text.setText(hints.get(position));
    }

    @Override
    public int getItemCount() {
        // Capped by the list size so onBindViewHolder never asks for a missing hint: with 5 hints,
        // hintCount 7 shows 5 rows and hintCount 2 shows 2.
        return Math.min(GameSettings.hintCount, hints.size());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ViewHolder(@NonNull TextView itemView) {
            super(itemView);
            // The row view is the TextView itself, so binding needs no lookup.
            text = itemView;
        }
    }
}
