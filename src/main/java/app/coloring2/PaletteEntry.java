/*
 * A palette entry holding an id, a count, a label, a value and a selection flag.
 */
package app.coloring2;

public class PaletteEntry {
    public int value;
    public String label;
    public int count;
    public int id;
    public boolean selected;


    /**
     * Arguments come in id, count, label, value order; every new entry starts unselected.
     */
    public PaletteEntry(int id, int count, String label, int value) {
        this.count = count;
        this.label = label;
        this.id = id;
        this.value = value;
        this.selected = false;
    }

    public int getValue() {
        return this.value;
    }

    public String getLabel() {
        return this.label;
    }
}
