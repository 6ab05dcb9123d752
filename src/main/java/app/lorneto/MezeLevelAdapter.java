package app.lorneto;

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

// Declaring the class of adapter
// for recycler view listing the maze levels.
public class MezeLevelAdapter extends RecyclerView.Adapter<MezeLevelAdapter.MezeLevelViewHolder> {

    public final IntCallback listener;
    public ArrayList<String> levels;
    public Context context;
    public PrefsStore preferences;

    public MezeLevelAdapter(Context context, ArrayList<String> levels, IntCallback listener) {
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
    public void onBindViewHolder(@NonNull MezeLevelViewHolder holder,
                                 final int position) {
        // The shown number is one more than the stored level value.
        holder.levelText.setText(String.valueOf(Integer.valueOf(levels.get(position)) + 1));
        final TextView levelText = holder.levelText;

        if (GameSettings.nightMode) {
            levelText.setBackgroundResource(R.drawable.night_btn);
        } else {
            levelText.setBackgroundResource(R.drawable.btn_bg6);
        }

        // Position p is unlocked when p is at most the stored maze completed level. With 0
        // completed, only the first item is open.
        if (position <= preferences.getMezeCompletedLevel(context)) {
            holder.lockIcon.setVisibility(View.INVISIBLE);
        } else {
            // Locked items only play the click sound and animation. The early return keeps the
            // starting listener below from being attached.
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
                playClickAnimation(levelText);
                // The callback receives the stored value, not the shown number. A stored "0" is
                // shown as 1 but sent as 0.
                listener.onValue(Integer.valueOf(levels.get(position)));
            }
        });
    }

    // Method to inflate our layout
    // into a view object and assigning
    // that view to our View Holder class.
    @Override
    @NonNull
    public MezeLevelViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                  int viewType) {
        // Inflate level layout into a View
        // object to access the layout elements.
        View view = LayoutInflater.from(context).inflate(R.layout.level_item, null);
        // Inflating without a parent drops the layout's own size params, so they are set here to
        // fill the grid cell's width.
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MezeLevelViewHolder(view);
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
    public class MezeLevelViewHolder extends RecyclerView.ViewHolder {

        public TextView levelText;
        public ImageView lockIcon;

        // Constructor method for the
        // variables and the layout files.
        public MezeLevelViewHolder(@NonNull View levelView) {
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
