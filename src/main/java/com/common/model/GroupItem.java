/*
 * Serializable group record whose fields take the JSON keys in their SerializedName annotations;
 * the copy constructor gives the copy its own data list while sharing option and the maps inside
 * the list.
 */
package com.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GroupItem implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("pic")
    private String pic;

    @SerializedName("glass")
    private String glass;

    /**
     * Raw HashMap, so keys and values are not type-checked.
     */
    @SerializedName("option")
    private HashMap option;

    @SerializedName("data")
    private List<HashMap> data;

    /**
     * item and item.data must be non-null, or this throws NullPointerException; adding to or
     * removing from the copy's list leaves the source alone, but editing a shared map shows in
     * both.
     */
    public GroupItem (GroupItem item) {
        this.name = item.name;
        this.pic = item.pic;
        this.glass = item.glass;
        this.option = item.option;
        this.data = new ArrayList<>();
        this.data.addAll(item.data);
    }

    public List<HashMap> getData() {
        return data;
    }

    public String getGlass() {
        return glass;
    }

    public String getName() {
        return name;
    }

    public HashMap getOption() {
        return option;
    }

    public String getPic() {
        return pic;
    }


    public void setData(List<HashMap> data) {
        this.data = data;
    }

    public void setGlass(String glass) {
        this.glass = glass;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOption(HashMap option) {
        this.option = option;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
