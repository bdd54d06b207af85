package com.garvavex.jyb.beans;

import java.util.List;

/**
 * One item of States.list. forward_list and note are single objects, while imgs, zandata and
 * comment_list are lists.
 */
public class JhUserZoneHeaderBean$Data$States$StatesValue {
    public String msg_id;
    public String photo;
    public String nick_name;
    public String real_nick;
    public String user_id;
    public String operate;
    public String msg_update_time;
    public JhUserZoneHeaderBean$Data$States$StatesValue$Forward_list forward_list;
    public JhUserZoneHeaderBean$Data$States$StatesValue$Note note;
    public List<ImageBean> imgs;
    public String level_icon;
    public String forward_msgid;
    public InvestmentBean3 investmentBean3;

    public List<JhUserZoneHeaderBean$Data$States$StatesValue$Zandata> zandata;

    public List<JhUserZoneHeaderBean$Data$States$StatesValue$Comment_list> comment_list;
    /**
     * outer is final, so each entry stays tied to the States object passed to its constructor.
     */
    final JhUserZoneHeaderBean$Data$States outer;

    public JhUserZoneHeaderBean$Data$States$StatesValue(JhUserZoneHeaderBean$Data$States states) {
        outer = states;
    }
}
