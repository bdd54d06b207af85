package com.elsavik.garvavex;

/**
 * A callback with one text, e.g. the text typed into the comment dialog.
 */
public interface CommonInterface {
    void callBack(String content);
}
