package app.listener;

import app.item.ItemType;

/**
 * Callbacks for list items; selection changes and plain clicks arrive separately, each with the
 * item's list position.
 */
public interface SelectionListener {
    /**
     * Когда происходит выделение или снятие его с объекта
     *
     * @param item     - объект
     * @param position - позиция в списке
     * @param selected - выделен ли он или нет
     */
    void onItemSelected(ItemType item, int position, boolean selected);

    /**
     * Когда происходит простой клик по объекту
     */
    void onItemClicked(ItemType item, int position);
}
