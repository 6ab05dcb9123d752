/*
 * Holds one story as Gson reads it from JSON, with each field mapped by its serialized name, and
 * plain getters and setters.
 */
package app.story;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StoryData implements Serializable {

    @SerializedName("audio")
    private List<String> audio;
    @SerializedName("option")
    private HashMap option;
    @SerializedName("page")
    private List<String> page;
    /**
     * A raw list, so Gson fills it with Double values. Each value is the last page shown with a
     * picture, and StoryActivity casts them to double.
     */
    @SerializedName("sequences")
    private List sequences;
    /**
     * One entry per page; its size sets the page count.
     */
    @SerializedName("storyLines")
    private List<String> storyLines;
    @SerializedName("storyid")
    private String storyid;
    @SerializedName("storypic")
    private String storypic;

    public List<String> getAudio() {
        return audio;
    }

    public HashMap getOption() {
        return option;
    }

    /**
     * The picture URLs; their file names locate the cached copies.
     */
    public List<String> getPage() {
        return page;
    }

    public List getSequences() {
        return sequences;
    }

    public List<String> getStoryLines() {
        return storyLines;
    }

    public String getStoryid() {
        return storyid;
    }

    public String getStorypic() {
        return storypic;
    }

    public void setAudio(List<String> audio) {
        this.audio = audio;
    }

    public void setOption(HashMap option) {
        this.option = option;
    }

    public void setPage(List<String> page) {
        this.page = page;
    }

    public void setSequences(List sequences) {
        this.sequences = sequences;
    }

    public void setStoryLines(List<String> storyLines) {
        this.storyLines = storyLines;
    }

    public void setStoryid(String storyid) {
        this.storyid = storyid;
    }

    public void setStorypic(String storypic) {
        this.storypic = storypic;
    }

}
