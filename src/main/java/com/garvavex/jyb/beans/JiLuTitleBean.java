package com.garvavex.jyb.beans;

import java.util.List;

/**
 * code is an int, and data is a list of type entries.
 */
public class JiLuTitleBean {

    public int code;
    public String msg;
    public List<JiLuTitleBean$Data> data;
}
