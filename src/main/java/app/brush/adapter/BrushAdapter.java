/*
 * Binds a list of GridLayout2 entries to square image cells in a RecyclerView, with each cell
 * either tinted or left plain and an optional selection frame. The cell size is computed once from
 * the screen width in the constructor and applied to every inflated cell in onCreateViewHolder.
 * Clicks on a cell's icon go through notifyItemClick to the single registered listener.
 * setSelectedPosition rebinds all cells so the frame moves to the new position.
 */
package app.brush.adapter;

import app.dialog2.GridLayout2;
import editor.resources.R;

import android.app.Activity;
import data.DisplayUtils;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class BrushAdapter extends RecyclerView.Adapter<BrushAdapter.BrushViewHolder>{

    public boolean enabled=true;
    public Context context;
    public ArrayList<GridLayout2> items;
    public boolean showSelection;
    /**
     * -1 matches no bound position, so no cell draws the selection frame.
     */
    public int selectedPosition = -1;
    public int itemHeight;
    public int itemWidth;
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
       void onItemClick(int position);
    }

    public BrushAdapter(Context context,ArrayList<GridLayout2> items){
        this.context = context;
        this.items  = items;
        initItemSize();
    }

    /**
     * Cells are square, with a side equal to the screen width divided by 5.5 and rounded; a
     * 1080-pixel-wide screen gives 1080/5.5 = 196.36, so 196 pixels.
     */
    public final void initItemSize(){
        itemHeight=Math.round(DisplayUtils.getScreenWidth(context)/5.5f);
        itemWidth=itemHeight;
    }

    @Override
    public void onBindViewHolder(@NonNull BrushViewHolder holder, final int position) {

        GridLayout2 sticker  = items.get(position);

        // When isWrap is false, getColumns is used as the drawable and getRows as a color resource
        // applied with SRC_ATOP, which tints only the drawable's opaque pixels. Otherwise the
        // filter is cleared first, so a reused view does not keep an earlier tint.
        if(!sticker.isWrap())
        {
            holder.icon.setImageResource(sticker.getColumns());
            holder.icon.setColorFilter(context.getResources().getColor(items.get(position).getRows()), PorterDuff.Mode.SRC_ATOP);
        }
        else
        {
            holder.icon.setColorFilter(null);
            holder.icon.setImageResource(items.get(position).getColumns());
        }

        // Resource id 0 clears the frame image, so only the cell at selectedPosition shows
        // box_sel.
        if(!showSelection)
            holder.selectedBox.setImageResource(selectedPosition==position? R.drawable.box_sel:0);

        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    notifyItemClick(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each position its own view type, so RecyclerView reuses a
        // holder only for that same position.
        return position;
    }

    @NonNull
    @Override
    public BrushViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.brush_list_item,null);
        RecyclerView.LayoutParams params=new RecyclerView.LayoutParams(RecyclerView.
                LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        params.height = itemHeight;
        params.width = itemWidth;
        params.setMargins(5,0,5,0);
        itemView.setLayoutParams(params);
        return new BrushViewHolder(itemView);
    }

    public void notifyItemClick(int position){
        if(itemClickListener!=null)
            itemClickListener.onItemClick(position);
    }

    public void setSelectedPosition(int position) {
        selectedPosition=position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BrushViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public ImageView selectedBox;

        public BrushViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            selectedBox=itemView.findViewById(R.id.selected);
        }
    }

    public void addOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

}
