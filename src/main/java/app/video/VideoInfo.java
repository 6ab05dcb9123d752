/*
 * Serializable holder of a video's name, download URL and cover image URL; the adapters show the
 * name and cover, and the download URL keys the download task.
 */
package app.video;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    private String name;
    private String downUrl;
    private String pic;

    public String getDownUrl() {
        return downUrl;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
