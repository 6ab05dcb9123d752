/*
 * Plain mutable record of one download: its task id, source URL and save path, filled in by
 * DownloadManager.createInfo and read back through the getters.
 */
package app.video;

public class DownloadInfo {

    public int id;

    public String url;

    public String fileName;

    public int getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
