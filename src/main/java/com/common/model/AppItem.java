package com.common.model;

import java.io.Serializable;

import json.JsonName;

/**
 * Serializable entry whose fields take the JSON keys named in their JsonName annotations. The
 * getters and setters do no checks.
 */
public class AppItem implements Serializable {

    @JsonName("cover")
    public String cover;
    @JsonName("name")
    public String name;
    @JsonName("pic")
    public String pic;
    @JsonName("pkg")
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
