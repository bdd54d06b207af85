/*
 * Holds an integer code, a message and one page of entries with page and has_next as ints. Each
 * entry has an image URL, two titles, qishu and key.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class CollectArticlesData {
    public int code;
    public String msg;
    public Value data;
    public class Value{
        public int page;
        public int has_next;
        public List<Value2> data;
        public  class Value2{
            public String img_url;
            public String zutitle;
            public String futitle;
            public String qishu;
            public String key;
        }
    }
}
