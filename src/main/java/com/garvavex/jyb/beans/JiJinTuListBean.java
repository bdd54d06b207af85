/*
 * Holds a paged list response whose code and next_page are ints, while each list item keeps its
 * four values as Strings.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class JiJinTuListBean {
    public int code;
    public String msg;
    public Data data;

    public static class Data{

        public List<TuValue> list;
        public int next_page;

        public static class TuValue{
            public String increase;
            public String similar_r;
            public String place_r;
            public String time_dist;
        }
    }
}
