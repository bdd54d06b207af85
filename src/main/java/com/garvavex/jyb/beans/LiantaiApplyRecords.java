package com.garvavex.jyb.beans;

/**
 * code is a string here, and data holds the paged records.
 */
public class LiantaiApplyRecords {
    public String code;
    public String msg;
    public LiantaiApplyRecords$Data data;
}
