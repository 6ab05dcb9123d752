/*
 * Shows drawable resource ids as square sticker cells, each drawing the same image twice: a copy
 * tinted white in bg_icon and the original in icon. The cell side is derived once from the screen
 * size in the constructor, which needs an Activity context. Tapping a cell plays a click and
 * passes the sticker's resource id, not its position, to the one registered
 * OnStickerClickListener.
 */
package app.main;

import app.coloring.R;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import data.DisplayUtils;

/**
 * 贴纸Adapter
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    public Context context;  // 上下文
    public OnStickerClickListener onclickListener; // 接口
    public ArrayList<Integer> stickers;    // 贴纸集合
    public SoundPlayer soundPlayer;
    /**
     * Base length for cells, set once in the constructor. For example, a size of 1080 gives 1080 -
     * 120 = 960, and each cell side is then round(960 / 3.2) = 300.
     */
    public int itemSize;

    public StickerAdapter(Context context, ArrayList<Integer> stickers) {
        this.context = context;
        this.stickers = stickers;
        this.soundPlayer = new SoundPlayer(context);

        computeItemSize();
    }

    public final void computeItemSize() {
        // The cast throws ClassCastException if the adapter was given a non-Activity context.
        int size = DisplayUtils.getScreenSize((Activity) context);
        itemSize = size - size/9;
    }

    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
        holder.bgIcon.setImageResource(stickers.get(position));     //将贴纸赋值到界面
        // Only the bg_icon copy is tinted solid white; icon keeps the image's own colours.
        holder.bgIcon.setColorFilter(context.getResources().getColor(R.color.white));
        holder.icon.setImageResource(stickers.get(position));     //将贴纸赋值到界面

        // A new listener is set on each bind and captures that bind's position.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPlayer.playSound(R.raw.click);
                dispatchClick(position);
            }
        });
    }

    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's own root params, which is why explicit
        // params are set just below.
        View view = LayoutInflater.from(context).inflate(R.layout.sticker_list_item, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
        // Width and height share the same value, so every cell is square.
        params.height = Math.round(itemSize / 3.2f);
        params.width = Math.round(itemSize / 3.2f);
        view.setLayoutParams(params);

        return new StickerViewHolder(view);
    }

    /**
     * Looks up the resource id at that position; with no listener registered, the tap only plays
     * the click.
     */
    public void dispatchClick(int position){
        // 调用接口
        if (onclickListener != null)
            onclickListener.onItemClick(stickers.get(position));
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void addOnItemClickListener(OnStickerClickListener onclicklistener){
        this.onclickListener = onclicklistener;
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ImageView bgIcon;

        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            bgIcon = itemView.findViewById(R.id.bg_icon);
        }
    }

    // 接口
    public interface OnStickerClickListener {
        public void onItemClick(int stickId);
    }
}
