/*
 * Plain data record for an entry with an index, a type code, a label and a count. selected starts
 * false and is changed directly through the public field.
 */
package data;

public class Item {

    public int type;
    public String label;
    public int index;
    public int count;
    public boolean selected;

    public Item(final int index, final int type, final String label, final int count) {
        this.type = type;
        this.label = label;
        this.index = index;
        this.count = count;
        this.selected = false;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

}
