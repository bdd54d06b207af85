/*
 * Holds an integer code, a message and a list of code/name items.
 */
package com.garvavex.jyb.beans;

import java.util.ArrayList;

public class BankCardBean {
    public int code;
    public String msg;
    public ArrayList<Item> data;
    public class Item{
        public String code;
        public String name;
    }
}
