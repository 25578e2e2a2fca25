/*
 * An ad's title and link, exposed through getters only.
 */
package app.core.base.model;

public class Ad {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
