/*
 * A push message's type, title, text, link and image address, exposed only through getters;
 * nothing in the class sets them.
 */
package app.core.base.model;

public class PushMessage {
    private String type;
    private String title;
    private String message;
    private String url;
    private String imageUrl;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
