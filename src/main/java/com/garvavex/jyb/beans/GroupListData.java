/*
 * Paged list response: data gives total as a string, has_next as an int, and one Value2 per entry
 * in list.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class GroupListData {
    public int code;
    public String msg;
    public Value data;

    public class Value {
        public String total;
        public int has_next;
        public List<Value2> list;

        public class Value2 {
            public String id, name, img_url, mark, grouppeople, bgimg_url;
            public int groupmaxpeople, isadd;
        }
    }
}
