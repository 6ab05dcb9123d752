/*
 * Serializable history record holding a source file, an art file, a sketch and an integer type,
 * with JSON keys from the SerializedName annotations.
 */
package com.common.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class HistoryItem implements Serializable {
    /**
     * id has no SerializedName, so only the constructor or setId sets it.
     */
    private Long id;

    @SerializedName("srcFile")
    public String srcFile;

    @SerializedName("artFile")
    public String artFile;

    @SerializedName("sketch")
    public String sketch;

    /**
     * Primitive int, so it reads 0 when the JSON lacks the key or the no-argument constructor is
     * used.
     */
    @SerializedName("type")
    public int type;

    /**
     * A fixed serialVersionUID keeps the stream identifier the same across recompiles, so older
     * serialized instances stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1975581008954113089L;

    public HistoryItem() {
    }

    /**
     * id is boxed, so null is a valid value here and is what the no-argument constructor leaves.
     */
    public HistoryItem(Long id, String srcFile, String artFile, String sketch, int type) {
        this.id = id;
        this.srcFile = srcFile;
        this.artFile = artFile;
        this.sketch = sketch;
        this.type = type;
    }

    public String getArtFile() {
        return artFile;
    }

    public Long getId() {
        return id;
    }

    public String getSketch() {
        return sketch;
    }

    public String getSrcFile() {
        return srcFile;
    }

    public int getType() {
        return type;
    }

    public void setArtFile(String artFile) {
        this.artFile = artFile;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
    }

    public void setSrcFile(String srcFile) {
        this.srcFile = srcFile;
    }

    public void setType(int type) {
        this.type = type;
    }
}
