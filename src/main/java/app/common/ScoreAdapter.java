/*
 * Feeds a RecyclerView one row per PlayerScore, showing the name and the score as text. Each
 * holder loads the font from assets when it is created, and picks white or black text from
 * GameSettings.nightMode at that moment, so a mode change only reaches holders created after it.
 * The adapter keeps the list reference it was given, so changes to that list appear after the
 * adapter is notified.
 */
package app.common;

import app.res.R;

import settings.GameSettings;

import app.score.PlayerScore;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder> {
    public Context context;
    public List<PlayerScore> scores;

    public class ScoreViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView scoreView;

        public ScoreViewHolder(@NonNull View itemView) {
            super(itemView);
            // The font is loaded from assets again for every holder created, not once per adapter.
            Typeface typeface = Typeface.createFromAsset(ScoreAdapter.this.context.getAssets(), "fonts/arlrdbd.ttf");
            this.nameView = (TextView) itemView.findViewById(R.id.player_name);
            this.nameView.setTypeface(typeface);
            this.scoreView = (TextView) itemView.findViewById(R.id.player_score);
            this.scoreView.setTypeface(typeface);
            if (GameSettings.nightMode) {
                this.nameView.setTextColor(ScoreAdapter.this.context.getResources().getColor(R.color.white));
                this.scoreView.setTextColor(ScoreAdapter.this.context.getResources().getColor(R.color.white));
                return;
            }
            this.nameView.setTextColor(ScoreAdapter.this.context.getResources().getColor(R.color.black));
            this.scoreView.setTextColor(ScoreAdapter.this.context.getResources().getColor(R.color.black));
        }
    }

    public ScoreAdapter(Context ctx, List<PlayerScore> list) {
        this.context = ctx;
        this.scores = list;
    }

    @Override
    @NonNull
    public ScoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_ attributes in the row layout are
        // not applied.
        return new ScoreViewHolder(LayoutInflater.from(this.context).inflate(R.layout.mul_score_lay, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreViewHolder holder, int position) {
        PlayerScore bean = this.scores.get(position);
        holder.nameView.setText(bean.getName());
        // The int is turned into a String first, because setText(int) would treat the number as a
        // string resource id.
        holder.scoreView.setText(String.valueOf(bean.getScore()));
    }

    @Override
    public int getItemCount() {
        return this.scores.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With the position as the view type, RecyclerView reuses a recycled holder only for the
        // same position, so each new position gets a fresh holder and a fresh font load.
        return position;
    }
}
