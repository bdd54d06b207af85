package com.garvavex.jyb.beans;

/**
 * Entry with an id, a type name, two url strings and a method string.
 */
public class JiLuTitleBean$Data{
    public String id;
    public String typename;
    public String typeurl;
    public String typehtmlurl;
    public String typemethod;
    final JiLuTitleBean outer;

    public JiLuTitleBean$Data(JiLuTitleBean bean) {
        outer = bean;
    }
}
