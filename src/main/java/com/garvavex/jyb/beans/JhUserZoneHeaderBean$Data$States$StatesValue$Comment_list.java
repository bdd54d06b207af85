package com.garvavex.jyb.beans;

/**
 * One comment inside a state entry. outer is the entry given to the constructor and never changes.
 */
public class JhUserZoneHeaderBean$Data$States$StatesValue$Comment_list {
    public String comment_id;
    public String comment_uid;
    public String type;
    public String nick_name;
    public String user_id;
    public String content;
    public String comment_name;
    final JhUserZoneHeaderBean$Data$States$StatesValue outer;

    public JhUserZoneHeaderBean$Data$States$StatesValue$Comment_list(JhUserZoneHeaderBean$Data$States$StatesValue value) {
        outer = value;
    }
}
