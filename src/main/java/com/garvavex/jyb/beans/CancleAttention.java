/*
 * Holds a string code, a message and a list whose item type has no fields.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class CancleAttention {
    public String code;
    public String msg;
    public List<CancleAttention_Data> data;

    public class CancleAttention_Data {

    }
}
