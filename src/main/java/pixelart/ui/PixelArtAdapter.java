/*
 * Turns each JSON template into a square card holding a PixelArtBoardView preview and a lock icon.
 * Binding reads the cells as (row, column, palette index) triples and sizes the card from the
 * screen width and PixelArtActivity.gridSize. The board is added after layout. A tap either asks
 * for a reward or starts PixelDrawingActivity with the card's position. The free range is
 * positions below 20 on the 10-cell board and below 16 otherwise, and both the lock check and the
 * isReward flag use it.
 */
package pixelart.ui;

import pixelart.app.R;

import app.color.IntTriple;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.common.model.ImageItem;
import com.common.tools.AdHelper;
import com.common.tools.AppUtils;
import com.common.tools.Sound;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PixelArtAdapter extends RecyclerView.Adapter<PixelArtAdapter.PixelArtViewHolder> {
    public Activity activity;
    public ArrayList<JSONObject> items;
    /**
     * Keeps the caller's list itself, so the activity clearing and refilling gridItems changes
     * what this adapter shows.
     */
    public PixelArtAdapter(Activity activity, ArrayList<JSONObject> items) {
        this.activity = activity;
        this.items = items;
    }

    public static class PixelArtViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout parentLayout;
        public LinearLayout clickerLayout;
        public ImageView lockIcon;

        public PixelArtViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent);
            clickerLayout = itemView.findViewById(R.id.clicker);
            lockIcon = itemView.findViewById(R.id.lock);
        }
    }

    @Override
    public PixelArtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params of the XML root, so
        // onBindViewHolder sets the card sizes explicitly.
        PixelArtViewHolder holder = new PixelArtViewHolder(LayoutInflater.from(activity).inflate(R.layout.pixelart_item, null));
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every item its own view type, so a holder built for one
        // position is never reused for another.
        return position;
    }

    public void playClickAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bounce_low);
        animation.setDuration(100);
        view.startAnimation(animation);
    }

    @Override
    public void onBindViewHolder(PixelArtViewHolder holder, int position) {
        // The holder is also kept out of recycling, which leaves the click listener's captured
        // position and the lock state tied to this holder.
        holder.setIsRecyclable(false);

        ArrayList<IntTriple> pattern = new ArrayList<>();
        JSONObject item = items.get(position);

        // each cell is stored as three keys: row, column and Color
        for (int i = 0; i < (item.length() + 2) / 3; i += 1) {
            // The key count divided by three and rounded up gives the cell count; 30 or 29 keys
            // give cells 0 to 9. A cell with a missing or non-integer key is logged and skipped,
            // and the other cells still draw.
            try {
                int r = item.getInt("row"+i), c = item.getInt("column"+i), clr = item.getInt("Color"+i);
                pattern.add(new IntTriple(r, c, clr));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        int width = ScreenUtils.getScreenWidth();
        int height = ScreenUtils.getScreenHeight();

        // Five eighths of the screen width; a 1080-pixel width gives (1080/8)*5 = 675.
        int size = (width/8)*5;

        // Rounds down to a multiple of the grid size so every cell gets the same whole number of
        // pixels. For example, 675 becomes 670 (cells of 67) on a 10-cell board, and stays 675
        // (cells of 45) on a 15-cell board.
        size = size - (size % PixelArtActivity.gridSize);

        // One params object is applied to the lock icon, click layer and board parent, so all
        // three share the same square size and margins.
        FrameLayout.LayoutParams payLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        payLayoutParams.height = Math.round(size);
        payLayoutParams.width = Math.round(size);
        payLayoutParams.setMargins(20, 20, 20, 0);
        holder.lockIcon.setLayoutParams(payLayoutParams);

        holder.clickerLayout.setLayoutParams(payLayoutParams);

        holder.parentLayout.setLayoutParams(payLayoutParams);

        // Clears the board left by an earlier bind of this holder, for example after
        // notifyDataSetChanged, so boards do not stack up.
        holder.parentLayout.removeAllViewsInLayout();

        // Posting runs after the new size is laid out. The board's own setters compute a cell size
        // of 0 because its width is still 0, and its onSizeChanged later sets the real cell size.
        holder.parentLayout.post(new Runnable() {
            @Override
            public void run() {
                PixelArtBoardView boardView = new PixelArtBoardView(activity, null);
                boardView.setNumRows(PixelArtActivity.gridSize);
                boardView.setNumColumns(PixelArtActivity.gridSize);
                // The board keeps a reference to this fresh list rather than copying it.
                boardView.setPicture(pattern);
                holder.parentLayout.addView(boardView);
            }
        });

        // The lock is hidden for everyone when ads can be shown. Otherwise it is hidden for free
        // positions and for items whose "pixelart_<position>" key is unlocked. This code only ever
        // sets GONE, never VISIBLE.
        if(!AdHelper.canShowAds(activity)){
            if (PixelArtActivity.gridSize == 10) {
                if (position < 20 || AppUtils.isItemUnlocked(activity, "pixelart_" + position) || AdHelper.canShowAds(activity)) {
                    holder.lockIcon.setVisibility(View.GONE);
                }
            } else {
                if (position < 16 || AppUtils.isItemUnlocked(activity, "pixelart_" + position) || AdHelper.canShowAds(activity)) {
                    holder.lockIcon.setVisibility(View.GONE);
                }
            }
        }else{
            holder.lockIcon.setVisibility(View.GONE);
        }


        holder.clickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickAnimation(v);
                Sound.play(Sound.SoundType.CLICK);
                ImageItem imageItem = new ImageItem();
                // The key matches the unlock key checked when the lock is chosen, so granting the
                // reward unlocks this exact card.
                imageItem.setPic("pixelart_" + position);

                HashMap<String, Object> stringStringMap = new HashMap<>();
                // Position 18, for example, is free on the 10-cell board but flagged as a reward
                // on the 15-cell board.
                if (PixelArtActivity.gridSize == 10) {
                    if (position < 20) {
                        stringStringMap.put("isReward", false);
                    } else {
                        stringStringMap.put("isReward", true);
                    }
                } else {
                    if (position < 16) {
                        stringStringMap.put("isReward", false);
                    } else {
                        stringStringMap.put("isReward", true);

                    }
                }
                imageItem.setOption(stringStringMap);

                // When ads can be shown, the reward request is skipped and the drawing screen
                // opens at once.
                if (AdHelper.canShowAds(activity)) {
                } else {
                    if (
                            AppUtils.requestRewardForImage(activity, imageItem, new AppUtils.RewardCallback() {
                                        @Override
                                        public void onRewardGranted() {
                                            notifyDataSetChanged();
                                        }
                                    }
                            )
                    ) {
                        return;
                    }
                }

                Intent intent = new Intent(activity, PixelDrawingActivity.class);
                // Only the template's position is passed, under the key "grid_picture".
                intent.putExtra("grid_picture", position);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
