/*
 * Abstract base for a list row: subclasses supply the title, subtitle, label and path and the
 * enabled and selected states, while the base keeps a shared list of item strings.
 */
package app.data;

import java.util.ArrayList;

public abstract class ListModel {
    /**
     * Null until setItems is called, and getItems returns null before then.
     */
    public ArrayList<String> items;

    public abstract String getLabel();

    public abstract String getPath();

    public abstract String getSubtitle();

    public abstract String getTitle();

    public abstract boolean isEnabled();

    public abstract boolean isSelected();

    public abstract void setChecked(boolean checked);

    public abstract void setEnabled(boolean enabled);

    public abstract void setLabel(String label);

    public abstract void setPath(String path);

    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String title);

    public ArrayList<String> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getItems.
     */
    public void setItems(ArrayList<String> items) {
        this.items = items;
    }
}
