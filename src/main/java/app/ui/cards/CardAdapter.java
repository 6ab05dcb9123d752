/*
 * Shows one draggable card image for each value in an integer array that is copied at
 * construction, and each value serves as both the bitmap source passed to BitmapHelper and the
 * view's id. getView builds a padded, fixed-size view the first time, and on reuse it only reloads
 * the image and id.
 */
package app.ui.cards;

import base.res.R;

import app.game.DraggableImageView;

import util.BitmapHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public class CardAdapter extends BaseAdapter {
    public Context context;
    public Integer[] items;
    public int width;
    public int height;

    public CardAdapter(Context c, Integer[] items, int width, int height) {
        context = c;
        this.width = width;
        this.height = height;
        // Cloning keeps later changes to the caller's array from changing the cards shown.
        this.items = items.clone();
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object or distinct id is offered, and the card value is carried only in each
        // view's id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // An existing view is reused with this position's image and id
        if (convertView != null) {
            // A reused view keeps the size, padding, background, highlight and tag set when it was
            // built, and the cast assumes only views made here come back.
            DraggableImageView recycled = (DraggableImageView) convertView;
            BitmapHelper.loadScaledBitmap(recycled, items[position]);
            recycled.setId(items[position]);
            return convertView;
        }

        DraggableImageView imageView = new DraggableImageView(context);
        // Padding is 5% of the card width on every side
        int pad = width * 5 / 100;
        imageView.setLayoutParams(new AbsListView.LayoutParams(width, height));
        imageView.setPadding(pad, pad, pad, pad);
        BitmapHelper.setImageBackground(imageView, R.drawable.card_white_4);
        BitmapHelper.loadScaledBitmap(imageView, items[position]);
        imageView.setId(items[position]);
        imageView.isHighlighted = true;
        imageView.setTag("clickable");
        return imageView;
    }
}
