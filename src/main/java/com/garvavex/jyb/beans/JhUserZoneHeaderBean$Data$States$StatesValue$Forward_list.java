package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Forwarded content inside a state entry. It has its own note and image list, and outer is fixed
 * when it is constructed.
 */
public class JhUserZoneHeaderBean$Data$States$StatesValue$Forward_list {
    public String user_id;
    public String nick_name;
    public String dynamic_content;
    public JhUserZoneHeaderBean$Data$States$StatesValue$Note note;
    public List<ImageBean> img_json;
    final JhUserZoneHeaderBean$Data$States$StatesValue outer;

    public JhUserZoneHeaderBean$Data$States$StatesValue$Forward_list(JhUserZoneHeaderBean$Data$States$StatesValue value) {
        outer = value;
    }
}
