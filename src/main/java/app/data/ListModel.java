package app.data;

import java.util.ArrayList;

/**
 * Subclasses supply the text fields and flags, while the item list is held here.
 */
public abstract class ListModel {
    public ArrayList<String> items;

    public abstract String getLabel();

    public abstract String getPath();

    public abstract String getSubtitle();

    public abstract String getTitle();

    public abstract boolean isEnabled();

    public abstract boolean isSelected();

    public abstract void setChecked(boolean z);

    public abstract void setEnabled(boolean z);

    public abstract void setLabel(String str);

    public abstract void setPath(String str);

    public abstract void setSubtitle(String str);

    public abstract void setTitle(String str);

    public ArrayList<String> getItems() {
        return items;
    }

    /**
     * This keeps the caller's list itself rather than a copy, so later edits show through
     * getItems.
     */
    public void setItems(ArrayList<String> items2) {
        items = items2;
    }
}
