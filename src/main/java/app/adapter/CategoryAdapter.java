/*
 * Binds each MenuItem to a category_item row and loads the option map's "tabIcon" image into the
 * icon view. The row whose layout position equals selectedPosition gets a 30-pixel top margin on
 * its icon, and every other row gets none. The image load is the same for every row; only the
 * margin differs.
 */
package app.adapter;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.model.MenuItem;

import java.util.List;

import app.library.R;

public class CategoryAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
    /**
     * Index of the row drawn as selected; the first row starts selected.
     */
    public int selectedPosition = 0;

    public CategoryAdapter(List<MenuItem> data) {
        super(R.layout.category_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MenuItem item) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) helper.getView(R.id.icon).getLayoutParams();
        if (selectedPosition == helper.getLayoutPosition()) {
            params.topMargin = 30;
            Glide.with(mContext)
                    .load(item.getOption().get("tabIcon"))
                    .placeholder(R.drawable.loading)
                    .into((ImageView) helper.getView(R.id.icon));
        } else {
            params.topMargin = 0;
            Glide.with(mContext)
                    .load(item.getOption().get("tabIcon"))
                    .placeholder(R.drawable.loading)
                    .into((ImageView) helper.getView(R.id.icon));
        }

        helper.getView(R.id.icon).setLayoutParams(params);
    }

    /**
     * Only stores the index, so the caller must notify the adapter for rows to rebind with the new
     * margins.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
