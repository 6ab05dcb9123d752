/*
 * A plain holder for a list item's icon resource, title, value, subtitle and rank, with an
 * optional tag and extra number.
 */
package app.balloon;

public class ItemInfo {

    public int iconRes;
    public String title;
    public int value;
    public String subtitle;
    public int rank;

    // last 2 are optional
    public String tag;
    public int extra;

    public ItemInfo(int resId, String title, int value, String subtitle, int rank, String tag, int extra) {
        this.iconRes = resId;
        this.title = title;
        this.value = value;
        this.subtitle = subtitle;
        this.rank = rank;
        this.tag = tag;
        this.extra = extra;
    }

    /**
     * Leaves tag null and extra 0, the Java field defaults.
     */
    public ItemInfo(int resId, String title, int value, String subtitle, int rank) {
        this.iconRes = resId;
        this.title = title;
        this.value = value;
        this.subtitle = subtitle;
        this.rank = rank;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }
}
