/*
 * Serializable image entry for a multi-type list, holding pic, glass, option and a list of string
 * data read from JSON by their SerializedName keys.
 */
package com.common.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * itemType has no SerializedName and stays 0 until setItemType is called. The multi-type adapter picks
 * the view layout from getItemType.
 */
public class ImageItem implements Serializable, MultiItemEntity {
    @SerializedName("pic")
    private String pic;

    @SerializedName("glass")
    private String glass;

    /**
     * Raw HashMap, so Gson fills it with whatever the JSON object holds; JSON numbers come back as
     * Double.
     */
    @SerializedName("option")
    private HashMap option;

    /**
     * Unlike the map lists in GroupItem and MenuItem, each entry here must be a JSON string.
     */
    @SerializedName("data")
    private List<String> data;

    private int itemType;

    public List<String> getData() {
        return data;
    }

    public String getGlass() {
        return glass;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public HashMap getOption() {
        return option;
    }

    public String getPic() {
        return pic;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setGlass(String glass) {
        this.glass = glass;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setOption(HashMap option) {
        this.option = option;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }


}
