package app.calvaza.game;

import puzzle.main.R;

import app.prefs.PrefsStore;

import settings.GameSettings;

import sound.SoundPlayer;

import app.callback.IntCallback;

import android.content.Context;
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

public class CalvazaLevelAdapter extends RecyclerView.Adapter<CalvazaLevelAdapter.LevelViewHolder> {

    public final IntCallback listener;
    public ArrayList<String> levels;
    public Context context;
    public PrefsStore preferences;

    public CalvazaLevelAdapter(Context context, ArrayList<String> levels, IntCallback listener) {
        this.context = context;
        this.levels = levels;
        this.listener = listener;

        if (preferences == null) {
            this.preferences = new PrefsStore("pref_name", "pref_key");
        }
    }

    public void playClickAnimation(View view) {
        Animation pop1 = AnimationUtils.loadAnimation(context, R.anim.pop_in_low);
        // Forces a 200 ms duration regardless of the duration set in the animation resource.
        pop1.setDuration(200);
        view.startAnimation(pop1);
    }

    // Method to assign data to each view.
    @Override
    public void onBindViewHolder(@NonNull LevelViewHolder holder,
                                 final int position) {

        holder.levelText.setText(levels.get(position));
        final TextView levelText = holder.levelText;

        if (GameSettings.nightMode) {
            levelText.setBackgroundResource(R.drawable.night_btn);
        } else {
            levelText.setBackgroundResource(R.drawable.btn_bg6);
        }

        // Positions up to and including the stored completed level are unlocked. With a completed
        // level of 3, positions 0 to 3 (levels 1 to 4) are playable.
        if (position <= preferences.getCalvazaCompletedLevel(context)) {
            holder.lockIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.levelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundPlayer.play(1, 1);
                    playClickAnimation(levelText);

                }
            });
            return;
        }
        holder.levelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.play(1, 1);
                // Level names are 1-based, so position 4 sets level 5.
                GameSettings.currentLevel = position + 1;
                playClickAnimation(levelText);

                // The callback gets the parsed level name, not the position. A non-numeric name
                // would throw NumberFormatException here.
                listener.onValue(Integer.valueOf(levels.get(position)));
            }
        });
    }

    // Method to inflate our layout
    // into a view object and assigning
    // that view to our View Holder class.
    @Override
    @NonNull
    public LevelViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                              int viewType) {
        // Inflate level layout into a View
        // object to access the layout elements.
        View view = LayoutInflater.from(context).inflate(R.layout.level_item, null);
        // Inflating without a parent drops the layout's own size params, so they are set here to
        // fill the grid cell's width.
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new LevelViewHolder(view);
    }

    // Method to find the number of views
    // that need to be presented.
    @Override
    public int getItemCount()
    {
        return levels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is only ever reused for the same
        // position.
        return position;
    }

    // Holds the level number text and the lock icon of one item.
    public class LevelViewHolder extends RecyclerView.ViewHolder {

        public TextView levelText;
        public ImageView lockIcon;

        // Constructor method for the
        // variables and the layout files.
        public LevelViewHolder(@NonNull View levelView) {
            super(levelView);

            // Assigning the id's of layout view
            // xml files to the java file codes.
            this.levelText = levelView
                    .findViewById(R.id.level);
            this.lockIcon = levelView
                    .findViewById(R.id.lock);
        }
    }
}
