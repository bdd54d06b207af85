package com.garvavex.jyb.beans;

/**
 * Response for the user zone header. code and msg are strings, and data holds the nested payload.
 */
public class JhUserZoneHeaderBean {
    public String code;
    public String msg;
    public JhUserZoneHeaderBean$Data data;
    @Override
    public String toString() {
        return "JhUserZoneHeaderBean [code=" + code + ", msg=" + msg + ", data=" + data + "]";
    }
}
