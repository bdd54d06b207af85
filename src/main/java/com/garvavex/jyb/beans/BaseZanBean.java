/*
 * Holds an integer code, a message and a payload with fp_id and zan.
 */
package com.garvavex.jyb.beans;

public class BaseZanBean {
    public int code;
    public String msg;
    public Value data;
    public class Value{
        public String fp_id;

        /*
         * zan表示点赞后的当前总点赞数量
         */
        public String zan;
    }
}
