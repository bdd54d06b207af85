/*
 * Holds a code and a message, both stored as strings.
 */
package com.garvavex.jyb.beans;

public class BaseData2Bean {
    public String code;
    public String msg;
}
