/*
 * Holds a response whose data is a list of entries, each pairing an id and type name with three
 * type-related strings; there is no logic.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class JiLuTitleBean {

    public int code;
    public String msg;
    public List<Data> data;

    public static class Data{
        public String id;
        public String typename;
        public String typeurl;
        public String typehtmlurl;
        public String typemethod;
    }
}
