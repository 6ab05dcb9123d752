/*
 * A list-item model that maps the generic ListModel accessors onto its own public fields and can
 * be passed between Android components as a Parcel. The accessors rename fields: title is label,
 * label is tag, path is iconPath, and the checked and selected state are both the visible flag.
 * writeToParcel and the Parcel constructor must handle the twelve fields in the same order,
 * because a Parcel carries no field names.
 */
package app.model;

import app.data.ListModel;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableConfig extends ListModel implements Parcelable {

    public String label;
    public String subtitle;
    public String url;
    public String iconPath;
    public String tag;
    public int level;
    public boolean visible;
    public boolean enabled;
    public boolean selected = false;
    public boolean locked = false;
    public boolean pinned = false;
    public boolean hidden = false;

    /**
     * Checking an item writes visible, the same flag isSelected reports; the separate selected
     * field is not changed here.
     */
    @Override
    public void setChecked(boolean checked) {
        visible = checked;
    }

    @Override
    public String getTitle() {
        return label;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getPath() {
        return iconPath;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getLabel() {
        return tag;
    }

    @Override
    public boolean isSelected() {
        return visible;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setTitle(String title) {
        label = title;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void setPath(String path) {
        iconPath = path;
    }

    @Override
    public void setLabel(String label) {
        tag = label;
    }

    // Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out as five strings, one int, then six booleans packed as one byte each (1 for
     * true, 0 for false). url, level and the last four flags travel only through the Parcel, since
     * none of the overridden accessors reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(subtitle);
        dest.writeString(url);
        dest.writeString(iconPath);
        dest.writeString(tag);
        dest.writeInt(level);
        dest.writeByte(visible ? (byte) 1 : (byte) 0);
        dest.writeByte(enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
        dest.writeByte(locked ? (byte) 1 : (byte) 0);
        dest.writeByte(pinned ? (byte) 1 : (byte) 0);
        dest.writeByte(hidden ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote, and any nonzero byte counts as true.
     */
    public ParcelableConfig(Parcel in) {
        label = in.readString();
        subtitle = in.readString();
        url = in.readString();
        iconPath = in.readString();
        tag = in.readString();
        level = in.readInt();
        visible = in.readByte() != 0;
        enabled = in.readByte() != 0;
        selected = in.readByte() != 0;
        locked = in.readByte() != 0;
        pinned = in.readByte() != 0;
        hidden = in.readByte() != 0;
    }

    /**
     * Leaves all strings null, level at 0 and all six flags false.
     */
    public ParcelableConfig() {
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<ParcelableConfig> CREATOR = new Creator<ParcelableConfig>() {
        @Override
        public ParcelableConfig createFromParcel(Parcel in) {
            return new ParcelableConfig(in);
        }

        @Override
        public ParcelableConfig[] newArray(int size) {
            return new ParcelableConfig[size];
        }
    };
}
