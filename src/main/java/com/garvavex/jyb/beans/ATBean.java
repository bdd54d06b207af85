/*
 * Holds a string code, a message and a payload that carries user_id.
 */
package com.garvavex.jyb.beans;

public class ATBean {
    public String code;
    public String msg;
    public Temp data;

    public class Temp{
        public String user_id;
    }
}
