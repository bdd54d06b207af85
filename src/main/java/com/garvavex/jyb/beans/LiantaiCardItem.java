package com.garvavex.jyb.beans;

import java.util.ArrayList;

/**
 * code is an int, and data is a list of card entries.
 */
public class LiantaiCardItem {
    public int code;
    public String msg;
    public ArrayList<LiantaiCardItem$Items> data;
}
