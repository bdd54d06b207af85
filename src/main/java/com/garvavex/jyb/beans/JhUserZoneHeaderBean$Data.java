package com.garvavex.jyb.beans;

/**
 * Holds the state list and the user profile of the header response.
 */
public class JhUserZoneHeaderBean$Data{
    public JhUserZoneHeaderBean$Data$States states;
    public JhUserZoneHeaderBean$Data$UserInfo user_info;
    final JhUserZoneHeaderBean outer;

    public JhUserZoneHeaderBean$Data(JhUserZoneHeaderBean bean) {
        outer = bean;
    }
}
