/*
 * Binds playlist rows with a two-digit, one-based number before each trimmed name, a Glide-loaded
 * cover, and a selected background on the row whose layout position equals selectedIndex. Changing
 * the selection rebinds every row so only one stays marked.
 */
package app.video;

import library.video.R;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlayListAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    /**
     * Zero-based layout position; the initial 1 marks the second row before setSelectedIndex is
     * first called.
     */
    public int selectedIndex = 1;

    public PlayListAdapter(List<VideoInfo> data) {
        super(R.layout.video_item_video_play_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoInfo item) {
        // Position 0 with the name " Song " becomes "01 Song"; from position 99 on the number has
        // three digits.
        String name = String.format("%02d %s", helper.getLayoutPosition() + 1, item.getName().trim());
        helper.setText(R.id.video_tv_song_name, name);
        // Selection is set through the view's selected state, and the else branch clears it so a
        // recycled view does not keep an old mark.
        if (selectedIndex == helper.getLayoutPosition()) {
            helper.getView(R.id.video_rl_bg).setSelected(true);
        } else {
            helper.getView(R.id.video_rl_bg).setSelected(false);
        }
        Glide.with(mContext).load(item.getPic())
                .placeholder(R.drawable.default_song_cover_h)
                .into((ImageView) helper.getView(R.id.video_iv_song_image));
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A full rebind is needed so the previously selected row is redrawn unselected.
        notifyDataSetChanged();
    }
}
