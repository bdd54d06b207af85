/*
 * Has the same shape as BaseData: an integer code, a message and a String field named Object.
 */
package com.garvavex.jyb.beans;

public class ColumnsData {
    public int code;
    public String msg;
    public String Object;
}
