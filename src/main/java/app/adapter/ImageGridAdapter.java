/*
 * Shows a grid of drawable resources, each drawn over a shared background bitmap and colour, and
 * reports taps on an item's filter view to one listener by adapter position. Cell size is computed
 * once in the constructor from the screen width, so every cell created afterwards gets the same
 * width and height.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.library.R;
import data.DisplayUtils;

public class ImageGridAdapter  extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {
	public Context context;
	public int itemHeight;
	public int itemWidth;
	public Bitmap backgroundBitmap;
	public int backgroundColor;
	public ArrayList<Integer> imageIds;
	public OnItemClickListener itemClickListener;
	/**
	 * The context must be an Activity, because computeItemSize casts it to read the screen size.
	 */
	public ImageGridAdapter(Context context, ArrayList<Integer> imageIds) {
		super();
		this.context = context;
		this.imageIds=imageIds;

		computeItemSize();
	}
	public final void computeItemSize(){
		int height= DisplayUtils.getScreenHeight((Activity) context);
		int width=DisplayUtils.getScreenWidth((Activity) context);
		// six items per row, height derived from a 0.78 width/height ratio
		itemHeight=Math.round((width/6)/0.78f);
		// For a 1080-pixel-wide screen, itemWidth is 1080 / 6 = 180 and itemHeight is round(180 /
		// 0.78) = 231.
		itemWidth=width/6;
	}
	@Override
	public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
		// When no bitmap is set, the icon keeps whatever image the recycled view last showed.
		if (backgroundBitmap!=null){
			holder.icon.setImageBitmap(backgroundBitmap);
		}
		// The colour is read on each bind, so setBackgroundColor only shows on rows bound after it
		// is called; setBackgroundBitmap, by contrast, rebinds every row.
		holder.parent.setBackgroundColor(backgroundColor);
		holder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
		holder.filter.setImageResource(imageIds.get(position));
		holder.filter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notifyItemClick(position);
			}
		});
	}

	@NonNull
	@Override
	public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflating without a parent drops the layout's root params, so explicit RecyclerView
		// params with the computed size and a 5-pixel margin on each side are set afterwards.
		View view=LayoutInflater.from(context).inflate(R.layout.list_item,null);
		RecyclerView.LayoutParams layoutParams=new RecyclerView.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.height=itemHeight;
		layoutParams.width=itemWidth;
		layoutParams.setMargins(5,5,5,5);
		view.setLayoutParams(layoutParams);
		return new ImageViewHolder(view);
	}
	public void notifyItemClick(int position) {
		if (itemClickListener!=null){
			itemClickListener.onItemClick(position);
		}
	}
	public void setBackgroundBitmap(Bitmap bitmap){
		this.backgroundBitmap=bitmap;

		notifyDataSetChanged();
	}
	public void setBackgroundColor(int backgroundColor){
		this.backgroundColor=backgroundColor;
	}


	public interface OnItemClickListener {
		void onItemClick(int position);
	}
	/**
	 * Replaces any earlier listener, since only one is kept; taps are ignored while none is set.
	 */
	public void addOnItemClickListener(OnItemClickListener listener){
		this.itemClickListener=listener;
	}
	@Override
	public int getItemCount() {
		return imageIds.size();
	}

	public static  class ImageViewHolder extends RecyclerView.ViewHolder {
		public ConstraintLayout parent;
		public ImageView icon;
		public ImageView filter;
		public ImageViewHolder(@NonNull View itemView) {
			super(itemView);
			parent  = itemView.findViewById(R.id.parent);
			icon=itemView.findViewById(R.id.icon);
			filter=itemView.findViewById(R.id.filter);
		}
	}
}
