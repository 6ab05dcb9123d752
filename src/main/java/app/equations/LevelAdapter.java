package app.equations;

import puzzle.games.R;

import settings.GameSettings;

import sound.SoundPlayer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Level tiles use 0-based positions, while GameSettings.currentLevel counts from 1.
 */
public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelViewHolder> {

    public Context context;
    public ArrayList<String> levels;

    public LevelAdapter(Context context, ArrayList<String> levels) {
        this.context = context;
        this.levels = levels;
    }

    // One view type per position, so a holder is never reused for another level
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class LevelViewHolder extends RecyclerView.ViewHolder {
        public TextView levelText;
        public ImageView lockImage;

        public LevelViewHolder(@NonNull View itemView) {
            super(itemView);
            levelText = itemView.findViewById(R.id.level);
            lockImage = itemView.findViewById(R.id.lock);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LevelViewHolder holder, int position) {
        holder.levelText.setText(levels.get(position));

        // completedLevel is compared with the 0-based position, so a value of 2 unlocks positions 0
        // to 2, which is three levels. The lock is only ever hidden, never shown again, which
        // relies on each holder staying with its own position.
        if (position <= GameSettings.completedLevel) {
            holder.lockImage.setVisibility(View.INVISIBLE);
        }

        if (GameSettings.nightMode) {
            holder.levelText.setBackgroundResource(R.drawable.night_btn);
        } else {
            holder.levelText.setBackgroundResource(R.drawable.btn_bg6);
        }

        // The context must be a LevelSelectActivity, or a click throws ClassCastException. The
        // unlock test is repeated at click time, so a locked tile animates and plays the sound but
        // opens nothing.
        holder.levelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LevelSelectActivity) context).animateClicked(v);
                SoundPlayer.playSound(1, 1.0f);

                if (position <= GameSettings.completedLevel) {
                    // Position 0 stores level 1.
                    GameSettings.currentLevel = position + 1;
                    context.startActivity(new Intent(context, LevelRouterActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    @NonNull
    @Override
    public LevelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating without a parent drops the layout root's own params, so the params set here
        // supply full width and content height.
        View v = LayoutInflater.from(context).inflate(R.layout.level_item, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        ));
        return new LevelViewHolder(v);
    }
}
