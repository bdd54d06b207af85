package com.garvavex.jyb.beans;

/**
 * One user in an entry's zandata list, given by user id, photo and nick name.
 */
public class JhUserZoneHeaderBean$Data$States$StatesValue$Zandata {
    public String user_id;
    public String photo;
    public String nick_name;
    final JhUserZoneHeaderBean$Data$States$StatesValue outer;

    public JhUserZoneHeaderBean$Data$States$StatesValue$Zandata(JhUserZoneHeaderBean$Data$States$StatesValue value) {
        outer = value;
    }
}
