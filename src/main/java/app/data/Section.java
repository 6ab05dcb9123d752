/*
 * Titled, described group of key-value entries. Entry is an inner, non-static class, so each entry
 * is bound to the Section that created it, and createEntry supplies that instance.
 */
package app.data;

import java.util.ArrayList;

public class Section {
    
    public String description;
    
    /**
     * Null until setEntries runs. setEntries keeps the passed list itself rather than a copy.
     */
    public ArrayList<Section.Entry> entries;
    
    public String title;
    
    public class Entry {
        public String key;
        public String value;

        public Entry(String k, String v) {
            key = k;
            value = v;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Code outside Section needs a Section instance to build an Entry, since Entry is inner.
     */
    public Section.Entry createEntry(String k, String v) {
        return new Section.Entry(k, v);
    }

    public void setEntries(ArrayList<Section.Entry> list) {
        entries = list;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
