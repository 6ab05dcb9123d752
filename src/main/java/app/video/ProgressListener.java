/*
 * Receives a holder's playback and buffer progress (item position, current and total) and its
 * stop.
 */
package app.video;

import com.chad.library.adapter.base.BaseViewHolder;

public interface ProgressListener {
	void onProgressUpdate(BaseViewHolder mediaViewHolder, int position, long current, long total);
	void onStop(BaseViewHolder mediaViewHolder);
	void onBufferUpdate(BaseViewHolder mediaViewHolder, int position, long current, long total);
}
