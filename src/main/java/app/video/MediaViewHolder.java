/*
 * Recycler view holder that carries, besides BaseViewHolder's views, a ProgressListener and its
 * item's position, both set and read through plain accessors.
 */
package app.video;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class MediaViewHolder extends BaseViewHolder {
	public ProgressListener listener;
	public int position;
	public MediaViewHolder(View view) {
		super(view);
	}
	
	public ProgressListener getListener() {
		return listener;
	}
	
	public int getItemPosition() {
		return position;
	}
	
	public void setListener(ProgressListener listener) {
		this.listener = listener;
	}
	
	public void setItemPosition(int position) {
		this.position = position;
	}
}
