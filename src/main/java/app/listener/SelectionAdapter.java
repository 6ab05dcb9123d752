/*
 * Implements both SelectionListener callbacks as empty bodies, so subclasses override only the
 * events they need.
 */
package app.listener;

import app.item.ItemType;

public abstract class SelectionAdapter implements SelectionListener {

    @Override
    public void onItemSelected(ItemType item, int position, boolean selected) {

    }

    @Override
    public void onItemClicked(ItemType item, int position) {

    }
}
