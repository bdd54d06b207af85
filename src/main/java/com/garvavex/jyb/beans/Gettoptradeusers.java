/*
 * Response bean whose code starts at -1; data carries a date, top and integral values, and a list
 * of DataInner text lines.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class Gettoptradeusers {
    public int code;
    public String msg;
    public Data data;

    public Gettoptradeusers() {
        code = -1;
    }

    public class Data {
        public String date;
        public int top;
        public int integral;
        public List<DataInner> list;
    }

    public class DataInner {
        public String textline;

    }

}
