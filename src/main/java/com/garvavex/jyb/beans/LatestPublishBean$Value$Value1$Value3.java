package com.garvavex.jyb.beans;

import java.util.List;

/**
 * Item of the latest publish list. It reuses Forward_list and Note from the user zone header
 * beans, so a change to those classes affects both.
 */
public class LatestPublishBean$Value$Value1$Value3{
    public String user_id;
    public String msg_id;
    public String forward_msgid;
    public String photo;
    public String nick_name;
    public String msg_update_time;
    public String level_icon;
    public String operate;
    public String comment_num;
    public JhUserZoneHeaderBean$Data$States$StatesValue$Forward_list forward_list;
    public JhUserZoneHeaderBean$Data$States$StatesValue$Note note;
    public List<ImageBean> imgs;
    final LatestPublishBean$Value$Value1 outer;

    public LatestPublishBean$Value$Value1$Value3(LatestPublishBean$Value$Value1 value) {
        outer = value;
    }
}
