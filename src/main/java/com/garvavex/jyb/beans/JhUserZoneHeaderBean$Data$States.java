package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Paged list of entries. has_next is held as a string, not a boolean.
 */
public class JhUserZoneHeaderBean$Data$States {
    public String has_next;
    public List<JhUserZoneHeaderBean$Data$States$StatesValue> list;
    final JhUserZoneHeaderBean$Data outer;

    public JhUserZoneHeaderBean$Data$States(JhUserZoneHeaderBean$Data data) {
        outer = data;
    }
}
