package com.telriro.ezcxdriver.model.entity.share;

import java.io.Serializable;

/**
 * What ShareDialog shares: title, text, link and thumbnail image URL.
 */
public class ShareInfo implements Serializable {
    public String title;
    public String content;
    public String url;
    public String image;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
