package com.garvavex.jyb.beans;

import java.util.List;

/**
 * has_next and page are strings, and data holds the items.
 */
public class LatestPublishBean$Value$Value1{
    public String has_next;
    public String page;
    public List<LatestPublishBean$Value$Value1$Value3> data;
    final LatestPublishBean$Value outer;

    public LatestPublishBean$Value$Value1(LatestPublishBean$Value value) {
        outer = value;
    }
}
