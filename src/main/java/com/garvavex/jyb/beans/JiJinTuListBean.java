package com.garvavex.jyb.beans;

/**
 * Unlike JhUserZoneHeaderBean, code here is an int rather than a string.
 */
public class JiJinTuListBean {
    public int code;
    public String msg;
    public JiJinTuListBean$Data data;
}
