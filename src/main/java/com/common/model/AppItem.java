package com.common.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Serializable entry whose fields take the JSON keys named in their SerializedName annotations. The
 * getters and setters do no checks.
 */
public class AppItem implements Serializable {

    @SerializedName("cover")
    public String cover;
    @SerializedName("name")
    public String name;
    @SerializedName("pic")
    public String pic;
    @SerializedName("pkg")
    public String pkg;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPkg() {
        return pkg;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }
}
