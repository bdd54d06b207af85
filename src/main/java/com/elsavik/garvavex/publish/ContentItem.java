package com.elsavik.garvavex.publish;

/**
 * One piece of a post being written: type "text" with its text, or "img" with the picture's
 * path or address.
 */
public class ContentItem {

    private String type;
    private String content;

    public ContentItem(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
