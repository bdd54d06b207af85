/*
 * Holds one folder for the picker: a name, the path of its cover picture, and a picture list that
 * callers fill through getImages.
 */
package com.elsavik.garvavex.imageselector.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of pictures: its name, the picture shown for it and its pictures.
 */
public class LocalMediaFolder {

    private String name;
    private String firstImagePath;
    /**
     * Created empty and never replaced. getImages hands out this same list, so adding to it is how
     * a folder gets pictures, and getImageNum counts it.
     */
    private List<LocalMedia> images = new ArrayList<LocalMedia>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getImageNum() {
        return images.size();
    }

    public List<LocalMedia> getImages() {
        return images;
    }
}
