package com.garvavex.jyb.beans;

import java.util.ArrayList;

/**
 * has_next is an int here, while total is a string.
 */
public class LiantaiApplyRecords$Data{
    public ArrayList<LiantaiApplyRecords$Record> list;
    public String total;
    public int has_next;
    final LiantaiApplyRecords outer;

    public LiantaiApplyRecords$Data(LiantaiApplyRecords records) {
        outer = records;
    }
}
