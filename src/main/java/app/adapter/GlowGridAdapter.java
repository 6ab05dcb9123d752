/*
 * Binds each ImageItem's picture into imageViewInside and decides per row whether the lock view
 * shows.
 */
package app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.model.ImageItem;
import com.common.tools.AppUtils;

import java.util.List;

import app.library.R;

public class GlowGridAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    public GlowGridAdapter(int layoutResId, List<ImageItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, final ImageItem item) {
        Glide.with(mContext)
                .load(item.getPic())
                .into((ImageView) viewHolder.
                        getView(R.id.imageViewInside));
        // The lock is hidden only when the item is not yet unlocked and its option map holds
        // "isReward" set to true. Unlocked items, a null option map or a false value all leave the
        // lock visible. The value must be a Boolean, or the cast throws.
        if (!AppUtils.isItemUnlocked(mContext, item.getPic()) && item.getOption() != null&&item.getOption().containsKey("isReward")) {
            boolean isReward = (boolean) item.getOption().get("isReward");
            if (isReward)
                viewHolder.setGone(R.id.lock, true);
            else
                viewHolder.setGone(R.id.lock, false);
        } else
            viewHolder.setGone(R.id.lock, false);
    }
}
