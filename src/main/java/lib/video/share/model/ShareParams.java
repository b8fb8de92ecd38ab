package lib.video.share.model;

/** What is shared: title, text, link and a picture file. */
public class ShareParams {
    public final String title;
    public final String description;
    public final String url;
    public final String imagePath;

    public ShareParams(String title, String description, String url, String imagePath) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.imagePath = imagePath;
    }
}
