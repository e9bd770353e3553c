// Stand-in for Umeng share SDK's UMWeb: a link with its title and description.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title = "";
    private String description = "";

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
    }

    /** The text handed to the target app. */
    public String toText() {
        return (title + " " + description + " " + url).trim();
    }
}
