/*
 * Holds a list of banks, each with a code, a name and a mark string.
 */
package com.garvavex.jyb.beans;

import java.util.List;

public class JYBBankCardBean {
    public int code;
    public String msg;
    public List<Item> data;

    public class Item {
        public String code; // 银行代码
        public String name; // 银行名称
        public String mark;

    }
}
