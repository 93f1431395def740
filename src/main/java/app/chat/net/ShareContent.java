/*
 * Holds the four text fields of an image-and-text share: title, image URL, target URL and summary.
 * The fields are public and are also reachable through plain getters and setters that do no
 * checks.
 */
package app.chat.net;

public class ShareContent {

    //图文分享
    public String title;
    public String imageUrl;
    public String targetUrl;
    public String summary;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
