package com.elsavik.garvavex.imageselector.model;

import java.io.Serializable;

/**
 * One picture on the device: its file path.
 */
public class LocalMedia implements Serializable {

    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
