package com.garvavex.jyb.beans;

/**
 * data wraps a single list holder, not the items themselves.
 */
public class LatestPublishBean {
    public String code;
    public String msg;
    public LatestPublishBean$Value data;
}
