package com.common.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * itemType has no SerializedName and stays 0 unless setItemType is called, and the multi-type adapter
 * uses it to choose the view layout. data and sticker are lists of untyped maps, so entry keys are
 * not checked here.
 */
public class MenuItem implements Serializable, MultiItemEntity {
    @SerializedName("name")
    private String name;

    @SerializedName("pic")
    private String pic;

    @SerializedName("glass")
    private String glass;

    @SerializedName("option")
    private HashMap option;

    @SerializedName("data")
    private List<HashMap> data;

    @SerializedName("sticker")
    private List<HashMap> sticker;

    private int itemType;

    public List<HashMap> getData() {
        return data;
    }

    public String getGlass() {
        return glass;
    }

    @Override
    public int getItemType() {
        return itemType;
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

    public List<HashMap> getSticker() {
        return sticker;
    }

    public void setData(List<HashMap> data) {
        this.data = data;
    }

    public void setGlass(String glass) {
        this.glass = glass;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    public void setSticker(List<HashMap> sticker) {
        this.sticker = sticker;
    }

}
