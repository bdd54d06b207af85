package com.garvavex.jyb.beans;

/**
 * Wrapper around the list holder only. outer is fixed when it is constructed.
 */
public class LatestPublishBean$Value{
    public LatestPublishBean$Value$Value1 list;
    final LatestPublishBean outer;

    public LatestPublishBean$Value(LatestPublishBean bean) {
        outer = bean;
    }
}
